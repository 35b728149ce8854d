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
 * Query service that runs two fixed queries on the dbcencom connection: quality results for lab
 * samples, and the lab sample list itself. vArguments must hold two blocks with 9 and 10 entries,
 * one block per query in that order.
 */
public class CENCMB_INIT_LAB_SAMPLE_LIST_SEARCH 
	implements IExecutorMethod {

	/**
	 * String that stores possible exception messages produced by the execution
	 * of this QS
	 */

	private String strError = null;

	/**
	 * String that stores the name of the method being executed
	 */

	private String strMethodName = null;

	/**
	 * List of arguments handed over to the execution of the QS method
	 */

	private Vector vArguments = null;

	/**
	 * Each record of the list contains the result of a query execution. This result is also
	 * represented by a list whose first element stores the name of the query that was
	 * executed and the second one stores the result set itself.
	 */

	private Vector vResultSet = null;

	/**
	 * Flag that indicates whether a JDBC connection has been set up externally or not. 
	 * The typical case when the execution of this method is part of a transaction applied
	 * to several QSs, requiring the same connection. If bSetConnection is true, so the
	 * connection is already set, here such a connection will not be released.
	 */

	private boolean bSetConnection = false;

	/**
	 * Each of these attributes is assigned a PreparedStatement used to execute the
	 * referred query inside this QS
	 */

	private PreparedStatement psQualitySearch = null;
	private PreparedStatement psSearch = null;

	/**
	 * Instance of Pool to manage JDBC connections
	 */

	private Pool refPool = Pool.getInstance();

	/**
	 * Each of these attributes required by the QS are assigned the corresponding
	 * JDBC connection whose name is determined by the attribute, what is retrieved to
	 * the Pool singleton instance
	 */

	private Connection conndbcencom = null;

	/**
	 * Default constructor
	 */

	public CENCMB_INIT_LAB_SAMPLE_LIST_SEARCH() {
	}

	/**
	 * Initialization method
	 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry
	) {
		
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * The method receives a connection received as a reference for subsequent QS
	 * executions and sets bSetConnection = true
	 * 
	 * @param conn JDBC connection to be set
	 */

	public void setConnection(Connection conn) {

		if (conn != null) {
			
			// The previously held pool connection is released while bSetConnection is still false.
			// If the flag were set first, closeConnections would skip the release and that pool
			// connection would never be returned.
			closeConnections();
			conndbcencom = conn;
			// From here on closeConnections and openConnections leave conndbcencom alone, so the
			// caller owns the connection and must close it.
			bSetConnection = true;

		}
	}

	/**
	 * Returns a list of two integers that express the maximum number of records that a
	 * batch can contain. The first element is for batches that come from a resultset
	 * calculated through a normal execution. The second is for batches that come from a
	 * resultset calculated through a browsable execution.
	 * 
	 * @return List of two integers that are contained in a Vector
	 */

	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(2);
		
		// Both limits are 0.
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 * The results calculated by the execution of this method are stored in the internal
	 * attribute vResultSet. When this method is called, the result of a query is obtained
	 * from the above mentioned internal record, by passing the name of the query as an
	 * argument.
	 * 
	 * @param strQueryName Name of the query from which the result set is extracted
	 * 
	 * @throws NameNotFoundException Exception thrown when the key is not found
	 */

	public ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {

		// Only these two names are accepted. Any other name raises NameNotFoundException with code
		// 13.
		if (strQueryName.equals("CENCMB_GET_LAB_SAMPLE_LIST_QUALITY_SEARCH_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_LAB_SAMPLE_LIST_SEARCH_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		else			
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);

	}

	/**
	 * This is the main execution method, which does not implement the result browsing
	 * mechanism. Its behavior is completely equivalent to calling execute(1003).
	 * 
	 * @return True when execution has been successful
	 * 
	 * @throws GcqsQuerySystemException QS execution errors
	 */

	public boolean execute() throws GcqsQuerySystemException {

		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);

	}
	/**
	 * This is the main execution method. The arguments that are used for the execution
	 * to take place are the same that were provided when the init() method was called.
	 * 
     * @param nBrowseMode	scroll mode, e.g. TYPE_FORWARD_ONLY (1003). It is not
     * 		   	applied by this QS.
     * 
	 * @return True when execution has been successful
	 * 
	 * @throws GcqsQuerySystemException QS execution errors
	 */

	public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException {

		try {
			
			// nBrowseMode is passed on, but prepare does not use it to create the statements.
			prepare(nBrowseMode);
			return executeQuerys();
		
		} catch (GcqsQuerySystemException gqsex) {
			
			// Rethrown unchanged to keep its error code. SQL failures are wrapped with code -1.
			throw gqsex;
		
		} catch (SQLException excp) {
			
			throw new GcqsQuerySystemException(-1, excp.toString());
			
		}
	}

	/**
	 * This is the main execution method, which does not implement the result browsing
	 * mechanism.
	 * 
	 * @param strMethod Name of the method to be executed
	 * @param vArgumentsParam List containing the specific blocks of arguments needed by
	 *                        the QS to be executed. The blocks have the same order than 
	 *                        the queries in the method
	 * 
	 * @return True when execution has been successful
	 * 
	 * @throws GcqsQuerySystemException QS execution errors
	 */

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, 1003);

	}

	/**
	 * This is the main execution method. Statements are closed and prepared again
	 * before the queries are executed; the method name and arguments are stored
	 * after preparation.
	 * 
	 * @param strMethod Name of the method to be executed
	 * @param vArgumentsParam List containing the specific blocks of arguments needed by
	 *                        the QS to be executed. The blocks have the same order than 
	 *                        the queries in the method
	 * @param nBrowseMode Scroll mode
	 * 
     * @return True when execution has been successful
	 * 
	 * @throws GcqsQuerySystemException QS execution errors
	 */

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {

		try {
			
			// Releases both statements and, unless the connection was set externally, returns it
			// to the pool. The following prepare then fetches a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
			
		} catch (GcqsQuerySystemException gqsex) {
			throw gqsex;
		} catch (SQLException excp) {
			throw new GcqsQuerySystemException(-1, excp.toString());
		}
	}

	/**
	 * Returns the value of vResultSet, that contains the the result set of the QS
	 * execution.
	 * 
	 * @return The result of the execution
	 */

	public Vector getResults() {

		return vResultSet;
	}

	/**
	 * Closes the Statements taken from the connection.
	 * 
	 * @throws SQLException Exception thrown when one of the statements cannot be
	 *                      released
	 */

	public void closeStatements() throws SQLException {

		strError = new String();

		boolean bError = false;

		  try {

			  if (psQualitySearch != null) {

				  psQualitySearch.close();
			  }

		  } catch (SQLException e) {

			  strError = strError + "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
			  bError = true;
		  }

		  psQualitySearch  = null;

		  // Each statement is closed in its own try block so that one failure does not prevent the
		  // other close. Both fields are nulled either way.
		  try {

			  if (psSearch != null) {

				  psSearch.close();
			  }

		  } catch (SQLException e) {

			  strError = strError + "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
			  bError = true;
		  }

		  psSearch  = null;

		// A failure in either statement or in releasing the connection is raised as a single
		// SQLException.
		if (bError || !closeConnections()) {

			throw new SQLException(strError);
		}
	}

	/**
	 * If the arguments and queries match each other, this method obtains an object of
	 * PatternTemplateSQL; each of these objects contains the text of one of the necessary
	 * SQL queries, where the set arguments have replaced the corresponding text dummies.
	 * The method also obtains a connection and prepares certain SQL queries that will be
	 * used during the execution.
	 * 
	 * @throws GcqsQuerySystemException Exception thrown when an inconsistency between the
	 *                                  number of arguments and queries has been detected
	 * @throws SQLException Exception thrown when a SQL statement cannot be prepared
	 */

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// In case of mismatch between number of arguments and number of queries

		if (vArguments.size() != 2)
			
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");

		// Open JDBC connections if necessary

		if (!openConnections())

			throw new SQLException(strError);

		// Reused for the second query once the first statement has been prepared.
		PatternTemplateSQL ptSQL = null;

		
		// Block 0 binds the quality query in this order: warehouse, fuel type, subtype flag,
		// subtype array, movement type, start date, end date, state, quality test.
		Vector vQualityArguments = (Vector) vArguments.get(0);

		// Check whether the number of arguments and queries is
		// correct

		if (vQualityArguments.size() != 9)
			
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		boolean bArrayExpectedQuality = false;

		try {

			ptSQL = new PatternTemplateSQL(
			"SELECT " +
			"  CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS , " +
			"  CALIDAD_RESULTADOS.OPTIMIST_LOCK , " +
			"  CALIDAD_RESULTADOS.COD_PARAMETRO , " +
			"  CALIDAD_RESULTADOS.RESULTADO , " +
			"  CALIDAD_RESULTADOS.COD_UNIDAD , " +
			"  CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS , " +
			"  CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
			"  FROM " +
			"   ( " +
			"  	SELECT " +
			"  	CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS , " +
			"  	CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK , " +
			"  	CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , " +
			"  	CENCMB_CALIDAD_RESULTADOS.RESULTADO , " +
			"  	CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD , " +
			"  	CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS , " +
			"  	CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , " +
			"  	CENCMB_CALIDAD_MUESTRAS.COD_ESTADO , " +
			"  	CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
			"  	FROM " +
			"  	CENCMB_ENTREGAS , " +
			"  	CENCMB_CALIDAD_MUESTRAS , " +
			"  	CENCMB_CALIDAD_RESULTADOS " +
			"  	WHERE " +
			"  	CENCMB_ENTREGAS.COD_ALMACEN=? " +
			"  	AND " +
			"  	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=? " +
			"  	AND " +
			"  	(? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) " +
			"  	AND " +
			"  	CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO=? " +
			"  	AND " +
			"  	CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) " +
			"  	AND " +
			"  	CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
			"  	AND " +
			"  	CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS " +
			"  	AND " +
			"  	CENCMB_CALIDAD_MUESTRAS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION " +
			"  	AND " +
			"  	CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS=CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS " +
			"   ) CALIDAD_RESULTADOS , " +
			"  CENCMB_PARAM_TEST_CALIDAD " +
			"  WHERE " +
			"  CALIDAD_RESULTADOS.COD_ESTADO=? " +
			"  AND " +
			"  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=? " +
			"  AND " +
			"  CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO " +
			"  AND " +
			"  EXISTS ( " +
			"  	SELECT " +
			"  	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
			"  	FROM " +
			"  	CENCMB_MARCOS_ENTREGA " +
			"  	WHERE	 " +
			"  	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CALIDAD_RESULTADOS.N_MARCOS_ENTREGA " +
			"  	AND " +
			"  	 ( " +
			"  	 CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT=CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD " +
			"  	 OR " +
			"  	 CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP=CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ) )" +
			"");

			bArrayExpectedQuality = false;
			
			ptSQL.setArgument(0, (String) vQualityArguments.get(0), 1);
			bArrayExpectedQuality = false;
			
			ptSQL.setArgument(1, (String) vQualityArguments.get(1), 1);
			bArrayExpectedQuality = false;
			
			// When this value is '1', the subtype IN condition is bypassed, though the array must
			// still be non-empty.
			ptSQL.setArgument(2, (String) vQualityArguments.get(2), 0);
			// Set only after argument 2 has been cast, and cleared again after the array is bound,
			// so a ClassCastException on argument 3 is reported as code 11 ("An array value") and
			// any other cast failure as code 12.
			bArrayExpectedQuality = true;
			
			// An empty subtype list is rejected with code 19 before it reaches the IN list, even
			// when argument 2 is '1' and the subtype filter would be skipped.
			if (((String[])vQualityArguments.get(3)).length==0)
			  throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			
			ptSQL.setArgumentArray(3, (String[])vQualityArguments.get(3), 0);
			bArrayExpectedQuality = false;
			
			ptSQL.setArgument(4, (String) vQualityArguments.get(4), 0);
			bArrayExpectedQuality = false;
			
			// The start date is read as YYYY-MM-DD. The end date gets ' 23.59.59' appended, so
			// passing the same day for both bounds covers that whole day.
			ptSQL.setArgument(5, (String) vQualityArguments.get(5), 0);
			bArrayExpectedQuality = false;
			
			ptSQL.setArgument(6, (String) vQualityArguments.get(6), 0);
			bArrayExpectedQuality = false;
			
			ptSQL.setArgument(7, (String) vQualityArguments.get(7), 0);
			bArrayExpectedQuality = false;
			
			ptSQL.setArgument(8, (String) vQualityArguments.get(8), 1);

			try {

				psQualitySearch = conndbcencom.prepareStatement(ptSQL
						.getCompleteForm());
				// A max rows value of 0 means JDBC places no limit on the number of rows returned.
				psQualitySearch.setMaxRows(0);
			} catch (NotEnoughArgumentsException excp) {

				// A template with unfilled placeholders is reported as an SQLException, which the
				// execute methods wrap with code -1.
				throw new SQLException(excp.toString());
			}

		} catch (ClassCastException cce) {

			throw new GcqsQuerySystemException(
					(bArrayExpectedQuality?11:12), (bArrayExpectedQuality?"An array value":"A primitive value") + " was expected");
		}

		// Block 1 takes the same first eight values as block 0, followed by the test number for
		// 'ENT' movements and the test number for 'EXP' movements.
		Vector vSearchArguments = (Vector) vArguments.get(1);

		// Check whether the number of arguments and queries is
		// correct

		if (vSearchArguments.size() != 10)
			
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		
		boolean bArrayExpectedSearch = false;

		try {

			ptSQL = new PatternTemplateSQL(
			"SELECT " +
			"  CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS , " +
			"  CENCMB_CALIDAD_MUESTRAS.OPTIMIST_LOCK , " +
			"  CENCMB_CALIDAD_MUESTRAS.COD_LUGAR_MUESTREO , " +
			"  CENCMB_CALIDAD_MUESTRAS.TIPO_MUESTRA , " +
			"  CENCMB_CALIDAD_MUESTRAS.COD_MUESTRA , " +
			"  CENCMB_CALIDAD_MUESTRAS.COD_ANALISIS , " +
			"  CENCMB_CALIDAD_MUESTRAS.FEC_ANALISIS , " +
			"  CENCMB_CALIDAD_MUESTRAS.TIPO_ANALISIS , " +
			"  CENCMB_CALIDAD_MUESTRAS.COD_EJEC_ANALISIS , " +
			"  CENCMB_CALIDAD_MUESTRAS.COD_ESTADO , " +
			"  CENCMB_CALIDAD_MUESTRAS.CANT_PONDER , " +
			"  CENCMB_CALIDAD_MUESTRAS.COD_VERSION , " +
			"  CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO , " +
			"  CENCMB_ENTREGAS.COD_REFERENCIA , " +
			"  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA , " +
			"  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA " +
			"  FROM " +
			"  CENCMB_CALIDAD_MUESTRAS , " +
			"  CENCMB_ENTREGAS , " +
			"  CENCMB_MARCOS_ENTREGA " +
			"  WHERE " +
			"  CENCMB_ENTREGAS.COD_ALMACEN=? " +
			"  AND " +
			"  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=? " +
			"  AND " +
			"  (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? )) " +
			"  AND " +
			"  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO=? " +
			"  AND " +
			"  CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
			"  AND " +
			"  CENCMB_ENTREGAS.N_ENTREGAS=CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS " +
			"  AND " +
			"  CENCMB_ENTREGAS.COD_VERSION=CENCMB_CALIDAD_MUESTRAS.COD_VERSION " +
			"  AND " +
			"  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
			"  TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) " +
			"  AND " +
			"  CENCMB_CALIDAD_MUESTRAS.COD_ESTADO=? " +
			"  AND " +
			"  CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
			"  AND " +
			"   ( " +
			"   ( " +
			"  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO='ENT' " +
			"  AND " +
			"  CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT=? " +
			"   ) " +
			"  OR " +
			"   ( " +
			"  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO='EXP' " +
			"  AND " +
			"  CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP=? ) )" +
			"");

			bArrayExpectedSearch = false;
			
			ptSQL.setArgument(0, (String) vSearchArguments.get(0), 1);
			bArrayExpectedSearch = false;
			
			ptSQL.setArgument(1, (String) vSearchArguments.get(1), 1);
			bArrayExpectedSearch = false;
			
			ptSQL.setArgument(2, (String) vSearchArguments.get(2), 0);
			bArrayExpectedSearch = true;
			
			if (((String[])vSearchArguments.get(3)).length==0)
			  throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			
			ptSQL.setArgumentArray(3, (String[])vSearchArguments.get(3), 0);
			bArrayExpectedSearch = false;
			
			ptSQL.setArgument(4, (String) vSearchArguments.get(4), 0);
			bArrayExpectedSearch = false;
			
			ptSQL.setArgument(5, (String) vSearchArguments.get(5), 0);
			bArrayExpectedSearch = false;
			
			ptSQL.setArgument(6, (String) vSearchArguments.get(6), 0);
			bArrayExpectedSearch = false;
			
			ptSQL.setArgument(7, (String) vSearchArguments.get(7), 0);
			bArrayExpectedSearch = false;
			
			// For a given delivery only one of the last two values applies, chosen by its
			// COD_TIPO_MOVIMIENTO.
			ptSQL.setArgument(8, (String) vSearchArguments.get(8), 1);
			bArrayExpectedSearch = false;
			
			ptSQL.setArgument(9, (String) vSearchArguments.get(9), 1);

			try {

				psSearch = conndbcencom.prepareStatement(ptSQL
						.getCompleteForm());
				psSearch.setMaxRows(0);
			} catch (NotEnoughArgumentsException excp) {

				throw new SQLException(excp.toString());
			}

		} catch (ClassCastException cce) {

			throw new GcqsQuerySystemException(
					(bArrayExpectedSearch?11:12), (bArrayExpectedSearch?"An array value":"A primitive value") + " was expected");
		}
	}

	/**
	 * Obtains the JDBC connection(s) required by the QS. In case of failure, it returns
	 * false and sets an error message. Otherwise, it returns true.
	 * 
	 * @return True when all the necessary connections have been obtained
	 * 
	 * @see #strError
	 */

	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// An externally set connection is never replaced here.
		if (!bSetConnection) {

			try {

				// In case the connection with identifier dbcencom is not set, it will be
				// retrieved to that effect

				if (conndbcencom == null) {

					// A connection that is already held is reused. A new one is taken from the
					// pool only when none is held.
					conndbcencom = refPool.getConnection("dbcencom",
							 "CENCMB_INIT_LAB_SAMPLE_LIST_SEARCH");
				}

			} catch (Exception e) {

				strError = strError + "Msg=" + e.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Releases the JDBC connection(s) used by the QS. In case of failure, it returns
	 * false and sets an error message. Otherwise, it returns true.
	 * 
	 * @return True when all the connections have been released
	 * 
	 * @see #strError
	 */

	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {

			try {

				// In case the connection with identifier dbcencom is set, it will be
				// released from the pool

				if (conndbcencom != null) {

					refPool.freeConnection("dbcencom", 
							"CENCMB_INIT_LAB_SAMPLE_LIST_SEARCH",
							conndbcencom);
				}

			} catch (Exception e) {

				strError = strError + "Msg=" + e.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection throws, so the next openConnections fetches a fresh
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Executes each prepared statement and stores its result set together with the
	 * name of its query. When all the queries have been executed, it returns true.
	 * 
	 * @return True when all queries have been executed
	 * 
	 * @throws GcqsQuerySystemException QS execution errors
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(2);
			  
			  Vector vQualityResultSetQuery = new Vector(2);
			  // Entry 0 must stay the quality query and entry 1 the search query, because
			  // getResultSet reads them by these fixed positions.
			  vQualityResultSetQuery.add(0,"CENCMB_GET_LAB_SAMPLE_LIST_QUALITY_SEARCH_QUERY");
			  vQualityResultSetQuery.add(1,psQualitySearch.executeQuery());
			  vResultSetAux.add(0,vQualityResultSetQuery);

			  Vector vSearchResultSetQuery = new Vector(2);
			  vSearchResultSetQuery.add(0,"CENCMB_GET_LAB_SAMPLE_LIST_SEARCH_QUERY");
			  vSearchResultSetQuery.add(1,psSearch.executeQuery());
			  vResultSetAux.add(1,vSearchResultSetQuery);

			// The results are published only after both queries have run, so a failure in either
			// leaves the previous vResultSet unchanged.
			vResultSet = vResultSetAux;
			return true;
		
		} catch (SQLException excp) {
			
			// Code -1 marks SQL failures and -2 any other exception raised while running the
			// queries.
			throw new GcqsQuerySystemException(-1,excp.toString());
		
		} catch (Exception excp) {
			
			throw new GcqsQuerySystemException(-2, excp.toString());
		
		}
	}
}
