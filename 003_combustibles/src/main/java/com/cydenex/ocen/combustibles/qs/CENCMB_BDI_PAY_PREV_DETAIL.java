package com.cydenex.ocen.combustibles.qs;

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
 * Runs a single read-only currency query over one dbcencom connection. After execute, the result
 * vector holds one [name, ResultSet] pair at position 0.
 */
public class CENCMB_BDI_PAY_PREV_DETAIL implements IExecutorMethod
{
	private	String				strError			= null;	// Field to storage the returned object status.

	private	String				strMethodName		= null;		// The method name to execute.
	private	Vector				vArguments			= null;		// The arguments that will be used by the queries to execute.
	private	Vector				vResultSet			= null;		// The objects that return the queries from the main pool of connections.
	private	boolean				bSetConnection		= false;	// Is it reused a connection of data base it is to say did you call it the method setConnection? default value: false.

	// Querys associate to query.
	private	PreparedStatement	psCurrency			= null;		// SQL clause for obtaining currency

	private	Pool				refPool				= null;		// Pool of connections.
	private	Connection			conndbcencom		= null;		// Connection associates to database dbcencom.

/**
 * Constructor method.
 */
public CENCMB_BDI_PAY_PREV_DETAIL ()
{
	refPool = Pool.getInstance ();

}

    /**
	 * Define the name of the method and the argument that will be used.
	 *
     * @param   strMethod				The strMethod parameter specify name of method that will be executed.
	 * @param   vArgumentValues			Vector which contain Vectors of arguments, arguments vector with index equal to query file pointer.
	 * @param   lUserId					Not used.
	 * @param   strUserName				Not used.
	 * @param   lProfileId				Not used.
	 * @param   strLanguage				Not used.
	 * @param   strCountry				Not used.
     */
	public void init (String strMethod, Vector vArgumentValues, long lUserId,
                          String strUserName, long lProfileId, String strLanguage,
                          String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	} // End init

    /**
     * This method allows assign the DataBase Connection.
     *
     * @param conn The connection of database to reuse.
     */
    public void setConnection(Connection conn)
    {
		// If the connection is not null, then assign the connection to
		// member data.
		if (conn != null)
		{
			// If exist one connection close it.
			closeConnections ();
			// Assign as new connection.
			conndbcencom = conn;
			// From here on closeConnections skips the pool, so the caller stays responsible for
			// releasing this connection.
			bSetConnection = true;
		} // end if
    } // end setConnection

	/**
	* This method returns the max number of records of all block of data
	* that is been retrieving.
	* @return Vector. The maximun number of query to execute, this must have the same size of the queries to execute.
	*/
	public Vector getMaxNumberOfRecords ()
	{
		// Must have one entry per query, so its size stays 1.
		Vector vMaxNumberOfRecords = new Vector (1);

		vMaxNumberOfRecords.add (0, new Integer (0));

		// Return vector with the max number of records
		return (vMaxNumberOfRecords);

	} // End getMaxNumberOfRecords

    /**
     * This method return the ResultSet assigned to method.
     *
     * @param strQueryName Is the name of Query to retrieve the ResultSet associated.
     * @return Return the ResultSet associated to the given name.
     * @throws isf.domain.gcqs.NameNotFoundException Error that is thrown when the name of the Query is not found.
     */
	public ResultSet getResultSet (String strQueryName)
		throws NameNotFoundException
	{
		// Valid only after a successful execute; before that vResultSet is null and this throws
		// NullPointerException.
		if (strQueryName.equals ("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
		{
			// Return the desired ResultSet.
			return ((ResultSet) ((Vector) vResultSet.get(0)).get (1));
		} // End if

		// When the queryName does not match to the queries assigned, then
		// throws exception NameNotFoundException.
		throw (new NameNotFoundException (13, strQueryName));

	} // end getResultSet

    /**
     * This method allow to execute a query in read only mode.
     *
     * @return Return true if no exist error.
     * @throws isf.util.GcqsQuerySystemException Error during the execution.
     */
    public boolean execute () throws GcqsQuerySystemException
    {
		// Execute with the forward-only browse mode.
		return (execute (ResultSet.TYPE_FORWARD_ONLY));

    } // End execute

	/**
     * This method allow to execute a method querys named with a java connection instance.
	 *
     * @param 	nBrowseMode	the result set type to use, e.g. TYPE_FORWARD_ONLY
     * @return 	Return true if no exist error.
     * @throws 	isf.util.GcqsQuerySystemException Error during the execution.
    */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Prepare objects to execute.
			prepare (nBrowseMode);

			// Execute sql commands.
			return (executeQuerys ());

		} // end try

		// Throw exception directly if it is already an GcqsQuerySystemException.
		catch (GcqsQuerySystemException ex)
		{
			throw (ex);

		} // end catch

		// Throw exception as GcqsQuerySystemException.
		catch (SQLException ex)
		{
			// Code -1 marks a database error raised while preparing or running the query.
			throw (new GcqsQuerySystemException (-1, ex.toString ()));

		} // end catch

	} // end execute

