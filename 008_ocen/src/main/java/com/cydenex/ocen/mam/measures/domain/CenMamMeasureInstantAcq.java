/*
 * Acquires instant measurement values for a batch session and derives formula and fc-corrected
 * values from them. updateMeasuresBdm reads raw values for each measure in one batch, scales them,
 * and stores only values newer than the measure's stored acquisition time. It adds the fc id of
 * each measure that has one to the shared vecFcs list. calculateInstForm evaluates formula
 * measures under a tree node in calculate_order at the latest date of their dependencies, and may
 * add more fc ids. calcMeaWithFc then applies each listed fc to the measurements that use it to
 * set corrected values. hashData caches parameter data under "<id> <full date string>" keys across
 * these steps, and loCvOutRange is a static cache shared by every call.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalc;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Every working member is static; an instance is only created to supply its class name as the
 * update program in updateFormRecord and updateBdmRecord.
 */
public class CenMamMeasureInstantAcq {

    /**
     * Initial capacity for the working Hashtables and Vectors built in updateMeasuresBdm.
     */
    private static final int _INITIAL_SIZE = 10;
    /**
     * Id of the validation code for the out-of-range property, where 0 means not yet loaded;
     * updateFormRecord or updateBdmRecord load it on first need, and it is never reset afterwards.
     */
    private static long loCvOutRange = 0;

    /**
     * Delegates to ObjectAnalyzer, because the class declares no instance fields of its own.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * hashMeasures holds CenmamMeasures values, and ldtEndDate is the upper bound of the read
     * window. The method builds three lists in step (BDM mapping, measure, begin date) so that
     * insertAllMeasurementValue can read all values in one call; fc ids found along the way are
     * added to vecFcs.
     */
    public static void updateMeasuresBdm (Hashtable hashMeasures, Date ldtEndDate,
                                                 List vecFcs, CenMamBatchSessionObject object) {
        CenmamMeasures pMeasure = null;
        CenmamInstantMeasuresBdm pMeasureBdm = null;
        List vecValue = null;
        List vecMeaBdmData=null;
        Date ldtBeginDate = null;
        Hashtable hashAuxMea = new Hashtable(_INITIAL_SIZE);
        Enumeration e = null;
        List vecMeasures = new Vector(_INITIAL_SIZE);
        List vecMeaBdm = new Vector(_INITIAL_SIZE);
        List vecStartDates = new Vector(_INITIAL_SIZE);

        try {
            e  = hashMeasures.elements();

            while (e.hasMoreElements()) {

                pMeasure = (CenmamMeasures) e.nextElement();
                // Only the first BDM mapping row found for the measure is used.
                vecMeaBdmData=CenmamInstantMeasuresBdm.search(object.getConnection(),"id_measure = " + pMeasure.getIdMeasure(),"");
                if (vecMeaBdmData.size()>0)
                  {
                      pMeasureBdm=(CenmamInstantMeasuresBdm)vecMeaBdmData.get(0);
                }

                // calculate the last date updated for the measure
                ldtBeginDate = CenMamMethodsInstantAcqHelper.calculateBeginDate(ldtEndDate,
                                                                                pMeasure);
                // With no earlier update, the begin date collapses onto ldtEndDate, so the window
                // for this measure has zero length.
                if (ldtBeginDate == null) {   //first time that update this measure
                    ldtBeginDate = ldtEndDate;
                }

                // These three adds must stay in the same order, because insertAllMeasurementValue
                // pairs index i of each list.
                vecMeaBdm.add(pMeasureBdm);
                vecMeasures.add(pMeasure);
                Log.getInstance().trace("añade medida " + pMeasure.getIdMeasure() + " con codigo = " + pMeasureBdm.getCodMeasure() +  " y fecha " + new Timestamp(ldtBeginDate.getTime()));
                vecStartDates.add(ldtBeginDate);

            } //while

            // hashAuxMea is filled by updateInstantBdm with the data stored for each measure id,
            // and is cleared once the batch is done.
            insertAllMeasurementValue(vecMeaBdm,vecStartDates,vecMeasures,ldtEndDate,hashAuxMea,vecFcs,object);

            if (vecValue != null) vecValue.clear();
            if (vecMeaBdm != null) vecMeaBdm.clear();

            hashAuxMea.clear();

        }
        catch(SQLException ex) {
            // Each failure is printed and swallowed, so the caller gets no sign that the batch was
            // incomplete; OutOfMemoryError is also caught so free memory can be logged.
            ex.printStackTrace();
        }
        catch (CenBusinessRuleException ex) {
            ex.printStackTrace();
        }
        catch(OutOfMemoryError ex) {
            Log.getInstance().error("Memoria libre error proceso 3 = " + Runtime.getRuntime().freeMemory());
            ex.printStackTrace();
        }

    }

