/*
 * Declares the C2D_MESSAGE permission name as a string constant.
 */
package com.quavetec.PakTVChannelsRSSFeed;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.application.rssnewsapp.permission.C2D_MESSAGE";
    }
}
