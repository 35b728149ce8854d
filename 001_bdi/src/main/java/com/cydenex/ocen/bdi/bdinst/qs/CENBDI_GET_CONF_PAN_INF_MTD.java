/*
 * Runs two read-only searches over panel configurations. The first filters configuration rows by
 * module pattern, tree id, description pattern and an active flag; each row is joined to its
 * virtual tree and carries the module description in the user's language. The second lists the
 * report templates of every configuration in one exact module. The call order and shared state
 * are: init stores the language and two argument blocks, setConnection may replace the pool
 * connection, and an execute overload prepares both statements and runs them. The named result
 * sets stay open until closeStatements.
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

/**
 *
 * @PQS:mtd-name CENBDI_GET_CONF_PAN_INF_MTD
 * @PQS:eod
 * @PQS:eom
 *
 */
public class CENBDI_GET_CONF_PAN_INF_MTD implements IExecutorMethod {
/***** @PQS:jmtddb:begin *****/

    /* Error messages. */
    private String strError = null;
    private String strMethodName = null;
    	/**
    	 * Two blocks in query order: four strings for the search (module pattern, tree id,
    	 * description pattern, active flag) and one string, the module code, for the report list.
    	 */
    	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, the pool is neither asked for a connection nor given one
	 * back.
	 */
	private boolean bSetConnection = false;

	// Language
	private String strLanguageUser = null;

	/* Prepared statements. */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	/* Connection pool. */
	private Pool refPool = Pool.getInstance();

	/* Connection. */
	private Connection conndbcenbdi = null;

