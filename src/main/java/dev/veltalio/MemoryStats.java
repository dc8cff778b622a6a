package dev.veltalio;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Safe item-stack compound helpers for tool memory. */
public final class MemoryStats {
    public static final String ROOT = "tool_memory";
    public static final String ID = "id";
    public static final String BLOCKS = "blocks";
    public static final String TILLED = "tilled";
    public static final String LOGS = "logs";
    public static final String KILLS = "kills";
    public static final String DAMAGE = "damage";
    public static final String BLOCKED = "blocked";

    private MemoryStats() { }

    /** Volatile client cache received over veltalio:main. */
    private static final Map<UUID, Map<String, Long>> CLIENT = new ConcurrentHashMap<>();

    /** Returns an item's persistent memory id, or null. */
    public static UUID id(ItemStack stack) {
        if (stack.hasTag() && stack.getTag().contains(ID)) return stack.getTag().getUUID(ID);
        return null;
    }

    /** Returns the stack's memory id, assigning a new one if it has none. */
    public static UUID ensureId(ItemStack stack) {
        UUID existing = id(stack);
        if (existing != null) return existing;
        UUID generated = UUID.randomUUID();
        stack.getOrCreateTag().putUUID(ID, generated);
        return generated;
    }

    /** Legacy ROOT compound on the stack is merged into UUID storage and removed. */
    public static void add(Player player, ItemStack stack, String key, long amount) {
        // Only a zero amount is skipped. Stats are written on the server only, which is what makes
        // the ServerLevel cast below hold.
        if (stack.isEmpty() || amount == 0L || player.level().isClientSide()) return;
        ServerLevel level = (ServerLevel) player.level();
        UUID id = ensureId(stack);
        MemoryData data = MemoryData.get(level);
        CompoundTag stats = data.stats(id);
        // Legacy values are added to the UUID entry, then ROOT is removed so they are merged only
        // once. Example: legacy blocks=5, stored blocks=3, amount 1 gives 9.
        if (stack.hasTag() && stack.getTag().contains(ROOT)) {
            CompoundTag old = stack.getTag().getCompound(ROOT);
            for (String oldKey : old.getAllKeys()) {
                stats.putLong(oldKey, stats.getLong(oldKey) + old.getLong(oldKey));
                if (player instanceof ServerPlayer sp) MemoryNetwork.sync(sp, id, oldKey, stats.getLong(oldKey));
            }
            stack.removeTagKey(ROOT);
        }
        stats.putLong(key, stats.getLong(key) + amount);
        data.changed();
        // This key's new total is sent only to the acting player.
        if (player instanceof ServerPlayer sp) MemoryNetwork.sync(sp, id, key, stats.getLong(key));
    }

    /** Reads a client-cached or legacy synced value without mutation. */
    public static long get(ItemStack stack, String key) {
        UUID id = id(stack);
        // Once a stack has an id, only the synced cache is read. A key never received reads 0, and
        // any legacy ROOT values are not consulted.
        if (id != null) return CLIENT.getOrDefault(id, Map.of()).getOrDefault(key, 0L);
        if (stack.hasTag() && stack.getTag().contains(ROOT)) return stack.getTag().getCompound(ROOT).getLong(key);
        return 0L;
    }

    /** Updates the client-only id-to-stat replica from the SimpleChannel packet. */
    static void clientSet(UUID id, String key, long value) { CLIENT.computeIfAbsent(id, ignored -> new ConcurrentHashMap<>()).put(key, value); }
}
