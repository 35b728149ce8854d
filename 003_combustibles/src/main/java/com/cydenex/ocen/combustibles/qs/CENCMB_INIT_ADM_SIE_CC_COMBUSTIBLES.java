package com.cydenex.ocen.combustibles.qs;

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
 * Runs three read-only queries on one "dbcencom" connection and keeps their results in a fixed
 * order: tipo (0), subtipo (1) and adm (2). The arguments must come as three blocks in that same
 * order, one block per query.
 */
public class CENCMB_INIT_ADM_SIE_CC_COMBUSTIBLES implements IExecutorMethod {

	private String strError = null; // String connections error
	private String strMethodName = null; // Name of the method to execute
	private Vector vArguments = null; // Vector of blocks of arguments for all querys
	private Vector vResultSet = null; // Vector resultsets obtained as a result of the execution of all querys

	private boolean bSetConnection = false; // Indicate if the connection it is setted externally

	private PreparedStatement psTipo = null; // Pool statement for tipo
	private PreparedStatement psSubtipo = null; // Pool statement for subtipo
	private PreparedStatement psAdm = null; // Pool statement for adm

	private Pool refPool = Pool.getInstance(); // Connection manager
	private Connection conndbcencom = null; // Database connection

	/**
	 * The default constructor
	 */
	public CENCMB_INIT_ADM_SIE_CC_COMBUSTIBLES() {
	}

	/**
	 * Inits the method to execute with the given blocks of arguments and logged
	 * user information
	 * 
	 * @param strMethod
	 *            the given method name to execute
	 * @param vArgumentValues
	 *            the given blocks of arguments. Each element of the vector
	 *            contains a block of arguments as shown by the
	 *            getArgumentsQuerysNames method. It is a vector of vector of Strings. 
	 *      	  Each vector argument it is a primitive attribute value contained in a String or Null
	 * @param lUserId
	 *            the given logged user id
	 * @param strUserName
	 *            the given logged user name
	 * @param lProfileId
	 *            the given logged user profile id
	 * @param strLanguage
	 *            the given user language
	 * @param strCountry
	 *            the given user country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		// Method inits
		strMethodName = strMethod;

		// Query inits
		vArguments = vArgumentValues;
	}

	/**
	 * Defines which will be the connection to use by the querys of this class.
	 * This method must be called before executing any querys. The connection
	 * must be disabled autocommit mode and will not be closed. This method
	 * allows the querys of this class to be included in a transaction. This
	 * method must be called if it is wanted to execute several querysinstances
	 * in the same transaction
	 * 
	 * @param conn the given established connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored, so the current connection and who owns it stay unchanged.
		if (conn != null)
		{
			// Any pooled connection held so far goes back to the pool first. After bSetConnection
			// is set, openConnections and closeConnections leave conndbcencom alone, so the caller
			// owns its lifecycle.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Gets the maximum number of resulting records for each query that will can be retrieved 
	 * when the querys of this class will be executed. This method is intended to obtain the
	 * maximum number of records of each query before calling to the execute method.  
	 * 
	 * @return the Vector of values for the maximum number of rows.  Each element  
	 * 		   contains an int or null. Each element of the vector contains a value often 
	 * 		   integer or be null. The order of the values is given by the names returned 
	 * 		   in the getSessionVariableNames method.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);

		// Zero at every position matches the setMaxRows(0) calls in prepare, which in JDBC means
		// no row limit. Positions 0..2 follow the query order used by getResultSet.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Gets the ResultSet corresponding to the name of the query determined by strQueryName
	 * 
	 * @param strQueryName the given query name
	 * @return the ResultSet obtained after the execution of the query whose
	 *         name corresponds to strQueryName or null if the result is empty
	 * @exception NameNotFoundException if the query name is not found
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Each result block is [query name, ResultSet], so element 1 is the ResultSet. vResultSet
		// stays null until executeQuerys succeeds, so calling this earlier throws
		// NullPointerException, as does a null name.
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_GET_ADM_SIE_CC_COMBUSTIBLES_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Executes the querys of this class.
	 * 
	 * @return true if the querys of this class has been executed successfully or false if not
	 * @exception GcqsQuerySystemException when a SQL fatal error has happened
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default scroll type when the caller gives none.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the querys of this class with the given scroll type.
	 * 
	 * @param nBrowseMode the given scroll type of the result set
	 * @return true if the querys of this class has been executed successfully or false if not
	 * @exception GcqsQuerySystemException when a SQL fatal error has happened
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare the statements
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Inits the method to execute with the given blocks of arguments and executes the querys of this class.
	 * 
	 * @param strMethod the given method name to execute
	 * @param vArgumentsParam the given blocks of arguments
	 * @return true if the querys of this class has been executed successfully or false if not
	 * @exception GcqsQuerySystemException when a SQL fatal error has happened 
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Inits the method to execute with the given blocks of arguments and executes the querys of this class.
	 * 
	 * @param strMethod the given method name to execute
	 * @param vArgumentsParam the given blocks of arguments
	 * @param nBrowseMode the given scroll type of the result set
	 * @return true if the querys of this class has been executed successfully or false if not
	 * @exception GcqsQuerySystemException when a SQL fatal error has happened
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements also returns a pooled connection, so prepare takes a fresh one from the
		// pool. An externally set connection is kept.
		try {
			// Close the statements
			closeStatements();

			// Method inits
			strMethodName = strMethod;

			// Query inits
			vArguments = vArgumentsParam;

			// Prepare the statements
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Gets the results of the querys
	 * 
	 * @return the resulting values for each query. Each element of the vector
	 *         contains a block of resulting values. Each element of the block
	 *         contains a value or null. The order of the values is given by the
	 *         names returned in the getResultQuerysNames method. It is a vector
	 *         of vector of ResultSet
	 */
	public Vector getResults() {
		// Null until the first successful run. Each run replaces the vector rather than changing
		// it.
		return vResultSet;
	}

