/*
 * Fetches the newest measurement rows of one measure recorded in rounds of templates that carry a
 * given action code. It covers only a day window taken from the global constants table, and
 * exposes the rows as a ResultSet named CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY. The caller calls
 * init, optionally setConnection, and then an execute overload. Execute runs prepare to validate
 * the argument block, get a connection and prepare the SQL, and then executeQuerys to bind the
 * measure id and action code and store the result. The statement, the connection and the stored
 * result are instance state. closeStatements closes the statement, which also ends its ResultSet,
 * and returns a pool connection unless the caller supplied it.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set true once setConnection installs a caller's connection; after that openConnections and
	 * closeConnections neither fetch nor free conndbcenman, so the caller keeps ownership.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Prepared in prepare and executed in executeQuerys; under JDBC, closing it also closes the
	 * ResultSet held in vResultSet.
	 */
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if(conn != null) {
			// closeConnections runs before bSetConnection flips to true, so a pool connection this
			// instance already holds is freed rather than left behind.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single entry for the one query, holding 0.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Only this name is recognised; the ResultSet is element 1 of the first entry stored by
		// executeQuerys, and other names throw with code 13.
		if(strQueryName.equals("CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Relies on the method name and arguments from init and does not close a statement left by an
	 * earlier run.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also hands a pool-owned connection back, so prepare then takes a new
			// one; failures here become code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(ps0 != null) ps0.close();
		}
		catch(java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
			// Cleared even after a failed close, so the next closeStatements skips it.
			ps0=null;
		// Because || stops early, closeConnections is reached only when the statement closed
		// cleanly; either failure throws an SQLException.
		if(bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		String sQueryToken0;

		// Exactly one argument block is accepted, matching the single query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new java.sql.SQLException(strError);

			// The two UNION branches differ only in reading CENBDM_MEDICION_S or
			// CENBDM_MEDICION_C. Each keeps rows whose round measure matches, whose round
			// timestamp equals FECHA, and whose template has the requested action code. FECHA must
			// lie between now() minus N days and now(), with N the valor of
			// MAN_dias_atras_graf_rondas, so '7' gives the last seven days. If that row is
			// missing, the bound is NULL and no row passes. The result is sorted newest first and
			// capped at MAN_num_val_graf_rondas rows, or at 30 when that value is NULL or absent.
			sQueryToken0 = "SELECT * FROM ( " +
"SELECT ID_PLANTILLA, " +
"ID_MEDIDA, " +
"FECHA, " +
"VALOR " +
",COD_ACCION_MTO " +
"FROM " +
"(SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, " +
"ID_MEDIDA, " +
"FECHA, " +
"VALOR " +
",COD_ACCION_MTO " +
"FROM CENMAN_EM_RONDAS, " +
"CENMAN_EM_RONDA_MEDIDAS, " +
"CENBDM_MEDICION_S " +
",CENMAN_EM_PLANTILLAS " +
"WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ? " +
"AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA " +
"AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_S.COD_MEDIDA " +
"AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_S.FECHA " +
"AND CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE((cast(now() as timestamp) - (select cast(valor as numeric) * cast('1 day' as interval) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas')),0 ) " +
"AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(cast(now() as timestamp) ,99) " +
"AND CENBDM_MEDICION_S.FECHA >= now() - (select cast(valor as numeric) * cast('1 day' as interval) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas') " +
"AND CENBDM_MEDICION_S.FECHA <= now() " +
"AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA " +
"AND CENMAN_EM_PLANTILLAS.COD_ACCION_MTO = ? " +
"UNION " +
"SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, " +
"ID_MEDIDA, " +
"FECHA, " +
"VALOR " +
",COD_ACCION_MTO " +
"FROM CENMAN_EM_RONDAS, " +
"CENMAN_EM_RONDA_MEDIDAS, " +
"CENBDM_MEDICION_C " +
",CENMAN_EM_PLANTILLAS " +
"WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = ? " +
"AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA " +
"AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_C.COD_MEDIDA " +
"AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_C.FECHA " +
"AND CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE((cast(now() as timestamp) - (select cast(valor as numeric) * cast('1 day' as interval) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas')),0) " +
"AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(cast(now() as timestamp) ,99) " +
"AND CENBDM_MEDICION_C.FECHA >= now() - (select cast(valor as numeric) * cast('1 day'as interval) from cenbdt_global_cte where global_cte = 'MAN_dias_atras_graf_rondas') " +
"AND CENBDM_MEDICION_C.FECHA <= now() " +
"AND CENMAN_EM_RONDAS.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA " +
"AND CENMAN_EM_PLANTILLAS.COD_ACCION_MTO = ? " +
") as medidas " +
"ORDER BY FECHA DESC " +
")as total " +
"limit coalesce ((select cast(valor as numeric) from cenbdt_global_cte where global_cte = 'MAN_num_val_graf_rondas'),30)";
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 sets no driver cap, so only the SQL limit bounds the rows.
		ps0.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern returns the input as is; otherwise indexOf would keep matching at
		// startIdx and the loop would never end.
		if(aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
		  result.append( aInput.substring(startIdx, idxOld) );
		  result.append( aNewPattern );
		  // Skipping past the match keeps replacements non-overlapping; "x LAN_i18N y" with "EN"
		  // becomes "x EN y".
		  startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			try {
				// A connection is requested from the pool only when none is held, so repeated
				// prepare calls share one.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD", conndbcenman);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so openConnections later fetches a new connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The block must hold exactly two values: the measure id, then the action code.
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Placeholders 1 and 3 take the measure id and 2 and 4 take the action code, one pair
			// per UNION branch. The id string is parsed as a Double and truncated, so "15.0" binds
			// 15.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setString(4, (String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after executeQuery returns, so a failed run leaves the earlier result
			// in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			// Remaining failures, such as a non-numeric id or a non-String argument, are reported
			// with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
