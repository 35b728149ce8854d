package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeZoneDSTHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPeriodicitiesManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPeriodicitiesManagementResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPeriodicitiesManagementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPeriodicitiesManagementResult;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * <p>
 * Title: Mantenimiento de Periodicidades.
 * <p>
 * Description: Caso de uso encargado del mantenimiento de Periodicidades.
 * 
 */

public class CenBdiPeriodicitiesManagement extends CenBdiStandardService {

	/**
	 * Constantes para seleccionar el calculo de un intervalo sin limites
	 */
	public static final int _NO_LIMITS = 0;
	/**
	 * Constantes para seleccionar el calculo de un intervalo con limites incluidos
	 */
	public static final int _BOTH_LIMITS = 1;
	/**
	 * Constantes para seleccionar el calculo de un intervalo con limite
	 * superior incluido, si es periodo valido
	 */
	public static final int _LIMIT_IF_VALID_PERIOD = 2;
	/**
	 * Constantes para seleccionar el calculo de un intervalo con ambos limites
	 * incluidos, si es periodo valido
	 */
	public static final int _BOTH_LIMITS_IF_VALID_PERIOD = 3;
	
    /**
     * Constants. Violation of the DTD of the schema.
     */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Each key is looked up in the message bundle and is also passed as the error key of the
	 * CenBusinessRuleException, always with _ERROR_BUSSINES_CODE.
	 */
	private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

	private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Used only as an argument of the SQL error message.
	 */
	private static final String _TABLE_NAME = "Cenbdt_Periodo";

    /**
     * Constants. The register retrieved from the Data Bank is in corrupted state.
     */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
    /**
     * Constants. Business message code.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
	/**
	 * Bundle key for inserting a code that already exists.
	 */
	private static final String _REGISTER_ALREADY_EXISTS = "ExistsPeriod";

    /**
     * Constants. Request and Result scheme.
     */
    private static final int _INPUT = 0;

