// Stand-in for the game's CompoundTag class.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Java-serializable here, unlike the game's CompoundTag.
 */
public class CompoundTag implements Serializable {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public Set<String> getAllKeys() { return values.keySet(); }
    public void remove(String key) { values.remove(key); }
    public void put(String key, CompoundTag tag) { values.put(key, tag); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putUUID(String key, UUID value) { values.put(key, value); }
    public UUID getUUID(String key) { return (UUID) values.get(key); }
    public long getLong(String key) { return values.get(key) instanceof Long value ? value : 0L; }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }
}
