package stubserver;

// Stand-in for the dairy API's form calls (WebApiHandler over networking/HttpOperation): POST
// <base>/<Name> with "&k=v" parameters, answered as {"Data":[...], "Status":{"SC","SM"},
// "ServerDate", "Token"}. SC 1 is success, 8 signs out, 2 is a refused request with its message.
// Sign-in (RegisterFarmer / AuthenticateFarmer) is here for every user.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import static stubserver.Codec.obj;
import static stubserver.Codec.round2;

final class FormApi {

    private final Store store;

    FormApi(Store store) {
        this.store = store;
    }

    private final class Req {
        final Map<String, String> p;
        final Store.Session session;
        final int culture;
        final JsonObject top = new JsonObject();

        Req(Map<String, String> p, Store.Session session) {
            this.p = p;
            this.session = session;
            culture = Store.culture(p.get("pLang"));
        }

        String s(String key) {
            return p.get(key);
        }

        String required(String key) {
            String v = p.get(key);
            if (v == null || v.isBlank()) {
                throw new StubServer.Fail(400, key + " is required.");
            }
            return v.trim();
        }

        int i(String key) {
            String v = required(key);
            try {
                return Integer.parseInt(Codec.ascii(v));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(400, "Invalid " + key + ": " + v);
            }
        }

        Store.Farmer member() {
            Store.Farmer f = store.farmers.get(session.mobile);
            if (f == null) {
                throw new StubServer.Fail(404, "This mobile number is not registered as a member.");
            }
            return f;
        }

        /** The account named by pSabhasadId (the farmer's SId); it must be the signed-in number's. */
        Store.Account account() {
            Store.Account a = store.accounts.get(i("pSabhasadId"));
            if (a == null || !a.farmer.mobile.equals(session.mobile)) {
                throw new StubServer.Fail(404, "Farmer not found.");
            }
            return a;
        }
    }

    private static boolean signIn(String name) {
        return name.equals("RegisterFarmerV1_3") || name.equals("RegisterFarmer") || name.equals("AuthenticateFarmer");
    }

    void handle(StubServer.Call call) throws IOException {
        JsonObject answer;
        try {
            Map<String, String> p = Codec.form(call.text());
            Store.Session session = null;
            if (!signIn(call.name)) {
                String token = p.containsKey("pTokenNo") ? p.get("pTokenNo") : call.header("pTokenNo");
                session = token == null ? null : store.sessions.get(token.trim());
                if (session == null) {
                    throw new StubServer.Fail(1008, JsonApi.SIGNED_OUT);
                }
            }
            Req r = new Req(p, session);
            answer = ok(dispatch(call.name, r), r.session);
            for (Map.Entry<String, JsonElement> e : r.top.entrySet()) {
                answer.add(e.getKey(), e.getValue());
            }
        } catch (StubServer.Fail f) {
            answer = error(f);
        }
        call.json(200, answer);
    }

    private JsonObject ok(JsonArray data, Store.Session session) {
        JsonObject answer = obj("Data", data, "Status", obj("SC", 1, "SM", JsonApi.SUCCESS),
                "ServerDate", store.today.format(Store.API_DATE));
        if (session != null) {
            answer.addProperty("Token", session.token);
        }
        return answer;
    }

    private static JsonObject error(StubServer.Fail f) {
        return obj("Data", new JsonArray(), "Status", obj("SC", f.code == 1008 ? 8 : 2, "SM", f.getMessage()));
    }

