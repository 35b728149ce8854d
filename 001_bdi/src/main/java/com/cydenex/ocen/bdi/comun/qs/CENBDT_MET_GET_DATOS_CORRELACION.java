/*
 * Fetches the rows of CENBDT_CORRELACION whose DATO_ENTRADA3 and DATO_ENTRADA4 equal two given
 * strings. For each row it returns the ids, the input columns aliased as QUOT, ID_SEC_ELEM_NODO,
 * ID_SEC_ELEM_DERIV, FEC_INI and FEC_FIN, and the columns K_PROD, K_POMP and VOLUM, each of which
 * holds VALOR only for one correlation table. The caller first calls init with the argument
 * blocks, may supply a connection with setConnection, and then calls execute. execute prepares the
 * statement on a pooled "dbcenbdi" connection and runs it, and getResultSet or getResults return
 * the open ResultSet. The statement, the connection and the results stay in instance fields until
 * closeStatements releases them.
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


public class CENBDT_MET_GET_DATOS_CORRELACION implements isf.domain.gcqs.IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments  = null;
	private Vector vResultSet = null;
	/**
	 * Set to true after setConnection, so the pool is no longer used and the supplied connection
	 * is left for the caller to close.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public CENBDT_MET_GET_DATOS_CORRELACION(){}
	/**
	 * Only the method name and the arguments are kept. The language is not used, so a null
	 * language is accepted here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
			strMethodName = strMethod;
			vArguments = vArgumentValues;
	}
	/**
	 * A null connection is ignored. Otherwise the pooled connection is freed first, while
	 * bSetConnection is still false, and the given one takes its place.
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
	 * Matches only this class's query name; any other name throws code 13. vResultSet is null
	 * until a successful execute.
	 */
	public ResultSet getResultSet(String strQueryName)throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENBDT_QRY_GET_DATOS_CORRELACION"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
		}
	public boolean execute()throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}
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
	 * Closes the previous statement and any pooled connection before it stores the new arguments
	 * and prepares again. If that close fails, the run stops with code -1.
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
	 * Clears ps0 even if closing it fails, then frees a pooled connection, throwing SQLException
	 * if either step reported an error.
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
		// is opened.
		if(vArguments.size()!=1) throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
 if(!openConnections()) throw new SQLException(strError);
		    // Each DECODE returns the row's VALOR only when its ID_TABLA_CORRELACION equals the
		    // VALOR stored under the named CENBDT_GLOBAL_CTE key, and NULL otherwise. For example,
		    // a row whose table id equals the OPE_ID_TABLA_CORRELACION_VOLUMEN_EMBALSE value gets
		    // VOLUM = VALOR. Each scalar subquery must return at most one row, or the database
		    // raises an error.
		    sQueryToken0 =
		    "SELECT   "+
		    "\t ID_CORRELACION ID,   "+
		    "\t ID_TABLA_CORRELACION ID_TABLA_CORRELACION,   "+
		    "\t DATO_ENTRADA1 QUOT,   "+
		    "\t DATO_ENTRADA3 ID_SEC_ELEM_NODO,   "+
		    "\t DATO_ENTRADA4 ID_SEC_ELEM_DERIV,   "+
		    "\t DATO_ENTRADA5 FEC_INI,   "+
		    "\t DATO_ENTRADA6 FEC_FIN,   "+
		    "\t DECODE(CORRELACION.ID_TABLA_CORRELACION,   "+
		    "\t \t\t\t\t\t\t\t(SELECT VALOR   "+
		    "\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
		    "\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'OPE_ID_TABLA_CORRELACION_CURVA_EMBALSE'),   "+
		    "\t\t\t\t\t\t\t\tCORRELACION.VALOR, NULL) K_PROD,   "+
		    "\t DECODE(CORRELACION.ID_TABLA_CORRELACION,   "+
		    "\t \t\t\t\t\t\t\t(SELECT VALOR   "+
		    "\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
		    "\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'OPE_ID_TABLA_CORRELACION_CURVA_EMBALSE_POMPAGGIO'),   "+
		    "\t\t\t\t\t\t\t\tCORRELACION.VALOR, NULL) K_POMP,   "+
		    "\t DECODE(CORRELACION.ID_TABLA_CORRELACION,   "+
		    "\t \t\t\t\t\t\t\t(SELECT VALOR   "+
		    "\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
		    "\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'OPE_ID_TABLA_CORRELACION_VOLUMEN_EMBALSE'),   "+
		    "\t\t\t\t\t\t\t\tCORRELACION.VALOR, NULL) VOLUM,   "+
		    "\t OPTIMIST_LOCK OPTIMIST_LOCK   "+
		    "FROM   "+
            "\t \tCENBDT_CORRELACION CORRELACION   "+
		    "WHERE   "+
            "\t \tCORRELACION.DATO_ENTRADA3 = ?   "+
		    "\t\tAND   "+
		    "\t\tCORRELACION.DATO_ENTRADA4 = ?";
		    ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		    // A maximum of zero rows means no row limit in JDBC.
		    ps0.setMaxRows(0);
		}
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				// A connection is taken only when none is held and none was supplied. A failure
				// goes into strError and returns false, which prepare raises as an SQLException.
				if(conndbcenbdi == null)conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_DATOS_CORRELACION");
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
		// A supplied connection is neither freed nor set to null here.
		if(!bSetConnection){
			try{
				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_DATOS_CORRELACION", conndbcenbdi);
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
	 * The results are stored only after the query succeeds, as one entry holding [query name,
	 * ResultSet].
	 */
	private boolean executeQuerys()throws isf.util.GcqsQuerySystemException{	
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
		
			// Procesar argumentos recibidos de la primera consulta del bloque
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly two values are needed, in order: the first binds DATO_ENTRADA3 and the
			// second binds DATO_ENTRADA4.
			if (vQueryArgument.size() != 2) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Each value is cast to String and bound as text. A non-String element throws
			// ClassCastException, which is reported as code -2.
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(1));
		
			// Ejecutar consultas
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_GET_DATOS_CORRELACION");
			// The ResultSet stays open only until ps0 is closed.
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
