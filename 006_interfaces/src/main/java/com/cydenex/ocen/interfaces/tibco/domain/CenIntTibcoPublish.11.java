package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIListMeasurementAutoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasureData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasuresListData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPIMeasurementAutoNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayAnagraficaMeasureRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPIMeasurementAutoNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayAnagraficaMeasureRequest;
import com.cydenex.ocen.util.CenRqHeaderData;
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
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Service whose two private handlers turn a Tibco request into a data object, launch the matching
 * interface by code, and commit the connection. Both handlers follow the same steps and return an
 * empty ResultDOMImpl on success.
 */
public class CenIntTibcoPublish implements Service {

	
	/**
	 * This method allows to manage pway anagrafica measure messages from Tibco integration

	 * @param pConn Connection el: Database connection
	 * @param pErrorBundle ResourceBundle el: Resource bundle
	 * @param pRequest Request el: Request data
	 * 
	 * @return Result el: Service result data
	 * @throws isf.servlets.BusinessRuleException el: Business rule exception
	 * @throws isf.servlets.InvalidResult el: Invalid result data exception
	 * @throws isf.servlets.InvalidRequest el: Invalid request data exception
	 */
	private ResultDOMImpl publishPwayAnagraficaMeasure (Connection pConn, ResourceBundle pErrorBundle, Request pRequest)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
			
		ResultDOMImpl oResult = null;
		ArrayList alListGrup = null;
		long nMeasures = 0;
		CenTibPwayAnagraficaMeasureRequestDOMImpl oRq = null;
		ICenTibPwayAnagraficaMeasureRequest.PwayAnagraficaMeasure oRqPwayAnagraficaMeasure = null;
		ICenTibPwayAnagraficaMeasureRequest.PwayAnagraficaMeasure.ListMeaCont oRqListMeaCont = null;
		CenTibPwayAnagraficaMeasureData dtPwayAnagraficaMeasureData = null;
		CenTibPwayAnagraficaMeasuresListData dtPwayAnagraficaMeasuresListData = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		Log logInstance = null;
		
		// The request must be a CenTibPwayAnagraficaMeasureRequestDOMImpl, otherwise a
		// ClassCastException is thrown. It happens before the try, so it is neither logged nor
		// mapped to a BusinessRuleException.
		oRq = (CenTibPwayAnagraficaMeasureRequestDOMImpl)pRequest;
		oRqPwayAnagraficaMeasure = oRq.getPwayAnagraficaMeasure();
		oResult = new ResultDOMImpl();
		
