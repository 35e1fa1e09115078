// Stand-in for the game's message server: answers /wpuzzle.aspx with the message it is given (text~link~once~id).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class MessageServer {
    /** Listens on this machine's loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, String message) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wpuzzle.aspx", exchange -> {
            System.out.println("MessageServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = message.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** java stubs/server/MessageServer.java PORT 'text~link~once~id' */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("MessageServer: http://127.0.0.1:" + args[0] + "/wpuzzle.aspx answers " + args[1]);
    }
}
