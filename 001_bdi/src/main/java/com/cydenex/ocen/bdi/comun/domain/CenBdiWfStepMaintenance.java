package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.IStepWFMaintenanceRequest;
import com.cydenex.ocen.bdi.comun.servlets.StepWFMaintenanceResultDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStep;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Title: CenBdiWfStepMaintenance class </p>
 * <p>Description: Step Maintenance Business Domain Class</p>
 */

public class CenBdiWfStepMaintenance extends CenBdiWfDomain {
   private static final String NINGUNO = "NINGUNO";

  /**
   * String que almacena el string del bundle de errores de base de datos.
   */
  private static final String ErrorWhileOperatingDatabase = "ErrorWhileOperatingDatabase";
  /**
   * String que almacena el string del bundle de errores.
   */
  private static final String error = "]: Error [";

  /**
   * instancia del log
   */
  private final Log logInstance = Log.getInstance();

  /**
   * objeto conexion a base de datos.
   */
  private Connection connection = null;

  /**
   * objeto session.
   */
  private Session session = null;

  /**
   * codigo de error para business rules
   */
  private static final int ERROR_BUSSINES_CODE = -100;

  /**
   * Metodo que inserta, actualiza o borra un paso de un workflow segun sea necesario
   * @param workitem CenBdiWfWorkflowClass
   * @exception BusinessRuleException
   * @throws BusinessRuleException Excepcion de Negocio
   */
  public final void stepMaintenance(CenBdiWfWorkflowClass workitem) throws
      BusinessRuleException{
    CenbdtWfStepStruct stepStruct = null;
    List listWfStep = new ArrayList();
    CenbdtWfStep wfStep = null;
    ResourceBundle errorBundle = null;
    Vector stepList = null;
    Vector wfStepList = null;
    String strWhere = null;
    int iSizeXML = 0;
    int iSizeBD = 0;
    errorBundle = workitem.getResourceBundleT();

    // Obtenemos la lista de los pasos a manipular
    stepList = workitem.getList();
    if (stepList != null) {
      iSizeXML = stepList.size();
    }

    // Obetenemos todos los pasos que hay en la BD para este modulo
    try {
      strWhere = "COD_MODULE LIKE'" +
                 workitem.getCodModule() + "'";
      wfStepList = CenbdtWfStep.search(connection, strWhere, "");
      if (wfStepList != null) {
        iSizeBD = wfStepList.size();
      }
    }
    catch (SQLException e) {
      logInstance.error("[" +
                        new Timestamp(System.currentTimeMillis()).
                        toString() + error +
                        e.toString() + "]");
                  String message = errorBundle.getString(
              ErrorWhileOperatingDatabase);
          Exception_helper.
          convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, ErrorWhileOperatingDatabase, message);
    }

    // Hacer el upadate o el insert de este modulo
    try {
      for (int i = 0; i < iSizeXML; i++) {
        stepStruct = (CenbdtWfStepStruct) stepList.elementAt(i);
        //Comprobar el paso
        wfStep = null;
        // Las comillas simples se duplican para que el literal SQL no se pueda cerrar
        listWfStep = CenbdtWfStep.search(connection,"COD_DEVELOP = '" + String.valueOf(stepStruct.getCodDevelop()).replace("'", "''") + "'","");
        if (!listWfStep.isEmpty()){
          wfStep = (CenbdtWfStep)listWfStep.get(0);
        }
        //Hacer el insert o el update segun sea necesario
        if (wfStep == null) {
          //El paso no existe, hacemos INSERT
          insertStep(stepStruct, errorBundle);
        }
        else {
          //El paso ya existe actualizamos los datos
          updateStep(wfStep, stepStruct, errorBundle);
        }
      }
    }
    catch (SQLException e1) {
      logInstance.error("[" +
                        new Timestamp(System.currentTimeMillis()).
                        toString() + error +
                        e1.toString() + "]");
          String message = errorBundle.
                           getString(ErrorWhileOperatingDatabase);
          Exception_helper.
          convertToCenBusinessRuleException(e1, ERROR_BUSSINES_CODE, ErrorWhileOperatingDatabase, message);

    }

