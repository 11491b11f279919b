package gg.normetro.templeTrekking.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.input.Mouse;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
	name = "Starting route"
)
public class StartRouteTask extends Task
{
	private final Random random = new Random();
	private int nextRunToggle;
	WorldArea paterArea = new WorldArea(new WorldPoint(3431, 3478, 0), new WorldPoint(3442, 3490, 0));
	private static String[] stringConstants;
	private final TempleTrekkingPlugin plugin;
	WorldArea burghArea = new WorldArea(new WorldPoint(3472, 3232, 0), new WorldPoint(3487, 3243, 0));

	@Inject
	public StartRouteTask(final TempleTrekkingPlugin plugin)
	{
		this.nextRunToggle = this.random.nextInt(10) + 20;
		this.plugin = plugin;
	}

	// Decrypts a Base64 encoded message with a key derived from the hash of the given key string.
	private static String decrypt(final String message, final String key)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init("  ".length(), secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(final Object o)
	{
		return o == null;
	}

	public boolean run()
	{
		if (Dialog.isOpen())
		{
			String dialogText;
			if (isPositive((dialogText = Dialog.getText()).length()) && (dialogText.contains(StartRouteTask.stringConstants["".length()]) || dialogText.contains(StartRouteTask.stringConstants[" ".length()]) || dialogText.contains(StartRouteTask.stringConstants["  ".length()])))
			{
				return "".length() != 0;
			}
		}
		if (this.plugin.isStartRoute())
		{
			final Widget widget;
			if (!isNull(widget = Widgets.get(329, 21)) && widget.isVisible())
			{
				Mouse.click(widget.getClickPoint().getAwtPoint(), " ".length() != 0);
				return " ".length() != 0;
			}
		}
		final Player localPlayer;
		if (isNull(localPlayer = Players.getLocal()))
		{
			return "".length() != 0;
		}
		if (!this.burghArea.contains(localPlayer) && !this.paterArea.contains(localPlayer))
		{
			if (!localPlayer.isMoving() && !localPlayer.isAnimating())
			{
				return "".length() != 0;
			}
			if (!Movement.isRunEnabled() && Movement.getRunEnergy() > this.nextRunToggle)
			{
				Movement.toggleRun();
				this.nextRunToggle = this.random.nextInt(10) + 20;
				return " ".length() != 0;
			}
			return "".length() != 0;
		}
		else
		{
			return "".length() != 0;
		}
	}

	static
	{
		StartRouteTask.stringConstants = new String[3];
		StartRouteTask.stringConstants["".length()] = decodeXor("", "");
		StartRouteTask.stringConstants[" ".length()] = decrypt("", "");
		StartRouteTask.stringConstants["  ".length()] = decodeXor("", "");
	}

	// Decodes a Base64 string and XORs each character with the repeating key.
	private static String decodeXor(String encoded, final String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = "".length();
		final char[] chars = encoded.toCharArray();
		int index = "".length();
		final int length = chars.length;
		while (index < length)
		{
			final char c = chars[index];
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++index;
			if (-" ".length() >= (0x2c ^ 0x28))
			{
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static boolean isPositive(final int n)
	{
		return n > 0;
	}
}
