/*
 * Client-only Forge handlers for armor, tools and weapons. Each client tick clears the pickup pop
 * animation on inventory and hand stacks of those items. Before such an item's tooltip renders,
 * the handler draws the whole tooltip itself and cancels the vanilla render. It draws a
 * vanilla-style box, then a nine-sliced parchment behind the trailing memory rows, then every
 * component. The classification helpers decide both which items qualify and how many trailing rows
 * the parchment covers.
 */
package dev.veltalio;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this subscriber from being registered on a dedicated server, where the client
 * classes it uses do not exist.
 */
@Mod.EventBusSubscriber(modid = VeltaLio.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class VeltaLioClient {
    private static final ResourceLocation PARCHMENT =
        new ResourceLocation(VeltaLio.MOD_ID, "textures/gui/tooltip_background.png");
    private static final int PADDING = 5;
    private static final int VANILLA_BACKGROUND = 0xF0100010;
    private static final int VANILLA_BORDER_TOP = 0x505000FF;
    private static final int VANILLA_BORDER_BOTTOM = 0x5028007F;

    private VeltaLioClient() { }

    @SubscribeEvent
    public static void suppressStatPopAnimation(TickEvent.ClientTickEvent event) {
        // Runs once per tick in the END phase and skips ticks before a local player exists.
        if (event.phase != TickEvent.Phase.END || Minecraft.getInstance().player == null) return;
        LocalPlayer player = Minecraft.getInstance().player;
        for (ItemStack stack : player.getInventory().items) clearPopTime(stack);
        clearPopTime(player.getMainHandItem());
        clearPopTime(player.getOffhandItem());
    }

    private static void clearPopTime(ItemStack stack) {
        // A zero pop time stops the bobbing animation such a stack would otherwise play.
        if (isMemoryTooltip(stack)) stack.setPopTime(0);
    }

    @SubscribeEvent
    public static void renderMemoryTooltip(RenderTooltipEvent.Pre event) {
        // Other items are left uncanceled, so vanilla draws their tooltip.
        if (!isMemoryTooltip(event.getItemStack())) return;

        int width = 0;
        int totalHeight = 0;
        for (ClientTooltipComponent component : event.getComponents()) {
            width = Math.max(width, component.getWidth(event.getFont()));
            totalHeight += component.getHeight();
        }
        // With nothing to measure, drawing is left to vanilla.
        if (width <= 0 || totalHeight <= 0) return;

        GuiGraphics graphics = event.getGraphics();
        graphics.pose().pushPose();
        // Raising z to 400 puts the tooltip above items already drawn in the GUI.
        graphics.pose().translate(0.0D, 0.0D, 400.0D);

        int left = event.getX();
        int top = event.getY();
        int right = left + width;
        int bottom = top + totalHeight;

        // Draw the vanilla background and border first.
        graphics.fillGradient(left - 3, top - 4, right + 3, bottom + 4, VANILLA_BACKGROUND, VANILLA_BACKGROUND);
        // These are one-pixel border lines: top, bottom, left and right. The top and left lines
        // use the top color, and the bottom and right lines use the bottom color.
        graphics.fill(left - 3, top - 4, right + 3, top - 3, VANILLA_BORDER_TOP);
        graphics.fill(left - 3, bottom + 3, right + 3, bottom + 4, VANILLA_BORDER_BOTTOM);
        graphics.fill(left - 3, top - 3, left - 2, bottom + 3, VANILLA_BORDER_TOP);
        graphics.fill(right + 2, top - 3, right + 3, bottom + 3, VANILLA_BORDER_BOTTOM);

        int memoryComponentCount = memoryComponentCount(event.getItemStack());
        int memoryHeight = 0;
        // The memory rows are the last N components, and Math.max keeps the start index at 0 if
        // the tooltip is shorter than N. With 5 components of height 10 and N = 2, i runs from 3
        // to 4, giving 20.
        for (int i = Math.max(0, event.getComponents().size() - memoryComponentCount); i < event.getComponents().size(); i++) {
            memoryHeight += event.getComponents().get(i).getHeight();
        }
        // The parchment reaches 2 pixels above and below the memory rows and 1 pixel past each
        // side. With bottom 100 and memoryHeight 20, it spans y 78 to 102.
        int parchmentTop = bottom - memoryHeight - 2;
        int parchmentLeft = left - 1;
        int parchmentWidth = width + 2;
        int parchmentHeight = memoryHeight + 4;
        // The texture is a 132×30 region with 6-pixel edges, so its corners stay sharp while the
        // middle stretches to any size.
        graphics.blitNineSlicedSized(
            PARCHMENT, parchmentLeft, parchmentTop, parchmentWidth, parchmentHeight,
            6, 6, 6, 6, 132, 30, 0, 0, 132, 30);

        PoseStack pose = graphics.pose();
        int lineY = top;
        // Components are drawn after all backgrounds so that their text and images sit on top.
        for (ClientTooltipComponent component : event.getComponents()) {
            component.renderText(event.getFont(), left, lineY, pose.last().pose(), graphics.bufferSource());
            component.renderImage(event.getFont(), left, lineY, graphics);
            lineY += component.getHeight();
        }
        graphics.flush();
        graphics.pose().popPose();
        // Cancelling stops vanilla from drawing a second tooltip over this one.
        event.setCanceled(true);
    }

    /** Number of memory rows at the end of the tooltip. */
    private static int memoryComponentCount(ItemStack stack) {
        int lines = 0;
        // Armor gets exactly one row. Tools add one and weapons add two, so an axe, which counts
        // as both, gets 3.
        if (isArmor(stack)) return 1;
        if (toolType(stack) != null) lines++;
        if (isWeapon(stack)) lines += 2;
        return lines;
    }

    /** True for items whose tooltip gets the parchment memory section. */
    private static boolean isMemoryTooltip(ItemStack stack) {
        return isArmor(stack) || toolType(stack) != null || isWeapon(stack);
    }

    /** True for armor items. */
    private static boolean isArmor(ItemStack stack) {
        return stack.getItem() instanceof ArmorItem;
    }

    /** True for swords, tridents, bows, crossbows and axes. */
    private static boolean isWeapon(ItemStack stack) {
        Item item = stack.getItem();
        // AxeItem is listed here and in toolType, which is what makes axes count as both a weapon
        // and a tool.
        return item instanceof SwordItem || item instanceof TridentItem
            || item instanceof BowItem || item instanceof CrossbowItem
            || item instanceof AxeItem;
    }

    /** Returns "tool" for items recognized as tools by class or registry path, else null. */
    private static String toolType(ItemStack stack) {
        Item item = stack.getItem();
        if (item instanceof HoeItem || item instanceof PickaxeItem || item instanceof ShovelItem
            || item instanceof AxeItem || item instanceof DiggerItem) return "tool";
        // For items whose class is none of the above, the lowercased registry path is matched by
        // substring or suffix instead.
        String path = item.builtInRegistryHolder().key().location().getPath().toLowerCase(Locale.ROOT);
        if (path.contains("pickaxe") || path.contains("shovel") || path.contains("hoe") || path.endsWith("axe")) return "tool";
        return null;
    }
}
