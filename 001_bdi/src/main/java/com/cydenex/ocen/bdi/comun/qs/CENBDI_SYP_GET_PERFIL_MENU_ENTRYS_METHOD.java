/*
 * Runs four parameterized SELECTs over one database connection and hands back their open result
 * sets, which list the configured menu and toolbar entries reachable through a composite profile.
 * A caller either calls init and then execute(), or passes the method name and argument blocks
 * straight to execute(String, Vector, ...). prepare builds all four statements and binds the two
 * menu statements. executeQuerys then binds the toolbar statements, runs all four and stores the
 * [name, ResultSet] pairs that getResults and getResultSet expose. The connection comes from the
 * pool under "dbcenbdi" unless setConnection supplied one, and bSetConnection decides whether this
 * class may release it.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_METHOD implements IExecutorMethod {	
	/**
	 * Holds the error text shared by closeStatements, openConnections and closeConnections; each
	 * of them resets it to empty before it appends messages.
	 */
	private String strError = null;
	
	private String strMethodName = null;
	/**
	 * vArguments must hold four blocks, one per query in execution order; vResultSet holds four
	 * two-element Vectors of [query name, ResultSet].
	 */
	private Vector vArguments = null, vResultSet = null;
	
	/**
	 * When true, the connection belongs to the caller, so openConnections and closeConnections
	 * leave it alone.
	 */
	private boolean bSetConnection = false;	
	
	private PreparedStatement psMenu1 = null,
						psToolbar1 = null,
						psMenu2 = null,
						psToolbar2 = null;
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenbdi = null;
	
	/**
	  * Default class constructor
	  */
	public CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_METHOD() {
	}

	/**
	  * Method init
	  * Parameters: String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry
	  */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
		
	/**
	  * Method setConnection
	  * Parameters: Connection conn
	  */
	public void setConnection(Connection conn) {
		// A null argument is ignored, so any pooled connection in use stays as it is.
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection taken from the pool is
			// returned before the caller's connection replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;		
		}
	}
	
	/**
	  * Method getMaxNumberOfRecords
	  * Parameters: (none)
	  */
	public Vector getMaxNumberOfRecords() {
		// Holds one zero per query, in the same order as the four result blocks; setMaxRows(0) in
		// prepare likewise places no row limit.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	  * Method getResultSet
	  * Parameters: String strQueryName
	  */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {		
		// Needs a prior successful execute, since vResultSet is null until then. The result set
		// comes from the first test whose name matches, and all four blocks remain available
		// through getResults.
		if (strQueryName.equals("CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1); 
		if (strQueryName.equals("CENBDI_SYP_GET_PERFIL_PANEL_TOOLBAR_ENTRYS_QUERY")) return (ResultSet) ((Vector) vResultSet.get(1)).get(1); 
		if (strQueryName.equals("CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_QUERY")) return (ResultSet) ((Vector) vResultSet.get(2)).get(1); 
		if (strQueryName.equals("CENBDI_SYP_GET_PERFIL_PANEL_TOOLBAR_ENTRYS_QUERY")) return (ResultSet) ((Vector) vResultSet.get(3)).get(1); 
		// Any other name, including null, ends in an exception here; a null name fails earlier at
		// equals.
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	  * Method execute
	  * Parameters: (none)
	  */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
															
	/**
	  * Method execute
	  * Parameters: int
	  */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Reuses the method name and arguments set by init and does not close statements left
			// from an earlier run.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// An SQLException from prepare, such as a failed pool lookup or an unparsable profile
			// id, reaches the caller as code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());
			
		}
	}
	
	/**
	  * Method execute
	  * Parameters: String strMethod, Vector vArgumentsParam
	  */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	  * Method execute
	  * Parameters: String strMethod, Vector vArgumentsParam, int nBrowseMode
	  */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous run's statements first, which also returns a pool-owned
			// connection so that prepare fetches a fresh one. If any close fails, the thrown
			// SQLException becomes code -1 and nothing runs.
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
		
	/**
	  * Method getResults
	  * Parameters: (none)
	  */
	public Vector getResults() {
		return vResultSet;
	}
	
	/**
	  * Method closeStatements
	  * Parameters: (none)
	  */	
	public void closeStatements() throws SQLException {	
		strError = new String();
		boolean bError = false;
		try {							
			// Each statement is closed in its own try, so one failure does not stop the others.
			// The field is cleared in every case.
			if (psMenu1 != null) { psMenu1.close(); }
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMenu1 = null;
		try {							
			if (psToolbar1 != null) { psToolbar1.close(); }
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psToolbar1 = null;
		try {							
			if (psMenu2 != null) { psMenu2.close(); }
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMenu2 = null;
		try {							
			if (psToolbar2 != null) { psToolbar2.close(); }
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psToolbar2 = null;
		// When a statement close has failed, the || short-circuits, closeConnections is skipped
		// and the collected messages are thrown. Otherwise closeConnections runs, resets strError
		// and throws only its own message if releasing the connection fails.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	
	/**
	  * Method prepare
	  * Parameters: int
	  */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Checks only the number of blocks here; the size of each block is checked just before
		// that block is bound.
		if (vArguments.size() != 4) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		
		// Block 0 holds [section, composite profile id], both as Strings, for the first menu
		// query.
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		// Is never set to true, so a ClassCastException here always maps to code 12, "A primitive
		// value was expected".
		boolean bArrayExpected = false;
		try {
			// Selects the entries of the given section whose ids belong to any profile linked to
			// the bound composite profile. Each entry is joined to its item row for ID_ITEM_ORDER.
			// The menu statements use the driver's default result set type and ignore nBrowseMode.
			psMenu1 = conndbcenbdi.prepareStatement("SELECT   \t" + 
"ENT.ID_ENTRADA,   \t" + 
"ENT.ID_ENTRADA_PARENT,   \t" + 
"ENT.OPTIMIST_LOCK,   \t" + 
"ENT.ID_ITEM,   \t" + 
"ENT.SECTION_ENTRADA,   \t" + 
"ENT.ID_ENTRADA_ORDER,   \t" + 
"MOD.ID_ITEM_ORDER,   \t" + 
"ENT.TYPE_ENTRADA,   \t" + 
"ENT.COD_ENTRADA,   \t" + 
"ENT.DES_ENTRADA,   \t" + 
"ENT.IMAGE,   \t" + 
"ENT.OBJET,   \t" + 
"ENT.MT_ES_UNIC,   \t" + 
"ENT.MT_ES_INTERN_EXTERN,   \t" + 
"ENT.MT_TYPE_INT_EXT,   \t" + 
"ENT.PT_TIP,   \t" + 
"ENT.PT_SHOW_TEXT,   \t" + 
"ENT.PT_ACTIVE,   \t" + 
"ENT.U_METHOD,   \t" + 
"ENT.U_HOST,   \t" + 
"ENT.U_PORT,   \t" + 
"ENT.U_SERVLET   " + 
"FROM   \t" + 
" CENBDT_SYP_CONFIG_ENT ENT,   \t" + 
" CENBDT_SYP_CONFIG_MOD MOD   " + 
"WHERE   \t" + 
" ENT.SECTION_ENTRADA = ? AND   \t" + 
" MOD.ID_ITEM = ENT.ID_ITEM AND   \t" + 
" ENT.ID_ENTRADA IN (   \t" + 
" \t" + 
"SELECT PERF_ENT.ID_ENTRADA FROM CENBDT_SYP_PERFIL_ENT PERF_ENT, CENBDT_SYP_PERFIL_COMP_ENT COMP_ENT   " + 
"\t\t" + 
"WHERE COMP_ENT.ID_PERFIL_COMP = ? AND   " + 
"\t\t" + 
"\t PERF_ENT.ID_PERFIL = COMP_ENT.ID_PERFIL) \t" + 
"   ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.ID_ENTRADA_ORDER ASC");
			psMenu1.setMaxRows(0);
			bArrayExpected = false;
			psMenu1.setString(1, (String) vQueryArgument.get(0));
			bArrayExpected = false;
			try {
				// Parses through Double, so "12" and "12.0" both bind 12 and "12.9" is truncated
				// to 12. A non-numeric text becomes an SQLException.
				psMenu1.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			} catch (NumberFormatException nfex) {
				throw new SQLException(nfex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
			
		// Uses the same query as the menu statement but also orders by COD_ENTRADA before
		// ID_ENTRADA_ORDER, and opens read-only with the caller's scroll type. Its parameters are
		// bound later in executeQuerys, from block 1.
		psToolbar1 = conndbcenbdi.prepareStatement("SELECT   \t" + 
"ENT.ID_ENTRADA,   \t" + 
"ENT.ID_ENTRADA_PARENT,   \t" + 
"ENT.OPTIMIST_LOCK,   \t" + 
"ENT.ID_ITEM,   \t" + 
"ENT.SECTION_ENTRADA,   \t" + 
"ENT.ID_ENTRADA_ORDER,   \t" + 
"MOD.ID_ITEM_ORDER,   \t" + 
"ENT.TYPE_ENTRADA,   \t" + 
"ENT.COD_ENTRADA,   \t" + 
"ENT.DES_ENTRADA,   \t" + 
"ENT.IMAGE,   \t" + 
"ENT.OBJET,   \t" + 
"ENT.MT_ES_UNIC,   \t" + 
"ENT.MT_ES_INTERN_EXTERN,   \t" + 
"ENT.MT_TYPE_INT_EXT,   \t" + 
"ENT.PT_TIP,   \t" + 
"ENT.PT_SHOW_TEXT,   \t" + 
"ENT.PT_ACTIVE,   \t" + 
"ENT.U_METHOD,   \t" + 
"ENT.U_HOST,   \t" + 
"ENT.U_PORT,   \t" + 
"ENT.U_SERVLET   " + 
"FROM   \t" + 
" CENBDT_SYP_CONFIG_ENT ENT,   \t" + 
" CENBDT_SYP_CONFIG_MOD MOD   " + 
"WHERE   \t" + 
" ENT.SECTION_ENTRADA = ? AND   \t" + 
" MOD.ID_ITEM = ENT.ID_ITEM AND   \t" + 
" ENT.ID_ENTRADA IN (   \t" + 
" \t" + 
"SELECT PERF_ENT.ID_ENTRADA FROM CENBDT_SYP_PERFIL_ENT PERF_ENT, CENBDT_SYP_PERFIL_COMP_ENT COMP_ENT   " + 
"\t\t" + 
"WHERE COMP_ENT.ID_PERFIL_COMP = ? AND   " + 
"\t\t" + 
"\t PERF_ENT.ID_PERFIL = COMP_ENT.ID_PERFIL) \t" + 
"   ORDER BY ENT.SECTION_ENTRADA ASC, MOD.ID_ITEM_ORDER ASC, ENT.COD_ENTRADA ASC, ENT.ID_ENTRADA_ORDER ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psToolbar1.setMaxRows(0);
		
		// Block 2 feeds the second menu query. Block 1 is skipped here and is consumed by the
		// first toolbar statement.
		Vector vQueryArgument2 = (Vector) vArguments.get(2);
		if (vQueryArgument2.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		boolean bArrayExpected2 = false;
		try {
			psMenu2 = conndbcenbdi.prepareStatement("SELECT   \t" + 
"ENT.ID_ENTRADA,   \t" + 
"ENT.ID_ENTRADA_PARENT,   \t" + 
"ENT.OPTIMIST_LOCK,   \t" + 
"ENT.ID_ITEM,   \t" + 
"ENT.SECTION_ENTRADA,   \t" + 
"ENT.ID_ENTRADA_ORDER,   \t" + 
"MOD.ID_ITEM_ORDER,   \t" + 
"ENT.TYPE_ENTRADA,   \t" + 
"ENT.COD_ENTRADA,   \t" + 
"ENT.DES_ENTRADA,   \t" + 
"ENT.IMAGE,   \t" + 
"ENT.OBJET,   \t" + 
"ENT.MT_ES_UNIC,   \t" + 
"ENT.MT_ES_INTERN_EXTERN,   \t" + 
"ENT.MT_TYPE_INT_EXT,   \t" + 
"ENT.PT_TIP,   \t" + 
"ENT.PT_SHOW_TEXT,   \t" + 
"ENT.PT_ACTIVE,   \t" + 
"ENT.U_METHOD,   \t" + 
"ENT.U_HOST,   \t" + 
"ENT.U_PORT,   \t" + 
"ENT.U_SERVLET   " + 
"FROM   \t" + 
" CENBDT_SYP_CONFIG_ENT ENT,   \t" + 
" CENBDT_SYP_CONFIG_MOD MOD   " + 
"WHERE   \t" + 
" ENT.SECTION_ENTRADA = ? AND   \t" + 
" MOD.ID_ITEM = ENT.ID_ITEM AND   \t" + 
" ENT.ID_ENTRADA IN (   \t" + 
" \t" + 
"SELECT PERF_ENT.ID_ENTRADA FROM CENBDT_SYP_PERFIL_ENT PERF_ENT, CENBDT_SYP_PERFIL_COMP_ENT COMP_ENT   " + 
"\t\t" + 
"WHERE COMP_ENT.ID_PERFIL_COMP = ? AND   " + 
"\t\t" + 
"\t PERF_ENT.ID_PERFIL = COMP_ENT.ID_PERFIL) \t" + 
"   ORDER BY ENT.SECTION_ENTRADA, MOD.ID_ITEM_ORDER, ENT.ID_ENTRADA_ORDER ASC");
			psMenu2.setMaxRows(0);
			bArrayExpected2 = false;
			psMenu2.setString(1, (String) vQueryArgument2.get(0));
			bArrayExpected2 = false;
			try {
				psMenu2.setLong(2, new Double((String) vQueryArgument2.get(1)).longValue());
			} catch (NumberFormatException nfex) {
				throw new SQLException(nfex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected2 ? 11 : 12, (bArrayExpected2 ? "An array value" : "A primitive value") + " was expected");
		}
			
		// Is bound in executeQuerys from block 3, the last argument block.
		psToolbar2 = conndbcenbdi.prepareStatement("SELECT   \t" + 
"ENT.ID_ENTRADA,   \t" + 
"ENT.ID_ENTRADA_PARENT,   \t" + 
"ENT.OPTIMIST_LOCK,   \t" + 
"ENT.ID_ITEM,   \t" + 
"ENT.SECTION_ENTRADA,   \t" + 
"ENT.ID_ENTRADA_ORDER,   \t" + 
"MOD.ID_ITEM_ORDER,   \t" + 
"ENT.TYPE_ENTRADA,   \t" + 
"ENT.COD_ENTRADA,   \t" + 
"ENT.DES_ENTRADA,   \t" + 
"ENT.IMAGE,   \t" + 
"ENT.OBJET,   \t" + 
"ENT.MT_ES_UNIC,   \t" + 
"ENT.MT_ES_INTERN_EXTERN,   \t" + 
"ENT.MT_TYPE_INT_EXT,   \t" + 
"ENT.PT_TIP,   \t" + 
"ENT.PT_SHOW_TEXT,   \t" + 
"ENT.PT_ACTIVE,   \t" + 
"ENT.U_METHOD,   \t" + 
"ENT.U_HOST,   \t" + 
"ENT.U_PORT,   \t" + 
"ENT.U_SERVLET   " + 
"FROM   \t" + 
" CENBDT_SYP_CONFIG_ENT ENT,   \t" + 
" CENBDT_SYP_CONFIG_MOD MOD   " + 
"WHERE   \t" + 
" ENT.SECTION_ENTRADA = ? AND   \t" + 
" MOD.ID_ITEM = ENT.ID_ITEM AND   \t" + 
" ENT.ID_ENTRADA IN (   \t" + 
" \t" + 
"SELECT PERF_ENT.ID_ENTRADA FROM CENBDT_SYP_PERFIL_ENT PERF_ENT, CENBDT_SYP_PERFIL_COMP_ENT COMP_ENT   " + 
"\t\t" + 
"WHERE COMP_ENT.ID_PERFIL_COMP = ? AND   " + 
"\t\t" + 
"\t PERF_ENT.ID_PERFIL = COMP_ENT.ID_PERFIL) \t" + 
"   ORDER BY ENT.SECTION_ENTRADA ASC, MOD.ID_ITEM_ORDER ASC, ENT.COD_ENTRADA ASC, ENT.ID_ENTRADA_ORDER ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psToolbar2.setMaxRows(0);		
	}
	
	/**
	  * Method openConnections
	  * Parameters: (none)
	  */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is used as is. A pooled one is fetched only when none is
		// held yet, so repeated prepares reuse it until closeConnections clears it.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_METHOD");
				}
			} catch (Exception excp) {
				// The failure is reported through the return value, and prepare turns strError
				// into an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	  * Method closeConnections
	  * Parameters: (none)
	  */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is neither freed nor cleared, so the caller keeps ownership
		// of it.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_METHOD", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections asks the pool for a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	/**
	  * Method executeQuerys
	  * Parameters: (none)
	  */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are collected in a local Vector and published only after all four queries
			// succeed, so a failure leaves the previous vResultSet in place.
			Vector vResultSetAux = new Vector(4);
	
		Vector vResultSetMenu1 = new Vector(2);
		vResultSetMenu1.add(0, "CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_QUERY");
		// Runs with the parameters bound in prepare. Its pair sits at slot 0, matching
		// getResultSet's first name.
		vResultSetMenu1.add(1, psMenu1.executeQuery());
		vResultSetAux.add(0, vResultSetMenu1);
	
			// Binds block 1 here rather than in prepare. A ClassCastException or
			// NumberFormatException from these lines therefore falls to the generic handler as
			// code -2, not codes 12 or -1.
			Vector vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			psToolbar1.setString(1, (String) vQueryArgument.get(0));
			psToolbar1.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
	
		Vector vResultSetToolbar1 = new Vector(2);
		vResultSetToolbar1.add(0, "CENBDI_SYP_GET_PERFIL_PANEL_TOOLBAR_ENTRYS_QUERY");
		vResultSetToolbar1.add(1, psToolbar1.executeQuery());
		vResultSetAux.add(1, vResultSetToolbar1);
	
	
		// The second menu statement was fully bound in prepare from block 2 and lands at slot 2.
		Vector vResultSetMenu2 = new Vector(2);
		vResultSetMenu2.add(0, "CENBDI_SYP_GET_PERFIL_MENU_ENTRYS_QUERY");
		vResultSetMenu2.add(1, psMenu2.executeQuery());
		vResultSetAux.add(2, vResultSetMenu2);
	
			// Block 3 feeds the second toolbar statement, whose pair lands at slot 3.
			Vector vQueryArgument2 = (Vector) vArguments.get(3);
			if (vQueryArgument2.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			psToolbar2.setString(1, (String) vQueryArgument2.get(0));
			psToolbar2.setLong(2, new Double((String) vQueryArgument2.get(1)).longValue());
	
		Vector vResultSetToolbar2 = new Vector(2);
		vResultSetToolbar2.add(0, "CENBDI_SYP_GET_PERFIL_PANEL_TOOLBAR_ENTRYS_QUERY");
		vResultSetToolbar2.add(1, psToolbar2.executeQuery());
		vResultSetAux.add(3, vResultSetToolbar2);
	
		
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// Driver errors map to code -1, the method's own argument errors pass through
			// unchanged, and any other exception maps to -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}	
	}
}
