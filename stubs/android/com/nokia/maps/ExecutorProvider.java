// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

import java.util.concurrent.Executor;

public class ExecutorProvider {
    public static Executor get() { return null; }
}
