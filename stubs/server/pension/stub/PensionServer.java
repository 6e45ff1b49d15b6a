/*
 * Stand-in for the pension server that the app calls at AppConfig.BASE_URL, which can't be had
 * here. It speaks the app's protocol: a POST to /pension/app/<path> with a JSON body (or, for
 * serve/record/gift, a multipart form with the token in the query) is answered with
 * {"code": "0", "msg": ..., "data": ...}, or a non-zero code and a message when it is refused.
 * Workers and elders come from pension-data.json beside this file; tokens, visits, ratings,
 * coordinates and gift photos are kept in memory. It listens on loopback only.
 */
package pension.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

public class PensionServer {

    public static final String PREFIX = "/pension/app/";

    /** Visit status: open, closed, rated by the worker. */
    static final int OPEN = 1, CLOSED = 2, RATED = 9;

    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, JsonObject> elders = new HashMap<>();
    /** token -> worker phone */
    private final Map<String, String> tokens = new HashMap<>();
    private final List<JsonObject> visits = new ArrayList<>();
    private final Map<String, JsonObject> coordinates = new HashMap<>();
    /** idCard -> uploaded photos */
    private final Map<String, List<byte[]>> gifts = new HashMap<>();

    /** A refusal: answered with its code and message. */
    static class Refused extends Exception {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public PensionServer(int port) throws IOException {
        try (InputStream in = PensionServer.class.getResourceAsStream("pension-data.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement worker : data.getAsJsonArray("workers")) {
                passwords.put(text(worker.getAsJsonObject(), "phone"), text(worker.getAsJsonObject(), "password"));
            }
            for (JsonElement elder : data.getAsJsonArray("elders")) {
                elders.put(text(elder.getAsJsonObject(), "qrCode"), elder.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored visit with that id, or null. */
    public synchronized JsonObject visit(int id) {
        return id > 0 && id <= visits.size() ? visits.get(id - 1).deepCopy() : null;
    }

    /** The coordinates saved for an elder's code, or null. */
    public synchronized JsonObject coordinate(String qrCode) {
        return coordinates.get(qrCode);
    }

    /** The gift photos uploaded for an id card. */
    public synchronized List<byte[]> gifts(String idCard) {
        return gifts.getOrDefault(idCard, new ArrayList<>());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonObject answer = new JsonObject();
        try {
            Object data;
            if (path.equals("serve/record/gift")) {
                answer.addProperty("msg", gift(exchange));
                data = null;
            } else {
                JsonObject request = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                data = path.equals("user/login") ? login(request) : serve(path, worker(text(request, "token")), request);
                answer.addProperty("msg", "成功");
            }
            answer.addProperty("code", "0");
            answer.add("data", new Gson().toJsonTree(data));
        } catch (Refused refused) {
            answer.addProperty("code", refused.code);
            answer.addProperty("msg", refused.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", "500");
            answer.addProperty("msg", "请求格式错误");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject login(JsonObject request) throws Refused {
        String phone = text(request, "phone");
        if (!text(request, "password").equals(passwords.get(phone))) {
            throw new Refused("1", "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    private String worker(String token) throws Refused {
        String phone = tokens.get(token);
        if (phone == null) {
            throw new Refused("2", "登录已失效，请重新登录");
        }
        return phone;
    }

    private Object serve(String path, String phone, JsonObject request) throws Refused {
        switch (path) {
            case "older/info": {
                JsonObject elder = elder(text(request, "qrCode"));
                JsonObject data = new JsonObject();
                for (String key : new String[]{"idCard", "sex", "name"}) {
                    data.add(key, elder.get(key));
                }
                return data;
            }
            case "older/get/coordinate": {
                JsonObject elder = elder(text(request, "qrCode"));
                coordinates.put(text(request, "qrCode"), place(request));
                return "已保存" + text(elder, "name") + "的位置";
            }
            case "user/scan": {
                JsonObject elder = elder(text(request, "qrCode"));
                JsonObject place = place(request);
                return "已在" + text(elder, "name") + "处扫码（纬度" + text(place, "latitude")
                        + "，经度" + text(place, "longitude") + "）";
            }
            case "serve/record/msg": {
                JsonObject elder = elder(text(request, "qrCode"));
                JsonObject data = new JsonObject();
                if (openVisit(phone, text(request, "qrCode")) == null) {
                    data.addProperty("resultCode", "101");
                    data.addProperty("resultMsg", "是否开始为" + text(elder, "name") + "服务？请选择服务内容");
                } else {
                    data.addProperty("resultCode", "401");
                    data.addProperty("resultMsg", "是否结束为" + text(elder, "name") + "的服务？");
                }
                return data;
            }
            case "serve/record/start": {
                JsonObject elder = elder(text(request, "qrCode"));
                if (openVisit(phone, text(request, "qrCode")) != null) {
                    throw new Refused("4", "已有进行中的服务");
                }
                JsonObject visit = new JsonObject();
                visit.addProperty("id", visits.size() + 1);
                visit.addProperty("phone", phone);
                visit.addProperty("qrCode", text(request, "qrCode"));
                visit.add("name", elder.get("name"));
                visit.add("idCard", elder.get("idCard"));
                visit.addProperty("serveContent", text(request, "serveContent"));
                visit.addProperty("serveStartTime", now());
                visit.add("startPlace", place(request));
                visit.addProperty("status", OPEN);
                visits.add(visit);
                return "开始为" + text(elder, "name") + "提供" + text(request, "serveContent");
            }
            case "serve/record/end": {
                elder(text(request, "qrCode"));
                JsonObject visit = openVisit(phone, text(request, "qrCode"));
                if (visit == null) {
                    throw new Refused("4", "没有进行中的服务");
                }
                visit.addProperty("serveEndTime", now());
                visit.add("endPlace", place(request));
                visit.addProperty("status", CLOSED);
                JsonObject data = new JsonObject();
                data.add("id", visit.get("id"));
                return data;
            }
            case "serve/list": {
                JsonArray list = new JsonArray();
                for (JsonObject visit : visits) {
                    if (phone.equals(text(visit, "phone"))) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"id", "name", "idCard", "serveStartTime", "status", "evalServeScore"}) {
                            if (visit.has(key)) {
                                row.add(key, visit.get(key));
                            }
                        }
                        list.add(row);
                    }
                }
                return list;
            }
            case "serve/server/eval/older": {
                JsonObject visit = visitOf(phone, request);
                visit.add("evalServeScore", request.get("evalElderScore"));
                visit.add("evalElderRemark", request.get("evalElderRemark"));
                visit.addProperty("status", RATED);
                return visit.get("id");
            }
            case "serve/older/eval/server": {
                JsonObject visit = visitOf(phone, request);
                visit.add("olderEvalScore", request.get("evalElderScore"));
                visit.add("olderEvalRemark", request.get("evalElderRemark"));
                return visit.get("id");
            }
            default:
                throw new Refused("404", "没有这个接口：" + path);
        }
    }

    private String gift(HttpExchange exchange) throws Refused, IOException {
        worker(exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery().replaceFirst("^token=", ""));
        final String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        final InputStream body = exchange.getRequestBody();
        Map<String, List<FileItem>> form;
        try {
            form = new FileUpload(new DiskFileItemFactory()).parseParameterMap(new RequestContext() {
                public String getCharacterEncoding() {
                    return "UTF-8";
                }

                public int getContentLength() {
                    return -1;
                }

                public String getContentType() {
                    return contentType;
                }

                public InputStream getInputStream() {
                    return body;
                }
            });
        } catch (org.apache.commons.fileupload.FileUploadException e) {
            throw new Refused("500", "上传格式错误");
        }
        String idCard = form.containsKey("idCard") ? form.get("idCard").get(0).getString() : "";
        String name = null;
        for (JsonObject elder : elders.values()) {
            if (idCard.equals(text(elder, "idCard"))) {
                name = text(elder, "name");
            }
        }
        if (name == null) {
            throw new Refused("3", "没有该身份证号的老人");
        }
        List<FileItem> photos = form.getOrDefault("imageUrl", new ArrayList<>());
        if (photos.isEmpty()) {
            throw new Refused("4", "请选择礼品照片");
        }
        List<byte[]> stored = gifts.computeIfAbsent(idCard, k -> new ArrayList<>());
        for (FileItem photo : photos) {
            stored.add(photo.get());
        }
        return "已收到" + name + "的礼品照片" + photos.size() + "张";
    }

    private JsonObject elder(String qrCode) throws Refused {
        JsonObject elder = elders.get(qrCode);
        if (elder == null) {
            throw new Refused("3", "没有这位老人的二维码");
        }
        return elder;
    }

    private JsonObject openVisit(String phone, String qrCode) {
        for (JsonObject visit : visits) {
            if (phone.equals(text(visit, "phone")) && qrCode.equals(text(visit, "qrCode"))
                    && visit.get("status").getAsInt() == OPEN) {
                return visit;
            }
        }
        return null;
    }

    private JsonObject visitOf(String phone, JsonObject request) throws Refused {
        int id = request.get("id").getAsInt();
        if (id < 1 || id > visits.size() || !phone.equals(text(visits.get(id - 1), "phone"))) {
            throw new Refused("3", "没有这条服务记录");
        }
        return visits.get(id - 1);
    }

    private static JsonObject place(JsonObject request) throws Refused {
        if (text(request, "latitude").isEmpty() || text(request, "longitude").isEmpty()) {
            throw new Refused("4", "缺少经纬度");
        }
        JsonObject place = new JsonObject();
        place.add("latitude", request.get("latitude"));
        place.add("longitude", request.get("longitude"));
        return place;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Starts the stand-in on the port given (8080 if none) and prints its address. */
    public static void main(String[] args) throws Exception {
        PensionServer server = new PensionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("pension server stand-in listening at " + server.url());
        Thread.currentThread().join();
    }
}
