package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibExt15PVNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSirapMeeteringNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSirapPVMCNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibExt15PVNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSirapMeeteringNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSirapPVMCNERequest;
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
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Each private method handles one request type: it validates the request, copies it into a data
 * object, runs a named interface through CenBdiInterfaceLaunchHelper, and commits conn.
 */
public class CenIntTibcoPublish implements Service {



	/**
	 * Precondition: request must be a CenTibSirapMeeteringNERequestDOMImpl and errorBundle a
	 * CenBdiResourceBundle, or the casts below throw ClassCastException. Every failure this method
	 * maps itself is thrown as a BusinessRuleException with code -100.
	 */
	private ResultDOMImpl publishSirapMeeteringNE(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
		
		ResultDOMImpl result = null;
		CenTibSirapMeeteringNERequestDOMImpl rq = null;
		ICenTibSirapMeeteringNERequest.SirapMeeteringNE rqSirapMeeteringNE = null;
		ICenTibSirapMeeteringNERequest.SirapMeeteringNE.ListaElementos rqSirapMeeteringNESubLE = null;
		CenTibSirapMeeteringNEData stSirapMeeteringNEData = null;
		CenTibSirapMeeteringElemNEData stSirapMeeteringElemNEData = null;
		ArrayList alSirapMeeteringElemNE = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		int ll_conta_01 = 0;
		int ll_total_01 = 0;
		Log logInstance = null;
		
		rq = (CenTibSirapMeeteringNERequestDOMImpl) request;
		rqSirapMeeteringNE = rq.getSirapMeeteringNE();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());
		logInstance = Log.getInstance();
		logInstance.trace(
			"["
				+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
				+ "]: "
				+ "Comienzo del método CenIntSirapMeeteringNE");

		try {
			try {
				// Format failures and missing-field failures both end as code -100. Only the
				// bundle message key tells them apart.
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"),
					e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"),
					e.toString());
			}		

			// The header is built from conn, which is committed further down once the interface
			// has run.
			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT005";

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();

			stSirapMeeteringNEData = new CenTibSirapMeeteringNEData();
			
			if (rqSirapMeeteringNE.getFecHorAct() != null) {
				// A new java.util.Date is built from the milliseconds, so the data object does not
				// hold the request's own date instance. A null date is left unset rather than
				// passed on.
				stSirapMeeteringNEData.setFecHorAct(new Date(rqSirapMeeteringNE.getFecHorAct().getTime()));
			}
						
			// If the request has no element list, setListaElementos is never called. If it has a
			// list with zero entries, an empty list is set.
			if (rqSirapMeeteringNE.existsListaElementos()) {
				alSirapMeeteringElemNE = new ArrayList();
				ll_total_01 = rqSirapMeeteringNE.getListaElementosCount();
				
				// Elements keep the request's order. Each null field in an element is left unset,
				// and the element is still added even when all three fields are null.
				for (ll_conta_01 = 0; ll_conta_01 < ll_total_01; ll_conta_01++) {
					rqSirapMeeteringNESubLE = rqSirapMeeteringNE.getListaElementos(ll_conta_01);
					stSirapMeeteringElemNEData = new CenTibSirapMeeteringElemNEData();

					if (rqSirapMeeteringNESubLE.getFecha() != null) {
						stSirapMeeteringElemNEData.setFecha(new Date(rqSirapMeeteringNESubLE.getFecha().getTime()));
					}
					
					if (rqSirapMeeteringNESubLE.getCodElem() != null) {
						stSirapMeeteringElemNEData.setCodElem(rqSirapMeeteringNESubLE.getCodElem());
					}
					
					if (rqSirapMeeteringNESubLE.getDesExito() != null) {
						stSirapMeeteringElemNEData.setDesExito(rqSirapMeeteringNESubLE.getDesExito());
					}
				
					alSirapMeeteringElemNE.add(stSirapMeeteringElemNEData);	
				}
				stSirapMeeteringNEData.setListaElementos(alSirapMeeteringElemNE);
			}

			lstArguments.add(stSirapMeeteringNEData);
			// Names pair with lstArguments by position, so an argument and its name must be added
			// together and in the same order.
			lstArgumentsName.add("METERIN_NE");
	
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Datos de entrada introducidos en Work class");
	
