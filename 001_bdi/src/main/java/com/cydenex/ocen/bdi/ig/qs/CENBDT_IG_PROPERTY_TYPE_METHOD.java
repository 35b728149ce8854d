/*
 * Lists every row of CENBDT_PROPERTIES in ID_PROPERTY order, turning the four IS_VALUE_* flags
 * into a numeric VALUE_TYPE and a text VALUE_DESCRIPTION, and returns them with CALC_ORDER and
 * MASK_VALUE. A caller uses init, may call setConnection, and then calls execute. execute runs
 * prepare, which checks the block, gets a connection and builds the statement, and then
 * executeQuerys, which checks that no arguments were given and runs the query. The ResultSet comes
 * back through getResultSet or getResults. Pooled "dbcenbdi" connections are fetched lazily and
 * released in closeStatements, while an injected connection is left to its caller.
 */
package com.cydenex.ocen.bdi.ig.qs;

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
 * 
 * Clase : CENBDT_IG_PROPERTY_TYPE_METHOD
 * Componente : CENBDI
 * Grupo Qsys : IG
 * Modulo : OCEN-BDI
 *  Descripcion: Obtiene los tipos de valor de las propiedades
 */
public class CENBDT_IG_PROPERTY_TYPE_METHOD implements IExecutorMethod {

	/**
	 * Error text collected by the open and close helpers; each helper resets it and then uses it
	 * as the message of the SQLException it throws.
	 */
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	/**
	 * Set to a vector holding one pair of query name and ResultSet; it stays null until a query
	 * succeeds.
	 */
	private Vector vResultSet = null;

	/**
	 * Marks conndbcenbdi as caller-owned, so it is never fetched or freed here.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	public void init(String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName,
			long lProfileId,
			String strLanguage,
			String strCountry) {

		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;

	}

	/**
	 * Any pooled connection is released before the injected one replaces it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * 0 here mirrors setMaxRows(0), meaning no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The ResultSet sits at index 1 of the single pair; any other name raises code 13.
		if (strQueryName.equals("CENBDT_IG_PROPERTY_TYPE_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,
					strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The new arguments are stored before prepare runs, so it checks the new vector.
	 * closeStatements also closes the prior ResultSet.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Closing first also closes the previous ResultSet and frees a pooled connection, and
			// the new arguments are stored before prepare checks them.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}

	public Vector getResults() {
		return this.vResultSet;
	}

	/**
	 * Throws with the collected text if closing the statement fails, before closeConnections runs.
	 */
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;

		try {
			if (this.preparedStatement != null) {
				this.preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			this.strError += "Msg="
					+ sqlex.getMessage()
					+ ", Error code="
					+ sqlex.getErrorCode()
					+ ", State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		this.preparedStatement = null;

		if (bError) {
			throw new SQLException(this.strError);
		}

		if (this.closeConnections() == false) {
			throw new SQLException(this.strError);
		}
	}

	/**
	 * Descripcion: Prepara los prepared statements.
	 * 
	 * @param nBrowseMode
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, or code 6 is thrown before a connection is
		// taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		}

		if (this.openConnections() == false) {
			throw new SQLException(this.strError);
		}

		// The nested DECODEs test the flags in the order boolean, string, number, date, and the
		// first flag equal to 1 wins. With BOOLEAN 0, STRING 0 and NUMBER 1 the row gets
		// VALUE_TYPE 2 and 'NUMBER', and with BOOLEAN and STRING both 1 it gets 0 and 'BOOLEAN'. A
		// row with no flag set also gets 0 and 'BOOLEAN'.
		preparedStatement = conndbcenbdi.prepareStatement("SELECT ID_PROPERTY, "
				+ " \t   DECODE(IS_VALUE_BOOLEAN, 1, 0, DECODE (IS_VALUE_STRING, 1, 1, DECODE (IS_VALUE_NUMBER, 1, 2, DECODE(IS_VALUE_DATE, 1, 3, 0)))) AS VALUE_TYPE, "
				+ " \t   DECODE(IS_VALUE_BOOLEAN, 1, 'BOOLEAN', DECODE (IS_VALUE_STRING, 1, 'STRING', DECODE (IS_VALUE_NUMBER, 1, 'NUMBER', DECODE(IS_VALUE_DATE, 1, 'DATE', 'BOOLEAN')))) AS VALUE_DESCRIPTION, "
				+ " \t   CALC_ORDER, "
				+ " \t   MASK_VALUE "
				+ " FROM CENBDT_PROPERTIES " + " ORDER BY ID_PROPERTY",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Descripcion: Se abren las conexiones.
	 */
	private boolean openConnections() {
		// Returns true at once for an injected connection, and asks the pool only when no
		// connection is held.
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (this.conndbcenbdi == null) {
					this.conndbcenbdi = (Connection) refPool.getConnection("dbcenbdi",
							"CENBDT_IG_PROPERTY_TYPE_METHOD");
				}
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Descripcion: Se cierran las conexiones.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		this.strError = new String();
		// Only a pooled connection is freed, and the field is nulled even if freeing throws.
		if (bSetConnection == false) {
			try {
				if (this.conndbcenbdi != null) {
					this.refPool.freeConnection("dbcenbdi",
							"CENBDT_IG_PROPERTY_TYPE_METHOD",
							this.conndbcenbdi);
				}
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			this.conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Descripcion: Se ejecuta la consulta a bbdd.
	 * 
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetAux = null;
		Vector vResultSetQuery = null;
		Vector vQueryArgument = null;

		try {
			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector) vArguments.get(0);
			//	Se comprueba el numero de argumentos (deberia ser 0).
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_IG_PROPERTY_TYPE_QUERY");
			// The ResultSet stays open, bound to preparedStatement, until closeStatements runs.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			this.vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
					sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other failures, such as a block that is not a Vector, become code -2.
			throw new GcqsQuerySystemException(
					-2L,
					ex.toString());
		}
	}

}
