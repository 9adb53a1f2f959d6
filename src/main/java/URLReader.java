/*
 * A small Swing web browser: a JEditorPane shows pages fetched by address, framed by an address
 * field, a toolbar, menus and a status label. Every way of navigating (the address field, Enter,
 * toolbar buttons, menu items and clicked links) ends in jep.setPage and records the address on
 * backStack, whose top is the page being shown. Going back moves the top entry onto forwardStack,
 * and going forward moves it back. The start page address is read from starturl.txt before the
 * window is built, and written again whenever updateStarturl changes it. Inner listener classes
 * use the frame's fields directly; the static ones reach them through a URLReader reference.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

/**
 * The frame holds all browser state; its constructor builds the whole window and shows it, so no
 * other setup call is needed.
 */
public class URLReader extends JFrame {

   private JButton getButton,backButton,forwardButton,homeButton,favButton,printButton,reloadButton;
   public JEditorPane jep;
   private Toolkit tk;
   /**
    * starturlen is set by loadStartpagefile before any component exists, because the address field
    * and the home tooltip are created from it.
    */
   private String starturlen,readln,bm,bookmark;
   private JLabel messagelabel;
   private Container cop;
   /**
    * Addresses are stored as Strings. The bottom entry is the start page pushed by getStartPage,
    * and BackListener never pops below one entry, so the top is always the page most recently
    * navigated to.
    */
   private Stack backStack = new Stack();
   /**
    * Only BackListener pushes onto this stack and only ForwardListener pops from it.
    */
   private Stack forwardStack = new Stack();
   private Bookmarks bookmarks;
   private Startsida startsida;
   private Image icon; 
   private JMenuBar meny;
   private String titel="- finaste webbläsaren i stan";
   private String http;
   private URL ur;
   protected Vector bookmarksVector = new Vector(20);
   protected JTextField urlen;
   private URL lineURL;

/**
 * Constructing the frame is enough: the constructor ends with setVisible(true).
 */
public static void main(String[] args) {
new URLReader();
}//main

/**
 * The order of steps matters: the start address is loaded first, the buttons exist before
 * listeners are attached to them, and the start page is fetched only after urlen holds that
 * address.
 */
public URLReader()
  {
   setSize(800,600); 
   setTitle("Lumo Explorer  "+ titel);

   // check to see if local start url file exists !
   loadStartpagefile();
   cop = getContentPane();
   cop.setLayout(new BorderLayout());

   jep=new JEditorPane();
   jep.setEditable(false);
   jep.setDisabledTextColor(Color.green);
   jep.setPreferredSize(new Dimension(200,200 ) );

   JPanel jpanel1=new JPanel();      jpanel1.setLayout(new BorderLayout());
   jpanel1.setBackground(new Color(100,196,245));
   JComponent jcp1 = new JPanel(); jcp1.setBackground(new Color(100,196,245));
   JPanel jpanel4=new JPanel();    jpanel4.setLayout(new BorderLayout());
   JComponent jcp2=new JPanel();   jcp2.setBackground(new Color(100,196,245));
   cop.add(jpanel1,BorderLayout.NORTH);
   cop.add(jcp1,BorderLayout.WEST);   
   cop.add(jpanel4,BorderLayout.SOUTH);
   cop.add(jcp2,BorderLayout.EAST);  
   cop.add(jep,BorderLayout.CENTER);
   // BorderLayout keeps one component per region, so the scroll pane added here is what occupies
   // CENTER and gives the editor scrolling.
   cop.add(BorderLayout.CENTER,new JScrollPane(jep));
  
   JPanel jpanel2=new JPanel();  
   jpanel2.setSize(600,480); jpanel2.setBackground(new Color(100,196,245));

   JToolBar jtb = new JToolBar(); jtb.setFloatable(false); 

   JPanel jpanel3=new JPanel();
   jpanel3.setLayout(new FlowLayout(FlowLayout.LEFT)); 
   jpanel3.setBackground(new Color(100,196,245));
   jpanel1.add(jpanel3,BorderLayout.NORTH);
   jpanel1.add(jpanel2,BorderLayout.CENTER);
   JPanel jpanel5=new JPanel();  jpanel5.setSize(300,25); jpanel5.setBackground(new Color(100,196,245));
   messagelabel=new JLabel(); messagelabel.setSize(30,25);  messagelabel.setVisible(true);
   messagelabel.setText(" Välkommen till Lumo Explorer - Enjoy!!!"); messagelabel.setForeground(Color.blue);
   messagelabel.setBackground(new Color(153,153,170));
   Border innerb = BorderFactory.createRaisedBevelBorder();
   Border outerb = BorderFactory.createLoweredBevelBorder();
   Border b1 = BorderFactory.createCompoundBorder(innerb, outerb);
   messagelabel.setBorder(b1);
   jpanel4.add(jpanel5,BorderLayout.NORTH);
   jpanel4.add(messagelabel,BorderLayout.CENTER);

   jpanel3.add(jtb);
   // addButtons creates backButton and forwardButton, which get their listeners further down, and
   // it reads starturlen for the home tooltip.
   addButtons(jtb);
   // The field starts out holding the start address; getStartPage pushes this text as the first
   // history entry.
   urlen = new JTextField(starturlen,40);
   EnterListener el = new EnterListener(this);
   urlen.addKeyListener(el);
   getButton = new JButton("Hämta sidan!"); 
   GetListener gl = new GetListener();
   getButton.addActionListener(gl);

   jpanel2.add(urlen); jpanel2.add(getButton);
    
   BackListener backl = new BackListener();
   // Back and forward start disabled because there is no history yet; the listeners enable them as
   // the stacks grow.
   backButton.addActionListener(backl); backButton.setEnabled(false);
   ForwardListener forwl = new ForwardListener(); forwardButton.addActionListener(forwl); forwardButton.setEnabled(false);
   LinkListener linkl= new LinkListener();
   jep.addHyperlinkListener(linkl); //klickmakaren, för att kunna följa länkarna.
   WindowAdapter adapter = new WindowAdapter() 
                { public void windowClosing(WindowEvent e) { System.exit(0); } };
   // getStartPage runs here, after urlen exists and before the menus are built, so the first page
   // load starts while the window is still being assembled.
   getStartPage();

   Color darkBlue = new Color(75,75,239);
   Color x2 = new Color(255,255,192);  //gulton
   meny = new JMenuBar();
   setJMenuBar(meny); meny.setBackground(darkBlue);
   JMenu arkivmeny= new JMenu("Arkiv"); 
   JMenu verktygsmeny = new JMenu("Verktyg");
   JMenu linksmeny=new JMenu("Surftips");
   arkivmeny.setBackground(darkBlue);
   verktygsmeny.setBackground(darkBlue);
   linksmeny.setBackground(darkBlue);
   arkivmeny.setForeground(Color.white); 
   verktygsmeny.setForeground(Color.white);
   linksmeny.setForeground(Color.white);
   meny.add(arkivmeny); meny.add(verktygsmeny); meny.add(linksmeny);

   JMenuItem spara=new JMenuItem("Spara sidan"); spara.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,ActionEvent.CTRL_MASK));
   JMenuItem skrivut=new JMenuItem("Skriv ut sida"); skrivut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,ActionEvent.CTRL_MASK));
   skrivut.addActionListener(new PrintListener());
   JMenuItem stang=new JMenuItem("Avsluta programmet"); stang.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,ActionEvent.CTRL_MASK));
   stang.addActionListener(new CloseListener(this));
   arkivmeny.add(skrivut); arkivmeny.add(stang); 
   JMenuItem visakod = new JMenuItem("Visa källkod"); visakod.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,ActionEvent.CTRL_MASK));
   visakod.addActionListener(new VisaKallkodsListener ());
   JMenuItem bytstartsida=new JMenuItem("Byt startsida"); bytstartsida.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,ActionEvent.CTRL_MASK));
   // The listener receives the value of starturlen as it stands now.
   bytstartsida.addActionListener(new BytStartsidaListener(starturlen,this));
   JMenuItem laddaom=new JMenuItem("Ladda om sidan"); laddaom.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.CTRL_MASK));
   laddaom.addActionListener(new LaddaOmSidanListener());
   JMenuItem hem=new JMenuItem("Gå till startsidan, dvs hem!"); hem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,ActionEvent.CTRL_MASK));
   hem.addActionListener(new HomeListener());
   JMenuItem bokmarken=new JMenuItem("Visa bokmärken"); bokmarken.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,ActionEvent.CTRL_MASK));
   bokmarken.addActionListener(new BookmarksListener(this));
   verktygsmeny.add(visakod); verktygsmeny.add(bytstartsida); verktygsmeny.add(laddaom); verktygsmeny.add(hem); verktygsmeny.add(bokmarken);

   JMenuItem evreka=new JMenuItem("Evreka"); evreka.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1,ActionEvent.CTRL_MASK));
   // Each WebbListener keeps one fixed address and loads it when its menu item or Ctrl+digit
   // shortcut is used.
   evreka.addActionListener(new WebbListener("http://evreka.passagen.se/") );
   JMenuItem immigrants=new JMenuItem("Immigrants"); immigrants.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2,ActionEvent.CTRL_MASK));
   immigrants.addActionListener(new WebbListener("http://www.immi.se/motorer.htm"));
   JMenuItem infoseek=new JMenuItem("Infoseek"); infoseek.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3,ActionEvent.CTRL_MASK));
   infoseek.addActionListener(new WebbListener("http://www.go.com/"));
   JMenuItem webcrawler=new JMenuItem("Webcrawler"); webcrawler.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4,ActionEvent.CTRL_MASK));
   webcrawler.addActionListener(new WebbListener("http://www.webcrawler.com/"));
   JMenuItem altavista=new JMenuItem("Altavista"); altavista.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_5,ActionEvent.CTRL_MASK));
   altavista.addActionListener(new WebbListener("http://www.altavista.com/"));

   JMenuItem passagen=new JMenuItem("Passagens startsida"); passagen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_6,ActionEvent.CTRL_MASK));
   passagen.addActionListener(new WebbListener("http://www.passagen.se/"));
   JMenuItem yahoo=new JMenuItem("Yahoo"); yahoo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_7,ActionEvent.CTRL_MASK));
   yahoo.addActionListener(new WebbListener("http://se.yahoo.com/"));
   JMenuItem about=new JMenuItem("About"); about.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_8,ActionEvent.CTRL_MASK));
   about.addActionListener(new WebbListener("http://www.about.com/"));
   JMenuItem open=new JMenuItem("Open directory"); open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_9,ActionEvent.CTRL_MASK));
   open.addActionListener(new WebbListener("http://dmoz.org/"));

   linksmeny.add(evreka); linksmeny.add(immigrants); linksmeny.add(infoseek); linksmeny.add(webcrawler); 
   linksmeny.add(altavista); 
   linksmeny.addSeparator();
   linksmeny.add(passagen); linksmeny.add(yahoo); linksmeny.add(about); linksmeny.add(open);

   // Icons are looked up as classpath resources through the system class loader.
   lineURL=ClassLoader.getSystemResource("myie.gif");
   tk=Toolkit.getDefaultToolkit();
   ImageIcon bild = new ImageIcon(lineURL);  icon= tk.getImage(lineURL);
   setIconImage(icon);

   // The adapter created above ends the JVM when the window is closed.
   addWindowListener(adapter); setLocation(50,50); setVisible(true);
 }//URLReader

