/*
 * Uses an inventory item whose name contains a table string when run energy is low and no stamina
 * boost is active. run checks that the item exists, that energy is below the first threshold and
 * that no boost is on, and only then, if energy is also below a second threshold, interacts with
 * it. Every path that does not act returns the boolean read from intConstants[0]. Like
 * RewardHandlerTask, it reads names, thresholds and results from static tables that the static
 * initializer fills, intConstants before strings.
 */
package gg.normetro.templeTrekking.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Stamina handler")
public class StaminaTask extends Task {

    private final TempleTrekkingPlugin plugin;

    private final TempleTrekkingConfig config;

    @Inject
    StaminaTask(TempleTrekkingPlugin plugin, TempleTrekkingConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        // Matches by substring, so any item whose name contains the string qualifies, and getFirst
        // takes the first of them.
        Item item = Inventory.getFirst((i) -> i.getName()
                .contains(strings[intConstants[3]]));
        if (isNull(item)) {
            return intConstants[0] != 0;
        }
        // Energy at or above intConstants[1] means no action, and this is checked before the boost
        // state.
        if (isAtLeast(Movement.getRunEnergy(), intConstants[1])) {
            return intConstants[0] != 0;
        }
        if (Movement.isStaminaBoosted()) {
            return intConstants[0] != 0;
        }
        // The second threshold is intConstants[2]; energy below the first threshold but not below
        // this one, with no boost active, falls through to the final return without acting.
        if (isLess(Movement.getRunEnergy(), intConstants[2])) {
            item.interact(strings[intConstants[0]]);
            return intConstants[3] != 0;
        }
        return intConstants[0] != 0;
    }

    /**
     * Uses the key's digest as key bytes, Base64-decodes the input and decrypts in the mode given
     * by intConstants[4]; any exception is printed and null is returned.
     */
    private static String decryptString(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], secretKey);
            byte[] decodedEncrypted = Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedEncrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String encodedString, String key) {
        encodedString = new String(Base64.getDecoder()
                .decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();

        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        char[] encodedChars = encodedString.toCharArray();
        int length = encodedChars.length;

        for (int index = intConstants[0]; isLess(index, length); ++index) {
            char c = encodedChars[index];
            // Key chars repeat by modulo: with a 2-char key, text chars 1 and 3 share key char 1.
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            if ("   ".length() <= 0) {
                return null;
            }
        }

        return String.valueOf(decoded);
    }

    private static boolean isLess(int n1, int n2) {
        return n1 < n2;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isAtLeast(int n1, int n2) {
        return n1 >= n2;
    }

    private static String[] strings;

    private static int[] intConstants;

    static {
        // initStrings sizes and indexes its array from intConstants, so this call must come first.
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = (74 + 70 - 72 + 145 ^ 35 + 135 - 112 + 85) & (81 ^ 35 ^ (82 ^ 118) ^ -" ".length());
        intConstants[1] = 0x8d ^ 0x93;
        intConstants[2] = 115 ^ 37 ^ (224 ^ 138);
        intConstants[3] = " ".length();
        intConstants[4] = "  ".length();
    }

    private static void initStrings() {
        // The array length and both slot indices come from intConstants, and run reads the same
        // two slots.
        strings = new String[intConstants[4]];
        strings[intConstants[0]] = xorDecode("", "");
        strings[intConstants[3]] = decryptString("", "");
    }

}
