// Stand-in for the game's TridentItem class.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(String path) { super(path); }
}
