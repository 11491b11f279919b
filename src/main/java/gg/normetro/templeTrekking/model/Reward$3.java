package gg.normetro.templeTrekking.model;

import java.util.ArrayList;

class Reward$3 extends ArrayList<Integer> {

    Reward$3() {
        add(rewardIds[0]);
    }

    private static int[] rewardIds;

    static {initRewardIds();}

    private static void initRewardIds() {
        rewardIds = new int[]{
                2356
        };
    }
}
