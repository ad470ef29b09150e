/*
 * Stand-in for desugar's runtime ThrowableExtension (a build-tool class, not served by a
 * registry): prints a throwable's stack trace, as Throwable.printStackTrace does.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
