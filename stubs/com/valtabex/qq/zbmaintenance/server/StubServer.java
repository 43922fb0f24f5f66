/*
 * Stand-in for the app's own server (the backend behind service/manager/RetrofitService): answers
 * every api/... endpoint on the JDK's HTTP server with {"code":1000,"message":...,"data":...},
 * computed from the request and the in-memory records of StubData. A login sets the response
 * header "token"; requests send it back in the request header "token". 8007 means no known token.
 * Listens on 127.0.0.1, port 18080 or the system property zb.server.port.
 */
package com.valtabex.qq.zbmaintenance.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.valtabex.qq.zbmaintenance.server.StubData.Address;
import com.valtabex.qq.zbmaintenance.server.StubData.Bought;
import com.valtabex.qq.zbmaintenance.server.StubData.Category;
import com.valtabex.qq.zbmaintenance.server.StubData.Combo;
import com.valtabex.qq.zbmaintenance.server.StubData.Comment;
import com.valtabex.qq.zbmaintenance.server.StubData.Item;
import com.valtabex.qq.zbmaintenance.server.StubData.MallCategory;
import com.valtabex.qq.zbmaintenance.server.StubData.MallOrder;
import com.valtabex.qq.zbmaintenance.server.StubData.Material;
import com.valtabex.qq.zbmaintenance.server.StubData.Message;
import com.valtabex.qq.zbmaintenance.server.StubData.Named;
import com.valtabex.qq.zbmaintenance.server.StubData.Order;
import com.valtabex.qq.zbmaintenance.server.StubData.OrderMaterial;
import com.valtabex.qq.zbmaintenance.server.StubData.Question;
import com.valtabex.qq.zbmaintenance.server.StubData.Role;
import com.valtabex.qq.zbmaintenance.server.StubData.Sub;
import com.valtabex.qq.zbmaintenance.server.StubData.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import static com.valtabex.qq.zbmaintenance.server.StubData.m;

public class StubServer {

    public static final int DEFAULT_PORT = 18080;
    private static final int PAGE_SIZE = 10;
    private static StubServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private StubData db;
    private int port;

    interface Handler {
        Object handle(Req r);
    }

