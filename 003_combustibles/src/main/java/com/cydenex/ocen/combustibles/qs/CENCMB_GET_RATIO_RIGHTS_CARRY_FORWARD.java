/*
 * Runs one fixed two-branch SQL query that finds, for each COD_PERIODO of the thresholds in
 * CENCMB_CONTCANT_LIMITES (keyed by an N_CONTRATOS_COMB value) and CENCMB_CLAUSULA_TOP_US (keyed
 * by an N_UNIDAD_SUMIN value), whether the quantity summed over that period's date window exceeds
 * the highest VAL_MAX, and returns the excess together with that threshold's COD_TIPO_PENALIZ,
 * COD_FORMULA and VALOR. The caller stores a Vector holding one 12-element argument block through
 * init or the three-argument execute. Execute then prepares the statement on a pooled or
 * caller-supplied connection, binds 84 placeholders from that block and keeps the open ResultSet
 * in vResultSet under a query name. getResultSet or getResults hand that result set out, and
 * closeStatements closes the statement and, unless setConnection supplied the connection, gives it
 * back to the pool. The bSetConnection flag is the shared state that decides who owns the
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD implements IExecutorMethod {

    /**
     * Error text from the latest open or release attempt; openConnections, closeConnections and
     * closeStatements each reset it, and it becomes the message of the SQLException thrown when
     * they fail.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold exactly one element, itself a Vector of 12 Strings; prepare checks the
     * outer size and executeQuerys the inner one.
     */
    private Vector vArguments = null;
    /**
     * After a successful execute, a one-element Vector whose entry is the pair [query name,
     * ResultSet]; null until then, and left unchanged when an execute fails.
     */
    private Vector vResultSet = null;
    /**
     * Once true the connection belongs to the caller: openConnections stops taking one from the
     * pool and closeConnections stops freeing or clearing it.
     */
    private boolean bSetConnection = false;
    /**
     * The result set handed out belongs to this statement, so closing the statement in
     * closeStatements also closes that result set under JDBC rules.
     */
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Connection used by prepare, either taken from the pool under the name dbcencom or given
     * through setConnection.
     */
    private Connection conndbcencom = null;

    /**
     * Only the method name and the argument vector are kept; the user, profile and locale
     * parameters are not used, and no connection or statement is opened until execute.
     */
    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pool connection held so far is freed first and
     * the given one adopted; if bSetConnection was already true, closeConnections does nothing and
     * the earlier caller connection is simply replaced.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;

            bSetConnection = true;
        }
    }

    /**
     * A one-element Vector holding the Integer 0, matching the 0 passed to setMaxRows in prepare.
     */
    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Only the name CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD_QUERY is known; any other name throws
     * NameNotFoundException with code 13. vResultSet is set only by executeQuerys, so a successful
     * execute must come first, and the result set stays readable only until closeStatements closes
     * its statement.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        // If query name is "CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD_QUERY" we return the first result set
        if ( strQueryName.equals("CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD_QUERY") )
        {
            // Entry 0 of vResultSet is the [name, ResultSet] pair built in executeQuerys, so index
            // 1 is the result set.
            return (ResultSet) ( ( Vector ) vResultSet.get(0) ).get(1);
        }
        else
        {
            // No result set with this name
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * Uses a forward-only cursor and the arguments already stored by init.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Prepares against the stored vArguments and then binds and runs the query in executeQuerys.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Prepare the prepered statement
            prepare(nBrowseMode);
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // A driver error from prepare is wrapped with code -1, while a
            // GcqsQuerySystemException such as code 6 for a wrong block count passes through
            // unchanged.
            throw new GcqsQuerySystemException(-1, ex.toString() );
        }

        // Execute gcqs epecific method querys
        return executeQuerys();
    }

    /**
     * Same as the three-argument form with a forward-only cursor.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Closes the current statement and releases a pooled connection before storing the new method
     * name and arguments, so each call prepares on a fresh pool connection unless one was given
     * through setConnection. A failure while closing surfaces as code -1 before the new arguments
     * are stored.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Close prepared statement
            closeStatements();

            // Get the methold name and argument list
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Prepare the prepered statement
            prepare(nBrowseMode);
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString() );
        }

        // Execute gcqs epecific method querys
        return executeQuerys();
    }

    /**
     * Returns the structure getResultSet reads, or null before any successful execute.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes the statement, always drops the reference, and then releases the connection; throws
     * SQLException if either step failed, and leaves a caller-supplied connection open.
     */
    public void closeStatements() throws SQLException
    {
        boolean bError = false;

        strError = new String();

        /**
         * Close the prepared statement ps
        **/
        try
        {
            if ( ps != null )
            {
              // Close the prepared statement
              ps.close();
            }
        }
        catch(SQLException sqlex)
        {
            // Records the driver message, vendor code and SQLState instead of throwing at once, so
            // the reference is still cleared below.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even after a failed close so a later call never reuses this statement.
        ps = null;

        // By short-circuit evaluation, closeConnections runs only when closing the statement
        // succeeded; either failure ends in the SQLException.
        if ( bError || !( closeConnections() ) )
        {
            throw new SQLException(strError);
        }
    }

    /**
     * Checks the block count, obtains a connection and compiles the query; placeholders are bound
     * afterwards by executeQuerys, so prepare must always be followed by it.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {

        // One argument block matches the one query this method runs; code 6 reports any other
        // count, including zero.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // openConnections leaves the reason in strError, which becomes the exception message that
        // execute wraps with code -1.
        if ( !( openConnections() ) )
        {
            throw new SQLException(strError);
        }

        // Two UNION ALL branches with the same 11 columns: the first checks the thresholds in
        // CENCMB_CONTCANT_LIMITES for one N_CONTRATOS_COMB, the second those in
        // CENCMB_CLAUSULA_TOP_US for one N_UNIDAD_SUMIN. In each, the innermost subquery totals
        // CENCMB_PREFACTURAS quantities per COD_PERIODO inside that period's window and adds the
        // CANT_ANA and CANTIDAD_REG sums for the same window; the middle one keeps a period only
        // if the total exceeds its highest VAL_MAX; the outer one joins back to that threshold row
        // and returns total minus VAL_MAX as CANTIDAD_ORIGEN and the window start as
        // PERIODO_ORIGEN.
        ps = conndbcencom.prepareStatement("SELECT "
                + "   ADD_MONTHS(LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')), DECODE(CANTIDAD_PREFACTURAS.COD_PERIODO, "
                + " ? , -12, ? , -24, ? , -36, ? , -48, ? , -60, ? , -84)) + 1 AS PERIODO_ORIGEN, "
                + "   CANTIDAD - CANTIDAD_PREFACTURAS.VAL_MAX AS CANTIDAD_ORIGEN, "
                + "   COD_TIPO_PENALIZ, "
                + "   COD_FORMULA, "
                + "   VALOR, "
                + "   CANTIDAD_PREFACTURAS.COD_UNIDAD, "
                + "   NVL(CANTIDAD_PREFACTURAS.N_MONEDA,1) AS N_MONEDA, "
                + "   N_CONTCANT_LIMITES, "
                + "   TO_NUMBER(NULL) AS N_CLAUSULA_TOP_US, "
                + "   CANTIDAD_PREFACTURAS.N_CONTRATOS_COMB, "
                + "   CANTIDAD_PREFACTURAS.N_UNIDAD_SUMIN "
                + "  FROM "
                + "   CENCMB_CONTCANT_LIMITES, "
                + "  /* LA SUBCONSULTA DEVUELVE PARA CADA PERIODO DE CLAUSULA TOP LA SUMA DE LAS CANTIDADES DE LAS PREFACTURAS Y EL VALOR MAXIMO DEL RANGO APLICABLE DE LA CLAUSULA */ "
                + "  (SELECT "
                + "   CANTIDAD_PREFACTURAS.COD_PERIODO, "
                + "   MAX(CENCMB_CONTCANT_LIMITES.VAL_MAX) AS VAL_MAX, "
                + "   CANTIDAD_PREFACTURAS.COD_UNIDAD, "
                + "   CANTIDAD_PREFACTURAS.N_MONEDA, "
                + "   (CANTIDAD_PREFACTURAS.CANTIDAD + CANTIDAD_PREFACTURAS.CANT_ADD + CANTIDAD_PREFACTURAS.CANT_REG) AS CANTIDAD, "
                + "   CANTIDAD_PREFACTURAS.N_CONTRATOS_COMB, "
                + "   CANTIDAD_PREFACTURAS.N_UNIDAD_SUMIN "
                + "   FROM "
                + "   CENCMB_CONTCANT_LIMITES, "
                + "   /* LA SUBCONSULTA DEVUELVE PARA CADA PERIODO DE CLAUSULA TOP LA SUMA DE LAS CANTIDADES DE LAS PREFACTURAS */ "
                + "   (SELECT "
                + "   CLAUSULA_TOP.COD_PERIODO, "
                + "   SUM(CENCMB_PREFACTURAS.CANTIDAD) AS CANTIDAD, "
                + "   CLAUSULA_TOP.COD_UNIDAD, "
                + "   CENCMB_CONTRATOS_COMB.N_MONEDA, "
                + "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB, "
                + "   MIN(CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_UNIDAD_SUMIN, "
                + "   (SELECT NVL(SUM(NVL(CANT.CANT_ANA,0)),0) FROM CENCMB_CANT_ANA_TOP CANT WHERE CANT.N_CONTRATOS_COMB = ? "
                + "  		AND CANT.FEC_ALTA BETWEEN ADD_MONTHS(LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')), "
                + "  		DECODE(CLAUSULA_TOP.COD_PERIODO, ? , -12, ? , -24 , ? , -36, ? , -48, ? , -60, ? , -84)) + 1  "
                + " 	AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))) as CANT_ADD, "
                + "   (SELECT NVL(SUM(NVL(REGUL.CANTIDAD_REG,0)),0) FROM CENCMB_CONTCANT_LIMITES LIM, CENCMB_REGUL_TOP REGUL WHERE LIM.N_CONTRATOS_COMB = ? AND  "
                + "  		REGUL.N_CONTCANT_LIMITES = LIM.N_CONTCANT_LIMITES AND REGUL.FEC_REGUL BETWEEN ADD_MONTHS(LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')), "
                + "  		DECODE(CLAUSULA_TOP.COD_PERIODO, ? , -12, ? , -24 , ? , -36, ? , -48, ? , -60, ? , -84)) + 1  "
                + " 	AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))) as CANT_REG "
                + "   FROM "
                + "   CENCMB_CONTRATOS_COMB, "
                + "   CENCMB_UNIDAD_SUMIN, "
                + "   CENCMB_PREFACTURAS, "
                + "   (SELECT DISTINCT COD_PERIODO, COD_UNIDAD "
                + "   FROM CENCMB_CONTCANT_LIMITES "
                + "   WHERE N_CONTRATOS_COMB=? AND "
                + "   COD_TIPO_LIMITE=? ) CLAUSULA_TOP "
                + "   WHERE "
                + "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=? "
                + "   AND "
                + "   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "
                + "   AND "
                + "   CENCMB_PREFACTURAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                + "   AND "
                + "   CENCMB_PREFACTURAS.COD_TIPO_PREF=? "
                + "   AND "
                + "   CENCMB_PREFACTURAS.COD_ESTADO=? "
                + "   AND "
                + "   SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/' "
                + "   AND "
                + "   CENCMB_PREFACTURAS.FEC_REGUL IS NULL "
                + "   AND "
                + "   CENCMB_PREFACTURAS.FEC_DESDE "
                + " 	BETWEEN  "
                + " 	    ADD_MONTHS(LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')), DECODE(CLAUSULA_TOP.COD_PERIODO, ? , -12, ? , -24, ? , -36, ? , -48, ? , -60, ? , -84)) + 1  "
                + "	AND  "
                + "	 LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) "
                + "   GROUP BY "
                + "   CLAUSULA_TOP.COD_PERIODO, "
                + "   CLAUSULA_TOP.COD_UNIDAD, "
                + "   CENCMB_CONTRATOS_COMB.N_MONEDA, "
                + "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB) CANTIDAD_PREFACTURAS "
                + "   WHERE  "
                + "         CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=? AND "
                + "         CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE=? AND "
                + "         CENCMB_CONTCANT_LIMITES.COD_PERIODO = CANTIDAD_PREFACTURAS.COD_PERIODO AND "
                + "         CENCMB_CONTCANT_LIMITES.VAL_MAX < (CANTIDAD_PREFACTURAS.CANTIDAD + CANTIDAD_PREFACTURAS.CANT_ADD + CANTIDAD_PREFACTURAS.CANT_REG) "
                + "         AND NOT EXISTS (SELECT CCL2.N_CONTRATOS_COMB FROM CENCMB_CONTCANT_LIMITES CCL2 WHERE "
                + "         CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB= CCL2.N_CONTRATOS_COMB AND "
                + "         CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE= CCL2.COD_TIPO_LIMITE AND "
                + "         CENCMB_CONTCANT_LIMITES.COD_PERIODO = CCL2.COD_PERIODO AND "
                + "         CENCMB_CONTCANT_LIMITES.VAL_MAX < CCL2.VAL_MAX) "
                + "   GROUP BY "
                + "   CANTIDAD_PREFACTURAS.COD_PERIODO, "
                + "   (CANTIDAD_PREFACTURAS.CANTIDAD + CANTIDAD_PREFACTURAS.CANT_ADD + CANTIDAD_PREFACTURAS.CANT_REG), "
                + "   CANTIDAD_PREFACTURAS.COD_UNIDAD, "
                + "   CANTIDAD_PREFACTURAS.N_MONEDA, "
                + "   CANTIDAD_PREFACTURAS.N_CONTRATOS_COMB, "
                + "   CANTIDAD_PREFACTURAS.N_UNIDAD_SUMIN) CANTIDAD_PREFACTURAS  "
                + "  WHERE "
                + "         CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=? AND "
                + "         CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE=? AND "
                + "         CENCMB_CONTCANT_LIMITES.COD_PERIODO = CANTIDAD_PREFACTURAS.COD_PERIODO AND "
                + "         CENCMB_CONTCANT_LIMITES.VAL_MAX = CANTIDAD_PREFACTURAS.VAL_MAX  "
                + "  UNION ALL "
                + "  SELECT "
                + "   ADD_MONTHS(LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')), DECODE(CANTIDAD_PREFACTURAS.COD_PERIODO, "
                + " ? , -12, ? , -24, ? , -36, ? , -48, ? , -60, ? , -84)) + 1 AS PERIODO_ORIGEN, "
                + "   CANTIDAD - CANTIDAD_PREFACTURAS.VAL_MAX AS CANTIDAD_ORIGEN, "
                + "   COD_TIPO_PENALIZ, "
                + "   COD_FORMULA, "
                + "   VALOR, "
                + "   CANTIDAD_PREFACTURAS.COD_UNIDAD, "
                + "   NVL(CANTIDAD_PREFACTURAS.N_MONEDA,1) AS N_MONEDA, "
                + "   TO_NUMBER(NULL) AS N_CONTCANT_LIMITES, "
                + "   N_CLAUSULA_TOP_US, "
                + "   CANTIDAD_PREFACTURAS.N_CONTRATOS_COMB, "
                + "   CANTIDAD_PREFACTURAS.N_UNIDAD_SUMIN "
                + "  FROM "
                + "   CENCMB_CLAUSULA_TOP_US, "
                + "  /* LA SUBCONSULTA DEVUELVE PARA CADA PERIODO DE CLAUSULA TOP LA SUMA DE LAS CANTIDADES DE LAS PREFACTURAS Y EL VALOR MAXIMO DEL RANGO APLICABLE DE LA CLAUSULA */ "
                + "  (SELECT "
                + "   CANTIDAD_PREFACTURAS.COD_PERIODO, "
                + "   MAX(CENCMB_CLAUSULA_TOP_US.VAL_MAX) AS VAL_MAX, "
                + "   CANTIDAD_PREFACTURAS.COD_UNIDAD, "
                + "   CANTIDAD_PREFACTURAS.N_MONEDA, "
                + "   (CANTIDAD_PREFACTURAS.CANTIDAD + CANTIDAD_PREFACTURAS.CANT_ADD + CANTIDAD_PREFACTURAS.CANT_REG) AS CANTIDAD, "
                + "   CANTIDAD_PREFACTURAS.N_CONTRATOS_COMB, "
                + "   CANTIDAD_PREFACTURAS.N_UNIDAD_SUMIN "
                + "   FROM "
                + "   CENCMB_CLAUSULA_TOP_US, "
                + "   /* LA SUBCONSULTA DEVUELVE PARA CADA PERIODO DE CLAUSULA TOP LA SUMA DE LAS CANTIDADES DE LAS PREFACTURAS */ "
                + "   (SELECT "
                + "   CLAUSULA_TOP.COD_PERIODO, "
                + "   SUM(CENCMB_PREFACTURAS.CANTIDAD) AS CANTIDAD, "
                + "   CLAUSULA_TOP.COD_UNIDAD, "
                + "   CENCMB_CONTRATOS_COMB.N_MONEDA, "
                + "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB, "
                + "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, "
                + "   (SELECT NVL(SUM(NVL(CANT.CANT_ANA,0)),0) FROM CENCMB_CANT_ANA_TOP CANT WHERE CANT.N_UNIDAD_SUMIN = ? "
                + "  		AND CANT.FEC_ALTA BETWEEN ADD_MONTHS(LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')), "
                + "  		DECODE(CLAUSULA_TOP.COD_PERIODO, ? , -12, ? , -24 , ? , -36, ? , -48, ? , -60, ? , -84)) + 1  "
                + " 	AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))) as CANT_ADD, "
                + "   (SELECT NVL(SUM(NVL(REGUL.CANTIDAD_REG,0)),0) FROM CENCMB_CLAUSULA_TOP_US TOP_US, CENCMB_REGUL_TOP REGUL WHERE TOP_US.N_UNIDAD_SUMIN = ? AND  "
                + "  		REGUL.N_CLAUSULA_TOP_US = TOP_US.N_CLAUSULA_TOP_US AND REGUL.FEC_REGUL BETWEEN ADD_MONTHS(LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')), "
                + "  		DECODE(CLAUSULA_TOP.COD_PERIODO, ? , -12, ? , -24 , ? , -36, ? , -48, ? , -60, ? , -84)) + 1  "
                + " 	AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))) as CANT_REG "
                + "   FROM "
                + "   CENCMB_CONTRATOS_COMB, "
                + "   CENCMB_UNIDAD_SUMIN, "
                + "   CENCMB_PREFACTURAS, "
                + "   (SELECT DISTINCT COD_PERIODO, COD_UNIDAD "
                + "   FROM CENCMB_CLAUSULA_TOP_US "
                + "   WHERE N_UNIDAD_SUMIN=? AND "
                + "   COD_TIPO_LIMITE=? ) CLAUSULA_TOP "
                + "   WHERE "
                + "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? "
                + "   AND "
                + "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "
                + "   AND "
                + "   CENCMB_PREFACTURAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
                + "   AND "
                + "   CENCMB_PREFACTURAS.COD_TIPO_PREF=? "
                + "   AND "
                + "   CENCMB_PREFACTURAS.COD_ESTADO=? "
                + "   AND "
                + "   SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/' "
                + "   AND "
                + "   CENCMB_PREFACTURAS.FEC_REGUL IS NULL "
                + "   AND "
                + "   CENCMB_PREFACTURAS.FEC_DESDE "
                + " 	BETWEEN  "
                + " 	    ADD_MONTHS(LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')), DECODE(CLAUSULA_TOP.COD_PERIODO, ? , -12, ? , -24, ? , -36, ? , -48, ? , -60, ? , -84)) + 1  "
                + "	AND  "
                + "	 LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) "
                + "   GROUP BY "
                + "   CLAUSULA_TOP.COD_PERIODO, "
                + "   CLAUSULA_TOP.COD_UNIDAD, "
                + "   CENCMB_CONTRATOS_COMB.N_MONEDA, "
                + "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB, "
                + "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) CANTIDAD_PREFACTURAS "
                + "   WHERE  "
                + "         CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=? AND "
                + "         CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE=? AND "
                + "         CENCMB_CLAUSULA_TOP_US.COD_PERIODO = CANTIDAD_PREFACTURAS.COD_PERIODO AND "
                + "         CENCMB_CLAUSULA_TOP_US.VAL_MAX < (CANTIDAD_PREFACTURAS.CANTIDAD + CANTIDAD_PREFACTURAS.CANT_ADD + CANTIDAD_PREFACTURAS.CANT_REG) "
                + "         AND NOT EXISTS (SELECT US2.N_CLAUSULA_TOP_US FROM CENCMB_CLAUSULA_TOP_US US2 WHERE "
                + "         CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN= US2.N_UNIDAD_SUMIN AND "
                + "         CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE= US2.COD_TIPO_LIMITE AND "
                + "         CENCMB_CLAUSULA_TOP_US.COD_PERIODO = US2.COD_PERIODO AND "
                + "         CENCMB_CLAUSULA_TOP_US.VAL_MAX < US2.VAL_MAX) "
                + "   GROUP BY "
                + "   CANTIDAD_PREFACTURAS.COD_PERIODO, "
                + "   (CANTIDAD_PREFACTURAS.CANTIDAD + CANTIDAD_PREFACTURAS.CANT_ADD + CANTIDAD_PREFACTURAS.CANT_REG), "
                + "   CANTIDAD_PREFACTURAS.COD_UNIDAD, "
                + "   CANTIDAD_PREFACTURAS.N_MONEDA, "
                + "   CANTIDAD_PREFACTURAS.N_CONTRATOS_COMB, "
                + "   CANTIDAD_PREFACTURAS.N_UNIDAD_SUMIN) CANTIDAD_PREFACTURAS  "
                + "  WHERE "
                + "         CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=? AND "
                + "         CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE=? AND "
                + "         CENCMB_CLAUSULA_TOP_US.COD_PERIODO = CANTIDAD_PREFACTURAS.COD_PERIODO AND "
                + "         CENCMB_CLAUSULA_TOP_US.VAL_MAX = CANTIDAD_PREFACTURAS.VAL_MAX",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // Zero removes the driver-side row cap, so every row the query yields is returned.
        ps.setMaxRows(0);  // Number of rows to return  0 -> no limits
    }

    /**
     * Takes a pool connection only when none is held and none was set by the caller, so repeated
     * prepares reuse the same one; a pool exception is caught and reported through the false
     * return and strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if ( !bSetConnection )
        {
            try
            {
                if ( conndbcencom == null )
                {
                  conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD");
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Frees and forgets only a pool-owned connection, and returns true without doing anything when
     * the caller supplied it.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        /**
         * Free connection to dbcencom
        **/
        if ( !bSetConnection )
        {
            try
            {
                if ( conndbcencom != null )
                {
                  refPool.freeConnection("dbcencom", "CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD", conndbcencom);
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Nulled even when freeing threw, so the next openConnections asks the pool again.
            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Binds all 84 placeholders from the single argument block, runs the query and publishes the
     * result as vResultSet; each element is cast to String, so any other type fails with code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            vQueryArgument=(Vector)vArguments.get(0);

            // Execute each query asigned to this method, if exist some error this method throw an exception
            if (vQueryArgument.size() == 12) {

                // Placeholders 1 to 7 build PERIODO_ORIGEN: the date, then six codes that DECODE
                // maps in order to -12, -24, -36, -48, -60 and -84 months. The window runs from
                // the day after LAST_DAY of the date's month moved back that many months up to
                // LAST_DAY of the date's month; for -12 that is the twelve whole calendar months
                // ending with the date's month, because ADD_MONTHS keeps a month-end date at month
                // end.
                ps.setString(1, (String) vQueryArgument.get(9));
                // A COD_PERIODO equal to none of the six codes makes DECODE return NULL, so the
                // window bounds are NULL and that period matches no rows.
                ps.setString(2, (String) vQueryArgument.get(3));
                ps.setString(3, (String) vQueryArgument.get(4));
                ps.setString(4, (String) vQueryArgument.get(5));
                ps.setString(5, (String) vQueryArgument.get(6));
                ps.setString(6, (String) vQueryArgument.get(7));
                ps.setString(7, (String) vQueryArgument.get(8));
                // Ids arrive as strings and go through Double before truncation to long, so 125.0
                // and 125.9 both bind as 125; a non-numeric string throws NumberFormatException,
                // reported as code -2.
                ps.setLong(8, (new Double((String) vQueryArgument.get(0))).longValue());
                // Placeholders 8 to 16 serve the CANT_ANA sum over CENCMB_CANT_ANA_TOP and 17 to
                // 25 the CANTIDAD_REG sum over CENCMB_REGUL_TOP; both sums are NVL-wrapped so an
                // empty window adds 0, since a NULL would make the total NULL and the VAL_MAX
                // comparison false.
                ps.setString(9, (String) vQueryArgument.get(9));
                ps.setString(10, (String) vQueryArgument.get(3));
                ps.setString(11, (String) vQueryArgument.get(4));
                ps.setString(12, (String) vQueryArgument.get(5));
                ps.setString(13, (String) vQueryArgument.get(6));
                ps.setString(14, (String) vQueryArgument.get(7));
                ps.setString(15, (String) vQueryArgument.get(8));
                ps.setString(16, (String) vQueryArgument.get(9));
                ps.setLong(17, (new Double((String) vQueryArgument.get(0))).longValue());
                ps.setString(18, (String) vQueryArgument.get(9));
                ps.setString(19, (String) vQueryArgument.get(3));
                ps.setString(20, (String) vQueryArgument.get(4));
                ps.setString(21, (String) vQueryArgument.get(5));
                ps.setString(22, (String) vQueryArgument.get(6));
                ps.setString(23, (String) vQueryArgument.get(7));
                ps.setString(24, (String) vQueryArgument.get(8));
                ps.setString(25, (String) vQueryArgument.get(9));
                ps.setLong(26, (new Double((String) vQueryArgument.get(0))).longValue());
                // Placeholders 26 and 27 restrict the period list to rows of the given
                // COD_TIPO_LIMITE, and 28 selects the CENCMB_CONTRATOS_COMB row.
                ps.setString(27, (String) vQueryArgument.get(11));
                ps.setLong(28, (new Double((String) vQueryArgument.get(0))).longValue());
                // Placeholders 29 and 30 filter CENCMB_PREFACTURAS by COD_TIPO_PREF and
                // COD_ESTADO; the SQL also drops rows whose COD_PREFAC starts with 'PFD/' or whose
                // FEC_REGUL is set, and keeps only FEC_DESDE values inside the window bound by 31
                // to 38.
                ps.setString(29, (String) vQueryArgument.get(1));
                ps.setString(30, (String) vQueryArgument.get(2));
                ps.setString(31, (String) vQueryArgument.get(9));
                ps.setString(32, (String) vQueryArgument.get(3));
                ps.setString(33, (String) vQueryArgument.get(4));
                ps.setString(34, (String) vQueryArgument.get(5));
                ps.setString(35, (String) vQueryArgument.get(6));
                ps.setString(36, (String) vQueryArgument.get(7));
                ps.setString(37, (String) vQueryArgument.get(8));
                ps.setString(38, (String) vQueryArgument.get(9));
                // Placeholders 39 to 42 repeat N_CONTRATOS_COMB and COD_TIPO_LIMITE for the middle
                // and outer WHERE clauses. The NOT EXISTS keeps only the highest VAL_MAX per
                // period, and the outer join returns every threshold row with that VAL_MAX, so
                // tied rows each produce an output row.
                ps.setLong(39, (new Double((String) vQueryArgument.get(0))).longValue());
                ps.setString(40, (String) vQueryArgument.get(11));
                ps.setLong(41, (new Double((String) vQueryArgument.get(0))).longValue());
                ps.setString(42, (String) vQueryArgument.get(11));
                // Placeholder 43 onward binds the second branch in the same order as 1 to 42,
                // using the N_UNIDAD_SUMIN value from index 10 wherever the first branch used
                // index 0.
                ps.setString(43, (String) vQueryArgument.get(9));
                ps.setString(44, (String) vQueryArgument.get(3));
                ps.setString(45, (String) vQueryArgument.get(4));
                ps.setString(46, (String) vQueryArgument.get(5));
                ps.setString(47, (String) vQueryArgument.get(6));
                ps.setString(48, (String) vQueryArgument.get(7));
                ps.setString(49, (String) vQueryArgument.get(8));
                // The first branch groups by N_CONTRATOS_COMB alone, totalling across all its
                // CENCMB_UNIDAD_SUMIN rows and reporting MIN(N_UNIDAD_SUMIN), while the second
                // also groups by N_UNIDAD_SUMIN, so its totals are for that single value.
                ps.setLong(50, (new Double((String) vQueryArgument.get(10))).longValue());
                ps.setString(51, (String) vQueryArgument.get(9));
                ps.setString(52, (String) vQueryArgument.get(3));
                ps.setString(53, (String) vQueryArgument.get(4));
                ps.setString(54, (String) vQueryArgument.get(5));
                ps.setString(55, (String) vQueryArgument.get(6));
                ps.setString(56, (String) vQueryArgument.get(7));
                ps.setString(57, (String) vQueryArgument.get(8));
                ps.setString(58, (String) vQueryArgument.get(9));
                ps.setLong(59, (new Double((String) vQueryArgument.get(10))).longValue());
                ps.setString(60, (String) vQueryArgument.get(9));
                ps.setString(61, (String) vQueryArgument.get(3));
                ps.setString(62, (String) vQueryArgument.get(4));
                ps.setString(63, (String) vQueryArgument.get(5));
                ps.setString(64, (String) vQueryArgument.get(6));
                ps.setString(65, (String) vQueryArgument.get(7));
                ps.setString(66, (String) vQueryArgument.get(8));
                ps.setString(67, (String) vQueryArgument.get(9));
                ps.setLong(68, (new Double((String) vQueryArgument.get(10))).longValue());
                // First-branch rows carry a NULL N_CLAUSULA_TOP_US and second-branch rows a NULL
                // N_CONTCANT_LIMITES, so which of the two is non-NULL shows the branch a row came
                // from.
                ps.setString(69, (String) vQueryArgument.get(11));
                ps.setLong(70, (new Double((String) vQueryArgument.get(10))).longValue());
                ps.setString(71, (String) vQueryArgument.get(1));
                ps.setString(72, (String) vQueryArgument.get(2));
                ps.setString(73, (String) vQueryArgument.get(9));
                ps.setString(74, (String) vQueryArgument.get(3));
                ps.setString(75, (String) vQueryArgument.get(4));
                ps.setString(76, (String) vQueryArgument.get(5));
                ps.setString(77, (String) vQueryArgument.get(6));
                ps.setString(78, (String) vQueryArgument.get(7));
                ps.setString(79, (String) vQueryArgument.get(8));
                ps.setString(80, (String) vQueryArgument.get(9));
                ps.setLong(81, (new Double((String) vQueryArgument.get(10))).longValue());
                ps.setString(82, (String) vQueryArgument.get(11));
                ps.setLong(83, (new Double((String) vQueryArgument.get(10))).longValue());
                ps.setString(84, (String) vQueryArgument.get(11));

            }
            else
            {
                // Throw exception
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Pairs the result set with the one name that getResultSet accepts.
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_RATIO_RIGHTS_CARRY_FORWARD_QUERY");
            // The ResultSet stays open and tied to ps until closeStatements closes the statement.
            vResultSetQuery.add(1, ps.executeQuery());

            // Add the vector vResultSetQuery
            vResultSetAux.add(0, vResultSetQuery);

            // Reference the result set
            vResultSet = vResultSetAux;

            // OK, all querys executed
            return true;
        }
        catch(SQLException sqlex)
        {
            // Driver errors while binding or executing become code -1.
            throw new GcqsQuerySystemException(-1, sqlex.toString() );
        }
        catch(GcqsQuerySystemException ex)
        {
            // Must stay before the generic catch so the code 1 error for a wrong argument count
            // keeps its code instead of becoming -2.
            throw ex;
        }
        catch(Exception ex)
        {
            // Anything else, such as a ClassCastException from a non-String argument or a
            // NumberFormatException from an id, becomes code -2.
            throw new GcqsQuerySystemException(-2, ex.toString() );
        }
    }

}
