/*
 * Runs one fixed Oracle query for a list of measurement codes and a date range. For each
 * measurement and date, it returns the non-null OBSERVACIONES of the highest ORDEN_MODIF, taken
 * from both the C and S history tables. Arguments arrive through init or through the
 * three-argument execute. prepare opens a pooled connection unless setConnection injected one,
 * widens each IN (?) to one marker per code and binds the values. executeQuerys then stores the
 * ResultSet in vResultSet, which getResultSet and getResults read. closeStatements closes the
 * statement and returns a pooled connection.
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

public class CENBDT_IG_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD implements IExecutorMethod{
	
	// Atributos ciclo de la aplicación	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds, so execute must run before getResultSet. After that it
	 * holds a one-element Vector whose element is [query name, ResultSet].
	 */
	private Vector vResultSet = null;
    /**
     * Becomes true once a caller injects a connection. From then on openConnections and
     * closeConnections leave the connection alone, so the caller owns closing it.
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
		// The upper-cased language replaces the LAN_i18N marker in the SQL; a null language throws
		// here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
  	public void setConnection(Connection conn){
  		if (conn != null){
  			// This runs while bSetConnection is still false, so any pooled connection held so far
  			// goes back to the pool before the injected one replaces it.
  			closeConnections();
  			conndbcenbdi=conn;
  			bSetConnection=true;
  		}
  	}	

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
    	// Reports a single limit of 0, matching setMaxRows(0) in prepare; JDBC treats 0 as no row
    	// limit.
    	vMaxNumberOfRecords.add(0,new Integer(0));
    	return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) 
			throws NameNotFoundException{
		// The name must match exactly, or NameNotFoundException code 13 is thrown. Element 1 of
		// the inner Vector is the ResultSet.
		if (strQueryName.equals("CENBDT_IG_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	//////////////////////////////////////////////////////////////////////
	//	Implementación de los metodos si el ejecutor es un Metodo
	//////////////////////////////////////////////////////////////////////
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			// prepare uses the arguments stored by init, so init must have run first.
			return executeQuerys();
		} catch(GcqsQuerySystemException ex){
			// Rethrown unchanged to keep its code; SQL failures are wrapped with code -1.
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
			// Closes the previous statement and releases a pooled connection so that prepare
			// starts fresh. That also closes any ResultSet still held from the previous run, so
			// callers must read results before the next call.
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
		// Cleared even when close failed, so a second call does not retry the close.
		ps = null;
	
		// When the statement close fails, short-circuiting skips closeConnections. The pooled
		// connection stays held, and the thrown text is the statement's error.
		if (!bError && closeConnections()) return;
		throw new SQLException(strError);		
	}
	
	
	//////////////////////////////////////////////////////////////////////
	//	Metodos Auxliares
	//////////////////////////////////////////////////////////////////////
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		boolean bArray=false;
		Vector vQueryArgument=null;
	
		// The method runs one query, so exactly one argument block is accepted (code 6).
		if (vArguments.size()!= 1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");
		
														
		// strError carries the pool's message from openConnections.
		if (!openConnections()) throw new SQLException(strError);

		
		// Preparar query CENBDT_IG_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_QUERY
		String sQuery =
"SELECT HIS.COD_MEDIDA, HIS.FECHA, OBSERVACIONES "+ 
"FROM CENBDM_MEDICION_C_HIS HIS, "+
"(   SELECT COD_MEDIDA, FECHA, MAX(ORDEN_MODIF) AS ORDEN, COD_PART_MES_AGR   FROM CENBDM_MEDICION_C_HIS, "+
"  (SELECT    DISTINCT(TO_NUMBER(to_char((ADD_MONTHS(trunc(to_date(? , 'DD/MM/YYYY')), num - 1)), 'YYYYMM')    || DATA.AGR)) as COD_PART "+
"  \tfrom cenbdt_sys_num, (SELECT TRIM(TO_CHAR(COD_PART_AGR, '00')) as AGR From CENBDM_MEDIDAS Where COD_MEDIDA IN (? )) DATA "+
"   where num <= (MONTHS_BETWEEN(TRUNC(to_date(? , 'DD/MM/YYYY'), 'MM'), TRUNC(to_date(? , 'DD/MM/YYYY'), 'MM')) + 1) ORDER BY COD_PART) TABLA_COD_PART "+
"   WHERE   COD_PART_MES_AGR IN TABLA_COD_PART.COD_PART AND   COD_MEDIDA IN (? ) AND   "+
" FECHA BETWEEN TO_DATE (? , 'DD/MM/YYYY' )    AND TO_DATE ( ? ||'235959' , 'DD/MM/YYYYHH24MISS' )   "+
"GROUP BY COD_MEDIDA, FECHA, COD_PART_MES_AGR) AUX   WHERE   AUX.COD_PART_MES_AGR = HIS.COD_PART_MES_AGR   "+
"AND AUX.COD_MEDIDA = HIS.COD_MEDIDA   AND AUX.FECHA = HIS.FECHA   AND AUX.ORDEN = HIS.ORDEN_MODIF   "+
"AND HIS.OBSERVACIONES IS NOT NULL   UNION ALL   SELECT HIS.COD_MEDIDA, HIS.FECHA, OBSERVACIONES "+
"FROM CENBDM_MEDICION_S_HIS HIS, "+
"(   SELECT COD_MEDIDA, FECHA, MAX(ORDEN_MODIF) AS ORDEN, COD_PART_MES_AGR   FROM CENBDM_MEDICION_S_HIS, "+
"  (SELECT    DISTINCT(TO_NUMBER(to_char((ADD_MONTHS(trunc(to_date(? , 'DD/MM/YYYY')), num - 1)), 'YYYYMM')    || DATA.AGR)) as COD_PART "+
"  \tfrom cenbdt_sys_num, (SELECT TRIM(TO_CHAR(COD_PART_AGR, '00')) as AGR From CENBDM_MEDIDAS Where COD_MEDIDA IN (? )) DATA "+
"   where num <= (MONTHS_BETWEEN(TRUNC(to_date(? , 'DD/MM/YYYY'), 'MM'), TRUNC(to_date(? , 'DD/MM/YYYY'), 'MM')) + 1) ORDER BY COD_PART) TABLA_COD_PART "+
"   WHERE   COD_PART_MES_AGR IN TABLA_COD_PART.COD_PART AND   COD_MEDIDA IN (? ) AND   "+
" FECHA BETWEEN TO_DATE (? , 'DD/MM/YYYY' )    AND TO_DATE ( ? ||'235959' , 'DD/MM/YYYYHH24MISS' )   "+
"GROUP BY COD_MEDIDA, FECHA, COD_PART_MES_AGR) AUX   WHERE AUX.COD_MEDIDA = HIS.COD_MEDIDA   "+
"AND AUX.FECHA = HIS.FECHA   AND AUX.COD_PART_MES_AGR = HIS.COD_PART_MES_AGR   AND AUX.ORDEN = HIS.ORDEN_MODIF   "+
"AND HIS.OBSERVACIONES IS NOT NULL";

		
		// Reemplazamos el valor LAN_i18N por el idioma del usuario
		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		
		// The block holds, in order: a String[] of measurement codes, then the start date and the
		// end date as DD/MM/YYYY strings.
		vQueryArgument=(Vector)vArguments.get(0);
		if (vQueryArgument.size()!= 3)
			throw new GcqsQuerySystemException(1L,
							"Invalid number of arguments");
		// bArray records whether the value being cast should be an array. A ClassCastException
		// then reports code 11 (array expected) or code 12 (single value expected).
		bArray=false;
		try{
		 // Holds one value per '?' in sQuery, in text order: start, codes, end, start, codes,
		 // start, end, then the same seven for the S branch. All values are strings, so reordering
		 // either side misbinds without error. Months span num values up to the calendar months
		 // from start to end plus one, so 15/01 to 10/02 gives 2. Each partition code is YYYYMM followed by
		 // COD_PART_AGR padded to two digits, so group 5 appends "05".
		 Vector vBindValues = new Vector(14);
  // Parametro 0 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(1));
   // Parametro 1 - tipo IN ARRAY STRING
		  bArray=true;
		  // An empty array would expand to no markers, leaving IN ( ) in the SQL, so it is
		  // rejected with code 19.
		  if (((String[])(String[])vQueryArgument.get(0)).length==0)
			  throw new GcqsQuerySystemException(19L,
					  "Empty arrays not allowed");
		  vBindValues.add((String[])(String[])vQueryArgument.get(0));
  // Parametro 2 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(2));
   // Parametro 3 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(1));
   // Parametro 4 - tipo IN ARRAY STRING
		  bArray=true;
		  if (((String[])(String[])vQueryArgument.get(0)).length==0)
			  throw new GcqsQuerySystemException(19L,
					  "Empty arrays not allowed");
		  vBindValues.add((String[])(String[])vQueryArgument.get(0));
  // Parametro 5 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(1));
   // Parametro 6 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(2));
   // Parametro 7 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(1));
   // Parametro 8 - tipo IN ARRAY STRING
		  bArray=true;
		  if (((String[])(String[])vQueryArgument.get(0)).length==0)
			  throw new GcqsQuerySystemException(19L,
					  "Empty arrays not allowed");
		  vBindValues.add((String[])(String[])vQueryArgument.get(0));
  // Parametro 9 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(2));
   // Parametro 10 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(1));
   // Parametro 11 - tipo IN ARRAY STRING
		  bArray=true;
		  if (((String[])(String[])vQueryArgument.get(0)).length==0)
			  throw new GcqsQuerySystemException(19L,
					  "Empty arrays not allowed");
		  vBindValues.add((String[])(String[])vQueryArgument.get(0));
  // Parametro 12 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(1));
   // Parametro 13 - tipo IN STRING
		  bArray=false; 
		  vBindValues.add((String)vQueryArgument.get(2));

		
			// expandArguments and bindArguments walk vBindValues in the same order, so its 14
			// entries must line up with the 14 question marks in sQuery. For example, three codes
			// widen each IN (?) to "?, ?, ?".
			ps = conndbcenbdi.prepareStatement(expandArguments(sQuery, vBindValues));
			bindArguments(ps, vBindValues);
	
		
		 } catch (ClassCastException ex){
			throw new GcqsQuerySystemException(bArray?11L:
				12L, (bArray?"An array value":"A primitive value")+" was expected");
		 } 
		 
		 // 0 means no row limit, matching getMaxNumberOfRecords.
		 ps.setMaxRows(0);
	
	}
	
	/**
	 * Replaces each non-overlapping match from left to right, so "X LAN_i18N Y" with "ES" becomes
	 * "X ES Y". The empty-pattern guard matters because indexOf("") always matches and the loop
	 * would never end.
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
	 * Every '?' character counts as a marker, so the SQL text must contain no other question
	 * marks. A String[] of length n becomes n markers separated by ", ", and any other value stays
	 * as one.
	 */
	private static String expandArguments(String sQuery, Vector vValues) {
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxParam = 0;
		int idx;
		while ((idx = sQuery.indexOf('?', startIdx)) >= 0) {
			result.append(sQuery.substring(startIdx, idx));
			Object value = vValues.get(idxParam++);
			int n = (value instanceof String[]) ? ((String[])value).length : 1;
			for (int i = 0; i < n; i++) {
				if (i > 0) result.append(", ");
				result.append('?');
			}
			startIdx = idx + 1;
		}
		result.append(sQuery.substring(startIdx));
		return result.toString();
	}

	/**
	 * JDBC indexes start at 1, and array elements are bound one by one. With three codes per
	 * array, the 10 single values plus 4×3 codes fill 22 markers.
	 */
	private static void bindArguments(PreparedStatement ps, Vector vValues) throws SQLException {
		int nIndex = 1;
		for (int i = 0; i < vValues.size(); i++) {
			Object value = vValues.get(i);
			if (value instanceof String[]) {
				String[] aValues = (String[])value;
				for (int j = 0; j < aValues.length; j++)
					ps.setString(nIndex++, aValues[j]);
			} else {
				ps.setString(nIndex++, (String)value);
			}
		}
	}
		
	/**
	 * An injected connection is never touched. A pooled one is requested only when none is held,
	 * so repeated prepare calls reuse it until closeConnections releases it.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		
		strError = new String();		
		// Conexion dbcenbdi
			if (!bSetConnection){
				try{
					if (conndbcenbdi == null) 
						conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD");
				} catch (Exception excp){
					strError+= "Msg="+excp.getMessage()+"\r\n";
					bOk =false;
				}

			}	
		return bOk;
	}
	
	
	/**
	 * The reference is nulled even when release fails, so the next openConnections asks the pool
	 * again. Injected connections are left open.
	 */
	private boolean closeConnections(){
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection){
			try{
				if (conndbcenbdi != null) 
					refPool.freeConnection("dbcenbdi","CENBDT_IG_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD",conndbcenbdi);
			} catch(Exception excp){
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenbdi=null;

		}


		return bOk;
	}
	
	
	/**
	 * vResultSet is replaced only after the query succeeds. SQL errors map to code -1 and anything
	 * else to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
	
			vResultSetQuery.add(0,"CENBDT_IG_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_QUERY");
		
			vResultSetQuery.add(1,ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

		} catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}




		return true;
	}

}
