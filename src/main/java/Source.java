/*
 * Shows text in a read-only, scrollable text area inside a frame that appears as soon as it is
 * constructed. The area is disabled so it cannot be edited, and blue is set as its disabled text
 * color so the text stays readable on the grey background. The return button and the window's
 * close box share one listener that only hides the frame, so the same Source object keeps its text
 * and can be shown again.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Source extends JFrame{          //Prototyp av en Source-klass.
    /**
     * Public field; its 30-row by 50-column size sets the area's preferred size.
     */
    public JTextArea sourcecode;
    private JScrollPane scrollPane;
    public Source(String title){
        super(title);
        this.setSize(600,660);
        Container cop=getContentPane();
        cop.setLayout(new BorderLayout());
        Color darkBlue=new Color(75,75,239);
        Color lightBlue=new Color(100,196,245);
        sourcecode=new JTextArea(30,50);
        JPanel panel=new JPanel();
        panel.setBackground(darkBlue);	
        JComponent horPanNorth = new JPanel();
	horPanNorth.setBackground(lightBlue);

        JComponent vertPanWest = new JPanel();
	vertPanWest.setBackground(lightBlue);

	JComponent vertPanEast = new JPanel();
	vertPanEast.setBackground(lightBlue);
	JPanel panel1=new JPanel();
	panel1.setLayout(new FlowLayout());
	
	cop.add(horPanNorth, BorderLayout.NORTH);
	cop.add(vertPanWest, BorderLayout.WEST);
	cop.add(vertPanEast, BorderLayout.EAST);
	cop.add(panel1,BorderLayout.SOUTH);
	cop.add(sourcecode, BorderLayout.CENTER);
	// Wrapping the area in the scroll pane moves it from the content pane into the pane's
	// viewport, and adding the scroll pane to CENTER then takes that region.
	scrollPane = new JScrollPane(sourcecode);
	cop.add(scrollPane, BorderLayout.CENTER);
	AbstractButton backButton=new JButton("Återgå till browsern");
	panel.add(backButton);
	sourcecode.setBackground(new Color(234,234,234));
	sourcecode.setDisabledTextColor(Color.blue);
	sourcecode.setEnabled(false);
	// The dark blue panel holding the return button sits inside panel1 in the south region.
	panel1.add(panel);
	panel1.setBackground(darkBlue);
	backButton.addActionListener(new CloseLyssnare(this));
	
	addWindowListener(new CloseLyssnare(this));
	
	this.setLocation(150,150);
	this.show();
			
  }//konstruktorn_______________________________________- 

  
  static class CloseLyssnare
  		extends WindowAdapter
  		implements ActionListener {
  		private final Source source;
	
  	CloseLyssnare(final Source source) {
  		this.source = source;
  }
	public void actionPerformed(ActionEvent close){
		source.setVisible(false);
		
	}//actionPerformed
	public void windowClosing(WindowEvent close){
		source.setVisible(false);
	}//windowClosing
	}//klassen______________________
}//klassen__________________________________________
