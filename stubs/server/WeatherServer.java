// Stand-in for the weather service at base_config.json's weatherUrl, which can't be had: a small
// in-memory HTTP server on 127.0.0.1 (JDK HttpServer only). It knows only the reports that a run
// or test posts for a place (POST form: place, lat, lon, code, text, temperature) and answers a
// GET ?lat=&lon= with the report of the nearest place within REACH_KM, as
// {code, text, temperature, place}, or 404 when no posted place is that near.
// Start: WeatherServer.start(8090) in-process, or `java -cp target/classes server.WeatherServer [port]`.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WeatherServer {
    /** How far from a posted place its report still counts. */
    private static final double REACH_KM = 30;

    private final HttpServer http;
    private final List<Map<String, String>> reports = new ArrayList<>();

    private WeatherServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static WeatherServer start(int port) throws IOException {
        WeatherServer server = new WeatherServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("weather stand-in on http://127.0.0.1:" + server.http.getAddress().getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.http.stop(0)));
    }

    public void stop() { http.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = AppServer.parse(ex.getRequestURI().getRawQuery());
        byte[] body = null;
        synchronized (this) {
            if (ex.getRequestMethod().equals("POST")) {
                Map<String, String> report = AppServer.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reports.removeIf(r -> r.get("place").equals(report.get("place")));
                reports.add(report);
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> nearest = nearest(Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lon")));
                if (nearest != null) {
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("code", Integer.parseInt(nearest.get("code")));
                    answer.put("text", nearest.get("text"));
                    answer.put("temperature", nearest.get("temperature"));
                    answer.put("place", nearest.get("place"));
                    body = AppServer.json(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, String> nearest(double lat, double lon) {
        Map<String, String> best = null;
        double bestKm = REACH_KM;
        for (Map<String, String> r : reports) {
            double km = distanceKm(lat, lon, Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lon")));
            if (km <= bestKm) {
                best = r;
                bestKm = km;
            }
        }
        return best;
    }

    /** Great-circle distance (haversine) on a 6371 km sphere. */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }
}
