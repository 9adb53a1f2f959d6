/*
 * Tests the print action and the view-source window. Printing into a white image must draw
 * something for page 0 and report no page 1. The source window's title names the page, and its
 * text must equal the served HTML exactly.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.jupiter.api.Test;

class VerktygTest extends WebbTest {

   @Test
   void utskriftenRitarFonstretPaSidaNollOchIngenAnnan() throws Exception {
      starta();
      // The print button's first action listener is also the Printable; the cast fails if it is
      // not.
      Printable utskrift = (Printable) hitta(browser, "print page").getActionListeners()[0];
      PageFormat format = new PageFormat();
      // The image matches the default page format in points, truncated to whole pixels.
      BufferedImage bild = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = bild.createGraphics();
      g.setColor(Color.WHITE);
      // A white background means any non-white pixel proves the print call drew something.
      g.fillRect(0, 0, bild.getWidth(), bild.getHeight());
      assertEquals(Printable.PAGE_EXISTS, (int) pa(() -> utskrift.print(g, format, 0)));
      boolean ritat = false;
      for (int x = 0; x < bild.getWidth(); x++)
         for (int y = 0; y < bild.getHeight(); y++) ritat |= bild.getRGB(x, y) != Color.WHITE.getRGB();
      assertTrue(ritat);
      // Only page 0 exists, so index 1 must give NO_SUCH_PAGE.
      assertEquals(Printable.NO_SUCH_PAGE, (int) pa(() -> utskrift.print(g, format, 1)));
   }

   @Test
   void kallkodenVisarSidansText() throws Exception {
      starta();
      klicka(browser, "Visa källkod");
      Source kallkod = fonster(Source.class);
      assertEquals("Källkod för: " + adr("/start.html"), kallkod.getTitle());
      // The comparison is exact, trailing newline included.
      assertEquals(sidor.get("/start.html"), kallkod.sourcecode.getText());
   }
}
