/*
 * Stand-in for the app's backend: the operations of cashout and KYC, and the payout provider's page
 * that adds a beneficiary (part of the backend stand-in).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The logged-in user's payout country (the seed's payoutCountries: currency and FX rate from
 * dollars, beneficiary page fields and KYC documents), their beneficiaries, their cashouts (the cash
 * leaves the wallet and a debit transaction is written) and their KYC upload.
 */
public class CashoutOps {

    static void register(Map<String, BackendServer.Op> ops) {
        ops.put("getFXConversion", CashoutOps::getFXConversion);
        ops.put("retrieveBeneficiary", CashoutOps::retrieveBeneficiary);
        ops.put("createBeneficiaryTokenPage", CashoutOps::createBeneficiaryTokenPage);
        ops.put("saveBeneficiary", CashoutOps::saveBeneficiary);
        ops.put("createCashout", CashoutOps::createCashout);
        ops.put("requiredKycDocuments", CashoutOps::requiredKycDocuments);
        ops.put("uploadKyc", CashoutOps::uploadKyc);
    }

    /**
     * The payout country of a user (by the user's country); error PO-001 where payouts aren't offered.
     */
    private static JsonObject country(Call c, JsonObject user) {
        JsonObject country = c.store.find("payoutCountries", "country", user.get("country").getAsString());
        if (country == null) {
            throw Call.error("PO-001", "Payouts are not available in your country");
        }
        return country;
    }

    private static JsonObject countryReply(JsonObject country) {
        JsonObject reply = new JsonObject();
        reply.add("countryCode", country.get("countryCode"));
        reply.add("country", country.get("country"));
        return reply;
    }

    /**
     * -> [{rate, currency}]: the local currency of the user's country per dollar.
     */
    static JsonArray getFXConversion(Call c) {
        JsonObject country = country(c, c.user());
        JsonObject reply = new JsonObject();
        reply.add("rate", country.get("rate"));
        reply.add("currency", country.get("currency"));
        return StartOps.one(reply);
    }

