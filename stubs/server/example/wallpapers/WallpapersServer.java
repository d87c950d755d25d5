// Stand-in for the wallpapers server (wallpapers.example, which can't be had): HTTPS on
// 127.0.0.1:443 over a folder whose subfolders are the server's wallpaper folders. The hosts file
// and the trust store in stubs/, named in surefire's argLine, point the app's URLs here.
package example.wallpapers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WallpapersServer {
    private static HttpsServer server;
    private static File root;

    // Serves the given folder; the server starts on the first call and lives as long as the JVM.
    public static synchronized void serve(File folder) throws Exception {
        root = folder;
        if (server != null)
            return;
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/wallpapers.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/wallpapers/", WallpapersServer::handle);
        server.start();
    }

    // The list page: each file name of the folder followed by "|", then "~". Else the file itself.
    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/wallpapers/".length());
        String query = exchange.getRequestURI().getQuery();
        byte[] body = null;
        if (path.equals("app/wallpaperslist.php") && query != null && query.startsWith("folder=")) {
            String[] names = new File(root, query.substring("folder=".length())).list();
            if (names != null) {
                Arrays.sort(names);
                StringBuilder list = new StringBuilder();
                for (String name : names)
                    list.append(name).append('|');
                body = list.append('~').toString().getBytes("UTF-8");
            }
        } else if (path.split("/").length == 2 && new File(root, path).isFile()) {
            body = Files.readAllBytes(new File(root, path).toPath());
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
