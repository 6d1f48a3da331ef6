// Stand-in for Firebase Realtime Database's @IgnoreExtraProperties. getValue(Class) of this
// stand-in always ignores keys that have no property, so the mark changes nothing here.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
