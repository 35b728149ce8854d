/*
 * Runs four related read-only queries over measurement tables for a chosen set of measures and
 * returns their result sets by query name, through the isf.domain.gcqs.IExecutorMethod contract.
 * The caller supplies a Vector of four argument blocks, one per query, either through init or
 * through the two-argument execute. execute then closes the previous statements, obtains a
 * connection, builds each SQL text with PatternTemplateSQL from its block, prepares it, and runs
 * all four in a fixed order. The connection comes either from the shared Pool under the name
 * dbcenmam or from setConnection, and bSetConnection decides which path openConnections and
 * closeConnections take. Results stay open in vResultSet as [name, ResultSet] pairs until
 * closeStatements is called or the next execute starts.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each instance holds one set of statements, one connection and one set of results at a time, so
 * overlapping calls on the same instance replace each other's state.
 */
public class CENMAM_MEA_filter_measurements_man_query_NO_MTZ
    implements isf.domain.gcqs.IExecutorMethod
{

    /**
     * Starts with no arguments, no statements and no connection. Only the Pool singleton is
     * fetched here; the first connection is taken lazily by openConnections during prepare.
     */
    public CENMAM_MEA_filter_measurements_man_query_NO_MTZ()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        // Pool mode is the default until setConnection receives a non-null connection.
        bSetConnection = false;
        strLanguageUser = null;
        psMeasurements = null;
        psFormMeasurements = null;
        psConstMeasurements = null;
        psRecalc = null;
        refPool = Pool.getInstance();
        conndbcenmam = null;
    }

    /**
     * Must run before the no-argument execute, because prepare reads vArguments and cannot work on
     * the null left by the constructor. The language is upper-cased before it is stored, so a null
     * language throws NullPointerException here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Switches the instance to a caller-owned connection. From then on, openConnections and
     * closeConnections leave conndbcenmam alone, so this class never hands it back to the Pool or
     * releases it in any other way. A null argument is ignored.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
                // Runs while bSetConnection is still false on the first call, so a pooled
                // connection already held is handed back to the Pool before being replaced. If the
                // flag were set first, the release would be skipped and the pooled connection
                // would stay checked out.
                closeConnections();
                conndbcenmam = conn;
                bSetConnection = true;
            }
        }

    /**
     * Returns four Integer zeros, one per query, in the same positions as the result blocks built
     * by executeQuerys: measurements, formula, constant, recalc. The values are fixed and depend
     * neither on the arguments nor on whether execute has run.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        return vMaxNumberOfRecords;

    }

    /**
     * Looks up one of the four result sets from the last successful execute by matching the exact,
     * case-sensitive query name to its fixed slot in vResultSet. Each slot is a two-element Vector
     * whose element 1 is the ResultSet; for example,
     * "CENMAM_MEA_FILTER_MEASUREMENTS_CONST_MAN_QU_NO_MTZ" reads slot 2. Any other name throws
     * NameNotFoundException with code 13, and a null name throws NullPointerException from equals.
     */
    public ResultSet getResultSet(String strQueryName)
            throws isf.domain.gcqs.NameNotFoundException
    {
        if(strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_MAN_QUERY_NO_MTZ"))
        {
                // The slot numbers here must match the order in which executeQuerys adds the
                // pairs; reordering one without the other returns the wrong result set. The
                // ResultSet returned is the live one, so it closes when closeStatements closes its
                // statement.
                return (ResultSet)((Vector)vResultSet.get(0)).get(1);
            }
            if(strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_FORM_MAN_QU_NO_MTZ"))
            {
                return (ResultSet)((Vector)vResultSet.get(1)).get(1);
            }
            if(strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_CONST_MAN_QU_NO_MTZ"))
            {
                return (ResultSet)((Vector)vResultSet.get(2)).get(1);
            }
            if(strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_RECALC_QUERY"))
            {
                return (ResultSet)((Vector)vResultSet.get(3)).get(1);
            } else
            {
                throw new NameNotFoundException(13L, strQueryName);
            }
        }

        /**
         * Default entry point that uses the arguments stored by init and forwards browse mode 1003
         * to execute(int).
         */
        public boolean execute()
                throws isf.util.GcqsQuerySystemException
            {
                return execute(1003);
            }

        /**
         * Each call first releases the previous statements and, in pool mode, the previous
         * connection. prepare then builds and prepares all four statements, and executeQuerys runs
         * them. This order is required because prepare overwrites the statement fields, which
         * would otherwise drop open statements without closing them.
         */
        public boolean execute(int nBrowseMode)
                throws isf.util.GcqsQuerySystemException
            {
                try
                {
                    // If closing the previous statements or releasing the pooled connection fails,
                    // this run stops here before anything new is prepared.
                    closeStatements();
                    prepare(nBrowseMode);
                    return executeQuerys();
                }
            catch(isf.util.GcqsQuerySystemException ex)
            {
                // Rethrown unchanged so the codes raised in prepare (1, 6, 11, 12, 19) and in
                // executeQuerys (-1, -2) reach the caller as they are. Any SQLException from
                // closing, connecting or preparing is wrapped below with code -1 and its toString
                // text.
                throw ex;
            }
            catch(SQLException ex)
            {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
        }

    /**
     * Same as execute(String, Vector, int) with browse mode 1003.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws isf.util.GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Replaces the stored method name and argument blocks before preparing, so later calls to the
     * no-argument execute reuse these new values. closeStatements runs before the fields are
     * replaced; if it throws, the old arguments stay in place.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws isf.util.GcqsQuerySystemException
    {
        try
        {
                closeStatements();
                strMethodName = strMethod;
                vArguments = vArgumentsParam;
                prepare(nBrowseMode);
                return executeQuerys();
            }
        catch(isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the internal Vector itself, not a copy: four [query name, ResultSet] pairs in the
     * order measurements, formula, constant, recalc, or null before the first successful execute.
     * Changes the caller makes to it are seen by getResultSet.
     */
    public Vector getResults(){
        return vResultSet;
    }

    /**
     * Closes the four prepared statements one at a time, so a failure on one does not stop the
     * others, and sets every field to null whether or not its close succeeded. It then asks
     * closeConnections to return a pooled connection. Closing a JDBC statement also closes its
     * current ResultSet, so result sets from getResultSet or getResults are unusable after this
     * call. It throws SQLException built from strError when a close or the pool release fails.
     */
    public void closeStatements()
            throws SQLException
        {
        // Starts a fresh error text for this call so messages from an earlier call are not carried
        // over.
        strError = new String();
        boolean bError = false;

        try
        {
            if(psMeasurements != null)
            {
                psMeasurements.close();
            }

        }
        catch(SQLException sqlex)
            {
                // Appends one line of the form Msg=..., Error code=..., State=... ending in CRLF,
                // so several failures stack up as separate lines.
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
                bError = true;
            }
            // Cleared even after a failed close, so the next prepare starts from null and no later
            // call closes the same object twice.
            psMeasurements = null;
            try
            {
                if(psFormMeasurements != null)
                {
                    psFormMeasurements.close();
                }

            }
            catch(SQLException sqlex)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
                bError = true;
            }
            psFormMeasurements = null;
            try
            {
                if(psConstMeasurements != null)
                {
                    psConstMeasurements.close();
                }

            }
            catch(SQLException sqlex)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
                bError = true;
            }
            psConstMeasurements = null;
            try
            {
                if(psRecalc != null)
                {
                    psRecalc.close();
                }

            }
            catch(SQLException sqlex)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
                bError = true;
            }
            psRecalc = null;
            // Because || short-circuits, closeConnections runs only when no statement close
            // failed. After a statement close error, the connection is not released in this call,
            // and in pool mode openConnections later reuses it because conndbcenmam is still set.
            if(bError || !closeConnections())
            {
                throw new SQLException(strError);
            } else
            {
                return;
            }
        }

    /**
     * Builds and prepares the four statements in a fixed order from the four blocks of vArguments:
     * block 0 feeds the measurements query, block 1 the formula query, block 2 the constant query
     * and block 3 the recalc query. For each query it checks the block size, binds every marker by
     * position through PatternTemplateSQL, rejects empty arrays and prepares the completed text on
     * conndbcenmam. A failure stops the method at that point, and statements prepared earlier in
     * the same call stay in their fields until the next closeStatements.
     */
    private void prepare(int nBrowseMode)
            throws SQLException, isf.util.GcqsQuerySystemException
        {
            // The outer Vector must hold exactly four blocks; any other count fails with code 6
            // before a connection is requested.
            if(vArguments.size() != 4)
            {
                throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
            }

            // A connection is needed before any statement is prepared. When pooling fails,
            // strError holds the Pool message and is thrown as SQLException, which execute wraps
            // with code -1.
            if(!openConnections())
            {
                throw new SQLException(strError);
            }
	    // Two branches joined with UNION, reading raw measurements through CENMAM_MEASURES_BDM.
	    // The first branch moves MEASUREMENT_DATE_TS back by N_PERIODS_DATE_SHOW times a day
	    // fraction that DECODE picks from PERIODICITY_UNITS (1/12, 1/24, 1 or 1/1440 of a day).
	    // For example, N_PERIODS_DATE_SHOW 3 with the unit matching the second key moves the date
	    // back 3/24 day, three hours. The second branch moves whole months with ADD_MONTHS. Both
	    // the shown MEASUREMENT_DATE and the date filters use the shifted value, not the stored
	    // one.
	    String sQueryMeasurements = "SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t CENMAM_MEASUREMENTS.ID_MEASUREMENT ,    \t '' AS ID_MEASUREMENT_CONST ,   \t '' AS ID_MEASUREMENT_FORM ,   \t CENMAM_MEASURES.DESCRIPTION ,   \t (CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS MEASUREMENT_DATE, " +
"  \t CENMAM_MEASUREMENTS.VALUE AS VALUE ,   \t CENMAM_MEASUREMENTS.CORRECTED_VALUE AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS.ID_CODE AS VALIDATION_CODE ,   \t CENMAM_MEASUREMENTS.MAXIMUN_VALUE ,   \t CENMAM_MEASUREMENTS.MINIMUM_VALUE ,   \t CENMAM_MEASUREMENTS.SAMPLES AS SAMPLES ,   \t CENMAM_MEASUREMENTS.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER , " +
"  \t DECODE(\t (SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t \t\t WHERE CENMAM_MEASUREMENTS.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,    CENMAM_MEASURES.N_PERIODS_DATE_SHOW, " +
"  \t DECODE(CENMAM_MEASUREMENTS.VALUE,NULL,0, DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS),1,0,1))) as VALOR_EN_CALCULO, " +
"  \t DECODE(CENMAM_MEASUREMENTS.VALUE,NULL,0, DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS),1,0,1))) as VALORCORREGIDO_EN_CALCULO, " +
"   CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASURES_BDM ,   \tCENMAM_MEASUREMENTS   WHERE   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_BDM.ID_MEASURE AND   \t CENMAM_MEASURES_BDM.ID_MEASURE_BDM = CENMAM_MEASUREMENTS.ID_MEASURE_BDM AND    \t ( ( CENMAM_MEASUREMENTS.ID_CODE IN (? ) OR 0 = ? ) and    \t ( CENMAM_MEASUREMENTS.CONSOLIDATED = ? OR 0 = ? ))    \t AND (CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)) >= ? ) and    \t (CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)) <= ? )   \t AND PERIODICITY_UNITS IN (? )   UNION   SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t CENMAM_MEASUREMENTS.ID_MEASUREMENT ,    \t '' AS ID_MEASUREMENT_CONST ,   \t '' AS ID_MEASUREMENT_FORM ,   \t CENMAM_MEASURES.DESCRIPTION ,   \t (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6 , ? , 6, ? , 12, ? , 12))) AS MEASUREMENT_DATE_TS,   \t CENMAM_MEASUREMENTS.VALUE AS VALUE ,   \t CENMAM_MEASUREMENTS.CORRECTED_VALUE AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS.ID_CODE AS VALIDATION_CODE ,   \t CENMAM_MEASUREMENTS.MAXIMUN_VALUE ,   \t CENMAM_MEASUREMENTS.MINIMUM_VALUE ,   \t CENMAM_MEASUREMENTS.SAMPLES AS SAMPLES ,   \t CENMAM_MEASUREMENTS.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER , " +
"  \t DECODE(\t (SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t \t\t WHERE CENMAM_MEASUREMENTS.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,    CENMAM_MEASURES.N_PERIODS_DATE_SHOW,   \t \t DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS),1,0,1)) as VALOR_EN_CALCULO, " +
"  \t DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS),1,0,1)) as VALORCORREGIDO_EN_CALCULO, " +
"   CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASURES_BDM ,   \tCENMAM_MEASUREMENTS   WHERE   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_BDM.ID_MEASURE AND   \t CENMAM_MEASURES_BDM.ID_MEASURE_BDM = CENMAM_MEASUREMENTS.ID_MEASURE_BDM AND    \t ( ( CENMAM_MEASUREMENTS.ID_CODE IN (? ) OR 0 = ? ) and    \t ( CENMAM_MEASUREMENTS.CONSOLIDATED = ? OR 0 = ? ))   \t\t AND (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6 , ? , 6, ? , 12, ? , 12)) >= ? )    \t\t AND (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6 , ? , 6, ? , 12, ? , 12)) <= ? )   \t AND PERIODICITY_UNITS IN (? )";
            // Substitutes the upper-cased user language for every LAN_i18N marker in the text; the
            // same call is made for each of the four queries.
            sQueryMeasurements = replaceLanguage(sQueryMeasurements, "LAN_i18N", strLanguageUser);
            // Block 0 layout, as read from the bindings below: entries 0-3 are the four
            // PERIODICITY_UNITS keys for the day-fraction DECODE, 4 the unit list for the first
            // branch, 5 the ID_PROPERTY, 6 and 7 the two VC_TYPE outputs, 8 the measure ids, 9 the
            // validation codes, 10 the code-filter switch, 11 the CONSOLIDATED value, 12 its
            // switch, 13 the start date, 14-18 the five month-based unit keys, 19 the end date and
            // 20 the unit list for the second branch.
            Vector vArgsMeasurements = (Vector)vArguments.get(0);
            // All 21 entries are used, several of them more than once, so the size must match
            // exactly; a wrong count fails with code 1.
            if(vArgsMeasurements.size() != 21)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Set to true just before each array cast and to false before each single-value cast.
            // When a ClassCastException reaches the catch, it therefore reports whether the
            // failing slot expected an array (code 11) or a String (code 12).
            boolean bArrayMeasurements = false;
            try
            {
                // The argument numbers 0 to 48 line up, in textual order, with the 49 ? markers
                // across both UNION branches. This is why the argument numbers below follow the
                // marker order rather than the block entry order.
                PatternTemplateSQL ptSqlMeasurements = new PatternTemplateSQL(sQueryMeasurements);
                bArrayMeasurements = false;
                // Arguments 0-3 feed the four keys of the first day-fraction DECODE. A row whose
                // PERIODICITY_UNITS matches none of them gets NULL from DECODE, so its shifted
                // date is NULL and the >= and <= filters drop it.
                ptSqlMeasurements.setArgument(0, (String)vArgsMeasurements.get(0), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(1, (String)vArgsMeasurements.get(1), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(2, (String)vArgsMeasurements.get(2), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(3, (String)vArgsMeasurements.get(3), 0);
                bArrayMeasurements = false;
                // The ID_PROPERTY for the VC_TYPE subquery, which counts how often the row's
                // ID_CODE appears among that property's codes. A count of exactly 1 yields entry
                // 6; any other count, including 0, yields entry 7.
                ptSqlMeasurements.setArgument(4, (String)vArgsMeasurements.get(5), 1);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(5, (String)vArgsMeasurements.get(6), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(6, (String)vArgsMeasurements.get(7), 0);
                bArrayMeasurements = true;
                // Empty arrays are refused with code 19 before binding. The same check is repeated
                // before every array binding in all four queries, including repeated bindings of
                // the same entry.
                if(((String[])(String[])vArgsMeasurements.get(8)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                // Measure ids fill the ID_MEASURE IN list of the first branch.
                ptSqlMeasurements.setArgumentArray(7, (String[])(String[])vArgsMeasurements.get(8), 1);
                bArrayMeasurements = true;
                if(((String[])(String[])vArgsMeasurements.get(9)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                // Validation codes for the ID_CODE IN list. The SQL reads ( ID_CODE IN (...) OR 0
                // = ? ) with argument 9 (entry 10) as the right-hand value. When that value equals
                // 0 the code test is switched off and every code passes; any other value keeps
                // only the listed codes.
                ptSqlMeasurements.setArgumentArray(8, (String[])(String[])vArgsMeasurements.get(9), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(9, (String)vArgsMeasurements.get(10), 1);
                bArrayMeasurements = false;
                // CONSOLIDATED must equal this value unless the switch bound next, entry 12,
                // equals 0.
                ptSqlMeasurements.setArgument(10, (String)vArgsMeasurements.get(11), 1);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(11, (String)vArgsMeasurements.get(12), 1);
                bArrayMeasurements = false;
                // Second use of entries 0-3, here for the DECODE inside the lower date bound.
                // Every DECODE in the branch must get the same keys so the filter tests the same
                // shifted date that is shown in MEASUREMENT_DATE.
                ptSqlMeasurements.setArgument(12, (String)vArgsMeasurements.get(0), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(13, (String)vArgsMeasurements.get(1), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(14, (String)vArgsMeasurements.get(2), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(15, (String)vArgsMeasurements.get(3), 0);
                bArrayMeasurements = false;
                // Start date, converted by toDateLiteral and compared with the shifted date, so a
                // row is kept when its shifted date is at or after midnight of that day. A null
                // entry becomes the bare SQL NULL; the comparison is then never true and the
                // branch returns no rows.
                ptSqlMeasurements.setArgument(16, toDateLiteral((String)vArgsMeasurements.get(13)), 1);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(17, (String)vArgsMeasurements.get(0), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(18, (String)vArgsMeasurements.get(1), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(19, (String)vArgsMeasurements.get(2), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(20, (String)vArgsMeasurements.get(3), 0);
                bArrayMeasurements = false;
                // End date bound, also at midnight of the given day because the format has no time
                // part. A shifted date later on that same day lies above the bound and is
                // excluded.
                ptSqlMeasurements.setArgument(21, toDateLiteral((String)vArgsMeasurements.get(19)), 1);
                bArrayMeasurements = true;
                if(((String[])(String[])vArgsMeasurements.get(4)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                // Entry 4 limits the first branch to the listed PERIODICITY_UNITS values, and
                // entry 20 does the same for the second branch. Which branch reads a unit
                // therefore depends on which list holds it; a unit in both lists is read by both
                // branches.
                ptSqlMeasurements.setArgumentArray(22, (String[])(String[])vArgsMeasurements.get(4), 0);
                bArrayMeasurements = false;
                // Arguments 23-27 are the five month-based keys, entries 14-18, with month factors
                // 1, 6, 6, 12 and 12. For example, PERIODICITY 1, N_PERIODS_DATE_SHOW 2 and the
                // fourth key give ADD_MONTHS(date, -24), two years earlier.
                ptSqlMeasurements.setArgument(23, (String)vArgsMeasurements.get(14), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(24, (String)vArgsMeasurements.get(15), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(25, (String)vArgsMeasurements.get(16), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(26, (String)vArgsMeasurements.get(17), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(27, (String)vArgsMeasurements.get(18), 0);
                bArrayMeasurements = false;
                // From here the second branch repeats the property, VC_TYPE, measure, code and
                // consolidated bindings from the same entries and in the same order as the first
                // branch.
                ptSqlMeasurements.setArgument(28, (String)vArgsMeasurements.get(5), 1);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(29, (String)vArgsMeasurements.get(6), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(30, (String)vArgsMeasurements.get(7), 0);
                bArrayMeasurements = true;
                if(((String[])(String[])vArgsMeasurements.get(8)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                // The second-branch bindings of the measure ids and codes reuse entries 8 and 9,
                // and each is checked for emptiness again.
                ptSqlMeasurements.setArgumentArray(31, (String[])(String[])vArgsMeasurements.get(8), 1);
                bArrayMeasurements = true;
                if(((String[])(String[])vArgsMeasurements.get(9)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlMeasurements.setArgumentArray(32, (String[])(String[])vArgsMeasurements.get(9), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(33, (String)vArgsMeasurements.get(10), 1);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(34, (String)vArgsMeasurements.get(11), 1);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(35, (String)vArgsMeasurements.get(12), 1);
                bArrayMeasurements = false;
                // The month DECODE appears three times in this branch: in the shown date, the
                // lower bound and the upper bound. Entries 14-18 are therefore bound three times
                // in all, as arguments 23-27, 36-40 and 42-46.
                ptSqlMeasurements.setArgument(36, (String)vArgsMeasurements.get(14), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(37, (String)vArgsMeasurements.get(15), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(38, (String)vArgsMeasurements.get(16), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(39, (String)vArgsMeasurements.get(17), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(40, (String)vArgsMeasurements.get(18), 0);
                bArrayMeasurements = false;
                // The lower bound of the month branch reuses entry 13, so both branches filter on
                // the same start date.
                ptSqlMeasurements.setArgument(41, toDateLiteral((String)vArgsMeasurements.get(13)), 1);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(42, (String)vArgsMeasurements.get(14), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(43, (String)vArgsMeasurements.get(15), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(44, (String)vArgsMeasurements.get(16), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(45, (String)vArgsMeasurements.get(17), 0);
                bArrayMeasurements = false;
                ptSqlMeasurements.setArgument(46, (String)vArgsMeasurements.get(18), 0);
                bArrayMeasurements = false;
                // The upper bound of the month branch reuses entry 19, matching the first branch's
                // end date.
                ptSqlMeasurements.setArgument(47, toDateLiteral((String)vArgsMeasurements.get(19)), 1);
                bArrayMeasurements = true;
                if(((String[])(String[])vArgsMeasurements.get(20)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                // Unit list for the second branch. A branch returns a row only if the row's unit
                // is in that branch's list and also matches one of that branch's DECODE keys.
                ptSqlMeasurements.setArgumentArray(48, (String[])(String[])vArgsMeasurements.get(20), 0);
                try
                {
                    // A NotEnoughArgumentsException from getCompleteForm is rethrown as
                    // SQLException, which execute reports with code -1.
                    psMeasurements = conndbcenmam.prepareStatement(ptSqlMeasurements.getCompleteForm());
                    // setMaxRows(0) means no row limit under JDBC, so every matching row is
                    // returned.
                    psMeasurements.setMaxRows(0);
                }
                catch(NotEnoughArgumentsException neaex)
                {
                    throw new SQLException(neaex.toString());
                }
            }
            catch(ClassCastException ex)
            {
                // Only ClassCastException is translated here. The code 19 GcqsQuerySystemException
                // and the SQLException from preparing pass straight up to execute.
                throw new GcqsQuerySystemException(bArrayMeasurements ? 11L : 12L, (new StringBuilder(String.valueOf(bArrayMeasurements ? "An array value" : "A primitive value"))).append(" was expected").toString());
            }
            // Same two-branch shape, shifts and filters as the measurements query, but reading
            // CENMAM_MEASUREMENTS_FORMULA through CENMAM_MEASURES_FORMULA. ID_MEASUREMENT_FORM is
            // filled instead of ID_MEASUREMENT, and MAXIMUN_VALUE and MINIMUM_VALUE come back as
            // '' literals, which Oracle treats as NULL. This keeps the same 25 columns in the same
            // order as the other two measurement queries.
            String sQueryFormMeasurements = "SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t '' AS ID_MEASUREMENT ,    \t '' AS ID_MEASUREMENT_CONST ,   \t CENMAM_MEASUREMENTS_FORMULA.ID_MEASUREMENT_FORM,   \t CENMAM_MEASURES.DESCRIPTION ,   \t (CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS MEASUREMENT_DATE, " +
"  \t CENMAM_MEASUREMENTS_FORMULA.VALUE AS VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.CORRECTED_VALUE AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.ID_CODE AS VALIDATION_CODE ,   \t '' AS MAXIMUN_VALUE ,   \t '' AS MINIMUM_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.SAMPLES AS SAMPLES ,   \t CENMAM_MEASUREMENTS_FORMULA.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS_FORMULA.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS_FORMULA.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER , " +
"  \t DECODE(\t (SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t \t\t WHERE CENMAM_MEASUREMENTS_FORMULA.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,    CENMAM_MEASURES.N_PERIODS_DATE_SHOW,   \t DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS),1,0,1)) as VALOR_EN_CALCULO, " +
"  \t DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS),1,0,1)) as VALORCORREGIDO_EN_CALCULO, " +
"   CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASURES_FORMULA ,   \tCENMAM_MEASUREMENTS_FORMULA   WHERE   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE AND   \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA = CENMAM_MEASUREMENTS_FORMULA.ID_M_FORMULA AND    \t ( ( CENMAM_MEASUREMENTS_FORMULA.ID_CODE IN ( ? ) OR 0 = ? ) and " +
"\t /*Filters*/    \t ( CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED = ? OR 0 = ? ))    \t AND (CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)) >= ? ) and    \t (CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)) <= ? )   \t AND PERIODICITY_UNITS IN (? )   UNION   SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t '' AS ID_MEASUREMENT ,    \t '' AS ID_MEASUREMENT_CONST ,   \t CENMAM_MEASUREMENTS_FORMULA.ID_MEASUREMENT_FORM,   \t CENMAM_MEASURES.DESCRIPTION ,    (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS MEASUREMENT_DATE_TS,   \t CENMAM_MEASUREMENTS_FORMULA.VALUE AS VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.CORRECTED_VALUE AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.ID_CODE AS VALIDATION_CODE ,   \t '' AS MAXIMUN_VALUE ,   \t '' AS MINIMUM_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.SAMPLES AS SAMPLES ,   \t CENMAM_MEASUREMENTS_FORMULA.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS_FORMULA.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS_FORMULA.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER , " +
"  \t DECODE(\t (SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t \t\t WHERE CENMAM_MEASUREMENTS_FORMULA.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,   \t CENMAM_MEASURES.N_PERIODS_DATE_SHOW,    DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS),1,0,1)) as VALOR_EN_CALCULO, " +
"  \t DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS),1,0,1)) as VALORCORREGIDO_EN_CALCULO, " +
"   CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASURES_FORMULA ,   \tCENMAM_MEASUREMENTS_FORMULA\t   WHERE\t   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE AND   \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA = CENMAM_MEASUREMENTS_FORMULA.ID_M_FORMULA AND    \t ( ( CENMAM_MEASUREMENTS_FORMULA.ID_CODE IN ( ? ) OR 0 = ? ) and " +
"\t /*Filters*/    \t ( CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED = ? OR 0 = ? ))   \t AND (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12)) >= ? )    \t AND (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12)) <= ? )   \t AND PERIODICITY_UNITS IN (? )";
            // In these queries, VALOR_EN_CALCULO is 0 when the measurement date equals
            // LAST_DATE_MEASURE_TS or lies before it (SIGN 1), and 1 when it lies after it. A NULL
            // LAST_DATE_MEASURE_TS also gives 1, because none of the DECODE keys matches NULL. For
            // example, LAST two hours after the measurement gives a difference of 2/24, SIGN 1 and
            // a flag of 0. In the first raw-measurement branch a NULL VALUE forces 0; the
            // corrected flag works the same way with LAST_DATE_MEA_CORR_TS.
            sQueryFormMeasurements = replaceLanguage(sQueryFormMeasurements, "LAN_i18N", strLanguageUser);
            // Block 1 has the same 21-entry layout as block 0 and binds to the same argument
            // numbers, since the formula query's markers occur in the same order.
            Vector vArgsFormMeasurements = (Vector)vArguments.get(1);
            if(vArgsFormMeasurements.size() != 21)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            boolean bArrayFormMeasurements = false;
            try
            {
                PatternTemplateSQL ptSqlFormMeasurements = new PatternTemplateSQL(sQueryFormMeasurements);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(0, (String)vArgsFormMeasurements.get(0), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(1, (String)vArgsFormMeasurements.get(1), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(2, (String)vArgsFormMeasurements.get(2), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(3, (String)vArgsFormMeasurements.get(3), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(4, (String)vArgsFormMeasurements.get(5), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(5, (String)vArgsFormMeasurements.get(6), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(6, (String)vArgsFormMeasurements.get(7), 0);
                bArrayFormMeasurements = true;
                // Same empty-array rule as block 0, with code 19.
                if(((String[])(String[])vArgsFormMeasurements.get(8)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlFormMeasurements.setArgumentArray(7, (String[])(String[])vArgsFormMeasurements.get(8), 1);
                bArrayFormMeasurements = true;
                if(((String[])(String[])vArgsFormMeasurements.get(9)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlFormMeasurements.setArgumentArray(8, (String[])(String[])vArgsFormMeasurements.get(9), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(9, (String)vArgsFormMeasurements.get(10), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(10, (String)vArgsFormMeasurements.get(11), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(11, (String)vArgsFormMeasurements.get(12), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(12, (String)vArgsFormMeasurements.get(0), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(13, (String)vArgsFormMeasurements.get(1), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(14, (String)vArgsFormMeasurements.get(2), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(15, (String)vArgsFormMeasurements.get(3), 0);
                bArrayFormMeasurements = false;
                // Dates go through toDateLiteral as in block 0, so a null start or end entry
                // leaves the branch with no rows.
                ptSqlFormMeasurements.setArgument(16, toDateLiteral((String)vArgsFormMeasurements.get(13)), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(17, (String)vArgsFormMeasurements.get(0), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(18, (String)vArgsFormMeasurements.get(1), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(19, (String)vArgsFormMeasurements.get(2), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(20, (String)vArgsFormMeasurements.get(3), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(21, toDateLiteral((String)vArgsFormMeasurements.get(19)), 1);
                bArrayFormMeasurements = true;
                if(((String[])(String[])vArgsFormMeasurements.get(4)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlFormMeasurements.setArgumentArray(22, (String[])(String[])vArgsFormMeasurements.get(4), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(23, (String)vArgsFormMeasurements.get(14), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(24, (String)vArgsFormMeasurements.get(15), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(25, (String)vArgsFormMeasurements.get(16), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(26, (String)vArgsFormMeasurements.get(17), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(27, (String)vArgsFormMeasurements.get(18), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(28, (String)vArgsFormMeasurements.get(5), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(29, (String)vArgsFormMeasurements.get(6), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(30, (String)vArgsFormMeasurements.get(7), 0);
                bArrayFormMeasurements = true;
                if(((String[])(String[])vArgsFormMeasurements.get(8)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlFormMeasurements.setArgumentArray(31, (String[])(String[])vArgsFormMeasurements.get(8), 1);
                bArrayFormMeasurements = true;
                if(((String[])(String[])vArgsFormMeasurements.get(9)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlFormMeasurements.setArgumentArray(32, (String[])(String[])vArgsFormMeasurements.get(9), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(33, (String)vArgsFormMeasurements.get(10), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(34, (String)vArgsFormMeasurements.get(11), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(35, (String)vArgsFormMeasurements.get(12), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(36, (String)vArgsFormMeasurements.get(14), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(37, (String)vArgsFormMeasurements.get(15), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(38, (String)vArgsFormMeasurements.get(16), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(39, (String)vArgsFormMeasurements.get(17), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(40, (String)vArgsFormMeasurements.get(18), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(41, toDateLiteral((String)vArgsFormMeasurements.get(13)), 1);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(42, (String)vArgsFormMeasurements.get(14), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(43, (String)vArgsFormMeasurements.get(15), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(44, (String)vArgsFormMeasurements.get(16), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(45, (String)vArgsFormMeasurements.get(17), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(46, (String)vArgsFormMeasurements.get(18), 0);
                bArrayFormMeasurements = false;
                ptSqlFormMeasurements.setArgument(47, toDateLiteral((String)vArgsFormMeasurements.get(19)), 1);
                bArrayFormMeasurements = true;
                if(((String[])(String[])vArgsFormMeasurements.get(20)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlFormMeasurements.setArgumentArray(48, (String[])(String[])vArgsFormMeasurements.get(20), 0);
                try
                {
                    // Prepared second. If this fails, psMeasurements is already prepared and stays
                    // open until the next closeStatements.
                    psFormMeasurements = conndbcenmam.prepareStatement(ptSqlFormMeasurements.getCompleteForm());
                    psFormMeasurements.setMaxRows(0);
                }
                catch(NotEnoughArgumentsException neaex)
                {
                    throw new SQLException(neaex.toString());
                }
            }
            catch(ClassCastException ex)
            {
                throw new GcqsQuerySystemException(bArrayFormMeasurements ? 11L : 12L, (new StringBuilder(String.valueOf(bArrayFormMeasurements ? "An array value" : "A primitive value"))).append(" was expected").toString());
            }
            // A single SELECT over CENMAM_MEASUREMENTS_CONST joined directly to CENMAM_MEASURES,
            // with no period shift: MEASUREMENT_DATE is the stored timestamp. The date range
            // compares TO_DATE(TO_CHAR(ts, 'DD-MM-YYYY HH24.MI.SS'), same format), which turns the
            // timestamp into a DATE at whole seconds before comparing. Each of the four filters
            // has its own OR 0 = ? switch, so unlike in the two shifted queries, the date bounds
            // can be switched off here.
            String sQueryConstMeasurements = "SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t '' AS ID_MEASUREMENT ,   \t CENMAM_MEASUREMENTS_CONST.ID_MEASUREMENT_CONST ,   \t '' AS ID_MEASUREMENT_FORM ,   \t CENMAM_MEASURES.DESCRIPTION ,   \t CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS AS MEASUREMENT_DATE ,   \t CENMAM_MEASUREMENTS_CONST.VALUE AS VALUE ,   \t '' AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS_CONST.ID_CODE AS VALIDATION_CODE ,   \t '' AS MAXIMUN_VALUE ,   \t '' AS MINIMUM_VALUE ,   \t '' AS SAMPLES ,   \t CENMAM_MEASUREMENTS_CONST.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS_CONST.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS_CONST.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS_CONST.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS_CONST.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER , " +
"  \t DECODE(   \t \t\t(SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t\t\t\t WHERE CENMAM_MEASUREMENTS_CONST.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,    CENMAM_MEASURES.N_PERIODS_DATE_SHOW, " +
"  \t DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS),1,0,1)) as VALOR_EN_CALCULO, " +
"  \t DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS),1,0,1)) as VALORCORREGIDO_EN_CALCULO, " +
"   CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASUREMENTS_CONST   WHERE   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASUREMENTS_CONST.ID_MEASURE AND   \t ( ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) >= ? OR 0 = ? ) and " +
"\t /*Filters*/    \t ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) <= ? OR 0 = ? ) \t /*Filters*/ )    \t and    \t ( ( CENMAM_MEASUREMENTS_CONST.ID_CODE IN ( ? ) OR 0 = ? ) and \t /*Filters*/    \t ( CENMAM_MEASUREMENTS_CONST.CONSOLIDATED = ? OR 0 = ? ))";
            sQueryConstMeasurements = replaceLanguage(sQueryConstMeasurements, "LAN_i18N", strLanguageUser);
            // Block 2 layout: entry 0 is the ID_PROPERTY, 1 and 2 the VC_TYPE outputs, 3 the
            // measure ids, 4 the start date with 5 its switch, 6 the end date with 7 its switch, 8
            // the validation codes with 9 their switch, and 10 the CONSOLIDATED value with 11 its
            // switch. Unlike blocks 0 and 1, entry numbers here equal argument numbers.
            Vector vArgsConstMeasurements = (Vector)vArguments.get(2);
            // Exactly 12 entries are needed; any other count fails with code 1.
            if(vArgsConstMeasurements.size() != 12)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            boolean bArrayConstMeasurements = false;
            try
            {
                PatternTemplateSQL ptSqlConstMeasurements = new PatternTemplateSQL(sQueryConstMeasurements);
                bArrayConstMeasurements = false;
                // The ID_PROPERTY sits at argument 0 here, because this query has no shift DECODE
                // before VC_TYPE.
                ptSqlConstMeasurements.setArgument(0, (String)vArgsConstMeasurements.get(0), 1);
                bArrayConstMeasurements = false;
                ptSqlConstMeasurements.setArgument(1, (String)vArgsConstMeasurements.get(1), 0);
                bArrayConstMeasurements = false;
                ptSqlConstMeasurements.setArgument(2, (String)vArgsConstMeasurements.get(2), 0);
                bArrayConstMeasurements = true;
                if(((String[])(String[])vArgsConstMeasurements.get(3)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlConstMeasurements.setArgumentArray(3, (String[])(String[])vArgsConstMeasurements.get(3), 1);
                bArrayConstMeasurements = false;
                // With a null start date, toDateLiteral gives NULL, so the lower bound passes only
                // when switch entry 5 equals 0. The same holds for end date entry 6 and switch 7.
                ptSqlConstMeasurements.setArgument(4, toDateLiteral((String)vArgsConstMeasurements.get(4)), 1);
                bArrayConstMeasurements = false;
                ptSqlConstMeasurements.setArgument(5, (String)vArgsConstMeasurements.get(5), 1);
                bArrayConstMeasurements = false;
                ptSqlConstMeasurements.setArgument(6, toDateLiteral((String)vArgsConstMeasurements.get(6)), 1);
                bArrayConstMeasurements = false;
                ptSqlConstMeasurements.setArgument(7, (String)vArgsConstMeasurements.get(7), 1);
                bArrayConstMeasurements = true;
                if(((String[])(String[])vArgsConstMeasurements.get(8)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                // Validation codes; when switch entry 9 equals 0, every code passes.
                ptSqlConstMeasurements.setArgumentArray(8, (String[])(String[])vArgsConstMeasurements.get(8), 0);
                bArrayConstMeasurements = false;
                ptSqlConstMeasurements.setArgument(9, (String)vArgsConstMeasurements.get(9), 1);
                bArrayConstMeasurements = false;
                ptSqlConstMeasurements.setArgument(10, (String)vArgsConstMeasurements.get(10), 1);
                bArrayConstMeasurements = false;
                ptSqlConstMeasurements.setArgument(11, (String)vArgsConstMeasurements.get(11), 1);
                try
                {
                    // Prepared third, on the same connection as the first two.
                    psConstMeasurements = conndbcenmam.prepareStatement(ptSqlConstMeasurements.getCompleteForm());
                    psConstMeasurements.setMaxRows(0);
                }
                catch(NotEnoughArgumentsException neaex)
                {
                    throw new SQLException(neaex.toString());
                }
            }
            catch(ClassCastException ex)
            {
                throw new GcqsQuerySystemException(bArrayConstMeasurements ? 11L : 12L, (new StringBuilder(String.valueOf(bArrayConstMeasurements ? "An array value" : "A primitive value"))).append(" was expected").toString());
            }
            // Four UNION branches returning, per measure, five columns: ID_MEASURE, a start
            // timestamp, an end timestamp, a corrected start and a corrected end, each moved back
            // by the same kind of period shift as in the measurement queries. Branches one and two
            // read CENMAM_MEASURES_RECALC rows with FLAG_ALARM IS NULL and return NULL end
            // columns. Branches three and four read CENMAM_MEASURES_RECALC_SECTION rows with
            // IS_SECTION = 0, falling back to the CV timestamps when the matching
            // LAST_DATE_MEASURE column is NULL. The UNION takes its column names from the first
            // branch.
            String sQueryRecalc = "SELECT CENMAM_MEASURES_RECALC.ID_MEASURE,  \t\t(CENMAM_MEASURES_RECALC.LAST_DATE_MEASURE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS LAST_DATE_MEASURE_TS,  \t\tTO_DATE(NULL) AS LAST_DATE_MEASURE_END_TS,  \t\t(CENMAM_MEASURES_RECALC.LAST_DATE_MEA_CORR_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS LAST_DATE_MEA_CORR_TS,  \t\tTO_DATE(NULL) AS LAST_DATE_MEA_CORR_END_TS  FROM CENMAM_MEASURES_RECALC, CENMAM_MEASURES  WHERE  CENMAM_MEASURES_RECALC.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? )  AND FLAG_ALARM IS NULL AND  CENMAM_MEASURES.ID_MEASURE IN (? )  UNION  SELECT CENMAM_MEASURES_RECALC.ID_MEASURE,  \t\t(ADD_MONTHS(CENMAM_MEASURES_RECALC.LAST_DATE_MEASURE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS LAST_DATE_MEASURE_TS,   \t\tTO_DATE(NULL) AS LAST_DATE_MEASURE_END_TS,  \t\t(ADD_MONTHS(CENMAM_MEASURES_RECALC.LAST_DATE_MEA_CORR_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS LAST_DATE_MEA_CORR_TS,  \t\tTO_DATE(NULL) AS LAST_DATE_MEA_CORR_END_TS\t\t  FROM CENMAM_MEASURES_RECALC, CENMAM_MEASURES  WHERE  CENMAM_MEASURES_RECALC.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? )  AND FLAG_ALARM IS NULL AND  CENMAM_MEASURES.ID_MEASURE IN (? )  UNION  SELECT SECT.ID_MEASURE,  \t\tDECODE(SECT.LAST_DATE_MEASURE_TS, NULL,(SECT.LAST_DATE_MEA_CV_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) ,   \t (SECT.LAST_DATE_MEASURE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)))) AS LAST_DATE_MEASURE_TS,  \t\tDECODE(SECT.LAST_DATE_MEASURE_END_TS, NULL, (SECT.LAST_DATE_MEA_CV_END_TS - (DECODE(PERIODICITY_UNITS, ? , 1, N_PERIODS_DATE_SHOW) * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) ,  \t\t(SECT.LAST_DATE_MEASURE_END_TS - (DECODE(PERIODICITY_UNITS, ? , 1, N_PERIODS_DATE_SHOW) * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)))) AS LAST_DATE_MEASURE_END_TS,  \t\t(SECT.LAST_DATE_MEA_CORR_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS LAST_DATE_ME_CORR_TS,  \t\t(SECT.LAST_DATE_MEA_CORR_END_TS - (DECODE(PERIODICITY_UNITS, ? , 1, N_PERIODS_DATE_SHOW) * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS LAST_DATE_MEA_CORR_END_TS  FROM CENMAM_MEASURES_RECALC_SECTION SECT, CENMAM_MEASURES  WHERE  SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? )  AND IS_SECTION = 0 AND  CENMAM_MEASURES.ID_MEASURE IN (? )  UNION  SELECT SECT.ID_MEASURE,  \t\tDECODE(SECT.LAST_DATE_MEASURE_TS, NULL,(ADD_MONTHS(SECT.LAST_DATE_MEA_CV_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))),  \t\t(ADD_MONTHS(SECT.LAST_DATE_MEASURE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12)))) AS LAST_DATE_MEASURE_TS,  \t\tDECODE(SECT.LAST_DATE_MEASURE_END_TS, NULL,(ADD_MONTHS(SECT.LAST_DATE_MEA_CV_END_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))),  \t\t(ADD_MONTHS(SECT.LAST_DATE_MEASURE_END_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12)))) AS LAST_DATE_MEASURE_END_TS,\t\t  \t\t(ADD_MONTHS(SECT.LAST_DATE_MEA_CORR_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS LAST_DATE_MEA_CORR_TS,  \t\t(ADD_MONTHS(SECT.LAST_DATE_MEA_CORR_END_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS LAST_DATE_MEA_CORR_END_TS\t\t  FROM CENMAM_MEASURES_RECALC_SECTION SECT, CENMAM_MEASURES  WHERE  SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? )  AND IS_SECTION = 0 AND  CENMAM_MEASURES.ID_MEASURE IN (? )";
            sQueryRecalc = replaceLanguage(sQueryRecalc, "LAN_i18N", strLanguageUser);
            // Block 3 layout: entries 0-3 are the day-fraction unit keys, 4-8 the month unit keys
            // and 9 the measure ids. There is no separate unit list, because each branch's
            // PERIODICITY_UNITS IN list is bound from the same keys that feed its DECODE, so every
            // row a branch returns matches one of its keys.
            Vector vArgsRecalc = (Vector)vArguments.get(3);
            // Exactly 10 entries are needed; any other count fails with code 1.
            if(vArgsRecalc.size() != 10)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            boolean bArrayRecalc = false;
            try
            {
                PatternTemplateSQL ptSqlRecalc = new PatternTemplateSQL(sQueryRecalc);
                bArrayRecalc = false;
                // Arguments 0-7 are two copies of the day-fraction keys, one for the start shift
                // and one for the corrected-start shift; arguments 8-11 fill the unit IN list with
                // the same four keys.
                ptSqlRecalc.setArgument(0, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(1, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(2, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(3, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(4, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(5, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(6, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(7, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(8, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(9, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(10, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(11, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = true;
                if(((String[])(String[])vArgsRecalc.get(9)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                // Entry 9 is bound four times, as arguments 12, 28, 60 and 96, once per branch,
                // and the emptiness check is repeated before each binding.
                ptSqlRecalc.setArgumentArray(12, (String[])(String[])vArgsRecalc.get(9), 1);
                bArrayRecalc = false;
                // Arguments 13-22 are the month keys for the two ADD_MONTHS shifts of branch two,
                // and arguments 23-27 fill its unit IN list.
                ptSqlRecalc.setArgument(13, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(14, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(15, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(16, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(17, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(18, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(19, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(20, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(21, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(22, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(23, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(24, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(25, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(26, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(27, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = true;
                if(((String[])(String[])vArgsRecalc.get(9)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlRecalc.setArgumentArray(28, (String[])(String[])vArgsRecalc.get(9), 1);
                bArrayRecalc = false;
                // Branch three starts here. Arguments 29-36 are the day-fraction keys for the two
                // alternatives of the start DECODE: the CV timestamp and the LAST_DATE_MEASURE
                // timestamp.
                ptSqlRecalc.setArgument(29, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(30, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(31, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(32, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(33, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(34, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(35, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(36, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = false;
                // Entry 1 alone goes into DECODE(PERIODICITY_UNITS, ?, 1, N_PERIODS_DATE_SHOW), so
                // for the unit matching key 1 the end timestamps move back one period instead of
                // N. For example, N_PERIODS_DATE_SHOW 3 with that unit gives a start shift of 3/24
                // day and an end shift of 1/24 day, while other units use N for both. Arguments
                // 37, 42 and 51 are the three places where this happens.
                ptSqlRecalc.setArgument(37, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(38, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(39, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(40, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(41, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(42, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(43, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(44, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(45, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(46, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = false;
                // Arguments 47-50 shift the corrected start. This column has no NULL fallback to a
                // CV timestamp, unlike the measure start and end.
                ptSqlRecalc.setArgument(47, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(48, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(49, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(50, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(51, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(52, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(53, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(54, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(55, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = false;
                // Arguments 56-59 fill branch three's unit IN list with keys 0-3.
                ptSqlRecalc.setArgument(56, (String)vArgsRecalc.get(0), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(57, (String)vArgsRecalc.get(1), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(58, (String)vArgsRecalc.get(2), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(59, (String)vArgsRecalc.get(3), 0);
                bArrayRecalc = true;
                if(((String[])(String[])vArgsRecalc.get(9)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlRecalc.setArgumentArray(60, (String[])(String[])vArgsRecalc.get(9), 1);
                bArrayRecalc = false;
                // Branch four covers the month-based section rows. Six ADD_MONTHS shifts (start
                // and its CV fallback, end and its CV fallback, corrected start, corrected end)
                // take entries 4-8 in arguments 61-90, and arguments 91-95 fill the unit IN list.
                // Unlike branch three, the end shifts here use the full PERIODICITY *
                // N_PERIODS_DATE_SHOW months.
                ptSqlRecalc.setArgument(61, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(62, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(63, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(64, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(65, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(66, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(67, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(68, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(69, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(70, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(71, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(72, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(73, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(74, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(75, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(76, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(77, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(78, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(79, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(80, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(81, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(82, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(83, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(84, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(85, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(86, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(87, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(88, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(89, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(90, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(91, (String)vArgsRecalc.get(4), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(92, (String)vArgsRecalc.get(5), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(93, (String)vArgsRecalc.get(6), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(94, (String)vArgsRecalc.get(7), 0);
                bArrayRecalc = false;
                ptSqlRecalc.setArgument(95, (String)vArgsRecalc.get(8), 0);
                bArrayRecalc = true;
                if(((String[])(String[])vArgsRecalc.get(9)).length == 0)
                {
                    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                }
                ptSqlRecalc.setArgumentArray(96, (String[])(String[])vArgsRecalc.get(9), 1);
                try
                {
                    // Prepared last. executeQuerys needs all four fields to be non-null, which
                    // holds only when prepare has run to the end.
                    psRecalc = conndbcenmam.prepareStatement(ptSqlRecalc.getCompleteForm());
                    psRecalc.setMaxRows(0);
                }
                catch(NotEnoughArgumentsException neaex)
                {
                    throw new SQLException(neaex.toString());
                }
            }
            catch(ClassCastException ex)
            {
                throw new GcqsQuerySystemException(bArrayRecalc ? 11L : 12L, (new StringBuilder(String.valueOf(bArrayRecalc ? "An array value" : "A primitive value"))).append(" was expected").toString());
            }
        }

        /**
         * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and
         * copies the rest unchanged. Example: input "a_LAN_i18N_b" with pattern "LAN_i18N" and
         * replacement "ES" finds the pattern at index 2, appends "a_" then "ES", resumes at index
         * 10, finds nothing more and appends "_b", giving "a_ES_b". A null input or pattern throws
         * NullPointerException; a null replacement is appended as the text "null".
         */
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
        {
            // An empty pattern must return early, because indexOf("") matches at startIdx every
            // time and startIdx would never advance, so the loop would not end.
            if(aOldPattern.equals(""))
            {
                return aInput;
            }
            StringBuffer result = new StringBuffer();
            int startIdx = 0;
            int idxOld = 0;
            for(; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length())
            {
                result.append(aInput.substring(startIdx, idxOld));
                result.append(aNewPattern);
            }

            // Appends the tail after the last match, or the whole input when nothing matched.
            result.append(aInput.substring(startIdx));
            return result.toString();
        }

        /**
         * Turns a date string into SQL text for setArgument. null becomes the keyword NULL;
         * anything else becomes TO_DATE('value', 'YYYY-MM-DD') with each single quote doubled, so
         * o'k becomes TO_DATE('o''k', 'YYYY-MM-DD'). The format of the value is not checked here;
         * a value not in YYYY-MM-DD form is reported by the database.
         */
        private static String toDateLiteral(String value)
        {
            return (value == null) ? "NULL" : (new StringBuilder("TO_DATE('")).append(value.replace("'", "''")).append("', 'YYYY-MM-DD')").toString();
        }

        /**
         * In pool mode, takes a dbcenmam connection from the Pool only when none is held, so a
         * connection left over from a run whose release was skipped is reused. With a
         * caller-supplied connection it does nothing and returns true. Any exception from the Pool
         * is turned into false, with its message in strError, which prepare throws as
         * SQLException.
         */
        private boolean openConnections()
        {
            boolean bOk = true;
            strError = new String();
            if(!bSetConnection)
            {
                try
                {
                    if(conndbcenmam == null)
                    {
                        // Uses the same pool name and the same tag as the freeConnection call in
                        // closeConnections.
                        conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MEA_filter_measurements_man_query_NO_MTZ");
                    }

                }
                catch(Exception excp)
                {
                    strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                    bOk = false;
                }
            }
            return bOk;
        }

        /**
         * In pool mode, hands conndbcenmam back to the Pool and then sets the field to null, so
         * the next openConnections asks for a new connection. With a caller-supplied connection it
         * does nothing and returns true. A failure from freeConnection yields false, with its
         * message in strError.
         */
        private boolean closeConnections()
        {
            boolean bOk = true;
            strError = new String();
            if(!bSetConnection)
            {
                try
                {
                    if(conndbcenmam != null)
                    {
                        refPool.freeConnection("dbcenmam", "CENMAM_MEA_filter_measurements_man_query_NO_MTZ", conndbcenmam);
                    }

                }
                catch(Exception excp)
                {
                    strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                    bOk = false;
                }
                // Cleared outside the try, so a failed release still leaves this instance holding
                // no connection.
                conndbcenmam = null;
            }
            return bOk;
        }

        /**
         * Runs the four prepared statements in the order measurements, formula, constant, recalc,
         * and pairs each ResultSet with its query name in a two-element Vector; these positions
         * are the slots getResultSet reads. vResultSet is assigned only after all four have run,
         * so a failure partway leaves it as it was. SQLException becomes code -1 and any other
         * exception code -2, each with the exception's toString text, and the method returns true
         * whenever it returns normally.
         */
        private boolean executeQuerys()
                throws isf.util.GcqsQuerySystemException
            {
                try
                {
                    Vector vResultSetAux = new Vector(4);
                    Vector vResultSetQuery = new Vector(2);
                    vResultSetQuery.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_MAN_QUERY_NO_MTZ");
                    // All four result sets share conndbcenmam and stay open together, so the
                    // connection must stay held until the caller has read them.
                    vResultSetQuery.add(1, psMeasurements.executeQuery());
                    vResultSetAux.add(0, vResultSetQuery);
                    Vector vResultSetQuery1 = new Vector(2);
                    vResultSetQuery1.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_FORM_MAN_QU_NO_MTZ");
                    vResultSetQuery1.add(1, psFormMeasurements.executeQuery());
                    vResultSetAux.add(1, vResultSetQuery1);
                    Vector vResultSetQuery2 = new Vector(2);
                    vResultSetQuery2.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_CONST_MAN_QU_NO_MTZ");
                    vResultSetQuery2.add(1, psConstMeasurements.executeQuery());
                    vResultSetAux.add(2, vResultSetQuery2);
                    Vector vResultSetQuery3 = new Vector(2);
                    vResultSetQuery3.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_RECALC_QUERY");
                    vResultSetQuery3.add(1, psRecalc.executeQuery());
                    vResultSetAux.add(3, vResultSetQuery3);
                    vResultSet = vResultSetAux;
                    return true;
                }
            catch(SQLException sqlex)
            {
                throw new GcqsQuerySystemException(-1L, sqlex.toString());
            }
            catch(Exception ex)
            {
                throw new GcqsQuerySystemException(-2L, ex.toString());
            }
        }

        /**
         * Text of the latest close or connection failure. It is reset at the start of
         * closeStatements, openConnections and closeConnections and becomes the message of the
         * SQLException those paths lead to.
         */
        private String strError;
        /**
         * Set by init and by execute(String, Vector, int).
         */
        private String strMethodName;
        /**
         * The four argument blocks, one per query in prepare's order. The Vector is held by
         * reference, so changes the caller makes to it before the next execute are seen.
         */
        private Vector vArguments;
        /**
         * Null until the first successful executeQuerys; after that, four [name, ResultSet] pairs.
         */
        private Vector vResultSet;
        /**
         * Becomes true once setConnection receives a non-null connection and is never reset by
         * this class. While true, openConnections and closeConnections leave the connection to the
         * caller.
         */
        private boolean bSetConnection;
	    /* lenguaje para la generacion del liteal */
        private String strLanguageUser;
        /**
         * Statements for the four queries, in the same order as the result slots; each is null
         * between closeStatements and the next prepare.
         */
        private PreparedStatement psMeasurements;
        private PreparedStatement psFormMeasurements;
        private PreparedStatement psConstMeasurements;
        private PreparedStatement psRecalc;
        /**
         * Pool singleton fetched once in the constructor and used only while no connection has
         * been supplied.
         */
        private Pool refPool;
        /**
         * The connection all four statements are prepared on; it is owned by the Pool or by the
         * caller depending on bSetConnection.
         */
        private Connection conndbcenmam;
    }
