// Stand-in for the subtitle service the player searches: a small HTTP server over a folder.
// Start: java stubs/subtitleservice/SubtitleServer.java PORT FOLDER
// Layout: FOLDER/<imdb>/<lang>/<file> for a film, FOLDER/<imdb>/S<season>E<episode>/<lang>/<file>
// for an episode. GET /search?imdb=&lang=[&season=&episode=] answers a JSON array of
// {fileName, language, format, url}, sorted by file name; GET /files/<path> serves a file.
package subtitleservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SubtitleServer {
  public static HttpServer start(int port, Path folder) throws IOException {
    Path root = folder.toAbsolutePath().normalize();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/search", exchange -> {
      Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
      String imdb = q.getOrDefault("imdb", ""), lang = q.getOrDefault("lang", "");
      Path dir = root.resolve(imdb);
      if (q.containsKey("season") && q.containsKey("episode")) {
        dir = dir.resolve("S" + q.get("season") + "E" + q.get("episode"));
      }
      String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
      StringBuilder json = new StringBuilder("[");
      File[] files = dir.resolve(lang).normalize().startsWith(root) ? dir.resolve(lang).toFile().listFiles(File::isFile) : null;
      if (files != null) {
        Arrays.sort(files);
        for (File f : files) {
          String name = f.getName();
          String rel = root.relativize(f.toPath()).toString().replace(File.separatorChar, '/');
          json.append(json.length() > 1 ? "," : "")
              .append("{\"fileName\":").append(quote(name))
              .append(",\"language\":").append(quote(lang))
              .append(",\"format\":").append(quote(name.substring(name.lastIndexOf('.') + 1)))
              .append(",\"url\":").append(quote(base + rel)).append('}');
        }
      }
      send(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    });
    server.createContext("/files/", exchange -> {
      Path file = root.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
      if (file.startsWith(root) && Files.isRegularFile(file)) {
        send(exchange, 200, Files.readAllBytes(file));
      } else {
        send(exchange, 404, new byte[0]);
      }
    });
    server.start();
    return server;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> map = new HashMap<>();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return map;
  }

  private static String quote(String s) {
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]), Path.of(args[1]));
    System.out.println("Subtitle server on http://127.0.0.1:" + args[0] + "/ serving " + args[1]);
  }
}
