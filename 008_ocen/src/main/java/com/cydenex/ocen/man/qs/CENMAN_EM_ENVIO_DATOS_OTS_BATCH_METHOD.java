package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Runs one fixed query for work orders under an element subtree within a date range. The results
 * are served under the name CENMAN_EM_ENVIO_DATOS_OTS_BATCH_QUERY. A connection taken from the
 * pool is returned by closeStatements; a connection given through setConnection is never closed
 * here.
 */
public class CENMAN_EM_ENVIO_DATOS_OTS_BATCH_METHOD implements IExecutorMethod
{
	private String strError							= null;
	private String strMethodName 					= null;
	/**
	 * Must hold exactly one element, itself a Vector of three Strings; prepare and executeQuerys
	 * reject any other size.
	 */
	private Vector vArguments						= null;
	/**
	 * Null until the first successful query. After that it is a one-element Vector wrapping the
	 * pair [query name, ResultSet].
	 */
	private Vector vResultSet						= null;
	private boolean bSetConnection					= false;
	private String strLanguageUser					= null;
	private PreparedStatement ps 					= null;
	private Pool refPool							= Pool.getInstance();
	private Connection conndbcenman					= null;
	
	/**
	*	Assign values to local data members and return 
	*/
	public void init(String strMethod,
						  Vector vArgumentValues,
						  long lUserId,
						  String strUserName,
						  long lProfileId,
						  String strLanguage,
						  String strCountry) 
	{
		strMethodName  		= strMethod;
		// strLanguage must not be null. It is uppercased once here and later placed inside the SQL
		// literals.
		strLanguageUser		= strLanguage.toUpperCase();
		vArguments 			= vArgumentValues;
	}
	
	/**
	* 	Set Connection object
	*/
	public void setConnection(Connection conn)
	{
		if(conn != null) {
			// The pooled connection must be released before the flag is set, because once
			// bSetConnection is true closeConnections no longer touches the pool and that
			// connection would stay held.
			closeConnections();
			conndbcenman = conn;
			// From here on this class never frees or replaces the caller's connection; nothing in
			// this class sets the flag back to false.
			bSetConnection = true;
		}
	}
	
