package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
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
 * Runs one query that lists formulas whose COD_FOR_MOD is in a caller-supplied String array. The
 * open ResultSet is stored under this class name as the query name.
 */
public class CENBDM_GEN_CONSULTA_FORMULAS_MOD_MULTIPLE implements IExecutorMethod
{
    /** Internal accessible cvariable for error handling*/
    private String               strError       = null;
    /** Symbolic name of current bdm method*/
    private String               strMethodName  = null;
    /** Vector of vectors containing the arguments data for every query*/
    private Vector               vArguments     = null;
    /** Vector of vectors containing the name and resultset for all queries called in this method*/
    private Vector               vResultSet   = null;
    /** Flag to indicate that a connection to the data manager was set from external class*/
    private boolean              bSetConnection   = false;
    /** Standard PreparedStatement object - Query 1*/
    private PreparedStatement    ps = null;
    /** Pool instance used for connections management*/
    private Pool                 refPool = Pool.getInstance();
    /** Core connection object used for this block*/
    private Connection           conndbcenbdi         = null;
    
    /**************************************************************************************************************************
    STANDARD METHODS
    **************************************************************************************************************************/

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Any pooled connection is released first. After that the caller
     * owns the connection, and openConnections and closeConnections never touch the pool again.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Holds one entry per query. The 0 matches setMaxRows(0), which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        // Set the default number of treatened rows for every query
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the class name is accepted; any other name gives code 13. Before a successful execute,
     * vResultSet is null and this throws NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENBDM_GEN_CONSULTA_FORMULAS_MOD_MULTIPLE"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Uses the arguments given to init. SQLException from prepare is reported as code -1, and
     * framework exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Closes the previous statement and releases a pooled connection before taking the new
     * arguments. prepare then obtains a connection again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * The statement is always dropped, even if close fails. A failure to close or to release the
     * connection becomes a single SQLException.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null)
                ps.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    
    /**************************************************************************************************************************
    SPECIFIC METHODS
    **************************************************************************************************************************/

    /**************************************************************************************************************************
    Method     : prepare
    Description: Prepares the sql statements and initializes the object to receive parameters
    **************************************************************************************************************************/

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Check if number of values arrays and queries match
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        // Open internal connections to the data server
        if (!openConnections())
            throw new SQLException(strError);
        
        // creates the first statement to prepare the first query
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // Check the number of arguments
        if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

        // Set to true before the String[] cast, so a wrong argument type reports code 11 ("An
        // array value was expected").
        boolean bArrayExpected = false;
        try
        {
            // The single ? inside IN is filled from the argument array by setArgumentArray. Unlike
            // the other queries, nBrowseMode is not passed, so the driver's default result set
            // type applies.
            PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT COD_FOR_MOD AS COD_FOR_MOD ,   \t TO_CHAR ( COD_FOR , \'FM9999999990\' ) AS CODIGO ,    DES_FOR AS DESCRIPCION    FROM CENBDT_FOR    WHERE COD_FOR = COD_FOR AND    COD_FOR_MOD in ( ? )");
            bArrayExpected = true;
            // Rejected with code 19 because the IN list would otherwise have no values.
            if (((String[])vQueryArgument.get(0)).length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);

            try {
                // getCompleteForm supplies the SQL text with the array applied. Its
                // NotEnoughArgumentsException becomes SQLException, which execute reports as code
                // -1.
                ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
                ps.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**************************************************************************************************************************
    Method     : openConnections
    Description: Opens the connections to the data servers
    **************************************************************************************************************************/

    private boolean openConnections()
    {
        // A connection is taken from the pool only when none was set from outside and none is held
        // yet. A held one is reused.
        boolean bOk = true;
    
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GEN_CONSULTA_FORMULAS_MOD_MULTIPLE");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    /**************************************************************************************************************************
    Method     : closeConnections
    Description: Closes all internal connections to the data server
    **************************************************************************************************************************/

    private boolean closeConnections()
    {
        // An externally set connection is never released here. A pooled one is cleared even if
        // freeConnection throws, so the next open gets a fresh one.
        boolean bOk = true;
        
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDM_GEN_CONSULTA_FORMULAS_MOD_MULTIPLE", conndbcenbdi);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    /**************************************************************************************************************************
    Method     : executeQuerys
    Description: Given a connection and some arguments, this method executes each one of the queries and appends the results to
                 an internal vector. If any error occurs while getting a resulset, it sends a GcqsQuerySystemException with code -1
    **************************************************************************************************************************/

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // On success vResultSet becomes [[name, ResultSet]]. It is replaced only after the query
        // runs, so a failed run leaves the previous results. SQL errors give code -1, anything
        // else -2.
        try
        {
            Vector vResultSetAux = new Vector(1);

            {
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_FORMULAS_MOD_MULTIPLE");
                // The ResultSet stays open for the caller. Closing the statement in
                // closeStatements also closes it under JDBC, so read it first.
                vResultSetQuery.add(1, ps.executeQuery());
                vResultSetAux.add(0, vResultSetQuery); // query result set ready
            }
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