			// Precondition: lstResult holds at least two lists, values at index 0 and names at
			// index 1, each with at least one entry. Otherwise get throws
			// IndexOutOfBoundsException.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			
			// element 1 holds the output names, element 0 their values
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("METERIN_NE_V") == 0) {
				// Only the first output is read, and its value must be an Integer or the cast
				// throws ClassCastException.
				iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				// Any other first output name yields -100, the same code used for the mapped
				// failures above.
				iResult = new Integer(-100);
			}
				
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "El resultado es "
					+ iResult.toString());		

			try {
				// The commit runs whatever iResult holds, including -100. A failing commit becomes
				// code -100 with the ErrorWhileOperatingDatabase message.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"),
					e.toString());
			}		

			// The returned result carries only the user set at the start.
			return result;
		
		} catch (BusinessRuleException e) {
			// Errors thrown by the inner handlers are logged there and again here. Exceptions
			// other than BusinessRuleException pass through without being logged by this method.
			logInstance.error(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Error ["
					+ e.toString()
					+ "]");
			throw e;
		}

		
	}

	/**
	 * Same steps as publishSirapMeeteringNE for a CenTibSirapPVMCNERequestDOMImpl: interface
	 * TIBPINT006, argument SIRPVMC_NE, expected first output SIRPVMC_NE_V. The same casts,
	 * preconditions and -100 codes apply.
	 */
	private ResultDOMImpl publishSirapPVMCNE(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
		
		ResultDOMImpl result = null;
		CenTibSirapPVMCNERequestDOMImpl rq = null;
		ICenTibSirapPVMCNERequest.SirapPVMCNE rqSirapPVMCNE = null;
		ICenTibSirapPVMCNERequest.SirapPVMCNE.ListaElementos rqSirapPVMCNESubLE = null;
		CenTibSirapPVMCNEData stSirapPVMCNEData = null;
		CenTibSirapPVMCElemNEData stSirapPVMCElemNEData = null;
		ArrayList alSirapPVMCElemNE = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		int ll_conta_01 = 0;
		int ll_total_01 = 0;
		Log logInstance = null;
		
		rq = (CenTibSirapPVMCNERequestDOMImpl) request;
		rqSirapPVMCNE = rq.getSirapPVMCNE();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());
		logInstance = Log.getInstance();
		logInstance.trace(
			"["
				+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
				+ "]: "
				+ "Comienzo del método CenIntSirapPVMCNE");

		try {
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"),
					e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"),
					e.toString());
			}		

			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT006";

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();

			stSirapPVMCNEData = new CenTibSirapPVMCNEData();
			
			if (rqSirapPVMCNE.getFecHorAct() != null) {
				stSirapPVMCNEData.setFecHorAct(new Date(rqSirapPVMCNE.getFecHorAct().getTime()));
			}
						
			// An absent list leaves setListaElementos uncalled, while a present list with zero
			// entries sets an empty list.
			if (rqSirapPVMCNE.existsListaElementos()) {
				alSirapPVMCElemNE = new ArrayList();
				ll_total_01 = rqSirapPVMCNE.getListaElementosCount();
				
				for (ll_conta_01 = 0; ll_conta_01 < ll_total_01; ll_conta_01++) {
					rqSirapPVMCNESubLE = rqSirapPVMCNE.getListaElementos(ll_conta_01);
					stSirapPVMCElemNEData = new CenTibSirapPVMCElemNEData();

					if (rqSirapPVMCNESubLE.getFecha() != null) {
						stSirapPVMCElemNEData.setFecha(new Date(rqSirapPVMCNESubLE.getFecha().getTime()));
					}
					
					if (rqSirapPVMCNESubLE.getCodElem() != null) {
						stSirapPVMCElemNEData.setCodElem(rqSirapPVMCNESubLE.getCodElem());
					}
					
					if (rqSirapPVMCNESubLE.getDesExito() != null) {
						stSirapPVMCElemNEData.setDesExito(rqSirapPVMCNESubLE.getDesExito());
					}
				
					alSirapPVMCElemNE.add(stSirapPVMCElemNEData);	
				}
				stSirapPVMCNEData.setListaElementos(alSirapPVMCElemNE);
			}

			lstArguments.add(stSirapPVMCNEData);
			// Must stay at the same position as stSirapPVMCNEData in lstArguments.
			lstArgumentsName.add("SIRPVMC_NE");
	
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Datos de entrada introducidos en Work class");
	
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			
			// element 1 holds the output names, element 0 their values
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("SIRPVMC_NE_V") == 0) {
				iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				// Returned when the first output name is not SIRPVMC_NE_V. The commit below still
				// runs.
				iResult = new Integer(-100);
			}
				
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "El resultado es "
					+ iResult.toString());		

			try {
				conn.commit();
			} catch (SQLException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"),
					e.toString());
			}		

			return result;
		
		} catch (BusinessRuleException e) {
			// BusinessRuleExceptions from the inner handlers are logged a second time here before
			// being rethrown.
			logInstance.error(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Error ["
					+ e.toString()
					+ "]");
			throw e;
		}
	}
	
	
	
	/**
	 * Same steps as publishSirapMeeteringNE for a CenTibExt15PVNERequestDOMImpl: interface
	 * TIBPINT007, argument EXT15PV_NE, expected first output EXT15PV_NE_V. The same casts,
	 * preconditions and -100 codes apply.
	 */
	private ResultDOMImpl publishExt15PVNE(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {
		
		ResultDOMImpl result = null;
		CenTibExt15PVNERequestDOMImpl rq = null;
		ICenTibExt15PVNERequest.Ext15PVNE rqExt15PVNE = null;
		ICenTibExt15PVNERequest.Ext15PVNE.ListaElementos rqExt15PVNESubLE = null;
		CenTibExt15PVNEData stExt15PVNEData = null;
		CenTibExt15PVElemNEData stExt15PVElemNEData = null;
		ArrayList alExt15PVElemNE = null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		int ll_conta_01 = 0;
		int ll_total_01 = 0;
		Log logInstance = null;
		
		rq = (CenTibExt15PVNERequestDOMImpl) request;
		rqExt15PVNE = rq.getExt15PVNE();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());
		logInstance = Log.getInstance();
		logInstance.trace(
			"["
				+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
				+ "]: "
				+ "Comienzo del método CenIntExt15PVNE");

		try {
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"),
					e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"),
					e.toString());
			}		

			stHeader = new CenRqHeaderData(request, conn);
			
			szInterfaceCode = "TIBPINT007";

			lstArguments = new ArrayList();
			lstArgumentsName = new ArrayList();

			stExt15PVNEData = new CenTibExt15PVNEData();
			
			if (rqExt15PVNE.getFecHorAct() != null) {
				stExt15PVNEData.setFecHorAct(new Date(rqExt15PVNE.getFecHorAct().getTime()));
			}
						
			// An absent list leaves setListaElementos uncalled, while a present list with zero
			// entries sets an empty list.
			if (rqExt15PVNE.existsListaElementos()) {
				alExt15PVElemNE = new ArrayList();
				ll_total_01 = rqExt15PVNE.getListaElementosCount();
				
				for (ll_conta_01 = 0; ll_conta_01 < ll_total_01; ll_conta_01++) {
					rqExt15PVNESubLE = rqExt15PVNE.getListaElementos(ll_conta_01);
					stExt15PVElemNEData = new CenTibExt15PVElemNEData();

					if (rqExt15PVNESubLE.getFecha() != null) {
						stExt15PVElemNEData.setFecha(new Date(rqExt15PVNESubLE.getFecha().getTime()));
					}
					
					if (rqExt15PVNESubLE.getCodElem() != null) {
						stExt15PVElemNEData.setCodElem(rqExt15PVNESubLE.getCodElem());
					}
					
					if (rqExt15PVNESubLE.getDesExito() != null) {
						stExt15PVElemNEData.setDesExito(rqExt15PVNESubLE.getDesExito());
					}
				
					alExt15PVElemNE.add(stExt15PVElemNEData);	
				}
				stExt15PVNEData.setListaElementos(alExt15PVElemNE);
			}

			lstArguments.add(stExt15PVNEData);
			// Must stay at the same position as stExt15PVNEData in lstArguments.
			lstArgumentsName.add("EXT15PV_NE");
	
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Datos de entrada introducidos en Work class");
	
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
			
			// element 1 holds the output names, element 0 their values
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("EXT15PV_NE_V") == 0) {
				iResult = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				// Returned when the first output name is not EXT15PV_NE_V. The commit below still
				// runs.
				iResult = new Integer(-100);
			}
				
			logInstance.trace(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "El resultado es "
					+ iResult.toString());		

			try {
				conn.commit();
			} catch (SQLException e) {
				logInstance.error(
					"["
						+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
						+ "]: "
						+ "Error ["
						+ e.toString()
						+ "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"),
					e.toString());
			}		

			return result;
		
		} catch (BusinessRuleException e) {
			// BusinessRuleExceptions from the inner handlers are logged a second time here before
			// being rethrown.
			logInstance.error(
				"["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ "]: "
					+ "Error ["
					+ e.toString()
					+ "]");
			throw e;
		}
	}

}
