/*
 * Creates one quality-correction parameter record from an extended request and returns its new id.
 * execute loads a message bundle for the request's locale and delegates to
 * newCorrectParameterDelivery. That method casts and validates the request, fills the persistence
 * object and inserts it in one manual-commit transaction on the "dbcencom" pool. Before they are
 * stored, redondearDecimales rounds the optional coefficients to two decimals. Any failure rolls
 * the transaction back and is rethrown, so the caller gets either the new id or an exception.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.adm.CencmbParamCorrecCalidad;
import com.cydenex.ocen.combustibles.servlets.adm.INewCorrectParameterDeliveryExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.adm.NewCorrectParameterDeliveryExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.adm.NewCorrectParameterDeliveryResultDOMImpl;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;

/**
 * 
 * Servicio que realiza el alta de un parámetro de corrección de calidad.
 *
 */
public class CenCmbNewCorrectParameterDelivery implements Service {

	/**
	 * Método principal del servicio
	 */
	public Result execute(Request request) 
			throws BusinessRuleException,
       				Exception,
					InvalidResult,
					InvalidRequest,
					DeviceException {
		
		Result rs = new ResultDOMImpl();
        Method method = request.getMethod();
        String methodName = null;
        java.util.ResourceBundle resourceBundle = null;
        
        // The locale comes from the request's language and country codes, and this bundle supplies
        // the insert-failure message used below.
        resourceBundle =
            java.util.ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new java.util.Locale(
                        request.getLanguage().getLanguageCode(),
                        request.getCountry().getCountryCode()));
                        
        methodName = method.getMethodName();
        
        // The worker's result replaces the placeholder created above, and the request's method is
        // copied onto it.
        rs = this.newCorrectParameterDelivery(request, resourceBundle);
        rs.setMethod(method);
	        
