/*
 * Sums CANTIDAD_ENT_PAGO from CENCMB_ENTREGAS for a list of supply units within a date range, with
 * one row per unit and delivery timestamp. Unlike the fixed-SQL executors, prepare builds the
 * statement text at run time, with one placeholder per unit, and binds every value before
 * executeQuerys simply runs it. Callers supply one argument block of three values: a String array
 * of unit numbers, then the from and to dates. The connection handling and the close order match
 * the other executors.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * OCEN - GAS 
 *
 * CENCMB_MET_GAS_GET_CANTIDAD_ACTUAL_ENT Methods
 */
public class CENCMB_MET_GAS_GET_CANTIDAD_ACTUAL_ENT implements IExecutorMethod {
	private String strError=null, strMethodName=null;
	private Vector vArguments=null, vResultSet=null;
	private boolean bSetConnection=false;
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcencom=null;
	
	public CENCMB_MET_GAS_GET_CANTIDAD_ACTUAL_ENT() {}
	
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * The caller's connection is adopted after any pooled one is freed, and it is never returned
	 * to the pool by this object.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {	closeConnections();
											conndbcencom = conn;
											bSetConnection = true;  }
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector (1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * The one result sits in slot 0 as a pair of name and ResultSet; getResultSet reads it only
	 * after a successful execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_CANTIDAD_ACTUAL_ENT"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try 				{ prepare(nBrowseMode);
							return executeQuerys();  }
		catch (GcqsQuerySystemException ex)	{ throw ex;  }
		catch (SQLException ex)		{ throw new GcqsQuerySystemException(-1L, ex.toString());  }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam,
																				int nBrowseMode) throws GcqsQuerySystemException {
		// Closing first lets a reused instance drop the previous statement, whose text depends on
		// how many units were passed.
		try 								{ closeStatements();  strMethodName = strMethod; 
																						vArguments = vArgumentsParam;
																						prepare(nBrowseMode); 
																		  return executeQuerys();  }
		catch (GcqsQuerySystemException ex)	{ throw ex;  }
		catch (SQLException ex)		{ throw new GcqsQuerySystemException(-1L, ex.toString());  }
	}
	
	public Vector getResults() { return vResultSet; }
	
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		
		try { if (ps0!=null) ps0.close(); }
		catch(SQLException sqlex)	{ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
												sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
									  bError = true;  }
		ps0=null;
		// A failed statement close skips the connection release and throws the collected text.
		if (!bError && closeConnections()) return; else throw new SQLException(strError);
	}
	
	/*********** internal functions **************/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L, 
													"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
	    
		Vector vQueryArgument = null;
		vQueryArgument = (Vector)vArguments.get(0);
		// Argument counts are checked here, not in executeQuerys, because the SQL text depends on
		// the array length.
		if (!(vQueryArgument.size()==3)) throw new GcqsQuerySystemException(1L, 
																	"Invalid number of arguments");

	// bArrayExpected records which cast is in progress, so a ClassCastException maps to code 11
	// for the array and 12 for the date strings.
	boolean bArrayExpected=false;
	try {
		bArrayExpected=true;
		String[] aUnidades = (String[])vQueryArgument.get(0);
		// An empty array is rejected with code 19, since an empty IN list would be invalid SQL.
		if (aUnidades.length ==0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
		bArrayExpected=false;
		String strFecDesde = (String)vQueryArgument.get(1);
		String strFecHasta = (String)vQueryArgument.get(2);
		StringBuffer sbUnidades = new StringBuffer();
		// For three units this builds "?, ?, ?".
		for (int i = 0; i < aUnidades.length; i++) {
			if (i > 0) sbUnidades.append(", ");
			sbUnidades.append("?");
		}
		String strSQL0 = "SELECT N_UNIDAD_SUMIN, SUM(CANTIDAD_ENT_PAGO) CANTIDAD_ENTREGA, FEC_HOR_ENTREGA_TS " + 
  "  FROM CENCMB_ENTREGAS " + 
  "  WHERE COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE " + 
  "  \t \t\t\t \t\t\t\t \t \t\t\t\t\t GLOBAL_CTE = 'CMB_del_state_delivery_nor' OR " + 
  "  \t\t\t\t\t\t\t\t\t\t\t\t\t\t GLOBAL_CTE = 'CMB_del_state_delivery_lev' OR " + 
  "  \t\t\t\t\t\t\t\t\t\t\t\t\t\t GLOBAL_CTE = 'CMB_del_state_delivery_con') AND " + 
  "  \t N_UNIDAD_SUMIN IN (" + sbUnidades.toString() + " ) AND " + 
  "  \t FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD') AND " + 
  "  FEC_REGUL IS NULL " + 
  "  GROUP BY N_UNIDAD_SUMIN, FEC_HOR_ENTREGA_TS";
		
		// This overload takes no type or concurrency arguments, so nBrowseMode has no effect in
		// this executor.
		ps0=conndbcencom.prepareStatement(strSQL0);
		ps0.setMaxRows(0);
		// Parameters are numbered from 1: with three units they take 1 to 3, the from date 4 and
		// the to date 5.
		int nParam = 1;
		for (int i = 0; i < aUnidades.length; i++) {
			ps0.setString(nParam++, aUnidades[i]);
		}
		ps0.setString(nParam++, strFecDesde);
		ps0.setString(nParam, strFecHasta);
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException(
			bArrayExpected?11L:12L, 
			(bArrayExpected?"An array value":"A primitive value") + " was expected" );  }

		
	}

	private boolean openConnections() {
		boolean bOk=true;
		strError = new String();
		if (bSetConnection) return bOk;
		try {  if(conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom", 
																"CENCMB_MET_GAS_GET_CANTIDAD_ACTUAL_ENT");  }
		catch(Exception excp) {	strError += "Msg=" + excp.getMessage() + "\r\n";
										bOk=false;  }
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk=true;
		strError = new String();
		if (bSetConnection) return bOk;

		try {  if(conndbcencom!=null) refPool.freeConnection("dbcencom", 
																	"CENCMB_MET_GAS_GET_CANTIDAD_ACTUAL_ENT", conndbcencom);  }
		catch(Exception excp) {	strError += "Msg=" + excp.getMessage() + "\r\n";
										bOk=false;  }
		conndbcencom=null;
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// All parameters were bound in prepare, so this only runs the query and wraps its
			// result.
			Vector vResultSetAux = new Vector(1);
			
			Vector vResultSetQuery0 = new Vector (2);
			vResultSetQuery0.add(0, "CENCMB_QRY_GAS_GET_CANTIDAD_ACTUAL_ENT");
			vResultSetQuery0.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery0);
			
			
			// vResultSet is set only after the query ran without an exception.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)			{ throw new GcqsQuerySystemException(-1L, sqlex.toString());  }
		catch(Exception ex)					{ throw new GcqsQuerySystemException(-2L, ex.toString());  }
	}
	
}
