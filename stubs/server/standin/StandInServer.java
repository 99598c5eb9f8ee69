/*
 * Stand-in for the two servers that the app talks to and that can't be had here: its backend
 * (https://boost-backend.example/index.php/api/...) and Instagram (the account lookup and the image
 * files). JDK alone. Run it from the project's root as
 *     java stubs/server/standin/StandInServer.java PORT
 * and point the app at it with the system property boost.server=http://127.0.0.1:PORT.
 * Its data stands beside it: products.json (the catalogue) and accounts/USERNAME.json.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {
    static final Path DATA = Paths.get("stubs", "server", "standin");
    static final List<String> ORDER_FIELDS = Arrays.asList(
            "link", "type", "quantity", "order_id", "product_id", "app_name", "package_name", "token");
    static final Pattern ACCOUNT = Pattern.compile("/([A-Za-z0-9._]+)/?");
    static final Pattern IMAGE = Pattern.compile("/img/([A-Za-z0-9._-]+)\\.png");

    /** Every order placed, as its form fields, oldest first. */
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Starts serving on 127.0.0.1:port; port 0 takes a free one. */
    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Matcher account = ACCOUNT.matcher(path);
        Matcher image = IMAGE.matcher(path);
        Path accountFile = account.matches() ? DATA.resolve("accounts").resolve(account.group(1) + ".json") : null;
        if (method.equals("GET") && path.equals("/index.php/api/getProducts")) {
            send(exchange, 200, "application/json", Files.readAllBytes(DATA.resolve("products.json")));
        } else if (method.equals("POST") && path.equals("/index.php/api/placeOrder")) {
            placeOrder(exchange);
        } else if (method.equals("GET") && image.matches()) {
            send(exchange, 200, "image/png", solidPng(image.group(1)));
        } else if (method.equals("GET") && accountFile != null && "__a=1".equals(query) && Files.isRegularFile(accountFile)) {
            send(exchange, 200, "application/json", Files.readAllBytes(accountFile));
        } else {
            send(exchange, 404, "application/json", "{\"status\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void placeOrder(HttpExchange exchange) throws IOException {
        Map<String, String> order = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        for (String field : ORDER_FIELDS) {
            if (!order.containsKey(field)) {
                send(exchange, 400, "application/json",
                        ("{\"status\":\"error\",\"missing\":\"" + field + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        orders.add(order);
        System.out.println("order placed: " + order);
        send(exchange, 200, "application/json",
                ("{\"status\":\"success\",\"order\":" + orders.size() + "}").getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** A 64 x 64 PNG of one colour, which the name chooses. */
    static byte[] solidPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low 8 bits of the name's hashCode, so a given name always gets
        // the same flat 64 x 64 colour whatever it asks for, while a real image host sends the
        // stored picture.
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = new StandInServer(Integer.parseInt(args[0]));
        System.out.println("stand-in server on http://127.0.0.1:" + standIn.port());
    }
}
