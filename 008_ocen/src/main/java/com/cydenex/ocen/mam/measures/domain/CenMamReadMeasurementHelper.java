/*
 * Reads stored values of a measure and packs each into a CenBdiBdmEFFormDataMeasurements, choosing
 * the table from the source on the measure's CenmamMeasures row: constant or fuel rows, BDM
 * measurements, formula measurements or instant measurements. The dispatchers
 * readMeasurementValue, readMeasurementLastValue and readMeasurementListValue route to per-source
 * readers. These build SQL conditions with to_date literals and cache results in a caller's
 * Hashtable, keyed by the measure id, a space and a formatted date. Window starts come from
 * loadMeasurePeriod with getInfluencePeriod for single values, and from getInfPeriodAverage for
 * lists and last values. Three static fields cache validation-code ids across all calls.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper que se utiliza para consultar valores en medidas.
 */
public class CenMamReadMeasurementHelper {
    // ////////////////////////////////////////////////////////////
    // MOSTRAR TODAS LAS VARIABLES
    // ////////////////////////////////////////////////////////////
    
    @Override
    public String toString(){
        // Delegates to ObjectAnalyzer; every field declared in this class is static, so an
        // instance holds no state of its own.
        return ObjectAnalyzer.toString(this, false, true);
    }
    

    // ////////////////////////////////////////////////////////////
    // MATODOS DE LECTURA DE VALORES
    // ////////////////////////////////////////////////////////////
    
