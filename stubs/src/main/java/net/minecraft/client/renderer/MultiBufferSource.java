// Stand-in for the game's MultiBufferSource interface.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        /**
         * Collects text lines instead of vertex buffers.
         */
        public final List<String> texts = new ArrayList<>();
    }
}
