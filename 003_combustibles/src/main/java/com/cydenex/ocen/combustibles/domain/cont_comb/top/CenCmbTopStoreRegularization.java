package com.cydenex.ocen.combustibles.domain.cont_comb.top;

import com.cydenex.ocen.combustibles.persistence.cont_comb.top.CencmbTopDerechosPeriodDet;
import com.cydenex.ocen.combustibles.servlets.cont_comb.top.IRegularizationDataRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.top.RegularizationDataRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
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
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**	Stores a list of TOP regularizations as period rights detail records.
 *	
 */
public class CenCmbTopStoreRegularization implements Service{

	public CenCmbTopStoreRegularization() {
	}

	/** Debug purpose
	 * 
	 * @return a String describing the instance variables of this object
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * <p>Operation that generates to inserte the regularizations of the supply 
	 *	  durante a perfiod.
	 * 
	 * <b>Operation</b><br>								 
	 * 					
	 * <p>regularizate:<br>							                    
	 *  <li>Split the regularization request data.
	 * 	<li>Generate and insert the Derechos Periodo Det for each 
	 *      regularization data.						                    
	 * </p>
	 * 
	 * <p>Note: the connection is committed once, after regularizate;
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

		_log.trace("INIT CenCmbTopStoreRegularization");

		String language = rq.getLanguage().getLanguageCode();
		String country = rq.getCountry().getCountryCode();
		_errorBundle = ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenComResourceBundle",
			new Locale(language,country));

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		try {
			conn.setAutoCommit(false);
			// To store the regularizations:
			rs = regularizate(rq, conn);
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
		_log.trace("END CenCmbTopStoreRegularization");
		return rs;
	}
	/**
	 * <p>This operation allows that a user to make regularizations in different
	 *	  time periods. One period is just an specific time period. 
	 * 
	 */
	private Result regularizate(Request rq, 
					  			Connection conn) throws InvalidResult,
															   MissingMandatoryFieldException,
															   InvalidValueFormatException,
															   InvalidRequest,
															   SQLException,
															   GcgcCorruptedRegisterException,
															   BusinessRuleException {
		Result rs = null;
		IRegularizationDataRequest.Regularizaciones regularizations = null;
		IRegularizationDataRequest.Regularizaciones.Regularization regularization = null;
		CencmbTopDerechosPeriodDet derechosPeriodoDet = null;
		int il_total_elements = 0;

		_log.trace("INIT Regularization Storage.");

		IRegularizationDataRequest rq_regularizations = 
				(RegularizationDataRequestDOMImpl) rq;
		
		// Validate mandatory fields:
		rq_regularizations.validateMandatoryFields();
		
		// We read all the regularizations from the request 
		regularizations = rq_regularizations.getRegularizaciones();
		il_total_elements = regularizations.getRegularizationCount();
		// For each one:
		for ( int i=0; i < il_total_elements; i++ ){
			regularization = regularizations.getRegularization( i );   
			derechosPeriodoDet = new CencmbTopDerechosPeriodDet();

			// We set the regularization data:
			derechosPeriodoDet.setNTopDerechosPeriod( 
				regularization.getNTopDerechosPeriod() );
			derechosPeriodoDet.setCodTipoDocumento( 
				regularization.getCodTipoDocumento() );
			derechosPeriodoDet.setCantidad( 
				regularization.getCantidad() );
			derechosPeriodoDet.setCodRegulTop( 
				generateNewRegularizationCode( conn ) ); 
			// To insert stamp data:
			derechosPeriodoDet.setNUsuario(rq_regularizations.getUser().getId());
			derechosPeriodoDet.setFecHorActExtended(new java.sql.Date(
				new java.util.Date().getTime()));
			
			// Generate the new id for the object:
			derechosPeriodoDet.newId( conn );
			
			// Persist object:
			derechosPeriodoDet.insert( conn );
		}
		// Generate the response:
		rs = new ResultDOMImpl();
		return rs;
	}
	/**
	 * Generate the new secuential code for a TOP_REGUL object
	 * 
	 * @param conn	database connector
	 * @return	El nuevo código autogenerado
	 * @throws SQLException
	 */
	private String generateNewRegularizationCode( Connection conn ) throws InvalidRequest,
													SQLException,
													BusinessRuleException {
		String strNewCode = "";
		String strSecuencial = null;
		String strCode = null;
		long lon_newSequence = 0;
		DecimalFormat dcf_formatter = null;
		Pool dbPool = null;

		strCode = CenCmbShared.getGlobalCteString( conn,
					"CMB_top_type_docum_regul", _errorBundle );

		dbPool	= Pool.getInstance();
		lon_newSequence = 
			dbPool.getSequence("CENCMB_SEQ_TOP_REGUL_DOC");
		
		dcf_formatter= new DecimalFormat( "00000" );
        strSecuencial= dcf_formatter.format(lon_newSequence).toString();
        strNewCode = strCode + strSecuencial;
		
		return strNewCode;	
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
