/*
 * Runs a mass state change of fuel requests as a background job. executeBusiness first builds a
 * unit key and takes a named lock for that key, then starts a thread that runs the whole batch on
 * its own database connection. For each entity, the batch builds a single-entity change-state
 * request from shared mass-request data and that entity's own data, then hands it to
 * CenCmbChangeStateElement. A CDG recalculation runs once at the end if any request's state change
 * affected it. Errors and progress markers are written through a second connection.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReportEmail;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementMassRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.IChangeStateElementExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.common.IChangeStateElementMassRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

/**
 * Holds per-run state in instance fields (request, unit key, user id, main connection, result, CDG
 * flag). The pool and both bundles are static, so every instance sees whatever the latest
 * executeBusiness or batch assigned.
 */
public class CenCmbChangeStateElementMass extends CenCmbStandardService
{
	/**
	 * Assigned in the no-argument changeStateElementMass before any entity is processed;
	 * changeStateReqFuel passes it on, so that assignment must happen first.
	 */
	private static Pool dbPool = null;
	private static final Log logger = Log.getInstance();
	/**
	 * Reassigned on every executeBusiness call; it supplies the localized messages used when
	 * turning validation failures into BusinessRuleException.
	 */
	private static ResourceBundle errorBundle = null;
	/**
	 * Only a request whose method name equals this value starts the batch; any other method name
	 * leaves the empty result unchanged.
	 */
	private static final String CHANGE_STATE_MASS = "changeStateElementMass";
	/**
	 * Passed to the lock service as the method name that holds the lock.
	 */
	private static final String NAME_PROGRAM = "CambioEstadoMasivo";
	/**
	 * Lock timeout handed as a string to lockRegister; the unit is whatever that service expects.
	 */
	private static final String TIME_OUT_LOCK = "10800000";
	/**
	 * Name of the XML node in the lock response whose text tells whether the lock was granted.
	 */
	private static final String NODO_RESULT_LOCK = "indLocked";

	/**
	 * Lock key for the unit: either "<agrup>-A" or "<sumin>-U", built in executeBusiness; the same
	 * key must be used to unlock.
	 */
	private String sUnidad;
	/**
	 * User id taken from the request; used for user-info lookup, process log records and the CDG
	 * recalculation.
	 */
	private long lonUserId;

	/**
	 * Static lock-message bundle, loaded in executeBusiness before locking and read again by the
	 * thread when it unlocks.
	 */
	private static ResourceBundle resourcebundleLock;

	/**
	 * Lock entity code; combined with sUnidad it identifies what lockUnidad and unlockUnidad lock.
	 */
	private static final String COD_LOCK_ENTITY = "CENCMB_Cambio_estado_masivo";
	private static final String CMB_MODULE = "CMB";
	/**
	 * Process code stamped on every log record written by guardarErrorProc for this job.
	 */
	private static final String COD_PROCESO = "CEM";
	/**
	 * Main transactional connection of the batch; set and released by the no-argument
	 * changeStateElementMass.
	 */
	private Connection connection = null;
	/**
	 * Starts as an empty ResultDOMImpl; the background thread later overwrites it with the batch
	 * result.
	 */
	private Result result = null;
	private ChangeStateElementMassRequestDOMImpl request = null;

	// Variable que indica si el compoente debe recalcular o no el CDG
	private boolean bIsNeedRecalculateCDG = false;

	public CenCmbChangeStateElementMass() 
	{
		super();
	}
	
