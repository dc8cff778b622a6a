/*
 * Drives the mod through ExampleGame. Each test gets a fresh game whose level saves into its own
 * temporary folder. The test runs text actions with play, and posts extra events straight onto the
 * static Forge bus where no action covers a case. It then reads an item back as its name joined to
 * the tooltip lines the mod adds. Stacks returned by play stay the same objects after later
 * actions move them into the inventory, so a test may collect several stacks and check them all at
 * the end.
 */
package dev.veltalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleGame;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the game through the example host: events on the bus, hits through LivingEntity.hurt. */
class VeltaLioTest {
    /**
     * A new folder for each test, so level data saved by one test, as restart does, is not read by
     * the next.
     */
    @TempDir
    Path folder;
    private ExampleGame game;

    @BeforeAll
    static void loadMod() { ExampleGame.loadMod(); }

    @BeforeEach
    void join() { game = new ExampleGame(folder); }

    /**
     * Runs the actions in order, then returns whatever the main hand holds after the last one.
     */
    private ItemStack play(String... actions) {
        for (String action : actions) game.play(action);
        return game.player.getMainHandItem();
    }

    /**
     * Name first, then the mod's rows, joined with ", "; an item the mod ignores gives just its
     * name.
     */
    private static String tooltip(ItemStack stack) {
        return String.join(", ", ExampleGame.lines(stack).stream().map(Component::getString).toList());
    }

    @Test
    void breakingBlocksCountsForToolsByClassOrName() {
        ItemStack axe = play("hold iron_axe", "break");
        ItemStack shovel = play("hold iron_shovel", "break", "break");
        // bone_pickaxe is a plain Item, so it counts by its name alone; blocks=5 seeds a legacy
        // compound, and 5 plus one break reads 6.
        ItemStack bonePickaxe = play("hold bone_pickaxe blocks=5", "break");
        ItemStack hoe = play("hold wooden_hoe", "break");
        ItemStack stick = play("hold stick", "break");
        assertEquals("iron_axe, Logs chopped: 1, Kills: 0, Damage dealt: 0", tooltip(axe));
        assertEquals("iron_shovel, Blocks dug: 2", tooltip(shovel));
        assertEquals("bone_pickaxe, Blocks mined: 6", tooltip(bonePickaxe));
        // Neither a hoe breaking a block nor a stick gets a tag at all.
        assertFalse(hoe.hasTag() || stick.hasTag());
    }

    @Test
    void tillingCountsOnlyRealTillingByAPlayer() {
        // Only the first till counts: the simulated one and tilling stone add nothing.
        ItemStack hoe = play("hold wooden_hoe", "till dirt", "till dirt simulated", "till stone");
        // A context with no player, so this tilling must not count either.
        ExampleGame.post(new BlockEvent.BlockToolModificationEvent(new BlockState("dirt"), new UseOnContext(null, hoe), ToolActions.HOE_TILL, false));
        assertEquals("wooden_hoe, Soil tilled: 1", tooltip(hoe));
    }

    @Test
    void meleeKillCountsTheKillAndDamageCappedAtHealth() {
        // A 5-health mob takes a 12 hit: it dies, and only the 5 health it had counts as damage.
        ItemStack sword = play("hold iron_sword", "hit 5 12");
        ItemStack stick = play("hold stick", "hit 5 12");
        assertEquals("iron_sword, Kills: 1, Damage dealt: 5", tooltip(sword));
        assertFalse(stick.hasTag());
    }

    @Test
    void arrowThePlayerOwnsCreditsTheHeldBow() {
        // The arrow is the direct entity and the player the cause; a 20-health target survives 6,
        // so no kill.
        assertEquals("bow, Kills: 0, Damage dealt: 6", tooltip(play("hold bow", "shoot 20 6")));
    }

    @Test
    void thrownTridentStatsLandOnceAtTheFirstEndTickAfterItIsBack() {
        // The trident kills a 4-health mob with 8 and leaves the main hand empty.
        play("hold trident", "throw 4 8");
        ExampleGame.post(new TickEvent.PlayerTickEvent(Phase.END, game.player));
        // catch adds the trident to the first empty slot, which is slot 0, emptied by the throw,
        // so play returns the trident itself.
        ItemStack trident = play("catch");
        ExampleGame.post(new TickEvent.PlayerTickEvent(Phase.START, game.player));
        assertEquals("trident, Kills: 0, Damage dealt: 0", tooltip(trident));
        // The first END tick after the return credits the kill and 4 damage; the second END tick
        // shows the credit lands only once.
        ExampleGame.post(new TickEvent.PlayerTickEvent(Phase.END, game.player));
        ExampleGame.post(new TickEvent.PlayerTickEvent(Phase.END, game.player));
        assertEquals("trident, Kills: 1, Damage dealt: 4", tooltip(trident));
    }

    private String blocked(EquipmentSlot... slots) {
        return String.join("; ", List.of(slots).stream().map(slot -> tooltip(game.player.getItemBySlot(slot))).toList());
    }

