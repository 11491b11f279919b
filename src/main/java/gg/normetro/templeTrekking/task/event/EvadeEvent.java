/*
 * Handles one group of trek event ids by finding the nearest tile object that offers a given
 * action and interacting with it. The constructor passes buildEventIds to the base task. The base
 * task's run decides when handleEvent is called. The static block fills the shared intConstants
 * table before the stringConstants table, because decrypt and the array builders both index into
 * intConstants.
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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(name = "Handling evade")
public class EvadeEvent extends EventHandlerTask {
    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        initIntConstants();
        initStringConstants();
    }
    private static void initIntConstants() {
        intConstants = new int[11];
        intConstants[0] = 0x31 ^ 0x39;
        intConstants[1] = (0x7a ^ 0x64) & ~(0x57 ^ 0x49);
        // String lengths give 1, 2 and 3 here; the other entries come from XOR and mask arithmetic
        // on literals.
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 103 + 117 - 165 + 85 ^ 107 + 22 - 113 + 120;
        intConstants[6] = 0x2e ^ 0x52 ^ (0xf0 ^ 0x89);
        intConstants[7] = 0x20 ^ 0x26;
        intConstants[8] = 1 ^ 9 ^ "  ".length();
        intConstants[9] = 0x22 ^ 0x25;
        intConstants[10] = 0x6a ^ 0x10 ^ (0x66 ^ 0x10);
    }

    // Decrypts a Base64 DES ciphertext keyed by the first bytes of the key's MD5 digest.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[0]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // The cipher mode comes from the table entry that also sizes the string table below.
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // On any failure the entry becomes null, so class initialisation still completes.
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        // There are two slots. The one at intConstants[2] holds the action searched for, and the
        // one at intConstants[1] holds the action used on the object found.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decrypt("Pf80tmXLJyONlqFyw2T/Tw==", "gAuzB");
        stringConstants[intConstants[2]] = decrypt("uWlVAUXH+E3Qw8AhvpoTvg==", "vpTCi");
    }

    private static int[] buildEventIds() {
        // The array length is intConstants[0], the same entry that sets the key length in decrypt.
        // Each slot takes an event id from the table, and EventHandlerTask.run compares these ids
        // with the event varbit value.
        int[] events = new int[intConstants[0]];
        events[intConstants[1]] = intConstants[2];
        events[intConstants[2]] = intConstants[3];
        events[intConstants[3]] = intConstants[4];
        events[intConstants[4]] = intConstants[5];
        events[intConstants[5]] = intConstants[6];
        events[intConstants[6]] = intConstants[7];
        events[intConstants[7]] = intConstants[8];
        events[intConstants[9]] = intConstants[10];
        return events;
    }

    @Inject
    protected EvadeEvent(TempleTrekkingPlugin plugin) {
        super(plugin, buildEventIds());
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    @Override
    public boolean handleEvent() {
        // The search uses one action string and the interaction uses the other, so an object is
        // found by one action and activated with a different one.
        TileObject evadeObject = TileObjects.getNearest(object -> object.hasAction(stringConstants[intConstants[2]]));

        // Returns false when nothing matches, because intConstants[1] is a value ANDed with its
        // own complement and so is zero. After interacting it returns true, since intConstants[2]
        // is 1.
        if (isNull(evadeObject)) {
            return intConstants[1] != 0;
        }

        evadeObject.interact(stringConstants[intConstants[1]]);
        return intConstants[2] != 0;
    }
}
