// Stand-in for the game's ResourceKey class.
package net.minecraft.resources;

/**
 * Carries no registry name, unlike the game's ResourceKey.
 */
public record ResourceKey<T>(ResourceLocation location) { }
