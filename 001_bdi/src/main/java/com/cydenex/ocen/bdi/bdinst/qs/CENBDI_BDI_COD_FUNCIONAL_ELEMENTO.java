package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs one fixed query against the "dbcenbdi" pool and exposes its result under the name
 * "CENBDI_BDI_COD_FUNCIONAL_ELEMENTO". A connection given through setConnection belongs to the
 * caller and is never released here.
 */
public class CENBDI_BDI_COD_FUNCIONAL_ELEMENTO implements IExecutorMethod {
	/* Variables */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	/* PreparedStatement */
	private PreparedStatement preparedStatement = null;

	/* DataSources */
	private Pool refPool = null;

	/* Generic Connections */
	private Connection conndbcenbdi = null;

	public CENBDI_BDI_COD_FUNCIONAL_ELEMENTO() {
		super();
		refPool = Pool.getInstance();
	}

	/*
	 * Initializes the executor
	 * 
	 * @param: strMethod - Method to be executed
	 *         - vArgumentValues - Vector containing the arguments
	 * @*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/* Sets the connection
	 * 
	 * @parm conn current connection
	 * @*/
	public void setConnection(Connection conn) {
		// A null connection is ignored, so any pooled connection stays in use. Otherwise the
		// pooled connection is returned first, because once the flag is set closeConnections no
		// longer frees anything.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/* Returns the maximum number of records
	 * 
	 * @return The maximum number of records
	 * @*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/* Returns the result set for a query
	 * 
	 * @parm strQueryName Queryu filter
	 * @return the result set
	 * @exception NameNotFoundException Exception thrown when a object is not
	 *              found in an execution
	 * @*/
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName
				.equals("CENBDI_BDI_COD_FUNCIONAL_ELEMENTO")) {
			// The result set sits at index 1 of the single [name, ResultSet] entry built by
			// executeQuerys. Before a successful execute vResultSet is null and this throws
			// NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		// Any other name, including a different letter case, fails with code 13.
		throw new NameNotFoundException(
				13L, strQueryName);
	}

