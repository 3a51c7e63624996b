/* Stand-in for the Tingyun APM agent's NBSTraceUnit: the type of an instrumented field; holds nothing. */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
