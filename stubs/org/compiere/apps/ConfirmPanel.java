/*
 * Stand-in for ADempiere's Swing client ConfirmPanel, which no package registry serves: only the
 * button factories this library calls.
 */
package org.compiere.apps;

import java.awt.Insets;

import org.compiere.swing.CButton;

public class ConfirmPanel {

	public static CButton createOKButton(boolean withText) {
		return createButton("OK", withText);
	}

	public static CButton createPrintButton(boolean withText) {
		return createButton("Imprimir", withText);
	}

	private static CButton createButton(String text, boolean withText) {
		CButton button = new CButton(withText ? text : "");
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setToolTipText(text);
		return button;
	}
}
