/*
 * Handles rewards as a blocking task with priority 10, and the framework calls run once per step.
 * Each call performs at most one interaction. When the config flag bankXPTomes is off and any
 * tomeNames item is held, it uses that item. Otherwise, if a required item is present, it clicks a
 * fixed widget, then the configured reward widget, and falls back to the item itself. Every name,
 * action string, widget id and return value is read from two static tables, intConstants and
 * strings. The static initializer fills them once, and intConstants must come first because
 * strings is sized and indexed by it.
 */
package gg.normetro.templeTrekking.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "RewardHandlerTask", priority = 10, blocking = true)
public class RewardHandlerTask extends Task {

	/**
	 * Item names passed to Inventory.contains and getFirst in run; the constructor builds it from
	 * strings, so both its length and its entries depend on intConstants.
	 */
	private final String[] tomeNames;

	private final TempleTrekkingPlugin plugin;

	private final TempleTrekkingConfig config;

	@Override
	public boolean run() {
		// This branch is skipped whenever the config flag is on; when it fires, only the first
		// matching item is used and run returns immediately, so the later reward steps wait for a
		// later call.
		if (!config.bankXPTomes() && Inventory.contains(tomeNames)) {
			Item tome = Inventory.getFirst(tomeNames);
			if (isNotNull(tome)) {
				tome.interact(strings[intConstants[0]]);
				return intConstants[2] != 0;
			}
		}
		// Without this item none of the reward steps apply, so run exits early with the result
		// read from intConstants[1].
		if (!Inventory.contains(new String[]{strings[intConstants[8]]})) {
			return intConstants[1] != 0;
		}

		Item rewardItem = Inventory.getFirst(new String[]{strings[intConstants[9]]});
		if (isNotNull(rewardItem)) {
			// The checks go in a fixed order: a visible fixed widget first, then the child picked
			// by the configured reward, and only if neither exists is the item itself used.
			Widget widget = Widgets.get(intConstants[10], intConstants[11]);
			if (isNotNull(widget) && widget.isVisible()) {
				System.out.println(strings[intConstants[12]]);
				widget.interact(strings[intConstants[11]]);
				return intConstants[2] != 0;
			}
			// The third widget coordinate comes from the configured reward, so changing that
			// setting changes which child is clicked without touching the tables.
			int rewardInterfaceId = config.reward().getInterfaceId();
			Widget rewardWidget = Widgets.get(intConstants[10], intConstants[7], rewardInterfaceId);
			if (isNotNull(rewardWidget)) {
				System.out.println(strings[intConstants[13]]);
				rewardWidget.interact(strings[intConstants[14]]);

				return intConstants[2] != 0;
			}
			System.out.println(strings[intConstants[15]]);
			rewardItem.interact(strings[intConstants[16]]);
			return intConstants[2] != 0;
		}
		// Reached when no inventory item matches the name at strings[intConstants[9]].
		return intConstants[1] != 0;
	}

	@Inject
	public RewardHandlerTask(TempleTrekkingPlugin plugin, TempleTrekkingConfig config) {
		// The array size and every slot index come from intConstants, which is already filled
		// because the static block runs before any constructor.
		String[] tomes = new String[intConstants[0]];
		tomes[intConstants[1]] = strings[intConstants[1]];
		tomes[intConstants[2]] = strings[intConstants[2]];
		tomes[intConstants[3]] = strings[intConstants[3]];
		tomes[intConstants[4]] = strings[intConstants[4]];
		tomes[intConstants[5]] = strings[intConstants[5]];
		tomes[intConstants[6]] = strings[intConstants[6]];
		tomes[intConstants[7]] = strings[intConstants[7]];
		tomeNames = tomes;
		this.plugin = plugin;
		this.config = config;
	}

