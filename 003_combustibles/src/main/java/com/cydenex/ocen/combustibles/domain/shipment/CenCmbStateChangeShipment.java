package com.cydenex.ocen.combustibles.domain.shipment;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipment;
import com.cydenex.ocen.combustibles.servlets.shipment.ChangeStateShipmentRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.shipment.ChangeStateShipmentResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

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
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio para cambiar de estado un embarque.
 *
 */

public class CenCmbStateChangeShipment extends CenCmbStandardService {

	/**
	 * Obtiene el objeto resultado
	 * @param eJ ExecuteObject
	 * @return Result objeto resultado
	 * @throws CenBusinessRuleException exception del servicio
	 */
	protected Result getResult(ExecuteObject eJ) throws CenBusinessRuleException {
		return (Result)eJ.getBusinessObject();
	}

	/**
	 * Lógica de negocio del servicio
	 * @param eJ ExecuteObject
	 * @throws CenBusinessRuleException exception del servicio
	 */
	protected void executeBusiness(ExecuteObject eJ) throws CenBusinessRuleException {
		ChangeStateShipmentResultDOMImpl rs = null;
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logger = Log.getInstance();
		logger.trace("START method CenCmbStateChangeShipment");
		request = eJ.getRequest();
		String sMethodName = null;
		try{
			Method method = request.getMethod();

			// get connection
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// set auto commit to false
			conn.setAutoCommit(false);

			Language language = request.getLanguage();
			Country country = request.getCountry();

			// The bundle locale comes from the request language and country. It supplies the error
			// texts and the message for a refused opening.
			ResourceBundle bundle = null;
			// obtención de los mensajes de error
			bundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language.getLanguageCode(), country.getCountryCode()));

			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setUser(request.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(bundle);
			rqHeader.setProfile(request.getProfile());

			sMethodName = method.getMethodName();

			long nShipment = ((ChangeStateShipmentRequestDOMImpl)request).getNShipment();
			String newState = ((ChangeStateShipmentRequestDOMImpl)request).getNewState();

			// An opening to ABI that breaks the one-ABI-per-contract rule is not an exception.
			// Nothing is updated, and the result carries changeStateOK "0" and a per-user message.
			// Every other new state goes straight to the change.
			if(newState.equals("ABI")) {

				if(canOpenShipment(conn, nShipment)) {
					rs = changeStateShipment(request, bundle, rqHeader);
				} else {
					rs = new ChangeStateShipmentResultDOMImpl();
					rs.setChangeStateOK("0");

					String message = CenCmbParamFuncComb.getParamStringByUser(conn, request.getUser().getId(), "MESSAGE_NOT_OPEN_SHIPMENT", bundle);
					rs.setMessage(message);
				}
			} else {
				rs = changeStateShipment(request, bundle, rqHeader);
			}

			// information obtained
			eJ.setBusinessObject(rs);

			// The commit has to come before the finally block. After it, the rollback there
			// discards nothing. On any exception the rollback undoes both the shipment update and
			// the historic row.
			conn.commit();

			logger.trace("method CenCmbStateChangeShipment COMMIT");

		} catch(SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch(InvalidRequest e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch(Exception e){
			e.printStackTrace();
			logger.trace(e.getMessage());
			// Unexpected errors use code 100; SQL and request errors use code 1.
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			try{
				if(conn != null) {
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			} catch(SQLException sqle){
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(),sqle.getMessage());
			}
		}

		logger.trace("END method CenCmbManagementShitment");
	}

	/**
	 * Determina si un embarque puede abrirse a ABI. Esto atenderá a la regla de que sólo puede haber un único embarque en estado ABI para un mismo contrato.
	 *
	 * @param conn Conexión
	 * @param nShipment Código del embarque que puede abrirse
	 * @return boolean
	 * @throws SQLException En caso de error SQL
	 */
	 private boolean canOpenShipment(Connection conn, long nShipment) throws SQLException {
		 boolean canOpen = true;

		 CencmbShipment cmbShipment = CencmbShipment.read(conn, nShipment);

		 // If the shipment is not found, opening stays allowed. changeStateShipment then finds
		 // nothing and updates nothing.
		 if(cmbShipment != null) {
			 String strWhere =
				 "N_CONTRATOS_COMB = " + cmbShipment.getNContratosComb() + " AND " +
				 "COD_STATE = '" + "ABI" + "'";

			 // The count includes every shipment of the contract in ABI, the requested one too. So
			 // asking for ABI on a shipment that is already ABI is also refused.
			 if(CencmbShipment.countByCriteria(conn, strWhere) > 0) {
				 canOpen = false;
			 }
		 }
		 return canOpen;
	 }

	/**
	 * Cambio de estado de un embarque. Si el nuevo estado es CER el servicio marca el embarque como finalizado en la fecha actual.
	 *
	 * @param request de entrada con los datos del embarque
	 * @param bundle ResourceBundle
	 * @param rqHeader CenRqHeaderData
	 * @return Result resultado de la operación
	 * @throws BusinessRuleException excepción en caso de error en la lógica del caso de uso
	 * @throws GcgcCorruptedRegisterException excepción en el refresco de registros
	 */
	 private static ChangeStateShipmentResultDOMImpl changeStateShipment(
			 Request request,
			 ResourceBundle bundle,
			 CenRqHeaderData rqHeader) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		Log logger = Log.getInstance();
		ChangeStateShipmentResultDOMImpl rs = null;
		logger.trace("START method changeStateShipment");
		Boolean lbResult = null;

		try {
			rs = new ChangeStateShipmentResultDOMImpl();
			rs.setChangeStateOK("1");

			ChangeStateShipmentRequestDOMImpl rq = (ChangeStateShipmentRequestDOMImpl)request;

			rq.validateMandatoryFields();

			CencmbShipment cmbShipment = CencmbShipment.read(rqHeader.getConn(), rq.getNShipment());

			// A shipment that does not exist is not an error. The result still reports
			// changeStateOK "1".
			if(cmbShipment != null) {
				// One timestamp is shared by the update time, the CER end date and the historic
				// entry.
				Date fechaActual = new Date(System.currentTimeMillis());

				cmbShipment.setNUsuario(rqHeader.getUser().getId());
				cmbShipment.setFecHorActExtended(fechaActual);
				// The lock value comes from the request, not from the row just read.
				cmbShipment.setOptimistLock(rq.getOptimistLock());

				cmbShipment.setCodState(rq.getNewState());

				// Only CER sets the end date. Other states leave it as stored.
				if(rq.getNewState().equals("CER")) {
					cmbShipment.setEndDateExtended(fechaActual);
				}

				cmbShipment.update(rqHeader.getConn());

				// The historic row is written on the same connection and transaction as the
				// update. A false result throws, so neither change is committed.
				lbResult = CenCmbSaveHistoric.saveHistoric(rqHeader.getConn(), "SHP", cmbShipment.getCodState(), fechaActual, rq.getObservations(), cmbShipment.getNShipment(), rqHeader.getUser().getId());

				if (!lbResult.booleanValue()) {
					throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "histErr"), 1L);
				}
			}

		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch(InvalidValueFormatException e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch(InvalidResult e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		} catch(InvalidRequest e){
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(),e.getMessage());
		}

		logger.trace("END method changeStateShipment");
		return rs;
	}

}
