// Stand-in for the app's web service, which is not to be had here: an HTTP server on 127.0.0.1
// that answers nes.action from its own data (data.json beside it), with real filtering, paging,
// likes and comments, and serves the icon and ROM file (icon.png, rom.nes) that its ROMs link to.
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

public class WebServiceStub {
	static class Rom {
		int id, type, isChinese, up;
		String name, icon, dUrl;
	}

	static class Comment {
		int romId;
		String content, niceName;
	}

	static class Data {
		List<Object> types;
		List<Rom> roms;
		List<Comment> comments;
	}

	private final Data data;
	private final HttpServer server;

	/** Starts a server on a free port of 127.0.0.1. */
	public WebServiceStub() throws IOException {
		data = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("data.json"), "UTF-8"), Data.class);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** host:port, the value for the api.host setting. */
	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.matches("/(icon|rom)/.*")) {
			body = getClass().getResourceAsStream(path.startsWith("/icon") ? "icon.png" : "rom.nes").readAllBytes();
		} else {
			Map<String, String> params = new HashMap<>();
			for (String form : new String[] { exchange.getRequestURI().getRawQuery(), new String(exchange.getRequestBody().readAllBytes(), "UTF-8") }) {
				for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
					String[] nameValue = pair.split("=", 2);
					params.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue.length < 2 ? "" : nameValue[1], "UTF-8"));
				}
			}
			Map<String, Object> answer = new HashMap<>(Map.of("result", 0));
			try {
				answer(params, "http://" + exchange.getRequestHeaders().getFirst("Host"), answer);
			} catch (RuntimeException e) {
				// A call that lacks a parameter is refused: its result stays 0.
			}
			body = new Gson().toJson(answer).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private void answer(Map<String, String> params, String base, Map<String, Object> answer) {
		String type = "list".equals(params.get("m")) ? "list" : params.get("type");
		String romId = params.get("romId");
		List<Object> found = new ArrayList<>();
		if (type.equals("1"))
			found.addAll(data.types);
		if (type.matches("2|3|list")) {
			String typeId = type.equals("3") ? null : params.get(type.equals("2") ? "typeId" : "type");
			String key = params.get(type.equals("3") ? "key" : "keyword");
			for (Rom rom : data.roms) {
				if ((typeId == null || typeId.equals("0") || typeId.equals(rom.type + ""))
						&& (key == null || rom.name.toLowerCase().contains(key.toLowerCase()))
						&& (!"1".equals(params.get("isChinese")) || rom.isChinese == 1)) {
					rom.icon = base + "/icon/" + rom.id + ".png";
					rom.dUrl = base + "/rom/" + rom.id + ".nes";
					found.add(rom);
				}
			}
		}
		for (Comment comment : type.equals("12") ? data.comments : new ArrayList<Comment>()) {
			if (romId.equals(comment.romId + ""))
				found.add(comment);
		}
		if (type.matches("11|13")) {
			for (Rom rom : data.roms) {
				if (romId.equals(rom.id + "") && type.equals("11")) {
					rom.up++;
					answer.put("result", 1);
				} else if (romId.equals(rom.id + "") && params.containsKey("content")) {
					Comment comment = new Comment();
					comment.romId = rom.id;
					comment.content = params.get("content");
					comment.niceName = params.get("nName");
					data.comments.add(0, comment);
					answer.put("result", 1);
				}
			}
		} else if (type.matches("1|2|3|12|list")) {
			int pageSize = Integer.parseInt(params.get("pageSize"));
			int from = Math.min(found.size(), (Integer.parseInt(params.get("pageNo")) - 1) * pageSize);
			answer.put("data", found.subList(from, Math.min(found.size(), from + pageSize)));
			answer.put("result", 1);
		}
	}
}
