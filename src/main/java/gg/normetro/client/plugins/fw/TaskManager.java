/*
 * Holds a plug-in's tasks in priority order and runs them in passes. While a sleep is pending, a
 * pass only counts it down; otherwise each task runs in turn until a blocking one acts. Tasks set
 * that shared sleep through Task.sleep.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {

    private final List<Task> tasks = new ArrayList<>();

    /**
     * The number of passes still to skip; only sleep raises it and run lowers it.
     */
    private int sleepTicks;

    // Creates the tasks through the plug-in's injector, highest priority first; ties keep their order.
    public TaskManager(Injector injector, Class<?>... taskClasses) {
        for (Class<?> taskClass : taskClasses) {
            Task task = (Task) injector.getInstance(taskClass);
            task.manager = this;
            tasks.add(task);
        }
        // List.sort is stable and the reversed comparator still returns 0 for ties, so Low, Waits,
        // Acts (priorities 0, 5, 5) sorts to Waits, Acts, Low.
        tasks.sort(Comparator.comparingInt((Task task) -> descriptor(task).priority()).reversed());
    }

    // One pass over the tasks, made each game tick.
    public void run() {
        // A skipped pass runs no task, so sleep(2) skips the next two passes.
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            if (task.run() && descriptor(task).blocking()) {
                return;
            }
        }
    }

    void sleep(int ticks) {
        // Max keeps a shorter request from cutting a longer pending sleep short.
        sleepTicks = Math.max(sleepTicks, ticks);
    }

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
