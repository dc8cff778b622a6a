// Stand-in for the game's SwordItem class.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(String path) { super(path); }
}
