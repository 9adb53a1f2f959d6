import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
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

   static <T extends Component> List<T> alla(Container c, Class<T> typ, List<T> hittade) {
      for (Component k : c.getComponents()) {
         if (typ.isInstance(k)) hittade.add(typ.cast(k));
         if (k instanceof Container) alla((Container) k, typ, hittade);
      }
      return hittade;
   }

   static List<String> etiketter(Startsida s) {
      List<String> texter = new ArrayList<>();
      for (JLabel l : alla(s, JLabel.class, new ArrayList<>())) texter.add(l.getText());
      return texter;
   }

   @Test
   void okGorEnAnnanAdressTillStartsidaOchAvbrytAndrarInget() throws Exception {
      starta();
      Startsida dialog = oppna();
      assertTrue(etiketter(dialog).contains(adr("/start.html")));
      JTextField falt = alla(dialog, JTextField.class, new ArrayList<>()).get(0);
      assertFalse(falt.isEditable());
      klicka(dialog, "Ändra till en annan webbadress");
      assertTrue(falt.isEditable());
      pa(() -> { falt.setText(adr("/ett.html")); return null; });
      klicka(dialog, "OK");
      klicka(dialog, "Avbryt");

      dialog = oppna();
      assertTrue(etiketter(dialog).contains(adr("/ett.html")));
      AbstractButton avbryt = hitta(dialog, "Avbryt");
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
