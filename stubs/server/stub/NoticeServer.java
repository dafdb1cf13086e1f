// Stand-in for the shop's server, answering from a JSON data file.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoticeServer {

	public static HttpServer start(String dataFile) throws IOException {
		JsonObject data = JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonObject();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/news/info/announcelist.ashx", exchange -> {
			String form = body(exchange);
			int page = Integer.parseInt(field(form, "Page")), rows = Integer.parseInt(field(form, "Rows"));
			JsonArray notices = data.getAsJsonArray("notices"), elements = new JsonArray();
			for (int i = (page - 1) * rows; i < Math.min(page * rows, notices.size()); i++) {
				elements.add(notices.get(i));
			}
			answer(exchange, "{\"res\":1,\"Count\":" + elements.size() + ",\"Elements\":" + elements + "}");
		});
		server.createContext("/news/action/newselect.ashx", exchange -> {
			String account = field(body(exchange), "Account_id");
			int[] counts = new int[4];
			JsonElement types = data.getAsJsonObject("messages").get(account);
			for (JsonElement type : types == null ? new JsonArray() : types.getAsJsonArray()) {
				counts[Integer.parseInt(type.getAsString())]++;
			}
			answer(exchange, account.isEmpty() ? "{\"res\":0,\"msg\":\"请先登录\"}" : "{\"res\":1,\"GainNewCount\":\"" + counts[1]
					+ "\",\"DeliverNewCount\":\"" + counts[2] + "\",\"FeedBackNewCount\":\"" + counts[3] + "\"}");
		});
		server.start();
		return server;
	}

	private static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static String field(String form, String name) {
		Matcher m = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher(form);
		return m.find() ? URLDecoder.decode(m.group(2), StandardCharsets.UTF_8) : "";
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