	/** @PQS:args-bean[//] */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Upper-cased before it replaces LAN_i18N in the first query, for example "es" becomes
		// "ES"; a null language fails here.
		strLanguageUser = (strLanguage).toUpperCase();
		vArguments = vArgumentValues;
	}

	/** @PQS:open-conn[conn, //] */
	public void setConnection(Connection conn) {
		if (conn == null)
			return;
		// Returns a held pool connection before switching; bSetConnection is still false here, so
		// the release happens.
		closeConnections();
		conndbcenbdi = conn;
		bSetConnection = true;
	}

	/** @PQS:max-records[//] */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/** @PQS:get-query-names[//] */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Index 0 holds the search results and index 1 the report list, as executeQuerys stores
		// them; before a successful execute, vResultSet is null.
		if (strQueryName.equals("CENBDI_GET_CONF_PAN_INF_QRY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENBDI_GET_INFS_XLS_QRY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	/** @PQS:execute[//] */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** @PQS:execute[//] */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Reuses the arguments from init and does not call closeStatements first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/** @PQS:execute[strMethodName, vArguments] */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** @PQS:execute[strMethodName, vArguments] */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the earlier statements, their result sets and any pool connection; prepare
			// then fetches a connection again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/** @PQS:results[//] */
	public Vector getResults() {
		return vResultSet;
	}

	/** @PQS:close[//] */
	public void closeStatements() throws SQLException {
		// Both statements are attempted, each in its own try, and their failure messages are
		// gathered into one string.
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if (ps1 != null)
				ps1.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// With the short-circuit, the connection is released only when both statements closed
		// without error.
		if (bError || closeConnections() == false)
			throw new SQLException(strError);
	}

	/** @PQS:prepare[//] */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		String sQueryToken;

		// Method queries/arguments match check.
		if (vArguments.size() != 2) {
			// Code 6 marks a block count other than two, one block per query; it is raised before
			// any connection is opened.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open all the methods connections.
		if (openConnections() == false)
			throw new SQLException(strError);

		// Query statements..
		sQueryToken = 
			"SELECT" +
			"    CENBDT_CONFIGURACION_PANEL.ID_CONFIGURACION," +
			"    CENBDT_CONFIGURACION_PANEL.DESCRIPCION," +
			"    CENBDT_CONFIGURACION_PANEL.DES_PANEL," +
			"    CENBDT_V_ARBOLES_VIRTUALES.CODIGO ID_ARBOL," +
			"    CENBDT_V_ARBOLES_VIRTUALES.DESCRIPCION DES_ARBOL," +
			"    CENBDT_CONFIGURACION_PANEL.MODULO AS COD_MODULO," +
			"    CENBDT_TRASLATE_VIEWID('T00', 'DES', CENBDT_CONFIGURACION_PANEL.MODULO, 'LAN_i18N') AS DES_MODULO," +
			"    CENBDT_CONFIGURACION_PANEL.ACTIVO," +
			"    CENBDT_CONFIGURACION_PANEL.OPTIMIST_LOCK" +
			"    FROM" +
			"    CENBDT_CONFIGURACION_PANEL," +
			"    CENBDT_V_ARBOLES_VIRTUALES" +
			"    WHERE" +
			"    CENBDT_CONFIGURACION_PANEL.ID_ARBOL_VIRTUAL = CENBDT_V_ARBOLES_VIRTUALES.CODIGO" +
			"    AND (CENBDT_CONFIGURACION_PANEL.MODULO LIKE ? )" +
			"    AND (CENBDT_CONFIGURACION_PANEL.ID_ARBOL_VIRTUAL = ? OR ? = -1)" +
			"    AND CENBDT_CONFIGURACION_PANEL.DESCRIPCION LIKE ?" +
			"    AND ((? = 1 AND CENBDT_CONFIGURACION_PANEL.ACTIVO = 1) OR (? = 0))";

				// The search has six placeholders: module LIKE, the tree id twice, description
				// LIKE and the active flag twice; the repeated pairs let -1 switch off the tree
				// filter and 0 switch off the active filter.
				sQueryToken = CENBDI_GET_CONF_PAN_INF_MTD.replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

				// The scroll type follows the browse mode, TYPE_FORWARD_ONLY by default, and
				// results are always read-only.
				ps0 = conndbcenbdi.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps0.setMaxRows(0);

				// Matches panels by exact module rather than by LIKE, returning one row per report
				// of each configuration in that module; with no language token, the replacement
				// below changes nothing.
				sQueryToken = 
					"SELECT" +
					"    CENBDT_CONFIG_PANEL_INFORMES.ID_CONFIG_INFORME," +
					"    CENBDT_CONFIG_PANEL_INFORMES.ID_CONFIGURACION," +
					"    CENBDT_INFORME_PLANTILLA.DESCRIPCION," +
					"    CENBDT_CONFIG_PANEL_INFORMES.VISIBLE ," +
					"    CENBDT_CONFIG_PANEL_INFORMES.OFICIAL" +
					"    FROM" +
					"    CENBDT_CONFIG_PANEL_INFORMES," +
					"    CENBDT_INFORME_PLANTILLA," +
					"    CENBDT_CONFIGURACION_PANEL" +
					"    WHERE" +
					"    CENBDT_CONFIG_PANEL_INFORMES.COD_INFORME_PLANTILLA = CENBDT_INFORME_PLANTILLA.COD_INFORME_PLANTILLA" +
					"    AND CENBDT_CONFIGURACION_PANEL.MODULO = ?" +
					"    AND CENBDT_CONFIGURACION_PANEL.ID_CONFIGURACION = CENBDT_CONFIG_PANEL_INFORMES.ID_CONFIGURACION";

				sQueryToken = CENBDI_GET_CONF_PAN_INF_MTD.replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);

				ps1 = conndbcenbdi.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps1.setMaxRows(0);

	}

/***** @PQS:jmtddb:end *****/

public static String replaceLanguage(String aInput,
                          String aOldPattern,
                          String aNewPattern){
    // An empty pattern would match at startIdx forever without advancing it, so the input is
    // returned unchanged.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Each pass appends the text before the match plus the new text and resumes after the match;
    // "x'LAN_i18N'" with "ES" becomes "x'ES'".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      //add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

/***** @PQS:mtd:begin *****/

	/**
	 * Open the different method connections.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				// A supplied connection is never replaced from the pool, and a held pool
				// connection is reused.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_CONF_PAN_INF_MTD");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Close the different connections.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_GET_CONF_PAN_INF_MTD", conndbcenbdi);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Only a pool connection is dropped here, so the next prepare fetches a new one.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(2);

			// Query query node.
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Arguments count check.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Bound as given, so the caller supplies any wildcards; "%" matches every non-null
			// module.
			ps0.setString(1, (String)vQueryArgument.get(0));
			// The tree id fills both the equality test and the -1 test; it is parsed through
			// Double and truncated, so "7" or "7.0" binds 7, and "-1" matches every tree.
			ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			ps0.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());
			// Also a LIKE pattern taken as given; a null DESCRIPCION never matches.
			ps0.setString(4, (String)vQueryArgument.get(2));
			// The active flag fills two placeholders: 1 keeps only rows with ACTIVO = 1, 0 keeps
			// all rows, and any other value matches no row.
			ps0.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue());
			ps0.setLong(6, (new Double((String)vQueryArgument.get(3))).longValue());

			// For example, the block ["%", "-1", "%", "0"] returns every configuration with a
			// non-null module and description, whatever its tree or state.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GET_CONF_PAN_INF_QRY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query query node.
			Vector vQueryArgument1 = (Vector)vArguments.get(1);

			// Arguments count check.
			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Compared with MODULO by equality, so a value such as "%" is matched literally, not
			// as a pattern.
			ps1.setString(1, (String)vQueryArgument1.get(0));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDI_GET_INFS_XLS_QRY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// Assigned only after both queries ran, so a failure leaves vResultSet as it was.
			vResultSet = vResultSetAux;

		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Other failures, such as a failed cast or a non-numeric id or flag, are wrapped with
			// code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}

/***** @PQS:mtd:end *****/

}
