// Stand-in for the game's ClientTooltipComponent interface.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;

public interface ClientTooltipComponent {
    int getHeight();
    int getWidth(Font font);
    void renderText(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffer);
    default void renderImage(Font font, int x, int y, GuiGraphics graphics) { }

    /**
     * Takes a Component, where the game's factory takes a FormattedCharSequence.
     */
    static ClientTooltipComponent create(Component text) {
        return new ClientTooltipComponent() {
            @Override public int getHeight() { return 10; }
            @Override public int getWidth(Font font) { return font.width(text.getString()); }
            @Override public void renderText(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffer) {
                buffer.texts.add("text \"" + text.getString() + "\" " + x + "," + y);
            }
        };
    }
}
