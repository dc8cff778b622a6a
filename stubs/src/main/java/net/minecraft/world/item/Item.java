// Stand-in for the game's Item class.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Item {
    private final Holder.Reference<Item> holder;

    /**
     * Keyed here at construction; the game binds the key on registration.
     */
    public Item(String path) { holder = new Holder.Reference<>(new ResourceKey<>(new ResourceLocation("minecraft", path))); }

    public Holder.Reference<Item> builtInRegistryHolder() { return holder; }
}