    //Hacer el delete de los pasos que hay en la BD y no en el XML
    try{
      for (int j = 0; stepList != null && j < iSizeBD; j++) {
        wfStep = (CenbdtWfStep) wfStepList.elementAt(j);
        if (!existStep(wfStep.getCodDevelop(), stepList)) {
          // El paso no existe en la maquetacion, hacemos el delete en la
          // Base de Datos
          wfStep.delete(connection);
        }
      }
    }
    catch (SQLException e2) {
      logInstance.error("[" +
                        new Timestamp(System.currentTimeMillis()).
                        toString() + error +
                        e2.toString() + "]");
          String message = errorBundle.
                           getString(ErrorWhileOperatingDatabase);
          Exception_helper.
          convertToCenBusinessRuleException(e2, ERROR_BUSSINES_CODE, ErrorWhileOperatingDatabase, message);
    }
    catch (GcgcCorruptedRegisterException e3) {
	  logInstance.error("[" +
                        new Timestamp(System.currentTimeMillis()).
                        toString() + error +
                        e3.toString() + "]");
	  String key="CorruptedRegister";
	  String message = errorBundle.
                           getString(key);
	  Exception_helper.
	          convertToCenBusinessRuleException(e3, ERROR_BUSSINES_CODE, key, message);
	}
  }

  /**
   * Metodo que inserta un paso
   * @param stepStruct CenbdtWfStepStruct
   * @param errorBundle ResourceBundle
   * @exception BusinessRuleException
   * @throws BusinessRuleException Excepcion de Negocio
   */
  private void insertStep(CenbdtWfStepStruct stepStruct,
                          ResourceBundle errorBundle) throws
      BusinessRuleException {
    CenbdtWfStep step = new CenbdtWfStep();

    step.setCreateDateExtended(new Date(new java.util.Date().getTime()));
    step.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
    if (null == session.getMethod().getMethodName()) {
      step.setNullUpdateProgram();
    }
    else {
      step.setUpdateProgram(session.getMethod().getMethodName());

    }
    step.setUpdateUser(Long.toString(this.session.getUser().getId()));
    step.setCodDevelop(stepStruct.getCodDevelop());
    step.setUserId(session.getUser().getId());
    step.setNameType(stepStruct.getNameType());
    step.setCodModule(stepStruct.getCodModule());
    step.setFileBmp(stepStruct.getBitmap());
    step.setFlgFinalStatus(stepStruct.getFinalStatus());
    step.setDesShort(stepStruct.getShortName());
    if (stepStruct.getStepItf() != null && !NINGUNO.equals(stepStruct.getStepItf())) {
      step.setCodItf(stepStruct.getStepItf());
    }
    if (stepStruct.getStepGroup() != null) {
      step.setStepGroup(stepStruct.getStepGroup());
    }

    try{
      step.newId();
      step.insert(connection);
    }
    catch (SQLException e) {
      logInstance.error("[" +
                        new Timestamp(System.currentTimeMillis()).
                        toString() + error +
                        e.toString() + "]");
          String message = errorBundle.
                           getString(ErrorWhileOperatingDatabase);
          Exception_helper.
          convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, ErrorWhileOperatingDatabase, message);
    }
  }


  /**
   * Metodo que actualiza un paso, comprobando si hay datos que actualizar
   * @param wfStep CenbdtWfStep
   * @param stepStruct CenbdtWfStepStruct
   * @param errorBundle ResourceBundle
   * @exception BusinessRuleException
   * @throws BusinessRuleException Excepcion de Negocio
   */
  private void updateStep(CenbdtWfStep wfStep,
                          CenbdtWfStepStruct stepStruct,
                          ResourceBundle errorBundle) throws
      BusinessRuleException {
    boolean bModificado = false;
    // Comprobar si hay que modificar
    if (wfStep.getUserId() != stepStruct.getCodUser().longValue()) {
      //El usuario
      wfStep.setUserId(stepStruct.getCodUser());
      bModificado = true;
    }
    if (!wfStep.getNameType().equals(stepStruct.getNameType())) {
      //El tipo de modelo
      wfStep.setNameType(stepStruct.getNameType());
      bModificado = true;
    }
    if (!wfStep.getFileBmp().equals(stepStruct.getBitmap())) {
      wfStep.setFileBmp(stepStruct.getBitmap());
      bModificado = true;
    }
    if (wfStep.getFlgFinalStatus() != stepStruct.getFinalStatus()) {
      //Es estado final
      wfStep.setFlgFinalStatus(stepStruct.getFinalStatus());
      bModificado = true;
    }
    if (!wfStep.getDesShort().equals(stepStruct.getShortName())) {
      wfStep.setDesShort(stepStruct.getShortName());
      bModificado = true;
    }
    // Si la itf ha cambiado
    if (!wfStep.getCodItf().equals(stepStruct.getStepItf())) {
      // Si la itf es NINGUNO se pone a nulo
      if (NINGUNO.equals(stepStruct.getStepItf())) {
        wfStep.setNullCodItf();
      }
      else {
        wfStep.setCodItf(stepStruct.getStepItf());
      }
      bModificado = true;
    }
    // Si el grupo del paso ha cambiado
    if (!wfStep.getStepGroup().equals(stepStruct.getStepGroup())) {
      wfStep.setStepGroup(stepStruct.getStepGroup());
      bModificado = true;
    }

    if (bModificado) {
      //Modificamos el registro
      wfStep.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
      if (null == session.getMethod().getMethodName()) {
        wfStep.setNullUpdateProgram();
      }
      else {
        wfStep.setUpdateProgram(session.getMethod().getMethodName());
      }
      wfStep.setUpdateUser(Long.toString(this.session.getUser().getId()));
      wfStep.setOptimistLock(stepStruct.getOptimistLock());
      try {
        wfStep.update(connection);
      }
      catch (SQLException e) {
        logInstance.error("[" +
                          new Timestamp(System.currentTimeMillis()).
                          toString() + error +
                          e.toString() + "]");
                  String message = errorBundle.
                                   getString(ErrorWhileOperatingDatabase);
                  Exception_helper.
                      convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, ErrorWhileOperatingDatabase, message);
      }
      catch (GcgcCorruptedRegisterException e) {
	      logInstance.error("[" +
	                        new Timestamp(System.currentTimeMillis()).
	                        toString() + error +
	                        e.toString() + "]");
	      String key="CorruptedRegister";
	      String message = errorBundle.
	                       getString(key);
	      Exception_helper.
	          convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	  }
    }
  }

  /**
   * Metodo que comprueba si un paso existe en un vector de pasos de la maquetacion
   * @param codDevelop String
   * @param stepList Vector
   * @return boolean
   */
  private boolean existStep(String codDevelop, Vector stepList) {
    CenbdtWfStepStruct stepStruct = null;
    int iSize = 0;
    boolean encontrado = false;
    iSize = stepList.size();

    for (int i = 0; (i < iSize) && (!encontrado); i++) {
      stepStruct = (CenbdtWfStepStruct) stepList.elementAt(i);
      if (stepStruct.getCodDevelop().equals(codDevelop)) {
        encontrado = true;
      }
    }

    return encontrado;
  }

  /**
   * Metodo propedeutico de la interface para realizar los casting necesarios de la request,
   * cargar los datos dentro de un objeto workflow domain
   * @param object Execute Object
   * @param workitem CenBdiWfWorkflowClass
   * @return CenBdiWfWorkflowClass
   * @throws Exception Excepcion general
   */
  public CenBdiWfWorkflowClass getDomainData(ExecuteObject object,
                                             CenBdiWfWorkflowClass workitem) throws
      Exception {
    Long codModule = null;
    IStepWFMaintenanceRequest.StepList stepList = null;
    IStepWFMaintenanceRequest.StepList.Step step = null;
    String strInterface = null;
    String strStepGroup = null;
    IStepWFMaintenanceRequest rq = null;
    CenbdtWfStepStruct stepStruct = null;
    Vector vecStepList = null;
    long lcount = 0;

    rq = (IStepWFMaintenanceRequest) object.getRequest();
    this.session = object.getSession();
    this.connection = object.getConnection();

    try {
      // Campo del paso que indica a que modulo del dominio funcional pertenece el paso
      try {
        codModule = rq.getCodModule();
        workitem.setCodModule(codModule);
      }
      catch (NullPointerException e) {
      	logInstance.error("[" +
                          new Timestamp(System.currentTimeMillis()).
                          toString() + error +
                          e.toString() + "]");
        String key="CorruptedRegister";
        String message = object.getBundleValue(key);
        Exception_helper.
            convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
      }
      // Esta etiqueta <step_list>..</step_list> contiene los datos de uno o mas pasos
      stepList = rq.getStepList();
      if (stepList != null) {
        lcount = (long) stepList.getStepCount();
        vecStepList = new Vector();
        workitem.setList(vecStepList);
      }

      for (int i = 0; i < lcount; i++) {
        step = stepList.getStep(i);
        try {
          strInterface = step.getInterface();
        }
        catch (NullPointerException e1) {
        	logInstance.error("[" +
                    new Timestamp(System.currentTimeMillis()).
                    toString() + error +
                    e1.toString() + "]");
          String key="ErrorGeneralServOCEN";
          String message = object.getBundleValue(key);
          Exception_helper.
              convertToCenBusinessRuleException(e1, ERROR_BUSSINES_CODE, key, message);
          strInterface = null;
        }
        try {
          strStepGroup = step.getStepGroup();
        }
        catch (NullPointerException e2) {
        	logInstance.error("[" +
                    new Timestamp(System.currentTimeMillis()).
                    toString() + error +
                    e2.toString() + "]");
          String key="ErrorGeneralServOCEN";
          String message = object.getBundleValue(key);
          Exception_helper.
              convertToCenBusinessRuleException(e2, ERROR_BUSSINES_CODE, key, message);
          strStepGroup = null;
        }
        // Se crea el objeto estructura con todos su datos y,
        // agregamos el objeto estructura en el objeto dominio,
        stepStruct = new CenbdtWfStepStruct(codModule,
                                            step.getCodDevelop(),
                                            new Long(session.getUser().getId()),
                                            step.getNameType(),
                                            step.getBitmap(),
                                            step.getOptimistLock(),
                                            step.getShortName(),

                                            strInterface, strStepGroup,
                                            step.getFinalStep().longValue() ==
                                            1);
        vecStepList.addElement(stepStruct);
      }
    }
    catch (InvalidRequest e3) {
      String key="InvalidXMLFormat";
      String message = object.getBundleValue(key);
      Exception_helper.
          convertToCenBusinessRuleException(e3, ERROR_BUSSINES_CODE, key, message);
    }
    return workitem;
  }

  /**
   * Metodo que valida los datos  contenidos en el objeto workitem
   * @param workitem CenBdiWfWorkflowClass
   * @return CenBdiWfWorkflowClass
   * @throws BusinessRuleException Excepcion de Negocio
   */
  public CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass workitem) throws
      BusinessRuleException {
    long   lcount = 0;
    ResourceBundle errorBundle = null;
    CenbdtWfStepStruct stepStruct = null;

    errorBundle = workitem.getResourceBundleT();
    if (workitem.getList() != null) {
      lcount = (long) workitem.getList().size();
    }

    // La lista de pasos contiene la información de un paso o de mas pasos
    for (int i = 0; i < lcount; i++) {
      stepStruct = (CenbdtWfStepStruct) workitem.getList().elementAt(i);

      // Código del módulo
      if (stepStruct.getCodModule() == null) {
        // Falta informar el campo Cod_Module
        throw new BusinessRuleException(errorBundle.
                                        getString(Long.toString(300)), 300);
      }
      // Código del paso dentro del modelo
      if (stepStruct.getCodDevelop() == null) {
        // Falta informar el campo Cod_Develop
        throw new BusinessRuleException(errorBundle.
                                        getString(Long.toString(304)), 304);
      }
      // Código del Usuario
      if (stepStruct.getCodUser() == null) {
        // Falta informar el campo Cod_User
        throw new BusinessRuleException(errorBundle.
                                        getString(Long.toString(388)), 388);
      }
      // Descripción de tipo de modelo para agrupar los pasos
      if (stepStruct.getNameType() == null) {
        // Falta informar el campo Nombre de tipo
        throw new BusinessRuleException(errorBundle.
                                        getString(Long.toString(415)), 415);
      }
      // Nombre del fichero de bitmap por su descripción
      if (stepStruct.getBitmap() == null) {
        // Falta informar el campo Bitmap
        throw new BusinessRuleException(errorBundle.
                                        getString(Long.toString(416)), 416);
      }
      // Descripción breve del paso
      if (stepStruct.getShortName() == null) {
        // Falta informar el campo Descripción del paso
        throw new BusinessRuleException(errorBundle.
                                        getString(Long.toString(417)), 417);
      }
    }

    return workitem;
  }
  /**
   * Metodo que ejecuta lo necesario para mantener los pasos en la BD segun
   * el listado de pasos recibidos
   * @param workitem CenBdiWfWorkflowClass
   * @return CenBdiWfWorkflowClass
   * @throws BusinessRuleException Excepcion de Negocio
   */
  public CenBdiWfWorkflowClass execute(CenBdiWfWorkflowClass workitem) throws
      BusinessRuleException {
    stepMaintenance(workitem);
    return workitem;
  }

  /**
   * Metodo que valida los resultados obtenidos de la ejecucion
   * @param workitem CenBdiWfWorkflowClass
   * @return CenBdiWfWorkflowClass
   * @throws BusinessRuleException  Excepcion de Negocio
  */
  public CenBdiWfWorkflowClass validateResult(CenBdiWfWorkflowClass workitem) throws
      BusinessRuleException {
	//No tenemos nada que validar.
    return workitem;
  }

  /**
   * Metodo que prepara el objeto Result de la capa servlets para ser enviado
   * como respuesta
   * @param workitem CenBdiWfWorkflowClass
   * @return Result
   * @throws InvalidResult  Excepcion de construccion de resultado
  */
  public Result getReturnData(CenBdiWfWorkflowClass workitem) throws InvalidResult {
    StepWFMaintenanceResultDOMImpl rs = null;
    try {
      rs = new StepWFMaintenanceResultDOMImpl();
      rs.setReturn(1L);
    }
    catch (InvalidResult e) {
    	String key="InvalidXMLFormat";
        String message = workitem.getResourceBundleT().getString(key);
        Exception_helper.
          convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
    return rs;
  }

}
