// Stands in for the app's real backend, which can't be had: a small HTTP server on 127.0.0.1 that
// answers the calls of com.edu.community_repair.retrofitUtil.RetrofitService from the data in
// StubData, kept in memory. Uploaded files go to a temp folder and are served back under /files/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.StubData.Account;
import stubserver.StubData.Feedback;
import stubserver.StubData.Materiel;
import stubserver.StubData.Repair;
import stubserver.StubData.UsedMateriel;

public class StubServer {

    private static final String[] STATE_DES = {"未派单", "已派单", "正在处理", "已上门", "检测", "生成金额报价单", "住户已同意", "维修结束", "已支付", "已评价", "已完成", "已取消"};

    /**
     * Everything the server knows; tests may look into it.
     */
    public final StubData data = new StubData();

    private final HttpServer server;
    private final File fileDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private int uploadCount = 0;

    private interface Route {
        Map<String, Object> answer(Request q) throws IOException;
    }

    private static class Request {
        Account me;
        String host;
        Map<String, String> form = new HashMap<>();
        List<String> fileNames = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();

        String get(String key) {
            return form.get(key);
        }

        int getInt(String key) {
            return Integer.parseInt(form.get(key));
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer stubServer = new StubServer(port);
        stubServer.server.start();
        return stubServer;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }

