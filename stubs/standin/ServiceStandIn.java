/*
 * Stand-in for the outside services that the app calls and that cannot be reached from here:
 * OpenWeatherMap (current weather and daily forecast), the Norwegian Meteorological Institute's
 * locationforecast (YR), the place search and the watch face server. It answers each in its
 * service's own format from the data file services.json beside it, choosing the place nearest to
 * the coordinates, the places whose name holds the query, or the watch faces offered in the
 * country asked for, and converting temperatures to the units asked for. It keeps the push
 * tokens posted to it.
 * Run it by hand with: java standin.ServiceStandIn [port]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Serves, on the loopback address, answers in the OpenWeatherMap, locationforecast, place search
 * and watch face formats, built from services.json; it also keeps push tokens posted as form
 * fields and returns watchface.png for any path under /images/. Weather answers use the listed
 * place with the smallest squared degree difference from lat and lon, start each day at midnight
 * UTC, and give Kelvin unless units is metric or imperial. Every OpenWeatherMap condition gets
 * weather id 800, which that service uses for clear sky, and pressure and humidity are fixed at
 * 1013 and 70. Port 0 binds a free port, which url then reports.
 */
public class ServiceStandIn {
    private static final long DAY_MS = TimeUnit.DAYS.toMillis(1);
    private static final Map<String, String[]> CONDITIONS = new HashMap<>();

    static {
        // condition: OpenWeatherMap icon, locationforecast symbol code
        CONDITIONS.put("clear", new String[]{"01d", "clearsky_day"});
        CONDITIONS.put("fewclouds", new String[]{"02d", "fair_day"});
        CONDITIONS.put("partlycloudy", new String[]{"03d", "partlycloudy_day"});
        CONDITIONS.put("cloudy", new String[]{"04d", "cloudy"});
        CONDITIONS.put("showers", new String[]{"09d", "rainshowers_day"});
        CONDITIONS.put("rain", new String[]{"10d", "rain"});
        CONDITIONS.put("thunder", new String[]{"11d", "heavyrainandthunder"});
        CONDITIONS.put("snow", new String[]{"13d", "snow"});
        CONDITIONS.put("fog", new String[]{"50d", "fog"});
    }

    private final JsonObject data;
    private final HttpServer server;
    private final List<String> tokens = new CopyOnWriteArrayList<>();

