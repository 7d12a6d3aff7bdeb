/*
 * Answers the dairy app's JSON calls from an in-memory Store: handle reads the body, requires a
 * session from the Authorization header for every call but GetAPIUrl, wraps body and session in a
 * Req, and dispatch picks a handler by the call name. Req trims RequestData keys and reads each
 * field from RequestData first, then from the body's top level. A handler's result becomes Data in
 * a {StatusCode, Message, Data, Errors} envelope, and any fields it put on Req.top are copied onto
 * the envelope's top level. A StubServer.Fail thrown anywhere becomes that envelope's code and
 * message with null Data; either way the reply is sent with HTTP status 200. Handlers read and
 * change shared Store state such as settings, lands, F&V entries and photos, and upload passes
 * multipart bodies with a pUploadPhoto part to FormApi.
 */
package stubserver;

// Stand-in for the dairy API's JSON calls (BaseActivity.postData and postDataWithoutPopup):
// POST <base>/<Name> with a JSON body, answered as {StatusCode, Message, Data, Errors}.
// Every call but GetAPIUrl must carry the Authorization header the sign-in's keys sign.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Codec.arr;
import static stubserver.Codec.obj;
import static stubserver.Codec.round2;

final class JsonApi {

    static final String SUCCESS = "Success";
    static final String NO_RECORD = "No record found.";
    static final String SIGNED_OUT = "Your session has expired. Please sign in again.";
    /** An item sale's DT, as Frg_Notification parses it. */
    private static final DateTimeFormatter SALE_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");

    private final Store store;

    JsonApi(Store store) {
        this.store = store;
    }

    /** One call: its body, RequestData, session, culture and fields for the envelope's top. */
    private final class Req {
        final JsonObject body;
        final JsonObject rd = new JsonObject();
        final Store.Session session;
        final int culture;
        final JsonObject top = new JsonObject();

        Req(JsonObject body, Store.Session session) {
            this.body = body;
            this.session = session;
            if (body.has("RequestData") && body.get("RequestData").isJsonObject()) {
                // keys are trimmed: the app sends "FandVItemTransactionId " with a space
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("RequestData").entrySet()) {
                    rd.add(e.getKey().trim(), e.getValue());
                }
            }
            culture = Store.culture(first(body, "CultureId", "Cultureid", "cultureId"));
        }

        /** A RequestData field, else a top-level one; null when absent. */
        String s(String key) {
            String v = first(rd, key);
            return v != null ? v : first(body, key);
        }

        String required(String key) {
            String v = s(key);
            if (v == null || v.isBlank()) {
                throw new StubServer.Fail(400, key + " is required.");
            }
            return v.trim();
        }

        int i(String key) {
            String v = required(key);
            try {
                return (int) Double.parseDouble(Codec.ascii(v));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(400, "Invalid " + key + ": " + v);
            }
        }

        boolean b(String key) {
            String v = s(key);
            return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
        }

        Store.Farmer farmer() {
            return store.farmers.get(session.mobile);
        }

