// Stand-in for the game's CrossbowItem class.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(String path) { super(path); }
}
