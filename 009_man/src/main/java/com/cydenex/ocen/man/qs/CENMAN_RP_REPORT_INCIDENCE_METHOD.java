/*
 * Runs one fixed report query that merges rows from three incidence tables (CENMAN_RP_INCIDENCIAS,
 * CENMAN_EM_OT_INCIDENCIAS, CENMAN_PED_INCIDENCIAS) by UNION for one revision, with optional
 * filters on level, incidence type, report flag and a CENMAN_RP_ELEMENTOS subtree. A caller calls
 * init, may supply its own connection with setConnection, then calls an execute overload. Execute
 * builds the statement in prepare, binds 24 values from the single argument block in
 * executeQuerys, and stores the ResultSet under the query name for getResults and getResultSet.
 * The connection comes from the pool unless one was set, and closeStatements closes the statement
 * and hands a pooled connection back.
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

public class CENMAN_RP_REPORT_INCIDENCE_METHOD implements IExecutorMethod {
	private String errorMessage = null;
	private String methodName = null;
	private Vector arguments = null;
	private Vector resultSets = null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so a
	 * caller-supplied connection is never taken from or returned to the pool; nothing sets it back
	 * to false.
	 */
	private boolean connectionSet = false;
	private String userLanguage = null;
	/**
	 * Holds the statement built by the latest prepare; closing a JDBC statement closes its
	 * ResultSet, so readers of getResultSet must finish before closeStatements.
	 */
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection connection = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		methodName = strMethod;
		// The upper-cased code replaces every LAN_i18N marker in the SQL, so "es" becomes 'ES'
		// inside the query text.
		userLanguage = strLanguage.toUpperCase();
		arguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// A pooled connection held so far is handed back before switching, because
			// closeConnections only acts while connectionSet is still false; its result is ignored
			// here.
			closeConnections();
			connection = conn;
			connectionSet = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single zero, matching setMaxRows(0) in prepare, where zero means no row limit under
		// JDBC.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// resultSets holds one pair [name, ResultSet] built by executeQuerys, so index 1 of the
		// first pair is the ResultSet; it exists only after a successful execute.
		if (strQueryName.equals("CENMAN_RP_REPORT_INCIDENCE_QUERY"))
			return (ResultSet) ((Vector) resultSets.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, so the default result can only be read forward.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Runs on the method and arguments from init without calling closeStatements, so a
			// connection already held is reused.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// Driver errors are wrapped with code -1, while the framework's own exceptions pass
			// through unchanged.
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pooled connection, so prepare fetches a fresh one; a
			// caller-set connection is kept.
			closeStatements();
			methodName = strMethod;
			arguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}

	public Vector getResults() {
		return resultSets;
	}

	public void closeStatements() throws SQLException {
		errorMessage = new String();
		boolean bError = false;
		try {
			if (statement != null)
				statement.close();
		} catch (SQLException sqlex) {
			errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;
		// The statement reference is dropped even if close failed; an exception follows when
		// closing the statement or freeing the pooled connection failed.
		if (bError || !closeConnections())
			throw new SQLException(errorMessage);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required, one per query this class runs; the block's own
		// size is checked later in executeQuerys.
		if (arguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(errorMessage);
		// Three SELECTs joined by UNION, each with eight placeholders, 24 in all, bound in order
		// by executeQuerys. Each "? = 0 OR ..." filter is switched off by passing 0 as its flag.
		// The second and third branches put fixed -1 and -2 in the level column and pass the level
		// filter only when the level value equals that number, so a level of -1 keeps
		// second-branch rows and drops the third. The subtree filter uses START WITH the given id
		// and CONNECT BY PRIOR ID_ELEMENTO = ID_PADRE_REV, collecting that row and all its
		// descendants.
		String query = 
	"SELECT   \tCENMAN_RP_INCIDENCIAS.ID_INCIDENCIA , " +
	"  \tCENMAN_RP_INCIDENCIAS.OPTIMIST_LOCK , " +
	"  \tCENMAN_RP_INCIDENCIAS.ID_ELEMENTO , " +
	"  \tCENMAN_RP_ELEMENTOS.COD_ELEMENTO , " +
	"  \tCENMAN_RP_ELEMENTOS.DES_ELEMENTO , " +
	"  \tCENMAN_RP_ELEMENTOS.COD_ESTADO , " +
	"  \tCENMAN_RP_ELEMENTOS.COD_SERV_EJEC , " +
	"  \tCENMAN_RP_REVISION_NIVEL.DES_NIVEL , " +
	"  \tCENMAN_RP_ELEMENTOS.ID_NIVEL , " +
	"  \tCENMAN_RP_INCIDENCIAS.NUM_INCIDENCIA , " +
	"  \tCENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA , " +
	"  \t(CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA, 'LAN_i18N')) AS DESCRIPCION , " +
	"  \tCENMAN_RP_INCIDENCIAS.FEC_INCIDENCIA , " +
	"  \tCENMAN_RP_INCIDENCIAS.FLG_INFORME_REV , " +
	"  \tCENMAN_RP_INCIDENCIAS.DES_INCIDENCIA , " +
	"  \tCENMAN_RP_INCIDENCIAS.COD_RESPONSABLE , " +
	"  \tCENBDT_V_USUARIOS.DESCRIPCION AS RESPONSABLE " +
	"  FROM   \tCENMAN_RP_INCIDENCIAS , " +
	"  \tCENMAN_RP_ELEMENTOS , " +
	"  \tCENMAN_RP_REVISION_NIVEL , " +
	"  \tCENBDT_V_USUARIOS " +
	"  WHERE    ( CENMAN_RP_INCIDENCIAS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AND    ( CENMAN_RP_INCIDENCIAS.COD_RESPONSABLE=CENBDT_V_USUARIOS.CODIGO ( + ) ) AND    ( CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL ) AND    ( CENMAN_RP_ELEMENTOS.ID_REVISION = ? ) AND    ( ? = 0 OR CENMAN_RP_ELEMENTOS.ID_NIVEL = ? ) AND    ( ? = 0 OR CENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA = ? ) AND    ( ? = 0 OR CENMAN_RP_INCIDENCIAS.FLG_INFORME_REV = 1 ) AND    ( ? = 0 OR    CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (  	" +
	" 			 SELECT   \t" +
	"			\tELE.ID_ELEMENTO  	" +
	"			\t FROM  	" +
	"			\t  CENMAN_RP_ELEMENTOS ELE   	" +
	"			\t START WITH ELE.ID_ELEMENTO = ?  	" +
	"			\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV  	" +
	"			\t ) ) " +
	"  UNION " +
	"  SELECT    CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA ,    CENMAN_EM_OT_INCIDENCIAS.OPTIMIST_LOCK ,    CENMAN_EM_OT_INCIDENCIAS.ID_OT ,    TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,    CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,    'ORDEN TRAB.' ,  	-1 ,  	CENMAN_EM_OT_INCIDENCIAS.NUM_INCIDENCIA ,  	CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA ,  	(CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA, 'LAN_i18N')) AS DESCRIPCION ,  	CENMAN_EM_OT_INCIDENCIAS.FEC_INCIDENCIA ,  	CENMAN_EM_OT_INCIDENCIAS.FLG_INFORME_REV ,  	CENMAN_EM_OT_INCIDENCIAS.DES_INCIDENCIA ,  	CENMAN_EM_OT_INCIDENCIAS.COD_RESPONSABLE ,  	CENBDT_V_USUARIOS.DESCRIPCION AS RESPONSABLE  FROM  	 CENMAN_EM_OT_INCIDENCIAS ,  	 CENBDT_V_USUARIOS ,  	 CENMAN_EM_ORDEN_TRABAJO  WHERE  	  	 ( CENMAN_EM_OT_INCIDENCIAS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ( + ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_INCIDENCIAS.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) AND    ( ? = 0 OR ? = -1 ) AND    ( ? = 0 OR CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA = ? ) AND    ( ? = 0 OR CENMAN_EM_OT_INCIDENCIAS.FLG_INFORME_REV = 1 ) AND    ( ? = 0 OR    CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (  	" +
	" 			 SELECT   \t" +
	"			\tELE.ID_ELEMENTO  	" +
	"			\t FROM  	" +
	"			\t  CENMAN_RP_ELEMENTOS ELE   	" +
	"			\t START WITH ELE.ID_ELEMENTO = ?  	" +
	"			\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV  	" +
	"			\t ) ) " +
	"  UNION " +
	"  SELECT  CENMAN_PED_INCIDENCIAS.ID_INCIDENCIA , " +
	"  CENMAN_PED_INCIDENCIAS.OPTIMIST_LOCK , " +
	"  CENMAN_PED_INCIDENCIAS.ID_PEDIDO , " +
	"  CENMAN_PEDIDO.COD_PEDIDO , " +
	"  CENMAN_PEDIDO.DES_PEDIDO , " +
	"  CENMAN_PEDIDO.COD_ESTADO , " +
	"  CENMAN_PEDIDO.COD_SERV_EJEC , " +
	"  'CONTRATO' , " +
	"  -2 , " +
	"  CENMAN_PED_INCIDENCIAS.NUM_INCIDENCIA , " +
	"  CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA , " +
	"  (CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA, 'LAN_i18N')) AS DESCRIPCION , " +
	"  CENMAN_PED_INCIDENCIAS.FEC_INCIDENCIA , " +
	"  CENMAN_PED_INCIDENCIAS.FLG_INFORME_REV , " +
	"  CENMAN_PED_INCIDENCIAS.DES_INCIDENCIA , " +
	"  CENMAN_PED_INCIDENCIAS.COD_RESPONSABLE , " +
	"  CENBDT_V_USUARIOS.DESCRIPCION AS RESPONSABLE " +
	"  FROM  	 CENMAN_PED_INCIDENCIAS , " +
	"  	 CENMAN_PEDIDO , " +
	"  	 CENBDT_V_USUARIOS , " +
	"  	 CENMAN_EM_ORDEN_TRABAJO , " +
	"  	 CENMAN_PED_ELEMENTOS " +
	"  WHERE    ( CENMAN_PED_INCIDENCIAS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ( + ) ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_ELEMENTOS.ID_PEDIDO ( + ) ) AND    ( CENMAN_PED_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) ) AND    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_INCIDENCIAS.ID_PEDIDO ) AND    ( CENMAN_PEDIDO.ID_REVISION = ? ) AND    ( ? = 0 OR ? = -2 ) AND    ( ? = 0 OR CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA = ? ) AND    ( ? = 0 OR CENMAN_PED_INCIDENCIAS.FLG_INFORME_REV = 1 ) AND    ( ? = 0 OR  	 ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_ELEMENTOS.ID_PEDIDO AND    CENMAN_PED_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND  	CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (  	" +
	" 			 SELECT   \t" +
	"			\tELE.ID_ELEMENTO  	" +
	"			\t FROM  	" +
	"			\t  CENMAN_RP_ELEMENTOS ELE   	" +
	"			\t START WITH ELE.ID_ELEMENTO = ?  	" +
	"			\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV  	" +
	"			\t ) ) )";

		// the language code is placed inside a quoted SQL literal, so quotes are escaped
		query = replaceLanguage(query, "LAN_i18N", userLanguage.replace("'", "''"));
		// 1007 = ResultSet.CONCUR_READ_ONLY
		statement = connection.prepareStatement(query, nBrowseMode, 1007);
		statement.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input unchanged; otherwise indexOf would match at startIdx
		// every time and the loop would never advance.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		// Trace: input "x LAN_i18N y" with "ES" matches at 2, appends "x " and "ES", and moves
		// startIdx to 10; no further match, so the tail " y" is appended, giving "x ES y".
		for (int idxOld = 0; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length()) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		errorMessage = new String();
		// With a caller-set connection nothing is fetched; otherwise the pool is asked only when
		// no connection is held, so repeated prepares reuse it. Failure text goes to errorMessage,
		// which prepare throws as an SQLException.
		if (!connectionSet)
			try {
				if (connection == null)
					connection = pool.getConnection("dbcenman", "CENMAN_RP_REPORT_INCIDENCE_METHOD");
			} catch (Exception excp) {
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		errorMessage = new String();
		// Only a pooled connection is returned, and the reference is cleared even if freeing it
		// failed.
		if (!connectionSet) {
			try {
				if (connection != null)
					pool.freeConnection("dbcenman", "CENMAN_RP_REPORT_INCIDENCE_METHOD", connection);
			} catch (Exception excp) {
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			connection = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) arguments.get(0);
			// Each of the three branches needs eight values, so exactly 24 strings are required.
			if (vQueryArgument.size() != 24)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Numeric values arrive as strings, are parsed as doubles and then truncated, so "12"
			// and "12.9" both bind 12; a non-numeric string or a non-String item fails and is
			// reported with code -2.
			statement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			statement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			statement.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			statement.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
			// Values 5, 13 and 21 are the incidence type for each branch and are bound as strings
			// without parsing.
			statement.setString(5, (String) vQueryArgument.get(4));
			statement.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
			statement.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
			statement.setLong(8, new Double((String) vQueryArgument.get(7)).longValue());
			statement.setLong(9, new Double((String) vQueryArgument.get(8)).longValue());
			statement.setLong(10, new Double((String) vQueryArgument.get(9)).longValue());
			statement.setLong(11, new Double((String) vQueryArgument.get(10)).longValue());
			statement.setLong(12, new Double((String) vQueryArgument.get(11)).longValue());
			statement.setString(13, (String) vQueryArgument.get(12));
			statement.setLong(14, new Double((String) vQueryArgument.get(13)).longValue());
			statement.setLong(15, new Double((String) vQueryArgument.get(14)).longValue());
			statement.setLong(16, new Double((String) vQueryArgument.get(15)).longValue());
			statement.setLong(17, new Double((String) vQueryArgument.get(16)).longValue());
			statement.setLong(18, new Double((String) vQueryArgument.get(17)).longValue());
			statement.setLong(19, new Double((String) vQueryArgument.get(18)).longValue());
			statement.setLong(20, new Double((String) vQueryArgument.get(19)).longValue());
			statement.setString(21, (String) vQueryArgument.get(20));
			statement.setLong(22, new Double((String) vQueryArgument.get(21)).longValue());
			statement.setLong(23, new Double((String) vQueryArgument.get(22)).longValue());
			statement.setLong(24, new Double((String) vQueryArgument.get(23)).longValue());

			// Stored as a pair of query name and ResultSet, the shape getResultSet reads.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_REPORT_INCIDENCE_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			resultSets = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException( -1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Rethrown before the generic catch, so the argument-count error keeps its own code
			// instead of becoming -2.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException( -2L, ex.toString());
		}
	}
}
