/*
 * Deletes a stored transfer between two storage elements and undoes its effect on their
 * existences. execute takes the language and country from the request into instance fields, loads
 * the error bundle and delegates to deleteTrasvasesExistences. That method validates the request,
 * takes a pooled connection, runs deleteTrasvases and commits or rolls back. deleteTrasvases reads
 * the transfer, runs two existence updates through CenCmbUpdateExistences and finally deletes the
 * transfer row, all on the caller's connection.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistTrasvases;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.servlets.existences.CenCmbdeleteTrasvasesExistencesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that deletes a transfer (trasvase) of existences.
 */


public class CenCmbdeleteTrasvasesExistences implements Service{
	/**
	 * Shared by all methods of the instance for trace and error logging.
	 */
	Log milog = Log.getInstance ();
	/**
	 * Set by execute and read by deleteTrasvases to build CenCmbUpdateExistences, so a direct call
	 * to deleteTrasvases before execute passes empty codes.
	 */
	String languageCode = "";
	String countryCode = "";

	@Override
	public Result execute(Request _request)throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {

		Result rs = new ResultDOMImpl ();

		Language language = _request.getLanguage();
		Country country = _request.getCountry();
		languageCode = language.getLanguageCode();
		countryCode = country.getCountryCode();
		Method method = _request.getMethod();
		String methodName= null;

		// Error texts come from the common bundle for the request's language and country, not from
		// this package's own bundles.
		ResourceBundle errorBundle = ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenComResourceBundle",
			new Locale(_request.getLanguage().getLanguageCode(), _request.getCountry().getCountryCode()));

		methodName = method.getMethodName();

		rs = deleteTrasvasesExistences (_request, errorBundle);

