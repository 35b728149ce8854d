package com.cydenex.ocen.man.qs;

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
 * Runs one fixed query with no parameters over CENMAN_PARAM_CONCEPTOS_EBS. init must supply
 * exactly one argument block, and that block must be empty.
 */
public class CENMAN_EM_GET_CONCEPT_DATA_METHOD implements IExecutorMethod
{
    private String strError = null;

    /*
     * Internal variables for recording method name, arguments and results
     */
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /*
     * Identify if the connections was set outside of this estructure
     */
    private boolean bSetConnection = false;

    // Prepared Statements
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    // Connection to data base dbcenman
    private Connection conndbcenman = null;

    public CENMAN_EM_GET_CONCEPT_DATA_METHOD()
    {
    }

    /**
     * Initialize the variables to the references
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId, String strLanguage,
                     String strCountry)
    {
        // Language and user values are not kept, since this query has no language token.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Initialize the connections to the data base
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Returns any pooled connection while bSetConnection is still false, so it is freed
            // before being replaced.
            closeConnections();
            conndbcenman = conn;
            // The caller now owns the connection and must close it. The flag is never reset.
            bSetConnection = true;
        }
    }

    /**
     * Maximum number of records to recover for the execution of each query
     * (0 for this method).
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // 0 matches setMaxRows(0), meaning no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only to recover a single result
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Valid only after a successful execute, since vResultSet starts as null. The name must
        // match the label stored by executeQuerys.
        if (strQueryName.equals("CENMAN_EM_GET_CONCEPT_DATA_QUERY"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
        {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * To execute the method with the variables we receive as argument
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }

    /**
     * To execute the method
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

    /**
     * To execute the method with the arguments we receive here
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * To execute the method with the arguments we receive here
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and its ResultSet, and frees a pooled connection
            // before preparing again.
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
    
    /**
     * Get the results from the executed queries
     */
    public Vector getResults()
    {
         return vResultSet;
    }
    
    /**
     * Close prepared statements and Connections 
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null)
            {
                ps0.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + 
                        sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so the statement is never reused.
        ps0 = null;
        if (bError || !closeConnections())
        {
            throw new SQLException(strError);
        }
    }
    
    /**
     * Prepare the queries that should finally execute
     */
     private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
     {
        // Valid values for nBrowseMode are: 
        // ResultSet.TYPE_FORWARD_ONLY 
        // ResultSet.TYPE_SCROLL_INSENSITIVE
        // ResultSet.TYPE_SCROLL_SENSITIVE 
        
        // We check if all query arguments blocks (vArguments) are defined 
        if (vArguments.size() != 1)
        {
            // There is one argument block per query, and exactly one query. A null vArguments
            // throws NullPointerException in the check above.
            throw new GcqsQuerySystemException(6, 
                                               "Arguments blocks and number queries do not match");
        }

        // To open data base connections
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        // Read-only, with the scroll type given by nBrowseMode. The text has no placeholders, so
        // nothing is bound.
        ps0 = 
 conndbcenman.prepareStatement("SELECT ROWNUM AS ORDEN, COD_CONCEPTO, DES_CONCEPTO, VISIBLE, VALOR_DEFECTO " +
          "  FROM CENMAN_PARAM_CONCEPTOS_EBS "+
          " ORDER BY ID_CONCEPTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
     }

    /**
     * Here we open all data base connections of the class if they were not
     * provided to this method
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                // Reuses a connection already taken from the pool, and only asks again when there
                // is none.
                if (conndbcenman == null)
                {
                    // To define alias that method will get connection
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_CONCEPT_DATA_METHOD");
                }
                    
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Here we close all data base connections in the class if they were not
     * provided to this method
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
                {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_CONCEPT_DATA_METHOD", conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open asks the pool again.
            conndbcenman = null;
        }
        return bOk;
    }
    
    /**
     * Execute the query and store its result set
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The block must exist but be empty, because the query has no placeholder to bind a
            // value to.
            if (vQueryArgument.size() != 0)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_CONCEPT_DATA_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after the query has run, so a failure keeps the earlier vector.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            // SQL errors map to -1 and other unexpected errors to -2. This method's own exceptions
            // pass through.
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
