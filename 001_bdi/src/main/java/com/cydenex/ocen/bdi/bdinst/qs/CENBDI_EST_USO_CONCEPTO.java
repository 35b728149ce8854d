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
	 * Query executor.
	 * 
	 */
public class CENBDI_EST_USO_CONCEPTO implements IExecutorMethod {

	/**
     * Data member holding the occurred exception message.
     */
    private String errorMessage = null;

	/**
     * Data member holding the executed method name
     */
    private String methodName = null;

	/**
     * Data member holding the arguments passed to the executed method.
     */
    private Vector arguments = null;

	/**
     * Data member holding the method result set.
     */
    private Vector resultSet = null;

	/**
     * Data member flag indicating if connection was set manually.
     */
    private boolean connectionSet = false;

	/**
     * Data member holding the executor current statement.
     */
    private PreparedStatement statement = null;
    /**
     * The pool is shared. Connections are taken and returned under the "dbcenbdi" name, with this
     * class name as the requester.
     */
    private Pool pool = Pool.getInstance();

	/**
     * Data member holding the connection used by the executor.
     */
    private Connection connection = null;


	/** 
	 * Method called by the GCQS framework after the executor instantiation.
	 * It stores the method name and the arguments needed to execute the query.
	 * @param method String with the name of the method to be executed.
	 * @param argumentValues Vector with the argumentValues for the method to be
	 * executed.
	 * @param userId Internal framework user id.
	 * @param userName Internal framework user name
	 * @param profileId ISF id of the user profile.
	 * @param language User current language.
	 * @param country User current country
	 */
	public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country) {
		// Only stores the inputs; no connection is opened until an execute call. User, profile,
		// language and country are not kept.
		this.methodName = method;
		this.arguments = argumentValues;
	}

	/** 
	 * Gives the executor a shared connection. A non null Connection releases
	 * the connection obtained from the pool and is used from then on;
	 * a null Connection leaves everything unchanged.
	 * @param conn Connection future access shared connection.
	 */
	public void setConnection(Connection conn) {
		// Once a shared connection is set, connectionSet stays true. From then on closeConnections
		// never frees or clears it and openConnections never replaces it, and a later non-null
		// connection simply takes its place. The executor itself never closes a shared connection.
		if (conn != null) {
			this.closeConnections();
			connection = conn;
			connectionSet = true;
		} //if
	} //setConnection

	/**
	 * Method called by the GCQS framework. Returns the maximum number of
	 * records to be returned by the executed queries.
	 * @return Vector holding a single Integer 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector maxNumberOfRecords = new Vector(1);

		maxNumberOfRecords.add(0, new Integer(0));
		return maxNumberOfRecords;
	}

	/**
	 * Method called by the GCQS framework.
	 * This method will be called for every named query to be retrieved.
	 * @param queryName String with the name of the query of whom the results
	 * are requested.
	 */
	public ResultSet getResultSet(String queryName) throws NameNotFoundException
	{
		// resultSet holds one entry laid out as [name, ResultSet]. A null queryName, or a call
		// before any successful execute while resultSet is still null, ends in
		// NullPointerException. Any other name throws code 13.
		if (queryName.equals("CENBDI_EST_USO_CONCEPTO"))
			return (ResultSet) ( (Vector) resultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, queryName);
	}

	/**
	 * Method called by the GCQS framework.
	 * This method is called before a IExecutorQuery option call is made to
	 * get the results of the query.
	 *
	 * @return boolean True if the query was executed; failures are thrown.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		// The constant is passed to prepareStatement as the result set type, whatever the
		// parameter name says.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares and executes the query with the given result set type.
	 */
	public boolean execute(int concurrency) throws isf.util.GcqsQuerySystemException
	{
		// Unlike the three-argument execute, this does not call closeStatements first, and it uses
		// the arguments stored by init. If those are null, prepare throws a NullPointerException
		// that is not wrapped here.
		try {
			//Prepara la ejecución de la query:
			this.prepare(concurrency);
			return this.executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			// Driver errors reach the framework as code -1 with the SQLException text.
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method called by the GCQS framework. Executes the query for the given
	 * method and arguments.
	 * @param method String with the method name.
	 * @param argumentsParam Vector with the arguments to pass to the method.
	 * @return boolean True if the method was executed; failures are thrown.
	 */
	public boolean execute(String method, Vector argumentsParam) throws isf.util.GcqsQuerySystemException {
		return this.execute( method, argumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method called by the GCQS framework. Closes the previous statements and
	 * executes the query for the given method and arguments.
	 * @param method String with the method name.
	 * @param argumentsParam Vector with the arguments to pass to the method.
	 * @return boolean True if the method was executed; failures are thrown.
	 */
	public boolean execute(String method, Vector argumentsParam, int concurrency) throws isf.util.GcqsQuerySystemException
	{
		// Order matters here. closeStatements returns a pooled connection and clears it, so
		// prepare then obtains a fresh one; a shared connection is kept and reused. If closing
		// fails, no query runs and the failure becomes code -1.
		try
		{
			//Cierra las posibles queries:
			this.closeStatements();

			this.methodName = method;
			this.arguments = argumentsParam;
			//Prepara la ejecución de la query:
			this.prepare(concurrency);
			return this.executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method called by the GCQS framework.
	 * Returns the method results.
	 * @return Vector Containing the result to return to the invoker.
	 */
	public Vector getResults()
	{
		return resultSet;
	}

	/**
	 * Method called by the GCQS framework.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		boolean error = false;
		errorMessage = new String();

		//Cierra los resultSet:
		try {
			if (statement != null)
				statement.close();
		}
		catch (SQLException sqlex) {
			errorMessage += "Msg=" + sqlex.getMessage()
			           + ", Error code=" + sqlex.getErrorCode()
			           + ", State=" + sqlex.getSQLState() + "\r\n";
			// Closing goes on after a failed statement close, so the pooled connection is still
			// released before the exception.
			error = true;
		}

		//Vacía las variables de preparación de las query:
		statement = null;

		//Cierra las conexiones:
		if (error || !this.closeConnections())
			throw new java.sql.SQLException(errorMessage);
	}

	/** 
	 * Opens the connection and prepares the query statement.
	 * @param concurrency the result set type with which to obtain a ResultSet
	 */
	private void prepare(int concurrency) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query. Anything else gives
		// code 6 before a connection is taken.
		if ( (arguments.size()) != 1)
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//Abre las conexiones:
		if (!this.openConnections())
			throw new java.sql.SQLException(errorMessage);

		//INICIO DE PREPARACIÓN DE LA QUERY NUMERO 1:
		statement = connection.prepareStatement("select con.id_concepto, con.id_estadistica, con.num_fila, con.query, con.concepto, con.orden "+
												"  from cenbdt_est_uso_modulo mod, "+
												"  \t cenbdt_est_uso_concepto con "+
												"  where mod.cod_modulo = ? "+
												"  \t and mod.ID_ESTADISTICA = con.ID_ESTADISTICA "+
												"  order by mod.id_estadistica, con.num_fila, con.orden",concurrency,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		statement.setMaxRows(0);
		//FIN DE PREPARACIÓN DE LA QUERY 1.
	}

	/**
	 * Attempts to create connection with the DataBase using the pool
	 * mechanism
	 * @return boolean True if the connection could be obtained, False otherwise.
	 */
	private boolean openConnections()
	{
		boolean ok = true;
		errorMessage = new String();

		if (!connectionSet)
		{
			//Make sures to not redo the job is by mistake the connection is not yet closed.
			try {
				// A connection left open by an earlier prepare is reused instead of taking a
				// second one from the pool.
				if (connection == null)
					connection = pool.getConnection("dbcenbdi","CENBDI_EST_USO_CONCEPTO");
			}
			catch (Exception excp) {
				// Any pool failure becomes a false return, which prepare turns into an
				// SQLException carrying this message.
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
		} //if
		return ok;
	} //openConnections

	/**
	 * Releases the connection to the pool
	 * @return boolean True if the connection could be released, false otherwise.
	 */
	private boolean closeConnections()
	{
		boolean ok = true;
		errorMessage = new String();


		if (!connectionSet)
		{
			//It must release only if it has been created by self.
			try {
				if (connection != null)
					pool.freeConnection("dbcenbdi","CENBDI_EST_USO_CONCEPTO", connection);
			}
			catch (Exception excp) {
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			connection = null;
		}
		return ok;
	} //closeConnections

	/**
	 * Retrieves the query result using the contained datamember connection and
	 * the given arguments.
	 * @return boolean True if the query was executed; failures are thrown.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector resultSetAux = new Vector(1);
			// The block must hold exactly one element, the module code bound to cod_modulo. Rows
			// come ordered by id_estadistica, num_fila and orden.
			Vector queryArgument = (Vector) arguments.get(0);

			//INICIO DE EJECUCION DE LA QUERY NUMERO 1:
			if ( (queryArgument.size()) != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			statement.setString(1, (String) queryArgument.get(0));
			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add (0, "CENBDI_EST_USO_CONCEPTO");
			resultSetQuery.add(1, statement.executeQuery());
			resultSetAux.add(0, resultSetQuery);
			// Replaced only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
			resultSet = resultSetAux;
			//FIN DE EJECUCION DE LA QUERY 1.
			return true;
		}
		catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Any other failure, such as a non-String module code failing the cast, is reported as
			// code -2.
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}

} //class
