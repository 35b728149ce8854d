/*
 * Sends office directive data records, chosen by id in the request, to the DIV dispatch web
 * service and reports what DIV answered. executeBusiness validates the request, then
 * getResultConsultData loads the records ordered by component and splits them into runs that share
 * a component id. dispatchData sends each run as one DIV message, and printResponse copies the
 * response into one Messages entry of the result. dispatchData commits after each response it
 * saves, and executeBusiness commits again at the end. The finished result is stored in the
 * ExecuteObject, where getResult reads it.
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
import com.cydenex.ocen.emi.manage.servlets.CenEmiDIVManualServiceResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiDIVManualServiceRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiDIVManualServiceResult;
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
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;

/**
* Servicio envío manual de operaciones BDI/emisión A DIV.
* <p>Este servicio se ocupa de implementar las distintas llamadas
* al servicio de despacho DIV.</p>
*/
public class CenEmiDIVManualService extends CenEmiStandardService
{
	//parte de la consulta que filtra por id's
	protected static final String STRING="";
	protected static final String COMA=",";
	
	/**
	 * Devuelve información sobre el estado del objeto en un instante determinado.
	 * <P>
	 * @return	 String		Información sobre el estado del objeto en un instante dado.
	 */
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Ejecuta la lógica de negocio del servicio manual de despacho A DIV.
	 * @param object  Caja negra con la petición y la conexión.
	 */
	
