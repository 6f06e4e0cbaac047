/*
 * Part of the stand-in for the app's remote API server (see ApiServer): one page of a list, cut as
 * the request's max_results and page ask, with what the envelope says about the rest.
 */
package server;

import java.util.ArrayList;
import java.util.List;

final class Page {

    final List<Object> items;
    final int total;
    final int page;
    /** 0 when the request asked for no paging. */
    final int maxResults;

    Page(List<?> all, int page, int maxResults) {
        this.total = all.size();
        this.page = Math.max(page, 1);
        this.maxResults = maxResults;
        if (maxResults <= 0) {
            this.items = new ArrayList<>(all);
        } else {
            int from = (int) Math.min((long) (this.page - 1) * maxResults, all.size());
            int to = Math.min(from + maxResults, all.size());
            this.items = new ArrayList<>(all.subList(from, to));
        }
    }

    int remaining() {
        if (maxResults <= 0) {
            return 0;
        }
        return (int) Math.max(0, total - (long) page * maxResults);
    }
}
