/*
 * Takes a batch of fuel measurements from a request and writes each one to the measurement table,
 * either as a new row or as an update to a stored row whose date matches. executeBusiness hands
 * off to executeBusinessImpl, which loops over the request items and calls refreshActualFuel for
 * each one. refreshActualFuel reads the stored row by id and then picks insertFuel or updateFuel.
 * Every write uses the ExecuteObject's connection, and a single commit follows the loop. The
 * assembled result is stored as the business object, which getResult later returns, and every
 * failure is turned into a CenBusinessRuleException.
 */
package com.cydenex.ocen.mam.fuels.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.fuels.servlets.CenMamMeasurCombActualResultDOMImpl;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamMeasurCombActualRequest;
import com.cydenex.ocen.mam.fuels.servlets.ICenMamMeasurCombActualResult;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Each measurement row in the result carries the id, lock value and value of the row that was
 * written, so the caller can send them back on a later update.
 */
public class CenMamFuelsInsUpdActualFuelService extends CenMamStandardService {

    public String toString() {
        return ObjectAnalyzer.toString(this,false,true);
    }// END METHOD

    /*  *****************************************
             ERROR CODES CONSTANTS
            ***************************************** */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    /**
     * Passed as the only format argument of the invalid-request message in executeBusinessImpl.
     */
    private static final int     _INPUT = 0;
    /**
     * Business error code given to every exception this class converts.
     */
    private static final int     _ERROR_BUSSINES_CODE = -100;
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _OPERATION = "";
    /**
     * Second format argument of the table-action error message in all three write methods.
     */
    private static final String _TABLE_NAME = "CenmamMeasurementsConst";

    protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {
        // Delegates the entire unit of work to executeBusinessImpl.
        executeBusinessImpl(object);
    } // END METHOD


