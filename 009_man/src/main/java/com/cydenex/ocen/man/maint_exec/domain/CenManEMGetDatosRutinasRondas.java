/*
 * Fetches routine or round data for a list of element ids over a date range by running a named
 * query, with a shared switch deciding which of two queries runs. getDataRoutineRound opens a
 * pooled connection for the profile read from configuration, attaches it to a batch session object
 * and hands that object to getDataInfoRound or getDataInfoAccMto. Both delegates turn each result
 * row into a seven-value Vector and close the session's connection in their finally block. Every
 * SQL or query failure, including one while closing, is rethrown as a CenBusinessRuleException by
 * treatSQLException.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEMGetDatosRutinasRondas {
	
	/** Resource Bundle used. CenManResourceBundle */	
	public static final String MAN_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
	
	//codes of the errors by the method
	private static final String _SAVING_ERROR="ErrorSavingInDB";	
	/**
	 * Single argument substituted into the _SAVING_ERROR bundle message.
	 */
	private static final String _WO = "WorkOrderValidation";		
	private static final int _ERROR_BUSSINES_CODE = -100;	
	
	/**
	 * Passed as an Integer to String_helper.format together with the message text.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Configuration node and key from which the database profile name is read.
	 */
	private static final String PATH_ROOT_NODE     = "ocen.mantenimiento.general";
	private static final String DBPROFILENAME_NODE = "dbProfileName";	
	
	/*
	 * Funcion que permite obtener datos de las rutinas o rondas 
	 * partiendo del id_elemento y los rangos de las fechas 
	 * (parametro: Tipo Elemento, Array Datos(idelemento), 
	 * Fecha Inicio y Fecha Final)
	 * 
	 */
	public static ArrayList getDataRoutineRound(String tipoEntidad, ArrayList lstDatos, String fechaIni, String fechaFin) throws CenBusinessRuleException {

		Pool dbPool      = null;//obtain instance of pool
		String sDB       = null;//reserves the name of the pool		
		Connection conn  = null;//a connection of the pool
		
		//returned data
		ArrayList arrLstRetorno = new ArrayList();

		CenManBatchSessionObject object = null;
		
		try {
			
			// The profile name has to be resolved before the pool can hand out a connection for
			// it.
			sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(sDB,"CenManEMGetDatosRutinasRondas");
			
			//get the object for batches			
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			object.setConnection(conn);
			
			//On/Off switch for the new round calendar service
			if(CenManShared.getCteCheckCallNewServiceRoundCalendar()){
				//Retorna Datos Rondas
				arrLstRetorno = getDataInfoRound(tipoEntidad, lstDatos, fechaIni, fechaFin, object);
			}
			else {
				//Retorna Datos Rutinas
				arrLstRetorno = getDataInfoAccMto(tipoEntidad, lstDatos, fechaIni, fechaFin, object);				
			}
		}
		finally {
			// The delegate's finally block has already closed the connection it read from the
			// session object, so this closes conn only if it is still open.
			try {
				if (null != conn && !conn.isClosed())
					conn.close();
			}
			catch (SQLException ex) {
				// treatSQLException always throws, so a failed close replaces the returned list
				// with a CenBusinessRuleException.
				treatSQLException(ex);
			}
		}
		// Empty when the query returned no rows or no row had a non-null first column.
		return arrLstRetorno;
	}
	
	/**
	 * Runs CENMAN_EM_GET_DATOS_INFO_RONDAS; tipoEntidad is not read, and every entry of lstDatos
	 * must be a Long or the cast throws ClassCastException.
	 */
	public static ArrayList getDataInfoRound(String tipoEntidad, ArrayList lstDatos, String fechaIni, String fechaFin, CenManBatchSessionObject object) throws CenBusinessRuleException {
		ArrayList arrLstRetorno = new ArrayList();	//retorno en el arreglo
		List result = null;
		long idEntidad = 0;
		
		try {
			// Ids are sent as strings, for example [12L, 7L] becomes {"12", "7"}.
			String strDatos[] = new String[lstDatos.size()];
			for(int i=0; i<lstDatos.size(); i++){
				idEntidad = ((Long)lstDatos.get(i)).longValue();
				strDatos[i] = String.valueOf(idEntidad);
			}
			
			// One parameter set of three values, with the whole id array passed as a single value.
			Object[][] obQueryValue = new Object[1][3];
			obQueryValue[0][0] = strDatos;
			obQueryValue[0][1] = fechaIni;
			obQueryValue[0][2] = fechaFin; 			
			
			// User name, language, country, user id and profile id all come from the session, so
			// the object must carry a session.
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_DATOS_INFO_RONDAS",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(), object.getConnection());
			
			//cuando la query tiene informacion
			if(!vecQS.isEmpty()){
				// Only the first element of the outcome is read; it must be a Vector whose
				// elements are Object[] rows.
				List vecElem = (Vector) ((Vector) vecQS).elementAt(0);

				if (!vecElem.isEmpty()) {
					for (int i = 0; i < vecElem.size(); i++) {
						Object objRow[] = (Object[]) ((Vector) vecElem).elementAt(i);
						
						// Rows with a null first column are skipped.
						if (objRow != null && objRow[0] != null) {
							result = new Vector();
							// Numeric columns are parsed from their string form, so column 0
							// holding 42 becomes Long 42; columns 1, 4 and 6 must likewise print
							// as whole numbers.
							result.add(new Long(new Long(String.valueOf(objRow[0])).longValue())); //ID_ELEMENT
							result.add(new Long(new Long(String.valueOf(objRow[1])).longValue())); //ID_DET_LIST_COMPOSITION
							// Column 2 must already be a java.util.Date, or the cast throws.
							result.add((Date) (objRow[2]));   //COD_UPM
							result.add(String.valueOf(objRow[3]));      //ACTIVO_MANTENIMIENTO
							result.add(new Long(new Long(String.valueOf(objRow[4])).longValue())); //NUM_TOTAL_HORAS
							result.add(String.valueOf(objRow[5]));      //ACTUALIZA_INFO_RONDA
							result.add(new Long(new Long(String.valueOf(objRow[6])).longValue())); //ID_Round_Routine							
							
							// Each entry holds seven values in column order: four Longs, a Date
							// and two Strings.
							arrLstRetorno.add(result);
						}
					}
				}
			}
			else {
			  result = new Vector();				
			}
			
		} catch (SQLException ex) {
			// Every caught failure maps to the same saving-error business exception.
			treatSQLException(ex);
		} catch (InvalidRequest e) {
			treatSQLException(e);
		} catch (GcqsQuerySystemException e) {
			treatSQLException(e);
		} finally {
			// Closing here leaves the session object without a usable connection after this call.
			try {
				if (null != object.getConnection() && !object.getConnection().isClosed())
					object.getConnection().close();
			}
			catch (SQLException ex) {
				treatSQLException(ex);
			}
		}

		return arrLstRetorno;
		
	}
	
	
	/**
	 * Same flow as getDataInfoRound but runs CENMAN_EM_GET_DATOS_RUTINAS_RONDAS; the row mapping
	 * is identical, so callers get the same seven-value shape from either branch.
	 */
	public static ArrayList getDataInfoAccMto(String tipoEntidad, ArrayList lstDatos, String fechaIni, String fechaFin, CenManBatchSessionObject object) throws CenBusinessRuleException {
		ArrayList arrLstRetorno = new ArrayList();	//retorno en el arreglo
		List result = null;
		long idEntidad = 0;
		
		try {
			String strDatos[] = new String[lstDatos.size()];
			for(int i=0; i<lstDatos.size(); i++){
				idEntidad = ((Long)lstDatos.get(i)).longValue();
				strDatos[i] = String.valueOf(idEntidad);
			}
			
			Object[][] obQueryValue = new Object[1][3];
			obQueryValue[0][0] = strDatos;
			obQueryValue[0][1] = fechaIni;
			obQueryValue[0][2] = fechaFin; 			
			
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_DATOS_RUTINAS_RONDAS",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(), object.getConnection());
			
			//cuando la query tiene informacion
			if(!vecQS.isEmpty()){
				// Only the first element of the outcome is read, as a Vector of Object[] rows.
				List vecElem = (Vector) ((Vector) vecQS).elementAt(0);

				if (!vecElem.isEmpty()) {
					for (int i = 0; i < vecElem.size(); i++) {
						Object objRow[] = (Object[]) ((Vector) vecElem).elementAt(i);
						
						if (objRow != null && objRow[0] != null) {
							result = new Vector();
							result.add(new Long(new Long(String.valueOf(objRow[0])).longValue())); //ID_ELEMENT
							result.add(new Long(new Long(String.valueOf(objRow[1])).longValue())); //ID_DET_LIST_COMPOSITION
							result.add((Date) (objRow[2]));   //COD_UPM
							result.add(String.valueOf(objRow[3]));      //ACTIVO_MANTENIMIENTO
							result.add(new Long(new Long(String.valueOf(objRow[4])).longValue())); //NUM_TOTAL_HORAS
							result.add(String.valueOf(objRow[5]));      //ACTUALIZA_INFO_RONDA
							result.add(new Long(new Long(String.valueOf(objRow[6])).longValue())); //ID_Round_Routine
							
							arrLstRetorno.add(result);
						}
					}
				}
			}
			else {
			  result = new Vector();				
			}
			
		} catch (SQLException ex) {
			treatSQLException(ex);
		} catch (InvalidRequest e) {
			treatSQLException(e);
		} catch (GcqsQuerySystemException e) {
			treatSQLException(e);
		} finally {
			try {
				// Closes the session's connection, so the caller's own close check finds it
				// already closed.
				if (null != object.getConnection() && !object.getConnection().isClosed())
					object.getConnection().close();
			}
			catch (SQLException ex) {
				treatSQLException(ex);
			}
		}

		return arrLstRetorno;
		
	}	
	
	
	/*
	 * Implements the treatment of exceptions launched by the method
	 */
	private static void treatSQLException(Exception e)
			throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		// The locale comes from the CenManEmInterfacesDataHelper singleton, not from the batch
		// session.
		bundle = ResourceBundle.getBundle(MAN_RESOURCE_BUNDLE, new Locale(
				CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
				CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		// Key and argument are fixed, so every failure type produces the same message.
		String strKEY = _SAVING_ERROR;
		Object objARGS[] = new Object[] { _WO };
		//Procedemos al Convertidor Base de Datos
		String strMESSAGE = String_helper.format(bundle
				.getString(strKEY), new Integer(
				_INPUT), objARGS);
		// Always throws, so nothing after a call to this method runs.
		throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, strKEY,
				strMESSAGE);
	}
	
	
}
