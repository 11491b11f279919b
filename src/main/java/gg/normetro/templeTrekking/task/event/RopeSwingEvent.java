package gg.normetro.templeTrekking.task.event;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Handling rope swing"
)
public class RopeSwingEvent extends EventHandlerTask {
    private final List<TileObject> path = new ArrayDeque<>();
private static String[] stringConstants4;
private static int[] intConstants4;
static {
   initIntConstants();
   initStringConstants();
}


@Override
public boolean handleEvent() {
    Player local = Players.getLocal();
    TileObject ropeSwingObject = getContinueTrekObject();

    if (isNull(ropeSwingObject)) {
        return intConstants4[1] != 0;
    }

    if (isAtMost(local.distanceTo(ropeSwingObject), intConstants4[3])) {
        path.clear();
        ropeSwingObject.interact(stringConstants4[intConstants4[1]]);
        return intConstants4[0] != 0;
    }

    ropeSwingObject = TileObjects.getNearest(tileObject -> tileObject.hasAction(stringConstants4[intConstants4[13]]));
    if (isNotNull(ropeSwingObject) && isAtMost(ropeSwingObject.distanceTo(local), intConstants4[4])) {
        ropeSwingObject.interact(stringConstants4[intConstants4[0]]);
        return intConstants4[0] != 0;
    }

    ropeSwingObject = TileObjects.getNearest(tileObject -> tileObject.getName().equals(stringConstants4[intConstants4[11]]) &&
                                                                   tileObject.hasAction(stringConstants4[intConstants4[12]]));
    if (isNotNull(ropeSwingObject)) {
        ropeSwingObject.interact(stringConstants4[intConstants4[5]]);
        return intConstants4[0] != 0;
    }

    if (Inventory.contains(stringConstants4[intConstants4[6]])) {
        var bigRope = Inventory.getFirst(stringConstants4[intConstants4[7]]);
        var broughtSwingObject = TileObjects.getNearest(stringConstants4[intConstants4[3]]);
        if (isNotNull(bigRope) && isNotNull(broughtSwingObject)) {
            bigRope.useOn(broughtSwingObject);
            return intConstants4[0] != 0;
        }

        return intConstants4[1] != 0;
    }

    if (isAtLeast(Inventory.getCount(stringConstants4[intConstants4[8]]), intConstants4[5])) {
        var twoRopes = Inventory.getAll(stringConstants4[intConstants4[9]]);
        Item rope1 = twoRopes.get(intConstants4[1]), rope2 = twoRopes.get(intConstants4[0]);
        if (isNotNull(rope1) && isNotNull(rope2)) {
            rope1.useOn(rope2);
            return intConstants4[0] != 0;
        }

        return intConstants4[1] != 0;
    }

    ropeSwingObject = TileObjects.getNearest(tileObject -> tileObject.getName().equals(stringConstants4[intConstants4[2]]) &&
                                                                   tileObject.hasAction(stringConstants4[intConstants4[10]]));
    if (isNotNull(ropeSwingObject)) {
        ropeSwingObject.interact(stringConstants4[intConstants4[4]]);
        return intConstants4[0] != 0;
    }

    return intConstants4[1] != 0;
}



@Inject
protected RopeSwingEvent(TempleTrekkingPlugin plugin) {
    super(plugin, intConstants4[2]);
}


private static void initIntConstants() {
intConstants4 = new int[15];
RopeSwingEvent.intConstants4[0] = " ".length();
RopeSwingEvent.intConstants4[1] = (28 + 112 - 85 + 82 ^ 1 + 130 - -39 + 14) & (34 + 119 - 55 + 83 ^ 111 + 66 - 93 + 48 ^ -" ".length());
RopeSwingEvent.intConstants4[2] = 0xDB ^ 0xBD ^ (0x60 ^ 0xF);
RopeSwingEvent.intConstants4[3] = 0x93 ^ 0x80 ^ (0xF ^ 0x19);
RopeSwingEvent.intConstants4[4] = 0x6E ^ 0x66;
RopeSwingEvent.intConstants4[5] = "  ".length();
RopeSwingEvent.intConstants4[6] = "   ".length();
RopeSwingEvent.intConstants4[7] = 0xC3 ^ 0xC7;
RopeSwingEvent.intConstants4[8] = 0xA9 ^ 0xAF;
RopeSwingEvent.intConstants4[9] = 0x90 ^ 0x97;
RopeSwingEvent.intConstants4[10] = 0x5F ^ 0x55;
RopeSwingEvent.intConstants4[11] = 0x19 ^ 0x12;
RopeSwingEvent.intConstants4[12] = 0x6D ^ 0x61;
RopeSwingEvent.intConstants4[13] = 0x2C ^ 0x21;
RopeSwingEvent.intConstants4[14] = 0xE ^ 0x4E ^ (0x24 ^ 0x6A);

}

private static void initStringConstants() {
stringConstants4 = new String[intConstants4[14]];
RopeSwingEvent.stringConstants4[intConstants4[1]] = desDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[0]] = desDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[5]] = desDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[6]] = desDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[7]] = cipherDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[3]] = cipherDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[8]] = xorDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[9]] = desDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[4]] = desDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[2]] = cipherDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[10]] = cipherDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[11]] = xorDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[12]] = cipherDecrypt("", "");
RopeSwingEvent.stringConstants4[intConstants4[13]] = xorDecrypt("", "");
}

private static boolean isNotNull(Object o) {
   return o != null;
}

private static boolean isNull(Object o) {
   return o == null;
}

private static boolean isAtLeast(int a, int b) {
   return a >= b;
}

private static boolean isAtMost(int a, int b) {
   return a <= b;
}

private static String desDecrypt(String cipherText, String key) {
   try {
      var keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants4[4]), "DES");
      var cipher = Cipher.getInstance("DES");
      cipher.init(intConstants4[5], keySpec);

      return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
   } catch (Exception e) {
      e.printStackTrace();
   }

   return null;
}

private static String cipherDecrypt(String cipherText, String key) {
   try {
      var keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      var cipher = Cipher.getInstance("");
      cipher.init(intConstants4[5], keySpec);

      return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
   } catch (Exception e) {
      e.printStackTrace();
   }

   return null;
}

private static String xorDecrypt(String cipherText, String key) {
   cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

   var sb = new StringBuilder();
   var keyChars = key.toCharArray();
   int j = intConstants4[1];
   for (char c : cipherText.toCharArray()) {
      c ^= keyChars[j % keyChars.length];
      sb.append(c);
      ++j;
   }

   return String.valueOf(sb);
}

}
