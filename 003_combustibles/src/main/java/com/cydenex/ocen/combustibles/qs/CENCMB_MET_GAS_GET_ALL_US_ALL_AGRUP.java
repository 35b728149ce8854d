/*
 * Runs three read-only queries against the pooled "dbcencom" connection and keeps their open
 * result sets for the caller. The first lists supply-unit groupings, the second lists supply units
 * that belong to no grouping, and the third fetches cenbdt_for rows for one code. A caller calls
 * init, or the argument-taking execute, with a Vector of three argument blocks, one per query in
 * that order. execute prepares all three statements and runs them, and getResultSet or getResults
 * then read the stored result sets. closeStatements closes the statements and gives back a pooled
 * connection.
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
 * CENCMB_MET_GAS_GET_ALL_US_ALL_AGRUP Methods
 */
public class CENCMB_MET_GAS_GET_ALL_US_ALL_AGRUP implements IExecutorMethod {
	/**
	 * strError collects the messages of failed close or pool calls; each helper resets it first,
	 * and it becomes the text of the SQLException thrown by prepare or closeStatements.
	 */
	private String strError=null, strMethodName=null;
	private Vector vArguments=null, vResultSet=null;
	/**
	 * When true, the connection came from setConnection, so openConnections and closeConnections
	 * leave the pool alone and the caller keeps ownership.
	 */
	private boolean bSetConnection=false;
	/**
	 * ps0, ps1 and ps2 follow the argument blocks and the result slots: ps0 uses block 0 and slot
	 * 0, ps1 uses 1 and ps2 uses 2.
	 */
	private PreparedStatement ps0=null, ps1=null, ps2=null;
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcencom=null;
	
