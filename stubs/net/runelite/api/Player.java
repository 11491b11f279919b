// Stand-in for the client's Player (the host cannot be had here).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {

    public Player(String name, WorldPoint worldLocation) {
        super(-1, name, worldLocation);
    }
}