    public ServiceStandIn(File dataFile, int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, owmCurrent(query(exchange))));
        server.createContext("/data/2.5/forecast/daily", exchange -> answer(exchange, owmDaily(query(exchange))));
        server.createContext("/weatherapi/locationforecast/2.0/compact", exchange -> answer(exchange, yr(query(exchange))));
        server.createContext("/places/v1/autosuggest", exchange -> answer(exchange, places(query(exchange))));
        server.createContext("/watchfaces", exchange -> answer(exchange, watchfaces(query(exchange))));
        server.createContext("/token", exchange -> {
            String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                if (pair.startsWith("token=")) {
                    tokens.add(URLDecoder.decode(pair.substring("token=".length()), "UTF-8"));
                }
            }
            answer(exchange, "ok");
        });
        final File image = new File(dataFile.getParentFile(), "watchface.png");
        server.createContext("/images/", exchange -> {
            byte[] bytes = Files.readAllBytes(image.toPath());
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public static void main(String[] args) throws IOException {
        ServiceStandIn standIn = new ServiceStandIn(new File("stubs/standin/services.json"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        standIn.start();
        System.out.println("Stand-in services at " + standIn.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The push tokens posted so far. */
    public List<String> tokens() {
        return tokens;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject nearest(Map<String, String> query) {
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("lon"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (com.google.gson.JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double dLat = place.get("lat").getAsDouble() - lat;
            double dLon = place.get("lon").getAsDouble() - lon;
            if (dLat * dLat + dLon * dLon < bestDistance) {
                bestDistance = dLat * dLat + dLon * dLon;
                best = place;
            }
        }
        return best;
    }

    /** Degrees Celsius in the units that OpenWeatherMap was asked for. */
    private static double temperature(double celsius, String units) {
        if ("imperial".equals(units)) {
            return celsius * 1.8 + 32;
        }
        return "metric".equals(units) ? celsius : celsius + 273.15;
    }

    private static JsonArray owmWeather(String condition) {
        JsonObject weather = new JsonObject();
        weather.addProperty("id", 800);
        weather.addProperty("main", condition);
        weather.addProperty("description", condition);
        weather.addProperty("icon", CONDITIONS.get(condition)[0]);
        JsonArray list = new JsonArray();
        list.add(weather);
        return list;
    }

    private static long startOfDay(int day) {
        long now = System.currentTimeMillis();
        return now - now % DAY_MS + day * DAY_MS;
    }

    private JsonObject owmCurrent(Map<String, String> query) {
        JsonObject place = nearest(query);
        JsonObject current = place.getAsJsonObject("current");
        JsonObject today = place.getAsJsonArray("days").get(0).getAsJsonObject();
        String units = query.get("units");
        JsonObject main = new JsonObject();
        main.addProperty("temp", temperature(current.get("temp").getAsDouble(), units));
        main.addProperty("temp_min", temperature(today.get("min").getAsDouble(), units));
        main.addProperty("temp_max", temperature(today.get("max").getAsDouble(), units));
        main.addProperty("pressure", 1013);
        main.addProperty("humidity", 70);
        JsonObject sys = new JsonObject();
        sys.addProperty("country", place.get("country").getAsString());
        JsonObject body = new JsonObject();
        body.add("weather", owmWeather(current.get("condition").getAsString()));
        body.add("main", main);
        body.add("sys", sys);
        body.addProperty("dt", System.currentTimeMillis() / 1000);
        body.addProperty("name", place.get("name").getAsString());
        return body;
    }

    private JsonObject owmDaily(Map<String, String> query) {
        JsonObject place = nearest(query);
        JsonArray days = place.getAsJsonArray("days");
        int count = Math.min(days.size(), query.containsKey("cnt") ? Integer.parseInt(query.get("cnt")) : 7);
        String units = query.get("units");
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            double min = temperature(day.get("min").getAsDouble(), units);
            double max = temperature(day.get("max").getAsDouble(), units);
            JsonObject temp = new JsonObject();
            temp.addProperty("day", (min + max) / 2);
            temp.addProperty("min", min);
            temp.addProperty("max", max);
            temp.addProperty("night", min);
            temp.addProperty("eve", (min + max) / 2);
            temp.addProperty("morn", min);
            JsonObject entry = new JsonObject();
            entry.addProperty("dt", (startOfDay(i) + TimeUnit.HOURS.toMillis(12)) / 1000);
            entry.add("temp", temp);
            entry.add("weather", owmWeather(day.get("condition").getAsString()));
            list.add(entry);
        }
        JsonObject city = new JsonObject();
        city.addProperty("name", place.get("name").getAsString());
        city.addProperty("country", place.get("country").getAsString());
        JsonObject body = new JsonObject();
        body.add("city", city);
        body.addProperty("cnt", count);
        body.add("list", list);
        return body;
    }

    private static JsonObject yrEntry(long time, double temperature, String period, String condition) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject details = new JsonObject();
        details.addProperty("air_temperature", temperature);
        JsonObject instant = new JsonObject();
        instant.add("details", details);
        JsonObject summary = new JsonObject();
        summary.addProperty("symbol_code", CONDITIONS.get(condition)[1]);
        JsonObject next = new JsonObject();
        next.add("summary", summary);
        JsonObject data = new JsonObject();
        data.add("instant", instant);
        data.add(period, next);
        JsonObject entry = new JsonObject();
        entry.addProperty("time", iso.format(new Date(time)));
        entry.add("data", data);
        return entry;
    }

    private JsonObject yr(Map<String, String> query) {
        JsonObject place = nearest(query);
        JsonObject current = place.getAsJsonObject("current");
        long now = System.currentTimeMillis();
        JsonArray series = new JsonArray();
        series.add(yrEntry(now - now % TimeUnit.HOURS.toMillis(1), current.get("temp").getAsDouble(),
                "next_1_hours", current.get("condition").getAsString()));
        JsonArray days = place.getAsJsonArray("days");
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            long morning = startOfDay(i) + TimeUnit.HOURS.toMillis(6);
            long afternoon = startOfDay(i) + TimeUnit.HOURS.toMillis(13);
            String condition = day.get("condition").getAsString();
            if (morning > now) {
                series.add(yrEntry(morning, day.get("min").getAsDouble(), "next_6_hours", condition));
            }
            if (afternoon > now) {
                series.add(yrEntry(afternoon, day.get("max").getAsDouble(), "next_6_hours", condition));
            }
        }
        JsonObject properties = new JsonObject();
        properties.add("timeseries", series);
        JsonObject body = new JsonObject();
        body.addProperty("type", "Feature");
        body.add("properties", properties);
        return body;
    }

    private JsonArray watchfaces(Map<String, String> query) {
        String country = query.getOrDefault("country", "");
        JsonArray offered = new JsonArray();
        for (com.google.gson.JsonElement element : data.getAsJsonArray("watchfaces")) {
            JsonObject face = element.getAsJsonObject();
            boolean inCountry = false;
            for (com.google.gson.JsonElement offeredIn : face.getAsJsonArray("countries")) {
                inCountry |= offeredIn.getAsString().equalsIgnoreCase(country);
            }
            if (inCountry) {
                JsonObject watch = new JsonObject();
                for (String key : new String[]{"name", "imageUrl", "imageUrlSmall", "gpUrl", "packageName"}) {
                    watch.addProperty(key, face.get(key).getAsString().replace("{server}", url()));
                }
                offered.add(watch);
            }
        }
        return offered;
    }

    private JsonObject places(Map<String, String> query) {
        String text = query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (com.google.gson.JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            if (!text.isEmpty() && place.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                JsonObject result = new JsonObject();
                result.addProperty("title", place.get("name").getAsString());
                result.addProperty("vicinity", place.get("vicinity").getAsString());
                JsonArray position = new JsonArray();
                position.add(place.get("lat").getAsDouble());
                position.add(place.get("lon").getAsDouble());
                result.add("position", position);
                results.add(result);
            }
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        return body;
    }
}
