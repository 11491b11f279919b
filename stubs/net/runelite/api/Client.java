// Stand-in for the game client (the host cannot be had here): reads the in-memory world.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Client {

    /**
     * Reads a map in the in-memory world rather than game state as RuneLite's Client does; a
     * varbit never put gives 0.
     */
    public int getVarbitValue(int varbit) {
        return Static.getWorld().varbits.getOrDefault(varbit, 0);
    }
}
