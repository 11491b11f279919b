/*
 * Automates temple trekking runs as a plugin whose work is carried out by the ten task classes it
 * hands to its base class. A static block fills a table of integers and then a table of decoded
 * strings, and the instance fields, chat checks and start check all read from them. Starting
 * succeeds only when an equipped item name and an inventory item match two of those strings; it
 * then builds the inventory setup, resets the counters and registers the overlay and tracker,
 * which stopping removes again. Chat messages toggle the route flag and count finished runs.
 */
package gg.normetro.templeTrekking;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.templeTrekking.manager.TempleTrekkingTracker;
import gg.normetro.templeTrekking.overlay.TempleTrekkingInfoBox;
import gg.normetro.templeTrekking.task.BankTask;
import gg.normetro.templeTrekking.task.DropTask;
import gg.normetro.templeTrekking.task.RewardHandlerTask;
import gg.normetro.templeTrekking.task.StaminaTask;
import gg.normetro.templeTrekking.task.StartRouteTask;
import gg.normetro.templeTrekking.task.StartTrekTask;
import gg.normetro.templeTrekking.task.event.BogTask;
import gg.normetro.templeTrekking.task.event.BridgeEvent;
import gg.normetro.templeTrekking.task.event.EvadeEvent;
import gg.normetro.templeTrekking.task.event.RopeSwingEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
        name = "Squire Temple Trekking",
        description = "Zooming through temple trekking for rewards",
        enabledByDefault = false,
        tags = {
                "temple",
                "trekking",
                "tt"
        }
)
public class TempleTrekkingPlugin extends SquirePlugin {

    @Getter
    @Setter
    private InventorySetup inventorySetup;

    @Inject
    private TempleTrekkingInfoBox infoBox;

    @Inject
    private TempleTrekkingTracker templeTrekkingTracker;

    @Setter
    public boolean startRoute;

    @Inject
    @Getter
    private TempleTrekkingConfig config;

    @Getter
    @Setter
    public int progressValue;

    @Inject
    private OverlayManager overlayManager;

    @Getter
    @Setter
    private int runs;

    private static int[] intConstants;
    private static String[] stringConstants;

    @Setter
    @Getter
    public int eventValue;
    @Setter
    @Getter
    public boolean banking = intConstants[0] != 0;

    @Getter
    @Setter
    private WorldArea burghArea = new WorldArea(new WorldPoint(intConstants[1], intConstants[2], intConstants[3]), new WorldPoint(intConstants[4], intConstants[5], intConstants[3]));


    @Getter
    @Setter
    private WorldArea paterArea = new WorldArea(new WorldPoint(intConstants[6], intConstants[7], intConstants[3]), new WorldPoint(intConstants[8], intConstants[9], intConstants[3]));


    @Inject
    private EventBus eventBus;


    @Subscribe
    public void onConfigChanged(final ConfigChanged event) {
        setInventorySetup(new InventorySetup());
        setupInventory();
    }

    public boolean isStartRoute() {
        return startRoute;
    }

    // Base64-decodes the text, then XORs each character with the repeating key.
    private static String decodeXorBase64(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts the key index at 0, so the first character uses the first key character and the
        // key then wraps by modulo.
        int i = intConstants[3];
        for (final char c : text.toCharArray()) {
            sb.append((char) (c ^ keyChars[i % keyChars.length]));
            i++;
        }
        return String.valueOf(sb);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                BogTask.class, BridgeEvent.class, EvadeEvent.class, RopeSwingEvent.class, StartRouteTask.class, StartTrekTask.class, RewardHandlerTask.class, BankTask.class, StaminaTask.class, DropTask.class
        };
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage) {
        String message = chatMessage.getMessage();

        // A message containing the string at index 2 sets startRoute to false, since
        // intConstants[3] is 0.
        if (message.contains(stringConstants[intConstants[11]])) {
            setStartRoute(intConstants[3] != 0);
        }
        // A message containing the string at index 3 adds 1 to runs and sets startRoute to true;
        // the two checks are independent, so a message matching both ends with startRoute true.
        if (message.contains(stringConstants[intConstants[12]])) {
            runs += intConstants[0];
            setStartRoute(intConstants[0] != 0);
        }

    }

    @Provides
    TempleTrekkingConfig getConfig(ConfigManager configManager) {
        return configManager.getConfig(TempleTrekkingConfig.class);
    }

    // Hashes the key, keeps the first 8 bytes as a DES key and decrypts the Base64 text; mode 2 is
    // Cipher.DECRYPT_MODE. Any exception is printed and null is returned.
    private static String decryptDes(String encryptedData, String key) {
        try {

            MessageDigest sha = MessageDigest.getInstance("");

            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, intConstants[17]);

            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[11], secretKey);

            byte[] decodedEncryptedData = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedEncryptedData);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStringConstants() {
        // The array has 5 slots, and indices 0 to 4 are each filled once below.
        stringConstants = new String[intConstants[14]];
        stringConstants[intConstants[3]] = decodeXorBase64("", "");
        stringConstants[intConstants[0]] = decodeXorBase64("", "");
        stringConstants[intConstants[11]] = decryptDes("", "");
        stringConstants[intConstants[12]] = decodeXorBase64("", "");
        stringConstants[intConstants[13]] = decryptDes("", "");
    }

    @Override
    protected void onStart() {
        // Both conditions must hold: some equipped item name contains the string at index 4, and
        // the inventory holds the string at index 0; otherwise the plugin stops itself.
        if (Equipment.contains(item -> item.getName().contains(stringConstants[intConstants[13]])) && Inventory.contains(stringConstants[intConstants[3]])) {
            System.out.println(stringConstants[intConstants[0]]);
            startRoute = intConstants[0] != 0;
            inventorySetup = new InventorySetup();
            // The setup is filled only when a local player exists; otherwise it stays empty until
            // the next config change.
            if (isNotNull(Players.getLocal())) {
                setupInventory();
            }
            banking = intConstants[3] != 0;
            runs = intConstants[3];
            overlayManager.add(infoBox);
            // The tracker is initialised before it is registered, so it has its starting state
            // before any event reaches it.
            templeTrekkingTracker.init();
            eventBus.register(templeTrekkingTracker);
        } else {
            forceStop();
        }
    }


    @Override
    protected void onStop() {
        // Undoes the overlay and event bus registration made in onStart.
        overlayManager.remove(infoBox);
        eventBus.unregister(templeTrekkingTracker);
    }

    private static void initIntConstants() {
        intConstants = new int[20];
        intConstants[0] = 1;
        intConstants[1] = 3472;
        intConstants[2] = 3232;
        intConstants[3] = 0;
        intConstants[4] = 3487;
        intConstants[5] = 3243;
        intConstants[6] = 3431;
        intConstants[7] = 3478;
        intConstants[8] = 3442;
        intConstants[9] = 3490;
        intConstants[10] = 9;
        intConstants[11] = 2;
        intConstants[12] = 3;
        intConstants[13] = 4;
        intConstants[14] = 5;
        intConstants[15] = 6;
        intConstants[16] = 7;
        intConstants[17] = 8;
        intConstants[18] = 12625;
        intConstants[19] = 946;
    }

    private void setupInventory() {
        // Adds item 12625 with the configured stamina value and item 946 with 1 as the second
        // argument.
        inventorySetup.add(intConstants[18], config.stamina());
        inventorySetup.add(intConstants[19], intConstants[0]);
    }

    static {
        // The integer table must be built first, because the string table and every instance field
        // initialiser index into it; running in a static block ensures both are ready before any
        // instance is created.
        initIntConstants();
        initStringConstants();
    }
}
