// Stand-in for the client's PluginDescriptor (the host cannot be had here): how the client lists a plug-in.
package net.runelite.client.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginDescriptor {

    String name();

    String description() default "";

    boolean enabledByDefault() default true;

    String[] tags() default {};
}
