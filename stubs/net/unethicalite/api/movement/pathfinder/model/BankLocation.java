// Stand-in for the client's BankLocation (the host cannot be had here): the banks the plug-in uses.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

@Getter
@RequiredArgsConstructor
public enum BankLocation {
    /**
     * Only two banks are listed here, while the client's enum lists many more.
     */
    BURGH_DE_ROTT(new WorldArea(new WorldPoint(3494, 3210, 0), new WorldPoint(3499, 3213, 0))),
    CANIFIS(new WorldArea(new WorldPoint(3509, 3474, 0), new WorldPoint(3516, 3483, 0)));

    private final WorldArea area;

    public static BankLocation getNearest() {
        WorldArea player = Players.getLocal().getWorldArea();
        return Arrays.stream(values()).min(Comparator.comparingInt(bank -> bank.area.distanceTo2D(player))).orElseThrow();
    }
}
