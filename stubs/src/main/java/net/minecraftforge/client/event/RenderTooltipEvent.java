// Stand-in for Forge's RenderTooltipEvent class.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    /**
     * Position and font are fixed here; Forge's Pre lets listeners change them with setters.
     */
    public static class Pre extends RenderTooltipEvent {
        private final ItemStack stack;
        private final GuiGraphics graphics;
        private final int x;
        private final int y;
        private final Font font;
        private final List<ClientTooltipComponent> components;

        public Pre(ItemStack stack, GuiGraphics graphics, int x, int y, Font font, List<ClientTooltipComponent> components) {
            this.stack = stack;
            this.graphics = graphics;
            this.x = x;
            this.y = y;
            this.font = font;
            this.components = components;
        }

        public ItemStack getItemStack() { return stack; }
        public GuiGraphics getGraphics() { return graphics; }
        public int getX() { return x; }
        public int getY() { return y; }
        public Font getFont() { return font; }
        public List<ClientTooltipComponent> getComponents() { return components; }
    }
}
