// Stand-in for the analytics server (outside code), for runs on this machine:
//   java stubs/AnalyticsServer.java 8080
// It checks each download ping's signature, records the download per package and device, and
// answers with what it now holds for that package.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AnalyticsServer {

    private static final Map<String, Set<String>> devicesByPackage = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", AnalyticsServer::handle);
        server.start();
        System.out.println("analytics stand-in listening on http://localhost:" + args[0] + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        String path = exchange.getRequestURI().getPath();
        if (!signed(exchange, exchange.getRequestMethod().toLowerCase() + " " + path.substring(path.lastIndexOf('/')))) {
            status = 401;
            reply = "{\"error\":\"bad signature\"}";
        } else {
            InputStream body = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(body);
            }
            String json = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            String packageName = field(json, "package");
            int devices;
            synchronized (devicesByPackage) {
                Set<String> seen = devicesByPackage.computeIfAbsent(packageName, k -> new HashSet<>());
                seen.add(field(json, "uniqueDeviceID"));
                devices = seen.size();
            }
            reply = "{\"package\":\"" + packageName + "\",\"devices\":" + devices + "}";
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " -> " + status + " " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    // hmac-sha256 with key id "pda" over "(request-target)" and "date", as the client signs it.
    private static boolean signed(HttpExchange exchange, String requestTarget) {
        String date = exchange.getRequestHeaders().getFirst("Date");
        String header = exchange.getRequestHeaders().getFirst("signature");
        if (date == null || header == null || !header.contains("keyId=\"pda\"")) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal(("(request-target): " + requestTarget + "\ndate: " + date).getBytes(StandardCharsets.UTF_8));
            return header.contains("signature=\"" + Base64.getEncoder().encodeToString(expected) + "\"");
        } catch (Exception e) {
            return false;
        }
    }
}
