/*
 * Lists customers for selection. fill reads, only when fillData is set, the customers approved by
 * the current operator from a DBF table into the list that load and getNombreCliente search by
 * name. showItems asks whether to filter by operator, by manual categories or by any category, and
 * configures a SelectItemsFromCombo to match. It keeps both combo texts in data and data2. Picks
 * stored with setClientePut are tested by their first ten characters.
 */
package org.adempiere.utils;

import clases.dbf;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Objects;

import org.compiere.apps.ADialog;

public class clientes {
	private ArrayList<cliente> all=new ArrayList<cliente>();	
	private String[] clientePut=new String[0];
	private String nombreCliente = "";
	private String data="";
	private String data2="";
	private boolean fillData = false;
	private boolean cmb2WithCategories = false;

	public void setFillData(boolean fill){
		this.fillData  = fill;
	}
	public boolean getFillData() {
		return fillData;
	}

	public clientes() {

	}

	private String operator = "";	
	public void setOperator(String op){operator = op;}
	public String getOperator(){return operator;}
	public String getData(){return data;}
	public String getData2(){return data2;}
	public void setData(String data){this.data=data;}
	public void setData2(String data){this.data2=data;}
	/**
	 * Fill Clients ids and names approved by the current operator
	 * 
	 */
	public ArrayList<cliente> fill() throws Exception{
		 // With fillData false no query runs, and the current list, possibly empty, is returned.
		 if(getFillData()) {
			String sconn="jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;" +
					"Catalog=c:\\acme\\dbf_american;TableType=ntx;LockType=compatible;" +
			"ShowDeleted=false;";
			dbf	db=new dbf();
			sconn=Miscfunc.DBFNTXServer(null);
			db.setConnection(sconn);
			// quotes are doubled so the operator name cannot break out of the literal
			String sql="SELECT c.numero AS numero,c.nombre as nombre,c.nomaprobo AS operador FROM clientes AS c WHERE c.nomaprobo = "+"'"+String.valueOf(getOperator()).replace("'","''")+"'";
			try{		
				ResultSet rs=db.ExecuteQuery(sql);
				while (rs.next()){						
					cliente cm=new cliente();
					cm.setOperador(rs.getString("operador"));
					cm.setNombre(rs.getString("nombre"));
					cm.setNumero(rs.getString("numero"));
					all.add(cm);
				}
				
			} catch (Exception e){
				// A query failure is only printed; rows read before it stay in the list.
				e.printStackTrace();
			}finally{
				try{db.Close();}catch(Exception e){};
			}	
		 }
		return all;
	}
	public cliente load(String cliente){
		// Starts from an empty cliente, so an unknown name returns that blank object rather than
		// null; Objects.equals lets a null name match a null argument.
		cliente cm=new cliente();
		int n=all.size();
		for (int i=0;i<n;i++){
			cliente tmp=all.get(i);
			if (Objects.equals(tmp.getNombre(),cliente)){
				cm=tmp;
				break;
			}
		}
		return cm;
	}
	
