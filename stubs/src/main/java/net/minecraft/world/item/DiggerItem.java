// Stand-in for the game's DiggerItem class.
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(String path) { super(path); }
}
