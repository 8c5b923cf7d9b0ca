/*
 * An in-memory HTTP service on the loopback address answers the app's cloud calls. handle reads
 * each request body and serves stored avatar bytes and FirmwareShelf files directly. Every other
 * path goes to answer, with form or JSON parameters flattened into a string map. answer is
 * synchronized on the server and matches the path; it returns JSON wrapped in an envelope with
 * Result, ResultMessage, TS and ReturnValue, and a Refused exception becomes the same envelope
 * with Result 0 and its code. Calls that go through auth need an access token from register, login
 * or refresh that matches the e-mail in Un. Uploaded readings and devices are kept per owner and
 * kind; a copy older than the stored one is dropped, and a download pages through records whose
 * strictly increasing server stamp is later than the TS it is given.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the app's cloud, which can't be had here: a small HTTP server on 127.0.0.1 (plain
 * http, no certificates) that answers every call the app's Retrofit interfaces make. It keeps
 * accounts, tokens, devices and readings in memory and checks what it is sent: passwords, tokens,
 * e-mail codes, who owns a device, which copy of a record is newer.
 * <p>
 * {@code CloudServer.start()} starts one on a free port; point the app at {@link #url()} with the
 * system property {@code cloud.url}. The e-mail codes it "sends" are printed and kept in
 * {@link #mail(String)}.
 * <p>
 * Error codes, as the app reads them: 201 account exists, 200 code not sent (bad address),
 * 203 wrong password, 208 e-mail not confirmed yet, 209 no such account, 211 a BPM1 user slot held by
 * another account, 221 bad or expired token, 229 wrong or expired code, 232 activity monitor bound
 * to another account, 400 bad request.
 */
public class CloudServer {
    static final long TOKEN_SECONDS = 24 * 3600;
    static final long CODE_SECONDS = 600;
    static final Pattern READINGS = Pattern.compile("api5/(anonymous)?(\\w+?)_(upload|download|down)\\.htm");
    static final String[] ID_KEYS = {"PhoneDataID", "ThUserId", "mDeviceId"};
    static final String[] UNIT_KEYS = {"BP", "BG", "Height", "Weight", "Temperation", "DistanceUnit"};

    final HttpServer http;
    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, String> outbox = new HashMap<>();
    final Set<String> confirmedEmails = new HashSet<>();
    final Map<String, String> sessions = new HashMap<>();
    /** Records by owner (account or "device:" + MAC) and kind, each kind by record ID. */
    final Map<String, Map<String, Record>> records = new HashMap<>();
    final Map<String, String> amOwners = new LinkedHashMap<>();
    final Map<String, JsonObject> netDevices = new LinkedHashMap<>();
    final Map<String, String[]> bpm1Users = new HashMap<>();
    final Map<String, JsonObject> bpm1Settings = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    /** The firmware service of the devices. */
    public final FirmwareShelf firmware = new FirmwareShelf();
    long lastStamp;

    static class Account {
        int id;
        String email;
        String password;
        boolean confirmed;
        JsonObject profile = new JsonObject();
        JsonObject units = new JsonObject();
        JsonObject weightPlan = new JsonObject();
    }

    static class Token {
        String email;
        long expires;
    }

    static class Record {
        long stamp;
        JsonObject json;
    }

    /** A refused call: the code goes back as ResultMessage. */
    static class Refused extends Exception {
        final int code;
        final JsonElement value;

        Refused(int code, JsonElement value) {
            this.code = code;
            this.value = value;
        }
    }

    CloudServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /** Starts a cloud on a free loopback port. */
    public static CloudServer start() throws IOException {
        CloudServer server = new CloudServer();
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL that the app's {@code cloud.url} takes, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code mailed to this address, or null. */
    public synchronized String mail(String email) {
        return outbox.get(email.toLowerCase());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("avatar/")) {
                synchronized (this) {
                    out = avatars.get(path);
                }
                type = "image/jpeg";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else if (path.startsWith("firmware/")) {
                out = firmware.answer(path, formParams(new String(body, StandardCharsets.UTF_8)));
                type = "application/octet-stream";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> params = contentType != null && contentType.startsWith("application/json")
                        ? jsonParams(body) : formParams(new String(body, StandardCharsets.UTF_8));
                out = answer(path, params).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized JsonElement answer(String path, Map<String, String> p) {
        long now = System.currentTimeMillis() / 1000;
        try {
            Matcher readings = READINGS.matcher(path);
            if (readings.matches()) {
                return readings(readings.group(1) != null, readings.group(2), !"upload".equals(readings.group(3)), p, now);
            }
            if (path.startsWith("getDevice/")) {
                String mac = path.split("/")[1];
                return object("statuscode", bpm1Users.containsKey(mac) || bpm1Settings.containsKey(mac) ? "100" : "404");
            }
            switch (path) {
                case "apicenter/ServiceHostListByCountry_get.htm": {
                    JsonObject host = object("Descript", "cloud", "HostType", 1, "HostUrl", url(), "RegionFlag", 0);
                    return ok(object("HostList", array(host)), now);
                }
                case "userauthapi/userexist.htm":
                    return ok(accounts.containsKey(lower(p.get("Un"))) ? "1" : "0", now);
                case "userauthapi/getverifycaptcha.htm":
                    return ok(sendCode(lower(p.get("Un")), now), now);
                case "userauthapi/verifycaptcha.htm":
                    return ok(confirmCode(lower(p.get("Un")), p.get("Captcha"), now), now);
                case "userauthapi/register.htm":
                    return ok(register(lower(p.get("Un")), p.get("Pw"), p.get("PhoneRegion"), now), now);
                case "userauthapi/verify.htm":
                    return ok(login(lower(p.get("Un")), p.get("Pw"), now), now);
                case "userauthapi/token_refresh.htm":
                    return ok(refresh(lower(p.get("Un")), p.get("TokenRefresh"), now), now);
                case "userauthapi/user_download.htm":
                    return ok(profile(auth(p, now)), now);
                case "userauthapi/user_upload.htm":
                    saveProfile(auth(p, now), JsonParser.parseString(p.get("UploadData")).getAsJsonObject());
                    return ok(new JsonObject(), now);
                case "userauthapi/sync_unit.htm":
                    return ok(syncUnits(auth(p, now), JsonParser.parseString(p.get("UploadData")).getAsJsonObject()), now);
                case "api5/user_planweight_sync.htm": {
                    Account account = auth(p, now);
                    JsonObject plan = JsonParser.parseString(p.get("UploadData")).getAsJsonObject();
                    if (number(plan, "TS") > number(account.weightPlan, "TS")) {
                        account.weightPlan = plan;
                    }
                    return ok(account.weightPlan, now);
                }
                case "api5/user_device_sync.htm":
                    return ok(store(auth(p, now).email, "device", uploadData(p), now), now);
                case "api5/ambinding.htm":
                case "api5/amunbinding.htm":
                    bindAm(auth(p, now), uploadData(p), path.contains("unbinding"));
                    return ok(new JsonObject(), now);
                case "api5/amsearch.htm": {
                    JsonArray macs = new JsonArray();
                    String email = auth(p, now).email;
                    amOwners.forEach((mac, owner) -> {
                        if (owner.equals(email)) macs.add(object("mac", mac));
                    });
                    return ok(object("Data", macs), now);
                }
                case "api5/user_netdevice_bind.htm":
                case "api5/user_netdevice_unbind.htm":
                    return ok(bindNetDevices(auth(p, now), uploadData(p), path.contains("unbind")), now);
                case "api5/netdevices_of_user_get.htm": {
                    JsonArray list = new JsonArray();
                    String email = auth(p, now).email;
                    netDevices.forEach((mac, device) -> {
                        if (email.equals(device.get("Owner").getAsString())) list.add(device);
                    });
                    return ok(object("LeftNumber", 0, "Data", list), now);
                }
                case "NetdeviceBind/api/NetdeviceBind":
                case "NetdeviceBind/api/NetDeviceBindWithUpload":
                case "NetdeviceBind/api/NetdeviceUnBind":
                    return ok(bindBpm1(auth(p, now), path, p), now);
                case "api5/GetDeviceWithUser.htm": {
                    String[] users = bpm1Users.getOrDefault(p.get("mDeviceId"), new String[3]);
                    JsonObject slots = object("UserID1", users[1] == null ? "" : users[1], "UserID2", users[2] == null ? "" : users[2]);
                    return ok(array(slots), now);
                }
                case "api5/Bpm1AEgetDeviceConfig.htm": {
                    auth(p, now);
                    JsonObject settings = bpm1Settings.getOrDefault(p.get("mDeviceId"), new JsonObject());
                    return ok(object("DeviceConfig", object("FVer", "", "HVer", ""), "SystemSet", settings), now);
                }
                case "api5/Bpm1AEsetDeviceConfig.htm": {
                    auth(p, now);
                    JsonObject set = JsonParser.parseString(p.get("UploadData")).getAsJsonObject();
                    bpm1Settings.put(p.get("mDeviceId"), set.getAsJsonObject("SystemSet"));
                    return ok(new JsonObject(), now);
                }
                case "api5/FirstConnection.asmx/FirstConnection":
                    return object("otp", UUID.randomUUID().toString());
                case "restgetcertificate.php":
                    // The stand-in issues no certificates: a non-zero status, and nothing to store.
                    return object("status", 1, "certbase64encoded", "");
                case "authenticationids/restloginservice.php":
                    return euLogin(lower(p.get("authentifier")), p.get("password"));
                case "authenticationids/restisloggedservice.php":
                    return object("status", sessions.containsKey(p.get("sessionids")) ? 0 : 1);
                case "authenticationids/restlogoffservice.php":
                    sessions.remove(p.get("sessionids"));
                    return object("status", 0);
                default:
                    throw new Refused(404, null);
            }
        } catch (Refused refused) {
            JsonObject envelope = envelope(String.valueOf(refused.code), refused.value, now);
            envelope.addProperty("Result", "0");
            return envelope;
        }
    }

    // ---- accounts -----------------------------------------------------------------------------

    String sendCode(String email, long now) throws Refused {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refused(200, null);
        }
        String code = String.format("%06d", random.nextInt(1000000)); // the code screen takes six digits
        codes.put(email, new String[]{code, String.valueOf(now + CODE_SECONDS)});
        outbox.put(email, code);
        System.out.println("[cloud] verification code for " + email + ": " + code);
        return email;
    }

    JsonObject confirmCode(String email, String captcha, long now) throws Refused {
        String[] sent = codes.get(email);
        if (sent == null || !sent[0].equals(captcha) || Long.parseLong(sent[1]) < now) {
            throw new Refused(229, null);
        }
        codes.remove(email);
        confirmedEmails.add(email);
        Account account = accounts.get(email);
        if (account != null) {
            account.confirmed = true;
        }
        return new JsonObject();
    }

    JsonObject register(String email, String password, String region, long now) throws Refused {
        if (email == null || password == null) {
            throw new Refused(400, null);
        }
        if (accounts.containsKey(email)) {
            throw new Refused(201, null);
        }
        Account account = new Account();
        account.id = 1000 + accounts.size() + 1;
        account.email = email;
        account.password = password.toLowerCase();
        account.confirmed = confirmedEmails.contains(email);
        account.profile.addProperty("UserNation", region == null ? "" : region);
        account.profile.add("Logo", object("Data", "", "TS", 0));
        accounts.put(email, account);
        JsonObject back = issueTokens(account, now);
        back.addProperty("UserGuid", UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString());
        return back;
    }

    JsonObject login(String email, String password, long now) throws Refused {
        Account account = accounts.get(email);
        if (account == null) {
            throw new Refused(209, null);
        }
        if (password == null || !account.password.equalsIgnoreCase(password)) {
            throw new Refused(203, null);
        }
        if (!account.confirmed) {
            throw new Refused(208, region(account));
        }
        return issueTokens(account, now);
    }

    JsonObject refresh(String email, String refreshToken, long now) throws Refused {
        if (email == null || !email.equals(refreshTokens.get(refreshToken))) {
            throw new Refused(221, null);
        }
        refreshTokens.remove(refreshToken);
        return issueTokens(accounts.get(email), now);
    }

    JsonObject issueTokens(Account account, long now) {
        Token token = new Token();
        token.email = account.email;
        token.expires = now + TOKEN_SECONDS;
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, token);
        refreshTokens.put(refresh, account.email);
        JsonObject back = region(account);
        back.addProperty("AccessToken", access);
        back.addProperty("RefreshToken", refresh);
        back.addProperty("Expires", TOKEN_SECONDS);
        return back;
    }

    JsonObject region(Account account) {
        return object("ID", account.id, "RegionHost", url(), "RegionFlag", 0);
    }

    /** The account a call's Un and VerifyToken stand for. */
    Account auth(Map<String, String> p, long now) throws Refused {
        Token token = tokens.get(p.get("VerifyToken"));
        if (token == null || token.expires < now || !token.email.equals(lower(p.get("Un")))) {
            throw new Refused(221, null);
        }
        return accounts.get(token.email);
    }

    JsonObject profile(Account account) {
        JsonObject user = account.profile.deepCopy();
        user.addProperty("iHealthID", account.email);
        user.addProperty("ID", account.id);
        return user;
    }

    void saveProfile(Account account, JsonObject upload) {
        if (number(upload, "TS") < number(account.profile, "TS")) {
            return;
        }
        JsonObject logo = upload.getAsJsonObject("Logo");
        upload.remove("Logo");
        upload.entrySet().forEach(e -> account.profile.add(e.getKey(), e.getValue()));
        if (logo != null && !logo.get("Data").getAsString().isEmpty()) {
            String name = "avatar/" + account.id + "-" + number(logo, "TS") + ".jpg";
            avatars.put(name, Base64.getMimeDecoder().decode(logo.get("Data").getAsString()));
            account.profile.add("Logo", object("Data", url() + name, "TS", number(logo, "TS")));
        }
    }

    /** Each unit keeps the value with the newest time stamp. */
    JsonObject syncUnits(Account account, JsonObject upload) {
        for (String unit : UNIT_KEYS) {
            if (upload.has(unit) && number(upload, unit + "_TS") >= number(account.units, unit + "_TS")) {
                account.units.addProperty(unit, number(upload, unit));
                account.units.addProperty(unit + "_TS", number(upload, unit + "_TS"));
            }
        }
        return account.units;
    }

    JsonObject euLogin(String email, String password) {
        Account account = accounts.get(email);
        if (account == null || password == null || !account.password.equalsIgnoreCase(md5(password))) {
            return object("status", 1);
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, email);
        return object("sessionids", session, "status", 0);
    }

    // ---- readings and devices -----------------------------------------------------------------

    JsonElement readings(boolean anonymous, String kind, boolean download, Map<String, String> p, long now) throws Refused {
        String owner;
        if (p.get("Un") != null) {
            owner = auth(p, now).email;
        } else if (p.get("MechineDeviceID") != null) {
            owner = "device:" + p.get("MechineDeviceID");
        } else {
            throw new Refused(400, null);
        }
        String key = (anonymous ? "anonymous" : "") + kind;
        if (!download) {
            JsonArray upload = uploadData(p);
            if (anonymous) {
                upload.forEach(r -> r.getAsJsonObject().addProperty("MechineDeviceID", p.get("MechineDeviceID")));
            }
            store(owner, key, upload, now);
            return ok(new JsonObject(), now);
        }
        // One page of the records changed after TS, oldest change first; the reply's TS is where
        // the next page starts.
        long after = p.get("TS") == null ? 0 : Long.parseLong(p.get("TS"));
        int size = p.get("PageSize") == null ? 50 : Math.max(1, Integer.parseInt(p.get("PageSize")));
        List<Record> changed = new ArrayList<>();
        records.getOrDefault(owner + "|" + key, new HashMap<>()).values().forEach(r -> {
            if (r.stamp > after) changed.add(r);
        });
        changed.sort((a, b) -> Long.compare(a.stamp, b.stamp));
        JsonArray page = new JsonArray();
        long cursor = after;
        for (Record r : changed.subList(0, Math.min(size, changed.size()))) {
            page.add(r.json);
            cursor = r.stamp;
        }
        return envelope("100", object("LeftNumber", changed.size() - page.size(), "Data", page), cursor);
    }

    /** Keeps each record under its ID; a copy older than the stored one is ignored. */
    JsonArray store(String owner, String kind, JsonArray upload, long now) {
        Map<String, Record> kept = records.computeIfAbsent(owner + "|" + kind, k -> new LinkedHashMap<>());
        for (JsonElement element : upload) {
            JsonObject json = element.getAsJsonObject();
            String id = "#" + kept.size();
            for (String idKey : ID_KEYS) {
                if (json.has(idKey)) {
                    id = json.get(idKey).getAsString();
                    break;
                }
            }
            Record old = kept.get(id);
            if (old != null && version(json) < version(old.json)) {
                continue;
            }
            Record record = new Record();
            record.stamp = lastStamp = Math.max(now, lastStamp + 1);
            record.json = json;
            kept.put(id, record);
        }
        JsonArray all = new JsonArray();
        kept.values().forEach(r -> all.add(r.json));
        return all;
    }

    void bindAm(Account account, JsonArray macs, boolean unbind) throws Refused {
        for (JsonElement element : macs) {
            String mac = element.getAsJsonObject().get("mac").getAsString();
            String owner = amOwners.get(mac);
            if (unbind) {
                if (account.email.equals(owner)) amOwners.remove(mac);
            } else if (owner != null && !owner.equals(account.email)) {
                throw new Refused(232, null);
            }
        }
        if (!unbind) {
            macs.forEach(m -> amOwners.put(m.getAsJsonObject().get("mac").getAsString(), account.email));
        }
    }

    /** Status 1: done; 2: was not bound; 3: bound to another account. */
    JsonArray bindNetDevices(Account account, JsonArray devices, boolean unbind) {
        JsonArray back = new JsonArray();
        for (JsonElement element : devices) {
            JsonObject device = element.getAsJsonObject().deepCopy();
            String mac = device.get("MAC").getAsString();
            JsonObject bound = netDevices.get(mac);
            String owner = bound == null ? null : bound.get("Owner").getAsString();
            int status;
            if (owner != null && !owner.equals(account.email)) {
                status = 3;
            } else if (unbind) {
                status = netDevices.remove(mac) == null ? 2 : 1;
            } else {
                device.addProperty("Owner", account.email);
                netDevices.put(mac, device);
                status = 1;
            }
            device.addProperty("Status", status);
            back.add(device);
        }
        return back;
    }

    /** A BPM1 has two user slots; an account may take a free slot or its own. */
    JsonObject bindBpm1(Account account, String path, Map<String, String> p) throws Refused {
        JsonObject upload = path.endsWith("WithUpload") ? JsonParser.parseString(p.get("UploadData")).getAsJsonObject()
                : object("MAC", p.get("UploadData[MAC]"), "Position", Integer.parseInt(p.get("UploadData[Position]")));
        String mac = upload.get("MAC").getAsString();
        int position = upload.get("Position").getAsInt();
        if (position != 1 && position != 2) {
            throw new Refused(400, null);
        }
        String[] users = bpm1Users.computeIfAbsent(mac, k -> new String[3]);
        boolean unbind = path.endsWith("UnBind");
        if (users[position] != null && !users[position].equals(account.email)) {
            throw new Refused(211, null);
        }
        users[position] = unbind ? null : account.email;
        if (upload.has("SystemSet")) {
            bpm1Settings.put(mac, upload.getAsJsonObject("SystemSet"));
        }
        return object("Flag", unbind ? 0 : 1, "mDeviceId", mac, "Position", position, "UserId", account.id);
    }

    // ---- JSON and HTTP helpers ----------------------------------------------------------------

    JsonObject ok(Object value, long now) {
        return envelope("100", value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive((String) value), now);
    }

    static JsonObject envelope(String resultMessage, JsonElement value, long ts) {
        JsonObject envelope = object("Result", "1", "ResultMessage", resultMessage, "TS", ts, "QueueNum", 0);
        envelope.add("ReturnValue", value);
        return envelope;
    }

    static JsonObject object(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) json.add((String) pairs[i], (JsonElement) v);
            else if (v instanceof Number) json.addProperty((String) pairs[i], (Number) v);
            else json.addProperty((String) pairs[i], (String) v);
        }
        return json;
    }

    static JsonArray array(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) array.add(item);
        return array;
    }

    static JsonArray uploadData(Map<String, String> p) throws Refused {
        if (p.get("UploadData") == null) {
            throw new Refused(400, null);
        }
        JsonElement data = JsonParser.parseString(p.get("UploadData"));
        return data.isJsonArray() ? data.getAsJsonArray() : array(data);
    }

    static long version(JsonObject json) {
        return json.has("LastChangeTime") ? number(json, "LastChangeTime") : number(json, "TS");
    }

    static long number(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : (long) value.getAsDouble();
    }

    static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> formParams(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static Map<String, String> jsonParams(byte[] body) {
        Map<String, String> params = new HashMap<>();
        JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                .forEach(e -> params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
