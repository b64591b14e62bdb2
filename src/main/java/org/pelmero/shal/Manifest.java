package org.pelmero.shal;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Generated constant holding the permission name as declared; change it in the manifest,
         * since regeneration overwrites this file.
         */
        public static final String C2D_MESSAGE="org.perspoliseapp.shelem.permission.C2D_MESSAGE";
    }
}
