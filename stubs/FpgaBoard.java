// Stand-in for the FPGA board's HTTP control interface on port 8080; not the device.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Set;

public class FpgaBoard {
    public static void main(String[] args) throws Exception {
        Set<String> actions = Set.of("/action/fpgaStart", "/action/fpgaStop", "/action/fpgaSet");
        HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            int code = actions.contains(exchange.getRequestURI().getPath()) ? 200 : 404;
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
    }
}
