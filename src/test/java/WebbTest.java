import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
   static final Map<String, String> sidor = new ConcurrentHashMap<>();
   URLReader browser;

   @BeforeAll
   static void startaServern() throws IOException {
      sidor.put("/start.html", "<html><body><h1>Startsidan</h1><a href=\"/ett.html\">till ett</a></body></html>\n");
      sidor.put("/ett.html", "<html><body><h1>Sida ett</h1></body></html>\n");
      sidor.put("/tva.html", "<html><body><h1>Sida två</h1></body></html>\n");
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", ex -> {
         String sida = sidor.get(ex.getRequestURI().getPath());
         byte[] b = (sida == null ? "saknas" : sida).getBytes(StandardCharsets.UTF_8);
         ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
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
      System.clearProperty("http.proxyHost"); System.clearProperty("http.proxyPort");
      pa(() -> { for (Frame f : Frame.getFrames()) f.dispose(); return null; });
   }

   static String adr(String sokvag) { return "http://127.0.0.1:" + server.getAddress().getPort() + sokvag; }

   /** Adresser till andra värdar går via JVM:ens proxy till testets egen server. */
   static void proxyTillServern() {
      System.setProperty("http.proxyHost", "127.0.0.1");
      System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
   }

   /** Skriver starturl.txt som saveStartpagefile gör och startar browsern på startsidan. */
   URLReader starta() throws Exception {
      try (ObjectOutputStream ut = new ObjectOutputStream(new FileOutputStream("starturl.txt"))) {
         ut.writeObject(adr("/start.html"));
      }
      browser = pa(URLReader::new);
      vantaPaSidan(browser, "Startsidan");
      return browser;
   }

   /** Kör på händelsetråden, som Swing kräver. */
   static <T> T pa(Callable<T> c) throws Exception {
      FutureTask<T> t = new FutureTask<>(c);
      SwingUtilities.invokeAndWait(t);
      return t.get();
   }

   static void vanta(Callable<Boolean> villkor) throws Exception {
      for (int i = 0; i < 100; i++) {
         if (pa(villkor)) return;
         Thread.sleep(100);
      }
      fail("väntade förgäves");
   }

   static void vantaPaSidan(URLReader u, String text) throws Exception {
      vanta(() -> u.jep.getText().contains(text));
   }

   /** Knappen eller menyvalet med den texten eller tooltipen, som användaren ser den. */
   static AbstractButton hitta(Container c, String namn) {
      Component[] barn = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
      for (Component k : barn) {
         if (k instanceof AbstractButton && (namn.equals(((AbstractButton) k).getText())
               || namn.equals(((AbstractButton) k).getToolTipText()))) return (AbstractButton) k;
         if (k instanceof Container) {
            AbstractButton b = hitta((Container) k, namn);
            if (b != null) return b;
         }
      }
      return null;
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
      for (Frame f : Frame.getFrames()) if (typ.isInstance(f) && f.isVisible()) return typ.cast(f);
      return null;
   }
}
