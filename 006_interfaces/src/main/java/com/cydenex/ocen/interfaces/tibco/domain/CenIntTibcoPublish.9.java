package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheListNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoListGrupData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeDatiRettificheNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeModCanConNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeModCanDatProdRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeNotificaBloccoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeDatiRettificheNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanConNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanDatProdRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeNotificaBloccoRequest;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Service implementation that publishes Geode messages through interface codes TIBPINT033 to
 * TIBPINT036. Every publish method follows the same order: validate the request, build the header,
 * fill a DTO, launch the interface by name and commit. Every failure is raised as a
 * BusinessRuleException with code -100.
 */
public class CenIntTibcoPublish implements Service{

	/**
	 * Publica el mensaje ModCanDat (interfaz TIBPINT033)
	 * 
	 * @param conn Conexión con la base de datos
	 * @param errorBundle Bundle con el mensaje de error
	 * @param request peticion
	 * @return Resultado
     * @throws BusinessRuleException Error de negocio
	 * @throws InvalidResult Error al generar el resultado
	 * @throws InvalidRequest Error en la petición de entrada
	 */
	private ResultDOMImpl publishGeodeModCanDat(Connection conn, ResourceBundle errorBundle, Request request)
															throws BusinessRuleException, InvalidResult, InvalidRequest{
		// Declaración de variables
		ResultDOMImpl									result = null;
		CenTibGeodeModCanDatProdRequestDOMImpl			rq = null;
		ICenTibGeodeModCanDatProdRequest.GeodeModCanDatProd				rqGeodeModCanDat = null;
		CenTibGeodeModCanDatProdData					dtGeodeModCanDatData = null;
		CenRqHeaderData									stHeader = null;
		Integer											iResult = null;
		String											szInterfaceCode = null;
		ArrayList										lstArguments = null,
														lstArgumentsName = null,
														lstResult = null;
		Log												logInstance = null;
		
		// Inicializamos
		rq = (CenTibGeodeModCanDatProdRequestDOMImpl)request;
		rqGeodeModCanDat = rq.getGeodeModCanDatProd();
		result = new ResultDOMImpl();
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: Comienzo del método CenIntGeodeModCanDat");
		// Empezamos el proceso
		try {
		  // Validamos que los datos son correctos
			try {
				// Validation runs first, so a request that fails it never reaches the header,
				// launch or commit steps. Both failure kinds map to the same code -100 and differ
				// only in the bundle key.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				// The cast requires errorBundle to be a CenBdiResourceBundle; any other
				// ResourceBundle throws ClassCastException here instead of the business error.
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
						e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
						e.toString());
			}
		
			// Obtenemos las cabeceras de la petición de entrada
			stHeader = new CenRqHeaderData(request, conn);
			// Establecemos el código de la interfaz
			szInterfaceCode = "TIBPINT033";
			// Cargamos el objeto DTO de acuerdo con los datos recibidos
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			dtGeodeModCanDatData = new CenTibGeodeModCanDatProdData();
			// Unlike publishGeodeModCanConNE, the values are copied without null checks, so
			// whatever the request holds, null included, reaches the DTO.
			dtGeodeModCanDatData.setId1(rqGeodeModCanDat.getId1());
			dtGeodeModCanDatData.setIdMsg(rqGeodeModCanDat.getIdMsg());
			// lstArguments and lstArgumentsName are parallel: the DTO at index 0 is passed under
			// the name at index 0. Adding one without the other breaks the pairing.
			lstArguments.add(dtGeodeModCanDatData);
			lstArgumentsName.add("MODCANDAT");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Datos de entrada introducidos en Work class");
			// Ejecutamos el servicio
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The launch result is read as two parallel lists: index 1 holds the returned names
			// and index 0 the matching values. The value is taken only when the first name is
			// exactly "MODCANDAT_V", the argument name plus "_V". Any other name gives -100. If
			// either list is missing or empty, the get calls throw IndexOutOfBoundsException,
			// which is not a BusinessRuleException and so bypasses the catch below.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MODCANDAT_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			// iResult is never null at this point, because both branches above assign it, so
			// toString is safe to call.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: El resultado es " + iResult.toString());
			// Commiteamos para cerrar la transacción
			try {
				// Commit runs only after the launch has returned, so a validation or launch
				// failure leaves the transaction uncommitted. A commit failure becomes code -100
				// with the ErrorWhileOperatingDatabase message.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
						e.toString());
			}
		}catch (BusinessRuleException e) {
			// Se registra el error y se relanza
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Error [" + e.toString() + "]");
			// Every BusinessRuleException raised in the try, including those just built from
			// validation and commit failures, is logged a second time here before being rethrown
			// unchanged.
			throw e;
		}
		
		return result;
	}
	
	/**
	 * Publicar la notificación de bloqueo
	 * 
	 * @param conn Conexión con la base de datos
	 * @param errorBundle Bundle de error
	 * @param request Petición
	 * @return Resultado
	 * @throws BusinessRuleException Error de negocio
	 * @throws InvalidResult No se puede generar el resultado
	 * @throws InvalidRequest Error en la petición de entrada
	 */
	private ResultDOMImpl publishGeodeNotificaBlocco(Connection conn, ResourceBundle errorBundle, 
									Request request) throws BusinessRuleException, InvalidResult, InvalidRequest{
		
		// Declaración de variables
		ResultDOMImpl									result = null;
		ArrayList										alListGrup = null;
		long											nGrups = 0;
		CenTibGeodeNotificaBloccoRequestDOMImpl			rq = null;
		ICenTibGeodeNotificaBloccoRequest.GeodeNotificaBlocco			rqGeodeNotificaBlocco = null;
		ICenTibGeodeNotificaBloccoRequest.GeodeNotificaBlocco.ListGrup rqListGrup = null;
		CenTibGeodeNotificaBloccoData					dtGeodeNotificaBloccoData = null;
		CenTibGeodeNotificaBloccoListGrupData			dtGeodeNotificaBloccoListGrupData = null;
		CenRqHeaderData									stHeader = null;
		Integer											iResult = null;
		String											szInterfaceCode = null;
		ArrayList										lstArguments = null,
														lstArgumentsName = null,
														lstResult = null;
		Log												logInstance = null;
		
		// Inicializamos
		rq = (CenTibGeodeNotificaBloccoRequestDOMImpl)request;
		rqGeodeNotificaBlocco = rq.getGeodeNotificaBlocco();
		result = new ResultDOMImpl();
		// This is the only publish method that copies the request user into the result; the others
		// return a result with no user set.
		result.setUser(request.getUser());
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: Comienzo del método CenIntGeodeNotificaBlocco");
		// Empezamos el proceso
		try {
		  // Validamos que los datos son correctos
			try {
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
						e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
						e.toString());
			}
		
			// Obtenemos las cabeceras de la petición de entrada
			stHeader = new CenRqHeaderData(request, conn);
			// Establecemos el código de la interfaz
			szInterfaceCode = "TIBPINT034";
			// Cargamos el objeto DTO de acuerdo con los datos recibidos
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			dtGeodeNotificaBloccoData = new CenTibGeodeNotificaBloccoData();
			dtGeodeNotificaBloccoData.setIdMsg(rqGeodeNotificaBlocco.getIdMsg());
			dtGeodeNotificaBloccoData.setFecOperacion(rqGeodeNotificaBlocco.getFecOperacion());
			dtGeodeNotificaBloccoData.setFecTransaccion(rqGeodeNotificaBlocco.getFecTransaccion());
			dtGeodeNotificaBloccoData.setOperazione(rqGeodeNotificaBlocco.getTipOperacion());
			dtGeodeNotificaBloccoData.setUsuario(rqGeodeNotificaBlocco.getUserName());
			
			alListGrup = new ArrayList();
			// The count is read once before the loop. Zero groups yields an empty list rather than
			// null, so setListGrup always receives a list.
			nGrups = rqGeodeNotificaBlocco.getListGrupCount();
			// nGrups is a long, so i is widened for the comparison; the int index passed to
			// getListGrup is enough while the count stays within int range.
			for(int i=0; i<nGrups; i++){
				dtGeodeNotificaBloccoListGrupData = new CenTibGeodeNotificaBloccoListGrupData();
				rqListGrup = rqGeodeNotificaBlocco.getListGrup(i);
				// Only the group code is carried over; each request group becomes one new DTO, in
				// request order.
				dtGeodeNotificaBloccoListGrupData.setGrupProd(rqListGrup.getGrupProd());
				alListGrup.add(dtGeodeNotificaBloccoListGrupData);
			}
			
			dtGeodeNotificaBloccoData.setListGrup(alListGrup);
			
			lstArguments.add(dtGeodeNotificaBloccoData);
			lstArgumentsName.add("NOTIFICA_BLOCCO");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Datos de entrada introducidos en Work class");
			// Ejecutamos el servicio
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// Same rule as the other publish methods: the value is used only when the first
			// returned name is "NOTIFICA_BLOCCO_V", the argument name plus "_V"; otherwise -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("NOTIFICA_BLOCCO_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: El resultado es " + iResult.toString());
			// Commiteamos para cerrar la transacción
			try {
				// The commit comes after the launch; an exception from validation or the launch
				// leaves the transaction uncommitted.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
						e.toString());
			}
		}catch (BusinessRuleException e) {
			// Se registra el error y se relanza
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
		
		return result;
		
	}
	
	/**
	 * Publica el mensaje ModCanConNE (interfaz TIBPINT035)
	 * 
	 * @param conn Conexión con la base de datos
	 * @param errorBundle Bundle de error
	 * @param request Petición
	 * @return Resultado
	 * @throws BusinessRuleException Error de negocio
	 * @throws InvalidResult No se puede generar el resultado
	 * @throws InvalidRequest Error en la petición de entrada
	 */
	private ResultDOMImpl publishGeodeModCanConNE(Connection conn, ResourceBundle errorBundle, 
							Request request) throws BusinessRuleException, InvalidResult, InvalidRequest{
		// Declaración de variables
		ResultDOMImpl									result = null;
		CenTibGeodeModCanConNERequestDOMImpl			rq = null;
		ICenTibGeodeModCanConNERequest.GeodeModCanConNE rqGeodeModCanConNE = null;
		CenTibGeodeModCanConNEData						dtGeodeModCanConNEData = null;
		CenRqHeaderData									stHeader = null;
		Integer											iResult = null;
		String											szInterfaceCode = null;
		ArrayList										lstArguments = null,
														lstArgumentsName = null,
														lstResult = null;
		Log												logInstance = null;
		
		// Inicializamos
		rq = (CenTibGeodeModCanConNERequestDOMImpl)request;
		rqGeodeModCanConNE = rq.getGeodeModCanConNE();
		result = new ResultDOMImpl();
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: Comienzo del método CenIntGeodeModCanCon");
		// Empezamos el proceso
		try {
		  // Validamos que los datos son correctos
			try {
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
						e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
						e.toString());
			}
		
			// Obtenemos las cabeceras de la petición de entrada
			stHeader = new CenRqHeaderData(request, conn);
			// Establecemos el código de la interfaz
			szInterfaceCode = "TIBPINT035";
			// Cargamos el objeto DTO de acuerdo con los datos recibidos
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			dtGeodeModCanConNEData = new CenTibGeodeModCanConNEData();
			// Each field is copied only when present, so an absent IdMsg, Id1 or DesExito leaves
			// the DTO's own initial value instead of setting null explicitly.
			if(rqGeodeModCanConNE.getIdMsg() != null)
				dtGeodeModCanConNEData.setIdMsg(rqGeodeModCanConNE.getIdMsg());
			if(rqGeodeModCanConNE.getId1() != null)
				dtGeodeModCanConNEData.setId1(rqGeodeModCanConNE.getId1());
			if(rqGeodeModCanConNE.getDesExito() != null)
				dtGeodeModCanConNEData.setDesExito(rqGeodeModCanConNE.getDesExito());
			lstArguments.add(dtGeodeModCanConNEData);
			lstArgumentsName.add("MODCAN_CONSUMI_NE");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Datos de entrada introducidos en Work class");
			// Ejecutamos el servicio
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The value is used only when the first returned name is "MODCAN_CONSUMI_NE_V"; any
			// other name gives -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MODCAN_CONSUMI_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: El resultado es " + iResult.toString());
			// Commiteamos para cerrar la transacción
			try {
				// The commit follows a successful launch; SQLException is turned into code -100
				// with the ErrorWhileOperatingDatabase message.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
						e.toString());
			}
		}catch (BusinessRuleException e) {
			// Se registra el error y se relanza
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
		
		return result;
	}

	/**
	 * Publica los datos de rectificaciones NE (interfaz TIBPINT036)
	 * 
	 * @param conn Conexión con la base de datos
	 * @param errorBundle Bundle de error
	 * @param request Petición
	 * @return Resultado
	 * @throws BusinessRuleException Error de negocio
	 * @throws InvalidResult No se puede generar el resultado
	 * @throws InvalidRequest Error en la petición de entrada
	 */
	private ResultDOMImpl publishGeodeDatiRettificheNE(Connection conn, ResourceBundle errorBundle, 
							Request request) throws BusinessRuleException, InvalidResult, InvalidRequest{
		// Declaración de variables
		ResultDOMImpl									result = null;
		CenTibGeodeDatiRettificheNERequestDOMImpl				rq = null;
		ICenTibGeodeDatiRettificheNERequest.GeodeDatiRettificheNE				rqGeodeDatiRettificheNE = null;
		ICenTibGeodeDatiRettificheNERequest.GeodeDatiRettificheNE.ListaRettifiche	rqGeodeDatiRettificheListaNE = null;
		CenTibGeodeDatiRettificheNEData					dtGeodeDatiRettificheNEData = null;
		CenTibGeodeDatiRettificheListNEData				dtGeodeDatiRettificheListNEData = null;
		ArrayList										alListDatiRetNE = null;
		int												nDatiRet = 0;
		CenRqHeaderData									stHeader = null;
		Integer											iResult = null;
		String											szInterfaceCode = null;
		ArrayList										lstArguments = null,
														lstArgumentsName = null,
														lstResult = null;
		Log												logInstance = null;
		
		// Inicializamos
		rq = (CenTibGeodeDatiRettificheNERequestDOMImpl)request;
		rqGeodeDatiRettificheNE = rq.getGeodeDatiRettificheNE();
		result = new ResultDOMImpl();
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
				+ "]: Comienzo del método CenIntGeodeDatiRettifiche");
		// Empezamos el proceso
		try {
		  // Validamos que los datos son correctos
			try {
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
						e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
						e.toString());
			}
		
			// Obtenemos las cabeceras de la petición de entrada
			stHeader = new CenRqHeaderData(request, conn);
			// Establecemos el código de la interfaz
			szInterfaceCode = "TIBPINT036";
			// Cargamos el objeto DTO de acuerdo con los datos recibidos
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			dtGeodeDatiRettificheNEData = new CenTibGeodeDatiRettificheNEData();
			dtGeodeDatiRettificheNEData.setIdMsg(rqGeodeDatiRettificheNE.getIdMsg());
			// IdMsg and CodExito are copied without null checks, unlike the list fields below.
			dtGeodeDatiRettificheNEData.setCodExito(rqGeodeDatiRettificheNE.getCodExito());
			
			alListDatiRetNE = new ArrayList();
			// The count is read once; with zero entries the loop is skipped and setListaRet
			// receives an empty list.
			nDatiRet = rqGeodeDatiRettificheNE.getListaRettificheCount(); 
			for(int i=0; i<nDatiRet; i++){
				dtGeodeDatiRettificheListNEData = new CenTibGeodeDatiRettificheListNEData();
				rqGeodeDatiRettificheListaNE = rqGeodeDatiRettificheNE.getListaRettifiche(i);
				// Only non-null DesExito, Id1 and Id2 values are copied, so absent fields keep the
				// DTO defaults.
				if(rqGeodeDatiRettificheListaNE.getDesExito() != null)
					dtGeodeDatiRettificheListNEData.setDesExito(rqGeodeDatiRettificheListaNE.getDesExito());
				if(rqGeodeDatiRettificheListaNE.getId1() != null)
					dtGeodeDatiRettificheListNEData.setId1(rqGeodeDatiRettificheListaNE.getId1());
				if(rqGeodeDatiRettificheListaNE.getId2() != null)
					dtGeodeDatiRettificheListNEData.setId2(rqGeodeDatiRettificheListaNE.getId2());
				// Se añade a la lista el elemento de la petición, no el DTO
				alListDatiRetNE.add(rqGeodeDatiRettificheListaNE);
			}
			
			dtGeodeDatiRettificheNEData.setListaRet(alListDatiRetNE);
			
			lstArguments.add(dtGeodeDatiRettificheNEData);
			lstArgumentsName.add("DATI_RETTIFICHE_NE");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Datos de entrada introducidos en Work class");
			// Ejecutamos el servicio
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// The value is used only when the first returned name is "DATI_RETTIFICHE_NE_V";
			// otherwise -100.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("DATI_RETTIFICHE_NE_V") == 0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: El resultado es " + iResult.toString());
			// Commiteamos para cerrar la transacción
			try {
				// The commit runs only after the launch has returned; a failure there raises code
				// -100 through the outer catch.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, 
						((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
						e.toString());
			}
		}catch (BusinessRuleException e) {
			// Se registra el error y se relanza
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() 
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
		
		return result;	
	}
}
