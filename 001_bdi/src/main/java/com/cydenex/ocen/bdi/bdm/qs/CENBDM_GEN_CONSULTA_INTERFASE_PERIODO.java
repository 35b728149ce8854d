package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Returns PERIOD_RECUP for one interface id. The open ResultSet is stored under this class name.
 */
public class CENBDM_GEN_CONSULTA_INTERFASE_PERIODO implements IExecutorMethod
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
     * Null is ignored. An externally supplied connection is never returned to the pool by this
     * class.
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

    public Vector getMaxNumberOfRecords()
    {
        // Set the default number of treatened rows for every query
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the class name is accepted, otherwise code 13. vResultSet is null until a successful
     * execute.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENBDM_GEN_CONSULTA_INTERFASE_PERIODO"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Uses the arguments from init. SQLException is reported as code -1.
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
     * Releases the old statement and any pooled connection before switching to the new arguments.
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
     * ps is nulled even when close fails. Either failure surfaces as SQLException.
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
        {
            // nBrowseMode becomes the result set type, always read-only. The argument-count check
            // happens later in executeQuerys, after the connection is opened.
            if (ps != null)
                ps.close();
            ps = conndbcenbdi.prepareStatement("SELECT PERIOD_RECUP AS COD_PERIODO    FROM  CENBDT_INTERFASE               WHERE ID_INTERFASE = ID_INTERFASE AND                      ID_INTERFASE = ?",  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps.setMaxRows(0);
        }
    }

    /**************************************************************************************************************************
    Method     : openConnections
    Description: Opens the connections to the data servers
    **************************************************************************************************************************/

    private boolean openConnections()
    {
        boolean bOk = true;
    
        strError = new String();
        // Pool access happens only without an external connection, and only when none is held.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GEN_CONSULTA_INTERFASE_PERIODO");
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
        boolean bOk = true;
        
        strError = new String();
        // Clears the pooled connection even when freeConnection fails.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDM_GEN_CONSULTA_INTERFASE_PERIODO", conndbcenbdi);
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
        try
        {
            Vector vResultSetAux = new Vector(1);

            {
                // Exactly one argument value is expected; any other count gives code 1.
                Vector vQueryArgument = (Vector)vArguments.get(0);

                // Check the number of arguments
                if (vQueryArgument.size() != 1)
                    throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                // The text is parsed as a double and truncated. "12.9" binds 12 and "1e3" binds
                // 1000. Ids above 2^53 lose precision: "9007199254740993" binds 9007199254740992.
                // Non-numeric or null text fails with code -2.
                ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_INTERFASE_PERIODO");
                vResultSetQuery.add(1, ps.executeQuery());
                vResultSetAux.add(0, vResultSetQuery); // query result set ready
            }
            // Assigned only after the query succeeds, so a failure keeps the earlier results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
