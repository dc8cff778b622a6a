package dev.veltalio;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** World Saved Data containing each tool's persistent stats. */
public final class MemoryData extends SavedData {
    private static final String ENTRIES = "entries";
    private final CompoundTag entries;

    private MemoryData() { this.entries = new CompoundTag(); }
    private MemoryData(CompoundTag tag) { this.entries = tag.getCompound(ENTRIES); }

    /** Loader used by get(). */
    public static MemoryData load(CompoundTag tag) {
        return new MemoryData(tag);
    }

    /** Gets or creates the data stored for this level. */
    public static MemoryData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(
            MemoryData::load,
            MemoryData::new,
            "tool_memory_stats"
        );
    }

    /** Returns the live mutable stat compound for one tool UUID. */
    public CompoundTag stats(UUID id) {
        String key = id.toString();
        if (!entries.contains(key)) entries.put(key, new CompoundTag());
        // The compound returned is the live child of entries, so edits land directly in saved
        // state. Call changed() afterwards or the edit may never be written.
        return entries.getCompound(key);
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        // Writes a copy, so the saved tag does not share structure with the live entries compound.
        tag.put(ENTRIES, entries.copy());
        return tag;
    }

    /** Marks the SavedData dirty after mutation. */
    public void changed() { setDirty(); }
}
