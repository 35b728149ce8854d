package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query executor that returns the work units and prices of the contract
 * tables of an order.
 */
public class CENMAN_EM_WorkUnitQuery
    implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Becomes true once setConnection accepts a connection and stays true. From then on, the
     * caller owns the connection and the pool is never used.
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

        // A single entry for the single query block; zero means unlimited rows.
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
        // Only this exact name is accepted, case included; other names get code 13. The lookup
        // reads the result of the last successful execute.
        if (strQueryName.equals("CENMAN_EM_WORKUNITQUERY")) {
            return (java.sql.ResultSet) (((java.util.Vector) vResultSet.get(0)).get(1));
        }
        else {
            throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
        }
    }
    /**
     * Creates the executor using the shared connection pool.
     */
    public CENMAN_EM_WorkUnitQuery() {
        super();
        // The pool is only referenced here; a connection is taken from it later, in
        // openConnections.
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
        // Relies on the arguments from init and closes any earlier statement first.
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
            // Reached only when closeStatements did not throw, so a failed close keeps the
            // previous arguments.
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
            // With this flag set, closeConnections is skipped by short-circuit, so the pooled
            // connection remains held and the statement message is thrown.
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
            // One block per query, and this statement holds one query. The check runs before a
            // connection is taken.
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        //Open database connection if necesary
        if (openConnections() != true) {
            //In case of error throw an Exception
            throw (new SQLException(strError));
        }
        
        // The first branch lists the contract table units of the order linked to the maintenance
        // action in placeholder 1, and only if that order exists in CENMAN_PEDIDO. The second
        // lists the units of the order given directly in placeholder 2. UNION removes rows found
        // by both branches, so an order reached both ways appears once. No ORDER BY is applied.
        String strSQLAux =
               "SELECT       DISTINCT        CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO, "                
               + "               CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO, "               
               + "               CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA, "             
               + "             CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD "               
               + "               FROM   CENMAN_CONTR_CUADRO_UUOO, CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_PEDIDO "         
               + "         WHERE   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND "             
               + "             (CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO) AND "             
               + "               (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO= CENMAN_PEDIDO.ID_PEDIDO) "     
               + "     UNION "     
               + "     SELECT DISTINCT "     
               + "     CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO, "     
               + "     CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO, "               
               + "               CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA, "             
               + "             CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD "               
               + "               FROM   CENMAN_CONTR_CUADRO_UUOO        "  
               + "        WHERE "             
               + "               (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ? )";


        //Close the statement and result set of an earlier execution
        if (ps != null) {
            ps.close();
        }

        //Set the connection for the execution of the querys and assign the sqlStatement
        ps = conndbcenman.prepareStatement(strSQLAux, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // Zero means the driver imposes no row limit.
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
                // An already held connection is kept, so repeated calls do not take a second one.
                if (conndbcenman == null) {

                    //Establish a database connection to dbcenman RDBMS
                        conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WorkUnitQuery");
                    }

                }
                //In case of error in any connection, add message to error and branch to end.
                catch (Exception excp) {
                    // The error is recorded rather than thrown. prepare raises it as an
                    // SQLException, which execute reports as code -1.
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
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WorkUnitQuery", conndbcenman);
                }
            } //In case of error in any connection, add message to error and branch to end.
            catch (Exception excp) {
                // The field is cleared below even when freeing fails, so the next execute takes a
                // new connection.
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

            vQueryArgument = (Vector) vArguments.get(0);

            // Exactly two values are required: the maintenance action id, then the order id. Any
            // other count gives code 1.
            if (vQueryArgument.size() !=
                2) {
                    throw new isf.util.GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
            }
            else {

                //Bind the query parameters
                ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
                // Both values are parsed as double and truncated, so "7.0" binds 7 and "3.99"
                // binds 3. Non-numeric or non-string values end as code -2.
                ps.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());

                //ResultSet vector for this querys
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENMAN_EM_WORKUNITQUERY");
                // The result set remains open and is closed together with its statement in
                // closeStatements.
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
            // Runtime failures, such as bad number formats, are reported as code -2.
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
        // execute() expects this to hold one block of two numeric strings.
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
