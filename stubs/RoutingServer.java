// Stand-in for the maps routing service, which can't be had here: it is not the real service.
// GET /duration?from=lat,lon&to=lat,lon answers the travel time as text ("12 min"), computed
// from the straight-line distance between the two points at a town speed. Listens on loopback.
// Run: java stubs/RoutingServer.java [port]   (8089 by default)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RoutingServer {

    static final double EARTH_RADIUS_KM = 6371;
    static final double TOWN_SPEED_KMH = 25;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/duration", RoutingServer::duration);
        server.start();
        System.out.println("routing stand-in on 127.0.0.1:" + port);
    }

    static void duration(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, double[]> points = new HashMap<>();
            for (String param : exchange.getRequestURI().getQuery().split("&")) {
                String[] pair = param.split("=", 2);
                String[] latLon = pair[1].split(",");
                double lat = Double.parseDouble(latLon[0]);
                double lon = Double.parseDouble(latLon[1]);
                if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                    throw new IllegalArgumentException("coordinates out of range: " + pair[1]);
                }
                points.put(pair[0], new double[]{Math.toRadians(lat), Math.toRadians(lon)});
            }
            double[] from = points.get("from");
            double[] to = points.get("to");
            double h = Math.pow(Math.sin((to[0] - from[0]) / 2), 2)
                    + Math.cos(from[0]) * Math.cos(to[0]) * Math.pow(Math.sin((to[1] - from[1]) / 2), 2);
            double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
            body = Math.max(1, Math.round(km / TOWN_SPEED_KMH * 60)) + " min";
        } catch (RuntimeException ex) {
            status = 400;
            body = "bad request: " + ex.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
