/*
 * Starts an embedded Tomcat serving the webapp, then checks that each response repeats a fixed
 * phrase the expected number of times and includes the image tag.
 */
package tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Scanner;
import org.apache.catalina.startup.Tomcat;
import org.junit.Test;

public class WordCountTagTest {
    @Test
    public void pageWritesLinePerOccurrenceThenImage() throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir("target/tomcat");
        // Port 0 takes any free port, which is read back below through getLocalPort.
        tomcat.setPort(0);
        tomcat.getConnector();
        tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
        tomcat.start();
        String page = "http://localhost:" + tomcat.getConnector().getLocalPort() + "/?";
        check(page + "word=cat&text=cat+catalog+dog", 2);
        // Expects 2, not 3, so matches of aa in aaaa must not overlap.
        check(page + "word=aa&text=aaaa", 2);
        check(page + "word=&text=abc", 0);
        tomcat.stop();
    }

    private void check(String url, int lines) throws Exception {
        String body = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // A limit of -1 keeps trailing empty pieces, so pieces minus one equals the occurrences
        // even when the phrase ends the body.
        assertEquals(lines, body.split("Я люблю JSP!", -1).length - 1);
        assertTrue(body.contains("<img src='meme.png' alt='relevant meme'>"));
    }
}
