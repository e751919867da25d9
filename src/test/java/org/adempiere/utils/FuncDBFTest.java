/*
 * Checks funcDBF against rows put in the DBF server's cuencor, garantes, clientes and related
 * tables and in ADempiere's tables, with due dates given relative to today through day(n).
 * credit1001 and clients build fixtures that later tests and ListsTest reuse, so changing their
 * rows changes several expected numbers. retSaldo is checked both alone and fed a cursor over
 * several clients. getCodeudores, fillByCateg and fillStringByCateg are checked for which rows
 * they keep and in what order.
 */
package org.adempiere.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import clases.dbf;

public class FuncDBFTest extends StandIns {

	/** Credit 1001: one paid, one overdue and one coming instalment, an overdue expense, a payment. */
	static void credit1001() throws Exception {
		// Row 06 is a REFI instalment of 9999 that no expected amount includes; row 05 is a
		// payment of 500 made 45 days ago.
		dbf("INSERT INTO cuencor (numero, cuota, fecha, importe, pagado, tipo, caracter, fechapago, cod_suc) VALUES"
				+ " (1001, '01', '" + day(-40) + "', 1000, 1000, 'CUOTA', '', '" + day(-45) + "', 7),"
				+ " (1001, '02', '" + day(-10) + "', 1000, 0, 'CUOTA', '', NULL, 7),"
				+ " (1001, '03', '" + day(20) + "', 1000, 0, 'CUOTA', '', NULL, 7),"
				+ " (1001, '04', '" + day(-30) + "', 60, 0, 'GASTOS', '', NULL, 7),"
				+ " (1001, '05', '" + day(-45) + "', 0, 500, 'PAGO', '', '" + day(-45) + "', 7),"
				+ " (1001, '06', '" + day(-90) + "', 9999, 0, 'CUOTA', 'REFI', NULL, 7)");
		// Debt classes split at 5000, and partner 1001's value A maps through the
		// FIN_ClasificaClientesABC list to Cliente A.
		ad("INSERT INTO FIN_ClasificacionDeuda VALUES (1, 'Leve', 0, 5000), (2, 'Grave', 5000.01, 99999)",
				"INSERT INTO C_BPartner VALUES ('1001', 'A')",
				"INSERT INTO AD_Reference VALUES (500, 'FIN_ClasificaClientesABC')",
				"INSERT INTO AD_Ref_List VALUES (500, 'A', 'Cliente A')");
	}

	/**
	 * Clients 1001 (10 days late, 1 instalment), 1002 (75 days late, 3 instalments, manual
	 * category JUDICIAL) and 1003 (5 days late, its one row the last of the cursor), with the
	 * categories of the DBF server and ADempiere's dunning levels.
	 */
	static void clients() throws Exception {
		credit1001();
		dbf("INSERT INTO clientes (numero, nombre, nomaprobo, cod_suc) VALUES (1001, 'PEREZ JUAN', 'ANA', 7),"
				+ " (1002, 'GOMEZ LUIS', 'BETO', 7), (1003, 'DIAZ EVA', 'ANA', 7)",
				"INSERT INTO catsol VALUES (1001, 'AL DIA'), (1002, 'JUDICIAL'), (1003, 'AL DIA')",
				"INSERT INTO sucursal VALUES (7, 'Norte', 1, 'Empresa')",
				"INSERT INTO usuario (nombre, \"name\", level, sucursal, activo) VALUES ('ANA', 'Ana Perez', 1, 7, true),"
						+ " ('BETO', 'Beto Diaz', 1, 7, true)",
				"INSERT INTO categori VALUES ('AL DIA', 0, 0), ('MORA1', 1, 2), ('MORA3', 3, 99), ('JUDICIAL', 950, 999)",
				"INSERT INTO cuencor (numero, cuota, fecha, importe, pagado, tipo, caracter, cod_suc) VALUES"
						+ " (1002, '01', '" + day(-75) + "', 800, 0, 'CUOTA', '', 7),"
						+ " (1002, '02', '" + day(-45) + "', 800, 0, 'CUOTA', '', 7),"
						+ " (1002, '03', '" + day(-15) + "', 800, 0, 'CUOTA', '', 7),"
						+ " (1003, '01', '" + day(-5) + "', 300, 0, 'CUOTA', '', 7)");
		// Dunning levels by days late: MORA1 from 1 to 30, MORA2 from 31 to 60, JUDICIAL from 950
		// to 999.
		ad("INSERT INTO C_Dunning VALUES (1, 11, 0, 'Y')",
				"INSERT INTO C_DunningLevel VALUES (1, 1, 'MORA1', 1, 30), (2, 1, 'MORA2', 31, 60), (3, 1, 'JUDICIAL', 950, 999)");
	}

