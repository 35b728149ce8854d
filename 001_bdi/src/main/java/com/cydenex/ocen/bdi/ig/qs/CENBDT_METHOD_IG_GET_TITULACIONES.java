/*
 * Looks up the cenbdt_tit_ute_parc_tit rows for one ID_UTE_PARCELA value and returns the open
 * ResultSet under the name CENBDT_QUERY_IG_GET_UTE_TITULACIONES. A caller calls init, optionally
 * setConnection, then an execute overload. Each execute runs prepare, which checks for a single
 * argument block, takes a connection and prepares the statement, and then executeQuerys, which
 * binds the value, runs the statement and records the result. These steps share the ps,
 * conndbcenbdi and vResultSet fields, so the result remains valid only until closeStatements or
 * the next execute with a method name closes the statement.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_METHOD_IG_GET_TITULACIONES implements IExecutorMethod {

    private String strError                      		 = null;
  	private String strMethodName                 		 = null;
  	private Vector vArguments                    	 			 = null;
  	private Vector vResultSet                    		 = null;
  	/**
  	 * Set by setConnection; while true, the pool is bypassed both when opening and when closing,
  	 * and the external connection is never released here.
  	 */
  	private boolean bSetConnection                     = false;
  	private String strLanguageUser               		 = null;
	// statements
	private PreparedStatement ps                 		 = null;
	// pool de conexiones
	private Pool refPool 																= Pool.getInstance();
	// conexiones a las bbdd del sistema
	private Connection conndbcenbdi 								=  null;
	  
  	/**
   	* Method init.
   	*/
  	public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName,long lProfileId,  
                     String strLanguage,String strCountry){
    	
    	strMethodName = strMethod;
    	// The language is stored upper-cased for replaceLanguage; passing null throws
    	// NullPointerException here.
    	strLanguageUser = strLanguage.toUpperCase();
    	vArguments = vArgumentValues;
    }
    
    /**
    * Method setConnection.
    * This method sets an external connection to be used instead of the pool one
    * @param  parameter of type Connection
    */
   public void setConnection(Connection conn){
 		// Nothing happens for null. Otherwise a held pool connection is freed before the flag
 		// changes, since closeConnections ignores the pool afterwards.
 		if (conn != null) {
 			closeConnections();
 			conndbcenbdi 												= conn;
 			bSetConnection             						  = true;
 				
 		}
    }
    /**
     * Method getMaxNumberOfRecords.
     * This method allows to obtain the recordset maximum size for avery query
     * if the maximum - size is zero, it returns all the recordset
     */ 
    public Vector getMaxNumberOfRecords(){   
    	Vector vMaxNumberOfRecords                 		 = new Vector(1); 
    	// The zero here agrees with setMaxRows(0) in prepare, where zero means no limit on rows.
    	vMaxNumberOfRecords.add(0, new Integer(0));		
    	return vMaxNumberOfRecords;
    }
    
    /**
     * Method getResultSet.
     * This method allows to obtain the recordset of a query
     * @param  Query name
     * @return ResultSet object 
     * @throws NameNotFoundException if request does not exist 
     */	
  	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    	// The name checked here must match the one stored in executeQuerys. Calling this before
    	// any successful execute throws NullPointerException, because vResultSet is still null.
    	if (strQueryName.equals("CENBDT_QUERY_IG_GET_UTE_TITULACIONES")) {
      		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    	} else {
      		throw new NameNotFoundException(13, strQueryName); 
			}	
    }  

  	//**************************Method execute***************************************//
  	public boolean execute()
                 throws GcqsQuerySystemException {
    	// The default scroll type 1003 is ResultSet.TYPE_FORWARD_ONLY.
    	return execute(1003) ;
  	}

  	//*****************************EXCECUTE QUERY************************************//
  	//**************************Method execute***************************************//
  	public boolean execute(int nBrowseMode)
                   throws GcqsQuerySystemException {
  		
    	try {
      		prepare(nBrowseMode);
      		return executeQuerys();
   		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
    	}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
  	}
 	
  	//**************************Method execute***************************************//
  	public boolean execute(String strMethod, Vector vArgumentsParam)
                   		throws GcqsQuerySystemException {
    	return execute(strMethod, vArgumentsParam, 1003) ;
 	}
  
  	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                   throws GcqsQuerySystemException {
                      	
    	try {
      		// The earlier statement is closed and a pool connection returned before new arguments
      		// are stored; any close failure surfaces as code -1.
      		closeStatements();
      		strMethodName = strMethod;
      		vArguments = vArgumentsParam;
      		prepare(nBrowseMode);
      		return executeQuerys();
    	}
		catch(GcqsQuerySystemException ex) {
    		throw ex;
    	}
    	catch(SQLException ex) {
    		throw new GcqsQuerySystemException(-1, ex.toString());
    	}
  	}
 	
  	//**********************Method getResults****************************************//
  	public Vector getResults() {
    	return vResultSet;
  	}
  
  	//**********************Method closeStatements***********************************//
 	public void closeStatements() throws SQLException {
             	
    	strError = new String();
				boolean bError = false;
				
				// CIERRA LOS STATEMENTS
				try {
					// Closing ps also closes the ResultSet handed out by getResultSet.
					if (ps != null) ps.close();
				}
				catch (SQLException sqlex) {
				
					strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
					bError = true;
				}
				// Reset regardless of the close outcome, so the statement is never closed twice.
				ps = null;
		    
				// CIERRA LAS CONEXIONES
				if (!bError) {
					if(!closeConnections()) {
						throw new SQLException(strError);
					}
				}
				else
					throw new SQLException(strError);
							
	  }
 	
  	//**************************Method prepare***************************************//
  	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      	
    	// NUMERO DE QUERIES
    	if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");}
			
	    // Returns false only on a pool error, whose text becomes the SQLException message.
	    if (!openConnections()) throw new SQLException(strError);

    	// QUERY
    	String sQuery = "";		    	   
		  // Scalar subqueries read COD_TITULACION, DESCRIPTION and IS_GENERACION from
		  // CENBDT_TIT_TITULACIONES for each row's ID_TITULACION. The one placeholder is the
		  // ID_UTE_PARCELA to filter on.
		  sQuery =    "select ID_TIT_UTE_PARC_TIT, " +
		  						 "   ID_UTE_PARCELA, " +
		  						 "   ID_TITULACION, " +
		  						 "   (SELECT COD_TITULACION FROM CENBDT_TIT_TITULACIONES WHERE ID_TITULACION = cenbdt_tit_ute_parc_tit.ID_TITULACION) AS COD_TITULACION, " +
		  						 "   (SELECT DESCRIPTION FROM CENBDT_TIT_TITULACIONES WHERE ID_TITULACION = cenbdt_tit_ute_parc_tit.ID_TITULACION) AS DES_TITULACION, " +
		  						 "   OPTIMIST_LOCK, " +
		  						 "   (SELECT IS_GENERACION FROM CENBDT_TIT_TITULACIONES WHERE ID_TITULACION = cenbdt_tit_ute_parc_tit.ID_TITULACION) AS ES_GENERACION " +
		  						 "  from cenbdt_tit_ute_parc_tit " +
		  						 "  WHERE ID_UTE_PARCELA = ?";
								    		
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
      	
	    // The prepared statement is kept in ps so executeQuerys can bind and run it.
	    ps = conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	    ps.setMaxRows(0);
  	}

  	/**
  	 * Non-overlapping left-to-right replacement: aXbX with pattern X and replacement Y gives aYbY.
  	 */
  	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){

    	// Guards against an empty pattern, which indexOf would match at every index without
    	// advancing, looping forever.
    	if(aOldPattern.equals("")){
      	return aInput;
    	}

    	StringBuffer result = new StringBuffer();

    	int startIdx = 0;
    	int idxOld = 0;

    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      	result.append(aInput.substring(startIdx, idxOld));
      	result.append(aNewPattern);
      	startIdx = idxOld + aOldPattern.length();
    	}
    	result.append(aInput.substring(startIdx));
    	return result.toString();
  	}

  	//*********************Procedure openConnections *****************************//
  	private boolean openConnections() {
  		
    	boolean bOk = true;
    	strError   = new String();
    	
    	if (!bSetConnection)  {
      	try {
					// Obtener conexion de pool
	  			if(conndbcenbdi == null) 
	    			conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_METHOD_IG_GET_TITULACIONES");
			}
      		catch(Exception excp) {
				strError   += "Msg=" + excp.getMessage() + "\r\n";
        		bOk         =  false;
			}
    	}
    	return bOk;
  	}
	
  	//**********************Procedure closeConnections*******************************//
  	private boolean closeConnections(){
    	
    	
    	boolean bOk = true;
    	strError   = new String();
    	
    	if (!bSetConnection)  {
      		try { 
				// Cerrar conexion al pool 
	  			if(conndbcenbdi != null) 
	    			refPool.freeConnection("dbcenbdi", "CENBDT_METHOD_IG_GET_TITULACIONES", conndbcenbdi);
			}
      		catch(Exception excp) {
				strError   += "Msg=" + excp.getMessage() + "\r\n";
             	bOk         =  false; 
			}
			// Always nulled, even after a failed release, so a later open fetches a new
			// connection.
			conndbcenbdi = null; 
    	}
    	return bOk;  
  	}

  	//************************procedure executeQuerys()**********************************//
  	private boolean executeQuerys() throws GcqsQuerySystemException {
     	
    	try {
    		//************************Inicializacion de parametros****************************//

      		Vector vResultSetAux        = new Vector(1);  // set de resultado
    	 	Vector vQueryArgument                           =  null;
      			               				  		
    		//*****************************QUERY 0*******************************************//
    		vQueryArgument             = (Vector) vArguments.get(0);
    		// Exactly one value is required: the ID_UTE_PARCELA.
    		if(vQueryArgument.size() != 1) 
    			throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
  				
  				
    		// The string goes through Double before the long conversion, so 12.0 binds as 12 and
    		// 3.7 as 3. A non-numeric string fails and is reported as code -2.
    		ps.setLong( 1, new Double((String) vQueryArgument.get(0)).longValue());
			

    		Vector vResultSetQuery      = new Vector(2);
    		vResultSetQuery.add(0, "CENBDT_QUERY_IG_GET_UTE_TITULACIONES");
    		// The open ResultSet is stored alongside its query name as a two-element vector.
    		vResultSetQuery.add(1, ps.executeQuery());
    		vResultSetAux.add(0, vResultSetQuery);

    		// ASIGNO EL RESULTADO DE LA QUERY A LA VARIABLE GLOBAL DE OUTPUT
    		vResultSet = vResultSetAux;

    		return true;
    	}
		catch(SQLException sqlex) {
			// SQL errors become code -1, GcqsQuerySystemException keeps its code, and other
			// exceptions become code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
    	catch(GcqsQuerySystemException ex) {
    		throw ex;
    	}
    	catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
    	}
  	}
}
