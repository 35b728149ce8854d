/*
 * Runs one query that starts at the element with a given functional code and climbs through parent
 * codes to every ancestor. For each level it returns code, name, level number and inventory class,
 * with a translated description, sorted by NUM_NIVEL. init stores the arguments and the
 * upper-cased language, and setConnection may supply a connection. execute calls prepare, which
 * checks the single argument block, takes a pooled connection if needed and builds the statement.
 * It then calls executeQuerys, which binds the code and stores the ResultSet for getResultSet.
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

public class CENMAN_INV_Physsical_Asset_Report_Query_1 implements IExecutorMethod {


	//General variable declaration
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the supplied connection is never fetched from or returned to the pool here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * The language is upper-cased before it is substituted into the SQL; a null language throws
	 * NullPointerException.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Returns a held pooled connection before replacing it; a null argument is ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	//Return by name the ResultSet obtained from the last query execution     
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// This is the same name that executeQuerys stores; before a successful execute, vResultSet
		// is null.
		if (strQueryName.equals("CENMAN_INV_JERARQUICAL_PATH_UPPER_QUERY")) {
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
	 * Closes the earlier statement and pooled connection first, so prepare takes a fresh
	 * connection.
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
		// When the statement close fails, the || skips releasing the connection.
		if (bError == true || closeConnections() == false) {
			throw new SQLException(strError);
		}
	}

/*********************/
/* Private methods   */
/*********************/

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
		int nNumberOfQueries = 1;
		// CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL picks as the next row the one whose
		// code equals the current row's parent code, so the set holds the start element and all
		// its ancestors. The inner join drops elements with no inventory row.
		String sQuery = null;

		//1. Checks if the number of queries to execute matches with the number of argument blocks
		if ((nNumberOfQueries != vArguments.size())) {
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}

		//2.1. Opens the data bases pool connections
		if (openConnections() == false) { throw new SQLException(strError); }

		//3. Obtains the queries statements
		sQuery="SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
		"CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
		"CENBDE_V_ELEMENTOS.NUM_NIVEL ,  " +
		" CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO , " +
		"(CENBDT_TRASLATE_VIEWID('I00', 'DES', CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO, 'LAN_i18N')) AS DESCRIPCION  " +
		" FROM  " +
		" CENBDE_V_ELEMENTOS , CENBDE_V_INVENTARIO  " +
		" WHERE  " +
		" ID_SECUENCIAL_ELEMENTOS IN   " +
		" ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS  " +
		" START WITH COD_FUNCIONAL = ? CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL )  " +
		" AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO  " +
		" ORDER BY NUM_NIVEL" ;


		//Replace language
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		//Prepares de statements
		statement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		//Set to No Limit
		statement.setMaxRows(0);
	}


	/**
	 * Replaces every literal occurrence, left to right; the early return for an empty pattern
	 * avoids an endless loop, since indexOf("") never advances.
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
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) { 
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_Physsical_Asset_Report_Query_1"); 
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
	 * A pooled connection is returned and the field cleared even if freeing threw; a supplied
	 * connection is untouched.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_INV_Physsical_Asset_Report_Query_1", conndbcenman);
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

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux =  new Vector(1);
			//0.Check if the user arguments are correct
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly one value, the functional code, bound as a String
			// unchanged; a non-String ends up as code -2.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			statement.setString(1,(String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_JERARQUICAL_PATH_UPPER_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query succeeds, so a failure keeps the previous result.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());	
		}
	}
}
