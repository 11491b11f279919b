// Stand-in for the client's TileItems (the host cannot be had here): searches the items on the ground.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {

    public static TileItem getNearest(String... names) {
        return Static.getWorld().nearest(Static.getWorld().tileItems, item -> Arrays.asList(names).contains(item.getName()));
    }
}
