// Stand-in for the game's BlockState class.
package net.minecraft.world.level.block.state;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.common.ToolAction;

public record BlockState(String name) {
    // Only tilling is known: dirt and grass turn into farmland.
    public BlockState getToolModifiedState(UseOnContext context, ToolAction action, boolean simulate) {
        // Ignores the action, context and simulate flag.
        return name.equals("dirt") || name.equals("grass_block") ? new BlockState("farmland") : null;
    }
}
