package com.cydenex.ocen.bdi.bdm.qs;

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
 * Description of the CENBDI_BDM_GET_PUNTO_ADQ_INFO query. <br>
 * This class has two fundamental operations: <br>
 * <ul>
 *  <li>Translate the [RequestName + the fixed argument values] into
 *      a precompiled invocation to the database. </li>
 *  <li>Execute the precompiled SQL and return back its result set. </li>
 * </ul>
 */
public class CENBDI_BDM_GET_PUNTO_ADQ_INFO implements IExecutorMethod {

	/**
	 * Holds the messages of the last connection or close failure. openConnections and
	 * closeConnections reset it on entry, so it only carries the latest step's text.
	 */
	private String			 	strError              	= null;
	private String			 	strMethodName 		 	= null;
	private Vector			 	vArguments            	= null;
	private Vector 				vResultSet 			 	= null;
	/**
	 * Becomes true once a caller supplies a connection. From then on this object never takes a
	 * connection from the pool or frees one, and nothing sets the flag back to false.
	 */
	private boolean          	bSetConnection        	= false;
	private PreparedStatement	preparedStatement 	  	= null;
	private Pool 				refPool 		      	= Pool.getInstance();
	private Connection      	conndbcenbdi         	= null;

	/**
	 * Creates a new <b>CENBDI_BDM_GET_PUNTO_ADQ_INFO</b> instance.
	 */
	public CENBDI_BDM_GET_PUNTO_ADQ_INFO() {
	}

	/**
	 * Stores information about a method to be executed.
	 *
	 * @param strMethod name of the method stored in the system tables
	 * @param vArgumentValues  containing information about the arguments required for queries (query name and argument blocks per query)
	 * @param lUserId user identifier
	 * @param strUserName name of the user
	 * @param lProfileId profile identifier
	 * @param strLanguage language in which messages the will be displayed and information presented to the user
	 * @param strCountry country from which the query was invoked
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		              long lProfileId, String strLanguage, String strCountry) {
		// Only the method name and the argument blocks are kept. The user, profile, language and
		// country values are not used by this executor.
		strMethodName 	= strMethod;
		vArguments 		= vArgumentValues;
	}

	/**
	 * Sets the connection. A non-null connection that must be set before the init method is called.
	 * If a null value is passed it will be ignored and the connection from the pool will be used.
	 *
	 * @param conn (non-null) connection passed in as argument
	 */
	public void setConnection(Connection conn) {

		if ( conn != null ) {  // value was passed as argument
			// This runs while bSetConnection is still false, so a connection taken earlier from
			// the pool is handed back before it is replaced. If the flag were set first, that
			// pooled connection would never be freed.
			closeConnections();	//   closes any connection that could be open
			conndbcenbdi = conn;	//   and sets the connection with the argument
			bSetConnection = true;
		}
	}