    /**
     * Inserts or updates every requested measurement and collects the changed ones in the result.
     */
    private void executeBusinessImpl(ExecuteObject object)
    throws CenBusinessRuleException {
        try {
            // Overwritten on every iteration by refreshActualFuel, so its starting value never
            // reaches the result.
            boolean modify = true;
            ICenMamMeasurCombActualRequest REQUEST = (ICenMamMeasurCombActualRequest) object.getRequest();
            ICenMamMeasurCombActualRequest.Global.CenMamMeasurements cenMamMeasures =
                    REQUEST.getGlobal().getCenMamMeasurements();
            ICenMamMeasurCombActualRequest.Global.CenMamMeasurements.Measurements fuelMeasurement = null;

            ICenMamMeasurCombActualResult result = new CenMamMeasurCombActualResultDOMImpl();
            ICenMamMeasurCombActualResult.Global            rGlobal        = new ICenMamMeasurCombActualResult.Global();
            ICenMamMeasurCombActualResult.Global.CenMamMeasurements rCenMamMeasurements = new ICenMamMeasurCombActualResult.Global.CenMamMeasurements();

            // A count of zero skips the loop, but the empty result is still built and the commit
            // still runs.
            long NUMELEMENT = cenMamMeasures.getMeasurementsCount();
            for (int li_aux=0; li_aux<NUMELEMENT; li_aux++) {
                ICenMamMeasurCombActualResult.Global.CenMamMeasurements.Measurements rMeasurements = new ICenMamMeasurCombActualResult.Global.CenMamMeasurements.Measurements();

                fuelMeasurement = cenMamMeasures.getMeasurements(li_aux);
                // Performs the insert or update and fills rMeasurements with what was stored.
                modify = refreshActualFuel(fuelMeasurement, rMeasurements, object);

                // Items left unchanged are dropped, so the result can list fewer measurements than
                // the request; for example, three requested items with one unmodified gives two
                // result rows.
                if (modify) {
                    rCenMamMeasurements.addMeasurements(rMeasurements);
                }
            }

            /**
             * Result Assembly.
             */
            rGlobal.setCenMamMeasurements(rCenMamMeasurements);
            result.setGlobal(rGlobal);

            // The commit runs only after every item succeeds; an exception from any item leaves
            // this method before reaching it.
            object.commit();
            // getResult reads this object back later, so it must be set here.
            object.setBusinessObject(result);
        } catch (InvalidRequest e) {
            String KEY =  _ERROR_XML;
            // Only the invalid-request message is formatted with an argument; the invalid-result
            // message below is used as read from the bundle.
            String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult e) {
            String KEY =  _ERROR_XML;
            String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }// END METHOD

    /**
     * Inserts a new measurement, or updates the stored one when its date matches.
     * Returns whether the measurement belongs in the result.
     */
    protected boolean refreshActualFuel (ICenMamMeasurCombActualRequest.Global.CenMamMeasurements.Measurements fuelMeasurement,
            ICenMamMeasurCombActualResult.Global.CenMamMeasurements.Measurements rMeasurements,
            ExecuteObject object)
            throws CenBusinessRuleException, InvalidRequest {

        CenmamMeasurementsConst  pConst      = new CenmamMeasurementsConst();
        Long   loid_measurement_const        = fuelMeasurement.getIdMeasurementConst();
        Date dtmeasurement_date              = fuelMeasurement.getMeasurementDate();
        java.sql.Date dtmeasurement_date_bd = null;
        int compare = 0;
        boolean modify = true;

        Connection conn = object.getConnection();
        try {
            // A missing or zero id marks the measurement as new, so no stored row is read.
            if ((loid_measurement_const == null) || (loid_measurement_const.longValue() == 0L)) {
                insertFuel(fuelMeasurement, rMeasurements, dtmeasurement_date, object);
                modify = true;
            } else {
                // The stored row is located by the id the client sent.
                pConst = CenmamMeasurementsConst.read(conn, loid_measurement_const);
                dtmeasurement_date_bd = new java.sql.Date(pConst.getMeasurementDateTs().getTime());

                // The comparison is exact to the millisecond, because both values wrap epoch
                // milliseconds. A stored timestamp of 1000 ms against a request date of 1000 ms
                // takes the update branch, while 1001 ms takes the insert branch.
                compare = dtmeasurement_date.compareTo(dtmeasurement_date_bd);
                if (compare == 0) {
                    // A modify flag of 1 requests an update; any other value leaves the row
                    // untouched and keeps it out of the result.
                    if (fuelMeasurement.getModify() == 1) { //True
                        updateFuel(fuelMeasurement, rMeasurements, pConst, object);
                        modify = true;
                    } else {
                        modify = false;
                    }
                } else {
                    // When the dates differ, a new row is created for the request date and the
                    // stored row is left as it is.
                    insertFuel(fuelMeasurement, rMeasurements, dtmeasurement_date, object);
                    modify = true;
                }
            }
        } catch (SQLException ex) {
            String KEY =  _CANT_MAKE_ACTION_IN_TABLE;
            // The same key and message formatting are used in updateFuel and insertFuel, so every
            // SQL failure reports identically.
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION,_TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }

        return modify;
    }// END METHOD

    /**
     * Update Fuel in CENMAM_MEASUREMENTS_CONST Table
     */
    protected void updateFuel(ICenMamMeasurCombActualRequest.Global.CenMamMeasurements.Measurements fuelMeasurement,
            ICenMamMeasurCombActualResult.Global.CenMamMeasurements.Measurements rMeasurements,
            CenmamMeasurementsConst pFuel,
            ExecuteObject object)
            throws CenBusinessRuleException, InvalidRequest {
        try {
            // The update date is stamped with the current time; the creation date is kept from the
            // stored row.
            pFuel.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pFuel.setUpdateUser("" + object.getRequest().getUser().getId());
            pFuel.setUpdateProgram(this.getClass().getName());
            pFuel.setValue(fuelMeasurement.getValue());
            // The client's lock value is carried into the update, replacing the one read from the
            // table.
            pFuel.setOptimistLock(fuelMeasurement.getOptimistLock());
            pFuel.update(object.getConnection());

            // The id and lock value are taken from the entity after the update, so the client
            // receives the values it needs for its next change.
            rMeasurements.setIdMeasurementConst(new Long(pFuel.getIdMeasurementConst()));
            rMeasurements.setOptimistLock(new Long(pFuel.getOptimistLock()));
            rMeasurements.setValue(fuelMeasurement.getValue());
        } catch (SQLException ex) {
            String KEY =  _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                    _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult e) {
            String KEY =  _ERROR_XML;
            String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY =  _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }// END METHOD

    /**
     * Insert Fuel in CENMAM_MEASUREMENTS_CONST Table
     */
    protected void insertFuel(ICenMamMeasurCombActualRequest.Global.CenMamMeasurements.Measurements fuelMeasurement,
            ICenMamMeasurCombActualResult.Global.CenMamMeasurements.Measurements rMeasurements,
            Date dtmeasurement_date,
            ExecuteObject object)
            throws CenBusinessRuleException, InvalidRequest {

        CenmamMeasurementsConst pConstIns = new CenmamMeasurementsConst();
        Connection conn = object.getConnection();

        try {
            // The new id is assigned before the insert, so the result can report it.
            pConstIns.newId(conn);
            pConstIns.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pConstIns.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pConstIns.setUpdateUser("" + object.getRequest().getUser().getId());
            pConstIns.setUpdateProgram(this.getClass().getName());
            pConstIns.setValue(fuelMeasurement.getValue());
            pConstIns.setIdMeasure(fuelMeasurement.getIdMeasure());
            // New rows always start unconsolidated, with the temporary code from CenMamShared.
            pConstIns.setConsolidated(false);
            pConstIns.setIdCode(new Long(CenMamShared.getTemporaryCV()));
            // The request date is stored as a Timestamp with the same milliseconds, which is the
            // value refreshActualFuel compares against on later calls.
            pConstIns.setMeasurementDateTs(new Timestamp(dtmeasurement_date.getTime()));
            pConstIns.insert(conn);

            // The result reports the generated id and the lock value the entity holds after the
            // insert.
            rMeasurements.setIdMeasurementConst(new Long(pConstIns.getIdMeasurementConst()));
            rMeasurements.setOptimistLock(new Long(pConstIns.getOptimistLock()));
            rMeasurements.setValue(fuelMeasurement.getValue());
        } catch (SQLException ex) {
            String KEY =  _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                    _OPERATION, _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult e) {
            String KEY =  _ERROR_XML;
            String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }// END METHOD

    /**
     * Return Result.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Casts back the result that executeBusinessImpl stored, so this relies on that method
        // having completed first.
        ICenMamMeasurCombActualResult result = (ICenMamMeasurCombActualResult) object.getBusinessObject();
        return result;
    }// END METHOD

}// END CLASS
