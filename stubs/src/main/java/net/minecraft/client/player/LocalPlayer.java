// Stand-in for the game's LocalPlayer class: the client's view of a player, sharing its inventory.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /**
     * The game's constructor takes the client and its connection, and each player makes its own
     * inventory.
     */
    public LocalPlayer(Level level, Inventory inventory) { super(level, inventory); }
}
