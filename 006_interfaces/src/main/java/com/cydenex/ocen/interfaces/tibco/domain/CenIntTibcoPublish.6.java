package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCreaAdmData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatPerfilAddNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCreaAdmRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPsIpNetNewNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatPerfilAddNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCreaAdmRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPsIpNetNewNERequest;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Each private method follows the same order: cast the request, validate it, build the header on
 * the given connection, launch one interface by code with a single named argument, then commit.
 * The three methods differ only in request type, interface code and argument name.
 */
public class CenIntTibcoPublish implements Service {

  ///////////////////////////////////////////////////////////////////
  /// LANZAMIENTO INTERFAZ DE SALIDA SAP_PM_CREA_ADM
  ///////////////////////////////////////////////////////////////////
  private ResultDOMImpl publishSapPmCreaAdm(Connection conn,
                                            ResourceBundle errorBundle, Request request) throws
      BusinessRuleException,
      InvalidResult,
      InvalidRequest {
    ResultDOMImpl result = null;
    CenTibSapPmCreaAdmRequestDOMImpl rq = null;
    ICenTibSapPmCreaAdmRequest.SapPmCreaAdm rqSapPmCreaAdm = null;
    CenTibSapPmCreaAdmData stSapPmCreaAdmData = null;
    CenRqHeaderData stHeader = null;
    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    // The request must be a CenTibSapPmCreaAdmRequestDOMImpl. Any other type throws
    // ClassCastException before the start of the method is traced.
    rq = (CenTibSapPmCreaAdmRequestDOMImpl)request;
    rqSapPmCreaAdm = rq.getSapPmCreaAdm();
    result = new ResultDOMImpl();
    // The result holds only the calling user. It is returned only after a successful commit.
    result.setUser(request.getUser());
    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del método CenIntSapPmCreaAdm");
    try {
      // Validación de los parámetros de entrada del servicio
      try {
        // Validamos todos los campos y la integridad del objeto local
        rq.validateMandatoryFields();
      }
      catch (InvalidValueFormatException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        // errorBundle must be a CenBdiResourceBundle, or this cast throws ClassCastException in
        // place of the intended business error.
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("InvalidRequestXMLFormat"), e.toString());
      }
      catch (MissingMandatoryFieldException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }
      // Se crea la cabecera extendida de la invocación.
      stHeader = new CenRqHeaderData(request, conn);
      // Ejecuta la interfaz con los parámetros recibidos
      szInterfaceCode = "TIBPINT009";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();
      stSapPmCreaAdmData = new CenTibSapPmCreaAdmData();
      // Each field is set only when the request carries it, so an absent field keeps whatever
      // default the data object has and is never overwritten with null.
      if(rqSapPmCreaAdm.getTipoAviso()!=null)
        stSapPmCreaAdmData.setTipoAviso(rqSapPmCreaAdm.getTipoAviso());
      if(rqSapPmCreaAdm.getCodSedeTecnica()!=null)
        stSapPmCreaAdmData.setCodSedeTecnica(rqSapPmCreaAdm.getCodSedeTecnica());
      if(rqSapPmCreaAdm.getCodAnomaliaOCEN()!=null)
        stSapPmCreaAdmData.setCodAnomaliaOCEN(rqSapPmCreaAdm.getCodAnomaliaOCEN());
      if(rqSapPmCreaAdm.getCodUsuarioAct()!=null)
        stSapPmCreaAdmData.setCodUsuarioAct(rqSapPmCreaAdm.getCodUsuarioAct());
      // Dates are copied into new java.util.Date objects built from the millisecond value, so the
      // data object never holds the request's own date instance, and a subtype such as Timestamp
      // arrives as a plain Date.
      if(rqSapPmCreaAdm.getFecHorVerif()!=null)
        stSapPmCreaAdmData.setFecHorVerif(new Date(rqSapPmCreaAdm.getFecHorVerif().getTime()));
      if(rqSapPmCreaAdm.getPrioridad()!=null)
        stSapPmCreaAdmData.setPrioridad(rqSapPmCreaAdm.getPrioridad());
      if(rqSapPmCreaAdm.getCodGrupoCondiciones()!=null)
        stSapPmCreaAdmData.setCodGrupoCondiciones(rqSapPmCreaAdm.getCodGrupoCondiciones());
      if(rqSapPmCreaAdm.getCodCondiciones()!=null)
        stSapPmCreaAdmData.setCodCondiciones(rqSapPmCreaAdm.getCodCondiciones());
      if(rqSapPmCreaAdm.getCodGrupoCausa()!=null)
        stSapPmCreaAdmData.setCodGrupoCausa(rqSapPmCreaAdm.getCodGrupoCausa());
      if(rqSapPmCreaAdm.getCodCausa()!=null)
        stSapPmCreaAdmData.setCodCausa(rqSapPmCreaAdm.getCodCausa());
      if(rqSapPmCreaAdm.getCodGrupoDesc()!=null)
        stSapPmCreaAdmData.setCodGrupoDesc(rqSapPmCreaAdm.getCodGrupoDesc());
      if(rqSapPmCreaAdm.getCodDesc()!=null)
        stSapPmCreaAdmData.setCodDesc(rqSapPmCreaAdm.getCodDesc());
      if(rqSapPmCreaAdm.getCodGrupoTipoOt()!=null)
        stSapPmCreaAdmData.setCodGrupoTipoOt(rqSapPmCreaAdm.getCodGrupoTipoOt());
      if(rqSapPmCreaAdm.getCodTipoOt()!=null)
        stSapPmCreaAdmData.setCodTipoOt(rqSapPmCreaAdm.getCodTipoOt());
      if(rqSapPmCreaAdm.getDesTipoOt()!=null)
        stSapPmCreaAdmData.setDesTipoOt(rqSapPmCreaAdm.getDesTipoOt());
      if(rqSapPmCreaAdm.getDesAnomaliaOCEN()!=null)
        stSapPmCreaAdmData.setDesAnomaliaOCEN(rqSapPmCreaAdm.getDesAnomaliaOCEN());
      if(rqSapPmCreaAdm.getFechaIni()!=null)
        stSapPmCreaAdmData.setFechaIni(new Date(rqSapPmCreaAdm.getFechaIni().getTime()));
      if(rqSapPmCreaAdm.getFechaFin()!=null)
        stSapPmCreaAdmData.setFechaFin(new Date(rqSapPmCreaAdm.getFechaFin().getTime()));
      if(rqSapPmCreaAdm.getParametrosTecnicos()!=null)
        stSapPmCreaAdmData.setParametrosTecnicos(rqSapPmCreaAdm.getParametrosTecnicos());
      if(rqSapPmCreaAdm.getSapClient()!=null)
        stSapPmCreaAdmData.setSapClient(rqSapPmCreaAdm.getSapClient());
      if(rqSapPmCreaAdm.getSapSystem()!=null)
        stSapPmCreaAdmData.setSapSystem(rqSapPmCreaAdm.getSapSystem());
      if(rqSapPmCreaAdm.getSistemaDestinatario()!=null)
        stSapPmCreaAdmData.setSistemaDestinatario(rqSapPmCreaAdm.getSistemaDestinatario());
      if(rqSapPmCreaAdm.getSistemaMittente()!=null)
        stSapPmCreaAdmData.setSistemaMittente(rqSapPmCreaAdm.getSistemaMittente());
      // Arguments and their names are parallel lists: the name at position i labels the argument
      // at position i. The launch answers under "CREAADM_V", which is checked below.
      lstArguments.add(stSapPmCreaAdmData);
      lstArgumentsName.add("CREAADM");
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Datos de entrada introducidos en Work class");
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
          szInterfaceCode, lstArguments, lstArgumentsName);
      // The launch result is read positionally: index 1 holds the list of result names and index 0
      // the values in the same order, and only the first entry of each is looked at. If that first
      // name is "CREAADM_V" its value must be an Integer; any other name yields -100, the same
      // code the error paths use. A result with fewer than two lists, or an empty one, fails here
      // with an IndexOutOfBoundsException.
      if ( ( (String) ( (ArrayList)lstResult.get(1)).get(0)).compareTo("CREAADM_V") == 0) {
        // iResult feeds only the trace line below. The returned result carries just the user,
        // whatever value the interface returns.
        iResult = (Integer) ( (ArrayList)lstResult.get(0)).get(0);
      }
      else {
        iResult = new Integer( -100);
      }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: El resultado es " + iResult.toString());
      try {
        // The header was built on this same connection, so any database work done during the
        // launch becomes permanent only at this commit. A failed commit is reported as code -100
        // with the ErrorWhileOperatingDatabase message.
        conn.commit();
        return result;
      }
      catch (SQLException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("ErrorWhileOperatingDatabase"), e.toString());
      }
    }
    catch (BusinessRuleException e) {
      // Only BusinessRuleException is caught here, so a validation or commit failure is written to
      // the error log twice, once where it was raised and once here, before being rethrown
      // unchanged. Other exceptions from the launch pass through without this log line.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw e;
    }
  }


  ///////////////////////////////////////////////////////////////////
  /// LANZAMIENTO INTERFAZ DE SALIDA SAP_PM_CAT_PERFIL
  ///////////////////////////////////////////////////////////////////
  private ResultDOMImpl publishSapPmCatPerfil(Connection conn,
                                              ResourceBundle errorBundle, Request request) throws
      BusinessRuleException,
      InvalidResult,
      InvalidRequest {
    ResultDOMImpl result = null;
    CenTibSapPmCatPerfilAddNERequestDOMImpl rq = null;
    ICenTibSapPmCatPerfilAddNERequest.SapPmCatPerfilAddNE rqSapPmCatPerfilAddNE = null;
    CenTibSapPmCatPerfilAddNEData dtSapPmCatPerfilAddNEData = null;
    CenRqHeaderData stHeader = null;
    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    rq = (CenTibSapPmCatPerfilAddNERequestDOMImpl)request;
    rqSapPmCatPerfilAddNE = rq.getSapPmCatPerfilAddNE();
    result = new ResultDOMImpl();
    result.setUser(request.getUser());
    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del método CenIntSapPmCatPerfilNE");
    try {
      // Validación de los parámetros de entrada del servicio
      try {
        // Validamos todos los campos y la integridad del objeto local
        rq.validateMandatoryFields();
      }
      catch (InvalidValueFormatException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("InvalidRequestXMLFormat"), e.toString());
      }
      catch (MissingMandatoryFieldException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }
      // Se crea la cabecera extendida de la invocación.
      stHeader = new CenRqHeaderData(request, conn);
      // Ejecuta la interfaz con los parámetros recibidos
      szInterfaceCode = "TIBPINT028";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();
      dtSapPmCatPerfilAddNEData = new CenTibSapPmCatPerfilAddNEData();
      // Unlike the CreaAdm method, every field is copied without a null check, so absent request
      // values reach the data object as null. The date value is passed as is, not copied.
      dtSapPmCatPerfilAddNEData.setCodPerfil(rqSapPmCatPerfilAddNE.getCodPerfil());
      dtSapPmCatPerfilAddNEData.setFecAct(rqSapPmCatPerfilAddNE.getFecAct());
      dtSapPmCatPerfilAddNEData.setDesExito(rqSapPmCatPerfilAddNE.getDesExito());
      dtSapPmCatPerfilAddNEData.setCodExito(rqSapPmCatPerfilAddNE.getCodExito());
      dtSapPmCatPerfilAddNEData.setSapClient(rqSapPmCatPerfilAddNE.getSapClient());
      dtSapPmCatPerfilAddNEData.setSapSystem(rqSapPmCatPerfilAddNE.getSapSystem());
      dtSapPmCatPerfilAddNEData.setDestSystem(rqSapPmCatPerfilAddNE.getDesSystem());
      lstArguments.add(dtSapPmCatPerfilAddNEData);
      lstArgumentsName.add("CATPERADD_NE");
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Datos de entrada introducidos en Work class");
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
          szInterfaceCode, lstArguments, lstArgumentsName);
      // The same positional rule applies as in the CreaAdm method: only the first result name is
      // compared against "CATPERADD_NE_V", and any other name yields -100.
      if ( ( (String) ( (ArrayList)lstResult.get(1)).get(0)).compareTo("CATPERADD_NE_V") == 0) {
        iResult = (Integer) ( (ArrayList)lstResult.get(0)).get(0);
      }
      else {
        iResult = new Integer( -100);
      }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: El resultado es " + iResult.toString());
      try {
        conn.commit();
        return result;
      }
      catch (SQLException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("ErrorWhileOperatingDatabase"), e.toString());
      }
    }
    catch (BusinessRuleException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw e;
    }
  }



  ///////////////////////////////////////////////////////////////////
  /// LANZAMIENTO INTERFAZ DE SALIDA SAP_PS_IP_NET_NEW
  ///////////////////////////////////////////////////////////////////
  private ResultDOMImpl publishSapPsIpNetNew(Connection conn,
                                             ResourceBundle errorBundle, Request request) throws
      BusinessRuleException,
      InvalidResult,
      InvalidRequest {
    ResultDOMImpl result = null;
    CenTibSapPsIpNetNewNERequestDOMImpl rq = null;
    ICenTibSapPsIpNetNewNERequest.SapPsIpNetNewNE rqSapPsIpNetNewNE = null;
    CenTibSapPsIpNetNewNEData dtSapPsIpNetNewNEData = null;
    CenRqHeaderData stHeader = null;
    Integer iResult = null;
    String szInterfaceCode = null;
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    rq = (CenTibSapPsIpNetNewNERequestDOMImpl)request;
    rqSapPsIpNetNewNE = rq.getSapPsIpNetNewNE();
    result = new ResultDOMImpl();
    result.setUser(request.getUser());
    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del método CenIntSapPsIpNetNewNE");
    try {
      // Validación de los parámetros de entrada del servicio
      try {
        // Validamos todos los campos y la integridad del objeto local
        rq.validateMandatoryFields();
      }
      catch (InvalidValueFormatException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("InvalidRequestXMLFormat"), e.toString());
      }
      catch (MissingMandatoryFieldException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("MissingMandatoryFieldInRequestXML"),
                                        e.toString());
      }
      // Se crea la cabecera extendida de la invocación.
      stHeader = new CenRqHeaderData(request, conn);
      // Ejecuta la interfaz con los parámetros recibidos
      szInterfaceCode = "TIBPINT021";
      lstArguments = new ArrayList();
      lstArgumentsName = new ArrayList();
      dtSapPsIpNetNewNEData = new CenTibSapPsIpNetNewNEData();
      // All nine fields are copied without a null check, so absent values arrive as null.
      dtSapPsIpNetNewNEData.setCodNetwork(rqSapPsIpNetNewNE.getCodNetwork());
      dtSapPsIpNetNewNEData.setNetworkOperation(rqSapPsIpNetNewNE.getNetworkOperation());
      dtSapPsIpNetNewNEData.setCodRdl(rqSapPsIpNetNewNE.getCodRdl());
      dtSapPsIpNetNewNEData.setTipoActividad(rqSapPsIpNetNewNE.getTipoActividad());
      dtSapPsIpNetNewNEData.setFecActualizacion(rqSapPsIpNetNewNE.getFecActualizacion());
      dtSapPsIpNetNewNEData.setHorActualizacion(rqSapPsIpNetNewNE.getHorActualizacion());
      dtSapPsIpNetNewNEData.setDesExito(rqSapPsIpNetNewNE.getDesExito());
      dtSapPsIpNetNewNEData.setCodExito(rqSapPsIpNetNewNE.getCodExito());
      dtSapPsIpNetNewNEData.setIdMsg(rqSapPsIpNetNewNE.getIdMsg());
      lstArguments.add(dtSapPsIpNetNewNEData);
      lstArgumentsName.add("IPNETNEW_NE");
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Datos de entrada introducidos en Work class");
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,
          szInterfaceCode, lstArguments, lstArgumentsName);
      // Only the first result name is compared against "IPNETNEW_NE_V"; any other name yields
      // -100, and a short or empty result list throws IndexOutOfBoundsException.
      if ( ( (String) ( (ArrayList)lstResult.get(1)).get(0)).compareTo("IPNETNEW_NE_V") == 0) {
        iResult = (Integer) ( (ArrayList)lstResult.get(0)).get(0);
      }
      else {
        iResult = new Integer( -100);
      }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: El resultado es " + iResult.toString());
      try {
        conn.commit();
        return result;
      }
      catch (SQLException e) {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Error [" + e.toString() + "]");
        throw new BusinessRuleException( -100L, ( (CenBdiResourceBundle)errorBundle).
                                        getString("ErrorWhileOperatingDatabase"), e.toString());
      }
    }
    catch (BusinessRuleException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw e;
    }
  }

}
