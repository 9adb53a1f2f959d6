/*
 * Lets the user set the browser's start page in a small window that shows itself when constructed.
 * The current start address appears in a label, and a text field is filled with the address the
 * browser shows now; the field stays read-only until the change button makes it editable. OK
 * copies the field's text into the label and passes it to URLReader.updateStarturl, and the window
 * stays open; Cancel only hides the window. The three listeners are inner classes, and each works
 * on the field, label or frame it is given.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

		public class Startsida extends JFrame {
			private URLReader urlreader;
			private Container cop;
			private JButton
				changeButton,
				okButton,
				cancelButton;
			private Toolkit tk;
			private Image icon;
			
			private String nyStartUrl;//Den adressen användaren skriver in.
			private String oldStartUrl;//Den förra startadressen
			private String nuvarandeUrl;//Den nuvarande adressen i browsern
			private JTextField nyStartTf=new JTextField();//Den adressen användaren matar in.
			private boolean okbuttontryckt;//Om användaren tryckt på ok-knappen
			private JLabel oldStartLabel;//Visar nuvarande startsida.
			
		//Prototyp av en Startsida-klass.
			public Startsida(String oldStartUrl, String nuvarandeUrl, URLReader urlr){
				//Konstruktorn.
				this.oldStartUrl=oldStartUrl;
				this.nuvarandeUrl =nuvarandeUrl;
				urlreader=urlr;
				okbuttontryckt=false;
				// The window is fixed at 460 by 180 pixels, wide enough for the three buttons on one row.
				this.setSize(460,180);
				this.setTitle("Min startsida");
				
				cop = getContentPane();
				cop.setLayout(new BorderLayout());
				
				JLabel questionLabel=new JLabel("Här är din nuvarande startsida:");
				questionLabel.setForeground(Color.black);
				// Starts white on the darker panel; the OK listener replaces its text with the new
				// address and turns it black.
				oldStartLabel=new JLabel(); //Visar nuvarande startsida.
				oldStartLabel.setText(oldStartUrl);
				oldStartLabel.setForeground(Color.white);
				JLabel label=new JLabel();
			
				JLabel addressLabel=new JLabel("Adressen till den sida du är på nu: ");
				JPanel panel=new JPanel();//Panel för nuv. startsida.
				JPanel panel1=new JPanel(new BorderLayout());
				//Panel för att välja ny startsida.
				panel1.add(label,"North");
				panel1.add(addressLabel,"Center");
				panel1.add(nyStartTf,"South");
				panel1.setBackground(new Color(100, 196, 225));
				nyStartTf.setText(nuvarandeUrl);
				//Users url of current page in the browser.
				nyStartTf.setEditable(false);
				
				panel.setLayout(new BorderLayout());
				panel.setBackground(new Color(100,105,175));
				panel.add(questionLabel, BorderLayout.NORTH);	
				panel.add(oldStartLabel, BorderLayout.CENTER);
				
				JPanel buttonPanel=new JPanel();
				buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
				buttonPanel.setBackground(new Color(100,196,245));
				
				cop.add(panel,BorderLayout.NORTH);
					
				cop.add(panel1, BorderLayout.CENTER);
				cop.add(buttonPanel, BorderLayout.SOUTH);
				
				//button panel has FlowLayout, components left-aligned
				changeButton = new JButton("Ändra till en annan webbadress");	
				changeButton.setToolTipText("Vill du inte ha den sidan du är på i browsern - tryck här");
				// The change listener gets this same field object, so making it editable there
				// changes the field shown here.
				changeListener changeListener=new changeListener(nyStartTf);
				changeButton.addActionListener(changeListener);
				
				okButton = new JButton("OK");
				okButton.setToolTipText("Bekräftar att du vill ha sidan ovan, som din startsida");
				okListener okListener = new okListener(nyStartTf,oldStartLabel,urlreader);
				okButton.addActionListener(okListener);

				cancelButton=new JButton("Avbryt");
				cancelListener cancelListener=new cancelListener();
				cancelButton.addActionListener(cancelListener);
				cancelButton.setToolTipText("Abryt handlingen och återgå till browsern.");

				
				buttonPanel.add(changeButton);		
				buttonPanel.add(okButton);
				buttonPanel.add(cancelButton);
				tk=Toolkit.getDefaultToolkit();
				icon=tk.getImage("myie.gif");
				this.setIconImage(icon);
				// The handler does nothing, but JFrame's default close operation still hides the
				// window when it is closed.
				this.addWindowListener(new WindowAdapter()
				{  
					public void windowClosing(WindowEvent close)
					{           
					}
				});
				this.setLocation(300,240);
				this.setVisible(true);
				
			}//Konstruktorn*******************************
		
			class changeListener implements ActionListener{
				//Lyssnar efter ändra sida-knappen.
				JTextField tf;
				public changeListener(JTextField tf){
					this.tf=tf;
				}
				public void actionPerformed(ActionEvent change){
					tf.setEditable(true);//Enabling the TextField
				}
			}
			class okListener implements ActionListener{
					String nyaUrlen;
					boolean okButtonAnvand;
					JLabel oldieLabel;
					JTextField nyStartTf;
					Startsida startsida;	
					URLReader urlreader;
					String nystarturl;
				public okListener(JTextField nyStartTf, JLabel oldieLabel, URLReader urlr){
					this.nyStartTf=nyStartTf;
					this.oldieLabel=oldieLabel;
					urlreader=urlr;
				}
				
				/**
				 * Reads the field twice, once for the label and once for the browser, and passes
				 * an empty field on as it is. The window is not hidden here, so Cancel or the
				 * close box is needed to leave it.
				 */
				public void actionPerformed(ActionEvent ok){
					oldieLabel.setText(nyStartTf.getText());
					oldieLabel.setForeground(Color.black);
					nystarturl=nyStartTf.getText();
					urlreader.updateStarturl(nystarturl);
							}
						}
						
			class cancelListener implements ActionListener{
				public void actionPerformed(ActionEvent cancel){
					// Startsida.this reaches the enclosing frame from the inner listener; hiding
					// leaves the start page as it is unless OK was pressed before.
					Startsida.this.setVisible(false);
							}//actionperformed
				}//cancelListener class***************
		
}
