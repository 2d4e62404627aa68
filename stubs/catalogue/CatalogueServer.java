// Stand-in for the app's catalogue servers (service.example, api.example): serves
// stubs/catalogue/catalogue.tsv and stubs/catalogue/files/ on this machine, reached through the
// JVM's http.proxyHost/http.proxyPort.
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CatalogueServer {

    private static final Path DIR = Paths.get("stubs", "catalogue");

    private final HttpServer server;
    // "path\tid" -> JSON array; an empty id answers any id.
    private final Map<String, String> lists = new HashMap<String, String>();
    private final Set<String> paths = new HashSet<String>();

    private CatalogueServer(int port) throws IOException {
        for (String line : Files.readAllLines(DIR.resolve("catalogue.tsv"), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t", 3);
            if (parts.length == 3) {
                lists.put(parts[0] + "\t" + parts[1], parts[2]);
                paths.add(parts[0]);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CatalogueServer start(int port) throws IOException {
        return new CatalogueServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (paths.contains(path)) {
            String array = lists.get(path + "\t" + id(exchange.getRequestURI().getQuery()));
            if (array == null) {
                array = lists.get(path + "\t");
            }
            body = ("{\"data\": " + (array == null ? "[]" : array) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (path.startsWith("/files/") || path.startsWith("/relax/")) {
            String rel = path.startsWith("/files/") ? path.substring(7) : path.substring(1);
            Path file = DIR.resolve("files").resolve(rel);
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private static String id(String query) {
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("id=")) {
                    return param.substring(3);
                }
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        CatalogueServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.port());
    }
}