        /** The member account named by FarmerId; it must belong to the signed-in number. */
        Store.Account account() {
            Store.Account a = store.accounts.get(i("FarmerId"));
            if (a == null || !a.farmer.mobile.equals(session.mobile)) {
                throw new StubServer.Fail(404, "Farmer not found.");
            }
            return a;
        }
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                JsonElement e = o.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        return obj("StatusCode", code, "Message", message, "Data", data, "Errors", new JsonArray());
    }

    void handle(StubServer.Call call) throws IOException {
        JsonObject answer;
        try {
            JsonObject body = call.json();
            Store.Session session = null;
            if (!call.name.equals("GetAPIUrl")) {
                session = store.authorize(call.header("Authorization"));
                if (session == null) {
                    throw new StubServer.Fail(1008, SIGNED_OUT);
                }
            }
            Req r = new Req(body, session);
            answer = envelope(200, SUCCESS, dispatch(call.name, r));
            for (Map.Entry<String, JsonElement> e : r.top.entrySet()) {
                answer.add(e.getKey(), e.getValue());
            }
        } catch (StubServer.Fail f) {
            answer = envelope(f.code, f.getMessage(), null);
        }
        call.json(200, answer);
    }

    private JsonElement dispatch(String name, Req r) {
        switch (name) {
            case "GetAPIUrl": return apiUrl(r);
            case "GetVersionDetail": return version(r);
            case "UpdateUserData": return updateUserData(r);
            case "GetFarmerDetail": return farmerDetail(r);
            case "GetSocietyData": return societyData(r);
            case "GetFarmerSetting": return settings(r);
            case "GetSMSSetting": return new JsonPrimitive("1".equals(member(r).settings.get("NEEDSMS")));
            case "InsertFarmerSetting": return insertSetting(r);
            case "GetCattleInfo": return cattleInfo(r);
            case "AddCattleDetail": return addCattle(r);
            case "GetAllItem": return orderItems();
            case "GetUOM": return store.data.get("uoms").deepCopy();
            case "GetAppModuleList": return modules(r.farmer());
            case "AllowFarmerWiseCattleTrading": return new JsonPrimitive(member(r).cattleTrading);
            case "Logout": store.logOut(r.session); return new JsonPrimitive(true);
            case "GetUnreadNotificationCount": return new JsonPrimitive(store.unread(r.farmer()));
            case "GetDashboard": return dashboard(r);
            case "GetChartData": return chart(r);
            case "GetMilkSlips": return milkSlip(r);
            case "GetPassbookSummary": return passbookSummary(r);
            case "GetPassbookDetail": return passbookDetail(r);
            case "GetMilkCollectionReport": return collectionReport(r);
            case "GetFinYear": return finYears(r);
            case "GetReportSummary": return reportSummary(r);
            case "GetReportDetail": return reportDetail(r);
            case "GetFinyearWiseMilkdata": return yearWise(r);
            case "GetAllNotification": return notifications(r);
            case "ReadNotification": return readNotification(r);
            case "SubscribeNotification": member(r).subscribed = r.b("IsSubScribeNotification"); return new JsonPrimitive(true);
            case "UpdateWhatsAppNo": return whatsApp(r);
            case "RegisterFarmerLocation": return location(r);
            case "InsertFeedbackDetail": return feedback(r);
            case "IsLandDetailExists": return landExists(r);
            case "GetAllFarmerLandDetails": return lands(r);
            case "GetRegionDetailWithSociety": return regionWithSociety(r);
            case "GetREgionByParentId": return regionChildren(r);
            case "GetSocietyByVillageId": return villageSocieties(r);
            case "RegisterFarmerLandDetail": return saveLand(r);
            case "UnRegisterFarmerDetail": return signUp(r);
            case "GetUnRegisterFarmerDetail": return signedUp(r);
            case "GetFandVCategory": return fandvCategories();
            case "GetFandVItemDataByCategoryId": return fandvItems(r);
            case "InsertFandVItemTransaction": return saveFandV(r);
            case "GetAllFandVItemTransaction": return fandvList(r);
            case "FandVItemTransactionById": return fandvOne(r);
            default: throw new StubServer.Fail(404, "Unknown API " + name + ".");
        }
    }

    private Store.Farmer member(Req r) {
        Store.Farmer f = r.farmer();
        if (f == null) {
            throw new StubServer.Fail(404, "This mobile number is not registered as a member.");
        }
        return f;
    }

    // ---- start and account ----

    private JsonElement apiUrl(Req r) {
        String mobile = Store.checkMobile(r.s("MobileNo"));
        Store.Farmer f = store.farmers.get(mobile);
        JsonObject urls = store.data.getAsJsonObject("apiUrls").deepCopy();
        urls.addProperty("UserType", f == null ? 2 : f.userType);
        return urls;
    }

    private JsonElement version(Req r) {
        JsonObject v = store.data.getAsJsonObject("appVersion").deepCopy();
        // an app older than the lowest version still served must update
        if (below(r.session.appVersion, v.remove("MinAppVersion").getAsString())) {
            v.addProperty("IsMandatory", 1);
        }
        int[] home = store.home(r.session.mobile);
        if (home != null) {
            v.addProperty("IsFromGujarat", store.chain(home[0])[0].name().equals("Gujarat"));
        }
        return v;
    }

    /** Whether dotted version a is lower than b; false when either is unknown. */
    static boolean below(String a, String b) {
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private JsonElement updateUserData(Req r) {
        if (!Store.checkMobile(r.required("MobileNo")).equals(r.session.mobile)) {
            throw new StubServer.Fail(400, "MobileNo does not match the signed-in number.");
        }
        Store.Farmer f = r.farmer();
        if (f != null) {
            f.device = r.body.deepCopy();
        }
        return new JsonPrimitive(true);
    }

    private JsonElement farmerDetail(Req r) {
        JsonArray out = new JsonArray();
        for (Store.Account a : member(r).accounts) {
            JsonObject o = a.info.deepCopy();
            o.remove("SocietyId");
            o.addProperty("IsMember", true);
            byte[] photo = store.images.get(a.imagePath);
            o.addProperty("ProfileImage", photo == null ? "" : java.util.Base64.getEncoder().encodeToString(photo));
            out.add(o);
        }
        return out;
    }

    private JsonElement societyData(Req r) {
        JsonObject s = member(r).accounts.get(0).society();
        return obj("UnionName", store.union.get("UnionName"), "UnionCode", store.union.get("UnionCode"),
                "SocietyCode", s.get("SocietyCode"), "SocietyName", s.get("SocietyName"), "SocietyId", s.get("SocietyId"));
    }

    private JsonElement settings(Req r) {
        JsonArray out = new JsonArray();
        member(r).settings.forEach((k, v) -> out.add(obj("SettingKey", k, "SettingValue", v)));
        return out;
    }

    private JsonElement insertSetting(Req r) {
        Store.Farmer f = member(r);
        String key = r.required("settingkey");
        String value = r.required("settingvalue");
        if (!value.equals("0") && !value.equals("1")) {
            throw new StubServer.Fail(400, "settingvalue must be 0 or 1.");
        }
        String stored = null;
        for (String k : f.settings.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                stored = k;
            }
        }
        if (stored == null) {
            throw new StubServer.Fail(400, "Unknown setting " + key + ".");
        }
        f.settings.put(stored, value);
        return new JsonPrimitive(true);
    }

    private JsonElement cattleInfo(Req r) {
        Store.Farmer f = member(r);
        if (!r.session.mobile.equals(r.s("MobileNo"))) {
            throw new StubServer.Fail(400, "MobileNo does not match the signed-in number.");
        }
        return obj("cattleDetail", lastCattleAnswer(f));
    }

    static JsonObject lastCattleAnswer(Store.Farmer f) {
        if (f.cattleAnswers.isEmpty()) {
            return null;
        }
        return f.cattleAnswers.get(f.cattleAnswers.size() - 1);
    }

    private JsonElement addCattle(Req r) {
        Store.Farmer f = member(r);
        JsonElement list = r.rd.get("CattleDetail");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) {
            throw new StubServer.Fail(400, "CattleDetail is required.");
        }
        addCattleAnswers(store, f, list.getAsJsonArray(), "ItemId", "Value", "CategoryId");
        return new JsonPrimitive(true);
    }

    /** Keeps each answer as {ItemId, CategoryId, Value, EntryDt}; a non-number is refused. */
    static void addCattleAnswers(Store store, Store.Farmer f, JsonArray list, String item, String value, String category) {
        String now = LocalDateTime.now(Store.ZONE).format(Store.API_TIME);
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            try {
                answers.add(obj("ItemId", Integer.parseInt(first(o, item)), "CategoryId", Integer.parseInt(first(o, category)),
                        "Value", Integer.parseInt(first(o, value)), "EntryDt", now));
            } catch (RuntimeException ex) {
                throw new StubServer.Fail(400, "Every cattle answer needs a whole number.");
            }
        }
        f.cattleAnswers.addAll(answers);
        System.out.println("CATTLE " + f.mobile + " " + answers);
        System.out.flush();
    }

    private JsonElement orderItems() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("orderItems")) {
            JsonObject o = e.getAsJsonObject();
            out.add(obj("ItemId", o.get("ItemId"), "ItemCode", o.get("ItemCode"), "ItemName", o.get("ItemName"), "UOMId", o.get("UOMId")));
        }
        return out;
    }

    private JsonElement modules(Store.Farmer f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("modules")) {
            JsonArray m = e.getAsJsonArray();
            String id = m.get(0).getAsString();
            out.add(obj("AppType", 1, "AppTypeName", "Farmer App", "ModuleId", m.get(0), "ModuleName", m.get(1),
                    "CompanyId", store.union.get("CompanyId"), "IsActiveInactive", f != null && f.modules.has(id) ? f.modules.get(id) : m.get(2)));
        }
        return out;
    }

    // ---- milk ----

    private JsonElement dashboard(Req r) {
        Store.Account a = r.account();
        JsonArray rows = new JsonArray();
        for (Store.Milk[] pair : store.latestSlips(a)) {
            Store.Milk any = pair[0] != null ? pair[0] : pair[1];
            rows.add(obj("TransactionDate", any.date.format(Store.API_DATE), "ItemId", any.item.id,
                    "LitreM", pair[0] == null ? 0 : pair[0].qty, "LitreE", pair[1] == null ? 0 : pair[1].qty,
                    "AmountM", pair[0] == null ? 0 : pair[0].amount(), "AmountE", pair[1] == null ? 0 : pair[1].amount(),
                    "HasMLitre", pair[0] != null, "HasELitre", pair[1] != null));
        }
        JsonArray rates = new JsonArray();
        for (Store.Item i : store.items.values()) {
            rates.add(obj("ItemId", i.id, "MilkRate", i.currentRate()));
        }
        return obj("DashboardData", rows, "MilkRate", rates);
    }

    /** {ChartLineY, ChartLineX, LegendLineY, LegendLineX} as Frg_Dashboard.handleChartJson reads it. */
    static JsonObject chartJson(Store store, Store.Account a, int x, int y, int culture) {
        if (x != 1 && x != 2 || y != 1 && y != 2) {
            throw new StubServer.Fail(400, "Xdata and Ydata must be 1 or 2.");
        }
        Object[] c = store.chart(a, x, y, culture);
        return obj("ChartLineY", points(c[0]), "ChartLineX", points(c[1]), "LegendLineY", c[2], "LegendLineX", c[3]);
    }

    @SuppressWarnings("unchecked")
    private static JsonArray points(Object series) {
        JsonArray out = new JsonArray();
        for (double[] p : (List<double[]>) series) {
            out.add(obj("XData", String.valueOf((int) p[0]), "YData", String.valueOf(p[1])));
        }
        return out;
    }

    private JsonElement chart(Req r) {
        return obj("chartSummary", chartJson(store, r.account(), r.i("Xdata"), r.i("Ydata"), r.culture));
    }

    /** The rows a milk-slip request names: one slip by MilkId, or a date with shift and animal. */
    static List<Store.Milk> slips(Store store, Store.Account a, String milkId, String slipNo, String date, String shift, String item) {
        List<Store.Milk> out = new ArrayList<>();
        boolean byId = milkId != null && !milkId.isBlank() && !milkId.trim().equals("0");
        boolean byNo = slipNo != null && !slipNo.isBlank() && !slipNo.trim().equals("0");
        LocalDate day = byId || byNo ? null : store.date(date, "Date");
        int s = store.shift(shift);
        Store.Item i = store.item(item);
        for (Store.Milk m : a.milk) {
            boolean match = byId ? String.valueOf(m.id).equals(milkId.trim())
                    : byNo ? m.slipNo.equals(slipNo.trim())
                    : m.date.equals(day) && (s == 0 || m.shift == s) && (i == null || m.item == i);
            if (match) {
                out.add(m);
            }
        }
        if (out.isEmpty()) {
            throw new StubServer.Fail(204, NO_RECORD);
        }
        return out;
    }

    private JsonElement milkSlip(Req r) {
        Store.Account a = r.account();
        List<Store.Milk> rows = slips(store, a, r.s("MilkId"), null, r.s("Date"), r.s("Shift"), r.s("ItemId"));
        String notice = r.s("PushNotificationId");
        if (notice != null && !notice.isBlank()) {
            store.markRead(a.farmer, (int) Double.parseDouble(notice));
        }
        JsonArray out = new JsonArray();
        for (Store.Milk m : rows) {
            JsonObject o = obj("TransactionDate", m.date.format(Store.API_DATE), "Shift", m.shift, "TransactionNo", m.slipNo,
                    "MilkId", m.id, "ItemId", m.item.id, "FarmerCode", a.code, "Litre", m.qty, "Fat", m.fat, "Snf", m.snf,
                    "Rate", m.rate(), "Amount", m.amount(), "EntryTime", m.time);
            if (m.old != null) {
                o.addProperty("OldLitre", m.old[0]);
                o.addProperty("OldFat", m.old[1]);
                o.addProperty("OldSnf", m.old[2]);
                o.addProperty("OldRate", m.oldRate());
                o.addProperty("OldAmount", m.oldAmount());
                o.addProperty("DiffLitre", round2(m.qty - m.old[0]));
                o.addProperty("DiffFat", round2(m.fat - m.old[1]));
                o.addProperty("DiffSnf", round2(m.snf - m.old[2]));
                o.addProperty("DiffAmount", round2(m.amount() - m.oldAmount()));
                o.addProperty("EditTime", m.editTime);
            }
            out.add(o);
        }
        return out;
    }

    private JsonElement passbookSummary(Req r) {
        Store.Account a = r.account();
        JsonArray list = new JsonArray();
        double closing = 0;
        for (Map.Entry<Integer, Double> e : store.balances(a).entrySet()) {
            list.add(obj("AccountId", e.getKey(), "AccountName", store.passbookAccounts.get(e.getKey()).get("AccountName"),
                    "Amount", e.getValue()));
            closing += e.getValue();
        }
        r.top.addProperty("ClosingAmount", round2(closing));
        return obj("Date", store.today.format(Store.API_DATE), "SummaryList", list);
    }

    /** Entries of one passbook account between two dates, oldest first. */
    static List<Store.Entry> entries(Store store, Store.Account a, int account, String from, String to) {
        LocalDate f = store.date(from, "FromDate");
        LocalDate t = store.date(to, "ToDate");
        if (f.isAfter(t)) {
            throw new StubServer.Fail(400, "From date must not be after to date.");
        }
        List<Store.Entry> out = new ArrayList<>();
        for (Store.Entry e : a.passbook) {
            if (e.account == account && !e.date.isBefore(f) && !e.date.isAfter(t)) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonElement passbookDetail(Req r) {
        List<Store.Entry> all = entries(store, r.account(), r.i("AccountId"), r.s("FromDate"), r.s("ToDate"));
        int size = Math.max(1, r.i("PageSize"));
        int page = r.i("PageIndex");
        JsonArray list = new JsonArray();
        for (int k = page * size; k < Math.min(all.size(), (page + 1) * size); k++) {
            Store.Entry e = all.get(k);
            list.add(obj("Date", e.date.format(Store.API_DATE), "Amount", e.amount, "ItemName", e.text, "DebitCredit", e.credit ? 1 : 2));
        }
        if (list.isEmpty()) {
            throw new StubServer.Fail(204, NO_RECORD);
        }
        return obj("count", all.size(), "DetailList", list);
    }

    /**
     * Collections from (date, shift) to (date, shift) with their totals, and the other passbook
     * entries of those days as additions and deductions. Keys as the JSON API names them.
     */
    static JsonObject paymentSlip(Store store, Store.Account a, String from, String fromShift, String to, String toShift,
                                  boolean form) {
        LocalDate f = store.date(from, "from date");
        LocalDate t = store.date(to, "to date");
        int fs = Math.max(1, store.shift(fromShift));
        int ts = store.shift(toShift) == 0 ? 2 : store.shift(toShift);
        long start = f.toEpochDay() * 10 + fs;
        long end = t.toEpochDay() * 10 + ts;
        if (start > end) {
            throw new StubServer.Fail(400, "From date must not be after to date.");
        }
        List<Store.Milk> rows = store.milk(a, m -> m.at() >= start && m.at() <= end);
        if (rows.isEmpty()) {
            throw new StubServer.Fail(204, NO_RECORD);
        }
        Store.Item cow = store.item("C");
        Store.Item buffalo = store.item("B");
        Store.Sum all = store.sum(rows);
        Store.Sum cows = store.sum(rows.stream().filter(m -> m.item == cow).toList());
        Store.Sum buffaloes = store.sum(rows.stream().filter(m -> m.item == buffalo).toList());
        JsonArray details = new JsonArray();
        for (Store.Milk m : rows) {
            details.add(obj("MilkType", m.item.name, "Date", m.date.format(Store.API_DATE), "Shift", store.shiftCode(m.shift),
                    "Litre", m.qty, "Qty", m.qty, "Fat", m.fat, "Snf", m.snf, "Rate", m.rate(), "Amount", m.amount()));
        }
        double deduction = 0;
        double addition = 0;
        JsonArray payments = new JsonArray();
        for (Store.Entry e : a.passbook) {
            if (e.milkAccount() || e.date.isBefore(f) || e.date.isAfter(t)) {
                continue;
            }
            if (e.credit) {
                addition += e.amount;
            } else {
                deduction += e.amount;
            }
            // the app shows these dates as they come, so they come as the screen reads dates
            payments.add(form
                    ? obj("IO", e.credit ? "1" : "2", "Date", e.date.format(Store.DISPLAY_DATE), "AccountName", e.accountName(), "OtherDeductionAmt", e.amount)
                    : obj("debitCredit", e.credit ? "1" : "2", "transactiondate", e.date.format(Store.DISPLAY_DATE), "accountname", e.accountName(), "otherdeduction", e.amount));
        }
        return obj("TotalCowQty", cows.qty(), "TotalBuffQty", buffaloes.qty(), "TotalCowAmount", cows.amount(),
                "TotalBuffAmount", buffaloes.amount(), "TotalLitre", all.qty(), "TotalAmount", all.amount(),
                "TotalDeduction", round2(deduction), "TotalAddition", round2(addition),
                "TotalNetAmount", round2(all.amount() + addition - deduction),
                "MilkCollectionDetails", details, "PaymentDetails", payments);
    }

    private JsonElement collectionReport(Req r) {
        JsonObject slip = paymentSlip(store, r.account(), r.s("fromdate"), r.s("fromshift"), r.s("todate"), r.s("toshift"), false);
        int size = r.s("PageSize") == null ? 200 : Math.max(1, r.i("PageSize"));
        int page = r.s("PageIndex") == null ? 0 : r.i("PageIndex");
        JsonArray all = slip.getAsJsonArray("MilkCollectionDetails");
        JsonArray paged = new JsonArray();
        for (int k = page * size; k < Math.min(all.size(), (page + 1) * size); k++) {
            paged.add(all.get(k));
        }
        slip.add("MilkCollectionDetails", paged);
        return slip;
    }

    /** Financial years with the year code written in the culture's digits. */
    static List<Object[]> yearCodes(Store store, List<Store.Account> accounts, int culture) {
        List<Object[]> out = new ArrayList<>();
        for (int fy : store.finYears(accounts)) {
            out.add(new Object[]{fy, Codec.digits(culture, Store.finYearCode(fy)), Store.finYearCode(fy)});
        }
        return out;
    }

    private JsonElement finYears(Req r) {
        Store.Farmer f = member(r);
        JsonArray out = new JsonArray();
        for (Object[] y : yearCodes(store, f.accounts, r.culture)) {
            out.add(obj("FinYearId", y[0], "YearCode", y[1], "YearCode_en", y[2]));
        }
        return out;
    }

    static int finYear(Store store, Store.Account a, String id) {
        try {
            int fy = Integer.parseInt(Codec.ascii(id.trim()));
            if (store.finYears(List.of(a)).contains(fy)) {
                return fy;
            }
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw new StubServer.Fail(400, "Unknown financial year " + id + ".");
    }

    private JsonElement reportSummary(Req r) {
        Store.Account a = r.account();
        Map<YearMonth, Map<Store.Item, Store.Sum>> months = store.months(a, finYear(store, a, r.required("FinYearId")));
        if (months.isEmpty()) {
            throw new StubServer.Fail(204, NO_RECORD);
        }
        Store.Sum total = new Store.Sum();
        JsonArray list = new JsonArray();
        months.forEach((ym, byItem) -> byItem.forEach((item, s) -> {
            total.qty += s.qty;
            total.amount += s.amount;
            list.add(obj("MonthId", ym.getMonthValue(), "Month", store.monthName(r.culture, ym.getMonthValue()), "ItemId", item.id,
                    "Litre", s.qty(), "Fat", s.fat(), "Snf", s.snf(), "Rate", s.rate(), "Amount", s.amount()));
        }));
        return obj("TotalLitre", total.qty(), "TotalAmount", total.amount(), "lstReportSummary", list);
    }

    /** One month of a financial year for one animal. */
    static List<Store.Milk> month(Store store, Store.Account a, String fyId, String monthId, String item) {
        int fy = finYear(store, a, fyId);
        int month;
        try {
            month = Integer.parseInt(monthId.trim());
        } catch (RuntimeException e) {
            month = 0;
        }
        if (month < 1 || month > 12) {
            throw new StubServer.Fail(400, "Invalid MonthId " + monthId + ".");
        }
        YearMonth ym = YearMonth.of(month >= 4 ? fy : fy + 1, month);
        Store.Item i = store.item(item);
        List<Store.Milk> rows = store.milk(a, m -> YearMonth.from(m.date).equals(ym) && (i == null || m.item == i));
        if (rows.isEmpty()) {
            throw new StubServer.Fail(204, NO_RECORD);
        }
        return rows;
    }

    private JsonElement reportDetail(Req r) {
        List<Store.Milk> rows = month(store, r.account(), r.required("FinYearId"), r.required("MonthId"), r.s("ItemId"));
        JsonArray list = new JsonArray();
        for (Store.Milk m : rows) {
            String day = String.valueOf(m.date.getDayOfMonth());
            list.add(obj("Day", Codec.digits(r.culture, day), "Day_en", day, "MonthId", m.date.getMonthValue(), "Shift", m.shift,
                    "ItemId", m.item.id, "Litre", m.qty, "Fat", m.fat, "Snf", m.snf, "Rate", m.rate(), "Amount", m.amount()));
        }
        Store.Sum s = store.sum(rows);
        return obj("TotalLitre", s.qty(), "TotalAmount", s.amount(), "lstReportDetail", list);
    }

    static JsonArray yearWiseRows(Store store, Store.Account a, int culture) {
        JsonArray out = new JsonArray();
        for (int fy : store.finYears(List.of(a))) {
            Store.Sum s = store.sum(store.milk(a, m -> Store.finYear(m.date) == fy));
            if (s.count > 0) {
                out.add(obj("FinYear", Codec.digits(culture, Store.finYearCode(fy)), "Amount", s.amount(), "Qty", s.qty()));
            }
        }
        return out;
    }

    private JsonElement yearWise(Req r) {
        return obj("yearWiseMilkReport", yearWiseRows(store, r.account(), r.culture));
    }

    // ---- notifications and profile ----

    private JsonElement notifications(Req r) {
        Store.Farmer f = member(r);
        int size = r.s("PageSize") == null || r.s("PageSize").isBlank() ? 10 : Math.max(1, r.i("PageSize"));
        String cursor = r.s("Date");
        LocalDateTime before = null;
        if (cursor != null && !cursor.isBlank()) {
            try {
                before = LocalDateTime.parse(cursor.trim(), Store.API_TIME);
            } catch (RuntimeException e) {
                throw new StubServer.Fail(400, "Invalid Date " + cursor + ".");
            }
        }
        JsonArray list = new JsonArray();
        for (Store.Notice n : store.notices(f)) {
            if (list.size() < size && (before == null || n.at.isBefore(before))) {
                list.add(obj("Type", n.type, "PushNotificationId", String.valueOf(n.id), "FarmerId", n.account.id,
                        "IsRead", n.read ? 1 : 0, "Param", param(n).toString(), "Message", message(n),
                        "Date", n.at.format(Store.API_TIME)));
            }
        }
        return obj("Count", list.size(), "pushNotification", list);
    }

    /** The notification's payload as Frg_Notification parses it for each type. */
    private JsonObject param(Store.Notice n) {
        JsonObject s = n.src;
        if (n.type == 16) {
            return obj("AM", s.get("Amount"), "IN", s.get("InvoiceNo"), "CC", s.get("Mode"), "FC", n.account.code,
                    "DT", n.at.format(SALE_DATE));
        } else if (n.type == 17) {
            return obj("AM", s.get("Amount"), "KG", s.get("Kg"), "FC", n.account.code, "TD", n.at.format(Store.API_DATE));
        }
        Store.Milk m = n.milk;
        return obj("ST", String.valueOf(n.slipType()), "STN", n.slipType() == 2 ? "Edited Milk Slip" : "milkslip",
                "SD", m.date.format(Store.API_DATE), "SS", String.valueOf(m.shift), "SIC", String.valueOf(m.item.id),
                "SSR", m.slipNo, "SID", String.valueOf(n.account.id), "MID", String.valueOf(m.id));
    }

    private static String message(Store.Notice n) {
        JsonObject s = n.src;
        if (n.type == 16) {
            return s.get("Mode").getAsString() + " sale of Rs " + String.format("%.2f", s.get("Amount").getAsDouble())
                    + ", bill " + s.get("InvoiceNo").getAsString();
        } else if (n.type == 17) {
            return "Dung collection of " + s.get("Kg").getAsString() + " kg, Rs " + String.format("%.2f", s.get("Amount").getAsDouble());
        }
        return (n.slipType() == 2 ? "Edited milk slip " : "Milk slip ") + n.milk.slipNo + ": " + n.milk.qty + " L, Rs "
                + String.format("%.2f", n.milk.amount());
    }

    private JsonElement readNotification(Req r) {
        Store.Farmer f = member(r);
        int id = r.i("PushNotificationId");
        if (store.notices(f).stream().noneMatch(n -> n.id == id)) {
            throw new StubServer.Fail(404, "Notification not found.");
        }
        store.markRead(f, id);
        return new JsonPrimitive(true);
    }

    private JsonElement whatsApp(Req r) {
        Store.Account a = r.account();
        String no = r.s("WhatsAppNo");
        if (no == null || !no.trim().matches("[6-9]\\d{9}")) {
            throw new StubServer.Fail(400, "Please enter a valid 10 digit WhatsApp number.");
        }
        a.info.addProperty("WhatsAppNo", no.trim());
        return new JsonPrimitive(true);
    }

    private JsonElement location(Req r) {
        Store.Account a = r.account();
        JsonObject geo = r.rd.has("FarmerGeoLocation") ? r.rd.getAsJsonObject("FarmerGeoLocation") : new JsonObject();
        double lat;
        double lng;
        try {
            lat = geo.get("Latitude").getAsDouble();
            lng = geo.get("Longitude").getAsDouble();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "Latitude and Longitude are required.");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new StubServer.Fail(400, "Invalid location.");
        }
        a.info.addProperty("Latitude", lat);
        a.info.addProperty("Longitude", lng);
        return obj("Result", true);
    }

    private JsonElement feedback(Req r) {
        String text = r.s("FeedBack");
        if (text == null || text.isBlank()) {
            throw new StubServer.Fail(400, "Please enter your feedback.");
        }
        store.feedback.add(obj("MobileNo", r.session.mobile, "Feedback", text.trim(), "Date",
                LocalDateTime.now(Store.ZONE).format(Store.API_TIME)));
        System.out.println("FEEDBACK " + r.session.mobile + " " + text.trim());
        System.out.flush();
        return new JsonPrimitive(true);
    }

    // ---- regions, sign-up of unregistered farmers, land ----

    private JsonObject regionJson(Store.Region g) {
        return obj("RegionId", g.id(), "RegionName", g.name(), "RegionNameLocal", g.local(), "RegionIdApp", g.id());
    }

    private JsonElement regionChildren(Req r) {
        int parent = r.i("ParentREgionId");
        if (parent != 0 && !store.regions.containsKey(parent)) {
            throw new StubServer.Fail(400, "Unknown region " + parent + ".");
        }
        JsonArray list = new JsonArray();
        for (Store.Region g : store.regions.values()) {
            if (g.parent() == parent) {
                list.add(regionJson(g));
            }
        }
        return obj("RegionList", list);
    }

    private JsonElement villageSocieties(Req r) {
        int village = r.i("VillageId");
        if (store.chain(village) == null) {
            throw new StubServer.Fail(400, "Unknown village " + village + ".");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : store.societies.values()) {
            if (s.get("VillageId").getAsInt() == village) {
                list.add(obj("SocietyId", s.get("SocietyId"), "SocietyName", s.get("SocietyName"), "SocietyCode", s.get("SocietyCode")));
            }
        }
        return list;
    }

    private JsonElement regionWithSociety(Req r) {
        int[] home = store.home(r.session.mobile);
        if (home == null) {
            throw new StubServer.Fail(404, "No region found for this mobile number.");
        }
        Store.Region[] c = store.chain(home[0]);
        return obj("SocietyId", home[1], "SocietyName", store.societies.get(home[1]).get("SocietyName"),
                "StateId", c[0].id(), "StateName", c[0].name(r.culture), "DistrictId", c[1].id(), "DistrictName", c[1].name(r.culture),
                "SubDistrictId", c[2].id(), "SubDistrictName", c[2].name(r.culture), "VillageId", c[3].id(), "VillageName", c[3].name(r.culture));
    }

    /** Checks state > district > taluka > village and a society of that village. */
    private Store.Region[] place(Req r, String society) {
        Store.Region[] c = store.chain(r.i("VillageId"));
        if (c == null || c[2].id() != r.i("TalukaId") || c[1].id() != r.i("DistrictId") || c[0].id() != r.i("StateId")) {
            throw new StubServer.Fail(400, "The state, district, taluka and village do not match.");
        }
        JsonObject s = store.societies.get(r.i(society));
        if (s == null || s.get("VillageId").getAsInt() != c[3].id()) {
            throw new StubServer.Fail(400, "Please select a society of the chosen village.");
        }
        return c;
    }

    private JsonElement signUp(Req r) {
        String mobile = Store.checkMobile(r.s("MobileNo"));
        if (!mobile.equals(r.session.mobile)) {
            throw new StubServer.Fail(400, "MobileNo does not match the signed-in number.");
        }
        if (store.farmers.containsKey(mobile)) {
            throw new StubServer.Fail(400, "This mobile number is already registered as a member.");
        }
        String name = r.required("FarmerName");
        int age = r.i("Age");
        if (age < 18 || age > 100) {
            throw new StubServer.Fail(400, "Age must be between 18 and 100.");
        }
        String gender = r.required("Gender");
        Store.Region[] c = place(r, "SocietyId");
        JsonObject u = store.unregisteredOf(mobile);
        if (u == null) {
            u = obj("UnregisterFarmerId", store.newId(), "MobileNo", mobile);
            store.unregistered.add(u);
        }
        u.addProperty("FarmerName", name);
        u.addProperty("FarmerNameLocal", r.s("FarmerNameLocal") == null ? "" : r.s("FarmerNameLocal"));
        u.addProperty("Gender", gender);
        u.addProperty("Age", age);
        u.addProperty("SocietyId", r.i("SocietyId"));
        u.addProperty("VillageId", c[3].id());
        return obj("UnregisterFarmerId", u.get("UnregisterFarmerId"), "MobileNo", mobile, "FarmerName", name);
    }

    private JsonElement signedUp(Req r) {
        JsonObject u = store.unregisteredOf(r.session.mobile);
        return obj("UnregisterFarmerId", u == null ? 0 : u.get("UnregisterFarmerId").getAsInt(), "MobileNo", r.session.mobile,
                "FarmerName", u == null ? "" : u.get("FarmerName").getAsString());
    }

    /** Whose land and F&V entries a call is about: [field, id] of a member account or a sign-up. */
    private Object[] owner(Req r) {
        if (r.b("IsRegistered")) {
            return new Object[]{"FarmerId", r.account().id};
        }
        JsonObject u = store.unregisteredOf(r.session.mobile);
        if (u == null) {
            if (r.farmer() != null) {
                return new Object[]{"FarmerId", r.account().id};
            }
            throw new StubServer.Fail(404, "Please complete your registration first.");
        }
        int id = u.get("UnregisterFarmerId").getAsInt();
        String given = r.s("FarmerId");
        if (given != null && !given.isBlank() && !given.trim().equals("0") && !given.trim().equals(String.valueOf(id))) {
            throw new StubServer.Fail(404, "Farmer not found.");
        }
        return new Object[]{"UnRegisteredFarmerDetailId", id};
    }

    private static boolean owns(JsonObject row, Object[] owner) {
        return row.has((String) owner[0]) && row.get((String) owner[0]).getAsInt() == (int) owner[1];
    }

    private JsonObject landJson(JsonObject l, int culture) {
        Store.Region[] c = store.chain(l.get("VillageId").getAsInt());
        JsonObject s = store.societies.get(l.get("LandSocietyId").getAsInt());
        double area = l.get("LandArea").getAsDouble();
        return obj("FarmerLandDetailId", l.get("FarmerLandDetailId"), "FarmerId", l.get("FarmerId"),
                "UnRegisteredFarmerDetailId", l.get("UnRegisteredFarmerDetailId"), "StateId", c[0].id(), "StateName", c[0].name(culture),
                "DistrictId", c[1].id(), "DistrictName", c[1].name(culture), "TalukaId", c[2].id(), "TalukaName", c[2].name(culture),
                "VillageId", c[3].id(), "VillageName", c[3].name(culture), "LandSocietyId", s.get("SocietyId"), "SocietyId", s.get("SocietyId"),
                "SocietyName", s.get("SocietyName"), "SocietyCode", s.get("SocietyCode"), "VDCS", s.get("SocietyName"),
                "LandArea", area, "Land", String.valueOf(area), "LandType", l.get("LandType"), "IsOwner", l.get("IsOwner"),
                "PinCode", l.get("PinCode"));
    }

    private JsonElement lands(Req r) {
        Object[] owner = owner(r);
        JsonArray list = new JsonArray();
        for (JsonObject l : store.lands) {
            if (owns(l, owner)) {
                list.add(landJson(l, r.culture));
            }
        }
        return obj("lstfarmerLandDetails", list);
    }

    private JsonElement landExists(Req r) {
        Object[] owner = owner(r);
        for (JsonObject l : store.lands) {
            if (owns(l, owner)) {
                return l.get("LandSocietyId");
            }
        }
        return new JsonPrimitive(0);
    }

    private JsonElement saveLand(Req r) {
        Object[] owner = owner(r);
        place(r, "landsocietyid");
        double area;
        try {
            area = Double.parseDouble(Codec.ascii(r.required("LandArea")));
        } catch (NumberFormatException e) {
            area = 0;
        }
        if (area <= 0) {
            throw new StubServer.Fail(400, "Please enter the land area.");
        }
        int id = r.s("FarmerLandDetailId") == null ? 0 : r.i("FarmerLandDetailId");
        JsonObject land = null;
        int count = 0;
        for (JsonObject l : store.lands) {
            if (owns(l, owner)) {
                count++;
                if (l.get("FarmerLandDetailId").getAsInt() == id) {
                    land = l;
                }
            }
        }
        if (id != 0 && land == null) {
            throw new StubServer.Fail(404, "Land detail not found.");
        }
        if (land == null) {
            if (count >= 10) {
                throw new StubServer.Fail(400, "You can add at most 10 land details.");
            }
            land = obj("FarmerLandDetailId", store.newId(), "FarmerId", 0, "UnRegisteredFarmerDetailId", 0);
            land.addProperty((String) owner[0], (int) owner[1]);
            store.lands.add(land);
        }
        land.addProperty("VillageId", r.i("VillageId"));
        land.addProperty("LandSocietyId", r.i("landsocietyid"));
        land.addProperty("LandArea", area);
        land.addProperty("LandType", r.s("LandType") == null ? 1 : r.i("LandType"));
        land.addProperty("IsOwner", r.b("IsOwner"));
        land.addProperty("PinCode", r.s("pincode") == null ? "" : r.s("pincode"));
        return land.get("FarmerLandDetailId");
    }

    // ---- fruit and vegetables ----

    private JsonElement fandvCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("fandvCategories")) {
            JsonArray c = e.getAsJsonArray();
            list.add(obj("FandVCategoryId", c.get(0), "CategoryCode", c.get(1), "CategoryName", c.get(2), "SapCode", c.get(3)));
        }
        return obj("FandVCategoryList", list);
    }

    private JsonArray category(int id) {
        for (JsonElement e : store.data.getAsJsonArray("fandvCategories")) {
            if (e.getAsJsonArray().get(0).getAsInt() == id) {
                return e.getAsJsonArray();
            }
        }
        throw new StubServer.Fail(404, "Unknown category " + id + ".");
    }

    private List<JsonArray> categoryItems(int category) {
        List<JsonArray> out = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("fandvItems")) {
            if (e.getAsJsonArray().get(1).getAsInt() == category) {
                out.add(e.getAsJsonArray());
            }
        }
        return out;
    }

    private JsonElement fandvItems(Req r) {
        int id = r.i("CategoryId");
        category(id);
        JsonArray list = new JsonArray();
        for (JsonArray i : categoryItems(id)) {
            list.add(obj("FandVItemId", i.get(0), "Category", i.get(1), "ItemCode", i.get(2), "ItemName", i.get(3), "SapCode", i.get(4)));
        }
        return obj("FandVItemList", list);
    }

    private JsonElement saveFandV(Req r) {
        Object[] owner = owner(r);
        int categoryId = r.i("FandVCategoryId");
        category(categoryId);
        String year = r.required("Finyear");
        if (!year.matches("\\d{4}(-\\d{4})?")) {
            throw new StubServer.Fail(400, "Invalid Finyear " + year + ".");
        }
        JsonElement details = r.rd.get("lstFandVItemTransactionDetails");
        if (details == null || !details.isJsonArray() || details.getAsJsonArray().isEmpty()) {
            throw new StubServer.Fail(400, "Please enter the quantity of at least one item.");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : details.getAsJsonArray()) {
            int item = e.getAsJsonObject().get("FandVItemId").getAsInt();
            double qty = e.getAsJsonObject().get("Quantity").getAsDouble();
            if (categoryItems(categoryId).stream().noneMatch(i -> i.get(0).getAsInt() == item)) {
                throw new StubServer.Fail(400, "Item " + item + " is not in this category.");
            }
            if (qty <= 0) {
                throw new StubServer.Fail(400, "Quantity must be more than 0.");
            }
            lines.add(arr(item, (int) qty));
        }
        int id = r.s("FandVItemTransactionId") == null ? 0 : r.i("FandVItemTransactionId");
        JsonObject t = null;
        for (JsonObject f : store.fandv) {
            if (owns(f, owner) && f.get("FandVItemTransactionId").getAsInt() == id) {
                t = f;
            }
        }
        if (id != 0 && t == null) {
            throw new StubServer.Fail(404, "Entry not found.");
        }
        if (t == null) {
            t = obj("FandVItemTransactionId", store.newId(), "FarmerId", 0, "UnRegisteredFarmerDetailId", 0);
            t.addProperty((String) owner[0], (int) owner[1]);
            store.fandv.add(t);
        }
        t.addProperty("IsRegistered", owner[0].equals("FarmerId"));
        t.addProperty("Finyear", year);
        t.addProperty("FandVCategoryId", categoryId);
        t.addProperty("LandSocietyId", r.s("LandSocietyId") == null ? 0 : r.i("LandSocietyId"));
        t.add("lines", lines);
        return new JsonPrimitive(true);
    }

    private JsonElement fandvList(Req r) {
        Object[] owner = owner(r);
        JsonArray list = new JsonArray();
        for (JsonObject t : store.fandv) {
            if (owns(t, owner)) {
                int qty = 0;
                for (JsonElement l : t.getAsJsonArray("lines")) {
                    qty += l.getAsJsonArray().get(1).getAsInt();
                }
                list.add(obj("FandVItemTransactionId", t.get("FandVItemTransactionId"), "FinYear", t.get("Finyear"),
                        "FandVCategoryId", t.get("FandVCategoryId"), "LandSocietyId", t.get("LandSocietyId"),
                        "CategoryName", category(t.get("FandVCategoryId").getAsInt()).get(2), "Quantity", qty));
            }
        }
        return obj("lstFandVItemDetails", list);
    }

    private JsonElement fandvOne(Req r) {
        int id = r.i("FandVItemTransactionId");
        JsonObject t = null;
        for (JsonObject f : store.fandv) {
            if (f.get("FandVItemTransactionId").getAsInt() == id && mine(r, f)) {
                t = f;
            }
        }
        if (t == null) {
            throw new StubServer.Fail(404, "Entry not found.");
        }
        JsonArray lines = new JsonArray();
        for (JsonArray i : categoryItems(t.get("FandVCategoryId").getAsInt())) {
            int qty = 0;
            for (JsonElement l : t.getAsJsonArray("lines")) {
                if (l.getAsJsonArray().get(0).getAsInt() == i.get(0).getAsInt()) {
                    qty = l.getAsJsonArray().get(1).getAsInt();
                }
            }
            lines.add(obj("FandVItemTransactionDetailId", id * 100 + i.get(0).getAsInt(), "FandVItemTransactionId", id,
                    "FandVItemId", i.get(0), "FandVItemName", i.get(3), "Finyear", t.get("Finyear"), "Quantity", qty,
                    "SocietyId", t.get("LandSocietyId"), "LandSocietyId", t.get("LandSocietyId")));
        }
        return obj("FandVItemTransaction", obj("FandVItemTransactionId", id, "CategoryId", t.get("FandVCategoryId"),
                "FarmerId", t.get("FarmerId"), "UnRegisteredFarmerDetailId", t.get("UnRegisteredFarmerDetailId"),
                "Finyear", t.get("Finyear"), "IsRegistered", t.get("IsRegistered"), "SocietyId", t.get("LandSocietyId"),
                "lstFandVItemTransactionDetailApp", lines));
    }

    /** Whether an F&V entry belongs to the signed-in number. */
    private boolean mine(Req r, JsonObject t) {
        Store.Account a = store.accounts.get(t.get("FarmerId").getAsInt());
        if (a != null) {
            return a.farmer.mobile.equals(r.session.mobile);
        }
        JsonObject u = store.unregisteredOf(r.session.mobile);
        return u != null && u.get("UnregisterFarmerId").getAsInt() == t.get("UnRegisteredFarmerDetailId").getAsInt();
    }

    // ---- profile photo (multipart, both user kinds) ----

    void upload(StubServer.Call call, FormApi form) throws IOException {
        Map<String, byte[]> parts = Codec.multipart(call.body);
        if (parts.containsKey("pUploadPhoto")) {
            form.upload(call, parts);
            return;
        }
        JsonObject answer;
        try {
            Store.Session s = store.authorize(call.header("Authorization"));
            if (s == null) {
                throw new StubServer.Fail(1008, SIGNED_OUT);
            }
            String farmerId = parts.containsKey("FarmerId") ? new String(parts.get("FarmerId")).trim() : "";
            Store.Account a = store.accounts.get(farmerId.matches("\\d+") ? Integer.parseInt(farmerId) : -1);
            if (a == null || !a.farmer.mobile.equals(s.mobile)) {
                throw new StubServer.Fail(404, "Farmer not found.");
            }
            answer = envelope(200, SUCCESS, new JsonPrimitive(savePhoto(store, a, parts.get("UploadImage"))));
        } catch (StubServer.Fail f) {
            answer = envelope(f.code, f.getMessage(), null);
        }
        call.json(200, answer);
    }

    /** Keeps the photo under ProfileImages/ and returns its path (served under UploadImageUrl). */
    static String savePhoto(Store store, Store.Account a, byte[] photo) {
        if (photo == null || photo.length == 0) {
            throw new StubServer.Fail(400, "Please choose a photo.");
        }
        String path = "ProfileImages/" + a.code + "_" + store.newId() + ".jpg";
        store.images.remove(a.imagePath);
        store.images.put(path, photo);
        a.imagePath = path;
        return path;
    }
}