	protected void executeBusiness(ExecuteObject object) 
	throws CenBusinessRuleException
	{
		//Variables
		ICenEmiDIVManualServiceRequest request = null;
		ICenEmiDIVManualServiceRequest.Global global = null;
		ICenEmiDIVManualServiceResult rsResult = null;
		ICenEmiDIVManualServiceResult.Global rsGlobal = null;
		ICenEmiDIVManualServiceResult.Global.Messages rsMessage = null;
		
		Date dtPeriod = null; 
		List lstData = null;
		List resultConsultData = null;
		
		// Every checked exception raised by validation, database access, XML binding or the web
		// service call is turned into a CenBusinessRuleException by CenEmiTreatExceptions, using
		// the request's bundle.
		try 
		{
            //	Construimos el resultado.
			rsResult = new CenEmiDIVManualServiceResultDOMImpl();
			// rsGlobal gets one Messages entry per component group. When there are no groups it is
			// still set on the result and committed, with no messages.
			rsGlobal = new ICenEmiDIVManualServiceResult.Global();
			
			//Obtenemos request recibido como argumento
			request = 
				(ICenEmiDIVManualServiceRequest)object.getRequest();
			
			global = request.getGlobal();
			// Validation runs before the date or ids are read, so a request missing mandatory
			// fields fails here and nothing is sent.
			request.validateMandatoryFields();
			
			// The same period date is passed to every group's dispatch and sets both the measure
			// date and the accounting date of the message.
			dtPeriod = global.getDate();
			
			Log.getInstance().trace(
					"Se recibe una petición de envío a DIV con fecha: "+ 
					SQLLanguageHelper.simpleDateToFullString(dtPeriod)); 	
			// leemos datos de la BBDD y enviamos
			/* devuelve una lista de listas de CenemiOfficeDirectiveData agrupadas por componente */
			lstData = getResultConsultData (global, object.getConnection());
			
			// lstData is null when the request carried no ids or no rows matched them. In that
			// case the loop is skipped.
			if (lstData != null && !lstData.isEmpty())
			{
				for (int i=0; i<lstData.size(); i++)
				{
					// Each group gets its own Messages object, so every DIV response is reported
					// separately in the result.
					rsMessage = new ICenEmiDIVManualServiceResult.Global.Messages();	
					
					resultConsultData = (List)lstData.get(i);
					
					//Realizamos el despacho de los datos a D-IV.
					dispatchData(dtPeriod, resultConsultData, object, rsMessage);
					
					rsGlobal.addMessages(rsMessage);
				}
			}
			
			rsResult.setGlobal(rsGlobal);
			
			//Relleno el result del servicio
			object.setBusinessObject(rsResult);
			
			// Final commit after all groups. dispatchData has already committed each saved send,
			// so an exception in a later group leaves the earlier commits in place.
			object.commit();
					
		}

		catch (InvalidValueFormatException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}

		catch (MissingMandatoryFieldException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}

		catch (JAXBException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}

		catch (RemoteException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}

		catch (InvalidRequest e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}

		catch (SQLException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}

		catch (ServiceException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}

		catch (MalformedURLException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}
		catch (InvalidResult e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}
		catch (GcgcCorruptedRegisterException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}
		catch (BusinessRuleException e) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(e, object
					.getBundle());
		}
	}

	/**
	 * Sends one group of CenemiOfficeDirectiveData records, all with the same component id, as a
	 * single DIV request and fills rsMessage from the response. It reads resultConsultData.get(0),
	 * so the list must not be empty; getResultConsultData only builds non-empty groups.
	 */
	private static void dispatchData(Date dtPeriod, List resultConsultData, ExecuteObject object, 
					ICenEmiDIVManualServiceResult.Global.Messages rsMessage)
				   throws BusinessRuleException, SQLException, JAXBException, MalformedURLException, 
	 				ServiceException, RemoteException, InvalidResult, GcgcCorruptedRegisterException 
	{
		boolean continueExecution = false;
		User user = null;
		Message message = null;
		DIVRequest request=null;
		Object[] components = null;
		String[] originRefId = null;
		String[] msgComponentId = null;
		Object[] componentsWithNull = null;
		String[] originRefWithNull = null;
		String[] msgCompWithNull = null;
		int numberOfComponents = 0;
		CenemiOfficeDirectiveFile cenemiOfficeDirectiveFile = null;
		CenRqHeaderData header = null;

		// This switch is read from shared configuration. When it is false nothing is read or sent,
		// and rsMessage stays empty without raising an error.
		continueExecution = CenEmiShared.getActiveInterfaceEmiDd();
		if (continueExecution)
		{
			java.sql.Date today = null;
			java.sql.Date dtMeasure = null;
			Calendar calToday = null;
			Calendar calFecCont = null;

			today = new java.sql.Date(System.currentTimeMillis());

			calToday = Calendar.getInstance();
			calToday.setTimeInMillis(today.getTime());

			calFecCont = Calendar.getInstance();
			calFecCont.setTimeInMillis(dtPeriod.getTime());

			// dtMeasure keeps the exact period date as a java.sql.Date. It is used for the
			// previous-send lookup, for building components and for saving the send, while
			// calFecCont may be moved to month end.
			dtMeasure = new java.sql.Date(dtPeriod.getTime());

			// Credentials, endpoint and message data come from the office directive file
			// referenced by the group's first record.
			cenemiOfficeDirectiveFile =
				CenemiOfficeDirectiveFile.read(
					object.getConnection(),
					((CenemiOfficeDirectiveData) resultConsultData.get(0)).
							getIdOfficeDirectiveFile());
			// If no file is found, the group is skipped silently and its Messages entry stays
			// empty.
			if (cenemiOfficeDirectiveFile != null)
			{
				user = new User();
				// Login, password and, further down, the endpoint are all passed through the
				// translate helper before the DIV request uses them.
				user.setLogin(
					CenBdiTranslateFilesHelper.getInstance().
						translate(cenemiOfficeDirectiveFile.getUserLogin()));
				user.setPassword(
					CenBdiTranslateFilesHelper.getInstance().
						translate(cenemiOfficeDirectiveFile.getUserPassword()));
				request = new DIVRequest();
				request.setUser(user);

				// Only the month is compared, not the year. When today's month differs from the
				// period's month, the accounting date becomes the last day of the period's month:
				// a period on the 10th of an earlier month is sent as that month's last day, such
				// as the 30th or 31st. A period in the current month keeps its own day.
				if(calToday.get(Calendar.MONTH)!=calFecCont.get(Calendar.MONTH))
					calFecCont.set(Calendar.DAY_OF_MONTH, 
									 CenEmiInterfaceHelper.lastDayOfMonth(calFecCont));

				message =
					CenEmiInterfaceHelper.buildMessage(
						cenemiOfficeDirectiveFile,
						today,
						calFecCont,
						false);
						
				// The previous-send lookup uses the first record's component id. Because of the
				// grouping, that id is the same for every record in the group.
				CenEmiInterfaceHelper.searchPreviousSend(message,
																 dtMeasure,
																 ((CenemiOfficeDirectiveData) resultConsultData.get(0)).getIdComponent(),
																 null,
																 object.getConnection());
				
				//Arrays dimensionados para todos los datos; copyWithOutNull descarta luego los huecos nulos
				componentsWithNull = new Object[resultConsultData.size()];
				originRefWithNull = new String[resultConsultData.size()];
				msgCompWithNull = new String[resultConsultData.size()];
				
				header = new CenRqHeaderData();
				
				// The header is filled from the ExecuteObject before the components are built,
				// because buildComponentsDIV takes it as input.
				CenEmiResultHelper.createObjectRequest(header, object);

				// buildComponentsDIV fills the three oversized arrays at matching positions and
				// returns how many components it built. Positions it does not fill stay null.
				numberOfComponents = CenEmiInterfaceHelper.buildComponentsDIV(resultConsultData, 
																				   cenemiOfficeDirectiveFile,
																				   header,
																				   componentsWithNull,
					 																originRefWithNull,
					 																msgCompWithNull,
																				   dtMeasure);

				// Exact-size arrays that copyWithOutNull fills by dropping the null slots. For
				// example, 5 records producing 3 components give arrays of length 3.
				components = new Object[numberOfComponents];
				originRefId = new String[numberOfComponents];
				msgComponentId = new String[numberOfComponents];

				CenEmiInterfaceHelper.copyWithOutNull(components
																	   , componentsWithNull
																	   , originRefId
																	   , originRefWithNull
																	   , msgComponentId
					 																, msgCompWithNull);

				// The three arrays stay aligned by position: entry k of each describes the same
				// component.
				message.loadMessageComponents(components, originRefId, msgComponentId);

				request.setMessage(message);
				DIVClient client =
					new DIVClient(
						CenBdiTranslateFilesHelper.getInstance().
							translate(cenemiOfficeDirectiveFile.getWsEndpoint()));
				DIVResponse response = null;
				// Any remote or service failure here propagates to executeBusiness. In that case
				// saveSend and the commit below do not run for this group.
				response = client.process(request);
				// printResponse is called before the null check because it handles a null response
				// itself by logging it.
				printResponse(response, rsMessage);
				if (response != null)
				{
					// The send is recorded only when DIV returned a response, and it is committed
					// at once, independently of the other groups.
					CenEmiInterfaceHelper.saveSend(
								response, resultConsultData, components, originRefId, dtMeasure, object, null, false);
					object.commit();
				}
			}
		}
		else
		{
			// These log lines name the constant to set to true when dispatch is switched off.
			Log log = Log.getInstance();
			log.trace("Ejecución del proceso batch para despacho desactivada.");
			log.trace("Para volver a activar la ejecución, asigne el ");
			log.trace("valor 'true' a la constante 'EMI_activate_interface_EMI_DD'");
			log.trace(" de la tabla CENBDT_GLOBAL_CTE en base de datos.");
		}
	}

	/**
	 * Builds an IN filter from the requested ids and searches the records ordered by ID_COMPONENT.
	 * It then splits the ordered list into consecutive runs with equal component id, so rows with
	 * components A, A, B become [[A, A], [B]]. It returns null when no ids were given or nothing
	 * matched.
	 */
	private List getResultConsultData (ICenEmiDIVManualServiceRequest.Global global, Connection conn)
	throws InvalidRequest,SQLException
	{
		List lstResult = null;
		List lstSearch = null;
		ArrayList lstComponents = null;
		int icont = 0;

		String strSelect = STRING; 
		String strData = STRING;
		String strIdComponent = STRING;
		CenemiOfficeDirectiveData cenemiData = null;

		// The ids are joined with ", ", so ids 7, 9 and 12 give "7, 9, 12" inside the IN clause.
		for (icont=0; icont<global.getData().getIdOfficeDirectiveDataCount(); icont++)
		{
			if (icont != 0)
				strData = strData.concat(", ");
			// leo los id's y lo añado en un string, separandolos por comas
			strData = strData.concat(global.getData().getIdOfficeDirectiveData(icont).toString());
		}
	
		// compruebo que contiene los id's recibidos
		Log.getInstance().trace("id's recibidos: ".concat(strData));
		 
		// With no ids received, strData keeps its starting value, no query runs and null is
		// returned.
		if (!(strData.equals(STRING)))
		{
			// buscamos los datos a mostrar
			strSelect = "ID_OFFICE_DIRECTIVE_DATA IN (".concat(strData).concat(")");
			
			lstSearch = CenemiOfficeDirectiveData.search(conn, strSelect, "ID_COMPONENT ASC");
			
			if (lstSearch != null && !lstSearch.isEmpty())
			{
				lstResult = new ArrayList();
				
				for (icont=0; icont<lstSearch.size(); icont++)
				{
					cenemiData = (CenemiOfficeDirectiveData)lstSearch.get(icont);

					// The sort by ID_COMPONENT makes equal ids adjacent, so a change of id marks
					// the start of a new group. The group just finished is stored before a fresh
					// list is started.
					if (!strIdComponent.equals(cenemiData.getIdComponent()))
					{
						strIdComponent = cenemiData.getIdComponent();
						
						if (lstComponents != null && !lstComponents.isEmpty())
							lstResult.add(lstComponents);
						
						lstComponents = new ArrayList();
					}

					lstComponents.add(cenemiData);
					
				}

				// The last group is never followed by a change of id, so it is added here after
				// the loop.
				if (lstComponents != null && !lstComponents.isEmpty())
					lstResult.add(lstComponents);
			}
		}
		return lstResult;
	}		
	
	
	/**
	 * Obtiene el resultado.
	 * @param object  Caja negra que contiene toda la información relevante para 
	 *                  que funcione el servicio.
	 * @return Result Resultado de la ejecución de la instancia.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns the object that executeBusiness stored. The cast requires executeBusiness to
		// have completed normally.
		ICenEmiDIVManualServiceResult result = 
			(ICenEmiDIVManualServiceResult) object.getBusinessObject();

		return result;
	}	
	
	/**
	 * Logs every field of the DIV response and copies it into rsMessage. For each processed
	 * component it adds a Componentes entry holding one Sistemas entry per destination-system
	 * result. A null response is only logged and leaves rsMessage untouched.
	 */
	private static void printResponse(DIVResponse divResponse, ICenEmiDIVManualServiceResult.Global.Messages rsMessage)
	throws InvalidResult
	{
		StringBuffer msg = null;
		Log log = null;
		ICenEmiDIVManualServiceResult.Global.Messages.Componentes rsComponent = null;
		ICenEmiDIVManualServiceResult.Global.Messages.Componentes.Sistemas rsSistemas = null;
		
		msg = new StringBuffer();
		log = Log.getInstance();

		if (divResponse != null)
		{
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
			
			// The component array can be null, in which case the message carries only the header
			// fields set above.
			ProcessedComponent procComp[] = divResponse.getComponents();
			
			if (procComp != null)
			{
				for (int i = 0; i < procComp.length; i++)
				{
					rsComponent = new ICenEmiDIVManualServiceResult.Global.Messages.Componentes();
				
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
					
					com.cydenex.div.wsclient.stub.response.Result result[] = null;
					
					result = procComp[i].getResults();
				
					// The null check in the loop condition skips a component that has no results,
					// but the component is still added to the message.
					for (int j = 0; result != null && j < result.length; j++)
					{
						rsSistemas = new ICenEmiDIVManualServiceResult.Global.Messages.Componentes.Sistemas();
						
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
		
						// Each Sistemas entry is attached after all five of its fields are set,
						// and the component is added to rsMessage only after all of its results.
						rsComponent.addSistemas(rsSistemas);
					}
					rsMessage.addComponentes(rsComponent);
				}
			}
		}
		else
			log.trace("DIV HA RESPONDIDO CON UN MENSAJE NULO. divRespone = null.");
	}
}
