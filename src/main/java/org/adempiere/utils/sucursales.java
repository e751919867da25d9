/*
 * Loads branch records (code, description, company code and company name) from the sucursal table
 * into an in-memory list, then serves lookups by code and a selection dialog over that list.
 * fill() runs the query and appends rows to the shared list, and showItems() calls it only while
 * the list is empty. The dialog lists each branch as a four-digit code followed by " - " and the
 * description. isSucurPut() reads the code back from the first four characters of the strings
 * stored with setSucurPut(), so those strings must keep that layout.
 */
package org.adempiere.utils;

import clases.dbf;

import java.sql.ResultSet;
import java.util.ArrayList;

public class sucursales {
	
	private ArrayList<sucursal> all = new ArrayList<sucursal>();
	private String[] sucurPut = new String[0];
	private String descripcionSucursal= "";

	
	/**
	 * Rows are appended to all rather than replacing it, so each call adds another copy of the
	 * table. A query error is printed and the rows read before it are still returned.
	 */
	public ArrayList<sucursal> fill() throws Exception {
		String sconn="jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;Catalog=C:\\DISCO_D\\cliente\\dbf;TableType=ntx;LockType=compatible;ShowDeleted=false;";
		dbf db = new dbf();
		sconn=Miscfunc.DBFNTXServer(null);
		db.setConnection(sconn);

		try
		{
			String sql="SELECT codigo AS codigo, descrip AS descrip, codcli AS codigoEmpresa, nomcli AS nombreEmpresa FROM sucursal ORDER BY nombreEmpresa, descrip";
			ResultSet rs=db.ExecuteQuery(sql);
			
			while (rs.next())
			{
				sucursal cm = new sucursal();
				cm.setDescripcion(rs.getString("descrip"));
				cm.setCodigo(rs.getInt("codigo"));
				cm.setCodigoEmpresa(rs.getInt("codigoEmpresa"));
				cm.setDescripcionEmpresa(rs.getString("nombreEmpresa"));

				all.add(cm);
			}	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		finally
		{
			try
			{
				// Closing in finally releases the connection even when the query fails, and any
				// error while closing is ignored.
				db.Close();
			}
			catch (Exception ex)
			{
				;
			}
		}
		return all;

	}	

	
	/**
	 * Searches the list in order and returns the first branch with this code, or a new empty
	 * sucursal when none matches, never null.
	 */
	public sucursal load(int codigo)
	{
		sucursal cm = new sucursal();
		sucursal tmp;
		int n = all.size();
		for (int i=0;i<n;i++)
		{
			tmp = all.get(i);
			if (tmp.getCodigo()== codigo)
			{
				cm = tmp;
				break;
			}
		}
		
		return cm;
	}
	
	private String[] getItems()
	{
		int n = all.size();
		String s[] = new String[n];
		sucursal tmp;
		
		for (int i = 0; i<n;i++)
		{
			tmp = all.get(i);
			// Code 7 becomes "0007", so the item reads "0007 - " followed by the description,
			// which is the prefix isSucurPut parses.
			s[i] = Miscfunc.Padleft(String.valueOf(tmp.getCodigo()),4,"0") + " - " + tmp.getDescripcion();
		}
		
		return s;
	}
	
	public String[] showItems() throws Exception
	{
		if (all.isEmpty()) fill();
		
		selectItems si = new selectItems(getItems(),"Seleccione las sucursales");
		si.show();
		
		Object[] o = si.getSelected();
		String r[] = new String[o.length];
		
		for (int i = 0; i < o.length; i++)
		{
			r[i] = String.valueOf(o[i]);
		}
		
		return r;
	}



	public ArrayList<sucursal> getAll() {
		return all;
	}

	public void setAll(ArrayList<sucursal> all) {
		this.all = all;
	}


	public String[] getSucurPut() {
		return sucurPut;
	}


	public void setSucurPut(String[] sucur) {
		this.sucurPut = sucur;
	}

	
	public Boolean isSucurPut(int s)
	{
		int i;
		Boolean is = false;
		String cod;
		
		if (null != sucurPut)
		{
			for (i = 0;i<sucurPut.length;i++)
			{
				// the first four characters of each selected item hold the zero-padded code
				cod = sucurPut[i].substring(0,4);
				// Each stored entry must begin with four digits. A shorter entry makes substring
				// throw, and non-digits make Integer.valueOf throw. For "0007 - ...", y is 7 and
				// matches s = 7.
				int y = Integer.valueOf(cod);
				if ( (y == s) )
				{
					is = true;
					break;
				}
			}
		}
		
		return is;
	}

	/**
	 * When no code matches, this returns whatever the field holds: the description from the last
	 * successful call, or "" if there was none.
	 */
	public String getDescripcionSucursal(int n) {
		sucursal tmp;
		int x = all.size();
		for (int i=0;i<x;i++)
		{
			tmp = all.get(i);
			if (tmp.getCodigo()==n)
			{
				descripcionSucursal = tmp.getDescripcion();
				break;
			}
		}
		
		return descripcionSucursal;
	}


}
