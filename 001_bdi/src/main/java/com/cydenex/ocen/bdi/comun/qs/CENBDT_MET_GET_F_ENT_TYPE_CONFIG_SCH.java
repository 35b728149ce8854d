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

/* eProcess: CENBDT_MET_GET_F_ENT_TYPE_CONFIG_SCH. Executor class. */
public class CENBDT_MET_GET_F_ENT_TYPE_CONFIG_SCH implements IExecutorMethod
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

    // query: CENBDT_QRY_GET_F_ENT_TYPE_CONFIG_SCH
    private PreparedStatement	ps0		= null;	// to execute query 0

    private Pool refPool = Pool.getInstance(); // Connection Pool
    private Connection	conndbcenbdi	= null;	// Conection to use for connection Pool: dbcenbdi


    /**
     * Default constructor
     */
    public CENBDT_MET_GET_F_ENT_TYPE_CONFIG_SCH()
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
        Vector vMaxNumberOfRecords	= new Vector(1);

        // Zero matches the setMaxRows(0) in prepare, meaning no row limit.
        vMaxNumberOfRecords.add(0, new Integer( 0 ) ); // Query: CENBDT_QRY_GET_F_ENT_TYPE_CONFIG_SCH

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
        // Entry 0 holds the query name at 0 and its ResultSet at 1.
        if (strQueryName.equals("CENBDT_QRY_GET_F_ENT_TYPE_CONFIG_SCH"))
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
            // This reuses the argument blocks given to init and does not close an earlier
            // statement first.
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
            // The earlier statement and any pool connection are released first, and prepare then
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
        // Errors from a failed close are gathered here. closeConnections runs only when the
        // statement closed cleanly, and it resets strError itself. If it fails, the thrown message
        // holds only its own error.
        strError		= new String();
        boolean bError	= false;

        //Query: CENBDT_QRY_GET_F_ENT_TYPE_CONFIG_SCH
        try
        {
            // Closing the statement also closes the ResultSet it produced, so results taken from
            // getResults cannot be read afterwards.
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException excp)
        {
            strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode() + ", State=" + excp.getSQLState() + "\r\n";
            bError = true;
        }
        // The statement is nulled even if its close failed, so a later call does not try to close
        // it again.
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
        // There is one argument block per query, so exactly one is required. Its contents are
        // checked in executeQuerys.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);

        // Only schedules with PLANIFICADOR_ACTIVO = 1 are returned. DES_ENTIDAD comes from a
        // scalar subquery run once per row. It is null when no description matches, and the query
        // fails if more than one matches.
        String sQueryToken0 = "select ID_PLANIF_CONFIG_ENT,  COD_TIPO_ENTIDAD,  PLANIFICADOR_ACTIVO,  ASIGNAR_POR_TURNOS,  ASIGNAR_POR_SUPERVISOR,  ASIGNAR_POR_SERV_EJEC,  (select descripcion from CENBDT_V_MAN_PLANIF_TIPO_ENTI where codigo = cod_tipo_entidad) as DES_ENTIDAD  from CENBDT_PLANIF_CONFIG_ENT where  PLANIFICADOR_ACTIVO = 1";
        // The statement text holds no LAN_i18N token, so it passes through unchanged. The language
        // only takes effect if the token is added to the SQL.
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
            // Searching resumes after each match, so matches never overlap. Example:
            // "A_LAN_i18N_B" with "LAN_i18N" replaced by "ES" gives "A_ES_B", with startIdx moving
            // from 2 to 10 because the pattern is 8 characters long.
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
                if (conndbcenbdi == null)
                {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_F_ENT_TYPE_CONFIG_SCH");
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
                    // The same pool name and owner as in openConnections must be passed here.
                    refPool.freeConnection("dbcenbdi","CENBDT_MET_GET_F_ENT_TYPE_CONFIG_SCH", conndbcenbdi);
                }
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // This is cleared even when freeing fails, so the next open asks the pool again.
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

            //Query: CENBDT_QRY_GET_F_ENT_TYPE_CONFIG_SCH
            vQueryArgument = (Vector)vArguments.get(0);
            // The query takes no parameters, so a non-empty block is rejected with code 1 before
            // it runs.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_QRY_GET_F_ENT_TYPE_CONFIG_SCH");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // The results are replaced only after the query succeeds, so a failure keeps the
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
