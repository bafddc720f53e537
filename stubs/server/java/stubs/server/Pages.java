// Stand-in for the app's PHP backend: the web pages on B2 (rules, policy, popup, charts, rates, payment) and the APK download.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.State.Fund;
import stubs.server.State.Slot;
import stubs.server.State.User;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.TreeSet;

class Pages {
    final State st;

    Pages(State st) { this.st = st; }

    /** The HTML of B2 NAME.php, or null for an unknown page. */
    String page(String name, Req r) {
        return switch (name) {
            case "rules", "privacy-policy", "how_to_add_funds" -> html(text(name));
            case "popup" -> html(text(name) + "<p><button onclick=\"app.close_popup()\">Close</button></p>");
            case "starline_chart" -> html(text(name) + starlineChart());
            case "game_rates" -> html(text(name) + gameRates());
            case "payment_gateway" -> html(paymentGateway(r));
            default -> null;
        };
    }

    /** The download of app-version's "apk": a small body naming the version it stands for. */
    byte[] apk() { return ("APK stand-in, version " + State.str(st.app, "version") + "\n").getBytes(StandardCharsets.UTF_8); }

    String text(String name) { return State.str(st.pages, name); }

    static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{font-family:sans-serif;padding:8px}table{border-collapse:collapse}td,th{border:1px solid #999;padding:4px 8px}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    /** Declared starline results: one row per day (newest first), one column per slot. */
    String starlineChart() {
        TreeSet<LocalDate> days = new TreeSet<>();
        st.starlineResults.keySet().forEach(k -> days.add(LocalDate.parse(k.substring(0, k.indexOf('/')))));
        StringBuilder b = new StringBuilder("<table><tr><th>Date</th>");
        for (Slot s : st.starline) b.append("<th>").append(Api.hm(s.time())).append("</th>");
        b.append("</tr>");
        for (LocalDate d : days.descendingSet()) {
            b.append("<tr><td>").append(Api.dmy(d)).append("</td>");
            for (Slot s : st.starline) b.append("<td>").append(st.starlineResult(s.id(), d)).append("</td>");
            b.append("</tr>");
        }
        return b.append("</table>").toString();
    }

    /** One table per game family, from the rates in the data file. */
    String gameRates() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, JsonElement> kind : st.rates.entrySet()) {
            b.append("<h3>").append(kind.getKey().equals("main") ? "Main Markets" : kind.getKey().equals("starline") ? "Starline" : "Jackpot")
                    .append("</h3><table><tr><th>Game</th><th>Rate</th></tr>");
            for (Map.Entry<String, JsonElement> game : kind.getValue().getAsJsonObject().entrySet()) {
                JsonObject g = game.getValue().getAsJsonObject();
                b.append("<tr><td>").append(esc(State.str(g, "name"))).append("</td><td>").append(g.get("bet").getAsLong())
                        .append(" ka ").append(g.get("win").getAsLong()).append("</td></tr>");
            }
            b.append("</table>");
        }
        return b.toString();
    }

    /** Records a pending deposit for ?id=&api_access_token=&amount=, then offers the "Done" link the app's WebView closes on. */
    String paymentGateway(Req r) {
        String done = "<p><a href=\"" + r.b2 + "payment_gateway.php?exitme=1\">Done</a></p>";
        if (!r.s("exitme").isEmpty()) return "<p>You can close this page.</p>";
        User u = st.auth(r.s("id"), r.s("api_access_token"));
        if (u == null) return "<h2>Session expired</h2><p>Please login again.</p>" + done;
        long amount = Api.number(r.s("amount"));
        String err = st.depositError(amount);
        if (err != null) return "<h2>Payment not started</h2><p>" + esc(err) + "</p>" + done;
        Fund f = st.deposit(u, amount, State.str(st.payment, "mb_payment_gateway_name"));
        return text("payment_gateway") + "<table><tr><td>Order</td><td>" + f.orderId + "</td></tr><tr><td>Amount</td><td>" + f.amount
                + "</td></tr><tr><td>Status</td><td>" + f.status + "</td></tr></table>" + done;
    }
}
