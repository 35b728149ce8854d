/*
 * Fetches the physical structure of plants from a SAP web service and hands the returned equipment
 * changes to the OpenBdi maintenance routine, one plant at a time. getPhysicalStructure is the
 * only public entry point. It reads its settings from a JSON string and from mapping tables and
 * builds one stub. For each plant it then builds a request, calls the service with retries, parses
 * the response and runs maintenance. Errors are reported as one result line per plant, by mail
 * through sendMail for timeouts, transport errors and mapped SAP errors, and optionally as a
 * single exception at the end. The static field sSAPErrTimeout is set by readSAPTimeoutIdError
 * before any call and is read by throwTimeoutError and sendMail to mark timeout mails.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDataMapHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiListMailHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeoutHelper;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiExternalServersHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchElementsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.Char1;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.Char12;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.Char16;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.Char3;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.Char4;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.Char8;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.Char90;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.ZPM_ACTUALIZACIONES_STR;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.ZPM_CAB_PETICION_ENT;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.ZPM_CAB_RESPUESTA_SAL;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.ZPM_DATOS_SOLIC_ENT;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.ZPM_DAT_RESPUESTA_SAL;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.ZPM_ESTRUCTURA_FIS;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.ZPM_ESTRUCTURA_FISResponse;
import com.cydenex.ocen.bdi.ws.enagas.ZWS_PM_ESTRUCT_FISStub.ZPM_TAB_RESPUESTA_SAL;
import com.cydenex.ocen.util.CenAxis2HttpClientHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenBusinessRuleExceptionWithData;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; apart from sSAPErrTimeout, no state lives in fields, and the
 * synchronized entry point locks the class, so concurrent runs are serialized.
 */
public class CenBdiInterfacesSAPSystem {

    /**
     * Error id that marks a timeout in mails; it starts as "1" and is replaced by the first
     * ID_ERROR_TIMEOUT mapping of the interface, and being static it keeps that value for later
     * runs.
     */
    private static String sSAPErrTimeout = "1";

