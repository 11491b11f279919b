package gg.normetro.templeTrekking.task.event;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;
import gg.normetro.templeTrekking.api.BogSolver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(name = "Handling bog")
public class BogTask extends EventHandlerTask
{
	private List<TileObject> path = new ArrayDeque<>();

	@Inject
	protected BogTask(TempleTrekkingPlugin plugin)
	{
		super(plugin, buildEventIds());
	}

	private static String[] stringConstants2;

	private static int[] intConstants2;

	static
	{
		initIntConstants2();
		initStringConstants2();
	}

	private static void initStringConstants2()
	{
		stringConstants2 = new String[intConstants2[3]];
		stringConstants2[intConstants2[1]] = decodeXor("", "");
		stringConstants2[intConstants2[0]] = decryptDes("", "");
		stringConstants2[intConstants2[11]] = decryptDes("", "");
		stringConstants2[intConstants2[8]] = decodeXor("", "");
		stringConstants2[intConstants2[12]] = decryptDes("", "");
	}

	private static void initIntConstants2()
	{
		intConstants2 = new int[14];
		intConstants2[0] = " ".length();
		intConstants2[1] = (0xE3 ^ 0xBF ^ (0x71 ^ 0x9)) & (0x4E ^ 0x1A ^ (0x30 ^ 0x40) ^ -" ".length());
		intConstants2[2] = 0xB6 ^ 0xB1;
		intConstants2[3] = 0x69 ^ 0xA ^ (0xEC ^ 0x8A);
		intConstants2[4] = 0x37 ^ 0x6A ^ (0x29 ^ 0x46);
		intConstants2[5] = 8 ^ 2;
		intConstants2[6] = ~0x4990 & 0x7F9E;
		intConstants2[7] = 0x26 ^ 0x20;
		intConstants2[8] = "   ".length();
		intConstants2[9] = 0xA6 ^ 0x81 ^ (0xEF ^ 0xC1);
		intConstants2[10] = 0x6C ^ 0x65 ^ (0x4F ^ 0x6E);
		intConstants2[11] = "  ".length();
		intConstants2[12] = 0x41 ^ 0x76 ^ (0x18 ^ 0x2B);
		intConstants2[13] = 0x31 ^ 0x39;
	}

	@Override
	public boolean handleEvent()
	{
		Player localPlayer = Players.getLocal();
		TileObject continueTrek = this.getContinueTrekObject();
		if (isNull(continueTrek))
		{
			return intConstants2[1] != 0;
		}
		if (isLessOrEqual(localPlayer.distanceTo(continueTrek), intConstants2[3]))
		{
			this.path.clear();
			continueTrek.interact(stringConstants2[intConstants2[1]]);
			return intConstants2[0] != 0;
		}
		if (!this.path.isEmpty())
		{
			TileObject nextBogTile = this.getNextBog(this.path);
			if (isNonNull(nextBogTile))
			{
				nextBogTile.interact(stringConstants2[intConstants2[0]]);
				return intConstants2[0] != 0;
			}
		}
		if (this.path.isEmpty())
		{
			List<TileObject> all = TileObjects.getAll(o ->
			{
				if (o.getName().equals(stringConstants2[intConstants2[8]]))
				{
					String[] actions = new String[intConstants2[0]];
					actions[intConstants2[1]] = stringConstants2[intConstants2[12]];
					if (o.hasAction(actions))
					{
						return intConstants2[0] != 0;
					}
				}
				return intConstants2[1] != 0;
			});
			all.sort(new BogComparator());
			if (isGreaterOrEqual(all.size(), intConstants2[4]))
			{
				int[][] map = this.generateMap(all);
				int[][] solved = BogSolver.solveBog(map);
				this.path = this.generatePath(solved, all);
				// Walk the path from the side the player is standing on
				if (isGreater(continueTrek.getWorldY(), Players.getLocal().getWorldY()))
				{
					Collections.reverse(this.path);
				}
			}
		}
		return intConstants2[1] != 0;
	}

	public TileObject getNextBog(List<TileObject> path)
	{
		int i = intConstants2[1];
		while (isLess(i, path.size()))
		{
			TileObject tile = path.get(i);
			if (isNonNull(tile) && tile.getWorldLocation().equals(Players.getLocal().getWorldLocation()) && isLess(i + intConstants2[0], path.size()))
			{
				return path.get(i + intConstants2[0]);
			}
			++i;
		}
		return path.get(intConstants2[1]);
	}

