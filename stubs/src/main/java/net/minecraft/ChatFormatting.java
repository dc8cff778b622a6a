// Stand-in for the game's ChatFormatting enum.
package net.minecraft;

/**
 * Holds only WHITE, unlike the game's full set.
 */
public enum ChatFormatting { WHITE }