/**
 * Updates the start address in three places at once: the field used by HomeListener, the home
 * button tooltip, and the starturl.txt file.
 */
public void updateStarturl(String starturl)
  { starturlen=starturl; homeButton.setToolTipText("go to your new startpage : ("+starturlen+")");
    saveStartpagefile();
   }//updateStarturl

/**
 * Loads the start page into the editor and seeds the history. Any failure, including a malformed
 * address, is only printed to the console, and the editor stays empty.
 */
public void getStartPage()
  {  try { ur= new URL(starturlen);
             backStack.push(urlen.getText());//pushar startadressen på backstacken först
             jep.setPage(ur);
             setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
           } //try 
     catch (Exception ioe){ System.out.println("Det gick inte att hämta startsidan!!!"); }
  }// getStartPage
 
/**
 * Builds the toolbar in the order back, forward, bookmarks, home, print, reload. Each image is
 * fetched from the classpath into lineURL, which is reused for every button.
 */
public void addButtons(JToolBar jtb)
 { lineURL=ClassLoader.getSystemResource("prev.gif");
   ImageIcon back = new ImageIcon(lineURL,"go back!"); backButton= new JButton(back);backButton.setToolTipText("move back to last page");
   lineURL=ClassLoader.getSystemResource("next.gif");
   ImageIcon forward =new ImageIcon(lineURL,"go forward!"); forwardButton = new JButton(forward);forwardButton.setToolTipText("go to next page");
   lineURL=ClassLoader.getSystemResource("fav.gif");
   ImageIcon favouritsida = new ImageIcon(lineURL,"go to your bookmarks"); favButton= new JButton(favouritsida);favButton.setToolTipText("go to your favouritessites");
   BookmarksListener bokmarkenlistener = new BookmarksListener(this); favButton.addActionListener(bokmarkenlistener); //this för att kunna anropa fönstermetoder i urlreader i bokmärkesklassen
   lineURL=ClassLoader.getSystemResource("hus.gif");
   ImageIcon home = new ImageIcon(lineURL,"stop the browser from loading."); homeButton= new JButton(home); 
   // The tooltip shows the current start address; updateStarturl replaces it when that address
   // changes.
   homeButton.setToolTipText("go to your startpage: ("+starturlen+")");
   HomeListener hl = new HomeListener();
   homeButton.addActionListener(hl);
   lineURL=ClassLoader.getSystemResource("printer.gif");  
   ImageIcon print = new ImageIcon(lineURL,"print out the page."); printButton= new JButton(print); printButton.setToolTipText("print page");
   PrintListener pl = new PrintListener(); printButton.addActionListener(pl);
   lineURL=ClassLoader.getSystemResource("reload.gif"); 
   ImageIcon reload = new ImageIcon(lineURL,"reload the page."); reloadButton= new JButton(reload); reloadButton.setToolTipText("Reload the page");
   LaddaOmSidanListener llspl=new LaddaOmSidanListener(); reloadButton.addActionListener(llspl);
   jtb.add(backButton); jtb.add(forwardButton); jtb.addSeparator(); jtb.add(favButton); jtb.add(homeButton); 
   jtb.addSeparator(); jtb.add(printButton); jtb.add(reloadButton);
}//addButtons

