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

/* eProcess: CENBDT_MET_GET_ENTITY_AND_MODULE. Executor class. */
public class CENBDT_MET_GET_ENTITY_AND_MODULE implements IExecutorMethod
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

    // query: CENBDT_QRY_GET_ENTITY_AND_MODULE
    private PreparedStatement	ps0		= null;	// to execute query 0

    // query: CENBDI_QRY_WF_MODULE
    private PreparedStatement	ps1		= null;	// to execute query 1

    private Pool refPool = Pool.getInstance(); // Connection Pool
    private Connection	conndbcenbdi	= null;	// Conection to use for connection Pool: dbcenbdi

    /**
     * Default constructor
     */
    public CENBDT_MET_GET_ENTITY_AND_MODULE()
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
        // strLanguage must not be null, since toUpperCase is called on it.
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
            // Any pool connection held is returned before the external one is adopted. From then
            // on, bSetConnection makes openConnections and closeConnections do nothing, so the
            // caller owns the connection.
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
        Vector vMaxNumberOfRecords	= new Vector(2);

        // Entries follow query order, and zero matches the setMaxRows(0) in prepare, meaning no
        // limit.
        vMaxNumberOfRecords.add(0, new Integer( 0 ) ); // Query: CENBDT_QRY_GET_ENTITY_AND_MODULE
        vMaxNumberOfRecords.add(1, new Integer( 0 ) ); // Query: CENBDI_QRY_WF_MODULE

        return vMaxNumberOfRecords;
    } //getMaxNumberOfRecords

    /** Gets the result set of a query
    * @param	strQueryName = Name of the query.
    * @return The result set that the query returns.
    * @exception NameNotFoundException Specified Query name not found
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // This is valid only after a successful execute, because vResultSet is null before that.
        // Each entry holds the query name at 0 and its ResultSet at 1, in the order executeQuerys
        // adds them.
        if (strQueryName.equals("CENBDT_QRY_GET_ENTITY_AND_MODULE"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENBDI_QRY_WF_MODULE"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
            // This reuses the argument blocks given to init and closes earlier statements first.
            closeStatements();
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
            // Earlier statements and any pool connection are released first, and prepare then
            // takes a fresh connection.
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
        // Errors from every failed close are gathered here. closeConnections runs only if both
        // statements closed cleanly, and it resets strError itself. If it fails, the message holds
        // only its own error.
        strError		= new String();
        boolean bError	= false;

        //Query: CENBDT_QRY_GET_ENTITY_AND_MODULE
        try
        {
            // Closing a statement also closes the ResultSet it produced, so results taken from
            // getResults cannot be read afterwards.
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException excp)
        {
            strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        //Query: CENBDI_QRY_WF_MODULE
        try
        {
            if (ps1 != null)
                ps1.close();
        }
        catch (SQLException excp)
        {
            strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bError = true;
        }
        // Each statement is nulled even if its close failed, so a later call does not try to close
        // it again.
        ps1 = null;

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
        // There is one argument block per query, in query order, so exactly 2 are required. Each
        // block must also be empty, as checked in executeQuerys.
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // A pool failure is reported with the text gathered by openConnections, and execute wraps
        // it as code -1.
        if (!openConnections()) throw new SQLException(strError);

        // The left join keeps entity types with no module, and their ID_MODULE comes back null. A
        // type linked to several modules appears once per module.
        String sQueryToken0 = "SELECT CODIGO, DESCRIPCION, ID_MODULE FROM CENBDT_V_TIPO_ENTIDAD TP LEFT JOIN CENBDT_WF_MODULE_ENTITY ME ON TP.CODIGO = ME.ID_ENTITY";
        // Neither statement text contains LAN_i18N, so the substitution leaves both unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        String sQueryToken1 = "SELECT ID_MODULE, COD_DEVELOP, NAME_TYPE AS NAME_TYPE FROM CENBDT_WF_MODULE";
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        ps1 = conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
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
        // Searching resumes after each match, so matches never overlap. Example: "A_LAN_i18N_B"
        // with "LAN_i18N" replaced by "ES" gives "A_ES_B", with startIdx moving from 2 to 10
        // because the pattern is 8 characters long.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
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
                                            // A connection already held is reused, so repeated
                                            // execute() calls keep the same one.
                                            if (conndbcenbdi == null)
                                            {
                                                            conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_ENTITY_AND_MODULE");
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
                                                            refPool.freeConnection("dbcenbdi","CENBDT_MET_GET_ENTITY_AND_MODULE", conndbcenbdi);
                                            }
                            }
                            catch(Exception excp)
                            {
                                            strError += "Msg=" + excp.getMessage() + "\r\n";
                                            bOk = false;
                            }
                            // This is cleared even when freeing fails, so the next openConnections
                            // asks the pool again.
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
            Vector	vResultSetAux	= new Vector(2);
            Vector vQueryArgument	= null;
            Vector vResultSetQuery	= null;

            //Query: CENBDT_QRY_GET_ENTITY_AND_MODULE
            vQueryArgument = (Vector)vArguments.get(0);
            // Neither query takes parameters, so a non-empty block is rejected with code 1 before
            // that query runs.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_QRY_GET_ENTITY_AND_MODULE");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            //Query: CENBDI_QRY_WF_MODULE
            vQueryArgument = (Vector)vArguments.get(1);
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_QRY_WF_MODULE");
            vResultSetQuery.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            // The results are replaced only after both queries have run, so a failure keeps the
            // previous vector.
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
            // Anything else, such as a block that is not a Vector, is reported with code -2.
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    } //executeQuerys
}