	@Test
	public void balanceOfOneCredit() throws Exception {
		credit1001();
		Saldo s = funcDBF.retSaldo(1001, "ACTUAL", null);
		// 1000 overdue for 10 days and 60 of expenses for 30 days at 2.8 % a month: 9.33 + 1.68
		amount("1000", s.getSaldoVencido());
		// Instalment 01 is paid and 03 falls due in 20 days, so only 1000 is still to come.
		amount("1000", s.getSaldoAVencer());
		amount("60", s.getSaldoGastos());
		amount("11.01", s.getSaldoInteres());
		// 2071.01 is 1000 overdue plus 1000 to come plus 60 of expenses plus 11.01 of interest.
		amount("2071.01", s.getSaldoTotal());
		assertEquals(1, s.getCuotasAdeudadas());
		assertEquals(10, s.getDiasAtraso());
		assertEquals(45, s.getDiasUltimoPago());
		amount("500", s.getMontoUltimoPago());
		assertEquals(Miscfunc.CtoD(day(-45)), s.getFechaUltimoPago());
		assertFalse(s.getIsNuncaPago());
		assertTrue(s.getIsIncurrioEnMora());
		assertTrue(s.getIsDeudor1erCuota());
		// 3060 is three instalments and the expense, 3 × 1000 + 60, without the REFI row; 500 paid
		// over it is 16.339, 16.34 at two places.
		amount("3060", s.getTotalCredito());
		amount("500", s.getTotalPagado());
		amount("16.34", s.getPorcentajePagado().setScale(2, RoundingMode.HALF_UP));
		assertFalse(s.getCancelo());
		// 7 is the cod_suc on the credit's rows.
		assertEquals(7, s.getSalesregion_id());
		// Both the 2071.01 total and the 1000 overdue lie in Leve's range of 0 to 5000.
		assertEquals("Leve", s.getClasificacionDeuda());
		assertEquals("Cliente A", s.getClasificacionABC());
		assertTrue(s.toString().contains("saldoTotal:2071.01\n"));
	}

	@Test
	public void amountsKeepTheirCents() throws Exception {
		dbf("INSERT INTO cuencor (numero, cuota, fecha, importe, pagado, tipo, caracter, fechapago) VALUES"
				+ " (2001, '01', '" + day(10) + "', 1234.56, 200, 'CUOTA', '', NULL),"
				+ " (2002, '01', '" + day(-60) + "', 5000, 5000, 'CUOTA', '', '" + day(-61) + "'),"
				+ " (2002, '02', '" + day(-61) + "', 0, 4948, 'PAGO', '', '" + day(-61) + "')");
		// 1234.56 due minus 200 paid leaves 1034.56, cents kept.
		amount("1034.56", funcDBF.retSaldo(2001, "ACTUAL", null).getSaldoAVencer());
		Saldo s = funcDBF.retSaldo(2002, "ACTUAL", null);
		// A payment of 4948 over a credit of 5000 gives 98.96 percent.
		amount("98.96", s.getPorcentajePagado());
		assertFalse(s.getCancelo());
	}

	@Test
	public void lastPaymentIsTheSumOfItsLatestDay() throws Exception {
		dbf("INSERT INTO cuencor (numero, cuota, fecha, importe, pagado, tipo, caracter, fechapago) VALUES"
				+ " (3001, '01', '" + day(-5) + "', 0, 500, 'PAGO', '', '" + day(-5) + "'),"
				+ " (3002, '01', '" + day(-30) + "', 0, 50, 'PAGO', '', '" + day(-30) + "'),"
				+ " (3002, '02', '" + day(-5) + "', 0, 200, 'PAGO', '', '" + day(-5) + "'),"
				+ " (3002, '03', '" + day(-20) + "', 0, 100, 'PAGO', '', '" + day(-20) + "'),"
				+ " (3002, '04', '" + day(-5) + "', 0, 300, 'PAGO', '', '" + day(-5) + "')");
		amount("500", funcDBF.retSaldo(3001, "ACTUAL", null).getMontoUltimoPago());
		Saldo s = funcDBF.retSaldo(3002, "ACTUAL", null);
		// Credit 3002's latest payment day, 5 days ago, has rows 02 and 04 of 200 and 300, summed
		// to 500 though row 03 lies between them; the 50 and 100 of earlier days are left out.
		amount("500", s.getMontoUltimoPago());
		assertEquals(Miscfunc.CtoD(day(-5)), s.getFechaUltimoPago());
	}