/**
 * Every navigation path calls this to put the shown address in the window title after the fixed
 * prefix.
 */
public void bytTiteltext(String str)
{ setTitle("Lumo Explorer  "+str); }

/**
 * Public so that code holding the frame can turn the back button on after adding history.
 */
public void makeBackButtonEnabled()
 { backButton.setEnabled(true);}

/**
 * Re-enables the bookmark button, which BookmarksListener disables when it opens Bookmarks.
 */
public void makefavButtonEnabled()
 { favButton.setEnabled(true);}

/**
 * Lets code outside the frame add an address to the history without loading it.
 */
public void pushintoBackstack(String str)
 {backStack.push(str);
 } //pushintoBackstack

/**
 * Loads the address typed in urlen when the fetch button is pressed. It shows a wait cursor during
 * the load and restores the default cursor afterwards.
 */
class GetListener implements ActionListener{
  public void actionPerformed(ActionEvent e)
    { setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      messagelabel.setText(" ");
      try { 
        String http =  urlen.getText();
        if (http.length() > 4 && http.startsWith("www.")) { http= "http://".concat(http); }
        jep.setPage(http);
        // The push comes after setPage, so if loading throws an IOException the address is neither
        // recorded nor written back to the field.
        backStack.push(http);
        if (backStack.size() >=1) backButton.setEnabled(true); //activate the back-button!
        urlen.setText(http);
        bytTiteltext(urlen.getText());
      }//try
      catch (IOException ioe){ jep.setText("Ett fel har inträffat: "+ ioe); }  
      messagelabel.setText(" Nu surfar vi...");
      setCursor(Cursor.getDefaultCursor());
    }//actionperformed
}//Getlistener

