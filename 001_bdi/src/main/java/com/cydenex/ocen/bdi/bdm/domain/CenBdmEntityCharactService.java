/*
 * Handles one request per call for characteristics attached to entities. The entry point borrows a
 * pooled connection with auto-commit off, picks a handler by the request's method name and returns
 * the connection to the pool afterwards. Each handler casts the request to its own typed form,
 * validates mandatory fields, loops over the items and builds a per-item result list with an error
 * id (0 on success, negative on failure) and a message. Handlers own their transactions: they
 * commit or roll back on the shared connection themselves, and the entry point does neither. Of
 * the two import methods, one hands the whole request to a background work item and returns at
 * once, while the other processes rows one by one, committing or rolling back each row on its own.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertAssocCharactListThread;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmEntityCharactAssocHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmEntityCharactAssocHisHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmEntityCharactComparatorHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmEntityCharactHelper;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactAssociateINRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactAssociateOUTResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactDeleteINRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactDeleteOUTResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactDesassociateINRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactDesassociateOUTResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactInsertINRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactInsertOUTResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactUpdateINRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactUpdateOUTResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactValueInsertINRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactValueInsertOUTResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactValueStoricoUpdateINRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactValueStoricoUpdateOUTResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactValueUpdateINRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEntityCharactValueUpdateOUTResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmImportMEasuresResultResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmAssocCharactImportRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactAssociateINRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactAssociateOUTResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactDeleteINRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactDeleteOUTResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactDesassociateINRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactDesassociateOUTResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactInsertINRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactInsertOUTResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactUpdateINRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactUpdateOUTResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactValueInsertINRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactValueInsertOUTResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactValueStoricoUpdateINRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactValueStoricoUpdateOUTResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactValueUpdateINRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEntityCharactValueUpdateOUTResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmImportEntityCharactAssociateValueRequestRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmImportMEasuresResultResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidadAsoc;
import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidadAsocHis;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.bundle.CenSapResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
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
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service for entity characteristics: maintenance, associations, values and imports.
 */
public class CenBdmEntityCharactService implements Service {
	/**
	 * Base name given to ResourceBundle.getBundle in execute. Every handler casts the loaded
	 * bundle to CenBdiResourceBundle, so the bundle loaded under this name has to be of that type
	 * for those casts to succeed.
	 */
	private final String 				    _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Unknown method error.
	 */
	private static final String				CEN_ERR_UNKNOWN_METHOD                   = "UnknownMethod";
	/**
	 * Invalid request xml format error.
	 */
	private static final String				CEN_ERR_INVALID_REQUEST_XML_FORMAT       = "InvalidRequestXMLFormat";
	/**
	 * Missing mandatory field error.
	 */
	private static final String				CEN_ERR_MISSING_MANDATORY_FIELD          = "MissingMandatoryFieldInRequestXML";
	/**
	 * Key of the database-error message. Callers pass the SQLException text as its single format
	 * argument.
	 */
	private final String CEN_ERR_DATABASE 		  	 	 = "ErrorWhileOperatingDatabase";
	/**
	 * Key used when update finds the characteristic already associated. The word for the attempted
	 * action is formatted into the text.
	 */
	private final String CEN_ERR_REG_ASSOCI 		     = "CantMakeActionAssociatedRegsFound";
	/**
	 * Key used by value insert when the association id and optimistic lock pair is not found. The
	 * pair is formatted into the text.
	 */
	private final String CEN_ERR_REG_NOT_FOUND 	 	     = "RegisterNotFound";
	/**
	 * Key reported for a name and module clash on insert and update. Associate also reports it for
	 * an already active association whose entity type is not MED.
	 */
	private final String CEN_ERR_REG_EXIST 	 	         = "AssignedRelation";
	/**
	 * Key that associate reports instead of AssignedRelation when an already active association
	 * belongs to an entity of type MED.
	 */
	private final String CEN_ERR_CONT_EXIST 	 	     = "ConstantExists";

	/**
	 * Key reported when scheduling the background association import fails.
	 */
	private static final String				CEN_ERR_EXECUTING_METHOD              = "ErrorWhileExecutingMethod";
	/**
	 * The keys from here on are read only by the value import. This one is the row label that
	 * starts every per-row result line.
	 */
	private static final String				LITERAL_FILE                          = "ImpDataLiteralFila";
	/**
	 * Success and failure prefixes of a per-row import line. The failure prefix is followed by the
	 * constant description and the stripped exception text.
	 */
	private static final String				LITERAL_IMP_ENTITY_OK                 = "ImpEntityCharactOk";
	private static final String				LITERAL_IMP_ENTITY_NOK                = "ImpEntityCharactNOk";
	/**
	 * Per-row import errors, one per validation step: unknown measure code, unknown constant, enum
	 * value not in the master table, and an active association without a start date. They are
	 * followed by the success message, a value given without a start date, and a start date given
	 * without a value.
	 */
	private static final String				MEASURE_DES_NOT_EXIST                 = "ImpEquivalenceMeasureCodNotExist";
	private static final String				ENT_CONS_COD_NOT_EXIST                = "ImpEntCostantiCodNotExist";
	private static final String				ENT_CONS_CHARACT_EXIST                = "ImpEntityCharactExists";
	private static final String				ENT_CONS_CONST_ENUM_NOK               = "ImpEntCostantiEnumNok";
	private static final String				ENT_CONS_CHARACT_CORRECT              = "ImpEntityCharactCorrect";
	private static final String				ENT_CONS_CHACRACT_NOT_DATA_INI        = "ImpEntityCharactNotDataIni";
	private static final String				ENT_CONS_CHACRACT_NOT_VALUE           = "ImpEntityCharactNotDataValue";


