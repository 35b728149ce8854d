/*
 * Runs one fixed read-only warehouse query against the dbcenman connection and exposes its
 * ResultSet under the name CENMAN_EM_GET_ALMACENES. Init stores the method name, the argument
 * blocks and the upper-cased user language. Execute calls prepare, which checks the block count,
 * gets a connection, writes the language into the SQL text with replaceLanguage and compiles it.
 * It then calls executeQuerys, which binds nine parameters and stores the open ResultSet in
 * vResultSet. A connection given to setConnection is used as is; otherwise one is borrowed from
 * the shared Pool and given back in closeStatements.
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

public class CENMAN_EM_GET_ALMACENES_METHOD implements IExecutorMethod {
	private String strError				= null;
	private String strMethodName		= null;
	private Vector vArguments			= null;	
	/**
	 * Becomes a one-element Vector holding [query name, ResultSet] after a successful execute;
	 * null before that.
	 */
	private Vector vResultSet			= null;

	private boolean bSetConnection		= false;
	/**
	 * Upper-cased language code that replaces the LAN_i18N marker in the SQL; init needs a
	 * non-null language because it calls toUpperCase.
	 */
	private String strLanguageUser			= null;

	private PreparedStatement ps0		= null;
	private Pool refPool 						= Pool.getInstance();
	private Connection conndbcenman		= null;

	public CENMAN_EM_GET_ALMACENES_METHOD() {}

	public void init( 
		String  strMethod,
		Vector vArgumentValues,
		long  lUserId,
		String strUserName,
		long  lProfileId,
		String strLanguage,
		String strCountry) {

		strMethodName		= strMethod;
		strLanguageUser 			= strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
	}

	
	/**
	 * A null argument is ignored. Any pool connection held so far is returned before the supplied
	 * one replaces it.
	 */
	public void setConnection( Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman		= conn;
			bSetConnection		= true;
		}
	}
	
	
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
  

	/**
	 * The accepted name CENMAN_EM_GET_ALMACENES is the tag stored by executeQuerys, not the class
	 * name; any other name gives code 13.
	 */
	public ResultSet getResultSet( String strQueryName) throws NameNotFoundException{

		if (strQueryName.equals("CENMAN_EM_GET_ALMACENES"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);    
	}

	
	public boolean execute() throws GcqsQuerySystemException {

		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( int nBrowseMode) 
												throws GcqsQuerySystemException {
		try {
			prepare( nBrowseMode);
			return executeQuerys();

		} catch( GcqsQuerySystemException ex) {
			throw ex;
		} catch( SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}    
	}

  public boolean execute( String strMethod, Vector vArgumentsParam) 
												throws GcqsQuerySystemException {
		return  execute( strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
  

	/**
	 * Closes the previous statement and any pool connection before taking the new arguments.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode)
												throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName		= strMethod;
			vArguments			= vArgumentsParam;
			prepare( nBrowseMode);
      
			return executeQuerys();

		} catch( GcqsQuerySystemException ex) {
			throw ex;
		} catch( SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
  

	public Vector getResults(){
		return vResultSet;
	}


	public void closeStatements() throws SQLException {
		boolean bError = false;

    strError = new String();   
		try{
			if (ps0 != null) ps0.close();	
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() +	", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null; 
 

		if (bError || !closeConnections()) throw new SQLException(strError);
	}


	private void prepare( int nBrowseMode) 
								throws SQLException, GcqsQuerySystemException{

		// Exactly one argument block is required because there is only one query; otherwise code
		// 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, 
									"Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

// The inline view walks CENBDE_V_ELEMENTOS from the node in parameter 1 down the COD_FUNCIONAL
// hierarchy while NUM_NIVEL <= 4. Only warehouses linked to those nodes are returned. Each later
// filter is paired with a flag: when the flag is 0, "? = 0" is true and the filter is skipped.
// Parameters 2/3 filter by code, 4/5 by case-insensitive description pattern, 6/7 by area and 8/9
// by warehouse type.
String sQueryToken0	= "SELECT DISTINCT ID_ALMACEN, CODIGO, DESCRIPCION,    (SELECT DESCRIPCION FROM CENBDT_V_MAN_AREA_ALMACEN WHERE CODIGO = ALM.COD_AREA) AS DES_AREA,    ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS ID_NODO, ELEMENTOS.NOM_FUNCIONAL AS DES_NODO,    (SELECT CENBDT_TRASLATE_TEXT (MON.DESCRIPCION,'LAN_i18N') FROM CENBDT_V_MONEDAS MON WHERE MON.CODIGO = ALM.COD_DIVISA) AS DES_DIVISA,    (SELECT DESCRIPCION FROM CENBDT_V_MAN_EMPRESAS_ALMACEN WHERE CODIGO = ALM_EMP.COD_EMPRESA) AS COD_EMPRESA,    (SELECT DES_CALCULO FROM CENMAN_CALCULOS_ALMACEN WHERE COD_CALCULO = ALM.METODO_CALC_VAL AND TIPO_CALCULO = 'VAL') AS METODO_CALC_VAL,    (SELECT DES_CALCULO FROM CENMAN_CALCULOS_ALMACEN WHERE COD_CALCULO = ALM.METODO_CALC_CEP AND TIPO_CALCULO = 'CEP') AS METODO_CALC_CEP   FROM CENMAN_ALMACEN ALM LEFT OUTER JOIN CENMAN_ALMACEN_EMPRESA ALM_EMP ON ALM.CODIGO = ALM_EMP.COD_ALMACEN,    CENMAN_ALMACEN_NODO ALM_NODO,    (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE AND NUM_NIVEL <= 4) ELEMENTOS   WHERE ALM.CODIGO = ALM_NODO.COD_ALMACEN    AND ALM_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND (ALM.CODIGO = ? OR ? = 0)    AND (UPPER(ALM.DESCRIPCION) LIKE UPPER(? ) OR ? = 0)    AND (ALM.COD_AREA = ? OR ? = 0)   AND (ALM.COD_TIPO_ALMACEN = ? OR ? = 0)";
// Every LAN_i18N becomes the language code, so with language "es" the text reads
// CENBDT_TRASLATE_TEXT(MON.DESCRIPCION,'ES'); the value goes into the SQL text rather than being
// bound.
sQueryToken0		=	replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);

ps0 = conndbcenman.prepareStatement(sQueryToken0,
nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);
	}



/**
 * Replaces each non-overlapping match from left to right; for example, replacing "ab" with "X" in
 * "aabab" gives "aXX".
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	        // An empty pattern would match at startIdx every time without advancing, so the input
	        // is returned unchanged.
	        if (aOldPattern.equals("")) {
	            return aInput;
	        }
	        final StringBuffer result = new StringBuffer();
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
	 * Borrows from the pool only when no connection is held and none was supplied; a failure
	 * returns false with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
				
			try{
				if (conndbcenman	== null) 
					conndbcenman	= refPool.getConnection("dbcenman", "CENMAN_EM_GET_ALMACENES_METHOD");
				
			} catch (Exception excp) {
				strError	= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk			= false;
			}
		}
		return bOk;
	}
  

	/**
	 * Returns a pool connection and clears the field; a supplied connection is never freed here.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {

			try{
				if (conndbcenman	!= null) 
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_ALMACENES_METHOD", conndbcenman);
			}
			catch (Exception excp) {
				strError	= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk			= false;
			}
			conndbcenman	= null;
		}
		return bOk;
	}





	private boolean executeQuerys() 
					throws GcqsQuerySystemException {	    
		try {

			Vector vResultSetAux			= new Vector(1);   
			Vector vQueryArgument		= null;
			Vector vResultSetQuery		= null;


			vQueryArgument = (Vector) vArguments.get(0);	    
			// The block must hold exactly nine strings in parameter order; otherwise code 1.
			if (vQueryArgument.size() != 9)
				throw new GcqsQuerySystemException(1L, 
											"Invalid number of arguments");

// Numeric entries are parsed as Double and truncated, so "3.0" binds 3. Parameters 3, 5, 7 and 9
// are the flags. For example, ["100", "", "0", "%A%", "1", "", "0", "", "0"] starts at node 100
// and filters only by description.
ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
// Code is compared as a string, and parameter 4 is used as a LIKE pattern, so the caller supplies
// any % wildcards.
ps0.setString(2, (String) vQueryArgument.get(1));
ps0.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
ps0.setString(4, (String) vQueryArgument.get(3));
ps0.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
ps0.setString(6, (String) vQueryArgument.get(5));
ps0.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
ps0.setString(8, (String) vQueryArgument.get(7));
ps0.setLong(9, new Double((String) vQueryArgument.get(8)).longValue());
			vResultSetQuery						= new Vector(2); 
		      
			vResultSetQuery.add(0, "CENMAN_EM_GET_ALMACENES");
			// The ResultSet stays open and closes with ps0, so it must be read before
			// closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
    		  		
			return true;
      
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException( -1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other failures, such as a bad cast or a non-numeric string, become code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString());
		}
	}
  

}
