/* Stand-in for the unserved APM agent (com.networkbench): a pure pass-through to the wrapped Android call. */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
