/*
 * Runs one fixed query, CENBDT_QRY_INF_CONCEPTOS_HIST, listing the other versions of one concept's
 * value at one date and entity, newest version first, with update date, value, the updating user's
 * description and the comment. Arguments come from init or from execute. prepare checks for a
 * single block, opens a pooled connection unless setConnection supplied one, and prepares the
 * statement with the requested browse mode. executeQuerys then checks the four values, binds them
 * and stores the result set under the query name for getResultSet and getResults. closeStatements
 * closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDT_MET_INF_CONCEPTOS_HIST implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * One-element Vector whose block holds four strings: the concept ID, the date, the version to
     * exclude and the entity.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
        
    /**
     * Set by setConnection; while true the pool is never touched and the caller owns the
     * connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser  = null;
    
    private PreparedStatement ps0 = null;
    
    private Pool refPool = Pool.getInstance();            

    private Connection conndbcenbdi = null;
    
    public CENBDT_MET_INF_CONCEPTOS_HIST()
    {
    }
    
    // ================================ PUBLIC METHODS ================================
    
    public void init(
        String strMethod, 
        Vector vArgumentValues,
        long     lUserId        ,
        String   strUserName    ,
        long     lProfileId     ,
        String   strLanguage    ,
        String   strCountry     )
    {
        	strMethodName   = strMethod;
            strLanguageUser = strLanguage.toUpperCase();
            
            // Copy the references passed by parameter
            vArguments = vArgumentValues;
    }
    
    public void setConnection(
            java.sql.Connection conn)
    {
        if (conn != null)
        {
            // Returns any pooled connection before the flag makes closeConnections skip the pool.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }        
    }
    
    public java.util.Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDT_QRY_INF_CONCEPTOS_HIST
        return vMaxNumberOfRecords;
    }
    
    public java.sql.ResultSet getResultSet(
    		String strQueryName)
        throws isf.domain.gcqs.NameNotFoundException
    {
	        // The pair stored by executeQuerys keeps the ResultSet at index 1, so a successful
	        // execute must come first.
	        if (strQueryName.equals("CENBDT_QRY_INF_CONCEPTOS_HIST"))
	        {
	            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	        }
        throw new NameNotFoundException(13L, strQueryName);
    }
    
    public boolean execute() 
            throws isf.util.GcqsQuerySystemException
    {
        // Runs with the arguments given to init.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) 
        throws isf.util.GcqsQuerySystemException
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
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) 
        throws isf.util.GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Releases the previous statement and any pooled connection before the new run.
            closeStatements();
            // The new arguments are stored before prepare, so its one-block check applies to them.
            // The block is counted and bound in executeQuerys.
            strMethodName = strMethod;            
            // A null block is stored as well, and prepare then rejects it with code 6.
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
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }
    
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
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
    	// Nulled even after a failed close, so the statement is never closed twice.
    	ps0 = null;
    	
        // After a close failure the pool is not touched and the close error is thrown; otherwise
        // any message comes from closeConnections.
        if (!bError && closeConnections())
        {
            return;
        }
        throw new SQLException(strError);
    }
    
    //================================ TOKEN METHODS =============================
    
    private void prepare(
        int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one block of arguments is expected
        if (vArguments == null || vArguments.size() != 1)
        {
            // Code 6 for a null or wrong-size outer Vector, raised before any connection is taken.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        
        // Open connections
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        // Prepare the statements
        String sQueryToken0 = "select    dat.update_date as fecha    , dat.valor    , us.descripcion as update_user    , dat.VERSION AS VERS_C    , dat.comentario   from    CENBDT_INF_PLAN_CONCEPTO_DATOS dat    , CENBDT_V_USUARIOS US   where    ID_CONCEPTO = (? )    and fecha = (? )    and VERSION <> (? )    and us.codigo = dat.update_user    and    (    ID_ENTIDAD = ?    OR    (    ? = -1    AND ID_ENTIDAD IS NULL    )    )   order by    dat.version DESC";
        
        // The five markers take the concept, the date, the excluded version and the entity twice;
        // an entity of -1 selects rows with no entity. Each LAN_i18N is swapped for the
        // upper-cased language set by init.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // Prepared with the caller's browse mode, TYPE_FORWARD_ONLY from the shorter execute
        // overloads, and read-only concurrency; values are bound later in executeQuerys.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);                    
        ps0.setMaxRows(0);
    }
    
    /**
     * Replace ocurrences of a string inside an other string
     * 
     * @param aInput String where replacing ocurrences
     * @param aOldPattern Old pattern to replace
     * @param aNewPattern New pattern
     * @return Replaced string
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern returns the input unchanged; otherwise indexOf would match at startIdx
        // on every pass without advancing it.
        if ( aOldPattern.equals("") )
        {
            return aInput;
        }
        
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Example: replacing "X" with "ES" in "aXbX" yields "aESbES". Inserted text is never
        // searched again.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            //grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);
        
            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }       
        
        // Add remaining string information to the resulting buffer
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    // ================================ PRIVATE METHODS ================================
   
    private boolean openConnections()
    {
        boolean bOk = true;
        
        strError = new String();
        
        // Obtain the connection through the pool
        if (!bSetConnection)
	{
	        // A held or injected connection is reused; the pool is asked only when none is held.
	        try
	        {
	            // Obtain the connection only if none is held yet
                    
                    if (conndbcenbdi == null)
                    {
	                // Borrowed from the dbcenbdi pool under this class name, which
	                // closeConnections passes back when freeing.
	                conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_INF_CONCEPTOS_HIST");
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
    
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();
        
	// Only pool-owned connections are freed and cleared; an injected one stays open and
	// referenced.
	if (!bSetConnection)
	{
	        try
	        {
	            // Free the connection for further use
                    if (conndbcenbdi != null)
                    {                
	                refPool.freeConnection("dbcenbdi", "CENBDT_MET_INF_CONCEPTOS_HIST", conndbcenbdi);
                    }
	        }
	        catch (Exception excp)
	        {
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }
        	// Cleared even if freeing failed, so the next openConnections asks the pool again.
        	conndbcenbdi = null;
	}
        return bOk;
    }
    
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
            // Query CENBDT_QRY_INF_CONCEPTOS_HIST
            vQueryArgument = (Vector) vArguments.get(0);
            
        	// Code 1 unless the block has exactly four values; the catch below rethrows it
        	// unchanged.
        	if (vQueryArgument.size() != 4)
        {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
            
            // Numeric strings are parsed as Double and truncated, so "12" and "12.9" both bind 12.
            // A null or non-numeric value, or a value that is not a String, ends in code -2.
            ps0.setLong(1, new Double( (String) vQueryArgument.get(0) ).longValue());
            // The date string becomes a Timestamp through DateConverse.stringLargerToDate.
            ps0.setTimestamp(2, new java.sql.Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(1)).getTime()));
            ps0.setLong(3, new Double( (String) vQueryArgument.get(2) ).longValue());
            // The entity fills both the ID_ENTIDAD test and the -1 test, so -1 matches rows whose
            // entity is null.
            ps0.setLong(4, new Double( (String) vQueryArgument.get(3) ).longValue());
            ps0.setLong(5, new Double( (String) vQueryArgument.get(3) ).longValue());
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_QRY_INF_CONCEPTOS_HIST");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after executeQuery succeeds, so a failed run leaves the earlier
            // results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // Keeps its own code rather than being rewrapped as -2 by the clause below.
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
    
}
