package org.adempiere.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.compiere.model.MSysConfig;
import org.compiere.util.Env;

/**
 * Shared helpers: dates, padding, punitive interest, ADempiere's system settings and the
 * connection string of the DBF data server.
 */
public class Miscfunc {

	/**
	 * Name of the system setting (AD_SysConfig) that holds the JDBC URL of the DBF data server.
	 */
	public static final String DBF_SERVER = "DBF_NTX_SERVER";

	/**
	 * @param fecha a day written as yyyy-MM-dd
	 * @return that day at 00:00
	 */
	public static Date CtoD(String fecha) {
		return java.sql.Date.valueOf(fecha);
	}

	/**
	 * @return today at 00:00
	 */
	public static Date FechaHOY() {
		return java.sql.Date.valueOf(LocalDate.now());
	}

	/**
	 * @return the whole days from desde to hasta, negative when hasta is before desde
	 */
	public static int difFechas(Date desde, Date hasta) {
		return (int) ChronoUnit.DAYS.between(new java.sql.Date(desde.getTime()).toLocalDate(),
				new java.sql.Date(hasta.getTime()).toLocalDate());
	}

	public static BigDecimal Double2BigDecimal(double d) {
		return BigDecimal.valueOf(d);
	}

	/**
	 * @return the value of the system setting name for the context's client and org, or def
	 */
	public static String ValueFromSystem(String name, String def) {
		Properties ctx = Env.getCtx();
		return MSysConfig.getValue(name, def, Env.getAD_Client_ID(ctx), Env.getAD_Org_ID(ctx));
	}

	/**
	 * @return the JDBC URL of the DBF data server, from the system setting DBF_NTX_SERVER
	 */
	public static String DBFNTXServer(String trx) {
		return ValueFromSystem(DBF_SERVER, "");
	}

	/**
	 * Simple interest of tasa percent a month of 30 days on importe, for the days from desde to
	 * hasta, rounded to cents.
	 */
	public static BigDecimal calculaInteres(Date desde, BigDecimal importe, Date hasta, BigDecimal tasa) {
		BigDecimal dias = BigDecimal.valueOf(difFechas(desde, hasta));
		return importe.multiply(tasa).multiply(dias).divide(BigDecimal.valueOf(3000), 2,
				RoundingMode.HALF_UP);
	}

	/**
	 * @param elegidos the chosen ranges, such as "1 al 10", or "Todos"
	 * @return true when "Todos" is chosen or dia lies in a chosen range
	 */
	public static boolean isVencim(int dia, Object[] elegidos) {
		for (Object o : elegidos) {
			String s = String.valueOf(o).trim();
			if (s.equalsIgnoreCase("Todos"))
				return true;
			String[] rango = s.split(" al ");
			if (rango.length == 2 && dia >= Integer.parseInt(rango[0].trim())
					&& dia <= Integer.parseInt(rango[1].trim()))
				return true;
		}
		return false;
	}

	/**
	 * Pads s with c on the right up to n characters; a longer s stays whole.
	 */
	public static String PadRight(String s, int n, String c) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < n)
			sb.append(c);
		return sb.toString();
	}

	/**
	 * Pads s with c on the left up to n characters; a longer s stays whole.
	 */
	public static String Padleft(String s, int n, String c) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < n)
			sb.insert(0, c);
		return sb.toString();
	}

	/**
	 * @return the text of a column value: "" for null, trailing blanks trimmed
	 */
	public static String SqlString(String s) {
		return s == null ? "" : s.stripTrailing();
	}

	public static void ShowMessage(String text) {
		JOptionPane.showMessageDialog(null, text);
	}
}
