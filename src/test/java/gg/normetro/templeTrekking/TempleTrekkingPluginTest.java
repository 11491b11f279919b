/*
 * Tests the plug-in as a whole. Starting without the needed items should bring no action and no
 * overlay. A settings change should set the inventory that BankTask withdraws. Banking should walk
 * to a bank and back, and the tracker should count only added items of the configured reward.
 */
package gg.normetro.templeTrekking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.templeTrekking.manager.TempleTrekkingTracker;
import gg.normetro.templeTrekking.model.Reward;
import gg.normetro.templeTrekking.task.BankTask;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.items.Inventory;

import org.junit.jupiter.api.Test;

class TempleTrekkingPluginTest extends PluginTest {

    @Test
    void startWithoutTheGearForceStops() {
        plugin.startUp();
        configure("stamina", 1);
        // The world's inventory and equipment are empty, so this tick must bring no action.
        eventBus.post(new GameTick());
        assertEquals(List.of(), world.actions);
        // An empty overlay list shows no overlay was left added.
        assertEquals(List.of(), injector.getInstance(OverlayManager.class).getOverlays());
    }

    @Test
    void settingsChangeSetsUpTheInventoryThatBankingWithdraws() {
        world.bankOpen = true;
        world.bank.add(new Item(12625, "Stamina potion(4)", 5, "Drink"));
        world.bank.add(new Item(946, "Knife", 3));
        world.addToInventory(new Item(1511, "Logs", 1));
        // Set before the first pass, so that pass already asks for two potions.
        configure("stamina", 2);
        TaskManager manager = manager(BankTask.class);

        manager.run();
        // One pass deposits the logs and withdraws 2 of the 5 potions and 1 of the 3 knives; 28
        // slots less these three leave 25 free.
        assertEquals(2, Inventory.getCount(12625));
        assertEquals(1, Inventory.getCount(946));
        assertEquals(25, Inventory.getFreeSlots());

        // The bank stays open through five more passes and is closed only after the fifth.
        for (int tick = 0; tick < 5; tick++) {
            assertTrue(world.bankOpen);
            manager.run();
        }
        assertFalse(world.bankOpen);
        // The first pass after the close still reports banking; only the next one clears it.
        manager.run();
        assertTrue(plugin.isBanking());
        manager.run();
        assertFalse(plugin.isBanking());
    }

    @Test
    void bankingWalksToTheNearestBankThenBackToTheStart() {
        // 24 tiles north of PluginTest's start point.
        world.localPlayer.setWorldLocation(new WorldPoint(3480, 3260, 0));
        configure("stamina", 0);
        manager(BankTask.class).run();
        world.addToInventory(new Item(946, "Knife", 1));
        // With a knife held, this pass adds no action; only the two walks are recorded.
        manager(BankTask.class).run();
        plugin.setBanking(false);
        manager(BankTask.class).run();
        // The nearest bank first, then the area from getBurghArea once banking is off.
        assertEquals(List.of("walkTo BURGH_DE_ROTT", "walkTo " + plugin.getBurghArea()), world.actions);
    }

    @Test
    void trackerCountsAddedItemsOfTheConfiguredReward() {
        configure("reward", Reward.ORE);
        TempleTrekkingTracker tracker = injector.getInstance(TempleTrekkingTracker.class);
        eventBus.register(tracker);
        // Only ITEM_ADDED events for ORE's ids count: 3 plus 2 make 5, while the removal and the
        // id outside ORE's list change nothing.
        eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 454, 3));
        eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 441, 2));
        eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_REMOVED, 441, 2));
        eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 7937, 4));
        assertEquals(5, tracker.getRewardCount());
        // init resets the count to 0.
        tracker.init();
        assertEquals(0, tracker.getRewardCount());
    }
}
