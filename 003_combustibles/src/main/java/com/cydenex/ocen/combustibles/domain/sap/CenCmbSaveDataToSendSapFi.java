/*
 * Collects a month's fuel consumption and transit data as rows for the economic system and inserts
 * them through CenCmbInsertDataSAP. saveDataOfRatio is the entry point. Under the class lock it
 * refreshes vCloseCentral, the static list of centrals with consumption ratios for the month, then
 * runs saveTransitDataOfRatio, which proceeds only when generateTransit accepts the month's
 * transit stores. Each step fills positional parameter lists with an addParamQuery method, runs a
 * named query system method, and turns each result row into a map stamped with the month's last
 * day and ratio values. vCloseCentral is shared by all callers, so it must be refreshed before
 * isCloseCentral reads it.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbConfigEnvioSie;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.VectorHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSaveDataToSendSapFi
{
    public String toString()
    {
        return ObjectAnalyzer.toString (this, false, true);
    }

    /**
     * Initial capacity for the lists and buffers built here; the collections still grow past it.
     */
    private static final int _INIT_SIZE = 100;

    /**
     * Constant names resolved through CenCmbSTCIHelper.getValue. The addParamQuery methods pick
     * them by position (1, 3, 5, 9, 10 and 15), so reordering or inserting entries changes the
     * value each query receives.
     */
    private static final String[] _NAME_CONST = {"CMB_scheme_value_anucomp",
                                                 "CMB_scheme_value_comppag",
                                                 "CMB_scheme_value_saldo",
                                                 "CMB_scheme_value_vaexisn",
                                                 "CMB_scheme_value_vaexisp",
                                                 "CMB_scheme_value_prefact",
                                                 "CMB_scheme_value_anufact",
                                                 "CMB_scheme_value_factura",
                                                 "CMB_scheme_value_anupref",
                                                 "CMB_Codigo_centro_origen",
                                                 "CMB_parque_cod_envio",
                                                 "CMB_ratio_value_transit_deliveries_criteria",
                                                 "CMB_ratio_value_transit_deliveries_by_total",
                                                 "CMB_COD_TIPO_REVISION_WITHOUT_REVISION",
                                                 "CMB_COD_TIPO_REVISION_MONTHLY",
                                                 "CMB_scheme_value_transf"};

    /**
     * Query system method run by saveDataOfRatio, whose result sets 0 to 3 are read.
     */
    private static final String _QS_METHOD_1 = "CENCMB_GET_SAP_FI_CLOSE_INFO_SISTEM_ECONOMIC_METHOD";
    /**
     * Query system method run by generateTransit with the company and month; only its first result
     * set is read, and that set must carry COD_ALMACEN.
     */
    private static final String _QS_METHOD_2 = "CENCMB_GET_TRANSIT_STORES_IN_CENTRALS";
    /**
     * Query system method run by saveTransitDataOfRatio; its first two result sets are read.
     */
    private static final String _QS_METHOD_3 = "CENCMB_GET_SAP_FI_TRANSIT_INFO_TO_SEND_SAP_METHOD";

    // Centrals that have consumption ratios for the month last searched; null when none were found
    private static List vCloseCentral = null;

    /**
     * Before its own queries, this runs the transit step, so transit rows are inserted before the
     * consumption rows. Rows from all four consumption queries are then passed to
     * CenCmbSapFiCompTransitsData.generateDataOfRatio and inserted in one call. SQL failures are
     * rethrown unchanged after the statements are closed.
     */
    public static void saveDataOfRatio(Connection conn,
                                       long cod_central,
                                       ResourceBundle bundle,
                                       Date dat_mes,
                                       Request.ActiveSession session,
                                       long n_ratios_consumo,
                                       long company)
            throws SQLException, BusinessRuleException, GcqsQuerySystemException
    {
        CenCmbSTCIHelper helper = CenCmbSTCIHelper.getInstance();
		helper.loadConst(conn, company, bundle);
        List vVec = new Vector (_INIT_SIZE);
        List vQuery = new Vector (_INIT_SIZE);
        HashMap hash = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dat_mes);
        java.util.Date date = calendar.getTime();
        // Moves the calendar to the last day of dat_mes's month and keeps the time of day. For a
        // February in a leap year this gives day 29, and for April it gives day 30.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DATE));
		Date lastDay = new Date(calendar.getTime().getTime());
        ArrayList rows = new ArrayList (_INIT_SIZE);
        ResultSet rs = null;
		final int QUERY_SIZE = 3;

        CenCmbSearchSentInfoEcoSystem.find("EC", null, null, date, session.getUser().getId(), conn);
        CenCmbSearchSentInfoEcoSystem.find("EC", new Long(-1), new Long(-1), date, session.getUser().getId(), conn);

        // vCloseCentral is static. Refreshing it and reading it through generateTransit inside one
        // lock keeps another caller from swapping the list for a different month in between.
        // generateTransit is static synchronized, so it takes this same class lock, which the
        // thread already holds.
        synchronized (CenCmbSaveDataToSendSapFi.class)
        {
            findCloseCentrals(dat_mes, conn, company);

            saveTransitDataOfRatio(conn, bundle, dat_mes, session, company, n_ratios_consumo, cod_central);
        }

        // Four parameter lists are added in this order. The loop below reads four result sets by
        // index and gives special treatment to index 3.
        addParamQuery11(vVec, helper, cod_central, dat_mes, company);
        addParamQuery12(vVec, helper, cod_central, dat_mes, company);
        addParamQuery13(vVec, helper, cod_central, dat_mes, conn, bundle);
        addParamQuery14(vVec, helper, cod_central, dat_mes, company);

        GcqsQuerySystem querySystem =
        CenCmbSTCIHelper.callQS(
        conn,
        _QS_METHOD_1,
        vVec,
        session);

        try
        {
            vVec = querySystem.getResults ();

            // The loop runs from 0 to QUERY_SIZE inclusive, so with QUERY_SIZE = 3 it reads four
            // result sets.
            for (int i = 0; i <= QUERY_SIZE; i++)
            {
                vQuery = (Vector) vVec.get(i);

                rs = (ResultSet) vQuery.get(1);

                // isBeforeFirst is false when a result set has no rows, so empty results add
                // nothing.
                if (rs.isBeforeFirst())
                {
                    // This loop never calls next itself. It ends only when the cursor has passed
                    // the last row.
                    while (!rs.isAfterLast())
                    {
                        hash = CenCmbInsertDataSAP.prepareResults(vQuery, bundle);
                        if (!hash.isEmpty()) {
                            hash.put("FECHA_CONTAB_OCEN", lastDay);
                            hash.put("RATIO_CONSUMO", new Double(1));
                            // i never exceeds QUERY_SIZE inside the loop, so every row of the four
                            // queries gets N_RATIOS_CONSUMO.
                            if (i <= QUERY_SIZE) {
                                hash.put("N_RATIOS_CONSUMO", new Double(n_ratios_consumo));
                            }
                            // Only rows of the fourth result set (i = 3) get COD_TIPO_REGUL, read
                            // from the global constant CMB_scheme_value_consumo.
                            if (i == QUERY_SIZE) {
                                hash.put("COD_TIPO_REGUL", CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_consumo", bundle));
                            }
                            rows.add(hash);
                        }
                    }
                }
            }    
            // This call runs before the insert and receives the same rows list and last day.
            CenCmbSapFiCompTransitsData.generateDataOfRatio(session, conn, cod_central, bundle, dat_mes, lastDay, rows);

            // The insert is skipped when no rows were collected.
            if (!rows.isEmpty()){
                CenCmbInsertDataSAP.insertDetailedEconomicInfo(rows, conn, bundle, session.getUser());
            }
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            // Statements are closed whether the loop finished or threw.
            querySystem.closeStatements();
        }
    }

    /**
     * Saves transit rows only when generateTransit returns true; otherwise nothing is queried or
     * inserted. It reads two result sets and stamps their rows like saveDataOfRatio does, but
     * never sets COD_TIPO_REGUL. When called outside saveDataOfRatio, generateTransit reads
     * whatever vCloseCentral holds, or loads it if null.
     */
    public static void saveTransitDataOfRatio(Connection conn,
                                              ResourceBundle bundle,
                                              Date dat_mes,
                                              Request.ActiveSession session,
                                              long company,
                                              long n_ratios_consumo,
                                              long cod_central)
            throws SQLException, BusinessRuleException, GcqsQuerySystemException
    {
        CenCmbSTCIHelper helper = CenCmbSTCIHelper.getInstance();
        helper.loadConst(conn, company, bundle);
        List vVec = new Vector (_INIT_SIZE);
        List vQuery = new Vector (_INIT_SIZE);
        HashMap hash = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dat_mes);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DATE));
        Date lastDay = new Date(calendar.getTime().getTime());
        ArrayList rows = new ArrayList (_INIT_SIZE);
        ResultSet rs = null;
        final int QUERY_SIZE = 2;
        double dou_cost = 0;
        double dou_aux = 0;
        Double cantidad = null;
        Double cant_marco = null;
        Double cost = null;
        final String CANT_MARCO = "CANT_MARCO";
        boolean boo_transit = true;

        boo_transit = generateTransit(conn, bundle, dat_mes, session, company, cod_central);

        if (boo_transit)
        {
            addParamQuery31(vVec, helper, dat_mes, company);
            addParamQuery32(vVec, helper, dat_mes, company);

            GcqsQuerySystem querySystem =
            CenCmbSTCIHelper.callQS(
            conn,
            _QS_METHOD_3,
            vVec,
            session);

            try
            {
                vVec = querySystem.getResults ();

                // QUERY_SIZE is 2 and the test is exclusive, so only result sets 0 and 1 are read,
                // matching the two parameter lists added above.
                for (int i = 0; i < QUERY_SIZE; i++)
                {
                    vQuery = (Vector) vVec.get(i);

                    rs = (ResultSet) vQuery.get(1);

                    if (rs.isBeforeFirst())
                    {
                        while (!rs.isAfterLast())
                        {
                            hash = CenCmbInsertDataSAP.prepareResults(vQuery, bundle);
                            if (!hash.isEmpty()) {
                                hash.put("FECHA_CONTAB_OCEN", lastDay);
                                hash.put("RATIO_CONSUMO", new Double(1));
                                hash.put("N_RATIOS_CONSUMO", new Double(n_ratios_consumo));
                                rows.add(hash);
                            }
                        }
                    }
                }

                if (!rows.isEmpty()){
                    CenCmbInsertDataSAP.insertDetailedEconomicInfo(rows, conn, bundle, session.getUser());
                }
            }
            catch (SQLException ex)
            {
                throw ex;
            }
            finally
            {
                querySystem.closeStatements();
            }
        }
    }

    /**
     * Returns true only if every transit store returned for the month belongs to a central in
     * vCloseCentral, and at least one of them belongs to cod_central. An empty result gives false.
     * When it returns true, CenCmbSearchSentInfoEcoSystem.find is called with EO and IN before
     * returning.
     */
    public static synchronized boolean generateTransit(Connection conn,
                                          ResourceBundle bundle,
                                          Date dat_mes,
                                          Request.ActiveSession session,
                                          long company,
                                          long cod_central)
            throws SQLException, BusinessRuleException, GcqsQuerySystemException
    {
        CenCmbSTCIHelper helper = CenCmbSTCIHelper.getInstance();
        boolean boo_result = true;
		helper.loadConst(conn, company, bundle);
        boolean lb_hasTransists = false;
        CenCmbBdiElements elements = CenCmbBdiElements.getInstance(company);
        CenCmbStores storage = null;
        List vVec = new Vector(_INIT_SIZE);
        List vQuery = new Vector(_INIT_SIZE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dat_mes);
		java.util.Date date = calendar.getTime();
        ResultSet rs = null;
        final int THRE_QUERY_FIRST = 1;

        addParamQuery21(vVec, dat_mes,
        company);

        GcqsQuerySystem querySystem =
        CenCmbSTCIHelper.callQS(
        conn,
        _QS_METHOD_2,
        vVec,
        session);

        try
        {
            vVec = querySystem.getResults ();
            // THRE_QUERY_FIRST is 1, so only the first result set is scanned.
            for (int i = 0; i < THRE_QUERY_FIRST; i++)
            {
                vQuery = (Vector) vVec.get(i);

                rs = (ResultSet) vQuery.get(1);

                while (rs.next())
                {
                    // Transits are generated only when every transit store belongs to a closed central
                    if (!isCloseCentral(rs.getLong("COD_ALMACEN"), company, dat_mes, conn)) {
                        // The first store whose central is not closed decides the result, and the
                        // remaining rows are not read.
                        boo_result = false;
                        break;
                    }

                    storage = elements.getStore(rs.getLong("COD_ALMACEN"));
                    // The OR keeps the flag true once any store of cod_central has been seen.
                    lb_hasTransists = storage.getNCodCentral() == cod_central || lb_hasTransists;
                }
            }
        }
        catch (SQLException sql)
        {
            throw sql;
        }
        finally
        {
            querySystem.closeStatements();
        }
        // Example: stores of centrals 7 and 9, both closed, with cod_central 7, give true. The
        // same stores with cod_central 8 give false.
        boo_result = boo_result && lb_hasTransists;

        if (boo_result) {
            CenCmbSearchSentInfoEcoSystem.find("EO", new Long(-1), new Long(-1), date, session.getUser().getId(), conn);

            CenCmbSearchSentInfoEcoSystem.find("IN", new Long(-1), null, date, session.getUser().getId(), conn);
        }

        return boo_result;
    }

    /**
     * Maps the store to its central through CenCmbBdiElements. A store whose central has no ratio
     * for the month returns false. When no ratios exist at all, vCloseCentral stays null and the
     * result is false.
     */
    private static boolean isCloseCentral(long store, long company, Date dat_mes, Connection conn) throws SQLException
    {
        boolean boo_result = false;
        CenCmbBdiElements elements = CenCmbBdiElements.getInstance(company);
        CenCmbStores storage = elements.getStore(store);

        // Loads the list only when it is null. A list already filled for another month is reused
        // as is, so callers refresh it first through findCloseCentrals.
        if (vCloseCentral == null){
            findCloseCentrals(dat_mes, conn, company);
        }
        boo_result = vCloseCentral != null && vCloseCentral.contains(new Long(storage.getNCodCentral()));
        return boo_result;
    }

    /**
     * Replaces vCloseCentral with the central code of every consumption ratio dated dat_mes for
     * the company. Duplicates are kept. The list stays null when the search returns nothing, never
     * empty.
     */
    private static void findCloseCentrals(Date dat_mes, Connection conn, long company) throws SQLException {
        StringBuffer stbWhere = new StringBuffer(_INIT_SIZE);
        vCloseCentral = null;
        // Compares FEC_RATIO formatted as YYYY-MM-DD with CenCmbDate.getDateString(dat_mes), so
        // the date string must use the same layout for any ratio to match.
        stbWhere.append("TO_CHAR(FEC_RATIO,'YYYY-MM-DD')='").append(CenCmbDate.getDateString((dat_mes))).append("'").
                 append(" AND COD_EMPRESA=").append(company);

        List vRatios = CencmbRatiosConsumo.search(conn, stbWhere.toString(), "");
        CencmbRatiosConsumo ratio = null;
        if (vRatios.size() > 0) {
            vCloseCentral = new ArrayList(_INIT_SIZE);
        }

        for (Iterator iter = vRatios.iterator(); iter.hasNext();) {
            ratio = (CencmbRatiosConsumo) iter.next();
            vCloseCentral.add(new Long(ratio.getCodCentral()));
        }
    }

    /**
     * Returns the central codes of send configurations whose FLAG_ENVIO_SIST_ECON is 1. Null codes
     * are skipped and duplicates are kept.
     */
    private static List getConfigCentrals(Connection conn) throws SQLException {
        List vResult = new ArrayList(_INIT_SIZE);
        List vVec = CencmbConfigEnvioSie.search(conn, "COD_CENTRAL IS NOT NULL AND FLAG_ENVIO_SIST_ECON = 1", null);
        CencmbConfigEnvioSie item = null;

        for (Iterator iter = vVec.iterator(); iter.hasNext();) {
            item = (CencmbConfigEnvioSie) iter.next();
            if (!item.isNullCodCentral()) {
                vResult.add(new Long(item.getCodCentral()));
            }
        }
        return vResult;
    }

    /**
     * Returns each distinct non-null central code found in the send configuration, whatever its
     * flag. The contains check drops repeats.
     */
    private static List getCombCentrals(Connection conn) throws SQLException {
        List vResult = new ArrayList(_INIT_SIZE);
        List vVec = CencmbConfigEnvioSie.search(conn, "COD_CENTRAL IS NOT NULL", null);
        CencmbConfigEnvioSie item = null;

        for (Iterator iter = vVec.iterator(); iter.hasNext();) {
            item = (CencmbConfigEnvioSie) iter.next();
            if (!item.isNullCodCentral() && !vResult.contains(new Long(item.getCodCentral()))) {
                vResult.add(new Long(item.getCodCentral()));
            }
        }
        return vResult;
    }

    /**
     * Starts from the fuel combinations of cod_central and refreshes vCloseCentral for dat_mes. It
     * then removes every combination shared with a configured central that either has no ratio for
     * the month or is not flagged for sending. It returns as soon as nothing is left.
     */
    private static List getCloseTSC(long cod_central, Date dat_mes, Connection conn, long company) 
                                    throws SQLException {
        CenCmbBdiElements elements = null;
        elements = CenCmbBdiElements.getInstance(company);
        List vCentral = getCombCentrals(conn);
        List vCloseTSC = new Vector(_INIT_SIZE);
        List vOpenTSC = new Vector(_INIT_SIZE);
        List vConfigCentral = getConfigCentrals(conn);
        Long central = null;
        boolean boo_exec = false;

        VectorHelper.joinVectors((Vector) vCloseTSC, elements.getFuelCombinationsByCentral(cod_central));

        findCloseCentrals(dat_mes, conn, company);

        for (Iterator iter = vCentral.iterator(); iter.hasNext();) {
            central = (Long) iter.next();

            boo_exec = false;
            // A central is skipped only when it has a ratio for the month and also appears in the
            // flagged configuration list.
            boo_exec = vCloseCentral.contains(central) && vConfigCentral != null && vConfigCentral.size() > 0 &&
                       vConfigCentral.contains(central);

            if (boo_exec) {
                continue;
            }

            // Fuel combinations of centrals still open are not closed
            vOpenTSC = elements.getFuelCombinationsByCentral(central);
            for (Iterator iter3 = vOpenTSC.iterator(); iter3.hasNext();) {
                // Removal relies on CenCmbFuelCombination equality. The inner loop stops early
                // once the list is empty.
                vCloseTSC.remove((CenCmbFuelCombination) iter3.next());
                if (vCloseTSC.isEmpty()) {
                    break;
                }
            }

            if (vCloseTSC.isEmpty()) {
                return vCloseTSC;
            }
        }
        return vCloseTSC;
    }

    /**
     * Adds one list for the first consumption query: the value of constant 5, then "1", "EC", the
     * central code, the month string and "CON".
     */
    private static void addParamQuery11(List vArg,
                                        CenCmbSTCIHelper helper,
                                        long cod_central,
                                        Date dat_mes, 
                                        long company) {
        List vVec = null;
        final int FIVE = 5;
        final int NINE = 9;
        final int TEN = 10;
   
        vVec = new Vector(_INIT_SIZE);
        vVec.add(helper.getValue(_NAME_CONST[FIVE]));
        vVec.add("1");
        vVec.add("EC");
        vVec.add(Long.toString(cod_central));
        vVec.add(CenCmbDate.getDateString(dat_mes));
        vVec.add("CON");
        vArg.add(vVec);
    }

    /**
     * Same layout as addParamQuery11, but uses the value of constant 1 and appends "EA" after
     * "CON".
     */
    private static void addParamQuery12(List vArg, 
                                        CenCmbSTCIHelper helper,
                                        long cod_central,
                                        Date dat_mes,
                                        long company) {
        List vVec = null;
        final int ONE = 1;

        vVec = new Vector(_INIT_SIZE);
        vVec.add(helper.getValue(_NAME_CONST[ONE]));
        vVec.add("1");
        vVec.add("EC");
        vVec.add(Long.toString(cod_central));
        vVec.add(CenCmbDate.getDateString(dat_mes));
        vVec.add("CON");
        vVec.add("EA");
        vArg.add(vVec);
    }

    /**
     * Puts the value of constant 15 first, then the global constant CMB_su_crit_contab_se. This is
     * the only builder here that reads the database and can throw BusinessRuleException.
     */
    private static void addParamQuery13(List vArg,
                                       CenCmbSTCIHelper helper,
                                       long cod_central,
                                       Date dat_mes,
                                       Connection conn,
                                       ResourceBundle bundle)
                                       throws BusinessRuleException, SQLException {
        List vVec = null;
        final int FIFTEEN = 15;
        vVec = new Vector(_INIT_SIZE);
        vVec.add(helper.getValue( _NAME_CONST[FIFTEEN]));
		final String strCMB_su_crit_contab_se = CenCmbShared.getGlobalCteString(conn, "CMB_su_crit_contab_se", bundle);
		vVec.add(strCMB_su_crit_contab_se);

        vVec.add("1");
        vVec.add("EC");
        vVec.add(Long.toString(cod_central));
        vVec.add(CenCmbDate.getDateString(dat_mes));
        vVec.add("EA");
        vArg.add(vVec);
    }

    /**
     * Fourth list for saveDataOfRatio: the values of constants 3, 9 and 10, then the central code
     * and month. Rows of its result set are the ones tagged with COD_TIPO_REGUL.
     */
    private static void addParamQuery14(List vArg, 
                                        CenCmbSTCIHelper helper,
                                        long cod_central,
                                        Date dat_mes,
                                        long company) {
        List vVec = null;
        final int THREE = 3;
        final int NINE = 9;
        final int TEN = 10;

        vVec = new Vector(_INIT_SIZE);
        vVec.add(helper.getValue(_NAME_CONST[THREE]));
        vVec.add(helper.getValue(_NAME_CONST[NINE]));
        vVec.add(helper.getValue(_NAME_CONST[TEN]));
        vVec.add(Long.toString(cod_central));
        vVec.add(CenCmbDate.getDateString(dat_mes));
        vArg.add(vVec);
    }

    /**
     * Parameters for the transit-store query: the company code and the month, both as strings.
     */
    private static void addParamQuery21(List vArg,
                                        Date dat_mes,
                                        long company) {
        List vVec = null;

        vVec = new Vector(_INIT_SIZE);
        vVec.add(Long.toString(company));
        vVec.add(CenCmbDate.getDateString(dat_mes));
        vArg.add(vVec);
    }

    /**
     * Parameters for the first transit query: the value of constant 5, the month, "CON", "EA" and
     * the company code. No central is given, so the query spans the company.
     */
    private static void addParamQuery31(List vArg,
                                        CenCmbSTCIHelper helper,
                                        Date dat_mes,
                                        long company) {
        List vVec = null;
        final int FIVE = 5;

        vVec = new Vector(_INIT_SIZE);
        vVec.add(helper.getValue(_NAME_CONST[FIVE]));
        vVec.add(CenCmbDate.getDateString(dat_mes));
        vVec.add("CON");
        vVec.add("EA");
        vVec.add(Long.toString(company));
        vArg.add(vVec);
    }

    /**
     * Same layout as addParamQuery31, but with the value of constant 1.
     */
    private static void addParamQuery32(List vArg,
                                        CenCmbSTCIHelper helper,
                                        Date dat_mes,
                                        long company) {
        List vVec = null;
        final int ONE = 1;

        vVec = new Vector(_INIT_SIZE);
        vVec.add(helper.getValue(_NAME_CONST[ONE]));
        vVec.add(CenCmbDate.getDateString(dat_mes));
        vVec.add("CON");
        vVec.add("EA");
        vVec.add(Long.toString(company));
        vArg.add(vVec);
    }

    /**
     * Builds a list whose entries include two string arrays: the codes of all centrals, and
     * state_del, which holds NOR, CON, LEV and TRA.
     */
    private static void addParamQuery33(List vArg,
                                        CenCmbSTCIHelper helper,
                                        Date dat_mes,
                                        long company) {
        List vVec = null;
        final int FIVE = 5;
        final String[] state_del = {"NOR", "CON", "LEV", "TRA"};
        CenCmbBdiElements cencmbBdiElements = CenCmbBdiElements.getInstance(company);
        List vCentral = cencmbBdiElements.getCentrals();
        String[] centrals = new String[vCentral.size() + 1];
        CenCmbCentrals item = null;

        // Slot 0 holds "0". After next, nextIndex is the element's position plus one, so each
        // central's code fills slots 1 onward. With two centrals the array is "0", then the first
        // code, then the second.
        centrals[0] = "0";
        for (ListIterator iter = vCentral.listIterator(); iter.hasNext();) {
            item = (CenCmbCentrals) iter.next();
            centrals[iter.nextIndex()] = Long.toString(item.getNCodCentral());
        }

        vVec = new Vector(_INIT_SIZE);
        vVec.add(helper.getValue(_NAME_CONST[FIVE]));
        vVec.add("TRA");
        vVec.add("0");

            vVec.add("");
        vVec.add(centrals);
        vVec.add(CenCmbDate.getDateString(dat_mes));
        vVec.add("EC");
        vVec.add("EO");
        vVec.add(state_del);
        vArg.add(vVec);
    }
}
