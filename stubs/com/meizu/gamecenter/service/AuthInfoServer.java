package com.meizu.gamecenter.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the auth-info HTTP server (a server that is not rebuilt here), on 127.0.0.1 with a
 * free port. It answers the age of the account signed in on the Game Center stand-in when uid and
 * session match, and an error otherwise.
 */
public final class AuthInfoServer {
	private final HttpServer server;

	public AuthInfoServer(final GameCenter gameCenter) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/authinfo", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<>();
				for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
					String[] kv = pair.split("=", 2);
					query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
				GameCenter.Account account = gameCenter.account;
				String json = account != null && account.uid.equals(query.get("uid"))
						&& account.session.equals(query.get("session"))
						? "{\"code\":200,\"age\":" + account.age + "}"
						: "{\"code\":401,\"msg\":\"invalid session\"}";
				byte[] body = json.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/authinfo";
	}

	public void stop() {
		server.stop(0);
	}
}
