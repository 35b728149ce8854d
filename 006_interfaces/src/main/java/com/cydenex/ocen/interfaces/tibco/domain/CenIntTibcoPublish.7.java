package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetDegeAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidNewNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidUpdateNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetDegeAddRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetUpdateNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidNewNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidUpdateNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetDegeAddRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetUpdateNERequest;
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
 * Service implementation with one private publisher per message type. Each publisher validates its
 * request, wraps the fields in one data object, launches the matching interface, and commits the
 * connection on success.
 */
public class CenIntTibcoPublish implements Service {

	/**
	 * Publishes a network update through interface TIBPINT022. Validation and commit failures
	 * leave as BusinessRuleException with code -100. The returned result carries only the
	 * requesting user.
	 */
	private ResultDOMImpl publishSapPsIpNetUpdate(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPsIpNetUpdateNERequestDOMImpl
			rq =
				null;
		ICenTibSapPsIpNetUpdateNERequest.SapPsIpNetUpdateNE
			rqSapPsIpNetUpdateNE =
				null;
		CenTibSapPsIpNetUpdateNEData dtSapPsIpNetUpdateNEData =null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments =
			null;
		ArrayList lstArgumentsName =
			null;
		ArrayList lstResult = null;
		
		// Init Log Bdi instance
		Log logInstance =
			null;	
			
		// The request must be a CenTibSapPsIpNetUpdateNERequestDOMImpl. Any other Request type
		// fails here with ClassCastException, before the start trace is written.
		rq =
			(
				CenTibSapPsIpNetUpdateNERequestDOMImpl) request;
		rqSapPsIpNetUpdateNE =
			rq.getSapPsIpNetUpdateNE();
		result =
			new ResultDOMImpl();
		result.setUser(request.getUser());
		logInstance =
			Log.getInstance();
		// Every log line is prefixed with java.sql.Timestamp.toString(), in the form yyyy-mm-dd
		// hh:mm:ss.fffffffff.
		logInstance.trace(
			"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método SapPsIpNetUpdateNE");
		
		try {
			
			// Request
			try {
				// Both validation failures map to the same code, -100, and differ only in the
				// message key. The header and interface launch are reached only when validation
				// passes.
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				// errorBundle must be a CenBdiResourceBundle. Otherwise this cast throws
				// ClassCastException and replaces the BusinessRuleException.
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			// RQ Header
			stHeader =
				new CenRqHeaderData(
					request,
					conn);			 
			
			// Set up arguments			
			szInterfaceCode = "TIBPINT022";
			// The two lists are parallel: the object at index n is passed under the name at index
			// n. Adds must stay in step.
			lstArguments =
				new ArrayList();
			lstArgumentsName =
				new ArrayList();
				
			// Entry Data 
			dtSapPsIpNetUpdateNEData = new CenTibSapPsIpNetUpdateNEData();
			dtSapPsIpNetUpdateNEData.setCodNetwork(rqSapPsIpNetUpdateNE.getCodNetwork());
			dtSapPsIpNetUpdateNEData.setNetworkOperation(rqSapPsIpNetUpdateNE.getNetworkOperation());
			dtSapPsIpNetUpdateNEData.setCodRdl(rqSapPsIpNetUpdateNE.getCodRdl());
			dtSapPsIpNetUpdateNEData.setTipoActividad(rqSapPsIpNetUpdateNE.getTipoActividad());
			dtSapPsIpNetUpdateNEData.setFecActualizacion(rqSapPsIpNetUpdateNE.getFecActualizacion());
			dtSapPsIpNetUpdateNEData.setHorActualizacion(rqSapPsIpNetUpdateNE.getHorActualizacion());
			dtSapPsIpNetUpdateNEData.setCodExito(rqSapPsIpNetUpdateNE.getCodExito());
			dtSapPsIpNetUpdateNEData.setDesExito(rqSapPsIpNetUpdateNE.getDesExito());
			dtSapPsIpNetUpdateNEData.setIdMsg(rqSapPsIpNetUpdateNE.getIdMsg());

			// Add aguments
			lstArguments.add(dtSapPsIpNetUpdateNEData);
			
			lstArgumentsName.add("IPNETUPD_NE");
			
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");					
			// Launch Interface ...
			lstResult =
				CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					stHeader,
					szInterfaceCode,
					lstArguments,
					lstArgumentsName);
								
			// Values come back at index 0 and their names at index 1. The value is taken only when
			// the first name is the argument name plus "_V", for example "IPNETUPD_NE" gives
			// "IPNETUPD_NE_V". Otherwise iResult becomes -100. An empty outer or inner list throws
			// IndexOutOfBoundsException, and a non-Integer value throws ClassCastException.
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("IPNETUPD_NE_V") == 0) {
				iResult =
					(Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				iResult =
					new Integer(-100);
			}									
						
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());
						
			try {				
				// This commit is reached only when the launch returns normally, whatever iResult
				// is. A launch exception skips it. A commit failure becomes code -100 with the
				// database message key.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} catch (BusinessRuleException e) {
			// BusinessRuleExceptions thrown by the inner catches pass through here as well, so
			// they are logged twice. InvalidResult, InvalidRequest and runtime exceptions are not
			// caught and skip this log line.
			logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;			
		}
		return result;
	}