    /**
     * Evaluates the instant formula measures in hashMeaFor that lie in the subtree of strNode.
     * Each one is evaluated at the newest acquisition date among its dependencies, and results are
     * put into hashData. When booCorrected is true, corrected values are computed instead of raw
     * values.
     */
    public static void calculateInstForm(Hashtable hashMeaFor,
                                     Hashtable hashData, List vecFcs,
                                     String strNode, boolean booCorrected,
                                     CenMamBatchSessionObject object) {

        Date ldtDate = null;
        CenmamMeasures pMeasure = null;
        List vecCalcOrder = null;
        String strCond = null;
        long loSize = 0;
        Long loKey = null;
        CenmamMeasures pMeaFor = null;

        try {

             // The query selects formula measures, plus the fc measures of formula or BDM
             // measures, limited to elements under strNode through a hierarchical start
             // with/connect by walk. Single quotes are doubled so the node id stays one string
             // literal.
             strCond = "id_measure in (select id_measure from cenmam_instant_measur_formula union ( select id_fc from cenmam_measures "
                + " where cenmam_measures.id_measure in (select id_measure from cenmam_instant_measur_formula union select id_measure from cenmam_instant_measures_bdm )))"
                + "  and id_secuencial_elementos in ( select id_elem_arbol from cenbdt_v_arbol_virtual_elem "
                + " start with id_elem_arbol =  '" + String.valueOf(strNode).replace("'", "''") + "' "
                + " connect by prior id_elem_arbol = id_elem_arbol_padre)";

            // Rows come back sorted by calculate_order, so a measure evaluated earlier already has
            // its result in hashData when a later one is evaluated.
            vecCalcOrder = CenmamMeasures.search(object.getConnection(),strCond,"calculate_order");

            loSize = vecCalcOrder.size();

            for (int i=0;i<loSize;i++) {
                pMeaFor = (CenmamMeasures)vecCalcOrder.get(i);

                loKey = new Long(pMeaFor.getIdMeasure());
                // The query only fixes the order; only measures that are also keys of hashMeaFor
                // are evaluated.
                if (hashMeaFor.containsKey(loKey)) {
                    pMeasure = (CenmamMeasures) hashMeaFor.get(loKey);

                    // A measure without dependency rows gets null here and is skipped below.
                    ldtDate = obtainDateFormula(pMeasure.getIdMeasure(),object);

                   if (ldtDate == null) continue; //have not parameters
                   updateInstantForm(pMeasure,vecFcs,ldtDate,hashData,booCorrected,hashMeaFor,object);
               }
            }
        }
        catch(SQLException ex) {
            ex.printStackTrace();
        }
        catch(OutOfMemoryError ex) {
            Log.getInstance().error("Memoria libre error proceso 4 = " + Runtime.getRuntime().freeMemory());
            ex.printStackTrace();
        }

    }

    /**
     * For each fc id in vecFcs, loads the instant measurements under strNode whose measure uses
     * that fc, and rewrites their corrected values. Errors are printed and swallowed as in the
     * other public methods.
     */
    public static void calcMeaWithFc(List vecFcs, Hashtable hashData,
                                   Hashtable hashMeaForm, String strNode,
                                   CenMamBatchSessionObject object) {
        long loSize = 0;
        Long loIdFc = null;
        List vecMea = null;

        //Read the rest of calculator articles with formula and update them

        try {

            // The ids are Longs; updateInstantBdm and updateInstantForm check contains before
            // adding, so each fc appears once.
            loSize = vecFcs.size();

            for (int i=0;i<loSize;i++) {
                loIdFc = (Long) vecFcs.get(i);
                //obtain measures with this fc
                vecMea = obtainListMeaFc(loIdFc.longValue(),hashData,hashMeaForm,strNode,object);
                if (vecMea != null)
                    updateMeaWithFc(vecMea,loIdFc,hashData,hashMeaForm,object);

            }
        }
        catch(SQLException ex) {
            ex.printStackTrace();
        }
        catch (CenBusinessRuleException ex) {
            ex.printStackTrace();
        }
        catch(GcgcCorruptedRegisterException ex) {
            ex.printStackTrace();
        }
        catch(OutOfMemoryError ex) {
            Log.getInstance().error("Memoria libre error proceso 5 = " + Runtime.getRuntime().freeMemory());
            ex.printStackTrace();
        }
    }

