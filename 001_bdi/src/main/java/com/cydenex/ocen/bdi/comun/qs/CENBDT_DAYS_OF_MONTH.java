package com.cydenex.ocen.bdi.comun.qs;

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
 * Executor method that returns every day of a given month and year
 * (query CENBDT_DAYS_OF_MONTH on the dbcenbdi database).
 */
public class CENBDT_DAYS_OF_MONTH  implements IExecutorMethod
{
	// Class Attributes
	private String strError;           // Stores error descriptions
	private String strMethodName;      // Name for the execution method
	private Vector vArguments;         // List of arguments values for this set query
	private Vector vResultSet;          // ResultSet
	private boolean bSetConnection;    // Flag that indicates whether the connection has been set by method setConnection (true) or is reserved by the method (false)
	private PreparedStatement ps;      // Pointer to the Prepared Statements needed for this set
	private Pool refPool;                 // Pointer to shared pool resource containing physical connections
	private Connection conndbcenbdi;           // Reference to the connection


	/**
	 * Constructor method: Initiallizes variables
	 */
	public CENBDT_DAYS_OF_MONTH()
	{
		// Initialization
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps = null;
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	}


	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
		 * Interface methods
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	/*****************************
		 * Case M (Mandatory) Java code
		 *
	 * @param long lUserId Identifier of the User.
	 * @param String strUserName: User name
	 * @param long lProfileId Identifier of the Profile of the User.
	 * @param String strLanguage Language selected by the user.
	 * @param String strCountry  Country.
	 *****************************/

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId, String strLanguage, String strCountry)
	{
		// Initialization
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/*****************************
		 * Case M (Mandatory) Java code
		 *****************************/

	public void setConnection(Connection conn)
	{
         // A null connection is ignored. Any pool connection held so far is returned while
         // bSetConnection is still false. From then on this object neither opens nor frees
         // connections itself.
         if(conn!=null)
		 {
			// Close connections
			closeConnections();

			// Store connection
			conndbcenbdi = conn;

			// Set flag of the connection to true
			bSetConnection = true;
         }
	}


	/*****************************
		 * Case M (Mandatory) Java code
		 *****************************/

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords;
		vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}


	/************************************
		 * Case C or UC (Conditional or Under
		 * Conditions) Java code
		 *************************************/

	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
	   // Variables
	   ResultSet rs;

	   // Return the result set if the requested name is CENBDT_DAYS_OF_MONTH
       if (strQueryName.equals("CENBDT_DAYS_OF_MONTH"))
       {
          // Results hold one entry, the pair [query name, ResultSet]. This is only valid after a
          // successful execute, since vResultSet stays null until then.
          rs = (ResultSet)((Vector)vResultSet.get(0)).get(1);
       }
       else
       {
           // Send Name not found exception to indicate that this method only
           // implements CENBDT_DAYS_OF_MONTH
           throw new NameNotFoundException(13, strQueryName);
       }

       return rs;
	}


	/*****************************
		 * Case M (Mandatory) Java code
		 * @throws GcqsQuerySystemException
		 *****************************/
	public boolean execute() throws GcqsQuerySystemException
	{
		// Requires init first. prepare expects exactly one argument block (code 6 otherwise), and
		// executeQuerys expects a block of two strings.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/*****************************
		 * Case M (Mandatory) Java code
		 *****************************/

	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		//WARNING : use of SQLException to handle generic SQL errors
	    try
        {
	        // Creation of Prepared Statements
	        // Prepare position list navigation method (JDBC 2.0)
	    	prepare(nBrowseMode);

	        // Execute Query's (or set of queries)
	        return executeQuerys();
	    }
	    catch(GcqsQuerySystemException ex)
	    {
	    	throw ex;
	    }
	    catch(SQLException ex)
        {
	      throw new GcqsQuerySystemException(-1,ex.toString());
	    }
	}


	/*****************************
		 * Case C (Conditional) Java code
		 * @throws GcqsQuerySystemException
		 *****************************/

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/*****************************
		 * Case C (Conditional) Java code
		 *****************************/

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException
    {
        // WARNING : use of SQLException to handle generic SQL errors
        try
        {
			// Close statements and connections
			closeStatements();

            // Store input arguments into attributes
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Creation of Prepared Statements
            // Prepare position list navigation method (JDBC 2.0)
        	prepare(nBrowseMode);

            // Execute sets
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
        	throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }


	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
		 * Conditional public methods to the class (not defined in the Interface)
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	/*****************************
		 * Case M (Mandatory) Java code
		 */

	public Vector getResults()
	{
	    return vResultSet;
	}



	/*****************************
		 * Case U (Unconditional Java code
		 *****************************/

	public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null)
			{
            	ps.close();
			}
		}
		catch(SQLException sqlex)
        {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);

	}


	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
		 * Private methods for DB connection
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

	/*****************************
		 * Case O (Optional) Java code
		 *****************************/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Verification that the number of Vectors of arguments matches
		// the number of queries involved in set query.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Creation / opening of database connections
		// Connections are opened on demand
		if (!openConnections())
			throw new SQLException(strError);

		//Inicializacion PS
		ps = conndbcenbdi.prepareStatement("SELECT (TO_DATE('01/'||TO_CHAR(? )||'/'||TO_CHAR(? ),'DD/MM/YYYY') + NUM - 1) AS FECHA   FROM   (SELECT NUM FROM CENBDT_SYS_NUM WHERE NUM <=31)   WHERE (TO_DATE('01/'||TO_CHAR(? )||'/'||TO_CHAR(? ),'DD/MM/YYYY') + NUM - 1) <= LAST_DAY(TO_DATE('01/'||TO_CHAR(? )||'/'||TO_CHAR(? ),'DD/MM/YYYY'))",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Each day appears once only if CENBDT_SYS_NUM holds every value from 1 to 31 exactly
		// once. A missing value drops that day and a repeated one repeats it. 0 sets no row limit.
		ps.setMaxRows(0);
	}

	/*****************************
		 * Case C (Condicional Java code
		 *****************************/

	private boolean openConnections()
	{
		// Variables
		boolean bOk = true;

		strError = new String();


		// A caller-supplied connection is used as is. A pool connection already held is reused, so
		// repeated prepares take at most one.
		if (!bSetConnection)
			try
			{
				// Creacion / Apertura de la conexion de conexion a la BD de Oracle
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_DAYS_OF_MONTH");
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

		return bOk;
	}


	/*****************************
		 * Case C (Condicional Java code
		 *****************************/

	private boolean closeConnections()
	{
		// Variables
		boolean bOk = true;

		strError = new String();

		// Only a connection taken from the pool is handed back. One given through setConnection
		// belongs to the caller and stays open.
		if (!bSetConnection)
		{
			try
			{
				// Liberacion de la conexion de la BD
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDT_DAYS_OF_MONTH", conndbcenbdi);
				}

			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}


	/*****************************
		 * Case U (Unconditional) Java code
		 * @throws GcqsQuerySystemException
		 *****************************/

	private boolean executeQuerys() throws GcqsQuerySystemException
    {
		//WARNING : use of SQLException to handle generic SQL errors
		try
		{

			Vector vResultSetAux = new Vector(1);      // Auxiliary Vector to store the list of Execute Sets Resultsets
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector)vArguments.get(0);

			// Make sure that the argument vector for this EX is valid in size
			// according to its definition
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Argument 0 is the month and argument 1 the year. The pair is bound three times
			// because each of the query's three TO_DATE calls has its own positional placeholders.
			// Example: month 4 gives the 1st of April plus NUM - 1 days for NUM 1 to 31, which is
			// 31 candidates. 30 of them are not after LAST_DAY, so 30 rows come back, and month 2
			// gives 28 or 29.
			ps.setLong(  1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(  2,(new Double((String)vQueryArgument.get(1))).longValue());
			ps.setLong(  3,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(  4,(new Double((String)vQueryArgument.get(1))).longValue());
			ps.setLong(  5,(new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(  6,(new Double((String)vQueryArgument.get(1))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_DAYS_OF_MONTH");
			// The result set is left open for getResultSet and getResults. Closing ps in
			// closeStatements closes it too.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Set the vector of results
			vResultSet = vResultSetAux;
			return true;

		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1, including a date the database cannot build from the given
			// month and year.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
    }

}
