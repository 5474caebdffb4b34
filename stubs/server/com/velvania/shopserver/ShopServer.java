package com.velvania.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the shop's back-end: the /APP/*.ashx API and /Alipay/Pay.ashx that the app posts to, and the
 * images, APK and HTML pages it loads, on any host. State is in memory, seeded from seed.json. A request is
 * one form field Key holding the endpoint's JSON (GetVersion: the plain version name); the answer is the
 * envelope {OpeResult, obj, obj1..obj4, Message}, with OpeResult 0 and a Message the screen shows on failure.
 * <p>SMS is not sent: GetChkCode prints "SMS to &lt;mobile&gt;: &lt;code&gt;". A new member (and the seed user)
 * gets 200 welcome points and two unused coupons (20 and 50, valid 30 days). Orders start unpaid: Pay.ashx
 * only answers an order string. Confirming receipt completes an order.
 * Seed user: mobile 13800000000 (user name demo), password 123456, with an address and orders in status 2-4.
 * <p>For tests and the start command: {@link #start}, {@link #url}, {@link #stop}, {@link #lastCode},
 * {@link #setLatestVersion} (default: system property shop.latestVersion, else the app's 1.4.8, i.e. no
 * update) and {@link #table}, a copy of a table such as users, orders, Exchange, Message, Repair, AddTest,
 * Selection.
 */
public final class ShopServer {
    private static final String[] USER = {"ID", "UserName", "Mobile", "Province", "City", "Area", "CompanyName",
            "Email", "Bank", "Account", "TaxCode", "Telphone", "UserImg", "MemberName", "Address", "InvoiceInfo",
            "UserNature", "UserType"};
    private static final String[] SPEC = {"Structural", "Brand", "CustomMade", "GasPot", "Capacity",
            "DissolvedWater", "WorkingPressure", "RefluxRatio", "ShapesSize", "TotalPower"};
    private static final String[] PROPS = Arrays.copyOfRange(SPEC, 4, SPEC.length);
    private static final String[] OTHERS = {"Material", "Anticorrosive", "PoolBodyStrength", "PumpBrnad",
            "CompressorBrand", "ReducerBrand", "ElectricalBrand", "Certificate", "Housing", "MudBucket"};
    private static final String[] PRO = {"ID", "Price", "ProName", "ProDSC", "ImgPath", "ProScore"};
    private static final String[] ADDRESS = {"Consignee", "Mobile", "Province", "City", "Area", "Address"};
    private static final String[] COUPON = {"ID", "GetChannelStr", "Money", "GetTimeStr", "ExpirationDateStr"};
    private static final String[] CASE = {"ID", "Title", "ImgPath", "CaseInfoHtml"};
    private static final String[] STATUS = {"", "待付款", "待发货", "待收货", "已完成"};
    private static final String[] HAND = {"", "1", "2", "5", "6"};
    private static final String PLACEHOLDER = "/upload/placeholder.png";
    private static final Map<String, String> RECEIVED = Map.of("Message", "留言成功，感谢您的反馈",
            "Repair", "报修已提交，我们会尽快联系您", "AddTest", "试验申请已提交", "Selection", "选型需求已提交，我们会尽快联系您");

    private final JSONObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String latest = System.getProperty("shop.latestVersion", "1.4.8");
    private int seq = 1000;

    /** A refusal: answered as OpeResult 0 with this message. */
    private static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private ShopServer() {
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        images(db);
        files.put(PLACEHOLDER, png(0xCCCCCC));
        files.put("/html/frmShowPrivacy.html", db.getString("privacy").getBytes(UTF_8));
        for (JSONObject c : all("cases")) c.put("CaseInfoHtml", html(c.getString("Title"), c.getString("DSC")));
        for (JSONObject i : all("infos")) i.put("InfoHtml", html(i.getString("Title"), i.getString("DSC")));
        for (JSONObject p : all("products")) {
            JSONArray models = new JSONArray();
            List<String> names = new ArrayList<>();
            for (Object o : p.getJSONArray("Models")) {
                JSONArray a = (JSONArray) o;
                JSONObject m = new JSONObject();
                m.put("Sort", String.valueOf(models.size() + 1));
                m.put("ID", p.getString("ID") + "-" + m.getString("Sort"));
                m.put("ProID", p.getString("ID"));
                m.put("Model", a.getString(0));
                m.put("Price", a.getString(1));
                for (int j = 0; j < PROPS.length; j++) m.put(PROPS[j], a.getString(j + 2));
                models.add(m);
                names.add(a.getString(0));
            }
            p.put("Models", models);
            p.put("Price", models.getJSONObject(0).getString("Price"));
            p.putIfAbsent("ImgPath", PLACEHOLDER);
            p.put("ProInfoHtml", html(p.getString("ProName"), p.getString("ProDSC")));
            p.put("TechnicalHtml", html("技术参数", "型号：" + String.join("、", names)));
            p.put("CaseInfoHtml", html("相关案例", cases(p).stream().map(c -> c.getString("Title")).collect(Collectors.joining("、"))));
        }
        for (JSONObject a : all("addresses")) a.put("DeliveryAddress", delivery(a));
        for (JSONObject u : all("users")) welcome(u);
        JSONArray orders = db.getJSONArray("orders");
        db.put("orders", new JSONArray());
        for (Object o : orders) {
            JSONObject k = (JSONObject) o;
            k.put("ShipAddress", rows("addresses", "MemberID", k.get("MemberID")).get(0).get("DeliveryAddress"));
            JSONObject order = settle(get("users", k.getString("MemberID"), ""), k);
            order.put("Status", k.get("Status"));
            order.put("InvoiceDate", s(k, "InvoiceDate"));
        }
    }

    /** Starts a stand-in with fresh seed data on 127.0.0.1 at {@code port} (0: a free port). */
    public static ShopServer start(int port) {
        ShopServer server = new ShopServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /** The base URL to give the app in place of its hosts, e.g. http://127.0.0.1:8089 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to {@code mobile}, or null if none was. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The version GetVersion compares the app's with; a higher one makes it offer the APK. */
    public synchronized void setLatestVersion(String version) {
        latest = version;
    }

    /** A copy of a table of the state, for effects the app does not show (e.g. "Repair", "Exchange"). */
    public synchronized JSONArray table(String name) {
        return JSON.parseArray(JSON.toJSONString(tab(name), SerializerFeature.DisableCircularReferenceDetect));
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        byte[] out = files.get(path);
        String type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".apk")
                ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png" : "image/jpeg";
        if (path.endsWith(".ashx")) {
            String key = "";
            for (String pair : new String(x.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                if (pair.startsWith("Key=")) key = URLDecoder.decode(pair.substring(4), UTF_8);
            }
            JSONObject answer;
            try {
                answer = api(path.substring(path.lastIndexOf('/') + 1, path.length() - 5), key.trim());
            } catch (RuntimeException e) {
                if (!(e instanceof Fail)) e.printStackTrace();
                answer = new JSONObject();
                answer.put("OpeResult", 0);
                answer.put("Message", e instanceof Fail ? e.getMessage() : "服务器繁忙，请稍后再试");
            }
            out = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
            type = "application/json; charset=utf-8";
        }
        if (out == null) {
            x.sendResponseHeaders(404, -1);
        } else {
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        }
        x.close();
    }

    private JSONObject api(String name, String key) {
        if (name.equals("GetVersion")) {
            if (!newer(latest.split("\\."), key.split("\\."))) return ok("", "");
            String apk = "apk/shop-" + latest + ".apk";
            files.put("/" + apk, apk());
            return ok(apk, "发现新版本" + latest);
        }
        JSONObject k = key.isEmpty() ? new JSONObject() : JSON.parseObject(key);
        switch (name) {
            case "GetChkCode": {
                String mobile = s(k, "Mobile");
                if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": " + code);
                return ok(pick(add("chkCodes", "Mobile", mobile, "Code", code), "ID"), "验证码已发送");
            }
            case "Login": {
                JSONObject u = first("users", "Mobile", s(k, "Mobile"), "该手机号未注册");
                checkCode(k);
                return ok(pick(u, USER), "登录成功");
            }
            case "LoginForPassWord": {
                JSONObject u = null;
                for (JSONObject r : all("users")) {
                    if (s(k, "UserName").equals(r.getString("Mobile")) || s(k, "UserName").equals(r.getString("UserName"))) u = r;
                }
                if (u == null) throw new Fail("用户不存在");
                if (!u.getString("PassWord").equals(s(k, "PassWord"))) throw new Fail("密码错误");
                return ok(pick(u, USER), "登录成功");
            }
            case "Register": {
                if (s(k, "UserName").isEmpty() || s(k, "PassWord").isEmpty()) throw new Fail("请填写用户名和密码");
                if (!rows("users", "Mobile", s(k, "Mobile")).isEmpty()) throw new Fail("该手机号已注册");
                if (!rows("users", "UserName", s(k, "UserName")).isEmpty()) throw new Fail("该用户名已被使用");
                checkCode(k);
                JSONObject u = add("users", "PassWord", s(k, "PassWord"));
                profile(u, k);
                welcome(u);
                return ok(pick(u, USER), "注册成功");
            }
            case "ResetPassWord": {
                JSONObject u = first("users", "Mobile", s(k, "Mobile"), "该手机号未注册");
                if (s(k, "PassWord").isEmpty()) throw new Fail("请输入新密码");
                checkCode(k);
                u.put("PassWord", s(k, "PassWord"));
                return ok(null, "密码重置成功，请重新登录");
            }
            case "EditMyInfo": {
                JSONObject u = member(k, "ID");
                for (JSONObject r : rows("users", "Mobile", s(k, "Mobile"))) {
                    if (r != u) throw new Fail("该手机号已被其他用户使用");
                }
                profile(u, k);
                return ok(pick(u, USER), "修改成功");
            }
            case "UserLogout": {
                JSONObject u = member(k, "ID");
                tab("users").remove(u);
                for (Object t : db.values()) {
                    if (t instanceof JSONArray) ((JSONArray) t).removeIf(r -> r instanceof JSONObject
                            && u.getString("ID").equals(((JSONObject) r).getString("MemberID")));
                }
                return ok(null, "账号已注销");
            }
            case "MemberSignIn": {
                JSONObject u = member(k, "ID");
                if (today().equals(u.getString("SignDate"))) throw new Fail("今天已经签到过了，明天再来吧");
                u.put("SignDate", today());
                points(u, 10, "签到");
                return ok(null, "签到成功，获得10积分");
            }
            case "GetAgreement":
                return ok(db.getString("agreement"), "");
            case "GetAbout":
                return ok(db.getString("about"), "");
            case "GetPrivacy":
                return ok(db.getString("privacy"), "");
            case "GetHome": {
                JSONObject home = new JSONObject();
                List<JSONObject> acts = rows("infos", "Category", 4), news = rows("infos", "Category", 1);
                if (!acts.isEmpty()) home.put("Quotation", pick(acts.get(0), "ID", "Title", "DSC"));
                if (!news.isEmpty()) {
                    JSONObject n = pick(news.get(0), "ID", "ImgPath");
                    n.put("ShortTitle", cut(news.get(0).getString("Title"), 12));
                    n.put("ShortDSC", cut(news.get(0).getString("DSC"), 30));
                    home.put("CompanyNews", n);
                }
                home.put("ProList", list(bestSelling(null, 4), PRO));
                return ok(home, "");
            }
            case "GetBanner":
                return ok(list(all("banners"), "ID", "ImgPath"), "");
            case "GetProCategory":
            case "GetPartCategory": {
                List<JSONObject> tops = new ArrayList<>();
                for (JSONObject c : all("categories")) {
                    if (c.get("ParentID") == null && c.getIntValue("Part") == (name.equals("GetPartCategory") ? 1 : 0)) tops.add(c);
                }
                return ok(list(tops, "ID", "CategoryName", "ShortDSC", "ImgPath"), "");
            }
            case "GetProCategoryTwo":
                return ok(list(rows("categories", "ParentID", s(k, "ID")), "ID", "CategoryName", "Level"), "");
            case "GetPro":
            case "GetParts": {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject p : all("products")) {
                    String c = p.getString("CategoryID");
                    if (c.equals(s(k, "CategoryID")) || i(k, "Level") == 0
                            && s(k, "CategoryID").equals(get("categories", c, "").getString("ParentID"))) found.add(p);
                }
                return ok(list(found, PRO), "");
            }
            case "QueryInfo": {
                String q = s(k, "KeyStr");
                switch (i(k, "QT")) {
                    case 2: return ok(list(match("infos", q, "Title", "DSC"), "ID", "Title", "DSC", "ImgPath"), "");
                    case 3: return ok(list(match("cases", q, "Title", "DSC"), CASE), "");
                    case 4: return ok(list(match("videos", q, "Title"), "ID", "Title", "Link", "ImgPath"), "");
                    default: return ok(list(match("products", q, "ProName", "ProDSC"), PRO), "");
                }
            }
            case "GetProForID":
            case "GetProForIDNew": {
                JSONObject p = get("products", s(k, "ID"), "商品不存在");
                JSONObject m = p.getJSONArray("Models").getJSONObject(0);
                JSONObject detail = pick(p, "ID", "ProName", "ProDSC", "ImgPath", "Price", "SaleNum", "ProInfoHtml",
                        "TechnicalHtml", "CaseInfoHtml", "ProType", "ProScore");
                detail.put("ModelList", list(all(p.getJSONArray("Models")), "ID", "ProID", "Model", "Price", "Sort"));
                detail.put("CaseList", list(cases(p), CASE));
                detail.put("RecommendList", list(bestSelling(p, 2), PRO));
                JSONObject answer = ok(detail, ""), values = params(p, m);
                if (name.equals("GetProForID")) {
                    answer.put("obj1", pick(values, SPEC));
                    answer.put("obj2", pick(values, OTHERS));
                } else {
                    answer.put("obj1", table(values, SPEC, "Key", "Value"));
                    answer.put("obj2", table(values, OTHERS, "Title", "Context"));
                }
                answer.put("obj3", pick(m, "Model", "Price"));
                answer.put("obj4", pick(m, PROPS));
                return answer;
            }
            case "GetModelProperty":
            case "GetModelPropertyNew": {
                for (JSONObject p : all("products")) {
                    for (JSONObject m : all(p.getJSONArray("Models"))) {
                        if (!m.getString("ID").equals(s(k, "ModelID"))) continue;
                        return ok(name.endsWith("New") ? table(params(p, m), SPEC, "Key", "Value")
                                : pick(m, PROPS), "");
                    }
                }
                throw new Fail("型号不存在");
            }
            case "Collection": {
                String id = member(k, "MemberID").getString("ID"), pro = get("products", s(k, "ProID"), "商品不存在").getString("ID");
                for (JSONObject c : rows("collections", "MemberID", id)) {
                    if (pro.equals(c.getString("ProID"))) throw new Fail("您已收藏过该商品");
                }
                add("collections", "MemberID", id, "ProID", pro);
                return ok(null, "收藏成功");
            }
            case "GetCollection": {
                JSONArray a = new JSONArray();
                for (JSONObject c : rows("collections", "MemberID", member(k, "MemberID").getString("ID"))) {
                    JSONObject p = get("products", c.getString("ProID"), ""), r = pick(p, "ID", "Price", "ImgPath", "ProScore");
                    r.put("ShortProName", cut(p.getString("ProName"), 12));
                    r.put("ShortProDSC", cut(p.getString("ProDSC"), 20));
                    a.add(r);
                }
                return ok(a, "");
            }
            case "AddToCart": {
                String id = member(k, "MemberID").getString("ID");
                JSONObject p = get("products", s(k, "ProID"), "商品不存在"), m = model(p, s(k, "Model"));
                int qty = i(k, "Qty");
                if (qty < 1) throw new Fail("请选择购买数量");
                for (JSONObject c : rows("cart", "MemberID", id)) {
                    if (c.getString("ProID").equals(p.getString("ID")) && c.getString("Model").equals(m.getString("Model"))) {
                        c.put("Qty", c.getIntValue("Qty") + qty);
                        return ok(null, "已加入购物车");
                    }
                }
                add("cart", "MemberID", id, "ProID", p.getString("ID"), "Model", m.getString("Model"), "Price", m.getString("Price"), "Qty", qty);
                return ok(null, "已加入购物车");
            }
            case "GetShopCart": {
                JSONArray a = new JSONArray();
                for (JSONObject c : rows("cart", "MemberID", member(k, "MemberID").getString("ID"))) {
                    JSONObject r = pick(c, "ID", "ProID", "Model", "Price", "Qty");
                    r.put("Pro", pick(get("products", c.getString("ProID"), ""), "ProName", "ImgPath", "ProScore"));
                    a.add(r);
                }
                return ok(a, "");
            }
            case "DelCart":
                tab("cart").remove(get("cart", s(k, "ID"), "购物车中没有该商品"));
                return ok(null, "删除成功");
            case "CartSettlement":
                return ok(pick(settle(member(k, "MemberID"), k), "ID"), "下单成功");
            case "GetOrder":
            case "OrderQuery":
            case "GetOrderInvoice": {
                JSONArray a = new JSONArray();
                for (JSONObject o : rows("orders", "MemberID", member(k, "MemberID").getString("ID"))) {
                    JSONObject first = get("products", o.getJSONArray("Lines").getJSONObject(0).getString("ProID"), "");
                    boolean invoiced = !o.getString("InvoiceDate").isEmpty();
                    if (name.equals("GetOrder") ? o.getIntValue("Status") != i(k, "ActType")
                            : name.equals("GetOrderInvoice") ? o.getIntValue("IsInvoice") != 1 || invoiced != (i(k, "ActType") == 2)
                            : !(o.getString("OrderCode") + names(o)).contains(s(k, "KeyStr"))) continue;
                    JSONObject r = pick(o, "OrderCode", "Qty", "InvoiceDate");
                    r.put("OrderID", o.get("ID"));
                    r.put("OrderDate", o.get("Date"));
                    r.put("Money", o.getBigDecimal("ActualPay").toPlainString());
                    r.put("OrderStatus", STATUS[o.getIntValue("Status")]);
                    r.putAll(pick(first, "ProName", "ImgPath"));
                    a.add(r);
                }
                return ok(a, "");
            }
            case "GetOrderInfo": {
                JSONObject o = order(k), info = pick(o, "OrderCode", "ShipAddress", "IsInvoice", "SendType", "DSC", "Qty",
                        "Total", "Discount");
                int status = o.getIntValue("Status");
                info.put("OrderStatus", status);
                info.put("OrderStatusStr", STATUS[status]);
                info.put("HandStr", HAND[status]);
                JSONArray lines = new JSONArray();
                for (JSONObject l : all(o.getJSONArray("Lines"))) {
                    JSONObject r = pick(l, "ProID", "Model", "Price", "Qty");
                    r.put("pro", pick(get("products", l.getString("ProID"), ""), "ProName", "ImgPath", "ProScore"));
                    lines.add(r);
                }
                info.put("DetailList", lines);
                return ok(info, "");
            }
            case "ChkReceiving": {
                JSONObject o = order(k);
                if (o.getIntValue("Status") != 3) throw new Fail("该订单当前不能确认收货");
                o.put("Status", 4);
                return ok(null, "确认收货成功");
            }
            case "Pay": {
                JSONObject o = first("orders", "OrderCode", s(k, "OrderNo"), "订单不存在");
                // Alipay's app-pay order strings also carry sign, sign_type, timestamp and version
                // parameters, which this one lacks.
                return ok("app_id=shop&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\""
                        + o.getString("OrderCode") + "\",\"total_amount\":\"" + o.getBigDecimal("ActualPay").toPlainString()
                        + "\",\"subject\":\"" + names(o).trim() + "\"}", "");
            }
            case "GetCoupon":
            case "GetCanUseCoupon": {
                int status = name.equals("GetCoupon") ? i(k, "Status") : 1;
                JSONArray a = new JSONArray();
                for (JSONObject c : rows("coupons", "MemberID", member(k, name.equals("GetCoupon") ? "MemberID" : "ID").getString("ID"))) {
                    if (status(c) != status) continue;
                    JSONObject r = pick(c, COUPON);
                    r.put("Status", status);
                    a.add(r);
                }
                return ok(a, "");
            }
            case "GetDeliveryAddress":
                return ok(list(rows("addresses", "MemberID", member(k, "MemberID").getString("ID")), "ID", "Consignee",
                        "Mobile", "Province", "City", "Area", "IsChk", "Address", "DeliveryAddress"), "");
            case "AddDeliveryAddress":
            case "EditDeliveryAddress": {
                String id = member(k, "MemberID").getString("ID");
                JSONObject a = name.startsWith("Add") ? add("addresses", "MemberID", id, "IsChk", rows("addresses", "MemberID", id).isEmpty() ? 1 : 0)
                        : get("addresses", s(k, "ID"), "地址不存在");
                for (String f : ADDRESS) a.put(f, s(k, f));
                a.put("DeliveryAddress", delivery(a));
                return ok(null, name.startsWith("Add") ? "添加地址成功" : "修改地址成功");
            }
            case "DelDeliveryAddress": {
                JSONObject a = get("addresses", s(k, "ID"), "地址不存在");
                tab("addresses").remove(a);
                List<JSONObject> rest = rows("addresses", "MemberID", a.get("MemberID"));
                if (a.getIntValue("IsChk") == 1 && !rest.isEmpty()) rest.get(0).put("IsChk", 1);
                return ok(null, "删除地址成功");
            }
            case "SetChkAddress": {
                JSONObject a = get("addresses", s(k, "ID"), "地址不存在");
                for (JSONObject r : rows("addresses", "MemberID", a.get("MemberID"))) r.put("IsChk", r == a ? 1 : 0);
                return ok(null, "已设为默认地址");
            }
            case "GetIntegral": {
                String id = member(k, "MemberID").getString("ID");
                JSONObject answer = ok(list(rows("integrals", "MemberID", id), "ID", "OperationTypeStr", "OperationTimeStr", "IntegralStr"), "");
                answer.put("obj1", balance(id));
                return answer;
            }
            case "GetIntegerCat":
                return ok(list(all("intCats"), "ID", "CategoryName", "Level"), "");
            case "GetIntegerPro":
                return ok(list(rows("intPros", "CatID", s(k, "ID")), "ID", "ProName", "Integral", "ImgPath"), "");
            case "Exchange": {
                JSONObject u = member(k, "MemberID"), g = get("intPros", s(k, "ProID"), "兑换商品不存在");
                int qty = i(k, "Qty"), cost = g.getIntValue("Integral") * qty, balance = balance(u.getString("ID"));
                if (qty < 1) throw new Fail("请选择兑换数量");
                if (s(k, "ReceAddress").isEmpty()) throw new Fail("请先选择地址");
                if (balance < cost) throw new Fail("积分不足，当前积分" + balance);
                points(u, -cost, "兑换" + g.getString("ProName"));
                add("Exchange", "MemberID", u.getString("ID"), "ProID", g.getString("ID"), "ProName", g.getString("ProName"),
                        "Qty", qty, "Total", cost, "ReceAddress", s(k, "ReceAddress"), "Time", time());
                return ok(null, "兑换成功，消耗" + cost + "积分");
            }
            case "GetInfo":
                return ok(list(rows("infos", "Category", i(k, "Category")), "ID", "Title", "DSC", "ImgPath", "IssueDateStr", "InfoHtml"), "");
            case "GetInfoForID":
                return ok(pick(get("infos", s(k, "id"), "资讯不存在"), "ID", "Title", "InfoHtml"), "");
            case "GetTech":
                return ok(list(rows("techs", "Category", i(k, "Category")), "ID", "Title", "DSC"), "");
            case "GetIndustry":
                return ok(list(all("industries"), "ID", "InfoName"), "");
            case "GetArea":
                return ok(list(all("areas"), "ID", "InfoName"), "");
            case "GetPrjCaseForIndustry":
            case "GetPrjCaseForArea": {
                String by = name.substring("GetPrjCaseFor".length());
                return ok(list(s(k, by).isEmpty() ? all("cases") : rows("cases", by, s(k, by)), CASE), "");
            }
            case "GetVideo":
                return ok(list(rows("videos", "Category", i(k, "Category")), "ID", "Title", "ImgPath", "Link"), "");
            case "GetNetwork":
                return ok(list(all("outlets"), "Title", "DetailList"), "");
            case "Message":
            case "Repair":
            case "AddTest":
            case "Selection": {
                member(k, "MemberID");
                JSONObject r = add(name, "Time", time());
                r.putAll(k);
                if (k.containsKey("BaseStr")) r.put("BaseStr", upload(s(k, "BaseStr"), "repair"));
                return ok(null, RECEIVED.get(name));
            }
            default:
                throw new Fail("未知接口：" + name);
        }
    }

    /** Checks ChkCode against the code sent as ChkID to Mobile, once. */
    private void checkCode(JSONObject k) {
        JSONObject sent = null;
        for (JSONObject c : rows("chkCodes", "Mobile", s(k, "Mobile"))) {
            if (s(k, "ChkID").equals(c.getString("ID"))) sent = c;
        }
        if (sent == null) throw new Fail("请先获取验证码");
        if (!sent.getString("Code").equals(s(k, "ChkCode"))) throw new Fail("验证码错误");
        tab("chkCodes").remove(sent);
    }

    private void profile(JSONObject u, JSONObject k) {
        for (String f : USER) {
            if (k.containsKey(f) && !f.equals("ID")) u.put(f, s(k, f));
        }
        if (k.containsKey("ImgStr")) u.put("UserImg", upload(s(k, "ImgStr"), "avatar"));
    }

    private void welcome(JSONObject u) {
        points(u, 200, "注册赠送");
        for (String money : new String[]{"20", "50"}) {
            add("coupons", "MemberID", u.getString("ID"), "GetChannelStr", "新人专享" + money + "元券", "Money", money,
                    "GetTimeStr", today(), "ExpirationDateStr", LocalDate.now().plusDays(30).toString());
        }
    }

    private void points(JSONObject u, int points, String why) {
        add("integrals", "MemberID", u.getString("ID"), "OperationTypeStr", why, "OperationTimeStr", time(),
                "IntegralStr", (points > 0 ? "+" : "") + points, "Points", points);
    }

    private int balance(String member) {
        int sum = 0;
        for (JSONObject r : rows("integrals", "MemberID", member)) sum += r.getIntValue("Points");
        return sum;
    }

    /** 1 unused, 2 used, 3 expired. */
    private static int status(JSONObject coupon) {
        return coupon.getIntValue("Used") == 1 ? 2 : coupon.getString("ExpirationDateStr").compareTo(today()) < 0 ? 3 : 1;
    }

    /** Makes an order in status 1 from a CartSettlement request, priced from the catalogue; spends the coupon. */
    private JSONObject settle(JSONObject u, JSONObject k) {
        JSONArray detail = k.getJSONArray("DetailList"), lines = new JSONArray();
        if (detail == null || detail.isEmpty()) throw new Fail("请先选择商品");
        if (s(k, "ShipAddress").isEmpty()) throw new Fail("请先选择地址");
        BigDecimal total = BigDecimal.ZERO, discount = BigDecimal.ZERO;
        for (JSONObject d : all(detail)) {
            JSONObject m = model(get("products", s(d, "ProID"), "商品不存在"), s(d, "Model"));
            if (i(d, "Qty") < 1) throw new Fail("请先选择商品");
            JSONObject line = pick(m, "ProID", "Model", "Price");
            line.put("Qty", i(d, "Qty"));
            lines.add(line);
            total = total.add(money(m.getString("Price")).multiply(BigDecimal.valueOf(i(d, "Qty"))));
        }
        JSONObject coupon = s(k, "CouponID").isEmpty() ? null : get("coupons", s(k, "CouponID"), "优惠券不可用");
        if (coupon != null) {
            if (!u.getString("ID").equals(coupon.getString("MemberID")) || status(coupon) != 1) throw new Fail("优惠券不可用");
            coupon.put("Used", 1);
            discount = money(coupon.getString("Money")).min(total);
        }
        for (JSONObject l : all(lines)) {
            JSONObject p = get("products", l.getString("ProID"), "");
            p.put("SaleNum", p.getIntValue("SaleNum") + l.getIntValue("Qty"));
        }
        for (JSONObject d : all(detail)) {
            JSONObject c = row("cart", s(d, "CartID"));
            if (c != null && u.getString("ID").equals(c.getString("MemberID"))) tab("cart").remove(c);
        }
        JSONObject o = add("orders", "MemberID", u.getString("ID"), "Status", 1, "Date", time(), "ShipAddress",
                s(k, "ShipAddress"), "IsInvoice", i(k, "IsInvoice"), "SendType", i(k, "SendType") == 2 ? 2 : 1,
                "DSC", s(k, "DSC"), "Qty", lines.size(), "Total", total, "Discount", discount,
                "ActualPay", total.subtract(discount), "CouponID", s(k, "CouponID"), "InvoiceDate", "", "Lines", lines);
        o.put("OrderCode", "SO" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + o.getString("ID"));
        return o;
    }

    private JSONObject order(JSONObject k) {
        JSONObject o = get("orders", s(k, "ID"), "订单不存在");
        if (!o.getString("MemberID").equals(s(k, "MemberID"))) throw new Fail("订单不存在");
        return o;
    }

    private String names(JSONObject order) {
        StringBuilder b = new StringBuilder();
        for (JSONObject l : all(order.getJSONArray("Lines"))) b.append(' ').append(get("products", l.getString("ProID"), "").getString("ProName"));
        return b.toString();
    }

    /** The product's model of that name, or its first model when none is named. */
    private static JSONObject model(JSONObject p, String name) {
        for (JSONObject m : all(p.getJSONArray("Models"))) {
            if (name.isEmpty() || name.equals(m.getString("Model"))) return m;
        }
        throw new Fail("型号不存在");
    }

    /** The shared parameters, the product's own over them, and the model's properties. */
    private JSONObject params(JSONObject p, JSONObject m) {
        JSONObject params = new JSONObject();
        params.putAll(db.getJSONObject("params"));
        if (p.containsKey("Params")) params.putAll(p.getJSONObject("Params"));
        params.putAll(m);
        return params;
    }

    private JSONArray table(JSONObject values, String[] keys, String key, String value) {
        JSONArray a = new JSONArray();
        for (String f : keys) {
            JSONObject r = new JSONObject();
            r.put(key, db.getJSONObject("labels").getString(f));
            r.put(value, values.getString(f));
            a.add(r);
        }
        return a;
    }

    private List<JSONObject> cases(JSONObject p) {
        List<JSONObject> found = new ArrayList<>();
        for (Object id : p.getJSONArray("Cases")) found.add(get("cases", id.toString(), ""));
        return found;
    }

    private List<JSONObject> bestSelling(JSONObject except, int n) {
        List<JSONObject> found = new ArrayList<>(all("products"));
        found.remove(except);
        found.sort((a, b) -> b.getIntValue("SaleNum") - a.getIntValue("SaleNum"));
        return found.subList(0, Math.min(n, found.size()));
    }

    private List<JSONObject> match(String t, String q, String... fields) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : all(t)) {
            for (String f : fields) {
                if (r.getString(f).contains(q)) {
                    found.add(r);
                    break;
                }
            }
        }
        return found;
    }

    private String upload(String base64, String dir) {
        byte[] bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
        String path = "/upload/" + dir + "/" + (++seq) + (bytes.length > 1 && bytes[1] == 'P' ? ".png" : ".jpg");
        files.put(path, bytes);
        return path;
    }

    private void images(Object o) {
        if (o instanceof Map) {
            for (Object v : ((Map<?, ?>) o).values()) images(v);
        } else if (o instanceof List) {
            for (Object v : (List<?>) o) images(v);
        } else if (o instanceof String && ((String) o).startsWith("/upload/")) {
            files.put((String) o, png(o.hashCode()));
        }
    }

    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int p = 0; p < 64 * 64; p++) image.setRGB(p % 64, p / 64, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.velvania.app.shop\"/>".getBytes(UTF_8));
            // Enough bytes that a download reports its progress in several steps.
            byte[] dex = new byte[256 * 1024];
            new SecureRandom().nextBytes(dex);
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(dex);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private JSONArray tab(String name) {
        if (!(db.get(name) instanceof JSONArray)) db.put(name, new JSONArray());
        return db.getJSONArray(name);
    }

    private List<JSONObject> all(String name) {
        return all(tab(name));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<JSONObject> all(JSONArray a) {
        return (List) a;
    }

    private List<JSONObject> rows(String t, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : all(t)) {
            if (String.valueOf(value).equals(r.getString(key))) found.add(r);
        }
        return found;
    }

    private JSONObject row(String t, String id) {
        List<JSONObject> found = rows(t, "ID", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private JSONObject get(String t, String id, String missing) {
        JSONObject r = row(t, id);
        if (r == null) throw new Fail(missing);
        return r;
    }

    private JSONObject first(String t, String key, String value, String missing) {
        List<JSONObject> found = rows(t, key, value);
        if (found.isEmpty()) throw new Fail(missing);
        return found.get(0);
    }

    private JSONObject member(JSONObject k, String key) {
        return get("users", s(k, key), "用户不存在，请重新登录");
    }

    /** Appends a row with a new ID and the given key/value pairs. */
    private JSONObject add(String t, Object... pairs) {
        JSONObject r = new JSONObject();
        r.put("ID", String.valueOf(++seq));
        for (int j = 0; j < pairs.length; j += 2) r.put((String) pairs[j], pairs[j + 1]);
        tab(t).add(r);
        return r;
    }

    private static JSONObject ok(Object obj, String message) {
        JSONObject answer = new JSONObject();
        answer.put("OpeResult", 1);
        answer.put("obj", obj);
        answer.put("Message", message);
        return answer;
    }

    /** The keys of a row, "" for those it lacks. */
    private static JSONObject pick(JSONObject r, String... keys) {
        JSONObject o = new JSONObject();
        for (String f : keys) o.put(f, r.get(f) == null ? "" : r.get(f));
        return o;
    }

    private static JSONArray list(Collection<JSONObject> rows, String... keys) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) a.add(pick(r, keys));
        return a;
    }

    private static String s(JSONObject k, String key) {
        return k.get(key) == null ? "" : k.get(key).toString().trim();
    }

    private static int i(JSONObject k, String key) {
        return money(s(k, key)).intValue();
    }

    private static BigDecimal money(String v) {
        try {
            return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean newer(String[] a, String[] b) {
        for (int j = 0; j < Math.max(a.length, b.length); j++) {
            int d = (j < a.length ? money(a[j]).intValue() : 0) - (j < b.length ? money(b[j]).intValue() : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    private static String delivery(JSONObject a) {
        return a.getString("Province") + a.getString("City") + a.getString("Area") + a.getString("Address") + " "
                + a.getString("Consignee") + " " + a.getString("Mobile");
    }

    private static String html(String title, String text) {
        return "<html><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    private static String cut(String text, int n) {
        return text.length() > n ? text.substring(0, n) + "…" : text;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String time() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