    private JsonArray dispatch(String name, Req r) {
        switch (name) {
            case "RegisterFarmerV1_3":
            case "RegisterFarmer": return register(r);
            case "AuthenticateFarmer": return authenticate(r);
            case "GetVersionDetail": return one(obj("Version", store.data.getAsJsonObject("appVersion").get("APPVersion"),
                    "IsMandatory", store.data.getAsJsonObject("appVersion").get("IsMandatory").getAsInt() == 1
                            || JsonApi.below(r.session.appVersion, store.data.getAsJsonObject("appVersion").get("MinAppVersion").getAsString())));
            case "GetUnReadNotificationCount": return one(obj("Count", String.valueOf(store.unread(r.member()))));
            case "GetFarmerDetailV1_8":
            case "GetFarmerDetail": return farmerDetail(r);
            case "EnablePashuDhan": return one(new JsonPrimitive(r.member().cattleTrading && moduleActive(102)));
            case "GetnewDashboardDataV1_11":
            case "GetDashboard": return dashboard(r);
            case "GetChartDataV1_11":
            case "GetChartData": return one(obj("Date", store.today.format(Store.API_DATE),
                    "MilkTrends", JsonApi.chartJson(store, r.account(), r.i("pXdata"), r.i("pYdata"), r.culture)));
            case "GetAllNotificationsV1_12":
            case "GetAllNotifications": return notifications(r);
            case "GetFinYear": return finYears(r);
            case "GetPassbookSummaryV1_11": return passbookSummary(r);
            case "GetPassbookDetailV1_11": return passbookDetail(r);
            case "GetMilkCollectionReport_V1": return paymentSlip(r);
            case "GetReportSummary_V1": return reportSummary(r);
            case "GetReportDetailV1_11":
            case "GetReportDetailV1_12":
            case "GetReportDetail": return reportDetail(r);
            case "GetMilkSlipsV1_11":
            case "GetMilkSlips": return milkSlips(r);
            case "GetFinyearWiseMilkdata": return JsonApi.yearWiseRows(store, r.account(), r.culture);
            case "GetCattleInfo": return cattleInfo(r);
            case "AddCattleDetail": return addCattle(r);
            case "InsertFeedbackDetail": return feedback(r);
            case "LogOut": store.logOut(r.session); return one(new JsonPrimitive("Logged out successfully."));
            case "GetPDFTimeV1_11":
            case "GetPDFTime": return one(store.data.getAsJsonObject("manual").get("UpdatedOn"));
            default: throw new StubServer.Fail(404, "Unknown API " + name + ".");
        }
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private boolean moduleActive(int id) {
        for (JsonElement e : store.data.getAsJsonArray("modules")) {
            if (e.getAsJsonArray().get(0).getAsInt() == id) {
                return e.getAsJsonArray().get(2).getAsBoolean();
            }
        }
        return false;
    }

    // ---- sign-in ----

    private static String mobile(Req r) {
        return Store.checkMobile(r.s("pMobileNo") != null ? r.s("pMobileNo") : r.s("MobileNo"));
    }

    private JsonArray register(Req r) {
        String mobile = mobile(r);
        store.sendOtp(mobile);
        return one(obj("MobileNo", mobile, "IsMember", store.farmers.containsKey(mobile)));
    }

    private JsonArray authenticate(Req r) {
        String mobile = mobile(r);
        String otp = r.s("pOTP") != null ? r.s("pOTP") : r.s("OTP");
        Store.Session s = store.verifyOtp(mobile, otp, r.s("pDeviceId"));
        s.appVersion = r.s("pAppVersion") == null ? "" : r.s("pAppVersion").trim();
        Store.Farmer f = store.farmers.get(mobile);
        JsonObject u = store.unregisteredOf(mobile);
        String push = r.s("pFCMId") != null ? r.s("pFCMId") : r.s("pAppNotificationId");
        if (f != null) {
            f.device = obj("DeviceId", s.device, "PushNotificationId", push == null ? "" : push);
        }
        r.top.addProperty("Token", s.token);
        return one(obj("Token", s.token, "APIKey", s.key, "APISecret", s.secret, "IsMember", f != null,
                "UserType", f == null ? 2 : f.userType, "MobileNo", mobile,
                "FarmerName", f != null ? f.accounts.get(0).name() : u != null ? u.get("FarmerName").getAsString() : "",
                "UnregisterFarmerId", u == null ? 0 : u.get("UnregisterFarmerId").getAsInt(),
                "UnionId", store.union.get("UnionId")));
    }

    // ---- account ----

    private JsonArray farmerDetail(Req r) {
        JsonArray out = new JsonArray();
        for (Store.Account a : r.member().accounts) {
            JsonObject i = a.info;
            JsonObject s = a.society();
            out.add(obj("SId", String.valueOf(a.id), "SabhasadId", a.code, "SName", a.name(), "MobileNo", a.farmer.mobile,
                    "IsMember", "true", "Address", i.get("Address"), "AccountNo", i.get("BankAccountNo"), "BankName", i.get("BankName"),
                    "BranchCode", i.get("BankBranchCode"), "IFSCCode", i.get("IFSCCode"), "SocietyId", s.get("SocietyId"),
                    "MandliName", s.get("SocietyName"), "MandliCode", s.get("SocietyCode"), "UnionName", store.union.get("UnionName"),
                    "ImagePath", a.imagePath, "CattleBuySellGuid", i.get("CattleBuySellGuid"), "WhatsAppNo", i.get("WhatsAppNo"),
                    "Latitude", i.get("Latitude"), "Longitude", i.get("Longitude")));
        }
        return out;
    }

    private JsonArray cattleInfo(Req r) {
        Store.Farmer f = r.member();
        if (!f.mobile.equals(r.s("pMobileNo"))) {
            throw new StubServer.Fail(400, "pMobileNo does not match the signed-in number.");
        }
        JsonObject last = JsonApi.lastCattleAnswer(f);
        return last == null ? new JsonArray() : one(last);
    }

    private JsonArray addCattle(Req r) {
        Store.Farmer f = r.member();
        JsonArray list;
        try {
            list = JsonParser.parseString(r.required("CattleDetail")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "CattleDetail must be a JSON list.");
        }
        if (list.isEmpty()) {
            throw new StubServer.Fail(400, "CattleDetail is required.");
        }
        JsonApi.addCattleAnswers(store, f, list, "pItemId", "pValue", "pCatagory");
        return one(new JsonPrimitive(true));
    }

    private JsonArray feedback(Req r) {
        String text = r.s("Feedback");
        if (text == null || text.isBlank()) {
            throw new StubServer.Fail(400, "Please enter your feedback.");
        }
        store.feedback.add(obj("MobileNo", r.session.mobile, "Feedback", text.trim(), "Date",
                java.time.LocalDateTime.now(Store.ZONE).format(Store.API_TIME)));
        System.out.println("FEEDBACK " + r.session.mobile + " " + text.trim());
        System.out.flush();
        return one(new JsonPrimitive(true));
    }

    // ---- milk ----

    private JsonArray dashboard(Req r) {
        Store.Account a = r.account();
        JsonArray slips = new JsonArray();
        for (Store.Milk[] pair : store.latestSlips(a)) {
            Store.Milk any = pair[0] != null ? pair[0] : pair[1];
            String month = store.monthName(r.culture, any.date.getMonthValue());
            slips.add(obj("Date", any.date.format(Store.API_DATE),
                    "DateStr", Codec.digits(r.culture, String.valueOf(any.date.getDayOfMonth())) + "\n"
                            + (r.culture == 2 ? month : month.substring(0, 3)),
                    "ICode", any.item.code, "MQty", pair[0] == null ? "" : String.valueOf(pair[0].qty),
                    "EQty", pair[1] == null ? "" : String.valueOf(pair[1].qty),
                    "MAmt", pair[0] == null ? "" : String.valueOf(pair[0].amount()),
                    "EAmt", pair[1] == null ? "" : String.valueOf(pair[1].amount()),
                    "hasMQty", pair[0] != null, "hasEQty", pair[1] != null));
        }
        JsonArray rates = new JsonArray();
        for (Store.Item i : store.items.values()) {
            rates.add(obj("ICode", i.code, "Rate", String.valueOf(i.currentRate())));
        }
        int x = "2".equals(r.s("pXdata")) ? 2 : 1;
        int y = "2".equals(r.s("pYdata")) ? 2 : 1;
        return one(obj("DashBoardDetail", slips, "MilkTrends", JsonApi.chartJson(store, a, x, y, r.culture), "CurrentMilkRate", rates));
    }

    private JsonArray milkSlips(Req r) {
        Store.Account a = r.account();
        List<Store.Milk> rows = JsonApi.slips(store, a, null, r.s("pSlipNo"), r.s("pDate"), r.s("pShift"), r.s("pICode"));
        String notice = r.s("pAppNotificationId");
        if (notice != null && notice.trim().matches("\\d+")) {
            store.markRead(a.farmer, Integer.parseInt(notice.trim()));
        }
        JsonArray out = new JsonArray();
        for (Store.Milk m : rows) {
            JsonObject o = obj("Date", m.date.format(Store.API_DATE), "Shift", store.shiftCode(m.shift), "SrNo", m.slipNo,
                    "ICode", m.item.code, "SabhasadId", a.code, "Qty", String.valueOf(m.qty), "Fat", String.valueOf(m.fat),
                    "Snf", String.valueOf(m.snf), "Rate", String.valueOf(m.rate()), "Amount", String.valueOf(m.amount()),
                    "OldEntryTime", m.time, "EntryTime", m.old == null ? m.time : m.editTime);
            if (m.old != null) {
                o.addProperty("OldQty", String.valueOf(m.old[0]));
                o.addProperty("OldFat", String.valueOf(m.old[1]));
                o.addProperty("OldAmount", String.valueOf(m.oldAmount()));
                o.addProperty("QtyIncrease", change(m.qty, m.old[0]));
                o.addProperty("FatIncrease", change(m.fat, m.old[1]));
                o.addProperty("AmountIncrease", change(m.amount(), m.oldAmount()));
            }
            out.add(o);
        }
        return out;
    }

    /** 0 decreased, 1 unchanged, 2 increased. */
    private static int change(double now, double before) {
        return now < before ? 0 : now > before ? 2 : 1;
    }

    private JsonArray notifications(Req r) {
        Store.Farmer f = r.member();
        int size = r.s("preccount") == null ? 10 : Math.max(1, r.i("preccount"));
        int page = r.s("pstart") == null ? 0 : r.i("pstart");
        List<Store.Notice> slips = store.notices(f).stream().filter(n -> n.type == 2).toList();
        JsonArray list = new JsonArray();
        for (int k = page * size; k < Math.min(slips.size(), (page + 1) * size); k++) {
            Store.Notice n = slips.get(k);
            Store.Milk m = n.milk;
            JsonObject message = obj("ST", String.valueOf(n.slipType()), "STN", n.slipType() == 2 ? "Edited Milk Slip" : "milkslip",
                    "SD", m.date.format(Store.DISPLAY_DATE) + " " + n.at.toLocalTime(),
                    "SS", store.shiftName(m.shift).toLowerCase(), "SIC", m.item.name.toLowerCase(), "SSR", m.slipNo,
                    "SID", String.valueOf(n.account.id), "MID", String.valueOf(m.id));
            list.add(obj("AppNotificationsId", n.id, "mSabhasadId", String.valueOf(n.account.id), "IsRead", n.read,
                    "NotificationMessage", message.toString()));
        }
        if (list.isEmpty()) {
            throw new StubServer.Fail(204, JsonApi.NO_RECORD);
        }
        return one(obj("Count", slips.size(), "AppNotificationData", list));
    }

    private JsonArray finYears(Req r) {
        JsonArray out = new JsonArray();
        for (Object[] y : JsonApi.yearCodes(store, List.of(r.account()), r.culture)) {
            out.add(obj("YearId", String.valueOf(y[0]), "Year", y[1], "Year_en", y[2]));
        }
        return out;
    }

    private JsonArray passbookSummary(Req r) {
        Store.Account a = r.account();
        JsonArray list = new JsonArray();
        double closing = 0;
        for (Map.Entry<Integer, Double> e : store.balances(a).entrySet()) {
            list.add(obj("AccountCode", String.valueOf(e.getKey()), "AccountName",
                    store.passbookAccounts.get(e.getKey()).get("AccountName"), "Amount", String.valueOf(e.getValue())));
            closing += e.getValue();
        }
        r.top.addProperty("Date", store.today.format(Store.API_DATE));
        r.top.addProperty("ClosingAmount", String.valueOf(round2(closing)));
        return list;
    }

    private JsonArray passbookDetail(Req r) {
        Store.Account a = r.account();
        List<Store.Entry> all = JsonApi.entries(store, a, r.i("pAccCode"), r.s("pFromDate"), r.s("pToDate"));
        int size = r.s("pRecCount") == null ? 10 : Math.max(1, r.i("pRecCount"));
        int page = r.s("pStart") == null ? 0 : r.i("pStart");
        JsonArray list = new JsonArray();
        for (int k = page * size; k < Math.min(all.size(), (page + 1) * size); k++) {
            Store.Entry e = all.get(k);
            list.add(obj("Date", e.date.format(Store.API_DATE), "Amount", String.valueOf(e.amount), "SabhasadId", a.code,
                    "Description", e.text, "Dbcr", e.credit ? "C" : "D"));
        }
        if (list.isEmpty()) {
            throw new StubServer.Fail(204, JsonApi.NO_RECORD);
        }
        r.top.addProperty("Count", all.size());
        return list;
    }

    private JsonArray paymentSlip(Req r) {
        JsonObject slip = JsonApi.paymentSlip(store, r.account(), r.s("pFromDate"), r.s("pShift"), r.s("pToDate"), r.s("pToShift"), true);
        int size = r.s("pRecCount") == null ? 200 : Math.max(1, r.i("pRecCount"));
        int start = r.s("pStart") == null ? 1 : Math.max(1, r.i("pStart"));
        JsonArray all = slip.getAsJsonArray("MilkCollectionDetails");
        JsonArray paged = new JsonArray();
        for (int k = (start - 1) * size; k < Math.min(all.size(), start * size); k++) {
            paged.add(all.get(k));
        }
        slip.add("MilkCollectionDetails", paged);
        return one(slip);
    }

    private JsonArray reportSummary(Req r) {
        Store.Account a = r.account();
        Map<YearMonth, Map<Store.Item, Store.Sum>> months = store.months(a, JsonApi.finYear(store, a, r.required("pYearId")));
        if (months.isEmpty()) {
            throw new StubServer.Fail(204, JsonApi.NO_RECORD);
        }
        Store.Sum total = new Store.Sum();
        JsonArray list = new JsonArray();
        months.forEach((ym, byItem) -> byItem.forEach((item, s) -> {
            total.qty += s.qty;
            total.amount += s.amount;
            list.add(obj("MonthId", String.valueOf(ym.getMonthValue()), "Month", store.monthName(r.culture, ym.getMonthValue()),
                    "ICode", item.code, "Qty", String.valueOf(s.qty()), "Fat", String.valueOf(s.fat()),
                    "Rate", String.valueOf(s.rate()), "Amount", String.valueOf(s.amount())));
        }));
        return one(obj("TotalLitre", String.valueOf(total.qty()), "TotalAmount", String.valueOf(total.amount()), "lstReportSummary", list));
    }

    private JsonArray reportDetail(Req r) {
        List<Store.Milk> rows = JsonApi.month(store, r.account(), r.required("pYearId"), r.required("pMonthId"), r.s("pICode"));
        JsonArray list = new JsonArray();
        for (Store.Milk m : rows) {
            String day = String.valueOf(m.date.getDayOfMonth());
            list.add(obj("Date", Codec.digits(r.culture, day), "Date_en", day, "Shift", store.shiftCode(m.shift),
                    "Qty", String.valueOf(m.qty), "Fat", String.valueOf(m.fat), "Snf", String.valueOf(m.snf),
                    "Rate", String.valueOf(m.rate()), "Amount", String.valueOf(m.amount())));
        }
        Store.Sum s = store.sum(rows);
        return one(obj("TotalLitre", String.valueOf(s.qty()), "TotalAmount", String.valueOf(s.amount()), "lstReportDetail", list));
    }

    // ---- profile photo of an old user (multipart) ----

    void upload(StubServer.Call call, Map<String, byte[]> parts) throws IOException {
        JsonObject answer;
        try {
            String token = parts.containsKey("pTokenNo") ? new String(parts.get("pTokenNo")).trim() : "";
            Store.Session s = store.sessions.get(token);
            if (s == null) {
                throw new StubServer.Fail(1008, JsonApi.SIGNED_OUT);
            }
            String id = parts.containsKey("pSabhasadId") ? new String(parts.get("pSabhasadId")).trim() : "";
            Store.Account a = store.accounts.get(id.matches("\\d+") ? Integer.parseInt(id) : -1);
            if (a == null || !a.farmer.mobile.equals(s.mobile)) {
                throw new StubServer.Fail(404, "Farmer not found.");
            }
            answer = ok(one(new JsonPrimitive(JsonApi.savePhoto(store, a, parts.get("pUploadPhoto")))), s);
        } catch (StubServer.Fail f) {
            answer = error(f);
        }
        call.json(200, answer);
    }
}
