// Stand-in for Forge's IEventBus interface.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target);
    boolean post(Event event);
}
