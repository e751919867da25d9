/*
 * Builds a message panel with Aceptar and Cancelar buttons, and show places it in a new modal,
 * always-on-top dialog. Because the dialog is modal, show returns only after the dialog closes;
 * the caller then reads the public ok field. Aceptar sets ok to true and Cancelar sets it to
 * false, and each then disposes the dialog. Closing the window any other way leaves ok unchanged.
 */
package org.adempiere.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Confirm extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private JButton jb_cancelar;
	private JButton jb_aceptar;
	private JLabel j_texto;
	private JDialog frame;
	private String title="Responda, por favor";
	private String texto ="...";
	/**
	 * Starts false, and only clickAceptar sets it to true, so reusing an instance keeps the
	 * previous answer until a button is clicked.
	 */
	public boolean ok=false;
	
	public Confirm(String texto, String title){
		iniComponents(texto,title);
	}

	public Confirm(String texto){
		iniComponents(texto,"");
	}
	
	public Confirm(){
		iniComponents("","Responda, por favor");
	}

	/**
	 * With the null layout, the setBounds calls below fix each child's position, and pack later
	 * sizes the dialog from the preferred size set here.
	 */
	private void iniComponents(String texto, String title){
		this.texto = texto;
		this.title = title;		
		this.jb_cancelar       = new JButton("Cancelar");
		this.jb_aceptar        = new JButton("Aceptar");  
		this.j_texto					 = new JLabel(this.texto);
		this.jb_cancelar.setToolTipText("Cancelar opcion");
		this.jb_aceptar.setToolTipText("Aceptar opcion");
		
		this.setLayout(null);
		this.add(this.j_texto);
		this.add(this.jb_aceptar);
		this.add(this.jb_cancelar);
		this.setPreferredSize(new Dimension(524,141));
		jb_aceptar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				clickAceptar(e);
			}});
		jb_cancelar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				clickCancelar(e);
			}});
		
		j_texto.   setBounds(   10,15,505,35);
		jb_aceptar.setBounds(   290,110,100,20);
		jb_cancelar. setBounds(405,110,100,20);
	}
	
	private void addComponent(Container container,Component c, int x, int y,int width, int height) 
	  {
	    c.setBounds(x,y,width,height);
	    container.add(c);
	  }
	
	public void show(){
		this.show(null);
	}
	
	/**
	 * Each call builds a fresh dialog around this same panel. A null c centres it on screen, and
	 * Enter fires Aceptar because it is the default button.
	 */
	public void show(Component c){
		frame = new JDialog();
        frame.setAlwaysOnTop(true);
        frame.setModal(true);
        frame.setTitle(title);
        frame.getContentPane().add(this);
        frame.getRootPane().setDefaultButton(jb_aceptar);
        frame.pack();
        frame.setLocationRelativeTo(c);
       
        frame.setAlwaysOnTop(true);
        frame.setResizable(false);
        jb_cancelar.setMnemonic('C');
        jb_aceptar.setMnemonic('A');
        frame.setVisible(true);
        
	}
	
	private void clickAceptar(ActionEvent e){
		ok= true;
		frame.dispose();
	}
	private void clickCancelar(ActionEvent e){
		ok=false;
		frame.dispose();
		
	}
}