	/**
	 * Executes the request passed like argument and returns the result.
	 * @return the result of the request.
	 * @param request The request to be executed
	 * @exception InvalidRequest Error in request
	 * @exception BusinessRuleException Error in business rules validation
	 * @exception InvalidResult Error in solution result
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
		// Every dispatch branch either assigns this or throws, so this empty default is never what
		// gets returned.
		Result rs                       = new ResultDOMImpl();
		Language language               = null;
		Country country                 = null;
		Method method                   = null;
		String methodName               = null;

		Pool dbPool = null;
		Connection conn = null;
		String db = null;

		try {
			ResourceBundle errorBundle = null;
			// The bundle follows the request's language and country. It supplies the database
			// profile name as well as every error text, so it has to be loaded before the
			// connection can be requested.
			errorBundle = ResourceBundle.getBundle(_bundleClassName, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			dbPool = Pool.getInstance();
			// The class name is passed as the borrower id here, and the same profile and name are
			// passed again when the connection is freed in the finally block.
			conn = dbPool.getConnection(db, this.getClass().getName());
			// With auto-commit off, each handler decides when its changes become permanent.
			// execute itself never commits or rolls back.
			conn.setAutoCommit(false);


			language                  = request.getLanguage();
			country                   = request.getCountry();
			method                    = request.getMethod();
			methodName                = method.getMethodName();

			// Dispatch compares the exact, case-sensitive method name. An unmatched name falls
			// through to the UnknownMethod error with code -100.
			if (methodName.compareTo("CenBdmEntityCharactInsert")==0) {
				rs = insertEntityCharact(conn,request,errorBundle);
			} else if (methodName.compareTo("CenBdmEntityCharactUpdate")==0) {
				rs = updateEntityCharact(conn,request,errorBundle);
			} else if (methodName.compareTo("CenBdmEntityCharactDelete")==0) {
				rs = deleteEntityCharact(conn,request,errorBundle);
			} else if (methodName.compareTo("CenBdmEntityCharactAssociate")==0) {
				rs = associateEntityCharact(conn,request,errorBundle);
			} else if (methodName.compareTo("CenBdmEntityCharactDesassociate")==0) {
				rs = desassociateEntityCharact(conn,request,errorBundle);
			} else if (methodName.compareTo("CenBdmEntityCharactValueInsert")==0) {
				rs = valueInsertEntityCharact(conn,request,errorBundle);
			} else if (methodName.compareTo("CenBdmEntityCharactValueUpdate")==0) {
				rs = valueUpdateEntityCharact(conn,request,errorBundle);
			} else if (methodName.compareTo("CenBdmEntityCharactValueStoricoUpdate")==0) {
				rs = valueUpdateEntityCharactStorico(conn,request,errorBundle);
			} else  if (methodName.compareTo("CenBdmImportAssocCharact")==0)
			{
				rs = insertAssocCharact(conn, errorBundle, request );
			}
			else if (methodName.compareTo("CenBdmImportEntityCharactAssociateValue")==0){
				rs = insertImportEntityCharactAssociateValue(conn, errorBundle, request);
			}
			else {
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD), -100);
			}
		} catch (BusinessRuleException e)
		{
			// Business, result and request errors keep their type and code on the way out. Any
			// other failure, including SQL errors and runtime exceptions from handlers, is
			// rewrapped below with code -1 and only the original message.
			throw e;
		} catch (InvalidResult e)
		{
			throw e;
		} catch (InvalidRequest e)
		{
			throw e;
		}
		catch (SQLException e) {
			throw new BusinessRuleException(e.getMessage(), -1);
		} catch (Exception e) {
			throw new BusinessRuleException(e.getMessage(), -1);
		} finally {
            // conn is null only if loading the bundle or profile, or borrowing the connection,
            // failed. In that case nothing is freed.
            if(conn!=null)
			{
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
            }
		}

		// Method and user are copied onto the result only after a successful dispatch, because
		// every failure leaves by throwing.
		rs.setMethod(method);
		rs.setUser(request.getUser());

		return rs;
	}

	/**
	 * Creates one characteristic per request item, in list order, and stops at the first name and
	 * module clash. On a clash the result holds only that item, with id, lock and error set to -1,
	 * and the commit is skipped, so inserts made earlier in this call are not committed here.
	 * Otherwise each created row's id and lock come back with error 0, and all inserts are
	 * committed together.
	 */
	private  ResultDOMImpl insertEntityCharact(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, SQLException {

		boolean																							bCharacteristicInsert = true;
		CenBdmEntityCharactHelper 																		hEntityCharact = null;
		CenbdeCaractEntidad																				pCenbdeCaractEntidad = null;
		ICenBdmEntityCharactInsertINRequest																rq = null;
		ICenBdmEntityCharactInsertINRequest.ListCharact.Charact											rqCharact = null;
		CenBdmEntityCharactInsertOUTResultDOMImpl														rs = null;
		ICenBdmEntityCharactInsertOUTResult.ListCharact													rsListCharact = null;
		ICenBdmEntityCharactInsertOUTResult.ListCharact.Charact											rsCharact = null;

		Log	logInstance = Log.getInstance();

		//CARGAR Y VALIDAR EL XML DE PETICION
		try {
			// The cast ties this handler to the insert request type. Any other request class fails
			// here with ClassCastException, which is not caught below and is wrapped by execute
			// with code -1.
			rq = (CenBdmEntityCharactInsertINRequestDOMImpl) request;
			rq.validateMandatoryFields();
		}catch(InvalidValueFormatException e) {
			// Both validation failures are logged with a timestamp and rethrown with code -100,
			// the bundle text and the validator's detail.
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString()	);
		}catch(MissingMandatoryFieldException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString()	);
		}
		
		// fin de cargar y validar el xml de peticion
		
		CenRqHeaderData header = new CenRqHeaderData(request,conn);
		
