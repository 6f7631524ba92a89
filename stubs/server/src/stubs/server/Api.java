// The stand-in backend's endpoints: one handler per Config.URL name, answering from the store
// seeded from data.json and changing it on writes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Handler;
import stubs.server.StubServer.Req;

class Api {

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> pages = new HashMap<>();
    final Set<String> tokens = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private final JsonObject db;

    Api(JsonObject db) {
        this.db = db;
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("pages").entrySet()) {
            pages.put(e.getKey(), e.getValue().getAsString());
        }
        account();
        consultations();
        practice();
        fans();
        content();
        messages();
        wallet();
        olderScreens();
    }

    // ---------------------------------------------------------------- store helpers

    private void on(String names, Handler h) {
        for (String name : names.split(",")) {
            routes.put(name, h);
        }
    }

    JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        return toLong(str(o, key));
    }

    static long toLong(String text) {
        try {
            return (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void failIf(boolean wrong, String message) {
        if (wrong) {
            throw new Fail(0, message);
        }
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject need(String name, String key, String value, String message) {
        JsonObject o = value.isEmpty() ? null : find(name, key, value);
        failIf(o == null, message);
        return o;
    }

    private JsonObject mineNeed(String name, String key, String value, JsonObject doctor, String message) {
        JsonObject o = need(name, key, value, message);
        failIf(!str(o, "DoctorID").equals(str(doctor, "DoctorID")), message);
        return o;
    }

    private List<JsonObject> mine(String name, JsonObject doctor) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (str(e.getAsJsonObject(), "DoctorID").equals(str(doctor, "DoctorID"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private void remove(String name, JsonObject item) {
        list(name).remove(item);
    }

    private long nextId(String name, String key) {
        long max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, num(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    /** The app's envelope, with name/value pairs after the message. */
    static JsonObject ok(String message, Object... fields) {
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", 1);
        o.addProperty("ResultMessage", message);
        for (int i = 0; i < fields.length; i += 2) {
            Object v = fields[i + 1];
            o.add((String) fields[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject merge(JsonObject answer, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** PageIndex counts from 0; without paging fields every item is answered. */
    private static JsonArray page(List<JsonObject> items, Req r) {
        int size = (int) toLong(r.get("PageSize"));
        int from = (int) toLong(r.get("PageIndex")) * size;
        return array(size <= 0 ? items : items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    /** Page 0 is the newest PageSize items, each page in time order (chat threads). */
    private static JsonArray pageFromEnd(List<JsonObject> items, Req r) {
        int size = (int) toLong(r.get("PageSize"));
        if (size <= 0) {
            return array(items);
        }
        int to = Math.max(items.size() - (int) toLong(r.get("PageIndex")) * size, 0);
        return array(items.subList(Math.max(to - size, 0), to));
    }

    private static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty() && !out.contains(id.trim())) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static JsonArray idArray(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(new JsonPrimitive(toLong(id)));
        }
        return a;
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a == null ? new JsonArray() : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String url(String key) {
        return key.isEmpty() || key.startsWith("{") || key.startsWith("http") ? key : "{files}" + key;
    }

    private static double money(String text, String message) {
        try {
            double value = Double.parseDouble(text);
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail(0, message);
    }

    private void sortBy(List<JsonObject> items, final String key, final boolean newestFirst) {
        items.sort((a, b) -> newestFirst ? Long.compare(num(b, key), num(a, key)) : Long.compare(num(a, key), num(b, key)));
    }

    JsonObject doctor(Req r) {
        JsonObject d = r.get("DoctorID").isEmpty() ? null : find("doctors", "DoctorID", r.get("DoctorID"));
        if (d == null || str(d, "Token").isEmpty() || !str(d, "Token").equals(r.get("Token"))) {
            throw new Fail(-100, "登录已失效，请重新登录");
        }
        return d;
    }

    /** The app's multipart upload sends DoctorID without Token; it is taken while that doctor is logged in. */
    private JsonObject uploader(Req r) {
        if (!r.get("Token").isEmpty()) {
            return doctor(r);
        }
        JsonObject d = r.get("DoctorID").isEmpty() ? null : find("doctors", "DoctorID", r.get("DoctorID"));
        if (d == null || str(d, "Token").isEmpty()) {
            throw new Fail(-100, "登录已失效，请重新登录");
        }
        return d;
    }

    /** The update-required answer (-101, with the download address) while the app's Version is below MinVerNumber. */
    JsonObject outdated(Req r) {
        JsonObject app = db.getAsJsonObject("app");
        if (r.get("Version").isEmpty() || !app.has("MinVerNumber") || !below(r.get("Version"), str(app, "MinVerNumber"))) {
            return null;
        }
        JsonObject o = StubServer.fail(-101, "当前版本过低，请更新到" + str(app, "VerNumber"));
        o.add("Url", app.get("Url"));
        return o;
    }

    private static boolean below(String version, String than) {
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? toLong(a[i]) : 0;
            long y = i < b.length ? toLong(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    String webPage(String name, Req r) {
        String[] shared = {"article", "articles", "ArticleID", "Title", "Content", "product", "products", "ProductID", "ProductName", "Description",
                "notice", "systemNotices", "BulletinID", "Title", "Intro"};
        for (int i = 0; i < shared.length; i += 5) {
            if (shared[i].equals(name)) {
                JsonObject o = find(shared[i + 1], shared[i + 2], r.get("id"));
                return o == null ? null : "<html><body><h3>" + str(o, shared[i + 3]) + "</h3>" + str(o, shared[i + 4]) + "</body></html>";
            }
        }
        String page = pages.get(name);
        if (page == null) {
            return null;
        }
        JsonObject d = find("doctors", "DoctorID", r.get("DoctorID").isEmpty() ? r.get("id") : r.get("DoctorID"));
        return page.replace("{DName}", str(d, "Name")).replace("{IsReceivePolicy}", num(d, "IsReceivePolicy") == 1 ? "已领取" : "未领取");
    }

    // ---------------------------------------------------------------- views

    private JsonObject ref(String name, String key, String value) {
        JsonObject o = find(name, key, value);
        return o == null ? null : o.deepCopy();
    }

    private JsonArray refs(String name, String key, JsonArray values) {
        JsonArray out = new JsonArray();
        for (JsonElement v : values == null ? new JsonArray() : values) {
            JsonObject o = ref(name, key, v.getAsString());
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject profile(JsonObject d) {
        JsonObject v = new JsonObject();
        v.add("DoctorID", d.get("DoctorID"));
        v.addProperty("Phone", str(d, "Phone"));
        v.addProperty("Name", str(d, "Name"));
        v.addProperty("HeadPic", url(str(d, "HeadPic")));
        v.addProperty("HeadPicNoHttp", str(d, "HeadPic"));
        v.addProperty("CertificatePic", url(str(d, "CertificatePic")));
        v.addProperty("CertificatePicNoHttp", str(d, "CertificatePic"));
        JsonObject hospital = ref("hospitals", "HospitalID", str(d, "HospitalID"));
        if (hospital != null) {
            v.add("Hospital", hospital);
        }
        v.add("Department", refs("departments", "DepartmentID", d.getAsJsonArray("DepartmentIDs")));
        JsonObject title = ref("titles", "TitleID", str(d, "TitleID"));
        if (title != null) {
            v.add("TitleR", title);
        }
        JsonObject role = ref("roleTitles", "TitleID", str(d, "RoleTitleID"));
        if (role != null) {
            v.add("RoleTitle", role);
        }
        v.add("ServiceOrientation", refs("orientations", "ServiceOrientationID", d.getAsJsonArray("ServiceOrientationIDs")));
        return v;
    }

    private String hospitalName(JsonObject d) {
        return str(find("hospitals", "HospitalID", str(d, "HospitalID")), "HospitalName");
    }

    private JsonObject imMsg(JsonObject d) {
        JsonObject im = new JsonObject();
        im.addProperty("OpenIMAccount", str(d, "OpenIMAccount"));
        im.addProperty("OpenIMPwd", str(d, "OpenIMPwd"));
        return im;
    }

    private JsonObject fan(JsonObject f) {
        JsonObject v = f.deepCopy();
        v.remove("DoctorID");
        v.addProperty("UserID", str(f, "UserId"));
        v.addProperty("UName", str(f, "Name"));
        v.addProperty("BabyHeadPic", str(f, "HeadImage"));
        return v;
    }

    private JsonArray fanViews(List<JsonObject> fans) {
        JsonArray a = new JsonArray();
        for (JsonObject f : fans) {
            a.add(fan(f));
        }
        return a;
    }

    private JsonObject user(String userId) {
        JsonObject f = find("fans", "UserId", userId);
        return f == null ? new JsonObject() : f;
    }

    private JsonObject textOrder(JsonObject o, JsonObject d) {
        JsonObject u = user(str(o, "UserId"));
        JsonObject v = o.deepCopy();
        v.addProperty("OrderId", str(o, "OrderID"));
        v.addProperty("Name", str(u, "Name"));
        v.addProperty("UName", str(u, "Name"));
        v.addProperty("HeadPic", url(str(u, "HeadImage")));
        v.addProperty("UHeadPic", url(str(u, "HeadImage")));
        v.addProperty("DHeadPic", url(str(d, "HeadPic")));
        v.addProperty("CompleteState", num(o, "OrderState") == 1 ? 1 : 2);
        v.addProperty("IsOver", num(o, "OrderState") != 1);
        JsonObject im = new JsonObject();
        im.addProperty("OpenIMAccount", str(u, "OpenIMAccount"));
        im.addProperty("Name", str(u, "Name"));
        im.addProperty("HeadPic", url(str(u, "HeadImage")));
        v.add("OpenIMList", im);
        return v;
    }

    private JsonObject phoneOrder(JsonObject o) {
        JsonObject u = user(str(o, "UserId"));
        JsonObject v = o.deepCopy();
        v.addProperty("UName", str(u, "Name"));
        v.addProperty("UHeadPic", url(str(u, "HeadImage")));
        v.addProperty("IsTelephone", 1);
        return v;
    }

    private JsonObject problem(JsonObject p, JsonObject d) {
        JsonObject u = user(str(p, "UserId"));
        JsonObject v = p.deepCopy();
        v.addProperty("Name", str(u, "Name"));
        v.addProperty("HeadPic", str(u, "HeadImage"));
        v.addProperty("DHeadPic", str(d, "HeadPic"));
        long states = num(p, "States");
        v.addProperty("StatesText", states == 4 ? "待回答" : states == 5 ? "已回答" : "已取消");
        v.addProperty("PlayText", states == 5 ? "点击播放" : "");
        v.addProperty("ProblemAuto", url(str(p, "AnswerContent")));
        return v;
    }

    private JsonObject article(JsonObject a, JsonObject d) {
        JsonObject v = a.deepCopy();
        v.addProperty("ArticlePic", url(str(a, "ArticlePic")));
        v.addProperty("VideoUrl", url(str(a, "VideoUrl")));
        v.addProperty("Collection", d != null && collection(d, str(a, "ArticleID")) != null ? 1 : 0);
        v.addProperty("PicDomain", "{files}");
        if (str(a, "Kind").equals("experience")) {
            v.add("ServiceOrientation", list("orientations"));
        }
        return v;
    }

    private JsonObject collection(JsonObject d, String articleId) {
        for (JsonObject c : mine("collections", d)) {
            if (str(c, "ArticleID").equals(articleId)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject message(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.addProperty("Content", str(m, "MsgContent"));
        return v;
    }

    // ---------------------------------------------------------------- account

    private void account() {
        on("doctorLoginUrl", r -> {
            JsonObject d = find("doctors", "Phone", r.need("Phone", "请输入手机号"));
            failIf(d == null, "该手机号尚未注册");
            failIf(!str(d, "Password").equalsIgnoreCase(r.need("Password", "请输入密码")), "手机号或密码错误");
            int state = (int) num(d, "State");
            JsonObject o;
            if (state == 4) {
                o = merge(ok("资质审核未通过"), profile(d));
                o.addProperty("ExamineFailure", str(d, "ExamineFailure"));
            } else if (state == 5) {
                o = ok("资质审核中，请耐心等待");
            } else if (state == 6) {
                o = ok("请完善资质信息");
            } else {
                if (str(d, "Token").isEmpty()) {
                    d.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
                }
                o = ok("登录成功");
                o.addProperty("Token", str(d, "Token"));
                o.add("OpemImMsg", imMsg(d));
            }
            o.addProperty("ResultCode", state);
            o.add("DoctorID", d.get("DoctorID"));
            return o;
        });
        on("doctorLogoutUrl", r -> {
            doctor(r).remove("Token");
            return ok("已退出登录");
        });
        on("regCodeUrl", r -> sendCode("reg", r, false));
        on("forgetCodeUrl", r -> sendCode("pwd", r, true));
        on("regOneUrl", r -> {
            String phone = checkCode("reg", r);
            failIf(find("doctors", "Phone", phone) != null, "该手机号已注册");
            JsonObject d = new JsonObject();
            long id = nextId("doctors", "DoctorID");
            d.addProperty("DoctorID", id);
            d.addProperty("Phone", phone);
            d.addProperty("Password", r.need("Password", "请输入密码").toLowerCase());
            d.addProperty("State", 6);
            d.addProperty("InvitedBy", r.get("InvitationCode"));
            d.addProperty("InvitationCode", String.format("YS%04d", id));
            d.addProperty("OpenIMAccount", "doctor" + id);
            d.addProperty("OpenIMPwd", Long.toHexString(random.nextLong()));
            d.addProperty("DoctorChannel", 1);
            for (String key : new String[]{"AllMoney", "ExpectedMoney", "WalletMoney", "OtherMoney", "IsReceivePolicy"}) {
                d.addProperty(key, 0);
            }
            d.addProperty("OpenChart", 2);
            d.addProperty("TelephoneConsultation", 2);
            d.add("IdleTimes", new JsonArray());
            d.add("DepartmentIDs", new JsonArray());
            d.add("ServiceOrientationIDs", new JsonArray());
            list("doctors").add(d);
            codes.remove("reg:" + phone);
            return ok("注册成功", "DoctorID", id);
        });
        on("forgetPasswordUrl", r -> {
            String phone = checkCode("pwd", r);
            JsonObject d = need("doctors", "Phone", phone, "该手机号尚未注册");
            d.addProperty("Password", r.need("Password", "请输入密码").toLowerCase());
            d.remove("Token");
            codes.remove("pwd:" + phone);
            return ok("密码已重置");
        });
        on("regMessUrl", r -> {
            return ok("成功",
                    "DepR", list("departments"),
                    "ServiceOrientation", list("orientations"),
                    "Hospitals", list("hospitals"),
                    "PicDomain", "{files}");
        });
        on("hospitalListUrl", r -> ok("成功", "HospitalList", list("hospitals")));
        on("regTwoUrl", r -> {
            JsonObject d = need("doctors", "DoctorID", r.get("DoctorID"), "请先注册");
            if (num(d, "State") == 1 || num(d, "State") == 5) {
                doctor(r);
            }
            saveProfile(d, r, "Title");
            d.addProperty("State", 5);
            d.addProperty("ExamineFailure", "");
            return ok("资料已提交，请等待审核");
        });
        on("DOCTOR_INFO", r -> {
            JsonObject o = merge(ok("成功"), profile(doctor(r)));
            o.add("DepR", list("departments"));
            o.addProperty("PicDomain", "{files}");
            return o;
        });
        on("DOCTOR_INFO_EDIT", r -> {
            if (!r.params.containsKey("Name") && r.params.containsKey("GoodField")) {
                doctor(r).addProperty("GoodField", r.get("GoodField"));
                doctor(r).addProperty("Background", r.get("Background"));
                return ok("诊所信息保存成功");
            }
            saveProfile(doctor(r), r, "TitleID");
            return ok("资料提交成功");
        });
        on("updatePwdUrl", r -> {
            doctor(r).addProperty("Password", r.need("NewPwd", "请输入新密码").toLowerCase());
            return ok("密码修改成功");
        });
        on("checkDSetUpUrl", r -> {
            return ok("成功", "VerNumber", db.getAsJsonObject("app").get("VerNumber"), "Url", db.getAsJsonObject("app").get("Url"));
        });
        on("roleTitleUrl", r -> {
            return ok("成功", "KVModels", list("roleTitles"));
        });
        on("roleTitleDescUrl", r -> {
            List<JsonObject> titles = new ArrayList<>();
            for (JsonObject t : objects(list("titles"))) {
                if (r.get("RoleTitleID").isEmpty() || str(t, "RoleTitleID").equals(r.get("RoleTitleID"))) {
                    titles.add(t);
                }
            }
            return ok("成功", "KVModels", array(titles));
        });
        on("get_uptoken.ashx", r -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", r.get("bucket").isEmpty() ? "media" : r.get("bucket"));
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String token = "stub:" + Long.toHexString(random.nextLong()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            tokens.add(token);
            return ok("成功", "uptoken", token);
        });
        on("trackUrl", r -> {
            JsonObject t = new JsonObject();
            for (String key : new String[]{"trackelement", "trackevent", "tracktype", "trackcode", "trackvalue", "userid"}) {
                t.addProperty(key, r.get(key));
            }
            t.addProperty("Created", System.currentTimeMillis());
            list("tracks").add(t);
            return ok("成功");
        });
    }

    private JsonObject sendCode(String kind, Req r, boolean registered) {
        String phone = r.need("Phone", "请输入手机号");
        failIf(!phone.matches("1\\d{10}"), "手机号格式不正确");
        failIf(registered != (find("doctors", "Phone", phone) != null), registered ? "该手机号尚未注册" : "该手机号已注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(kind + ":" + phone, code);
        System.out.println("[StubServer] verification code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private String checkCode(String kind, Req r) {
        String phone = r.need("Phone", "请输入手机号");
        failIf(!r.need("ValidateCode", "请输入验证码").equals(codes.get(kind + ":" + phone)), "验证码错误");
        return phone;
    }

    private void saveProfile(JsonObject d, Req r, String titleKey) {
        String name = r.need("Name", "请输入姓名");
        need("hospitals", "HospitalID", r.get("HospitalID"), "请选择医院");
        List<String> departments = ids(r.get("DepartmentID"));
        failIf(departments.isEmpty(), "请选择科室");
        need("titles", "TitleID", r.get(titleKey), "请选择职称");
        need("roleTitles", "TitleID", r.get("RoleTitleID"), "请选择职务");
        failIf(r.get("CertificatePic").isEmpty() && str(d, "CertificatePic").isEmpty(), "请上传执业证书");
        d.addProperty("Name", name);
        d.addProperty("HospitalID", toLong(r.get("HospitalID")));
        d.add("DepartmentIDs", idArray(departments));
        d.addProperty("TitleID", toLong(r.get(titleKey)));
        d.addProperty("RoleTitleID", toLong(r.get("RoleTitleID")));
        if (!r.get("HeadPic").isEmpty()) {
            d.addProperty("HeadPic", r.get("HeadPic"));
        }
        if (!r.get("CertificatePic").isEmpty()) {
            d.addProperty("CertificatePic", r.get("CertificatePic"));
        }
        if (r.params.containsKey("ServiceOrienta")) {
            d.add("ServiceOrientationIDs", idArray(ids(r.get("ServiceOrienta"))));
        }
    }

    // ---------------------------------------------------------------- home and consultations

    private void consultations() {
        on("myHomeUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject o = ok("成功");
            o.addProperty("DName", str(d, "Name"));
            o.addProperty("DHeadPic", url(str(d, "HeadPic")));
            o.addProperty("HospitalName", hospitalName(d));
            o.addProperty("PatientNum", String.valueOf(mine("fans", d).size()));
            o.addProperty("ReservationNum", String.valueOf(mine("textOrders", d).size() + mine("phoneOrders", d).size() + mine("problems", d).size()));
            o.add("AllMoney", d.get("AllMoney"));
            o.addProperty("PicDomain", "{files}");
            o.add("FocusList", list("homeFocus"));
            for (String key : new String[]{"DoctorChannel", "IsReceivePolicy", "MicroClassUrl", "LearningUrl", "ShareTitle", "ShareContent", "SharePic", "ShareLink"}) {
                o.add(key, (d.has(key) ? d : db.getAsJsonObject("app")).get(key));
            }
            o.addProperty("TelphoneIsOpen", num(d, "TelphoneIsOpen"));
            o.addProperty("SystemState", unreadNotices(d) ? 1 : 2);
            o.addProperty("PrivateState", unread(d, "private") ? 1 : 2);
            o.addProperty("FeedbackState", unread(d, "feedback") ? 1 : 2);
            boolean newFans = false;
            for (JsonObject f : mine("fans", d)) {
                newFans |= num(f, "IsNewInvi") == 1;
            }
            o.addProperty("IsNewInvi", newFans ? 1 : 0);
            o.add("OpemImMsg", imMsg(d));
            JsonArray text = new JsonArray();
            for (JsonObject t : mine("textOrders", d)) {
                if (num(t, "OrderState") == 1) {
                    text.add(textOrder(t, d));
                }
            }
            JsonArray phone = new JsonArray();
            for (JsonObject p : mine("phoneOrders", d)) {
                if (num(p, "CompleteState") == 3) {
                    phone.add(phoneOrder(p));
                }
            }
            JsonArray problems = new JsonArray();
            for (JsonObject p : mine("problems", d)) {
                if (num(p, "States") == 4) {
                    problems.add(problem(p, d));
                }
            }
            o.add("PictureTextList", text);
            o.add("WaitPhoneList", phone);
            o.add("problemlist", problems);
            return o;
        });
        on("clinicDetailResultUrl", r -> {
            JsonObject d = doctor(r);
            List<JsonObject> out = new ArrayList<>();
            boolean phone = r.get("ClinicType").equals("1");
            for (JsonObject o : mine(phone ? "phoneOrders" : "textOrders", d)) {
                out.add(phone ? phoneOrder(o) : textOrder(o, d));
            }
            sortBy(out, phone ? "LdleSTime" : "PaySuccessLong", true);
            JsonObject o = ok("成功");
            o.add(phone ? "Telephone" : "PictureText", page(out, r));
            return o;
        });
        on("DMyClinicAPP/PostReservationDetail", r -> {
            JsonObject d = doctor(r);
            return merge(ok("成功"), phoneOrder(mineNeed("phoneOrders", "OrderID", r.get("OrderID"), d, "订单不存在")));
        });
        on("OutpatientServiceManagementApp/PostClinicCancelOrder", r -> {
            JsonObject p = mineNeed("phoneOrders", "OrderID", r.get("OrderID"), doctor(r), "订单不存在");
            failIf(num(p, "OrderState") != 1, "该预约已不能取消");
            String reason = r.need("Reason", "请选择拒绝预约理由");
            p.addProperty("OrderState", 3);
            p.addProperty("CompleteState", 2);
            p.addProperty("CancelReason", reason);
            return ok("已取消预约", "CancelTips", "已拒绝预约", "CancelCopy", "拒绝理由：" + reason + "。费用将全额退还给用户");
        });
        on("textPicDetailUrl", r -> {
            JsonObject d = doctor(r);
            return merge(ok("成功"), textOrder(mineNeed("textOrders", "OrderID", r.get("OrderID"), d, "订单不存在"), d));
        });
        on("changeOrderNewStateUrl", r -> {
            JsonObject d = doctor(r);
            mineNeed("textOrders", "OrderID", r.get("OrderID"), d, "订单不存在").addProperty("IsPictureText", 0);
            return ok("成功");
        });
        on("checkTxtOrderOverUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject t = mineNeed("textOrders", "OrderID", r.get("OrderID"), d, "订单不存在");
            return ok("成功", "IsOver", num(t, "OrderState") != 1);
        });
        on("changeOrderUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject t = mineNeed("textOrders", "OrderID", r.get("OrderId"), d, "订单不存在");
            failIf(num(t, "OrderState") != 1, "本次咨询已经结束");
            t.addProperty("OrderState", 2);
            return ok("医生已结束本次咨询");
        });
        on("changeUserStateUrl", r -> {
            JsonObject d = doctor(r);
            d.addProperty("ImConnected", r.get("IsConnect"));
            d.addProperty("ImPeer", r.get("UserIMID"));
            return ok("成功");
        });
        on("doctorProblemListUrl", r -> {
            JsonObject d = doctor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : mine("problems", d)) {
                out.add(problem(p, d));
            }
            sortBy(out, "ProblemId", true);
            return ok("成功", "PicDomain", "{files}", "DoctorHotProblemList", page(out, r));
        });
        on("PROBLEM_DETAIL", r -> {
            JsonObject d = doctor(r);
            JsonObject p = mineNeed("problems", "ProblemId", r.get("ProblemId"), d, "问题不存在");
            p.addProperty("IsNewProblem", 0);
            JsonObject o = merge(ok("成功"), problem(p, d));
            o.addProperty("PicDomain", "{files}");
            return o;
        });
        on("PROBLEM_ANSWER", r -> {
            JsonObject d = doctor(r);
            JsonObject p = mineNeed("problems", "ProblemId", r.get("ProblemId"), d, "问题不存在");
            failIf(num(p, "States") != 4, "该问题已不能回答");
            String answer = r.need("AnswerContent", "请先录制回答");
            int files = answer.indexOf("/files/");
            p.addProperty("AnswerContent", files >= 0 ? answer.substring(files + 7) : answer);
            p.addProperty("AnswerTime", r.get("AnswerTime"));
            p.addProperty("States", 5);
            return ok("回答成功");
        });
        on("PROBLEM_CANCEL", r -> {
            JsonObject d = doctor(r);
            JsonObject p = mineNeed("problems", "ProblemId", r.get("ProblemId"), d, "问题不存在");
            failIf(num(p, "States") != 4, "该问题已不能取消");
            p.addProperty("Remark", r.need("Remark", "请填写取消理由"));
            p.addProperty("States", 6);
            return ok("问题已取消，费用将退还给用户");
        });
        on("quickReplyUrl", r -> {
            JsonObject d = doctor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : objects(list("quickReplies"))) {
                if (num(q, "IsSystem") == 1 || str(q, "DoctorID").equals(str(d, "DoctorID"))) {
                    out.add(q);
                }
            }
            return ok("成功", "QuickReplyList", page(out, r));
        });
        on("insertUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject q = new JsonObject();
            q.addProperty("ID", nextId("quickReplies", "ID"));
            q.add("DoctorID", d.get("DoctorID"));
            q.addProperty("Content", r.need("Content", "请输入快捷回复文字"));
            q.addProperty("IsSystem", 0);
            list("quickReplies").add(q);
            return ok("保存成功");
        });
        on("updateUrl", r -> {
            JsonObject q = mineNeed("quickReplies", "ID", r.get("ID"), doctor(r), "快捷回复不存在");
            q.addProperty("Content", r.need("Content", "请输入快捷回复文字"));
            return ok("保存成功");
        });
        on("deleteUrl", r -> {
            remove("quickReplies", mineNeed("quickReplies", "ID", r.get("ID"), doctor(r), "快捷回复不存在"));
            return ok("删除成功");
        });
        on("doctorChargeListUrl", r -> {
            return ok("成功", "DoctorChargeList", array(mine("charges", doctor(r))));
        });
        on("doctorChargeDetailUrl", r -> merge(ok("成功"), mineNeed("charges", "Id", r.get("Id"), doctor(r), "医嘱不存在")));
        on("insertDoctorChargeUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject c = new JsonObject();
            c.addProperty("Id", nextId("charges", "Id"));
            c.add("DoctorID", d.get("DoctorID"));
            c.addProperty("Detail", r.need("Detail", "请输入医嘱内容"));
            list("charges").add(c);
            return merge(ok("保存成功"), c);
        });
        on("updateDoctorChargeUrl", r -> {
            JsonObject c = mineNeed("charges", "Id", r.get("Id"), doctor(r), "医嘱不存在");
            c.addProperty("Detail", r.need("Detail", "请输入医嘱内容"));
            return merge(ok("保存成功"), c);
        });
        on("deleteDoctorChargeListUrl", r -> {
            remove("charges", mineNeed("charges", "Id", r.get("Id"), doctor(r), "医嘱不存在"));
            return ok("删除成功");
        });
        on("productScreenNameUrl", r -> {
            JsonObject d = doctor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : objects(list("products"))) {
                if (str(p, "ProductName").contains(r.get("PName"))) {
                    JsonObject v = new JsonObject();
                    for (String key : new String[]{"ProductID", "ProductName", "SmallImg", "IsCore", "DiscountPrice"}) {
                        v.add(key, p.get(key));
                    }
                    out.add(v);
                }
            }
            return ok("成功", "ProductScreens", page(out, r), "PicDomain", "{files}", "DoctorChannel", d.get("DoctorChannel"));
        });
        on("productAttrUrl", r -> {
            doctor(r);
            JsonObject p = need("products", "ProductID", r.get("ProductID"), "商品不存在");
            return ok("成功", "Attrs", p.get("Attrs"), "StocksList", p.get("StocksList"));
        });
        on("prescriptionProductDetailUrl", r -> {
            JsonObject p = need("products", "ProductID", r.get("ProductID"), "商品不存在").deepCopy();
            p.remove("Evals");
            return merge(ok("成功"), p);
        });
        on("productEvalListUrl", r -> {
            JsonObject p = need("products", "ProductID", r.get("ProductID"), "商品不存在");
            return ok("成功",
                    "ProductEvals", page(objects(p.getAsJsonArray("Evals")), r),
                    "PicDomain", "{files}",
                    "PicSuffix", db.getAsJsonObject("app").get("PicSuffix"));
        });
        on("addPrescriptionUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject data = new JsonParser().parse(r.need("data", "请选择健康优选产品")).getAsJsonObject();
            JsonArray products = data.getAsJsonArray("productlist");
            failIf(products == null || products.size() == 0, "请选择健康优选产品");
            for (JsonElement e : products) {
                need("products", "ProductID", str(e.getAsJsonObject(), "ProductID"), "商品不存在");
            }
            data.addProperty("ID", nextId("prescriptions", "ID"));
            data.add("DoctorID", d.get("DoctorID"));
            data.addProperty("Created", System.currentTimeMillis());
            list("prescriptions").add(data);
            return ok("推荐成功", "ID", data.get("ID"), "DoctorName", str(d, "Name"));
        });
    }

    // ---------------------------------------------------------------- the practice

    private JsonObject prices(String list, String idKey, JsonObject d) {
        return ok("成功", "ServicePriceR", db.getAsJsonArray(list), "ServicePriceID", num(d, idKey));
    }

    private void checkPrice(String list, String id) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "ServicePriceID").equals(id)) {
                return;
            }
        }
        throw new Fail(0, "价格不存在");
    }

    private void practice() {
        on("abranchManageLoadUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject o = prices("chartPrices", "ChartPriceID", d);
            o.addProperty("OpenChart", num(d, "OpenChart"));
            return o;
        });
        on("submitAbranchManageUrl", r -> {
            JsonObject d = doctor(r);
            String open = r.need("OpenChart", "参数错误");
            failIf(!open.equals("1") && !open.equals("2"), "参数错误");
            if (!r.get("ServicePriceID").isEmpty()) {
                checkPrice("chartPrices", r.get("ServicePriceID"));
                d.addProperty("ChartPriceID", toLong(r.get("ServicePriceID")));
            }
            d.addProperty("OpenChart", toLong(open));
            return ok("设置成功");
        });
        on("tsManagementLoadUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject o = prices("telPrices", "TelPriceID", d);
            o.addProperty("TelFansPrice", str(d, "TelFansPrice"));
            o.addProperty("TelCoustomPrice", str(d, "TelCoustomPrice"));
            o.addProperty("TelephoneConsultation", num(d, "TelephoneConsultation"));
            o.add("ImServicePriceR", db.getAsJsonArray("imPrices"));
            o.addProperty("DoctorPriceId", num(d, "ImPriceID"));
            o.addProperty("CustomPrice", str(d, "ImCustomPrice"));
            o.addProperty("FansPrice", str(d, "ImFansPrice"));
            return o;
        });
        on("tsManagementPhoneSubmitUrl", r -> {
            String state = r.need("TelephoneConsultation", "参数错误");
            failIf(!state.equals("1") && !state.equals("2"), "参数错误");
            doctor(r).addProperty("TelephoneConsultation", toLong(state));
            return ok("设置成功");
        });
        on("tsManagementPriceSubmitUrl", r -> {
            JsonObject d = doctor(r);
            choosePrice(d, "telPrices", "TelPriceID", "TelCoustomPrice", r.get("ServicePriceID"), r.get("TelCustomPrice"));
            return ok("价格修改成功");
        });
        on("priceSubmissionResultUrl", r -> {
            JsonObject d = doctor(r);
            String id = r.get("DoctorPriceId").isEmpty() ? r.get("OpenPriceId") : r.get("DoctorPriceId");
            choosePrice(d, "imPrices", "ImPriceID", "ImCustomPrice", id, r.get("CustomPrice"));
            return ok("价格修改成功");
        });
        on("tsManagementFansPriceSubmitUrl", r -> fansPrice(doctor(r), "TelFansPrice", r.get("ServiceFansPrice")));
        on("fanPriceSubmissionResultUrl", r -> fansPrice(doctor(r), "ImFansPrice", r.get("FansPrice")));
        on("doctorSetIdleTimeLoadUrl", r -> {
            JsonObject d = doctor(r);
            ZoneId zone = ZoneId.systemDefault();
            LocalDate today = LocalDate.now(zone);
            long now = System.currentTimeMillis();
            Set<Long> booked = new HashSet<>();
            for (JsonObject p : mine("phoneOrders", d)) {
                booked.add(num(p, "LdleSTime"));
            }
            JsonArray days = new JsonArray();
            for (int i = 0; i < 14; i++) {
                long date = today.plusDays(i).atStartOfDay(zone).toInstant().toEpochMilli();
                JsonArray slots = new JsonArray();
                for (JsonElement s : db.getAsJsonObject("app").getAsJsonArray("IdleSlots")) {
                    String[] hm = s.getAsString().split(":");
                    long time = date + (Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1])) * 60000;
                    JsonObject slot = new JsonObject();
                    slot.addProperty("LdleSTime", time);
                    slot.addProperty("LdleState", booked.contains(time) ? 2 : time < now ? 3 : contains(d.getAsJsonArray("IdleTimes"), String.valueOf(time)) ? 1 : 0);
                    slots.add(slot);
                }
                JsonObject day = new JsonObject();
                day.addProperty("Date", date);
                day.add("DoctorLdleR", slots);
                days.add(day);
            }
            return ok("成功", "NowDate", today.atStartOfDay(zone).toInstant().toEpochMilli(), "DoctorLdleTimeR", days);
        });
        on("doctorSetIdleTimeSubmitUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject json = new JsonParser().parse(r.need("Json", "请选择接诊时间")).getAsJsonObject();
            JsonArray times = new JsonArray();
            for (JsonElement e : json.getAsJsonArray("DoctorSetLdle")) {
                long time = num(e.getAsJsonObject(), "LdleSTime");
                failIf(time <= 0, "时间格式不正确");
                times.add(new JsonPrimitive(time));
            }
            failIf(times.size() == 0, "请选择接诊时间");
            d.add("IdleTimes", times);
            return ok("接诊时间设置成功");
        });
        on("doctorReceivePolicyUrl", r -> {
            doctor(r).addProperty("IsReceivePolicy", 1);
            return ok("保单领取成功");
        });
        on("uDoctorMessageUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject o = ok("成功");
            o.addProperty("PicDomain", "{files}");
            o.addProperty("DHeadPic", str(d, "HeadPic"));
            o.addProperty("DName", str(d, "Name"));
            o.addProperty("HospitalName", hospitalName(d));
            o.addProperty("GoodField", str(d, "GoodField"));
            o.addProperty("Background", str(d, "Background"));
            o.addProperty("TitleR", str(find("titles", "TitleID", str(d, "TitleID")), "Title"));
            o.addProperty("AttendState", num(d, "OpenChart") == 1 ? 1 : 2);
            o.addProperty("AttendStr", num(d, "OpenChart") == 1 ? "医生答 " + priceOf("chartPrices", str(d, "ChartPriceID")) : "暂未开通");
            boolean im = num(d, "ImPriceID") > 0 || !str(d, "ImCustomPrice").isEmpty();
            o.addProperty("OpenIMState", im ? 1 : 2);
            o.addProperty("OpenIMClinic", im ? "图文咨询 " + (str(d, "ImCustomPrice").isEmpty() ? priceOf("imPrices", str(d, "ImPriceID")) : str(d, "ImCustomPrice") + "元") : "暂未开通");
            o.addProperty("PhoneState", num(d, "TelephoneConsultation") == 1 ? 1 : 2);
            o.addProperty("PhoneStr", num(d, "TelephoneConsultation") == 1 ? "电话问诊 " + priceOf("telPrices", str(d, "TelPriceID")) : "暂未开通");
            JsonArray evaluations = d.has("EvaluationList") ? d.getAsJsonArray("EvaluationList") : new JsonArray();
            o.addProperty("TotalCount", evaluations.size());
            o.add("EvaluationList", evaluations);
            return o;
        });
        on("qrCodeUrl", r -> card(doctor(r), "fansCard"));
        on("qrCodeInviteDoctorUrl", r -> card(doctor(r), "doctorCard"));
    }

    private void choosePrice(JsonObject d, String list, String idKey, String customKey, String id, String custom) {
        if (id.equals("0")) {
            money(custom, "请输入正确的价格");
            d.addProperty(idKey, 0);
            d.addProperty(customKey, custom);
        } else {
            checkPrice(list, id);
            d.addProperty(idKey, toLong(id));
            d.addProperty(customKey, "");
        }
    }

    private JsonObject fansPrice(JsonObject d, String key, String price) {
        if (!price.isEmpty()) {
            money(price, "请输入正确的价格");
        }
        d.addProperty(key, price);
        return ok("价格修改成功");
    }

    private String priceOf(String list, String id) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "ServicePriceID").equals(id)) {
                return str(e.getAsJsonObject(), "SPrice");
            }
        }
        return "";
    }

    private JsonObject card(JsonObject d, String kind) {
        JsonObject o = merge(ok("成功"), db.getAsJsonObject(kind).deepCopy());
        o.addProperty("Name", str(d, "Name"));
        o.addProperty("HeadPic", url(str(d, "HeadPic")));
        o.addProperty("HospitalName", hospitalName(d));
        o.addProperty("InvitationCode", str(d, "InvitationCode"));
        o.add("DoctorChannel", d.get("DoctorChannel"));
        o.addProperty("ShareLink", str(o, "ShareLink").replace("{code}", str(d, "InvitationCode")));
        return o;
    }

    // ---------------------------------------------------------------- fans and groups

    private JsonObject groupOf(JsonObject d, String userId) {
        for (JsonObject g : mine("groups", d)) {
            if (contains(g.getAsJsonArray("UserIds"), userId)) {
                return g;
            }
        }
        return null;
    }

    private List<JsonObject> members(JsonObject d, JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : mine("fans", d)) {
            if (group == null ? groupOf(d, str(f, "UserId")) == null : contains(group.getAsJsonArray("UserIds"), str(f, "UserId"))) {
                out.add(f);
            }
        }
        return out;
    }

    private JsonArray groupList(JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonObject g : mine("groups", d)) {
            JsonObject v = new JsonObject();
            v.add("GroupByID", g.get("GroupByID"));
            v.addProperty("GroupName", str(g, "GroupName"));
            v.addProperty("FansCount", members(d, g).size());
            v.addProperty("IsNewInvi", num(g, "IsNewInvi"));
            out.add(v);
        }
        return out;
    }

    private void fans() {
        on("fansListUrl", r -> {
            JsonObject d = doctor(r);
            Map<String, List<JsonObject>> byLetter = new TreeMap<>();
            for (JsonObject f : mine("fans", d)) {
                String letter = str(f, "Letter").isEmpty() ? "#" : str(f, "Letter");
                byLetter.computeIfAbsent(letter, k -> new ArrayList<>()).add(f);
            }
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byLetter.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("Letter", e.getKey());
                g.add("FansUserList", fanViews(e.getValue()));
                groups.add(g);
            }
            return ok("成功", "FansList", groups, "PicDomain", "{files}");
        });
        on("fansDetailUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject o = merge(ok("成功"), fan(mineNeed("fans", "UserId", r.get("UserId"), d, "粉丝不存在")));
            o.addProperty("PicDomain", "{files}");
            return o;
        });
        on("searchFansListUrl", r -> {
            JsonObject d = doctor(r);
            String word = r.need("Content", "请输入粉丝名字");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : mine("fans", d)) {
                if (str(f, "Name").contains(word)) {
                    out.add(f);
                }
            }
            JsonArray found = fanViews(out);
            for (JsonElement f : found) {
                JsonObject g = groupOf(d, str(f.getAsJsonObject(), "UserId"));
                f.getAsJsonObject().addProperty("GroupById", g == null ? "0" : str(g, "GroupByID"));
            }
            return ok("成功", "FansList", found, "PicDomain", "{files}");
        });
        on("dUserInfoDoctorUrl", r -> {
            return ok("成功", "UserItemList", fanViews(mine("fans", doctor(r))), "PicDomain", "{files}");
        });
        on("FANS_LIST", r -> {
            JsonObject d = doctor(r);
            String id = r.get("GroupByID");
            JsonObject g = id.isEmpty() || id.equals("0") ? null : mineNeed("groups", "GroupByID", id, d, "分组不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : members(d, g)) {
                if (str(f, "Name").contains(r.get("UName"))) {
                    out.add(f);
                }
            }
            return ok("成功", "UserItemList", fanViews(out), "PicDomain", "{files}");
        });
        on("fansGroupByListUrl,FANS_GROUP_LIST", r -> {
            JsonObject d = doctor(r);
            return ok("成功", "FansGroupByList", groupList(d), "NotGroupCount", members(d, null).size());
        });
        on("newFansGroupByListUrl", r -> {
            JsonObject d = doctor(r);
            JsonArray out = new JsonArray();
            List<JsonObject> groups = mine("groups", d);
            groups.add(null);
            for (JsonObject g : groups) {
                List<JsonObject> fans = members(d, g);
                if (g == null && fans.isEmpty()) {
                    continue;
                }
                JsonObject v = new JsonObject();
                v.addProperty("GroupById", g == null ? "0" : str(g, "GroupByID"));
                v.addProperty("GroupByName", g == null ? "未分组" : str(g, "GroupName"));
                v.addProperty("GroupByCount", fans.size());
                v.add("FansGroupByList", fanViews(fans));
                out.add(v);
            }
            return ok("成功", "GroupList", out, "PicDomain", "{files}");
        });
        on("groupByMemberListUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject g = mineNeed("groups", "GroupByID", r.get("GroupByID"), d, "分组不存在");
            return ok("成功", "GroupName", str(g, "GroupName"), "UserItemList", fanViews(members(d, g)), "PicDomain", "{files}");
        });
        on("addFansGroupUrl,SAVE_FANS_GROUP", r -> {
            JsonObject d = doctor(r);
            String name = r.need("GroupByName", "请输入分组名称");
            String id = r.get("GroupById");
            JsonObject g;
            if (id.isEmpty() || id.equals("0")) {
                g = new JsonObject();
                g.addProperty("GroupByID", nextId("groups", "GroupByID"));
                g.add("DoctorID", d.get("DoctorID"));
                g.addProperty("IsNewInvi", 0);
                list("groups").add(g);
            } else {
                g = mineNeed("groups", "GroupByID", id, d, "分组不存在");
            }
            for (JsonObject other : mine("groups", d)) {
                if (other.has("UserIds")) {
                    for (String userId : ids(r.get("UserId"))) {
                        other.getAsJsonArray("UserIds").remove(new JsonPrimitive(userId));
                        other.getAsJsonArray("UserIds").remove(new JsonPrimitive(toLong(userId)));
                    }
                }
            }
            JsonArray userIds = new JsonArray();
            for (String userId : ids(r.get("UserId"))) {
                mineNeed("fans", "UserId", userId, d, "粉丝不存在");
                userIds.add(new JsonPrimitive(toLong(userId)));
            }
            g.addProperty("GroupName", name);
            g.add("UserIds", userIds);
            return ok("分组保存成功", "GroupById", str(g, "GroupByID"));
        });
        on("delFansGroupByUrl", r -> {
            remove("groups", mineNeed("groups", "GroupByID", r.get("GroupByID"), doctor(r), "分组不存在"));
            return ok("删除分组成功");
        });
        on("groupByUserSendMsgUrl,PUSH_MESSAGE", r -> {
            JsonObject d = uploader(r);
            Set<String> users = new HashSet<>(ids(r.get("UserId")));
            for (String id : ids(r.get("GroupByIDs"))) {
                JsonObject g = id.equals("0") ? null : mineNeed("groups", "GroupByID", id, d, "分组不存在");
                for (JsonObject f : members(d, g)) {
                    users.add(str(f, "UserId"));
                }
            }
            failIf(users.isEmpty(), "请选择粉丝");
            failIf(r.get("MsgContent").isEmpty() && !r.files.containsKey("ImgFile"), "请选择要推送的内容");
            JsonObject m = new JsonObject();
            m.addProperty("ID", nextId("groupMessages", "ID"));
            m.add("DoctorID", d.get("DoctorID"));
            m.addProperty("MsgType", r.get("MsgType"));
            m.addProperty("MsgContent", r.get("MsgContent"));
            m.addProperty("data", r.get("data"));
            m.add("UserIds", idArray(new ArrayList<>(users)));
            m.addProperty("HasImage", r.files.containsKey("ImgFile"));
            m.addProperty("Created", System.currentTimeMillis());
            list("groupMessages").add(m);
            return ok("推送成功");
        });
        on("healthExperienceShareUrl", r -> {
            JsonObject d = doctor(r);
            need("articles", "ArticleID", r.get("ArticleID"), "文章不存在");
            List<String> users = ids(r.get("UserIDs"));
            failIf(users.isEmpty(), "请选择粉丝");
            for (String id : users) {
                mineNeed("fans", "UserId", id, d, "粉丝不存在");
            }
            JsonObject s = new JsonObject();
            s.add("DoctorID", d.get("DoctorID"));
            s.addProperty("ArticleID", toLong(r.get("ArticleID")));
            s.add("UserIds", idArray(users));
            s.addProperty("Created", System.currentTimeMillis());
            list("shares").add(s);
            return ok("分享成功");
        });
    }

    // ---------------------------------------------------------------- articles and collections

    private void content() {
        on("fiveInformationUrl", r -> {
            JsonObject d = doctor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : objects(list("articles"))) {
                if (str(a, "Kind").equals("news")) {
                    out.add(article(a, d));
                }
            }
            sortBy(out, "PublishedTime", true);
            JsonObject o = ok("成功");
            o.add("DArticleR", page(out, r));
            JsonObject album = new JsonObject();
            album.add("FocusFigureM", list("newsFocus"));
            o.add("AlbumModel", album);
            return o;
        });
        on("articleDetailsUrl,am", r -> {
            JsonObject d = doctor(r);
            String id = r.get("ArticleID").isEmpty() ? r.get("ID") : r.get("ArticleID");
            return merge(ok("成功"), article(need("articles", "ArticleID", id, "文章不存在"), d));
        });
        on("doctorCollectionUrl,y", r -> {
            JsonObject d = doctor(r);
            need("articles", "ArticleID", r.get("ArticleID"), "文章不存在");
            JsonObject c = collection(d, r.get("ArticleID"));
            if (r.get("State").equals("1")) {
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("DoctorCollectionID", nextId("collections", "DoctorCollectionID"));
                    c.add("DoctorID", d.get("DoctorID"));
                    c.addProperty("ArticleID", toLong(r.get("ArticleID")));
                    c.addProperty("Created", System.currentTimeMillis());
                    list("collections").add(c);
                }
                return ok("收藏成功");
            } else if (r.get("State").equals("2")) {
                if (c != null) {
                    remove("collections", c);
                }
                return ok("已取消收藏");
            }
            throw new Fail(0, "参数错误");
        });
        on("articleCollectionUrl", r -> {
            JsonObject d = doctor(r);
            List<JsonObject> items = mine("collections", d);
            sortBy(items, "Created", true);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : items) {
                JsonObject a = find("articles", "ArticleID", str(c, "ArticleID"));
                if (a != null) {
                    JsonObject v = new JsonObject();
                    v.add("DoctorCollectionID", c.get("DoctorCollectionID"));
                    v.add("ArticleID", a.get("ArticleID"));
                    v.addProperty("Title", str(a, "Title"));
                    v.addProperty("Introduction", str(a, "Introduction"));
                    v.addProperty("ArticlePic", url(str(a, "ArticlePic")));
                    v.addProperty("IsNewVedio", num(a, "IsNewVedio"));
                    out.add(v);
                }
            }
            return ok("成功", "MyDoctorCollectionR", page(out, r));
        });
        on("deleteArticleCollectionUrl", r -> {
            JsonObject d = doctor(r);
            List<String> ids = ids(r.get("DoctorCollectionID"));
            failIf(ids.isEmpty(), "请选择要删除的收藏");
            for (String id : ids) {
                remove("collections", mineNeed("collections", "DoctorCollectionID", id, d, "收藏不存在"));
            }
            return ok("删除成功");
        });
        on("deleteAllArticleCollectionUrl", r -> {
            for (JsonObject c : mine("collections", doctor(r))) {
                remove("collections", c);
            }
            return ok("删除成功");
        });
        on("healthExperienceListUrl", r -> {
            JsonObject d = doctor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : objects(list("articles"))) {
                if (str(a, "Kind").equals("experience") && (str(a, "DoctorID").isEmpty() || str(a, "DoctorID").equals(str(d, "DoctorID")))) {
                    JsonObject v = new JsonObject();
                    for (String key : new String[]{"ArticleID", "Title", "Img", "Examine", "IsNewVedio"}) {
                        v.add(key, a.get(key));
                    }
                    out.add(v);
                }
            }
            return ok("成功", "DoctorArts", page(out, r), "PicDomain", "{files}");
        });
        on("healthExperienceSaveUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject a = r.get("ArticleID").isEmpty() ? null : mineNeed("articles", "ArticleID", r.get("ArticleID"), d, "文章不存在");
            if (a == null) {
                a = new JsonObject();
                a.addProperty("ArticleID", nextId("articles", "ArticleID"));
                a.addProperty("Kind", "experience");
                a.add("DoctorID", d.get("DoctorID"));
                a.addProperty("Author", str(d, "Name"));
                a.addProperty("IsNewVedio", 0);
                list("articles").add(a);
            }
            a.addProperty("Title", r.need("Title", "请输入标题"));
            a.addProperty("Content", r.need("Content", "请输入内容"));
            a.addProperty("Examine", 0);
            a.addProperty("PublishedTime", System.currentTimeMillis());
            return ok("提交成功，请等待审核");
        });
        on("doctorBulletinListUrl", r -> {
            List<JsonObject> items = mine("bulletins", doctor(r));
            sortBy(items, "CreateTime", true);
            return ok("成功", "DoctorBullets", page(items, r));
        });
        on("saveDoctorBulletUrl", r -> {
            JsonObject d = doctor(r);
            String content = r.need("Content", "请输入公告内容");
            if (r.get("BulletinID").isEmpty()) {
                JsonObject b = new JsonObject();
                b.addProperty("BulletinID", nextId("bulletins", "BulletinID"));
                b.add("DoctorID", d.get("DoctorID"));
                b.addProperty("Content", content);
                b.addProperty("CreateTime", System.currentTimeMillis());
                list("bulletins").add(b);
                return ok("公告发布成功");
            }
            mineNeed("bulletins", "BulletinID", r.get("BulletinID"), d, "公告不存在").addProperty("Content", content);
            return ok("公告修改成功");
        });
        on("deleteDoctorBulletUrl", r -> {
            remove("bulletins", mineNeed("bulletins", "BulletinID", r.get("BulletinID"), doctor(r), "公告不存在"));
            return ok("公告已删除");
        });
    }

    // ---------------------------------------------------------------- messages

    private boolean unreadNotices(JsonObject d) {
        for (JsonObject n : objects(list("systemNotices"))) {
            if (!contains(n.getAsJsonArray("ReadBy"), str(d, "DoctorID"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject conversation(JsonObject d, String kind, String id) {
        for (JsonObject c : mine("conversations", d)) {
            if (str(c, "Kind").equals(kind) && (id.isEmpty() || str(c, "ConversationID").equals(id))) {
                return c;
            }
        }
        if (kind.equals("feedback") && id.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("ConversationID", nextId("conversations", "ConversationID"));
            c.add("DoctorID", d.get("DoctorID"));
            c.addProperty("Kind", kind);
            list("conversations").add(c);
            return c;
        }
        throw new Fail(0, "会话不存在");
    }

    private List<JsonObject> thread(JsonObject d, String kind, String conversationId, boolean markRead) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : objects(list("messages"))) {
            JsonObject c = find("conversations", "ConversationID", str(m, "ConversationID"));
            if (c != null && str(c, "DoctorID").equals(str(d, "DoctorID")) && str(c, "Kind").equals(kind)
                    && (conversationId.isEmpty() || str(c, "ConversationID").equals(conversationId))) {
                if (markRead) {
                    m.addProperty("IsRead", 1);
                }
                out.add(message(m));
            }
        }
        sortBy(out, "Created", false);
        return out;
    }

    private boolean unread(JsonObject d, String kind) {
        for (JsonObject m : objects(list("messages"))) {
            JsonObject c = find("conversations", "ConversationID", str(m, "ConversationID"));
            if (c != null && str(c, "DoctorID").equals(str(d, "DoctorID")) && str(c, "Kind").equals(kind)
                    && num(m, "SenderID") != 2 && num(m, "IsRead") == 0) {
                return true;
            }
        }
        return false;
    }

    private JsonObject post(JsonObject conversation, Req r) {
        JsonObject m = new JsonObject();
        m.addProperty("MessageID", nextId("messages", "MessageID"));
        m.add("ConversationID", conversation.get("ConversationID"));
        m.addProperty("SenderID", 2);
        m.addProperty("MsgContent", r.need("MsgContent", "不能发送,内容为空"));
        m.addProperty("Created", System.currentTimeMillis());
        m.addProperty("IsRead", 1);
        list("messages").add(m);
        return ok("发送成功", "ConversationDetail", message(m));
    }

    private void messages() {
        on("systemNoticeUrl", r -> {
            doctor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : objects(list("systemNotices"))) {
                JsonObject v = n.deepCopy();
                v.remove("ReadBy");
                v.addProperty("Pic", url(str(n, "Pic")));
                out.add(v);
            }
            sortBy(out, "Created", true);
            return ok("成功", "SystemNoticeR", page(out, r));
        });
        on("systemNoticeDetailUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject n = need("systemNotices", "BulletinID", r.get("BulletinID"), "通知不存在");
            if (!n.has("ReadBy")) {
                n.add("ReadBy", new JsonArray());
            }
            if (!contains(n.getAsJsonArray("ReadBy"), str(d, "DoctorID"))) {
                n.getAsJsonArray("ReadBy").add(d.get("DoctorID"));
            }
            JsonObject o = merge(ok("成功"), n.deepCopy());
            o.remove("ReadBy");
            return o;
        });
        on("doctorPushMessage2Url", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : mine("assistantMessages", doctor(r))) {
                out.add(message(m));
            }
            sortBy(out, "Created", false);
            return ok("成功", "MessageRs", page(out, r));
        });
        on("messageListUrl", r -> {
            return ok("成功", "MessageRs", pageFromEnd(thread(doctor(r), "private", "", true), r));
        });
        on("conversationDetailUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject c = conversation(d, "private", r.need("ConversationID", "会话不存在"));
            return ok("成功", "ConversationDetail", pageFromEnd(thread(d, "private", str(c, "ConversationID"), true), r));
        });
        on("sendConversationUrl", r -> {
            JsonObject d = doctor(r);
            return post(conversation(d, "private", r.need("ConversationID", "会话不存在")), r);
        });
        on("doctorFeedbackLoadUrl", r -> {
            JsonObject d = doctor(r);
            JsonObject c = conversation(d, "feedback", r.get("ConversationID"));
            return ok("成功",
                    "ConversationID", c.get("ConversationID"),
                    "ConversationDetail", pageFromEnd(thread(d, "feedback", str(c, "ConversationID"), true), r));
        });
        on("doctorFeedbackSubmitUrl", r -> {
            JsonObject d = doctor(r);
            return post(conversation(d, "feedback", r.get("ConversationID")), r);
        });
    }

    // ---------------------------------------------------------------- wallet and bank cards

    /** The older screens' envelope: Code and Message, -1 when the login is no longer valid. */
    private static JsonObject older(java.util.function.Supplier<JsonObject> answer) {
        JsonObject o;
        try {
            o = answer.get();
        } catch (Fail f) {
            o = StubServer.fail(f.code == -100 ? -1 : f.code, f.getMessage());
        }
        o.add("Code", o.remove("ResultCode"));
        o.add("Message", o.remove("ResultMessage"));
        return o;
    }

    private JsonObject bankCard(JsonObject c) {
        JsonObject v = c.deepCopy();
        String number = str(c, "BankCardNumber");
        v.addProperty("TailNumber", number.substring(Math.max(number.length() - 4, 0)));
        v.addProperty("CardPic", url(str(c, "CardPic")));
        return v;
    }

    private void wallet() {
        on("GET_CAIFU", r -> {
            JsonObject d = doctor(r);
            JsonObject o = ok("成功");
            for (String key : new String[]{"AllMoney", "ExpectedMoney", "WalletMoney", "OtherMoney"}) {
                o.add(key, d.has(key) ? d.get(key) : new JsonPrimitive(0));
            }
            return o;
        });
        on("incomeStatementUrl", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : mine("wallet", doctor(r))) {
                if ((r.get("TransFlow").isEmpty() || str(w, "TransFlow").equals(r.get("TransFlow")))
                        && (r.get("ClinicType").isEmpty() || str(w, "ClinicType").equals(r.get("ClinicType")))) {
                    out.add(w);
                }
            }
            sortBy(out, "TransactionDate", true);
            return ok("成功", "IncomeStatement", page(out, r));
        });
        on("myBanksUrl", r -> {
            JsonArray cards = new JsonArray();
            for (JsonObject c : mine("bankCards", doctor(r))) {
                cards.add(bankCard(c));
            }
            return ok("成功", "MyBanks", cards);
        });
        on("bankDetailUrl", r -> merge(ok("成功"), bankCard(mineNeed("bankCards", "BankCardID", r.get("BankCardID"), doctor(r), "银行卡不存在"))));
        on("deleteBankUrl", r -> {
            remove("bankCards", mineNeed("bankCards", "BankCardID", r.get("BankCardID"), doctor(r), "银行卡不存在"));
            return ok("银行卡已删除");
        });
        on("ADD_YINHANGKA", r -> {
            JsonObject d = doctor(r);
            String owner = r.need("AccountName", "请输入持卡人姓名");
            JsonObject province = need("provinces", "ProviceID", r.get("PID"), "请选择开户地区");
            JsonObject city = need("cities", "CityID", r.get("CID"), "请选择开户地区");
            JsonObject district = need("districts", "DID", r.get("DID"), "请选择开户地区");
            JsonObject bank = need("bankTypes", "CardTypeID", r.get("BandType"), "请选择开户银行");
            String branch = r.need("OpenBank", "请输入所属支行/分理处");
            String number = r.need("BankCardNumber", "请输入银行卡号").replace(" ", "");
            failIf(!number.matches("\\d{12,19}"), "银行卡号格式不正确");
            JsonObject c = new JsonObject();
            c.addProperty("BankCardID", nextId("bankCards", "BankCardID"));
            c.add("DoctorID", d.get("DoctorID"));
            c.addProperty("AccountName", owner);
            c.addProperty("PID", toLong(r.get("PID")));
            c.addProperty("CID", toLong(r.get("CID")));
            c.addProperty("DID", toLong(r.get("DID")));
            c.addProperty("Area", str(province, "ProviceName") + " " + str(city, "CityName") + " " + str(district, "DName"));
            c.add("CardTypeID", bank.get("CardTypeID"));
            c.addProperty("CardTypeName", str(bank, "CardTypeName"));
            c.addProperty("CardPic", str(bank, "CardPic"));
            c.addProperty("OpenBank", branch);
            c.addProperty("BankCardNumber", number);
            list("bankCards").add(c);
            return ok("银行卡添加成功", "MyBanks", bankCard(c));
        });
        on("DMy/PostBalanceOut", r -> older(() -> {
            JsonObject d = doctor(r);
            JsonArray cards = new JsonArray();
            for (JsonObject c : mine("bankCards", d)) {
                JsonObject v = new JsonObject();
                v.add("BankCardID", c.get("BankCardID"));
                v.add("BankCardNumber", c.get("BankCardNumber"));
                v.add("BandType", c.get("CardTypeName"));
                v.add("BandTypeID", c.get("CardTypeID"));
                cards.add(v);
            }
            return ok("成功", "WalletMoney", d.get("WalletMoney"), "Singlepen", db.getAsJsonObject("app").get("Singlepen"),
                    "ToAccount", System.currentTimeMillis() / 1000 + 3 * 86400, "BankCards", cards);
        }));
        on("DMy/PostRollOut", r -> older(() -> {
            JsonObject d = doctor(r);
            mineNeed("bankCards", "BankCardID", r.get("BankCardID"), d, "请先添加您的银行卡");
            double amount = Double.parseDouble("0" + r.get("RollOutMoney"));
            failIf(amount <= 0, "请输入转出金额");
            failIf(amount > db.getAsJsonObject("app").get("Singlepen").getAsDouble(), "转出金额不能大于单笔限额");
            failIf(amount > d.get("WalletMoney").getAsDouble(), "转出金额不能大于账户余额");
            d.addProperty("WalletMoney", d.get("WalletMoney").getAsDouble() - amount);
            d.addProperty("AllMoney", d.get("AllMoney").getAsDouble() - amount);
            JsonObject w = new JsonObject();
            w.add("DoctorID", d.get("DoctorID"));
            w.addProperty("TransactionType", "余额转出");
            w.addProperty("TransactionDate", System.currentTimeMillis());
            w.addProperty("TransFlow", 3);
            w.addProperty("ClinicType", 0);
            w.addProperty("TransactionAmount", -amount);
            w.addProperty("BankCardID", toLong(r.get("BankCardID")));
            list("wallet").add(w);
            return ok("余额转出提交成功");
        }));
        on("provincesUrl", r -> list("provinces"));
        on("cityUrl", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : objects(list("cities"))) {
                if (str(c, "PID").equals(r.get("PID"))) {
                    out.add(c);
                }
            }
            return out;
        });
        on("districtsUrl", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : objects(list("districts"))) {
                if (str(c, "CID").equals(r.get("CID"))) {
                    out.add(c);
                }
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- the older screens' literal paths

    /** A doctor in certification has no Token yet; once logged in, the Token must match. */
    private JsonObject applicant(Req r) {
        JsonObject d = need("doctors", "DoctorID", r.get("DoctorID").isEmpty() ? r.get("ID") : r.get("DoctorID"), "请先注册");
        return str(d, "Token").isEmpty() ? d : doctor(r);
    }

    private static long seconds(JsonObject o, String key) {
        return num(o, key) / 1000;
    }

    private List<JsonObject> notices(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : objects(list("systemNotices"))) {
            if (!contains(n.getAsJsonArray("DeletedBy"), str(d, "DoctorID"))) {
                out.add(n);
            }
        }
        sortBy(out, "Created", true);
        return out;
    }

    private static JsonObject fields(Object... fields) {
        JsonObject o = ok("", fields);
        o.remove("ResultCode");
        o.remove("ResultMessage");
        return o;
    }

    private static void addTo(JsonObject o, String key, JsonElement value) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        if (!contains(o.getAsJsonArray(key), value.getAsString())) {
            o.getAsJsonArray(key).add(value);
        }
    }

    private void olderScreens() {
        on("UpLoadFile.ashx", r -> older(() -> {
            if (!r.get("DoctorID").isEmpty() && r.get("folderName").equals("Doctor")) {
                applicant(r).addProperty("HeadPic", r.get("FileKey"));
            }
            return ok("上传成功", "FileUrl", "{files}" + r.get("FileKey"));
        }));
        on("DReady/PostAuthTwo", r -> older(() -> {
            JsonObject d = applicant(r);
            String[] keys = {"CardIDPic", "请上传身份证", "CertificatePic", "请上传医师执业证", "TitlePic", ""};
            for (int i = 0; i < keys.length; i += 2) {
                String pic = keys[i + 1].isEmpty() ? r.get(keys[i]) : r.need(keys[i], keys[i + 1]);
                int files = pic.indexOf("/files/");
                d.addProperty(keys[i], files >= 0 ? pic.substring(files + 7) : pic);
            }
            d.addProperty("State", 5);
            d.addProperty("ExamineFailure", "");
            return ok("认证信息已提交，请等待审核");
        }));
        on("DMy/PostForgetPwd", r -> older(() -> routes.get("forgetPasswordUrl").handle(r).getAsJsonObject()));
        on("DMy/PostMyMes", r -> older(() -> {
            JsonObject d = doctor(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : notices(d)) {
                JsonObject v = new JsonObject();
                v.add("PushMesID", n.get("BulletinID"));
                v.addProperty("Title", str(n, "Title"));
                v.addProperty("State", contains(n.getAsJsonArray("ReadBy"), str(d, "DoctorID")) ? 2 : 1);
                v.addProperty("Created", seconds(n, "Created"));
                out.add(v);
            }
            int size = (int) toLong(r.get("Num"));
            int from = Math.min(Math.max((int) toLong(r.get("Index")) - 1, 0) * size, out.size());
            return ok("成功", "MessageRs", array(out.subList(from, Math.min(from + size, out.size()))));
        }));
        on("DMy/PostChangeState", r -> older(() -> {
            JsonObject d = doctor(r);
            JsonObject n = need("systemNotices", "BulletinID", r.get("PushMesID"), "消息不存在");
            addTo(n, "ReadBy", d.get("DoctorID"));
            return ok("成功", "Title", str(n, "Title"), "Content", str(n, "Intro").replaceAll("<[^>]*>", ""), "Created", seconds(n, "Created"));
        }));
        on("DMy/PostDelete", r -> older(() -> {
            JsonObject d = doctor(r);
            addTo(need("systemNotices", "BulletinID", r.get("PushMesID"), "消息不存在"), "DeletedBy", d.get("DoctorID"));
            return ok("删除成功");
        }));
        on("DMy/PostDWallet", r -> older(() -> {
            JsonObject d = doctor(r);
            List<JsonObject> items = mine("wallet", d);
            sortBy(items, "TransactionDate", true);
            JsonArray out = new JsonArray();
            for (JsonObject w : items) {
                if (r.get("TransFlow").equals("1") || str(w, "TransFlow").equals(r.get("TransFlow"))) {
                    JsonObject v = new JsonObject();
                    v.addProperty("TransactionDate", seconds(w, "TransactionDate"));
                    v.addProperty("Type", str(w, "TransactionType"));
                    v.add("TransactionAmount", w.get("TransactionAmount"));
                    out.add(v);
                }
            }
            return ok("成功", "WalletMoney", str(d, "WalletMoney"), "Wallet", out);
        }));
        on("DMy/PostInvitation", r -> older(() -> {
            JsonObject d = doctor(r);
            JsonObject o = merge(ok("成功"), db.getAsJsonObject("doctorCard").deepCopy());
            o.addProperty("InvitationCode", str(d, "InvitationCode"));
            return o;
        }));
        on("DMy/PostMyInvitationList", r -> {
            JsonObject d = doctor(r);
            JsonArray out = new JsonArray();
            for (JsonObject o : objects(list("doctors"))) {
                if (!str(d, "InvitationCode").isEmpty() && str(o, "InvitedBy").equals(str(d, "InvitationCode"))) {
                    out.add(fields("Name", str(o, "Name"), "HeadPic", url(str(o, "HeadPic")), "Created", seconds(o, "Created")));
                }
            }
            return out;
        });
        on("DSetUp/PostFeedback", r -> older(() -> {
            r.put("MsgContent", r.get("Content"));
            routes.get("doctorFeedbackSubmitUrl").handle(r);
            return ok("反馈已提交");
        }));
        on("DMy/PostUpdatePwd", r -> older(() -> {
            JsonObject d = doctor(r);
            failIf(!str(d, "Password").equalsIgnoreCase(r.get("OldPassword")), "原密码错误");
            d.addProperty("Password", r.need("NewPassword", "请输入新密码").toLowerCase());
            return ok("密码修改成功");
        }));
        on("DMy/PostMessage", r -> older(() -> {
            JsonObject d = doctor(r);
            JsonObject p = profile(d);
            StringBuilder departments = new StringBuilder();
            for (JsonElement e : p.getAsJsonArray("Department")) {
                departments.append(departments.length() == 0 ? "" : " ").append(str(e.getAsJsonObject(), "Department"));
            }
            return ok("成功", "HeadPic", str(p, "HeadPic"), "Name", str(d, "Name"), "Phone", str(d, "Phone"),
                    "Title", str(p.getAsJsonObject("TitleR"), "Title"), "Inoffice", hospitalName(d), "Department", departments.toString(),
                    "GoodField", str(d, "GoodField"), "Background", str(d, "Background"));
        }));
        on("ClinicD/PostDoctorLdles", r -> older(() -> {
            JsonArray days = new JsonArray();
            for (JsonObject day : objects(routes.get("doctorSetIdleTimeLoadUrl").handle(r).getAsJsonObject().getAsJsonArray("DoctorLdleTimeR"))) {
                JsonArray slots = new JsonArray();
                for (JsonObject slot : objects(day.getAsJsonArray("DoctorLdleR"))) {
                    slot.addProperty("LdleSTime", seconds(slot, "LdleSTime"));
                    slots.add(slot);
                }
                days.add(fields("Date", seconds(day, "Date"), "DateT", slots));
            }
            return ok("成功", "DoctorLdle", days);
        }));
        on("ClinicD/PostSetTime", r -> older(() -> {
            JsonObject d = doctor(r);
            JsonArray times = new JsonArray();
            for (JsonElement e : new JsonParser().parse(r.need("Json", "请选择问诊时间")).getAsJsonObject().getAsJsonArray("SetLdle")) {
                times.add(new JsonPrimitive(num(e.getAsJsonObject(), "LdleSTime") * 1000));
            }
            d.add("IdleTimes", times);
            return ok("保存成功");
        }));
        on("ClinicD/PostSubscribeR", r -> older(() -> {
            r.put("DoctorID", r.get("ID"));
            JsonObject d = doctor(r);
            JsonObject o = mineNeed("phoneOrders", "OrderID", r.get("OrderID"), d, "预约不存在");
            JsonObject u = user(str(o, "UserId"));
            JsonObject who = fields("BadyName", str(o, "BadyName"), "HeadPic", url(str(u, "HeadImage")), "Month", str(o, "BadyAge"),
                    "Height", str(o, "Height"), "Weight", str(o, "Weight"));
            JsonArray history = new JsonArray();
            for (JsonObject h : mine("phoneOrders", d)) {
                if (str(h, "UserId").equals(str(o, "UserId")) && !str(h, "Record").isEmpty()) {
                    history.add(fields("LdleSTime", seconds(h, "LdleSTime"), "Name", str(d, "Name"), "Record", str(h, "Record"), "TotalScore", str(h, "TotalScore")));
                }
            }
            return ok("成功", "SubscribeUser", who,
                    "SubscribeTime", fields("LdleSTime", seconds(o, "LdleSTime"), "State", num(o, "CompleteState") == 1 ? 1 : 2),
                    "SubscribeHistory", history);
        }));
        on("ClinicD/PostInterview", r -> older(() -> {
            r.put("DoctorID", r.get("ID"));
            JsonObject o = mineNeed("phoneOrders", "OrderID", r.get("OrderID"), doctor(r), "预约不存在");
            o.addProperty("Record", r.need("Record", "请输入回访记录"));
            return ok("回访记录已保存");
        }));
        on("ClinicD/PostCancel", r -> older(() -> {
            r.put("DoctorID", r.get("ID"));
            return routes.get("OutpatientServiceManagementApp/PostClinicCancelOrder").handle(r).getAsJsonObject();
        }));
        on("OutpatientServiceManagementApp/PostOutpatientServiceManagement", r -> {
            JsonObject d = doctor(r);
            return ok("成功", "OpenOutpatient", num(d, "OpenOutpatient") == 1 ? 1 : 2, "ServicePriceR", db.getAsJsonArray("imPrices"), "ServicePriceID", num(d, "ImPriceID"));
        });
        on("OutpatientServiceManagementApp/PostOutpatientOpenSubmit", r -> {
            String open = r.need("OpenOutpatient", "参数错误");
            failIf(!open.equals("1") && !open.equals("2"), "参数错误");
            doctor(r).addProperty("OpenOutpatient", toLong(open));
            return ok(open.equals("1") ? "见面问诊已开通" : "见面问诊已关闭");
        });
        on("DClinicAddressApp/PostDAddressList", r -> ok("成功", "DAddress", array(mine("addresses", doctor(r)))));
        on("DClinicAddressApp/PostDAddAddress,DClinicAddressApp/PostUpdateAddress", r -> {
            JsonObject d = doctor(r);
            JsonObject a = r.get("AddressID").isEmpty() ? null : mineNeed("addresses", "AddressID", r.get("AddressID"), d, "地址不存在");
            String address = r.need("Address", "请输入接诊地点");
            if (a == null) {
                a = fields("AddressID", nextId("addresses", "AddressID"), "DoctorID", d.get("DoctorID"), "Times", new JsonArray());
                list("addresses").add(a);
            }
            if (r.get("Deaf").equals("1")) {
                for (JsonObject other : mine("addresses", d)) {
                    other.addProperty("Deaf", 2);
                }
            }
            a.addProperty("Address", address);
            a.addProperty("Deaf", r.get("Deaf").equals("1") ? 1 : 2);
            return ok("接诊地址已保存");
        });
        on("DClinicAddressApp/PostDeleteAdress", r -> {
            remove("addresses", mineNeed("addresses", "AddressID", r.get("AddressID"), doctor(r), "地址不存在"));
            return ok("接诊地址已删除");
        });
        on("DClinicAddressApp/PostDSetOutpatientTimeLoad,DClinicAddressApp/PostDOutpatient", r -> {
            JsonObject d = doctor(r);
            JsonObject a = null;
            for (JsonObject o : mine("addresses", d)) {
                if (r.get("AddressID").isEmpty() ? a == null || num(o, "Deaf") == 1 : str(o, "AddressID").equals(r.get("AddressID"))) {
                    a = o;
                }
            }
            failIf(a == null, r.get("AddressID").isEmpty() ? "请先添加接诊地址" : "地址不存在");
            JsonObject o = routes.get("doctorSetIdleTimeLoadUrl").handle(r).getAsJsonObject();
            for (JsonObject day : objects(o.getAsJsonArray("DoctorLdleTimeR"))) {
                for (JsonObject slot : objects(day.getAsJsonArray("DoctorLdleR"))) {
                    if (num(slot, "LdleState") < 2) {
                        slot.addProperty("LdleState", contains(a.getAsJsonArray("Times"), str(slot, "LdleSTime")) ? 1 : 0);
                    }
                }
            }
            o.add("Address", a);
            return o;
        });
        on("DClinicAddressApp/PostAdmissions", r -> {
            JsonObject a = mineNeed("addresses", "AddressID", r.get("AddressID"), doctor(r), "请先添加接诊地址");
            JsonArray times = new JsonArray();
            for (JsonElement e : new JsonParser().parse(r.need("OutpatientJson", "请选择接诊时间")).getAsJsonObject().getAsJsonArray("DoctorSetLdle")) {
                times.add(new JsonPrimitive(num(e.getAsJsonObject(), "LdleSTime")));
            }
            a.add("Times", times);
            return ok("接诊时间设置成功");
        });
        on("DPersonalCenterApp/PostDUserInfotionDoctor", r -> {
            List<JsonObject> fans = mine("fans", doctor(r));
            return ok("成功", "UserItemList", fanViews(objects(page(fans, r))), "TotalCount", fans.size(), "PicDomain", "{files}");
        });
        on("DPersonalCenterApp/PostPersonalCenterLoad", r -> {
            JsonObject d = doctor(r);
            JsonObject home = routes.get("myHomeUrl").handle(r).getAsJsonObject();
            return ok("成功", "HeadPic", url(str(d, "HeadPic")), "Name", str(d, "Name"), "HospitalName", hospitalName(d),
                    "AttentionDegree", home.get("PatientNum"), "ReservationQuantity", home.get("ReservationNum"), "WalletMoney", str(d, "WalletMoney"),
                    "SystemState", home.get("SystemState"), "PrivateState", home.get("PrivateState"), "FeedbackState", home.get("FeedbackState"));
        });
        on("DailyRead/PostHome", r -> older(() -> {
            JsonObject d = doctor(r);
            JsonArray tips = new JsonArray();
            JsonArray topics = new JsonArray();
            for (JsonObject a : objects(list("articles"))) {
                (str(a, "Kind").equals("news") ? tips : topics).add(fields("ArticleID", str(a, "ArticleID"), "Title", str(a, "Title")));
            }
            int unread = 0;
            for (JsonObject n : notices(d)) {
                unread += contains(n.getAsJsonArray("ReadBy"), str(d, "DoctorID")) ? 0 : 1;
            }
            return ok("成功", "Count", unread, "Dimension", tips, "HotSpot", topics);
        }));
        on("DailyRead/PostADetitle", r -> older(() -> {
            r.put("DoctorID", r.get("ID"));
            JsonObject a = article(need("articles", "ArticleID", r.get("ArticleID"), "文章不存在"), doctor(r));
            return ok("成功", "Title", str(a, "Title"), "Author", str(a, "Author"), "ArticleDetail", str(a, "Content"),
                    "ShareTitle", str(a, "ShareTitle"), "ShareContent", str(a, "ShareContent"));
        }));
        on("DailyRead/PostCollection", r -> older(() -> {
            boolean had = collection(doctor(r), r.get("ArticleID")) != null;
            r.put("State", "1");
            routes.get("doctorCollectionUrl").handle(r);
            return ok("成功", "State", had ? "2" : "1");
        }));
        on("DFiveInformationApp/PostFiveInformation", r -> {
            JsonObject o = routes.get("fiveInformationUrl").handle(r).getAsJsonObject();
            int count = 0;
            for (JsonObject a : objects(list("articles"))) {
                count += str(a, "Kind").equals("news") ? 1 : 0;
            }
            o.addProperty("TotalCount", count);
            return o;
        });
        on("OpenImDoctor/PostMyClinicResult", r -> {
            JsonObject d = doctor(r);
            JsonObject home = routes.get("myHomeUrl").handle(r).getAsJsonObject();
            JsonArray text = new JsonArray();
            for (JsonObject t : mine("textOrders", d)) {
                JsonObject v = textOrder(t, d);
                v.addProperty("BabyName", str(v, "Name"));
                v.addProperty("UserId", str(user(str(t, "UserId")), "OpenIMAccount"));
                text.add(v);
            }
            JsonArray phone = new JsonArray();
            for (JsonObject p : mine("phoneOrders", d)) {
                phone.add(phoneOrder(p));
            }
            boolean im = num(d, "ImPriceID") > 0 || !str(d, "ImCustomPrice").isEmpty();
            JsonObject album = new JsonObject();
            album.add("FocusFigureM", list("newsFocus"));
            return ok("成功", "DHeadPic", url(str(d, "HeadPic")), "TelephoneConsultation", num(d, "TelephoneConsultation"),
                    "PictureTextState", im ? 1 : 2, "DoctorIm", fields("IMUserID", str(d, "OpenIMAccount"), "Password", str(d, "OpenIMPwd")),
                    "SystemState", home.get("SystemState"), "PrivateState", home.get("PrivateState"), "FeedbackState", home.get("FeedbackState"),
                    "AlbumModel", album, "Telephone", fields("Telephone", phone), "PictureText", text);
        });
        on("OpenImDoctor/PostShowOtherPartyName", r -> {
            JsonObject u = need("fans", "OpenIMAccount", r.get("UOpenIMID"), "用户不存在");
            return ok("成功", "UName", str(u, "Name"));
        });
        on("Notice/PostNoticeUser", r -> {
            JsonObject d = doctor(r);
            JsonObject u = need("fans", "OpenIMAccount", r.get("UserIMID"), "用户不存在");
            list("userNotices").add(fields("DoctorID", d.get("DoctorID"), "UserId", u.get("UserId"), "Created", System.currentTimeMillis()));
            return ok("已通知用户");
        });
        on("DRegApp/PostProvices", routes.get("provincesUrl"));
        on("DRegApp/PostCity", routes.get("cityUrl"));
    }
}
