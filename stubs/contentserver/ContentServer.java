/*
 * Stand-in for the team's content server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that serves the files of a folder at their paths, byte for byte (an XML feed's path
 * may leave out ".xml"), and takes the app's POSTs, keeping each one it is sent. Not the real
 * service.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {

	/** One POST as it was received. */
	public static class Post {
		public final String path;
		public final String body;

		Post(String path, String body) {
			this.path = path;
			this.body = body;
		}
	}

	/** An answer: response code, body and its content type. */
	protected static class Answer {
		final int code;
		final byte[] body;
		final String type;

		Answer(int code, String xml) {
			this(code, xml.getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
		}

		Answer(int code, byte[] body, String type) {
			this.code = code;
			this.body = body;
			this.type = type;
		}
	}

	public final List<Post> posts = new CopyOnWriteArrayList<Post>();
	/** The paths of the GET requests, in order. */
	public final List<String> gets = new CopyOnWriteArrayList<String>();
	private final File root;
	private final HttpServer server;
	private final SignInService signIn = new SignInService();

	/** Serves the folder on the given port of 127.0.0.1 (0 takes a free one). */
	public ContentServer(File root, int port) throws IOException {
		this.root = root.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Answer answer;
		if ("POST".equals(exchange.getRequestMethod())) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			posts.add(new Post(path, body));
			answer = answerPost(path, body);
		} else {
			gets.add(path);
			answer = answerGet(path);
		}
		exchange.getResponseHeaders().set("Content-Type", answer.type);
		exchange.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer.body);
		}
	}

	private Answer answerGet(String path) throws IOException {
		File file = new File(root, path).getCanonicalFile();
		if (!file.isFile()) file = new File(file.getPath() + ".xml");
		if (!file.getPath().startsWith(root.getPath()) || !file.isFile()) return new Answer(404, "");
		String type = URLConnection.guessContentTypeFromName(file.getName());
		return new Answer(200, Files.readAllBytes(file.toPath()), type == null ? "application/octet-stream" : type);
	}

	/** What a POST gets from the service of its path; 404 where none is. */
	protected Answer answerPost(String path, String body) {
		if (path.startsWith("/SSO/")) return signIn.answer(path, body);
		// The sound rating service: a rating names the clip and its stars.
		if (path.equals("/Sound/Rate")) return filled(body, "PickId", "Rating");
		// The contest entry service: every field but the twitter id is required.
		if (path.equals("/Contest/Submit")) return filled(body, "Name", "Email", "Section", "Row", "Seat", "Phone");
		if (path.equals("/Feedback/Submit")) return draftContestEntry(body);
		return new Answer(404, "");
	}

	/** 200 when each named element of the body has text, else 400. */
	private static Answer filled(String body, String... names) {
		for (String name : names) {
			Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body);
			if (!m.find() || m.group(1).isEmpty()) return new Answer(400, "<Response>Missing " + name + "</Response>");
		}
		return new Answer(200, "<Response>OK</Response>");
	}

	/** Device ids that have a draft contest entry. */
	private final Set<String> draftContestDevices = ConcurrentHashMap.newKeySet();

	/** The draft contest keeps one entry per device (its Device child); a second one gets 403. */
	private Answer draftContestEntry(String body) {
		Matcher device = Pattern.compile("<Device>(.*?)</Device>").matcher(body);
		String id = device.find() ? device.group(1) : "";
		if (!draftContestDevices.add(id)) return new Answer(403, "");
		return new Answer(200, "<Response>OK</Response>");
	}
}
