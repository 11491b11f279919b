package gg.normetro.templeTrekking.task;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;
import gg.normetro.templeTrekking.manager.TempleTrekkingTracker;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.RequiredArgsConstructor;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDescriptor(name = "Banking", priority = 15, blocking = true)
@RequiredArgsConstructor(onConstructor = @__(@Inject))
public class BankTask extends Task {

    // Encoded string constants, decoded when the class is loaded
    private static final String[] STRINGS = {
            decodeXor("", ""),
            decryptDes("", ""),
            decodeXor("", ""),
            decodeXor("", "")
    };

    private final TempleTrekkingPlugin plugin;
    private final TempleTrekkingTracker tracker;
    private Player player;

    public boolean run() {
        player = Players.getLocal();

        if (isNull(player)) {
            return false;
        }

        if (!plugin.isBanking()) {
            return false;
        }

        if (plugin.getInventorySetup().matchesInventory()) {
            if (Bank.isOpen()) {
                Bank.close();
                sleep(1);
                return true;
            } else if (!Bank.isOpen()) {
                if (!plugin.getBurghArea().contains(player)) {
                    Movement.walkTo(plugin.getBurghArea());
                    return true;
                } else {
                    plugin.setBanking(false);
                    return false;
                }
            }
        }
        
        if (Bank.isOpen()) {
            plugin.getInventorySetup().withdraw();
            sleep(4);
            return true;
        }

        final BankLocation bankLocationByArea = BankLocation.getNearest();
        final WorldArea area = bankLocationByArea.getArea();

        if (isLessThan(area.distanceTo2D(player.getWorldArea()), 8)) {
            final TileObject bankBooth = TileObjects.getNearest(object -> object.getName().contains(STRINGS[2])
                    && object.hasAction(STRINGS[3]));

            if (isNull(bankBooth)) {
                System.out.print(STRINGS[0]);
                plugin.forceStop();
            }

            if (isNotNull(bankBooth) && !player.isMoving()) {
                bankBooth.interact(STRINGS[1]);
                return true;
            }

            return false;
        } else {
            Movement.walkTo(bankLocationByArea);
            return true;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    private static String decryptDes(String encryptedMessage, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
