/*
 * Holds the app's custom messaging permission name as a constant.
 */
package com.misator.pakistani;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.misator.pakistani.C2D_MESSAGE";
    }
}
