/*
 * Each case stores a canned service answer in a temp directory, in a file named after the query
 * the downloader adds to the base URI. It then runs YTDownloader.main against that directory's
 * file URI and checks the captured output.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class YTDownloaderTest {

    private static String fetch(String answer, int quality) throws Exception {
        Path service = Files.createTempDirectory("service");
        Files.writeString(service.resolve("&video_id=abc123&quality=" + quality + "&platform=j2me"), answer);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // stderr is pointed at the same capture so error messages are checked too, and neither
        // stream is restored afterwards.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        System.setErr(System.out);
        YTDownloader.main(new String[] {service.toUri().toString(), "abc123"});
        return printed.toString("UTF-8");
    }

    @Test
    public void printsTitleAndLinkOfTheQualityPicked() throws Exception {
        String answer = "http://host/abc.3gp\n Title \n";
        assertEquals("Загрузка может занять несколько минут.\nTitle\nhttp://host/abc.3gp\n", fetch(answer, 6));
        // With the quality property set to 1, the answer is stored under quality=4, so this only
        // passes if that property becomes 4 in the request.
        System.setProperty("quality", "1");
        assertTrue(fetch("http://host/abc.3gp\n", 4).endsWith(".\n\nhttp://host/abc.3gp\n"));
        // Cleared so that later fetches go back to the default quality 6.
        System.clearProperty("quality");
    }

    @Test
    public void printsErrors() throws Exception {
        assertTrue(fetch("*#yterror#Gone\n", 6).endsWith(".\nGone\n"));
        // The error marker with nothing after it prints an empty line.
        assertTrue(fetch("*#yterror#", 6).endsWith(".\n\n"));
        assertTrue(fetch("<html>", 6).contains(".\nВидео недоступно"));
        assertTrue(fetch("http://host/abc.3gp", 6).contains(".\nОшибка идентификации"));
    }

}