	/**
	 * Close the statements of all querys
	 * 
	 * @exception SQLException when a SQL fatal error has happened
	 */
	public void closeStatements() throws SQLException {
		//Inits
		strError = new String();
		// Each statement is closed in its own try, so one failure does not leave the others open.
		// All messages are collected in strError.
		boolean bError = false;

		// Query CENCMB_TABLE_TCB_QUERY
		try {
			if (psTipo	!= null) psTipo.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so a later call does not try that statement
		// again.
		psTipo = null;

		// Query CENCMB_TABLE_SCB_QUERY
		try {
			if (psSubtipo	!= null) psSubtipo.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSubtipo = null;

		// Query CENCMB_GET_ADM_SIE_CC_COMBUSTIBLES_QUERY
		try {
			if (psAdm	!= null) psAdm.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAdm = null;
		
		// Because || short-circuits, the connection is released only when all three statements
		// closed without error.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepares the statement of each querys that will be executed
	 * 
	 * @param nBrowseMode the given scroll type of the result set
	 * @exception SQLException when a SQL fatal error has happened
	 * @exception GcqsQuerySystemException when the number of arguments do not 
	 * 		      match with the number of querys
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Verify the number of arguments
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");

		// Open the connections
		if (!openConnections())
			throw new SQLException(strError);

		// Query 0
		psTipo = conndbcencom
				.prepareStatement(
						"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "
								+ "FROM CENBDT_V_TIPO_COMBUSTIBLE "
								+ "  WHERE   NVL(COD_IDIOMA, ? ) = ?",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
		psTipo.setMaxRows(0);

		// Query 1
		psSubtipo = conndbcencom
				.prepareStatement(
						"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
								+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
								+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
								+ "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
								+ "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "
								+ "  WHERE   NVL(COD_IDIOMA, ? ) = ?",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSubtipo.setMaxRows(0);

		// Query 2
		psAdm = conndbcencom
				.prepareStatement(
						"SELECT "
								+ "   AGR.N_DATOS_NIVEL_AGR, "
								+ "   AGR.COD_TIPO_COMBUSTIBLE, "
								+ "   AGR.COD_SUBTIPO_COMBUSTIBLE, "
								+ "   COM.N_SIE_CC_COMBUSTIBLES, "
								+ "   COM.OPTIMIST_LOCK, "
								+ "   COM.COD_COMBUSTIBLE_SIE   "
								+ "FROM "
								+ "   CENCMB_DATOS_NIVEL_AGR AGR, "
								+ "   CENCMB_SIE_CC_COMBUSTIBLES COM , "
								// Elements of the given company and all their ancestors
								+ "   (   SELECT  "
								+ "  ID_SECUENCIAL_ELEMENTOS "
								+ "  FROM "
								+ "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
								+ "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
								+ "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
								+ "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
								+ "  ) ELEMENTOS "
								+ "  WHERE "
								+ "   AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
								+ "   AGR.COD_TIPO_COMBUSTIBLE<>? "
								+ "   AND " 
								+ "   COM.N_DATOS_NIVEL_AGR (+)= AGR.N_DATOS_NIVEL_AGR",
								
								nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAdm.setMaxRows(0);
	}

	/**
	 * Opens the connections used by the querys if necessary
	 * 
	 * @return true if the open of the connections finishes successfully or
	 *         false if not
	 */
	private boolean openConnections() {
		// Starts as success, so with an external connection nothing is opened and the result is
		// true.
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			// dbcencom connection
			try {
				// A pooled connection is taken only when none is held, so repeated prepare calls
				// reuse the same one.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
							"CENCMB_INIT_ADM_SIE_CC_COMBUSTIBLES");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Closes the connections used by the querys if necessary
	 * 
	 * @return true if the close of the connections finishes successfully or
	 *         false if not
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// Only a pooled connection is released. An externally set connection is left open for its
		// owner.
		if (!bSetConnection) {
			// dbcencom connection
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom",
							"CENCMB_INIT_ADM_SIE_CC_COMBUSTIBLES",
							conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing failed, so the next open takes a new
			// connection.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Executes each one of the querys
	 * 
	 * @return true if it has been executed successully or false if not
	 * @exception SQLException when a SQL fatal error has happened
	 * @exception GcqsQuerySystemException when
	 *                the number of arguments do not match with the number of querys or
	 *                the argument value is invalid
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// Results go into a local vector and reach vResultSet only after all three queries ran, so
		// a failure keeps the previous value.
		try {
			Vector vResultSetAux = new Vector(3);
			Vector vResultSetBlock = null;

			// Execute query 0
			vResultSetBlock = new Vector(2);
			// Treat arguments
			Vector vTipoArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, even though it is bound twice below.
			if (vTipoArgument.size() != 1)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			// The same value fills both placeholders of NVL(COD_IDIOMA, ?) = ?. Rows whose
			// COD_IDIOMA is null therefore match too, because NVL replaces the null with that
			// value.
			psTipo.setString(1, (String) vTipoArgument.get(0));
			psTipo.setString(2, (String) vTipoArgument.get(0));
			// Add query name to the return values
			vResultSetBlock.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetBlock.add(1, psTipo.executeQuery());
			// Add the result block to the results
			vResultSetAux.add(0, vResultSetBlock);

			// Execute query 1
			vResultSetBlock = new Vector(2);
			// Treat arguments
			Vector vSubtipoArgument = (Vector) vArguments.get(1);
			if (vSubtipoArgument.size() != 1)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			psSubtipo.setString(1, (String) vSubtipoArgument.get(0));
			psSubtipo.setString(2, (String) vSubtipoArgument.get(0));
			// Add query name to the return values
			vResultSetBlock.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetBlock.add(1, psSubtipo.executeQuery());
			// Add the result block to the results
			vResultSetAux.add(1, vResultSetBlock);

			// Execute query 2
			vResultSetBlock = new Vector(2);
			// Treat arguments
			Vector vAdmArgument = (Vector) vArguments.get(2);
			// Parameter 1 is the COD_EMPRESA where the CONNECT BY walk starts. That walk climbs
			// from the company's element through COD_FUNCIONAL_PADRE to its ancestors. Parameter 2
			// is the COD_TIPO_COMBUSTIBLE left out. The (+) outer join keeps AGR rows that have no
			// COM row, with COM columns set to null.
			if (vAdmArgument.size() != 2)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			// The string is parsed as a Double and then truncated, so "12", "12.0" and "1e1" are
			// accepted and "7.9" binds 7. A null or non-numeric value ends in the -2 branch.
			psAdm.setLong(1, (new Double((String) vAdmArgument.get(0)))
					.longValue());
			psAdm.setLong(2, (new Double((String) vAdmArgument.get(1)))
					.longValue());
			// Add query name to the return values
			vResultSetBlock.add(0, "CENCMB_GET_ADM_SIE_CC_COMBUSTIBLES_QUERY");
			vResultSetBlock.add(1, psAdm.executeQuery());
			// Add the result block to the results
			vResultSetAux.add(2, vResultSetBlock);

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