	private String[] getItems(){
		int n=all.size();
		int x=2;
		// The two fixed entries come first, and each customer follows as its number passed through
		// Miscfunc.PadRight with width 10, then " - " and its name.
		String[] s=new String[n+2];
		s[0]="SIN ASIGNAR";
		s[1]="TODOS INCLUYENDO SIN ASIGNAR";
		for (int i=0; i<n; i++){
			cliente tmp=all.get(i);
			s[x]=Miscfunc.PadRight(String.valueOf(tmp.getNumero()), 10, " ")+" - "+tmp.getNombre();
			x++;
		}
		return s;
	}	
	public Boolean isTodo(){
		return isClientePut("TODOS INCL");
	}
	public Boolean isSinAsignar(){
		return isClientePut("SIN ASIGNA");
	}
	public String[] showItems() throws Exception{
		if (all.isEmpty()) fill();

		// The first answer picks operator or category filtering. The second narrows to manual
		// categories (desde above 900) or filters by any category.
		Boolean man=ADialog.ask(0,null,"Filtrar por categorias?");
		SelectItemsFromCombo si= new SelectItemsFromCombo(new String[0],"Seleccione el/los clientes ",(man?"Categoria:":"Operador:"));
		if (!man){			
			si.setQueryCMB("SELECT u.nombre AS value FROM usuario AS u WHERE u.activo=true ORDER BY u.nombre");
			// In operator mode, customers are listed from clientes and narrowed by the approving
			// operator picked in the combo.
			si.setSQL("SELECT c.numero AS value, c.nombre as value2, c.nomaprobo AS value3 FROM clientes AS c");
			si.setWhere("c.nomaprobo = ");
			si.setOrder("value2");
		}else{
			 man=ADialog.ask(0,null,"Filtrar SOLO por categorias manuales?");
			 if (man){
				si.setQueryCMB("SELECT u.categori AS value FROM categori AS u WHERE u.desde > 900 ORDER BY u.categori");
				// Left join to catsol so that each customer's category can be compared with the
				// picked manual category.
				si.setSQL("SELECT c.numero AS value, c.nombre as value2, t.categori AS value3 FROM clientes AS c LEFT JOIN catsol AS t ON t.numero=c.numero");
				si.setWhere("t.categori = "); 
				si.setOrder("value2");
			 }else{			
				 // For any category, no SQL or where clause is set here, only the category flag
				 // and the combo query.
				 si.setFilterByCategory(true);
				 si.setQueryCMB("SELECT u.categori AS value FROM categori AS u ORDER BY u.categori");
				 si.setOrder("value2");				 
			 }
		}
		// The second combo lists active users, or manual categories when cmb2WithCategories is
		// set.
		if (!isCmb2WithCategories())
			si.setQueryCMB2("SELECT u.nombre AS value FROM usuario AS u WHERE u.activo=true ORDER BY u.nombre");
		else
			si.setQueryCMB2("SELECT u.categori AS value FROM categori AS u WHERE u.desde > 900 ORDER BY u.categori");
 
		si.isWhereString(true);
		si.show();
		Object[] o=si.getSelected();
		String[] r=new String[o.length];
		for (int i=0,xx=o.length;i< xx; i++)
			r[i]=String.valueOf(o[i]);		
		
		// The combo texts are kept so callers can read the chosen operator or category after the
		// dialog.
		setData(si.getDataCMB());
		setData2(si.getDataCMB2());
		return r;
	}
	
	
	public ArrayList<cliente> getAll() {
		return all;
	}
	public void setAll(ArrayList<cliente> all) {
		this.all = all;
	}	
	public String[] getClientePut() {
		return clientePut;
	}
	public void setClientePut(String[] clientePut) {
		this.clientePut = clientePut;
	}
	public Boolean isClientePut(String s) {
		Boolean is=false;
		if (this.clientePut!=null){
			for (int i=0;i<clientePut.length;i++){
				// substring(0,10) needs every stored entry to have at least ten characters; a
				// shorter one throws StringIndexOutOfBoundsException.
				String cod=clientePut[i].substring(0,10);
				if (cod.equals(s)){
					is=true;
					break;
				}
			}	
		}
		return is;
	}
	/**
	 * Returns the argument itself when a customer has exactly that name, otherwise an empty
	 * string. It also stores the result for getNombreCliente().
	 */
	public String getNombreCliente(String cliente){
		nombreCliente = "";
		int x = all.size();
		for (int i=0;i<x;i++){
			cliente tmp = all.get(i);
			if (tmp.getNombre().equals(cliente)){
				nombreCliente = tmp.getNombre();
				break;
			}
		}
		
		return nombreCliente;
	}
	public String getNombreCliente() {
		return nombreCliente;
	}
	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}
	public boolean isCmb2WithCategories() {
		return cmb2WithCategories;
	}
	public void setCmb2WithCategories(boolean cmb2WithCategories) {
		this.cmb2WithCategories = cmb2WithCategories;
	}
	
	
	
}
