/*
 * Pulls changes to transport centres and enclosures from an external SOAP service, reported as
 * "DREF" in messages, and feeds them into element maintenance one plant at a time. Each public
 * entry point parses a JSON parameter string, reads the server settings, the timeout list and the
 * timeout error id, and builds one stub. It then loops over the plants: it creates a request,
 * calls the service with one attempt per timeout, converts the answer into
 * CenBdiEquipmentElementsData records and hands them to
 * CenBdiInterfasesOpenBdi.maintenanceElementsOpenBdi. A failing plant becomes a "KO, ..." entry in
 * the returned list instead of stopping the loop, and the error paths send a notification mail
 * before they throw. The static sDREFErrTimeout is shared state: readDREFTimeoutIdError sets it
 * before the loop and throwTimeoutError reads it.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDataMapHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiListMailHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeoutHelper;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiExternalServersHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchElementsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.bdi.ws.enagas.WsESBCambiosCentroTransporte;
import com.cydenex.ocen.bdi.ws.enagas.WsESBCambiosRecinto;
import com.cydenex.ocen.util.CenAxis2HttpClientHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenBusinessRuleExceptionWithData;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so each public method is a self-contained batch run keyed by the
 * interface code it is given.
 */
public class CenBdiInterfacesDREFSystem {
  
  /**
   * Pattern used to format the response date in notification mail bodies, giving a 14-digit
   * year-to-second stamp with no separators.
   */
  private static final String DATE_FORMAT_NOTIF = "yyyyMMddHHmmss";
  
  /**
   * Used only to log the system time in the response readers; Z renders the numeric zone offset,
   * for example +0100.
   */
  private static final String DATE_FORMAT_INTERCHANGE = "yyyy-MM-dd'T'HH:mm:ssZ";
  
  /**
   * Error id placed in timeout notification mails. It starts as "1" and is replaced by the first
   * ID_ERROR_TIMEOUT mapping value. Because it is static, the value outlives a single call and is
   * shared by both entry points.
   */
  private static String sDREFErrTimeout = "1";
  
  /**
   * Service tag passed to the error and mail helpers to choose the centre description bundle key;
   * any other value selects the enclosure description.
   */
  private static final int CENTROS = 0;
  
  private static final int RECINTOS = 1;
  
  /**
   * Prefix of each per-plant failure entry in the returned result list.
   */
  private static final String KO = "KO, ";

  /**
   * Returns one string per plant, in input order: "OK", or "KO, " followed by the error text.
   * sAdditionalParams must be JSON with idServer (long), recipient (string) and plants (array of
   * plant codes), plus optional trace and throw flags that count as on only when they equal 1.
   */
  public static List<String> getCentrosTransporte(String sInterfaceCode, Date dtRequestDateIni, Date dtRequestDateEnd,
      String sAdditionalParams) throws CenBusinessRuleException {
    
    CenRqHeaderData header = null;
    
    long lIdServer = -1;
    String sRecipient = null;
    // Raw list from the JSON array. Each element is cast to String inside the per-plant try, so a
    // non-string plant fails only that plant.
    List lstPlants = null;
    boolean bTraceRequests = false;
    boolean bThrowErrors = false;
    
    CenbdtServidoresExternos serverConfig = null; 
    
    // Replaced by the helper result before use. Its length sets how many call attempts are made
    // per plant.
    long[] lTimeouts = new long[1]; 
    
    String sMessageId = null;
    
    WsESBCambiosCentroTransporte serviceStub = null;
    WsESBCambiosCentroTransporte.ConsultaCambiosE request = null;
    WsESBCambiosCentroTransporte.RespuestaCambiosE response = null;
    
    List<CenBdiEquipmentElementsData> lEquipos = null;
    
    List<String> lstResult = new ArrayList<String>();
    
    String sResult = null;
    String sPlant = null;
    String sLogPlant = null;
    boolean bError = false;
    // Starts at MAX_VALUE so that Math.min keeps the lowest exit status among business failures. A
    // non-business exception sets it to 1 outright. Example: plants failing with statuses 3 and 2
    // leave 2.
    int exitStatus = Integer.MAX_VALUE;
    
    try {
            
      header = CenRqHeaderHelper.getHeaderBDI(CenBdiInterfacesDREFSystem.class.getName());
      
      // A null parameter string makes throwArgumentsError throw at once, so nothing below runs,
      // but the finally block still releases the connection.
      if (sAdditionalParams == null) {
        throwArgumentsError(header, "getCentrosTransporte");
      } else {
        
        JSONObject oAdditionalParams = new JSONObject(sAdditionalParams);
        
        // getLong, getString and getJSONArray throw JSONException when a key is missing or has the
        // wrong type; the outer catch turns that into an arguments error.
        lIdServer = oAdditionalParams.getLong("idServer");
        
        sRecipient = oAdditionalParams.getString("recipient");
        
        lstPlants = oAdditionalParams.getJSONArray("plants").toList();
        
        // trace is optional: a missing or non-numeric value falls back to false, and any number
        // other than 1 also means false.
        try {
          bTraceRequests = (oAdditionalParams.getLong("trace") == 1);
        } catch (JSONException e) {
          bTraceRequests = false;
          Log.getInstance().detail("Using default value for trace:" + bTraceRequests);
        }
        
        // throw is optional in the same way. When it is off, failures show up only in the returned
        // strings.
        try {
          bThrowErrors = (oAdditionalParams.getLong("throw") == 1);
        } catch (JSONException e) {
          bThrowErrors = false;
          Log.getInstance().detail("Using default value for throw:" + bThrowErrors);
        }
        
      }

      // Supplies the endpoint URL and the basic-auth user and password used to build the stub.
      serverConfig = CenBdiExternalServersHelper.readExternalServer(header, lIdServer);
      
      // One timeout per attempt, in milliseconds, configured for this interface code.
      lTimeouts = CenBdiTimeoutHelper.getTimeoutsInMilliSeconds(header, sInterfaceCode);
      
      // Must run before the plant loop so that any timeout mail sent during the calls carries the
      // mapped error id.
      readDREFTimeoutIdError(header, sInterfaceCode);
      
      
      Log.getInstance().detail("consultaCambiosCentroTransporteOp URL: " + serverConfig.getRutaAcceso());
      
      // One stub is reused for every plant. Its timeouts are reset on each attempt inside
      // callServiceGetCentrosTransporte.
      serviceStub = new WsESBCambiosCentroTransporte(serverConfig.getRutaAcceso());
      CenAxis2HttpClientHelper.configureHttpClient(serviceStub, "2", -1);
      CenAxis2HttpClientHelper.configureBasicAuthentication(serviceStub, serverConfig.getUsuario(), serverConfig.getPassword());
      // Pairs with the printRequest and printResponse calls that the call method makes when
      // tracing is on.
      CenAxis2HttpClientHelper.enablePrintMessages(serviceStub);
      
      // XXX Procesamiento ----------------------------------------------------
      
      for (int iPlant = 0, iSize = lstPlants.size(); iPlant < iSize; iPlant++) {
        
        // Per-plant try: any failure for this plant is recorded in its result entry and the loop
        // moves on to the next plant.
        try {
        
          sPlant = (String) lstPlants.get(iPlant);
          sLogPlant = "***************** PLANT " + sPlant + " *****************";
          
          Log.getInstance().detail(sLogPlant);
          
          
          // --- Create request
          
          sMessageId = UUID.randomUUID().toString();
          // A fresh UUID per plant, so each request and any notification it triggers carries its
          // own message id.
          request = createRequestGetCentrosTransporte(dtRequestDateIni, sRecipient, sMessageId);
          
          
          // --- Call service
          
          response = callServiceGetCentrosTransporte(header, sInterfaceCode, sPlant, serviceStub, 
              request, sMessageId, lTimeouts, bTraceRequests);

          
          // --- Process response
          
          lEquipos = readResponseGetCentrosTransporte(header, sInterfaceCode, sPlant, response);
          
          
          // --- Maintenance elements
          if ((lEquipos != null) && !lEquipos.isEmpty()) {
            // Runs only when the response yielded at least one record. The plant node id can be
            // null when no element matches the plant code.
            CenBdiInterfasesOpenBdi.maintenanceElementsOpenBdi(lEquipos, 
                new CenBdiInterfasesOpenBdi.Options(sInterfaceCode, null, getIdNodePlant(header, sPlant)));
          }
          
          
          // --- Result OK
              
          sResult = "OK";
          
          
        } catch (CenBusinessRuleException e) {
          
          // Business failures, including those raised by the throw* helpers after mailing, keep
          // their extended description in the result entry.
          bError = true;
          Log.getInstance().error(sLogPlant);
          Log.getInstance().error(Exception_helper.getStackTrace(e));
          
          sResult = KO + e.getExtendedErrorDescription();
          
          exitStatus = Math.min(exitStatus, Exception_helper.getExitStatus(e));
              
        } catch (Exception e) {

          // Any other failure, such as a bad cast of the plant code or a null request date, is
          // reported by its toString and forces exit status 1.
          bError = true;
          Log.getInstance().error(sLogPlant);
          Log.getInstance().error(Exception_helper.getStackTrace(e));
          
          sResult = KO + e.toString();

          exitStatus = 1;
          
        }

        // Adds exactly one entry per plant, whether it passed or failed.
        lstResult.add(sResult);
        
      }
      
      // Checked only after every plant has been processed. The exception carries the full result
      // list and the combined exit status.
      if (bThrowErrors && bError) {
        CenBusinessRuleExceptionWithData e = new CenBusinessRuleExceptionWithData(
            -100, 
            "obdi_bussines_error", 
            header.getErrBundleString("obdi_bussines_error"));
        e.setData(lstResult);
        e.setExitStatus(exitStatus);
        throw e;
      }
      
    
    } catch (JSONException e) {
      // Reached when the parameter JSON is malformed or lacks a required key.
      throwArgumentsError(header, "getCentrosTransporte");
    } catch (SQLException e) {
      // SQL failures outside the plant loop, for example from readDREFTimeoutIdError, go to the
      // helper with the error bundle; those inside the loop are already caught per plant.
      Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
    } catch (RemoteException e) {
      // Remote failures that escape outside the per-plant handling are passed to the helper as
      // ErrorRemoteMethod.
      Exception_helper.convertToCenBusinessRuleException(e, -100, 
          "ErrorRemoteMethod", 
          header.getErrBundleString("ErrorRemoteMethod"));
    } finally {
      // Frees the connection obtained with the header on every exit path. A failure while freeing
      // is only logged, so it does not replace the original outcome.
      if ((header != null) && (header.getConn() != null))
      try {
        CenRqHeaderHelper.freeConnBDI(header.getConn(), CenBdiInterfacesDREFSystem.class.getName());
      } catch (CenBusinessRuleException e) {
        Log.getInstance().warning(e.toString());
      }
    }
    
    return lstResult;
    
  }

