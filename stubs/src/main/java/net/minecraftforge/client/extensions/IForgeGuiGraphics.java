// Stand-in for Forge's IForgeGuiGraphics interface.
package net.minecraftforge.client.extensions;

import net.minecraft.resources.ResourceLocation;

public interface IForgeGuiGraphics {
    /**
     * Abstract here; Forge gives it a default body.
     */
    void blitNineSlicedSized(ResourceLocation texture, int x, int y, int width, int height, int left, int top,
            int right, int bottom, int uWidth, int vHeight, int u, int v, int textureWidth, int textureHeight);
}
