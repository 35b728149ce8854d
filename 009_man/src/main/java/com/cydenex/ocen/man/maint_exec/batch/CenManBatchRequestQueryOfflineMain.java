/*
 * Runs as a stand-alone batch job that takes pending dynamic Ot query requests one at a time. For
 * each request it runs the request's stored SQL over consecutive date windows, builds a CSV, XLS
 * or XLSX file from the rows and mails it to the user who made the request. main first checks the
 * allowed hour window and whether an execution is already logged as running today. executeProcess
 * then loops up to a configured count, each pass borrowing a pooled connection kept in the shared
 * CenManBatchSessionObject. A request moves from pending to in progress to sent, each change
 * committed at once; on failure manageException mails an error notice and sets the error status.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtLogExe;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmOtDynamicQueryHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRequestQueryOt;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Nombre : CenManBatchRequestQueryOfflineMain <BR>
 * Descripci&oacute;n: Proceso Batch que recupera las solicitudes de consulta din&aacute;mica de Ots pendientes,
 * genera el fichero con el resultado y lo env&iacute;a por correo al usuario que realiz&oacute; la solicitud.
 * <BR><BR>
 */

public class CenManBatchRequestQueryOfflineMain 
{
	/**
	 * Passed to the pool on every getConnection and freeConnection call, tagging each borrowed
	 * connection with this class name.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestQueryOfflineMain";
	 	
	private static final Log log = Log.getInstance();
    //constantes para la creación del resourceBundle
	private static final String CTE_LANGUAGE_CODE = "language_code"; 
	/**
	 * Together with the language constant above, passed as literal arguments to the Locale used
	 * when loading the mail helper's bundle.
	 */
	private static final String CTE_COUNTRY_CODE = "country_code";	
	//textos del bundle
	private static String strBdlTextAsunto = "TextAsuntoQueryOt";
	/**
	 * Bundle keys for the mail body: one text for a delivered file, one for a failed request; the
	 * subject key is above.
	 */
	private static String strBdlTextCuerpoOtOk = "strBdlTextCuerpoOtOk";
	private static String strBdlTextCuerpoOtError = "strBdlTextCuerpoOtError";
	/**
	 * Bundle key for the name of the single sheet created in every XLS and XLSX workbook.
	 */
	private static String nameSheet = "nombreHoja";
	
	/**
	 * Compared with CenManShared.getManTypeFileQueryOt() and also appended as the attachment's
	 * extension; any type other than csv or xls is handled as xlsx.
	 */
	private static final String TYPE_CSV = "csv";
	private static final String TYPE_XLS = "xls";
	private static final String TYPE_XLSX = "xlsx";
	