  /**
   * Builds the query: the header holds the recipient as origin system, the current time and the
   * message id, and the modification date is taken from dtRequestDateIni. A null date makes
   * Calendar.setTime throw, which fails only that plant. An empty identifier array is set rather
   * than leaving it null.
   */
  private static WsESBCambiosCentroTransporte.ConsultaCambiosE createRequestGetCentrosTransporte(Date dtRequestDateIni, 
      String sRecipient, String sMessageId) {
    
    WsESBCambiosCentroTransporte.ConsultaCambiosE request = null;
    WsESBCambiosCentroTransporte.ConsultaCambios consultaCambios = null;
    
    request = new WsESBCambiosCentroTransporte.ConsultaCambiosE();
    consultaCambios = new WsESBCambiosCentroTransporte.ConsultaCambios();

    WsESBCambiosCentroTransporte.CabeceraPeticion iCabeceraPeticion = new WsESBCambiosCentroTransporte.CabeceraPeticion();
    iCabeceraPeticion.setSistemaOrigen(sRecipient);
    Calendar calFechaHoraPeticion = Calendar.getInstance();         
    iCabeceraPeticion.setFechaHoraPeticion(calFechaHoraPeticion);
    iCabeceraPeticion.setIdMensaje(sMessageId);

    consultaCambios.setCabecera(iCabeceraPeticion);
    Calendar calFechaModificacion = Calendar.getInstance();
    calFechaModificacion.setTime(dtRequestDateIni);
    consultaCambios.setFechaModificacion(calFechaModificacion);

    consultaCambios.setIdentificador(new WsESBCambiosCentroTransporte.TipoInt10[0]);

    request.setConsultaCambios(consultaCambios);          
    
    Log.getInstance().detail("Created message: " + sMessageId);
        
    return request;
    
  }

