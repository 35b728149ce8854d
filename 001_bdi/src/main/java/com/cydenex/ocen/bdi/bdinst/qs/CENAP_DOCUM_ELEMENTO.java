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
  * Tie-in class with the QSI Subsystem. This class obtains the registers of a table CENBDT_V_DOCUM_ELEMENTOS.
  * @see isf.domain.gcqs.IExecutorMethod
  */
public class CENAP_DOCUM_ELEMENTO implements IExecutorMethod
{
	/** Error text of the last connection or statement operation */
	private String strError = null;
	/** * Name of the method to perform, stored but not used */
	private String strMethodName = null;
	/** * Vector of arguments */
	private Vector vArguments = null;
	/** * Vector of results*/
	private Vector vResultSet = null;
	/** * Whether the connection was set from outside */
	private boolean bSetConnection = false;
	/** * object PreparedStatement */
	private PreparedStatement ps = null;
	/** * object Pool */
	private Pool refPool = Pool.getInstance();	
	/** * Conextion*/
	private Connection conndbcensap = null;

	public CENAP_DOCUM_ELEMENTO() { }

	/** 
	  * Initializates the method to perform.
	  * @param strMethod name of the method to perform
	  * @param vArgumentValues Vector of m arguments of n values to use when executing the m queries defined in the method. If is null doesn't consider arguments
	  * @param lUserId User identifier that requires the method execution
	  * @param strUserName User name that requires the method execution
	  * @param lProfileId Profile identifier that requires the method execution
	  * @param strLanguage Language ISO-2 (i.e.: EN)
	  * @param strCountry Country ISO-2 (i.e.: US)
	  */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage , String strCountry )
	{
		/* *** Store class members with context date **/
		strMethodName = strMethod;
		// Arguments are not checked here; prepare checks the block count when the query runs.
		vArguments = vArgumentValues;
	}

	/** 
	  * This method will set connections to database. If it won't be called it will be get a connections from GcqsSystem
	  * @param conn database connection to use in queries if this method assigns it to non-null value
	  */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the pooled connection, if any, stays in use.
		if(conn != null)
		{
			// Any pooled connection is returned first. Once bSetConnection is true,
			// closeConnections never frees or clears conndbcensap, so the caller keeps ownership
			// of it.
			closeConnections();             // If it had defined another
			conndbcensap = conn;
			bSetConnection = true;
		}
	}

	/** 
	  * Obtains the maximum records returned by the methods's queries defined in the class
	  * @return Vector of n elements numeric (n = number of queries defined in the method )with the maximum records returned by each query. If contain cero is considered without limit records.
	  */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
			// There is one query, and 0 means no limit on its rows.
			vMaxNumberOfRecords.add(0,new Integer(0));
	 	return vMaxNumberOfRecords;
	}

	/** 
	  * Return the resultset query of a previous method's execute, if it was executed successfully.
	  * @param strQueryName Query name
	  * @return ResultSet obtained
	  * @throws NameNotFoundException The query name were not found
	  */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// *** Scans the name, and if it is ok, return the resultset
		if (strQueryName.equals("CENSAP_DOCUM_ELEMENTO"))
		{
			// Valid only after a successful execute. vResultSet holds a single block of [query
			// name, ResultSet].
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			// Code 13 reports an unknown query name; only CENSAP_DOCUM_ELEMENTO is known.
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/** 
	  * Executes the class's queries.
	  * @return boolean If queries were executed successfully
	  * @throws GcqsQuerySystemException If queries produced an error executing or obtaining the queries's results an GcqsQuerySystemException is raised.
	  */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	  * Executes the class's queries.
	  * @param nBrowseMode Navigation mode on resultsets to obtain. Values: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE. ResultSet.TYPE_SCROLL_SENSITIVE
	  * @return boolean Flag if queries were executed successfully
	  * @throws GcqsQuerySystemException If queries produced an error executing or obtaining the queries's results an GcqsQuerySystemException is raised.
	  */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
		try
		{
			// Unlike the (method, arguments, mode) variant, this path does not close a previous
			// statement before preparing a new one.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/** 
	  * Initializates the method to perform and executes the class's queries.
	  * @param strMethod name of the method to perform
	  * @param vArgumentsParam Vector of m arguments of n values to use when executing the m queries defined in the method. If is null doesn't consider arguments
	  * @return boolean If queries were executed successfully
	  * @throws GcqsQuerySystemException If queries produced an error executing or obtaining the queries's results an GcqsQuerySystemException is raised.
	  */
	public boolean execute( String strMethod, Vector vArgumentsParam  ) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	  * Initializates the method to perform and executes the class's queries.
	  * @param strMethod name of the method to perform
	  * @param vArgumentsParam Vector of m arguments of n values to use when executing the m queries defined in the method. If is null doesn't consider arguments
	  * @param nBrowseMode Navigation mode on resultsets to obtain. Values: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE. ResultSet.TYPE_SCROLL_SENSITIVE
	  * @return boolean If queries were executed successfully
	  * @throws GcqsQuerySystemException If queries produced an error executing or obtaining the queries's results an GcqsQuerySystemException is raised.
	  */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode	) throws GcqsQuerySystemException
	{
		try
		{
			// The previous statement is closed, and a pooled connection is returned, before the
			// statement is prepared again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/** 
	  * This method will obtain the resultsets of the class' queries executed
	  * @return Vector of queries n resultsets of m components (m = number of arguments block defined in the method). The structure is:
	  * ( 
	  * //1- Block query1 1- (String query-name1, Resultset query1) Block queryi 1-(String query-namei, Resultset queryi) ... Block queryN 1-(String query-nameN, Resultset queryN)
	  * //2- Block query1 2- (String query-name1, Resultset query2) Block queryi 2-(String query-namei, Resultset queryi) ... Block queryN 2-(String query-nameN, Resultset queryN)
	  * ... .. ..
	  * //m- Block query1 m- (String query-name1, Resultset query1m) Block queryi m-(String query-namei, Resultset queryi) ... Block queryN m-(String query-nameN, Resultset queryN)
	  * ) . If m=1 is considered non-array components.
	  */
	public Vector getResults()
	{
		return vResultSet;
	}

	/** 
	  * This method will close the class' prepared statements.
	  * @throws SQLException If statements produced an error of close
	  */
	public void closeStatements() throws SQLException
	{
		// The error text is rebuilt from empty on every call, so only errors from this call are
		// reported.
		strError = new String();
		boolean bError = false;

		try
		{
			if( ps != null )
				ps.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// ps is cleared even when close failed, so a later call will not try to close the same
		// statement again.
		ps = null;

		if( bError || !closeConnections() )
		{
			// se genera error de forma artesanal
			throw new SQLException(strError);
		}
	}

	/** 
	  * Prepares the statement of the method's query
	  * @throws SQLException If an error in the creation of PreparedStatement
	  * @throws GcqsQuerySystemException If the arguments of the executor don't satisfy the requirements of the method
	  */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, matching the single query; anything else raises
		// code 6.
		if( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		if( ! openConnections() )
		{
			throw new SQLException(strError);
		}

		// This is a read-only statement with two bound parameters: the element sequential id and
		// F_EMPRESA, in that order.
		ps = conndbcensap.prepareStatement("SELECT ID_DOCUM , ID_SECUENCIAL_ELEMENTO , PATH_DOCUM , F_FOTOINI , OPTIMIST_LOCK , TIPO_DOCUM  " + 
 " FROM CENBDT_V_DOCUM_ELEMENTOS  " + 
 " WHERE ID_SECUENCIAL_ELEMENTO = ? AND  " + 
 "  F_EMPRESA = ?" , nBrowseMode , ResultSet.CONCUR_READ_ONLY );
		// A JDBC max-rows value of 0 means no row limit.
		ps.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
			boolean bOk = true;
			strError = new String();

			// The pool is used only when no connection was set from outside, and an already-held
			// pooled connection is reused.
			if( !bSetConnection )
			{
			try
				{
				if( conndbcensap == null)
					conndbcensap = (Connection)refPool.getConnection( "dbcensap" , "CENAP_DOCUM_ELEMENTO" );
				}
				catch( Exception excp )
				{
					strError = strError + "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
			}

			return bOk;
	}

	/** 
	  * Closes the connections of the prepared statements.
	  * @return boolean If all the connection were closed without problems
	  */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Connections set from outside are never freed or cleared here.
		if( !bSetConnection )
		{
		try
			{
			if( conndbcensap != null)
				refPool.freeConnection( "dbcensap" , "CENAP_DOCUM_ELEMENTO" , conndbcensap);
			}catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Since it can be have been established an other in the same object
			conndbcensap = null;
		}
		return bOk;
	}

	/** 
	  * Executes the queries of the method
	  * @return boolean true if the query was executed
	  * @throws GcqsQuerySystemException Arguments must be numeric or array's numeric along all arguments block
	  */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			vQueryArgument = (Vector)(vArguments.get(0));
			// The block must hold exactly two Strings, each parsed as a double and truncated to
			// long. For example, "12.9" binds 12. A non-numeric String or a non-String value ends
			// in code -2.
			if( vQueryArgument.size() != 2 ) throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );
			ps.setLong( 1 , ((new Double((String)vQueryArgument.get(0))).longValue()) );
			ps.setLong( 2 , ((new Double((String)vQueryArgument.get(1))).longValue()) );
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0 , "CENSAP_DOCUM_ELEMENTO");
			vResultSetQuery.add(1 , ps.executeQuery());
			vResultSetAux.add( 0 , vResultSetQuery );
			// vResultSet is replaced only after the query ran, so a failed run leaves earlier
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
			catch( GcqsQuerySystemException ex ) {
			throw ex;
	}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