	/**
	 * Copies every email of the mass request into an extended-request list, field by field. An
	 * empty source list gives an empty list. The result is built once and shared by all per-entity
	 * requests.
	 */
	private IChangeStateElementExtendedRequest.ListEmail getListEmailEx(ChangeStateElementMassRequestDOMImpl rq) throws Exception 
	{
		IChangeStateElementExtendedRequest.ListEmail objListEmailEx = null;
		IChangeStateElementExtendedRequest.ListEmail.Email objEmailEx = null;
		IChangeStateElementMassRequest.ListEmail objListEmailMass = null;
		IChangeStateElementMassRequest.ListEmail.Email objEmailMass = null;
		
		logger.trace("Inicio método 'getListEmailEx'");

		objListEmailMass = rq.getListEmail();
		objListEmailEx = new IChangeStateElementExtendedRequest.ListEmail();
		for(int i = 0; i < objListEmailMass.getEmailCount(); i++)
		{
			objEmailMass = objListEmailMass.getEmail(i);
			objEmailEx = new IChangeStateElementExtendedRequest.ListEmail.Email();

			objEmailEx.setCodCentral(objEmailMass.getCodCentral());
			objEmailEx.setDirEmail(objEmailMass.getDirEmail());
			objEmailEx.setFecHorAct(objEmailMass.getFecHorAct());
			objEmailEx.setIdCorreoElectronico(objEmailMass.getIdCorreoElectronico());
			objEmailEx.setNombre(objEmailMass.getNombre());
			objEmailEx.setNominar(objEmailMass.getNominar());
			objEmailEx.setNSumin(objEmailMass.getNSumin());
			objEmailEx.setNSuminMail(objEmailMass.getNSuminMail());
			objEmailEx.setNUsuario(objEmailMass.getNUsuario());
			objEmailEx.setOptimistLock(objEmailMass.getOptimistLock());
			objEmailEx.setProgramar(objEmailMass.getProgramar());
			objEmailEx.setRenominar(objEmailMass.getRenominar());
			objEmailEx.setReprogramar(objEmailMass.getReprogramar());
			objEmailEx.setEnviar(objEmailMass.getEnviar());

			objListEmailEx.addEmail(objEmailEx);
		}

		logger.trace("Fin método 'getListEmailEx'");
		return objListEmailEx;
	}

	/**
	 * Copies only NSuminMail from each deleted entry; no other field of the mass entry is carried
	 * over.
	 */
	private IChangeStateElementExtendedRequest.ListBorrados getListBorradosEx(ChangeStateElementMassRequestDOMImpl rq) throws Exception 
	{
		IChangeStateElementMassRequest.ListBorrados objListBorradosMass = null;
		IChangeStateElementMassRequest.ListBorrados.Borrados objBorradosMass = null;
		IChangeStateElementExtendedRequest.ListBorrados objListBorradosEx = null;
		IChangeStateElementExtendedRequest.ListBorrados.Borrados objBorradosEx = null;

		logger.trace("Inicio método 'getListBorradosEx'");

		objListBorradosMass = rq.getListBorrados();
		objListBorradosEx = new IChangeStateElementExtendedRequest.ListBorrados();
		for(int i = 0; i < objListBorradosMass.getBorradosCount(); i++)
		{
			objBorradosMass = objListBorradosMass.getBorrados(i);
			objBorradosEx = new IChangeStateElementExtendedRequest.ListBorrados.Borrados();
			objBorradosEx.setNSuminMail(objBorradosMass.getNSuminMail());
			objListBorradosEx.addBorrados(objBorradosEx);
		}
		logger.trace("Fin método 'getListBorradosEx'");
		return objListBorradosEx;
	}

	/**
	 * Builds the element part of the single-entity request for the entity at iIndex from four of
	 * its fields.
	 */
	private IChangeStateElementExtendedRequest.Element getElementEx(IChangeStateElementMassRequest.Listentities objListentities, int iIndex) throws Exception 
	{
		IChangeStateElementMassRequest.Listentities.Entity objEntity = null;
		IChangeStateElementMassRequest.Listentities.Entity.Element objElementMass = null;
		IChangeStateElementExtendedRequest.Element objElementEx = null;

		logger.trace("Inicio método 'getElementEx'");

		objEntity 	 = objListentities.getEntity(iIndex);
		objElementMass = objEntity.getElement();
		
		objElementEx = new IChangeStateElementExtendedRequest.Element();
		objElementEx.setCodTipo(objElementMass.getCodTipo());
		objElementEx.setOptimistLock(objElementMass.getOptimistLock());
		// Marks the request as part of a mass change for whatever downstream code reads this flag.
		objElementEx.setIsMassive(Boolean.TRUE);
		objElementEx.setCodCompany(objElementMass.getCodCompany());

		logger.trace("Fin método 'getElementEx'");
		return objElementEx;
	}

