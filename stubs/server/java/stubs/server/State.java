// Stand-in for the app's PHP backend: its database, kept in memory and seeded from stubs/server/data.json.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

public class State {
    public static final ZoneId IST = ZoneId.of("Asia/Kolkata");

    public static class User {
        public int id;
        public String name, username, mobile, email = "", password, referId, role = "user";
        public String deviceId = "", deviceToken = "", deviceInfo = "", pendingDevice = "", token = "", lat = "", lon = "";
        public String accountNumber = "", ifsc = "", bankName = "", accountHolderName = "";
        public boolean blocked;
        public long balance;
    }

    public record Market(int id, String name, LocalTime open, LocalTime close, LocalTime resultOpen, LocalTime resultClose, int openId, int closeId) {}

    /** A starline slot or a jackpot game. */
    public record Slot(int id, String name, LocalTime time) {}

    public static class Bid {
        public int id, userId, gameId;
        public String kind, type, digit, status = "pending";   // kind main|starline|jackpot; status pending|win|loss
        public long points, win;
        public LocalDate date;
        public LocalDateTime at;
    }

    public record Entry(int id, int userId, String type, long amount, long balance, String narration, String digit, LocalDateTime at) {}

    public static class Fund {
        public int id, userId;
        public String type, orderId, status = "pending", remark = "";   // type deposit|withdraw
        public long amount;
        public LocalDateTime at;
    }

    public record Notice(int userId, String title, String description, LocalDateTime at) {}   // userId 0 = everyone

    public record Message(String to, String text) {}

    record Otp(int code, LocalDateTime expires) {}

    /** Replace to fix the time (any zone; the backend works in Asia/Kolkata). */
    public Clock clock = Clock.system(IST);
    /** Sections "app", "payment", "location", "rates", "pages" of data.json; change them freely. */
    public final JsonObject app, payment, location, rates, pages;
    public final List<Market> markets = new ArrayList<>();
    public final List<Slot> starline = new ArrayList<>(), jackpot = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Bid> bids = new ArrayList<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final List<Fund> funds = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    /** SMS the backend would have sent (usernames, OTPs). */
    public final List<Message> outbox = new ArrayList<>();
    /** Declared results: "yyyy-MM-dd/marketId" -> {open panna, close panna}; "yyyy-MM-dd/slotId" -> panna or jodi. */
    public final Map<String, String[]> mainResults = new HashMap<>();
    public final Map<String, String> starlineResults = new HashMap<>(), jackpotResults = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Random random = new Random();

