/*
 * Stand-in for the song site that Lists.audio_links point at, which can't be reached from here. It
 * serves the files of one folder by the request's path alone: 200 with Content-Length and the
 * bytes, or 404 for a file it lacks. The app reaches it through Java's standard proxy settings
 * (http.proxyHost, http.proxyPort), so the site's address is written nowhere.
 */
package songsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class SongSite {

	/** Serves root on a free loopback port and points this JVM's HTTP proxy at it. */
	public SongSite(final File root) throws IOException {
		HttpServer server=HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				File file=new File(root, exchange.getRequestURI().getPath());
				if(!file.isFile()) exchange.sendResponseHeaders(404, -1);
				else {
					exchange.sendResponseHeaders(200, file.length());
					try(OutputStream out=exchange.getResponseBody()){ Files.copy(file.toPath(), out); }
				}
				exchange.close();
			}
		});
		// SaveToSDTask reads the length on one request and the bytes on a second while the first is open.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}
}
