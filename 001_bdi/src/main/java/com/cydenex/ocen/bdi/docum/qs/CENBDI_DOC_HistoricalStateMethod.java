package com.cydenex.ocen.bdi.docum.qs;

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
 * QS method: 'CENBDI_DOC_HistoricalState'.
 */

public class CENBDI_DOC_HistoricalStateMethod
	implements IExecutorMethod {
	/**
	 * Error message
	 * @see IExecutorMethod#closeStatements
	 */
	private String errorMessage=null;
	/**
	 * Name of the method
	 */
	private String methodName=null;
	/**
	 * Vector with parameters set by the user
	 */
	private Vector arguments=null;
	/**
	 * Vector with the possible result set by the execution
	 */
	private Vector resultSets=null;
	/**
	 *Flag that indicates when it is used a extern connection
	 */
	private boolean connectionSet=false;

	/**
	 * Query statements
	 */
	private PreparedStatement headerStatement=null;
	/**
	 * Both statements are prepared together in prepare and released together in closeStatements.
	 */
	private PreparedStatement stateStatement=null;

	/**
	 * Pool
	 */
	private Pool pool=null;
	/**
	 * Connection
	 */
	private Connection connection=null;

	/**
	 * The pool is taken here, but the connection is fetched only in prepare.
	 */
	public CENBDI_DOC_HistoricalStateMethod() {
		pool = Pool.getInstance();
		connection=null;
	}


	/**
	 * Initialize the properties of the query system. Sets environmental parameters:
	 *
	 * @param methodName
	 * @param param
	 * @param userOid object identification number of the user in the database
	 * @param userName user
	 * @param profileOid object identification number of the proiile in the database
	 * @param requestLanguage Language
	 * @param requestCountry Country
	 */
	public void init(String methodName, Vector param, long userOid,
		String userName, long profileOid,
		String requestLanguage, String requestCountry) {

		// Only the method name and the argument blocks are kept. The language used by the queries
		// comes from each argument block, not from requestLanguage.
		this.methodName = methodName;
		this.arguments = param;
	}

	/**
	 * Uses an external connection, releasing the own one first
	 * @param connection from GCQS
	 */
	public void setConnection(Connection connection) {
        // A null connection is ignored. Otherwise the owned pooled connection is returned first,
        // and connectionSet then keeps openConnections and closeConnections away from the external
        // one.
        if (connection != null) {
            this.closeConnections();
            this.connection = connection;
            this.connectionSet=true;
        }
    }

	/**
	 * The maximum number of records of each <code>Resultset</code>
	 * @return Vector with an Integer(0) for each query
	*/
	public Vector getMaxNumberOfRecords() {

		// Two entries, one per query, in the order header then state history. Each 0 means no row
		// limit, as with setMaxRows(0).
		Vector maxNumberOfRecords=new Vector(2);

		maxNumberOfRecords.add(0,new Integer(0));
		maxNumberOfRecords.add(1,new Integer(0));

		return maxNumberOfRecords;
	}

		    /**
     * Returns the ResultSet requested by the user
     * ResultSet returned by the query if
     * <CODE>queryName</CODE> is the right one.
     *
     * @param queryName The method <CODE>execute</CODE> must return true to have
     * the value of this array of one.
     * @return java.sql.ResultSet The ResultSet Query used
     */
	 public java.sql.ResultSet getResultSet(String queryName)
	 			throws NameNotFoundException{
		//Search for the correct query necessary to return the correct ResultSet
		if (queryName.equals("CENBDI_DOC_HISTORICAL_STATE_HEADER_QUERY"))
            	return (ResultSet)((Vector)resultSets.get(0)).get(1);
		// Index 1 holds the state history and index 0 the header. These indexes follow the order
		// in which executeQuerys adds the results.
		if (queryName.equals("CENBDI_DOC_HISTORICAL_STATE_QUERY"))
            	return (ResultSet)((Vector)resultSets.get(1)).get(1);

			//if there is no queryName match, there is an error
		throw new NameNotFoundException(
			13L,queryName);
	 }

    /**
     * Prepares the statements and executes the queries with a forward only result set.
     * @return true when the queries have been executed
     */

    public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Prepares the statements and executes the queries.
     * @return true when the queries have been executed
     * @params int result set type (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE)
     */

    public boolean execute(int resultsetConcurrenceMode) throws GcqsQuerySystemException {
		try {
			// prepare must run before executeQuerys, because executeQuerys binds into the
			// statements that prepare creates. SQL errors from either step become code -1.
			prepare(resultsetConcurrenceMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException exc) {
			throw exc;
		}
		catch (SQLException exc)
		{
			throw new GcqsQuerySystemException(
				-1L,
				exc.toString());
		}
	}

	/**
     * Sets the method and its arguments and executes the queries with a forward only result set.
     * @return true when the queries have been executed
     */

    public boolean execute(String methodName,Vector args) throws GcqsQuerySystemException {
		return execute(methodName,args,ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
     * Closes the previous statements, sets the method and its arguments and executes the queries.
     * @return true when the queries have been executed
     * @params int result set type (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE)
     */

    public boolean execute(String methodName, Vector args,
		int resultsetConcurrenceMode) throws GcqsQuerySystemException {
		try {
			// This releases the old statements and any owned connection, so prepare takes a
			// connection from the pool again.
			closeStatements();
		    this.methodName = methodName;
		    this.arguments = args;
			prepare(resultsetConcurrenceMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException exc) {
			throw exc;
		}
		catch (SQLException exc)
		{
			throw new GcqsQuerySystemException(
				-1L,
				exc.toString());
		}

	}

    /**
     * Returns the <CODE> Vector <CODE> with the results of the consultations. The size of this <CODE> Vector </CODE> is the number of queries that has the method. Each of the components is a one <CODE> Vector </CODE> size two. In the zero one and in the one there is the <CODE> ResultSet </CODE> that has returned each query.
     * @return Vector(Vector(String,java.sql.ResultSet)) The array initializes in the method <CODE> execute () </CODE>
     */
    public Vector getResults() {
        return resultSets;
    }

    /**
     * Free and closes the connection and Statements that the query maneja.
     */
    public void closeStatements() throws SQLException {

		errorMessage=new String();
		boolean bError = false;

		try {
			if (headerStatement!=null) headerStatement.close();
		}
		catch (SQLException exc) {
			errorMessage+="Msg="+exc.getMessage()+", "+
				"Error code="+exc.getErrorCode()+", "+
				"State="+exc.getSQLState()+"\r\n";
			bError = true;
		}
		headerStatement=null;
		// Each statement is closed in its own try, so a failure on the header statement still lets
		// the state statement close. Both messages are appended to errorMessage.
		try {
			if (stateStatement!=null) stateStatement.close();
		}
		catch (SQLException exc) {
			errorMessage+="Msg="+exc.getMessage()+", "+
				"Error code="+exc.getErrorCode()+", "+
				"State="+exc.getSQLState()+"\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so it is not closed twice.
		stateStatement=null;

		if (bError ||  !closeConnections()) throw new SQLException(errorMessage);
    }

	/**
	 * Generates the SQL used for the query
	 *
	 */
	private void prepare(int resultsetConcurrencyMode) throws
		SQLException,GcqsQuerySystemException {

		// There must be exactly two argument blocks, one per query. Any other count fails with
		// code 6 before a connection is taken.
		if (arguments.size()!=2)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(errorMessage);
		String query;
		//Query number:1

		query = "SELECT   COD_DOCUM , TITULO_DOCUM ,"+
				"    ( SELECT DESCRIPCION FROM CENBDT_V_TIPO_DOCUM "+
				"WHERE NVL(COD_IDIOMA, ? ) = ? AND CODIGO = COD_TIPO_DOCUM ) AS "+
				"TIPO_DOCUM ,   VERSION_DOCUM ,   COD_EXTERNO ,   CENBDT_DOCUMENTOS.DOC_FLAG ,  "+
				"  ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS "+
				"WHERE ID_SECUENCIAL_ELEMENTOS = NODO ) AS COD_FUNCIONAL ,  "+
				"  ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = NODO )"+
				" AS NOM_FUNCIONAL ,   CENBDT_DOCUMENTOS.COD_ESTADO_DOCUM "+
 			    "  FROM CENBDT_DOCUMENTOS   WHERE ID_DOCUM =?";

		// In the header query the first two placeholders take the language and the third takes the
		// document id.
		headerStatement = connection.prepareStatement(query,
			resultsetConcurrencyMode,ResultSet.CONCUR_READ_ONLY);
		headerStatement.setMaxRows(0);

		//Query number:2
		query ="SELECT   FECHA_ESTADO ,  "+
				"  ( SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM "+
				"WHERE NVL(COD_IDIOMA, ? ) = ? AND CODIGO = COD_ESTADO_DOCUM ) AS "+
				"ESTADO ,    ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = USUARIO ) "+
				"AS USUARIO ,   CENBDT_DOC_HISTORICO_ESTADOS.COMENTARIO AS COMENTARIO   "+
				"FROM CENBDT_DOC_HISTORICO_ESTADOS   WHERE   ID_DOCUM = ?   "+
				"ORDER BY FECHA_ESTADO ASC";

		// This uses the same placeholder layout as the header query: language, language, document
		// id.
		stateStatement = connection.prepareStatement(query,
			resultsetConcurrencyMode,ResultSet.CONCUR_READ_ONLY);
		stateStatement.setMaxRows(0);

	}

    /**
     * Opens the connection if not exists
     */
	private boolean openConnections(){
		boolean ok = true;
		this.errorMessage = new String();

        // With an external connection nothing is fetched. An owned one is fetched only when none
        // is held.
        if (!connectionSet) {
            try
            {
                if (this.connection == null) this.connection =
					this.pool.getConnection("dbcenbdi" ,
                                          "CENBDI_DOC_HistoricalStateMethod");
            } catch (Exception exc) {
                this.errorMessage += "Msg="+exc.getMessage()+"\r\n";
                ok=false;
            }
        }
		return ok;
	}

    /**
     * Closes the connection if it is own off
     */

    private boolean closeConnections () {
		boolean ok = true;
		this.errorMessage = new String();
        // An external connection is never released here. An owned one is cleared even if the pool
        // throws, and false is returned.
        if (!this.connectionSet) {
            try
            {
                if (this.connection != null) this.pool.
                    freeConnection("dbcenbdi", "CENBDI_DOC_HistoricalStateMethod",
								   this.connection);
            } catch (Exception exc) {
                errorMessage+="Msg="+exc.getMessage()+"\r\n";
                ok=false;
            }
            this.connection = null;
        }

		return ok;
	}

	/**
	 * Initialize the parameters and execute the query
	 * @return true after initializing the attribute <CODE> resultSets </CODE>
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException {
		try {

			// Results are published only after both queries have run, so a failure in the second
			// query leaves the previous resultSets untouched.
			Vector resultSetsAux = new Vector(2);
            Vector queryArgument;

			// Query number: 1
			queryArgument = (Vector) arguments.get(0);
			// Each block is [language, document id as text]. Any other size fails with code 1.
			if (queryArgument.size()!=2)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");

			headerStatement.setString(1,(String)queryArgument.get(0));
			// The language is bound twice because the SQL compares NVL(COD_IDIOMA, ?) = ?. With
			// "ES" bound to both, a description whose COD_IDIOMA is null matches, as does one
			// marked "ES", while one marked "EN" does not.
			headerStatement.setString(2,(String)queryArgument.get(0));
			// The id arrives as text and passes through Double before being truncated to long:
			// "1234" gives 1234 and "1234.7" gives 1234. Text that is not a number throws
			// NumberFormatException, which is reported as code -2.
			headerStatement.setLong(3,new Double((String)queryArgument.get(1)).longValue());
			Vector headerResultSet = new Vector(2);
			headerResultSet.add(0,"CENBDI_DOC_HISTORICAL_STATE_HEADER_QUERY");
			headerResultSet.add(1,headerStatement.executeQuery());
			resultSetsAux.add(0,headerResultSet);

			// Query number: 2
			queryArgument = (Vector) arguments.get(1);
			// The second block is checked on its own and may carry a different language or id from
			// the first.
			if (queryArgument.size()!=2)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");

			stateStatement.setString(1,(String)queryArgument.get(0));
			stateStatement.setString(2,(String)queryArgument.get(0));
			stateStatement.setLong(3,new Double((String)queryArgument.get(1)).longValue());
			Vector stateResultSet = new Vector(2);
			stateResultSet.add(0,"CENBDI_DOC_HISTORICAL_STATE_QUERY");
			// This name must match the one tested in getResultSet.
			stateResultSet.add(1,stateStatement.executeQuery());
			resultSetsAux.add(1,stateResultSet);

            resultSets = resultSetsAux;

			return true;
		}
		catch (SQLException exc) {
			throw new GcqsQuerySystemException(
				-1L,
				exc.toString());
		}
		catch (GcqsQuerySystemException exc) {
			// This catch must stay ahead of the generic one so that code 1 is not rewrapped as -2.
			throw exc;
		}
		catch (Exception exc) {
			throw new GcqsQuerySystemException(
              -2L,
              exc.toString());
		}
	}
}
