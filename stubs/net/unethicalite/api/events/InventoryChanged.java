// Stand-in for the client's InventoryChanged event (the host cannot be had here).
package net.unethicalite.api.events;

import lombok.Value;

@Value
public class InventoryChanged {

    ChangeType changeType;

    int itemId;

    int amount;

    public enum ChangeType {
        ITEM_ADDED,
        ITEM_REMOVED
    }
}