	/* Executes the querys
	 * 
	 * @return True if the methos is executed
	 * @exception GcqsQuerySystemException Exception thrown
	 * @*/

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/* Executes the querys
	 * 
	 * @return True if the methos is executed
	 * @exception GcqsQuerySystemException Exception thrown
	 * @*/

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Argument errors keep their own codes; SQL failures are wrapped with code -1.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException exception) {
			throw exception;
		} catch (SQLException sqlexception) {
			throw new GcqsQuerySystemException(
					-1L, sqlexception
							.toString());
		}
	}

	/* Executes the querys with arguments
	 * 
	 * @parm strMethod new mathod to be executed
	 * @parm vArgumentsParam new arguments
	 * @*/
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/* Executes the querys
	 * 
	 * @parm strMethod new mathod to be executed
	 * @parm vArgumentsParam new arguments
	 * @parm nBrowseMode
	 * @*/
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and any pooled connection before preparing again; a
			// failure here surfaces as code -1 and no query runs.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException exception) {
			throw exception;
		} catch (SQLException sqlexception) {
			throw new GcqsQuerySystemException(
					-1L, sqlexception
							.toString());
		}
	}

	/* Returns the result set
	 * 
	 * @return The return values
	 * @*/

	public Vector getResults() {
		return vResultSet;
	}

	/* Closes the statement and the connections
	 * 
	 * @exception SQLException Exception thrown
	 * @*/
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		/* closes the statement */
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException excp) {
			strError = strError + "Msg=" + excp.getMessage() + ", Error code="
					+ excp.getErrorCode() + ", State=" + excp.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare never reuses the old statement.
		preparedStatement = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/* Prepares the querys
	 * 
	 * @parm nBrowseMode result set type
	 * @exception SQLException Exception thrown
	 * @exception GcqsQuerySystemException Exception thrown
	 * @*/
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		/* Checks the arguments */
		if (vArguments.size() != 1) {
			// There is one query, so exactly one argument block is accepted; anything else is code
			// 6.
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		}

		/* Opens the connections */
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// Six placeholders: 1 and 4 are the company, 2 and 5 the value to match, 3 and 6 the
		// selector. Selector 1 matches COD_FUNCIONAL, 2 B.COD_INVENTARIO (first branch only), 3
		// ID_SECUENCIAL_ELEMENTOS, 4 ID_SECUENCIAL_INVENTARIO. Any other selector gives NULL,
		// which matches no row. A null company leaves the company filter true for every row with a
		// company set. UNION drops rows that both branches return.
		preparedStatement = conndbcenbdi
				.prepareStatement(
						"SELECT COD_FUNCIONAL, A.COD_ESTADO_ACTIVO, A.COD_ESTADO_DISPONIBLE, "
								+ " A.COD_ESTADO_BORRADO "
								+ "                                                            FROM CENBDE_ELEMENTOS A , CENBDE_INVENTARIO B "
								+ "                                                           WHERE A.ID_SECUENCIAL_EMPRESA = NVL( RTRIM( ? ), A.ID_SECUENCIAL_EMPRESA)"
								+ "                                                AND A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO"
								+ "                                                                AND A.COD_TIPO_ELEMENTO = B.COD_TIPO_ELEMENTO"
								+ "                                                              AND ? = DECODE( ? ,1, COD_FUNCIONAL, 2, B.COD_INVENTARIO, 3, ID_SECUENCIAL_ELEMENTOS,"
								+ "                                                                   4, A.ID_SECUENCIAL_INVENTARIO, NULL)"
								+ "                                                        UNION "
								+ "                                                     SELECT COD_FUNCIONAL,  COD_ESTADO_ACTIVO,  COD_ESTADO_DISPONIBLE,  COD_ESTADO_BORRADO"
								+ "                                                               FROM CENBDE_ELEMENTOS"
								+ "                                                      WHERE ID_SECUENCIAL_EMPRESA =  NVL( RTRIM(  ? ), ID_SECUENCIAL_EMPRESA)"
								+ "                                                AND ? = DECODE( ? ,1,COD_FUNCIONAL,3, ID_SECUENCIAL_ELEMENTOS, 4, ID_SECUENCIAL_INVENTARIO,  NULL)",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Open the required connections for this execution
	 * 
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		/* Opens the connections */
		if (!bSetConnection) {
			try {
				// A connection already held is reused across executions instead of taking another
				// from the pool.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_BDI_COD_FUNCIONAL_ELEMENTO");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Close all the open connections for this execution
	 * 
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			/* closes the connections */
			try {
				if (conndbcenbdi != null) {
					refPool
							.freeConnection("dbcenbdi",
									"CENBDI_BDI_COD_FUNCIONAL_ELEMENTO",
									conndbcenbdi);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the same connection is never released twice.
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Executes the querys for this execution
	 * 
	 * @exception GcqsQuerySystemException
	 * 
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			/* Definition of local variables */
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			/* Arguments retrieval for the query */
			vQueryArgument = (Vector) vArguments.get(0);
			// The six values bind in order to the six placeholders; a non-String value fails as
			// code -2.
			if (vQueryArgument.size() != 6) {
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			}

			/* Assign Arguments */
			preparedStatement.setString(1, (String) vQueryArgument.get(0));
			preparedStatement.setString(2, (String) vQueryArgument.get(1));
			// The selector arrives as a numeric string and is truncated: "2.7" binds 2. A
			// non-numeric or null value fails as code -2.
			preparedStatement.setLong(3, new Double((String) vQueryArgument
					.get(2)).longValue());
			preparedStatement.setString(4, (String) vQueryArgument.get(3));
			preparedStatement.setString(5, (String) vQueryArgument.get(4));
			preparedStatement.setLong(6, new Double((String) vQueryArgument
					.get(5)).longValue());

			// vResultSet is replaced only after executeQuery succeeds, so a failure leaves it
			// unchanged.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_COD_FUNCIONAL_ELEMENTO");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			/* result sets asignation */
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlexception) {
			/* SqlException generation */
			throw new GcqsQuerySystemException(
					-1L, sqlexception
							.toString());
		} catch (GcqsQuerySystemException gcqsqsexception) {
			/* Exception re-generation */
			throw gcqsqsexception;
		} catch (Exception exception) {
			/* Cannot-retrieve-argument exception generation */
			throw new GcqsQuerySystemException(
					-2L, exception
							.toString());
		}

	}
}
