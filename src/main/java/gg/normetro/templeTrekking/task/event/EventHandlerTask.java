/*
 * Base task for trek events. On each call, run reads the event and progress varbits and stores
 * them on the plugin. It calls the subclass's handleEvent only when the player is not banking,
 * progress is not at a fixed stop value, and the current event id is one the subclass registered
 * through the constructor. Subclasses such as EvadeEvent supply the ids and the handling.
 * getContinueTrekObject gives them the nearest object carrying the action held in the decrypted
 * string table.
 */
package gg.normetro.templeTrekking.task.event;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public abstract class EventHandlerTask extends Task {
    protected final TempleTrekkingPlugin plugin;

    private static final int PROGRESS_VARBIT_ID;
    private static final int EVENT_VARBIT_ID;
    /**
     * These are the event ids this handler answers to, boxed once at construction so run can test
     * membership with contains.
     */
    private final List<Integer> events;

    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        // Both tables must be filled before the varbit ids are taken from intConstants, and
        // decrypt also reads intConstants for the key length and mode.
        initIntConstants();
        initStringConstants();
        PROGRESS_VARBIT_ID = intConstants[2];
        EVENT_VARBIT_ID = intConstants[1];
    }
    private static void initIntConstants() {
        intConstants = new int[6];
        // Evaluates to zero, since 33 is ANDed with 33 ^ -1, its complement. It serves as the
        // false return and as the string index.
        intConstants[0] = (0xb6 ^ 0x87 ^ (5 ^ 0x15)) & (52 + 0 - -88 + 5 ^ 145 + 13 - 134 + 152 ^ -" ".length());
        intConstants[1] = -(~0x4aa & 0x7cbb) & (~8 & 0x7fbd);
        intConstants[2] = -(~0x4030 & 0x65f1) & (~0x4000 & 0x7fff);
        intConstants[3] = "  ".length();
        intConstants[4] = " ".length();
        intConstants[5] = 0x7a ^ 0x64 ^ (0xa2 ^ 0xb4);
    }

    public boolean run() {
        // While banking no varbits are read, so the plugin keeps its last stored values.
        if (plugin.isBanking()) {
            return intConstants[0] != 0;
        }
        // Both values are stored before any check, so plugin state is refreshed even when no
        // handler runs.
        plugin.setEventValue(Static.getClient().getVarbitValue(EVENT_VARBIT_ID));
        plugin.setProgressValue(Static.getClient().getVarbitValue(PROGRESS_VARBIT_ID));
        // A progress value equal to 2 blocks every handler, whatever the event id.
        if (isEqual(plugin.getProgressValue(), intConstants[3])) {
            return intConstants[0] != 0;
        }
        // When there are several subclasses, each runs only for its own ids. An empty id list
        // means handleEvent is never reached.
        if (!events.contains(plugin.getEventValue())) {
            return intConstants[0] != 0;
        }
        return handleEvent();
    }

    public TileObject getContinueTrekObject() {
        // Uses the single string entry, at index intConstants[0], which is zero.
        return TileObjects.getNearest(o -> o.hasAction(stringConstants[intConstants[0]]));
    }

    // Decrypts a Base64 DES ciphertext keyed by the first bytes of the key's MD5 digest.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            // A failed decrypt leaves the entry null; class initialisation still completes.
            return null;
        }
    }

    public abstract boolean handleEvent();

    protected EventHandlerTask(TempleTrekkingPlugin plugin, int... events) {
        this.plugin = plugin;
        // The varargs ids are copied into a List so that membership uses Integer equality.
        this.events = IntStream.of(events)
                .boxed()
                .collect(Collectors.toList());
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static void initStringConstants() {
        // A single slot, read only by getContinueTrekObject.
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[0]] = decrypt("68t04yNwxTvtUdAJ2C/l2g==", "zGyIR");
    }
}
