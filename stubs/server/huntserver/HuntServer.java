package huntserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * A stand-in for the scavenger hunt's backend server, for the tests and for the README's start.
 * It serves the one hunt of {@code hunt.json} in its data folder on 127.0.0.1 at a free port.
 * The teams' answers, flags, news feed, uploads and the hunt clock live in memory only.
 */
public class HuntServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] HUNT_SUMMARY_KEYS = {"id", "user_id", "client_name", "client_email",
            "client_contact", "key_word", "event_date", "duration", "image", "location", "finish_location",
            "description", "archive", "archive_show", "start_time", "phone", "created", "modified"};
    private static final String[] FLAG_KEYS = {"client_hunt_id", "comments", "description", "hunt_id",
            "reason_flagged", "task_location", "task_name", "task_type", "team_id"};
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** The content of hunt.json. */
    private static class Data {
        @SerializedName("ClientHunt") Map<String, String> hunt;
        List<Map<String, String>> teams;
        List<Map<String, String>> tasks;
    }

    /** One part of a multipart body; fileName is null for a text part. */
    private static class Part {
        String fileName;
        byte[] data;
    }

    /** One HTTP reply. */
    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final File dataDir;
    private final Data data;
    private final Path uploads;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer http;
    private final Map<String, Map<String, String>> answers = new LinkedHashMap<>();
    private final List<Map<String, String>> flags = new ArrayList<>();
    private final List<Map<String, String>> feed = new ArrayList<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private long startMillis = System.currentTimeMillis();
    private long pausedMillis;
    private long pausedAt = -1;
    private int answerCount;
    private int uploadCount;

    private HuntServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "hunt.json")), UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        }
        uploads = Files.createTempDirectory("hunt-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Loads hunt.json from dataDir and starts serving; the hunt clock starts now. */
    public static HuntServer start(File dataDir) throws IOException {
        HuntServer server = new HuntServer(dataDir);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
        File[] files = uploads.toFile().listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        uploads.toFile().delete();
    }

    public synchronized void pause() {
        if (pausedAt < 0) {
            pausedAt = System.currentTimeMillis();
        }
    }

    public synchronized void resume() {
        if (pausedAt >= 0) {
            pausedMillis += System.currentTimeMillis() - pausedAt;
            pausedAt = -1;
        }
    }

    /** Sets when the hunt started, which moves the time left; forgets the time paused so far. */
    public synchronized void startHuntAt(long epochMillis) {
        startMillis = epochMillis;
        pausedMillis = 0;
        if (pausedAt >= 0) {
            pausedAt = System.currentTimeMillis();
        }
    }

    /** How many requests the path has received. */
    public synchronized int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    /** The flags received, each with the keys of the form of hunts/flag_task/. */
    public synchronized List<Map<String, String>> flags() {
        return new ArrayList<>(flags);
    }

    private synchronized long secondsLeft() {
        long now = pausedAt >= 0 ? pausedAt : System.currentTimeMillis();
        long elapsed = (now - startMillis - pausedMillis) / 1000;
        return Math.max(0, Long.parseLong(data.hunt.get("duration")) - elapsed);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath().substring(1);
            reply = reply(path, exchange.getRequestHeaders().getFirst("Content-Type"), body);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private synchronized Reply reply(String path, String contentType, byte[] body) throws IOException {
        requests.merge(path, 1, Integer::sum);
        if (path.startsWith("files/")) {
            return file(path.substring("files/".length()));
        }
        switch (path) {
            case "teams/login/": return login(strings(json(body)));
            case "client_hunts/get_detail/": return detail(form(body));
            case "hunts/get_task/": return tasks(form(body));
            case "client_hunts/check_duration_iphone":
                return json(map("timer", String.valueOf(secondsLeft()), "start_time", data.hunt.get("start_time")));
            case "client_hunts/timestop":
                return json(pausedAt >= 0
                        ? map("status", "1", "message", "Hunt paused", "time", String.valueOf(secondsLeft()))
                        : map("status", "2", "message", "Hunt running", "time", String.valueOf(secondsLeft())));
            case "hunts/get_time":
                return json(map("ClientHunt", map("finish_location", data.hunt.get("finish_location"),
                        "duration", data.hunt.get("duration")), "0", map("time_left", String.valueOf(secondsLeft()))));
            case "hunts/get_question/": return question(form(body));
            case "hunts/save_answer/": return saveAnswer(form(body));
            case "hunts/uploadimage/": return upload(contentType, body, false);
            case "hunts/uploadvideo/": return upload(contentType, body, true);
            case "hunts/flag_task/": return flagForm(form(body));
            case "hunts/flag_task": return flagJson(strings(json(body)));
            case "hunts/leaderboard/": return leaderboard();
            case "admin/dashboards/livefeed2/": return liveFeed();
            default: return notFound();
        }
    }

    private Reply file(String name) throws IOException {
        File file = new File(dataDir, name);
        if (name.contains("/") || !file.isFile()) {
            return notFound();
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(file.toPath()));
    }

    private Reply login(Map<String, String> request) {
        for (Map<String, String> team : data.teams) {
            if (team.get("username").equals(request.get("username")) && team.get("password").equals(request.get("password"))) {
                return json(map("Team", map("id", team.get("id"), "username", team.get("username"),
                        "team_name", team.get("team_name"), "client_hunt_id", data.hunt.get("id"))));
            }
        }
        return json(map("error", "Invalid username or password"));
    }

    private Reply detail(Map<String, String> form) {
        if (!data.hunt.get("id").equals(form.get("clienthunt"))) {
            return json(map("error", "Unknown hunt"));
        }
        Map<String, String> hunt = new LinkedHashMap<>(data.hunt);
        hunt.put("time_left", String.valueOf(secondsLeft()));
        hunt.put("welcome_video", url() + data.hunt.get("welcome_video"));
        return json(map("ClientHunt", hunt));
    }

    private Reply tasks(Map<String, String> form) {
        boolean answered = "1".equals(form.get("status"));
        List<Map<String, String>> chosen = new ArrayList<>();
        for (Map<String, String> task : data.tasks) {
            if (answers.containsKey(key(form.get("team_id"), task.get("id"))) == answered) {
                chosen.add(task);
            }
        }
        Comparator<Map<String, String>> order = order(form.get("sort"));
        if (order != null) {
            chosen.sort("desc".equals(form.get("type")) ? order.reversed() : order);
        }
        Map<String, String> hunt = new LinkedHashMap<>();
        for (String key : HUNT_SUMMARY_KEYS) {
            hunt.put(key, data.hunt.get(key));
        }
        List<Object> reply = new ArrayList<>();
        for (Map<String, String> task : chosen) {
            reply.add(map("0", map("time_left", String.valueOf(secondsLeft())), "Hunt", taskRow(task),
                    "HuntChild", map("question", task.get("question")), "ClientHunt", hunt));
        }
        return json(reply);
    }

    private static Comparator<Map<String, String>> order(String sort) {
        if ("Hunt.points".equals(sort) || "Hunt.task_type".equals(sort)) {
            String column = sort.substring("Hunt.".length());
            return Comparator.comparingInt(task -> Integer.parseInt(task.get(column)));
        }
        if ("Hunt.task_name".equals(sort)) {
            return Comparator.comparing(task -> task.get("task_name"), String.CASE_INSENSITIVE_ORDER);
        }
        return null;
    }

    private Map<String, Object> taskRow(Map<String, String> task) {
        return map("id", task.get("id"), "client_hunt_id", data.hunt.get("id"), "task_name", task.get("task_name"),
                "task_type", task.get("task_type"), "points", task.get("points"), "location", task.get("location"),
                "description", task.get("description"), "featured", "0", "archive", "0", "status", "1",
                "created", data.hunt.get("created"), "modified", data.hunt.get("modified"), "copy_of", "");
    }

    private Reply question(Map<String, String> form) {
        Map<String, String> task = find(data.tasks, form.get("taskid"));
        if (task == null) {
            return json(list());
        }
        Map<String, String> answer = answers.get(key(form.get("tid"), task.get("id")));
        Map<String, Object> child = map("id", task.get("id") + "1", "hunt_id", task.get("id"),
                "question", task.get("question"), "answer_1", task.get("answer_1"), "answer_2", task.get("answer_2"),
                "answer_3", task.get("answer_3"), "answer_4", task.get("answer_4"), "correct", task.get("correct"));
        return json(list(map("Hunt", taskRow(task), "0", map("tstatus", answer == null ? "0" : "1"),
                "HuntChild", list(child), "TaskHuntAnswer", answer == null ? list() : list(answer))));
    }

    private Reply saveAnswer(Map<String, String> form) {
        Map<String, String> team = find(data.teams, form.get("teamid"));
        Map<String, String> task = find(data.tasks, form.get("huntid"));
        if (team == null || task == null) {
            return new Reply(200, "text/plain", "0".getBytes(UTF_8));
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("id", String.valueOf(++answerCount));
        answer.put("team_id", team.get("id"));
        answer.put("hunt_id", task.get("id"));
        answer.put("client_hunt_id", data.hunt.get("id"));
        answer.put("answer", form.getOrDefault("answer", ""));
        answer.put("ans_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        answers.put(key(team.get("id"), task.get("id")), answer);
        news("<b>" + team.get("team_name") + "</b> completed <i>" + task.get("task_name") + "</i>");
        return new Reply(200, "text/plain", "1".getBytes(UTF_8));
    }

    private Reply upload(String contentType, byte[] body, boolean video) throws IOException {
        Map<String, Part> parts = multipart(contentType, body);
        Part file = parts.get("file");
        Part task = parts.get("tname");
        String taskName = task == null ? "" : new String(task.data, UTF_8);
        if (file == null || file.data.length == 0) {
            return json(video ? map("status", "0", "message", "No video received") : map("message", "No photo received"));
        }
        String name = ++uploadCount + "_" + (file.fileName == null ? "upload" : file.fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        Files.write(uploads.resolve(name), file.data);
        return json(video
                ? map("status", "1", "message", "Video uploaded for " + taskName, "video_path", "uploads/" + name)
                : map("message", "Photo uploaded for " + taskName, "photo_path", "uploads/" + name));
    }

    private Reply flagForm(Map<String, String> form) {
        Map<String, String> flag = flag(form);
        String why = flag.get("reason_flagged").isEmpty() ? flag.get("comments") : flag.get("reason_flagged");
        return json(map("Title", "Task flagged", "Content", teamName(flag) + " flagged " + taskName(flag) + ": " + why));
    }

    private Reply flagJson(Map<String, String> request) {
        if (request.containsKey("clientHuntId")) {
            request.put("client_hunt_id", request.get("clientHuntId"));
        }
        if (request.containsKey("descripition")) {
            request.put("description", request.get("descripition"));
        }
        flag(request);
        return json(map("status", "1"));
    }

    private Map<String, String> flag(Map<String, String> fields) {
        Map<String, String> flag = new LinkedHashMap<>();
        for (String key : FLAG_KEYS) {
            flag.put(key, fields.getOrDefault(key, ""));
        }
        flags.add(flag);
        news("<b>" + teamName(flag) + "</b> flagged <i>" + taskName(flag) + "</i>");
        return flag;
    }

    private String teamName(Map<String, String> flag) {
        Map<String, String> team = find(data.teams, flag.get("team_id"));
        return team == null ? "Team " + flag.get("team_id") : team.get("team_name");
    }

    private String taskName(Map<String, String> flag) {
        Map<String, String> task = find(data.tasks, flag.get("hunt_id"));
        return task == null ? flag.get("task_name") : task.get("task_name");
    }

    private Reply leaderboard() {
        Map<String, Integer> scores = new HashMap<>();
        for (Map<String, String> answer : answers.values()) {
            int points = Integer.parseInt(find(data.tasks, answer.get("hunt_id")).get("points"));
            scores.merge(answer.get("team_id"), points, Integer::sum);
        }
        List<Map<String, String>> teams = new ArrayList<>(data.teams);
        teams.sort(Comparator.<Map<String, String>>comparingInt(team -> -scores.getOrDefault(team.get("id"), 0))
                .thenComparing(team -> team.get("team_name")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> team : teams) {
            rows.add(map("team_name", team.get("team_name"), "rank", rows.size() + 1, "id", team.get("id"),
                    "score", String.valueOf(scores.getOrDefault(team.get("id"), 0))));
        }
        return json(map("data", rows));
    }

    private Reply liveFeed() {
        List<Map<String, String>> newestFirst = new ArrayList<>(feed);
        Collections.reverse(newestFirst);
        return json(map("data", newestFirst));
    }

    private void news(String text) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("text", text);
        entry.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        feed.add(entry);
    }

    private static String key(String teamId, String taskId) {
        return teamId + "/" + taskId;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String id) {
        for (Map<String, String> row : rows) {
            if (row.get("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A plain ArrayList: Gson cannot reach into the JDK's own immutable lists. */
    private static List<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(UTF_8));
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain", "Not found".getBytes(UTF_8));
    }

    /** A url-encoded form body a=1&b=2. */
    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals >= 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static JsonObject json(byte[] body) {
        JsonObject object = GSON.fromJson(new String(body, UTF_8), JsonObject.class);
        return object == null ? new JsonObject() : object;
    }

    private static Map<String, String> strings(JsonObject object) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            strings.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return strings;
    }

    /** The parts of a multipart/form-data body by name; the boundary comes from the content type. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return parts;
        }
        byte[] first = ("--" + boundary.group(1)).getBytes(ISO_8859_1);
        byte[] delimiter = ("\r\n--" + boundary.group(1)).getBytes(ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(ISO_8859_1);
        int at = indexOf(body, first, 0);
        if (at < 0) {
            return parts;
        }
        at += first.length;
        // after a delimiter comes a line break, or "--" after the last one
        while (at + 2 <= body.length && !(body[at] == '-' && body[at + 1] == '-')) {
            int next = indexOf(body, delimiter, at);
            int headersEnd = indexOf(body, blankLine, at);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, at, headersEnd - at, UTF_8);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                Part part = new Part();
                part.fileName = fileName.find() ? fileName.group(1) : null;
                part.data = new byte[next - headersEnd - blankLine.length];
                System.arraycopy(body, headersEnd + blankLine.length, part.data, 0, part.data.length);
                parts.put(name.group(1), part);
            }
            at = next + delimiter.length;
        }
        return parts;
    }

    /** Where pattern starts in data from index from on; -1 if absent. */
    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Serves the hunt of args[0] (or stubs/server/data) until "quit"; "pause" and "resume" work the clock. */
    public static void main(String[] args) throws IOException {
        HuntServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/data"));
        System.out.println("Hunt server at " + server.url());
        for (Map<String, String> team : server.data.teams) {
            System.out.println("  " + team.get("team_name") + ": username " + team.get("username")
                    + ", password " + team.get("password"));
        }
        System.out.println("Type pause, resume or quit.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            switch (line.trim()) {
                case "pause":
                    server.pause();
                    System.out.println("Paused, " + server.secondsLeft() + " s left");
                    break;
                case "resume":
                    server.resume();
                    System.out.println("Running, " + server.secondsLeft() + " s left");
                    break;
                case "quit":
                    server.stop();
                    return;
                default:
                    System.out.println("Type pause, resume or quit.");
            }
        }
    }
}