    /**
     * Runs the whole interface for the plants listed in sAdditionalParams and returns one "plant:
     * OK" or "plant: KO, reason" line per plant in input order. The JSON needs idServer, recipient
     * and plants; trace and throw are optional flags that count only when equal to 1. The date
     * bounds may be null and are forwarded to every request.
     */
    public static synchronized List<String> getPhysicalStructure(String sInterfaceCode, Date dtRequestDateIni, 
    											Date dtRequestDateEnd, String sAdditionalParams)
                                                                            throws CenBusinessRuleException {

        CenRqHeaderData header = null;
        long lIdServer = -1;
        String sRecipient = null;
        List lstPlants = null;
        boolean bTraceRequests = false;
        boolean bThrowErrors = false;
        CenbdtServidoresExternos serverConfig = null;
        long[] lTimeouts = new long[1];
        String sMessageId = null;
        Date dtCurrentDate = null;
        ZWS_PM_ESTRUCT_FISStub serviceStub = null;
        ZPM_ESTRUCTURA_FIS request = null;
        ZPM_ESTRUCTURA_FISResponse response = null;
        String sPlant = null;
        List<CenBdiEquipmentElementsData> lEquipos = null;
        List<String> lstResult = new ArrayList<String>();
        String sLogPlant = null;
        String sPlantResult = null;
        boolean bError = false;
		// Lowest exit status seen among failed plants; Integer.MAX_VALUE means none recorded yet.
		// Example: business failures with statuses 3 then 2 leave 2, while any non-business
		// failure sets it to 1.
		int exitStatus = Integer.MAX_VALUE;

        // The pattern gives 17 digits down to milliseconds, so a message id is that stamp, a dash
        // and the recipient code.
        DateFormat dfMessageId = new SimpleDateFormat(DATE_FORMAT_MSG_ID);


        try {
            header = CenRqHeaderHelper.getHeaderBDI(CenBdiInterfacesSAPSystem.class.getName());

            // A null string can't be parsed, so it is reported as missing inputs;
            // throwArgumentsError always throws, so the setup below never runs with default
            // values.
            if (sAdditionalParams == null) {
                throwArgumentsError(header, "getPhysicalStructure");
            } else {

                // getLong, getString and getJSONArray throw JSONException when a key is missing or
                // has the wrong type; the outer catch turns that into the same missing-inputs
                // error.
                JSONObject oAdditionalParams = new JSONObject(sAdditionalParams);
                lIdServer = oAdditionalParams.getLong("idServer");
                sRecipient = oAdditionalParams.getString("recipient");
                lstPlants = oAdditionalParams.getJSONArray("plants").toList();

                // The optional flags fall back to false when absent or not numeric, so tracing and
                // the final exception stay off unless set to 1.
                try {
                	bTraceRequests = (oAdditionalParams.getLong("trace") == 1);
                } catch (JSONException e) {
                	bTraceRequests = false;
                }

                try {
                	bThrowErrors = (oAdditionalParams.getLong("throw") == 1);
                } catch (JSONException e) {
                	bThrowErrors = false;
                }
            }

            // These setup steps sit outside the per-plant try, so a SQLException or
            // RemoteException here aborts the whole run through the outer catches, whereas the
            // same exceptions during a plant only mark that plant as KO.
            serverConfig = CenBdiExternalServersHelper.readExternalServer(header, lIdServer);
            lTimeouts = CenBdiTimeoutHelper.getTimeoutsInMilliSeconds(header, sInterfaceCode);

            // Must run before any call so that throwTimeoutError and sendMail see this interface's
            // timeout error id.
            readSAPTimeoutIdError(header, sInterfaceCode);

            Log.getInstance().detail("ZWS_PM_ESTRUCT_FIS URL:" + serverConfig.getRutaAcceso());
            // One stub is built and reused for every plant; callServiceGetPhysicalStructure sets
            // its timeout again on each attempt.
            serviceStub = new ZWS_PM_ESTRUCT_FISStub(serverConfig.getRutaAcceso());
            CenAxis2HttpClientHelper.configureHttpClient(serviceStub, "2", -1);
            CenAxis2HttpClientHelper.configureBasicAuthentication(serviceStub, serverConfig.getUsuario(), 
            															serverConfig.getPassword());
            CenAxis2HttpClientHelper.enablePrintMessages(serviceStub);

            // Each plant has its own try, so a failure is recorded and the loop goes on with the
            // next plant.
            for (int iPlant=0; iPlant < lstPlants.size(); iPlant++) {

                try {
                    sPlant = (String) lstPlants.get(iPlant);
                    sLogPlant = "***************** PLANT " + sPlant + " *****************";
                    Log.getInstance().detail(sLogPlant);

                    // A fresh timestamp per plant gives each request its own message id and
                    // request time.
                    dtCurrentDate = new Date();
                    sMessageId = dfMessageId.format(dtCurrentDate) + "-" + sRecipient;

                    request = createRequestGetPhysicalStructure(dtRequestDateIni, dtRequestDateEnd, sRecipient, 
    															sPlant, sMessageId, dtCurrentDate);

                    response = callServiceGetPhysicalStructure(header, sInterfaceCode, sPlant, serviceStub, request,
                                                                    sMessageId, lTimeouts, bTraceRequests);

                    lEquipos = readResponseGetPhysicalStructure(header, sInterfaceCode, sPlant, response);

                    // A null result means the response held nothing to process; the plant is then
                    // still reported as OK without maintenance.
                    if (lEquipos != null && !lEquipos.isEmpty()) {
                        // The plant's node id comes from getIdNodePlant and is null when the plant
                        // can't be found.
                        CenBdiInterfasesOpenBdi.maintenanceElementsOpenBdi(lEquipos, 
                                new CenBdiInterfasesOpenBdi.Options(sInterfaceCode, null, 
                                                            getIdNodePlant(header, sPlant)));
                    }
                    sPlantResult = sPlant + ": OK";

                } catch (CenBusinessRuleException e) {
                    bError = true;
                    Log.getInstance().error(sLogPlant);
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    sPlantResult = sPlant + ": KO, " + e.getExtendedErrorDescription();
					exitStatus = Math.min(exitStatus, Exception_helper.getExitStatus(e));
                } catch (Exception e) {
                    bError = true;
                    Log.getInstance().error(sLogPlant);
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    sPlantResult = sPlant + ": KO, " + e.toString();
					// Other exceptions, including SQLException and RemoteException raised by this
					// plant's steps, set the exit status to 1 whatever was recorded before.
					exitStatus = 1;
                }

                // Reached on success and on failure alike, so the result list always has one entry
                // per processed plant.
                lstResult.add(sPlantResult);
            }

            // Example: plants P1 and P2 with P2 failing give ["P1: OK", "P2: KO, ..."]; with
            // throw=1 that list is attached to the exception and nothing is returned, otherwise it
            // is returned normally.
            if (bThrowErrors && bError) {
                CenBusinessRuleExceptionWithData e = new CenBusinessRuleExceptionWithData(-100, "obdi_bussines_error",
                                          header.getErrBundleString("obdi_bussines_error"));
                e.setData(lstResult);
				e.setExitStatus(exitStatus);
                throw e;
            }

        } catch (JSONException e) {
            // Only JSON errors from the setup reach here, because per-plant code has its own
            // catch.
            throwArgumentsError(header, "getPhysicalStructure");
        } catch (SQLException e) {
            Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
        } catch (RemoteException e) {
            Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorRemoteMethod",
                                      header.getErrBundleString("ErrorRemoteMethod"));
        } finally {
            // Runs on every exit, thrown business errors included, so the connection held by the
            // header is released; a failure to release it is only logged.
            if ((header != null) && (header.getConn() != null)) {
                try {
                    CenRqHeaderHelper.freeConnBDI(header.getConn(), CenBdiInterfacesSAPSystem.class.getName());
                } catch (CenBusinessRuleException e) {
                    Log.getInstance().warning(e.toString());
                }
            }
        }

