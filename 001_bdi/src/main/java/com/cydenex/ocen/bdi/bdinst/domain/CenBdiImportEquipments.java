package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiImportEquipmentsThread;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiImportEquipmentsRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Clase para procesar una petición de importación de equipos
 */

//-------------------------------------
public class CenBdiImportEquipments implements Service 
{
	/************
	* ATRIBUTOS *
	************/

	/** Nombre Clase Bundle */
	private static final String _szBundleClassName =
		"com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/** Clave de error cuando se produce algún error while operating Db.*/
	private static final String CEN_ERR_OPERATING_DB =
		"ErrorWhileOperatingDatabase";

	/** Clave de error cuando se produce algún Error while executing method.*/
	private static final String CEN_ERR_EXECUTING_METHOD =
		"ErrorWhileExecutingMethod";

	/** Clave de error cuando el formato del XML de la request es incorrecto.*/
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT =
		"InvalidRequestXMLFormat";

	/** Clave de error cuando el método solicitado es desconocido */
	private static final String CEN_ERR_UNKNOWN_METHOD =
		"UnknownMethod";

	
	
	/************
	* METODOS   *
	************/

	/**
	 * Atiende la peticin .
	 * 
	 * @param request Objeto request recibido por el servlet.
	 * @return rs Objeto result que se enviar en la respuesta.
	 */
	public Result execute(Request request)
		throws BusinessRuleException 
	{
		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		Log logInstance = null;
		ResourceBundle bundle = null;

		try {

			language = request.getLanguage();

			country = request.getCountry();

			method = request.getMethod();

			methodName = method.getMethodName();

			bundle =
				ResourceBundle.getBundle(
					_szBundleClassName,
					new Locale(language.getLanguageCode(), country.getCountryCode()));

			// get an instance of LogManager
			logInstance = Log.getInstance();

			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);

			logInstance.info("[" + (new Timestamp(System.currentTimeMillis())).toString() + 
			               "]: Llamada  al  Método:[" + request.getMethod().getMethodName() + "] Módulo:[BDI]"
				        		   +" IP:[" + request.getIPAddress() + "] Usuario:["+request.getUser().getName()+"] ");
			
			//Selecciona el método y hace la accin correspondiente.
			if (methodName.compareTo("CenBdiImportEquipments") == 0) {
				rs = importEquipments(conn, bundle, request);
				if (conn != null)
					conn.commit();
			} else {
				Object[] errores = {methodName, "CenBdiImportEquipments"};
				throw new BusinessRuleException(
					((CenBdiResourceBundle) bundle).getString(
						CenBdiImportEquipments.CEN_ERR_UNKNOWN_METHOD, errores),
					100);
			}

			// Especificamos el mtodo.
			rs.setMethod(method);

			logInstance.info("[" + (new Timestamp(System.currentTimeMillis())).toString() + 
		               "]: Saliendo del Método:[" + request.getMethod().getMethodName() + "] Módulo:[BDI]"
		        		   +" IP:[" + request.getIPAddress() + "] Usuario:["+request.getUser().getName()+"] ");

		} catch (CenBusinessRuleException e) {
			// Rethrown as is so the generic Exception clause below does not wrap it a second time.
			throw e;
		} catch (BusinessRuleException e) {

			// Imprime el error a realmente generado.
			logInstance.error(
				Exception_helper.getStackTrace(e));

			// Other business rule errors, such as the unknown-method error with code 100, are
			// logged with their stack trace and passed through unchanged.
			throw e;
		} catch (InvalidRequest e) {

			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_INVALID_REQ_XML_FORMAT,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));

		} catch (InvalidResult e) {

			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_INVALID_REQ_XML_FORMAT,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));

		} catch (SQLException e) {
			// The SQL exception text becomes the argument of the localized database-error message.
			Object[] errArg = {e.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_OPERATING_DB, errArg));

		} catch (Exception e) {
			// Error While Executing Method.
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				CEN_ERR_EXECUTING_METHOD,
				((CenBdiResourceBundle) bundle).getString(CEN_ERR_EXECUTING_METHOD));

		} finally {
			if (conn != null) {
				// si falla algo retortamos la transaccion pase lo que pase.
				try {
					conn.rollback();
				} catch (SQLException e) {
					logInstance.trace("Rollback error");
				}
				// se mete la conexion en el pool
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}

		return rs;

	} // execute


	//---------------
	private Result importEquipments (
		Connection conn,
		ResourceBundle bundle,
		Request request)
			throws InvalidResult, InvalidRequest, BusinessRuleException {
		
		// Parmetros de entrada.
		ICenBdiImportEquipmentsRequest.Global rqGlobal = null; 
		// The response is an empty result. It only confirms that the job was scheduled and carries
		// no import outcome.
		Result rs = new ResultDOMImpl();
		CenRqHeaderData header = null;
		CenBdiImportEquipmentsThread importEquipmentsThread = null;

		// The header is built here and handed to the background job together with the request.
		header = new CenRqHeaderData(request, conn);
		header.setErrBundle(bundle);
      
		try {
			rqGlobal = ((ICenBdiImportEquipmentsRequest)request).getGlobal();

			// The e-mail and file name are read from the request and passed to the job as they
			// are.
			String szEmail = rqGlobal.getEmail(); 
			String szFileName = rqGlobal.getFile();		
			
			// La importación se ejecuta en segundo plano mediante el gestor de trabajos
			importEquipmentsThread = new CenBdiImportEquipmentsThread(header,
									(ICenBdiImportEquipmentsRequest)request, szEmail, szFileName);
			IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
			
			// The work manager is chosen by the name configured for equipment imports.
			IWorkManager workManager = workManagerFactory.getWorkManager(
					CenBdiShared.getWorkManagerEquipmentsImport());
			
			// Scheduling returns without waiting for the import to run.
			workManager.schedule(importEquipmentsThread);	
			
		} catch (WorkException e) {
			Log.getInstance().trace("Thread CenBdiImportEquipmentsThread Interrumpido");
			// The null check covers a WorkException raised before the job object was assigned.
			// Otherwise the job is flagged as interrupted before the failure is reported with code
			// -100.
			if (importEquipmentsThread != null){
				importEquipmentsThread.setInterrupted(true);
			}		
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					CEN_ERR_EXECUTING_METHOD,
					((CenBdiResourceBundle) bundle).getString(CEN_ERR_EXECUTING_METHOD));
		
		}
			return rs;
	}


} // end-class


//-------------------------------------
