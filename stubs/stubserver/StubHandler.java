// Stand-in for the app's backend: hands every HTTP exchange to its StubServer.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class StubHandler implements HttpHandler {
    private final StubServer server;

    StubHandler(StubServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        server.handleExchange(exchange);
    }
}