	@Test
	public void balanceFromACursorOfManyClients() throws Exception {
		credit1001();
		dbf("INSERT INTO cuencor (numero, cuota, fecha, importe, pagado, tipo, caracter, capital) VALUES"
				+ " (1002, '01', '" + day(-5) + "', 300, 0, 'CUOTA', '', 250),"
				+ " (1002, '02', '" + day(25) + "', 300, 0, 'CUOTA', '', 250)");
		dbf db = new dbf();
		db.setConnection(Miscfunc.DBFNTXServer(null));
		// The cursor holds several clients ordered by number and instalment, with the REFI row
		// filtered out in SQL and columns renamed to numcli, CapitalCuota and the like.
		ResultSet rs = db.ExecuteQuery("SELECT numero AS numcli, cod_suc AS codigosucursal, fecha, fechapago,"
				+ " importe, pagado, tipo, cuota, caracter, capital AS CapitalCuota, intereses AS InteresCuota,"
				+ " iva AS IvaCuota, tasa AS TasaCuota, importe AS ImporteCuota, otro AS OtroCuota"
				+ " FROM cuencor WHERE caracter <> 'REFI' ORDER BY numero, cuota");
		// The cursor is moved onto its first row, then the same cursor goes to 1001 and then 1002,
		// in the order of numero.
		rs.next();
		amount("2071.01", funcDBF.retSaldo(1001, "ACTUAL", null, rs).getSaldoTotal());
		// With a rate of 3, the 300 overdue for 5 days give 300 × 3 × 5 / 3000 = 1.5 of interest;
		// 1002 has no PAGO row, so it never paid.
		Saldo s = funcDBF.retSaldo(1002, "ACTUAL", null, rs, new BigDecimal("3"));
		// Closed only after both calls, since each reads from this cursor.
		db.Close();
		amount("300", s.getSaldoVencido());
		amount("300", s.getSaldoAVencer());
		amount("1.5", s.getSaldoInteres());
		amount("250", s.getCapitalCuota());
		assertTrue(s.getIsNuncaPago());
	}

	@Test
	public void guarantorsInRowOrder() throws Exception {
		dbf("INSERT INTO garantes (numero, nombre, documento, cod_pos, sueldo) VALUES"
				+ " (1001, 'ROJAS ANA', '20111222', '5000', 1500.50), (1002, 'OTRO', '1', '1', 1),"
				+ " (1001, 'LUNA PEDRO', '30111222', NULL, NULL)");
		ArrayList<Codeudor> g = new funcDBF().getCodeudores(1001);
		assertEquals(2, g.size());
		assertEquals("ROJAS ANA", g.get(0).getNombre());
		assertEquals(20111222, g.get(0).getNumero_documento());
		assertEquals("5000", g.get(0).getCodigo_postal());
		amount("1500.5", g.get(0).getSueldo_basico());
		assertEquals(1, g.get(0).getNumero_orden());
		assertEquals("LUNA PEDRO", g.get(1).getNombre());
		// A NULL postal code comes back as the text 0.
		assertEquals("0", g.get(1).getCodigo_postal());
		assertEquals(2, g.get(1).getNumero_orden());
		assertEquals(1001, g.get(1).getNumcredito());
	}

	@Test
	public void clientsOfACategory() throws Throwable {
		clients();
		user("Todos", "Aceptar");
		// MORA1 covers 1 to 30 days late: 1001 at 10 and 1003 at 5 fall in it, 1002 at 75 does
		// not.
		ArrayList<cliente> mora = funcDBF.fillByCateg("MORA1");
		assertEquals(2, mora.size());
		assertEquals("1001", mora.get(0).getNumero());
		assertEquals("PEREZ JUAN", mora.get(0).getNombre());
		assertEquals("ANA", mora.get(0).getOperador());
		assertEquals("1003", mora.get(1).getNumero());
		user("Todos", "Aceptar");
		// 1002 is listed under JUDICIAL, the category set for it in catsol.
		assertEquals("GOMEZ LUIS", funcDBF.fillByCateg("JUDICIAL").get(0).getNombre());
	}

	/** The client chooser filtered by category, through fillStringByCateg. */
	@Test
	public void clientsByCategoryWithFilters() throws Throwable {
		clients();
		clientes c = new clientes();
		user("Yes", "No", "combo:0=MORA1", "Buscar", "list:1", "Aceptar", "Todos", "Aceptar", "list:1", "Aceptar",
				"list:2", "Aceptar", "Aceptar");
		// MORA1's clients 1001 and 1003 come back in name order, each as number, name and operator
		// joined by ~.
		assertArrayEquals(new String[] { "1001       ~ PEREZ JUAN ~ ANA ", "1003       ~ DIAZ EVA ~ ANA " },
				c.showItems());
		assertEquals("MORA1", c.getData());
		assertEquals("LIMPIAR", c.getData2());
		// Manual categories excluded: JUDICIAL's 1002 drops out, the others stay.
		ad("INSERT INTO C_DunningLevel VALUES (4, 1, 'EXCLUIR CATEGORIAS MANUALES', -1, 0)");
		user("Todos", "Aceptar", "Todos", "Aceptar", "list:1", "Aceptar", "list:2", "Aceptar");
		// The string form joins number, name and operator with ~ and no padding.
		assertEquals(Arrays.asList("1001~PEREZ JUAN~ANA ~", "1003~DIAZ EVA~ANA ~"),
				funcDBF.fillStringByCateg("TODOS"));
	}
}
