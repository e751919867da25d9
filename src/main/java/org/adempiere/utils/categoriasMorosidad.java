/*
 * Loads delinquency categories into one list, from a DBF table (fill) or from the active dunning
 * levels of the current client and organization (FillFromAD), and answers lookups against it. Both
 * loaders append to the same list without clearing it, and lookups return the first match in list
 * order. Categories with a lower bound above 900 are flagged manual, and the range lookups skip
 * them. showItems lets the user pick descriptions, which setCategPut can store for isCategPut to
 * test codes against.
 */
package org.adempiere.utils;

import clases.dbf;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Properties;

import org.compiere.util.DB;
import org.compiere.util.Env;

public class categoriasMorosidad {
	private ArrayList<categoriaMorosidad> all=new ArrayList<categoriaMorosidad>();	
	private String[] categPut=new String[0];

	public categoriasMorosidad() {	 
	}		
	public ArrayList<categoriaMorosidad> fill() throws Exception{
		
		String sconn="jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;" +
				"Catalog=C:\\DISCO_D\\acme\\dbf;TableType=ntx;LockType=compatible;" +
		"ShowDeleted=false;";
		
		dbf	db=new dbf();		
		sconn=Miscfunc.DBFNTXServer(null);
		db.setConnection(sconn);
		
		String sql="SELECT categori, desde, hasta FROM categori ORDER BY categori";
		try{		
			ResultSet rs=db.ExecuteQuery(sql);
			while (rs.next()){						
				categoriaMorosidad cm=new categoriaMorosidad();
				cm.setDescripcion(rs.getString("categori"));
				// This trimmed, upper-cased name is what load and isCategPut compare against.
				cm.setCodigo(rs.getString("categori").trim().toUpperCase());
				cm.setDesdeCuotas(rs.getInt("desde"));
				cm.setHastaCuotas(rs.getInt("hasta"));
				Boolean manual=rs.getInt("desde")>900;
				if (manual) System.out.println("Agrego cat manual a:"+rs.getString("categori"));
				cm.setManual(manual);
				all.add(cm);
			}							
		} catch (Exception e){
			// A query failure is only printed; the rows read before it are still returned.
			e.printStackTrace();
		}finally{
			try{db.Close();}catch(Exception e){};
		}	
		
		return all;
	}	
	
	public ArrayList<categoriaMorosidad> FillFromAD() throws Exception{
		return FillFromAD(null);
	}
	
	public ArrayList<categoriaMorosidad> FillFromAD(BigDecimal Org_ID) throws Exception{
			
		String sql="SELECT C_DunningLevel.C_DunningLevel_ID, C_DunningLevel.Name AS categori, C_DunningLevel.DaysAfterDue AS desde, C_DunningLevel.DaysBetweenDunning AS hasta FROM C_DunningLevel " +
		"INNER JOIN C_Dunning AS d ON d.C_Dunning_ID=C_DunningLevel.C_Dunning_ID " +
		"WHERE d.AD_Client_ID=? AND d.AD_Org_ID IN(0,?) AND d.isActive='Y' " +
		"ORDER BY C_DunningLevel.Name";
		
		PreparedStatement pstmt= null;
		Properties ctx = Env.getCtx();
		int AD_Client_ID = Env.getAD_Client_ID(ctx);
		int AD_Org_ID = Env.getAD_Org_ID(ctx);
		// Org_ID overrides the context organization; its string form is parsed as an int, so 5
		// works but 5.0 throws.
		if (Org_ID!=null)
			AD_Org_ID=Integer.valueOf(String.valueOf(Org_ID));
		try{			
			pstmt = DB.prepareStatement(sql, null);
    		pstmt.setInt(1, AD_Client_ID);
    		pstmt.setInt(2, AD_Org_ID);
			ResultSet rs=pstmt.executeQuery();	
            while (rs.next()) {
				categoriaMorosidad cm=new categoriaMorosidad();
				// desde 30 and hasta 60 give " (de 30 a 60 dias)", and a negative desde gives "
				// (Manual)"; isCategPut later takes the name back from the text before the tilde.
				String canDunn=" ("+(rs.getInt("desde")>-1?"de "+String.valueOf(rs.getInt("desde"))+" a "+String.valueOf(rs.getInt("hasta"))+" dias":"Manual")+")";
				cm.setDescripcion(rs.getString("categori").trim()+" ~ "+canDunn);
				cm.setCodigo(rs.getString("categori").trim().toUpperCase());
				cm.setDesdeCuotas(rs.getInt("desde"));
				cm.setHastaCuotas(rs.getInt("hasta"));
				Boolean manual=rs.getInt("desde")>900;
				if (manual) System.out.println("Agrego cat manual a:"+cm.getCodigo());
				cm.setManual(manual);
				all.add(cm);
			}	
            rs.close();
            pstmt.close();
            // Nulled so the finally block does not close it a second time.
            pstmt=null;
		} catch (Exception e){
			e.printStackTrace();
		}finally{
			try{if (pstmt!=null)pstmt.close();}catch(Exception e){};
		}		
		return all;
	}	
	
	
	/**
	 * Inclusive range test: with ranges 1-30 and 31-60, dias 45 returns the second, and no match
	 * gives null. loadXCuotas runs the same test.
	 */
	public categoriaMorosidad loadXDias(int dias){
		categoriaMorosidad cm=null;
		int n=all.size();
		for (int i=0;i<n;i++){
			categoriaMorosidad tmp=all.get(i);
			if (dias>=tmp.getDesdeCuotas() && dias <=tmp.getHastaCuotas()&&!tmp.getManual()){
				cm=tmp;
				break;
			}
		}
		return cm;
	}
	
