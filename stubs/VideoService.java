// A stand-in for the video service.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Answers local HTTP requests with a link and title found by video_id, else an error line.
 */
public class VideoService {

    public static void main(String[] args) throws Exception {
        Properties titles = new Properties();
        titles.load(Files.newBufferedReader(Path.of("stubs/videos.properties")));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String title = titles.getProperty(query.replaceAll(".*video_id=([^&]*).*", "$1"));
            byte[] body = (title == null ? "*#yterror#Нет такого видео\n"
                    : "http://127.0.0.1:" + args[0] + "/video.3gp?" + query + "\n" + title + "\n").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

}
