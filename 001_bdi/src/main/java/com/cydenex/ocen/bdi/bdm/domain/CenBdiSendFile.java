/*
 * Implements a service that receives one or more compressed, Base64-encoded files in a request and
 * hands them to a background thread for sending by FTP. execute takes a pooled connection,
 * switches it to manual commit, resolves the localized error bundle and dispatches the single
 * supported method name to sendFile. sendFile validates the request, decodes each file and
 * enforces a cumulative line limit. Files of format "2" may first pass through a configured
 * external interface that can add estimated times. It then schedules the sending thread and
 * returns a notification that carries the estimated time only when that interface ran.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiBeDoneCalculationData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiSendFileData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiSendFileThread;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiSendFilesRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiSendFilesResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiSendFilesRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiSendFilesResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Coder;
import isf.servlets.CompressCoderImpl;
import isf.servlets.Country;
import isf.servlets.InternationalizationManager;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.BASE64Helper;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Error keys below are looked up in the localized bundle, and the same key is passed to the
 * converted exception as its code.
 */
public class CenBdiSendFile implements Service {

	private static final String dbProfile = "db";
	private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	//Errores controlados
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_EXECUTING_INT = "ErrorWhileExecutingInterfase";
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
	
	/**
	 * Every failure leaves as a CenBusinessRuleException. Business errors are rethrown unchanged,
	 * and request, result and any other exceptions are wrapped with an error code of -100 and a
	 * localized message. The connection goes back to the pool in the finally block on both success
	 * and failure.
	 */
	public Result execute(Request request) throws CenBusinessRuleException
	{
		Result rs = null ;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logInstance = null;
		ResourceBundle errorBundle = null;
		
		try 
		{
			logInstance = Log.getInstance();
			
		    dbPool = Pool.getInstance();
		    // The connection is borrowed under the profile and this class name, and freeConnection
		    // below must use the same pair.
		    conn = dbPool.getConnection(dbProfile, getClass().getName());
		    
			/* Obtiene las zonas internacionales */
			language = request.getLanguage() ;
			country = request.getCountry() ;
			method = request.getMethod() ;
			methodName = method.getMethodName() ;
			
			/* Obtiene el bundle con la internacionalizacion */
			errorBundle = ResourceBundle.getBundle(szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));
			
			try
			{
				//Definir la operación en modo transacción
				conn.setAutoCommit(false);
			}
			catch(SQLException e)
			{
				Object [] msg = { e.toString() };
				logInstance.error("Error [" + e.toString() + "]");
				
				throw Exception_helper.convertToCenBusinessRuleException(
					e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, msg));
			}

			logInstance.detail("INICIO FUNCION - Método llamado :[" + methodName + "]");
			
