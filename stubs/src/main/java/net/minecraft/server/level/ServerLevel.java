// Stand-in for the game's ServerLevel class.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    /**
     * Unlike the game's, built from a folder alone.
     */
    public ServerLevel(Path folder) {
        super(false);
        dataStorage = new DimensionDataStorage(folder);
    }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
}
