/*
 * Extends JSONObject with putOptional overloads that write a key only when the value is present
 * and meaningful. Numbers and DateTime seconds must be above zero, and strings must be non-empty,
 * so an absent key stands for an unset value.
 */
package velrato.android.common.structure.domain.api;

import android.text.TextUtils;

import velrato.android.common.structure.data.units.DateTime;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Optional params for {@link org.json.JSONObject}
 */
public class JsonParams extends JSONObject {

    @SneakyThrows
    public final void putOptional(String key, Long value) {
        // Zero and negative values are skipped too, so putOptional("page", 0L) leaves no key at
        // all.
        if(value != null && value > 0) {
            put(key, value);
        }
    }

    public final void putOptional(String key, Integer value) throws JSONException {
        if(value != null && value > 0) {
            put(key, value);
        }
    }

    public final void putOptional(String key, Float value) throws JSONException {
        if(value != null && value > 0) {
            put(key, value);
        }
    }

    @SneakyThrows
    public final void putOptional( String key, DateTime value) {
        // The DateTime is written as its seconds value, not as an object.
        if(value != null && value.getSeconds() > 0) {
            put(key, value.getSeconds());
        }
    }

    @SneakyThrows
    public final void putOptional( String key, String value ) {
        if(!TextUtils.isEmpty(value)) {
            put(key, value);
        }
    }
}
