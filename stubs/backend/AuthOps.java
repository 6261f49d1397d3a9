/*
 * Stand-in for the app's backend: sign-in, sign-up and profile setup operations (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The country list; sign-in by mobile number and a one-time code (the code goes to the server's
 * log, as an SMS gateway would send it, and to the store's "otps"); log out; the username, the
 * profile and its religion and interest lists.
 */
public class AuthOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("getCountries", AuthOps::getCountries);
        ops.put("religions", c -> active(c, "religions"));
        ops.put("interests", c -> active(c, "interests"));
        ops.put("getStarted", AuthOps::getStarted);
        ops.put("verifyOtp", AuthOps::verifyOtp);
        ops.put("resendOtp", AuthOps::resendOtp);
        ops.put("logout", AuthOps::logout);
        ops.put("deactivateAccount", AuthOps::deactivateAccount);
        ops.put("checkUsernameAvailability", AuthOps::checkUsernameAvailability);
        ops.put("updateUsername", AuthOps::updateUser);
        ops.put("updateUser", AuthOps::updateUser);
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * A user's status -> the code and message that refuse its sign-in.
     */
    private static final Map<String, String[]> REFUSED = Map.of(
            "blocked", new String[]{"U-006", "Your account has been blocked. Please contact support."},
            "suspended", new String[]{"U-007", "Your account has been suspended. Please contact support."},
            "deactivated", new String[]{"U-008", "Your account has been deactivated."});
    private static final List<String> PROFILE = List.of("image", "aboutMe", "birthday", "gender", "religion", "interests");

    /**
     * data {active?} -> the countries (only the active ones when active is "true"), each with
     * livestreamCount: the streams live now whose streamer is of that country.
     */
    static JsonArray getCountries(Call c) {
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list("countries")) {
            JsonObject country = e.getAsJsonObject().deepCopy();
            if (c.flag("active") && !country.get("active").getAsBoolean()) {
                continue;
            }
            int live = 0;
            for (JsonElement s : c.store.list("liveStreams")) {
                JsonObject owner = c.store.user(s.getAsJsonObject().get("userId").getAsInt());
                live += s.getAsJsonObject().get("active").getAsBoolean()
                        && country.get("name").getAsString().equalsIgnoreCase(owner.get("country").getAsString()) ? 1 : 0;
            }
            country.addProperty("livestreamCount", live);
            data.add(country);
        }
        return data;
    }

    /**
     * No data -> the active items of the seed's religions or interests ({_id, religion|interest, active}).
     */
    static JsonArray active(Call c, String list) {
        JsonArray data = new JsonArray();
        for (JsonElement e : c.store.list(list)) {
            if (e.getAsJsonObject().get("active").getAsBoolean()) {
                data.add(e.deepCopy());
            }
        }
        return data;
    }

    /**
     * data {country, countryIso2, countryIso3, currency, countryCode, mobile, ageCriteria,
     * emailConsent, callConsent, smsConsent, token} -> [{newUser}]: 1 when the number is new (a user
     * without a username is made for it), else 0; a new code is sent to the number. A user whose
     * status is blocked, suspended or deactivated is refused (U-006/7/8).
     */
    static JsonArray getStarted(Call c) {
        String code = c.str("countryCode"), mobile = c.str("mobile");
        if (code == null || mobile == null || !mobile.matches("\\d{6,15}")) {
            throw Call.error("U-001", "Please enter a valid mobile number");
        }
        if (!c.flag("ageCriteria")) {
            throw Call.error("U-002", "You must be 18 or older to use Jaldi Live");
        }
        JsonObject user = byNumber(c, code, mobile);
        String[] refused = user != null && user.has("status") ? REFUSED.get(user.get("status").getAsString()) : null;
        if (refused != null) {
            throw Call.error(refused[0], refused[1]);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("newUser", user == null ? 1 : 0);
        if (user == null) {
            int id = 0;
            for (JsonElement e : c.store.list("users")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            user = new JsonObject();
            user.addProperty("id", id + 1);
            user.addProperty("mobile", mobile);
            user.addProperty("countryCode", code);
            user.addProperty("country", c.str("country"));
            user.addProperty("currency", c.str("currency"));
            user.addProperty("image", c.store.root + "media/default_user.png");
            for (String flag : new String[]{"isMembersVip", "isMemberGold", "isProfileComplete", "cashoutAllowed", "isFeatured"}) {
                user.addProperty(flag, false);
            }
            for (String number : new String[]{"coins", "cash", "coinsEarned", "coinsSpent", "profilePercentage", "kycCounter", "agencyCode"}) {
                user.addProperty(number, 0);
            }
            user.addProperty("kycStatus", "pending");
            user.add("userLevel", BackendServer.json("{\"level\": 0, \"backColor\": \"9E9E9E\", \"textColor\": \"FFFFFF\"}"));
            c.store.list("users").add(user);
        }
        for (String consent : new String[]{"emailConsent", "callConsent", "smsConsent"}) {
            user.addProperty(consent, c.flag(consent));
        }
        sendOtp(c, code, mobile);
        c.message = "OTP sent to " + code + " " + mobile;
        return StartOps.one(reply);
    }

    /**
     * data {countryCode, otp, mobile} -> [{token, username}]: the code sent last to the number
     * opens a session (the code is used up); another code is refused (U-003).
     */
    static JsonArray verifyOtp(Call c) {
        JsonObject sent = pending(c, c.str("countryCode"), c.str("mobile"));
        if (sent == null || sent.get("otp").getAsInt() != c.num("otp", -1)) {
            throw Call.error("U-003", "The OTP you entered is incorrect");
        }
        c.store.list("otps").remove(sent);
        JsonObject user = byNumber(c, c.str("countryCode"), c.str("mobile"));
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        c.store.sessions.put(token, user.get("id").getAsInt());
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.add("username", user.get("username"));
        c.message = "Logged in";
        return StartOps.one(reply);
    }

    /**
     * data {countryCode, mobile} -> [{mobile}]: a new code for a number that has asked for one.
     */
    static JsonArray resendOtp(Call c) {
        String code = c.str("countryCode"), mobile = c.str("mobile");
        if (pending(c, code, mobile) == null) {
            throw Call.error("U-009", "Please ask for an OTP first");
        }
        sendOtp(c, code, mobile);
        JsonObject reply = new JsonObject();
        reply.addProperty("mobile", mobile);
        c.message = "OTP resent to " + code + " " + mobile;
        return StartOps.one(reply);
    }

    /**
     * Ends the caller's session: its token is no longer known.
     */
    static JsonArray logout(Call c) {
        c.user();
        c.store.sessions.remove(c.header("authorization"));
        c.message = "Logged out";
        return new JsonArray();
    }

    /**
     * Deactivates the caller's account (its sign-in is then refused with U-008) and ends the session.
     */
    static JsonArray deactivateAccount(Call c) {
        c.user().addProperty("status", "deactivated");
        c.store.sessions.remove(c.header("authorization"));
        c.message = "Your account has been deactivated";
        return new JsonArray();
    }

    /**
     * data {username} -> success code U-004 when no other user has it (case ignored), else U-005.
     */
    static JsonArray checkUsernameAvailability(Call c) {
        boolean taken = taken(c, c.str("username"));
        c.success.addProperty("code", taken ? "U-005" : "U-004");
        c.message = taken ? "Username not available" : "Username available";
        return new JsonArray();
    }

    /**
     * Multipart: data {username?, agencyCode?, gender?, aboutMe?, birthday? ("dd MMM yyyy" or
     * ISO), religion?, interests?, callConsent?, emailConsent?, smsConsent?}, and an optional
     * "attachments" image, kept under this server's media root and set as the user's image ->
     * [the logged-in user, changed]. A username that another user has is refused (U-005).
     */
    static JsonArray updateUser(Call c) {
        JsonObject user = c.user();
        if (c.str("username") != null && taken(c, c.str("username"))) {
            throw Call.error("U-005", "Username not available");
        }
        for (Map.Entry<String, JsonElement> field : c.data.entrySet()) {
            if (field.getKey().equals("birthday") && !field.getValue().isJsonNull() && !c.str("birthday").isEmpty()) {
                String day = c.str("birthday");
                user.addProperty("birthday", day.contains("-") ? day
                        : LocalDate.parse(day, DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)).toString());
            } else if (!field.getKey().equals("birthday") && !field.getKey().equals("id")) {
                user.add(field.getKey(), field.getValue());
            }
        }
        Call.Part photo = c.part("attachments");
        if (photo != null && photo.bytes.length > 0) {
            String name = photo.filename.substring(photo.filename.lastIndexOf('/') + 1);
            String path = "/media/users/" + user.get("id").getAsString() + "_" + System.currentTimeMillis() + "_" + name;
            c.store.objects.put(path, photo.bytes);
            user.addProperty("image", c.store.root + path.substring(1));
        }
        int filled = 0;
        for (String key : PROFILE) {
            JsonElement v = user.get(key);
            filled += v != null && !v.isJsonNull() && !v.getAsString().isEmpty() && !v.getAsString().contains("default") ? 1 : 0;
        }
        user.addProperty("profilePercentage", filled * 100 / PROFILE.size());
        user.addProperty("isProfileComplete", filled == PROFILE.size());
        c.message = "Profile updated";
        return StartOps.one(c.store.userView(user, user.get("id").getAsInt()));
    }

    private static boolean taken(Call c, String username) {
        Integer me = c.viewerId();
        for (JsonElement e : c.store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("username") && !u.get("username").isJsonNull() && u.get("username").getAsString().equalsIgnoreCase(username)
                    && (me == null || u.get("id").getAsInt() != me)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject byNumber(Call c, String code, String mobile) {
        for (JsonElement e : c.store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("mobile").getAsString().equals(mobile) && u.get("countryCode").getAsString().equals(code)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject pending(Call c, String code, String mobile) {
        for (JsonElement e : c.store.list("otps")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("countryCode").getAsString().equals(code) && o.get("mobile").getAsString().equals(mobile)) {
                return o;
            }
        }
        return null;
    }

    /**
     * A new six-digit code for the number (replacing an earlier one), written to the log as the
     * SMS that carries it.
     */
    private static void sendOtp(Call c, String code, String mobile) {
        JsonObject old = pending(c, code, mobile);
        if (old != null) {
            c.store.list("otps").remove(old);
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("countryCode", code);
        otp.addProperty("mobile", mobile);
        otp.addProperty("otp", String.valueOf(100000 + RANDOM.nextInt(900000)));
        c.store.list("otps").add(otp);
        System.out.println("[sms] to " + code + " " + mobile + ": " + otp.get("otp").getAsString()
                + " is your Jaldi Live code");
    }
}
