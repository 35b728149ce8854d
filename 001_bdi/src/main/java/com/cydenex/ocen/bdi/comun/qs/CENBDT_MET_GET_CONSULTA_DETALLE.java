/*
 * Runs one parameterized lookup on cenbdt_consultas_enum and returns the id_consulta, METHOD_NAME
 * and QUERY_NAME of the row matching one id. The caller first calls init with the argument blocks,
 * may hand over its own connection with setConnection, and then calls execute. prepare opens a
 * pooled "dbcenbdi" connection and builds the statement, executeQuerys binds the id and runs the
 * query, and getResultSet or getResults return the open ResultSet. The statement, the connection
 * and the last results stay in instance fields until closeStatements releases them.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Description:  Query system tool for java.
 */


public class CENBDT_MET_GET_CONSULTA_DETALLE implements isf.domain.gcqs.IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments  = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller-supplied connection is adopted. From then on openConnections and
	 * closeConnections leave the connection alone, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
  private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public CENBDT_MET_GET_CONSULTA_DETALLE(){}
	/**
	 * Keeps the argument blocks as given and upper-cases the language for substitution into the
	 * SQL. A null language throws NullPointerException here. The user, profile and country values
	 * are not stored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
			strMethodName = strMethod;
            strLanguageUser = strLanguage.toUpperCase();
			vArguments = vArgumentValues;
	}	
	/**
	 * A null connection is ignored. Otherwise any pooled connection is freed first, while
	 * bSetConnection is still false, so the replaced connection goes back to the pool.
	 */
	public void setConnection(Connection conn){
		if(conn != null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
    /**
     * Holds one zero for the single query, matching setMaxRows(0) in prepare, which in JDBC means
     * no row limit.
     */
    public Vector getMaxNumberOfRecords(){
	  Vector vMaxNumberOfRecords= new Vector(1);
	  vMaxNumberOfRecords.add(0,new Integer(0));
	  return vMaxNumberOfRecords;
    }
	/**
	 * Only the exact name of this class's one query is accepted; any other name throws code 13.
	 * Call this only after a successful execute, because vResultSet stays null until then.
	 */
	public ResultSet getResultSet(String strQueryName)throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENBDT_QRY_GET_CONSULTA_DETALLE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
		}
	public boolean execute()throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}
	/**
	 * Runs with the arguments stored by init. Query-system errors pass through unchanged, and an
	 * SQLException is wrapped as code -1.
	 */
	public boolean execute(int nBrowseMode)throws isf.util.GcqsQuerySystemException {
        	try{
		    prepare(nBrowseMode);
		    return executeQuerys();
		}
	    	catch(isf.util.GcqsQuerySystemException ex){
	   		throw ex;
	    	}
    		catch(SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString() );
	    	}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException {	
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Releases the previous statement and, unless a connection was supplied, the pooled connection
	 * before it swaps in the new method name and arguments. If that release fails, the run stops
	 * with code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)throws isf.util.GcqsQuerySystemException {
		try{	
			closeStatements();
  		strMethodName = strMethod;
			vArguments = vArgumentsParam;
  		prepare(nBrowseMode);
		    return executeQuerys();
		}
	    catch(isf.util.GcqsQuerySystemException ex){
	   		throw ex;
	    }
    	catch(SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString() );
	    }
	}
	public Vector getResults(){
		return vResultSet;
	}
	/**
	 * Closes the statement and then gives back a pooled connection, throwing SQLException if
	 * either step failed. ps0 is cleared even when the close fails, so a later call does not try
	 * to close it again.
	 */
	public void closeStatements()throws SQLException{
		boolean bError = false;
		strError = new String();
		try{
		 if(ps0!=null) ps0.close();
		}
		catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		if(bError||!closeConnections()){
			throw new SQLException(strError);
		}
	}
	private void prepare(int nBrowseMode)throws SQLException,isf.util.GcqsQuerySystemException{
		String sQueryToken0 = null;
		// Exactly one argument block is required (code 6). The check runs before a connection is
		// opened, so a bad call does not take a connection from the pool.
		if(vArguments.size()!=1) throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
 if(!openConnections()) throw new SQLException(strError);
		    sQueryToken0 =
		    "select"+
		    "    id_consulta,"+
		    "    METHOD_NAME,"+
		    "    QUERY_NAME"+
		    "   from"+
		    "    cenbdt_consultas_enum"+
		    "   where"+
		    "    id_consulta = ?";
		    // The query text holds no LAN_i18N marker, so this substitution returns it unchanged.
		    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",strLanguageUser);
		    ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		    ps0.setMaxRows(0);
		}
    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
     * example, "'LAN_i18N'" with "ES" becomes "'ES'".
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
        // An empty pattern would match at startIdx without advancing it, so the loop would never
        // end; the input is returned as is instead.
        if (aOldPattern.equals(""))  {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
         result.append( aInput.substring(startIdx) );
         return result.toString();
    }	
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				// A pool connection is taken only when none is held and none was supplied. A
				// failure is recorded in strError and returns false, which prepare turns into an
				// SQLException.
				if(conndbcenbdi == null)conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_CONSULTA_DETALLE");
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		// A supplied connection belongs to the caller and is neither freed nor cleared.
		if(!bSetConnection){
			try{
				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_CONSULTA_DETALLE", conndbcenbdi);
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}
	/**
	 * The results are built in a new vector and stored only after the query succeeds. Their shape
	 * is one entry holding [query name, ResultSet].
	 */
	private boolean executeQuerys()throws isf.util.GcqsQuerySystemException{	
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
		
			// Procesar argumentos recibidos de la primera consulta del bloque
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The single argument is parsed as a double and truncated, so "12.9" binds 12. A
			// non-numeric or null string throws in the Double constructor and is reported as code
			// -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		
			// Ejecutar consultas
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_GET_CONSULTA_DETALLE");
			// The ResultSet stays open and belongs to ps0, so it can be read only until
			// closeStatements closes the statement.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
		
			// Salida correcta 
			return true;		
		}
		catch(SQLException sqlex){
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString() );
		}
		catch(isf.util.GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
