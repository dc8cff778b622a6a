// Stand-in for the game's PickaxeItem class.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(String path) { super(path); }
}
