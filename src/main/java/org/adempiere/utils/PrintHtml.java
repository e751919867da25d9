package org.adempiere.utils;

import java.awt.print.PrinterException;

import javax.print.PrintServiceLookup;
import javax.swing.JEditorPane;

/**
 * Prints the content of an HTML pane.
 */
public class PrintHtml {

	/**
	 * Prints the pane's content on the default printer, without a print dialog.
	 */
	public void print(JEditorPane pane) {
		try {
			pane.print(null, null, false, PrintServiceLookup.lookupDefaultPrintService(), null, false);
		} catch (PrinterException e) {
			Miscfunc.ShowMessage("No se pudo imprimir: " + e.getMessage());
		}
	}
}
