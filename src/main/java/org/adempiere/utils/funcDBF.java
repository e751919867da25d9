/*
 * Builds a credit account summary (Saldo) from installment rows of a DBF data source, and uses
 * those summaries to pick clients by delinquency category. The retSaldo overloads chain in steps:
 * a rate is read through Miscfunc.ValueFromSystem, a dbf connection is opened from the trx value,
 * and a core method queries cuencor for one account. A second core instead walks a caller's
 * ResultSet, starting at the client's first row and stopping when numcli changes. fillByCateg and
 * fillStringByCateg run one joined query ordered by client and cuota, and hand that shared cursor
 * to the second core once per client, so that core advances the cursor for them. Both cores end
 * with a debt-range lookup and an ABC rating lookup through DB, and getCodeudores lists a credit's
 * guarantors.
 */
package org.adempiere.utils;

import clases.dbf;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;

import org.compiere.util.DB;
import org.compiere.util.Env;

/**
 * The class declares no fields, so calls share nothing but the databases. getCodeudores is the
 * only instance method. Methods that create a dbf close it in a finally block, while overloads
 * that receive a dbf or a ResultSet leave closing it to the caller.
 */
public class funcDBF {
    /**
     * Works on an already open dbf and leaves it open; only the cuencor ResultSet it creates is
     * closed inside the core.
     */
    public static Saldo retSaldo(int numero, String caso, String trx, dbf db) throws Exception {
        // The rate text is parsed with Double.parseDouble and converted to BigDecimal. Non-numeric
        // text throws NumberFormatException, which leaves this method because nothing here catches
        // it.
        BigDecimal tasa_int = Miscfunc.Double2BigDecimal(Double.parseDouble(Miscfunc
                .ValueFromSystem("TASA_INTERES_PUNITORIO", "2.8")));
        return retSaldo(numero, caso, trx, db, tasa_int);
    }

