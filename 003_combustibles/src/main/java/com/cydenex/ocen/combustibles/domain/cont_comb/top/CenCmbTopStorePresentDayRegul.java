package com.cydenex.ocen.combustibles.domain.cont_comb.top;

import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbRegulTop;
import com.cydenex.ocen.combustibles.servlets.cont_comb.top.IRegulPresentDayDataRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.top.RegulPresentDayDataRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**	Generates the regularization of the present period.
 *	
 */
public class CenCmbTopStorePresentDayRegul implements Service{

	public CenCmbTopStorePresentDayRegul() {
	}

	/** Debug purpose
	 * 
	 * @return a String describing the instance variables of this object
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * <p>Operation that generates to inserte the regularization that allows 
	 * 	  modify the opuw at a given present time.</p>
	 * 
	 * <b>Operation</b><br>								 
	 * 					
	 * <p>regularizatePresent:<br>							                    
	 *  <li>Split the regularization request data.
	 * 	<li>Generate and insert the Regularization Data for each 
	 *      regularization data.						                    
	 * </p>
	 * 
	 * <p>Note: the connection is committed once, after regularizatePresent;
	 *    if an error occurs, the work is rolled back, so the 
	 *    database is modified wholly, or not at all.
	 *    <br><p>                     
	 * 
	 */
	public Result execute(Request rq) throws InvalidResult,
											 MissingMandatoryFieldException,
											 InvalidValueFormatException,
											 InvalidRequest,
											 GcgcCorruptedRegisterException,
											 BusinessRuleException {
		Result rs = null;
		Pool dbPool = null;
		Connection conn = null;

		_log.trace("INIT CenCmbTopStorePresentDayRegul");

		String language = rq.getLanguage().getLanguageCode();
		String country = rq.getCountry().getCountryCode();
		_errorBundle = ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenComResourceBundle",
			new Locale(language,country));

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		try {
			conn.setAutoCommit(false);
			// To regularizate present day data:
			rs = regularizatePresent(rq, conn);
			// Commit:
			conn.commit();
		} catch (SQLException e) {
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		} finally {
			if (conn != null) {
				rollback(conn);
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}
		}
		_log.trace("END CenCmbTopStorePresentDayRegul");
		return rs;
	}
	/**
	 * <p>This operation allows a user to modify the opuw at the middle of a TOP
	 * 	  period. It stores a regularization record for each regularization
	 *    in the request.</p>
	 * 
	 */
	private Result regularizatePresent(Request rq, 
					  				   Connection conn) throws InvalidResult,
															   MissingMandatoryFieldException,
															   InvalidValueFormatException,
															   InvalidRequest,
															   SQLException,
															   GcgcCorruptedRegisterException,
															   BusinessRuleException {
		Result rs = null;
		IRegulPresentDayDataRequest.Regularizaciones regularizaciones = null; 
		IRegulPresentDayDataRequest.Regularizaciones.Regularizacion regularizacion = null;
		CencmbRegulTop regulTop = null;
		int il_total_elements = 0;
		Long lData = null;

		_log.trace("INIT regularizatePresent.");

		IRegulPresentDayDataRequest rq_presentDayRegul = 
				(RegulPresentDayDataRequestDOMImpl) rq;
		
		// Validate mandatory fields:
		rq_presentDayRegul.validateMandatoryFields();
		
		// We read all the regularizations from the request 
		regularizaciones = rq_presentDayRegul.getRegularizaciones();
		il_total_elements = regularizaciones.getRegularizacionCount();
		// For each one:
		for ( int i=0; i < il_total_elements; i++ ){
			regularizacion = regularizaciones.getRegularizacion( i );   
			regulTop = new CencmbRegulTop();

			regulTop.setCantidadFinal( regularizacion.getCantidadFinal() );	 
			regulTop.setCantidadInicial( regularizacion.getCantidadInicial() );	 
			regulTop.setCantidadReg( regularizacion.getCantidadReg() );	 
			regulTop.setFecAltaExtended(new java.sql.Date(
				regularizacion.getFecAlta().getTime()));
			regulTop.setFecRegul(new java.sql.Date(
				regularizacion.getFecRegul().getTime()));
			regulTop.setMotivo(regularizacion.getMotivo());
			regulTop.setNUsuarioRegul(regularizacion.getNUsuarioRegul());
			
			lData = regularizacion.getNContcantLimites();
			if (lData != null) {
				regulTop.setNContcantLimites(lData);
			} else {
				regulTop.setNullNContcantLimites();
			}
			lData = regularizacion.getNClausulaTopUs();
			if (lData != null) {
				regulTop.setNClausulaTopUs(lData);
			} else {
				regulTop.setNullNClausulaTopUs();
			}

			// To insert stamp data:
			regulTop.setNUsuario(rq_presentDayRegul.getUser().getId());
			regulTop.setFecHorActExtended(new java.sql.Date(
				new java.util.Date().getTime()));

			// Generate the new id for the object:
			regulTop.newId( conn );
			
			// Persist object:
			regulTop.insert( conn );
		}
		// Generate the response:
		rs = new ResultDOMImpl();
		return rs;
	}
	/**
	 * Rolls back all persistences done.
	 *
	 * @param conn	database connector
	 */
	private void rollback(Connection conn) {
		_log.trace("Rollback");
		try {
			conn.rollback();
		} catch (SQLException e) {
			_log.error(e.getMessage());
		}        
	}
	/** Logger variable
	 */
	private Log _log = Log.getInstance();
	/** ResouceBundle variable for internationalizing error and trace messages
	 */
	private ResourceBundle _errorBundle = null;
}
