// Stand-in for the client's Movement (the host cannot be had here): reads the world's run state; walking and
// toggling run are recorded in its action log.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement {

    public static void walkTo(WorldArea area) {
        Static.getWorld().act("walkTo " + area);
    }

    public static void walkTo(BankLocation bank) {
        Static.getWorld().act("walkTo " + bank);
    }

    public static int getRunEnergy() {
        return Static.getWorld().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getWorld().runEnabled;
    }

    public static boolean isStaminaBoosted() {
        return Static.getWorld().staminaBoosted;
    }

    public static void toggleRun() {
        Static.getWorld().act("toggleRun");
    }
}
