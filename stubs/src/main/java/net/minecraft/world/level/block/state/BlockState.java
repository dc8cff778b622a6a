// Stand-in for the game's BlockState class.
package net.minecraft.world.level.block.state;

public class BlockState { }
