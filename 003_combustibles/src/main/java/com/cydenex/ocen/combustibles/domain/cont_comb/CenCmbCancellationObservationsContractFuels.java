/*
 * Handles a service request that replaces the rescission condition and observations of one fuel
 * contract under an optimistic lock check. execute builds a locale-specific error bundle and
 * delegates to the private method, which validates the request and opens a non-autocommit
 * connection. It then reads the contract, compares lock values, updates it and re-reads it to
 * return the new lock. A history row is inserted only when the observation text changed, and the
 * update and history insert commit or roll back together.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombObservac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.servlets.cont_comb.CancellationObservationsContractFuelsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_comb.CancellationObservationsContractFuelsResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbCancellationObservationsContractFuels implements Service {
	public Result execute(Request request)
	throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		String errorDes = "";
		ResourceBundle errorBundle = null;
		Log log = Log.getInstance();
		CancellationObservationsContractFuelsResultDOMImpl rs =
		new CancellationObservationsContractFuelsResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method = request.getMethod();
		String methodName = null;
		// The bundle locale comes from the request's language and country codes;
		// ResourceBundle.getBundle throws MissingResourceException if no matching bundle exists.
		errorBundle =
		ResourceBundle.getBundle(
		"com.cydenex.ocen.util.bundle.CenComResourceBundle",
		new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		methodName = method.getMethodName();
		rs = cancellationObservationsContractFuels(request, errorBundle);
		rs.setMethod(method);
		return rs;
	}
	private CancellationObservationsContractFuelsResultDOMImpl
	cancellationObservationsContractFuels(Request request, ResourceBundle _errorBundle)
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		String errorDes = "";
		// Variable de error
		String oldObservation = null;
		String newObservation = null;
		Log log = Log.getInstance();
		boolean boo_result = false;
		CencmbContratos cmb_contratos = null;
		Date dat_actualTime = new Date(new java.util.Date().getTime());
		long n_user = request.getUser().getId();
		// Connecction variables
		Pool dbPool = null;
		Connection conn = null;
		CancellationObservationsContractFuelsResultDOMImpl rs =
		new CancellationObservationsContractFuelsResultDOMImpl();
		CancellationObservationsContractFuelsRequestDOMImpl rq =
		(CancellationObservationsContractFuelsRequestDOMImpl) request;
		// Validation failures become a BusinessRuleException with code 1 and a localized message,
		// raised before any connection is taken.
		try {
			rq.validateMandatoryFields();
			} catch (MissingMandatoryFieldException e) {
			errorDes = CenCmbError.getString(_errorBundle, "ErrorMissingMandatoryField");
			log.error(errorDes + ".Captured Error->: " + e.getMessage());
			throw new BusinessRuleException(errorDes, 1L);
			} catch (InvalidValueFormatException e) {
			errorDes = CenCmbError.getString(_errorBundle, "ErrorInvalidValueFormat");
			log.error(errorDes + ".Captured Error->: " + e.getMessage());
			throw new BusinessRuleException(errorDes, 1L);
		}
		try {
      		// Obtain the connection and open a transaction
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Turning autocommit off makes the contract update and the history insert one unit,
			// closed by the commit below or undone by the rollback in the catch.
			conn.setAutoCommit(false);
			// Get a CencmbContratos object instance for update
			cmb_contratos = CencmbContratos.read(conn, rq.getNContractFuels());
			if (cmb_contratos == null) {
				errorDes = CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase");
				throw new BusinessRuleException(errorDes, 1L);
			}
			// Comprobamos que no se trata de una version anterior del registro
			if (cmb_contratos.getOptimistLock() != rq.getIdCancObservOptimistLock().longValue()) {
				// El registro ha sido modificado por otro proceso: error
				errorDes = CenCmbError.getString(_errorBundle, "ErrorRegisterModifiedByOtherProcess");
				throw new BusinessRuleException(errorDes, 1L);
			}
			// A null value explicitly clears the column instead of keeping its previous content;
			// observations are handled the same way below.
			if (rq.getCancellation() == null)
				cmb_contratos.setNullCondRescision();
				else
				cmb_contratos.setCondRescision(rq.getCancellation());
			// grabamos en BD los daots cargados, incluidos las nuevas observaciones
			oldObservation = cmb_contratos.getObservaciones();
			newObservation = rq.getObservations();
			if (newObservation == null)
				cmb_contratos.setNullObservaciones();
				else
				cmb_contratos.setObservaciones(newObservation);
			cmb_contratos.setFecHorActExtended(dat_actualTime);
			cmb_contratos.setNUsuario(n_user);
			boo_result = cmb_contratos.update(conn);
			if (boo_result != true) {
				errorDes = CenCmbError.getString(_errorBundle, "ErrorModifingRegister");
				throw new BusinessRuleException(errorDes, 1L);
			}
			// Leemos de nuevo para obtener el nuevo optimist lock
			cmb_contratos = CencmbContratos.read(conn, rq.getNContractFuels());
			rs.setIdCancObservOptimistLock(new Long(cmb_contratos.getOptimistLock()));
			// Insertamos el historial de cambio de observaciones, si ha habido cambio de observaciones
			if ((newObservation == null && oldObservation != null)
			|| (newObservation != null && oldObservation == null)
			|| (newObservation != null && !newObservation.equals(oldObservation))) {
				CencmbContCombObservac contCombObservac = new CencmbContCombObservac();
				contCombObservac.newId(conn);
				contCombObservac.setFecHorActExtended(dat_actualTime);
				contCombObservac.setNUsuario(n_user);
				contCombObservac.setNContratos(cmb_contratos.getNContratos());
				// The state is taken from the re-read contract, so the history row records the
				// state current at this change.
				contCombObservac.setCodEstado(cmb_contratos.getCodEstado());
				contCombObservac.setFecCambioExtended(dat_actualTime);
				if (newObservation == null)
					contCombObservac.setNullObservaciones();
					else
					contCombObservac.setObservaciones(newObservation);
				contCombObservac.insert(conn);
			}
			conn.commit();
		} catch (Exception e) {
			log.error(e.getMessage());
			try {
				conn.rollback();
			} catch (Exception ee) {
			}
			throw e;
		} finally {
			// The connection goes back to the pool on success and on failure alike.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		return rs;
	}
}