    @Test
    void blockedDamageIsSharedByDefenseAndSumsToWhatArmorAbsorbed() {
        // Defense 20 absorbs 7 of 8.75; defense 4 absorbs 5 of 31.25, and the last slot, the head, takes the -1.
        play("wear diamond_boots", "wear diamond_leggings", "wear diamond_chestplate", "wear diamond_helmet", "hurt 8.75");
        // Shares of 7 by defense: 3/20 gives 1.05 for boots and helmet, 6/20 gives 2.1 for
        // leggings, 8/20 gives 2.8 for the chestplate; shown as 1, 2, 3, 1, which still sum to 7.
        assertEquals("diamond_boots, Damage blocked: 1; diamond_leggings, Damage blocked: 2; diamond_chestplate, Damage blocked: 3; "
            + "diamond_helmet, Damage blocked: 1", blocked(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD));
        join();
        play("wear iron_boots", "wear iron_helmet", "hurt 31.25");
        // Each iron piece holds 2 of the 4 defense, so 2.5 each; the boots show 3 and the helmet
        // the 2 left of 5.
        assertEquals("iron_boots, Damage blocked: 3; iron_helmet, Damage blocked: 2", blocked(EquipmentSlot.FEET, EquipmentSlot.HEAD));
    }

    @Test
    void statsSavedWithTheLevelAreBackWhenItIsOpenedAgain() {
        // restart saves the data storage and opens a new ServerLevel on the same folder; reading 2
        // means the first break survived it.
        assertEquals("iron_shovel, Blocks dug: 2", tooltip(play("hold iron_shovel", "break", "restart", "break")));
    }

    @Test
    void legacyCompoundIsMergedOnceAndRemoved() {
        ItemStack axe = play("hold iron_axe", "break", "break", "break");
        CompoundTag legacy = new CompoundTag();
        legacy.putLong(MemoryStats.LOGS, 5L);
        legacy.putLong(MemoryStats.KILLS, 2L);
        axe.getOrCreateTag().put(MemoryStats.ROOT, legacy);
        // The next break merges the compound: 3 + 5 + 1 = 9 logs, and its 2 kills carry over.
        assertEquals("iron_axe, Logs chopped: 9, Kills: 2, Damage dealt: 0", tooltip(play("break")));
        assertFalse(axe.getTag().contains(MemoryStats.ROOT));
        // One more break adds just 1, so the compound was not merged a second time.
        assertEquals("iron_axe, Logs chopped: 10, Kills: 2, Damage dealt: 0", tooltip(play("break")));
    }

    @Test
    void tooltipRowsShowSyncedNumbersGroupedTheUsWay() {
        // A 2,000,000-health mob survives 1,234,567, so the whole hit counts; both numbers are
        // below 2^24 and parse to exact floats.
        assertEquals("iron_axe, Logs chopped: 0, Kills: 0, Damage dealt: 1,234,567", tooltip(play("hold iron_axe", "hit 2000000 1234567")));
        assertEquals("multitool, Blocks broken: 0", tooltip(new ItemStack(new DiggerItem("multitool"))));
        assertEquals("stick", tooltip(play("hold stick")));
    }

    @Test
    void memoryTooltipIsDrawnOnParchmentAndTheEventCancelled() {
        // Each stub row is 10 px high, so the three rows fill y 20 to 50 for a tooltip placed at
        // 10, 20.
        List<ClientTooltipComponent> rows = List.of("iron_sword", "Kills: 0", "Damage dealt: 0").stream()
            .map(text -> ClientTooltipComponent.create(Component.literal(text))).toList();
        GuiGraphics graphics = new GuiGraphics();
        // true means the mod cancelled the event and drew the tooltip itself.
        assertTrue(ExampleGame.post(new RenderTooltipEvent.Pre(new ItemStack(new SwordItem("iron_sword")), graphics, 10, 20, new Font(), rows)));
        // Rows from y 20 to 50, the last two memory rows: the parchment runs from 28 to 52.
        assertTrue(graphics.drawn.contains("blit veltalio:textures/gui/tooltip_background.png [9, 28, 92, 24] z=400"));
        assertTrue(graphics.drawn.contains("text \"Kills: 0\" 10,30 z=400"));
        // A stick's tooltip is left to the game, so the event is not cancelled.
        assertFalse(ExampleGame.post(new RenderTooltipEvent.Pre(new ItemStack(new Item("stick")), new GuiGraphics(), 10, 20, new Font(), rows)));
    }

    @Test
    void endClientTickClearsThePopTimeOfMemoryItemsOnly() {
        // Each hold moves the old main-hand item to the first free slot with pop time 5: the sword
        // to slot 1, then the stick to slot 2.
        play("hold iron_sword", "hold stick", "hold bow");
        List<ItemStack> items = game.player.getInventory().items;
        ExampleGame.post(new TickEvent.ClientTickEvent(Phase.START));
        assertEquals(5, items.get(1).getPopTime());
        ExampleGame.post(new TickEvent.ClientTickEvent(Phase.END));
        // END clears the sword's pop time but not the stick's, since a stick carries no memory.
        assertEquals(List.of(0, 5), List.of(items.get(1).getPopTime(), items.get(2).getPopTime()));
    }
}
