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
 * Executor for the single query CENBDI_QRY_WF_ACT_PROCESS_TYPE, which lists COD_DEVELOP and
 * NAME_TYPE from CENBDT_WF_ACT_PROCESS_TYPE and takes no parameters. The expected call order is
 * init, then optionally setConnection, then execute, then getResultSet or getResults.
 */
public class CENBDI_MET_WF_ACT_PROCESS_TYPE implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once the caller supplied its own connection. From then on this class neither borrows
     * nor frees connections in the pool, and the caller owns the connection's lifetime.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
  /** 
  * Constructor of the class. 
  */
    public CENBDI_MET_WF_ACT_PROCESS_TYPE()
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
        // The language must not be null, because it is upper-cased before being placed in the SQL
        // text wherever LAN_i18N appears.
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
        // Null is ignored, so pooled mode stays in effect.
        if(conndbcenbdi!=null)
        {
            // Must run before bSetConnection becomes true. Otherwise a connection already borrowed
            // from the pool would never be returned.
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
        // There is a single entry for the single query block. 0 is the same value prepare passes
        // to setMaxRows, meaning no row limit in JDBC.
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
        // The name comparison is case-sensitive. This only works after a successful execute, since
        // vResultSet is null until then and afterwards holds [[query name, ResultSet]].
        if(strQueryName.equals("CENBDI_QRY_WF_ACT_PROCESS_TYPE"))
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
        // 1003 is the JDBC constant ResultSet.TYPE_FORWARD_ONLY.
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
            closeStatements();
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
            // Closes the earlier statement and returns any pooled connection, so prepare borrows
            // anew.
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
        // Reset even if close threw, so the same statement is not closed twice.
        ps0 = null;
        // The pooled connection is only returned when the statement closed cleanly. When it did
        // not, strError keeps the statement error for the exception thrown below.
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
        // Exactly one argument block is required, and this is checked before a connection is
        // opened.
        if(vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
        {
            throw new SQLException(strError);
        }
        String sQueryToken0 = "SELECT COD_DEVELOP, NAME_TYPE AS NAME_TYPE FROM CENBDT_WF_ACT_PROCESS_TYPE";
        // No LAN_i18N appears in this query, so the text passes through unchanged.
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
        // With an empty pattern, indexOf would keep matching at startIdx without moving forward,
        // looping forever.
        if (aOldPattern.equals(""))
        {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces each non-overlapping occurrence, matching case, from left to right. For
        // example, "T_LAN_i18N" with "EN" becomes "T_EN".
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
                // An already held connection is reused instead of borrowing another.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_ACT_PROCESS_TYPE");
                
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_ACT_PROCESS_TYPE", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Dropped even when freeing fails, so the next open borrows a fresh connection.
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
            // The single block must be empty, because the query has no ? parameters. A block that
            // is not a Vector gives the generic -2 error below.
            if(vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);  // [QueryName, ResultSet]
            vResultSetQuery.add(0, "CENBDI_QRY_WF_ACT_PROCESS_TYPE");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only on success, so earlier results survive a failed run.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            // -1 wraps SQL errors and -2 wraps any other failure. Query-system errors are rethrown
            // as they are.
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
