/* Stand-in for the unserved APM agent (com.networkbench): a pure pass-through to the wrapped Android call. */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {
    public static void onClickEventEnter(View view, Object target) {
    }

    public static void onClickEventExit() {
    }
}
