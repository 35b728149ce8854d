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
 * Clase: CENMAN_RP_Config_Planning
 * Descripci&oacute;n: 
 * Devuelve la configuraci&oacute;n del informe de Planning del usuario indicado
 * (colores, periodos de divisi&oacute;n, barras, campos y columnas mostrados u ordenados).
 */
public class CENMAN_RP_Config_Planning implements IExecutorMethod 
{  
			
		private String strError = null;       // Used to save a posible error messages.
		private String strMethodName = null;  // To save the Query System Method Name
		private Vector vArguments = null;     // To save the Query System Method Arguments
		/**
		 * Index 0 holds a two-element Vector: the query name, then its ResultSet.
		 */
		private Vector vResultSet = null;     // To save the Query Results. This structure has the follows estructure:
		// Vector of Querys
		//   Vector with the Query Name and the ResultSet.

		private boolean bSetConnection = false;
		//  To indicate if the connections has been passed by setConnection, if true not look for one, if not look for.   	

		private PreparedStatement ps = null;      // For the Select Query. 
		private Pool refPool = Pool.getInstance(); // To get the connections for the query.
		/**
		 * Owned by this object, and returned to the pool, only while bSetConnection is false.
		 */
		private Connection conndbcenman = null;            // Used to make the queries to dbcenman database.

		public CENMAN_RP_Config_Planning() { }

		public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
		{
			// Save the method name and the arguments.

			strMethodName = strMethod;
			// Kept by reference, so later changes to the caller's Vector are seen by execute. The
			// user, profile, language and country values are not used.
			vArguments = vArgumentValues;
		}