	/**
	 * Builds the historicos part for the entity at iIndex. These values (state, type, NElement,
	 * email and recipient flags) are what changeStateElement and changeStateReqFuel branch on.
	 */
	private IChangeStateElementExtendedRequest.Historicos getHistoricosEx(IChangeStateElementMassRequest.Listentities objListentities, int iIndex) throws Exception 
	{
		IChangeStateElementMassRequest.Listentities.Entity objEntity = null;
		IChangeStateElementExtendedRequest.Historicos objHistoricosEx = null;
		IChangeStateElementMassRequest.Listentities.Entity.Historicos objHistoricosMass = null;
		
		logger.trace("Inicio método 'getHistoricosEx'");

		objEntity = objListentities.getEntity(iIndex);
		objHistoricosMass = objEntity.getHistoricos();
		
		objHistoricosEx = new IChangeStateElementExtendedRequest.Historicos();
		objHistoricosEx.setCodCentral(objHistoricosMass.getCodCentral());
		objHistoricosEx.setCodCentralEnv(objHistoricosMass.getCodCentralEnv());
		objHistoricosEx.setCodEstado(objHistoricosMass.getCodEstado());
		objHistoricosEx.setCodSumin(objHistoricosMass.getCodSumin());
		objHistoricosEx.setCodTipoDocumento(objHistoricosMass.getCodTipoDocumento());
		objHistoricosEx.setCodUnidadsuminagrup(objHistoricosMass.getCodUnidadsuminagrup());
		objHistoricosEx.setDesCentral(objHistoricosMass.getDesCentral());
		objHistoricosEx.setDesgloseCentral(objHistoricosMass.getDesgloseCentral());
		objHistoricosEx.setDesSumin(objHistoricosMass.getDesSumin());
		objHistoricosEx.setEmail(objHistoricosMass.getEmail());
		objHistoricosEx.setFecCambio(objHistoricosMass.getFecCambio());
		objHistoricosEx.setNCombustible(objHistoricosMass.getNCombustible());
		objHistoricosEx.setNElement(objHistoricosMass.getNElement());
		objHistoricosEx.setObservaciones(objHistoricosMass.getObservaciones());
		objHistoricosEx.setSalvarDestinatarios(objHistoricosMass.getSalvarDestinatarios());

		logger.trace("Fin método 'getHistoricosEx'");
		return objHistoricosEx;
	}
	
    /**
     * Method to recalculate CDG
     * @param objRequest
     * @param conn
     * @throws Exception
     */
    private void recalculateCDG(ChangeStateElementMassRequestDOMImpl objRequest, Connection conn) throws Exception{
        CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
        CencmbPeticionesComb objPeticionesComb = null, objPeticionesCombMinor = null;
        IChangeStateElementMassRequest.Listentities objListentities = null;
        IChangeStateElementMassRequest.Listentities.Entity objEntity = null;
        String strTipoDocumento = null;
        long lonNPeticionesComb = 0;

        // Only the first entity's document type decides whether anything is recalculated, so the
        // batch is treated as one type. For "NOM" it finds the request with the earliest start
        // date and recalculates from it.
        strTipoDocumento = objRequest.getListentities().getEntity(0).getHistoricos().getCodTipoDocumento();
        if ("NOM".equals(strTipoDocumento)){
            objListentities = objRequest.getListentities();
            //Get the nomination with minor nomination start date
            for(int i=0; i < objListentities.getEntityCount(); i++){
                // Each request is read again from the database, so the dates compared are the
                // stored ones after the state changes.
                objEntity = objListentities.getEntity(i);
                lonNPeticionesComb = objEntity.getHistoricos().getNElement();
                objPeticionesComb = CencmbPeticionesComb.read(conn, lonNPeticionesComb);
                // The first entity seeds the minimum. Later ones replace it only when strictly
                // earlier; for start dates 10, 5, 5 the second wins and the third is a tie, so the
                // second is kept.
                if (i==0){
                    objPeticionesCombMinor = objPeticionesComb.copy();
                }
                if (objPeticionesComb.getFecInicio().before(objPeticionesCombMinor.getFecInicio())){
                    objPeticionesCombMinor = objPeticionesComb.copy();
                }
            }
            // A single recalculation from the earliest nomination replaces per-entity
            // recalculation; objRequest and lonUserId are passed through.
            cencmbCalculateCdg.recalculateCDG(conn, errorBundle, logger, objRequest, objPeticionesCombMinor, lonUserId);
        }
        cencmbCalculateCdg = null;
        objPeticionesComb = null;
        objPeticionesCombMinor = null;
    }
    
