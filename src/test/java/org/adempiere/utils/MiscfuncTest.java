/*
 * Checks the due-day ranges of isVencim and the simple interest of calculaInteres with worked
 * amounts.
 */
package org.adempiere.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class MiscfuncTest {

	@Test
	public void dueDayRanges() {
		Object[] first = { "1 al 10" };
		// "1 al 10" splits on " al " into 1 and 10, both ends included, so 11 is out.
		assertTrue(Miscfunc.isVencim(1, first));
		assertTrue(Miscfunc.isVencim(10, first));
		assertFalse(Miscfunc.isVencim(11, first));
		assertTrue(Miscfunc.isVencim(31, new Object[] { "1 al 10", "11 al 31" }));
		assertTrue(Miscfunc.isVencim(0, new Object[] { "Todos" }));
		assertFalse(Miscfunc.isVencim(5, new Object[0]));
	}

	/** Simple interest: the rate is a percent a month of 30 days, rounded to cents. */
	@Test
	public void punitiveInterest() {
		// 45 days at 3 percent: 1000 × 3 × 45 / 3000 = 45.
		StandIns.amount("45", Miscfunc.calculaInteres(Miscfunc.CtoD("2026-01-01"), new BigDecimal("1000"),
				Miscfunc.CtoD("2026-02-15"), new BigDecimal("3")));
		// 31 days at 3.2 percent: 10 × 3.2 × 31 / 3000 = 0.3307, rounded half up to 0.33.
		StandIns.amount("0.33", Miscfunc.calculaInteres(Miscfunc.CtoD("2026-03-01"), new BigDecimal("10"),
				Miscfunc.CtoD("2026-04-01"), new BigDecimal("3.2")));
	}
}
