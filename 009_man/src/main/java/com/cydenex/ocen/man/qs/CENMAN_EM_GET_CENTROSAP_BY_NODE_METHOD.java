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
 * Runs one fixed query listing the centres in CENBDT_V_MAN_CENTRO_SAP linked to an element or to
 * any of its ancestors. Call init before execute, because prepare reads the arguments it stores.
 */
public class CENMAN_EM_GET_CENTROSAP_BY_NODE_METHOD implements IExecutorMethod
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

    public CENMAN_EM_GET_CENTROSAP_BY_NODE_METHOD()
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
        // A null language throws NullPointerException here, so one must always be passed.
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
            // Returns any connection taken from the pool before switching. This must run while
            // bSetConnection is still false, or that connection would never be freed.
            closeConnections();
            conndbcenman = conn;
            // From here on the caller owns the connection, and openConnections and
            // closeConnections leave it alone. The flag is never reset, so this instance stops
            // using the pool.
            bSetConnection = true;
        }
    }

    /**
     * Maximum number of records to recover for the execution of each query
     * (0 for this method).
     */
    public Vector getMaxNumberOfRecords()
    {
        // One entry per query. The 0 matches setMaxRows(0), which in JDBC means no row limit.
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
        if (strQueryName.equals("CENMAN_GET_CENTROSAP_BY_NODE_QUERY"))
        {
            // Block 0 is laid out as [query name, ResultSet] by executeQuerys.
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
            closeStatements();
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
            // Closes the previous statement, and with it any ResultSet it returned. It also frees
            // a pooled connection, so prepare takes a fresh one.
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

        // Cleared even when close failed, so no later call reuses this statement.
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
            // There must be one argument block per query, and this method runs exactly one query.
            // If init was never called, vArguments is null and the check above throws
            // NullPointerException.
            throw new GcqsQuerySystemException(6, 
                                               "Arguments blocks and number queries do not match");
        }

        // To open data base connections
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        // Starts at the element whose numeric id is bound at parameter 1 and climbs parent by
        // parent (cod_funcional_padre to cod_funcional). It keeps the centres whose nodo is on
        // that path.
        String sQueryToken0 = 
            "select codigo, descripcion, des_larga, nodo " + 
            "  from CENBDT_V_MAN_CENTRO_SAP, " + 
            "   (select id_secuencial_elementos from cenbde_elementos connect by prior cod_funcional_padre = cod_funcional " + 
            "   start with id_secuencial_elementos = ? ) elementos " + 
            "  where CENBDT_V_MAN_CENTRO_SAP.nodo = elementos.id_secuencial_elementos";
            
        // This query text contains no LAN_i18N token, so it comes back unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
     }

   /**
    * Replaces every non-overlapping occurrence, left to right, and never rescans inserted text.
    * Example: ("A LAN_i18N B", "LAN_i18N", "ES") gives "A ES B".
    */
   public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern){
     // With an empty pattern indexOf would keep matching at startIdx without advancing, and the
     // loop would never end.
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
                if (conndbcenman == null)
                {
                    // To define alias that method will get connection
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_CENTROSAP_BY_NODE_METHOD");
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
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_CENTROSAP_BY_NODE_METHOD", conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool again.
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
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            else
            {
                // The text is parsed as a double and truncated: "42.9" binds 42 and "1e3" binds
                // 1000. Above 2^53 precision is lost, so "9007199254740993" binds
                // 9007199254740992. Non-numeric text is reported as code -2.
                ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            }
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_CENTROSAP_BY_NODE_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            // Replaced only after the query has run, so a failed run leaves the earlier vector in
            // place.
            vResultSet = vResultSetAux;
                
            return true;
        }
        catch (SQLException sqlex)
        {
            // SQL errors map to -1, and any other unexpected error (bad cast, bad number) maps to
            // -2. This method's own exceptions pass through unchanged.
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
