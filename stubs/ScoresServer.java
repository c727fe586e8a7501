// A stand-in for the game's online scores server, run on this machine; the emulator reaches it as its HTTP proxy.
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps the name/score pairs POSTed to /backend/submitscore.asp and answers GET
 * /backend/globalhighscore.asp?top=N (default 10) with the best N as "name~~score~~name~~score".
 */
final class ScoresServer {
	private final HttpServer server;
	private final List<SimpleEntry<String, Integer>> scores = new ArrayList<>();

	private ScoresServer(HttpServer server) {
		this.server = server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Scores server on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8099).port());
	}

	static ScoresServer start(int port) throws IOException {
		ScoresServer s = new ScoresServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
		s.server.createContext("/", s::handle);
		s.server.start();
		return s;
	}

	int port() {
		return server.getAddress().getPort();
	}

	void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String reply = "OK";
		int code = 200;
		if (path.equals("/backend/submitscore.asp") && ex.getRequestMethod().equals("POST")) {
			Map<String, String> form = parse(new BufferedReader(new InputStreamReader(ex.getRequestBody(), "UTF-8")).lines().collect(Collectors.joining()));
			scores.add(new SimpleEntry<>(form.get("name"), Integer.valueOf(form.get("score"))));
		} else if (path.equals("/backend/globalhighscore.asp")) {
			String top = parse(ex.getRequestURI().getRawQuery()).get("top");
			scores.sort((a, b) -> b.getValue() - a.getValue());
			reply = scores.stream().limit(top == null ? 10 : Integer.parseInt(top)).map(e -> e.getKey() + "~~" + e.getValue()).collect(Collectors.joining("~~"));
		} else {
			reply = "Not found";
			code = 404;
		}
		byte[] body = reply.getBytes("UTF-8");
		ex.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static Map<String, String> parse(String s) throws IOException {
		Map<String, String> m = new HashMap<>();
		for (String kv : s == null ? new String[0] : s.split("&")) {
			String[] p = kv.split("=", 2);
			m.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
		}
		return m;
	}
}
