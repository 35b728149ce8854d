/*
 * Computes the quality penalty for one fuel payment commitment and records it. CalculateCompPenPer
 * reads the contract and the commitment and takes the commitment's deliveries. It stores their
 * weighted reference price, asks qualityWeighedbyparameters for quantity- and humidity-weighted
 * averages of each parameter measured on those deliveries, and writes one unlinked quality row per
 * parameter. When the contract has penalty limits, it passes those averages to the price penalty
 * calculation, stores the penalty price on the commitment and writes one row per result entry
 * through the other InsertCompQuality overload. It then evaluates franchise consumption, appends
 * one entry per parameter to the caller's vComprs vector and updates the commitment.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CalculoPenPerPrecioResultBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePenPerPriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbGestFranchiseHelper;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbCompromisosCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * All methods are static and the class holds no fields; state between calls travels through
 * arguments, the caller's vComprs vector and the database connection.
 */
public class CenCmbCalculateCompPenPerBill {

    /**
     * Reads the contract with nContratosComb and the commitment with nComprPago; when either is
     * missing, the whole calculation block is skipped and only the final update step runs. vComprs
     * is read by the monthly penalty call and the franchise helpers, and it gains one four-element
     * Long vector per pair returned by the franchise check, so later calls receive the entries
     * added here.
     */
    public static void CalculateCompPenPer(
        long nComprPago,
        long nContratosComb,
        long nUnidadSumin,
        Vector vComprs,
        boolean bFranchise,
        long userId,
        Connection conn,
        ResourceBundle bundle)
        throws BusinessRuleException, SQLException, Exception {

        Hashtable hsParam = null;
        Hashtable hsFactor = null;
        CencmbComprPago cencmbComPay = null;
        Vector vDeliveries = null;
        Vector vLimits = null;
        double dblPrecio = 0.0;
        CalculoPenPerPrecioResultBill result = null;
        CencmbContratosComb cmbCC = null;
        int intAux = 0;
        Vector vAux = null;

        Hashtable hsParam1 = null;
        Hashtable hsUnidad = null;
        Hashtable hsFactor1 = null;

        Hashtable hsArg = new Hashtable();

        boolean booConsumPerFranchise = false;

        Vector vResultFranch = null;
        boolean booFranch = false;
        Vector vCompr = new Vector();

        long ord = 0;
        long ordConsec = 0;
        long codParam = 0;

        Log log = Log.getInstance();
        log.trace("Init CalculateCompPenPer");

        cmbCC = CencmbContratosComb.read(conn, nContratosComb);
   		cencmbComPay =
   			 CencmbComprPago.read(conn, nComprPago);
        if ((cmbCC != null) && (cencmbComPay != null)) {
            vDeliveries =
                CenCmbRegulComPayBill.getDeliveriesofComPay(
                    conn,
                    cencmbComPay.getNComprVersion());
      		// Whether the commitment's agreement uses a formula decides the rounding below: the
      		// reference price goes to 3 decimals and each penalty price to 4.
      		boolean booCalculateWithFormula =
        				CenCmbCommonAgreement.calculateWithFormula(conn,cencmbComPay);
				
            double douPrecioRefer = 0;

            douPrecioRefer =
              CenCmbCommonFuelPaymentProcess.WeighedPriceReferofDelliveries(
                    vDeliveries, conn, bundle);
            
      if (booCalculateWithFormula) {
      	douPrecioRefer = 
      		CenCmbCommonAgreement.redondearPrecio(douPrecioRefer,3);
      	
      }
    	// The average price is set on the in-memory commitment; it reaches the database only
    	// through the update at the end.
    	cencmbComPay.setPrecioMedio(douPrecioRefer);
      // Limits are fetched for the contract with the fixed codes PE, PER and PRE and the
      // contract's grouping code. An empty vector skips the penalty calculation but not the
      // unlinked parameter rows below.
      vLimits =
                CenCmbCalculatePriceBill.getLimits(
                    nContratosComb,
                    "PE",
                    "PER",
                    "PRE",
                    cmbCC.getCodAgrupEntPagos(),
                    true,
                    conn);

            vAux = qualityWeighedbyparameters(vLimits, vDeliveries, conn);

            // The casts rely on qualityWeighedbyparameters returning averages, units and factors
            // at positions 0, 1 and 2, in that order.
            hsParam1 = (Hashtable) vAux.get(0);
            hsUnidad = (Hashtable) vAux.get(1);
            hsFactor1 = (Hashtable) vAux.get(2);

            // These rows carry each parameter's average value with no limit or penalty, and they
            // are written even when no limits exist.
            InsertCompQuality(
                nComprPago,
                hsParam1,
                hsUnidad,
                hsFactor1,
                userId,
                conn,
                bundle);

            if (vLimits.size() > 0) {
                // dblPrecio outlives this block and is passed to the franchise check; it stays 0.0
                // when there are no limits.
                dblPrecio =
                    CenCmbRegulComPayBill.WeighedPriceofDelliveries(
                        vDeliveries);

                // The billing and invoicing date keys both get the commitment's own period, as
                // strings from the dates' toString; the same hsArg object is refilled with
                // identical values in the monthly branch.
                hsArg.put("fec_ini", cencmbComPay.getFecDesde().toString());
                hsArg.put("fec_fin", cencmbComPay.getFecHasta().toString());
                hsArg.put("fec_ini_fac", cencmbComPay.getFecDesde().toString());
                hsArg.put("fec_fin_fac", cencmbComPay.getFecHasta().toString());
                hsArg.put("n_unidad_sumin", Long.toString(nUnidadSumin));

                // This first pass receives an empty lot vector with the false flag, while the
                // monthly pass below receives vComprs with true.
                Vector vLots = new Vector();

                result =
                    CenCmbCalculatePenPerPriceBill.calculatePenPerPrice(
                        hsParam1,
                        hsFactor1,
                        vLimits,
                        dblPrecio,
                        false,
                        vLots,
                        conn,
                        hsArg,
                        bundle);

                if (result != null) {
                    // The total variation becomes the penalty price; a null result leaves the
                    // price, substitution flag and period unchanged and writes no rows.
                    double douPrecioPen = result.getTotalVariation();
                    if (booCalculateWithFormula) {
                    	douPrecioPen = 
                    		CenCmbCommonAgreement.redondearPrecio(douPrecioPen,4);
                    	
                    }
                    
                    cencmbComPay.setPrecioPen(douPrecioPen);
                    // The substitution flag is stored as "S" or cleared to null, never as another
                    // value.
                    if (result.getSubstitution()) {
                        cencmbComPay.setSusPen("S");
                    } else {
                        cencmbComPay.setNullSusPen();
                    }
                    cencmbComPay.setCodPeriodo(cmbCC.getCodAgrupEntPagos());
                    InsertCompQuality(
                        nComprPago,
                        result,
                        userId,
                        conn,
                        bundle);
                }
            }

            // A second pass runs only for contracts grouped as "MEN". It refetches the limits with
            // the same arguments, recomputes the averages without writing the unlinked rows again,
            // and overwrites the penalty price with the monthly result.
            if (cmbCC.getCodAgrupEntPagos().equals("MEN")) {

                vLimits =
                    CenCmbCalculatePriceBill.getLimits(
                        nContratosComb,
                        "PE",
                        "PER",
                        "PRE",
                        cmbCC.getCodAgrupEntPagos(),
                        true,
                        conn);

                vAux = qualityWeighedbyparameters(vLimits, vDeliveries, conn);

                hsParam1 = (Hashtable) vAux.get(0);
                hsUnidad = (Hashtable) vAux.get(1);
                hsFactor1 = (Hashtable) vAux.get(2);

                if (vLimits.size() > 0) {
                    dblPrecio =
                        CenCmbRegulComPayBill.WeighedPriceofDelliveries(
                            vDeliveries);

                    hsArg.put("fec_ini", cencmbComPay.getFecDesde().toString());
                    hsArg.put("fec_fin", cencmbComPay.getFecHasta().toString());
                    hsArg.put(
                        "fec_ini_fac",
                        cencmbComPay.getFecDesde().toString());
                    hsArg.put(
                        "fec_fin_fac",
                        cencmbComPay.getFecHasta().toString());
                    hsArg.put("n_unidad_sumin", Long.toString(nUnidadSumin));

                    // Here the true flag and the caller's vComprs take the place of the false flag
                    // and empty lot vector of the first pass.
                    result =
                        CenCmbCalculatePenPerPriceBill.calculatePenPerPrice(
                            hsParam1,
                            hsFactor1,
                            vLimits,
                            dblPrecio,
                            true,
                            vComprs,
                            conn,
                            hsArg, 
                            bundle);

                    if (result != null) {
                        double douPrecioPen = result.getTotalVariation();
                        if (booCalculateWithFormula) {
                        	douPrecioPen = 
                        		CenCmbCommonAgreement.redondearPrecio(douPrecioPen,4);
                        	
                        }
                        
                        cencmbComPay.setPrecioPen(douPrecioPen);
                        if (result.getSubstitution()) {
                            cencmbComPay.setSusPen("S");
                        } else {
                            cencmbComPay.setNullSusPen();
                        }
                        cencmbComPay.setCodPeriodo(cmbCC.getCodAgrupEntPagos());
                        // Rows from this pass are added to those of the first pass; nothing
                        // written above is removed.
                        InsertCompQuality(
                            nComprPago,
                            result,
                            userId,
                            conn,
                            bundle);
                    }
                }
            }

            // The franchise check uses the averages, factors, limits and price from the last pass
            // that ran, together with vComprs as it stands before this loop appends to it.
            vResultFranch =
                CenCmbGestFranchiseHelper.evalCheckFranchise(
                    hsParam1,
                    hsFactor1,
                    vLimits,
                    dblPrecio,
                    vComprs,
                    conn);

            // Pairs of (consumes franchise flag, parameter code)
            for (int i = 0; i < vResultFranch.size(); i += 2) {
                // The flag is read through its string form, so only text equal to "true", ignoring
                // case, counts as consuming the franchise.
                booConsumPerFranchise =
                    new Boolean(vResultFranch.get(i).toString()).booleanValue();
                if (booConsumPerFranchise) {
                    codParam =
                        ((Long) vResultFranch.get(i + 1)).longValue();
                    // ord and the previous ordinal are looked up per parameter in vComprs. The new
                    // entry's third element is that previous ordinal plus one: a previous ordinal
                    // of 2 gives [commitment, ord, 3, parameter].
                    ord =
                        CenCmbGestFranchiseHelper.getOrdLot(
                            vComprs,
                            codParam);
                    ordConsec =
                        CenCmbGestFranchiseHelper.getOrdLotAnt(
                            vComprs,
                            codParam);
                    vCompr = new Vector();
                    vCompr.add(new Long(cencmbComPay.getNComprPago()));
                    vCompr.add(new Long(ord));
                    vCompr.add(new Long(ordConsec += 1));
                    vCompr.add(((Long) vResultFranch.get(i + 1)));
                    booFranch = true;
                } else {
                    // A parameter that does not consume the franchise is recorded as [commitment,
                    // 0, 0, parameter].
                    ordConsec = 0;
                    vCompr = new Vector();
                    vCompr.add(new Long(cencmbComPay.getNComprPago()));
                    vCompr.add(new Long(0));
                    vCompr.add(new Long(ordConsec));
                    vCompr.add(((Long) vResultFranch.get(i + 1)));
                }
                // Each pair adds exactly one entry to the caller's vector, whichever branch ran.
                vComprs.add(vCompr);
            }

            // booFranch is never reset inside the loop, so one consuming parameter is enough to
            // mark the whole commitment as consuming the monthly franchise.
            cencmbComPay.setConsumoFranquiciaMensual(booFranch);
            }
        try {
            // Every value set above is persisted by this single update. An SQLException is logged
            // and rethrown as a BusinessRuleException with the bundle's errUpdatingRegister
            // message and code 1.
            cencmbComPay.update(conn);
            } catch (SQLException e) {
            	log.error("E.capturada: " + e);
               log.error("E.lanzada: " + bundle.getString("errUpdatingRegister"));
               throw new BusinessRuleException(bundle.getString("errUpdatingRegister"), 1);
            }

        log.trace("End CalculateCompPenPer");
    }

