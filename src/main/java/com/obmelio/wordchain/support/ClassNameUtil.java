/*
 * Returns the simple name of an object's runtime class; a null argument throws
 * NullPointerException.
 */
package com.obmelio.wordchain.support;

public class ClassNameUtil {
    public static String getSimpleClassName(Object object) {
        return object.getClass().getSimpleName();
    }
}