	/**
	 * Only the initial capacity of each StringBuffer; the buffers grow past it as text is
	 * appended.
	 */
	private static final int _SIZE = 16;
	/**
	 * Error code and bundle key used when the generated file exceeds the configured size limit.
	 */
	private static final int _ERROR_BUSINESS_CODE = -100;
	private static final String CEN_ERR_SIZE_FILE = "ErrorWhileSizeFile";
	
	
	/**
	 * main
	 * .
	 * @param args
	 * @return void 
	 */ 
	public static void main(String args[])
	{		
		CenManBatchSessionObject object = null;
		
		try
		{
			log.info("INICIO DEL PROCESO__________________________________" );
			
			// Builds the session object without a connection; executeProcess attaches a fresh
			// pooled connection on each pass.
			object = 
				CenManBatchRequestsHelper.obtainObjectWithoutConn();
			
			// The || short-circuits, so the database check for a running execution is skipped
			// whenever the current hour is outside the allowed window.
			if(outOfRangeHour() || existProcessInCurse()){
				Log.getInstance().info("Proceso en ejecución o la ejecución no esta dentro de las horas permitidas, sale.");
			}
			else{
				// Reached only when both checks pass, so a skipped run never calls initExecution
				// or endExecutionOK.
				CenBdiLogMonitor.initExecution("OCENMTQUERYOT");
				
				executeProcess(object);
				
				/*** Finalizo el proceso OK ***/
				CenBdiLogMonitor.endExecutionOK();
			}

		}
		catch (CenBusinessRuleException e) 
		{
			// Every handler below does the same: log, record a critical error and end the
			// monitored execution as failed. This also covers failures from the hour or
			// running-process checks, which happen before initExecution is called.
			log.info("Error Exception:" + e.getMessage() );
	        CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);				
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			return;				
		}
		catch (SQLException e) 
		{
			log.info("Error SQLException:" + e.getMessage() );
	        CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);				
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			return;				
		}
		catch (GcgcCorruptedRegisterException e) 
		{
			log.info("Error GcgcCorruptedRegisterException:" + e.getMessage() );
	        CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);				
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			return;				
		}
		catch (Exception e) 
		{
			log.info("Error Exception:" + e.getMessage() );
	        CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);				
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			return;				
		}
		catch (Throwable e) 
		{
			log.info("Error Throwable:" + e.getMessage() );
	        CenBdiLogMonitor.criticalError("Error :[" + e.toString() + "]", true);				
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			return;				
		}
		finally
		{			
			log.info("FIN DEL PROCESO__________________________________" );
			// Runs on every path, including after the handlers' return, so the JVM ends with exit
			// status 0 whatever the outcome.
			System.exit(0);			
		}
	}	
	
	/**
	 * Recupera una solicitud de consulta dinamica pendiente de tramitar
	 * <BR><BR>
	 *
	 * @return CenmanRequestQueryOt
     */ 	
	private static CenmanRequestQueryOt getRequestQueryPending(Connection conn) throws Throwable
	{
		List listRequest = null;		
		CenmanRequestQueryOt objCenmanRequestQueryOt = null;	
		
		try{
			
	        // Selects requests whose status equals the pending state code and caps the result at
	        // one row with Oracle's ROWNUM; the state code is concatenated into the text as is.
	        StringBuffer sbWhere = new StringBuffer(_SIZE);        
	        sbWhere.append("COD_STATUS = ");        
	        sbWhere.append(CenManShared.getManStatePendingRequestQueryOt());
	        sbWhere.append(" AND ROWNUM <= 1");
	        
	        //Ordena por identificador de solicitud
	        listRequest = CenmanRequestQueryOt.search(conn, sbWhere.toString(), "ID_REQUEST_QUERY_OT");
			
			// Returns null when nothing is pending, which executeProcess uses to stop its loop.
			if (!listRequest.isEmpty()){
				objCenmanRequestQueryOt = (CenmanRequestQueryOt) listRequest.get(0);
			}
			
			return objCenmanRequestQueryOt;
			
		}catch (Throwable e) {
			// Logs the stack trace and rethrows the same throwable unchanged.
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			throw e;
		}
	}
	
	/**
	 * Ejecuta el proceso
	 * .
	 * @return void
     */ 	
	private static void executeProcess(CenManBatchSessionObject object) throws Throwable{
	
		// Upper bound on requests handled in one run; the loop also ends at the first pass that
		// finds nothing pending. With a limit of 5 and 2 pending requests, passes 1 and 2 process
		// them, and pass 3 finds none and stops.
		long numRequest = CenManShared.getManNumQueryOtOfflineProcess();
		boolean existRequestPending = true;
		CenmanRequestQueryOt objCenmanRequestQueryOt = null;
		
		for(int i=1; i<=numRequest && existRequestPending; i++)
		{
			try
			{
				// Each pass borrows its own connection and the finally block returns it, so a
				// failed request does not hold a connection into the next pass.
				object.setConnection(Pool.getInstance().getConnection(
						CenManBatchRequestsHelper.getProfileDB(),_CLASS_NAME));
				
				objCenmanRequestQueryOt = getRequestQueryPending(object.getConnection());
				
				if(objCenmanRequestQueryOt == null){
					existRequestPending = false;
					log.info("NO HAY SOLICTUDES PENDIENTES DE PROCESAR");					
				}else{
					// The in-progress status is committed before processing starts, so the request
					// no longer matches the pending filter and later passes pick another one even
					// if this one fails. The sent status is committed only after
					// processRequestQueryOt returns normally.
					log.info("Procesando la Petición: " + objCenmanRequestQueryOt.getIdRequestQueryOt());
					
					//Cambia el estado de la solitud a en procesamiento
					changeStatusRequestQueryOt(objCenmanRequestQueryOt, CenManShared.getManStateInProgressRequestQueryOt(),
							object.getConnection(), object.getSession().getUser().getId());
					
					//Procesa la petición
					processRequestQueryOt(object, objCenmanRequestQueryOt);
					
					//Cambia el estado de la solitud a enviada
					changeStatusRequestQueryOt(objCenmanRequestQueryOt, CenManShared.getManStateSendRequestQueryOt(),
							object.getConnection(), object.getSession().getUser().getId());	
					
					log.info("Fin del Procesando la Petición: " + objCenmanRequestQueryOt.getIdRequestQueryOt());
				}
				
				// Logged after every pass, including passes that did process a request.
				log.info("Se ha finalizado el procesado de peticiones pendientes...");
			}
			catch (SQLException e) 
			{				
				// Every handler below does the same: manageException mails the requester and sets
				// the error status, then the loop continues with the next pass. If manageException
				// itself throws, the loop ends and main's handlers record the failure.
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}			
			catch (GcgcCorruptedRegisterException e)
			{
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}
			catch (IOException e) 
			{
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}		
			catch (BusinessRuleException e)
			{
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}
			catch (InvalidRequest e)
			{
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}
			catch (GcqsQuerySystemException e)
			{
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}
			catch (ParseException e)
			{
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}
			catch (NullPointerException e)
			{
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}
			catch (Throwable e) 
			{
				manageException(objCenmanRequestQueryOt, object, getMessage(e,objCenmanRequestQueryOt.getIdRequestQueryOt()));
			}
			finally
			{				
				// Frees the connection held by the session object, which is the one borrowed at
				// the start of this pass.
				Pool.getInstance().freeConnection(CenManBatchRequestsHelper.getProfileDB(),_CLASS_NAME,object.getConnection());		             		
			}				
		}
	}
	
	/**
	 * Recupera el mensaje de error de una excepción
	 * .
	 * @return String
     */ 
	private static String getMessage(Throwable e, long idRequest){
		
		// Builds the request id, the message, toString and the full stack trace, one per line, for
		// manageException's critical-error entry. With id 42 the text starts with [Número de
		// Solicitud: 42]: followed by the message.
		StringBuffer strMessage = new StringBuffer(_SIZE);
		
		strMessage.append("[Número de Solicitud: ");
		strMessage.append(idRequest);
		strMessage.append("]: ");
		strMessage.append(e.getMessage());
		strMessage.append('\n');
		strMessage.append(e.toString());
		strMessage.append('\n');
		strMessage.append(Exception_helper.getStackTrace(e));		
		
		return strMessage.toString();
	}
	/**
	 * Gestiona el error de una solicitud: envía un correo de error al usuario
	 * y cambia el estado de la solicitud a error
	 * .
	 * @param objCenmanRequestQueryOt
	 * @param object
	 * @param sException
     */
	private static void manageException(CenmanRequestQueryOt objCenmanRequestQueryOt, 
			                            CenManBatchSessionObject object, String sException)
			                            throws Exception 
	{
		log.error("Se ha producio un error al procesar la petición: " + objCenmanRequestQueryOt.getIdRequestQueryOt());
		
		// A failure may have left the pass's connection closed. In that case a second pooled
		// connection is borrowed to send the error mail and record the error status, and it is
		// freed here; the pass's own connection is still freed by executeProcess.
		if(object.getConnection().isClosed()){
			
			log.error("La conexión : " + object.getConnection() + " esta cerrada");
			
			Connection connNew = Pool.getInstance().getConnection(
					CenManBatchRequestsHelper.getProfileDB(),_CLASS_NAME);
			
			log.error("Nueva Conexión : " + connNew);
			
			// The requester id stored on the request selects the mail recipient, while the session
			// user's id is recorded as the updating user.
			sendMailError(objCenmanRequestQueryOt, connNew, object.getSession().getUser().getName(), 
					object.getSession().getLanguage().getLanguageCode(), 
					object.getSession().getCountry().getCountryCode(), 
					objCenmanRequestQueryOt.getIdUsuarioPet(), 
					object.getSession().getProfile().getId(), object.getResourceBundle());
			
			//Cambia el estado de la solitud a en error
			changeStatusRequestQueryOt(objCenmanRequestQueryOt, CenManShared.getManStateErrorRequestQueryOt(),
					connNew, object.getSession().getUser().getId());
			
			Pool.getInstance().freeConnection(CenManBatchRequestsHelper.getProfileDB(),_CLASS_NAME, connNew);
			
			log.error("Conexión: " + connNew + " liberada.");
		}
		else
		{
			log.error("La conexión : " + object.getConnection() + " NO esta cerrada");
				
			//SE ENVIA EL MAIL CON EL ERROR DE LA EJECUCION
			sendMailError(objCenmanRequestQueryOt, object.getConnection(), 
					object.getSession().getUser().getName(), 
					object.getSession().getLanguage().getLanguageCode(), 
					object.getSession().getCountry().getCountryCode(), 
					objCenmanRequestQueryOt.getIdUsuarioPet(), 
					object.getSession().getProfile().getId(), object.getResourceBundle());
			
			//Cambia el estado de la solitud a en error
			changeStatusRequestQueryOt(objCenmanRequestQueryOt, CenManShared.getManStateErrorRequestQueryOt(),
					object.getConnection(), object.getSession().getUser().getId());
		}		
		
		// Logged only after the mail and the status update, so if either of those throws, this
		// critical error is never recorded.
		CenBdiLogMonitor.criticalError("Error :[" + sException + "]", true);				
	}
	
	/**
	 * Cambia el estado de la solicitud
	 * .
	 * @param objCenmanRequestQueryOt
     */
	private static void changeStatusRequestQueryOt(CenmanRequestQueryOt objCenmanRequestQueryOt, 
			String codStatus, Connection conn, long userId) throws Exception{
		
		// Stamps the new status, the session user's id as a string and the current time before
		// writing the row.
		objCenmanRequestQueryOt.setCodStatus(codStatus);
		objCenmanRequestQueryOt.setUdpateUser(String.valueOf(userId));
		objCenmanRequestQueryOt.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		objCenmanRequestQueryOt.update(conn);
		// Commits straight away so each status change is durable on its own; it also commits any
		// other uncommitted work on the same connection.
		conn.commit();
	}
	
	
	/**
	 * Splits the request's generation period into date windows and runs the request's SQL once per
	 * window. All rows go into a single CSV buffer or workbook, then the size is checked and the
	 * file is mailed. Throws CenBusinessRuleException when the file is over the limit; every
	 * caught exception is logged, printed and rethrown unchanged.
	 */
	private static void processRequestQueryOt(CenManBatchSessionObject object, 
			CenmanRequestQueryOt objCenmanRequestQueryOt) throws Throwable
	{
		
		/** Map desde-hasta rango de fechas para procesar */
        SortedMap shRangeDate = new TreeMap();
        // Hold the current window's statement and result; the finally block closes them if a
        // window fails before its own close step.
        PreparedStatement ps = null; 
        ResultSet result = null;
		
		log.info("Generando rangos de fechas para la petición: " + objCenmanRequestQueryOt.getIdRequestQueryOt()
				 + ", Fecha Inicio: " + objCenmanRequestQueryOt.getDateIniGen() + ", Fecha Fin: " + objCenmanRequestQueryOt.getDateEndGen());
		
		
		CenManEmOtDynamicQueryHelper objHelper = null;
		
		try
		{			
			// Fills shRangeDate with start-to-end windows; a TreeMap keyed by Date yields them in
			// ascending start order, so windows are queried in date order.
			generateRangeDate(shRangeDate, objCenmanRequestQueryOt.getDateIniGen(), 
					objCenmanRequestQueryOt.getDateEndGen());
			
			log.info("Se han generado " + shRangeDate.size() + " rangos");
			
			StringBuffer sTextFile = null;
			Workbook fWorkbook = null;
			// Running row index for spreadsheets: writeXls returns it and it is fed back in, so
			// each window's rows go below the previous window's rows.
			int contRowXls = 0;
			
			// csv gets a text buffer and no workbook, xls gets an HSSF workbook, and any other
			// value gets an XSSF workbook, each with one sheet named from the bundle.
			if(CenManShared.getManTypeFileQueryOt().equals(TYPE_CSV)){
				sTextFile = new StringBuffer();
			}
			else if(CenManShared.getManTypeFileQueryOt().equals(TYPE_XLS)){
				fWorkbook = new HSSFWorkbook();
				fWorkbook.createSheet(object.getResourceBundle().getString(nameSheet));
			}else{
				fWorkbook = new XSSFWorkbook();
				fWorkbook.createSheet(object.getResourceBundle().getString(nameSheet));
			}
			
			// On the CSV path the helper receives a null workbook, since only the text buffer is
			// used there.
			objHelper = new CenManEmOtDynamicQueryHelper(object.getConnection(), fWorkbook);
			
		    Iterator it = shRangeDate.keySet().iterator();
		    while (it.hasNext())
		    {
				java.util.Date keyRange = (java.util.Date) it.next();
						
				String sql = getSqlExecute(keyRange,(java.util.Date) shRangeDate.get(keyRange), objCenmanRequestQueryOt.getSqlDynamic());
				
				log.info("SQL: " + sql);
				
				// A new statement for each window, because the window dates are written into the
				// SQL text itself.
				ps = object.getConnection().prepareStatement(sql);

				result = ps.executeQuery();				
				
				log.info("Consulta dinámica de Ots ejecutada");
				
				// generate cells			
				log.info("Procesando los datos recuperados");
				
				if(CenManShared.getManTypeFileQueryOt().equals(TYPE_CSV)){			
					// writeCsv appends to the one shared buffer, so every window ends up in a
					// single CSV text.
					objHelper.writeCsv(result, sTextFile, object.getResourceBundle());
				}
				else
				{
					contRowXls = objHelper.writeXls(result, fWorkbook, object.getResourceBundle(), contRowXls);			
				}		
				
				log.info("Datos Procesados");
				
				// close the used resources
				try
				{
					// Closing inside the loop keeps at most one open statement and result set at a
					// time across windows.
					result.close();
					result = null;
					
					if(ps!=null){
						ps.close();
						ps = null;
					}
				}
				catch (SQLException e) 
				{
					e.printStackTrace();
					throw e;
				}
		    }
		    
		    log.info("Generando Fichero");
		    
			ByteArrayInputStream is = null;
			byte[] bdata = null;
		    
			// The whole file is built in memory as a byte array; for spreadsheets the style is
			// applied once, after every window has been written.
			if(CenManShared.getManTypeFileQueryOt().equals(TYPE_CSV)){
				bdata = objHelper.generateCsv(sTextFile);
			}
			else{				
				objHelper.applyStyle(fWorkbook);
				
				bdata = objHelper.generateXls(fWorkbook);
			}
		
			// A file over the limit is not mailed; the business exception goes up to
			// executeProcess, which marks the request as failed.
			if(!isValidSizeFile(bdata)){				
				throw new CenBusinessRuleException(_ERROR_BUSINESS_CODE, 
						object.getResourceBundle().getString(CEN_ERR_SIZE_FILE), object.getResourceBundle().getString(CEN_ERR_SIZE_FILE));				
			}
			else{
			   //Envia un email con el fichero
			  is = new ByteArrayInputStream(bdata);
			   
			  sendFileForMail(objCenmanRequestQueryOt, is, object); 
			}
			
		} catch (CenBusinessRuleException e)
		{
			log.error("Error CenBusinessRuleException:" + e.getMessage() );
			log.error("Error CenBusinessRuleException:" + e.toString() );
			e.printStackTrace();
			throw e;
		} catch (IOException e) 
		{
			log.error("Error IOException:" + e.getMessage() );
			log.error("Error IOException:" + e.toString() );
			e.printStackTrace();
			throw e;
		} catch (BusinessRuleException e) 
		{
			log.error("Error BusinessRuleException:" + e.getMessage() );
			log.error("Error BusinessRuleException:" + e.toString() );
			e.printStackTrace();
			throw e;
		} catch (InvalidRequest e)
		{
			log.error("Error InvalidRequest:" + e.getMessage() );
			log.error("Error InvalidRequest:" + e.toString() );
			e.printStackTrace();
			throw e;
		} catch (SQLException e) 
		{			
			log.error("Error SQLException:" + e.getMessage() );
			log.error("Error SQLException:" + e.toString() );
			e.printStackTrace();
			throw e;
		}
		catch (GcqsQuerySystemException e)
		{
			log.error("Error GcqsQuerySystemException:" + e.getMessage() );
			log.error("Error GcqsQuerySystemException:" + e.toString() );
			e.printStackTrace();
			throw e;
		}
		catch (GcgcCorruptedRegisterException e) 
		{
			log.error("Error GcgcCorruptedRegisterException:" + e.getMessage() );
			log.error("Error GcgcCorruptedRegisterException:" + e.toString() );			
			e.printStackTrace();
			throw e;
		}
		catch (ParseException e1) 
		{
			log.error("Error ParseException:" + e1.getMessage() );
			log.error("Error ParseException:" + e1.toString() );
			e1.printStackTrace();
			throw e1;
		}
		catch (NullPointerException e1) 
		{
			log.error("Error NullPointerException:" + e1.getMessage() );
			log.error("Error NullPointerException:" + e1.toString() );
			e1.printStackTrace();
			throw e1;
		}
		catch (Throwable e2) 
		{
			log.error("Error Throwable:" + e2.getMessage() );
			log.error("Error Throwable:" + e2.toString() );
			e2.printStackTrace();
			throw e2;
		}
		finally
		{
			// close the used resources
			if (result != null)
			{
				// Reached only with a non-null result, meaning a window failed after its query ran
				// but before the per-window close; the statement is closed in the same step.
				try
				{
					result.close();
					result = null;
					
					if(ps!=null){
						ps.close();
						ps = null;
					}
				}
				catch (SQLException e3) 
				{
					e3.printStackTrace();
					throw e3;
				}
			}	
		}
	}

	/**
	 * Se genera la select que se ejecutará contra la base de datos.
	 * 
	 * @param dateBeginGen
	 * @param dateEndGen
	 * @param sqlOrigin
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static String getSqlExecute(java.util.Date dateBeginGen, java.util.Date dateEndGen, String sqlOrigin) throws CenBusinessRuleException{
		
		StringBuffer sqlNew = new StringBuffer(_SIZE);
		
		// Both window bounds are formatted with the same pattern that generateRangeDate uses to
		// parse the request's dates.
		String sDateIniGen = CenBdiDateFunctionsHelper.convertDateToString(
				dateBeginGen, CenManShared.getManQueryOtFormatDateGeneration());
		String sDateEndGen = CenBdiDateFunctionsHelper.convertDateToString(
				dateEndGen, CenManShared.getManQueryOtFormatDateGeneration());
		
		log.info("Recuperando datos para el rango: [" + sDateIniGen + " - " + sDateEndGen + "]");
		
		// Plain text replacement of every occurrence of each placeholder, so any quoting or date
		// conversion around it must already be in the stored SQL. If the stored text has
		// TO_DATE(':FECHA_INICIO_GENERACION', ...), the formatted start date ends up inside the
		// quotes.
		String sql = sqlOrigin.replace(":FECHA_INICIO_GENERACION", sDateIniGen);
		sql = sql.replace(":FECHA_FIN_GENERACION", sDateEndGen);
		
		sqlNew.append(sql);
		
		// Appended after the stored SQL, so that SQL must be a query that still parses with a
		// trailing ORDER BY on CENMAN_EM_ORDEN_TRABAJO.ID_OT, for example one with no ORDER BY of
		// its own.
		sqlNew.append(" ORDER BY CENMAN_EM_ORDEN_TRABAJO.ID_OT");

		return sqlNew.toString();
	}
	
	/**
	 * Mails the generated file as an attachment to the requester and returns true once sent. When
	 * no address is found it sets the request's status to error and returns false without sending.
	 * Every caught exception is printed and rethrown.
	 */
	private static boolean sendFileForMail(CenmanRequestQueryOt objCenmanRequestQueryOt, ByteArrayInputStream is, CenManBatchSessionObject object) 
			throws Throwable
	{
		boolean lbSendFile = false;
		
		try
		{			
				log.info("sendFileForMail --> Enviando email......");
				
				// The mail helper gets a bundle loaded from a fixed base name. It is separate from
				// the session's bundle, which supplies the subject and body texts.
				CenMailHelper mailHelper = new CenMailHelper( ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
	            new Locale(CTE_LANGUAGE_CODE, CTE_COUNTRY_CODE)));

				StringBuffer strAsunto = new StringBuffer(_SIZE);
				
				strAsunto.append(object.getResourceBundle().getString(strBdlTextAsunto));
				strAsunto.append(' ');
				// The subject ends with the request's creation time; hh is the 12-hour clock
				// field, so a morning time and the same evening time print the same digits.
				strAsunto.append(CenBdiDateFunctionsHelper.convertDateToString(objCenmanRequestQueryOt.getCreateDate(), "dd_MM_yyyy_hh_mm_ss"));

				log.info("Asunto: " + strAsunto.toString());
				
				String strDestinatario; 
				
				// Looks up the address of the user who made the request, not of the batch session
				// user.
				strDestinatario = getMailUser(object.getSession().getUser().getName(), 
						object.getSession().getLanguage().getLanguageCode(), 
						object.getSession().getCountry().getCountryCode(), 
						objCenmanRequestQueryOt.getIdUsuarioPet(), 
						object.getSession().getProfile().getId(), 
						object.getResourceBundle(), object.getConnection());
				
				log.info("sendFileForMail --> Enviando email......a: " + strDestinatario);
				
				// Maps each attachment name to its stream; exactly one entry is put, keyed by the
				// generated file name.
				Map hNomBytesDocum =  new HashMap();
	            String nameFile = "";
	            
	            // The name is the current time in ddMMyyyyhhmmss, an underscore, the configured
	            // base name, then the type string appended directly with no separator added here.
	            // With base name X and type xlsx it reads <timestamp>_Xxlsx.
	            if(CenManShared.getManTypeFileQueryOt().equals(TYPE_CSV)){
					nameFile = CenBdiDateFunctionsHelper.convertDateToString(new java.util.Date(), "ddMMyyyyhhmmss") 
							+"_"+CenManShared.getManNameFileQueryOt()+TYPE_CSV;	
				}
				else if(CenManShared.getManTypeFileQueryOt().equals(TYPE_XLS)){
					nameFile = CenBdiDateFunctionsHelper.convertDateToString(new java.util.Date(), "ddMMyyyyhhmmss") 
							+"_"+CenManShared.getManNameFileQueryOt()+TYPE_XLS;	
				}else{
					nameFile = CenBdiDateFunctionsHelper.convertDateToString(new java.util.Date(), "ddMMyyyyhhmmss") 
							+"_"+CenManShared.getManNameFileQueryOt()+TYPE_XLSX;					
				}
	            
				String strCuerpo = object.getResourceBundle().getString(strBdlTextCuerpoOtOk);
				
				// Every %1 in the bundle body text is replaced by the attachment name.
				strCuerpo = strCuerpo.replace("%1", nameFile);

				String[] sDes = new String[1];
				sDes[0] = strDestinatario;
				
				hNomBytesDocum.put(nameFile,is);
	
				// getMailUser returns null only when no row is found; a row with a null address
				// gives an empty string, which passes this check.
				if(strDestinatario != null)
				{				
					mailHelper.setHNomBytesFich(hNomBytesDocum);
					mailHelper.setBufTo(sDes);
					mailHelper.setSubject(strAsunto.toString());
					mailHelper.setText(strCuerpo);								
					mailHelper.sendMailAttachment();					
					
					log.info("Enviando correo a: " + strDestinatario);
					log.info("Nombre del fichero: " + nameFile);
					log.info("Asunto: " + mailHelper.getSubject());
					log.info("Cuerpo: " + mailHelper.getText());
					
					lbSendFile = true;
					log.info("Correo enviado correctamente");
				}
				else{						
					log.info("Correo NO enviado correctamente, el usuario no tiene email configurado");
					changeStatusRequestQueryOt(objCenmanRequestQueryOt, CenManShared.getManStateErrorRequestQueryOt(),
							object.getConnection(), object.getSession().getUser().getId());					
				}
				
				return lbSendFile;
		}
		catch(BusinessRuleException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (InvalidRequest e) 
		{
			e.printStackTrace();
			throw e;
		}		
		catch (SQLException e)
		{
			e.printStackTrace();
			throw e;
		}		
		catch (GcqsQuerySystemException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (GcgcCorruptedRegisterException e) 
		{
			e.printStackTrace();
			throw e;
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			throw e2;
		}
		catch (Throwable e2)
		{
			e2.printStackTrace();
			throw e2;
		}
	}
	
	
	/**
	 * Genera los rangos entre 2 fechas indicadas y crea un map con clave y valor
	 * .
	 * @return void
     */
	private static void generateRangeDate(SortedMap shRangeDate, 
			                              String sDateIni, String sDateEnd) 
			                              throws CenBusinessRuleException 
	{
		try
		{
			// Window length in days. Each window's end is the previous end plus this many days,
			// capped at the overall end.
			int numDays = CenManShared.getManQueryNumDaysWoRange();
			java.util.Date dtFinGenAux = null;
			
			// Both strings are parsed with the generation date pattern; only
			// CenBusinessRuleException is caught below, logged with both input strings and
			// rethrown.
			java.util.Date dtIniGen = CenBdiDateFunctionsHelper.convertStringToDate(
					sDateIni, CenManShared.getManQueryOtFormatDateGeneration());
			java.util.Date dtEndGen = CenBdiDateFunctionsHelper.convertStringToDate(
					sDateEnd, CenManShared.getManQueryOtFormatDateGeneration());
			
			Calendar cAux = Calendar.getInstance();
			
			cAux.setTime(dtIniGen);
			cAux.add(Calendar.DATE, numDays);			
			
			dtFinGenAux = new java.util.Date(cAux.getTime().getTime());			
			
			if (dtFinGenAux.after(dtEndGen)){
				dtFinGenAux = dtEndGen;
			}   			
			
			// Each next window starts one second after the previous end, so consecutive windows
			// share no instant. With 7 days from day 1 00:00:00 to day 20 00:00:00, the windows
			// are [day 1 00:00:00, day 8 00:00:00], [day 8 00:00:01, day 15 00:00:00] and [day 15
			// 00:00:01, day 20 00:00:00]. The loop then stops, and a start not before the end
			// gives no windows at all.
			while(dtIniGen.before(dtEndGen))
			{
				shRangeDate.put(dtIniGen, dtFinGenAux);
				
				cAux.setTime(dtFinGenAux);
				cAux.add(Calendar.SECOND, 1);
				
				dtIniGen = new java.util.Date(cAux.getTime().getTime());
				
				cAux.setTime(dtFinGenAux);
				cAux.add(Calendar.DATE, numDays);			
				
				dtFinGenAux = new java.util.Date(cAux.getTime().getTime());
				
				if (dtFinGenAux.after(dtEndGen)){
					dtFinGenAux = dtEndGen;
				} 
			}
		}
		catch(CenBusinessRuleException e)
		{
			log.error("generateRangeDate --> Error al generar los rangos entre : " 
					+ sDateIni + " y " + sDateEnd);
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Envia un correo de error al usuario que realizó la solicitud
	 * .
	 * @param objCenmanRequestQueryOt
	 * @param conn
	 * @param userName
	 * @param languageCode
	 * @param countryCode
	 * @param userId
	 * @param profileId
	 * @param oBundle
	 * @throws Exception
     */
	private static void sendMailError(
			CenmanRequestQueryOt objCenmanRequestQueryOt, Connection conn,
			String userName, String languageCode, String countryCode, long userId, long profileId, ResourceBundle oBundle) throws Exception
	{
		try
		{
				CenMailHelper mailHelper = new CenMailHelper( ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
	            new Locale(CTE_LANGUAGE_CODE, CTE_COUNTRY_CODE)));

				StringBuffer strAsunto = new StringBuffer(_SIZE);
				
				strAsunto.append(oBundle.getString(strBdlTextAsunto));
				strAsunto.append(' ');
				// Unlike the success mail, the subject's creation date here uses the generation
				// date pattern.
				strAsunto.append(CenBdiDateFunctionsHelper.convertDateToString(
						objCenmanRequestQueryOt.getCreateDate(), CenManShared.getManQueryOtFormatDateGeneration()));

				String strCuerpo = oBundle.getString(strBdlTextCuerpoOtError);
				String strDestinatario;
				
				strDestinatario = getMailUser(userName, languageCode, countryCode, 
						objCenmanRequestQueryOt.getIdUsuarioPet(), profileId, oBundle, conn);
				
				log.info("Enviando correo de ERROR a: " + strDestinatario);
				
				// When no address is found, the request is marked as error here, and
				// manageException then sets the error status once more.
				if(strDestinatario != null)
				{
					// A plain mail with no attachment, carrying only the bundle's error body.
					mailHelper.sendMail(strDestinatario, strAsunto.toString(), strCuerpo);
					log.info("Correo enviado correctamente");
				}
				else{
					log.info("Correo NO enviado correctamente, el usuario no tiene email configurado");
					
					changeStatusRequestQueryOt(objCenmanRequestQueryOt, CenManShared.getManStateErrorRequestQueryOt(),
							conn, userId);
				}
		}
		catch(BusinessRuleException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (InvalidRequest e) 
		{
			e.printStackTrace();
			throw e;
		}		
		catch (SQLException e)
		{
			e.printStackTrace();
			throw e;
		}		
		catch (GcqsQuerySystemException e)
		{
			e.printStackTrace();
			throw e;
		}
		catch (GcgcCorruptedRegisterException e) 
		{
			e.printStackTrace();
			throw e;
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			throw e2;
		}
	}
	
	/** 
	 * Recupera el email del usuario.
	 *
	 * @param userId
	 * @return String con el email, o null si no se encuentra.
	 */
	private static String getMailUser(String userName, String languageCode, String countryCode, long userId, 
			long profileId, ResourceBundle oBundle, Connection conn) 
	throws CenBusinessRuleException, InvalidRequest, SQLException, GcqsQuerySystemException
	{ 
		Vector vecQs = null; 
		Vector vecElems = null;
		// Starts as the empty string, so a found row whose first column is null returns "" rather
		// than null.
		String strEmail = "";
		Log log = Log.getInstance();
		Object[][] obQueryValue = null;
		
		// One row and one column of parameters: the user id given by the caller, which both
		// callers take from the request's requester field.
		obQueryValue = new Object[1][1];
		obQueryValue[0][0] = new  Long(userId);
		
		vecQs = CenManVerifications.callQuerySystem(obQueryValue, 
				"CENMAN_EM_GET_MAIL", userName, languageCode, countryCode, 
				userId, profileId, oBundle, conn);
		
		// The first element of the query-system result is taken as the list of rows; each row is
		// an Object array, and only the first column of the first row is read.
		vecElems = (Vector)vecQs.elementAt(0);
					
		if (vecElems.isEmpty()) 
		{					
			log.trace("No se ha encontrado el mail del usuario: " + userId);
			strEmail = null;
		}else
		{
			Object[] objRow =  (Object[])(Object[])vecElems.elementAt(0);
			
			if(objRow[0] != null)
				strEmail = (String)objRow[0];			
		}
		
		return strEmail;
	}
	
	/**
	 * Comprueba si el tamaño del fichero esta dentro del rango permitido.
	 * @param sizeFileByte
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static boolean isValidSizeFile(byte[] sizeFileByte) throws CenBusinessRuleException{
		
		// The limit is compared with the byte count through intValue, so a file exactly at the
		// limit is accepted. With a limit of 1000, 1000 bytes pass and 1001 bytes fail.
		Long limSize = CenManShared.getManSizeFileRequestOt(); 
		boolean okSizeFile = true;
		
		if (limSize.intValue() < sizeFileByte.length){
			okSizeFile = false;
			log.detail("El fichero supera el límite permito");
		}
		
		return okSizeFile;
	}
	
	/**
	 * Comprueba si la ejecución esta dentro del rango de horas permitidos.
	 * @return boolean
	 */
	private static boolean outOfRangeHour() throws CenBusinessRuleException{
		
		boolean lbOutRange = false;
		
		// Expects a start hour and an end hour separated by |; the end must be a value HOUR_OF_DAY
		// can reach, 0 to 23, or the loop below never ends.
		String rangehour = CenManShared.getManRangeHourExecuteRequestOt();
		
		StringTokenizer strToken = new StringTokenizer(rangehour,"|");
		
		// A non-numeric token throws NumberFormatException and a missing | part throws
		// NoSuchElementException; neither is caught here, so main's handlers end the run.
		int hourBeginRange = Integer.valueOf(strToken.nextToken());
		int hourEndRange = Integer.valueOf(strToken.nextToken());
		
		Map hHourRange = new HashMap();
		
		Calendar c = Calendar.getInstance();
		Calendar cAux = Calendar.getInstance();
				
		// Only the hour is set; the other fields keep the current time, and adding hours past 23
		// rolls into the next day, so the allowed window can wrap past midnight.
		cAux.set(Calendar.HOUR_OF_DAY, hourBeginRange);
		
		hHourRange.put(hourBeginRange, "");
		hHourRange.put(hourEndRange, "");
		
		// Collects every hour from start to end inclusive. For example, 8|20 allows hours 8 to 20,
		// and 22|6 allows 22, 23 and 0 to 6; equal start and end allow only that one hour.
		while(cAux.get(Calendar.HOUR_OF_DAY) != hourEndRange)
		{			
			hHourRange.put(cAux.get(Calendar.HOUR_OF_DAY),"");
			cAux.add(Calendar.HOUR_OF_DAY, 1);
		}
				
		// Only the current hour is compared, so any minute within an allowed hour counts as
		// inside.
		if(hHourRange.containsKey(c.get(Calendar.HOUR_OF_DAY))){
			lbOutRange = false;
			log.detail("la ejecución esta dentro de las horas permitidas");
		}
		else{
			lbOutRange = true;
			log.detail("la ejecución esta fuera de las horas permitidas");
		}
		
		return lbOutRange;
	}
	
	/**
	 * Comprueba si existe un proceso en curso
	 * @return boolean
	 * @throws Throwable
	 */
	private static boolean existProcessInCurse() throws Throwable
	{
		Connection conn = null;
		boolean lbReturn = false;
		
		try
		{			
	        conn = Pool.getInstance().getConnection(
	        		CenManBatchRequestsHelper.getProfileDB(),_CLASS_NAME);
	        
	        // Any execution log row of the configured log-config ids with no state that started
	        // today, by database date, counts as a running process. trunc compares the day only,
	        // so such a row from an earlier day is not counted; the id list is concatenated into
	        // the IN clause as is.
	        List lstProcess = CenbdtLogExe.search(conn, 
	        		"id_log_config in (" + CenManShared.getIdLogConfProcRequestQueryOtOffine() + 
	        		") and state is null and trunc(ini_date_ts) = trunc (sysdate)" , null);
	        
	        if(lstProcess.isEmpty()){
	        	lbReturn = false;
	        }
	        else{
	        	lbReturn = true;
	        }
	        
		}
		catch (Throwable e) 
		{
			Log.getInstance().error(Exception_helper.getStackTrace(e));			
			throw e;
		}
		finally
		{
			// The connection is returned to the pool on every path, including when the search
			// throws.
			Pool.getInstance().freeConnection(
					CenManBatchRequestsHelper.getProfileDB(),_CLASS_NAME,conn);
		}
		
		return lbReturn;
	} 
	
}

//Fin de la clase
