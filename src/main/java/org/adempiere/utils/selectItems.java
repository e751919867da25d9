package org.adempiere.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class selectItems extends JPanel{
	private static final long serialVersionUID = 1L;
	private JButton jb_todos,jb_ninguno,jb_aceptar;
	private JList jl_items;
	private String[] jl_itemsItems=null;
	private JScrollPane barra=null;
	/**
	 * Empty until accept runs, so reading it without showing the dialog gives no items.
	 */
	private Object[] selected=new Object[0];
	private JDialog frame;
	private String title="Seleccione item/s";
	private Boolean todo=false;
	private Boolean soloUno=false;
	/**
	 * @return the todo
	 */
	public Boolean getTodo() {
		return todo;
	}

	/**
	 * @param todo the todo to set
	 */
	public void setTodo(Boolean todo) {
		this.todo = todo;
	}

	private Boolean ninguno=true;
	
	public selectItems(String[] items,String title){
		iniComponents(items);
		this.title=title;
	}
	
	public selectItems(String[] items){
		iniComponents(items);
	}
	
	private void iniComponents(String[] items){		
		jl_itemsItems=items;
		jb_todos=new JButton("Todos");
		jb_ninguno=new JButton("Ninguno");
		jb_aceptar=new JButton("Aceptar");
		jl_items=new JList(jl_itemsItems);
		barra=new JScrollPane();
		barra.setViewportView(jl_items);
		jb_todos.setToolTipText("Marcar todos los items");
		jb_ninguno.setToolTipText("No marcar ninguno");
		jb_aceptar.setToolTipText("Aceptar la selecci\ufffdn actual");
		jl_items.setToolTipText("Seleccione los items que desee");
		jl_items.setAutoscrolls(true);
		
		// With no layout manager every child needs explicit bounds; the preferred size lets pack
		// fit the dialog to the list area plus the button row.
		setLayout(null);		
		addComponent(this,barra,10,10,460,326);
		add(jb_todos);add(jb_ninguno);add(jb_aceptar);
		setPreferredSize(new Dimension(480,371));		
		
		
		jb_aceptar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				clickAceptar(e);
			}}
		);
		jb_todos.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				clickTodos(e);
			}}
		);
		jb_ninguno.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				clickNinguno(e);
			}}
		);
		
		jb_todos.setBounds(35,345,100,20);
		jb_ninguno.setBounds(140,345,100,20);
		jb_aceptar.setBounds(245,345,105,20);
	}
	private void addComponent(Container container, Component c, int x, int y,
	        int width, int height) {        
	        c.setBounds(x, y, width, height);
	        container.add(c);
	    } 
	/**
	 * setVisible on a modal dialog blocks until dispose, so it comes last, once the dialog is set up.
	 */
	public void show(){
		frame=new JDialog();
		frame.setAlwaysOnTop(true);
		frame.setModal(true);
		frame.setTitle(title);
		frame.getContentPane().add(this);
		frame.getRootPane().setDefaultButton(jb_aceptar);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setAlwaysOnTop(true);
		frame.setResizable(false);
		// Closing from the title bar does nothing, so the dialog leaves only through accept, whose
		// dispose also fires windowClosed.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e) {
					if (getSoloUno()){
						frame.dispose();
					}else{
						frame.dispose();
					}
					
				}
		});
		jb_todos.setMnemonic(java.awt.event.KeyEvent.VK_T);
		jb_ninguno.setMnemonic(java.awt.event.KeyEvent.VK_N);
		jb_aceptar.setMnemonic(java.awt.event.KeyEvent.VK_A);
		jl_items.requestFocus();
		// The first item is preselected, so accepting right away returns it; any exception here is
		// logged as an empty list.
		jl_items.clearSelection();
        try{
		jl_items.setSelectionInterval(0,0);
		System.out.println("seteo por defecto el 1ro.");
        }catch (Exception e) {
        	System.out.println("No hay items...!");
        }
		frame.setVisible(true);
	} 
	public String[] getJl_itemsItems() {
		return jl_itemsItems;
	}
	public void setJl_itemsItems(String[] jl_itemsItems) {
		this.jl_itemsItems = jl_itemsItems;
	}
	private int[] getIndices(){
		// Holds every index from 0 to length-1 and is used to select the whole list.
		int[] i=new int[jl_itemsItems.length];
		for (int x=0;x<i.length;x++){
			i[x]=x;
		}
		return i;
	}
	
	/**
	 * @return the selected
	 */
	public Object[] getSelected() {
		return selected;
	}
	/**
	 * @param selected the selected to set
	 */
	public void setSelected(Object[] selected) {
		this.selected = selected;
	}
	private void clickAceptar(ActionEvent e) {
		selected=jl_items.getSelectedValues();
		if (getSoloUno()){
			if (selected.length !=1) {
				Miscfunc.ShowMessage("Solo debe marcar una opcion de la lista!");
				return;
			}
		}
		if ( selected.length == jl_itemsItems.length){
			setTodo(true);			
		}else{
			setTodo(false);
		}
		frame.dispose();
	}
	private void marcoTodo(){
		if (!getSoloUno()){
			int[] indices=getIndices();
			jl_items.setSelectedIndices(indices);
			todo=true;ninguno=false;
		}else{
			Miscfunc.ShowMessage("Solo puede marcar una opcion de la lista!");
		}
		
	}
	private void clickTodos(ActionEvent e) {
			marcoTodo();		
	}
	private void clickNinguno(ActionEvent e) {
		jl_items.clearSelection();
		todo=false;ninguno=true;
	}

	/**
	 * @return the soloUno
	 */
	public Boolean getSoloUno() {
		return soloUno;
	}

	/**
	 * @param soloUno the soloUno to set
	 */
	public void setSoloUno(Boolean soloUno) {
		this.soloUno = soloUno;
	}
	
}