	/**
	 * Método que realiza el cambio de estado de una requerida.
	 * Realiza todas las validaciones necesarias para su cambio de estado.
	 * @param objRequest	Petición de cambio de estado
	 * @param conn			Conexión a la base de datos
	 * @param iIndex		Posicion de la entidad dentro de la petición
	 * @param iNumElem		Numero de elementos dentro de la capa entity
	 * @throws Exception
	 */
	private void changeStateReqFuel(ChangeStateElementRequestDOMImpl objRequest, 
							   		Connection conn, int iIndex, int iNumElem) throws Exception
    {
		// Changes the state of one "NOM" request and records a version. It handles the mail steps
		// tied to the first and last entity. If the stored state actually changed and CDG is
		// affected, it updates the daily CDG rows and raises the instance flag.
		CencmbPeticionesComb objPeticionesComb = null;
		CenCmbChangeStateElement objCenCmbChangeStateElement = null;
		boolean bContinue = true;
		
		logger.trace("Inicio método 'changeStateReqFuel' de la clase 'changeStateElementMass'");	

		objCenCmbChangeStateElement = new CenCmbChangeStateElement();

		String 	strCodEstado = objRequest.getHistoricos().getCodEstado();
		long  	lonNPeticionesComb	= objRequest.getHistoricos().getNElement();
		// This local value is read from the request user and hides the field of the same name
		// within this method.
		long  	lonUserId	 = objRequest.getUser().getId();
		String  strObservaciones = objRequest.getHistoricos().getObservaciones();
		long 	lonOptimistLock = objRequest.getElement().getOptimistLock();
		Date 	datFecCambio = new Date(objRequest.getHistoricos().getFecCambio().getTime());
		String 	strTipoDocumento = objRequest.getHistoricos().getCodTipoDocumento();
		String strDesCentral =	objRequest.getHistoricos().getDesCentral();
		
        // Guardar el estado actual de la petición para poder decidir después
        //   si hay que recalcular el CDG
        objPeticionesComb = CencmbPeticionesComb.read(conn, lonNPeticionesComb);
        // The state is captured before the change so it can be compared with the state read again
        // after it; without this read the CDG check could not tell whether anything changed.
        String strCodEstadoOld = objPeticionesComb.getCodEstado();

		// The actual validation and update of the request are delegated, using the optimistic-lock
		// value, change date and observations taken from the request.
		objCenCmbChangeStateElement.changeStateReqFuel(dbPool, conn, objRequest, strCodEstado,
												   	   lonNPeticionesComb, lonUserId, 
												   	   strObservaciones, lonOptimistLock, datFecCambio, 
												   	   strTipoDocumento, errorBundle);

		// Records a version entry with the new state and observations, on the same connection and
		// therefore in the same transaction.
		objCenCmbChangeStateElement.saveVersion(conn, lonNPeticionesComb, strCodEstado, 
											    strObservaciones, errorBundle);
		
		// Recipient changes are saved only once per batch, on the first entity, and only when the
		// flag equals 2. The returned request replaces objRequest for the rest of this call.
		if (iIndex == 0
			&& (objRequest.getHistoricos().getSalvarDestinatarios().intValue() == 2)){
			objRequest = CenCmbChangeStateElement.modifyCencmbSuminMail(dbPool, objRequest, conn);
		}
		
		// Mail handling runs only when the entity's email flag is 1.
		if (objRequest.getHistoricos().getEmail() == 1L)
		{
			// On the first entity the setup call decides whether mail is sent; for later entities
			// bContinue keeps its initial true, so their mail is always sent.
			if(iIndex == 0)	{
				// Se capturan los datos del 1º envío de no nominados en las tablas cencmb_reportnomail
				//    y cencmb_nomination_report
				bContinue = CenCmbChangeStateElement.setearCencmbSuminMail(conn, objRequest, true);
			}

			if (bContinue){
				// Mandar correo electrónico
				List lstDatas = new ArrayList();
				// The receiver reads this list by position, so the order of these twelve adds must
				// not change.
				lstDatas.add(new Long(lonNPeticionesComb));		//lstDatas.get(0)
				lstDatas.add(strDesCentral);					//lstDatas.get(1)
				lstDatas.add(strObservaciones);					//lstDatas.get(2)
				lstDatas.add(objRequest.getHistoricos().getCodCentral());			//lstDatas.get(3)
				lstDatas.add(new Long(objRequest.getHistoricos().getDesgloseCentral()));	//lstDatas.get(4)
				lstDatas.add(objRequest.getHistoricos().getCodSumin());				//lstDatas.get(5)
				lstDatas.add(objRequest.getHistoricos().getDesSumin());				//lstDatas.get(6)
				lstDatas.add(objRequest.getHistoricos().getCodCentralEnv());		//lstDatas.get(7)
				lstDatas.add(objRequest.getLanguage());							//lstDatas.get(8)
				lstDatas.add(objRequest.getCountry());								//lstDatas.get(9)
				lstDatas.add(objRequest.getProfile());								//lstDatas.get(10)
				lstDatas.add(objRequest.getUser());									//lstDatas.get(11)

				CenCmbNominationReportEmail.sendReportMail(conn, lstDatas);
			}

			// The closing setup call runs on the last entity. With one entity, index 0 is both
			// first and last, so both setup calls run in the same call: first with true, then with
			// false.
			if(iIndex == iNumElem - 1){
				//Se capturan los datos del envío de no nominados en las tablas cencmb_reportnomail
				//y cencmb_nomination_report
				bContinue = CenCmbChangeStateElement.setearCencmbSuminMail(conn, objRequest, false);
			}
			
		}
        // Recalcular el CDG si la peticion al cambiar su estado afecta al cdg
        // ======================================================================================
        objPeticionesComb = CencmbPeticionesComb.read(conn, lonNPeticionesComb);
        // The request is read again because the delegated change may have changed its stored
        // state.
        CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
        // Comprobar si la nominación necesita cambiar en la tabla cmb_cdg_daily
        if (cencmbCalculateCdg.needRecalculateCDG(conn, objPeticionesComb)){
            // Comprobar si el estado de la petición ha sido cambiado
            if (!strCodEstadoOld.equals(objPeticionesComb.getCodEstado())){
                // Actualizar la tabla cmb_cdg_daily para esta nominación
                CenCmbGeneralCalc.updateTableCDGNominations(conn, lonUserId, objPeticionesComb);
                // The global recalculation is deferred: the flag makes changeStateElementMass call
                // recalculateCDG once after the loop instead of per entity.
                this.setBIsNeedRecalculateCDG(true);
                // Hacer el recalculo del CDG de manera global para esta nominación una vez haya terminado
                //    el cambio masivo
            }
        }
        
        objPeticionesComb = null;
        cencmbCalculateCdg = null;
        objCenCmbChangeStateElement = null;
        
		logger.trace("Fin método 'changeStateReqFuel' de la clase 'changeStateElementMass'");	
    }
    
