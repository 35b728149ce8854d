package com.cydenex.ocen.man.qs;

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
 * Runs one query that lists the distinct characteristics of a regulation, ordered by description.
 * The connection comes either from the caller or from the pool.
 */
public class CENMAN_ML_GET_CHARACTERISTICS_BY_REGULATION_METHOD implements IExecutorMethod  {

//---------------------------------- Members ------------------------------------

	private String 			strError = null;
	private String 			strMethodName = null;
	private Vector 			vArguments = null;
	private Vector 			vResultSet = null;
	
	private boolean			bSetConnection = false;
	
	private PreparedStatement 		psQuery = null;

	private Pool 		 	 	refPool = Pool.getInstance();
	private Connection       	conndbcenman = null;

//---------------------------------- Section -------------------------------------

/**
 *  Function for initialize class property.
 * 
 *  @param strMethod 			   strMethod
 *  @param vArgumentValues		   vArgumentValues
 *  @param lUserId				   lUserId
 *  @param strUserName			   strUserName
 *  @param lProfileId              lProfileId
 *  @param strLanguage			   strLanguage
 *  @param strCountry              strCountry
 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry){

		// Language, user and profile values are not used by this query.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

/**
 *Function for SetConnection object.
 * @param conn <code>Connection</code> conn 
 */

	public void setConnection(Connection conn){

		if(conn != null)
		{
			// Any pooled connection is returned before the caller's connection is adopted. After
			// that, the open and close helpers do nothing, so the caller owns the connection. A
			// null argument changes nothing.
			closeConnections();//Cerrar las conexiones anteriores, si existen
			
			conndbcenman = conn;
			bSetConnection	= true; 
		}
	}
/**
 * Function for get maximun number of records.
 * @return Vector
 */
	public Vector getMaxNumberOfRecords(){
	
		Vector vMaxNumberOfRecords = new Vector(1); 
		// Holds one entry with the value 0, for the single query.
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
		
	}

/**
 * Function for get ResultSet.
 * @param strQueryName strQueryName
 * @return ResultSet
 * @throws NameNotFoundException 
 */

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_ML_GET_CHARACTERISTICS_BY_REGULATION_QUERY")){ 
			// Index 0 holds the query name and index 1 holds the ResultSet. This fails while
			// vResultSet is null, before any execute has succeeded.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			}
		else
			throw new NameNotFoundException(13,strQueryName); 
	}
	
/**
 * Function for execute methods.
 * @return boolean
 * @throws GcqsQuerySystemException 
 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 * Function for execute methods.
 * @param nBrowseMode nBrowseMode
 * @return boolean
 * @throws GcqsQuerySystemException 
 */

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){ throw ex;}
		catch(SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());} 
	}

/**
 * Function for execute methods.
 * @param strMethod  strMethod
 * @param vArgumentsParam  vArgumentsParam
 * @return boolean
 * @throws GcqsQuerySystemException 
 */

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 * Function for execute methods.
 * @param strMethod strMethod
 * @param vArgumentsParam vArgumentsParam
 * @param nBrowseMode  nBrowseMode
 * @return boolean
 * @throws GcqsQuerySystemException 
 */

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try { 
			// Closing first releases the previous statement and returns a pooled connection before
			// prepare runs.
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){ throw ex;}
		catch(SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());} 
	}


/**
 * Function for get ResultSet.
 * @return Vector
 */
	public Vector getResults (){
		return vResultSet;
	}
	
/**
 * Function for close Statements.
 * @throws SQLException 
 */

	public void closeStatements() throws SQLException{
	//------------------------------ CloseStatements -------------------------------
	//
	// This function closes the results set and the prepared statements, and frees
	// the connection to the database
	//
	//-------------------------------------------------------------------------------
	
		strError = new String();
		boolean	bError = false;
		try {
			if(psQuery != null)
				psQuery.close();
		}catch(SQLException sqlex){ 
				strError += 	"Msg=" + sqlex.getMessage() + 
							", Error code=" + 	sqlex.getErrorCode() + 
							", State=" + 		sqlex.getSQLState() + "\r\n"; 
				bError = true; 
			}
		// The statement is cleared even if close failed, so it is never reused.
		psQuery = null;
		
		// The pooled connection is freed only when the statement closed without error, so strError
		// holds whichever failure happened.
		if(!bError && closeConnections()) return;
		else throw new SQLException(strError);
	}

