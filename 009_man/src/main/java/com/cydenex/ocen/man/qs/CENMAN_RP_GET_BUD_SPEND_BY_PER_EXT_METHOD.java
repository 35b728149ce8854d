/*
 * Runs one SQL query that totals external personnel amounts per repair element and budget type, in
 * three labelled parts: budgeted amounts from CENMAN_RP_PRESUPUESTO, planned amounts from the work
 * orders' administration and lump-sum tables, and real amounts from the work orders' contract
 * personnel costs. Each part sums over the element's whole descendant subtree. Callers pass
 * arguments through init or the three-argument execute. Execute then closes the previous statement
 * and connection, prepare checks the argument block, opens a connection and prepares the
 * statement, and executeQuerys binds eighteen string arguments and stores the result set. The
 * statement and any pooled connection stay open until closeStatements runs, explicitly or at the
 * start of the next execute.
 */
package com.cydenex.ocen.man.qs;

/**
 * GCQS method named CENMAN_RP_GET_BUD_SPEND_BY_PER_EXT_METHOD. It gets all required data
 * regarding budget, planning and operative costs of the external support for
 * all current subtree of the selected repair element, applying certain
 * filters. The different queried entities are: - CENMAN_RP_ELEMENTOS [r][/r] -
 * CENMAN_RP_REVISION_NIVEL [r][/r] - CENMAN_RP_PRESUPUESTO [r][/r] -
 * CENMAN_EM_ORDEN_TRABAJO [r][/r] - CENMAN_EM_OT_PR_ADMIN - CENMAN_EM_OT_PR_TANTO_ALZADO.
 *
 */
public class CENMAN_RP_GET_BUD_SPEND_BY_PER_EXT_METHOD implements isf.domain.gcqs.IExecutorMethod
{

    /**
     * Error text built up by closeStatements, openConnections and closeConnections, each of which
     * resets it first; it becomes the message of the SQLException thrown when opening or closing
     * fails.
     */
    private String strError;
    private String strMethodName;
    /**
     * Vector of argument blocks. Prepare requires exactly one block, which is itself a Vector of
     * 18 String values in placeholder order.
     */
    private java.util.Vector vArguments;
    /**
     * Null until a query succeeds. It then holds one entry: a Vector with the query name at index
     * 0 and its ResultSet at index 1, read by getResultSet and getResults.
     */
    private java.util.Vector vResultSet;

    /**
     * True once setConnection has adopted a caller's connection. From then on, openConnections and
     * closeConnections neither take connections from the pool nor return them.
     */
    private boolean bSetConnection;

    /**
     * Open from prepare until the next closeStatements; the ResultSet stored in vResultSet belongs
     * to it.
     */
    private java.sql.PreparedStatement ps0; // Query Statement
    /**
     * Used only while no external connection is set.
     */
    private isf.db.Pool refPool;
    private java.sql.Connection conndbcenman;


    /**
     * Constructor.
     */
    public CENMAN_RP_GET_BUD_SPEND_BY_PER_EXT_METHOD()
    {
        // All state starts empty; no connection is taken until prepare runs.
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null; // Query Statement

        refPool = isf.db.Pool.getInstance();
        conndbcenman = null;
    }