	/**
	 * Cambio de estado de una entidad.
	 * Valida la petición y, si la entidad es una requerida, realiza su cambio de estado.
	 * @param objRequest
	 * @param conn
	 * @param iIndex
	 * @param iNumElem
	 * @throws Exception
	 */
	private void changeStateElement(ChangeStateElementRequestDOMImpl objRequest,
							   		Connection conn, int iIndex, int iNumElem) throws Exception 
	{							   
		// Validates one single-entity request and processes it only when the document type is
		// "NOM"; other types pass validation and are then left unchanged.
		logger.trace("Inicio método 'changeStateElement' de la clase 'changeStateElementMass'");
		
		/*************************************************************************
		* Primer Paso: Realizar las validaciones de las clases generadas
		************************************************************************/
		try 
		{
			// Validation errors are turned into BusinessRuleException with localized text and code
			// 1. The exception propagates out of the loop and stops the batch, so the main
			// connection is rolled back.
			objRequest.validateMandatoryFields();
		} 
		catch (MissingMandatoryFieldException e) 
		{
			logger.error("Error capturado: " + e.toString());
			logger.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
			throw new BusinessRuleException(errorBundle.getString("MissingMandatoryFieldInRequestXML"), 1);
		} 
		catch (InvalidValueFormatException e) 
		{
			logger.error("Error capturado: " + e.toString());
			logger.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
			throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"), 1);
		}
		
		//Si es Requerida
		if ("NOM".equals(objRequest.getHistoricos().getCodTipoDocumento()))
		{
			// iIndex and iNumElem are passed on so changeStateReqFuel can tell the first and last
			// entity for its mail steps.
			changeStateReqFuel(objRequest, conn, iIndex, iNumElem);
		}
		logger.trace("Fin método 'changeStateElement' de la clase 'changeStateElementMass'");
	}
	