	public CENCMB_MET_GAS_GET_ALL_US_ALL_AGRUP() {}
	
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A pooled connection this object already holds is released first, then the caller's
	 * connection replaces it; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {	closeConnections();
											conndbcencom = conn;
											bSetConnection = true;  }
	}

	/**
	 * Holds one zero per query, in the same order as the result slots, matching the setMaxRows(0)
	 * calls in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector (3);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Each slot of vResultSet is a pair of query name and ResultSet, so this returns element 1 of
	 * the matching slot; vResultSet stays null until an execute succeeds.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_ALL_AGRUP_US"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else if (strQueryName.equals("CENCMB_QRY_GAS_GET_ALL_UNIDADES_SUMINISTRO"))
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		else if (strQueryName.equals("CENCMB_GET_FOR_INF_MARKET_LIST"))
			return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
		else throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Unlike the argument-taking overload, this does not close earlier statements first, so it
	 * expects a fresh instance set up by init.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try 				{ prepare(nBrowseMode);
							return executeQuerys();  }
		catch (GcqsQuerySystemException ex)	{ throw ex;  }
		catch (SQLException ex)		{ throw new GcqsQuerySystemException(-1L, ex.toString());  }
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closing first releases statements and any pooled connection from an earlier run; prepare
	 * then takes a connection again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
																				int nBrowseMode) throws GcqsQuerySystemException {
		try 								{ closeStatements(); 
																						strMethodName = strMethod; 
																						vArguments = vArgumentsParam;
																						prepare(nBrowseMode);
																		  return executeQuerys();  }
		catch (GcqsQuerySystemException ex)	{ throw ex;  }
		catch (SQLException ex)		{ throw new GcqsQuerySystemException(-1L, ex.toString());  }
	}
	
	public Vector getResults() { return vResultSet; }
	
	/**
	 * Every statement gets a close attempt even if an earlier one fails; the messages add up in
	 * strError.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		
		try { if (ps0!=null) ps0.close(); }
		catch(SQLException sqlex)	{ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
												sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
									  bError = true;  }
		// The field is cleared even after a failed close, so a later call does not close it again.
		ps0=null;
		try { if (ps1!=null) ps1.close(); }
		catch(SQLException sqlex)	{ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
												sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
									  bError = true;  }
		ps1=null;
		try { if (ps2!=null) ps2.close(); }
		catch(SQLException sqlex)	{ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
												sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
									  bError = true;  }
		ps2=null;
		// If a statement close failed, && skips closeConnections, so strError keeps the statement
		// messages and the connection is not released here.
		if (!bError && closeConnections()) return; else throw new SQLException(strError);
	}
	
	/*********** internal functions **************/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// vArguments must hold exactly three blocks, one per query, or error 6 is raised before
		// any connection is taken.
		if (vArguments.size()!=3) throw new GcqsQuerySystemException(6L, 
													"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// nBrowseMode picks the ResultSet type (forward-only by default), and every statement is
		// read-only.
		ps0=conndbcencom.prepareStatement("SELECT N_UNIDAD_SUMIN_AGRUP NUM, " + 
  "  \t " + 
  "  COD_AGRUPACION CODIGO, " + 
  " \t " + 
  "  DESCRIPCION, " + 
  "COD_ESTADO " + 
  " FROM CENCMB_UNIDAD_SUMIN_AGRUP", 
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		ps0.setMaxRows(0);
		
		ps1=conndbcencom.prepareStatement("SELECT N_UNIDAD_SUMIN NUM, " + 
  " COD_UD_SUMIN CODIGO, " + 
  "  \t " + 
  "  NOM_UD_SUMIN DESCRIPCION, " + 
  "  \t " + 
  "  COD_ESTADO " + 
  "  FROM CENCMB_UNIDAD_SUMIN " + 
  "  WHERE N_UNIDAD_SUMIN_AGRUP IS NULL", 
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// This is the only statement with a parameter; executeQuerys binds its single value.
		ps2=conndbcencom.prepareStatement("select * from cenbdt_for " + 
  "  where cod_for_mod = ?"  
				, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk=true;
		strError = new String();
		// A caller-supplied connection counts as already open; otherwise the pool is asked only
		// when no connection is held.
		if (bSetConnection) return bOk;
		try {  if(conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom", 
																"CENCMB_MET_GAS_GET_ALL_US_ALL_AGRUP");  }
		catch(Exception excp) {	strError += "Msg=" + excp.getMessage() + "\r\n";
										bOk=false;  }
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk=true;
		strError = new String();
		if (bSetConnection) return bOk;

		try {  if(conndbcencom!=null) refPool.freeConnection("dbcencom", 
																	"CENCMB_MET_GAS_GET_ALL_US_ALL_AGRUP", conndbcencom);  }
		catch(Exception excp) {	strError += "Msg=" + excp.getMessage() + "\r\n";
										bOk=false;  }
		// The field is cleared even when the release fails, so the next openConnections takes a
		// new pooled connection.
		conndbcencom=null;
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument = null;
			
			vQueryArgument = (Vector)vArguments.get(0);
			// The first two queries take no parameters, so their blocks must be empty, or error 1
			// is raised.
			if (!(vQueryArgument.size()==0)) throw new GcqsQuerySystemException(1L, 
																	"Invalid number of arguments");
			Vector vResultSetQuery0 = new Vector (2);
			vResultSetQuery0.add(0, "CENCMB_QRY_GAS_GET_ALL_AGRUP_US");
			vResultSetQuery0.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery0);
			
			vQueryArgument = (Vector)vArguments.get(1);
			if (!(vQueryArgument.size()==0)) throw new GcqsQuerySystemException(1L, 
																	"Invalid number of arguments");
			Vector vResultSetQuery1 = new Vector (2);
			vResultSetQuery1.add(0, "CENCMB_QRY_GAS_GET_ALL_UNIDADES_SUMINISTRO");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			vQueryArgument = (Vector)vArguments.get(2);
			if (!(vQueryArgument.size()==1)) throw new GcqsQuerySystemException(1L, 
																	"Invalid number of arguments");
			// The String argument is parsed as a double and cut to a long, so "42" and "42.9" both
			// bind 42; text that is not a number ends in error -2.
			ps2.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			
			Vector vResultSetQuery2 = new Vector (2);
			vResultSetQuery2.add(0, "CENCMB_GET_FOR_INF_MARKET_LIST");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			
			
			// vResultSet is replaced only after all three queries have run, so a failure part way
			// leaves the earlier results in place.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)			{ throw new GcqsQuerySystemException(-1L, sqlex.toString());  }
		catch(GcqsQuerySystemException ex)	{ throw ex;  }
		catch(Exception ex)					{ throw new GcqsQuerySystemException(-2L, ex.toString());  }
	}
	
}
