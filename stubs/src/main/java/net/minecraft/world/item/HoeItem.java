// Stand-in for the game's HoeItem class.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(String path) { super(path); }
}
