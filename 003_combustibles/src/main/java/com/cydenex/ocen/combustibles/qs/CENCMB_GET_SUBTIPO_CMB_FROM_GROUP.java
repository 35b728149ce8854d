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
 * This class contains the logic to execute all querys declared for method CENCMB_GET_SUBTIPO_CMB_FROM_GROUP.
 * 
 */
public class  CENCMB_GET_SUBTIPO_CMB_FROM_GROUP 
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
  	// A null connection is ignored. Any pooled connection is returned first, because once
  	// bSetConnection is true the connection belongs to the caller and is never freed here.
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
		if ( strQueryName.equals( "CENCMB_GET_SUBTIPO_CMB_FROM_GROUP")) 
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
			// The query has seven placeholders. In order, they take the element id, the language
			// code, two ID_TIPO_RESTO values for the SUBTIPO_UNIT and TEST_CALIDAD subqueries, the
			// outer ID_TIPO_RESTO, the element id again inside IN, and the inner ID_TIPO_RESTO.
			ps = 	conndbcencom.prepareStatement(
		"SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ) AS COD_FUNCIONAL,   \t ELEMENTOS.ID_SECUENCIAL_EMPRESA,   \t TIPO.VALOR_CARACTERISTICA AS SUBTIPO_COMB,   \t (SELECT DESCRIPCION FROM CENBDT_V_SUBTIPO_COMB_TABLA WHERE CODIGO = TIPO.VALOR_CARACTERISTICA AND COD_IDIOMA = ? ) AS DESC_COMB,   \t (SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND ID_TIPO_RESTO = ? ) AS SUBTIPO_UNIT,   \t (SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND ID_TIPO_RESTO = ? ) AS TEST_CALIDAD\t    FROM CENBDE_VALOR_CARAC_TIPO TIPO ,    \t CENBDE_V_ELEMENTOS ELEMENTOS    WHERE ELEMENTOS.ID_SECUENCIAL_INVENTARIO = TIPO.ID_SECUENCIAL_INVENTARIO    AND TIPO.ID_TIPO_RESTO = ?    AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( SELECT TIPO_MULT.VALOR_CARACTERISTICA   \t\t\t\t\t\t\t\t\t\t\t FROM CENBDE_V_ELEMENTOS ELEMENTOS ,   \t\t\t\t\t\t\t\t\t\t\t \t CENBDE_VALOR_CARAC_TIPO TIPO ,   \t\t\t\t\t\t\t\t\t\t\t\t CENBDE_VALOR_CARAC_TIPO_MULT TIPO_MULT   \t\t\t\t\t\t\t\t\t\t\t WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t\t\t\t\t\t\t\t\t AND ELEMENTOS.ID_SECUENCIAL_INVENTARIO = TIPO.ID_SECUENCIAL_INVENTARIO\t   \t\t\t\t\t\t\t\t\t\t\t AND TIPO.ID_TIPO_RESTO = ?   \t\t\t\t\t\t\t\t\t\t\t AND TIPO.ID_VALOR_CARAC_TIPO = TIPO_MULT.ID_VALOR_CARAC_TIPO )",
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
									  "CENCMB_GET_SUBTIPO_CMB_FROM_GROUP");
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
				refPool.freeConnection("dbcencom", "CENCMB_GET_SUBTIPO_CMB_FROM_GROUP", conndbcencom);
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
			
		// Six values feed seven placeholders because value 4, the element id, is bound twice.
		if(vQueryArgument.size() != 6) {
			throw  new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
		};
		
	 
	   // The argument order differs from the placeholder order. Placeholder 1 takes value 4,
	   // placeholder 2 takes value 0, placeholders 3 to 5 take values 1 to 3, placeholder 6 takes
	   // value 4 again and placeholder 7 takes value 5.
	   ps.setLong(1,
									new Double((String)
								vQueryArgument.get(4)).longValue()
								);
	   // Value 0 is bound as text against COD_IDIOMA. It must be a String, or the cast fails with
	   // code -2.
	   ps.setString(2,
									(String) vQueryArgument.get(0)
								);
	   // Numeric values are parsed as Double and truncated, so "7.8" binds 7. A non-numeric string
	   // fails with code -2.
	   ps.setLong(3,
									new Double((String)
								vQueryArgument.get(1)).longValue()
								);
	   ps.setLong(4,
									new Double((String)
								vQueryArgument.get(2)).longValue()
								);
	   ps.setLong(5,
									new Double((String)
								vQueryArgument.get(3)).longValue()
								);
	   // The same element id as placeholder 1 selects the group inside the IN subquery. Both
	   // placeholders must stay bound to value 4.
	   ps.setLong(6,
									new Double((String)
								vQueryArgument.get(4)).longValue()
								);
	   ps.setLong(7,
									new Double((String)
								vQueryArgument.get(5)).longValue()
								);
		
		//Vector with only the current query name and the current query resultset
		Vector vResultSetQuery = new  Vector( 2 );
		vResultSetQuery.add( 0, "CENCMB_GET_SUBTIPO_CMB_FROM_GROUP");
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
  
  
}//CENCMB_GET_SUBTIPO_CMB_FROM_GROUP
