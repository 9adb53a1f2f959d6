/*
 * Manages a window listing saved web addresses for the browser held by the URLReader passed in.
 * The list shows that URLReader's bookmarksVector, which this frame reads and even replaces
 * directly, so both objects share one Vector. After each add, load or removal, the JList is reset
 * with setListData so it shows the Vector's current contents. The constructor loads the saved
 * Vector from bokmärken.txt and then shows the frame. The save button, the return button and
 * closing the window all write the Vector back with Java object serialization, and a double click
 * on an entry loads that address in the browser and pushes it onto the browser's back stack.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Bookmarks extends JFrame {
	/**
	 * Browser whose bookmarksVector, address field, page pane and buttons this frame reads and
	 * changes; set once in the constructor.
	 */
	private URLReader urlreader;

	private Container cop;
	private JButton
	addButton,
	removeButton,
	closeButton,
	saveBmButton;
	/**
	 * Last address taken from the browser by the add button; addButtons hands this field's value
	 * at that moment to the remove listener.
	 */
	private String bookmark;
	private Toolkit tk;
	private Image icon;
	private JList bokmarkesLista;                            
	private JScrollPane bmScrollPane;
	private DefaultListModel listModel;
	private JPanel favpanel;
	//Prototyp av en Bookmarks-klass.
	public Bookmarks(URLReader urlr){
		//Konstruktorn.
		favpanel=new JPanel();
		urlreader = urlr;
		this.setSize(420,450);
		this.setTitle("Mina bokmärken");

		cop = getContentPane();
		cop.setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		JToolBar bar = new JToolBar();
		JLabel label = new JLabel();
		label.setForeground(Color.black);
		label.setBackground(Color.red);

		// The list is built over the browser's Vector, and changes to that Vector are made outside
		// the list, so each method here that changes it calls setListData afterwards.
		bokmarkesLista= new JList(urlreader.bookmarksVector);
		bokmarkesLista.setForeground(Color.black);
		// Single selection means remove and double click always act on one row.
		bokmarkesLista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		bokmarkesLista.setSelectedIndex(0);
		RemoveinlistListener myListSelectionListener = new
		RemoveinlistListener();
		bokmarkesLista.addListSelectionListener(myListSelectionListener);
		bokmarkesLista.setFixedCellWidth(300);
		// The listener is a static class, so it gets this frame explicitly to reach urlreader.
		ShowbmInUrlreaderListener myListener = new ShowbmInUrlreaderListener(this);
		bokmarkesLista.addMouseListener(myListener);
		JPanel panel1=new JPanel();

		panel1.setLayout(new FlowLayout(FlowLayout.CENTER));
		JPanel panel2=new JPanel();
		panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel2.add(bokmarkesLista,"Center");

		// Wrapping the list in the scroll pane moves it into the pane's viewport, so panel2 ends
		// up showing the scroll pane with the list inside.
		bmScrollPane = new JScrollPane(bokmarkesLista);
		panel2.add(bmScrollPane,"Center");

		panel1.add(label);
		panel.add(bar);
		addButtons(bar);

		// Thirty-pixel side strips keep the list away from the window edges.
		JComponent vertPanWest = new JPanel();
		vertPanWest.setPreferredSize(new Dimension(30,400));
		JComponent vertPanEast = new JPanel();
		vertPanEast.setPreferredSize(new Dimension(30,400));

		panel1.setBackground(new Color(100,196,245));


		vertPanWest.setBackground(new Color(100,196,245));
		panel2.setBackground(new Color(100,196,245));
		vertPanEast.setBackground(new Color(100,196,245));
		panel.setBackground(new Color(75,75,239));

		cop.add(panel1,BorderLayout.NORTH);
		cop.add(vertPanWest,BorderLayout.WEST);
		cop.add(panel2,BorderLayout.CENTER);
		cop.add(panel,BorderLayout.SOUTH);
		cop.add(vertPanEast,BorderLayout.EAST);
		label.setText("Här är mina favoritsajter:");

		// Loading must come after the list is created because it calls setListData on it; if the
		// file is missing, the list keeps showing the browser's current Vector.
		loadBookmarksFile();

		// Closing the window goes through the same listener as the return button, so closing also
		// saves the list.
		addWindowListener(new CloseListener(this));
		tk=Toolkit.getDefaultToolkit();
		icon=tk.getImage("myie.gif");
		this.setIconImage(icon);
		this.setLocation(320,160);
		this.setVisible(true);

	}
	/**
	 * Called once, from the constructor; each listener made here captures what it needs at that
	 * moment.
	 */
	public void addButtons(JToolBar bar){
		//Lägger till alla knappar till Bokmärken-panelen.

		addButton = new JButton("Lägg till");
		addButton.setToolTipText("Lägg till ett bokmärke.");
		AddListener addListener = new AddListener();
		addButton.addActionListener(addListener);

		CloseListener closeListener= new CloseListener(this);
		closeButton = new JButton("Återgå till browsern");
		closeButton.addActionListener(closeListener);
		closeButton.setToolTipText("Stäng fönstret och återgå till browsern, listan sparas också.");

		saveBmButton = new JButton("Spara bokmärkena");
		saveBmButton.setToolTipText("Sparar bokmärkena till filen bokmärken.txt.");
		SaveBmListener saveBmListener = new SaveBmListener();
		saveBmButton.addActionListener(saveBmListener);

		removeButton = new JButton("Ta bort");
		removeButton.setToolTipText("Ta bort ett bokmärke.");
		// The string is captured now, during construction, so later assignments to the bookmark
		// field do not reach this listener.
		RemoveBookmarkListener removeListener=new RemoveBookmarkListener(bookmark);
		removeButton.addActionListener(removeListener);

		bar.add(addButton);
		bar.add(removeButton);
		bar.add(closeButton);
		bar.add(saveBmButton);
	}//addButtons()**************************

	/**
	 * Vector.add accepts duplicates, so the same address can be stored several times; the loop
	 * calls setListData once per element, each time with the same Vector.
	 */
	public void addBookmark(String bookmark){
		//Lägg till ett bokmärke-objekt till den globala "bookmarksVector".
		urlreader.bookmarksVector.add(bookmark);
		for(int i=0;i<urlreader.bookmarksVector.size();i++){
			bokmarkesLista.setListData(urlreader.bookmarksVector);
		}//for
	}//addBookmark()*****************************

	public void loadBookmarksFile(){
		//Laddar listan med bokmärken från en fil vid körtidens början. Om den inte existerar görs inget.
		try{
			// The file name is relative, so it is resolved against the working directory; a
			// missing file throws FileNotFoundException, an IOException, which the outer catch
			// ignores so nothing changes.
			FileInputStream istream = new FileInputStream("bokmärken.txt");
			ObjectInputStream objIstream = new ObjectInputStream(istream);
			try{
				// Replaces the shared reference, so the browser sees the loaded Vector too; the
				// cast expects the file to hold a Vector as written by saveBookmarks.
				urlreader.bookmarksVector=(Vector)objIstream.readObject();
			}catch(ClassNotFoundException cnf){
				cnf.getMessage();
			}
			// Also runs when the class was not found, and then the list is just reset to the
			// unchanged Vector.
			bokmarkesLista.setListData(urlreader.bookmarksVector);
			istream.close();
		}catch(IOException ioe){
			ioe.getMessage();
		}
	}//loadBookmarksFile()*****************************

	public void saveBookmarks(){
		//Sparar listan med bokmärken till filen.
		try{
			// Opening the stream truncates any existing file, then the whole Vector is written as
			// one serialized object; I/O errors are caught and ignored.
			FileOutputStream ostream=new FileOutputStream("bokmärken.txt");
			ObjectOutputStream objOstream=new ObjectOutputStream(ostream);
			objOstream.writeObject(urlreader.bookmarksVector);
			objOstream.close();
		}catch(IOException ioe){
			ioe.getMessage();
		}
	}
	public void removeBookmarks(String bookmark){
		//Ta bort ett bookmärke-objekt från den globala "bookmarksVector".
		urlreader.bookmarksVector.remove(bookmark);
		for(int i=0;i<urlreader.bookmarksVector.size();i++){
			bokmarkesLista.setListData(urlreader.bookmarksVector);
		}//for
	}
	class AddListener implements ActionListener{
		//Lyssnar efter om knappen "Lägg till" har tryckts.
		public void actionPerformed(ActionEvent ave){
			// Wait cursor shows while the current address is fetched from the browser and added.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			bookmark=urlreader.getUrl();
			addBookmark(bookmark);

			setCursor(Cursor.getDefaultCursor());
			// Turns the remove button back on, since the remove listener disables it when the last
			// entry goes.
			removeButton.setEnabled(true);
		}
	}//class AddListener****************************
	class SaveBmListener implements ActionListener{
		//Lyssnar efter om "Spara bokmärken"-knappen har tryckts.
		public void actionPerformed(ActionEvent save){
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			saveBookmarks();
			setCursor(Cursor.getDefaultCursor());
		}//actionPerformed
	}//end SaveBmListener-class*****************************    

	class RemoveinlistListener implements ListSelectionListener{
		//Lyssnar efter om användaren har ändrat vilket objekt som är förvalt i listan.
		public void valueChanged(ListSelectionEvent e){
			// A mouse drag fires several events with getValueIsAdjusting true; returning early
			// leaves only the final selection to handle.
			if(e.getValueIsAdjusting()){
				return;
			}//if
			JList source = (JList)e.getSource();
			if(!source.isSelectionEmpty()){
				source.getSelectedIndex();
			}//if
		}//valueChanged()**************************************
	}//RemoveinlistListener-class***************************

	class RemoveBookmarkListener implements ActionListener{
		//Tar bort det valda bokmärket från listan.
		String bm;
		public RemoveBookmarkListener(String bm){
			this.bm=bm;
		}
		public void actionPerformed(ActionEvent rem){

			// With nothing selected, the press removes nothing.
			if(bokmarkesLista.isSelectionEmpty()){
				return;
			}//if
			int index = bokmarkesLista.getSelectedIndex();

			// With one entry left, the removal empties the list, so the remove button is disabled
			// until the add button enables it; otherwise the selection is set to index, stepped
			// back by one when index equals the size.
			if(urlreader.bookmarksVector.size()==1){
				removeButton.setEnabled(false);
			}else{
				if(index==urlreader.bookmarksVector.size()){
					index--;
				}//if
				bokmarkesLista.setSelectedIndex(index);
			}//else

			// Two removals follow: first by value, using the string captured in addButtons, then
			// by position at index, after which the list is reset to the Vector.
			removeBookmarks(bm);
			urlreader.bookmarksVector.remove(index);
			bokmarkesLista.setListData(urlreader.bookmarksVector);
		}//actionPerformed
	}//RemoveBookmarkListener-class*******************************

	static class ShowbmInUrlreaderListener extends MouseAdapter{
		private final Bookmarks bookmarks;

		ShowbmInUrlreaderListener(final Bookmarks bookmarks) {
			this.bookmarks = bookmarks;
		}

		String valdurl;
		public void mouseClicked(MouseEvent me){

			JList source = (JList) me.getSource();
			// Only a double click on a selected row opens it; single clicks just change the
			// selection.
			if(me.getClickCount() == 2 && !source.isSelectionEmpty()){//dubbelklick öppnar bokmärket i browsern
				valdurl=source.getSelectedValue().toString();
				bookmarks.urlreader.urlen.setText(valdurl);
				try{
					// setPage loads the address into the browser's page pane; on IOException the
					// pane shows the error text instead, yet the address still goes onto the back
					// stack and the back button is enabled.
					bookmarks.urlreader.jep.setPage(valdurl);
				}catch(IOException fel){
					bookmarks.urlreader.jep.setText("Ett fel har inträffat: "+fel);
				}
				bookmarks.urlreader.pushintoBackstack(valdurl);

				bookmarks.urlreader.makeBackButtonEnabled();

			}//if

		}//mouseClicked
	}//ShowbmInUrlreaderListener********************

	/**
	 * Serves as both the return button's action and the window listener, so both paths hide the
	 * frame, save the Vector and enable the browser's favourites button.
	 */
	static class CloseListener
	extends WindowAdapter
	implements ActionListener {
		private final Bookmarks bookmarks;

		CloseListener(final Bookmarks bookmarks) {
			this.bookmarks = bookmarks;
		}

		//Lyssnar efter återgå-knappen.
		public void actionPerformed(ActionEvent close){

			bookmarks.setVisible(false);
			bookmarks.saveBookmarks();
			bookmarks.urlreader.makefavButtonEnabled();
		}//actionPerfomed

		//Lyssnar efter "Close" i fönsterlistenern.
		public void windowClosing(WindowEvent close){
			bookmarks.saveBookmarks();
			bookmarks.urlreader.makefavButtonEnabled();
			bookmarks.setVisible(false);
		}//windowClosing
	}//class CloseListener********************************
}//class Bookmarks*************************************
