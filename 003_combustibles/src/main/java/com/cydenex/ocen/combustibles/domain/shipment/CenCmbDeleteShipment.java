/*
 * Deletes one shipment inside a single transaction, but only when no fuel request or delivery
 * order refers to it. executeBusiness opens a pooled connection with auto-commit off and validates
 * the request. It builds a request header carrying the connection, user, locale and error bundle,
 * and passes it to deleteShipment. deleteShipment checks for linked requests, removes the
 * shipment's quality rows and then its header row. Success commits; every exit path rolls back and
 * returns the connection to the pool, and failures are rethrown as CenBusinessRuleException.
 */
package com.cydenex.ocen.combustibles.domain.shipment;

import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipment;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipmentQuality;
import com.cydenex.ocen.combustibles.servlets.shipment.IDeleteShipmentRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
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
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Borrado de embarque
 */
public class CenCmbDeleteShipment extends CenCmbStandardService {
	
	/**
	 * Devuelve el objeto de resultado por defecto
	 */
	protected Result getResult(ExecuteObject pEo) throws CenBusinessRuleException {
		// Returns whatever executeBusiness stored as the business object; on success here that is
		// an empty ResultDOMImpl.
		return (Result) pEo.getBusinessObject();
	}

	/**
	 * Ejecuta el método de negocio
	 */
	protected void executeBusiness(ExecuteObject pEo) throws CenBusinessRuleException {
		Result rs = null;
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logger = Log.getInstance();
		logger.trace("START method CenCmbDeleteShipment");
		request = pEo.getRequest();
		try {
			// Inicializo los objetos necesarios
			rs = new ResultDOMImpl();
			dbPool = Pool.getInstance();
			// The pool name "dbcencom" and this class name identify the connection, and the same
			// pair is used to free it in the finally block.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, the quality deletions and the header deletion are committed
			// together or not at all.
			conn.setAutoCommit(false);
			// Obtengo el request de manera particularizada
			IDeleteShipmentRequest rq = (IDeleteShipmentRequest) request;
			rq.validateMandatoryFields();
			// Completo la cabecera de peticion
			Language language = request.getLanguage();
			Country country = request.getCountry();
			ResourceBundle bundle = null;
			// The bundle is built from the request's language and country, and deleteShipment uses
			// it to turn the "shipmentWithOrders" key into a message.
			bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(bundle);
			rqHeader.setProfile(request.getProfile());
			// Resuelvo la peticion
			if (rq != null && rq.getNShipment() != null) {
				long nShipment = rq.getNShipment();
				deleteShipment(dbPool, rqHeader, nShipment);
			}
			// Dejo la informacion en el objeto de salida
			pEo.setBusinessObject(rs);
			// On success the commit has already happened, so the rollback in finally has nothing
			// pending; on failure that rollback discards any rows already deleted.
			conn.commit();
			logger.trace("method CenCmbDeleteShipment COMMIT");
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.trace(e.getMessage());
			// The BusinessRuleException that deleteShipment throws for linked orders is not one of
			// the specific catches above, so it arrives here and is reported with code 100.
			throw new CenBusinessRuleException(100,"1",e.getMessage());
		} finally {
			try {
				if (conn != null) {
					// Runs on every exit path; if the rollback itself fails, the exception thrown
					// here replaces any exception already propagating.
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			} catch (java.sql.SQLException sqle) {
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
			}
		}
		logger.trace("END method CenCmbDeleteShipment");
	}
	
	/**
	 * Borra el shipment, siempre y cuando no tenga órdenes de entrega ó de combustible asociada
	 * 
	 * @param dbPool
	 * @param rqHeader
	 * @param nShipment
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws BusinessRuleException 
	 */
	private static void deleteShipment(Pool dbPool,CenRqHeaderData rqHeader, long nShipment) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		Log logger = Log.getInstance();
		logger.trace("START method deleteShipment");
		
		// Compruebo que no tenga asignada ninguna peticion(petición de combustible u orden de entrega)
		List<CencmbPeticionesComb> listPeticionesComb = CencmbPeticionesComb.search(rqHeader.getConn(), "N_SHIPMENT = " + nShipment, "");
		
		// Any request row whose N_SHIPMENT matches blocks the deletion entirely; for example, a
		// single linked order for shipment 42 leaves both its qualities and its header untouched.
		if (listPeticionesComb.isEmpty()){
			// Borro la informacion de shipment quality
			List<CencmbShipmentQuality> listShipmentQuality = CencmbShipmentQuality.search(rqHeader.getConn(), "N_SHIPMENT = " + nShipment, "");
			// Quality rows are removed before the header, so no quality row is left referring to a
			// deleted shipment.
			for (CencmbShipmentQuality cencmbShipmentQuality : listShipmentQuality) {
				cencmbShipmentQuality.delete(rqHeader.getConn());
			}
			
			// Borro la cabecera
			CencmbShipment cmbShipment = CencmbShipment.read(rqHeader.getConn(), nShipment);
			// If the header does not exist, no error is raised and the call completes normally.
			if (cmbShipment != null){
				cmbShipment.delete(rqHeader.getConn());
			}
		}else{
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(),"shipmentWithOrders"),1L);
		}
		
		// Reached only when the deletion path ran; the blocked path leaves by the exception above.
		logger.trace("END method deleteShipment");
	}

}