/**
 * Opens a new Bookmarks window for the given frame each time it is triggered, from the toolbar
 * button or from the menu item.
 */
class BookmarksListener implements ActionListener
 {URLReader ur;
  public BookmarksListener(URLReader ur)
  { this.ur=ur;}

  public void actionPerformed(ActionEvent ise)
   { 
     messagelabel.setText(" "); setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     bookmarks=new Bookmarks(ur);
     // The button stays disabled until makefavButtonEnabled is called.
     favButton.setEnabled(false);
     setCursor(Cursor.getDefaultCursor());
    }//actionperformed 
}//BookmarksListener

//laddas in urlen och skicka iväg mha av enter
public static class EnterListener extends KeyAdapter {
 private final URLReader urlReader;
 /**
  * Static class, so it reaches the frame's private fields through the URLReader passed in here.
  */
 public EnterListener(URLReader urlReader) {
  this.urlReader = urlReader;
 }//EnterListener constructor

/**
 * keyTyped fires for every character typed, so the cursor and status label change on each key, but
 * a page is loaded only when Enter arrives as '\n'.
 */
public void keyTyped(KeyEvent e)  {
  urlReader.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  urlReader.messagelabel.setText(" ");
  try
    { 
      if (e.getKeyChar() == '\n')
       {
          String http =  urlReader.urlen.getText();  
          if (http.length() > 4 && http.startsWith("www.")) { http= "http://".concat(http); }
          urlReader.jep.setPage(http);
          urlReader.backStack.push(http);
          if (urlReader.backStack.size() >=1) urlReader.backButton.setEnabled(true);
          urlReader.urlen.setText(http);
          urlReader.bytTiteltext(urlReader.urlen.getText()); //anropa denna medUrlReaders metod
       }//if
    }//try
  catch (IOException ioe)
    { urlReader.jep.setText("Ett fel har inträffat: \n"+ ioe+" Adressen kunde ej hittas, kontrollera den."); }  
  urlReader.messagelabel.setText(" Nu surfar vi...");
  urlReader.setCursor(Cursor.getDefaultCursor());
  }//keyTyped
}//EnterListener 

