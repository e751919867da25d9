package org.adempiere.utils;

/**
 * Plain value holder for a category with a range of cuotas. A new instance has description "AL
 * DIA", both bounds 0, an empty codigo and manual false. Nothing here checks that desdeCuotas is
 * not above hastaCuotas.
 */
public class categoriaMorosidad {

	private String descripcion = "AL DIA";
	private int desdeCuotas = 0;
	private int hastaCuotas = 0;
	private String codigo = "";
	private Boolean manual = false;
	
	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	/**
	 * @return the desdeCuotas
	 */
	public int getDesdeCuotas() {
		return desdeCuotas;
	}
	/**
	 * @param desdeCuotas the desdeCuotas to set
	 */
	public void setDesdeCuotas(int desdeCuotas) {
		this.desdeCuotas = desdeCuotas;
	}
	/**
	 * @return the hastaCuotas
	 */
	public int getHastaCuotas() {
		return hastaCuotas;
	}
	/**
	 * @param hastaCuotas the hastaCuotas to set
	 */
	public void setHastaCuotas(int hastaCuotas) {
		this.hastaCuotas = hastaCuotas;
	}
	
	/**
	 * @return the manual
	 */
	public Boolean getManual() {
		return manual;
	}
	/**
	 * @param manual the manual to set
	 */
	public void setManual(Boolean manual) {
		this.manual = manual;
	}
	/**
	 * @return the codigo
	 */
	public String getCodigo() {
		return codigo;
	}
	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	
}
