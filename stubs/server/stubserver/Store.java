/*
 * Reads the JSON file once in the constructor into maps and lists keyed by id or mobile number,
 * turning each relative day count into a date counted back from today in the Asia/Kolkata zone.
 * The load order matters: items, regions and shifts must be available before farmers, because each
 * Milk row resolves its shift and item by lookup, and accounts must exist before notifications,
 * which find their account by FarmerId. verifyOtp creates a Session keyed by its token, authorize
 * finds it again by that token, and logOut removes it.
 */
package stubserver;

// Stand-in for the dairy co-operative's server database: loads stubs/server/data.json, keeps
// everything the app posts in memory for the run, and computes the figures both the JSON and
// the form API answer with (collections, totals, charts, passbook, notifications, sessions).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class Store {

    static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm:ss");
    static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter LOOSE_DATE = DateTimeFormatter.ofPattern("M-d-yyyy");

    final LocalDate today = LocalDate.now(ZONE);
    final JsonObject data;
    final JsonObject union;
    final Map<Integer, Item> items = new LinkedHashMap<>();
    final Map<Integer, Region> regions = new LinkedHashMap<>();
    final Map<Integer, JsonObject> societies = new LinkedHashMap<>();
    final Map<Integer, JsonObject> passbookAccounts = new LinkedHashMap<>();
    final Map<String, Farmer> farmers = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<JsonObject> unregistered = new ArrayList<>();
    final List<JsonObject> lands = new ArrayList<>();
    final List<JsonObject> fandv = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> portalNotices = new ArrayList<>();
    final Map<String, Integer> portalUsers = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String[]> otps = new HashMap<>();
    private int nextId = 100000;

    Store(Path file) throws IOException {
        data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        union = data.getAsJsonObject("union");
        for (JsonElement e : data.getAsJsonArray("items")) {
            Item item = new Item(e.getAsJsonObject());
            items.put(item.id, item);
        }
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonArray r = e.getAsJsonArray();
            regions.put(r.get(0).getAsInt(), new Region(r.get(0).getAsInt(), r.get(1).getAsInt(),
                    r.get(2).getAsString(), r.get(3).getAsString()));
        }
        for (JsonElement e : data.getAsJsonArray("societies")) {
            societies.put(e.getAsJsonObject().get("SocietyId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("passbookAccounts")) {
            passbookAccounts.put(e.getAsJsonObject().get("AccountId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("farmers")) {
            Farmer farmer = new Farmer(e.getAsJsonObject());
            farmers.put(farmer.mobile, farmer);
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("accounts")) {
                Account account = new Account(farmer, a.getAsJsonObject());
                farmer.accounts.add(account);
                accounts.put(account.id, account);
            }
        }
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            notices.add(new Notice(e.getAsJsonObject()));
        }
        copy("unregisteredFarmers", unregistered);
        copy("lands", lands);
        copy("fandvTransactions", fandv);
        copy("itemOrders", orders);
        for (JsonObject o : orders) {
            // relative days become the dates the item-order API speaks in
            o.addProperty("FarmerItemOrderId", newId());
            o.addProperty("TransactionDate", today.minusDays(o.remove("daysAgo").getAsInt()).format(ISO_DATE));
            o.addProperty("DeliveryFromDate", today.minusDays(o.remove("deliverFrom").getAsInt()).format(ISO_DATE));
            o.addProperty("DeliveryToDate", today.minusDays(o.remove("deliverTo").getAsInt()).format(ISO_DATE));
        }
        JsonObject portal = data.getAsJsonObject("cattlePortal");
        for (JsonElement e : portal.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("isRead", n.has("isRead") && n.get("isRead").getAsBoolean());
            portalNotices.add(n);
        }
    }

    private void copy(String key, List<JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            into.add(e.getAsJsonObject().deepCopy());
        }
    }

    int newId() {
        return ++nextId;
    }

    // ---- reference data ----

    static final class Item {
        final int id;
        final String code, name;
        final double perFat, perSnf, stdFat, stdSnf;

        Item(JsonObject o) {
            id = o.get("ItemId").getAsInt();
            code = o.get("Code").getAsString();
            name = o.get("Name").getAsString();
            perFat = o.get("PerFat").getAsDouble();
            perSnf = o.get("PerSnf").getAsDouble();
            stdFat = o.get("StdFat").getAsDouble();
            stdSnf = o.get("StdSnf").getAsDouble();
        }

        /** Rate per litre from the union's fat and SNF prices. */
        double rate(double fat, double snf) {
            return Codec.round2(fat * perFat + snf * perSnf);
        }

        double currentRate() {
            return rate(stdFat, stdSnf);
        }
    }

    record Region(int id, int parent, String name, String local) {
        String name(int culture) {
            return culture == 2 ? local : name;
        }
    }

    /** Depth in state > district > taluka > village, 1 for a state. */
    int level(Region r) {
        int level = 1;
        while (r.parent != 0 && regions.containsKey(r.parent)) {
            r = regions.get(r.parent);
            level++;
        }
        return level;
    }

    /** The village's chain [state, district, taluka, village], or null for a region not a village. */
    Region[] chain(int villageId) {
        Region village = regions.get(villageId);
        if (village == null || level(village) != 4) {
            return null;
        }
        Region taluka = regions.get(village.parent);
        Region district = regions.get(taluka.parent);
        return new Region[]{regions.get(district.parent), district, taluka, village};
    }

    Item item(String idOrCode) {
        if (idOrCode == null) {
            return null;
        }
        for (Item item : items.values()) {
            if (String.valueOf(item.id).equals(idOrCode.trim()) || item.code.equalsIgnoreCase(idOrCode.trim())
                    || item.name.equalsIgnoreCase(idOrCode.trim())) {
                return item;
            }
        }
        return null;
    }

    /** Shift id from an id or a letter or name ("1", "M", "Morning"); 0 when blank or unknown. */
    int shift(String s) {
        if (s == null || s.isBlank()) {
            return 0;
        }
        for (JsonElement e : data.getAsJsonArray("shifts")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("Id").getAsString().equals(s.trim()) || o.get("Code").getAsString().equalsIgnoreCase(s.trim())
                    || o.get("Name").getAsString().equalsIgnoreCase(s.trim())) {
                return o.get("Id").getAsInt();
            }
        }
        return 0;
    }

    String shiftCode(int id) {
        for (JsonElement e : data.getAsJsonArray("shifts")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                return e.getAsJsonObject().get("Code").getAsString();
            }
        }
        return "";
    }

    String shiftName(int id) {
        for (JsonElement e : data.getAsJsonArray("shifts")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) {
                return e.getAsJsonObject().get("Name").getAsString();
            }
        }
        return "";
    }

    String monthName(int culture, int month) {
        if (culture == 2) {
            return data.getAsJsonArray("monthNamesLocal").get(month - 1).getAsString();
        }
        return java.time.Month.of(month).getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    /** Culture from a language code ("gu" is 2) or an id. */
    static int culture(String s) {
        if (s == null || s.isBlank()) {
            return 1;
        }
        if (s.trim().toLowerCase(Locale.ROOT).startsWith("gu")) {
            return 2;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** MM-dd-yyyy (also unpadded) or yyyy-MM-dd. */
    LocalDate date(String s, String what) {
        if (s == null || s.isBlank()) {
            throw new StubServer.Fail(400, what + " is required.");
        }
        String t = Codec.ascii(s.trim());
        if (t.contains(" ")) {
            t = t.substring(0, t.indexOf(' '));
        }
        try {
            return t.matches("\\d{4}-.*") ? LocalDate.parse(t, ISO_DATE) : LocalDate.parse(t, LOOSE_DATE);
        } catch (DateTimeParseException e) {
            throw new StubServer.Fail(400, "Invalid " + what + ": " + s);
        }
    }

    static int finYear(LocalDate d) {
        return d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1;
    }

    static String finYearCode(int fy) {
        return fy + "-" + (fy + 1);
    }

    // ---- farmers and their milk ----

    static final class Farmer {
        final String mobile;
        final int userType;
        final boolean cattleTrading;
        /** ModuleId to active, overriding the modules list for this farmer. */
        final JsonObject modules;
        final Map<String, String> settings = new LinkedHashMap<>();
        final List<Account> accounts = new ArrayList<>();
        final List<JsonObject> cattleAnswers = new ArrayList<>();
        JsonObject device = new JsonObject();
        boolean subscribed = true;

        Farmer(JsonObject o) {
            mobile = o.get("MobileNo").getAsString();
            userType = o.get("UserType").getAsInt();
            cattleTrading = o.get("CattleTrading").getAsBoolean();
            modules = o.has("Modules") ? o.getAsJsonObject("Modules") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("Settings").entrySet()) {
                settings.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    final class Account {
        final Farmer farmer;
        final JsonObject info;
        final int id, societyId;
        final String code;
        final List<Milk> milk = new ArrayList<>();
        final List<Entry> passbook = new ArrayList<>();
        String imagePath = "";

        Account(Farmer farmer, JsonObject o) {
            this.farmer = farmer;
            info = o.deepCopy();
            info.remove("milk");
            info.remove("passbook");
            id = o.get("FarmerId").getAsInt();
            code = o.get("FarmerCode").getAsString();
            societyId = o.get("SocietyId").getAsInt();
            for (JsonElement e : o.getAsJsonArray("milk")) {
                milk.add(new Milk(this, e.getAsJsonArray()));
            }
            milk.sort(Comparator.comparing((Milk m) -> m.date).thenComparingInt(m -> m.shift).thenComparingInt(m -> m.item.id));
            for (int i = 0; i < milk.size(); i++) {
                Milk m = milk.get(i);
                m.id = id * 10000 + i + 1;
                m.slipNo = String.valueOf(i + 1);
                int minutes = (m.id * 7) % 45;
                m.time = LocalTime.of(m.shift == 1 ? 6 : 18, 0).plusMinutes(minutes).toString();
                m.editTime = m.old == null ? "" : LocalTime.parse(m.time).plusMinutes(95).toString();
            }
            for (JsonElement e : o.getAsJsonArray("passbook")) {
                passbook.add(new Entry(e.getAsJsonArray()));
            }
            passbook.sort(Comparator.comparing(p -> p.date));
        }

        String name() {
            return info.get("FarmerName").getAsString();
        }

        JsonObject society() {
            return societies.get(societyId);
        }
    }

    final class Milk {
        final Account account;
        final LocalDate date;
        final int shift;
        final Item item;
        final double qty, fat, snf;
        final double[] old;
        int id;
        String slipNo, time, editTime;

        Milk(Account account, JsonArray r) {
            this.account = account;
            date = today.minusDays(r.get(0).getAsInt());
            shift = shift(r.get(1).getAsString());
            item = item(r.get(2).getAsString());
            qty = r.get(3).getAsDouble();
            fat = r.get(4).getAsDouble();
            snf = r.get(5).getAsDouble();
            if (r.size() > 6) {
                JsonArray o = r.get(6).getAsJsonArray();
                old = new double[]{o.get(0).getAsDouble(), o.get(1).getAsDouble(), o.get(2).getAsDouble()};
            } else {
                old = null;
            }
        }

        double rate() {
            return item.rate(fat, snf);
        }

        double amount() {
            return Codec.round2(qty * rate());
        }

        double oldRate() {
            return item.rate(old[1], old[2]);
        }

        double oldAmount() {
            return Codec.round2(old[0] * oldRate());
        }

        /** Position in time: date and shift. */
        long at() {
            return date.toEpochDay() * 10 + shift;
        }
    }

    final class Entry {
        final LocalDate date;
        final int account;
        final double amount;
        final boolean credit;
        final String text;

        Entry(JsonArray r) {
            date = today.minusDays(r.get(0).getAsInt());
            account = r.get(1).getAsInt();
            amount = r.get(2).getAsDouble();
            credit = r.get(3).getAsString().equals("C");
            text = r.get(4).getAsString();
        }

        String accountName() {
            return passbookAccounts.get(account).get("AccountName").getAsString();
        }

        boolean milkAccount() {
            JsonObject a = passbookAccounts.get(account);
            return a.has("Milk") && a.get("Milk").getAsBoolean();
        }
    }

    /** Running totals; fat and SNF are averaged over the litres. */
    static final class Sum {
        double qty, amount, fatQty, snfQty;
        int count;

        Sum add(Milk m) {
            qty += m.qty;
            amount += m.amount();
            fatQty += m.fat * m.qty;
            snfQty += m.snf * m.qty;
            count++;
            return this;
        }

        double qty() {
            return Codec.round2(qty);
        }

        double amount() {
            return Codec.round2(amount);
        }

        double fat() {
            return qty == 0 ? 0 : Codec.round2(fatQty / qty);
        }

        double snf() {
            return qty == 0 ? 0 : Codec.round2(snfQty / qty);
        }

        double rate() {
            return qty == 0 ? 0 : Codec.round2(amount / qty);
        }
    }

    List<Milk> milk(Account a, Predicate<Milk> filter) {
        List<Milk> out = new ArrayList<>();
        for (Milk m : a.milk) {
            if (filter.test(m)) {
                out.add(m);
            }
        }
        return out;
    }

    Sum sum(List<Milk> rows) {
        Sum s = new Sum();
        rows.forEach(s::add);
        return s;
    }

    /** Financial years with collections in any of the accounts, and the current one, oldest first. */
    List<Integer> finYears(List<Account> accounts) {
        TreeMap<Integer, Boolean> years = new TreeMap<>();
        years.put(finYear(today), true);
        for (Account a : accounts) {
            for (Milk m : a.milk) {
                years.put(finYear(m.date), true);
            }
        }
        return new ArrayList<>(years.keySet());
    }

    /** Collections of one financial year grouped by month (April first), then by item. */
    Map<YearMonth, Map<Item, Sum>> months(Account a, int fy) {
        Map<YearMonth, Map<Item, Sum>> out = new TreeMap<>();
        for (Milk m : a.milk) {
            if (finYear(m.date) == fy) {
                out.computeIfAbsent(YearMonth.from(m.date), k -> new TreeMap<>(Comparator.comparingInt((Item i) -> i.id)))
                        .computeIfAbsent(m.item, k -> new Sum()).add(m);
            }
        }
        return out;
    }

    /** The four latest (date, item) pairs with their morning and evening rows. */
    List<Milk[]> latestSlips(Account a) {
        Map<String, Milk[]> byDay = new LinkedHashMap<>();
        List<Milk> rows = new ArrayList<>(a.milk);
        rows.sort(Comparator.comparing((Milk m) -> m.date).reversed().thenComparingInt(m -> m.item.id));
        for (Milk m : rows) {
            Milk[] pair = byDay.computeIfAbsent(m.date + "/" + m.item.id, k -> new Milk[2]);
            pair[m.shift == 1 ? 0 : 1] = m;
        }
        return new ArrayList<>(byDay.values()).subList(0, Math.min(4, byDay.size()));
    }

    /**
     * Chart series as the app draws them. Daily (x=1): the 25 days up to today (current) against
     * the same days a month before (previous), x = day of month. Monthly (x=2): last and this
     * month (current) against the same months a year before (previous), x = month number.
     * y=1 litres, y=2 amount. Returns [current, previous] lists of {x, y} and two legends.
     */
    Object[] chart(Account a, int x, int y, int culture) {
        List<double[]> current = new ArrayList<>();
        List<double[]> previous = new ArrayList<>();
        String legendCurrent;
        String legendPrevious;
        if (x == 1) {
            for (int i = 24; i >= 0; i--) {
                LocalDate d = today.minusDays(i);
                LocalDate before = d.minusMonths(1);
                add(current, d.getDayOfMonth(), sum(milk(a, m -> m.date.equals(d))), y);
                add(previous, d.getDayOfMonth(), sum(milk(a, m -> m.date.equals(before))), y);
            }
            legendCurrent = monthName(culture, today.getMonthValue()) + " " + today.getYear();
            LocalDate before = today.minusMonths(1);
            legendPrevious = monthName(culture, before.getMonthValue()) + " " + before.getYear();
        } else {
            YearMonth now = YearMonth.from(today);
            for (YearMonth ym : List.of(now.minusMonths(1), now)) {
                YearMonth lastYear = ym.minusYears(1);
                add(current, ym.getMonthValue(), sum(milk(a, m -> YearMonth.from(m.date).equals(ym))), y);
                add(previous, ym.getMonthValue(), sum(milk(a, m -> YearMonth.from(m.date).equals(lastYear))), y);
            }
            legendCurrent = String.valueOf(today.getYear());
            legendPrevious = String.valueOf(today.getYear() - 1);
        }
        return new Object[]{current, previous, Codec.digits(culture, legendCurrent), Codec.digits(culture, legendPrevious)};
    }

    private static void add(List<double[]> series, int x, Sum s, int y) {
        if (s.count > 0) {
            series.add(new double[]{x, y == 2 ? s.amount() : s.qty()});
        }
    }

    /** Balance of each passbook account the farmer has entries in. */
    Map<Integer, Double> balances(Account a) {
        Map<Integer, Double> out = new TreeMap<>();
        for (Entry e : a.passbook) {
            out.merge(e.account, e.credit ? e.amount : -e.amount, Double::sum);
        }
        out.replaceAll((k, v) -> Codec.round2(v));
        return out;
    }

    // ---- notifications ----

    final class Notice {
        final int id, type;
        final Account account;
        final LocalDateTime at;
        final JsonObject src;
        final Milk milk;
        boolean read;

        Notice(JsonObject o) {
            src = o;
            id = o.get("PushNotificationId").getAsInt();
            type = o.get("Type").getAsInt();
            account = accounts.get(o.get("FarmerId").getAsInt());
            at = today.minusDays(o.get("daysAgo").getAsInt()).atTime(LocalTime.parse(o.get("time").getAsString()));
            read = o.has("IsRead") && o.get("IsRead").getAsBoolean();
            Milk found = null;
            if (o.has("milk")) {
                JsonArray r = o.getAsJsonArray("milk");
                LocalDate d = today.minusDays(r.get(0).getAsInt());
                int s = shift(r.get(1).getAsString());
                Item i = item(r.get(2).getAsString());
                for (Milk m : account.milk) {
                    if (m.date.equals(d) && m.shift == s && m.item == i) {
                        found = m;
                    }
                }
            }
            milk = found;
        }

        /** The slip type the app shows: 2 for an edited slip, else 1. */
        int slipType() {
            return milk != null && milk.old != null ? 2 : 1;
        }
    }

    /** The farmer's notifications, newest first. */
    List<Notice> notices(Farmer f) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.account.farmer == f) {
                out.add(n);
            }
        }
        out.sort(Comparator.comparing((Notice n) -> n.at).reversed());
        return out;
    }

    int unread(Farmer f) {
        int count = 0;
        for (Notice n : notices(f)) {
            count += n.read ? 0 : 1;
        }
        return count;
    }

    void markRead(Farmer f, int noticeId) {
        for (Notice n : notices(f)) {
            if (n.id == noticeId) {
                n.read = true;
            }
        }
    }

    // ---- sign-in ----

    static final class Session {
        final String token = Codec.randomHex(16);
        final String key = Codec.randomHex(12);
        final String secret = Codec.randomHex(24);
        final String mobile;
        final String device;
        /** The app version the sign-in was made from (pAppVersion). */
        String appVersion = "";

        Session(String mobile, String device) {
            this.mobile = mobile;
            this.device = device;
        }
    }

    static String checkMobile(String mobile) {
        if (mobile == null || !mobile.trim().matches("[6-9]\\d{9}")) {
            throw new StubServer.Fail(400, "Please enter a valid 10 digit mobile number.");
        }
        return mobile.trim();
    }

    /** Creates an OTP for the number, valid for ten minutes, and prints it to the log. */
    void sendOtp(String mobile) {
        String otp = Codec.otp();
        otps.put(mobile, new String[]{otp, String.valueOf(System.currentTimeMillis() + 600_000)});
        synchronized (System.out) {
            System.out.println("OTP " + mobile + " " + otp);
            System.out.flush();
        }
    }

    Session verifyOtp(String mobile, String otp, String device) {
        String[] sent = otps.get(mobile);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw new StubServer.Fail(400, "The OTP has expired. Please ask for a new one.");
        }
        if (otp == null || !Codec.same(sent[0], otp.trim())) {
            throw new StubServer.Fail(400, "Invalid OTP. Please try again.");
        }
        otps.remove(mobile);
        Session s = new Session(mobile, device == null ? "" : device);
        sessions.put(s.token, s);
        return s;
    }

    /**
     * Checks "Bearer " + Base64(Token:ANDROID_ID:UUID:HMAC), HMAC = Base64(HmacSHA256 keyed with
     * APISecret over APIKey:UUID:ANDROID_ID), as GlobalUtils.getAuthorization builds it.
     */
    Session authorize(String header) {
        if (header == null) {
            return null;
        }
        String value = header.trim();
        if (value.regionMatches(true, 0, "Bearer ", 0, 7)) {
            value = value.substring(7).trim();
        }
        String decoded;
        try {
            decoded = new String(java.util.Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String[] parts = decoded.split(":", 4);
        if (parts.length != 4) {
            return null;
        }
        Session s = sessions.get(parts[0]);
        if (s == null) {
            return null;
        }
        String expected = Codec.hmac(s.secret, s.key + ":" + parts[2] + ":" + parts[1]);
        return Codec.same(expected, parts[3]) ? s : null;
    }

    JsonObject unregisteredOf(String mobile) {
        for (JsonObject u : unregistered) {
            if (u.get("MobileNo").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The village and society a signed-in number belongs to: its first account's, or its sign-up's. */
    int[] home(String mobile) {
        Farmer f = farmers.get(mobile);
        if (f != null) {
            JsonObject society = f.accounts.get(0).society();
            return new int[]{society.get("VillageId").getAsInt(), society.get("SocietyId").getAsInt()};
        }
        JsonObject u = unregisteredOf(mobile);
        return u == null ? null : new int[]{u.get("VillageId").getAsInt(), u.get("SocietyId").getAsInt()};
    }

    void logOut(Session s) {
        sessions.remove(s.token);
    }

}