		// Starts empty and is replaced by a fresh empty list on a clash, so a failed call returns
		// the failing item alone.
		rsListCharact = new ICenBdmEntityCharactInsertOUTResult.ListCharact();
		for (int i=0;i<rq.getListCharact().getCharactCount();i++) {

			rqCharact = rq.getListCharact().getCharact(i);
			rsCharact = new ICenBdmEntityCharactInsertOUTResult.ListCharact.Charact();


			// Reassigned for every item, so after the loop it holds the result of the last check
			// made. A true value counts as a clash and also suppresses the commit below.
			bCharacteristicInsert = CenBdmEntityCharactHelper.checkCharacteristicExist(conn, rqCharact.getNomCaracteristica(),rqCharact.getModulo());

			if(bCharacteristicInsert){
				rsCharact.setIdCaracteristica(new Long(-1));
				rsCharact.setOptimistLock(new Long(-1));
				rsCharact.setIderror(new Long(-1));
				rsCharact.setErrormessage(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXIST));
				rsCharact.setNomCaracteristica(rqCharact.getNomCaracteristica());
				// on error only the failing record is returned and the loop stops
				rsListCharact = new ICenBdmEntityCharactInsertOUTResult.ListCharact();
				// Setting i to the count ends the loop after this iteration's add. The remaining
				// items are neither checked nor inserted.
				i = rq.getListCharact().getCharactCount();				
				}else {
					// INSERT CARACTERISTICAS DE LAS ENTIDADES
					hEntityCharact = new CenBdmEntityCharactHelper (header,errorBundle);
					hEntityCharact.setNomCaracteristica(rqCharact.getNomCaracteristica());
					hEntityCharact.setDesCaracteristica(rqCharact.getDesCaracteristica());
					hEntityCharact.setModulo(rqCharact.getModulo());
					hEntityCharact.setCodTipoDato(rqCharact.getCodTipoDato());
					if (rqCharact.getCodTipoEnumerado() != null){
						hEntityCharact.setCodTipoEnumerado(rqCharact.getCodTipoEnumerado());
					}
					// Only 1 turns history on; 0 or any other number turns it off.
					if (rqCharact.getIndHistorico()==1)
						hEntityCharact.setIndHistorico(true);
					else
						hEntityCharact.setIndHistorico(false);

					// The helper inserts the row and returns it as stored, and its generated id
					// and optimistic lock are sent back to the caller.
					pCenbdeCaractEntidad = hEntityCharact.insertEntityCharact();
					rsCharact.setIdCaracteristica(new Long(pCenbdeCaractEntidad.getIdCaracteristica()));
					rsCharact.setOptimistLock(new Long(pCenbdeCaractEntidad.getOptimistLock()));
					rsCharact.setIderror(new Long(0));
					rsCharact.setErrormessage("OK");
				}
				// Runs for both branches, so on a clash the error record goes into the freshly
				// emptied list.
				rsListCharact.addCharact(rsCharact);
			}


		try {
			// The commit runs only when the last check found no clash. With an empty item list the
			// flag keeps its initial true, so nothing is committed and an empty list is returned.
			if(bCharacteristicInsert == false){
			conn.commit();
			}
		} catch (SQLException sqle) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			try {
				// If the commit fails, the transaction is rolled back. A failing rollback reports
				// its own error; otherwise the commit error is reported. Both use code -100.
				conn.rollback();
			}catch (SQLException sqlex){
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE,errores),-100);
			}
			Object[] errores = {sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE,errores),-100);
		}

		rs = new CenBdmEntityCharactInsertOUTResultDOMImpl();
		rs.setListCharact(rsListCharact);

		return rs;
	}

	/**
	 * Updates characteristics in list order with two guards per item: a name and module clash
	 * (error -1, AssignedRelation) and an existing association (error -2). Either guard stops the
	 * loop, leaves only the failing item in the result and skips the commit.
	 */
	private  ResultDOMImpl updateEntityCharact(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, SQLException, BusinessRuleException {

		boolean																							bCharacteristicUpdate = true;
		CenBdmEntityCharactHelper 																		hEntityCharact = null;
		CenbdeCaractEntidad																				pCenbdeCaractEntidad = null;
		ICenBdmEntityCharactUpdateINRequest																rq = null;
		ICenBdmEntityCharactUpdateINRequest.ListCharact.Charact											rqCharact = null;
		CenBdmEntityCharactUpdateOUTResultDOMImpl														rs = null;
		ICenBdmEntityCharactUpdateOUTResult.ListCharact													rsListCharact = null;
		ICenBdmEntityCharactUpdateOUTResult.ListCharact.Charact											rsCharact = null;

		Log	logInstance = Log.getInstance();

		//CARGAR Y VALIDAR EL XML DE PETICION
		try {
			rq = (CenBdmEntityCharactUpdateINRequestDOMImpl) request;
			rq.validateMandatoryFields();
		}catch(InvalidValueFormatException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
		}catch(MissingMandatoryFieldException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
		}
		
		// FIN: CARGAR Y VALIDAR EL XML DE PETICION
		
		CenRqHeaderData header = new CenRqHeaderData(request,conn);
		
		rsListCharact = new ICenBdmEntityCharactUpdateOUTResult.ListCharact();
		for (int i=0;i<rq.getListCharact().getCharactCount();i++) {

			rqCharact = rq.getListCharact().getCharact(i);
			rsCharact = new ICenBdmEntityCharactUpdateOUTResult.ListCharact.Charact();

			// The characteristic id is passed along with name and module. A true result is handled
			// like the insert clash, and the item keeps the id and lock it arrived with.
			bCharacteristicUpdate = CenBdmEntityCharactHelper.checkCharacteristicExist(conn,rqCharact.getIdCaracteristica(), rqCharact.getNomCaracteristica(),rqCharact.getModulo());
			if(bCharacteristicUpdate){
				rsCharact.setIdCaracteristica(rqCharact.getIdCaracteristica());
				rsCharact.setOptimistLock(rqCharact.getOptimistLock());
				rsCharact.setIderror(new Long(-1));
				rsCharact.setErrormessage(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXIST));
				rsCharact.setNomCaracteristica(rqCharact.getNomCaracteristica());
				rsListCharact = new ICenBdmEntityCharactUpdateOUTResult.ListCharact();
				i = rq.getListCharact().getCharactCount();
			}else {
				// Reuses the same flag, so an associated characteristic also blocks the commit.
				// The action word "modificar" is formatted into the associated-records message.
				bCharacteristicUpdate = CenBdmEntityCharactAssocHelper.checkCharacteristicAssociate(conn,rqCharact.getIdCaracteristica() );
				if(bCharacteristicUpdate){
					rsCharact.setIdCaracteristica(rqCharact.getIdCaracteristica());
					rsCharact.setOptimistLock(rqCharact.getOptimistLock());
					rsCharact.setIderror(new Long(-2));
					rsCharact.setErrormessage(String_helper.format(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_ASSOCI), "modificar"));
					rsListCharact = new ICenBdmEntityCharactUpdateOUTResult.ListCharact();
					i = rq.getListCharact().getCharactCount();
				}else {
					// UPDATE CARACTERISTICAS DE LAS ENTIDADES
					hEntityCharact = new CenBdmEntityCharactHelper (header,errorBundle);
					hEntityCharact.setIdCaracteristica(rqCharact.getIdCaracteristica());
					hEntityCharact.setNomCaracteristica(rqCharact.getNomCaracteristica());
					hEntityCharact.setDesCaracteristica(rqCharact.getDesCaracteristica());
					hEntityCharact.setModulo(rqCharact.getModulo());
					hEntityCharact.setCodTipoDato(rqCharact.getCodTipoDato());
					if (rqCharact.getCodTipoEnumerado() != null) {
						hEntityCharact.setCodTipoEnumerado(rqCharact.getCodTipoEnumerado());
					}
					if (rqCharact.getIndHistorico()==1)
						hEntityCharact.setIndHistorico(true);
					else
						hEntityCharact.setIndHistorico(false);
					// The client's optimistic lock goes to the helper together with the new
					// values. The returned row supplies the id and lock sent back for this item.
					hEntityCharact.setOpLock(rqCharact.getOptimistLock());
					pCenbdeCaractEntidad = hEntityCharact.updateEntityCharact();
					rsCharact.setIdCaracteristica(new Long(pCenbdeCaractEntidad.getIdCaracteristica()));
					rsCharact.setOptimistLock(new Long(pCenbdeCaractEntidad.getOptimistLock()));
					rsCharact.setIderror(new Long(0));
					rsCharact.setErrormessage("OK");
				}
			}
			// Shared by all three branches, as in insert, so an error record is the only entry of
			// the recreated list.
			rsListCharact.addCharact(rsCharact);
		}

		try {
			// As in insert, an empty item list leaves the flag true, so nothing is committed.
			if(bCharacteristicUpdate == false){
			conn.commit();
			}
		}  catch (SQLException sqle) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			try {
				conn.rollback();
			}catch (SQLException sqlex){
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE,errores),-100);
			}
			Object[] errores = {sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE,errores),-100);
		}

		rs = new CenBdmEntityCharactUpdateOUTResultDOMImpl();
		rs.setListCharact(rsListCharact);

		return rs;
	}

	/**
	 * Deletes every listed characteristic by id and optimistic lock, with no pre-check in this
	 * method. An exception from the helper aborts the whole call before the commit. Otherwise all
	 * deletions are committed together and every item is reported OK with the requested id.
	 */
	private  ResultDOMImpl deleteEntityCharact(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, SQLException, BusinessRuleException {

		CenBdmEntityCharactHelper 																		hEntityCharact = null;
		ICenBdmEntityCharactDeleteINRequest																rq = null;
		ICenBdmEntityCharactDeleteINRequest.ListCharact.Charact											rqCharact = null;
		CenBdmEntityCharactDeleteOUTResultDOMImpl														rs = null;
		ICenBdmEntityCharactDeleteOUTResult.ListCharact													rsListCharact = null;
		ICenBdmEntityCharactDeleteOUTResult.ListCharact.Charact											rsCharact = null;

		Log	logInstance = Log.getInstance();

		//CARGAR Y VALIDAR EL XML DE PETICION
		try {
			rq = (CenBdmEntityCharactDeleteINRequestDOMImpl) request;
			rq.validateMandatoryFields();
		}catch(InvalidValueFormatException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString()	);
		}catch(MissingMandatoryFieldException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString()	);
		}
		// FIN: CARGAR Y VALIDAR EL XML DE PETICION

		CenRqHeaderData header = new CenRqHeaderData(request,conn);

		rsListCharact = new ICenBdmEntityCharactDeleteOUTResult.ListCharact();
		for (int i=0;i<rq.getListCharact().getCharactCount();i++) {

			rqCharact = rq.getListCharact().getCharact(i);

			hEntityCharact = new CenBdmEntityCharactHelper (header,errorBundle);
			hEntityCharact.setIdCaracteristica(rqCharact.getIdCaracteristica());
			hEntityCharact.setOpLock(rqCharact.getOptimistLock());
			hEntityCharact.deleteEntityCharact();
			rsCharact = new ICenBdmEntityCharactDeleteOUTResult.ListCharact.Charact();
			rsCharact.setIdCaracteristica(rqCharact.getIdCaracteristica());
			rsCharact.setIderror(new Long(0));
			rsCharact.setErrormessage("OK");
			rsListCharact.addCharact(rsCharact);
		}
		
		try {
			// Unlike insert and update, the commit runs even when the item list is empty.
			conn.commit();
		}  catch (SQLException sqle) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			try {
				conn.rollback();
			}catch (SQLException sqlex){
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
			}
			Object[] errores = {sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
		}

		rs = new CenBdmEntityCharactDeleteOUTResultDOMImpl();
		rs.setListCharact(rsListCharact);

		return rs;
	}

	/**
	 * Links characteristics to entities. For each pair, the stored association row decides the
	 * path: an active one is an error that stops the loop, an inactive one is reactivated in
	 * place, and a missing one is inserted as active.
	 */
	private  ResultDOMImpl associateEntityCharact(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		boolean																							bError = false;
		String 																							entityTypeActual = null;
		// The one entity type whose duplicate association is reported with the ConstantExists
		// message instead of AssignedRelation.
		String 																							entityTypeMedio= "MED";
		CenBdmEntityCharactAssocHelper																	hEntityCharactAssoc = null;
		CenbdeCaractEntidadAsoc																			pCenbdeCaractEntidadAsoc = null;
		// Taken once per call, so every reactivation in this request gets the same update time.
		Date fecHorAct                                             										= new Date(System.currentTimeMillis());
		ICenBdmEntityCharactAssociateINRequest															rq = null;
		ICenBdmEntityCharactAssociateINRequest.ListCharactAssoc.Charact									rqCharact = null;
		CenBdmEntityCharactAssociateOUTResultDOMImpl													rs = null;
		ICenBdmEntityCharactAssociateOUTResult.ListCharactAssoc 										rsListCharact = null;
		ICenBdmEntityCharactAssociateOUTResult.ListCharactAssoc.Charact									rsCharact = null;

		Log	logInstance = Log.getInstance();

		//CARGAR Y VALIDAR EL XML DE PETICION
		try {
			rq = (CenBdmEntityCharactAssociateINRequestDOMImpl) request;
			rq.validateMandatoryFields();
		}catch(InvalidValueFormatException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString()	);
		}catch(MissingMandatoryFieldException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString()	);
		}
		// FIN: CARGAR Y VALIDAR EL XML DE PETICION

		CenRqHeaderData header = new CenRqHeaderData(request,conn);
		
		rsListCharact = new ICenBdmEntityCharactAssociateOUTResult.ListCharactAssoc();
		for (int i=0;i<rq.getListCharactAssoc().getCharactCount();i++) {

			rqCharact = rq.getListCharactAssoc().getCharact(i);
			rsCharact = new ICenBdmEntityCharactAssociateOUTResult.ListCharactAssoc.Charact();

			// Yields the stored association for this characteristic and entity, or null when there
			// is none. Its active flag then picks the branch.
			pCenbdeCaractEntidadAsoc = CenBdmEntityCharactAssocHelper.checkCharacteristicAssociate(conn,rqCharact.getIdCaracteristica(), rqCharact.getIdEntidad());
			if (pCenbdeCaractEntidadAsoc != null) {
				if(pCenbdeCaractEntidadAsoc.getIndAsoc()) {
					// bError starts false and is set true only here, so one active duplicate
					// blocks the commit for the whole call.
					bError = true;
					rsCharact.setIdAsoc(new Long(-1));
					rsCharact.setOptimistLock(new Long(-1));
					rsCharact.setIderror(new Long(-1));
					entityTypeActual = rqCharact.getTipoEntidad();
					if (entityTypeActual.equals(entityTypeMedio)) {
						rsCharact.setErrormessage(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_CONT_EXIST));
					}else{
						rsCharact.setErrormessage(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_EXIST));
					}
					rsCharact.setIdCaracteristica(rqCharact.getIdCaracteristica());
					rsCharact.setIdEntidad(rqCharact.getIdEntidad());
					rsListCharact = new ICenBdmEntityCharactAssociateOUTResult.ListCharactAssoc();
					// Ends the loop. The result holds only this error item because the list was
					// just recreated.
					i = rq.getListCharactAssoc().getCharactCount();
				}else {
					// reactivate the existing association
					pCenbdeCaractEntidadAsoc.setIndAsoc(true);
					// The audit fields record the call's timestamp, the requesting user's id as
					// text and this class's name as the updating program. The row is then written
					// through the header's connection, and its id and lock are returned.
					pCenbdeCaractEntidadAsoc.setFecHorActExtended(fecHorAct);
					pCenbdeCaractEntidadAsoc.setCodUsuarioAct(Long.toString(header.getUser().getId()));
					pCenbdeCaractEntidadAsoc.setProgramaAct(this.getClass().getName());
					pCenbdeCaractEntidadAsoc.update(header.getConn());

					rsCharact.setIdAsoc(new Long(pCenbdeCaractEntidadAsoc.getIdAsoc()));
					rsCharact.setOptimistLock(new Long(pCenbdeCaractEntidadAsoc.getOptimistLock()));
					rsCharact.setIderror(new Long(0));
					rsCharact.setErrormessage("OK");
				}
			}else {
				// INSERTAR ASOCIASIONES ENTIDAD CARACTERISTICAS
				hEntityCharactAssoc = new CenBdmEntityCharactAssocHelper (header,errorBundle);
				hEntityCharactAssoc.setIdCaracteristica(rqCharact.getIdCaracteristica());
				hEntityCharactAssoc.setIdEntidad(rqCharact.getIdEntidad());
				hEntityCharactAssoc.setTipoEntidad(rqCharact.getTipoEntidad());
				hEntityCharactAssoc.setIndAsoc(true);

				// The helper inserts the new active association and returns it with its generated
				// id and lock.
				pCenbdeCaractEntidadAsoc = hEntityCharactAssoc.associateEntityCharact();
				rsCharact.setIdAsoc(new Long(pCenbdeCaractEntidadAsoc.getIdAsoc()));
				rsCharact.setOptimistLock(new Long(pCenbdeCaractEntidadAsoc.getOptimistLock()));
				rsCharact.setIderror(new Long(0));
				rsCharact.setErrormessage("OK");
			}
			rsListCharact.addCharact(rsCharact);
		}

		try {
			// An empty list still commits here, because bError starts false.
			if(bError == false){
			conn.commit();
			}
		}  catch (SQLException sqle) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			try {
				conn.rollback();
			}catch (SQLException sqlex){
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
			}
			Object[] errores = {sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
		}

		rs = new CenBdmEntityCharactAssociateOUTResultDOMImpl();
		rs.setListCharactAssoc(rsListCharact);

		return rs;
	}

	/**
	 * Deactivates associations looked up by characteristic and entity id. A pair with no stored
	 * association is skipped silently and gets no result item, so the result can be shorter than
	 * the request.
	 */
	private  ResultDOMImpl desassociateEntityCharact(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, SQLException, BusinessRuleException {

		CenBdmEntityCharactAssocHelper																	hEntityCharactAssoc = null;
		CenbdeCaractEntidadAsoc																			pCenbdeCaractEntidadAsoc = null;
		ICenBdmEntityCharactDesassociateINRequest														rq = null;
		ICenBdmEntityCharactDesassociateINRequest.ListCharactAssoc.Charact								rqCharact = null;
		CenBdmEntityCharactDesassociateOUTResultDOMImpl													rs = null;
		ICenBdmEntityCharactDesassociateOUTResult.ListCharactAssoc 										rsListCharact = null;
		ICenBdmEntityCharactDesassociateOUTResult.ListCharactAssoc.Charact								rsCharact = null;

		Log	logInstance = Log.getInstance();

		//CARGAR Y VALIDAR EL XML DE PETICION
		try {
			rq = (CenBdmEntityCharactDesassociateINRequestDOMImpl) request;
			rq.validateMandatoryFields();
		}catch(InvalidValueFormatException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString()	);
		}catch(MissingMandatoryFieldException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString()	);
		}
		// FIN: CARGAR Y VALIDAR EL XML DE PETICION
		
		CenRqHeaderData header = new CenRqHeaderData(request,conn);

		
		rsListCharact = new ICenBdmEntityCharactDesassociateOUTResult.ListCharactAssoc();
		for (int i=0;i<rq.getListCharactAssoc().getCharactCount();i++) {

			rqCharact = rq.getListCharactAssoc().getCharact(i);

			pCenbdeCaractEntidadAsoc = CenBdmEntityCharactAssocHelper.checkCharacteristicAssociate(conn,rqCharact.getIdCaracteristica(), rqCharact.getIdEntidad());
			if (pCenbdeCaractEntidadAsoc != null) {
				hEntityCharactAssoc = new CenBdmEntityCharactAssocHelper (header,errorBundle);
				// The id and optimistic lock passed to the helper come from the row just read, not
				// from the request.
				hEntityCharactAssoc.setIdAsoc(new Long(pCenbdeCaractEntidadAsoc.getIdAsoc()));
				hEntityCharactAssoc.setOpLock(new Long(pCenbdeCaractEntidadAsoc.getOptimistLock()));
				hEntityCharactAssoc.desassociateEntityCharact();
				rsCharact = new ICenBdmEntityCharactDesassociateOUTResult.ListCharactAssoc.Charact();
				rsCharact.setIdAsoc(new Long(pCenbdeCaractEntidadAsoc.getIdAsoc()));
				rsCharact.setIderror(new Long(0));
				rsCharact.setErrormessage("OK");
				rsListCharact.addCharact(rsCharact);
			}
		}

		try {
			// Always committed, including when no pair matched.
			conn.commit();
		}  catch (SQLException sqle) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			try {
				conn.rollback();
			}catch (SQLException sqlex){
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
			}
			Object[] errores = {sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
		}

		rs = new CenBdmEntityCharactDesassociateOUTResultDOMImpl();
		rs.setListCharactAssoc(rsListCharact);

		return rs;
	}

	/**
	 * Adds history values to associations. An item with none of the number, enum or string values
	 * aborts the whole call with an exception. An association whose id and optimistic lock are not
	 * found stops the loop with error -1 and skips the commit.
	 */
	private  ResultDOMImpl valueInsertEntityCharact(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, SQLException, BusinessRuleException {

		boolean																							bError = false;
		CenBdmEntityCharactAssocHisHelper																hEntityCharactAssocHis = null;
		CenbdeCaractEntidadAsocHis																		pCenbdeCaractEntidadAsocHis = null;
		ICenBdmEntityCharactValueInsertINRequest														rq = null;
		ICenBdmEntityCharactValueInsertINRequest.ListCharactValue.Charact								rqCharact = null;
		CenBdmEntityCharactValueInsertOUTResultDOMImpl													rs = null;
		ICenBdmEntityCharactValueInsertOUTResult.ListCharactValue 										rsListCharact = null;
		ICenBdmEntityCharactValueInsertOUTResult.ListCharactValue.Charact								rsCharact = null;

		Log	logInstance = Log.getInstance();

		//CARGAR Y VALIDAR EL XML DE PETICION
		try {
			rq = (CenBdmEntityCharactValueInsertINRequestDOMImpl) request;
			rq.validateMandatoryFields();
		}catch(InvalidValueFormatException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString()	);
		}catch(MissingMandatoryFieldException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString()	);
		}
		// FIN: CARGAR Y VALIDAR EL XML DE PETICION
		
		CenRqHeaderData header = new CenRqHeaderData(request,conn);
		
		rsListCharact = new ICenBdmEntityCharactValueInsertOUTResult.ListCharactValue();
		for (int i=0;i<rq.getListCharactValue().getCharactCount();i++) {

			rqCharact = rq.getListCharactValue().getCharact(i);

			// The exception leaves before any commit in this method and produces no per-item
			// result.
			if( (rqCharact.getValorNumero()==null || rqCharact.getValorNumero().toString() =="") && (rqCharact.getValorEnum()==null || rqCharact.getValorEnum().toString() =="") && (rqCharact.getValorCadena()==null || rqCharact.getValorCadena().toString() =="") ) {
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), "valor");
			}else {
				rsCharact = new ICenBdmEntityCharactValueInsertOUTResult.ListCharactValue.Charact();
				// A false result is reported as register not found for that id and lock pair, for
				// example "(id_asoc=12, optimist_lock=3)" formatted into the message.
				if(!CenBdmEntityCharactAssocHelper.checkAssociation(conn, rqCharact.getIdAsoc(),rqCharact.getOptimistLock())){
					bError = true;
					rsCharact.setIdAsocHist(new Long(-1));
					rsCharact.setOptimistLock(new Long(-1));
					rsCharact.setIderror(new Long(-1));
					String error = "(id_asoc="+rqCharact.getIdAsoc().toString()+", optimist_lock="+rqCharact.getOptimistLock().toString()+")";
					rsCharact.setErrormessage(String_helper.format(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REG_NOT_FOUND),error));
					rsListCharact = new ICenBdmEntityCharactValueInsertOUTResult.ListCharactValue();
					i = rq.getListCharactValue().getCharactCount();
				}else {
					hEntityCharactAssocHis = new CenBdmEntityCharactAssocHisHelper (header,errorBundle);
					hEntityCharactAssocHis.setIdAsoc(rqCharact.getIdAsoc());
					// Only non-null values are set, so one item may carry one or several value
					// kinds.
					if (rqCharact.getValorNumero() != null) 
						hEntityCharactAssocHis.setValorNumero(rqCharact.getValorNumero());
					if (rqCharact.getValorEnum()  != null) 
						hEntityCharactAssocHis.setValorEnum(rqCharact.getValorEnum());
					if (rqCharact.getValorCadena() != null) 
						hEntityCharactAssocHis.setValorCadena(rqCharact.getValorCadena());

					// The start date is read without a null check, so a null start date raises
					// NullPointerException, which execute wraps with code -1. End date and comment
					// are optional. Both dates are converted to java.sql.Date through their
					// millisecond values.
					hEntityCharactAssocHis.setFecHorInicio(new Date(rqCharact.getFecHorInicio().getTime()));
					if (rqCharact.getFecHorFin() != null)
						hEntityCharactAssocHis.setFecHorFin(new Date(rqCharact.getFecHorFin().getTime()));
					if (rqCharact.getComentario() != null)
						hEntityCharactAssocHis.setComentario(rqCharact.getComentario());

					/* INSERTAR EN TABLA HISTORICO */
					pCenbdeCaractEntidadAsocHis = hEntityCharactAssocHis.insertValueEntityCharact();
					rsCharact.setIdAsocHist(new Long(pCenbdeCaractEntidadAsocHis.getIdAsocHist()));
					rsCharact.setOptimistLock(new Long(pCenbdeCaractEntidadAsocHis.getOptimistLock()));
					rsCharact.setIderror(new Long(0));
					rsCharact.setErrormessage("OK");
				}
				rsListCharact.addCharact(rsCharact);
			}
		}
		try {
			// The commit is skipped once an association was not found. An empty list still
			// commits.
			if(bError == false){
			conn.commit();
			}
		}  catch (SQLException sqle) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			try {
				conn.rollback();
			}catch (SQLException sqlex){
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
			}
			Object[] errores = {sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
		}

		rs = new CenBdmEntityCharactValueInsertOUTResultDOMImpl();
		rs.setListCharactValue(rsListCharact);

		return rs;
	}

	/**
	 * Rewrites history values addressed by history id and optimistic lock. It applies the same
	 * at-least-one-value rule as value insert but no association check. Every item is reported OK,
	 * and all updates are committed together unless an exception aborts the call.
	 */
	private  ResultDOMImpl valueUpdateEntityCharact(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, SQLException, BusinessRuleException {

		CenBdmEntityCharactAssocHisHelper																hEntityCharactAssocHis = null;
		CenbdeCaractEntidadAsocHis																		pCenbdeCaractEntidadAsocHis = null;
		ICenBdmEntityCharactValueUpdateINRequest														rq = null;
		ICenBdmEntityCharactValueUpdateINRequest.ListCharactValue.Charact								rqCharact = null;
		CenBdmEntityCharactValueUpdateOUTResultDOMImpl													rs = null;
		ICenBdmEntityCharactValueUpdateOUTResult.ListCharactValue 										rsListCharact = null;
		ICenBdmEntityCharactValueUpdateOUTResult.ListCharactValue.Charact								rsCharact = null;

		Log	logInstance = Log.getInstance();

		//CARGAR Y VALIDAR EL XML DE PETICION
		try {
			rq = (CenBdmEntityCharactValueUpdateINRequestDOMImpl) request;
			rq.validateMandatoryFields();
		}catch(InvalidValueFormatException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString()	);
		}catch(MissingMandatoryFieldException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString()	);
		}
		// FIN: CARGAR Y VALIDAR EL XML DE PETICION
		
		CenRqHeaderData header = new CenRqHeaderData(request,conn);

		rsListCharact = new ICenBdmEntityCharactValueUpdateOUTResult.ListCharactValue();
		for (int i=0;i<rq.getListCharactValue().getCharactCount();i++) {

			rqCharact = rq.getListCharactValue().getCharact(i);

			if( (rqCharact.getValorNumero()==null || rqCharact.getValorNumero().toString() =="") && (rqCharact.getValorEnum()==null || rqCharact.getValorEnum().toString() =="") && (rqCharact.getValorCadena()==null || rqCharact.getValorCadena().toString() =="") ) {
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), "valor");
			}else {
				rsCharact = new ICenBdmEntityCharactValueUpdateOUTResult.ListCharactValue.Charact();

				hEntityCharactAssocHis = new CenBdmEntityCharactAssocHisHelper (header, errorBundle);
				hEntityCharactAssocHis.setIdAsocHist(rqCharact.getIdAsocHist());
				if (rqCharact.getValorNumero() != null) 
					hEntityCharactAssocHis.setValorNumero(rqCharact.getValorNumero());
				if (rqCharact.getValorEnum()  != null) 
					hEntityCharactAssocHis.setValorEnum(rqCharact.getValorEnum());
				if (rqCharact.getValorCadena() != null) 
					hEntityCharactAssocHis.setValorCadena(rqCharact.getValorCadena());

				hEntityCharactAssocHis.setFecHorInicio(new Date(rqCharact.getFecHorInicio().getTime()));
				if (rqCharact.getFecHorFin() != null)
					hEntityCharactAssocHis.setFecHorFin(new Date(rqCharact.getFecHorFin().getTime()));
				if (rqCharact.getComentario() != null)
					hEntityCharactAssocHis.setComentario(rqCharact.getComentario());
				// The lock travels to the helper with the new values. The returned row supplies
				// the id and lock sent back.
				hEntityCharactAssocHis.setOpLock(rqCharact.getOptimistLock());

				/* ACTUALIZAR TABLA HISTORICO */
				pCenbdeCaractEntidadAsocHis = hEntityCharactAssocHis.updateValueEntityCharact();
				rsCharact.setIdAsocHist(new Long(pCenbdeCaractEntidadAsocHis.getIdAsocHist()));
				rsCharact.setOptimistLock(new Long(pCenbdeCaractEntidadAsocHis.getOptimistLock()));
				rsCharact.setIderror(new Long(0));
				rsCharact.setErrormessage("OK");
				rsListCharact.addCharact(rsCharact);
			}

		}

		try {
			conn.commit();
		}  catch (SQLException sqle) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			try {
				conn.rollback();
			}catch (SQLException sqlex){
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
			}
			Object[] errores = {sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
		}

		rs = new CenBdmEntityCharactValueUpdateOUTResultDOMImpl();
		rs.setListCharactValue(rsListCharact);

		return rs;
	}

	/**
	 * Replaces the whole value history of one association. It first deletes every stored value for
	 * the request's association id, then inserts each listed value. Deletion and inserts share one
	 * transaction, so a rejected item rolls everything back, the deletion included.
	 */
	private  ResultDOMImpl valueUpdateEntityCharactStorico(Connection conn, Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, SQLException, BusinessRuleException {

		List																							lstValuesCharact = null;
		CenBdmEntityCharactAssocHisHelper																hEntityCharactAssocHis = null;
		CenbdeCaractEntidadAsocHis																		pCenbdeCaractEntidadAsocHis = null;
		String																							strWhere = null;
		ICenBdmEntityCharactValueStoricoUpdateINRequest													rq = null;
		ICenBdmEntityCharactValueStoricoUpdateINRequest.ListCharactValue.Charact						rqCharact = null;
		CenBdmEntityCharactValueStoricoUpdateOUTResultDOMImpl											rs = null;
		ICenBdmEntityCharactValueStoricoUpdateOUTResult.ListCharactValue 								rsListCharact = null;
		ICenBdmEntityCharactValueStoricoUpdateOUTResult.ListCharactValue.Charact						rsCharact = null;

		Log	logInstance = Log.getInstance();

		//CARGAR Y VALIDAR EL XML DE PETICION
		try {
			rq = (CenBdmEntityCharactValueStoricoUpdateINRequestDOMImpl) request;
			rq.validateMandatoryFields();
		}catch(InvalidValueFormatException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString()	);
		}catch(MissingMandatoryFieldException e) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");

			throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString()	);
		}
		// FIN: CARGAR Y VALIDAR EL XML DE PETICION

		CenRqHeaderData header = new CenRqHeaderData(request,conn);

		rsListCharact = new ICenBdmEntityCharactValueStoricoUpdateOUTResult.ListCharactValue();

		// borrar todos los valores

		hEntityCharactAssocHis = new CenBdmEntityCharactAssocHisHelper (header, errorBundle);
		// The association id is taken once from the request level, not from the items, so every
		// inserted value belongs to this one association.
		hEntityCharactAssocHis.setIdAsoc(rq.getIdAsoc());
		// Runs before any item is checked, so an empty item list leaves the association with no
		// values once committed.
		hEntityCharactAssocHis.deleteAllValuesEntityCharact();
		
		for (int i=0;i<rq.getListCharactValue().getCharactCount();i++) {

			rqCharact = rq.getListCharactValue().getCharact(i);

			// An item counts as empty when each value kind is either null or has the empty string
			// as its text.
			if( (rqCharact.getValorNumero()==null || rqCharact.getValorNumero().toString().equals("")) && (rqCharact.getValorEnum()==null || rqCharact.getValorEnum().toString().equals("")) && (rqCharact.getValorCadena()==null || rqCharact.getValorCadena().toString().equals("")) ) {
				// This explicit rollback undoes the deletion above before the error leaves,
				// because execute does not roll back.
				conn.rollback();
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), "valor");

			}else {
				rsCharact = new ICenBdmEntityCharactValueStoricoUpdateOUTResult.ListCharactValue.Charact();
				hEntityCharactAssocHis = new CenBdmEntityCharactAssocHisHelper (header, errorBundle);
				hEntityCharactAssocHis.setIdAsoc(rq.getIdAsoc());
				if (rqCharact.getValorNumero() != null) 	hEntityCharactAssocHis.setValorNumero(rqCharact.getValorNumero());
				if (rqCharact.getValorEnum()  != null) 	hEntityCharactAssocHis.setValorEnum(rqCharact.getValorEnum());
				if (rqCharact.getValorCadena() != null) 	hEntityCharactAssocHis.setValorCadena(rqCharact.getValorCadena());

				// The start date is required, as in value insert; end date and comment are copied
				// only when present.
				hEntityCharactAssocHis.setFecHorInicio(new Date(rqCharact.getFecHorInicio().getTime()));
				if (rqCharact.getFecHorFin() != null)		hEntityCharactAssocHis.setFecHorFin(new Date(rqCharact.getFecHorFin().getTime()));
				if (rqCharact.getComentario() != null)		hEntityCharactAssocHis.setComentario(rqCharact.getComentario());

				/* INSERTAR EN TABLA HISTORICO */
				pCenbdeCaractEntidadAsocHis = hEntityCharactAssocHis.insertValueEntityCharact();
				rsCharact.setIdAsocHist(new Long(pCenbdeCaractEntidadAsocHis.getIdAsocHist()));
				rsCharact.setOptimistLock(new Long(pCenbdeCaractEntidadAsocHis.getOptimistLock()));
				rsCharact.setIderror(new Long(0));
				rsCharact.setErrormessage("OK");
				rsListCharact.addCharact(rsCharact);
			}

		}

		try {
			// A successful commit makes the deletion and all inserts permanent together.
			conn.commit();
		}  catch (SQLException sqle) {
			logInstance.error("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			try {
				conn.rollback();
			}catch (SQLException sqlex){
				Object[] errores = {sqlex.toString()};
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
			}
			Object[] errores = {sqle.toString()};
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE, errores),-100);
		}

		rs = new CenBdmEntityCharactValueStoricoUpdateOUTResultDOMImpl();
		rs.setListCharactValue(rsListCharact);

		return rs;
	}

	/**
	 * @heading Insertar relaciones de ENTIDAD/CARACTERISTICA por parte de carga.
	 *
	 * @param conn Objeto Connection de conexión
	 * @param errorBundle ErrorBundle del programa
	 * @param request Objeto Request recibido
	 * @return Propiedades de objeto OutResult: Objeto con datos del resultado
	 * @throws CenBusinessRuleException
	 * @throws InvalidResult
	 */
	private   ResultDOMImpl insertAssocCharact(Connection conn, ResourceBundle errorBundle, Request request) throws CenBusinessRuleException, InvalidResult {

		// Runs the association import asynchronously. After validation it schedules a work item
		// holding the bundle and the request on the default work manager, then returns an empty
		// result at once, so the caller gets nothing about the import's outcome from this
		// response. The connection opened by execute is not passed to the work item.
		ICenBdmAssocCharactImportRequest															rq = null;
		rq = (ICenBdmAssocCharactImportRequest) request;

		try {
			rq.validateMandatoryFields();
		} catch (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenSapResourceBundle)(Object)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MISSING_MANDATORY_FIELD, ((CenSapResourceBundle)(Object)errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD));
		}

		CenBdiInsertAssocCharactListThread 															insertaAssocCharactListThread = null;
		insertaAssocCharactListThread = new CenBdiInsertAssocCharactListThread(errorBundle, request);
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		// The name of the work manager comes from shared configuration.
		IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerDefault());
		try {
			workManager.schedule(insertaAssocCharactListThread);
		} catch (WorkException e) {
			// Se ha capturado una excepción WorkException cuando se lanza el thread, no tiene sentido continuar.
			Log.getInstance().trace("["+new Timestamp (System.currentTimeMillis()).toString()+"]: Thread CenBdiInsertAssocCharactListThread Interrumpido");
			// When scheduling fails, the work item is marked interrupted and
			// ErrorWhileExecutingMethod is reported with code -100.
			if (insertaAssocCharactListThread != null) 
				insertaAssocCharactListThread.setInterrupted(true);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenSapResourceBundle)(Object)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}

		return new ResultDOMImpl();
	}

	/**
	 * Imports constant-to-measure values row by row. Each row is validated and linked to its
	 * measure; when it has a start date, it is also merged into the association's value history.
	 * The row is then committed, or rolled back on any exception, and reported as one result line
	 * flagged 1 or 0. A failing row never stops the loop, so the result has one entry per request
	 * row.
	 */
	private   ResultDOMImpl insertImportEntityCharactAssociateValue (Connection conn, ResourceBundle errorBundle, Request request) throws	CenBusinessRuleException,
																										InvalidResult,
																										InvalidRequest	{
		ICenBdmImportEntityCharactAssociateValueRequestRequest 										rq = (ICenBdmImportEntityCharactAssociateValueRequestRequest) request;
		// Uses the measures-import result type, and only its ResultLoad list is filled.
		CenBdmImportMEasuresResultResultDOMImpl														result = new CenBdmImportMEasuresResultResultDOMImpl();
		CenRqHeaderData																				header = null;

		ICenBdmImportEntityCharactAssociateValueRequestRequest.CharactAssociateValueData			rqEntityCharactAssociateValueData = rq.getCharactAssociateValueData();
		ICenBdmImportEntityCharactAssociateValueRequestRequest.CharactAssociateValueData.CharactAssociateValue rqEntityCharactAssociateValue = null;

		ICenBdmImportMEasuresResultResult.ResultLoad 												rsResultLoad = new ICenBdmImportMEasuresResultResult.ResultLoad();
		ICenBdmImportMEasuresResultResult.ResultLoad.Measure 										reResultMeasure = null;

		String																						sCodConstante = null;
		String 																						sDesConstante = null;
		String																						sCodMedida = null;
		String																						sValor = null;
		String																						sComentario = null;

		java.util.Date																				dFechaIni = null;
		CenbdeCaractEntidadAsoc 																	pCenbdeCaractEntidadAsoc = null;
		// One timestamp for the whole import, used as the update time of every reactivated
		// association.
		Date 																						fecHorAct = new Date(System.currentTimeMillis());
		CenBdmEntityCharactAssocHelper																hEntityCharactAssoc = null;
		CenbdeCaractEntidadAsocHis																	pCenbdeCaractEntidadAsocHisNew = null;
		long																						lNewIdAsoc = -1;
		CenbdeCaractEntidad																			pCenbdeCaractEntidad = null;
		CenBdmEntityCharactComparatorHelper															objSort = null;
		CenbdeCaractEntidadAsocHis																	pCenbdeCaractEntidadCopy1 = null;
		CenbdeCaractEntidadAsocHis																	pCenbdeCaractEntidadCopy2 = null;
		CenbdeCaractEntidadAsocHis																	pCenbdeCaractEntidadAsocHis = null;
		Date 																						dFechaInicio = null;

		CenbdeCaractEntidad																			checkCenbdeCaractEntidad = null; 
		Log																							logInstance = Log.getInstance();

		header = new CenRqHeaderData(request,conn);
		// The bundle is also stored on the header so the row checks can read their messages
		// through it.
		header.setErrBundle(errorBundle);		

		// The row label and the success and failure prefixes are looked up once and reused for
		// every row.
		String sLiteralFila = header.getErrBundle().getString(LITERAL_FILE);
		String sLiteralImpOk = header.getErrBundle().getString(LITERAL_IMP_ENTITY_OK);
		String																						sLiteralImpNok = header.getErrBundle().getString(LITERAL_IMP_ENTITY_NOK);

		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del método insertImportEntityCharactAssociateValue");

		// PUNTO 1 validar XML 
		try {
			// Unlike a row error, a validation failure here aborts the whole call with code -100
			// before any row is read.
			rq.validateMandatoryFields();
		}  catch  (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		}  catch  (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MISSING_MANDATORY_FIELD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD));
		}

		for  (int i=0; i < rqEntityCharactAssociateValueData.getCharactAssociateValueCount(); i++) {
			rqEntityCharactAssociateValue = rqEntityCharactAssociateValueData.getCharactAssociateValue(i);
			sCodConstante = rqEntityCharactAssociateValue.getCodConstante();
			sCodMedida = rqEntityCharactAssociateValue.getCodMedida();
			sDesConstante = rqEntityCharactAssociateValue.getDesConstante();
			dFechaIni = rqEntityCharactAssociateValue.getFechaIni();
			sValor = rqEntityCharactAssociateValue.getValor();
			sComentario = rqEntityCharactAssociateValue.getComentario();

			reResultMeasure = new ICenBdmImportMEasuresResultResult.ResultLoad.Measure();
			// Everything from here to the commit runs inside one per-row try, so any exception,
			// parsing errors included, becomes a failed row instead of ending the import.
			try {
				// PUNTO 2  Mirar que el código medida existe 
				long lCodMeasure = CenBdiMeasuresHelper.checkMeasureCode(sCodMedida, header.getConn());
				if (lCodMeasure < 1) {
					// Row errors carry code 100, the bundle key and its text. They are caught at
					// the end of the row, not propagated.
					throw new CenBusinessRuleException(100,MEASURE_DES_NOT_EXIST, header.getErrBundle().getString(MEASURE_DES_NOT_EXIST));
				}

				// PUNTO 3 :  Mirar que si la constante existe. Entidad CENBDE_CARACT_ENTIDAD
				checkCenbdeCaractEntidad = CenBdmEntityCharactHelper.checkCharacteristicExist(header.getConn(), sCodConstante);
				if (checkCenbdeCaractEntidad == null) {
					throw new CenBusinessRuleException(100, ENT_CONS_COD_NOT_EXIST, header.getErrBundle().getString(ENT_CONS_COD_NOT_EXIST));
				}

				// PUNTO 4 : El campo FECHA_INI tiene que venir informado si el campo VALOR tiene valor.
				if (sValor != null && !sValor.equals("") && dFechaIni == null) {
					throw new CenBusinessRuleException(100, ENT_CONS_CHACRACT_NOT_DATA_INI, header.getErrBundle().getString(ENT_CONS_CHACRACT_NOT_DATA_INI));
				}

				// Punto 5 el campo VALOR tiene que venir informado si el campo FECHA_INI tiene valor.
				if (dFechaIni != null && (sValor == null || sValor.equals(""))) {
					throw new CenBusinessRuleException(100, ENT_CONS_CHACRACT_NOT_VALUE, header.getErrBundle().getString(ENT_CONS_CHACRACT_NOT_VALUE));
				}

				// Punto 6 Mirar que el valor es correcto, es decir, que existe en las tablas maestras.
				if (checkCenbdeCaractEntidad.getCodTipoDato().equals("ENU")) {
					// For enum constants the helper returns the master-table value matching the
					// input, or an empty string when none matches. The returned value then
					// replaces the input and is what gets stored.
					String sdbValor = CenBdmEntityCharactHelper.checkCharactEnumIsValid(header.getConn(), sCodConstante, sValor);
					if (sdbValor.equals("")) {
						throw new CenBusinessRuleException(100, ENT_CONS_CONST_ENUM_NOK, header.getErrBundle().getString(ENT_CONS_CONST_ENUM_NOK));

					} else {
						sValor = sdbValor;
					}
				}

				//Punto 7 Buscar si la constante ya fue asignada a la medida
				pCenbdeCaractEntidadAsoc = CenBdmEntityCharactAssocHelper.checkCharacteristicAssociate(header.getConn(),new Long(new Long(sCodConstante).longValue()),new Long(lCodMeasure));
				if (pCenbdeCaractEntidadAsoc != null) {
					// An inactive association is switched back on with the same audit data as in
					// associate.
					if (pCenbdeCaractEntidadAsoc.getIndAsoc() == false) { // No está asignado pero ahora si.
						// hacer update del indicador de asociacion.
						pCenbdeCaractEntidadAsoc.setIndAsoc(true);
						pCenbdeCaractEntidadAsoc.setFecHorActExtended(fecHorAct);
						pCenbdeCaractEntidadAsoc.setCodUsuarioAct(Long.toString(header.getUser().getId()));
						pCenbdeCaractEntidadAsoc.setProgramaAct(this.getClass().getName());
						pCenbdeCaractEntidadAsoc.update(header.getConn());

					} else {	// Está asignado: sin fecha de inicio es un error.

						// An already active association accepts the row only when it brings a
						// start date, that is, when it adds a history value. The error message
						// quotes the constant description and the measure code.
						if (dFechaIni == null)  {
							Object[] msgArg = { "\"" + sDesConstante + "\"", "\"" + sCodMedida + "\"" };
							String szMessage = ((CenBdiResourceBundle)errorBundle).getString(ENT_CONS_CHARACT_EXIST, msgArg);
							throw new CenBusinessRuleException(100,ENT_CONS_CHARACT_EXIST, szMessage);
						}
					}
				} else {
					hEntityCharactAssoc = new CenBdmEntityCharactAssocHelper (header,errorBundle);
					hEntityCharactAssoc.setIdCaracteristica(new Long(sCodConstante).longValue());
					hEntityCharactAssoc.setIdEntidad(lCodMeasure);
					// A new association takes its entity type from shared load configuration, not
					// from the row.
					hEntityCharactAssoc.setTipoEntidad(CenBdiShared.getBdiLoadDataDefaultEntityType());
					hEntityCharactAssoc.setIndAsoc(true);

					// INSERTAR constante-medida

					pCenbdeCaractEntidadAsoc = hEntityCharactAssoc.associateEntityCharact();	    
				}

				// From here on both paths hold the association, whether it was found, reactivated
				// or just inserted.
				lNewIdAsoc = pCenbdeCaractEntidadAsoc.getIdAsoc();
				if (dFechaIni != null) { 
					// The returned list is later cast entry by entry to history rows and has the
					// new row appended, so it has to be modifiable. It is fetched with conn
					// directly rather than through the header.
					List listEntidadAsocHis = CenBdmEntityCharactHelper.checkFechaIniExist(conn,lNewIdAsoc,dFechaIni, errorBundle, sDesConstante, sCodMedida);	
					// insertar nueva línea en matriz

					pCenbdeCaractEntidadAsocHisNew = new CenbdeCaractEntidadAsocHis();
					pCenbdeCaractEntidadAsocHisNew.setFecHorInicioExtended(new Date(dFechaIni.getTime()));
					pCenbdeCaractEntidadAsocHisNew.setIdAsoc(lNewIdAsoc);
					// The data type is read again from the characteristic behind the association
					// and decides which value column gets filled.
					pCenbdeCaractEntidad = CenbdeCaractEntidad.read(conn,pCenbdeCaractEntidadAsoc.getIdCaracteristica());

					if (pCenbdeCaractEntidad.getCodTipoDato().equals("NUM")) {

						// Numbers accept a comma as decimal separator: "3,5" becomes "3.5" and
						// parses to 3.5. A value such as "1.234,5" becomes "1.234.5", fails to
						// parse and fails the row.
						pCenbdeCaractEntidadAsocHisNew.setValorNumero(Double.parseDouble(sValor.replace(",",".")));		    
					} else if (pCenbdeCaractEntidad.getCodTipoDato().equals("STR")) {
						pCenbdeCaractEntidadAsocHisNew.setValorCadena(sValor);
					} else if (pCenbdeCaractEntidad.getCodTipoDato()  .equals("ENU")) {
						// A data type other than NUM, STR or ENU leaves all three value columns of
						// the new row empty.
						pCenbdeCaractEntidadAsocHisNew.setValorEnum(sValor);    
					}

					pCenbdeCaractEntidadAsocHisNew.setComentario(sComentario);
					listEntidadAsocHis.add(pCenbdeCaractEntidadAsocHisNew);

					// Ordenar por fecha inicio
					objSort = new CenBdmEntityCharactComparatorHelper();
					// The new entry is sorted in among the stored ones, so its sorted position,
					// not its arrival order, decides which neighbour sets its end date.
					Collections.sort(listEntidadAsocHis, objSort);
					// rellenar campo fecha fin 			
					for (int j= listEntidadAsocHis.size() - 1; j > 0; j--) {
						pCenbdeCaractEntidadCopy1 = (CenbdeCaractEntidadAsocHis) listEntidadAsocHis.get(j-1);
						dFechaInicio = pCenbdeCaractEntidadCopy1.getFecHorInicio();
						pCenbdeCaractEntidadCopy2 = (CenbdeCaractEntidadAsocHis) listEntidadAsocHis.get(j);
						pCenbdeCaractEntidadCopy2.setFecHorFin(dFechaInicio);
						listEntidadAsocHis.set(j,pCenbdeCaractEntidadCopy2);
					}

					// borrar todos los valores
					CenBdmEntityCharactAssocHisHelper hEntityCharactAssocHis = null;
					hEntityCharactAssocHis = new CenBdmEntityCharactAssocHisHelper (header, errorBundle);
					hEntityCharactAssocHis.setIdAsoc(lNewIdAsoc);
					// The stored history is deleted and rebuilt from the list, so the recalculated
					// end dates of old entries are written back as well.
					hEntityCharactAssocHis.deleteAllValuesEntityCharact();

					// insertar todos los valores en tabla histórico
					for (int k=0; k < listEntidadAsocHis.size(); k++) {
						pCenbdeCaractEntidadAsocHisNew = (CenbdeCaractEntidadAsocHis) listEntidadAsocHis.get(k);
						hEntityCharactAssocHis = new CenBdmEntityCharactAssocHisHelper (header,errorBundle);
						hEntityCharactAssocHis.setIdAsoc(lNewIdAsoc);

						// Exactly one value column is copied per entry: enum if it is non-empty,
						// else string if non-empty, otherwise the number.
						if (pCenbdeCaractEntidadAsocHisNew.getValorEnum()!=null && !pCenbdeCaractEntidadAsocHisNew.getValorEnum().equals("")) {
							hEntityCharactAssocHis.setValorEnum(pCenbdeCaractEntidadAsocHisNew.getValorEnum());
						} else if (pCenbdeCaractEntidadAsocHisNew.getValorCadena()!=null && !pCenbdeCaractEntidadAsocHisNew.getValorCadena().equals("")) {
							hEntityCharactAssocHis.setValorCadena(pCenbdeCaractEntidadAsocHisNew.getValorCadena());
						} else {
							hEntityCharactAssocHis.setValorNumero(pCenbdeCaractEntidadAsocHisNew.getValorNumero());
						}

						hEntityCharactAssocHis.setFecHorInicio(pCenbdeCaractEntidadAsocHisNew.getFecHorInicio());
						if  (pCenbdeCaractEntidadAsocHisNew.getFecHorFin() != null) {
							hEntityCharactAssocHis.setFecHorFin(pCenbdeCaractEntidadAsocHisNew.getFecHorFin());
						}
						if  (pCenbdeCaractEntidadAsocHisNew.getComentario() != null) {
							hEntityCharactAssocHis.setComentario(pCenbdeCaractEntidadAsocHisNew.getComentario());
						}
						pCenbdeCaractEntidadAsocHis = null;
						// Each entry is inserted again through a new helper bound to the
						// association id.
						pCenbdeCaractEntidadAsocHis = hEntityCharactAssocHis.insertValueEntityCharact();
					} // Fin for insertar valores
				}
				// Commit per row: rows that succeeded earlier stay stored even if later rows fail.
				header.getConn().commit();
				Log.getInstance().info("Entità e Costanti imported: [" +  sDesConstante +  "]");
				// The success line holds the row label, the 1-based row number, the success prefix
				// and the message with the quoted description and measure code.
				Object[] msgArg = { "\"" + sDesConstante + "\"", "\"" + sCodMedida + "\"" };
				String szMessage = ((CenBdiResourceBundle) errorBundle).getString(ENT_CONS_CHARACT_CORRECT, msgArg);
				reResultMeasure.setFlagResult(1);
				reResultMeasure.setResult(sLiteralFila + ": " + (i+1) + " " +  sLiteralImpOk + szMessage);
			}catch (Exception  e){
				try {
					// Rolls back only the current row's uncommitted changes. A failing rollback is
					// only logged, and the row is still reported as failed.
					header.getConn().rollback();
				} catch (SQLException e2)  {
					Log.getInstance().error("Rollback error");
				}
				String sError = e.toString();
				// For the standard "ClassName: message" form of Throwable.toString, this drops the
				// class prefix. For example, "java.lang.NumberFormatException: For input string:
				// x" keeps " For input string: x", which is trimmed below. Without a colon,
				// indexOf gives -1 and the whole string is kept.
				sError = sError.substring(sError.indexOf(':')+1);
				Log.getInstance().info("Costanti Code not imported: [" + sCodConstante + "][" + sError + "]");
				Log.getInstance().trace(Exception_helper.getStackTrace(e));
				// Flag 0 marks the row as failed. The line carries the row number, the failure
				// prefix, the description and the stripped error.
				reResultMeasure.setFlagResult(0);
				reResultMeasure.setResult( sLiteralFila + ": " +  (i+1) + " " + sLiteralImpNok + sDesConstante + ". " + sError.trim());
			}

			// Added for every row, successful or not, so result positions match request rows.
			rsResultLoad.addMeasure(reResultMeasure);
		} // Siguiente elemento.

		result.setResultLoad(rsResultLoad);	
		// Returned even when every row failed. Failures show only through the per-row flags and
		// texts.
		return result;

	}



}
