package com.cydenex.ocen.bdi.comun.qs;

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
 * Executor for the single query CENBDI_QRY_WF_ACT_ITF, which reads METHOD_ACT_ITF and
 * QUERY_ACT_ITF for one COD_DEVELOP. The expected call order is init, then optionally
 * setConnection, then one execute overload, then getResultSet or getResults.
 */
public class CENBDI_MET_WF_ACT_ITF implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * When true, the connection came from setConnection and belongs to the caller. In that case
     * openConnections and closeConnections leave it alone and never touch the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
  /** 
  * Constructor of the class. 
  */
    public CENBDI_MET_WF_ACT_ITF()
    {
    }
    /** 
    * Prepares the operational parameters. 
    * @param strMethod Identification the name search method.
    * @param vArgumentValues Vector with method arguments.
    * @param lUserId Unique identificator of the user.
    * @param strUserName Name of the user.
    * @param lProfileId Profile identificator of the user.
    * @param strLanguage Language of the user.
    * @param strCountry Country of the user.
    */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // The language must not be null. It is upper-cased here because it is substituted verbatim
        // for LAN_i18N in the SQL text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    /** 
     * Loads a connection object. Given that this is a unique connection to the database,
     * it should be used "setAutoCommit ()" carefully, avoiding locks in the database.
     * @param conndbcenbdi Database connection with transaction.
     */
    public void setConnection(Connection conndbcenbdi)
    {
        // A null argument is ignored, so the executor keeps using the pool.
        if(conndbcenbdi!=null)
        {
            // Any connection borrowed from the pool is returned before it is replaced. This must
            // run while bSetConnection is still false, or closeConnections would skip the release.
            closeConnections();
            this.conndbcenbdi = conndbcenbdi;
            bSetConnection = true;
        }
    }

    /** 
     * Returns the maximum number of records
     * @return Vector array of numbers. Position "0" of the vector is the result of
     * the transaction query and position "n" is the result of the query name 
     * argument block "n"
     */
    public Vector getMaxNumberOfRecords()
    {
        // There is one entry because there is one query block. The value 0 matches the
        // setMaxRows(0) in prepare, which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /** 
     * Returns a resultset from the queries that are being executed.
     * @param strQueryName Name of the application query in charge.
     * @return java.sql.ResultSet Result of the query.
     * @exception NameNotFoundException if the name for the type of query does not exist.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // The name must match exactly, including case. This is only valid after a successful
        // execute, because vResultSet holds [[query name, ResultSet]] and is null before then.
        if(strQueryName.equals("CENBDI_QRY_WF_ACT_ITF"))
        {
        return ((java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1));
        }
        else
        {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /** 
    * Default browse mode (forward only): allows the iteration of ResultSets obtained through the queries.
    * @exception GcqsQuerySystemException.
    * @return Returns a true value
    */
    public boolean execute() throws GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }
    /** 
     * It performs the query operations configured in the applicative query system.
     * @exception GcqsQuerySystemException
     * @param nBrowseMode Setting of the ResultSet access method.
     * @return Returns a true value
     */
    public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    /** 
     * Execute default chain operations of the transaction application query system. 
     * @param strMethod Identification the name search method.
     * @param vArgumentsParam Vector with transaction method arguments.
     * @exception GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
    {
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /** 
     * Chain operations for execution of the configured query system search.
     * @param strMethod Identification for the transaction query.
     * @param vArgumentsParam Vector with transaction query arguments.  
     * @exception GcqsQuerySystemException
     * @param nBrowseMode Constant for setting the ResultSet access method.
     * @return Returns a true value
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
    {
        try
        {
            // Releases the previous statement and any pooled connection, so prepare starts from a
            // fresh borrow.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /** 
     * Yields a vector with all the results that it contains If you want to 
     * recover a single ResultSet is best to use getResultSet(name).
     * @return An object that contains the resulting array of ResultSets.
     */  
    public Vector getResults()
    {
        return vResultSet;
    }

    /** 
     * Frees the "Statements" beforehand and removes the connection object. It does not affect the
     * "ResultSet" reference obtained.
     * @exception SQLException.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(ps0!=null) ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close fails, so a later call does not try to close the same statement
        // again.
        ps0 = null;
        // The connection is released only when the statement closed without error. Because of the
        // short-circuit, strError then still holds the statement failure for the exception below.
        if(bError==false && closeConnections())
            return;
        throw new SQLException(strError);
    }

    /** 
     * Gets querys in str format in a PreparedStatement.
     * @param nBrowseMode Setting of the ResultSet access method.
     * @exception: Error type SQLException in database access.
     */
    private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is accepted, matching the single query. The check runs before
        // any connection is opened.
        if(vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
        {
            throw new SQLException(strError);
        }
        String sQueryToken0 = "SELECT METHOD_ACT_ITF MET, QUERY_ACT_ITF QRY FROM CENBDT_WF_MODULE WHERE COD_DEVELOP= ?";
        // This query text has no LAN_i18N placeholder, so the substitution leaves it unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);       
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0,
                                nBrowseMode,
                                java.sql.ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

    }

    /**
     * Makes substitution distinguishing lower/upper case to replace the placeholder of the language (LAN_i18N) in sql query string by language.
     * @param aInput String where you want to replace the pattern.
     * @param aOldPattern Pattern to replace.
     * @param aNewPattern is the Pattern you want to replace the old.
     * @return String with the replaced pattern.
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would be found at startIdx on every pass without advancing it, so the
        // loop would never end.
        if (aOldPattern.equals(""))
        {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every non-overlapping, case-sensitive occurrence from left to right. For
        // example, "NAME_LAN_i18N" with "ES" gives "NAME_ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /** 
    * Connection opening method.
    * @return boolean  Returns true if all connections were ok.
    */    
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                // Reuses a connection that is already held rather than borrowing a second one from
                // the pool.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_ACT_ITF");
                
            }
            catch(Exception excp)
            {
                strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /** 
    * Connection Closing method.
    * @return Returns true if all connections are closed well.
    */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_ACT_ITF", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeing fails, so the next openConnections borrows a new connection.
            conndbcenbdi = null;
        }
        return bOk;
    }
    
    /** 
     * Execution method of the configured queries in the system query application.
     * @return  Returns true value if everything performs correctly.
     */
    private boolean executeQuerys()throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);  // [(ResultSet 0)]
            Vector vQueryArgument = null;
            vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly one value, which is bound as a string to the single ?
            // (COD_DEVELOP). A block that is not a Vector, or a value that is not a String, ends
            // in the generic -2 error below.
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setString(1, (String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);  // [QueryName, ResultSet]
            vResultSetQuery.add(0, "CENBDI_QRY_WF_ACT_ITF");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Published only after the query succeeds, so a failed run leaves the previous results
            // in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            // Error codes: -1 wraps SQL failures and -2 wraps anything else, such as a cast
            // failure. Errors already of the query-system type pass through unchanged.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
