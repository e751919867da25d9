/*
 * Carries a balance snapshot as plain state: BigDecimal amounts, int day and instalment counts,
 * Date fields, Boolean flags, a classification id and two classification strings, each with a
 * getter and setter. No method derives one field from another, so saldoTotal, porcentajePagado and
 * the flags hold only what callers set. The constructor sets three dates to the value
 * Miscfunc.CtoD gives for "1000-01-01" instead of leaving them null. toString renders a subset of
 * the fields as name:value lines.
 */
package org.adempiere.utils;

import java.math.BigDecimal;
import java.util.Date;

public class Saldo {
	private BigDecimal   saldoVencido=BigDecimal.ZERO;
	private BigDecimal   saldoAVencer=BigDecimal.ZERO;
	private BigDecimal   saldoTotal=BigDecimal.ZERO;
	private BigDecimal	 saldoInteres=BigDecimal.ZERO;
	private BigDecimal   saldoGastos=BigDecimal.ZERO;
	private BigDecimal   montoUltimoPago=BigDecimal.ZERO;
	/**
	 * Counts default to zero, and nothing here keeps them non-negative or consistent with the
	 * dates.
	 */
	private int          diasAtraso =0;
	private int          diasUltimoPago=0;
	/**
	 * This date and the two below get their start value from the constructor, not an initializer,
	 * and a setter given null makes toString print null for them.
	 */
	private Date         fechaUltimoPago;
	private Date         fechaPrimerVencimiento;
	private int          cuotasAdeudadas=0;
	/**
	 * Unlike the Boolean fields that have initializers, this starts null and becomes false only in
	 * the constructor body.
	 */
	private Boolean 	 cancelo;
	private Date         fechaCancelo;
	private int			 salesregion_id=0;
	private Boolean 	 isNuncaPago=false;
	private Boolean      isDeudor1erCuota = false;
	
	/**
	 * These totals and per-instalment amounts all start at zero and do not appear in toString.
	 */
	private BigDecimal totalCredito     = BigDecimal.ZERO;
	private BigDecimal totalPagado = BigDecimal.ZERO;
	private BigDecimal porcentajePagado = BigDecimal.ZERO;
	private BigDecimal capitalCuota = BigDecimal.ZERO;
	private BigDecimal interesCuota = BigDecimal.ZERO;
	private BigDecimal ivaCuota = BigDecimal.ZERO;
	private BigDecimal tasaCuota = BigDecimal.ZERO;
	private BigDecimal importeCuota = BigDecimal.ZERO;
	private BigDecimal otroCuota = BigDecimal.ZERO;
	
	
	public Boolean getIsIncurrioEnMora() {
		return isIncurrioEnMora;
	}

	public void setIsIncurrioEnMora(Boolean isIncurrioEnMora) {
		this.isIncurrioEnMora = isIncurrioEnMora;
	}

	/**
	 * Declared after methods, yet its initializer still runs with the other field initializers
	 * before the constructor body, so it is false on every new instance.
	 */
	private Boolean     isIncurrioEnMora=false;
	private int          clasificacionDeuda_id=0;
	/**
	 * Both classification strings start empty, not null. Their setters assign these capitalised
	 * fields without this, because the parameter names differ only in case.
	 */
	private String       ClasificacionABC="";
	private String       ClasificacionDeuda="";
	
	public Boolean getIsNuncaPago() {
		return isNuncaPago;
	}

	public void setIsNuncaPago(Boolean isNuncaPago) {
		this.isNuncaPago = isNuncaPago;
	}

	public int getSalesregion_id() {
		return salesregion_id;
	}

	public void setSalesregion_id(int salesregion_id) {
		this.salesregion_id = salesregion_id;
	}