    /** A refusal: the reply carries this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A success reply with its own message. */
    static class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** One request: query, form/JSON body and multipart parts merged into one parameter map. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<String[]> files = new ArrayList<>();
        final List<byte[]> fileBytes = new ArrayList<>();
        User user;
        String newToken;

        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null) {
                    return v;
                }
            }
            return "";
        }

        double d(String... keys) {
            try {
                return Double.parseDouble(s(keys).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String... keys) {
            return (int) d(keys);
        }
    }

    // ---------------------------------------------------------------- start and stop

    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            StubServer s = new StubServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.port = s.http.getAddress().getPort();
            s.db = new StubData("http://127.0.0.1:" + s.port + "/");
            s.routes();
            s.http.createContext("/", s::exchange);
            s.http.start();
            running = s;
        }
        return running;
    }

    public static StubServer start() throws IOException {
        return start(Integer.getInteger("zb.server.port", DEFAULT_PORT));
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start();
        System.out.println("StubServer listening on http://127.0.0.1:" + s.port + "/");
    }

    public int getPort() {
        return port;
    }

    /** What publishing a release does on the real server: api/apk then answers with it. Only a test calls this. */
    public synchronized void publishVersion(String code, String introduce) {
        db.apkCode = code;
        db.apkIntroduce = introduce;
    }

    /**
     * What the payment provider's paid notice does on the real server: marks the order of a
     * payment type (1 repair order, 2 and 3 combo, 4 added cost, 5 material order) paid. Only a
     * test calls this; the payment stand-ins themselves always answer unpaid.
     */
    public synchronized boolean payNotify(int type, int id) {
        if (type == 1 || type == 4) {
            Order o = db.orders.get(id);
            if (o == null || (o.orderStatus != 1 && o.orderStatus != 11)) {
                return false;
            }
            o.paidPrice += o.payPrice;
            o.due(0);
            o.payPrice = o.paidPrice;
            if (o.orderStatus == 11) {
                o.items.get(o.items.size() - 1).payType = o.payType;
                o.orderStatus = 12;
                notify(o, "费用已支付", 2);
            } else {
                o.orderStatus = 2;
            }
            notify(o, "支付成功", 1);
            return true;
        } else if (type == 2 || type == 3) {
            Bought b = db.bought.get(id);
            if (b == null || b.status != 0) {
                return false;
            }
            b.status = 1;
            return true;
        } else if (type == 5) {
            MallOrder mo = db.mallOrders.get(id);
            if (mo == null || mo.orderStatus != 0) {
                return false;
            }
            mo.orderStatus = 1;
            return true;
        }
        return false;
    }

    /** The SMS code last sent to the phone and not used yet, as the phone would show it; for tests. */
    public synchronized String sentCode(String phone) {
        return db.codes.get(phone);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        Req r = new Req();
        synchronized (this) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/") && db.files.containsKey(path.substring(6))) {
                out = db.files.get(path.substring(6));
                type = "application/octet-stream";
            } else {
                Map<String, Object> reply = new LinkedHashMap<>();
                Handler h = routes.get(path);
                try {
                    if (h == null) {
                        status = 404;
                        throw new Fail(404, "没有这个接口：" + path);
                    }
                    read(ex, r);
                    Object data = h.handle(r);
                    reply.put("code", 1000);
                    if (data instanceof Ok) {
                        reply.put("message", ((Ok) data).message);
                        data = ((Ok) data).data;
                    } else {
                        reply.put("message", "操作成功");
                    }
                    reply.put("data", data);
                } catch (Fail f) {
                    reply.put("code", f.code);
                    reply.put("message", f.getMessage());
                } catch (RuntimeException e) {
                    reply.put("code", 500);
                    reply.put("message", "服务器错误：" + e);
                }
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (r.newToken != null) {
            ex.getResponseHeaders().set("token", r.newToken);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void read(HttpExchange ex, Req r) throws Fail {
        try {
            form(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.startsWith("multipart/")) {
                multipart(body, ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (text.startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive()
                                ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else {
                form(text, r.p);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Integer uid = token == null ? null : db.tokens.get(token);
            r.user = uid == null ? null : db.users.get(uid);
        } catch (IOException | RuntimeException e) {
            throw new Fail(1001, "请求格式错误：" + e.getMessage());
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body; text parts become parameters, file parts are kept with their name. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                r.files.add(new String[]{name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1")});
                r.fileBytes.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                r.p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private void on(String path, Handler h) {
        routes.put("api/" + path, h);
    }

    static Fail fail(String message) {
        return new Fail(1001, message);
    }

    static User user(Req r) {
        if (r.user == null) {
            throw new Fail(8007, "登录已失效，请重新登录");
        }
        return r.user;
    }

    static User worker(Req r) {
        User u = user(r);
        if (u.type != 2) {
            throw fail("仅限师傅账号使用");
        }
        return u;
    }

    private String login(Req r, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, u.id);
        r.newToken = token;
        return token;
    }

    private void checkCode(String phone, String code) {
        String kept = db.codes.get(phone);
        if (kept == null || !kept.equals(code)) {
            throw fail("验证码错误");
        }
        db.codes.remove(phone);
    }

    private static <T> List<T> page(List<T> list, int pageNo) {
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * PAGE_SIZE);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size())));
    }

    private static int totalPage(List<?> list) {
        return (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private Order myOrder(Req r, String... keys) {
        User u = user(r);
        Order o = db.orders.get(r.i(keys));
        if (o == null || o.userId != u.id || o.deleted) {
            throw fail("订单不存在");
        }
        return o;
    }

    private Order staffOrder(Req r, String... keys) {
        User w = worker(r);
        Order o = db.orders.get(r.i(keys));
        if (o == null || o.workerId != w.id) {
            throw fail("订单不存在");
        }
        return o;
    }

    private Message myMessage(Req r) {
        User u = user(r);
        Message msg = db.messages.get(r.i("id"));
        if (msg == null || msg.userId != u.id) {
            throw fail("消息不存在");
        }
        return msg;
    }

    private Address address(Req r, User u, String... keys) {
        Address a = db.addresses.get(r.i(keys));
        if (a == null || a.userId != u.id) {
            throw fail("请选择服务地址");
        }
        return a;
    }

    private void notify(Order o, String statusStr, int side) {
        int uid = side == 1 ? o.userId : o.workerId;
        if (uid != 0) {
            db.message(uid, side, o.id, o.orderNo, statusStr, "订单" + o.orderNo + "：" + statusStr);
        }
    }

    /** The "my orders" tabs: 0 all, 1 to finish, 2 to serve, 3 to pay, 4 to review (list type = tab + 1). */
    private static boolean userTab(int tab, int st) {
        switch (tab) {
            case 1: return st == 4 || st == 5 || st == 12;
            case 2: return st == 2 || st == 3;
            case 3: return st == 1 || st == 11;
            case 4: return st == 6;
            default: return true;
        }
    }

    /** The worker's tabs: 1 all, 2 taken, 3 in service, 4 to review. */
    private static boolean staffTab(int tab, int st) {
        switch (tab) {
            case 2: return st == 3;
            case 3: return st == 4 || st == 11 || st == 12;
            case 4: return st == 6;
            default: return true;
        }
    }

    private List<Order> orders(Predicate<Order> keep) {
        List<Order> list = new ArrayList<>();
        for (Order o : db.orders.values()) {
            if (keep.test(o)) {
                list.add(0, o);
            }
        }
        return list;
    }

    private List<Object> materialList(User u, int subId, boolean withSelection) {
        Map<Integer, Integer> sel = u == null ? null : db.selections.get(u.id + ":" + subId);
        List<Object> list = new ArrayList<>();
        for (Material mt : db.materials.values()) {
            if (mt.subId == subId) {
                int n = withSelection && sel != null ? sel.getOrDefault(mt.id, 0) : 0;
                list.add(m("id", mt.id, "name", mt.name, "image", mt.image, "introduce", mt.introduce,
                        "price", mt.price, "number", n, "totalPrice", n * mt.price));
            }
        }
        return list;
    }

    /** The materials a user chose for a category, as order rows (empty when none). */
    private List<OrderMaterial> chosen(User u, int subId) {
        List<OrderMaterial> list = new ArrayList<>();
        Map<Integer, Integer> sel = u == null ? null : db.selections.get(u.id + ":" + subId);
        if (sel != null) {
            for (Map.Entry<Integer, Integer> e : sel.entrySet()) {
                list.add(db.orderMaterial(db.materials.get(e.getKey()), e.getValue()));
            }
        }
        return list;
    }

    private static double sum(List<OrderMaterial> list) {
        double total = 0;
        for (OrderMaterial om : list) {
            total += om.totalPrice;
        }
        return total;
    }

    /** Material rows from "id1,id2" and "n1,n2". */
    private List<OrderMaterial> rows(String ids, String numbers) {
        List<OrderMaterial> list = new ArrayList<>();
        String[] idArr = ids.split(",");
        String[] numArr = numbers.split(",");
        for (int k = 0; k < idArr.length; k++) {
            if (idArr[k].trim().isEmpty()) {
                continue;
            }
            Material mt;
            int n;
            try {
                mt = db.materials.get(Integer.parseInt(idArr[k].trim()));
                n = Integer.parseInt(numArr[k].trim());
            } catch (RuntimeException e) {
                throw fail("材料参数错误");
            }
            if (mt == null || n <= 0) {
                throw fail("材料不存在或数量错误");
            }
            list.add(db.orderMaterial(mt, n));
        }
        return list;
    }

    private Object userView(User u) {
        return m("id", u.id, "name", u.name, "headImage", u.headImage, "mobile", u.mobile,
                "type", u.type, "passType", u.passType);
    }

    private String store(String fileName, byte[] bytes) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        db.files.put(name, bytes);
        return db.base + "files/" + name;
    }

    private double payDue(Req r) {
        User u = user(r);
        int type = r.i("type");
        int id = r.i("id");
        if (type == 1 || type == 4) {
            Order o = myOrder(r, "id");
            if (o.orderStatus != 1 && o.orderStatus != 11) {
                throw fail("该订单无需支付");
            }
            return o.payPrice;
        } else if (type == 2 || type == 3) {
            Bought b = db.bought.get(id);
            if (b == null || b.userId != u.id || b.status != 0) {
                throw fail("该套餐无需支付");
            }
            return b.payPrice;
        } else if (type == 5) {
            MallOrder mo = db.mallOrders.get(id);
            if (mo == null || mo.userId != u.id || mo.orderStatus != 0) {
                throw fail("该订单无需支付");
            }
            return mo.payPrice;
        }
        throw fail("支付类型错误");
    }

    private void payType(Req r, int payType) {
        int type = r.i("type");
        if (type == 1 || type == 4) {
            db.orders.get(r.i("id")).payType = payType;
        } else if (type == 5) {
            db.mallOrders.get(r.i("id")).payType = payType;
        }
    }

    private static String sign(String text) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < 16; k++) {
                sb.append(String.format("%02X", h[k]));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- the endpoints

    private void routes() {
        accounts();
        home();
        repairs();
        combos();
        orders();
        shop();
        messagesAndAddresses();
        staff();
    }

    private void accounts() {
        on("checkPhone", r -> {
            if (db.userByPhone(r.s("phone")) != null) {
                throw fail("该手机号已注册");
            }
            return new Ok("该手机号可以注册", null);
        });
        on("verficationCode", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) {
                throw fail("手机号格式错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            db.codes.put(phone, code);
            return new Ok("验证码已发送", null);
        });
        on("register", r -> {
            String phone = r.s("phone");
            if (db.userByPhone(phone) != null) {
                throw fail("该手机号已注册");
            }
            if (r.s("password").length() < 6) {
                throw fail("密码长度不得小于6位");
            }
            checkCode(phone, r.s("code"));
            db.addUser(phone, r.s("password"), "用户" + phone.substring(phone.length() - 4), 1);
            return new Ok("注册成功", null);
        });
        on("login", r -> {
            User u = db.userByPhone(r.s("username", "phone"));
            if (u == null) {
                throw fail("该手机号未注册");
            }
            if (u.password == null || u.password.isEmpty()) {
                throw fail("该账号未设置密码，请使用验证码登录");
            }
            if (!u.password.equals(r.s("password"))) {
                throw fail("密码错误");
            }
            login(r, u);
            return new Ok("登录成功", userView(u));
        });
        on("codeLogin", r -> {
            String phone = r.s("phone");
            checkCode(phone, r.s("code"));
            User u = db.userByPhone(phone);
            if (u == null) {
                u = db.addUser(phone, null, "用户" + phone.substring(phone.length() - 4), 1);
            }
            login(r, u);
            return new Ok("登录成功", userView(u));
        });
        on("wxlogin", r -> {
            String openId = r.s("openId");
            if (openId.isEmpty()) {
                throw fail("缺少openId");
            }
            for (User u : db.users.values()) {
                if (openId.equals(u.openId)) {
                    login(r, u);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("status", 0);
                    data.put("openId", openId);
                    data.putAll(m("id", u.id, "name", u.name, "headImage", u.headImage, "mobile", u.mobile,
                            "type", u.type, "passType", u.passType));
                    return new Ok("登录成功", data);
                }
            }
            return new Ok("请先绑定手机号", m("status", 1, "openId", openId));
        });
        on("bindingPhone", r -> {
            String phone = r.s("phone");
            String openId = r.s("openId");
            if (openId.isEmpty()) {
                throw fail("缺少openId");
            }
            checkCode(phone, r.s("code"));
            User u = db.userByPhone(phone);
            if (u == null) {
                u = db.addUser(phone, null, "用户" + phone.substring(phone.length() - 4), 1);
            }
            for (User other : db.users.values()) {
                if (openId.equals(other.openId)) {
                    other.openId = null;
                }
            }
            u.openId = openId;
            login(r, u);
            return new Ok("绑定成功", null);
        });
        on("myOrder/updatePassword", r -> {
            User u = user(r);
            if (u.password == null || !u.password.equals(r.s("oldPassword", "oldPass", "oldPwd"))) {
                throw fail("原密码错误");
            }
            String pass = r.s("newPassword", "password", "newPass", "newPwd");
            if (pass.length() < 6) {
                throw fail("密码长度不得小于6位");
            }
            u.password = pass;
            return new Ok("修改密码成功", null);
        });
        on("myOrder/addPassword", r -> {
            User u = user(r);
            String pass = r.s("password", "newPassword");
            if (pass.length() < 6) {
                throw fail("密码长度不得小于6位");
            }
            u.password = pass;
            u.passType = 0;
            return new Ok("设置密码成功", null);
        });
        on("myOrder/replacePhone", r -> {
            User u = user(r);
            String phone = r.s("phone");
            if (db.userByPhone(phone) != null) {
                throw fail("该手机号已被使用");
            }
            checkCode(phone, r.s("code"));
            u.mobile = phone;
            return new Ok("更换手机号成功", null);
        });
        on("myOrder/getUserInfo", r -> userView(user(r)));
        on("myOrder/updateUserInfo", r -> {
            User u = user(r);
            if (!r.s("name").isEmpty()) {
                u.name = r.s("name");
            }
            if (!r.s("headImage", "image").isEmpty()) {
                u.headImage = r.s("headImage", "image");
            }
            return new Ok("修改成功", userView(u));
        });
        on("upload/image", r -> {
            if (r.files.isEmpty()) {
                throw fail("请选择图片");
            }
            return new Ok("上传成功", store(r.files.get(0)[1], r.fileBytes.get(0)));
        });
        on("upload/images", r -> {
            if (r.files.isEmpty()) {
                throw fail("请选择图片");
            }
            List<String> paths = new ArrayList<>();
            for (int k = 0; k < r.files.size(); k++) {
                paths.add(store(r.files.get(k)[1], r.fileBytes.get(k)));
            }
            return new Ok("上传成功", String.join(",", paths));
        });
        on("feedBack", r -> {
            if (r.s("content").trim().isEmpty()) {
                throw fail("请输入反馈内容");
            }
            Map<String, String> fb = new HashMap<>(r.p);
            fb.put("userId", r.user == null ? "" : String.valueOf(r.user.id));
            db.feedbacks.add(fb);
            return new Ok("提交成功，感谢您的反馈", null);
        });
        on("consultation/feedback", r -> {
            if (r.s("phone").isEmpty() || r.s("explain").trim().isEmpty()) {
                throw fail("请填写联系电话和问题描述");
            }
            Map<String, String> fb = new HashMap<>(r.p);
            fb.put("userId", r.user == null ? "" : String.valueOf(r.user.id));
            db.feedbacks.add(fb);
            return new Ok("提交成功，客服会尽快联系您", null);
        });
    }

    private void home() {
        on("index", r -> {
            int staff = 0;
            for (User u : db.users.values()) {
                staff += u.type == 2 ? 1 : 0;
            }
            return m("text", "<p>优修家庭维修：水电、家电、门窗，师傅快速上门。</p>",
                    "images", db.img("banner-1") + "," + db.img("banner-2") + "," + db.img("banner-3"),
                    "orderNumber", db.orders.size() + db.mallOrders.size(),
                    "commentTotalNumber", db.comments.size(),
                    "isShowStaffNumber", 1, "staffNumber", staff,
                    "feedBackImage", db.img("feedback"), "doorImage", db.img("door"));
        });
        on("introduce", r -> {
            List<Object> staff = new ArrayList<>();
            for (User u : db.users.values()) {
                if (u.type == 2) {
                    staff.add(m("id", u.id, "name", u.name, "headImage", u.headImage, "jobTitle", u.jobTitle,
                            "number", String.format("%04d", u.id), "introduce", u.introduce, "age", u.age));
                }
            }
            return m("introduce", "<p>优修是一家专注家庭维修的服务平台，所有师傅持证上岗。</p>", "staffVo", staff);
        });
        on("myOrder/orderNumber", r -> {
            User u = user(r);
            int[] n = new int[6];
            for (Order o : db.orders.values()) {
                if (o.userId == u.id && !o.deleted) {
                    for (int tab = 0; tab <= 4; tab++) {
                        n[tab + 1] += userTab(tab, o.orderStatus) ? 1 : 0;
                    }
                }
            }
            return m("type1", n[1], "type2", n[2], "type3", n[3], "type4", n[4], "type5", n[5]);
        });
        on("commentList", r -> {
            List<Comment> list = new ArrayList<>();
            for (Comment c : db.comments) {
                if (r.i("type") != 2 || (c.images != null && !c.images.isEmpty())) {
                    list.add(c);
                }
            }
            return m("totalPage", totalPage(list), "total", list.size(), "list", page(list, r.i("pageNo")));
        });
        on("phone", r -> StubData.SERVICE_PHONE);
        on("apk", r -> m("code", db.apkCode, "introduce", db.apkIntroduce, "url", db.base + "files/zbmaintenance.apk"));
    }

    private void repairs() {
        on("category/findAll", r -> {
            String city = r.s("cityName");
            String search = r.s("searchName").trim();
            List<Object> list = new ArrayList<>();
            for (Category c : db.categories) {
                if (!city.isEmpty() && !c.cities.contains(city)) {
                    continue;
                }
                List<Sub> subs = new ArrayList<>();
                for (Sub s : c.subCategorys) {
                    if (search.isEmpty() || s.name.contains(search) || c.name.contains(search)) {
                        subs.add(s);
                    }
                }
                if (!subs.isEmpty()) {
                    list.add(m("id", c.id, "name", c.name, "icon", c.icon, "subCategorys", subs));
                }
            }
            return list;
        });
        on("category/detail", r -> {
            Sub s = db.subs.get(r.i("id"));
            if (s == null) {
                throw fail("该服务不存在");
            }
            List<OrderMaterial> chosen = r.i("type") == 2 ? chosen(r.user, s.id) : new ArrayList<>();
            double material = sum(chosen);
            double freight = chosen.isEmpty() ? 0 : StubData.FREIGHT;
            double labor = r.i("costType") == 2 ? 0 : s.laborCost;
            List<Comment> cs = new ArrayList<>();
            for (Comment c : db.comments) {
                if (c.subId == s.id) {
                    cs.add(c);
                }
            }
            return m("id", s.id, "name", s.name, "image", s.image, "introduce", s.introduce,
                    "materialStr", s.materialStr, "laborCost", s.laborCost,
                    "materialVos", chosen.isEmpty() ? null : chosen, "materialCost", material, "freightCost", freight,
                    "payPrice", labor + material + freight, "addressVo", db.lastAddress(r.user),
                    "repairDates", StubData.repairDates(), "repairTimes", StubData.repairTimes(), "commentVos", cs);
        });
        on("category/material/detail", r -> {
            if (db.subs.get(r.i("subCategoryId")) == null) {
                throw fail("该服务不存在");
            }
            return materialList(r.user, r.i("subCategoryId"), r.i("type") == 2);
        });
        on("category/addMaterial", r -> {
            User u = user(r);
            int subId = r.i("subCategoryId");
            if (db.subs.get(subId) == null) {
                throw fail("该服务不存在");
            }
            Map<Integer, Integer> sel = new LinkedHashMap<>();
            for (OrderMaterial om : rows(r.s("materialIds"), r.s("materialNumbers"))) {
                sel.merge(om.id, om.number, Integer::sum);
            }
            db.selections.put(u.id + ":" + subId, sel);
            return new Ok(sel.isEmpty() ? "已清空所选材料" : "材料选择成功", null);
        });
        on("order/repairOrder", r -> {
            User u = user(r);
            Sub s = db.subs.get(r.i("subCategoryId"));
            if (s == null) {
                throw fail("该服务不存在");
            }
            if (r.s("serviceDate").trim().isEmpty()) {
                throw fail("请选择预约时间");
            }
            Address a = address(r, u, "addressId");
            Order o = db.newOrder(u, a, r.s("serviceDate"), s.name);
            o.subCategoryId = s.id;
            if (r.i("type") == 1) {
                o.materials = chosen(u, s.id);
            }
            o.laborCost = r.i("costType") == 2 ? 0 : s.laborCost;
            o.materialCost = sum(o.materials);
            o.freightCost = o.materials.isEmpty() ? 0 : StubData.FREIGHT;
            o.due(o.laborCost + o.materialCost + o.freightCost);
            notify(o, "订单已提交", 1);
            return new Ok("预约成功", m("id", o.id, "orderNo", o.orderNo, "laborCost", o.laborCost,
                    "materialCost", o.materialCost, "freightCost", o.freightCost, "payPrice", o.payPrice));
        });
        on("doorRepair/info", r -> m("addressVo", db.lastAddress(r.user), "laborCost", StubData.DOOR_FEE,
                "repairDates", StubData.repairDates(), "repairTimes", StubData.repairTimes()));
        Handler door = r -> {
            User u = user(r);
            Address a = address(r, u, "serviceAddressId", "addressId");
            if (r.s("serviceDate").trim().isEmpty()) {
                throw fail("请选择预约时间");
            }
            if (r.s("explain").trim().isEmpty()) {
                throw fail("请描述您的问题");
            }
            boolean self = r.p.containsKey("payPrice");
            if (self && r.d("payPrice") <= 0) {
                throw fail("请输入结算金额");
            }
            Order o = db.newOrder(u, a, r.s("serviceDate"), self ? "上门自助结算" : "上门维修");
            o.placeOrderType = self ? 3 : 2;
            o.explain = r.s("explain");
            o.images = r.s("images").isEmpty() ? null : r.s("images");
            o.laborCost = self ? 0 : StubData.DOOR_FEE;
            o.due(self ? r.d("payPrice") : StubData.DOOR_FEE);
            notify(o, "订单已提交", 1);
            return new Ok("提交成功，请支付", m("id", o.id, "orderNo", o.orderNo, "payPrice", String.valueOf(o.payPrice)));
        };
        on("doorRepair/addOrder", door);
        on("doorRepair/settlement", door);
        on("consultation/question", r -> {
            String title = r.s("title").trim();
            List<Question> list = new ArrayList<>();
            for (Question q : db.questions) {
                if (title.isEmpty() || q.title.contains(title)) {
                    list.add(q);
                }
            }
            return list;
        });
    }

    private void combos() {
        on("setMeal/text", r -> m("text", "<p>购买维修套餐，期内报修免上门费，材料按成本价。</p>"));
        on("setMeal/findAll", r -> {
            List<Combo> list = new ArrayList<>();
            for (Combo c : db.combos) {
                if (c.type == r.i("type")) {
                    list.add(c);
                }
            }
            return m("totalPage", totalPage(list), "list", page(list, r.i("pageNo")));
        });
        on("setMeal/category", r -> {
            List<Role> list = new ArrayList<>();
            for (Role role : db.roles) {
                if (role.type == r.i("type")) {
                    list.add(role);
                }
            }
            return list;
        });
        on("setMeal/detail", r -> {
            for (Combo c : db.combos) {
                if (c.id == r.i("id")) {
                    return m("id", c.id, "title", c.title, "price", c.price, "image", c.image,
                            "introduce", c.introduce, "content", c.content, "years", Arrays.asList("1年", "2年", "3年"));
                }
            }
            throw fail("套餐不存在");
        });
        on("setMeal/purchase", r -> {
            User u = user(r);
            Combo c = null;
            for (Combo k : db.combos) {
                c = k.id == r.i("objectId", "id") ? k : c;
            }
            if (c == null) {
                throw fail("套餐不存在");
            }
            int years = r.i("quantity", "number");
            if (years <= 0) {
                throw fail("请选择年限");
            }
            if (r.s("name").isEmpty() || r.s("telePhone", "phone").isEmpty()) {
                throw fail("请填写姓名和手机号");
            }
            Bought b = new Bought();
            b.id = db.id();
            b.userId = u.id;
            b.type = c.type;
            b.title = c.title;
            b.unitPrice = c.price;
            b.number = years;
            b.payPrice = c.price * years;
            b.orderNo = StubData.orderNo(b.id);
            b.insuranceNo = (c.type == 2 ? "BX" : "TC") + b.id;
            b.name = r.s("name");
            b.phone = r.s("telePhone", "phone");
            b.idCard = r.s("IDCard", "idCard");
            b.address = r.s("fullCity", "address");
            b.detailAddress = r.s("detailAddress");
            String start = r.s("specialReq", "startDate");
            b.startDate = start.matches("\\d{4}-\\d{2}-\\d{2}.*") ? start.substring(0, 10) : StubData.day(0);
            b.endDate = (Integer.parseInt(b.startDate.substring(0, 4)) + years) + b.startDate.substring(4);
            db.bought.put(b.id, b);
            return new Ok("下单成功，请支付", m("id", b.id, "number", b.number, "unitPrice", b.unitPrice,
                    "payPrice", b.payPrice, "insuranceNo", b.insuranceNo, "orderNo", b.orderNo));
        });
        on("setMeal/mySetMeal", r -> {
            // a package shows once paid (status 0 is an unpaid purchase)
            User u = user(r);
            List<Bought> list = new ArrayList<>();
            for (Bought b : db.bought.values()) {
                if (b.userId == u.id && b.type == r.i("type") && b.status != 0) {
                    list.add(0, b);
                }
            }
            return list;
        });
        on("setMeal/delete", r -> {
            User u = user(r);
            Bought b = db.bought.get(r.i("id"));
            if (b == null || b.userId != u.id) {
                throw fail("套餐不存在");
            }
            if (b.isDelete == 0) {
                throw fail("套餐仍在有效期内，不能删除");
            }
            db.bought.remove(b.id);
            return new Ok("删除成功", null);
        });
        on("setMeal/declare", r -> {
            User u = user(r);
            if (r.s("explain").trim().isEmpty()) {
                throw fail("请描述需要报修的问题");
            }
            Bought b = null;
            if (r.i("categoryId") == 1) {
                b = db.bought.get(r.i("classId", "id"));
            } else {
                String no = r.s("orderNo", "insuranceNumbe", "insuranceNumber");
                for (Bought k : db.bought.values()) {
                    b = no.equals(k.orderNo) || no.equals(k.insuranceNo) ? k : b;
                }
                if (b == null && r.p.containsKey("insuranceCompany")) {
                    Map<String, String> fb = new HashMap<>(r.p);
                    fb.put("userId", String.valueOf(u.id));
                    db.feedbacks.add(fb);
                    return new Ok("申报已提交，请耐心等待", null);
                }
            }
            if (b == null || b.userId != u.id) {
                throw fail("未找到对应的套餐订单");
            }
            if (b.isDelete != 0) {
                throw fail("该套餐已过期");
            }
            if (b.status != 1) {
                throw fail("该套餐暂时不能申报");
            }
            b.status = 2;
            b.images = r.s("images");
            b.explain = r.s("explain");
            return new Ok("申报已提交，请耐心等待", null);
        });
    }

    private void orders() {
        on("myOrder/order", r -> {
            User u = user(r);
            // A list row's orderTime is the service time that its week belongs to.
            List<Object> rows = new ArrayList<>();
            for (Order o : orders(o -> o.userId == u.id && !o.deleted && userTab(r.i("type") - 1, o.orderStatus))) {
                JsonObject row = gson.toJsonTree(o).getAsJsonObject();
                row.addProperty("orderTime", o.serviceTime);
                rows.add(row);
            }
            return rows;
        });
        on("myOrder/detail", r -> myOrder(r, "id"));
        on("myOrder/cancel", r -> db.reasons);
        on("myOrder/label", r -> db.labels);
        on("myOrder/cancelOrder", r -> {
            Order o = myOrder(r, "orderId", "id");
            boolean known = false;
            for (Named n : db.reasons) {
                known |= n.id == r.i("cancelId");
            }
            if (!known) {
                throw fail("请选择取消原因");
            }
            int type;
            switch (o.orderStatus) {
                case 1: o.orderStatus = 9; type = 4; break;
                case 2: o.orderStatus = 8; type = 1; break;
                case 3: o.orderStatus = 8; type = 2; break;
                case 4: case 11: o.orderStatus = 5; type = 3; break;
                default: throw fail("当前订单不能取消");
            }
            notify(o, "订单已取消", 1);
            notify(o, "用户已取消订单", 2);
            return new Ok("取消成功", m("type", type, "laborCost", o.laborCost, "materialCost", o.materialCost,
                    "freightCost", o.freightCost, "payPrice", o.paidPrice));
        });
        on("myOrder/delete", r -> {
            Order o = myOrder(r, "orderId", "id");
            if (o.orderStatus < 7 || o.orderStatus > 10) {
                throw fail("当前订单不能删除");
            }
            o.deleted = true;
            return new Ok("删除成功", null);
        });
        on("myOrder/comment", r -> {
            Order o = myOrder(r, "orderId", "id");
            if (o.orderStatus != 6) {
                throw fail("当前订单不能评价");
            }
            if (r.s("content").trim().isEmpty()) {
                throw fail("请输入评价内容");
            }
            String images = r.s("images").isEmpty() ? null : r.s("images");
            o.commentVo = db.comment(db.users.get(o.userId), r.s("content"), images, r.s("label"), o.subCategoryId);
            o.orderStatus = 7;
            notify(o, "用户已评价", 2);
            return new Ok("评论成功", null);
        });
        on("pay/aliPay", r -> {
            double due = payDue(r);
            payType(r, 2);
            String no = "PAY" + r.i("type") + "-" + r.i("id") + "-" + System.currentTimeMillis();
            // The sign here is the first 16 bytes of a SHA-256 of trade number and amount, as hex.
            // Alipay's app payment instead checks an RSA signature made with the merchant's key,
            // so the Alipay SDK cannot complete a payment from this string. Only payNotify marks
            // the order paid.
            return new Ok("获取成功", "app_id=zbmaintenance-stub&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + no + "&total_amount=" + due + "&subject=zbmaintenance&sign=" + sign(no + due));
        });
        on("pay/wxPay", r -> {
            double due = payDue(r);
            payType(r, 1);
            String prepay = "wx" + r.i("type") + "x" + r.i("id") + "x" + System.currentTimeMillis();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            // The prepayId is built here from type, id and the clock rather than issued by WeChat
            // Pay's unified order, and the sign is the same truncated SHA-256. WeChat Pay's SDK
            // would not accept this as a real payment, so the order stays unpaid until payNotify
            // is called.
            return new Ok("获取成功", m("appId", "zbmaintenance-stub", "partnerId", "1000000001", "prepayId", prepay,
                    "packageStr", "Sign=WXPay", "nonceStr", nonce, "timeStamp", time, "payPrice", due,
                    "sign", sign(prepay + nonce + time + due)));
        });
    }

    private void shop() {
        on("materialMall/findAll", r -> {
            String search = r.s("searchName").trim();
            List<Object> cats = new ArrayList<>();
            for (MallCategory mc : db.mall) {
                List<Object> items = new ArrayList<>();
                for (Material mt : mc.items) {
                    if (search.isEmpty() || mt.name.contains(search) || mc.name.contains(search)) {
                        items.add(m("id", mt.id, "name", mt.name, "image", mt.image, "introduce", mt.introduce,
                                "price", mt.price, "number", 0));
                    }
                }
                if (!items.isEmpty()) {
                    cats.add(m("id", mc.id, "name", mc.name, "list", items));
                }
            }
            return m("categorys", cats, "config", m("freightCost", StubData.FREIGHT, "addressVo", db.lastAddress(r.user),
                    "repairDates", StubData.repairDates(), "repairTimes", StubData.repairTimes()));
        });
        on("materialMall/getUser", r -> {
            User w = worker(r);
            List<Object> list = new ArrayList<>();
            for (Order o : orders(o -> o.workerId == w.id && (o.orderStatus == 3 || o.orderStatus == 4))) {
                list.add(m("orderId", o.id, "orderNo", o.orderNo, "name", o.name, "phone", o.phone,
                        "address", o.address + o.detailAddress));
            }
            return list;
        });
        on("materialMall/addOrder2", r -> {
            User u = user(r);
            List<OrderMaterial> rows = rows(r.s("dictoryIds", "materialIds"), r.s("dictoryNumbers", "materialNumbers"));
            if (rows.isEmpty()) {
                throw fail("请选择材料");
            }
            if (r.i("type") == 2) {
                Order o = staffOrder(r, "orderType", "orderId");
                if (o.orderStatus != 3 && o.orderStatus != 4) {
                    throw fail("该订单当前不能添加材料");
                }
                o.workerMaterials.addAll(rows);
                notify(o, "师傅已为订单添加材料", 1);
                return new Ok("材料下单成功", null);
            }
            Address a = address(r, u, "addressId");
            if (r.s("serviceDate").trim().isEmpty()) {
                throw fail("请选择送货时间");
            }
            MallOrder mo = new MallOrder();
            mo.id = db.id();
            mo.userId = u.id;
            mo.orderNo = StubData.orderNo(mo.id);
            mo.orderTime = StubData.now();
            mo.serviceTime = r.s("serviceDate");
            mo.address = a.address;
            mo.detailAddress = a.detailAddress;
            mo.name = a.name;
            mo.phone = a.phone;
            mo.materialVos = rows;
            for (OrderMaterial om : rows) {
                mo.number += om.number;
            }
            mo.materialCost = sum(rows);
            mo.freightCost = StubData.FREIGHT;
            mo.payPrice = mo.materialCost + mo.freightCost;
            db.mallOrders.put(mo.id, mo);
            return new Ok("下单成功，请支付", m("id", mo.id, "payPrice", mo.payPrice, "type", 5, "orderNo", mo.orderNo));
        });
        on("materialMall/refundExplain", r -> m("refundExplain",
                "<p>材料未使用且包装完好，可在收货后7天内申请退货，运费不退。</p>"));
        on("materialMallOrder/findAll", r -> {
            User u = user(r);
            List<MallOrder> list = new ArrayList<>();
            for (MallOrder mo : db.mallOrders.values()) {
                int t = r.i("type");
                if (mo.userId == u.id && (t == 2 ? mo.orderStatus <= 1 : t != 3 || mo.orderStatus >= 2)) {
                    list.add(0, mo);
                }
            }
            return page(list, r.i("pageNo"));
        });
        on("materialMallOrder/detail", r -> {
            User u = user(r);
            MallOrder mo = db.mallOrders.get(r.i("id"));
            if (mo == null || mo.userId != u.id) {
                throw fail("订单不存在");
            }
            return mo;
        });
        on("materialMallOrder/refund", r -> {
            User u = user(r);
            MallOrder mo = db.mallOrders.get(r.i("id"));
            if (mo == null || mo.userId != u.id) {
                throw fail("订单不存在");
            }
            if (mo.orderStatus == 3) {
                throw fail("该订单已退货");
            }
            String reason = null;
            for (Named n : db.reasons) {
                reason = n.id == r.i("cancelId") ? n.name : reason;
            }
            if (reason == null) {
                throw fail("请选择退货原因");
            }
            mo.refundPrice = mo.orderStatus == 0 ? 0 : mo.materialCost;
            mo.orderStatus = 3;
            mo.explain = reason;
            return new Ok("退货申请已提交", null);
        });
    }

    private void messagesAndAddresses() {
        on("message/list", r -> {
            User u = user(r);
            List<Message> list = new ArrayList<>();
            for (Message msg : db.messages.values()) {
                if (msg.userId == u.id && msg.type == r.i("type")) {
                    list.add(0, msg);
                }
            }
            return page(list, r.i("pageNo"));
        });
        on("message/click", r -> {
            myMessage(r).isClick = 1;
            return new Ok("已读", null);
        });
        on("message/delete", r -> {
            db.messages.remove(myMessage(r).id);
            return new Ok("删除成功", null);
        });
        on("address/findAll", r -> {
            User u = user(r);
            List<Address> list = new ArrayList<>();
            for (Address a : db.addresses.values()) {
                if (a.userId == u.id) {
                    list.add(0, a);
                }
            }
            return list;
        });
        on("address/add", r -> {
            User u = user(r);
            if (r.s("name").isEmpty() || r.s("phone").isEmpty() || r.s("address").isEmpty()) {
                throw fail("请填写完整的地址信息");
            }
            Address a = db.addresses.get(r.i("id"));
            boolean edit = a != null && !"add".equals(r.s("mType", "type"));
            if (edit && a.userId != u.id) {
                throw fail("地址不存在");
            }
            if (!edit) {
                a = db.addAddress(u, "", "", "");
            }
            a.name = r.s("name");
            a.phone = r.s("phone");
            a.address = r.s("address");
            a.detailAddress = r.s("detailAddress");
            a.location = r.s("location");
            return new Ok(edit ? "修改地址成功" : "添加地址成功", a);
        });
        on("address/delete", r -> {
            User u = user(r);
            Address a = db.addresses.get(r.i("id"));
            if (a == null || a.userId != u.id) {
                throw fail("地址不存在");
            }
            db.addresses.remove(a.id);
            return new Ok("删除成功", null);
        });
    }

    private void staff() {
        on("staff/list", r -> {
            worker(r);
            String city = r.s("cityName");
            return orders(o -> o.orderStatus == 2 && o.workerId == 0 && !o.deleted
                    && (city.isEmpty() || String.valueOf(o.address).contains(city)));
        });
        on("staff/grabSingle", r -> {
            User w = worker(r);
            Order o = db.orders.get(r.i("id"));
            if (o == null || o.deleted) {
                throw fail("订单不存在");
            }
            if (o.workerId != 0 || o.orderStatus != 2) {
                throw fail("手慢了，该订单已被抢");
            }
            db.assign(o, w);
            o.orderStatus = 3;
            notify(o, "师傅已接单", 1);
            notify(o, "抢单成功", 2);
            return new Ok("抢单成功", null);
        });
        on("staff/order", r -> {
            User w = worker(r);
            return orders(o -> o.workerId == w.id && staffTab(r.i("type"), o.orderStatus));
        });
        on("staff/orderNumber", r -> {
            User w = worker(r);
            int[] n = new int[5];
            for (Order o : db.orders.values()) {
                if (o.workerId == w.id) {
                    for (int tab = 1; tab <= 4; tab++) {
                        n[tab] += staffTab(tab, o.orderStatus) ? 1 : 0;
                    }
                }
            }
            return m("type1", n[1], "type3", n[2], "type6", n[3], "type5", n[4]);
        });
        on("staff/detail", r -> {
            User w = worker(r);
            Order o = db.orders.get(r.i("id"));
            if (o == null || (o.workerId != w.id && !(o.workerId == 0 && o.orderStatus == 2))) {
                throw fail("订单不存在");
            }
            return o;
        });
        on("staff/startService", r -> {
            Order o = staffOrder(r, "id");
            if (o.orderStatus != 3) {
                throw fail("当前订单不能开始服务");
            }
            o.orderStatus = 4;
            notify(o, "师傅已开始服务", 1);
            return new Ok("开始服务", null);
        });
        on("staff/material", r -> {
            Order o = staffOrder(r, "id");
            return o.workerMaterials;
        });
        on("staff/pay", r -> {
            Order o = staffOrder(r, "id", "costId", "orderId");
            if (o.orderStatus != 4 && o.orderStatus != 12) {
                throw fail("当前订单不能结算");
            }
            double amount = r.d("payPrice", "totalPrice", "price");
            boolean first = o.orderStatus == 4;
            double due = first ? amount - o.paidPrice : amount;
            if (due <= 0) {
                throw fail(first ? "实际的维修费必须大于预约费" : "请输入补充费用");
            }
            Item it = new Item();
            it.isFirstPay = first ? 1 : 0;
            it.repairCost = amount;
            it.orderTime = StubData.now();
            it.explain = r.s("remark", "explain");
            o.items.add(it);
            o.repairCost = amount;
            o.orderType = 2;
            o.due(due);
            o.orderStatus = 11;
            notify(o, "师傅已提交结算，请支付", 1);
            return new Ok("结算已提交，等待用户支付", null);
        });
        on("staff/notPay", r -> {
            Order o = staffOrder(r, "orderId", "id");
            if (o.orderStatus != 4 && o.orderStatus != 12) {
                throw fail("当前订单不能完成");
            }
            o.orderStatus = 6;
            notify(o, "服务已完成，请评价", 1);
            return new Ok("服务已完成", null);
        });
    }
}
