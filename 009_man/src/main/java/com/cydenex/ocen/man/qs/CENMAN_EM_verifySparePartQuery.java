/*
 * Runs one parameterised SQL lookup that lists rows from CENMAN_REPUESTO joined with
 * CENMAN_RPTO_NODO for a given COD_RPTO and element id, and hands the open ResultSet back to the
 * caller. A caller first calls init or an execute overload to supply the method name and argument
 * blocks, and may pass in its own Connection with setConnection. Each execute runs prepare, which
 * checks the arguments, opens a pooled "dbcenman" connection and builds the statement, then
 * executeQuerys, which binds the values, runs the query and stores the result. The result is read
 * with getResultSet or getResults, and closeStatements releases the statement and any pooled
 * connection.
 */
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

public class CENMAN_EM_verifySparePartQuery implements IExecutorMethod{
	
	/**
	 * Collects error text from the latest open or close attempt; it is reset at the start of each
	 * attempt and becomes the message of any SQLException thrown afterwards.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement  preparedStatement	= null;
	private Pool  refPool = Pool.getInstance(); 
	private Connection conndbcenman	= null;
	
	
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		
		strMethodName		= strMethod;
		// A null language throws NullPointerException here; the upper-cased value is used only by
		// the replaceLanguage call in prepare.
		strLanguageUser		= strLanguage.toUpperCase();
		vArguments			= vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn!=null) {
			// This runs while bSetConnection is still false, so any pooled connection is returned
			// to the pool before the external one replaces it.
			closeConnections(); 
			conndbcenman = conn; 
			bSetConnection = true; 
		}
	}
	
	
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		
	return vMaxNumberOfRecords;
	}
	
	
		
	/**
	 * Only this one name is recognised, and any other name gives code 13; results are held as a
	 * vector of one entry [name, ResultSet], and vResultSet is still null before the first
	 * execute.
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_EM_VERIFY_SPARE_PART_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	} 
		
	
	
	
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException{
		
		try{
			
			// This overload reuses the arguments from init and does not close a statement left
			// from an earlier run.
			prepare(nBrowseMode);
			
			return executeQuerys();
	
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	

	
	
	public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException{
		
		try{
			
			//CLOSE PREVIOUS QUERY
			closeStatements();
			
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			
			prepare(nBrowseMode);
			
			return executeQuerys();
	
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}//try
	}//execute
	
	
	public Vector getResults(){
		return vResultSet;
	}
	
	
	
	public void closeStatements()throws SQLException{
		strError = new String();
		boolean bError = false;
	
		try{
			if (preparedStatement != null) preparedStatement.close();
		}catch(SQLException sqlex){
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		preparedStatement = null;
		
		
		// If closing the statement failed, the && stops here, so the connection is not released
		// and strError keeps the statement message; otherwise closeConnections resets strError and
		// reports only its own failure.
		if(!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException{
		// Exactly one argument block is accepted, because the class runs exactly one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!openConnections()) 
			throw new SQLException(strError);
			
		// The first half matches nodes in the CONNECT BY subtree that starts at the element id;
		// the second half matches the node equal to the ID_PLANTA of the inventory element with
		// that id; UNION drops duplicate rows across both halves. Placeholders 1 and 3 take the
		// part code, and 2 and 4 take the element id.
		String sQuery = "SELECT   CENMAN_REPUESTO.ID_RPTO ,   CENMAN_REPUESTO.DES_RPTO ,   CENMAN_REPUESTO.DES_RPTO_ALT,   " +
						"NVL ( CENMAN_RPTO_NODO.INSTALADO_PLANTA , 0 ) AS INSTALADO_PLANTA,   PLANO_REP,   PLANO_AF,   " +
						"(SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = COD_FABRICANTE)AS DES_FABRICANTE,   REF_FABRICANTE,   " +
						"CENMAN_RPTO_NODO.OBSERVACIONES,   (SELECT DESCRIPCION FROM cenman_unidades_medida WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD   " +
						"FROM   CENMAN_REPUESTO , CENMAN_RPTO_NODO   " +
						"WHERE   CENMAN_REPUESTO.COD_RPTO = ? AND   CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO AND   " +
						"CENMAN_RPTO_NODO.ID_NODO IN (    SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    " +
						"START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   UNION   " +
						"SELECT   CENMAN_REPUESTO.ID_RPTO ,   CENMAN_REPUESTO.DES_RPTO ,   CENMAN_REPUESTO.DES_RPTO_ALT,   " +
						"NVL ( CENMAN_RPTO_NODO.INSTALADO_PLANTA , 0 ) AS INSTALADO_PLANTA,   PLANO_REP,   PLANO_AF,   (SELECT " +
						"DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = COD_FABRICANTE)AS DES_FABRICANTE,   REF_FABRICANTE,   " +
						"CENMAN_RPTO_NODO.OBSERVACIONES,   (SELECT DESCRIPCION FROM cenman_unidades_medida WHERE CODIGO = " +
						"CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD   FROM   CENMAN_REPUESTO , CENMAN_RPTO_NODO, CENMAN_INV_ELEMENTOS  " +
						" WHERE   CENMAN_REPUESTO.COD_RPTO = ? AND   CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO AND   " +
						"CENMAN_RPTO_NODO.ID_NODO = CENMAN_INV_ELEMENTOS.ID_PLANTA AND   " +
						"CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?";
		
		 sQuery =CENMAN_EM_verifySparePartQuery.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		
		
		preparedStatement = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		// In JDBC, setMaxRows(0) means no row limit.
		preparedStatement.setMaxRows(0);
		
	
	}//prepare

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){    
	    // Without this guard, indexOf("") would match at startIdx every time while startIdx never
	    // advanced, so the loop would never end.
	    if (aOldPattern.equals("")) {
	      return aInput; 
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);


	      // Scanning resumes after the match, so text that was just inserted is never searched
	      // again; for example ("aXbX", "X", "ES") gives "aESbES".
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }	
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection){//if connections aren't external it must open it
			// Grab the connection to dbcenman
			try{
				// An existing connection is reused, so repeated opens without a close do not take
				// extra connections from the pool.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_verifySparePartQuery"); 
			}catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}//if
		
		return bOk;
	}//openConnections
	
	
	private boolean closeConnections(){
		boolean bOk=true;
		strError = new String();
		
		if(!bSetConnection){//if connections aren't external it must close it
		
			try{
				if(conndbcenman != null)refPool.freeConnection("dbcenman","CENMAN_EM_verifySparePartQuery", conndbcenman);  
			}catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// The field is cleared even if freeConnection failed, so the next open fetches a fresh
			// connection.
			conndbcenman = null;
		}//if
		
	return bOk;
	}//closeConnections

	private boolean executeQuerys()throws GcqsQuerySystemException{
		
		
		
		try{	
			
			
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			vQueryArgument = (Vector) vArguments.get(0);
			// Each block must hold exactly two strings: the part code first and the element id
			// second.
			if (vQueryArgument.size() != 2 )
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
			preparedStatement.setString(1,(String)vQueryArgument.get(0));
			// The id text is parsed as a double and then truncated, so "1502.9" binds 1502; text
			// that is not numeric raises NumberFormatException, which ends up as code -2.
			preparedStatement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setString(3,(String)vQueryArgument.get(0));
			preparedStatement.setLong(4,new Double((String)vQueryArgument.get(1)).longValue());
			
			vResultSetQuery = new Vector(2);
			//put result set name
			vResultSetQuery.add(0, "CENMAN_EM_VERIFY_SPARE_PART_QUERY");
			//put result set
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

		
			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// previous result in place.
			vResultSet = vResultSetAux;
		
			return true;
	
		 
		
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}//executeQuerys

}//CENMAN_EM_verifySparePartQuery
