// Stand-in for the app's PHP backend: the HTTP server (127.0.0.1 only), routing and main().
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * B1 = http://127.0.0.1:PORT/api/ (JSON endpoints api/NAME.php), B2 = http://127.0.0.1:PORT/ (pages NAME.php,
 * add_fund_intent/create_order.php, app.apk). Requests are handled one at a time, holding the state's lock.
 */
public class Backend {
    private final HttpServer server;
    private final State state;
    private final Api api;
    private final Pages pages;
    /** Tests set a path here (e.g. "/api/report.php"): the next request to it fails with HTTP 500. */
    public volatile String failNext;

    private Backend(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        this.api = new Api(state);
        this.pages = new Pages(state);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with state seeded from System property "backend.data". */
    public static Backend start(int port) throws IOException {
        State state = new State(Path.of(System.getProperty("backend.data", "stubs/server/data.json")));
        Backend b = new Backend(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), state);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Backend stand-in on " + b.baseUrl1() + " and " + b.baseUrl2());
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl1() { return baseUrl2() + "api/"; }

    public String baseUrl2() { return "http://127.0.0.1:" + port() + "/"; }

    public State state() { return state; }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex.getRequestURI().getRawQuery(), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), baseUrl2());
            if (path.equals(failNext)) {
                failNext = null;
                send(ex, 500, "application/json; charset=utf-8", Api.answer(500, "Failed as the test asked").toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (state) {
                JsonObject json = null;
                if (path.startsWith("/api/") && path.endsWith(".php")) json = api.call(path.substring(5, path.length() - 4), r);
                else if (path.equals("/add_fund_intent/create_order.php")) json = api.createOrder(r);
                else if (path.equals("/app.apk")) send(ex, 200, "application/vnd.android.package-archive", pages.apk());
                else if (path.endsWith(".php")) {
                    String html = pages.page(path.substring(1, path.length() - 4), r);
                    if (html != null) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                if (json != null) send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Api.Unauthorized e) {
            send(ex, 401, "application/json; charset=utf-8", Api.BAD_TOKEN.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", Api.answer(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            if (ex.getResponseCode() == -1) send(ex, 404, "application/json; charset=utf-8", Api.answer(404, "Not found").toString().getBytes(StandardCharsets.UTF_8));
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
