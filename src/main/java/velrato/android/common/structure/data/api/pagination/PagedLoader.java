package velrato.android.common.structure.data.api.pagination;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Loads every page of a paged API list, starting at page 1, and emits all items in one list. The
 * last page is the first one that holds fewer items than the page size.
 * Use as {@code Single.create(loader)}.
 */
public abstract class PagedLoader<T> implements Single.OnSubscribe<List<T>> {

    private final int pageSize;

    protected PagedLoader(int pageSize) {
        this.pageSize = pageSize;
    }

    protected abstract Single<List<T>> loadPage(int page, int pageSize);

    @Override
    public final void call(SingleSubscriber<? super List<T>> subscriber) {
        List<T> items = new ArrayList<>();
        try {
            int page = 1;
            List<T> pageItems;
            do {
                pageItems = loadPage(page, pageSize).toBlocking().value();
                if (pageItems != null) {
                    items.addAll(pageItems);
                }
                page++;
            } while (pageItems != null && pageItems.size() >= pageSize);
        } catch (RuntimeException e) {
            // value() wraps a checked failure (an ApiException, an IOException) in a
            // RuntimeException; the subscriber gets the failure itself, as from a single request.
            subscriber.onError(e.getCause() != null && !(e.getCause() instanceof RuntimeException) ? e.getCause() : e);
            return;
        }
        subscriber.onSuccess(items);
    }
}
