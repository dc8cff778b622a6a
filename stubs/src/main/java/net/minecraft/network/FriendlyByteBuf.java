// Stand-in for the game's FriendlyByteBuf class, over a netty buffer.
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;

import io.netty.buffer.ByteBuf;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    public void writeLong(long value) { buf.writeLong(value); }
    public long readLong() { return buf.readLong(); }
    public void writeUUID(UUID id) { buf.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
    public UUID readUUID() { return new UUID(buf.readLong(), buf.readLong()); }

    public void writeUtf(String text, int maxLength) {
        checkLength(text.length(), maxLength);
        byte[] bytes = text.getBytes(UTF_8);
        // Prefixes a four-byte int length, where the game writes a VarInt, so these bytes differ
        // from the game's.
        buf.writeInt(bytes.length).writeBytes(bytes);
    }

    public String readUtf(int maxLength) {
        String text = buf.readCharSequence(buf.readInt(), UTF_8).toString();
        checkLength(text.length(), maxLength);
        return text;
    }

    private static void checkLength(int length, int maxLength) {
        if (length > maxLength) throw new IllegalArgumentException("String too long: " + length + " > " + maxLength);
    }
}
