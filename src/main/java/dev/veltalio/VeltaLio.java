package dev.veltalio;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/** Mod entry point: sets up networking and registers the Forge event handlers. */
@Mod(VeltaLio.MOD_ID)
public final class VeltaLio {
    public static final String MOD_ID = "veltalio";
    public VeltaLio() {
        // Registers the sync packet while the mod is constructed, so the channel exists before any
        // stat is sent.
        MemoryNetwork.init();
        MinecraftForge.EVENT_BUS.register(new VeltaLioEvents());
    }
}
