package com.cydenex.ocen.bdi.bdm.qs;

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
 * Runs one fixed measures query through the IExecutorMethod contract. The expected order is init,
 * optionally setConnection, an execute overload, then getResultSet or getResults, and
 * closeStatements once the rows have been read.
 */
public class CENBDM_GET_MEASURE_INFO_SAP_N  implements IExecutorMethod
{
	/**
	 * Reset by each open and close helper; its text becomes the message of the SQLException that
	 * follows a failure.
	 */
	private String 			strError = null;										// Error description
	private String 			strMethodName = null;									// Requested method
	private Vector 			vArguments = null;										// Parameters of the methods
	private Vector 			vResultSet = null;										// Returned data
	/**
	 * Once true it stays true, and the open and close helpers never take from or give back to the
	 * pool again; the caller keeps ownership of that connection.
	 */
	private boolean 		bSetConnection = false;									// Setted connection
	private String			strLanguageUser = null;									// User language
	// Queries
	private PreparedStatement ps0                     = null;											// Measures query on CENBDM_MEDIDAS
	private Pool 			refPool = Pool.getInstance();							// Pool
	private Connection 		conndbcenbdi = null;									// Connection dbcenbdi

	/**
	 * Method that initialize the parameters of the queries.
	 * <BR><BR>
	 * @param strMethod String - name of the method to be executed.
	 * @param vArgumentValues Vector - contains the arguments or
	 * parameters of the queries.
	 * @param lUserId		long	Id of the user of the application.
	 * @param strUserName	String	Application user name.
	 * @param lProfileId	long	Profile Id of the user of the application.
	 * @param strLanguage	String	Language of the user in the application.
	 * @param strCountry	String	Country of the user in the application.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased value is both bound as a parameter and
		// written as text into the SQL, so both uses see the same case.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

  	}

	/**
	 * Method allows the specification of an already established connection. 									<br>
	 * This method is used when the application must make use of already established connections <br>
	 * without having to use the Connection Pool.																<br>
	 * <br>
	 * @param conn JDBC connection.
	 */
	public void setConnection( Connection conn )
	{
		// A null connection is ignored and the pool stays in use.
		if( conn != null )
		{
			// Gives back any pooled connection first; this has to run before the flag is set,
			// because closeConnections skips the pool once bSetConnection is true.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		} // if
	} // setConnection



	/**
	 * This method allows to obtain the greatest number of records to be retrieved by each query. 				<br>
	 * <br>
	 * @return Vector Containing the maximum number of records that must be retrieved 							<br>
	 * (0, no limit).
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry because there is one query; 0 means no limit, matching setMaxRows(0) in
		// prepare.
		vMaxNumberOfRecords.add( 0, new Integer(0) );
		return vMaxNumberOfRecords;
	}



	/**
	 * Method that return the ResultSet created when executing a query
	 * that retrieves registers. <br>
	 * This method must be used only if it only has a ResultSet. In
	 * otherwise, it should be used the getResults( ) method. <br>
	 * <br>
	 * @param strQueryName String. The query name whose ResulSet wants to obtain.
	 * @return rsResultSet ResultSet
	 * @exception  NameNotFoundException : If the name of the query not exist.
	 */
	public ResultSet getResultSet( String strQueryName )
		throws NameNotFoundException
	{
		// Only the class name is accepted. Before a successful execute vResultSet is still null
		// and this fails. Index 0 is the single query block; index 1 inside it holds the
		// ResultSet.
		if( strQueryName.equals("CENBDM_GET_MEASURE_INFO_SAP_N") )
			return ( (ResultSet) ((Vector)vResultSet.get(0)).get(1) );
		else
			throw( new NameNotFoundException( 13L, strQueryName ) );

	}



	/**
	 * This method allows the execution f all queries in forward browse mode. 	<br>
	 * Implementation of the called interface. 									<br>
	 * <br>
	 * @return boolean <CODE>true</CODE> if the execution was ok.				<br>
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return (execute( ResultSet.TYPE_FORWARD_ONLY ));
	}



	/**
	 * This method allows the execution of all queries in the mode which is given. 	<br>
	 * <br>
	 * @param nBrowseMode int TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE or TYPE_FORWARD_ONLY <br>
	 * @return boolean <CODE>true</CODE> if the execution was ok.					<br>
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute( int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
		{
			// Statement preparation
			prepare( nBrowseMode );

			// No closeStatements here; openConnections keeps the connection already held, if any.
			return ( executeQuerys() );
		}
		catch( GcqsQuerySystemException ex )
		{
			// Placed before the SQLException clause so the executor's own code passes through
			// unchanged; only SQL errors are wrapped with code -1.
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}



	/**
	 * This method allows the execution of all queries in forward browse mode 					<br>
	 * with the possibility of resetting the different variables necessary for the execution.	<br>
	 * <br>
	 * @param strMethod String Name of the method to be executed							<br>
	 * in which the queries are defined.													<br>
	 * @param vArgumentsParam Vector Vector that contains the parameters to be used			<br>
	 * in the queries defined within the method.											<br>
	 * @return boolean <CODE>true</CODE> if the execution was ok								<br>
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException
	{
		return ( execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
	}



	/**
	 * This method allows the execution of all the queries in the mode which is given 			<br>
	 * with the possibility of resetting the different variables necessary for the execution.	<br>
	 * <br>
	 * @param strMethod String Name of the method to be executed.
	 * @param vArgumentsParam Vector Vector that contains the parameters to be used
	 * in the queries defined within the method.
	 * @param nBrowseMode int TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE or TYPE_FORWARD_ONLY
	 * @return boolean <CODE>true</CODE> if the execution was ok
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
		throws GcqsQuerySystemException
	{
		// closeStatements runs first, so the previous statement and its ResultSet are closed and a
		// pooled connection is given back before prepare takes one again.
		try
		{
			// Close all statements
			closeStatements();

			// Reset globals
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Statement preparation
			prepare( nBrowseMode );

			return ( executeQuerys() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

  /**
   * Method that return the results obtained by the last execution: <br>
   * a Vector with, for each query, a Vector holding the query name
   * and its ResultSet. <br>
   * <br>
   * @return The Vector with the results.
   */
	public Vector getResults( )
	{
		return (vResultSet);
	}

   /**
   * This method Closes All the Statements that are declared in
   * the method. <br>
   * <br>
   * @exeption SQLException
   */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
  		boolean bError = false;

		try
		{
			if( ps0 != null )
				ps0.close( );
		}
		catch( SQLException sqlex )
		{
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" );
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;

		// Close connections
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}


   /**
	 * This method Declare the statements necessarys for the
 	 * query or queries that it will execute in the method. <br>
	 * <br>
   * @param nBrowseMode - total-property of the ResultsSet
   * @exception SQLException, GcqsQuerySystemException
   */
	private void prepare( int nBrowseMode )
		throws SQLException, GcqsQuerySystemException
	{
		// Check arguments number (equals to number of queries
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );


		// Open connections
		if( !openConnections() )
			throw new SQLException( strError );

		// Statements
		String sQueryToken0 = "SELECT   " +
					"\t COD_MEDIDA AS MD_CODE,   " +
					"\t ( SELECT COD_ENUM FROM CENBDM_MED_ENUM WHERE ID_ENUM = MD.VALOR ) AS MD_COD_ENUM,   " +
					"\t COD_TIPO_ENUM AS MD_COD_TIPO_ENUM,   " +
					"\t DES_MEDIDA AS MD_DESC,   " +
					"\t ( SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MD.VALOR ) AS MD_DESC_ENUM,   " +
					"\t FECHA_VALOR AS MD_FECHA_VALOR,   " +
					"\t TIENE_MEDICIONES AS MD_MEASUREMENT_FLAG,   " +
					"\t COD_TIPO_MEDIDA AS MD_MEASURE_TYPE,   " +
					"\t ( SELECT DESCRIPCION FROM CENBDT_V_TIPO_MEDIDA WHERE TO_NUMBER ( CODIGO ) = MD.COD_TIPO_MEDIDA AND NVL(COD_IDIOMA, ? ) = ? ) AS MD_MEASURE_TYPE_DESC,   " +
					"\t TO_CHAR ( ID_UBICACION ) AS MD_POSITION,   " +
					"\t ( SELECT DES_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MD.ID_UBICACION ) AS MD_POSITION_DESC,   " +
					"\t F_PROTEGIDA AS MD_PROTECTED_FLAG,   " +
					"\t COD_UNIDAD AS MD_UNIT,   " +
					"\t (SELECT DES_UNIDAD FROM CENBDT_UNIDAD_IDIOMA WHERE COD_UNIDAD = MD.COD_UNIDAD AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')) AS MD_UNIT_DESC,   " +
					"\t VALOR AS MD_VALOR,   " +
					"\t VALOR_MAX AS MD_VALOR_MAX,   " +
					"\t VALOR_MIN AS MD_VALOR_MIN,   " +
					"\t COD_TIPO_VALOR AS MD_VALUE_TYPE,   " +
					"\t ( SELECT CENBDT_TRASLATE_TEXT (DES_TIPO_VALOR, 'LAN_i18N') AS DES_TIPO_VALOR FROM CENBDM_MED_TIPO_VALOR WHERE COD_TIPO_VALOR = MD.COD_TIPO_VALOR ) AS MD_VALUE_TYPE_DESC,   " +
					"\t DECODE ( ( SELECT DISTINCT CAH.COD_MEDIDA FROM CENSAP_ALARMAS_HIS CAH WHERE CAH.COD_MEDIDA = MD.COD_MEDIDA AND CAH.FECHA = MD.FECHA_VALOR AND NVL ( CAH.ESTADO , 1 ) = 1 ), NULL , 'N' , 'S' ) AS MD_ALARM   " +
					"FROM CENBDM_MEDIDAS MD   " +
					"WHERE EXISTS ( SELECT NULL FROM CENBDM_UBICACION   " +
					"\t \t\t WHERE ID_UBICACION = MD.ID_UBICACION   " +
					"\t\t\t AND COD_TIPO_UBICACION = ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 6 )   " +
					"\t\t\t AND COD_UBICACION = ? )   " +
					"\t\t\t AND COD_TIPO_MEDIDA = ?   " +
					"\t\t\t AND NVL ( F_GUARDA_VALOR , 'N' ) = 'S'";

		// Replace the language placeholder (used inside SQL quotes) with the user language
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace( "'", "''" ) );
		
