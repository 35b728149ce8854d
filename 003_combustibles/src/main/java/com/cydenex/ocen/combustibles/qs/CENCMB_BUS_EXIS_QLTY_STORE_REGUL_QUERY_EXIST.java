/*
 * Runs one fixed Oracle query that returns quality results recorded against stock regularizations
 * for one application date and one warehouse. The parameters are limited to those of 'PRI' tests
 * on aggregation-level data for the company's element and its ancestors. Arguments come from init
 * or from the argument-taking execute. prepare validates them, borrows a pooled connection unless
 * one was supplied, and prepares the statement with the requested browse mode. executeQuerys
 * stores [[query name, ResultSet]] for getResults and getResultSet. A connection given through
 * setConnection stays with the caller and is never freed to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BUS_EXIS_QLTY_STORE_REGUL_QUERY_EXIST implements IExecutorMethod {
	private String strError=null;
	private String strMethodName=null;
	/**
	 * One argument block per query, so it must have size one, and that block holds six values.
	 */
	private Vector vArguments=null;
	/**
	 * Null until executeQuerys succeeds for the first time.
	 */
	private Vector vResultSet=null;
	/**
	 * True after setConnection, which stops every pool borrow and release.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement preparedStatement=null;
	private Pool refPool=Pool.getInstance(); 
	private Connection conndbcencom = null;

	/**
	 * Upper-cases the language, so strLanguage must be non-null. The arguments are checked later,
	 * in prepare.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}
			
	/**
	 * Frees a pooled connection held so far, then takes the caller's connection, which
	 * closeConnections never releases afterwards.
	 */
	public void setConnection(Connection conn){
		if(conn!=null) {
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}
	/**
	 * Always one element, 0, matching setMaxRows(0) in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Reads element 1 of the single stored pair. Before the first execute, vResultSet is null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENCMB_GET_EXIS_RESULT_QLTY_STORE_REGUL_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the JDBC forward-only browse mode
		return execute(1003);
	}
	/**
	 * Unlike the argument-taking variant, this one does not call closeStatements first.
	 * openConnections then reuses any connection still held.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { 
			throw ex; 
		}
		catch (SQLException ex) { 
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,1003);
	}
	/**
	 * Closing the old statement also closes the ResultSet handed out before and returns a pooled
	 * connection. The new method name and arguments are stored before prepare reads them.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException{
		try{
			closeStatements();		
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();		
		}
		catch (GcqsQuerySystemException ex) { 
			throw ex; 
		}
		catch (SQLException ex) { 
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	public Vector getResults() {
		return vResultSet; 
	}
	/**
	 * Fails with an SQLException if the statement close or the pool release reports an error.
	 */
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;
//Closing preparedStatement
		try {
			if(preparedStatement!=null) preparedStatement.close();
		}
		catch(SQLException sqlex) { 
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true; 
		}
		// Cleared in every case, so this method can be called again without a second close.
		preparedStatement=null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	/**
	 * The size checks run before openConnections, so bad input does not borrow a connection.
	 */
	private void prepare(int browseMode) throws SQLException,GcqsQuerySystemException{
	
		if(vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		
		if (!openConnections()) throw new SQLException(strError);	

			
			// Links quality rows to regularizations through N_EXIST_REGUL_CAL for a YYYY-MM-DD
			// application date and a warehouse. The CONNECT BY walk climbs from the company's
			// element to its ancestors. Level-1 types must be in the first list. A level-2 row
			// passes when the flag equals 1 OR its subtype is in the second list, so a flag of 1
			// admits every level-2 type whatever the list holds.
			String sQuery="SELECT CENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS N_CALIDAD_RESULTADOS "+
			",   CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL N_EXIST_REGULARIZACIONES "+
			",   CENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK "+
			",   CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO "+
			",   CENCMB_CALIDAD_EXISTENCIAS.RESULTADO "+
			",   CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD "+
			",   CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD "+
			",   CENCMB_EXIST_REGULARIZACIONES.COD_SUBTIPO_COMBUSTIBLE "+
			",   CENCMB_EXIST_REGULARIZACIONES.N_COMBUSTIBLE , CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION "+
			"  FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXIST_REGULARIZACIONES "+
			"  WHERE CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION = TO_DATE ( ? , 'YYYY-MM-DD' ) "+
			"  AND CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN = ? "+
			"  AND CENCMB_CALIDAD_EXISTENCIAS.N_EXIST_REGUL_CAL = CENCMB_EXIST_REGULARIZACIONES.N_EXIST_REGUL_CAL "+
			"  AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO IN "+
			"   ( SELECT CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "+
			"   FROM CENCMB_DATOS_NIVEL_AGR , CENCMB_PARAM_TEST_CALIDAD , "+
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , "+
			"   (   SELECT "+
			"   ID_SECUENCIAL_ELEMENTOS "+
			"  FROM "+
			"  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
			"  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
			"  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+ 
			"  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
			"  ) ELEMENTOS "+
			"   WHERE "+
			"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
			"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "+
			"   AND ( "+
			"   ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 "+
			"   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) ) "+
			"   OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 "+
			"   AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) ) ) "+
			"   AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
			"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' "+
			"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD "+
			")";
			sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Positions 3 and 5 must be String arrays for the two IN (?) lists, and the other four
			// positions must be Strings.
			if(vQueryArgument.size()!=6) {
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			// Records whether the current cast targets String[], so a ClassCastException maps to
			// code 11 for arrays or 12 for Strings.
			boolean bArrayExpected=false;
			try {
//Query=CENCMB_GET_EXIS_RESULT_QLTY_STORE_REGUL_QUERY
//Query construction
				PatternTemplateSQL ptSQL=new PatternTemplateSQL(sQuery);
				bArrayExpected=false;ptSQL.setArgument(0,(String)vQueryArgument.get(0),0);
				bArrayExpected=false;ptSQL.setArgument(1,(String)vQueryArgument.get(1),1);
				bArrayExpected=false;ptSQL.setArgument(2,(String)vQueryArgument.get(2),1);
				// Empty lists are refused with code 19 before binding, since an IN list needs at
				// least one value.
				bArrayExpected=true;if(((String[]) vQueryArgument.get(3)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL.setArgumentArray(3,(String[])vQueryArgument.get(3),1);
				bArrayExpected=false;ptSQL.setArgument(4,(String)vQueryArgument.get(4),1);
				bArrayExpected=true;if(((String[]) vQueryArgument.get(5)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				ptSQL.setArgumentArray(5,(String[])vQueryArgument.get(5),1);
				try{
				// With the default 1003 the statement gets a forward-only, read-only cursor, and
				// setMaxRows(0) means unlimited rows.
				preparedStatement=conndbcencom.prepareStatement(ptSQL.getCompleteForm(),browseMode,ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setMaxRows(0);
				return;
				} catch (NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
			}
			catch(ClassCastException ex) {
				throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
			}
	}
	/**
	* Searches for the pattern in aInput and replaces it for the aOldPattern value with aNewPattern
	*/
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Guards against an endless loop, since indexOf with an empty pattern always matches at
		// startIdx.
		if ( aOldPattern.equals("") ) return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Example: "X LAN_i18N Y LAN_i18N" with "EN" gives "X EN Y EN". Text after the last match
		// is appended after the loop.
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection) { 
			try {
				// Borrows from the "dbcencom" pool only if no connection is held yet.
				if(conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom","CENCMB_BUS_EXIS_QLTY_STORE_REGUL_QUERY_EXIST");
			}
			catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	/**
	 * Returns false when the pool release throws. The reference is still cleared so that a later
	 * prepare borrows again.
	 */
	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection) {	
			try{
				if(conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_BUS_EXIS_QLTY_STORE_REGUL_QUERY_EXIST",conndbcencom);
			}
			catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcencom=null;
		}
		return bOk;
	}
	/**
	 * Wraps the single ResultSet with its query name. An SQLException becomes code -1 and any
	 * other exception becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try {
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_EXIS_RESULT_QLTY_STORE_REGUL_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query has run, so on failure getResults still returns the
			// previous result.
			vResultSet=vResultSetAux;
			return true;
		} 
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
