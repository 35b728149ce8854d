/*
 * Runs one fixed SQL query that returns one row for each CENCMB_MARCOS_ENTREGA row of a given
 * supply unit, ordered by level and node. Each row carries delivered quantities for a month and up
 * to that month, pre-invoice plus deviation-group cost totals for the month and for earlier
 * months, and the largest accumulated estimated cost under the previous month's ratio. Callers
 * either hand in a connection through setConnection or let the class borrow one from the shared
 * pool under "dbcencom". init or the two-argument execute stores the argument block, prepare
 * checks it and binds it into the SQL template, and executeQuerys stores the open ResultSet for
 * getResultSet and getResults. The statement, and any pooled connection, stay open until
 * closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_MONTHLY_VALUATION_DATA_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null; 
    private Vector vResultSet = null;
    /**
     * Set to true once an external connection is given. After that, openConnections and
     * closeConnections never touch the pool, so the caller keeps ownership of that connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;
    
    /**
     * Only stores the method name and the argument block; nothing is opened here. The user,
     * profile and locale parameters are not used by this class.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,  String strUserName, long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
	vArguments = vArgumentValues;
    }

    /**
     * closeConnections runs while the flag is still false, so a connection already borrowed from
     * the pool is returned before it is replaced. A null argument is ignored and the current mode
     * is kept.
     */
    public void setConnection(Connection conn) { 
	if (conn != null) {
	    closeConnections();
	    conndbcencom = conn;
	    bSetConnection = true;
	}
    }

    public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords = new Vector(1);
	// A single 0 matches the one query; prepare likewise calls setMaxRows(0), which in JDBC means
	// no row limit.
	vMaxNumberOfRecords.add(0,new Integer(0));
	return vMaxNumberOfRecords;
    } 

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// The name must match exactly. The ResultSet sits at index 1 of the first name/result pair
	// built by executeQuerys, so a successful execute must come first.
	if (strQueryName.equals("CENCMB_GET_MONTHLY_VALUATION_DATA_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	// Any other name gets error code 13.
	throw new NameNotFoundException(13L,strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Uses the block stored by init. An SQLException from opening the connection or building the
     * statement is rethrown as code -1, and query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 
	try {
	    prepare(nBrowseMode);
	    return executeQuerys();
	} catch (GcqsQuerySystemException ex) { 
	    throw ex;
	} catch (SQLException ex) { 
	    throw new GcqsQuerySystemException(-1L,ex.toString());
	}
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException { 
	return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException { 
	try {
	    // Free previous statements (if applicable)
	    closeStatements();
	    strMethodName = strMethod;
	    vArguments = vArgumentsParam;
	    prepare(nBrowseMode);
	    return executeQuerys();
	} catch (GcqsQuerySystemException ex) { 
	    throw ex;
	} catch (SQLException ex) { 
	    throw new GcqsQuerySystemException(-1L,ex.toString());	
	}
    }
    
    public Vector getResults() { 
	return vResultSet;
    }
    
 	/**
 	 * Always drops the statement reference, even when close fails. It then releases the
 	 * connection, and an SQLException is thrown if either step failed.
 	 */
 	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try  {   
		    if (preparedStatement != null) preparedStatement.close(); 
        } 
   		catch(SQLException sqlex) {   
   			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";   			 
   			bError = true;
   		}
   		preparedStatement = null;
       if (bError || ! closeConnections()) throw new SQLException(strError);
   }

 	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
   		// There is one query, so exactly one argument block is allowed; any other count gets code
   		// 6.
   		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
   		if (!openConnections()) throw new SQLException(strError);
       Vector vQueryArgument = (Vector)vArguments.get(0);
   		// Element layout, as bound below: 0 is a String[] of delivery status codes; 1 is a single
   		// pre-invoice status; 2 is a String[] of pre-invoice and deviation status codes; 3 is a
   		// 'YYYY-MM-DD' date string; 4 is the supply unit.
   		if (vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
   		boolean bArrayExpected = false;
   		try {
   			// The 20 placeholders are numbered 0 to 19 in text order. The month columns compare
   			// TRUNC(...,'MM') with element 3 using =, so the month sums can only be non-zero when
   			// element 3 is the first day of a month. DELIVERIES_BEFORE uses <=, which includes
   			// that month, while COSTS_BEFORE uses <. COSTE_ESTIMADO_ACUM reads the ratio dated one
   			// month before element 3.
   			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT   \t MARCO.N_MARCOS_ENTREGA,   \t MARCO.N_MARCO_ANT,   \t NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT   \t \t WHERE   \t\t ENT.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND   \t\t ENT.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t AND   \t\t ENT.FEC_REGUL IS NULL   \t\t AND   \t\t ENT.COD_ESTADO IN (? )   \t\t AND   \t\t TRUNC(ENT.FECHA_RECALCULO, 'MM') = TO_DATE(? ,'YYYY-MM-DD') ), 0) AS DELIVERIES_MONTH,   \t NVL((SELECT SUM(ENT.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS ENT   \t \t WHERE   \t\t ENT.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND   \t\t ENT.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \t\t AND   \t\t ENT.FEC_REGUL IS NULL   \t\t AND   \t\t ENT.COD_ESTADO IN (? )   \t\t AND   \t\t TRUNC(ENT.FECHA_RECALCULO, 'MM') <= TO_DATE(? ,'YYYY-MM-DD') ), 0) AS DELIVERIES_BEFORE,   \t NVL((SELECT SUM(PF.IMP_PREFACT2) FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PF   \t \t WHERE CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND PF.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO /*+ INDEX(CENCMB_PREFACTURAS CENCMB_IDX_PREFACTURAS1) */   \t\t AND TRUNC(PF.FEC_DESDE, 'MM') = TO_DATE(? ,'YYYY-MM-DD')   \t\t AND (PF.COD_ESTADO IN (? ) OR (PF.COD_ESTADO = ? AND PF.N_GRUPO_DESVIOS IS NOT NULL))),0)   \t +   \t NVL((SELECT SUM(DES.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DES   \t \t WHERE   \t\t DES.COD_ESTADO IN (? )   \t\t AND   \t\t TRUNC(DES.MES_CONTAB, 'MM') = TO_DATE(? ,'YYYY-MM-DD')   \t\t AND   \t\t (MARCO.N_MARCOS_ENTREGA, DES.N_GRUPO_DESVIOS) IN (   \t \t SELECT CMARCO.N_MARCOS_ENTREGA, PF.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PF /*+ INDEX(CENCMB_PREFACTURAS CENCMB_IDX_PREFACTURAS1) */   \t\t\t , CENCMB_CONCEPTOS_MARCO CMARCO WHERE   \t\t\t PF.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t\t AND   \t\t\t PF.N_UNIDAD_SUMIN = ?   \t\t\t UNION ALL   \t\t\t SELECT CMARCO.N_MARCOS_ENTREGA, FAC.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FAC /*+ INDEX(CENCMB_FACTURAS CENCMB_IDX_FACTURAS1) */   \t\t\t , CENCMB_CONCEPTOS_MARCO CMARCO WHERE   \t\t\t FAC.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t\t AND   \t\t\t FAC.N_UNIDAD_SUMIN = ?   \t\t\t)),0) COSTS_MONTH,   \t NVL((SELECT SUM(PF.IMP_PREFACT2) FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PF   \t \t WHERE CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t\t AND PF.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t AND TRUNC(PF.FEC_DESDE, 'MM') < TO_DATE(? ,'YYYY-MM-DD')   \t\t AND (PF.COD_ESTADO IN (? ) OR (PF.COD_ESTADO = ? AND PF.N_GRUPO_DESVIOS IS NOT NULL))),0)   \t +   \t NVL((SELECT SUM(DES.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DES   \t \t WHERE   \t\t DES.COD_ESTADO IN (? )   \t\t\tAND   \t\t\tTRUNC(DES.MES_CONTAB, 'MM') < TO_DATE(? ,'YYYY-MM-DD')   \t\t AND   \t\t (MARCO.N_MARCOS_ENTREGA, DES.N_GRUPO_DESVIOS) IN (   \t \t SELECT CMARCO.N_MARCOS_ENTREGA, PF.N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS PF /*+ INDEX(CENCMB_PREFACTURAS CENCMB_IDX_PREFACTURAS1) */   \t\t\t , CENCMB_CONCEPTOS_MARCO CMARCO WHERE   \t\t\t PF.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t\t AND   \t\t\t PF.N_UNIDAD_SUMIN = ?   \t\t\t UNION ALL   \t\t\t SELECT CMARCO.N_MARCOS_ENTREGA, FAC.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FAC /*+ INDEX(CENCMB_FACTURAS CENCMB_IDX_FACTURAS1) */   \t\t\t , CENCMB_CONCEPTOS_MARCO CMARCO WHERE   \t\t\t FAC.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t\t AND   \t\t\t FAC.N_UNIDAD_SUMIN = ?   \t\t\t)),0) COSTS_BEFORE,   \t MARCO.COD_TIPO_MARCO,   \t MARCO.COD_ALMACEN_ENTREGAS,   \t (SELECT MAX(VCUS.COSTE_ESTIMADO_ACUM) FROM CENCMB_VALOR_COMPRA_US VCUS, CENCMB_RATIOS_CONSUMO RATIO   \t WHERE VCUS.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN AND VCUS.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \t AND RATIO.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO AND RATIO.FEC_RATIO = ADD_MONTHS(TO_DATE(? ,'YYYY-MM-DD'), -1)) AS COSTE_ESTIMADO_ACUM   FROM   \tCENCMB_MARCOS_ENTREGA MARCO   WHERE   \tMARCO.N_UNIDAD_SUMIN = ?   ORDER BY MARCO.NUM_NIVEL, MARCO.NUM_NODO");
   			// The flag is set before each cast, so a ClassCastException can report 11 when an
   			// array was expected or 12 when a single value was expected.
   			bArrayExpected = true;
   			// An empty status array gets code 19. The check is repeated at each position that uses
   			// the array, including repeats of the same element.
   			if (((String[])(String[])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
   			ptSQL0.setArgumentArray(0,(String[])(String[])vQueryArgument.get(0),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(1,(String)vQueryArgument.get(3),0);
   			bArrayExpected = true;
   			if (((String[])(String[])vQueryArgument.get(0)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
   			ptSQL0.setArgumentArray(2,(String[])(String[])vQueryArgument.get(0),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(3,(String)vQueryArgument.get(3),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(4,(String)vQueryArgument.get(3),0);
   			bArrayExpected = true;
   			if (((String[])(String[])vQueryArgument.get(2)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
   			ptSQL0.setArgumentArray(5,(String[])(String[])vQueryArgument.get(2),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(6,(String)vQueryArgument.get(1),0);
   			bArrayExpected = true;
   			if (((String[])(String[])vQueryArgument.get(2)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
   			ptSQL0.setArgumentArray(7,(String[])(String[])vQueryArgument.get(2),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(8,(String)vQueryArgument.get(3),0);
   			bArrayExpected = false;
   			// The third argument is 1 only at positions that bind element 4, which are the
   			// N_UNIDAD_SUMIN comparisons (9, 10, 16, 17, 19); every other position passes 0.
   			ptSQL0.setArgument(9,(String)vQueryArgument.get(4),1);
   			bArrayExpected = false;
   			ptSQL0.setArgument(10,(String)vQueryArgument.get(4),1);
   			bArrayExpected = false;
   			ptSQL0.setArgument(11,(String)vQueryArgument.get(3),0);
   			bArrayExpected = true;
   			if (((String[])(String[])vQueryArgument.get(2)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
   			ptSQL0.setArgumentArray(12,(String[])(String[])vQueryArgument.get(2),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(13,(String)vQueryArgument.get(1),0);
   			bArrayExpected = true;
   			if (((String[])(String[])vQueryArgument.get(2)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
   			ptSQL0.setArgumentArray(14,(String[])(String[])vQueryArgument.get(2),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(15,(String)vQueryArgument.get(3),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(16,(String)vQueryArgument.get(4),1);
   			bArrayExpected = false;
   			ptSQL0.setArgument(17,(String)vQueryArgument.get(4),1);
   			bArrayExpected = false;
   			ptSQL0.setArgument(18,(String)vQueryArgument.get(3),0);
   			bArrayExpected = false;
   			ptSQL0.setArgument(19,(String)vQueryArgument.get(4),1);
   			try {
   				// getCompleteForm can throw NotEnoughArgumentsException. It is turned into an
   				// SQLException, which execute reports as code -1.
   				preparedStatement = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
   				preparedStatement.setMaxRows(0);
   				
   			} 
   			catch (NotEnoughArgumentsException neaex) { 
   				throw new SQLException(neaex.toString());
   			}
   		}
   		catch (ClassCastException ex) {
   			// Casting the outer block at the start of prepare happens before this try block, so
   			// this handler does not cover it.
   			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,(bArrayExpected?"An array value":"A primitive value") + " was expected");
   		}
   	}    
	
	/**
	 * Borrows from the pool only when no external connection was given and none is held yet, so
	 * repeated calls reuse the same connection. Any failure message is kept in strError for the
	 * caller's SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
 	        try {         	
    	        if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_MONTHLY_VALUATION_DATA_METHOD");
         	} catch (Exception excp) {
    			strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
       	}
	    return bOk;
    }

    /**
     * Does nothing for an external connection. A pooled one is released under the same pool name
     * and owner tag used when it was borrowed.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {        
                if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_GET_MONTHLY_VALUATION_DATA_METHOD",conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is cleared even if freeing failed, so a failed release is never
            // retried and the next openConnections borrows anew.
            conndbcencom = null;
        }
		return bOk;
    }      
  
    /**
     * Result layout: a one-element Vector holding a [query name, ResultSet] pair, which is the
     * shape getResultSet reads.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
	    try {
	        Vector vResultSetAux = new Vector(1);
	        Vector vResultSetQuery;
	        vResultSetQuery = new Vector(2);
	        vResultSetQuery.add(0,"CENCMB_GET_MONTHLY_VALUATION_DATA_QUERY");
	        vResultSetQuery.add(1,preparedStatement.executeQuery());
	        vResultSetAux.add(0,vResultSetQuery);
	        // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
	        // previous Vector in place.
	        vResultSet = vResultSetAux;
	        return true;
	    } catch (SQLException sqlex) {
	        throw new GcqsQuerySystemException(-1L,sqlex.toString());
	    } catch (Exception ex) {
	        // Any non-SQL failure, such as a missing statement, gets code -2 instead of -1.
	        throw new GcqsQuerySystemException(-2L, ex.toString());
	    }
    }
   
}