	    return rs;
	}
	
	/**
	 * 
	 * Realiza el alta del parámetro de corrección de calidad.
	 * 
	 * @param request Petición original
	 * @param errorBundle recurso para mensajes de error
	 */
	private ResultDOMImpl newCorrectParameterDelivery(
										Request request, 
										java.util.ResourceBundle errorBundle)
														throws InvalidResult, 
															InvalidRequest, 
															BusinessRuleException, 
															Exception {
		long lonUser   = request.getUser().getId();				//Usuario
		long newParameter = 0;									//Id del nuevo parámetro

		
		INewCorrectParameterDeliveryExtendedRequest.Parameter parameter;	//Datos del parámetro
		
		Log milog   = Log.getInstance(); 
		Pool dbPool = null;		
		Connection conn = null; 

		NewCorrectParameterDeliveryResultDOMImpl rs = 
			new NewCorrectParameterDeliveryResultDOMImpl();
		// The cast requires the extended request implementation. The cast and the validation both
		// run before the try block, so a failure here happens before any connection is taken.
		NewCorrectParameterDeliveryExtendedRequestDOMImpl rq = 
			(NewCorrectParameterDeliveryExtendedRequestDOMImpl) request;
		rq.validateMandatoryFields();
		
		try{

			milog.trace("BEGIN newCorrectParameterDelivery");	

			dbPool = Pool.getInstance();		
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, newId and insert form one unit of work that only the commit
			// below makes permanent.
			conn.setAutoCommit(false);
			//Cojemos los datos necesarios
			parameter = rq.getParameter();
			CencmbParamCorrecCalidad cmbParamCorrecCalidad = 
					new CencmbParamCorrecCalidad();
			
			cmbParamCorrecCalidad.newId(conn);
			//Nos ponemos todos los campos
			cmbParamCorrecCalidad.setCodCentral(parameter.getCodCentral());
			cmbParamCorrecCalidad.setNSumin(parameter.getNSumin());
			cmbParamCorrecCalidad.setNUnidadSumin(parameter.getNUnidadSumin());
			// The date is rebuilt as a java.sql.Date from its millisecond value, which is the type
			// the setter takes.
			cmbParamCorrecCalidad.setMesanno(new Date(parameter.getFecha().getTime()));
			if(parameter.getNCombustible()!=null)
				cmbParamCorrecCalidad.setNCombustible(parameter.getNCombustible());
			cmbParamCorrecCalidad.setCodTipoCombustible(parameter.getCodTipoCombustible());
			cmbParamCorrecCalidad.setCodSubtipoCombustible(parameter.getCodSubtipoCombustible());
			//Tests para los campos que pueden ser null
			if(parameter.getK1()!=null)
				cmbParamCorrecCalidad.setK1(CenCmbNewCorrectParameterDelivery.redondearDecimales(parameter.getK1(), 2));
			// Each coefficient is null-checked because the rounding helper takes a primitive
			// double, and unboxing a null would throw. A null coefficient is simply left unset.
			if(parameter.getK2()!=null)
				cmbParamCorrecCalidad.setK2(CenCmbNewCorrectParameterDelivery.redondearDecimales(parameter.getK2(), 2));
			if(parameter.getK3()!=null)
				cmbParamCorrecCalidad.setK3(CenCmbNewCorrectParameterDelivery.redondearDecimales(parameter.getK3(), 2));
			if(parameter.getK4()!=null)
				cmbParamCorrecCalidad.setK4(CenCmbNewCorrectParameterDelivery.redondearDecimales(parameter.getK4(), 2));
			if(parameter.getH2()!=null)
				cmbParamCorrecCalidad.setH2(CenCmbNewCorrectParameterDelivery.redondearDecimales(parameter.getH2(), 2));
			cmbParamCorrecCalidad.setEntidad("ENT");
			cmbParamCorrecCalidad.setFecHorActExtended(new Date(new java.util.Date().getTime()));					
			cmbParamCorrecCalidad.setNUsuario(lonUser);
			// Nuevo parámetro, se actualiza el pcs 
			cmbParamCorrecCalidad.setRecalcularPcs(true);
			
			//Insertamos el parámetro.
			if(!cmbParamCorrecCalidad.insert(conn)){	
			    // A false return from insert becomes an exception with the localized text, so it
			    // follows the same rollback path as a database error.
			    throw new Exception(errorBundle.getString("errInsertRegister"));
			}

			// The id is read before commit but placed in the result only after commit and
			// connection release have both completed.
			newParameter = cmbParamCorrecCalidad.getNParamCorrecCalidad();
			
			conn.commit();
			milog.trace("COMMIT newCorrectParameterDelivery");   
			
		}catch (Exception e){			
			milog.error(e.toString());		
			try{
				// A failed rollback is only logged, so the original exception is the one that
				// reaches the caller.
				conn.rollback();
				milog.trace("ROLLBACK newCorrectParameterDelivery");  
			}catch (Exception e2) { 
					milog.error(e2.toString()); 
			}			
			throw e;			
		}finally{
			// The connection goes back to the pool on success and failure alike, under the same
			// pool name and owner key used to obtain it.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		milog.trace("END newCorrectParameterDelivery");
		
		rs.setNParamCorrecCalidad(new Long(newParameter));
		return rs;
	}

	
	/**
	 * 
	 * Redondea un numero double a un numero de decimales.
	 * 
	 * @param cifra 		Numero a redondear.
	 * @param numDecimeales Numero de decimeales a los que redondear numero.
	 */
	private static double redondearDecimales(double cifra, int numDecimeales) throws Exception {
	
		 // Rounds with HALF_UP. For example, 2.125, which a double holds exactly, becomes 2.13 at
		 // scale 2.
		 BigDecimal objRound = new BigDecimal(cifra);
	
		 cifra = objRound.setScale(numDecimeales, BigDecimal.ROUND_HALF_UP).doubleValue();
		
		 return cifra;
	}
}
