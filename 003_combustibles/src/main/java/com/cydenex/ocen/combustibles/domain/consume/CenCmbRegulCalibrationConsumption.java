package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.servlets.consume.CreateConsRegulRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IRegulCalibrationConsumptionRequest;
import com.cydenex.ocen.combustibles.servlets.consume.RegulCalibrationConsumptionRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * CENCMB_apl_regularizacionMasiva Invocaci\u00F3n a la Regularizaci\u00F3n Masiva de Consumos Simples Masiva.
 * 
 * @precodition Debe recibirse una lista de consumos con su fecha y factor de regularizaci\u00F3n.
 * @postcondition Se regularizan los consumos.
 * 
 */
public class CenCmbRegulCalibrationConsumption implements Service {
	/** VALORES FIJOS USADOS PARA EL BLOQUEO. */
	private final String timeOutLock="10800000";

	/** Nombre del proceso para bloquear. */
	public static final String NAME_PROGRAM = "RegularizacionByCalibration";
	
	/** Módulo del proceso */
	private static final String _CMB_MODULE = "CMB";
	
	/** Identificador de ejecuci\u00F3n. */
	private long lSequence;
		
	
	/** 
	 * Service implementation
	 * 
	 * @throws BusinessRuleException 
	 * @param Parametros de inicializacion
	 * @return Devuelve un Result con el documento resultado de la operación
	*/
	public Result execute (Request request)  throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		// This empty result is returned as soon as the background thread starts, so the caller
		// never sees the outcome of the regularization.
		Result rs = new ResultDOMImpl();
		Log log = Log.getInstance();
		log.trace("INIT consumptions masive regularization");

		// Obtiene datos de la sesi\u00F3n
		Language language=request.getLanguage();
		Country country=request.getCountry();
		
		// Obtiene las claves para traducir 
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
	
		// Convierte el request a la clase Request de la aplicación
		RegulCalibrationConsumptionRequestDOMImpl rq = (RegulCalibrationConsumptionRequestDOMImpl) request;
		
		// The central id is the key of the process lock and must be the same value when unlocking.
		String sCentralId  =  Long.toString(rq.getIdCentral());
		long nUserId =  rq.getUser().getId();
		String sUserName = rq.getUser().getName();		
		
		/*
		* CREA EL Locale QUE SE DEBE USAR EN LOS PROCESOS DE BLOQEO QUE NO SE PUEDAN VOLVER A LLAMAR.
		*/
		
