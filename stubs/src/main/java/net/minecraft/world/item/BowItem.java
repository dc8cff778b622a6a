// Stand-in for the game's BowItem class.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(String path) { super(path); }
}
