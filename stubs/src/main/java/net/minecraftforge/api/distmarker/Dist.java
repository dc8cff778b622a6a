// Stand-in for Forge's Dist enum.
package net.minecraftforge.api.distmarker;

/**
 * Forge also has DEDICATED_SERVER.
 */
public enum Dist { CLIENT }
