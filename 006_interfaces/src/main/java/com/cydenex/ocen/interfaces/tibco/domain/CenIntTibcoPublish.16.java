package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmOdmPmidNewRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetNewRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetUpdateRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmOdmPmidNewRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetNewRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetUpdateRequest;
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
 * Service whose subscribe handlers receive SAP PS and PM/ODM requests,
 * copy their fields into data objects, pass them to the publish helper
 * and commit the connection.
 */
public class CenIntTibcoPublish implements Service {

	/**
	 * Handles a new PS network request. It validates the request, copies its fields into
	 * CenTibSapPsIpNetNewData, hands them to the publish helper and commits. The returned result
	 * carries only the requesting user.
	 */
	private ResultDOMImpl subscribeSapPsIpNetNew(Connection connection,
			ResourceBundle errorBundle, Request request)
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPsIpNetNewRequestDOMImpl rq = null;
		ICenTibSapPsIpNetNewRequest.SapPsIpNetNew rqSapPsIpNetNew = null;
		CenTibSapPsIpNetNewData dtSapPsIpNetNewData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		// Only a CenTibSapPsIpNetNewRequestDOMImpl may be routed here. Any other Request type
		// fails this cast with a ClassCastException before the try block is entered.
		rq = (CenTibSapPsIpNetNewRequestDOMImpl) request;
		rqSapPsIpNetNew = rq.getSapPsIpNetNew();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		// Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff. This prefixes every log
		// line written by these handlers.
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\u00e9todo CenIntSapPsIpNetNew");

		try {
			// Validation runs before any field is copied, so a missing mandatory field or a
			// malformed value stops the request before the helper is reached.
			rq.validateMandatoryFields();

			dtSapPsIpNetNewData = new CenTibSapPsIpNetNewData();
			dtSapPsIpNetNewData.setCodNetwork(rqSapPsIpNetNew.getCodNetwork());
			dtSapPsIpNetNewData.setCodNetworkExt(rqSapPsIpNetNew.getCodNetworkExt());
			dtSapPsIpNetNewData.setNetworkOperation(rqSapPsIpNetNew.getNetworkOperation());
			dtSapPsIpNetNewData.setNetworkOperationExt(rqSapPsIpNetNew.getNetworkOperationExt());
			dtSapPsIpNetNewData.setSedeTecnicaIndispExt(rqSapPsIpNetNew.getSedeTecnicaIndispExt());
			dtSapPsIpNetNewData.setSedeTecnicaIndisp(rqSapPsIpNetNew.getSedeTecnicaIndisp());
			dtSapPsIpNetNewData.setTipoFuncion(rqSapPsIpNetNew.getTipoFuncion());
			dtSapPsIpNetNewData.setCodSedeTecnicaIntervExt(rqSapPsIpNetNew.getCodSedeTecnicaIntervExt());
			dtSapPsIpNetNewData.setCodSedeTecnicaInterv(rqSapPsIpNetNew.getCodSedeTecnicaInterv());
			dtSapPsIpNetNewData.setDesActivInterv(rqSapPsIpNetNew.getDesActivInterv());
			dtSapPsIpNetNewData.setFecHorIniActivInterv(rqSapPsIpNetNew.getFecHorIniActivInterv());
			dtSapPsIpNetNewData.setFecHorFinActivInterv(rqSapPsIpNetNew.getFecHorFinActivInterv());
			dtSapPsIpNetNewData.setFecHorNonPrima(rqSapPsIpNetNew.getFecHorNonPrima());
			dtSapPsIpNetNewData.setFecHorNonDopo(rqSapPsIpNetNew.getFecHorNonDopo());
			dtSapPsIpNetNewData.setEstadoUsuario(rqSapPsIpNetNew.getEstadoUsuario());
			dtSapPsIpNetNewData.setIdMsg(rqSapPsIpNetNew.getIdMsg());

			// The data object is logged through its own toString, so what appears here depends on
			// that class.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + dtSapPsIpNetNewData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedSapPsIpNetNew(dtSapPsIpNetNewData);

			// The helper must return a list whose first element is an Integer. An empty list, a
			// null list or another type in that slot throws an unchecked exception that none of
			// the catch blocks below handle. The value is only logged and never changes the
			// returned result.
			iResult = (Integer) lstResult.get(0);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

			// Commit runs only after the helper has returned, so a validation error or any
			// exception from the helper leaves the connection uncommitted.
			connection.commit();

		} catch (InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			// All three failures map to the same code, -100. Only the bundle key differs, and the
			// original exception text is passed as the detail. errorBundle must be a
			// CenBdiResourceBundle or this cast fails.
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
		}