        return lstResult;
    }


    /**
     * Builds the SOAP request for one plant from plain values, with no side effect besides a log
     * line. The header part carries the recipient, the request time, an empty entry point and the
     * message id. The data part carries the plant, blank object filters, classification flag "0"
     * and the date range.
     */
    private static synchronized ZPM_ESTRUCTURA_FIS createRequestGetPhysicalStructure(Date dtRequestDateIni,
                                                                                     Date dtRequestDateEnd,
                                                                                     String sRecipient, 
                                                                                     String sPlant,
                                                                                     String sMessageId, 
                                                                                     Date dtCurrentDate) {

        ZPM_ESTRUCTURA_FIS request = null;
        String sDate = null;
        String sTime = null;
        // Dates go as yyyyMMdd and times as HH:mm:ss, while the request timestamp uses the
        // 14-digit yyyyMMddHHmmss.
        DateFormat dfDate = new SimpleDateFormat(DATE_FORMAT_DATE);
        DateFormat dfTime = new SimpleDateFormat(DATE_FORMAT_TIME);
        DateFormat dfRequest = new SimpleDateFormat(DATE_FORMAT_REQUEST);

        request = new ZPM_ESTRUCTURA_FIS();

        ZPM_CAB_PETICION_ENT iCabeceraEnvio = new ZPM_CAB_PETICION_ENT();

			Char3 destinatario = new Char3();
			destinatario.setChar3(sRecipient);
		iCabeceraEnvio.setDESTINATARIO(destinatario);

			Char16 fechaHoraPeticion = new Char16();
			fechaHoraPeticion.setChar16(dfRequest.format(dtCurrentDate));
		iCabeceraEnvio.setFECHA_HORA_PETICION(fechaHoraPeticion);

			ZWS_PM_ESTRUCT_FISStub.String entryPoint = new ZWS_PM_ESTRUCT_FISStub.String();
			entryPoint.setString("");
		iCabeceraEnvio.setENTRYPOINT(entryPoint);

			ZWS_PM_ESTRUCT_FISStub.String idMensaje = new ZWS_PM_ESTRUCT_FISStub.String();
			idMensaje.setString(sMessageId);
		iCabeceraEnvio.setID_MENSAJE(idMensaje);

		request.setI_CABECERAENVIO(iCabeceraEnvio);

        ZPM_DATOS_SOLIC_ENT iDatosRecibidos = new ZPM_DATOS_SOLIC_ENT();

			Char4 planta = new Char4();
			planta.setChar4(sPlant);
        iDatosRecibidos.setPLANTA(planta);

			Char4 claseObjeto = new Char4();
			claseObjeto.setChar4("");
        iDatosRecibidos.setCLASE_OBJETO(claseObjeto);

			Char90 objeto = new Char90();
			objeto.setChar90("");
		iDatosRecibidos.setOBJETO(objeto);

			Char12 usuarioObjeto = new Char12();
			usuarioObjeto.setChar12("");
		iDatosRecibidos.setUSUARIO_OBJETO(usuarioObjeto);

			Char1 flagClasificacion = new Char1();
			flagClasificacion.setChar1("0");
		iDatosRecibidos.setFLAG_CLASIFICACION(flagClasificacion);

        // A null bound is sent as empty date and time strings rather than being left out; the date
        // and time fields of each side come from the same Date.
        sDate = (dtRequestDateIni == null) ? "" : dfDate.format(dtRequestDateIni);
			Char8 desdeFecha = new Char8();
			desdeFecha.setChar8(sDate);
		iDatosRecibidos.setDESDE_FECHA(desdeFecha);

        sTime = (dtRequestDateIni == null) ? "" : dfTime.format(dtRequestDateIni);
			Char8 desdeHora = new Char8();
			desdeHora.setChar8(sTime);
		iDatosRecibidos.setDESDE_HORA(desdeHora);

        sDate = (dtRequestDateEnd == null) ? "" : dfDate.format(dtRequestDateEnd);
			Char8 hastaFecha = new Char8();
			hastaFecha.setChar8(sDate);
		iDatosRecibidos.setHASTA_FECHA(hastaFecha);

        sTime = (dtRequestDateEnd == null) ? "" : dfTime.format(dtRequestDateEnd);
			Char8 hastaHora = new Char8();
			hastaHora.setChar8(sTime);
		iDatosRecibidos.setHASTA_HORA(hastaHora);

        request.setI_DATOSRECIBIDOS(iDatosRecibidos);

        Log.getInstance().detail("Created message: " + sMessageId);

        return request;
    }


    /**
     * Calls the service once per entry of lTimeouts, using that entry as the timeout, and stops at
     * the first call that completes. Only timeouts are retried; any other failure raises through
     * throwWebserviceError at once. Example: with timeouts 10000, 20000 and 40000 ms where the
     * first two time out, three calls are made and the third response is returned; if all three
     * time out, throwTimeoutError is raised.
     */
    private static synchronized ZPM_ESTRUCTURA_FISResponse callServiceGetPhysicalStructure(CenRqHeaderData header,
            															String sInterfaceCode, 
            															String sPlant, 
            															ZWS_PM_ESTRUCT_FISStub serviceStub,
            															ZPM_ESTRUCTURA_FIS request, String sMessageId, 
            															long[] lTimeouts,
            															boolean bTraceRequests)
                                                        throws RemoteException, CenBusinessRuleException {

        ZPM_ESTRUCTURA_FISResponse response = null;
        // Starts true so the loop runs, and so an empty timeout array makes no call and ends
        // directly in the timeout error.
        boolean bTimeOut = true;
        Date dtResponseDate = null;

        // One attempt per configured timeout, until a call finishes without timing out
        for (int iAttempt = 0; iAttempt < lTimeouts.length && bTimeOut; iAttempt++) {
            try {

                CenAxis2HttpClientHelper.configureTimeouts(serviceStub, lTimeouts[iAttempt]);

                Log.getInstance().detail("Attempt " + (iAttempt + 1) + " with timeout " + lTimeouts[iAttempt]
                                + " ...");
                long tIni = System.currentTimeMillis();
                response = serviceStub.zPM_ESTRUCTURA_FIS(request);
                long tEnd = System.currentTimeMillis();
                Log.getInstance().detail("Response received in " + (tEnd - tIni) + " ms");
                bTimeOut = false;

            } catch (RemoteException e) {

                // Kept from the first failure, so the timeout mail reports when the first attempt
                // failed rather than the last.
                if (dtResponseDate == null) {
                    dtResponseDate = new Date();
                }

                if (CenAxis2HttpClientHelper.isTimeoutError(e)) {
                    Log.getInstance().warning("Timeout in call");
                    bTimeOut = true;
                } else {
                    // throwWebserviceError always throws; its exception leaves this catch and ends
                    // the retries.
                    throwWebserviceError(header, sInterfaceCode, sPlant, sMessageId, dtResponseDate, e.toString());
                }
            } catch (Exception e) {
                // Non-remote failures take a fresh date and also stop the retries.
                dtResponseDate = new Date();
                throwWebserviceError(header, sInterfaceCode, sPlant, sMessageId, dtResponseDate, e.toString());
            } finally {
                // The request is the same on every attempt, so it is traced only once, after the
                // first attempt, whether or not that attempt succeeded.
                if (iAttempt == 0 && bTraceRequests) {
                    Log.getInstance().detail("xmlIn: " + CenAxis2HttpClientHelper.printRequest(serviceStub));
                }
            }
        }
        // The response trace is printed once, after the retry loop has finished.
        if (bTraceRequests) {
            Log.getInstance().detail("xmlOut: " + CenAxis2HttpClientHelper.printResponse(serviceStub));
        }

        if (bTimeOut) {
            throwTimeoutError(header, sInterfaceCode, sPlant, sMessageId, dtResponseDate);
        }

        return response;
    }


    /**
     * Turns the response into equipment records, or returns null when the response, its header,
     * its data table or its item list is missing or empty. Each check runs only if the earlier
     * ones passed. A SAP-reported error becomes an exception before the data table is read, so no
     * records come back along with it.
     */
    private static synchronized List<CenBdiEquipmentElementsData> readResponseGetPhysicalStructure(CenRqHeaderData
                                              header, String sInterfaceCode, String sPlant, ZPM_ESTRUCTURA_FISResponse
                                                        response) throws CenBusinessRuleException, SQLException {

        ZPM_CAB_RESPUESTA_SAL eCabeceraRespuesta = null;
        ZPM_TAB_RESPUESTA_SAL eDatosEnviadosTab = null;
        ZPM_DAT_RESPUESTA_SAL[] objetos = null;
        List<CenBdiEquipmentElementsData> lEquipos = null;
        CenBdiEquipmentElementsData equipo = null;
        CenbdeElementos pElem = null;

        String sIdMessage = null;
        String sResponseDate = null;
        String sEjecucionOK = null;
        String sIdError = null;
        String sDescError = null;

        String sIdCompany = null;
        List<String> lstMappingsDescription = null;
        List<String> lstMappingsTechId = null;
        String sCharactDescr = null;
        String sCharactTechId = null;

        boolean bXmlOK = true;

        if (response == null) {
            Log.getInstance().warning("Response is missing --> Nothing to process");
            bXmlOK = false;
        }

        if (bXmlOK) {
            eCabeceraRespuesta = response.getE_CABECERARESPUESTA();
            if (eCabeceraRespuesta == null) {
                Log.getInstance().warning("eCabeceraRespuesta node is missing --> Nothing to process");
                bXmlOK = false;
            }
        }

        if (bXmlOK) {
            sEjecucionOK = (eCabeceraRespuesta.getEJECUCION_OK() == null) ? "" :
                                                                             eCabeceraRespuesta.getEJECUCION_OK().getChar1();
            sIdError = (eCabeceraRespuesta.getID_ERROR() == null) ? "" :
                                                                     eCabeceraRespuesta.getID_ERROR().getString();

            // An error is assumed when EJECUCION_OK is "0" or ID_ERROR is non-blank; a missing
            // EJECUCION_OK reads as "" and alone is not an error. Example: EJECUCION_OK "1" with
            // ID_ERROR "E05" still throws.
            if ("0".equals(sEjecucionOK) || !"".equals(sIdError)) {
                sIdMessage = (eCabeceraRespuesta.getID_MENSAJE() == null) ? "" :
                                                                            eCabeceraRespuesta.getID_MENSAJE().getString();
                sResponseDate = (eCabeceraRespuesta.getFECHA_RESPUESTA() == null) ? "" :
                    														 eCabeceraRespuesta.getFECHA_RESPUESTA().getChar16();
                sDescError = (eCabeceraRespuesta.getID_MSG() == null) ? "" : eCabeceraRespuesta.getID_MSG().getString();
                // throwSAPError always throws, so parsing stops here.
                throwSAPError(header, sInterfaceCode, sPlant, sIdMessage, sResponseDate, sIdError, sDescError);
            }
        }


        if (bXmlOK) {
            eDatosEnviadosTab = response.getE_DATOSENVIADOS_TAB();
            if (eDatosEnviadosTab == null) {
                Log.getInstance().warning("eDatosEnviadosTab node is missing --> Nothing to process");
                bXmlOK = false;
            }
        }

        if (bXmlOK) {
            objetos = eDatosEnviadosTab.getItem();
            if (objetos == null || objetos.length == 0) {
                Log.getInstance().warning("Item node is missing --> Nothing to process");
                bXmlOK = false;
            }
        }

        if (bXmlOK) {
            String sObject = null;
            String sType = null;
            String sParent = null;
            String sAction = null;
            String sField = null;
            String sDescription = null;
            String sTechIdNum = null;
            ZPM_ACTUALIZACIONES_STR[] actualizaciones = null;

            Log.getInstance().detail("Response has a valid structure");

            // Mappings are read once per response: ID_COMPANY, DESCR_CHARACT and TECH_ID_CHARACT
            // are single values, while DESCRIPTION and TECH_ID_NUM are lists of SAP field names.
            sIdCompany = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "ID_COMPANY");
            lstMappingsDescription = CenBdiDataMapHelper.getDataExternal(header, sInterfaceCode, "DESCRIPTION");
            lstMappingsTechId = CenBdiDataMapHelper.getDataExternal(header, sInterfaceCode, "TECH_ID_NUM");
            sCharactDescr = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "DESCR_CHARACT");
            sCharactTechId = CenBdiDataMapHelper.getDataExternal1(header, sInterfaceCode, "TECH_ID_CHARACT");

            lEquipos = new ArrayList<CenBdiEquipmentElementsData>();
            for (int iObjeto=0; iObjeto < objetos.length; iObjeto++) {
                // Reset per item so values from one object never carry over to the next.
                sObject = null;
                sType = null;
                sParent = null;
                sAction = null;
                sDescription = null;
                sTechIdNum = null;

                equipo = new CenBdiEquipmentElementsData();

                sObject = objetos[iObjeto].getOBJETO().getChar90();
                sType = objetos[iObjeto].getTIPO_OBJETO().getChar4();
                sParent = objetos[iObjeto].getSUPERIOR_EQ().getChar18();

                // The parent is the superior equipment, else the superior functional location,
                // else the functional code of the element whose external code is the plant; if all
                // are blank, it stays as read.
                if (sParent == null || ("").equals(sParent)) {
                    sParent = objetos[iObjeto].getSUPERIOR_FL().getChar30();
                }
                if (sParent == null || ("").equals(sParent)) {
                    pElem = CenBdiSearchElementsHelper.findElementExternalCode(header, sPlant);
                    if (pElem != null) {
                        sParent = pElem.getCodFuncional();
                    }
                }
                sAction = objetos[iObjeto].getACCION().getChar1();

                // Only additions ("A") and modifications ("M") carry field updates; other actions
                // get no description, tech id or characteristics.
                if ("A".equals(sAction) || "M".equals(sAction)) {
                    if (objetos[iObjeto].getACTUALIZACIONES() != null) {
                        actualizaciones = objetos[iObjeto].getACTUALIZACIONES().getItem();
                        for (int iActualizacion=0; actualizaciones != null && iActualizacion < actualizaciones.length;
                                                                                            iActualizacion++) {
                            sField = actualizaciones[iActualizacion].getFIELD().getChar30();
                            // A field listed in both mappings counts as a description only; if a
                            // mapped field repeats, its last value wins.
                            if (lstMappingsDescription.contains(sField)) {
                                sDescription = actualizaciones[iActualizacion].getNEWVALUE().getChar254();
                            } else if (lstMappingsTechId.contains(sField)) {
                                sTechIdNum = actualizaciones[iActualizacion].getNEWVALUE().getChar254();
                            }
                        }
                        // Called even when no update field matched, in which case both values are
                        // filled from stored characteristics.
                        fillDescriptionAndTechIdNum(header, equipo, sObject, sDescription, sTechIdNum,
                                                                                sCharactDescr, sCharactTechId);
                    }
                }

                equipo.setAccion(sAction);
                equipo.setIdEmpresa(sIdCompany);
                equipo.setCodFuncional(sObject);
                equipo.setCodFuncionalPadre(sParent);
                equipo.setCodTipoEntidad(sType);
                // The inventory code is always empty, and the item repeats the object code.
                equipo.setCodInventario("");
                equipo.setItem(sObject);
                lEquipos.add(equipo);

                Log.getInstance().detail("SAP recibido: [" + sAction + "][" + equipo.toString() + "]");
            }
        }

        return lEquipos;
    }


    /**
     * Overrides the shared timeout error id with the first ID_ERROR_TIMEOUT mapping; with no
     * mapping, the value from an earlier run or the default "1" stays.
     */
    private static void readSAPTimeoutIdError(CenRqHeaderData header, String sInterfaceCode) throws SQLException {
        List<String> lstMappingsIdErrors = null;

        lstMappingsIdErrors = CenBdiDataMapHelper.getDataExternal(header, sInterfaceCode, "ID_ERROR_TIMEOUT");
        if (!lstMappingsIdErrors.isEmpty()) {
            sSAPErrTimeout = lstMappingsIdErrors.get(0);
        }
    }


    /**
     * Always throws; the message arguments are "1", the method name and this class's name.
     */
    private static void throwArgumentsError(CenRqHeaderData header, String methodName) throws
                                                                                      CenBusinessRuleException {
        Object[] arguments;

        arguments = new Object[] { "1", methodName, CenBdiInterfacesSAPSystem.class.getName() };

        throw new CenBusinessRuleException(-100,
                                           "InterfaceFailedNotEnoughInputs",
                                           header.getErrBundleString("InterfaceFailedNotEnoughInputs", arguments));
    }


    /**
     * Mails with the shared timeout error id, which makes sendMail use the timeout text as the
     * description, then always throws a business exception with exit status 1.
     */
    private static void throwTimeoutError(CenRqHeaderData header, String sInterfaceCode, 
    										String sPlant, String sIdMessage,
                                          Date dtResponseDate)
                                                                                            throws
                                                                                            CenBusinessRuleException {
        Object[] arguments;
        CenBusinessRuleException e;

        sendMail(header, sInterfaceCode, sPlant, sIdMessage, dtResponseDate, sSAPErrTimeout, null);

        arguments = new Object[] { "SAP", header.getErrBundleString("MaximumTimeExceeded") };

        e = new CenBusinessRuleException(-100,
                                         "ErrorFromSystem",
                                         header.getErrBundleString("ErrorFromSystem", arguments));
        e.setExitStatus(1);

        throw e;
    }


    /**
     * The error text is built once and used both as the mail description and as the exception
     * message; the mail gets an empty error id. Always throws, with exit status 1.
     */
    private static void throwWebserviceError(CenRqHeaderData header, String sInterfaceCode,
                                           String sPlant, String sIdMessage,
                                           Date dtResponseDate, String sErrorWebservice)
                                                                                                throws
                                                                                                CenBusinessRuleException {
        Object[] arguments;
        CenBusinessRuleException e;
        String sDescError;

        arguments = new Object[] { "SAP", sErrorWebservice };

        sDescError = header.getErrBundleString("ErrorFromSystem", arguments);

        sendMail(header, sInterfaceCode, sPlant, sIdMessage, dtResponseDate, "", sDescError);

        e = new CenBusinessRuleException(-100,
                                         "ErrorFromSystem",
                                         sDescError);
        e.setExitStatus(1);
        throw e;
    }


    /**
     * Mails only when the SAP error id is listed under ID_ERROR or that list contains "ALL"; the
     * exception is thrown in either case, with exit status 1.
     */
    private static void throwSAPError(CenRqHeaderData header, String sInterfaceCode, String sPlant,
                                      String sIdMessage, String sResponseDate,
                                      String sIdError, String sDescError)
                                                                        throws
                                                                        CenBusinessRuleException, SQLException {
        List<String> lstMappingsIdErrors = null;
        Date dtResponseDate = null;
        DateFormat dfNotif = new SimpleDateFormat(DATE_FORMAT_NOTIF);
        Object[] arguments;
        CenBusinessRuleException e;

        lstMappingsIdErrors = CenBdiDataMapHelper.getDataExternal(header, sInterfaceCode, "ID_ERROR");
        if (lstMappingsIdErrors != null && (lstMappingsIdErrors.contains(sIdError) ||
                                            lstMappingsIdErrors.contains("ALL"))) {

            try {
                // The response date is parsed with the 14-digit pattern; if it can't be parsed, an
                // empty value included, the current time is used instead.
                dtResponseDate = dfNotif.parse(sResponseDate);
            } catch(ParseException  pe) {
                dtResponseDate = new Date();
            }

            sendMail(header, sInterfaceCode, sPlant, sIdMessage, dtResponseDate, sIdError, sDescError);
        }

        arguments = new Object[] { "SAP", sDescError };

        e = new CenBusinessRuleException(-100,
                                         "ErrorFromSystem",
                                         header.getErrBundleString("ErrorFromSystem", arguments));
        e.setExitStatus(1);
        throw e;
    }


    /**
     * Best-effort notification: every failure is caught and logged, so a mail problem never hides
     * the error being reported. The target node is the element found by the plant's external code;
     * without one, errorObtainDataConfig is raised and only logged.
     */
    private static void sendMail(CenRqHeaderData header, String sInterfaceCode, String sPlant, String sIdMessage,
                                 Date dtResponseDate, String sIdError, String sDescError) {

        CenbdeElementos pElem = null;
        Long lIdNode = null;
        String sPlantDesc = null;
        String sSubject = null;
        String sBody = null;
        DateFormat dfNotif = new SimpleDateFormat(DATE_FORMAT_NOTIF);

        try {
            pElem = CenBdiSearchElementsHelper.findElementExternalCode(header, sPlant);

            if (pElem == null) {
                throw new CenBusinessRuleException(-100,
                                                   "errorObtainDataConfig",
                                                   header.getErrBundleString("errorObtainDataConfig"));
            }

            lIdNode = new Long(pElem.getIdSecuencialElementos());
            sPlantDesc = pElem.getNomFuncional();

            { Object[] argSubj = { String_helper.nullToEmpty(CenBdiShared.getSystemName()),
                                   String_helper.nullToEmpty(sPlantDesc) };
            // Subject arguments are the system name and the plant's functional name, each null
            // turned into an empty string.
            sSubject = header.getErrBundleString("IntSAP_GetPhyStr_MailSubject", argSubj); }

            // Timeout mails replace the passed description with the bundle's timeout text, matched
            // by the shared timeout id.
            if (sSAPErrTimeout.equals(sIdError)) {
                sDescError = header.getErrBundleString("IntSAP_GetPhyStr_MailErrTimeout");
            }

            { Object[] argBody = { String_helper.nullToEmpty(sIdMessage),
                                   String_helper.nullToEmpty(dfNotif.format(dtResponseDate)),
                                   String_helper.nullToEmpty(sIdError),
                                   String_helper.nullToEmpty(sDescError) };
            // Body arguments, in order: message id, response date, error id and description, each
            // null turned into an empty string.
            sBody = header.getErrBundleString("IntSAP_GetPhyStr_MailBody", argBody); }

            CenBdiListMailHelper.sendMailProcess(header, sInterfaceCode, lIdNode, sSubject, sBody, true, null);

        } catch (CenBusinessRuleException e) {
            Log.getInstance().error("Error sending notification: process=" + sInterfaceCode + ", node=" + lIdNode +
                              " , subject=" + sSubject + ", body=" + sBody + " ");
        } catch (Exception e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            Log.getInstance().error("Error sending notification: process=" + sInterfaceCode + ", node=" + lIdNode +
                              " , subject=" + sSubject + ", body=" + sBody + " ");
        }
    }


    /**
     * Returns the element id of the plant, or null when no element has the plant as its external
     * code or the lookup fails with SQLException; such failures are only logged.
     */
    private static Long getIdNodePlant(CenRqHeaderData header, String sPlant) {

        CenbdeElementos pElem = null;
        Long lIdNodePlant = null;

        try {
            pElem = CenBdiSearchElementsHelper.findElementExternalCode(header, sPlant);

            if (pElem != null) {
                lIdNodePlant = pElem.getIdSecuencialElementos();
            }
        } catch (SQLException e) {
            Log.getInstance().warning("Can not get id node of plant: " + Exception_helper.getStackTrace(e));
        }

        return lIdNodePlant;
    }


    /**
     * Sets the equipment's name fields and changed characteristics from the SAP description and
     * tech id, falling back to stored characteristic values when either is missing.
     */
    private static void fillDescriptionAndTechIdNum(CenRqHeaderData header, 
    								CenBdiEquipmentElementsData equipo, 
    								String sObject,
                                    String sDescription, 
                                    String sTechIdNum, 
                                    String sCharactDescr, 
                                    String sCharactTechId) {
        StringBuilder sbDescriptionFinal = new StringBuilder();
        String sDescriptionCharValue = null;
        String sTechIdNumCharValue = null;

        Map<String, String> mapCharValues = new HashMap<String, String>(0);
        List<CenBdiEquipmentElementsData.Charact> lCaracteristicas =
                        new ArrayList<CenBdiEquipmentElementsData.Charact>();


        // When both values are given, the database isn't read and mapCharValues stays empty;
        // otherwise stored values fill only the missing one.
        if (sDescription != null && sTechIdNum != null) {
            sDescriptionCharValue = sDescription;
            sTechIdNumCharValue = sTechIdNum;
        } else {
            mapCharValues = readCharacteristicValues(header, sObject, sCharactDescr, sCharactTechId);
            sDescriptionCharValue = String_helper.nvl(sDescription, (String) mapCharValues.get(sCharactDescr));
            sTechIdNumCharValue = String_helper.nvl(sTechIdNum, (String) mapCharValues.get(sCharactTechId));

        }

        // The name is the description, followed by a space and the tech id when the tech id is
        // non-blank. Example: "Pump" and "P-101" give "Pump P-101", and "Pump" with "" gives
        // "Pump".
        sbDescriptionFinal.append(String_helper.nvl(sDescriptionCharValue, ""));

        if (sTechIdNumCharValue != null && !"".equals(sTechIdNumCharValue)) {
            sbDescriptionFinal.append(" ");
            sbDescriptionFinal.append(sTechIdNumCharValue);
        }

        equipo.setNomFuncional(sbDescriptionFinal.toString());
        // The same text serves as the functional name, the item name and the inventory name.
        equipo.setItemF(equipo.getNomFuncional());
        equipo.setNomInventario(equipo.getNomFuncional());

        // A characteristic is sent only when its value differs from the stored one. When both
        // values came from SAP the map is empty, so every non-null value differs and both are
        // sent; values taken from the map equal it and are skipped.
        if (sDescriptionCharValue != null && !sDescriptionCharValue.equals((String) mapCharValues.get(sCharactDescr))) {
            lCaracteristicas.add(new CenBdiEquipmentElementsData.Charact(sCharactDescr, sDescriptionCharValue));
        }

        if (sTechIdNumCharValue != null && !sTechIdNumCharValue.equals((String) mapCharValues.get(sCharactTechId))) {
            lCaracteristicas.add(new CenBdiEquipmentElementsData.Charact(sCharactTechId, sTechIdNumCharValue));
        }

        // Left unset rather than set to an empty list when nothing changed.
        if (!lCaracteristicas.isEmpty()) {
            equipo.setCaracteristicas(lCaracteristicas);
        }
    }


    /**
     * Reads the stored characteristic values of one object into a name-to-value map through a
     * named query, passing the object code and the two characteristic names. A repeated name keeps
     * its last row. The result set and statements opened here are closed here.
     */
    private static Map<String, String> readCharacteristicValues(CenRqHeaderData header, String sObject,
                                                                String sCharactDescr, String sCharactTechId) {

        GcqsQuerySystem querySystem = null;
        ResultSet resultSet = null;
        Vector vecQueryArgs = null;
        Vector vecArgs = null;
        List vecResults = null;
        List vecQueryResult = null;
        Map<String, String> mapCharValues = new HashMap<String, String>();

        try {

            vecQueryArgs = new Vector();
            vecArgs = new Vector();
            vecQueryArgs.add(sObject);
            // The query takes a single argument group: the object code, then an array holding the
            // two characteristic names.
            vecQueryArgs.add(new String[] { sCharactDescr, sCharactTechId });
            vecArgs.add(vecQueryArgs);;

            querySystem = new GcqsQuerySystem("CENBDI_BDI_LIST_CHAR_VALUES_BY_FUNC_CODE", vecArgs,
                                    header.getUser().getId(), header.getUser().getName(),
                                    header.getProfile().getId(), header.getLanguage().getLanguageCode(),
                                    header.getCountry().getCountryCode());
            querySystem.setConnection(header.getConn());
            querySystem.execute();
            vecResults = querySystem.getResults();
            if (vecResults != null) {
                // The result set is the second element of the first result list.
                vecQueryResult = (List) vecResults.get(0);
                resultSet = (ResultSet) vecQueryResult.get(1);;

                while (resultSet.next()) {
                    mapCharValues.put(resultSet.getString("NOM_CARACTERISTICA"),
                                      resultSet.getString("VALOR_CARACTERISTICA"));
                }
            }

        } catch (SQLException e) {
            Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
        } catch (GcqsQuerySystemException e) {
            Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
            e.printStackTrace();
        } finally {
            // Close failures are logged as critical and not rethrown, so they don't replace the
            // method's result.
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (SQLException e) {
                    CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
                }
            }
            if (querySystem != null) {
                try {
                    querySystem.closeStatements();
                } catch (SQLException e) {
                    CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
                }
            }
        }

        return mapCharValues;

    }



    /**
     * Date fields of the request use yyyyMMdd and time fields HH:mm:ss.
     */
    private static final String DATE_FORMAT_DATE = "yyyyMMdd";
    private static final String DATE_FORMAT_TIME = "HH:mm:ss";
    /**
     * The request timestamp and the notification or response date share the same 14-digit pattern.
     */
    private static final String DATE_FORMAT_REQUEST = "yyyyMMddHHmmss";
    private static final String DATE_FORMAT_NOTIF = "yyyyMMddHHmmss";
    /**
     * Adds milliseconds, giving the 17-digit stamp at the start of each message id.
     */
    private static final String DATE_FORMAT_MSG_ID = "yyyyMMddHHmmssSSS";

}
