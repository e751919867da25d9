/*
 * Checks the list classes categoriasMorosidad, clientes, sucursales and usuarios. Each fills
 * itself from the DBF server, or for categories also from ADempiere's dunning levels, and is
 * searched by code, days, instalments or name. Each shows a chooser answered through user and
 * records the chosen items, which isCategPut, isClientePut, isSucurPut and isUsuarioPut then test.
 * Fixtures come from FuncDBFTest.clients and DialogsTest.unassigned.
 */
package org.adempiere.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class ListsTest extends StandIns {

	@Test
	public void categoriesFromDunningLevelsAndTheirChooser() throws Throwable {
		FuncDBFTest.clients();
		// For org 50, four levels are expected: MORA1, MORA2 and JUDICIAL of dunning 1 and ORG50
		// of dunning 2; dunning 3 is org 60, dunning 4 another client and dunning 5 inactive.
		ad("INSERT INTO C_Dunning VALUES (2, 11, 50, 'Y'), (3, 11, 60, 'Y'), (4, 12, 0, 'Y'), (5, 11, 0, 'N')",
				"INSERT INTO C_DunningLevel VALUES (4, 2, 'ORG50', 61, 90), (5, 3, 'ORG60', 61, 90),"
						+ " (6, 4, 'OTRO CLIENTE', 0, 0), (7, 5, 'INACTIVO', 0, 0)");
		categoriasMorosidad c = new categoriasMorosidad();
		c.FillFromAD(new BigDecimal(50));
		assertEquals(4, c.getAll().size());
		assertEquals("MORA1 ~  (de 1 a 30 dias)", c.load("mora1").getDescripcion());
		// 75 days fall in the 61 to 90 range that ORG50 and ORG60 share, and ORG50 is returned.
		assertEquals("ORG50", c.loadXDias(75).getCodigo());
		assertTrue(c.isManual("JUDICIAL"));
		user("list:1", "Aceptar");
		String[] chosen = c.showItems();
		assertArrayEquals(new String[] { "MORA1 ~  (de 1 a 30 dias)" }, chosen);
		c.setCategPut(chosen);
		// Membership matches the code trimmed and in any case.
		assertTrue(c.isCategPut(" mora1 "));
		assertFalse(c.isCategPut("MORA2"));
	}

	/** Lookups by days and instalments skip manual categories; codes match trimmed, any case. */
	@Test
	public void categoryLookupsOfTheDbfServer() throws Exception {
		FuncDBFTest.clients();
		categoriasMorosidad c = new categoriasMorosidad();
		assertEquals(4, c.fill().size());
		assertEquals("AL DIA", c.loadXCuotas(0).getCodigo());
		assertEquals("MORA1", c.loadXCuotas(2).getCodigo());
		assertEquals("MORA3", c.loadXDias(3).getCodigo());
		// 960 lies only in JUDICIAL's 950 to 999, a manual category and so skipped; no category
		// reaches 100 days.
		assertNull(c.loadXCuotas(960));
		assertNull(c.loadXDias(100));
		assertEquals("JUDICIAL", c.load(" judicial ").getCodigo());
		assertTrue(c.isManual(c.load("JUDICIAL")));
		assertFalse(c.isManual("MORA3"));
		assertNull(c.load("NINGUNA"));
		c.setCategPut(new String[] { "MORA3" });
		assertTrue(c.isCategPut("mora3"));
	}

	@Test
	public void clientsOfAnOperatorAndTheirChooser() throws Throwable {
		DialogsTest.unassigned();
		clientes c = new clientes();
		c.setOperator("ANA");
		c.setFillData(true);
		// ANA approved 1001 and 1003; BETO's 1002 and the unassigned 1004 are left out, so GOMEZ
		// LUIS gives an empty name.
		assertEquals(2, c.fill().size());
		assertEquals("1003", c.load("DIAZ EVA").getNumero());
		assertEquals("", c.getNombreCliente("GOMEZ LUIS"));
		assertEquals("PEREZ JUAN", c.getNombreCliente("PEREZ JUAN"));
		user("No", "combo:0=ANA", "Buscar", "Aceptar");
		// Sorted by name, DIAZ EVA comes before PEREZ JUAN.
		assertArrayEquals(new String[] { "1003       ~ DIAZ EVA ~ ANA ", "1001       ~ PEREZ JUAN ~ ANA " },
				c.showItems());
		assertEquals("ANA", c.getData());
		assertEquals("LIMPIAR", c.getData2());
		c.setClientePut(new String[] { "TODOS INCLUYENDO SIN ASIGNAR", "1001       - PEREZ JUAN" });
		assertTrue(c.isTodo());
		assertFalse(c.isSinAsignar());
		assertTrue(c.isClientePut("1001      "));
	}

	@Test
	public void clientsByManualCategory() throws Throwable {
		FuncDBFTest.clients();
		clientes c = new clientes();
		c.setCmb2WithCategories(true);
		user("Yes", "Yes", "combo:0=JUDICIAL", "Buscar", "combo:1=JUDICIAL", "Aceptar");
		// The manual category JUDICIAL lists only 1002, with the category in the third field.
		assertArrayEquals(new String[] { "1002       ~ GOMEZ LUIS ~ JUDICIAL " }, c.showItems());
		assertEquals("JUDICIAL", c.getData());
		assertEquals("JUDICIAL", c.getData2());
	}

	@Test
	public void branchesAndTheirChooser() throws Throwable {
		dbf("INSERT INTO sucursal VALUES (12, 'Sur', 1, 'Empresa'), (7, 'Norte', 1, 'Empresa')");
		sucursales s = new sucursales();
		assertEquals(2, s.fill().size());
		assertEquals("Sur", s.load(12).getDescripcion());
		assertEquals("Norte", s.getDescripcionSucursal(7));
		user("list:1", "Aceptar");
		String[] chosen = s.showItems();
		// The code shows as four digits, 12 as 0012.
		assertArrayEquals(new String[] { "0012 - Sur" }, chosen);
		s.setSucurPut(chosen);
		assertTrue(s.isSucurPut(12));
		assertFalse(s.isSucurPut(7));
	}

	@Test
	public void activeUsersAndTheirChooser() throws Throwable {
		dbf("INSERT INTO usuario (nombre, \"name\", level, sucursal, activo) VALUES ('BETO', 'Beto Diaz', 1, 7, true),"
				+ " ('ANA', 'Ana Perez', 2, 7, true), ('CARLA', 'Carla Ruiz', 1, 7, false)");
		usuarios u = new usuarios();
		// CARLA is inactive, so only two users are filled and her name comes back empty.
		assertEquals(2, u.fill().size());
		assertEquals(2, u.load("ANA").getNivel());
		assertEquals("Beto Diaz", u.getNombreUsuario("BETO"));
		assertEquals("", u.getNombreUsuario("CARLA"));
		user("list:2,4", "Aceptar");
		String[] chosen = u.showItems();
		// Index 2 is the ASIGNADO entry and index 4 BETO's row, so the user rows follow the fixed
		// entries.
		assertArrayEquals(new String[] { "ASIGNADO", "BETO       - Beto Diaz" }, chosen);
		u.setUsuarioPut(chosen);
		assertTrue(u.isAsignado());
		assertFalse(u.isTodo());
		assertFalse(u.isSinAsignar());
		// The user is matched trimmed and in any case.
		assertTrue(u.isUsuarioPut(" beto "));
		assertFalse(u.isUsuarioPut("ANA"));
	}
}
