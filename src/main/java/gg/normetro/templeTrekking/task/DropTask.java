package gg.normetro.templeTrekking.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Drop task")
public class DropTask extends Task {

    // Encoded string constants, decoded when the class is loaded
    private static final String[] STRINGS = {
            decryptBlowfish("", "")
    };

    private final TempleTrekkingPlugin plugin;

    @Inject
    public DropTask(TempleTrekkingPlugin plugin) {
        this.plugin = plugin;
    }

    private static String decryptBlowfish(String encryptedMessage, String base) {
        try {
            SecretKeySpec self = new SecretKeySpec(MessageDigest.getInstance("").digest(base.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(2, self);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }

    }

    public boolean run() {
        if (!Inventory.isFull()) {
            return false;
        }
        return Inventory.dropAll(STRINGS[0]);
    }
}
