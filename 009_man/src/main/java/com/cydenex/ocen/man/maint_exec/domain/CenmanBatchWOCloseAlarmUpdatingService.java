package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEquipmentAlarmResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Servicio que lanza alarma de ots cierra/derviaciones.
 */
public class CenmanBatchWOCloseAlarmUpdatingService extends CenManTraceService {
	/**
	 * Nombre del perfil de la BBDD.
	 */
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Ejecuta el servicio.
	 * 
	 * @param request	Objeto ICenManEmObtainIdsAmsRequest con los parámetros 
	 * necesarios para ejecutar el servicio.
	 * @return	Objeto Result con el resultado del servicio.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
			throws BusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException,
			DeviceException, GcqsQuerySystemException {

		// Conexión a la base de datos
		Connection conn = null;
		//Result del servicio derviaciones
		ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm rCenManEmEquipmentAlarm = null;
		//Request con la fecha de referencia
		ICenManEmObtainIdsAmsRequest fechaRequest = null;
		//Result del servicio
		CenManEmEquipmentAlarmResultDOMImpl result = new CenManEmEquipmentAlarmResultDOMImpl();
		Date dateFecReferencia = null;
		
		// Any other request type throws ClassCastException here.
		fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
		fechaRequest.validateMandatoryFields();
		
		ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;
		//Handler del servicio
		CenManServlet servlet = null;
		
		servlet = new CenManServlet();	
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
		GcqsQuerySystem querySystem = null;

		// With auto-commit off, every alarm update is committed together. Any SQLException undoes
		// all of them.
		try {			
			// (1) Auto-commit off
			conn.setAutoCommit(false);			
			
			// (2) Obtener datos de entrada
			cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
			
			// (3) Conexión GCQS 
			dateFecReferencia = new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime());
			String strMethodName = "CENMAN_EM_BATCH_OtCloseDeviationAlarmList";
			String strUserName = request.getUser().getName();
			String strLanguage = request.getLanguage().getLanguageCode();
			String strCountry = request.getCountry().getCountryCode();
			long loUserId = request.getUser().getId();
			long loProfileId = request.getProfile().getId();
			// The query receives a single empty argument list. The reference date is never passed
			// to the query and is only compared in Java.
			Vector vec_ArgumentsForQuery1 = new Vector();
			Vector vec_ArgumentsValues = new Vector();
			Vector vec_Results = new Vector();

			//Lleno el Vector con los valores de los parámetros
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
			
			//Creo la autorización GCQS y ejecuto la transacción
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, 
						loUserId, strUserName, loProfileId, strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vec_Results = querySystem.getResults();
			Object[] objAlarm = null;	
			Vector vec_alarmOt = new Vector();

			//Trato los resultados y almaceno la información
			for(int i=0 ; i<vec_Results.size() ; i++ ) {
				// Each result entry is a pair of query name and ResultSet. Rows from every query
				// are appended in order.
				Vector vec_Aux = (Vector)vec_Results.elementAt(i);
				String strQueryName = (String)vec_Aux.elementAt(0);
				ResultSet rs = (ResultSet)vec_Aux.elementAt(1);
				
				while(rs.next()) {
					objAlarm = new Object[4];					
					// Columns are read by position: inventory id, yellow date, red date, state
					// code.
					objAlarm[0] = new Long(rs.getLong(1)); //Long IdSecuencialInventario
					objAlarm[1] = (rs.getDate(2)); //FecEjecutivaAmarillo
					objAlarm[2] = (rs.getDate(3)); //FecEjecutivaRojo
					objAlarm[3] = (rs.getString(4)); //CodEstado
					vec_alarmOt.addElement(objAlarm);
				}
			}
			//Creo el objeto que voy a devolver con los datos almacenados
			rCenManEmEquipmentAlarm = new ICenManEmEquipmentAlarmResult.
					CenManEmEquipmentAlarm();	
			Object[] objAlarmPrev = new Object[4];	
			// This value is replaced by the first row's state before it is ever used.
			String strCodeAlarmPrevius = "";
			long loIdSecInventarioPrevius = 0;
			//Comienzo el tratamiento de los datos
			CenmanInvMantenimiento pCenmanInvMantenimiento = null;
			//Inicializo el objeto alarma
			ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado 
			rElementoTratado = new ICenManEmEquipmentAlarmResult.
			CenManEmEquipmentAlarm.ElementoTratado();
			// The first element added is a marker with 2147483647 in all three fields, so every
			// real processed element comes after it in the result.
			rElementoTratado.setIdSecuencialInventario(new Long(Integer.MAX_VALUE));
			rElementoTratado.setOptimistLock(new Long(Integer.MAX_VALUE));
			rElementoTratado.setProcessResult(new Long(Integer.MAX_VALUE));
			rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
            int int_cont;
			for (int_cont = 0; int_cont < vec_alarmOt.size(); int_cont++) {
				long loOptimistLock = 0;
				objAlarm = (Object[])(Object[])vec_alarmOt.elementAt(int_cont);
				//Obtengo los datos
				long loIdSecuencialInventario = (((Long)objAlarm[0]).longValue()); 
				java.util.Date dateRetrAma =  (java.util.Date)objAlarm[1]; 
				java.util.Date dateRetrRoj = (java.util.Date)objAlarm[2]; 
				String strCodEstado = (String)objAlarm[3];
				//Calculo el estado de alarma respecto a la fecha de referencia
		    	String strCodeAlarmState = checkAlarmState(dateFecReferencia,
		    			dateRetrAma, dateRetrRoj, strCodEstado);
		    	//Compruebo que no sea la primera vuelta
		    	if(objAlarmPrev[0] != null) {
		    		// Comprobamos si s el último elemento que se recorre.
		    		if (int_cont == (vec_alarmOt.size() - 1)) {
		    			pCenmanInvMantenimiento = CenmanInvMantenimiento.
		    			read(conn, loIdSecInventarioPrevius);
		    			if(strCodeAlarmPrevius==null){
		    				pCenmanInvMantenimiento.setNullCodAlarmaOt();
		    			}else{
		    				pCenmanInvMantenimiento.setCodAlarmaOt(strCodeAlarmPrevius);
		    			}
		    			pCenmanInvMantenimiento.update(conn);
		    			// Each written id is reported with the optimistic lock read back after the
		    			// update. The process result holds the same inventory id.
		    			rElementoTratado = 
		    				new ICenManEmEquipmentAlarmResult.
		    				CenManEmEquipmentAlarm.ElementoTratado(); 
		    			rElementoTratado.setIdSecuencialInventario(
		    					new Long(loIdSecInventarioPrevius));					
		    			rElementoTratado.setOptimistLock(
		    					new Long(pCenmanInvMantenimiento.getOptimistLock()));
		    			rElementoTratado.setProcessResult(
		    					new Long(loIdSecInventarioPrevius));
		    			rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);							
					}					
		    		// While the id repeats, the alarm state is reduced to the highest one seen.
		    		// When the id changes, the accumulated state is written to the previous id and
		    		// the current row starts a new group.
		    		if (loIdSecuencialInventario == (loIdSecInventarioPrevius)) {
		    			strCodeAlarmPrevius = this.HigherState(
		    					strCodeAlarmState, strCodeAlarmPrevius);							
		    			}else {
		    				pCenmanInvMantenimiento = CenmanInvMantenimiento.
		    				read(conn, loIdSecInventarioPrevius);
		    				if(strCodeAlarmPrevius==null){
		    					pCenmanInvMantenimiento.setNullCodAlarmaOt();
		    				}else{
		    					pCenmanInvMantenimiento.setCodAlarmaOt(strCodeAlarmPrevius);
		    				}
		    				pCenmanInvMantenimiento.update(conn);
		    				rElementoTratado = 
		    					new ICenManEmEquipmentAlarmResult.
		    					CenManEmEquipmentAlarm.ElementoTratado();  
		    				rElementoTratado.setIdSecuencialInventario(
		    						new Long(loIdSecInventarioPrevius));					
		    				rElementoTratado.setOptimistLock(
		    						new Long(pCenmanInvMantenimiento.getOptimistLock()));
		    				rElementoTratado.setProcessResult(
		    						new Long(loIdSecInventarioPrevius));
		    				rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);	
		    				strCodeAlarmPrevius=strCodeAlarmState;
							loIdSecInventarioPrevius = loIdSecuencialInventario;
					}					
				}else {
					strCodeAlarmPrevius=strCodeAlarmState;
					loIdSecInventarioPrevius = loIdSecuencialInventario;
			    }
		    	// The previous row array always holds a Long in position 0, so this test is false
		    	// only on the first pass.
		    	objAlarmPrev=objAlarm;
			}	
	

			conn.commit();

			//Relleno el result
			result.setCenManEmEquipmentAlarm(rCenManEmEquipmentAlarm);
			
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			
			throw sqle;
			
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());
			conn.rollback();
			
			throw gcqse;
		} finally {
			if (querySystem != null)
				querySystem.closeStatements();
			// After a successful commit this rollback has nothing left to undo.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE,
					this.getClass().getName(), conn);
		}

		return result;
	}
	/**
	 * @param strState1 estado de la alarma 1
	 * @param strState2 estado de la alarma 2
	 * @return mayor estado entre el estado 1 y 2
	 */
	public String HigherState(String strState1, String strState2)
	throws CenBusinessRuleException {
		String strResult = null;
		int level1 = 0;
		int level2 = 0;
		// Null ranks 0, yellow 1 and red 2. Any other string also ranks 0 and so yields null. For
		// example, (yellow, red) gives red and (null, yellow) gives yellow.
		if (strState1 == null) { level1 = 0; }
		else if (strState1.equals(CenManShared.getYellowStateAlarm())) { level1 = 1; }
		else if (strState1.equals(CenManShared.getRedStateAlarm())) { level1 = 2; }
		
		if (strState2 == null) { level2 = 0; }
		else if (strState2.equals(CenManShared.getYellowStateAlarm())) { level2 = 1; }
		else if (strState2.equals(CenManShared.getRedStateAlarm())) { level2 = 2; }
		int level = 0;
		// On a tie the first state wins, but both map to the same string.
		if (level1 >= level2) { level = level1; } else { level = level2; }
		if (level == 0) { strResult = null; }
		if (level == 1) { strResult = CenManShared.getYellowStateAlarm(); }
		if (level == 2) { strResult = CenManShared.getRedStateAlarm(); }
		return strResult;
	}
	/**
	 * 
	 * @param dateFecReference Fecha actual
	 * @param dateRetrAma Fecha Ejecutiva Amarillo
	 * @param dateRetrRoj Fecha Ejecutiva Rojo
	 * @param strCodEstado Estado de la OT
	 * @return Estado de alarma (amarillo, rojo)
	 */
	public String checkAlarmState(java.util.Date dateFecReference,
		java.util.Date dateRetrAma, 
		java.util.Date dateRetrRoj, 
		String strCodEstado)
		throws CenBusinessRuleException {
		String StrResult = "";
		// Las OT canceladas o cerradas quedan sin estado de alarma
		if (strCodEstado.equals(CenManShared.getManOtEstadoCanc()) ||
			strCodEstado.equals(CenManShared.getManOtEstadoCerr())) {
			StrResult = null;		
		} else {
			// Every branch below assigns a value, so the initial empty string is never returned. A
			// null date or a null estado throws NullPointerException. For example, a reference on
			// the 10th, yellow on the 5th and red on the 20th gives yellow. A reference on or
			// after the 20th gives red, and a reference before the 5th gives null.
			if (dateFecReference.compareTo(dateRetrAma) < 0) {
				// En este caso la alarma quedara sin estado
				StrResult = null;
		    }
		    // Como se supone que la fecha de Retraso Rojo es mayor que la de
			// Retraso Amarillo falta comprobar la fecha de Retraso Rojo solo
		    // en caso de que la OT haya sobrepasado el estado de Retraso Amarillo
		    if ((dateFecReference.compareTo(dateRetrRoj) < 0) && 
		    	(dateFecReference.compareTo(dateRetrAma) >= 0)) {
		    	// En este caso la alarma sera amarilla
		    	StrResult = CenManShared.getYellowStateAlarm();
		    }
		    // Red is checked last, so it overrides the earlier results whenever the reference has
		    // reached the red date.
		    if (dateFecReference.compareTo(dateRetrRoj) >= 0) {
		    	// En este caso la alarma sera roja
		    	StrResult = CenManShared.getRedStateAlarm();
		    }
		}
		return StrResult;
	}
	/**
	 * Prueba el servicio con un fichero XML de pruebas.
	 */
	public static void main(String[] args) throws Exception {	
		// Ruta al fichero de pruebas
		String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_alarmaOTS.xml";
		StringBuffer SB_fichero = new StringBuffer();
		String linea = "";
		
		try {
			// Leer fichero
			FileInputStream fichero = new FileInputStream(Str_ficheroIN);
		    BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
		    while (linea != null) {
		    	linea = in.readLine();
		    	if (linea != null) {
		    		// Lines are joined without separators, so the XML must not depend on line
		    		// breaks.
		    		SB_fichero.append(linea);
		    	}
		    }
		    String Str_xml = SB_fichero.toString();
		    System.out.println(Str_xml);
		    
		    // Generar DOM
		    Document document = DOMHelper.stringToDOM(Str_xml);
			// Generar CenManEmObtainIdsAmsRequest
			CenManEmObtainIdsAmsRequestDOMImpl request_ = 
				new CenManEmObtainIdsAmsRequestDOMImpl(document);
			
			CenmanBatchWOCloseAlarmUpdatingService dominio_ = new 
				CenmanBatchWOCloseAlarmUpdatingService();
			Result result_ = null;
			// execute is inherited and is expected to reach executeMaintenanceBusiness.
			result_ = dominio_.execute(request_);
			System.out.println(""+result_);
		} catch (FileNotFoundException e) {
			System.out.println("El fichero especificado no existe");
		} catch (IOException e) {
			System.out.println("Error leyendo el fichero");
		}
	}
}
