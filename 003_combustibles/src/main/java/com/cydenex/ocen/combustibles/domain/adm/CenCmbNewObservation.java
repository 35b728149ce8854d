/*
 * Records a report observation as a service built on the standard service base. executeBusiness
 * loads the locale's message bundle, calls newObservation and stores the result in the
 * ExecuteObject, from which getResult hands it back. Request and result errors become
 * business-rule exceptions with code 1, and anything else gets code 100. newObservation validates
 * the request and fills the record with the mandatory fields and whichever optional ones are
 * present. It then inserts the record in one transaction and returns the generated id.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.common.CencmbObsInformes;
import com.cydenex.ocen.combustibles.servlets.adm.INewObservationExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.adm.NewObservationExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.adm.NewObservationResultDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;

public class CenCmbNewObservation extends CenCmbStandardService 
{ 

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException
	{
			// Returns whatever executeBusiness stored as the business object, and the cast assumes
			// it is a Result.
			return (Result)object.getBusinessObject();
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException
	{
      Log log = Log.getInstance();
      Request request = object.getRequest();
      try
      {
         Result rs = new ResultDOMImpl();
         Method method = request.getMethod();
         java.util.ResourceBundle resourceBundle = null;
         resourceBundle =
            java.util.ResourceBundle.getBundle(
               "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                  new java.util.Locale(
                     request.getLanguage().getLanguageCode(),
                     request.getCountry().getCountryCode()));

         rs = this.newObservation(request, resourceBundle);
         rs.setMethod(method);

         // The result is passed back through the ExecuteObject rather than returned, and getResult
         // reads it from there.
         object.setBusinessObject(rs);
	      return;
      }
      catch (isf.servlets.InvalidRequest e)
      {
         log.trace(e.getMessage());
         throw new com.cydenex.ocen.util.CenBusinessRuleException(1, e.getMessage(), e.getMessage());
      }
      catch (isf.servlets.InvalidResult e)
      {
         log.trace(e.getMessage());
         throw new com.cydenex.ocen.util.CenBusinessRuleException(1, e.getMessage(), e.getMessage());
      }
      catch (Exception e)
      {
         e.printStackTrace();
         log.trace(e.getMessage());
         throw new com.cydenex.ocen.util.CenBusinessRuleException(100, "1", e.getMessage());
      }
	}


	/**
	 * 
	 * Realiza el alta de la observación de informe.
	 * 
	 * @param request Petición original
	 * @param errorBundle recurso para mensajes de error
	 */
	public ResultDOMImpl newObservation(
			Request request,
			java.util.ResourceBundle errorBundle) throws Exception {
		
		long userId = request.getUser().getId();
		long newObservation = 0;
		
		Log milog   = Log.getInstance(); 
		Pool dbPool = null;      
		Connection conn = null; 
		NewObservationResultDOMImpl rs = new NewObservationResultDOMImpl();
		// The cast requires the extended request implementation. It and the validation run before
		// the try block, so their failures happen before a connection is taken.
		NewObservationExtendedRequestDOMImpl rq = 
								(NewObservationExtendedRequestDOMImpl) request;
		rq.validateMandatoryFields();
		
		try{

			milog.trace("BEGIN newObservation");	

			dbPool = Pool.getInstance();		
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With manual commit, newId and insert succeed or fail together.
			conn.setAutoCommit(false);
			
			//Obtenemos la observación a insertar.
			INewObservationExtendedRequest.Observation observation = rq.getObservation();
			
			//Creamos la observación de informe.
			CencmbObsInformes cmbObsInformes = new CencmbObsInformes();	
			cmbObsInformes.newId(conn);
			cmbObsInformes.setCodInforme(observation.getCodInforme());
			cmbObsInformes.setCodCentral(observation.getCodCentral());
		
			cmbObsInformes.setFecHorActExtended(new Date(new java.util.Date().getTime()));	
			
			// Optional fields are copied only when present, so absent ones keep the record's
			// default.
			if(observation.getCodTipo()!=null)
				cmbObsInformes.setCodTipoCombustible(observation.getCodTipo());
			if(observation.getCodSubtipo()!=null)
				cmbObsInformes.setCodSubtipoCombustible(observation.getCodSubtipo());	
			if(observation.getCombustible()!=null)
				cmbObsInformes.setNCombustible(observation.getCombustible());
			
			// The month is unboxed only after a null check, but the year is unboxed
			// unconditionally. A request without a year therefore throws here and is rolled back.
			if(observation.getMes()!=null)
				cmbObsInformes.setMes(observation.getMes().intValue());
			cmbObsInformes.setAnno(observation.getAnno().intValue());
			
			if(observation.getCodAlmacen()!=null)
				cmbObsInformes.setCodAlmacen(observation.getCodAlmacen());
			if(observation.getObservaciones()!=null)
				cmbObsInformes.setObservaciones(observation.getObservaciones());
			
			if(observation.getCompensaStock()!=null)
				cmbObsInformes.setCompStock(observation.getCompensaStock());
			if(observation.getCompensaCa()!=null)
				cmbObsInformes.setCompConsumo(observation.getCompensaCa());
			if(observation.getUnidadSumin()!=null)
				cmbObsInformes.setNUnidadSumin(observation.getUnidadSumin());
			
			cmbObsInformes.setNUsuario(userId);			
				
			//Insertamos la nueva observación.
			if(!cmbObsInformes.insert(conn))
			    throw new Exception(errorBundle.getString("errInsertRegister"));
				
			newObservation = cmbObsInformes.getNObsInformes();
			
			conn.commit();
			milog.trace("COMMIT newObservation");   
			
		}catch (Exception e){			
			milog.error(e.toString());	
			e.printStackTrace();
			try{
				// A failed rollback is only logged, so the original exception is rethrown.
				conn.rollback();
				milog.trace("ROLLBACK newObservation");   
			}catch (Exception e2) { milog.error(e2.toString()); }			
			throw e;			
		}finally{
			// The connection is returned to the pool whether the transaction committed or not.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		milog.trace("END newObservation");

		
		// The id reaches the result only after commit and release have completed.
		rs.setNObsInformes(new Long(newObservation));
		return rs;
	}
}
