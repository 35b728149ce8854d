package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaModS6Data;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayCheckListData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6NEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayAnagraficaModS6RequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayNoteNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayReportS6NERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayAnagraficaModS6Request;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayNoteNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayReportS6NERequest;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

public class CenIntTibcoPublish implements Service {

  /**
   * Este método se encarga de procesar el XML que llega al servlet con datos
   * de la anagrafica del modelo S6 y su lista de checks
   * 
   * @param conn
   *          El objeto conexión, ya inicializado y abierto
   * @param errorBundle
   *          El objeto bundle de errores
   * @param request
   *          El objeto request que contiene todos lo datos del xml que llega
   *          del servlet
   * @return El objeto result que se devuelve al servlet
   * @exception BusinessRuleException
   *              Cuando algo es incorrecto en el proceso de negocio
   * @exception InvalidResult
   *              Cuando el objeto result es inválido
   * @exception InvalidRequest
   *              Cuando el objeto request es inválido
   */
  private ResultDOMImpl publishPwayAnagraficaModS6(java.sql.Connection conn,
                                                   java.util.ResourceBundle errorBundle,
                                                   Request request)
    throws BusinessRuleException,
           InvalidResult,
           InvalidRequest {

    // vars. para creación de result
    ResultDOMImpl result = null;
    // var. para el request param
    CenTibPwayAnagraficaModS6RequestDOMImpl rq = null;
    // var. para el XML que llega del servlet
    ICenTibPwayAnagraficaModS6Request.PwayAnagraficaModS6 rqPwayAnagraficaModS6 = null;
    ICenTibPwayAnagraficaModS6Request.PwayAnagraficaModS6.ListChecks rqPwayAnagraficaModS6List = null;
    CenTibPwayAnagraficaModS6Data dtPwayAnagraficaModS6Data = null;
    CenTibPwayCheckListData dtPwayCheckListData = null;
    ArrayList alListChecks = null;
    long nChecks = 0;

    // vars. para llamada al helper
    CenRqHeaderData stHeader = null;

    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null; // Work class
    ArrayList lstArgumentsName = null; // Work class Names
    ArrayList lstResult = null; // Varían los valores según la aparición de los
    // OUTPUTS.
    // Para el Logger
    Log logInstance = null;

    // Inicializaciones
    rq = (CenTibPwayAnagraficaModS6RequestDOMImpl)request;
    rqPwayAnagraficaModS6 = rq.getPwayAnagraficaModS6();
    // Created before validation and returned on success with nothing set on it.
    result = new ResultDOMImpl();

    // Inicio el logg
    logInstance = Log.getInstance();
    logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenTibPwayAnagraficaModS6");
    try {
      // Sé que son obligatorios estos valores, los valido
      try {
        // Validation runs before the header is built and before any field is copied, so a bad
        // request stops here without launching the interface or touching the connection.
        rq.validateMandatoryFields();
        // esta excep. salta si el formato de alguna etiqueta del XML es
        // distinto del establecido en el mapping
      } catch (isf.servlets.InvalidValueFormatException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        // Both validation failures use code -100 and differ only in the message key. The cast
        // requires errorBundle to be a CenBdiResourceBundle, otherwise a ClassCastException
        // replaces the business error.
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
                                        e.toString());
        // esta excep. salta si falta un valor obligatorio en el XML
      } catch (isf.servlets.MissingMandatoryFieldException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }

      // Cabecera para el lanzador de interfaces
      stHeader = new CenRqHeaderData(request, conn);

      //Nombre de la interface y parámetros al lanzador de interfaces de BDI
      szInterfaceCode = "TIBPINT062";
      // New lists on every call, so arguments from one request never carry over into another.
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();

      //Los OUT son: DataF62_V
      //Los IN son: DataF62
      //Cargo los parámetros de entrada:
      dtPwayAnagraficaModS6Data = new CenTibPwayAnagraficaModS6Data();
      dtPwayAnagraficaModS6Data.setCodInventory(rqPwayAnagraficaModS6.getCodInventory());
      dtPwayAnagraficaModS6Data.setDeleted(rqPwayAnagraficaModS6.getDeleted());
      dtPwayAnagraficaModS6Data.setDesModS6(rqPwayAnagraficaModS6.getDesModS6());
      dtPwayAnagraficaModS6Data.setIdModS6(rqPwayAnagraficaModS6.getIdModS6());
      dtPwayAnagraficaModS6Data.setType(rqPwayAnagraficaModS6.getType());
      dtPwayAnagraficaModS6Data.setSapClient(rqPwayAnagraficaModS6.getSapClient());
      dtPwayAnagraficaModS6Data.setSapSystem(rqPwayAnagraficaModS6.getSapSystem());

      //Recuperar el array de checks:
      alListChecks = new ArrayList();
      // With zero checks the loop body never runs and an empty list is still attached. Each check
      // is read by index, so list order follows the request order.
      nChecks = rqPwayAnagraficaModS6.getListChecksCount();
      for (int i = 0; i < nChecks; i++) {

        dtPwayCheckListData = new CenTibPwayCheckListData();
        rqPwayAnagraficaModS6List = rqPwayAnagraficaModS6.getListChecks(i);
        dtPwayCheckListData.setCodCheck(rqPwayAnagraficaModS6List.getCodCheck());
        dtPwayCheckListData.setDesCheck(rqPwayAnagraficaModS6List.getDesCheck());
        dtPwayCheckListData.setIdCheck(rqPwayAnagraficaModS6List.getIdCheck());
        dtPwayCheckListData.setLongDesCheck(rqPwayAnagraficaModS6List.getLongDesCheck());

        alListChecks.add(dtPwayCheckListData);
      }

      // Set after the loop so the data object receives the complete list.
      dtPwayAnagraficaModS6Data.setListCheck(alListChecks);

      lstArguments.add(dtPwayAnagraficaModS6Data);

      // The name sits at index 0, the same index as its value in lstArguments. Both lists must
      // grow in step so each name stays paired with its argument.
      lstArgumentsName.add("DataF62");

      //Imprimir los param. de entrada en el log:
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

      //Llamar al método que ejecuta las interfaces creando el objeto Work:
      lstResult = com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
                                                                                                          szInterfaceCode,
                                                                                                          lstArguments,
                                                                                                          lstArgumentsName);
      //Recuperar el resultado:
      // El elemento 0 contiene los valores y el 1 los nombres de los outputs.
      if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("DataF62_V") == 0)
        iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
      else
        iResult = new Integer(-100);

      // The first output name must equal "DataF62_V" for the first output value to be taken as the
      // outcome code; any other name gives -100. Both output lists must hold at least one element
      // and that value must be an Integer, or the get and the cast throw runtime exceptions that
      // the outer catch does not handle. The outcome code reaches only this trace line; the
      // returned result is the one created at the start.
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());

      // Hago commit, para que se guarden todas las inserciones realizadas
      // arriba.
      try {
        // Commit runs whenever the launcher returns, also when the outcome code is -100. If
        // validation or the launcher throws, this line is never reached and nothing is committed
        // by this method.
        conn.commit();
      } catch (SQLException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
                                        e.toString());
      }
    } catch (BusinessRuleException e) {
      // Validation and commit errors were already logged where they were thrown, so they appear
      // twice in the log. Only BusinessRuleException passes through here; InvalidResult,
      // InvalidRequest and runtime exceptions leave without this log line.
      logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
      throw e;
    }
    return result;
  }

  /**
   * Este método se encarga de procesar el XML que llega al servlet con datos
   * del report S6
   * 
   * @param conn
   *          El objeto conexión, ya inicializado y abierto
   * @param errorBundle
   *          El objeto bundle de errores
   * @param request
   *          El objeto request que contiene todos lo datos del xml que llega
   *          del servlet
   * @return El objeto result que se devuelve al servlet
   * @exception BusinessRuleException
   *              Cuando algo es incorrecto en el proceso de negocio
   * @exception InvalidResult
   *              Cuando el objeto result es inválido
   * @exception InvalidRequest
   *              Cuando el objeto request es inválido
   */
  private ResultDOMImpl publishPwayReportS6NE(java.sql.Connection conn,
                                              java.util.ResourceBundle errorBundle,
                                              Request request)
    throws BusinessRuleException,
           InvalidResult,
           InvalidRequest {

    // vars. para creación de result
    ResultDOMImpl result = null;
    // var. para el request param
    CenTibPwayReportS6NERequestDOMImpl rq = null;
    // var. para el XML que llega del servlet
    ICenTibPwayReportS6NERequest.PwayReportS6NE rqPwayReportS6NE = null;

    // var. de helper con los datos de entrada
    CenTibPwayReportS6NEData stPwayReportS6NEData = null;
    // vars. para llamada al helper
    CenRqHeaderData stHeader = null;

    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null; // Work class
    ArrayList lstArgumentsName = null; // Work class Names
    ArrayList lstResult = null; // Varían los valores según la aparición de los
    // OUTPUTS.
    // Para el Logger
    Log logInstance = null;

    int ll_conta_01 = 0;
    int ll_total_01 = 0;

    // Inicializaciones
    rq = (CenTibPwayReportS6NERequestDOMImpl)request;
    rqPwayReportS6NE = rq.getPwayReportS6NE();
    result = new ResultDOMImpl();

    // Inicio el logg
    logInstance = Log.getInstance();
    logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenIntSapPmCatAdmNE");
    try {
      // Sé que son obligatorios estos valores, los valido
      try {
        rq.validateMandatoryFields();
        // esta excep. salta si el formato de alguna etiqueta del XML es
        // distinto del establecido en el mapping
      } catch (isf.servlets.InvalidValueFormatException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
                                        e.toString());
        // esta excep. salta si falta un valor obligatorio en el XML
      } catch (isf.servlets.MissingMandatoryFieldException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }

      // Cabecera para el lanzador de interfaces
      stHeader = new CenRqHeaderData(request, conn);

      //Nombre de la interface y parámetros al lanzador de interfaces de BDI
      szInterfaceCode = "TIBPINT064";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();

      //Los OUT son: PWAYRS6_NE_V
      //Los IN son: PWAYRS6_NE

      //Cargo los parámetros de entrada:
      stPwayReportS6NEData = new CenTibPwayReportS6NEData();

      // The report date is set only when present, so a missing date leaves the data object's own
      // default in place. The other fields are copied even when null.
      if (rqPwayReportS6NE.getDateReport() != null)
        stPwayReportS6NEData.setDateReport(rqPwayReportS6NE.getDateReport());
      stPwayReportS6NEData.setIdModS6(rqPwayReportS6NE.getIdModS6());
      stPwayReportS6NEData.setCodSuccess(rqPwayReportS6NE.getCodSuccess());
      stPwayReportS6NEData.setDesSuccess(rqPwayReportS6NE.getDesSuccess());
      stPwayReportS6NEData.setCodMeasure(rqPwayReportS6NE.getCodMeasure());

      lstArguments.add(stPwayReportS6NEData);

      // Kept at index 0, matching the position of its value in lstArguments.
      lstArgumentsName.add("PWAYRS6_NE");

      //Imprimir los param. de entrada en el log:
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

      //Llamar al método que ejecuta las interfaces creando el objeto Work:
      lstResult = com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
                                                                                                          szInterfaceCode,
                                                                                                          lstArguments,
                                                                                                          lstArgumentsName);
      //Recuperar el resultado:
      // El elemento 0 contiene los valores y el 1 los nombres de los outputs.
      if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAYRS6_NE_V") == 0)
        iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
      else
        iResult = new Integer(-100);

      // The first output name must equal "PWAY_NOTE_NE_V"... no, "PWAYRS6_NE_V" for the first
      // value to be used; any other name gives -100. The same index and cast rules as in the S6
      // anagrafica method apply, and the code is only logged.
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());

      // Hago commit, para que se guarden todas las inserciones realizadas
      // arriba.
      try {
        // Commit runs whenever the launcher returns, also with an outcome of -100; on any earlier
        // exception nothing is committed here.
        conn.commit();
      } catch (SQLException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
                                        e.toString());
      }
    } catch (BusinessRuleException e) {
      // Errors thrown by validation or commit were already logged, so they are logged twice; other
      // exception types skip this line.
      logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
      throw e;
    }
    return result;
  }

  /**
   * Este método se encarga de procesar el XML que llega al servlet con datos
   * de la nota
   * 
   * @param conn
   *          El objeto conexión, ya inicializado y abierto
   * @param errorBundle
   *          El objeto bundle de errores
   * @param request
   *          El objeto request que contiene todos lo datos del xml que llega
   *          del servlet
   * @return El objeto result que se devuelve al servlet
   * @exception BusinessRuleException
   *              Cuando algo es incorrecto en el proceso de negocio
   * @exception InvalidResult
   *              Cuando el objeto result es inválido
   * @exception InvalidRequest
   *              Cuando el objeto request es inválido
   */
  private ResultDOMImpl publishPwayNoteNE(java.sql.Connection conn,
                                          java.util.ResourceBundle errorBundle,
                                          Request request)
    throws BusinessRuleException,
           InvalidResult,
           InvalidRequest {

    // vars. para creación de result
    ResultDOMImpl result = null;
    // var. para el request param
    CenTibPwayNoteNERequestDOMImpl rq = null;
    // var. para el XML que llega del servlet
    ICenTibPwayNoteNERequest.PwayNoteNE rqCenTibPwayNoteNE = null;
    // var. de helper con los datos de entrada
    CenTibPwayNoteNEData dtPwayNoteNEData = null;
    // vars. para llamada al helper
    CenRqHeaderData stHeader = null;

    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null; // Work class
    ArrayList lstArgumentsName = null; // Work class Names
    ArrayList lstResult = null; // Varían los valores según la aparición de los
    // OUTPUTS.
    // Para el Logger
    Log logInstance = null;

    // Inicializaciones
    rq = (CenTibPwayNoteNERequestDOMImpl)request;
    rqCenTibPwayNoteNE = rq.getPwayNoteNE();
    result = new ResultDOMImpl();
    // Only this method copies the request user into the returned result.
    result.setUser(request.getUser());

    // Inicio el logg
    logInstance = Log.getInstance();
    logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Comienzo del método CenPwayNoteNE");
    try {
      // Sé que son obligatorios estos valores, los valido
      try {
        // Validation precedes every field copy and the interface launch, so a rejected request
        // never reaches the launcher.
        rq.validateMandatoryFields();
        // esta excep. salta si el formato de alguna etiqueta del XML es
        // distinto del establecido en el mapping
      } catch (isf.servlets.InvalidValueFormatException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"),
                                        e.toString());
        // esta excep. salta si falta un valor obligatorio en el XML
      } catch (isf.servlets.MissingMandatoryFieldException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }

      // Cabecera para el lanzador de interfaces
      stHeader = new CenRqHeaderData(request, conn);

      //Nombre de la interface y parámetros al lanzador de interfaces de BDI
      szInterfaceCode = "TIBPINT065";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();

      //Los OUT son: PWAY_NOTE_NE_V
      //Los IN son: PWAY_NOTE_NE

      //Cargo los parámetros de entrada:
      dtPwayNoteNEData = new CenTibPwayNoteNEData();

      // The message id, SAP client, SAP system and timestamp are set only when non-null, leaving
      // the data object's defaults otherwise. Inventory code, success code and measure code are
      // copied unconditionally, even when null.
      if (rqCenTibPwayNoteNE.getIdMsg() != null)
        dtPwayNoteNEData.setIdMsg(rqCenTibPwayNoteNE.getIdMsg());
      dtPwayNoteNEData.setCodInventory(rqCenTibPwayNoteNE.getCodInventory());
      dtPwayNoteNEData.setCodSuccess(rqCenTibPwayNoteNE.getCodSuccess());
      dtPwayNoteNEData.setCodMeasure(rqCenTibPwayNoteNE.getCodMeasure());
      if (rqCenTibPwayNoteNE.getSapClient() != null)
        dtPwayNoteNEData.setSapClient(rqCenTibPwayNoteNE.getSapClient());
      if (rqCenTibPwayNoteNE.getSapSystem() != null)
        dtPwayNoteNEData.setSapSystem(rqCenTibPwayNoteNE.getSapSystem());
      if (rqCenTibPwayNoteNE.getTimestamp() != null)
        dtPwayNoteNEData.setTimestamp(rqCenTibPwayNoteNE.getTimestamp());

      lstArguments.add(dtPwayNoteNEData);

      // Kept at index 0, matching the position of its value in lstArguments.
      lstArgumentsName.add("PWAY_NOTE_NE");

      //Imprimir los param. de entrada en el log:
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Datos de entrada introducidos en Work class");

      //Llamar al método que ejecuta las interfaces creando el objeto Work:
      lstResult = com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
                                                                                                          szInterfaceCode,
                                                                                                          lstArguments,
                                                                                                          lstArgumentsName);
      //Recuperar el resultado:
      // El elemento 0 contiene los valores y el 1 los nombres de los outputs.
      if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAY_NOTE_NE_V") == 0)
        iResult = (Integer)((ArrayList)lstResult.get(0)).get(0);
      else
        iResult = new Integer(-100);

      // The first output name must equal "PWAY_NOTE_NE_V" for the first value to be used; any
      // other name gives -100. An empty output list or a non-Integer value throws a runtime
      // exception that the outer catch does not handle.
      logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: El resultado es " + iResult.toString());

      // Hago commit, para que se guarden todas las inserciones realizadas
      // arriba.
      try {
        // Commit runs whenever the launcher returns, also with an outcome of -100; on any earlier
        // exception nothing is committed here.
        conn.commit();
      } catch (SQLException e) {
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException(-100,
                                        ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),
                                        e.toString());
      }
    } catch (BusinessRuleException e) {
      // Validation and commit errors were already logged where they were thrown, so they appear
      // twice in the log.
      logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
      throw e;
    }
    return result;
  }


}
