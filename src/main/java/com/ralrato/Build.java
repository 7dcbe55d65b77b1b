/*
 * Holds the build's version string as a compile-time constant.
 */
package com.ralrato;

public final class Build {
    public static final String VERSION = "1.0.11";
}
