// Stand-in for Forge's BlockEvent class.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final BlockState state;
    private final Player player;

    /**
     * Forge's base event has no player and also holds level and position.
     */
    public BlockEvent(BlockState state, Player player) {
        this.state = state;
        this.player = player;
    }

    public BlockState getState() { return state; }
    public Player getPlayer() { return player; }

    public static class BreakEvent extends BlockEvent {
        public BreakEvent(BlockState state, Player player) { super(state, player); }
    }

    /**
     * No setFinalState here, so listeners cannot swap the result as in Forge.
     */
    public static class BlockToolModificationEvent extends BlockEvent {
        private final UseOnContext context;
        private final ToolAction toolAction;
        private final boolean simulated;

        public BlockToolModificationEvent(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulated) {
            super(state, context.player());
            this.context = context;
            this.toolAction = toolAction;
            this.simulated = simulated;
        }

        public UseOnContext getContext() { return context; }
        public ItemStack getHeldItemStack() { return context.itemInHand(); }
        public ToolAction getToolAction() { return toolAction; }
        public boolean isSimulated() { return simulated; }
    }
}
