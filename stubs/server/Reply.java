/*
 * Part of the stand-in for the app's remote API server (see ApiServer): a result together with
 * fields that a response class reads beside "result" (e.g. the user profile's "profile").
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {

    final Object result;
    final Map<String, Object> extra = new LinkedHashMap<>();

    Reply(Object result) {
        this.result = result;
    }

    Reply with(String key, Object value) {
        extra.put(key, value);
        return this;
    }
}