    public State(Path dataFile) throws IOException {
        JsonObject d = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        app = d.getAsJsonObject("app");
        payment = d.getAsJsonObject("payment");
        location = d.getAsJsonObject("location");
        rates = d.getAsJsonObject("rates");
        pages = d.getAsJsonObject("pages");
        for (JsonElement e : d.getAsJsonArray("markets")) {
            JsonObject m = e.getAsJsonObject();
            markets.add(new Market(m.get("id").getAsInt(), str(m, "name"), time(m, "open_time"), time(m, "close_time"),
                    time(m, "result_open_time"), time(m, "result_close_time"), m.get("open_id").getAsInt(), m.get("close_id").getAsInt()));
        }
        for (JsonElement e : d.getAsJsonArray("starline")) starline.add(slot(e.getAsJsonObject()));
        for (JsonElement e : d.getAsJsonArray("jackpot")) jackpot.add(slot(e.getAsJsonObject()));
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = addUser(str(j, "name"), str(j, "username"), str(j, "mobile"), str(j, "email"), str(j, "password"), str(j, "device_id"));
            u.token = str(j, "api_access_token");
            JsonObject bank = j.getAsJsonObject("bank");
            if (bank != null) setBank(u, str(bank, "account_number"), str(bank, "ifsc"), str(bank, "bank_name"), str(bank, "account_holder_name"));
        }
        seedHistory(d);
    }

    /** Replays the data file's funds, bids, results and notices in time order, each at its own moment. */
    private void seedHistory(JsonObject d) {
        LocalDate today = today();
        TreeMap<LocalDateTime, List<Runnable>> events = new TreeMap<>();
        for (JsonElement e : d.getAsJsonArray("funds")) {
            JsonObject f = e.getAsJsonObject();
            at(events, day(today, f), time(f, "time"), () -> {
                User u = byUsername(str(f, "user"));
                Fund fund = f.get("type").getAsString().equals("withdraw") ? withdraw(u, f.get("amount").getAsLong()) : deposit(u, f.get("amount").getAsLong(), "Deposit");
                if (!str(f, "status").equals("pending")) settleFund(fund.id, str(f, "status").equals("approved"), "");
            });
        }
        for (JsonElement e : d.getAsJsonArray("bids")) {
            JsonObject b = e.getAsJsonObject();
            LocalDate date = day(today, b);
            at(events, date, time(b, "time"), () -> {
                List<String[]> list = new ArrayList<>();
                for (JsonElement x : b.getAsJsonArray("bids")) list.add(new String[]{x.getAsJsonArray().get(0).getAsString(), x.getAsJsonArray().get(1).getAsString()});
                String err = placeBids(byUsername(str(b, "user")), str(b, "kind"), b.get("game_id").getAsInt(), str(b, "type"), date, list, -1);
                if (err != null) throw new IllegalStateException("seed bid: " + err);
            });
        }
        for (JsonElement e : d.getAsJsonArray("results")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate date = day(today, r);
            if (r.has("market")) {
                Market m = market(r.get("market").getAsInt());
                at(events, date, m.resultOpen(), () -> declareMain(date, m.id(), str(r, "open"), null));
                at(events, date, m.resultClose(), () -> declareMain(date, m.id(), null, str(r, "close")));
            } else if (r.has("starline")) {
                Slot s = slot(starline, r.get("starline").getAsInt());
                at(events, date, s.time(), () -> declareStarline(date, s.id(), str(r, "panna")));
            } else {
                Slot s = slot(jackpot, r.get("jackpot").getAsInt());
                at(events, date, s.time(), () -> declareJackpot(date, s.id(), str(r, "jodi")));
            }
        }
        for (JsonElement e : d.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            at(events, day(today, n), time(n, "time"), () -> notices.add(new Notice(0, str(n, "title"), str(n, "description"), now())));
        }
        Clock real = clock;
        events.forEach((when, list) -> {
            clock = Clock.fixed(when.atZone(IST).toInstant(), IST);
            list.forEach(Runnable::run);
        });
        clock = real;
    }

    // ---- time and lookups ----

    public LocalDateTime now() { return LocalDateTime.ofInstant(clock.instant(), IST); }

    public LocalDate today() { return now().toLocalDate(); }

    public Market market(int id) { return markets.stream().filter(m -> m.id() == id).findFirst().orElse(null); }

    /** The market owning an open or close session id. */
    public Market marketOfSession(int sessionId) {
        return markets.stream().filter(m -> m.openId() == sessionId || m.closeId() == sessionId).findFirst().orElse(null);
    }

    public static String sessionName(Market m, int sessionId) { return m.name() + (sessionId == m.openId() ? " OPEN" : " CLOSE"); }

    public Slot slot(List<Slot> list, int id) { return list.stream().filter(s -> s.id() == id).findFirst().orElse(null); }

    public User user(int id) { return users.stream().filter(u -> u.id == id).findFirst().orElse(null); }

    public User byUsername(String name) { return users.stream().filter(u -> u.username.equalsIgnoreCase(name)).findFirst().orElse(null); }

    /** By "+91" + 10 digits, 10 digits or 91 + 10 digits. */
    public User byMobile(String mobile) {
        String m = mobile(mobile);
        return m == null ? null : users.stream().filter(u -> u.mobile.equals(m)).findFirst().orElse(null);
    }

    public User byEmail(String email) {
        return email.isEmpty() ? null : users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    /** The user whose current token this is, when the token matches the given user id (or any user if userId is null). */
    public User auth(String userId, String token) {
        for (User u : users)
            if (!u.token.isEmpty() && u.token.equals(token) && !u.blocked && (userId == null || String.valueOf(u.id).equals(userId))) return u;
        return null;
    }

    public long balance(String username) { return byUsername(username).balance; }

    /** "+91" + 10 digits, or null. */
    public static String mobile(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        if (d.length() == 12 && d.startsWith("91")) d = d.substring(2);
        return d.length() == 10 ? "+91" + d : null;
    }

    // ---- users ----

    public User addUser(String name, String username, String mobile, String email, String password, String deviceId) {
        User u = new User();
        u.id = users.size() + 1;
        u.name = name;
        u.username = username;
        u.mobile = mobile(mobile);
        u.email = email;
        u.password = password;
        u.deviceId = deviceId;
        u.referId = "REF" + (1000 + u.id);
        users.add(u);
        return u;
    }

    public String newToken(User u) { return u.token = UUID.randomUUID().toString().replace("-", ""); }

    public void setBank(User u, String account, String ifsc, String bank, String holder) {
        u.accountNumber = account;
        u.ifsc = ifsc;
        u.bankName = bank;
        u.accountHolderName = holder;
    }

    /** A 4-digit OTP for the mobile, valid 10 minutes, "sent" to the outbox. */
    public int newOtp(User u) {
        Otp otp = new Otp(1000 + random.nextInt(9000), now().plusMinutes(10));
        otps.put(u.mobile, otp);
        outbox.add(new Message(u.mobile, "Your OTP to reset the password is " + otp.code()));
        return otp.code();
    }

    /** The unexpired OTP of this mobile, or null. */
    public Integer pendingOtp(User u) {
        Otp otp = otps.get(u.mobile);
        return otp == null || otp.expires().isBefore(now()) ? null : otp.code();
    }

    // ---- wallet ----

    public void credit(User u, long amount, String narration, String digit) { move(u, "credit", amount, narration, digit); }

    public void debit(User u, long amount, String narration, String digit) { move(u, "debit", -amount, narration, digit); }

    private void move(User u, String type, long delta, String narration, String digit) {
        u.balance += delta;
        ledger.add(new Entry(ledger.size() + 1, u.id, type, Math.abs(delta), u.balance, narration, digit, now()));
    }

    /** Checks the amount of a deposit; null when it is fine. */
    String depositError(long amount) {
        if (payment.get("add_fund").getAsInt() == 0 || payment.get("add_fund_flag").getAsInt() == 0) return str(payment, "add_fund_flag_msg");
        long min = payment.get("min_amount").getAsLong(), max = payment.get("max_amount").getAsLong();
        return amount < min || amount > max ? "Amount must be between " + min + " and " + max : null;
    }

    /** A pending deposit; the wallet is credited when it is approved with settleFund. */
    public Fund deposit(User u, long amount, String remark) {
        Fund f = fund(u, "deposit", amount);
        f.remark = remark;
        return f;
    }

    /** A pending withdraw request; the points are held (debited) now and refunded if it is rejected. */
    public Fund withdraw(User u, long amount) {
        Fund f = fund(u, "withdraw", amount);
        debit(u, amount, "Withdraw request " + f.orderId, "");
        return f;
    }

    private Fund fund(User u, String type, long amount) {
        Fund f = new Fund();
        f.id = funds.size() + 1;
        f.userId = u.id;
        f.type = type;
        f.amount = amount;
        f.orderId = (type.equals("deposit") ? "DEP" : "WDR") + (10000 + f.id);
        f.at = now();
        funds.add(f);
        return f;
    }

    /** The admin's decision on a pending deposit or withdraw request. */
    public synchronized void settleFund(int fundId, boolean approve, String remark) {
        Fund f = funds.get(fundId - 1);
        if (!f.status.equals("pending")) return;
        User u = user(f.userId);
        f.status = approve ? "approved" : "rejected";
        if (!remark.isEmpty()) f.remark = remark;
        if (approve && f.type.equals("deposit")) credit(u, f.amount, "Deposit " + f.orderId, "");
        if (!approve && f.type.equals("withdraw")) credit(u, f.amount, "Withdraw refund " + f.orderId, "");
        notices.add(new Notice(u.id, (f.type.equals("deposit") ? "Deposit " : "Withdraw ") + f.status, f.amount + " points, " + f.orderId, now()));
    }

    // ---- bids ----

    public JsonObject rate(String kind, String type) { return rates.getAsJsonObject(kind).getAsJsonObject(type); }

    /** The time bids for this game close on their bid date, or null for an unknown game. */
    public LocalTime deadline(String kind, int gameId, String type) {
        if (!kind.equals("main")) {
            Slot s = slot(kind.equals("starline") ? starline : jackpot, gameId);
            return s == null ? null : s.time();
        }
        Market m = marketOfSession(gameId);
        if (m == null) return null;
        return gameId == m.openId() || type.equals("jodi") || type.endsWith("sangam") ? m.open() : m.close();
    }

    /** Validates and records bids ({digit, point}); total -1 = don't check. Returns the error message or null. */
    public String placeBids(User u, String kind, int gameId, String type, LocalDate date, List<String[]> list, long total) {
        if (rate(kind, type) == null) return "Invalid game type";
        LocalTime deadline = deadline(kind, gameId, type);
        if (deadline == null) return "Invalid game";
        if (date == null || !now().isBefore(date.atTime(deadline))) return "Bidding closed";
        if (list.isEmpty()) return "No bids";
        long sum = 0;
        for (String[] b : list) {
            long p = b[1].matches("\\d{1,9}") ? Long.parseLong(b[1]) : 0;
            if (!validDigit(type, b[0])) return "Invalid digit " + b[0];
            if (p < 5) return "Minimum bid is 5 points";
            sum += p;
        }
        if (total >= 0 && total != sum) return "Total points do not match";
        if (u.balance < sum) return "Insufficient balance";
        String game = gameName(kind, gameId);
        List<String> digits = new ArrayList<>();
        for (String[] b : list) {
            Bid bid = new Bid();
            bid.id = bids.size() + 1;
            bid.userId = u.id;
            bid.kind = kind;
            bid.gameId = gameId;
            bid.type = type;
            bid.digit = b[0];
            bid.points = Long.parseLong(b[1]);
            bid.date = date;
            bid.at = now();
            bids.add(bid);
            digits.add(b[0]);
        }
        debit(u, sum, "Bid placed: " + game + " " + type, String.join(",", digits));
        return null;
    }

    public String gameName(String kind, int gameId) {
        if (kind.equals("main")) return sessionName(marketOfSession(gameId), gameId);
        return slot(kind.equals("starline") ? starline : jackpot, gameId).name();
    }

    static boolean validDigit(String type, String d) {
        long distinct = d.chars().distinct().count();
        return switch (type) {
            case "single" -> d.matches("\\d");
            case "jodi" -> d.matches("\\d\\d");
            case "single_patti" -> d.matches("\\d{3}") && distinct == 3;
            case "double_patti" -> d.matches("\\d{3}") && distinct == 2;
            case "triple_patti" -> d.matches("\\d{3}") && distinct == 1;
            case "half_sangam" -> d.matches("\\d-\\d{3}|\\d{3}-\\d");
            case "full_sangam" -> d.matches("\\d{3}-\\d\\d-\\d{3}") && d.substring(4, 6).equals(ank(d.substring(0, 3)) + ank(d.substring(7)));
            default -> false;
        };
    }

    /** Last digit of the digit sum of a panna; null stays null. */
    public static String ank(String panna) {
        return panna == null ? null : String.valueOf(panna.chars().map(c -> c - '0').sum() % 10);
    }

    // ---- results and settlement ----

    static String key(LocalDate date, int id) { return date + "/" + id; }

    /** Declares the open and/or close panna (null = leave as is) of a market's day and settles its bids. */
    public synchronized void declareMain(LocalDate date, int marketId, String openPanna, String closePanna) {
        String[] r = mainResults.computeIfAbsent(key(date, marketId), k -> new String[2]);
        if (openPanna != null) r[0] = openPanna;
        if (closePanna != null) r[1] = closePanna;
        Market m = market(marketId);
        notices.add(new Notice(0, m.name() + " result", mainResult(m, date), now()));
        settle();
    }

    public synchronized void declareStarline(LocalDate date, int slotId, String panna) {
        starlineResults.put(key(date, slotId), panna);
        notices.add(new Notice(0, slot(starline, slotId).name() + " result", starlineResult(slotId, date), now()));
        settle();
    }

    public synchronized void declareJackpot(LocalDate date, int gameId, String jodi) {
        jackpotResults.put(key(date, gameId), jodi);
        notices.add(new Notice(0, slot(jackpot, gameId).name() + " result", jodi, now()));
        settle();
    }

    /** "123-64-589", with stars for what is not declared yet. */
    public String mainResult(Market m, LocalDate date) {
        String[] r = mainResults.getOrDefault(key(date, m.id()), new String[2]);
        String oa = r[0] == null ? "*" : ank(r[0]), ca = r[1] == null ? "*" : ank(r[1]);
        return (r[0] == null ? "***" : r[0]) + "-" + oa + ca + "-" + (r[1] == null ? "***" : r[1]);
    }

    public String starlineResult(int slotId, LocalDate date) {
        String p = starlineResults.get(key(date, slotId));
        return p == null ? "***-*" : p + "-" + ank(p);
    }

    public String jackpotResult(int gameId, LocalDate date) { return jackpotResults.getOrDefault(key(date, gameId), "**"); }

    /** The digit that wins for this bid, or null while the needed results are not declared. */
    String winning(Bid b) {
        if (b.kind.equals("jackpot")) return jackpotResults.get(key(b.date, b.gameId));
        if (b.kind.equals("starline")) {
            String p = starlineResults.get(key(b.date, b.gameId));
            return b.type.equals("single") ? ank(p) : p;
        }
        Market m = marketOfSession(b.gameId);
        String[] r = mainResults.getOrDefault(key(b.date, m.id()), new String[2]);
        String o = r[0], c = r[1];
        boolean open = b.gameId == m.openId();
        if (b.type.equals("single")) return ank(open ? o : c);
        if (b.type.endsWith("patti")) return open ? o : c;
        if (o == null || c == null) return null;
        return switch (b.type) {
            case "jodi" -> ank(o) + ank(c);
            case "half_sangam" -> b.digit.indexOf('-') == 1 ? ank(o) + "-" + c : o + "-" + ank(c);
            default -> o + "-" + ank(o) + ank(c) + "-" + c;
        };
    }

    void settle() {
        for (Bid b : bids) {
            if (!b.status.equals("pending")) continue;
            String w = winning(b);
            if (w == null) continue;
            b.status = w.equals(b.digit) ? "win" : "loss";
            if (b.status.equals("loss")) continue;
            JsonObject r = rate(b.kind, b.type);
            b.win = b.points * r.get("win").getAsLong() / r.get("bet").getAsLong();
            credit(user(b.userId), b.win, "Win: " + gameName(b.kind, b.gameId) + " " + b.type, b.digit);
        }
    }

    /** Winning bids of a kind, biggest win first. */
    public List<Bid> winners(String kind, int limit) {
        return bids.stream().filter(b -> b.kind.equals(kind) && b.status.equals("win"))
                .sorted(Comparator.comparingLong((Bid b) -> -b.win)).limit(limit).toList();
    }

    // ---- data file helpers ----

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static LocalTime time(JsonObject o, String k) { return LocalTime.parse(str(o, k)); }

    static Slot slot(JsonObject o) { return new Slot(o.get("id").getAsInt(), str(o, "name"), time(o, "time")); }

    static LocalDate day(LocalDate today, JsonObject o) { return today.minusDays(o.get("days_ago").getAsInt()); }

    static void at(TreeMap<LocalDateTime, List<Runnable>> events, LocalDate d, LocalTime t, Runnable r) {
        events.computeIfAbsent(d.atTime(t), k -> new ArrayList<>()).add(r);
    }
}
