// Stand-in for the client's Inventory (the host cannot be had here): the world's 28 inventory slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {

    private static Stream<Item> items() {
        return Arrays.stream(Static.getWorld().inventory).filter(Objects::nonNull);
    }

    private static Predicate<Item> named(String... names) {
        return item -> Arrays.asList(names).contains(item.getName());
    }

    public static List<Item> getAll(String... names) {
        return items().filter(named(names)).collect(Collectors.toList());
    }

    public static Item getFirst(Predicate<Item> filter) {
        return items().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(named(names));
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static boolean contains(String... names) {
        return contains(named(names));
    }

    public static int getCount(String... names) {
        return items().filter(named(names)).mapToInt(Item::getQuantity).sum();
    }

    public static int getCount(int id) {
        return items().filter(item -> item.getId() == id).mapToInt(Item::getQuantity).sum();
    }

    public static int getFreeSlots() {
        return (int) Arrays.stream(Static.getWorld().inventory).filter(Objects::isNull).count();
    }

    public static boolean isFull() {
        return getFreeSlots() == 0;
    }

    // Drops every item of those names; true when it dropped any.
    public static boolean dropAll(String... names) {
        Item[] inventory = Static.getWorld().inventory;
        boolean dropped = false;
        for (int slot = 0; slot < inventory.length; slot++) {
            if (inventory[slot] != null && named(names).test(inventory[slot])) {
                Static.getWorld().act("drop " + inventory[slot]);
                // The slot is emptied at once here, while in the client a drop is only an action
                // sent to the game and the item stays until the game removes it.
                inventory[slot] = null;
                dropped = true;
            }
        }
        return dropped;
    }
}
