/*
 * Settings of the templeTrekking group: the reward to claim and count, how many stamina potions to
 * bring and whether XP tomes are kept for the bank.
 */
package gg.normetro.templeTrekking;

import gg.normetro.templeTrekking.model.Reward;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The tests write settings under this same group name through ConfigManager, so both must change
 * together.
 */
@ConfigGroup("templeTrekking")
public interface TempleTrekkingConfig extends Config {

    @ConfigItem(
            keyName = "reward",
            name = "Reward",
            description = "The reward to claim and count",
            position = 0
    )
    default Reward reward() {
        return Reward.PURE_ESSENCE;
    }

    @ConfigItem(
            keyName = "stamina",
            name = "Stamina potions",
            description = "How many Stamina potion(4) to bring; with none, a trek starts without one",
            position = 1
    )
    default int stamina() {
        // PluginTest sets this to 2 and BankTask then withdraws two potions; 0 is also used there.
        return 1;
    }

    @ConfigItem(
            keyName = "bankXPTomes",
            name = "Bank XP tomes",
            description = "Keep XP tomes for the bank instead of reading them",
            position = 2
    )
    default boolean bankXPTomes() {
        return false;
    }
}
