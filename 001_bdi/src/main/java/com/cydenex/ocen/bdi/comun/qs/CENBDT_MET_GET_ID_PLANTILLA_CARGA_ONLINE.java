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

/* eProcess: CENBDT_MET_GET_ID_PLANTILLA_CARGA_ONLINE. Executor class. */
public class CENBDT_MET_GET_ID_PLANTILLA_CARGA_ONLINE implements IExecutorMethod
{
//-------------------------------
// Globals of executor
//-------------------------------
    private String strError = null; // Buffer for error concatenation
    private String strMethodName = null; // selected method
    private Vector vArguments = null; // Block of arguments
    private Vector	vResultSet	= null;	// vector with queries name and ResultSet of each query
    private boolean	bSetConnection = false;	// Indicates whether a connection has been assigned
    private String strLanguageUser = null; // Client language

    // query: CENBDT_QRY_GET_ID_PLANTILLA_CARGA_ONLINE
    private PreparedStatement	ps0		= null;	// to execute query 0

    private Pool refPool = Pool.getInstance(); // Connection Pool
    private Connection	conndbcenbdi	= null;	// Conection to use for connection Pool: dbcenbdi

    /** Constructor 
    */
    public CENBDT_MET_GET_ID_PLANTILLA_CARGA_ONLINE()
    {
    }

    /** Initializes class
     * @param strMethod
     * @param vArgumentValues
     * @param lUserId
     * @param strUserName
     * @param lProfileId
     * @param strLanguage
     * @param strCountry
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName	= strMethod;
        // strLanguage must not be null, since it is upper-cased here.
        strLanguageUser	= strLanguage.toUpperCase();
        vArguments		= vArgumentValues;
    } //init

    /** Sets the connection to be used
    * @param	conn = conection to be used for all queries.
    */
    public void setConnection( Connection conn )
    {
        if( conn != null )
        {
            // Any pool connection held is returned first. Once bSetConnection is true,
            // openConnections and closeConnections leave the connection alone, and the caller must
            // close it.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    } //setConnection

    /** Get maximum number of records the method may retrieve
    * @return	a vector of integers with the maximum number of records that may retrieve each query
    */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords	= new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer( 0 ) ); // Query: CENBDT_QRY_GET_ID_PLANTILLA_CARGA_ONLINE

        return vMaxNumberOfRecords;
    } //getMaxNumberOfRecords

