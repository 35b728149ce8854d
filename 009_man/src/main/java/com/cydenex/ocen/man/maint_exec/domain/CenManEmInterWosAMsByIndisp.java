/*
 * Runs two named query-system methods that take a list of identifiers and return the matching work
 * orders (OT) or improvement actions (AM), each row flattened into a positional Vector. Both
 * static methods follow the same path: read the DB profile and the caller identity from
 * properties, borrow a pooled connection, wrap the identifiers as one String array inside a
 * one-element argument list, execute, then read the ResultSet stored at index 1 of the first
 * result entry. Statements, result set and connection are released in a finally block, and no
 * state is kept between calls.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Clase para realizar una serie de consultas en la BBDD para que se pueda obtener, con SQL OBJETOS y PL, las OT y AMS que ocurren en una indisponibilidad
 */
public class CenManEmInterWosAMsByIndisp {

	/**
	 * Obtención de datos de usuario expecificados en ficheros de propiedades
	 */
	private static final String PATH_ROOT_NODE = "ocen.mantenimiento.general";
	/**
	 * Keys read under the query_system_call node to build the identity passed to every
	 * query-system call.
	 */
	private static final String _QUERY_SYSTEM_CALL = "ocen.mantenimiento.query_system_call";
	private static final String _USER_NAME = "user_name";
	private static final String _LANGUAGE_CODE = "language_code";
	private static final String _COUNTRY_CODE = "country_code";
	private static final String _USER_ID = "user_id";
	private static final String _PROFILE = "profile_id";
	/**
	 * Declaracion del nombre del pool de conexiones
	 */
	private static final String DBPROFILENAME_NODE = "dbProfileName";
	/**
	 * capacidad inicial
	 */
	private static final int _TAM_INICIAL_OTS = 18;  
	private static final int _TAM_INICIAL_AMS = 9;
	
