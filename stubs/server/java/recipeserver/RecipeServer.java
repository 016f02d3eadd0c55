// Stand-in for the app's recipe web server, which can't be had: an HTTP server on 127.0.0.1 that
// computes every answer from the request and stubs/server/recipes.json. start() points the JVM's
// http.proxyHost and http.proxyPort at it, so the app's requests to any host in its code
// (api.samplekitchen.example, recipes.example, sugg_url's fixed IP) arrive here unchanged.
package recipeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeServer {
	static final int PAGE_SIZE = 4;
	/** Every request's URI, as the app sent it, for the tests to read. */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static HttpServer server;
	private static JSONObject data;

	public static synchronized void start() throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/recipes.json")),
				StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", RecipeServer::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		JSONObject answer;
		try {
			switch (path) {
			case "/test/foodv3/final.php": answer = tiles(); break;
			case "/test/foodv3/search.php": answer = search(query.get("qn"), Integer.parseInt(query.get("pg"))); break;
			case "/test/foodv3/description.php": answer = description(query.get("url")); break;
			case "/test/foodv2/sug.php": answer = suggestions(query.get("key")); break;
			case "/test/foodv3/apps.php": answer = new JSONObject().put("list", data.getJSONArray("apps")); break;
			default: answer = null;
			}
		} catch (JSONException | RuntimeException e) {
			answer = null;
		}
		byte[] body = (answer == null ? "Not Found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static JSONArray recipes() throws JSONException {
		return data.getJSONArray("recipes");
	}

	/** One tile per category, named after it, with its first recipe's picture. */
	static JSONObject tiles() throws JSONException {
		JSONArray tiles = new JSONArray();
		Set<String> seen = new LinkedHashSet<>();
		for (int i = 0; i < recipes().length(); i++) {
			JSONObject recipe = recipes().getJSONObject(i);
			String category = recipe.getString("category");
			if (seen.add(category)) {
				tiles.put(new JSONObject().put("name", category)
						.put("url", category.toLowerCase().replace(' ', '-'))
						.put("thumb", thumb(recipe)));
			}
		}
		return new JSONObject().put("tiles", tiles);
	}

	/** Page pg of the recipes whose name, category, category list or main ingredient holds qn. */
	static JSONObject search(String qn, int pg) throws JSONException {
		String wanted = qn.replace('+', ' ').trim().toLowerCase();
		JSONArray page = new JSONArray();
		int matched = 0;
		for (int i = 0; i < recipes().length(); i++) {
			JSONObject r = recipes().getJSONObject(i);
			String fields = (r.getString("name") + "|" + r.getString("category") + "|"
					+ r.getString("category_list") + "|" + r.getString("main")).toLowerCase();
			if (fields.contains(wanted) && matched++ / PAGE_SIZE == pg - 1) {
				page.put(new JSONObject().put("name", r.getString("name")).put("url", url(r))
						.put("thumb", thumb(r)).put("category", r.getString("category"))
						.put("category_list", r.getString("category_list"))
						.put("all_ingredients", r.getString("main")).put("rating", r.getInt("rating"))
						.put("totaltime", r.getInt("prep") + r.getInt("cook")));
			}
		}
		return page.length() == 0 ? new JSONObject().put("message", "no results")
				: new JSONObject().put("list", page);
	}

	/** The recipe at url, each section a {name, value} pair. */
	static JSONObject description(String url) throws JSONException {
		for (int i = 0; i < recipes().length(); i++) {
			JSONObject r = recipes().getJSONObject(i);
			if (url(r).equals(url)) {
				int prep = r.getInt("prep"), cook = r.getInt("cook");
				JSONObject d = new JSONObject().put("image", thumb(r));
				section(d, "content", "About", r.getString("content"));
				section(d, "serves", "Serves", "" + r.getInt("serves"));
				for (String n : new String[] { "calories", "cholesterol", "carbohydrates", "protein" }) {
					section(d, n, n.substring(0, 1).toUpperCase() + n.substring(1), r.getString(n));
				}
				section(d, "ingredients", "Ingredients", join(r.getJSONArray("ingredients"), "~"));
				section(d, "directions", "Directions", join(r.getJSONArray("directions"), ". ") + ".");
				section(d, "time", "Time", minutes(prep + cook) + "~" + minutes(prep) + "~" + minutes(cook));
				return d;
			}
		}
		return null;
	}

	/** The recipe names and categories that hold key. */
	static JSONObject suggestions(String key) throws JSONException {
		Set<String> found = new LinkedHashSet<>();
		for (int i = 0; i < recipes().length(); i++) {
			JSONObject r = recipes().getJSONObject(i);
			for (String text : new String[] { r.getString("category"), r.getString("name") }) {
				if (text.toLowerCase().contains(key.trim().toLowerCase())) {
					found.add(text);
				}
			}
		}
		JSONArray list = new JSONArray();
		for (String text : found) {
			list.put(new JSONObject().put("name", text));
		}
		return new JSONObject().put("responseType", "SUCCESS").put("suggestion", list);
	}

	private static void section(JSONObject d, String key, String name, String value) throws JSONException {
		d.put(key, new JSONObject().put("name", name).put("value", value));
	}

	private static String join(JSONArray parts, String separator) throws JSONException {
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < parts.length(); i++) {
			joined.append(i == 0 ? "" : separator).append(parts.getString(i));
		}
		return joined.toString();
	}

	private static String minutes(int total) {
		return ((total >= 60 ? total / 60 + " hr " : "") + (total % 60 > 0 ? total % 60 + " min" : "")).trim();
	}

	static String url(JSONObject r) throws JSONException {
		return data.getString("site") + "/recipe/" + r.getString("path");
	}

	private static String thumb(JSONObject r) throws JSONException {
		return r.has("thumb") ? r.getString("thumb") : data.getString("site") + "/img/" + r.getString("path") + ".jpg";
	}
}