    /**
     * Reads the values of all measures in one call, then matches each value to its measure by
     * measure code. Each non-null value with a matching code goes to updateInstantBdm, which keeps
     * only those newer than the stored date. Example: 3 measures and 20 values give 60 code
     * comparisons.
     */
    private static void insertAllMeasurementValue(List vecMeasureBdm,List vecDateBegin,List vecMeasures,Date ldtDateEnd,Hashtable hashMeasures, List vecFcs,CenMamBatchSessionObject object) throws CenBusinessRuleException{

        List vecValues = null;
        CenmamMeasures pMeasure = null;
        CenmamInstantMeasuresBdm pMeasureBdm = null;
        long loSize = 0;
        long nSize = 0;
        CenMamInfoBdm pInfo = null;

        loSize = vecMeasures.size();

        // The lists passed here are the index-aligned BDM and begin-date lists built by
        // updateMeasuresBdm.
        vecValues = CenMamInterfaceInstBdm.readMeasureValue(vecMeasureBdm,vecDateBegin,ldtDateEnd,object);

        for (int i=0;i<loSize;i++) {
            pMeasure = (CenmamMeasures)vecMeasures.get(i);
            pMeasureBdm = (CenmamInstantMeasuresBdm)vecMeasureBdm.get(i);
            nSize = vecValues.size();

            for (int j=0;j < nSize; j++) {
                pInfo = (CenMamInfoBdm)vecValues.get(j);

                // If two measures share a code, each of them receives the same value.
                if (pMeasureBdm.getCodMeasure() == pInfo.getCodMeasure()){
                    if (pInfo.getValue() != null)
                        updateInstantBdm (pInfo,pMeasure,vecFcs,hashMeasures,object);
                }

            }
         }

    }

    /**
     * Sets the corrected value of each measurement in vecMea from the fc value at the
     * measurement's last acquisition date. When a validation formula exists, it runs either after
     * or before the fc is applied, as the measure's calculateAfter flag says. The row is saved in
     * every case, even when the corrected value ends up null.
     */
    private static void updateMeaWithFc(List vecMea, Long loIdFc, Hashtable hashData,Hashtable hashMeaForm, CenMamBatchSessionObject object) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
        long loSizeMea = 0;
        String strKey = null;
        String strKey2 = null;
        Date ldtDate = null;
        CenmamInstantMeasurements pMeasurement= null;
        Double doValue = null;
        Double doValAux = null;
        CenBdiBdmEFFormDataMeasurements pData=null;
        CenBdiBdmEFFormDataMeasurements pDataAux=null;

        Date ldtDateBegin = null;
        Calendar cal = Calendar.getInstance();
        CenmamMeasures pCenmamMeasure=null;
        Double dbValAux=null;

        loSizeMea = vecMea.size();