    /**
     * Writes one quality commitment row per entry of a penalty result, for indexes 0 to
     * getCount()-1; a count of 0 writes nothing. Each row is marked as applied with "1", unlike
     * the rows of the parameter overload.
     */
    public static void InsertCompQuality(
        long nComprPago,
        CalculoPenPerPrecioResultBill result,
        long userId,
        Connection conn,
        ResourceBundle resourceBundle)
    throws BusinessRuleException, SQLException, Exception {

        int intAux = 0;
        CencmbCompromisosCalidad cmbCompQuality = null;
        Log log = Log.getInstance();
        log.trace("Init InsertCompQuality");

        intAux = result.getCount();

        for (int i = 0; i < intAux; i++) {
            cmbCompQuality = new CencmbCompromisosCalidad();
            cmbCompQuality.newId(conn);
            cmbCompQuality.setNComprPago(nComprPago);
            cmbCompQuality.setNContcalLimites(result.getLimits(i));
            cmbCompQuality.setNContcalLimDetalle(result.getLimDetail(i));
            cmbCompQuality.setCodParametro(result.getCodParameter(i));
            cmbCompQuality.setPenalizacion(result.getPenalty(i));
            // The limit-level penalty is looked up by the limit identifier of entry i, not by the
            // index, so entries that share a limit store the same value.
            cmbCompQuality.setPenalizacionLim(
                result.getPenaltyLim(result.getLimits(i)));
            cmbCompQuality.setValor(result.getValue(i));
            cmbCompQuality.setFactorHumedad(result.getFactor(i));
            cmbCompQuality.setCodUnidad(result.getCodUnit(i));
            cmbCompQuality.setAplica("1");
            cmbCompQuality.setNUsuario(userId);
            // The timestamp is the current time as a java.sql.Date, and the optimistic lock starts
            // at 1 for every new row.
            cmbCompQuality.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
            cmbCompQuality.setOptimistLock(1);
            cmbCompQuality.setPenalizacionMen(result.getPenalMonthly(i));

            // Rows inserted before a failing one are not undone here; the SQLException becomes a
            // BusinessRuleException with errInsertingRegister and code 1.
            try {
                cmbCompQuality.insert(conn);
            } catch (SQLException e) {
                log.error("E.capturada: " + e);
                log.error("E.lanzada: " + resourceBundle.getString("errInsertingRegister"));
                e.printStackTrace();
                throw new BusinessRuleException(resourceBundle.getString("errInsertingRegister"), 1);
            }
        }
        log.trace("END InsertCompQuality");
    }