		// The result carries back the same method object as the request.
		rs.setMethod (method);
		return rs;
	}
	
	/*
	 * This method deletes a transfer of existences from the DB.
	 * 
	 * @param _request - request of the server
	 * @param _errorBundle - bundle with the error messages
	 * 
	 * @return Result - result class
	 */
	
	private Result deleteTrasvasesExistences(Request _request, ResourceBundle _errorBundle) throws InvalidResult, InvalidRequest,BusinessRuleException, Exception{
			milog.trace("BEGIN deleteTrasvasesExistences");
			long lon_codAlmacen = 0;
			long lon_NExistTrasvase = 0;
			Pool dbPool = null;
			Connection conn = null;
			Result rs = new  ResultDOMImpl ();
 
			//Checking the data entry
			CenCmbdeleteTrasvasesExistencesRequestDOMImpl rq = (CenCmbdeleteTrasvasesExistencesRequestDOMImpl) _request;
		    // Validation runs before a pooled connection is taken, so a bad request never holds a
		    // connection.
		    rq.validateMandatoryFields ();
	
			try{				
				dbPool = Pool.getInstance ();
				conn = dbPool.getConnection ("dbcencom",this.getClass().getName());
				
				lon_NExistTrasvase = rq.getNExistTrasvase();
				lon_codAlmacen = rq.getAlmacen();
				
				deleteTrasvases(lon_NExistTrasvase, lon_codAlmacen,_errorBundle, conn);
								
			    // Commit happens only after both existence updates and the delete have succeeded,
			    // so they apply together or not at all.
			    conn.commit ();                                                           
			}catch(Exception e){
				milog.error(e.toString ());
				try {
					// A failed rollback is ignored so that the original exception is the one
					// rethrown to the caller.
					conn.rollback ();
				} catch (Exception ee1) {;}
				throw e;
			}
			finally {
						// The connection goes back to the same pool name it came from, whether the
						// work succeeded or failed.
						dbPool.freeConnection ("dbcencom",this.getClass().getName(), conn);
						conn = null;
						}

			milog.trace("END deleteTrasvasesExistences");
			return rs;
	}	
	
	
	/*
	 * deleteTrasvases: reverts the existences of both storage elements and deletes the transfer.
	 * 
	 * @param lon_NExistTrasvase - id of the transfer
	 * @param lon_CodAlmacen - warehouse code
	 * @param _errorBundle - bundle with the error messages
	 * @param conn - database connection
	 */
	
	public void deleteTrasvases(long lon_NExistTrasvase, long lon_CodAlmacen,ResourceBundle _errorBundle,Connection conn)
			throws BusinessRuleException, Exception{
		milog.trace("BEGIN deleteTrasvases");
		CencmbExistencias CenCmbExist = null;
		CencmbExistencias CenCmbExist2 = null;
		CencmbExistTrasvases CenCmbTrsv = null;
		// One request object is reused for both updates, so every field the second update needs
		// must be set again before it runs.
		ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences nexistences = new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
		CenCmbUpdateExistences CenCmbExistences = new CenCmbUpdateExistences( languageCode, countryCode);
		long lon_cod_elem_almac=0;
		long lon_cod_elem_almac2=0;
		long lon_unidad = 0;
		long lon_userId = 0;
		Date dat_fec_trasv = null;
		double dbl_cant_trasv = 0;
		double dbl_exist_orig = 0;
		double dbl_exist_dest = 0;
		String str_mode = "";
		String str_codtermen = "";
		String str_where ="";
		Vector vector= null;
		double rsNor = 0;
		
		try{						
				CenCmbTrsv = CencmbExistTrasvases.read(conn , lon_NExistTrasvase);
				// A missing transfer is reported as a BusinessRuleException using the
				// existNegative message.
				if (CenCmbTrsv==null)
				{
					throw new BusinessRuleException (CenCmbError.getString(_errorBundle ,"existNegative"), 1L);
				}
				
				lon_cod_elem_almac = CenCmbTrsv.getCodElemAlmac();
				
				lon_cod_elem_almac2 = CenCmbTrsv.getCodElemAlmac2();
				
				lon_unidad = CenCmbTrsv.getCodUnidad();
				
				dat_fec_trasv = CenCmbTrsv.getFecTrasvase();
				
				dbl_cant_trasv = CenCmbTrsv.getCantTrasv();
				
				dbl_exist_orig = CenCmbTrsv.getExistAnt();
				
				dbl_exist_dest = CenCmbTrsv.getExistAnt2();
				
				str_codtermen = CenCmbTrsv.getCodTermEn();
				
				//Llamar a l'existences
				nexistences.setNCodAlmacen(new Long(lon_CodAlmacen));
				nexistences.setNCodElemAlmacen(new Long(lon_cod_elem_almac));
				nexistences.setFFechaDesde(dat_fec_trasv);
				nexistences.setFFechaHasta(dat_fec_trasv);				
				// First update: the transferred quantity is added back to the first storage
				// element on the transfer date, with the from and to dates both equal to that
				// date.
				nexistences.setDValorSuma(new Double(dbl_cant_trasv));
				nexistences.setNCodUnidad(new Long(lon_unidad));
				nexistences.setSCodTermEn(str_codtermen);
				
				rsNor = CenCmbExistences.updateTrasvaseExistences(nexistences, conn, milog, lon_userId)	;
				// A negative return from the update is treated as existences going negative; the
				// exception leads to a rollback in the caller.
				if (rsNor < 0){
					throw new BusinessRuleException (CenCmbError.getString(_errorBundle ,"existNegative"), 1L);
				}

				
				nexistences.setNCodAlmacen(new Long(lon_CodAlmacen));
				nexistences.setNCodElemAlmacen(new Long(lon_cod_elem_almac2));
				nexistences.setFFechaDesde(dat_fec_trasv);
				nexistences.setFFechaHasta(dat_fec_trasv);				
				// Second update: the sum is reset to 0, clearing the value from the first update,
				// and the same quantity is subtracted from the second storage element.
				nexistences.setDValorSuma(new Double(0));
				nexistences.setDValorResta(new Double(dbl_cant_trasv));
				nexistences.setNCodUnidad(new Long(lon_unidad));
				nexistences.setSCodTermEn(str_codtermen);
				
				rsNor = CenCmbExistences.updateTrasvaseExistences(nexistences, conn, milog, lon_userId)	;
				if (rsNor < 0){
					throw new BusinessRuleException (CenCmbError.getString(_errorBundle ,"existNegative"), 1L);
				}

				
				try{
					// The row is deleted only after both existences have been reverted.
					CenCmbTrsv.delete(conn);
					
				}catch(SQLException e){
					milog.error("CAPTURADO: "+e.toString() + _errorBundle.getString ("ErrorDeletingRegister"));
					// A SQL failure here is turned into a business error with a translated
					// message, and the low-level text is only logged.
					throw new BusinessRuleException (CenCmbError.getString(_errorBundle ,"ErrorDeletingRegister"), 1L);
				
				}

		}
		catch (Exception e){
		
			milog.error(e.toString ());
			throw e;
		}
		
		milog.trace("END deleteTrasvases");		
		
		
	}
}
