// Stand-in for the client's TileObjects (the host cannot be had here): searches the world's tile objects.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Static.getWorld().nearest(Static.getWorld().tileObjects, filter);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> Arrays.asList(names).contains(object.getName()));
    }

    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return Static.getWorld().tileObjects.stream().filter(filter).collect(Collectors.toList());
    }
}
