/*
 * Holds the parts of one instalment as Double values, each starting at 0.0, with one getter and
 * setter per field and no other logic. totalCuota is stored as given and nothing here computes it
 * from the other fields, so a caller that changes a part must update it too. Setters accept null,
 * after which the matching getter returns null and unboxing that value would throw.
 */
package org.adempiere.utils;

public class Cuota {

	private Double cuotaPura 	= 0.0;
	private Double capital		= 0.0;
	private Double interes		= 0.0;
	private Double ivaInteres	= 0.0;
	private Double gastos		= 0.0;
	private Double ivaGastos	= 0.0;
	private Double seguro		= 0.0;
	private Double ivaSeguro	= 0.0;
	private Double totalCuota	= 0.0;
	
	public Double getCuotaPura() {
		return cuotaPura;
	}
	public void setCuotaPura(Double cuotaPura) {
		this.cuotaPura = cuotaPura;
	}
	public Double getCapital() {
		return capital;
	}
	public void setCapital(Double capital) {
		this.capital = capital;
	}
	public Double getInteres() {
		return interes;
	}
	public void setInteres(Double interes) {
		this.interes = interes;
	}
	public Double getIvaInteres() {
		return ivaInteres;
	}
	public void setIvaInteres(Double ivaInteres) {
		this.ivaInteres = ivaInteres;
	}
	public Double getGastos() {
		return gastos;
	}
	public void setGastos(Double gastos) {
		this.gastos = gastos;
	}
	public Double getIvaGastos() {
		return ivaGastos;
	}
	public void setIvaGastos(Double ivaGastos) {
		this.ivaGastos = ivaGastos;
	}
	public Double getSeguro() {
		return seguro;
	}
	public void setSeguro(Double seguro) {
		this.seguro = seguro;
	}
	public Double getIvaSeguro() {
		return ivaSeguro;
	}
	public void setIvaSeguro(Double ivaSeguro) {
		this.ivaSeguro = ivaSeguro;
	}
	public Double getTotalCuota() {
		return totalCuota;
	}
	public void setTotalCuota(Double totalCuota) {
		this.totalCuota = totalCuota;
	}
}