		Locale locale = new Locale(language.getLanguageCode(), country.getCountryCode());
		ResourceBundle resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
		ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", locale);
		// The lock is taken here on the request thread. Only the background thread releases it, in
		// its finally block.
		boolean bIsBlocked = lockRatio(sCentralId ,nUserId , sUserName, NAME_PROGRAM, locale, resourcebundleLock);
		if(bIsBlocked){	
			// The local class captures rq, errorBundle, log, sCentralId, nUserId and
			// resourcebundleLock, so they must stay effectively final.
			class batchThread extends Thread {
				public void run() {
					try{
						// Ejecuta la regularización de Consumos
						regulCalibrationConsumption(rq, errorBundle, log);
					}catch (Exception ex){
						// Failures in the background run are only logged here. They never reach
						// the caller of execute.
						log.error(ex.getMessage());
						ex.printStackTrace();
					} finally {
						try {
							// The lock is released even when the run fails, so a failed run does
							// not block later runs. A failure to unlock is only logged.
							unlockRatio(sCentralId ,nUserId, resourcebundleLock);			
						}catch(Exception ex) {
							log.error(ex.getMessage());
						}
					}
				}
			}
			new batchThread().start();
		} else {
			// Reached only when lockRatio reports the lock as held. In that case nothing is
			// started.
			throw new BusinessRuleException("Error en la Regularizaci\u00f3n masiva de consumos: El proceso esta bloqueado porque est\u00e1 en ejecuci\u00f3n. Consulte el estado de procesos y vuelva a intentarlo cuando este haya acabado.", 1);
		}
		log.trace("END consumptions masive regularization");
		return rs;
	} 
	

	
	/**
	 * Regulariza masivamente los consumos de calidad simple en función de una lista de consumos con su
	 * fconsumo factor y fecha de aplicación
	 * 
	 * @param request solicitud
	 * @param errorBundle errores localizados
	 * @param log log de ejecucion
	 * @return resultado tipo ResultDOMImpl
	 * @exception InvalidResult
	 * @exception InvalidRequest
	 * @exception BusinessRuleException
	 * @exception Exception
	 */
 	protected Result regulCalibrationConsumption(
 		Request request, 
 		ResourceBundle errorBundle, 
 		Log log)
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception 
	{
		Pool dbPool = null;
		Connection conn = null;
		Connection connProcess = null;
		String strFinalMessage = null;

		// The request must be a RegulCalibrationConsumptionRequestDOMImpl, otherwise this cast
		// throws ClassCastException.
		IRegulCalibrationConsumptionRequest rq = (RegulCalibrationConsumptionRequestDOMImpl) request;
		// Crea un objeto Result
		Result rs = new ResultDOMImpl();

		// Valida la entrada de datos
		try {
			// Validation runs before any connection is opened. Its failures become a
			// BusinessRuleException with the localized text.
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
		} catch (InvalidValueFormatException e) {
			log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
		}

		CencmbProcesos cmbProcesos = null;
		long lonUserId = rq.getUser().getId();
		String strCodModulo = _CMB_MODULE;
		// The user's data for module CMB supplies the element sequence that is stamped on every
		// process log row of this run.
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(lonUserId, strCodModulo);
		long lIdSecuencialElementos =  new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();	
						
		try {
			try {
				// Obtiene informaci\u00F3n b\u00E1sica de la solicitud
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", getClass().getName());
				// All regularization writes on conn are committed together at the end, or rolled
				// back together in the catch block.
				conn.setAutoCommit(false);
				
				double douFactor = rq.getFactor();
				boolean booAddMultiply =  rq.getAddMultiply();
				java.sql.Date datFechaAplicacion = new java.sql.Date(rq.getFechaAplicacion().getTime());
				
				// Secuencia para la regularizaci\u00F3n por calibraci\u00F3n.
				long nRegulCalib;
				long lonOrdenRegulCalib;
				// In massive mode ("S") no calibration sequence is drawn, and -1 with order 0 are
				// only placeholders. Otherwise a new sequence value is taken with order 1.
				if (((IRegulCalibrationConsumptionRequest)request).getRegularizacionMasiva().equals("S")){
					nRegulCalib = -1;
					lonOrdenRegulCalib = 0;
				} else {
					nRegulCalib = dbPool.getSequence("CONS_SEQ_REGUL_CALIBRATION");
					lonOrdenRegulCalib = 1;
				}	

				// Lista de consumos a regularizar
				IRegulCalibrationConsumptionRequest.ConsumptionList list = rq.getConsumptionList();

				/** ABRIR CONEXION PARA PROCESOS */
				connProcess = dbPool.getConnection("dbcencom", getClass().getName());
				// The process log has its own connection and commits each row on it, so the
				// INICIO, error and FINAL rows survive a rollback of conn.
				connProcess.setAutoCommit(false);
				/** FIN ABRIR CONEXION PARA PROCESOS */

				/** RECUPERAR ID_EJEC DE PROCESO */
				lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
				
				// The INICIO row is committed before any work starts, so the run shows up in the
				// process log even if it fails later.
				cmbProcesos = new CencmbProcesos();
				cmbProcesos.newId(connProcess);
				cmbProcesos.setNUsuario(lonUserId);
				cmbProcesos.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
				cmbProcesos.setTipoProceso("CON");
				cmbProcesos.setFechaTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
				cmbProcesos.setDescripcion("INICIO Proceso regularizaci\u00F3n masiva de consumos");
				cmbProcesos.setIdEjec(lSequence);
				cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
				cmbProcesos.insert(connProcess);
				connProcess.commit();
				
				/** Ejecucion del proceso usuario */
				String strError = regulConsumption(
					dbPool, conn, connProcess, rq, 
					list, douFactor, booAddMultiply, datFechaAplicacion,
					lIdSecuencialElementos, errorBundle, log, nRegulCalib, lonOrdenRegulCalib);

				// A non-null strError means the regularization failed. That error is logged as its
				// own process row.
				if (strError!=null){
					cmbProcesos = new CencmbProcesos();
					cmbProcesos.newId(connProcess);
					cmbProcesos.setNUsuario(lonUserId);
					cmbProcesos.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
					cmbProcesos.setTipoProceso("CON");
					cmbProcesos.setFechaTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
					cmbProcesos.setDescripcion(errorBundle.getString("consumeRegulMassive") + ": " + strError);					
					cmbProcesos.setIdEjec(lSequence);
					cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
					cmbProcesos.insert(connProcess);
					connProcess.commit();
					if (strFinalMessage == null){
						strFinalMessage = errorBundle.getString("consumeRegulCalibrErr") + ": " + strError;
					}else{
						strFinalMessage += ", " + strError;
					}
				}else{
					lonOrdenRegulCalib++;
				}

				// The FINAL row is written whether or not an error occurred.
				cmbProcesos = new CencmbProcesos();
				cmbProcesos.newId(connProcess);
				cmbProcesos.setNUsuario(lonUserId);
				cmbProcesos.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime()));
				cmbProcesos.setTipoProceso("CON");
				cmbProcesos.setFechaTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
				cmbProcesos.setDescripcion("FINAL Proceso de regularizacion masiva de consumos");
				cmbProcesos.setIdEjec(lSequence);
				cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
				cmbProcesos.insert(connProcess);
				connProcess.commit();
				
				// Throwing here sends control to the catch block, which rolls back every write
				// made on conn.
				if (strError!=null){
					throw new BusinessRuleException(strError, 1);
				}
				// Reached only when regulConsumption returned null.
				conn.commit(); log.trace("Commit");

							
			} catch (Exception e) {
				try {
					log.trace("Rollback");
					// A failure during rollback is ignored so that the original exception is the
					// one rethrown.
					conn.rollback();
				} catch (Exception e1) {
				}
				throw e;
			} finally {
				// conn is freed here, but connProcess stays open until the outer finally block.
				dbPool.freeConnection("dbcencom", getClass().getName(), conn);
				conn = null;
			}

			if (strFinalMessage!=null){
				throw new BusinessRuleException(strFinalMessage, 1);
			}
		} finally {
			dbPool.freeConnection("dbcencom", getClass().getName(), connProcess);
			connProcess = null;
		}
				
		return rs;
	}

	/**
	 * Se encarga de bloquear el proceso de regularizaci\u00F3n masiva.
	 * 
	 * @return false si no se ha podido bloquear
	 * @exception InvalidResult
	 * @exception BusinessRuleException
	 * @exception Exception
	 */
	private boolean lockRatio(
		String sCentralId, 
		long nUserId, 
		String sUserName, 
		String sMethodName, 
		Locale locale, 
		ResourceBundle resourcebundleLock) 
	throws InvalidResult, BusinessRuleException, Exception {
			
		GclsRegisterBlock gcls = new GclsRegisterBlock();
		ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();
		String sResultLock = "";
			
		// The lock name and sCentralId together identify the lock. unlockRatio must pass the same
		// pair.
		rsLock = (ResultLockRegisterDOMImp) gcls.lockRegister("CENCMB_Regularizacion_Anulacion_Masiva", sCentralId, 
				timeOutLock, Long.toString(nUserId), sUserName, sMethodName, locale, resourcebundleLock);
			
		Document docDocumentXml = rsLock.getDocument();		
		sResultLock = DOMHelper.getValueFromNode(docDocumentXml, "indLocked"); 
			
			
		// Only the literal "false" means the lock was not obtained. Any other value counts as
		// acquired.
		if (sResultLock.equals("false")) {
			return (false);
		} else {
			return (true);
		}			
	}				

	/**
	 * Se encarga de liberar el bloqueo del proceso de regularizaci\u00F3n masiva.
	 * 
	 * @exception BusinessRuleException
	 * @exception Exception
	 */
	private void unlockRatio(
		String sCentralId, 
		long nUserId, 
		ResourceBundle resourcebundleLock) 
	throws BusinessRuleException, Exception {
			
		GclsRegisterBlock gcls = new GclsRegisterBlock();
			 
		// Must use the same lock name and central id as lockRatio, or the lock stays held.
		gcls.unlockRegister("CENCMB_Regularizacion_Anulacion_Masiva", sCentralId, Long.toString(nUserId), resourcebundleLock);			
	}				

	/**
	 * Regulaciones un consumo concreto requerido.
	 * 
	 * @param dbPool pool de conexi\u00F3n a utilizar
	 * @param _conn conexi\u00F3n a utilizar
	 * @param _connProcess conexión a utilizar para procesos
	 * @param rq request con los datos
	 * @param consumpionList consumos con informaci\u00F3n
	 * @param _factor factor a contemplar en las regularizaciones
	 * @param _add_multiply indicador de factor a suma o multiplicaci\u00F3n
	 * @param _fechaAplicacion fecha de aplicaci\u00F3n de las regularizaciones
	 * @param lIdSecuencialElementos identificador secuencial de elementos empresa
	 * @param _errorBundle packete de errores localizados
	 * @param _log log de ejecucion
	 * @return null si  no hay error y un string con el error en caso contrario
	 * @exception SQLException
	 * @exception BusinessRuleException
	 * @exception InvalidRequest
	 */
	private String regulConsumption(
		Pool dbPool, Connection _conn, Connection _connProcess, Request rq, 
		IRegulCalibrationConsumptionRequest.ConsumptionList consumpionList, double _factor, boolean _add_multiply, 
		java.sql.Date _fechaAplicacion, long lIdSecuencialElementos, ResourceBundle _errorBundle, Log _log, 
		long nRegulCalib, long ordenRegulCalib)
	throws SQLException, BusinessRuleException, InvalidRequest  {
		
		long lonCodAlmacenSimple = 0;
		String strError = null;
		
		CencmbProcesos cmbProcesos = null;

		_log.trace("INIT regulConsumption");
		
		/** Datos de la sesi\u00F3n actual. **/
		rq.getUser().getId();
		long lonOrdenRegulCalib = 1;
		Session session = new Session(
							rq.getUser(), rq.getCountry(), rq.getLanguage(), 
							rq.getProfile(), rq.getMethod());
			
		/**
		* Prepara el request para el objeto de regulacioes de entregas en masa.
		*/
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument (session);
		new DOMHelper();
		document.createElement("content");
	
		// If the document has no content node, no consumptions are added, and createConsRegul is
		// still called with the bare document.
		Node myNode = DOMHelper.getNodeByKey (document, "content");

		if (myNode!=null) {
			// Asigna datos del Request
			DOMHelper.insertNewAttribute ((Element)myNode, "user", Long.toString(rq.getUser().getId()));
			DOMHelper.insertNewAttribute ((Element)myNode, "userName", rq.getUser().getName());
			DOMHelper.insertNewAttribute ((Element)myNode, "language", rq.getLanguage().getLanguageCode());
			DOMHelper.insertNewAttribute ((Element)myNode, "country",  rq.getCountry().getCountryCode());
			DOMHelper.insertNewAttribute ((Element)myNode, "method",   rq.getMethod().getMethodName());
			DOMHelper.insertNewAttribute ((Element)myNode, "sessionId", rq.getSessionId());
			DOMHelper.insertNewAttribute ((Element)myNode, "authorityId", rq.getSessionAuthorityId());
			DOMHelper.insertNewAttribute ((Element)myNode, "profileId", Long.toString(rq.getProfile().getId()));
	
			// The built request is always flagged as massive, whatever flag the incoming request
			// carries.
			DOMHelper.insertNewChildElementEscaped((Element)myNode, "regularizacionMasiva", "S");

			Node nodeConsumosList = DOMHelper.insertNewChildElementEscaped((Element)myNode, "consumosList", null);

			// Recorre los consumos enviados para procesarlos.
			for (int i=0; i<consumpionList.getConsumptionCount(); i++) {
				IRegulCalibrationConsumptionRequest.ConsumptionList.Consumption consumption = consumpionList.getConsumption(i);

				// Recupera los datos del consumos
				CencmbConsumos objConsumos = CencmbConsumos.read(_conn, consumption.getNConsumos());
				if (objConsumos == null) {
					throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
				}

				// Recupera los datos del consumo de calidad
				Vector vecCalidad = CencmbCalidadConsumos.search(_conn, "n_consumos=" + consumption.getNConsumos(), null);
				
				try {
					// If the storage element cannot be resolved for any reason, the storage code
					// falls back to 0.
					CenCmbBdiElements objBdiElements = CenCmbBdiElements.getInstance(objConsumos.getCodEmpresa());
					lonCodAlmacenSimple = objBdiElements.getStorageElement(Long.parseLong(objConsumos.getCodElemAlmacSimple())).getNCodAlmacen();
				}catch (Exception e) {
					lonCodAlmacenSimple = 0;
				}				

				
				double douCantidad;	
				// In add mode, a factor of exactly -1 means keep the quantity typed on screen
				// (getCantidadReg). Any other factor is added, e.g. 100 + 5 = 105.
				if (_add_multiply) {
					// Si el factor es -1 deja la cantidad de la pantalla.
					if (new Double(-1).equals(new Double(_factor))) {
						douCantidad = consumption.getCantidadReg();
					} else {
						// factor suma a la cantidad insertada
						douCantidad = objConsumos.getCantidad() + _factor;
					}
				}else{
					// In multiply mode, e.g. 100 * 1.02 = 102.
					douCantidad = objConsumos.getCantidad() * _factor;
				}
				// This is the signed change from the stored quantity, e.g. 102 - 100 = 2, or 90 -
				// 100 = -10 when the factor is 0.9.
				double douCantidadRestada = douCantidad - objConsumos.getCantidad();

				// Only positive results are sent for regularization. A zero or negative result is
				// skipped and recorded in strError, and each new one overwrites the previous one.
				if (douCantidad>0) {
					Node nodeConsumo = DOMHelper.insertNewChildElementEscaped((Element)nodeConsumosList, "consumo", null);

					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "codTipoConsumo", objConsumos.getCodTipoConsumo());
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "nConsumos", Long.toString(consumption.getNConsumos()));
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "cantidad", Double.toString(douCantidad));
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "cantidadRestada", Double.toString(douCantidadRestada));
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "fechaAplicacion", CenCmbDate.getDateString(_fechaAplicacion));
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "usuario", Long.toString(rq.getUser().getId()));
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "optimistLock", Long.toString(consumption.getOptimistLock()));
					// Massive mode keeps the observation sent by the user. Otherwise a fixed
					// localized text is used.
					if (((IRegulCalibrationConsumptionRequest)rq).getRegularizacionMasiva().equals("S")){
						DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "observaciones", consumption.getObservaciones());
					} else {
						DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "observaciones", CenCmbError.getString(_errorBundle, "consumeObsRegulCalibration"));
					}
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "codElemAlmacSimple", objConsumos.getCodElemAlmacSimple());
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "codUnidad", Long.toString(objConsumos.getCodUnidad()));
					// codTermEn is added only when the stored consumption has a value for it.
					if (!objConsumos.isNullCodTermEn()){
						DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "codTermEn", objConsumos.getCodTermEn());
					}
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "codAlmacenSimple", Long.toString(lonCodAlmacenSimple));
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "fecHorConsumo", CenCmbDate.getDateString(objConsumos.getFecHorConsumo()));
					// Set to "0" because the quality rows below are copied unchanged from the
					// database.
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "qualityModified", "0");

					// REQUEST CALIDAD
					Node nodeParamList = DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "qualitySimpleMixtureList", null);
					for (int j=0; j<vecCalidad.size(); j++) {
						CencmbCalidadConsumos objCalidadConsumos = (CencmbCalidadConsumos) vecCalidad.get(j);

						Node nodeParam = DOMHelper.insertNewChildElementEscaped((Element)nodeParamList, "quality", null);
						DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "codParametro", Long.toString(objCalidadConsumos.getCodParametro()));
						DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "resultado", Double.toString(objCalidadConsumos.getResultado()));
						DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "codUnidad", Long.toString(objCalidadConsumos.getCodUnidad()));
						// The factor element carries the stored humidity factor.
						DOMHelper.insertNewChildElementEscaped((Element)nodeParam, "factor", Double.toString(objCalidadConsumos.getFactorHumedad()));
					}
					// These lists are always sent empty.
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "qualityComponentList", null);
					DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "consumosCombMezclaList", null);
					
					/** Insertamos la lista de entregas de las regularizaciones. */
					Node nodeEntregasList = DOMHelper.insertNewChildElementEscaped((Element)nodeConsumo, "entregasList", null);
					for (int j=0; j<consumption.getEntregasList().getEntregaCount(); j++) {
						IRegulCalibrationConsumptionRequest.ConsumptionList.Consumption.EntregasList.Entrega entrega = consumption.getEntregasList().getEntrega(j);
						
						Node nodeEntrega = DOMHelper.insertNewChildElementEscaped((Element)nodeEntregasList, "entrega", null);
						DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "nEntregas", Long.toString(entrega.getNEntregas()));
						DOMHelper.insertNewChildElementEscaped((Element)nodeEntrega, "cantidad_reg", Double.toString(entrega.getCantidadReg()));
					}
	
				} else {
					strError = objConsumos.getCodConsumo() + " (" + _errorBundle.getString("consumeRegulCalibrErrZero") + ")";
				}
				
			}
		}		

		// Hace las regularizaciones
		try {
			// createConsRegul writes on _conn inside the caller's transaction, so its work is
			// committed or rolled back together with the rest of the run.
			CreateConsRegulRequestDOMImpl reqCreateConsRegul = new CreateConsRegulRequestDOMImpl(document);
			CenCmbCreateConsRegul objCreateConsRegul = new CenCmbCreateConsRegul();
		
			/** Secuencia para 'n_regul_calibration'. */
			if (((IRegulCalibrationConsumptionRequest)rq).getRegularizacionMasiva().equals("S")){
			  	// In massive mode no calibration sequence or order is passed.
			  	objCreateConsRegul.createConsRegul(dbPool, _conn, reqCreateConsRegul, _errorBundle, _log, null, null);
			}else{
				objCreateConsRegul.createConsRegul(dbPool, _conn, reqCreateConsRegul, _errorBundle, _log, new Long(nRegulCalib), new Long(ordenRegulCalib));
			}
	  	} catch (BusinessRuleException e) {
			// Errors are returned as text rather than thrown, so the caller can log them in the
			// process table before rolling back. A null message is replaced with a generic one so
			// the failure is still detected.
			strError = e.getMessage();
			if (strError == null) {
				strError = "Error en la regularizaci\u00F3n de consumos";
			}
	  	} catch (Exception e) {
			strError = e.getMessage();
			if (strError == null) {
				strError = "Error en la regularizaci\u00F3n de consumos";
			}
	  	}
		
		_log.trace("END regulConsumption");
		
		return strError;
	} 
}
