// Stand-in for the game's GuiGraphics class: records each draw call as a line instead of rendering.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.IForgeGuiGraphics;

public class GuiGraphics implements IForgeGuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public PoseStack pose() { return pose; }
    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }

    public void fill(int x1, int y1, int x2, int y2, int color) { draw("fill " + List.of(x1, y1, x2, y2, Integer.toHexString(color))); }

    public void fillGradient(int x1, int y1, int x2, int y2, int from, int to) {
        draw("gradient " + List.of(x1, y1, x2, y2, Integer.toHexString(from), Integer.toHexString(to)));
    }

    @Override
    public void blitNineSlicedSized(ResourceLocation texture, int x, int y, int width, int height, int left, int top,
            int right, int bottom, int uWidth, int vHeight, int u, int v, int textureWidth, int textureHeight) {
        // A missing texture throws here; the game instead draws its missing-texture pattern.
        if (GuiGraphics.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        draw("blit " + texture + " " + List.of(x, y, width, height));
    }

    public void flush() {
        bufferSource.texts.forEach(this::draw);
        bufferSource.texts.clear();
    }

    private void draw(String what) { drawn.add(what + " z=" + (int) pose.last().pose().m32()); }
}
