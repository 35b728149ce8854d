/*
 * Runs two read-only queries on a "dbcenman" connection: one lists spare part groups filtered by
 * node or node hierarchy, kit part and group code pattern, and one lists inventory group types
 * with functional codes for the elements below a start node. The caller supplies a Vector of two
 * argument Vectors, of six and three strings, through init or the two-argument execute. Execute
 * prepares both statements, binds the arguments and stores each ResultSet, paired with its query
 * name, in vResultSet, where getResultSet and getResults read it. A connection given to
 * setConnection stays caller-owned; otherwise one is borrowed from the pool in prepare and freed
 * in closeStatements.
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

// ----Begin of CENMAN_EM_WarehouseSparePartGroups_Query.java----
/**
 * Executor method query to list warehouse spare part groups and the equipment group types below a node.
 */
public class CENMAN_EM_WarehouseSparePartGroups_Query implements IExecutorMethod {

	/**
	 * Error text reset to empty by each of closeStatements, openConnections and closeConnections,
	 * and used as the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null connection; after that openConnections
	 * and closeConnections leave conndbcenman untouched.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psGroups = null;
	private PreparedStatement psEquipment = null;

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
		if (conn != null){
			// Runs while bSetConnection is still false, so a connection borrowed earlier goes back
			// to the pool before being replaced; a null argument changes nothing.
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
		// One entry per query, in vResultSet order; zero matches setMaxRows(0) in prepare, which
		// in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Return named result set.
	 * @param strQueryName Query name.
	 * @return Return result set or throws no name exception.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Each vResultSet entry is a [name, ResultSet] pair, so get(1) is the ResultSet; groups
		// sit at index 0, equipment at index 1.
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_EQUIP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
			// This overload goes straight to prepare, using the arguments stored by init.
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
			// Closes the previous statements and frees a pooled connection before prepare borrows
			// again; a close failure arrives as SQLException and leaves as code -1.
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
    	// Each close has its own try, so a failure on psGroups still lets psEquipment close; both
    	// fields are nulled either way.
    	try { if (psGroups != null) psGroups.close(); }
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psGroups = null;
    	try { if (psEquipment != null) psEquipment.close(); }
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psEquipment = null;

    	// With the short-circuit ||, closeConnections runs only when both statement closes
    	// succeeded.
    	if (bError || !closeConnections()){
    		throw new SQLException(strError);
    	}
    }

    /**
     * Prepares the query.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    	// Exactly two argument blocks are needed, groups first, equipment second; otherwise code 6
    	// is thrown before any connection is taken.
    	if (vArguments.size() !=  2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()){
			throw new SQLException(strError);
		}

		// Create statements
		psGroups = conndbcenman.prepareStatement("SELECT DISTINCT   " +
				"\t CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,   " +
				"\t CENMAN_GRUPO_RPTO.COD_GRUPO ,   " +
				"\t CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO ,   " +
				"\t (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_GRUPO_RPTO.ID_NODO ) AS DES_NODO ,   " +
				"\t CENMAN_GRUPO_RPTO.ID_NODO , \t   " +
				"\t CENMAN_GRUPO_RPTO.OPTIMIST_LOCK\t   " +
				"FROM CENMAN_GRUPO_RPTO ,   " +
				"\t CENMAN_RPTO_KIT \t \t   " +
				"WHERE ( 0 = ? OR CENMAN_GRUPO_RPTO.ID_NODO = ? )   " +
				"AND ( 1 = ? OR CENMAN_GRUPO_RPTO.ID_NODO IN (   " +
				"\t SELECT ID_SECUENCIAL_ELEMENTOS    " +
				"\t FROM CENBDE_V_ELEMENTOS   " +
				"\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
				"\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
				"\t UNION ALL   " +
				"\t SELECT ID_SECUENCIAL_ELEMENTOS   " +
				"\t FROM CENBDE_V_ELEMENTOS   " +
				"\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
				"\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL )    )   " +
				"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + )   " +
				"AND ( CENMAN_RPTO_KIT.ID_RPTO = ? OR 0=? )   " +
				"AND ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=? )   " +
				"ORDER BY COD_GRUPO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero removes any row limit for the groups statement just prepared.
		psGroups.setMaxRows(0);

		// Three placeholders: a flag, where 0 disables the COD_FUNCIONAL LIKE filter, the pattern,
		// and the start element. CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks down
		// from the start element, and in Oracle the WHERE filter is applied after the walk, so the
		// pattern does not prune the tree. The join back to CENBDE_V_ELEMENTOS supplies
		// COD_FUNCIONAL for each inventory row.
		psEquipment = conndbcenman.prepareStatement("SELECT CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO,   \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL   " +
				"FROM CENMAN_INV_GRUPO_RPTO,   " +
			    "\t CENBDE_V_ELEMENTOS,   " +
			    "\t ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO   " +
			    "\t \t FROM CENBDE_V_ELEMENTOS   " +
			    "\t\t WHERE (0 = ? OR COD_FUNCIONAL LIKE ? )   " +
			    "\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
			    "\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " +
			    "\t ) ELEMENTOS   " +
			    "WHERE CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO IN ELEMENTOS.ID_SECUENCIAL_INVENTARIO   " +
			    "AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psEquipment.setMaxRows(0);
	}

    /**
     * Opens needed connections.
     */
    private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			// Get connections from the pool.
			try {
				// Borrowed only when none is held, so a connection from an earlier prepare is
				// reused.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WarehouseSparePartGroups_Query");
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

		if (!bSetConnection){
			// Release conections to the pool.
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartGroups_Query", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeConnection threw, so the next openConnections borrows a new
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Query execute.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// vResultSet is replaced only after both queries run, so a failure leaves the earlier
			// results in place.
			Vector vResultSetAux = new Vector(2);

			Vector vResultSetQuery;
			Vector vQueryArgument;

			// Query GROUPS
			vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() !=  6) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Numbers arrive as strings parsed through Double and truncated, so "12.9" binds as
			// 12; null or non-numeric text ends as code -2. Value 0 is the node mode: with 0 the
			// exact-node test is true and the hierarchy filter applies, keeping groups on the node
			// in value 1, its descendants (first CONNECT BY) or its ancestors (second). With 1,
			// only groups on exactly that node pass.
			psGroups.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			psGroups.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			psGroups.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
			psGroups.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
			psGroups.setLong(5, new Double((String)vQueryArgument.get(1)).longValue());
			// Value 2 is a kit part id and value 3 its flag; 0 in value 3 turns the part filter
			// off. Through the outer join (+) groups without kit rows then still appear, and
			// DISTINCT folds groups with several kit rows into one row.
			psGroups.setLong(6, new Double((String)vQueryArgument.get(2)).longValue());
			psGroups.setLong(7, new Double((String)vQueryArgument.get(3)).longValue());
			// Value 4 is a LIKE pattern applied to COD_GRUPO; value 5 equal to 0 disables it.
			psGroups.setString(8, (String)vQueryArgument.get(4));
			psGroups.setLong(9, new Double((String)vQueryArgument.get(5)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_QUERY");
			vResultSetQuery.add(1, psGroups.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query EQUIPMENT
			vQueryArgument = (Vector)vArguments.get(1);

			// The equipment block needs the flag, the COD_FUNCIONAL pattern and the start element
			// id, in that order.
			if (vQueryArgument.size() !=  3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			psEquipment.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			psEquipment.setString(2, (String)vQueryArgument.get(1));
			psEquipment.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_EQUIP_QUERY");
			vResultSetQuery.add(1, psEquipment.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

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
// ----End of CENMAN_EM_WarehouseSparePartGroups_Query.java----
