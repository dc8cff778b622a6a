// Stand-in for the game's ShovelItem class.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(String path) { super(path); }
}
