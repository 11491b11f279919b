// Stand-in for the client's NPC (the host cannot be had here).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {

    public NPC(int id, String name, WorldPoint worldLocation, String... actions) {
        super(id, name, worldLocation, actions);
    }
}
