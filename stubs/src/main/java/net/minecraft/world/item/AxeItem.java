// Stand-in for the game's AxeItem class.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(String path) { super(path); }
}