	/**
	 * Returns one 20-element Vector per row, positions fixed by the add order, e.g. index 0 is
	 * ID_OT and index 9 is ID_PARADA; an empty result yields an empty list, never null.
	 */
	public static ArrayList getWosByIndisp(List lIdParadas) throws InvalidRequest, GcqsQuerySystemException, SQLException {
		Pool dbPool = null;
		String sDB = null;
		Connection conn = null;
		GcqsQuerySystem querySystem = null;
		ResultSet rset = null;
		Vector vecResults =  new Vector(_TAM_INICIAL_OTS);
		Vector vecArgs =  new Vector(_TAM_INICIAL_OTS);
		Vector vecArgsList =  new Vector(_TAM_INICIAL_OTS);
		List vecAux = new Vector(_TAM_INICIAL_OTS);
		ArrayList alResult = new ArrayList();
		List vResult = null;
		// Sized before the try block, so a null list fails here, before any connection is
		// borrowed.
		String[] sIdParadas = new String[lIdParadas.size()];

		try {
			sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(sDB, "CenManEmInterWosAMsByIndisp");

			String strUserName = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_NAME);
			String strLanguage = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _LANGUAGE_CODE);
			String strCountry = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _COUNTRY_CODE);
			String userId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_ID);
			String profileId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _PROFILE);
			
			String sMethodName = "CENMAN_EM_WO_QUERY_BY_INDISP_METHOD";

			// Convertir la lista de parametros en parada en un array de tipo String
			for(int i=0;i<lIdParadas.size();i++){
				// Each identifier becomes text through toString, so a null element throws
				// NullPointerException.
				sIdParadas[i]= lIdParadas.get(i).toString();
			}
			// The query system expects a list of argument sets; here a single set holding a single
			// argument, the whole array.
			vecArgsList = new Vector(1);
			vecArgs = new Vector(1);
			vecArgs.addElement(sIdParadas);
			vecArgsList.addElement(vecArgs);

			// Long.parseLong throws NumberFormatException when the user_id or profile_id property
			// is missing or not numeric.
			querySystem = new GcqsQuerySystem(sMethodName, vecArgsList,
					Long.parseLong(userId), strUserName,
					Long.parseLong(profileId),
					strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();

			if (!vecResults.isEmpty()) {
				vecAux = (Vector) vecResults.get(0);
				// The ResultSet sits at position 1 of the first result entry; other entries are
				// ignored.
				rset = (ResultSet) vecAux.get(1);
				while (rset.next()) {
					vResult = new Vector(_TAM_INICIAL_OTS);
					// getLong returns 0 for a SQL NULL ID_OT instead of failing.
					vResult.add(new Long(rset.getLong("ID_OT")));
					vResult.add(rset.getString("NUM_OT"));
					vResult.add(rset.getString("DES_TRABAJO"));  
					vResult.add(rset.getString("INSTALACION"));
					vResult.add(rset.getString("ESTADO"));
					vResult.add(rset.getString("TIPO_TRABAJO"));
					vResult.add(rset.getString("MOTIVO_OT"));
					vResult.add(rset.getTimestamp("FEC_PARADA_INICIO_TS"));
					vResult.add(rset.getTimestamp("FEC_PARADA_FIN_TS"));
					// new Long(String) throws NumberFormatException when ID_PARADA is NULL or not
					// numeric; ES_PREVENTIVO and ES_CORRECTIVO below behave the same way.
					vResult.add(new Long(rset.getString("ID_PARADA")));
					vResult.add(rset.getTimestamp("FEC_REAL_INICIO_TS"));
					vResult.add(rset.getTimestamp("FEC_REAL_FINAL_TS"));
					vResult.add(rset.getTimestamp("FEC_PREV_INICIO_TS"));
					vResult.add(rset.getTimestamp("FEC_PREV_FINAL_TS"));
					vResult.add(new Long(rset.getString("ES_PREVENTIVO")));
					vResult.add(new Long(rset.getString("ES_CORRECTIVO")));
					vResult.add(rset.getString("OBSERVACIONES"));
					vResult.add(rset.getString("COD_TIPO_TRABAJO"));	
					vResult.add(rset.getString("INFORME_FINAL"));	
					vResult.add(rset.getString("COD_MOTIVO_OT"));	
					alResult.add(vResult);
					
				}
			}

		} finally {
			// Statements are closed first, then the result set, then the connection back to the
			// pool; an exception from an earlier close skips the later ones.
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			if (rset != null) {
				rset.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return alResult;
	}
	
	/**
	 * Same flow as getWosByIndisp with a different query method; each row becomes a 7-element
	 * Vector, index 0 being ID_AC_MEJORA and index 6 NUM_OT.
	 */
	public static ArrayList getAmsByIndisp(List lIdAms) throws InvalidRequest, GcqsQuerySystemException, SQLException {
		Pool dbPool = null;
		String sDB = null;
		Connection conn = null;
		GcqsQuerySystem querySystem = null;
		ResultSet rset = null;
		Vector vecResults = new Vector(_TAM_INICIAL_AMS);
		Vector vecArgs = new Vector(_TAM_INICIAL_AMS);
		Vector vecArgsList = new Vector(_TAM_INICIAL_AMS);
		List vecAux= new Vector(_TAM_INICIAL_AMS);
		ArrayList alResult = new ArrayList();
		List vResult = null;
		// A null list throws here, outside the try, so nothing is opened.
		String[] sIdAms = new String[lIdAms.size()];

		try {
			sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(sDB, "CenManEmInterWosAMsByIndisp");
			
			String strUserName = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_NAME);
			String strLanguage = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _LANGUAGE_CODE);
			String strCountry = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _COUNTRY_CODE);
			String userId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_ID);
			String profileId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _PROFILE);
			
			String sMethodName = "CENMAN_EM_AM_QUERY_BY_INDISP_METHOD";

			// Convertir la lista de identificadores de AM en un array de tipo String
			for(int i=0;i<lIdAms.size();i++){
				sIdAms[i]= lIdAms.get(i).toString();
			}

			vecArgsList = new Vector(1);
			vecArgs = new Vector(1);
			vecArgs.addElement(sIdAms);
			vecArgsList.addElement(vecArgs);
					
			querySystem = new GcqsQuerySystem(sMethodName, vecArgsList,
					Long.parseLong(userId), strUserName, Long.parseLong(profileId), strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();

			if (!vecResults.isEmpty()) {
				vecAux = (Vector) vecResults.get(0);
				// As for work orders, only the ResultSet at index 1 of the first result entry is
				// read.
				rset = (ResultSet) vecAux.get(1);
				while (rset.next()) {
					vResult = new Vector(_TAM_INICIAL_AMS);
					// A NULL ID_AC_MEJORA becomes 0 through getLong.
					vResult.add(new Long(rset.getLong("ID_AC_MEJORA")));
					vResult.add(rset.getString("CODIGO"));
					vResult.add(rset.getString("DESCRIPCION"));  		
					vResult.add(rset.getString("INSTALACION"));
					vResult.add(rset.getString("COD_ERROR"));
					vResult.add(rset.getString("SIT_ACTUAL"));
					vResult.add(rset.getString("NUM_OT"));
					alResult.add(vResult);
				}
			}
		} finally {
			// Release order matches getWosByIndisp, and the connection is closed even when the
			// query throws.
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			if (rset != null) {
				rset.close();
			}
			if (conn != null) {
				conn.close();
			}
		}
		return alResult;
	}
	

}
