/*
 * Runs one video fetch on a VideoFetchThread and waits for it; errors go to standard error, while
 * status, title and URL go to standard output.
 */
import java.io.IOException;
import java.net.URL;

/**
 * Starts a video's fetch and prints what it reports.
 */
final class YTDownloader {

    public static void main(String[] args) throws InterruptedException {
        Thread fetch = new VideoFetchThread(new YTDownloader(), args[0], args[1]);
        fetch.start();
        fetch.join();
    }

    static void setStatus(YTDownloader downloader, String status, boolean alert) {
        System.out.println(status);
    }

    static byte[] download(String baseUrl, String query) throws IOException {
        // The query is appended without a separator, so it must bring its own leading character.
        return new URL(baseUrl + query).openStream().readAllBytes();
    }

    static void showError(YTDownloader downloader, String message) {
        System.err.println(message);
    }

    void onReady(String url, String title) {
        System.out.println(title);
        System.out.println(url);
    }

}
