package velrato.android.common.structure.data.api.pagination;

import velrato.android.common.structure.data.api.response.TimestampedResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Loads a list that the API pages with a cursor: each response names the token of the next page
 * ("next_page", under "status" in v1 responses or at the top level in v0). Each request gets the
 * query that asks for its page ("page=1", then "page=" and the token), until a response names no
 * next page; all items are emitted in one list.
 * Use as {@code Single.create(loader)}.
 */
public abstract class CursorPagedLoader<T> implements Single.OnSubscribe<List<T>> {

    protected abstract Single<TimestampedResponse> requestPage(String token);

    protected abstract Single<List<T>> parseItems(TimestampedResponse response);

    @Override
    public final void call(SingleSubscriber<? super List<T>> subscriber) {
        List<T> items = new ArrayList<>();
        try {
            String token = "page=1";
            do {
                TimestampedResponse response = requestPage(token).toBlocking().value();
                List<T> pageItems = parseItems(response).toBlocking().value();
                if (pageItems != null) {
                    items.addAll(pageItems);
                }
                token = readNextPage(response.body);
                if (token != null) {
                    token = "page=" + token;
                }
            } while (token != null);
        } catch (RuntimeException e) {
            subscriber.onError(e.getClass() == RuntimeException.class && e.getCause() != null
                    ? e.getCause() : e);
            return;
        }
        subscriber.onSuccess(items);
    }

    private static String readNextPage(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject status = json.optJSONObject("status");
            String next = (status != null ? status : json).optString("next_page", "");
            return next.isEmpty() || "null".equals(next) ? null : next;
        } catch (JSONException e) {
            return null;
        }
    }
}
