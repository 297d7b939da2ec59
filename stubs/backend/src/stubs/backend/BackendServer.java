/*
 * Backend stand-in: a stand-in for the app's own backend server, which can't be had here.
 *
 * A small HTTP server on localhost that answers the REST calls the app makes (the methods of
 * network/ValmevoService.kt), under the base path /v1/, with the JSON field names the app's Moshi
 * adapters read. It keeps real state in memory: accounts with checked passwords, access tokens,
 * e-mail verification / password reset / account deletion tokens (whose links are written to
 * stdout in place of mail), profile and settings, favourites, completed routines and the
 * statistics made from them, paired devices, Firebase tokens and uploaded files. The catalogue
 * the app browses comes from the plain data file stubs/backend/catalogue.json. Images are
 * solid-colour placeholder PNGs made in code.
 *
 * Start in-process:  BackendServer server = BackendServer.start(0);  server.baseUrl(); server.stop();
 * Start from a shell: java ... stubs.backend.BackendServer [port] [catalogue.json]   (port 8089 by default)
 *
 * Only the JDK's com.sun.net.httpserver and Moshi (with okio) are used.
 */
package stubs.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Host of the links the app opens as deep links (ui/onboarding_new/EntryActivityNew.2.kt). */
    public static final String DEEP_LINK_HOST = "https://api.service.example";
    public static final int DEFAULT_PORT = 8089;

    private static final Pattern EMAIL = Pattern.compile("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$");
    private static final Set<String> GENDERS = Set.of("MALE", "FEMALE", "NONE");
    private static final Set<String> LANGUAGES =
            Set.of("all", "en", "de", "fr", "es", "nl", "sv", "ru", "ja", "zh");
    private static final String PASSWORD_RULE = "password: Password must be at least 12 characters"
            + " long and contain a lower-case letter, an upper-case letter, a number and one of @$!%*?&";
    private static final Duration RESET_TOKEN_LIFE = Duration.ofHours(1);

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Object> catalogue;
    private final List<Route> routes = new ArrayList<>();

    // State, guarded by "this".
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> accessTokens = new HashMap<>();
    private final Map<String, MailToken> mailTokens = new HashMap<>();
    private final Map<String, String[]> oauthCodes = new HashMap<>(); // code -> {service, account id, verifier}
    private final Map<Integer, Media> media = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<String> mailLog = new ArrayList<>();
    private int nextId = 1;

    // ---------------------------------------------------------------- starting and stopping

    /** Starts the server on 127.0.0.1 at the given port (0 = any free port), with the default catalogue. */
    public static BackendServer start(int port) throws IOException {
        return start(port, defaultCatalogue());
    }

    /** Starts the server on 127.0.0.1 at the given port (0 = any free port), with the given catalogue file. */
    public static BackendServer start(int port, Path catalogueFile) throws IOException {
        return new BackendServer(port, catalogueFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path file = args.length > 1 ? Paths.get(args[1]) : defaultCatalogue();
        BackendServer server = start(port, file);
        System.out.println("Backend stand-in listening at " + server.baseUrl());
        System.out.flush();
    }

    /** The catalogue file: system property valmevo.backend.catalogue, else stubs/backend/catalogue.json found from the working directory up. */
    static Path defaultCatalogue() {
        String configured = System.getProperty("valmevo.backend.catalogue");
        if (configured != null) {
            return Paths.get(configured);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/backend/catalogue.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        return Paths.get("stubs/backend/catalogue.json");
    }

    private BackendServer(int port, Path catalogueFile) throws IOException {
        catalogue = asObject(normalise(json.fromJson(Files.readString(catalogueFile))), "catalogue");
        declareRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For example http://127.0.0.1:8089/v1/ (with the trailing slash Retrofit needs). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v1/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The lines written in place of mail so far, e.g. "[mail] to=a@b.c subject=... link=...". */
    public synchronized List<String> mailLog() {
        return new ArrayList<>(mailLog);
    }

    // ---------------------------------------------------------------- routes

    private void declareRoutes() {
        // auth
        route("POST", "auth/signin", false, this::signIn);
        route("POST", "auth/signup", false, this::signUp);
        route("GET", "auth/google/callback", false, this::googleAuth);
        route("POST", "auth/facebook/token", false, this::facebookAuth);
        route("GET", "auth/strava", true, r -> startWebAuth(r, "strava"));
        route("GET", "auth/strava/callback", true, this::stravaCallback);
        route("GET", "auth/garmin", true, r -> startWebAuth(r, "garmin"));
        route("GET", "auth/garmin/callback", true, this::garminCallback);
        // account by mail tokens; resetPassword, verifyEmail and requestPasswordReset are marked
        // RequiresAuth in the app but are used while logged out, so no token is asked for.
        route("POST", "user/resend-verification-email", false, this::resendVerification);
        route("POST", "user/forgotten-password", false, this::forgottenPassword);
        route("PATCH", "user/reset-password", false, this::resetPassword);
        route("PATCH", "user/verify-email", false, this::verifyEmail);
        route("POST", "user/request-user-delete", true, this::requestUserDelete);
        route("PATCH", "user/delete-user", false, this::deleteUser);
        route("PATCH", "user/update-password", true, this::updatePassword);
        route("PATCH", "user/deauthorize-strava", true, r -> { r.account.user.put("strava_id", null); return ok(Map.of()); });
        route("POST", "user/deauthorize-garmin", true, r -> { r.account.user.put("garmin_connected", false); return ok(Map.of()); });
        route("POST", "user/deauthorize-whoop", true, r -> ok(Map.of()));
        // firebase
        route("POST", "firebase", true, this::addFirebaseToken);
        route("PUT", "firebase", true, this::updateFirebaseToken);
        route("DELETE", "firebase/{token}", true, this::removeFirebaseToken);
        // user
        route("GET", "user", true, r -> ok(r.account.user));
        route("PUT", "user", true, this::updateUser);
        route("POST", "media", true, this::uploadMedia);
        route("GET", "media/{id}/{name}", false, this::getMedia);
        // catalogue
        route("GET", "device", true, r -> ok(list("devices")));
        route("GET", "device/{id}", true, r -> ok(find("devices", intParam(r, "id"), 404, "INVALID_DEVICE_ID")));
        route("GET", "device-group", true, r -> ok(list("device_groups")));
        route("GET", "device-attachment", true, r -> ok(list("device_attachments")));
        route("GET", "device-power-level", true, r -> ok(list("device_power_levels")));
        route("GET", "routine-type", true, r -> ok(list("routine_types")));
        route("GET", "activity-type", true, r -> ok(list("activity_types")));
        route("GET", "exercise", true, r -> ok(list("exercises")));
        route("GET", "muscle-group", true, r -> ok(list("muscle_groups")));
        route("GET", "muscle", true, r -> ok(list("muscles")));
        route("GET", "sport", true, r -> ok(list("sports")));
        route("GET", "provider", true, r -> ok(list("providers")));
        route("GET", "routine-pro-type", true, r -> ok(list("pros")));
        route("GET", "health-advisor", true, r -> ok(list("health_advisor")));
        route("GET", "featured-content", true, r -> ok(list("featured_content")));
        route("GET", "calculation-parameter", true, r -> ok(catalogue.get("calculation_parameters")));
        route("GET", "images/{name}", false, this::image);
        route("GET", "videos/{name}", false, this::video);
        route("POST", "firmware/update", true, this::firmwareUpdate);
        route("GET", "firmware/files/{name}", false, this::firmwareFile);
        // routines (the two literal paths come before routine/{id})
        route("GET", "routine", true, this::routines);
        route("GET", "routine/most-used", true, this::mostUsed);
        route("GET", "routine/top-rated", true, this::topRated);
        route("GET", "routine/{id}", true, r -> ok(withCount(r.account,
                find("routines", intParam(r, "id"), 404, "INVALID_ROUTINE_ID"))));
        route("GET", "routine-recommended", true, this::recommended);
        route("GET", "routine-favorite", true, this::favourites);
        route("POST", "routine-favorite", true, this::addFavourite);
        route("DELETE", "routine-favorite/{id}", true, this::deleteFavourite);
        route("GET", "routine-done", true, this::routinesDone);
        route("POST", "routine-done", true, this::completeRoutine);
        route("POST", "custom-routine-done", true, this::completeCustomRoutine);
        // statistics and user data
        route("GET", "device-statistics", true, this::deviceStatistics);
        route("GET", "hygiene", true, r -> ok(r.account.hygiene));
        route("GET", "activity", true, r -> ok(r.account.activities));
        route("GET", "paired-device", true, r -> ok(r.account.paired));
        route("POST", "paired-device", true, this::addPairedDevices);
        route("DELETE", "paired-device/{mac}", true, this::removePairedDevice);
    }

    // ---------------------------------------------------------------- auth

    private Resp signIn(Req r) {
        Map<String, Object> b = body(r);
        String email = email(b.get("email"));
        String password = string(b.get("password"));
        Account a = accountByEmail(email);
        if (a == null || a.passwordHash == null || password == null || !a.passwordHash.equals(hash(a.salt, password))) {
            throw new ApiError(401, "INVALID_CREDENTIALS");
        }
        if (!a.verified) {
            throw new ApiError(403, "EMAIL_NOT_VERIFIED");
        }
        return ok(Map.of("access_token", issueAccessToken(a)));
    }

    private Resp signUp(Req r) {
        Map<String, Object> b = body(r);
        String email = email(b.get("email"));
        String password = string(b.get("password"));
        if (accountByEmail(email) != null) {
            throw new ApiError(409, "EMAIL_CONFLICT");
        }
        checkPassword(password);
        Account a = newAccount(email);
        setPassword(a, password);
        mail(a, "verify", "Verify your e-mail address", "email-verification", null);
        return created(Map.of());
    }

    /**
     * No request reaches Google here. A real Google authorization code must be exchanged at
     * Google's token endpoint before the account it belongs to is known. Here the code's own text,
     * lower-cased, names the account, so any non-blank code signs someone in.
     */
    private Resp googleAuth(Req r) {
        String code = r.query.get("code");
        if (code == null || code.isBlank()) {
            throw new ApiError(400, "code should not be empty");
        }
        // The code stands for one Google account: the same code gives the same account.
        String email = code.contains("@") ? code.toLowerCase() : code.toLowerCase() + "@google.example";
        return thirdPartyLogin("google_id", "google-" + code, email);
    }

    /**
     * No request reaches Facebook here. A real Facebook access token can only be traced to its
     * owner through Facebook's Graph API. Here the token's own text, lower-cased, picks the
     * account, and any non-blank token is accepted.
     */
    private Resp facebookAuth(Req r) {
        String token = string(body(r).get("access_token"));
        if (token == null || token.isBlank()) {
            throw new ApiError(400, "FACEBOOK_AUTH_ERROR");
        }
        String email = token.contains("@") ? token.toLowerCase() : token.toLowerCase() + "@facebook.example";
        return thirdPartyLogin("facebook_id", "facebook-" + token, email);
    }

    private Resp thirdPartyLogin(String idField, String externalId, String email) {
        Account a = null;
        for (Account x : accounts.values()) {
            if (externalId.equals(x.user.get(idField))) {
                a = x;
            }
        }
        boolean existed = a != null;
        if (a == null) {
            a = accountByEmail(email);
            existed = a != null;
            if (a == null) {
                a = newAccount(email);
            }
            a.user.put(idField, externalId);
            a.verified = true;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", issueAccessToken(a));
        out.put("user_existed", existed);
        return ok(out);
    }

    /** The page the app's WebView opens first; it sends the browser on to the callback the app intercepts. */
    private Resp startWebAuth(Req r, String service) {
        // Strava and Garmin normally show their own sign-in and consent page before they send the
        // browser back with a code. This page skips that step: it links straight to this server's
        // own callback, carrying a code and verifier made up here and remembered in oauthCodes.
        String code = token(16);
        String verifier = token(8);
        oauthCodes.put(code, new String[] {service, String.valueOf(r.account.id), verifier});
        String next = service.equals("strava")
                ? r.base + "auth/strava/callback?code=" + code + "&scope=" + enc("read,activity:read")
                : r.base + "auth/garmin/callback?oauth_token=" + code + "&oauth_verifier=" + verifier;
        Resp resp = new Resp(302, "text/html; charset=utf-8",
                ("<html><body><a href=\"" + next + "\">Continue</a></body></html>").getBytes(StandardCharsets.UTF_8));
        resp.location = next;
        return resp;
    }

    private Resp stravaCallback(Req r) {
        takeOauthCode(r, "strava", r.query.get("code"), null, "STRAVA_CONFLICT");
        r.account.user.put("strava_id", "strava-athlete-" + r.account.id);
        return ok(Map.of());
    }

    private Resp garminCallback(Req r) {
        takeOauthCode(r, "garmin", r.query.get("oauth_token"), r.query.get("oauth_verifier"), "GARMIN_CONFLICT");
        r.account.user.put("garmin_connected", true);
        return ok(Map.of());
    }

    private void takeOauthCode(Req r, String service, String code, String verifier, String conflict) {
        String[] issued = code == null ? null : oauthCodes.get(code);
        if (issued == null || !issued[0].equals(service) || (verifier != null && !verifier.equals(issued[2]))) {
            throw new ApiError(400, service.toUpperCase() + "_AUTH_ERROR");
        }
        if (!issued[1].equals(String.valueOf(r.account.id))) {
            throw new ApiError(409, conflict);
        }
        oauthCodes.remove(code);
    }

    // ---------------------------------------------------------------- mail tokens and passwords

    private Resp resendVerification(Req r) {
        Account a = existingAccount(email(body(r).get("email")));
        if (a.verified) {
            log("[mail] not sent to " + a.email() + ": the address is already verified");
        } else {
            mail(a, "verify", "Verify your e-mail address", "email-verification", null);
        }
        return created(Map.of());
    }

    private Resp forgottenPassword(Req r) {
        Account a = existingAccount(email(body(r).get("email")));
        if (a.passwordHash == null) {
            throw new ApiError(400, "USER_SOCIAL_PASSWORD_ERROR");
        }
        if (!a.verified) {
            throw new ApiError(403, "EMAIL_NOT_VERIFIED");
        }
        mail(a, "reset", "Reset your password", "password-reset", Instant.now().plus(RESET_TOKEN_LIFE));
        return created(Map.of());
    }

    private Resp resetPassword(Req r) {
        Map<String, Object> b = body(r);
        MailToken t = mailTokens.get(string(b.get("password_reset_token")));
        if (t == null || !t.kind.equals("reset") || !accounts.containsKey(t.accountId)) {
            throw new ApiError(400, "INVALID_PASSWORD_RESET_TOKEN");
        }
        if (t.expiresAt != null && Instant.now().isAfter(t.expiresAt)) {
            throw new ApiError(400, "PASSWORD_RESET_TOKEN_EXPIRED");
        }
        String password = string(b.get("password"));
        checkPassword(password);
        setPassword(accounts.get(t.accountId), password);
        mailTokens.values().remove(t);
        return ok(Map.of());
    }

    private Resp verifyEmail(Req r) {
        MailToken t = mailTokens.get(string(body(r).get("verification_token")));
        if (t == null || !t.kind.equals("verify") || !accounts.containsKey(t.accountId)) {
            throw new ApiError(400, "INVALID_VERIFICATION_TOKEN");
        }
        accounts.get(t.accountId).verified = true;
        mailTokens.values().remove(t);
        return ok(Map.of());
    }

    private Resp updatePassword(Req r) {
        Map<String, Object> b = body(r);
        Account a = r.account;
        String current = string(b.get("current_password"));
        if (a.passwordHash != null && (current == null || !a.passwordHash.equals(hash(a.salt, current)))) {
            throw new ApiError(400, "INVALID_CREDENTIALS");
        }
        String password = string(b.get("new_password"));
        checkPassword(password);
        setPassword(a, password);
        return ok(Map.of());
    }

    private Resp requestUserDelete(Req r) {
        mail(r.account, "delete", "Confirm deleting your account", "delete-user", Instant.now().plus(RESET_TOKEN_LIFE));
        return created(Map.of());
    }

    private Resp deleteUser(Req r) {
        Map<String, Object> b = body(r);
        // The app's DeleteUserToken class is missing; take the token from any string field.
        Object value = b.containsKey("delete_user_token") ? b.get("delete_user_token") : b.get("token");
        if (value == null) {
            for (Object v : b.values()) {
                if (v instanceof String) {
                    value = v;
                }
            }
        }
        MailToken t = mailTokens.get(string(value));
        if (t == null || !t.kind.equals("delete") || !accounts.containsKey(t.accountId)
                || (t.expiresAt != null && Instant.now().isAfter(t.expiresAt))) {
            throw new ApiError(400, "INVALID_DELETE_USER_TOKEN");
        }
        int id = t.accountId;
        log("[account] deleted " + accounts.get(id).email());
        accounts.remove(id);
        accessTokens.values().removeIf(v -> v == id);
        mailTokens.values().removeIf(v -> v.accountId == id);
        media.values().removeIf(m -> m.owner == id);
        return ok(Map.of());
    }

    private void checkPassword(String p) {
        if (p == null || p.length() < 12 || !p.matches("(?s).*[a-z].*") || !p.matches("(?s).*[A-Z].*")
                || !p.matches("(?s).*\\d.*") || !p.matches("(?s).*[@$!%*?&].*")) {
            throw new ApiError(400, PASSWORD_RULE);
        }
    }

    private void setPassword(Account a, String password) {
        a.salt = token(8);
        a.passwordHash = hash(a.salt, password);
        a.user.put("is_password_set", true);
    }

    /** Writes the mail to the log in place of sending it; the link has the form of the app's deep links. */
    private void mail(Account a, String kind, String subject, String linkPath, Instant expiresAt) {
        String t = token(24);
        mailTokens.put(t, new MailToken(kind, a.id, expiresAt));
        String line = "[mail] to=" + a.email() + " subject=\"" + subject + "\" link="
                + DEEP_LINK_HOST + "/v1/user/" + linkPath + "?token=" + t;
        mailLog.add(line);
        log(line);
    }

    // ---------------------------------------------------------------- firebase

    private Resp addFirebaseToken(Req r) {
        String t = string(body(r).get("token"));
        if (t == null || t.isBlank()) {
            throw new ApiError(400, "token should not be empty");
        }
        r.account.firebaseTokens.add(t);
        return created(Map.of());
    }

    private Resp updateFirebaseToken(Req r) {
        String t = r.query.get("token");
        if (t == null || t.isBlank()) {
            throw new ApiError(400, "token should not be empty");
        }
        r.account.firebaseTokens.add(t);
        return ok(Map.of());
    }

    private Resp removeFirebaseToken(Req r) {
        if (!r.account.firebaseTokens.remove(r.params.get("token"))) {
            throw new ApiError(404, "FIREBASE_TOKEN_NOT_FOUND");
        }
        return ok(Map.of());
    }

    // ---------------------------------------------------------------- user

    private Resp updateUser(Req r) {
        Map<String, Object> b = body(r);
        Map<String, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : b.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            switch (k) {
                case "first_name", "last_name" -> changes.put(k, v == null ? null : string(v));
                case "promotional_newsletters", "general_reminders", "google_fit_reminders",
                        "strava_reminders", "garmin_reminders", "onboarding_passed" -> {
                    if (v != null && !(v instanceof Boolean)) {
                        throw new ApiError(400, k + " must be a boolean value");
                    }
                    if (v != null) {
                        changes.put(k, v);
                    }
                }
                case "gender" -> {
                    if (v != null && !GENDERS.contains(v)) {
                        throw new ApiError(400, "gender must be one of MALE, FEMALE, NONE");
                    }
                    changes.put(k, v);
                }
                case "language" -> {
                    if (v != null && !LANGUAGES.contains(v)) {
                        throw new ApiError(400, "language must be one of " + String.join(", ", LANGUAGES));
                    }
                    if (v != null) {
                        changes.put(k, v);
                    }
                }
                case "birthdate" -> {
                    if (v != null) {
                        try {
                            Instant.parse(string(v));
                        } catch (RuntimeException ex) {
                            throw new ApiError(400, "birthdate must be a valid ISO 8601 date string");
                        }
                    }
                    changes.put(k, v);
                }
                case "height", "weight" -> {
                    if (v != null && !(v instanceof Number)) {
                        throw new ApiError(400, k + " must be a number");
                    }
                    changes.put(k, v);
                }
                case "time_zone" -> {
                    if (v != null) {
                        r.account.timeZone = intValue(v, "time_zone");
                    }
                }
                case "sport_id" -> changes.put("sports", ids(v, "sports", "INVALID_SPORT_ID"));
                case "device_id" -> changes.put("devices", ids(v, "devices", "INVALID_DEVICE_ID"));
                case "device_group_id" -> changes.put("device_groups", ids(v, "device_groups", "INVALID_DEVICE_GROUP_ID"));
                case "profile_picture_id" -> {
                    Media m = v == null ? null : media.get(intValue(v, "profile_picture_id"));
                    if (m == null || m.owner != r.account.id) {
                        throw new ApiError(400, "INVALID_MEDIA_ID");
                    }
                    changes.put("profile_picture", m.url);
                }
                default -> {
                    // Unknown fields are ignored, as a whitelisting validator would.
                }
            }
        }
        r.account.user.putAll(changes);
        log("[user] " + r.account.email() + " " + b);
        return ok(r.account.user);
    }

    private List<Object> ids(Object v, String catalogueKey, String error) {
        if (!(v instanceof List)) {
            throw new ApiError(400, error);
        }
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) v) {
            int id = intValue(o, error);
            find(catalogueKey, id, 400, error);
            if (!out.contains((long) id)) {
                out.add((long) id);
            }
        }
        return out;
    }

    private Resp uploadMedia(Req r) {
        String type = r.header("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            throw new ApiError(400, "file is required");
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        Part part = Part.find(r.body, boundary, "file");
        if (part == null || part.bytes.length == 0) {
            throw new ApiError(400, "file is required");
        }
        int id = nextId++;
        String name = part.fileName == null ? "upload" : part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Media m = new Media(r.account.id, "{base}media/" + id + "/" + name,
                part.contentType == null || part.contentType.contains("*") ? "application/octet-stream" : part.contentType,
                part.bytes);
        media.put(id, m);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("url", m.url);
        return created(out);
    }

    private Resp getMedia(Req r) {
        Media m = media.get(intParam(r, "id"));
        if (m == null) {
            throw new ApiError(404, "INVALID_MEDIA_ID");
        }
        return new Resp(200, m.contentType, m.bytes);
    }

    // ---------------------------------------------------------------- routines

    private Resp routines(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object routine : list("routines")) {
            out.add(withCount(r.account, routine));
        }
        return ok(out);
    }

    /** The routine with "count" set to how often this user completed it. */
    private Map<String, Object> withCount(Account a, Object routine) {
        Map<String, Object> copy = new LinkedHashMap<>(asObject(routine, "routine"));
        long n = a.routinesDone.stream().filter(d -> d.get("routine").equals(copy.get("id"))).count();
        copy.put("count", n);
        return copy;
    }

    private Resp mostUsed(Req r) {
        Map<Object, Long> counts = new LinkedHashMap<>();
        for (Map<String, Object> d : r.account.routinesDone) {
            counts.merge(d.get("routine"), 1L, Long::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        counts.forEach((routine, n) -> out.add(mapOf("routine", routine, "count", n)));
        out.sort((x, y) -> Long.compare((Long) y.get("count"), (Long) x.get("count")));
        return ok(out);
    }

    /** Every visible routine, ranked by how many users have it among their favourites. */
    private Resp topRated(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list("routines")) {
            Map<String, Object> routine = asObject(o, "routine");
            if (Boolean.TRUE.equals(routine.get("is_visible"))) {
                out.add(mapOf("routine", routine.get("id"), "count", favouriteCount(routine.get("id")),
                        "created_at", routine.get("created_at")));
            }
        }
        out.sort((x, y) -> Long.compare((Long) y.get("count"), (Long) x.get("count")));
        return ok(out);
    }

    /** The catalogue's recommendations, dated from the sign-up, with their status from this user's completed routines. */
    private Resp recommended(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        Instant signedUp = Instant.parse(r.account.createdAt);
        int i = 0;
        for (Object o : list("recommendations")) {
            Map<String, Object> rec = asObject(o, "recommendation");
            Instant created = signedUp.plusSeconds(i++);
            Map<String, Object> done = null;
            for (Map<String, Object> d : r.account.routinesDone) {
                if (d.get("routine").equals(rec.get("routine")) && !Instant.parse((String) d.get("created_at")).isBefore(created)) {
                    done = d;
                }
            }
            String status = done != null ? "COMPLETE"
                    : created.plus(Duration.ofDays(7)).isBefore(Instant.now()) ? "MISSED" : "INCOMPLETE";
            Map<String, Object> item = mapOf("id", rec.get("id"), "routine", rec.get("routine"),
                    "provider", rec.get("provider"), "created_at", created.toString());
            item.put("status", status);
            item.put("activity", null);
            item.put("routine_done", done == null ? null : done.get("id"));
            out.add(item);
        }
        return ok(out);
    }

    private Resp favourites(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : r.account.favourites) {
            out.add(mapOf("id", f.get("id"), "routine", f.get("routine"), "count", favouriteCount(f.get("routine")),
                    "created_at", f.get("created_at")));
        }
        return ok(out);
    }

    private Resp addFavourite(Req r) {
        int routineId = intValue(body(r).get("routine_id"), "routine_id");
        find("routines", routineId, 400, "INVALID_ROUTINE_ID");
        Map<String, Object> fav = null;
        for (Map<String, Object> f : r.account.favourites) {
            if (f.get("routine").equals((long) routineId)) {
                fav = f;
            }
        }
        if (fav == null) {
            fav = mapOf("id", (long) nextId++, "routine", (long) routineId, "created_at", now());
            r.account.favourites.add(fav);
        }
        return created(mapOf("id", fav.get("id"), "routine", fav.get("routine")));
    }

    /** The app's callers pass the routine id here (not the favourite's own id). */
    private Resp deleteFavourite(Req r) {
        long routineId = intParam(r, "id");
        if (!r.account.favourites.removeIf(f -> f.get("routine").equals(routineId))) {
            throw new ApiError(404, "FAVORITE_NOT_FOUND");
        }
        return ok(Map.of());
    }

    private long favouriteCount(Object routineId) {
        long n = 0;
        for (Account a : accounts.values()) {
            n += a.favourites.stream().filter(f -> f.get("routine").equals(routineId)).count();
        }
        return n;
    }

    private Resp completeRoutine(Req r) {
        Map<String, Object> b = body(r);
        int routineId = intValue(b.get("routine_id"), "routine_id");
        Map<String, Object> routine = asObject(find("routines", routineId, 400, "INVALID_ROUTINE_ID"), "routine");
        Long device = b.get("device_id") == null ? null : (long) intValue(b.get("device_id"), "device_id");
        if (device != null) {
            find("devices", device.intValue(), 400, "INVALID_DEVICE_ID");
        }
        Long duration = b.get("duration") == null ? null : (long) intValue(b.get("duration"), "duration");
        List<Long> done = new ArrayList<>();
        if (b.get("exercise_id") instanceof List<?> l) {
            for (Object o : l) {
                done.add((long) intValue(o, "exercise_id"));
            }
        }
        // Share of the routine completed, 0..1: by time when a duration is given, else by exercises.
        List<Long> all = new ArrayList<>();
        for (Object e : (List<?>) routine.get("exercises")) {
            all.add(((Number) asObject(e, "exercise").get("exercise")).longValue());
        }
        long routineSeconds = ((Number) routine.get("duration")).longValue();
        double completed = duration != null && routineSeconds > 0
                ? Math.min(1.0, duration / (double) routineSeconds)
                : all.isEmpty() ? 1.0 : all.stream().filter(done::contains).count() / (double) all.size();
        Map<String, Object> record = mapOf("id", (long) nextId++, "duration", duration, "created_at", now());
        record.put("routine", (long) routineId);
        record.put("device", device);
        record.put("exercises", done);
        r.account.routinesDone.add(record);
        addHygiene(r.account, device, duration == null ? routineSeconds : duration);
        return created(Map.of("completed", completed));
    }

    private Resp completeCustomRoutine(Req r) {
        Map<String, Object> b = body(r);
        Long device = b.get("device_id") == null ? null : (long) intValue(b.get("device_id"), "device_id");
        if (device != null) {
            find("devices", device.intValue(), 400, "INVALID_DEVICE_ID");
        }
        Map<String, Object> record = new LinkedHashMap<>(b);
        record.put("id", (long) nextId++);
        record.put("device", device);
        if (record.get("created_at") == null) {
            record.put("created_at", now());
        }
        r.account.customDone.add(record);
        long seconds = b.get("duration") == null ? 0 : intValue(b.get("duration"), "duration");
        addHygiene(r.account, device, seconds);
        return created(Map.of());
    }

    private Resp routinesDone(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : r.account.routinesDone) {
            Map<String, Object> item = mapOf("id", d.get("id"), "duration", d.get("duration"), "created_at", d.get("created_at"));
            item.put("routine", d.get("routine"));
            out.add(item);
        }
        return ok(out);
    }

    /** Seconds of use per device, from completed routines and custom sessions. */
    private Resp deviceStatistics(Req r) {
        Map<Object, Double> usage = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>(r.account.routinesDone);
        all.addAll(r.account.customDone);
        for (Map<String, Object> d : all) {
            if (d.get("device") != null && d.get("duration") instanceof Number n) {
                usage.merge(d.get("device"), n.doubleValue(), Double::sum);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        usage.forEach((device, seconds) -> out.add(mapOf("device", device, "usage_time", seconds)));
        return ok(out);
    }

    /** Each session raises the recovery score (0..100) by 5 points a minute times the device's recovery modifier. */
    private void addHygiene(Account a, Long device, long seconds) {
        Map<String, Object> params = asObject(catalogue.get("calculation_parameters"), "calculation_parameters");
        double last = a.hygiene.isEmpty()
                ? ((Number) params.get("hygiene_start_score")).doubleValue()
                : ((Number) a.hygiene.get(a.hygiene.size() - 1).get("score")).doubleValue();
        long modifier = 1;
        if (device != null) {
            Object m = asObject(find("devices", device.intValue(), 400, "INVALID_DEVICE_ID"), "device").get("recovery_modifier");
            modifier = m instanceof Number n ? Math.max(1, n.longValue()) : 1;
        }
        long score = Math.min(100, Math.round(last) + Math.max(1, Math.round(seconds / 60.0)) * 5 * modifier);
        a.hygiene.add(mapOf("id", (long) nextId++, "score", score, "created_at", now()));
    }

    // ---------------------------------------------------------------- paired devices

    private Resp addPairedDevices(Req r) {
        if (!(json(r) instanceof List<?> items)) {
            throw new ApiError(400, "body must be an array");
        }
        List<Map<String, Object>> saved = new ArrayList<>();
        for (Object o : items) {
            Map<String, Object> item = asObject(o, "paired device");
            int deviceId = intValue(item.get("device_id"), "INVALID_DEVICE_ID");
            find("devices", deviceId, 400, "INVALID_DEVICE_ID");
            String mac = string(item.get("bt_lap"));
            Map<String, Object> existing = null;
            for (Map<String, Object> p : r.account.paired) {
                if (mac != null && mac.equalsIgnoreCase((String) p.get("bt_lap"))) {
                    existing = p;
                }
            }
            if (existing == null) {
                existing = mapOf("id", (long) nextId++, "device", (long) deviceId, "bt_lap", mac);
                r.account.paired.add(existing);
            } else {
                existing.put("device", (long) deviceId);
            }
            saved.add(existing);
        }
        return created(saved);
    }

    private Resp removePairedDevice(Req r) {
        String mac = r.params.get("mac");
        if (!r.account.paired.removeIf(p -> mac.equalsIgnoreCase((String) p.get("bt_lap")))) {
            for (Account other : accounts.values()) {
                if (other.paired.stream().anyMatch(p -> mac.equalsIgnoreCase((String) p.get("bt_lap")))) {
                    throw new ApiError(403, "FORBIDDEN_RESOURCE");
                }
            }
            throw new ApiError(404, "PAIRED_DEVICE_NOT_FOUND");
        }
        return ok(Map.of());
    }

    // ---------------------------------------------------------------- files

    private Resp image(Req r) {
        String name = r.params.get("name");
        byte[] png = images.computeIfAbsent(name, n -> Placeholders.png(n, 64));
        return new Resp(200, "image/png", png);
    }

    /** A video file: one of the app's own placeholder videos (src/main/res/raw), found from the working directory up like the catalogue. */
    private Resp video(Req r) throws IOException {
        String name = r.params.get("name");
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null && name.matches("[\\w-]+\\.mp4"); dir = dir.getParent()) {
            Path file = dir.resolve("src/main/res/raw").resolve(name);
            if (Files.isRegularFile(file)) {
                return new Resp(200, "video/mp4", Files.readAllBytes(file));
            }
        }
        throw new ApiError(404, "Cannot GET videos/" + name);
    }

    /** One answer per request, in order: the newer firmware from the catalogue, or null when there is none. */
    private Resp firmwareUpdate(Req r) {
        if (!(json(r) instanceof List<?> items)) {
            throw new ApiError(400, "body must be an array");
        }
        List<Object> out = new ArrayList<>();
        for (Object o : items) {
            Map<String, Object> q = asObject(o, "firmware request");
            Object type = q.get("type");
            if (!"BLE".equals(type) && !"MCU".equals(type)) {
                throw new ApiError(400, "type must be one of BLE, MCU");
            }
            long deviceId = intValue(q.get("device_id"), "INVALID_DEVICE_ID");
            String version = string(q.get("version"));
            Map<String, Object> answer = null;
            for (Object f : list("firmware")) {
                Map<String, Object> fw = asObject(f, "firmware");
                boolean sameSubmodel = fw.get("submodel") == null || fw.get("submodel").equals(q.get("submodel"));
                if (fw.get("device_id").equals(deviceId) && type.equals(fw.get("type")) && sameSubmodel
                        && compareVersions((String) fw.get("version"), version) > 0) {
                    String file = "device-" + deviceId + "-" + type + "-" + fw.get("version") + ".zip";
                    answer = mapOf("url", "{base}firmware/files/" + file,
                            "hash", Placeholders.sha1Hex(Placeholders.firmware(file)), "version", fw.get("version"));
                    answer.put("device_id", deviceId);
                    answer.put("type", type);
                }
            }
            out.add(answer);
        }
        return ok(out);
    }

    private Resp firmwareFile(Req r) {
        return new Resp(200, "application/octet-stream", Placeholders.firmware(r.params.get("name")));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---------------------------------------------------------------- accounts

    private Account newAccount(String email) {
        Account a = new Account(nextId++, now());
        Map<String, Object> u = a.user;
        u.put("id", (long) a.id);
        u.put("facebook_id", null);
        u.put("google_id", null);
        u.put("apple_id", null);
        u.put("strava_id", null);
        u.put("garmin_connected", false);
        u.put("google_fit_connected", false);
        u.put("email", email);
        u.put("is_password_set", false);
        u.put("profile_picture", null);
        u.put("general_reminders", true);
        u.put("apple_health_reminders", false);
        u.put("strava_reminders", false);
        u.put("garmin_reminders", false);
        u.put("google_fit_reminders", false);
        u.put("weekly_summaries", true);
        u.put("promotional_newsletters", false);
        u.put("first_name", null);
        u.put("last_name", null);
        u.put("gender", null);
        u.put("birthdate", null);
        u.put("sports", new ArrayList<>());
        u.put("devices", new ArrayList<>());
        u.put("device_groups", new ArrayList<>());
        u.put("language", "en");
        u.put("height", null);
        u.put("weight", null);
        u.put("decay_rate_modifier", null);
        u.put("onboarding_passed", false);
        accounts.put(a.id, a);
        log("[account] created " + email);
        return a;
    }

    private Account accountByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email().equals(email)) {
                return a;
            }
        }
        return null;
    }

    private Account existingAccount(String email) {
        Account a = accountByEmail(email);
        if (a == null) {
            throw new ApiError(404, "EMAIL_NOT_FOUND");
        }
        return a;
    }

    private String issueAccessToken(Account a) {
        String t = token(32);
        accessTokens.put(t, a.id);
        return t;
    }

    /** Lower-cased, checked e-mail address; a bad one is INVALID_EMAIL. */
    private static String email(Object value) {
        String e = value instanceof String s ? s.trim().toLowerCase() : "";
        if (!EMAIL.matcher(e).matches()) {
            throw new ApiError(400, "INVALID_EMAIL");
        }
        return e;
    }

    /** Salted SHA-256 of the password, as lower-case hex. */
    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : digest) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- catalogue helpers

    private List<Object> list(String key) {
        Object v = catalogue.get(key);
        return v instanceof List<?> l ? Collections.unmodifiableList(new ArrayList<>(l)) : List.of();
    }

    private Object find(String key, int id, int status, String error) {
        for (Object o : list(key)) {
            if (o instanceof Map<?, ?> m && Long.valueOf(id).equals(m.get("id"))) {
                return o;
            }
        }
        throw new ApiError(status, error);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private interface Handler {
        Resp handle(Req r) throws IOException;
    }

    private record Route(String method, String[] pattern, boolean auth, Handler handler) {
    }

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path.split("/"), auth, handler));
    }

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        Resp resp;
        try {
            resp = dispatch(ex, method, rawPath);
        } catch (ApiError e) {
            resp = error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            resp = error(500, "UNKNOWN_ERROR");
        }
        log("[http] " + method + " " + rawPath + " -> " + resp.status);
        try {
            String base = baseFor(ex);
            byte[] bytes = resp.json ? new String(resp.bytes, StandardCharsets.UTF_8).replace("{base}", base)
                    .getBytes(StandardCharsets.UTF_8) : resp.bytes;
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
            if (resp.location != null) {
                ex.getResponseHeaders().set("Location", resp.location);
            }
            ex.sendResponseHeaders(resp.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            log("[http] could not answer: " + e);
        } finally {
            ex.close();
        }
    }

    private Resp dispatch(HttpExchange ex, String method, String rawPath) throws IOException {
        if (!rawPath.startsWith("/v1/")) {
            throw new ApiError(404, "Cannot " + method + " " + rawPath);
        }
        String[] segments = rawPath.substring(4).split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            segments[i] = URLDecoder.decode(segments[i].replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        for (Route route : routes) {
            Map<String, String> params = match(route.pattern, segments);
            if (params == null || !route.method.equals(method)) {
                continue;
            }
            Req r = new Req(ex, params, ex.getRequestBody().readAllBytes());
            r.base = baseFor(ex);
            synchronized (this) {
                if (route.auth) {
                    String auth = r.header("Authorization");
                    Integer id = auth != null && auth.startsWith("Bearer ")
                            ? accessTokens.get(auth.substring(7).trim()) : null;
                    r.account = id == null ? null : accounts.get(id);
                    if (r.account == null) {
                        throw new ApiError(401, "INVALID_JWT");
                    }
                }
                return route.handler.handle(r);
            }
        }
        throw new ApiError(404, "Cannot " + method + " " + rawPath);
    }

    /** The base URL as the client addressed it, so links work whatever host name it used. */
    private String baseFor(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/v1/";
    }

    private static Map<String, String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return params;
    }

    private Resp ok(Object body) {
        return jsonResp(200, body);
    }

    private Resp created(Object body) {
        return jsonResp(201, body);
    }

    private Resp jsonResp(int status, Object body) {
        Resp r = new Resp(status, "application/json; charset=utf-8", json.toJson(body).getBytes(StandardCharsets.UTF_8));
        r.json = true;
        return r;
    }

    /** The error body the app parses: {statusCode, error, message}. */
    private Resp error(int status, String message) {
        String error = switch (status) {
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 409 -> "Conflict";
            default -> "Internal Server Error";
        };
        return jsonResp(status, mapOf("statusCode", (long) status, "error", error, "message", message));
    }

    private Map<String, Object> body(Req r) {
        return asObject(json(r), "body");
    }

    private Object json(Req r) {
        if (r.body.length == 0) {
            throw new ApiError(400, "body is required");
        }
        try {
            return normalise(json.fromJson(new String(r.body, StandardCharsets.UTF_8)));
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "body is not valid JSON");
        }
    }

    /** Whole numbers read as Double become Long, so they are written back as 5, not 5.0. */
    private static Object normalise(Object v) {
        if (v instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) {
            return d.longValue();
        }
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put((String) k, normalise(x)));
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(x -> out.add(normalise(x)));
            return out;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asObject(Object v, String what) {
        if (!(v instanceof Map)) {
            throw new ApiError(400, what + " must be an object");
        }
        return (Map<String, Object>) v;
    }

    private static String string(Object v) {
        return v == null ? null : v instanceof String s ? s : String.valueOf(v);
    }

    private static int intValue(Object v, String error) {
        if (v instanceof Long l) {
            return l.intValue();
        }
        if (v instanceof String s) {
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException ignored) {
                // falls through to the error
            }
        }
        throw new ApiError(400, error.equals(error.toUpperCase()) ? error : error + " must be an integer number");
    }

    private static int intParam(Req r, String name) {
        return intValue(r.params.get(name), name);
    }

    private static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- small types

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Req {
        final HttpExchange ex;
        final Map<String, String> params;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        Account account;
        String base;

        Req(HttpExchange ex, Map<String, String> params, byte[] body) {
            this.ex = ex;
            this.params = params;
            this.body = body;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    private static final class Resp {
        final int status;
        final String contentType;
        final byte[] bytes;
        boolean json;
        String location;

        Resp(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final class Account {
        final int id;
        final String createdAt;
        final Map<String, Object> user = new LinkedHashMap<>();
        String salt;
        String passwordHash;
        boolean verified;
        Integer timeZone;
        final Set<String> firebaseTokens = new LinkedHashSet<>();
        final List<Map<String, Object>> favourites = new ArrayList<>();
        final List<Map<String, Object>> routinesDone = new ArrayList<>();
        final List<Map<String, Object>> customDone = new ArrayList<>();
        final List<Map<String, Object>> hygiene = new ArrayList<>();
        final List<Map<String, Object>> paired = new ArrayList<>();
        final List<Map<String, Object>> activities = new ArrayList<>();

        Account(int id, String createdAt) {
            this.id = id;
            this.createdAt = createdAt;
        }

        String email() {
            return (String) user.get("email");
        }
    }

    private record MailToken(String kind, int accountId, Instant expiresAt) {
    }

    private record Media(int owner, String url, String contentType, byte[] bytes) {
    }

    /** One part of a multipart/form-data body. */
    private record Part(String fileName, String contentType, byte[] bytes) {
        static Part find(byte[] body, String boundary, String field) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2; // skip CRLF
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, delimiter, headersStart);
                if (headersEnd < 0 || next < 0) {
                    return null;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                String name = null, fileName = null, contentType = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                if (field.equals(name)) {
                    int dataStart = headersEnd + 4, dataEnd = next - 2; // the CRLF before the delimiter
                    byte[] bytes = new byte[Math.max(0, dataEnd - dataStart)];
                    System.arraycopy(body, dataStart, bytes, 0, bytes.length);
                    return new Part(fileName, contentType, bytes);
                }
                start = next;
            }
            return null;
        }

        private static String attribute(String header, String key) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
