/*
 * Saves a batch of measurement values from a request, sending each item to one of three write
 * paths (BDM, constant or formula measurements) according to the source of its measure. Each path
 * either inserts a new record or updates the one named by the item's measurement id. It then
 * stamps audit fields and a validation code, and registers the item in hashtables created fresh
 * for each call. After the loop, helper calls use those hashtables for validation-code and
 * last-date updates and for alarm marking. The work is then committed, and a background
 * recalculation is scheduled when the modified-measures table is not empty. Checked failures are
 * converted into CenBusinessRuleException with a bundle message.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.servlets.ICenMamManagementMeaConsumptionQualityRequest;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Gestiona las mediciones BDM/Constante/Fórmula pasadas por parámetro.
 */
public class CenMamManagementMeaConsumptionQualityService extends CenMamStandardService {

    /**
     * Delegates the text form to ObjectAnalyzer with the flags false and true.
     */
    public String toString() {
        return (ObjectAnalyzer.toString(this, false, true));
    }

    /**
     * Method executeBusiness
     *
     *
     * @param object
     *
     * @throws CenBusinessRuleException
     *
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // Thin wrapper: executeBusinessImpl already converts its checked failures to
        // CenBusinessRuleException, so nothing is caught here.
        executeBusinessImpl(object);
    }

    /**
     * Method executeBusinessImpl
     *
     *
     * @param object
     *
     * @throws CenBusinessRuleException
     *
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        // The cast sits outside the try block, so a request of another type fails with
        // ClassCastException and is never converted to a business error.
        ICenMamManagementMeaConsumptionQualityRequest request = (ICenMamManagementMeaConsumptionQualityRequest)(ICenMamManagementMeaConsumptionQualityRequest) object.getRequest();

        try {
            ICenMamManagementMeaConsumptionQualityRequest.Global.ListaMedidas listMeasurements = request.getGlobal().getListaMedidas();
            ResultDOMImpl result = new ResultDOMImpl();

            // The result carries only the requesting user and no per-measurement data. It is
            // stored as the business object only after the commit and the scheduling step succeed.
            result.setUser(request.getUser());

            //Se crea una hashtable que contendra los idMedidas que se modifican.
            Hashtable htIdMeasuresModified = new Hashtable<>(_INITIAL_SIZE);

            // Se crea una hashtable que contendra los datos necesarios para actualizar la fecha ultima de medida
            Hashtable htUpdateLastDateMea = new Hashtable<>(_INITIAL_SIZE);

            // Se crea una hashtable que contendra los datos necesarios para llamar a las medidas de
            // validation codes que deben recalcular
            Hashtable htDataValCodes = new Hashtable<>(_INITIAL_SIZE);
            
            //Se crea una hashtable donde se guardaran las fechas de fin de agrupacion de todas las alarmas
            Hashtable htEndingDatesMeasureTs = new Hashtable<>(_INITIAL_SIZE);

            // Items are handled strictly in request order. An empty list still runs the helper
            // calls and the commit, but schedules no recalculation because the modified table
            // stays empty.
            long numElement = listMeasurements.getMedidaCount();
			
            for (int liAux = 0; liAux < numElement; liAux++) {
            	ICenMamManagementMeaConsumptionQualityRequest.Global.ListaMedidas.Medida measurement = listMeasurements.getMedida(liAux);
                // The measure is read here only to learn its source; each write path reads what
                // else it needs on its own.
                CenmamMeasures mamMeasures = CenmamMeasures
                        .read(object.getConnection(), measurement.getCodMedida());
                // An item whose measure has none of the three known sources is skipped without
                // error. The BDM and formula paths fill all four hashtables, while the constant
                // path only fills the modified-measures and ending-dates tables.
                if (mamMeasures.getSourceValue().equals(CenMamShared.getSourceBdm())) {
                    updateMeasurements(measurement, htIdMeasuresModified, htDataValCodes, htUpdateLastDateMea, htEndingDatesMeasureTs, object);
                } else if (mamMeasures.getSourceValue().equals(CenMamShared.getSourceConstant())) {
                    updateMeasurementsConst(measurement, htIdMeasuresModified, htEndingDatesMeasureTs, object);
                } else if (mamMeasures.getSourceValue().equals(CenMamShared.getSourceFormula())) {
                    updateMeasurementsFormula(measurement, htIdMeasuresModified, htDataValCodes, htUpdateLastDateMea, htEndingDatesMeasureTs, object);
                }
            } // end  for

            // Se llama al metodo para actualizar la medida de actualizacion de medida para realizar ciertos recalculos
            CenMamUpdateMeasurementsHelper.updateMeasurementsHelp(htDataValCodes, htUpdateLastDateMea, object);
            
            // Se llama al method para actualizar el idUpdateAlarm de CENMAMALARMS
            CenMamUpdateMeasurementsHelper.updateAlarmasToRecalculate(htIdMeasuresModified, htEndingDatesMeasureTs, object);
            
            // The commit is reached only when every item and follow-up step finished without an
            // exception. The recalculation work is handed to the work manager after it, so it reads
            // the committed values.
            object.commit();
            // Se llama a la funcion recalculateMeasure si la hashtable no está vacía.
            if (htIdMeasuresModified.size() > 0) 
                recalculateMeasures(htIdMeasuresModified, htEndingDatesMeasureTs, object);
            // Reached only if the commit and the scheduling did not throw; getResult later returns
            // this object.
            object.setBusinessObject(result);
        } catch (BusinessRuleException ex) {
            // The rule's description serves as both the key and the message of the converted
            // exception.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(),
                                               ex.getErrorDescription());
        } catch (InvalidRequest e) {
            String key = _INVALID_XML_FORMAT;
            // _INPUT (0) is formatted into the bundle text for request-side XML errors, while
            // result-side XML errors use the bundle text unformatted.
            String message = String_helper
                    .format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidResult e) {
            String key = _INVALID_XML_FORMAT;
            String message = object.getBundleValue(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch (SQLException e) {
            String key = _CANT_MAKE_ACTION_IN_TABLE;
            // The write methods convert their own SQLExceptions, so only failures outside them
            // reach here, such as the per-item source lookup.
            String message = String_helper
                    .format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Method recalculateMeasures
     *
     *
     * @param htIdMeasuresModified
     * @param htEndingDatesMeasureTs
     * 
     * @param object
     *
     * @throws CenBusinessRuleException
     *
     */
    private static void recalculateMeasures(Hashtable htIdMeasuresModified, Hashtable htEndingDatesMeasureTs, ExecuteObject object)
            throws CenBusinessRuleException {
    	// The work item receives both hashtables filled during the loop; the remaining constructor
    	// arguments are fixed values.
    	CenMamThreadRecalMeasuresAndAlarms threadRecal = new CenMamThreadRecalMeasuresAndAlarms(htIdMeasuresModified, htEndingDatesMeasureTs, null, false, false);

        Log log = Log.getInstance();

        IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		// The work manager is looked up by a name taken from CenMamShared.
		IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesCalculo());

