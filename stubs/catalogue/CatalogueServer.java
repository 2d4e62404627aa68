// Stand-in for the app's catalogue servers (service.example, api.example): serves
// stubs/catalogue/catalogue.tsv and stubs/catalogue/files/ over HTTPS on this machine, behind a
// CONNECT tunnel that the JVM's https.proxyHost/https.proxyPort point at. Its certificate is made
// with keytool once per JVM; clients trust the file that keyStore() names.
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CatalogueServer {

    private static final Path DIR = Paths.get("stubs", "catalogue");
    public static final String PASSWORD = "catalogue";
    private static Path keyStore;

    private final Path dir;
    private final HttpsServer server;
    private final ServerSocket tunnel;
    // "path\tid" -> JSON array; an empty id answers any id.
    private final Map<String, String> lists = new HashMap<String, String>();
    private final Set<String> paths = new HashSet<String>();

    private CatalogueServer(int port, Path dir) throws IOException, GeneralSecurityException {
        this.dir = dir;
        for (String line : Files.readAllLines(dir.resolve("catalogue.tsv"), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t", 3);
            if (parts.length == 3) {
                lists.put(parts[0] + "\t" + parts[1], parts[2]);
                paths.add(parts[0]);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore())) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
        tunnel = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept);
    }

    public static CatalogueServer start(int port) throws IOException, GeneralSecurityException {
        return new CatalogueServer(port, DIR);
    }

    /**
     * A server for the catalogue.tsv and files/ in another folder.
     */
    public static CatalogueServer start(int port, Path dir) throws IOException, GeneralSecurityException {
        return new CatalogueServer(port, dir);
    }

    /**
     * The PKCS12 file (password PASSWORD) with the servers' key and certificate, made on first use.
     */
    public static synchronized Path keyStore() throws IOException {
        if (keyStore == null) {
            Path file = Files.createTempDirectory("catalogue").resolve("catalogue.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keyalg", "RSA", "-alias", "catalogue", "-dname", "CN=service.example",
                    "-ext", "SAN=dns:service.example,dns:api.example", "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", file.toString(), "-storepass", PASSWORD).inheritIO().start();
            try {
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            keyStore = file;
        }
        return keyStore;
    }

    public int port() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                daemon(() -> connect(client));
            } catch (IOException ignored) {
            }
        }
    }

    // Answers a CONNECT request, then copies bytes both ways between the client and the server.
    private void connect(Socket client) {
        try (Socket target = new Socket("127.0.0.1", server.getAddress().getPort()); client) {
            // The client sends nothing more until it has the answer, so the reader takes only the
            // request line and headers.
            BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
            String line = request.readLine();
            while (line != null && !line.isEmpty()) {
                line = request.readLine();
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                try {
                    client.getInputStream().transferTo(target.getOutputStream());
                    target.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            target.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        }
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
            Path file = dir.resolve("files").resolve(rel);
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

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        CatalogueServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.port() + " " + keyStore());
    }
}
