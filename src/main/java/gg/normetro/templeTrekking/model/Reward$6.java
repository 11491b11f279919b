package gg.normetro.templeTrekking.model;

import java.util.ArrayList;

class Reward$6 extends ArrayList<Integer> {

    Reward$6() {
        add(rewardIds[0]);
    }

    private static int[] rewardIds;

    static {initRewardIds();}

    private static void initRewardIds() {
        rewardIds = new int[]{
                5321
        };
    }
}
