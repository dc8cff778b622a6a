// Stand-in for the game's ServerPlayer class.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Takes only a level, unlike the game's.
     */
    public ServerPlayer(ServerLevel level) { super(level, new Inventory()); }
}
