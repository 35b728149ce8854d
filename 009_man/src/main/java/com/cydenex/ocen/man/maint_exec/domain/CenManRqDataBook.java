/*
 * Fetches the rounds and actions of one element between two timestamps by running the query-system
 * method CENMAN_MET_LIST_ROUND_AND_ACTION on a pooled connection. The static getDataBook builds
 * one argument vector, passes it to GcqsQuerySystem with the user, profile, language and country
 * read from properties, then walks every result set returned and turns each row into an
 * eight-value list. Statements, the last result set and the connection are closed in a finally
 * block whether the query succeeds or throws.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Consulta las rondas y acciones de un elemento entre dos fechas
 * y devuelve una lista con los resultados.
 *
 */
public class CenManRqDataBook {

	private static final String PATH_ROOT_NODE = "ocen.mantenimiento.general";
	/**
	 * Property node that holds the caller identity used for the query call; the next five
	 * constants are keys within it.
	 */
	private static final String _QUERY_SYSTEM_CALL = "ocen.mantenimiento.query_system_call";
	private static final String _USER_NAME = "user_name";
	private static final String _LANGUAGE_CODE = "language_code";
	private static final String _COUNTRY_CODE = "country_code";
	private static final String _USER_ID = "user_id";
	private static final String _PROFILE = "profile_id";


	/**
	 * Both timestamps must be non-null, since getTime is called on them. Returns an ArrayList
	 * whose elements are lists of eight values in a fixed order: work type id, planned start, job
	 * description, element sequence id, functional name, status code, reason code and responsible
	 * id. With no matching rows the list is empty, not null.
	 */
	public static ArrayList getDataBook(Long idSecuencialElements, Timestamp tsFecIni, Timestamp tsFecFin) throws InvalidRequest, GcqsQuerySystemException, SQLException, CenBusinessRuleException {
	
		
		
		// Variables de conexion a la BBDD
		Pool dbPool = null;
		// Variables para sacar el resultado
		String sAuxRound = new String();
		Connection conn = null;
		GcqsQuerySystem querySystem = null;
		ResultSet 	rset = null;
		ArrayList alResult = new ArrayList();
		Vector vecArgs = new Vector(); //Vector con los parametros
		Vector vecArgsList = new Vector(); //Vector con los parametros
		Vector vecAux = new Vector(); //Vector auxiliar
		Vector vecResults = new Vector(); //Vector auxiliar con los resultados
		List vResult = null;
		
		try {
			/*
			 * Step 1: initialize objects
			 */
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcenman","CenManRqDataBook");
			//****************************************************************
			
			String strUserName = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_NAME);
			String strLanguage = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _LANGUAGE_CODE);
			String strCountry = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _COUNTRY_CODE);
			String userId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _USER_ID);
			String profileId = Properties_helper.getPropertyFromNode(_QUERY_SYSTEM_CALL, _PROFILE);
			String sMethodName = "CENMAN_MET_LIST_ROUND_AND_ACTION";
			vecArgsList = new Vector(1); //Creacion del vector de parametros
			vecArgs = new Vector(4);

			vecArgs.addElement(String.valueOf(idSecuencialElements)); // Número de secuencial elementos

			// Each timestamp is rebuilt from its millisecond value and sent as its string form, so
			// any precision finer than a millisecond is dropped.
			vecArgs.addElement(String.valueOf(new Timestamp(tsFecIni.getTime()))); //Fecha de inicio de la ronda

			vecArgs.addElement(String.valueOf(new Timestamp(tsFecFin.getTime()))); // Fecha de fin de la ronda
			//*** Estado de la ronda
			String strEstados = "";
			// The round-status list must split into at most three tokens, because the slot after
			// the last round status is used for the action status.
			String[]  ltEstados = new String[4];
			int i = 0;
			sAuxRound = CenManShared.getListStatusRound();
			StringTokenizer tkRound = new StringTokenizer(sAuxRound, ";");
			while (tkRound.hasMoreTokens()) {
				strEstados = tkRound.nextToken();
				ltEstados[i] = strEstados;
				i++;
			}
			// After the loop, i equals the number of round tokens. For example, "A;B;C" fills
			// slots 0 to 2 and the action status goes to slot 3, while with two tokens slot 3
			// stays null.
			ltEstados[i] = CenManShared.getListStatusAction();
			//************************
			vecArgs.add(ltEstados);
			vecArgsList.addElement(vecArgs);
			// The configured user and profile ids must be numeric strings, or Long.parseLong
			// throws NumberFormatException before the query runs.
			querySystem = new GcqsQuerySystem(sMethodName, vecArgsList,Long.parseLong(userId),strUserName,Long.parseLong(profileId),strLanguage,strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();
			// Each entry of getResults is itself a Vector whose element at index 1 is the
			// ResultSet; rows from all entries are appended in the order returned.
			for (int j=0; j<vecResults.size(); j++) {
				vecAux = (Vector)vecResults.elementAt(j);
				rset = (ResultSet)vecAux.elementAt(1);
	
				while (rset.next()) {
					vResult = new Vector();
						// JDBC getLong returns 0 for a NULL column, so a missing id shows up as 0,
						// while string and timestamp columns give null.
						vResult.add(new Long(rset.getLong("ID_TIPO_TBJO")));
						vResult.add(rset.getTimestamp("FEC_PREV_INICIO_TS"));
						vResult.add(rset.getString("DES_TRABAJO"));
						vResult.add(new Long(rset.getLong("ID_SECUENCIAL_ELEMENTOS")));
						vResult.add(rset.getString("NOM_FUNCIONAL"));
						vResult.add(rset.getString("COD_ESTADO"));
						vResult.add(rset.getString("COD_MOTIVO"));
						vResult.add(new Long(rset.getLong("ID_RESPONSABLE")));
	
					
					alResult.add(vResult);
				}
			}		
				
		} finally {
			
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