	/**
	 * Hashes the key with MessageDigest to form the key bytes, Base64-decodes the input, then
	 * decrypts with a Cipher in the mode given by intConstants[3]; any exception is printed and
	 * null is returned, so a strings slot can end up null.
	 */
	private static String decryptAes(String encrypted, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKey);
			byte[] decodedEncrypted = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decodedEncrypted), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same flow as decryptAes, except the digest is cut by Arrays.copyOf to intConstants[8] bytes
	 * to form a DES key spec.
	 */
	private static String decryptDes(String encrypted, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, intConstants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKey);
			byte[] decodedEncrypted = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decodedEncrypted), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the input, then XORs each char with the repeating key
	private static String xorDecode(String encodedString, String key) {
		encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();

		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[1];

		char[] encodedChars = encodedString.toCharArray();
		int length = encodedChars.length;

		for(int index = intConstants[1]; isLess(index, length); ++index) {
			char c = encodedChars[index];
			// The key position wraps by modulo, so a short key repeats: with a 3-char key, the
			// fourth text char is XORed with the first key char again.
			decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			if (-"   ".length() > 0) {
				return null;
			}
		}

		return String.valueOf(decoded);
	}

	private static String[] strings;

	private static int[] intConstants;

	static {
		initIntConstants();
		initStrings();
	}

	private static void initIntConstants() {
		// Every entry is an expression, not a literal, and other members read them only by index,
		// so changing one expression can shift array sizes, slot indices, widget ids and run
		// results all at once.
		intConstants = new int[18];
		intConstants[0] = 0x9f ^ 0x98;
		intConstants[1] = (9 ^ 0x3b ^ (0xa2 ^ 0xc5)) & (0x2c ^ 0x39 ^ (0xd8 ^ 0x98) ^ -" ".length());
		intConstants[2] = "  ".length() - ("  ".length() - " ".length());
		intConstants[3] = "  ".length();
		intConstants[4] = " ".length() + " ".length() + " ".length() - (("   ".length() | (0x99 & 0x84)) & (("   ".length() ^ (0xE5 & 0x9A)) ^ -1));
		intConstants[5] = 0x10 ^ 0x14;
		intConstants[6] = 0xc6 ^ 0xc3;
		intConstants[7] = 0x99 ^ 0x9f;
		intConstants[8] = 0x90 ^ 0x98;
		intConstants[9] = 0x87 ^ 0x8e;
		intConstants[10] = -(~0xa0a & 0x7eef) & (~0xa09 & 0x7fff);
		intConstants[11] = 0x8e ^ 0x85;
		intConstants[12] = 0x45 ^ 0x55 ^ (0xb3 ^ 0xa9);
		intConstants[13] = 0x2f ^ 0x23;
		intConstants[14] = 0x2b ^ 0xc ^ (0xed ^ 0xc7);
		intConstants[15] = 0x32 ^ 0x12 ^ (0x11 ^ 0x3f);
		intConstants[16] = 0x87 ^ 0x88;
		intConstants[17] = 0x78 ^ 0x68;
	}

	private static void initStrings() {
		// Each slot is chosen through intConstants, and any slot not assigned here stays null.
		strings = new String[intConstants[17]];
		strings[intConstants[1]] = decryptAes("", "");
		strings[intConstants[2]] = decryptDes("", "");
		strings[intConstants[3]] = decryptDes("", "");
		strings[intConstants[4]] = xorDecode("", "");
		strings[intConstants[5]] = xorDecode("", "");
		strings[intConstants[6]] = decryptAes("", "");
		strings[intConstants[7]] = decryptDes("", "");
		strings[intConstants[0]] = xorDecode("", "");
		strings[intConstants[8]] = xorDecode("", "");
		strings[intConstants[9]] = decryptDes("", "");
		strings[intConstants[12]] = decryptDes("", "");
		strings[intConstants[11]] = decryptDes("", "");
		strings[intConstants[13]] = xorDecode("", "");
		strings[intConstants[14]] = decryptDes("", "");
		strings[intConstants[15]] = decryptAes("", "");
		strings[intConstants[16]] = decryptAes("", "");
	}

	/**
	 * Plain comparison wrappers used by the decode loop and by the null checks in run.
	 */
	private static boolean isLess(int n1, int n2) {
		return n1 < n2;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}
}
