// Stand-in for Forge's ToolActions class.
package net.minecraftforge.common;

public final class ToolActions {
    public static final ToolAction HOE_TILL = new ToolAction("till");

    private ToolActions() { }
}
