// Stand-in for the studio server (not had here). Run: java stubs/StudioServer.java PORT DATA_DIR
// GET /commission and /interstitial answer DATA_DIR/<path>/<app_token>.json; other paths serve the
// file below DATA_DIR; whatever isn't there is a 404. It prints each request it gets.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StudioServer {
    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println("studio server: GET /" + path + (query == null ? "" : "?" + query));
            if (path.equals("commission") || path.equals("interstitial")) {
                String appToken = "";
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("app_token=")) {
                        appToken = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8);
                    }
                }
                path += "/" + appToken + ".json";
            }
            Path file = data.resolve(path).normalize();
            byte[] body = file.startsWith(data) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("studio server: listening on 127.0.0.1:" + args[0]);
    }
}
