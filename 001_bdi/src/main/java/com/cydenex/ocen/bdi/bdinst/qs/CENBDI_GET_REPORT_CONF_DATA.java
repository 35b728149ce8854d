/*
 * Runs one parameterised SELECT that reads, for a given configuration id, an element's functional
 * name and a description computed by a database function from the report type code and the user
 * language, then keeps the open ResultSet for the caller. A caller passes the method name,
 * argument blocks and language to init and may supply its own Connection through setConnection. It
 * then calls an execute overload, which checks the arguments, prepares the statement on a pooled
 * or supplied connection, binds the id and stores the result under a fixed query name.
 * getResultSet or getResults read that stored result afterwards, and closeStatements closes the
 * statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_GET_REPORT_CONF_DATA implements IExecutorMethod {
	/**
	 * Message text from the latest open or close attempt; each of those steps resets it to empty,
	 * and it becomes the message of the SQLException thrown on failure.
	 */
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave the pool alone, so this instance neither borrows nor frees that
	 * connection.
	 */
	private boolean bSetConnection;
	private String strLanguageUser;
	/**
	 * Statement prepared by prepare and run by executeQuerys; under JDBC, closing it through
	 * closeStatements also closes the ResultSet that was handed out.
	 */
	private PreparedStatement ps;
	private Pool refPool;
	private Connection conndbcenbdi;

	public CENBDI_GET_REPORT_CONF_DATA() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;
		ps = null;
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	}

	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName,
			long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// Stored upper-cased because prepare substitutes it verbatim into the SQL text in place of
		// the language placeholder.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Any connection already borrowed from the pool is handed back first so it is not lost
			// when the field is overwritten.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Holds one entry because this executor runs a single query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_GET_REPORT_CONF_DATA")) {
			// vResultSet holds one block [query name, ResultSet]; index 1 of that block is the
			// ResultSet from the last successful run.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the JDBC TYPE_FORWARD_ONLY result-set type, used as the default browse mode.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are prepared; if closing fails, the SQLException is wrapped with code -1
			// and nothing is executed.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
		} catch (SQLException sqlex) {
			strError = (new StringBuilder()).append(strError).append("Msg=").append(sqlex.getMessage()).append(", Error code=")
					.append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
			bError = true;
		}
		ps = null;
		// If the statement close failed, short-circuit evaluation skips closeConnections and the
		// exception is thrown at once; otherwise the connection is released and a failure there
		// also throws.
		if (bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required because one query runs; any other count gives
		// code 6 before a connection is opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		String sQuery = "SELECT CENBDE_ELEMENTOS.NOM_FUNCIONAL,   CENBDT_TRASLATE_VIEWID('I0V', 'DES', CENBDT_INFORME_CONFIGURACION.COD_TIPO_INFORME , 'LAN_i18N') AS DESCRIPCION   FROM CENBDT_INFORME_CONFIGURACION, CENBDE_ELEMENTOS   WHERE ID_INFORME_CONF = ? AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS";
		// The language is placed inside an SQL string literal, so quotes are escaped
		String sLanguage = (strLanguageUser != null) ? strLanguageUser.replace("'", "''") : null;
		sQuery = replaceLanguage(sQuery, "LAN_i18N", sLanguage);
		// 1007 is the JDBC CONCUR_READ_ONLY concurrency, so the caller's browse mode picks only
		// the scroll type.
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, 1007);
		// Zero lifts any row limit on the statement.
		ps.setMaxRows(0);
	}
	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern from left to right; for example
	 * "f('LAN_i18N')" with "EN" finds the pattern at index 3, appends "f('" then "EN", moves
	 * startIdx to 11 and appends the rest, giving "f('EN')".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {  
		// Comprobación de errores:   
		if (aOldPattern.equals("")) {   
			// An empty pattern would match at every index without advancing startIdx, so the input
			// is returned unchanged.
			return aInput;   
		}   
		   
		final StringBuffer result = new StringBuffer();   
		// empieza nuestra búsqueda desde el índice 0 de la secuencia de entrada   
		int startIdx = 0;   
		int idxOld = 0;   
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {   
		   // Adjunta todos los caracteres hasta que se encontró el "antiguo modelo"   
		   result.append(aInput.substring(startIdx, idxOld));   
		   result.append(aNewPattern);   
		       
		   // Mueve nuestro índice de búsqueda el final de la línea encontrada:   
		   startIdx = idxOld + aOldPattern.length();   
		}   
		// Adjunta lo que quede del antigo string.   
		result.append(aInput.substring(startIdx));   
		return result.toString();   
	}  

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				// Borrows from the pool only when no connection is held, so repeated execute(int)
				// calls reuse the one already open.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_REPORT_CONF_DATA");
			} catch (Exception excp) {
				strError = (new StringBuilder()).append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
				// The failure is reported through the return value and strError rather than
				// thrown, letting prepare raise it as an SQLException.
				bOk = false;
			}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_GET_REPORT_CONF_DATA", conndbcenbdi);
			} catch (Exception excp) {
				strError = (new StringBuilder()).append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
				bOk = false;
			}
			// The field is cleared even if freeing failed, so a later openConnections borrows a
			// fresh connection.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The single block must hold exactly one value, the id bound to the only placeholder;
			// other sizes give code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps.setString(1, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GET_REPORT_CONF_DATA");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// The stored result is replaced only after the query ran, so a failed run leaves the
			// previous result in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other runtime errors, such as an argument that is not a Vector or String, are
			// wrapped with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
