/*
 * Computes, for one central and one consumption ratio, the monthly consumption, expedition and
 * existence quantities and unit values of every fuel combination in each of the central's stores,
 * and stores them as value rows. calculateConsumesExistences drives the work: it reads quantities
 * and costs through the shared helper and the private calculators, then inserts one value row per
 * combination. For ratio type FIR it then derives consumption, expedition and existence quality
 * and writes quality rows pointing at that value row. It also rewrites existence and
 * purchase-value records. Quality tables found for each combination are gathered under a
 * store/type/subtype/fuel key and returned.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCombustibles;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamTestCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbTestCalidadNivelAgr;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraExist;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUsConcept;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.ratios.ICenCmbEconomicValueBuyRatiosRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class for calculate consumes and existences in ratios process
 *
 */
public class CenCmbCalculateConsumesExistencesRatios
{
    /**
     * Trace logger for the BEGIN/END markers and the intermediate quantities and values written
     * while a central is processed.
     */
    Log log = Log.getInstance();
    /**
     * Turns the ratio date into year-month text; the consume queries, the existence queries and
     * the quality lookups all receive that text rather than the date itself.
     */
    SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyy-MM");
    /**
     * Static because the static method GetFuelExistence builds its fuel filter through it;
     * instances use it for consume queries, version differences, total cost, fuel filters and
     * grouping-level data.
     */
    static CenCmbCommonProcessRatios common = new CenCmbCommonProcessRatios();
    /**
     * Per-instance quality calculator: calculateConsumesExistences asks it for existence,
     * storage-element and consumes quality, and insertQualityExistences accumulates its weighted
     * sums through addValueQuantityFactor.
     */
    CenCmbCalculateQualityConsumesRatios quality = new CenCmbCalculateQualityConsumesRatios();
    /**
     * Company master data obtained in the constructor; it supplies the central's groups and
     * stores, each store's fuel combinations and the storage elements of a store and fuel.
     */
    CenCmbBdiElements bdi;
    /**
     * Company identifier passed to the company-scoped parameter lookups (RESTAR_REGUL_CONSUMOS,
     * AJUSTES_US_EA_CON_USEXP) and to getDatosNivelAgr.
     */
    long company;
    /**
     * Initial capacity for the SQL where buffers and result vectors; it only presizes them and
     * puts no limit on their content.
     */
    private static final int _INI_SIZE = 1000;

    /**
     * Constructor of the class
     *
     * @param lonCompany An identifier of the enterprise receive as argument
     * @exception Exception Generic exception not contemplate
     */
    public CenCmbCalculateConsumesExistencesRatios(long lonCompany) throws Exception
    {
        // The master data is fetched once here, so every later lookup of stores, combinations and
        // storage elements reads the instance held for this company.
        bdi = CenCmbBdiElements.getInstance(lonCompany);
        company = lonCompany;
    }
    /**
     * get initial existence of fuel for central
     *
     * @param central A primary identifier of central object receive as argument
     * @param previousMonth The month to search for consume existences
     * @param tsc A CenCmbFuelCombination object receive as argument
     * @param conn the Connection object
     * @exception SQLException SQL exception not contemplate
     * @return double with init existence this fuel central
     */
    public static double GetFuelExistence(long central, Date previousMonth, CenCmbFuelCombination tsc, Connection conn) throws SQLException
    {
        // Stays 0 when the central has no FIR ratio on exactly that date, or when that ratio has
        // no value row for the fuel combination, so the shrinkage formula then starts from no
        // prior existence.
        double result = 0;
        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
        // The central code is compared as a quoted literal and the date by equality after TO_DATE,
        // so previousMonth must match the stored ratio date to the day.
        sbWhere.append("COD_CENTRAL='").append(central).append("' AND COD_TIPO_RATIO = '").append("FIR").append("' AND FEC_RATIO=TO_DATE('").append(CenCmbDate.getDateString(previousMonth)).append("','YYYY-MM-DD')");
        List vList = CencmbRatiosConsumo.search(conn, sbWhere.toString(), "");
        if (vList.size() >0)
        {
            // Only the first FIR ratio found is used; any other rows for the same central and date
            // are ignored.
            long nRatios = ((CencmbRatiosConsumo) vList.get(0)).getNRatiosConsumo();
            sbWhere = new StringBuffer(_INI_SIZE);
            sbWhere.append("N_RATIOS_CONSUMO=").append(nRatios).append(" AND ").append(common.getFuelCondition(tsc.getNTipoCombustible(), tsc.getNSubtipoCombustible(), tsc.getNCombustible(), true));
            // Second query reads the value rows of that ratio, restricted by the fuel filter of
            // the combination; the first row's existence quantity becomes the result.
            vList = CencmbValorConsExist.search(conn, sbWhere.toString(), "");
            if (vList.size() > 0)
            {
                result = ((CencmbValorConsExist)vList.get(0)).getCantExistencias();
            }
        }
        return result;
    }

    /**
     * Get factor of mermas for a combustibles
     *
     * @param nCombustible the code fuel combustibles
     * @param conn the Connection object
     * @exception SQLException SQL exception not contemplate
     * @return Double with factor Mermas this fuel
     */
    public static Double getFactorDecrease(long nCombustible, Connection conn) throws SQLException
    {
        // Null means no fuel information row has a non-null shrinkage factor for this fuel;
        // calculateConsumesExistences then sets no shrinkage quantity, and
        // getFuelFactorForDeliveries stops searching.
        Double result = null;
        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
        sbWhere.append("N_COMBUSTIBLE=").append(nCombustible).append(" AND FACTOR_MERMAS IS NOT NULL");
        // The filter already excludes rows with a null factor, so the first row found carries a
        // value.
        List vList = CencmbInfCombustibles.search(conn, sbWhere.toString(), "");
        if (vList.size() > 0)
        {
            result = new Double(((CencmbInfCombustibles) vList.get(0)).getFactorMermas());
        }
        return result;
    }

