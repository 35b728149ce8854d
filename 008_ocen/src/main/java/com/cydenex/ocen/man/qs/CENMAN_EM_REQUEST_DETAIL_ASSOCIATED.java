/*
 * Runs one parameterised query that lists the child work requests of a given parent request, each
 * joined to its work orders, under the IExecutorMethod contract. A caller supplies the language
 * and a one-block argument vector through init, or through execute with a method name and
 * arguments. execute then calls prepare, which obtains a connection and builds the statement, and
 * then executeQuerys, which binds the parent id and stores the ResultSet under the name
 * CENMAN_EM_REQUEST_DETAIL_ASSOCIATED. The statement and connection stay in fields until
 * closeStatements releases them, and a connection given through setConnection is never returned to
 * the pool.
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

//
//	Clase que implementa los metodos de la interface IExecutorMethod
//
public class CENMAN_EM_REQUEST_DETAIL_ASSOCIATED implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once the caller has supplied its own connection; openConnections and closeConnections
	 * then neither borrow nor return a pool connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	// --------------------------------------------------------------------
	// END ATTRIBUTES
	// --------------------------------------------------------------------

	public CENMAN_EM_REQUEST_DETAIL_ASSOCIATED() {
		super();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		this.strMethodName = strMethod;
		// Uppercased because prepare pastes this value straight into the SQL, so "es" becomes ES.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;

	}

	public void setConnection(Connection cbc) {

		if (cbc != null) {
			// Any pool connection already held is returned while bSetConnection is still false, so
			// replacing it does not leak it; a null argument is ignored and the current connection
			// is kept.
			this.closeConnections();
			this.conndbcenman = cbc;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// Holds the single value 0, the same value prepare passes to setMaxRows, where JDBC reads
		// 0 as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		if (strQueryName.equals("CENMAN_EM_REQUEST_DETAIL_ASSOCIATED")) {
			// vResultSet holds one [query name, ResultSet] pair built in executeQuerys, so element
			// 1 is the live ResultSet; it is usable only until ps0 is closed, because closing a
			// statement closes its result set.
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean resultado = false;
		try {
			this.prepare(nBrowseMode);
			resultado = this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		return resultado;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		boolean resultado = false;
		try {
			// Closing first releases the previous statement and, for pool connections, the
			// previous connection, so prepare borrows a fresh one; any ResultSet handed out
			// earlier becomes unusable.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			resultado = this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		return resultado;
	}

	public Vector getResults() {
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException {

		this.strError = new String();
		boolean bError = false;

		try {

			if (this.ps0 != null) {
				this.ps0.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		this.ps0 = null;

		// La conexion no se cierra si el usuario establecio la suya propia
		if (bError || !this.closeConnections()) {
			// Raised when closing the statement or releasing the connection failed; the execute
			// overloads rewrap it as a GcqsQuerySystemException with code -1.
			throw new SQLException(this.strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		String sQueryToken0;

		// Exactly one argument block is needed because this class runs one query; the size of that
		// block is checked later in executeQuerys.
		if (this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) {
			throw new SQLException(this.strError);
		}

		// The (+) is an Oracle outer join on OT, so a child request with no work order still
		// appears once with null order columns, and a request with several orders appears once per
		// order; the single ? takes the parent request id.
		sQueryToken0 = "SELECT SOL.ID_SOLICITUD,   "
				+ "\t SOL.NUM_SOLICITUD,   "
				+ "\t (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = "
				+ "SOL.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL,   "
				+ "\t OT.DES_TRABAJO,   " + "\t OT.NUM_OT,   "
				+ "\t CENBDT_TRASLATE_VIEWID('M0R', 'DES', "
				+ "OT.COD_ESTADO, 'LAN_i18N') AS DESCRIPCION,   "
				+ "\t OT.ID_OT,    SOL.cod_estado,   "
				+ "\t CENBDT_TRASLATE_VIEWID('M0S', 'DES', "
				+ "SOL.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO_SOL   FROM CENMAN_EM_SOLICITUD_TRABAJO SOL, "
				+ "CENMAN_EM_ORDEN_TRABAJO OT" +

				"\t   WHERE SOL.ID_SOLICITUD = OT.ID_SOLICITUD (+)   " +

				"\t AND SOL.ID_SOLICITUD_PADRE = ?   " +

				"ORDER BY SOL.NUM_SOLICITUD";

		// LANGUAGE
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				this.strLanguageUser);

		// Closing here covers repeated execute() calls that skip closeStatements.
		if (ps0 != null) {
			ps0.close();
		}
		ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	// Method that it substitutes the language
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern would match at the same index forever, so the input is returned
		// unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		// a manageable way of performing the substitution...
		final StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced from left to right without overlap; for example, replacing LAN_i18N
		// with ES in "F(X,'LAN_i18N')" yields "F(X,'ES')".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to
			// see if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection) {

			try {
				// A pool connection is borrowed only when none is held, so repeated execute()
				// calls reuse it until closeConnections returns it.
				if (this.conndbcenman == null) {
					this.conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_REQUEST_DETAIL_ASSOCIATED");
				}
			} catch (Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage()
						+ "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection) {

			try {
				if (this.conndbcenman != null) {
					refPool.freeConnection("dbcenman",
							"CENMAN_EM_REQUEST_DETAIL_ASSOCIATED",
							this.conndbcenman);
				}
			} catch (Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage()
						+ "\r\n";
				bOk = false;
			}
			// The reference is dropped even when freeing fails, so the next openConnections
			// borrows a new connection.
			this.conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery;
		Vector vResultSetAux;
		Vector vQueryArgument;

		try {
			vResultSetAux = new Vector(1);

			vQueryArgument = (Vector) this.vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}

			// The id arrives as a string, is parsed as a double and then truncated, so "42" and
			// "42.9" both bind 42; a null or non-numeric value ends in the last catch with code
			// -2.
			this.ps0.setLong(1,
					new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_REQUEST_DETAIL_ASSOCIATED");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failed run leaves the previous results
			// vector in place.
			this.vResultSet = vResultSetAux;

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