  /**
   * Makes one attempt per timeout value and stops at the first success. A timeout moves on to the
   * next value; any other error mails and throws at once. Example with timeouts [10000, 30000]:
   * the first call times out and the second succeeds, so the response is returned. If both time
   * out, throwTimeoutError runs after the loop. An empty timeout array skips the calls and goes
   * straight to the timeout error.
   */
  private static WsESBCambiosCentroTransporte.RespuestaCambiosE callServiceGetCentrosTransporte(CenRqHeaderData header,
      String sInterfaceCode, String sPlant, WsESBCambiosCentroTransporte serviceStub, 
      WsESBCambiosCentroTransporte.ConsultaCambiosE request, String sMessageId, long[] lTimeouts, boolean bTraceRequests) 
          throws CenBusinessRuleException {
  
    WsESBCambiosCentroTransporte.RespuestaCambiosE response = null;
    
    // Starts true so the loop is entered, then doubles as the "no successful call yet" flag.
    boolean bTimeOut = true;
    Date dtResponseDate = null;
    long tIni;
    long tEnd;
    
    for (int iAttempt = 0; iAttempt < lTimeouts.length && bTimeOut; iAttempt++) {
      
      try {

        CenAxis2HttpClientHelper.configureTimeouts(serviceStub, lTimeouts[iAttempt]);
        
        Log.getInstance().detail("Attempt " + (iAttempt + 1) + 
            " with timeout " + lTimeouts[iAttempt] + " ...");
        
        tIni = System.currentTimeMillis();
        
        response = serviceStub.consultaCambiosCentroTransporteOp(request);

        tEnd = System.currentTimeMillis();
        
        Log.getInstance().detail("Response received in " + (tEnd - tIni) + " ms");

        
        bTimeOut = false;

        
      } catch (RemoteException e) {
        
        // Keeps the time of the first failure across retries; that time is the one reported in a
        // later timeout mail.
        if (dtResponseDate == null) {
          dtResponseDate = new Date();
        }
        
        if (CenAxis2HttpClientHelper.isTimeoutError(e)) {
          
          Log.getInstance().warning("Timeout in call");
          bTimeOut = true;
          
        } else {
          // throwWebserviceError always throws, so a non-timeout remote error ends the retries
          // right here.
          throwWebserviceError(header, sInterfaceCode, sPlant, CENTROS, sMessageId, dtResponseDate, e.toString());
        }
        
      } catch (Exception e) {
        // Unlike the remote branch, this overwrites the failure time before mailing and throwing.
        dtResponseDate = new Date();
        throwWebserviceError(header, sInterfaceCode, sPlant, CENTROS, sMessageId, dtResponseDate, e.toString());
      } finally {
        // Logs the request XML only after the first attempt, so retries do not repeat it.
        if ((iAttempt == 0) && bTraceRequests) {
          Log.getInstance().detail("xmlIn: " + 
              CenAxis2HttpClientHelper.printRequest(serviceStub));
        }
      }
      
    }
    
    
    // Logged after the loop, so it reflects the last attempt made.
    if (bTraceRequests) {
      Log.getInstance().detail("xmlOut: " + 
          CenAxis2HttpClientHelper.printResponse(serviceStub));
    }

    // Every attempt timed out.
    if (bTimeOut) {
      throwTimeoutError(header, sInterfaceCode, sPlant, CENTROS, sMessageId, dtResponseDate);
    }
    
    return response;
        
  }