	/**
	 * Cambio de estado masivo.
	 * Construye una petición de cambio de estado por cada entidad y la procesa.
	 * @param conn
	 * @return
	 * @throws Exception 
	 */
	private Result changeStateElementMass(Connection conn) throws Exception 
	{
		// This result is returned unchanged; per-entity processing adds nothing to it.
		Result rs = new ResultDOMImpl();
		ChangeStateElementMassRequestDOMImpl rq = null;
		CenRqHeaderData objCenRqHeaderData = new CenRqHeaderData();
		ChangeStateElementExtendedRequestDOMImpl rqChangeStateElementEx = null;
		IChangeStateElementMassRequest.Listentities objListentities = null;
		IChangeStateElementExtendedRequest.ListEmail objListEmailEx = null;
		IChangeStateElementExtendedRequest.ListBorrados objListBorradosEx = null;
		IChangeStateElementExtendedRequest.Accion objAccionEx = null;
		IChangeStateElementMassRequest.Accion objAccionMass = null;
		ChangeStateElementRequestDOMImpl objChangeStateRq = null;
		Method method = new Method();
		Session session = null;
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document objDocument = null;

		logger.trace("Inicio método 'changeStateElementMass'");

		// Reads the mass request stored by executeBusiness.
		rq = this.getRequest();
			
		objCenRqHeaderData.setConn(conn);
		objCenRqHeaderData.setErrBundle(errorBundle);
		objCenRqHeaderData.setUser(rq.getUser());
		objCenRqHeaderData.setLanguage(rq.getLanguage());
		objCenRqHeaderData.setCountry(rq.getCountry());
		objCenRqHeaderData.setLog(logger);
		objCenRqHeaderData.setProfile(rq.getProfile());


		// Emails, deleted entries and the action are converted once, outside the loop, and the
		// same objects are attached to every per-entity request.
		objListEmailEx = this.getListEmailEx(rq);
		objListBorradosEx = this.getListBorradosEx(rq);
		
		objAccionMass = rq.getAccion();
		objAccionEx = new IChangeStateElementExtendedRequest.Accion();
		objAccionEx.setAccionEjecutada(objAccionMass.getAccionEjecutada());
		
		objListentities = rq.getListentities();
		
		for(int i = 0; i < objListentities.getEntityCount(); i++)
		{
        	// Each entity gets a fresh session with method "changeState" and a fresh DOM document,
        	// so no entity's data carries into the next one's request.
        	method = new Method();
        	method.setMethodName("changeState");
        	session = new Session(rq.getUser(), rq.getCountry(), rq.getLanguage(), rq.getProfile(), method);
        	objDocument = documentFactoryDOMImpl.createNewDocument(session);			
			rqChangeStateElementEx = new ChangeStateElementExtendedRequestDOMImpl(objDocument);
			rqChangeStateElementEx.setListEmail(objListEmailEx);
			rqChangeStateElementEx.setListBorrados(objListBorradosEx);
			rqChangeStateElementEx.setAccion(objAccionEx);
			// Element and historicos are the only per-entity parts; they come from the entity at
			// index i.
			rqChangeStateElementEx.setElement(this.getElementEx(objListentities, i));
			rqChangeStateElementEx.setHistoricos(this.getHistoricosEx(objListentities, i));
			
			// The extended request is rebuilt as a plain change-state request over the same
			// document, which is the type changeStateElement accepts.
			objDocument = rqChangeStateElementEx.getDocument();
			objChangeStateRq = new ChangeStateElementRequestDOMImpl(objDocument);
			// Entities run in list order on one connection. Any exception stops the loop, and no
			// later entity runs.
			changeStateElement(objChangeStateRq, conn, i, objListentities.getEntityCount());
		}

        // Si se necesita recalular el CDG por peticiones que han cambiado su estado, se hace el recalculo

        if (this.isBIsNeedRecalculateCDG())
            recalculateCDG(rq, conn);

        
    	objCenRqHeaderData = null;
    	objChangeStateRq = null;
    	objDocument = null;
    	
		logger.trace("Fin método 'changeStateElementMass'");
		return rs;
	}
	
	/**
	 * Runs the whole batch inside a transaction and writes start, end and error records through a
	 * second connection. Both connections are rolled back and returned to the pool whether the
	 * batch succeeds or fails.
	 */
	private Result changeStateElementMass() throws Exception {
		long lSequenceV = 0;
		Result rs = new ResultDOMImpl();
		Connection connProcess = null;
		long lIdSecuencialElementos = 0;

		// The user's company-level sequential id is looked up for the CMB module and stamped on
		// every log record.
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData =
				CenBdiSearchUserInfoHelper.getUserInfoByModule(lonUserId, CMB_MODULE);

		lIdSecuencialElementos = (new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa())).longValue();

		// Both connections come from the same pool and database. The main one carries the state
		// changes; connProcess carries only the log records.
		dbPool = Pool.getInstance();
		setConnection(dbPool.getConnection("dbcencom",this.getClass().getName()));
		connProcess = dbPool.getConnection("dbcencom",this.getClass().getName());

