package org.adempiere.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.compiere.db.CConnection;
import org.compiere.util.DB;
import org.compiere.util.Env;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.Timeout;

/**
 * Does the host's part for the tests (ADempiere's database and context on the stand-ins that
 * stubs/start.sh starts), empties the stand-in tables before each test, and plays the user:
 * a helper thread answers the dialogs that the code under test shows.
 */
public abstract class StandIns {

	static final String URL = "jdbc:postgresql://localhost:5432/";
	/** A dialog that the user leaves open blocks its test: this ends it. */
	@Rule
	public Timeout timeout = Timeout.seconds(60);
	private Thread user;
	private Throwable userFault;

	@BeforeClass
	public static void host() {
		Locale.setDefault(Locale.ENGLISH);
		DB.setDBTarget(CConnection.get("PostgreSQL", "localhost", 5432, "adempiere", "adempiere", "adempiere"));
		Env.setContext(Env.getCtx(), "#AD_Client_ID", 11);
		Env.setContext(Env.getCtx(), "#AD_Org_ID", 50);
	}

	@Before
	public void emptyTables() throws Exception {
		dbf("TRUNCATE categori, clientes, usuario, sucursal, cuencor, catsol, masdatos, planpago, garantes");
		ad("TRUNCATE C_Dunning, C_DunningLevel, FIN_ClasificacionDeuda, C_BPartner, AD_Reference, AD_Ref_List");
	}

	/** The day offset days from today, as DBF date text. */
	static String day(int offset) {
		return LocalDate.now().plusDays(offset).toString();
	}

	static void amount(String expected, BigDecimal actual) {
		assertEquals(expected, actual.stripTrailingZeros().toPlainString());
	}

	/** Runs statements on the database that stands in for the DBF server. */
	static void dbf(String... sql) throws Exception {
		run("dbfserver", sql);
	}

	/** Runs statements on ADempiere's database. */
	static void ad(String... sql) throws Exception {
		run("adempiere", sql);
	}

	private static void run(String db, String... sql) throws Exception {
		try (Connection c = DriverManager.getConnection(URL + db, "adempiere", "adempiere");
				Statement s = c.createStatement()) {
			for (String q : sql)
				s.execute(q);
		}
	}

	/**
	 * Starts the user: each step acts on the newest showing window that has what it needs.
	 * "list:0,2" selects those rows of the list, "combo:1=TEXT" picks TEXT in the second combo,
	 * "Enter" presses that key in the focused window, any other step clicks the button with that
	 * text.
	 */
	void user(String... steps) throws Throwable {
		userDone();
		user = new Thread(() -> {
			try {
				for (String step : steps)
					act(step);
			} catch (Throwable t) {
				userFault = t;
				for (Window w : Window.getWindows())
					SwingUtilities.invokeLater(w::dispose);
			}
		});
		user.start();
	}

	@After
	public void userDone() throws Throwable {
		if (user != null)
			user.join(30000);
		Throwable fault = userFault;
		userFault = null;
		if (fault != null)
			throw fault;
	}

	private static void act(String step) throws Exception {
		String[] kv = step.split(":", 2);
		if (kv[0].equals("list")) {
			JList<?> list = find(JList.class, 0, x -> true);
			int[] rows = Arrays.stream(kv[1].split(",")).mapToInt(Integer::parseInt).toArray();
			SwingUtilities.invokeLater(() -> list.setSelectedIndices(rows));
		} else if (kv[0].equals("combo")) {
			String[] nv = kv[1].split("=", 2);
			JComboBox<?> combo = find(JComboBox.class, Integer.parseInt(nv[0]), x -> true);
			SwingUtilities.invokeLater(() -> combo.setSelectedItem(nv[1]));
		} else if (step.equals("Enter")) {
			find(AbstractButton.class, 0, b -> SwingUtilities.getWindowAncestor(b).isFocused());
			Robot keyboard = new Robot();
			keyboard.keyPress(KeyEvent.VK_ENTER);
			keyboard.keyRelease(KeyEvent.VK_ENTER);
		} else {
			AbstractButton button = find(AbstractButton.class, 0, b -> step.equals(b.getText()));
			SwingUtilities.invokeLater(button::doClick);
		}
		// Returns once the action has run, or has opened a modal dialog of its own.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The index-th wanted component of the newest showing window that has that many. */
	private static <T extends Component> T find(Class<T> type, int index, Predicate<T> wanted)
			throws InterruptedException {
		for (int tries = 0; tries < 200; tries++) {
			Window[] windows = Window.getWindows();
			for (int i = windows.length - 1; i >= 0; i--) {
				List<T> found = new ArrayList<>();
				// Under the tree lock, a window being shown has posted its own shown event before a
				// step's click follows it.
				if (windows[i].isShowing())
					synchronized (windows[i].getTreeLock()) {
						collect(windows[i], type, wanted, found);
					}
				if (found.size() > index)
					return found.get(index);
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window shows what the user looks for");
	}

	private static <T extends Component> void collect(Container in, Class<T> type, Predicate<T> wanted,
			List<T> found) {
		for (Component c : in.getComponents()) {
			if (c.isShowing() && type.isInstance(c) && wanted.test(type.cast(c)))
				found.add(type.cast(c));
			if (c instanceof Container)
				collect((Container) c, type, wanted, found);
		}
	}
}
