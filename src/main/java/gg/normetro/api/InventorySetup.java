/*
 * Keeps the items and amounts an inventory should hold, checks the inventory against them and,
 * with the bank open, tops the inventory up to them.
 */
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class InventorySetup {

    // Item id to the amount the inventory holds
    private final Map<Integer, Integer> items = new LinkedHashMap<>();

    public void add(int itemId, int amount) {
        // Adding an id again replaces its amount, and the map keeps insertion order, so
        // withdrawals follow the order of the add calls.
        items.put(itemId, amount);
    }

    public boolean matchesInventory() {
        // An empty setup always matches, and items outside the setup never stop a match.
        return items.entrySet().stream().allMatch(item -> Inventory.getCount(item.getKey()) >= item.getValue());
    }

    // With the bank open: deposits what the setup does not hold, then withdraws what each item lacks.
    public void withdraw() {
        if (!Bank.isOpen()) {
            return;
        }
        Bank.depositAllExcept(items.keySet().stream().mapToInt(Integer::intValue).toArray());
        items.forEach((itemId, amount) -> {
            // With 2 set and 1 held, this withdraws 1; with 3 held it gives -1 and nothing moves,
            // so the surplus stays.
            int lacking = amount - Inventory.getCount(itemId);
            if (lacking > 0) {
                Bank.withdraw(itemId, lacking);
            }
        });
    }
}
