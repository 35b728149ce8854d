/*
 * Runs one fixed query that returns the distinct id_patamar and fecha_desde of
 * CENBDT_CONFIG_PATAMAR rows with flg_calculo and flg_eliminado at 0. A row qualifies when a
 * CENBDT_VALOR_PATAMAR date lies strictly between its FECHA_DESDE and FECHA_HASTA. The first UNION
 * branch draws those dates from calendar days with FESTIVO = 1 for configs of the first
 * ID_TIPO_DIA, and the second from FESTIVO = 0 for the second ID_TIPO_DIA. prepare opens or reuses
 * the connection and prepares the statement, and executeQuerys checks and binds the two arguments,
 * runs the query and stores the ResultSet for getResultSet.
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

public class CENBDT_IG_OBTAIN_PATAMAR_UPDATED_MTD implements IExecutorMethod{
	
	// Atributos ciclo de la aplicación	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
    /**
     * Becomes true once a caller injects a connection; openConnections and closeConnections then
     * skip it, so the caller owns its closing.
     */
    private boolean bSetConnection=false;
    private String strLanguageUser=null;
	
	// Atributos JDBC
	private PreparedStatement ps = null;
	

	// Atributos para conexión al pool de conexiones
	private Pool refPool= Pool.getInstance();
	private Connection conndbcenbdi=null;


	//////////////////////////////////////////////////////////////////////
	//	Implementación de los metodos comunes a Query y Method
	//////////////////////////////////////////////////////////////////////
	public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName, long lProfileId, 
					 String strLanguage, String strCountry){
		strMethodName = strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
  	public void setConnection(Connection conn){
  		if (conn != null){
  			// Runs before the flag is set, so a pooled connection held so far is returned first.
  			closeConnections();
  			conndbcenbdi=conn;
  			bSetConnection=true;
  		}
  	}	

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
    	// A single 0, matching setMaxRows(0), which means no row limit in JDBC.
    	vMaxNumberOfRecords.add(0,new Integer(0));
    	return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) 
			throws NameNotFoundException{
		// Any other name throws NameNotFoundException code 13.
		if (strQueryName.equals("CENBDT_IG_OBTAIN_PATAMAR_UPDATED_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	//////////////////////////////////////////////////////////////////////
	//	Implementación de los metodos si el ejecutor es un Metodo
	//////////////////////////////////////////////////////////////////////
	public boolean execute() throws GcqsQuerySystemException{
		// Forward-only is the default browse mode and is passed to prepareStatement.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(SQLException ex){
			throw new GcqsQuerySystemException(
							-1L, 
							ex.toString());
		}
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) 
			throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
			throws GcqsQuerySystemException{
		try{
			// Closes the previous statement, and with it its ResultSet, and releases a pooled
			// connection before the new arguments are used.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(SQLException ex){
			throw new GcqsQuerySystemException(
							-1L, 
							ex.toString());
		}
	}
	
	public Vector getResults(){
		return vResultSet;
	}
	
	
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		
		try{
			if (ps!=null) ps.close();
		} catch(SQLException sqlex){
       		strError+= "Msg="+sqlex.getMessage()+", Error code="+
					   sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
       		bError = true;    	    			     	
		}
		ps = null;
	
		// A failed statement close skips closeConnections, so the pooled connection stays held.
		if (!bError && closeConnections()) return;
		throw new SQLException(strError);		
	}
	
	
	//////////////////////////////////////////////////////////////////////
	//	Metodos Auxliares
	//////////////////////////////////////////////////////////////////////
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
	
		// One query, so exactly one argument block (code 6); its contents are checked later in
		// executeQuerys.
		if (vArguments.size()!= 1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");
		
														
		if (!openConnections()) throw new SQLException(strError);

		
		// Preparar query CENBDT_IG_OBTAIN_PATAMAR_UPDATED_QUERY
		String sQuery =
"select distinct id_patamar, fecha_desde "+ 
"from CENBDT_CONFIG_PATAMAR,   " + 
"(SELECT fecha "+ 
"FROM CENBDT_VALOR_PATAMAR, CENBDT_CALENDARIO_LABORAL   "+ 
"WHERE ID_CONF_ASOC IN (SELECT ID_PATAMAR "+ 
"FROM CENBDT_CONFIG_PATAMAR   "+ 
"WHERE ID_TIPO_DIA = ? )   "+ 
"AND TRUNC(FECHA, 'DD') = DIA   "+ 
"AND FESTIVO = 1) tabla_fecha   "+ 
"WHERE   "+ 
"FECHA_DESDE < TABLA_FECHA.FECHA   "+ 
"AND FECHA_HASTA > TABLA_FECHA.FECHA and flg_calculo = 0 and flg_eliminado = 0  "+ 
"UNION   "+ 
"select distinct id_patamar, fecha_desde "+ 
"from CENBDT_CONFIG_PATAMAR,   " + 
"(SELECT fecha "+ 
"FROM CENBDT_VALOR_PATAMAR, CENBDT_CALENDARIO_LABORAL   "+ 
"WHERE ID_CONF_ASOC IN (SELECT ID_PATAMAR "+ 
"FROM CENBDT_CONFIG_PATAMAR   "+ 
"WHERE ID_TIPO_DIA = ? )   "+ 
"AND TRUNC(FECHA, 'DD') = DIA   "+ 
"AND FESTIVO = 0) tabla_fecha   "+ 
"WHERE   "+ 
"FECHA_DESDE < TABLA_FECHA.FECHA   "+ 
"AND FECHA_HASTA > TABLA_FECHA.FECHA  "+ 
"and flg_calculo = 0 and flg_eliminado = 0 order by fecha_desde";

		
		// Reemplazamos el valor LAN_i18N por el idioma del usuario
		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		

		// Unlike the observations method, this statement honours nBrowseMode, with read-only
		// concurrency.
		ps = conndbcenbdi.prepareStatement(sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	
	}
	
	/**
	 * Replaces each non-overlapping match from left to right; an empty pattern returns the input,
	 * avoiding an endless loop on indexOf("").
	 */
	public static String replaceLanguage 						     
	(String aInput, String aOldPattern, String aNewPattern) {
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer(); 
	    
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append( aInput.substring(startIdx, idxOld) );
	      result.append( aNewPattern );
	      
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	  }
		
	/**
	 * Asks the pool only when no connection is held and none was injected; a failure is reported
	 * through strError and a false result.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		
		strError = new String();		
		// Conexion dbcenbdi
			if (!bSetConnection){
				try{
					if (conndbcenbdi == null) 
						conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_OBTAIN_PATAMAR_UPDATED_MTD");
				} catch (Exception excp){
					strError+= "Msg="+excp.getMessage()+"\r\n";
					bOk =false;
				}

			}	
		return bOk;
	}
	
	
	/**
	 * Nulls the reference even if release fails, so the next open fetches a new connection;
	 * injected connections stay open.
	 */
	private boolean closeConnections(){
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection){
			try{
				if (conndbcenbdi != null) 
					refPool.freeConnection("dbcenbdi","CENBDT_IG_OBTAIN_PATAMAR_UPDATED_MTD",conndbcenbdi);
			} catch(Exception excp){
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenbdi=null;

		}


		return bOk;
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException{
		

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument=null;

			// The count check runs here, after the statement is already prepared. A block without
			// exactly two values throws code 1.
			vQueryArgument=(Vector)vArguments.get(0);
			if (vQueryArgument.size()!= 2)
				throw new GcqsQuerySystemException(1L,
												   "Invalid number of arguments");
 	// Each value is a numeric string parsed as a Double and truncated toward zero, so "3.7" binds
 	// 3. Non-numeric, null or non-String values fall to the generic handler as code -2.
 	ps.setLong(1,
 			new Double((String)vQueryArgument.get(0)).longValue());
 	ps.setLong(2,
 			new Double((String)vQueryArgument.get(1)).longValue());

			Vector vResultSetQuery = new Vector(2);
	
			vResultSetQuery.add(0,"CENBDT_IG_OBTAIN_PATAMAR_UPDATED_QUERY");
		
			// The ResultSet stays valid only while ps is open, so it must be read before
			// closeStatements.
			vResultSetQuery.add(1,ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

		} catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}




		// Reached only on success; every failure throws instead.
		return true;
	}

}
