// Stand-in of the app's web server http://webreader.example/MOA/, which can't be had here. The
// app reaches it through Java's proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=port).
// Start: java stubs/server/MoaServer.java [port, 18089] [data folder, stubs/server]
// It answers from the data files of the folder, one item a line, fields split by '|':
//   /MOA/xiaohua?categoryId=&currentPage=&pagecount=    xiaohua.txt: categoryId|title|content|releaseTime|picUrl
//   /MOA/pingdaolist?columnId=&currentPage=&pagecount=  pingdaolist.txt: columnId|title|content|releaseTime|picUrl
//   /MOA/pingdao?parentId=                               pingdao.txt: parentId|pingDaoId|pingDaoName
//   /MOA/<name>.png                                      a picture of the folder
// A list answers {"pageCount": n, "data": [...]} with the page asked for; pagecount is the page size.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoaServer {
	static Path dir;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
		dir = Paths.get(args.length > 1 ? args[1] : "stubs/server").toAbsolutePath();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/MOA/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/MOA/".length());
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			int code = 200;
			String type = "application/json; charset=UTF-8";
			byte[] body;
			try {
				if (name.equals("xiaohua") || name.equals("pingdaolist")) {
					body = page(rows(name + ".txt", query.get(name.equals("xiaohua") ? "categoryId" : "columnId")),
							Integer.parseInt(query.get("currentPage")), Integer.parseInt(query.get("pagecount")));
				} else if (name.equals("pingdao")) {
					StringBuilder json = new StringBuilder("{\"data\":[");
					for (String[] row : rows("pingdao.txt", query.get("parentId")))
						json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"pingDaoId\":")
								.append(quote(row[1])).append(",\"pingDaoName\":").append(quote(row[2])).append("}");
					body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
				} else if (name.matches("[\\w.-]+\\.png") && Files.exists(dir.resolve(name))) {
					type = "image/png";
					body = Files.readAllBytes(dir.resolve(name));
				} else {
					code = 404;
					body = "not found".getBytes(StandardCharsets.UTF_8);
				}
			} catch (RuntimeException e) {
				code = 400;
				body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			}
			System.out.println(code + " " + exchange.getRequestURI());
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(code, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("MoaServer listening on " + port);
	}

	/** The lines of the data file whose first field is id. */
	static List<String[]> rows(String file, String id) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(dir.resolve(file), StandardCharsets.UTF_8)) {
			String[] row = line.split("\\|", -1);
			if (row[0].equals(id))
				rows.add(row);
		}
		return rows;
	}

	/** Page currentPage of the rows, size rows a page; past the end, an empty page. */
	static byte[] page(List<String[]> rows, int currentPage, int size) {
		StringBuilder json = new StringBuilder("{\"pageCount\":" + (rows.size() + size - 1) / size + ",\"data\":[");
		int from = Math.max(0, (currentPage - 1) * size);
		for (int i = from; i < Math.min(rows.size(), from + size); i++) {
			String[] row = rows.get(i);
			json.append(i == from ? "" : ",").append("{\"title\":").append(quote(row[1])).append(",\"content\":")
					.append(quote(row[2])).append(",\"releaseTime\":").append(quote(row[3])).append(",\"picUrl\":")
					.append(quote(row[4])).append("}");
		}
		return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return query;
	}
}
