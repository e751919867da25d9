/*
 * Stand-in for the data server client library's message helper (clases.DBOperation), which is
 * not to be had: shows the text in a message dialog.
 */
package clases;

import javax.swing.JOptionPane;

public class DBOperation {

	public static void message(String text) {
		JOptionPane.showMessageDialog(null, text);
	}
}
