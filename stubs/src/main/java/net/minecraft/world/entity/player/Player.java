// Plain stand-in for Minecraft's Player: inventory-backed equipment, abilities, cooldowns, food and menus.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    private final List<Component> messages = new ArrayList<>();
    @Nullable
    public AbstractContainerMenu containerMenu;
    private int containerCounter;
    private boolean spectator;

    public Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D);
    }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getAbilities */
    public Abilities m_150110_() { return abilities; }

    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }

    /** getFoodData */
    public FoodData m_36324_() { return foodData; }

    /** isCreative */
    public boolean m_7500_() { return abilities.f_35937_; }

    public boolean isCreative() { return m_7500_(); }

    @Override
    public boolean m_5833_() { return spectator; }

    public boolean isSpectator() { return m_5833_(); }

    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    /** displayClientMessage: kept so callers can read what the player was shown */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    public List<Component> getMessages() { return messages; }

    /** interactOn: the entity's own interaction first, then the held item's on a living entity */
    public net.minecraft.world.InteractionResult m_36157_(Entity entity, net.minecraft.world.InteractionHand hand) {
        if (m_5833_()) return net.minecraft.world.InteractionResult.PASS;
        ItemStack stack = m_21120_(hand);
        net.minecraft.world.InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) return result;
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            result = stack.interactLivingEntity(this, living, hand);
            if (result.consumesAction()) return result;
        }
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** attack: a melee hit with the attack damage attribute; the held item learns of the hit */
    public void m_5706_(Entity target) {
        // Far simpler than the game's attack: only the damage attribute is dealt, with no
        // attack-strength scaling, critical hits, sweeping, knockback or enchantment damage bonus.
        if (!target.isAttackable()) return;
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        if (damage > 0.0F && target.m_6469_(m_269291_().playerAttack(this), damage)) {
            ItemStack held = m_21205_();
            EnchantmentHelper.doPostDamageEffects(this, target);
            if (target instanceof LivingEntity living && !held.m_41619_()) {
                held.m_41640_(living, this);
                if (held.m_41619_()) m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
            setLastHurtMob(target);
        }
    }

    /** hasCorrectToolForDrops */
    public boolean m_36298_(net.minecraft.world.level.block.state.BlockState state) {
        return !state.m_60834_() || m_150109_().getSelected().m_41735_(state);
    }

    /** getDestroySpeed */
    public float m_36281_(net.minecraft.world.level.block.state.BlockState state) { return m_150109_().m_36020_(state); }

    /** awardStat */
    public void m_36246_(Stat<?> stat) {
    }

    /** openMenu */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        // The game's base Player returns empty here, and its server player also closes any menu
        // already open and notifies the client; this stub does neither.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider) { return m_5893_(provider); }

    /** drop: throws the stack from the player's eyes as an item entity */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // includeThrowerName is ignored and the throw has no random spread, whereas the game
        // records the thrower when asked and scatters the motion slightly.
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        e.setPickUpDelay(40);
        Vec3 look = getLookAngle();
        e.m_20334_(look.f_82479_ * 0.3D, look.f_82480_ * 0.3D + 0.1D, look.f_82481_ * 0.3D);
        m_9236_().m_7967_(e);
        return e;
    }

    /** getProjectile: the first arrow in the inventory, or a free one in creative */
    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        // Unlike the game, the weapon is ignored and the hands are not searched before the
        // inventory.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack s = inventory.m_8020_(i);
            if (s.m_41720_() instanceof ArrowItem) return s;
        }
        return m_7500_() ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.m_8020_(40);
            default -> inventory.m_8020_(36 + slot.getIndex());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.m_6836_(inventory.selected, stack);
            case OFFHAND -> inventory.m_6836_(40, stack);
            default -> inventory.m_6836_(36 + slot.getIndex(), stack);
        }
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // The game also exempts drowning, fall, fire and freeze damage when their game rules are
        // off; this stub does not.
        return super.isInvulnerableTo(source) || abilities.f_35934_ && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
        inventory.tick();
        if (!m_9236_().f_46443_) foodData.tick(this);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !spectator) {
            for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> !e.isRemoved())) e.playerTouch(this);
        }
    }

    @Override
    public Component getName() { return Component.m_237113_(name); }

    @Override
    public void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7380_(tag);
        // The game nests abilities in an "abilities" compound; these flat dotted keys do not match
        // its saved data.
        tag.put("Inventory", inventory.save(new net.minecraft.nbt.ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        tag.m_128379_("abilities.instabuild", abilities.f_35937_);
        tag.m_128379_("abilities.invulnerable", abilities.f_35934_);
    }

    @Override
    public void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.m_128437_("Inventory", 10));
        inventory.selected = tag.m_128451_("SelectedItemSlot");
        abilities.f_35937_ = tag.m_128471_("abilities.instabuild");
        abilities.f_35934_ = tag.m_128471_("abilities.invulnerable");
    }
}