		// Four markers are bound in executeQuerys: 1 and 2 the language, 3 the location code, 4
		// the measure type. NVL(COD_IDIOMA, ?) = ? lets rows without a language match any
		// language, e.g. a null COD_IDIOMA with 'ES' bound compares 'ES' = 'ES'. Only measures
		// whose F_GUARDA_VALOR is 'S' are returned; null counts as 'N'. MD_ALARM is 'S' when an
		// alarm history row exists for the same measure and date with ESTADO 1 or null, otherwise
		// 'N'. DISTINCT keeps that subquery to one row, since every match has the same COD_MEDIDA.
		ps0  = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means no row limit under JDBC, as getMaxNumberOfRecords reports.
		ps0.setMaxRows( 0 );
	}	

	
   /**
	 * This method is to be used to replace all occurrences of 	<br>
	 * OldPattern to NewPattern. 								<br>
	 * <br>
   * @param aInput - string of characters in which you must be replaced
   * @param aOldPattern - pattern which will replace
   * @param aNewPattern - pattern which will show up
   * @return String
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
  		// An empty pattern returns the input unchanged; otherwise indexOf would match at the same
  		// index every time and the loop would never end.
  		if ( aOldPattern.equals("") ) 
  		{
    		return aInput;
  		} // if

  		StringBuffer result = new StringBuffer();
		
    	//startIdx and idxOld define a start search area: ( Inclusive, exclusive ]:
  		int startIdx = 0;
  		int idxOld   = 0;

  		// Matches are taken left to right without overlap, and inserted text is never searched
  		// again; e.g. replacing "aa" with "b" in "aaa" gives "ba". aInput must not be null.
  		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) 
  		{
  			result.append(  aInput.substring(startIdx, idxOld) );
  			// A null aNewPattern is appended as the text "null". The caller doubles single quotes
  			// first, so O'X becomes 'O''X' and stays one SQL literal.
  			result.append( aNewPattern );
    	
  			//Assign the index to a position after the position
  			// just found.
  			startIdx = idxOld + aOldPattern.length();
  		} // while

  		//Append any characters that follow the last match
  		result.append( aInput.substring( startIdx ) );

  		return result.toString();
  }



	/**
	 * Private method which opens the connections to the DB. 	<br>
	 * <br>
	 * @return boolean <CODE>true</CODE> if the execution was ok.
	 * <CODE>false<CODE> if any error.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Open connections only if not set by setConnection
		if( !bSetConnection )
		{
			// Getting a connection from the Pool
			try
			{
				// An already held connection is kept, so repeated prepare calls do not take a
				// second one from the pool.
				if( conndbcenbdi == null )
					conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDM_GET_MEASURE_INFO_SAP_N" );
			}
			catch( Exception excp )
			{
				// Any failure, not only SQL errors, becomes false with its message kept; prepare
				// then throws it as an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}



	/**
	 * Private method which closes open connections to the DB. 	<br>
	 * <br>
	 * @return boolean <CODE>true</CODE> if the execution was ok.
	 * <CODE>false<CODE> if any error.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Closes connections only if not set by setConnection
		if( !bSetConnection )
		{
			// Releasing connections to the Pool
			try
			{
				if( conndbcenbdi != null )
					refPool.freeConnection( "dbcenbdi", "CENBDM_GET_MEASURE_INFO_SAP_N", conndbcenbdi );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // try ... catch ...
			// Cleared even when freeing failed, so the next openConnections asks the pool again. A
			// connection given through setConnection is neither freed nor cleared.
			conndbcenbdi = null;
		} // if

		return bOk;
	} // closeConnections



  /**
   * This method execute all the queries that must be executed in
   * the method. <br>
   * <br>
   */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			// Initialize Vector Results
			Vector vResultSetAux = new Vector(1);

			// Arguments of query 0
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Check number of arguments
			if( vQueryArgument.size() != 3 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			// SQL ARGUMENTS
			ps0.setString( 1, (String)vQueryArgument.get(0) );
			// The first argument is bound twice, once for each marker in NVL(COD_IDIOMA, ?) = ?.
			ps0.setString( 2, (String)vQueryArgument.get(0) );
			// Compared with COD_UBICACION of CENBDM_UBICACION, so exactly one location is matched.
			ps0.setString( 3, (String)vQueryArgument.get(1) );
			// The measure type arrives as text and may be written with decimals; it is parsed as a
			// double and truncated toward zero, e.g. "12" and "12.9" both bind 12. Unparsable text
			// or null ends with code -2.
			ps0.setLong( 4, (new Double( (String)vQueryArgument.get(2) )).longValue() );

			// Execute query and creating Vector results for each query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENBDM_GET_MEASURE_INFO_SAP_N");	// Query name
			// The ResultSet stays tied to ps0; closeStatements closes ps0 and this ResultSet with
			// it, so read the rows first.
			vResultSetQuery.add( 1, ps0.executeQuery() );			// ResultSet

			// Insert each Vector to the results Vector
			vResultSetAux.add( 0, vResultSetQuery );

			// Assigned only after the query ran, so a failed run leaves the previous results
			// readable.
			vResultSet = vResultSetAux;

			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Covers bad casts and number parsing of the arguments, reported with code -2.
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}

	}

}  // CENBDM_GET_MEASURE_INFO_SAP_N
