package gg.normetro.templeTrekking.model;

import java.util.ArrayList;

class Reward$4 extends ArrayList<Integer> {
}
