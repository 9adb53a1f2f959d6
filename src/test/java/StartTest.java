/*
 * Tests startup: with starturl.txt written by starta, the window opens on that address; with the
 * file deleted, it uses a default address and still opens.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class StartTest extends WebbTest {

   @Test
   void startarPaSidanIStarturlTxt() throws Exception {
      starta();
      assertTrue(browser.isVisible());
      assertTrue(browser.getTitle().startsWith("Lumo Explorer"));
      assertEquals(adr("/start.html"), browser.getUrl());
   }

   @Test
   void utanStarturlTxtAnvandsStandardadressenOchFonstretOppnasAnda() throws Exception {
      new File("starturl.txt").delete();
      proxyTillServern(); // http://home.example/~user finns inte på servern: startsidan kan inte hämtas
      // The browser is built directly here because starta would write starturl.txt again.
      browser = pa(URLReader::new);
      assertTrue(browser.isVisible());
      assertEquals("http://home.example/~user", browser.getUrl());
      // The server's 404 body "saknas" must not be shown as the page when the start page can't be
      // fetched.
      assertFalse(browser.jep.getText().contains("saknas"));
   }
}
