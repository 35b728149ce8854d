/*
 * Sends office directives to the D-IV web service when the shared flag for this interface is on.
 * main calls dispatch2OfficeDirective, which opens a request header with its database connection,
 * runs dispatchData, commits, and then returns the connection to the "dbcenemi" pool. dispatchData
 * reads the automatic directive files bound for the D-IV destination. For each one that is due, it
 * builds a DIVRequest with translated credentials plus a Message and components from the file's
 * data rows via CenEmiInterfaceHelper, sends it to the file's translated endpoint, and traces the
 * response with printResponse. Every caught failure is rethrown as a business exception built from
 * the header's error bundle.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DIVRequest;
import com.cydenex.div.wsclient.stub.request.Message;
import com.cydenex.div.wsclient.stub.request.User;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.div.wsclient.stub.response.Result;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiResultHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiOfficeDirectiveData;
import com.cydenex.ocen.emi.manage.persistence.CenemiOfficeDirectiveFile;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.util.log.Log;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;

public class CenEmiBatchOfficeDirectiveDispatcher {

	/**
	 * Interface name passed to initializeRq for this batch.
	 */
	private static final String EMI_INTERFACE_EMI_DD = "ocen.emi.CenEmiBatchOfficeDirectiveDispatcher";
	private static final String CLASS_NAME = "com.cydenex.ocen.emi.manage.domain.CenEmiBatchOfficeDirectiveDispatcher";
	
	public static void main(String[] args) {
		CenEmiBatchOfficeDirectiveDispatcher batch = null;
		
		try {
			batch = new CenEmiBatchOfficeDirectiveDispatcher();
			Log.getInstance().trace("Starting Office Directive Dispatcher process...");

			batch.dispatch2OfficeDirective();

			Log.getInstance().trace("End of Office Directive Dispatcher process.");

		} catch (CenBusinessRuleException e) {		
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @throws CenBusinessRuleException
	 */
	private void dispatch2OfficeDirective() throws CenBusinessRuleException{

		CenRqHeaderData header = null;

		try {
			
			header = CenEmiResultHelper.initializeRq(CLASS_NAME,EMI_INTERFACE_EMI_DD);
			this.dispatchData(header);
			// The commit runs only after every directive file has been handled; an exception on
			// any of them skips it.
			header.getConn().commit();	
			
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,	header.getErrBundle());
		} catch (SQLException e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,	header.getErrBundle());
		} finally {
			// Runs even when dispatchData fails, so the connection is returned to the pool on both
			// paths.
			if (null != header.getConn()) {
				Pool.getInstance().freeConnection("dbcenemi", (new CenEmiBatchOfficeDirectiveDispatcher()).getClass().getName(), header.getConn());
			}
		}
	}
	
	/**
	 * 
	 * @param header
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private boolean dispatchData(CenRqHeaderData header) throws CenBusinessRuleException {
		
		// Vble. de retorno 
		boolean done = false;
		
		// Variables para comprobación de la ejecución del proceso
		boolean continueExecution = false;
		
		// Variables para conexión al WebService
		User user = null;
		Message message = null;
		DIVRequest request = null;
		
		// Variables de conversión y vector para componentes
		Object[] components = null;
		String[] originRefId = null;
		String[] msgComponentId = null;

		Object[] componentsWithNull = null;
		String[] originRefWithNull = null;
		String[] msgCompWithNull = null;

		int numberOfComponents = 0;
			
		try {
			
			// Comprobamos si tenemos que ejecutar el proceso 
			continueExecution = CenEmiShared.getActiveInterfaceEmiDd();
		
			if (continueExecution) {
							
				// Obtenemos la fecha de hoy
				Date today = null;
				// Keeps the current time of day, not only the date, which matters for the
				// comparison with the limit below.
				today = new Date(System.currentTimeMillis());
			
				// Obtenemos los registros de la tabla
				List resultConsultIndicator = new ArrayList();
				// Selects only automatic files whose destination equals the configured D-IV
				// interface value, ordered by id so they are sent in that order.
				resultConsultIndicator = CenemiOfficeDirectiveFile.search(
						header.getConn(),
                        "AUTOMATIC = 1 AND DESTINATION = '" + CenEmiShared.getEmiInterfazDIV() + "'",
                        "ID_OFFICE_DIRECTIVE_FILE ASC");

				
				// Para cada registro localizado:
				for(int count = 0; count < resultConsultIndicator.size(); count++){
				
					CenemiOfficeDirectiveFile cenemiOfficeDirectiveFile = (CenemiOfficeDirectiveFile)resultConsultIndicator.get(count);
					
					// 1.- se traza el registro de Directiva que se procesa
					Log.getInstance().trace("Se procesa el id_office_directive_file = " + cenemiOfficeDirectiveFile.getIdOfficeDirectiveFile());
					
					// 2.- calcular la fecha límite
					Calendar cal = Calendar.getInstance();
					Calendar calPeriod = Calendar.getInstance();
					
                	// The limit starts from now. With a day limit, it moves to the first of the
                	// current month plus that many days, keeping the time of day: a limit of 10
                	// gives day 11, so a periodic directive is sent on days 1 to 10. A limit of 0
                	// gives day 1 at the current time, which today is never before.
                	cal.setTime(today);
	                if (!cenemiOfficeDirectiveFile.isNullDayLimit()) {
	                    cal.set(Calendar.DAY_OF_MONTH, 1);
	                    cal.add(Calendar.DAY_OF_MONTH, (int) cenemiOfficeDirectiveFile.getDayLimit());
	                } else {
	                    // With no day limit, the limit is one minute from now, so today is always
	                    // before it.
	                    cal.add(Calendar.MINUTE, 1);
	                }
	                
	                Date dateLimit = new Date(cal.getTime().getTime());
	                
	                // El periodo parte de la fecha de hoy
					calPeriod.setTimeInMillis(today.getTime());
	                
					// 3.- se comprueba si procesa o no en función de si la directiva es periódica o no y de si la fecha de hoy es anterior a la fecha limite
					if (!cenemiOfficeDirectiveFile.getPeriodicity() 
						|| ((cenemiOfficeDirectiveFile.getPeriodicity()) 
						&& (today.before(dateLimit)))) {
					
						// 4.- definimos el objeto User
						user = new User();
						user.setLogin(CenBdiTranslateFilesHelper.getInstance()
	                              		.translate(cenemiOfficeDirectiveFile.getUserLogin()));
						user.setPassword(CenBdiTranslateFilesHelper.getInstance()
	                              		.translate(cenemiOfficeDirectiveFile.getUserPassword()));
					
						// 5.- definimos el objeto DIVRequest
						request = new DIVRequest();
						request.setUser(user);

						// 6.- definimos el objeto Message
						message = CenEmiInterfaceHelper.buildMessage(cenemiOfficeDirectiveFile, today, calPeriod, true);
				
						// 7.- obtenemos todos los registros de la tabla CENEMI_OFFICE_DIRECTIVE_DATA
						List resultConsultData = new ArrayList();
						resultConsultData = CenemiOfficeDirectiveData.search(
								header.getConn(),
                                "ID_OFFICE_DIRECTIVE_FILE = " + String.valueOf(cenemiOfficeDirectiveFile.getIdOfficeDirectiveFile()),
                                "ID_COMPONENT ASC");

						// 8.- reservamos los vectores para cada registro localizado
						componentsWithNull = new Object[resultConsultData.size()];
						originRefWithNull = new String[resultConsultData.size()];
						msgCompWithNull = new String[resultConsultData.size()];

						// 9.- generamos los componentes
						numberOfComponents = CenEmiInterfaceHelper.buildComponentsDIV(resultConsultData,
								cenemiOfficeDirectiveFile, header, componentsWithNull, originRefWithNull, msgCompWithNull, today);

						// 10.- Copiamos los vectores pero sin nulos
						components = new Object[numberOfComponents];
						originRefId = new String[numberOfComponents];
						msgComponentId = new String[numberOfComponents];

						// Each compact array is passed next to its counterpart so copyWithOutNull
						// can fill it before all three are loaded into the message.
						CenEmiInterfaceHelper.copyWithOutNull(components, componentsWithNull, 
								originRefId, originRefWithNull, 
								msgComponentId, msgCompWithNull);
	
						// 11.- llamada al método del objeto Message que genera el listado de componentes
						message.loadMessageComponents(components, originRefId, msgComponentId);
	
						// 12.- añadimos el mensaje al objeto request
						request.setMessage(message);
	                                    
						// 13.- llamada al WebService
						DIVClient client = new DIVClient(CenBdiTranslateFilesHelper.getInstance().translate(cenemiOfficeDirectiveFile.getWsEndpoint()));
						DIVResponse response = null;
						// An exception from this call stops the loop, so later files are not sent
						// in this run and nothing is committed.
						response = client.process(request);
						
						printResponse(response);
						
					} // fin del IF de directiva periódica
					
				} // fin del bucle principal
				
				// Set to true once the loop finishes, including when no directive file matched.
				done = true;
				
			} else {
				Log log = Log.getInstance();
				log.trace("Ejecución del proceso batch para despacho desactivada.");
				log.trace("Para volver a activar la ejecución, asigne el "); 
				log.trace("valor 'true' a la constante 'EMI_activate_interface_EMI_DD'");
				log.trace(" de la tabla CENBDT_GLOBAL_CTE en base de datos.");
				
				done = false;
			}
				
			return done;
						
		} catch (CenBusinessRuleException e) {	
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,	header.getErrBundle());
		} catch (RemoteException e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,	header.getErrBundle());
		} catch (ServiceException e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,	header.getErrBundle());
		} catch (MalformedURLException e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,	header.getErrBundle());
		} catch (JAXBException e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,	header.getErrBundle());
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,	header.getErrBundle());
		}
	}
	
	
	// Imprimir la respuesta del WS
    private void printResponse(DIVResponse divResponse) {
		
        StringBuffer msg = null;

        msg = new StringBuffer();

        // Traces each top-level response field as "label: [value]", then each processed component
        // and its results indented beneath it.
        Log log = Log.getInstance();

        msg.append("Hecho D-IV [ID_HECHO_CONTABLE]: [");
        msg.append(divResponse.getIdHecDiv());
        msg.append(']');
        log.trace(msg.toString());
        
        msg = new StringBuffer();

        msg.append("Hecho D-IV [ESTADO]: [");
        msg.append(divResponse.getState());
        msg.append(']');
        log.trace(msg.toString());
        
        msg = new StringBuffer();

        msg.append("Hecho D-IV [CODIGO-OK/ERROR]: [");
        msg.append(divResponse.getCode());
        msg.append(']');
        log.trace(msg.toString());
        
        msg = new StringBuffer();
        
        msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
        msg.append(divResponse.getDetail());
        msg.append(']');
        log.trace(msg.toString());
        
        msg = new StringBuffer();
        
        msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
        msg.append(divResponse.getIdMensaje());
        msg.append(']');
        log.trace(msg.toString());
        
        

        // A null component array means only the top-level fields are traced.
        ProcessedComponent[] procComp = divResponse.getComponents();
        
        if(procComp != null){
        
            for (int i = 0; i < procComp.length; i++) {
            	
                msg = new StringBuffer();
                msg.append("   Componente D-IV [ID_COMPONENTE_CONTABLE]: [");
                msg.append(procComp[i].getIdCompMensaje());
                msg.append(']');
                log.trace(msg.toString());
                
                msg = new StringBuffer();
                msg.append("   Componente D-IV [ID_REF_ORIGEN]: [");
                msg.append(procComp[i].getIdRefOrigen());
                msg.append(']');
                log.trace(msg.toString());
                
                Result[] result = null;
                // Each result adds five trace lines: destination system, its reference id,
                // content, message and payment order.
                result = procComp[i].getResults();
                
                for (int j = 0; j < result.length; j++) {
                
                	msg = new StringBuffer();
                	msg.append("      Resultado D-IV [SISTEMA_DESTINO]: [");
                	msg.append(result[j].getSystem());
                	msg.append(']');
                	log.trace(msg.toString());
	                
	                msg = new StringBuffer();
	                msg.append("      Resultado D-IV [ID_HECHO_SISTEMA_DESTINO]: [");
	                msg.append(result[j].getIdRefSys());
	                msg.append(']');
	                log.trace(msg.toString());
	                
	                msg = new StringBuffer();
	                msg.append("      Resultado D-IV [CONTENIDO-Respuesta del sistema destino]: [");
	                msg.append(result[j].getContent());
	                msg.append(']');
	                log.trace(msg.toString());
	                
	                msg = new StringBuffer();
	                msg.append("      Resultado D-IV [MENSAJE]: [");
	                msg.append(result[j].getMessage());
	                msg.append(']');
	                log.trace(msg.toString());
	                
	                msg = new StringBuffer();
	                msg.append("      Resultado D-IV [ORDEN PAGO]: [");
	                msg.append(result[j].getOrdenPago());
	                msg.append(']');
	                log.trace(msg.toString());
	                
                }
            }
        }
        
    }
    

}