    /**
     * Method init.
     *
     * @param strMethod
     * @param vArgumentValues
     * @param lUserId
     * @param strUserName
     * @param lProfileId
     * @param strLanguage
     * @param strCountry
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Init Method and Argument Values
        strMethodName = strMethod;
        // Only the method name and argument blocks are kept; the user, profile and locale values
        // are not stored.
        vArguments = vArgumentValues;
    }

    /**
     * Set external connection procedure to connect database.
     * @param conn connection.
     */
    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored, so the current connection mode stays as it was.
        if (conn != null)
        {
            // Runs while bSetConnection is still false, so a pooled connection held so far is
            // returned before being replaced; an earlier external connection is replaced without
            // being closed.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a vector containing the maximum number of records managed by
     * each query of this method.
     *
     * @return maximum number of records
     */
    public java.util.Vector getMaxNumberOfRecords()
    {
        // One entry per query, at index 0 for the single query; the value 0 matches
        // ps0.setMaxRows(0), which in JDBC means no row limit.
        java.util.Vector vMaxNumberOfRecords;

        // Create vector
        vMaxNumberOfRecords = new java.util.Vector(1);

        // Initialize vector
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Used to get the ResultSet of a query, specifying the query name.
     * @param strQueryName java.lang.String.
     * @return ResultSet java.sql.ResultSet.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
    {
        // The only name recognised is the one executeQuerys stores at index 0. This is valid only
        // after a successful execute, because vResultSet is null before that.
        if (strQueryName.equals("CENMAN_RP_FOLLOW_BUD_COST_INV_BY_PER_EXT_QUERRY"))
            {
        // Return result set
        return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
            }
            else {
        // Code 13 marks an unknown query name.
        throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
            }
    }

    /**
     * Executes method.
     * @return result
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
        // By default the result set is forward-only, so it can be read once from front to back.
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes method.
     * @param nBrowseMode
     * @return result
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        // Closing first releases the previous run's statement and, in pool mode, its connection,
        // so the earlier ResultSet can no longer be read.
        try
        {
            // Closes query statement by query
            closeStatements();
            // Prepare method query
            prepare(nBrowseMode);
            // Execute query
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so argument and query errors keep their own codes.
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            // SQLExceptions from closing, opening or preparing are wrapped with code -1.
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes method with the selected arguments.
     *
     * @param strMethod
     * @param vArgumentsParam
     * @return result
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
    {
        // Same as the four-argument form, using a forward-only result set.
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes method with the selected arguments.
     *
     * @param strMethod
     * @param vArgumentsParam
     * @param nBrowseMode
     * @return result
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Closes query statement by query
            closeStatements();

            // Assign arguments
            strMethodName = strMethod;
            // These replace whatever init stored, so later calls to execute(int) reuse them.
            vArguments = vArgumentsParam;

            // Prepare method query
            prepare(nBrowseMode);

            // Execute query
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Used to get the result set of the Method.
     * @return Vector.
     */
    public java.util.Vector getResults()
    {
        // Returns the nested Vector described at vResultSet, or null if no query has succeeded
        // yet.
        return vResultSet;
    }

    /**
     * Closes ResultSets and Statements.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;

        // ps0
        try
        {
            // ps0 is null before the first prepare and after an earlier close, so closing is
            // skipped then.
            if (ps0 != null)
                ps0.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed. Because the following test short-circuits,
        // closeConnections runs only when the statement closed without error.
        ps0 = null;

        // Close Connections
        if (bError || !closeConnections())
            throw new java.sql.SQLException(strError);
    }

    /**
     * Prepares method query.
     * @param nBrowseMode
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
    {
        // Check arguments: one argument block for the single query
        if (vArguments.size() != 1)
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Open Connections
        if (!openConnections())
            throw new java.sql.SQLException(strError);

        // Create Statements
        ps0 = conndbcenman.prepareStatement("SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , 0 ) ) AS IMPORTE ,    'PRESUPUESTO' AS CLASE   FROM    CENMAN_RP_ELEMENTOS ,    CENMAN_RP_REVISION_NIVEL ,    CENMAN_RP_PRESUPUESTO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )   AND    NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , 0 ) <> 0   AND    ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.TIPO_PRESUP   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL , 0 ) +   \t NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL , 0 ) ) AS IMPORTE ,   \t 'PLANIFICADO' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ,   \t CENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TANTO_ALZADO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t ) AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + ) AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + ) AND\t\t\t\t    ( CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   OR   CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) +   \t \t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) AS IMPORTE ,   \t 'REAL' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP",
                nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        // The statement above is read-only and takes its result type from nBrowseMode; zero here
        // asks JDBC for no limit on returned rows.
        ps0.setMaxRows(0);
    }

    /**
     * Opens connections.
     * @return ok
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        // Reset so that the message thrown by prepare reflects only this attempt.
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // A connection already held is reused; only when none is held is one fetched from
                // the pool under the name dbcenman.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_PER_EXT_METHOD");

            }
            catch (java.lang.Exception excp)
            {
                // Any failure, not only an SQL one, becomes a false result plus a message here.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Closes connections.
     * @return ok
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_PER_EXT_METHOD", conndbcenman);
            }
            catch (java.lang.Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Set to null even when returning it failed, so the next openConnections fetches a new
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Executes Method queries.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
        try
        {
            int nArgum;

            // Create vResultSet
            java.util.Vector vResultSetAux = new java.util.Vector(1);

            // Argument variable
            java.util.Vector vQueryArgument;

            // Get vQueryArgument
            vQueryArgument = (java.util.Vector) vArguments.get(0);

            // The query expects 18 arguments
            if (vQueryArgument.size() != 18)
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Establish query arguments
            nArgum = 1;
            // The 18 placeholders form three blocks of six, one per UNION part, bound in this
            // order: revision id, element service code, element-filter switch, maximum level
            // number, budget or work-order service code, and service-filter switch. Arguments 0 to
            // 5 fill the budget part. Numbers arrive as strings and pass through Double, so "12.7"
            // binds as 12, while a null or non-numeric string fails with code -2.
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(0)).longValue());
            nArgum = 2;
            ps0.setString(nArgum, (String) vQueryArgument.get(1));
            nArgum = 3;
            // Bound into "0 = ?". A value of 0 makes the condition true and disables the element
            // service filter, so every element passes. Any other value, such as 1, keeps only
            // elements whose COD_SERV_EJEC equals argument 1 or is null.
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(2)).longValue());
            nArgum = 4;
            // Only elements whose level has NUM_NIVEL up to this value become output rows. Each
            // still sums its full subtree through CONNECT BY PRIOR on ID_PADRE_REV, so a limit of
            // 2 gives totals for level 1 and level 2 elements that include deeper descendants.
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(3)).longValue());
            nArgum = 5;
            // Filters budget lines by service; the switch bound next disables this filter when it
            // is 0.
            ps0.setString(nArgum, (String) vQueryArgument.get(4));
            nArgum = 6;
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(5)).longValue());
            nArgum = 7;
            // Arguments 6 to 11 fill the planned part. This part also drops elements and work
            // orders with a nonzero FLG_NUEVO and counts only orders that have an administration
            // or lump-sum row.
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(6)).longValue());
            nArgum = 8;
            ps0.setString(nArgum, (String) vQueryArgument.get(7));
            nArgum = 9;
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(8)).longValue());
            nArgum = 10;
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(9)).longValue());
            nArgum = 11;
            ps0.setString(nArgum, (String) vQueryArgument.get(10));
            nArgum = 12;
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(11)).longValue());
            nArgum = 13;
            // Arguments 12 to 17 fill the real part, which sums each work order's two contract
            // personnel cost columns and applies no FLG_NUEVO filter.
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(12)).longValue());
            nArgum = 14;
            ps0.setString(nArgum, (String) vQueryArgument.get(13));
            nArgum = 15;
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(14)).longValue());
            nArgum = 16;
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(15)).longValue());
            nArgum = 17;
            ps0.setString(nArgum, (String) vQueryArgument.get(16));
            nArgum = 18;
            ps0.setLong(nArgum, new Double((String) vQueryArgument.get(17)).longValue());

            // Create vResultSetQuery
            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            // This is the name under which getResultSet finds the result.
            vResultSetQuery.add(0, "CENMAN_RP_FOLLOW_BUD_COST_INV_BY_PER_EXT_QUERRY");
            // Rows hold ID_ELEMENTO, TIPO_PRESUP, IMPORTE and CLASE (PRESUPUESTO, PLANIFICADO or
            // REAL); the CLASE label stops UNION from merging equal rows that come from different
            // parts.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assign vResultSet
            vResultSet = vResultSetAux;
            // Reached only after vResultSet has been replaced; any failure above leaves the
            // previous value in place.
            return true;

        }
        catch (java.sql.SQLException sqlex)
        {
            // Database errors while binding or executing are reported with code -1.
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Code -2 covers argument parsing and cast failures, such as NumberFormatException or
            // ClassCastException.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
