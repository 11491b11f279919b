// Stand-in for the client's WorldPoint (the host cannot be had here): a tile of the game world.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint {

    int x;

    int y;

    int plane;

    // Tiles apart, diagonals counting as one; another plane is out of reach.
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }
}
