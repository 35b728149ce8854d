package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRecalc;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleTask;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskClose;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskParameters;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTaskProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabDateHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabParameter;
import com.cydenex.ocen.lab.mnto.persistence.CenlabProperties;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSampleParam;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/** Helper para las tareas de análisis de laboratorio.
 */
public class CenLabTaskAnalysisHelper {
  /** Cte de valor 0. */
  private static final Double          CERO                  = new Double(0);

  /** Cte de valor "". */
  private static final String          STRING                = "";

  /** Constante para el programa a grabar en Auditoria. */
  private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabTaskAnalysisHelper";
  
  /** Constante. Noventa y nueve (99). */
  private static final int             NOVENTA_Y_NUEVE       = 99;
  
  /** Constante. Cierre de la tarea correcto. */
  private static final int             CLOSE_OK       = 0;
  
  /** Constante. Cierre de la tarea con error. */
  private static final int             CLOSE_ERROR           = 1;
  
  /** Constante. Cierre de la tarea pendiente. */
  private static final int             CLOSE_PENDING           = 2;

  /** Método que analiza si ya existe una tarea de análisis que, tanto los componentes
   * de la pk como sus propiedades, sea igual que la informada.
   * @param objCenLabAnalysisData OBligatorio. Objeto con los datos acerca de los componentes de la PK
   * y las propiedades.
   * @param rq Obligatorio. Cabecera del request.
   * @throws CenBusinessRuleException
   */
  public static void existTaskAnalysis(CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData rq) throws CenBusinessRuleException { //NOSONAR 
    String sql = STRING;
    List vResult = null;
    List vPropertyTask = null;
    boolean lbOk = false;
    int cont = 0;

    try {
      CenlabTasksAnalysis objCenlabTasksAnalysis = null;
      // El estado es pendiente
      sql = " DATE_SAMPLE = to_date('" + CenLabDateHelper.convertDateToString(objCenLabAnalysisData.getDateSample(), "dd/MM/yyyy") + "','dd/MM/yyyy')" + " AND " + "ID_TYPE_SAMPLE = "
          + objCenLabAnalysisData.getIdTypeSampe() + " AND " + "COD_STATE = '" + CenLabShared.getStateTaskPending() + "'" + " AND "
          + "ID_SECUENCIAL_ELEMENTS = " + objCenLabAnalysisData.getIdSecuencialElements() + " AND " + "COD_TYPE_ACCION = " + objCenLabAnalysisData.getIdIdentAcc();

      vResult = CenlabTasksAnalysis.search(rq.getConn(), sql, STRING);

      if ((vResult != null) && !vResult.isEmpty()) {
        // Property cache shared by every compareProperty call of this search.
        Map hProAux = new HashMap();

        // Stops at the first pending task whose properties match. Later candidates are not read.
        while (!lbOk && (cont < vResult.size())) {
          objCenlabTasksAnalysis = (CenlabTasksAnalysis) vResult.get(cont);
          vPropertyTask = CenlabTaskProperties.search(rq.getConn(), "ID_TASK_ANALYSIS = " + objCenlabTasksAnalysis.getIdTaskAnalysis(), STRING);
          lbOk = compareProperty(objCenLabAnalysisData.getListProp(), vPropertyTask, objCenLabAnalysisData.getSReference(), objCenLabAnalysisData.getSSecuential(), hProAux,
              rq.getConn(), rq.getErrBundle());
          cont++;
        }
      } else {
        Log.getInstance().trace(
            "No se han encontrado tareas de análisis pendientes para el análisis: " + objCenLabAnalysisData.getValueString());
      }

      // The task object is the last one read in the loop, which is the matching one only when lbOk
      // is true.
      if (lbOk) {
        objCenLabAnalysisData.setIdTask(objCenlabTasksAnalysis.getIdTaskAnalysis());
        objCenLabAnalysisData.setIdIdentAcc(objCenlabTasksAnalysis.getCodTypeAccion());
      } else {
        // -1 is required here, because createTaskAnalysisAutomatic creates a task only when the id
        // is -1. If no task is created, the id stays -1 for the caller.
        objCenLabAnalysisData.setIdTask(-1);

        // The original-analysis action is used only when no action type came with the request.
        if ((objCenLabAnalysisData.getCodTypeAccion() == null) || objCenLabAnalysisData.getCodTypeAccion().equals("")) {
          objCenLabAnalysisData.setIdIdentAcc(CenLabShared.getAccAnalysisOriginal());
        }

        createTaskAnalysisAutomatic(objCenLabAnalysisData, rq);
      }
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }

    CenLabClearObject.clear(vResult);
    CenLabClearObject.clear(vPropertyTask);
  }

