// Stand-in for the error report server that ErrorLogger.uploadErrorReport posts to. It takes the
// multipart upload (part "uploaded_file" with a filename, part "plugin"), stores the file as
// FOLDER/<plugin>/<file name> and answers "success" only when both parts arrived, else "failure".
// Run: java -cp standin-server-1.0.jar standin.ReportServer PORT FOLDER; the uploading server
// reaches it with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

public final class ReportServer {
    private ReportServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Report server on port " + server.getAddress().getPort() + ", storing in " + args[1]);
    }

    /** Starts the server on the port (0 for a free one); the caller stops it with stop(0). */
    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
            String file = null, fileName = null, plugin = null;
            int at = type == null ? -1 : type.indexOf("boundary=");
            for (String part : at < 0 ? new String[0] : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String head = part.substring(0, end);
                String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                if ("uploaded_file".equals(value(head, "name"))) {
                    fileName = value(head, "filename");
                    file = content;
                } else if ("plugin".equals(value(head, "name"))) {
                    plugin = content;
                }
            }
            boolean both = file != null && fileName != null && plugin != null;
            if (both) {
                File dir = new File(folder, new File(plugin).getName());
                dir.mkdirs();
                Files.write(new File(dir, new File(fileName).getName()).toPath(), file.getBytes(StandardCharsets.ISO_8859_1));
            }
            byte[] answer = (both ? "success" : "failure").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String value(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
