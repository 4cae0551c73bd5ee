// Plain stand-in for Minecraft's ItemEntity: a dropped item stack that falls, ages and is picked up by players.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;
    private int age, pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.m_146922_(f_19796_.m_188501_() * 360.0F);
        this.m_20334_(f_19796_.m_188500_() * 0.2D - 0.1D, 0.2D, f_19796_.m_188500_() * 0.2D - 0.1D);
        this.stack = stack;
    }

    @Override
    protected void m_8097_() {
    }

    public ItemStack getItem() { return stack; }

    public void setItem(ItemStack stack) { this.stack = stack; }

    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }

    @Override
    public void m_8119_() {
        if (stack.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0) --pickupDelay;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        m_6478_(MoverType.SELF, m_20184_());
        // This stub uses a fixed ground friction of 0.6, where Minecraft takes the friction of the
        // block underneath, so items slide further on ice there.
        float f = m_20096_() ? 0.6F * 0.98F : 0.98F;
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_ * f, d.f_82480_ * 0.98D * (m_20096_() ? -0.5D : 1.0D), d.f_82481_ * f);
        // Minecraft's tick also merges nearby stacks of the same item, and nothing here does that.
        if (!m_9236_().f_46443_ && ++age >= 6000) m_146870_();
    }

    /** playerTouch: moves the stack into the player's inventory */
    @Override
    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || pickupDelay > 0 || stack.m_41619_()) return;
        player.m_150109_().add(stack);
        if (stack.m_41619_()) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        if (!stack.m_41619_()) tag.put("Item", stack.save(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Item")) stack = ItemStack.of(tag.getCompound("Item"));
        if (stack.m_41619_()) m_146870_();
    }
}