        for (int j=0;j<loSizeMea;j++) {
            pMeasurement = (CenmamInstantMeasurements)vecMea.get(j);
            doValue = null;
            // The fc is looked up at exactly this date, the time the measurement was last
            // acquired.
            ldtDate = new Date(pMeasurement.getLastDateAcqTs().getTime()); //date update

            cal.setTime(new java.util.Date(ldtDate.getTime()));

            // The search window starts getNumValidInstFor minutes before the date; with 15 and a
            // date of 10:30, the window runs from 10:15 to 10:30.
            cal.add(Calendar.MINUTE,-new Long(CenMamShared.getNumValidInstFor()).intValue());
            ldtDateBegin = new Date(cal.getTime().getTime());

            // strKey finds the fc's cached data and strKey2 finds the measurement's own cached
            // data, both at the same date string.
            strKey = loIdFc + " " +
                     SQLLanguageHelper.simpleDateToFullString(ldtDate);

            strKey2 = new Long(pMeasurement.getIdMeasure()).toString() + " " +
                     SQLLanguageHelper.simpleDateToFullString(ldtDate);

            // A cache hit avoids the database read; otherwise readInstantParameter searches the
            // window for the fc.
            if (hashData.containsKey(strKey)) {
                pData = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
                doValue = pData.getValue();
            }
            else {
                pData = CenMamMethodsInstantAcqHelper.readInstantParameter(loIdFc,hashData,ldtDateBegin,ldtDate,object.getConnection());
                if (pData != null)
                    doValue = pData.getValue();
            }

            // Without an fc value the corrected value becomes null, and the cached entry under
            // strKey2 is left untouched.
            if (doValue==null) {
                //Set null value
                pMeasurement.setNullCorrectedValue();
            } else {

                 // An fc whose data was flagged as upper limit by updateBdmRecord is not applied,
                 // so the corrected value is null.
                 if (pData!=null && pData.isUpperLimit()){
                     pMeasurement.setNullCorrectedValue();
                     doValAux = null;
                 } else {
                // The measure definition is reread only to learn its validation settings.
                pCenmamMeasure=CenmamMeasures.read(object.getConnection(), pMeasurement.getIdMeasure());
                if (pCenmamMeasure!=null &&
                    !pCenmamMeasure.isNullIdValidation()){
                  //not corrected is calculate after
                    if (pCenmamMeasure.getCalculateAfter()){
                       //if the fc is zero, corrected is zero
                       if (Double.compare(doValue.doubleValue(),(double)0)==0){
                         // A zero fc gives a corrected value of zero, and the validation formula
                         // is skipped here even though calculateAfter is set.
                         doValAux = new Double(0);
                       } else {
                         //calculate corrected value
                          doValAux = new Double(doValue.doubleValue() *pMeasurement.getValue());
                       }
                       // calculateAfter: the validation formula receives the product. Example: fc
                       // 1.1 and value 100 pass 110, and the formula's result becomes the
                       // corrected value, or null if it returns null.
                       dbValAux=CenMamFormulaValidationHelper.evaluateValFormula(pCenmamMeasure.getIdMeasure(),pData.getDateMeasurement(),
                                                             doValAux,object.getConnection(),
                                                             object.getResourceBundle());
                       doValAux = dbValAux;
                       if (dbValAux==null){
                         pMeasurement.setNullCorrectedValue();
                       } else {
                         pMeasurement.setCorrectedValue(dbValAux);
                       }
                    } else {
                      // Validation first: a zero fc again yields 0 without calling the formula.
                      if (Double.compare(doValue.doubleValue(),(double)0)==0){
                         doValAux = new Double(0);
                         pMeasurement.setCorrectedValue(doValAux);
                      } else {
                         // The validation formula receives the raw value, and its result is then
                         // multiplied by the fc. Example: a result of 100 with fc 1.1 gives 110.
                         dbValAux=CenMamFormulaValidationHelper.evaluateValFormula(pCenmamMeasure.getIdMeasure(),pData.getDateMeasurement(),
                                                            new Double(pMeasurement.getValue()),object.getConnection(),
                                                            object.getResourceBundle());
                        if (dbValAux==null){
                            pMeasurement.setNullCorrectedValue();
                            doValAux = null;
                          } else {
                            doValAux=new Double(doValue.doubleValue()*dbValAux.doubleValue());
                            pMeasurement.setCorrectedValue(doValAux);
                          }
                       }
                    }
                  } else { //not validation correction for it
                       // No validation formula: the corrected value is simply fc times value, or 0
                       // for a zero fc.
                       if (Double.compare(doValue.doubleValue(),(double)0)==0){
                           doValAux = new Double(0);
                        }else{
                            doValAux = new Double(doValue.doubleValue() * pMeasurement.getValue());  //finaly corrected value
                        }
                         pMeasurement.setCorrectedValue(doValAux);
                  }
                 }
               // Copies the final corrected value, null included, into this measurement's cached
               // entry, so later lookups with strKey2 see the corrected figure.
               if (hashData.containsKey(strKey2)) {
                   pDataAux =
                           (CenBdiBdmEFFormDataMeasurements) hashData.get(strKey2);
                   pDataAux.setCorrValue(doValAux);
                   hashData.put(strKey2,pDataAux);
               }
            } //if doValue != null
            // update measure

                pMeasurement.update(object.getConnection());
                // After the save, the measurement no longer counts as pending in hashMeaForm.
                if (hashMeaForm.containsKey(new Long(pMeasurement.getIdMeasure())))
                  hashMeaForm.remove(new Long(pMeasurement.getIdMeasure()));
            }

    }

    /**
     * For each dependency of loIdMeasure that has no hashData entry at ldtDate, reads its instant
     * parameter from the window ending at ldtDate. Entries already cached are left alone.
     */
    private static void updateDatesToCalculate(long loIdMeasure,Hashtable hashData,Date ldtDate,CenMamBatchSessionObject object)throws CenBusinessRuleException,SQLException, GcgcCorruptedRegisterException {
        List vecMea = null;
        Connection conn = null;
        long loSizeMea = 0;
        String strCondMea = null;
        Date ldtDateBegin = null;
        CenmamMeasuresDependences pDep = null;
        String strKey = null;
        Calendar cal = Calendar.getInstance();

        cal.setTime(new java.util.Date(ldtDate.getTime()));

        conn = object.getConnection();

        cal.setTime(new java.util.Date(ldtDate.getTime()));
        // The window is the same as in updateMeaWithFc: ldtDate minus getNumValidInstFor minutes.
        cal.add(Calendar.MINUTE, -new Long(CenMamShared.getNumValidInstFor()).intValue());
        ldtDateBegin = new Date(cal.getTime().getTime());

        strCondMea = "id_measure = " + loIdMeasure;
        vecMea = CenmamMeasuresDependences.search(conn,strCondMea,null);

        loSizeMea = vecMea.size();

        for (int j=0;j<loSizeMea;j++) {

            pDep = (CenmamMeasuresDependences)vecMea.get(j);

            strKey = new Long(pDep.getIdMeasureDep()).toString() + " " +
                     SQLLanguageHelper.simpleDateToFullString(ldtDate);
            // The key format matches the keys that updateInstantForm writes, so values computed
            // earlier in this run are not read again.
            if (!hashData.containsKey(strKey)) {
                CenMamMethodsInstantAcqHelper.readInstantParameter(new Long(pDep.getIdMeasureDep()),hashData,ldtDateBegin,ldtDate,conn);
            }

        } //recorrer dependencias

    }

    /**
     * Returns the instant measurements whose measure uses fc loIdFc and lies in the subtree rooted
     * at strNode; the node id is quoted the same way as in calculateInstForm.
     */
    private static List obtainListMeaFc(long loIdFc,Hashtable hashData,Hashtable hashMeaForm, String strNode,CenMamBatchSessionObject object)throws SQLException{
        List vecMeasure = null;
        String strCond = null;

        strCond = "id_measure in (select id_measure from cenmam_measures where id_fc = " +
                   loIdFc + " " +
                   "and id_secuencial_elementos in " +
                   "( select id_elem_arbol from cenbdt_v_arbol_virtual_elem " +
                   " start with id_elem_arbol =  '" + String.valueOf(strNode).replace("'", "''") + "' " +
                   " connect by prior id_elem_arbol = id_elem_arbol_padre) )";

        vecMeasure = CenmamInstantMeasurements.search(object.getConnection(),strCond,null);

        return vecMeasure;
    }

    /**
     * Loads or creates the instant measurement row for pMeasure and decides whether to evaluate
     * its formula at ldtDate. If the formula gives a value, the row is saved and the result is
     * cached in hashData. A new row is never inserted when the formula gives nothing.
     */
    private static void updateInstantForm(CenmamMeasures pMeasure,List vecFcs,Date ldtDate,Hashtable hashData,boolean booCorrected, Hashtable hashMeaForm,CenMamBatchSessionObject object) {

        CenmamInstantMeasurements pMeasurement = null;
        List vecMea = null;
        Timestamp ltsDate = null;
        boolean booInsert = false;
        boolean booDate = true;
        CenBdiBdmEFFormDataMeasurements pData = null;
        String strKey = null;

        try {
            vecMea = CenmamInstantMeasurements.search(object.getConnection(),"id_measure = " + pMeasure.getIdMeasure(),"");
            if (vecMea.size() > 0) {
                pMeasurement = (CenmamInstantMeasurements)vecMea.get(0);
                booInsert = false;
            }
            else {
                pMeasurement = new CenmamInstantMeasurements();
                // A new row gets an id, optimistic lock 1 and a creation date, but is inserted
                // only at the end when the formula gives a value.
                pMeasurement.newId(object.getConnection());
                pMeasurement.setIdMeasure(pMeasure.getIdMeasure());
                pMeasurement.setOptimistLock(1);
                pMeasurement.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                booInsert = true;

            }

            ltsDate = new Timestamp(ldtDate.getTime());
            // Nanoseconds are dropped so the comparison with the stored acquisition timestamp is
            // made at whole-second precision.
            ltsDate.setNanos(0);
            Date ldtDateAux = null;
            // The begin date is computed against the current time, not against ldtDate.
            ldtDateAux = CenMamMethodsInstantAcqHelper.calculateBeginDate(new Date(new java.util.Date().getTime()),pMeasure);

            if (!booInsert) {
                if (ldtDateAux == null) {
                    booDate = true;
                }
                else {
                    // An existing row is re-evaluated only for a strictly later date. Example:
                    // stored 10:00 and ldtDate 10:05 pass, while 10:00 and 10:00 do not; ldtDate
                    // must also be after the computed begin date.
                    booDate = ltsDate.after(pMeasurement.getLastDateAcqTs()) && ldtDate.after(ldtDateAux);
                }
            }
            if (booDate) {

                // Dependencies are prefetched into hashData before the formula reads them.
                updateDatesToCalculate(pMeasure.getIdMeasure(),hashData,ldtDate,object);
            }

            // In corrected mode the formula is evaluated even when the date is not newer;
            // otherwise a measure that is not newer is dropped from hashMeaForm.
            if (!booDate && !booCorrected) {
                 hashMeaForm.remove(new Long(pMeasurement.getIdMeasure()));
                 Log.getInstance().trace("NO EVALUA " + pMeasure.getIdMeasure() + " EN " + SQLLanguageHelper.simpleDateToFullString(ldtDate));
            }
            else {

                Log.getInstance().trace("PASA A EVALUAR " + pMeasure.getIdMeasure() + " EN " + SQLLanguageHelper.simpleDateToFullString(ldtDate));

                // A null result, or a null value, leaves the row unsaved and hashData unchanged.
                pData = CenMamFormulaHelper.evaluateFormula(pMeasure.getIdMeasure(),hashData,ldtDate,booCorrected,true,object);
                    if (pData != null && pData.getValue() != null) {
                        updateFormRecord(pData,pMeasurement,pMeasure,ldtDate,booCorrected,object);
                        // Only raw evaluations queue the measure's fc for calcMeaWithFc; a
                        // corrected pass adds nothing.
                        if (!booCorrected && !pMeasure.isNullIdFc() && !vecFcs.contains(new Long(pMeasure.getIdFc()))) {
                            vecFcs.add(new Long(pMeasure.getIdFc()));
                        }

                        //para las medidas dependientes, únicamente recalculamos el  %  calculado tambien instantaneo con esta medida.
                        CenMamMethodsInstantAcqHelper.updateMeasurementWithDepFc(pMeasure.getIdMeasure(),pMeasurement,hashMeaForm,object);

                        // booInsert was fixed by whether the search found a row.
                        if (booInsert) {
                            pMeasurement.insert(object.getConnection());
                        }
                        else {
                            pMeasurement.update(object.getConnection());
                        }

                        // The result is cached under "<id> <date>", the same key that
                        // updateDatesToCalculate and updateMeaWithFc check before going to the
                        // database.
                        strKey =  new Long(pMeasurement.getIdMeasure()).toString() + " " +
                                                                     SQLLanguageHelper.simpleDateToFullString(ldtDate);
                        hashData.put(strKey,pData);
                    }
           }

        }
        catch(SQLException ex) {
            ex.printStackTrace();
        }
        catch(GcgcCorruptedRegisterException ex) {
            ex.printStackTrace();
        }
        catch(CenBusinessRuleException ex) {
            ex.printStackTrace();

        }
        catch(OutOfMemoryError ex) {
            Log.getInstance().error("Memoria libre error proceso 6 = " + Runtime.getRuntime().freeMemory());
            ex.printStackTrace();
        }

    }

    /**
     * Copies a formula result onto pMeasurement without saving it; the caller inserts or updates
     * the row. Corrected mode touches only the corrected value. Raw mode sets the value, clears
     * the corrected value, sets the limit and alarm flags, and moves the acquisition time.
     */
    private static void updateFormRecord(CenBdiBdmEFFormDataMeasurements pData, CenmamInstantMeasurements pMeasurement, CenmamMeasures pMeasure,Date ldtDate,boolean booCorrected,CenMamBatchSessionObject object)throws CenBusinessRuleException,SQLException {

        //Insercion de las medidas resultantes de la formula instantaneas

        Timestamp ltsDate = null;
        Connection conn = null;
        Long loFlgAlarm  = null;
        Double dbValAux=null;

        conn = object.getConnection();
        ltsDate = new Timestamp(ldtDate.getTime());
        ltsDate.setNanos(0);

        pMeasurement.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        pMeasurement.setUpdateUser("" + object.getSession().getUser().getId());
        // The program name recorded is this class's fully qualified name.
        pMeasurement.setUpdateProgram(new CenMamMeasureInstantAcq().getClass().getName());

        if (booCorrected) {
            //calculate corrected value and its validation
            if (pData.getCorrValue() != null) {
               //calcular la validación del valor corregido.
              if (pMeasure!=null && !pMeasure.isNullIdValidation()){
                  // The validation formula output replaces the corrected value, and a null output
                  // leaves it null.
                  dbValAux=CenMamFormulaValidationHelper.evaluateValFormula(pMeasure.getIdMeasure(),pData.getDateMeasurement(),
                                                        pData.getCorrValue(),object.getConnection(),
                                                        object.getResourceBundle());
                  if (dbValAux!=null){
                    pMeasurement.setCorrectedValue(dbValAux);
                  } else {
                    pMeasurement.setNullCorrectedValue();
                  }
              } else {//not validation correction for it
                pMeasurement.setCorrectedValue(pData.getCorrValue());
              }
           }
           else {
               pMeasurement.setNullCorrectedValue();
            }
        }
        else {
            if (pData.getValue() != null) {
               pMeasurement.setValue(pData.getValue());

            }
            else {
               pMeasurement.setNullValue();
            }

            // A fresh raw value clears any earlier corrected value; the fc queued by
            // updateInstantForm lets calcMeaWithFc fill it again.
            pMeasurement.setNullCorrectedValue();

            // First use loads and caches the out-of-range code, which updateBdmRecord may also
            // have loaded.
            if (loCvOutRange == 0) {
                loCvOutRange = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvOutRange()),conn);
            }

            // The limit flag is set only when the result's validation code equals the out-of-range
            // code.
            if ((pData.getIdValCode() == loCvOutRange)){
               pMeasurement.setFlagLimit(true);
            }
            else {
                pMeasurement.setFlagLimit(false);
            }

            // A null alarm leaves the flag null in the row rather than zero.
            loFlgAlarm = calculateFlagAlarm(pMeasure.getIdMeasure(),conn);
            if (loFlgAlarm != null) {
               pMeasurement.setFlagRangeAlarm(loFlgAlarm.longValue());
            }
            else {
               pMeasurement.setNullFlagRangeAlarm();
            }

            // Only raw evaluations advance the acquisition time, so a corrected pass never moves
            // it.
            pMeasurement.setLastDateAcqTs(ltsDate);
        }

    }

    /**
     * Stores a BDM value for pMeasure if it is newer than the stored acquisition time. Without an
     * fc, the corrected value is set straight away; otherwise the fc is queued in vecFcs. The
     * stored data is recorded in hashAuxMea under the measure id.
     */
    private static void updateInstantBdm(CenMamInfoBdm pInfo, CenmamMeasures pMeasure,List vecFcs, Hashtable hashAuxMea,CenMamBatchSessionObject object){

        Timestamp ltsMeaDate = null;
        double doValue = 0;
        boolean booInsert = false;
        List vecInstant = null;
        CenmamInstantMeasurements pInstMea = null;
        Long loIdFc = null;
        CenBdiBdmEFFormDataMeasurements pDataVal = new CenBdiBdmEFFormDataMeasurements();
        Double dbValAux=null;

        try {

            vecInstant = CenmamInstantMeasurements.search(object.getConnection(),"id_measure = " + pMeasure.getIdMeasure(),"");
            if (vecInstant.size() > 0) {
                pInstMea = (CenmamInstantMeasurements)vecInstant.get(0);
                booInsert = false;
            }
            else {
                pInstMea = new CenmamInstantMeasurements();
                pInstMea.newId(object.getConnection());
                pInstMea.setOptimistLock(1);
                pInstMea.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                pInstMea.setIdMeasure(pMeasure.getIdMeasure());
                booInsert = true;
            }

            if (!pMeasure.isNullIdMeasure() && !pInstMea.isNullOptimistLock()) {
                Log.getInstance().trace("Se ha encontrado la medida = " + pMeasure.getIdMeasure() + " con optimist_lock = " + pInstMea.getOptimistLock());

            }

            // Nanoseconds are dropped so the date compares at second precision with the stored
            // timestamp.
            ltsMeaDate = new Timestamp(pInfo.getMeasurementDate().getTime());
            ltsMeaDate.setNanos(0);

            // Values at or before the stored time are ignored. Example: stored 10:00, so a value
            // dated 09:55 or 10:00 is skipped and one dated 10:01 is stored.
            if (booInsert || ltsMeaDate.after(pInstMea.getLastDateAcqTs())) {
                //only a new measure or a later measurement date is stored
                pInstMea.setLastDateAcqTs(ltsMeaDate);
                // Linear scaling: raw 4 with multiplier 2.5 and addend 1 gives 11.
                doValue = pInfo.getValue() * pMeasure.getConstMulValue() + pMeasure.getConstAddValue();

                pInstMea.setValue(doValue);
                pDataVal.setValue(new Double(doValue));
                //corregido sino tiene fc
                if (pMeasure.isNullIdFc()) {//no FC, the correct value is the value
                    //calculate validation value
                    if (pMeasure.isNullIdValidation()) {
                        // With neither fc nor validation, the corrected value equals the scaled
                        // value.
                        pInstMea.setCorrectedValue(doValue);
                        pDataVal.setCorrValue(new Double(doValue));
                    } else {
                        //evaluate the validation formula
                        dbValAux=CenMamFormulaValidationHelper.evaluateValFormula(pMeasure.getIdMeasure(),
                                                              new Date(pInfo.getMeasurementDate().getTime()),new Double(doValue),
                                                              object.getConnection(),object.getResourceBundle());
                        // A null validation result nulls the corrected value in both the row and
                        // the data object.
                        if (dbValAux==null){
                          pInstMea.setNullCorrectedValue();
                          pDataVal.setNullCorrValue();
                        } else {
                          pInstMea.setCorrectedValue(dbValAux);
                          pDataVal.setCorrValue(dbValAux);
                        }
                    }
                }
                else {
                    // With an fc, the corrected value is left for calcMeaWithFc, which reads this
                    // fc id from vecFcs.
                    loIdFc = new Long(pMeasure.getIdFc());
                    if (!vecFcs.contains(loIdFc)) {
                        vecFcs.add(loIdFc);
                    }
                }
                // updateBdmRecord sets the validation code and upper-limit flag on pDataVal before
                // it is stored.
                updateBdmRecord(hashAuxMea,pMeasure,pInstMea,booInsert,pInfo.getMeasurementDate(),pDataVal,object);
                // A later value for the same measure replaces this entry, so the table keeps the
                // last one stored.
                hashAuxMea.put(new Long(pInstMea.getIdMeasure()),pDataVal);

           }
        }

         catch(SQLException ex) {
            ex.printStackTrace();

         }
         catch(GcgcCorruptedRegisterException ex) {
             ex.printStackTrace();

         }

         catch(CenBusinessRuleException ex) {
             ex.printStackTrace();

         }

         catch(OutOfMemoryError ex) {
             System.err.println("Memoria libre error proceso 7 = " + Runtime.getRuntime().freeMemory());
             ex.printStackTrace();
         }


    }

    /**
     * Derives the validation code for the new value, sets the limit and alarm flags and audit
     * fields, then inserts or updates pInstMea. pData receives the code and the upper-limit flag,
     * which updateMeaWithFc checks on fc data.
     */
    private static void updateBdmRecord(Hashtable hashData,CenmamMeasures pMeasure,CenmamInstantMeasurements pInstMea,boolean booInsert,Date ldtDate,CenBdiBdmEFFormDataMeasurements pData,CenMamBatchSessionObject object)throws CenBusinessRuleException,GcgcCorruptedRegisterException,SQLException{

        //update the value, search the corresponding validation code
        long loValCode = 0;
        Long loNumSamples  = null;
        Long loFlgAlarm = null;
        boolean boOk = false;
        Connection conn=object.getConnection();

        if (loCvOutRange == 0) {
            loCvOutRange = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvOutRange()),conn);
        }

        // The sample count passed is always null here.
        loValCode = CenMamFormulaHelper.obtainValCode(pMeasure,pData.getValue(),loNumSamples,null,hashData,ldtDate,true,object);
        pData.setIdValCode(loValCode);

        // Out-of-range marks both the stored row and the data object, so an fc in that state is
        // not applied in updateMeaWithFc.
        if (loValCode == loCvOutRange) {
            pInstMea.setFlagLimit(true);
            pData.setUpperLimit(true);
        }
        else {
            pInstMea.setFlagLimit(false);
            pData.setUpperLimit(false);
        }

        loFlgAlarm = calculateFlagAlarm(pMeasure.getIdMeasure(),conn);
        if (loFlgAlarm != null) {
            pInstMea.setFlagRangeAlarm(loFlgAlarm.longValue());
        }
        else {
            pInstMea.setNullFlagRangeAlarm();
        }

        pInstMea.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        pInstMea.setUpdateUser("" + object.getSession().getUser().getId());
        pInstMea.setUpdateProgram(new CenMamMeasureInstantAcq().getClass().getName());


        if (booInsert) {
            pInstMea.insert(object.getConnection());
        }

        else {

            if (!pInstMea.isNullIdMeasure() && !pInstMea.isNullOptimistLock()) {
                Log.getInstance().trace("Se va a actualizar la medida = " + pInstMea.getIdMeasure() + " con optimist_lock = " + pInstMea.getOptimistLock());

            }

            // The update result is only logged; a false return does not stop processing.
            boOk = pInstMea.update(object.getConnection());

            if (!pInstMea.isNullIdMeasure())  {
                Log.getInstance().trace("medida = " + pInstMea.getIdMeasure() + " actualizada = " + boOk);
            }
        }

    }


    /**
     * Returns the newest last acquisition time among the instant measurements that loIdMeasure
     * depends on, or null if there are none. Example: 10:00 and 10:05 give 10:05.
     */
    private static Date obtainDateFormula(long loIdMeasure,CenMamBatchSessionObject object)throws SQLException{
        List vecMea = null;
        Date ldtDate = null;
        Date ldtDateMax = null;
        CenmamInstantMeasurements pMeasure = null;
        String strCond = null;
        int nSize = 0;

        strCond = "id_measure in " +
                     "(select id_measure_dep from  cenmam_measures_dependences where id_measure = " +
                      loIdMeasure + " )";

        vecMea = CenmamInstantMeasurements.search(object.getConnection(),strCond,null);

        nSize = vecMea.size();

        for (int i=0 ; i < nSize; i++) {
            pMeasure = (CenmamInstantMeasurements)vecMea.get(i);

            ldtDate = new Date(pMeasure.getLastDateAcqTs().getTime());

            if (ldtDateMax == null) {
                ldtDateMax = ldtDate;
            }
            else if (ldtDateMax.before(ldtDate)) {
                ldtDateMax = ldtDate;
            }
        }
        return ldtDateMax;
    }

    /**
     * Looks up recalc rows for the measure whose three last-date timestamps are all null and reads
     * the first one. It returns that row's alarm flag unless the flag equals the out-of-range
     * alarm value; otherwise, or with no row, it returns null and the caller clears the flag.
     */
    private static Long calculateFlagAlarm(long loIdMeasure, Connection conn)throws SQLException,CenBusinessRuleException {
      CenmamMeasuresRecalc pMeaRecalc = null;
      List vecMeasures = null;
      Long loFlgAlarm = null;

      vecMeasures = CenmamMeasuresRecalc.search(conn,"id_measure = " + loIdMeasure +
                                                             " and last_date_measure_ts is null " +
                                                             " and last_date_mea_corr_ts is null " +
                                                             " and last_date_mea_cv_ts is null ",null);
      if (vecMeasures.size() > 0) {

         pMeaRecalc = (CenmamMeasuresRecalc) vecMeasures.get(0);

         if (pMeaRecalc.getFlagAlarm()
             !=
             new Long(CenMamShared.getAlarmRangeOut()).longValue()) {
           //the alarm is correct
           loFlgAlarm = new Long(pMeaRecalc.getFlagAlarm());
         }

      }

     return loFlgAlarm;
    }
}