    /**
     * Adds up every non-REFI cuencor row of one account, in installment order, into the Saldo it
     * returns; the classification fields come from DB lookups after the scan. An exception
     * anywhere in the main try is printed, and the Saldo is still returned with whatever fields
     * were set before it.
     */
    public static Saldo retSaldo(int numero, String caso, String trx, dbf db,
            BigDecimal tasa_int) throws Exception {
        Saldo saldo = new Saldo();
        // hoy decides which rows are overdue (fecha before hoy) and is the end point of every
        // interest and day count below.
        Date hoy = Miscfunc.FechaHOY();

        // The account number is appended as decimal text, and rows whose caracter is REFI are left
        // out of every total.
        String sql = "SELECT numero, cuota, fecha, importe, pagado, saldo, tipo, caracter, fechapago, cod_suc FROM cuencor WHERE numero="
                + String.valueOf(numero)
                + " AND caracter <> 'REFI'"
                + " ORDER BY numero, cuota";

        // fecpagtmp holds the latest payment-row date seen so far, and fecultdeu holds the
        // earliest due date of an unpaid CUOTA row. Both stay null when no such row exists, which
        // makes the matching day counts zero.
        Date fecpagtmp = null;
        Date fecultdeu = null;
        // isAbonaCuota turns true on any row with pagado above zero. isIncurrioEnMora turns true
        // on an overdue row with a balance whose tipo contains CUOTA but neither GAS nor G., or on
        // a no-balance row paid after its fecha.
        Boolean isAbonaCuota = false;
        Boolean isIncurrioEnMora = false;
        ResultSet rs = null;
        try {
            // Saldos
            BigDecimal salr = BigDecimal.ZERO; // A vencer
            BigDecimal sala = BigDecimal.ZERO; // Vencidos
            BigDecimal intt = BigDecimal.ZERO; // Intereses
            BigDecimal salg = BigDecimal.ZERO; // Gastos
            BigDecimal totc = BigDecimal.ZERO; // Total a credito
            BigDecimal totp = BigDecimal.ZERO; // Total pagado
            BigDecimal porp = BigDecimal.ZERO; // Porcentaje pagado

            // Datos del credito
            BigDecimal capCuota = BigDecimal.ZERO;
            BigDecimal intCuota = BigDecimal.ZERO;
            BigDecimal ivaCuota = BigDecimal.ZERO;
            BigDecimal impCuota = BigDecimal.ZERO;
            BigDecimal tasCuota = BigDecimal.ZERO;
            BigDecimal otrCuota = BigDecimal.ZERO;

            // Otros
            int ca = 0; // Cuotas adeudadas
            int codsuc = 0;

            // A null ResultSet skips the loop, so the Saldo gets all-zero balances and IsNuncaPago
            // true, and the classification lookups still run on those zeros.
            rs = db.ExecuteQuery(sql);
            if (rs != null)
                while (rs.next()) {
                    Date fecha = rs.getDate("fecha");
                    Date fecpag = rs.getDate("fechapago");
                    // codsuc is overwritten on every row, so the branch of the last row read is
                    // the one stored in the Saldo.
                    codsuc = rs.getInt("cod_suc");
                    BigDecimal imp = rs.getBigDecimal("importe");
                    BigDecimal pag = rs.getBigDecimal("pagado");
                    if (pag == null)
                        pag = BigDecimal.ZERO;

                    if (imp == null)
                        imp = BigDecimal.ZERO;
                    // sal is what the row still owes. An overpaid row gives a negative sal and
                    // goes to the no-balance branch below.
                    BigDecimal sal = imp.subtract(pag);

                    // Example: two rows of importe 1000 and a payment row of importe 0 and pagado
                    // 500 give totc 2000 and totp 500. A payment row adds nothing to totc, while
                    // an unpaid or partly paid row adds its full importe.
                    if ((imp.compareTo(BigDecimal.ZERO) == 0) && (pag.compareTo(BigDecimal.ZERO) > 0))
                        // Si importe=0 y pagado>0 sumo a totales de pagos
                        totp = totp.add(pag);
                    else
                        // sino sumo al total de credito
                        totc = totc.add(imp);

                    String cuota = rs.getString("cuota");
                    String tipo = rs.getString("tipo");
                    String caracter = rs.getString("caracter");

                    if (pag.compareTo(BigDecimal.ZERO) > 0)
                        isAbonaCuota = true;

                    // Only rows with positive importe and positive sal reach the debt branch.
                    // Payment rows have importe zero, so they always go to the else branch.
                    if ((sal.compareTo(BigDecimal.ZERO) > 0) && (imp.compareTo(BigDecimal.ZERO) > 0)) {
                        // Tiene saldo.

                        if ((fecha != null) && (tipo.indexOf("CUOTA") > -1)) {
                            // Keeps the earliest due date among unpaid CUOTA rows, whether or not
                            // they are overdue. tipo must be non-null here, because indexOf on
                            // null throws and ends the whole computation through the outer catch.
                            if (fecultdeu == null)
                                fecultdeu = fecha;
                            else {
                                if (fecultdeu.after(fecha))
                                    fecultdeu = fecha;
                            }
                        }
                        // A row with a null fecha is never overdue; it falls to the not-yet-due
                        // branch, where only CUOTA rows add to salr.
                        if ((fecha != null) && (fecha.before(hoy))) {
                            // Los que vencieron
                            if ((tipo.indexOf("GAS") > -1) || (tipo.indexOf("G.") > -1)) {
                                // Expense rows (tipo containing GAS or G.) add their balance to
                                // salg and accrue interest through Miscfunc.calculaInteres from
                                // the due date to hoy at tasa_int.
                                salg = salg.add(sal);
                                BigDecimal inter = Miscfunc.calculaInteres(fecha, sal, hoy, tasa_int);
                                intt = intt.add(inter);
                            } else {
                                // Es cuota, interes o Interes Especial
                                BigDecimal inter = BigDecimal.ZERO;
                                // Si el tipo es de interes se toma el saldo como interes
                                if ((tipo.indexOf("INT") > -1) && (tipo.indexOf("INTERES") > -1))
                                    inter = sal;
                                else {
                                    // An INTERES row counts its whole balance as interest and is
                                    // not added to sala; the test above holds exactly when tipo
                                    // contains INTERES, since that text contains INT. Example: an
                                    // overdue INTERES row owing 150 adds 150 to intt only. Any
                                    // other row adds its balance to sala plus the computed
                                    // interest.
                                    sala = sala.add(sal);
                                    inter = Miscfunc.calculaInteres(fecha, sal, hoy, tasa_int);
                                }
                                intt = intt.add(inter);
                                // Each overdue CUOTA row with a balance counts as one owed
                                // installment. ca feeds setCuotasAdeudadas and the
                                // first-installment test.
                                if (tipo.indexOf("CUOTA") > -1) {
                                    ca++;
                                    isIncurrioEnMora = true;
                                }
                            }
                        } else {
                            // Los que no vencieron
                            if (tipo.indexOf("CUOTA") > -1)
                                salr = salr.add(sal);
                        }
                    } else {
                        // No tiene saldo, pero preguntar por fecha de pago.
                        // Si le dió de baja tardío quiere decir que se atrasó.
                        if ((fecha != null) && (fecpag != null) && (fecpag.after(fecha))) {
                            // Rows reaching this branch have no positive balance, or have importe
                            // zero as payment rows do. Such a row still marks the account as
                            // having been late when its fechapago is later than its fecha.
                            isIncurrioEnMora = true;
                        }
                    }

                    if ((imp.compareTo(BigDecimal.ZERO) == 0) && (pag.compareTo(BigDecimal.ZERO) > 0)) {
                        // Registro entrada de efectivo pues es un registro con importe=0 y pagado>0
                        // Es un registro que indica pago
                        // Determino cual es el ultimo pago y el monto del ultimo pago
                        // The first payment sets the last-payment amount, a later date replaces
                        // it, and an equal date adds to it.
                        if (fecpagtmp == null) {
                            saldo.setMontoUltimoPago(pag);
                            // A null fechapago on the first payment row becomes the fixed date
                            // returned by Miscfunc.CtoD, so fecpagtmp is non-null from here on and
                            // any later-dated payment row replaces it.
                            if (fecpag == null)
                                fecpag = Miscfunc.CtoD("1000-01-01");
                            fecpagtmp = fecpag;
                            saldo.setFechaUltimoPago(fecpag);
                        } else if (fecpagtmp.before(fecpag)) {
                            // Example: payments of 300 and then 200 on the same latest date leave
                            // MontoUltimoPago at 500, and a payment of 100 on an earlier date
                            // afterwards changes nothing.
                            saldo.setMontoUltimoPago(pag);
                            fecpagtmp = fecpag;
                            saldo.setFechaUltimoPago(fecpagtmp);
                        } else if (fecpagtmp.equals(fecpag))
                            saldo.setMontoUltimoPago(saldo.getMontoUltimoPago().add(pag));
                    }
                }

            // Seteo los saldos

            saldo.setSaldoAVencer(salr); // A vencer
            saldo.setSaldoInteres(intt); // Interes
            saldo.setSaldoVencido(sala); // Vencidos
            saldo.setSaldoGastos(salg); // Gastos
            saldo.setSalesregion_id(codsuc); // Sucursal

            // IsNuncaPago is true only when no row at all had pagado above zero.
            saldo.setIsNuncaPago(!isAbonaCuota);
            saldo.setIsIncurrioEnMora(isIncurrioEnMora);

            BigDecimal tmpSaldo = BigDecimal.ZERO;
            tmpSaldo = tmpSaldo.add(sala).add(salr).add(intt).add(salg);

            BigDecimal tmpSaldoVencido = BigDecimal.ZERO;

            saldo.setSaldoTotal(tmpSaldo);
            saldo.setCuotasAdeudadas(ca);

            // Overdue-side balance = total minus not yet due, which is sala + intt + salg.
            tmpSaldoVencido = saldo.getSaldoTotal().subtract(saldo.getSaldoAVencer());

            // fecultdeu may be a due date not yet reached, because unpaid CUOTA rows set it
            // whether or not they are overdue. Its span to hoy is measured by Miscfunc.difFechas.
            int x = 0;
            if (fecultdeu == null)
                x = 0;
            else
                x = Miscfunc.difFechas(fecultdeu, hoy); // Dias que hace vencida
            saldo.setDiasAtraso(x);

            // DiasUltimoPago is zero when no payment row exists; otherwise it is the
            // Miscfunc.difFechas span from the latest payment date to hoy.
            if (fecpagtmp == null)
                x = 0;
            else
                x = Miscfunc.difFechas(fecpagtmp, hoy); // Dias desde el ultimo pago
            saldo.setDiasUltimoPago(x);

            // Example: ca 1 with DiasAtraso 20 sets the flag, while ca 2, or ca 1 with 31 days,
            // leaves it at Saldo's initial value, since only true is ever set here.
            if (ca != 0) {
                // Es deudor 1ra cuota si debe solo 1 cuota vencida hace 30 dias o menos
                if ((ca == 1) && (saldo.getDiasAtraso() <= 30)) {
                    saldo.setIsDeudor1erCuota(true);

                }
            }

            // porp = totp * 100 / totc. For example, totp 4948 with totc 5000 gives 98.96. porp is
            // zero when there is no credit total.
            if (totc.compareTo(BigDecimal.ZERO) > 0)
                porp = totp.multiply(new BigDecimal(100)).divide(totc, MathContext.DECIMAL64);
            else
                porp = BigDecimal.ZERO;

            saldo.setTotalCredito(totc); // Total en credito
            saldo.setTotalPagado(totp); // Total en pagos
            saldo.setPorcentajePagado(porp); // Tanto por ciento de pago
            // Reaching 99 percent counts as paid off. Example: totp 4950 on totc 5000 gives 99 and
            // sets Cancelo, and FechaCancelo is copied from FechaUltimoPago, which is null if no
            // payment row was seen.
            if (porp.compareTo(new BigDecimal(99)) >= 0) {
                saldo.setCancelo(true); // Es cancelo
                saldo.setFechaCancelo(saldo.getFechaUltimoPago()); // Fecha del cancelo
            }

            // FechaPrimerVencimiento stays null when the account has no unpaid CUOTA row.
            saldo.setFechaPrimerVencimiento(fecultdeu); // Primera deuda

            if (capCuota == null)
                capCuota = BigDecimal.ZERO;
            if (intCuota == null)
                intCuota = BigDecimal.ZERO;
            if (impCuota == null)
                impCuota = BigDecimal.ZERO;
            if (otrCuota == null)
                otrCuota = BigDecimal.ZERO;
            if (ivaCuota == null)
                ivaCuota = BigDecimal.ZERO;
            if (tasCuota == null)
                tasCuota = BigDecimal.ZERO;

            saldo.setCapitalCuota(capCuota);
            saldo.setInteresCuota(intCuota);
            saldo.setImporteCuota(impCuota);
            saldo.setOtroCuota(otrCuota);
            saldo.setIvaCuota(ivaCuota);
            saldo.setTasaCuota(tasCuota);

            /*
             * Establezco clasificacion de deuda
             */
            String sqlA = "SELECT FIN_ClasificacionDeuda_ID, Name FROM FIN_ClasificacionDeuda WHERE ";
            // tmpSaldoVencido is written into the SQL as BigDecimal.toString text and matched
            // against an inclusive deuda_desde to deuda_hasta range, and only the first matching
            // row is used. Example: 1200 matches a row with range 1000 to 5000.
            sqlA += tmpSaldoVencido
                    + ">= deuda_desde AND " + tmpSaldoVencido
                    + " <= deuda_hasta";
            PreparedStatement pstmt = null;
            try {
                // DB.prepareStatement runs on the ADempiere database with a null transaction name,
                // not on the dbf connection the balances came from.
                pstmt = DB.prepareStatement(sqlA, null);
                ResultSet r = pstmt.executeQuery();
                if (r.next()) {
                    saldo.setClasificacionDeuda_id(r.getInt("FIN_ClasificacionDeuda_ID"));
                    saldo.setClasificacionDeuda(r.getString("name"));
                } else {
                    // With no matching range, the name becomes Sin Clasificacion and
                    // ClasificacionDeuda_id is left unset.
                    saldo.setClasificacionDeuda("Sin Clasificacion");
                }
                r.close();
                try {
                    pstmt.close();
                } catch (Exception ex0) {
                    System.out.print("Could not close prepared statement");
                }
                // The ABC class is the Ad_Ref_List name, under the reference
                // FIN_ClasificaClientesABC, whose value equals the rating of the C_BPartner whose
                // value is the account number as text.
                sqlA = "SELECT c.rating, r.Ad_Reference_ID, l.Name AS Name FROM C_BPartner c";
                sqlA += " INNER JOIN Ad_Reference r ON r.Name='FIN_ClasificaClientesABC'";
                sqlA += " INNER JOIN Ad_Ref_List l ON l.Ad_Reference_ID=r.Ad_Reference_ID AND c.rating=l.value";
                sqlA += " WHERE c.value='" + numero + "'";

                pstmt = DB.prepareStatement(sqlA, null);
                r = pstmt.executeQuery();
                if (r.next()) {
                    saldo.setClasificacionABC(r.getString("Name"));
                } else {
                    saldo.setClasificacionABC("Sin Clasificacion");
                }
                r.close();
                try {
                    pstmt.close();
                } catch (Exception ex0) {
                    System.out.print("Could not close prepared statement");
                }
            } catch (Exception ex) {
                // A failure in either lookup is swallowed after closing the statement, so the
                // Saldo keeps what it had. A failure in the debt lookup also skips the ABC lookup.
                try {
                    pstmt.close();
                } catch (Exception ex0) {
                    System.out.print("Could not close prepared statement");
                }
            } // Fin clasificacion de deuda

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the cuencor ResultSet is closed here. An exception from rs.close leaves the
            // method instead of returning the Saldo.
            if (rs != null)
                rs.close();
        }
        return saldo;
    }