//------------------------------ Prepare ------------------------------------------
	//
	// Prepara las queries contra la base de datos.
	//
	//-------------------------------------------------------------------------------

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

 		// The method expects one argument block, because it runs one query.
 		if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");							 

		if(!openConnections()) throw new SQLException(strError);


		psQuery = conndbcenman.prepareStatement("SELECT DISTINCT " + 
									  "  CENMAN_ML_CARACTERISTICA.ID_ML_CARACT, " +
									  "  CENMAN_ML_CARACTERISTICA.DES_CARACT " +
									  "  FROM " +
									  "  CENMAN_ML_CARACTERISTICA , " +
									  "  CENMAN_ML_CARACT_VAL, " +            
									  "  CENMAN_ML_FICHA_CARACT, " +	
									  "  CENMAN_ML_REGL_TIPO_EQUIPO " +
									  "  WHERE CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT " +
									  "  AND\t CENMAN_ML_FICHA_CARACT.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT " +
									  "  AND\t CENMAN_ML_FICHA_CARACT.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO " +
									  "  AND\t CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? " +
									  "  ORDER BY CENMAN_ML_CARACTERISTICA.DES_CARACT",
									  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 sets no row limit.
		psQuery.setMaxRows(0);
	}
//------------------------------ openConnections --------------------------------
	//
	// Abre las conexiones contra la base de datos
	//
	//-------------------------------------------------------------------------------

	private boolean openConnections(){
	
		boolean	bOk = true;
		
		strError = new String(); 

		// With a caller-supplied connection nothing is opened. A pooled connection that is still
		// held is reused.
		if(!bSetConnection){				
			
			try { 
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_GET_CHARACTERISTICS_BY_REGULATION_METHOD");  
			}
			catch(Exception excp){ 	strError += 	"Msg=" + excp.getMessage() +"\r\n"; 
							   		bOk = false; }

		}
		return bOk;
	}
//------------------------------ CloseConnections --------------------------------
	//
	// Cierra las conexiones contra la base de datos
	//
	//-------------------------------------------------------------------------------

	private boolean closeConnections(){
	
		boolean	bOk = true;
		
		strError = new String(); 
	
		if(!bSetConnection){				

			try{
				if(conndbcenman != null) 
					refPool.freeConnection("dbcenman","CENMAN_ML_GET_CHARACTERISTICS_BY_REGULATION_METHOD",conndbcenman);}
				catch(Exception excp) { 	strError += "Msg=" + excp.getMessage() +"\r\n"; 
									bOk = false; }
				// The connection is dropped even when freeing it failed, so the next open fetches
				// a new one.
				conndbcenman = null;
		}
		
		return bOk;
	}

//------------------------------ ExecuteQuerys --------------------------------
	//
	// Execute the querys
	//
	//------------------------------------------------------------------------------

	private boolean executeQuerys() throws GcqsQuerySystemException{

		try{ 
			java.sql.ResultSet 	rs;
			Vector 				vResultSetAux = new Vector(1);
			Vector 				vQueryArgument;

			//-----------------------------------------------------
			//	Parameters for  CENMAN_ML_GET_CHARACTERISTICS_BY_REGULATION_QUERY
			//-----------------------------------------------------
			vQueryArgument = (Vector)vArguments.get(0); 
			// Exactly one value is expected, bound to the only placeholder.
			if( vQueryArgument.size() != 1 )  
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");							  

			// The single argument is the regulation id as a string. It is parsed as a double and
			// truncated, so "7.0" gives 7. A non-numeric value is reported as code -2.
			psQuery.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
	
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_GET_CHARACTERISTICS_BY_REGULATION_QUERY");  
			rs = psQuery.executeQuery();
			vResultSetQuery.add(1,rs);
			vResultSetAux.add(0,vResultSetQuery); 

			// Results are replaced only after the query succeeds. On failure the previous vector
			// is kept.
			vResultSet = 	vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1,sqlex.toString()); }
		catch(GcqsQuerySystemException ex){ throw ex; }
		catch(Exception ex) {throw new GcqsQuerySystemException(-2,ex.toString());}
	}

}
