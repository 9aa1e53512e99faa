/* Stand-in for the unserved APM agent (com.networkbench): a pure pass-through to the wrapped Android call. */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