//backknappen skickar iväg genom loopen när brukaren klickar på den 

public class BackListener implements ActionListener {
 /**
  * Example: with backStack [A, B, C] and forwardStack empty, one click leaves backStack [A, B] and
  * forwardStack [C], and shows B. With backStack [A] the click does nothing.
  */
 public void actionPerformed(ActionEvent e1)
 { if (backStack.size()<= 1) return;//det måste ju alltid finnas minst 1 element i denna 
   setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     try
      { 
          messagelabel.setText(" ");
          // The current page moves to the forward stack, and the new top, peeked and not popped,
          // becomes the page to show, so it stays in the history as the current entry.
          forwardStack.push(backStack.pop()); 
          String backpeechen= (String)backStack.peek();
          urlen.setText(backpeechen);
          forwardButton.setEnabled(true);
          // Once only the start entry is left, back is disabled and the status label says the
          // history is exhausted.
          if (backStack.size() <= 1)
              {  backButton.setEnabled(false);
                 messagelabel.setText(" Det finns inga fler adresser i historin.");
                }
          jep.setPage(backpeechen);
          bytTiteltext(urlen.getText()); 
      }//try
      catch (MalformedURLException ioe) { System.out.println("Fel form på urlen"+ioe) ; 
                }
     catch (IOException ioe) { System.out.println("Fel i stackhanteringen framåt!"+ioe); }
  setCursor(Cursor.getDefaultCursor());
 }//actionperformed
}//BackListener

public class ForwardListener implements ActionListener {
 /**
  * Reverses BackListener: the top of forwardStack is loaded and pushed back onto backStack.
  * Example: backStack [A, B] and forwardStack [C] become [A, B, C] and empty.
  */
 public void actionPerformed(ActionEvent e1) {
   if (forwardStack.size()< 1)  return;//om den är tom så måste man ju backa..(inte tillåt att man bryter ut)
   // This listener sets the cursor on the editor pane, not on the frame as the other listeners do.
   jep.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   try
    { 
      messagelabel.setText(" ");
      String pop= (String)forwardStack.pop();
      backStack.push(pop); 
      urlen.setText(pop); jep.setPage(pop);
      bytTiteltext(urlen.getText()); backButton.setEnabled(true); // om man har ett element i framåt så kan man gå bakåt
      if (forwardStack.size() < 1)
       { forwardButton.setEnabled(false);   } //finns inte längre .. blir den tom. 
    }//try
   catch (IOException ioe)
    { System.out.println("Fel i stackhanteringen framåt!"+ioe); }
   jep.setCursor(Cursor.getDefaultCursor());
  }//actionperformed
}//ForwardListener 