	public boolean execute (String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		// Execute with the forward-only browse mode.
		return (execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));

	} // end execute

    /**
     * This method allow to execute a method querys named with a java connection instance.
	 *
	 * @param   strMethod			The name of the method to execute.
	 * @param   vArgumentsParam		Vector which contains the argument vectors of the queries.
	 * @param 	nBrowseMode			the result set type to use, e.g. TYPE_FORWARD_ONLY
     * @return 	Return true if no exist error.
     * @throws 	isf.util.GcqsQuerySystemException Error during the execution.
     */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Close the statements and release the connection.
			closeStatements ();

			// Set the value to member data about arguments.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare objects to execute.
			prepare (nBrowseMode);

			// Excute sql commands.
			return (executeQuerys ());

		} // end try

		// Throw exception directly if it is already an GcqsQuerySystemException.
		catch (GcqsQuerySystemException ex)
		{
			throw (ex);

		} // end catch

		// Throw exception as GcqsQuerySystemException.
		catch (SQLException ex)
		{
			throw (new GcqsQuerySystemException (-1, ex.toString ()));

		} // end catch

	} // End execute

    /**
     * This method allow obtain the results of the querys after execute
     *
     * @return  Vector which contains query names and result sets
     */
	public Vector getResults ()
	{
		return (vResultSet);

	} // end getResults

    /**
     * This method allow to close the querys statement
     *
     * @throws java.sql.SQLException A SQL exception error was thrown while this method was running
     */
	public void closeStatements () throws SQLException
	{
		strError = new String ();
		boolean bError = false;

		// The statement field is nulled even when close fails, so a later prepare never reuses a
		// closed statement.
		try
		{
			if (psCurrency != null)
			{
				psCurrency.close ();
			}
		} // end try

		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () +
					", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		} // end catch
		psCurrency = null;

		// If the close failed, closeConnections is skipped, so the connection stays held and
		// strError keeps the close message. Otherwise closeConnections rebuilds strError with its
		// own message only.
		if (bError || !closeConnections ())
		{
			throw (new SQLException (strError));
		} // end if

	} // end close

	/**
	 * This method allow close the connection to data base.
	 *
	 * @return true if the connection was closed, else return false
	*/
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
				{
					refPool.freeConnection ("dbcencom", "CENCMB_BDI_PAY_PREV_DETAIL", conndbcencom);
				} // end if
			} // end try
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;

			} // End catch

			// Cleared even when freeConnection failed, so the release is never retried. An outside
			// connection is left untouched.
			conndbcencom = null;

		} // End if

		return (bOk);

	} // end closeConnections

	/**
	 * This method allow prepare select sql sentences
	 *
	 * @param 	nBrowseMode the result set type to use, e.g. TYPE_FORWARD_ONLY
	 * @throws 	isf.util.GcqsQuerySystemException Error to connecte to DBMS server.
	 * @throws 	java.sql.SQLException A SQL exception error was thrown while open the connection.
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
 		// The single currency query needs exactly one argument block, even though that block must
 		// be empty.
 		if (vArguments.size() != 1)
 		{
			throw (new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match"));
 		}

		// Make assurance that the connections where open.
		if (!openConnections ())
		{
			// If a error was be found during the opening connection, then throw
			// the exception throwed in the method openConnections.
			throw (new SQLException (strError));
		} // end if

		// Close any statement left from an earlier execute.
		if (psCurrency != null)
		{
			psCurrency.close ();
			psCurrency = null;
		} // end if

		// Create the psCurrency object.
		psCurrency = conndbcencom.prepareStatement
			("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , " +
			  "CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " +
			  "FROM CENBDT_V_MONEDAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit; the result set type follows nBrowseMode and rows are read-only.
		psCurrency.setMaxRows (0);

	} // End prepare

	/**
	 * this method allow obtain the connections to data base dbcencom.
	 *
	 * @return true if the connection was opened, else return false
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		if (!bSetConnection)
		{
			try
			{
				// A pooled connection already held is reused across executes and not fetched
				// again.
				if (conndbcencom == null)
				{
					conndbcencom = refPool.getConnection ("dbcencom","CENCMB_BDI_PAY_PREV_DETAIL");
				} // End if
			} // End try
			catch (Exception excp)
			{
				// Pool failures are not thrown here; prepare turns the false return and strError
				// into an SQLException.
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;

			} // End catch

		} // End if

		return (bOk);

	} // End openConnections


	/**
	 * This method allow to execute the SQL command with the arguments and assign the sql value
	 * to the return objects.
	 *
	 * @return true if no exist error.
	 * @throws isf.util.GcqsQuerySystemException Error during the execution.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);
			// The currency query has no placeholders, so any element in this block is rejected
			// with code 1.
			Vector vQueryArgument = (Vector) vArguments.get (0);

				// Verify the number of arguments.
				if (vQueryArgument.size () != 0)
				{
					// Throw exception if the arguments are incorrect.
					throw (new GcqsQuerySystemException (1, "Invalid number of arguments"));
				} // end if

				// Create resulset and execute the Query.
				Vector vResultSetQuery = new Vector (2);
				vResultSetQuery.add (0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
				vResultSetQuery.add (1, psCurrency.executeQuery ());
				vResultSetAux.add (0, vResultSetQuery);

			// Published only after the query succeeds, so a failure keeps the previous results.
			vResultSet = vResultSetAux;

			// Once executed the entire query, then return true.
			return (true);

		} // end try

		// Throw execption as GcqsQuerySystemExcepion
		catch (SQLException sqlex)
		{
			throw (new GcqsQuerySystemException (-1, sqlex.toString ()));

		} // end catch

		// Throw exception directly if it is already an GcqsQuerySystemException.
		catch (GcqsQuerySystemException ex)
		{
			throw (ex);

		} // end catch

		// Throw execption as GcqsQuerySystemExcepion
		catch (Exception ex)
		{
			// Any other failure, such as a ClassCastException when the block is not a Vector, is
			// mapped to code -2.
			throw (new GcqsQuerySystemException (-2, ex.toString ()));

		} // end catch

	} // end executeQuerys

} // end class
