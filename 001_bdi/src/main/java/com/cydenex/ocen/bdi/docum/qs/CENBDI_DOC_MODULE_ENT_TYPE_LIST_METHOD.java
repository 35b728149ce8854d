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
 * QS method: 'CENBDI_DOC_MODULE_ENT_TYPE_LIST_METHOD'.
 */

public class CENBDI_DOC_MODULE_ENT_TYPE_LIST_METHOD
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
	 * Language of the query
	 */
	private String userLanguage=null;
	/**
	 * Query statements
	 */
	private PreparedStatement queryStatement=null;
	/**
	 * Pool
	 */
	private Pool pool=null;
	/**
	 * Connection
	 */
	private Connection connection=null;

	/**
	 * The pool is taken here, and the connection is fetched in prepare.
	 */
	public CENBDI_DOC_MODULE_ENT_TYPE_LIST_METHOD() {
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

		// requestLanguage must be non-null, or init throws NullPointerException. Upper-casing
		// turns "es" into "ES" before it is written into the query text.
		this.methodName = methodName;
		// quotes are doubled because the language is placed inside an SQL literal
		this.userLanguage=requestLanguage.toUpperCase().replace("'", "''");
		this.arguments = param;
	}

	/**
	 * Uses an external connection, releasing the own one first
	 * @param connection from GCQS
	 */
	public void setConnection(Connection connection) {
        // A null connection is ignored. Otherwise the owned pooled connection is returned first,
        // and connectionSet then stops this object from fetching or releasing one.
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

		// A single entry for the single query. 0 means no row limit.
		Vector maxNumberOfRecords=new Vector(1);

		maxNumberOfRecords.add(0,new Integer(0));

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
		if (queryName.equals("CENBDI_DOC_MODULE_ENT_TYPE_LIST"))
            	return (ResultSet)((Vector)resultSets.get(0)).get(1);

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
			// prepare must run before executeQuerys. SQL errors from either step become code -1.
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
			// The old statement and any owned connection are released first, and prepare fetches a
			// connection again.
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
			if (queryStatement!=null) queryStatement.close();
		}
		catch (SQLException exc) {
			errorMessage+="Msg="+exc.getMessage()+", "+
				"Error code="+exc.getErrorCode()+", "+
				"State="+exc.getSQLState()+"\r\n";
			bError = true;
		}
		queryStatement=null;

		if (bError ||  !closeConnections()) throw new SQLException(errorMessage);
    }

	/**
	 * Generates the SQL used for the query
	 *
	 */
	private void prepare(int resultsetConcurrencyMode) throws
		SQLException,GcqsQuerySystemException {

		// Exactly one block is required, even though the query takes no parameters.
		if (arguments.size()!=1)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(errorMessage);
		String query;
		//Query number:1
		query ="SELECT MODULO.COD_MODULO CODE , "+
				"CENBDT_TRASLATE_TEXT (MODULO.DES_MODULO, 'LAN_i18N') AS DESCRIPTION "+
				"  FROM CENBDT_MODULO MODULO , CENBDT_DOC_TIPO_ENTIDAD TIPO_ENTIDAD"+
				"   WHERE MODULO.COD_MODULO = TIPO_ENTIDAD.COD_MODULO"+
				"   GROUP BY MODULO.COD_MODULO , MODULO.DES_MODULO";

		// The language is written into the SQL text, not bound as a parameter. 'LAN_i18N' becomes
		// 'ES'; because quotes were doubled in init, a value such as O'X becomes 'O''X' and
		// remains a single literal.
		query=replaceLanguage(query,"LAN_i18N",this.userLanguage);

		queryStatement = connection.prepareStatement(query,
			resultsetConcurrencyMode,ResultSet.CONCUR_READ_ONLY);
		queryStatement.setMaxRows(0);
	}

    /**
     * Replaces every occurrence of a pattern in the input
     */
    public static String replaceLanguage(String inString,
     String oldPattern, String newPattern) {
         // An empty pattern returns the input unchanged. Without this check, indexOf("") would
         // match at startIdx every time and the loop would never advance.
         if(oldPattern.equals("")) return inString;
         StringBuffer result=new StringBuffer();
         int startIdx=0;
         int idxOld=0;
         // Scanning resumes after each match, so replacement text is never rescanned. ("a X b X",
         // "X", "EN") gives "a EN b EN", and replacing "X" with "XX" in "aXb" gives "aXXb".
         while((idxOld=inString.indexOf(oldPattern,startIdx))>=0){
               result.append(inString.substring(startIdx,idxOld));
               result.append(newPattern);
               startIdx=idxOld+oldPattern.length();
         }
         result.append(inString.substring(startIdx));
         return result.toString();
     }

    /**
     * Opens the connection if not exists
     */
	private boolean openConnections(){
		boolean ok = true;
		this.errorMessage = new String();

        // With an external connection nothing is fetched and true is always returned. An owned
        // connection is reused if already held.
        if (!connectionSet) {
            try
            {
                if (this.connection == null) this.connection =
					this.pool.getConnection("dbcenbdi" ,
                                          "CENBDI_DOC_MODULE_ENT_TYPE_LIST_METHOD");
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
        // Only an owned connection is returned to the pool. The field is cleared even when the
        // pool call throws, and false is returned.
        if (!this.connectionSet) {
            try
            {
                if (this.connection != null) this.pool.
                    freeConnection("dbcenbdi", "CENBDI_DOC_MODULE_ENT_TYPE_LIST_METHOD",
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

			// Results are published only after the query has run, so a failure leaves the previous
			// resultSets in place.
			Vector resultSetsAux = new Vector(1);
            Vector queryArgument;

			// Query number: 1
			queryArgument = (Vector) arguments.get(0);
			// The single block must be empty. Any argument fails with code 1.
			if (queryArgument.size()!=0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");

			Vector resultSetQuery = new Vector(2);
			// This name must match the one tested in getResultSet.
			resultSetQuery.add(0,"CENBDI_DOC_MODULE_ENT_TYPE_LIST");
			resultSetQuery.add(1,queryStatement.executeQuery());
			resultSetsAux.add(0,resultSetQuery);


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
			// Other failures, such as a block that is not a Vector, become -2.
			throw exc;
		}
		catch (Exception exc) {
			throw new GcqsQuerySystemException(
              -2L,
              exc.toString());
		}
	}
}
