/*
 * Selects maintenance action rows tied to one inventory and element pair, found either directly or
 * through either of two grouping tables, and returns the open ResultSet under a fixed name. A
 * caller first calls init to store the method name, the upper-cased language and the argument
 * blocks, may supply its own Connection with setConnection, and then calls an execute overload.
 * execute runs prepare, which checks the argument blocks, takes a pooled connection when none was
 * supplied and builds the statement. It then runs executeQuerys, which binds eight numbers and
 * stores the result in vResultSet for getResultSet and getResults. closeStatements closes the
 * statement and returns any pooled connection.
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

public class CENMAN_INV_MaintenanceTasksDataQuery implements IExecutorMethod {


	//General variable declaration
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections neither fetch that connection nor return it, so the caller owns its
	 * lifetime.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Only the method name, language and arguments are kept. The language is upper-cased so
	 * replaceLanguage writes it into the SQL as is, and a null language throws
	 * NullPointerException here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A pooled connection already held goes back to the pool before it is replaced; a null
	 * argument changes nothing and leaves pooling on.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Reports 0 as the record limit, matching setMaxRows(0) in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	//Return by name the ResultSet obtained from the last query execution     
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// vResultSet holds a single [name, ResultSet] pair, so index 0 and then index 1 gives the
		// ResultSet; before a successful execute, vResultSet is still null.
		if (strQueryName.equals("CENMAN_INV_MAINTENANCETASKSDATAQUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13,strQueryName);
		}
	}     

	//Executes The Query or queries that looks for the data required    
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and does not close an earlier statement first; SQL errors
	 * from prepare are rethrown with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			//2. Obtains the Statements
			prepare(nBrowseMode);
			//3 Executes the query
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and returns a pooled connection before it takes the new
	 * arguments, so prepare starts with a fresh connection; if that close fails, the query does
	 * not run and the error surfaces with code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			//1. Closes the Query Statements
			closeStatements();
			//3.1 Initializes the arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			//2. Obtains the Statements
			prepare(nBrowseMode);
			//3.2. Executes the query
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	//Returns the ResultSets obtained from the last query execution
	public Vector getResults() { 
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (statement != null) { statement.close(); }
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statement = null;
		// Because of the ||, a failed statement close skips closeConnections, so the connection is
		// kept; otherwise a failure to free the pooled connection also throws.
		if (bError == true || closeConnections() == false) {
			throw new SQLException(strError);
		}
	}

/*********************/
/* Private methods   */
/*********************/

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
		// Exactly one argument block is accepted, since a single query runs.
		int nNumberOfQueries = 1;
		// The eight placeholders, in order, are: inventory and element IDs on the action itself,
		// the same pair through CENMAN_INV_AGRUPACION, the same pair through
		// CENMAN_INV_AGRUP_INVENTARIO, then a FLG_FISICO_FUNC value and a switch, where 0 as the
		// eighth makes the flag test always true. UNION drops action IDs found by more than one
		// route. The (+) joins keep actions that have no related rows, but the state join is
		// inner.
		String sQuery = null;

		//1. Checks if the number of queries to execute matches with the number of argument blocks
		if ((nNumberOfQueries != vArguments.size())) {
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}

		//2.1. Opens the data bases pool connections
		if (openConnections() == false) { throw new SQLException(strError); }

		//3. Obtains the queries statements
		sQuery="SELECT   " +
		"CMAN_ACCION_MAN.ID_ACCION_MTO ,   " +
		"CMAN_ACCION_MAN.OPTIMIST_LOCK ,   " +
		"CMAN_ACCION_MAN.COD_ACCION_MTO ,   " +
		"CMAN_ACCION_MAN.NUM_TAREA ,   " +
		"CMAN_ACCION_MAN.DES_TRABAJO AS INSTRUCCION ,   " +
		"CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,   " +
		"CMAN_ACCION_MAN.FEC_PROXIMA_GEN ,   " +
		"CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,    " +
		"( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( NVL(CMAN_ACCION_MAN.ID_SECUENCIAL_ELEMENTOS, CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CMAN_ACCION_MAN.COD_SERV_EJEC ) AS SERVICIO_EJECUTOR ," +
		"   " +
		"CENBDT_TRASLATE_VIEWID('M0C', 'DES', CMAN_ACCION_MAN.COD_CONDIC_OP , 'LAN_i18N') AS CONDICION_OPERACION ,   " +
		"CENBDT_TRASLATE_VIEWID('M0E', 'DES', CMAN_ACCION_MAN.COD_ESTADO , 'LAN_i18N') AS DESCRIPCION_ESTADO ,   " +
		"CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   " +
		"CENBDE_V_INVENTARIO.COD_INVENTARIO ,   " +
		"CENMAN_INV_AGRUPACION.COD_AGRUPACION ,   " +
		"CENMAN_INV_AGRUPACION.ID_AGRUPACION ,   " +
		"CMAN_ACCION_MAN.DES_TRABAJO AS DESCRIPCION ,   " +
		"CMAN_ACCION_MAN.COD_SERV_EJEC   " + 
		"FROM   " +
		"\t CENMAN_EM_ACCION_MANTENIMIENTO CMAN_ACCION_MAN ,   " +
		"\t CENMAN_EM_TIPO_TBJO ,   " +
		"\t CENMAN_EM_ORDEN_TRABAJO , \t   " +
		"\t CENBDT_V_EM_CONDICION_OP ,   " +
		"\t CENMAN_INV_AGRUPACION ,   " +
		"\t CENBDT_V_EM_AC_MTO_ESTADO ,   " +
		"\t CENBDE_V_ELEMENTOS ,   " +
		"\t CENBDE_V_INVENTARIO ,   " +
		"\t ( SELECT CMAN_ACCION_MAN.ID_ACCION_MTO   " + 
		"\t FROM   " +
		"\t CENMAN_EM_ACCION_MANTENIMIENTO CMAN_ACCION_MAN   " +
		"\t WHERE   " +
		"\t CMAN_ACCION_MAN.ID_SECUENCIAL_INVENTARIO = ? AND   " +
		"\t CMAN_ACCION_MAN.ID_SECUENCIAL_ELEMENTOS = ?   " +
		"\t UNION   " +
		"\t SELECT CMAN_ACCION_MAN.ID_ACCION_MTO   " +
		"\t FROM   " +
		"\t CENMAN_EM_ACCION_MANTENIMIENTO CMAN_ACCION_MAN ,   " +
		"\t CENMAN_INV_AGRUPACION   " +
		"\t WHERE   " +
		"\t CMAN_ACCION_MAN.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION AND   "+
		"\t CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = ? AND   " +
		"\t CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = ?   " +
		"\t UNION   " +
		"\t SELECT CMAN_ACCION_MAN.ID_ACCION_MTO   " + 
		"\t FROM   " +
		"\t CENMAN_EM_ACCION_MANTENIMIENTO CMAN_ACCION_MAN ,   " +
		"\t CENMAN_INV_AGRUP_INVENTARIO   " +		
		"\t WHERE   " +
		"\t CMAN_ACCION_MAN.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION AND   "+
		"\t CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ? AND   " +
		"\t CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ?   " +
		"\t ) ACC_SIN_FILTROS\t   " +
		"WHERE   " +
		"\tCMAN_ACCION_MAN.ID_ACCION_MTO = ACC_SIN_FILTROS.ID_ACCION_MTO AND   " +		
		"\tCMAN_ACCION_MAN.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) AND   " +
		"\tCMAN_ACCION_MAN.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) AND   " +
		"\tCMAN_ACCION_MAN.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) AND   " +
		"\tCMAN_ACCION_MAN.ID_OT_CURSO = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) AND \t   " +
		"\tCMAN_ACCION_MAN.COD_CONDIC_OP = CENBDT_V_EM_CONDICION_OP.CODIGO ( + ) AND   " +
		"\tCMAN_ACCION_MAN.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) AND   " +
		"\tCMAN_ACCION_MAN.COD_ESTADO = CENBDT_V_EM_AC_MTO_ESTADO.CODIGO AND   " +
		"\t ( CMAN_ACCION_MAN.FLG_FISICO_FUNC = ? OR 0 = ? )" ;
	

		//Replace language
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		//Prepares de statements
		statement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		//Set to No Limit
		statement.setMaxRows(0);
	}


	/**
	 * Replaces every literal, non-overlapping occurrence from left to right, with no regex. An
	 * empty pattern returns early because indexOf("") matches at startIdx without advancing, which
	 * would loop forever. For example, ("a 'LAN_i18N' b 'LAN_i18N'", "LAN_i18N", "ES") gives "a
	 * 'ES' b 'ES'".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){	
		if ( aOldPattern.equals( "" ) ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			// Resuming after the match keeps the inserted text from being scanned again.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Fetches from the pool only when no connection was supplied and none is held; on failure it
	 * returns false and leaves the message in strError for prepare to throw.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) { 
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_MaintenanceTasksDataQuery"); 
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * A pooled connection is handed back and the field is cleared even if freeing threw, so the
	 * next openConnections fetches a new one; a supplied connection is left alone.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_INV_MaintenanceTasksDataQuery", conndbcenman);
				}
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * The single block must hold exactly eight Strings. Each is parsed as a double and truncated
	 * toward zero, so "12.0" binds 12 and "3.9" binds 3. A non-numeric or non-String element ends
	 * up as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux =  new Vector(1);
			//0.Check if the user arguments are correct
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 8) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			statement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			statement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			statement.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			statement.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
			statement.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
			statement.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
			statement.setLong(7,new Double((String)vQueryArgument.get(6)).longValue());
			statement.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves it
			// as it was.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_MAINTENANCETASKSDATAQUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// The argument-count error passes through unchanged instead of reaching the generic
			// branch below.
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());	
		}
	}
}