		// A new execution id from this sequence groups the INICIO, FIN and ERROR records of one
		// run.
		lSequenceV = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");

		// Auto-commit is off, so the entity changes become visible only through the explicit
		// commit after the whole batch.
		getConnection().setAutoCommit(false);
		connProcess.setAutoCommit(false);
		try{
			try{
				CenCmbGeneralCalc.guardarErrorProc(connProcess,lonUserId,"INICIO cambio de estado masivo."
						,lIdSecuencialElementos,COD_PROCESO, lSequenceV);

				// The commit below is reached only if every entity and the final CDG recalculation
				// succeed; a failure in any entity leaves the batch uncommitted.
				rs = changeStateElementMass(getConnection());
				CenCmbGeneralCalc.guardarErrorProc(connProcess,lonUserId,"FIN cambio de estado masivo."
						,lIdSecuencialElementos,COD_PROCESO, lSequenceV);
				getConnection().commit();
			}catch(Exception ex){
				// On failure an ERROR record with the exception message and then a FIN record are
				// written, so each run logs INICIO and FIN either way. The exception is then
				// rethrown.
				CenCmbGeneralCalc.guardarErrorProc(connProcess,lonUserId,"ERROR al cambiar de estado: " + ex.getMessage()
						,lIdSecuencialElementos,COD_PROCESO, lSequenceV);
				CenCmbGeneralCalc.guardarErrorProc(connProcess,lonUserId,"FIN cambio de estado masivo."
						,lIdSecuencialElementos,COD_PROCESO, lSequenceV);
				throw ex;
			}
		}finally{
			// The rollback runs in every case; on the main connection it discards work only when
			// the commit was not reached.
			try {
				if (getConnection() != null)
				{
					getConnection().rollback();
					dbPool.freeConnection("dbcencom",this.getClass().getName(), getConnection());
					setConnection(null);
				}
				if (connProcess != null)
				{
					connProcess.rollback();
					dbPool.freeConnection("dbcencom",this.getClass().getName(), connProcess);
					connProcess = null;
				}
			} catch(SQLException sqle) {
				logger.trace(sqle.getMessage());
				// A failure while releasing the connections is logged and thrown as a
				// CenBusinessRuleException with code 1, replacing any exception already on its way
				// out.
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}

		return rs;
	}

