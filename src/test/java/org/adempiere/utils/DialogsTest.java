package org.adempiere.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class DialogsTest extends StandIns {

	@Test
	public void confirmAnswersOkOnAceptarOrEnterOnly() throws Throwable {
		// A fresh Confirm is built for each answer, so no ok flag carries over; only Aceptar and
		// Enter are expected to set it.
		Confirm yes = new Confirm("Desea continuar?", "Confirmar");
		user("Aceptar");
		yes.show(null);
		assertTrue(yes.ok);
		Confirm enter = new Confirm("Desea continuar?", "Confirmar");
		user("Enter");
		enter.show(null);
		assertTrue(enter.ok);
		Confirm no = new Confirm("Desea continuar?", "Confirmar");
		user("Cancelar");
		no.show(null);
		assertFalse(no.ok);
	}

	@Test
	public void selectItemsReturnsThePickedItems() throws Throwable {
		selectItems picked = new selectItems(new String[] { "A", "B", "C" }, "Elija");
		user("list:0,2", "Aceptar");
		picked.show();
		assertArrayEquals(new Object[] { "A", "C" }, picked.getSelected());
		assertFalse(picked.getTodo());
		selectItems all = new selectItems(new String[] { "A", "B", "C" }, "Elija");
		user("Todos", "Aceptar");
		all.show();
		assertEquals(3, all.getSelected().length);
		assertTrue(all.getTodo());
		selectItems none = new selectItems(new String[] { "A", "B", "C" }, "Elija");
		user("Todos", "Ninguno", "Aceptar");
		none.show();
		assertEquals(0, none.getSelected().length);
	}

	/** With only one item allowed, Todos and an Aceptar of two items are warned of and refused. */
	@Test
	public void selectItemsSoloUnoWarns() throws Throwable {
		selectItems one = new selectItems(new String[] { "A", "B", "C" }, "Elija");
		one.setSoloUno(true);
		user("Todos", "OK", "list:0,1", "Aceptar", "OK", "list:1", "Aceptar");
		one.show();
		assertArrayEquals(new Object[] { "B" }, one.getSelected());
		assertFalse(one.getTodo());
	}

	/**
	 * Client 1004 has an empty approving operator, the case the SIN OPCION entry lists.
	 */
	static void unassigned() throws Exception {
		FuncDBFTest.clients();
		dbf("INSERT INTO clientes (numero, nombre, nomaprobo) VALUES (1004, 'SOSA ANA', '')");
	}

	static SelectItemsFromCombo byOperator() {
		SelectItemsFromCombo s = new SelectItemsFromCombo(new String[0], "Clientes", "Operador:");
		s.setQueryCMB("SELECT u.nombre AS value FROM usuario AS u WHERE u.activo=true ORDER BY u.nombre");
		s.setQueryCMB2("SELECT u.nombre AS value FROM usuario AS u WHERE u.activo=true ORDER BY u.nombre");
		s.setSQL("SELECT c.numero AS value, c.nombre as value2, c.nomaprobo AS value3 FROM clientes AS c");
		s.setWhere("c.nomaprobo = ");
		s.isWhereString(true);
		s.setOrder("value2");
		return s;
	}

	@Test
	public void selectItemsFromComboListsTheRowsOfTheChosenValue() throws Throwable {
		unassigned();
		SelectItemsFromCombo s = byOperator();
		// ANA's rows sorted by name are DIAZ EVA then PEREZ JUAN, so index 1 picks 1001; BETO in
		// the second combo only comes back through getDataCMB2.
		user("combo:0=ANA", "Buscar", "list:1", "combo:1=BETO", "Aceptar");
		s.show();
		assertArrayEquals(new Object[] { "1001       ~ PEREZ JUAN ~ ANA " }, s.getSelected());
		assertFalse(s.getTodo());
		assertEquals("ANA", s.getDataCMB());
		assertEquals("BETO", s.getDataCMB2());
	}

	/** TODOS lists every row, SIN OPCION the rows with an empty value; no choice returns all. */
	@Test
	public void selectItemsFromComboTodosAndSinOpcion() throws Throwable {
		unassigned();
		SelectItemsFromCombo all = byOperator();
		user("Buscar", "Aceptar");
		all.show();
		// With no combo value chosen, all four clients are listed by name, DIAZ EVA first.
		assertEquals("1003       ~ DIAZ EVA ~ ANA ", all.getSelected()[0]);
		assertEquals(4, all.getSelected().length);
		assertTrue(all.getTodo());
		assertEquals("TODOS", all.getDataCMB());
		assertEquals("LIMPIAR", all.getDataCMB2());
		SelectItemsFromCombo empty = byOperator();
		user("combo:0=SIN OPCION", "Buscar", "Aceptar");
		empty.show();
		assertArrayEquals(new Object[] { "1004       ~ SOSA ANA ~  " }, empty.getSelected());
	}

	/** A query without value3 lists its rows with two fields. */
	@Test
	public void selectItemsFromComboListsTwoColumnRows() throws Throwable {
		dbf("INSERT INTO sucursal VALUES (7, 'Norte', 1001, ''), (8, 'Centro', 1001, ''), (9, 'Sur', 1002, '')");
		SelectItemsFromCombo s = new SelectItemsFromCombo(new String[0], "Sucursales", "Cliente:");
		s.setQueryCMB("SELECT DISTINCT s.codcli AS value FROM sucursal AS s");
		s.setQueryCMB2("SELECT DISTINCT s.codcli AS value FROM sucursal AS s");
		s.setSQL("SELECT s.codigo AS value, s.descrip AS value2 FROM sucursal AS s");
		s.setWhere("s.codcli = ");
		s.isWhereString(false);
		s.setOrder("value2");
		user("combo:0=1001", "Buscar", "list:0,1", "Aceptar");
		s.show();
		// Client 1001 owns Norte and Centro, and ordering by value2 puts Centro first; with no
		// value3 each row has two fields.
		assertArrayEquals(new Object[] { "8          ~ Centro", "7          ~ Norte" }, s.getSelected());
	}

	@Test
	public void showHTMLMessagePrintsOnTheDefaultPrinter() throws Throwable {
		File out = new File(System.getProperty("user.home"), "PDF");
		// One second before the start, so a file time rounded down to the whole second still
		// counts as new.
		long before = System.currentTimeMillis() - 1000;
		ShowHTMLMessage m = new ShowHTMLMessage("<html><body><h1>Saldo</h1>Al dia</body></html>", "Mensaje");
		user("Imprimir", "OK");
		m.show();
		// Polls every 100 ms for up to 300 rounds, about 30 seconds, since the PDF can appear
		// after show returns.
		for (int i = 0; i < 300 && printedSince(out, before) == null; i++)
			Thread.sleep(100);
		assertTrue("no PDF printed in " + out, printedSince(out, before) != null);
	}

	private static File printedSince(File dir, long time) {
		// A missing folder makes listFiles return null, read as no files; a zero-length PDF is not
		// taken as printed.
		File[] pdfs = dir.listFiles((d, name) -> name.endsWith(".pdf"));
		for (File f : pdfs == null ? new File[0] : pdfs)
			if (f.lastModified() >= time && f.length() > 0)
				return f;
		return null;
	}
}
