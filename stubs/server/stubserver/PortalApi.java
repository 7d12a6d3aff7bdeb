package stubserver;

// Stand-in for the servers beside the dairy API: the animal buy/sell API (/v1/...), the livestock
// registry (/identity/v1/AHFarmerUserApp/...), the item-order API (GetAPIUrl's ItemOrderUrl,
// /itemorder/...) and the files the app downloads (user manual PDF, profile photos, about page).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Codec.obj;

final class PortalApi {

    private static final String[] ORDER_STATUS = {"Requested", "Approved", "Partially Approved", "Rejected", "Dispatched",
            "Delivered", "Partially Dispatched"};
    /** EnumOrderStatus code to EnumItemOrderDetailStatus code. */
    private static final int[] LINE_STATUS = {1, 2, 2, 3, 4, 5, 4};

    private final Store store;

    PortalApi(Store store) {
        this.store = store;
    }

    private static JsonObject answer(int code, String message, JsonElement data) {
        return obj("statusCode", code, "message", message, "data", data);
    }

    // ---- animal buy/sell ----

    void buySell(StubServer.Call call) throws IOException {
        JsonObject out;
        try {
            if (call.path.equals("/v1/Users/CheckConnection")) {
                out = answer(200, JsonApi.SUCCESS, new JsonPrimitive(true));
            } else if (!call.method.equals("POST")) {
                throw new StubServer.Fail(405, "Method not allowed.");
            } else if (call.path.equals("/v1/api/Authentication/authenticateFarmer")) {
                out = answer(200, JsonApi.SUCCESS, authenticateFarmer(call.json()));
            } else if (call.path.equals("/v1/api/Notification/GetNotificationList")) {
                out = answer(200, JsonApi.SUCCESS, cattleNotifications(call.json()));
            } else if (call.path.equals("/v1/api/Notification/SetReadNotification")) {
                out = answer(200, JsonApi.SUCCESS, readCattleNotification(call.json()));
            } else {
                throw new StubServer.Fail(404, "Unknown API " + call.path + ".");
            }
        } catch (StubServer.Fail f) {
            out = answer(f.code, f.getMessage(), null);
        }
        call.json(200, out);
    }

    private int portalUser(String mobile) {
        return store.portalUsers.computeIfAbsent(mobile, k -> store.newId());
    }

    private JsonElement authenticateFarmer(JsonObject body) {
        String mobile = Store.checkMobile(JsonApi.first(body, "mobileNo"));
        Store.Session s = store.sessions.get(String.valueOf(JsonApi.first(body, "amcsToken")));
        if (s == null || !s.mobile.equals(mobile)) {
            throw new StubServer.Fail(401, "Please sign in to the dairy app again.");
        }
        Store.Farmer f = store.farmers.get(mobile);
        if (f == null) {
            throw new StubServer.Fail(404, "Only member farmers can trade cattle.");
        }
        Store.Account account = f.accounts.get(0);
        for (Store.Account a : f.accounts) {
            if (a.code.equals(JsonApi.first(body, "farmercode"))) {
                account = a;
            }
        }
        String device = JsonApi.first(body, "deviceId");
        return obj("userId", portalUser(mobile), "userName", account.name(), "deviceId", device == null ? "" : device,
                "socityCode", account.society().get("SocietyCode"), "unionCode", store.union.get("UnionCode"), "token", Codec.randomHex(16));
    }

