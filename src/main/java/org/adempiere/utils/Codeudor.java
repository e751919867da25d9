package org.adempiere.utils;

import java.math.BigDecimal;

/**
 * Plain value holder for one guarantor of a credit.
 */
public class Codeudor {

	private String nombre;
	private String tipo_documento;
	private int numero_documento;
	private String direccion;
	private String localidad;
	private String provincia;
	private String codigo_postal;
	private String numero_telefono;
	private String garantia;
	private String empresa;
	private String domicilio_empresa;
	private String cargo_laboral;
	private String antiguedad;
	private BigDecimal sueldo_basico;
	private String nota;
	private int numcredito;
	private int numero_orden;

	/**
	 * @return the nombre
	 */
	public String getNombre() {
		return nombre;
	}
	/**
	 * @param nombre the nombre to set
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	/**
	 * @return the tipo_documento
	 */
	public String getTipo_documento() {
		return tipo_documento;
	}
	/**
	 * @param tipo_documento the tipo_documento to set
	 */
	public void setTipo_documento(String tipo_documento) {
		this.tipo_documento = tipo_documento;
	}
	/**
	 * @return the numero_documento
	 */
	public int getNumero_documento() {
		return numero_documento;
	}
	/**
	 * @param numero_documento the numero_documento to set
	 */
	public void setNumero_documento(int numero_documento) {
		this.numero_documento = numero_documento;
	}
	/**
	 * @return the direccion
	 */
	public String getDireccion() {
		return direccion;
	}
	/**
	 * @param direccion the direccion to set
	 */
	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}
	/**
	 * @return the localidad
	 */
	public String getLocalidad() {
		return localidad;
	}
	/**
	 * @param localidad the localidad to set
	 */
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}
	/**
	 * @return the provincia
	 */
	public String getProvincia() {
		return provincia;
	}
	/**
	 * @param provincia the provincia to set
	 */
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
	/**
	 * @return the codigo_postal
	 */
	public String getCodigo_postal() {
		return codigo_postal;
	}
	/**
	 * @param codigo_postal the codigo_postal to set
	 */
	public void setCodigo_postal(String codigo_postal) {
		this.codigo_postal = codigo_postal;
	}
	/**
	 * @return the numero_telefono
	 */
	public String getNumero_telefono() {
		return numero_telefono;
	}
	/**
	 * @param numero_telefono the numero_telefono to set
	 */
	public void setNumero_telefono(String numero_telefono) {
		this.numero_telefono = numero_telefono;
	}
	/**
	 * @return the garantia
	 */
	public String getGarantia() {
		return garantia;
	}
	/**
	 * @param garantia the garantia to set
	 */
	public void setGarantia(String garantia) {
		this.garantia = garantia;
	}
	/**
	 * @return the empresa
	 */
	public String getEmpresa() {
		return empresa;
	}
	/**
	 * @param empresa the empresa to set
	 */
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	/**
	 * @return the domicilio_empresa
	 */
	public String getDomicilio_empresa() {
		return domicilio_empresa;
	}
	/**
	 * @param domicilio_empresa the domicilio_empresa to set
	 */
	public void setDomicilio_empresa(String domicilio_empresa) {
		this.domicilio_empresa = domicilio_empresa;
	}
	/**
	 * @return the cargo_laboral
	 */
	public String getCargo_laboral() {
		return cargo_laboral;
	}
	/**
	 * @param cargo_laboral the cargo_laboral to set
	 */
	public void setCargo_laboral(String cargo_laboral) {
		this.cargo_laboral = cargo_laboral;
	}
	/**
	 * @return the antiguedad
	 */
	public String getAntiguedad() {
		return antiguedad;
	}
	/**
	 * @param antiguedad the antiguedad to set
	 */
	public void setAntiguedad(String antiguedad) {
		this.antiguedad = antiguedad;
	}
	/**
	 * @return the sueldo_basico
	 */
	public BigDecimal getSueldo_basico() {
		return sueldo_basico;
	}
	/**
	 * @param sueldo_basico the sueldo_basico to set
	 */
	public void setSueldo_basico(BigDecimal sueldo_basico) {
		this.sueldo_basico = sueldo_basico;
	}
	/**
	 * @return the nota
	 */
	public String getNota() {
		return nota;
	}
	/**
	 * @param nota the nota to set
	 */
	public void setNota(String nota) {
		this.nota = nota;
	}
	/**
	 * @return the numcredito
	 */
	public int getNumcredito() {
		return numcredito;
	}
	/**
	 * @param numcredito the numcredito to set
	 */
	public void setNumcredito(int numcredito) {
		this.numcredito = numcredito;
	}
	/**
	 * @return the numero_orden
	 */
	public int getNumero_orden() {
		return numero_orden;
	}
	/**
	 * @param numero_orden the numero_orden to set
	 */
	public void setNumero_orden(int numero_orden) {
		this.numero_orden = numero_orden;
	}
}
