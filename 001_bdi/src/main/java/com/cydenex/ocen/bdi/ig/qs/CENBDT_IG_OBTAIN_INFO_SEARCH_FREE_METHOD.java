/*
 * Runs three read-only SQL lookups for one panel name on a "dbcenbdi" connection and hands back
 * their result sets by query name. A caller first supplies a Vector of three argument blocks,
 * through init or the two-argument execute. execute then prepares the statements on a pooled or
 * externally supplied connection, binds each block's single string and stores a Vector of [query
 * name, ResultSet] pairs that getResultSet and getResults read. The statements, connection and
 * results are instance fields shared by all these calls. closeStatements closes the statements and
 * returns only a pool-taken connection, and closing a statement also closes its JDBC result set.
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

public class CENBDT_IG_OBTAIN_INFO_SEARCH_FREE_METHOD implements IExecutorMethod {

	/*
	 * Variable declared for managing the errors
	 */
	private String strError = null;

	/*
	 * Variable containing the name of the method
	 */
	private String strMethodName = null;

	/*
	 * Variable containing the argument blocks, one per query
	 */
	private Vector vArguments = null;

	/*
	 * Variable for storing the results obtained from the queries
	 */
	private Vector vResultSet = null;

	/*
	 * True when the connection was supplied from outside and is not managed by the pool
	 */
	private boolean bSetConnection = false;

	/*
	 * Variables containing the queries to be executed
	 */
	private PreparedStatement ps0 = null;
	/**
	 * ps0, ps1 and ps2 line up by position with argument blocks 0, 1 and 2 and with result slots
	 * 0, 1 and 2.
	 */
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;

	/*
	 * Pool and Connection initialization
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Null until openConnections takes one from the pool or setConnection supplies one;
	 * closeConnections nulls it only when it came from the pool.
	 */
	private Connection conndbcenbdi = null;

	/**
	 * Keeps only the method name and the argument blocks; the user, domain, profile and locale
	 * parameters are not stored, and no connection is opened here.
	 */
	public void init(String strMethodName, Vector vArguments, long lUserId, String strDomainmName, long lProfile,
			String strLocaleLanguage, String strLocaleCountry) {
		this.strMethodName = strMethodName;
		this.vArguments = vArguments;
	}

	/**
	 * A null argument is ignored. Otherwise any connection currently held from the pool is
	 * released first, while bSetConnection is still false, and the new one is then flagged as
	 * external. From then on openConnections and closeConnections skip the pool for this instance.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One Integer per query, in the same order as the result slots.
	 */
	public Vector getMaxNumberOfRecords() {
		// it returns a vector of Integer objects
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps the query name to slot 0, 1 or 2, and element 1 of that slot's pair is the ResultSet.
	 * This needs a prior successful execute, because vResultSet starts as null; an unknown name
	 * throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDT_IG_OBTAIN_GEST_INFO_SEARCH_FREE")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENBDT_IG_OBTAIN_ALL_COLUMNS_SEARCH_FREE")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else if (strQueryName.equals("CENBDT_IG_GET_VIRTUAL_TREE_BY_PANEL")) {
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 * Uses a forward-only cursor and the method name and arguments stored by init.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * SQLException here can only come from prepare, since executeQuerys wraps its own, and it
	 * becomes code -1 with the exception's toString as message; GcqsQuerySystemException passes
	 * through unchanged.
	 */
	public boolean execute(int nTypeCursor) throws GcqsQuerySystemException {
		try {
			prepare(nTypeCursor);
			return executeQuerys();
		} catch (GcqsQuerySystemException e) {
			throw e;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}

	/**
	 * Same as the three-argument form with a forward-only cursor.
	 */
	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
		return execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements and releases a pooled connection before storing the new name
	 * and arguments. If that closing fails, the SQLException becomes code -1 and the new values
	 * are never stored.
	 */
	public boolean execute(String strMethodName, Vector vArguments, int nTypeCursor) throws GcqsQuerySystemException {
		try {
			closeStatements();
			this.strMethodName = strMethodName;
			this.vArguments = vArguments;
			prepare(nTypeCursor);
			return executeQuerys();
		} catch (GcqsQuerySystemException e) {
			throw e;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}

	/**
	 * The Vector of three [name, ResultSet] pairs in query order, or null before the first
	 * successful run.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try so that one failure still lets the others close.
	 * Every field is nulled whatever happens, and all collected messages are thrown together as
	 * one SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try {
			if (ps2 != null)
				ps2.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		// closeConnections resets strError, so the statement messages are saved here and put in
		// front of the connection messages afterwards.
		String strStmtError = strError;
		boolean bConnOk = closeConnections();
		strError = strStmtError + strError;
		if (!bError && bConnOk) {
			return;
		} else {
			throw new SQLException(strError);
		}
	}

	/**
	 * The block count is checked before any connection is taken, so a wrong count (for example two
	 * blocks) fails with code 6 and no pool call. The cursor type applies to all three statements,
	 * and they are all read-only.
	 */
	private void prepare(int nTypeCursor) throws SQLException, GcqsQuerySystemException {
		// Validation of arguments blocks element
		if (vArguments.size() != 3) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// openConnections leaves its pool error text in strError, and that text becomes the
		// SQLException message here.
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// One placeholder for the panel name; it joins the panel's configuration entries to their
		// info managements and sort criteria.
		ps0 = conndbcenbdi.prepareStatement(
				"SELECT    CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,    CENBDT_INFO_MANAGEMENT.DESCRIPTION,    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,    CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW,    CENBDT_INFO_MANAGEMENT.HIERARCHICAL AS ES_JERARQUICO,    CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE,    CENBDT_INFO_MANAGEMENT.COD_MODULE,    CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA,    CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE,    ID_SORT_TYPE_HIERAR,    CENBDT_INFO_MANAGEMENT.TRANSPOSED    FROM CENBDT_INFO_MANAGEMENT,    CENBDT_PANEL_CONF_INFO,    CENBDT_PANEL_CONFIGURATION,    CENBDT_SORT_CRITERIA,    CENBDT_TYPE_INFO_MANAGE    WHERE    CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE AND    CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND    CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND    CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND    CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE AND    CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE",
				nTypeCursor, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a max-rows value of 0 means no limit on returned rows.
		ps0.setMaxRows(0);
		// A UNION of three selects, each with one panel-name placeholder, and all three keep only
		// columns with VISIBLE_GENERAL = 1. The first reaches info managements through
		// CENBDT_PANEL_CONF_INFO, and the second through the module of a same-named panel that has
		// no such rows. The third goes through the group tables, and UNION drops rows repeated
		// across the three.
		ps1 = conndbcenbdi.prepareStatement(
				"SELECT   \tCENBDT_SORT_TYPE.ID_CRITERIA_TYPE,   \tCENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,   \tCENBDT_INFO_MANAGEMENT.DESCRIPTION || ' - ' || CENBDT_SORT_CRITERIA.DESCRIPTION AS DESCRIPTION,   \tCENBDT_SORT_CRITERIA.ID_SORT_TYPE,   \t1 AS ACTIVE,   \tCENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   \tCENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,   \tCENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,   \tCENBDT_SORT_CRITERIA.SORT_ORDER,    CENBDT_INFO_MANAGEMENT.DESCRIPTION AS DES_INFO_MANAGEMENT,   CENBDT_SORT_CRITERIA.DESCRIPTION AS DESCRIPTION_COL   FROM   \tCENBDT_SORT_CRITERIA,   \tCENBDT_SORT_TYPE_MANAGEMENT,   \tCENBDT_PANEL_CONF_INFO,   \tCENBDT_PANEL_CONFIGURATION,   \tCENBDT_SORT_TYPE,   \tCENBDT_INFO_MANAGEMENT,   \tCENBDT_INFO_MANAGEMENT_COL   WHERE   \tCENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND   \tCENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND   \tCENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE AND   \tCENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   \tCENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND   \tCENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND   \tCENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND   \t CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   \t CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA AND    CENBDT_INFO_MANAGEMENT_COL.VISIBLE_GENERAL = 1   UNION   SELECT   \tCENBDT_SORT_TYPE.ID_CRITERIA_TYPE,   \tCENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,   \tCENBDT_INFO_MANAGEMENT.DESCRIPTION || ' - ' || CENBDT_SORT_CRITERIA.DESCRIPTION AS DESCRIPTION,   \tCENBDT_SORT_CRITERIA.ID_SORT_TYPE,   \t1 AS ACTIVE,   \tCENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   \tCENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,   \tCENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,   \tCENBDT_SORT_CRITERIA.SORT_ORDER,    CENBDT_INFO_MANAGEMENT.DESCRIPTION AS DES_INFO_MANAGEMENT,   CENBDT_SORT_CRITERIA.DESCRIPTION AS DESCRIPTION_COL   FROM   \tCENBDT_SORT_CRITERIA,   \tCENBDT_SORT_TYPE_MANAGEMENT,   \tCENBDT_PANEL_CONF_INFO,   \tCENBDT_PANEL_CONFIGURATION,   \tCENBDT_SORT_TYPE,   \tCENBDT_INFO_MANAGEMENT,   \tCENBDT_INFO_MANAGEMENT_COL   WHERE   \tCENBDT_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE   \t\t\t\t\t\t\t\t\t FROM CENBDT_PANEL_CONFIGURATION   \t\t\t\t\t\t\t\t\t\t WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN   \t\t\t\t\t\t\t\t\t\t\t (SELECT ID_PANEL_CONFIGURATION FROM CENBDT_PANEL_CONF_INFO) AND   \tCENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? ) AND   \tCENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   \tCENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND   \tCENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND   \tCENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND   \tCENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   \tCENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA AND    CENBDT_INFO_MANAGEMENT_COL.VISIBLE_GENERAL = 1   UNION   SELECT    CENBDT_SORT_TYPE.ID_CRITERIA_TYPE,    CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA,    CENBDT_INFO_MANAGEMENT.DESCRIPTION || ' - ' || CENBDT_SORT_CRITERIA.DESCRIPTION AS DESCRIPTION,    CENBDT_SORT_CRITERIA.ID_SORT_TYPE,    1 AS ACTIVE,    CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,    CENBDT_INFO_MANAGEMENT_COL.DECIMAL_NUMBER,    CENBDT_INFO_MANAGEMENT.STR_MASK_PERIOD ,    CENBDT_SORT_CRITERIA.SORT_ORDER,    CENBDT_INFO_MANAGEMENT.DESCRIPTION AS DES_INFO_MANAGEMENT,   CENBDT_SORT_CRITERIA.DESCRIPTION AS DESCRIPTION_COL   FROM    CENBDT_SORT_CRITERIA,    CENBDT_SORT_TYPE_MANAGEMENT,    CENBDT_GROUP_INFO_PANEL,    CENBDT_PANEL_CONFIGURATION,    CENBDT_SORT_TYPE,    CENBDT_INFO_MANAGEMENT,    CENBDT_INFO_MANAGEMENT_COL ,    CENBDT_GROUP_INFO_MANAGE   WHERE    CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND    CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION =    CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND    CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO = CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO AND    CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT AND    CENBDT_SORT_TYPE_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND    CENBDT_SORT_TYPE.ID_SORT_TYPE = CENBDT_SORT_TYPE_MANAGEMENT.ID_SORT_TYPE AND    CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_SORT_TYPE.ID_SORT_TYPE AND    CENBDT_INFO_MANAGEMENT .ID_CRITERIA_TYPE_COL = CENBDT_SORT_TYPE.ID_CRITERIA_TYPE AND    CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND    CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA AND    CENBDT_INFO_MANAGEMENT_COL.VISIBLE_GENERAL = 1",
				nTypeCursor, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// One placeholder; returns the virtual tree id stored for the named panel.
		ps2 = conndbcenbdi.prepareStatement(
				"select id_virtual_tree from cenbdt_panel_configuration where name_panel = ?", nTypeCursor,
				ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}

	/**
	 * Resets strError and reports success without touching the pool when the connection is
	 * external. Otherwise it asks the pool only when no connection is held, so a connection kept
	 * from an earlier prepare is reused. Any exception is stored as a message and turns the result
	 * false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_INFO_SEARCH_FREE_METHOD");
				}
			} catch (Exception e) {
				strError += "Msg=" + e.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Resets strError; an external connection is left open and untouched. A pooled one is returned
	 * and the field nulled even when freeing throws, so the next openConnections asks the pool
	 * again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_INFO_SEARCH_FREE_METHOD", conndbcenbdi);
				}
			} catch (Exception e) {
				strError += "Msg=" + e.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Each argument block must be a Vector with exactly one element, else code 1; a non-String
	 * element fails the cast and becomes code -2. SQL failures become code -1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are gathered here and published only after all three queries succeed, so a
			// failure leaves vResultSet as it was.
			Vector vResultSetAux = new Vector(3);
			// Query CENBDT_IG_OBTAIN_GEST_INFO_SEARCH_FREE executing
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The block's only element is the panel name for ps0's single placeholder.
			ps0.setString(1, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_GEST_INFO_SEARCH_FREE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Query CENBDT_IG_OBTAIN_ALL_COLUMNS_SEARCH_FREE executing
			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The same value fills all three placeholders; a block holding "P1" binds "P1" at
			// positions 1, 2 and 3.
			ps1.setString(1, (String) vQueryArgument1.get(0));
			ps1.setString(2, (String) vQueryArgument1.get(0));
			ps1.setString(3, (String) vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDT_IG_OBTAIN_ALL_COLUMNS_SEARCH_FREE");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			// Query CENBDT_IG_GET_VIRTUAL_TREE_BY_PANEL executing
			Vector vQueryArgument2 = (Vector) vArguments.get(2);
			if (vQueryArgument2.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// ps2's single placeholder takes block 2's string.
			ps2.setString(1, (String) vQueryArgument2.get(0));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENBDT_IG_GET_VIRTUAL_TREE_BY_PANEL");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			// Replacing the field in one step keeps readers from ever seeing a partly filled
			// result list.
			vResultSet = vResultSetAux;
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
