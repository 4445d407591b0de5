package com.prinelix.toons.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server's rules that the app's jobs rest on, through its HTTP paths as the app calls them. */
public class BackendServerTest {

    private BackendServer server;
    private String device;
    private int status;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        device = call("GET", "user_api/user.get_authentication_token", null, "client-secret-key", "key")
                .getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("authentication_info").get("auth_token").getAsString();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        for (int i = 0; i < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
        HttpResponse<String> r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
        status = r.statusCode();
        return r.body().isEmpty() ? new JsonObject() : JsonParser.parseString(r.body()).getAsJsonObject();
    }

    /** Signs in with email and password; returns the session token. */
    private String login(String email, String password) throws Exception {
        JsonObject r = call("POST", "user_api/user.email_login/", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}",
                "auth-token", device);
        return r.getAsJsonArray("result").get(0).getAsJsonObject().getAsJsonObject("user_info").get("access_token").getAsString();
    }

    private int balance(String session) throws Exception {
        return call("GET", "user_api/user.get_all_referrals", null, "auth-token", device, "access-token", session)
                .get("total_coin_balance").getAsInt();
    }

    @Test
    public void unlockSpendsCoinsAndRefusesWhenTheyDontSuffice() throws Exception {
        String asha = login("asha@example.com", "reader123");
        String unlock = "{\"comic_id\":\"%s\",\"count_of_episodes_to_unlock\":%d}";
        JsonObject done = call("POST", "content_api/episode.unlock", String.format(unlock, "c2", 1), "auth-token", device, "access-token", asha);
        assertEquals(1, done.get("status").getAsInt());
        assertEquals(35, balance(asha));
        JsonObject episodes = call("GET", "content_api/comics/c2/episodes?page_no=1", null, "auth-token", device, "access-token", asha);
        assertFalse(episodes.getAsJsonArray("episodes").get(1).getAsJsonObject().get("is_locked").getAsBoolean());
        assertTrue(episodes.getAsJsonArray("episodes").get(2).getAsJsonObject().get("is_locked").getAsBoolean());

        // the four locked episodes of c1 cost 40 coins
        JsonObject refused = call("POST", "content_api/episode.unlock", String.format(unlock, "c1", 4), "auth-token", device, "access-token", asha);
        assertEquals(0, refused.get("status").getAsInt());
        assertEquals(35, balance(asha));
    }

    @Test
    public void badTokensAreRefused() throws Exception {
        call("GET", "feed_api/comic_feed_tabs", null);
        assertEquals(401, status);
        call("GET", "feed_api/comic_feed_tabs", null, "auth-token", "not-a-token");
        assertEquals(401, status);
        call("GET", "feed_api/get_library_feed?curr_ptr=0", null, "auth-token", device, "access-token", "not-a-session");
        assertEquals(403, status);
        // a wrong password is not a token problem: 401 would make the app fetch a new device token and retry
        call("POST", "user_api/user.email_login", "{\"email\":\"asha@example.com\",\"password\":\"wrong\"}", "auth-token", device);
        assertEquals(400, status);
    }

    @Test
    public void libraryAddThenRead() throws Exception {
        String lina = login("lina@example.com", "writer123");
        String action = "{\"entity_id\":\"c2\",\"entity_type\":\"comic_book\",\"action\":\"%s\"}";
        call("POST", "user_api/user_action.update", String.format(action, "subscribe"), "auth-token", device, "access-token", lina);
        String library = call("GET", "feed_api/get_library_feed?curr_ptr=0", null, "auth-token", device, "access-token", lina).toString();
        assertTrue(library.contains("\"comic_id\":\"c2\""));

        call("POST", "user_api/user_action.update", String.format(action, "unsubscribe"), "auth-token", device, "access-token", lina);
        library = call("GET", "feed_api/get_library_feed?curr_ptr=0", null, "auth-token", device, "access-token", lina).toString();
        assertFalse(library.contains("\"comic_id\":\"c2\""));
    }

    @Test
    public void anOrderIsPaidOnlyByMarkPaidAndCreditsOnce() throws Exception {
        String asha = login("asha@example.com", "reader123");
        String order = call("GET", "payment/get_pg_txn_token?plan_id=1&amount=49&currency=INR&postal_code=1", null,
                "auth-token", device, "access-token", asha).get("order_id").getAsString();
        call("POST", "paytm/theia/api/v1/processTransaction?mid=m&orderId=" + order, "{}");
        call("POST", "payment/update_order_status", "{\"order_id\":\"" + order + "\",\"state\":\"success\"}",
                "auth-token", device, "access-token", asha);
        JsonObject status = call("GET", "payment/get_transaction_status?order_id=" + order, null, "auth-token", device, "access-token", asha);
        assertEquals("TXN_FAILURE", status.get("resultStatus").getAsString());
        assertEquals(50, balance(asha));

        server.state().markPaid(order);
        server.state().markPaid(order);
        assertEquals(100, balance(asha));
    }
}