    /**
     * Calculate consumes and existences in ratios process
     *
     * @param conn the Connection object
     * @param nRatiosConsumo Primary key
     * @param codCentral Primary key
     * @param codTipoRatio Ratio type
     * @param fecRatio Date ratio
     * @param strCriterioCalCon Quality criterion for consumes
     * @param strCriterioCalExi Quality criterion for existences
     * @param strConsumVal Consumes value criterion
     * @param strExistVal Existences value criterion
     * @param listPrices Only used when strConsumVal=PLI
     * @param nUser Contains an user identifier
     * @param datToday System date
     * @param bundle Error msgs
     * @param rq Generic class with request data
     * @param lSequence Transaction identifier
     * @exception SQLException SQL exception not contemplate
     * @return get Hashtable
     */
    public Hashtable[] calculateConsumesExistences(Connection conn,
            long codCentral, long nRatiosConsumo, String codTipoRatio,
            Date fecRatio, String strCriterioCalCon, String strCriterioCalExi,
            String strConsumVal, String strExistVal, ICenCmbEconomicValueBuyRatiosRequest.PreciosLibres listPrices,
            long nUser, Date datToday, ResourceBundle bundle,
            Request rq, long lSequence) throws Exception
    {
        // Per-combination quality tables; each is reassigned inside the FIR branch before it is
        // read.
        Hashtable hasQualityConsumes = null;
        Hashtable hasFactorQualityConsumes = null;

        Hashtable hasQualityExpeditions = null;
        Hashtable hasFactorQualityExpeditions = null;

        Hashtable hasQualityExistences = null;
        Hashtable hasFactorQualityExistences = null;

        Hashtable hasParamUnits = null;
        Hashtable hasQualityStorageElem = null;
        Hashtable hasFactorQualityStorageElem = null;
        CenCmbRatiosQuality qualityExistences = null;
        CenCmbRatiosQuality qualityPurchases = null;

        // Accumulators returned to the caller, keyed by "store/type/subtype/fuel"; they stay empty
        // when the ratio type is not FIR because only that branch fills them.
        Hashtable hasAllParamUnits = new Hashtable(); // todos Hashtable
        Hashtable hasAllQualityPurchases    = new Hashtable();  // todos CenCmbRatiosQuality
        Hashtable hasAllQualityStorageElem  = new Hashtable();  // todos Hashtable
        Hashtable hasAllFactorQualityStorageElem = new Hashtable(); // todos Hashtable

        // Working values of the current combination, overwritten on every pass of the inner loop.
        long codAlmacen=0,codTipoCombus=0,codSubtipoCombus=0,nCombustible=0,nNivelAgr=0;
        long humidityParam=0;
        double cantConsumo=0,valorExist=0,douAux=0;
        // Central codes are kept as strings so they can be compared with
        // String.valueOf(codCentral); a constant holding two codes separated by ';' yields two
        // entries.
        List lstCentralsNotPrefact = new ArrayList();
        StringTokenizer sbufCentrals = new StringTokenizer(CenCmbShared.getGlobalCteString(conn,"VALIDATE_EXIST_PREFACT_FOR_CENTRALS",bundle),";");
        while (sbufCentrals.hasMoreTokens()) {
            String sTemp = sbufCentrals.nextToken();
            lstCentralsNotPrefact.add(sTemp);
        }
        // Subtype code paired with that central list; it is parsed as a long only when the central
        // is listed, because the && test further down short-circuits, so a non-numeric value
        // throws NumberFormatException only for listed centrals.
        String subtypeNotPrefact = CenCmbShared.getGlobalCteString(conn,"VALIDATE_EXIST_PREFACT_FOR_SUBTYPE_FUEL",bundle);
        // Year-month text of the ratio date, shared by the consume queries, the existence queries
        // and the quality lookups of every combination.
        String strMonthRatio = yyyyMM.format(fecRatio);
        log.trace("BEGIN calculateConsumesExistences");
        // Code of the humidity quality parameter, read once and passed to the quality calculations
        // of every combination.
        humidityParam = common.getHumidityParameter(conn);
        // The central's groups, and further down each combination's storage elements, are
        // flattened into list strings that the consume queries place in SQL IN clauses.
        String strListGroups = common.getStringListGroups(bdi.getGroupsByCentral(codCentral));
        Vector vecStores = bdi.getStoresByCentral(codCentral);
        int intNumStores = vecStores.size();
        CenCmbStores cmbStores;
        // Outer loop over the central's stores, inner loop over the fuel combinations of each
        // store; every pass of the inner loop inserts one value row before any quality work.
        for (int intStore = 0; intStore < intNumStores; intStore++)
        {
            cmbStores = (CenCmbStores) vecStores.get(intStore);
            codAlmacen = cmbStores.getNCodAlmacen();
            log.trace("Almacen: " + cmbStores.getSDescripcion());
            Vector vecFuelComb = bdi.getFuelCombinationsByStore(codAlmacen);
            int intNumComb = vecFuelComb.size();
            CenCmbFuelCombination cmbFuelCombination;
            for (int intComb = 0; intComb < intNumComb; intComb++)
            {
                cmbFuelCombination = (CenCmbFuelCombination) vecFuelComb.get(intComb);
                codTipoCombus = cmbFuelCombination.getNTipoCombustible();
                codSubtipoCombus = cmbFuelCombination.getNSubtipoCombustible();
                nCombustible = cmbFuelCombination.getNCombustible();
                nNivelAgr = cmbFuelCombination.getNNivelAgr();
                log.trace("Combustible T/S/C: " + codTipoCombus + "/" + codSubtipoCombus + "/" + nCombustible);
                // Whether the central bills quantities for this fuel; the flag goes to both the
                // consumption quantity and the version difference so both are measured the same
                // way.
                boolean cantFact = CenCmbCommonPreBill.billableQuantityCentral(conn, codCentral, codTipoCombus, codSubtipoCombus, nCombustible, this.bdi.getCompany(), bundle);
                Vector vecStorageElements = bdi.getStorageElementsByStore(codAlmacen, codTipoCombus, codSubtipoCombus, nCombustible);
                String strListElements = common.getStringListStorageElements(vecStorageElements);
                // First versions of simple and mixed consumes are only needed for consumes quality
                // in the FIR branch; last and penultimate versions feed both the difference and
                // the total cost.
                Vector vFirstSimpleConsumes = common.getFirstVersionSimpleConsumes(conn, strMonthRatio, strListGroups, strListElements);
                Vector vFirstMixConsumes = common.getFirstVersionMixConsumes(conn, strMonthRatio, strListGroups, strListElements);
                Vector vLastSimpleConsumes = common.getLastVersionSimpleConsumes(conn, strMonthRatio, strListGroups, strListElements);
                Vector vLastMixConsumes = common.getLastVersionMixConsumes(conn, strMonthRatio, strListGroups, strListElements);
                Vector vPenulSimpleConsumes = common.getPenultVersionSimpleConsumes(conn, strMonthRatio, strListGroups, strListElements);
                Vector vPenulMixConsumes = common.getPenultVersionMixConsumes(conn, strMonthRatio, strListGroups, strListElements);
                // Consumption of the month for the central's groups and these storage elements,
                // before version corrections.
                cantConsumo = common.calcQuantityConsume(conn, strMonthRatio, strListGroups,strListElements, cantFact);
                // Compares last and penultimate consume versions; its TOTAL_DIFFERENCE entry must
                // be a Double, or the unboxing below fails.
                Hashtable hasDifference = common.calcDifferenceConsumes(conn,
                                                            vLastSimpleConsumes,
                                                            vLastMixConsumes,
                                                            vPenulSimpleConsumes,
                                                            vPenulMixConsumes,cantFact);
                double douDifference = ((Double) hasDifference.get(CenCmbCommonProcessRatios.TOTAL_DIFFERENCE)).doubleValue();
                // The difference is added to the consumption: 100 consumed plus a difference of 5
                // gives 105. The difference is taken out again when consumption is valued, so that
                // value is based on 100.
                cantConsumo += douDifference;
                log.trace("    CANT_CONSUMO: " + cantConsumo);
                // Total cost of the last versions and the differences; it later raises or lowers
                // the existence value depending on RESTAR_REGUL_CONSUMOS.
                double totalCost = common.calcTotalCost(conn, codCentral, codAlmacen, codTipoCombus, codSubtipoCombus, nCombustible,
                                                        vLastSimpleConsumes, vLastMixConsumes, hasDifference, fecRatio, bundle);
                double cantExpediciones = calcCantExpediciones(conn, fecRatio, codAlmacen, codTipoCombus, codSubtipoCombus, nCombustible);
                log.trace("    CANT_EXPEDICIONES: " + cantExpediciones);
                // Existence quantity at the close of the ratio month, summed over the storage
                // elements of this store and fuel.
                double cantExistencias = calcCantExistencias(conn, strMonthRatio, strListElements);
                log.trace("    CANT_EXISTENCIAS: " + cantExistencias);
                // Purchase-value row of this ratio, store and fuel; it supplies the period cost,
                // the purchases and the key of the purchase quality, and the call never returns
                // without a row.
                CencmbValorCompraExist cmbValorCompraExist = getValorCompraExist(conn, nRatiosConsumo, codAlmacen, codTipoCombus, codSubtipoCombus, nCombustible, bundle);
                // Returns the unit expedition value, the opening quantity and the opening value;
                // the last two also weight existence quality and the average consumption price.
                double[] valorUnitExpediciones = calcValorUnitExpediciones(conn, strMonthRatio, codAlmacen, codTipoCombus, codSubtipoCombus, nCombustible,
                    strListElements, cmbValorCompraExist.getCostePeriodo(), cmbValorCompraExist.getComprasPeriodoExist(), bundle);
                double douValorUnitExpe = valorUnitExpediciones[0];
                double douQuantity = valorUnitExpediciones[1];
                valorExist = valorUnitExpediciones[2];
                log.trace("    VALOR_UNIT_EXPEDICIONES: " + douValorUnitExpe);
                // The consumption unit value follows strConsumVal: a free price (PLI), period cost
                // over purchases (PCM), or the weighted average of opening stock and purchases.
                double valorUnitConsumo = calcValorUnitConsumo(strConsumVal, codAlmacen, codTipoCombus, codSubtipoCombus, nCombustible,
                    douValorUnitExpe, douQuantity, valorExist, cmbValorCompraExist.getCostePeriodo(), cmbValorCompraExist.getComprasPeriodoExist(), listPrices);
                log.trace("    VALOR_UNIT_CONSUMO: " + valorUnitConsumo);
                //Calcula el valor unitario de las existencias
                double valorUnitExist;
                // With no existences the unit value is 0, which also keeps the division below from
                // dividing by zero.
                if (cantExistencias == 0)
                {
                    valorUnitExist = 0;
                } else
                {
                    // The company parameter decides whether the regularisation cost is subtracted
                    // ("S") or added; any other value, including none, adds it.
                    if ("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, company, "RESTAR_REGUL_CONSUMOS", bundle)))
                    {
                        valorUnitExist = cmbValorCompraExist.getCostePeriodo() - totalCost + valorExist;
                    } else
                    {
                        valorUnitExist = cmbValorCompraExist.getCostePeriodo() + totalCost + valorExist;
                    }
                    // Consumption is valued without the version difference and rounded to cents
                    // before being removed. Example: cost 1000 plus total cost 50 plus opening
                    // value 200 gives 1250; 105 consumed with a difference of 5, at unit 2,
                    // removes 200, leaving 1050; 10 expedited at 3 removes 30; 1020 over 100 in
                    // stock gives 10.2.
                    douAux = (cantConsumo - douDifference) * valorUnitConsumo;
                    douAux = ComparatorDouble.round(douAux, 2);
                    valorUnitExist -= douAux;
                    douAux = cantExpediciones * douValorUnitExpe;
                    valorUnitExist -= douAux;
                    valorUnitExist /= cantExistencias;
                    // Rounded to 12 decimals, the precision every unit value in this class uses.
                    valorUnitExist = ComparatorDouble.round(valorUnitExist, 12);
                }
                log.trace("    VALOR_UNIT_EXISTENCIAS: " + valorUnitExist);

                // newId assigns the row key before the fields are set; that key is later written
                // into every quality row of this combination.
                CencmbValorConsExist cmbValorConsExist = new CencmbValorConsExist();
                cmbValorConsExist.newId(conn);
                cmbValorConsExist.setNRatiosConsumo(nRatiosConsumo);
                cmbValorConsExist.setCodAlmacen(codAlmacen);
                cmbValorConsExist.setCodTipoCombustible(codTipoCombus);
                // Subtype and fuel are set only when positive, so combinations defined at type or
                // subtype level leave those columns unset.
                if (codSubtipoCombus > 0)
                {
                    cmbValorConsExist.setCodSubtipoCombustible(codSubtipoCombus);
                }
                if (nCombustible > 0)
                {
                    cmbValorConsExist.setNCombustible(nCombustible);
                }
                cmbValorConsExist.setNUsuario(nUser);
                cmbValorConsExist.setFecHorActExtended(datToday);
                cmbValorConsExist.setCantConsumo(cantConsumo);
                cmbValorConsExist.setCantExpediciones(cantExpediciones);
                cmbValorConsExist.setCantExistencias(cantExistencias);
                cmbValorConsExist.setValorUnitExpediciones(douValorUnitExpe);
                cmbValorConsExist.setValorUnitConsumo(valorUnitConsumo);
                cmbValorConsExist.setValorUnitExistencias(valorUnitExist);
                /* Sin consumo, existencias ni expediciones: el coste del periodo pasa a consumos */
                if (cantConsumo == 0 && cantExistencias == 0 && cantExpediciones ==0 && cmbValorCompraExist != null )
                {
                    if ("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, company, "AJUSTES_US_EA_CON_USEXP", bundle)) &&
                        String.valueOf(codCentral).equals(CenCmbShared.getGlobalCteString(conn,"CMB_CENTRAL_CON_OPERACIONES_EI",bundle) )) {
                        cmbValorConsExist.setValConsumos(0);
                    }
                    else
                        cmbValorConsExist.setValConsumos(cmbValorCompraExist.getCostePeriodo());
                } else {
                    cmbValorConsExist.setValConsumos(0);
                }
                // A combination with a concrete fuel reads that fuel's shrinkage factor. A type or
                // subtype combination takes the single factor shared by the fuels delivered in the
                // month, or null when they differ or one has none.
                Double factor = null;
                if (cmbFuelCombination.getNCombustible() > 0)
                    factor = getFactorDecrease(cmbFuelCombination.getNCombustible(), conn);
                else
                    factor = getFuelFactorForElements(conn,fecRatio,cmbFuelCombination,codAlmacen);

                if (factor!=null)
                {
                    // Shrinkage is the factor times the stock left: the FIR existence one month
                    // step back, plus period purchases, minus consumption. Example: factor 0.01
                    // with 500 earlier, 300 bought and 105 consumed gives 6.95, rounded to three
                    // decimals.
                    double douValue = factor.doubleValue()* (
                        GetFuelExistence(codCentral,CenCmbDate.calculaFecha(fecRatio,"MEN",-1),cmbFuelCombination, conn)+
                        cmbValorCompraExist.getComprasPeriodo()-cantConsumo);
                    douValue = ComparatorDouble.round(douValue,3);
                    cmbValorConsExist.setCantidadMermas(douValue);
                }
                // For a central listed in VALIDATE_EXIST_PREFACT_FOR_CENTRALS and the subtype in
                // VALIDATE_EXIST_PREFACT_FOR_SUBTYPE_FUEL, every computed quantity and value is
                // cleared to null just before insertion, so the row keeps only its keys, user and
                // timestamp.
                if (lstCentralsNotPrefact.contains(String.valueOf(codCentral)) && codSubtipoCombus == Long.parseLong(subtypeNotPrefact)) {
                    cmbValorConsExist.setNullValorUnitConsumo();
                    cmbValorConsExist.setNullValorUnitExistencias();
                    cmbValorConsExist.setNullValorUnitExpediciones();
                    cmbValorConsExist.setNullCantConsumo();
                    cmbValorConsExist.setNullCantExpediciones();
                    cmbValorConsExist.setNullCantExistencias();
                    cmbValorConsExist.setNullValConsumos();
                    cmbValorConsExist.setNullCantidadMermas();
                }
                // Inserted before any quality work because the consumes, expedition and existence
                // quality rows all reference its key.
                cmbValorConsExist.insert(conn);
                // Quality, existence updates and the returned tables are produced only for ratio
                // type FIR; other types stop after the value row.
                if (codTipoRatio.equals("FIR"))
                {
                    // A fresh parameter-to-unit table for each combination; the quality calls
                    // below fill it and the insert methods read units from it, so it has to exist
                    // before they run.
                    hasParamUnits = new Hashtable();
                    qualityExistences = quality.getQualityExistences(conn, strMonthRatio, codAlmacen, codTipoCombus, codSubtipoCombus,
                                                                     nCombustible, strListElements, humidityParam);
                    // Purchase quality comes from the quality rows attached to the purchase-value
                    // row, together with whether humidity has a value there.
                    qualityPurchases = getQualityPurchases(conn, cmbValorCompraExist.getNValorCompraExist(), humidityParam);
                    // Computed from the opening quantity, the existence quality, the period
                    // purchases and the purchase quality; slot 0 holds values and slot 1 humidity
                    // factors, the layout every Hashtable pair in this class uses.
                    Hashtable[] hashtables = quality.calculateQualityStorageElement(humidityParam, douQuantity, qualityExistences,
                                                                                    cmbValorCompraExist.getComprasPeriodoExist(), qualityPurchases, hasParamUnits);
                    hasQualityStorageElem = hashtables[0];
                    hasFactorQualityStorageElem = hashtables[1];

                    hashtables = quality.calculateQualityConsumes(conn, nRatiosConsumo, codAlmacen, codTipoCombus, codSubtipoCombus,
                                                                  nCombustible, cmbFuelCombination.getNNivelAgr(), company,
                                                                  strCriterioCalCon, vFirstSimpleConsumes, vFirstMixConsumes, vLastSimpleConsumes,
                                                                  vLastMixConsumes, vPenulSimpleConsumes, vPenulMixConsumes, qualityPurchases,
                                                                  hasQualityStorageElem, hasFactorQualityStorageElem, humidityParam, hasParamUnits,
                                                                  bundle, nUser, datToday, rq, lSequence);
                    hasQualityConsumes = hashtables[0];
                    hasFactorQualityConsumes = hashtables[1];

                    // Consumes quality is written with marker C before the expedition and
                    // existence steps, which read the same tables.
                    insertQualityConsumes(conn, cmbValorConsExist.getNValorConsExist(), hasQualityConsumes, hasFactorQualityConsumes, hasParamUnits, nUser, datToday);
                    // getDatosNivelAgr yields the grouping-level record whose key selects the
                    // mandatory quality parameters of the expeditions.
                    hashtables = getQualityExpeditions(conn, nRatiosConsumo, codAlmacen, codTipoCombus, codSubtipoCombus, nCombustible, common.getDatosNivelAgr(conn, nNivelAgr, codTipoCombus, codSubtipoCombus, company, bundle, codCentral).getNDatosNivelAgr(), qualityExistences, hasParamUnits, fecRatio);
                    hasQualityExpeditions = hashtables[0];
                    hasFactorQualityExpeditions = hashtables[1];


                    insertQualityExpeditions(conn, cmbValorConsExist.getNValorConsExist(), hasQualityExpeditions, hasFactorQualityExpeditions, hasParamUnits, nUser, datToday);
                    // Needs the consumes or storage-element quality and the expedition quality
                    // computed above, because insertQualityExistences folds them in with purchases
                    // and opening stock; it writes rows marked E.
                    hashtables = insertQualityExistences(conn, strCriterioCalExi, cmbValorConsExist,
                                                         cmbValorCompraExist.getComprasPeriodoExist(),
                                                         douQuantity, cantConsumo, cantExpediciones,
                                                         qualityPurchases, qualityExistences, hasQualityConsumes, hasFactorQualityConsumes,
                                                         hasQualityStorageElem, hasFactorQualityStorageElem,
                                                         hasQualityExpeditions, hasFactorQualityExpeditions,
                                                         hasParamUnits, humidityParam, nUser, datToday);

                    hasQualityExistences = hashtables[0];
                    hasFactorQualityExistences = hashtables[1];

                    // Fetched again with the same arguments as above, this time for the
                    // consumption unit and term passed to the existence update.
                    CencmbDatosNivelAgr cmbDatosNivelAgr = common.getDatosNivelAgr(conn, nNivelAgr, codTipoCombus, codSubtipoCombus,company, bundle, codCentral);
                    // Runs last: it rewrites existence records and purchase values with the unit
                    // existence value and attaches the existence quality just computed.
                    updateExistences(conn, nRatiosConsumo, strMonthRatio, codAlmacen, strListElements, vecStorageElements, valorUnitExist, cmbValorCompraExist.getCostePeriodo(), cmbValorCompraExist.getComprasPeriodoExist(),cmbDatosNivelAgr.getCodUnidadCon(),cmbDatosNivelAgr.getCodTermEnCon(),
                                     hasQualityExistences, hasFactorQualityExistences, hasParamUnits, nUser, datToday, bundle, company);

                    // Key of the returned tables; store 3, type 1, subtype 2 and no fuel give
                    // "3/1/2/0".
                    String sClave = codAlmacen+"/"+codTipoCombus+"/"+codSubtipoCombus+"/"+nCombustible;
                    hasAllQualityPurchases.put(sClave,qualityPurchases);
                    hasAllQualityStorageElem.put(sClave,hasQualityStorageElem);
                    hasAllFactorQualityStorageElem.put(sClave,hasFactorQualityStorageElem);
                    hasAllParamUnits.put(sClave,hasParamUnits);
                }
            }
        }
        log.trace("END calculateConsumesExistences");
        // Slot 0 holds purchase quality objects, slot 1 storage-element quality, slot 2
        // storage-element factors and slot 3 parameter units, each keyed by the combination key.
        Hashtable[] hashtables = new Hashtable[4];
        hashtables[0] = hasAllQualityPurchases;
        hashtables[1] = hasAllQualityStorageElem;
        hashtables[2] = hasAllFactorQualityStorageElem;
        hashtables[3] = hasAllParamUnits;
        return hashtables;
    }

    /**
     * Get factor fuel for elements
     *
     * @param _conn the Connection object
     * @param date_ratio The month to search for consume existences
     * @param obj_FuelCombination A CenCmbFuelCombination object receive as argument
     * @param lon_CodAlmacen A primary identifier of store object
     * @exception SQLException SQL exception not contemplate
     * @return Double with factor fuel
     */
    private Double getFuelFactorForElements(Connection _conn, Date date_ratio, CenCmbFuelCombination obj_FuelCombination,long lon_CodAlmacen) throws SQLException
    {
        // Returns null when the store has no storage elements for the combination, because the
        // delivery search then never runs.
        Double factor = null;
        List vList = bdi.getStorageElementsByStore(lon_CodAlmacen, obj_FuelCombination.getNTipoCombustible(), obj_FuelCombination.getNSubtipoCombustible(),obj_FuelCombination.getNCombustible());
        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
        // Deliveries of the store whose recalculation date falls in the month of date_ratio; the
        // month-truncated date is compared by equality, so date_ratio must be the first day of
        // that month.
        sbWhere.append("COD_ALMACEN =").append(lon_CodAlmacen).append(" AND TRUNC(FECHA_RECALCULO,'MM')=TO_DATE('").append(CenCmbDate.getDateString(date_ratio)).append("','YYYY-MM-DD') ").append(" AND COD_ELEM_ALMAC IN (");
        CenCmbStorageElements item=null;
        // Closes the IN list after the last element; with no elements the list is left open, and
        // the search below is skipped in that case.
        for(Iterator iter=vList.iterator();iter.hasNext();)
        {
            item = (CenCmbStorageElements) iter.next();
            sbWhere.append(item.getNCodElemAlmac());
            if(iter.hasNext())
                sbWhere.append(",");
            else
                sbWhere.append(")");
        }
        if (vList.size() > 0)
        {
            // Sorted by fuel so deliveries of one fuel are adjacent and getFuelFactorForDeliveries
            // looks up each fuel's factor once.
            vList = CencmbEntregas.search(_conn, sbWhere.toString(), "N_COMBUSTIBLE ASC");
            factor = getFuelFactorForDeliveries(_conn,vList);
        }
        return factor;
    }
    /**
     * Get factor fuel for deliveries
     *
     * @param _conn the Connection object
     * @param vList A list of deliveries
     * @exception SQLException SQL exception not contemplate
     * @return Double with factor fuel
     */
    private Double getFuelFactorForDeliveries(Connection _conn,List vList) throws SQLException
    {
        // old_n_comb starts at 0, so deliveries with fuel 0 never trigger a lookup; when every
        // delivery has fuel 0 the result stays null.
        long old_n_comb = 0;
        Double old_factor = null;
        Double factor = null;
        if (vList.size() > 0)
        {
            CencmbEntregas item1=null;
            for(Iterator iter=vList.iterator();iter.hasNext();)
            {
                item1 = (CencmbEntregas)iter.next();
                // Consecutive deliveries of the same fuel are skipped, which relies on the
                // ascending fuel order of the list.
                if (old_n_comb!=item1.getNCombustible())
                {
                    factor = CenCmbCalculateConsumesExistencesRatios.getFactorDecrease(item1.getNCombustible(), _conn);
                    // Si el factor es nulo no hay que seguir buscando: toda la comb queda con factor nulo.
                    if (factor ==null) break;
                    // Primero entramos con null entonces se inicializa
                    if (old_factor==null) old_factor = factor;
                    else
                        if (old_factor.doubleValue()!=factor.doubleValue())
                        {
                            // Esta comb tiene varios combustibles con distinto factor, entonces ponemos factor null
                            factor = null;
                            // Example: fuels 7, 7 and 9 with factors 0.01 and 0.01 return 0.01; if
                            // fuel 9 had 0.02 the loop stops here with null. Factors are compared
                            // as exact doubles.
                            break;
                        }
                    old_n_comb = item1.getNCombustible();
                }
            }
        }
        // After a normal end of the loop this holds the factor shared by every distinct fuel seen.
        return factor;
    }
    /**
     * Calculate expeditions of the month
     *
     * @param _conn the Connection object
     * @param date_mes ratio month
     * @param _lon_CodAlmacen pk identifier of store object
     * @param _lon_CodTipoCombustible fuel type
     * @param _lon_CodSubtipoCombustible fuel subtype
     * @param _lon_NCombustible fuel combustible
     * @exception Exception Generic exception not contemplate
     * @exception SQLException SQL exception not contemplate
     * @return double with expeditions of the month
     */
    private double calcCantExpediciones(Connection _conn, Date date_mes, long _lon_CodAlmacen, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible, long _lon_NCombustible) throws SQLException, Exception
    {
        // Expedited quantity of the month: ENT movements of supply units whose frame has criterion
        // SE or none, plus EXP movements of those with criterion SS; both are limited to EA units
        // of this fuel dispatched from this store, in state CUR or CFI, with delivery state NOR.
        log.trace("BEGIN calcCantExpediciones");
        StringBuffer Str_Where = new StringBuffer(_INI_SIZE);
        Str_Where.append("COD_TIPO_MOVIMIENTO='").append("ENT").append("'");
        Str_Where.append(" AND N_UNIDAD_SUMIN IN (SELECT US.N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN US,CENCMB_MARCOS_ENTREGA ME WHERE ");
        Str_Where.append(common.getFuelCondition("US.COD_TIPO_COMBUSTIBLE", _lon_CodTipoCombustible, "US.COD_SUBTIPO_COMBUSTIBLE", _lon_CodSubtipoCombustible, "US.N_COMBUSTIBLE", _lon_NCombustible, false));
        Str_Where.append(" AND US.COD_TIPO_UD_SUMIN='");
        Str_Where.append("EA").append("' AND ME.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND ME.NUM_NODO=1 AND ME.NUM_NIVEL=2 AND ME.COD_ALMACEN_EXPED=");
        Str_Where.append(_lon_CodAlmacen).append(" AND (US.COD_ESTADO='").append("CUR").append("'");
        Str_Where.append(" OR US.COD_ESTADO='").append("CFI").append("')");
        Str_Where.append(" AND (ME.CRIT_CONTAB = 'SE' OR CRIT_CONTAB IS NULL))");
        Str_Where.append(" AND COD_ESTADO='").append("NOR").append("'");
        // Recalculation dates run from date_mes to the last day of its month, both ends included.
        Str_Where.append(" AND FECHA_RECALCULO BETWEEN TO_DATE('").append(CenCmbDate.getDateString(date_mes)).append("','YYYY-MM-DD') AND TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(date_mes))).append("','YYYY-MM-DD')");
        double dou_CantExpediciones = CencmbEntregas.sumCantidadEntPago(_conn, Str_Where.toString());
        // Offsets 21 to 24 hold the movement code, because "COD_TIPO_MOVIMIENTO='" is 21
        // characters long; replacing them turns ENT into EXP, so the buffer must start with that
        // prefix.
        Str_Where.replace(21, 24 , "EXP");
        // The criterion text must match the appended literal character for character, spaces
        // included; otherwise indexOf returns -1 and replace throws.
        Str_Where.replace(Str_Where.toString().indexOf("(ME.CRIT_CONTAB"),
            Str_Where.toString().indexOf("(ME.CRIT_CONTAB") + "(ME.CRIT_CONTAB = 'SE' OR CRIT_CONTAB IS NULL)".length(),
                "ME.CRIT_CONTAB = 'SS'");
        // Sum of both queries: a supply unit with criterion SS contributes only its EXP movements,
        // and one with SE or none only its ENT movements.
        dou_CantExpediciones += CencmbEntregas.sumCantidadEntPago(_conn, Str_Where.toString());
        log.trace("END calcCantExpediciones");
        return dou_CantExpediciones;
    }

    /**
     * Indicate if units of supply have qúality.
     *
     * @param _conn the Connection object
     * @param _lon_CodAlmacen pk identifier of store object
     * @param _lon_CodTipoCombustible fuel type
     * @param _lon_CodSubtipoCombustible fuel subtype
     * @param _lon_NCombustible fuel combustible
     * @exception SQLException SQL exception not contemplate
     * @return boolean indicate if units of supply have qúality.
     */
    private boolean supplyUnitsHaveQuality(Connection _conn, long _lon_CodAlmacen, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible, long _lon_NCombustible) throws SQLException
    {
        // True when at least one EA supply unit of this fuel has a frame at node 1, level 2,
        // dispatched from this store, that carries an entry test.
        log.trace("BEGIN supplyUnitsHaveQuality");
        StringBuffer Str_Where = new StringBuffer(common.getFuelCondition(_lon_CodTipoCombustible, _lon_CodSubtipoCombustible, _lon_NCombustible, false));
        Str_Where.append(" AND COD_TIPO_UD_SUMIN='");
        Str_Where.append("EA").append("' AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_MARCOS_ENTREGA WHERE NUM_NODO=1 AND NUM_NIVEL=2 AND COD_ALMACEN_EXPED=");
        Str_Where.append(_lon_CodAlmacen).append(" AND N_COD_TEST_ENT IS NOT NULL)");
        boolean boo_Result;
        if (CencmbUnidadSumin.countByCriteria(_conn, Str_Where.toString()) > 0)
        {
            boo_Result = true;
        } else
        {
            boo_Result = false;
        }
        log.trace("END supplyUnitsHaveQuality");
        return boo_Result;
    }

    /**
     * Get qúality for experiditions for fuel central
     *
     * @param conn the Connection object
     * @param n_ratios pk identifier of ratios object
     * @param cod_almacen pk identifier of store object
     * @param n_tipo_comb fuel type
     * @param n_subtipo_comb fuel subtype
     * @param n_comb fuel combustible
     * @param n_datos_nivel_agr pk identifier of nivel agrupacion
     * @param qualityExistences A CenCmbRatiosQuality object receive as argument
     * @param hasParamUnits A Hashtable with information about parameters actual test
     * @param date_mes ratio month
     * @exception Exception Generic exception not contemplate
     * @return Hashtable[]
     */
    public Hashtable[] getQualityExpeditions(Connection conn,long n_ratios, long cod_almacen, long n_tipo_comb, long n_subtipo_comb, long n_comb, long n_datos_nivel_agr, CenCmbRatiosQuality qualityExistences,Hashtable hasParamUnits, Date date_mes) throws Exception
    {
        // Gathers the month's expedition deliveries in two sets, those with a quality test (CQ)
        // and those without (SQ), gives the SQ set the existence quality, and averages each
        // mandatory parameter over all of them.
        log.trace("BEGIN getQualityExpeditions");
        double sumQuantity = 0;
        CenCmbValueEconStorageRatios.WhereAndResult data = null;
        List vParam = null;
        List vQuality=null;
        // Entregas con calidad (CQ) y sin calidad (SQ)
        List vDelCQ;
        List vDelSQ ;
        List vHumidityDel;
        Hashtable Has_QualityExpeditions ;
        Hashtable Has_FactorQualityExpeditions;

        // Mandatory parameters of the grouping level's PRI test; only these are averaged.
        vParam = getObligatoryParam(conn,n_datos_nivel_agr);
        StringBuffer Str_Where=new StringBuffer(_INI_SIZE);

        // Starts with ENT movements from frames with criterion SE or none that have an entry test;
        // the buffer is then edited in place, so every replace below depends on the exact text
        // prepareStatement writes.
        prepareStatement(cod_almacen,n_tipo_comb,n_subtipo_comb,n_comb,date_mes,Str_Where);
        Log.getInstance().trace("CencmbEntregas.search");
        log.trace(Str_Where.toString());

        vDelCQ = new Vector(_INI_SIZE);
        vDelSQ = new Vector(_INI_SIZE);
        // First CQ set, with its quality results.
        vDelCQ.addAll(CencmbEntregas.search(conn,Str_Where.toString(),""));
        data = new CenCmbValueEconStorageRatios.WhereAndResult((Vector)vDelCQ,Str_Where.toString());
        vQuality = CenCmbValueInitialPPRatios.getQualityOfDeliveries((Vector)vParam,data,false,conn);
        int index1;
        int index2;
        index1 = index2 = 0;
        // Second CQ set: EXP movements, expedition test present, criterion SS; offsets 21 to 24
        // are the movement code, as in calcCantExpediciones.
        Str_Where.replace(21, 24 , "EXP");
        index1 = Str_Where.toString().indexOf("N_COD_TEST_ENT");
        Str_Where.replace(index1,index1 + "N_COD_TEST_ENT".length(), "N_COD_TEST_EXP");
        // The searched text has no spaces around the equals sign, matching prepareStatement rather
        // than calcCantExpediciones.
        index2 = Str_Where.toString().indexOf("(ME.CRIT_CONTAB='SE' OR ");
        Str_Where.replace(index2,index2 + "(ME.CRIT_CONTAB='SE' OR CRIT_CONTAB IS NULL)".length(), "ME.CRIT_CONTAB = 'SS'");
        Log.getInstance().trace("CencmbEntregas.search");
        log.trace(Str_Where.toString());

        // Both CQ sets now sit in vDelCQ, and their quality results in vQuality.
        vDelCQ.addAll(CencmbEntregas.search(conn,Str_Where.toString(),""));
        data = new CenCmbValueEconStorageRatios.WhereAndResult((Vector)vDelCQ,Str_Where.toString());
        vQuality.addAll(CenCmbValueInitialPPRatios.getQualityOfDeliveries((Vector)vParam,data,false,conn));

        //Entregas SIN Análisis
        index1 = Str_Where.toString().indexOf("N_COD_TEST_EXP");
        // First SQ set: the same EXP and SS query with the expedition test absent; the replaced
        // length covers "IS NOT NULL", so the condition flips to IS NULL.
        Str_Where.replace(index1,index1 + "N_COD_TEST_EXP IS NOT NULL".length(),
                "N_COD_TEST_EXP IS NULL");
        Log.getInstance().trace("CencmbEntregas.search");
        log.trace(Str_Where.toString());
        vDelSQ.addAll(CencmbEntregas.search(conn,Str_Where.toString(),""));

        // Second SQ set: back to ENT, the entry test (still IS NULL) and criterion SE or none,
        // restoring the first query's filters except for the test condition.
        Str_Where.replace(21, 24 , "ENT");
        index1 = Str_Where.toString().indexOf("N_COD_TEST_EXP");
        Str_Where.replace(index1,index1 + "N_COD_TEST_EXP".length(),
                "N_COD_TEST_ENT");
        index2 = Str_Where.toString().indexOf("ME.CRIT_CONTAB = 'SS'");
        Str_Where.replace(index2,index2 + "ME.CRIT_CONTAB = 'SS'".length(),
                "(ME.CRIT_CONTAB='SE' OR CRIT_CONTAB IS NULL)");
        Log.getInstance().trace("CencmbEntregas.search");
        log.trace(Str_Where.toString());
        vDelSQ.addAll(CencmbEntregas.search(conn,Str_Where.toString(),""));

        Log.getInstance().trace("CARGA FACTOR HUMEDAD PARAM_FUNC_COMB...");
        // Humidity parameter code used to tell which deliveries carry a humidity result.
        long humidity = CenCmbCommonQualityDeliveryProcess.getFactorParameter(conn);

        vHumidityDel = new ArrayList(_INI_SIZE);
        Has_QualityExpeditions = new Hashtable();   // Tabla hash con la calidad de las expediciones
        Has_FactorQualityExpeditions = new Hashtable(); // Tabla hash con el factor de humedad de la calidad de las expediciones

        // Must run before the merge: it turns each SQ delivery into quality entries copied from
        // the existence quality and records which deliveries have humidity.
        addNewQuality(qualityExistences,vDelSQ,vQuality,humidity,vHumidityDel);

        // All four sets are averaged together; the where text passed along is that of the last
        // query.
        vDelCQ.addAll(vDelSQ);
        log.trace("All END/EXP: "+ vDelCQ.toString());
        data = new CenCmbValueEconStorageRatios.WhereAndResult((Vector)vDelCQ,Str_Where.toString());

        Log.getInstance().trace("Ponderamos los valores de los parámetros...");
        // Fills the value and factor tables for each mandatory parameter and adds any missing
        // units to hasParamUnits.
        weighedValueForParam(data,
                             vParam,
                             vQuality,
                             vHumidityDel,
                             Has_QualityExpeditions,
                             Has_FactorQualityExpeditions,
                             hasParamUnits);

        Hashtable[] qualityHasTables= new Hashtable[2];

        qualityHasTables[0] = Has_QualityExpeditions;
        qualityHasTables[1] = Has_FactorQualityExpeditions;

        log.trace("END getQualityExpeditions");
        return qualityHasTables;
    }

    /**
     * Prepare sql advance for query deliveries
     *
     * @param cod_almacen pk identifier of store object
     * @param n_tipo_comb fuel type
     * @param n_subtipo_comb fuel subtype
     * @param n_comb fuel combustible
     * @param date_mes ratio month
     * @param Str_Where A StringBuffer object receive as argument
     * @exception Exception Generic exception not contemplate
     */
    private void prepareStatement(long cod_almacen,long n_tipo_comb, long n_subtipo_comb, long n_comb,Date date_mes,StringBuffer Str_Where) throws Exception {
        // Appends to Str_Where, which must be empty on entry, because callers edit the movement
        // code at fixed offsets 21 to 24 and search for the exact fragments written here.
        log.trace("Begin prepareStatement");
        Str_Where.append("COD_TIPO_MOVIMIENTO='")
         .append("ENT").append("'");
        Str_Where.append(" AND N_UNIDAD_SUMIN IN (SELECT US.N_UNIDAD_SUMIN ")
        .append("FROM CENCMB_UNIDAD_SUMIN US,CENCMB_MARCOS_ENTREGA ME WHERE");
        Str_Where.append(common.getFuelCondition(" US.COD_TIPO_COMBUSTIBLE",
                                                       n_tipo_comb,
                                                       " US.COD_SUBTIPO_COMBUSTIBLE",
                                                       n_subtipo_comb, " US.N_COMBUSTIBLE", n_comb,
                                                       false));
        Str_Where.append(" AND US.COD_TIPO_UD_SUMIN='");
        Str_Where.append("EA").append("' AND ME.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND ")
            .append("ME.NUM_NODO=1 AND ME.NUM_NIVEL=2 AND ME.COD_ALMACEN_EXPED=");
        Str_Where.append(cod_almacen)
            .append(" AND (US.COD_ESTADO='").append("CUR").
            append("'");
        Str_Where.append(" OR US.COD_ESTADO='").append("CFI")
            .append("')");
        // The closing parenthesis after the test condition ends the supply-unit subquery, so the
        // test condition is part of that subquery.
        Str_Where.append(" AND (ME.CRIT_CONTAB='SE' OR CRIT_CONTAB IS NULL)")
            .append("  AND  N_COD_TEST_ENT IS NOT NULL)");

        Str_Where.append(" AND COD_ESTADO='").append("NOR").
            append("'");

        Str_Where.append(" AND FECHA_RECALCULO BETWEEN TO_DATE('").append(CenCmbDate.getDateString(date_mes)).append("','YYYY-MM-DD') AND TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(date_mes))).
            append("','YYYY-MM-DD')");
        log.trace("END prepareStatement");
    }
    /**
     * Calculate weighed value for actual parameter
     *
     * @param data Deliveries and the where clause used to search them
     * @param vParam Vector with  obligatory parameters
     * @param vQuality Vector with quality for deliveries
     * @param vHumidityDel Vector with humidity for deliveries
     * @param Has_QualityExpeditions Hashtable with quality parameter for deliveries
     * @param Has_FactorQualityExpeditions Hashtable with factor quality parameter for deliveries
     * @param _Has_ParamUnits Hashtable with units and anothers information about parameters actual test
     * @exception Exception Generic exception
     */
    private void weighedValueForParam(
        CenCmbValueEconStorageRatios.WhereAndResult data, List vParam, List vQuality,
        List vHumidityDel,
        Hashtable Has_QualityExpeditions,
        Hashtable Has_FactorQualityExpeditions,
        Hashtable _Has_ParamUnits) throws Exception {
        // For each mandatory parameter, getweighedValue returns sums over the quality entries; an
        // empty answer leaves that parameter out of every table.
        log.trace("Begin weighedValueForParam");
        int int_size1 = vParam.size();
        long lon_codparam = 0;
        List v_vecP;
        double dbl_weighed = 0;
        double dbl_weighedFac = 0;
        double dbl_sumFac = 0;
        double dbl_sumXfactor=0;
        for (int j = 0; j < int_size1; j++) {
            // Parameters are cast to Long, so vParam must hold Long codes, as getObligatoryParam
            // produces.
            lon_codparam = ( (Long) vParam.get(j)).longValue();
            v_vecP = CenCmbValueInitialPPRatios.getweighedValue( (Vector)
                vQuality,
                data.getResult(), 0, lon_codparam, (ArrayList) vHumidityDel);
            if (v_vecP.size() > 0) {
                ( (Double) v_vecP.get(1)).doubleValue();
                // Slot 3 divides slot 0 to give the weighted value, slot 5 divides slot 4 to give
                // the humidity factor, and slot 2 is the parameter's unit.
                dbl_sumXfactor = ( (Double) v_vecP.get(3)).doubleValue();
                dbl_weighedFac = ( (Double) v_vecP.get(4)).doubleValue();
                dbl_sumFac = ( (Double) v_vecP.get(5)).doubleValue();
                dbl_weighed = 0.0;
                // Example: slot 0 of 450 over slot 3 of 100 gives 4.5; a zero divisor gives 0
                // instead of a division.
                if (dbl_sumXfactor != 0.0)
                    dbl_weighed = ( (Double) v_vecP.get(0)).doubleValue() /
                        dbl_sumXfactor;
                // When slot 5 is zero the factor keeps the raw slot 4 value.
                if (dbl_sumFac != 0.0)
                    dbl_weighedFac = dbl_weighedFac / dbl_sumFac;

                // A zero factor is taken as no humidity correction and becomes 1.
                if (dbl_weighedFac==0.0)  dbl_weighedFac = 1.0;

                log.trace("PARAM: " + vParam.get(j).toString() + " VALUE: "+Double.toString(dbl_weighed));
                Has_QualityExpeditions.put(vParam.get(j), new Double(dbl_weighed));

                log.trace("FACTOR HUMDAD.: " + Double.toString(dbl_weighedFac));

                Has_FactorQualityExpeditions.put(vParam.get(j),new Double(dbl_weighedFac));
                // The first unit recorded for a parameter is kept, so units set by earlier quality
                // steps are not overwritten.
                if (!_Has_ParamUnits.containsKey(vParam.get(j)))
                    _Has_ParamUnits.put(vParam.get(j),v_vecP.get(2));
            }
        }
        log.trace("END weighedValueForParam");
    }

    /**
     * Add the quality of the existences to the deliveries without quality.
     *
     * @param qualityExistences CenCmbRatiosQuality object receive as argument
     * @param vDelSQ Vector with deliveries without quality
     * @param vQuality Vector with quality for deliveries
     * @param humidity humidity parameter
     * @param vHumidityDel Vector with the deliveries that have humidity
     */
    private void addNewQuality(CenCmbRatiosQuality qualityExistences, List vDelSQ, List vQuality, long humidity, List vHumidityDel) {
        // SIZE is the number of existence quality entries copied onto each delivery without
        // quality.
        Long value = null;
        CencmbEntregas item = null;
        CencmbCalidadExistencias item1 = null;
        int SIZE = qualityExistences.size();
        CencmbCalidadResultados cal=null;
        log.trace("BEGIN addNewQuality");
        Log.getInstance().trace("Guardamos en Vector la humedad de cada entrega...");
        // Records each delivery with a non-null humidity result; Long equality makes contains
        // compare by value, so each delivery id appears once.
        for (Iterator iter = vQuality.iterator(); iter.hasNext(); )
        {
            cal = (CencmbCalidadResultados) iter.next();
            value = new Long(cal.getNEntregas());
            if (cal.getCodParametro() == humidity &&
                !vHumidityDel.contains(value) &&
                 !cal.isNullResultado())
                vHumidityDel.add(value);
        }

        Log.getInstance().trace("Guardamos en Vector new CencmbCalidadResultados de cada entregas");
        // Each delivery without quality gets one copy per existence quality entry, carrying the
        // existence result and humidity factor plus the delivery's own id and version; 2 such
        // deliveries and 5 parameters add 10 entries to vQuality.
        for(Iterator iter = vDelSQ.iterator(); iter.hasNext(); )
        {
            item = (CencmbEntregas) iter.next();
            for (int i = 0; i < SIZE; i++)
            { // Guardar en Vector la calidad
                item1 = (CencmbCalidadExistencias) qualityExistences.get(i);
                cal = new CencmbCalidadResultados();
                cal.setCodParametro(item1.getCodParametro());
                cal.setNEntregas(item.getNEntregas());
                cal.setFactorHumedad(item1.getFactorHumedad());
                if (item1.isNullResultado())
                    cal.setNullResultado();
                else
                    cal.setResultado(item1.getResultado());
                cal.setCodVersion(item.getCodVersion());
                vQuality.add(cal);
                value = new Long(item.getNEntregas());
                // Such a delivery counts as having humidity when the existence humidity result is
                // non-null.
                if (item1.getCodParametro() == humidity && !
                    vHumidityDel.contains(value) && !item1.isNullResultado())
                    vHumidityDel.add(value);
            }
        }
        log.trace("END addNewQuality");
    }
    /**
     * get Quality Purchases for pk identifier of value compra existencias object
     *
     * @param _conn A Connection object
     * @param _lon_NValorCompraExist pk identifier of value compra existencias object
     * @param _lon_HumidityParam Humidity parameter
     * @exception SQLException SQL exception not contemplate
     * @return CenCmbRatiosQuality
     */
    private CenCmbRatiosQuality getQualityPurchases(Connection _conn, long _lon_NValorCompraExist, long _lon_HumidityParam) throws SQLException
    {
        Vector Vec_QualityPurchases=null;
        CenCmbRatiosQuality qualityPurchases=null;
        CencmbCalidadRatios obj_CalidadRatios=null;
        boolean boo_HumidityParam = false;

        log.trace("BEGIN getQualityPurchases");
        // Quality rows attached to the purchase-value record.
        Vec_QualityPurchases = CencmbCalidadRatios.search(_conn, "N_VALOR_COMPRA_EXIST=" + _lon_NValorCompraExist, null);
        // Bucle para investigar si tenemos humedad en valor compra us
        for (int i = 0; i < Vec_QualityPurchases.size(); i++)
        {
            obj_CalidadRatios = (CencmbCalidadRatios) Vec_QualityPurchases.get(i);
            // Only the first row of the humidity parameter decides the flag: true when it has a
            // value, false when it is null or no row exists.
            if (obj_CalidadRatios.getCodParametro() == _lon_HumidityParam)
            {
                if (!obj_CalidadRatios.isNullValor())
                    boo_HumidityParam = true;
                break;
            }
        }
        // The wrapper keeps the rows and the flag; existHumidityParam later tells
        // insertQualityExistences whether purchase humidity applies.
        qualityPurchases = new CenCmbRatiosQuality(Vec_QualityPurchases, boo_HumidityParam);
        log.trace("END getQualityPurchases");
        return qualityPurchases;
    }
    /**
     * Calculate quantity of existences for store
     *
     * @param _conn A Connection object
     * @param _Str_MonthRatio The ratio month
     * @param _Str_ListElements List of elements for this store
     * @exception SQLException SQL exception not contemplate
     * @return double with quantity of existences
     */
    private double calcCantExistencias(Connection _conn,
                                       String _Str_MonthRatio,
                                       String _Str_ListElements) throws
        SQLException
    {
        // Sums the closing quantity of the latest existence record of each storage element up to
        // the ratio month; elements without records add nothing.
        log.trace("BEGIN calcCantExistencias");
        // _Str_ListElements is placed verbatim after IN, so it must already be a parenthesised
        // list.
        StringBuffer Str_Where = new StringBuffer("(COD_ELEM_ALMAC,FEC_REGISTRO) IN (SELECT COD_ELEM_ALMAC,MAX(FEC_REGISTRO) FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
        Str_Where.append(_Str_ListElements);
        // Fixed-width 'YYYY-MM' text compares in calendar order, so <= takes every earlier month
        // and the ratio month itself.
        Str_Where.append(" AND TO_CHAR(FEC_REGISTRO,'YYYY-MM')<='");
        Str_Where.append(_Str_MonthRatio);
        Str_Where.append("' GROUP BY COD_ELEM_ALMAC)");
        double dou_CantExistencias = CencmbExistencias.sumCantExistFinPer(_conn, Str_Where.toString());
        log.trace("END calcCantExistencias");
        return dou_CantExistencias;
    }
    /**
     * Calculate value unit for expeditions
     *
     * @param _conn A Connection object
     * @param _Str_MonthRatio The ratio month
     * @param _lon_CodAlmacen pk identifier of store object
     * @param _lon_CodTipoCombustible fuel type
     * @param _lon_CodSubtipoCombustible fuel subtype
     * @param _lon_NCombustible fuel combustible
     * @param _Str_ListElements List of elements for this store
     * @param _dou_CostePeriodo Cost of the period
     * @param _dou_ComprasPeriodoExist Purchases of the period
     * @param _errorBundle Properties for errors
     * @exception SQLException SQL exception not contemplate
     * @exception BusinessRuleException Exception of business rule not contemplate
     * @exception Exception Generic exception not contemplate
     * @return double[]
     */

    private double[] calcValorUnitExpediciones(Connection _conn, String _Str_MonthRatio, long _lon_CodAlmacen, long _lon_CodTipoCombustible, long _lon_CodSubtipoCombustible,
                                               long _lon_NCombustible, String _Str_ListElements, double _dou_CostePeriodo, double _dou_ComprasPeriodoExist, ResourceBundle _errorBundle) throws SQLException, BusinessRuleException, Exception
    {
        // Result slots: 0 unit expedition value, 1 opening quantity, 2 opening value; all start at
        // 0.
        double dou_Quantity = 0;
        double dou_ValorUnitExpediciones = 0;
        double dou_ValorExist = 0;
        double dou_ValorExist_aux = 0;
        double[] adou_Result = new double[3];
        int size = 0;
        Vector Vec_Existences = null;

        log.trace("BEGIN calcValorUnitExpediciones");
        // First day of the ratio month, used as the regularisation application date and as the
        // exclusive upper bound for earlier existence records.
        String Str_FirstDay = _Str_MonthRatio + "-01";
        StringBuffer Str_Where = new StringBuffer("COD_ALMACEN=");
        Str_Where.append(_lon_CodAlmacen);
        Str_Where.append(" AND ");
        Str_Where.append(common.getFuelCondition(_lon_CodTipoCombustible,_lon_CodSubtipoCombustible,_lon_NCombustible));
        Str_Where.append(" AND FEC_APLICACION=TO_DATE('");
        Str_Where.append(Str_FirstDay);
        Str_Where.append("','YYYY-MM-DD')");
        Log.getInstance().trace("CencmbExistRegularizaciones.search");
        Log.getInstance().trace(Str_Where.toString());
        Vec_Existences = CencmbExistRegularizaciones.search(_conn, Str_Where.toString(), null);

        Log.getInstance().trace("_dou_CostePeriodo="+_dou_CostePeriodo);
        Log.getInstance().trace("_dou_ComprasPeriodoExist="+_dou_ComprasPeriodoExist);
        size = Vec_Existences.size();
        // A regularisation for the store and fuel applied on the first day takes precedence over
        // existence records.
        if (Vec_Existences.size() > 0)
        {
            CencmbExistRegularizaciones obj_ExistRegul = (CencmbExistRegularizaciones)Vec_Existences.get(0);
            dou_Quantity = obj_ExistRegul.getExistFinalesTot();
            // Zero regularised stock gives zero unit value and zero opening value, even when there
            // are purchases.
            if (dou_Quantity == 0)
            {
                dou_ValorUnitExpediciones = 0;
                dou_ValorExist = 0;
            } else
            {
                Log.getInstance().trace("ValExistFin="+obj_ExistRegul.getValExistFin());
                Log.getInstance().trace("dou_Quantity="+dou_Quantity);
                // Example: regularised value 800 plus cost 1000, over 200 held plus 400 bought,
                // gives 3.
                dou_ValorUnitExpediciones = (obj_ExistRegul.getValExistFin() +
                                             _dou_CostePeriodo) /
                    (dou_Quantity + _dou_ComprasPeriodoExist);
                dou_ValorExist = ComparatorDouble.round(obj_ExistRegul.getValExistFin(), 2);
            }
        } else
        {
            // Without a regularisation, the latest existence record of each element before the
            // month starts is used.
            Str_Where = new StringBuffer("(COD_ELEM_ALMAC,FEC_REGISTRO) IN (SELECT COD_ELEM_ALMAC,MAX(FEC_REGISTRO) FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
            Str_Where.append(_Str_ListElements);
            Str_Where.append(" AND FEC_REGISTRO<TO_DATE('");
            Str_Where.append(Str_FirstDay);
            Str_Where.append("','YYYY-MM-DD') GROUP BY COD_ELEM_ALMAC)");
            Log.getInstance().trace("CencmbExistencias.search");
            Log.getInstance().trace(Str_Where.toString());
            Vec_Existences = CencmbExistencias.search(_conn, Str_Where.toString(), null);
            size = Vec_Existences.size();
            // With no earlier records the unit value is cost over purchases, or 0 without
            // purchases; opening quantity and value stay 0.
            if (size == 0)
            {
                if (_dou_ComprasPeriodoExist != 0)
                {
                    dou_ValorUnitExpediciones = _dou_CostePeriodo /
                        _dou_ComprasPeriodoExist;
                    Log.getInstance().trace("dou_ValorUnitExpediciones= _dou_CostePeriodo/ _dou_ComprasPeriodoExist=" + dou_ValorUnitExpediciones);
                }
            } else
            {
                for (int i = 0; i < size; i++)
                {
                    CencmbExistencias obj_Existencias = (CencmbExistencias)Vec_Existences.get(i);
                    // The unit value comes from the first returned row only, while the loop sums
                    // quantity and value over all rows.
                    if (i == 0)
                    {
                        // A denominator of zero or less yields 0 instead of a division.
                        if (obj_Existencias.getCantExistFinPer() + _dou_ComprasPeriodoExist > 0)
                        {
                            Log.getInstance().trace("ValExistPrecmed="+obj_Existencias.getValExistPrecmed());
                            Log.getInstance().trace("CantExistFinPer="+obj_Existencias.getCantExistFinPer());
                            dou_ValorUnitExpediciones = (obj_Existencias.getValExistPrecmed() +
                                _dou_CostePeriodo) /
                                (obj_Existencias.getCantExistFinPer() +
                                 _dou_ComprasPeriodoExist);
                            Log.getInstance().trace("dou_ValorUnitExpediciones="+dou_ValorUnitExpediciones);
                        } else
                        {
                            dou_ValorUnitExpediciones = 0;
                        }
                    }
                    dou_Quantity += obj_Existencias.getCantExistFinPer();
                    // Each row's value is rounded to cents before it is added.
                    dou_ValorExist += ComparatorDouble.round(obj_Existencias.getValExistPrecmed(), 2);
                }
            }
        }
        // Rounded to 12 decimals before it is returned.
        dou_ValorUnitExpediciones = ComparatorDouble.round(dou_ValorUnitExpediciones, 12);
        adou_Result[0] = dou_ValorUnitExpediciones;
        adou_Result[1] = dou_Quantity;
        adou_Result[2] = dou_ValorExist;
        log.trace("END calcValorUnitExpediciones");
        return adou_Result;
    }
    /**
     * Calculate value unit for consumes
     *
     * @param strConsumVal As consume value
     * @param codAlmacen pk identifier of store object
     * @param codTipoCombustible fuel type
     * @param codSubtipoCombustible fuel subtype
     * @param nCombustible fuel combustible
     * @param douValorUnitExpediciones Value unitary expeditions
     * @param douQuantity Quantity
     * @param douValorExist Value of existences
     * @param douCostePeriodo Cost of the period
     * @param douComprasPeriodoExist Purchases of the period
     * @param objListPrices PreciosLibres object
     * @exception InvalidRequest Exception of validations. the list of causes will be accessible too
     * @return double with value unit for consumes
     */
    private double calcValorUnitConsumo(String strConsumVal, long codAlmacen, long codTipoCombustible, long codSubtipoCombustible,
                                        long nCombustible, double douValorUnitExpediciones, double douQuantity, double douValorExist,
                                        double douCostePeriodo, double douComprasPeriodoExist, ICenCmbEconomicValueBuyRatiosRequest.PreciosLibres objListPrices) throws InvalidRequest
   {
       // Stays 0 when no free price matches or the divisor is zero.
       double douValorUnitConsumo = 0;

       log.trace("BEGIN calcValorUnitConsumo");
       // strConsumVal must be non-null, and objListPrices must be non-null when it is PLI.
       if (strConsumVal.equals("PLI"))
       {
           int size = objListPrices.getPrecioCount();
           boolean booFound = false;
           // The loop stops at the first matching price.
           for (int i = 0; (i < size) && (!booFound); i++)
           {
               ICenCmbEconomicValueBuyRatiosRequest.PreciosLibres.Precio objPrice = objListPrices.getPrecio(i);
               if ((objPrice.getCodAlmacen().longValue() == codAlmacen) &&
                   (objPrice.getCodTipoCombustible().longValue() == codTipoCombustible))
               {
                   Long lonCodSubtipoCombustible = objPrice.getCodSubtipoCombustible();
                   // A price without subtype matches only a combination without subtype (code 0 or
                   // less); a price with a subtype needs an equal subtype and then either no fuel
                   // on both sides or an equal fuel.
                   if (lonCodSubtipoCombustible == null)
                   {
                       if (codSubtipoCombustible <= 0)
                       {
                           booFound = true;
                       }
                   } else
                   {
                       if (lonCodSubtipoCombustible.longValue() == codSubtipoCombustible)
                       {
                           Long lonCodCombustible = objPrice.getCodCombustible();
                           if (lonCodCombustible == null)
                           {
                               if (nCombustible <= 0)
                               {
                                   booFound = true;
                               }
                           } else
                           {
                               if (lonCodCombustible.longValue() == nCombustible)
                               {
                                   booFound = true;
                               }
                           }
                       }
                   }
               }
               if (booFound)
               {
                   douValorUnitConsumo = objPrice.getPrecioLibre();
               }
           }
       } else
       {
           douValorUnitConsumo = 0;
           // PCM values consumption at period cost over purchases.
           if (strConsumVal.equals("PCM"))
           {
               if (douComprasPeriodoExist != 0)
               {
                   douValorUnitConsumo = douCostePeriodo / douComprasPeriodoExist;
               }
           } else
           {
               // Any other criterion takes the weighted average of opening stock and purchases:
               // opening value 200 plus cost 1000, over 400 bought plus 100 held, gives 2.4.
               if ((douComprasPeriodoExist + douQuantity) != 0)
               {
                   douValorUnitConsumo = (douValorExist + douCostePeriodo) /
                       (douComprasPeriodoExist + douQuantity);
               }
           }
       }
       // Rounded to 12 decimals, like the other unit values.
       douValorUnitConsumo = ComparatorDouble.round(douValorUnitConsumo, 12);
       log.trace("END calcValorUnitConsumo");
       return douValorUnitConsumo;
    }

    /**
     * get obligatory parameters
     *
     * @param conn the Connection object
     * @param nDatosNivelAgr pk identifier of nivel agrupacion
     * @exception SQLException SQL exception not contemplate
     * @return List with obligatory parameters
     */
    public static List getObligatoryParam(Connection conn, long nDatosNivelAgr) throws SQLException {
        // Empty when the grouping level has no PRI test; only the first such test is used, and
        // parameters with a null code are skipped.
        List result = new Vector(_INI_SIZE);
        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
        sbWhere.append("N_DATOS_NIVEL_AGR=").append(nDatosNivelAgr).append(" AND COD_TIPO_TEST='").append("PRI").append("'");
        List vAux = CencmbTestCalidadNivelAgr.search(conn, sbWhere.toString(), "");
        if (vAux.size() > 0) {
            CencmbTestCalidadNivelAgr test = (CencmbTestCalidadNivelAgr)
                vAux.get(0);
            sbWhere = new StringBuffer(_INI_SIZE);
            sbWhere.append("N_TEST_CALIDAD=").append(test.getNTestCalidad());
            vAux = CencmbParamTestCalidad.search(conn, sbWhere.toString(), "");
            CencmbParamTestCalidad item = null;
            for (Iterator iter = vAux.iterator(); iter.hasNext(); ) {
                item = (CencmbParamTestCalidad) iter.next();
                if (!item.isNullCodParametro()) {
                    // Codes are wrapped as Long, the key type every quality table here uses.
                    result.add(new Long(item.getCodParametro()));
                }
            }
        }
        return result;
    }
    /**
     * Insert quality for existences
     *
     * @param _conn the Connection object
     * @param _str_CriterioCalidadExistencias Critery for quality of existences
     * @param obj_ValorConsExist CencmbValorConsExist object
     * @param _dou_ComprasPeriodoExist Atribute
     * @param _dou_Cantidad Atribute
     * @param _dou_CantConsumo Atribute
     * @param _dou_CantExpediciones Atribute
     * @param _qualityPurchases Atribute
     * @param _qualityExistences Atribute
     * @param _Has_QualityConsumes Atribute
     * @param _Has_FactorQualityConsumes Atribute
     * @param _Has_QualityStorageElem Atribute
     * @param _Has_FactorQualityStorageElem Atribute
     * @param _Has_QualityExpeditions Atribute
     * @param _Has_FactorQualityExpeditions Atribute
     * @param _Has_ParamUnits Atribute
     * @param _lon_HumidityParam Atribute
     * @param _lon_NUsuario Atribute
     * @param _Dat_Today Atribute
     * @exception SQLException SQL exception not contemplate
     * @return Hashtable[]
     */
    private Hashtable[] insertQualityExistences(Connection _conn, String _str_CriterioCalidadExistencias, CencmbValorConsExist obj_ValorConsExist, double _dou_ComprasPeriodoExist, double _dou_Cantidad,
        double _dou_CantConsumo, double _dou_CantExpediciones, CenCmbRatiosQuality _qualityPurchases, CenCmbRatiosQuality _qualityExistences, Hashtable _Has_QualityConsumes
        , Hashtable _Has_FactorQualityConsumes, Hashtable _Has_QualityStorageElem, Hashtable _Has_FactorQualityStorageElem, Hashtable _Has_QualityExpeditions, Hashtable _Has_FactorQualityExpeditions
        , Hashtable _Has_ParamUnits, long _lon_HumidityParam
        , long _lon_NUsuario, Date _Dat_Today) throws SQLException

    {
        // Accumulators filled by addValueQuantityFactor and keyed by parameter code; the two AvgHF
        // tables feed the humidity factor.
        Hashtable Has_QualityExistences = new Hashtable();
        Hashtable Has_FactorQualityExistences = new Hashtable();
        Hashtable Has_ValueXQuantityXFactor = new Hashtable();
        Hashtable Has_QuantityXFactor = new Hashtable();
        Hashtable Has_Quantity = new Hashtable();
        Hashtable Has_QuantityXFactor_AvgHF = new Hashtable();
        Hashtable Has_Quantity_AvgHF = new Hashtable();

        log.trace("BEGIN insertQualityExistences");
        // Under criterion CEL, with consumption at least opening stock plus purchases, existence
        // quality is copied from the existence records instead of averaged; 600 consumed against
        // 200 held and 400 bought takes this path.
        if (_str_CriterioCalidadExistencias.equals("CEL")
            && _dou_CantConsumo >= _dou_Cantidad + _dou_ComprasPeriodoExist)
        {
            Log.getInstance().trace("No inserta calidad expediciones calidad de las existencias(elemento de almacenamiento):" + "CEL");
            int size;
            size = _qualityExistences.size();
            for (int i = 0; i < size; i++)
            {
                CencmbCalidadExistencias obj_CalidadExistencias = (CencmbCalidadExistencias)_qualityExistences.get(i);
                Long Lon_CodParametro = new Long(obj_CalidadExistencias.getCodParametro());
                // Lon_CodUnidad is null when hasParamUnits has no entry for this parameter.
                Long Lon_CodUnidad = (Long)_Has_ParamUnits.get(Lon_CodParametro);
                //Calidad para las existencias
                Has_QualityExistences.put(Lon_CodParametro, new Double(obj_CalidadExistencias.getResultado()));
                Has_FactorQualityExistences.put(Lon_CodParametro, new Double(obj_CalidadExistencias.getFactorHumedad()));
                CencmbCalidadRatios obj_CalidadRatios = new CencmbCalidadRatios();
                obj_CalidadRatios.newId(_conn);
                obj_CalidadRatios.setNValorConsExist(obj_ValorConsExist.getNValorConsExist());
                obj_CalidadRatios.setDiferenciador("E");
                obj_CalidadRatios.setCodParametro(Lon_CodParametro);
                // With no existences the row keeps a null value; on this path its quantity is
                // always 0.
                if (obj_ValorConsExist.getCantExistencias() == 0)
                {
                    obj_CalidadRatios.setNullValor();
                } else
                {
                    obj_CalidadRatios.setValor(obj_CalidadExistencias.getResultado());
                }
                obj_CalidadRatios.setCantidad(0);
                obj_CalidadRatios.setFactorHumedad(obj_CalidadExistencias.getFactorHumedad());
                obj_CalidadRatios.setCodUnidad(Lon_CodUnidad);
                obj_CalidadRatios.setNUsuario(_lon_NUsuario);
                obj_CalidadRatios.setFecHorActExtended(_Dat_Today);
                obj_CalidadRatios.insert(_conn);
            }
        } else
        {
            Long Lon_CodParametro, Lon_CodUnidad, Lon_CodParametroHumidity;
            // Humidity code, used further down to compute the factor from the averaged humidity.
            Lon_CodParametroHumidity = new Long(common.getHumidityParameter(_conn));
            double dou_ValueXQuantityXFactor;
            double dou_QuantityXFactor;
            double dou_Quantity = 0;
            double dou_Value;
            // Purchase quality enters weighted by period purchases, with a flag set when the value
            // is null or zero.
            for (int i = 0, size = _qualityPurchases.size(); i < size; i++)
            {
                CencmbCalidadRatios obj_CalidadRatios = (CencmbCalidadRatios)_qualityPurchases.get(i);
                quality.addValueQuantityFactor(obj_CalidadRatios.getCodParametro(),
                                                      obj_CalidadRatios.getCodUnidad(),
                                                      obj_CalidadRatios.getValor(),
                                                      obj_CalidadRatios.isNullValor() || obj_CalidadRatios.getValor() == 0,
                                                      _dou_ComprasPeriodoExist,
                                                      obj_CalidadRatios.getFactorHumedad(),
                                                      _qualityPurchases.existHumidityParam(),
                                                      false,
                                                      Has_ValueXQuantityXFactor,
                                                      Has_QuantityXFactor,
                                                      Has_Quantity,
                                                      Has_QuantityXFactor_AvgHF,
                                                      Has_Quantity_AvgHF, _Has_ParamUnits);
            }
            //Añadimos aquí las calidades de las existencias
            for (int i = 0, size = _qualityExistences.size(); i < size; i++)
            {
                // Existence quality enters weighted by the opening quantity.
                CencmbCalidadExistencias obj_CalidadExistencias = (CencmbCalidadExistencias)_qualityExistences.get(i);
                quality.addValueQuantityFactor(obj_CalidadExistencias.getCodParametro(),
                                                      obj_CalidadExistencias.getCodUnidad(),
                                                      obj_CalidadExistencias.getResultado(),
                                                      obj_CalidadExistencias.isNullResultado() || obj_CalidadExistencias.getResultado() == 0,
                                                      _dou_Cantidad,
                                                      obj_CalidadExistencias.getFactorHumedad(),
                                                      _qualityExistences.existHumidityParam(),
                                                      false,
                                                      Has_ValueXQuantityXFactor,
                                                      Has_QuantityXFactor,
                                                      Has_Quantity,
                                                      Has_QuantityXFactor_AvgHF,
                                                      Has_Quantity_AvgHF,
                                                      _Has_ParamUnits);
            }
            // The outflow term is storage-element quality under CEL and consumes quality
            // otherwise, weighted by consumption; it and the expedition term pass true where
            // purchases and existences pass false.
            if (_str_CriterioCalidadExistencias.equals("CEL"))
            {
                for (java.util.Enumeration Enu_CodParametro = _Has_QualityStorageElem.keys();
                     Enu_CodParametro.hasMoreElements(); )
                {
                    Lon_CodParametro = (Long)Enu_CodParametro.nextElement();
                    // Each parameter needs a unit and a factor in the matching tables, or the
                    // unboxing throws NullPointerException.
                    quality.addValueQuantityFactor(Lon_CodParametro.longValue(),
                                                         ((Long)_Has_ParamUnits.get(Lon_CodParametro)).longValue(),
                                                         ((Double)_Has_QualityStorageElem.get(Lon_CodParametro)).doubleValue(),
                                                         (_Has_QualityStorageElem.get(Lon_CodParametro) == null ||
                                                          ((Double)_Has_QualityStorageElem.get(Lon_CodParametro)).doubleValue() == 0),
                                                         _dou_CantConsumo,
                                                         ((Double)_Has_FactorQualityStorageElem.get(Lon_CodParametro)).
                                                         doubleValue(),
                                                         _Has_QualityStorageElem.containsKey(new Long(_lon_HumidityParam)),
                                                         true,
                                                         Has_ValueXQuantityXFactor,
                                                         Has_QuantityXFactor,
                                                         Has_Quantity,
                                                         Has_QuantityXFactor_AvgHF,
                                                         Has_Quantity_AvgHF,
                                                        _Has_ParamUnits);
                }
            } else
            {
                for (java.util.Enumeration Enu_CodParametro = _Has_QualityConsumes.keys();
                     Enu_CodParametro.hasMoreElements(); )
                {
                    Lon_CodParametro = (Long)Enu_CodParametro.nextElement();
                    quality.addValueQuantityFactor(Lon_CodParametro.longValue(),
                                                         ((Long)_Has_ParamUnits.get(Lon_CodParametro)).longValue(),
                                                         ((Double)_Has_QualityConsumes.get(Lon_CodParametro)).doubleValue(),
                                                         (_Has_QualityConsumes.get(Lon_CodParametro) == null ||
                                                          ((Double)_Has_QualityConsumes.get(Lon_CodParametro)).doubleValue() == 0),
                                                         _dou_CantConsumo,
                                                         ((Double)_Has_FactorQualityConsumes.get(Lon_CodParametro)).doubleValue(),
                                                         _Has_QualityConsumes.containsKey(new Long(_lon_HumidityParam)),
                                                         true,
                                                         Has_ValueXQuantityXFactor,
                                                         Has_QuantityXFactor,
                                                         Has_Quantity,
                                                         Has_QuantityXFactor_AvgHF,
                                                         Has_Quantity_AvgHF,
                                                         _Has_ParamUnits);
                }
            }
            Log.getInstance().trace("Insertamos calidad de las expediciones....");
            for (java.util.Enumeration Enu_CodParametro = _Has_QualityExpeditions.keys();
                 Enu_CodParametro.hasMoreElements(); )
            {
                Lon_CodParametro = (Long)Enu_CodParametro.nextElement();
                // Expedition quality enters weighted by the expedited quantity.
                quality.addValueQuantityFactor(Lon_CodParametro.longValue(),
                                                      ((Long)_Has_ParamUnits.get(Lon_CodParametro)).longValue(),
                                                      ((Double)_Has_QualityExpeditions.get(Lon_CodParametro)).
                                                      doubleValue(),
                                                      (_Has_QualityExpeditions.get(Lon_CodParametro) == null ||
                                                       ((Double)_Has_QualityExpeditions.get(Lon_CodParametro)).
                                                       doubleValue() == 0),
                                                      _dou_CantExpediciones,
                                                      ((Double)_Has_FactorQualityExpeditions.get(Lon_CodParametro)).
                                                      doubleValue(),
                                                      _Has_QualityExpeditions.containsKey(new Long(_lon_HumidityParam)),
                                                      true,
                                                      Has_ValueXQuantityXFactor,
                                                      Has_QuantityXFactor,
                                                      Has_Quantity,
                                                      Has_QuantityXFactor_AvgHF,
                                                      Has_Quantity_AvgHF,
                                                      _Has_ParamUnits);
            }
            // Only parameters that reached the value accumulator get a quality row.
            for (java.util.Enumeration Enu_CodParametro = Has_ValueXQuantityXFactor.keys();
                 Enu_CodParametro.hasMoreElements(); )
            {
                Lon_CodParametro = (Long)Enu_CodParametro.nextElement();
                Lon_CodUnidad = (Long)_Has_ParamUnits.get(Lon_CodParametro);
                dou_ValueXQuantityXFactor = ((Double)Has_ValueXQuantityXFactor.get(Lon_CodParametro)).doubleValue();
                dou_QuantityXFactor = ((Double)Has_QuantityXFactor.get(Lon_CodParametro)).doubleValue();
                dou_Quantity = ((Double)Has_Quantity.get(Lon_CodParametro)).doubleValue();
                // The value is the weighted sum over the weighted quantity, or 0 when that
                // quantity is zero.
                if (dou_QuantityXFactor == 0)
                {
                    dou_Value = 0;
                } else
                {
                    dou_Value = dou_ValueXQuantityXFactor / dou_QuantityXFactor;
                }
                //Calidad de las existencias
                Has_QualityExistences.put(Lon_CodParametro, new Double(dou_Value));
                //Cálculo del factor de humedad
                double douQuantityXFactorAvgHF;
                double dou_Quantity_AvgHF;
                double dou_Factor;
                // The factor is 1 when there is no humidity-averaged data for the parameter or its
                // quantity there is zero.
                if (!Has_QuantityXFactor_AvgHF.containsKey(Lon_CodParametro))
                {
                    dou_Factor = 1;
                } else
                {
                    douQuantityXFactorAvgHF = ((Double)Has_QuantityXFactor_AvgHF.get(
                        Lon_CodParametro)).doubleValue();;
                    dou_Quantity_AvgHF = ((Double)Has_Quantity_AvgHF.get(
                        Lon_CodParametro)).doubleValue();
                    if (dou_Quantity_AvgHF == 0)
                    {
                        dou_Factor = 1;
                    } else
                    {
                        dou_Factor = douQuantityXFactorAvgHF / dou_Quantity_AvgHF;
                        // When the averaged factor is not 1 it is recomputed from the averaged
                        // humidity: humidity sums of 1200 over 100 give 12, so the factor is (100
                        // - 12) / 100 = 0.88. This needs the humidity parameter in both
                        // accumulators.
                        if (dou_Factor != 1)
                        {
                            douQuantityXFactorAvgHF = ((Double)Has_ValueXQuantityXFactor.
                                get(
                                Lon_CodParametroHumidity)).
                                doubleValue();
                            dou_Quantity_AvgHF = ((Double)Has_QuantityXFactor.get(
                                Lon_CodParametroHumidity)).
                                doubleValue();
                            dou_Factor = (100 -
                                          douQuantityXFactorAvgHF /
                                          dou_Quantity_AvgHF) /
                                100;
                        }
                    }
                }
                Has_FactorQualityExistences.put(Lon_CodParametro, new Double(dou_Factor));
                CencmbCalidadRatios obj_CalidadRatios = new CencmbCalidadRatios();
                obj_CalidadRatios.newId(_conn);
                obj_CalidadRatios.setNValorConsExist(obj_ValorConsExist.getNValorConsExist());
                obj_CalidadRatios.setDiferenciador("E");
                obj_CalidadRatios.setCodParametro(Lon_CodParametro);
                // The value is null when the value row has no existences; the quantity stored is
                // the parameter's accumulated quantity.
                if (obj_ValorConsExist.getCantExistencias() == 0)
                {
                    obj_CalidadRatios.setNullValor();
                } else
                {
                    obj_CalidadRatios.setValor(dou_Value);
                }
                obj_CalidadRatios.setCantidad(dou_Quantity);
                obj_CalidadRatios.setFactorHumedad(dou_Factor);
                obj_CalidadRatios.setCodUnidad(Lon_CodUnidad);
                obj_CalidadRatios.setNUsuario(_lon_NUsuario);
                obj_CalidadRatios.setFecHorActExtended(_Dat_Today);
                obj_CalidadRatios.insert(_conn);
            }
        }
        // Only slots 0 and 1 are filled; slot 2 stays null.
        Hashtable[] qualityHasTables = new Hashtable[3];

        qualityHasTables[0] = Has_QualityExistences;
        qualityHasTables[1] = Has_FactorQualityExistences;

        log.trace("END insertQualityExistences");
        return qualityHasTables;
    }

    /**
     * Insert quality for consumes
     *
     * @param conn the Connection object
     * @param nValorConsExist Attribute
     * @param hasQuality Attribute
     * @param hasFactor Attribute
     * @param hasParamUnits Attribute
     * @param nUsuario Attribute
     * @param datToday Attribute
     * @exception SQLException SQL exception not contemplate
     */
    private void insertQualityConsumes(Connection conn, long nValorConsExist, Hashtable hasQuality
        , Hashtable hasFactor, Hashtable hasParamUnits, long nUsuario,
                                       Date datToday) throws SQLException
    {
        // Writes one quality row marked C per parameter; a missing factor defaults to 1, and rows
        // follow Hashtable enumeration order, which is unspecified.
        log.trace("BEGIN insertQualityConsumes");
        for (java.util.Enumeration enuCodParametro = hasQuality.keys();enuCodParametro.hasMoreElements(); )
        {
            Long codParametro = (Long)enuCodParametro.nextElement();
            Double resultado = (Double)hasQuality.get(codParametro);
            Long codUnidad = (Long)hasParamUnits.get(codParametro);
            Double factor = (Double)hasFactor.get(codParametro);
            if (factor == null)
            {
                factor = new Double(1);
            }
            CencmbCalidadRatios cmbCalidadRatios = new CencmbCalidadRatios();
            cmbCalidadRatios.newId(conn);
            cmbCalidadRatios.setNValorConsExist(nValorConsExist);
            cmbCalidadRatios.setDiferenciador("C");
            cmbCalidadRatios.setCodParametro(codParametro);
            cmbCalidadRatios.setValor(resultado);
            cmbCalidadRatios.setFactorHumedad(factor);
            cmbCalidadRatios.setCodUnidad(codUnidad);
            cmbCalidadRatios.setNUsuario(nUsuario);
            cmbCalidadRatios.setFecHorActExtended(datToday);
            cmbCalidadRatios.insert(conn);
        }
        log.trace("END insertQualityConsumes");
    }

    /**
     * Insert quality for expeditions
     *
     * @param _conn the Connection object
     * @param _lon_NValorConsExist Attribute
     * @param _Has_Quality Attribute
     * @param _Has_Factor Attribute
     * @param _Has_ParamUnits Attribute
     * @param _lon_NUsuario Attribute
     * @param _Dat_Today Attribute
     * @exception SQLException SQL exception not contemplate
     */
    private void insertQualityExpeditions(Connection _conn,
                                          long _lon_NValorConsExist,
                                          Hashtable _Has_Quality,
                                          Hashtable _Has_Factor,
                                          Hashtable _Has_ParamUnits,
                                          long _lon_NUsuario, Date _Dat_Today) throws
        SQLException
    {
        // Works like insertQualityConsumes, but rows are marked X; the marker separates expedition
        // rows from consumption (C) and existence (E) rows under one value row.
        log.trace("BEGIN insertQualityExpeditions");
        for (java.util.Enumeration Enu_CodParametro = _Has_Quality.keys();
             Enu_CodParametro.hasMoreElements(); )
        {
            Long Lon_CodParametro = (Long)Enu_CodParametro.nextElement();
            Double Dou_Resultado = (Double)_Has_Quality.get(Lon_CodParametro);
            Long Lon_CodUnidad = (Long)_Has_ParamUnits.get(Lon_CodParametro);
            Double Dou_Factor = (Double)_Has_Factor.get(Lon_CodParametro);
            if (Dou_Factor == null)
            {
                Dou_Factor = new Double(1);
            }
            CencmbCalidadRatios obj_CalidadRatios = new CencmbCalidadRatios();
            obj_CalidadRatios.newId(_conn);
            obj_CalidadRatios.setNValorConsExist(_lon_NValorConsExist);
            obj_CalidadRatios.setDiferenciador("X");
            obj_CalidadRatios.setCodParametro(Lon_CodParametro);
            obj_CalidadRatios.setValor(Dou_Resultado);
            obj_CalidadRatios.setFactorHumedad(Dou_Factor);
            obj_CalidadRatios.setCodUnidad(Lon_CodUnidad);
            obj_CalidadRatios.setNUsuario(_lon_NUsuario);
            obj_CalidadRatios.setFecHorActExtended(_Dat_Today);
            obj_CalidadRatios.insert(_conn);
        }
        log.trace("END insertQualityExpeditions");
    }

    /**
     * Update existences
     *
     * @param conn the Connection object
     * @param nRatiosConsumo  Attribute
     * @param strMonthRatio Attribute
     * @param codAlmacen Attribute
     * @param strListElements Attribute
     * @param vStorageElements Attribute
     * @param valorUnitExistencias Attribute
     * @param costePeriodo Attribute
     * @param comprasPeriodoExist Attribute
     * @param codUnidadExist Attribute
     * @param codTermEnCon Attribute
     * @param hQualityExistences Attribute
     * @param hFactorQualityExistences Attribute
     * @param hParamUnits Attribute
     * @param nUsuario Attribute
     * @param datToday Attribute
     * @param errorBundle Attribute
     * @param idEnterprise Attribute
     * @exception SQLException SQL exception not contemplate
     * @exception GcgcCorruptedRegisterException gcgc exception not contemplate
     * @exception Exception Generic exception not contemplate
     */
    private void updateExistences(Connection conn, long nRatiosConsumo,
                                  String strMonthRatio, long codAlmacen,
                                  String strListElements,
                                  Vector vStorageElements,
                                  double valorUnitExistencias,
                                  double costePeriodo,
                                  double comprasPeriodoExist,
                                  long codUnidadExist,
                                  String codTermEnCon,
                                  Hashtable hQualityExistences,
                                  Hashtable hFactorQualityExistences,
                                  Hashtable hParamUnits, long nUsuario,
                                  Date datToday,ResourceBundle errorBundle,long idEnterprise) throws
        SQLException, GcgcCorruptedRegisterException, Exception
    {
        // Day-level format used to parse the month start and to write the upper date bound of the
        // existence query.
        SimpleDateFormat fullDate  = new SimpleDateFormat("yyyy-MM-dd");
        Date datLastDayMonth = null;

        log.trace("BEGIN updateExistences");
        // A month text that fails to parse is only logged, and the date stays null for the steps
        // below.
        try {
          datLastDayMonth =new Date((((java.util.Date)fullDate.parse(strMonthRatio+"-01")).getTime()));
        }
        catch(Exception e) {
          log.error(e.toString());
        }
        // Obtenemos el último día del mes del ratio
        datLastDayMonth = CenCmbDate.calculaFecha(datLastDayMonth,"MEN",1);
        // Together with the month step above, this moves from the first of the ratio month to the
        // first of the next month and then back one day.
        datLastDayMonth = CenCmbDate.calculaFecha(datLastDayMonth,"DIA",-1);

        // Each storage element is recalculated on the last day of the month with nothing added or
        // subtracted, in the consumption unit and term, with recalculation turned off; this runs
        // before the existence records are read below on the same connection.
        for (int j = 0; j < vStorageElements.size(); j++)
        {
            CenCmbStorageElements cmbStorageElement = (CenCmbStorageElements)vStorageElements.get(j);
            CenCmbUpdateExistences cmbUpdateExist = new CenCmbUpdateExistences(errorBundle.getLocale().getLanguage(),errorBundle.getLocale().getCountry());
            ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences objNormal =
                new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
            objNormal.setNCodAlmacen(new Long(codAlmacen));
            objNormal.setNCodElemAlmacen(new Long(cmbStorageElement.getNCodElemAlmac()));
            objNormal.setFFechaDesde(datLastDayMonth);
            objNormal.setFFechaHasta(datLastDayMonth);
            objNormal.setDValorSuma(new Double(0));
            objNormal.setDValorResta(new Double(0));
            objNormal.setNCodUnidad(new Long(codUnidadExist));
            objNormal.setSCodTermEn(codTermEnCon);
            cmbUpdateExist.setRecalculate(false);
            cmbUpdateExist.updateNormalExistences(objNormal,conn,log,nUsuario);
        }
        double douPrecUnitComp;
        // The purchase unit price is period cost over purchases, or 0 without purchases; 1000 over
        // 400 gives 2.5.
        if (comprasPeriodoExist == 0)
        {
            douPrecUnitComp = 0;
        } else
        {
            douPrecUnitComp = costePeriodo / comprasPeriodoExist;
        }
        douPrecUnitComp = ComparatorDouble.round(douPrecUnitComp, 12);
        // Actualiza el valor unitario de existencias en VCUS con estimado periodo = estimado periodo + cantidad compras * valor unitario existencias
        updateVCUSAlmOrigen(conn, nRatiosConsumo, codAlmacen, valorUnitExistencias,errorBundle,idEnterprise);
        // Latest existence record of each element on or before the last day of the month.
        StringBuffer strWhere = new StringBuffer("(COD_ELEM_ALMAC,FEC_REGISTRO) IN (SELECT COD_ELEM_ALMAC,MAX(FEC_REGISTRO) FROM CENCMB_EXISTENCIAS WHERE COD_ALMACEN=");
        strWhere.append(codAlmacen);
        strWhere.append(" AND COD_ELEM_ALMAC IN ");
        strWhere.append(strListElements);
        strWhere.append(" AND FEC_REGISTRO<=TO_DATE('");
        strWhere.append(fullDate.format(datLastDayMonth));
        strWhere.append("','YYYY-MM-DD') GROUP BY COD_ELEM_ALMAC)");
        Vector vExistencias = CencmbExistencias.search(conn, strWhere.toString(), null);
        for (int i = 0, size = vExistencias.size(); i < size; i++)
        {
            CencmbExistencias cmbExistencias = (CencmbExistencias)vExistencias.get(i);
            double douCantExistFinPer = cmbExistencias.getCantExistFinPer();
            // The stored value grows by closing quantity times unit existence value instead of
            // being replaced: 50 already stored plus 100 held at 10.2 gives 1070.
            cmbExistencias.setPrecUnitMedio(valorUnitExistencias);
            cmbExistencias.setPrecUnitComp(douPrecUnitComp);
            cmbExistencias.setValExistPrecmed(ComparatorDouble.round(cmbExistencias
                                                                     .getValExistPrecmed() + douCantExistFinPer *
                                                                     valorUnitExistencias, 2));
            // The purchase-priced value is replaced: 100 held at 2.5 gives 250.
            cmbExistencias.setValExistComp(ComparatorDouble.round(douCantExistFinPer *
                                                                  douPrecUnitComp, 2));
            cmbExistencias.setNRatiosConsumos(nRatiosConsumo);
            cmbExistencias.setNUsuario(nUsuario);
            cmbExistencias.setFecHorActExtended(datToday);
            cmbExistencias.update(conn);
            // One existence quality row per parameter is inserted for each updated record, with
            // result, factor and unit taken from the tables built by insertQualityExistences.
            for (java.util.Enumeration enuCodParametro = hQualityExistences.keys();
                 enuCodParametro.hasMoreElements(); )
            {
                Long codParametro = (Long)enuCodParametro.nextElement();
                CencmbCalidadExistencias cmbCalidadExistencias = new CencmbCalidadExistencias();
                cmbCalidadExistencias.newId(conn);
                cmbCalidadExistencias.setNExistencias(cmbExistencias.getNExistencias());
                cmbCalidadExistencias.setCodParametro(codParametro);
                cmbCalidadExistencias.setResultado( (Double)
                                                   hQualityExistences.get(codParametro));
                cmbCalidadExistencias.setFactorHumedad( (Double)
                    hFactorQualityExistences.get(codParametro));
                cmbCalidadExistencias.setCodUnidad( (Long)
                                                   hParamUnits.get(codParametro));
                cmbCalidadExistencias.setNUsuario(nUsuario);
                cmbCalidadExistencias.setFecHorActExtended(datToday);
                cmbCalidadExistencias.insert(conn);
            }
        }

        log.trace("END updateExistences");
    }

    /**
     * Get valor compra existence for ratio central
     *
     * @param conn the Connection object
     * @param nRatiosConsumo Attribute
     * @param codAlmacen Attribute
     * @param codTipoCombustible Attribute
     * @param codSubtipoCombustible Attribute
     * @param nCombustible Attribute
     * @param errorBundle Attribute
     * @exception SQLException SQL exception not contemplate
     * @exception BusinessRuleException Exception of business rule not contemplate
     */
    private CencmbValorCompraExist getValorCompraExist(Connection conn,
                                                       long nRatiosConsumo,
                                                       long codAlmacen,
                                                       long codTipoCombustible,
                                                       long codSubtipoCombustible,
                                                       long nCombustible,
                                                       ResourceBundle errorBundle) throws SQLException, BusinessRuleException
    {
        // The object created here is replaced by the search result.
        CencmbValorCompraExist cmbValorCompraExist = new CencmbValorCompraExist();

        log.trace("BEGIN getValorCompraExist");
        StringBuffer strWhere = new StringBuffer("N_RATIOS_CONSUMO=");
        strWhere.append(nRatiosConsumo);
        strWhere.append(" AND COD_ALMACEN=");
        strWhere.append(codAlmacen);
        strWhere.append(" AND ");
        strWhere.append(common.getFuelCondition(codTipoCombustible,codSubtipoCombustible,nCombustible));
        Vector valorCompraExist = CencmbValorCompraExist.search(conn,strWhere.toString(),null);
        // With no matching row throwInconsistentDataException is called; in any case the method
        // cannot return without a row, because get(0) on an empty vector throws.
        if (valorCompraExist.size()==0)
        {
            common.throwInconsistentDataException(errorBundle);
        }
        // Only the first match is used.
        cmbValorCompraExist = (CencmbValorCompraExist)valorCompraExist.get(0);
        log.trace("END getValorCompraExist");
        return cmbValorCompraExist;
    }

    /**
     * Update entity 'CVCUS".Atributte ESTIMADO_PER
     *
     * @param _conn the Connection object
     * @param _lon_NRatiosConsumo Attribute
     * @param _lon_CodAlmacen Attribute
     * @param _dou_ValorUnitExistencias Attribute
     * @param _errorBundle Attribute
     * @param _lon_idEnterprise Attribute
     *
     * @exception SQLException SQL exception not contemplate
     * @exception BusinessRuleException Exception of business rule not contemplate
     * @exception GcgcCorruptedRegisterException gcgc exception not contemplate
     */
    private void updateVCUSAlmOrigen(Connection _conn, long _lon_NRatiosConsumo,
                                     long _lon_CodAlmacen,
                                     double _dou_ValorUnitExistencias,
                                     ResourceBundle _errorBundle,
                                     long _lon_idEnterprise)
            throws BusinessRuleException, GcgcCorruptedRegisterException,
                   SQLException
    {
      new ComparatorDouble(2);
      List vectorME,vectorVCU;
      double dou_estimadoper,dou_valComp;
      StringBuffer Str_Where = null;
      CencmbMarcosEntrega marco = null;
      CencmbValorCompraUs valorCUS = null;

      dou_estimadoper = 0;
      dou_valComp = 0;
      vectorVCU = null;
      marco = null;
      valorCUS = null;
      Str_Where = new StringBuffer(_INI_SIZE);
      // EA delivery frames whose expedition store is this store.
      Str_Where.append("COD_ALMACEN_EXPED=").append(_lon_CodAlmacen).
          append(" AND COD_TIPO_MARCO='").
          append("EA").
          append("'");
      vectorME = new Vector(_INI_SIZE);
      // A zero unit existence value skips the search, so no record is touched; the amount added
      // would be 0 anyway.
      if (_dou_ValorUnitExistencias != 0)
        vectorME = CencmbMarcosEntrega.search(_conn, Str_Where.toString(), "");
      for (Iterator iter = vectorME.iterator(); iter.hasNext(); )
      {
        marco = (CencmbMarcosEntrega) iter.next();
        Str_Where = new StringBuffer(_INI_SIZE);
        Str_Where.append("N_MARCOS_ENTREGA=").
            append(marco.getNMarcosEntrega())
            .append(" AND N_RATIOS_CONSUMO=")
            .append(_lon_NRatiosConsumo);
        // Purchase value of the frame's supply unit for this ratio; only its first row is updated.
        vectorVCU = CencmbValorCompraUs.search(_conn, Str_Where.toString(), "");
        if (vectorVCU.size() > 0)
        {
          valorCUS = (CencmbValorCompraUs) vectorVCU.get(0);
          dou_estimadoper = valorCUS.getCosteEstimadoPer();
          // The estimated cost grows by purchases times unit existence value: 50 bought at 10.2
          // adds 510, rounded to cents.
          dou_valComp = valorCUS.getComprasPeriodo() * _dou_ValorUnitExistencias;
          dou_estimadoper += dou_valComp;
          valorCUS.setCosteEstimadoPer(ComparatorDouble.round(dou_estimadoper, 2));
          valorCUS.update(_conn);
          // Modificar el coste del periodo de los conceptos
          if ("S".equals(CenCmbParamFuncComb.getParamStringByCompany(_conn,_lon_idEnterprise,"V_COMPRA_US_CONCEPT",_errorBundle)))
          {
            // With V_COMPRA_US_CONCEPT set to "S", each concept of that purchase value gets the
            // same amount added to its period cost, rounded to cents; the parameter is read again
            // for every frame.
            Str_Where = new StringBuffer(_INI_SIZE);
            Str_Where.append("N_VALOR_COMPRA_US=").
                append(valorCUS.getNValorCompraUs());
            vectorVCU = CencmbValorCompraUsConcept.search(_conn, Str_Where.toString(), "");
            CencmbValorCompraUsConcept concept = null;
            for (Iterator iterC = vectorVCU.iterator(); iterC.hasNext(); )
            {
              concept = (CencmbValorCompraUsConcept) iterC.next();
              concept.setCostePeriodo(ComparatorDouble.round(concept.getCostePeriodo() + dou_valComp, 2));
              concept.update(_conn);
            }
          }
        }
      }
    }



}