			// Only the exact name "CenBdmSendFile" is accepted. Any other name raises
			// UnknownMethod, with the received name and this service name as message arguments.
			if (methodName.compareTo("CenBdmSendFile") == 0)
			{
				rs = sendFile(conn, errorBundle, request);
			}
			else 
			{	
				Object [] errores = new Object [2];
				errores[0] = methodName;
				errores[1] = "CenBdiSendFile";
			    throw new CenBusinessRuleException(100, CEN_ERR_UNKNOWN_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores));
			}

			// The result is tagged with the request's Method object.
			rs.setMethod(method) ;

		} 
		catch(CenBusinessRuleException e) 
		{
			logInstance.error("Error en la lógica de negocio: [" + e.toString() +"]");
			throw e;
		}
		catch(InvalidRequest e) 
		{
			logInstance.error("Error [" + e.toString() +"]");
			throw Exception_helper.convertToCenBusinessRuleException(
				e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		}
		catch(InvalidResult e) 
		{
			logInstance.error("Error [" + e.toString() +"]");
			throw Exception_helper.convertToCenBusinessRuleException(
				e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		}
		catch(Exception e) 
		{
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(
				e, -100, CEN_ERR_EXECUTING_METHOD	, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		finally
		{
			// Libero la conexion
			dbPool.freeConnection(dbProfile, getClass().getName(), conn);
			conn = null;
		}
		
		logInstance.detail("FIN FUNCION");

		return rs;
	}

	/**
	 * The request is cast to the send-files DOM type, so a request of any other type fails with
	 * ClassCastException, which execute wraps as a method error. The method returns once the
	 * thread is scheduled, without waiting for the files to be sent.
	 */
	private ResultDOMImpl sendFile (Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		CenRqHeaderData header = null;
		InputStream is = null;
		String sdes = null;
		String encoding = null;
		String szContentFile =  null;
		String szContentFinal =  null;
		String szModeCalculate =  null;
		String szFormatFile =  null;
		String szNameFile =  null;
		CenBdiSendFileData sendFileData = null;
		List lstDataAll = null;
		List lstDataExternal1 = null;
		long lTotalLines = 0;
		boolean bOnLine = false;
		StringTokenizer tokenFormatFile = null;
		long lGCteFileSendingMaxNumLinesToProccess = 500L;
		String szCodIntExternal1 = null;
		CenBdiSendFileThread sendFileThread = null;
		String szNotifEstimatedTime = "";
		boolean bReturnEstimatedTime = false;
		long lEstimatedTime = 0;
		CenBdiSendFilesRequestDOMImpl rq= null;
		CenBdiSendFilesResultDOMImpl result = new CenBdiSendFilesResultDOMImpl();
		ICenBdiSendFilesResult.Notifications rsNotifications = new ICenBdiSendFilesResult.Notifications();
		Log logInstance = null;
		CompressCoderImpl cci = new CompressCoderImpl();
		
		rq = (CenBdiSendFilesRequestDOMImpl)request;
		logInstance = Log.getInstance();
		header = new CenRqHeaderData(request, conn);
		header.setErrBundle(errorBundle);
		logInstance.trace("Comienzo del método sendFile");
		
		//Validar campos obligatorios
		try
		{
			// Format errors and missing fields are mapped to distinct error keys, so the caller
			// can tell which one occurred.
			rq.validateMandatoryFields();
		}
		catch(InvalidValueFormatException e)
		{
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		}
		catch(MissingMandatoryFieldException e)
		{
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100, CEN_ERR_MISSING_MANDATORY_FIELD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD));
		}
		
		try
		{
			//Si está vivo el Thread
			if(CenBdiSendFileThread.getThreadAlive ())
			{
				throw new CenBusinessRuleException(100,"FileSendingInExecution", ((CenBdiResourceBundle)errorBundle).getString("FileSendingInExecution"));
			}

			lTotalLines = 0;
			// A configured limit of 0 disables the line check below.
			lGCteFileSendingMaxNumLinesToProccess = Long.parseLong(CenBdiShared.getFileSendingMaxNumLinesToProccess());
			lstDataAll = new ArrayList();
			lstDataExternal1 = new ArrayList();
		
			
	
			//Recorre todos los bloques de ficheros
			for(int i=0; i<rq.getFileCount(); i++)
			{
				ICenBdiSendFilesRequest.File rqFile = rq.getFile(i);
	
				//Obtiene los datos de cada archivo 
				//Se decodifica el contenido del fichero
				szContentFile = rqFile.getContentFile();		
				is = new ByteArrayInputStream( BASE64Helper.decode( szContentFile.getBytes() ));
				// The content is Base64-decoded and then decompressed by the compress coder,
				// reading all bytes available in the in-memory stream.
				sdes = cci.decode(is, is.available());			
				encoding= InternationalizationManager.getInstance().getCharacterEncoding();
				// The text is encoded and decoded again with the configured character encoding,
				// and an unknown encoding name raises UnsupportedEncodingException.
				szContentFinal = new String(sdes.getBytes(encoding), encoding);
	
				szModeCalculate = rqFile.getCalculate();
				szFormatFile = rqFile.getFormat();
				szNameFile = rqFile.getNameFile();
				//Normal o por lotes
				bOnLine = szModeCalculate.equals("1");
				
				logInstance.trace("IP: "+ request.getIPAddress()+ "    USER: " + request.getUser());
				logInstance.trace("NOMBRE: [" + szNameFile + "]" +
						"    FORMATO: [" + szFormatFile + "]" +
						"    MODO DE CALCULO: [" + szModeCalculate + "]");
				logInstance.trace("CONTENIDO DEL FICHERO: \n" + szContentFinal);
	
	           
	            //Compruebo que el número máximo de registros a procesar no se ha superado
	    		tokenFormatFile= new StringTokenizer(szContentFinal, "\r\n");
	    		// The total adds up across all files in the request. For example, with a limit of
	    		// 500, a first file of 300 lines passes, but a second file of 250 brings the total
	    		// to 550 and the whole request fails.
	    		lTotalLines += tokenFormatFile.countTokens();
	    		if(lGCteFileSendingMaxNumLinesToProccess !=0 && lTotalLines > lGCteFileSendingMaxNumLinesToProccess){
		           	Object[] arg=new Object[1];
					arg[0] = String.valueOf(lGCteFileSendingMaxNumLinesToProccess);
		           	throw new CenBusinessRuleException(100,"FileSendingMaxNumLines", ((CenBdiResourceBundle)errorBundle).getString("FileSendingMaxNumLines",arg));
	            }
	    		
	    		//Crea la estructura con los datos del fichero para su posterior procesamiento
	    		sendFileData = new CenBdiSendFileData(szNameFile, szContentFinal, szFormatFile, bOnLine);
	    		//Generación de la secuencia de procedimiento
	    		sendFileData.setSequencePte(CenBdiBeDoneCalculationData.generateSequencePte(header));
	    		
	    		// Files of format "2" are held back for the external interface, and every other
	    		// format goes straight into the list of files to send.
	    		if("2".equals(szFormatFile)){
	    			lstDataExternal1.add(sendFileData);
	    		}else{
	    			lstDataAll.add(sendFileData);
	    		}
			}//Fin for Ficheros
					
			
			Object[] interfCode=new Object[1];
			try{
				//Lanzamiento de la interfaz de formatos de ficheros recibidos que tengan la implementación para llamar a la interfaz.
				//CÓDIGO DE INTERFAZ: Set de trabajo asociado al método SendFile BDM
				szCodIntExternal1 = CenBdiRefCodParamHelper.getRefCodeParamWithoutException(header, 2305L);
				interfCode[0]=szCodIntExternal1;
				if(szCodIntExternal1 !=null && !lstDataExternal1.isEmpty() ){
					// Labels and arguments are parallel lists, so the interface receives LIST
					// paired with the held-back files and HEADER paired with a fresh header built
					// for the request.
					ArrayList lstLabels = new ArrayList ();
					ArrayList lstArgs = new ArrayList ();
					lstLabels.add ("LIST");
					lstArgs.add (lstDataExternal1);
				
					lstLabels.add ("HEADER");
					lstArgs.add (new CenRqHeaderData(request, conn));			
									
					//Llamada a la interfaz.
					ArrayList lstInterfResult = CenBdiInterfaceLaunchHelper.launchInterface (header, szCodIntExternal1, lstArgs, lstLabels);

					// The files to send are read from the first element of the first result list,
					// and each entry must be a CenBdiSendFileData. Their estimated times are
					// summed for the notification.
					ArrayList lstOutputData =  (ArrayList) ((ArrayList)lstInterfResult.get(0)).get(0);
					for (int i=0; i<lstOutputData.size();i++) 
					{
						sendFileData = (CenBdiSendFileData)lstOutputData.get(i);
						lstDataAll.add(sendFileData);
						lEstimatedTime+= sendFileData.getEstimatedTime();
					}
					logInstance.trace("Tiempo estimado:" + "[" + lEstimatedTime + "]");
					bReturnEstimatedTime=true;
				} else {
					lstDataAll.addAll(lstDataExternal1);
				}	
			} catch (Exception e){
				throw Exception_helper.convertToCenBusinessRuleException(
						e, -100, CEN_ERR_EXECUTING_INT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_INT,interfCode));			
			}

			// Envio de ficheros por FTP
			// ahora este proceso está siempre funcionando en modo asíncrono
			sendFileThread = new CenBdiSendFileThread(header, lstDataAll);
			// Inicializar el tipo IWorkManagerFactory
			IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
			// Obtener el tipo IWorkManager invocando getWorkManager del tipo IWorkManagerFactory
			IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerFicheroEnvFTP());
			// Ejecutar el Thread invocando schedule del tipo IWorkManager
			workManager.schedule(sendFileThread);
			logInstance.trace("["+ new Timestamp (System.currentTimeMillis ()).toString ()+ "]: Thread CenBdiSendFileThread lanzado");
			
			
		}
		catch(Coder.UnableToDecodeException ude)
		{
			logInstance.error("Error [" + ude.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(
					ude, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		catch(UnsupportedEncodingException uee)
		{
			logInstance.error("Error [" + uee.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(
					uee, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		catch(IOException ioe)
		{
			logInstance.error("Error [" + ioe.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(
					ioe, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		catch (WorkException e) {
			logInstance.error("Error [" + e.toString() + "]");
			// Para, si estaba arrancado, el proceso de gestion de generacion de ficheros
			if (sendFileThread != null)
				sendFileThread.setInterrupted(true);
			throw Exception_helper.convertToCenBusinessRuleException(
					e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		
		//Mensaje informativo con el tiempo estimado
		if(bReturnEstimatedTime)
		{
			Object[] oEstimatedTime = new Object[1];
			oEstimatedTime[0] = String.valueOf(lEstimatedTime);
			szNotifEstimatedTime = ((CenBdiResourceBundle)errorBundle).getString("FileSendingEstimatedTime", oEstimatedTime);
		}
		rsNotifications.setNotifEstimatedTime(szNotifEstimatedTime);
		result.setNotifications(rsNotifications);

		logInstance.trace("Final del método sendFile");
		return result;		
	}
}
