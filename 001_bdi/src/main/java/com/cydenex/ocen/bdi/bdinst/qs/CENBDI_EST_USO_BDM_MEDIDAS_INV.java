/*
 * Counts the measurement rows, within a date range, that belong to every inventory element in the
 * tree below one functional code, acting as an IExecutorMethod. Arguments arrive through init or
 * the argument-taking execute. execute then gets a connection, prepare builds the count statement
 * and executeQuerys binds and runs it. The ResultSet becomes the only block of vResultSet, under
 * this class's name.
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

public class CENBDI_EST_USO_BDM_MEDIDAS_INV  implements IExecutorMethod {

	/* Connection */

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one block: a Vector of three strings, the functional code, the start date
	 * and the end date, in that order.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Becomes true once setConnection adopts a caller's connection. After that, openConnections
	 * and closeConnections leave the connection alone, and nothing sets the flag back to false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_EST_USO_BDM_MEDIDAS_INV() {
		super();
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while the flag is still false, so any pooled connection held so far goes back
			// to the pool before the caller's one replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// Zero matches the setMaxRows(0) call in prepare, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_EST_USO_BDM_MEDIDAS_INV")) {
			// Block 0 holds the name at index 0 and the ResultSet at index 1, as executeQuerys
			// builds it. An execute must have succeeded first.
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the earlier statement and frees a pooled connection before the new arguments
			// are swapped in. A cleanup failure surfaces as code -1.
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

		// closeConnections runs only when the statement closed without error. So strError keeps
		// whichever failure came first, and either failure raises an SQLException with that text.
		if (! (!bError && closeConnections())) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// CONNECT BY starts at the element whose cod_funcional equals parameter 1 and walks down
		// through each row whose cod_funcional_padre points at the previous one. The count keeps
		// measurements of type 2 locations on those elements, with fec_hor_act between parameters
		// 2 and 3. COUNT yields one row even when nothing matches.
		ps = conndbcenbdi.prepareStatement(
				"Select count (1) as cuenta"+
				"   from ("+
				"   Select id_secuencial_inventario"+
				"   from cenbde_elementos"+
				"   start with cod_funcional = ?"+
				"   connect by prior cod_funcional = cod_funcional_padre )" + 
				" ele,"+
				"   cenbdm_ubicacion mu,"+
				"   cenbdm_medidas md"+
				"   where ele.id_secuencial_inventario = mu.cod_ubicacion"+
				"   and mu.cod_tipo_ubicacion = 2"+
				"   and mu.id_ubicacion = md.id_ubicacion"+
				"   and md.fec_hor_act between ?"+
				"   and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_INV");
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

		if (!bSetConnection) {
			try {

				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_INV", conndbcenbdi);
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

			// Example: a block of [code, startDate, endDate] passes, while a block with two or
			// four entries is rejected with code 1.
			if (vQueryArgument.size() !=3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			{	// block 0  
				ps.setString(1, (String) vQueryArgument.get(0));
				ps.setDate(2,new java.sql.Date( ((java.util.Date) DateConverse.stringToDate((String)vQueryArgument.get(1))).getTime()));
				ps.setTimestamp(3,CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date) DateConverse.stringToDate((String)vQueryArgument.get(2))));
				
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add( 0, "CENBDI_EST_USO_BDM_MEDIDAS_INV" );
				vResultSetQuery.add( 1, ps.executeQuery() ); 
				vResultSetAux.add( 0, vResultSetQuery );    //block 0
			}

			// Assigned only after executeQuery returned, so on any failure the field keeps its
			// earlier value.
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