	/**
	 * Returns the maximum number of tuples that can be returned as a result from executing a query.
	 * This is a recommended value, and the application should take this value into account.
	 *
	 * @return vector containing the values. For each query, this vector contains an element holding
	 *         an Integer value indicating the maximum number of tuples to be returned from the query.
	 *         This executor always returns 0, which means that it is up to the caller to limit the query output.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// The 0 matches setMaxRows(0) in prepare: no row limit is applied to the query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the results of a method call. If the method call consists of more than one database
	 * query, this method will return only the results of one of them.
	 *
	 * @param strQueryName name of the query whose result set is being asked for
	 * @return the ResultSet of the database query associated with the query name passed in
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute. Before that vResultSet is null and this throws
		// NullPointerException; a null name also throws NullPointerException rather than
		// NameNotFoundException.
		if ( strQueryName.equals("CENBDI_BDM_GET_PUNTO_ADQ_INFO") )  // requested query
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));	// returns the ResultSet associated with the query name
		else  										// non-existent query
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Executes the call to a method with the arguments previously passed to init or execute(String, Vector)
	 *
	 * @return true indicating that the queries were successfully executed. If there is an
	 *         error in any of the ResultSet operations, such as fetching, this error does not
	 *         arise until that moment.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the call to a method with the arguments previously passed to init or execute(String, Vector)
	 *
	 * @param nBrowseMode indicates what type of cursor the ResultSet that is to be returned by
	 *        the query are will be opened. Values which may be specified are TYPE_FORWARD_ONLY,
	 *        TYPE_SCROLL_INSENSITIVE, and TYPE_SCROLL_SENSITIVE (declared at ResultSet)
	 * @return true indicating that the queries were successfully executed. If there is an
	 *         error in any of the ResultSet operations, such as fetching, this error does not
	 *         arise until that moment.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try { // executes a query, handles any errors generated during its execution
			prepare(nBrowseMode);
			return executeQuerys();
		} catch( GcqsQuerySystemException ex ) { // error already being handled
			throw ex;
		} catch( java.sql.SQLException ex ) {
			// Connection failures from prepare arrive as SQLException carrying strError, and are
			// reported here with code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Executes the call to a method with the arguments passed by the caller
	 *
	 * @param strMethod 	 name of the method to which the calling application wishes to make its call
	 * @param vArgumentsParam vector containing the information relative to the arguments required for the query (query name and argument block per queries)
	 * @return true indicating that the queries were successfully executed. If there is an
	 *         error in any of the ResultSet operations, such as fetching, this error does not
	 *         arise until that moment.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the call to a method with the arguments passed by the caller
	 *
	 * @param strMethod 	 name of the method to which the calling application wishes to make its call
	 * @param vArgumentsParam  vector containing the information relative to the arguments required for the query (query name and argument block per queries)
	 * @param nBrowseMode flag which indicates what type of cursor the ResultSet returned from executing
	 *        the query is to have. The values permitted are TYPE_FORWARD_ONLY,
	 *        TYPE_SCROLL_INSENSITIVE, or TYPE_SCROLL_SENSITIVE (declared at ResultSet)
	 * @return true indicating that the queries were successfully executed. If there is an
	 *         error in any of the ResultSet operations, such as fetching, this error does not
	 *         arise until that moment.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try { // closes the statements, re-executes the query, handles any errors generated in its execution
			// Releases the previous statement and, for a pooled connection, the connection as
			// well, so prepare then takes a fresh connection from the pool.
			closeStatements();
			strMethodName = strMethod;
			vArguments  = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch( GcqsQuerySystemException ex ) { // error already being handled
			throw ex;
		} catch( java.sql.SQLException ex ) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the results of the call to a method. This results is a vector containing the vectors
	 * which have necessary information to identify the result of each query of the method.
	 *
	 * @return vector containing the ResultSet of the database queries associated with a method
	 */
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Closes the statements and releases the connections. Sets the prepared statement equal to null,
	 * to return the current instance to its base state. In this way this object can be used for the
	 * execution of another query.
	 *
	 * @throws SQLException if an error arises when closing the statements and connections
	 */
	public void closeStatements() throws SQLException {
		strError 	= new String();
		boolean bError = false; // DB error flag when executing SQL

		try {
			if ( preparedStatement != null )
				preparedStatement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	  	    bError = true;
		}
		preparedStatement = null;

		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	//////////////////////////////////////////
	// Auxiliary methods
	//////////////////////////////////////////
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { // quick check to avoid null arguments or illegal access to which could be the consequence of different errors

		// Exactly one argument block is accepted because this method runs a single query. A null
		// vArguments, for example execute() before init, throws NullPointerException here.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections() )
			throw new SQLException(strError);
		if ( preparedStatement != null )
			preparedStatement.close();

		preparedStatement = conndbcenbdi.prepareStatement("SELECT COD_MEDIDA, "
																+"                 ID_INTERFASE, "
																+"                 COD_MEDIDA_TAG, "
																+"                 FEC_INI, "
																+"                 FEC_FIN "
																+"            FROM (SELECT A.COD_MEDIDA    AS COD_MEDIDA, "
																+"                         A.ID_INTERFASE  AS ID_INTERFASE, "
																+"                         NULL            AS COD_MEDIDA_TAG, "
																+"                         TO_DATE(NULL)   AS FEC_INI, "
																+"                         TO_DATE(NULL)   AS FEC_FIN, "
																+"                         TO_NUMBER(NULL) AS NUM_PERIODS, "
																+"                         TO_NUMBER(NULL) AS CONTROL "
																+"                    FROM CENBDM_MEDIDA_DESTINO A, "
																+"                         (SELECT SUBSTR( ? ,10*(NUM - 1)+ 1,10) COD_MEDIDA "
																+"                             FROM CENBDT_SYS_CF "
																+"                            WHERE NUM <= ? "
																+"                    ) B "
																+"                   WHERE A.COD_MEDIDA = B.COD_MEDIDA "
																+"                  UNION ALL "
																+"                   SELECT A.COD_MEDIDA, "
																+"                         TO_NUMBER(NULL), "
																+"                         B.COD_TAG_MEDIDA, "
																+"                         DECODE(SIGN(TO_CHAR(C.FEC_INI,'J')-TO_CHAR(A.FECHA_DESDE,'J')),-1,A.FECHA_DESDE,C.FEC_INI), "
																+"                         DECODE(SIGN(TO_CHAR(C.FEC_FIN,'J')-TO_CHAR(NVL(A.FECHA_HASTA,C.FEC_FIN),'J')),1,A.FECHA_HASTA,C.FEC_FIN), "
																+"                         C.NUM_PERIODS, "
																+"                         C.NUM "
																+"                    FROM CENBDM_MEDIDA_TAG A, "
																+"                         CENBDM_TAG B, "
																+"                         (SELECT COD_MEDIDA, "
																+"                                 NVL(A.FEC_INI,A.FEC_FIN - (B.EQV_REF_SS_N*(NUM_PERIODS-1)/86400)) FEC_INI, "
																+"                                 NVL(DECODE(NUM_PERIODS,NULL,A.FEC_FIN,A.FEC_FIN + (B.EQV_REF_SS_N/86400)),A.FEC_INI + (B.EQV_REF_SS_N*NUM_PERIODS/86400)) FEC_FIN, "
																+"                                 A.NUM_PERIODS, "
																+"                                 A.NUM "
																+"                            FROM (SELECT SUBSTR( ? ,10*(NUM - 1)+ 1,10) COD_MEDIDA, "
																+"                                          TO_DATE(RTRIM(SUBSTR( ? ,14*(NUM - 1)+1,14)),'YYYYMMDDHH24MISS') FEC_INI, "
																+"                                          TO_DATE(RTRIM(SUBSTR( ? ,14*(NUM - 1)+1,14)),'YYYYMMDDHH24MISS') FEC_FIN, "
																+"                                          TO_NUMBER(RTRIM(SUBSTR( ? ,10*(NUM - 1)+ 1,10))) NUM_PERIODS, "
																+"                                           TO_NUMBER(RTRIM(SUBSTR( ? ,10*(NUM - 1)+ 1,10))) COD_PERIODO, "
																+"                                          CENBDT_SYS_CF.NUM "
																+"                                     FROM CENBDT_SYS_CF "
																+"                                    WHERE NUM <= ? "
																+"                                 ) A, "
																+"                                 CENBDT_PERIODO B "
																+"                           WHERE B.COD_PERIODO = A.COD_PERIODO "
																+"                         )C "
																+"                    WHERE A.COD_MEDIDA = C.COD_MEDIDA "
																+"                     AND A.ID_TAG = B.ID_TAG "
																+"                     AND A.FECHA_DESDE <= C.FEC_FIN "
																+"                     AND NVL(A.FECHA_HASTA,C.FEC_INI+1) > C.FEC_INI "
																+"                 ) "
																+"          ORDER BY 1,2,4" ,
															nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit, consistent with getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Obtains a connection to the database from the pool. This method only gets a connection
	 * when one has not been passed as an argument.
	 *
	 * @return true if the connection was satisfactorily obtained, otherwise false.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		// A caller-supplied connection is used as it is, without any check.
		if ( !bSetConnection ) {
			try {
		 	  	// A pooled connection already held is reused, so repeated execute() calls share it
		 	  	// until closeStatements frees it.
		 	  	if ( conndbcenbdi == null )  {
		   		 	conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_GET_PUNTO_ADQ_INFO");
		 	  	}
			} catch ( Exception excp ) {
		 	  	// Any failure becomes false with its message in strError; prepare then throws it
		 	  	// as SQLException.
		 	  	strError += "Msg="+ excp.getMessage() + "\r\n";
		  	  	bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Closes the current connections. This method only frees the connection when one has not been
	 * passed as an argument.
	 *
	 * @return true if this connection was successfully closed, otherwise false.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// Closes the connections to the database
		if ( !bSetConnection ) {
		  try {
			 if ( conndbcenbdi != null ) {
				// Frees the connection
				refPool.freeConnection("dbcenbdi", "CENBDI_BDM_GET_PUNTO_ADQ_INFO", conndbcenbdi);
			 }
		  } catch ( Exception excp ) {
			 strError += "Msg="+ excp.getMessage() + "\r\n";
	  		 bOk = false;
		  }
		  // Cleared even when freeing failed, so the next openConnections asks the pool for a new
		  // connection instead of reusing this one.
		  conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Executes the queries required for the method. It stores the result of each query in an individual
	 * vector, and all the vectors in a Vector vResultSet, which is returned by getResults().
	 *
	 * @return true if successfully executed.
	 * @throws GcqsQuerySystemException if some error was generated when executing the queries
	 */
  	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1); // auxiliary variable in which the results of the query will be stored
			Vector vQueryArgument; 			  // arguments for query
			// Processing query number 0
			vQueryArgument = (Vector)vArguments.get(0);
			// Eight values, bound to placeholders 1-8 in the order they appear in the SQL: codes,
			// count, codes, start dates, end dates, period counts, period codes, count.
			if ( vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			preparedStatement.setString(1,(String)vQueryArgument.get(0));
			// Counts arrive as text and pass through Double, so "5" and "5.0" both bind 5, and
			// "5.9" truncates to 5. Non-numeric text or a non-String element ends in the catch-all
			// with code -2.
			preparedStatement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setString(3,(String)vQueryArgument.get(2));
			preparedStatement.setString(4,(String)vQueryArgument.get(3));
			preparedStatement.setString(5,(String)vQueryArgument.get(4));
			preparedStatement.setString(6,(String)vQueryArgument.get(5));
			preparedStatement.setString(7,(String)vQueryArgument.get(6));
			 preparedStatement.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
			Vector vResultSetQuery = new Vector(2); // Vector containing the name of the query and its result set
			vResultSetQuery.add(0, "CENBDI_BDM_GET_PUNTO_ADQ_INFO"); // query name
			// The ResultSet stays open and belongs to preparedStatement. closeStatements closes it
			// together with the statement, so callers must read it before then.
			vResultSetQuery.add(1, preparedStatement.executeQuery()); // table resultSet
			vResultSetAux.add(0, vResultSetQuery);

			// The results are stored only after the query has run, so a failed execute leaves the
			// previous results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch( java.sql.SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) { // unexpected error
			// Other runtime errors from the argument block, such as ClassCastException,
			// NumberFormatException or NullPointerException, are reported with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
  	    }
	}
}
