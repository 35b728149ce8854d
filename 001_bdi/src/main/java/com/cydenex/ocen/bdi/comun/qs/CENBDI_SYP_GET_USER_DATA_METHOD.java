/*
 * Runs three read-only SQL queries for one user as an IExecutorMethod: the user's initial module
 * with its company or element name, the distinct profile nodes assigned to the user, and the
 * descriptions of the user's active services. The caller stores the language and three argument
 * blocks through init or execute, may supply its own connection through setConnection, and reads
 * each ResultSet back by query name. prepare opens a connection and builds all three statements,
 * then executeQuerys binds each block's user id, runs the statements in order and stores the
 * results at indexes 0 to 2. A pooled connection is fetched and released here, while a supplied
 * one is only used.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_USER_DATA_METHOD implements IExecutorMethod {

	//ATRIBUTOS
	private String strError = null;
	/**
	 * Collects error text from the last close, open or release step and becomes the message of the
	 * SQLException thrown when one fails.
	 */
	private String strMethodName = null;
	private Vector  vArguments = null;
	/**
	 * After a successful execute, holds three two-element Vectors of query name and ResultSet, in
	 * the order the queries run.
	 */
	private Vector  vResultSet = null;    
	/**
	 * True once a caller has supplied a connection; the pool is then neither asked for nor given
	 * back conndbcenbdi.
	 */
	private boolean bSetConnection = false;
	private String  strLanguageUser = null;

	/**
	 * One prepared statement per query; prepare assigns all three and closeStatements closes and
	 * clears each.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private Pool refPool  = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_SYP_GET_USER_DATA_METHOD() {
	}

	public void init (String strMethod, Vector vArgumentValues,
					long lUserId, String strUserName,
					long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null language throws NullPointerException here; the user, profile and country values
		// are not kept.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	} 

	public void setConnection (Connection conn) {
		if (conn != null) {
			// On the first call bSetConnection is still false, so any pooled connection held so
			// far is released before the supplied one replaces it; a null connection is ignored.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	} 

	public Vector getMaxNumberOfRecords () {
		// One 0 per query, matching the setMaxRows(0) calls in prepare, which JDBC treats as no
		// limit.
		Vector vMaxNumberOfRecords = new Vector (3);
		vMaxNumberOfRecords.add (0, new Integer (0));
		vMaxNumberOfRecords.add (1, new Integer (0));
		vMaxNumberOfRecords.add (2, new Integer (0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each query name to its fixed index in vResultSet; any other name raises
	 * NameNotFoundException with code 13. This works only after execute has filled vResultSet.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals ("CENBDI_SYP_USER_GET_MODULES_NODE_INI_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
		}
		else {
			if (strQueryName.equals ("CENBDI_SYP_GET_USER_PERFIL_NODE_QUERY")) {
				return (ResultSet) ((Vector) vResultSet.get (1)).get (1);
			}
			else {
				if (strQueryName.equals ("CENBDI_COMUN_CONSULTA_SERVICIOS")) {
					return (ResultSet) ((Vector) vResultSet.get (2)).get (1);
				}
				else {
					throw new NameNotFoundException (13, strQueryName);
				}
			}
		}
	} 

	public boolean execute ()  throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	} 

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Uses the argument blocks stored by init; SQL failures from prepare are reported as
			// code -1.
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	} 

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} 

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) 
			throws GcqsQuerySystemException {
		try {
			// The old statements and a pooled connection are closed before the new method name and
			// blocks are taken; prepare then reopens a connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			// Failures from all three statements accumulate in strError, and each statement field
			// is cleared whether or not its close succeeded.
			strError += ("Msg=" + sqlex.getMessage()    + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState()      + "\r\n");
			bError = true;
		}
		ps0 = null;

		try {
			if (ps1 != null)
				ps1.close();
		}
		catch (SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage()    + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState()      + "\r\n");
			bError = true;
		}
		ps1 = null;

		try {
			if (ps2 != null)
				ps2.close();
		}
		catch (SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage()    + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState()      + "\r\n");
			bError = true;
		}
		ps2 = null;

		// With the short-circuit, closeConnections runs only when every statement closed cleanly;
		// otherwise the exception carries the statement messages and the connection stays held.
		if (bError || !closeConnections()) {
			throw new SQLException (strError);
		}
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block per query is required; the contents of each block are checked only in
		// executeQuerys.
		if (vArguments.size() != 3) {
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		}

		if (openConnections() != true) {
			throw new SQLException (strError);
		}
		//PREPARATION OF THE QUERY CENBDI_SYP_USER_GET_MODULES_NODE_INI_QUERY
		String sQueryToken0 = "SELECT   "+
		"\t DECODE(NODE.FLAG_EMPRESA,'S',   "+
		"\t (SELECT EMP.DESCRIPCION FROM CENBDT_V_EMPRESAS EMP WHERE EMP.CODIGO = NODE.ELEMENTO_BDI_INI),   "+
		"\t (SELECT V_ELEM.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS V_ELEM WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = NODE.ELEMENTO_BDI_INI))   "+
		"\t AS NOM_FUNCIONAL,   "+
		"\t CENBDT_TRASLATE_TEXT (MODULO.DES_MODULO, 'LAN_i18N') AS DES_MODULO   FROM   "+
		"\tCENBDT_CONFIG_USU_BDI NODE,   "+
		"\tCENBDT_MODULO MODULO   WHERE   "+
		"\t NODE.USER_ID = ? AND   "+
		"\t MODULO.COD_MODULO = NODE.MODULO_BDI_INI";
		// The upper-cased language replaces the LAN_i18N token inside the CENBDT_TRASLATE_TEXT
		// call, so a user language of es puts 'ES' into the SQL text.
		sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement (sQueryToken0, nBrowseMode,
								ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		//PREPARATION OF THE QUERY CENBDI_SYP_GET_USER_PERFIL_NODE_QUERY
		String sQueryToken1 = "SELECT DISTINCT   "+
		"\t NODE.DES_PERFIL_NODE,   "+
		"\t NODE.ID_PERFIL_NODE   FROM   "+
		"\t CENBDT_CONFIG_USU_SYP USU_SYP,   "+
		"\t CENBDT_SYP_PERFIL_NODE NODE   WHERE   "+
		"\t USU_SYP.USER_ID = ? AND   "+
		"\t NODE.ID_PERFIL_NODE = USU_SYP.ID_PERFIL_NODE   ORDER BY NODE.DES_PERFIL_NODE ASC";
		sQueryToken1 = replaceLanguage (sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode,
							ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		//PREPARATION OF THE QUERY CENBDI_COMUN_CONSULTA_SERVICIOS
		String sQueryToken2 = "SELECT CS.DES_SERVICIO AS DESCRIPCION   "+
													"     FROM  CENBDT_SERVICIOS CS,   "+
													"          CENBDT_SERVICIOS_USU CU   "+
													"    WHERE CU.USER_ID = CU.USER_ID AND   "+
												    "           CU.COD_SERVICIO = CU.COD_SERVICIO AND   "+
												    "           CU.USER_ID = ? AND   "+
												    "           CU.COD_SERVICIO = CS.COD_SERVICIO AND   "+
													"           CS.COD_SERVICIO = CS.COD_SERVICIO AND   "+
													"           CS.ACTIVO = 'S'"	;
		sQueryToken2 = replaceLanguage (sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode,
														ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	} // fin de la preparacion 

	/**
	 * Replaces every non-overlapping occurrence left to right, for example ("X 'LAN_i18N'",
	 * "LAN_i18N", "ES") gives "X 'ES'"; an empty pattern returns the input at once, since
	 * indexOf("") would never advance the scan.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern,
												  String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		for (; (idxOld = aInput.indexOf(aOldPattern, startIdx))>=0;startIdx=idxOld+aOldPattern.length()) {
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Fetches from the pool under dbcenbdi only when no connection was supplied and none is held;
	 * on failure it records the message and returns false for prepare to throw.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if (bSetConnection != true) {
			try {
					if (conndbcenbdi == null)
						conndbcenbdi = refPool.getConnection ("dbcenbdi",
						"CENBDI_SYP_GET_USER_DATA_METHOD");
			}
			catch (Exception excp) {
				strError += ("Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
		}
		return bOk;
	} 

	/**
	 * A pooled connection is returned and the field cleared even if the release fails; a supplied
	 * connection stays open and kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		
		strError = new String();
		if (bSetConnection != true) {
			try {
					if (conndbcenbdi != null)
						refPool.freeConnection ("dbcenbdi",
								"CENBDI_SYP_GET_USER_DATA_METHOD",
								conndbcenbdi);
			}
			catch (Exception excp) {
					strError += ("Msg=" + excp.getMessage() + "\r\n");
					bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	} 

	/**
	 * Runs the queries in order 0, 1, 2 and checks each block just before its query, so a bad
	 * later block stops the run after earlier queries have executed; vResultSet is replaced only
	 * once all three succeed.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector (3);

			//EXECUTION OF THE QUERY CENBDI_SYP_USER_GET_MODULES_NODE_INI_QUERY
			Vector vQueryArgument=(Vector)vArguments.get(0);
			if (vQueryArgument.size()!=1) {
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}
			// Each block must hold one String that parses as a number; it goes through Double, so
			// "42" binds 42 and "42.9" binds 42 after truncation. A non-numeric or non-String
			// value raises an exception reported as code -2.
			ps0.setLong (1, new Double ((String) vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENBDI_SYP_USER_GET_MODULES_NODE_INI_QUERY");                                    
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add (0, vResultSetQuery);
			//EXECUTION OF THE QUERY CENBDI_SYP_GET_USER_PERFIL_NODE_QUERY
			Vector vQueryArgument1=(Vector)vArguments.get(1);
			if (vQueryArgument1.size()!=1) {
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}
			ps1.setLong (1, new Double ((String) vQueryArgument1.get(0)).longValue());
			Vector vResultSetQuery1 = new Vector (2);
			vResultSetQuery1.add (0, "CENBDI_SYP_GET_USER_PERFIL_NODE_QUERY");                                    
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add (1, vResultSetQuery1);
			//EXECUTION OF THE QUERY CENBDI_COMUN_CONSULTA_SERVICIOS
			Vector vQueryArgument2=(Vector)vArguments.get(2);
							if (vQueryArgument2.size()!=1) {
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			}
			ps2.setLong (1, new Double ((String) vQueryArgument2.get(0)).longValue());
			Vector vResultSetQuery2 = new Vector (2);
			vResultSetQuery2.add (0, "CENBDI_COMUN_CONSULTA_SERVICIOS");                                    
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add (2, vResultSetQuery2);
							vResultSet = vResultSetAux;		
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// Argument-count errors keep their own code 1 instead of falling into the generic -2
			// branch below.
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}

} // Fin de la clase CENBDI_SYP_GET_USER_DATA_METHOD
