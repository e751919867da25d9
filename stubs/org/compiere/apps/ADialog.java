/*
 * Stand-in for ADempiere's Swing client ADialog, which no package registry serves: a plain yes/no
 * question.
 */
package org.compiere.apps;

import java.awt.Container;

import javax.swing.JOptionPane;

public class ADialog {

	/**
	 * Asks the question and returns true when the user answers yes.
	 */
	public static boolean ask(int WindowNo, Container c, String AD_Message) {
		return JOptionPane.showConfirmDialog(c, AD_Message, "Pregunta",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