    private List<JsonObject> cattleNotices(String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.portalNotices) {
            if (n.get("MobileNo").getAsString().equals(mobile)) {
                out.add(n);
            }
        }
        out.sort(Comparator.comparing(this::noticeTime).reversed());
        return out;
    }

    private LocalDateTime noticeTime(JsonObject n) {
        return store.today.minusDays(n.get("daysAgo").getAsInt()).atTime(LocalTime.parse(n.get("time").getAsString()));
    }

    private JsonObject ad(String adId) {
        for (JsonElement e : store.data.getAsJsonObject("cattlePortal").getAsJsonArray("ads")) {
            if (e.getAsJsonObject().get("adId").getAsString().equals(adId)) {
                return e.getAsJsonObject();
            }
        }
        return obj("adNumber", "", "category", "");
    }

    private JsonElement cattleNotifications(JsonObject body) {
        String mobile = Store.checkMobile(JsonApi.first(body, "mobileNo"));
        String unique = JsonApi.first(body, "uniqueId");
        Store.Farmer f = store.farmers.get(mobile);
        if (unique != null && !unique.isBlank() && (f == null
                || f.accounts.stream().noneMatch(a -> unique.equals(a.info.get("CattleBuySellGuid").getAsString())))) {
            throw new StubServer.Fail(404, "Unknown cattle trading user.");
        }
        int size = 10;
        try {
            size = Math.max(1, Integer.parseInt(JsonApi.first(body, "pageSize")));
        } catch (RuntimeException ignored) {
            // the default page
        }
        String cursor = JsonApi.first(body, "date");
        LocalDateTime before = null;
        if (cursor != null && !cursor.isBlank()) {
            try {
                before = LocalDateTime.parse(cursor.trim(), Store.API_TIME);
            } catch (RuntimeException e) {
                throw new StubServer.Fail(400, "Invalid date " + cursor + ".");
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : cattleNotices(mobile)) {
            LocalDateTime at = noticeTime(n);
            if (list.size() < size && (before == null || at.isBefore(before))) {
                JsonObject ad = ad(n.get("adId").getAsString());
                list.add(obj("notificationId", n.get("notificationId"), "systemUserId", portalUser(mobile), "type", n.get("type"),
                        "title", n.get("title"), "message", n.get("message"), "isRead", n.get("isRead"), "category", ad.get("category"),
                        "adNumber", ad.get("adNumber"), "isActive", true, "versionNo", 1, "uniqueId", unique == null ? "" : unique,
                        "mobileNo", mobile, "notificationDate", at.format(Store.API_TIME), "adId", n.get("adId")));
            }
        }
        return obj("count", list.size(), "pushNotification", list);
    }

    private JsonElement readCattleNotification(JsonObject body) {
        String mobile = Store.checkMobile(JsonApi.first(body, "mobileNo"));
        String id = JsonApi.first(body, "notificationId");
        String user = JsonApi.first(body, "systemUserId");
        for (JsonObject n : cattleNotices(mobile)) {
            if (n.get("notificationId").getAsString().equals(id) && String.valueOf(portalUser(mobile)).equals(user)) {
                n.addProperty("isRead", true);
                return new JsonPrimitive(true);
            }
        }
        throw new StubServer.Fail(404, "Notification not found.");
    }

    // ---- livestock registry ----

    void registry(StubServer.Call call) throws IOException {
        JsonObject out;
        JsonObject reg = store.data.getAsJsonObject("livestockRegistry");
        try {
            switch (call.name) {
                case "VerifyOrganizationForAmulPashudhan":
                case "VerifySocietyForAmulPashudhan": {
                    if (!reg.get("AppId").getAsString().equals(Codec.decrypt(Codec.APP_TO_REGISTRY_KEY, call.query.getOrDefault("appId", "")))) {
                        throw new StubServer.Fail(401, "Unknown application.");
                    }
                    boolean organization = call.name.startsWith("VerifyOrganization");
                    if (!organization) {
                        client(reg, call.query.get("Client_Id"), call.query.get("Client_Secret"));
                    }
                    String value = Codec.decrypt(Codec.APP_TO_REGISTRY_KEY,
                            call.query.getOrDefault(organization ? "OrganizationId" : "clientCode", ""));
                    if (value == null) {
                        throw new StubServer.Fail(400, (organization ? "OrganizationId" : "clientCode") + " could not be read.");
                    }
                    boolean known = listed(reg, organization ? "Organizations" : "Societies", value);
                    out = answer(200, known ? JsonApi.SUCCESS : organization
                                    ? "The organization is not registered with the livestock registry."
                                    : "Your society is not registered with the livestock registry.",
                            Codec.arr(known));
                    break;
                }
                case "AuthenticateAHFarmerUserApp":
                    out = authenticateRegistry(call.json(), reg);
                    break;
                default:
                    throw new StubServer.Fail(404, "Unknown API " + call.name + ".");
            }
        } catch (StubServer.Fail f) {
            out = answer(f.code, f.getMessage(), new JsonArray());
        }
        call.json(200, out);
    }

    private static void client(JsonObject reg, String id, String secret) {
        if (!reg.get("ClientId").getAsString().equals(id) || !reg.get("ClientSecret").getAsString().equals(secret)) {
            throw new StubServer.Fail(401, "Invalid client credentials.");
        }
    }

    private static boolean listed(JsonObject reg, String key, String value) {
        for (JsonElement e : reg.getAsJsonArray(key)) {
            if (e.getAsString().equals(Codec.ascii(value).trim())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject authenticateRegistry(JsonObject body, JsonObject reg) {
        String plain = Codec.decrypt(Codec.APP_TO_REGISTRY_KEY, String.valueOf(JsonApi.first(body, "authParameter")));
        JsonObject p;
        try {
            p = JsonParser.parseString(plain).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "authParameter could not be read.");
        }
        client(reg, JsonApi.first(p, "Client_Id"), JsonApi.first(p, "Client_Secret"));
        String refusal = null;
        Store.Session s = store.authorize(JsonApi.first(p, "AmcsToken"));
        Store.Farmer f = s == null ? null : store.farmers.get(s.mobile);
        if (s == null || !s.mobile.equals(JsonApi.first(p, "MobileNo"))) {
            refusal = "Your dairy app sign-in could not be verified.";
        } else if (f == null || f.accounts.stream().noneMatch(a -> a.code.equals(JsonApi.first(p, "FarmerCode")))) {
            refusal = "The farmer code is not registered for this mobile number.";
        } else if (!listed(reg, "Societies", String.valueOf(JsonApi.first(p, "SocietyCode")))) {
            refusal = "Your society is not registered with the livestock registry.";
        } else if (!listed(reg, "Organizations", String.valueOf(JsonApi.first(p, "AMCSCompanyId")))) {
            refusal = "The organization is not registered with the livestock registry.";
        }
        if (refusal != null) {
            return answer(200, refusal, Codec.arr(""));
        }
        JsonObject grant = obj("token_type", "Bearer", "access_token", Codec.randomHex(20), "expires_in", 3600,
                "AppList", Codec.arr(obj("AppName", "Pashudhan", "AppUrl", reg.get("AppUrl"))));
        return answer(200, JsonApi.SUCCESS, Codec.arr(Codec.encrypt(Codec.SERVER_TO_APP_KEY, grant.toString())));
    }

    // ---- item orders ----

    void itemOrder(StubServer.Call call) throws IOException {
        Store.Session s = store.authorize(call.header("Authorization"));
        if (s == null) {
            call.json(401, obj("Error", JsonApi.SIGNED_OUT));
            return;
        }
        JsonObject out;
        try {
            JsonObject body = call.json();
            JsonArray rows;
            String message = JsonApi.SUCCESS;
            switch (call.name) {
                case "GetFarmerItemOrderList":
                    rows = orderList(s, body);
                    break;
                case "GetFarmerItemOrderListDetail":
                    rows = orderLines(s, body);
                    break;
                case "InsertItemOrder":
                    rows = insertOrder(s, body);
                    message = "Your order has been placed.";
                    break;
                default:
                    throw new StubServer.Fail(404, "Unknown API " + call.name + ".");
            }
            out = obj("statusCode", 200, "message", message,
                    "data", Codec.encrypt(Codec.SERVER_TO_APP_KEY, obj("Data", rows).toString()), "error", null);
        } catch (StubServer.Fail f) {
            out = obj("statusCode", f.code, "message", f.getMessage(), "data", null, "error", f.getMessage());
        }
        call.json(200, out);
    }

    private Store.Account orderAccount(Store.Session s, String farmerId) {
        Store.Account a = null;
        try {
            a = store.accounts.get(Integer.parseInt(farmerId.trim()));
        } catch (RuntimeException ignored) {
            // reported below
        }
        if (a == null || !a.farmer.mobile.equals(s.mobile)) {
            throw new StubServer.Fail(404, "Farmer not found.");
        }
        return a;
    }

    private static int number(String value, String what) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "Invalid " + what + ".");
        }
    }

    private JsonObject orderJson(Store.Account a, JsonObject o) {
        int status = o.get("OrderStatus").getAsInt();
        LocalDate date = LocalDate.parse(o.get("TransactionDate").getAsString(), Store.ISO_DATE);
        JsonObject society = a.society();
        return obj("FarmerItemOrderId", o.get("FarmerItemOrderId"), "TransactionNo", o.get("TransactionNo"),
                "TransactionDate", date.format(Store.ISO_DATE), "TransferDate", status == 0 ? "" : date.plusDays(1).format(Store.ISO_DATE),
                "OrderStatus", status, "FarmerOrderStatus", ORDER_STATUS[status], "FarmerId", a.id, "FarmerCode", a.code,
                "MobileNo", a.farmer.mobile, "SocietyId", society.get("SocietyId"), "SocietyCode", society.get("SocietyCode"),
                "FinYearId", Store.finYear(date));
    }

    private List<JsonObject> orders(Store.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.orders) {
            if (o.get("FarmerId").getAsInt() == a.id) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("TransactionDate").getAsString())
                .thenComparingInt(o -> o.get("FarmerItemOrderId").getAsInt()).reversed());
        return out;
    }

    private JsonArray orderList(Store.Session s, JsonObject body) {
        Store.Account a = orderAccount(s, String.valueOf(JsonApi.first(body, "farmerId")));
        int size = Math.max(1, number(String.valueOf(JsonApi.first(body, "pageSize")), "pageSize"));
        int page = Math.max(1, number(String.valueOf(JsonApi.first(body, "pageIndex")), "pageIndex"));
        List<JsonObject> all = orders(a);
        JsonArray rows = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
            rows.add(orderJson(a, all.get(k)));
        }
        return rows;
    }

    private JsonObject item(int id) {
        for (JsonElement e : store.data.getAsJsonArray("orderItems")) {
            if (e.getAsJsonObject().get("ItemId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String uom(int id) {
        for (JsonElement e : store.data.getAsJsonArray("uoms")) {
            if (e.getAsJsonObject().get("UOMId").getAsInt() == id) {
                return e.getAsJsonObject().get("UOMName").getAsString();
            }
        }
        return "";
    }

    private JsonArray orderLines(Store.Session s, JsonObject body) {
        JsonObject rd = body.has("requestData") ? body.getAsJsonObject("requestData") : new JsonObject();
        Store.Account a = orderAccount(s, String.valueOf(JsonApi.first(rd, "Farmerid")));
        String no = JsonApi.first(rd, "TransactionNo");
        JsonObject order = null;
        for (JsonObject o : orders(a)) {
            if (o.get("TransactionNo").getAsString().equals(no)) {
                order = o;
            }
        }
        if (order == null) {
            throw new StubServer.Fail(404, "Order " + no + " not found.");
        }
        int size = Math.max(1, number(String.valueOf(JsonApi.first(rd, "PageSize")), "PageSize"));
        int page = Math.max(1, number(String.valueOf(JsonApi.first(rd, "PageIndex")), "PageIndex"));
        JsonObject head = orderJson(a, order);
        int status = order.get("OrderStatus").getAsInt();
        JsonArray lines = order.getAsJsonArray("lines");
        JsonArray rows = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(lines.size(), page * size); k++) {
            JsonArray l = lines.get(k).getAsJsonArray();
            JsonObject item = item(l.get(0).getAsInt());
            JsonObject row = head.deepCopy();
            row.addProperty("FarmerItemOrderDetailId", order.get("FarmerItemOrderId").getAsInt() * 10 + k + 1);
            row.add("ItemId", item.get("ItemId"));
            row.add("ItemName", item.get("ItemName"));
            row.add("SAPCode", item.get("SAPCode"));
            row.addProperty("UOM", uom(item.get("UOMId").getAsInt()));
            row.addProperty("ReqQuantity", l.get(1).getAsDouble());
            row.addProperty("DelQuantity", l.get(2).getAsDouble());
            row.addProperty("OrderStatus", LINE_STATUS[status]);
            row.add("DeliveryFromDate", order.get("DeliveryFromDate"));
            row.add("DeliveryToDate", order.get("DeliveryToDate"));
            row.addProperty("OrderRemark", "");
            row.addProperty("ServerRemark", status == 5 ? "Delivered at the society" : status == 3 ? "Out of stock" : "");
            rows.add(row);
        }
        return rows;
    }

    private LocalDate isoDate(JsonObject rd, String key) {
        try {
            return LocalDate.parse(String.valueOf(JsonApi.first(rd, key)).trim(), Store.ISO_DATE);
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "Invalid " + key + ".");
        }
    }

    private JsonArray insertOrder(Store.Session s, JsonObject body) {
        Store.Account a = orderAccount(s, String.valueOf(JsonApi.first(body, "farmerId")));
        JsonObject rd = body.has("requestData") && body.get("requestData").isJsonObject()
                ? body.getAsJsonObject("requestData") : new JsonObject();
        String no = JsonApi.first(rd, "transactionNo");
        if (no == null || no.isBlank()) {
            throw new StubServer.Fail(400, "Transaction number is required.");
        }
        if (orders(a).stream().anyMatch(o -> o.get("TransactionNo").getAsString().equals(no.trim()))) {
            throw new StubServer.Fail(400, "Transaction number " + no + " is already used.");
        }
        LocalDate date = isoDate(rd, "transactionDate");
        LocalDate from = isoDate(rd, "deliveryFromDate");
        LocalDate to = isoDate(rd, "deliveryToDate");
        if (date.isBefore(store.today) || from.isBefore(date) || to.isBefore(from)) {
            throw new StubServer.Fail(400, "Delivery dates must run forward from the order date, which cannot be in the past.");
        }
        JsonElement list = rd.get("listFarmerItemOrderDetail");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) {
            throw new StubServer.Fail(400, "Please add at least one item.");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            int itemId = number(String.valueOf(JsonApi.first(e.getAsJsonObject(), "itemId")), "itemId");
            double qty;
            try {
                qty = Double.parseDouble(String.valueOf(JsonApi.first(e.getAsJsonObject(), "reqQuantity")));
            } catch (RuntimeException ex) {
                qty = 0;
            }
            if (item(itemId) == null) {
                throw new StubServer.Fail(400, "Unknown item " + itemId + ".");
            }
            if (qty <= 0) {
                throw new StubServer.Fail(400, "Quantity must be more than 0.");
            }
            lines.add(Codec.arr(itemId, Codec.round2(qty), 0));
        }
        JsonObject order = obj("FarmerItemOrderId", store.newId(), "TransactionNo", no.trim(), "FarmerId", a.id,
                "TransactionDate", date.format(Store.ISO_DATE), "DeliveryFromDate", from.format(Store.ISO_DATE),
                "DeliveryToDate", to.format(Store.ISO_DATE), "OrderStatus", 0, "lines", lines);
        store.orders.add(order);
        return Codec.arr(obj("FarmerItemOrderId", order.get("FarmerItemOrderId"), "TransactionNo", no.trim()));
    }

    // ---- files ----

    void file(StubServer.Call call) throws IOException {
        String path = call.path;
        if (path.toLowerCase().startsWith("/manual/") && path.toLowerCase().endsWith(".pdf")) {
            JsonObject manual = store.data.getAsJsonObject("manual");
            List<String> lines = new ArrayList<>();
            lines.add(manual.get("Title").getAsString());
            lines.add("Updated " + manual.get("UpdatedOn").getAsString());
            lines.add("");
            manual.getAsJsonArray("Lines").forEach(l -> lines.add(l.getAsString()));
            call.send(200, "application/pdf", Codec.pdf(lines));
        } else if (path.startsWith("/farmer/ProfileImages/") && store.images.containsKey(path.substring("/farmer/".length()))) {
            call.send(200, "image/jpeg", store.images.get(path.substring("/farmer/".length())));
        } else if (path.equals("/farmer/AboutUs")) {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>About us</title></head><body><h1>")
                    .append(store.union.get("UnionName").getAsString()).append("</h1><p>")
                    .append(store.union.get("AboutUs").getAsString()).append("</p><h2>Member societies</h2><ul>");
            for (JsonObject s : store.societies.values()) {
                html.append("<li>").append(s.get("SocietyName").getAsString()).append(" (")
                        .append(s.get("SocietyCode").getAsString()).append(")</li>");
            }
            html.append("</ul></body></html>");
            call.send(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            call.send(404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
