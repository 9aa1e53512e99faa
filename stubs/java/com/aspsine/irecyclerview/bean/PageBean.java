/* Stand-in for the unserved pull-to-refresh RecyclerView library (com.aspsine.irecyclerview): written from the app's calls. */
package com.aspsine.irecyclerview.bean;

import java.io.Serializable;

/** Whether the list's running request is a refresh (true) or a load-more (false). */
public class PageBean implements Serializable {
    private boolean refresh = true;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
