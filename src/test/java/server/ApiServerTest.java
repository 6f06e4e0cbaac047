package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server spoken to over HTTP, as the app's clients do, until the app's own request
 * classes are in the build.
 */
public class ApiServerTest {

    private static final String ANN = "Basic " + Base64.getEncoder().encodeToString("ann@mail.example:secret".getBytes());

    private ApiServer server;

    @Before
    public void setUp() throws IOException {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void memberSignsUpLogsActivitiesAndSyncsThem() throws IOException {
        Map<String, Object> signUp = call("PUT", "/api/v0/user", null, "{\"email\":\"ann@mail.example\",\"password\":\"secret\",\"lang\":\"en\"}");
        assertEquals(200L, signUp.get("statuscode"));
        assertEquals(406L, call("PUT", "/api/v0/user", null, "{\"email\":\"ANN@mail.example\",\"password\":\"x\"}").get("statuscode"));
        String wrong = "Basic " + Base64.getEncoder().encodeToString("ann@mail.example:nope".getBytes());
        assertEquals(401L, call("GET", "/api/v0/user/current?sync_from=0", wrong, null).get("statuscode"));

        Map<String, Object> user = first(call("GET", "/api/v0/user/current?sync_from=0&app_id=x", ANN, null));
        assertEquals("en", user.get("language"));

        long actInstId = 0;
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> saved = Values.object(call("PUT", "/api/v0/activity?act_as_club=0", ANN,
                    "{\"act_id\":" + i + ",\"done\":1,\"kcal\":100,\"duration\":600,\"timestamp\":1500000000}").get("result"));
            actInstId = (Long) saved.get("act_inst_id");
        }
        Map<String, Object> page2 = call("GET", "/api/v0/activity?sync_from=0&max_results=2&page=2", ANN, null);
        assertEquals(1L, page2.get("result_count"));
        assertEquals(300L, first(call("GET", "/api/v0/user/current", ANN, null)).get("total_kcal"));

        long syncedAt = (Long) page2.get("timestamp");
        call("DELETE", "/api/v0/activity/" + actInstId, ANN, null);
        // sync_from is in seconds (v0), so what changed in the second of the last sync comes again
        List<Object> changed = Values.list(call("GET", "/api/v0/activity?sync_from=" + syncedAt, ANN, null).get("result"));
        Map<String, Object> deleted = Values.object(changed.get(changed.size() - 1));
        assertEquals(actInstId, deleted.get("act_inst_id"));
        assertEquals(1L, deleted.get("deleted"));
        assertEquals(2L, call("GET", "/api/v0/activity?sync_from=0", ANN, null).get("result_count"));
    }

    @Test
    public void plansAreNumberedScheduledAndV1AnswersCarryTheStatusObject() throws IOException {
        call("PUT", "/api/v0/user", null, "{\"email\":\"ann@mail.example\",\"password\":\"secret\"}");
        Map<String, Object> plan = Values.object(call("PUT", "/api/v0/plan/definition", ANN,
                "{\"name\":\"Legs\",\"act_days\":[[{\"act_id\":4},{\"act_id\":5}],[],[{\"act_id\":6}]]}").get("result"));
        List<Object> actIds = Values.list(plan.get("act_ids"));
        assertEquals(2, Values.list(actIds.get(0)).size());
        assertEquals(2L, plan.get("days_per_week"));

        Map<String, Object> instance = Values.object(call("PUT", "/api/v0/plan/instance", ANN,
                "{\"plan_id\":" + plan.get("plan_id") + ",\"start_date\":\"2024-01-01\",\"end_date\":\"2024-02-01\"}").get("result"));
        assertEquals(1704067200L, instance.get("start"));
        assertEquals(404L, call("PUT", "/api/v0/plan/instance", ANN, "{\"plan_id\":99,\"start_date\":1,\"end_date\":2}").get("statuscode"));

        Map<String, Object> settings = call("GET", "/api/v1/user/settings?sync_from=0", ANN, null);
        Map<String, Object> status = Values.object(settings.get("status"));
        assertEquals(200L, status.get("statuscode"));
        assertTrue((Long) status.get("timestamp") > 100_000_000_000L);
    }

    private static Map<String, Object> first(Map<String, Object> response) {
        return Values.object(Values.list(response.get("result")).get(0));
    }

    private Map<String, Object> call(String method, String path, String auth, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (auth != null) {
            connection.setRequestProperty("Authorization", auth);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return Values.object(Json.parse(bytes.toString(StandardCharsets.UTF_8)));
    }
}
