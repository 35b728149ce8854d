/*
 * Saves CencmbSieCcUupp rows for one central and SIE company from a modify request. execute first
 * copies the user id, locale and error bundle from the request into instance fields. It then opens
 * a connection without auto-commit, calls modifySieCcUupp and commits. Translated exceptions leave
 * through the finally block, which rolls back and frees the connection. modifySieCcUupp inserts
 * each list entry that has no id and updates each one that has an id, setting different columns in
 * the two cases.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcModifyUuppRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcModifyUuppRequest;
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

public class CenCmbSieCcModifyUupp implements Service {
 
	public String toString() {
		return ObjectAnalyzer.toString( this, false, true);
	}


    
    public Result execute(Request request) throws  InvalidRequest,InvalidResult, BusinessRuleException	{
		Result rs = new ResultDOMImpl();
    _log.trace("BEGIN CenCmbSieCcModifyUupp");
    Pool dbPool = null;
    Connection conn = null;
       
    ICenCmbSieCcModifyUuppRequest rq = null;
    rq = (CenCmbSieCcModifyUuppRequestDOMImpl) request;
    
    
    // Runs before the try, so an InvalidRequest raised here propagates as is rather than through
    // CenCmbExceptions. It must precede modifySieCcUupp, which reads _userId, and the catches,
    // which read _errorBundle.
    loadAttributes(rq);

    try {	
		dbPool = Pool.getInstance();      
		conn= dbPool.getConnection( "dbcencom", this.getClass().getName() );
		conn.setAutoCommit(false);
		
		modifySieCcUupp(conn, rq);            
		_log.trace("commit");
		// A single commit covers the whole list; if any entry fails, nothing is kept.
		conn.commit();
		
    } catch( MissingMandatoryFieldException mmfe ) {
	    _log.error( mmfe.getMessage() );
		throw CenCmbExceptions.getBusinessRuleException( mmfe, _errorBundle );
    } catch( InvalidValueFormatException ivfe ) {
    	_log.error( ivfe.getMessage() );
		throw CenCmbExceptions.getBusinessRuleException( ivfe, _errorBundle );
    } catch( InvalidRequest irq ) {
	    _log.error( irq.getMessage() );
		throw CenCmbExceptions.getBusinessRuleException( irq, _errorBundle );
    } catch ( InvalidResult irs ){
	    _log.error( irs.getMessage() );
        throw CenCmbExceptions.getBusinessRuleException( irs, _errorBundle );
    } catch ( SQLException sqle ) {
    	_log.error( sqle.getMessage() );
		throw CenCmbExceptions.getBusinessRuleException( sqle, _errorBundle );
    } catch ( GcgcCorruptedRegisterException cre ) {
    	_log.error( cre.getMessage() );
		throw CenCmbExceptions.getBusinessRuleException( cre, _errorBundle );
	} finally {
    	// After a commit this rollback has nothing to undo; rollback logs its SQLException instead
    	// of throwing, so freeConnection still runs.
    	if ( conn != null ){
   			rollback( conn );
			dbPool.freeConnection( "dbcencom", this.getClass().getName(), conn );
			conn = null;
    	} 
   	}    	
    	_log.trace("END CenCmbSieCcModifyUupp");
    	return rs;
    }
    
    private void rollback( Connection conn ){
    	_log.trace("rollback");
   		try {
   			conn.rollback();
   		} catch (SQLException e) {
   			_log.error( e.getMessage());
   		}    	
   	}
   	
   	private void modifySieCcUupp( Connection conn, ICenCmbSieCcModifyUuppRequest uupp ) throws MissingMandatoryFieldException, InvalidValueFormatException,
   	   	   	   	    InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException {
		_log.trace("BEGIN modifySieCcUupp");
		uupp.validateMandatoryFields();
		ICenCmbSieCcModifyUuppRequest.List uuppList = uupp.getList();
		int UUPP_COUNT = uuppList.getUuppCount();
		CencmbSieCcUupp table = null; 
		long userId = _userId;
		for ( int i=0; i < UUPP_COUNT ; i++ ) {
			ICenCmbSieCcModifyUuppRequest.List.Uupp up = null;
			up = uuppList.getUupp(i);
			table = new CencmbSieCcUupp();
			table.setNUsuario( userId );
			// No id means a new row. The central and SIE company come from the request, not from
			// the entry, and the fuel type, subtype and CodUupp are stored as null when absent.
			if ( up.getNSieCcUupp() == null  ) {
				table.newId(conn);
				table.setCodCentral( uupp.getCodCentral() );
				table.setCodEmpresaSie( uupp.getCodEmpresaSie() );
				// EnvioSie becomes true only for 1; for example, 0 or 2 give false.
				table.setEnvioSie( up.getEnvioSie() == 1 );
				if ( up.getCodTipo() == null ) {
					table.setNullCodTipoCombustible();
				}
				else{
					table.setCodTipoCombustible( up.getCodTipo() );					
				}
				if ( up.getCodSubtipo() == null ) {
					table.setNullCodSubtipoCombustible();
				} else {
					table.setCodSubtipoCombustible( up.getCodSubtipo() );
				}
				if ( up.getCodUupp() == null ){
					table.setNullCodUupp();
				} else {
					table.setCodUupp( up.getCodUupp() );
				}
				table.setCodTipoOperacion( up.getCodTipoOperacion() );
				// codGrupo is left unset rather than explicitly nulled when the entry has none.
				if ( up.getCodGrupo() != null ) {
					table.setCodGrupo( up.getCodGrupo() );
				}
				// A null value is stored as null; otherwise only 1 gives true, so 2 gives false.
				if ( up.getDesglosarConsumo() == null ) {
					table.setNullDesglosarConsumo();
				} else {
					table.setDesglosarConsumo( up.getDesglosarConsumo().intValue() == 1 );
				}				 
				table.insert( conn );
			} else {
				// An existing row is read by id, replacing the object built above. Only the
				// company (when the request gives one), EnvioSie, CodUupp, DesglosarConsumo, user
				// and optimistic lock change; the central, fuel type, subtype, operation type and
				// group keep their stored values.
				table = CencmbSieCcUupp.read(conn, up.getNSieCcUupp() );
				table.setNUsuario( userId );
				if ( uupp.getCodEmpresaSie() != null ) {
					table.setCodEmpresaSie( uupp.getCodEmpresaSie());
				}
				table.setEnvioSie( up.getEnvioSie() == 1 );
				if ( up.getCodUupp() == null ){
					table.setNullCodUupp();
				} else {
					table.setCodUupp( up.getCodUupp() );
				}
				if ( up.getDesglosarConsumo() == null ) {
					table.setNullDesglosarConsumo();
				} else {
					table.setDesglosarConsumo( up.getDesglosarConsumo().intValue() == 1 );
				}
				// The client's optimistic-lock value replaces the one just read, right before the
				// update.
				table.setOptimistLock( up.getOptimistLock());
				table.update( conn );
			}
		}
		_log.trace("END modifySieCcUupp");
	}
	
    private void loadAttributes(ICenCmbSieCcModifyUuppRequest rq) throws InvalidRequest {
        _userId = rq.getUser().getId();
            
        _country = rq.getCountry().getCountryCode();
        _language = rq.getLanguage().getLanguageCode();

        _errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_language, _country) );
     }
	
	
	private Log _log = Log.getInstance();
	/**
	 * Set per request by loadAttributes; as instance fields, they hold the values of the last
	 * request this instance handled.
	 */
	private long _userId = 0;
	private String _country = null;
	private String _language = null;
	private ResourceBundle _errorBundle = null;

}
