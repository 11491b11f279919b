package gg.normetro.templeTrekking.model;

import java.util.ArrayList;

class Reward$7 extends ArrayList<Integer> {

    Reward$7() {
        add(rewardIds[0]);
    }

    private static int[] rewardIds;

    static {initRewardIds();}

    private static void initRewardIds() {
        rewardIds = new int[]{
                378
        };
    }
}
