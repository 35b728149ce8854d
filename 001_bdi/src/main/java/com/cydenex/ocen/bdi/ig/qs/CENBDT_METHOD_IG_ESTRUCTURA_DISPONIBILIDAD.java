/*
 * Runs one fixed two-branch tree query over a JDBC connection and hands back the open ResultSet
 * under a query name. A caller first calls init with the argument blocks and language. It may then
 * call setConnection, and then one of the execute overloads. Each execute goes through prepare,
 * which checks the block count, opens the connection and prepares the statement, and then through
 * executeQuerys, which binds the values, runs the statement and stores the result. The statement,
 * connection and result live in fields shared by these steps, so the ResultSet stays readable
 * until closeStatements, or the next execute with a method name, closes the statement.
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

/**
 * The statement, connection and result fields are shared across calls, so overlapping executions
 * on one instance overwrite each other.
 */
public class CENBDT_METHOD_IG_ESTRUCTURA_DISPONIBILIDAD implements IExecutorMethod {

    /**
     * Message buffer that closeStatements, openConnections and closeConnections reset and fill;
     * its text becomes the SQLException message when opening or closing fails.
     */
    private String strError                      		 = null;
  	private String strMethodName                 		 = null;
  	private Vector vArguments                    	 			 = null;
  	private Vector vResultSet                    		 = null;
  	/**
  	 * True once setConnection has supplied an external connection; from then on openConnections
  	 * and closeConnections neither fetch from nor release to the pool.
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
    	// Upper-cased here for replaceLanguage in prepare; a null language makes init throw
    	// NullPointerException.
    	strLanguageUser = strLanguage.toUpperCase();
    	vArguments = vArgumentValues;
    }
    
    /**
    * Method setConnection.
    * This method sets an external connection to be used instead of the pool one
    * @param  parameter of type Connection
    */
   public void setConnection(Connection conn){
 		// A null argument is ignored and nothing changes. Otherwise any pool connection still held
 		// is released first, because once the flag below is set closeConnections would skip the
 		// pool.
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
    	// Zero matches the setMaxRows(0) call in prepare, which under JDBC means no row limit.
    	Vector vMaxNumberOfRecords                 		 = new Vector(1); 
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
    	// Valid only after a successful execute: before that vResultSet is null and the get throws
    	// NullPointerException. Entry 0 is the name and ResultSet pair built in executeQuerys.
    	if (strQueryName.equals("CENBDT_QUERY_IG_ESTRUCTURA_DISPONIBILIDAD")) {
      		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    	} else {
      		throw new NameNotFoundException(13, strQueryName); 
			}	
    }  

  	//**************************Method execute***************************************//
  	public boolean execute()
                 throws GcqsQuerySystemException {
    	// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, so the default result can only be read
    	// forward.
    	return execute(1003) ;
  	}

