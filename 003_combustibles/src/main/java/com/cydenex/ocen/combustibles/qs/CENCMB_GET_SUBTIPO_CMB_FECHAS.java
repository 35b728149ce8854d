package com.cydenex.ocen.combustibles.qs;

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
 * This class contains the logic to execute all querys declared for method CENCMB_GET_SUBTIPO_CMB_FECHAS.
 * 
 */
public class  CENCMB_GET_SUBTIPO_CMB_FECHAS 
   implements IExecutorMethod
{

private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
//It contains one intem per query
//every item contains a two elements vector (name query, resultset)
private Vector vResultSet = null;

private boolean bSetConnection = false;
private PreparedStatement ps = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcencom = null;

 /**
   * Initialize this instance with the information needed to process a Method.
   * param strMethod - the method name
   * param vArgumentValues - a vector with all querys arguments 
   * param lUserId - the session user identifier
   * param strUserName - the session user login name
   * param lProfileId - the session user profile identifier
   * param strLanguage - the session user preferred language
   * param strCountry - the session user country
   */
  public  void	init( String strMethod, Vector vArgumentValues, 
					  long lUserId,String strUserName, long lProfileId, 
					  String strLanguage, String strCountry )
  {
	strMethodName = strMethod;
	vArguments = vArgumentValues;			
  } 


  /**
   * Set the db connection
   * param conn - db connection
   */
  public void setConnection(Connection conn){
  	// A null connection is ignored. Any pooled connection is returned before the flag is set,
  	// because afterwards openConnections and closeConnections never touch conndbcencom and the
  	// caller owns it.
  	if (conn != null){
		//Close previous connections
		closeConnections();
		conndbcencom= conn;
		bSetConnection = true;
	}//if
  } 

/**
  * Get the maximal number of records expected to be retrieved from 
  * the statements in a method.
  *
  * return A vector with records number, one entry per query.
  */
  public Vector getMaxNumberOfRecords() {
	//For each query return the max number of rows as zero.
	Vector vMaxNumberOfRecords = new  Vector( 1 );
	// Zero matches setMaxRows(0) in prepare, meaning no row limit. There is one entry for the
	// single query.
	vMaxNumberOfRecords.add( 0, new  Integer( 0) );
	return vMaxNumberOfRecords;
  }  



/**
   * Return the resultset that matches with the input query name.
   *
   * A method has one resultset for every query defined in it. 
   *
   * param strQueryName - the Query ID (or name)
   * return the resultset
   * throws NameNotFoundException - if the query name does not match 
   * the query of this method.
   */
  public ResultSet getResultSet( String strQueryName ) 
  				throws NameNotFoundException
  {
		// The name must match exactly. This is valid only after a successful execute, because
		// vResultSet is null before that.
		if ( strQueryName.equals( "CENCMB_GET_SUBTIPO_CMB_FECHAS")) 
		{
			return (ResultSet)( ( Vector )vResultSet.get( 0 ) ).get( 1 );
		}
		else 
		{
			throw new  NameNotFoundException( 13, strQueryName );
		}
  }

  /**
   * Run all querys with the arguments set up in init, using a forward-only resultset.
   */
  public boolean execute() throws GcqsQuerySystemException{
	  return execute(ResultSet.TYPE_FORWARD_ONLY);
  } 
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try {	  
		 	closeStatements();
		 	prepare(nBrowseMode);
			return executeQuerys();	  
	 	} catch  (GcqsQuerySystemException ex) {
			throw ex;
	 	} catch  (SQLException ex) {
			throw  new GcqsQuerySystemException ( -1, ex.toString());
	 	}	  
  } 
  

/**
	* Run all querys. 
	* param strMethod - the method name
	* param vArgumentsParam - the querys arguments.
	* 					It is a 2 dimensional vector
	*  						Ex[ 					
	*							Queryarg1:[ argA, intArgB, dblArgC ],
	*							Queryarg2:[ strArgD, lngArgE ],
	*							Queryarg3:[ datArgF ]
	*						]
	*/
  public boolean execute( String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
  	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } 
  
  public boolean execute( String strMethod, 
						  Vector vArgumentsParam,
						  int nBrowseMode) throws GcqsQuerySystemException{
	try {
		// The previous statement is closed and a pooled connection is released before the new
		// arguments are prepared.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	} catch  (GcqsQuerySystemException ex) {
	  throw ex;
	} catch  (SQLException ex) {
	  throw  new GcqsQuerySystemException ( -1, ex.toString());
	}	  
  } 
  
  /**
   * Gets the results of the querys execution
   *
   * return Vector containing the resultsets. One entry by query
   */
  public Vector getResults() {
	return vResultSet;
  }
  
  
  //Aux Methods
  /**
   * Close the compiled statements.
   */
 public void closeStatements() throws SQLException{
	strError = new  String();
	boolean bError = false;
	
	try {
		if (ps != null)
			ps.close();
		}  catch (SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + 
				", Error code=" + sqlex.getErrorCode() +
					", State=" + sqlex.getSQLState() + 
						"\r\n";
		bError = true;
	 }//try-catch
	// ps is cleared even when close failed, so a later call does not close it twice.
	ps = null;
		
  	// The || short-circuits. If the statement close failed, the connection is not released, and
  	// strError keeps the statement's message.
  	if(bError || (!closeConnections())){
		throw new SQLException(strError);
	}//if
  }//closeStatements
 
	
            
  