    /**
     * Writes one quality commitment row per parameter key of hsParam, holding the weighted average
     * value, humidity factor and unit but no limit, limit detail or penalty. hsUnidad and hsFactor
     * must hold an entry for every key of hsParam, as qualityWeighedbyparameters provides; a
     * missing entry throws a NullPointerException. Rows are written in the hashtable's key order,
     * which is unspecified.
     */
    public static void InsertCompQuality(
            long nComprPago,
            Hashtable hsParam,
            Hashtable hsUnidad,
            Hashtable hsFactor,
            long userId,
            Connection conn,
        	ResourceBundle bundle)
        throws BusinessRuleException, SQLException, Exception {

        int intAux = 0;
        CencmbCompromisosCalidad cmbCompQuality = null;
        Long indexCodParam = null;
        Double dAux = null;
        Log log = Log.getInstance();
        log.trace("Init InsertCompQuality");

        Enumeration enumValue = hsParam.keys();
        while (enumValue.hasMoreElements()) {
            indexCodParam = (Long) enumValue.nextElement();
            cmbCompQuality = new CencmbCompromisosCalidad();
            cmbCompQuality.newId(conn);
            cmbCompQuality.setNComprPago(nComprPago);
            cmbCompQuality.setNullNContcalLimites();
            cmbCompQuality.setNullNContcalLimDetalle();
            cmbCompQuality.setCodParametro(indexCodParam);
            cmbCompQuality.setNullPenalizacion();
            cmbCompQuality.setNullPenalizacionLim();

            // An average of exactly 0 is stored as null rather than as 0.
            dAux = (Double) hsParam.get(indexCodParam);
            if (dAux.doubleValue() != 0)
                cmbCompQuality.setValor(dAux);
            else
                cmbCompQuality.setNullValor();

            // A factor of 0 is replaced by 1, so the stored factor is never 0;
            // qualityWeighedbyparameters already returns 1 when no delivery has a humidity result.
            dAux = (Double) hsFactor.get(indexCodParam);
            if (dAux.doubleValue() != 0)
                cmbCompQuality.setFactorHumedad(dAux);
            else
                cmbCompQuality.setFactorHumedad(1);
            cmbCompQuality.setCodUnidad(
                    ((Long) hsUnidad.get(indexCodParam)).longValue());
            // Aplica is left null here, which sets these rows apart from the penalty rows marked
            // "1".
            cmbCompQuality.setNullAplica();
            cmbCompQuality.setNUsuario(userId);
            cmbCompQuality.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
            cmbCompQuality.setOptimistLock(1);

            try {
                cmbCompQuality.insert(conn);
            } catch (SQLException e) {
            	log.error("E.capturada: " + e);
                log.error("E.lanzada: " + bundle.getString("errInsertingRegister"));
                throw new BusinessRuleException(bundle.getString("errInsertingRegister"), 1);
            }
        }
        log.trace("END InsertCompQuality");
    }

