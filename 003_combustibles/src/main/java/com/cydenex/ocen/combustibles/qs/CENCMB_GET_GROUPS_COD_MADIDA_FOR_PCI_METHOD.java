package com.cydenex.ocen.combustibles.qs;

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

/**
 * Query executor that reads the groups and measure codes used for the PCI.
 */
public class CENCMB_GET_GROUPS_COD_MADIDA_FOR_PCI_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @param strMethod Method name.
	 * @param vArgumentValues Method arguments.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @param conn Connection that will be used internally by this method and its DB objects.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection is returned first. After this the
		// pool is never used and the caller owns the connection.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @return Vector containing the definition of the maximum number of rows that will be retrieved by each query (value 0 implies that no limit is set).
	 */
	public Vector getMaxNumberOfRecords() {
		// One zero per query. Zero means no row limit, matching setMaxRows(0).
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @param strQueryName Name of a query.
	 * @return ResultSet associated with the query name.
	 * @throws NameNotFoundException If there is no query with such name.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_GROUPS_COD_MADIDA_FOR_PCI")) {
			// Entries are [query name, ResultSet] pairs. vResultSet stays null until the first
			// successful execute.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENCMB_GET_GROUPS_COD_MADIDA_FOR_PCI")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}

		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * IExecutorMethod interface implementation.
	 * Executes the queries of the method.
	 * @throws GcqsQuerySystemException If has no much arguments for query or some exception occurs.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * IExecutorMethod interface implementation.
	 * Executes the queries of the method.
	 * @param  nBrowseMode  One of ResultSet constants field, see JDBC documentation to know about this param.
	 * @throws GcqsQuerySystemException If has no much arguments for query or some exception occurs.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * IExecutorMethod interface implementation.
	 * Closes the statements and re-executes the queries of the method.
	 * The types of the statements, that make up the queries, should not change, just the values of 
	 * its arguments.
	 * @param strMethod Method name.
	 * @param vArgumentsParam Method arguments.
	 * @throws GcqsQuerySystemException If has no much arguments for query or some exception occurs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * IExecutorMethod interface implementation.
	 * Closes the statements and re-executes the queries of the method.
	 * The types of the statements, that make up the queries, can not change, just the values of 
	 * its arguments.
	 * @param strMethod Method name.
	 * @param vArgumentsParam Method arguments.
	 * @param nBrowseMode One of ResultSet constants field, see JDBC documentation to know about this param.
	 * @throws GcqsQuerySystemException If has no much arguments for query or some exception occurs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// closeStatements also returns a pooled connection, so prepare takes a fresh one.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * IExecutorMethod interface implementation.
	 * @return Vector containing the definition of the ResultSets obtained when the queries of the method where executed.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * IExecutorMethod interface implementation.
	 * Closes all statements i.e. prepared, result sets, etc.
	 * and connection of the method.
	 * @throws SQLException If someone occurs.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Attempted even if closing ps0 failed, so one failure does not leave the other statement
		// open.
		try {
			if (ps1 != null) ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// Any close or release failure ends in one SQLException.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepares statements that make up the queries of the method.
	 * @throws SQLException If some DB error occurs.
	 * @throws GcqsQuerySystemException If has no much arguments for the query.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly two blocks are required. Block 0 feeds ps0 and block 1 feeds ps1, and both use
		// the same SQL text.
		if (vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Each block holds three values in placeholder order: a String[] of COD_GRUPO values for
		// the IN list, then COD_TIPO_MEDIDA and COD_PARAM as strings.
		Vector vQueryArgument = (Vector) vArguments.get(0);

		if (vQueryArgument.size() != 3) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// Tracks whether a cast to String[] or to String is under way, so a ClassCastException
		// maps to code 11 (array expected) or 12 (single value expected).
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT GRUPO.COD_GRUPO , CAL.COD_PARAMETRO FROM   \t CENCMB_PARAM_TEST_CALIDAD CAL ,   \t CENCMB_GRUPOS_TEST_CALIDAD GRUPO   WHERE    GRUPO.COD_GRUPO IN ( ? ) AND    GRUPO.N_DATOS_NIVEL_AGR = 6 AND    CAL.N_TEST_CALIDAD= GRUPO.N_TEST_CALIDAD AND CAL.COD_PARAMETRO IN    ( SELECT MED.COD_MEDIDA FROM   CENBDM_V_MEDIDAS MED WHERE   MED.COD_TIPO_MEDIDA=? AND   MED.COD_PARAM = ? )");
			
		   bArrayExpected = true;

			// An empty group list is rejected with code 19 before it reaches the template.
			if (  ((String[]) vQueryArgument.get(0)).length == 0  ) throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray (0, (String[]) vQueryArgument.get(0), 1);
			bArrayExpected = false;

			ptSQL0.setArgument (1, (String ) vQueryArgument.get(1), 1);
			bArrayExpected = false;

			// No parameters are bound on ps0 afterwards; the argument values reach the statement
			// only through getCompleteForm.
			ptSQL0.setArgument (2, (String ) vQueryArgument.get(2), 1);

			try {
				// Prepared with the driver default type, which is forward-only and read-only under
				// JDBC, whatever nBrowseMode is.
				ps0 = conndbcencom.prepareStatement (ptSQL0.getCompleteForm ());
				ps0.setMaxRows (0);
			} catch (NotEnoughArgumentsException neaex) {
				// Rewrapped as SQLException so execute reports it as code -1.
				throw new SQLException (neaex.toString ());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		Vector vQueryArgument1 = (Vector) vArguments.get(1);

		if (vQueryArgument1.size() != 3) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// Same casts, checks and error codes as for block 0, applied to block 1.
		boolean bArrayExpected1 = false;
		try {
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL("SELECT GRUPO.COD_GRUPO , CAL.COD_PARAMETRO FROM   \t CENCMB_PARAM_TEST_CALIDAD CAL ,   \t CENCMB_GRUPOS_TEST_CALIDAD GRUPO   WHERE    GRUPO.COD_GRUPO IN ( ? ) AND    GRUPO.N_DATOS_NIVEL_AGR = 6 AND    CAL.N_TEST_CALIDAD= GRUPO.N_TEST_CALIDAD AND CAL.COD_PARAMETRO IN    ( SELECT MED.COD_MEDIDA FROM   CENBDM_V_MEDIDAS MED WHERE   MED.COD_TIPO_MEDIDA=? AND   MED.COD_PARAM = ? )");
			
		   bArrayExpected1 = true;

			if (  ((String[]) vQueryArgument1.get(0)).length == 0  ) throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
			ptSQL1.setArgumentArray (0, (String[]) vQueryArgument1.get(0), 1);
			bArrayExpected1 = false;

			ptSQL1.setArgument (1, (String ) vQueryArgument1.get(1), 1);
			bArrayExpected1 = false;

			ptSQL1.setArgument (2, (String ) vQueryArgument1.get(2), 1);

			try {
				ps1 = conndbcencom.prepareStatement (ptSQL1.getCompleteForm ());
				ps1.setMaxRows (0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException (neaex.toString ());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected1 ? 11L : 12L, (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * Retrieves database connection.
	 * @return true if all right.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_GROUPS_COD_MADIDA_FOR_PCI_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Frees database connection.
	 * @return true if all right.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is never returned to the pool here.
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_GET_GROUPS_COD_MADIDA_FOR_PCI_METHOD", conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the handle is not used again.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Executes queries.
	 * @return True if queries were executed.
	 * @throws GcqsQuerySystemException If some DB error occurs.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_GROUPS_COD_MADIDA_FOR_PCI");
			// Both statements run here with nothing left to bind. If ps1 fails, vResultSet keeps
			// its earlier value.
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_GROUPS_COD_MADIDA_FOR_PCI");
			vResultSetQuery1.add(1, ps1.executeQuery());

			vResultSetAux.add(1, vResultSetQuery1);

			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			// Any other runtime failure, such as a class cast, becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}
