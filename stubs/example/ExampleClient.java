// Example host, a stand-in for the client's part (the client cannot be had here): loads the plug-in as the
// client loads plug-ins, lays out a small world, posts a few events and prints what happens.
package example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;

import gg.normetro.templeTrekking.TempleTrekkingPlugin;
import gg.normetro.templeTrekking.overlay.TempleTrekkingInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

public class ExampleClient {

    private interface Step {
        void run() throws Exception;
    }

    // The client's injector, and the plug-in's child injector that binds the plug-in and installs it as a
    // module.
    public static Injector load() {
        Injector client = Guice.createInjector(binder -> {
            binder.bind(ConfigManager.class).in(Scopes.SINGLETON);
            binder.bind(EventBus.class).in(Scopes.SINGLETON);
            binder.bind(OverlayManager.class).in(Scopes.SINGLETON);
        });
        TempleTrekkingPlugin plugin = new TempleTrekkingPlugin();
        Injector injector = client.createChildInjector(binder -> {
            binder.bind(TempleTrekkingPlugin.class).toInstance(plugin);
            binder.install(plugin);
        });
        injector.injectMembers(plugin);
        return injector;
    }

    public static void main(String[] args) {
        World world = Static.newWorld();
        world.localPlayer = new Player("Player", new WorldPoint(3480, 3236, 0));
        world.equipment.add(new Item(1351, "Bronze axe", 1, "Remove"));
        world.addToInventory(new Item(946, "Knife", 1, "Use"));
        world.addToInventory(new Item(12625, "Stamina potion(4)", 1, "Drink"));
        world.npcs.add(new NPC(1, "Follower", new WorldPoint(3482, 3237, 0), "Talk-to"));

        Injector injector = load();
        TempleTrekkingPlugin plugin = injector.getInstance(TempleTrekkingPlugin.class);
        EventBus eventBus = injector.getInstance(EventBus.class);

        // A startUp that throws is only printed by step, and the plug-in is still registered
        // below; the client does not register a plug-in whose startUp failed.
        step("startUp", plugin::startUp);
        eventBus.register(plugin);
        for (int tick = 1; tick <= 3; tick++) {
            step("GameTick " + tick, () -> eventBus.post(new GameTick()));
        }
        step("ChatMessage", () -> eventBus.post(new ChatMessage("You have been awarded a reward.")));

        TempleTrekkingInfoBox infoBox = injector.getInstance(TempleTrekkingInfoBox.class);
        Graphics2D graphics = new BufferedImage(250, 120, BufferedImage.TYPE_INT_ARGB).createGraphics();
        step("render info box", () -> infoBox.render(graphics));
        infoBox.getPanelComponent().getChildren().forEach(line -> System.out.println("  " + line));

        // shutDown runs here with the plug-in still registered on the bus, while the client
        // unregisters a plug-in as it stops it.
        step("shutDown", plugin::shutDown);
        System.out.println("runs: " + plugin.getRuns() + ", banking: " + plugin.isBanking()
                + ", actions: " + world.actions.size());
    }

    private static void step(String name, Step step) {
        System.out.println("== " + name);
        try {
            step.run();
        } catch (Exception e) {
            System.out.println(name + " failed: " + e);
        }
    }
}
