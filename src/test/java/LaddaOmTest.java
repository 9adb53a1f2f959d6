/*
 * Checks that reloading fetches the current address again: the server's text changes after the
 * first load, and the new text must appear.
 */
import org.junit.jupiter.api.Test;

class LaddaOmTest extends WebbTest {

   @Test
   void laddaOmHamtarSidanPaNytt() throws Exception {
      sidor.put("/andras.html", "<html><body>Gammal</body></html>");
      starta();
      hamta(adr("/andras.html"), "Gammal");
      sidor.put("/andras.html", "<html><body>Ny</body></html>");
      klicka(browser, "Reload the page");
      vantaPaSidan(browser, "Ny");
   }
}
