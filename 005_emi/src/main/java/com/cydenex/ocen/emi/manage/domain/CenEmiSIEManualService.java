/*
 * Handles a manual resend of selected office directive data rows. executeBusiness validates the
 * request, getResultConsultData loads the chosen rows and groups them by component, and
 * dispatchData sends each group as one message through the D-IV web service client. printResponse
 * then copies the service's reply into one Messages entry per group, and executeBusiness stores
 * the finished result on the ExecuteObject for getResult to return. dispatchData commits after
 * each group that gets a response and executeBusiness commits once more at the end, so groups
 * already sent stay committed when a later group throws.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DIVRequest;
import com.cydenex.div.wsclient.stub.request.Message;
import com.cydenex.div.wsclient.stub.request.User;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiResultHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiOfficeDirectiveData;
import com.cydenex.ocen.emi.manage.persistence.CenemiOfficeDirectiveFile;
import com.cydenex.ocen.emi.manage.servlets.CenEmiSIEManualServiceResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiSIEManualServiceRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiSIEManualServiceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;

public class CenEmiSIEManualService extends CenEmiStandardService {
	// Texto a incluir por defecto en caso de tener contenidos nulls
	protected static final String STRING = "";
	/**
	 * Separator placed, followed by a space, between ids when getResultConsultData builds the IN
	 * list.
	 */
	protected static final String COMA   = ",";
	
	public String toString() {return ObjectAnalyzer.toString(this, false, true);}
	
	/**
	 * Mandatory fields are checked before any data is read. Each component group then gets its own
	 * Messages entry, filled by dispatchData, and the finished result is set as the business
	 * object before the final commit. If no rows match, the result carries a Global with no
	 * messages.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		ICenEmiSIEManualServiceRequest request = null;
		ICenEmiSIEManualServiceRequest.Global global = null;
		ICenEmiSIEManualServiceResult rsResult = null;
		ICenEmiSIEManualServiceResult.Global rsGlobal = null;
		ICenEmiSIEManualServiceResult.Global.Messages rsMessage = null;
		Date dtPeriod = null;
		Date dtMeasure = null;
		List lstData = null;
		List resultConsultData = null;
		
		try {
			rsResult = new CenEmiSIEManualServiceResultDOMImpl();
			rsGlobal = new ICenEmiSIEManualServiceResult.Global();
			
			request = (ICenEmiSIEManualServiceRequest)(ICenEmiSIEManualServiceRequest)object.getRequest();
			global = request.getGlobal();
			// Must run before the dates and ids are read; a missing field surfaces as
			// MissingMandatoryFieldException and is converted in the catch blocks below.
			request.validateMandatoryFields();
			
			dtPeriod  = global.getDate();
			dtMeasure = global.getFecCont();

			// Se obtienen los datos a procesar y se agrupan por componente contable
			lstData = getResultConsultData(global, object.getConnection());
			
			// getResultConsultData returns null when no ids were sent or nothing matched, so both
			// the null check and the empty check are needed.
			if (lstData != null && !lstData.isEmpty()) {				
				for (int i=0;i<lstData.size();i++) {
					// A fresh Messages object per group. It is added even when dispatchData sends
					// nothing (interface switched off or no file record), which leaves an empty
					// entry in the result.
					rsMessage = new ICenEmiSIEManualServiceResult.Global.Messages();
					resultConsultData = (List)lstData.get(i);
					
					// Preparamos la llamada a la interfaz con los sistemas contables
					// destino y guardamos el resultado.
					dispatchData(dtPeriod, dtMeasure, resultConsultData, object, rsMessage);
				
					rsGlobal.addMessages(rsMessage);
				}
			}
			
			rsResult.setGlobal(rsGlobal);
			object.setBusinessObject(rsResult);
			// Commits anything still pending once every group has been processed; an exception
			// thrown earlier skips this commit.
			object.commit();
		} catch (InvalidValueFormatException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());		
		} catch (MissingMandatoryFieldException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (JAXBException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (RemoteException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (InvalidRequest e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (SQLException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (ServiceException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (MalformedURLException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (InvalidResult e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (GcgcCorruptedRegisterException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (BusinessRuleException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
	}
	
	/**
	 * Envía al WS los datos de un componente contable y guarda la respuesta.
	 * 
	 * @param dtMeasure
	 * @param dtPeriod
	 * @param resultConsultData - Datos a procesar, una fila por cada id_office_directive_data
	 * @param object
	 * @param rsMessage
	 */
	private static void dispatchData(Date dtMeasure, Date dtPeriod, List resultConsultData, ExecuteObject object, ICenEmiSIEManualServiceResult.Global.Messages rsMessage) throws BusinessRuleException, SQLException, JAXBException, MalformedURLException, ServiceException, RemoteException, InvalidResult, GcgcCorruptedRegisterException 
	{
		boolean continueExecution   = false;
		User user 					= null;
		Message message    			= null;
		DIVRequest diRequest		= null;
		Object[] components			= null;
		String[] originRefId		= null;
		String[] msgComponentId		= null;
		Object[] componentsWithNull = null;
		String[] originRefWithNull  = null;
		String[] msgCompWithNull    = null;
		Map htValues = null;
		CenemiOfficeDirectiveFile cenemiOfficeDirectiveFile = null;
		CenRqHeaderData header      = null;
		int numberOfComponents = 0;
		
		// Read once per group. When false, the group is skipped with trace output only and
		// rsMessage is left untouched.
		continueExecution = CenEmiShared.getActiveInterfaceEmiSie();
		
		// Se comprueba si la interfaz está activada para la ejecución del batch.
		if (continueExecution)
		{
			java.sql.Date today			= null;
			java.sql.Date dtSend		= null;
			Calendar calToday			= null;
			Calendar calPeriod			= null;
			
			today = new java.sql.Date(System.currentTimeMillis());

			calToday  = Calendar.getInstance();
			// calToday holds the current date and is passed to getMasterData as the reference day.
			calToday.setTimeInMillis(today.getTime());
					
			calPeriod = Calendar.getInstance();
			// calPeriod starts from the dtPeriod parameter and is moved to month end once a file
			// record is found.
			calPeriod.setTimeInMillis(dtPeriod.getTime());
			
			Log.getInstance().trace(":::: dispatchData :::: ");
			Log.getInstance().trace("date Measure = "+ SQLLanguageHelper.simpleDateToFullString(dtMeasure));
			Log.getInstance().trace("date Period = "+ SQLLanguageHelper.simpleDateToFullString(dtPeriod));
			
			// The file record is looked up from the first row only, so the whole group is sent
			// with that record's credentials, endpoint and codes. Groups are never empty, because
			// getResultConsultData only adds lists that hold at least one row.
			cenemiOfficeDirectiveFile = CenemiOfficeDirectiveFile.read(object.getConnection(), ((CenemiOfficeDirectiveData)resultConsultData.get(0)).getIdOfficeDirectiveFile());
			Log.getInstance().trace("Se procesa el concepto " + ((CenemiOfficeDirectiveData)resultConsultData.get(0)).getIdComponent());
												 
			if (cenemiOfficeDirectiveFile !=  null) {
				header = new CenRqHeaderData();
				// header is filled from the ExecuteObject and reused later by getMasterData and
				// buildComponentsSIE.
				CenEmiResultHelper.createObjectRequest(header, object);
				
				// Obtenemos el usuario que se utilizará en el WS
				user = new User();
				// Stored login and password go through CenBdiTranslateFilesHelper.translate before
				// use, and so does the endpoint further down.
				user.setLogin(CenBdiTranslateFilesHelper.getInstance().translate(cenemiOfficeDirectiveFile.getUserLogin()));
				user.setPassword(CenBdiTranslateFilesHelper.getInstance().translate(cenemiOfficeDirectiveFile.getUserPassword()));
				
				diRequest = new DIVRequest();
				diRequest.setUser(user);
				
				// Establecemos el último día del mes para la fecha periodo contable
				calPeriod.set(Calendar.DATE, CenEmiInterfaceHelper.lastDayOfMonth(calPeriod));
				
				// Se prepara de la fecha de envío hasta el sistema contable
				dtSend = new java.sql.Date(dtMeasure.getTime());
				
				Log.getInstance().trace("Fecha contable: " + SQLLanguageHelper.simpleDateToFullString(calPeriod.getTime()));
				
				Log.getInstance().trace("Le pedimos los datos al maestro.");
				// Requests master data for the file record's company, process, system and concept,
				// using today's calendar and the shared header.
				CenEmiInterfaceSIEHelper.getMasterData(cenemiOfficeDirectiveFile.getCodCompanyDiv(),
													   cenemiOfficeDirectiveFile.getProcess(),
													   cenemiOfficeDirectiveFile.getSystem(),
													   cenemiOfficeDirectiveFile.getConcept(),	
													   calToday,
													   header);
				
				CenEmiInterfaceHelper.lastDayOfMonth(calPeriod);
				
				// The message is built from the file record, with dtSend as the send date and the
				// month-end calPeriod.
				message = CenEmiInterfaceHelper.buildMessage(cenemiOfficeDirectiveFile,
															 dtSend, 
															 calPeriod,
															 false);
				
				// Checks for earlier sends of this group's component at dtMeasure, on the same
				// connection, against the message just built.
				CenEmiInterfaceHelper.searchPreviousSend(message,
						 								 dtMeasure,
						 								 ((CenemiOfficeDirectiveData)resultConsultData.get(0)).getIdComponent(),
						 								 null,
							 								 object.getConnection());
				
				// Working arrays get one slot per row. buildComponentsSIE fills them along with
				// htValues and returns numberOfComponents; copyWithOutNull then packs the used
				// slots into arrays of exactly that size. For example, 5 rows of which 3 yield
				// components give final arrays of length 3.
				componentsWithNull = new Object[resultConsultData.size()];
				originRefWithNull  = new String[resultConsultData.size()];
				msgCompWithNull    = new String[resultConsultData.size()];
				htValues = new HashMap();
				numberOfComponents = CenEmiInterfaceHelper.buildComponentsSIE(resultConsultData, 
																				cenemiOfficeDirectiveFile,
																				header,
																				componentsWithNull,
																				originRefWithNull,
																				msgCompWithNull,
																				dtSend,
																				new java.sql.Date(calPeriod.getTime().getTime()),
																				htValues);
				components      = new Object[numberOfComponents];
				originRefId     = new String[numberOfComponents];
				msgComponentId  = new String[numberOfComponents];

				// Copiamos los componentes sin nulls
				CenEmiInterfaceHelper.copyWithOutNull(components, componentsWithNull, originRefId, originRefWithNull, msgComponentId, msgCompWithNull);
				Log.getInstance().trace("Se envían " + numberOfComponents + " componentes.");
				// components, originRefId and msgComponentId are kept index-aligned, and the same
				// components and originRefId arrays are later passed to saveSend.
				message.loadMessageComponents(components, originRefId, msgComponentId);
				
				diRequest.setMessage(message);
			 
				// Creamos el cliente del WS con el endpoint configurado
				DIVClient diClient = new DIVClient(CenBdiTranslateFilesHelper.getInstance().translate(cenemiOfficeDirectiveFile.getWsEndpoint()));
				DIVResponse response = null;
				
				// Exceptions raised while creating the client or making the call propagate to
				// executeBusiness, where they become business rule exceptions.
				response = diClient.process(diRequest);
				
				// rsMessage is filled from the reply before anything is saved.
				printResponse(response, rsMessage);
				
				if (response != null) 
				{
					// Stores the send from the response together with the rows, the packed
					// components and references, dtSend and htValues. The commit right after it
					// makes this group's save permanent regardless of what happens to later
					// groups.
					CenEmiInterfaceHelper.saveSend(response, 
												   resultConsultData,
												   components, 
												   originRefId, 
												   dtSend, 
												   object,
												   htValues,
												   true);
					object.commit();
				}
				
			}
			else
			{
				// A missing file record is only logged. No exception is raised, and the group's
				// message stays empty.
				Log.getInstance().error("No se ha encontrado registro en la tabla cenemi_office_directive_file");
			}
		}
		else
		{
			// The trace lines name the global constant that controls the switch.
			Log log = Log.getInstance();
			log.trace("Ejecución del proceso batch para despacho desactivada.");
			log.trace("Para volver a activar la ejecución, asigne el ");
			log.trace("valor 'true' a la constante 'EMI_activate_interface_EMI_DD'");
			log.trace(" de la tabla CENBDT_GLOBAL_CTE en base de datos.");
		}
	}

	/**
	 * Turns the selected ids into one query and splits the rows, sorted by ID_COMPONENT, into runs
	 * that share a component. For example, ids 7, 9 and 12 with components A, B and A are returned
	 * as [[the two A rows], [the B row]]. Returns null when the request has no ids or no row
	 * matches.
	 */
	private List getResultConsultData(ICenEmiSIEManualServiceRequest.Global global, Connection conn) throws InvalidRequest, SQLException {
		List lstResult = null;
		List lstSearch = null;
		ArrayList lstComponents = null;
		int icont = 0;
		String strSelect = STRING;
		String strData = STRING;
		String strIdComponent = STRING;
		CenemiOfficeDirectiveData cenemiData = null;
		
		// Generamos la cadena con las llaves de lo seleccionado en el front-end y lo insertamos en la consulta
		for (icont=0; icont<global.getData().getIdOfficeDirectiveDataCount(); icont++) {
			// The separator goes only before the second and later ids, giving a list such as "4,
			// 8, 15".
			if (icont != 0) {
				strData = strData.concat(COMA+" ");
			}
			strData = strData.concat(global.getData().getIdOfficeDirectiveData(icont).toString());
		}
		
		icont=0;
		
		// An empty id list skips the query entirely and leaves the result null.
		if (!strData.equals(STRING)) {
			strSelect = "ID_OFFICE_DIRECTIVE_DATA IN ("+strData+")";
			
			Log.getInstance().trace("SE EJECUTA LA CONSULTA: "+strSelect);
			
			// Ordering by ID_COMPONENT is what lets the loop below group rows by comparing each
			// one only with the previous component seen.
			lstSearch = CenemiOfficeDirectiveData.search(conn, strSelect, "ID_COMPONENT ASC");
			
			if (lstSearch != null && !lstSearch.isEmpty()) {
				lstResult = new ArrayList();
				
				for (icont=0;icont<lstSearch.size();icont++) {
					cenemiData = (CenemiOfficeDirectiveData)lstSearch.get(icont);
					
					// A change of component closes the current group, if it holds rows, and opens
					// a new one.
					if (!strIdComponent.equals(cenemiData.getIdComponent())) {
						strIdComponent = cenemiData.getIdComponent();
						
						if (lstComponents != null && !lstComponents.isEmpty()) {
							lstResult.add(lstComponents);
						}
					
						lstComponents = new ArrayList();
					}
					
					lstComponents.add(cenemiData);
				}
				
				// The last group is never closed inside the loop, so it is added here.
				if (lstComponents != null && !lstComponents.isEmpty()) {
					lstResult.add(lstComponents);
				}
				
				Log.getInstance().trace("NÚMERO DE TIPOS DE COMPONENTES OBTENIDOS: "+lstResult.size());
				Log.getInstance().trace("NÚMERO DE COMPONENTES OBTENIDOS: "+lstSearch.size());
			}
		}
		
		return lstResult;
	}
	
	/**
	 * Hands back the object that executeBusiness stored through setBusinessObject, cast to the
	 * result interface.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenEmiSIEManualServiceResult result = (ICenEmiSIEManualServiceResult)object.getBusinessObject();
	
		return result;
	}
	
	/**
	 * Logs each field of the D-IV reply and copies it into rsMessage. The top-level id, state,
	 * code, message id and detail come first, then one Componentes per processed component, each
	 * holding one Sistemas per destination-system result. A null component array leaves rsMessage
	 * with no components.
	 */
	private static void printResponse(DIVResponse divResponse, ICenEmiSIEManualServiceResult.Global.Messages rsMessage)
	throws InvalidResult {
		StringBuffer msg = null;
		Log log = null;
		ICenEmiSIEManualServiceResult.Global.Messages.Componentes rsComponent = null;
		ICenEmiSIEManualServiceResult.Global.Messages.Componentes.Sistemas rsSistemas = null;

		msg = new StringBuffer();
		log = Log.getInstance();
		
		msg.append("Hecho D-IV [ID_HECHO_CONTABLE]: [");
		msg.append(divResponse.getIdHecDiv());
		msg.append(']');
		log.trace(msg.toString());
		rsMessage.setIdHecDiv(divResponse.getIdHecDiv());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [ESTADO]: [");
		msg.append(divResponse.getState());
		msg.append(']');
		log.trace(msg.toString());
		rsMessage.setState(divResponse.getState());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [CODIGO-OK/ERROR]: [");
		msg.append(divResponse.getCode());
		msg.append(']');
		log.trace(msg.toString());
		rsMessage.setCode(divResponse.getCode());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [ID-Mensaje]: [");
		msg.append(divResponse.getIdMensaje());
		msg.append(']');
		log.trace(msg.toString());
		rsMessage.setIdMensaje(divResponse.getIdMensaje());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
		msg.append(divResponse.getDetail());
		msg.append(']');
		log.trace(msg.toString());
		rsMessage.setDetail(divResponse.getDetail());
		ProcessedComponent[] procComp = divResponse.getComponents();
		
		if (procComp != null) {
			for(int i = 0; i < procComp.length; i++){
				rsComponent = new ICenEmiSIEManualServiceResult.Global.Messages.Componentes(); 
				
				msg = new StringBuffer();
				msg.append("   Componente D-IV [ID_COMPONENTE_CONTABLE]: [");
				msg.append(procComp[i].getIdCompMensaje());
				msg.append(']');
				log.trace(msg.toString());
				rsComponent.setIdCompMensaje(procComp[i].getIdCompMensaje());
				
				msg = new StringBuffer();
				msg.append("   Componente D-IV [ID_REF_ORIGEN]: [");
				msg.append(procComp[i].getIdRefOrigen());
				msg.append(']');
				log.trace(msg.toString());
				rsComponent.setIdRefOrigen(procComp[i].getIdRefOrigen());
				
				com.cydenex.div.wsclient.stub.response.Result[] result = null;
				result = procComp[i].getResults();
				
				// Each result entry becomes one Sistemas carrying its system, idRefSys, content,
				// message and ordenPago values.
				for (int j = 0; j < result.length; j++) {
					rsSistemas = new ICenEmiSIEManualServiceResult.Global.Messages.Componentes.Sistemas();
				
					msg = new StringBuffer();
					msg.append("      Resultado D-IV [SISTEMA_DESTINO]: [");
					msg.append(result[j].getSystem());
					msg.append(']');
					log.trace(msg.toString());
					rsSistemas.setSystem(result[j].getSystem());
					
					msg = new StringBuffer();
					msg.append("      Resultado D-IV [ID_HECHO_SISTEMA_DESTINO]: [");
					msg.append(result[j].getIdRefSys());
					msg.append(']');
					log.trace(msg.toString());
					rsSistemas.setIdRefSys(result[j].getIdRefSys());
					
					msg = new StringBuffer();
					msg.append("      Resultado D-IV [CONTENIDO-Respuesta del sistema destino]: [");
					msg.append(result[j].getContent());
					msg.append(']');
					log.trace(msg.toString());
					rsSistemas.setContent(result[j].getContent());
					
					msg = new StringBuffer();
					msg.append("      Resultado D-IV [MENSAJE]: [");
					msg.append(result[j].getMessage());
					msg.append(']');
					log.trace(msg.toString());
					rsSistemas.setMessage(result[j].getMessage());
					
					msg = new StringBuffer();
					msg.append("      Resultado D-IV [ORDEN PAGO]: [");
					msg.append(result[j].getOrdenPago());
					msg.append(']');
					log.trace(msg.toString());
					rsSistemas.setOrdenPago(result[j].getOrdenPago());
					
					rsComponent.addSistemas(rsSistemas);
				}
				
				rsMessage.addComponentes(rsComponent);
			}
		}
	}
}
