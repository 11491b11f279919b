/*
 * Draws a bottom-left stats panel showing a title, the elapsed runtime, completed runs with an
 * hourly rate, and the configured reward's count with its hourly rate. Each render call rebuilds
 * the panel's rows from the plugin's start time and run count and the tracker's reward count, then
 * hands drawing to the OverlayPanel base. All labels and format strings come from a static string
 * table filled once at class load by three decoding helpers. Sizes and multipliers come from a
 * static int table, which must be filled first because the decoders index into it.
 */
package gg.normetro.templeTrekking.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;
import gg.normetro.templeTrekking.manager.TempleTrekkingTracker;
import gg.normetro.templeTrekking.model.Reward;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class TempleTrekkingInfoBox extends OverlayPanel {

    /**
     * Labels and format strings, indexed 0 to 7; a decryption that throws leaves a null entry.
     */
    private static String[] stringConstants;

    /**
     * Numeric table read by the border, panel size, tome scaling, the xorDecode loop start and the
     * DES key length.
     */
    private static int[] intConstants;

    static {
        // The int table is filled before the string table because xorDecode and decryptDes read
        // intConstants[1] and intConstants[13].
        initIntConstants();
        initStringConstants();
    }

    /**
     * Works only because static blocks and field initialisers run in textual order, so the string
     * table above is already filled.
     */
    private static final String SEPARATOR_TITLE = stringConstants[7];

    private final TaskManager taskManager;
    private final TempleTrekkingPlugin plugin;
    private final TempleTrekkingConfig config;
    private final TempleTrekkingTracker tracker;

    /**
     * Guice supplies the dependencies; the task manager is fetched from the plugin once, at
     * construction.
     */
    @Inject
    private TempleTrekkingInfoBox(TempleTrekkingPlugin plugin, TempleTrekkingConfig config,
                                  TempleTrekkingTracker tracker) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        this.tracker = tracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    @Override
    public Dimension render(Graphics2D graphics) {

        // Pads the panel by 10 pixels on every side.
        panelComponent.setBorder(new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));

        /* Add title for overlay */
        String overlayName = stringConstants[0];

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(overlayName)
                .build());

        /* Add overlay size */
        int preferredDimension = intConstants[2];

        // Width is 193 + 20 = 213 pixels; the height passed is 0.
        panelComponent.setPreferredSize(new Dimension(
                preferredDimension + intConstants[3], intConstants[1]));

        /* Add runtime */
        Duration runTime = Duration.between(plugin.getStarted(), Instant.now());
        // Runtime is recomputed from the plugin's start instant on every frame, so the row keeps
        // counting up.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[1])
                .right(Time.format(runTime))
                .build());

        /* Add run information */
        int runsPerHour = (int) getPerHour(plugin.getRuns());
        // Shows the run total beside its hourly rate, both filled into format string 3.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[2])
                .right(String.format(stringConstants[3], plugin.getRuns(), runsPerHour))
                .build());

        String rewardName;
        int quantity;
        // Reference identity picks the tome branch only when the configured reward is the XP_TOME
        // object itself.
        if (isSameReference(config.reward(), Reward.XP_TOME)) {
            // Scales the reward count with integer arithmetic, multiplying before dividing to keep
            // precision: 8 rewards give 8 * 1375 / 1000 = 11, and the remainder is dropped.
            quantity = tracker.getRewardCount() * intConstants[10] / intConstants[7];
            // The cast applies to the long product before the division, so 20 rewards per hour
            // become 27500 / 1000 = 27.
            int quantityPerHour = (int) (getPerHour(tracker.getRewardCount()) * intConstants[10]) / intConstants[7];
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(stringConstants[4])
                    .right(String.format(stringConstants[5], quantity, quantityPerHour))
                    .build());
        } else {
            // Any other reward is shown unscaled under its own name.
            quantity = tracker.getRewardCount();
            rewardName = config.reward().getName();
            int quantityPerHour = (int) (getPerHour(tracker.getRewardCount()));
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(rewardName)
                    .right(String.format(stringConstants[6], quantity, quantityPerHour))
                    .build());
        }

        // The base class draws the rows added above.
        return super.render(graphics);
    }

    /**
     * Returns count * 3,600,000 ms divided by elapsed ms, truncated: 5 runs after 30 minutes
     * (1,800,000 ms) give 10. A zero runtime returns 0 rather than dividing.
     */
    public long getPerHour(int count) {
        Duration runTime = Duration.between(plugin.getStarted(), Instant.now());
        return (!runTime.isZero()
                ? (int) ((double) count * Duration.ofHours(1).toMillis() / runTime.toMillis())
                : 0);
    }

    /**
     * Index 0 is the border, 2 and 3 the width parts, 1 the height and the loop start, 10 and 7
     * the tome multiplier and divisor, and 13 the DES key length.
     */
    private static void initIntConstants() {
        intConstants = new int[]{
                10,
                0,
                193,
                20,
                1,
                2,
                3,
                1000,
                4,
                5,
                1375,
                6,
                7,
                8
        };
    }

    private static void initStringConstants() {
        stringConstants = new String[8];

        stringConstants[0] = decryptDes("", "");

        stringConstants[1] = xorDecode("", "");

        stringConstants[2] = xorDecode("", "");

        stringConstants[3] = decryptDes("", "");

        stringConstants[4] = decryptCipher("", "");

        stringConstants[5] = xorDecode("", "");

        stringConstants[6] = decryptCipher("", "");

        stringConstants[7] = xorDecode("", "");
    }

    private static boolean isSameReference(Object a, Object b) {

        return a == b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8, then XORs each character with the key
     * character at the same position modulo the key length, so with a 3-character key position 4
     * uses key character 1.
     */
    private static String xorDecode(String encoded, String decodingKey) {
        // Decode the string using Base64
        byte[] decodedBytes = Base64.getDecoder().decode(
                encoded.getBytes(StandardCharsets.UTF_8));

        // Decode the XOR-encoded string using the decoding key
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] decodingKeyChars = decodingKey.toCharArray();
        for (int i = intConstants[1], j = 0,
             k = (decodedString.toCharArray()).length;
             isLessThan(i, k); i++, j++) {
            decoded.append(
                    (char) (
                            (
                                    decodedString.toCharArray()[i]
                            ) ^ decodingKeyChars[j % decodingKeyChars.length]));
        }
        return String.valueOf(decoded);
    }

    /**
     * Hashes the key string, keeps the first 8 bytes of the digest as a DES key, then
     * Base64-decodes and decrypts the input as UTF-8; any exception prints its stack trace and
     * yields null.
     */
    private static String decryptDes(String encodedString, String decodingKey) {
        try {
            byte[] key = MessageDigest.getInstance("")
                    .digest(decodingKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(key, intConstants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(
                    cipher.doFinal(
                            Base64.getDecoder().decode(
                                    encodedString.getBytes(
                                            StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the decryptDes steps, but uses the whole digest as the key with the algorithm names
     * as given.
     */
    private static String decryptCipher(String encodedString, String decodingKey) {
        try {
            byte[] key = MessageDigest.getInstance("")
                    .digest(decodingKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(
                    cipher.doFinal(
                            Base64.getDecoder().decode(
                                    encodedString.getBytes(
                                            StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