    /**
     * Builds three hashtables keyed by parameter code as Long: the quantity- and factor-weighted
     * average result, the unit, and the average humidity factor, returned in that order in a
     * vector. Only results of the given deliveries whose delivery version has a null FEC_REGUL are
     * read. For example, with 100 units at result 2.0 and factor 0.9 and 50 units at 3.0 and
     * factor 1.0, the average is (100·2·0.9 + 50·3·1.0) / (100·0.9 + 50·1.0) = 330 / 140 ≈ 2.357.
     * An empty delivery vector returns three empty hashtables.
     */
    public static Vector qualityWeighedbyparameters(
        Vector vLimits,
        Vector vDeliveries,
        Connection conn)
        throws BusinessRuleException, Exception {

        Vector vQualityResult = null;
        CencmbContcalLimites cmbLimits = null;
        CencmbCalidadResultados cmbQualityResult = null;
        CencmbEntregas cmbDel = null;
        int intAux = 0;
        int i = 0;
        Hashtable hTable = new Hashtable();
        Hashtable hTableDivisor = new Hashtable();
        String strWhere = "";
        String strAux2 = " ";
        String strOR = "";
        double dblSum = 0, dblSum1 = 0;
        Long indexCodParam = null;
        long codParam = 0;
        double dblCant = 0;
        Hashtable hsUnidad = new Hashtable();
        long codunidad = 0;
        Vector vResult = new Vector(2);

        Hashtable hsFactor = new Hashtable();
        Hashtable hsFactorDivisor = new Hashtable();
        Hashtable hstHumidityDeliveries = new Hashtable();
        double dblFactorSum = 0, dblFactorSum1 = 0;
        boolean bHasHumidity = false;
        long humidityParam = 0;
        String strWhereFactor = "";
		Long codParamIndex = null;

        int intLimit = 300;
        int intInit = 0;
        Vector vPackage = null;

        intAux = vLimits.size();

        // The humidity parameter code is read once and used in every block's humidity query.
        humidityParam = getFactorParameter(conn);
        strOR = "";

        intAux = vDeliveries.size();
        vQualityResult = new Vector();
        // Deliveries are queried in blocks of 300 identifiers
        while (intInit < intAux) {
            strAux2 = "";
            strOR = "";
            // With 650 deliveries, the blocks cover indexes 0 to 299, 300 to 599 and 600 to 649.
            // Each block is turned into a comma-separated identifier list for the IN clause.
            for (i = intInit; i < intAux && i < intLimit; i++) {
                cmbDel = (CencmbEntregas) vDeliveries.get(i);

                strAux2 += strOR + cmbDel.getNEntregas();
                strOR = ",";
            }
            intInit = intLimit;
            intLimit += 300;

            // strAux2 is empty only when a block has no deliveries, which the loop condition
            // prevents, so both clauses are rebuilt on every pass.
            if (!strAux2.trim().equals("")) {
                strWhere =
                        "(N_ENTREGAS,COD_VERSION) IN (SELECT N_ENTREGAS, COD_VERSION FROM CENCMB_ENTREGAS WHERE N_ENTREGAS IN ("
                            + strAux2
                            + " ) AND FEC_REGUL IS NULL)";
                strWhereFactor =
                        strWhere
                        + " AND COD_PARAMETRO = "
                        + humidityParam
                        + " AND RESULTADO IS NOT NULL ";
            }

            if (!strWhere.equals("")) {
                // The first query collects, as a set keyed by delivery number, the deliveries with
                // a non-null result for the humidity parameter; only these count toward the factor
                // averages.
                vPackage = CencmbCalidadResultados.search(conn, strWhereFactor, "");
                    for (i = 0; i < vPackage.size(); i++) {
                        cmbQualityResult = (CencmbCalidadResultados) vPackage.elementAt(i);
                        codParamIndex = new Long(cmbQualityResult.getNEntregas());
                        hstHumidityDeliveries.put(codParamIndex, codParamIndex);
                    }

                // Each block is sorted by parameter on its own, so the concatenated list can hold
                // several runs of the same parameter. The accumulation below merges those runs.
                vPackage = CencmbCalidadResultados.search(conn, strWhere, "COD_PARAMETRO");
                vQualityResult.addAll(vPackage);
            }

        }
        intAux = vQualityResult.size();
        i = 0;
        // The first result is preloaded because the inner loop compares the current row's
        // parameter before advancing.
        if (intAux > 0) {
            cmbQualityResult =
                        (CencmbCalidadResultados) vQualityResult.get(i);
        }
        // Results are ordered by parameter; accumulate each parameter's group
        while (i < intAux) {

            dblSum = 0;
            dblSum1 = 0;
            dblFactorSum = 0;
            dblFactorSum1 = 0;
            codParam = cmbQualityResult.getCodParametro();
            indexCodParam = new Long(codParam);
            // The unit comes from the first row of each run; a later run of the same parameter
            // overwrites it.
            hsUnidad.put(indexCodParam,
                new Long(cmbQualityResult.getCodUnidad()));

            while (i < intAux && codParam == cmbQualityResult.getCodParametro()) {

                // The weight is the delivery's payment quantity from vDeliveries. It is 0 when the
                // delivery is not found, so such rows add nothing.
                dblCant = getCantEntPago(cmbQualityResult.getNEntregas(), vDeliveries);

                // Null results are left out of both the numerator, quantity·result·factor, and the
                // divisor, quantity·factor.
                if (!cmbQualityResult.isNullResultado()) {
                    dblSum +=
                        dblCant
                            * cmbQualityResult.getResultado()
                            * cmbQualityResult.getFactorHumedad();

                    dblSum1 +=
                        dblCant
                            * cmbQualityResult.getFactorHumedad();
                }
                codParamIndex = new Long(cmbQualityResult.getNEntregas());
                // The factor sums use every row of a delivery that has a humidity result, even
                // when this parameter's own result is null. For example, 100 and 50 units with
                // factors 0.9 and 1.0 give (90 + 50) / 150 ≈ 0.933.
                if (hstHumidityDeliveries.containsKey(codParamIndex)) {
                    dblFactorSum += dblCant
                        * cmbQualityResult.getFactorHumedad();
                    dblFactorSum1 += dblCant;
                }
                i++;
                if (i < intAux) {
                    cmbQualityResult = (CencmbCalidadResultados) vQualityResult.get(i);
                }
            }

            // Adding to existing entries merges the current run with earlier runs of the same code
            // from other blocks.
            if (hTable.containsKey(indexCodParam)) {
                dblSum += ((Double) hTable.get(indexCodParam)).doubleValue();
            }
            hTable.put(indexCodParam, new Double(dblSum));

            if (hTableDivisor.containsKey(indexCodParam)) {
                dblSum1 += ((Double) hTableDivisor.get(
                    indexCodParam)).doubleValue();
            }
            hTableDivisor.put(indexCodParam, new Double(dblSum1));

            if (hsFactor.containsKey(indexCodParam)) {
                dblFactorSum += ((Double) hsFactor.get(
                    indexCodParam)).doubleValue();
            }
            hsFactor.put(indexCodParam, new Double(dblFactorSum));
            
            if (hsFactorDivisor.containsKey(indexCodParam)) {
                dblFactorSum1 += ((Double) hsFactorDivisor.get(
                    indexCodParam)).doubleValue();
            }
            hsFactorDivisor.put(indexCodParam, new Double(dblFactorSum1));            

        }
        Enumeration enumValue = hTable.keys();
        while (enumValue.hasMoreElements()) {
            indexCodParam = (Long) enumValue.nextElement();
            dblSum = ((Double) hTable.get(
                indexCodParam)).doubleValue();
            dblSum1 = ((Double) hTableDivisor.get(
                indexCodParam)).doubleValue();
            dblFactorSum = ((Double) hsFactor.get(
                indexCodParam)).doubleValue();
            dblFactorSum1 = ((Double) hsFactorDivisor.get(
                indexCodParam)).doubleValue();            

            // A zero divisor leaves the raw sum in place as the average instead of dividing.
            if (dblSum1 != 0) {
                dblSum = dblSum / dblSum1;
            }
            // Parameters with no humidity-bearing delivery get a factor of 1.
            if (dblFactorSum1 != 0) {
                dblFactorSum = dblFactorSum / dblFactorSum1;
            } else {
                dblFactorSum = 1;
            }                               
            hTable.put(indexCodParam, new Double(dblSum));
            hsFactor.put(indexCodParam, new Double(dblFactorSum));
        }
        // This order is what CalculateCompPenPer relies on when it reads the three entries by
        // position.
        vResult.add(hTable);
        vResult.add(hsUnidad);
        vResult.add(hsFactor);
        return vResult;
    }


