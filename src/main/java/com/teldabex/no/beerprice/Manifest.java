/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant.
 */
package com.teldabex.no.beerprice;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.teldabex.no.beerprice.permission.C2D_MESSAGE";
    }
}
