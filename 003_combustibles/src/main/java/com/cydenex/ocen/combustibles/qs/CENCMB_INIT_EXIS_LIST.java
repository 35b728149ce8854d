/*
 * Runs a fixed batch of six read-only SQL queries and returns their result sets by query name. The
 * connection is either supplied by the caller or taken from a shared pool. A caller stores the
 * method name, language and arguments through init or the execute variants that take them,
 * optionally supplies a connection, then calls execute. Execute checks the arguments, prepares all
 * six statements, runs them in order and stores name/result-set pairs that getResultSet and
 * getResults read. The connection, the statements and the error text live in fields shared by
 * every call, and closeStatements releases them.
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

public class CENCMB_INIT_EXIS_LIST implements IExecutorMethod {

	/**
	 * Collects error text for the SQLException thrown by closeStatements or prepare;
	 * openConnections, closeConnections and closeStatements each reset it first.
	 */
	private String strError= null;
	private String strMethodName=null;
	/**
	 * Outer vector of six per-query argument vectors; block i feeds statement psi.
	 */
	private Vector vArguments=null;
	/**
	 * Stays null until a whole batch succeeds; element i is a two-element Vector holding the query
	 * name at 0 and its ResultSet at 1.
	 */
	private Vector vResultSet=null;
	
	/**
	 * Set to true only by setConnection and never cleared here; while true, openConnections and
	 * closeConnections leave the connection to the caller and do not touch the pool.
	 */
	private boolean bSetConnection = false;
	// Si los datos están en otro idioma que Inglés se adaptará mediante replaceLanguage
	private String strLanguageUser=null;
	
	/**
	 * Statement psi runs query i and fills position i of vResultSet.
	 */
	private PreparedStatement ps0=null;
	private PreparedStatement ps1=null;
	private PreparedStatement ps2=null;
	private PreparedStatement ps3=null;
	private PreparedStatement ps4=null;
	private PreparedStatement ps5=null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either the caller's connection or one borrowed from the pool under the name "dbcencom".
	 */
	private Connection conndbcencom=null;

	/**
	 * Initializes the query system
	 *
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName=strMethod;
		// strLanguage must be non-null here. The upper-cased value replaces the LAN_i18N token in
		// each query text, but none of the six texts contains that token, so the replacement
		// returns them unchanged.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	/**
	 * Sets the connections used in the query system
	 */
	public void setConnection(Connection conn){
		// A null argument is ignored and the current connection is kept.
		if(conn!=null){
			// Runs while bSetConnection may still be false, so a connection borrowed from the pool
			// is returned before the caller's replaces it; its failure result is ignored.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Return a vector with the desired total record of each query.
	 *
	 */
	public Vector getMaxNumberOfRecords(){
		// Returns one zero for each query, in the same order as ps0 to ps5 and the vResultSet
		// positions.
		Vector vMaxNumberOfRecords= new Vector(6);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the query data
	 *
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute, because vResultSet is null before that. Each name
		// maps to a fixed position, and an unknown name throws NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_GET_EXIS_UDSUMIN_LIST_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_MARCOS_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_FUEL_LIST")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST")) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_GET_EXIS_MANDATORY_PARAMS_QUERY")) return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Executes the query system
	 *
	 */
	public boolean execute() throws GcqsQuerySystemException{
		// Uses a forward-only cursor by default.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the query system
	 *
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		// Unlike the variant that takes a method and arguments, this one does not close the
		// previous statements before preparing again.
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			// SQL errors from preparing are wrapped with code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Executes the query system
	 *
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the query system
	 *
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closing the previous statements also closes their result sets, and it returns a
			// pooled connection, so prepare then borrows one again.
			closeStatements();

			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the vector that contains the query data
	 *
	 */
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Closes prepared statements
	 *
	 */
	public void closeStatements() throws SQLException{
		// Each statement is closed in its own try so that one failure does not stop the others.
		// Every field is nulled even when its close fails.
		strError= new String();
		boolean bError = false;
		try{
			if(ps0!=null) ps0.close();
		} catch (SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0=null;
		try{
			if(ps1!=null) ps1.close();
		} catch (SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1=null;
		try{
			if(ps2!=null) ps2.close();
		} catch (SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps2=null;
		try{
			if(ps3!=null) ps3.close();
		} catch (SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps3=null;
		try{
			if(ps4!=null) ps4.close();
		} catch (SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps4=null;
		try{
			if(ps5!=null) ps5.close();
		} catch (SQLException sqlex){
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps5=null;
		// closeConnections runs only when every statement closed without error; otherwise the
		// collected messages are thrown and the connection is kept.
		if(bError){
			throw new SQLException(strError);
		}else if(!closeConnections()){
			throw new SQLException(strError);
		}
	}


	/**
	 * Prepares the queries
	 *
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Exactly one argument block per query is required; code 6 otherwise.
		if(vArguments.size()!=6) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// On failure, strError holds the message produced by openConnections.
		if(!openConnections())
			throw new SQLException(strError);

		// Selects supply units whose state is neither of two values read from CENBDT_GLOBAL_CTE. A
		// unit qualifies if it is of the buy type with a delivery frame at level 2, or of the
		// storage type at any level, and it must have a frame concept with a non-null contract.
		// The table is joined a second time as MARCOS_CENTRALES to fetch the delivery warehouse of
		// the unit's central frame. The query has no bind parameters.
		String sQueryToken0 = "SELECT   " +
		"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " +
		"	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " +
		"	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , " +
		"	CENCMB_UNIDAD_SUMIN.COD_ESTADO , " +
		"	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " +
		"	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
		"	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
		"	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , " +
		"	CENCMB_CONCEPTOS_MARCO.N_SUMIN , " +
		"	MARCOS_CENTRALES.COD_ALMACEN_ENTREGAS " +
		"FROM   " +
		"	CENCMB_UNIDAD_SUMIN , " +
		"	CENCMB_CONCEPTOS_MARCO , " +
		"	CENCMB_MARCOS_ENTREGA , " +
		"	CENCMB_MARCOS_ENTREGA MARCOS_CENTRALES " +
		"WHERE   " +
		"	CENCMB_UNIDAD_SUMIN.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_bor') " +
		"	AND " +
		"	CENCMB_UNIDAD_SUMIN.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_can') " +
		"	AND " +
		"	( " +
		"		(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_buy') " +
		"		 AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2) " +
		"		OR " +
		"		(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')) " +
		"	) " +
		"	AND " +
		"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
		"	AND " +
		"	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
		"	AND " +
		"	NOT CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL " +
		"	AND " +
		"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = MARCOS_CENTRALES.N_UNIDAD_SUMIN " +
		"	AND " +
		"	MARCOS_CENTRALES.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') " +
		"ORDER BY CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN";
		sQueryToken0= replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		
		// nBrowseMode becomes the cursor type; concurrency is read-only, and setMaxRows(0) means
		// no row limit in JDBC.
		ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		// Lists every delivery frame of units whose state is not 'BOR' or 'CAN'. Those states are
		// literals here, not values from CENBDT_GLOBAL_CTE, and the query has no parameters.
		String sQueryToken1 = "SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " +
		"	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
		"	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
		"	CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT , " +
		"	CENCMB_MARCOS_ENTREGA.NUM_NODO , " +
		"	CENCMB_MARCOS_ENTREGA.NUM_NIVEL " +
		"FROM   " +
		"	CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA " +
		"WHERE   " +
		"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
		"	AND CENCMB_UNIDAD_SUMIN.COD_ESTADO<>'BOR' " +
		"	AND CENCMB_UNIDAD_SUMIN.COD_ESTADO<>'CAN' " +
		"ORDER BY CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";
		sQueryToken1= replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		
		ps1 = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// Each NVL(COD_IDIOMA, ?) = ? pair admits rows whose language equals the argument and also
		// rows with no language. With the argument "ES", a null COD_IDIOMA becomes "ES" and
		// matches, while "EN" does not.
		String sQueryToken2 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
		"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
		"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
		"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
		"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
		"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
		"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sQueryToken2= replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		
		ps2 = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// Joins fuel types to their subtypes with the same language filter, four placeholders in
		// all.
		String sQueryToken3 = "SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
		"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
		"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO " +
		"FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
		"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND " +
		"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
		"  NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?";
		sQueryToken3= replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
		
		ps3 = conndbcencom.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
		// Lists fuel types with one language filter, two placeholders.
		String sQueryToken4 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
		"  WHERE " +
		"  NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken4= replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
		
		ps4 = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);
		// The union has two branches. The first takes aggregation level 1 fuel types, reporting
		// the subtype as 0. The second takes level 2 types together with their subtypes. Both keep
		// only 'PRI' quality tests, and both keep only aggregation data for elements reached by
		// starting at the company's elements (COD_EMPRESA=?) and walking up CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL to their ancestors. UNION drops duplicate rows, and
		// ORDER BY applies to the combined result.
		String sQueryToken5 = "SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, 0 N_SUBTIPO_COMBUSTIBLE, " +
		"  CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION, CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO " +
		"  FROM CENBDT_V_TIPO_COMBUSTIBLE, CENCMB_DATOS_NIVEL_AGR, CENCMB_TEST_CALIDAD_NIVEL_AGR, CENCMB_PARAM_TEST_CALIDAD , " +
		"  (  " +
		"  SELECT   ID_SECUENCIAL_ELEMENTOS  " +
		"  FROM  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
		"  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
		"  ) ELEMENTOS  " +
		"  WHERE  " +
		"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
		"  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' " +
		"  AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR " +
		"  AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
		"  AND CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 " +
		"  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD " +
		"UNION " +
		"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
		"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
		"  CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION, " +
		"  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO " +
		"  FROM CENBDT_V_TIPO_COMBUSTIBLE, CENBDT_V_SUBTIPO_COMBUSTIBLE, CENCMB_DATOS_NIVEL_AGR, CENCMB_TEST_CALIDAD_NIVEL_AGR, CENCMB_PARAM_TEST_CALIDAD , " +
		"  (  " +
		"  SELECT   ID_SECUENCIAL_ELEMENTOS  " +
		"  FROM  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
		"  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
		"  ) ELEMENTOS  " +
		"  WHERE  " +
		"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
		"  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' " +
		"  AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR " +
		"  AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
		"  AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE " +
		"  AND CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 " +
		"  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
		"  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD " +
		"ORDER BY N_TIPO_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE, COD_PARAMETRO";
		sQueryToken5= replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
		
		ps5 = conndbcencom.prepareStatement(sQueryToken5,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);

	}
	/**
	  * Replaces every occurrence of aOldPattern in aInput with aNewPattern
	  *
	  */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned as is.
        if ( aOldPattern.equals("") ) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced left to right without overlap. For example, "a X b X" with X
        // replaced by "ES" appends "a ", "ES", " b ", "ES", then the empty tail.
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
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
	 * Open the connection if it was not set using setConnection method.
	 *
	 */
	private boolean openConnections(){
		// A connection is borrowed only when none is held, so calling prepare again without
		// closing reuses the current one.
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection){
			try{
				if(conndbcencom==null)
					conndbcencom= refPool.getConnection("dbcencom", "CENCMB_INIT_EXIS_LIST");
			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	/**
	 * Close the connection if it was not set using setConnection method.
	 *
	 */
	private boolean closeConnections(){
		boolean bOk=true;
		strError=new String();

		// Only a pooled connection is freed. The field is cleared even if freeing fails, so the
		// next open borrows a fresh one.
		if(!bSetConnection){
			try{
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_EXIS_LIST", conndbcencom);
			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcencom=null;
		}
		return bOk;
	}

	/**
	 * Executes the queries
	 *
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			// Results are collected in a local vector and published only when all six succeed, so
			// a failure leaves the previous vResultSet in place. Queries that already ran in this
			// batch stay open until closeStatements.
			Vector vResultSetAux= new Vector(6);

			// Queries 0 and 1 take no parameters, so any non-empty block is rejected with code 1
			// before that query runs.
			Vector vQueryArgument=(Vector) vArguments.get(0);
			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_EXIS_UDSUMIN_LIST_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1=(Vector) vArguments.get(1);
			if(vQueryArgument1.size()!=0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			Vector vResultSetQuery1=new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_EXIS_MARCOS_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2=(Vector) vArguments.get(2);
			if(vQueryArgument2.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The single language argument is bound four times: as the NVL default and as the
			// comparison value for both views.
			ps2.setString(1,(String) vQueryArgument2.get(0));
			ps2.setString(2,(String) vQueryArgument2.get(0));
			ps2.setString(3,(String) vQueryArgument2.get(0));
			ps2.setString(4,(String) vQueryArgument2.get(0));
			Vector vResultSetQuery2=new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_GET_FUEL_LIST");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument3=(Vector) vArguments.get(3);
			if(vQueryArgument3.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			ps3.setString(1,(String) vQueryArgument3.get(0));
			ps3.setString(2,(String) vQueryArgument3.get(0));
			ps3.setString(3,(String) vQueryArgument3.get(0));
			ps3.setString(4,(String) vQueryArgument3.get(0));
			Vector vResultSetQuery3=new Vector(2);
			vResultSetQuery3.add(0,"CENCMB_GET_FUEL_SUBTYPE_LIST");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			Vector vQueryArgument4=(Vector) vArguments.get(4);
			if(vQueryArgument4.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			ps4.setString(1,(String) vQueryArgument4.get(0));
			ps4.setString(2,(String) vQueryArgument4.get(0));
			Vector vResultSetQuery4=new Vector(2);
			vResultSetQuery4.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

			// Like the other blocks, this one is read by cast, so an element that is not a Vector
			// ends up with code -2.
			Vector vQueryArgument5=(Vector) vArguments.get(5);
			if(vQueryArgument5.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The argument must be a String; it is parsed as a Double and truncated to a long, so
			// "12.9" binds 12. A non-numeric string raises NumberFormatException, reported with
			// code -2. Both placeholders receive the same company code.
			ps5.setLong(1,new Double((String) vQueryArgument5.get(0)).longValue());
			ps5.setLong(2,new Double((String) vQueryArgument5.get(0)).longValue());
			Vector vResultSetQuery5=new Vector(2);
			vResultSetQuery5.add(0,"CENCMB_GET_EXIS_MANDATORY_PARAMS_QUERY");
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);

			vResultSet=vResultSetAux;

			return true;

		}catch(SQLException sqlex){
			// SQL errors get code -1, argument checks pass through unchanged, and any other
			// exception, such as a bad cast or a missing index, gets code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
