/*
 * Base class for the plug-in's tests. Before each test it makes a new world with the player
 * placed, loads the plug-in through the example host's injector and registers it on the event bus.
 * It also offers helpers to build a TaskManager and to change a setting.
 */
package gg.normetro.templeTrekking;

import com.google.inject.Injector;

import example.ExampleClient;
import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;
import net.unethicalite.client.Static;
import net.unethicalite.client.World;

import org.junit.jupiter.api.BeforeEach;

// The plug-in loaded as the example host loads it, on a new world with the player in Burgh de Rott's start area.
public abstract class PluginTest {

    protected World world;

    protected Injector injector;

    protected TempleTrekkingPlugin plugin;

    protected EventBus eventBus;

    @BeforeEach
    void loadPlugin() {
        // A new world for each test, made first so nothing carries over from an earlier test.
        world = Static.newWorld();
        world.localPlayer = new Player("Player", new WorldPoint(3480, 3236, 0));
        injector = ExampleClient.load();
        // The same instance load bound, so tests act on the plug-in the injector hands to
        // everything else.
        plugin = injector.getInstance(TempleTrekkingPlugin.class);
        eventBus = injector.getInstance(EventBus.class);
        // Registered but not started; tests call startUp themselves where they need it.
        eventBus.register(plugin);
    }

    // The tasks as the plug-in's TaskManager creates them.
    protected TaskManager manager(Class<?>... tasks) {
        // A new manager on each call has no pending sleep, so repeated manager(...).run() calls in
        // a test are independent passes.
        return new TaskManager(injector, tasks);
    }

    protected void configure(String key, Object value) {
        injector.getInstance(ConfigManager.class).setConfiguration("templeTrekking", key, value);
        // Stores the value, then posts a ConfigChanged for subscribers to react to; the event
        // itself carries no key or value.
        eventBus.post(new ConfigChanged());
    }
}
