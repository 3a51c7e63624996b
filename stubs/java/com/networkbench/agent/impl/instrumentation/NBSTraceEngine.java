/* Stand-in for the Tingyun APM agent's NBSTraceEngine: fragment tracing hook that does nothing. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracingInFragment(String name) {
    }
}
