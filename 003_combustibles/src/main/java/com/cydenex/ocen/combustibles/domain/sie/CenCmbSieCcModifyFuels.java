/*
 * Saves a list of SIE fuel entries from a modify request, inserting new rows and updating existing
 * ones in CencmbSieCcCombustibles within one transaction. execute opens a connection with
 * auto-commit off, lets modifyFuelsSie process every fuel, and commits only if all of them
 * succeed. Checked failures are translated into a BusinessRuleException through the locale's error
 * bundle, and the finally block rolls back and returns the connection to the pool.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcCombustibles;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcModifyFuelsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcModifyFuelsRequest;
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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbSieCcModifyFuels implements Service {


    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }    

    public Result execute(Request request) throws BusinessRuleException, InvalidRequest {
        Result rs = null;
        Pool dbPool = null;
        Connection conn= null;
        
        _log.trace("INIT CenCmbSieCcModifyFuels");
        
        String language = request.getLanguage().getLanguageCode();
        String country = request.getCountry().getCountryCode();        
        // The bundle is built before the try so that every catch below can use it to translate its
        // exception.
        ResourceBundle errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country) );
	      	
        try {
            dbPool = Pool.getInstance();
            conn= dbPool.getConnection("dbcencom", this.getClass().getName() );
	        conn.setAutoCommit(false);
	        
	        rs = modifyFuelsSie(conn, request);
	        
	        // One commit covers every fuel in the list, so an error on any entry leaves none of
	        // them saved.
	        conn.commit();
	        _log.trace("Commit");
	        
        } catch (MissingMandatoryFieldException e) {
            _log.error(e.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
        } catch (InvalidValueFormatException e) {
            _log.error(e.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
        } catch (InvalidRequest e) {
            _log.error(e.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
        } catch (InvalidResult e) {
            _log.error(e.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
        } catch (SQLException e) {
            _log.error(e.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
        } catch (GcgcCorruptedRegisterException e) {
            _log.error(e.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
        } finally{
    	    // Rollback also runs after a successful commit, where it has nothing left to undo;
    	    // rollback logs its own SQLException so freeConnection still runs.
    	    if (conn!=null){
                rollback(conn);
                dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
                conn=null;
            }
        }

        _log.trace("END CenCmbSieCcModifyFuels");
        return rs;
    }
    

    private void rollback(Connection conn){
        _log.trace("Rollback");
	    try {
	        conn.rollback();
	    } catch (SQLException e) {
	        _log.error(e.getMessage());	        
	    }    
    }
    
    private Result modifyFuelsSie(Connection conn, Request request) throws MissingMandatoryFieldException, InvalidValueFormatException,
            InvalidRequest, InvalidResult, SQLException, GcgcCorruptedRegisterException {
        Result rs = null;
        _log.trace("INIT modifyFuelsSie");
        // The request must be a CenCmbSieCcModifyFuelsRequestDOMImpl; otherwise the cast throws
        // ClassCastException, which none of the catches in execute handle.
        ICenCmbSieCcModifyFuelsRequest rq = (CenCmbSieCcModifyFuelsRequestDOMImpl) request;
        rq.validateMandatoryFields();
        ICenCmbSieCcModifyFuelsRequest.FuelList fuelList = rq.getFuelList();
        int FUEL_COUNT = fuelList.getFuelCount();
        for (int i=0;i<FUEL_COUNT;i++) {
            ICenCmbSieCcModifyFuelsRequest.FuelList.Fuel fuel = fuelList.getFuel(i);
            long N_DATOS_NIVEL_AGR = fuel.getNDatosNivelAgr();
            Long nSieCcCombustibles = fuel.getNSieCcCombustibles();
            Long optimistLock = fuel.getOptimistLock();
            String codCombustibleSie = fuel.getCodCombustibleSie();
            CencmbSieCcCombustibles cencmbSieCcCombustibles = null;
            // A null id marks a new fuel, which gets its id from newId and is inserted below.
            // Otherwise the stored row is read and its optimistic-lock value is replaced by the
            // one the client sent before the update.
            if (nSieCcCombustibles==null) {
                cencmbSieCcCombustibles = new CencmbSieCcCombustibles();
                cencmbSieCcCombustibles.newId(conn);
            }else {
                cencmbSieCcCombustibles = CencmbSieCcCombustibles.read(conn, nSieCcCombustibles);
                cencmbSieCcCombustibles.setOptimistLock(optimistLock);
            }
            // Every saved row, new or existing, gets the current time, the request's user id, the
            // aggregation level value and the SIE fuel code.
            cencmbSieCcCombustibles.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
            cencmbSieCcCombustibles.setNDatosNivelAgr(N_DATOS_NIVEL_AGR);
            cencmbSieCcCombustibles.setNUsuario(rq.getUser().getId());
            cencmbSieCcCombustibles.setCodCombustibleSie(codCombustibleSie);
            if(nSieCcCombustibles==null){
                cencmbSieCcCombustibles.insert(conn);		    	
	        }else{
	    	    cencmbSieCcCombustibles.update(conn);
	        }
        }               
        rs = new ResultDOMImpl();
        _log.trace("END modifyFuelsSie");
        return rs;
    }
    
    
    private Log _log = Log.getInstance();    
}
