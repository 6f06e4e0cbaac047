package velrato.android.common.structure.data.api.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * The envelope every API response shares: status code and message, the number of results and the
 * server timestamp. Subclasses add the payload and expose it through getItems or getResult.
 */
@JsonObject
public class BaseApiResponse<JsonModelType> {

    public int statusCode;
    public String statusMessage;
    public long resultCount;
    public long timestamp;

    /**
     * The payload as a list. The envelope alone carries none.
     */
    public List<JsonModelType> getItems() {
        return Collections.emptyList();
    }

    /**
     * The models the response carries; by default those of getItems.
     */
    public List<JsonModelType> getResult() {
        return getItems();
    }
}