        try {
			// This runs after the commit, so if scheduling throws, the saved measurements stay
			// committed while the caller still receives a business error. The trace records when
			// the item was handed over, not when it runs.
			workManager.schedule(threadRecal);
            log.trace(
                    "[" + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: Thread CenMamThreadRecalMeasuresAndAlarms lanzado"
            );
        } catch (WorkException e) {
        	// The work item is flagged as interrupted before the scheduling failure is reported.
        	if (threadRecal != null) {
        		threadRecal.setInterrupted(true);
        	}

            String key = "ErrorWhileExecutingMethod";
            String message = e.toString();

            // The WorkException text becomes the message, under the literal method-error key.
            throw Exception_helper
                    .convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrorWhileExecutingMethod",
                                                       message);
        }
    }

    /**
     * Method updateMeasurements
     *
     *
     * @param measurement
     * @param htIdMeasuresModify
     * @param htDataValCodes
     * @param htUpdateLastDateMeasureTs
     * @param htEndingDatesMeasureTs
     * @param object 
     *
     * @throws CenBusinessRuleException
     *
     */
    private void updateMeasurements(ICenMamManagementMeaConsumptionQualityRequest.Global.ListaMedidas.Medida measurement,
                                    Hashtable htIdMeasuresModify, Hashtable htDataValCodes,
                                    Hashtable htUpdateLastDateMeasureTs, Hashtable htEndingDatesMeasureTs, ExecuteObject object)
            throws CenBusinessRuleException {
        // Stays 0 when the item carries no measurement id, so the read below looks up id 0. After
        // an insert it is replaced by the generated id.
        long idMedicion = 0;
        Double dbValAux = null;
        List vecMeasures = null;
        // Raised when the detection-limit branch computes a code different from the current one,
        // or by the id_fc check near the end. It is passed on when the item is registered for
        // recalculation.
        boolean boCodeChanged = false;
        boolean booInsert = false;

        // Create measurement
        CenmamMeasurements pmeasure = null;
        CenmamMeasures pMamMeasures = null;
        String strClassName = this.getClass().getName();
        // Taken once at call time and used for both the create and update stamps.
        Date datToday = new Date(new java.util.Date().getTime());
        try {
            String strUserId = "" + object.getRequest().getUser().getId();
            Connection conn = object.getConnection();
            if (measurement.getIdMedicion() != null) {
                idMedicion = measurement.getIdMedicion().longValue();
            }

            // A null read result makes this a new record that is built and inserted; otherwise the
            // record that was read is updated in place.
            pmeasure = CenmamMeasurements.read(conn, idMedicion);
            if (pmeasure == null) {
                booInsert = true;
                pmeasure = new CenmamMeasurements();
                pmeasure.newId(object.getConnection());
                // The first BDM definition matching the item's measure supplies idMeasureBdm. When
                // none matches, the new record is left without a BDM link.
                List listMeasuresBdm = CenmamMeasuresBdm.search(conn, "ID_MEASURE = " + measurement.getCodMedida(),"");

                if (!listMeasuresBdm.isEmpty()) {
                    CenmamMeasuresBdm pMeasuresBdm = (CenmamMeasuresBdm) listMeasuresBdm.get(0);
                    pmeasure.setIdMeasureBdm(pMeasuresBdm.getIdMeasureBdm());
                }
                pmeasure.setConsolidated(false);
                pmeasure.setCreateDateExtended(datToday);
                // A non-null result from getDateMeasurement is stored as is. The time-zone
                // handling below runs only when that method returns null.
                Date measurementDate = getDateMeasurement(measurement, object);
                if (measurementDate == null) {
                	// With the time-zone setting at 1, a measure whose periodicity units parse
                	// above the hourly value and are not the no-periodicity value keeps the
                	// request date unchanged. Any other measure has the date converted to server
                	// time for the requesting user's id. With the setting off, the request date is
                	// stored unchanged.
                	if ( CenMamShared.getMamActivarMtz() ==  1L ) { //Si está activado el huso horario
                		pMamMeasures = CenmamMeasures.read(object.getConnection(), measurement.getCodMedida());
                		if ( (Long.parseLong(pMamMeasures.getPeriodicityUnits()) > Long.parseLong(CenMamShared.getPeriodicityHoraria())) && !pMamMeasures.getPeriodicityUnits().equals(CenMamShared.getNoPeriodicity())) {
                			pmeasure.setMeasurementDateTs(new Timestamp(measurement.getFecha().getTime()));
                		} else {
                			pmeasure.setMeasurementDateTs(
                					new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDate(measurement.getFecha(),
                    				object.getRequest().getUser().getId()).getTime()));
                		}	
                	} else {
                		pmeasure.setMeasurementDateTs(new Timestamp(measurement.getFecha().getTime()));	
                	}
                	
                }else{
                    pmeasure.setMeasurementDateTs(new Timestamp(measurementDate.getTime()));
                }
            } else if (new Boolean(CenMamShared.getActiveHistData())) {
            	CenMamUpdateMeasurementsHelper.saveHistoricalData(pmeasure, measurement.getCodMedida().longValue(), object);
            }
            // Audit fields are set on both insert and update. The user is the request user's id as
            // text, and the program is this class's name.
            pmeasure.setUpdateDateExtended(datToday);
            pmeasure.setUpdateUser(strUserId);
            pmeasure.setUpdateProgram(strClassName);

            // The BDM definition read here drives the detection-limit correction further down.
            CenmamMeasuresBdm bdm = CenmamMeasuresBdm.read(conn, pmeasure.getIdMeasureBdm());

            // A null request value clears the stored value instead of keeping the old one;
            // comments follow the same rule.
            if (measurement.getValorMedida() == null) {
                pmeasure.setNullValue();
            } else {
            	pmeasure.setValue(measurement.getValorMedida().doubleValue());
            }
            if (measurement.getObservaciones() == null) {
                pmeasure.setNullDesComment();
            } else {
                pmeasure.setDesComment(measurement.getObservaciones());
            }

            // Every save first sets the code that carries the modified property. The
            // detection-limit branch may later replace it with a priority code.
            pmeasure.setIdCode(CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV
                    .getMamPropertyCvModified()), conn));

            // Carga de CENMAMMEASURES la medida asociada a la medida BDM que no tenga FC
             vecMeasures = CenmamMeasures
                    .search(object.getConnection(),
                            "id_measure in (select id_measure from cenmam_measures_bdm where id_measure_bdm = " + 
                    		pmeasure.getIdMeasureBdm() + ") and id_fc is null", null);
            // Only the first measure that is linked to this BDM definition and has a null id_fc is
            // used. When none exists, the corrected value is not touched in this block.
            if (vecMeasures.size() > 0) {
                pMamMeasures = (CenmamMeasures) vecMeasures.get(0);
                // Localiza valor y lo evalua con la F.H.V.
                // del punto de inspección.
                if (measurement.getValorMedida() == null) {
                    pmeasure.setNullCorrectedValue();
                } else {
                    // The codes with the is-valid property are loaded on first use and kept in a
                    // static field, so later calls and other instances reuse them without reading
                    // again.
                    if (vecValOk == null)
                        vecValOk = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
                                CenMamSharedCV.getPropCvIsValid()), object.getConnection());

                    // The code was just set to the modified one, so this tests whether the
                    // modified code counts as valid. If it does not, the corrected value is
                    // cleared.
                    if (vecValOk.contains(new Long(pmeasure.getIdCode()))) {
                        // Without a validation formula, the raw request value is used. Otherwise
                        // the formula helper evaluates the value for this measure at the
                        // measurement date, and a null result clears the corrected value.
                        if (pMamMeasures.isNullIdValidation())
                            dbValAux = measurement.getValorMedida();
                        else
                            dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(pMamMeasures
                                    .getIdMeasure(), new Date(pmeasure.getMeasurementDateTs().getTime()), measurement
                                    .getValorMedida(), object.getConnection(), object.getBundle());

                        // Detection-limit correction: with correction active and a limit of 0.5, a
                        // value of 0.3, or exactly 0.5, is stored as corrected 0.5. A value of 0.8
                        // falls through and is stored as 0.8.
                        if ((bdm.getActiveCorr() == true) && (dbValAux != null) &&
                            (dbValAux <= bdm.getDetectionLimit())) {
                        	pmeasure.setCorrectedValue(bdm.getDetectionLimit());

                            // The code is recomputed only when the BDM definition also flags
                            // detection correction. The priority helper chooses between the
                            // modified code and the detection-limit code.
                            if (bdm.getFlgDetCorr()) {
                                /* cálculo del id_code en función de los id_code de la lista */
                                
                                long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDetection()),
                                                                                                         object.getConnection());

                                List arrayL = new ArrayList(2);
                                arrayL.add(Long.valueOf(CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
                                        CenMamSharedCV.getMamPropertyCvModified()), conn)));
                                arrayL.add(new Long(cvDetectionLimit));
                                long loNewCode = 0L;

                                loNewCode = CenMamValidationCodesHelper.calculateCVPriority(arrayL,
                                                                                            object.getConnection());
                                // The priority result is compared with the code currently on the
                                // record, which at this point is the modified code.
                                if (pmeasure.isNullIdCode() || (pmeasure.getIdCode() != loNewCode))
                                    boCodeChanged = true;
                                pmeasure.setIdCode(loNewCode);
                            }
                        } else if (dbValAux == null)                        
                            pmeasure.setNullCorrectedValue();
                        else                        
                            pmeasure.setCorrectedValue(dbValAux.doubleValue());
                        
                    } else                    
                        pmeasure.setNullCorrectedValue();
                    
                }
            }

            // New records start with optimistic lock 1. Updates carry the lock value sent in the
            // request.
            if (booInsert) {
                pmeasure.setOptimistLock(1);
                pmeasure.insert(conn);               
                // The generated id replaces idMedicion, so the hashtables receive the new record's
                // id instead of 0 or the request id.
                idMedicion = pmeasure.getIdMeasurement();
            } else {
                pmeasure.setOptimistLock(measurement.getOptimistLock());
                pmeasure.update(conn);
            }

            // Fallback lookup without the id_fc filter, used only by the flag check below.
            // pMamMeasures may already hold the measure read in the time-zone branch, and then
            // this search is skipped.
            if (pMamMeasures == null) {
                // Si no hemos obtenido la medida de cenmam_measures_bdm es que deveria
                // tener FC
                vecMeasures = CenmamMeasures
                        .search(object.getConnection(),
                                "id_measure in (select id_measure from cenmam_measures_bdm where id_measure_bdm = " +
                                pmeasure.getIdMeasureBdm() + ")", null);


                if (vecMeasures.size() > 0) {
                    pMamMeasures = (CenmamMeasures) vecMeasures.get(0);
                }
            }

            // Si no hay FC y la medida BDM tiene límite de detección con corrección, se marca el código como cambiado
            if (pMamMeasures != null && pMamMeasures.isNullIdFc() && bdm != null && !bdm.isNullDetectionLimit() && bdm.getFlgDetCorr()){
            	// The flag is raised even if this value needed no correction, as long as the
            	// linked measure has no id_fc and the BDM definition has a limit with the
            	// detection flag set.
            	boCodeChanged = true;
            }

            // Introduce la medida en la hashtable de calculo de codigos de validacion
            CenMamUpdateMeasurementsHelper.insertMeasureToCalculateVC(idMedicion, pmeasure.getMeasurementDateTs(),
                                           htDataValCodes);

            // Introduce la medida a recalcular en la hashtable especifica para ese caso
            CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate(idMedicion, pmeasure.getMeasurementDateTs(),
                                           htIdMeasuresModify, htEndingDatesMeasureTs, boCodeChanged,  object);
            // The same id and timestamp go into three tables: validation-code recalculation,
            // modified measures with the change flag, and last-date update. The helper calls after
            // the loop consume these tables.
            CenMamUpdateMeasurementsHelper.insertMeasureToUpdateLastDateMeasure(idMedicion,
                                           pmeasure.getMeasurementDateTs(), htUpdateLastDateMeasureTs);

        } catch (InvalidRequest ei) {
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));

            throw Exception_helper
                    .convertToCenBusinessRuleException(ei, _ERROR_BUSSINES_CODE, key, message);
        } catch (SQLException se) {
            String key = _CANT_MAKE_ACTION_IN_TABLE;
            // Table errors name the measurements table and the update action; request XML errors
            // are formatted with the input marker.
            String message = String_helper.format(object.getBundleValue(key), _UPDATE, _TABLE_NAME_MEASUREMENTS);

            throw Exception_helper
                    .convertToCenBusinessRuleException(se, _ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException ee) {
            String key = _CORRUPTED_REGISTER_DAEMON;
            // A corrupted-register failure maps to its own bundle key, with the text unformatted.
            String message = object.getBundleValue(_CORRUPTED_REGISTER_DAEMON);

            throw Exception_helper
                    .convertToCenBusinessRuleException(ee, _ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Method updateMeasurementsConst
     *
     *
     * @param measurement
     * @param htIdMeasuresModify
     * @param htEndingDatesMeasureTs
     * 
     * @param object 
     *
     * @throws CenBusinessRuleException
     *
     */
    private void updateMeasurementsConst(ICenMamManagementMeaConsumptionQualityRequest.Global.ListaMedidas.Medida measurement,
                                         Hashtable htIdMeasuresModify, Hashtable htEndingDatesMeasureTs, ExecuteObject object)
            throws CenBusinessRuleException {
        CenmamMeasurementsConst pConst = null;
        CenmamMeasures pMamMeasures = null;
        
        long idMedicion = 0;
        boolean booInsert = false;
        String strClassName = this.getClass().getName();
        Date datToday = new Date(new java.util.Date().getTime());

        try {
            String strUserId = "" + object.getRequest().getUser().getId();
            Connection conn = object.getConnection();
            if (measurement.getIdMedicion() != null) {
                idMedicion = measurement.getIdMedicion().longValue();
            }

            // Constant records use the same insert-or-update pattern as BDM ones, but have no
            // corrected value and no detection-limit logic.
            pConst = CenmamMeasurementsConst.read(conn, idMedicion);
            if (pConst == null) {
                booInsert = true;
                pConst = new CenmamMeasurementsConst();
                pConst.newId(object.getConnection());
                pConst.setConsolidated(false);
                pConst.setCreateDateExtended(datToday);
                pConst.setIdMeasure(measurement.getCodMedida());
                // The modified validation code is set only when the record is created; updates
                // keep the stored code.
                pConst.setIdCode(CenMamValidationCodesHelper
                        .getOneCvByIdProperty(new Long(CenMamSharedCV.getMamPropertyCvModified()), conn));

                // The date is chosen as in the BDM path: the getDateMeasurement result when
                // non-null, otherwise the time-zone rule.
                Date measurementDate = getDateMeasurement(measurement, object);
                if (measurementDate == null) {
                	if ( CenMamShared.getMamActivarMtz() ==  1L ) { //Si está activado el huso horario
                		pMamMeasures = CenmamMeasures.read(object.getConnection(), measurement.getCodMedida());
                		if ( (Long.parseLong(pMamMeasures.getPeriodicityUnits()) > Long.parseLong(CenMamShared.getPeriodicityHoraria())) && !pMamMeasures.getPeriodicityUnits().equals(CenMamShared.getNoPeriodicity())) {
                			pConst.setMeasurementDateTs(new Timestamp(measurement.getFecha().getTime()));
                		} else {
                			pConst.setMeasurementDateTs(
                					new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDate(measurement.getFecha(),
                    				object.getRequest().getUser().getId()).getTime()));
                		}	
                	} else {
                		pConst.setMeasurementDateTs(new Timestamp(measurement.getFecha().getTime()));	
                	}                	
                	
                }else{
                    pConst.setMeasurementDateTs(new Timestamp(measurementDate.getTime()));
                }
            } else if (new Boolean(CenMamShared.getActiveHistData())) {
               // History is saved only for existing records, and before the new values are
               // applied.
               CenMamUpdateMeasurementsHelper.saveHistoricalData(pConst, measurement.getCodMedida().longValue(), object);
            }

            pConst.setUpdateDateExtended(datToday);
            pConst.setUpdateUser(strUserId);
            pConst.setUpdateProgram(strClassName);

            if (measurement.getValorMedida() == null) {
                pConst.setNullValue();
            } else {
                pConst.setValue(measurement.getValorMedida().doubleValue());
            }

            if (measurement.getObservaciones() == null) {
                pConst.setNullDesComment();
            } else {
                pConst.setDesComment(measurement.getObservaciones());
            }
            if (booInsert) {
                pConst.setOptimistLock(1);
                pConst.insert(conn);
                // The registration that follows always passes true as the code-changed flag. It
                // fills neither the validation-code table nor the last-date table.
                idMedicion = pConst.getIdMeasurementConst();
            } else {
                // Updates carry the request's lock value; new records start at 1.
                pConst.setOptimistLock(measurement.getOptimistLock());
                pConst.update(conn);
            }

            // Introduce la medida a recalcular en la hashtable especifica para ese caso
            CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate(idMedicion, pConst.getMeasurementDateTs(),
                                           htIdMeasuresModify, htEndingDatesMeasureTs, true, object);
            
        } catch (InvalidRequest ei) {
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));

            throw Exception_helper
                    .convertToCenBusinessRuleException(ei, _ERROR_BUSSINES_CODE, key, message);
        } catch (SQLException se) {
            String key = _CANT_MAKE_ACTION_IN_TABLE;
            // The error text names the constant-measurements table.
            String message = String_helper.format(object.getBundleValue(key), _UPDATE, _TABLE_NAME_MEASUREMENTSCONST);

            throw Exception_helper
                    .convertToCenBusinessRuleException(se, _ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException ee) {
            String key = _CORRUPTED_REGISTER_DAEMON;
            String message = object.getBundleValue(_CORRUPTED_REGISTER_DAEMON);

            throw Exception_helper
                    .convertToCenBusinessRuleException(ee, _ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Method getDateMeasurement
     *
     *
     * @param measurement
     * @param object
     *
     * @return
     *
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws SQLException
     *
     */
    private Date getDateMeasurement(ICenMamManagementMeaConsumptionQualityRequest.Global.ListaMedidas.Medida measurement,
                                    ExecuteObject object)
            throws CenBusinessRuleException, InvalidRequest, SQLException {
        Log log = Log.getInstance();

        // Cambia la fecha de la medida en funcion del campo nShowPeriods de la tabla
        // CenmamMeasures
        Date dtAux = null;
        CenmamMeasures pMamMeasures = null;

        // The measure is read again here. A missing measure, or one whose NPeriodsDateShow is 0,
        // returns the request date as a java.sql.Date with no time-zone conversion.
        pMamMeasures = CenmamMeasures.read(object.getConnection(), measurement.getCodMedida());
        //Se comprueba que la Constante fuera creada dentro de alguna agrupacion que tenga NShowPeriods.
        if ((pMamMeasures != null) && (pMamMeasures.getNPeriodsDateShow() != 0L)) {
            String strPeriodicity = "";

            // The periodicity of an enclosing group takes precedence. A null or empty result falls
            // back to the measure's own periodicity units.
            strPeriodicity = CenMamReadMeasurementConsHelper.obtainPeriodicityGroup(pMamMeasures.getIdMeasure(), 
            		object.getSession(), object.getBundle(), object.getConnection());

            if ((strPeriodicity == null || strPeriodicity.equals("")))
                strPeriodicity = pMamMeasures.getPeriodicityUnits();

            log.trace("La Cte fue creada en una agrupaci\u00ef\u00bf\u00bdn con periodicidad: " + strPeriodicity);
					// The time-zone test uses the measure's own periodicity units, not
					// strPeriodicity, and only decides whether the base timestamp is the raw
					// request date or its server-time conversion. The shift itself always uses
					// strPeriodicity and NPeriodsDateShow.
					if ( CenMamShared.getMamActivarMtz() ==  1L ) { //Si está activado el huso horario
						if ( (Long.parseLong(pMamMeasures.getPeriodicityUnits()) > Long
								.parseLong(CenMamShared.getPeriodicityHoraria())) && !pMamMeasures.getPeriodicityUnits().equals(CenMamShared.getNoPeriodicity())) {
	                		// The obtainDateByPeriods result is returned directly, so a null from
	                		// it sends the BDM and constant callers into their own time-zone
	                		// handling.
	                		dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(
	                            strPeriodicity, pMamMeasures.getNPeriodsDateShow(), null,
	                            new Timestamp(measurement.getFecha().getTime()), true);
						} else {
							dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(
			                            strPeriodicity, pMamMeasures.getNPeriodsDateShow(), null,
			                            new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDate(measurement.getFecha(),
		               					 object.getRequest().getUser().getId()).getTime()), true);
						}	
					} else {				
						dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(
	                    strPeriodicity, pMamMeasures.getNPeriodsDateShow(), null,
	                    new Timestamp(measurement.getFecha().getTime()), true);	
						
					}		        
            
        } else {
            log.trace("No se aplica el nShowPeriods");
            // Only this branch logs that no period shift was applied.
            dtAux = new Date(measurement.getFecha().getTime());
        }
        
        return dtAux;
    }

    /**
     * Method updateMeasurementsFormula
     *
     *
     * @param measurement
     * @param htIdMeasuresModify
     * @param htDataValCodes
     * @param htUpdateLastDateMeasureTs
     * @param htEndingDatesMeasureTs
     * @param object 
     *
     * @throws CenBusinessRuleException
     *
     */
    private void updateMeasurementsFormula(ICenMamManagementMeaConsumptionQualityRequest.Global.ListaMedidas.Medida measurement,
                                           Hashtable htIdMeasuresModify,
                                           Hashtable htDataValCodes, Hashtable htUpdateLastDateMeasureTs, Hashtable htEndingDatesMeasureTs,ExecuteObject object)
            throws CenBusinessRuleException {
        long idMedicion = 0;
        boolean booInsert = false;
        boolean boCodeChanged = false;

        // Create measurement
        CenmamMeasuresFormula pMeaFor = null;
        CenmamMeasurementsFormula pMeasurement = null;
        String strClassName = this.getClass().getName();
        Date datToday = new Date(new java.util.Date().getTime());

        try {
            Connection conn = object.getConnection();
            String strUserId = "" + object.getRequest().getUser().getId();

            if (measurement.getIdMedicion() != null) {
                idMedicion = measurement.getIdMedicion().longValue();
            }

            // A new formula record is built only when the item's measure has a formula definition;
            // the formula id comes from the first match.
            pMeasurement = CenmamMeasurementsFormula.read(conn, idMedicion);
            if (pMeasurement == null) {
                List listMeaFor = CenmamMeasuresFormula.search(conn,"ID_MEASURE = " + measurement.getCodMedida(),"");

                if (!listMeaFor.isEmpty()) {
                    booInsert = true;
                    pMeaFor = (CenmamMeasuresFormula) listMeaFor.get(0);
                    pMeasurement = new CenmamMeasurementsFormula();
                    pMeasurement.newId(object.getConnection());
                    pMeasurement.setIdMFormula(pMeaFor.getIdMFormula());
                    pMeasurement.setConsolidated(false);
                    pMeasurement.setCreateDateExtended(datToday);
                    Date measurementDate = getDateMeasurement(measurement, object);
                    // The formula path stores the getDateMeasurement result without the time-zone
                    // fallback used by the other two paths.
                    pMeasurement.setMeasurementDateTs(new Timestamp(measurementDate.getTime()));
                }
            } else if (new Boolean(CenMamShared.getActiveHistData())) {
            	// History is saved for existing records before any field is changed.
            	CenMamUpdateMeasurementsHelper.saveHistoricalData(pMeasurement, measurement.getCodMedida().longValue(), object);
            }

            pMeasurement.setUpdateDateExtended(datToday);
            pMeasurement.setUpdateUser(strUserId);
            pMeasurement.setUpdateProgram(strClassName);

            if (measurement.getValorMedida() == null) {
                pMeasurement.setNullValue();
            } else {
                pMeasurement.setValue(measurement.getValorMedida().doubleValue());
            }

            if (measurement.getObservaciones() == null) {
                pMeasurement.setNullDesComment();
            } else {
                pMeasurement.setDesComment(measurement.getObservaciones());
            }
            // The definition is read again by the record's formula id, so the dependency flag
            // applies to new and existing records alike.
            pMeaFor = CenmamMeasuresFormula.read(conn, pMeasurement.getIdMFormula());

            // Si la formula no depende de FC, el valor corregido es el valor original
            if (pMeaFor != null && !pMeaFor.getFlgDepFc()) {
                // When the formula does not depend on FC, the corrected value equals the value,
                // and a null value stays null. Otherwise the stored corrected value is left as it
                // was.
                if (pMeasurement.isNullValue()) {
                    pMeasurement.setNullCorrectedValue();
                } else {
                    pMeasurement.setCorrectedValue(pMeasurement.getValue());
                }
            }
            // Seteamos el VC MODIFICADA para la medida
            pMeasurement.setIdCode(CenMamValidationCodesHelper
                    .getOneCvByIdProperty(new Long(CenMamSharedCV.getMamPropertyCvModified()), conn));
            // The modified validation code is set on every save, just before the insert or update.
            if (booInsert) {
                pMeasurement.setOptimistLock(1);
                pMeasurement.insert(conn);                
                idMedicion = pMeasurement.getIdMeasurementForm();
            } else {
                pMeasurement.setOptimistLock(measurement.getOptimistLock());
                pMeasurement.update(conn);
            }

            // Introduce la medida en la hashtable de calculo de codigos de validacion
            CenMamUpdateMeasurementsHelper.insertMeasureToCalculateVC(idMedicion, pMeasurement.getMeasurementDateTs(),
                                           htDataValCodes);

            // Introduce la medida a recalcular en la hashtable especifica para ese caso
            CenMamUpdateMeasurementsHelper.insertMeasureToRecalculate(idMedicion, pMeasurement.getMeasurementDateTs(),
                                           htIdMeasuresModify, htEndingDatesMeasureTs, boCodeChanged, object);
            // boCodeChanged is never set on this path, so formula items are always registered with
            // false.
            CenMamUpdateMeasurementsHelper.insertMeasureToUpdateLastDateMeasure(idMedicion,
                                           pMeasurement.getMeasurementDateTs(), htUpdateLastDateMeasureTs);

        } catch (InvalidRequest ei) {
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));

            throw Exception_helper
                    .convertToCenBusinessRuleException(ei, _ERROR_BUSSINES_CODE, key, message);
        } catch (SQLException se) {
            String key = _CANT_MAKE_ACTION_IN_TABLE;
            // The error text names the formula-measurements table.
            String message = String_helper.format(object.getBundleValue(key), _UPDATE, _TABLE_NAME_MEASUREMENTSFORMULA);

            throw Exception_helper
                    .convertToCenBusinessRuleException(se, _ERROR_BUSSINES_CODE, key, message);
        } catch (GcgcCorruptedRegisterException ee) {
            String key = _CORRUPTED_REGISTER_DAEMON;
            String message = object.getBundleValue(_CORRUPTED_REGISTER_DAEMON);

            throw Exception_helper
                    .convertToCenBusinessRuleException(ee, _ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Method getResult
     *
     *
     * @param object
     *
     * @return
     *
     * @throws CenBusinessRuleException
     *
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the ResultDOMImpl stored at the end of executeBusinessImpl, cast to Result.
        Result result = (Result) object.getBusinessObject();

        return result;
    }

    /**
     * Static cache of the codes with the is-valid property, shared by every instance. The BDM path
     * fills it on first need, and this class never refreshes it.
     */
    private static List vecValOk = null;

    /**
     * Formatted into the request-side XML and general table error messages.
     */
    private static final int _INPUT = 0;
    /**
     * Error code given to every converted business exception.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Bundle keys for the error messages. _UPDATE is the action word formatted into the table
     * error text.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _UPDATE = "Update";
    private static final String _CORRUPTED_REGISTER_DAEMON = "CorruptedRegisterDaemon";

    /**
     * Table names formatted into the SQL error message of the matching write path.
     */
    private static final String _TABLE_NAME_MEASUREMENTS = "CENMAMMEASUREMENTS";
    private static final String _TABLE_NAME_MEASUREMENTSCONST = "CENMAMMEASUREMENTSCONST";
    private static final String _TABLE_NAME_MEASUREMENTSFORMULA = "CENMAMMEASUREMENTSFORMULA";
        
    private static final int _INITIAL_SIZE = 10; // Tamaño inicial de las hashtables donde se guardan los datos de cada vez que entra en el bucle
}