	public int[][] generateMap(List<TileObject> bogs)
	{
		int[][] map = new int[intConstants2[5]][intConstants2[5]];
		int i = intConstants2[1];
		while (isLess(i, bogs.size()))
		{
			TileObject tile = bogs.get(i);
			if (isNonNull(tile) && isEqual(tile.getId(), intConstants2[6]))
			{
				map[i / intConstants2[5] + intConstants2[0]][i % intConstants2[5]] = intConstants2[0];
			}
			++i;
		}
		// Mark the first and last rows as walkable
		int j = intConstants2[1];
		while (isLess(j, map[intConstants2[1]].length))
		{
			map[intConstants2[1]][j] = intConstants2[0];
			map[intConstants2[7]][j] = intConstants2[0];
			++j;
		}
		int k = intConstants2[1];
		while (isLess(k, intConstants2[8]))
		{
			map[intConstants2[2] + k][intConstants2[9]] = intConstants2[0];
			++k;
		}
		return map;
	}

	public List<TileObject> generatePath(int[][] path, List<TileObject> bogs)
	{
		List<Integer> sequence = new ArrayList<>();
		int currentIndex = intConstants2[1];
		int i = intConstants2[1];
		while (isLess(i, path[intConstants2[1]].length))
		{
			if (!isEqual(path[intConstants2[1]][i], intConstants2[0]))
			{
                ++i;
                continue;
            }
			sequence.add(currentIndex = i);
			break;
		}
		while (isLess(currentIndex, intConstants2[10]))
		{
			int x = currentIndex / intConstants2[5];
			int y = currentIndex % intConstants2[5];
			if (isLess(x + intConstants2[0], intConstants2[3]) && isEqual(path[x + intConstants2[0]][y], intConstants2[0]) && !sequence.contains((x + intConstants2[0]) * intConstants2[5] + y))
			{
				sequence.add(currentIndex = (x + intConstants2[0]) * intConstants2[5] + y);
				continue;
			}
			if (isNonNegative(x - intConstants2[0]) && isEqual(path[x - intConstants2[0]][y], intConstants2[0]) && !sequence.contains((x - intConstants2[0]) * intConstants2[5] + y))
			{
				sequence.add(currentIndex = (x - intConstants2[0]) * intConstants2[5] + y);
				continue;
			}
			if (isNonNegative(y - intConstants2[0]) && isEqual(path[x][y - intConstants2[0]], intConstants2[0]) && !sequence.contains(x * intConstants2[5] + y - intConstants2[0]))
			{
				sequence.add(currentIndex = x * intConstants2[5] + y - intConstants2[0]);
				continue;
			}
			if (!isLess(y + intConstants2[0], intConstants2[5]) || !isEqual(path[x][y + intConstants2[0]], intConstants2[0]) || sequence.contains(x * intConstants2[5] + y + intConstants2[0]))
			{
                continue;
            }
			sequence.add(currentIndex = x * intConstants2[5] + y + intConstants2[0]);
		}
		List<TileObject> ordered = new ArrayList<>();
		int j = intConstants2[1];
		while (isLess(j, sequence.size()))
		{
			ordered.add(bogs.get(sequence.get(j)));
			++j;
		}
		System.out.println(stringConstants2[intConstants2[11]]);
		return ordered;
	}

	// Orders tiles row by row, highest Y first, then by X
	public class BogComparator implements Comparator<TileObject>
	{

		private static int[] multiplier;

		static
		{
			initMultiplier();
		}

		@Override
		public int compare(TileObject o1, TileObject o2)
		{
			int o1Value = -o1.getWorldY() * multiplier[0] + o1.getWorldX();
			int o2Value = -o2.getWorldY() * multiplier[0] + o2.getWorldX();
			return Integer.compare(o1Value, o2Value);
		}

		private static void initMultiplier()
		{
			multiplier = new int[1];
			multiplier[0] = 0xB5 ^ 0xBF;
		}
	}

	private static int[] buildEventIds()
	{
		int[] ia = new int[intConstants2[0]];
		ia[intConstants2[1]] = intConstants2[2];
		return ia;
	}

	private static boolean isLess(int n, int n2)
	{
		return n < n2;
	}

	private static boolean isEqual(int n, int n2)
	{
		return n == n2;
	}

	private static boolean isLessOrEqual(int n, int n2)
	{
		return n <= n2;
	}

	private static boolean isGreater(int n, int n2)
	{
		return n > n2;
	}

	private static boolean isNonNegative(int n)
	{
		return n >= 0;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNonNull(Object object)
	{
		return object != null;
	}

	private static boolean isGreaterOrEqual(int n, int n2)
	{
		return n >= n2;
	}

	private static String decryptDes(String data, String password)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants2[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants2[11], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String data, String password)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyArray = password.toCharArray();
		int keyIndex = intConstants2[1];
		char[] dataCharArray = data.toCharArray();
		int n = dataCharArray.length;
		int index = intConstants2[1];
		while (isLess(index, n))
		{
			char currentCharacter = dataCharArray[index];
			stringBuilder.append((char)(currentCharacter ^ keyArray[keyIndex % keyArray.length]));
			++keyIndex;
			++index;
		}
		return String.valueOf(stringBuilder);
	}
}