  /** El método compara dos lista de propiedades al objetivo de analizar si son iguales.
   * @param lPropSample List. Lista de propiedades de muestra.
   * @param vPropTask List. Lista de propiedades de tarea.
   * @param sReferenceS Reference.
   * @param sSecuencialS Secuencial.
   * @param hProAux HashMap. Lista de todas las propiedades leidas.
   * @param conn connection
   * @param oBundle ResourceBundle
   * @return Obligatorio. Indica si las dos listas son iguales.
   * @throws CenBusinessRuleException
   */
  public static boolean compareProperty(List lPropSample, List vPropTask, String sReferenceS, String sSecuencialS, Map hProAux, Connection conn, ResourceBundle oBundle) //NOSONAR
      throws CenBusinessRuleException {
    Map hProS = null;
    Map hProT = null;
    CenlabTaskProperties objPropT = null;
    CenlabSampleProperties objProS = null;
    CenlabProperties objProp = null;
    String strKey = STRING;
    boolean lbResult = true;

    try {
      // Two empty lists, a null list or lists of different sizes never match, so the caller treats
      // any of these as "no equal task". The two lists are not sorted against each other; both are
      // turned into maps keyed by property id before comparing.
      if ((lPropSample != null) && !lPropSample.isEmpty() && (vPropTask != null) && !vPropTask.isEmpty() && (lPropSample.size() == vPropTask.size())) {
        hProS = new HashMap(lPropSample.size());
        hProT = new HashMap(vPropTask.size());

        for (int i = 0; i < lPropSample.size(); i++) {
          objProS = (CenlabSampleProperties) lPropSample.get(i);
          strKey = objProS.getIdProperty() + STRING;

          // hProAux is a cache of property definitions keyed by id text. The caller keeps it
          // across all candidate tasks, so each property is read from the database only once per
          // search.
          if (hProAux.containsKey(strKey)) {
            objProp = (CenlabProperties) hProAux.get(strKey);
          } else {
            objProp = CenlabProperties.read(conn, objProS.getIdProperty());
            hProAux.put(objProp.getIdProperty() + STRING, objProp);
          }

          // Reference and sequential properties compare the request's reference or sequential
          // text; every other property compares its value id as text. This must mirror how
          // createPropertiesTask stores them, or no existing task will ever match.
          if (objProp.getReference()) {
            hProS.put(strKey, sReferenceS);
          } else if (objProp.getSecuencial()) {
            hProS.put(strKey, sSecuencialS);
          } else {
            hProS.put(strKey, objProS.getIdValueProperty() + STRING);
          }

          objPropT = (CenlabTaskProperties) vPropTask.get(i);
          strKey = objPropT.getIdProperty() + STRING;

          if (hProAux.containsKey(strKey)) {
            objProp = (CenlabProperties) hProAux.get(strKey);
          } else {
            objProp = CenlabProperties.read(conn, objPropT.getIdProperty());
            hProAux.put(objProp.getIdProperty() + STRING, objProp);
          }

          // The task side reads the same split from the stored row. For reference and sequential
          // properties that is the VALUE column filled by createPropertiesTask; otherwise it is
          // the value id turned into text.
          if (!objProp.getReference() && !objProp.getSecuencial()) {
            hProT.put(objPropT.getIdProperty() + STRING, objPropT.getIdValueProperty() + STRING);
          } else {
            hProT.put(objPropT.getIdProperty() + STRING, objPropT.getValue());
          }
        }

        Iterator i = null;
        i = hProS.keySet().iterator();

        // recorremos el hash de propiedades de la muestra y las buscamos en el de la tarea
        String idProperty = STRING;
        String valueS = STRING;
        String valueT = STRING;

        while (i.hasNext() && lbResult) {
          idProperty = (String) i.next();

          valueS = (String) hProS.get(idProperty);
          valueT = (String) hProT.get(idProperty);

          // A null on either side counts as a mismatch. A sample key with no entry in the task
          // map gives a null task value, so it also makes the result false.
          if (valueS == null || valueT == null || !valueS.equals(valueT)) {
            lbResult = false;
          }
        }
      } else {
        lbResult = false;
      }

      return lbResult;
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
    }
  }

