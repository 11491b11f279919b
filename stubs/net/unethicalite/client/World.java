// Stand-in for the game itself (the host cannot be had here): a small world in memory that the stand-in
// API reads and changes. What only the game could carry out is recorded in its action log.
package net.unethicalite.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.Interactable;

public class World {

    public Player localPlayer;

    public final List<NPC> npcs = new ArrayList<>();

    public final List<TileObject> tileObjects = new ArrayList<>();

    public final List<TileItem> tileItems = new ArrayList<>();

    public final List<Widget> widgets = new ArrayList<>();

    // null while no dialog is open
    public String dialogText;

    public final Map<Integer, Integer> varbits = new HashMap<>();

    public int runEnergy = 100;

    public boolean runEnabled;

    public boolean staminaBoosted;

    public final Item[] inventory = new Item[28];

    public final List<Item> equipment = new ArrayList<>();

    public boolean bankOpen;

    public final List<Item> bank = new ArrayList<>();

    public final List<String> actions = new ArrayList<>();

    public void act(String action) {
        actions.add(action);
        System.out.println(action);
    }

    // Puts the item in the first free inventory slot; false when the inventory is full.
    public boolean addToInventory(Item item) {
        for (int slot = 0; slot < inventory.length; slot++) {
            if (inventory[slot] == null) {
                inventory[slot] = item;
                return true;
            }
        }
        return false;
    }

    // The matching entity nearest to the local player.
    public <T extends Interactable> T nearest(List<T> entities, Predicate<? super T> filter) {
        return entities.stream()
                .filter(filter)
                .min(Comparator.comparingInt(entity -> entity.distanceTo(localPlayer)))
                .orElse(null);
    }
}
