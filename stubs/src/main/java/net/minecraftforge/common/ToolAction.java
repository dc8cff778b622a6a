// Stand-in for Forge's ToolAction class.
package net.minecraftforge.common;

public record ToolAction(String name) { }
