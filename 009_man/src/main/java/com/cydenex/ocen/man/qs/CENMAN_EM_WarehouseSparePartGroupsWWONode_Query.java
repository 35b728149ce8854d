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

// ----Begin of CENMAN_EM_WarehouseSparePartGroupsWWONode_Query.java----
/**
 * Executor method query to list the spare part groups of a warehouse node.
 */
public class CENMAN_EM_WarehouseSparePartGroupsWWONode_Query implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	/**
	 * Set method info.
	 * @param strMethod Method name.
	 * @param vArgumentValues Argument query.
	 * @param lUserId User id.
	 * @param strUserName User name.
	 * @param lProfileId Profile id.
	 * @param strLanguage Language.
	 * @param strCountry Country code.
	 */
	public void init(String strMethod,
		  		  	  Vector vArgumentValues,
		  		  	  long lUserId,
		  		  	  String strUserName,
		  		  	  long lProfileId,
		  		  	  String strLanguage,
		  		  	  String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Set connection.
	 * @param conn Connection.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection is released first. After that the
		// caller owns the connection, and open and close never touch the pool again.
		if (conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Get all query max number of records.
	 * @return List of all max number of records.
	 */
	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector(1);

		// Holds one entry per query, in the same order as the result blocks. The 0 matches the
		// setMaxRows(0) used in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Return named result set.
	 * @param strQueryName Query name.
	 * @return Return result set or throws no name exception.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Results are laid out as [[name, ResultSet]]. The name checked here must equal the one
		// stored in executeQuerys.
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WWONODE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Execute the method.
	 * @return Return true or false.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute the method.
	 * @param nBrowseMode Browse Mode.
	 * @return Return true or false.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

    /**
     * Execute the method.
     * @param strMethod Method name.
     * @param vArgumentsParam Method argument information.
     * @return Return true or false.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Execute the method.
     * @param strMethod Method name.
     * @param vArgumentsParam Method argument information.
     * @param nBrowseMode Browse Mode.
     * @return Return true or false.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Closes the previous statement and releases any pooled connection before preparing
			// again, so repeated calls do not pile up open statements.
			closeStatements();
			strMethodName = strMethod;
		    vArguments = vArgumentsParam;
			prepare(nBrowseMode);
		    return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
    }

	/**
	 * List of query results.
	 * @return List of query results.
	 */
    public Vector getResults() {
    	return vResultSet;
    }

	/**
	 * Close all query objects (prepared statements, calls, connections, etc).
	 */
    public void closeStatements() throws SQLException {
    	strError = new String();
    	boolean bError = false;
    	// The reference is cleared even if closing fails, and the connection is still released. An
    	// SQLException follows if either step failed.
    	try { if (ps != null) ps.close(); }
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

    	if (bError || !closeConnections()){
    		throw new SQLException(strError);
    	}
    }

    /**
     * Prepares the query.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    	// Exactly one argument block is expected, one per statement prepared below.
    	if (vArguments.size() !=  1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()){
			throw new SQLException(strError);
		}

		// Create statements
		ps = conndbcenman.prepareStatement("SELECT DISTINCT   \t CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,   " +
				"\t CENMAN_GRUPO_RPTO.COD_GRUPO ,   " +
				"\t CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO ,   " +
				"\t CENMAN_GRUPO_RPTO.OPTIMIST_LOCK" +
				"\t, \t   " +
				"\t (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_GRUPO_RPTO.ID_NODO ) AS DES_NODO ,   " +
				"\t CENMAN_GRUPO_RPTO.ID_NODO \t   " +
				"FROM CENMAN_GRUPO_RPTO ,   " +
				"\t CENMAN_RPTO_KIT   " +
				"WHERE   " +
				"(CENMAN_GRUPO_RPTO.ID_NODO = ? )   " +
				"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + )   " +
				"AND ( CENMAN_RPTO_KIT.ID_RPTO = ? OR 0=? )   " +
				"AND ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=? )   " +
				"ORDER BY COD_GRUPO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, 0 means no row limit.
		ps.setMaxRows(0);
	}

    /**
     * Opens needed connections.
     */
    private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is used as it is. Otherwise a pooled one is fetched only
		// when none is held, so repeated prepares reuse it.
		if (!bSetConnection){
			// Get connections from the pool.
			try {
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WarehouseSparePartGroupsWWONode_Query");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Closes needed connections.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// Only pool-owned connections go back to the pool; a caller-supplied one stays open.
		if (!bSetConnection){
			// Release conections to the pool.
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartGroupsWWONode_Query", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Query execute.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery;
			Vector vQueryArgument;

			vQueryArgument = (Vector)vArguments.get(0);
	
			// The block must hold exactly five strings, in the order bound below.
			if (vQueryArgument.size() !=  5) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Placeholders are bound in this order: node id, spare part id, kit filter flag,
			// COD_GRUPO LIKE pattern, pattern flag. A flag of 0 makes "0=?" true and turns its
			// filter off. With the kit filter off, the (+) outer join also keeps groups that have
			// no kit rows. Numbers arrive as strings, are parsed through Double and truncated, so
			// "12.9" binds 12. A non-numeric or null entry surfaces as code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps.setString(4, (String)vQueryArgument.get(3));
			ps.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WWONODE");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Results are published only after the query has run, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		}catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
// ----End of CENMAN_EM_WarehouseSparePartGroupsWWONode_Query.java----
