/*
 * Builds a modal picker panel in which a combo filled from a SQL query chooses a filter value, the
 * Buscar button runs a second query restricted by that value to fill a multi-select list, and
 * Aceptar records the chosen rows and both combo values before closing. Callers set the queries,
 * where prefix, order and flags through the setters, then call show(), which loads both combos and
 * blocks until the dialog is disposed. Afterwards getSelected, getDataCMB, getDataCMB2 and getTodo
 * hold the result. The array jl_itemsItems is shared state: search replaces it, and the select-all
 * logic sizes its indices from it.
 */
package org.adempiere.utils;

import clases.DBOperation;
import clases.dbf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SelectItemsFromCombo extends JPanel{

	private static final long serialVersionUID = 1L;
	private JComboBox cmbOperador;
    private JComboBox cmbOperador2;
    private JLabel lblOperador;
    private JLabel lblOperador2;
    private JButton btnBuscar;
    private JButton jb_todos;
    private JButton jb_ninguno;
    private JButton jb_aceptar;
    private JList jl_items;
    /**
     * Backing array of the list; its length decides both the select-all indices and whether
     * Aceptar counts the selection as complete.
     */
    private String[] jl_itemsItems = null;
    private JScrollPane barra = null;
    /**
     * Stays empty until Aceptar copies the list selection into it.
     */
    private Object[] selected = new Object[0];
    private JDialog frame;
    private String title = "Seleccione item/s";
    private Boolean todo = false;
    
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

	private Boolean ninguno = false;
    private String query = ""; 
    private String where = "";
    private String order = "";
    private String queryCMB = "";
    private String queryCMB2 = "";
    /**
     * When true, search quotes the filter value as a SQL string; when false it goes through
     * toSqlNumber.
     */
    private boolean whereString = false;
    private String lblName = "";
    private String cmb1 = "";
    private String cmb2 = "";
    private boolean isFilterByCategory = false;
    
    /**
     * The label name must be set before iniComponents, because the label reads it only once when
     * it is created; the title is used only later by show().
     */
    public SelectItemsFromCombo(String[] items, String title, String lblName){
    	setLabelName(lblName);
    	iniComponents(items);
    	this.title = title;
    }
    
    public SelectItemsFromCombo(String[] items){
    	iniComponents(items);
    }
    
    /**
	 * @return the cmb1
	 */
	public String getDataCMB() {
		return cmb1;
	}

	/**
	 * @param data the cmb1 to set
	 */
	public void setDataCMB(String data) {
		cmb1 = data;
	}
	
	/**
	 * @param data the cmb2 to set
	 */
	public void setDataCMB2(String data) {
		cmb2 = data;
	}
	
	/**
	 * @return the cmb2
	 */
	public String getDataCMB2() {
		return cmb2;
	}
	
	/**
	 * @param op whether the where value is quoted as a string
	 */
	public void isWhereString(boolean op) {
		whereString = op;
	}
	
	/**
	 * @return whether the where value is quoted as a string
	 */
	public boolean isWhereString() {
		return whereString;
	}
	
	/**
	 * @param sql the query for the first combo
	 */
	public void setQueryCMB(String sql) {
		queryCMB = sql;
	}
	
	/**
	 * @return the query for the first combo
	 */
	public String getQueryCMB() {
		return queryCMB;
	}
	
	/**
	 * @param sql the query for the second combo
	 */
	public void setQueryCMB2(String sql) {
		queryCMB2 = sql;
	}
	
	/**
	 * @return the query for the second combo
	 */
	public String getQueryCMB2() {
		return queryCMB2;
	}
	
	/**
	 * @param sql the sql to set
	 */
	public void setSQL(String sql) {
		query = sql;
	}
	
	/**
	 * @return the sql
	 */
	public String getSQL() {
		return query;
	}
	
	/**
	 * @param sql the clause where to complete in the sql set
	 */
	public void setWhere(String sql) {
		where = sql;
	}
	
	/**
	 * @return where clause of the sql sentence
	 */
	public String getWhere() {
		return where;
	}
	
	/**
	 * @return the lblName
	 */
	public String getLabelName() {
		return lblName;
	}
	
	/**
	 * @param lblName the lblName to set
	 */
	public void setLabelName(String lblName) {
		this.lblName = lblName;
	}

  
	/**
	 * Uses a null layout, so every child needs explicit bounds: most get them through
	 * addComponent, and the three bottom buttons get them at the end of this method.
	 */
	private void iniComponents(String[] items){
    	
    	jl_itemsItems = items;

    	cmbOperador = new JComboBox(new String[0]);
        cmbOperador2 = new JComboBox(new String[0]);

        lblOperador = new JLabel(getLabelName());
        lblOperador2 = new JLabel("Asignar a:");
        
        addComponent(this, cmbOperador, 70, 5, 150, 25);
        addComponent(this, lblOperador, 10, 5, 100, 25);

        // The second combo sits below the list, which covers y 40 to 366.
        addComponent(this, cmbOperador2, 70, 375, 150, 25);
        addComponent(this, lblOperador2, 10, 375, 100, 25);
        
        btnBuscar = new JButton("Buscar");
        jb_todos = new JButton("Todos");
        jb_ninguno = new JButton("Ninguno");
        jb_aceptar = new JButton("Aceptar");
        
        jl_items = new JList(jl_itemsItems);
        barra = new JScrollPane();
        barra.setViewportView(jl_items);
        
        btnBuscar.setToolTipText("Buscar datos del item seleccionado");
        jb_todos.setToolTipText("Marcar todos los items");
        jb_ninguno.setToolTipText("No marcar ninguno");
        jb_aceptar.setToolTipText("Aceptar la selecci\ufffdn actual");
        jl_items.setToolTipText("Seleccione los items que desee");
        jl_items.setAutoscrolls(true);
        
    	setLayout(null);

    	addComponent(this, barra, 10, 40, 360, 326);
    	
    	add(jb_todos);
        add(jb_ninguno);
        add(jb_aceptar);
        
        addComponent(this, btnBuscar, 230, 5, 100, 25);
        
        setPreferredSize(new Dimension(380, 450));
     
        jb_aceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                clickAceptar(e);
            }
        });
        
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                clickBuscar(e);
            }
        });
        
        jb_todos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                clickTodos(e);
            }
        });
        
        jb_ninguno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                clickNinguno(e);
            }
        });

        jb_todos.setBounds(35,415,100,20);
        jb_ninguno.setBounds(140,415,100,20);
        jb_aceptar.setBounds(245,415,105,20);
        
    }
    

    private void addComponent(Container container, Component c, int x, int y, int width, int height){
        c.setBounds(x, y, width, height);
        container.add(c);
    }

    @Override
    public void show() {
    	
    	loadCMB(cmbOperador, getQueryCMB(), true);
    	
    	loadCMB(cmbOperador2, getQueryCMB2(), false, true);
    	 
    	frame = new JDialog();
        frame.setAlwaysOnTop(false);
        frame.setModal(true);
        frame.setTitle(title);
        frame.getContentPane().add(this);
        frame.getRootPane().setDefaultButton(jb_aceptar);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setResizable(false);
               
        jb_todos.setMnemonic(KeyEvent.VK_T);
        jb_ninguno.setMnemonic(KeyEvent.VK_N);
        jb_aceptar.setMnemonic(KeyEvent.VK_A);
        // setVisible(true) on a modal dialog blocks until clickAceptar disposes it, so the
        // statement below runs only after the dialog has closed.
        frame.setVisible(true);
        frame.setAlwaysOnTop(true);

    }
    
    private void loadCMB(JComboBox cmb, String sql, boolean all){
    	loadCMB(cmb, sql, all, false);
    }
    
    /**
     * Fills the combo from the "value" column of the query, upper-cased, after any fixed entries.
     * Any failure, including a null value, is shown to the user with the connection string and SQL
     * and then printed.
     */
    private void loadCMB(JComboBox cmb, String sql, boolean all, boolean limpiar){
		dbf db = null;
		String sconn = "jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;Catalog=c:\\sistema\\dbf_am~1;TableType=ntx;LockType=compatible;ShowDeleted=false;";
		sconn = Miscfunc.DBFNTXServer(null);
		boolean db_open = false;
		try {
			db = new dbf();
			db.setConnection(sconn);
			ResultSet r = db.ExecuteQuery(sql);
			// Set only after the query returns, so the finally block closes the connection only
			// when ExecuteQuery succeeded.
			db_open = true;
		
			if (all){
				cmb.addItem("TODOS");
				cmb.addItem("SIN OPCION");
			}
			
			if (limpiar) {
				cmb.addItem("LIMPIAR");
			}

			if(r != null){
				while(r.next()){
					cmb.addItem(r.getString("value").toUpperCase());
				}
			}
			cmb.setSelectedIndex(0);
		}catch(Exception ex){
			DBOperation.message("Error: "+ex.toString()+"\n"+sconn+"\n"+sql);
			ex.printStackTrace();
		}finally{
			try{
				if (db != null && db_open) db.Close();
			}catch(Exception ex){ ex.printStackTrace();}
		}
		
    }
    
	/**
	 * @return the jl_itemsItems
	 */
	public String[] getJl_itemsItems() {
		return jl_itemsItems;
	}

	/**
	 * @param jl_itemsItems the jl_itemsItems to set
	 */
	public void setJl_itemsItems(String[] jl_itemsItems) {
		this.jl_itemsItems = jl_itemsItems;
	}
	
	/**
	 * Returns every index of the current list, for example {0,1,2} for three items, so the list
	 * can select all rows at once.
	 */
	private int[] getIndices(){
		int[] i = new int[jl_itemsItems.length];
		for (int x = 0; x < i.length; x++){
			i[x] = x;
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
	
	private void clickAceptar(ActionEvent e){
		// Accepting with nothing selected selects every row first, so an empty choice means all
		// items.
		if (jl_items.isSelectionEmpty()) marcoTodo();
		selected = jl_items.getSelectedValues();
		setDataCMB(cmbOperador.getSelectedItem().toString().toUpperCase().trim());
		setDataCMB2(cmbOperador2.getSelectedItem().toString().toUpperCase().trim());
		if (selected.length == jl_itemsItems.length){
			setTodo(true);
		}else{
			setTodo(false);
		}
		frame.dispose();
	}
	
	private void marcoTodo(){
		int[] indices = getIndices();
		jl_items.setSelectedIndices(indices);
		todo = true;
		ninguno = false;
	}
	
	private void clickBuscar(ActionEvent e){
		search();
	}
	
	/**
	 * Builds the SQL from getSQL() plus a WHERE clause taken from the first combo's value, or
	 * loads rows through funcDBF when filtering by category. Each row is rendered as padded value,
	 * "~", description and an optional third field, and both the list and jl_itemsItems are
	 * replaced.
	 */
	private void search() {
		
		String sconn = "jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;Catalog=c:\\sistema\\dbf_am~1;TableType=ntx;LockType=compatible;ShowDeleted=false;";
		dbf db = null;
		sconn = Miscfunc.DBFNTXServer(null);
		String sql = getSQL();
		String data = cmbOperador.getSelectedItem().toString().toUpperCase().trim();
		
		if (!(data.equals("SIN OPCION")) && !(data.equals("TODOS"))) {
		    sql += " WHERE "+getWhere()+(isWhereString() ? "'" + data.replace("'", "''") + "'" : toSqlNumber(data));
		}else {
			if (data.equals("SIN OPCION")) {
				// no option selected: compare against an empty string or a zero value
				sql += " WHERE "+getWhere()+(isWhereString() ? "'" : "0") + (isWhereString() ? "'" : "0");
			}
		} 
		
		// ORDER BY is appended after any WHERE clause, so the order string must contain only
		// column expressions.
		if (!"".equals(order)) {
		    sql += " ORDER BY " + order;
		}
		
		// The placeholder replaces jl_itemsItems as well, so select-all during the search would
		// cover only this single row.
		String[] empty = { "Aguarde, filtrando datos..." };
		jl_itemsItems = empty;
		jl_items.setListData(empty);
				
		Boolean tresFields = false;
		try {
			ArrayList<String> ar = new ArrayList<String>();
			if (isFilterByCategory()) {
				ar = funcDBF.fillStringByCateg(data);
				tresFields = true;
			}else {
				db = new dbf();
				db.setConnection(sconn);
				ResultSet rs = db.ExecuteQuery(sql);	
				while (rs != null && rs.next()){
					try {
						// A missing value3 column throws SQLException, and the catch then stores a
						// two-field row. The flag is set only when the third field was read.
						String user = rs.getString("value3");
						if (user == null || "null".equals(user)) {
							user = "";
						}
						// The trailing " ~" keeps a third element when user is empty: "A~B~ ~"
						// splits into A, B and a space, whereas "A~B~~" would split into only two
						// and index 2 would fail.
						ar.add(rs.getString("value") + "~" + Miscfunc.SqlString(rs.getString("value2"))+"~"+user+" ~");
						tresFields = true;
					}catch (SQLException e) {
						ar.add(rs.getString("value") + "~" + Miscfunc.SqlString(rs.getString("value2")));
					}
				}
			}
			int x = ar.size();
			String[] s = new String[x];
			for (int i=0; i<x; i++){
				// Each row splits on "~". Field 0 is padded by Miscfunc.PadRight to width 10, and
				// field 2 is added only when tresFields is set, so category rows must also carry
				// three fields.
				s[i] = Miscfunc.PadRight(ar.get(i).split("~")[0], 10, " ") + " ~ " + ar.get(i).split("~")[1] + (tresFields  ? " ~ " + ar.get(i).split("~")[2] : "");
			}
			empty = new String[0];
			jl_itemsItems = empty;
		    jl_items.setListData(empty);
		    jl_itemsItems = s;
		    jl_items.setListData(s);
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In the category path db stays null, so Close throws and the empty catch absorbs it.
			try{db.Close();}catch (Exception e) {}
		}
	}
	
    /**
     * Emits a plain number when the text parses as BigDecimal, for example 1E3 becomes 1000. Any
     * other text is quoted with its single quotes doubled.
     */
    private static String toSqlNumber(String value) {
    	try {
    		return new BigDecimal(value).toPlainString();
    	} catch (NumberFormatException e) {
    		return "'" + value.replace("'", "''") + "'";
    	}
    }

    private void clickTodos(ActionEvent e){
    	marcoTodo();
    }

    /**
     * Clears the selection. Accepting afterwards still selects every row, because of the
     * empty-selection rule in clickAceptar.
     */
    private void clickNinguno(ActionEvent e){
    	jl_items.clearSelection();
    	todo= false;
    	ninguno= true;
    }

	public boolean isFilterByCategory() {
		return isFilterByCategory;
	}

	public void setFilterByCategory(boolean isFilterByCategory) {
		this.isFilterByCategory = isFilterByCategory;
	}

	/**
	 * @return the order
	 */
	public String getOrder() {
		return order;
	}

	/**
	 * @param order the order to set
	 */
	public void setOrder(String order) {
		this.order = order;
	}
    
}