    /**
     * Returns, by linear search, the payment quantity of the first delivery in vDeliveries with
     * the given number, or 0 when none matches.
     */
    public static double getCantEntPago(long nEntregas, Vector vDeliveries)
    throws Exception {
        CencmbEntregas cmbDel = null;
        boolean booSalir = false;
        double dResult = 0;

        int intSize = 0;
        intSize = vDeliveries.size();

        for (int i = 0; i < intSize && !booSalir; i++) {
            cmbDel = (CencmbEntregas) vDeliveries.get(i);
            if (cmbDel.getNEntregas() == nEntregas) {
                booSalir = true;
                dResult = cmbDel.getCantidadEntPago();
            }
        }
        return dResult;
    }


    /**
     * Reads the humidity parameter code from the first row whose COD_PARAM_FUNC is 'FCH'. Its
     * value text is parsed as a double and truncated, so "12.0" or "12.7" gives 12. With no row or
     * unparsable text it returns 0, which then becomes the parameter code in the humidity query.
     */
    private static long getFactorParameter(Connection conn) throws SQLException, Exception {
    	
    String strWhere = " COD_PARAM_FUNC = 'FCH'";
    Vector vParamFuncComb = CencmbParamFuncComb.search(conn, strWhere, null);
    CencmbParamFuncComb cmbParamFuncComb = 
    				new CencmbParamFuncComb();
    long humidityParam = 0;
    if (vParamFuncComb.size()>0 ){
    	cmbParamFuncComb =
    					(CencmbParamFuncComb) vParamFuncComb.elementAt(0);
    try {
    	humidityParam = 
    		 new Double(cmbParamFuncComb.getCodValorParam()).longValue();	
    } catch (NumberFormatException e){
    	Log.getInstance().error(e.toString()); 
    	humidityParam = 0;
    }
       	
    }   	
      return humidityParam;    
    }
  
}
