package org.adempiere.utils;

/**
 * Plain value holder for a branch and the company it belongs to.
 */
public class sucursal {

	private int codigo = 0;
	private String descripcion = "";
	private int codigoEmpresa = 0;
	private String descripcionEmpresa = "";

	/**
	 * @return the codigo
	 */
	public int getCodigo() {
		return codigo;
	}
	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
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
	 * @return the codigoEmpresa
	 */
	public int getCodigoEmpresa() {
		return codigoEmpresa;
	}
	/**
	 * @param codigoEmpresa the codigoEmpresa to set
	 */
	public void setCodigoEmpresa(int codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}
	/**
	 * @return the descripcionEmpresa
	 */
	public String getDescripcionEmpresa() {
		return descripcionEmpresa;
	}
	/**
	 * @param descripcionEmpresa the descripcionEmpresa to set
	 */
	public void setDescripcionEmpresa(String descripcionEmpresa) {
		this.descripcionEmpresa = descripcionEmpresa;
	}
}