	/**
	 * Sets most fields again to the same zeros and false their initializers already gave.
	 * saldoInteres, saldoGastos, the per-instalment amounts, isDeudor1erCuota, isIncurrioEnMora
	 * and the classification fields keep only their initializer values.
	 */
	public Saldo(){
		saldoVencido = BigDecimal.ZERO;
		saldoAVencer = BigDecimal.ZERO;
		saldoTotal   = BigDecimal.ZERO;
		montoUltimoPago = BigDecimal.ZERO;
		diasAtraso =0;
		diasUltimoPago=0;
		// Gives the dates a fixed far-past value from Miscfunc.CtoD rather than null, so code
		// comparing these dates should expect that value on a fresh instance.
		fechaUltimoPago = Miscfunc.CtoD("1000-01-01");
		fechaPrimerVencimiento = Miscfunc.CtoD("1000-01-01");
		cuotasAdeudadas=0;	
		cancelo = false ;
		fechaCancelo = Miscfunc.CtoD("1000-01-01");
		salesregion_id=0;
	   	isNuncaPago= false;
	}
	
	public BigDecimal getSaldoVencido() {
		return saldoVencido;
	}
	public void setSaldoVencido(BigDecimal saldoVencido) {
		this.saldoVencido = saldoVencido;
	}
	public BigDecimal getSaldoAVencer() {
		return saldoAVencer;
	}
	public void setSaldoAVencer(BigDecimal saldoAVencer) {
		this.saldoAVencer = saldoAVencer;
	}
	public BigDecimal getSaldoTotal() {
		return saldoTotal;
	}
	public void setSaldoTotal(BigDecimal saldoTotal) {
		this.saldoTotal = saldoTotal;
	}
	public BigDecimal getSaldoInteres() {
		return saldoInteres;
	}

	public void setSaldoInteres(BigDecimal saldoInteres) {
		this.saldoInteres = saldoInteres;
	}

	public BigDecimal getSaldoGastos() {
		return saldoGastos;
	}

	public void setSaldoGastos(BigDecimal saldoGastos) {
		this.saldoGastos = saldoGastos;
	}

	public int getDiasAtraso() {
		return diasAtraso;
	}
	public void setDiasAtraso(int diasAtraso) {
		this.diasAtraso = diasAtraso;
	}
	public int getDiasUltimoPago() {
		return diasUltimoPago;
	}
	public void setDiasUltimoPago(int diasUltimoPago) {
		this.diasUltimoPago = diasUltimoPago;
	}
	public Date getFechaUltimoPago() {
		return fechaUltimoPago;
	}
	public void setFechaUltimoPago(Date fechaUltimoPago) {
		this.fechaUltimoPago = fechaUltimoPago;
	}
	public BigDecimal getMontoUltimoPago() {
		return montoUltimoPago;
	}
	public void setMontoUltimoPago(BigDecimal montoUltimoPago) {
		this.montoUltimoPago = montoUltimoPago;
	}
	public int getCuotasAdeudadas() {
		return cuotasAdeudadas;
	}
	public void setCuotasAdeudadas(int cuotasAdeudadas) {
		this.cuotasAdeudadas = cuotasAdeudadas;
	}
	
	/**
	 * Builds one name:value line for each of 14 fields, each line ending in a newline, and
	 * String.valueOf turns a null field into the text null. Labels follow the literals below, not
	 * the field names, so saldoInteres prints as saldoIntereses and salesregion_id as
	 * salesrion_id, which matters to anything that parses this output. The totals, per-instalment
	 * amounts, Boolean flags other than cancelo, and the classification fields are left out.
	 */
	public String toString(){
		String s ="";
		s = s+ "saldoVencido:"+String.valueOf(saldoVencido)+"\n";
		s = s+ "saldoAVencer:"+String.valueOf(saldoAVencer)+"\n";
		s = s+ "saldoTotal:"+String.valueOf(saldoTotal)+"\n";
		s = s+ "saldoIntereses:"+String.valueOf(saldoInteres)+"\n";
		s = s+ "saldoGastos:"+String.valueOf(saldoGastos)+"\n";
		s = s+ "montoUltimoPago:"+String.valueOf(montoUltimoPago)+"\n";
		s = s+ "diasAtraso:"+String.valueOf(diasAtraso)+"\n";
		s = s+ "diasUltimoPago:"+String.valueOf(diasUltimoPago)+"\n";
		s = s+ "fechaUltimoPago:"+String.valueOf(fechaUltimoPago)+"\n";
		s = s+ "cuotasAdeudadas:"+String.valueOf(cuotasAdeudadas)+"\n";
		s = s+ "primerVencimiento:"+String.valueOf(fechaPrimerVencimiento)+"\n";
		s = s+ "cancelo:"+String.valueOf(cancelo)+"\n";
		s = s+ "fechaCancelo:"+String.valueOf(fechaCancelo)+"\n";
		s = s+ "salesrion_id:"+String.valueOf(salesregion_id)+"\n";
		return s;
	}

