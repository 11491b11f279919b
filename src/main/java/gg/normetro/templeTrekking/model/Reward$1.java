package gg.normetro.templeTrekking.model;

import java.util.ArrayList;

class Reward$1 extends ArrayList<Integer> {

    Reward$1() {
        add(rewardIds[0]);
    }

    private static int[] rewardIds;

    static {initRewardIds();}

    private static void initRewardIds() {
        rewardIds = new int[]{
                7937
        };
    }
}
