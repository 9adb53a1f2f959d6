import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.jupiter.api.Test;

class SurfTest extends WebbTest {
   /**
    * Tooltips of the back and forward buttons; BokmarkenTest uses BAKAT as well.
    */
   static final String BAKAT = "move back to last page", FRAMAT = "go to next page";

   @Test
   void hamtaSidanVisarSidanOchSatterTiteln() throws Exception {
      starta();
      hamta(adr("/ett.html"), "Sida ett");
      // The title is a fixed prefix, two spaces, then the loaded address.
      assertEquals("Lumo Explorer  " + adr("/ett.html"), browser.getTitle());
      assertTrue(hitta(browser, BAKAT).isEnabled());
   }

   @Test
   void enterIAdressfaltetHamtarSidan() throws Exception {
      starta();
      pa(() -> {
         browser.urlen.setText(adr("/ett.html"));
         // A KEY_TYPED event carrying '\n' with VK_UNDEFINED is how a typed Enter reaches the
         // field's key handling; dispatchEvent delivers it even if the field has no focus.
         browser.urlen.dispatchEvent(new KeyEvent(browser.urlen, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '\n'));
         return null;
      });
      vantaPaSidan(browser, "Sida ett");
      assertEquals("Lumo Explorer  " + adr("/ett.html"), browser.getTitle());
      assertTrue(hitta(browser, BAKAT).isEnabled());
   }

   @Test
   void tomAdressGerFelOchWwwFarHttpFramfor() throws Exception {
      starta();
      pa(() -> { browser.urlen.setText(""); return null; });
      klicka(browser, "Hämta sidan!");
      vantaPaSidan(browser, "Ett fel har inträffat");
      // A failed fetch must not enter the history, so back stays disabled.
      assertFalse(hitta(browser, BAKAT).isEnabled());

      proxyTillServern();
      hamta("www.lumo.test/ett.html", "Sida ett");
      assertEquals("http://www.lumo.test/ett.html", browser.getUrl());
   }

   @Test
   void lankenLeder() throws Exception {
      starta();
      vantaPaSidan(browser, "till ett");
      Rectangle lank = pa(() -> {
         // Offset of the first anchor element, turned into an on-screen rectangle so the click
         // lands on the link text.
         int start = ((HTMLDocument) browser.jep.getDocument()).getIterator(HTML.Tag.A).getStartOffset();
         return browser.jep.modelToView2D(start).getBounds();
      });
      musklick(browser.jep, lank.x + 2, lank.y + 2, 1);
      vantaPaSidan(browser, "Sida ett");
      assertEquals(adr("/ett.html"), browser.getUrl());
      assertEquals("Lumo Explorer  " + adr("/ett.html"), browser.getTitle());
   }

   @Test
   void bakatOchFramatGenomHistorien() throws Exception {
      starta();
      AbstractButton bakat = hitta(browser, BAKAT), framat = hitta(browser, FRAMAT);
      // At startup there is no history, so both buttons start disabled.
      assertFalse(bakat.isEnabled() || framat.isEnabled());
      hamta(adr("/ett.html"), "Sida ett");
      hamta(adr("/tva.html"), "Sida två");

      klicka(browser, BAKAT);
      vantaPaSidan(browser, "Sida ett");
      assertTrue(bakat.isEnabled() && framat.isEnabled());
      klicka(browser, BAKAT);
      // The start page is the oldest entry, so back is disabled once it is reached.
      vantaPaSidan(browser, "Startsidan");
      assertEquals(adr("/start.html"), browser.getUrl());
      assertFalse(bakat.isEnabled());

      klicka(browser, FRAMAT);
      vantaPaSidan(browser, "Sida ett");
      assertTrue(bakat.isEnabled() && framat.isEnabled());
      klicka(browser, FRAMAT);
      vantaPaSidan(browser, "Sida två");
      assertEquals("Lumo Explorer  " + adr("/tva.html"), browser.getTitle());
      // At the newest entry, forward is disabled.
      assertFalse(framat.isEnabled());
   }

   @Test
   void hemVisarStartsidan() throws Exception {
      starta();
      hamta(adr("/ett.html"), "Sida ett");
      // The home button's tooltip contains the current start address in parentheses.
      klicka(browser, "go to your startpage: (" + adr("/start.html") + ")");
      vantaPaSidan(browser, "Startsidan");
      assertEquals(adr("/start.html"), browser.getUrl());
      // Going home adds a history entry, so back returns to the previous page.
      klicka(browser, BAKAT);
      vantaPaSidan(browser, "Sida ett");
   }

   @Test
   void surftipsOppnasOchHamnarIHistorien() throws Exception {
      // The surf-tip address is requested at its root path, so "/" is served here and reached
      // through the proxy.
      sidor.put("/", "<html><body>Evreka</body></html>");
      starta();
      proxyTillServern();
      klicka(browser, "Evreka");
      vantaPaSidan(browser, "Evreka");
      assertEquals("http://evreka.passagen.se/", browser.getUrl());
      hamta(adr("/ett.html"), "Sida ett");
      klicka(browser, BAKAT);
      vantaPaSidan(browser, "Evreka");
   }
}
