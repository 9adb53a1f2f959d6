/*
 * Tests the bookmarks window opened from the browser's favourites button. The first test adds two
 * pages, removes the selected one, closes the window and reopens it, which shows that the list was
 * saved to bokmärken.txt and read back. It then double-clicks the saved entry to open it. The
 * second test writes a 40-entry file in advance and checks that the list can scroll to its last
 * row. All GUI work goes through WebbTest's helpers, which run on the event thread and poll until
 * a page's text appears.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BokmarkenTest extends WebbTest {
   /**
    * Exact text or tooltip of the favourites button, as matched by hitta.
    */
   static final String FAV = "go to your favouritessites";

   /**
    * Takes the first JList in the window's component tree; throws IndexOutOfBoundsException if the
    * window has none.
    */
   static JList<?> lista(Bookmarks b) { return alla(b, JList.class, new ArrayList<>()).get(0); }

   @Test
   void laggTillTaBortSparaOchOppnaBokmarken() throws Exception {
      // Starting with no saved file gives an empty list, so the two pages added below sit at
      // indices 0 and 1.
      new File("bokmärken.txt").delete();
      starta();
      AbstractButton fav = hitta(browser, FAV);
      klicka(browser, FAV);
      // The favourites button is disabled while the bookmarks window is open.
      assertFalse(fav.isEnabled());
      Bookmarks bokmarken = fonster(Bookmarks.class);
      hamta(adr("/ett.html"), "Sida ett");
      klicka(bokmarken, "Lägg till");
      hamta(adr("/tva.html"), "Sida två");
      klicka(bokmarken, "Lägg till");
      JList<?> lista = lista(bokmarken);
      // Index 1 is the second page added, so only the first one should remain.
      pa(() -> { lista.setSelectedIndex(1); return null; });
      klicka(bokmarken, "Ta bort");
      klicka(bokmarken, "Återgå till browsern");
      assertFalse(bokmarken.isVisible());
      assertTrue(fav.isEnabled());

      // A fresh window must load its list from the saved file, so a size of 1 proves both the
      // removal and the save.
      klicka(browser, FAV);
      JList<?> sparade = lista(fonster(Bookmarks.class));
      ListModel<?> modell = sparade.getModel();
      assertEquals(1, modell.getSize());
      assertEquals(adr("/ett.html"), modell.getElementAt(0));

      Rectangle rad = sparade.getCellBounds(0, 0);
      // A point 5 px inside row 0, with click count 2, makes a double-click.
      musklick(sparade, rad.x + 5, rad.y + 5, 2);
      vantaPaSidan(browser, "Sida ett");
      assertEquals(adr("/ett.html"), browser.getUrl());
      // Going back shows the page that was open before the bookmark, so opening a bookmark adds a
      // history entry.
      klicka(browser, SurfTest.BAKAT);
      vantaPaSidan(browser, "Sida två");
   }

   @Test
   void mangaBokmarkenGarAttRullaFram() throws Exception {
      Vector<String> manga = new Vector<>();
      for (int i = 0; i < 40; i++) manga.add(adr("/b" + i + ".html"));
      // Writes the same serialized Vector of addresses that the bookmarks window reads.
      try (ObjectOutputStream ut = new ObjectOutputStream(new FileOutputStream("bokmärken.txt"))) {
         ut.writeObject(manga);
      }
      starta();
      klicka(browser, FAV);
      JList<?> lista = lista(fonster(Bookmarks.class));
      JScrollBar rullning = ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, lista)).getVerticalScrollBar();
      pa(() -> { rullning.setValue(rullning.getMaximum()); return null; });
      // After scrolling to the maximum, all of row 39, the last row, must lie inside the visible
      // area.
      assertTrue(pa(() -> lista.getVisibleRect().contains(lista.getCellBounds(39, 39))));
   }
}
