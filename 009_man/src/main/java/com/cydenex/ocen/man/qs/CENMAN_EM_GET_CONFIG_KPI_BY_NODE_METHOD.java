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
 * Runs one query listing the COD_SERV_EJEC values in CENMAN_EM_CONFIG_KPI for an element or any of
 * its ancestors. The element is given by its COD_FUNCIONAL. Call init before execute.
 */
public class CENMAN_EM_GET_CONFIG_KPI_BY_NODE_METHOD implements IExecutorMethod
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
    private String strLanguageUser = null;

    // Prepared Statements
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    // Connection to data base dbcenman
    private Connection conndbcenman = null;

    public CENMAN_EM_GET_CONFIG_KPI_BY_NODE_METHOD()
    {
    }

    /**
     * Initialize the variables to the references
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId, String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        // A null language throws NullPointerException. The value is used only to replace LAN_i18N.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Initialize the connections to the data base
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Frees a pooled connection while bSetConnection is still false, so it is not lost
            // when replaced.
            closeConnections();
            conndbcenman = conn;
            // From now on the caller owns the connection, and the pool is no longer used by this
            // instance.
            bSetConnection = true;
        }
    }

    /**
     * Maximum number of records to recover for the execution of each query
     * (0 for this method).
     */
    public Vector getMaxNumberOfRecords()
    {
        // 0 matches setMaxRows(0), which means no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only to recover a single result
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Valid only after a successful execute. Before that vResultSet is null and the lookup
        // below throws NullPointerException.
        if (strQueryName.equals("CENMAN_EM_GET_CONFIG_KPI_BY_NODE_QUERY"))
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
            // Closes the previous statement, and with it its ResultSet, then frees a pooled
            // connection before preparing again.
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

        // Cleared even when close failed, so no later call reuses it.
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
            // There is one argument block per query, and exactly one query. If init was never
            // called, the check above throws NullPointerException.
            throw new GcqsQuerySystemException(6, 
                                               "Arguments blocks and number queries do not match");
        }

        // To open data base connections
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        // Starts at every element whose COD_FUNCIONAL equals parameter 1 and climbs through each
        // parent. It keeps the KPI rows attached to any element on those paths.
        String sQueryToken0 = 
            "SELECT COD_SERV_EJEC " + 
            "  FROM CENMAN_EM_CONFIG_KPI, " + 
            "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" + 
            " START WITH COD_FUNCIONAL = ? ) ELEMENTOS " + 
            "  WHERE CENMAN_EM_CONFIG_KPI.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
            
        // The text holds no LAN_i18N token, so it comes back unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
     }

   /**
    * Replaces every non-overlapping occurrence, left to right, without rescanning inserted text.
    * Example: ("X LAN_i18N", "LAN_i18N", "EN") gives "X EN".
    */
   public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern){
     // An empty pattern would match at startIdx forever, so the text is returned as is.
     if ( aOldPattern.equals("")) {
       return aInput;
     }
     StringBuffer result= new StringBuffer();
     int startIdx= 0;
     int idxOld= 0;
     while ((idxOld= aInput.indexOf(aOldPattern, startIdx))>=0) {
       result.append( aInput.substring(startIdx, idxOld));
       result.append( aNewPattern);

       startIdx= idxOld+ aOldPattern.length();
     }

     result.append( aInput.substring(startIdx));
     return result.toString();      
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
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_CONFIG_KPI_BY_NODE_METHOD");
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
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_CONFIG_KPI_BY_NODE_METHOD", conndbcenman);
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
                
            // Block 0 must hold exactly one value, the functional code.
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            else
            {
                // Bound as text with no conversion. A non-String value throws ClassCastException,
                // which is reported as code -2.
                ps0.setString(1, (String)vQueryArgument.get(0));
            }
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_CONFIG_KPI_BY_NODE_QUERY");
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