/**
 * Reacts only to ACTIVATED events, meaning a clicked link; ENTERED and EXITED hover events are
 * ignored.
 */
public class LinkListener implements HyperlinkListener
{public void hyperlinkUpdate(HyperlinkEvent event) 
   { if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
      { setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));  
       	 // The link target is pushed before loading, and forwardStack is not changed, so entries
       	 // there stay reachable after following a link.
       	 try { backStack.push(event.getURL().toString());
                   // Back is enabled once there are at least two entries, and forward mirrors
                   // whether forwardStack has any entries.
                   if ((backStack.size()>1 ) && (forwardStack.size() >=1))
                     { backButton.setEnabled(true);  forwardButton.setEnabled(true); }
                    else if ((backStack.size()>1) &&(forwardStack.size() < 1))
                          { forwardButton.setEnabled(false); backButton.setEnabled(true); }
                   urlen.setText(event.getURL().toString());
                   jep.setPage(event.getURL());
                   bytTiteltext(event.getURL().toString());
                   messagelabel.setText(" Nu surfar vi...");
                }//try
                catch (IOException ioe) { jep.setText("Error: " + ioe); };
            // This covers a link followed when the history had been empty, which leaves exactly
            // one entry.
            if (backStack.size()==1)backButton.setEnabled(true);
        setCursor(Cursor.getDefaultCursor());
          }
    } //hyperlinkUpdate
}//LinkListener


/**
 * Returns to the start address. That address is parsed first, and it is pushed onto the history
 * only after setPage succeeds.
 */
public class HomeListener implements ActionListener
 { public void actionPerformed(ActionEvent e1)
    {try { URL u1= new URL(starturlen);
           jep.setPage(u1);//sätter starturlen till panelen
           backStack.push(starturlen); backButton.setEnabled(true);
           urlen.setText(starturlen);
           bytTiteltext(starturlen);
         } catch (Exception ioe)
        {   System.out.println("Blev fel vid hämtning av startsidan."); }
          }//actionperformed 
}//HomeListener

/**
 * Acts both as the menu and toolbar action that starts a print job and as the Printable that job
 * renders.
 */
public class PrintListener implements Printable, ActionListener
{ 
public void actionPerformed(ActionEvent ae)
 {  PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(this);
    // printDialog returns false when the user cancels, and then nothing is printed.
    if (job.printDialog()) {
      try
	 { job.print(); 
           messagelabel.setText(" Nu skrivs sidan ut, på din skrivare.");
         }//try
      catch (Exception pe)
        { System.err.println(pe.getMessage());
         pe.printStackTrace();
         }//catch
     }//if
}//actionperformed

/**
 * Only page index 0 exists, so the job always prints a single page.
 */
public int print(Graphics g, PageFormat pf, int pi) 
   {
      if (pi != 0)
         return NO_SUCH_PAGE;
      Graphics2D g2 = (Graphics2D)g;
      // The origin is moved to the imageable area so that drawing starts inside the printer's
      // margins.
      g2.translate(pf.getImageableX(), pf.getImageableY());       
      // paint draws the whole frame, with toolbar, menus and status label, not only the editor
      // content; anything beyond one page is cut off.
      paint(g2);    
      return Printable.PAGE_EXISTS;
    }
}//PrintListener

/**
 * Both the menu action and a window close end the JVM at once.
 */
private static class CloseListener extends WindowAdapter implements ActionListener{
 private final URLReader urlReader;

 private CloseListener(URLReader urlReader) {
  this.urlReader = urlReader;
 }//CloseListener constructor

 public void actionPerformed(ActionEvent e1) { System.exit(0); }//System.exit
 public void windowClosing(WindowEvent e1) { System.exit(0); }//System.exit
}//CloseListener

/**
 * Opens a Source window titled with the current address and fills its sourcecode text with the raw
 * text read from that address.
 */
