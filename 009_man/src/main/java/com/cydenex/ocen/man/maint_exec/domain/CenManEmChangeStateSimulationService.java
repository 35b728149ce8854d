/*
 * Updates the state code of one stored simulation and answers with its id and optimistic-lock
 * value. executeBusinessImpl wraps updateState, which reads the simulation by id, copies the
 * requested lock and state onto it, records the update program and user, saves it and commits, all
 * on the ExecuteObject's connection. getResult returns the object that updateState stored. Each
 * caught exception becomes a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmChangeStateSimulationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmChangeStateSimulationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmChangeStateSimulationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 *  Changes the state of a simulation.
 */
public class CenManEmChangeStateSimulationService extends CenManStandardService {

    /**
     * This value is the only argument substituted into the InvalidXMLFormat message for both
     * request and result errors.
     */
    private static final int _INPUT = 0;

    /**
       Error bussines code
    **/
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**
       Bundle key for an invalid XML format.
    **/
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Corrupted register
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";


    /**
     * The bundle text for this key is used as both key and message when an SQL error is converted.
     */
    private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";

	protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException {

		executeBusinessImpl(eo);
						
	}

    private void executeBusinessImpl(ExecuteObject eo) throws CenBusinessRuleException {
        Log miLog = Log.getInstance();
  	    try {
        	// The END trace is logged only when updateState returns normally.
        	miLog.trace("BEGIN update Process");
			updateState(eo);
        
            miLog.trace("END update Process");
        } catch(InvalidResult ex) {
            String key = _INVALID_XML_FORMAT;
            String message =String_helper.format(eo.getBundleValue(key),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,key,message);
        } catch(InvalidRequest ex) {
            String key = _INVALID_XML_FORMAT;
            String message =String_helper.format(eo.getBundleValue(key),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,key,message);
		} catch (SQLException exc) {
            exc.printStackTrace();
            // The SQL error is replaced by a new exception that uses the bundle text for both its
            // second and third arguments.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, eo.getBundleValue(_ERROR_SQL), eo.getBundleValue(_ERROR_SQL));
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String strMessage = eo.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER,strMessage);
		}

    }

	protected Result getResult(ExecuteObject eo) throws CenBusinessRuleException {
		// Returns whatever updateState stored through setBusinessObject.
		return (Result)eo.getBusinessObject();
	}

    /**
     * Method updateState
     *
     * @param eo ExecuteObject
     *
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     *
     */
     private void updateState(ExecuteObject eo) throws InvalidResult, InvalidRequest, SQLException,CenBusinessRuleException, GcgcCorruptedRegisterException
     {
         long lIdSimulation = 0;
         long lOptimistLock = 0;
         long lCodEstado    = 0;
         // Auto-commit is turned off before the read, so the read, the update and the commit below
         // share one transaction.
         eo.getConnection().setAutoCommit(false);
         CenmanEmAcMtoSimulation pSimulation = null;
         ICenManEmChangeStateSimulationResult.Global rGlobal=
                 new ICenManEmChangeStateSimulationResult.Global();
         CenManEmChangeStateSimulationResultDOMImpl result =
                 new CenManEmChangeStateSimulationResultDOMImpl();
         ICenManEmChangeStateSimulationRequest request =(ICenManEmChangeStateSimulationRequest)eo.getRequest();
         lIdSimulation = request.getGlobal().getIdSimulation();
         lOptimistLock = request.getGlobal().getOptimistLock();
         lCodEstado    = request.getGlobal().getCodEstado();
         // A null from read skips the update, leaving the reply with an empty Global, and the
         // commit still runs.
         pSimulation = CenmanEmAcMtoSimulation.read(eo.getConnection(), lIdSimulation);
         if(pSimulation != null)
         {
            // The lock value sent in the request replaces the stored one before update is called.
            pSimulation.setOptimistLock(lOptimistLock);
            // The numeric state is stored as its decimal text; for example, 3 becomes "3".
            pSimulation.setCodState(String.valueOf(lCodEstado));
            pSimulation.setUpdateProgram(this.getClass().getName());
            // The update user is recorded as the numeric user id in text form, not the user name.
            pSimulation.setUpdateUser(String.valueOf(eo.getRequest().getUser().getId()));
            pSimulation.update(eo.getConnection());
            // Id and lock are read after update, so the reply carries whatever lock value update
            // left on the record.
            rGlobal.setIdSimulation(new Long(pSimulation.getIdSimulation()));
            rGlobal.setOptimistLock(new Long(pSimulation.getOptimistLock()));
         }
         result.setGlobal(rGlobal);
         eo.setBusinessObject( result );
         // The commit runs whether or not a simulation was found, and only after the result has
         // been stored on eo.
         eo.getConnection().commit();
     }
}
