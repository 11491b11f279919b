package gg.normetro.templeTrekking.model;

import java.util.ArrayList;

class Reward$8 extends ArrayList<Integer> {

    Reward$8() {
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
}
