// Stand-in for the client's Item (the host cannot be had here): an item in the inventory, equipment or bank.
package net.runelite.api;

import lombok.Getter;
import net.unethicalite.api.Interactable;

public class Item extends Interactable {

    @Getter
    private final int quantity;

    /**
     * RuneLite's Item holds only an id and a quantity; this one also takes a name and actions.
     */
    public Item(int id, String name, int quantity, String... actions) {
        super(id, name, null, actions);
        this.quantity = quantity;
    }
}