	/**
	 * Same flow as publishSapPsIpNetUpdate, for interface TIBPINT024 with one argument named
	 * "OPMIDNEW_NE".
	 */
	private ResultDOMImpl publishSapPmOdmPmidNew(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPmOdmPmidNewNERequestDOMImpl
			rq =
				null;
		ICenTibSapPmOdmPmidNewNERequest.SapPmOdmPmidNewNE
			rqSapPmOdmPmidNewNE =
				null;
		CenTibSapPmOdmPmidNewNEData dtSapPmOdmPmidNewNEData =null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments =
			null;
		ArrayList lstArgumentsName =
			null;
		ArrayList lstResult = null;
		
		// Init Log Bdi instance
		Log logInstance =
			null;		
			
		// The request must be a CenTibSapPmOdmPmidNewNERequestDOMImpl, or this cast throws
		// ClassCastException.
		rq =
			(
				CenTibSapPmOdmPmidNewNERequestDOMImpl) request;
		rqSapPmOdmPmidNewNE =
			rq.getSapPmOdmPmidNewNE();
		result =
			new ResultDOMImpl();
		result.setUser(request.getUser());
		
		logInstance =
			Log.getInstance();
		logInstance.trace(
			"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenIntSapPmOdmPmidNewNE");
		try {
			
			// Request
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			// RQ Header
			stHeader =
				new CenRqHeaderData(
					request,
					conn);			 
			
			// Set up arguments			
			szInterfaceCode = "TIBPINT024";
			lstArguments =
				new ArrayList();
			lstArgumentsName =
				new ArrayList();
				
			// Entry Data 
			dtSapPmOdmPmidNewNEData = new CenTibSapPmOdmPmidNewNEData();
			dtSapPmOdmPmidNewNEData.setCodOdm(rqSapPmOdmPmidNewNE.getCodOdm());
			dtSapPmOdmPmidNewNEData.setOperacionOdm(rqSapPmOdmPmidNewNE.getOperacionOdm());
			dtSapPmOdmPmidNewNEData.setCodRdl(rqSapPmOdmPmidNewNE.getCodRdl());
			dtSapPmOdmPmidNewNEData.setTipoActividad(rqSapPmOdmPmidNewNE.getTipoActividad());
			dtSapPmOdmPmidNewNEData.setFecActualizacion(rqSapPmOdmPmidNewNE.getFecActualizacion());
			dtSapPmOdmPmidNewNEData.setHorActualizacion(rqSapPmOdmPmidNewNE.getHorActualizacion());
			dtSapPmOdmPmidNewNEData.setDesExito(rqSapPmOdmPmidNewNE.getDesExito());
			dtSapPmOdmPmidNewNEData.setCodExito(rqSapPmOdmPmidNewNE.getCodExito());
			dtSapPmOdmPmidNewNEData.setIdMsg(rqSapPmOdmPmidNewNE.getIdMsg());			

			// Add aguments
			lstArguments.add(dtSapPmOdmPmidNewNEData);
			
			// This name must match the "_V" check below. Renaming one side alone makes every call
			// log -100.
			lstArgumentsName.add("OPMIDNEW_NE");
			
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");					
			// Launch Interface ...
			lstResult =
				CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					stHeader,
					szInterfaceCode,
					lstArguments,
					lstArgumentsName);
								
			// Accept the value only when the first name is "OPMIDNEW_NE_V"; otherwise use -100.
			// Empty result lists throw IndexOutOfBoundsException.
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDNEW_NE_V") == 0) {
				iResult =
					(Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				iResult =
					new Integer(-100);
			}									
						
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());
						
