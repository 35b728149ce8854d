/*
 * Counts, within a date range, the measurement rows attached to element trees whose roots the SQL
 * itself selects, so the caller supplies only the two dates. execute gets a pooled or
 * caller-supplied connection, prepare builds the count statement and executeQuerys binds the dates
 * and runs it. The one ResultSet is stored as block 0 of vResultSet for getResults and
 * getResultSet. closeStatements closes the statement and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDM_MEDIDAS_INV_AUS  implements IExecutorMethod {

	/* Connection */

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Exactly one block is expected: a Vector of two date strings, the start and then the end.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Null until openConnections fetches one from the pool or setConnection supplies one. When it
	 * came from the pool, it is returned and cleared by closeConnections.
	 */
	private Connection conndbcenbdi = null;

	public CENBDI_EST_USO_BDM_MEDIDAS_INV_AUS() {
		super();
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only the exact class name matches, and equals is case-sensitive. Any other name throws
		// NameNotFoundException with code 13.
		if (strQueryName.equals("CENBDI_EST_USO_BDM_MEDIDAS_INV_AUS")) {
			return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Uses the arguments set earlier by init. Unlike the three-argument form, this one
			// does not close a previous statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// An SQLException from getting the connection or preparing the statement is wrapped
			// with code -1.
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}

	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg="
			+ sqlex.getMessage()
			+ ", Error code="
			+ sqlex.getErrorCode()
			+ ", State="
			+ sqlex.getSQLState()
			+ "\r\n";
			bError = true;
		}

		ps = null;

		// When closing ps fails, the short-circuit skips closeConnections, and strError keeps the
		// statement's error text for the thrown SQLException.
		if (! (!bError && closeConnections())) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One block per query, and this executor runs one query, so any other size is rejected
		// with code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The roots of the tree walk are every element whose upper-cased nom_funcional equals the
		// fixed name and whose cod_funcional ends in 'AU'. For 'P01AU', LENGTH is 5, so substr
		// starts at 4 and takes 'AU'. If one root lies below another, its subtree is walked once
		// per root, and its rows are counted that many times.
		ps = conndbcenbdi.prepareStatement(
				"Select count (1) as cuenta"+
				"   from ("+
				"   Select id_secuencial_inventario"+
				"   from cenbde_elementos"+
				"   start with cod_funcional"+
				"   in ( Select cod_funcional"+
				"   from cenbde_elementos"+
				"   where upper(nom_funcional) = 'AUSCULTACI\u00d3N'"+
				"   and substr(cod_funcional,LENGTH(cod_funcional)-1,2) = 'AU' )"+
				"   connect by prior cod_funcional = cod_funcional_padre )" + 
				" ele,"+
				"   cenbdm_ubicacion mu,"+
				"   cenbdm_medidas md"+
				"   where ele.id_secuencial_inventario = mu.cod_ubicacion"+
				"   and mu.cod_tipo_ubicacion = 2"+
				"   and mu.id_ubicacion = md.id_ubicacion"+
				"   and md.fec_hor_act between ?"+
				"   and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the number of returned rows unlimited in JDBC.
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_INV_AUS");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// A connection given through setConnection belongs to the caller, so it is neither
		// released nor cleared here.
		if (!bSetConnection) {
			try {

				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_INV_AUS", conndbcenbdi);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException{
		try {

			Vector vResultSetAux = new Vector(  );
			Vector vQueryArgument = null;

			vQueryArgument = (Vector) vArguments.get(0);

			// Two values only, because the roots are fixed inside the SQL and no functional code
			// is bound.
			if (vQueryArgument.size() !=2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			{	// block 0  
				// Parameter 1 is the parsed start date as a java.sql.Date. Parameter 2 is the
				// Timestamp that endOfDay builds from the parsed end date.
				ps.setDate(1,new java.sql.Date( ((java.util.Date) DateConverse.stringToDate((String)vQueryArgument.get(0))).getTime()));
				ps.setTimestamp(2,CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date) DateConverse.stringToDate((String)vQueryArgument.get(1))));
				
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add( 0, "CENBDI_EST_USO_BDM_MEDIDAS_INV_AUS" );
				vResultSetQuery.add( 1, ps.executeQuery() ); 
				vResultSetAux.add( 0, vResultSetQuery );    //block 0
			}

			// The previous vResultSet is replaced only after executeQuery returned without
			// throwing.
			vResultSet = vResultSetAux;  
			return  true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw  ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
