/*
 * Loads active users from the usuario table into an in-memory list, then offers lookups by user
 * name and a selection dialog. showItems() fills the list only while it is empty. The dialog puts
 * three fixed choices before the users, and each user entry starts with the name padded to ten
 * characters. isUsuarioPut() compares the first ten characters of the strings stored with
 * setUsuarioPut(), trimmed and upper-cased, against its argument. The isTodo, isSinAsignar and
 * isAsignado checks depend on those same ten characters of the fixed choices.
 */
package org.adempiere.utils;

import clases.dbf;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Objects;

public class usuarios {
	
	private ArrayList<usuario> all = new ArrayList<usuario>();
	private String[] usuarioPut = new String[0];
	private String nombreUsuario="";
	
	/**
	 * Only rows with activo true are read, ordered by user name, and they are appended to the
	 * list. String.valueOf turns a null username, nombre or sucursales into the text "null", while
	 * clave and rol keep a null.
	 */
	public ArrayList<usuario> fill() throws Exception {
		String sconn="jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;Catalog=C:\\DISCO_D\\cliente\\dbf;TableType=ntx;LockType=compatible;ShowDeleted=false;";
		dbf db = new dbf();
		sconn=Miscfunc.DBFNTXServer(null);
		db.setConnection(sconn);

		try
		{
			String sql="SELECT u.nombre AS username, u.\"name\" AS nombre, u.level AS nivel, u.sucursal AS sucursal, u.grupo AS rol, u.sucursales AS sucursales, u.activo AS activo, u.clave AS clave FROM usuario AS u WHERE u.activo=true ORDER BY u.nombre";
			ResultSet rs=db.ExecuteQuery(sql);
			
			while (rs.next())
			{
				usuario cm = new usuario();
				cm.setUsuario(String.valueOf(rs.getString("username")));
				cm.setNombre(String.valueOf(rs.getString("nombre")));
				cm.setNivel(rs.getInt("nivel"));
				
				cm.setCodigoSucursal(rs.getInt("sucursal"));
				cm.setActivo(rs.getBoolean("activo"));
				cm.setClave(rs.getString("clave"));
				cm.setRol(rs.getString("rol"));
				cm.setSucursales(String.valueOf(rs.getString("sucursales")));
				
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
	 * Objects.equals lets a null name match a null user name. If nothing matches, a new empty
	 * usuario is returned instead of null.
	 */
	public usuario load(String usuario)
	{
		usuario cm = new usuario();
		usuario tmp;
		int n = all.size();
		for (int i=0;i<n;i++)
		{
			tmp = all.get(i);
			if (Objects.equals(tmp.getUsuario(), usuario))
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
		int x = 3;
		// Three slots are reserved for the fixed choices, so x starts at 3 and user i lands at
		// index i + 3.
		String s[] = new String[n+3];
		usuario tmp;
		
		// fixed selection options precede the individual users
		s[0] = "SIN ASIGNAR";
		s[1] = "TODOS INCLUYENDO SIN ASIGNAR";
		s[2] = "ASIGNADO";
		
		for (int i = 0; i<n;i++)
		{
			tmp = all.get(i);
			// Padding to ten keeps the user name in exactly the ten characters isUsuarioPut
			// compares. For example, "ana" becomes "ana       - " followed by the full name.
			s[x] = Miscfunc.PadRight(String.valueOf(tmp.getUsuario()),10," ") + " - " + tmp.getNombre();
			x++;
		}
		
		return s;
	}
	
	public Boolean isTodo() {
		return isUsuarioPut("TODOS INCL");
	}
	public Boolean isSinAsignar() {
		// The first ten characters of "SIN ASIGNAR" are "SIN ASIGNA".
		return isUsuarioPut("SIN ASIGNA");
	}
	
	public Boolean isAsignado() {
		// "ASIGNADO" is only eight characters long, so the whole selected string is trimmed and
		// compared.
		return isUsuarioPut("ASIGNADO");
	}
	
	public String[] showItems() throws Exception
	{
		if (all.isEmpty()) fill();
		
		selectItems si = new selectItems(getItems(),"Seleccione los usuarios");
		si.show();
		
		Object[] o = si.getSelected();
		String r[] = new String[o.length];
		
		for (int i = 0; i < o.length; i++)
		{
			r[i] = String.valueOf(o[i]);
		}
		
		return r;
	}


	public ArrayList<usuario> getAll() {
		return all;
	}

	public void setAll(ArrayList<usuario> all) {
		this.all = all;
	}


	public String[] getUsuarioPut() {
		return usuarioPut;
	}


	public void setUsuarioPut(String[] usuario) {
		this.usuarioPut = usuario;
	}

	
	public Boolean isUsuarioPut(String s)
	{
		int i;
		Boolean is = false;
		String cod;
		
		// The argument is trimmed and upper-cased so the match ignores case and surrounding
		// spaces; a null argument throws here.
		s=s.trim();
		s=s.toUpperCase();
		
		if (null != usuarioPut)
		{
			for (i = 0;i<usuarioPut.length;i++)
			{
				// only the first ten characters (the padded user name) are compared
				cod = String.valueOf(usuarioPut[i]);
				// Entries of ten or more characters are cut to the padded name. For example, "ana
				// - Ana" gives "ana", which upper-cases to "ANA". Shorter entries are only
				// trimmed.
				if (cod.length()>=10)
				cod = usuarioPut[i].substring(0,10).trim();
				else
					if (cod==null)
						cod="";
					else
						cod = cod.trim();
				
				cod = cod.toUpperCase();
				
				if (cod.equals(s))
				{
					is = true;
					break;
				}

			}
		}
		
		return is;
	}

	/**
	 * Matches the user name exactly, case included, and returns "" when no user matches.
	 */
	public String getNombreUsuario(String username) {
		usuario tmp;
		String name="";
		int x = all.size();
		for (int i=0;i<x;i++)
		{
			tmp = all.get(i);
			if (tmp.getUsuario().equals(username))
			{
				name = tmp.getNombre();
				break;
			}
		}
		
		return name;
	}


}