	public categoriaMorosidad loadXCuotas(int cuotas){
		categoriaMorosidad cm=null;
		int n=all.size();
		for (int i=0;i<n;i++){
			categoriaMorosidad tmp=all.get(i);
			if (cuotas>=tmp.getDesdeCuotas()  && cuotas <=tmp.getHastaCuotas()&&!tmp.getManual()){
				cm=tmp;
				break;
			}
		}
		return cm;
	}
	/**
	 * The argument is trimmed and upper-cased like the stored codes, so " abc " finds ABC; a null
	 * argument throws.
	 */
	public categoriaMorosidad load(String codigo){
		categoriaMorosidad cm=null;
		int n=all.size();
		codigo=codigo.trim().toUpperCase();
		for (int i=0;i<n;i++){
			categoriaMorosidad tmp=all.get(i);
			if (tmp.getCodigo().equals(codigo)){
				cm=tmp;
				break;
			}
		}
		return cm;
	}
	public Boolean isManual(categoriaMorosidad cm){
		return cm.getManual();
	}
	/**
	 * An unknown code makes load return null, so the next call throws NullPointerException.
	 */
	public Boolean isManual(String cm){
		Boolean manual=false;
		 categoriaMorosidad tmp=load(cm);
		 manual=isManual(tmp);
		 return manual;		
	}
	
	private String[] getItems(){
		int n=all.size();
		String[] s=new String[n];
		for (int i=0; i<n; i++){
			categoriaMorosidad tmp=all.get(i);
			s[i]=tmp.getDescripcion();
		}
		return s;
	}
	/**
	 * Loads dunning levels only if the list is empty, then blocks in the modal dialog and returns
	 * the picked descriptions, or an empty array if none were picked.
	 */
	public String[] showItems() throws Exception{
		if (all.isEmpty()) FillFromAD();
		selectItems si=new selectItems(getItems(),"Seleccione las categorias");
		si.show();
		Object[] o=si.getSelected();
		String[] r=new String[o.length];
		for (int i=0;i< o.length; i++)
			r[i]=String.valueOf(o[i]);		
		return r;
	}
	
	
	public ArrayList<categoriaMorosidad> getAll() {
		return all;
	}
	public void setAll(ArrayList<categoriaMorosidad> all) {
		this.all = all;
	}	
	public String[] getCategPut() {
		return categPut;
	}
	public void setCategPut(String[] categPut) {
		this.categPut = categPut;
	}
	/**
	 * Each stored entry is cut to its text before the first tilde, if it has one, so plain codes
	 * and full descriptions both match, case-insensitively; a null array gives false.
	 */
	public Boolean isCategPut(String s) {
		Boolean is=false;
		s=s.trim().toUpperCase();
		if (this.categPut!=null){
			for (int i=0;i<categPut.length;i++){
				String code=categPut[i].trim().toUpperCase();
				if (categPut[i].indexOf("~")>-1)
					code=categPut[i].split("~")[0].trim().toUpperCase();
				if (code.equals(s)){
					is=true;
					break;
				}
			}	
		}
		return is;
	}
	
	


}
