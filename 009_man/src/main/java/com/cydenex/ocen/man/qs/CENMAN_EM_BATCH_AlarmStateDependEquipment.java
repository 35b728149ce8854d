/*
 * Finds the most severe active alarm level among the inventory elements below a given element in
 * the functional hierarchy, leaving out that element itself, behind the query system's executor
 * interface. prepare checks for one argument block, takes a connection and prepares the statement
 * with the requested browse mode. executeQuerys then binds the two ids, runs the query and stores
 * the ResultSet for getResultSet. closeStatements closes the statement and returns a pooled
 * connection, while a connection given through setConnection is left to its owner.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**Gets the most critical alarm state among the elements that depend on the given inventory element.*/
public class CENMAN_EM_BATCH_AlarmStateDependEquipment implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while it is true the pool is neither asked for a connection nor given
	 * one back.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;

	}

	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			this.closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 * The accepted query name differs from the class name, and the result must have been stored by
	 * an execute call first.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENMAN_BATCH_ALARM_STATE_DEPEND_EQUIPMENT")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Releases the previous statement and any pooled connection before preparing again with the
	 * new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			this.closeStatements();

			// Set new arguments
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing the statement also closes its ResultSet, so the caller must finish reading first.
	 */
	public void closeStatements() throws SQLException {

		this.strError = new String();
		boolean bError = false;

		try {

			if (preparedStatement != null) {
				preparedStatement.close();
			}

		} catch (SQLException sqlex) {
			this.strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}

		this.preparedStatement = null;

		if (bError || !this.closeConnections()) {
			throw new SQLException(this.strError);
		}

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		} else {

			if (!this.openConnections()) {
				throw new SQLException(this.strError);
			}

			// Each of the six alarm kinds scores its flag times 2 for ROJ, 1 for AMA and 0
			// otherwise, so a cleared flag hides its code. GREATEST picks a row's worst score, MAX
			// picks the worst over all dependent elements, and DECODE maps 2 back to ROJ and 1 to
			// AMA. For example, one element with an active AMA and another with ROJ but flag 0
			// yields AMA. The hierarchy walk starts at one bound id, and the <> marker drops that
			// element itself.
			preparedStatement = conndbcenman.prepareStatement("SELECT DECODE ( MAX ( GREATEST ( ( FLG_ALARMA_AVERIA*DECODE ( COD_ALARMA_AVERIA , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_GARANTIA*DECODE ( COD_ALARMA_GARANTIA , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_PUNTOS_MED*DECODE ( COD_ALARMA_PUNTOS_MED , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_COSTE_MTO*DECODE ( COD_ALARMA_COSTE_MTO , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_OT*DECODE ( COD_ALARMA_OT , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,     ( FLG_ALARMA_ELE_DEPEN*DECODE ( COD_ALARMA_ELE_DEPEN , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ) ) ,   2 , 'ROJ' , 1 , 'AMA' , '' )    FROM CENMAN_INV_MANTENIMIENTO , CENBDE_V_ELEMENTOS   WHERE CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO=CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   AND CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO IN " +
			"  \t ( SELECT DISTINCT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO  " +
			" \t\t\tFROM CENBDE_V_ELEMENTOS   " +
			" \t\t\tWHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO<> ?   " +
			" \t\t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = ?   " +
			" \t\t\tCONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE  " +
			" \t )    ", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			preparedStatement.setMaxRows(0);

		}
	}

	/**
	 * Reuses a held connection and asks the pool only when none was supplied; returns false with
	 * strError set on failure.
	 */
	private boolean openConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!bSetConnection) {

			try {

				if (conndbcenman == null) {

					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_AlarmStateDependEquipment");
				}
			} catch (Exception excp) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}

		}

		return bOk;

	}

	/**
	 * Releases only a pooled connection, and clears it even when the release throws.
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!bSetConnection) {

			try {

				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_AlarmStateDependEquipment", conndbcenman);
				}
			} catch (Exception excp) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			conndbcenman = null;

		}

		return bOk;

	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			// The block must hold two numeric strings: the id to exclude, then the id to start the
			// walk from. Each is parsed as a Double and truncated, so "42.0" binds 42. A parse or
			// cast failure falls to the generic handler as code -2, and the argument count is
			// checked only after the statement has been prepared.
			vQueryArgument = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			preparedStatement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());

			vResultSetQuery = new Vector(2);

			// Stores [query name, ResultSet] as the single entry that getResultSet reads.
			vResultSetQuery.add(0, "CENMAN_BATCH_ALARM_STATE_DEPEND_EQUIPMENT");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

	}

}