    /** Gets the result set of a query
    * @param	strQueryName = Name of the query.
    * @return The result set that the query returns.
    * @exception NameNotFoundException Specified Query name not found
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // This needs a successful execute first, because vResultSet is null until then. Each entry
        // holds the name at 0 and the ResultSet at 1.
        if (strQueryName.equals("CENBDT_QRY_GET_ID_PLANTILLA_CARGA_ONLINE"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    } //getResultSet

    /** Executes the query.
    * @return	true if the query executed correctly, false otherwise.
    * @exception	GcqsQuerySystemException	Internal error executing query.
    */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    } //execute

    /** Executes the query.
    * @param	nBrowseMode = mode in which resultsets are accessed (TYPE_SCROLL_INSENSITIVE or TYPE_FORWARD_ONLY).
    * @return	true if the query executed correctly, false otherwise.
    * @exception	GcqsQuerySystemException	Internal error executing query.
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // This reuses the blocks from init without closing an earlier statement first.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException gcExcp)
        {
            throw gcExcp;
        }
        catch (SQLException excp)
        {
            throw new GcqsQuerySystemException(-1L, excp.toString());
        }
    } //execute

    /** Executes the query.
    * @param	strMethod = name of the method to be executed
    * @param	vArgumentsParam = block of arguments to be passed to the query
    * @return	true if the query executed correctly, false otherwise.
    * @exception	GcqsQuerySystemException	Internal error executing query.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } //execute

    /** Executes the query.
    * @param	strMethod = name of the method to be executed
    * @param	vArgumentsParam = block of arguments to be passed to the query
    * @param	nBrowseMode = mode in which resultsets are accessed (TYPE_SCROLL_INSENSITIVE or TYPE_FORWARD_ONLY).
    * @return	true if the query executed correctly, false otherwise.
    * @exception	GcqsQuerySystemException	Internal error executing query.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // This releases the earlier statement and any pool connection before prepare takes a
            // new one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException gcExcp)
        {
            throw gcExcp;
        }
        catch (SQLException excp)
        {
            throw new GcqsQuerySystemException(-1L, excp.toString());
        }
    } //execute

    /** Gets the result of this execution.
    * @return	A vector of vectors with all the results generated by the method
    */
    public Vector getResults()
    {
        return vResultSet;
    } //getResults

    /** Close statements
    * @exception SQLException Error closing statements
    */
    public void closeStatements() throws SQLException
    {
        // Messages from a failed close collect here. closeConnections is reached only when the
        // statement closed without error, and it resets strError itself.
        strError		= new String();
        boolean bError	= false;

        //Query: CENBDT_QRY_GET_ID_PLANTILLA_CARGA_ONLINE
        try
        {
            // Closing the statement also closes its ResultSet, so the generated id must be read
            // before this runs.
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException excp)
        {
            strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bError = true;
        }
        // This is nulled even after a failed close, so a repeated call does not close it twice.
        ps0 = null;

        // Close connections
        if (!bError && closeConnections()) return;
        else throw new SQLException(strError);
    } //closeStatements

    /** Made the query to be executed
    * @param	 nBrowseMode = regime of access to results
    * @exception SQLException Query to be executed could not be made
    *@exception GcqsQuerySystemException method does not include any query to execute
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // There is one argument block per query, so exactly one is required, and it must be empty,
        // as checked in executeQuerys.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // A pool failure is reported with the message gathered by openConnections, and execute
        // wraps it as code -1.
        if (!openConnections()) throw new SQLException(strError);

        // Each execution draws a new value from the sequence, so two runs yield two different ids
        // even if the result is never read. DUAL gives exactly one row, with the number turned
        // into trimmed text.
        String sQueryToken0 = "SELECT TRIM(TO_CHAR(CENBDT_SEQ_PLANT_CARGA_ONLINE.NEXTVAL)) AS ID_PLANTILLA_CARGA_ONLINE FROM DUAL";
        // The text contains no LAN_i18N token, so this substitution leaves it unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    } // prepare

    /** Replaces every occurrence of a pattern in a text
    * @param	aInput = text to search
    * @param	aOldPattern = pattern to replace; if empty the text is returned unchanged
    * @param	aNewPattern = replacement text
    * @return	the text with all occurrences replaced
    */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // Without this guard, indexOf with an empty pattern would match at startIdx on every pass
        // and the loop would never end.
        if (aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Searching resumes after each match, so matches never overlap. Example: "X LAN_i18N
            // Y" with "LAN_i18N" replaced by "EN" gives "X EN Y", with startIdx moving from 2 to
            // 10.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    } // replaceLanguage
    
    /** Get connections
    * @return	returns true if successful connections opening; otherwise returns false 
    */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError	= new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi == null)
                {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_ID_PLANTILLA_CARGA_ONLINE");
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return (bOk);
    }
    
    /** Close connections
    * @return	returns true if successful connections closing; otherwise returns false 
    */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError	= new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi != null)
                {
                    // This uses the same pool name and owner as the getConnection call.
                    refPool.freeConnection("dbcenbdi","CENBDT_MET_GET_ID_PLANTILLA_CARGA_ONLINE", conndbcenbdi);
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // This is cleared even if freeing fails, so the next open asks the pool again.
            conndbcenbdi = null;
        }
        return (bOk);
    }
    
    /** Execute the prepared querys
    * @return	true if the executing was completed correctly; otherwise returns false
    * @exception GcqsQuerySystemException Executing error
    */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector	vResultSetAux	= new Vector(1);
            Vector vQueryArgument	= null;
            Vector vResultSetQuery	= null;

            //Query: CENBDT_QRY_GET_ID_PLANTILLA_CARGA_ONLINE
            vQueryArgument = (Vector)vArguments.get(0);
            // The query takes no parameters, so any non-empty block fails with code 1.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_QRY_GET_ID_PLANTILLA_CARGA_ONLINE");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // This is set only after the query has run, so a failure keeps the previous results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException excp)
        {
            throw new GcqsQuerySystemException(-1L, excp.toString());
        }
        catch (GcqsQuerySystemException gcExcp)
        {
            throw gcExcp;
        }
        catch (Exception excp)
        {
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    } // executeQuerys
    
}
