/*
 * Lists every active download schedule, together with fields of its download definition, and
 * leaves out schedules whose periodicity equals the configured continuous value. The query takes
 * no arguments and is a UNION ALL of two branches. The first branch keeps schedules that have a
 * mail address, an interface-type download or a destination entity, with the server columns set to
 * null. The second branch keeps schedules without a mail address, joined to their external server.
 * init or the argument-taking execute stores the arguments; prepare checks them, opens a
 * connection and builds the statement; executeQuerys runs it and stores the result under the query
 * name. A connection given to setConnection replaces the pool connection and is never freed here.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE implements IExecutorMethod {

	private String	 							strError = null;
	private String	 							strMethodName = null;
	private Vector 							vArguments = null;
	private Vector 							vResultSet = null;
	private boolean							bSetConnection = false;
	/**
	 * Upper-cased language from init, which replaceLanguage puts in place of the LAN_i18N marker.
	 * Only init sets this field, and init throws NullPointerException when strLanguage is null.
	 */
	private String 							strLanguageUser = null;
	private PreparedStatement 	ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	public void init(String strMethod, 
									 Vector vArgumentValues, 
									 long lUserId, 
									 String strUserName, 
									 long lProfileId, 
									 String strLanguage, 
									 String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * The current pooled connection is released before it is replaced. A null argument changes
	 * nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Holds the single value 0, the value prepare passes to setMaxRows, which JDBC reads as no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector	vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Index 1 of the first stored pair is the open ResultSet. Any other name throws with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Uses the arguments stored by init. SQLException becomes code -1, and the query system's own
	 * exceptions pass through.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, 
									 vArgumentsParam, 
			ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * The earlier statement and pooled connection are closed before the stored method name and
	 * arguments are replaced. A close failure stops the call with code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public java.util.Vector getResults() {
		return vResultSet;
	}
	
	/**
	 * ps is cleared even when its close fails. The pool connection is released only after the
	 * statement closed cleanly, and any failure surfaces as an SQLException carrying strError.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) {
					ps.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", "
									+ "Error code=" + sqlex.getErrorCode() + ", "
									+ "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (bError == false && closeConnections() == true) {
			return;
		}
		throw new SQLException(strError);
	}
	
	/**
	 * One argument block is required for the one query. nBrowseMode sets the result set type, and
	 * concurrency is fixed at read-only.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		
		// UNION ALL needs both branches to list the same columns in the same order. The first
		// branch fills the server columns with NULL and uses TO_NUMBER(NULL) for es_ftp and puerto
		// so those two columns are numeric. A schedule with a mail address can only come from the
		// first branch. One without a mail address comes from the second branch when its
		// id_servidor matches a server, and it can also come from the first branch through the
		// interface type or a destination entity. DECODE yields '' when ente_destinatario is null
		// and otherwise the looked-up description.
		String query = "SELECT "
			+ "dp.id_descarga, "
			+ "        dp.fecha_desde_med, "
			+ " \t   dp.fecha_hasta_med, "
			+ " \t   dp.fecha_desde_mod, "
			+ " \t   dp.fecha_hasta_mod, "
			+ " \t   dp.cod_sep_campo, "
			+ " \t   dp.cod_sep_decimal, "
			+ " \t   dp.cod_for_fecha, "
			+ " \t   dp.cod_sep_miles, "
			+ " \t   dp.id_servidor, "
			+ " \t   dp.nombre_fichero, "
			+ " \t   dp.enviar_fichero, "
			+ " \t   dp.correo, "
			+ " \t   NULL AS des_servidor, "
			+ " \t   TO_NUMBER(NULL) AS es_ftp, "
			+ " \t   NULL AS ruta_acceso, "
			+ " \t   NULL AS nombre_maquina, "
			+ " \t   TO_NUMBER(NULL) AS puerto, "
			+ " \t   NULL usuario, "
			+ " \t   NULL PASSWORD, "
			+ " \t   dp.id_descarga_prog, "
			+ " \t   d.tipo_descarga, "
			+ " \t   d.tipo_formato, "
			+ " \t   d.formato_pre,    "   
			+ " \t   dp.redondeo, "
			+ " \t   dp.num_decimal, "
			+ " \t   dp.titulo_izq, "
			+ " \t   dp.titulo_der, "
			+ " \t   dp.tipo_subtitulo, "
			+ " \t   dp.subtitulo, "
			+ " \t   dp.pos_subtitulo, "
			+ " \t   dp.ancho, "
			+ " \t   dp.alto, "
			+ " \t   dp.periodicidad, "
			+ " \t   dp.per_mensual, "
			+ " \t   dp.per_semanal, "
			+ " \t   dp.per_anual, "
			+ " \t   dp.tipo_fecha_med, "
			+ " \t   dp.tipo_fecha_mod, "
			+ " \t   dp.offset_anio_desde_med, "
			+ " \t   dp.offset_mes_desde_med, "
			+ " \t   dp.offset_dia_desde_med, "
			+ " \t   dp.offset_hora_desde_med, "
			+ " \t   dp.offset_min_desde_med, "
			+ " \t   dp.tipo_trunc_desde_med, "
			+ " \t   dp.offset_anio_hasta_med, "
			+ " \t   dp.offset_mes_hasta_med, "
			+ " \t   dp.offset_dia_hasta_med, "
			+ " \t   dp.offset_hora_hasta_med, "
			+ " \t   dp.offset_min_hasta_med, "
			+ " \t   dp.tipo_trunc_hasta_med, "
			+ " \t   dp.offset_anio_desde_mod, "
			+ " \t   dp.offset_mes_desde_mod, "
			+ " \t   dp.offset_dia_desde_mod, "
			+ " \t   dp.offset_hora_desde_mod, "
			+ " \t   dp.offset_min_desde_mod, "
			+ " \t   dp.tipo_trunc_desde_mod, "
			+ " \t   dp.offset_anio_hasta_mod, "
			+ " \t   dp.offset_mes_hasta_mod, "
			+ " \t   dp.offset_dia_hasta_mod, "
			+ " \t   dp.offset_hora_hasta_mod, "
			+ " \t   dp.offset_min_hasta_mod, "
			+ " \t   dp.tipo_trunc_hasta_mod, "
			+ " \t   dp.per_diario, "
			+ " \t   dp.tipo_fichero,    "   
			+ " \t   dp.concat_fecha, "
			+ " \t   dp.incluye_header, "
			+ " \t   dp.correo_notif, "   
			+ "        dp.f_encripta, "
			+ " \t   DECODE (dp.ente_destinatario,NULL,'',(SELECT DESCRIPCION FROM CENBDT_V_BDM_ENTE_DESTINO WHERE CODIGO = dp.ente_destinatario)) ENTE_DESTINATARIO,   "   
			+ " \t   dp.f_aplica_cript, "
			+ " \t   dp.f_transform_pdf, "                    
			+ "                    dp.COD_USUARIO_ACT, d.ID_SECUENCIAL_ELEMENTOS "
			+ " FROM CENBDM_DESCARGA_PROGRAMACION dp, "
			+ " \t CENBDM_DESCARGA d "
			+ " WHERE (dp.correo IS NOT NULL OR d.tipo_descarga = ( SELECT valor FROM CENBDT_GLOBAL_CTE WHERE global_cte = 'BDM_type_download_interface' AND ROWNUM = 1 ) "
			+ " \t  \t\t\t OR dp.ente_destinatario IS NOT NULL) "
			+ " \t  AND d.id_descarga = dp.id_descarga "
			+ " \t  AND dp.periodicidad <> (Select valor from cenbdt_global_cte where global_cte = 'BDM_type_periodicity_continuous') "
			+ "       AND dp.f_activo  = 1 "
			+ " UNION ALL "
			+ " SELECT dp.id_descarga, "
			+ "        dp.fecha_desde_med, "
			+ " \t   dp.fecha_hasta_med, "
			+ " \t   dp.fecha_desde_mod, "
			+ " \t   dp.fecha_hasta_mod, "
			+ " \t   dp.cod_sep_campo, "
			+ " \t   dp.cod_sep_decimal, "
			+ " \t   dp.cod_for_fecha, "
			+ " \t   dp.cod_sep_miles, "
			+ " \t   dp.id_servidor, "
			+ " \t   dp.nombre_fichero, "
			+ " \t   dp.enviar_fichero, "
			+ " \t   dp.correo, "
			+ " \t   se.des_servidor, "
			+ " \t   se.es_ftp, "
			+ " \t   se.ruta_acceso, "
			+ " \t   se.nombre_maquina, "
			+ " \t   se.puerto, "
			+ " \t   se.usuario, "
			+ " \t   se.PASSWORD, "
			+ " \t   dp.id_descarga_prog,    "  
			+ " \t   d.tipo_descarga, "
			+ " \t   d.tipo_formato, "
			+ " \t   d.formato_pre, "
			+ " \t   dp.redondeo, "
			+ " \t   dp.num_decimal, "
			+ " \t   dp.titulo_izq, "
			+ " \t   dp.titulo_der, "
			+ " \t   dp.tipo_subtitulo, "
			+ " \t   dp.subtitulo, "
			+ " \t   dp.pos_subtitulo, "
			+ " \t   dp.ancho, "
			+ " \t   dp.alto,  "
			+ " \t   dp.periodicidad, "
			+ " \t   dp.per_mensual, "
			+ " \t   dp.per_semanal, "
			+ " \t   dp.per_anual, "
			+ " \t   dp.tipo_fecha_med, "
			+ " \t   dp.tipo_fecha_mod, "
			+ " \t   dp.offset_anio_desde_med, "
			+ " \t   dp.offset_mes_desde_med, "
			+ " \t   dp.offset_dia_desde_med, "
			+ " \t   dp.offset_hora_desde_med, "
			+ " \t   dp.offset_min_desde_med, "
			+ " \t   dp.tipo_trunc_desde_med, "
			+ " \t   dp.offset_anio_hasta_med, "
			+ " \t   dp.offset_mes_hasta_med, "
			+ " \t   dp.offset_dia_hasta_med, "
			+ " \t   dp.offset_hora_hasta_med, "
			+ " \t   dp.offset_min_hasta_med, "
			+ " \t   dp.tipo_trunc_hasta_med, "
			+ " \t   dp.offset_anio_desde_mod, "
			+ " \t   dp.offset_mes_desde_mod, "
			+ " \t   dp.offset_dia_desde_mod, "
			+ " \t   dp.offset_hora_desde_mod, "
			+ " \t   dp.offset_min_desde_mod, "
			+ " \t   dp.tipo_trunc_desde_mod, "
			+ " \t   dp.offset_anio_hasta_mod, "
			+ " \t   dp.offset_mes_hasta_mod, "
			+ " \t   dp.offset_dia_hasta_mod, "
			+ " \t   dp.offset_hora_hasta_mod, "
			+ " \t   dp.offset_min_hasta_mod, "
			+ " \t   dp.tipo_trunc_hasta_mod, "
			+ " \t   dp.per_diario, "
			+ " \t   dp.tipo_fichero,    "
			+ " \t   dp.concat_fecha, "
			+ " \t   dp.incluye_header, "
			+ " \t   dp.correo_notif, "
			+ "        dp.f_encripta, "
			+ " \t   DECODE (dp.ente_destinatario,NULL,'',(SELECT DESCRIPCION FROM CENBDT_V_BDM_ENTE_DESTINO WHERE CODIGO = dp.ente_destinatario)) ENTE_DESTINATARIO,   "   
			+ " \t   dp.f_aplica_cript, "
			+ " \t   dp.f_transform_pdf, "
			+ "                     dp.COD_USUARIO_ACT, d.ID_SECUENCIAL_ELEMENTOS "
			+ " FROM CENBDM_DESCARGA_PROGRAMACION dp, "
			+ " \t CENBDT_SERVIDORES_EXTERNOS se, "
			+ " \t CENBDM_DESCARGA d "
			+ " WHERE dp.correo IS NULL "
			+ " \t  AND dp.id_servidor = se.id_servidor   "  
			+ " \t  AND d.id_descarga = dp.id_descarga "
			+ " \t  AND dp.periodicidad <> (Select valor from cenbdt_global_cte where global_cte = 'BDM_type_periodicity_continuous') "
			+ "       AND dp.f_activo  = 1";
		
		// Every LAN_i18N occurrence in the SQL text is swapped for the user language before the
		// statement is prepared.
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
		
		ps = conndbcenbdi.prepareStatement(query,
									nBrowseMode,
									ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	
	/**
	 * Does a literal, non-regex replacement of every non-overlapping match, scanning left to
	 * right. Returning early on an empty pattern stops the loop from matching at the same index
	 * forever. For example, "ab" replaced by "X" in "abcab" appends "" and X, then "c" and X, then
	 * the empty tail, giving "XcX". A null aNewPattern is appended as the text "null".
	 */
	public static String replaceLanguage(String aInput,
			String aOldPattern,
			String aNewPattern){
		if ( aOldPattern.equals( "" ) ) {
			return aInput;
		}
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
			// grab a part of aInput which doesn't include aOldPattern
			result.append( aInput.substring( startIdx, idxOld ) );
			// add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			
			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}
	
	/**
	 * Takes a pool connection only when none is held and none was supplied. A failure is written
	 * to strError and returned as false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE");
				}
			}
			catch (Exception excp) {
				strError += "Msg="
										+ excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Returns a pooled connection and clears the field. A supplied connection is left untouched.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE", conndbcenbdi);
				}
			}
			catch (Exception excp) {
				strError += "Msg="
										+ excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	/**
	 * The single block must be empty because the statement has no placeholders. Any element gives
	 * code 1, and unexpected runtime errors are wrapped with code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			Vector vResultSetQuery = new Vector(2);
			// Stored as [[name, ResultSet]]. vResultSet changes only after executeQuery succeeds.
			vResultSetQuery.add(0, "CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
	
}