	public Date getFechaPrimerVencimiento() {
		return fechaPrimerVencimiento;
	}

	public void setFechaPrimerVencimiento(Date fechaPrimerVencimiento) {
		this.fechaPrimerVencimiento = fechaPrimerVencimiento;
	}

	public Boolean getCancelo() {
		return cancelo;
	}

	public void setCancelo(Boolean cancelo) {
		this.cancelo = cancelo;
	}

	public Date getFechaCancelo() {
		return fechaCancelo;
	}

	public void setFechaCancelo(Date fechaCancelo) {
		this.fechaCancelo = fechaCancelo;
	}

	public Boolean getIsDeudor1erCuota() {
		return isDeudor1erCuota;
	}

	public void setIsDeudor1erCuota(Boolean isDeudor1erCuota) {
		this.isDeudor1erCuota = isDeudor1erCuota;
	}

	public BigDecimal getTotalCredito() {
		return totalCredito;
	}

	public void setTotalCredito(BigDecimal totalCredito) {
		this.totalCredito = totalCredito;
	}

	public BigDecimal getTotalPagado() {
		return totalPagado;
	}

	public void setTotalPagado(BigDecimal totalPagado) {
		this.totalPagado = totalPagado;
	}

	public BigDecimal getPorcentajePagado() {
		return porcentajePagado;
	}

	/**
	 * Stored as given: nothing here computes it from totalPagado and totalCredito or fixes its
	 * scale.
	 */
	public void setPorcentajePagado(BigDecimal porcentajePagado) {
		this.porcentajePagado = porcentajePagado;
	}

	public BigDecimal getCapitalCuota() {
		return capitalCuota;
	}

	public void setCapitalCuota(BigDecimal capitalCuota) {
		this.capitalCuota = capitalCuota;
	}

	public BigDecimal getInteresCuota() {
		return interesCuota;
	}

	public void setInteresCuota(BigDecimal interesCuota) {
		this.interesCuota = interesCuota;
	}

	public BigDecimal getIvaCuota() {
		return ivaCuota;
	}

	public void setIvaCuota(BigDecimal ivaCuota) {
		this.ivaCuota = ivaCuota;
	}

	public BigDecimal getTasaCuota() {
		return tasaCuota;
	}

	public void setTasaCuota(BigDecimal tasaCuota) {
		this.tasaCuota = tasaCuota;
	}

	public BigDecimal getImporteCuota() {
		return importeCuota;
	}

	public void setImporteCuota(BigDecimal importeCuota) {
		this.importeCuota = importeCuota;
	}

	public BigDecimal getOtroCuota() {
		return otroCuota;
	}

	public void setOtroCuota(BigDecimal otroCuota) {
		this.otroCuota = otroCuota;
	}

	public int getClasificacionDeuda_id() {
		return clasificacionDeuda_id;
	}

	public void setClasificacionDeuda_id(int clasificacionDeuda_id) {
		this.clasificacionDeuda_id = clasificacionDeuda_id;
	}

	public String getClasificacionABC() {
		return ClasificacionABC;
	}

	public void setClasificacionABC(String clasificacionABC) {
		ClasificacionABC = clasificacionABC;
	}

	public String getClasificacionDeuda() {
		return ClasificacionDeuda;
	}

	public void setClasificacionDeuda(String clasificacionDeuda) {
		ClasificacionDeuda = clasificacionDeuda;
	}

}
