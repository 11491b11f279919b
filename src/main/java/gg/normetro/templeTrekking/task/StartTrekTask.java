package gg.normetro.templeTrekking.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Start trek task")
public class StartTrekTask extends Task {
    private static String[] string_table;
    private final TempleTrekkingPlugin plugin;
    private final TempleTrekkingConfig config;
    WorldArea burghArea = new WorldArea(new WorldPoint(3472, 3232, 0), new WorldPoint(3487, 3243, 0));
    WorldArea paterArea = new WorldArea(new WorldPoint(3431, 3478, 0), new WorldPoint(3442, 3490, 0));
    WorldArea widerPaterArea = new WorldArea(new WorldPoint(3420, 3456, 0), new WorldPoint(3443, 3491, 0));
    Pattern stamPattern = Pattern.compile(string_table[0]);

    @Inject
    public StartTrekTask(TempleTrekkingPlugin plugin, TempleTrekkingConfig config) {
        this.config = config;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (plugin.isBanking()) {
            return false;
        }
        Player self = Players.getLocal();
        if (isNull(self)) {
            return false;
        }
        if (self.isMoving()) {
            return false;
        }
        if (self.isAnimating()) {
            return false;
        }
        if (isEqual(plugin.getProgressValue(), 2)) {
            return false;
        }
        if (Dialog.isOpen()) {
            return false;
        }
        if (burghArea.contains(self)) {
            if (!Inventory.contains(string_table[1])) {
                plugin.setBanking(true);
                return false;
            }
            int freeSlots = Inventory.getFreeSlots();
            // at least six free slots after reserving one per matching item, at most three
            if (freeSlots - Math.min(3, Inventory.getAll(string_table[2], string_table[3]).size()) < 6) {
                plugin.setBanking(true);
                return false;
            }
            if (isNonZero(config.stamina()) && !Inventory.contains((Item item) -> {
                if (item.getName().contains(string_table[15])) {
                    return item.hasAction(string_table[16]);
                }
                return false;
            })) {
                plugin.setBanking(true);
                return false;
            }
            NPC burghNpc = NPCs.getNearest((npc) -> {
                if (npc.getName().contains(string_table[11])) {
                    return npc.hasAction(string_table[12]) && (npc.getName().contains(string_table[13]) || npc.getName().contains(string_table[14]));
                }
                return false;
            });
            if (isNotNull(burghNpc) && self.distanceTo(burghNpc) < 10) {
                burghNpc.interact(string_table[4]);
                sleep(5);
                return true;
            }
            Movement.walkTo(burghArea);
            return true;
        }
        if (widerPaterArea.contains(self)) {
            if (Inventory.dropAll(string_table[5])) {
                return true;
            }
            if (!paterArea.contains(self)) {
                Movement.walkTo(paterArea);
                return true;
            }
            NPC paterNpc = NPCs.getNearest((npc) -> {
                if (npc.getName().contains(string_table[7])) {
                    return npc.hasAction(string_table[8]) && (npc.getName().contains(string_table[9]) || npc.getName().contains(string_table[10]));
                }
                return false;
            });
            if (isNotNull(paterNpc)) {
                paterNpc.interact(string_table[6]);
                sleep(5);
                return true;
            }
            return false;
        }
        return false;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNonZero(int val) {
        return val != 0;
    }

    private static boolean isEqual(int val1, int val2) {
        return val1 == val2;
    }

    private static void initStrings() {
        string_table = new String[17];
        string_table[0] = xorDecode("", "");
        string_table[1] = decryptDes("", "");
        string_table[2] = decryptDesEmptyKey("", "");
        string_table[3] = xorDecode("", "");
        string_table[4] = decryptDesEmptyKey("", "");
        string_table[5] = xorDecode("", "");
        string_table[6] = decryptDes("", "");
        string_table[7] = decryptDes("", "");
        string_table[8] = decryptDesEmptyKey("", "");
        string_table[9] = decryptDes("", "");
        string_table[10] = decryptDesEmptyKey("", "");
        string_table[11] = xorDecode("", "");
        string_table[12] = xorDecode("", "");
        string_table[13] = decryptDesEmptyKey("", "");
        string_table[14] = decryptDes("", "");
        string_table[15] = decryptDesEmptyKey("", "");
        string_table[16] = decryptDes("", "");
    }

    static {
        initStrings();
    }

    private static String decryptDesEmptyKey(String encryptedData, String keySeed) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(keySeed.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] encrypted = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedData, String keySeed) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(keySeed.getBytes(StandardCharsets.UTF_8));
            byte[] truncatedKey = Arrays.copyOf(keyBytes, 8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(truncatedKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] encrypted = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encodedInput, String keySeed) {
        String decodedStr = new String(Base64.getDecoder().decode(encodedInput.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = keySeed.toCharArray();
        int keyIndex = 0;
        for (char c : decodedStr.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