private class VisaKallkodsListener implements ActionListener
{public void actionPerformed(ActionEvent e1)
 { String sadress =  urlen.getText();
   Source k2 = new Source("Källkod för: "+ sadress);
     try{ URL textsida=new URL(sadress);
           BufferedReader in = new BufferedReader(new InputStreamReader(textsida.openStream()));
           String inputLine="", kallkod="";
           // Each line is appended with "\n" because readLine strips line terminators.
           while ((inputLine = in.readLine()) != null)
            { kallkod = kallkod+inputLine+"\n";
             }//while
            // The text is set only when the whole stream was read. If reading fails, the Source
            // window shows the error instead.
            k2.sourcecode.setText(kallkod);
          in.close();
         }
       catch(Exception mfe) { System.out.println("url-fel här"+mfe); k2.sourcecode.setText("Ett fel har inträffat: "+mfe);}
 }//actionperformed
}//VisaKallkodsListener

private class BytStartsidaListener implements ActionListener {
    String starturl; URLReader urlreadern; 
    public BytStartsidaListener(String s1,URLReader u1)
     { starturl=s1; urlreadern=u1; }
    /**
     * The current start address, the address in the field and this frame are all passed to a new
     * Startsida each time; any exception from it is swallowed.
     */
    public void actionPerformed(ActionEvent e1)
     { try
        { startsida= new Startsida(starturlen,getUrl(),urlreadern); } 
       catch (Exception e)
      { }
    }//actionperformed
}//BytStartsidaListener

/**
 * Reloads the address currently in urlen, which may differ from the page shown if the user has
 * edited the field.
 */
private class LaddaOmSidanListener implements ActionListener
{ public void actionPerformed(ActionEvent e1)
     { try
         { messagelabel.setText(" Sidan "+urlen.getText()+"  laddas nu om");
           // JEditorPane.setPage compares the new URL with the document's stream description
           // property and skips loading when they match; clearing that property forces a fresh
           // fetch.
           jep.getDocument().putProperty(Document.StreamDescriptionProperty, null);//annars hämtar setPage inte samma sida igen
           jep.setPage(urlen.getText());}//try
      catch (Exception e)
        { System.out.println(e); }
      }//actionperformed
}//LaddaOmSidanListener

/**
 * Adds the fixed address to the history, then loads it; load failures are ignored without any
 * message.
 */
private class WebbListener implements ActionListener
{ String finstring;
  public WebbListener(String fs)
  { finstring=fs; }
  public void actionPerformed(ActionEvent e2)
  { backStack.push(finstring);backButton.setEnabled(true); messagelabel.setText(" ");
    try { 
          jep.setPage(finstring);
          urlen.setText(finstring);
          bytTiteltext(finstring);    
    }//try
    catch (Exception ioe){ }
    }//actionperformed
}//WebbListener

/**
 * Returns the text in the address field, which can be any typed text and is not always a valid
 * URL.
 */
public String getUrl()
{ return urlen.getText(); }

/**
 * Reads the start address as one serialized String object, the format saveStartpagefile writes. A
 * missing file, or one that is not an object stream, raises IOException, and the built-in default
 * address is used.
 */
public void loadStartpagefile() // läs in startsidans adress från fil
{ String line=""; try {
               FileInputStream tb=new FileInputStream("starturl.txt");            
               ObjectInputStream odi=new ObjectInputStream(tb);
               // Only a ClassNotFoundException is caught here; a stored object of another type
               // would raise a ClassCastException, which is not caught.
               try{line = (String)odi.readObject(); } catch(ClassNotFoundException cnfe) { cnfe.getMessage();  }
               // The value is assigned only after the read attempt, so a ClassNotFoundException
               // leaves starturlen holding the initial value of line.
               starturlen=line;
               tb.close(); }
     catch(IOException ioe) 
             { starturlen= "http://home.example/~user"; ioe.getMessage(); }
}//loadfile

/**
 * Writes starturlen as a serialized object so that loadStartpagefile can read it back; a write
 * error is caught and not reported.
 */
public void saveStartpagefile() // spara startsidans adress till fil
{  try {
          FileOutputStream fos=new FileOutputStream("starturl.txt"); 
          ObjectOutputStream obo=new ObjectOutputStream(fos);
          obo.writeObject(starturlen);
          fos.close();
         } //try 
       catch(IOException ioe) 
             { ioe.getMessage(); }
}//saveStartpagefile

}//klass
