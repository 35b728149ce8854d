/*
 * Writes and removes the per-measure instant records. saveCalculateInstData stores the instant
 * formula row of a calculated measure, after validateFormulaDep checks its parameters against the
 * measure formula. saveIndependentInstData stores the row that ties an independent measure to a
 * measure code. Both save methods insert when the request carries no id and update otherwise,
 * stamp audit fields, then report the resulting id and optimistic lock in the result object.
 * Request, result and persistence exceptions are turned into CenBusinessRuleException. The delete
 * methods remove the first row found for a measure id.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasuresBdm;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresUpdateRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenMamInstMeasuresHelper {
    /**
     * Stored as the update program in the audit columns of each row the save methods write.
     */
    private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamInstMeasuresHelper";
    private final static String _FORM_VALIDATION = "ErrorFormValidation";
    /**
     * Error code of the CenBusinessRuleException that validateFormulaDep raises when the formulas
     * do not match.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _UPDATE = "Update";
    /**
     * Passed with _UPDATE when an SQLException is converted, so the resulting message carries the
     * operation and the table name.
     */
    private static final String _TABLE_NAME_INSTANT_MEASUR_FORMULA = "CENMAMINSTANTMEASURFORMULA";
    protected static final int _INITIAL_SIZE = 10;

    /**
     * validateFormulaDep runs before any field is set, so a failing check throws before insert or
     * update is called.
     */
    public static void saveCalculateInstData(ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresCalculate rqCenManMeasuresCal, CenMamInfoMeasureType cenInfoMeaType, ExecuteObject object, ICenMamMeasuresUpdateResult.Global rsGlobal)
            throws CenBusinessRuleException 
    {
        long llid = -1;
        long llIdFormula = -1;
        CenmamInstantMeasurFormula pInstFor = null;
        String strClassName = _UPDATE_PROGRAM;
        // The same date serves as the update stamp and, on insert, as the creation stamp, so a new
        // row gets equal values in both.
        Date datToday = new Date((new java.util.Date()).getTime());
        
        try {
            ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresCalculate.CenMamInstantMeasurFormula rqInstFOR = rqCenManMeasuresCal.getCenMamInstantMeasurFormula();
            String strUserId = Long.toString(object.getRequest().getUser().getId());
            Connection conn = object.getConnection();

            // A null id in the request leaves llid at -1, which selects the insert branch below; a
            // null formula id is stored as -1.
            if (rqInstFOR.getIdInstantMF() != null)
                llid = rqInstFOR.getIdInstantMF();
           
            if (rqInstFOR.getIdFormulaInst() != null)
              llIdFormula = rqCenManMeasuresCal.getCenMamInstantMeasurFormula().getIdFormulaInst();
            
            boolean booAlta = false;
            if (llid == -1) {
              pInstFor = new CenmamInstantMeasurFormula();
              pInstFor.newId(conn);
              booAlta = true;
            } else {
              pInstFor = CenmamInstantMeasurFormula.read(conn, llid);
              booAlta = false;
            }
            String strFormulaInst = rqCenManMeasuresCal.getCenMamInstantMeasurFormula().getFormulaSqlInst();
            String strFormula = rqCenManMeasuresCal.getCenMamMeasuresFormula().getFormulaSql();
            validateFormulaDep(strFormula,strFormulaInst,cenInfoMeaType.getMeasure().getIdMeasure(),object);
            pInstFor.setIdMeasure(cenInfoMeaType.getMeasure().getIdMeasure());
            pInstFor.setIdFormula(llIdFormula);
            pInstFor.setUpdateDateExtended(datToday);
            pInstFor.setUpdateUser(strUserId);
            pInstFor.setUpdateProgram(strClassName);

           if (booAlta) {
              pInstFor.setCreateDateExtended(datToday);
              pInstFor.insert(conn);
           }else {
              // On update the lock value is taken from the request rather than from the row just
              // read; the value the row holds afterwards is returned in rsGlobal.
              pInstFor.setOptimistLock(rqInstFOR.getOptimistLock());
              pInstFor.update(conn);
           } 

          rsGlobal.setIdInstantMF(new Long(pInstFor.getIdInstantMF()));
          rsGlobal.setOptimistLockFrmInst(new Long(pInstFor.getOptimistLock()));
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (InvalidResult e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (SQLException e) {
            // Only SQL errors get the operation and table context; the other exceptions are
            // converted with the bundle alone.
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), _UPDATE, _TABLE_NAME_INSTANT_MEASUR_FORMULA);
        } catch (GcgcCorruptedRegisterException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }

    
  /**
   * The condition is built by concatenating the numeric id, so 42 gives ID_MEASURE = 42. Only the
   * first row of the result is deleted, and finding no row is not an error. Exceptions propagate
   * to the caller without conversion.
   */
  public static void deleteInstMeasuresFRM( long loIdMeasure, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
  {
    List vInstantFRM = new Vector(_INITIAL_SIZE);
    CenmamInstantMeasurFormula pInstantFRM = null;
    Connection conn = object.getConnection();
    String strCondition = "ID_MEASURE = " + loIdMeasure;
    vInstantFRM = CenmamInstantMeasurFormula.search(conn,strCondition,"");
    if (!vInstantFRM.isEmpty()){
      pInstantFRM = (CenmamInstantMeasurFormula)vInstantFRM.get(0);
      pInstantFRM.delete(conn);
    }    
  }
  
  
  /**
   * Follows the same insert-or-update flow as saveCalculateInstData but without formula
   * validation. Here an id of 0, as well as -1 or null, counts as a new row.
   */
  public static void saveIndependentInstData(ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresIndependent rqCenManMeasuresInd, CenMamInfoMeasureType cenInfoMeaType, ExecuteObject object, ICenMamMeasuresUpdateResult.Global rsGlobal) throws CenBusinessRuleException
  {
      CenmamInstantMeasuresBdm pInstBdm = null;
      String strClassName = _UPDATE_PROGRAM;
      Date datToday = new Date((new java.util.Date()).getTime());
      
      try {
          ICenMamMeasuresUpdateRequest.Global.CenMamMeasuresIndependent.CenMamInstantMeasuresBdm rqInstBDM = rqCenManMeasuresInd.getCenMamInstantMeasuresBdm();
          String strUserId = Long.toString(object.getRequest().getUser().getId());
          Connection conn = object.getConnection();

          long llid = -1;
          if (rqInstBDM.getIdInstantMeasuresBdm() != null)
              llid = rqInstBDM.getIdInstantMeasuresBdm();

          boolean booAlta = false;
          // For example, an id of 0 in the request creates a row with a fresh id, whereas
          // saveCalculateInstData treats only -1 as new.
          if ((llid == -1) || (llid == 0)) {
              pInstBdm = new CenmamInstantMeasuresBdm();
              pInstBdm.newId(conn);
              booAlta = true;
          } else
              pInstBdm = CenmamInstantMeasuresBdm.read(conn, llid);

          pInstBdm.setIdMeasure(cenInfoMeaType.getMeasure().getIdMeasure());
          // This measure code is the one CenMamInterfaceInstBdm later sends to the readings
          // service for this measure.
          pInstBdm.setCodMeasure(rqInstBDM.getCodMeasure());
          pInstBdm.setUpdateDateExtended(datToday);
          pInstBdm.setUpdateUser(strUserId);
          pInstBdm.setUpdateProgram(strClassName);

          if (booAlta) {
              pInstBdm.setCreateDateExtended(datToday);
              pInstBdm.insert(conn);
          } else {
              pInstBdm.setOptimistLock(rqInstBDM.getOptimistLock());
              pInstBdm.update(conn);
          }
          rsGlobal.setIdInstantMeasure(new Long(pInstBdm.getIdInstantMeasure()));
          rsGlobal.setOptimistLockBdmInst(new Long(pInstBdm.getOptimistLock()));
      } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
      } catch (InvalidResult e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
      } catch (SQLException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), _UPDATE, _TABLE_NAME_INSTANT_MEASUR_FORMULA);
      } catch (GcgcCorruptedRegisterException e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
      }
  }     
  
  /**
   * Mirrors deleteInstMeasuresFRM for the BDM rows: the first match for the measure id is deleted,
   * and nothing happens when there is none.
   */
  public static void deleteInstMeasuresBDM( long loIdMeasure, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
  {
    List vInstantBDM = new Vector(_INITIAL_SIZE);
    CenmamInstantMeasuresBdm pInstantBDM = null;
    Connection conn = object.getConnection();
    String strCondition = "ID_MEASURE = " + loIdMeasure;
    vInstantBDM = CenmamInstantMeasuresBdm.search(conn,strCondition,"");
    if (!vInstantBDM.isEmpty()){
      pInstantBDM = (CenmamInstantMeasuresBdm)vInstantBDM.get(0);
      pInstantBDM.delete(conn);
    }    
  }
  /**
   * Both parameter lists come from CenMamFormulaHelper.loadParameterFromExpression, using a batch
   * session built on the caller's connection, session and bundle.
   */
  public static void validateFormulaDep(String strFormula,String strFormulaInst,
                                          long loIdMeasure, ExecuteObject object) throws CenBusinessRuleException
  {
    List vecDepFor = null;
    List vecDepForInst = null;
    boolean booOk = true;
    CenMamBatchSessionObject sessionObject = null;
    sessionObject = new CenMamBatchSessionObject(object.getConnection(), object.getSession(), object.getBundle());    
    vecDepFor = CenMamFormulaHelper.loadParameterFromExpression(strFormula,loIdMeasure,sessionObject);
    vecDepForInst = CenMamFormulaHelper.loadParameterFromExpression(strFormulaInst,loIdMeasure,sessionObject);
    sessionObject = null;
    // The scan runs from the last element down and stops at the first miss. For measure parameters
    // [5, 7] and instant parameters [7, 9], 9 is checked first, is absent, and the method throws;
    // instant parameters [7] pass. An empty instant list skips the loop and passes.
    int actual = vecDepForInst.size() -1;
    // Every parameter of the instant formula must also appear in the measure formula
    while(booOk && actual >= 0){
      Long element = (Long)vecDepForInst.get(actual);
      // contains uses Long.equals, so ids match by value, not by object identity.
      booOk = vecDepFor.contains(element);
      actual --;
    }
    if (!booOk){
      // The text comes from the caller's bundle under the ErrorFormValidation key and is used as
      // both message arguments of the exception.
      String message = object.getBundle().getString(_FORM_VALIDATION);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,message,message);
    }
  }  
  
  
}