		logInstance = Log.getInstance();
		logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\u00e9todo CenIntPwayAnagraficaMeasure");
		try {
			//Validaciones de campos
			try {
				// Both validation failures map to BusinessRuleException -100 and differ only in
				// the bundle message key. pErrorBundle must be a CenBdiResourceBundle or the cast
				// itself throws.
				oRq.validateMandatoryFields();
			} 
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("InvalidRequestXMLFormat"), e.toString());	
			} 
			catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			stHeader = new CenRqHeaderData(pRequest, pConn);
			// This code selects which interface the helper launches for this message type.
			szInterfaceCode="TIBPINT060";
	
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			dtPwayAnagraficaMeasureData = new CenTibPwayAnagraficaMeasureData();
			dtPwayAnagraficaMeasureData.setCodInventoryFather(oRqPwayAnagraficaMeasure.getCodInventoryFather());
			dtPwayAnagraficaMeasureData.setCodInventory(oRqPwayAnagraficaMeasure.getCodInventory());
			dtPwayAnagraficaMeasureData.setDesInventory(oRqPwayAnagraficaMeasure.getDesInventory());
			dtPwayAnagraficaMeasureData.setFlgState(oRqPwayAnagraficaMeasure.getFlgState());
			dtPwayAnagraficaMeasureData.setIdMsg(oRqPwayAnagraficaMeasure.getIdMsg());
			dtPwayAnagraficaMeasureData.setSapClient(oRqPwayAnagraficaMeasure.getSapClient());
			dtPwayAnagraficaMeasureData.setSapSystem(oRqPwayAnagraficaMeasure.getSapSystem());
	
			
			alListGrup = new ArrayList();
			// With no ListMeaCont entries the loop is skipped and an empty list is still set on
			// the data object.
			nMeasures = oRqPwayAnagraficaMeasure.getListMeaContCount();
			for (int i = 0; i < nMeasures; i++) {
				dtPwayAnagraficaMeasuresListData = new CenTibPwayAnagraficaMeasuresListData();
				oRqListMeaCont= oRqPwayAnagraficaMeasure.getListMeaCont(i);
				dtPwayAnagraficaMeasuresListData.setCodMeasure(oRqListMeaCont.getCodMeasure());
				dtPwayAnagraficaMeasuresListData.setDesMeasure(oRqListMeaCont.getDesMeasure());
				dtPwayAnagraficaMeasuresListData.setCodUnit(oRqListMeaCont.getCodUnit());
				dtPwayAnagraficaMeasuresListData.setValMinAlarm(oRqListMeaCont.getValMinAlarm());
				dtPwayAnagraficaMeasuresListData.setValMaxAlarm(oRqListMeaCont.getValMaxAlarm());
				dtPwayAnagraficaMeasuresListData.setValDescent(oRqListMeaCont.getValDescent());
				dtPwayAnagraficaMeasuresListData.setValAscen(oRqListMeaCont.getValAscen());
				dtPwayAnagraficaMeasuresListData.setValMinTool(oRqListMeaCont.getValMinTool());
				dtPwayAnagraficaMeasuresListData.setValMaxTool(oRqListMeaCont.getValMaxTool());
				dtPwayAnagraficaMeasuresListData.setTypeMeasure(oRqListMeaCont.getTypeMeasure());
				dtPwayAnagraficaMeasuresListData.setNumInt(oRqListMeaCont.getNumInt());
				dtPwayAnagraficaMeasuresListData.setNumDec(oRqListMeaCont.getNumDec());
				dtPwayAnagraficaMeasuresListData.setPeriodicity(oRqListMeaCont.getPeriodicity());
				dtPwayAnagraficaMeasuresListData.setCodBars(oRqListMeaCont.getCodBars());
				alListGrup.add(dtPwayAnagraficaMeasuresListData);
			}
			dtPwayAnagraficaMeasureData.setListMeasures(alListGrup);
			
			lstArguments.add (dtPwayAnagraficaMeasureData);
			// Argument names pair with lstArguments by index, so both lists must be appended in
			// the same order.
			lstArgumentsName.add ("ANAGMEASURE");
			logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// The launch result holds parallel lists: index 1 holds output names and index 0 their
			// values. Only when the first name is "ANAGMEASURE_V" is the first value taken as the
			// Integer result code; any other name gives -100. Either list being empty throws
			// IndexOutOfBoundsException here.
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ANAGMEASURE_V")==0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);
			
		 	logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());
		 	/* Confirmar transacción */
			try {
				// The commit runs only after the interface launch has returned. If validation or
				// the launch throws BusinessRuleException, this method never reaches the commit. A
				// commit failure becomes a BusinessRuleException with code -100.
				pConn.commit();
		 	} catch (SQLException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} 
		catch (BusinessRuleException e) {
			// Exceptions raised by the inner catches above pass through here too, so each one is
			// logged a second time before it is rethrown unchanged.
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	
		return oResult;
	
	} //END publishPwayAnagraficaMeasure
	
	
	
	
	/**
	 * This method allows to manage pi measurement message auto NE from Tibco integration

	 * @param pConn Connection el: Database connection
	 * @param pErrorBundle ResourceBundle el: Resource bundle
	 * @param pRequest Request el: Request data
	 * 
	 * @return Result el: Service result data
	 * @throws isf.servlets.BusinessRuleException el: Business rule exception
	 * @throws isf.servlets.InvalidResult el: Invalid result data exception
	 * @throws isf.servlets.InvalidRequest el: Invalid request data exception
	 */
	private ResultDOMImpl publishPIMeasurementAutoNE (Connection pConn, ResourceBundle pErrorBundle, Request pRequest)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
			
		ResultDOMImpl oResult = null;
		ArrayList alListGrup = null;
		long nMeasures = 0;
		CenTibPIMeasurementAutoNERequestDOMImpl oRq = null;
		ICenTibPIMeasurementAutoNERequest.PIMeasurementAutoNE oRqPIMeasurementAutoNE = null;
		ICenTibPIMeasurementAutoNERequest.PIMeasurementAutoNE.ListMeaAutoNE oRqListMeaAuto = null;
		CenTibPIMeasurementAutoNEData dtPIMeasurementNEData = null;
		CenTibPIListMeasurementAutoNEData dtPIMeasurementListNEData = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		Log logInstance = null;
		
		// Same cast rule as the anagrafica handler: any other request type throws
		// ClassCastException before logging starts.
		oRq = (CenTibPIMeasurementAutoNERequestDOMImpl)pRequest;
		oRqPIMeasurementAutoNE = oRq.getPIMeasurementAutoNE();
		oResult = new ResultDOMImpl();
		
		logInstance = Log.getInstance();
		logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\ufffdtodo publishPIMeasurementAutoNE");
		try {
			//Validaciones de campos
			try {
				oRq.validateMandatoryFields();
			} 
			catch (InvalidValueFormatException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("InvalidRequestXMLFormat"), e.toString());	
			} 
			catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			stHeader = new CenRqHeaderData(pRequest, pConn);
			// Interface code for the PI measurement auto NE message; it pairs with the
			// "PI_MEASUREAUTO_NE" argument name below.
			szInterfaceCode="TIBPINT073";
	
			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();
			
			dtPIMeasurementNEData = new CenTibPIMeasurementAutoNEData();
			dtPIMeasurementNEData.setIdMsg(oRqPIMeasurementAutoNE.getIdMsg());
		
			alListGrup = new ArrayList();
			// Zero ListMeaAutoNE entries yield an empty list on the data object, which is still
			// launched.
			nMeasures = oRqPIMeasurementAutoNE.getListMeaAutoNECount();
			for (int i = 0; i < nMeasures; i++) {
				dtPIMeasurementListNEData = new CenTibPIListMeasurementAutoNEData();
				oRqListMeaAuto= oRqPIMeasurementAutoNE.getListMeaAutoNE(i);
				dtPIMeasurementListNEData.setCodSuccess(oRqListMeaAuto.getCodSuccess());
				dtPIMeasurementListNEData.setDesSuccess(oRqListMeaAuto.getDesSuccess());
				dtPIMeasurementListNEData.setValueType(oRqListMeaAuto.getValueType());
				dtPIMeasurementListNEData.setTagPI(oRqListMeaAuto.getTagPI());
				dtPIMeasurementListNEData.setDateMeasurement(oRqListMeaAuto.getDateMeasurement());
				alListGrup.add(dtPIMeasurementListNEData);
			}
			dtPIMeasurementNEData.setListMeasurementNE(alListGrup);
			
			lstArguments.add (dtPIMeasurementNEData);
			lstArgumentsName.add ("PI_MEASUREAUTO_NE");
			logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");
			
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			// Same result layout as the anagrafica handler: the first name must be
			// "PI_MEASUREAUTO_NE_V" for the first value to be read as the Integer result,
			// otherwise -100 is used.
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PI_MEASUREAUTO_NE_V")==0)
				iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
			else
				iResult = new Integer(-100);
			
		 	logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());
		 	/* Confirmar transacción */
			try {
				// Committed only after a successful launch; a failure here becomes
				// BusinessRuleException -100 with the database error message.
				pConn.commit();
		 	} catch (SQLException e) {
				logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle)pErrorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} 
		catch (BusinessRuleException e) {
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
	
		return oResult;
	
	} //END publishPIMeasurementAutoNE
}