		public void setConnection(Connection conn) 
		{
			// A null connection is ignored and the current connection state is kept.
			if(conn != null) {

				// Close If a Connection is hold and set to freeConnection() the connections.

				closeConnections();

				// Hold the received connection and mark true to indicate this.

				conndbcenman = conn;
				// The flag is never cleared afterwards. From now on openConnections never asks the
				// pool, and closeConnections neither releases nor forgets this connection, so the
				// caller keeps ownership of it.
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

			// One entry per query, at the same index as in vResultSet. 0 means no limit,
			// consistent with setMaxRows(0) in prepare.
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

			// Exact, case-sensitive match on the only query name. Before a successful execute,
			// vResultSet is still null, so this throws a NullPointerException rather than
			// NameNotFoundException.
			if (strQueryName.equals("CENMAN_RP_CONFIG_PLANNING_QUERY"))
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

			// executeQuerys either returns true or throws, so a normal return is always true.
			// Failures arrive only as exceptions.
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

			// Uses a forward-only ResultSet, like execute().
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

			// Closing first releases the previous statement, its ResultSet and any pooled
			// connection. A failure here becomes code -1, and the new method name and arguments
			// are not stored.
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
			// The member Vector itself is returned, not a copy. It is null until the first
			// successful execute and is replaced only on success, so after a failed run it still
			// holds the previous results.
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
			// closeConnections runs only when the statement closed without error. Because it
			// resets strError, the thrown message then describes the connection release alone.
			// After a failed statement close, the held connection is not released here.
			boolean bError = false;

			// Try to close the statement.

			try {
				// ps is null before prepare and after a previous close, so repeated calls do
				// nothing more here.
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

			ps = conndbcenman.prepareStatement(
					"SELECT "+  
					"  CENMAN_RP_CONFIGURACION.ID_RP_CONFIGURACION ,"+ 
					"  CENMAN_RP_CONFIGURACION.ID_USUARIO ,"+
					"  CENMAN_RP_CONFIGURACION.COLOR_PREVISTO ,"+
					"  CENMAN_RP_CONFIGURACION.COLOR_REAL ,"+ 
					"  CENMAN_RP_CONFIGURACION.COLOR_PREVISTO_HIJO ,"+ 
					"  CENMAN_RP_CONFIGURACION.COLOR_REAL_HIJO ,"+ 
					"  CENMAN_RP_CONFIGURACION.COLOR_PREVISTO_CRITICO ,"+ 
					"  CENMAN_RP_CONFIGURACION.PERIODO_DIVISION_SECUNDARIA ,"+ 
					"  CENMAN_RP_CONFIGURACION.PERIODO_DIVISION_PRINCIPAL ,"+ 
					"  CENMAN_RP_CONFIGURACION.COLOR_PREVISTO_AVANCE ,"+ 
					"  CENMAN_RP_CONFIGURACION.OPTIMIST_LOCK ,"+ 
					"  CENMAN_RP_CONFIGURACION.COLOR_REAL_AVANCE ,"+ 
					"  CENMAN_RP_CONFIGURACION.CAMPOS_ORDENADOS ,"+ 
					"  CENMAN_RP_CONFIGURACION.CAMPOS_MOSTRADOS ,"+ 
					
					"  CENMAN_RP_CONFIGURACION.TIPOS_ORDENACION ,"+ 
					"  CENMAN_RP_CONFIGURACION.TOTAL_CAMPOS_MOSTRADOS ,"+ 
					"  CENMAN_RP_CONFIGURACION.TOTAL_CAMPOS_ORDENADOS ,"+ 
					
					"  CENMAN_RP_CONFIGURACION.BARRA_HORIZONTAL ,"+ 
					"  CENMAN_RP_CONFIGURACION.BARRA_VERTICAL ,"+ 
					
					"  CENMAN_RP_CONFIGURACION.COLUMNAS_MOSTRADAS ,"+ 
					
					"  CENMAN_RP_CONFIGURACION.TOTAL_COLUMNAS_MOSTRADAS,"+ 
					
					" CENMAN_RP_CONFIGURACION.MOSTRAR_PREVISTOS,"+ 
					" CENMAN_RP_CONFIGURACION.MOSTRAR_REALES "+
					
					"  FROM "+  
					"  CENMAN_RP_CONFIGURACION"+ 
					"  WHERE "+  
					"  CENMAN_RP_CONFIGURACION.ID_USUARIO = ?",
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
			// Reset so the message reflects only this attempt.
			strError = new String();

			// Get the connection from the pool, if it was not getting passed by setConnection().

			if (!bSetConnection) {       
				// A connection already held is reused; the pool is asked only when none is held.
				try {

					// Get the Connection.

					if (conndbcenman == null)
						conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_Config_Planning"); 

				} catch (Exception excp) {
					// Any exception from the pool, not only SQLException, becomes a false return;
					// prepare then throws an SQLException carrying this message.
					strError += "Msg=" + excp.getMessage() + "\r\n";

					// Mark false to indicate that was an error.

					bOk = false;
				}
			}

			// Also true when the connection came from setConnection; that connection is not
			// checked for being open.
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
						// The pool name and requester name match those passed to getConnection in
						// openConnections.
						refPool.freeConnection("dbcenman", "CENMAN_RP_Config_Planning", conndbcenman);
					}

				} catch (Exception excp) {
					strError += "Msg=" + excp.getMessage() + "\r\n";

					// Mark false to indicate that was an error.

					bOk = false;
				}            

				// Cleared even when freeing failed, so the next openConnections asks the pool for
				// a new connection instead of reusing this one.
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

				// Create the Vector of the Query Results.

				vResultSetAux = new Vector(1);

				// prepare has already checked that vArguments has exactly one block, so index 0
				// exists. That block must be a Vector of Strings; any other type raises a
				// ClassCastException, reported as code -2.
				Vector vQueryArgument = (Vector)vArguments.get(0);
				// Exactly one value, the user id, is accepted; otherwise code 1 is thrown. It is
				// parsed through Double and truncated toward zero: "42" gives 42, "42.9" gives 42,
				// "-1.5" gives -1, and "1e19" saturates to 9223372036854775807. Non-numeric or
				// null text raises an exception that is reported as code -2.
				if (vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");

				// Setting the values of the Parameters of the Statement.
				// 0: CENMAN_RP_CONFIG_PLANNING_QUERY has 1 Argument.

				ps.setLong( 1, new Double((String)vQueryArgument.get(0)).longValue() );

				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_RP_CONFIG_PLANNING_QUERY");
				// The ResultSet stays usable only while ps is open. closeStatements and the
				// three-argument execute both close ps, and with it this ResultSet, so rows must
				// be read before either is called.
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
