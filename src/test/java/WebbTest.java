import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import com.sun.net.httpserver.HttpServer;

/**
 * Gemensam grund för testerna: en webbserver på 127.0.0.1 som svarar med sidorna i "sidor"
 * (nyckel: sökvägen), och hjälp att starta browsern, klicka som en användare och vänta på sidor.
 */
abstract class WebbTest {
   static HttpServer server;
   /**
    * A concurrent map, because the server's handler thread reads pages while tests add or replace
    * them.
    */
   static final Map<String, String> sidor = new ConcurrentHashMap<>();
   URLReader browser;

   @BeforeAll
   static void startaServern() throws IOException {
      sidor.put("/start.html", "<html><body><h1>Startsidan</h1><a href=\"/ett.html\">till ett</a></body></html>\n");
      sidor.put("/ett.html", "<html><body><h1>Sida ett</h1></body></html>\n");
      sidor.put("/tva.html", "<html><body><h1>Sida två</h1></body></html>\n");
      // Port 0 lets the system pick a free port; adr reads back the real one.
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", ex -> {
         String sida = sidor.get(ex.getRequestURI().getPath());
         // Unknown paths get a 404 with a short body, which tests can look for in the page.
         byte[] b = (sida == null ? "saknas" : sida).getBytes(StandardCharsets.UTF_8);
         ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
         // The length must count bytes, not characters: in UTF-8 a letter such as "å" takes two
         // bytes.
         ex.sendResponseHeaders(sida == null ? 404 : 200, b.length);
         ex.getResponseBody().write(b);
         ex.close();
      });
      server.start();
   }

   @AfterAll
   static void stoppaServern() { server.stop(0); }

   @AfterEach
   void stangFonstren() throws Exception {
      // Proxy settings apply to the whole JVM, so they are cleared to keep one test's routing out
      // of the next.
      System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort");
      // Disposing every frame keeps windows from earlier tests from being found by fonster or
      // hitta.
      pa(() -> { for (Frame f : Frame.getFrames()) f.dispose(); return null; });
   }

   static String adr(String sokvag) { return "http://127.0.0.1:" + server.getAddress().getPort() + sokvag; }

   /** Adresser till andra värdar går via JVM:ens proxy till testets egen server. */
   static void proxyTillServern() {
      System.setProperty("http.proxyHost", "127.0.0.1");
      // The server ignores the host and answers by path, so any http address reaches the page with
      // the same path.
      System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
   }

   /** Skriver starturl.txt som saveStartpagefile gör och startar browsern på startsidan. */
   void starta() throws Exception {
      // The start page is written as a serialized String before the browser is built, because the
      // constructor loads it.
      try (ObjectOutputStream ut = new ObjectOutputStream(new FileOutputStream("starturl.txt"))) {
         ut.writeObject(adr("/start.html"));
      }
      browser = pa(URLReader::new);
      vantaPaSidan(browser, "Startsidan");
   }

   /** Kör på händelsetråden, som Swing kräver. */
   static <T> T pa(Callable<T> c) throws Exception {
      // The FutureTask carries the result, or the thrown exception wrapped in an
      // ExecutionException, back to the test thread.
      FutureTask<T> t = new FutureTask<>(c);
      SwingUtilities.invokeAndWait(t);
      return t.get();
   }

   static void vanta(Callable<Boolean> villkor) throws Exception {
      // This polls up to 100 times at 100 ms, about 10 seconds, before failing.
      for (int i = 0; i < 100; i++) {
         if (pa(villkor)) return;
         Thread.sleep(100);
      }
      fail("väntade förgäves");
   }

   /** Väntar tills rutan visar texten. */
   static void vantaPaSidan(URLReader u, String text) throws Exception {
      vanta(() -> u.jep.getDocument().getText(0, u.jep.getDocument().getLength()).contains(text));
   }

   /** Knappen eller menyvalet med den texten eller tooltipen, som användaren ser den. */
   static AbstractButton hitta(Container c, String namn) {
      for (AbstractButton b : alla(c, AbstractButton.class, new ArrayList<>()))
         if (namn.equals(b.getText()) || namn.equals(b.getToolTipText())) return b;
      // Returns null when nothing matches; klicka asserts against that.
      return null;
   }

   /** Alla komponenter av typen i c, menyernas val medräknade. */
   static <T extends Component> List<T> alla(Container c, Class<T> typ, List<T> hittade) {
      // A JMenu keeps its items in its popup, not among its own components, so they are fetched
      // with getMenuComponents.
      for (Component k : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
         if (typ.isInstance(k)) hittade.add(typ.cast(k));
         if (k instanceof Container) alla((Container) k, typ, hittade);
      }
      return hittade;
   }

   /** Trycker, släpper och klickar med vänster musknapp i punkten, "antal" gånger i följd. */
   static void musklick(Component c, int x, int y, int antal) throws Exception {
      pa(() -> {
         // Press, release and click are sent in the order a real click produces; the count lets
         // double-click handlers react.
         for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
            c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, antal, false, MouseEvent.BUTTON1));
         return null;
      });
   }

   static void klicka(Container c, String namn) throws Exception {
      AbstractButton b = hitta(c, namn);
      assertNotNull(b, namn);
      pa(() -> { b.doClick(); return null; });
   }

   /** Skriver adressen i adressfältet och trycker "Hämta sidan!". */
   void hamta(String adress, String text) throws Exception {
      pa(() -> { browser.urlen.setText(adress); return null; });
      klicka(browser, "Hämta sidan!");
      vantaPaSidan(browser, text);
   }

   static <T extends Frame> T fonster(Class<T> typ) {
      // Only visible frames count, so hidden windows from earlier steps are skipped; returns null
      // if there are none.
      for (Frame f : Frame.getFrames()) if (typ.isInstance(f) && f.isVisible()) return typ.cast(f);
      return null;
   }
}
