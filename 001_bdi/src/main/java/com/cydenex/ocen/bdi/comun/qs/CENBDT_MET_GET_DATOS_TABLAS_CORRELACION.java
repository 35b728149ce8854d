/*
 * Lists every row of CENBDT_TABLAS_CORRELACION with its id and its description, which is passed
 * through CENBDT_TRASLATE_TEXT together with the caller's upper-cased language code. The query
 * takes no parameters, so the single argument block must be empty. The caller calls init, may
 * supply a connection with setConnection, and then calls execute. prepare places the language code
 * into the SQL text and prepares it on a pooled "dbcenbdi" connection, executeQuerys runs it, and
 * getResultSet or getResults return the open ResultSet until closeStatements releases the
 * statement and the connection.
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


public class CENBDT_MET_GET_DATOS_TABLAS_CORRELACION implements isf.domain.gcqs.IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments  = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * The upper-cased language code that prepare puts in place of the LAN_i18N marker.
	 */
	private String strLanguageUser = null;
  private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public CENBDT_MET_GET_DATOS_TABLAS_CORRELACION(){}
	/**
	 * Upper-cases the language so that "es" is inserted as "ES". A null language throws
	 * NullPointerException here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
			strMethodName = strMethod;
            strLanguageUser = strLanguage.toUpperCase();
			vArguments = vArgumentValues;
	}	
	/**
	 * A null connection is ignored. Otherwise the pooled connection is freed before the supplied
	 * one is adopted, and from then on the supplied one is never freed by this class.
	 */
	public void setConnection(Connection conn){
		if(conn != null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
    public Vector getMaxNumberOfRecords(){
	  Vector vMaxNumberOfRecords= new Vector(1);
	  vMaxNumberOfRecords.add(0,new Integer(0));
	  return vMaxNumberOfRecords;
    }
	/**
	 * Only this class's query name is accepted, otherwise code 13 is thrown. The call is valid
	 * only after execute has set vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName)throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENBDT_QRY_GET_DATOS_TABLAS_CORRELACION"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
		}
	public boolean execute()throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}
	public boolean execute(int nBrowseMode)throws isf.util.GcqsQuerySystemException {
        	try{
		    // Closes the previous statement but keeps the connection, so repeated runs reuse the
		    // same pooled connection. A close failure becomes code -1.
		    if(ps0!=null) ps0.close();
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
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)throws isf.util.GcqsQuerySystemException {
		try{	
			// Releases the statement and any pooled connection before it switches to the new
			// method name and arguments.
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
	 * ps0 is cleared even when closing it fails. An error from the close or from freeing the
	 * connection is raised as SQLException.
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
		// Exactly one argument block is required (code 6), and the check runs before a connection
		// is taken.
		if(vArguments.size()!=1) throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
 if(!openConnections()) throw new SQLException(strError);
		    // The quotes around LAN_i18N remain after substitution, so the language reaches
		    // CENBDT_TRASLATE_TEXT as a string literal, for example 'ES'.
		    sQueryToken0 =
		    "SELECT ID_TABLA_CORRELACION, "+
		    " CENBDT_TRASLATE_TEXT (DES_TABLA_CORRELACION,'LAN_i18N') AS DES_TABLA_CORRELACION "+
		    " FROM CENBDT_TABLAS_CORRELACION";
		    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",strLanguageUser);
		    ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		    ps0.setMaxRows(0);
		}
    /**
     * Replaces each non-overlapping occurrence from left to right. With the query above and "ES",
     * the single marker becomes ES and the rest of the text is unchanged.
     */
    public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
        // An empty pattern would match forever at the same index, so the input is returned
        // unchanged.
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
				// A connection is taken from the pool only if none is held and none was supplied.
				// A failure is recorded in strError and returns false.
				if(conndbcenbdi == null)conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_DATOS_TABLAS_CORRELACION");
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
		// A supplied connection is left open and kept in place for the caller.
		if(!bSetConnection){
			try{
				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_DATOS_TABLAS_CORRELACION", conndbcenbdi);
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}
	private boolean executeQuerys()throws isf.util.GcqsQuerySystemException{	
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
		
			// Procesar argumentos recibidos de la primera consulta del bloque
			vQueryArgument = (Vector)vArguments.get(0);
			// The argument block must be empty because the query has no placeholders; any value is
			// rejected with code 1.
			if (vQueryArgument.size() != 0) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
		
			// Ejecutar consultas
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_GET_DATOS_TABLAS_CORRELACION");
			// The open ResultSet is stored as [query name, ResultSet] and can be read until ps0 is
			// closed.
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
