// Stand-in for the client's Equipment (the host cannot be had here): the items the player wears.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {

    public static boolean contains(Predicate<Item> filter) {
        return Static.getWorld().equipment.stream().anyMatch(filter);
    }
}