    /**
     * Reads the rate the same way as the dbf overload, then delegates to the overload that picks
     * the connection from trx.
     */
    public static Saldo retSaldo(int numero, String caso, String trx) throws Exception {

        BigDecimal tasa_int = Miscfunc.Double2BigDecimal(Double.parseDouble(Miscfunc
                .ValueFromSystem("TASA_INTERES_PUNITORIO", "2.8")));
        return retSaldo(numero, caso, trx, tasa_int);

    }

    /**
     * Returns null when the delegated call throws, because the exception is printed and saldo
     * keeps its initial null.
     */
    public static Saldo retSaldo(int numero, String caso, String trx, BigDecimal tasa_int) {
        String sconn = Miscfunc.DBFNTXServer(trx);

        Saldo saldo = null;
        try {
            saldo = retSaldo(numero, caso, trx, tasa_int, sconn);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return saldo;
    }

    /**
     * Opens a dbf for this call alone and closes it in finally, ignoring errors from Close. If the
     * core call throws, the exception is printed and the empty Saldo created here is returned;
     * errors from setConnection propagate to the caller.
     */
    public static Saldo retSaldo(int numero, String caso, String trx, BigDecimal tasa_int,
            String sconn) throws Exception {

        dbf db = new dbf();
        // The connection string is read again from Miscfunc.DBFNTXServer(trx), replacing the sconn
        // argument before setConnection.
        sconn = Miscfunc.DBFNTXServer(trx);
        db.setConnection(sconn);
        Saldo saldo = new Saldo();
        try {
            saldo = retSaldo(numero, caso, trx, db, tasa_int);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.Close();
            } catch (Exception e) {
            }
        }
        return saldo;

    }

