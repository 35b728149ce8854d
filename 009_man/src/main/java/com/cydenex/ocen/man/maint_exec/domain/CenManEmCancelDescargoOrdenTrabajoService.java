/*
 * Runs the cancel-discharge confirmation for a work order in one transaction and answers with a
 * Descargo whose Resultado is 1. executeBusinessImpl turns off auto-commit, calls
 * CenManEmDischargeWorkOrderHelper.confirmationCancelDischargeWorkOrder with the flag "N",
 * commits, and stores the result on eo, where getResult reads it back. executeBusiness wraps that
 * call and turns each checked exception into a CenBusinessRuleException with code -100. Its
 * finally block rolls the connection back on every path.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOperacionDescargoOrdenTrabajoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOperacionDescargoOrdenTrabajoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManEmCancelDescargoOrdenTrabajoService extends CenManStandardService {

	
    // ***************************************** ERRORES *****************************************

    private static final String _CORRUPTED_REGISTER ="CorruptedRegister";
    private static final String _INVALID_XML_FORMAT ="InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE ="CantMakeTheActionInTable";
        
    /**
     * This value is substituted as the only argument into the InvalidXMLFormat message for request
     * and value-format errors.
     */
    private static final int _INPUT=0;
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * The bundle text for this key is used as both key and message for database failures,
     * including a failed rollback.
     */
    private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
    private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";


	protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException {

        try {
            executeBusinessImpl(eo);
        } 

        catch(InvalidRequest e) {
			// Request-format errors get the message formatted with _INPUT; result-format errors
			// below use the bundle text unformatted.
			e.printStackTrace();
			String KEY="InvalidXMLFormat";
			String MESSAGE = String_helper.format(eo.getBundleValue(KEY),
									new Integer(this._INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
                this._ERROR_BUSSINES_CODE,
                KEY,
                MESSAGE);
		} 
		catch(InvalidResult e) {
			e.printStackTrace();
			String KEY="InvalidXMLFormat";
			String MESSAGE = eo.getBundleValue(KEY);            
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
                this._ERROR_BUSSINES_CODE,
                KEY,
                MESSAGE);
		} 
		catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String KEY=this._CORRUPTED_REGISTER;
			String MESSAGE = eo.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
                this._ERROR_BUSSINES_CODE,
                KEY,
                MESSAGE);
		}
		catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			// treatXmlFormatException rolls back through eo and always throws, so this catch ends
			// the method.
			treatXmlFormatException(e,eo);
		} catch (InvalidValueFormatException exc) {
                exc.printStackTrace();
                Log.getInstance().error(exc.toString());
                String KEY = _INVALID_XML_FORMAT;
                String MESSAGE = String_helper.format(eo.getBundleValue(KEY),new Integer(_INPUT));
                throw Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
		} catch (SQLException exc) {
            	// The SQL error is replaced by a new exception whose second and third arguments
            	// are both the bundle text for _ERROR_SQL.
            	throw new CenBusinessRuleException(this._ERROR_BUSSINES_CODE,eo.getBundleValue(this._ERROR_SQL), eo.getBundleValue(this._ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
        	throw new CenBusinessRuleException(this._ERROR_BUSSINES_CODE,eo.getBundleValue(this._ERROR_CALLING_QS), eo.getBundleValue(this._ERROR_CALLING_QS));
		} finally {
			// the connection is always rolled back, whatever the outcome
                	try {
                // After a successful commit this rollback has nothing left to undo; after a
                // failure it discards the helper's uncommitted changes. If the rollback itself
                // throws, its exception replaces any exception already propagating.
                eo.getConnection().rollback();
        	} catch (SQLException e2) {
            throw new CenBusinessRuleException(this._ERROR_BUSSINES_CODE,eo.getBundleValue(this._ERROR_SQL), eo.getBundleValue(this._ERROR_SQL));
        }
		}
	}



	/**
	 * The method returns the result and also stores it on eo; executeBusiness ignores the returned
	 * value.
	 */
	public Result executeBusinessImpl(ExecuteObject eo) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {

		Request request = eo.getRequest();
		ResourceBundle resourceBundle = eo.getBundle();
		Connection conn = eo.getConnection();
		ICenmanEmOperacionDescargoOrdenTrabajoResult.Descargo rDescargo = null;
		
		ICenmanEmOperacionDescargoOrdenTrabajoResult result = 
			new CenmanEmOperacionDescargoOrdenTrabajoResultDOMImpl();

		// With auto-commit off, everything the helper writes stays pending until the commit below.
		conn.setAutoCommit(false);
		
	    // If the helper throws, Resultado is never set and the commit is skipped.
	    CenManEmDischargeWorkOrderHelper.confirmationCancelDischargeWorkOrder(conn, request, "N", resourceBundle);

        rDescargo = new ICenmanEmOperacionDescargoOrdenTrabajoResult.Descargo();
        // Resultado 1 is reached only after the helper has returned normally.
        rDescargo.setResultado(new Long(1l));
		// The commit comes before the result is stored, so a stored result means the work was
		// committed.
		conn.commit();
				
		result.setDescargo(rDescargo);
		eo.setBusinessObject(result);
 	    return result;
    }


	/**
	 * Casts the object stored by executeBusinessImpl, and returns null if none was stored.
	 */
	protected Result getResult(ExecuteObject eo) {
		ICenmanEmOperacionDescargoOrdenTrabajoResult result = (ICenmanEmOperacionDescargoOrdenTrabajoResult) eo.getBusinessObject();
		return result;
	}


	/**
	 * Rolls back through eo before converting, then always throws.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject eo)
		throws CenBusinessRuleException {

		String KEY_ERR = "InvalidXMLFormat";
		String MESSAGE = eo.getBundleValue(KEY_ERR);
		eo.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
			KEY_ERR, MESSAGE);
		}
}
