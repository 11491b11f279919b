// Stand-in for the client's static access point (the host cannot be had here): the client and its world.
package net.unethicalite.client;

import lombok.Getter;
import net.runelite.api.Client;

public class Static {

    @Getter
    private static final Client client = new Client();

    @Getter
    private static World world = new World();

    // Lays out a new, empty world in place of the current one.
    public static World newWorld() {
        world = new World();
        return world;
    }
}
