// Stand-in for the app's backend (index.php/<Controller>/<action>): a small JDK HttpServer answering from data.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final int PAGE_SIZE = 10;
    // 各月平均有效日照小时数（按装机容量估算日发电量）
    private static final double[] SUN_HOURS = {2.6, 3.0, 3.6, 4.2, 4.6, 4.8, 5.0, 4.9, 4.3, 3.7, 3.0, 2.6};
    private static final String[] REPAIR_TYPES = {"逆变器", "组件", "汇流箱", "电表", "线路", "其他"};
    private static final String[] MAINTENANCE_TYPES = {"清洗", "遮挡清理", "巡检", "其他"};
    private static final String[] TASK_STATUS = {"待处理", "待核实", "已完成", "未通过"};
    private static final List<String> COLUMNS = List.of("ipv1", "ipv2", "vpv1", "vpv2", "iac1", "vdw", "power",
            "srq_temperature", "jx_temperature", "today_energy", "total_energy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    // 一天中每小时占日发电量的份额（5点到19点的正弦曲线，合计为1）
    private static final double[] HOUR_SHARE = new double[24];

    static {
        double total = 0;
        for (int h = 5; h <= 19; h++) {
            HOUR_SHARE[h] = Math.sin(Math.PI * (h - 5) / 14);
            total += HOUR_SHARE[h];
        }
        for (int h = 0; h < 24; h++) {
            HOUR_SHARE[h] /= total;
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> pngs = new HashMap<>();

    // The request being answered (handleExchange is synchronized).
    private Map<String, String> params;
    private JSONArray uploads;
    private String host;
    private JSONObject user;
    private int code;
    private String msg;

    private StubServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    public static StubServer start(int port) {
        try {
            JSONObject data = loadData();
            HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer stub = new StubServer(httpServer, data);
            // 预先生成每个电站从并网日到今天的日发电量
            for (JSONObject plant : stub.list("plants")) {
                stub.sum(plant, stub.start(plant), LocalDate.now());
            }
            httpServer.createContext("/", new StubHandler(stub));
            httpServer.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public JSONObject data() {
        return data;
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + stub.port());
    }

    private static JSONObject loadData() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/stubserver/data.json"));
            return JSON.parseObject(new String(bytes, UTF_8), Feature.OrderedField);
        }
    }

    synchronized void handleExchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        params = parseForm(exchange.getRequestURI().getRawQuery());
        uploads = new JSONArray();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        } else if (body.length > 0) {
            params.putAll(parseForm(new String(body, UTF_8)));
        }
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader != null ? hostHeader : InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
        String key = path.replaceFirst("^/index\\.php/", "").replaceFirst("\\.html$", "").replaceAll("/+$", "")
                .toLowerCase(Locale.ROOT);
        try {
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path.substring(8, path.length() - 4)));
            } else if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring(7));
            } else if (path.startsWith("/index/") || path.startsWith("/h5/") || key.equals("op/productdetail")) {
                String page = page(key);
                send(exchange, page != null ? 200 : 404, "text/html; charset=utf-8",
                        (page != null ? page : html("404", "页面不存在")).getBytes(UTF_8));
            } else {
                code = 200;
                msg = "成功";
                Object result;
                try {
                    result = route(key);
                } catch (IllegalArgumentException | IndexOutOfBoundsException | DateTimeException e) {
                    result = fail(300, "参数错误");
                }
                JSONObject envelope = obj("errorcode", code, "errormsg", msg);
                if (code == 200) {
                    envelope.put("data", result);
                }
                send(exchange, code == 404 ? 404 : 200, "application/json; charset=utf-8",
                        envelope.toJSONString().getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8",
                    obj("errorcode", 500, "errormsg", String.valueOf(e)).toJSONString().getBytes(UTF_8));
        }
    }

    private Object route(String key) {
        user = null;
        boolean open = key.startsWith("tourist/") || key.startsWith("conf/") || key.equals("users/login")
                || key.equals("users/verificationcode") || key.equals("users/register");
        if (!open && (user = tokenUser()) == null) {
            return fail(406, "登录已失效，请重新登录");
        }
        switch (key) {
            case "users/login": return login();
            case "users/logout":
                data.getJSONObject("tokens").remove(p("token"));
                return null;
            case "users/verificationcode": return verificationCode();
            case "users/register": return register();
            case "users/version": return version();
            case "users/getnotices": return notices();
            case "users/updatenoticeasread": return readNotice();
            case "plants/stationlists":
                return mine("plants").stream().map(this::plantJson).collect(Collectors.toList());
            case "plants/changedb": return changeDb();
            case "plants/stationdetails": return stationDetails();
            case "plants/stationsdata": return stationsData();
            case "plants/dayenergy": return dayEnergy();
            case "plants/inverters": return inverters();
            case "plants/dataline": return dataLine();
            case "plants/plantsalaram": return alarms();
            case "plants/multi_stationmap": return stationMap();
            case "plants/weather": return weather();
            case "op/products":
                return list("products").stream().map(o -> pick(o, "product_id", "title", "content", "price")
                        .fluentPut("cover_pic", imageUrl(o.getString("cover_pic")))).collect(Collectors.toList());
            case "op/submitorder": return submitOrder();
            case "op/orders": return orders();
            case "tasks/submit": return submitTask();
            case "tasks/tasklists": return taskList();
            case "tourist/getwelcomepic": return imageUrl(home().getString("welcome_pic"));
            case "tourist/starplants":
                return list("plants").stream().filter(o -> o.getIntValue("star") == 1).map(this::starJson)
                        .collect(Collectors.toList());
            case "tourist/getrecent7dayenergy": return recentEnergy();
            case "tourist/getnews":
                return obj("news", page(list("news")).stream().map(o -> pick(o, "id", "title", "time")
                        .fluentPut("pic", imageUrl(o.getString("pic"))).fluentPut("share_url", shareUrl("news", o)))
                        .collect(Collectors.toList()), "total_count", list("news").size());
            case "tourist/getheadlines":
                return obj("headlines", page(list("headlines")).stream().map(o -> pick(o, "id", "title", "sub_title")
                        .fluentPut("pic", imageUrl(o.getString("pic"))).fluentPut("share_url", shareUrl("headlines", o)))
                        .collect(Collectors.toList()), "total_count", list("headlines").size());
            case "tourist/getvideos":
                return list("videos").stream().sorted(Comparator.comparingInt(o -> o.getIntValue("order_num")))
                        .map(o -> pick(o, "id", "title", "order_num").fluentPut("url", "http://" + host + "/files/"
                                + o.getString("file"))).collect(Collectors.toList());
            case "tourist/latestnotification": return home().getString("latest_notification");
            case "tourist/getbanners":
                return list("banners").stream().map(o -> pick(o, "id", "title")
                        .fluentPut("src", imageUrl(o.getString("src")))).collect(Collectors.toList());
            case "tourist/getproducts": return homeProducts(true);
            case "tourist/getmoreproducts": return homeProducts(false);
            case "tourist/submitapply": return submitApply();
            case "conf/getconfs":
                return pick(home(), "confitem_home_show_banner", "confitem_home_show_video");
            default: return fail(404, "接口不存在");
        }
    }

    // ---------------- users ----------------

    private JSONObject tokenUser() {
        String userId = data.getJSONObject("tokens").getString(p("token"));
        if (userId == null || !p("userid").isEmpty() && !userId.equals(p("userid"))) {
            return null;
        }
        return find("users", "user_id", userId);
    }

    private Object login() {
        String name = p("username");
        for (JSONObject u : list("users")) {
            if (!name.isEmpty() && (name.equals(u.getString("username")) || name.equals(u.getString("phone"))
                    || name.equals(u.getString("email")))) {
                if (!u.getString("password").equals(p("password"))) {
                    return fail(300, "密码错误");
                }
                String token = hex(16);
                data.getJSONObject("tokens").put(token, u.getString("user_id"));
                return obj("c_token", token, "c_user_id", u.getString("user_id"), "c_user_email", u.getString("email"));
            }
        }
        return fail(300, "账号不存在");
    }

    private Object verificationCode() {
        String phone = p("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail(300, "手机号格式错误");
        }
        JSONObject record = obj("phone", phone, "code", String.format("%06d", random.nextInt(1000000)),
                "system_code", hex(8), "code_time", String.valueOf(Instant.now().getEpochSecond()), "used", false);
        data.getJSONArray("codes").add(record);
        return pick(record, "system_code", "code_time");
    }

    private Object register() {
        String phone = p("phone");
        if (find("users", "phone", phone) != null) {
            return fail(300, "该手机号已注册");
        }
        JSONObject record = null;
        for (JSONObject c : list("codes")) {
            if (phone.equals(c.getString("phone")) && p("system_code").equals(c.getString("system_code"))
                    && p("code").equals(c.getString("code")) && !c.getBooleanValue("used")) {
                record = c;
            }
        }
        // 验证码10分钟内有效
        if (record == null || Instant.now().getEpochSecond() - record.getLongValue("code_time") > 600) {
            return fail(300, "验证码错误或已过期");
        }
        if (p("password").length() < 6) {
            return fail(300, "密码至少6位");
        }
        record.put("used", true);
        data.getJSONArray("users").add(obj("user_id", String.valueOf(nextId("users", "user_id")), "username", phone,
                "phone", phone, "email", "", "password", p("password"), "current_plant_id", ""));
        return null;
    }

    private Object version() {
        JSONObject v = data.getJSONObject("version");
        return pick(v, "verCode", "verName", "desc", "forceUpdate").fluentPut("url",
                "http://" + host + "/files/" + v.getString("file"));
    }

    private Object notices() {
        List<JSONObject> notices = mine("notices");
        notices.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        long unread = notices.stream().filter(o -> "0".equals(o.getString("isread"))).count();
        return obj("notices", page(notices).stream().map(o -> pick(o, "id", "type", "isread", "contents", "time"))
                .collect(Collectors.toList()), "unread_count", (int) unread);
    }

    private Object readNotice() {
        JSONObject notice = find("notices", "id", p("noticeid"));
        if (notice == null || !isMine(notice)) {
            return fail(300, "通知不存在");
        }
        notice.put("isread", "1");
        return null;
    }

    // ---------------- plants ----------------

    private JSONObject ownPlant() {
        JSONObject plant = find("plants", "plant_id", p("plantid"));
        return plant != null && isMine(plant) ? plant : null;
    }

    private JSONObject plantJson(JSONObject plant) {
        return pick(plant, "plant_id", "name", "dbconnection", "address", "peak_power")
                .fluentPut("today_energy", energy(plant, LocalDate.now()))
                .fluentPut("total_energy", total(plant))
                .fluentPut("image_url", imageUrl(plant.getString("image")));
    }

    private Object changeDb() {
        for (JSONObject plant : mine("plants")) {
            if (plant.getString("dbconnection").equals(p("dbconnection"))) {
                user.put("current_plant_id", plant.getString("plant_id"));
                return pick(plant, "plant_id");
            }
        }
        return fail(300, "电站不存在");
    }

    private Object stationDetails() {
        JSONObject plant = ownPlant();
        if (plant == null) {
            return fail(300, "电站不存在");
        }
        return pick(plant, "plant_id", "country", "city", "electricity_date", "peak_power", "country_allowance",
                "province_allowance", "area_allowance")
                .fluentPut("state", plant.get("province")).fluentPut("address1", plant.get("address"))
                .fluentPut("create_date", plant.get("install_date"))
                .fluentPut("today_energy", energy(plant, LocalDate.now())).fluentPut("total_energy", total(plant))
                .fluentPut("last_update_time", LocalDateTime.now().withMinute(0).withSecond(0).format(TIME));
    }

    private Object stationsData() {
        JSONObject plant = ownPlant();
        if (plant == null) {
            return fail(300, "电站不存在");
        }
        String[] dt = p("dt").trim().split("-");
        List<JSONObject> out = new ArrayList<>();
        switch (Integer.parseInt(p("type"))) {
            case 0: // 日：每小时功率(W)
                LocalDate day = day(p("dt"));
                double energy = energy(plant, day);
                if (!day.isBefore(start(plant)) && !day.isAfter(LocalDate.now())) {
                    for (int h = 5; h <= 19; h++) {
                        out.add(obj("time", day + String.format(" %02d:00", h), "power", round(energy * 1000 * HOUR_SHARE[h])));
                    }
                }
                break;
            case 1: // 月：每日发电量(kWh)
                YearMonth month = YearMonth.of(Integer.parseInt(dt[0]), Integer.parseInt(dt[1]));
                for (int d = 1; d <= month.lengthOfMonth(); d++) {
                    if (inRange(plant, month.atDay(d), month.atDay(d))) {
                        out.add(obj("time", month.atDay(d).toString(), "power", energy(plant, month.atDay(d))));
                    }
                }
                break;
            case 2: // 年：每月发电量
                for (int m = 1; m <= 12; m++) {
                    YearMonth ym = YearMonth.of(Integer.parseInt(dt[0]), m);
                    if (inRange(plant, ym.atDay(1), ym.atEndOfMonth())) {
                        out.add(obj("time", ym.toString(), "power", sum(plant, ym.atDay(1), ym.atEndOfMonth())));
                    }
                }
                break;
            case 3: // 累计：每年发电量
                for (int y = start(plant).getYear(); y <= LocalDate.now().getYear(); y++) {
                    out.add(obj("time", String.valueOf(y), "power", sum(plant, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31))));
                }
                break;
            default:
                return fail(300, "参数错误");
        }
        return out;
    }

    private Object dayEnergy() {
        JSONObject plant = ownPlant();
        if (plant == null) {
            return fail(300, "电站不存在");
        }
        double energy = energy(plant, day(p("dt")));
        return obj("day_energy", energy, "day_income", round(energy * plant.getDoubleValue("price")));
    }

    private Object inverters() {
        JSONObject plant = ownPlant();
        if (plant == null) {
            return fail(300, "电站不存在");
        }
        LocalDateTime now = LocalDateTime.now();
        double before = sum(plant, start(plant), now.toLocalDate().minusDays(1));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject inv : list("inverters")) {
            if (inv.getString("plant_id").equals(plant.getString("plant_id"))) {
                JSONObject o = pick(inv, "plant_id", "device_id", "datalogger_sn", "device_sn", "manufacturer", "model", "type")
                        .fluentPut("last_update_time", now.withMinute(0).withSecond(0).format(TIME));
                inverterValues(inv, plant, now.toLocalDate(), now.getHour(), before).forEach((k, v) -> o.put(k, String.valueOf(v)));
                out.add(o);
            }
        }
        return out;
    }

    private Object dataLine() {
        JSONObject inv = find("inverters", "device_id", p("deviceid"));
        JSONObject plant = inv == null ? null : find("plants", "plant_id", inv.getString("plant_id"));
        String column = p("columnName");
        if (plant == null || !isMine(plant) || !COLUMNS.contains(column)) {
            return fail(300, "设备或参数不存在");
        }
        LocalDate day = day(p("dt"));
        double before = sum(plant, start(plant), day.minusDays(1));
        List<JSONObject> out = new ArrayList<>();
        for (int h = 5; h <= 19 && inRange(plant, day, day); h++) {
            out.add(obj("time", day + String.format(" %02d:00", h), "value", inverterValues(inv, plant, day, h, before).get(column)));
        }
        return out;
    }

    private Map<String, Double> inverterValues(JSONObject inv, JSONObject plant, LocalDate day, int hour, double before) {
        double share = inv.getDoubleValue("share");
        double energy = energy(plant, day) * share;
        // 以发出的值（两位小数）判断是否在发电
        double power = round(energy * 1000 * HOUR_SHARE[hour]);
        double ratio = power / inv.getDoubleValue("rated_power");
        double today = 0;
        for (int h = 0; h <= hour; h++) {
            today += energy * HOUR_SHARE[h];
        }
        double vpv = power > 0 ? inv.getDoubleValue("vpv") * (0.92 + 0.08 * ratio) : 0;
        double vdw = inv.getDoubleValue("vdw") * (1 + 0.02 * ratio);
        double temp = inv.getDoubleValue("temp");
        Map<String, Double> m = new LinkedHashMap<>();
        m.put("ipv1", vpv > 0 ? power / 2 / vpv : 0);
        m.put("ipv2", vpv > 0 ? power / 2 / (vpv * 0.98) : 0);
        m.put("vpv1", vpv);
        m.put("vpv2", vpv * 0.98);
        m.put("iac1", power / vdw);
        m.put("vdw", vdw);
        m.put("power", power);
        m.put("srq_temperature", temp + 30 * ratio);
        m.put("jx_temperature", temp + 15 * ratio);
        m.put("today_energy", today);
        m.put("total_energy", before * share + today);
        m.replaceAll((k, v) -> round(v));
        return m;
    }

    private Object alarms() {
        JSONObject plant = ownPlant();
        if (plant == null) {
            return fail(300, "电站不存在");
        }
        return list("alarms").stream().filter(o -> o.getString("plant_id").equals(plant.getString("plant_id")))
                .sorted(Comparator.comparing((JSONObject o) -> o.getString("start_time")).reversed())
                .map(o -> pick(o, "device_sn", "start_time", "status", "alarm_code", "alarm_message"))
                .collect(Collectors.toList());
    }

    private Object stationMap() {
        JSONObject plant = ownPlant();
        if (plant == null) {
            return fail(300, "电站不存在");
        }
        List<JSONObject> nearby = new ArrayList<>();
        for (JSONObject other : list("plants")) {
            // 附近：300公里以内的其他电站
            if (other != plant && distanceKm(plant, other) <= 300) {
                nearby.add(location(other));
            }
        }
        return obj("current", location(plant), "nearby", nearby);
    }

    private JSONObject location(JSONObject plant) {
        double total = total(plant);
        return obj("latitude", plant.getString("latitude"), "longitude", plant.getString("longitude"),
                "name", plant.getString("name"), "total_energy", total,
                "total_income", round(total * plant.getDoubleValue("price")));
    }

    private static double distanceKm(JSONObject a, JSONObject b) {
        double la1 = Math.toRadians(a.getDoubleValue("latitude")), la2 = Math.toRadians(b.getDoubleValue("latitude"));
        double dLo = Math.toRadians(b.getDoubleValue("longitude") - a.getDoubleValue("longitude"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private Object weather() {
        JSONObject plant = ownPlant();
        if (plant == null) {
            return fail(300, "电站不存在");
        }
        JSONArray days = data.getJSONObject("weather").getJSONArray(plant.getString("city"));
        if (days == null || days.isEmpty()) {
            return fail(300, "暂无天气数据");
        }
        List<JSONObject> forecast = new ArrayList<>();
        for (int i = 1; i < days.size(); i++) {
            forecast.add(weatherInfo(days.getJSONObject(i), i));
        }
        return obj("name", plant.getString("city"), "today", weatherInfo(days.getJSONObject(0), 0), "list", forecast);
    }

    private JSONObject weatherInfo(JSONObject w, int dayOffset) {
        return pick(w, "temperature", "status", "direction", "power")
                .fluentPut("date", LocalDate.now().plusDays(dayOffset).format(DateTimeFormatter.ofPattern("MM月dd日")))
                .fluentPut("image", imageUrl(w.getString("image")));
    }

    // ---------------- Op / Tasks / Tourist ----------------

    private Object submitOrder() {
        JSONObject plant = ownPlant();
        JSONObject product = find("products", "product_id", p("productid"));
        int quantity = Integer.parseInt(p("quantity"));
        if (plant == null || product == null || quantity < 1) {
            return fail(300, "电站或产品不存在");
        }
        int id = nextId("orders", "order_id");
        data.getJSONArray("orders").add(obj("order_id", id, "user_id", user.getString("user_id"),
                "plant_id", plant.getString("plant_id"), "product_id", product.getString("product_id"),
                "quantity", quantity, "amount", round(product.getDoubleValue("price") * quantity), "status", 0, "time", now()));
        return obj("order_id", id);
    }

    private Object orders() {
        return newestFirst(mine("orders")).stream().filter(o -> o.getString("plant_id").equals(p("plantid")))
                .map(o -> pick(o, "order_id", "quantity", "time")
                        .fluentPut("amount", String.format("%.2f", o.getDoubleValue("amount")))
                        .fluentPut("title", find("products", "product_id", o.getString("product_id")).getString("title"))
                        .fluentPut("status_text", o.getIntValue("status") == 1 ? "已支付" : "未支付"))
                .collect(Collectors.toList());
    }

    private Object submitTask() {
        JSONObject plant = ownPlant();
        String category = p("category");
        if (plant == null || !category.matches("[12]")) {
            return fail(300, "电站或运维种类错误");
        }
        int id = nextId("tasks", "task_id");
        JSONObject task = obj("task_id", id, "user_id", user.getString("user_id"), "plant_id", plant.getString("plant_id"),
                "address", p("address"), "linkman", p("linkman"), "tel", p("tel"), "category", category);
        String typeKey = category.equals("1") ? "repair_type" : "maintenance_type";
        task.fluentPut(typeKey, p(typeKey)).fluentPut("desc", p("desc")).fluentPut("status", 0)
                .fluentPut("time", now()).fluentPut("pics", uploads);
        data.getJSONArray("tasks").add(task);
        return obj("task_id", id);
    }

    private Object taskList() {
        int status = Integer.parseInt(p("taskstatus"));
        return newestFirst(mine("tasks")).stream()
                .filter(o -> o.getString("plant_id").equals(p("plantid")) && o.getIntValue("status") == status)
                .map(o -> {
                    boolean repair = "1".equals(o.getString("category"));
                    List<String> names = new ArrayList<>();
                    for (String t : o.getString(repair ? "repair_type" : "maintenance_type").split(",")) {
                        names.add((repair ? REPAIR_TYPES : MAINTENANCE_TYPES)[Integer.parseInt(t.trim()) - 1]);
                    }
                    return obj("task_id", o.get("task_id"), "task_way", repair ? "维修" : "保养",
                            "task_type", String.join("、", names), "task_content", o.getString("desc"),
                            "task_time", o.getString("time"), "task_status_text", TASK_STATUS[status]);
                }).collect(Collectors.toList());
    }

    private JSONObject starJson(JSONObject plant) {
        LocalDate today = LocalDate.now();
        double price = plant.getDoubleValue("price"), todayEnergy = energy(plant, today), total = total(plant);
        List<JSONObject> images = new ArrayList<>();
        for (Object image : plant.getJSONArray("images")) {
            images.add(obj("image", imageUrl((String) image), "isfirst", images.isEmpty() ? "1" : "0"));
        }
        return pick(plant, "plant_id", "name", "peak_power", "install_date", "electricity_date", "latitude", "longitude")
                .fluentPut("db_connection", plant.get("dbconnection")).fluentPut("plant_province", plant.get("province"))
                .fluentPut("plant_city", plant.get("city")).fluentPut("plant_district", plant.get("district"))
                // 当前功率(kW)：今天当前小时的平均功率
                .fluentPut("current_power", round(todayEnergy * HOUR_SHARE[LocalDateTime.now().getHour()]))
                .fluentPut("today_energy", todayEnergy)
                .fluentPut("monthly_energy", sum(plant, today.withDayOfMonth(1), today))
                .fluentPut("yearly_energy", sum(plant, today.withDayOfYear(1), today))
                .fluentPut("total_energy", total).fluentPut("today_income", round(todayEnergy * price))
                .fluentPut("total_income", round(total * price)).fluentPut("plant_images", images);
    }

    private Object recentEnergy() {
        JSONObject plant = find("plants", "plant_id", p("plantid"));
        if (plant == null || !p("dbconnection").isEmpty() && !p("dbconnection").equals(plant.getString("dbconnection"))) {
            return fail(300, "电站不存在");
        }
        List<JSONObject> out = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate day = LocalDate.now().minusDays(i);
            out.add(obj("time", day.toString(), "power", energy(plant, day)));
        }
        return out;
    }

    private Object homeProducts(boolean homeOnly) {
        return obj("products", list("home_products").stream().filter(o -> !homeOnly || o.getIntValue("home") == 1)
                .map(o -> pick(o, "id", "title", "time").fluentPut("pic", imageUrl(o.getString("pic")))
                        .fluentPut("share_url", shareUrl("home_products", o))).collect(Collectors.toList()));
    }

    private Object submitApply() {
        if (p("name").isEmpty() || p("tel").isEmpty()) {
            return fail(300, "请填写姓名和电话");
        }
        data.getJSONArray("applies").add(obj("apply_id", nextId("applies", "apply_id"), "name", p("name"),
                "tel", p("tel"), "region", p("region"), "time", now()));
        return null;
    }

    // ---------------- pages, images, files ----------------

    private String page(String key) {
        String[] parts = key.split("/");
        if (key.equals("op/productdetail")) {
            JSONObject product = find("products", "product_id", p("productid"));
            if (tokenUser() == null) {
                return html("提示", "登录已失效，请重新登录");
            }
            return product == null ? null : html(product.getString("title"),
                    "¥" + product.getString("price") + "<br>" + esc(product.getString("content")));
        }
        if (parts.length == 3 && parts[1].equals("index")) {
            JSONArray text = data.getJSONObject("pages").getJSONArray(parts[2]);
            return text == null ? null : html(text.getString(0), esc(text.getString(1)));
        }
        if (parts.length == 4 && List.of("news", "headlines", "home_products").contains(parts[2])) {
            JSONObject item = find(parts[2], "id", parts[3]);
            return item == null ? null : html(item.getString("title"),
                    esc(item.containsKey("content") ? item.getString("content") : item.getString("sub_title")));
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><p>" + body + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private byte[] png(String name) {
        return pngs.computeIfAbsent(name, n -> {
            // Every image is a 32 by 32 square of one colour derived from the name, made once and
            // cached, rather than a stored picture.
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            // 按名字取一个固定的颜色
            g.setColor(new Color(n.hashCode() & 0xFFFFFF | 0x404040));
            g.fillRect(0, 0, 32, 32);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        Integer size = data.getJSONObject("files").getInteger(name);
        if (size == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        // The bytes are made up to the listed size, with a zip signature first for .apk names, so
        // the content is not an actual package or video.
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31);
        }
        if (name.endsWith(".apk")) {
            System.arraycopy(new byte[] {'P', 'K', 3, 4}, 0, bytes, 0, 4);
        }
        send(exchange, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private String imageUrl(String name) {
        return "http://" + host + "/images/" + name + ".png";
    }

    // The app prefixes "http://" itself.
    private String shareUrl(String kind, JSONObject item) {
        return host + "/h5/" + kind + "/" + item.getString("id");
    }

    // ---------------- readings ----------------

    private LocalDate start(JSONObject plant) {
        return LocalDate.parse(plant.getString("electricity_date"));
    }

    // "yyyy-M-d", with or without leading zeros.
    private static LocalDate day(String s) {
        String[] dt = s.trim().split("-");
        return LocalDate.of(Integer.parseInt(dt[0]), Integer.parseInt(dt[1]), Integer.parseInt(dt[2]));
    }

    private boolean inRange(JSONObject plant, LocalDate from, LocalDate to) {
        return !to.isBefore(start(plant)) && !from.isAfter(LocalDate.now());
    }

    // Daily energy (kWh): the stored reading, or one made from the plant's seed and stored.
    private double energy(JSONObject plant, LocalDate day) {
        if (!inRange(plant, day, day)) {
            return 0;
        }
        JSONObject daily = plant.getJSONObject("daily");
        String key = day.toString();
        if (!daily.containsKey(key)) {
            // 由种子和日期混合出的伪随机天气系数
            long mix = (plant.getLongValue("seed") * 100003L + day.toEpochDay()) * 0x9E3779B97F4A7C15L;
            Random r = new Random(mix ^ (mix >>> 31));
            daily.put(key, round(plant.getDoubleValue("peak_power") * SUN_HOURS[day.getMonthValue() - 1]
                    * (0.55 + 0.45 * r.nextDouble())));
        }
        return daily.getDoubleValue(key);
    }

    private double sum(JSONObject plant, LocalDate from, LocalDate to) {
        double total = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            total += energy(plant, d);
        }
        return round(total);
    }

    private double total(JSONObject plant) {
        return sum(plant, start(plant), LocalDate.now());
    }

    // ---------------- helpers ----------------

    private Object fail(int errorCode, String message) {
        code = errorCode;
        msg = message;
        return null;
    }

    private String p(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private JSONObject home() {
        return data.getJSONObject("home");
    }

    private List<JSONObject> list(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.getJSONArray(name)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private boolean isMine(JSONObject o) {
        return user.getString("user_id").equals(o.getString("user_id"));
    }

    private List<JSONObject> mine(String name) {
        return list(name).stream().filter(this::isMine).collect(Collectors.toList());
    }

    private static List<JSONObject> newestFirst(List<JSONObject> items) {
        items.sort(Comparator.comparing((JSONObject o) -> o.getString("time")).reversed());
        return items;
    }

    private JSONObject find(String name, String key, String value) {
        for (JSONObject o : list(name)) {
            if (String.valueOf(o.get(key)).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private int nextId(String name, String key) {
        int max = 0;
        for (JSONObject o : list(name)) {
            max = Math.max(max, o.getIntValue(key));
        }
        return max + 1;
    }

    private <T> List<T> page(List<T> all) {
        int page = p("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(p("page")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static JSONObject pick(JSONObject source, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String key : keys) {
            o.put(key, source.get(key));
        }
        return o;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            out.put(URLDecoder.decode(k, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return out;
    }

    // multipart/form-data: text parts go to params, file parts to uploads (field, file name, size).
    private void parseMultipart(byte[] body, String type) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1");
        String s = new String(body, ISO_8859_1);
        int pos = s.indexOf(boundary);
        while (pos >= 0) {
            int next = s.indexOf(boundary, pos + boundary.length());
            if (next < 0) {
                break;
            }
            String part = s.substring(pos + boundary.length() + 2, next - 2);
            int sep = part.indexOf("\r\n\r\n");
            String head = part.substring(0, sep), value = part.substring(sep + 4);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) {
                params.put(name, new String(value.getBytes(ISO_8859_1), UTF_8));
            } else {
                uploads.add(obj("field", name, "name", file, "size", value.length()));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(ISO_8859_1), UTF_8) : null;
    }
}
