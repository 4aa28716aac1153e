/*
 * Stand-in for the registration server and the image server, which can't be had here.
 * A small program on the JDK's own HTTP server, listening on 127.0.0.1: it answers every path
 * that the app calls from the seed file stubs/seed.json (states, cities, vehicle types, users),
 * and keeps the registrations and photos that it receives, in memory, while it runs.
 * It logs one line for each request it serves and each thing it stores.
 *
 * Start it from the project's root (the port defaults to the one that server_address names):
 * mvn -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.1:java -Dexec.classpathScope=test -Dexec.mainClass=standserver.StandServer [-Dexec.args=PORT]
 */
package standserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandServer {

    /** The port of the app's setting server_address. */
    public static final int DEFAULT_PORT = 8086;

    /** The path of each request, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Registrations as posted: the JSON of a VehicleData. */
    public final List<JsonNode> registrations = new CopyOnWriteArrayList<>();
    /** Uploaded photos by file name. */
    public final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    /** Paths answered 503, as by a server that is down for them. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode seed;

    public StandServer(int port) throws IOException {
        seed = mapper.readTree(new File("stubs/seed.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        log("serving on 127.0.0.1:" + port);
    }

    public static void main(String[] args) throws IOException {
        new StandServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        requests.add(path);
        boolean isDown = down.contains(path);
        String answer = isDown ? "down" : answer(method, path, exchange.getRequestHeaders().getFirst("Content-Type"), body);
        int status = isDown ? HttpURLConnection.HTTP_UNAVAILABLE : answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK;
        byte[] bytes = (answer == null ? "not found" : answer).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        log(method + " " + path + " -> " + status + " (" + bytes.length + " bytes)");
    }

    private String answer(String method, String path, String contentType, byte[] body) throws IOException {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        if (get && path.equals("/getallstatedetails")) {
            return mapper.writeValueAsString(seed.get("states"));
        }
        if (get && path.equals("/getallcitydetails")) {
            return mapper.writeValueAsString(seed.get("cities"));
        }
        if (post && path.equals("/getvehicletype")) {
            return mapper.writeValueAsString(seed.get("vehicleTypes"));
        }
        if (get && path.equals("/getstatecode")) {
            ArrayNode codes = mapper.createArrayNode();
            for (JsonNode state : seed.get("states")) {
                codes.add(state.get("stateCode"));
            }
            return mapper.writeValueAsString(codes);
        }
        if (post && path.equals("/getvechiclenoexist")) {
            String vehicleNo = form(body).get("vehicleno");
            for (JsonNode registration : registrations) {
                if (registration.get("vehicleNo").asText().equals(vehicleNo)) {
                    return "true";
                }
            }
            return "false";
        }
        if (post && path.equals("/userdetails")) {
            String username = form(body).get("username");
            for (JsonNode user : seed.get("users")) {
                if (user.get("phone").asText().equals(username) || user.get("email").asText().equals(username)) {
                    return mapper.writeValueAsString(user);
                }
            }
            return "null";
        }
        if (post && path.equals("/standvehicleregisterationposterv2")) {
            JsonNode registration;
            try {
                registration = mapper.readTree(form(body).get("JSON"));
            } catch (IOException | IllegalArgumentException e) {
                return "false";
            }
            if (registration == null || !registration.path("vehicleNo").isTextual()) {
                return "false";
            }
            registrations.add(registration);
            log("stored registration " + registration.get("vehicleNo").asText());
            return "true";
        }
        if (post && path.equals("/APIS/StandImageUpload")) {
            return String.valueOf(storePhoto(contentType, body));
        }
        return null;
    }

    /** Stores the multipart part "files" under its file name. */
    private boolean storePhoto(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return false;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0];
        Pattern fileName = Pattern.compile("name=\"files\"; filename=\"([^\"]+)\"");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher matcher = fileName.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (matcher.find()) {
                byte[] photo = part.substring(headersEnd + 4, part.length() - 2).getBytes(ISO_8859_1);
                photos.put(matcher.group(1), photo);
                log("stored photo " + matcher.group(1) + " (" + photo.length + " bytes)");
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return form;
    }

    private static void log(String line) {
        System.out.println("[stand-in] " + line);
    }
}
