package stubserver;

// Stand-in for every server the app calls (dairy API, member sign-up API, animal buy/sell API,
// livestock registry, item-order API, manuals): one HTTPS server that answers each host name by
// path. Usage: StubServer PORT DATA_JSON KEYSTORE_P12 (key store password "changeit", made by
// stubs/keys.sh). Prints READY once listening, "OTP <mobile> <otp>" for each OTP it sends, and
// "FEEDBACK <mobile> <text>" and "CATTLE <mobile> <answers>" for the feedback and cattle answers
// it keeps (they have no call that reads them back).

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static final String PASSWORD = "changeit";

    private final Store store;
    private final JsonApi jsonApi;
    private final FormApi formApi;
    private final PortalApi portalApi;

    private StubServer(Store store) {
        this.store = store;
        this.jsonApi = new JsonApi(store);
        this.formApi = new FormApi(store);
        this.portalApi = new PortalApi(store);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: StubServer PORT DATA_JSON KEYSTORE_P12");
            System.exit(2);
        }
        StubServer stub = new StubServer(new Store(Path.of(args[1])));
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(Path.of(args[2]))));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        synchronized (System.out) {
            System.out.println("READY");
            System.out.flush();
        }
    }

    private static SSLContext sslContext(Path keyStore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /** Routes by path; the host name does not matter. */
    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            synchronized (store) {
                String path = call.path;
                if (path.startsWith("/identity/v1/AHFarmerUserApp/")) {
                    portalApi.registry(call);
                } else if (path.startsWith("/v1/")) {
                    portalApi.buySell(call);
                } else if (path.startsWith("/itemorder/")) {
                    portalApi.itemOrder(call);
                } else if (call.method.equals("GET") || call.method.equals("HEAD")) {
                    portalApi.file(call);
                } else if (!call.method.equals("POST")) {
                    call.send(405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
                } else if (call.contentType().startsWith("multipart/")) {
                    jsonApi.upload(call, formApi);
                } else if (call.contentType().contains("json")) {
                    jsonApi.handle(call);
                } else {
                    formApi.handle(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!call.sent) {
                call.send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** A wrong request: each API turns it into its own envelope's error status and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request and its answer. */
    static final class Call {
        final HttpExchange exchange;
        final String method, path, name;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        boolean sent;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod().toUpperCase();
            path = exchange.getRequestURI().getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        // a '+' inside a Base64 value sent unencoded stays a plus
                        query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
                    }
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String contentType() {
            String type = header("Content-Type");
            return type == null ? "" : type.toLowerCase();
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // reported below
            }
            throw new Fail(400, "The request body is not a JSON object.");
        }

        void json(int status, JsonElement answer) throws IOException {
            send(status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String type, byte[] bytes) throws IOException {
            sent = true;
            exchange.getResponseHeaders().set("Content-Type", type);
            boolean head = method.equals("HEAD");
            exchange.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
            if (!head && bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }
}