	/**
	 * Stores the request, sets up bundles, user and unit key, and for the mass method takes the
	 * unit lock and starts the batch thread. It returns right away, without waiting for the batch.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		logger.trace("Inicio método 'execute'");
		
		try
		{
            setRequest((ChangeStateElementMassRequestDOMImpl) object.getRequest());
            // The business object set at the end is this empty result. The thread's result is
            // written to the field later and is not part of this call's output.
            setResult((Result) new ResultDOMImpl());
            
            String language=request.getLanguage().getLanguageCode();
            String country=request.getCountry().getCountryCode();
            String sUserName = request.getUser().getName();
            
            String sUnidadSumin = request.getUnidadSumin();
            String sUnidadSuminAgrup = request.getUnidadSuminAgrup();
            
            // The unit key depends on unidadSumin: for "0" with agrup "12" the key is "12-A"; for
            // sumin "7" it is "7-U".
            if (sUnidadSumin.equals("0")){
            	this.setSUnidad(sUnidadSuminAgrup + "-A");
            } else {
            	this.setSUnidad(sUnidadSumin + "-U");
            }

            Locale locale = new java.util.Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode());
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale (language, country));
            setLonUserId(request.getUser().getId());

    		// The lock bundle is loaded with the request's language and country, like errorBundle,
    		// and is used for both lock and unlock.
    		resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);

            if (request.getMethod().getMethodName().equals(CenCmbChangeStateElementMass.CHANGE_STATE_MASS)) {
                // If the lock is refused, no thread starts. The BusinessRuleException thrown below
                // is caught by the generic handler and becomes a CenBusinessRuleException with
                // code 100.
                if (lockUnidad(this.getSUnidad(), this.getLonUserId(),sUserName,NAME_PROGRAM,locale,resourcebundleLock)){


                    // The local thread class reads and writes this instance's fields, so the
                    // instance must not be reused for another request while the thread runs.
                    class batchThread  extends Thread
                    {

                       public void run()
                       {

                           try
                           {

                               // Exceptions from the batch only print a stack trace here; the
                               // caller has already returned and does not see them.
                               result = (Result)changeStateElementMass();

                           }
                           catch(Exception ex)
                           {
                               ex.printStackTrace();
                           }
                           finally
                           {

                               try{
                                   // The unlock runs in finally, so the unit is released after
                                   // both success and failure, using the same unit key and user id
                                   // as the lock.
                                   unlockUnidad(getSUnidad(),getLonUserId(),resourcebundleLock);
                               }
                               catch(Exception ex)
                               {
                                   ex.printStackTrace();
                               }
                           }
                       }
                   }

                   batchThread hilo = new batchThread();
                   hilo.start();

                } else{
                    // Thrown when lockUnidad reports the unit as already locked.
                    throw new BusinessRuleException("Error en el cambio masivo de estado/ : El proceso esta bloqueado porque está en ejecución. Consulte el estado de procesos y vuelva a intentarlo cuando este haya acabado."
                            , 1);
                }
            }
	
            
            // Reached right after the thread starts, or right away for any other method name.
            object.setBusinessObject((Object)getResult());
		}
		catch(SQLException e) 
		{
			logger.trace(e.getMessage());
			// Each failure type maps to the same CenBusinessRuleException with code 100, code
			// string "1" and the original message.
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}
		catch(InvalidRequest e) 
		{
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} 
		catch(InvalidResult e) 
		{
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} 
		catch(GcgcCorruptedRegisterException e) 
		{
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} 
		catch(Exception e) 
		{
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}
		logger.trace("Fin método 'execute'");
	}

	/**
	 * Returns the object stored by executeBusiness, which is the empty result set there, not the
	 * batch output.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		return (Result)object.getBusinessObject();
	}

	/**
	 * Asks the lock service to lock the unit key under the entity code, with the timeout, user and
	 * program name. It reads the indLocked node from the XML response.
	 */
	private boolean lockUnidad(String sUnidad, long nUserId, String sUserName,
			String sMethodName, Locale locale, ResourceBundle resourcebundleLock) throws Exception {

		GclsRegisterBlock gcls = new GclsRegisterBlock();
		ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();
		String sResultLock = "";
		boolean boDev;

		rsLock = (ResultLockRegisterDOMImp) gcls.lockRegister(COD_LOCK_ENTITY, sUnidad,
				TIME_OUT_LOCK,Long.toString(nUserId), sUserName, sMethodName, locale, resourcebundleLock);
		Document docDocumentXml = rsLock.getDocument();

		sResultLock = DOMHelper.getValueFromNode(docDocumentXml, NODO_RESULT_LOCK);

		// Only the exact text "false" means refused; any other value is taken as granted.
		if (sResultLock.equals("false")) {
			boDev = false;
		} else {
			boDev = true;
		}

		return boDev;
	}

	/**
	 * Releases the lock that lockUnidad took; it must get the same unit key and user id.
	 */
	private void unlockUnidad(String sUnidad, long nUserId,
			ResourceBundle resourcebundleLock) throws Exception {
		GclsRegisterBlock gcls = new GclsRegisterBlock();
		gcls.unlockRegister(COD_LOCK_ENTITY, sUnidad,Long.toString(nUserId), resourcebundleLock);
	}

	private void setConnection(Connection conn) {
		this.connection = conn;
	}

	private Connection getConnection() {
		return this.connection;
	}

	private void setRequest(ChangeStateElementMassRequestDOMImpl rq) {
		this.request = rq;
	}

	private ChangeStateElementMassRequestDOMImpl getRequest() {
		return this.request;
	}

	private void setSUnidad(String sAux) {
		sUnidad = sAux;
	}

	private String getSUnidad() {
		return sUnidad;
	}


	private void setLonUserId(long lAux) {
		lonUserId = lAux;
	}

	private long getLonUserId() {
		return lonUserId;
	}

	private void setResult(Result rsAux) {
		this.result =rsAux;
	}

	private Result getResult() {
		return this.result;
	}

    /**
     * @return the bIsNeedRecalculateCDG
     */
    private boolean isBIsNeedRecalculateCDG() {
        return bIsNeedRecalculateCDG;
    }

    /**
     * @param isNeedRecalculateCDG the bIsNeedRecalculateCDG to set
     */
    private void setBIsNeedRecalculateCDG(boolean isNeedRecalculateCDG) {
        this.bIsNeedRecalculateCDG = isNeedRecalculateCDG;
    }

}
