/*
 * Enumerates the rewards a trek can give, each with a display name, the index of its icon on the
 * reward interface and the item ids that count as it. Each list is an anonymous ArrayList: its
 * static initializer fills an array, and its instance initializer then copies that array into the
 * list. Lombok generates the getters and a constructor that takes the fields in declaration order.
 */
package gg.normetro.templeTrekking.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

// The rewards of Temple Trekking, in the order of their icons on the reward interface
@Getter
@RequiredArgsConstructor
public enum Reward {
    /**
     * The icon indices run 0 to 7 in declaration order, the same as ordinal(); moving a constant
     * changes its ordinal but not this index.
     */
    PURE_ESSENCE("Pure essence", 0, new ArrayList<Integer>() {

        {
            // Runs after the anonymous class's static block, so rewardIds is already filled when
            // this reads it.
            add(rewardIds[0]);
        }

        // Static members in an anonymous class compile only from Java 16 on.
        private static int[] rewardIds;

        static {initRewardIds();}

        private static void initRewardIds() {
            rewardIds = new int[]{
                    7937
            };
        }
    }),

    BOW_STRINGS("Bow strings", 1, new ArrayList<Integer>() {

        {
            add(rewardIds[0]);
        }

        private static int[] rewardIds;

        static {initRewardIds();}

        private static void initRewardIds() {
            rewardIds = new int[]{
                    1778
            };
        }
    }),

    SILVER_BARS("Silver bars", 2, new ArrayList<Integer>() {

        {
            add(rewardIds[0]);
        }

        private static int[] rewardIds;

        static {initRewardIds();}

        private static void initRewardIds() {
            rewardIds = new int[]{
                    2356
            };
        }
    }),

    /**
     * An empty list, so no item counts as this reward.
     */
    HERBS("Herbs", 3, new ArrayList<Integer>() {
    }),

    ORE("Ore", 4, new ArrayList<Integer>() {

        {
            // Both ids count towards ORE; the tracker test adds 3 of one and 2 of the other for a
            // total of 5.
            add(rewardIds[0]);
            add(rewardIds[1]);
        }

        private static int[] rewardIds;

        static {initRewardIds();}

        private static void initRewardIds() {
            rewardIds = new int[]{
                    454,
                    441,
            };
        }
    }),

    WATERMELON_SEEDS("Watermelon seeds", 5, new ArrayList<Integer>() {

        {
            add(rewardIds[0]);
        }

        private static int[] rewardIds;

        static {initRewardIds();}

        private static void initRewardIds() {
            rewardIds = new int[]{
                    5321
            };
        }
    }),

    RAW_LOBSTERS("Raw lobsters", 6, new ArrayList<Integer>() {

        {
            add(rewardIds[0]);
        }

        private static int[] rewardIds;

        static {initRewardIds();}

        private static void initRewardIds() {
            rewardIds = new int[]{
                    378
            };
        }
    }),

    XP_TOME("XP tome", 7, new ArrayList<Integer>() {

        {
            // One add per array slot; a new id needs both a new array entry and a new add call, or
            // it is left out of the list.
            add(rewardIds[0]);
            add(rewardIds[1]);
            add(rewardIds[2]);
            add(rewardIds[3]);
            add(rewardIds[4]);
            add(rewardIds[5]);
            add(rewardIds[6]);
        }

        private static int[] rewardIds;

        static {initRewardIds();}

        private static void initRewardIds() {
            rewardIds = new int[]{
                    7782,
                    7791,
                    7785,
                    7794,
                    7779,
                    7788,
                    7797,
            };
        }
    });

    /**
     * Field order sets the order of the generated constructor's arguments (name, icon index, ids),
     * which is the order each constant passes them in.
     */
    private final String name;

    // The index of its icon among the reward interface's icons
    private final int interfaceId;

    // The items that count as this reward
    private final List<Integer> rewardIds;
}
