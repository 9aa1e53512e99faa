package com.external.docutor.ui.main.presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a consult list loaded so far. A first load or refresh asks for its page ("1"), a
 * load-more for the one after the last loaded; the lists show every row loaded.
 */
class ListPages<T> {
    static final int PAGE_NUMBER = 10;
    private final List<T> loaded = new ArrayList<>();
    private int loadedPage;

    int target(String page, boolean isLoadMore) {
        return isLoadMore ? loadedPage + 1 : Integer.parseInt(page);
    }

    /** The rows to show once page arrived: all loaded rows, or the empty page when no more came. */
    List<T> arrived(int page, List<T> items) {
        if (page == 1) {
            loaded.clear();
            loadedPage = 0;
        }
        if (items == null || (items.isEmpty() && page > 1)) {
            return new ArrayList<>();
        }
        loaded.addAll(items);
        loadedPage = page;
        return new ArrayList<>(loaded);
    }

    boolean isEmpty() {
        return loaded.isEmpty();
    }
}