  /**
   * Checks the response, its RespuestaCambios node and its header in turn. A missing node logs a
   * warning and returns null, and the caller then skips maintenance. A header with ejecucionOK
   * false goes to throwDREFError, which always throws. Otherwise each listed centre becomes a
   * record unless its validity has not started yet.
   */
  private static List<CenBdiEquipmentElementsData> readResponseGetCentrosTransporte(CenRqHeaderData header,
      String sInterfaceCode, String sPlant, WsESBCambiosCentroTransporte.RespuestaCambiosE response) 
          throws CenBusinessRuleException, SQLException {
    
    WsESBCambiosCentroTransporte.RespuestaCambios respuestaCambios = null;
    WsESBCambiosCentroTransporte.CabeceraRespuesta cabeceraRespuesta = null;
    WsESBCambiosCentroTransporte.ErrorRespuesta errorRespuesta = null;
    WsESBCambiosCentroTransporte.RespuestaCentro[] respuestaCentro = null;
    
    List<CenBdiEquipmentElementsData> lEquipos = null;
    CenBdiEquipmentElementsData equipo = null;
    
    String sIdMessage = null;
    Calendar calFechaHoraResp = null;
    boolean bEjecucionOK = false;
    String sIdError = null;
    String sDescError = null;
    int iIdentificador = 0;
    String sIdCompany = null;
    String sPrefixId = null;
    String sCodParent = null;
    String sTypeEntity = null;
    
    DateFormat dfInterchangeFormat = new SimpleDateFormat(DATE_FORMAT_INTERCHANGE);
    
    boolean bXmlOK = true;

    if (response == null) {
      Log.getInstance().warning("Response is missing --> Nothing to process");
      bXmlOK = false;
    }
    if (bXmlOK) {
      respuestaCambios = response.getRespuestaCambios();
      if (respuestaCambios == null) {
        Log.getInstance().warning("RespuestaCambios node is missing --> Nothing to process");
        bXmlOK = false;
      }
    }
    if (bXmlOK) {
      cabeceraRespuesta = respuestaCambios.getCabecera();
      if (cabeceraRespuesta == null) {
        Log.getInstance().warning("CabeceraRespuesta node is missing --> Nothing to process");
        bXmlOK = false;
      }
    }
    
    if (bXmlOK) {
      bEjecucionOK = cabeceraRespuesta.getEjecucionOK();
      if (!bEjecucionOK) {
        
        // Message id and response time come from the service's own header and are used in the
        // error mail.
        sIdMessage = cabeceraRespuesta.getIdMensaje();
        calFechaHoraResp = cabeceraRespuesta.getFechaHoraResp();
        
        errorRespuesta = respuestaCambios.getError();
        if (errorRespuesta == null) {
          // A missing error node still reaches throwDREFError, with an empty code and an empty
          // description.
          Log.getInstance().warning("ErrorRespuesta node is missing --> Send notif with empty message");
          sIdError = "";
          sDescError = "";
        } else {
          sIdError = errorRespuesta.getCodError();
          sDescError = errorRespuesta.getDescError();
        }

        // Always throws, so the listing below is never read for a failed execution.
        throwDREFError(header, sInterfaceCode, sPlant, CENTROS, sIdMessage, calFechaHoraResp.getTime(), sIdError, sDescError);
        
      }
    }
    if (bXmlOK) {
      respuestaCentro = respuestaCambios.getListadoCentroTransporte();
      // An empty or missing centre list also yields null rather than an empty list.
      if (respuestaCentro == null || respuestaCentro.length == 0) {
        Log.getInstance().warning("RespuestaCentro node is missing --> Nothing to process");
        bXmlOK = false;
      }
    }

    if (bXmlOK) {
      
      String sAction = null;

      String sCode = null;
      String sDescription = null;
      String sParent = null;
      String sType = null;
      String sItem = null;
      
      Log.getInstance().detail("Response has a valid structure");
      
      // One snapshot of now is used for every validity comparison in this response, so all records
      // are judged against the same instant.
      Calendar calFechaActual = Calendar.getInstance();
      Log.getInstance().detail("System time (to consider validity dates): " + 
          dfInterchangeFormat.format(calFechaActual.getTime()));
      
      
      // Parametros de mapeo
      sIdCompany = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "ID_COMPANY");
      // nullToEmpty keeps a missing mapping from turning into the text "null" when the prefix is
      // concatenated. ID_COMPANY above is used as returned.
      sPrefixId = String_helper.nullToEmpty(CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "PREFIX_ID")); 
      sCodParent = String_helper.nullToEmpty(CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "COD_PARENT"));
      sTypeEntity = String_helper.nullToEmpty(CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "TYPE_ENTITY"));

      
      lEquipos = new ArrayList<CenBdiEquipmentElementsData>();
      
      for (int i = 0; i < respuestaCentro.length; i++) {

        equipo = new CenBdiEquipmentElementsData();
        
        iIdentificador = respuestaCentro[i].getIdentificador().getTipoInt10();
        
        // Item key is the mapped prefix followed by the numeric id; a prefix "CT" with id 42 gives
        // "CT42".
        sItem = sPrefixId + iIdentificador;
        
        Calendar calFechaInicioVigencia = respuestaCentro[i].getFechaInicioVigencia();
        Calendar calFechaFinVigencia = respuestaCentro[i].getFechaFinVigencia();
        
        // "-" means not yet valid, "A" means the start is at or before now, and "B" means the end
        // is strictly before now. B is checked last, so it overrides A. Example: start last year
        // and end yesterday gives B; start tomorrow gives "-"; a past end with no start also gives
        // B.
        sAction = "-";
        if ((calFechaInicioVigencia != null) &&
            (calFechaInicioVigencia.getTimeInMillis() <= calFechaActual.getTimeInMillis())) {
          sAction = "A";
        }
        if ((calFechaFinVigencia != null) && 
            (calFechaFinVigencia.getTimeInMillis() < calFechaActual.getTimeInMillis())) {
          sAction = "B";
        }
        
        
        // Records still marked "-" are only logged and are not added to the list.
        if (sAction.equals("-")) {
          
          Log.getInstance().detail("Not yet to be processed, id: " + iIdentificador);
          
        } else {
          
          // The functional code is the currently valid entry of a time-bounded attribute list, or
          // null if none is valid now.
          sCode = getAtributoVigenciaValue(respuestaCentro[i].getCodCentro(), calFechaActual);
          sDescription = respuestaCentro[i].getDescripcionCentro();
          sType = sTypeEntity;
          
          // Every centre receives the same parent, taken from the COD_PARENT mapping.
          sParent = sCodParent;
          
          equipo.setAccion(sAction);
          equipo.setIdEmpresa(sIdCompany);
          equipo.setCodFuncional(sCode);
          equipo.setNomFuncional(sDescription);
          equipo.setCodFuncionalPadre(sParent);
          equipo.setCodTipoEntidad(sType);
          // The description is reused for the ItemF and inventory name, and the inventory code is
          // left empty.
          equipo.setItemF(sDescription); 
          equipo.setCodInventario("");
          equipo.setNomInventario(sDescription);
          equipo.setItem(sItem);
          
          lEquipos.add(equipo);
          
          Log.getInstance().detail("DREF recibido: [" + sAction + "][" + equipo.toString() + "]");
          
          
        }
        

      }

    }
      
    return lEquipos;
    
  }
  
  
  /**
   * Same flow and result format as getCentrosTransporte, but uses the enclosure stub and
   * readResponseGetRecintos, which also derives the parent, class, ownership and characteristics
   * of each record.
   */
  public static List<String> getRecintos(String sInterfaceCode, Date dtRequestDateIni, Date dtRequestDateEnd,
      String sAdditionalParams) throws CenBusinessRuleException {
    
    CenRqHeaderData header = null;

    long lIdServer = -1;
    String sRecipient = null;
    List lstPlants = null;
    boolean bTraceRequests = false;
    boolean bThrowErrors = false;

    CenbdtServidoresExternos serverConfig = null; 
    
    long[] lTimeouts = new long[1]; 
    
    String sMessageId = null;
    
    WsESBCambiosRecinto serviceStub = null;
    WsESBCambiosRecinto.ConsultaCambiosE request = null;
    WsESBCambiosRecinto.RespuestaCambiosE response = null;
    
    List<CenBdiEquipmentElementsData> lEquipos = null;
    
    List<String> lstResult = new ArrayList<String>();
    String sResult = null;
    String sPlant = null;
    String sLogPlant = null;
    boolean bError = false;
    int exitStatus = Integer.MAX_VALUE;
    
    try {
    
      
      // XXX Parte comun --------------------------------------------------------
      
      header = CenRqHeaderHelper.getHeaderBDI(CenBdiInterfacesDREFSystem.class.getName());
      
      // A null parameter string throws through throwArgumentsError; the connection is still freed
      // in finally.
      if (sAdditionalParams == null) {
        throwArgumentsError(header, "getRecintos");
      } else {
        
        JSONObject oAdditionalParams = new JSONObject(sAdditionalParams);
        
        lIdServer = oAdditionalParams.getLong("idServer");
        
        sRecipient = oAdditionalParams.getString("recipient");
       
        // Required keys throw JSONException when absent, which the outer catch turns into an
        // arguments error.
        lstPlants = oAdditionalParams.getJSONArray("plants").toList();
        
        try {
          bTraceRequests = (oAdditionalParams.getLong("trace") == 1);
        } catch (JSONException e) {
          bTraceRequests = false;
          Log.getInstance().detail("Using default value for trace:" + bTraceRequests);
        }
        
        try {
          bThrowErrors = (oAdditionalParams.getLong("throw") == 1);
        } catch (JSONException e) {
          bThrowErrors = false;
          Log.getInstance().detail("Using default value for throw:" + bThrowErrors);
        }
        
      }

      
      // XXX Parte especifica ---------------------------------------------------
      
      serverConfig = CenBdiExternalServersHelper.readExternalServer(header, lIdServer);
      
      lTimeouts = CenBdiTimeoutHelper.getTimeoutsInMilliSeconds(header, sInterfaceCode);
      
      // Sets the shared timeout error id before any call, so timeout mails in this run use it.
      readDREFTimeoutIdError(header, sInterfaceCode);
      
      
      Log.getInstance().detail("consultaCambiosRecintoOp URL: " + serverConfig.getRutaAcceso());
      
      // A single enclosure stub serves every plant; its timeouts are reset per attempt.
      serviceStub = new WsESBCambiosRecinto(serverConfig.getRutaAcceso());
      CenAxis2HttpClientHelper.configureHttpClient(serviceStub, "2", -1);
      CenAxis2HttpClientHelper.configureBasicAuthentication(serviceStub, serverConfig.getUsuario(), serverConfig.getPassword());
      CenAxis2HttpClientHelper.enablePrintMessages(serviceStub);
      
      // XXX Procesamiento ----------------------------------------------------
      
      for (int iPlant = 0, iSize = lstPlants.size(); iPlant < iSize; iPlant++) {
        
        try {
          
          sPlant = (String) lstPlants.get(iPlant);
          sLogPlant = "***************** PLANT " + sPlant + " *****************";
          
          Log.getInstance().detail(sLogPlant);
          
          
          // --- Create request
          
          sMessageId = UUID.randomUUID().toString();
          
          // Each plant gets its own message id and request; the query date is dtRequestDateIni.
          request = createRequestGetRecintos(dtRequestDateIni, sRecipient, sMessageId);
          
          
          // --- Call service
          
          response = callServiceGetRecintos(header, sInterfaceCode, sPlant, serviceStub, 
              request, sMessageId, lTimeouts, bTraceRequests);

          
          // --- Process response
          
          lEquipos = readResponseGetRecintos(header, sInterfaceCode, sPlant, response);
          

          // --- Maintenance elements

          if ((lEquipos != null) && !lEquipos.isEmpty()) {
            // Runs only for a non-empty list; the node id may be null when the plant code matches
            // no element.
            CenBdiInterfasesOpenBdi.maintenanceElementsOpenBdi(lEquipos, 
                new CenBdiInterfasesOpenBdi.Options(sInterfaceCode, null, getIdNodePlant(header, sPlant)));
          }

          
          // --- Result OK
           
          sResult = "OK";
         
          
        } catch (CenBusinessRuleException e) {
          
          bError = true;
          Log.getInstance().error(sLogPlant);
          Log.getInstance().error(Exception_helper.getStackTrace(e));
          
          sResult = KO + e.getExtendedErrorDescription();

          // Keeps the lowest business exit status seen; a generic exception forces 1.
          exitStatus = Math.min(exitStatus, Exception_helper.getExitStatus(e));
            
        } catch (Exception e) {
      
          bError = true;
          Log.getInstance().error(sLogPlant);
          Log.getInstance().error(Exception_helper.getStackTrace(e));
        
          sResult = KO + e.toString();
          
          exitStatus = 1;
          
        }
      
        lstResult.add(sResult);
      
      }
      
      // Raised only after all plants are done, carrying the per-plant results and the exit status.
      if (bThrowErrors && bError) {
        CenBusinessRuleExceptionWithData e = new CenBusinessRuleExceptionWithData(
            -100, 
            "obdi_bussines_error", 
            header.getErrBundleString("obdi_bussines_error"));
        e.setData(lstResult);
        e.setExitStatus(exitStatus);
        throw e;
      }
    
    } catch (JSONException e) {
      throwArgumentsError(header, "getRecintos");
    } catch (SQLException e) {
      Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
    } catch (RemoteException e) {
      Exception_helper.convertToCenBusinessRuleException(e, -100, 
          "ErrorRemoteMethod", 
          header.getErrBundleString("ErrorRemoteMethod"));
    } finally {
      if ((header != null) && (header.getConn() != null))
      try {
        CenRqHeaderHelper.freeConnBDI(header.getConn(), CenBdiInterfacesDREFSystem.class.getName());
      } catch (CenBusinessRuleException e) {
        Log.getInstance().warning(e.toString());
      }
    }

    return lstResult;
    
  }

  /**
   * Same request shape as the centre request, built from the enclosure service types.
   */
  private static WsESBCambiosRecinto.ConsultaCambiosE createRequestGetRecintos(Date dtRequestDateIni, 
      String sRecipient, String sMessageId) {
    
    WsESBCambiosRecinto.ConsultaCambiosE request = null;
    WsESBCambiosRecinto.ConsultaCambios consultaCambios = null;
    
    request = new WsESBCambiosRecinto.ConsultaCambiosE();
    consultaCambios = new WsESBCambiosRecinto.ConsultaCambios();

    WsESBCambiosRecinto.CabeceraPeticion iCabeceraPeticion = new WsESBCambiosRecinto.CabeceraPeticion();
    iCabeceraPeticion.setSistemaOrigen(sRecipient);
    Calendar calFechaHoraPeticion = Calendar.getInstance();         
    iCabeceraPeticion.setFechaHoraPeticion(calFechaHoraPeticion);
    iCabeceraPeticion.setIdMensaje(sMessageId);

    consultaCambios.setCabecera(iCabeceraPeticion);
    Calendar calFechaModificacion = Calendar.getInstance();
    calFechaModificacion.setTime(dtRequestDateIni);
    consultaCambios.setFechaModificacion(calFechaModificacion);

    consultaCambios.setIdentificador(new WsESBCambiosRecinto.TipoInt10[0]);

    request.setConsultaCambios(consultaCambios);          
    
    Log.getInstance().detail("Created message: " + sMessageId);
        
    return request;
    
  }

  /**
   * Same retry rules as callServiceGetCentrosTransporte. The RECINTOS tag makes timeout and error
   * mails name the enclosure service.
   */
  private static WsESBCambiosRecinto.RespuestaCambiosE callServiceGetRecintos(CenRqHeaderData header,
      String sInterfaceCode, String sPlant, WsESBCambiosRecinto serviceStub, 
      WsESBCambiosRecinto.ConsultaCambiosE request, String sMessageId, long[] lTimeouts, boolean bTraceRequests) 
          throws CenBusinessRuleException {
  
    WsESBCambiosRecinto.RespuestaCambiosE response = null;
    
    boolean bTimeOut = true;
    Date dtResponseDate = null;
    long tIni;
    long tEnd;
    
    for (int iAttempt = 0; iAttempt < lTimeouts.length && bTimeOut; iAttempt++) {
      
      try {

        CenAxis2HttpClientHelper.configureTimeouts(serviceStub, lTimeouts[iAttempt]);
        
        Log.getInstance().detail("Attempt " + (iAttempt + 1) + 
            " with timeout " + lTimeouts[iAttempt] + " ...");

        tIni = System.currentTimeMillis();
        
        response = serviceStub.consultaCambiosRecintoOp(request);
        
        tEnd = System.currentTimeMillis();
        
        Log.getInstance().detail("Response received in " + (tEnd - tIni) + " ms");

        
        bTimeOut = false;

        
      } catch (RemoteException e) {
        
        // Only the first failure time is kept across timed-out attempts.
        if (dtResponseDate == null) {
          dtResponseDate = new Date();
        }
        
        if (CenAxis2HttpClientHelper.isTimeoutError(e)) {
          
          Log.getInstance().warning("Timeout in call");
          bTimeOut = true;
          
        } else {
          // Always throws, so a non-timeout remote error ends the attempts.
          throwWebserviceError(header, sInterfaceCode, sPlant, RECINTOS, sMessageId, dtResponseDate, e.toString());
        }
        
      } catch (Exception e) {
        dtResponseDate = new Date();
        throwWebserviceError(header, sInterfaceCode, sPlant, RECINTOS, sMessageId, dtResponseDate, e.toString());
      } finally {
        // The request XML is logged once, after the first attempt only.
        if ((iAttempt == 0) && bTraceRequests) {
          Log.getInstance().detail("xmlIn: " + 
              CenAxis2HttpClientHelper.printRequest(serviceStub));
        }
      }
      
    }
    
    
    if (bTraceRequests) {
      Log.getInstance().detail("xmlOut: " + 
          CenAxis2HttpClientHelper.printResponse(serviceStub));
    }

    // Reached only when every configured timeout expired, or when the list was empty.
    if (bTimeOut) {
      throwTimeoutError(header, sInterfaceCode, sPlant, RECINTOS, sMessageId, dtResponseDate);
    }
    
    return response;
        
  }

  /**
   * Validates the response the same way as the centre reader. For each valid enclosure it also
   * resolves the parent from the centre attribute according to FIND_PARENT_BY, and it classifies
   * ownership against OWN_COMPANIES. It adds three characteristics per record: SGM code, owner and
   * operator.
   */
  private static List<CenBdiEquipmentElementsData> readResponseGetRecintos(CenRqHeaderData header,
      String sInterfaceCode, String sPlant, WsESBCambiosRecinto.RespuestaCambiosE response) 
          throws CenBusinessRuleException, SQLException {
    
    WsESBCambiosRecinto.RespuestaCambios respuestaCambios = null;
    WsESBCambiosRecinto.CabeceraRespuesta cabeceraRespuesta = null;
    WsESBCambiosRecinto.ErrorRespuesta errorRespuesta = null;
    WsESBCambiosRecinto.RespuestaRecinto[] respuestaRecinto = null;
    
    List<CenBdiEquipmentElementsData> lEquipos = null;
    List<CenBdiEquipmentElementsData.Charact> lCaracteristicas = null;
    CenBdiEquipmentElementsData equipo = null;
    
    String sIdMessage = null;
    Calendar calFechaHoraResp = null;
    boolean bEjecucionOK = false;
    String sIdError = null;
    String sDescError = null;
    int iIdentificador = 0;
    
    String sIdCompany = null;
    String sPrefixId = null;
    String sFindParentBy = null;
    String sTypeEntity = null;
    List<String> lstOwnCompanies = null;
    String sOwnPositionKey = null;
    String sExternalPositionKey = null;
    String sCharctCodeSGM = null;
    String sCharctOwner = null;
    String sCharctOperator = null;
    
    DateFormat dfInterchangeFormat = new SimpleDateFormat(DATE_FORMAT_INTERCHANGE);
    
    boolean bXmlOK = true;

    if (response == null) {
      Log.getInstance().warning("Response is missing --> Nothing to process");
      bXmlOK = false;
    }
    if (bXmlOK) {
      respuestaCambios = response.getRespuestaCambios();
      if (respuestaCambios == null) {
        Log.getInstance().warning("RespuestaCambios node is missing --> Nothing to process");
        bXmlOK = false;
      }
    }
    if (bXmlOK) {
      cabeceraRespuesta = respuestaCambios.getCabecera();
      if (cabeceraRespuesta == null) {
        Log.getInstance().warning("CabeceraRespuesta node is missing --> Nothing to process");
        bXmlOK = false;
      }
    }
    
    if (bXmlOK) {
      bEjecucionOK = cabeceraRespuesta.getEjecucionOK();
      if (!bEjecucionOK) {
        
        sIdMessage = cabeceraRespuesta.getIdMensaje();
        calFechaHoraResp = cabeceraRespuesta.getFechaHoraResp();
        
        errorRespuesta = respuestaCambios.getError();
        if (errorRespuesta == null) {
          Log.getInstance().warning("ErrorRespuesta node is missing --> Send notif with empty message");
          sIdError = "";
          sDescError = "";
        } else {
          sIdError = errorRespuesta.getCodError();
          sDescError = errorRespuesta.getDescError();
        }

        // Always throws, so a failed execution never reaches the enclosure list.
        throwDREFError(header, sInterfaceCode, sPlant, RECINTOS, sIdMessage, calFechaHoraResp.getTime(), sIdError, sDescError);
        
      }
    }
    if (bXmlOK) {
      respuestaRecinto = respuestaCambios.getListadoRecinto();
      if (respuestaRecinto == null || respuestaRecinto.length == 0) {
        Log.getInstance().warning("RespuestaRecinto node is missing --> Nothing to process");
        bXmlOK = false;
      }
    }

    if (bXmlOK) {
      
      String sAction = null;

      String sCode = null;
      String sDescription = null;
      String sType = null;
      String sItem = null;
      String sCodeParent = null;
      String sItemParent = null;
      
      String sCodeSGM = null;
      String sClass = null;
      String sOwner = null;
      String sOperator = null;
      String sOwnership = null;
      String sTelephone = null;
      
      Log.getInstance().detail("Response has a valid structure");
      
      Calendar calFechaActual = Calendar.getInstance();
      Log.getInstance().detail("System time (to consider validity dates): " + 
          dfInterchangeFormat.format(calFechaActual.getTime()));
      
      
      // Parametros de mapeo
      sIdCompany = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "ID_COMPANY");
      sPrefixId = String_helper.nullToEmpty(CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "PREFIX_ID")); 
      sFindParentBy = String_helper.nullToEmpty(CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "FIND_PARENT_BY"));
      sTypeEntity = String_helper.nullToEmpty(CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "TYPE_ENTITY"));
      // List-valued mapping, matched by exact string against the current owner and operator
      // values.
      lstOwnCompanies = CenBdiDataMapHelper.getDataExternal(header, sInterfaceCode, "OWN_COMPANIES");
      sOwnPositionKey = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "OWN_POSITION_KEY");
      sExternalPositionKey = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "EXTERNAL_POSITION_KEY");
      // Characteristic codes under which the SGM code, owner and operator values are stored on
      // each record.
      sCharctCodeSGM = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "CODE_SGM_CHARACT");
      sCharctOwner = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "OWNER_CHARACT");
      sCharctOperator = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "OPERATOR_CHARACT");
      
      
      lEquipos = new ArrayList<CenBdiEquipmentElementsData>();
      
      for (int i = 0; i < respuestaRecinto.length; i++) {

        equipo = new CenBdiEquipmentElementsData();
        // A fresh list per record, so characteristics are not shared between records.
        lCaracteristicas = new ArrayList<CenBdiEquipmentElementsData.Charact>();
        
        iIdentificador = respuestaRecinto[i].getIdentificador().getTipoInt10();
        
        sItem = sPrefixId + iIdentificador;
        
        Calendar calFechaInicioVigencia = respuestaRecinto[i].getFechaInicioVigencia();
        Calendar calFechaFinVigencia = respuestaRecinto[i].getFechaFinVigencia();
        
        sAction = "-";
        if ((calFechaInicioVigencia != null) &&
            (calFechaInicioVigencia.getTimeInMillis() <= calFechaActual.getTimeInMillis())) {
          sAction = "A";
        }
        if ((calFechaFinVigencia != null) && 
            (calFechaFinVigencia.getTimeInMillis() < calFechaActual.getTimeInMillis())) {
          sAction = "B";
        }
        
        
        if (sAction.equals("-")) {
          
          Log.getInstance().detail("Not yet to be processed, id: " + iIdentificador);
          
        } else {
          
          sCode = getAtributoVigenciaValue(respuestaRecinto[i].getCodRecinto(), calFechaActual);
          sDescription = respuestaRecinto[i].getDescripcion();
          sType = sTypeEntity;
          
          // A value starting with "COD_FUNCIONAL" stores the centre's current value as the parent
          // functional code. A value starting with "ITEM" must have the form "ITEM;prefix" and
          // builds a parent item key: "ITEM;CT" with centre value 42 gives "CT42". Any other value
          // sets neither parent field.
          if (sFindParentBy.startsWith("COD_FUNCIONAL")) {
            sCodeParent = getAtributoVigenciaValue(respuestaRecinto[i].getCentroTransporte(), calFechaActual);
          } else if (sFindParentBy.startsWith("ITEM")) {
            sItemParent = sFindParentBy.split(";")[1] + getAtributoVigenciaValue(respuestaRecinto[i].getCentroTransporte(), calFechaActual);
          }
          
          sCodeSGM = String_helper.nullToEmpty(getAtributoVigenciaValue(respuestaRecinto[i].getCodSGM(), calFechaActual));
          // The class is taken as returned and can be null when no type entry is valid now.
          sClass = getAtributoVigenciaValue(respuestaRecinto[i].getTipoRecinto(), calFechaActual);
          sOwner = String_helper.nullToEmpty(getAtributoVigenciaValue(respuestaRecinto[i].getPropietario(), calFechaActual));
          sOperator = String_helper.nullToEmpty(getAtributoVigenciaValue(respuestaRecinto[i].getOperador(), calFechaActual));
         
          // Own position key when either the owner or the operator is one of the mapped own
          // companies, otherwise the external key. Example: with the list [X], owner X and
          // operator Y give the own key.
          if (((sOwner != null) && lstOwnCompanies.contains(sOwner)) || 
              ((sOperator != null) && lstOwnCompanies.contains(sOperator))) {
            sOwnership = sOwnPositionKey;
          } else {
            sOwnership = sExternalPositionKey;
          }

          sTelephone = String_helper.nullToEmpty(respuestaRecinto[i].getTelefono());
          
          
          equipo.setAccion(sAction);
          equipo.setIdEmpresa(sIdCompany);
          equipo.setCodFuncional(sCode);
          equipo.setNomFuncional(sDescription);
          equipo.setCodFuncionalPadre(sCodeParent);
          equipo.setItemPadre(sItemParent);
          equipo.setCodTipoEntidad(sType);
          equipo.setItemF(sDescription); 
          equipo.setCodInventario("");
          equipo.setNomInventario(sDescription);
          equipo.setItem(sItem);
          // The SGM code is stored as the brand, the ownership key as the model and the telephone
          // as the observations.
          equipo.setCodClase(sClass); 
          equipo.setMarca(sCodeSGM);
          equipo.setModelo(sOwnership);
          equipo.setObservaciones(sTelephone);
          
          // Always adds three entries in this order; their values may be empty strings.
          lCaracteristicas.add(new CenBdiEquipmentElementsData.Charact(sCharctCodeSGM, sCodeSGM));
          lCaracteristicas.add(new CenBdiEquipmentElementsData.Charact(sCharctOwner, sOwner));
          lCaracteristicas.add(new CenBdiEquipmentElementsData.Charact(sCharctOperator, sOperator));
          
          
          equipo.setCaracteristicas(lCaracteristicas);
          
          lEquipos.add(equipo);
          
          Log.getInstance().detail("DREF recibido: [" + sAction + "][" + equipo.toString() + "]");
          
          
        }
        

      }

    }
      
    return lEquipos;
    
  }
  

  /**
   * Takes the first ID_ERROR_TIMEOUT mapping value as the timeout error id. An empty list leaves
   * the current value, either "1" or whatever an earlier run set.
   */
  private static void readDREFTimeoutIdError(CenRqHeaderData header, 
      String sInterfaceCode) throws SQLException {

    List<String> lstMappingsIdErrors = null;
    
    lstMappingsIdErrors = CenBdiDataMapHelper.getDataExternal(header, sInterfaceCode, "ID_ERROR_TIMEOUT");
    if (!lstMappingsIdErrors.isEmpty()) {
      sDREFErrTimeout = lstMappingsIdErrors.get(0);
    } 
    
  }

  /**
   * Always throws. The bundle message gets "1", the calling method name and this class name as
   * arguments.
   */
  private static void throwArgumentsError(CenRqHeaderData header, String methodName) throws CenBusinessRuleException {
    Object[] arguments = { "1", methodName, CenBdiInterfacesDREFSystem.class.getName() };
    throw new CenBusinessRuleException(-100, "InterfaceFailedNotEnoughInputs",
        header.getErrBundleString("InterfaceFailedNotEnoughInputs", arguments));
  }

  /**
   * Builds the description from the service name, mails it with the shared timeout error id, then
   * throws with exit status 1. The mail is sent before the exception leaves.
   */
  private static void throwTimeoutError(CenRqHeaderData header, String sInterfaceCode,
      String sPlant, int iService, String sMessageId, Date dtResponseDate) throws CenBusinessRuleException {
    
    String sServiceDesc = null;
    String sDescError = null;
    
    if (iService == CENTROS) {
      sServiceDesc = header.getErrBundleString("IntDREF_GetPhyStr_Centros");
    } else {
      sServiceDesc = header.getErrBundleString("IntDREF_GetPhyStr_Recintos");
    }
    
    Object[] argDescError = {sServiceDesc};
    sDescError = header.getErrBundleString("IntDREF_GetPhyStr_MailErrTimeout", argDescError);
    
    sendMail(header, sInterfaceCode, sPlant, iService, sMessageId, dtResponseDate, sDREFErrTimeout, sDescError);
    
    CenBusinessRuleException e = new CenBusinessRuleException(-100, "ErrorFromSystem", sDescError);
    e.setExitStatus(1);
    
    throw e;

  }

  /**
   * Mails with an empty error id and a description built from "DREF" and the exception text, then
   * throws with exit status 1.
   */
  private static void throwWebserviceError(CenRqHeaderData header, String sInterfaceCode,
      String sPlant, int iService, String sMessageId, Date dtResponseDate, String sErrorWebservice) throws CenBusinessRuleException {

    Object[] arguments = { "DREF", sErrorWebservice };
    String sDescError = header.getErrBundleString("ErrorFromSystem", arguments);
    
    sendMail(header, sInterfaceCode, sPlant, iService, sMessageId, dtResponseDate, "", sDescError);

    CenBusinessRuleException e = new CenBusinessRuleException(-100, "ErrorFromSystem", sDescError);
    e.setExitStatus(1);
    
    throw e;

  }

  /**
   * Mails only when the service's error code appears in the ID_ERROR mapping or the mapping
   * contains "ALL"; the exception is thrown either way. Example: with the mapping [E1], a response
   * with E2 sends no mail but still fails the plant.
   */
  private static void throwDREFError(CenRqHeaderData header, String sInterfaceCode,
      String sPlant, int iService, String sIdMessage, Date dtResponseDate, String sIdError, String sDescError) throws CenBusinessRuleException, SQLException {
    
    List<String> lstMappingsIdErrors = null;
    
    lstMappingsIdErrors = CenBdiDataMapHelper.getDataExternal(header, sInterfaceCode, "ID_ERROR"); 
    
    if ((lstMappingsIdErrors != null) && 
        (lstMappingsIdErrors.contains(sIdError) || lstMappingsIdErrors.contains("ALL"))) {
      
      sendMail(header, sInterfaceCode, sPlant, iService, sIdMessage, dtResponseDate, sIdError, sDescError);
      
    }

    Object[] arguments = { "DREF", sDescError };
    CenBusinessRuleException e = new CenBusinessRuleException(-100, "ErrorFromSystem",
        header.getErrBundleString("ErrorFromSystem", arguments));
    e.setExitStatus(1);
    throw e;
    
  }

  /**
   * Never throws: the plant node, subject and body are built and sent, and any failure is only
   * logged with that context. The subject uses the system name and service description; the body
   * uses the message id, the response date, the error id and the description.
   */
  private static void sendMail(CenRqHeaderData header, 
      String sInterfaceCode, String sPlant, int iService, String sIdMessage, Date dtResponseDate, String sIdError, String sDescError) {

    String sSubject = null;
    String sBody = null;
    String sServiceDesc = null;
    Long lIdNode = null;
    
    // Formato de la fecha de la notif
    DateFormat dfNotif = new SimpleDateFormat(DATE_FORMAT_NOTIF);

    try {

      // The node id may be null when the plant is not found, and it is passed along as is.
      lIdNode = getIdNodePlant(header, sPlant);
      
      if (iService == CENTROS) {
        sServiceDesc = header.getErrBundleString("IntDREF_GetPhyStr_Centros");
      } else {
        sServiceDesc = header.getErrBundleString("IntDREF_GetPhyStr_Recintos");
      }
      
      Object[] argSubj = {String_helper.nullToEmpty(CenBdiShared.getSystemName()), sServiceDesc};
      sSubject = header.getErrBundleString("IntDREF_GetPhyStr_MailSubject", argSubj);
    
      // The response date is formatted with DATE_FORMAT_NOTIF; the other values become empty
      // strings when null.
      Object[] argBody = {
          String_helper.nullToEmpty(sIdMessage), 
          String_helper.nullToEmpty(dfNotif.format(dtResponseDate)), 
          String_helper.nullToEmpty(sIdError), 
          String_helper.nullToEmpty(sDescError)
      };
      sBody = header.getErrBundleString("IntDREF_GetPhyStr_MailBody", argBody);
      
      CenBdiListMailHelper.sendMailProcess(header, sInterfaceCode, lIdNode, sSubject, sBody, true, null);
      
    } catch (CenBusinessRuleException e) {        
      // Business failures while sending are logged with context only; other failures also log the
      // stack trace.
      Log.getInstance().error("Error sending notification: process=" + sInterfaceCode + 
          ", node=" + lIdNode + ", subject=" + sSubject + ", body=" + sBody + " ");            
    } catch (Exception e) {      
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      Log.getInstance().error("Error sending notification: process=" + sInterfaceCode + 
          ", node=" + lIdNode + ", subject=" + sSubject + ", body=" + sBody + " ");
    }
    
  }
  
  /**
   * Scans every entry and returns the value of the last one whose window covers now: the start is
   * present and at or before now, and the end is absent or at or after now. The end bound is
   * inclusive here, unlike the record-level check. Example: entries A valid 2020 to 2022 and B
   * from 2022 with no end give B in 2024. A null array or no match gives null.
   */
  private static String getAtributoVigenciaValue(WsESBCambiosCentroTransporte.AtributoVigencia[] atributo, Calendar calFechaActual) {
    
    String sValue = null;
    
    if (atributo != null) {
      for (int j = 0; j < atributo.length; j++) {
        if ((atributo[j].getFecIniVigencia() != null) && 
            (atributo[j].getFecIniVigencia().getTimeInMillis() <= calFechaActual.getTimeInMillis()) &&
            ((atributo[j].getFecFinVigencia() == null) ||          
            (atributo[j].getFecFinVigencia().getTimeInMillis() >= calFechaActual.getTimeInMillis()))) {                
          sValue = atributo[j].getValor();
        }
      }
    }
    
    return sValue;
    
  }
  
  /**
   * Same rule as the centre overload; each service stub defines its own AtributoVigencia type, so
   * the logic is written twice.
   */
  private static String getAtributoVigenciaValue(WsESBCambiosRecinto.AtributoVigencia[] atributo, Calendar calFechaActual) {
    
    String sValue = null;
    
    if (atributo != null) {
      for (int j = 0; j < atributo.length; j++) {
        if ((atributo[j].getFecIniVigencia() != null) && 
            (atributo[j].getFecIniVigencia().getTimeInMillis() <= calFechaActual.getTimeInMillis()) &&
            ((atributo[j].getFecFinVigencia() == null) ||          
            (atributo[j].getFecFinVigencia().getTimeInMillis() >= calFechaActual.getTimeInMillis()))) {                
          sValue = atributo[j].getValor();
        }
      }
    }
    
    return sValue;
    
  }

  /**
   * Finds the element whose functional code equals the plant code and returns its sequential id.
   * It returns null when none is found, and also on an SQL error, which is logged as a warning so
   * callers carry on without a node.
   */
  private static Long getIdNodePlant(CenRqHeaderData header, String sPlant) {
    
    CenbdeElementos pElem = null;
    Long lIdNodePlant = null;
    
    try {
      pElem = CenBdiSearchElementsHelper.searchElementByFuncCode(header, sPlant);
      if (pElem != null) {
        lIdNodePlant = pElem.getIdSecuencialElementos();
      }
    } catch (SQLException e) {
      Log.getInstance().warning("Can not get id node of plant: "
          + Exception_helper.getStackTrace(e));
    }
    
    return lIdNodePlant;
    
  }
  
}
