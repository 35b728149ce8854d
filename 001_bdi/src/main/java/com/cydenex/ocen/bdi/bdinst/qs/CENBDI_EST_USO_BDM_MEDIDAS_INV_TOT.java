/*
 * Counts, within a date range, the measurement rows of the union of element trees rooted at seven
 * functional codes passed by the caller. Arguments arrive through init or the argument-taking
 * execute. prepare checks the block count, gets a connection and builds the statement, then
 * executeQuerys binds nine values and runs it. The result is one ResultSet in vResultSet under
 * this class's name, and closeStatements releases the statement and any pooled connection.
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

public class CENBDI_EST_USO_BDM_MEDIDAS_INV_TOT  implements IExecutorMethod {

	/* Connection */

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must contain exactly one block of nine strings: seven functional codes, then the start date
	 * and the end date.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, the caller owns the connection, and this object never fetches or releases one
	 * from the pool again.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_EST_USO_BDM_MEDIDAS_INV_TOT() {
		super();
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees a pooled connection first, because the flag is still false here. A null
			// argument is ignored and the pool stays in use.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// Zero mirrors the setMaxRows(0) call in prepare, where JDBC reads zero as no limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_EST_USO_BDM_MEDIDAS_INV_TOT")) {
			// Reads block 0, index 1, the ResultSet stored by executeQuerys. It needs a successful
			// execute beforehand.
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
			// Closes the old statement and releases a pooled connection before the new arguments
			// replace the old ones.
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

		// closeConnections is reached only if ps closed cleanly. Either failure throws an
		// SQLException holding the text collected in strError.
		if (! (!bError && closeConnections())) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Code 6 when the number of argument blocks differs from one, the number of queries here.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// START WITH ORs seven placeholders, so the walk begins at every element matching any of
		// them. A row matching several slots is still one start row, so repeating a code across
		// slots gives the same count as passing it once. The tabs inside the literal are plain
		// whitespace to the SQL.
		ps = conndbcenbdi.prepareStatement(
				"Select count (1) as cuenta"+
				"   from ("+
				"   Select id_secuencial_inventario"+
				"   from cenbde_elementos"+
				"   start with cod_funcional = ?"+
				"   \t \t OR cod_funcional = ?"+
				"   \t\t OR cod_funcional = ?"+
				"   \t\t OR cod_funcional = ?"+
				"   \t\t OR cod_funcional = ?"+
				"   \t\t OR cod_funcional = ?"+
				"   \t\t OR cod_funcional = ?"+
				"   connect by prior cod_funcional = cod_funcional_padre )" + 
				" ele,"+
				"   cenbdm_ubicacion mu,"+
				"   cenbdm_medidas md"+
				"   where ele.id_secuencial_inventario = mu.cod_ubicacion"+
				"   and mu.cod_tipo_ubicacion = 2"+
				"   and mu.id_ubicacion = md.id_ubicacion"+
				"   and md.fec_hor_act between ?"+
				"   and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// JDBC treats a limit of zero as no limit on returned rows.
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				// Fetched only when no connection is held yet, so repeated executes reuse the same
				// pooled connection.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_INV_TOT");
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
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_INV_TOT", conndbcenbdi);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared so the next openConnections takes a fresh connection from the pool.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException{
		try {

			Vector vResultSetAux = new Vector(  );
			Vector vQueryArgument = null;

			vQueryArgument = (Vector) vArguments.get(0);

			// Nine entries exactly. To cover fewer trees, a caller can repeat a code or pass a
			// null entry, since cod_funcional = NULL matches no row.
			if (vQueryArgument.size() !=9)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			{	// block 0  
				// Codes fill parameters 1 to 7 in argument order, followed by the two date bounds.
				ps.setString(1, (String) vQueryArgument.get(0));
				ps.setString(2, (String) vQueryArgument.get(1));
				ps.setString(3, (String) vQueryArgument.get(2));
				ps.setString(4, (String) vQueryArgument.get(3));
				ps.setString(5, (String) vQueryArgument.get(4));
				ps.setString(6, (String) vQueryArgument.get(5));
				ps.setString(7, (String) vQueryArgument.get(6));
				// The start date is truncated to a java.sql.Date. The end bound is whatever
				// Timestamp endOfDay returns for the parsed end date.
				ps.setDate(8,new java.sql.Date( ((java.util.Date) DateConverse.stringToDate((String)vQueryArgument.get(7))).getTime()));
				ps.setTimestamp(9,CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date) DateConverse.stringToDate((String)vQueryArgument.get(8))));
				
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add( 0, "CENBDI_EST_USO_BDM_MEDIDAS_INV_TOT" );
				vResultSetQuery.add( 1, ps.executeQuery() ); 
				vResultSetAux.add( 0, vResultSetQuery );    //block 0
			}

			// vResultSet changes only after the query ran, so a failed run leaves the field as it
			// was.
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
