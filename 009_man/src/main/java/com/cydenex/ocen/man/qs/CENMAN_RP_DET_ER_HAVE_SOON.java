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

/**
 * Clase: CENMAN_RP_DET_ER_HAVE_SOON
 * Descripci&oacute;n: 
 * Devuelve los elementos y las &oacute;rdenes de trabajo hijos de una revisi&oacute;n
 * con sus fechas previstas de inicio y final.
 */
public class CENMAN_RP_DET_ER_HAVE_SOON implements IExecutorMethod 
{  
			
		private String strError = null;       // Used to save a posible error messages.
		private String strMethodName = null;  // To save the Query System Method Name
		private Vector vArguments = null;     // To save the Query System Method Arguments
		/**
		 * Index 0 is a two-element Vector: the query name, then the ResultSet.
		 */
		private Vector vResultSet = null;     // To save the Query Results. This structure has the follows estructure:
		// Vector of Querys
		//   Vector with the Query Name and the ResultSet.

		private boolean bSetConnection = false;
		//  To indicate if the connections has been passed by setConnection, if true not look for one, if not look for.   	

		private PreparedStatement ps = null;      // For the Select Query. 
		private Pool refPool = Pool.getInstance(); // To get the connections for the query.
		/**
		 * Released to the pool by this object only while bSetConnection is false.
		 */
		private Connection conndbcenman = null;            // Used to make the queries to dbcenman database.

		public CENMAN_RP_DET_ER_HAVE_SOON() { }

		public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
		{
			// Save the method name and the arguments.

			strMethodName = strMethod;
			// The caller's Vector is kept by reference. The user, profile, language and country
			// parameters are ignored.
			vArguments = vArgumentValues;
		}

		public void setConnection(Connection conn) 
		{
			// A null argument leaves the current connection and flag untouched.
			if(conn != null) {

				// Close If a Connection is hold and set to freeConnection() the connections.

				closeConnections();

				// Hold the received connection and mark true to indicate this.

				conndbcenman = conn;
				// Never reset afterwards: the pool is no longer used, and closeConnections keeps
				// this connection open and referenced, leaving it owned by the caller.
				bSetConnection = true;
			}
		}

		/**
		 * <p>This method returns a Vector whith as many elements as Querys are in the Query System Method
		 * Which is the maximun number of records that a ResultSet can have.
		 * This class do not check the limit and ignore it.
		 * </p>
		 * 
		 * @return Vector whith the count of elements
		 */
		public Vector getMaxNumberOfRecords() {

			// We'll have an Integer to indicate the limit.

			Vector vMaxNumberOfRecords = new Vector(1);

			// One limit per query; 0 means unlimited, matching setMaxRows(0).
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
		}

		/**
		 * <p>This method, per each Query in the Query System Method, needs to get his
		 * respective ResultSet.
		 * </p>
		 * 
		 * @param  strQueryName Name of the Query.
		 * @return The ResultSet.
		 * @exception isf.domain.gcqs.NameNotFoundException Thrown when the name do not pertain to the Query Names.
		 */
		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

			ResultSet result = null; // ResultSet to be return, the obtained from the corresponding Query Name.

			// Exact, case-sensitive match on the single query name. Called before a successful
			// execute, vResultSet is null and a NullPointerException is thrown instead of
			// NameNotFoundException.
			if (strQueryName.equals("CENMAN_RP_DET_ER_HAVE_SOON_QUERY"))
				result = (ResultSet)(((Vector)vResultSet.get(0)).get(1));
			else
				throw new NameNotFoundException(13,strQueryName); // Invalid value for the Query Name

			// Return the ResultSet.

