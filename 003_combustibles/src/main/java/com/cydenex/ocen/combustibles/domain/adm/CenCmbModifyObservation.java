/*
 * Modifies an existing fuel-report observation record as a standard service step. executeBusiness
 * takes the request from the ExecuteObject, loads the message bundle for its locale, and runs
 * modifyObservation. It then stores an empty ResultDOMImpl as the business object, and getResult
 * hands that object back. Failures are turned into CenBusinessRuleException: InvalidRequest and
 * InvalidResult give code 1, and any other exception gives code 100. modifyObservation reads the
 * record by id, sets the audit fields and the lock, overwrites only the fields the request
 * supplies, and updates and commits, rolling back on error.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.common.CencmbObsInformes;
import com.cydenex.ocen.combustibles.servlets.adm.IModifyObservationExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.adm.ModifyObservationExtendedRequestDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/** domain.service defined within Service: CenCmbModifyObservation
 *
 * <P><B>Description:</B> 
 * Modificar las observaciones de los informes de combustibles
 *       </P>
 */
public class CenCmbModifyObservation extends CenCmbStandardService
{
	/* (non-Javadoc)
     * @see com.cydenex.ocen.domain.CenStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// The cast holds because executeBusiness stores a ResultDOMImpl as the business object.
		return (Result)object.getBusinessObject();
	}
	
	/**
	 * Modifica la observacion indicada en la peticion.
	 * @throws CenBusinessRuleException
	 */
	public void executeBusiness(ExecuteObject object) throws
			CenBusinessRuleException {
		Log log = Log.getInstance();
		Request request = object.getRequest();
		
		try {
			ResourceBundle resourceBundle = null;
	        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
	        modifyObservation(request, resourceBundle, log);
	        
			// ** No se define un IXM porque el servicio no devuelve datos 
			object.setBusinessObject(new ResultDOMImpl());

		} catch (InvalidRequest e) {
			log.trace(e.getMessage());
			// Code 1 is used, and the exception message fills both text arguments.
			throw new CenBusinessRuleException(1, e.getMessage(), e
					.getMessage());
		} catch (InvalidResult e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e
					.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			log.trace(e.getMessage());
			// All remaining failures, including a missing record or a failed update, arrive here
			// and are reported with code 100 and the original message.
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}
	}
	
	/**
	 * Modifica una observación.
	 * @param request	petición
	 * @param errorBundle	Texto de error 
	 * @param log	traza
	 * @throws Exception
	 */
	private void modifyObservation(
    	final Request request, 
    	ResourceBundle errorBundle,
		final Log log) throws Exception {
	    long userId = request.getUser().getId();
	    long nObsInformes = 0;
	    Pool dbPool = null;
	    Connection conn = null;
		ModifyObservationExtendedRequestDOMImpl rq = (ModifyObservationExtendedRequestDOMImpl)request;
		// Validation runs before the try block, so it needs no connection and no rollback.
		rq.validateMandatoryFields();
		try {
			log.trace("BEGIN modifyObservation");
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false);
			IModifyObservationExtendedRequest.Observation  observation = rq.getObservation();
			nObsInformes = observation.getNObsInformes();
			CencmbObsInformes		cmbObsInformes 	= CencmbObsInformes.read(conn, nObsInformes);
			
			// A missing record is logged and raised as a BusinessRuleException, which the catch
			// block rolls back and rethrows.
			if (cmbObsInformes == null)
			{
				log.error(errorBundle.getString("errRegisterNotFound"));
				throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"),1);
			}
			
			cmbObsInformes.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
			cmbObsInformes.setNUsuario(userId);
			cmbObsInformes.setOptimistLock(observation.getOptimistLock());
			// A null field keeps its stored value, so a request can change any subset of the three
			// fields, but it cannot clear one.
			if(observation.getObservaciones()!= null)
			{
				cmbObsInformes.setObservaciones(observation.getObservaciones());
			}
			if(observation.getCompensaStock()!= null)
			{
				cmbObsInformes.setCompStock(observation.getCompensaStock());
			}
			if(observation.getCompensaCa()!= null)
			{
				cmbObsInformes.setCompConsumo(observation.getCompensaCa());
			}
			
			// A false return from update becomes an Exception with the errModifyRegister text, and
			// so goes through the rollback path.
			if (!cmbObsInformes.update(conn))
			{
				throw new Exception(errorBundle.getString("errModifyRegister"));
			}
			conn.commit();
			log.trace("COMMIT modifyObservation");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			log.error(e.toString());
			try
			{
				// A null connection makes this call throw; the catch block only logs it, and the
				// original exception is rethrown.
				conn.rollback();
				log.trace("ROLLBACK modifyObservation");
			}catch (Exception  e2)
			{
				log.error(e2.toString());
			}
			throw e;
		}
		finally
		{
		  // The connection is returned to the "dbcencom" pool whether the update committed or
		  // failed.
		  dbPool.freeConnection("dbcencom", getClass().getName(), conn);
		  conn = null;
		}
		log.trace("END modifyObservation");
	}
}
