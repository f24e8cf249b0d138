/*
 * Runs on its own thread to fetch a playable link for one video from baseUrl, then passes the link
 * and title to the downloader's onReady, or reports the failure through showError without calling
 * onReady.
 */
import java.io.IOException;

final class VideoFetchThread extends Thread {

    private YTDownloader downloader;
    private final String videoId;
    private final String baseUrl;

    VideoFetchThread(YTDownloader downloader, String baseUrl, String videoId) {
        this.downloader = downloader;
        this.baseUrl = baseUrl;
        this.videoId = videoId;
    }

    public final void run() {
        try {
            YTDownloader.setStatus(downloader, "Загрузка может занять несколько минут.", false);
            // A selector value of 0 requests quality 6; any other value requests 4.
            String quality = QualitySelector.getQuality() == 0 ? "&quality=6" : "&quality=4";
            byte[] data = YTDownloader.download(baseUrl, "&video_id=" + videoId + quality + "&platform=j2me");

            String result = new String(data);
            if (!result.startsWith("http://")) {
                if (result.startsWith("*#yterror#")) {
                    // Drops the 10-character marker and the last character. Math.max keeps the end
                    // from falling below the start, so a bare marker gives an empty message.
                    YTDownloader.showError(downloader, result.substring(10, Math.max(10, result.length() - 1)));
                    return;
                }
                YTDownloader.showError(downloader, "Видео недоступно. Пожалуйста повторите попытку позже.");
                return;
            }
            // The response holds the URL on the first line and the title after it
            int nIndex = result.indexOf("\n");
            // Rejects a response with no newline (-1) or an empty first line (0).
            if (nIndex <= 0) {
                YTDownloader.showError(downloader, "Ошибка идентификации Видео. Пожалуйста перезагрузите или перезапустите приложение.\n");
                return;
            }
            String url = result.substring(0, nIndex);
            // The newline at nIndex and surrounding spaces are trimmed. The last character is
            // always cut.
            String urlTitle = result.substring(nIndex, result.length() - 1).trim();
            downloader.onReady(url, urlTitle);
        } catch (IOException e) {
            YTDownloader.showError(downloader, "Не удалось получить видео. Пожалуйста повторите попытку позже.");
        }
    }

}
