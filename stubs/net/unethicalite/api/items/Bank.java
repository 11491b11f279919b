// Stand-in for the client's Bank (the host cannot be had here): moves items between the world's bank and
// inventory.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.Item;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class Bank {

    public static boolean isOpen() {
        return Static.getWorld().bankOpen;
    }

    public static void close() {
        Static.getWorld().act("close bank");
        Static.getWorld().bankOpen = false;
    }

    // Takes up to the amount out of the bank, one item a free slot.
    public static void withdraw(int id, int amount) {
        World world = Static.getWorld();
        Item stack = banked(world, id);
        int taken = 0;
        while (stack != null && taken < Math.min(amount, stack.getQuantity())
                && world.addToInventory(new Item(id, stack.getName(), 1, stack.getActions()))) {
            taken++;
        }
        if (taken > 0) {
            world.act("withdraw " + taken + " x " + stack);
            world.bank.remove(stack);
            if (taken < stack.getQuantity()) {
                world.bank.add(new Item(id, stack.getName(), stack.getQuantity() - taken, stack.getActions()));
            }
        }
    }

    // Puts every inventory item into the bank but those of the given ids.
    public static void depositAllExcept(int... ids) {
        World world = Static.getWorld();
        for (int slot = 0; slot < world.inventory.length; slot++) {
            Item item = world.inventory[slot];
            if (item != null && Arrays.stream(ids).noneMatch(id -> id == item.getId())) {
                world.act("deposit " + item);
                world.inventory[slot] = null;
                deposit(world, item);
            }
        }
    }

    private static void deposit(World world, Item item) {
        Item stack = banked(world, item.getId());
        world.bank.remove(stack);
        int quantity = item.getQuantity() + (stack == null ? 0 : stack.getQuantity());
        world.bank.add(new Item(item.getId(), item.getName(), quantity, item.getActions()));
    }

    // The bank's stack of that item, or null.
    private static Item banked(World world, int id) {
        return world.bank.stream().filter(item -> item.getId() == id).findFirst().orElse(null);
    }
}
