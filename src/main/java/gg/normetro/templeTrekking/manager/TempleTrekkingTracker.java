/*
 * Counts items of the configured reward as they arrive in the inventory, by listening for
 * inventory changes on the event bus. onInventoryChange adds each added amount whose item id is in
 * the reward's id set. init resets the total to zero, and getRewardCount reads it from the one
 * injected instance.
 */
package gg.normetro.templeTrekking.manager;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.events.InventoryChanged;

@Singleton
public class TempleTrekkingTracker {

    private final TempleTrekkingConfig config;
    private final TempleTrekkingPlugin plugin;
    private int slayer;
    private int woodcutting;
    private int thieving;
    private int agility;
    private int rewardCount;
    private int firemaking;
    private int mining;
    private int fishing;

    private static int[] constants;


    @Inject
    TempleTrekkingTracker(final TempleTrekkingConfig config, final TempleTrekkingPlugin plugin) {
        this.plugin = plugin;
        this.config = config;
    }

    @Subscribe
    public void onInventoryChange(InventoryChanged event) {
        // isSame compares references, which works for enum constants such as ITEM_ADDED; removals
        // and other change types are ignored, so only init ever lowers the count.
        if (isSame(event.getChangeType(), InventoryChanged.ChangeType.ITEM_ADDED)
                && config.reward().getRewardIds().contains(event.getItemId())) {
            rewardCount += event.getAmount();
        }
    }

    public void init() {
        // Without this call the total carries over from earlier runs, because the single instance
        // keeps it for its whole lifetime.
        this.rewardCount = constants[0];
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getWoodcutting() {
        return woodcutting;
    }

    public int getMining() {
        return mining;
    }

    public int getAgility() {
        return agility;
    }

    public int getFiremaking() {
        return firemaking;
    }

    public int getSlayer() {
        return slayer;
    }

    public int getThieving() {
        return thieving;
    }

    public int getFishing() {
        return fishing;
    }

    static {
        initConstants();
    }
}
