/*
 * Holds the REBOOT permission name as a string constant for code.
 */
package br.com.callatro.materialreboot;

public final class Manifest {
    public static final class permission {
        public static final String REBOOT="android.permission.REBOOT";

    }
}
