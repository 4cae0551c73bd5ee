// Plain stand-in for Forge's SimpleChannel: indexed messages sent in process (encode -> FriendlyByteBuf -> decode -> handle).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Unlike Forge, send ignores its target and delivers at once on the caller's thread: the message
 * is encoded into a buffer, decoded back, handled, and its enqueued work is run, all before send
 * returns.
 */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public synchronized <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
        if (index < 0 || index > 255 || byId.containsKey(index) || byType.containsKey(type)) {
            throw new IllegalArgumentException("Bad or duplicate message " + index + " " + type.getName() + " on " + name);
        }
        Message<M> message = new Message<>(index, type, encoder, decoder, consumer);
        byId.put(index, message);
        byType.put(type, message);
    }

    /** Delivers to the target's side at once: the receiving handler and its enqueued work run before this returns. */
    @SuppressWarnings("unchecked")
    public synchronized <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> out = (Message<M>) byType.get(message.getClass());
        if (out == null) { throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name); }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(out.id());
        out.encoder().accept(message, buffer);

        Message<Object> in = (Message<Object>) byId.get((int) buffer.readUnsignedByte());
        Object decoded = in.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context();
        in.consumer().accept(decoded, () -> context);
        context.runEnqueuedWork();
    }
}
