/*
 * Tests the dialog for changing the start page. The dialog shows the current start page in a label
 * and offers the current page in a read-only field, which a button makes editable. OK stores the
 * new start page and Avbryt closes the dialog. The stored page is then checked in three places:
 * when the dialog is reopened, through the home button, and in a new browser window that reads
 * starturl.txt.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class StartsidaTest extends WebbTest {

   /** Öppnar "Byt startsida" från Verktyg-menyn. */
   Startsida oppna() throws Exception {
      klicka(browser, "Byt startsida");
      return fonster(Startsida.class);
   }

   /**
    * Collects the text of every JLabel in the dialog, including nested ones, so a test can look
    * for the start page it reports.
    */
   static List<String> etiketter(Startsida s) {
      List<String> texter = new ArrayList<>();
      for (JLabel l : alla(s, JLabel.class, new ArrayList<>())) texter.add(l.getText());
      return texter;
   }

   @Test
   void okGorSidanTillStartsidaOchAvbrytAndrarInget() throws Exception {
      starta();
      hamta(adr("/ett.html"), "Sida ett");
      Startsida dialog = oppna();
      assertTrue(etiketter(dialog).contains(adr("/start.html")));
      JTextField falt = alla(dialog, JTextField.class, new ArrayList<>()).get(0);
      assertEquals(adr("/ett.html"), falt.getText());
      // The offered address can't be edited until the change button is pressed.
      assertFalse(falt.isEditable());
      klicka(dialog, "Ändra till en annan webbadress");
      assertTrue(falt.isEditable());
      // OK stores the page; the reopened dialog, which lists the first page, shows that this took
      // effect before Avbryt closed the dialog.
      klicka(dialog, "OK");
      klicka(dialog, "Avbryt");

      hamta(adr("/tva.html"), "Sida två");
      dialog = oppna();
      assertTrue(etiketter(dialog).contains(adr("/ett.html")));
      AbstractButton avbryt = hitta(dialog, "Avbryt");
      // The panel's rectangle starts at 0,0 in its own coordinates, the same space as the button's
      // bounds, so this checks that the button is not cut off by its panel.
      Rectangle panel = new Rectangle(avbryt.getParent().getSize());
      assertTrue(avbryt.isShowing() && panel.contains(avbryt.getBounds()), "Avbryt syns inte");
      klicka(dialog, "Avbryt");
      assertFalse(dialog.isVisible());
      klicka(browser, "Gå till startsidan, dvs hem!");
      vantaPaSidan(browser, "Sida ett");

      URLReader nasta = pa(URLReader::new); // starturl.txt skrevs av OK
      vantaPaSidan(nasta, "Sida ett");
   }
}
