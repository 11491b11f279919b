/*
 * Drives a bridge-repair step for event values 8 and 11. Each call to handleEvent looks at nearby
 * objects, ground items, NPCs and the inventory and issues at most one interaction. A river object
 * takes priority: once the player is level with or past it, the task continues onward; otherwise
 * it interacts with the river object. Failing that, it reads the bridge's name to set the item
 * count a repair needs, then either uses the carried items on the bridge or fetches more. All text
 * it matches on comes from a static table filled once at class load by three decoding helpers.
 */
package gg.normetro.templeTrekking.task.event;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Handling bridge"
)
public class BridgeEvent extends EventHandlerTask {

    // Encoded string table, decoded once when the class is loaded
    private static final String[] STRINGS = new String[20];

    static {
        STRINGS[0] = xorDecrypt("", "");
        STRINGS[1] = digestKeyDecrypt("", "");
        STRINGS[2] = desDecrypt("", "");
        STRINGS[3] = xorDecrypt("", "");
        STRINGS[4] = digestKeyDecrypt("", "");
        STRINGS[5] = digestKeyDecrypt("", "");
        STRINGS[6] = desDecrypt("", "");
        STRINGS[7] = desDecrypt("", "");
        STRINGS[8] = xorDecrypt("", "");
        STRINGS[9] = xorDecrypt("", "");
        STRINGS[10] = desDecrypt("", "");
        STRINGS[11] = desDecrypt("", "");
        STRINGS[12] = xorDecrypt("", "");
        STRINGS[13] = xorDecrypt("", "");
        STRINGS[14] = desDecrypt("", "");
        STRINGS[15] = digestKeyDecrypt("", "");
        STRINGS[16] = desDecrypt("", "");
        STRINGS[17] = desDecrypt("", "");
        STRINGS[18] = xorDecrypt("", "");
        STRINGS[19] = digestKeyDecrypt("", "");
    }

    @Inject
    protected BridgeEvent(TempleTrekkingPlugin plugin) {
        // These two values match the ones tested against getEventValue in handleEvent.
        super(plugin, new int[]{8, 11});
    }

    @Override
    public boolean handleEvent() {
        var player = Players.getLocal();

        var continueTrekObject = getContinueTrekObject();

        var rivermouth = TileObjects.getNearest(obj -> obj.hasAction(STRINGS[18]) && obj.getName().equals(STRINGS[19]));
        if (rivermouth != null) {
            // A world X at or above the object's X means the player is on or beyond its column.
            // For example, a player at 2850 against an object at 2849 takes the continue path.
            if (player.getWorldX() >= rivermouth.getWorldX()) {
                continueTrekObject = TileObjects.getNearest(obj -> obj.hasAction(STRINGS[17]));
                if (continueTrekObject != null) {
                    continueTrekObject.interact(STRINGS[0]);
                    return true;
                }
                // False here means the player is past the river but no object with the continue
                // action was found.
                return false;
            }

            rivermouth.interact(STRINGS[1]);
            return true;
        }

        var bridge = TileObjects.getNearest(obj -> obj.getName().contains(STRINGS[16]));
        if (bridge != null) {
            // The name checks run in order and the first match wins. A name that fails the first
            // check but passes the second gives 2, and a name that matches none falls back to 3.
            int plugCount;
            if (bridge.getName().contains(STRINGS[2])) {
                plugCount = 3;
            } else if (bridge.getName().contains(STRINGS[3])) {
                plugCount = 2;
            } else if (bridge.getName().contains(STRINGS[4])) {
                plugCount = 1;
            } else {
                plugCount = 3;
            }

            if (this.plugin.getEventValue() == 8) {
                // The check counts one inventory name but uses the item found under another. The
                // branch returns true even when that second lookup finds nothing and no action is
                // issued.
                if (Inventory.getCount(STRINGS[5]) >= plugCount) {
                    var machinePump = Inventory.getFirst(STRINGS[6]);

                    if (machinePump != null)
                        machinePump.useOn(bridge);

                    return true;
                }

                // This branch is reached only when too few items are held. It gathers more from an
                // object that must match both a name and an action.
                var trekFlares = TileObjects.getNearest(obj -> obj.getName().equals(STRINGS[14]) && obj.hasAction(STRINGS[15]));
                if (trekFlares != null) {
                    trekFlares.interact(STRINGS[7]);
                    return true;
                }
            }

            // This is a separate check rather than an else. Since the event value is a single
            // number, at most one of the two branches runs.
            if (this.plugin.getEventValue() == 11) {
                if (Inventory.getCount(STRINGS[8]) >= plugCount) {
                    var woodPlank = Inventory.getFirst(STRINGS[9]);

                    if (woodPlank != null)
                        woodPlank.useOn(bridge);

                    return true;
                }

                var woodpile = TileItems.getNearest(STRINGS[10]);
                if (woodpile != null) {
                    woodpile.interact(STRINGS[11]);
                    return true;
                }

                // The task picks an NPC only when the player is idle, so a new click each call
                // does not restart an interaction already in progress.
                if (player.getInteracting() == null) {
                    // The NPC must match by name, not be playing one particular animation, and
                    // carry one of two ids.
                    var donah = NPCs.getNearest(npc -> npc.getName().equals(STRINGS[13]) && npc.getAnimation() != 5972 && (npc.getId() == 5655 || npc.getId() == 5651));
                    if (donah != null) {
                        donah.interact(STRINGS[12]);
                        return true;
                    }
                }
            }
        }

        // Reached when there is no bridge, or when the current event value's branch found nothing
        // to act on.
        return false;
    }

    // Base64-decodes the data, then XORs it with the repeating key
    private static String xorDecrypt(String data, String key) {
        // Decodes Base64 first, then XORs each char with the key char at position index mod key
        // length. With a 3-char key, data positions 0 to 4 use key chars 0, 1, 2, 0, 1.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // DES decryption with a key taken from the first 8 bytes of the key's digest
    private static String desDecrypt(String data, String key) {
        try {
            // Arrays.copyOf keeps the first 8 digest bytes, the key length DES takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the table entry becomes null, and later name comparisons then use
            // that null.
            e.printStackTrace();
            return null;
        }
    }

    // Decryption with the full digest of the key as secret key
    private static String digestKeyDecrypt(String data, String key) {
        try {
            // Unlike desDecrypt, this uses the whole digest as the key, so the key length equals
            // the digest length.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
