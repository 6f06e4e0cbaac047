package server;

import static org.junit.Assert.assertEquals;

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
 * The stand-in server spoken to over HTTP where the app's own request classes are not yet in the
 * build (a user's plan upload).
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
    public void anUploadedPlanGetsIdsForItsExercisesDayByDay() throws IOException {
        call("PUT", "/api/v0/user", null, "{\"email\":\"ann@mail.example\",\"password\":\"secret\"}");
        Map<String, Object> plan = Values.object(call("PUT", "/api/v0/plan/definition", ANN,
                "{\"name\":\"Legs\",\"act_days\":[[{\"act_id\":4},{\"act_id\":5}],[],[{\"act_id\":6}]]}").get("result"));
        List<Object> actIds = Values.list(plan.get("act_ids"));
        assertEquals(2, Values.list(actIds.get(0)).size());
        assertEquals(2L, plan.get("days_per_week"));

        List<Object> mine = Values.list(call("GET", "/api/v0/plan/definition/mine?sync_from=0&fill_days=1", ANN, null).get("result"));
        List<Object> days = Values.list(Values.object(mine.get(0)).get("act_days"));
        assertEquals(Values.list(actIds.get(2)).get(0), Values.object(Values.list(days.get(2)).get(0)).get("act_inst_id"));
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