    /**
     * -> [{countryCode, country, beneficiary[{id, name, country, default_payout_method_type, vpa,
     * account_number, ifsc}]}]: the logged-in user's beneficiaries.
     */
    static JsonArray retrieveBeneficiary(Call c) {
        JsonObject me = c.user();
        JsonArray mine = new JsonArray();
        for (JsonElement e : c.store.list("beneficiaries")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == me.get("id").getAsInt()) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.remove("userId");
                mine.add(b);
            }
        }
        JsonObject reply = countryReply(country(c, me));
        reply.add("beneficiary", mine);
        return StartOps.one(reply);
    }

    /**
     * -> [{countryCode, country, beneficiaryTokenPage{redirect_url}}]: a one-time page on this
     * server where the user enters a bank account or UPI id; its button sends saveBeneficiary.
     */
    static JsonArray createBeneficiaryTokenPage(Call c) {
        JsonObject me = c.user();
        JsonObject country = country(c, me);
        String token = UUID.randomUUID().toString();
        JsonObject page = new JsonObject();
        page.addProperty("token", token);
        page.add("userId", me.get("id"));
        c.store.list("beneficiaryPages").add(page);
        String html = "<!DOCTYPE html><html><body><h3>Add a beneficiary</h3>"
                + "<p>Name <input id=name></p><p>Method <select id=method><option>in_imps_bank</option><option>in_upi</option></select></p>"
                + "<p>Account number <input id=account_number></p><p>IFSC <input id=ifsc></p><p>UPI id <input id=vpa></p>"
                + "<button onclick=\"var d={token:'" + token + "'};['name','account_number','ifsc','vpa'].forEach(function(k){d[k]=document.getElementById(k).value});"
                + "d.default_payout_method_type=document.getElementById('method').value;"
                + "fetch('" + c.store.root + "graphql/',{method:'POST',headers:{'Content-Type':'application/json'},"
                + "body:JSON.stringify({query:'mutation saveBeneficiary{ saveBeneficiary{ status } }',variables:{data:d}})})"
                + ".then(function(){document.body.innerHTML='<p>Saved. Go back to the app.</p>'})\">Save</button></body></html>";
        c.store.objects.put("/beneficiary/" + token + ".html", html.getBytes(StandardCharsets.UTF_8));
        JsonObject tokenPage = new JsonObject();
        tokenPage.addProperty("redirect_url", c.store.root + "beneficiary/" + token + ".html");
        JsonObject reply = countryReply(country);
        reply.add("beneficiaryTokenPage", tokenPage);
        return StartOps.one(reply);
    }

    /**
     * Sent by the beneficiary page, not the app: data {token, name, default_payout_method_type,
     * account_number, ifsc, vpa} adds the beneficiary to the page's user (without an account
     * number, its account_number is "null"); a page is used once.
     */
    static JsonArray saveBeneficiary(Call c) {
        JsonObject page = c.store.find("beneficiaryPages", "token", c.str("token"));
        if (page == null) {
            throw Call.error("PO-002", "This page has expired");
        }
        c.store.list("beneficiaryPages").remove(page);
        if (c.str("name") == null || c.str("name").isEmpty()) {
            throw Call.error("PO-003", "Please enter the beneficiary's name");
        }
        JsonObject user = c.store.user(page.get("userId").getAsInt());
        JsonObject b = new JsonObject();
        b.addProperty("id", UUID.randomUUID().toString());
        b.add("userId", user.get("id"));
        b.addProperty("country", country(c, user).get("countryCode").getAsString());
        for (String key : new String[]{"name", "default_payout_method_type", "vpa", "account_number", "ifsc"}) {
            b.addProperty(key, c.str(key) == null ? "" : c.str(key));
        }
        // No account number (a UPI beneficiary) is answered as the app's server answers it.
        if (b.get("account_number").getAsString().isEmpty()) {
            b.addProperty("account_number", "null");
        }
        c.store.list("beneficiaries").add(b);
        return StartOps.one(b);
    }

    /**
     * data {beneficiary, payout_method_type, payout_amount (dollars)} -> [{cashoutDetails{id}}]:
     * within the cashout flag's minimum and maximum and the cash held, to one of the user's
     * beneficiaries; the cash leaves the wallet and a debit "cashout" transaction is written.
     */
    static JsonArray createCashout(Call c) {
        JsonObject me = c.user();
        JsonObject b = c.store.find("beneficiaries", "id", c.str("beneficiary"));
        if (b == null || b.get("userId").getAsInt() != me.get("id").getAsInt()) {
            throw Call.error("CO-001", "Please select a beneficiary");
        }
        JsonObject t = debit(c, me, c.data.get("payout_amount").getAsDouble(), "cashout");
        t.addProperty("payoutMethod", c.str("payout_method_type"));
        t.addProperty("beneficiary", b.get("id").getAsString());
        // The payout provider pays at once here: the user gets the payoutCompleted push.
        JsonObject push = new JsonObject();
        push.addProperty("notificationType", "payoutCompleted");
        push.addProperty("message", "Your cashout of $" + t.get("amount").getAsString() + " has been paid");
        c.server.realtime.push(me.get("id").getAsInt(), push);
        JsonObject details = new JsonObject();
        details.add("id", t.get("id"));
        JsonObject reply = new JsonObject();
        reply.add("cashoutDetails", details);
        c.message = "Your cashout request has been placed";
        return StartOps.one(reply);
    }

    /**
     * Takes amount (dollars) from the user's cash, within the cashout flag's minimum and maximum
     * and the cash held, and writes the debit transaction (action) that the wallet lists.
     */
    private static JsonObject debit(Call c, JsonObject me, double amount, String action) {
        JsonObject limits = c.store.db.getAsJsonObject("featureFlags").getAsJsonObject("cashout");
        if (amount < limits.get("minimumAmount").getAsDouble() || amount > limits.get("maximumAmount").getAsDouble()) {
            throw Call.error("CO-002", "The amount is outside the cashout limits");
        }
        double cash = me.get("cash").getAsDouble();
        if (amount > cash) {
            throw Call.error("CO-003", "You don't have enough cash");
        }
        me.addProperty("cash", cash - amount);
        JsonObject t = new JsonObject();
        t.addProperty("id", c.store.list("transactions").size() + 1);
        t.add("userId", me.get("id"));
        t.addProperty("wallet", "cash");
        t.addProperty("type", "debit");
        t.addProperty("amount", amount);
        t.addProperty("openingBalance", String.format(Locale.ROOT, "%.2f", cash));
        t.addProperty("closingBalance", String.format(Locale.ROOT, "%.2f", cash - amount));
        t.addProperty("action", action);
        t.addProperty("createdAt", DiscoverOps.DATE.format(Instant.now()));
        t.addProperty("coinsEarned", 0);
        c.store.list("transactions").add(t);
        return t;
    }

    /**
     * createOrder with data {paymentMode, paymentType manualCashout, cost (dollars)} -> [{status,
     * _id}]: a request for a manual transfer; the cash leaves the wallet as for a cashout.
     */
    static JsonArray manualCashout(Call c) {
        JsonObject me = c.user();
        JsonObject t = debit(c, me, c.data.get("cost").getAsDouble(), "manualCashout");
        JsonObject order = new JsonObject();
        order.addProperty("_id", UUID.randomUUID().toString());
        order.add("userId", me.get("id"));
        order.addProperty("paymentType", "manualCashout");
        order.add("cost", t.get("amount"));
        order.addProperty("status", "pending");
        c.store.list("orders").add(order);
        c.message = "Your transfer request has been placed";
        return StartOps.one(order.deepCopy());
    }

    /**
     * -> [{countryCode, country, kycRequiredFields[{country, type, name, is_back_required,
     * is_address_extractable}]}]: the ID documents accepted in the user's country.
     */
    static JsonArray requiredKycDocuments(Call c) {
        JsonObject country = country(c, c.user());
        JsonObject reply = countryReply(country);
        reply.add("kycRequiredFields", country.get("kycRequiredFields"));
        return StartOps.one(reply);
    }

    /**
     * Multipart data {document_type}, files attachments (the selfie), frontImg, and backImg where
     * the document needs it: stores them under media/kyc/<userId>/ and sets kycStatus pending.
     */
    static JsonArray uploadKyc(Call c) {
        JsonObject me = c.user();
        JsonObject doc = null;
        for (JsonElement e : country(c, me).getAsJsonArray("kycRequiredFields")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(c.str("document_type"))) {
                doc = e.getAsJsonObject();
            }
        }
        if (doc == null) {
            throw Call.error("KY-001", "Please select an ID type");
        }
        boolean back = doc.get("is_back_required").getAsBoolean();
        for (String name : back ? new String[]{"attachments", "frontImg", "backImg"} : new String[]{"attachments", "frontImg"}) {
            Call.Part part = c.part(name);
            if (part == null || part.filename == null || part.bytes.length == 0) {
                throw Call.error("KY-002", "All documents are required");
            }
            String file = part.filename.substring(part.filename.lastIndexOf('/') + 1);
            c.store.objects.put("/media/kyc/" + me.get("id").getAsInt() + "/" + name + "-" + file, part.bytes);
        }
        me.addProperty("kycStatus", "pending");
        me.addProperty("kycCounter", me.get("kycCounter").getAsInt() + 1);
        JsonObject reply = new JsonObject();
        reply.add("id", me.get("id"));
        c.message = "Your documents have been submitted for verification";
        return StartOps.one(reply);
    }
}
