/*
 * Runs one fixed query, CENBDT_QRY_INF_CONCEPTOS_DATA, which for a list of concept IDs returns the
 * value rows at a given date and entity, or else the rows at the latest earlier date with the
 * highest version there. Arguments come from init or from execute. execute then calls prepare,
 * which checks the argument block, opens a pooled connection unless setConnection supplied one,
 * expands the SQL so the IN list has one marker per concept, and binds every value. executeQuerys
 * runs the statement and stores the result set under the query name for getResultSet and
 * getResults. closeStatements closes the statement and returns a pooled connection, while an
 * injected connection stays with its owner.
 */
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

public class CENBDT_MET_INF_CONCEPTOS_DATA implements IExecutorMethod
{
    /**
     * Holds the text of the last connection or close failure; openConnections and closeConnections
     * reset it, and prepare and closeStatements throw it as an SQLException message.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * One-element Vector whose single block is itself a Vector of three values: a String[] of
     * concept IDs, the date string and the entity string.
     */
    private Vector vArguments = null;
    /**
     * Outer Vector holding one pair of query name and ResultSet, replaced only after a query runs
     * without error.
     */
    private Vector vResultSet = null;
        
    /**
     * True once setConnection supplied a connection; from then on openConnections and
     * closeConnections leave the pool alone, so the caller owns that connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser  = null;
    
    private PreparedStatement ps0 = null;
    
    private Pool refPool = Pool.getInstance();            

    private Connection conndbcenbdi = null;
    
    public CENBDT_MET_INF_CONCEPTOS_DATA()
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
            // Upper-cased here because replaceLanguage inserts it into the query text exactly as
            // given.
            strLanguageUser = strLanguage.toUpperCase();
            
            // Copy the references passed by parameter
            vArguments = vArgumentValues;
    }
    
    public void setConnection(
            java.sql.Connection conn)
    {
        if (conn != null)
        {
            // Any connection already taken from the pool is handed back first, because once the
            // flag is set closeConnections would no longer free it.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }        
    }
    
    public java.util.Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDT_QRY_INF_CONCEPTOS_DATA
        return vMaxNumberOfRecords;
    }
    
    public java.sql.ResultSet getResultSet(
    		String strQueryName)
        throws isf.domain.gcqs.NameNotFoundException
    {
	        // Only this one query name is known, and the pair stored by executeQuerys keeps the
	        // ResultSet at index 1, so a successful execute must come first.
	        if (strQueryName.equals("CENBDT_QRY_INF_CONCEPTOS_DATA"))
	        {
	            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	        }
        throw new NameNotFoundException(13L, strQueryName);
    }
    
    public boolean execute() 
            throws isf.util.GcqsQuerySystemException
    {
        // Reuses the arguments given to init.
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
            // SQL failures from prepare, including a failed pool lookup, become code -1 carrying
            // the driver text.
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
            // Closing first releases the previous statement and, for a pooled connection, returns
            // it so prepare takes a fresh one.
            closeStatements();
            strMethodName = strMethod;            
            // The query text is built from the arguments, so they are set before preparing
            if (vArgumentsParam != null)
            {
                // A null parameter leaves the arguments from init or the previous call in place.
                vArguments = vArgumentsParam;
            }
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
        // Cleared first so the thrown message holds only this call's errors.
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
    	// Nulled even when close failed, so a later call never closes the same statement again.
    	ps0 = null;
    	
        // After a close failure the connection is not returned and the close error is thrown;
        // otherwise closeConnections runs, and its own error text, if any, becomes the message.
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
            if (vArguments.size() != 1)
            {
                // Code 6 when the outer Vector does not hold exactly one block, checked before any
                // connection is taken.
                throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
            }
        
        // Open connections
        if (!openConnections())
        {
            // strError here carries the pool failure text set by openConnections.
            throw new SQLException(strError);
        }
        
        // Prepare the statements
        String sQueryToken0 = "SELECT    dat.ID_CONCEPTO    , ? AS FECHA    , dat.VALOR    , dat.COMENTARIO    , us.descripcion UPDATE_USER    , DECODE((SELECT COUNT(*) FROM CENBDT_INF_PLAN_CONCEPTO_DATOS WHERE ID_CONCEPTO = DAT.ID_CONCEPTO AND FECHA = ?    AND ((? = -1 AND ID_ENTIDAD IS NULL) OR ID_ENTIDAD = ? )), 0, 1, DAT.VERSION) AS VERSION_C   FROM    CENBDT_INF_PLAN_CONCEPTO_DATOS dat    , CENBDT_V_USUARIOS US   where    ID_CONCEPTO in (? )    AND ((EXISTS (SELECT * FROM CENBDT_INF_PLAN_CONCEPTO_DATOS WHERE ID_CONCEPTO = DAT.ID_CONCEPTO AND FECHA = ?    AND ((? = -1 AND ID_ENTIDAD IS NULL) OR ID_ENTIDAD = ? )) AND FECHA = ? )    OR (FECHA = (SELECT MAX(FECHA) FROM CENBDT_INF_PLAN_CONCEPTO_DATOS WHERE ID_CONCEPTO = DAT.ID_CONCEPTO    AND ((? = -1 AND ID_ENTIDAD IS NULL) OR ID_ENTIDAD = ? ) AND FECHA <= ? )    AND VERSION = (SELECT MAX(VERSION) FROM CENBDT_INF_PLAN_CONCEPTO_DATOS WHERE ID_CONCEPTO = DAT.ID_CONCEPTO    AND ((? = -1 AND ID_ENTIDAD IS NULL) OR ID_ENTIDAD = ? ) AND FECHA <= ?    AND FECHA = (SELECT MAX(FECHA) FROM CENBDT_INF_PLAN_CONCEPTO_DATOS WHERE ID_CONCEPTO = DAT.ID_CONCEPTO    AND ((? = -1 AND ID_ENTIDAD IS NULL) OR ID_ENTIDAD = ? ) AND FECHA <= ? ))))    and us.codigo = dat.update_user    and    (    ID_ENTIDAD = ?    OR    (    ? = -1    AND ID_ENTIDAD IS NULL    )    )   order by    dat.version";

        	// For each concept the query keeps the rows at the given date when any exist for the
        	// entity, else the rows at the latest earlier date with the highest version there.
        	// VERSION_C is 1 when nothing exists at the date and the row's version otherwise, and
        	// an entity of -1 selects rows with no entity.
        	sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
	        	Vector vQueryArgument = (Vector) vArguments.get(0);
	        	// Code 1 unless the block has exactly three values.
	        	if (vQueryArgument.size() != 3)
	        {
	            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");        
	        }
	        
	        // Tracks which cast is in progress, so a ClassCastException reports code 11 for the
	        // concept array or code 12 for a plain value.
	        boolean bArrayExpected = false;
	        try
	        {
	            bArrayExpected = false;
	            String strFecha = (String) vQueryArgument.get(1);
	            bArrayExpected = false;
	            String strEntidad = (String) vQueryArgument.get(2);
	            bArrayExpected = true;
	            String[] aConceptos = (String[]) vQueryArgument.get(0);
	            // Code 19 for an empty concept array, since the IN list would then have no
	            // markers.
	            if (aConceptos.length == 0)
	            {
	                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	            }
	            bArrayExpected = false;
	            
	            // Each date marker becomes a TO_DATE call, so the date string is converted in the
	            // database.
	            String strDate = "TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')";
	            StringBuffer sbInList = new StringBuffer();
	            // One marker per concept; for example, three concepts give "?, ?, ?".
	            for (int i = 0; i < aConceptos.length; i++)
	            {
	                if (i > 0)
	                {
	                    sbInList.append(", ");
	                }
	                sbInList.append("?");
	            }
	            // Gives one fragment per ? in the query, in order, twenty in all, with the IN list
	            // fifth. With three concepts the binding below sets 4 + 3 + 15 = 22 values.
	            String[] aFragments = new String[] {
	                strDate, strDate, "?", "?", sbInList.toString(),
	                strDate, "?", "?", strDate, "?", "?", strDate, "?", "?",
	                strDate, "?", "?", strDate, "?", "?" };
	            
	            ps0 = conndbcenbdi.
	                prepareStatement(expandPlaceholders(sQueryToken0, aFragments));                                              
	            // Zero means no row limit.
	            ps0.setMaxRows(0);
	            
	            // Binding order must follow the fragment order above: the date twice, the entity
	            // twice, the concepts, then five runs of date, entity, entity.
	            int nParam = 1;
	            ps0.setString(nParam++, strFecha);
	            ps0.setString(nParam++, strFecha);
	            ps0.setString(nParam++, strEntidad);
	            ps0.setString(nParam++, strEntidad);
	            for (int i = 0; i < aConceptos.length; i++)
	            {
	                ps0.setString(nParam++, aConceptos[i]);
	            }
	            // Five passes bind the fifteen fragments that follow the IN list.
	            for (int i = 0; i < 5; i++)
	            {
	                ps0.setString(nParam++, strFecha);
	                ps0.setString(nParam++, strEntidad);
	                ps0.setString(nParam++, strEntidad);
	            }
	        }   // End of "try"
	        catch (ClassCastException ex)
	        {
	            throw new GcqsQuerySystemException(bArrayExpected ? 
	                    11L : 
	                    12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
	        }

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
        // Example: replacing "X" with "ES" in "aXbX" yields "aESbES". The search continues in
        // aInput, so inserted text is never searched again.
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
   
    private static String expandPlaceholders(String strTemplate, String[] aFragments)
    {
        // Replaces each ? of the template, left to right, with the next fragment. Inserted text is
        // not rescanned, and any ? beyond the last fragment stays. Example: "a ? b ?" with {"x",
        // "?, ?"} gives "a x b ?, ?".
        StringBuffer result = new StringBuffer();
        int nIndex = 0;
        for (int i = 0; i < strTemplate.length(); i++)
        {
            char c = strTemplate.charAt(i);
            if (c == '?' && nIndex < aFragments.length)
            {
                result.append(aFragments[nIndex++]);
            }
            else
            {
                result.append(c);
            }
        }
        return result.toString();
    }
    
    private boolean openConnections()
    {
        boolean bOk = true;
        
        // Reset so only this call's failure text is kept.
        strError = new String();
        
        // Obtain the connection through the pool
        if (!bSetConnection)
        {
	        // An injected connection is never replaced from the pool, and a held pooled connection
	        // is reused across runs until closeConnections frees it.
	        try
	        {
	            // Obtain the connection only if none is held yet
                    
                    if (conndbcenbdi == null)
                    {
	                // Borrowed from the dbcenbdi pool under this class name, which
	                // closeConnections passes back when freeing.
	                conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_INF_CONCEPTOS_DATA");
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
	                refPool.freeConnection("dbcenbdi", "CENBDT_MET_INF_CONCEPTOS_DATA", conndbcenbdi);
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
            // Built in a local Vector and assigned to vResultSet only after executeQuery succeeds,
            // so a failed run leaves the earlier results.
            Vector vResultSetAux = new Vector(1);
            // Query CENBDT_QRY_INF_CONCEPTOS_DATA
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_QRY_INF_CONCEPTOS_DATA");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            // Driver errors become code -1, and any other failure becomes code -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
    
}
