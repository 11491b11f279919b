/*
 * One unit of work that a TaskManager runs in each pass.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task {

    /**
     * Set by TaskManager when it creates the task; sleep needs it set.
     */
    TaskManager manager;

    // True when the task acted this tick.
    public abstract boolean run();

    // Pauses every task for the next ticks, while the game carries out the last action.
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