			return result;
		}

		/**
		 * <p>
		 * This methods run the Query System Method whit the arguments passed by init() and return
		 * a boolean showing the result of the method.
		 * </p>
		 * <p>
		 * The execution mode is by default a forward only ResultSet. 
		 * </p>
		 * 
		 * @return boolean true when the query has been executed
		 *
		 * @exception GcqsQuerySystemException Thrown when it exits some error, the exception has a code error and an error description.
		 */
		public boolean execute() throws GcqsQuerySystemException {

			// Return the method with the default mode.

			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * <p>
		 * This methods run the Query System Method whit the arguments passed by init() and return
		 * a boolean showing the result of the method.
		 * </p>
		 * <p>
		 * nBrowseMode is the ResultSet type; the ResultSet is always read only.
		 * </p>
		 * <p>
		 * The method must be finished by calling to closeStatements(),
		 * unless the connection was passed by setConnection(), any way, it is always
		 * recommendable to call closeStatements() when it finished.
		 * </p>
		 *  
		 * @return boolean true when the query has been executed
		 * 
		 * @exception GcqsQuerySystemException Thrown when it exits some error, 
		 * the exception has the code error and the error description.
		 */
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

			boolean bSuccess = false;	
			// To indicate when all has finished with success.	 

			try {

				// Prepare the Statements where Querys is going to be executed.

				prepare(nBrowseMode);

				// Execute the Query.

				bSuccess = executeQuerys();

			} catch (GcqsQuerySystemException exGcqsException) {

				// Re-throw the GcqsQuerySystemException.

				throw exGcqsException;
			} catch (SQLException exSQLException) {

				// Re-throw the SQLException but in form of
				// GcqsQuerySystemException.

				throw new GcqsQuerySystemException(-1,exSQLException.toString());
			}

			// A normal return is always true, because executeQuerys throws on every failure.
			return bSuccess;
		}

		/**
		 * <p>
		 * Same as method execute() but having as arguments the method name and the argument list. 
		 * </p>
		 * 
		 * @param strExecuteMethod Name of the Query System Method
		 * @param vValueList Vector of the arguments for the Query System Method
		 * @return boolean true when the query has been executed
		 *
		 * @exception GcqsQuerySystemException Thrown when it exits some error, the exception has a code error and an error description.
		 */
		public boolean execute(String strExecuteMethod, Vector vValueList) throws GcqsQuerySystemException {

			// Same as the three-argument form with a forward-only ResultSet.
			return execute(strExecuteMethod,vValueList,ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * <p>
		 * Same as method execute(int nBrowseMode) but having as arguments the strMethod and the vArguments. 
		 * Any Statement previously opened is closed first.
		 * </p>
		 * <p>
		 * The method must be finished by calling to closeStatements(),
		 * unless the connection was passed by setConnection().
		 * </p>
		 * 
		 * @param strMethod Query system method name.
		 * @param vArgumentsParam Vector with al the arguments of the Query.
		 * @param nMode Executing mode (ResultSet type).
		 * @return boolean true when the query has been executed.
		 * 
		 * @exception GcqsQuerySystemException Thrown when it exits some error, the exception has a code error and an error description.
		 */
		public boolean execute(String strMethod, Vector vArgumentsParam, int nMode) throws GcqsQuerySystemException {

			boolean bSuccess = false;  // To indicate when all has finished with success.	 

			// Releases the earlier statement, its ResultSet and a pooled connection before
			// rebinding. If this fails, code -1 is thrown and the new name and arguments are not
			// kept.
			try {

				// Close any Statement posibly opened (just in case).

				closeStatements();

				// Set the method name and the argument(s).

				strMethodName = strMethod;
				vArguments    = vArgumentsParam;

				// Prepare the Statements where Querys are going to be executed, using the mode given.

				prepare(nMode);

				// Execute the Query.

				bSuccess = executeQuerys();

			} catch (GcqsQuerySystemException exGcqsException) {

				// Re-throw the GcqsQuerySystemException.

				throw exGcqsException;
			} catch (SQLException exSQLException) {

				// Re-throw the SQLException but in form of
				// GcqsQuerySystemException.

				throw new GcqsQuerySystemException(-1,exSQLException.toString());
			}

			return bSuccess;          
		}

		/**
		 * Return a Vector with all the ResultSets of the method executed.
		 *
		 * @return Vector with all the ResultSets, null if nothing was executed. This structure has the follows estructure:
		 * Vector of Querys
		 *   Vector with the Query Name and the ResultSet.
		 */
		public Vector getResults() {
			// Returns the member itself, not a copy. It is null before the first success and
			// unchanged by a failed run.
			return vResultSet;
		}

		/**
		 * <p>
		 * Close the opened Statement, for the query system method leaving all in the proper state 
		 * to reopen again and also the connections are released.
		 * </p>
		 * 
		 * @exception java.sql.SQLException if exists any problem when trying to close the statements.
		 */
		public void closeStatements() throws SQLException {

			// Initializing
			strError = new String(); 
			// closeConnections is reached only if the statement closed cleanly. It resets
			// strError, so any thrown message then comes from releasing the connection. When the
			// statement close failed, the connection is left held.
			boolean bError = false;

			// Try to close the statement.

			try {
				// ps is null before the first prepare and after a close, so a second call skips
				// this step.
				if (ps != null) ps.close();

			} catch (SQLException exSQLException) {
				strError += "Msg=" + exSQLException.getMessage() + ", Error code=" + exSQLException.getErrorCode() 
				+ ", State=" + exSQLException.getSQLState() + "\r\n";

				// Mark true to indicate that was an error.

				bError = true;
			}      

			// Setting to null the member variable (anyway).

			ps = null;

			// Close the connections (if is the case) 
			// and if returned true and no errors then return all ok.

			if (!bError && closeConnections())
				return;

			// Throw the exception, only if the method is still behind here.

			throw new SQLException(strError);
		}

		/**
		 * <p>
		 * This method is for preparing the Statements before the are executed.
		 * </p>
		 * 
		 * @param nBrowseMode Executing mode.
		 * 
		 * @exception java.sql.SQLException if exists any problem when trying to prepare the statements.
		 * @exception GcqsQuerySystemException Thrown when something is not right.
		 */
		private void prepare(int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException 
		{
			// Check if the number of arguments is the same as the Querys.

			if (vArguments.size() != 1)
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

			// Open the connection.

			if (!openConnections())
				throw new SQLException(strError);

			// Prepararing the Statement to execute the Query System Method.

			// 0: CENMAN_RP_DET_ER_HAVE_SOON_QUERY has 2 Arguments.

			ps = conndbcenman.prepareStatement(
					"SELECT DISTINCT "+  
					"  'EL' AS TIPO ,"+ 
					"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,"+ 
					"  CENMAN_RP_ELEMENTOS.ID_NIVEL ,"+ 
					"  CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,"+ 
					"  CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,"+ 
					"  NVL ( CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE , 0 ) AS FLG_SIN_COSTE ,"+   
					"  NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) AS FLG_NUEVO "+ 					                                                                
					"  FROM "+  
					"  CENMAN_RP_ELEMENTOS"+ 
					"  WHERE "+  
					"  CENMAN_RP_ELEMENTOS.ID_PADRE_REV=? UNION"+ 
					"  SELECT DISTINCT "+  
					"  'OT' AS TIPO ,"+    	
					"  CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO ,"+   	
					"  -2 AS ID_NIVEL ,"+    	
					"  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO ,"+   	
					"  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL ,"+  	
					"  1 AS FLG_SIN_COSTE ,"+  	
					"  NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) AS FLG_NUEVO"+  	

					"  FROM "+  
					"  CENMAN_EM_ORDEN_TRABAJO"+ 	
			"  WHERE "+  
			"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=?",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			
			// Set the max rows for the query.
			
			// The Max. of rows = 0 no limit of rows.
			
			ps.setMaxRows(0);       
		}

		/**
		 * <p>
		 * Open the connections for the database where the Query System Method is going to be executed.
		 * Leaves an error message if something wrong. A connection already held is reused.
		 * </p>
		 * 
		 * @return boolean true if the connection was open, false otherwise.
		 * 
		 */
		private boolean openConnections() {

			// Initializing
			boolean bOk = true;    // Used to mark if connection's opening ends with success.
			// Cleared so only this attempt's error is reported.
			strError = new String();

			// Get the connection from the pool, if it was not getting passed by setConnection().

			if (!bSetConnection) {       
				// Reuses a held connection; the pool is asked only when none is held.
				try {

					// Get the Connection.

					if (conndbcenman == null)
						conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_DET_ER_HAVE_SOON"); 

				} catch (Exception excp) {
					// Any exception from the pool yields false; prepare rethrows this text as an
					// SQLException.
					strError += "Msg=" + excp.getMessage() + "\r\n";

					// Mark false to indicate that was an error.

					bOk = false;
				}
			}

			// True as well for a connection supplied through setConnection, whose state is not
			// checked.
			return bOk;
		}

		/**
		 * <p>
		 * Close the connection to the database. Leaves an error message if something wrong.
		 * </p>
		 * 
		 * @return boolean true if the connection was closed, false otherwise.
		 */
		private boolean closeConnections() {

			// Initializing
			boolean bOk = true;    // Used to mark if connection's closing ends with success.
			strError = new String();

			// Close the Connection if it was not passed by setConnection().

			if (!bSetConnection) {

				try {

					// Free the connection if it is not null to the pool for further uses.
					if (conndbcenman != null) {
						// Same pool and requester names as the getConnection call.
						refPool.freeConnection("dbcenman", "CENMAN_RP_DET_ER_HAVE_SOON", conndbcenman);
					}

				} catch (Exception excp) {
					strError += "Msg=" + excp.getMessage() + "\r\n";

					// Mark false to indicate that was an error.

					bOk = false;
				}            

				// Dropped even if the release failed, so a later open fetches a fresh connection
				// from the pool.
				conndbcenman = null;
			}

			return bOk;
		}

		/**
		 * <p>
		 * Execute the Query System Method which as been prepared.
		 * </p>
		 * 
		 * @return boolean true when the query has been executed.
		 *
		 * @exception GcqsQuerySystemException Thrown when it exits some error, the exception has a code error and an error description.
		 */
		private boolean executeQuerys() throws GcqsQuerySystemException {

			boolean bSuccess = false;  // To indicate when all has finished with success.	

			try {
				// Declaring Local Variables.

				Vector vResultSetAux = null;             // To create the Vector of the Query Results.
				Vector vResultSetQuery = null;           // To create the vector of one ResultSet.

				Vector vQueryArgument;                   // Temporal to save a Query argument set.

				// Create the Vector of the Query Results.

				vResultSetAux = new Vector(1);

				// prepare guarantees exactly one block, so index 0 exists. The block must be a
				// Vector of Strings; otherwise a ClassCastException is reported as code -2.
				vQueryArgument = (Vector)vArguments.get(0);
				// Exactly two values are required; otherwise code 1 is thrown. The first binds the
				// parent revision for the element half of the UNION, the second for the work-order
				// half. Pass the same revision id twice to get every child of one revision. Each
				// value is parsed through Double and truncated toward zero: "42.9" gives 42,
				// "-1.5" gives -1, "1e19" saturates to 9223372036854775807.
				if (vQueryArgument.size() != 2)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");

				// Setting the values of the Parameters of the Statement.
				// 0: CENMAN_RP_DET_ER_HAVE_SOON_QUERY has 2 Arguments.

				ps.setLong( 1, new Double((String)vQueryArgument.get(0)).longValue() );
				// Non-numeric or null text fails while parsing and surfaces as code -2.
				ps.setLong( 2, new Double((String)vQueryArgument.get(1)).longValue() );  

				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_RP_DET_ER_HAVE_SOON_QUERY");
				// Rows carry TIPO 'EL' for elements and 'OT' for work orders. Work-order rows
				// always have ID_NIVEL -2 and FLG_SIN_COSTE 1, and null flags are read as 0. UNION
				// drops duplicate rows, and no row order is imposed. The ResultSet closes with ps,
				// so read it before closeStatements or the three-argument execute.
				vResultSetQuery.add(1,ps.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);

				// Set the Results to the member data.

				vResultSet = vResultSetAux;

				// indicate that the method has been successfully.
				bSuccess = true;

			} catch (SQLException exSQLException) {

				// Throw the SQLException in form of GcqsQuerySystemException.

				throw new GcqsQuerySystemException(-1,exSQLException.toString());

			} catch (GcqsQuerySystemException exGcqsException) {

				// Re-Throw the GcqsQuerySystemException

				throw exGcqsException;
			} catch (Exception exException) {

				// Throw a GcqsQuerySystemException

				throw new GcqsQuerySystemException(-2,exException.toString());
			}

			return bSuccess;
		}
}
