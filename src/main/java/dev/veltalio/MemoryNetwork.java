/*
 * Carries single stat totals from the server to one client over a Forge SimpleChannel. sync writes
 * a UUID, a key and a long, and the client handler copies them into MemoryStats' client cache.
 * init must run before any sync, and VeltaLio's constructor calls it.
 */
package dev.veltalio;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** Minimal SimpleChannel used only to replicate server stat values to clients. */
public final class MemoryNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Both sides accept a connection only when the peer reports the same protocol string "1".
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(VeltaLio.MOD_ID, "main"), () -> PROTOCOL,
        PROTOCOL::equals, PROTOCOL::equals);

    private MemoryNetwork() { }

    /** Registers the only network packet. */
    public static void init() {
        // Discriminator 0 identifies SyncPacket on the wire, so any further message needs a
        // different index.
        CHANNEL.registerMessage(0, SyncPacket.class, SyncPacket::encode, SyncPacket::decode, SyncPacket::handle);
    }

    /** Sends one authoritative stat value to a specific client. */
    public static void sync(ServerPlayer target, UUID id, String key, long value) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new SyncPacket(id, key, value));
    }

    private record SyncPacket(UUID id, String key, long value) {
        private static void encode(SyncPacket p, FriendlyByteBuf buf) {
            // The write order and the 64-character key limit must match decode exactly, or the
            // fields are read misaligned.
            buf.writeUUID(p.id); buf.writeUtf(p.key, 64); buf.writeLong(p.value);
        }
        private static SyncPacket decode(FriendlyByteBuf buf) {
            return new SyncPacket(buf.readUUID(), buf.readUtf(64), buf.readLong());
        }
        private static void handle(SyncPacket p, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context c = ctx.get();
            // enqueueWork moves the cache write off the network thread onto the client's main
            // thread.
            c.enqueueWork(() -> MemoryStats.clientSet(p.id, p.key, p.value));
            c.setPacketHandled(true);
        }
    }
}
