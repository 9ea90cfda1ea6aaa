// Stand-in for the app's backend API, which can't be had here: a small working replacement with
// in-memory state, answering every call of the app's ApiService (see README). Dependency-free;
// run it with `java stubs/api/ApiServer.java [port]` (it binds 127.0.0.1), or start it in-process
// with ApiServer.start(port), port 0 for a free one.
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** Whole seconds, as a database timestamp keeps them. */
    static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000000Z'").withZone(ZoneOffset.UTC);
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final Pattern BOOST = Pattern.compile("^/mining-sessions/(\\d+)/boost$");
    static final int LIST_PAGE = 10;
    static final int LEADERBOARD_PAGE = 20;

    /** The server's settings, served as they are by app-settings; an operator may change them. */
    public final Map<String, Object> settings = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final List<Session> sessions = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    HttpServer server;

    static class User {
        int id;
        String name, email, password, refCode, fcmToken, createdAt;
        User referrer;
    }

    static class Session {
        int id, userId, amount, boostCount, maxBoostCount;
        Instant startAt, endAt;
        String createdAt, updatedAt;
    }

    /** A referral transaction: what a referred user's mining earned its referrer. */
    static class Reward {
        User receiver, referral;
        double amount;
        String createdAt;
    }

    static class ApiError extends Exception {
        final int code;
        final Map<String, Object> body;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, Map<String, List<String>> errors) {
            super(message);
            this.code = code;
            this.body = map("status", "error", "message", message);
            if (errors != null) body.put("errors", errors);
        }
    }

    ApiServer() {
        settings.put("base_mining_rate", 10);
        settings.put("max_boosts_per_mining_session", 3);
        settings.put("halving_rate", 0.5);
        settings.put("referral_reward_rate", 0.1);
        settings.put("last_halved_at", null);
        settings.put("max_mining_session_queues", 1);
        settings.put("mining_session_boost_rate", 0.5);
        settings.put("mining_session_seconds", 24 * 60 * 60);
        settings.put("launch_date", "2025-01-01T00:00:00.000000Z");
        settings.put("app_phase", "beta");
        settings.put("android_app_latest_version", 1);
        settings.put("is_ads_required_to_mining_and_boost", true);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on http://127.0.0.1:" + api.port() + "/");
    }

    /** Starts a server with fresh state on 127.0.0.1. */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api.server.createContext("/", api::handle);
        api.server.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The FCM token the server keeps for a user, the address its push messages go to. */
    public String fcmTokenOf(String email) {
        User user = findByEmail(email);
        return user == null ? null : user.fcmToken;
    }

    void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object body;
        try {
            body = route(exchange);
        } catch (ApiError e) {
            code = e.code;
            body = e.body;
        } catch (RuntimeException e) {
            code = 500;
            body = map("status", "error", "message", "Server error: " + e);
        }
        byte[] bytes = json(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Object route(HttpExchange exchange) throws IOException, ApiError {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = "POST".equals(method) ? parseForm(exchange) : new HashMap<>();
        String route = method + " " + path;
        switch (route) {
            case "POST /login":
                return login(form);
            case "POST /register":
                return register(form);
            case "GET /app-settings":
                return success(settings);
            case "POST /play-integrity/verify":
                // The app's licence-like check: verification never passes here.
                ApiError refused = new ApiError(403, "Integrity verification failed");
                refused.body.put("data", map("success", false));
                throw refused;
            default:
                break;
        }
        User user = authenticate(exchange);
        String nextUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + path + "?page=";
        Matcher boost = BOOST.matcher(path);
        if ("POST".equals(method) && boost.matches()) {
            return boost(user, Integer.parseInt(boost.group(1)));
        }
        switch (route) {
            case "POST /user/fcm-token":
                user.fcmToken = required(form, "fcm_token");
                return map("status", "success", "message", "FCM token updated");
            case "GET /mining-sessions/current":
                Session running = runningSession(user);
                if (running == null) throw new ApiError(404, "No running mining session");
                return success(sessionJson(running));
            case "POST /mining-sessions/start":
                return startSession(user);
            case "GET /user/aggregate":
                return success(aggregate(user));
            case "GET /referrals":
                return referrals(user, page(query), nextUrl);
            case "GET /referral-transactions":
                return referralTransactions(user, page(query), nextUrl);
            case "GET /leaderboard":
                return leaderboard(page(query), query, nextUrl);
            default:
                throw new ApiError(404, "Not found: " + route);
        }
    }

    Object login(Map<String, String> form) throws ApiError {
        User user = findByEmail(form.get("email"));
        if (user == null || !user.password.equals(form.get("password"))) {
            throw new ApiError(401, "Invalid credentials");
        }
        return success(loginData(user));
    }

    Object register(Map<String, String> form) throws ApiError {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        String name = form.getOrDefault("name", "").trim();
        String email = form.getOrDefault("email", "").trim();
        String password = form.getOrDefault("password", "");
        String referralCode = form.getOrDefault("referral_code", "").trim();
        User referrer = null;
        if (name.isEmpty()) addError(errors, "name", "The name field is required.");
        if (email.isEmpty()) {
            addError(errors, "email", "The email field is required.");
        } else if (!EMAIL.matcher(email).matches()) {
            addError(errors, "email", "The email field must be a valid email address.");
        } else if (findByEmail(email) != null) {
            addError(errors, "email", "The email has already been taken.");
        }
        if (password.length() < 8) addError(errors, "password", "The password field must be at least 8 characters.");
        if (!password.equals(form.getOrDefault("password_confirmation", ""))) {
            addError(errors, "password", "The password field confirmation does not match.");
        }
        if (form.getOrDefault("onboarding_code", "").trim().isEmpty()) {
            addError(errors, "onboarding_code", "The onboarding code field is required.");
        }
        if (!referralCode.isEmpty()) {
            for (User u : users) if (u.refCode.equalsIgnoreCase(referralCode)) referrer = u;
            if (referrer == null) addError(errors, "referral_code", "The selected referral code is invalid.");
        }
        if (!errors.isEmpty()) {
            throw new ApiError(422, errors.values().iterator().next().get(0), errors);
        }
        User user = new User();
        user.id = users.size() + 1;
        user.name = name;
        user.email = email;
        user.password = password;
        user.refCode = "IX" + (1000 + user.id);
        user.referrer = referrer;
        user.createdAt = DATE.format(Instant.now());
        users.add(user);
        return success(loginData(user));
    }

    Map<String, Object> loginData(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return map("name", user.name, "email", user.email, "ref_code", user.refCode, "token", token);
    }

    Object startSession(User user) throws ApiError {
        if (runningSession(user) != null) throw new ApiError(409, "A mining session is already running");
        Instant now = Instant.now();
        Session session = new Session();
        session.id = sessions.size() + 1;
        session.userId = user.id;
        session.startAt = now;
        session.endAt = now.plusSeconds(number("mining_session_seconds").longValue());
        session.amount = (int) Math.round(number("base_mining_rate").doubleValue());
        session.maxBoostCount = number("max_boosts_per_mining_session").intValue();
        session.createdAt = session.updatedAt = DATE.format(now);
        sessions.add(session);
        if (user.referrer != null) {
            Reward reward = new Reward();
            reward.receiver = user.referrer;
            reward.referral = user;
            reward.amount = session.amount * number("referral_reward_rate").doubleValue();
            reward.createdAt = session.createdAt;
            rewards.add(reward);
        }
        return success(sessionJson(session));
    }

    Object boost(User user, int id) throws ApiError {
        Session session = runningSession(user);
        if (session == null || session.id != id) throw new ApiError(404, "No running mining session with id " + id);
        if (session.boostCount >= session.maxBoostCount) throw new ApiError(422, "Boost limit reached");
        session.amount += (int) Math.round(session.amount * number("mining_session_boost_rate").doubleValue());
        session.boostCount++;
        session.updatedAt = DATE.format(Instant.now());
        return success(sessionJson(session));
    }

    Map<String, Object> aggregate(User user) {
        int referrals = 0, sessionCount = 0, rewardCount = 0;
        double minedAmount = 0, rewardAmount = 0;
        for (User u : users) if (u.referrer == user) referrals++;
        for (Session s : sessions) {
            if (s.userId != user.id) continue;
            sessionCount++;
            if (!s.endAt.isAfter(Instant.now())) minedAmount += s.amount;
        }
        for (Reward r : rewards) {
            if (r.receiver != user) continue;
            rewardCount++;
            rewardAmount += r.amount;
        }
        return map("referrals_count", referrals, "referralTransactions_count", rewardCount,
                "referralTransactions_amount", rewardAmount, "miningSessions_count", sessionCount,
                "miningSessions_amount", minedAmount, "user_coins", minedAmount + rewardAmount);
    }

    Object referrals(User user, int page, String nextUrl) {
        List<Object> rows = new ArrayList<>();
        for (User u : users) if (u.referrer == user) rows.add(0, map("name", u.name, "created_at", u.createdAt));
        return success(paged("referrals", rows, page, LIST_PAGE, nextUrl));
    }

    Object referralTransactions(User user, int page, String nextUrl) {
        List<Object> rows = new ArrayList<>();
        for (Reward r : rewards) {
            if (r.receiver == user) {
                rows.add(0, map("referral_name", r.referral.name, "created_at", r.createdAt, "amount", r.amount));
            }
        }
        return success(paged("referral_transactions", rows, page, LIST_PAGE, nextUrl));
    }

    Object leaderboard(int page, Map<String, String> query, String nextUrl) throws ApiError {
        String sortBy = query.getOrDefault("sort_by", "referral_transaction_coins_earned");
        boolean ascending = "asc".equalsIgnoreCase(query.getOrDefault("sort_order", "desc"));
        if (!sortBy.equals("referrals_count") && !sortBy.equals("referral_transaction_coins_earned")) {
            throw new ApiError(422, "Unknown sort_by: " + sortBy);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : users) {
            Map<String, Object> totals = aggregate(u);
            double mined = (Double) totals.get("miningSessions_amount");
            double earned = (Double) totals.get("referralTransactions_amount");
            Map<String, Object> row = map("name", u.name, "referrals_count", totals.get("referrals_count"),
                    "referral_transactions_count", totals.get("referralTransactions_count"),
                    "mining_sessions_count", totals.get("miningSessions_count"),
                    "coins_mined", String.format("%.2f", mined),
                    "referral_transaction_coins_earned", String.format("%.2f", earned),
                    "total_coins_earned", String.format("%.2f", mined + earned));
            row.put("sort", sortBy.equals("referrals_count") ? ((Integer) totals.get("referrals_count")).doubleValue() : earned);
            rows.add(row);
        }
        Comparator<Map<String, Object>> order = Comparator.comparingDouble(r -> (Double) r.get("sort"));
        rows.sort(ascending ? order : order.reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            row.remove("sort");
            out.add(row);
        }
        String sortQuery = "&sort_by=" + sortBy + "&sort_order=" + (ascending ? "asc" : "desc");
        Map<String, Object> data = paged("data", out, page, LEADERBOARD_PAGE, nextUrl);
        if (data.get("next_page_url") != null) data.put("next_page_url", data.get("next_page_url") + sortQuery);
        return success(data);
    }

    static Map<String, Object> paged(String key, List<Object> rows, int page, int size, String nextUrl) {
        int from = Math.min((page - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        return map(key, new ArrayList<>(rows.subList(from, to)), "current_page", page,
                "next_page_url", to < rows.size() ? nextUrl + (page + 1) : null);
    }

    Session runningSession(User user) {
        for (Session s : sessions) {
            if (s.userId == user.id && s.endAt.isAfter(Instant.now())) return s;
        }
        return null;
    }

    static Map<String, Object> sessionJson(Session s) {
        return map("id", s.id, "user_id", s.userId, "start_at", DATE.format(s.startAt),
                "end_at", DATE.format(s.endAt), "amount", s.amount, "boost_count", s.boostCount,
                "max_boost_count", s.maxBoostCount, "created_at", s.createdAt, "updated_at", s.updatedAt);
    }

    User authenticate(HttpExchange exchange) throws ApiError {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        User user = header != null && header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        if (user == null) throw new ApiError(401, "Unauthenticated.");
        return user;
    }

    User findByEmail(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    Number number(String setting) {
        return (Number) settings.get(setting);
    }

    static int page(Map<String, String> query) throws ApiError {
        try {
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            if (page < 1) throw new NumberFormatException();
            return page;
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The page must be a positive whole number.");
        }
    }

    static String required(Map<String, String> form, String field) throws ApiError {
        String value = form.get(field);
        if (value == null || value.isEmpty()) throw new ApiError(422, "The " + field + " field is required.");
        return value;
    }

    static void addError(Map<String, List<String>> errors, String field, String message) {
        errors.computeIfAbsent(field, k -> new ArrayList<>()).add(message);
    }

    static Map<String, Object> success(Object data) {
        return map("status", "success", "message", "OK", "data", data);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The fields of a multipart/form-data body (or of a url-encoded one). */
    static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        if (type == null || !type.startsWith("multipart/form-data")) return parseQuery(body);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4);
            form.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return form;
    }

    static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof String) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            return out.append('"').toString();
        }
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (out.length() > 1) out.append(',');
                out.append(json(e.getKey().toString())).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                if (out.length() > 1) out.append(',');
                out.append(json(item));
            }
            return out.append(']').toString();
        }
        return value.toString();
    }
}