	/**
	*	Return the maximum number of records of the query
	*/
	public Vector getMaxNumberOfRecords() 
	{
		// Always reports 0, which matches setMaxRows(0); in JDBC zero means no row limit.
		Vector vMaxNumberOfRecords =  new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		//	Test in order to check query's name
		if(strQueryName.equals("CENMAN_EM_ENVIO_DATOS_OTS_BATCH_QUERY")) {
			// vResultSet stays null until a query has run, so calling this earlier throws. Element
			// 1 of the inner Vector is the ResultSet, element 0 its name.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		//	If queryname does not match 

		throw new NameNotFoundException(13,strQueryName);
	}
	
	/**
	*	Execute and return TRUE, FALSE if not.
	*/
	public boolean execute() throws GcqsQuerySystemException 
	{
		// The default browse mode is passed to prepareStatement as the result set type.
		return execute(1003);
	}
	
	/**
	*	Execute and return TRUE, FALSE if not. Import parameter: browse mode
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			//	Open connections and prepare!
			prepare(nBrowseMode);
			//	Execute querys
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so codes such as 6 (argument blocks) and 1 (argument count)
			// survive; only SQL errors become -1.
			throw ex;
		}
		catch(SQLException ex) {
			//	Return general error
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	/**
	*	Possibility to change method/data
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}
	
	/**
	*	Possibility to change method/data changing browse mode
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		// Closing first releases the pooled connection and the old statement, so prepare opens
		// fresh ones. A close failure surfaces as code -1 before any query runs.
		try {
			//	First of all close previous connections!
			closeStatements();
			//	Initialize variables
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			//	Open connections and prepare.
			prepare(nBrowseMode);
			//	Execute querys
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			//	Return general error
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	/**
	*	Return Vector with the result
	*/
	public Vector getResults() 
	{
		// This is the live field, not a copy. Its ResultSet stops being usable once
		// closeStatements closes ps.
		return vResultSet;
	}
	
	/**
	*	Close PreparedStatement and free connections, throw sqlexception with internals messages.
	*/
	public void closeStatements() throws SQLException
	{
		// Reset on every call so messages from an earlier run are not carried into this exception.
		strError = new String();
		boolean bError = false;
		////////////////////////
		// Close PreparedStatements //
		////////////////////////
		try {
			if(ps!=null)
				ps.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
							   "Error code=" + sqlex.getErrorCode() + ", " +
							   "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// ps is cleared even when close failed, so a later call never retries closing it and
		// prepare can create a new statement.
		ps = null;
	
		//	Free connections and launch exception if it is necessary
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	*	Prepare first query.
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException 
	{
		//	Local variables
		String sQuery = "";
		
		//	Let's test the correctness of the number of arguments, methodname, ...
		if(vArguments.size()!=1) 
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		//	First open the connections
		if(!openConnections())
			throw new SQLException(strError);
		
		//	Prepare SQL-Sentence 1
		sQuery = "select DISTINCT(NUM_OT), DES_TRABAJO, "+
						  " CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, "+
						  " CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,"+
						  " NVL ((SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION "+
						  " WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), ELEMENTOS.COD_FUNCIONAL) AS ELEMENTO,"+
						  " 	    NVL ((SELECT DES_AGRUPACION FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "+ 
						  " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), ELEMENTOS.NOM_FUNCIONAL) AS NOM_FUNCIONAL, NUM_OT_RELAC, "+
						  " (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE, "+
						  " CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, "+
						  " (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') FROM TABLE ( "+
						  " CAST (CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
						  " AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC, "+
						  " (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO, "+
						  " CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD, "+
						  " CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO, "+
						  "  FEC_GENERACION_TS, OBSERVACIONES, "+
						  " (SELECT INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
						  " AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL) AS INFORME, "+
						  " CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT, "+   
						  " CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, "+
						  " (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
						  " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) AS COD_ACCION_MTO, "+
						  " TRIM (DECODE ((SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM "+
						  " WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
						  " OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 'P ', "+
						  "'') || TRIM ((SELECT PER.CAN_PERIODO "+
						  " FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) "+
						  " || ' ' || SUBSTR ((SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', UND_PERIODO, 'LAN_i18N') "+
						  " FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER "+
						  " WHERE (PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
						  " OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.   ID_ACCION_MTO_CORRECTIVO)), 1, 3)) || ' '  "+
						  " || DECODE ((SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
						  " OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 'CS ', '') "+
						  " || TRIM ((SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE (CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
						  " OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) "+
						  " || ' ' || (SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE (CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
						  " OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))) || ' ' || DECODE ((SELECT AM.FLG_GEN_CONTAD "+ 
						  " FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
						  " OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 'CO ', '') "+
						  " || TRIM ((SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE (CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) || ' ' || SUBSTR ( "+ 
						  " (SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED, CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR "+
						  " AND (CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO. "+
						  " ID_ACCION_MTO_CORRECTIVO)),1, 5)) || ' ' || DECODE ((SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM "+ 
						  " WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
						  " OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), "+
						  " 1, 'M ', '') || ' ' || (SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE (MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) "+
						  " || ' ' || TRIM ((SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE (MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) "+
						  " || ' ' || SUBSTR ((SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED, CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA "+
						  " AND (GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 5))) AS PERIODO,                         "+
						  " (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') FROM TABLE ( CAST (CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL "+  
						  " WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC, "+
						  " NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO, "+
						  " ( NVL (HORAS_UNIDADES_OBRA, 0) + NVL (HORAS_TANTO_ALZADO, 0) + NVL (HORAS_PERSONAL_EXTERNO, 0)) AS HORAS_PERSONAL_EXTERNO, "+  
						  " (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0) + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) AS COSTE_MATERIAL_PROPIO, "+ 
						  " NVL (COSTE_MATERIAL_EXTERNO, 0) AS COSTE_MATERIAL_EXTERNO, "+
						  " NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO, (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)  "+
						  " + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) AS COSTE_CONTRATA,  "+
						  " NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA, "+
						  " NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO, "+
						  " NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO,   "+
						  " decode(cod_estado,(select valor from cenbdt_global_cte where global_cte = 'MAN_OT_ESTADO_CERR'),fec_cierre_ot,   "+
						  " (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_ESTADO_CANC'),FEC_CANCELACION_OT) as fec_cierre_cancel,   "+
						  " decode(fec_real_final_ts, null, (select fec_estado_ts from cenman_em_ot_estados where id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT and cod_estado = "+   
						  " (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_ESTADO_ESPERA') AND rownum = 1), fec_real_final_ts) as fec_fin_real_espera "+  
						  " from CENMAN_EM_ORDEN_TRABAJO,CENMAN_EM_OT_ELEMENTOS, "+  
						  "	(SELECT ID_SECUENCIAL_ELEMENTOS, " +  
						  "		COD_FUNCIONAL, "+  
						  "		NOM_FUNCIONAL, "+  
						  "		ITEM_F "+  
						  "		FROM CENBDE_V_ELEMENTOS "+  
						  "		START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = "+  
						  "		? "+  
						  "		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS   "+ 
						  " where ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+  
						  " 	AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT "+
						  " 	and ( (TO_DATE(TO_CHAR (FEC_GENERACION_TS, 'DD-MON-YYYY HH.MI.SS AM'), 'DD-MON-YYYY HH.MI.SS AM')) >= ?" +
						  " 		AND (TO_DATE (TO_CHAR (FEC_GENERACION_TS, 'DD-MON-YYYY HH.MI.SS AM'), 'DD-MON-YYYY HH.MI.SS AM')) <= ? )" +
						  " ORDER BY FEC_GENERACION_TS DESC";
		
				
		//	Query for replacing the language parameter! (quotes escaped, the value goes inside SQL literals)
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
		//	Now create preparedStatement with new SQL-Sentence!
		if(ps != null)
			ps.close();
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		//	Set the number of maximun rows!
		ps.setMaxRows(0);
	}
	
	/**
	*	Replace all ocurrences of a string 
	*/
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
		// An empty pattern would match at every index without moving startIdx forward, so the loop
		// below would never end; the input is returned unchanged instead.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are taken left to right without overlap, and inserted text is not searched
		// again. For example "LAN_i18N, LAN_i18N" with "ES" gives "ES, ES". A null replacement is
		// appended as the text null.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
	/**
	 * Reports failure through the return value and strError instead of throwing; prepare turns a
	 * false result into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if(!bSetConnection) {
			try {
				//	Get a connection for CENMAN database if there is none yet
				if(conndbcenman == null) {
					// A connection already held is reused, so repeated prepare calls without
					// closing take only one connection from the pool.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ENVIO_DATOS_OTS_BATCH_METHOD");
				}
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		// Only a pool-owned connection is returned; a connection given through setConnection stays
		// open.
		if(!bSetConnection) {
			//	First close connection if they are opened
			try {
				//	Close connections for CENMAN database, and set to null!
				if(conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_ENVIO_DATOS_OTS_BATCH_METHOD", conndbcenman);
				}
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcenman = null;
		}
		
		return bOk;
	}
	
	/**
	*	Prepare and execute querys. 
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// The single argument block holds three Strings: index 0 is the start date, index 1 the
		// end date and index 2 the root element id. The id is parsed as a Double and truncated, so
		// "42.9" binds 42 to the first placeholder.
		try {		
			//	Local variables (vector of results)
			Vector vResultSetAux =  new Vector(1);
			//	Obtain the queries arguments from the vector vArguments
			Vector vQueryArgument = (Vector)vArguments.get(0); //Create a vector from the first element of vArguments!
			//	First of all check the correctness of the number of arguments given!
			if(vQueryArgument.size()!=3)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			//	Prepare statement with the current data!
			ps.setLong(1,new Double((String)vQueryArgument.get(2)).longValue());
			// Placeholders 2 and 3 bound the generation time inclusively (>= and <=). The query
			// first cuts FEC_GENERACION_TS to whole seconds.
			ps.setTimestamp(2, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			ps.setTimestamp(3, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			//	Execute Query, create vResultSetQuery
			Vector vResultSetQuery = new Vector(2);
			//	First create identifier!
			vResultSetQuery.add(0,"CENMAN_EM_ENVIO_DATOS_OTS_BATCH_QUERY");
			//	Now Execute query and save result set
			vResultSetQuery.add(1,ps.executeQuery());
			// vResultSet is replaced only after executeQuery returns, so a failed run leaves the
			// previous result in place.
			vResultSetAux.add(0,vResultSetQuery);
			//	Place values in the vector global to the class
			vResultSet=vResultSetAux;
			// Terminate with success
			return true;
		}
		catch(SQLException sqlex) {
			//	return general error!
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
	    	// Rethrown before the generic catch below can wrap it, so code 1 for a wrong argument
	    	// count reaches the caller instead of -2.
	    	throw ex;
		}
		catch(Exception ex) {
			// Any other failure ends here as code -2, for example a non-numeric element id
			// (NumberFormatException from new Double) or arguments that are not Strings
			// (ClassCastException).
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
	
}
