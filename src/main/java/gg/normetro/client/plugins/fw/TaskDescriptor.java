/*
 * Marks a task class for TaskManager, which reads it to sort and to end passes; a task class
 * without it makes getAnnotation return null there.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at run time, because getAnnotation only sees annotations with runtime retention.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor {

    String name();

    // Tasks with a higher priority run first in each pass.
    int priority() default 0;

    // A blocking task that acted ends the pass.
    boolean blocking() default false;
}
