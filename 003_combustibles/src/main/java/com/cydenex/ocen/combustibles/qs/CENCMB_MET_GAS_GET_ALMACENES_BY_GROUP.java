/*
 * Looks up the COD_ALMACEN_ENTREGAS values of the entrega frames that belong to supply units of
 * one grouping number. It uses the same call sequence as the other executors: init or the
 * argument-taking execute supply a Vector with a single argument block, execute prepares and runs
 * the one statement, and getResultSet hands back the open result. The connection comes from the
 * "dbcencom" pool unless setConnection provided one.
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
 * CENCMB_MET_GAS_GET_ALMACENES_BY_GROUP Methods
 */
public class CENCMB_MET_GAS_GET_ALMACENES_BY_GROUP implements IExecutorMethod {
	private String strError=null, strMethodName=null;
	private Vector vArguments=null, vResultSet=null;
	private boolean bSetConnection=false;
	/**
	 * The single statement; it fills slot 0 of vResultSet and is bound from argument block 0.
	 */
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcencom=null;
	
	public CENCMB_MET_GAS_GET_ALMACENES_BY_GROUP() {}
	
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection already held is released before the caller's one is adopted, and from
	 * then on the pool is not used.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {	closeConnections();
											conndbcencom = conn;
											bSetConnection = true;  }
	}

	/**
	 * The single zero fits the one query and its setMaxRows(0), which JDBC reads as no limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector (1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Only one query name is known here; any other name raises NameNotFoundException code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_QRY_GAS_GET_ALMACENES_BY_GROUP"))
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
		// closeStatements also releases a pooled connection, and prepare then opens a new one for
		// this run.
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
		// When the statement close fails, closeConnections is skipped by the short-circuit, so the
		// thrown message keeps the close error.
		if (!bError && closeConnections()) return; else throw new SQLException(strError);
	}
	
	/*********** internal functions **************/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required, the one for this query.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L, 
													"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		ps0=conndbcencom.prepareStatement("SELECT COD_ALMACEN_ENTREGAS " + 
  "  FROM CENCMB_UNIDAD_SUMIN US, " + 
  "  \t CENCMB_MARCOS_ENTREGA ME " + 
  "  WHERE US.N_UNIDAD_SUMIN_AGRUP = ? " + 
  "   AND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN", 
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
	}

	private boolean openConnections() {
		boolean bOk=true;
		strError = new String();
		// With a caller connection there is nothing to open; strError is still reset, so a stale
		// message is not reported.
		if (bSetConnection) return bOk;
		try {  if(conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom", 
																"CENCMB_MET_GAS_GET_ALMACENES_BY_GROUP");  }
		catch(Exception excp) {	strError += "Msg=" + excp.getMessage() + "\r\n";
										bOk=false;  }
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk=true;
		strError = new String();
		if (bSetConnection) return bOk;

		// A connection supplied through setConnection is never given to the pool here.
		try {  if(conndbcencom!=null) refPool.freeConnection("dbcencom", 
																	"CENCMB_MET_GAS_GET_ALMACENES_BY_GROUP", conndbcencom);  }
		catch(Exception excp) {	strError += "Msg=" + excp.getMessage() + "\r\n";
										bOk=false;  }
		conndbcencom=null;
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly one value, the grouping number.
			if (!(vQueryArgument.size()==1)) throw new GcqsQuerySystemException(1L, 
																	"Invalid number of arguments");
			// The value comes as a String and goes through Double, so "7.0" binds 7; a non-String
			// or non-numeric value ends in error -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			
			Vector vResultSetQuery0 = new Vector (2);
			vResultSetQuery0.add(0, "CENCMB_QRY_GAS_GET_ALMACENES_BY_GROUP");
			vResultSetQuery0.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery0);
			
			// The new results replace the stored ones only after the query has run.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)			{ throw new GcqsQuerySystemException(-1L, sqlex.toString());  }
		catch(GcqsQuerySystemException ex)	{ throw ex;  }
		catch(Exception ex)					{ throw new GcqsQuerySystemException(-2L, ex.toString());  }
	}
	
}
