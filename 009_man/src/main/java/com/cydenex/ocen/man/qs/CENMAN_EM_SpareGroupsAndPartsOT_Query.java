/*
 * Runs one fixed, parameterized SQL query through the isf gcqs executor interface. Arguments
 * arrive through init or through the re-executing execute overload. prepare then validates them,
 * opens a connection and prepares the SQL, and executeQuerys binds four values and stores the open
 * ResultSet in vResultSet under the name CENMAN_EM_SPARE_GROUPS_AND_PARTS_OT_QUERY, where
 * getResultSet and getResults read it. The connection comes either from isf.db.Pool, taken in
 * openConnections and freed in closeConnections, or from setConnection, after which bSetConnection
 * stops this class from fetching or freeing it.
 */
package com.cydenex.ocen.man.qs;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CENMAN_EM_SpareGroupsAndPartsOT_Query implements isf.domain.gcqs.IExecutorMethod {

	/************************************************************************
	 * Attributes
	 ************************************************************************/
	private String strError;
	private String strMethodName;
	/**
	 * Argument blocks: prepare requires exactly one element, itself a Vector of four String values
	 * that executeQuerys binds in order.
	 */
	private java.util.Vector vArguments;
	/**
	 * Holds [[queryName, ResultSet]]; null until the first successful executeQuerys, and replaced
	 * as a whole on each run.
	 */
	private java.util.Vector vResultSet;
	/**
	 * Set once setConnection supplies a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns its lifecycle.
	 */
	private boolean bSetConnection;
	/**
	 * Statement from the latest prepare; per JDBC, closing it in closeStatements also closes the
	 * ResultSet kept in vResultSet.
	 */
	private java.sql.PreparedStatement ps;
	private isf.db.Pool refPool;
	private java.sql.Connection conndbcenman;

	/************************************************************************
	 * Constructors
	 ************************************************************************/
	public CENMAN_EM_SpareGroupsAndPartsOT_Query() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps = null;
		// The pool is looked up once here; a connection is requested from it only when prepare
		// runs and none was injected.
		refPool = isf.db.Pool.getInstance();
		conndbcenman = null;
	}

	/**
	 * Only the method name and argument blocks are kept; user, profile, language and country do
	 * not affect this query.
	 */
	public void init(String strMethod,
					 java.util.Vector vArgumentValues,
					 long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}


	/************************************************************************
	 * Method  setConnection
	 * @param Connection
	 ************************************************************************/
	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored and pool mode stays in effect.
		if (conn != null) {
			// A pooled connection still held is freed before being replaced; this must happen
			// while bSetConnection is still false, or closeConnections would skip the release.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/************************************************************************
	 * Method  getMaxNumberOfRecords
	 * @return Vector
	 ************************************************************************/
	public java.util.Vector getMaxNumberOfRecords() {
		// Reports one limit of 0 for the single query; prepare also passes 0 to setMaxRows, which
		// JDBC treats as no row limit.
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/************************************************************************
	 * Method  getResultSet
	 * @param String
	 *		  Name of the query
	 * @return ResultSet
	 *		   ResultSet of query
	 ************************************************************************/
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {

		// Only this exact name is recognised; the ResultSet is element 1 of the first block, so
		// execute must have filled vResultSet first.
		if (strQueryName.equals("CENMAN_EM_SPARE_GROUPS_AND_PARTS_OT_QUERY"))
			return (java.sql.ResultSet) ((java.util.Vector)
					vResultSet.get(0)).get(1);
		else throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}


	/************************************************************************
	 * Method  execute
	 * @return boolean
	 *		   true execution
	 * @exception isf.util.GcqsQuerySystemException
	 ************************************************************************/
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// TYPE_FORWARD_ONLY is the default; callers needing a scrollable result pass another
		// ResultSet type constant to the overload below.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments already set by init and does not close an earlier statement before
	 * preparing a new one.
	 */
	public boolean execute(int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {

		try {
			prepare(nBrowseMode); //prepare statements
			boolean bExecOk = executeQuerys(); //execute statements
			return bExecOk;
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// SQL failures from prepare, such as a pool error carried in strError, are wrapped
			// with code -1; query-system exceptions pass through unchanged.
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/************************************************************************
	 * Method  execute
	 * @return boolean
	 *		   true execution
	 * @exception isf.util.GcqsQuerySystemException
	 ************************************************************************/
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
			throws isf.util.GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike execute(int), this closes the previous statement and frees a pooled connection before
	 * swapping in the new method name and arguments, so prepare takes a fresh connection.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam,
			int nBrowseMode) throws isf.util.GcqsQuerySystemException {

		try {
			// If closing fails, the SQLException reaches the catch below and nothing new is
			// prepared.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode); //prepare statements

			boolean bExecOk = executeQuerys(); //execute statements
			return bExecOk;
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/************************************************************************
	 * Method  getResults
	 * @return Vector
	 *		   Results of Query
	 ************************************************************************/
	public java.util.Vector getResults() {
		return vResultSet;
	}


	/************************************************************************
	 * Method  closeStatements
	 ************************************************************************/
	public void closeStatements() throws java.sql.SQLException {

		// Collects close failures into one message for the SQLException thrown at the end.
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
					   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
					   "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the next prepare always builds a new statement.
		ps = null;

		// Because || stops at the first true operand, the connection is released only when the
		// statement closed without error; either failure raises one SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	/************************************************************************
	 * Method  prepare
	 ************************************************************************/
	private void prepare(int nBrowseMode) throws java.sql.SQLException,
			isf.util.GcqsQuerySystemException {

		//number arguments control
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");


		//connection
		if (!openConnections())
			throw new SQLException(strError);

		//sql

		String sQuery =
				"SELECT * FROM (" +
				"   SELECT   DISTINCT   'R' AS TIPO ," +
				"   CENMAN_RPTO_KIT.ID_GRUPO_RPTO , CENMAN_RPTO_KIT.ID_RPTO ," +
				"   LPAD ( ' ' , 7 , ' ' ) ||CENMAN_REPUESTO.COD_RPTO AS COD_RPTO ," +
				"   LPAD ( ' ' , 7 , ' ' ) ||CENMAN_REPUESTO.DES_RPTO AS DES_RPTO ," +
				"   TO_CHAR ( CENMAN_RPTO_KIT.CANTIDAD ) AS CANTIDAD" +
				"   FROM   CENMAN_INV_GRUPO_RPTO , CENMAN_RPTO_KIT ," +
				"   CENMAN_REPUESTO , CENMAN_EM_OT_ELEMENTOS , CENMAN_INV_AGRUP_INVENTARIO" +
				"   WHERE   CENMAN_EM_OT_ELEMENTOS.ID_OT = ? AND" +
				"   CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO" +
				"   AND CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO =CENMAN_RPTO_KIT.ID_GRUPO_RPTO" +
				"   AND CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO" +
				"   AND CENMAN_REPUESTO.COD_ESTADO = ?" +
				"   UNION" +
				"   SELECT   DISTINCT   'G' AS TIPO ," +
				"   CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO , 0 AS ID_RPTO , CENMAN_GRUPO_RPTO.COD_GRUPO , CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO ," +
				"   NULL AS CANTIDAD" +
				"   FROM   CENMAN_INV_GRUPO_RPTO , CENMAN_RPTO_KIT , CENMAN_REPUESTO ," +
				"   CENMAN_GRUPO_RPTO , CENMAN_EM_OT_ELEMENTOS , CENMAN_INV_AGRUP_INVENTARIO" +
				"   WHERE" +
				"   CENMAN_EM_OT_ELEMENTOS.ID_OT = ?" +
				"   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO" +
				"   AND CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO =CENMAN_RPTO_KIT.ID_GRUPO_RPTO" +
				"   AND CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO" +
				"   AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO" +
				"   AND CENMAN_REPUESTO.COD_ESTADO = ?" +
				" )" +
				"   ORDER BY ID_GRUPO_RPTO , TIPO";


		//prepare statement
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,
										   java.sql.ResultSet.CONCUR_READ_ONLY);
		// The SQL unions two DISTINCT selects, filtered by parameters 1 and 2 and by parameters 3
		// and 4 respectively. 'R' rows give each kit entry with code and description prefixed by
		// seven spaces (LPAD of a space to length 7) and the quantity as text. 'G' rows give the
		// group code and description with ID_RPTO 0 and a null quantity. Ordering by ID_GRUPO_RPTO
		// then TIPO puts each group's 'G' row before its 'R' rows, since 'G' sorts before 'R'.
		ps.setMaxRows(0);

	}


	/************************************************************************
	 * Method  openConnections
	 * @return boolean
	 ************************************************************************/
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// With an injected connection nothing is fetched and the result is always true.
		if (!bSetConnection) {
			try {
				// A connection already held is reused, so repeated execute(int) calls share it.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_SpareGroupsAndPartsOT_Query");
			}
			catch (Exception excp) {
				// A pool failure becomes a false return with its message in strError, which
				// prepare raises as an SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;

	}


	/************************************************************************
	 * Method  closeConnections
	 * @return boolean
	 ************************************************************************/
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		// Injected connections are never freed here; the caller closes them.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman",
										   "CENMAN_EM_SpareGroupsAndPartsOT_Query",
										   conndbcenman);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}

		return bOk;
	}


	/************************************************************************
	 * Method executeQuerys
	 * @return boolean
	 * @exception GcqsQuerySystemException
	 ************************************************************************/
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

		try {
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vQueryArgument = (java.util.Vector)
					vArguments.get(0);

			// The block must have exactly four entries; parameters 1 and 3 are parsed through
			// Double and truncated, so "125", "125.0" and "125.9" all bind 125, while 2 and 4 are
			// bound as strings.
			if (vQueryArgument.size() != 4)
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

			//add values
			ps.setLong(1, new Double( (String) vQueryArgument.get(0)).
					   longValue());


			ps.setString(2, (String) vQueryArgument.get(1));


			ps.setLong(3, new Double( (String) vQueryArgument.get(2)).
					   longValue());

			ps.setString(4, (String) vQueryArgument.get(3));

			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_SPARE_GROUPS_AND_PARTS_OT_QUERY");
			// The ResultSet stays usable only while ps is open, that is until closeStatements or a
			// later re-executing execute.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeded, so a failed run leaves the
			// previous reference in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Other failures, such as a ClassCastException from a non-String argument or a
			// NumberFormatException from text that is not a number, become code -2.
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
