package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather service the face calls over HTTP, which this machine cannot reach. It
 * answers the face's two calls, /data/2.5/weather (current weather) and /data/2.5/forecast/daily
 * (daily forecast), with the parameters q (city), appid (key) and units, from the cities in a small
 * data file: the city is looked up by name, temperatures and wind follow the units (metric, imperial,
 * or Kelvin and m/s by default), and the forecast days are dated from today. An unknown city answers
 * 404 and a missing key 401, as the service does.
 * Run: java stubs/weather/weatherstub/WeatherServer.java [port] [cities file]
 */
public class WeatherServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path cities = Paths.get(args.length > 1 ? args[1] : "stubs/weather/cities.csv");
        HttpServer server = start(port, cities);
        System.out.println("Weather stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Serves on 127.0.0.1 at the port (0 takes a free one) until stopped. */
    public static HttpServer start(int port, Path cities) throws IOException {
        final Map<String, String[]> rows = new HashMap<>();
        for (String line : Files.readAllLines(cities, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] row = line.split(",");
                rows.put(row[0].toLowerCase(Locale.ROOT), row);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, rows, false));
        server.createContext("/data/2.5/forecast/daily", exchange -> answer(exchange, rows, true));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, String[]> rows, boolean forecast) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String key = query.get("appid");
        String city = query.get("q");
        // Only the name before the first comma is matched, case-insensitively; a country code
        // after it is ignored, whereas the real service uses it to tell same-named cities apart.
        String[] row = city == null ? null : rows.get(city.split(",")[0].trim().toLowerCase(Locale.ROOT));
        // Any non-empty appid passes, unlike the real service, which answers 401 to a key it does
        // not know.
        if (key == null || key.isEmpty()) {
            send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
        } else if (row == null) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        } else {
            String units = query.getOrDefault("units", "standard");
            send(exchange, 200, forecast ? forecast(row, units) : current(row, units));
        }
    }

    private static String current(String[] row, String units) {
        long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
        // Cloud cover is always 0 here, unlike the real service, which reports it.
        return String.format(Locale.ROOT, "{\"weather\":[{\"icon\":\"%s\"}],\"main\":{\"temp\":%.2f,\"humidity\":%s},"
                        + "\"wind\":{\"speed\":%.2f},\"clouds\":{\"all\":0},\"sys\":{\"country\":\"%s\",\"sunrise\":%d,"
                        + "\"sunset\":%d},\"name\":\"%s\",\"cod\":200}",
                row[5], temperature(row[2], units), row[3], wind(row[4], units), row[1],
                today + LocalTime.parse(row[6]).toSecondOfDay(), today + LocalTime.parse(row[7]).toSecondOfDay(), row[0]);
    }

    private static String forecast(String[] row, String units) {
        StringBuilder list = new StringBuilder();
        // The number of days comes from the file; a cnt parameter is not read, unlike the real
        // service, which limits the list by it.
        String[] days = row[8].split(" ");
        for (int i = 0; i < days.length; i++) {
            String[] day = days[i].split("/");
            long noon = LocalDate.now(ZoneOffset.UTC).plusDays(i).atTime(12, 0).toEpochSecond(ZoneOffset.UTC);
            list.append(i == 0 ? "" : ",").append(String.format(Locale.ROOT,
                    "{\"dt\":%d,\"temp\":{\"min\":%.2f,\"max\":%.2f},\"weather\":[{\"icon\":\"%s\"}]}",
                    noon, temperature(day[0], units), temperature(day[1], units), day[2]));
        }
        return String.format(Locale.ROOT, "{\"city\":{\"name\":\"%s\",\"country\":\"%s\"},\"cod\":\"200\",\"cnt\":%d,\"list\":[%s]}",
                row[0], row[1], days.length, list);
    }

    private static double temperature(String celsius, String units) {
        double c = Double.parseDouble(celsius);
        return "metric".equals(units) ? c : "imperial".equals(units) ? c * 9 / 5 + 32 : c + 273.15;
    }

    private static double wind(String metresPerSecond, String units) {
        double speed = Double.parseDouble(metresPerSecond);
        return "imperial".equals(units) ? speed * 2.23694 : speed;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
