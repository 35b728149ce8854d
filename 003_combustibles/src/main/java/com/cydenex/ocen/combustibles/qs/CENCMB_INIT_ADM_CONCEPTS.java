/*
 * Runs one read-only query that lists service concepts joined to the CENBDT_V_CSE view and
 * filtered by a language code. Each row also gets ASOCIADO, the number of rows in
 * CENCMB_CONTSERV_CONCEPTOS with the same N_CONCEPTO. Arguments arrive through init or
 * execute(strMethod, args). execute then prepares the statement on a pooled or injected connection
 * and stores the result under its query name, which getResultSet and getResults read back.
 * closeStatements closes the statement and returns a pooled connection, but a connection passed to
 * setConnection is not released here.
 */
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

public class CENCMB_INIT_ADM_CONCEPTS implements IExecutorMethod {	
	private String					strError = null;
	private String					strMethodName = null;
	private Vector					vArguments = null;
	private Vector					vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection; from then on openConnections and
	 * closeConnections bypass the pool, so the caller keeps ownership.
	 */
	private boolean 				bSetConnection = false ;
			
	private PreparedStatement 		ps0	= null;
		
	private Pool 					refPool = Pool.getInstance();
	private Connection 				conndbcencom = null;
	
	public void init(String strMethod, Vector vArgumentValues,
					long lUserId, String strUserName, long lProfileId,
					String strLanguage, String strCountry){
 	  strMethodName = strMethod;
	  vArguments = vArgumentValues;
	}		
	
	public void setConnection(Connection conn){
		if (conn != null){
			// Null is ignored. bSetConnection is still false here, so any pooled connection
			// already held goes back to the pool before the caller's connection replaces it.
			closeConnections(); 
			conndbcencom = conn;
			bSetConnection = true;
		}
	}	
		
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));						// No maximum
		return vMaxNumberOfRecords;			
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException{
		// This only works after a successful execute, because vResultSet is assigned nowhere else;
		// index 1 of the query block holds the ResultSet and index 0 holds its name.
		if (strQueryName.equals("CENCMB_TABLE_ADM_CONCEPTS_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
			throws GcqsQuerySystemException{
		try{
			// Re-running with new arguments first closes the old statement and releases the pooled
			// connection, so prepare takes a fresh one; a close failure arrives as SQLException
			// and becomes code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public Vector getResults(){
		return vResultSet;
	}
	
	public void closeStatements()throws SQLException{
		// Reset so the thrown message carries only errors from this call.
		strError = new String();
		boolean bError = false;
			
		try{	if (ps0 != null)	ps0.close() 	;}
		catch (SQLException	sqlex){	 	
			strError= strError+"Msg="+sqlex.getMessage()+", "+"Error code="+
			sqlex.getErrorCode()+", "+"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		
		// Short-circuit: if the statement failed to close, the connection is not released and the
		// statement error is thrown. If releasing fails, closeConnections has already replaced
		// strError with its own message.
		if (!bError && closeConnections()){}
		else throw new SQLException(strError);
	}
    
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException{
		// One argument block per query; this class runs one query, so exactly one block is
		// required.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
	    
		// Both placeholders get the same language code, so a null COD_IDIOMA always matches. With
		// "ES", a row with COD_IDIOMA "EN" is excluded, while a row with null becomes "ES" = "ES"
		// and is kept.
		ps0 = conndbcencom.prepareStatement(
         		"SELECT   "
	+ " N_SERVICIO_CONCEPTO,"
	+ "    OPTIMIST_LOCK," 
	+ "    N_CONCEPTO,"
	+ "    COD_TIPO_SERVICIO,"
	+ "    DESCRIPCION,"
	+ "    COD_TIPO_GASTO," 
	+	"    (SELECT Count(*) From CENCMB_CONTSERV_CONCEPTOS "
	+		"   WHERE CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO=CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO) AS ASOCIADO " 
+ "  FROM "
+ "   CENBDT_V_CSE,"  
+ "    CENCMB_SERVICIOS_CONCEPTOS "
+"  WHERE"
+ "    N_CONCEPTO=CODIGO AND "  
+"  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?" 		
 				,nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
	}
    
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection){
			try{
				// Reuses a pooled connection already held and only asks the pool when none is
				// held.
				if (this.conndbcencom == null)
					this.conndbcencom = refPool.getConnection(
																					"dbcencom","CENCMB_INIT_ADM_CONCEPTS");
			} catch(Exception excp){
				strError= strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
    
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection){
			try{	
				if (conndbcencom != null)
					refPool.freeConnection ("dbcencom","CENCMB_INIT_ADM_CONCEPTS",conndbcencom);
			}
			catch(Exception excp){
				strError= strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}
    
	private boolean executeQuerys()
			throws GcqsQuerySystemException{
		try{
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
			// Examinar argumentos y construir el ResultSet de la Query 0
			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must hold exactly one value, the language code, and it must be a
			// String or the cast fails with code -2.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			ps0.setString(1,(String)vQueryArgument.get(0));
			ps0.setString(2,(String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_ADM_CONCEPTS_QUERY");		// Nombre de la query
			// The ResultSet stays open for the caller; closing ps0 in closeStatements also closes
			// it.
			vResultSetQuery.add(1,ps0.executeQuery());							// ResultSet
			vResultSetAux.add(0,vResultSetQuery);
		
		
			// Assigned only after the query succeeds, so a failure leaves the previous value in
			// place.
			vResultSet = vResultSetAux;		
			return true;
		}
		catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}	
}
