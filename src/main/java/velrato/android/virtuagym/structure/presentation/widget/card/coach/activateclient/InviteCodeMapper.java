/*
 * Maps a member response to its invite code by parsing the body as JSON and reading
 * result.invite_code; for example, a body of {"result":{"invite_code":"X"}} yields "X". One shared
 * instance serves the presenter's map step.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import velrato.android.common.structure.data.api.response.TimestampedResponse;

import org.json.JSONObject;

import rx.functions.Func1;

final class InviteCodeMapper implements Func1<TimestampedResponse, String> {
    public static final InviteCodeMapper instance = new InviteCodeMapper();

    @Override
    public final String call(TimestampedResponse response) {
        try {
            String body = response != null ? response.getBody() : null;
            return new JSONObject(body).getJSONObject("result").getString("invite_code");
        } catch (Throwable throwable) {
            // Any parse failure, such as a missing result object or invite_code key, is rethrown
            // unchanged rather than returned as a value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
