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

/**
 * Executes one fixed query over pending deliveries (COD_ESTADO 'PEN'). The usual order is init,
 * optionally setConnection, execute, getResultSet, then closeStatements to release the statement
 * and pooled connection.
 */
public class CENCMB_INIT_DEL_DELIVERY_AUTH_SEARCH2 implements IExecutorMethod {

	private String strError					= null;
	private String strMethodName			= null;
	private Vector vArguments				= null;
	private Vector vResultSet				= null;
	private boolean bSetConnection			= false;
	private String strLanguageUser			= null;
	private PreparedStatement				preparedStatement = null;
	private Pool refPool					= Pool.getInstance();
	
	private Connection conndbcencom = null;

	/**
	 * Initializes the internal variables of the executor method
	 * @param strMethod		Method name
	 * @param vArgumentValues	Vector of vectors - arguments of the queries
	 * @param lUserId	User ID
	 * @param strUserName	User Name
	 * @param lProfileId	Profile ID
	 * @param strLanguage	User language
	 * @param strCountry	User country
	 */
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry){
		strMethodName = strMethod;
		// Upper-cased once here and used as the LAN_i18N replacement. A null language throws here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Allows the setting of the connection used by the query
	 * @param conn SQL connection instance
	 */
	public void setConnection(Connection conn) {
		if(conn!=null) {
			// Returns any pooled connection already held before adopting the caller's. From then
			// on, closeConnections leaves the connection open, because the caller owns it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a vector with the query's MaxNumberOfRecords argument(s)
	 * @return A vector of numerical objects
	 */
	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0)); 
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Allows the retrieval of the query's result set
	 * @param strQueryName	Query name
	 * @return Result set object
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) 
			throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_AUTH_SEARCH2_QUERY")){
			// Valid only after a successful execute. Before that, vResultSet is null.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		// Any other name is reported with code 13.
		throw new NameNotFoundException(13L,strQueryName);
	}
	
	/**
	 * Executes the query(ies) with a forward-only java.sql.ResultSet
	 * @return Execution status
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}	

	/**
	 * Executes the query(ies)
	 * @param nBrowseMode Type of java.sql.ResultSet
	 * @return Execution status
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so its code survives. A SQLException is wrapped with code -1.
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Reinitializes the parameters and executes the query(ies) again
	 * @param strMethod		Method name
	 * @param vArgumentsParam	Array of objects - arguments for the execution of the query
	 * @return Execution status
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}	

	/**
	 * Reinitializes the parameters and executes the query(ies) again
	 * @param strMethod	Method name
	 * @param vArgumentsParam	Arrays of objects - arguments for the execution of the query
	 * @param nBrowseMode	Browse mode of result set
	 * @return Execution status
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException {
		try {
			// Releases the previous statement, and with it its result set. Unless the connection
			// came from setConnection, the pooled connection is also returned. prepare then
			// obtains a fresh one.
			closeStatements();
			strMethodName	= strMethod;
			vArguments	= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Returns the query results
	 * @return Result set(s) from the query
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
	/**
	 * Closes the query(ies) PreparedStatement object
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(preparedStatement != null) {
				preparedStatement.close();
			}
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Dropped even if close failed, so a later call does not close it twice.
		preparedStatement	= null;
		// A failed statement close or a failed connection release is raised as a SQLException.
		if(bError==true || !closeConnections()) {
			throw new java.sql.SQLException(strError);
		}
	}
	
	/**
	 * Creates a connection for the query before its execution
	 * @param nBrowseMode	Browse mode of result set
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, isf.util.GcqsQuerySystemException {
		// Number of queries
		if (vArguments.size() != 1) {
			// The query count is one, so exactly one argument block is accepted.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if(!openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		
		String query;
					
		// Query 1
		query = new String("SELECT   CENCMB_ENTREGAS.N_ENTREGAS ,   CENCMB_ENTREGAS.COD_VERSION ,   CENCMB_ENTREGAS.COD_ALMACEN ,   CENCMB_ENTREGAS.COD_REFERENCIA ,   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ,   CENCMB_ENTREGAS.N_SUMIN ,   CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   CENCMB_MARCOS_ENTREGA.COD_MARCO ,   CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   CENCMB_MARCOS_ENTREGA.NUM_NODO ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_PETICIONES_COMB ,   CENCMB_ENTREGAS.CANTIDAD_ENTREGA ,   CENCMB_ENTREGAS.CANTIDAD_REFER ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_ENTREGAS.COD_TERM_EN_CON ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,   CENCMB_PETICIONES_COMB.COD_PETICION ,   (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES   WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT,   CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ,   CENCMB_ENTREGAS.CANTIDAD_ALBARAN ,   CENCMB_PETICIONES_COMB.TIPO_SOLICITUD ,   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED,   CENCMB_MEDIO_ENTREGA.COD_ID_TREN,   CENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO,   CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,   CENBDM_V_MEDIDAS.DES_MEDIDA,   CENBDM_V_MEDIDAS.COD_UNIDAD,   CENBDM_V_MEDIDAS.ARV_UNIDAD,   CENCMB_MEDIO_ENTREGA.COD_ALBARAN,   CENCMB_CONTRATOS.N_CONTRATOS,   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA   FROM   CENCMB_ENTREGAS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONTRATOS ,   CENCMB_CONTRATOS_COMB ,   CENCMB_PETICIONES_COMB ,   CENCMB_MEDIO_ENTREGA ,   CENCMB_CALIDAD_MUESTRAS,   CENBDM_V_MEDIDAS,   CENCMB_PARAM_TEST_CALIDAD   WHERE   CENCMB_UNIDAD_SUMIN.COD_EMPRESA=?   AND   CENCMB_ENTREGAS.COD_ESTADO='PEN'   AND   (CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? OR   (? = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_exp')    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_del')))   AND   (? <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_exp') OR    (? = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_exp')    AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')    AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')    AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')    AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')    AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')    AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')))   AND   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ?   AND    ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND    ( ? = '%' OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) = ? )   AND    ( ? = '%' OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) = ? )   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND    ( ? = '%' OR CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = ? )   AND   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' )   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND    (   CENCMB_ENTREGAS.COD_ALMACEN=?   OR    ( ? IS NULL AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL )    )   AND    ( ? = '%' OR to_char(CENCMB_ENTREGAS.N_SUMIN) = ? )   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )   AND   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   AND   CENCMB_MEDIO_ENTREGA.N_ENTREGAS ( + ) =CENCMB_ENTREGAS.N_ENTREGAS   AND   CENCMB_MEDIO_ENTREGA.COD_VERSION ( + ) =CENCMB_ENTREGAS.COD_VERSION   AND   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS ( + ) = CENCMB_ENTREGAS.N_ENTREGAS   AND   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+)= CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT   AND   CENBDM_V_MEDIDAS.COD_MEDIDA (+)= CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   AND   ((-1 = ? ) OR CENCMB_CONTRATOS.N_CONTRATOS = ? )   AND   (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)   ORDER BY N_ENTREGAS");
		// This query text contains no LAN_i18N token, so the replacement leaves it unchanged.
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector) vArguments.get(0);

		// Number of arguments
		if(vQueryArgument.size() != 19) {
			// Exactly 19 values are required, with index 4 a String[] and the rest Strings.
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL patternTemplate = new PatternTemplateSQL(query);
			bArrayExpected = false;
			// Query placeholders are filled by position, 24 in all from 19 arguments. Argument 1
			// (movement type) fills placeholders 1 to 4. Argument 17 fills 20 and 21, and argument
			// 18 fills 22 and 23. Every other argument moves one placeholder from 8 on:
			// placeholder n takes argument n-3.
			patternTemplate.setArgument(0, (String)vQueryArgument.get(0),1);
			bArrayExpected = false;
			patternTemplate.setArgument(1, (String)vQueryArgument.get(1),0);
			bArrayExpected = false;
			patternTemplate.setArgument(2, (String)vQueryArgument.get(1),0);
			bArrayExpected = false;
			patternTemplate.setArgument(3, (String)vQueryArgument.get(1),0);
			bArrayExpected = false;
			patternTemplate.setArgument(4, (String)vQueryArgument.get(1),0);
			bArrayExpected = false;
			patternTemplate.setArgument(5, (String)vQueryArgument.get(2),0);
			bArrayExpected = false;
			patternTemplate.setArgument(6, (String)vQueryArgument.get(3),0);
			// Set just before the cast it guards, so a ClassCastException is reported as code 11
			// (array expected) or 12 (string expected).
			bArrayExpected = true;
			// The subtype list is rejected when empty even if argument 3 is '1' and the IN list
			// would be ignored.
			if(((String[])vQueryArgument.get(4)).length == 0){
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			patternTemplate.setArgumentArray(7, (String[])vQueryArgument.get(4),0);
			bArrayExpected = false;
			patternTemplate.setArgument(8, (String)vQueryArgument.get(5),0);
			bArrayExpected = false;
			patternTemplate.setArgument(9, (String)vQueryArgument.get(6),0);
			bArrayExpected = false;
			// Each "? = '%'" test takes its own argument, separate from the value it guards. When
			// the test argument is '%', the filter is off whatever the value argument holds.
			patternTemplate.setArgument(10, (String)vQueryArgument.get(7),0);
			bArrayExpected = false;
			patternTemplate.setArgument(11, (String)vQueryArgument.get(8),0);
			bArrayExpected = false;
			patternTemplate.setArgument(12, (String)vQueryArgument.get(9),0);
			bArrayExpected = false;
			patternTemplate.setArgument(13, (String)vQueryArgument.get(10),0);
			bArrayExpected = false;
			patternTemplate.setArgument(14, (String)vQueryArgument.get(11),0);
			bArrayExpected = false;
			// Arguments 11 and 12 go to the warehouse test. A null argument 12 also matches
			// deliveries with no warehouse.
			patternTemplate.setArgument(15, (String)vQueryArgument.get(12),0);
			bArrayExpected = false;
			patternTemplate.setArgument(16, (String)vQueryArgument.get(13),0);
			bArrayExpected = false;
			patternTemplate.setArgument(17, (String)vQueryArgument.get(14),0);
			bArrayExpected = false;
			// Arguments 15 and 16 are 'YYYY-MM-DD' dates. The end date is extended to 23.59.59, so
			// deliveries at any time on the last day are included.
			patternTemplate.setArgument(18, (String)vQueryArgument.get(15),0);
			bArrayExpected = false;
			patternTemplate.setArgument(19, (String)vQueryArgument.get(16),0);
			bArrayExpected = false;
			// A contract argument of -1 disables the contract filter. Otherwise it must equal
			// N_CONTRATOS.
			patternTemplate.setArgument(20, (String)vQueryArgument.get(17),1);
			bArrayExpected = false;
			patternTemplate.setArgument(21, (String)vQueryArgument.get(17),1);
			bArrayExpected = false;
			// A null delivery-medium argument disables that filter.
			patternTemplate.setArgument(22, (String)vQueryArgument.get(18),0);
			bArrayExpected = false;
			patternTemplate.setArgument(23, (String)vQueryArgument.get(18),0);
			try {
					preparedStatement = conndbcencom.prepareStatement(	
									patternTemplate.getCompleteForm());
				// Zero means no row limit, matching the 0 reported by getMaxNumberOfRecords.
				preparedStatement.setMaxRows(0);
			} catch(NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex){
				throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		} 
	}

	/**
	 * Replace in a String all the existences that match pattern
	 * @param aInput Input String
	 * @param aOldPattern Pattern to be replaced
	 * @param aNewPattern New pattern
	 * @return New String with the substitution
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {	  
		// An empty pattern would be found at every index without advancing startIdx, so the loop
		// below would never end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap. For example, replacing "aa" with "b"
		// in "aaa" gives "ba".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
	    
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Open all the connections
	 * @return true if no errors occurred
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A pool connection is requested only when no caller connection was set and none is held.
		if(!bSetConnection){
			try{
				if(conndbcencom==null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_DELIVERY_AUTH_SEARCH2");
				}
			} 
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Close all the connections to the DDBB
	 * @return true if no errors occurred
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try{
				if(conndbcencom!=null) {
					refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_DELIVERY_AUTH_SEARCH2",conndbcencom);
				}
			} catch( Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Executes the query and saves the result set into a vector
	 * @return Execution status
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			
			// Layout: vResultSet holds one entry, a pair of query name and ResultSet, which
			// getResultSet reads.
			vResultSetQuery.add(0,"CENCMB_GET_DEL_DELIVERY_AUTH_SEARCH2_QUERY");
			// This result set belongs to preparedStatement and becomes unusable once
			// closeStatements runs.
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query succeeds. On failure the previous results stay in
			// place.
			vResultSet = vResultSetAux;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(Exception ex) {
			// Anything other than a SQLException is reported with code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
			return true;
	}

}
