/*
 * Runs two fixed SQL queries for one panel: a hierarchy of management criteria taken from a
 * virtual tree, and the list of columns the panel can show. Each result is handed back as an open
 * ResultSet under a query name. init stores the method name, the upper-cased language and the
 * argument blocks. execute then has prepare borrow a pooled connection, unless setConnection
 * supplied one, and prepare both statements; executeQuerys binds the arguments and stores [name,
 * ResultSet] pairs in vResultSet. The connection and both statements stay open so the results stay
 * readable, until closeStatements closes the statements and frees a pooled connection.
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
 * One instance holds at most one connection and one pair of prepared statements at a time; each
 * new prepare overwrites psTree and psColumns.
 */
public class CENBDT_IG_STRUCT_CRITERIA_VIRTUAL_TREE_METHOD implements IExecutorMethod {

	/**
	 * Error message that is received by the method.
	 * In case of having closed any connections with errors, this variable contains all messages of errors occurred.
	 */
	private String strError = null;

	/**
	 * Name of the method that can be executed.
	 */
	private String strMethodName = null;

	/**
	 * Arguments for the associated queries to the method.
	 * Arguments have this structure: vector of vector of objects.
	 */
	private Vector vArguments = null;

	/**
	 * Set of results of all queries associated to the method.
	 * Results have this structure: vector of vector of objects.
	 */
	private Vector vResultSet = null;
	
	/**
	 * If this variable is true, the connection has been set from outside and is not returned to the pool.
	 * If this variable is false, the connection should be stored until finishing with all queries associated to this object.
	 */
	private boolean bSetConnection = false;
	
	/**
	 * Language by the user.
	 */
	private String strLanguageUser = null;

    //Variables that will hold the queries.
	/**
	 * Prepared statements for the tree query and the columns query.
	 */
	private PreparedStatement psTree = null;
	private PreparedStatement psColumns = null;
	

	//Connections from the pool that will be borrowed.
	/**
	 * Pool object that is used to handle database connections. 
	 */
	private Pool refPool = null;

	/**
	 * Connection to dbcenbdi.
	 */
	private Connection conndbcenbdi = null;