// BEGIN - Private Methods
/**
 * Prepare the compiled statements.
 */  
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

	// There must be exactly one argument block, one per query.
	if ( vArguments.size() != 1) 
	   throw  new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match"); 

	//Open all connections
	if(!(openConnections())) throw new SQLException(strError);

	// Create the Compiled Statements
	try {	
			// Placeholders 1 and 2 are dates, and a row is kept only when both fall within
			// INI_DATE..END_DATE. Placeholder 3 is the element id. Each scalar subquery yields
			// null when no fuel row matches.
			ps = 	conndbcencom.prepareStatement(
		"SELECT (SELECT N_COMBUSTIBLE   \t FROM CENBDT_V_COMBUSTIBLES   \t\t WHERE CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE) CODIGO,   \t (SELECT DESCRIPCION   \t FROM CENBDT_V_COMBUSTIBLES   \t\t WHERE CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE) DESCRIPCION,   \t (SELECT N_SUBTIPO_COMBUSTIBLE   \t FROM CENBDT_V_COMBUSTIBLES   \t\t WHERE CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = COMB.N_COMBUSTIBLE) TIPO\t\t \t\t    FROM CENCMB_REL_CENTRAL_COMBUSTIBLE COMB    WHERE ? BETWEEN INI_DATE AND END_DATE    AND ? BETWEEN INI_DATE AND END_DATE    AND ID_SECUENCIAL_ELEMENTO = ?",
 				nBrowseMode,               
				ResultSet.CONCUR_READ_ONLY);
			ps.setMaxRows(0);
				
	} catch (SQLException sqlex)  {
		throw sqlex;       
	};
  
}//prepare

/**
* Open the db connections 
*/
private boolean openConnections(){
	//Get all connections
	boolean bOk = true;
	strError = new  String();
	
	//Nothing to do when woking over an external setted connection
   	if (!bSetConnection){	
		//Obtain connection for Db dbcencom
		try {
			// A connection still held from an earlier prepare is reused.
			if (conndbcencom == null) {
				// The pool is keyed by database name and this method's name, the same pair
				// closeConnections uses to free it.
				conndbcencom= refPool.getConnection( "dbcencom", 
									  "CENCMB_GET_SUBTIPO_CMB_FECHAS");
			}//if
		 } catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}//try-catch	
	}//if
  
	return bOk;
}//openConnections

/**
* Close the db connections
*/
private boolean closeConnections(){
	//Close all connections
	boolean bOk = true;
	strError = new  String();

	//Nothing to do when woking over an external setted connection
   	if (!bSetConnection){
		try {                                                           
			if (conndbcencom != null) 
				refPool.freeConnection("dbcencom", "CENCMB_GET_SUBTIPO_CMB_FECHAS", conndbcencom);
			} catch (Exception excp) {
				 strError += "Msg=" + excp.getMessage() + "\r\n";
				 bOk = false;
			}//try-catch
		// The reference is dropped even if freeing failed, so the next open gets a fresh
		// connection.
		conndbcencom = null;
	}//if

	return bOk;	
}//closeConnections

/**
* Run the querys
*/
private boolean executeQuerys() throws GcqsQuerySystemException{

	try {
		//One entry per query
		Vector vResultSetAux = new  Vector( 1 );
		//Queryarguments for current query
		Vector vQueryArgument = (Vector)vArguments.get( 0 );
			
		// Exactly three values are required, matching the three placeholders.
		if(vQueryArgument.size() != 3) {
			throw  new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
		};
		
	 
	   // Values 0 and 1 must be Strings that DateConverse.stringToDate accepts. Each is converted
	   // to java.sql.Date through its millisecond value.
	   ps.setDate(1,
									new Date(DateConverse.stringToDate(
									(String) vQueryArgument.get(0)).getTime())
								);
	   ps.setDate(2,
									new Date(DateConverse.stringToDate(
									(String) vQueryArgument.get(1)).getTime())
								);
	   // Value 2 is parsed as a Double and truncated, so "42.9" binds 42 and "1e3" binds 1000. A
	   // non-numeric string fails with code -2.
	   ps.setLong(3,
									new Double((String)
								vQueryArgument.get(2)).longValue()
								);
		
		//Vector with only the current query name and the current query resultset
		Vector vResultSetQuery = new  Vector( 2 );
		vResultSetQuery.add( 0, "CENCMB_GET_SUBTIPO_CMB_FECHAS");
		vResultSetQuery.add( 1, ps.executeQuery());
		vResultSetAux.add( 0, vResultSetQuery );
					
		//Set the resultsetquery to the Method attribute
		vResultSet = vResultSetAux;
		return true;
	
	} catch (SQLException sqlex)  {
		// Codes used here are -1 for SQL failure, 1 for a wrong argument count and -2 for anything
		// else, such as a non-String value or a bad number.
		throw  new GcqsQuerySystemException ( -1, sqlex.toString()); 
	} catch (GcqsQuerySystemException ex)  {
		throw ex;
	} catch (Exception ex)  {
		throw  new GcqsQuerySystemException ( -2, ex.toString());
	}
}//executeQuerys
// EXD - Private Methods
  
  
}//CENCMB_GET_SUBTIPO_CMB_FECHAS
