/*
 * Records a prebill together with its TopDerechos rows in a single database transaction. execute
 * takes a pooled connection with auto-commit off, runs generatePrebillToP, commits on success, and
 * on any exception rolls back and rethrows; the connection is freed in every case.
 * generatePrebillToP inserts the prebill and, if its quantity is positive, a new TopDerechos row
 * linked to it. For each existing right listed in the request it then adds a period row that
 * consumes part of the remaining quantity and value, updates the right's state, and adds a detail
 * row tying that period to the prebill. It ends by writing a historic entry and putting the
 * prebill id in the result.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechosPeriod;
import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechosPeriodDet;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.GeneratePrebillToPRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.GeneratePrebillToPResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IGeneratePrebillToPRequest;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbGeneratePrebillToP implements Service {

    /**
     * Single logger shared by every call, used for error and trace output.
     */
    private static Log log = Log.getInstance();

    /**
     * DecimalFormat pattern of twelve zeros, which pads a sequence number with leading zeros to at
     * least twelve digits; 42 becomes 000000000042, and longer numbers keep all their digits.
     */
    private static String str_mask_Fuel = "000000000000";

    /**
     * The request must be a GeneratePrebillToPRequestDOMImpl, or the cast below throws
     * ClassCastException before any connection is taken. Error texts are looked up in the bundle
     * for the request's language and country.
     */
    public Result execute(Request request)
        throws BusinessRuleException, Exception {

        GeneratePrebillToPResultDOMImpl rs = new GeneratePrebillToPResultDOMImpl();
        Method method = request.getMethod();
        Language language = request.getLanguage();
        Country country = request.getCountry();
        Pool dbPool = null;
        Connection conn = null;
        ResourceBundle errorBundle = null;
        GeneratePrebillToPRequestDOMImpl rq = null;

        rq = (GeneratePrebillToPRequestDOMImpl) request;

        errorBundle =
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                         new Locale(language.getLanguageCode(),
                                                    country.getCountryCode()));

        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
        // With auto-commit off, every insert and update made by generatePrebillToP is committed or
        // rolled back as one unit.
        conn.setAutoCommit(false);
        long user = request.getUser().getId();
        try {

            this.generatePrebillToP(dbPool, conn, rq, rs,
                                    errorBundle, user);


            // Reached only when the whole generation succeeded, so no partial prebill is ever
            // committed.
            conn.commit();
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e.toString());
            try {
                // Discards any rows already written; if the rollback itself fails, that is only
                // logged so the original exception is still the one rethrown.
                conn.rollback();
                log.trace("<--ROLLBACK generationPrebillToP-->");
            } catch (Exception e2) {
                log.error(e2.toString());
            }

            throw e;

        } finally {
            try {
                // Runs on success and failure alike so the connection always goes back to the
                // pool; an error while freeing it is logged, not thrown.
                dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            } catch (Exception e3) {
                log.error(e3.toString());
            }
        }

        // Set the method...
        rs.setMethod(method);

        // Only reached on success; the result already carries the new prebill id set by
        // generatePrebillToP.
        return rs;
    }


    /**
     * Writes all rows for one request on the caller's connection without committing. fec_alta,
     * fec_desde, fec_hasta and the clause's fec_origin must be non-null because getTime is called
     * on each; only fec_tip_cambio may be null. Any failed prebill or new-right insert throws with
     * the bundle's errInsertRegister text.
     */
    private void generatePrebillToP(Pool dbPool, Connection conn,
                                    GeneratePrebillToPRequestDOMImpl request,
                                    GeneratePrebillToPResultDOMImpl rs,
                                    ResourceBundle errorBundle, long user)
        throws Exception {

        // One timestamp is taken once and reused for every row and the historic entry, so all
        // records of this prebill share the same update time.
        Date dat_currentTime = new Date(new java.util.Date().getTime());
        IGeneratePrebillToPRequest.PreBill preBill;
        preBill = request.getPreBill();
        java.util.Date fec_alta = preBill.getFecAlta();
        java.util.Date fec_desde = preBill.getFecDesde();
        java.util.Date fec_hasta = preBill.getFecHasta();
        java.util.Date fec_tip_cambio = preBill.getFecTipoCambio();
        String cod_estado = preBill.getCodEstado();
        String cod_tipo_pref = preBill.getCodTipoPref();
        long n_unidad_sumin = preBill.getNUnidadSumin();
        long cod_version = preBill.getCodVersion();
        long moneda1 = preBill.getMoneda1();
        long n_conc_marco = preBill.getNConceptosMarco();
        // Quantities and prices are rounded to 6 decimals, money amounts and the VAT percentage to
        // 2; e.g. an amount of 10.456 becomes 10.46.
        double cantidad = redondearDecimales(preBill.getCantidad(), 6);
        double importe_moneda1 = redondearDecimales(preBill.getImporteMoneda1(), 2);
        double importe_moneda2 = redondearDecimales(preBill.getImporteMoneda2(), 2);
        double importe_total = redondearDecimales(preBill.getImporteTotal(), 2);
        // The exchange rate is stored exactly as received, without rounding.
        double cod_tipo_cambio = preBill.getCodTipoCambio();
        double precio_medio = redondearDecimales(preBill.getPrecioMedio(), 6);
        double porc_iva = redondearDecimales(preBill.getPorcIva(), 2);

        /* Whe have to dintinc ENT by contrat and the others... */
        IGeneratePrebillToPRequest.NewTopClause topClause =
            request.getNewTopClause();
        long n_concat_limites = topClause.getNConcatLimites();
        long n_clause_top_us = topClause.getNClauseTopUs();
        long n_contratos_comb = 0;

        long cod_unidad = 0;
        long cod_moneda = topClause.getCodMoneda();
        String tipo = topClause.getTipo();
        String state = topClause.getState();
        double prize = topClause.getPrize();
        java.util.Date fec_origin = topClause.getFecOrigin();
        double cantidadDerecho = redondearDecimales(topClause.getCantidad(), 6);


        // Both getters can return null; null becomes 0, and a zero contract number selects the
        // unit-level branch at the check below.
        if (topClause.getCodUnidad() != null) { cod_unidad = topClause.getCodUnidad(); }
        if (topClause.getNContratosComb() != null) { n_contratos_comb = topClause.getNContratosComb(); }

        /* PREBILL */
        CencmbPrefacturas cencmbPrefacturas = new CencmbPrefacturas();

        // newId assigns the primary key before any insert, so getNPrefacturas can be copied into
        // the new right and the detail rows while building them.
        cencmbPrefacturas.newId(conn);
        cencmbPrefacturas.setNUsuario(user);
        cencmbPrefacturas.setFecHorAct(dat_currentTime);
        /* COD_PREFAC = PF/ followed by the sequence padded to 12 digits */
        cencmbPrefacturas.setNPrefacVersion(dbPool.getSequence("N_PREFAC_VERSION_CODE"));
        // With sequence value 42 this yields PF/000000000042.
        cencmbPrefacturas.setCodPrefac(getSequenceCode(dbPool, /* Prefix = */ "PF",
                                                       /* Identifier= */ "CONTRACT_PREBILL_CODE",
                                                       /* Mask = */ str_mask_Fuel));

        cencmbPrefacturas.setCodVersion(1);
        cencmbPrefacturas.setFecAlta(new Date(fec_alta.getTime()));
        cencmbPrefacturas.setCodEstado(cod_estado);
        cencmbPrefacturas.setNUnidadSumin(n_unidad_sumin);
        cencmbPrefacturas.setFecDesde(new Date(fec_desde.getTime()));
        cencmbPrefacturas.setFecHasta(new Date(fec_hasta.getTime()));
        cencmbPrefacturas.setCodTipoPref(cod_tipo_pref);
        cencmbPrefacturas.setCodVersion(cod_version);
        cencmbPrefacturas.setNMonedaPref(moneda1);
        cencmbPrefacturas.setCantidad(cantidad);
        cencmbPrefacturas.setImpPrefact(importe_moneda1);
        cencmbPrefacturas.setImpPrefact2(importe_moneda2);
        cencmbPrefacturas.setImpPrefactSist(importe_total);
        cencmbPrefacturas.setCodTipoCambio(cod_tipo_cambio);
        cencmbPrefacturas.setCodUnidad(cod_unidad);

        // A missing exchange-rate date is stored as an explicit null instead of failing on
        // getTime.
        if (fec_tip_cambio != null) {
            cencmbPrefacturas.setFecTipCambio(new Date(fec_tip_cambio.getTime()));
        } else {
            cencmbPrefacturas.setNullFecTipCambio();
        }

        cencmbPrefacturas.setNConceptosMarco(n_conc_marco);
        cencmbPrefacturas.setPrecioMedio(precio_medio);
        cencmbPrefacturas.setPorcIva(porc_iva);


        /* PRE Tope de derechos */
        CencmbTopDerechos cencmbTopDerechos = new CencmbTopDerechos();

        cencmbTopDerechos.newId(conn);
        cencmbTopDerechos.setNUsuario(user);
        cencmbTopDerechos.setFecHorAct(dat_currentTime);

        // Without a contract the new right is tied to the supply unit and the top clause, with
        // contract and limits nulled; with a contract it carries contract, supply unit and limits,
        // and the clause is nulled.
        if (n_contratos_comb == 0) {
            cencmbTopDerechos.setNUnidadSumin(n_unidad_sumin);
            cencmbTopDerechos.setNullNContratosComb();
            cencmbTopDerechos.setNullNContcantLimites();
            cencmbTopDerechos.setNClausulaTopUs(n_clause_top_us);
        } else {
            cencmbTopDerechos.setNContratosComb(n_contratos_comb);
            cencmbTopDerechos.setNUnidadSumin(n_unidad_sumin);
            cencmbTopDerechos.setNContcantLimites(n_concat_limites);
            cencmbTopDerechos.setNullNClausulaTopUs();
        }

        cencmbTopDerechos.setCodTipo(tipo);
        cencmbTopDerechos.setCodEstado(state);
        cencmbTopDerechos.setCantidadOrigen(cantidadDerecho);
        cencmbTopDerechos.setValorOrigen(prize);
        cencmbTopDerechos.setCodUnidad(cod_unidad);
        cencmbTopDerechos.setCodMoneda(cod_moneda);
        cencmbTopDerechos.setPeriodoOrigen(new Date(fec_origin.getTime()));
        // Links the new right to the prebill through the id assigned by newId above.
        cencmbTopDerechos.setNPrefacturas(cencmbPrefacturas.getNPrefacturas());


        // Insertion on CENCMB_PREFACTURAS
        if (!cencmbPrefacturas.insert(conn))
            throw new Exception(errorBundle.getString("errInsertRegister"));

        // Insertion on CENCMB_TOP_DERECHOS
        if (cencmbTopDerechos.getCantidadOrigen() > 0) {
            // Only a right with a positive original quantity is stored; with zero or a negative
            // quantity no right row is written, but the prebill row still is.
            if (!cencmbTopDerechos.insert(conn))
                throw new Exception(errorBundle.getString("errInsertRegister"));

        }


        /* Registers associated to the derechos */
        IGeneratePrebillToPRequest.DerechoTopList derechosList =
            request.getDerechoTopList();
        // A count of zero skips the loop, leaving only the prebill and the optional new right.
        int totalDerechos = derechosList.getDerechoTopCount();
        Hashtable hasKeysTopPeriod = new Hashtable();
        for (int i = 0; i < totalDerechos; i++) {
            IGeneratePrebillToPRequest.DerechoTopList.DerechoTop derecho =
                derechosList.getDerechoTop(i);

            long nTopDerechos = derecho.getNTopDerechos();
            // The variable now points at an existing right read by id; an id that reads as null is
            // skipped without error and gets no period or detail.
            cencmbTopDerechos = CencmbTopDerechos.read(conn, nTopDerechos);

            if (cencmbTopDerechos != null) {

                double cantidadDescuento = derecho.getCantidadDescuento();
                double precioRecuperacion = derecho.getPrecioRecuperacion();


                // The remaining quantity is the original quantity minus the sum of periods already
                // recorded; the period for this prebill is not inserted yet, so it is not counted.
                // Example: original 100, earlier periods 30, so 70 remains.
                double cantidadRestante =
                    cencmbTopDerechos.getCantidadOrigen() -
                    CencmbTopDerechosPeriod.sumCantidadPeriodo(conn,
                                                               "N_TOP_DERECHOS=" +
                                                               nTopDerechos);

                double valorRestante =
                    cencmbTopDerechos.getValorOrigen() -
                    CencmbTopDerechosPeriod.sumValorPeriodo(conn,
                                                            "N_TOP_DERECHOS=" +
                                                            nTopDerechos);

                // cantidad con la cual se actualizara TopDerechos y creara el registro hijo
                double cantidadPeriodo = derecho.getCantidadDescuento();
                // Continuing the example, a discount of 20 leaves 70 - 20 = 50 as the quantity
                // after this period.
                double cantidadFinalPeriodo =
                    cantidadRestante - cantidadPeriodo;

                // Period value is quantity times recovery price; with original value 1000, earlier
                // periods 300 and price 10, the period is worth 200 and 500 remains.
                double valorPeriodo =
                    cantidadPeriodo * derecho.getPrecioRecuperacion();
                double valorFinalPeriodo = valorRestante - valorPeriodo;

                /* PERIOD */
                CencmbTopDerechosPeriod cencmbTopDerechosPeriod =
                    new CencmbTopDerechosPeriod();

                // The period row records both the amount consumed now and what remains afterwards,
                // so later calls subtract it through the sums above.
                cencmbTopDerechosPeriod.newId(conn);
                cencmbTopDerechosPeriod.setNUsuario(user);
                cencmbTopDerechosPeriod.setFecHorActExtended(dat_currentTime);
                cencmbTopDerechosPeriod.setNTopDerechos(nTopDerechos);
                cencmbTopDerechosPeriod.setCantidadFinalPeriodo(cantidadFinalPeriodo);
                cencmbTopDerechosPeriod.setCantidadPeriodo(cantidadPeriodo);
                cencmbTopDerechosPeriod.setValorPeriodo(valorPeriodo);
                cencmbTopDerechosPeriod.setValorFinalPeriodo(valorFinalPeriodo);
                cencmbTopDerechosPeriod.setPeriodoDetalleExtended(dat_currentTime);
                // Insertion on CENCMB_PERIOD

                cencmbTopDerechosPeriod.insert(conn);

                String sCodEstado = null;

                // A right whose quantity is used up or overdrawn (50 would stay current, 0 or -5
                // would not) gets the global constant CMB_top_state_ago; otherwise
                // CMB_top_state_cur.
                if (cantidadFinalPeriodo <= 0) {

                    sCodEstado =
                            CenCmbShared.getGlobalCteString(conn, "CMB_top_state_ago",
                                                            errorBundle);

                } else {
                    sCodEstado =
                            CenCmbShared.getGlobalCteString(conn, "CMB_top_state_cur",
                                                            errorBundle);
                }
                // The optimistic-lock value set after the state comes from the request, not from
                // the row just read.
                cencmbTopDerechos.setCodEstado(sCodEstado);

                // update columnas N_USUARIO, FEC_HOR_ACT_EXTENDED

                cencmbTopDerechos.setOptimistLock(derecho.getOptimistLock());
                cencmbTopDerechos.setNUsuario(user);
                cencmbTopDerechos.setFecHorActExtended(dat_currentTime);

                // Update over CENCMB_TOP_DERECHOS
                cencmbTopDerechos.update(conn);

                //LOCAL HASH
                hasKeysTopPeriod.put(new Long(nTopDerechos),
                                     new Long(cencmbTopDerechosPeriod.getNTopDerechosPeriod()));

                /* PERIOD DETAILS*/

                CencmbTopDerechosPeriodDet cencmbTopDerechosPeriodDet =
                    new CencmbTopDerechosPeriodDet();

                cencmbTopDerechosPeriodDet.newId(conn);
                cencmbTopDerechosPeriodDet.setNUsuario(user);
                cencmbTopDerechosPeriodDet.setFecHorActExtended(dat_currentTime);
                // The detail ties this period to the prebill, with document type PRE.
                cencmbTopDerechosPeriodDet.setNTopDerechosPeriod(cencmbTopDerechosPeriod.getNTopDerechosPeriod());
                cencmbTopDerechosPeriodDet.setCodTipoDocumento("PRE");
                cencmbTopDerechosPeriodDet.setNPrefacturas(cencmbPrefacturas.getNPrefacturas());
                cencmbTopDerechosPeriodDet.setCantidad(cantidadDescuento);
                // Stores the unit recovery price, not the period value computed above.
                cencmbTopDerechosPeriodDet.setValor(precioRecuperacion);
                cencmbTopDerechosPeriodDet.insert(conn);

            }
        }

        /* Updating HISTORIC */
        CenCmbSaveHistoric.saveHistoricWithVersion(conn, "PRE", "CAL",
                                                   dat_currentTime, " ",
                                                   " ",
                                                   cencmbPrefacturas.getNPrefacVersion(),
                                                   user,
                                                   cencmbPrefacturas.getCodVersion());

        // Reached only after every row and the historic entry have been written.
        log.trace("<--generatePrebillToP: Prefactura insertada-->");
        // The prebill id goes back to the caller in the result.
        rs.setNPrefactura(new Long(cencmbPrefacturas.getNPrefacturas()));


    } // generatePrebillToP


    /**
     * Redondea un valor recibido, segun el numero de decimales especificados.
     * @param _cifra
     *            cifra a redondear
     * @param _numDecimeales
     *            numero de decimales requeridos
     * @return
     *            cifra redondeada
     */
    private static double redondearDecimales(double _cifra, int _numDecimeales)
        throws Exception {
        // The method rounds half up to the given number of decimals.
        double dou_valor = _cifra;

        // new BigDecimal(double) takes the exact binary value, so a literal such as 2.675, stored
        // just below, rounds to 2.67 at two decimals, while 1.2355 at three decimals is stored
        // just above and rounds to 1.236.
        BigDecimal obj_Round = new BigDecimal(dou_valor);
        // El ROUND_HALF_UP define el tipo de redondeo (por encima o por debajo).
        dou_valor =
                obj_Round.setScale(_numDecimeales, BigDecimal.ROUND_HALF_UP).doubleValue();

        return dou_valor;
    }

    /**
     * Recomputes a prebill's amounts in place from an amount in the first currency and a quantity,
     * and returns the same object it was given.
     */
    private CencmbPrefacturas updateDatasPrebill(CencmbPrefacturas _cmbPrefacturas,
                                                 double dou_impPrefact,
                                                 double dou_cantidad)
        throws Exception {
        double dou_impPrefact2 = 0;
        double dou_impPrefactSist = 0;
        double dou_precioMedio = 0;


        // Example: amount 100 and exchange rate 1.5 give a second-currency amount of 150.00; with
        // 21 percent VAT the system amount is 150 * 1.21 = 181.50.
        _cmbPrefacturas.setImpPrefact(redondearDecimales(dou_impPrefact,
                                                         2)); // importe de facturacion moneda 1
        // Se actualiza con TIPO CAMBIO
        _cmbPrefacturas.setImpPrefact2(redondearDecimales(dou_impPrefact *
                                                          _cmbPrefacturas.getCodTipoCambio(),
                                                          2)); // importe de facturacion moneda 2

        // IMP_PREFACTURA*PORC_IVA+IMP_PREFACTURA
        _cmbPrefacturas.setImpPrefactSist(redondearDecimales(_cmbPrefacturas.getImpPrefact2() *
                                                             (1 +
                                                              _cmbPrefacturas.getPorcIva() /
                                                              100),
                                                             2)); // importe de facturacion del cliente

        _cmbPrefacturas.setCantidad(redondearDecimales(dou_cantidad, 6)); // cantidad

        // Skipped when either value is zero, which avoids dividing by zero and leaves the previous
        // average price in place.
        if (dou_impPrefact != 0 && dou_cantidad != 0) {
            _cmbPrefacturas.setPrecioMedio(redondearDecimales(dou_impPrefact /
                                                              dou_cantidad,
                                                              6));
        }

        return _cmbPrefacturas;
    }

    // for getting a complex dbSequence formatted with leading zeros
    /**
     * Genera una secuencial de tipo alfanumerico con el formato:
     * PREFIX/XXXXXXXX..X, donde la parte numerica se formatea con la mascara.
     * @param _dbPool
     *            pool de conexiones
     * @param _prefix
     *            prefijo cualquiera
     * @param _identifier
     *            identificador para conseguir esecuencial
     * @param _mask
     *            mascara definida para la parte numerica de la secuencial
     * @return
     *            la secuencial generada
     * @throws Exception its a problem with sequence and retrieve result from DB
     */
    private static String getSequenceCode(Pool _dbPool, String _prefix,
                                          String _identifier, String _mask)
        throws Exception {
        // The code is built as prefix, slash, then the formatted sequence.
        String Str_secuencial = "";
        long lon_newSequence = 0;

        Str_secuencial = _prefix + "/"; // Prefijo

        // Each call draws a new value from the named pool sequence, so two calls never share a
        // number.
        lon_newSequence = _dbPool.getSequence(_identifier); // Identificador secuencial en Cencom


        /* Se define el formato de la parte numerica */
        DecimalFormat Dcf_formatter = new DecimalFormat(_mask);

        // The mask sets the minimum width only; with twelve zeros and sequence 7 the result is
        // PF/000000000007.
        Str_secuencial = Str_secuencial + Dcf_formatter.format(lon_newSequence).toString();


        return Str_secuencial;
    } // getSequenceCode
}
