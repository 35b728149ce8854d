package com.cydenex.ocen.interfaces.tibco.domain;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombClassData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheListData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConClasComData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeAssocGrupCombRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeDatiRettificheRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeModCanConRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibGeodeModCanDatProdNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeAssocGrupCombRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeDatiRettificheRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanConRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanDatProdNERequest;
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
 * Service that receives Geode messages. Each private handler casts the request, validates it,
 * copies its fields into helper data objects, passes them to CenTibPubHelper, commits the
 * connection and returns a ResultDOMImpl with no payload.
 */
public class CenIntTibcoPublish implements Service {

	/*****
	*
	*	    Geode
	*
	*	*/
	private ResultDOMImpl subscribeGeodeAssocGrupComb(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;


		//---- variables de trabajo ----//
		CenTibGeodeAssocGrupCombRequestDOMImpl rq = null;
		ICenTibGeodeAssocGrupCombRequest.GeodeAssocGrupComb rqGeodeAssocGrupComb = null;
		ICenTibGeodeAssocGrupCombRequest.GeodeAssocGrupComb.ClassComb rqListaClassComb = null;
		CenTibGeodeAssocGrupCombData dtGeodeAssocGrupCombData = null;
		CenTibGeodeAssocGrupCombClassData dtGeodeAssocGrupCombClassData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		ArrayList alListComb = null;
		int nCombustibles = 0;
		Log logInstance = null;

		// The request must be this concrete type. Any other Request throws ClassCastException
		// here, before logging starts and outside the error handling below.
		rq = (CenTibGeodeAssocGrupCombRequestDOMImpl) request;
		rqGeodeAssocGrupComb = rq.getGeodeAssocGrupComb();

		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método subscribeGeodeAssocGrupComb");

		try {

			// Validate mandatory fields
			try {
				// Must run before any field is read. Both format and missing-field errors become
				// code -100, and the bundle key is the only difference between them.
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				// errorBundle must be a CenBdiResourceBundle, or building the error message throws
				// ClassCastException instead of the business error.
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}

			dtGeodeAssocGrupCombData = new CenTibGeodeAssocGrupCombData();
			// A null request field is skipped, so the data object keeps its own default for it.
			if (rqGeodeAssocGrupComb.getGrupProd()!= null){
				dtGeodeAssocGrupCombData.setGrupProd(rqGeodeAssocGrupComb.getGrupProd());
			}
			if (rqGeodeAssocGrupComb.getIdMsg()!= null){
				dtGeodeAssocGrupCombData.setIdMsg(rqGeodeAssocGrupComb.getIdMsg());	
				logInstance.trace("(Lucio)El valor del idMsg es: " +dtGeodeAssocGrupCombData.getIdMsg());
			}
			// The list is created even when there are no classes. A count of 0 gives the helper an
			// empty list, never null.
			alListComb = new ArrayList();
			nCombustibles = rqGeodeAssocGrupComb.getClassCombCount();
			for (int i = 0; i < nCombustibles ; i++ ){
				dtGeodeAssocGrupCombClassData = new CenTibGeodeAssocGrupCombClassData();
				rqListaClassComb = rqGeodeAssocGrupComb.getClassComb(i);
				if (rqListaClassComb.getClassComb() != null){
					dtGeodeAssocGrupCombClassData.setClassComb(rqListaClassComb.getClassComb());
				}
				if(rqListaClassComb.getFecIniVal() != null){
					dtGeodeAssocGrupCombClassData.setFecIniVal(rqListaClassComb.getFecIniVal());
				}
				if (rqListaClassComb.getFecFinVal() != null){
					dtGeodeAssocGrupCombClassData.setFecFinVal(rqListaClassComb.getFecFinVal());
				}
				alListComb.add(dtGeodeAssocGrupCombClassData);
			}
			dtGeodeAssocGrupCombData.setClassComb(alListComb);

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedGeodeAssocGrupComb(dtGeodeAssocGrupCombData);
			// The helper must return an Integer at index 0. An empty list or another type there
			// throws an unchecked exception, which skips the BusinessRuleException handler and the
			// commit.
			iResult = (Integer) lstResult.get(0);
			
			// The helper's code is only logged. It does not change the returned result or decide
			// whether to commit.
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " +iResult.toString());

			try {
				// Commits only after the helper returns normally. This method issues no rollback
				// on any path.
				conn.commit();
				return result;
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}

		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	}


	/**
	 * Handles a notice for a single record. It has no list to build.
	 */
	private ResultDOMImpl subscribeGeodeModCanDat(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;


		//---- variables de trabajo ----//
		CenTibGeodeModCanDatProdNERequestDOMImpl rq = null;
		ICenTibGeodeModCanDatProdNERequest.GeodeModCanDatProdNE rqGeodeModCanDatNE = null;
		CenTibGeodeModCanDatProdNEData dtGeodeModCanDatNEData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		rq = (CenTibGeodeModCanDatProdNERequestDOMImpl) request;
		rqGeodeModCanDatNE = rq.getGeodeModCanDatProdNE();

		// This result carries no user, unlike the other handlers.
		result = new ResultDOMImpl();

		logInstance = Log.getInstance();
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método subscribeGeodeModCanDat");

		try {

			// Validate mandatory fields
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}


			dtGeodeModCanDatNEData = new CenTibGeodeModCanDatProdNEData();
			// Fields are copied without null checks, so null values in the request reach the data
			// object as they are.
			dtGeodeModCanDatNEData.setDesExito(rqGeodeModCanDatNE.getCodExito());
			dtGeodeModCanDatNEData.setId1(rqGeodeModCanDatNE.getId1());
			dtGeodeModCanDatNEData.setIdMsg(rqGeodeModCanDatNE.getIdMsg());

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedNoticeGeodeModCanDat(dtGeodeModCanDatNEData);
			// Same contract as the other handlers: an Integer must be at index 0, or an unchecked
			// exception bypasses the handler and the commit.
			iResult = (Integer) lstResult.get(0);
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " +iResult.toString());

			try {
				conn.commit();
				return result;
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}

		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	}


	/**
	 * Handles a message carrying a list of corrections. Each entry is copied into its own list
	 * data object.
	 */
	private ResultDOMImpl subscribeGeodeDatiRettifiche(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;


		//---- variables de trabajo ----//
		CenTibGeodeDatiRettificheRequestDOMImpl rq = null;
		ICenTibGeodeDatiRettificheRequest.GeodeDatiRettifiche rqGeodeDatiRettifiche = null;
		ICenTibGeodeDatiRettificheRequest.GeodeDatiRettifiche.ListaRettifiche rqListaDatiRettifiche = null;
		CenTibGeodeDatiRettificheData dtGeodeDatiRettificheData = null;
		CenTibGeodeDatiRettificheListData dtGeodeDatiRettificheListData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		ArrayList alListDatiRet = null;
		int nListaRet = 0;
		Log logInstance = null;

		rq = (CenTibGeodeDatiRettificheRequestDOMImpl) request;
		rqGeodeDatiRettifiche = rq.getGeodeDatiRettifiche();
		result = new ResultDOMImpl();

		logInstance = Log.getInstance();
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método subscribeGeodeDatiRettifiche");

		try {

			// Validate mandatory fields
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}


			dtGeodeDatiRettificheData = new CenTibGeodeDatiRettificheData();
			if (rqGeodeDatiRettifiche.getIdMsg()!=null){
				dtGeodeDatiRettificheData.setIdMsg(rqGeodeDatiRettifiche.getIdMsg());
			}
			// Built even for zero entries, so the helper always receives a non-null list.
			alListDatiRet = new ArrayList();
			nListaRet = rqGeodeDatiRettifiche.getListaRettificheCount();
			for (int i=0; i<nListaRet ; i++){
				dtGeodeDatiRettificheListData = new CenTibGeodeDatiRettificheListData();
				rqListaDatiRettifiche = rqGeodeDatiRettifiche.getListaRettifiche(i);
				// Each field is set only when present, so a partial entry still adds one element
				// and list positions match the request.
				if (rqListaDatiRettifiche.getDatiRettifiche()!=null){
					dtGeodeDatiRettificheListData.setDataRet(rqListaDatiRettifiche.getDatiRettifiche());
				}
				if (rqListaDatiRettifiche.getId1()!=null){
					dtGeodeDatiRettificheListData.setId1(rqListaDatiRettifiche.getId1());
				}
				if (rqListaDatiRettifiche.getId2()!=null){
					dtGeodeDatiRettificheListData.setId2(rqListaDatiRettifiche.getId2());
				}
				if (rqListaDatiRettifiche.getQtaConsumo()!=null){
					dtGeodeDatiRettificheListData.setQtaCon(rqListaDatiRettifiche.getQtaConsumo());
				}
				alListDatiRet.add(dtGeodeDatiRettificheListData);
			}
			dtGeodeDatiRettificheData.setListaRet(alListDatiRet);

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedGeodeDatiRettifiche(dtGeodeDatiRettificheData);
			// An empty helper list or a non-Integer at index 0 throws here, unchecked, with no
			// commit.
			iResult = (Integer) lstResult.get(0);
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " +iResult.toString());

			try {
				conn.commit();
				return result;
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}

		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	}


	/**
	 * Handles a message with two levels of nesting. Each fuel class holds its own list of fuels,
	 * and the whole structure is built before the helper is called.
	 */
	private ResultDOMImpl subscribeGeodeModCanCon(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;


		//---- variables de trabajo ----//
		CenTibGeodeModCanConRequestDOMImpl rq = null;
		ICenTibGeodeModCanConRequest.GeodeModCanCon rqGeodeModCanCon = null;
		ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb rqGeodeClassComb = null;
		ICenTibGeodeModCanConRequest.GeodeModCanCon.ClassComb.ListComb rqGeodeListComb = null;
		CenTibGeodeModCanConData dtGeodeModCanConData = null;
		CenTibGeodeModCanConClasComData dtGeodeModCanConClasComData = null;
		CenTibGeodeModCanConCombData dtGeodeModCanConCombData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		ArrayList alClassComb = null;
		ArrayList alListComb = null;
		int nClassComb = 0;
		int nListaComb = 0;
		Log logInstance = null;

		rq = (CenTibGeodeModCanConRequestDOMImpl) request;
		rqGeodeModCanCon = rq.getGeodeModCanCon();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método subscribeGeodeModCanCon");

		try {

			// Validate mandatory fields
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}


			dtGeodeModCanConData = new CenTibGeodeModCanConData();
			if (rqGeodeModCanCon.getIdMsg() != null){
				dtGeodeModCanConData.setIdMsg(rqGeodeModCanCon.getIdMsg());
			}
			if (rqGeodeModCanCon.getId1() != null){
				dtGeodeModCanConData.setId1(rqGeodeModCanCon.getId1());
			}
			if (rqGeodeModCanCon.getGrupProd() != null){
				dtGeodeModCanConData.setGrupProd(rqGeodeModCanCon.getGrupProd());
			}

			if (rqGeodeModCanCon.getFecCons() != null){
				dtGeodeModCanConData.setDataCon(rqGeodeModCanCon.getFecCons());
			}
			// The outer list always exists, even when there are no classes.
			alClassComb = new ArrayList();
			nClassComb = rqGeodeModCanCon.getClassCombCount();

			for (int i = 0; i< nClassComb;i++) {
				dtGeodeModCanConClasComData = new CenTibGeodeModCanConClasComData();

				rqGeodeClassComb = rqGeodeModCanCon.getClassComb(i);
				if (rqGeodeClassComb.getClassComb()!=null){
					dtGeodeModCanConClasComData.setClasCombus(rqGeodeClassComb.getClassComb());
				}

				// A new list for each class. Reusing one list would make every class share all
				// fuels.
				alListComb = new ArrayList();
				nListaComb = rqGeodeClassComb.getListCombCount();
				for (int j = 0; j < nListaComb ;j++ ){
					dtGeodeModCanConCombData = new CenTibGeodeModCanConCombData();
					rqGeodeListComb = rqGeodeClassComb.getListComb(j);

					if (rqGeodeListComb.getCodComb()!=null){
						dtGeodeModCanConCombData.setCodComb(rqGeodeListComb.getCodComb());
					}

					// The Boolean is checked for null before unboxing, which would otherwise throw
					// NullPointerException. true gives 1 and false gives 0. When the flag is
					// absent, the inactive flag is left unset rather than being given 0.
					if (rqGeodeListComb.getFlagInat()!=null){
						if (rqGeodeListComb.getFlagInat()){
							dtGeodeModCanConCombData.setFlagInactivo(1L);
						}else{
							dtGeodeModCanConCombData.setFlagInactivo(0L);
						}
					}

					if (rqGeodeListComb.getId2()!=null){
						dtGeodeModCanConCombData.setId2(rqGeodeListComb.getId2());
					}


					if (rqGeodeListComb.getQtaCons()!=null){
						dtGeodeModCanConCombData.setQtaCon(rqGeodeListComb.getQtaCons());
					}


					if (rqGeodeListComb.getPotCal()!=null){
						dtGeodeModCanConCombData.setPodCalorifico(rqGeodeListComb.getPotCal());
					}


					// Added even when every field was null, so the fuel count matches the
					// request's list count.
					alListComb.add(dtGeodeModCanConCombData);
				}
				dtGeodeModCanConClasComData.setTipoCombus(alListComb);
				alClassComb.add(dtGeodeModCanConClasComData);
			}
			dtGeodeModCanConData.setClasCombus(alClassComb);

			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedGeodeModCanCon(dtGeodeModCanConData);
			// The helper must return an Integer at index 0. Otherwise an unchecked exception
			// bypasses the handler and the commit.
			iResult = (Integer) lstResult.get(0);
			
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " +iResult.toString());


			try {
				// Commits once for the whole nested message. No partial commit happens per class.
				conn.commit();
				return result;
			} catch (SQLException e) {
				logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}

		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	}


}
