/*
 * Runs three SQL queries as one named method behind the IExecutorMethod interface. The first gets
 * the latest stock rows per storage element up to a date. The second gets aggregation-level data
 * for fuel types reachable from a company's element hierarchy. The third counts regularisations on
 * a given date. A caller passes three argument blocks through init or the four-argument execute,
 * and prepare builds and binds the first two statements while executeQuerys binds the third, runs
 * all three and stores name/ResultSet pairs that getResultSet looks up by name. The connection is
 * either injected through setConnection or borrowed from the pool, and closeStatements gives a
 * borrowed one back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class CENCMB_BUS_EXIS_NEW_REGUL implements IExecutorMethod
{
    /**
     * Holds messages from the latest open, close or release step; closeStatements, openConnections
     * and closeConnections each reset it to empty before collecting.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Three blocks in fixed order: stock query (2 items), aggregation query (4 items),
     * regularisation query (5 items).
     */
    private Vector vArguments = null;
    /**
     * Stays null until executeQuerys succeeds; then holds three two-element Vectors of [query
     * name, ResultSet].
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcencom alone, so an injected
     * connection is never fetched from or returned to the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement psExistencias = null;
    private PreparedStatement psDatosNivelAgr = null;
    private PreparedStatement psRegul = null;
    private Pool        refPool = Pool.getInstance();
    private Connection  conndbcencom = null;
    
    public void init(String strMethod, 
                     Vector vArgumentValues, 
                     long lUserId, String strUserName, 
                     long lProfileId, String strLanguage, 
                     String strCountry)
    {
        strMethodName = strMethod;
        // The upper-cased language replaces the LAN_i18N token in query text; a null strLanguage
        // would throw here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Releases any pooled connection still held before adopting the caller's one; a null
            // argument is ignored and the current connection is kept.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * One zero per query, in the same order as the entries of vResultSet.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(3);
        
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * The indexes rely on the order in which executeQuerys adds entries; before a successful
     * execute vResultSet is null and any known name throws NullPointerException, while an unknown
     * name gives code 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_EXIS_DATA_EXIST_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        else if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR"))
            return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
        else if (strQueryName.equals("CENCMB_GET_EXIS_REGUL_EXIST_IN_DATE_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
        else
            throw new NameNotFoundException(13, strQueryName);
    }
    
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * nBrowseMode reaches only the regularisation statement; SQLExceptions from prepare are
     * wrapped with code -1, and query-system exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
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

    public boolean execute(String strMethod, 
                           Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Closing first also returns a pooled connection, so prepare borrows a fresh one before the
     * new arguments are bound.
     */
    public boolean execute(String strMethod, 
                           Vector vArgumentsParam, 
                           int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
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
     * Returns the field itself, the same Vector whose ResultSets getResultSet hands out.
     */
    public Vector getResults()
    {
    	return vResultSet;
    }

    /**
     * Each statement is closed in its own try so one failure still lets the others close, and
     * every reference is nulled either way. If any close fails the exception is thrown before
     * closeConnections runs, so a pooled connection is then not released by this call.
     */
    public void closeStatements()
        throws SQLException    
    {
        strError = new String();
        boolean bError = false;
        
        try
        {
            if (psExistencias != null) psExistencias.close();
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage() + ", " + "Error code=" + 
                          sqlex.getErrorCode() + ", " + "State=" + 
                          sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        psExistencias = null;
        
        try
        {
            if (psDatosNivelAgr != null) psDatosNivelAgr.close();
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage() + ", " + "Error code=" + 
                          sqlex.getErrorCode() + ", " + "State=" + 
                          sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        psDatosNivelAgr = null;
        
        try
        {
            if (psRegul != null) psRegul.close();
        }
        catch (SQLException sqlex)
        {
            strError += ("Msg=" + sqlex.getMessage() + ", " + "Error code=" + 
                          sqlex.getErrorCode() + ", " + "State=" + 
                          sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        psRegul = null;
        
        if (bError)
            throw new SQLException(strError);
        else if (!closeConnections())
            throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
    	// Only the block count is checked here; each block's size is checked when it is used, the
    	// third only in executeQuerys.
    	if (vArguments.size() != 3)
    	   throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    	    
        if (!openConnections())
            throw new SQLException(strError);
        
        // For each requested element, returns the rows at its latest FEC_REGISTRO on or before the
        // date given as a YYYY-MM-DD string; several rows sharing that latest date are all
        // returned.
        String sQueryExistencias = "SELECT CENCMB_EXISTENCIAS.N_EXISTENCIAS ," + 
                  "   CENCMB_EXISTENCIAS.COD_ALMACEN ," + 
                  "   CENCMB_EXISTENCIAS.FEC_REGISTRO ," + 
                  "   CENCMB_EXISTENCIAS.COD_ELEM_ALMAC ," + 
                  "   CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER ," + 
                  "   CENCMB_EXISTENCIAS.COD_UNIDAD ," + 
                  "   CENCMB_EXISTENCIAS.COD_TERM_EN ," + 
                  "   CENCMB_EXISTENCIAS.VAL_EXIST_PRECMED " + 
                  "  FROM CENCMB_EXISTENCIAS " + 
                  "WHERE    ( CENCMB_EXISTENCIAS.FEC_REGISTRO , CENCMB_EXISTENCIAS.COD_ELEM_ALMAC ) IN ( " + 
                  "SELECT MAX ( CENCMB_EXISTENCIAS.FEC_REGISTRO ) , " + 
                  "  CENCMB_EXISTENCIAS.COD_ELEM_ALMAC FROM CENCMB_EXISTENCIAS WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO <= TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
                  "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( ? ) GROUP BY CENCMB_EXISTENCIAS.COD_ELEM_ALMAC )";
        
        sQueryExistencias = replaceLanguage(sQueryExistencias, 
                                            "LAN_i18N", strLanguageUser);
        
        Vector vExistenciasArgs = (Vector)vArguments.get(0);
        if (vExistenciasArgs.size() != 2)
           throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        
        // Tracks which cast is in progress, so a ClassCastException reports code 11 when an array
        // was expected and 12 when a single value was.
        boolean bArrayExpected = false;
        
        try
        {
            bArrayExpected = false;
            String strFecha = (String)vExistenciasArgs.get(0);
            bArrayExpected = true;
            String[] aElemAlmac = (String[])vExistenciasArgs.get(1);
            if (aElemAlmac.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            
            // Expands the single IN placeholder to one per element, e.g. three elements give
            // "COD_ELEM_ALMAC IN ( ?, ?, ? )"; the pattern must match the query text exactly,
            // spaces included.
            sQueryExistencias = replaceLanguage(sQueryExistencias, 
                                                "COD_ELEM_ALMAC IN ( ? )", 
                                                "COD_ELEM_ALMAC IN ( " + buildPlaceholders(aElemAlmac.length) + " )");
            
            psExistencias = conndbcencom.prepareStatement(sQueryExistencias);
            psExistencias.setMaxRows(0);
            psExistencias.setString(1, strFecha);
            // The date takes parameter 1, so element values are bound as numbers from index 2
            // onward.
            bindNumbers(psExistencias, 2, aElemAlmac);
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, 
                                               (bArrayExpected ? "An array value" : 
                                                                 "A primitive value") + 
                                               " was expected");
        }
        
        // The CONNECT BY walks from the company's elements to their ancestors, since each next
        // row's COD_FUNCIONAL equals the prior row's parent code. Level-1 fuel types are filtered
        // by the type list, and level-2 ones by the subtype list unless the flag parameter equals
        // 1.
        String sQueryDatosNivelAgr = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON," + 
                  "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON," + 
                  "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON," + 
                  "   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG," + 
                  "   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG," + 
                  "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC," + 
                  "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE," + 
                  "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE," + 
                  "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " + 
                  "  FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ," + 
                  "  ( " + 
                  "  SELECT  " + 
                  "  ID_SECUENCIAL_ELEMENTOS " + 
                  "  FROM " + 
                  "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " + 
                  "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " + 
                  "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? ) " + 
                  "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
                  "  ) ELEMENTOS " + 
                  "  WHERE " + 
                  "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " + 
                  "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " + 
                  "  AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) ) " + 
                  "   OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";
        
        sQueryDatosNivelAgr = replaceLanguage(sQueryDatosNivelAgr, 
                                            "LAN_i18N", strLanguageUser);
        
        Vector vDatosNivelArgs = (Vector)vArguments.get(1);
        if (vDatosNivelArgs.size() != 4)
           throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        
        boolean bArrayExpected2 = false;
        
        try
        {
            bArrayExpected2 = false;
            String strEmpresa = (String)vDatosNivelArgs.get(0);
            bArrayExpected2 = true;
            String[] aTiposComb = (String[])vDatosNivelArgs.get(1);
            if (aTiposComb.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            bArrayExpected2 = false;
            String strTodosSubtipos = (String)vDatosNivelArgs.get(2);
            bArrayExpected2 = true;
            String[] aSubtiposComb = (String[])vDatosNivelArgs.get(3);
            if (aSubtiposComb.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            
            // These patterns have no space after the parenthesis, unlike the stock query's. With 2
            // types and 3 subtypes the parameters become 1 company, 2-3 types, 4 flag, 5-7
            // subtypes.
            sQueryDatosNivelAgr = replaceLanguage(sQueryDatosNivelAgr, 
                                                  "COD_TIPO_COMBUSTIBLE IN (? )", 
                                                  "COD_TIPO_COMBUSTIBLE IN (" + buildPlaceholders(aTiposComb.length) + " )");
            sQueryDatosNivelAgr = replaceLanguage(sQueryDatosNivelAgr, 
                                                  "COD_SUBTIPO_COMBUSTIBLE IN (? )", 
                                                  "COD_SUBTIPO_COMBUSTIBLE IN (" + buildPlaceholders(aSubtiposComb.length) + " )");
            
            psDatosNivelAgr = conndbcencom.prepareStatement(sQueryDatosNivelAgr);
            psDatosNivelAgr.setMaxRows(0);
            // bindNumbers returns the next free index, so the flag lands right after however many
            // type values were bound.
            int nIndex = 1;
            bindNumber(psDatosNivelAgr, nIndex++, strEmpresa);
            nIndex = bindNumbers(psDatosNivelAgr, nIndex, aTiposComb);
            bindNumber(psDatosNivelAgr, nIndex++, strTodosSubtipos);
            bindNumbers(psDatosNivelAgr, nIndex, aSubtiposComb);
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected2 ? 11L : 12L, 
                                               (bArrayExpected2 ? "An array value" : 
                                                                 "A primitive value") + 
                                               " was expected");
        }
        
        // Passing 0 as the subtype or fuel number turns that filter off, because each value is
        // bound twice, once for the column test and once for the "? = 0" test.
        String sQueryRegul = "SELECT COUNT ( CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL ) AS CONTADOR " + 
                  "  FROM CENCMB_EXIST_REGULARIZACIONES " + 
                  "  WHERE CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION = TO_DATE (? , 'YYYY-MM-DD') " + 
                  "  AND CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN = ? " + 
                  "  AND CENCMB_EXIST_REGULARIZACIONES.COD_TIPO_COMBUSTIBLE = ? " + 
                  "  AND (CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE = ? OR ? = 0) " + 
                  "  AND (CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE = ? OR ? = 0)";
        
        sQueryRegul = replaceLanguage(sQueryRegul, "LAN_i18N", strLanguageUser);
        
        // This is the only statement built with the caller's browse mode; its parameters stay
        // unbound until executeQuerys.
        psRegul = conndbcencom.prepareStatement(sQueryRegul, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psRegul.setMaxRows(0);
    }      

    /**
     * Joins nCount question marks with ", ", e.g. 3 gives "?, ?, ?" and 0 gives an empty string;
     * callers reject empty arrays before calling.
     */
    private static String buildPlaceholders(int nCount)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nCount; i++)
        {
            if (i > 0) sb.append(", ");
            sb.append('?');
        }
        return sb.toString();
    }

    /**
     * Binds values to consecutive indexes and returns the next free one, e.g. starting at 2 with
     * three values binds 2, 3 and 4 and returns 5.
     */
    private static int bindNumbers(PreparedStatement ps, int nIndex, String[] aValues)
        throws SQLException
    {
        for (int i = 0; i < aValues.length; i++)
            bindNumber(ps, nIndex++, aValues[i]);
        return nIndex;
    }

    /**
     * A null becomes SQL NULL of type NUMERIC, and other values are trimmed and parsed exactly, so
     * " 42 " binds 42. A non-numeric string becomes an SQLException, which execute reports as code
     * -1.
     */
    private static void bindNumber(PreparedStatement ps, int nIndex, String strValue)
        throws SQLException
    {
        if (strValue == null)
        {
            ps.setNull(nIndex, Types.NUMERIC);
            return;
        }
        try
        {
            ps.setBigDecimal(nIndex, new BigDecimal(strValue.trim()));
        }
        catch (NumberFormatException ex)
        {
            throw new SQLException(ex.toString());
        }
    }

    /**
     * Literal, non-regex replacement of every non-overlapping match scanned left to right; e.g.
     * replacing "ab" with "Z" in "xabyab" gives "xZyZ". It serves both the language token and the
     * IN-list expansion.
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
        /// an empty old pattern is a no-operation
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            //grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            //add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


    /**
     * A pool connection is borrowed only when none was injected; a failure is recorded in strError
     * and returned as false, which prepare turns into an SQLException carrying that text.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        if (!bSetConnection)
        {
            try
            {
                // A connection already held is reused, as happens when execute() runs again
                // without closeStatements in between.
                if (conndbcencom == null)
                conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_NEW_REGUL");
            }
            catch (Exception excp)
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Gives a pooled connection back and clears the field even if freeing failed; an injected
     * connection is kept and stays in use.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        
	    if (!bSetConnection)
	    {
	        try
	        {
	            if (conndbcencom != null)
	                refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_NEW_REGUL", conndbcencom);
	        }
	        catch (Exception excp)
	        {
	            strError += ("Msg=" + excp.getMessage() + "\r\n");
	            bOk = false;
	        }
	        conndbcencom = null;
	    }
        return bOk;
    }
    
    /**
     * Results are collected in a local Vector and assigned only when all three queries succeed, so
     * a failure leaves the previous results in place. The first two queries have already run
     * before the third block's size is checked.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {  
        	Vector vResultSetAux = new Vector(3);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_EXIS_DATA_EXIST_QUERY");
            vResultSetQuery.add(1, psExistencias.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
            vResultSetQuery1.add(1, psDatosNivelAgr.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            
            Vector vRegulArgs = (Vector)vArguments.get(2);
            if (vRegulArgs.size() != 5)
               throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            
            psRegul.setString(1, (String)vRegulArgs.get(0));
            // Numbers arrive as strings, are parsed as doubles and truncated toward zero, e.g.
            // "12.7" binds 12 and "1e3" binds 1000. A non-numeric or null string reaches the
            // generic catch as code -2.
            psRegul.setLong(2, (new Double((String)vRegulArgs.get(1))).longValue());
            psRegul.setLong(3, (new Double((String)vRegulArgs.get(2))).longValue());
            // The subtype is bound to both 4 and 5 so the column test and the "= 0" switch see the
            // same value; the fuel number repeats the same way at 6 and 7.
            psRegul.setLong(4, (new Double((String)vRegulArgs.get(3))).longValue());
            psRegul.setLong(5, (new Double((String)vRegulArgs.get(3))).longValue());
            psRegul.setLong(6, (new Double((String)vRegulArgs.get(4))).longValue());
            psRegul.setLong(7, (new Double((String)vRegulArgs.get(4))).longValue());
           
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_EXIS_REGUL_EXIST_IN_DATE_QUERY");
            vResultSetQuery2.add(1, psRegul.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);
            
            vResultSet = vResultSetAux;
            return true;
        }        
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;            
        }
        catch (Exception ex)
        {
            // Catches remaining runtime failures, such as a block entry that is not a String, and
            // reports them with code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }    	
    }
}
