/*
 * Shows an HTML string in a read-only, scrollable editor pane inside a modal dialog with OK and
 * print buttons. The message and title passed to the constructor are applied only when show()
 * runs, which blocks until OK or the window close button disposes the dialog.
 */
package org.adempiere.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import org.compiere.apps.ConfirmPanel;
import org.compiere.swing.CButton;

public class ShowHTMLMessage extends JPanel{

	private static final long serialVersionUID = 1L;
	private CButton jb_aceptar;
	private CButton jb_imprimir;
    private JEditorPane messagePane = null;
    private JScrollPane barra = null;
    private JDialog frame;
    private String title = "";
    private String message = "";
    
    
    public ShowHTMLMessage(String message, String title){
    	
    	iniComponents();
    	this.title = title;
    	this.message = message;
    }
    
    public ShowHTMLMessage(String message){
    	
    	iniComponents();
    	this.message = message;
    	
    }

    /**
     * Uses a null layout: the scroll pane gets its bounds through addComponent, and the two
     * buttons are positioned explicitly at the end, below the 436-pixel-high pane.
     */
    private void iniComponents(){
    	
    	jb_aceptar = ConfirmPanel.createOKButton(true);
        jb_imprimir = ConfirmPanel.createPrintButton(true);
        
        messagePane = new JEditorPane();
        
        barra = new JScrollPane();
        barra.setViewportView(messagePane);
        messagePane.setAutoscrolls(true);
        messagePane.setContentType("text/html");
        messagePane.setEditable(false);
        messagePane.setBackground(Color.white);
        // Keeping keyboard focus off the pane leaves it with the dialog, where OK is set as the
        // default button.
        messagePane.setFocusable(false);
        
    	setLayout(null);
    	
    	addComponent(this, barra, 10, 10, 475, 436);
        
        add(jb_imprimir);
        add(jb_aceptar);
        
        setPreferredSize(new Dimension(492, 500));
        
        jb_aceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                clickAceptar(e);
            }
        });
        
        jb_imprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                clickImprimir(e);
            }
        });

        // Print and OK sit side by side at the bottom right, each 45 by 32 pixels.
        jb_imprimir.setBounds(380,455,45,32);
        jb_aceptar.setBounds(430,455,45,32);
    	
    }
    

    private void addComponent(Container container, Component c, int x, int y, int width, int height){
        c.setBounds(x, y, width, height);
        container.add(c);
    }

    @Override
    public void show() {
    	 
    	frame = new JDialog();
        frame.setAlwaysOnTop(true);
        frame.setModal(true);
        frame.setTitle(title);
        // The text is rendered as HTML because the content type was set to text/html in
        // iniComponents, so markup in the message is interpreted.
        messagePane.setText(message);
        frame.getContentPane().add(this);
        frame.getRootPane().setDefaultButton(jb_aceptar);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setAlwaysOnTop(true);
        frame.setResizable(false);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
               
        jb_imprimir.setMnemonic(KeyEvent.VK_I);
        jb_aceptar.setMnemonic(KeyEvent.VK_A);
        // The modal setVisible blocks until OK or the close button disposes the dialog, so it
        // comes last.
        frame.setVisible(true);

    }
    
    private void clickAceptar(ActionEvent e){
    	frame.dispose();
    }
    
    private void clickImprimir(ActionEvent e){
    	
    	// Prints the pane's rendered content rather than the raw message string.
    	PrintHtml ph = new PrintHtml();
    	ph.print(messagePane);
    	
    }
    
}