	//Constructor, initialize the object.
	public CENBDT_IG_STRUCT_CRITERIA_VIRTUAL_TREE_METHOD() {
		// The pool reference is taken once here and used by openConnections and closeConnections
		// under the pool name "dbcenbdi".
		refPool = Pool.getInstance();
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;
		psTree = null;
		psColumns = null;
		conndbcenbdi = null;
	}

	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry )
	{
		strMethodName = strMethod;
		// The upper-cased value is later passed to replaceLanguage as the replacement for the
		// LAN_i18N token in both query texts; a null strLanguage throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null argument is ignored and leaves the current connection state as it was.
		if (conn != null) {
			// Any connection borrowed from the pool is freed first, because once bSetConnection is
			// true closeConnections no longer frees connections; the boolean it returns is not
			// checked.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		// Always returns two entries, both Integer zero, at indexes 0 and 1.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// vResultSet holds the tree pair at index 0 and the columns pair at index 1, with the
		// ResultSet as element 1 of each pair. Before a successful execute vResultSet is null and
		// this throws NullPointerException. Any other name throws NameNotFoundException with code
		// 13.
		if ( strQueryName.equals("CENBDT_IG_STRUCT_CRITERIA_VIRTUAL_TREE_QRY") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if ( strQueryName.equals("CENBDT_IG_OBTAIN_ALL_COLUMNS_BY_PANEL") ) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default browse mode; the value is passed as the result set type when
		// both statements are prepared.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Uses the method name and arguments stored by init, so init must have run first or
			// prepare fails on a null vArguments.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// GcqsQuerySystemException passes through with its own code, while any SQLException,
			// such as a failed connection from prepare, is wrapped with code -1 and the
			// exception's toString text.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}		
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Earlier statements are closed, and a pooled connection is freed, before the new
			// arguments are stored. Closing a JDBC statement also closes its ResultSet, so results
			// from an earlier call become unusable. If this step throws, the new queries are not
			// run and the error surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}		
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		// strError is reset and then gains one "Msg=..., Error code=..., State=..." line for each
		// statement that fails to close.
		strError = new String();
		boolean bError = false;
		try {
			if ( psTree != null ) psTree.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close threw, so a later call never tries to close the
		// same statement again.
		psTree = null;
		try {
			if ( psColumns != null ) psColumns.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psColumns = null;
		// Throws when either statement failed to close or freeing the pooled connection failed. In
		// the second case strError holds only the pool message, because closeConnections resets
		// strError before it adds its own text.
		if ( bError || !closeConnections() ) {
			throw new SQLException(strError);			
		}
	}

	//assign queries. Temporary ResultSets are created in the execute() method.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly two argument blocks are required, one per query, and a mismatch fails with code
		// 6. The check runs before openConnections, so a malformed call borrows no connection.
		if ( vArguments.size() != 2 ) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// openConnections leaves the pool's error text in strError, and it becomes the
		// SQLException message.
		if ( !openConnections() ) throw new SQLException(strError);
		// Bind order is panel name (String), starting element id (long), panel name again. The
		// inner CONNECT BY walks CENBDT_MANAGEMENT_CRITERIA down from every row whose
		// ID_SEQ_ELEMENT matches, and NIVEL is LEVEL - 1, so a start row is level 0, its children
		// level 1, and so on. NVL uses the info management's virtual tree id and falls back to the
		// panel configuration's tree id when that is null.
		String sTreeQuery = "SELECT   "+
							"CENBDT_MANAGEMENT_CRITERIA.DESCRIPTION,   "+
							"CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA,   "+
							"CENBDT_MANAGEMENT_CRITERIA.ID_PARENT_MANAGE_CRITERIA,   "+
							"CENBDT_MANAGEMENT_CRITERIA.ID_SEQ_ELEMENT,   "+
							"NIVEL_ELEMENTOS.NIVEL,   "+
							"CENBDT_SORT_CRITERIA.ID_SORT_TYPE AS ID_CRITERIA_TYPE,   "+
							"AUX_ELEM.ID_INFO_MANAGEMENT   "+
							"FROM CENBDT_MANAGEMENT_CRITERIA , CENBDT_SORT_CRITERIA, "+
							"  (SELECT ID_ELEMENTO , ID_INFO_MANAGEMENT, ID_SORT_TYPE_HIERAR "+
							"   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM , "+
							"   (SELECT NVL(CENBDT_INFO_MANAGEMENT.ID_VIRTUAL_TREE, CENBDT_PANEL_CONFIGURATION.ID_VIRTUAL_TREE) AS ID_ARBOL, "+
							"   CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, CENBDT_INFO_MANAGEMENT.ID_SORT_TYPE_HIERAR "+
							"   FROM CENBDT_PANEL_CONFIGURATION, CENBDT_INFO_MANAGEMENT, "+
							"   CENBDT_PANEL_CONF_INFO "+
							"   WHERE NAME_PANEL = ? "+	//String
							"   AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION "+
							"   AND CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE "+
							"   ) ELEM "+
							"   WHERE "+
							"   CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ARBOL = ELEM.ID_ARBOL "+
							"   ) AUX_ELEM, "+	
							"   (SELECT LEVEL - 1 AS NIVEL, ID_MANAGE_CRITERIA "+
							"   FROM CENBDT_MANAGEMENT_CRITERIA "+
							"   START WITH ID_SEQ_ELEMENT = ? "+	//Long	
							"   CONNECT BY PRIOR ID_MANAGE_CRITERIA = ID_PARENT_MANAGE_CRITERIA) NIVEL_ELEMENTOS "+
							"   WHERE ID_CRITERIA_TYPE IN "+
							"   (SELECT CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW "+
							"   FROM CENBDT_INFO_MANAGEMENT, "+
							"   CENBDT_PANEL_CONF_INFO, "+
							"   CENBDT_PANEL_CONFIGURATION "+
							"   WHERE CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE "+
							"   AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION "+
							"   AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? "+		//String, (nombrePanel)	
							"   ) "+	
							"   AND CENBDT_MANAGEMENT_CRITERIA.ID_SEQ_ELEMENT = AUX_ELEM.ID_ELEMENTO "+
							"   AND CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA = NIVEL_ELEMENTOS.ID_MANAGE_CRITERIA "+
							"   AND CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = NIVEL_ELEMENTOS.ID_MANAGE_CRITERIA "+
							"   AND CENBDT_SORT_CRITERIA.ID_SORT_TYPE = AUX_ELEM.ID_SORT_TYPE_HIERAR";
	   sTreeQuery = replaceLanguage(sTreeQuery, "LAN_i18N", strLanguageUser);
	   // The statement gets the caller's browse mode as its result set type and read-only
	   // concurrency.
	   psTree = conndbcenbdi.prepareStatement(sTreeQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   // In JDBC a max-rows value of zero means no row limit.
	   psTree.setMaxRows(0);
	   
	   // Three SELECTs joined by UNION, each taking the panel name once, cover info managements
	   // linked to the panel through CENBDT_PANEL_CONF_INFO, through the panel's module when the
	   // panel has no CENBDT_PANEL_CONF_INFO rows, and through group membership. UNION drops rows
	   // repeated across branches. Each branch keeps a column only if at least one of its rows has
	   // VISIBLE = 1, and COLUMN_TYPE is the highest COLUMN_TYPE among that column's rows.
	   String sColumnsQuery = "SELECT   "+
								"\tCENBDT_SORT_TYPE.ID_CRITERIA_TYPE,   "+
								"\tCENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,   "+
								"\tCENBDT_SORT_CRITERIA.DESCRIPTION,   "+
								"\tCENBDT_SORT_CRITERIA.ID_SORT_TYPE,   "+
								"\t1 AS ACTIVE,   "+
								"\tCENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   "+
								"\tCENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,   "+
								"\tCENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,   "+
								"\tCENBDT_SORT_CRITERIA.SORT_ORDER ,   "+
								"(SELECT MAX(COLUMN_TYPE) FROM CENBDT_INFO_MANAGEMENT_ROW WHERE ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL) AS COLUMN_TYPE   "+
								"FROM   "+
								"\tCENBDT_SORT_CRITERIA,   "+
								"\tCENBDT_SORT_TYPE_MANAGEMENT,   "+
								"\tCENBDT_PANEL_CONF_INFO,   "+
								"\tCENBDT_PANEL_CONFIGURATION,   "+
								"\tCENBDT_SORT_TYPE,   "+
								"\tCENBDT_INFO_MANAGEMENT,   "+
								"\tCENBDT_INFO_MANAGEMENT_COL   "+
								"WHERE   "+
								"\tCENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND   "+		//String
								"\tCENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND   "+
								"\tCENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE AND   "+
								"\tCENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   "+
								"\tCENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND   "+
								"\tCENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND   "+
								"\tCENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND   "+
								"\t CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   "+
								"\t CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA   "+
								"AND EXISTS (SELECT 1 FROM CENBDT_INFO_MANAGEMENT_ROW WHERE CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL   "+
								"= CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL AND VISIBLE = 1)   "+
								"UNION   "+
								"SELECT   "+
								"\tCENBDT_SORT_TYPE.ID_CRITERIA_TYPE,   "+
								"\tCENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,   "+
								"\tCENBDT_SORT_CRITERIA.DESCRIPTION,   "+
								"\tCENBDT_SORT_CRITERIA.ID_SORT_TYPE,   "+
								"\t1 AS ACTIVE,   "+
								"\tCENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   "+
								"\tCENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,   "+
								"\tCENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,   "+
								"\tCENBDT_SORT_CRITERIA.SORT_ORDER ,   "+
								"(SELECT MAX(COLUMN_TYPE) FROM CENBDT_INFO_MANAGEMENT_ROW WHERE ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL) AS COLUMN_TYPE   "+
								"FROM   "+
								"\tCENBDT_SORT_CRITERIA,   "+
								"\tCENBDT_SORT_TYPE_MANAGEMENT,   "+
								"\tCENBDT_PANEL_CONF_INFO,   "+
								"\tCENBDT_PANEL_CONFIGURATION,   "+
								"\tCENBDT_SORT_TYPE,   "+
								"\tCENBDT_INFO_MANAGEMENT,   "+
								"\tCENBDT_INFO_MANAGEMENT_COL   "+
								"WHERE   "+
								"\tCENBDT_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE   "+
								"\t\t\t\t\t\t\t\t\t FROM CENBDT_PANEL_CONFIGURATION   "+
								"\t\t\t\t\t\t\t\t\t\t WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN   "+
								"\t\t\t\t\t\t\t\t\t\t\t (SELECT ID_PANEL_CONFIGURATION FROM CENBDT_PANEL_CONF_INFO) AND   "+
								"\tCENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? ) AND   "+			//String
								"\tCENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   "+
								"\tCENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND   "+
								"\tCENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND   "+
								"\tCENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND   "+
								"\tCENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   "+
								"\tCENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA   "+
								"AND EXISTS (SELECT 1 FROM CENBDT_INFO_MANAGEMENT_ROW WHERE CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL   "+
								"= CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL AND VISIBLE = 1)   "+
								"UNION   "+
								"SELECT    "+
								"CENBDT_SORT_TYPE.ID_CRITERIA_TYPE,    "+
								"CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,    "+
								"CENBDT_SORT_CRITERIA.DESCRIPTION,    "+
								"CENBDT_SORT_CRITERIA.ID_SORT_TYPE,    "+
								"1 AS ACTIVE,    "+
								"CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,    "+
								"CENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,    "+
								"CENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,    "+
								"CENBDT_SORT_CRITERIA.SORT_ORDER ,   "+
								"(SELECT MAX(COLUMN_TYPE) FROM CENBDT_INFO_MANAGEMENT_ROW WHERE ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL) AS COLUMN_TYPE   "+
								"FROM    "+
								"CENBDT_SORT_CRITERIA,    "+
								"CENBDT_SORT_TYPE_MANAGEMENT,    "+
								"CENBDT_GROUP_INFO_PANEL,    "+
								"CENBDT_PANEL_CONFIGURATION,    "+
								"CENBDT_SORT_TYPE,    "+
								"CENBDT_INFO_MANAGEMENT,    "+
								"CENBDT_INFO_MANAGEMENT_COL ,    "+
								"CENBDT_GROUP_INFO_MANAGE   "+
								"WHERE    "+
								"CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND    "+		//String
								"CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION =    "+
								"CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND    "+	
								"CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO = CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO AND    "+
								"CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT AND    "+
								"CENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND    "+
								"CENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND    "+
								"CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND    "+
								"CENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND    "+
								"CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND    "+
								"CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA   "+
								"AND EXISTS (SELECT 1 FROM CENBDT_INFO_MANAGEMENT_ROW WHERE CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL   "+
								"= CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL AND VISIBLE = 1)";
		sColumnsQuery = replaceLanguage(sColumnsQuery, "LAN_i18N", strLanguageUser);
		psColumns = conndbcenbdi.prepareStatement(sColumnsQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// As with psTree, zero max rows means every matching column is returned.
		psColumns.setMaxRows(0);
	}
	
	/**
	 * Replaces every occurrence of oldPattern, scanning left to right without overlap, and the
	 * match is case-sensitive. For example, input "A_X_B_X" with oldPattern "X" and newPattern
	 * "ES" gives "A_ES_B_ES". An empty oldPattern returns the input at once; without that check
	 * indexOf would keep matching at the same index and the loop would never end.
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern) {
		if ( oldPattern.equals("") ) {
			return input;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
			result.append( input.substring(startIdx, idxOld) );
			result.append( newPattern );
			// Searching resumes just past the match, so text that was just inserted is never
			// scanned again.
			startIdx = idxOld + oldPattern.length();
		}
		result.append( input.substring(startIdx) );
		return result.toString();
	}
	
	private boolean openConnections() {
	   boolean bOk = true;
	   strError = new String();

	   // A new pooled connection is borrowed only when none was set from outside and none is
	   // already held, so a second prepare without closeStatements reuses the held one.
	   if ( !bSetConnection ) {
		   try { if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_STRUCT_CRITERIA_VIRTUAL_TREE_METHOD");
		   } catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; };		   
	   }

	   return (bOk);
	}

	private boolean closeConnections() {
	/*Close all the open connections.*/
	   boolean bOk = true;
	   strError = new String();
	   // A connection supplied through setConnection is never freed or cleared here, because its
	   // owner keeps it.
	   if ( !bSetConnection ) {
		   try { if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_IG_STRUCT_CRITERIA_VIRTUAL_TREE_METHOD", conndbcenbdi);
		   } catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; };    
		   // The reference is dropped even when freeConnection threw, so a failed release is never
		   // retried with the same connection.
		   conndbcenbdi = null;
	   }    
	   return (bOk);
	}

	//execute queries
	//supplied arguments should be in exactly the same order as the queries appear now.
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);

//--- 1. ---------------

			Vector vQueryArgument = (Vector)vArguments.get(0);
		    // The tree block must hold exactly two entries: index 0 is the starting element id as
		    // a numeric string and index 1 is the panel name, which is bound to both name
		    // placeholders.
		    if ( vQueryArgument.size() != 2 ) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psTree.setString(1, (String)vQueryArgument.get(1));
			// The id is parsed as a Double and truncated, so "42" and "42.9" both bind 42. A
			// non-numeric string raises NumberFormatException, which reaches the generic handler
			// below and becomes code -2.
			psTree.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			psTree.setString(3, (String)vQueryArgument.get(1));
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_IG_STRUCT_CRITERIA_VIRTUAL_TREE_QRY");
			vResultSetQuery.add(1, psTree.executeQuery());			
			vResultSetAux.add(0,vResultSetQuery);
//----------------------

//--- 2. ---------------
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
		    // The columns block must hold exactly one entry, the panel name, bound to the one
		    // placeholder in each of the three UNION branches.
		    if ( vQueryArgument1.size() != 1 ) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psColumns.setString(1, (String)vQueryArgument1.get(0));
			psColumns.setString(2, (String)vQueryArgument1.get(0));
			psColumns.setString(3, (String)vQueryArgument1.get(0));
			
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDT_IG_OBTAIN_ALL_COLUMNS_BY_PANEL");
			vResultSetQuery1.add(1, psColumns.executeQuery());			
			vResultSetAux.add(1,vResultSetQuery1);
//----------------------
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// Error codes are -1 for SQL failures and -2 for anything unexpected, such as a
			// ClassCastException from an argument that is not a String. The argument-count errors
			// (code 1) pass through unchanged.
			throw new GcqsQuerySystemException(-1, sqlex.toString());			
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}		
	}

}
