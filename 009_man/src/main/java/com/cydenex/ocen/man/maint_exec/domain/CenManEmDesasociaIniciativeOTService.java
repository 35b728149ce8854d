package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelIniciativaOt;
import com.cydenex.ocen.man.maint_exec.servlets.CenManDesasociarInicOTResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManDesasociarInicOTRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManDesasociarInicOTResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * Description: CenManEmDesasociaIniciativeOTService database service business implementation. It removes the association between a work order and the indicated initiative, unless the work order is in execution. 
 */
public class CenManEmDesasociaIniciativeOTService extends CenManStandardService {

    /**
     * These keys are looked up with getBundleValue, so the caller sees the bundle text for the
     * key, not these strings.
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister"; //$NON-NLS-1$

    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat"; //$NON-NLS-1$

    /**
     * This is the only argument used to format the InvalidXMLFormat message for request errors.
     * The InvalidResult branch formats the message with no argument.
     */
    private static final int _INPUT = 0;

    /**
     * Every business error this service raises uses this one code, whatever its cause.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase"; //$NON-NLS-1$

    private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem"; //$NON-NLS-1$

    /**
   * executeBusiness
   * This method contains the database service's business functionality.
   * It rolls back the connection and converts any failure into a
   * CenBusinessRuleException.
   * @param object the object with all the execution environment data.
   * @throws CenBusinessRuleException if something goes wrong.
   */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // Each branch rolls back before converting the error, so a delete made before the failure
        // is undone. If the rollback itself fails, the database error message replaces the
        // original error.
        try {
            executeBusinessImpl(object);
        } catch (CenBusinessRuleException cexc) {
            rollback(object);
            throw cexc;
        } catch (InvalidRequest e) {
            rollback(object);
            e.printStackTrace();
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidResult e) {
            rollback(object);
            e.printStackTrace();
            String key = _INVALID_XML_FORMAT;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException e) {
            rollback(object);
            e.printStackTrace();
            String key = _CORRUPTED_REGISTER;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch (MissingMandatoryFieldException e) {
            rollback(object);
            e.printStackTrace();
            treatXmlFormatException(e, object);
        } catch (InvalidValueFormatException exc) {
            rollback(object);
            exc.printStackTrace();
            Log.getInstance().error(exc.toString());
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, key, message);
        } catch (SQLException exc) {
            rollback(object);
            exc.printStackTrace();
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
        } catch (GcqsQuerySystemException exc) {
            rollback(object);
            exc.printStackTrace();
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS),
                    object.getBundleValue(_ERROR_CALLING_QS));

        }
    }

    /**
   * executeBusinessImpl
   * Switches the connection to manual commit and dissociates the
   * work order from the initiative.
   * @param object the object with all the execution environment data.
   * @return the business result.
   * @throws CenBusinessRuleException if a business rule is broken.
   * @throws GcqsQuerySystemException if the query system fails.
   * @throws InvalidValueFormatException if a request value has a wrong format.
   * @throws MissingMandatoryFieldException if a mandatory field is missing.
   * @throws GcgcCorruptedRegisterException if a register is corrupted.
   * @throws InvalidResult if the result is invalid.
   * @throws InvalidRequest if the request is invalid.
   * @throws SQLException if a database error occurs.
   */
    public Result executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult,
            GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
        ICenManDesasociarInicOTResult result = new CenManDesasociarInicOTResultDOMImpl();
        // Manual commit means the delete in desasociaOT becomes permanent only at its explicit
        // commit. Until then, the rollbacks in executeBusiness can still undo it.
        object.getConnection().setAutoCommit(false);

        result = desasociaOT(object);

        return result;
    }
    

    /**
     * Deletes the relation between the initiative and the work order, then commits. Both rows are
     * read before the state check, and the delete runs only after the check passes. A work order
     * in execution therefore keeps its relation and nothing is written.
     */
    private ICenManDesasociarInicOTResult desasociaOT(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcgcCorruptedRegisterException {
        ICenManDesasociarInicOTResult result = new CenManDesasociarInicOTResultDOMImpl();
        ICenManDesasociarInicOTRequest insertRequest = null;
        
        insertRequest = (ICenManDesasociarInicOTRequest) object.getRequest();
        // Checked before any read, so a missing field reaches executeBusiness with nothing done in
        // the database.
        insertRequest.validateMandatoryFields();
        
        ICenManDesasociarInicOTRequest.Global rq = null;
        
        rq = insertRequest.getGlobal();
        
        CenmanRelIniciativaOt pRelIniciativaOt = CenmanRelIniciativaOt.read(object.getConnection(), rq.getIdOt(),rq.getIdIniciativa());
        
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        
        pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(), rq.getIdOt());
        
        // Only the execution state blocks the removal; a work order in any other state lets it go
        // ahead.
        if(pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEjec())){
        	throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue("ErrorInicOTEjecucion"), object.getBundleValue("ErrorInicOTEjecucion"));//$NON-NLS-1$ //$NON-NLS-2$
        }
        
        pRelIniciativaOt.delete(object.getConnection());
        
        // Stored before the commit so that getResult can return it. Nothing is set on the result,
        // so it carries no data.
        object.setBusinessObject(result);
        // The commit is here, not in executeBusinessImpl. A failure while committing still reaches
        // the rollback in executeBusiness.
        object.getConnection().commit();
        return result;
    }
    
    

    /** 
     *  Description : From the Object "ExecuteObject" gets the "BusinessObject". 
     *  Then casts this object to concrete result type and returns it.  
     *  The object "ExecuteObject" contains all the information needed to 
     *  execute a service.
     *
     *  @param object contains all the information needed to 
     *  execute a service.
     *
     *  @return the business result.
     */
    protected Result getResult(ExecuteObject object) {
        // This relies on desasociaOT having stored an ICenManDesasociarInicOTResult with
        // setBusinessObject.
        ICenManDesasociarInicOTResult result = (ICenManDesasociarInicOTResult) object.getBusinessObject();

        return result;
    }

    /**
   * Rolls back the execution object and converts the exception into an
   * invalid XML format business error.
   * @param e the exception caught
   * @param object the execution environment data
   * @throws CenBusinessRuleException if something goes wrong.
   */
    private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
        String keyErr = _INVALID_XML_FORMAT;
        String message = object.getBundleValue(keyErr);
        // This is a second rollback, through the execute object, after the connection rollback the
        // caller already did.
        object.rollback();
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, keyErr, message);
    }

    /**
     * If the rollback fails, the SQL error message replaces the exception being handled.
     */
    private static void rollback(ExecuteObject object) throws CenBusinessRuleException {
        try {
            object.getConnection().rollback();
        } catch(SQLException e) {
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
        }
    }
}
