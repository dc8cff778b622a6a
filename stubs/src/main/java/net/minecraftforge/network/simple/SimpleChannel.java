// Stand-in for Forge's SimpleChannel class: delivers each message as bytes to the client in this JVM.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Consumer<Object>> deliveries = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // Index is ignored; delivery is keyed by class only.
        deliveries.put(type, message -> {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            encoder.accept(type.cast(message), buf);
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(decoder.apply(buf), () -> context);
        });
    }

    /**
     * Ignores the target and delivers at once; Forge sends over the network.
     */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        Consumer<Object> delivery = deliveries.get(message.getClass());
        if (delivery == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        delivery.accept(message);
    }
}
