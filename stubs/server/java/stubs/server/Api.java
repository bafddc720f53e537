// Stand-in for the app's PHP backend: the JSON endpoints (api/*.php and add_fund_intent/create_order.php).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.State.Bid;
import stubs.server.State.Entry;
import stubs.server.State.Fund;
import stubs.server.State.Market;
import stubs.server.State.Notice;
import stubs.server.State.Slot;
import stubs.server.State.User;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

class Api {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy"), HM = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final int PAGE_SIZE = 10;
    static final String[] UPI_KEYS = {"min_amount", "max_amount", "mb_payment_gateway_name", "mb_payment_gateway_url", "mb_payment_gateway",
            "mb_upi_intent", "mb_upi_intent_name", "switchpay_PG", "switchpay_USER_UUID", "switchpay_BEARER_TOKEN", "switchpay_BASE_URL",
            "switchpay_PG_NAME", "mb_payment_gateway_2", "mb_payment_gateway_name_2", "mb_payment_gateway_url_2", "sambhavpay_payment_gateway",
            "sambhavpay_pg_name", "merchant_name", "MID", "salt_key", "secret_key", "add_fund_flag_msg", "add_fund", "add_fund_flag"};

    /** Thrown for the Retrofit endpoints, which must answer a non-200 HTTP code on a bad token. */
    static class Unauthorized extends RuntimeException {}

    final State st;

    Api(State st) { this.st = st; }

    /** The answer of B1 api/<name>.php, or null for an unknown name. */
    JsonObject call(String name, Req r) {
        return switch (name) {
            case "app-version" -> appVersion(r);
            case "app_details" -> appDetails();
            case "login" -> login(r);
            case "device_id_update" -> deviceIdUpdate(r);
            case "check_email" -> checkEmail(r);
            case "check_phone" -> checkPhone(r);
            case "signup" -> signup(r);
            case "forget_username" -> forgetUsername(r);
            case "forget_password" -> forgetPassword(r);
            case "send_otp" -> sendOtp(r);
            case "update_password" -> updatePassword(r);
            case "update_pass_by_oldpass" -> updatePassByOldPass(r);
            case "profile_details" -> profileDetails(r);
            case "profile_update" -> profileUpdate(r);
            case "upi_details" -> upiDetails(r);
            case "withdraw" -> withdraw(r);
            case "report" -> report(r);
            case "notifications" -> notifications(r);
            case "main_games_v2" -> mainGamesV2(r);
            case "starline_games_v2" -> starlineGamesV2(r);
            case "location_state" -> locationState(r);
            case "main_markets_bid" -> bid(r, "main", r.s("game_type"));
            case "starline_markets_bid" -> bid(r, "starline", r.s("digit_type"));
            case "jackpot_markets_bid" -> bid(r, "jackpot", r.s("digit_type"));
            case "jackpot_games" -> jackpotGames(r);
            case "starline_result" -> results(r, st.starline, s -> st.starlineResults.containsKey(State.key(date(r), s.id())) ? st.starlineResult(s.id(), date(r)) : null);
            case "jackpot_result" -> results(r, st.jackpot, s -> st.jackpotResults.get(State.key(date(r), s.id())));
            case "top_5_winner" -> winners(r, "main");
            case "top_winner_starline" -> winners(r, "starline");
            default -> null;
        };
    }

