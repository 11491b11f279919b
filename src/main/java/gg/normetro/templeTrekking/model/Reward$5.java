package gg.normetro.templeTrekking.model;

import java.util.ArrayList;

class Reward$5 extends ArrayList<Integer> {

    Reward$5() {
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
}