		return result;

	}

	/**
	 * Same flow as subscribeSapPsIpNetNew for an update request. The update also carries CodRdl,
	 * the unavailability start and end times and CodIndisp.
	 */
	private ResultDOMImpl subscribeSapPsIpNetUpdate(Connection connection,
			ResourceBundle errorBundle, Request request)
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPsIpNetUpdateRequestDOMImpl rq = null;
		ICenTibSapPsIpNetUpdateRequest.SapPsIpNetUpdate rqSapPsIpNetUpdate = null;
		CenTibSapPsIpNetUpdateData dtSapPsIpNetUpdateData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		// Only a CenTibSapPsIpNetUpdateRequestDOMImpl may be routed here. Any other type fails
		// this cast outside the try block.
		rq = (CenTibSapPsIpNetUpdateRequestDOMImpl) request;
		rqSapPsIpNetUpdate = rq.getSapPsIpNetUpdate();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\u00e9todo CenIntSapPsIpNetUpdate");

		try {
			rq.validateMandatoryFields();

			dtSapPsIpNetUpdateData = new CenTibSapPsIpNetUpdateData();
			dtSapPsIpNetUpdateData.setCodNetwork(rqSapPsIpNetUpdate.getCodNetwork());
			dtSapPsIpNetUpdateData.setCodNetworkExt(rqSapPsIpNetUpdate.getCodNetworkExt());
			dtSapPsIpNetUpdateData.setNetworkOperation(rqSapPsIpNetUpdate.getNetworkOperation());
			dtSapPsIpNetUpdateData.setNetworkOperationExt(rqSapPsIpNetUpdate.getNetworkOperationExt());
			// The request and the data class name some fields differently: getSedeTecnicaIndisp
			// feeds setCodSedeTecnicaIndisp, and getCodSedeTecnicaInterv feeds
			// setSedeTecnicaInterv. These setter calls are the only link between the two sets of
			// names.
			dtSapPsIpNetUpdateData.setCodSedeTecnicaIndisp(rqSapPsIpNetUpdate.getSedeTecnicaIndisp());
			dtSapPsIpNetUpdateData.setCodSedeTecnicaIndispExt(rqSapPsIpNetUpdate.getSedeTecnicaIndispExt());
			dtSapPsIpNetUpdateData.setTipoFuncion(rqSapPsIpNetUpdate.getTipoFuncion());
			dtSapPsIpNetUpdateData.setSedeTecnicaInterv(rqSapPsIpNetUpdate.getCodSedeTecnicaInterv());
			dtSapPsIpNetUpdateData.setSedeTecnicaIntervExt(rqSapPsIpNetUpdate.getCodSedeTecnicaIntervExt());
			dtSapPsIpNetUpdateData.setCodRdl(rqSapPsIpNetUpdate.getCodRdl());
			dtSapPsIpNetUpdateData.setFecHorIniActivInterv(rqSapPsIpNetUpdate.getFecHorIniActivInterv());
			dtSapPsIpNetUpdateData.setFecHorFinActivInterv(rqSapPsIpNetUpdate.getFecHorFinActivInterv());
			dtSapPsIpNetUpdateData.setFecHorNonPrima(rqSapPsIpNetUpdate.getFecHorNonPrima());
			dtSapPsIpNetUpdateData.setFecHorNonDopo(rqSapPsIpNetUpdate.getFecHorNonDopo());
			dtSapPsIpNetUpdateData.setFecHorIniIndisp(rqSapPsIpNetUpdate.getFecHorIniIndisp());
			dtSapPsIpNetUpdateData.setFecHorFinIndisp(rqSapPsIpNetUpdate.getFecHorFinIndisp());
			dtSapPsIpNetUpdateData.setCodIndisp(rqSapPsIpNetUpdate.getCodIndisp());
			dtSapPsIpNetUpdateData.setEstadoUsuario(rqSapPsIpNetUpdate.getEstadoUsuario());
			dtSapPsIpNetUpdateData.setIdMsg(rqSapPsIpNetUpdate.getIdMsg());

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + dtSapPsIpNetUpdateData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedSapPsIpNetUpdate(dtSapPsIpNetUpdateData);

			// As in the new-network handler, the first list element must be an Integer. It is only
			// logged.
			iResult = (Integer) lstResult.get(0);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

			// Reached only when validation and the helper both succeed.
			connection.commit();

		} catch (InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
		}

		return result;

	}

	/**
	 * Same flow as subscribeSapPsIpNetNew for a new PM/ODM request, with the ODM code, ODM
	 * operation and ODM user state in place of the network fields.
	 */
	private ResultDOMImpl subscribeSapPmOdmPmidNew(Connection connection,
			ResourceBundle errorBundle, Request request)
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPmOdmPmidNewRequestDOMImpl rq = null;
		ICenTibSapPmOdmPmidNewRequest.SapPmOdmPmidNew rqSapPmOdmPmidNew = null;
		CenTibSapPmOdmPmidNewData dtSapPmOdmPmidNewData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;

		// Only a CenTibSapPmOdmPmidNewRequestDOMImpl may be routed here. Any other type fails this
		// cast outside the try block.
		rq = (CenTibSapPmOdmPmidNewRequestDOMImpl) request;
		rqSapPmOdmPmidNew = rq.getSapPmOdmPmidNew();
		result = new ResultDOMImpl();
		result.setUser(request.getUser());

		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del m\u00e9todo CenIntSapPmOdmPmidNew");

		try {
			rq.validateMandatoryFields();

			dtSapPmOdmPmidNewData = new CenTibSapPmOdmPmidNewData();
			dtSapPmOdmPmidNewData.setCodOdm(rqSapPmOdmPmidNew.getCodOdm());
			dtSapPmOdmPmidNewData.setCodOdmExt(rqSapPmOdmPmidNew.getCodOdmExt());
			dtSapPmOdmPmidNewData.setOperacionOdm(rqSapPmOdmPmidNew.getOperacionOdm());
			dtSapPmOdmPmidNewData.setOperacionOdmExt(rqSapPmOdmPmidNew.getOperacionOdmExt());
			dtSapPmOdmPmidNewData.setCodSedeTecnicaIndisp(rqSapPmOdmPmidNew.getCodSedeTecnicaIndisp());
			dtSapPmOdmPmidNewData.setCodSedeTecnicaIndispExt(rqSapPmOdmPmidNew.getCodSedeTecnicaIndispExt());
			dtSapPmOdmPmidNewData.setTipoFuncion(rqSapPmOdmPmidNew.getTipoFuncion());
			dtSapPmOdmPmidNewData.setCodSedeTecnicaInterv(rqSapPmOdmPmidNew.getCodSedeTecnicaInterv());
			dtSapPmOdmPmidNewData.setCodSedeTecnicaIntervExt(rqSapPmOdmPmidNew.getCodSedeTecnicaIntervExt());
			dtSapPmOdmPmidNewData.setDesActividadInterv(rqSapPmOdmPmidNew.getDesActividadInterv());
			dtSapPmOdmPmidNewData.setFecHorIniActivInterv(rqSapPmOdmPmidNew.getFecHorIniActivInterv());
			dtSapPmOdmPmidNewData.setFecHorFinActivInterv(rqSapPmOdmPmidNew.getFecHorFinActivInterv());
			dtSapPmOdmPmidNewData.setFecHorNonPrima(rqSapPmOdmPmidNew.getFecHorNonPrima());
			dtSapPmOdmPmidNewData.setFecHorNonDopo(rqSapPmOdmPmidNew.getFecHorNonDopo());
			dtSapPmOdmPmidNewData.setEstadoUsuarioOdm(rqSapPmOdmPmidNew.getEstadoUsuarioOdm());
			dtSapPmOdmPmidNewData.setIdMsg(rqSapPmOdmPmidNew.getIdMsg());

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos Recibidos: " + dtSapPmOdmPmidNewData);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Datos de entrada introducidos en Work class");

			lstResult = CenTibPubHelper.receivedSapPmOdmPmidNew(dtSapPmOdmPmidNewData);

			// The first list element must be an Integer. An empty or null list is not caught
			// below.
			iResult = (Integer) lstResult.get(0);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: El resultado es " + iResult.toString());

			// Reached only when validation and the helper both succeed.
			connection.commit();

		} catch (InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("InvalidRequestXMLFormat"), e.toString());
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("MissingMandatoryFieldInRequestXML"), e.toString());
		} catch (SQLException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), e.toString());
		}

		return result;

	}

}