	/**
	 * Convert the object to his string representation.
	 * 
	 * @return String The object represented with a String object.
	 */
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Gets the result object.
	 * 
	 * @return Result.
	 * @exception CenBusinessRuleException
	 *                General exception.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenBdiPeriodicitiesManagementResult result = (ICenBdiPeriodicitiesManagementResult) object
				.getBusinessObject();
		return result;
	}

	/**
	 * Do the business.
	 * 
	 * @param object
	 *            Execute object.
	 * @exception CenBusinessRuleException
	 *                In case some rule is violated.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		executeBusinessImpl(object);
	}


    /**
     * It implements all the business process. To see the messages bundle please see the declaration of
     * this class constants.
     *
     * @param object ExecuteObject with all the needed information.
     * @exception CenBusinessRuleException When some business point was violated.
     */
	private static void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		// Take data from request
		CenBdiPeriodicitiesManagementRequestDOMImpl REQUEST = (CenBdiPeriodicitiesManagementRequestDOMImpl) (CenBdiPeriodicitiesManagementRequestDOMImpl) object
				.getRequest();
		// Objects to work in the memory.
		ICenBdiPeriodicitiesManagementResult.Periodicity rsPeriodicity = null;
		ICenBdiPeriodicitiesManagementResult result = null;
		// Log instance.
		Log logInstance = Log.getInstance();
		CenbdtPeriodo pCenbdtPeriodo = null;
		// Operation to perform.
		int intOperation = 0;
		
		try {
			// Main deposit and get fields values. Validate request using its
			// scheme.
			REQUEST.validateMandatoryFields();
            ICenBdiPeriodicitiesManagementRequest.Periodicity rqPeriodicity = REQUEST
					.getPeriodicity();
			// Operation 1 inserts, 2 updates and 3 deletes.
			intOperation = rqPeriodicity.getOperation();
			// Insert, update or delete a Periodo.
			if (intOperation == 1) {
                pCenbdtPeriodo = insertPeriodicity(rqPeriodicity, object);
			}
			else if (intOperation == 2) {
                pCenbdtPeriodo = updatePeriodicity(rqPeriodicity, object);
			}
			else if (intOperation == 3) {
                pCenbdtPeriodo = deletePeriodicity(rqPeriodicity, object);
			}
			// Return all things.
			object.commit();
			// The result is built only after commit. For a delete it reports the removed row's
			// code and the lock value taken from the request.
			result = new CenBdiPeriodicitiesManagementResultDOMImpl();
			//Returns de periodicity.
			rsPeriodicity = new ICenBdiPeriodicitiesManagementResult.Periodicity();
            rsPeriodicity.setCodPeriodo(new Long(pCenbdtPeriodo.getCodPeriodo()));
            rsPeriodicity.setOptimistLock(new Long(pCenbdtPeriodo.getOptimistLock()));
            result.setPeriodicity(rsPeriodicity);
			object.setBusinessObject(result);
			
		} catch (InvalidRequest e) {
			String Key = _INVALID_XML_FORMAT;
			// _INPUT fills the placeholder of the bundle message.
			String MESSAGE = String_helper.format(object.getBundleValue(
					_INVALID_XML_FORMAT), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		}
		catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis())
					.toString() + "]: Error [" + e.toString() + "]");
	
			String KEY = _MISSING_MANDATORY_FIELD;
			String MESSAGE = object.getBundleValue(_MISSING_MANDATORY_FIELD);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _MISSING_MANDATORY_FIELD, MESSAGE);
		} catch (InvalidValueFormatException e) {
			String KEY = _INVALID_REQ_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_REQ_XML_FORMAT);
	
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_REQ_XML_FORMAT, MESSAGE);
		} catch (SQLException e) {
			String strAction = null;
			
			// Chooses the bundle key for the verb in the message. Any operation other than 1 or 2
			// is reported as delete.
			switch (intOperation) {
			case 1:
				strAction = "insert";
				break;
			case 2:
				strAction = "modify";
				break;
			default:
				strAction = "delete";
			}

			logInstance.error(e.getMessage());
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// The message is filled with the translated verb and _TABLE_NAME.
			String MESSAGE = String_helper.format(object
					.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), object
					.getBundleValue(strAction), _TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(e.getMessage());
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
		} catch (InvalidResult ex) {
			Log.getInstance().error(ex.getMessage());
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(
					_INVALID_XML_FORMAT), new Integer(_INPUT));
			
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		}

    } // end executeBusinessImpl

	/**
	 * User story: Insert a Periodo that does not exist. It inserts
	 * an entry to the Periodo table with the data suplied by parameter.
	 * 
	 * @param object
	 *            ExecuteObject.
	 * @throws InvalidRequest
	 *             Violation of the DTD of the schema.
	 * @throws CenBusinessRuleException
	 *             .
	 * @throws SQLException.
	 * 
	 * @return The Periodicity.
	 */
	protected static CenbdtPeriodo insertPeriodicity(
			ICenBdiPeriodicitiesManagementRequest.Periodicity rqPeriodicity,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, SQLException {
		CenbdtPeriodo pCenbdtPeriodo = null;
		String strDesPeriodo = null;
		Long loCodPeriodo = null;
    	Long loCodTipoPeriodo = null;
    	Date eqv_ref_bd_d = null;
    	Date eqv_ref_ss_d = null;
    	String eqv_ref_bd_f = null;
    	String eqv_ref_ss_f = null;
    	Float eqv_ref_bd_n = null;
    	Float eqv_ref_ss_n = null;
		// Insert a row
		pCenbdtPeriodo = new CenbdtPeriodo();
		 // To check it out
		loCodPeriodo = rqPeriodicity.getCodPeriodo();
		strDesPeriodo = rqPeriodicity.getDesPeriodo();
		loCodTipoPeriodo = rqPeriodicity.getCodTipoPeriodo();
		eqv_ref_bd_d = rqPeriodicity.getEqvRefBdD();
		eqv_ref_bd_f = rqPeriodicity.getEqvRefBdF();
		eqv_ref_bd_n = rqPeriodicity.getEqvRefBdN();
		eqv_ref_ss_d = rqPeriodicity.getEqvRefSsD();
		eqv_ref_ss_f = rqPeriodicity.getEqvRefSsF();
		eqv_ref_ss_n = rqPeriodicity.getEqvRefSsN();
		// We verify that we do not have another period with the same identifier.
		if (CenbdtPeriodo.read(object.getConnection(), loCodPeriodo)!=null) {
			// A duplicate code is reported as the ExistsPeriod business error before any insert is
			// attempted, not as an SQLException.
			throw new CenBusinessRuleException(
                    _ERROR_BUSSINES_CODE, _REGISTER_ALREADY_EXISTS,
                    object.getBundleValue(_REGISTER_ALREADY_EXISTS));
		}
		// Dates are stored as java.sql.Date, and the numeric fields are cut to whole values.
		// EqvRefBdD, EqvRefSsD, EqvRefBdN and EqvRefSsN must therefore be present, or a
		// NullPointerException escapes. EqvRefMonthN is EqvRefBdN/30 by integer division: 90 gives
		// 3, 45.9 gives 1, 365 gives 12, and anything below 30 gives 0. The date functions of this
		// class treat 0 as a non-month period.
		pCenbdtPeriodo.setCodPeriodo(loCodPeriodo);
		pCenbdtPeriodo.setDesPeriodo(strDesPeriodo);
		pCenbdtPeriodo.setCodTipoPeriodo(loCodTipoPeriodo);
		pCenbdtPeriodo.setEqvRefBdD(new java.sql.Date(eqv_ref_bd_d.getTime()));
		pCenbdtPeriodo.setEqvRefBdF(eqv_ref_bd_f);
		pCenbdtPeriodo.setEqvRefBdN(eqv_ref_bd_n.longValue());
		pCenbdtPeriodo.setEqvRefSsDExtended(new java.sql.Date(eqv_ref_ss_d.getTime()));
		pCenbdtPeriodo.setEqvRefSsF(eqv_ref_ss_f);
		pCenbdtPeriodo.setEqvRefSsN(eqv_ref_ss_n.longValue());
		// Months back days are 30
		pCenbdtPeriodo.setEqvRefMonthN((int) (eqv_ref_bd_n.longValue()/30));
		// Get current date.
		pCenbdtPeriodo.setFecHorActExtended(new java.sql.Date(new Date()
				.getTime()));
		// Look for the user name.
		pCenbdtPeriodo.setCodUsuarioAct(""+object.getRequest().getUser().getId());
		pCenbdtPeriodo.insert(object.getConnection());
		//return the Periodo.
		return pCenbdtPeriodo;
	}
	
	/**
	 * User story: Update Periodicity. Update the entry values of the Periodo table with
	 * the data suplied by parameter.
	 * 
	 * @param object
	 *            ExecuteObject.
	 * @throws InvalidRequest
	 *             Violation of the DTD of the schema.
	 * @throws CenBusinessRuleException
	 *             .
	 * @throws SQLException.
	 * 
	 * @return The Periodicity.
	 */
	protected static CenbdtPeriodo updatePeriodicity(
			ICenBdiPeriodicitiesManagementRequest.Periodicity rqPeriodicity,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenbdtPeriodo pCenbdtPeriodo = null;
		Long loCodPeriodo = null;
		String strDesPeriodo = null;
		Long loCodTipoPeriodo = null;
    	Date eqv_ref_bd_d = null;
    	Date eqv_ref_ss_d = null;
    	String eqv_ref_bd_f = null;
    	String eqv_ref_ss_f = null;
    	Float eqv_ref_bd_n = null;
    	Float eqv_ref_ss_n = null;
		Long loOptimistLock = null;

		// To check it out
    	loCodPeriodo = rqPeriodicity.getCodPeriodo();
		strDesPeriodo = rqPeriodicity.getDesPeriodo();
		loCodTipoPeriodo = rqPeriodicity.getCodTipoPeriodo();
		eqv_ref_bd_d = rqPeriodicity.getEqvRefBdD();
		eqv_ref_bd_f = rqPeriodicity.getEqvRefBdF();
		eqv_ref_bd_n = rqPeriodicity.getEqvRefBdN();
		eqv_ref_ss_d = rqPeriodicity.getEqvRefSsD();
		eqv_ref_ss_f = rqPeriodicity.getEqvRefSsF();
		eqv_ref_ss_n = rqPeriodicity.getEqvRefSsN();
		loOptimistLock = rqPeriodicity.getOptimistLock();
				
		// The stored row is read and only the request fields are overwritten, so CodPeriodo never
		// changes on update. The audit fields and EqvRefMonthN are set as on insert.
		pCenbdtPeriodo = CenbdtPeriodo.read(object.getConnection(), loCodPeriodo);
		pCenbdtPeriodo.setDesPeriodo(strDesPeriodo);
		pCenbdtPeriodo.setCodTipoPeriodo(loCodTipoPeriodo);
		pCenbdtPeriodo.setEqvRefBdD(new java.sql.Date(eqv_ref_bd_d.getTime()));
		pCenbdtPeriodo.setEqvRefBdF(eqv_ref_bd_f);
		pCenbdtPeriodo.setEqvRefBdN(eqv_ref_bd_n.longValue());
		pCenbdtPeriodo.setEqvRefSsDExtended(new java.sql.Date(eqv_ref_ss_d.getTime()));
		pCenbdtPeriodo.setEqvRefSsF(eqv_ref_ss_f);
		pCenbdtPeriodo.setEqvRefSsN(eqv_ref_ss_n.longValue());
		// Months back days are 30
		pCenbdtPeriodo.setEqvRefMonthN((int) (eqv_ref_bd_n.longValue()/30));
		// Get current date.
		pCenbdtPeriodo.setFecHorActExtended(new java.sql.Date(new Date()
				.getTime()));
		// Look for the user name.
		pCenbdtPeriodo.setCodUsuarioAct(""+object.getRequest().getUser().getId());

		// The lock value from the request replaces the one just read, so the update carries the
		// version the client sent.
		pCenbdtPeriodo.setOptimistLock(loOptimistLock);
		pCenbdtPeriodo.update(object.getConnection());
		
		//return the Periodo.
		return pCenbdtPeriodo;
	}

	/**
	 * User story: Delete Periodicity. Deletes the entry of the Periodo table identified by
	 * the data suplied by parameter.
	 * 
	 * @param object
	 *            ExecuteObject.
	 * @throws InvalidRequest
	 *             Violation of the DTD of the schema.
	 * @throws CenBusinessRuleException
	 *             .
	 * @throws SQLException.
	 * 
	 * @return The Periodicity.
	 */
	protected static CenbdtPeriodo deletePeriodicity(
			ICenBdiPeriodicitiesManagementRequest.Periodicity rqPeriodicity,
			ExecuteObject object) throws InvalidRequest,
			CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		CenbdtPeriodo pCenbdtPeriodo = null;
		Long loOptimistLock = null;
		Long loCodPeriodo = null;

		// To check it out
		loCodPeriodo = rqPeriodicity.getCodPeriodo();
		loOptimistLock = rqPeriodicity.getOptimistLock();
		
		pCenbdtPeriodo = CenbdtPeriodo.read(object.getConnection(), loCodPeriodo);		
		// As in update, the delete carries the lock value sent by the client, not the one just
		// read.
		pCenbdtPeriodo.setOptimistLock(loOptimistLock);
		pCenbdtPeriodo.delete(object.getConnection());
		
		//return the Periodo.
		return pCenbdtPeriodo;
	}
	
	/**
     * Build an ordered list of period dates based on the initial and final dates and the periodicity.
     * 
     * @param conn
     *            Database connection.
     * @param dtDateIni
     *            Initial date.
     * @param dtDateEnd
     *            Final date.
     * @param pCenbdtPeriodo
     *            Periodicity.
     * @param iLimits
     *            limits inclusion: _NO_LIMITS, _BOTH_LIMITS, _LIMIT_IF_VALID_PERIOD
     * @return List of dates.
     * @throws SQLException
     *             In case of data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in business rules.
     */
    public static List getIntervalPeriodDates(Connection conn, Date dtDateIni,
            Date dtDateEnd, CenbdtPeriodo pCenbdtPeriodo, int iLimits)
            throws CenBusinessRuleException, SQLException {
        // Collects the boundaries strictly between dtDateIni and dtDateEnd, then adds limits
        // according to iLimits. For example, take a daily period that goes through the midnight
        // rule. With ini at day 1 10:30 and end at day 4 00:00, the list is [day 2, day 3]. With
        // _BOTH_LIMITS it becomes [ini, day 2, day 3, end].
        Date dtDateNextPeriod = null, dtLimitNextPeriod = null;
        List lstIntervalPeriodDates = new ArrayList();
        int iSize = 0;

        // If we do not have periodicity we only return the result of the initial date truncated
        if (pCenbdtPeriodo != null) {
            dtDateNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo);
            // The first boundary is stored only if it lies strictly inside the interval. If it
            // equals dtDateIni, it is left to the iLimits handling.
            if (dtDateNextPeriod.getTime() > dtDateIni.getTime()
                    && dtDateNextPeriod.getTime() < dtDateEnd.getTime())
                lstIntervalPeriodDates.add(dtDateNextPeriod);
            
            // Stepping starts from the first boundary even when that boundary was not stored, so
            // the walk stays on the grid.
            dtDateNextPeriod = addPeriodDate(conn, dtDateNextPeriod, pCenbdtPeriodo, 1);
            while (dtDateNextPeriod.getTime() < dtDateEnd.getTime())
            {
                lstIntervalPeriodDates.add(dtDateNextPeriod);
                dtDateNextPeriod = addPeriodDate(conn, dtDateNextPeriod, pCenbdtPeriodo, 1);
            }
        }
        
        // _NO_LIMITS and any unknown value keep only the inner boundaries. With a null periodicity
        // the list is still empty at this point, and only the limits can fill it.
        switch (iLimits) {
            case _BOTH_LIMITS:
                lstIntervalPeriodDates.add(0, dtDateIni);
                lstIntervalPeriodDates.add(dtDateEnd);
                break;

            case _LIMIT_IF_VALID_PERIOD:
                // dtDateIni becomes a limit only if it is itself a boundary, down to the
                // millisecond. getNextPeriodDate drops milliseconds, so a dtDateIni with
                // milliseconds never matches.
                dtLimitNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo);
                if(dtLimitNextPeriod.getTime() == dtDateIni.getTime())
                    lstIntervalPeriodDates.add(0, dtDateIni);
                
                // dtDateEnd is added only if one step after the last stored date lands exactly on
                // it. If nothing is stored, it is added only if it is itself a boundary.
                if(lstIntervalPeriodDates.isEmpty())
                    dtLimitNextPeriod = getNextPeriodDate(conn, dtDateEnd, pCenbdtPeriodo);
                else
                    dtLimitNextPeriod = addPeriodDate(conn, (Date)lstIntervalPeriodDates.get(lstIntervalPeriodDates.size() - 1), pCenbdtPeriodo, 1);
                if(dtLimitNextPeriod.getTime() == dtDateEnd.getTime())
                    lstIntervalPeriodDates.add(dtDateEnd);
                break;

            case _BOTH_LIMITS_IF_VALID_PERIOD:
                dtLimitNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo);
                // Both limits are added together or not at all. When dtDateIni is a boundary,
                // dtDateEnd is appended without a check of its own.
                if(dtLimitNextPeriod.getTime() == dtDateIni.getTime())
                {
                    lstIntervalPeriodDates.add(0, dtDateIni);
                    lstIntervalPeriodDates.add(dtDateEnd);
                }
                else
                {
                    if(lstIntervalPeriodDates.isEmpty())
                        dtLimitNextPeriod = getNextPeriodDate(conn, dtDateEnd, pCenbdtPeriodo);
                    else
                        dtLimitNextPeriod = addPeriodDate(conn, (Date)lstIntervalPeriodDates.get(lstIntervalPeriodDates.size() - 1), pCenbdtPeriodo, 1);
                    
                    if(dtLimitNextPeriod.getTime() == dtDateEnd.getTime())
                    {
                        lstIntervalPeriodDates.add(0, dtDateIni);
                        lstIntervalPeriodDates.add(dtDateEnd);
                    }
                }
                
                break;
        }
        
        iSize = lstIntervalPeriodDates.size();
        if(iSize > 1) {
        	// Drops the last entry when it equals the first, for example when dtDateIni equals
        	// dtDateEnd and both limits were added.
        	if((lstIntervalPeriodDates.get(0)).equals(lstIntervalPeriodDates.get(iSize-1)))
        	{
        		lstIntervalPeriodDates.remove(iSize-1);
        	}
        }

        return lstIntervalPeriodDates;
    }
	
    /**
     * Build an ordered list of period dates based on the initial and final dates and the periodicity.
     * 
     * @param conn
     *            Database connection.
     * @param dtDateIni
     *            Initial date.
     * @param dtDateEnd
     *            Final date.
     * @param lPeriodicityCode
     *            Periodicity code.
     * @param iLimits
     *            limits inclusion
     * @return List of dates.
     * @throws SQLException
     *             In case of data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in business rules.
     */
    public static List getIntervalPeriodDates(Connection conn, Date dtDateIni,
            Date dtDateEnd, long lPeriodicityCode, int iLimits)
            throws CenBusinessRuleException, SQLException {
        CenbdtPeriodo pCenbdtPeriodo = CenbdtPeriodo.read(conn, lPeriodicityCode);
        return getIntervalPeriodDates(conn, dtDateIni, dtDateEnd, pCenbdtPeriodo, iLimits);
    }
    
    /**
     * Build an ordered list of period dates based on the initial and final dates and the periodicity.
     * 
     * @param conn
     *            Database connection.
     * @param dtDateIni
     *            Initial date.
     * @param dtDateEnd
     *            Final date.
     * @param pCenbdtPeriodo
     *            Periodicity.
     * @param iLimits
     *            limits inclusion: _NO_LIMITS, _BOTH_LIMITS, _LIMIT_IF_VALID_PERIOD.
     * 
	 * Important: If the period falls on a DST change date its getTime() result will
	 * be the same as if it was on the previous hour. As the DST hour can be different
	 * for different timezones, to avoid possible ambiguities the resulting list might
	 * contain a day duplicated and thus its length be one bigger than expected.
	 * 
     * @return List of dates.
     * @throws SQLException
     *             In case of data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in business rules.
     */
    public static List getIntervalPeriodDatesDST(Connection conn,
    		Date dtDateIni, Date dtDateEnd, CenbdtPeriodo pCenbdtPeriodo,
    		int iLimits)
    		throws CenBusinessRuleException, SQLException 
    {
        // Same limit rules as getIntervalPeriodDates, but daily steps are taken in GMT and DST end
        // dates bring an extra entry one hour earlier.
        Date dtDateNextPeriod = null, 
            dtDateNextPeriodRef = null, 
        	dtLimitNextPeriod = null;
        // A TreeSet instead of a List. Limits and the extra DST hour are added without index
        // positions, and the set keeps every entry in time order and collapses equal instants.
        TreeSet lstIntervalPeriodDates = new TreeSet();
        int iSize = 0;

        TimeZone tzRef = null, tzGMT = null;
        
        // The default timezone is the reference one
        tzRef = TimeZone.getDefault();
        // In this method we will for sure need GMT as a timezone
        tzGMT = CenBdiTimeZoneDSTHelper.getGMTTimeZone(tzRef);
        
        // If we do not have periodicity we only return the result of the initial date truncated (non DST sensitive)
        if (pCenbdtPeriodo != null) {
            dtDateNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo);
            if (dtDateNextPeriod.getTime() > dtDateIni.getTime()
                    && dtDateNextPeriod.getTime() < dtDateEnd.getTime())
                addDST(lstIntervalPeriodDates, dtDateNextPeriod);
            // The periods might or might not be DST sensitive. If we received a DST sensitive 
            // parameter we forget about days and expect to count 1/24h, 2/24h,... in local 
            // time. Else, it clearly means that we should count day by day
            if(CenBdiDateFunctionsHelper.isDaylightChangeDate(dtDateNextPeriod, tzRef) != 1)
            	dtDateNextPeriod = CenBdiTimeZoneDSTHelper.convert(
            		dtDateNextPeriod, tzRef, tzGMT);
            // else: we stay in the reference timezone
            
            dtDateNextPeriod = addPeriodDate(conn, dtDateNextPeriod, pCenbdtPeriodo, 1, tzGMT);
            // Each stepped value is converted back to the reference zone before it is compared
            // with dtDateEnd and before it is stored. The list and the limits are therefore in one
            // zone.
            dtDateNextPeriodRef = CenBdiTimeZoneDSTHelper.convert(
            		dtDateNextPeriod, tzGMT, tzRef);
            while (dtDateNextPeriodRef.getTime() < dtDateEnd.getTime())
            {
            	addDST(lstIntervalPeriodDates, dtDateNextPeriodRef);
                dtDateNextPeriod = addPeriodDate(conn, dtDateNextPeriod, pCenbdtPeriodo, 1, tzGMT);
                dtDateNextPeriodRef = CenBdiTimeZoneDSTHelper.convert(
                		dtDateNextPeriod, tzGMT, tzRef);
            }
        }
        
        switch (iLimits) {
            case _BOTH_LIMITS:
            	addDST(lstIntervalPeriodDates, dtDateIni);
            	addDST(lstIntervalPeriodDates, dtDateEnd);
                break;

            case _LIMIT_IF_VALID_PERIOD:
                dtLimitNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo);
                if(dtLimitNextPeriod.getTime() == dtDateIni.getTime())
                	addDST(lstIntervalPeriodDates, dtDateIni);
                
                if(lstIntervalPeriodDates.isEmpty())
                    dtLimitNextPeriod = getNextPeriodDate(conn, dtDateEnd, pCenbdtPeriodo);
                else
                {
                	// The candidate after the last stored date is moved back to the boundary at or
                	// before it. The equality test with dtDateEnd is then made against a period
                	// boundary, not a raw stepped value.
                	dtLimitNextPeriod = addPeriodDate(conn, (Date)lstIntervalPeriodDates.last(), pCenbdtPeriodo, 1);
                	dtLimitNextPeriod = getPreviousPeriodDate(conn, dtLimitNextPeriod, pCenbdtPeriodo);
                }
                if(dtLimitNextPeriod.getTime() == dtDateEnd.getTime())
                	addDST(lstIntervalPeriodDates, dtDateEnd);
                break;

            case _BOTH_LIMITS_IF_VALID_PERIOD:
                dtLimitNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo);
                if(dtLimitNextPeriod.getTime() == dtDateIni.getTime())
                {
                	addDST(lstIntervalPeriodDates, dtDateIni);
                	addDST(lstIntervalPeriodDates, dtDateEnd);
                }
                else
                {
                    if(lstIntervalPeriodDates.isEmpty())
                        dtLimitNextPeriod = getNextPeriodDate(conn, dtDateEnd, pCenbdtPeriodo);
                    else
                        dtLimitNextPeriod = addPeriodDate(conn, (Date)lstIntervalPeriodDates.last(), pCenbdtPeriodo, 1);
                    
                    if(dtLimitNextPeriod.getTime() == dtDateEnd.getTime())
                    {
                    	addDST(lstIntervalPeriodDates, dtDateIni);
                    	addDST(lstIntervalPeriodDates, dtDateEnd);
                    }
                }
                
                break;
        }
        
        iSize = lstIntervalPeriodDates.size();
        if(iSize > 1) {
        	if(lstIntervalPeriodDates.first().equals(lstIntervalPeriodDates.last()))
        	{
        		lstIntervalPeriodDates.remove(iSize-1);
        	}
        }

        return new ArrayList(lstIntervalPeriodDates);
    }
	
    /**
     * Build an ordered list of period dates based on the initial and final dates and the periodicity.
     * 
     * @param conn
     *            Database connection.
     * @param dtDateIni
     *            Initial date.
     * @param dtDateEnd
     *            Final date.
     * @param lPeriodicityCode
     *            Periodicity code.
     * @param iLimits
     *            limits inclusion	*
     * 
	 * Important: If the period falls on a DST change date its getTime() result will
	 * be the same as if it was on the previous hour. As the DST hour can be different
	 * for different timezones, to avoid possible ambiguities the resulting list might
	 * contain a day duplicated and thus its length be one bigger than expected.
	 * 
     * @return List of dates.
     * @throws SQLException
     *             In case of data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in business rules.
     */
    public static List getIntervalPeriodDatesDST(Connection conn, Date dtDateIni,
            Date dtDateEnd, long lPeriodicityCode, int iLimits)
            throws CenBusinessRuleException, SQLException {
        CenbdtPeriodo pCenbdtPeriodo = CenbdtPeriodo.read(conn, lPeriodicityCode);
        return getIntervalPeriodDatesDST(conn, dtDateIni, dtDateEnd, pCenbdtPeriodo, iLimits);
    }

    /**
     * Build an ordered list of period dates based on the initial and final dates and the periodicity.
     * Each date is generated in the corresponding timezone.
     * 
     * @param conn
     *            Database connection.
     * @param dtDateIni
     *            Initial date.
     * @param dtDateEnd
     *            Final date.
     * @param pCenbdtPeriodo
     *            Periodicity.
     * @param iLimits
     *            limits inclusion: _NO_LIMITS, _BOTH_LIMITS, _LIMIT_IF_VALID_PERIOD.
     * @param timezone
     *            Timezone to be applied.
     * @return List of dates.
     * @throws SQLException
     *             In case of data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in business rules.
     */
    public static List getIntervalPeriodDatesMTZ(Connection conn, Date dtDateIni,
            Date dtDateEnd, CenbdtPeriodo pCenbdtPeriodo, int iLimits, TimeZone timezone)
            throws CenBusinessRuleException, SQLException {
        // Same walk as getIntervalPeriodDates, but every boundary is computed in timezone.
        // getIntervalPeriodDates behaves like this method with the default timezone, because its
        // helpers pass null.
        Date dtDateNextPeriod = null, dtLimitNextPeriod = null;
        List lstIntervalPeriodDates = new ArrayList();
        int iSize = 0;

        // If no timezone is supplied use default
        if(timezone == null)
        	timezone = TimeZone.getDefault();
        
        // If we do not have periodicity we only return the result of the initial date truncated
        if (pCenbdtPeriodo != null) {
            dtDateNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo, timezone);
            if (dtDateNextPeriod.getTime() > dtDateIni.getTime()
                    && dtDateNextPeriod.getTime() < dtDateEnd.getTime())
                lstIntervalPeriodDates.add(dtDateNextPeriod);
            
            dtDateNextPeriod = addPeriodDate(conn, dtDateNextPeriod, pCenbdtPeriodo, 1, timezone);
            while (dtDateNextPeriod.getTime() < dtDateEnd.getTime())
            {
                lstIntervalPeriodDates.add(dtDateNextPeriod);
                dtDateNextPeriod = addPeriodDate(conn, dtDateNextPeriod, pCenbdtPeriodo, 1, timezone);
            }
        }
        
        switch (iLimits) {
            case _BOTH_LIMITS:
                lstIntervalPeriodDates.add(0, dtDateIni);
                lstIntervalPeriodDates.add(dtDateEnd);
                break;

            case _LIMIT_IF_VALID_PERIOD:
                dtLimitNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo, timezone);
                if(dtLimitNextPeriod.getTime() == dtDateIni.getTime())
                    lstIntervalPeriodDates.add(0, dtDateIni);
                
                if(lstIntervalPeriodDates.isEmpty())
                    dtLimitNextPeriod = getNextPeriodDate(conn, dtDateEnd, pCenbdtPeriodo, timezone);
                else
                    dtLimitNextPeriod = addPeriodDate(conn, (Date)lstIntervalPeriodDates.get(lstIntervalPeriodDates.size() - 1), pCenbdtPeriodo, 1, timezone);
                if(dtLimitNextPeriod.getTime() == dtDateEnd.getTime())
                    lstIntervalPeriodDates.add(dtDateEnd);
                break;

            case _BOTH_LIMITS_IF_VALID_PERIOD:
                dtLimitNextPeriod = getNextPeriodDate(conn, dtDateIni, pCenbdtPeriodo, timezone);
                if(dtLimitNextPeriod.getTime() == dtDateIni.getTime())
                {
                    lstIntervalPeriodDates.add(0, dtDateIni);
                    lstIntervalPeriodDates.add(dtDateEnd);
                }
                else
                {
                    if(lstIntervalPeriodDates.isEmpty())
                        dtLimitNextPeriod = getNextPeriodDate(conn, dtDateEnd, pCenbdtPeriodo, timezone);
                    else
                        dtLimitNextPeriod = addPeriodDate(conn, (Date)lstIntervalPeriodDates.get(lstIntervalPeriodDates.size() - 1), pCenbdtPeriodo, 1, timezone);
                    
                    if(dtLimitNextPeriod.getTime() == dtDateEnd.getTime())
                    {
                        lstIntervalPeriodDates.add(0, dtDateIni);
                        lstIntervalPeriodDates.add(dtDateEnd);
                    }
                }
                
                break;
        }
        
        iSize = lstIntervalPeriodDates.size();
        if(iSize > 1) {
        	if((lstIntervalPeriodDates.get(0)).equals(lstIntervalPeriodDates.get(iSize-1)))
        	{
        		lstIntervalPeriodDates.remove(iSize-1);
        	}
        }

        return lstIntervalPeriodDates;
    }
	
    /**
     * Build an ordered list of period dates based on the initial and final dates and the periodicity.
     * Each date is generated in the corresponding timezone.
     * 
     * @param conn
     *            Database connection.
     * @param dtDateIni
     *            Initial date.
     * @param dtDateEnd
     *            Final date.
     * @param lPeriodicityCode
     *            Periodicity code.
     * @param iLimits
     *            limits inclusion
     * @return List of dates.
     * @throws SQLException
     *             In case of data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in business rules.
     */
    public static List getIntervalPeriodDatesMTZ(Connection conn, Date dtDateIni,
            Date dtDateEnd, long lPeriodicityCode, int iLimits, TimeZone timezone)
            throws CenBusinessRuleException, SQLException {
        CenbdtPeriodo pCenbdtPeriodo = CenbdtPeriodo.read(conn, lPeriodicityCode);
        return getIntervalPeriodDatesMTZ(conn, dtDateIni, dtDateEnd, 
                pCenbdtPeriodo, iLimits, timezone);
    }
	
	/**
	 * Gets the previous periodic date from a given one.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param dtDate
	 *            Reference date.
	 * @param pCenbdtPeriodo
	 *            Periodicity.
	 * @return Previous periodic date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */

	public static Date getPreviousPeriodDate(Connection conn, Date dtDate,
		CenbdtPeriodo pCenbdtPeriodo) throws SQLException,
		CenBusinessRuleException {
		// The counterpart of getNextPeriodDate: it returns the first boundary at or before dtDate,
		// truncated to the second. It always works in the JVM default timezone, has no weekly
		// branch and does not use conn.
		Log logInstance = Log.getInstance();
		long lPeriodicityCode = 0, lTimeMillisDiff = 0;
		int iNumPeriods = 0;
		Date dtPrevPeriodDate = null;
		Calendar calDate = Calendar.getInstance(), calDateTruncatedToDate = null, calDateTruncatedToMonth = null, calDateTruncatedToYear = null;
		
		// Truncate the date to the second to avoid milisecond errors
		calDate.setTime(CenBdiDateFunctionsHelper
				.truncDate(dtDate, Calendar.SECOND));
		
		// If no periodicity just return the truncated date
		if (pCenbdtPeriodo == null) {
			dtPrevPeriodDate = new Date(calDate.getTimeInMillis());
			return dtPrevPeriodDate;
		}
		// Request periodicity & step according to its nature - day, month or year. 
		lPeriodicityCode = pCenbdtPeriodo.getCodPeriodo();
		
		// If it is a SS_1 periodicity we just return the truncated date
		if (pCenbdtPeriodo.getEqvRefSsN() == 1.0) {
			dtPrevPeriodDate = new Date(calDate.getTimeInMillis());
			return dtPrevPeriodDate;
		}

		// If it is not a month based period
		if (pCenbdtPeriodo.getEqvRefMonthN() == 0) {
			calDateTruncatedToDate = CenBdiDateFunctionsHelper.truncDate(calDate, Calendar.DATE);
			lTimeMillisDiff = calDate.getTimeInMillis() - calDateTruncatedToDate.getTimeInMillis();

			// If the date is already on a period boundary just return it
			if (lTimeMillisDiff % (long)(pCenbdtPeriodo.getEqvRefSsN()*1000.0) == 0) {
				dtPrevPeriodDate = new Date(calDate.getTimeInMillis());
				return dtPrevPeriodDate;			
			}
			
			// A period with EqvRefBdN from 1 to 29 that is off a boundary goes back to local
			// midnight of the same day.
			if(pCenbdtPeriodo.getEqvRefBdN() >= 1 && pCenbdtPeriodo.getEqvRefBdN() < 30) {
				dtPrevPeriodDate = new Date(calDateTruncatedToDate.getTimeInMillis());
				return dtPrevPeriodDate;
			}
			
			// Rounds down to a multiple of EqvRefSsN after midnight. With EqvRefSsN 900 and
			// 10:20:00, 37200/900 = 41, and 41*900 = 36900 s, which is 10:15:00.
			iNumPeriods = (int) (lTimeMillisDiff / (long) (pCenbdtPeriodo.getEqvRefSsN() * 1000.0));
			calDateTruncatedToDate.add(Calendar.SECOND, iNumPeriods
					* (int) pCenbdtPeriodo.getEqvRefSsN());
			dtPrevPeriodDate = new Date(calDateTruncatedToDate
					.getTimeInMillis());

		} // Otherwise it is a month or year period
		else {

			// If it is the monthly periodicity
			if (pCenbdtPeriodo.getCodPeriodo() == Long.parseLong(CenBdiShared.getBDIMonthlyPeriodicity())) {
				calDateTruncatedToMonth = CenBdiDateFunctionsHelper
						.truncDate(calDate,
								Calendar.MONTH);

				// If the date is the first second of its month just return the date
				if (calDateTruncatedToMonth.getTimeInMillis() == calDate
						.getTimeInMillis())
				{
					dtPrevPeriodDate = new Date(calDate.getTimeInMillis());
					return dtPrevPeriodDate;			
				}
				
				dtPrevPeriodDate = new Date(calDateTruncatedToMonth
						.getTimeInMillis());

			} // If it is another periodicity we suppose that it is a yearly period
			else {

				calDateTruncatedToYear = CenBdiDateFunctionsHelper.truncDate(calDate,	Calendar.YEAR);

				// If the date is the first second of its year just return the date
				if (calDateTruncatedToYear.getTimeInMillis() == calDate
						.getTimeInMillis())
				{
					dtPrevPeriodDate = new Date(calDate.getTimeInMillis());
					return dtPrevPeriodDate;			
				}

				// Walks from 1 January until the first step at or past the date, then steps back
				// once if it passed the date. With EqvRefMonthN 3 and 15 May, the steps go 1 January, 1 April, 1 July,
				// and stepping back from 1 July gives 1 April.
				do {
					calDateTruncatedToYear.add(Calendar.MONTH, (int) pCenbdtPeriodo.getEqvRefMonthN());
				} while (calDateTruncatedToYear.getTimeInMillis() < calDate.getTimeInMillis());

				if (calDateTruncatedToYear.getTimeInMillis() > calDate.getTimeInMillis())
					calDateTruncatedToYear.add(Calendar.MONTH, -1 *(int) pCenbdtPeriodo.getEqvRefMonthN());
				dtPrevPeriodDate = new Date(calDateTruncatedToYear.getTimeInMillis());
			}

		}

		return dtPrevPeriodDate;
	}

	/**
	 * Gets the previous periodic date from a given one.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param dtDate
	 *            Reference date.
	 * @param lPeriodicityCode
	 *            Periodicity code.
	 * @return Previous periodic date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */

	public static Date getPreviousPeriodDate(Connection conn, Date dtDate,
			long lPeriodicityCode) throws SQLException,
	CenBusinessRuleException {
		CenbdtPeriodo pCenbdtPeriodo = CenbdtPeriodo.read(conn, lPeriodicityCode);
		return getPreviousPeriodDate(conn, dtDate, pCenbdtPeriodo);
	}

    /**
     * Gets the previous periodic date from a given one.
     * 
     * @param conn
     *            Database connection.
     * @param dtDate
     *            Reference date.
     * @param lPeriodicityCode
     *            Periodicity code.
     * @param timezone
     *            Timezone for daily, monthly and annual periods.
     * @param bIncludeRefDate
     *            Indicate wether the given date is to be returned as is (TRUE)
     *            or the previous one of that period (FALSE)
     * @return Previous periodic date (the given one itself only if bIncludeRefDate).
     * @throws SQLException
     *             In case of database data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in reference data.
     */
    public static Date getPreviousPeriodDate(Connection conn, Date dtDate,
    		long lPeriodicityCode, TimeZone timezone, Boolean bIncludeRefDate)
    		throws SQLException, CenBusinessRuleException {
    	// The boundary strictly after dtDate, moved back one period, is the boundary at or before
    	// dtDate, computed in the given timezone. bIncludeRefDate is unboxed, so it must not be
    	// null.
    	CenbdtPeriodo pCenbdtPeriodo = CenbdtPeriodo.read(conn, lPeriodicityCode);

    	Date dtNextPeriodDate = getNextPeriodDate(conn, dtDate, lPeriodicityCode, 
    			timezone, Boolean.valueOf(false));
    	
    	Date dtPreviousPeriodDate = addPeriodDate(conn, dtNextPeriodDate, pCenbdtPeriodo, -1, timezone);
    	
    	// Daily example: dtDate at day 5 00:00:00. The next boundary strictly after is day 6, and
    	// one step back gives day 5, which equals dtDate. With bIncludeRefDate false it steps
    	// again and returns day 4.
    	if(!bIncludeRefDate && (dtDate.getTime() == dtPreviousPeriodDate.getTime())) 
    		dtPreviousPeriodDate = addPeriodDate(conn, dtPreviousPeriodDate, pCenbdtPeriodo, -1, timezone);
    	
    	return dtPreviousPeriodDate;
    }

	/**
     * Auxiliary function to add to the list the date supplied and the previous hour to it,
     * when it matches a DST ending day.
     * 
     * @param lstIntervalPeriodDates
     *            Interval list (updated by this method)
     * @param dtDateNextPeriod
     *            Date of the next period
     */
	private static void addDST(TreeSet lstIntervalPeriodDates, Date dtDateNextPeriod)
	{
        // When the helper reports -1 for this date, the instant one hour earlier is stored as
        // well. This is the extra entry, and the possibly duplicated day, that the javadoc of
        // getIntervalPeriodDatesDST warns about. The TreeSet puts it in time order and ignores it
        // if that instant is already present.
        if(CenBdiDateFunctionsHelper.isDaylightChangeDate(dtDateNextPeriod, null) == -1)
        	lstIntervalPeriodDates.add(new Date(dtDateNextPeriod.getTime() - 3600 * 1000));
    	lstIntervalPeriodDates.add(dtDateNextPeriod);
	}

	
	/**
	 * Gets the next periodic date from a given one.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param dtDate
	 *            Reference date.
	 * @param lPeriodicityCode
	 *            Periodicity code.
	 * @return Next periodic date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */

	public static Date getNextPeriodDate(Connection conn, Date dtDate,
			long lPeriodicityCode) throws SQLException,
			CenBusinessRuleException {
		CenbdtPeriodo pCenbdtPeriodo = CenbdtPeriodo.read(conn, lPeriodicityCode);
		return getNextPeriodDate(conn, dtDate, pCenbdtPeriodo);
	}
	
    /**
     * Gets the next periodic date from a given one.
     * 
     * @param conn
     *            Database connection.
     * @param dtDate
     *            Reference date.
     * @param lPeriodicityCode
     *            Periodicity code.
     * @param timezone
     *            Timezone for daily, monthly and annual periods.
     * @param bIncludeRefDate
     *            Indicate wether the given date is to be returned as is (TRUE)
     *            or the next one of that period (FALSE)
     * @return Next periodic date (the given one itself only if bIncludeRefDate).
     * @throws SQLException
     *             In case of database data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in reference data.
     */
    public static Date getNextPeriodDate(Connection conn, Date dtDate,
    		long lPeriodicityCode, TimeZone timezone, Boolean bIncludeRefDate)
    		throws SQLException, CenBusinessRuleException {
    	CenbdtPeriodo pCenbdtPeriodo = CenbdtPeriodo.read(conn, lPeriodicityCode);
    	Date dtNextPeriodDate = getNextPeriodDate(conn, dtDate, pCenbdtPeriodo, timezone);
    	// Only a date that is itself a boundary is pushed one period forward. bIncludeRefDate is
    	// unboxed, so it must not be null.
    	if(!bIncludeRefDate && (dtDate.getTime() == dtNextPeriodDate.getTime())) 
    		dtNextPeriodDate = addPeriodDate(conn, dtNextPeriodDate, pCenbdtPeriodo, 1, timezone);
    	return dtNextPeriodDate;
    }

	/**
	 * Gets the next periodic date from a given one.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param dtDate
	 *            Reference date.
	 * @param pCenbdtPeriodo
	 *            Periodicity.
	 * @return Next periodic date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */

	public static Date getNextPeriodDate(Connection conn, Date dtDate,
			CenbdtPeriodo pCenbdtPeriodo) throws SQLException,
			CenBusinessRuleException {
		// A null timezone means the JVM default.
		return getNextPeriodDate(conn, dtDate, pCenbdtPeriodo, null);
	}

	/**
     * Gets the next periodic date from a given one.
     * 
     * @param conn
     *            Database connection.
     * @param sDate
     *            Reference date - String.
     * @param pCenbdtPeriodo
     *            Periodicity.
     * @param timezone
     * 			  Reference timezone for daily, monthly and annual periods.
     * @return Next periodic date - String.
     * @throws SQLException
     *             In case of database data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in reference data.
     */
    public static String getNextPeriodDate(Connection conn, String sDate,
            CenbdtPeriodo pCenbdtPeriodo, TimeZone timezone)
            throws SQLException, CenBusinessRuleException {
        // Parsing, calculation and formatting all use the same timezone.
        return CenBdiTimeZoneHelper.format(getNextPeriodDate(conn,
                CenBdiTimeZoneHelper.parse(sDate, timezone),
                pCenbdtPeriodo, timezone), timezone);
    }

	/**
	 * Gets the next periodic date from a given one, calculated in the given timezone.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param dtDate
	 *            Reference date.
	 * @param pCenbdtPeriodo
	 *            Periodicity.
	 * @param timezone
	 *            Reference timezone; the default one if null.
	 * @return Next periodic date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */
	public static Date getNextPeriodDate(Connection conn, Date dtDate,
			CenbdtPeriodo pCenbdtPeriodo, TimeZone timezone) throws SQLException,
			CenBusinessRuleException {
		// Returns the first period boundary at or after dtDate, truncated to the second. A date
		// already on a boundary comes back as it is. A null periodicity, or EqvRefSsN of 1,
		// returns only the truncated date.
		long lTimeMillisDiff = 0;
		int iNumPeriods = 0;
		Date dtNextPeriodDate = null;
		Calendar calDate = null, calDateTruncatedToDate = null, calDateTruncatedToMonth = null, calDateTruncatedToYear = null;
		int iTipoPerBaseSemanal = 0, iWeekPeriodStartingDay = Calendar.MONDAY;
		
		// Request periodic week days
		iTipoPerBaseSemanal = Integer.parseInt(CenBdiRefCodParamHelper.getRefCodeParam(conn, 2331L)); 

		// Request week periods starting day
		iWeekPeriodStartingDay = CenBdiShared.getBdmWeekPeriodStartingDay(); 

		// If no timezone is supplied use default
		if(timezone == null)
			timezone = TimeZone.getDefault();
		
		// Truncate the date to the second to avoid milisecond errors
		calDate = Calendar.getInstance(timezone); 
		// Milliseconds are dropped before any comparison. A date 500 ms past a boundary therefore
		// counts as on that boundary.
		calDate.setTimeInMillis(dtDate.getTime());
		calDate = CenBdiDateFunctionsHelper
		.truncDate(calDate, Calendar.SECOND);
		
		// If no periodicity just return the truncated date
		if (pCenbdtPeriodo == null) {
			dtNextPeriodDate = new Date(calDate.getTimeInMillis());
			return dtNextPeriodDate;
		}
		
		// If it is a SS_1 periodicity we just return the truncated date
		if (pCenbdtPeriodo.getEqvRefSsN() == 1.0) {
			dtNextPeriodDate = new Date(calDate.getTimeInMillis());
			return dtNextPeriodDate;
		}
		
		// If it is not a month based period
		if (pCenbdtPeriodo.getEqvRefMonthN() == 0) {
			calDateTruncatedToDate = CenBdiDateFunctionsHelper.truncDate(calDate, Calendar.DATE);
			lTimeMillisDiff = calDate.getTimeInMillis() - calDateTruncatedToDate.getTimeInMillis();

			// If it is a week periodicity (-1 disables the week starting day)
			if (iWeekPeriodStartingDay != -1 && pCenbdtPeriodo.getCodTipoPeriodo() == iTipoPerBaseSemanal) {
				// Advance to the next scheduled week day
				calDate = CenBdiDateFunctionsHelper.advanceToDayOfWeek(calDate, iWeekPeriodStartingDay);
				dtNextPeriodDate = new Date(calDate.getTimeInMillis());
				return dtNextPeriodDate;
			}
			
			// If the date is already on a period boundary just return it
			if (lTimeMillisDiff % (long)(pCenbdtPeriodo.getEqvRefSsN()*1000.0) == 0) {
				dtNextPeriodDate = new Date(calDate.getTimeInMillis());
				return dtNextPeriodDate;			
			}
			
			// A period with EqvRefBdN from 1 to 29 that is off a boundary goes to the next local
			// midnight, not to a multiple of EqvRefSsN.
			if(pCenbdtPeriodo.getEqvRefBdN() >= 1 && pCenbdtPeriodo.getEqvRefBdN() < 30) {
				calDateTruncatedToDate.add(Calendar.DATE, 1);
				dtNextPeriodDate = new Date(calDateTruncatedToDate.getTimeInMillis());
				return dtNextPeriodDate;
			}
			
			// Rounds up to the next multiple of EqvRefSsN after midnight. With EqvRefSsN 900 and
			// 10:20:00, the difference is 37200 s, 37200/900 = 41, and (41+1)*900 = 37800 s, which
			// is 10:30:00. The exact-boundary case has already returned, so the result here is
			// strictly later than the truncated date.
			iNumPeriods = (int) (lTimeMillisDiff / (long) (pCenbdtPeriodo.getEqvRefSsN() * 1000));
			calDateTruncatedToDate.add(Calendar.SECOND, (iNumPeriods + 1)
					* (int) pCenbdtPeriodo.getEqvRefSsN());
			dtNextPeriodDate = new Date(calDateTruncatedToDate
					.getTimeInMillis());

		} // Otherwise it is a month or year period
		else {

			// If it is the monthly periodicity
			if (pCenbdtPeriodo.getCodPeriodo() == Long.parseLong(CenBdiShared.getBDIMonthlyPeriodicity())) {
				// The monthly periodicity is recognised by its code from CenBdiShared, not by
				// EqvRefMonthN. Every other month-based period takes the yearly branch. The result
				// is the first second of the next month, unless the date already is the first
				// second of its month.
				calDateTruncatedToMonth = CenBdiDateFunctionsHelper
						.truncDate(calDate,
								Calendar.MONTH);

				// If the date is the first second of its month just return the date
				if (calDateTruncatedToMonth.getTimeInMillis() == calDate
						.getTimeInMillis())
				{
					dtNextPeriodDate = new Date(calDate.getTimeInMillis());
					return dtNextPeriodDate;			
				}
					
				calDateTruncatedToMonth.add(Calendar.MONTH, 1);
				dtNextPeriodDate = new Date(calDateTruncatedToMonth.getTimeInMillis());

			} // If it is another periodicity we suppose that it is a yearly period
			else {

				calDateTruncatedToYear = CenBdiDateFunctionsHelper.truncDate(
						calDate,
						Calendar.YEAR);

				// If the date is the first second of its year just return the date
				if (calDateTruncatedToYear.getTimeInMillis() == calDate
						.getTimeInMillis())
				{
					dtNextPeriodDate = new Date(calDate.getTimeInMillis());
					return dtNextPeriodDate;			
				}
	
				// Steps from the first second of the year by EqvRefMonthN months until reaching or
				// passing the date, so boundaries are anchored to January. With EqvRefMonthN 6 and
				// 10 March, the steps go from 1 January to 1 July, which is returned. A date of
				// exactly 1 July 00:00:00 is returned unchanged.
				do {
					calDateTruncatedToYear.add(Calendar.MONTH, (int) pCenbdtPeriodo.getEqvRefMonthN());
				} while (calDateTruncatedToYear.getTimeInMillis() < calDate.getTimeInMillis());

				dtNextPeriodDate = new Date(calDateTruncatedToYear.getTimeInMillis());
			}

		}

		return dtNextPeriodDate;
	}
	
	/**
	 * Increment or decrement a date in the given periodicity.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param dtDate
	 *            Reference date.
	 * @param lPeriodicityCode
	 *            Periodicity code.
	 * @return Incremented or decremented date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */

	public static Date addPeriodDate(Connection conn, Date dtDate,
			long lPeriodicityCode) throws SQLException,
	CenBusinessRuleException {
		CenbdtPeriodo pCenbdtPeriodo = CenbdtPeriodo.read(conn, lPeriodicityCode);
		// Always one period forward, in the default timezone.
		return addPeriodDate(conn, dtDate, pCenbdtPeriodo, 1);
	}

	/**
	 * Increment or decrement a date in the given periodicity.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param dtDate
	 *            Reference date.
	 * @param pCenbdtPeriodo
	 *            Periodicity.
	 * @param iNumPeriods
	 *            Number of periods to increment or decrement
	 * @return Incremented or decremented date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */

	public static Date addPeriodDate(Connection conn, Date dtDate,
			CenbdtPeriodo pCenbdtPeriodo, int iNumPeriods)
	throws SQLException, CenBusinessRuleException {
		// A null timezone means the JVM default.
		return addPeriodDate(conn, dtDate, pCenbdtPeriodo, iNumPeriods, null);
	}

    /**
     * Increment or decrement a date in the given periodicity.
     * 
     * @param conn
     *            Database connection.
     * @param sDate
     *            Reference date - String.
     * @param pCenbdtPeriodo
     *            Periodicity.
     * @param iNumPeriods
     *            Number of periods to increment or decrement
     * @param timezone
     * 			  Timezone for daily, monthly and annual periods.
     * @return Incremented or decremented date - String.
     * @throws SQLException
     *             In case of database data connection error.
     * @throws CenBusinessRuleException
     *             In case of error in reference data.
     */
    public static String addPeriodDate(Connection conn, String sDate,
            CenbdtPeriodo pCenbdtPeriodo, int iNumPeriods, TimeZone timezone)
            throws SQLException, CenBusinessRuleException {
        return CenBdiTimeZoneHelper.format(addPeriodDate(conn,
                CenBdiTimeZoneHelper.parse(sDate, timezone),
                pCenbdtPeriodo, iNumPeriods, timezone), timezone);
    }

    /**
	 * Increment or decrement a date in the given periodicity.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param dtDate
	 *            Reference date.
	 * @param pCenbdtPeriodo
	 *            Periodicity.
	 * @param iNumPeriods
	 *            Number of periods to increment or decrement
	 * @param timezone
	 * 			  Timezone for daily, monthly and annual periods.
	 * @return Incremented or decremented date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */
	
	public static Date addPeriodDate(Connection conn, Date dtDate,
			CenbdtPeriodo pCenbdtPeriodo, int iNumPeriods, TimeZone timezone)
	throws SQLException, CenBusinessRuleException {
		int iMiliSeconds = 0;
		int iMonths = 0;
		int iDays = 0;
		int iDaysModule = 0;
		final int SECONDS_IN_A_DAY = 86400;
		Date dtAddPeriodDate = null;
		Calendar calendar = null;
		// If no timezone is supplied use default
		if(timezone == null)
			timezone = TimeZone.getDefault();

		// If no periodicity just return a copy of the date
		if (pCenbdtPeriodo == null) {
			// With no periodicity the date is not moved, but a new Date object is returned.
			dtAddPeriodDate = new Date(dtDate.getTime());
			return dtAddPeriodDate;
		}

		// Request # of seconds and number of months of the periodicity
		iMiliSeconds = (new Double(pCenbdtPeriodo.getEqvRefSsN())).intValue() * 1000;
		iDays = Double.valueOf(pCenbdtPeriodo.getEqvRefSsN()).intValue()	/ SECONDS_IN_A_DAY;
		iDaysModule = Double.valueOf(pCenbdtPeriodo.getEqvRefSsN()).intValue()	% SECONDS_IN_A_DAY;
        iMonths = (int) pCenbdtPeriodo.getEqvRefMonthN();
		// An EqvRefMonthN of zero or less means a seconds-based period. Insert and update derive
		// this field as EqvRefBdN/30.
		if (iMonths <= 0) { 
			if (iDays > 0 && iDaysModule == 0) {
				calendar = Calendar.getInstance(timezone);
				calendar.setTime(dtDate);
				calendar.add(Calendar.DAY_OF_MONTH, iDays*iNumPeriods);
				dtAddPeriodDate = new Date(calendar.getTimeInMillis());
			} else {
				dtAddPeriodDate = new Date(dtDate.getTime() + iMiliSeconds * iNumPeriods);
			}
		}	else {
			calendar = Calendar.getInstance(timezone);
			calendar.setTime(dtDate);
			// Month steps use Calendar.add, which clamps the day of month: 31 January plus one
			// month gives the last day of February. A negative iNumPeriods moves backwards.
			calendar.add(Calendar.MONTH, iMonths*iNumPeriods);
			dtAddPeriodDate = new Date(calendar.getTimeInMillis());
		}
		return dtAddPeriodDate;
	}

	/**
	 * Increment a timestamp by one period of the given periodicity.
	 * 
	 * @param conn
	 *            Database connection.
	 * @param tsDate
	 *            Reference date.
	 * @param lPeriodicityCode
	 *            Periodicity code.
	 * @return Incremented date.
	 * @throws SQLException
	 *             In case of database data connection error.
	 * @throws CenBusinessRuleException
	 *             In case of error in reference data.
	 */
	
	public static Timestamp addPeriodDate(Connection conn, Timestamp tsDate,
			long lPeriodicityCode) throws SQLException, CenBusinessRuleException {
		// Only millisecond precision survives: Timestamp nanoseconds below the millisecond are
		// lost.
		return new Timestamp(addPeriodDate(conn, new Date(tsDate.getTime()), 
				lPeriodicityCode).getTime());
	}

	
	/**
	 * A map with all the periods in BD and its data.
	 *
	 * @param conn
	 *            Database connection.
	 * @return Map of periods.
	 * @throws SQLException
	 *             In case of database data connection error.
	 */
	
	public static Map mapPeriods(Connection conn) throws SQLException {
		CenbdtPeriodo pCenbdtPeriodo = null;
		List lstCenbdtPeriodo = null;
		Map mapPeriods = null;

		// Keys are Long, so lookups need a Long; an Integer key finds nothing.
		lstCenbdtPeriodo = CenbdtPeriodo.search(conn, null, null);
		mapPeriods = new Hashtable(lstCenbdtPeriodo.size());
		for (int i=0; i<lstCenbdtPeriodo.size(); i++) {
			pCenbdtPeriodo = (CenbdtPeriodo) lstCenbdtPeriodo.get(i);
			mapPeriods.put(new Long(pCenbdtPeriodo.getCodPeriodo()), pCenbdtPeriodo);
		}
		
		return mapPeriods;
	}
	
} // End class.