    /**
     * Consultar el último valor para una pagina de calculos.<br>
     * @param loIdMeasure: La medida a consultar
     * @param dtMeasure: La fecha a consultar
     * @param conn: Conexión a la base de datos
     */
    public static CenBdiBdmEFFormDataMeasurements readMeasurementValue(Long loIdMeasure,
            java.sql.Date dtMeasure, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
        CenmamMeasures pMeasure = null;
        Hashtable hashData = null;
        // The table is created per call, so whatever the readers cache in it is dropped when this
        // method returns; only the returned object reaches the caller.
        hashData = new Hashtable(_INITIAL_SIZE);
        CenBdiBdmEFFormDataMeasurements pData = null;
        try {
            // The measure row is read again by id, so the branch below follows the source stored
            // in the database rather than anything the caller holds.
            pMeasure = CenmamMeasures.read(conn, loIdMeasure);
            // Constant and fuel sources share the constant table. BDM goes to readBDMValue, and
            // every other source, formula and FC included, falls to readFormValue in the last
            // branch.
            if ((pMeasure.getSourceValue().equals(CenMamShared.getSourceConstant())) || (pMeasure.getSourceValue().equals(CenMamShared.getSourceFuel()))) {
                // readConstValue returns null when no constant is dated at or before dtMeasure,
                // and that null is what the caller receives.
                pData = readConstValue(loIdMeasure, dtMeasure, hashData, conn);
            } else if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())) {
                pData = readBDMValue(loIdMeasure, dtMeasure, hashData, conn);
            } else {
                // readFormValue returns null when the measure has no CenmamMeasuresFormula link,
                // so a measure with an unexpected source ends up with a null result.
                pData = readFormValue(loIdMeasure, dtMeasure, hashData, conn);
            }
        } catch (java.sql.SQLException ex) {
            // Only SQLException is translated here, with its message text taken from the bundle
            // under _ERROR_SQL. CenBusinessRuleException raised by the readers propagates
            // unchanged, and a key missing from the bundle raises MissingResourceException from
            // getString.
            String key = _ERROR_SQL;
            String message = bundle.getString(key);
            Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key, message);
        }
        // pData stays null when the chosen reader found no linking row or no dated constant; a
        // reader that ran its query returns a non-null object, even when only the null-value code
        // is set on it.
        return pData;
    }
    
    /**
     * Consultar la última medida existente en una ts
     */
    public static void readMeasurementLastValue(CenmamMeasures oMeasure,
            Date dtMeasure,
            List vecCodes,
            Hashtable hashData,
            Hashtable hListDatesMeasurements, 
            Connection conn) throws CenBusinessRuleException, SQLException {
        Log.getInstance().trace("Recuperando el último valor para la medida: " + oMeasure.getIdMeasure());
        CenmamMeasures pMeasure = null;
        // Only the id of oMeasure is used for this read. The readers below still take the id and
        // periodicity units from the oMeasure passed in, so a stale oMeasure affects the window
        // length but not the branch chosen.
        pMeasure = CenmamMeasures.read(conn, oMeasure.getIdMeasure());
        // The tests are separate ifs rather than else-ifs. Sources other than constant, fuel, BDM
        // and formula match none of them and leave both tables untouched without any log.
        if ((pMeasure.getSourceValue().equals(CenMamShared.getSourceConstant()))  || 
                (pMeasure.getSourceValue().equals(CenMamShared.getSourceFuel()))) {
            // Results go only into hashData and hListDatesMeasurements, which are filled in place;
            // nothing is returned, so callers read the found date per measure id from
            // hListDatesMeasurements and the value from hashData under that date's key.
            readConstLastValue(oMeasure, dtMeasure, hashData, hListDatesMeasurements, vecCodes, conn);
        }
        if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())) {
            readBDMLastValue(oMeasure, dtMeasure, hashData, hListDatesMeasurements, vecCodes, conn);
        }
        if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
            readFormLastValue(oMeasure, dtMeasure, hashData, hListDatesMeasurements, vecCodes, conn);
        }               
    }

    /**
     * Obtiene la lista de valores de la medida.
     * 
     * @param loIdMeasure: ID de Medida.
     * @param dtMeasure: Fecha final.
     * @param loNumPer: Cantidad del tiempo.
     * @param lsUnit: Unidad del tiempo.
     * @param vecValCodes: Lista de validaciones.
     * @param conn: Conexión a la base de datos.
     * 
     * @return Un List con datos de tipo CenBdiBdmEFFormDataMeasurements.
     */
    public static List readMeasurementListValue(Long loIdMeasure,
            Date dtMeasure,
            long loNumPer, 
            String lsUnit,
            List vecValCodes,
            Connection conn, ResourceBundle bundle)
            throws CenBusinessRuleException {
        // Delegates with booReset false, so the window start is counted back loNumPer units of
        // lsUnit from dtMeasure rather than snapped to the start of a period.
        return readMeasurementListValue(loIdMeasure, dtMeasure, loNumPer, lsUnit, vecValCodes, false, conn, bundle);
    }

    /**
     * Obtiene la lista de valores de la medida.
     * 
     * @param loIdMeasure: ID de Medida.
     * @param dtMeasure: Fecha final.
     * @param loNumPer: Cantidad del tiempo.
     * @param lsUnit: Unidad del tiempo.
     * @param vecValCodes: Lista de validaciones.
     * @param booReset: Llevar la fecha inicial al comienzo del periodo.
     * @param conn: Conexión a la base de datos.
     * 
     * @return Un List con datos de tipo CenBdiBdmEFFormDataMeasurements.
     */
    public static List readMeasurementListValue(Long loIdMeasure,
            Date dtMeasure,
            long loNumPer, 
            String lsUnit,
            List vecValCodes,
            boolean booReset,
            Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
        CenmamMeasures pMeasure = null;
        Hashtable hashData = null;
        hashData = new Hashtable(_INITIAL_SIZE);
        List vecData = null;
        try {
            // Only BDM, formula and FC sources are read as lists. For a constant or fuel measure
            // neither branch runs, and the method returns null rather than an empty list.
            pMeasure = CenmamMeasures.read(conn, loIdMeasure);
            if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())) {
                vecData = new Vector(_INITIAL_SIZE);
                // booListPai is false and lValConn null, so vecValCodes is the only validation
                // filter and the start comes from calendar arithmetic in getInfPeriodAverage, not
                // from the N-val query.
                readBDMValueList(vecData, loIdMeasure, dtMeasure, loNumPer, lsUnit, vecValCodes, booReset, false, null, conn);
            } else if ((pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula()) ) 
                    ||(pMeasure.getSourceValue().equals(CenMamShared.getSourceFC()) )) {
                vecData = new Vector(_INITIAL_SIZE);
                // FC measures are read from the formula measurement tables, like formula measures;
                // rows are appended to vecData in ascending date order.
                readFormValueList(vecData, loIdMeasure, dtMeasure, loNumPer, lsUnit, vecValCodes, booReset, false, null, conn);
            }
        } catch (java.sql.SQLException ex) {
            String key = _ERROR_SQL;
            String message = bundle.getString(key);
            Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key, message);
        }
        return vecData;
    }
    
    /**
     * Reads the instant value at exactly dtMeasure by passing it as both bounds of the range, so
     * only rows whose last_date_acq_ts equals that instant are found.
     */
    public static CenBdiBdmEFFormDataMeasurements readInstantValue(Long loIdMeasure,
                    Hashtable hashData,
                    java.sql.Date dtMeasure,
                    Connection conn)
                throws java.sql.SQLException, CenBusinessRuleException {
        return readInstantValue(loIdMeasure, hashData, dtMeasure, dtMeasure, conn);
    }

    /**
     * Obtiene el valor instantáneo de la medida.
     * 
     * @param loIdMeasure: ID de Medida.
     * @param hashData: Hashtable donde se guarda el valor leído.
     * @param dtMeaBegin: Fecha inicial.
     * @param dtMeaEnd: Fecha final.
     * @param conn: Conexión a la base de datos.
     *                              
     * @return Primer elemento del vector de mediciones encontradas.                                
     */
    public static CenBdiBdmEFFormDataMeasurements readInstantValue(Long loIdMeasure,
                Hashtable hashData,
                java.sql.Date dtMeaBegin, 
                java.sql.Date dtMeaEnd,
                Connection conn)
            throws java.sql.SQLException, CenBusinessRuleException {

        List vecValues = null;
        String strCond = null;
        CenmamInstantMeasurements pMeasurement = null;
        CenBdiBdmEFFormDataMeasurements pDataValue = null;
        String strKey = null;

        // Both bounds of between are inclusive; each date is rendered by SQLLanguageHelper as text
        // for the 'yyyy-mm-dd hh24:mi:ss' mask of to_date.
        strCond = "id_measure = " +  loIdMeasure.longValue()
            + " and last_date_acq_ts between "                
            + " to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeaBegin) + "', 'yyyy-mm-dd hh24:mi:ss') "
            + "and "
            + "to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeaEnd) + "', 'yyyy-mm-dd hh24:mi:ss')";
        // The cache key uses the end date, so an entry is written whether or not a row is found,
        // and a later call with the same measure and end date replaces it.
        strKey = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(dtMeaEnd);

        // No order is given, so when several rows fall inside the range, the one taken at index 0
        // depends on the default ordering of the search.
        vecValues = CenmamInstantMeasurements.search(conn, strCond, "");

        if ((vecValues != null) && (!vecValues.isEmpty())) {
            pDataValue = new CenBdiBdmEFFormDataMeasurements();
            pMeasurement = (CenmamInstantMeasurements)vecValues.get(0);
            // Value and corrected value are copied only when not null in the row; otherwise they
            // stay unset on the returned object.
            if (!pMeasurement.isNullValue()) {
                pDataValue.setValue(new Double(pMeasurement.getValue()));
            }
            if (!pMeasurement.isNullCorrectedValue()) {
                pDataValue.setCorrValue(new Double(pMeasurement.getCorrectedValue()));
            }
            // The limit flag, not a code stored on the row, decides the validation code: a flagged
            // row gets the out-of-range code, and any other row the default OK code.
            pDataValue.setUpperLimit(pMeasurement.getFlagLimit());
            if(pMeasurement.getFlagLimit()){
                // A cached id of 0 means not yet looked up. The first call that needs it queries
                // CenMamValidationCodesHelper on conn, and later calls reuse the id. If the lookup
                // itself yields 0, it is repeated on the next call.
                if(_loIdCodeOutRange == 0){
                    _loIdCodeOutRange = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getPropCvOutRange() ), conn );
                }
                pDataValue.setIdValCode(_loIdCodeOutRange);
            }else{
                if(_loIdCodeOk == 0){
                    _loIdCodeOk = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getPropCvDefaultOk() ), conn );
                }
                pDataValue.setIdValCode(_loIdCodeOk);
            }
            pDataValue.setIdMeasure(loIdMeasure);
            // The date set is the requested end date, not the acquisition time of the row found.
            pDataValue.setDateMeasurement(dtMeaEnd);
            hashData.put(strKey, pDataValue);
        }else{
            // No row in range: an object carrying only the null-value code, with no value, date or
            // measure id, is cached and returned. This method therefore never returns null.
            pDataValue = new CenBdiBdmEFFormDataMeasurements();
            if(_loIdCodeNull == 0){
                _loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getCvNullValue() ), conn );
            }
            pDataValue.setIdValCode(_loIdCodeNull);
            hashData.put(strKey, pDataValue);
        }
        return pDataValue;
    }

    /**
     * Obtiene el valor de la medida tipo Constante
     * guardándolo en el hashtable["idMedida fecha"] = pDataValue
     * 
     * @param loIdMeasure: ID de Medida.
     * @param dtMeasure: Fecha de la medición.
     * @param hashData: Hashtable con la medida y la fecha
     *                   
     * @return Primer elemento del vector de mediciones encontradas.                                
     */
    public static CenBdiBdmEFFormDataMeasurements readConstValue(Long loIdMeasure,
                java.sql.Date dtMeasure,
                Hashtable hashData,
                Connection conn)
            throws java.sql.SQLException, CenBusinessRuleException {

        List vecValues = null;
        Date ldtDates = null;
        CenmamMeasurementsConst pMeasurementsConst = null;
        String strKey = null;
        CenBdiBdmEFFormDataMeasurements pDataValue = null;
        

        // Finds the latest constant dated at or before dtMeasure. For example, with constants
        // dated 1 January and 1 March, a request for mid-February picks the January row.
        ldtDates = (Date) CenmamMeasurementsConst.maxByCriteria(conn, "id_measure = " + loIdMeasure + " and "
            + "measurement_date_ts <="                
            + " to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure)
            + "', 'yyyy-mm-dd hh24:mi:ss')", " measurement_date_ts");    

        // No constant at or before dtMeasure: the method returns null and writes nothing to
        // hashData. readMeasurementValue and readValueFC pass this null on to their callers.
        if ( ldtDates != null ) {
            // A second query fetches the rows at exactly the date found, and only the first of
            // them is used.
            vecValues = CenmamMeasurementsConst.search(conn, "id_measure = " + loIdMeasure + " and "
                + "measurement_date_ts ="                
                + " to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDates) + "', 'yyyy-mm-dd hh24:mi:ss')", "");
            // The key carries the requested date, not the constant's own date, so every instant
            // queried gets its own entry even when several resolve to one constant row.
            strKey = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(dtMeasure);

            if ((vecValues != null) && (!vecValues.isEmpty())) {
                pMeasurementsConst = (CenmamMeasurementsConst)vecValues.get(0);
                if (hashData.contains(strKey)) {
                    pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
                } else {
                    pDataValue = new CenBdiBdmEFFormDataMeasurements();
                }
                if (!pMeasurementsConst.isNullValue()) {
                    // The constant's single value is copied into both value and corrected value,
                    // so a consumer reading either field gets the same number.
                    pDataValue.setValue(new Double(pMeasurementsConst.getValue()));
                    pDataValue.setCorrValue(new Double(pMeasurementsConst.getValue()));
                }
                pDataValue.setIdValCode(pMeasurementsConst.getIdCode());
                pDataValue.setConsolidated(pMeasurementsConst.getConsolidated());
                // The object is dated with the requested instant, matching its cache key, rather
                // than with the constant's own date.
                pDataValue.setDateMeasurement(dtMeasure);
                pDataValue.setIdMeasure(loIdMeasure);
                hashData.put(strKey, pDataValue);
            }else{
                // A date was found but no row came back at it: the entry cached under the key
                // holds only the null-value code.
                pDataValue = new CenBdiBdmEFFormDataMeasurements();
                if(_loIdCodeNull == 0){
                    _loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getCvNullValue() ), conn );
                }
                pDataValue.setIdValCode(_loIdCodeNull);
                hashData.put(strKey, pDataValue);                
            }
                                        
        }
        return pDataValue;            
    }    

    /**
     * Obtiene el último valor de la medida tipo Constante
     * guardándolo en el hashtable["idMedida fecha"] = pDataValue
     * 
     * @param oMeasure: Datos basicos de la medida
     * @param dtMeasure: Fecha de la medición.
     * @param hashData: Hashtable con la medida y la fecha
     * @param hListDatesMeasurements: Hashtable con la medida y la última 
     *                                fecha encontrada en mediciones
     * @param vecValCodes: Lista de validaciones.
     *                   
     * @throws SQLException
     */
    public static void readConstLastValue(CenmamMeasures oMeasure,
                java.sql.Date dtMeasure,
                Hashtable hashData,
                Hashtable hListDatesMeasurements, List vecValCodes,
                Connection conn)
            throws java.sql.SQLException, CenBusinessRuleException {

        List vecValues = null;
        Date ldtDates = null;
        CenmamMeasurementsConst pMeasurementsConst = null;
        String strKey = null;
        CenBdiBdmEFFormDataMeasurements pDataValue = null;
        String strIn = "";

        // The validation codes narrow only the search for the latest date. The row read afterwards
        // at that date is not filtered by code again.
        if (vecValCodes != null && !vecValCodes.isEmpty()) {
            strIn = "and id_code in " + CenMamValidationCodesHelper.buildInExpression(vecValCodes);
        } else {
            strIn = "";
        }     

        // Because of the code filter, a newer constant with a code outside vecValCodes is skipped
        // in favour of an older constant whose code is accepted.
        ldtDates = (Date) CenmamMeasurementsConst.maxByCriteria(conn, "id_measure = " + oMeasure.getIdMeasure() + " and "
            + "measurement_date_ts <="                
            + " to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure)
            + "', 'yyyy-mm-dd hh24:mi:ss') " + strIn, "measurement_date_ts");    

        if ( ldtDates != null ) {
            // This key carries the date of the constant found, not dtMeasure. Two requests that
            // resolve to the same constant therefore share one cache entry.
            strKey = oMeasure.getIdMeasure() + " " + SQLLanguageHelper.simpleDateToFullString(ldtDates);
            // Already cached: no further query is made, and only the found date is recorded under
            // a Long of the measure id in hListDatesMeasurements.
            if (hashData.containsKey(strKey)) {
                hListDatesMeasurements.put(new Long(oMeasure.getIdMeasure()), ldtDates);
            } else {
                vecValues = CenmamMeasurementsConst.search(conn, "id_measure = " + oMeasure.getIdMeasure() + " and "
                    + "measurement_date_ts ="                
                    + " to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDates) + "', 'yyyy-mm-dd hh24:mi:ss')", "");

                if ((vecValues != null) && (!vecValues.isEmpty())) {
                    pMeasurementsConst = (CenmamMeasurementsConst)vecValues.get(0);
                    if (hashData.contains(strKey)) {
                        pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
                    } else {
                        pDataValue = new CenBdiBdmEFFormDataMeasurements();
                    }
                    if (!pMeasurementsConst.isNullValue()) {
                        pDataValue.setValue(new Double(pMeasurementsConst.getValue()));
                        pDataValue.setCorrValue(new Double(pMeasurementsConst.getValue()));
                    }
                    pDataValue.setIdValCode(pMeasurementsConst.getIdCode());
                    pDataValue.setConsolidated(pMeasurementsConst.getConsolidated());
                    // The object is dated with the requested dtMeasure, even though its key uses
                    // the constant's own date.
                    pDataValue.setDateMeasurement(dtMeasure);
                    pDataValue.setIdMeasure(oMeasure.getIdMeasure());
                    hashData.put(strKey, pDataValue);
                    // The found date is recorded only after a row was read. The null-code branch
                    // below leaves hListDatesMeasurements without an entry for this measure.
                    hListDatesMeasurements.put(new Long(oMeasure.getIdMeasure()), ldtDates);
                } else {
                    pDataValue = new CenBdiBdmEFFormDataMeasurements();
                    if(_loIdCodeNull == 0){
                        _loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getCvNullValue() ), conn );
                    }
                    pDataValue.setIdValCode(_loIdCodeNull);
                    hashData.put(strKey, pDataValue);                
                }
                
            }                                        
        } else {
            // No accepted constant at or before dtMeasure: the case is only logged, and neither
            // hashData nor hListDatesMeasurements is written.
            Log.getInstance().error("No se ha encontrado último valor para la medida: " + oMeasure.getIdMeasure());
        }
    } 

    /**
     * Obtiene el último valor de la medida tipo BDM
     * guardándolo en el hashtable["idMedida fecha"] = pDataValue
     * 
     * @param oMeasure: Datos basicos de la medida
     * @param dtMeasure: Fecha de la medición.
     * @param hashData: Hashtable con la medida y la fecha
     * @param hListDatesMeasurements: Hashtable con la medida y la última 
     *                                fecha encontrada en mediciones
     * @param vecValCodes: Lista de validaciones.
     *                    
     * @throws SQLException
     */
    public static void readBDMLastValue(CenmamMeasures oMeasure,
                java.sql.Date dtMeasure,
                Hashtable hashData,
                Hashtable hListDatesMeasurements, List vecValCodes,
                Connection conn)
            throws java.sql.SQLException, CenBusinessRuleException {

        List vecValues = null;
        Date ldtDates = null;
        CenmamMeasurements pMeasurements = null;
        CenmamMeasuresBdm pMeasureBDM = null;
        String strKey = null;
        CenBdiBdmEFFormDataMeasurements pDataValue = null;
        Calendar cal = null;
        java.sql.Date ldtDateT = null;
        String strIn = "";

        if (vecValCodes != null && !vecValCodes.isEmpty()) {
            strIn = "and id_code in " + CenMamValidationCodesHelper.buildInExpression(vecValCodes);
        } else {
            strIn = "";
        }     
        List vResuls = null;
        // The measure's BDM links are looked up, and only the first one returned is used by the
        // queries below.
        vResuls = CenmamMeasuresBdm.search(conn,
                "id_measure = " +  oMeasure.getIdMeasure(), "");
        // The look-back is a shared evaluator count taken in the measure's own periodicity units,
        // with booReset false. The window is computed before it is known whether a BDM link
        // exists.
        long constantes = new Long(CenBdiBdmEFShared.getEvaluatorCteNumPeriodsQuery());
        cal = getInfPeriodAverage(constantes, oMeasure.getPeriodicityUnits(), dtMeasure, false);
        // The Calendar is turned into a java.sql.Date so it can be formatted into the to_date
        // literal like dtMeasure.
        ldtDateT = new java.sql.Date(cal.getTime().getTime());
        
        if ((vResuls !=null) && !vResuls.isEmpty()){
            pMeasureBDM = (CenmamMeasuresBdm) vResuls.get(0);
            // Takes the latest accepted measurement between the window start and dtMeasure, both
            // inclusive. A measure whose newest reading is older than the window therefore has no
            // last value here.
            ldtDates = (Date) CenmamMeasurements.maxByCriteria(conn, "ID_MEASURE_BDM = " + pMeasureBDM.getIdMeasureBdm() + " and "
                + "measurement_date_ts between"                
                + " to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDateT) + "', 'yyyy-mm-dd hh24:mi:ss') "
                + "and "
                + "to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss') " + strIn, "measurement_date_ts");

            if ( ldtDates != null ) {
                // The key uses the measurement's own date, so repeated requests that resolve to
                // the same reading hit the cache instead of querying again.
                strKey = oMeasure.getIdMeasure() + " " + SQLLanguageHelper.simpleDateToFullString(ldtDates);
                if (hashData.containsKey(strKey)) {
                    hListDatesMeasurements.put(new Long(oMeasure.getIdMeasure()), ldtDates);
                } else {
                    // Reads the rows of the same BDM link at exactly the found date; the first one
                    // supplies the value.
                    vecValues = CenmamMeasurements.search(conn, "ID_MEASURE_BDM = " + pMeasureBDM.getIdMeasureBdm() + " and "
                            + "measurement_date_ts ="                
                            + " to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDates) + "', 'yyyy-mm-dd hh24:mi:ss')", "");

                    if ((vecValues != null) && (!vecValues.isEmpty())) {
                        pMeasurements = (CenmamMeasurements)vecValues.get(0);
                        if (hashData.contains(strKey)) {
                            pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
                        } else {
                            pDataValue = new CenBdiBdmEFFormDataMeasurements();
                        }
                        // Raw and corrected values are copied independently, each only when
                        // present in the row, so either may stay unset.
                        if (!pMeasurements.isNullValue()) {
                            pDataValue.setValue(new Double(pMeasurements.getValue()));
                        }
                        if (!pMeasurements.isNullCorrectedValue()) {
                            pDataValue.setCorrValue(new Double(pMeasurements.getCorrectedValue()));
                        }
                        pDataValue.setIdValCode(pMeasurements.getIdCode());
                        pDataValue.setConsolidated(pMeasurements.getConsolidated());
                        // dtMeasure is stored as the object's date, while the date actually found
                        // goes into hListDatesMeasurements.
                        pDataValue.setDateMeasurement(dtMeasure);
                        pDataValue.setIdMeasure(oMeasure.getIdMeasure());
                        hashData.put(strKey, pDataValue);
                        hListDatesMeasurements.put(new Long(oMeasure.getIdMeasure()), ldtDates);
                    }else{
                        // A date was found but no row came back at it: the null-code object is
                        // cached, and no date is recorded for the measure.
                        pDataValue = new CenBdiBdmEFFormDataMeasurements();
                        if(_loIdCodeNull == 0){
                            _loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getCvNullValue() ), conn );
                        }
                        pDataValue.setIdValCode(_loIdCodeNull);
                        hashData.put(strKey, pDataValue);
                    }                                        
                }
            } else {
                Log.getInstance().error("No se encontro último valor para la medida: " + oMeasure.getIdMeasure());            
            }
        } else {
            // No BDM link exists for the measure: only logged, with no entry in either table.
            Log.getInstance().error("No se han encontrado el registro correspondiente en CENMAM_MEASUREMENTS correspondiente a la medida " + oMeasure.getIdMeasure());
        }
    }     
                             
    /**
     * Obtiene el último valor de la medida tipo Formula
     * guardándolo en el hashtable["idMedida fecha"] = pDataValue
     * 
     * @param oMeasure: Datos basicos de la medida
     * @param dtMeasure: Fecha de la medición.
     * @param hashData: Hashtable con la medida y la fecha
     * @param hListDatesMeasurements: Hashtable con la medida y la última 
     *                                fecha encontrada en mediciones
     * @param vecValCodes: Lista de validaciones.
     * 
     * @throws SQLException
     */
    public static void readFormLastValue(CenmamMeasures oMeasure,
                java.sql.Date dtMeasure,
                Hashtable hashData,
                Hashtable hListDatesMeasurements, List vecValCodes,
                Connection conn)
            throws java.sql.SQLException, CenBusinessRuleException {

        List vecValues = null;
        Date ldtDates = null;
        CenmamMeasurementsFormula pMeasurementsForm = null;
        CenmamMeasuresFormula pMeasureForm = null;
        String strKey = null;
        CenBdiBdmEFFormDataMeasurements pDataValue = null;
        String strIn = "";
        Calendar cal = null;
        java.sql.Date ldtDateT = null;

        if (vecValCodes != null && vecValCodes.size() > 0) {
            strIn = "and id_code in " + CenMamValidationCodesHelper.buildInExpression(vecValCodes);
        } else {
            strIn = "";
        }     
        List vResuls = null;
        // Same flow as readBDMLastValue over the formula tables, except that the window is
        // computed only once a CenmamMeasuresFormula link is found. A missing last value is logged
        // at trace level rather than error.
        vResuls = CenmamMeasuresFormula.search(conn,
                "id_measure = " +  oMeasure.getIdMeasure(), "");
        if ((vResuls !=null) && (vResuls.size() > 0)){
            pMeasureForm = (CenmamMeasuresFormula) vResuls.get(0);
            long constantes = new Long(CenBdiBdmEFShared.getEvaluatorCteNumPeriodsQuery());
            cal = getInfPeriodAverage(constantes, oMeasure.getPeriodicityUnits(), dtMeasure, false);
            ldtDateT = new java.sql.Date(cal.getTime().getTime());
            
            // The search uses the ID_M_FORMULA of the first formula link only; rows of other links
            // of the measure are not considered.
            ldtDates = (Date) CenmamMeasurementsFormula.maxByCriteria(conn, "ID_M_FORMULA = " + pMeasureForm.getIdMFormula()  + " and "
                + "measurement_date_ts between"                
                + " to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDateT) + "', 'yyyy-mm-dd hh24:mi:ss') "
                + "and "
                + "to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss') " + strIn, "measurement_date_ts");

            if ( ldtDates != null ) {
                // The key uses the found date, so a reading already cached by an earlier request
                // is only recorded in hListDatesMeasurements, without a new query.
                strKey = oMeasure.getIdMeasure() + " " + SQLLanguageHelper.simpleDateToFullString(ldtDates);
                if (hashData.containsKey(strKey)) {
                    hListDatesMeasurements.put(new Long(oMeasure.getIdMeasure()), ldtDates);
                } else {
                    vecValues = CenmamMeasurementsFormula.search(conn, "ID_M_FORMULA = " + pMeasureForm.getIdMFormula() + " and "
                    + "measurement_date_ts ="                
                    + " to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDates) + "', 'yyyy-mm-dd hh24:mi:ss')", "");

                    if ((vecValues != null) && (!vecValues.isEmpty())) {
                        pMeasurementsForm = (CenmamMeasurementsFormula)vecValues.get(0);
                        if (hashData.contains(strKey)) {
                            pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
                        } else {
                            pDataValue = new CenBdiBdmEFFormDataMeasurements();
                        }
                        if (!pMeasurementsForm.isNullValue()) {
                            pDataValue.setValue(new Double(pMeasurementsForm.getValue()));
                        }
                        if (!pMeasurementsForm.isNullCorrectedValue()) {
                            pDataValue.setCorrValue(new Double(pMeasurementsForm.getCorrectedValue()));
                        }
                        pDataValue.setIdValCode(pMeasurementsForm.getIdCode());
                        pDataValue.setConsolidated(pMeasurementsForm.getConsolidated());
                        pDataValue.setDateMeasurement(dtMeasure);
                        pDataValue.setIdMeasure(oMeasure.getIdMeasure());
                        hashData.put(strKey, pDataValue);               
                        // The found date is recorded only when a row was read, as in the other
                        // last-value readers.
                        hListDatesMeasurements.put(new Long(oMeasure.getIdMeasure()), ldtDates);
                    }else{
                        pDataValue = new CenBdiBdmEFFormDataMeasurements();
                        if(_loIdCodeNull == 0){
                            _loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getCvNullValue() ), conn );
                        }
                        pDataValue.setIdValCode(_loIdCodeNull);
                        hashData.put(strKey, pDataValue);
                    }                                
                }
            } else {
                Log.getInstance().trace("No se ha encontrado último valor para la medida: " + oMeasure.getIdMeasure());
            }
        } else {
            Log.getInstance().error("No se han encontrado el registro correspondiente en CENMAM_MEASURES_FORMULA correspondiente a la medida " + oMeasure.getIdMeasure());
        }
    }
        
    /**
     * Obtiene el valor de la medida tipo BDM.
     *                                   UNA MEDIDA SOLO PUEDE TENER UN TIPO,
     *                                   O FORMULA, O BDM, O CONST.
     *                                   
     * @param loIdMeasure: ID de Medida.
     * @param dtMeasure: Fecha final.
     * @param hashData: Hashtable donde se guarda el valor leído.
     * @param conn: Conexión a la base de datos.
     *                              
     * @return Primer elemento del vector de mediciones encontradas.                                
     * @throws java.sql.SQLException
     */
    public static CenBdiBdmEFFormDataMeasurements readBDMValue(Long loIdMeasure,
                    java.sql.Date dtMeasure,
                    Hashtable hashData,
                    Connection conn)
                throws java.sql.SQLException, CenBusinessRuleException {
        
        List vecData = null;
        List vecValues = null;
        long loIdMeasureBdm = 0l;
        CenmamMeasurements pMeasurementsBDM = null;
        CenmamMeasuresBdm pMeasuresBDM = null;
        java.sql.Date dtMeasureIni = null;
        List vecPeriods = new Vector(_INITIAL_SIZE);
        CenBdiBdmEFFormDataMeasurements pDataValue = null;
        String strKey = null;
        
    
        // Looks up the measure's BDM links; only the first one is used.
        vecData = CenmamMeasuresBdm.search(conn,"id_measure = " +  loIdMeasure.longValue(),"");
    
        if ((vecData != null) && !vecData.isEmpty()){
            pMeasuresBDM = (CenmamMeasuresBdm)vecData.get(0);
            loIdMeasureBdm = pMeasuresBDM.getIdMeasureBdm();
            // loadMeasurePeriod appends the count and the Calendar field for the measure's
            // periodicity to the fresh list, at index 0 and 1. The unit must be one it recognises,
            // since index 1 is unboxed on the next line.
            loadMeasurePeriod(loIdMeasure, vecPeriods, conn);
            // The window is one influence period ending at dtMeasure. For example, a daily measure
            // read at midnight starts at 00:01 of the previous day.
            dtMeasureIni = new java.sql.Date( getInfluencePeriod(((Integer)vecPeriods.get(0)).intValue(),
                ((Integer)vecPeriods.get(1)).intValue(), dtMeasure).getTime().getTime());
            // The order argument is null, and the first row returned becomes the value. With
            // several rows in the window, which one is taken depends on the default ordering of
            // the search.
            vecValues = CenmamMeasurements.search(conn, "id_measure_bdm = " + loIdMeasureBdm
                + " and measurement_date_ts between to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeasureIni) + "', 'yyyy-mm-dd hh24:mi:ss')"
                + " and to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss')", null);  
            // The key carries the requested dtMeasure, so repeated reads at the same instant
            // overwrite one entry.
            strKey = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(dtMeasure);

            if ((vecValues != null) && !vecValues.isEmpty()){
                pMeasurementsBDM = (CenmamMeasurements)vecValues.get(0);
                if (hashData.contains(strKey)) {
                    pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
                } else {
                    pDataValue = new CenBdiBdmEFFormDataMeasurements();
                }
                if (!pMeasurementsBDM.isNullValue()) {
                    pDataValue.setValue(new Double(pMeasurementsBDM.getValue()));
                }
                if (!pMeasurementsBDM.isNullCorrectedValue()) {
                    pDataValue.setCorrValue(new Double(pMeasurementsBDM.getCorrectedValue()));
                }
                pDataValue.setIdValCode(pMeasurementsBDM.getIdCode());
                pDataValue.setConsolidated(pMeasurementsBDM.getConsolidated());
                pDataValue.setIdMeasure(loIdMeasure);
                // Unlike the constant reader, the object is dated with the measurement row's own
                // timestamp, and the sample count is copied narrowed to int.
                pDataValue.setDateMeasurement(new java.sql.Date(pMeasurementsBDM.getMeasurementDateTs().getTime()));
                pDataValue.setNumSamples(new Long(pMeasurementsBDM.getSamples()).intValue());
                hashData.put(strKey, pDataValue);                                          
            }else {
                // Link found but no row in the window: the cached and returned object holds only
                // the null-value code.
                pDataValue = new CenBdiBdmEFFormDataMeasurements();
                if(_loIdCodeNull == 0){
                    _loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getCvNullValue() ), conn );
                }
                pDataValue.setIdValCode(_loIdCodeNull);
                hashData.put(strKey, pDataValue);
            }
        } 
        // Null only when the measure has no BDM link; readMeasurementValue passes that null on to
        // its caller.
        return pDataValue;
    }
    
    /**
     * Obtiene el valor de la medida tipo Formula.
     *                                  UNA MEDIDA SOLO PUEDE TENER UN TIPO,
     *                                  O FORMULA, O BDM, O CONST.
     * @param loIdMeasure: ID de Medida.
     * @param dtMeasure: Fecha final.
     * @param hashData: Hashtable donde se guarda el valor leído.
     * @param conn: Conexión a la base de datos.
     *                              
     * @return Primer elemento del vector de mediciones encontradas.                                
     */
    public static CenBdiBdmEFFormDataMeasurements readFormValue(Long loIdMeasure,
                    java.sql.Date dtMeasure,
                    Hashtable hashData,
                    Connection conn) throws java.sql.SQLException, CenBusinessRuleException {
        
        List vecData = null;
        List vecValues = null;
        long loIdMeasureFor = 0l;
        CenmamMeasurementsFormula pMeasurementsFor = null;
        CenmamMeasuresFormula pMeasuresFor = null;
        List vecPeriods = new Vector(_INITIAL_SIZE);
        java.sql.Date dtMeasureIni = null;
        String strKey = null;
        CenBdiBdmEFFormDataMeasurements pDataValue = null;    
        
        // Same steps as readBDMValue over the formula tables, with an empty order string. Null
        // comes back only when no CenmamMeasuresFormula link exists, which readValueFC uses to
        // fall back to constants.
        vecData = CenmamMeasuresFormula.search(conn, "id_measure = " +  loIdMeasure.longValue(),"");    
        if ((vecData != null) && !vecData.isEmpty()){
            pMeasuresFor = (CenmamMeasuresFormula)vecData.get(0);
            loIdMeasureFor = pMeasuresFor.getIdMFormula();
            loadMeasurePeriod(loIdMeasure, vecPeriods, conn);
            dtMeasureIni = new java.sql.Date(getInfluencePeriod(((Integer)vecPeriods.get(0)).intValue(), 
                ((Integer)vecPeriods.get(1)).intValue(), dtMeasure).getTime().getTime());
            String sql = "id_m_formula = " + loIdMeasureFor
                + " and measurement_date_ts between "
                + " to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeasureIni) + "', 'yyyy-mm-dd hh24:mi:ss')"
                + " and to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss')";
            vecValues = CenmamMeasurementsFormula.search(conn, sql, "");
            strKey = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(dtMeasure);
            if ((vecValues != null) && !vecValues.isEmpty()){
                pMeasurementsFor = (CenmamMeasurementsFormula)vecValues.get(0);
                if (hashData.contains(strKey)) {
                    pDataValue = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
                } else {
                    pDataValue = new CenBdiBdmEFFormDataMeasurements();
                }
                if (!pMeasurementsFor.isNullValue()) {
                    pDataValue.setValue(new Double(pMeasurementsFor.getValue()));
                    }
                if (!pMeasurementsFor.isNullCorrectedValue()) {
                    pDataValue.setCorrValue(new Double(pMeasurementsFor.getCorrectedValue()));
                    }
                pDataValue.setIdValCode(pMeasurementsFor.getIdCode());
                pDataValue.setConsolidated(pMeasurementsFor.getConsolidated());
                pDataValue.setDateMeasurement(new java.sql.Date(pMeasurementsFor.getMeasurementDateTs().getTime()));
                pDataValue.setIdMeasure(loIdMeasure);
                // The sample count is narrowed from long to int, as in the BDM reader.
                pDataValue.setNumSamples(new Long(pMeasurementsFor.getSamples()).intValue());
                hashData.put(strKey, pDataValue);                                          
            } else{
                pDataValue = new CenBdiBdmEFFormDataMeasurements();
                if(_loIdCodeNull == 0){
                    _loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty( new Long ( CenMamSharedCV.getCvNullValue() ), conn );
                }
                pDataValue.setIdValCode(_loIdCodeNull);
                hashData.put(strKey, pDataValue);            
            }
        } 
        return pDataValue;
    }
        
    /**
     * Obtiene el valor de la medida tipo FC.
     * 
     * @param loIdMeasure: ID de Medida.
     * @param hashData: Hashtable donde se guarda el valor leído.
     * @param dtFc: Fecha de la medición.
     * @param booInstant: Leer el valor instantáneo.
     * @param conn: Conexión a la base de datos.
     *                              
     * @return Primer elemento del vector de mediciones encontradas.                                
     */
    public static CenBdiBdmEFFormDataMeasurements readValueFC(Long loIdMeasure,
                    Hashtable hashData,
                    java.sql.Date dtFc,
                    boolean booInstant, 
                    Connection conn)
                throws java.sql.SQLException, CenBusinessRuleException {
        
        CenBdiBdmEFFormDataMeasurements pDataValue = null;
    
        // booInstant selects the instant table, which always yields an object. Otherwise the
        // formula reader runs, and the constant reader is tried only if the measure has no formula
        // link at all. A formula link with no rows in the window gives a null-code object and no
        // fallback.
        if(booInstant){
            pDataValue = readInstantValue(loIdMeasure, hashData, dtFc, conn);
        }else{
            pDataValue = readFormValue(loIdMeasure, dtFc, hashData, conn);
            if(pDataValue == null){
                pDataValue = readConstValue(loIdMeasure, dtFc, hashData, conn);
            }
        } 
        return pDataValue;
    }    
              
     /**
      * Obtiene los valores de la medida tipo BDM.
      *                               UNA MEDIDA SOLO PUEDE TENER UN TIPO,
      *                               O FORMULA, O BDM, O CONST.
      *                               
     * @param vecData: Lista donde se añaden los datos de tipo CenBdiBdmEFFormDataMeasurements.
     * @param loIdMeasure: ID de Medida.
     * @param dtMedida: Fecha final.
     * @param loNumPer: Cantidad del tiempo.
     * @param lsUnit: Unidad del tiempo.
     * @param vecValCodes: Lista de validaciones.
     * @param booListPai: ¿Se obtiene una lista general?
     * @param lValConn: Datos para la consulta del N-val (puede ser null).
     * @param conn: Conexión a la base de datos.
     * 
     * @return false si se pidió la lista general y no hay mediciones.                                
     */
    public static boolean readBDMValueList(List vecData,
        Long loIdMeasure,
        java.sql.Date dtMedida,
        long loNumPer, 
        String lsUnit,
        List vecValCodes,
        boolean booReset,                                      
        boolean booListPai,
        List lValConn,
        Connection conn)
    throws java.sql.SQLException, CenBusinessRuleException {
        List vecValCodesPai = null;
        List vecValues = null;
        List vecNVal = null;
        int nSize = 0;
        CenBdiBdmEFFormDataMeasurements pData = null;
        CenmamMeasurements pMeasurementsBDM = null;
        java.sql.Date ldtDate = null;
        String strIn = null;
        Calendar cal = Calendar.getInstance();
        boolean booPai = true;
        boolean booOkValue = true;
        Hashtable hListCV = null;
        
        // lValConn switches the window start from calendar arithmetic to the N-val query;
        // loadNValValues reads its first two entries.
        if(lValConn != null){
            vecNVal = loadNValValues(loIdMeasure, dtMedida, lValConn);
        }
        
        // With vecNVal set, getInfPeriodAverage ignores loNumPer, lsUnit and booReset. If that
        // query gives no date, the start equals dtMedida, so only rows stamped exactly at dtMedida
        // match.
        cal = getInfPeriodAverage(loNumPer, lsUnit, dtMedida, booReset, vecNVal);
        ldtDate = new java.sql.Date(cal.getTime().getTime());
        
        // An empty or null vecValCodes means no code filter in SQL; every validation code in the
        // window is returned.
        if (vecValCodes != null && vecValCodes.size() > 0) {
            strIn = "and id_code in " + CenMamValidationCodesHelper.buildInExpression(vecValCodes);
        } else {
            strIn = "";
        }    
        
        // List mode replaces the SQL filter with the codes of the average-PAI property, and
        // vecValCodes then filters the rows in memory below, so a row must be in both lists. If
        // the property has no codes, the SQL filter is dropped entirely.
        if(booListPai){
            vecValCodesPai = CenMamValidationCodesHelper.getCvByIdProperty( new Long( CenMamSharedCV.getPropCVAverageVdPai() ), conn );
            if (vecValCodesPai != null && vecValCodesPai.size() > 0) {
                strIn = "and id_code in " + CenMamValidationCodesHelper.buildInExpression(vecValCodesPai);
            } else {
                strIn = "";
            }              
        }
        
        Log.getInstance().trace("Buscando mediciones de la medida " + loIdMeasure + " con los cv " + strIn);

        // The subquery matches every BDM link of the measure, not just the first as readBDMValue
        // does. Rows come back ordered by measurement_date_ts.
        vecValues = CenmamMeasurements.search(conn, "id_measure_bdm in (select id_measure_bdm from cenmam_measures_bdm where id_measure = " + loIdMeasure.longValue() + ")"
                + " and " + "measurement_date_ts between"                
                + " to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss') "
                + "and "
                + "to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMedida) + "', 'yyyy-mm-dd hh24:mi:ss') " + strIn, "measurement_date_ts");
              
        if ((vecValues != null) && !vecValues.isEmpty()){
            nSize = vecValues.size();
            for(int i = 0; i < nSize; i++){
                pMeasurementsBDM = (CenmamMeasurements)vecValues.get(i);
                booOkValue = true;
                if(booListPai){
                    // The accepted-code set is built once, on the first row. Elements of
                    // vecValCodes must be Long. An empty vecValCodes gives an empty set that
                    // rejects every row, while a null one skips the in-memory check.
                    if(hListCV == null && vecValCodes != null){
                        hListCV = new Hashtable(_INITIAL_SIZE);
                        Log.getInstance().trace("Cargando Hashtable con la lista de CV buenos...");
                        for(int x = 0; x < vecValCodes.size(); x++){
                            hListCV.put((Long)vecValCodes.get(x), (Long)vecValCodes.get(x));
                        }
                    }
                    // Example: PAI codes 1, 2 and 3 in the SQL and vecValCodes holding 2 and 3: a
                    // row with code 1 is fetched but dropped here.
                    if((hListCV != null) && !hListCV.containsKey(new Long(pMeasurementsBDM.getIdCode()))){
                        booOkValue = false;
                    }
                }
                if(booOkValue){
                    // Each accepted row becomes a new object appended to vecData in query order;
                    // this reader caches nothing in a Hashtable.
                    pData= new CenBdiBdmEFFormDataMeasurements();
                    if (!pMeasurementsBDM.isNullValue()) {
                        pData.setValue(new Double(pMeasurementsBDM.getValue()));
                    }
                    if (!pMeasurementsBDM.isNullCorrectedValue()) {
                        pData.setCorrValue(new Double(pMeasurementsBDM.getCorrectedValue()));
                    }
                    pData.setIdValCode(pMeasurementsBDM.getIdCode());
                    pData.setIdMeasure(loIdMeasure);
                    pData.setConsolidated(pMeasurementsBDM.getConsolidated());
                    pData.setDateMeasurement(new java.sql.Date(pMeasurementsBDM.getMeasurementDateTs().getTime()));
                    pData.setNumSamples(new Long(pMeasurementsBDM.getSamples()).intValue());
                    vecData.add(pData);
                }
            }
        }else{
            // booPai turns false only when list mode fetched no rows at all. Rows that were
            // fetched but all rejected in memory still return true with vecData unchanged.
            if(booListPai){
                booPai = false;
            }
        }
        return booPai;
    }

    /**
    * Obtiene los valores de la medida tipo Formula.
    *                                UNA MEDIDA SOLO PUEDE TENER UN TIPO,
    *                                O FORMULA, O BDM, O CONST.
    * @param vecData: Lista donde se añaden los datos de tipo CenBdiBdmEFFormDataMeasurements.
    * @param loIdMeasure: ID de Medida.
    * @param dtMedida: Fecha final.
    * @param loNumPer: Cantidad del tiempo.
    * @param lsUnit: Unidad del tiempo.
    * @param vecValCodes: Lista de validaciones.
    * @param booListPai: ¿Se obtiene una lista general?
    * @param lValConn: Datos para la consulta del N-val (puede ser null).
    * @param conn: Conexión a la base de datos.
    *                              
    * @return false si se pidió la lista general y no hay mediciones.                                
    */
    public static boolean readFormValueList(List vecData,
        Long loIdMeasure,
        java.sql.Date dtMedida,
        long loNumPer, 
        String lsUnit,
        List vecValCodes,
        boolean booReset,
        boolean booListPai,
        List lValConn,
        Connection conn)
    throws java.sql.SQLException, CenBusinessRuleException
    {
        List vecValCodesPai = null;
        List vecValues = null;
        CenmamMeasurementsFormula pMeasurementsFor = null;
        java.sql.Date ldtDate = null;
        Calendar cal = Calendar.getInstance();
        CenBdiBdmEFFormDataMeasurements pData = null;
        int nSize = 0;
        String strIn = null;
        List vecNVal = null;
        boolean booPai = true;
        boolean booOkValue = true;
        Hashtable hListCV = null;
        
        // Mirrors readBDMValueList over formula measurements: the same window, SQL code filters,
        // in-memory check and return rule apply.
        if(lValConn != null){
            vecNVal = loadNValValues(loIdMeasure, dtMedida, lValConn);
        }
        cal = getInfPeriodAverage(loNumPer, lsUnit, dtMedida, booReset, vecNVal);
        ldtDate = new java.sql.Date(cal.getTime().getTime());
        
        if (vecValCodes != null && vecValCodes.size() > 0) {
            strIn = "and id_code in " + CenMamValidationCodesHelper.buildInExpression(vecValCodes);
        } else {
            strIn = "";
        }    
        
        if(booListPai){
            vecValCodesPai = CenMamValidationCodesHelper.getCvByIdProperty( new Long ( CenMamSharedCV.getPropCVAverageVdPai() ), conn );
            if (vecValCodesPai != null && vecValCodesPai.size() > 0) {
                strIn = "and id_code in " + CenMamValidationCodesHelper.buildInExpression(vecValCodesPai);
            } else {
                strIn = "";
            }              
        }
        
        Log.getInstance().trace("Buscando mediciones de la medida " + loIdMeasure + " con los cv " + strIn);

        // The subquery covers every formula link of the measure, and rows are ordered ascending by
        // date, so vecData grows in time order.
        vecValues = CenmamMeasurementsFormula.search(conn, "id_m_formula in (select id_m_formula from cenmam_measures_formula where id_measure = " + loIdMeasure 
                + ") and " + "measurement_date_ts between"                
                + " to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss') "
                + "and "
                + "to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMedida) + "', 'yyyy-mm-dd hh24:mi:ss') " + strIn, "measurement_date_ts asc");
              
            if ((vecValues != null) && !vecValues.isEmpty()){
                nSize = vecValues.size();
                for(int i = 0; i < nSize; i++){
                    pMeasurementsFor = (CenmamMeasurementsFormula)vecValues.get(i);
                    booOkValue = true;
                    if(booListPai){
                        if(hListCV == null && vecValCodes != null){
                            hListCV = new Hashtable(_INITIAL_SIZE);
                            Log.getInstance().trace("Cargando Hashtable con la lista de CV buenos...");
                            for(int x = 0; x < vecValCodes.size(); x++){
                                hListCV.put((Long)vecValCodes.get(x), (Long)vecValCodes.get(x));
                            }
                        }
                        if((hListCV != null) && !hListCV.containsKey(new Long(pMeasurementsFor.getIdCode()))){
                            booOkValue = false;
                        }
                    }
                    if(booOkValue){
                        pData= new CenBdiBdmEFFormDataMeasurements();
                        if (!pMeasurementsFor.isNullValue()) {
                            pData.setValue(new Double(pMeasurementsFor.getValue()));
                        }
                        if (!pMeasurementsFor.isNullCorrectedValue()) {
                            pData.setCorrValue(new Double(pMeasurementsFor.getCorrectedValue()));
                        }
                        pData.setIdValCode(pMeasurementsFor.getIdCode());
                        pData.setIdMeasure(loIdMeasure);
                        pData.setConsolidated(pMeasurementsFor.getConsolidated());
                        pData.setDateMeasurement(new java.sql.Date(pMeasurementsFor.getMeasurementDateTs().getTime()));
                        pData.setNumSamples(new Long(pMeasurementsFor.getSamples()).intValue());
                        vecData.add(pData);
                    }
                }
            }else{
                // As in the BDM list, false means list mode found no rows at all, not that every
                // row was filtered out.
                if(booListPai){
                    booPai = false;
                }
            }
        return booPai;
    }
    
    /**
     * Carga el período de una medición.
     * 
     * @param loIdMeasure: Identificador de la medida.
     * @param vMeaPeriod: Vector que almacena los periodos.
     * @param conn: Conexión al a base de datos.
     */
    public static void loadMeasurePeriod (long loIdMeasure,
                    List vMeaPeriod, Connection conn)
            throws java.sql.SQLException, CenBusinessRuleException{
            
        // Declaracion de variables.
        CenmamMeasures pMeasure = null;
        String lsUnit = null;
        Integer meaPU = null;
        Integer meaP = null;
    
        // Recuperacion de datos del Objeto Mediciones de acuerdo al id.
        pMeasure = CenmamMeasures.read(conn, loIdMeasure);
    
        // Obtencion de periodicidad.
        lsUnit = pMeasure.getPeriodicityUnits();
        // Maps the unit to the Calendar field that getInfluencePeriod steps back in. Multi-unit
        // periods reuse the base field and scale the count below instead.
        if ( lsUnit.equals(CenMamShared.getHoursPeriod())
                || lsUnit.equals(CenMamShared.getTwoHoursPeriod()) ) {
            meaPU = new Integer(Calendar.HOUR_OF_DAY);
        } else if ( lsUnit.equals(CenMamShared.getDayPeriod()) ) {
            meaPU = new Integer(Calendar.DAY_OF_YEAR);
        } else if (lsUnit.equals(CenMamShared.getMonthPeriod())
            || lsUnit.equals(CenMamShared.getSixMonthPeriod())
            || lsUnit.equals(CenMamShared.getSixMonthMeteoPeriod())) {
            meaPU = new Integer(Calendar.MONTH);
        } else if (lsUnit.equals(CenMamShared.getYearPeriod())
            || lsUnit.equals(CenMamShared.getYearMeteoPeriod())) {
            meaPU = new Integer(Calendar.YEAR);
        } else if (lsUnit.equals(CenMamShared.getMinutePeriod())) {
            meaPU = new Integer(Calendar.MINUTE);
        }
        // An unknown unit is only logged; meaPU stays null and is still added at index 1, so
        // callers that unbox that index get a NullPointerException.
        if (meaPU == null) {
            Log.getInstance().error("Medida " + loIdMeasure + " con periodicidad erronea = " + lsUnit);
        }
    
        // Obtencion de cantidad del tiempo.
        if (lsUnit.equals(CenMamShared.getSixMonthPeriod())
                || lsUnit.equals(CenMamShared.getSixMonthMeteoPeriod())) {
            // Example: periodicity 2 with the six-month unit gives 12 months, and with the
            // two-hour unit it gives 4 hours.
            meaP = new Integer(new Long(pMeasure.getPeriodicity()).intValue() * 6);
        } else if ( lsUnit.equals(CenMamShared.getTwoHoursPeriod()))
        {
            meaP = new Integer(new Long(pMeasure.getPeriodicity()).intValue() * 2);
        }else{
            meaP = new Integer(new Long(pMeasure.getPeriodicity()).intValue());
        }
    
        // Entries are inserted by index, so the list must be empty. With existing entries, the
        // count is pushed in front of them and index 1 no longer holds the unit.
        vMeaPeriod.add(0, meaP);
        vMeaPeriod.add(1, meaPU);
    }
        
    /**
     * Obtiene el inicio del periodo de promedio de Influencia para una medida.
     * 
     * @param loNumPeriods: Cantidad del tiempo.
     * @param lsUnit: Unidad del tiempo.
     * @param dateMea: Fecha final.
     * 
     * @return Fecha de inicio del periodo.
     * @throws SQLException 
     */
    public static final Calendar getInfPeriodAverage ( long loNumPeriods, String lsUnit,                                            Date dateMea) throws java.sql.SQLException, CenBusinessRuleException
    {    
        // Delegates with booReset false: the start is counted back loNumPeriods units from
        // dateMea.
        return getInfPeriodAverage ( loNumPeriods, lsUnit, dateMea, false );
    }
    /**
     * Obtiene el inicio del periodo de promedio de Influencia para una medida.
     * 
     * @param loNumPeriods: Cantidad del tiempo.
     * @param lsUnit: Unidad del tiempo.
     * @param dateMea: Fecha final.
     * @param booReset: Llevar la fecha al comienzo del periodo.
     * 
     * @return Fecha de inicio del periodo.
     * @throws SQLException 
     */
    public static final Calendar getInfPeriodAverage ( long loNumPeriods, String lsUnit,  
                                                        Date dateMea, boolean booReset) throws java.sql.SQLException, CenBusinessRuleException
    {    
        // Delegates with no N-val parameters, so the start always comes from calendar arithmetic
        // and never from a query.
        return getInfPeriodAverage ( loNumPeriods, lsUnit, dateMea, booReset, null);
    }
    
    /**
     * Obtiene el inicio del periodo de promedio de Influencia para una medida.
     * 
     * @param loNumPeriods: Cantidad de tiempo.
     * @param lsUnit: Unidad de tiempo.
     * @param dateMea: Fecha.
     * @param booReset: Llevar la fecha al comienzo del periodo.
     * @param vecNVal: Parametros del N, validacion.
     * 
     * @return Fecha de inicio del periodo.
     * @throws SQLException 
     */
    public static final Calendar getInfPeriodAverage ( long loNumPeriods, String lsUnit, 
                Date dateMea, boolean booReset, List vecNVal) 
            throws java.sql.SQLException, CenBusinessRuleException {
        
        // Declaracion de variables.
        int intNumPeriods = new Long(loNumPeriods).intValue(); 
        // Inicializacion de variables.
        Calendar calReturn = Calendar.getInstance();
        // The Calendar is in the JVM's default time zone, so the hour and day steps below follow
        // local time.
        calReturn.setTime(new java.util.Date(dateMea.getTime()));
        // Name of the query-system method run when N-val parameters are given; the first column of
        // its first record becomes the start.
        String strMethodName = "CENMAM_MEA_START_GOOD_MEA_MTD";
        CenMamBatchSessionObject object = null;
        List vecData = null;
        List queryNumberOne = null;
        Iterator iterator = null;
        Object []record = null;
        
        
        if(vecNVal == null){
            // Cuerpo del método
            if(booReset){
                // With booReset, loNumPeriods is ignored. The start becomes the beginning of the
                // period containing dateMea, or of the previous period when dateMea sits exactly
                // on a boundary, and still gets the minute added below.
                calReturn = resetInitialDate(dateMea, lsUnit);
            }else if (lsUnit.equals(CenMamShared.getHoursPeriod())) {
                // Example: hours unit, 3 periods, dateMea at 10:00 gives 07:00, then 07:01 after
                // the minute added below.
                calReturn.add(Calendar.HOUR, -intNumPeriods);
            } else if (lsUnit.equals(CenMamShared.getDayPeriod())) {
                calReturn.add(Calendar.DAY_OF_YEAR, -intNumPeriods);
            } else if (lsUnit.equals(CenMamShared.getMonthPeriod())) {
                calReturn.add(Calendar.MONTH, -intNumPeriods);
            } else if (lsUnit.equals(CenMamShared.getSixMonthPeriod())
                || lsUnit.equals(CenMamShared.getSixMonthMeteoPeriod())) {
                calReturn.add(Calendar.MONTH, -intNumPeriods * 6);
            } else if (lsUnit.equals(CenMamShared.getYearPeriod())
                || lsUnit.equals(CenMamShared.getYearMeteoPeriod())) {
                calReturn.add(Calendar.YEAR, -intNumPeriods);
            } else if (lsUnit.equals(CenMamShared.getTwoHoursPeriod())) {
                calReturn.add(Calendar.HOUR, -intNumPeriods*2);
            } else if (lsUnit.equals(CenMamShared.getMinutePeriod())) {
                calReturn.add(Calendar.MINUTE, -intNumPeriods);
            }
            // The added minute keeps the previous period's boundary out of the window. In the
            // example, the inclusive range 07:01 to 10:00 holds the 08:00, 09:00 and 10:00 stamps,
            // three periods. An unmatched unit keeps dateMea before this step, and the
            // no-periodicity unit gets no minute.
            if(!lsUnit.equals(CenMamShared.getNoPeriodicity())){
                calReturn.add(Calendar.MINUTE, 1);
            }
        } else{
            // Parametros: medida, fecha inicial, fecha final, propiedad del cv y primer dato de lValConn
            Object [][]obQueryValue = new Object[1][5];
            // vecNVal must follow loadNValValues' layout: indexes 0 to 4 form the single parameter
            // row, and index 5 must be a CenMamBatchSessionObject supplying the session, bundle
            // and connection.
            obQueryValue [0][0] = vecNVal.get(0);
            obQueryValue [0][1] = vecNVal.get(1);                
            obQueryValue [0][2] = vecNVal.get(2);
            obQueryValue [0][3] = vecNVal.get(3);
            obQueryValue [0][4] = vecNVal.get(4);
            object = (CenMamBatchSessionObject)vecNVal.get(5);
            // Llamado al método.
            try{
                // The query runs on the session object's connection, not on the connection the
                // caller uses for the measurement search.
                vecData = CenMamVerifications.callQuerySystem(obQueryValue,strMethodName,
                        object.getSession().getUser().getName(),
                        object.getSession().getLanguage().getLanguageCode(),
                        object.getSession().getCountry().getCountryCode(),
                        object.getSession().getUser().getId(),
                        object.getSession().getProfile().getId(),
                        object.getResourceBundle(),
                        object.getConnection());
                // Only the first record of the first result set is used, and only its first
                // column, which must be a java.util.Date. A null, empty or missing result leaves
                // calReturn at dateMea, with no minute added.
                if ( vecData != null && ! vecData.isEmpty()) {
                    queryNumberOne = (List)vecData.get(0);
                    // Obtencion del iterador del QuerySystem.
                    iterator = queryNumberOne.iterator();
                    // Solo se usa el primer registro.
                    if (iterator != null && iterator.hasNext()) {
                        record = (Object[])iterator.next(); 
                        // Obtencion de los campos del registro.
                        if (record != null && record[0] != null && !record[0].equals("")) {
                            calReturn.setTimeInMillis(((java.util.Date)record[0]).getTime());
                        }
                    }
                }
            } catch (InvalidRequest e) {
                // Query failures are logged and not rethrown, so the caller gets dateMea as the
                // start instead of an exception; other exception types propagate.
                Log.getInstance().error("Error al ejecutar el método " +
                        strMethodName + ", Invalid Request");
            } catch (GcqsQuerySystemException e) {
                Log.getInstance().error("Error al ejecutar el método " +
                        strMethodName + ", GcqsQuerySystemException");
            }
        }
        return calReturn;
    }
        
    /**
     * Obtiene el inicio del periodo de Influencia para una medida.
     * 
     * @param meaPeriodicity: Periodicidad de la medida.
     * @param meaPeriodicityUnits: Campo de Calendar de la unidad de tiempo.
     * @param dateMea: Fecha de medición.
     * 
     * @return Fecha de inicio del periodo de influencia.
     * @throws SQLException 
     */
    public static final Calendar getInfluencePeriod ( 
        Integer meaPeriodicity, Integer meaPeriodicityUnits, Date dateMea ) 
        throws java.sql.SQLException, CenBusinessRuleException {
            
        // Inicializacion de variables.
        Calendar calReturn = Calendar.getInstance();
        // calAux keeps dateMea unchanged so that its DST offset can be compared with that of the
        // stepped-back time.
        Calendar calAux = Calendar.getInstance();

        calReturn.setTime(new java.util.Date(dateMea.getTime()));
        calAux.setTime(new java.util.Date(dateMea.getTime()));
        // Cuerpo del método
        calReturn.add(meaPeriodicityUnits.intValue(),
            -meaPeriodicity.intValue());
        // Compensa el cambio de horario de verano
        if((meaPeriodicityUnits.intValue() == Calendar.HOUR
            || meaPeriodicityUnits.intValue() == Calendar.HOUR_OF_DAY)
            && (calReturn.get(Calendar.DST_OFFSET) > calAux.get(Calendar.DST_OFFSET))){
            // Applies only to hour fields. When the stepped-back time has a larger DST offset than
            // dateMea, one more unit is subtracted, so a window that starts in summer time and
            // ends in standard time begins an hour earlier.
            calReturn.add(meaPeriodicityUnits.intValue(), -1);
        }
        
        // Example: MONTH field, periodicity 1, dateMea at midnight on 1 March gives midnight on 1
        // February, then 00:01, which keeps the earlier boundary stamp out of the range.
        calReturn.add(Calendar.MINUTE, 1);
        return calReturn;
    }
    
    /**
     * Lleva la fecha al comienzo del periodo indicado por la unidad de tiempo.
     * 
     * @param dateMea: Fecha inicial.
     * @param lsUnit: Unidad del tiempo.
     *                              
     * @return Calendar con la fecha inicial modificada                                
     */
    public static Calendar resetInitialDate(Date dateMea, String lsUnit)
        throws CenBusinessRuleException {
    
        // Declaracion de variables.
        Calendar cal = Calendar.getInstance();
        // The Calendar is in the JVM's default time zone, so the boundaries found below are local
        // midnights.
        cal.setTime(new java.util.Date(dateMea.getTime()));
    
        // Modificacion fecha:
        if(lsUnit.equals(CenMamShared.getPeriodicityAnual())){
            // A date exactly at the start of a year steps back one whole year, so the window
            // covers the year just ended. Any other date moves to 1 January of its own year.
            if (cal.get(Calendar.DAY_OF_YEAR) == 1 &&  
                    cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                    cal.get(Calendar.MINUTE)      == 0 &&
                    cal.get(Calendar.SECOND)      == 0 &&
                    cal.get(Calendar.MILLISECOND) == 0  
                    ){
                cal.add(Calendar.YEAR, -1);
            }else{
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, Calendar.JANUARY);
            }
        }else if(lsUnit.equals(CenMamShared.getPeriodicityMensual())){
            // Midnight on the 1st steps back one month; any other instant moves to the 1st of its
            // own month, with the time zeroed at the end.
            if (cal.get(Calendar.DAY_OF_MONTH) == 1 &&  
                cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                cal.get(Calendar.MINUTE)      == 0 &&
                cal.get(Calendar.SECOND)      == 0 &&
                cal.get(Calendar.MILLISECOND) == 0
            ){
                cal.add(Calendar.MONTH, -1);
            }else{
                cal.set(Calendar.DAY_OF_MONTH, 1);
             }
        }else if(lsUnit.equals(CenMamShared.getPeriodicityDiaria())){
                // Midnight steps back one day; any other time keeps its day and only loses its
                // time at the end.
                if (cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                    cal.get(Calendar.MINUTE)      == 0 &&
                    cal.get(Calendar.SECOND)      == 0 &&
                    cal.get(Calendar.MILLISECOND) == 0){
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                }
        }else if(lsUnit.equals(CenMamShared.getSixMonthPeriod())){
            // Half-years start in January and July. Midnight of 1 January becomes 1 July of the
            // previous year, and midnight of 1 July becomes 1 January. Other dates move to the
            // start of their own half, with MONTH 0 to 5 covering January to June.
            if (cal.get(Calendar.DAY_OF_MONTH) == 1 && 
                    cal.get(Calendar.MONTH) ==Calendar.JANUARY &&
                    cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                    cal.get(Calendar.MINUTE)      == 0 &&
                    cal.get(Calendar.SECOND)      == 0 &&
                    cal.get(Calendar.MILLISECOND) == 0){
                cal.set(Calendar.MONTH, Calendar.JULY);
                cal.add(Calendar.YEAR, -1);
                }else if (cal.get(Calendar.DAY_OF_MONTH) == 1 && 
                        cal.get(Calendar.MONTH) ==Calendar.JULY &&
                        cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                        cal.get(Calendar.MINUTE)      == 0 &&
                        cal.get(Calendar.SECOND)      == 0 &&
                        cal.get(Calendar.MILLISECOND) == 0){
                cal.add(Calendar.MONTH, -6);                        
            }else if(cal.get(Calendar.MONTH) < 6){
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, Calendar.JANUARY);
            }else{
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, Calendar.JULY);
            }
        }else if(lsUnit.equals(CenMamShared.getSixMonthMeteoPeriod())){
            // Meteorological half-years start in April and October. Midnight of 1 April becomes 1
            // October of the previous year, and midnight of 1 October becomes 1 April. January to
            // March go to 1 October of the previous year, and other months to 1 April or 1 October
            // of their own year.
            if (cal.get(Calendar.DAY_OF_MONTH) == 1 && 
                    cal.get(Calendar.MONTH) ==Calendar.APRIL &&
                    cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                    cal.get(Calendar.MINUTE)      == 0 &&
                    cal.get(Calendar.SECOND)      == 0 &&
                    cal.get(Calendar.MILLISECOND) == 0){
                cal.set(Calendar.MONTH, Calendar.OCTOBER);
                cal.add(Calendar.YEAR, -1);
            }else if (cal.get(Calendar.DAY_OF_MONTH) == 1 && 
                    cal.get(Calendar.MONTH) == Calendar.OCTOBER &&
                    cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                    cal.get(Calendar.MINUTE)      == 0 &&
                    cal.get(Calendar.SECOND)      == 0 &&
                    cal.get(Calendar.MILLISECOND) == 0){
                cal.add(Calendar.MONTH, -6);
            }else if(cal.get(Calendar.MONTH) < 3){
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, Calendar.OCTOBER);
                cal.add(Calendar.YEAR, -1);
            }else{
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) < Calendar.OCTOBER ? Calendar.APRIL : Calendar.OCTOBER);
            }
        }else if(lsUnit.equals(CenMamShared.getYearMeteoPeriod())){
            // The meteorological year starts on 1 April. Midnight of 1 April steps back a year,
            // January to March go to 1 April of the previous year, and later months to 1 April of
            // the same year.
            if (cal.get(Calendar.DAY_OF_MONTH) == 1 && 
                    cal.get(Calendar.MONTH) ==Calendar.APRIL &&
                    cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                    cal.get(Calendar.MINUTE)      == 0 &&
                    cal.get(Calendar.SECOND)      == 0 &&
                    cal.get(Calendar.MILLISECOND) == 0){
                cal.add(Calendar.YEAR, -1);
            }else if(cal.get(Calendar.MONTH) < 3){
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, Calendar.APRIL);
                cal.add(Calendar.YEAR, -1);
            }else{
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, Calendar.APRIL);
            }
        }
        // Zeroing runs for every unit. A unit matching none of the branches above only passes
        // through here, which gives midnight of dateMea's own day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE,      0);
        cal.set(Calendar.SECOND,      0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
        
    /**
     * Carga lista de valores del n-val para el promedio.
     * 
     * @param loIdMeasure: Identificador de la medida a Consultar.
     * @param dtMedida: Fecha de medicion.
     * @param lValConn: Dato para la consulta y objeto de sesion batch.
     * 
     * @return Lista de valores.
     */
    private static List loadNValValues(Long loIdMeasure, java.sql.Date dtMedida, List lValConn) throws CenBusinessRuleException{
        // Declaración de variables.
        ArrayList vecVal = new ArrayList(5);
    
        // Declaración e Inicialización de variables.
        java.sql.Date dtMedidaIni = null;
    
        // Inicialización de variables.
        dtMedidaIni = CenMamMethodsAcqHelper.obtainDateByPeriods(
            CenMamShared.getDayPeriod(), CenMamShared.getNValPeriod(),
            dtMedida, null, false);
    
        //arreglo de la lista valores del n-val para promedio
        //0-idMeasure,1-dtIni,2-dtFin,3-propiedad cv,4 y 5-datos de lValConn
        vecVal.add(0, loIdMeasure);
        // The start of the N-val window is computed by CenMamMethodsAcqHelper from the day unit
        // and the N-val period count, ending at dtMedida.
        vecVal.add(1, dtMedidaIni);
        vecVal.add(2, dtMedida);
        // The average property id sits at index 3, which getInfPeriodAverage passes as the fourth
        // query parameter.
        vecVal.add(3, new Long(CenMamSharedCV.getPropAverage()));
        // lValConn must hold at least two entries. Its second entry becomes index 5, which
        // getInfPeriodAverage casts to CenMamBatchSessionObject.
        vecVal.add(4, lValConn.get(0));
        vecVal.add(5, lValConn.get(1));
    
        // The list holds six entries although it was sized for five; the initial capacity only
        // affects growth.
        return vecVal;
    }
    
    // ////////////////////////////////////////////////////////////
    // VARIABLES PRIVADAS
    // ////////////////////////////////////////////////////////////
    /** Tamaño por defecto */
    private static final int _INITIAL_SIZE = 10;
    
    /**
     * Bundle key for the message used when an SQLException is translated in readMeasurementValue
     * and readMeasurementListValue.
     */
    private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
    /**
     * Business code passed along with every translated SQLException.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Lazily cached id of the null-value validation code, where 0 means not yet fetched. Being
     * static, it is shared by every call and every connection, and it is never refreshed once set.
     */
    private static long _loIdCodeNull = 0;
    /**
     * Cached out-of-range code, set on the first instant read whose limit flag is on; same lazy
     * rule as the null code.
     */
    private static long _loIdCodeOutRange = 0;
    /**
     * Cached default OK code, set on the first instant read whose limit flag is off; same lazy
     * rule as the null code.
     */
    private static long _loIdCodeOk = 0;
    
} // end CenMamReadMeasurementHelper