    private StubServer(int port) throws IOException {
        fileDir = Files.createTempDirectory("stubserver").toFile();
        // 种子图片
        for (Repair r : data.repairs) {
            for (String pic : r.pics) {
                writeImage(pic, new Color(0x4CAF50));
            }
        }
        for (Materiel m : data.materiels) {
            writeImage(m.pic, new Color(0x2196F3));
        }

        routes.put("/login", this::login);
        routes.put("/staff/info", q -> ok(map("name", q.me.name, "tel", q.me.tel, "accountAvatar", q.me.avatar)));
        routes.put("/staff/list", this::staffList);
        routes.put("/staff/updateAvatar", q -> {
            q.me.avatar = q.get("url");
            return ok(null);
        });
        routes.put("/staff/updatePassword", q -> {
            if (!q.me.password.equals(q.get("oldPassword"))) {
                return fail("原密码错误");
            }
            q.me.password = q.get("newPassword");
            return ok(null);
        });
        routes.put("/feedback/add", q -> {
            Feedback f = new Feedback();
            f.account = q.me;
            f.content = q.get("content");
            f.phone = q.get("phone");
            f.type = q.getInt("type");
            f.imageUrls = q.get("imageUrls");
            data.feedbacks.add(f);
            return ok(null);
        });
        routes.put("/file/upload", this::upload);
        routes.put("/materiel/list", this::materielList);
        routes.put("/repair/list", this::repairList);
        routes.put("/repair/detail", q -> detail(q, false));
        routes.put("/repair/detailAfterDispatch", q -> detail(q, true));
        routes.put("/repair/dispatch", q -> dispatch(q, 0));
        routes.put("/repair/reDispatch", q -> dispatch(q, 1));
        routes.put("/repair/receive", this::receive);
        routes.put("/repair/handle", q -> handle(q, 2));
        routes.put("/repair/directHandle", q -> handle(q, 0));

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public void stop() {
        server.stop(0);
        File[] files = fileDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        fileDir.delete();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String contentType = "application/json; charset=UTF-8";
        String note;
        byte[] out;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Route route = routes.get(path);
            if (path.startsWith("/files/") && new File(fileDir, path.substring(7)).isFile()) {
                out = Files.readAllBytes(new File(fileDir, path.substring(7)).toPath());
                contentType = path.endsWith(".png") ? "image/png" : "image/jpeg";
                note = out.length + " bytes";
            } else if (route == null) {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
                contentType = "text/plain; charset=UTF-8";
                note = "not found";
            } else {
                Request q = new Request();
                q.host = ex.getRequestHeaders().getFirst("Host");
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), q);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), q);
                }
                q.me = data.tokens.get(ex.getRequestHeaders().getFirst("token"));
                Map<String, Object> answer;
                if (q.me == null && !path.equals("/login")) {
                    answer = result("1500", "登录已失效，请重新登录", null);
                } else {
                    answer = route.answer(q);
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                note = answer.get("code") + " " + answer.get("message");
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            contentType = "text/plain; charset=UTF-8";
            note = String.valueOf(e);
        }
        System.out.println("[stub server] " + ex.getRequestMethod() + " " + path + " -> " + status + " " + note);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    // ---- 接口 ----

    private Map<String, Object> login(Request q) {
        for (Account a : data.accounts) {
            if (a.account.equals(q.get("account")) && a.password.equals(q.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                data.tokens.put(token, a);
                return ok(map("token", token, "isZg", a.isZg));
            }
        }
        return fail("账号或密码错误");
    }

    private Map<String, Object> staffList(Request q) {
        List<Object> list = new ArrayList<>();
        for (Account a : data.accounts) {
            if (a.isZg == 0) {
                list.add(map("staffId", a.id, "staff_name", a.name, "staff_tel", a.tel, "staff_avatar", a.avatar));
            }
        }
        return page(q, list);
    }

    private Map<String, Object> materielList(Request q) {
        List<Object> list = new ArrayList<>();
        for (Materiel m : data.materiels) {
            list.add(map("id", m.id, "materielName", m.name, "materielPic", url(q, m.pic), "materielSalePrice", m.price));
        }
        return page(q, list);
    }

    /**
     * The supervisor sees every repair, a staff member those dispatched to them. No state means
     * every state; the keyword is looked for in title, description, address and name.
     */
    private Map<String, Object> repairList(Request q) {
        Integer state = q.get("state") == null ? null : Integer.valueOf(q.get("state"));
        String keyword = q.get("keyword") == null ? "" : q.get("keyword");
        List<Object> list = new ArrayList<>();
        for (Repair r : data.repairs) {
            if (q.me.isZg != 1 && r.receiver != q.me) {
                continue;
            }
            if (state != null && r.state != state) {
                continue;
            }
            if (!r.title.contains(keyword) && !r.des.contains(keyword) && !r.address.contains(keyword) && !r.name.contains(keyword)) {
                continue;
            }
            list.add(map("repairId", r.id, "repairTitle", r.title, "repairDesc", r.des, "repairAddress", r.address,
                    "repairName", r.name, "repairTel", r.tel, "state", r.state, "stateDes", STATE_DES[r.state]));
        }
        return page(q, list);
    }

    /**
     * The plain detail is what was reported; after dispatch it adds dispatch, receiver, result and
     * parts.
     */
    private Map<String, Object> detail(Request q, boolean afterDispatch) {
        Repair r = data.repair(q.getInt("repairId"));
        if (r == null) {
            return fail("维修单不存在");
        }
        if (afterDispatch && r.receiver == null) {
            return fail("该维修单尚未派单");
        }
        List<String> pics = new ArrayList<>();
        for (String pic : r.pics) {
            pics.add(url(q, pic));
        }
        Map<String, Object> d = map("repairId", r.id, "repairSn", r.sn, "repairTitle", r.title, "repairDes", r.des,
                "repairAddress", r.address, "repairName", r.name, "repairTel", r.tel, "state", r.state,
                "stateDes", STATE_DES[r.state], "addRepairTime", r.addTime, "repairPicList", pics);
        if (afterDispatch) {
            if (r.sentTime != null) {
                d.put("sendInfo", map("sentTime", r.sentTime, "source", r.source, "content", r.dispatcher));
            }
            d.put("receiverInfo", map("receiveTime", r.receiveTime, "name", r.receiver.name, "tel", r.receiver.tel, "avatar", r.receiver.avatar));
            if (r.receiveTime != null) {
                Map<String, Object> result = map("receiverRepairTime", r.receiveTime, "finishTime", r.finishTime);
                if (r.finishTime != null) {
                    result.put("repairActionList", Arrays.asList(map("actionTime", r.finishTime, "actionTitle", "处理完成",
                            "actionContent", r.problem, "action", r.state)));
                }
                d.put("repairResult", result);
            }
            d.put("repairFee", r.amount);
            List<Object> parts = new ArrayList<>();
            for (UsedMateriel u : r.materiels) {
                parts.add(map("repair_id", r.id, "materiel_id", u.materielId, "materiel_name", u.name,
                        "materiel_quantity", u.quantity, "materiel_price", u.price, "materiel_spec", url(q, u.pic)));
            }
            d.put("repairMaterielList", parts);
        }
        return ok(d);
    }

    /**
     * dispatch from state 0, re-dispatch from state 1; both leave it at state 1 with the new
     * receiver.
     */
    private Map<String, Object> dispatch(Request q, int fromState) {
        Repair r = data.repair(q.getInt("repairId"));
        String refusal = refusal(r, fromState, "派单");
        if (refusal != null) {
            return fail(refusal);
        }
        Account staff = data.staff(q.getInt("staffId"));
        if (staff == null) {
            return fail("维修人员不存在");
        }
        r.state = 1;
        r.receiver = staff;
        r.dispatcher = q.me.name;
        r.sentTime = now();
        return ok(null);
    }

    private Map<String, Object> receive(Request q) {
        Repair r = data.repair(q.getInt("repairId"));
        String refusal = refusal(r, 1, "接单");
        if (refusal != null) {
            return fail(refusal);
        }
        r.state = 2;
        r.receiveTime = now();
        return ok(null);
    }

    /**
     * handle from state 2; direct handle from state 0, where the caller becomes the receiver.
     * parts is a JSON array of {goodsId, quantity}.
     */
    private Map<String, Object> handle(Request q, int fromState) {
        Repair r = data.repair(q.getInt("repairId"));
        String refusal = refusal(r, fromState, "处理");
        if (refusal != null) {
            return fail(refusal);
        }
        List<UsedMateriel> used = new ArrayList<>();
        for (JsonElement e : gson.fromJson(q.get("parts"), JsonArray.class)) {
            JsonObject o = e.getAsJsonObject();
            Materiel m = data.materiel(o.get("goodsId").getAsInt());
            if (m == null) {
                return fail("配件不存在");
            }
            used.add(StubData.used(m, o.get("quantity").getAsInt()));
        }
        if (fromState == 0) {
            r.receiver = q.me;
            r.receiveTime = now();
        }
        r.materiels = used;
        r.amount = Double.parseDouble(q.get("amount"));
        r.problem = q.get("problem");
        r.finishTime = now();
        // Handling jumps straight to state 10 from either start state. Of the twelve STATE_DES
        // entries, these routes only ever set 1, 2 and 10, so any other state a repair shows comes
        // from the seeded data.
        r.state = 10;
        return ok(null);
    }

    /**
     * Why the repair can't take that action from its state, or null when it can.
     */
    private static String refusal(Repair r, int fromState, String action) {
        if (r == null) {
            return "维修单不存在";
        }
        if (r.state != fromState) {
            return "维修单当前状态为" + STATE_DES[r.state] + "，不能" + action;
        }
        return null;
    }

    /**
     * Saves each file as type_n.ext and answers their URLs joined with commas.
     */
    private Map<String, Object> upload(Request q) throws IOException {
        // Retrofit's Gson converter sends the type part as JSON text, quotes included.
        String type = q.get("type");
        if (type.startsWith("\"")) {
            type = gson.fromJson(type, String.class);
        }
        if (q.files.isEmpty()) {
            return fail("没有上传文件");
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < q.files.size(); i++) {
            String fileName = q.fileNames.get(i);
            String ext = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
            String name = type + "_" + (++uploadCount) + ext;
            Files.write(new File(fileDir, name).toPath(), q.files.get(i));
            urls.add(url(q, name));
        }
        return ok(map("url", String.join(",", urls)));
    }

    // ---- 工具 ----

    private static Map<String, Object> result(String code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return result("200", "成功", data);
    }

    private static Map<String, Object> fail(String message) {
        return result("400", message, null);
    }

    /**
     * One page (pageNum from 1) of list, or "911" when the page is empty.
     */
    private static Map<String, Object> page(Request q, List<Object> list) {
        int pageNum = q.getInt("pageNum");
        int pageSize = q.getInt("pageSize");
        int from = (pageNum - 1) * pageSize;
        if (from >= list.size()) {
            // A page past the end answers code 911 with null data, not an empty list. For example,
            // 5 records with pageSize 10 and pageNum 2 give from = 10 >= 5, so the answer is 911.
            // Page 1 of an empty list gives 911 too.
            return result("911", "暂无数据", null);
        }
        Map<String, Object> m = ok(list.subList(from, Math.min(list.size(), from + pageSize)));
        m.put("pageNum", pageNum);
        m.put("pageCount", (list.size() + pageSize - 1) / pageSize);
        m.put("recordCount", list.size());
        return m;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /**
     * URL of a file in the file folder, on the host the request was sent to.
     */
    private static String url(Request q, String fileName) {
        return "http://" + q.host + "/files/" + fileName;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void writeImage(String name, Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ImageIO.write(image, "png", new File(fileDir, name));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String body, Request q) throws IOException {
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    /**
     * Splits the body at "--boundary"; a part with a filename is a file, any other a form value.
     */
    private static void parseMultipart(byte[] body, String boundary, Request q) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int contentStart = indexOf(body, headerEnd, start) + 4;
            String headers = new String(body, start, contentStart - 4 - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, contentStart, next - 2);
            String fileName = headerParam(headers, "filename");
            if (fileName == null) {
                q.form.put(headerParam(headers, "name"), new String(content, StandardCharsets.UTF_8));
            } else {
                q.fileNames.add(fileName);
                q.files.add(content);
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
