/*
 * Creates, updates and removes laboratory analyses, their parameter values and the dependence rows
 * that link a recalculated parameter to the analyses it used. Data arrives either as a
 * CenLabAnalysisData bundle or as CenlabAnalysis rows, and each write stamps the date, this
 * class's name and the session user. When the shared history switch is on, updates copy the row
 * before changing it so the history helper can compare old and new. The analysis with counter 99
 * works as a per-sample holder of recalculated parameters: it is found or generated, filled or
 * emptied parameter by parameter, and deleted once no parameter is left. Every checked failure is
 * rethrown as a business-rule exception built from the caller's bundle.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisDep;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalc;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.domain.CenLabHistoricHelper;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameterDependences;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class CenLabAnalysisHelper{

  /**
   * Written as the update program on every row this class inserts or updates, so the rows it
   * touched can be identified.
   */
  private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabAnalysisHelper";
  /**
   * Empty string used as the last argument of every search call, as the "no result" value compared
   * against, and as the empty text passed to the communication updates.
   */
  protected static final String STRING = "";
  /**
   * Counter value of the sample's extra analysis that gathers recalculated parameters; it is part
   * of that analysis's search filter and of its end code.
   */
  private static final Long NOVENTA_Y_NUEVE = new Long(99);
  /**
   * The text a null column becomes after string concatenation, used to spot missing values in
   * system-query rows.
   */
  private static final String NULL = "null";

  /**
   * 
   * 
   * Permite generar el análisis
   *
   * @param objCenLabAnalysisData objeto con los datos del análisis a crear
   * @param conn conexión
   * @param oBundle bundle de la aplicación
   * @param userId id del usuario en sesión
   * 
   * @return id del análisis
   * 
   * @throws CenBusinessRuleException
  */
  public static long generateNewAnalysis(CenLabAnalysisData objCenLabAnalysisData, Connection conn, ResourceBundle oBundle, String userId) throws CenBusinessRuleException{
    try{
      
      // One java.sql.Date for now, used for both the create and the update stamp so the two match
      // on a fresh row.
      Date datToday = new Date(new java.util.Date().getTime());
      CenlabAnalysis objCenlabAnalysis = new CenlabAnalysis();          
      // The id is assigned from the connection before insert so the caller can get it back after
      // the insert.
      objCenlabAnalysis.newId(conn);
      objCenlabAnalysis.setBlock(objCenLabAnalysisData.getIdBlock());
      objCenlabAnalysis.setIdAnalyzer(objCenLabAnalysisData.getIdAnalyzer());
      objCenlabAnalysis.setDateAnalysisTs(objCenLabAnalysisData.getDateAnalysis());
      objCenlabAnalysis.setIdSample(objCenLabAnalysisData.getIdSample());
      // -1 is the caller's marker for "no communication", stored as a real null rather than the
      // number.
      if(objCenLabAnalysisData.getIdComunication() == -1)
        objCenlabAnalysis.setNullIdComunication();
      else
        objCenlabAnalysis.setIdComunication(objCenLabAnalysisData.getIdComunication());
      if(objCenLabAnalysisData.getSCodAnalysis() == null)
        objCenlabAnalysis.setNullCodAnalysisAnalyzer();
      else
        objCenlabAnalysis.setCodAnalysisAnalyzer(objCenLabAnalysisData.getSCodAnalysis());
      // End code and action type are copied without a null check, unlike the analyzer code above.
      objCenlabAnalysis.setCodAnalysisEnd(objCenLabAnalysisData.getSCodAnalysisEnd());
      objCenlabAnalysis.setCodTypeAccion(objCenLabAnalysisData.getIdIdentAcc());
      // A new analysis always starts with the analyzer state pending; its analysis state is left
      // unset.
      objCenlabAnalysis.setCodStateAnalyzer(CenLabShared.getStateAnalyzerPending());          
      objCenlabAnalysis.setContAnalysis(objCenLabAnalysisData.getContAnalysis());          
      objCenlabAnalysis.isNullCodStateAnalysis();
      objCenlabAnalysis.setInsertAutomatic(objCenLabAnalysisData.isBlnAutomatic());
      objCenlabAnalysis.setCreateDateExtended(datToday);          
      objCenlabAnalysis.setUpdateDateExtended(datToday);
      objCenlabAnalysis.setUpdateProgram(UPDATE_PROGRAM);
      objCenlabAnalysis.setUpdateUser("" + userId);
           
      // Inserts the row before any parameters, because the parameter rows carry this analysis id.
      objCenlabAnalysis.insert(conn);
      
      // The generated id is written back into the data object, which is both the caller's result
      // and the value generateParameters reads to link each parameter.
      objCenLabAnalysisData.setIdAnalysis(objCenlabAnalysis.getIdAnalysis());
      
      Log.getInstance().trace("Análisis Insertado: " + objCenLabAnalysisData.getIdAnalysis());
      
      // Runs on the same connection with no commit of its own, so the analysis and its parameters
      // are written together or rolled back by the caller together.
      generateParameters(objCenLabAnalysisData, conn, oBundle);
      
      return objCenlabAnalysis.getIdAnalysis();

    }catch(SQLException e){
      // Both handlers turn any failure, including a failure in generateParameters, into a
      // business-rule exception from the application bundle.
      throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
    }    
  }
  
  /**
   * 
   * 
   * Permite actualizar el análisis
   *
   * @param objCenLabAnalysisData objeto con los datos del análisis a actualizar
   * @param request datos de sesión
   * 
   * @return id del análisis
   * 
   * @throws CenBusinessRuleException
  */
  public static long updateAnalysis(CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData request) throws CenBusinessRuleException{
    try{
      Date datToday = new Date(new java.util.Date().getTime());
      CenlabAnalysis objCenlabAnalysis = null;
      CenlabAnalysis objCenlabAnalysisOld = null;
      long idTaskOld = -1;
      
      // Reads the stored row and, at the next step, keeps an untouched copy, so the history step
      // can compare the values before and after this update.
      objCenlabAnalysis = CenlabAnalysis.read(request.getConn(), objCenLabAnalysisData.getIdAnalysis());
      objCenlabAnalysisOld = objCenlabAnalysis.copy();
      objCenlabAnalysis.setObservaciones(objCenLabAnalysisData.getSObservaciones());
      objCenlabAnalysis.setIdAnalyzer(objCenLabAnalysisData.getIdAnalyzer());
      objCenlabAnalysis.setDateAnalysisTs(objCenLabAnalysisData.getDateAnalysis());
      objCenlabAnalysis.setIdSample(objCenLabAnalysisData.getIdSample());
      // A null or empty analyzer code keeps the stored value, whereas the end code, action type
      // and counter below are always overwritten.
      if(objCenLabAnalysisData.getSCodAnalysis() != null && !objCenLabAnalysisData.getSCodAnalysis().equals(STRING))
        objCenlabAnalysis.setCodAnalysisAnalyzer(objCenLabAnalysisData.getSCodAnalysis());                  
      objCenlabAnalysis.setCodAnalysisEnd(objCenLabAnalysisData.getSCodAnalysisEnd());
      objCenlabAnalysis.setCodTypeAccion(objCenLabAnalysisData.getIdIdentAcc());
      objCenlabAnalysis.setContAnalysis(objCenLabAnalysisData.getContAnalysis());
      objCenlabAnalysis.setUpdateDateExtended(datToday);          
      objCenlabAnalysis.setUpdateProgram(UPDATE_PROGRAM);
      objCenlabAnalysis.setUpdateUser("" + request.getUser().getId());
      // Carries the lock value the caller read, so the update runs against the version the user
      // edited.
      objCenlabAnalysis.setOptimistLock(objCenLabAnalysisData.getOptimistLock());
      objCenlabAnalysis.update(request.getConn());
      
      // State code-to-description maps from the two views, passed to the history generator so it
      // can record readable state names.
      Map hStateAnalysis = com.cydenex.ocen.lab.common.domain.CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYSIS", request.getConn(), request.getErrBundle());
      Map hStateAnalyzer = com.cydenex.ocen.lab.common.domain.CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYZER", request.getConn(), request.getErrBundle());
      
      if(CenLabShared.getActivateHistoric())
        CenLabHistoricHelper.generateHistoric(objCenlabAnalysis, objCenlabAnalysisOld, request.getConn(), hStateAnalysis, hStateAnalyzer, request.getErrBundle(), "" + request.getUser().getId());
      
      // Returns -1 when the sample has no linked task, and the branches below depend on that
      // marker.
      idTaskOld = CenLabTaskAnalysisHelper.obtainTaskRelSample(objCenlabAnalysis.getIdSample(), request.getConn());
      // With no task linked, one is created only when the caller asked for a task other than -1; a
      // linked task is replaced only by another task asked for (-1 keeps it).
      if(idTaskOld == -1){
        if(objCenLabAnalysisData.getIdTask() != -1)
          CenLabTaskAnalysisHelper.createSampleTask(objCenlabAnalysis.getIdSample(), objCenLabAnalysisData.getIdTask(), "" + request.getUser().getId(), request.getConn());
      }
      else if(objCenLabAnalysisData.getIdTask() != -1 && idTaskOld != objCenLabAnalysisData.getIdTask()){
        // The old link is deleted before the new one is created so the sample ends with one task;
        // when history is on, the change is logged with the new and old task ids against this
        // analysis.
        CenLabTaskAnalysisHelper.deleteSampleTask(objCenlabAnalysis.getIdSample(), idTaskOld, request.getConn());
        CenLabTaskAnalysisHelper.createSampleTask(objCenlabAnalysis.getIdSample(), objCenLabAnalysisData.getIdTask(), "" + request.getUser().getId(), request.getConn());
        if(CenLabShared.getActivateHistoric())
          CenLabHistoricHelper.generateHistoric(objCenLabAnalysisData.getIdTask(), idTaskOld, objCenlabAnalysis.getIdAnalysis(), request.getConn(), request.getErrBundle(), "" + request.getUser().getId());
      }
      
      Log.getInstance().trace("Análisis Modificado: " + objCenLabAnalysisData.getIdAnalysis());
      
      return objCenlabAnalysis.getIdAnalysis();

    }catch(SQLException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }catch(GcgcCorruptedRegisterException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }catch(Exception ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }    
  }

  /**
   * Sets the analyzer state and optionally the analysis state of one analysis, records history,
   * and pushes progress to its communication. An analysis that is not found is only traced, with
   * no error.
   */
  public static void updateStateAnalysis(long idAnalysis, long lOptimistLock, CenRqHeaderData request, String codStateNewAnalyzer, String codStateNewAnalysis, String codAvance)throws CenBusinessRuleException{   
    CenlabAnalysis objCenlabAnalysis = null;
    CenlabAnalysis objCenlabAnalysisOld = null;
    // The communication receives the analyzer state unless an analysis state is given. For
    // example, analyzer state given and analysis state null sends the analyzer state; both given
    // sends the analysis state.
    String codState = codStateNewAnalyzer;      
    Date datToday = new Date(new java.util.Date().getTime());
    
    try{
      objCenlabAnalysis = CenlabAnalysis.read(request.getConn(), idAnalysis);   
      if(objCenlabAnalysis == null)
        Log.getInstance().trace("No se ha encontrado el análisis con código: " + idAnalysis);
      else{
        // The copy is taken before any setter so history sees the previous states.
        objCenlabAnalysisOld = objCenlabAnalysis.copy();
        if(codStateNewAnalysis != null){
          objCenlabAnalysis.setCodStateAnalysis(codStateNewAnalysis);
          codState = codStateNewAnalysis;
        }
        objCenlabAnalysis.setCodStateAnalyzer(codStateNewAnalyzer);
        objCenlabAnalysis.setUpdateDateExtended(datToday);          
        objCenlabAnalysis.setUpdateProgram(UPDATE_PROGRAM);
        objCenlabAnalysis.setUpdateUser("" + request.getUser().getId());
        // Uses the lock value passed by the caller rather than the one just read.
        objCenlabAnalysis.setOptimistLock(lOptimistLock);
        objCenlabAnalysis.update(request.getConn());
        
        Map hStateAnalysis = com.cydenex.ocen.lab.common.domain.CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYSIS", request.getConn(), request.getErrBundle());
        Map hStateAnalyzer = com.cydenex.ocen.lab.common.domain.CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYZER", request.getConn(), request.getErrBundle());
        
        
        if(CenLabShared.getActivateHistoric()){
          CenLabHistoricHelper.generateHistoric(objCenlabAnalysis, objCenlabAnalysisOld, request.getConn(), hStateAnalysis, hStateAnalyzer, request.getErrBundle(), "" + request.getUser().getId());
        }
        
        // Only analyses linked to a communication report progress; the avance code comes from the
        // caller and the result text is left empty.
        if(!objCenlabAnalysis.isNullIdComunication()){
          CenLabComunicationHelper.updateComunication(objCenlabAnalysis.getIdComunication(), request.getConn(), request.getUser().getId() + "", request.getErrBundle(), STRING, codAvance, codState);          
        }
      }
    }catch(SQLException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }catch(GcgcCorruptedRegisterException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }catch(Exception ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }    
    
  }
  
  /**
   * 
   * 
   * Permite actualizar el análisis
   *
   * @param objAnalysis
   * @param request
   * 
   * @throws CenBusinessRuleException
  */
  public static void updateAnalysis(CenlabAnalysis objAnalysis, CenRqHeaderData request)throws CenBusinessRuleException{
    Date datToday = new Date(new java.util.Date().getTime());
    try{
      if(objAnalysis == null)
        Log.getInstance().trace("No se ha encontrado el análisis");
      else{
        objAnalysis.setUpdateDateExtended(datToday);          
        objAnalysis.setUpdateProgram(UPDATE_PROGRAM);
        objAnalysis.setUpdateUser("" + request.getUser().getId());
        // The lock value is whatever the caller's object holds, as this method does not set it.
        objAnalysis.update(request.getConn());
        if(!objAnalysis.isNullIdComunication()){
          CenLabComunicationHelper.updateComunication(objAnalysis.getIdComunication(), request.getConn(), request.getUser().getId() + "", request.getErrBundle(), STRING, CenLabShared.getStateAvanceResultAnalysis(), objAnalysis.getCodStateAnalysis());
        }
      }
    }catch(SQLException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }catch(GcgcCorruptedRegisterException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }catch(Exception ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, request.getErrBundle());
    }    
    
  }
  
  /**
   * Inserts each parameter row held in the data object under the analysis id set by
   * generateNewAnalysis, so it must run after that id has been written back. A null or empty list
   * inserts nothing and still logs.
   */
  private static void generateParameters(CenLabAnalysisData objCenLabAnalysisData, Connection conn, ResourceBundle oBundle)throws CenBusinessRuleException{
    List lParameters = null;    
    CenlabAnalysisParameter objCenlabAnalysisParameter = null;
    
    try{
      lParameters = objCenLabAnalysisData.getListParam();
      if(lParameters != null && !lParameters.isEmpty()){
        for(int i = 0; i < lParameters.size(); i++){
          // List items must be CenlabAnalysisParameter; any other type fails the cast and comes
          // back as a business-rule exception.
          objCenlabAnalysisParameter = (CenlabAnalysisParameter)lParameters.get(i);
          // Each row gets a new id here, so any id the caller put on it is replaced.
          objCenlabAnalysisParameter.newId(conn);
          objCenlabAnalysisParameter.setIdAnalysis(objCenLabAnalysisData.getIdAnalysis());          
          objCenlabAnalysisParameter.insert(conn);
        }
      } 
      Log.getInstance().trace("Parametros insertados para el análisis: " + objCenLabAnalysisData.getIdAnalysis());
    }catch(SQLException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
    }catch(Exception ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
    }    
  }
  
  /**
   * 
   * @param objCenLabAnalysisData
   * @param conn
   * @param oBundle
   * @param userId
   * @throws CenBusinessRuleException
   */
  public static void updateParameters(CenLabAnalysisData objCenLabAnalysisData, Connection conn, ResourceBundle oBundle, String userId)throws CenBusinessRuleException{
    Date datToday = new Date(new java.util.Date().getTime());
    List lParameters = null;    
    CenlabAnalysisParameter objCenlabAnalysisParameter = null;
    Long idAnalysisParam = null;
    CenlabAnalysisParameter objCenlabAnalysisParameterOld = null;
    // Shared parameter-description map, loaded at most once per call by loadDesParam and cleared
    // at the end.
    Map hDesParam = new HashMap();
    
    try{
      lParameters = objCenLabAnalysisData.getListParam();
      if(lParameters != null && !lParameters.isEmpty()){
        for(int i = 0; i < lParameters.size(); i++){
          objCenlabAnalysisParameter = (CenlabAnalysisParameter)lParameters.get(i);
          objCenlabAnalysisParameter.setUpdateDateExtended(datToday);          
          objCenlabAnalysisParameter.setUpdateProgram(UPDATE_PROGRAM);
          objCenlabAnalysisParameter.setUpdateUser("" + userId);
          objCenlabAnalysisParameter.update(conn);
          if(CenLabShared.getActivateHistoric()){
            idAnalysisParam = new Long(objCenlabAnalysisParameter.getIdAnalysisParam());        
            // Called on each pass but fills the map only while it is empty, so the parameter
            // catalogue is read once per call.
            loadDesParam(hDesParam, conn, oBundle);
            // The map key is a Long built from the row id, so the old copy must be stored under a
            // Long of the same value to be found.
            if(objCenLabAnalysisData.getHParamHis() != null && objCenLabAnalysisData.getHParamHis().containsKey(idAnalysisParam)){
              objCenlabAnalysisParameterOld = (CenlabAnalysisParameter)objCenLabAnalysisData.getHParamHis().get(idAnalysisParam);
              CenLabHistoricHelper.generateHistoric(objCenlabAnalysisParameter, objCenlabAnalysisParameterOld, conn, oBundle, userId, hDesParam);
            }
          }
        }
      }              
      Log.getInstance().trace("Parametros actualizados para el análisis: " + objCenLabAnalysisData.getIdAnalysis());
    }catch(SQLException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
    }catch(GcgcCorruptedRegisterException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
    }catch(Exception ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
    }
    
    // Reached only on success; when an exception is thrown the description map is not cleared
    // here.
    CenLabClearObject.clear(hDesParam);
    
  }
  
  /**
   * Fills the map with parameter id to description for every catalogue parameter, but only when
   * the map is empty, so repeated calls with the same map cost one search.
   */
  private static void loadDesParam(Map hDesParam, Connection conn, ResourceBundle oBundle)throws CenBusinessRuleException{    
    List vResult = null;
    CenlabParameter obj = null;
    
    try{
      if(hDesParam.isEmpty()){
        // Null filter means the search is not restricted, so the whole parameter catalogue is
        // loaded.
        vResult = CenlabParameter.search(conn, null,STRING);
        if(vResult != null && !vResult.isEmpty()){
          for(int i = 0; i < vResult.size(); i++){
            obj = (CenlabParameter)vResult.get(i);
            hDesParam.put(new Long(obj.getIdParameter()), obj.getDescription());
          }
        }
      }
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
    }
    
    CenLabClearObject.clear(vResult);
    
  }
  
  /**
   * For a parameter of an analysis, records which analysis supplied each parameter used in its
   * calculation. The map goes from calculation parameter id (Long) to source analysis id (Long);
   * each entry updates the matching dependence row or inserts a new one.
   */
  public static void updateAnalysisDep(CenlabAnalysisParameter objParamAnalysis, Map hAnalysisDep, CenRqHeaderData rq) throws CenBusinessRuleException{
    Date datToday = new Date(new java.util.Date().getTime());
    List vResult = null;
    CenlabAnalysisDep objRecal = null;    
    Long idParam = null;
    Long idAnalysisNew = null;
    String sWhere = null;
    
    try{
      Iterator iKey = null;
      if(hAnalysisDep != null && !hAnalysisDep.isEmpty()){                
        iKey = hAnalysisDep.keySet().iterator();
        while (iKey.hasNext()) {
          idParam = (Long)iKey.next();
          idAnalysisNew = (Long) hAnalysisDep.get(idParam);
          
          // A dependence row is keyed by analysis, parameter and calculation parameter, and only
          // the first match is used.
          sWhere = " ID_ANALYSIS = " + objParamAnalysis.getIdAnalysis() + 
                   " AND ID_PARAMETER = " + objParamAnalysis.getIdParameter() +
                   " AND ID_PARAMETER_CAL = " + idParam;
          
          vResult = CenlabAnalysisDep.search(rq.getConn(), sWhere, STRING);
          if(vResult != null && !vResult.isEmpty()){
            objRecal = (CenlabAnalysisDep)vResult.get(0);
            // A row that already points at the same source analysis is left alone. For example,
            // entry 7 to 500 with a stored source of 480 is updated to 500, while a stored 500
            // causes no write.
            if(idAnalysisNew.longValue() != objRecal.getIdAnalysisCal()){
              objRecal.setUpdateDateExtended(datToday);          
              objRecal.setUpdateProgram(UPDATE_PROGRAM);
              objRecal.setUpdateUser("" + rq.getUser().getId());
              objRecal.setIdAnalysisCal(idAnalysisNew);              
              objRecal.update(rq.getConn());
            }
          }
          else{
            // No row yet: a new one is created with both the analysis and parameter ids taken from
            // the parameter row, and the calculation parameter with its source analysis taken from
            // the map entry.
            objRecal =  new CenlabAnalysisDep();
            objRecal.newId(rq.getConn());
            objRecal.setIdAnalysis(objParamAnalysis.getIdAnalysis());
            objRecal.setIdAnalysisCal(idAnalysisNew);
            objRecal.setIdParameter(objParamAnalysis.getIdParameter());
            objRecal.setIdParameterCal(idParam);
            objRecal.setCreateDateExtended(datToday);          
            objRecal.setUpdateDateExtended(datToday);          
            objRecal.setUpdateProgram(UPDATE_PROGRAM);
            objRecal.setUpdateUser("" + rq.getUser().getId());
            objRecal.insert(rq.getConn());
        
          }
        }
      }
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(GcgcCorruptedRegisterException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
    
    // Only the result list of the last search is cleared, and only when no exception was thrown.
    CenLabClearObject.clear(vResult);
    
  }
  
  /**
   * 
   * 
   * Carga la hash con los parametros a enviar al analizador
   * 
   *
   * @param hParamAnalysisSendAnalyzer
   * @param idAnalysis
   * @param conn
   * @param oBundle
   * @param buscarResultAnalysis
   * @param idParameter Muy importante para definir el id_parametro sino tiene resultado asociado, en los automatic va con 0
   * 
   * @throws CenBusinessRuleException

  */
  public static void loadParamAnalysis(Map hParamAnalysisSendAnalyzer, long idAnalysis, Connection conn, ResourceBundle oBundle, boolean buscarResultAnalysis, long idParameter)throws CenBusinessRuleException{
    try{
      boolean firsParam = true;
      CenlabAnalysisParameter objCenlabAnalysisParameter = null;
      List vParamAnalysis = null;      
      StringBuffer sb = new StringBuffer();
      
      Log.getInstance().trace("Parámetros recibidos del análizador para el análisis: " + idAnalysis);
      
      // First pass: only rows flagged as analyzer parameters (PARAM_ANALYZER = 1).
      vParamAnalysis = CenlabAnalysisParameter.search(conn, "ID_ANALYSIS = " + idAnalysis + " AND PARAM_ANALYZER = " + 1 + " ", STRING);
      if(vParamAnalysis != null && !vParamAnalysis.isEmpty()){
        for(int x = 0; x < vParamAnalysis.size(); x++){
          objCenlabAnalysisParameter = (CenlabAnalysisParameter)vParamAnalysis.get(x);
          hParamAnalysisSendAnalyzer.put(new Long(objCenlabAnalysisParameter.getIdParameter()), objCenlabAnalysisParameter.getValue() + "");
            Log.getInstance().trace("Parámetro: " + objCenlabAnalysisParameter.getIdParameter() + " Valor: " + objCenlabAnalysisParameter.getValue());            
            //Se guarda la lista de parametros, solo de los que no tengan resultado.
            if(objCenlabAnalysisParameter.getIdParameter() != idParameter){
              if(!firsParam)
                sb.append(",");                                         
              sb.append(objCenlabAnalysisParameter.getIdParameter());            
              firsParam = false;
            }            
        }
        
        // Skipped when the list is empty, which keeps an empty IN clause out of the query.
        if(buscarResultAnalysis && !sb.toString().equals("")){
          vParamAnalysis = CenlabAnalysisParameter.search(conn, "ID_ANALYSIS = " + idAnalysis + 
                                                          " AND ID_PARAMETER in (" + sb.toString () + ")" +  
                                                          " AND PARAM_ANALYZER = " + 0, STRING);        
          if(vParamAnalysis != null && !vParamAnalysis.isEmpty()){        
            for(int x = 0; x < vParamAnalysis.size(); x++){
              objCenlabAnalysisParameter = (CenlabAnalysisParameter)vParamAnalysis.get(x);
              // Same key as the first pass, so a non-analyzer value replaces the analyzer value
              // for that parameter, while parameters with no such row keep the analyzer value.
              hParamAnalysisSendAnalyzer.put(new Long(objCenlabAnalysisParameter.getIdParameter()), objCenlabAnalysisParameter.getValue() + "");
              Log.getInstance().trace("Sustituido por Parámetro: " + objCenlabAnalysisParameter.getIdParameter() + " Valor: " + objCenlabAnalysisParameter.getValue());            
            }
          }
        }
        // Clears whichever list the variable holds last, that is the second result when the second
        // search ran.
        CenLabClearObject.clear(vParamAnalysis);
      }
    }catch(SQLException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
    }catch(Exception ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
    }
  }

  /**
   *
   * 
   * Carga la lista de parametros del análisis con su orden
   * 
   *
   * @param idAnalisis
   * @param object
   * 
   * @return
   * 
   * @throws CenBusinessRuleException

   */
  public static List loadParameterAnalysis(long idAnalisis, CenRqHeaderData object)throws CenBusinessRuleException{
    
    List vResult = null;      
    long idParam = -1;
    long order = -1 ;
    CenLabParamRecalcData objCenLabParamRecalcData = null;
    Iterator iterator = null;
    Object  record[] = null;
    Object values[][] = null;    
    //Definimos como se va a llamar el query del sistema
    values = new Object[1][1];
    
    //parámetro al query en el caso que se tenga
    values[0][0] = new Long (idAnalisis);
    
    //Realizamos el llamado a una consulta que esta implementada en el sistema
    
    String strMethodName = "CENLAB_OBTAIN_ORDER_PARAM_ANALYSIS_METHOD";
    // The query is run with the session's user, language, country and profile; its result is a
    // list of result sets, each a list of Object[] records.
    List vecQS = CenLabVerifications.callQuerySystem(values, strMethodName, 
                                                     object.getUser().getName(), 
                                                     object.getLanguage().getLanguageCode(), 
                                                     object.getCountry().getCountryCode(), 
                                                     object.getUser().getId(), 
                                                     object.getProfile().getId(), 
                                                     object.getErrBundle(), object.getConn());
    
    //verificamos que traiga datos
    if (vecQS != null) {

      // Only the first result set is read.
      List queryNumberOne =  (List)vecQS.get(0);

      //obteniendo el resultado de la consulta en un iterator de registros
      iterator = queryNumberOne.iterator();
      vResult = new ArrayList();
      while(iterator.hasNext()){
          record = (Object[])iterator.next();      
          // Columns go through their string form, so column 0 is the parameter id and column 1 the
          // order; a null column becomes "null" and fails the Long parse with an exception that is
          // not wrapped here.
          idParam = new Long(record[0] + "").longValue();
          order =  new Long(record[1] + "").longValue();
          
          objCenLabParamRecalcData = new CenLabParamRecalcData();
          objCenLabParamRecalcData.setIdParamter(idParam);
          objCenLabParamRecalcData.setOrder(order);
          vResult.add(objCenLabParamRecalcData);
      }//while      
    }  
    return vResult;
  }
  
  /**
   * Sets the analysis state to temporary or incomplete from the dependence rows stored for it,
   * saves it, and returns the new state code. The state is temporary only when every recorded
   * dependence set covers all the configured dependences of its parameter.
   */
  public static String calculateStateAnalysis(CenlabAnalysis objCenlabAnalysis, CenLabRecalcSampleData objRecalSampleData, boolean isAllDep, CenRqHeaderData rq)throws CenBusinessRuleException{
    
    Date datToday = new Date(new java.util.Date().getTime());
    List vParamAnalysis = null;
    List vResult = null;
    Map hAuxDep = null;
    Map hAux = null;
    boolean blnTemporal = true;
    CenlabParameterDependences objDep = null;
    int cont = 0;
    CenlabAnalysisParameter objAnalyzerParam = null;
    CenlabAnalysisDep objCenlabAnalysisDep = null;
    
    try{
      // When not all dependences are asked for, the result is always incomplete.
      if(isAllDep){
        //Obtenemos todos los parametros usados en el recálculo del análisis objCenlabAnalysis.
        vResult = CenlabAnalysisDep.search(rq.getConn(), "ID_ANALYSIS = " + objCenlabAnalysis.getIdAnalysis(), STRING);
        if(vResult != null && !vResult.isEmpty()){
          // Groups the stored dependence rows into parameter id to set of calculation parameter
          // ids; the map values carry only empty strings. For example, rows (10,2) and (10,4) give
          // 10 to {2,4}.
          hAuxDep = new HashMap();
          for(int i = 0; i < vResult.size(); i ++){
            objCenlabAnalysisDep = (CenlabAnalysisDep)vResult.get(i);
            if(hAuxDep != null && hAuxDep.containsKey(new Long(objCenlabAnalysisDep.getIdParameter())))
              hAux = (HashMap)hAuxDep.get(new Long(objCenlabAnalysisDep.getIdParameter()));
            else
              hAux = new HashMap();
            
            hAux.put(new Long(objCenlabAnalysisDep.getIdParameterCal()),STRING);
            hAuxDep.put(new Long(objCenlabAnalysisDep.getIdParameter()),hAux);
          }
        }      
        
        //Obtenemos los parametros del análisis objCenlabAnalysis que no proceden del analizador.
        vParamAnalysis = CenlabAnalysisParameter.search(rq.getConn(), " ID_ANALYSIS = " + objCenlabAnalysis.getIdAnalysis() + " AND PARAM_ANALYZER = 0", STRING);
        if(vParamAnalysis != null && !vParamAnalysis.isEmpty()){
          for(int i = 0; i < vParamAnalysis.size(); i++){
            objAnalyzerParam = (CenlabAnalysisParameter)vParamAnalysis.get(i);
            // Configured dependences of the parameter, taken from the recalculation data.
            vResult = CenLabRecalcSampleDataHelper.getDependenceParam(objRecalSampleData, objAnalyzerParam.getIdParameter(), rq);
            // A parameter with no stored dependence rows at all is not checked and does not make
            // the state incomplete.
            if(hAuxDep != null && !hAuxDep.isEmpty() && hAuxDep.containsKey(new Long(objAnalyzerParam.getIdParameter()))){
              hAux = (HashMap)hAuxDep.get(new Long(objAnalyzerParam.getIdParameter()));
              // Stops at the first configured dependence missing from the stored set. For example,
              // configured {2,4} against stored {2} finds 4 missing and ends as incomplete; once
              // false, no later parameter is checked.
              for(cont = 0; blnTemporal && cont < vResult.size(); cont++){
                objDep = (CenlabParameterDependences)vResult.get(cont);
                if(!hAux.containsKey(new Long(objDep.getIdParameterDep())))
                  blnTemporal = false;
              }
            }
          }
        }
        else
          blnTemporal = false;
      }
      else
        blnTemporal = false;
      
      if(blnTemporal){
        objCenlabAnalysis.setCodStateAnalysis(CenLabShared.getStateAnalysisTemp());
        Log.getInstance().trace("Estado del análisis recálculado: " + objCenlabAnalysis.getIdAnalysis() + " es Temporal");
      }
      else{
        objCenlabAnalysis.setCodStateAnalysis(CenLabShared.getStateAnalysisIncomplete());
        Log.getInstance().trace("Estado del análisis recálculado: " + objCenlabAnalysis.getIdAnalysis() + " es Incompleto");
      }
      objCenlabAnalysis.setUpdateDateExtended(datToday);          
      objCenlabAnalysis.setUpdateProgram(UPDATE_PROGRAM);
      objCenlabAnalysis.setUpdateUser("" + rq.getUser().getId());
      objCenlabAnalysis.update(rq.getConn());
      // Only a communication id above zero is updated, with a correct result, the result progress
      // and the state just set.
      if(objCenlabAnalysis.getIdComunication() > 0){
        CenLabComunicationHelper.updateComunication(objCenlabAnalysis.getIdComunication(), rq.getConn(), rq.getUser().getId() + "", rq.getErrBundle(), CenLabShared.getResultCorrect(), CenLabShared.getStateAvanceResultAnalysis(), objCenlabAnalysis.getCodStateAnalysis());
      }
      
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(GcgcCorruptedRegisterException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
    
    // The clean-up below runs only on success.
    CenLabClearObject.clear(hAuxDep);
    CenLabClearObject.clear(hAux);
    CenLabClearObject.clear(vParamAnalysis);
    
    // Returns the state as held on the object after the update.
    return objCenlabAnalysis.getCodStateAnalysis();
  }
  
  /**
   * 
   * 
   * Función para saber si ya el 99 de la muestra en proceso existe o no
   *
   * @param objAnalysis análisis origen
   * @param rq datos de sesión
   * 
   * @return análisis 99
   * 
   * @throws CenBusinessRuleException
  */
  public static CenlabAnalysis exitAnalysis99(CenlabAnalysis objAnalysis, CenRqHeaderData rq) throws CenBusinessRuleException{
    CenlabAnalysis objAnalysis99 = null;
    String sWhere = STRING;
    List vAnalysis = null;
    
    try{
      // The sample id comes from the given analysis, so the source analysis must already have a
      // sample.
      sWhere = "ID_SAMPLE = " + objAnalysis.getIdSample() + " AND CONT_ANALYSIS = " + NOVENTA_Y_NUEVE;
      vAnalysis = CenlabAnalysis.search(rq.getConn(), sWhere, STRING);
      if(vAnalysis != null && !vAnalysis.isEmpty())
        objAnalysis99 = (CenlabAnalysis)vAnalysis.get(0);
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
    
    CenLabClearObject.clear(vAnalysis);
    
    return objAnalysis99;
  }
  
  /**
   * 
   * 
   * Genera el análisis 99, para la muestra en proceso
   *
   * @param objAnalysis análisis origen
   * @param rq datos de sesión
   * 
   * @return análisis 99
   * 
   * @throws CenBusinessRuleException
  */
  public static CenlabAnalysis generateAnalysis99(CenlabAnalysis objAnalysis, CenRqHeaderData rq)throws CenBusinessRuleException{
    // Inserts a new counter-99 analysis for the source analysis's sample, marked consolidated on
    // the analysis side, in process on the analyzer side, and automatic. It has no parameters yet;
    // callers add them with updateParameterAnalysis.
    CenlabAnalysis objAnalysis99 = null;
    CenlabSamples objSample = null;
    Date datToday = new Date(new java.util.Date().getTime());
    
    try{
      //Obtenemos la muestra
      objSample = CenlabSamples.read(rq.getConn(), objAnalysis.getIdSample());
      
      objAnalysis99 = new CenlabAnalysis();
      objAnalysis99.newId(rq.getConn());
      objAnalysis99.setCodAnalysisEnd(objSample.getCodSampleEnd() + "-" + NOVENTA_Y_NUEVE);
      objAnalysis99.setCodStateAnalysis(CenLabShared.getStateAnalysisConsolidated());
      objAnalysis99.setCodStateAnalyzer(CenLabShared.getStateAnalyzerProcess());
      objAnalysis99.setCodTypeAccion(objAnalysis.getCodTypeAccion());
      objAnalysis99.setContAnalysis(NOVENTA_Y_NUEVE);
      objAnalysis99.setInsertAutomatic(true);
      objAnalysis99.setCreateDateExtended(datToday);          
      objAnalysis99.setUpdateDateExtended(datToday);
      objAnalysis99.setUpdateProgram(UPDATE_PROGRAM);
      objAnalysis99.setUpdateUser("" + rq.getUser().getId());
      // The analysis date is the creation moment, truncated to the value held in the
      // java.sql.Date.
      objAnalysis99.setDateAnalysisTs(new Timestamp(datToday.getTime()));
      objAnalysis99.setIdSample(objAnalysis.getIdSample());
      // No communication id or analyzer code is set on this row, so the communication updates
      // elsewhere skip it.
      objAnalysis99.insert(rq.getConn());
      // Analysis 99 has the source analysis's sample, whose task link (CENLAB_SAMPLE_TASK) already covers it.
      
      return objAnalysis99;
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }    
  }

  /**
   * 
   * 
   * Actualiza el parametro asociado al análisis
   *
   * @param hAnalysisDep parametros que deben ser recalculados
   * @param idParameter id_parametro a evaluar
   * @param ldValue nuevo valor del parametro
   * @param objAnalysis99 análisis a quien se debe actualizar
   * @param rq datos de sesión
   * 
   * @throws CenBusinessRuleException
  */
  public static void updateParameterAnalysis(Map hAnalysisDep, long idParameter, Double ldValue, CenlabAnalysis objAnalysis99, CenRqHeaderData rq)throws CenBusinessRuleException{
    String sWhere = STRING;
    List vResult = null;
    Date datToday = new Date(new java.util.Date().getTime());
    CenlabAnalysisParameter objParamAnalysis = null;
    
    // Only the first row found for the analysis and parameter is updated.
    sWhere = "ID_ANALYSIS = " + objAnalysis99.getIdAnalysis() + " AND ID_PARAMETER = " + idParameter;
    try{
      vResult = CenlabAnalysisParameter.search(rq.getConn(), sWhere, STRING);
      if(vResult != null && !vResult.isEmpty()){
        objParamAnalysis = (CenlabAnalysisParameter)vResult.get(0);
        objParamAnalysis.setValue(ldValue);
        objParamAnalysis.setUpdateDateExtended(datToday);
        objParamAnalysis.setUpdateProgram(UPDATE_PROGRAM);
        objParamAnalysis.setUpdateUser("" + rq.getUser().getId());
        objParamAnalysis.update(rq.getConn());        
      }
      else{
        objParamAnalysis = new CenlabAnalysisParameter();
        objParamAnalysis.newId(rq.getConn());
        objParamAnalysis.setIdAnalysis(objAnalysis99.getIdAnalysis());
        objParamAnalysis.setIdParameter(idParameter);
        objParamAnalysis.setValue(ldValue);
        // A new row starts with a K value of 1.0 and is marked as not coming from the analyzer.
        objParamAnalysis.setValueK(1.0);
        objParamAnalysis.setParamAnalyzer(false);
        objParamAnalysis.setCreateDateExtended(datToday);
        objParamAnalysis.setUpdateDateExtended(datToday);
        objParamAnalysis.setUpdateProgram(UPDATE_PROGRAM);
        objParamAnalysis.setUpdateUser("" + rq.getUser().getId());
        objParamAnalysis.insert(rq.getConn());
      }
      // Runs for both the update and the insert path, using the row's analysis and parameter ids;
      // an empty or null map writes no dependences.
      updateAnalysisDep(objParamAnalysis, hAnalysisDep, rq);
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
    CenLabClearObject.clear(vResult);
  }

  /**
   * 
   * 
   * 
   * Elimina el parametro asociado al análisis
   *
   * @param idParameter id_parametro a evaluar
   * @param objAnalysis99 análisis a quien se debe actualizar
   * @param rq datos de sesión
   * 
   * @throws CenBusinessRuleException
  */
  public static void deleteParameterAnalysis(long idParameter, CenlabAnalysis objAnalysis99, CenRqHeaderData rq)throws CenBusinessRuleException{    
    String sWhere = STRING;
    List vResult = null;
    CenlabAnalysisParameter objParamAnalysis = null;
    
    sWhere = "ID_ANALYSIS = " + objAnalysis99.getIdAnalysis() + " AND ID_PARAMETER = " + idParameter;
    
    try{
      vResult = CenlabAnalysisParameter.search(rq.getConn(), sWhere, STRING);
      if(vResult != null && !vResult.isEmpty()){
        objParamAnalysis = (CenlabAnalysisParameter)vResult.get(0);
        // Dependences are removed before the parameter row, so no dependence is left pointing at a
        // deleted parameter.
        deleteAnalysisDep(idParameter, objAnalysis99.getIdAnalysis(), rq);
        objParamAnalysis.delete(rq.getConn());
      }
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
    
    CenLabClearObject.clear(vResult);    
  }
  
  /**
   * 
   * 
   * Elimina las dependencias asociadas al parametro del análisis
   *
   * @param idParameter id_parametro que debe ser eliminado
   * @param idAnalysis id del análisis
   * @param rq datos de sesión
   * 
   * @throws CenBusinessRuleException
  */
  public static void deleteAnalysisDep(long idParameter, long idAnalysis, CenRqHeaderData rq) throws CenBusinessRuleException{    
    String sWhere = STRING;
    List vResult = null;
    CenlabAnalysisDep objAnalysisDep = null;
    
    sWhere = "ID_ANALYSIS = " + idAnalysis + " AND ID_PARAMETER = " + idParameter;
    
    try{
      vResult = CenlabAnalysisDep.search(rq.getConn(), sWhere, STRING);
      if(vResult != null && !vResult.isEmpty()){
        for(int i = 0; i < vResult.size(); i++){
        objAnalysisDep = (CenlabAnalysisDep)vResult.get(i);        
        objAnalysisDep.delete(rq.getConn());
        }
      }
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
    
    CenLabClearObject.clear(vResult);    
    
  }

  /**
   * 
   * 
   * Elimina el análisis 99 y sus recálculos si no tiene parametros asociados
   *
   * @param objAnalysis99 análisis 99
   * @param rq datos de sesión
   * 
   * @throws CenBusinessRuleException
  */
  public static void evaluateAnalysis99(CenlabAnalysis objAnalysis99, CenRqHeaderData rq) throws CenBusinessRuleException{    
    String sWhere = STRING;
    List vResult = null;
    
    
    sWhere = "ID_ANALYSIS = " + objAnalysis99.getIdAnalysis();
    
    Log log = Log.getInstance();
    log.trace("evaluateAnalysis99 = ["+sWhere+"]");
    
    try{
      //Verificamos si existen parametros sobre el análisis objAnalysis99:
      vResult = CenlabAnalysisParameter.search(rq.getConn(), sWhere, STRING);         
      if(vResult == null || vResult.isEmpty()){
        
        // The recalculation list is used without a null check, so the search must return a list,
        // even an empty one.
        List listRecalc = CenlabAnalysisRecalc.search(rq.getConn(), sWhere, STRING);
        
        for (int i = 0; i < listRecalc.size(); i++) {
          CenlabAnalysisRecalc objRecalc = (CenlabAnalysisRecalc) listRecalc.get(i);
          // Recalculation rows go through the management helper and are removed before the
          // analysis itself.
          CenLabManagementResultAnalysisHelper.deleteAnalysisRecalc(objRecalc, rq);
        }
        
        
        objAnalysis99.delete(rq.getConn());
      }
    }catch(SQLException e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }catch(Exception e){
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
    
    CenLabClearObject.clear(vResult);        
  }
  
  /**
   * Runs the range system query for an analyzer parameter and a measured value and appends five
   * values per returned row to vParamRank: admissible tolerance, reference concentration, pattern
   * tolerance, current pattern id (Long) and K. Callers read them by position, so row n's values
   * start at index 5n.
   */
  public static void obtainRankParam(long idParamAnalyzer, double ldValue, List vParamRank, CenRqHeaderData object)throws CenBusinessRuleException{
    Double ldTolerance = null;
    Double ldConcen = null;
    Double ldValueTolerance = null;
    Double ldValueK = null;
    Long ldPatter = null;
    Iterator iterator = null;  
    Object  record[] = null;
    Object values[][] = null;
    
    //Definimos como se va a llamar el query del sistema
    values = new Object[1][2];
    //parámetro al query en el caso que se tenga
    values[0][0] = new Long(idParamAnalyzer);    
    // The measured value is the second query argument, after the analyzer parameter id.
    values[0][1] = new Double(ldValue);    
    
    String strValue = STRING;
    
    //Realizamos el llamado a una consulta que esta implementada en el sistema
    
    String strMethodName = "CENLAB_OBTAIN_DATA_VALUE_RANGE_PARAM_METHOD";
    List vecQS = CenLabVerifications.callQuerySystem(values, strMethodName, object.getUser().getName(), object.getLanguage().getLanguageCode(), object.getCountry().getCountryCode(), object.getUser().getId(), object.getProfile().getId(), object.getErrBundle(), object.getConn());
    
    //verificamos que traiga datos
    if (vecQS != null) {
    
      List queryNumberOne =  (List)vecQS.get(0);
    
      //obteniendo el resultado de la consulta en un iterator de registros
      iterator = queryNumberOne.iterator();
      
      while(iterator.hasNext()){
        record = (Object[])iterator.next();
        
        // Concatenating the column turns a null into "null", which the checks below treat as no
        // value and only trace.
        strValue = record[0] + STRING;
        if(strValue == null || strValue.length() == 0 || strValue.equals(NULL)){
          Log.getInstance().trace("No se ha definido valor para de Tolerancia admisible  para el parametro de analizador(id_analyzer_param): " + idParamAnalyzer);          
        }
        else
          ldTolerance = new Double(strValue);
        
        // The value is appended whether or not this row had it, which keeps the five positions per
        // row fixed.
        vParamRank.add(ldTolerance);
        strValue = record[1] + STRING;
        if(strValue == null || strValue.length() == 0 || strValue.equals(NULL)){
          Log.getInstance().trace("No se ha definido valor para de Concentración de referencia para el patrón definido en (id_analyzer_param): " + idParamAnalyzer);
        }
        else
          ldConcen = new Double(strValue);
        
        vParamRank.add(ldConcen);
        strValue = record[2] + STRING;
        if(strValue == null || strValue.length() == 0 || strValue.equals(NULL)){
          Log.getInstance().trace("No se ha definido valor de Tolerancia para el patrón definido en (id_analyzer_param): " + idParamAnalyzer);
        }
        else
          ldValueTolerance = new Double(strValue);
        
        vParamRank.add(ldValueTolerance);
        strValue = record[3] + STRING;
        if(strValue == null || strValue.length() == 0 || strValue.equals(NULL)){
          Log.getInstance().trace("No se ha definido Patrón Vigente (id_analyzer_param): " + idParamAnalyzer);
        }
        else
          ldPatter = new Long(strValue);
        
        vParamRank.add(ldPatter);
        strValue = record[4] + STRING;
        if(strValue == null || strValue.length() == 0 || strValue.equals(NULL)){
          Log.getInstance().trace("No se ha Obetenido valor de K (id_analyzer_param): " + idParamAnalyzer);
        }
        else
          ldValueK = new Double(strValue);
        
        vParamRank.add(ldValueK);
      }//while
   }//fin vecQS
  }
  
  /**
   * Sets only the analyzer state of one analysis, records history when it is on, and reports the
   * avance code and that analyzer state to its communication. Unlike the six-argument form, the
   * lock value is the one just read and the analysis state stays as stored.
   */
  public static void updateStateAnalysis(long idAnalysis, String codStateNewAnalyzer, String codAvance, CenRqHeaderData object)throws CenBusinessRuleException{   
    CenlabAnalysis objCenlabAnalysis = null;
    CenlabAnalysis objCenlabAnalysisOld = null;
    String codState = codStateNewAnalyzer;      
    Date datToday = new Date(new java.util.Date().getTime());
    
    try{
      objCenlabAnalysis = CenlabAnalysis.read(object.getConn(), idAnalysis);   
      // An analysis that is not found is traced only; nothing is thrown.
      if(objCenlabAnalysis == null)
        Log.getInstance().trace("No se ha encontrado el análisis con código: " + idAnalysis);
      else{        
        // The copy is taken before the change so the history compares old and new analyzer states.
        objCenlabAnalysisOld = objCenlabAnalysis.copy();
        objCenlabAnalysis.setCodStateAnalyzer(codStateNewAnalyzer);
        objCenlabAnalysis.setUpdateDateExtended(datToday);          
        objCenlabAnalysis.setUpdateProgram(UPDATE_PROGRAM);
        objCenlabAnalysis.setUpdateUser("" + object.getUser().getId());        
        objCenlabAnalysis.update(object.getConn());
        
        Map hStateAnalysis = com.cydenex.ocen.lab.common.domain.CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYSIS", object.getConn(), object.getErrBundle());
        Map hStateAnalyzer = com.cydenex.ocen.lab.common.domain.CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYZER", object.getConn(), object.getErrBundle());
        
        
        if(CenLabShared.getActivateHistoric()){
          CenLabHistoricHelper.generateHistoric(objCenlabAnalysis, objCenlabAnalysisOld, object.getConn(), hStateAnalysis, hStateAnalyzer, object.getErrBundle(), "" + object.getUser().getId());
        }
        
        if(!objCenlabAnalysis.isNullIdComunication()){
          // codState never changes in this form, so the communication always receives the new
          // analyzer state.
          CenLabComunicationHelper.updateComunication(objCenlabAnalysis.getIdComunication(), object.getConn(), object.getUser().getId() + "", object.getErrBundle(), STRING, codAvance, codState);          
        }
      }
    }catch(SQLException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, object.getErrBundle());
    }catch(GcgcCorruptedRegisterException ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, object.getErrBundle());
    }catch(Exception ex){
      throw CenLabTreatExceptions.getBusinessRuleException(ex, object.getErrBundle());
    }    
    
  }  
}
