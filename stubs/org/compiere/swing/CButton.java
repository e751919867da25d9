/*
 * Stand-in for ADempiere's Swing client button (org.compiere.swing.CButton), which no package
 * registry serves: a plain JButton.
 */
package org.compiere.swing;

import javax.swing.JButton;

public class CButton extends JButton {

	private static final long serialVersionUID = 1L;

	public CButton(String text) {
		super(text);
	}
}
