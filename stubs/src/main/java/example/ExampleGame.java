// Plays the game's part with the stand-in host: loads the mod, then does the player's actions read from standard input.
package example;

import static java.nio.charset.StandardCharsets.UTF_8;

import dev.veltalio.MemoryStats;
import dev.veltalio.VeltaLio;
import dev.veltalio.VeltaLioClient;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ExampleGame {
    private static final Map<String, Item> ITEMS = new HashMap<>();
    private final Path folder;
    private ServerLevel level;
    public final ServerPlayer player;
    private ItemStack thrown = ItemStack.EMPTY;

    static {
        for (Item item : List.of(new HoeItem("wooden_hoe"), new PickaxeItem("iron_pickaxe"), new ShovelItem("iron_shovel"),
                new AxeItem("iron_axe"), new SwordItem("iron_sword"), new BowItem("bow"), new TridentItem("trident"),
                new Item("stick"), new Item("bone_pickaxe"), new ArmorItem("diamond_helmet", EquipmentSlot.HEAD, 3),
                new ArmorItem("diamond_chestplate", EquipmentSlot.CHEST, 8), new ArmorItem("diamond_leggings", EquipmentSlot.LEGS, 6),
                new ArmorItem("diamond_boots", EquipmentSlot.FEET, 3), new ArmorItem("iron_helmet", EquipmentSlot.HEAD, 2),
                new ArmorItem("iron_boots", EquipmentSlot.FEET, 2))) {
            ITEMS.put(name(item), item);
        }
    }

    public ExampleGame(Path folder) {
        this.folder = folder;
        level = new ServerLevel(folder);
        player = new ServerPlayer(level);
        // Passes the server player's inventory to the client-side player; in the game, the client
        // and server players each hold their own inventory, which packets keep in step.
        Minecraft.getInstance().player = new LocalPlayer(new Level(true), player.getInventory());
    }

    /** Forge constructs the @Mod class, then registers the client subscriber on the bus it names. */
    public static void loadMod() {
        new VeltaLio();
        // Only the bus is read from the annotation here; Forge also checks the annotation's dist
        // values and mod id before it registers the class.
        Mod.EventBusSubscriber subscriber = VeltaLioClient.class.getAnnotation(Mod.EventBusSubscriber.class);
        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus()
            : MinecraftForge.EVENT_BUS).register(VeltaLioClient.class);
    }

    public static void main(String[] args) throws IOException {
        loadMod();
        ExampleGame game = new ExampleGame(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            game.play(line);
        }
        game.level.getDataStorage().save();
    }

    public void play(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "hold" -> {
                Item item = item(words[1]);
                if (item == null) return;
                ItemStack stack = new ItemStack(item);
                // KEY=N pairs go on the stack as an older version of the mod left them.
                CompoundTag legacy = new CompoundTag();
                for (int i = 2; i < words.length; i++) {
                    String[] pair = words[i].split("=");
                    legacy.putLong(pair[0], Long.parseLong(pair[1]));
                }
                if (words.length > 2) stack.getOrCreateTag().put(MemoryStats.ROOT, legacy);
                ItemStack before = player.getMainHandItem();
                player.setItemSlot(EquipmentSlot.MAINHAND, stack);
                if (!before.isEmpty()) player.getInventory().add(before);
            }
            case "wear" -> {
                if (item(words[1]) instanceof ArmorItem armor) player.setItemSlot(armor.getEquipmentSlot(), new ItemStack(armor));
            }
            case "break" -> post(new BlockEvent.BreakEvent(new BlockState("stone"), player));
            case "till" -> post(new BlockEvent.BlockToolModificationEvent(new BlockState(words[1]), new UseOnContext(player, player.getMainHandItem()),
                ToolActions.HOE_TILL, words.length > 2 && words[2].equals("simulated")));
            case "hit" -> strike(player, words);
            case "shoot" -> strike(new Projectile(level, player), words);
            case "throw" -> {
                // Any held item is thrown here and always becomes a ThrownTrident; in the game,
                // only a trident item spawns one.
                thrown = player.getMainHandItem();
                player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                strike(new ThrownTrident(level, player), words);
            }
            case "catch" -> {
                player.getInventory().add(thrown);
                thrown = ItemStack.EMPTY;
            }
            case "hurt" -> {
                LivingEntity mob = new LivingEntity(level, 20F);
                player.hurt(new DamageSource(mob, mob), Float.parseFloat(words[1]));
            }
            case "tick" -> {
                // Posts START for both events, then END for both, with no game work between them;
                // in the game, each pair wraps a real client or player tick.
                for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                    post(new TickEvent.ClientTickEvent(phase));
                    post(new TickEvent.PlayerTickEvent(phase, player));
                }
                for (ItemStack stack : player.getInventory().items) {
                    if (stack.getPopTime() > 0) System.out.println("  pop time " + stack.getPopTime() + ": " + name(stack.getItem()));
                }
            }
            case "tooltip" -> tooltip(words.length > 1 ? EquipmentSlot.valueOf(words[1].toUpperCase(Locale.ROOT)) : EquipmentSlot.MAINHAND);
            case "restart" -> {
                level.getDataStorage().save();
                level = new ServerLevel(folder);
                player.setLevel(level);
            }
            default -> System.out.println("unknown action: " + words[0]);
        }
    }

    private void strike(Entity direct, String[] words) {
        new LivingEntity(level, Float.parseFloat(words[1])).hurt(new DamageSource(direct, player), Float.parseFloat(words[2]));
    }

    /** The item's name, then the lines that ItemTooltipEvent adds. */
    public static List<Component> lines(ItemStack stack) {
        List<Component> lines = new ArrayList<>(List.of(Component.literal(name(stack.getItem()))));
        post(new ItemTooltipEvent(stack, lines));
        return lines;
    }

    private void tooltip(EquipmentSlot slot) {
        ItemStack stack = Minecraft.getInstance().player.getItemBySlot(slot);
        List<Component> lines = lines(stack);
        lines.forEach(line -> System.out.println("  " + line.getString()));
        GuiGraphics graphics = new GuiGraphics();
        if (post(new RenderTooltipEvent.Pre(stack, graphics, 12, 12, new Font(), lines.stream().map(ClientTooltipComponent::create).toList()))) {
            graphics.drawn.forEach(drawn -> System.out.println("  drawn: " + drawn));
        } else {
            System.out.println("  (the game draws it)");
        }
    }

    public static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }

    private static Item item(String name) {
        if (!ITEMS.containsKey(name)) System.out.println("unknown item: " + name);
        return ITEMS.get(name);
    }

    private static String name(Item item) { return item.builtInRegistryHolder().key().location().getPath(); }
}
