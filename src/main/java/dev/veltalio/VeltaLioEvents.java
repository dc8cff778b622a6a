/*
 * Tracks per-item usage counts through MemoryStats and shows them in item tooltips. Block breaks,
 * tilling, kills and damage dealt go to the player's main-hand tool or weapon. Armor credit comes
 * from two events for one hit: armorHit stores the pre-armor amount in PENDING_HITS, then
 * damageDealt takes it back and splits the difference across worn armor. Thrown-trident stats go
 * to a trident the player carries, or wait in PENDING_TRIDENTS until a player tick finds one.
 * Tooltips read back the same stat names.
 */
package dev.veltalio;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class VeltaLioEvents {
	// Damage a player was about to take before armor, keyed by player, consumed once the final damage is known
	private static final Map<UUID, Float> PENDING_HITS = new ConcurrentHashMap<>();
	// Thrown-trident stats waiting for the trident to be back in the player's inventory
	private static final Map<UUID, PendingTridentStats> PENDING_TRIDENTS = new ConcurrentHashMap<>();
	/**
	 * Integer formatter with US grouping, so 12345 shows as "12,345" in a tooltip line.
	 */
	private static final NumberFormat NUMBERS = NumberFormat.getIntegerInstance(Locale.US);

	@SubscribeEvent
	public void blockBroken(final BlockEvent.BreakEvent event) {
		final Player player = event.getPlayer();
		final ItemStack stack = player.getMainHandItem();
		// The stat depends only on the held item; a null result (hoes, non-digging items) records
		// nothing.
		final String stat = blockStat(stack, event.getState());
		if (stat != null) {
			MemoryStats.add(player, stack, stat, 1L);
		}
	}

	@SubscribeEvent
	public void hoeUsed(final BlockEvent.BlockToolModificationEvent event) {
		// A simulated event only queries the result, and a null player leaves no one to credit.
		if (event.isSimulated() || event.getPlayer() == null) {
			return;
		}

		// Only a block that tills counts.
		if (event.getToolAction() == ToolActions.HOE_TILL && event.getHeldItemStack().getItem() instanceof HoeItem
				&& event.getState().getToolModifiedState(event.getContext(), ToolActions.HOE_TILL, true) != null) {
			// The till query passes simulate true, so it only asks whether the block would change;
			// blocks that cannot be tilled return null and are skipped.
			MemoryStats.add(event.getPlayer(), event.getHeldItemStack(), "tilled", 1L);
		}
	}

	@SubscribeEvent
	public void entityKilled(final LivingDeathEvent event) {
		// Also resolves a projectile's owner, so ranged kills are credited to the shooter.
		final Player player = attackingPlayer(event.getSource());
		if (player == null) {
			return;
		}

		final ItemStack stack = player.getMainHandItem();
		// Thrown-trident kills go to a trident the player owns, not to whatever stack getMainHandItem
		// returns.
		if (isThrownTrident(event.getSource())) {
			addTridentPending(player, 1L, 0L);
		} else if (isWeapon(stack)) {
			// Non-trident projectile kills also land here, credited to whatever weapon is in the
			// main hand when the target dies.
			MemoryStats.add(player, stack, "kills", 1L);
		}
	}

	@SubscribeEvent
	public void damageDealt(final LivingDamageEvent event) {
		final Player player = attackingPlayer(event.getSource());
		if (player != null) {
			final ItemStack stack = player.getMainHandItem();
			if (isThrownTrident(event.getSource())) {
				// Damage is capped at the target's getHealth value, floored at 0, so overkill is
				// not counted. For example, 12 against 5 records 5.
				addTridentPending(player, 0L, Math.round(Math.min(event.getAmount(), Math.max(0.0F, event.getEntity().getHealth()))));
			} else if (isWeapon(stack)) {
				// Same overkill cap as the trident branch; for example 3.6 against 20 health
				// rounds to 4.
				final long actualDamage = Math.round(Math.min(event.getAmount(), Math.max(0.0F, event.getEntity().getHealth())));
				MemoryStats.add(player, stack, "damage", actualDamage);
			}
		}

		// Runs for every player target, whoever dealt the hit.
		if (!(event.getEntity() instanceof final Player target)) {
			return;
		}

		// Removing consumes the stored amount, so it pairs with exactly one damage event; for
		// example hurt 10 and final 6 gives 4 blocked.
		final Float incoming = PENDING_HITS.remove(target.getUUID());
		if (incoming == null) {
			return;
		}

		// Floored at zero in case the final amount exceeds the stored one; 10 minus 6.4 rounds to
		// 4.
		final long blocked = Math.round(Math.max(0.0F, incoming - event.getAmount()));
		addBlockedDamageToArmor(target, blocked);
	}

	@SubscribeEvent
	public void armorHit(final LivingHurtEvent event) {
		if (event.getEntity() instanceof final Player player && event.getAmount() > 0.0F) {
			// Only positive amounts are stored, and a newer hit overwrites an older entry for the
			// same player.
			PENDING_HITS.put(player.getUUID(), event.getAmount());
		}
	}

	@SubscribeEvent
	public void tridentStatsTick(final TickEvent.PlayerTickEvent event) {
		// Runs once per tick, on the server, at the END phase.
		if (event.phase != TickEvent.Phase.END || event.player.level().isClientSide()) {
			return;
		}

		// Retried every tick until the player carries a trident.
		transferPendingTridentStats(event.player);
	}

	@SubscribeEvent
	public void tooltip(final ItemTooltipEvent event) {
		final ItemStack stack = event.getItemStack();
		if (!isTrackable(stack)) {
			return;
		}

		final List<Component> lines = event.getToolTip();
		// Armor shows only blocked damage; other items show their tool line and then, for weapons,
		// kills and damage, so an axe shows logs, kills and damage.
		if (isArmor(stack)) {
			add(lines, "tooltip.veltalio.blocked", MemoryStats.get(stack, "blocked"));
		} else {
			// The returned translation key is both the tooltip key and, through statForType, the
			// stat to read.
			final String type = toolType(stack);
			if (type != null) {
				add(lines, type, MemoryStats.get(stack, statForType(type)));
			}
			if (isWeapon(stack)) {
				add(lines, "tooltip.veltalio.kills", MemoryStats.get(stack, "kills"));
				add(lines, "tooltip.veltalio.damage", MemoryStats.get(stack, "damage"));
			}
		}
	}

	// Splits the blocked damage across worn armor by defense value; the rounding remainder goes to the last piece
	private static void addBlockedDamageToArmor(final Player player, final long blocked) {
		if (blocked <= 0) {
			return;
		}

		int totalDefense = 0;
		// Only ArmorItem stacks in armor slots count; other worn items add no defense.
		for (final EquipmentSlot slot : EquipmentSlot.values()) {
			if (slot.isArmor() && player.getItemBySlot(slot).getItem() instanceof final ArmorItem armor) {
				totalDefense += armor.getDefense();
			}
		}

		// With no defense to split by, the blocked amount is dropped.
		if (totalDefense <= 0) {
			return;
		}

		long assigned = 0;
		EquipmentSlot lastArmor = null;
		for (final EquipmentSlot slot : EquipmentSlot.values()) {
			if (!slot.isArmor()) {
				continue;
			}

			final ItemStack armorStack = player.getItemBySlot(slot);
			if (armorStack.getItem() instanceof final ArmorItem armor) {
				lastArmor = slot;
				// With 5 blocked and defenses 3, 6, 8 and 3 (total 20) in feet, legs, chest, head
				// order, the parts round to 1, 2, 2 and 1, which sum to 6.
				final long part = Math.round((double) blocked * armor.getDefense() / totalDefense);
				MemoryStats.add(player, armorStack, "blocked", part);
				assigned += part;
			}
		}

		// The correction can be negative: in that example the head piece gets another -1.
		if (lastArmor != null && assigned != blocked) {
			MemoryStats.add(player, player.getItemBySlot(lastArmor), "blocked", blocked - assigned);
		}
	}

	private static Player attackingPlayer(final DamageSource source) {
		if (source.getEntity() instanceof final Player player) {
			return player;
		}
		if (source.getDirectEntity() instanceof final Projectile projectile && projectile.getOwner() instanceof final Player owner) {
			return owner;
		}
		// No player behind the damage, such as environmental damage, so callers skip attacker
		// stats.
		return null;
	}

	private static boolean isThrownTrident(final DamageSource source) {
		// Only the direct entity is checked, so melee hits with a held trident take the isWeapon
		// path.
		return source.getDirectEntity() instanceof ThrownTrident;
	}

	private static void addTridentPending(final Player player, final long kills, final long damage) {
		final ItemStack trident = findTrident(player);
		// A carried trident takes the stats at once; otherwise they are held for later.
		if (!trident.isEmpty()) {
			MemoryStats.add(player, trident, "kills", kills);
			MemoryStats.add(player, trident, "damage", damage);
			return;
		}

		// One accumulator per player, summing kills and damage over all hits until a transfer.
		final PendingTridentStats pending = PENDING_TRIDENTS.computeIfAbsent(player.getUUID(), ignored -> new PendingTridentStats());
		pending.kills += kills;
		pending.damage += damage;
	}

	private static void transferPendingTridentStats(final Player player) {
		// Uses get rather than remove so the entry survives ticks when no trident is found.
		final PendingTridentStats pending = PENDING_TRIDENTS.get(player.getUUID());
		if (pending == null) {
			return;
		}

		final ItemStack trident = findTrident(player);
		if (trident.isEmpty()) {
			return;
		}

		MemoryStats.add(player, trident, "kills", pending.kills);
		MemoryStats.add(player, trident, "damage", pending.damage);
		// Removed only after both counts are added to a found trident.
		PENDING_TRIDENTS.remove(player.getUUID());
	}

	private static ItemStack findTrident(final Player player) {
		// The search order is main hand, offhand, then inventory, so stats go to the first trident
		// found in that order.
		if (player.getMainHandItem().getItem() instanceof TridentItem) {
			return player.getMainHandItem();
		}
		if (player.getOffhandItem().getItem() instanceof TridentItem) {
			return player.getOffhandItem();
		}
		// Returns the first trident in items after checking the two stacks above. Callers test
		// the result with isEmpty.
		for (final ItemStack stack : player.getInventory().items) {
			if (stack.getItem() instanceof TridentItem) {
				return stack;
			}
		}
		return ItemStack.EMPTY;
	}

	private static final class PendingTridentStats {
		/**
		 * Running totals for one player, reachable only through PENDING_TRIDENTS.
		 */
		private long kills;
		private long damage;
	}

	private static void add(final List<Component> lines, final String key, final long value) {
		// The formatted number is the single argument of the translation, so the language string
		// places it.
		lines.add(Component.translatable(key, NUMBERS.format(value)).withStyle(ChatFormatting.WHITE));
	}

	private static String statForType(final String type) {
		// Pickaxe keys end in ".pickaxe", not ".axe", so they fall through to "blocks", as do
		// shovel and generic tool keys.
		if (type.contains("hoe")) {
			return "tilled";
		}
		if (type.endsWith(".axe")) {
			return "logs";
		}
		return "blocks";
	}

	private static String blockStat(final ItemStack stack, final BlockState state) {
		if (stack.getItem() instanceof HoeItem) {
			// Hoes record through hoeUsed, not through block breaks.
			return null;
		}
		final String path = stack.getItem().builtInRegistryHolder().key().location().getPath().toLowerCase(Locale.ROOT);
		// "pickaxe" also ends in "axe", hence the exclusion; && binds before ||, so an AxeItem
		// matches by class alone.
		if (stack.getItem() instanceof AxeItem || path.endsWith("axe") && !path.contains("pickaxe")) {
			return "logs";
		}
		if (stack.getItem() instanceof PickaxeItem || path.contains("pickaxe") || stack.getItem() instanceof ShovelItem || path.contains("shovel")) {
			return "blocks";
		}
		return null;
	}

	private static String toolType(final ItemStack stack) {
		final Item item = stack.getItem();
		if (item instanceof HoeItem) {
			return "tooltip.veltalio.hoe";
		}
		if (item instanceof AxeItem) {
			return "tooltip.veltalio.axe";
		}
		if (item instanceof PickaxeItem) {
			return "tooltip.veltalio.pickaxe";
		}
		if (item instanceof ShovelItem) {
			return "tooltip.veltalio.shovel";
		}
		// Name checks cover tools that are not instances of the classes above; pickaxe is tested
		// before axe for the same suffix reason.
		final String path = item.builtInRegistryHolder().key().location().getPath().toLowerCase(Locale.ROOT);
		if (path.contains("pickaxe")) {
			return "tooltip.veltalio.pickaxe";
		}
		if (path.contains("shovel")) {
			return "tooltip.veltalio.shovel";
		}
		if (path.contains("hoe")) {
			return "tooltip.veltalio.hoe";
		}
		if (path.endsWith("axe")) {
			return "tooltip.veltalio.axe";
		}
		// Generic digging tools get their own line, counted under "blocks" by statForType.
		if (item instanceof DiggerItem) {
			return "tooltip.veltalio.tool";
		}
		return null;
	}

	private static boolean isWeapon(final ItemStack stack) {
		final Item item = stack.getItem();
		// Axes count as weapons too, so they gather kills and damage as well as logs.
		return item instanceof SwordItem
				|| item instanceof TridentItem
				|| item instanceof BowItem
				|| item instanceof CrossbowItem
				|| item instanceof AxeItem;
	}

	private static boolean isArmor(final ItemStack stack) {
		return stack.getItem() instanceof ArmorItem;
	}

	private static boolean isTrackable(final ItemStack stack) {
		// Tooltip lines are added only for items passing this test.
		return isArmor(stack) || toolType(stack) != null || isWeapon(stack);
	}
}