    /**
     * Reads the rate as the other overloads do and hands the caller's cursor on unchanged.
     */
    public static Saldo retSaldo(int numero, String caso, String trx, ResultSet rs) throws Exception {

        BigDecimal tasa_int = Miscfunc.Double2BigDecimal(Double.parseDouble(Miscfunc
                .ValueFromSystem("TASA_INTERES_PUNITORIO", "2.8")));
        return retSaldo(numero, caso, trx, rs, tasa_int);

    }

    /**
     * Requires rs to be on the first row of client numero and to expose the aliases the fill
     * methods select: numcli, codigosucursal, fecha, fechapago, importe, pagado, tipo, cuota,
     * caracter and the six cuota amount columns. Rows are read in place rather than queried, and
     * rs is not closed here because the caller keeps walking it.
     */
    public static Saldo retSaldo(int numero, String caso, String trx, ResultSet rs, BigDecimal tasa_int)
            throws Exception {
        Saldo saldo = new Saldo();
        Date hoy = Miscfunc.FechaHOY();

        Date fecpagtmp = null;
        Date fecultdeu = null;
        Boolean isAbonaCuota = false;
        Boolean isIncurrioEnMora = false;
        int codsuc = 0;
        try {
            // Saldos
            BigDecimal salr = BigDecimal.ZERO; // A vencer
            BigDecimal sala = BigDecimal.ZERO; // Vencidos
            BigDecimal intt = BigDecimal.ZERO; // Intereses
            BigDecimal salg = BigDecimal.ZERO; // Gastos
            BigDecimal totc = BigDecimal.ZERO; // Total a credito
            BigDecimal totp = BigDecimal.ZERO; // Total pagado
            BigDecimal porp = BigDecimal.ZERO; // Porcentaje pagado

            // Datos del credito
            BigDecimal capCuota = BigDecimal.ZERO;
            BigDecimal intCuota = BigDecimal.ZERO;
            BigDecimal ivaCuota = BigDecimal.ZERO;
            BigDecimal impCuota = BigDecimal.ZERO;
            BigDecimal tasCuota = BigDecimal.ZERO;
            BigDecimal otrCuota = BigDecimal.ZERO;

            // Otros
            int ca = 0; // Cuotas adeudadas

            // The current row is processed before ok is tested, so every call counts at least one
            // row for the client.
            Boolean ok = true;

            while (ok) {
                Date fecha = rs.getDate("fecha");
                Date fecpag = rs.getDate("fechapago");
                // codigosucursal is the alias the fill methods give the client's branch, and the
                // client's last row sets it.
                codsuc = rs.getInt("codigosucursal");
                BigDecimal imp = rs.getBigDecimal("importe");
                BigDecimal pag = rs.getBigDecimal("pagado");
                if (pag == null)
                    pag = BigDecimal.ZERO;

                if (imp == null)
                    imp = BigDecimal.ZERO;

                // String.valueOf turns a null tipo into the text null, which contains none of the
                // tested uppercase keywords. Such a row is therefore never treated as a CUOTA,
                // expense or interest row.
                String tipo = String.valueOf(rs.getString("tipo"));
                if ((imp.compareTo(BigDecimal.ZERO) == 0) && (pag.compareTo(BigDecimal.ZERO) > 0))
                    // Si importe=0 y pagado>0 sumo a totales de pagos
                    totp = totp.add(pag);
                else {
                    // sino sumo al total de credito
                    totc = totc.add(imp);

                    // Recopilo datos de la cuota que deberia haber pagado segun el tipo CUOTA
                    if ((tipo.indexOf("CUOTA") > -1) && ((capCuota == null)
                            || (capCuota.compareTo(BigDecimal.ZERO) == 0))) {
                        // The first non-payment CUOTA row supplies the per-installment amounts. If
                        // its CapitalCuota is null or zero, the next CUOTA row replaces all six.
                        // Example: CUOTA rows with capital 0 and then 800 store the second row's
                        // figures.
                        capCuota = rs.getBigDecimal("CapitalCuota");
                        intCuota = rs.getBigDecimal("InteresCuota");
                        ivaCuota = rs.getBigDecimal("IvaCuota");
                        tasCuota = rs.getBigDecimal("TasaCuota");
                        impCuota = rs.getBigDecimal("ImporteCuota");
                        otrCuota = rs.getBigDecimal("OtroCuota");
                    }

                }
                if (pag.compareTo(BigDecimal.ZERO) > 0)
                    isAbonaCuota = true;

                BigDecimal sal = imp.subtract(pag);

                String cuota = rs.getString("cuota");
                String caracter = rs.getString("caracter");

                // From here the debt, mora and last-payment rules match the cuencor overload row
                // for row.
                if ((sal.compareTo(BigDecimal.ZERO) > 0) && (imp.compareTo(BigDecimal.ZERO) > 0)) {
                    if ((fecha != null) && (tipo.indexOf("CUOTA") > -1)) {
                        if (fecultdeu == null)
                            fecultdeu = fecha;
                        else {
                            if (fecultdeu.after(fecha))
                                fecultdeu = fecha;
                        }
                    }
                    if ((fecha != null) && (fecha.before(hoy))) {
                        // Los que vencieron
                        BigDecimal inter = BigDecimal.ZERO;
                        if ((tipo.indexOf("GAS") > -1) || (tipo.indexOf("G.") > -1)) {
                            salg = salg.add(sal);
                            inter = Miscfunc.calculaInteres(fecha, sal, hoy, tasa_int);
                            intt = intt.add(inter);
                        } else {
                            // Es cuota, interes o Interes Especial
                            // Si el tipo es de interes se toma el saldo como interes
                            if ((tipo.indexOf("INT") > -1) && (tipo.indexOf("INTERES") > -1))
                                inter = sal;
                            else {
                                sala = sala.add(sal);
                                inter = Miscfunc.calculaInteres(fecha, sal, hoy, tasa_int);
                            }
                            intt = intt.add(inter);
                            if (tipo.indexOf("CUOTA") > -1) {
                                ca++;
                                isIncurrioEnMora = true;
                            }
                        }
                    } else {
                        // Los que no vencieron
                        if (tipo.indexOf("CUOTA") > -1)
                            salr = salr.add(sal);
                    }
                } else {
                    if ((fecha != null) && (fecpag != null) && (fecpag.after(fecha))) {
                        isIncurrioEnMora = true;
                    }
                }

                if ((imp.compareTo(BigDecimal.ZERO) == 0) && (pag.compareTo(BigDecimal.ZERO) > 0)) {
                    // Es un registro que indica pago
                    // Determino cual es el ultimo pago y el monto del ultimo pago
                    if (fecpagtmp == null) {
                        saldo.setMontoUltimoPago(pag);
                        if (fecpag == null)
                            fecpag = Miscfunc.CtoD("1000-01-01");
                        fecpagtmp = fecpag;
                        saldo.setFechaUltimoPago(fecpag);
                    } else if (fecpagtmp.before(fecpag)) {
                        saldo.setMontoUltimoPago(pag);
                        fecpagtmp = fecpag;
                        saldo.setFechaUltimoPago(fecpagtmp);
                    } else if (fecpagtmp.equals(fecpag))
                        saldo.setMontoUltimoPago(saldo.getMontoUltimoPago().add(pag));
                }
                // Siguiente registro
                if (rs.next()) {
                    // The row that ended the client is left under the cursor unprocessed; the
                    // caller reads its numcli next and passes it back here as the new client.
                    if (rs.getInt("numcli") != numero)
                        ok = false;
                } else {
                    // Once next() reports no more rows, last() puts the cursor back on the final
                    // row, already counted, so the caller's check of isLast() and numcli ends its
                    // own scan. last() needs a scrollable cursor.
                    rs.last();
                    ok = false;
                }
            }
            // Fin de la lectura del cursor
            // Seteo los saldos

            saldo.setSaldoAVencer(salr); // A vencer
            saldo.setSaldoInteres(intt); // Interes
            saldo.setSaldoVencido(sala); // Vencidos
            saldo.setSaldoGastos(salg); // Gastos
            saldo.setSalesregion_id(codsuc); // Sucursal

            saldo.setIsNuncaPago(!isAbonaCuota);
            saldo.setIsIncurrioEnMora(isIncurrioEnMora);

            BigDecimal tmpSaldo = BigDecimal.ZERO;
            tmpSaldo = tmpSaldo.add(sala).add(salr).add(intt).add(salg);
            BigDecimal tmpSaldoVencido = BigDecimal.ZERO;

            saldo.setSaldoTotal(tmpSaldo);
            tmpSaldoVencido = saldo.getSaldoTotal().subtract(saldo.getSaldoAVencer());

            saldo.setCuotasAdeudadas(ca);
            saldo.setFechaPrimerVencimiento(fecultdeu); // Primera deuda

            int x = 0;
            if (fecultdeu == null)
                x = 0;
            else
                x = Miscfunc.difFechas(fecultdeu, hoy); // Dias que hace vencida

            saldo.setDiasAtraso(x);

            if (fecpagtmp == null)
                x = 0;
            else
                x = Miscfunc.difFechas(fecpagtmp, hoy); // Dias desde el ultimo pago

            saldo.setDiasUltimoPago(x);

            if (ca > 0) {
                // Es deudor 1ra cuota si debe solo 1 cuota vencida hace 30 dias o menos
                if ((ca == 1) && (saldo.getDiasAtraso() <= 30)) {
                    saldo.setIsDeudor1erCuota(true);

                }
            }

            if (totc.compareTo(BigDecimal.ZERO) > 0)
                porp = totp.multiply(new BigDecimal(100)).divide(totc, MathContext.DECIMAL64);
            else
                porp = BigDecimal.ZERO;

            saldo.setTotalCredito(totc); // Total en credito
            saldo.setTotalPagado(totp); // Total en pagos
            saldo.setPorcentajePagado(porp); // Tanto por ciento de pago
            if (porp.compareTo(new BigDecimal(99)) >= 0) {
                saldo.setCancelo(true); // Es cancelo
                saldo.setFechaCancelo(saldo.getFechaUltimoPago()); // Fecha del cancelo

            }

            // getBigDecimal returns null for SQL NULL, so missing cuota amounts reach the Saldo as
            // zero.
            if (capCuota == null)
                capCuota = BigDecimal.ZERO;
            if (intCuota == null)
                intCuota = BigDecimal.ZERO;
            if (impCuota == null)
                impCuota = BigDecimal.ZERO;
            if (otrCuota == null)
                otrCuota = BigDecimal.ZERO;
            if (ivaCuota == null)
                ivaCuota = BigDecimal.ZERO;
            if (tasCuota == null)
                tasCuota = BigDecimal.ZERO;

            saldo.setCapitalCuota(capCuota);
            saldo.setInteresCuota(intCuota);
            saldo.setImporteCuota(impCuota);
            saldo.setOtroCuota(otrCuota);
            saldo.setIvaCuota(ivaCuota);
            saldo.setTasaCuota(tasCuota);

            // Both lookups run once per client, so a scan over many clients issues two DB queries
            // per client.
            System.out.println("Inicia clasificacion");
            /*
             * Establezco clasificacion de deuda
             */
            String sqlA = "SELECT FIN_ClasificacionDeuda_ID, Name FROM FIN_ClasificacionDeuda WHERE ";
            sqlA += tmpSaldoVencido
                    + ">= deuda_desde AND " + tmpSaldoVencido
                    + " <= deuda_hasta";
            PreparedStatement pstmt = null;
            try {
                pstmt = DB.prepareStatement(sqlA, null);
                ResultSet r = pstmt.executeQuery();
                if (r.next()) {
                    saldo.setClasificacionDeuda_id(r.getInt("FIN_ClasificacionDeuda_ID"));
                    saldo.setClasificacionDeuda(r.getString("name"));
                } else {
                    saldo.setClasificacionDeuda("Sin Clasificacion");
                }
                r.close();
                try {
                    pstmt.close();
                } catch (Exception ex0) {
                    System.out.print("Could not close prepared statement");
                }
                sqlA = "SELECT c.rating, r.Ad_Reference_ID, l.Name AS Name FROM C_BPartner c";
                sqlA += " INNER JOIN Ad_Reference r ON r.Name='FIN_ClasificaClientesABC'";
                sqlA += " INNER JOIN Ad_Ref_List l ON l.Ad_Reference_ID=r.Ad_Reference_ID AND c.rating=l.value";
                sqlA += " WHERE c.value='" + numero + "'";

                pstmt = DB.prepareStatement(sqlA, null);
                r = pstmt.executeQuery();
                if (r.next()) {
                    saldo.setClasificacionABC(r.getString("Name"));
                } else {
                    saldo.setClasificacionABC("Sin Clasificacion");
                }
                r.close();
                try {
                    pstmt.close();
                } catch (Exception ex0) {
                    System.out.print("Could not close prepared statement");
                }
            } catch (Exception ex) {
                try {
                    pstmt.close();
                } catch (Exception ex0) {
                    System.out.print("Could not close prepared statement");
                }
            } // Fin clasificacion de deuda
            System.out.println("Termina clasificacion");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return saldo;
    }

    /**
     * Collects the guarantors of one credit from garantes. It returns an empty list when none
     * match, and after a failure it returns the ones built before it.
     */
    public ArrayList<Codeudor> getCodeudores(int numcredito) throws ClassNotFoundException {
        ArrayList<Codeudor> cd = new ArrayList<Codeudor>();
        String sconn = "jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;Catalog=C:\\DISCO_D\\empresa\\dbf;TableType=ntx;LockType=compatible;ShowDeleted=false;";
        dbf db = new dbf();
        // The connection comes from Miscfunc.DBFNTXServer with a null trx.
        sconn = Miscfunc.DBFNTXServer(null);
        db.setConnection(sconn);
        try {

            String sql = "SELECT g.nombre AS nombre,"
                    + " g.cod_pos AS codigo_postal,"
                    + " g.documento AS documento,"
                    + "g.domicilio AS domicilio,"
                    + " g.localidad AS localidad,"
                    + " g.provincia AS provincia,"
                    + "g.telefono AS telefono,"
                    + " g.e_r_b AS garantia,"
                    + " g.empresa AS empresa,"
                    + " g.dom_empre AS domicilio_empresa,"

                    + "g.cargo AS puesto,"
                    + " g.antiguedad AS antiguedad,"
                    + " g.sueldo AS sueldo_basico,"
                    + " g.nota1 AS nota"
                    + " FROM garantes AS g"
                    + " WHERE numero ="
                    + String.valueOf(numcredito);
            ResultSet r = db.ExecuteQuery(sql);
            int n = 0;
            while (r.next()) {
                n++;
                Codeudor co = new Codeudor();
                co.setAntiguedad(r.getString("antiguedad"));
                co.setCargo_laboral(r.getString("puesto"));
                // A SQL NULL postal code reads as 0 through getInt and is stored as the text 0.
                co.setCodigo_postal(String.valueOf(r.getInt("codigo_postal")));
                co.setDireccion(r.getString("domicilio"));
                co.setDomicilio_empresa(r.getString("domicilio_empresa"));
                co.setEmpresa(r.getString("empresa"));
                co.setGarantia(r.getString("garantia"));
                co.setLocalidad(r.getString("localidad"));
                co.setNombre(r.getString("nombre"));
                co.setNota(r.getString("nota"));
                co.setNumcredito(numcredito);
                // Integer.valueOf throws on documento text that is not a whole number, including
                // null or text with spaces, and the outer catch then ends the scan.
                co.setNumero_documento(Integer.valueOf(r.getString("documento")));
                // n is the 1-based position of the guarantor within this credit's result, in query
                // order.
                co.setNumero_orden(n);
                co.setNumero_telefono(r.getString("telefono"));
                co.setProvincia(r.getString("provincia"));
                co.setSueldo_basico(r.getBigDecimal("sueldo_basico"));
                // Every guarantor is tagged DNI whatever the stored document.
                co.setTipo_documento("DNI");
                cd.add(co);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Errors from Close are ignored, so the list built so far is returned either way.
                db.Close();
            } catch (Exception e) {
            }
        }

        return cd;
    }

    /**
     * Returns one cliente, carrying operator, name and number, for each client whose resulting
     * category equals categ. The list is empty if the query returns no rows or fails.
     */
    public static ArrayList<cliente> fillByCateg(String categ) throws Exception {
        String sconn = "jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;Catalog=c:\\empresa\\dbf_datos;TableType=ntx;LockType=compatible;ShowDeleted=false;";
        dbf db = new dbf();
        sconn = Miscfunc.DBFNTXServer(null);
        db.setConnection(sconn);
        // tabla is fixed to ACTUAL, so each conditional below picks cuencor, clientes, catsol,
        // masdatos and planpago rather than the history tables.
        String tabla = "ACTUAL";
        ArrayList<cliente> all = new ArrayList<cliente>();
        // Aliases such as numcli, codigosucursal and CapitalCuota match the names the
        // cursor-walking retSaldo reads, so renaming one here needs the same change there.
        String sql = "SELECT c.numero as numcli, c.nombre as nomcli, c.tip_doc as tipodoc, c.num_doc as documento,  c.cod_suc as codigosucursal, s.descrip as sucursal, c.nomaprobo AS usuario, t.cuota as cuota , c.fecha as fechavta , t.importe as importe, t.pagado as pagado, t.saldo as saldo,  t.tipo as tipo, t.caracter as caracter, t.fechapago as fechapago, l.categori as categoria, t.fecha as fecha, m.cod_cla as codigoClasificacion, pp.capital as capital, t.capital as CapitalCuota, t.intereses as InteresCuota, t.tasa as TasaCuota, t.iva as IvaCuota, t.otro as OtroCuota, t.importe as ImporteCuota FROM ";
        sql += (tabla.equals("ACTUAL")) ? "cuencor" : "cuenhis";
        sql += " AS t INNER JOIN ";
        sql += (tabla.equals("ACTUAL")) ? "clientes" : "cliehis";
        sql += " AS c ON c.numero=t.numero ";
        sql += " INNER JOIN " + ((tabla.equals("ACTUAL")) ? "catsol" : "cathis");
        sql += " AS l ON l.numero=c.numero ";
        // LEFT JOINs keep rows whose client has no branch, extra data or payment plan, while the
        // INNER JOINs drop rows whose client lacks a clientes or catsol row.
        sql += " LEFT JOIN sucursal AS s ON s.codigo=c.cod_suc";
        sql += " LEFT JOIN " + ((tabla.equals("ACTUAL")) ? "masdatos" : "masdahis");
        sql += " AS m ON m.numero=c.numero ";

        sql += " LEFT JOIN " + ((tabla.equals("ACTUAL")) ? "planpago" : "planhis");
        sql += " AS pp ON pp.numero=c.numero ";

        sql += " WHERE ";
        sql += " t.caracter <> 'REFI' ";
        sql += " AND t.numero > 0 ";
        sql += " AND t.fecha <> '0000-00-0000'";
        // Ordering by client and then cuota keeps each client's rows contiguous, which the cursor
        // walk relies on to see a client end when numcli changes.
        sql += " ORDER BY c.numero, t.cuota";
        try {

            // The rate is read once and shared by every client's retSaldo call.
            BigDecimal tasa_int = Miscfunc.Double2BigDecimal(Double.parseDouble(Miscfunc
                    .ValueFromSystem("TASA_INTERES_PUNITORIO", "2.8")));

            // fill loads the categories, showItems returns them, and setCategPut records them so
            // isCategPut can answer below; the calls have to run in this order.
            categoriasMorosidad cmor = new categoriasMorosidad();
            cmor.fill();
            String[] cate = cmor.showItems();
            cmor.setCategPut(cate);

            // excluirManuales is true when EXCLUIR CATEGORIAS MANUALES is among the recorded
            // items.
            Boolean excluirManuales = cmor.isCategPut("EXCLUIR CATEGORIAS MANUALES");

            Boolean ok = false;

            ResultSet rs = db.ExecuteQuery(sql);
            // The do-while relies on retSaldo to advance the cursor, and it ends when that call
            // leaves the cursor on the last row, one of the client just counted.
            if (rs.next()) {
                do {
                    int numcli = rs.getInt("numcli");
                    String catcli = rs.getString("categoria").trim();
                    // Read before retSaldo moves the cursor onto the next client.
                    String usuario = rs.getString("usuario");
                    String nomcli = rs.getString("nomcli");

                    // This call consumes all of the client's rows and leaves the cursor on the
                    // next client's first row, or on the last row.
                    Saldo s = retSaldo(numcli, "ACTUAL", null, rs, tasa_int);
                    int cuotasA = s.getCuotasAdeudadas();

                    String categoria = "";
                    ok = false;

                    // A stored category that cmor marks manual is kept unless manuals are
                    // excluded. A non-manual or unknown stored category is replaced by loadXCuotas
                    // for the count of overdue installments. Example: a client with an unknown
                    // stored category and 3 overdue installments gets the code of loadXCuotas(3).
                    categoriaMorosidad xcm = cmor.load(catcli);
                    if (xcm != null) {
                        if (xcm.getManual()) {
                            if (!excluirManuales) {
                                ok = true;
                                categoria = xcm.getCodigo();
                            }// Fin If no exclir manuales
                        } else {
                            xcm = cmor.loadXCuotas(cuotasA);
                            if (xcm != null) {
                                categoria = xcm.getCodigo();
                                ok = true;
                            } // Fin if categoria por cuotas <> Nulo
                        } // Fin If tipo de categoria manual
                    } else {
                        xcm = cmor.loadXCuotas(cuotasA);
                        if (xcm != null) {
                            categoria = xcm.getCodigo();
                            ok = true;
                        } // Fin if categoria por cuotas <> Nulo
                    } // Fin if categoria Actual <> Nulo

                    // When no rule set a category, categoria still holds its initial literal and
                    // the stored, trimmed category is used. This includes a manual category when
                    // manuals are excluded.
                    if ((categoria == null) || (categoria == ""))
                        categoria = catcli;

                    // categ is compared exactly, so it must match the code's case and spacing.
                    if (categoria.equals(categ)) {

                        cliente cm = new cliente();

                        cm.setOperador(usuario);
                        cm.setNombre(nomcli);
                        cm.setNumero(String.valueOf(numcli));
                        all.add(cm);
                    }

                    // Example: client 7 has rows A and B, and client 9 has only row C, the last.
                    // After client 7, the cursor is on C, which is last but has numcli 9, so the
                    // loop goes on. After client 9, last() keeps the cursor on C with numcli 9,
                    // and the loop ends.
                    if (rs.isLast() && rs.getInt("numcli") == numcli)
                        break;

                } while (true);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.Close();
            } catch (Exception e) {
            }
        }
        return all;
    }

    /**
     * Runs the same client scan as fillByCateg, but first collects category, branch, user and
     * due-day selections. It keeps a client only when every filter passes, and returns entries of
     * the form numcli~name~user ~.
     */
    public static ArrayList<String> fillStringByCateg(String categ) throws Exception {

        int idOrg = Env.getAD_Org_ID(Env.getCtx());

        // Traigo un listado con todas categorias que son de morosidad
        categoriasMorosidad cmor = new categoriasMorosidad();
        // Categories come from FillFromAD with zero, then go through showItems and setCategPut,
        // the order isCategPut needs.
        cmor.FillFromAD(BigDecimal.ZERO);
        String[] cate = cmor.showItems();
        cmor.setCategPut(cate);
        Boolean excluirManuales = cmor.isCategPut("EXCLUIR CATEGORIAS MANUALES");

        // Muestro el listado de sucursales para seleccionar
        sucursales su = new sucursales();
        // Branch and user lists follow the same fill, showItems and put order. The selections they
        // hold are read per client by isSucurPut, isTodo, isSinAsignar, isAsignado and
        // isUsuarioPut.
        su.fill();
        String[] sucur = su.showItems();
        su.setSucurPut(sucur);

        // Muestro el lisatado de Usuarios para seleccionar
        usuarios us = new usuarios();
        us.fill();
        String[] usur = us.showItems();
        us.setUsuarioPut(usur);

        // Muestro seleccion de dias de vencimiento
        String[] venc = new String[] { "1 al 10", "11 al 31", "Todos" };
        // The due-day choices in vs are later handed to Miscfunc.isVencim together with the day of
        // month of each client's plan due date; getSelected is read after show returns.
        selectItems si = new selectItems(venc, "Seleccion dia de vto.");

        si.show();
        Object[] vs = si.getSelected();

        String sconn = "jdbc:extendedsystems:advantage://127.0.0.1:6262;user=;password=;Catalog=c:\\empresa\\dbf_datos;TableType=ntx;LockType=compatible;ShowDeleted=false;";
        dbf db = new dbf();
        sconn = Miscfunc.DBFNTXServer(null);
        db.setConnection(sconn);

        String tabla = "ACTUAL";
        ArrayList<String> all = new ArrayList<String>();

        // Genera SQL de cursor sobre la base dbf
        String sql = "SELECT c.numero as numcli, c.nombre as nomcli, c.tip_doc as tipodoc, c.num_doc as documento,  c.cod_suc as codigosucursal, s.descrip as sucursal, c.nomaprobo AS usuario, t.cuota as cuota , c.fecha as fechavta , t.importe as importe, t.pagado as pagado, t.saldo as saldo,  t.tipo as tipo, t.caracter as caracter, t.fechapago as fechapago, l.categori as categoria, t.fecha as fecha, m.cod_cla as codigoClasificacion,pp.vence, pp.capital as capital, t.capital as CapitalCuota, t.intereses as InteresCuota, t.tasa as TasaCuota, t.iva as IvaCuota, t.otro as OtroCuota, t.importe as ImporteCuota, (SELECT count(*) FROM ";
        sql += (tabla.equals("ACTUAL")) ? "cuencor" : "cuenhis";
        sql += " AS ttxx WHERE ttxx.caracter='REFI' AND ttxx.numero=t.numero) as CuantosRefi";

        sql += " FROM ";
        sql += (tabla.equals("ACTUAL")) ? "cuencor" : "cuenhis";
        sql += " AS t INNER JOIN ";
        sql += (tabla.equals("ACTUAL")) ? "clientes" : "cliehis";
        sql += " AS c ON c.numero=t.numero ";
        sql += " INNER JOIN " + ((tabla.equals("ACTUAL")) ? "catsol" : "cathis");
        sql += " AS l ON l.numero=c.numero ";
        sql += " LEFT JOIN sucursal AS s ON s.codigo=c.cod_suc";
        sql += " LEFT JOIN " + ((tabla.equals("ACTUAL")) ? "masdatos" : "masdahis");
        sql += " AS m ON m.numero=c.numero ";

        sql += " LEFT JOIN " + ((tabla.equals("ACTUAL")) ? "planpago" : "planhis");
        sql += " AS pp ON pp.numero=c.numero ";

        sql += " WHERE ";
        sql += " t.caracter <> 'REFI' ";
        sql += " AND t.numero > 0 ";
        sql += " AND t.fecha <> '0000-00-0000'";
        sql += " ORDER BY c.numero, t.cuota";

        try {
            // Removemos espacios del codigo de categoria
            categ = categ.trim();

            // A null categ throws at the trim above, inside the try, so the method prints the
            // exception and returns an empty list.
            BigDecimal tasa_int = Miscfunc.Double2BigDecimal(Double.parseDouble(Miscfunc
                    .ValueFromSystem("TASA_INTERES_PUNITORIO", "2.8")));
            Boolean ok = false;

            // Comienzo lectura del cursor
            ResultSet rs = db.ExecuteQuery(sql);
            // enCuotas stays false in this method, so the automatic category comes from days
            // overdue through loadXDias rather than from loadXCuotas.
            Boolean enCuotas = false;
            if (rs.next()) {
                do {

                    int numcli = rs.getInt("numcli");
                    String catcli = rs.getString("categoria").trim();

                    int succli = rs.getInt("codigosucursal");
                    String sucursal = rs.getString("sucursal");
                    // A null usuario becomes "", so the user filters below take it as unassigned.
                    String user = Objects.toString(rs.getString("usuario"), "").trim();

                    // catesave keeps the untrimmed stored category, which is what cmor.load and
                    // the fallback use below.
                    String catesave = rs.getString("categoria");

                    // vence comes from the LEFT-joined plan and is null for clients without a plan
                    // row.
                    Date vence = rs.getDate("vence");

                    String nomcli = rs.getString("nomcli");

                    // The values needed from the client's first row are read above, because this
                    // call moves the cursor to the next client.
                    Saldo s = retSaldo(numcli, "ACTUAL", null, rs, tasa_int);
                    int cuotasA = s.getCuotasAdeudadas();
                    int dias = s.getDiasAtraso();

                    // Determino la categoria del cliente
                    String categoria = "";
                    ok = false;

                    Boolean isManual = false;

                    // A stored category that cmor marks manual keeps its code, and the client
                    // passes only if manuals are not excluded and that code was selected.
                    // Otherwise loadXDias(dias) picks the code, falling back to the stored
                    // category, and that code must be among the selected categories.
                    categoriaMorosidad xcm = cmor.load(catesave);
                    if (xcm != null) {
                        isManual = xcm.getManual();
                    }

                    if (isManual) {
                        categoria = xcm.getCodigo();
                        ok = !excluirManuales && cmor.isCategPut(categoria);
                    } else {
                        if (!enCuotas)
                            xcm = cmor.loadXDias(dias);
                        else
                            xcm = cmor.loadXCuotas(cuotasA);
                        if (xcm != null) {
                            categoria = xcm.getCodigo();
                        } else {
                            // si el sistema automatico no asigna categoria quedara la categoria
                            // actual del sistema externo
                            categoria = catesave;
                        }
                        ok = cmor.isCategPut(categoria);
                    }

                    // Filtro por Sucursales del cliente
                    if (ok)
                        ok = su.isSucurPut(succli);

                    // Filtro por asignacion a usuarios
                    if (ok) {
                        // isTodo passes every client, isSinAsignar only clients with a blank
                        // usuario, and isAsignado only clients with one. Otherwise the usuario
                        // must be among the selected users.
                        if (us.isTodo())
                            ok = true;
                        else {
                            if (us.isSinAsignar()) {
                                if ((user.trim().equals("")) || (user.equals(null)))
                                    ok = true;
                                else
                                    ok = false;
                            } else {
                                if (us.isAsignado()) {
                                    if ((user.trim().equals("")) || (user.equals(null)))
                                        ok = false;
                                    else
                                        ok = true;
                                } else
                                    ok = us.isUsuarioPut(user);
                            }
                        }
                    }

                    // filtro por dia vencimiento
                    if (ok) {
                        // dia is the day of month of vence, or 0 when vence is null. Example: a
                        // plan due on the 15th gives 15, which Miscfunc.isVencim checks against
                        // the chosen ranges.
                        int dia = 0;
                        if (vence != null) {
                            Calendar cal = new GregorianCalendar();
                            cal.setTime(vence);
                            dia = cal.get(Calendar.DATE);
                        }
                        ok = Miscfunc.isVencim(dia, vs);
                    }

                    if ((categoria.equals(categ) || (categ.equals("TODOS")))
                            && (ok)) {
                        all.add(String.valueOf(numcli) + "~"
                                + Miscfunc.SqlString(nomcli) + "~"
                                + user + " ~");
                    }

                    // The cursor-walking retSaldo leaves the cursor on the last row once the rows
                    // run out; a last row of another client is that client's, still to count.
                    if (rs.isLast() && rs.getInt("numcli") == numcli)
                        break;

                } while (true);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Errors from Close are ignored, so the list is returned either way.
                db.Close();
            } catch (Exception e) {
            }
        }
        return all;
    }
}
