package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
  * Tie-in class with the QSI Subsystem. For each element of a group of functional elements, this class obtains
  * the latitude and longitude of the element returned by CENBDE_FIND_LATITUDE
  * @see isf.domain.gcqs.IExecutorMethod
  */
public class CENBDE_FIND_LATITUDE_METHOD implements IExecutorMethod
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
	/** * Auxiliary variable to define a language selected for the replacement of the literal LAN_i18N */
	private String strLanguageUser = null;
	/** * object PreparedStatement */
	private PreparedStatement ps = null;
	/** * object Pool */
	private Pool refPool = Pool.getInstance();	
	/** * Conextion*/
	private Connection conndbcenbdi = null;

	public CENBDE_FIND_LATITUDE_METHOD() { }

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
		// strLanguage must be non-null. It is upper-cased, e.g. "es" becomes "ES", and is used
		// only to replace LAN_i18N in the query text.
		strLanguageUser = strLanguage.toUpperCase();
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
			// closeConnections never frees or clears conndbcenbdi, so the caller keeps ownership
			// of it.
			closeConnections();             // If it had defined another
			conndbcenbdi = conn;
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
		if (strQueryName.equals("CENBDE_FIND_LATITUDE_QUERY"))
		{
			// Valid only after a successful execute. vResultSet holds a single block of [query
			// name, ResultSet].
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			// Code 13 reports an unknown query name; only CENBDE_FIND_LATITUDE_QUERY is known.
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
	  * Prepares the statement of the method's query, filling the array argument into the IN clause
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
		String sQuery;
		// Each requested element is paired with the element whose id CENBDE_FIND_LATITUDE returns
		// for it, and that paired element supplies latitud and longitud. Requested elements whose
		// returned id matches no element are dropped by the join.
		sQuery = "select elem_origen.id_secuencial_elementos, elem_origen.id_secuencial_inventario, elem_origen.nom_funcional, elem_origen.cod_funcional, " + 
 "  elem_latitud.id_secuencial_elementos as id_elem_latitud, " + 
 "  elem_latitud.id_secuencial_inventario as id_inv_latitud, " + 
 "  elem_latitud.nom_funcional as nom_elem_latitud, " + 
 "  elem_latitud.cod_funcional as com_elem_latitud, " + 
 "  elem_latitud.latitud, elem_latitud.longitud " + 
 "  from " + 
 "   (select elem.id_secuencial_elementos, elem.nom_funcional, elem.cod_funcional, elem.id_secuencial_inventario " + 
 "   , CENBDE_FIND_LATITUDE(id_secuencial_elementos) as id_latitud " + 
 "   from cenbde_elementos elem " + 
 "   where elem.id_secuencial_elementos in ( ? )) elem_origen " + 
 "   , cenbde_elementos elem_latitud " + 
 "  where " + 
 "   elem_latitud.id_secuencial_elementos = elem_origen.id_latitud";
		// The query text above contains no LAN_i18N, so this replacement leaves it unchanged.
		sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector)(vArguments.get(0));
		boolean bArrayExpected = false;;
		// The only argument in the block is a String[] of element ids for the IN list.
		if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" );
			try
			{
				PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

				 // This flag is set before the String[] casts, so a ClassCastException from them
				 // is reported as code 11, "An array value was expected".
				 bArrayExpected = true;
				// An empty IN list is not valid SQL, so an empty array is rejected with code 19.
				if( ((String[])vQueryArgument.get(0)).length == 0 )
				{
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				}
				 // The array values go into the query text itself. executeQuerys binds no
				 // parameters, so the complete form must leave no placeholders open.
				 ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 0 );
				try
				{
				ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps.setMaxRows( 0 );
				}
				catch(NotEnoughArgumentsException neaex)
				{
				// Missing template arguments surface as an SQLException, which execute turns into
				// code -1.
				throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException( bArrayExpected?11:12 , (bArrayExpected?"An array value":"A primitive value") + " was expected" );
			}

	}

	/** 
	  * This method will replace the pattern into the text of a query (aInput) that contain LAN_i18N for the selectes language by the user in session
	  * @param aInput Query text that contain the LAN_i18N
	  * @param aOldPattern pattern to replace (LAN_i18N)
	  * @param aNewPattern value of the language selected by the user
	  * @return Query text with the language selected
	  */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
		// An empty pattern would match at every position without advancing startIdx, so the loop
		// below would never end.
		if(aOldPattern.equals(""))
		{
			return(aInput);
		}

		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;

		// The search resumes after each match, so a replacement that contains the pattern is not
		// scanned again. For example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b
		// ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}

		// This appends the tail after the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));

		return result.toString();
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
				if( conndbcenbdi == null)
					conndbcenbdi = (Connection)refPool.getConnection( "dbcenbdi" , "CENBDE_FIND_LATITUDE_METHOD" );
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
			if( conndbcenbdi != null)
				refPool.freeConnection( "dbcenbdi" , "CENBDE_FIND_LATITUDE_METHOD" , conndbcenbdi);
			}catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Since it can be have been established an other in the same object
			conndbcenbdi = null;
		}
		return bOk;
	}

	/** 
	  * Executes the queries of the method
	  * @return boolean true if the query was executed
	  * @throws GcqsQuerySystemException If the query execution fails
	  */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// No argument checks happen here; prepare has already built ps from the id array.
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0 , "CENBDE_FIND_LATITUDE_QUERY");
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
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