  	//*****************************EXCECUTE QUERY************************************//
  	//**************************Method execute***************************************//
  	public boolean execute(int nBrowseMode)
                   throws GcqsQuerySystemException {
  		
    	try {
      		// Unlike the overload taking a method name, this path does not call closeStatements
      		// first; it reuses any connection already held.
      		prepare(nBrowseMode);
      		return executeQuerys();
   		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
    	}
		catch(SQLException ex) {
			// SQL failures from prepare are wrapped with code -1 and the driver text, while
			// GcqsQuerySystemException passes through unchanged.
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
      		// Closes the previous statement and, for a pool connection, gives the connection back
      		// before prepare opens a new one; a failure here aborts the call as code -1.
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
					// Closing the statement also closes the ResultSet it produced, so results from
					// getResultSet can no longer be read after this.
					if (ps != null) ps.close();
				}
				catch (SQLException sqlex) {
				
					strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
					bError = true;
				}
				// Cleared even when close failed, so a later call never closes the same statement
				// twice.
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
			
	    // A connection already held is reused; with an external connection this step always
	    // succeeds.
	    if (!openConnections()) throw new SQLException(strError);

    	// QUERY
    	String sQuery = "";	
				    	   
		  // The two branches are joined by UNION, which also drops duplicate rows. The first walks
		  // the tree view from the start element with CONNECT BY, takes each element's depth as
		  // NIVEL, joins to CENBDE_ELEMENTOS and sets hoja to 0. The second lists the
		  // cenbdt_tit_ute_parcelas rows attached to those elements one level deeper, with hoja 1
		  // and their own ID_UTE_PARCELA. Placeholders 1 and 3 take the tree id, and 2 and 4 take
		  // the start element.
		  sQuery =    "SELECT " +
		  				   "  ID_ELEM_ARBOL, " +
		  				   "  NOM_FUNCIONAL, " +
						       "  ID_ELEMENTO, " +
							     "  ID_ELEMENTO_PADRE, " +
							     "  NIVEL, " +
							     "  0 as hoja, " +
							     "  0 AS ID_UTE_PARCELA " +
		  				 "  FROM " +
		  					"  CENBDE_ELEMENTOS, " +
		  					"  (SELECT ID_ELEM_ARBOL, ID_ELEMENTO, ID_ELEMENTO_PADRE, level as nivel FROM " +
								"  CENBDT_V_ARBOL_VIRTUAL_ELEM " +
							    "  WHERE ID_ARBOL = ? " +
							    "  START WITH ID_ELEMENTO = ? " +
							    "  connect by prior id_elemento = id_elemento_padre) " +
		  				 "  WHERE ID_ELEMENTO = ID_SECUENCIAL_ELEMENTOS " +
		  				 "  UNION " +
		  				 "  SELECT " +
		  				 "  ID_ELEM_ARBOL, " +
		  				 "  (select description from cenbdt_tit_parcelas where id_parcela = cenbdt_tit_ute_parcelas.id_parcela), " +
				  			 "  cenbdt_tit_ute_parcelas.id_ute_parcela as id_elemento, " +
							 "  cenbdt_tit_ute_parcelas.id_secuencial_elementos AS ID_ELEMENTO_PADRE, " +
							 "  NIVEL + 1, " +
							 "  1 as hoja, " +
							 "  ID_UTE_PARCELA " +
							 "  FROM " +
							 "  cenbdt_tit_ute_parcelas, " +
							 "  (SELECT ID_ELEM_ARBOL, ID_ELEMENTO, ID_ELEMENTO_PADRE, level as nivel FROM " +
							 "  CENBDT_V_ARBOL_VIRTUAL_ELEM " +
							 "  WHERE ID_ARBOL = ? " +
							 "  START WITH ID_ELEMENTO = ? " +
							 "  connect by prior id_elemento = id_elemento_padre) " +
							 "  WHERE ID_ELEMENTO = ID_SECUENCIAL_ELEMENTOS";		    
    		
		// Every LAN_i18N marker in the text becomes the upper-cased language; text without the
		// marker comes back unchanged.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
      	
	    // The statement uses the caller's scroll type with read-only concurrency and stays in ps
	    // for executeQuerys to bind and run.
	    ps = conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	    ps.setMaxRows(0);
  	}

  	/**
  	 * Replaces matches left to right without overlap: input aaa with pattern aa and replacement X
  	 * gives Xa.
  	 */
  	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){

    	// An empty pattern would match at every index without moving startIdx and loop forever, so
    	// the input is returned as it is.
    	if(aOldPattern.equals("")){
      	return aInput;
    	}

    	StringBuffer result = new StringBuffer();

    	int startIdx = 0;
    	int idxOld = 0;

    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      	result.append(aInput.substring(startIdx, idxOld));
      	result.append(aNewPattern);
      	// Scanning resumes after the matched text, so text inserted by the replacement is never
      	// scanned again.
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
	    			conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_METHOD_IG_ESTRUCTURA_DISPONIBILIDAD");
			}
      		catch(Exception excp) {
				// Pool errors are not thrown here; prepare turns the false result into an
				// SQLException carrying this message.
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
	    			refPool.freeConnection("dbcenbdi", "CENBDT_METHOD_IG_ESTRUCTURA_DISPONIBILIDAD", conndbcenbdi);
			}
      		catch(Exception excp) {
				strError   += "Msg=" + excp.getMessage() + "\r\n";
             	bOk         =  false; 
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a
			// fresh connection.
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
    		// The block must hold exactly two values: the tree id first, then the start element.
    		if(vQueryArgument.size() != 2) 
    			throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
  				
  				
    		// Values arrive as strings and pass through Double, so 7.9 binds as 7 and 1e3 as 1000.
    		// Text that is not a number throws NumberFormatException, which is reported below as
    		// code -2. The same two values fill both UNION branches.
    		ps.setLong( 1, new Double((String) vQueryArgument.get(0)).longValue());	
			ps.setLong( 2, new Double((String) vQueryArgument.get(1)).longValue());
			ps.setLong( 3, new Double((String) vQueryArgument.get(0)).longValue());	
			ps.setLong( 4, new Double((String) vQueryArgument.get(1)).longValue());


    		Vector vResultSetQuery      = new Vector(2);
    		vResultSetQuery.add(0, "CENBDT_QUERY_IG_ESTRUCTURA_DISPONIBILIDAD");
    		// The ResultSet stays open and belongs to ps; getResultSet returns this same object.
    		vResultSetQuery.add(1, ps.executeQuery());
    		vResultSetAux.add(0, vResultSetQuery);

    		// ASIGNO EL RESULTADO DE LA QUERY A LA VARIABLE GLOBAL DE OUTPUT
    		vResultSet = vResultSetAux;

    		return true;
    	}
		catch(SQLException sqlex) {
			// Driver errors map to -1 and argument errors thrown above keep their own code;
			// anything else, such as a cast or number failure, maps to -2.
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
