/* Stand-in for React Native (com.facebook.react): its bridge and JS engine are native libraries that do not load on this JVM. Plain Java, only the members the app calls. */
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a view manager's setter for a JS prop. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
    String name();

    boolean defaultBoolean() default false;

    int defaultInt() default 0;

    double defaultDouble() default 0.0;
}
