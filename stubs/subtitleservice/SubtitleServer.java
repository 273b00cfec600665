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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class SubtitleServer {
  // File names go into the JSON unescaped: keep quotes and backslashes out of them.
  public static HttpServer start(int port, Path folder) throws IOException {
    Path root = folder.toAbsolutePath().normalize();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/search", exchange -> {
      Map<String, String> q = new HashMap<>();
      for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
        String[] kv = pair.split("=", 2);
        if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
      }
      Path dir = root.resolve(q.getOrDefault("imdb", ""));
      if (q.containsKey("season") && q.containsKey("episode")) {
        dir = dir.resolve("S" + q.get("season") + "E" + q.get("episode"));
      }
      dir = dir.resolve(q.getOrDefault("lang", "")).normalize();
      File[] files = dir.startsWith(root) ? dir.toFile().listFiles(File::isFile) : null;
      if (files != null) Arrays.sort(files);
      StringBuilder json = new StringBuilder("[");
      for (File f : files == null ? new File[0] : files) {
        String name = f.getName(), rel = root.relativize(f.toPath()).toString().replace(File.separatorChar, '/');
        json.append(json.length() > 1 ? "," : "").append(String.format(
            "{\"fileName\":\"%s\",\"language\":\"%s\",\"format\":\"%s\",\"url\":\"http://127.0.0.1:%d/files/%s\"}",
            name, dir.getFileName(), name.substring(name.lastIndexOf('.') + 1), server.getAddress().getPort(), rel));
      }
      send(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    });
    server.createContext("/files/", exchange -> {
      Path file = root.resolve(exchange.getRequestURI().getPath().substring(7)).normalize();
      boolean found = file.startsWith(root) && Files.isRegularFile(file);
      send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
    });
    server.start();
    return server;
  }

  private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]), Path.of(args[1]));
    System.out.println("Subtitle server on http://127.0.0.1:" + args[0] + "/ serving " + args[1]);
  }
}