    // ---- answer helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) j.add((String) kv[i], e);
            else if (v instanceof Number n) j.addProperty((String) kv[i], n);
            else j.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return j;
    }

    /** status and code (the app reads one or the other) + msg, then the given keys. */
    static JsonObject answer(int code, String msg, Object... kv) {
        JsonObject j = o("status", code, "code", code, "msg", msg);
        o(kv).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        return j;
    }

    static JsonObject ok(String msg, Object... kv) { return answer(200, msg, kv); }

    static final JsonObject BAD_TOKEN = answer(401, "Session expired, please login again");

    static <T> JsonArray list(List<T> items, Function<T, JsonObject> row) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(row.apply(t));
        return a;
    }

    static String dmy(LocalDate d) { return d.format(DMY); }

    static String hm(LocalTime t) { return t.format(HM); }

    static long number(String s) {
        try {
            return new BigDecimal(s.trim()).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return -1;
        }
    }

    User auth(Req r, String idKey) { return st.auth(idKey == null ? null : r.s(idKey), r.s("api_access_token")); }

    JsonObject userDetails(User u) {
        return o("balance", u.balance, "username", u.username, "name", u.name, "mobile", u.mobile, "account_number", u.accountNumber,
                "ifsc", u.ifsc, "bank_name", u.bankName, "account_holder_name", u.accountHolderName);
    }

    // ---- start-up config ----

    JsonObject appVersion(Req r) {
        JsonObject j = ok("");
        st.app.entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        for (String k : new String[]{"popup_on_home_url", "starline_chart_page", "apk"}) j.addProperty(k, r.url(State.str(st.app, k)));
        if (refusedPlace(parse(r.s("lat")), parse(r.s("lon"))) != null) {
            j.addProperty("maintenance_mode", "1");
            j.add("maintenance_mode_title", st.location.get("refused_title"));
            j.add("maintenance_mode_description", st.location.get("refused_text"));
        }
        return j;
    }

    JsonObject appDetails() {
        JsonObject j = ok("");
        for (String k : new String[]{"call", "show_number", "whatsapp_link", "notice", "icon", "redirect_after_login"}) j.add(k, st.app.get(k));
        return j;
    }

    // ---- accounts ----

    JsonObject login(Req r) {
        String name = r.s("username");
        User u = st.byUsername(name);
        if (u == null) u = st.byMobile(name);
        if (u == null || !u.password.equals(r.s("password"))) return answer(401, "Invalid username or password");
        if (u.blocked) return answer(401, "Your account is blocked, please contact support");
        String device = r.s("device_id");
        if (u.deviceId.isEmpty()) u.deviceId = device;
        String action = u.deviceId.equals(device) ? "login" : "new_device";
        u.pendingDevice = action.equals("login") ? "" : device;
        if (!r.s("device_token").isEmpty()) u.deviceToken = r.s("device_token");
        u.deviceInfo = r.s("device_info");
        return ok("Login successful", "action", action, "id", String.valueOf(u.id), "name", u.name, "mobile", u.mobile, "role", u.role,
                "refer_id", u.referId, "api_access_token", st.newToken(u));
    }

    JsonObject deviceIdUpdate(Req r) {
        User u = auth(r, "user_id");   // the token this login just issued
        if (u == null || u.pendingDevice.isEmpty() || !u.pendingDevice.equals(r.s("device_id"))) return answer(400, "Please login again");
        u.deviceId = u.pendingDevice;
        u.pendingDevice = "";
        if (!r.s("device_token").isEmpty()) u.deviceToken = r.s("device_token");
        return ok("Device updated");
    }

    JsonObject checkEmail(Req r) {
        User u = st.byEmail(r.s("email"));
        return u == null ? answer(404, "Email not registered") : ok("", "username", u.username, "password", u.password);
    }

    JsonObject checkPhone(Req r) {
        if (State.mobile(r.s("mobile")) == null) return answer(400, "Invalid mobile number");
        return st.byMobile(r.s("mobile")) == null ? ok("Mobile number available") : answer(409, "Mobile number already registered");
    }

    JsonObject signup(Req r) {
        String mobile = State.mobile(r.s("mobile")), username = r.s("username").trim(), email = r.s("email").trim();
        if (r.s("name").isBlank() || username.isEmpty() || r.s("password").isEmpty()) return answer(400, "Please fill all the details");
        if (mobile == null) return answer(400, "Invalid mobile number");
        if (st.byUsername(username) != null) return answer(409, "Username already taken");
        if (st.byMobile(mobile) != null) return answer(409, "Mobile number already registered");
        if (st.byEmail(email) != null) return answer(409, "Email already registered");
        st.addUser(r.s("name").trim(), username, mobile, email, r.s("password"), r.s("device_id"));
        return ok("Registration successful, please login");
    }

    JsonObject forgetUsername(Req r) {
        User u = st.byMobile(r.s("mobile"));
        if (u == null) return answer(404, "Mobile number not registered");
        st.outbox.add(new State.Message(u.mobile, "Your username is " + u.username));
        return ok("Username sent to your mobile number");
    }

    JsonObject forgetPassword(Req r) {
        User u = st.byMobile(r.s("mobile"));
        return u == null ? answer(404, "Mobile number not registered") : ok("OTP sent", "otp", st.newOtp(u));
    }

    JsonObject sendOtp(Req r) {
        User u = st.byMobile(r.s("mobile"));
        Integer otp = u == null ? null : st.pendingOtp(u);
        if (otp == null) return answer(404, "Please request a new OTP");
        st.outbox.add(new State.Message(u.mobile, "Your OTP to reset the password is " + otp));
        return ok("OTP sent again");
    }

    JsonObject updatePassword(Req r) {
        User u = st.byMobile(r.s("mobile"));
        if (u == null) return answer(404, "Mobile number not registered");
        if (st.pendingOtp(u) == null) return answer(400, "OTP expired, please request a new one");
        if (!String.valueOf(st.pendingOtp(u)).equals(r.s("otp"))) return answer(400, "Invalid OTP");
        if (r.s("password").isEmpty()) return answer(400, "Invalid password");
        u.password = r.s("password");
        st.otps.remove(u.mobile);
        return ok("Password updated successfully");
    }

    JsonObject updatePassByOldPass(Req r) {
        User u = st.user((int) number(r.s("id")));
        if (u == null || !u.password.equals(r.s("old_password"))) return answer(401, "Old password is incorrect");
        if (r.s("password").isEmpty()) return answer(400, "Invalid new password");
        u.password = r.s("password");
        u.token = "";
        return ok("Password changed successfully, please login again");
    }

    JsonObject profileDetails(Req r) {
        User u = auth(r, "userid");
        if (u == null) return BAD_TOKEN;
        JsonObject j = ok("");
        userDetails(u).entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        return j;
    }

    JsonObject profileUpdate(Req r) {
        User u = auth(r, "user_id");
        if (u == null) return BAD_TOKEN;
        if (!r.s("type").equals("bank_details")) return answer(400, "Unknown update type");
        if (r.s("account_number").isBlank() || r.s("ifsc").trim().length() < 11 || r.s("bank_name").isBlank() || r.s("account_holder_name").isBlank())
            return answer(400, "Please enter valid bank details");
        st.setBank(u, r.s("account_number").trim(), r.s("ifsc").trim().toUpperCase(), r.s("bank_name").trim(), r.s("account_holder_name").trim());
        return ok("Bank details updated successfully");
    }

    JsonObject locationState(Req r) {
        User u = auth(r, "userid");
        if (u == null) return answer(404, "Unknown user");
        u.lat = r.s("lat");
        u.lon = r.s("lon");
        JsonObject p = refusedPlace(parse(u.lat), parse(u.lon));
        return p == null ? ok("") : answer(404, "The app is not available in " + p.get("name").getAsString());
    }

    /** The refused area of data.json that holds this place, or null (also for a missing place). */
    JsonObject refusedPlace(double lat, double lon) {
        for (JsonElement e : st.location.getAsJsonArray("refused")) {
            JsonObject p = e.getAsJsonObject();
            if (km(lat, lon, p.get("lat").getAsDouble(), p.get("lon").getAsDouble()) <= p.get("km").getAsDouble()) return p;
        }
        return null;
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- wallet ----

    JsonObject upiDetails(Req r) {
        if (auth(r, "user_id") == null) return BAD_TOKEN;
        JsonObject j = ok("");
        for (String k : UPI_KEYS) j.add(k, st.payment.get(k));
        for (String k : new String[]{"mb_payment_gateway_url", "mb_payment_gateway_url_2", "switchpay_BASE_URL"}) j.addProperty(k, r.url(State.str(st.payment, k)));
        return j;
    }

    /** B2 add_fund_intent/create_order.php */
    JsonObject createOrder(Req r) {
        User u = auth(r, "id");
        if (u == null) return BAD_TOKEN;
        long amount = number(r.s("amount"));
        String err = st.depositError(amount);
        if (err != null) return answer(400, err);
        Fund f = st.deposit(u, amount, "UPI intent");
        String intent = "upi://pay?pa=" + enc(State.str(st.payment, "upi_id")) + "&pn=" + enc(State.str(st.payment, "merchant_name"))
                + "&am=" + amount + ".00&tr=" + f.orderId + "&tn=" + enc("Add funds " + f.orderId) + "&cu=INR";
        return ok("Order created", "order_id", f.orderId, "intent", intent);
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    JsonObject withdraw(Req r) {
        User u = auth(r, "userid");
        if (u == null) return BAD_TOKEN;
        long amount = number(r.s("amount")), min = st.payment.get("min_withdraw").getAsLong();
        if (amount < min) return answer(400, "Minimum withdraw amount is " + min);
        if (amount > u.balance) return answer(400, "Insufficient balance");
        if (u.accountNumber.isEmpty()) return answer(400, "Please add bank details");
        Fund f = st.withdraw(u, amount);
        return ok("Withdraw request " + f.orderId + " submitted", "balance", u.balance);
    }

    // ---- reports ----

    JsonObject report(Req r) {
        User u = auth(r, "usr_id");
        if (u == null) return answer(401, "Session expired, please login again", "records", new JsonArray(), "totoalPages", 0);
        String type = r.s("type");
        List<JsonObject> rows = new ArrayList<>();
        switch (type) {
            case "bidding", "starline_bidding", "jackpot_bidding" -> {
                String kind = type.equals("bidding") ? "main" : type.replace("_bidding", "");
                for (Bid b : st.bids) if (b.userId == u.id && b.kind.equals(kind)) rows.add(bidRow(b));
            }
            case "transaction" -> {
                for (Entry e : st.ledger) if (e.userId() == u.id) rows.add(o("id", e.id(), "narration", e.narration(), "digit", e.digit(),
                        "trans_type", e.type(), "amount", "" + e.amount(), "balance", "" + e.balance(), "date", dmy(e.at().toLocalDate()), "time", hm(e.at().toLocalTime())));
            }
            case "fund" -> {
                for (Fund f : st.funds) if (f.userId == u.id) rows.add(o("id", f.id, "trans_type", f.type.equals("deposit") ? "credit" : "debit",
                        "amount", "" + f.amount, "type", f.type, "status", f.status, "remark", f.remark.isEmpty() ? f.orderId : f.orderId + " " + f.remark,
                        "date", dmy(f.at.toLocalDate()), "time", hm(f.at.toLocalTime())));
            }
            default -> { return answer(400, "Unknown report type", "records", new JsonArray(), "totoalPages", 0); }
        }
        Collections.reverse(rows);
        int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE, page = (int) Math.max(1, number(r.s("page")));
        List<JsonObject> slice = page > pages ? List.of() : rows.subList((page - 1) * PAGE_SIZE, Math.min(rows.size(), page * PAGE_SIZE));
        return ok("", "records", list(slice, x -> x), "totoalPages", pages);
    }

    JsonObject bidRow(Bid b) {
        String game = st.gameName(b.kind, b.gameId);
        return o("id", b.id, "narration", "Bid on " + game + (b.status.equals("win") ? ", won " + b.win : ""), "digit", b.digit,
                "game_type", b.kind.equals("main") ? b.type : b.kind, "amount", "" + b.points, "result", b.status, "win_amount", "" + b.win,
                "bid_time", dmy(b.at.toLocalDate()) + " " + hm(b.at.toLocalTime()), "bid_on", dmy(b.date), "play_for", game, "digit_type", b.type);
    }

    JsonObject notifications(Req r) {
        User u = auth(r, "user_id");
        if (u == null) return answer(401, "Session expired, please login again", "records", new JsonArray());
        List<Notice> mine = new ArrayList<>(st.notices.stream().filter(n -> n.userId() == 0 || n.userId() == u.id).toList());
        Collections.reverse(mine);
        return ok("", "records", list(mine, n -> o("title", n.title(), "description", n.description(),
                "date", dmy(n.at().toLocalDate()) + " " + hm(n.at().toLocalTime()))));
    }

    JsonObject winners(Req r, String kind) {
        if (auth(r, "user_id") == null) return answer(401, "Session expired, please login again", "records", new JsonArray());
        return ok("", "records", list(st.winners(kind, 5), b -> o("id", b.id, "username", st.user(b.userId).username, "amount", "" + b.win,
                "open_days", dmy(b.date), "game_name", st.gameName(b.kind, b.gameId), "digit", b.digit)));
    }

    // ---- games ----

    /** Market status now, with the keys of the Retrofit GameRecord. */
    JsonObject marketRow(Market m) {
        LocalDateTime now = st.now();
        boolean beforeOpen = now.toLocalTime().isBefore(m.open()), beforeClose = now.toLocalTime().isBefore(m.close());
        String msg = beforeOpen ? "Betting Is Running Now" : beforeClose ? "Betting Running For Close" : "Betting Closed For Today";
        return o("id", m.id(), "name", m.name(), "open_time", hm(m.open()), "close_time", hm(m.close()), "result_open_time", hm(m.resultOpen()),
                "result_close_time", hm(m.resultClose()), "result", st.mainResult(m, now.toLocalDate()), "msg", msg,
                "dflt_date", beforeClose ? "today" : "next_date", "dflt_game", beforeOpen || !beforeClose ? "open" : "close",
                "b_status", beforeClose ? 1 : 0, "c_open_nm", m.name() + " OPEN", "c_close_nm", m.name() + " CLOSE",
                "c_open_id", m.openId(), "c_close_id", m.closeId(), "p_date", dmy(beforeClose ? now.toLocalDate() : now.toLocalDate().plusDays(1)));
    }

    JsonObject mainGamesV2(Req r) {
        User u = auth(r, "userid");
        if (u == null) throw new Unauthorized();
        return ok("", "user_details", userDetails(u), "game_records", list(st.markets, this::marketRow));
    }

    JsonObject slotRow(Slot s, boolean starline, String flagKey) {
        LocalDateTime now = st.now();
        boolean open = now.toLocalTime().isBefore(s.time());
        return o("id", s.id(), "name", s.name(), "time", hm(s.time()), "msg", open ? "Betting Is Running Now" : "Betting Closed For Today",
                "result", starline ? st.starlineResult(s.id(), now.toLocalDate()) : st.jackpotResult(s.id(), now.toLocalDate()),
                flagKey, open ? "yes" : "no", "date", dmy(now.toLocalDate()));
    }

    JsonObject starlineGamesV2(Req r) {
        User u = auth(r, "userid");
        if (u == null) throw new Unauthorized();
        return ok("", "user_details", o("balance", u.balance), "starline_games", list(st.starline, s -> slotRow(s, true, "is_betting_on")));
    }

    JsonObject jackpotGames(Req r) {
        if (auth(r, null) == null) return answer(401, "Session expired, please login again", "records", new JsonArray());
        return ok("", "records", list(st.jackpot, s -> slotRow(s, false, "is_bidding_on")));
    }

    LocalDate date(Req r) {
        try {
            return LocalDate.parse(r.s("date"));
        } catch (DateTimeParseException e) {
            return st.today();
        }
    }

    JsonObject results(Req r, List<Slot> slots, Function<Slot, String> result) {
        if (auth(r, null) == null) return answer(401, "Session expired, please login again", "records", new JsonArray());
        List<JsonObject> rows = new ArrayList<>();
        for (Slot s : slots) if (result.apply(s) != null) rows.add(o("result", result.apply(s), "time", hm(s.time())));
        return ok("", "records", list(rows, x -> x));
    }

    JsonObject bid(Req r, String kind, String type) {
        User u = auth(r, "user_id");
        if (u == null) return BAD_TOKEN;
        List<String[]> list = new ArrayList<>();
        JsonArray bids = r.body.has("bids") && r.body.get("bids").isJsonArray() ? r.body.getAsJsonArray("bids") : new JsonArray();
        for (JsonElement e : bids) list.add(new String[]{State.str(e.getAsJsonObject(), "digit"), State.str(e.getAsJsonObject(), "point")});
        LocalDate date;
        try {
            date = LocalDate.parse(r.s("date"), DMY);
        } catch (DateTimeParseException e) {
            date = null;
        }
        String err = st.placeBids(u, kind, (int) number(r.s("game_id")), type, date, list, number(r.s("total_point")));
        return err == null ? ok("Bid placed successfully", "balance", u.balance) : answer(400, err);
    }
}
