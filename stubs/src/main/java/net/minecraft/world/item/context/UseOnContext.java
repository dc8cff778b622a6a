// Stand-in for the game's UseOnContext class.
package net.minecraft.world.item.context;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record UseOnContext(Player player, ItemStack itemInHand) { }
