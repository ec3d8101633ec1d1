/*
 * Holds the app-scoped permission name as a constant, Manifest.permission.C2D_MESSAGE.
 */
package com.drarinex.casino;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.drarinex.casino.permission.C2D_MESSAGE";
    }
}
