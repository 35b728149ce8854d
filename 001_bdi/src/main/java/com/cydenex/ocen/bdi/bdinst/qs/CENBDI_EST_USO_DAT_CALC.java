package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
	 * Query executor.
	 * 
	 */
public class CENBDI_EST_USO_DAT_CALC implements IExecutorMethod {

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
	 * Stores the method name and the arguments needed to execute the query.
	 */
	public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country) {
		// Only stores the inputs; no connection is opened until an execute call.
		this.methodName = method;
		this.arguments = argumentValues;
	}

	/** 
	 * Uses the given connection instead of a pooled one; null is ignored.
	 */
	public void setConnection(Connection conn) {
		// Once set, a shared connection is never freed, cleared or closed by this executor. A
		// later non-null connection replaces it.
		if (conn != null) {
			this.closeConnections();
			connection = conn;
			connectionSet = true;
		} //if
	} //setConnection

	/**
	 * Returns a Vector holding a single Integer 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector maxNumberOfRecords = new Vector(1);

		maxNumberOfRecords.add(0, new Integer(0));
		return maxNumberOfRecords;
	}

	/**
	 * Returns the result set of the named query.
	 */
	public ResultSet getResultSet(String queryName) throws NameNotFoundException
	{
		// Index 1 of the single entry is the ResultSet. A null name, or a call before a successful
		// execute, ends in NullPointerException. Other names throw code 13.
		if (queryName.equals("CENBDI_EST_USO_DAT_CALC"))
			return (ResultSet) ( (Vector) resultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, queryName);
	}

	/**
	 * Executes the query with a forward only result set.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		// The constant is passed to prepareStatement as the result set type.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares and executes the query with the given result set type.
	 */
	public boolean execute(int concurrency) throws isf.util.GcqsQuerySystemException
	{
		// Does not close a previous statement first and relies on the arguments stored by init.
		try {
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
	 * Executes the query for the given method and arguments.
	 */
	public boolean execute(String method, Vector argumentsParam) throws isf.util.GcqsQuerySystemException {
		return this.execute( method, argumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements and executes the query for the given
	 * method and arguments.
	 */
	public boolean execute(String method, Vector argumentsParam, int concurrency) throws isf.util.GcqsQuerySystemException
	{
		// closeStatements frees and clears a pooled connection, so prepare takes a fresh one. A
		// close failure stops the run as code -1.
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
	 * Returns the method results.
	 */
	public Vector getResults()
	{
		return resultSet;
	}

	/**
	 * Closes the statement and releases the connection.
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
	 */
	private void prepare(int concurrency) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// One argument block only, otherwise code 6 before any connection is taken.
		if ( (arguments.size()) != 1)
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//Abre las conexiones:
		if (!this.openConnections())
			throw new java.sql.SQLException(errorMessage);

		//INICIO DE PREPARACIÓN DE LA QUERY NUMERO 1:
		statement = connection.prepareStatement("SELECT cal.id_central,cal.valor,con.num_fila,cen.num_columna, MAX(cal.FECHA_CALCULO) AS fecha_calculo "+
												"  FROM cenbdt_est_uso_modulo MOD, "+
												"  \t cenbdt_est_uso_concepto con, "+
												"  \t cenbdt_est_uso_central cen, "+
												"  \t cenbdt_est_uso_calculada cal, "+
												"  \t (SELECT MAX(fecha_calculo) AS fecha_calculo "+
												"  \tFROM cenbdt_est_uso_modulo MOD, "+
												"  \t cenbdt_est_uso_concepto con, "+
												"  \t cenbdt_est_uso_central cen, "+
												"  \t cenbdt_est_uso_calculada cal "+
												"  \tWHERE MOD.cod_modulo = ? "+
												"  \t AND con.id_estadistica = MOD.id_estadistica "+
												"  \t AND cen.id_concepto = con.id_concepto "+
												"  \t AND cal.id_central = cen.id_central "+
												"  \t AND TO_DATE(TO_CHAR(fecha_calculo,'DD/MM/YYYY'),'DD/MM/YYYY')<=TO_DATE(TO_CHAR(? ,'DD/MM/YYYY'),'DD/MM/YYYY')) fc "+
												"  WHERE MOD.cod_modulo = ? "+
												"  \t AND con.id_estadistica = MOD.id_estadistica "+
												"  \t AND cen.id_concepto = con.id_concepto "+
												"  \t AND cal.id_central = cen.id_central "+
												"  \tAND TO_DATE(TO_CHAR(cal.FECHA_CALCULO,'DD/MM/YYYY'),'DD/MM/YYYY') = "+
												"TO_DATE(TO_CHAR(fc.fecha_calculo,'DD/MM/YYYY'),'DD/MM/YYYY') "+
												"  GROUP BY cal.id_central,cal.valor,con.num_fila,cen.num_columna "+
												"  ORDER BY con.NUM_FILA,cen.NUM_COLUMNA",concurrency,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit. The inner select finds the latest calculation day on or before
		// the given day. The outer select keeps rows calculated on that same day, comparing days
		// only. Example: with calculations on days 3 and 9, day 7 yields day 3 rows. If nothing
		// precedes the date, MAX is NULL, the equality fails and the result is empty.
		statement.setMaxRows(0);
		//FIN DE PREPARACIÓN DE LA QUERY 1.
	}

	/**
	 * Obtains a connection from the pool unless one was set manually.
	 */
	private boolean openConnections()
	{
		boolean ok = true;
		errorMessage = new String();

		if (!connectionSet)
		{
			//Make sures to not redo the job is by mistake the connection is not yet closed.
			try {
				// A connection still held from an earlier prepare is reused.
				if (connection == null)
					connection = pool.getConnection("dbcenbdi","CENBDI_EST_USO_DAT_CALC");
			}
			catch (Exception excp) {
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
		} //if
		return ok;
	} //openConnections

	/**
	 * Releases the pooled connection unless one was set manually.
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
					pool.freeConnection("dbcenbdi","CENBDI_EST_USO_DAT_CALC", connection);
			}
			catch (Exception excp) {
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
			// Cleared even if freeing failed, so the next open asks the pool again.
			connection = null;
		}
		return ok;
	} //closeConnections

	/**
	 * Binds the module code and date arguments and executes the query.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector resultSetAux = new Vector(1);
			// The block must hold exactly two elements: the module code, then the date as a
			// String.
			Vector queryArgument = (Vector) arguments.get(0);

			//INICIO DE EJECUCION DE LA QUERY NUMERO 1:
			if ( (queryArgument.size()) != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Parameters 1 and 3 both take the module code, for the inner and the outer select.
			statement.setString(1, (String) queryArgument.get(0));
			// The parsed date is copied into a java.sql.Date because setDate requires one. Parse
			// failures other than SQLException become code -2.
			statement.setDate(2, new Date(DateConverse.stringToDate( (String) queryArgument.get(1)).getTime()));
			statement.setString(3, (String) queryArgument.get(0));
			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add (0, "CENBDI_EST_USO_DAT_CALC");
			resultSetQuery.add(1, statement.executeQuery());
			resultSetAux.add(0, resultSetQuery);
			// Assigned only after the query succeeds, so a failed run keeps the earlier results.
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
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}

} //class
