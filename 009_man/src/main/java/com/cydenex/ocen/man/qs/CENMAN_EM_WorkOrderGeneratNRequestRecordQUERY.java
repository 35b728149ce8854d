package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query executor that returns the work order generation requests of a
 * functional element and of the elements below it in the hierarchy.
 */
public class CENMAN_EM_WorkOrderGeneratNRequestRecordQUERY
    implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Becomes true once setConnection accepts a connection and never goes back. While it is true,
     * the connection belongs to the caller and is neither taken from nor returned to the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = null;
    private Connection conndbcenman = null;

	/**
	 * Returns the maximum number of records for the single query block
	 * (zero means no limit).
	 * @return java.util.Vector
	 */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new java.util.Vector(1);

        // There is one entry per query block. Zero means no row limit, matching the setMaxRows(0)
        // call made when the statement is prepared.
        vMaxNumberOfRecords.add(0, new java.lang.Integer(0));

        return vMaxNumberOfRecords;
    }
    /**
     * Returns the result set of the query with the given name.
     * @param strQueryName java.lang.String
     * @return java.sql.ResultSet
     * @exception isf.domain.gcqs.NameNotFoundException
     */
    public java.sql.ResultSet getResultSet(String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
    {
        // The name must match exactly, case included, and any other name gets error code 13. The
        // result set is the second element of the only name and result pair, so this works only
        // after a successful execute.
        if (strQueryName.equals("CENMAN_EM_WORKORDERGENERATNREQUESTRECORDQUERY")) {
            return (java.sql.ResultSet) (((java.util.Vector) vResultSet.get(0)).get(1));
        }
        else {
            throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
        }
    }
    /**
     * Creates the executor using the shared connection pool.
     */
    public CENMAN_EM_WorkOrderGeneratNRequestRecordQUERY() {
        super();
        // The pool is looked up once here. Connections are taken from it only when execute runs
        // without a caller connection.
        refPool = Pool.getInstance();
    }
    /**
     * <code>execute</code> runs the query with the arguments given in
     * <code>init</code>, using a forward-only result set.
     * After the execution:
     * <ul>
     * <li><code>getMaxNumberOfRecords()</code> returns the maximum amount
     * of records allowed in every returned ResultSet, zero meaning no limit. </li>
     * <li><code>getResultSet</code> returns the result of the query
     * as a java.sql.ResultSet object. </li>
     * <li><code>setConnection</code>, if this method is called, the <code>execute</code>
     * method does not establish the connection to the database, nor release
     * it at the end. </li>
     * <li><code>closeStatements</code> closes the statement and releases the
     * pooled connection. </li>
     * </ul>
     *
     * @return true when the query was executed.
     * @throws
     *         isf.util.GcqsQuerySystemException if the query can not be executed.
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
        // Uses the arguments stored by init and does not close the statement of an earlier run
        // first.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Runs the query with the arguments given in <code>init</code>.
     * @return boolean
     * @param nBrowseMode result set type
     */
    public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
    {
        try {
            //Prepare datatbase resources
            prepare(nBrowseMode);

            //Execute the querys
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex) {
            throw (ex);
        }
        catch (SQLException ex) {
            //In case of error throw an Exception
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    /**
     * Runs the query with the given arguments and a forward-only result set.
     * @return boolean
     * @param strMethod java.lang.String
     * @param vArgumentsParam java.util.Vector
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Releases the resources of the last execution and runs the query with
     * the given arguments.
     * @return boolean
     * @param strMethod java.lang.String
     * @param vArgumentsParam java.util.Vector
     * @param nBrowseMode result set type
     */
    public boolean execute(
        String strMethod,
        Vector vArgumentsParam,
        int nBrowseMode)
        throws isf.util.GcqsQuerySystemException
    {
        try {
            //closeStatements resources from last executions
            closeStatements();

            //Set arguments and method name
            strMethodName = strMethod;
            // Assigned only after closeStatements succeeds, so a failed close leaves the previous
            // method name and arguments in place.
            vArguments = vArgumentsParam;

            //Prepare datatbase resources
            prepare(nBrowseMode);

            //Execute the querys
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex) {
            throw (ex);
        }
        catch (SQLException ex) {
            //In case of error throw an Exception
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    /**
     * Returns the query name and result set pairs of the last execution.
     * @return java.util.Vector
     */
    public Vector getResults()
    {
        return vResultSet;
    }
    /**
     * Closes the statement and releases the pooled connection.
     * @exception java.sql.SQLException - Exception thrown when the method tries to close any opened resource.
     */
    public void closeStatements()
    throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;

        //Close all the statements and resource related with the SQL querys excecution
        try {
            if (ps != null) {
                ps.close();
            }
        }
        catch (SQLException sqlex) {
            strError +=
                "Msg="
                    + sqlex.getMessage()
                    + ", Error code="
                    + sqlex.getErrorCode()
                    + ", State="
                    + sqlex.getSQLState()
                    + "\r\n";
            // While this flag is set, the condition below short-circuits and closeConnections is
            // not called, so the pooled connection stays held and the statement message is thrown.
            // closeConnections resets strError, so when only the release fails the pool's message
            // is thrown instead.
            bError = true;
        }

        //Discard references
        ps = null;

        //Release the connection unless closing the statement failed
        if (bError || closeConnections() != true) {
            //In case of error when closing we throw an exception
            throw (new SQLException(strError));
        }
    }
    /**
     * Opens the connection if needed and prepares the statement.
     * @param nBrowseMode result set type
     */
    private void prepare(int nBrowseMode)
    throws java.sql.SQLException, isf.util.GcqsQuerySystemException
    {
        //Total number of querys is one
        if (vArguments.size() != 1) {
            // Exactly one argument block is accepted because the statement holds a single query.
            // Code 6 is raised before any connection is taken.
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        //Open database connection if necesary
        if (openConnections() != true) {
            //In case of error throw an Exception
            throw (new SQLException(strError));
        }
        
        // START WITH picks the given element and CONNECT BY walks down to every element whose
        // COD_FUNCIONAL_PADRE is its parent's COD_FUNCIONAL. The ID_SECUENCIAL_EMPRESA filter in
        // WHERE is applied after the walk, so it drops rows but does not cut the walk. The first
        // branch matches requests by functional code, the second by the inventory codes of the
        // same elements. UNION ALL keeps a request twice if it matches both branches.
        String strSQLAux =
                "SELECT   CENMAN_EM_PETICIONES_GEN.ID_PETICION , "
					+"  CENMAN_EM_PETICIONES_GEN.DES_CONDIC_GEN , "
					+"  CENMAN_EM_PETICIONES_GEN.FEC_PROX_GEN_D , "
					+"  CENMAN_EM_PETICIONES_GEN.FEC_PROX_GEN_H , "
					+"  CENMAN_EM_PETICIONES_GEN.FEC_ALTA , "
					+"  CENMAN_EM_PETICIONES_GEN.FEC_TRATADA , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_GRUPO_REL , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_AGRUPACION , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_GRUPO_TEC , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_ACCION_MTO , "
					+"  CENMAN_EM_PETICIONES_GEN.NUM_TAREA , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_FUNCIONAL , "
					+"  CENMAN_EM_PETICIONES_GEN.OPTIMIST_LOCK "
					+"  FROM   CENMAN_EM_PETICIONES_GEN, "
					+"  (SELECT COD_FUNCIONAL "
					+"\t\t\t   \tFROM CENBDE_V_ELEMENTOS "
					+"  \tWHERE ID_SECUENCIAL_EMPRESA = ? "
					+"  \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "
					+"  \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS_FUN "
					+"  WHERE   CENMAN_EM_PETICIONES_GEN.COD_FUNCIONAL = ELEMENTOS_FUN.COD_FUNCIONAL "
					+"  UNION all "
					+"  SELECT   CENMAN_EM_PETICIONES_GEN.ID_PETICION , "
					+"  CENMAN_EM_PETICIONES_GEN.DES_CONDIC_GEN , "
					+"  CENMAN_EM_PETICIONES_GEN.FEC_PROX_GEN_D , "
					+"  CENMAN_EM_PETICIONES_GEN.FEC_PROX_GEN_H , "
					+"  CENMAN_EM_PETICIONES_GEN.FEC_ALTA , "
					+"  CENMAN_EM_PETICIONES_GEN.FEC_TRATADA , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_GRUPO_REL , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_AGRUPACION , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_GRUPO_TEC , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_ACCION_MTO , "
					+"  CENMAN_EM_PETICIONES_GEN.NUM_TAREA , "
					+"  CENMAN_EM_PETICIONES_GEN.COD_FUNCIONAL , "
					+"  CENMAN_EM_PETICIONES_GEN.OPTIMIST_LOCK "
					+"  FROM   CENMAN_EM_PETICIONES_GEN, "
					+"  (SELECT COD_INVENTARIO "
					+"  \t\tFROM CENBDE_V_INVENTARIO, "
					+"  \t\t(SELECT ID_SECUENCIAL_INVENTARIO "
					+"\t\t\t   \t\t\tFROM CENBDE_V_ELEMENTOS "
					+"  \t\t\tWHERE ID_SECUENCIAL_EMPRESA = ? "
					+"  \t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "
					+"  \t\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS "
					+"  \t\tWHERE "
					+"  \t\tCENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO) ELEMENTOS_FIS "
					+"  WHERE   CENMAN_EM_PETICIONES_GEN.COD_FUNCIONAL = ELEMENTOS_FIS.COD_INVENTARIO"
					;

        //Set the connection for the execution of the querys and assign the sqlStatement
        ps = conndbcenman.prepareStatement(strSQLAux, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // Zero removes the driver row limit, consistent with getMaxNumberOfRecords.
        ps.setMaxRows(0);
    }
    /**
     * Takes a connection from the pool unless one was set by the caller.
     * @return boolean
     */
    private boolean openConnections()
    {
        //Error string and success flag
        strError = new String();
        boolean bOk = true;

        //If the user hasn't set a connection, openConnections its own
        if (bSetConnection != true) {
            try {
                // A connection already held is reused, so repeated runs through execute(int) take
                // at most one connection from the pool.
                if (conndbcenman == null) {

                    //Establish a database connection to dbcenman RDBMS
                        conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WorkOrderGeneratNRequestRecordQUERY");
                    }

                }
                //In case of error in any connection, add message to error and branch to end.
                catch (Exception excp) {
                    // Failures are not thrown here. The message is collected, and prepare turns a
                    // false result into an SQLException, which execute reports as code -1.
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
            }

            return (bOk);
        }

    /**
     * Returns the pooled connection unless the connection was set by the caller.
     * @return boolean
     */
    private boolean closeConnections()
    {
        //Error string and success flag
        strError = new String();
        boolean bOk = true;

        //If the user hasn't set a connection, release its own
        if (bSetConnection != true) {
            try {

                if (conndbcenman != null) {
                    // The pool gets the same database alias and client name that were used in
                    // getConnection.
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WorkOrderGeneratNRequestRecordQUERY", conndbcenman);
                }
            } //In case of error in any connection, add message to error and branch to end.
            catch (Exception excp) {
                // The reference is dropped below even when freeing fails, so a later execute asks
                // the pool for a fresh connection.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            //Discard references
            conndbcenman = null;
        }

        return (bOk);
    }
    /**
     * Executes the querys and position their resulsets in the adecuated position and form
     * to be navigated for the iterator.
     *
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
        try {
            //Prepare the vector of resulsets
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = null;

            // Only the first block is read; prepare has already checked that there is exactly one.
            vQueryArgument = (Vector) vArguments.get(0);

            // Each block must hold two values: ID_SECUENCIAL_EMPRESA, then the starting
            // ID_SECUENCIAL_ELEMENTOS. Any other count gives code 1.
            if (vQueryArgument.size() !=
                2) {
                    throw new isf.util.GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
            }
            else {

                //Bind the query parameters; both subqueries use the same two values
                ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
                // Values are strings parsed as double and truncated toward zero, so "12.9" binds
                // 12 and "-2.9" binds -2. A non-numeric string or a non-string value ends as code
                // -2 through the generic catch.
                ps.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
                // Placeholders 3 and 4 repeat the same pair, in the same order, for the second
                // branch of the UNION ALL.
                ps.setLong(3, (new Double((String) vQueryArgument.get(0))).longValue());
                ps.setLong(4, (new Double((String) vQueryArgument.get(1))).longValue());

                //ResultSet vector for this querys
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENMAN_EM_WORKORDERGENERATNREQUESTRECORDQUERY");
                // The result set stays open until closeStatements closes its statement, which also
                // closes the result set.
                vResultSetQuery.add(1, ps.executeQuery());

                vResultSetAux.add(0, vResultSetQuery);
            }

            //Store the information in the iterator instance
            vResultSet = vResultSetAux;

            //All the querys were executed
            return (true);
        }
        catch (SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        }
        //Return exceptions from other methods without changing them
        catch (isf.util.GcqsQuerySystemException ex) {
            throw (ex);
        }
        //Unknown exception, put code and call's error
        catch (Exception ex) {
            // Anything else, such as a malformed numeric argument, is reported as code -2.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    }

    /**
     * <code>init</code> stores the method name and the argument blocks.
     * The user, profile and locale values are not used.
     * 
     * @param strMethod
     *        java.lang.String 
     * @param vArgumentValues 
     *        java.util.Vector
     * @param lUserId 
     *        long
     * @param strUserName 
     *        java.lang.String
     * @param lProfileId 
     *        long
     */
    public void init(
        String strMethod,
        Vector vArgumentValues,
        long lUserId,
        String strUserName,
        long lProfileId,
        String strLanguage,
        String strCountry)
    {
        strMethodName = strMethod;
        // Before execute() is called, this must hold exactly one block of two numeric strings.
        vArguments = vArgumentValues;
    }

    /**
     * Uses the given connection instead of a pooled one.
     * @param conn java.sql.Connection
     */
    public void setConnection(Connection conn)
    {
        //Only a non null connection replaces the pooled one
        if (conn != null) {
            //Release any connection taken from the pool
            closeConnections();

            //Set the new connection
            conndbcenman = conn;

            //Set the new status of the Connection to True
            bSetConnection = true;
        }
    }
}