			try {				
				// Commits only after a normal launch. A failure is rethrown as code -100.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;			
		}
		return result;
	}

	/**
	 * Same flow as publishSapPsIpNetUpdate, for interface TIBPINT025 with one argument named
	 * "OPMIDUPD_NE".
	 */
	private ResultDOMImpl publishSapPmOdmPmidUpdate(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPmOdmPmidUpdateNERequestDOMImpl
			rq =
				null;
		ICenTibSapPmOdmPmidUpdateNERequest.SapPmOdmPmidUpdateNE
			rqSapPmOdmPmidUpdateNE =
				null;
		CenTibSapPmOdmPmidUpdateNEData dtSapPmOdmPmidUpdateNEData =null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments =
			null;
		ArrayList lstArgumentsName =
			null;
		ArrayList lstResult = null;
		
		// Init Log Bdi instance
		Log logInstance =
			null;	
			
		// The request must be a CenTibSapPmOdmPmidUpdateNERequestDOMImpl, or this cast throws
		// ClassCastException.
		rq =
			(
				CenTibSapPmOdmPmidUpdateNERequestDOMImpl) request;
		rqSapPmOdmPmidUpdateNE =
			rq.getSapPmOdmPmidUpdateNE();
		result =
			new ResultDOMImpl();
		result.setUser(request.getUser());
		
		logInstance =
			Log.getInstance();
		logInstance.trace(
			"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenIntSapPmOdmPmidUpdateNE");
		
		try {
			
			// Request
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			// RQ Header
			stHeader =
				new CenRqHeaderData(
					request,
					conn);			 
			
			// Set up arguments			
			szInterfaceCode = "TIBPINT025";
			lstArguments =
				new ArrayList();
			lstArgumentsName =
				new ArrayList();
				
			// Entry Data 
			dtSapPmOdmPmidUpdateNEData = new CenTibSapPmOdmPmidUpdateNEData();
			dtSapPmOdmPmidUpdateNEData.setCodOdm(rqSapPmOdmPmidUpdateNE.getCodOdm());
			dtSapPmOdmPmidUpdateNEData.setOperacionOdm(rqSapPmOdmPmidUpdateNE.getOperacionOdm());
			dtSapPmOdmPmidUpdateNEData.setCodRdl(rqSapPmOdmPmidUpdateNE.getCodRdl());
			dtSapPmOdmPmidUpdateNEData.setTipoActividad(rqSapPmOdmPmidUpdateNE.getTipoActividad());
			dtSapPmOdmPmidUpdateNEData.setFecActualizacion(rqSapPmOdmPmidUpdateNE.getFecActualizacion());
			dtSapPmOdmPmidUpdateNEData.setHorActualizacion(rqSapPmOdmPmidUpdateNE.getHorActualizacion());
			dtSapPmOdmPmidUpdateNEData.setDesExito(rqSapPmOdmPmidUpdateNE.getDesExito());
			dtSapPmOdmPmidUpdateNEData.setCodExito(rqSapPmOdmPmidUpdateNE.getCodExito());
			dtSapPmOdmPmidUpdateNEData.setIdMsg(rqSapPmOdmPmidUpdateNE.getIdMsg());
			

			// Add aguments
			lstArguments.add(dtSapPmOdmPmidUpdateNEData);
			
			// Paired with the "OPMIDUPD_NE_V" check below. Both names must change together.
			lstArgumentsName.add("OPMIDUPD_NE");
			
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");					
			
			// Launch Interface ...
			lstResult =
				CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					stHeader,
					szInterfaceCode,
					lstArguments,
					lstArgumentsName);
								
			// Accept the value only when the first name is "OPMIDUPD_NE_V"; otherwise use -100.
			// Empty result lists throw IndexOutOfBoundsException.
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDUPD_NE_V") == 0) {
				iResult =
					(Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				iResult =
					new Integer(-100);
			}									
						
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());
		
			try {				
				// Commits only after a normal launch. A failure is rethrown as code -100.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} catch (BusinessRuleException e) {
			logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;			
		}
		return result;
	}

	/**
	 * Same flow as publishSapPsIpNetUpdate, for interface TIBPINT023 with one argument named
	 * "IPNETDEGE". Its data object carries start and end values and a state instead of the
	 * activity and update fields.
	 */
	private ResultDOMImpl publishSapPsIpNetDegeAdd(
		Connection conn,
		ResourceBundle errorBundle,
		Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPsIpNetDegeAddRequestDOMImpl
			rq =
				null;
		ICenTibSapPsIpNetDegeAddRequest.SapPsIpNetDegeAdd
			rqSapPsIpNetDegeAdd =
				null;
		CenTibSapPsIpNetDegeAddData dtSapPsIpNetDegeAddData =null;
		CenRqHeaderData stHeader = null;
		Integer iResult = null;
		String szInterfaceCode = null;
		ArrayList lstArguments =
			null;
		ArrayList lstArgumentsName =
			null;
		ArrayList lstResult = null;
		
		// Init Log Bdi instance
		Log logInstance =
			null;	
			
		// The request must be a CenTibSapPsIpNetDegeAddRequestDOMImpl, or this cast throws
		// ClassCastException.
		rq =
			(
				CenTibSapPsIpNetDegeAddRequestDOMImpl) request;
		rqSapPsIpNetDegeAdd =
			rq.getSapPsIpNetDegeAdd();
		result =
			new ResultDOMImpl();
		result.setUser(request.getUser());
		
		logInstance =
			Log.getInstance();
		logInstance.trace(
			"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenIntSapPsIpNetDegeAdd");
		
		try {
			
			// Request
			try {
				rq.validateMandatoryFields();
			} catch (InvalidValueFormatException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
			} catch (MissingMandatoryFieldException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
			}
			
			// RQ Header
			stHeader =
				new CenRqHeaderData(
					request,
					conn);			 
			
			// Set up arguments			
			szInterfaceCode = "TIBPINT023";
			lstArguments =
				new ArrayList();
			lstArgumentsName =
				new ArrayList();
				
			// Entry Data 
			dtSapPsIpNetDegeAddData = new CenTibSapPsIpNetDegeAddData();
			dtSapPsIpNetDegeAddData.setCodNetwork(rqSapPsIpNetDegeAdd.getCodNetwork());
			dtSapPsIpNetDegeAddData.setNetworkOperation(rqSapPsIpNetDegeAdd.getNetworkOperation());
			dtSapPsIpNetDegeAddData.setCodRdl(rqSapPsIpNetDegeAdd.getCodRdl());
			dtSapPsIpNetDegeAddData.setFecHorIniIndisp(rqSapPsIpNetDegeAdd.getFecHorIniIndisp());
			dtSapPsIpNetDegeAddData.setFecHorFinIndisp(rqSapPsIpNetDegeAdd.getFecHorFinIndisp());
			dtSapPsIpNetDegeAddData.setCodIndisp(rqSapPsIpNetDegeAdd.getCodIndisp());
			dtSapPsIpNetDegeAddData.setEstadoIndisp(rqSapPsIpNetDegeAdd.getEstadoIndisp());
			dtSapPsIpNetDegeAddData.setIdMsg(rqSapPsIpNetDegeAdd.getIdMsg());
			

			// Add aguments
			lstArguments.add(dtSapPsIpNetDegeAddData);
			
			// Paired with the "IPNETDEGE_V" check below. Both names must change together.
			lstArgumentsName.add("IPNETDEGE");
			
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

			// Launch Interface ...
			lstResult =
				CenBdiInterfaceLaunchHelper.launchInterfaceByName(
					stHeader,
					szInterfaceCode,
					lstArguments,
					lstArgumentsName);
								
			// Accept the value only when the first name is "IPNETDEGE_V"; otherwise use -100.
			// Empty result lists throw IndexOutOfBoundsException.
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("IPNETDEGE_V") == 0) {
				iResult =
					(Integer) ((ArrayList) lstResult.get(0)).get(0);
			} else {
				iResult =
					new Integer(-100);
			}									
						
			logInstance.trace(
						"[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());
			
			try {				
				// Commits only after a normal launch. A failure is rethrown as code -100.
				conn.commit();
			} catch (SQLException e) {
				logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(
					-100L,
					((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
			}
		} catch (BusinessRuleException e) {
			// Failures from the inner catches are logged a second time here before being rethrown.
			logInstance.error("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			throw e;			
		}
		return result;
	}

}