  /** Método que nos busca los valores k si existe una tarea relacionada al análisis, sino valor 0.
   * @param objAnalysis Obligatroio. Objeto análise, para obtener el id Sample, si tiene tarea relacionada.
   * @param hAux HashMap con los valores Cte y h si los tiene. En caso contrario los idicamos a 0.
   * @param conn Connection.
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public static void loadCTETask(CenlabAnalysis objAnalysis, Map hAux, Connection conn) throws SQLException, CenBusinessRuleException {
    CenlabTasksAnalysis objTask = null;
    Log.getInstance().trace("Se buscan los valores de k si el análisis esta relacionado a una tarea");

    long idTaskRel = obtainTaskRelSample(objAnalysis.getIdSample(), conn);

    // With no related task, all six keys are still set to 0.0, so callers can read k1 to k4, h and
    // tm without null checks.
    if (idTaskRel == -1) {
      Log.getInstance().trace("El análisis NO esta relacionado a una solicitud");
      // no existe el valor de k 
      hAux.put("k1", CenLabTaskAnalysisHelper.CERO);
      hAux.put("k2", CenLabTaskAnalysisHelper.CERO);
      hAux.put("k3", CenLabTaskAnalysisHelper.CERO);
      hAux.put("k4", CenLabTaskAnalysisHelper.CERO);
      hAux.put("h", CenLabTaskAnalysisHelper.CERO);
      hAux.put("tm", CenLabTaskAnalysisHelper.CERO);
    } else {
      Log.getInstance().trace("El análisis SI esta relacionado a una solicitud: " + idTaskRel);
      objTask = CenlabTasksAnalysis.read(conn, idTaskRel);

      // A null column on the task is also written as 0.0, so 0.0 does not tell a stored zero from
      // a missing value.
      if (objTask.isNullK1()) {
        hAux.put("k1", CenLabTaskAnalysisHelper.CERO);
      } else {
        hAux.put("k1", new Double(objTask.getK1()));
      }

      if (objTask.isNullK2()) {
        hAux.put("k2", CenLabTaskAnalysisHelper.CERO);
      } else {
        hAux.put("k2", new Double(objTask.getK2()));
      }

      if (objTask.isNullK3()) {
        hAux.put("k3", CenLabTaskAnalysisHelper.CERO);
      } else {
        hAux.put("k3", new Double(objTask.getK3()));
      }

      if (objTask.isNullK4()) {
        hAux.put("k4", CenLabTaskAnalysisHelper.CERO);
      } else {
        hAux.put("k4", new Double(objTask.getK4()));
      }

      if (objTask.isNullH()) {
        hAux.put("h", CenLabTaskAnalysisHelper.CERO);
      } else {
        hAux.put("h", new Double(objTask.getH()));
      }

      if (objTask.isNullTmConsum()) {
        hAux.put("tm", CenLabTaskAnalysisHelper.CERO);
      } else {
        hAux.put("tm", new Double(objTask.getTmConsum()));
      }
    }
  }

  /** Método que nos cambiará el estado de los pararametros de la tarea a sintetizado, cuando ya hayamos obtenido los valores
   * para la muestra relacionada en la tarea.
   * En su caso pondremos la tarea a sintetizado también.
   * @param objAnalysis Obligatroio. Objeto análise, para obtener el id Sample, si tiene tarea relacionada.
   * @param rq Obligatorio. Cabecera del request.
   * @param idTaskRel long. Id de la tarea relacionada.
   * @throws CenBusinessRuleException
   */
  public static void managementTaskAnalysis(CenlabAnalysis objAnalysis, long idTaskRel, CenRqHeaderData rq) throws CenBusinessRuleException {
    try {
      String codState = STRING;
      Map hValues = new HashMap();
      obtainParamAnalysisConsolidateForSample(new Long(objAnalysis.getIdSample()), new Long(idTaskRel), hValues, rq);

      // No consolidated values means nothing is updated or sent.
      if ((hValues != null) && !hValues.isEmpty()) {
        CenlabTasksAnalysis objTask = CenlabTasksAnalysis.read(rq.getConn(), idTaskRel);

        // Non-CMB tasks always move to completed. CMB tasks move to sent only when consolidated
        // values are sent to the CMB, otherwise to completed.
        if (!objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())) {
          codState = CenLabShared.getStateTaskParamCompleted();
        } else if(CenLabShared.sendParamConsolCMB()){
          codState = CenLabShared.getStateTaskParamSend();
        } else{
          codState = CenLabShared.getStateTaskParamCompleted();
        }

        updateTask(objTask, hValues, codState, rq);

        // si la tarea es de CMB se envian los resultados del análisis al CMB         
        if (objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb()) 
            && CenLabShared.activeInterfaceCMBSendParam() && CenLabShared.sendParamConsolCMB()) {
        	// enviamos los valores consolidados si esta activa la comunicación con elCMB.
        	CenLabNotificationInterfaceHelper.notificationCMB(objTask, hValues, rq);
        }
      }
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    } catch (GcgcCorruptedRegisterException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
  }

  /** Método que nos cambiará el estado de los pararametros de la tarea a sintetizado, cuando ya hayamos obtenido los valores
   * para la muestra relacionada en la tarea.
   * Si no hubiera valor para un parámetro, o su valor es 0, no se actualizaría su estado.
   * En su caso pondremos la tarea a sintetizado si la tarea no tiene ningun parámetro pendiente.
   * @param objTask Obligatorio. CenlabTasksAnalysis. Tarea a actualizar.
   * @param hValues Obligatorio. Map. Valores obtenidos antes en el sp.
   * @param codState Obligatorio. String. Estado a grabar en los parámetros.
   * @param rq Obligatorio. Cabecera del request.
   * @throws SQLException 
   * @throws GcgcCorruptedRegisterException
   * @throws CenBusinessRuleException
   */
  public static void updateTask(CenlabTasksAnalysis objTask, Map hValues, String codState, CenRqHeaderData rq) throws SQLException, GcgcCorruptedRegisterException,
      CenBusinessRuleException {
    Iterator iKey = null;
    CenlabTaskParameters objParam = null;
    iKey = hValues.keySet().iterator();

    Long idParameter = null;
    String sWhere = STRING;
    List vResult = null;
    Double ldValue = null;
    Date datToday = new Date(new java.util.Date().getTime());

    // la recorremos y buscamos el parametro que hace relación al id obtenido
    // y le indicamos el estado recibido.
    while (iKey.hasNext()) {
      idParameter = (Long) iKey.next();
      ldValue = (Double) hValues.get(idParameter);

      // Null and zero values leave the parameter in its current state. Null values from the query
      // arrive here as 0.0, so they are skipped too.
      if ((ldValue != null) && (ldValue.compareTo(new Double(0)) != 0)) {
        sWhere = "ID_PARAMETER = " + idParameter + " AND " + "ID_TASK_ANALYSIS = " + objTask.getIdTaskAnalysis();

        vResult = CenlabTaskParameters.search(rq.getConn(), sWhere, STRING);

        if ((vResult != null) && !vResult.isEmpty()) {
          // Only the first matching row is updated if the task holds the same parameter more than
          // once.
          objParam = (CenlabTaskParameters) vResult.get(0);
          objParam.setCodStateParam(codState);
          objParam.setUpdateDateExtended(datToday);
          objParam.setUpdateProgram(UPDATE_PROGRAM);
          objParam.setUpdateUser(rq.getUser().getId() + STRING);
          objParam.update(rq.getConn());
        } else {
          // no se ha encontrado el parámetro, por tanto deberíamos eliminar el hash.
          iKey.remove();
        }
      } else {
        Log.getInstance().trace("El valor del parámetro: " + idParameter + " es " + ldValue + ". NO SE ACTUALIZA EL ESTADO.");
      }
    }

    // Si la propiedad de la forma de cierre de la tarea es consolización al obtenerse el valor, buscamos todos los parametros
    // que estén pendientes para la tarea, si no existe ninguno, cerramos la tarea y generamos la notificación de cierre si es del CMB.
    if (CenLabShared.sendTaskCMBauto()) {
      sWhere = "ID_TASK_ANALYSIS = " + objTask.getIdTaskAnalysis() + " AND " + "COD_STATE_PARAM = " + CenLabShared.getStateTaskParamPending();
      vResult = CenlabTaskParameters.search(rq.getConn(), sWhere, STRING);

      if ((vResult == null) || vResult.isEmpty()) {
        // no existen parámetros pendientes en B.D lo cerramos
        objTask.setCodState(codState);
        objTask.setUpdateDateExtended(datToday);
        objTask.setUpdateProgram(UPDATE_PROGRAM);
        objTask.setUpdateUser(rq.getUser().getId() + STRING);

        objTask.update(rq.getConn());

        // si la tarea es de CMB se genera la notificación de cierre.
        if (objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())) {
          CenLabNotificationInterfaceHelper.createNotification(objTask, CenLabShared.getLabSendCmbCloseTask(), rq.getConn(), rq.getErrBundle());
        }
      }
    }
  }

  /** Método que nos obtiene la correpondencia Parametro-Valor consolidado para una muestra dada.
   * @param idSample Obligatorio. Long. Id de muestra.
   * @param idTask Obligatorio. Long. Id de la tarea.
   * @param hValues Obligatorio. Map. Valores obtenidos antes en el sp.
   * @param rq Obligatorio. Cabecera del request.
   * @throws CenBusinessRuleException
   */
  public static void obtainParamAnalysisConsolidateForSample(Long idSample, Long idTask, Map hValues, CenRqHeaderData rq) throws CenBusinessRuleException { //NOSONAR
    Iterator iterator = null;
    Object[] record = null;
    Object[][] obQueryValue = null;
    // The five positional arguments of the stored query are, in order: sample id, consolidated
    // analysis state, 99, pending parameter state and task id. Their order must match the query
    // definition.
    obQueryValue = new Object[1][5];
    obQueryValue[0][0] = idSample;
    obQueryValue[0][1] = CenLabShared.getStateAnalysisConsolidated(); 
    obQueryValue[0][2] = new Long(NOVENTA_Y_NUEVE);
    obQueryValue[0][3] = CenLabShared.getStateTaskParamPending();
    obQueryValue[0][4] = idTask;

    String sValue = STRING;
    Long idParam = null;
    Double ldValue = null;

    String strMethodName = "CENLAB_OBTAIN_PARAM_ANALYSIS_CONSOLIDATED_METHOD"; 

    List vecQS
        = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName, rq.getUser().getName(), rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
            rq.getUser().getId(), rq.getProfile().getId(), rq.getErrBundle(), rq.getConn());

    if (vecQS != null) {
      // sólo dará un resultado en el query 1 (querynum 1)
      List queryNumberOne = (List) vecQS.get(0);
      iterator = queryNumberOne.iterator(); //NOSONAR

      // Para cada registro
      while (iterator.hasNext()) {
        record = (Object[]) iterator.next();
        sValue = record[0] + STRING;

        // Concatenating a null column with "" gives the text "null", so that text is treated as
        // empty. Rows with no parameter id are dropped.
        if ((sValue != null) && !sValue.equals(STRING) && !sValue.equals("null")) {
          idParam = new Long(record[0] + STRING);
          sValue = record[1] + STRING;

          // A missing value becomes 0.0, e.g. a row with 15 and null stores 15 -> 0.0. updateTask
          // then leaves parameter 15 unchanged. A repeated parameter id keeps the value of the
          // last row.
          if ((sValue != null) && !sValue.equals(STRING) && !sValue.equals("null")) {
            ldValue = new Double(record[1] + STRING);
          } else {
            ldValue = new Double(0);
          }

          hValues.put(idParam, ldValue);
        }
      }
    }
  }

  /** Obtiene el id de la tarea si tiene una tarea relacionada.
   * @param idSample Obligatorio. Long. Id sample.
   * @param conn Obligatorio. Connection.
   * @return El id de la tarea relacionada. Si el análisis no esta relacionado devuelve -1.
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public static long obtainTaskRelSample(long idSample, Connection conn) throws CenBusinessRuleException, SQLException {
    long lbReturn = -1;
    List vTaskRel = null;
    CenlabSampleTask objTaskRel = null;

    vTaskRel = CenlabSampleTask.search(conn, "ID_SAMPLE = " + idSample, STRING);

    if ((vTaskRel != null) && !vTaskRel.isEmpty()) {
      // A sample with more than one related task returns the first row found. -1 means there is no
      // relation.
      objTaskRel = (CenlabSampleTask) vTaskRel.get(0);
      lbReturn = objTaskRel.getIdTaskAnalysis();
    } else {
      Log.getInstance().trace("La muestra no tiene tareas relacionadas...");
    }

    return lbReturn;
  }

  /** Elimina todas las relaciones con tareas de una muestra.
   * @param idSample long. Id sample.
   * @param idTaskAnalysis long. Id de la tarea.
   * @param conn Connection.
   * @throws CenBusinessRuleException
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */

  public static void deleteSampleTask(long idSample, long idTaskAnalysis, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException { //NOSONAR
    CenlabSampleTask objSampleTask = null;
    List vResult = null;

    vResult = CenlabSampleTask.search(conn, "ID_SAMPLE = " + idSample, STRING);

    if ((vResult != null) && !vResult.isEmpty()) {
      // recorremos todos los registros que haya y los borramos.
      for (int i = 0; i < vResult.size(); i++) {
        objSampleTask = (CenlabSampleTask) vResult.get(i);
        objSampleTask.delete(conn);
      }
    } else {
      Log.getInstance().trace("No se han encontrado relaciones Tareas - Análisis"); 
    }
  }

  /** Método que relacionada en una tabla paralelas una tarea con una muestra.
   * @param idSample long. Id sample.
   * @param idTask long. Id de la tarea.
   * @param user String. Usuario.
   * @param conn Connection.
   * @throws SQLException
   */
  public static void createSampleTask(long idSample, long idTask, String user, Connection conn) throws SQLException {
    Date datToday = new Date(new java.util.Date().getTime());

    CenlabSampleTask objTaskRel = new CenlabSampleTask();
    objTaskRel.newId(conn);
    objTaskRel.setIdSample(idSample);
    objTaskRel.setIdTaskAnalysis(idTask);
    objTaskRel.setCreateDateExtended(datToday);
    objTaskRel.setUpdateDateExtended(datToday);
    objTaskRel.setUpdateProgram(UPDATE_PROGRAM);
    objTaskRel.setUpdateUser(user);
    objTaskRel.insert(conn);

    Log.getInstance().trace("Se ha relacionado la Solicitud " + idTask + " con la muestra: " + idSample);
  }

  /** Método que nos generará las tareas de cierre de tareas de análisis que se puedan cerrar, si la tarea
   * ha sido creada por EL CMB genera la notificiación correspondiente.
   * @param object Obligatorio. objeto semi-inyectado con todos los datos del request.
   * @throws CenBusinessRuleException
   */
  public static void managementCloseTask(CenLabBatchSessionObject object) throws CenBusinessRuleException {
    List vecClosTask = null;
    int iResult = 0;

    Date datToday = new Date(new java.util.Date().getTime());
    CenRqHeaderData rq = new CenRqHeaderData();
    CenlabTaskClose objCenlabTaskClose = null;

    try {
      // The request header is built from the batch object first, because manageCloseTask takes the
      // connection and user from it.
      CenLabResultHelper.createObjectRequest(rq, object);

      // extraemos todos los registros que tenemos con el estado pendiente.
      vecClosTask = CenlabTaskClose.search(object.getConnection(), " COD_STATE_CLOSE = " + CenLabShared.getStateTaskClosePending(), STRING);

      // Only close requests still in the pending state are processed on each run.
      if ((vecClosTask == null) || vecClosTask.isEmpty()) {
        // si no tenemos registro salimos del metodo.
        Log.getInstance().trace("No existen solicitudes de cierre pendientes");
      } else {
        // Handelamos todos los registros que tenemos para cerrar una tarea de
        // análisis

        for (int i = 0; i < vecClosTask.size(); i++) {
          objCenlabTaskClose = (CenlabTaskClose) vecClosTask.get(i);

          // Hago el chek que no exista ninguna muestra relacionada a una
          // recalculo pendiente.
          iResult = manageCloseTask(objCenlabTaskClose, rq);

          // CLOSE_PENDING leaves the close state unchanged, so the request is picked up again next
          // run. Its audit fields are still updated.
          if (iResult == CLOSE_OK) {
            objCenlabTaskClose.setCodStateClose(CenLabShared.getStateTaskCloseProcess());
          } else if (iResult == CLOSE_ERROR) {
            objCenlabTaskClose.setCodStateClose(CenLabShared.getStateTaskCloseError());
          }

          objCenlabTaskClose.setUpdateDateExtended(datToday);
          objCenlabTaskClose.setUpdateProgram(UPDATE_PROGRAM);
          objCenlabTaskClose.setUpdateUser(object.getSession().getUser().getId() + STRING);
          objCenlabTaskClose.update(object.getConnection());
        }

        CenLabClearObject.clear(vecClosTask);
      }
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    } catch (Exception e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
    }
  }

  /** Método que gestiona el cierre de la tarea, si esta en estado pendiente le informa
   * al estado a enviado, si se halla sido creada por el CMB. Si es manual el estado a completado.
   * @param objCenlabTaskClose Obligatorio. CenlabTaskClose. Tarea a cerrar.
   * @param rq Obligatorio. CenRqHeaderData. Request.
   * @return Código interno indicandonos el error o el resultado correcto.
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   * @throws CenBusinessRuleException
   */
  public static int manageCloseTask(CenlabTaskClose objCenlabTaskClose, CenRqHeaderData rq) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    int iResult = CLOSE_OK;
    Date datToday = new Date(new java.util.Date().getTime());
    CenlabTasksAnalysis objTask = null;
    List vResult = null;

    // A close request without a sample skips the recalculation check.
    if (objCenlabTaskClose.isNullIdSample()) {
      vResult = null;
    } else {
      vResult = CenlabAnalysisRecalc.search(rq.getConn(), "ID_SAMPLE = " + objCenlabTaskClose.getIdSample(), STRING);
    }

    // While the sample has pending recalculations the task is not closed and the request stays
    // pending.
    if ((vResult != null) && !vResult.isEmpty()) {
      // la muestra esta en recalculo, no cerramos la tarea se quedará pendiente de cerrar
      Log.getInstance().trace(
          "La muestra: " + objCenlabTaskClose.getIdSample() + " está en recálculo." + " No se cambia el estado de la tarea."); 

      iResult = CLOSE_PENDING;
    } else {
      objTask = CenlabTasksAnalysis.read(rq.getConn(), objCenlabTaskClose.getIdTaskAnalysis());

      // A missing task marks the request as an error, so it is not retried.
      if (objTask == null) {
        Log.getInstance().trace("No se ha encontrado la tarea de análisis que desea cerrar: " + objCenlabTaskClose.getIdTaskAnalysis()); 

        iResult = CLOSE_ERROR;
      } else {
        // Only pending tasks change state. CMB tasks move to sent and others to completed. A task
        // in any other state returns CLOSE_OK without changes.
        if (objTask.getCodState().equals(CenLabShared.getStateTaskPending())) {
          if (objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())) {
            // creada por el CMB
            objTask.setCodState(CenLabShared.getStateTaskSend());
          } else {
            objTask.setCodState(CenLabShared.getStateTaskCompleted());
          }

          Log.getInstance().trace("Actualizando el estado de la tarea: " + objTask.getIdTaskAnalysis());
          objTask.setUpdateDateExtended(datToday);
          objTask.setUpdateProgram(UPDATE_PROGRAM);
          objTask.setUpdateUser(rq.getUser().getId() + STRING);

          objTask.update(rq.getConn());

          // The notification is created after the state update, so it sees the new state.
          if (objTask.getCodSourceTask().equals(CenLabShared.getSourceTaskCmb())) {
            Log.getInstance().trace("Generación notificación de cierre para la tarea: " + objTask.getIdTaskAnalysis()); 

            CenLabNotificationInterfaceHelper.createNotification(objTask, CenLabShared.getLabSendCmbCloseTask(), rq.getConn(), rq.getErrBundle());
          }
        } else {
          Log.getInstance().trace("La tarea : " + objTask.getIdTaskAnalysis() + " ya esta cerrada."); 
        }
      }
    }

    CenLabClearObject.clear(vResult);

    return iResult;
  }

  /** Método que, si la tarea de análisis ha sido configurada para generar la forma ejecución automática, crea una tarea.
   * @param objCenLabAnalysisData Obligatorio. Los datos necesarios para la creación de una tarea (componentes de la PK)
   * @param rq Obligatorio. Cabecera del requewst.
   * @throws CenBusinessRuleException
   */
  public static void createTaskAnalysisAutomatic(CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData rq) throws CenBusinessRuleException {
    CenlabAnalyzer objAnalyzer = null;
    CenlabTypeSample objTypeSample = null;

    try {
      // Runs only for data with no task yet. existTaskAnalysis sets -1 before calling.
      if (objCenLabAnalysisData.getIdTask() == -1) {
        objAnalyzer = CenlabAnalyzer.read(rq.getConn(), objCenLabAnalysisData.getIdAnalyzer());
        objTypeSample = CenlabTypeSample.read(rq.getConn(), objCenLabAnalysisData.getIdTypeSampe());

        // EL ANALIZADOR crea tareas, la muestra no es ENTRY, CONSUMS y no es una muestra C.M.B.
        if (objAnalyzer.getCreateTask() && objTypeSample.isNullCodTypeSourceCmb() && (objTypeSample.getCodTypeSource() != CenLabShared.getTypeSourceEntry())
            && (objTypeSample.getCodTypeSource() != CenLabShared.getTypeSourceConsums())) {
          // Se crea la tarea
          CenlabTasksAnalysis cenlabTasksAnalysis = new CenlabTasksAnalysis();
          cenlabTasksAnalysis.newId(rq.getConn());
          cenlabTasksAnalysis.setCodSourceTask(objAnalyzer.getCodSourceTask());
          cenlabTasksAnalysis.setCodState(CenLabShared.getStateTaskPending());
          cenlabTasksAnalysis.setCodTypeAccion(objCenLabAnalysisData.getIdIdentAcc());
          cenlabTasksAnalysis.setDateRequest(new Date(objCenLabAnalysisData.getDateGenerateAnalysis().getTime()));
          cenlabTasksAnalysis.setDateSample(new Date(objCenLabAnalysisData.getDateSample().getTime()));
          cenlabTasksAnalysis.setIdSecuencialElements(objCenLabAnalysisData.getIdSecuencialElements());
          cenlabTasksAnalysis.setIdTypeSample(objCenLabAnalysisData.getIdTypeSampe());
          cenlabTasksAnalysis.setUpdateUser(objCenLabAnalysisData.getUserId());
          cenlabTasksAnalysis.setTaskUserId(objCenLabAnalysisData.getUserId());
          cenlabTasksAnalysis.setCreateDateExtended(new Date(new java.util.Date().getTime()));
          cenlabTasksAnalysis.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
          cenlabTasksAnalysis.setUpdateProgram(UPDATE_PROGRAM);
          cenlabTasksAnalysis.insert(rq.getConn());

          // Properties and parameters are added after the task row exists, using its new id. The
          // id is given to the caller last, so it is only set when every insert ran.
          createPropertiesTask(cenlabTasksAnalysis.getIdTaskAnalysis(), objCenLabAnalysisData, rq);
          createParametersTask(cenlabTasksAnalysis.getIdTaskAnalysis(), objCenLabAnalysisData, rq);

          objCenLabAnalysisData.setIdTask(cenlabTasksAnalysis.getIdTaskAnalysis());
        }
      }
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
  }

  /** Método que nos creará las propiedades de la tarea.
   * @param idTask long. Id de la tarea
   * @param objCenLabAnalysisData Obligatorio. Los datos necesarios para la creación de una tarea (componentes de la PK)
   * @param rq Obligatorio. Cabecera del requewst.
   * @throws CenBusinessRuleException
   */
  public static void createPropertiesTask(long idTask, CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData rq) throws CenBusinessRuleException {
    CenlabSampleProperties objNewProperty = null;
    CenlabProperties objProperty = null;

    try {
      if ((objCenLabAnalysisData.getListProp().size()) > 0) {
        for (int i = 0; i < objCenLabAnalysisData.getListProp().size(); i++) {
          CenlabTaskProperties cenlabTaskProperties = new CenlabTaskProperties();
          cenlabTaskProperties.newId(rq.getConn());
          cenlabTaskProperties.setUpdateUser(new Long(rq.getUser().getId()).toString());
          cenlabTaskProperties.setIdTaskAnalysis(idTask);
          objNewProperty = (CenlabSampleProperties) objCenLabAnalysisData.getListProp().get(i);
          cenlabTaskProperties.setIdProperty(objNewProperty.getIdProperty());

          // A null value id on the sample stays null on the task.
          if (objNewProperty.isNullIdValueProperty()) {
            cenlabTaskProperties.setNullIdValueProperty();
          } else {
            cenlabTaskProperties.setIdValueProperty(objNewProperty.getIdValueProperty());
          }

          objProperty = CenlabProperties.read(rq.getConn(), objNewProperty.getIdProperty());

          // Reference and sequential properties keep their text in VALUE; any other property
          // leaves VALUE null. compareProperty reads them back the same way.
          if (objProperty.getReference()) {
            cenlabTaskProperties.setValue(objCenLabAnalysisData.getSReference());
          } else if (objProperty.getSecuencial()) {
            cenlabTaskProperties.setValue(objCenLabAnalysisData.getSSecuential());
          } else {
            cenlabTaskProperties.setNullValue();
          }

          cenlabTaskProperties.setCreateDateExtended(new Date(new java.util.Date().getTime()));
          cenlabTaskProperties.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
          cenlabTaskProperties.setUpdateProgram(UPDATE_PROGRAM);
          cenlabTaskProperties.insert(rq.getConn());
        }
      }
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
  }

  /** Método que nos creará los parametros de la tarea.
   * @param idTask long. Id Task.
   * @param objCenLabAnalysisData objCenLabAnalysisData Obligatorio. Los datos necesarios para la creación de una tarea (componentes de la PK).
   * @param rq Obligatorio. Cabecera del requewst.
   * @throws CenBusinessRuleException
   */
  public static void createParametersTask(long idTask, CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData rq) throws CenBusinessRuleException {
    try {
      boolean lParamTM = true;
      long idParameter = 0;
      CenlabTypeSampleParam objParamTM = null;
      CenlabParameter objParam = null;
      // creamos los parametros del tipo de muestra si existen; si no, los parametros relacionados con tareas
      List lParameter = CenlabTypeSampleParam.search(rq.getConn(), "ID_TYPE_SAMPLE = " + objCenLabAnalysisData.getIdTypeSampe(), STRING);

      // Parameters of the sample type take priority. Only when it has none are all parameters
      // flagged REL_TASK = 1 used, and lParamTM picks which row class to cast to.
      if ((lParameter == null) || lParameter.isEmpty()) {
        lParameter = CenlabParameter.search(rq.getConn(), "REL_TASK = 1", STRING);
        lParamTM = false;
      }

      if ((lParameter.size()) > 0) {
        for (int i = 0; i < lParameter.size(); i++) {
          if (lParamTM) {
            objParamTM = (CenlabTypeSampleParam) lParameter.get(i);
            idParameter = objParamTM.getIdParameter();
          } else {
            objParam = (CenlabParameter) lParameter.get(i);
            idParameter = objParam.getIdParameter();
          }

          CenlabTaskParameters cenlabTaskParameters = new CenlabTaskParameters();
          cenlabTaskParameters.newId(rq.getConn());
          cenlabTaskParameters.setUpdateUser(new Long(rq.getUser().getId()).toString());
          cenlabTaskParameters.setUpdateProgram(new Long(rq.getUser().getId()).toString());
          cenlabTaskParameters.setIdTaskAnalysis(idTask);
          cenlabTaskParameters.setIdParameter(idParameter);
          // Every new parameter starts pending. updateTask counts pending parameters to decide
          // when the task can be closed.
          cenlabTaskParameters.setCodStateParam(CenLabShared.getStateTaskParamPending());
          cenlabTaskParameters.setCreateDateExtended(new Date(new java.util.Date().getTime()));
          cenlabTaskParameters.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
          cenlabTaskParameters.setUpdateProgram(UPDATE_PROGRAM);
          cenlabTaskParameters.insert(rq.getConn());
        }
      }

      CenLabClearObject.clear(lParameter);
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, rq.getErrBundle());
    }
  }

  /** Método que nos borrará una tarea. Se eliminan también sus propiedades y parametros.
   * @param idTaskAnalysis long. Id de la tarea.
   * @param conn Connection.
   * @param oBundle ResourceBundle
   * @param userId String
   * @throws CenBusinessRuleException
   */
  public static void deleteTaskAnalysis(long idTaskAnalysis, Connection conn, ResourceBundle oBundle, String userId) throws CenBusinessRuleException {
    CenlabTasksAnalysis objCenlabTasksAnalysis = null;
    CenlabTaskParameters objCenlabTaskParameters = null;
    CenlabTaskProperties objCenlabTaskProperties = null;

    List lParam = null;
    List lProperties = null;

    try {
      objCenlabTasksAnalysis = CenlabTasksAnalysis.read(conn, idTaskAnalysis);

      // eliminamos todos los parametros de la tarea.
      lParam = CenlabTaskParameters.search(conn, "ID_TASK_ANALYSIS = " + idTaskAnalysis, STRING);

      if ((lParam != null) && !lParam.isEmpty()) {
        for (int i = 0; i < lParam.size(); i++) {
          objCenlabTaskParameters = (CenlabTaskParameters) lParam.get(i);
          objCenlabTaskParameters.delete(conn);
        }
      }
      // eliminamos todas las propiedades de la tarea.
      lProperties = CenlabTaskProperties.search(conn, "ID_TASK_ANALYSIS = " + idTaskAnalysis, STRING);

      if ((lProperties != null) && !lProperties.isEmpty()) {
        for (int i = 0; i < lProperties.size(); i++) {
          objCenlabTaskProperties = (CenlabTaskProperties) lProperties.get(i);
          objCenlabTaskProperties.delete(conn);
        }
      }

      CenLabClearObject.clear(lParam);
      CenLabClearObject.clear(lProperties);
      // finalmente eliminamos la tarea
      objCenlabTasksAnalysis.delete(conn);
      Log.getInstance().trace("Eliminada la solicitud: " + idTaskAnalysis + ", sus propiedades y parámetros...");
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
    } catch (GcgcCorruptedRegisterException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
    }
  }

  /** Método que genera un cierre de una tarea con indicación del id de muestra si forma parte de.
   * @param idTaskAnalysis long. Id de la tarea.
   * @param idSample long. Id del sample.
   * @param conn Connection.
   * @param userId long. UserId
   * @param oBundle ResourceBundle
   * @throws CenBusinessRuleException
   */
  public static void generateCloseTask(long idTaskAnalysis, long idSample, Connection conn, long userId, ResourceBundle oBundle) throws CenBusinessRuleException {
    Date datToday = new Date(new java.util.Date().getTime());
    CenlabTaskClose cenlabTaskClose = new CenlabTaskClose();

    try {
      cenlabTaskClose.newId(conn);
      cenlabTaskClose.setIdTaskAnalysis(idTaskAnalysis);

      // Zero or negative sample ids are stored as null, e.g. the -1 from obtainSampleRelTask.
      // manageCloseTask then skips its recalculation check for this request.
      if (idSample > 0) {
        cenlabTaskClose.setIdSample(idSample);
      } else {
        cenlabTaskClose.setNullIdSample();
      }

      // New close requests start pending, which is the state managementCloseTask searches for.
      cenlabTaskClose.setCodStateClose(CenLabShared.getStateTaskClosePending());
      cenlabTaskClose.setCreateDateExtended(datToday);
      cenlabTaskClose.setUpdateDateExtended(datToday);
      cenlabTaskClose.setUpdateProgram(UPDATE_PROGRAM);
      cenlabTaskClose.setUpdateUser(userId + STRING);

      cenlabTaskClose.insert(conn);
      
      Log.getInstance().trace("Se genera el cierre de la solicitud: " + idTaskAnalysis);
    } catch (SQLException e) {
      throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
    }
  }

  /** Obtiene el id de la muestra si tiene una tarea relacionada.
   * @param idTaskAnalysis Obligatorio. Long. Id task analysis.
   * @param conn Obligatorio. Connection.
   * @return El id de la muestra relacionada. Si el análisis no esta relacionado devuelve -1.
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public static long obtainSampleRelTask(long idTaskAnalysis, Connection conn) throws CenBusinessRuleException, SQLException {
    long lbReturn = -1;
    List vTaskRel = null;
    CenlabSampleTask objTaskRel = null;

    vTaskRel = CenlabSampleTask.search(conn, "ID_TASK_ANALYSIS = " + idTaskAnalysis, STRING);

    if ((vTaskRel != null) && !vTaskRel.isEmpty()) {
      // A task related to more than one sample returns the first row found. -1 means there is no
      // relation.
      objTaskRel = (CenlabSampleTask) vTaskRel.get(0);
      lbReturn = objTaskRel.getIdSample();
    } else {
      Log.getInstance().trace("La tarea no tiene muestra relacionadas...");
    }

    return lbReturn;
  }

}
