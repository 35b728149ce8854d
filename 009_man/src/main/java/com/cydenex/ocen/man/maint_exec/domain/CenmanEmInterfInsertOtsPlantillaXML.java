/*
 * Imports a batch of OTs sent as XML: each ot node becomes a template bean, is checked against the
 * database and turned into an OT bean, and is then written with its stops, element, material and
 * document links on one pooled connection, but only when no row produced an error. manageOts
 * drives the flow: buildBeanObjectXml parses the nodes, processData runs checkData and then
 * insertData, xmlError builds the response text, and the connection is committed before
 * CenManEmIntSeosHelper is called. A single list serves as the error list for every step and is
 * also the list returned. The static vListaOts collects every OT written, for the final
 * CenManEmIntSeosHelper call. When an installation parameter enables multiple time zones, stop
 * dates and real dates are converted to the server zone before they are stored.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.servlets.INodoRequest;
import com.cydenex.ocen.man.maint_exec.servlets.NodoRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Everything is exposed as static methods plus two static fields, so the public constructor builds
 * an object with no state; manageOts creates one only to read the class name it hands to the
 * connection pool.
 */
public class CenmanEmInterfInsertOtsPlantillaXML {

    /**
     * Every date text read from the XML is parsed with this pattern: an eight-digit block of year,
     * month and day with no separators, one space, then hours, minutes and seconds on a 24-hour
     * clock.
     */
    public static final String DATE_FORMAT = "yyyyMMdd HH:mm:ss";
    /**
     * Integer codes that processColumns matches against the parsed code of a
     * CenBdiPlantillaCargaEntrada; each one selects a single field of
     * CenManPlantillaOtsBeanHelper. Stop dates, functional codes and real dates interleave in the
     * numbering. The value 3 has no constant, so an entry with that code only records its row and
     * column.
     */
    private static final int PARQUE = 1;
    private static final int TURBINA = 2;
    private static final int FECHAINIPARADA1 = 5;
    private static final int FECHAFINPARADA1 = 6;
    private static final int FECHAINIPARADA2 = 8;
    private static final int FECHAFINPARADA2 = 9;
    private static final int FECHAINIPARADA3 = 11;
    private static final int FECHAFINPARADA3 = 12;
    private static final int FECHAINIPARADA4 = 14;
    private static final int FECHAFINPARADA4 = 15;
    private static final int CONTRATA = 22;
    private static final int NOMOPERARIOS = 23;
    private static final int NUMOPERARIOS = 24;
    private static final int FECHAREALINI = 25;
    private static final int FECHAREALFIN1 = 26;
    private static final int FECHAREALFIN2 = 28;
    private static final int FECHAREALFIN3 = 30;
    private static final int FECHAREALFIN4 = 32;
    private static final int DURACION = 37;
    private static final int TIPOTRABAJO = 38;
    private static final int ATRIBUIBLE = 39;
    private static final int ANOPREVENTIVO = 40;
    private static final int FALLO = 41;
    private static final int DESCRIPCION_FALLO = 42;
    private static final int NUMOTEXTERNO = 43;
    private static final int CODIGO_MATERIAL = 44;
    private static final int DESC_MATERIAL = 45;
    private static final int CANTIDAD_RPTO = 46;
    private static final int NUM_SERIE_OLD = 47;
    private static final int NUM_SERIE_NEW = 48;
    private static final int OBSERVACIONES = 49;
    /**
     * These constants fill the remaining gaps in the code range; the switch in processColumns
     * matches by value, so their position in the declaration list has no effect.
     */
    private static final int FECHAREALINI2 = 27;
    private static final int FECHAREALINI3 = 29;
    private static final int FECHAREALINI4 = 31;
    private static final int FECHAINIPARADA5 = 17;
    private static final int FECHAFINPARADA5 = 18;
    private static final int FECHAINIPARADA6 = 20;
    private static final int FECHAFINPARADA6 = 21;
    private static final int FECHAREALFIN5 = 34;
    private static final int FECHAREALFIN6 = 36;
    private static final int FECHAREALINI5 = 33;
    private static final int FECHAREALINI6 = 35;
    private static final int NUMOTOCEN = 50;
    /**
     * Functional-code codes for stops one to six. processColumns stores their values only when
     * they are non-null, unlike the date codes, which do store null.
     */
    private static final int CODFUNCPAR1 = 4;
    private static final int CODFUNCPAR2 = 7;
    private static final int CODFUNCPAR3 = 10;
    private static final int CODFUNCPAR4 = 13;
    private static final int CODFUNCPAR5 = 16;
    private static final int CODFUNCPAR6 = 19;

    /**
     * Separator placed between the parts of the OT description, the final report and the material
     * text, and after every field that concatenarCampos writes.
     */
    private static final String PUNTO_COMA = ";";
    /**
     * Stored as the update program on OT, OT element, material and state records, and passed to
     * the pool when the connection is released.
     */
    private static final String CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenmanEmInterfInsertOtsPlantilla";
    /**
     * Material text above this length is cut rather than rejected: a combined code and description
     * of 130 characters is stored as its first 100.
     */
    private static final int LONG_DES_MATERIAL = 100;

    /**
     * Limits for the operator number and operator name texts; a longer value adds an error for the
     * row instead of being cut, and that error blocks the insert of the whole batch.
     */
    private static final int _NUM_OPERARIOS = 300;
    private static final int _NOM_OPERARIOS = 300;

    /**
     * Limits for the old and new serial numbers; as with the operator limits, exceeding one adds
     * an error rather than truncating the value.
     */
    private static final int _NUM_SERIE_OLD = 40;
    private static final int _NUM_SERIE_NEW = 40;
    /**
     * Longest observaciones text accepted into the final report; a longer one adds an error and
     * the report is built without it.
     */
    private static final int _OBSERVACIONES = 500;
    /**
     * Resource bundle key whose message is recorded when a NUMOTOCEN value names no existing OT.
     */
    private static final String _ERR_NUM_OT = "ErrorWoNotExistPlant";

    public CenmanEmInterfInsertOtsPlantillaXML() {
    }

    /**
     * Returns one list that holds, in order, every CenBdiPlantillaCargaSalida error collected
     * while checking, the text "0", and the response XML, so callers read the XML as the last
     * entry. Any exception, including one raised while parsing, propagates after the finally block
     * has rolled back and released the connection.
     */
    public static ArrayList manageOts(String xml) throws SQLException, BusinessRuleException, GcqsQuerySystemException,
        GcgcCorruptedRegisterException, InvalidRequest {

        String xmlFinal = "";
        // The request parser expects the list inside a content element that carries method,
        // session and locale attributes, so the exact lista_ots start and end tags are swapped for
        // wrapped versions. String.replace changes every occurrence; text without those exact
        // tags, for example with attributes on lista_ots, is parsed unwrapped.
        xmlFinal =
            xml.replace("<lista_ots>", "<content method=\"sendMasterData\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\"><lista_ots>");
        xmlFinal = xmlFinal.replace("</lista_ots>", "</lista_ots></content>");

        Log.getInstance().info("Procesando XML");

        // DOMHelper turns the wrapped text into a DOM document, which NodoRequestDOMImpl exposes
        // through the typed INodoRequest accessors that buildBeanObjectXml reads.
        Document document = DOMHelper.stringToDOM(xmlFinal);
        INodoRequest request = new NodoRequestDOMImpl(document);

        List lstDatos = null;
        List lstOtsCreadas = null;

        // Beans are built before any connection is taken, so a malformed date or quantity throws
        // here without touching the database.
        lstDatos = buildBeanObjectXml(request);
        // This same list is handed to processData and xmlError as the error list and is then
        // returned, so errors, the status text and the XML end up side by side in it.
        ArrayList arrLstRetorno = new ArrayList();
        CenManBatchSessionObject object = null;

        String profileDB = CenManBatchRequestsHelper.getProfileDB();
        try {
            // The static vListaOts is reset for this call; insertData appends each OT it writes,
            // and sendSeosXmlDataPlant reads it below. Because it is static, every call on the
            // class shares it.
            vListaOts = new ArrayList();
            object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
            // The connection comes from the pool under the profile returned by
            // CenManBatchRequestsHelper. It is stored in the session object, and every check and
            // insert below reads it from there.
            object.setConnection(Pool.getInstance().getConnection(profileDB,
                                                                  new CenmanEmInterfInsertOtsPlantillaXML().getClass().getName()));

            // The result is null when any error was collected, because processData then skips
            // insertData; otherwise it holds only the OTs that were new or changed state.
            lstOtsCreadas = processData(lstDatos, arrLstRetorno, object);
            // The response XML is built from the rows and errors before the commit, so it reflects
            // only the checking step and not the notifications that follow.
            String xmlErroresEnviar = xmlError(lstDatos, arrLstRetorno);

            Log.getInstance().info("XML a enviar: " + xmlErroresEnviar);

            // The commit happens before the notifications, so a failure in either
            // CenManEmIntSeosHelper call afterwards propagates without undoing the OTs already
            // stored.
            object.getConnection().commit();
            // sendSeosData receives only the new or state-changed OTs, and it is skipped when
            // errors stopped the insert or when no OT qualified.
            if (lstOtsCreadas != null && !lstOtsCreadas.isEmpty()) {
                Log.getInstance().info("Llamando a SEOS");
                CenManEmIntSeosHelper.sendSeosData(lstOtsCreadas,
                                                   object.getSession().getUser().getId(),
                                                   object.getConnection());
            }

            Log.getInstance().info("Generando XML ots procesadas SEOS, número:" + vListaOts.size());

            // sendSeosXmlDataPlant gets every OT written, including updates that did not change
            // state, plus the error list as it stands before the status and XML entries are
            // appended.
            CenManEmIntSeosHelper.sendSeosXmlDataPlant(vListaOts, arrLstRetorno, strFileName, object);
            Log.getInstance().info("Se envía errores:" + xmlErroresEnviar);
            // With no errors the returned list is just the "0" text followed by the XML; with
            // errors, the error objects come first.
            arrLstRetorno.add("0");
            arrLstRetorno.add(xmlErroresEnviar);
        } finally {
            // Rollback here undoes only uncommitted work. After a normal run the commit has
            // already made the OTs durable; after an exception it discards every OT row written in
            // this call.
            try {
                if (object.getConnection() != null && !object.getConnection().isClosed())
                    object.getConnection().rollback();
            } catch (SQLException e) {
                Log.getInstance().info("Error: " + e.getMessage());
            }
            // freeConnection returns the connection to the pool only when it is still open.
            if (object.getConnection() != null)
                freeConnection(object.getConnection());
        }
        return arrLstRetorno;
    }


    /**
     * Copies each ot node of the request into a new CenManPlantillaOtsBeanHelper, in document
     * order, reading only the elements that exist, so absent ones keep the bean default. Date
     * texts are parsed with DATE_FORMAT and the quantity accepts a comma decimal. Nothing is
     * checked against the database here; checkData does that later.
     */
    private static List buildBeanObjectXml(INodoRequest lstTrama) throws InvalidRequest {
        ArrayList lstDatos = new ArrayList();
        INodoRequest.ListaOts.Ot datosOt = null;
        CenManPlantillaOtsBeanHelper bean = null;
        Timestamp dtAux = null;

        // getOtCount is read again on each pass. The list built here has one bean per ot node, and
        // a request with no ot nodes leads to no inserts and a response with no rows.
        for (int i = 0; i < lstTrama.getListaOts().getOtCount(); i++) {
            datosOt = lstTrama.getListaOts().getOt(i);
            bean = new CenManPlantillaOtsBeanHelper();
            if (datosOt.existsPARQ())
                bean.setParque(datosOt.getPARQ());
            if (datosOt.existsTURBINA())
                bean.setTurbina(datosOt.getTURBINA());
            // FECHAHORAARRANQUE values go to the stop start fields and FECHAHORAPARADA values to
            // the stop end fields. Each date that is present must match DATE_FORMAT:
            // convertStringToDate returns null on a mismatch, and getTime on that null throws
            // NullPointerException, which ends the whole call.
            if (datosOt.existsFECHAHORAARRANQUE1()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAARRANQUE1(), DATE_FORMAT).getTime());

                bean.setFechaInicioParada1(dtAux);
            }
            if (datosOt.existsFECHAHORAPARADA1()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAPARADA1(), DATE_FORMAT).getTime());
                bean.setFechaFinParada1(dtAux);
            }
            if (datosOt.existsFECHAHORAARRANQUE2()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAARRANQUE2(), DATE_FORMAT).getTime());
                bean.setFechaInicioParada2(dtAux);
            }
            if (datosOt.existsFECHAHORAPARADA2()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAPARADA2(), DATE_FORMAT).getTime());
                bean.setFechaFinParada2(dtAux);
            }
            if (datosOt.existsFECHAHORAARRANQUE3()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAARRANQUE3(), DATE_FORMAT).getTime());
                bean.setFechaInicioParada3(dtAux);
            }
            if (datosOt.existsFECHAHORAPARADA3()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAPARADA3(), DATE_FORMAT).getTime());
                bean.setFechaFinParada3(dtAux);
            }
            if (datosOt.existsFECHAHORAARRANQUE4()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAARRANQUE4(), DATE_FORMAT).getTime());
                bean.setFechaInicioParada4(dtAux);
            }
            if (datosOt.existsFECHAHORAPARADA4()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAPARADA4(), DATE_FORMAT).getTime());
                bean.setFechaFinParada4(dtAux);
            }
            if (datosOt.existsFECHAHORAARRANQUE5()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAARRANQUE5(), DATE_FORMAT).getTime());
                bean.setFechaInicioParada5(dtAux);
            }
            if (datosOt.existsFECHAHORAPARADA5()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAPARADA5(), DATE_FORMAT).getTime());
                bean.setFechaFinParada5(dtAux);
            }
            if (datosOt.existsFECHAHORAARRANQUE6()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAARRANQUE6(), DATE_FORMAT).getTime());
                bean.setFechaInicioParada6(dtAux);
            }
            // Contrata and operator values are copied as text; checkData resolves contrata against
            // the company table and measures the operator texts against their length limits.
            if (datosOt.existsNOMBRESUBCONTRATA())
                bean.setContrata(datosOt.getNOMBRESUBCONTRATA());
            if (datosOt.existsNUMOPERARIOS())
                bean.setNumeroOperarios(datosOt.getNUMOPERARIOS());
            if (datosOt.existsNOMBREOPERARIOS())
                bean.setNombreOperarios(datosOt.getNOMBREOPERARIOS());
            if (datosOt.existsFECHAHORAPARADA6()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getFECHAHORAPARADA6(), DATE_FORMAT).getTime());
                bean.setFechaFinParada6(dtAux);
            }
            // EQUIPOAFECTADO values become the functional codes of the matching stop slots;
            // checkData uses them to find the element each stop belongs to.
            if (datosOt.existsEQUIPOAFECTADO1())
                bean.setCodFuncParada1(datosOt.getEQUIPOAFECTADO1());
            if (datosOt.existsEQUIPOAFECTADO2())
                bean.setCodFuncParada2(datosOt.getEQUIPOAFECTADO2());
            if (datosOt.existsEQUIPOAFECTADO3())
                bean.setCodFuncParada3(datosOt.getEQUIPOAFECTADO3());
            if (datosOt.existsEQUIPOAFECTADO4())
                bean.setCodFuncParada4(datosOt.getEQUIPOAFECTADO4());
            if (datosOt.existsEQUIPOAFECTADO5())
                bean.setCodFuncParada5(datosOt.getEQUIPOAFECTADO5());
            if (datosOt.existsEQUIPOAFECTADO6())
                bean.setCodFuncParada6(datosOt.getEQUIPOAFECTADO6());
            // INICIO values fill the real start fields. checkFechaReal takes the OT real start
            // only from the first one; the later ones only decide whether an earlier real end
            // still counts.
            if (datosOt.existsINICIO1ACTUACIONAERO()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getINICIO1ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealInicio(dtAux);
            }
            if (datosOt.existsINICIO2ACTUACIONAERO()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getINICIO2ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealIni2(dtAux);
            }
            if (datosOt.existsINICIO3ACTUACIONAERO()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getINICIO3ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealIni3(dtAux);
            }
            if (datosOt.existsINICIO4ACTUACIONAERO()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getINICIO4ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealIni4(dtAux);
            }
            if (datosOt.existsINICIO5ACTUACIONAERO()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getINICIO5ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealIni5(dtAux);
            }
            if (datosOt.existsINICIO6ACTUACIONAERO()) {
                dtAux = new Timestamp(convertStringToDate(datosOt.getINICIO6ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealIni6(dtAux);
            }
            // FINALIZACION values fill the real end fields; checkFechaReal keeps the last one that
            // is not followed by a later start.
            if (datosOt.existsFINALIZACION1ACTUACIONAERO()) {
                dtAux =
 new Timestamp(convertStringToDate(datosOt.getFINALIZACION1ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealFin1(dtAux);
            }
            if (datosOt.existsFINALIZACION2ACTUACIONAERO()) {
                dtAux =
 new Timestamp(convertStringToDate(datosOt.getFINALIZACION2ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealFin2(dtAux);
            }
            if (datosOt.existsFINALIZACION3ACTUACIONAERO()) {
                dtAux =
 new Timestamp(convertStringToDate(datosOt.getFINALIZACION3ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealFin3(dtAux);
            }
            if (datosOt.existsFINALIZACION4ACTUACIONAERO()) {
                dtAux =
 new Timestamp(convertStringToDate(datosOt.getFINALIZACION4ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealFin4(dtAux);
            }
            if (datosOt.existsFINALIZACION5ACTUACIONAERO()) {
                dtAux =
 new Timestamp(convertStringToDate(datosOt.getFINALIZACION5ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealFin5(dtAux);
            }
            if (datosOt.existsFINALIZACION6ACTUACIONAERO()) {
                dtAux =
 new Timestamp(convertStringToDate(datosOt.getFINALIZACION6ACTUACIONAERO(), DATE_FORMAT).getTime());
                bean.setFechaRealFin6(dtAux);
            }
            // The duration stays as text here; checkData turns a comma decimal into a dot before
            // converting it to hours.
            if (datosOt.existsTIEMPOTOTALACTUACION())
                bean.setDuracion(datosOt.getTIEMPOTOTALACTUACION());
            if (datosOt.existsTIPOMANTEN())
                bean.setTipoTrabajo(datosOt.getTIPOMANTEN());
            if (datosOt.existsATRIBUIBLE())
                bean.setAtribuible(datosOt.getATRIBUIBLE());
            if (datosOt.existsANOPREVENTIVO())
                bean.setAnoPreventivo(datosOt.getANOPREVENTIVO());
            if (datosOt.existsFALLO())
                bean.setFallo(datosOt.getFALLO());
            if (datosOt.existsDESCRIPCONFALLO())
                bean.setDescripcionFallo(datosOt.getDESCRIPCONFALLO());
            if (datosOt.existsCODIGOOT())
                bean.setNumExternoOT(datosOt.getCODIGOOT());
            if (datosOt.existsSAPCODE())
                bean.setCodigoMaterial(datosOt.getSAPCODE());
            if (datosOt.existsPIEZASUSTITUIDA())
                bean.setDescripcionMaterial(datosOt.getPIEZASUSTITUIDA());
            // The quantity accepts a comma decimal: "2,5" becomes "2.5" and then 2.5. Text that is
            // not a number throws NumberFormatException out of manageOts.
            if (datosOt.existsCANT())
                bean.setCantidadRpto(Double.parseDouble(datosOt.getCANT().replace(',', '.')));
            if (datosOt.existsNUMSERIEVIEJO())
                bean.setNumSerieOld(datosOt.getNUMSERIEVIEJO());
            if (datosOt.existsNUMSERIENUEVO())
                bean.setNumSerieNew(datosOt.getNUMSERIENUEVO());
            if (datosOt.existsOBSERVACIONES())
                bean.setObservaciones(datosOt.getOBSERVACIONES());
            // A NUMOTOCEN value marks the row as referring to an OT that should already exist;
            // checkData looks that OT up, and insertData then updates it rather than inserting a
            // new one.
            if (datosOt.existsNUMOTOCEN())
                bean.setNumOTOcen(datosOt.getNUMOTOCEN());
            Log.getInstance().info("NUMOTOCEN: " + bean.getNumOTOcen());

            lstDatos.add(bean);
        }

        return lstDatos;
    }


    /**
     * Método que procesa una columna con sus datos para asignarlos a
     * uno de los atributos de la clase CenManPlantillaOtsBeanHelper
     * @param bean
     * @param cEntrada
     */
    private static void processColumns(CenManPlantillaOtsBeanHelper bean,
                                       CenBdiPlantillaCargaEntrada cEntrada) {
        // Fills one bean field from one template entry. The entry's row and column are recorded on
        // the bean first, then its code is parsed as an integer and matched against the column
        // constants. Calling this once per entry of a row builds the full bean, and the row and
        // column left on the bean are those of the last entry processed.
        Timestamp dtAux = null;

        // A code that is not an integer throws NumberFormatException; a code with no matching case
        // only updates the row and column.
        int iCod = Integer.parseInt(cEntrada.getCodigo());
        bean.setFila(cEntrada.getFila());
        bean.setColumna(cEntrada.getColumna());
        switch (iCod) {
        case PARQUE:
            bean.setParque((String)cEntrada.getValor());
            break;
        case TURBINA:
            bean.setTurbina((String)cEntrada.getValor());
            break;
        // For date codes dtAux stays null when the entry has no value, so the setter clears the
        // field instead of keeping an earlier value.
        case FECHAINIPARADA1:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaInicioParada1(dtAux);
            break;
        case FECHAFINPARADA1:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaFinParada1(dtAux);
            break;
        case FECHAINIPARADA2:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaInicioParada2(dtAux);
            break;
        case FECHAFINPARADA2:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaFinParada2(dtAux);
            break;
        case FECHAINIPARADA3:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaInicioParada3(dtAux);
            break;
        case FECHAFINPARADA3:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaFinParada3(dtAux);
            break;
        case FECHAINIPARADA4:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaInicioParada4(dtAux);
            break;
        case FECHAFINPARADA4:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaFinParada4(dtAux);
            break;
        case CONTRATA:
            //Columna nombre de subcontrata
            bean.setContrata((String)cEntrada.getValor());
            break;
            case NOMOPERARIOS:
                bean.setNombreOperarios((String)cEntrada.getValor());
                break;
        case NUMOPERARIOS:
            bean.setNumeroOperarios((String)cEntrada.getValor());
            break;
        case FECHAREALINI:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaRealInicio(dtAux);
            break;
        case FECHAREALFIN1:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaRealFin1(dtAux);
            break;
        case FECHAREALINI2:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }

            bean.setFechaRealIni2(dtAux);
            break;
        case FECHAREALFIN2:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }

            bean.setFechaRealFin2(dtAux);
            break;
        case FECHAREALINI3:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }

            bean.setFechaRealIni3(dtAux);
            break;
        case FECHAREALFIN3:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }

            bean.setFechaRealFin3(dtAux);
            break;
        case FECHAREALINI4:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }

            bean.setFechaRealIni4(dtAux);
            break;
        case FECHAREALFIN4:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }

            bean.setFechaRealFin4(dtAux);
            break;
        case FECHAREALINI5:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaRealIni5(dtAux);
            break;
        case FECHAREALFIN5:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }

            bean.setFechaRealFin5(dtAux);
            break;
        case FECHAREALINI6:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaRealIni6(dtAux);
            break;
        case FECHAREALFIN6:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }

            bean.setFechaRealFin6(dtAux);
            break;
        case DURACION:
            bean.setDuracion((String)cEntrada.getValor());
            break;
        case TIPOTRABAJO:
            bean.setTipoTrabajo((String)cEntrada.getValor());
            break;
        case ATRIBUIBLE:
            bean.setAtribuible((String)cEntrada.getValor());
            break;
        case ANOPREVENTIVO:
            bean.setAnoPreventivo((String)cEntrada.getValor());
            break;
        case FALLO:
            bean.setFallo((String)cEntrada.getValor());
            break;
        case DESCRIPCION_FALLO:
            bean.setDescripcionFallo((String)cEntrada.getValor());
            break;
        case NUMOTEXTERNO:
            bean.setNumExternoOT((String)cEntrada.getValor());
            break;
        case CODIGO_MATERIAL:
            bean.setCodigoMaterial((String)cEntrada.getValor());
            break;
        case DESC_MATERIAL:
            bean.setDescripcionMaterial((String)cEntrada.getValor());
            break;
        case CANTIDAD_RPTO:
            // The quantity entry must already hold a Double; any other value type throws
            // ClassCastException.
            bean.setCantidadRpto((Double)cEntrada.getValor());
            break;
        case NUM_SERIE_OLD:
            bean.setNumSerieOld((String)cEntrada.getValor());
            break;
        case NUM_SERIE_NEW:
            bean.setNumSerieNew((String)cEntrada.getValor());
            break;
        case OBSERVACIONES:
            bean.setObservaciones((String)cEntrada.getValor());
            break;
        // NUMOTOCEN and the functional codes are set only when a value is present, so a null entry
        // keeps whatever the bean already held.
        case NUMOTOCEN:
            if (cEntrada.getValor() != null) {
                bean.setNumOTOcen((String)cEntrada.getValor());
            }
            break;
        case CODFUNCPAR1:
            if (cEntrada.getValor() != null) {
                bean.setCodFuncParada1((String)cEntrada.getValor());
            }
            break;
        case CODFUNCPAR2:
            if (cEntrada.getValor() != null) {
                bean.setCodFuncParada2((String)cEntrada.getValor());
            }
            break;
        case CODFUNCPAR3:
            if (cEntrada.getValor() != null) {
                bean.setCodFuncParada3((String)cEntrada.getValor());
            }
            break;
        case CODFUNCPAR4:
            if (cEntrada.getValor() != null) {
                bean.setCodFuncParada4((String)cEntrada.getValor());
            }
            break;
        // The stop 5 and stop 6 cases sit after CODFUNCPAR4, but the switch matches them by value
        // like the others.
        case FECHAINIPARADA5:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaInicioParada5(dtAux);
            break;
        case FECHAFINPARADA5:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaFinParada5(dtAux);
            break;
        case CODFUNCPAR5:
            if (cEntrada.getValor() != null) {
                bean.setCodFuncParada5((String)cEntrada.getValor());
            }
            break;
        case FECHAINIPARADA6:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaInicioParada6(dtAux);
            break;
        case FECHAFINPARADA6:
            if (cEntrada.getValor() != null) {
                dtAux =
 new Timestamp(convertStringToDate((String)cEntrada.getValor(), DATE_FORMAT).getTime());
            }
            bean.setFechaFinParada6(dtAux);
            break;
        case CODFUNCPAR6:
            if (cEntrada.getValor() != null) {
                bean.setCodFuncParada6((String)cEntrada.getValor());
            }
            break;
        }
    }


    /**
     * Método que procesa los beans con los datos obtenidos del excel realizando
     * chequeos funcionales y las demás validaciones necesarias
     * @param lstDatos lista con los datos cargados de excel
     * @param lstErrors lista donde se almacenan los errores encontrados
     * @param object
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     * @throws GcqsQuerySystemException
     */
    private static List processData(List lstDatos, List lstErrors, CenManBatchSessionObject object) throws SQLException,
                                                                                                           GcgcCorruptedRegisterException,
                                                                                                           BusinessRuleException,
                                                                                                           GcqsQuerySystemException {
        List lstOts = null;
        List lstOtsCreadas = null;

        // checkData runs every row through the database checks, adding errors to lstErrors and
        // returning one OT bean for each row it reached.
        lstOts = checkData(lstDatos, lstErrors, object);
        // Si no tenemos errores insertamos en BBDD
        if (lstErrors.isEmpty()) {
            // A single error in any row blocks the insert of every row. lstErrors is the list
            // manageOts returns, and it starts empty, so only errors from checkData decide this;
            // otherwise the method returns null, which manageOts reads as nothing to notify.
            lstOtsCreadas = insertData(lstOts, object);
        }

        return lstOtsCreadas;
    }


    /**
     * Método que realiza las comprobaciones necesarias para crear la nueva OT
     * @param lstDatos lista con los datos que nos han enviado por xml
     * @param lstErrors lista donde se almacenan los errores encontrados
     * @param object
     * @return lstOts lista con las ot's que vamos a crear
     */
    private static List checkData(List lstDatos,
                                             List lstErrors,
                                             CenManBatchSessionObject object) {
        // Walks the template beans in order and builds one CenManOrdenTrabajoBean per row. It
        // resolves park, turbina, contrata, work type, fallo and atribuible through database
        // lookups and composes the description, the final report and the material text. Each
        // failed rule adds an error through addError and the row continues; the bean is still
        // added to the result, because processData discards the whole batch when any error exists.
        // An exception from any lookup stops the loop.
        CenManPlantillaOtsBeanHelper bDataOts = null;
        CenManOrdenTrabajoBean bOrdenTrabajo = null;
        CenmanEmOrdenTrabajo pOt = null;
        List vParque = null;
        List listaOt = null;
        long loIdSecElemParque = 0;
        long loIdSecInvParque = 0;
        long loIdSecElem = 0;
        long loIdSecInv = 0;
        String strError = "";
        String strCodTipoTbjo = null;
        String strCodAtribuible = null;
        long loIdZonaHoraria = 0;
        // Holds one OT bean per processed row, in input order; rows after an exception are missing
        // from it.
        List lstOts = new ArrayList();
        List lstCfgCampos = null;
        CenManPlantillaOtsBeanHelper datosOts = null;
        long loNumElem = lstDatos.size();
        boolean booOtFromSeos = false;
        try {
            for (int i=0; i< loNumElem; i++) {
                // datosOts and bDataOts both point at the bean for row i; the catch block below
                // uses datosOts to tag an error with the row's NUMOTOCEN.
                datosOts = (CenManPlantillaOtsBeanHelper)lstDatos.get(i);
                String strDesOt = "";
                String strInformeFinal = "";
                bDataOts =
 (CenManPlantillaOtsBeanHelper)lstDatos.get(i);
                // A fresh OT bean is created for each row, so stops and fields from one row do not
                // carry into the next one's bean.
                bOrdenTrabajo = new CenManOrdenTrabajoBean();
                //chequeo de parque
                vParque =
 CenbdeElementos.search(object.getConnection(), "NOM_FUNCIONAL = '" +
                                                               escapeSql(bDataOts.getParque()) +
                                                               "'", "");
                // The parque text must equal an element's NOM_FUNCIONAL exactly; when there are
                // several matches, the first one returned is used.
                if (vParque.isEmpty()) {
                    strError =
 "El parque introducido no es válido";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "PARQUE",
                             bDataOts.getParque(), datosOts.getNumOTOcen());
                } else {
                    // The park's element and inventory ids seed the turbina lookup, and they
                    // become the fallback when the turbina is not found under the park.
                    loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                    loIdSecInvParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialInventario();
                    bOrdenTrabajo.setIdPlanta(loIdSecElemParque);
                    //chequeo de turbina
                    loIdSecElem =
 obtenerElemento(loIdSecElemParque, loIdSecInvParque,
                                    bDataOts.getTurbina(), object, true);
                    loIdSecInv =
 obtenerElemento(loIdSecElemParque, loIdSecInvParque,
                                    bDataOts.getTurbina(), object, false);
                    bOrdenTrabajo.setIdSecElem(loIdSecElem);
                    bOrdenTrabajo.setIdSecInv(loIdSecInv);
                }
                //chequeo de fechas paradas
                // chequeo para husos horarios. Se verifica si la funcionalidad
                // de instalaciones esta contratada
                CenBdiTimeZoneHelper timeZoneHelper =
 CenBdiTimeZoneHelper.getInstance();
                boolean boTimeZone = false;
                String strValorParametro =
 CenManMethodShared.readInstallationParameter(CenManShared.getEnableMultiTimeZone(),
                                                                                              object.getConnection());
                // En caso que la funcionalidad de multi time zone esta
                // contratada entonces se obtiene el id de zona horaria
                if (strValorParametro.equalsIgnoreCase(CenManShared.getManEnabled())) {
                    // The zone id is looked up for the OT element; it is 0 when the query returns
                    // no row.
                    loIdZonaHoraria =
 obtainIdZonaHoraria(loIdSecElem, object);
                    boTimeZone = true;
                }
                // actualización de fechas y código funcionales de las paradas
                // con y sin soporte a husos horarios
                if (boTimeZone) {
                    // The time zone path converts stop dates to the server zone and treats a
                    // missing functional code as an error; the plain path stores the dates as sent
                    // and drops a stop that has no code.
                    bOrdenTrabajo =
 cargarParadasTimeZone(bDataOts, bOrdenTrabajo, timeZoneHelper,
                                           loIdZonaHoraria, object, lstErrors);
                } else {
                    bOrdenTrabajo =
 cargarParadas(bDataOts, bOrdenTrabajo, object, lstErrors);
                }
                //obtener el código de contrata de la empresa contratista
                if (bDataOts.getContrata() != null) {
                    // The contrata text is matched exactly against EMP_DES_CONTRATA, and the code
                    // of the first match is stored; a row without contrata does not set it here.
                    List vContrata =
 CenbdtContrataEmpresa.search(object.getConnection(),
                                                                "EMP_DES_CONTRATA = '" +
                                                                escapeSql(bDataOts.getContrata()) +
                                                                "'", "");

                    if (vContrata.isEmpty()) {
                        strError =
 "La SubContrata introducida no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "NOMBRE SUBCONTRATA",
                                 bDataOts.getContrata(), datosOts.getNumOTOcen());
                    } else {
                        CenbdtContrataEmpresa pContrata =
 (CenbdtContrataEmpresa)vContrata.get(0);
                        bOrdenTrabajo.setContrata(pContrata.getCodContrata());
                    }
                }
                //obtenemos la fecha real de inicio y fin y el estado
                if (boTimeZone) {
                    // The real dates are chosen after the stops, using the same time zone choice;
                    // either path also sets the OT state from the dates that are present.
                    bOrdenTrabajo =
 checkFechaRealTimeZone(bDataOts, bOrdenTrabajo, timeZoneHelper,
                                           loIdZonaHoraria);
                } else {
                    bOrdenTrabajo = checkFechaReal(bDataOts, bOrdenTrabajo);

                }

                //duracion
                if (bDataOts.getDuracion() != null) {
                    double doDuracionFinal = 0.0;
                    Log.getInstance().info("Duración sin procesar: " +
                                           bDataOts.getDuracion());
                    // The comma is replaced only when it is not the first character: "1,5" gives
                    // 1.5 and "2" gives 2.0. Text that is not a number throws
                    // NumberFormatException, which the catch below turns into an error and which
                    // ends the loop.
                    if (bDataOts.getDuracion().indexOf(",") > 0) {
                        doDuracionFinal =
 Double.valueOf(bDataOts.getDuracion().replace(',',
                                                                                             '.'));
                    } else {
                        doDuracionFinal =
 Double.valueOf(bDataOts.getDuracion());
                    }
                    Log.getInstance().info("Procesando duración: " + doDuracionFinal);
                    // The parsed value goes to setHorasTantoAlzado, which insertData copies onto
                    // the OT; a row without a duration leaves that bean field unset.
                    bOrdenTrabajo.setHorasTantoAlzado(doDuracionFinal);
                } else {
                    Log.getInstance().info("Duración no existe");
                }
                //Validación del tipo de trabajo
                boolean boTipoTbjoPrev = false;
                // Without a work type, the installation default from CenManShared is used and its
                // code is read. TipoTbjoVacio records this, so that on update insertData keeps the
                // existing OT's type instead of overwriting it with the default.
                if (bDataOts.getTipoTrabajo() == null) {
                    bOrdenTrabajo.setTipoTbjo(CenManShared.getTipoTbjoOt());
                    bOrdenTrabajo.setCodTipoTbjo(CenmanEmTipoTbjo.read(object.getConnection(),
                                                                       CenManShared.getTipoTbjoOt()).getCodTipoTbjo());
                    bOrdenTrabajo.setTipoTbjoVacio(true);
                } else {
                    bOrdenTrabajo.setTipoTbjoVacio(false);
                    // The work type is matched exactly on DES_TIPO_TBJO; the first match supplies
                    // the id, the code and the preventive flag, and that flag drives the
                    // atribuible rule below.
                    List vTiposTrabajo =
 CenmanEmTipoTbjo.search(object.getConnection(),
                                                                "DES_TIPO_TBJO = '" +
                                                                escapeSql(bDataOts.getTipoTrabajo()) +
                                                                "'", "");
                    if (vTiposTrabajo.isEmpty()) {
                        strError =
 "El tipo de trabajo introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "TIPO MANTEN",
                                 bDataOts.getTipoTrabajo(),
                                 datosOts.getNumOTOcen());
                    } else {
                        CenmanEmTipoTbjo pTipoTbjo =
 (CenmanEmTipoTbjo)vTiposTrabajo.get(0);
                        long loIdTipoTbjo = 0;
                        loIdTipoTbjo = pTipoTbjo.getIdTipoTbjo();
                        strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
                        bOrdenTrabajo.setTipoTbjo(loIdTipoTbjo);
                        bOrdenTrabajo.setCodTipoTbjo(strCodTipoTbjo);
                        boTipoTbjoPrev = pTipoTbjo.getFlgPreventivo();
                    }
                }

                String strDesFallo = "";
                // Validación del fallo
                if (bDataOts.getFallo() != null &&
                    !bDataOts.getFallo().equals("")) {
                    List vTabla =
 null;
                    // With a fallo code, the description comes from the CenbdtTabla rows of table
                    // 'M2W' whose COD equals that code; an unknown code falls back to the row's
                    // free-text fallo description.
                    vTabla =
 CenbdtTabla.search(object.getConnection(),
                                                      "IDTAB = 'M2W' and COD = '" +
                                                      escapeSql(bDataOts.getFallo()) +
                                                      "'", null);
                    if (vTabla != null && !vTabla.isEmpty()) {
                        CenbdtTabla pTabla =
 (CenbdtTabla)vTabla.get(0);
                        strDesFallo = pTabla.getDes();
                    } else {
                        strDesFallo = bDataOts.getDescripcionFallo();
                    }
                }
                // With no fallo code, or an empty one, the free-text description is used when
                // present; otherwise strDesFallo stays empty.
                if ((bDataOts.getFallo() == null ||
                     bDataOts.getFallo().equals(""))) {
                    if (bDataOts.getDescripcionFallo() != null)
                        strDesFallo = bDataOts.getDescripcionFallo();
                }

                // Obtenemos el parámetro de multi Gama.
                boolean boEnabledGama =
 CenManMethodShared.readBooleanInstallationParameter(CenManShared.getEnableGamaAGama(),
                                                                                                 object.getConnection(),
                                                                                                 object.getResourceBundle());
                // Validación del atribuible
                String strDesAtribuible = "";
                List vTabla =
 null;
                // Obtenermos la descripción de atribuible ninguno
                String strDesAtriNinguno = "";
                // The description of the code returned by CenManShared.getAtribuibleNinguno is
                // read from table 'M2U' for every row; it stands in for a missing atribuible in
                // the OT description.
                vTabla =
 CenbdtTabla.search(object.getConnection(),
                                                  "IDTAB = 'M2U' and COD = '" +
                                                  CenManShared.getAtribuibleNinguno() +
                                                  "'", null);
                if (vTabla != null && !vTabla.isEmpty()) {
                    CenbdtTabla pTabla =
 (CenbdtTabla)vTabla.get(0);
                    strDesAtriNinguno = pTabla.getDes();
                }

                // Verificamos que el campo Atribuible no esté vacío
                strDesAtribuible = bDataOts.getAtribuible();

                if (strDesAtribuible == null) {
                    // Sin atribuible se asigna el valor "ninguno"
                    strCodAtribuible = CenManShared.getAtribuibleNinguno();
                    strDesAtribuible = strDesAtriNinguno;

                } else {
                    // Obtenemos el código de atribuible
                    vTabla =
 CenbdtTabla.search(object.getConnection(),
                                                      "IDTAB = 'M2U' and DES = '" +
                                                      escapeSql(strDesAtribuible) +
                                                      "'", null);

                    // A given atribuible is a description, matched on DES in table 'M2U'; the COD
                    // of the first match is the code stored on the OT.
                    if (vTabla != null && !vTabla.isEmpty()) {
                        CenbdtTabla pTabla =
 (CenbdtTabla)vTabla.get(0);
                        strCodAtribuible = pTabla.getCod();

                    } else {
                        strError =
 "El campo Atribuible introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "ATRIBUIBLE",
                                 bDataOts.getAtribuible(),
                                 datosOts.getNumOTOcen());
                    }


                }

                // solamente valida si el parámetro genera la reducción de gama esta activado
                if (boEnabledGama && boTipoTbjoPrev) {
                    if (strCodAtribuible == null ||
                        strCodAtribuible.equals(CenManShared.getAtribuibleNinguno())) {
                        strError =
 "El campo Atribuible es obligatorio cuando el tipo de trabajo de la OT es de preventivo";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "ATRIBUIBLE",
                                 bDataOts.getAtribuible(),
                                 datosOts.getNumOTOcen());
                    }
                }
                // The atribuible code goes onto the OT bean, as does the fallo as its raw code
                // text rather than its description.
                bOrdenTrabajo.setCodAtribuible(strCodAtribuible);

                bOrdenTrabajo.setFallo(bDataOts.getFallo());
                //Descripción de la OT

                // Obtener los campos a concatenar y sus posiciones
                if (bDataOts.getNumExternoOT() != null) {
                    // With an external OT number, the configuration rows for the OT element decide
                    // the description, and the element id is narrowed to int for the query
                    // argument. If the configuration yields no rows, the description is
                    // "number;atribuible;fallo".
                    int idsec = (int)bOrdenTrabajo.getIdSecElem();
                    lstCfgCampos = obtenerCampoExcel(idsec, object);
                    if ((!lstCfgCampos.isEmpty())) {
                        strDesOt = concatenarCampos(lstCfgCampos, bDataOts);
                    } else {
                        // For external number E1, atribuible description X and fallo description
                        // Y, this gives "E1;X;Y".
                        strDesOt =
 strDesOt.concat(bDataOts.getNumExternoOT()).concat("" +
                                                                                                       PUNTO_COMA).concat(strDesAtribuible).concat("" +
                                                                                                                                                                                 PUNTO_COMA).concat(strDesFallo);
                    }
                } else
                    strDesOt =
 strDesOt.concat(strDesAtribuible).concat("" + PUNTO_COMA).concat(strDesFallo);

                bOrdenTrabajo.setDesOt(strDesOt);

                // A row with NUMOTOCEN counts as coming from SEOS; for such a row the final report
                // holds only the observaciones part.
                booOtFromSeos = bDataOts.getNumOTOcen() != null;

                //Informe Final de la OT
                if (bDataOts.getObservaciones() == null)
                    strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
                else if (bDataOts.getObservaciones().length() > _OBSERVACIONES) {
                    // The report starts with the observaciones, or with ";" when they are absent.
                    // Text longer than _OBSERVACIONES characters records this error and adds
                    // nothing for the field, while the row's other parts are still appended.
                    strError =
 "El campo Observaciones ha superado la longitud de " +
                        _OBSERVACIONES + " caracteres definidos.";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "OBSERVACIONES",
                             bDataOts.getObservaciones(),
                             datosOts.getNumOTOcen());
                } else
                    strInformeFinal =
 strInformeFinal.concat(bDataOts.getObservaciones());

                    // Si la OT proviene de SEOS se elimina el separador por
                // cada campo que no se ha completado: Año Preventivo,
                // Nombre de Operarios y Número de Operarios
                if (!booOtFromSeos) {
                    // Each further part is appended with a leading separator. A row with
                    // observaciones "ok", no anoPreventivo, operator names "N1" and operator
                    // number "3" gives "ok;;N1;3"; a row with every part absent gives ";;;;".
                    if (bDataOts.getAnoPreventivo() == null)                
                        strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
                    else
                        strInformeFinal =
 strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getAnoPreventivo());                    
                        
                    // Operator names over _NOM_OPERARIOS characters record an error and add
                    // nothing to the report, not even a separator; the same holds for the operator
                    // number below.
                    if (bDataOts.getNombreOperarios() == null)
                                                    strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
                    else if (bDataOts.getNombreOperarios().length() >
                        _NOM_OPERARIOS) {
                        strError =
 "El campo NombreOperarios ha superado la longitud de " +
                            _NOM_OPERARIOS + " caracteres definidos.";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "NOMBRE OPERARIOS",
                                 bDataOts.getNombreOperarios(),
                                 datosOts.getNumOTOcen());
                    } else
                        strInformeFinal =
 strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getNombreOperarios());
                    if (bDataOts.getNumeroOperarios() == null)
                        strInformeFinal = strInformeFinal.concat(PUNTO_COMA);
                    else if (bDataOts.getNumeroOperarios().length() >
                             _NUM_OPERARIOS) {
                        strError =
 "El campo número de Operarios ha superado la longitud de " +
                            _NUM_OPERARIOS + " caracteres definidos.";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "NUMERO OPERARIOS",
                                 bDataOts.getNumeroOperarios(),
                                 datosOts.getNumOTOcen());
                    } else
                        strInformeFinal =
 strInformeFinal.concat(PUNTO_COMA).concat(bDataOts.getNumeroOperarios());
                }
                // The report is saved on the OT element record by insertaOtElementos.
                bOrdenTrabajo.setInformeFinal(strInformeFinal);

                // When the row has no NUMOTOCEN, insertData uses the external number to find an
                // existing OT, and it stores the number on the OT whenever one is present.
                bOrdenTrabajo.setNumExtOt(bDataOts.getNumExternoOT());

                if (bDataOts.getNumOTOcen() != null) {
                    // The NUMOTOCEN text is trimmed and parsed as a long; text that is not a
                    // number throws NumberFormatException, which is caught below and ends the
                    // loop.
                    listaOt =
 CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " +
                                                                Long.parseLong(bDataOts.getNumOTOcen().trim()),
                                                                null);
                    if (!listaOt.isEmpty()) {
                        pOt =
 (CenmanEmOrdenTrabajo)listaOt.get(0);
                        // Both the OT number and the OCEN number are set from the OT found; a
                        // positive OCEN number is what makes insertData update that OT by NUM_OT.
                        bOrdenTrabajo.setNumOt(pOt.getNumOt());
                        bOrdenTrabajo.setNumOtOcen(pOt.getNumOt());
                    } else {
                        //Error: El número de OT introducido no es válido
                        addError(lstErrors,
                                 object.getResourceBundle().getString(_ERR_NUM_OT),
                                 "NUM OT OCEN", bDataOts.getNumOTOcen(),
                                 datosOts.getNumOTOcen());
                    }
                } else {
                    // A row without NUMOTOCEN gets a new OT number from obtenerNumOt, based on the
                    // company of the inventory id found for the turbina; insertData uses it only
                    // when it inserts.
                    bOrdenTrabajo.setNumOt(obtenerNumOt(loIdSecInv, object));
                }
                //material
                String strMaterial = null;
                // The material text is the description, or the code when no description is given;
                // with both it becomes "code;description", for example "M7;Filter" for code M7 and
                // description Filter. With neither it stays null, and insertaMaterial then writes
                // nothing.
                if (bDataOts.getDescripcionMaterial() == null) {
                    if (bDataOts.getCodigoMaterial() != null) {
                        strMaterial = "";
                        strMaterial =
 strMaterial.concat(bDataOts.getCodigoMaterial());
                    }
                } else {
                    strMaterial = "";
                    strMaterial =
 strMaterial.concat(bDataOts.getDescripcionMaterial());
                }

                if (bDataOts.getCodigoMaterial() != null &&
                    bDataOts.getDescripcionMaterial() != null) {
                    strMaterial = "";
                    strMaterial =
 strMaterial.concat(bDataOts.getCodigoMaterial()).concat(PUNTO_COMA).concat(bDataOts.getDescripcionMaterial());
                }

                // Text longer than LONG_DES_MATERIAL characters keeps only its first 100, so a
                // long description can lose its end without any error.
                if (strMaterial != null) {
                    if (strMaterial.length() > LONG_DES_MATERIAL)
                        strMaterial =
 strMaterial.substring(0, LONG_DES_MATERIAL);
                }

                bOrdenTrabajo.setDesMaterial(strMaterial);
                // A missing quantity is stored as 0.0.
                if (bDataOts.getCantidadRpto() == null) {

                    bOrdenTrabajo.setCantRepuesto(0.0);
                } else {

                    bOrdenTrabajo.setCantRepuesto(bDataOts.getCantidadRpto());
                }

                // Serial numbers over their limits add an error; within the limit they go onto the
                // bean for insertaMaterial.
                if (bDataOts.getNumSerieOld() != null) {
                    if (bDataOts.getNumSerieOld().length() > _NUM_SERIE_OLD) {
                        strError =
 "El campo Nº SERIE VIEJO ha superado la longitud de " +
                            _NUM_SERIE_OLD + " caracteres definidos.";

                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "Nº SERIE VIEJO",
                                 bDataOts.getNumSerieOld(),
                                 datosOts.getNumOTOcen());
                    } else {
                        bOrdenTrabajo.setNumSerieOld(bDataOts.getNumSerieOld());
                    }

                }

                if (bDataOts.getNumSerieNew() != null) {
                    if (bDataOts.getNumSerieNew().length() > _NUM_SERIE_NEW) {
                        strError =
 "El campo Nº SERIE NUEVO ha superado la longitud de " +
                            _NUM_SERIE_NEW + " caracteres definidos.";

                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "Nº SERIE NUEVO",
                                 bDataOts.getNumSerieNew(),
                                 datosOts.getNumOTOcen());
                    } else {
                        bOrdenTrabajo.setNumSerieNew(bDataOts.getNumSerieNew());
                    }

                }


                // The bean is added even when this row recorded errors; processData decides on the
                // list as a whole.
                lstOts.add(bOrdenTrabajo);
        }
        }
        catch (Exception ex) {
            // Any exception ends the loop. Its stack trace is logged and one error carrying its
            // message is tagged with the current row's NUMOTOCEN, so the batch is not inserted and
            // rows not yet reached are not checked.
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(ex));
            addError(lstErrors, ex.getMessage(), "", "", datosOts.getNumOTOcen());
        }
        return lstOts;
    }

    /**
     * Método que concatena los campos configurados para formar la descripción de la Ot
     * @param l lista con los campos a concatenar y su nivel
     * @param objetoPlantilla datos de la ot
     * @return concatenado cadena con los campos concatenados
     */
    private static String concatenarCampos(List l,
                                                          CenManPlantillaOtsBeanHelper objetoPlantilla) {
        // Builds the OT description from configuration rows, each an array with a field code at
        // index 0 and a level at index 1. Reading stops at the first row whose level differs from
        // the previous row's, so only the first run of a single level is used. Each known code
        // appends the field text plus ";", "A" appends ";" alone, and an unknown code appends
        // nothing. For rows [B,1],[C,1],[D,2] the result is parque;turbina; and reading stops
        // before D.
        String concatenado = "";
        String campo_exc = "";
        long lNumNivel = 0;
        long lNumNivelAnt = 0;

        for(int i = 0; i < l.size(); i++) {
            // A null row adds nothing, and the level kept for comparison stays that of the last
            // non-null row.
            if(l.get(i) != null) {
                Object[] objRow = (Object[])l.get(i);
                campo_exc = objRow[0].toString();
                // The level goes through String.valueOf before parsing, so any numeric or text
                // value that parses as a long works; other text throws NumberFormatException.
                lNumNivel = Long.valueOf(String.valueOf(objRow[1])).longValue();

                // The comparison starts at the second row; the first row only sets the level.
                if (lNumNivel != lNumNivelAnt && i > 0) {
                    return concatenado;
                }

                if(campo_exc.equals("A")) {
                    concatenado = concatenado.concat(PUNTO_COMA);
                } else if(campo_exc.equals("B")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getParque())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("C")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getTurbina())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("D")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada1())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("E")) {
                    // Dates are written with Timestamp.toString, not with DATE_FORMAT, and an
                    // absent field contributes empty text before its separator.
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada1())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("G")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada1())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("I")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada2())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("J")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada2())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("L")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada2())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("N")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada3())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("O")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada3())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("Q")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada3()).concat(PUNTO_COMA));
                } else if(campo_exc.equals("S")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada4())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("T")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada4())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("V")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada4())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("X")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada5())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("Y")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada5())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("AA")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada5())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("AC")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getCodFuncParada6())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("AD")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaInicioParada6())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("AF")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFechaFinParada6())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("AH")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getContrata())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("AI")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getNombreOperarios())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("AJ")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getNumeroOperarios())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BD")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getTipoTrabajo())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BE")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getAtribuible())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BF")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getAnoPreventivo())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BH")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getFallo())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BI")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getDescripcionFallo())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BJ")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getNumExternoOT())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BO")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getNumSerieNew())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BP")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getNumSerieOld())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BQ")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getObservaciones())).concat(PUNTO_COMA);
                } else if(campo_exc.equals("BR")) {
                    concatenado = concatenado.concat(textoCampo(objetoPlantilla.getNumOTOcen())).concat(PUNTO_COMA);
                }
            }
            lNumNivelAnt = lNumNivel;
        }
        return concatenado;
    }


    /**
     * Método que obtiene los campos a concatenar en la descripción de la Ot
     * @param loIdSecElem sequencial del elemento de la ot
     * @param object
     * @return lstCampos lista con los campos a concatenar
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     */
    private static List obtenerCampoExcel(int loIdSecElem,
                                              CenManBatchSessionObject object) throws SQLException,
                                                                                      InvalidRequest,
                                                                                      GcqsQuerySystemException {
        // Runs query CENMAN_EM_INTER_GET_PLANTILLA for the element id with the session's user,
        // language, country and profile. It returns the first result entry, which is the list of
        // configured rows, or null when the query returns nothing.
        List vecQS = null;
        List vecElem = null;

        // A single argument row holding a single value, the element id.
        Object[][] obQueryValue = new Object[1][1];
        obQueryValue[0][0] = loIdSecElem;
        vecElem = null;

        vecQS =
 CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_INTER_GET_PLANTILLA",
                                     object.getSession().getUser().getName(),
                                     object.getSession().getLanguage().getLanguageCode(),
                                     object.getSession().getCountry().getCountryCode(),
                                     object.getSession().getUser().getId(),
                                     object.getSession().getProfile().getId(),
                                     object.getResourceBundle(),
                                     object.getConnection());

        if (!vecQS.isEmpty()) {
            // The first entry of the result is cast to Vector and returned as the rows that
            // concatenarCampos reads.
            vecElem = (List)((Vector)vecQS).elementAt(0);
        }

        return vecElem;
    }


    /**
     * Método que obtiene las paradas desde el excel y las asigna a su orden de trabajo
     * @param bDataOts
     * @param bOrdenTrabajo
     * @return bOrdenTrabajo
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws InvalidRequest
     * @throws CenBusinessRuleException
     */
    private static CenManOrdenTrabajoBean cargarParadas(CenManPlantillaOtsBeanHelper bDataOts,
                                                  CenManOrdenTrabajoBean bOrdenTrabajo,
                                                  CenManBatchSessionObject object, List lstErrors) throws SQLException,
                                                                                                  GcqsQuerySystemException,
                                                                                                  InvalidRequest,
                                                                                                  CenBusinessRuleException {
        // Turns stop slots 1 to 6 into CenManOtParadasBean entries on the OT bean. A slot counts
        // only when both of its dates are present, and a start after its end records an error. A
        // stop is added only when its functional code names an element that validateElementParada
        // accepts; a slot with dates but no code is built and then dropped. Durations use the
        // dates as sent.
        CenManOtParadasBean bParadas = null;
        if (bDataOts.getFechaInicioParada1() != null &&
            bDataOts.getFechaFinParada1() != null) {
            // after() is strict, so a zero-length stop passes; the error's value is the text of
            // the start date.
            if (bDataOts.getFechaInicioParada1().after(bDataOts.getFechaFinParada1())) {
                String strError =
 "La fecha de fin de la parada 1 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 1",
                         bDataOts.getFechaInicioParada1().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(bDataOts.getFechaInicioParada1());
                bParadas.setFechaFin(bDataOts.getFechaFinParada1());
                // The functional code is matched against NOM_FUNCIONAL, and the first match
                // supplies the stop's element.
                if (bDataOts.getCodFuncParada1() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "NOM_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada1()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 1 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 1",
                                 bDataOts.getCodFuncParada1(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        // The stop element must lie under the OT element, or under the existing
                        // OT's element or grouping when NUMOTOCEN is given.
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada1(loIdSecElemParque);
                            // The duration is computed by CenManDatesHelper.calculateNumberOfHours
                            // from the dates as sent, with no zone conversion.
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada1(),
                                                                                       bDataOts.getFechaFinParada1());

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la para 1 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 1",
                                     bDataOts.getCodFuncParada1(),
                                     bDataOts.getNumOTOcen());
                        }


                    }
                }
            }
        }

        // Slots 2 to 6 repeat slot 1, each writing its own IdSecElemParada field, which
        // elementoParada later reads to place the stop.
        if (bDataOts.getFechaInicioParada2() != null &&
            bDataOts.getFechaFinParada2() != null) {
            if (bDataOts.getFechaInicioParada2().after(bDataOts.getFechaFinParada2())) {
                String strError =
 "La fecha de fin de la parada 2 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 2",
                         bDataOts.getFechaInicioParada2().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(bDataOts.getFechaInicioParada2());
                bParadas.setFechaFin(bDataOts.getFechaFinParada2());
                if (bDataOts.getCodFuncParada2() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "NOM_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada2()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 2 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 2",
                                 bDataOts.getCodFuncParada2(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada2(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada2(),
                                                                                       bDataOts.getFechaFinParada2());

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 2 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 2",
                                     bDataOts.getCodFuncParada2(),
                                     bDataOts.getNumOTOcen());
                        }


                    }
                }
            }
        }
        if (bDataOts.getFechaInicioParada3() != null &&
            bDataOts.getFechaFinParada3() != null) {
            if (bDataOts.getFechaInicioParada3().after(bDataOts.getFechaFinParada3())) {
                String strError =
 "La fecha de fin de la parada 3 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 3",
                         bDataOts.getFechaInicioParada3().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(bDataOts.getFechaInicioParada3());
                bParadas.setFechaFin(bDataOts.getFechaFinParada3());
                if (bDataOts.getCodFuncParada3() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "NOM_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada3()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 3 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 3",
                                 bDataOts.getCodFuncParada3(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada3(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada3(),
                                                                                       bDataOts.getFechaFinParada3());

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 3 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 3",
                                     bDataOts.getCodFuncParada3(),
                                     bDataOts.getNumOTOcen());
                        }


                    }
                }
            }
        }
        if (bDataOts.getFechaInicioParada4() != null &&
            bDataOts.getFechaFinParada4() != null) {
            if (bDataOts.getFechaInicioParada4().after(bDataOts.getFechaFinParada4())) {
                String strError =
 "La fecha de fin de la parada 4 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 4",
                         bDataOts.getFechaInicioParada4().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(bDataOts.getFechaInicioParada4());
                bParadas.setFechaFin(bDataOts.getFechaFinParada4());
                if (bDataOts.getCodFuncParada4() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "NOM_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada4()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 4 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 4",
                                 bDataOts.getCodFuncParada4(),
                                 bDataOts.getNumOTOcen());
                    } else {

                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada4(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada4(),
                                                                                       bDataOts.getFechaFinParada4());

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 4 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 4",
                                     bDataOts.getCodFuncParada4(),
                                     bDataOts.getNumOTOcen());
                        }

                    }
                }
            }
        }
        if (bDataOts.getFechaInicioParada5() != null &&
            bDataOts.getFechaFinParada5() != null) {
            if (bDataOts.getFechaInicioParada5().after(bDataOts.getFechaFinParada5())) {
                String strError =
 "La fecha de fin de la parada 5 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 5",
                         bDataOts.getFechaInicioParada5().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(bDataOts.getFechaInicioParada5());
                bParadas.setFechaFin(bDataOts.getFechaFinParada5());
                if (bDataOts.getCodFuncParada5() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "NOM_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada5()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 5 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 5",
                                 bDataOts.getCodFuncParada5(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada5(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada5(),
                                                                                       bDataOts.getFechaFinParada5());

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 5 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 5",
                                     bDataOts.getCodFuncParada5(),
                                     bDataOts.getNumOTOcen());
                        }

                    }
                }
            }
        }
        if (bDataOts.getFechaInicioParada6() != null &&
            bDataOts.getFechaFinParada6() != null) {
            if (bDataOts.getFechaInicioParada6().after(bDataOts.getFechaFinParada6())) {
                String strError =
 "La fecha de fin de la parada 6 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 6",
                         bDataOts.getFechaInicioParada6().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(bDataOts.getFechaInicioParada6());
                bParadas.setFechaFin(bDataOts.getFechaFinParada6());
                if (bDataOts.getCodFuncParada6() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "NOM_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada6()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 6 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 6",
                                 bDataOts.getCodFuncParada6(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada6(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(bDataOts.getFechaInicioParada6(),
                                                                                       bDataOts.getFechaFinParada6());

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 6 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 6",
                                     bDataOts.getCodFuncParada6(),
                                     bDataOts.getNumOTOcen());
                        }

                    }
                }
            }
        }

        // The OT bean is returned with its stops in slot order, holding only those whose code
        // resolved and belonged to the OT.
        return bOrdenTrabajo;
    }

    /**
     * Método que obtiene la fecha real de inicio y fin de -OT
     * @param bDataOts
     * @param bOrdenTrabajo
     * @return bOrdenTrabajo
     * @throws CenBusinessRuleException
     */

    private static CenManOrdenTrabajoBean checkFechaReal(CenManPlantillaOtsBeanHelper bDataOts,
                                                         CenManOrdenTrabajoBean bOrdenTrabajo) throws CenBusinessRuleException {
        // Picks the OT's real start, real end and state. The start comes only from
        // FechaRealInicio; the end is the end of the last real period, cleared whenever a later
        // period's start is present. Without dates the state is the getManOtEstadoSolic value, a
        // start gives getManOtEstadoEjec, and any end gives getManOtEstadoReali, even when there
        // is no start.
        String strEstadoOt = null;
        Timestamp dtFecRealIni = null;
        Timestamp dtFecRealFin = null;
        strEstadoOt = CenManShared.getManOtEstadoSolic();
        if (bDataOts.getFechaRealInicio() != null) {
            dtFecRealIni = bDataOts.getFechaRealInicio();
        }
        // The end of period 1 counts only when period 2 has no start.
        if (bDataOts.getFechaRealFin1() != null && bDataOts.getFechaRealIni2() == null) {
            dtFecRealFin = bDataOts.getFechaRealFin1();
        }

        // Each later start clears the end collected so far, so an open second period leaves the OT
        // without an end.
        if (bDataOts.getFechaRealIni2() != null) {
            dtFecRealFin = null;
        }


        // The end of period 2 replaces the candidate; if period 3 then has a start, the next check
        // clears it again.
        if (bDataOts.getFechaRealFin2() != null) {
            dtFecRealFin = bDataOts.getFechaRealFin2();
            if (bDataOts.getFechaRealIni3() == null) {
                dtFecRealFin = bDataOts.getFechaRealFin2();
            }
        }

        if (bDataOts.getFechaRealIni3() != null) {
            dtFecRealFin = null;
        }


        if (bDataOts.getFechaRealFin3() != null && bDataOts.getFechaRealIni4() == null) {
            dtFecRealFin = bDataOts.getFechaRealFin3();
        }

        if (bDataOts.getFechaRealIni4() != null) {
            dtFecRealFin = null;
        }

        // Periods 4 to 6 follow the same pattern: the end is set and then cleared by the next
        // start. For example, start 1, end 1, start 2, end 2 and start 3 with no end 3 leave no
        // end, so the state is the getManOtEstadoEjec value.
        if (bDataOts.getFechaRealFin4() != null) {
            dtFecRealFin = bDataOts.getFechaRealFin4();
        }
        if (bDataOts.getFechaRealIni5() != null) {
            dtFecRealFin = null;
        }
        if (bDataOts.getFechaRealFin5() != null) {
            dtFecRealFin = bDataOts.getFechaRealFin5();
        }
        if (bDataOts.getFechaRealIni6() != null) {
            dtFecRealFin = null;
        }
        if (bDataOts.getFechaRealFin6() != null) {
            dtFecRealFin = bDataOts.getFechaRealFin6();
        }


        // The state is raised in order, so the end check wins when both dates exist.
        if (dtFecRealIni != null) {
            bOrdenTrabajo.setDaFechaRealInicio(dtFecRealIni);
            strEstadoOt = CenManShared.getManOtEstadoEjec();
        }
        if (dtFecRealFin != null) {
            bOrdenTrabajo.setDaFechaRealFin(dtFecRealFin);
            strEstadoOt = CenManShared.getManOtEstadoReali();
        }

        bOrdenTrabajo.setEstadoOt(strEstadoOt);

        return bOrdenTrabajo;
    }


    /**
     * Metodo que obtiene las paradas, migrando las fechas al huso horario del
     * servidor.
     *
     * @param bDataOts bean con los datos leidos del excel
     * @param bOrdenTrabajo contiene los datos de la ot
     * @param timeZoneHelper el bean helper para los husos horarios
     * @param loIdZonaHoraria el id de zona horaria.
     * @param object el objeto de sesion
     * @return el bean actualizado con las paradas de la ot
     * @throws SQLException con errores de consultas.
     * @throws GcqsQuerySystemException con errores de ejecución del querysystem.
     * @throws InvalidRequest con errores de parametros en el querysystem.
     * @throws CenBusinessRuleException con errores de migracion de husos horarios.
     */
    private static CenManOrdenTrabajoBean cargarParadasTimeZone(CenManPlantillaOtsBeanHelper bDataOts,
                                                  CenManOrdenTrabajoBean bOrdenTrabajo,
                                                  CenBdiTimeZoneHelper timeZoneHelper,
                                                  long loIdZonaHoraria,
                                                  CenManBatchSessionObject object, List lstErrors) throws SQLException,
                                                                                                  GcqsQuerySystemException,
                                                                                                  InvalidRequest,
                                                                                                  CenBusinessRuleException {
        // Follows the same slot rules as cargarParadas, with two differences: start and end are
        // converted to the server zone with the given zone id before they are stored, and a slot
        // with dates but no functional code records an error instead of being dropped. The
        // start-after-end check runs on the dates as sent, while the duration uses the converted
        // ones.
        CenManOtParadasBean bParadas = null;
        Date daFechaParadaIni = null;
        Date daFechaParadaFin = null;
        if (bDataOts.getFechaInicioParada1() != null &&
            bDataOts.getFechaFinParada1() != null) {
            if (bDataOts.getFechaInicioParada1().after(bDataOts.getFechaFinParada1())) {
                String strError =
 "La fecha de fin de la parada 1 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 1",
                         bDataOts.getFechaInicioParada1().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                // manejo de husos horarios en para la fechas de inicio y fin de
                // la paradas
                daFechaParadaIni =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaInicioParada1().getTime()),
                                                                               loIdZonaHoraria);
                // Each date is copied into a java.util.Date and converted separately, using the
                // same zone id for both ends.
                daFechaParadaFin =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaFinParada1().getTime()),
                                                                               loIdZonaHoraria);

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
                bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));

                // se verifica la existencia del código funcional
                if (bDataOts.getCodFuncParada1() != null) {
                    // Here the functional code is matched against COD_FUNCIONAL, whereas
                    // cargarParadas matches NOM_FUNCIONAL, so the same text is looked up in a
                    // different column depending on the time zone parameter.
                    List vParque =
 CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada1()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 1 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 1",
                                 bDataOts.getCodFuncParada1(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada1(loIdSecElemParque);
                            // The duration comes from the converted start and end dates.
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni,
                                                                                       daFechaParadaFin);

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 1 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 1",
                                     bDataOts.getCodFuncParada1(),
                                     bDataOts.getNumOTOcen());
                        }


                    }
                } else {
                    // In this path, a stop with valid dates but no functional code is an error.
                    String strError =
 "El código funcional de la parada 1 es obligatorio";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 1",
                             bDataOts.getCodFuncParada1(),
                             bDataOts.getNumOTOcen());
                }
            }
        }

        // Slots 2 to 6 repeat slot 1, each setting its own IdSecElemParada field.
        if (bDataOts.getFechaInicioParada2() != null &&
            bDataOts.getFechaFinParada2() != null) {
            if (bDataOts.getFechaInicioParada2().after(bDataOts.getFechaFinParada2())) {
                String strError =
 "La fecha de fin de la parada 2 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 2",
                         bDataOts.getFechaInicioParada2().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                // manejo de husos horarios en para la fechas de inicio y fin de
                // la paradas
                daFechaParadaIni =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaInicioParada2().getTime()),
                                                                               loIdZonaHoraria);

                daFechaParadaFin =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaFinParada2().getTime()),
                                                                               loIdZonaHoraria);

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
                bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));

                // se verifica la existencia del código funcional
                if (bDataOts.getCodFuncParada2() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "COD_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada2()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 2 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 2",
                                 bDataOts.getCodFuncParada2(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada2(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni,
                                                                                       daFechaParadaFin);

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 2 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 2",
                                     bDataOts.getCodFuncParada2(),
                                     bDataOts.getNumOTOcen());
                        }


                    }
                } else {
                    String strError =
 "El código funcional de la parada 2 es obligatorio";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 2",
                             bDataOts.getCodFuncParada2(),
                             bDataOts.getNumOTOcen());
                }
            }
        }

        if (bDataOts.getFechaInicioParada3() != null &&
            bDataOts.getFechaFinParada3() != null) {
            if (bDataOts.getFechaInicioParada3().after(bDataOts.getFechaFinParada3())) {
                String strError =
 "La fecha de fin de la parada 3 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 3",
                         bDataOts.getFechaInicioParada3().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                // manejo de husos horarios en para la fechas de inicio y fin de
                // la paradas
                daFechaParadaIni =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaInicioParada3().getTime()),
                                                                               loIdZonaHoraria);

                daFechaParadaFin =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaFinParada3().getTime()),
                                                                               loIdZonaHoraria);

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
                bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));

                // se verifica que el código funcional exista.
                if (bDataOts.getCodFuncParada3() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "COD_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada3()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 3 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 3",
                                 bDataOts.getCodFuncParada3(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada3(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni,
                                                                                       daFechaParadaFin);

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 3 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 3",
                                     bDataOts.getCodFuncParada3(),
                                     bDataOts.getNumOTOcen());
                        }


                    }
                } else {
                    String strError =
 "El código funcional de la parada 3 es obligatorio";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 3",
                             bDataOts.getCodFuncParada3(),
                             bDataOts.getNumOTOcen());
                }
            }
        }
        if (bDataOts.getFechaInicioParada4() != null &&
            bDataOts.getFechaFinParada4() != null) {
            if (bDataOts.getFechaInicioParada4().after(bDataOts.getFechaFinParada4())) {
                String strError =
 "La fecha de fin de la parada 4 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 4",
                         bDataOts.getFechaInicioParada4().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                // manejo de husos horarios en para la fechas de inicio y fin de
                // la paradas
                daFechaParadaIni =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaInicioParada4().getTime()),
                                                                               loIdZonaHoraria);

                daFechaParadaFin =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaFinParada4().getTime()),
                                                                               loIdZonaHoraria);

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
                bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));

                // verificamos que el código funcional exista
                if (bDataOts.getCodFuncParada4() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "COD_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada4()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 4 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 4",
                                 bDataOts.getCodFuncParada4(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada4(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni,
                                                                                       daFechaParadaFin);

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 4 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 4",
                                     bDataOts.getCodFuncParada4(),
                                     bDataOts.getNumOTOcen());
                        }


                    }
                } else {
                    String strError =
 "El código funcional de la parada 4 es obligatorio";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 4",
                             bDataOts.getCodFuncParada4(),
                             bDataOts.getNumOTOcen());
                }
            }
        }

        if (bDataOts.getFechaInicioParada5() != null &&
            bDataOts.getFechaFinParada5() != null) {
            if (bDataOts.getFechaInicioParada5().after(bDataOts.getFechaFinParada5())) {
                String strError =
 "La fecha de fin de la parada 5 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 5",
                         bDataOts.getFechaInicioParada5().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                // manejo de husos horarios en para la fechas de inicio y fin de
                // la paradas
                daFechaParadaIni =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaInicioParada5().getTime()),
                                                                               loIdZonaHoraria);

                daFechaParadaFin =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaFinParada5().getTime()),
                                                                               loIdZonaHoraria);

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
                bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));

                // verificamos que el código funcional exista
                if (bDataOts.getCodFuncParada5() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "COD_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada5()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 5 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 5",
                                 bDataOts.getCodFuncParada5(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada5(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni,
                                                                                       daFechaParadaFin);

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 5 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 5",
                                     bDataOts.getCodFuncParada5(),
                                     bDataOts.getNumOTOcen());
                        }


                    }
                } else {
                    String strError =
 "El código funcional de la parada 5 es obligatorio";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 5",
                             bDataOts.getCodFuncParada5(),
                             bDataOts.getNumOTOcen());
                }
            }
        }
        if (bDataOts.getFechaInicioParada6() != null &&
            bDataOts.getFechaFinParada6() != null) {
            if (bDataOts.getFechaInicioParada6().after(bDataOts.getFechaFinParada6())) {
                String strError =
 "La fecha de fin de la parada 6 debe ser posterior a la fecha de inicio.";
                CenBdiLogMonitor.dataError(strError);
                addError(lstErrors, strError, "FECHA FIN PARADA 6",
                         bDataOts.getFechaInicioParada6().toString(),
                         bDataOts.getNumOTOcen());

            } else {

                // manejo de husos horarios en para la fechas de inicio y fin de
                // la paradas
                daFechaParadaIni =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaInicioParada6().getTime()),
                                                                               loIdZonaHoraria);

                daFechaParadaFin =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(bDataOts.getFechaFinParada6().getTime()),
                                                                               loIdZonaHoraria);

                bParadas = new CenManOtParadasBean();
                bParadas.setFechaInicio(new Timestamp(daFechaParadaIni.getTime()));
                bParadas.setFechaFin(new Timestamp(daFechaParadaFin.getTime()));

                // verificamos que el código funcional exista
                if (bDataOts.getCodFuncParada6() != null) {
                    List vParque =
 CenbdeElementos.search(object.getConnection(),
                                                                "COD_FUNCIONAL = '" +
                                                                escapeSql(bDataOts.getCodFuncParada6()) +
                                                                "'", "");

                    if (vParque.isEmpty()) {
                        String strError =
 "El código funcional de la parada 6 introducido no es válido";
                        CenBdiLogMonitor.dataError(strError);
                        addError(lstErrors, strError, "COD FUNC PARADA 6",
                                 bDataOts.getCodFuncParada6(),
                                 bDataOts.getNumOTOcen());
                    } else {
                        long loIdSecElemParque =
 ((CenbdeElementos)vParque.get(0)).getIdSecuencialElementos();
                        if (validateElementParada(bDataOts.getNumOTOcen(),
                                                  bOrdenTrabajo.getIdSecElem(),
                                                  loIdSecElemParque, object)) {
                            bParadas.setIdSecElemParada6(loIdSecElemParque);
                            double doDuracion =
 CenManDatesHelper.calculateNumberOfHours(daFechaParadaIni,
                                                                                       daFechaParadaFin);

                            bParadas.setDuracion(doDuracion);
                            bOrdenTrabajo.addLstParada(bParadas);
                        } else {
                            String strError =
 "El código funcional de la parada 6 introducido no pertenece a la ot";
                            CenBdiLogMonitor.dataError(strError);
                            addError(lstErrors, strError, "COD FUNC PARADA 6",
                                     bDataOts.getCodFuncParada6(),
                                     bDataOts.getNumOTOcen());
                        }

                    }
                } else {
                    String strError =
 "El código funcional de la parada 6 es obligatorio";
                    CenBdiLogMonitor.dataError(strError);
                    addError(lstErrors, strError, "COD FUNC PARADA 6",
                             bDataOts.getCodFuncParada6(),
                             bDataOts.getNumOTOcen());
                }
            }
        }
        return bOrdenTrabajo;
    }

    /**
     * Metodo que obtiene el id de zona horaria de la orden de trabajo.
     *
     * @param loIdSecElem el id secuencial del elemento
     * @param object el objeto de session
     * @return el id de zona horaria
     * @throws SQLException si los hay
     * @throws InvalidRequest error de parametrización de consultas
     * @throws GcqsQuerySystemException error de ejecución del querysystem
     */
    private static long obtainIdZonaHoraria(long loIdSecElem,
                                            CenManBatchSessionObject object) throws SQLException,
                                                                                    InvalidRequest,
                                                                                    GcqsQuerySystemException {
        // Runs query CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE for the element id and returns column
        // 0 of the first row as a long. It returns 0 when there is no result, no row or a null
        // value.
        Object[] objRow = null;
        List vecQS = null;
        Vector vecElem = null;

        Object[][] obQueryValue = new Object[1][1];
        obQueryValue[0][0] = loIdSecElem;
        long loIdTimeZone = 0L;

        vecQS =
 CenManVerifications.callQuerySystem(obQueryValue, "CENBDI_COMUN_CONSULTA_TIMEZONE_BY_NODE",
                                     object.getSession().getUser().getName(),
                                     object.getSession().getLanguage().getLanguageCode(),
                                     object.getSession().getCountry().getCountryCode(),
                                     object.getSession().getUser().getId(),
                                     object.getSession().getProfile().getId(),
                                     object.getResourceBundle(),
                                     object.getConnection());

        if (!vecQS.isEmpty()) {
            vecElem = (Vector)vecQS.get(0);
            if (!vecElem.isEmpty()) {
                objRow = (Object[])vecElem.get(0);
                // The value goes through String.valueOf before parsing, so both numeric and text
                // column types work.
                if (objRow != null && objRow[0] != null)
                    loIdTimeZone =
 Long.valueOf(String.valueOf(objRow[0])).longValue();
            }
        }

        return loIdTimeZone;
    }

    /**
     * Metodo que se encarga de mover la fecha real de inicio y fin de la ot,
     * migrando la fecha al huso horario del servidor.
     *
     * @param bDataOts bean con los datos leidos del excel
     * @param bOrdenTrabajo bean de ot
     * @param timeZoneHelper bean con los husos horarios
     * @param loIdZonaHoraria el id de zona horaria a aplicar
     * @return el ordentrabajo actualizado
     * @throws CenBusinessRuleException con errores de migración de husos horarios
     */
    private static CenManOrdenTrabajoBean checkFechaRealTimeZone(CenManPlantillaOtsBeanHelper bDataOts,
                                                         CenManOrdenTrabajoBean bOrdenTrabajo,
                                                         CenBdiTimeZoneHelper timeZoneHelper,
                                                         long loIdZonaHoraria) throws CenBusinessRuleException {
        // Selects start, end and state exactly as checkFechaReal does, then converts only the
        // chosen start and end to the server zone; the stored Timestamps are built from the
        // converted dates.
        String strEstadoOt = null;
        Timestamp dtFecRealIni = null;
        Timestamp dtFecRealFin = null;
        Date daFechaRealIni = null;
        Date daFechaRealFin =null;
        strEstadoOt = CenManShared.getManOtEstadoSolic();
        if (bDataOts.getFechaRealInicio() != null) {
            dtFecRealIni = bDataOts.getFechaRealInicio();
        }
        if (bDataOts.getFechaRealFin1() != null && bDataOts.getFechaRealIni2() == null) {
            dtFecRealFin = bDataOts.getFechaRealFin1();
        }

        if (bDataOts.getFechaRealIni2() != null) {
            dtFecRealFin = null;
        }


        if (bDataOts.getFechaRealFin2() != null) {
            dtFecRealFin = bDataOts.getFechaRealFin2();
            if (bDataOts.getFechaRealIni3() == null) {
                dtFecRealFin = bDataOts.getFechaRealFin2();
            }
        }

        if (bDataOts.getFechaRealIni3() != null) {
            dtFecRealFin = null;
        }


        if (bDataOts.getFechaRealFin3() != null && bDataOts.getFechaRealIni4() == null) {
            dtFecRealFin = bDataOts.getFechaRealFin3();
        }

        if (bDataOts.getFechaRealIni4() != null) {
            dtFecRealFin = null;
        }

        if (bDataOts.getFechaRealFin4() != null) {
            dtFecRealFin = bDataOts.getFechaRealFin4();
        }
        if (bDataOts.getFechaRealIni5() != null) {
            dtFecRealFin = null;
        }
        if (bDataOts.getFechaRealFin5() != null) {
            dtFecRealFin = bDataOts.getFechaRealFin5();
        }
        if (bDataOts.getFechaRealIni6() != null) {
            dtFecRealFin = null;
        }
        if (bDataOts.getFechaRealFin6() != null) {
            dtFecRealFin = bDataOts.getFechaRealFin6();
        }


        // Conversion happens after selection, and the selection depends only on which dates are
        // present, not on their values.
        if (dtFecRealIni != null) {
            daFechaRealIni =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(dtFecRealIni.getTime()),
                                                            loIdZonaHoraria);

            bOrdenTrabajo.setDaFechaRealInicio(new Timestamp(daFechaRealIni.getTime()));
            strEstadoOt = CenManShared.getManOtEstadoEjec();
        }
        if (dtFecRealFin != null) {

            daFechaRealFin =
 timeZoneHelper.convertToServerDateByIdTimeZone(new java.util.Date(dtFecRealFin.getTime()),
                                                            loIdZonaHoraria);

            bOrdenTrabajo.setDaFechaRealFin(new Timestamp(daFechaRealFin.getTime()));
            strEstadoOt = CenManShared.getManOtEstadoReali();
        }

        bOrdenTrabajo.setEstadoOt(strEstadoOt);

        return bOrdenTrabajo;
    }


    /**
     * Método que inserta en la BBDD los datos de las ot's listadas en lstOts
     * @param lstOts lista con las ot's a crear
     * @param object
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     * @throws GcqsQuerySystemException
     */
    private static List insertData(List lstOts,
                                             CenManBatchSessionObject object) throws SQLException,
                                                                                     GcgcCorruptedRegisterException,
                                                                                     BusinessRuleException,
                                                                                     GcqsQuerySystemException {
        // Writes each OT bean. The existing OT is looked up by NUM_OT when the bean has an OCEN
        // number and by NUM_OT_EXTERNO otherwise; it is updated if found, and a new OT is inserted
        // if not. For each OT it then replaces the stops, saves the element and report, fills a
        // state record, saves the material and links documents. It returns the OTs that were
        // inserted or whose state changed.
        CenManOrdenTrabajoBean bDataOts = null;
        CenmanEmOrdenTrabajo pOrdenTrabajo = null;
        List vListaOtsCreadas = new ArrayList();
        String strCodEstadoAnt = new String();
        List vOts = null;
        boolean boInsert = false;
        boolean booWoFromSeos = false;
        long loIdOt = 0;
        // One date and one timestamp are taken for the whole batch, so every OT in the call shares
        // them as its update date and, for new OTs, as its generation date.
        java.sql.Date datCurDate= new java.sql.Date(new Date().getTime());
        Timestamp datCurTs= new Timestamp(new Date().getTime());
        try {
            for (int i = 0; i < lstOts.size(); i++) {
                bDataOts =
 (CenManOrdenTrabajoBean)lstOts.get(i);
                // A positive OCEN number means checkData found that OT, so the lookup uses its
                // number.
                if (bDataOts.getNumOtOcen() > 0) {
                    vOts =
 CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " +
                                                                bDataOts.getNumOtOcen(),
                                                                "");
                    booWoFromSeos = true;
                } else {
                    // Otherwise the external number decides whether this row updates an earlier
                    // import of the same OT.
                    vOts =
 CenmanEmOrdenTrabajo.search(object.getConnection(),
                                                                "NUM_OT_EXTERNO = '" +
                                                                escapeSql(bDataOts.getNumExtOt()) +
                                                                "'", "");
                    booWoFromSeos = false;
                }

                if (vOts.isEmpty()) {
                    pOrdenTrabajo = new CenmanEmOrdenTrabajo();
                    // newId assigns the OT id before the insert, which lets loIdOt be read below
                    // for the child records.
                    pOrdenTrabajo.newId(object.getConnection());

                    boInsert = true;
                } else {
                    pOrdenTrabajo =
 (CenmanEmOrdenTrabajo)vOts.get(0);
                    boInsert = false;
                    // The previous state is kept so that a state change can be detected after the
                    // update.
                    strCodEstadoAnt = pOrdenTrabajo.getCodEstado();
                }

                loIdOt = pOrdenTrabajo.getIdOt();
                // A contrata of 0 is stored as a null contratista column.
                if (bDataOts.getContrata() == 0) {
                    pOrdenTrabajo.setNullCodContratista();
                } else {
                    pOrdenTrabajo.setCodContratista(bDataOts.getContrata());
                }


                // Description, element, inventory, plant, node ids and the CenManShared defaults
                // are written for new OTs and for OTs found by external number; an existing OT
                // found by OCEN number keeps its stored values.
                if (!booWoFromSeos || boInsert) {
                    pOrdenTrabajo.setDesTrabajo(bDataOts.getDesOt());

                    pOrdenTrabajo.setIdSecuencialElementos(bDataOts.getIdSecElem());
                    pOrdenTrabajo.setIdSecuencialInventario(bDataOts.getIdSecInv());
                    pOrdenTrabajo.setIdPlanta(bDataOts.getIdPlanta());
                    pOrdenTrabajo.setIdNodoGestion(bDataOts.getIdPlanta());
                    pOrdenTrabajo.setIdNodoConexion(bDataOts.getIdPlanta());
                    pOrdenTrabajo.setCodCondicOp(CenManShared.getCodCondicOperacion());
                    pOrdenTrabajo.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
                    pOrdenTrabajo.setCodServEjec(CenManShared.getServEjecDefault());
                }

                Log.getInstance().info("OT = " + pOrdenTrabajo.getNumOt() + " Insert:" +
                                       boInsert + " Tipo de Trabajo Ot :" +
                                       pOrdenTrabajo.getIdTipoTbjo() + " Tipo de Trabajo Plantilla :" +
                                       bDataOts.getTipoTbjo() + " De Seos:" +
                                       booWoFromSeos);
                // New OTs take the bean's work type; existing ones take it only when the row named
                // one, so the default set in checkData does not overwrite an existing type.
                if (boInsert) {
                    pOrdenTrabajo.setIdTipoTbjo(bDataOts.getTipoTbjo());
                } else if (!bDataOts.isTipoTbjoVacio())
                    pOrdenTrabajo.setIdTipoTbjo(bDataOts.getTipoTbjo());


                // Real dates, hours, state, fallo and atribuible code are set from the bean on
                // every path, whether or not the row supplied them.
                pOrdenTrabajo.setFecRealInicioTs(bDataOts.getDaFechaRealInicio());
                pOrdenTrabajo.setFecRealFinalTs(bDataOts.getDaFechaRealFin());
                Log.getInstance().info("#### Actualizando horas TA");
                pOrdenTrabajo.setHorasTantoAlzado(bDataOts.getHorasTantoAlzado());
                Log.getInstance().info("#### Actualizando horas TA:" +
                                       bDataOts.getHorasTantoAlzado());
                pOrdenTrabajo.setCodEstado(bDataOts.getEstadoOt());
                pOrdenTrabajo.setCodFallo(bDataOts.getFallo());
                pOrdenTrabajo.setCodAtribuible(bDataOts.getCodAtribuible());
                // The external number is written only when the row has one.
                if (bDataOts.getNumExtOt() != null)
                    pOrdenTrabajo.setNumOtExterno(bDataOts.getNumExtOt());
                pOrdenTrabajo.setUpdateDateExtended(datCurDate);
                pOrdenTrabajo.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
                pOrdenTrabajo.setUpdateProgram(CLASS_NAME);
                // The generation date and the OT number are set only on insert; an update keeps
                // the stored number.
                if (boInsert) {
                    pOrdenTrabajo.setFecGeneracionTs(datCurTs);
                    pOrdenTrabajo.setNumOt(bDataOts.getNumOt());
                    pOrdenTrabajo.setCreateDateExtended(datCurDate);
                    pOrdenTrabajo.insert(object.getConnection());
                    // After an insert the previous state equals the new one, so the log shows no
                    // change; new OTs still join the result list through boInsert.
                    strCodEstadoAnt = pOrdenTrabajo.getCodEstado();
                } else {
                    pOrdenTrabajo.update(object.getConnection());
                }
                // Every OT written goes into the static vListaOts for the final call in manageOts,
                // whether or not it changed.
                vListaOts.add(pOrdenTrabajo);
                Log.getInstance().info("Estado Ot Antes:" + strCodEstadoAnt);
                Log.getInstance().info("Estado Ot Despues:" +
                                       bDataOts.getEstadoOt());
                // The result list holds new OTs plus updated OTs whose state code differs from the
                // stored one; manageOts passes it to sendSeosData.
                if (boInsert || !strCodEstadoAnt.equals(bDataOts.getEstadoOt())) {
                    Log.getInstance().info("Añadiendo ot a la lista:" +
       pOrdenTrabajo.getIdOt());
                    vListaOtsCreadas.add(pOrdenTrabajo);
                }

                // The child writes use the OT id and run in this order: stops are replaced, the
                // element row is updated or inserted, and the material is keyed by its
                // description.
                insertaOtParadas(bDataOts, object, loIdOt);
                insertaOtElementos(loIdOt, bDataOts, object);
                insertaOtEstados(bDataOts.getEstadoOt(), loIdOt, object);
                insertaMaterial(loIdOt, bDataOts, object);
                asociarDocExt(loIdOt, bDataOts, object);
            }
        } catch (SQLException e) {
            // An SQLException ends the loop and is thrown, so manageOts rolls back the OTs
            // written before it instead of committing part of the batch.
            CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));
            throw e;
        }

        return vListaOtsCreadas;
    }

    /**
     * Método para guardar las paradas asociadas a la ot
     * @param bDataOts
     * @param object
     * @param loIdOt
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void insertaOtParadas(CenManOrdenTrabajoBean bDataOts,
                                                    CenManBatchSessionObject object,
                                                    long loIdOt) throws SQLException,
                                                     GcgcCorruptedRegisterException {

        // Replaces the stops of an OT. Every stop linked to it through CenmanEmOtListaParadas is
        // deleted, link first and stop second; then each stop in the bean is inserted with a new
        // link. An OT bean with no stops leaves the OT with none.
        CenmanEmOtParadas pParada = null;
        CenmanEmOtListaParadas pListaPar = null;
        List pListaObjPar = null;
        List lstParadas = null;
        CenManOtParadasBean bParadas = null;

        pListaObjPar =
 CenmanEmOtListaParadas.search(object.getConnection(), "id_ot = " +
                                                           loIdOt, null);
        if (!pListaObjPar.isEmpty()) {
            for (int i = 0; i < pListaObjPar.size(); i++) {
                pListaPar =
 (CenmanEmOtListaParadas)pListaObjPar.get(i);
                // The stop row is read through the link before the link is deleted, because the
                // link is what holds the stop id.
                pParada =
 CenmanEmOtParadas.read(object.getConnection(), pListaPar.getIdParada());
                pListaPar.delete(object.getConnection());
                pParada.delete(object.getConnection());
            }
        }

        lstParadas = bDataOts.getLstParadas();

        for (int i = 0; i < lstParadas.size(); i++) {
            bParadas = new CenManOtParadasBean();
            bParadas = (CenManOtParadasBean)lstParadas.get(i);
            // Each stop gets a new id on the connection before its insert, so the link below can
            // reference it.
            pParada = new CenmanEmOtParadas();
            pParada.newId(object.getConnection());
            pParada.setFecParadaInicioTs(bParadas.getFechaInicio());
            pParada.setFecParadaFinTs(bParadas.getFechaFin());
            pParada.setHrsParada(bParadas.getDuracion());
            pParada.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pParada.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            // Stop and link records take their update user from CenManEmInterfacesDataHelper and
            // use the session object's class as update program, whereas OT records use the session
            // user id and CLASS_NAME.
            pParada.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
            pParada.setUpdateProgram(String.valueOf(object.getClass()));
            pParada.insert(object.getConnection());

            pListaPar = new CenmanEmOtListaParadas();
            pListaPar.newId(object.getConnection());
            pListaPar.setIdOt(loIdOt);
            pListaPar.setIdParada(pParada.getIdParada());
            // The element starts as the OT element, then takes the element of the slot the stop
            // was built for, which is not its list position when an earlier slot is left out.
            pListaPar.setIdSecuencialElementos(bDataOts.getIdSecElem());
            long loIdElemParada = elementoParada(bParadas);
            if (loIdElemParada != 0)
                pListaPar.setIdSecuencialElementos(loIdElemParada);
            pListaPar.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
            pListaPar.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pListaPar.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
            pListaPar.setUpdateProgram(String.valueOf(object.getClass()));
            pListaPar.insert(object.getConnection());
        }
    }

    /**
     * Método que guarda el nuevo estado de la ot
     * @param strEstadoOt
     * @param loIdOt
     * @param object
     * @throws SQLException
     */
    private static void insertaOtEstados(String strEstadoOt, long loIdOt,
                                                    CenManBatchSessionObject object) throws SQLException {
        // Builds a CenmanEmOtEstados record for the OT with a new id, the given state code, the
        // current time as state timestamp, and the session user and CLASS_NAME as audit values.
        CenmanEmOtEstados pOtEstados = new CenmanEmOtEstados();
        pOtEstados.newId(object.getConnection());
        pOtEstados.setCodEstado(strEstadoOt);
        pOtEstados.setIdOt(loIdOt);
        pOtEstados.setFecEstadoTs(new Timestamp(new Date().getTime()));
        pOtEstados.setCreateDate(new java.sql.Date(new Date().getTime()));
        pOtEstados.setUpdateDate(new java.sql.Date(new Date().getTime()));
        pOtEstados.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
        pOtEstados.setUpdateProgram(CLASS_NAME);
    }

    /**
     * Método que crea un documento nuevo de 3ros del tipo del elemento de la ot
     * que aun no esté asociado a la ot
     * @param loIdOt sequencial de la ot
     * @param bDataOts ot
     * @param object
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcqsQuerySystemException
     */
    private static void asociarDocExt(long loIdOt,
                                      CenManOrdenTrabajoBean bDataOts,
                                      CenManBatchSessionObject object) throws SQLException,
                                                                              BusinessRuleException,
                                                                              GcqsQuerySystemException {
        // Links the OT to documents whose code joins the inventory model, the atribuible code and
        // the work type code with "_"; for example MOD, AT and TT give "MOD_AT_TT". Only documents
        // not yet linked to the OT are passed on, so reimporting an OT adds no duplicate links.
        // When the inventory read returns null, nothing is linked.
        String strCodDoc = "";
        String strTecnologia = "";
        CenbdeInventario inventario =
 CenbdeInventario.read(object.getConnection(), bDataOts.getIdSecInv());
        if (inventario != null) {
            strTecnologia = inventario.getModelo();
            // When the model, the work type code or the atribuible code is null, the document code
            // stays empty.
            if (strTecnologia != null && bDataOts.getCodTipoTbjo() != null &&
                bDataOts.getCodAtribuible() != null)
                strCodDoc =
 strTecnologia.concat("_").concat(bDataOts.getCodAtribuible()).concat("_").concat(bDataOts.getCodTipoTbjo());
            List vDocum =
 CenbdtDocumentos.search(object.getConnection(), "COD_DOCUM = '" +
                                                              strCodDoc + "'",
                                        "");
            ArrayList lDocum = null;
            if (!vDocum.isEmpty()) {
                lDocum = new ArrayList(vDocum.size());
                for (int i = 0; i < vDocum.size(); i++) {
                    CenbdtDocumentos pDocum =
 (CenbdtDocumentos)vDocum.get(i);
                    // The check for an existing link matches only the document id and the entity
                    // id, not the entity type.
                    List vDocOt =
 CenbdtDocEntidadesDocum.search(object.getConnection(),
                                                                      "ID_DOCUM = " +
                                                                      pDocum.getIdDocum() +
                                                                      " and id_entidad =" +
                                                                      loIdOt,
                                                                      "");
                    if (vDocOt.isEmpty()) {
                        lDocum.add(new Long(pDocum.getIdDocum()));
                    }
                }
                // asociaDocOT is called even with an empty list; in that case it links nothing.
                asociaDocOT(object.getConnection(), lDocum, loIdOt);
            }
        }
    }

    /**
     * Método que asocia la ot a documentos de 3ros
     * @param conn
     * @param lDocum Ids de los documentos a asociar
     * @param loIdOt
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws GcqsQuerySystemException
     */
    private static void asociaDocOT(Connection conn, ArrayList lDocum,
                                               long loIdOt) throws SQLException,
                                                                BusinessRuleException,
                                                                GcqsQuerySystemException {
        // Finds the entity type whose cod_tipo_entidad equals CenManShared.getOtEntity. When that
        // type exists and there are documents, it asks CenBdiDocInsertAssociationHelper to link
        // the single OT id to every document id. The connection is used only for the type lookup;
        // the helper is not given it.
        List vecBusq = null;
        long loTypeEntityOt;
        CenbdtDocTipoEntidad pDocTipoEntidad = null;
        ArrayList lOt;

        vecBusq =
                CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");

        if (!vecBusq.isEmpty()) {
            pDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.get(0);
            loTypeEntityOt = pDocTipoEntidad.getIdTipoEntidad();
            lOt = new ArrayList(1);
            lOt.add(new Long(loIdOt));

            if (!lDocum.isEmpty()) {
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, // tipo de entidad
                                                                         lOt, // entidades
                                                                         lDocum // documents
                );
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
            }
        }
    }

    /**
     * Método para asociar el elemento a la ot
     * @param loIdOt sequencial de la ot
     * @param bDataOts ot
     * @param object
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void insertaOtElementos(long loIdOt,
                                                      CenManOrdenTrabajoBean bDataOts,
                                                      CenManBatchSessionObject object) throws SQLException,
                                                                                              GcgcCorruptedRegisterException {
        // Keeps one element record per OT: the first existing record for the OT id is updated,
        // otherwise a new one is created. The record carries the element, the inventory and the
        // final report, so a reimport overwrites the report.
        CenmanEmOtElementos pOtElementos = new CenmanEmOtElementos();
        boolean boInsert = true;
        List vOtElementos =
 CenmanEmOtElementos.search(object.getConnection(), "id_ot = " +
                                                            loIdOt, "");
        if (vOtElementos.isEmpty()) {
            boInsert = true;
            pOtElementos.newId(object.getConnection());
        } else {
            boInsert = false;
            pOtElementos =
 (CenmanEmOtElementos)vOtElementos.get(0);
        }

        pOtElementos.setIdSecuencialElementos(bDataOts.getIdSecElem());
        pOtElementos.setIdSecuencialInventario(bDataOts.getIdSecInv());
        pOtElementos.setIdOt(loIdOt);
        pOtElementos.setInforme(bDataOts.getInformeFinal());
        pOtElementos.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
        pOtElementos.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
        pOtElementos.setUpdateProgram(CLASS_NAME);
        if (boInsert) {
            pOtElementos.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            pOtElementos.insert(object.getConnection());
        } else {
            pOtElementos.update(object.getConnection());
        }
    }

    /**
     * Método para guardar el Material de la ot
     * @param loIdOt sequencial de la ot
     * @param bDataOts ot
     * @param object
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void insertaMaterial(long loIdOt, CenManOrdenTrabajoBean bDataOts,
                                                   CenManBatchSessionObject object) throws SQLException,
                                                                                           GcgcCorruptedRegisterException,
                                                                                           CenBusinessRuleException {
        // Saves the material only when the OT bean has material text. Rows are keyed by
        // description and OT id. With no match, a new row is inserted with zero unit and total
        // amounts and the getManExternalPersonalScope scope; otherwise every matching row gets the
        // new quantity and serial numbers. A changed description inserts another row and leaves
        // the old one in place.
        CenmanEmOtPrMaterial pOtPrMaterial = new CenmanEmOtPrMaterial();
        if (bDataOts.getDesMaterial() != null) {
            List vMateriales =
 CenmanEmOtPrMaterial.search(object.getConnection(), "DES_MATERIAL = '" +
                                                                 escapeSql(bDataOts.getDesMaterial()) +
                                                                 "' and ID_OT = " +
                                                                 loIdOt, "");
            if (vMateriales.isEmpty()) {
                pOtPrMaterial.newId(object.getConnection());
                pOtPrMaterial.setIdOt(loIdOt);
                pOtPrMaterial.setDesMaterial(bDataOts.getDesMaterial());
                pOtPrMaterial.setCanPrevista(bDataOts.getCantRepuesto());
                pOtPrMaterial.setNumSerieViejo(bDataOts.getNumSerieOld());
                pOtPrMaterial.setNumSerieNuevo(bDataOts.getNumSerieNew());
                pOtPrMaterial.setCodAmbito(CenManShared.getManExternalPersonalScope());
                pOtPrMaterial.setImpUnitario(0.0);
                pOtPrMaterial.setImpTotal(0.0);
                pOtPrMaterial.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                pOtPrMaterial.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                pOtPrMaterial.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
                pOtPrMaterial.setUpdateProgram(CLASS_NAME);
                pOtPrMaterial.insert(object.getConnection());
            } else {
                for (int i = 0; i < vMateriales.size(); i++) {
                    pOtPrMaterial =
 (CenmanEmOtPrMaterial)vMateriales.get(i);
                    pOtPrMaterial.setDesMaterial(bDataOts.getDesMaterial());
                    pOtPrMaterial.setCanPrevista(bDataOts.getCantRepuesto());
                    pOtPrMaterial.setNumSerieViejo(bDataOts.getNumSerieOld());
                    pOtPrMaterial.setNumSerieNuevo(bDataOts.getNumSerieNew());
                    pOtPrMaterial.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                    pOtPrMaterial.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
                    pOtPrMaterial.setUpdateProgram(CLASS_NAME);
                    pOtPrMaterial.update(object.getConnection());
                }
            }
        }
    }

    /**
     * Método para obtener el sequencial del elemento guardado en la BBDD
     * @param loIdSecParque
     * @param loIdSecInvParque
     * @param strTurbina
     * @param object
     * @param boElem true: Obtenemos elemento. false: Obtenemos inventario
     * @return loIdSec sequencial del elemento o del invemtario
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     */
    private static long obtenerElemento(long loIdSecParque,
                                        long loIdSecInvParque, String strTurbina,
                                        CenManBatchSessionObject object,
                                        boolean boElem) throws SQLException,
                                                               InvalidRequest,
                                                               GcqsQuerySystemException {
        // Looks up the turbina under the park with query CENBDI_COMUN_CONSULTA_ELEM_BY_ITEM and,
        // depending on boElem, returns the element id (column 0) or the inventory id (column 1) of
        // the first row. With a result but no rows it returns the park's own element or inventory
        // id; with no result at all, or a null first value, it returns 0.
        long loIdSec = 0;
        List vecQS = null;
        List vecElem = null;
        Object[] objRow = null;

        // A single argument row holding the park element id and the turbina text.
        Object[][] obQueryValue = new Object[1][2];
        obQueryValue[0][0] = loIdSecParque;
        obQueryValue[0][1] = strTurbina;
        vecElem = null;

        vecQS =
 CenManVerifications.callQuerySystem(obQueryValue, "CENBDI_COMUN_CONSULTA_ELEM_BY_ITEM",
                                     object.getSession().getUser().getName(),
                                     object.getSession().getLanguage().getLanguageCode(),
                                     object.getSession().getCountry().getCountryCode(),
                                     object.getSession().getUser().getId(),
                                     object.getSession().getProfile().getId(),
                                     object.getResourceBundle(),
                                     object.getConnection());

        if (!vecQS.isEmpty()) {
            vecElem = (Vector)vecQS.get(0);
            // No matching row: the park itself stands in as the OT element.
            if (vecElem.isEmpty()) {
                if (boElem) {
                    loIdSec = loIdSecParque;
                } else
                    loIdSec = loIdSecInvParque;
            } else {
                objRow = (Object[])vecElem.get(0);
                if (objRow != null && objRow[0] != null) {
                    if (boElem)
                        loIdSec =
 Long.valueOf(String.valueOf(objRow[0])).longValue();
                    else
                        loIdSec =
 Long.valueOf(String.valueOf(objRow[1])).longValue();
                }
            }

        }
        return loIdSec;
    }

    /**
     * Método que obtiene el número que le asignaremos a la ot
     * @param loIdSecInv
     * @param object
     * @return loNumOt
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private static Long obtenerNumOt(long loIdSecInv,
                                         CenManBatchSessionObject object) throws BusinessRuleException,
                                                                                 SQLException,
                                                                                 InvalidRequest {
        // Builds a new OT number from the sequence named "OTEmpresa" followed by the company id of
        // the inventory, which CenmanEmInterfInsertWorkOrder.obtainEmpresa supplies. The sequence
        // value gets "00" appended as text, so a value of 1234 gives 123400, a multiple of 100.
        Long loNumOtGenerado = null;
        Pool myPool = Pool.getInstance();

        long loNumOt;
        long loIdEmpresa = 0;
        // A company id of 5 reads the sequence named "OTEmpresa5", so each company keeps a
        // separate counter.
        loIdEmpresa = CenmanEmInterfInsertWorkOrder.obtainEmpresa(loIdSecInv, object);
        Log.getInstance().trace("Buscamos el sequencial del número de OT.");


        // Se obtiene el número de la secuencia "OTEmpresa" + id de empresa
        loNumOt = myPool.getSequence("OTEmpresa" + loIdEmpresa);
        loNumOtGenerado = new Long(loNumOt + "00");

        return loNumOtGenerado;
    }

    /**
     * Método que libera la conexión
     * @param conn
     */
    private static void freeConnection(Connection conn) {
        // Returns the connection to the pool under the "dbcenman" name and CLASS_NAME when it is
        // still open. Any exception is logged as a business error and not thrown, so releasing the
        // connection does not replace an exception already propagating from the caller.
        Pool dbPool = null;
        try {
            if (!conn.isClosed()) {
                dbPool = Pool.getInstance();
                dbPool.freeConnection("dbcenman", CLASS_NAME, conn);
            }
        } catch (Exception ex) {
            CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(ex));
        }
    }

    // Texto de un campo de la plantilla; un campo ausente aporta texto vacío
    private static String textoCampo(Object valor) {
        // Dates give their Timestamp.toString text and every other value gives its own toString.
        return valor == null ? "" : valor.toString();
    }

    // Texto apto para el contenido de un elemento XML
    private static String escaparXml(Object valor) {
        // Ampersands are replaced first so the entities added afterwards are not escaped a second
        // time: "a<b & c" becomes "a&lt;b &amp; c".
        return textoCampo(valor).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // Elemento de parada informado en el bean (el primero distinto de 0), o 0 si no hay ninguno
    private static long elementoParada(CenManOtParadasBean bParadas) {
        // Each stop from cargarParadas sets only its own slot field, so the first non-zero value
        // is that slot's element.
        if (bParadas.getIdSecElemParada1() != 0) return bParadas.getIdSecElemParada1();
        if (bParadas.getIdSecElemParada2() != 0) return bParadas.getIdSecElemParada2();
        if (bParadas.getIdSecElemParada3() != 0) return bParadas.getIdSecElemParada3();
        if (bParadas.getIdSecElemParada4() != 0) return bParadas.getIdSecElemParada4();
        if (bParadas.getIdSecElemParada5() != 0) return bParadas.getIdSecElemParada5();
        if (bParadas.getIdSecElemParada6() != 0) return bParadas.getIdSecElemParada6();
        return 0;
    }

    /**
     * Método para convertir el formato de la fecha de String a java.sql.Timestamp
     * @param date
     * @param patron
     * @return
     */
    public static Date convertStringToDate(String date, String patron) {
        // Parses text with the given pattern under the default locale and returns the result as a
        // Timestamp typed as Date. Text that does not fit the pattern logs an error and returns
        // null.
        Timestamp dtAux = null;

        // A new formatter is made on each call, so no instance is shared between threads.
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // the next period instead of failing.
        try {
            // creacion del objeto de formateo
            SimpleDateFormat formatter =
                new SimpleDateFormat(patron, java.util.Locale.getDefault());

            // parseo de la fecha leida
            dtAux = new Timestamp(formatter.parse(date).getTime());
        } catch (ParseException e) {
            Log.getInstance().error("Erro al intentar parsear la fecha: " + date +
                                    " con el patrón " + patron);
        }

        return dtAux;
    }


    /**
     * Método para guardar los errores encontrados en las comprobaciones
     * @param lstErrors
     * @param stError
     * @param campo
     * @param valor
     */
    private static void addError(List lstErrors, String stError, String campo,
                                 String valor, String numOTExt) {
        // Appends one CenBdiPlantillaCargaSalida with the message, the field label, the offending
        // value and the row's OCEN number; xmlError writes only the message, while the whole
        // objects stay in the list that manageOts returns.
        CenBdiPlantillaCargaSalida pSalida = new CenBdiPlantillaCargaSalida();
        pSalida.setDescripcionError(stError);
        pSalida.setCampo(campo);
        pSalida.setNumOTExt(numOTExt);
        pSalida.setValor(valor);
        lstErrors.add(pSalida);
    }


    /**
     * Método para generar el xml de respuesta con los errores encontrados
     * al tratar las ot's
     * @param lstDatos
     * @param lstErrors
     * @return
     */
    private static String xmlError(List lstDatos, List lstErrors) {
        // Builds the response text: each row's OCEN number as correct when no error was found
        // (one error writes no row), then one failed entry per collected error message. manageOts
        // logs it and returns it as the last list entry.
        CenManPlantillaOtsBeanHelper datosOts = null;
        CenBdiPlantillaCargaSalida pSalida = null;
        String errorXML =
            "<?xml version='1.0' encoding='utf-8'?><procesamiento><lista_ots>";
        // The size check sits in the loop condition, so with any error this loop adds nothing;
        // with three rows and no errors it adds three correct entries.
        for (int i = 0; lstErrors.size() == 0 && i < lstDatos.size(); i++) {
            datosOts =
 (CenManPlantillaOtsBeanHelper)lstDatos.get(i);
            errorXML += "<ot><id_ot>" + escaparXml(datosOts.getNumOTOcen()) +
                "</id_ot><procesamiento correcto='S'></procesamiento><error></error></ot>";
        }
        for (int i = 0; i < lstErrors.size(); i++) {
            pSalida =
 (CenBdiPlantillaCargaSalida)lstErrors.get(i);
            Log.getInstance().info("lstErrors: " +
                                   pSalida.getDescripcionError());
            // Error messages are escaped, so quotes, ampersands or angle brackets in them keep the
            // response well-formed XML.
            errorXML += "<ot><procesamiento correcto='N'></procesamiento><error>" +
                escaparXml(pSalida.getDescripcionError()) + "</error></ot>";
        }
        errorXML += "</lista_ots></procesamiento>";
        return errorXML;
    }


    /**
     * Método que verifica que la parada a guardar corresponda a un elemento
     * igual que la turbina de la ot.
     * @param strNumOcen
     * @param lIdElemento
     * @param lIdElemParada
     * @param object
     * @return
     * @throws GcqsQuerySystemException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private static boolean validateElementParada(String strNumOcen,
                                                 long lIdElemento,
                                                 long lIdElemParada,
                                                 CenManBatchSessionObject object) throws GcqsQuerySystemException,
                                                                                         SQLException,
                                                                                         InvalidRequest,
                                                                                         CenBusinessRuleException {
        // Chooses the parent element. For a row whose NUMOTOCEN names an existing OT, the parent
        // is that OT's element, or its grouping's element when it has one; otherwise it is the
        // element found from the template's turbina. esHijo then makes the decision.
        boolean booRetorno = false;
        long lIdElementoValidar = 0;
        // The OCEN number is trimmed and parsed as a long, so text that is not a number throws
        // NumberFormatException.
        if (strNumOcen != null) { // OT ya existe.
            Log.getInstance().info("Num ot OCEN: "+strNumOcen);
            List listaOt =
 CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " +
                                                                Long.parseLong(strNumOcen.trim()), null);
            if (!listaOt.isEmpty()) {
                CenmanEmOrdenTrabajo pOt =
 (CenmanEmOrdenTrabajo)listaOt.get(0);
                // A grouped OT is checked against the grouping's element rather than its own.
                if (pOt.isNullIdAgrupacion()) {
                    lIdElementoValidar = pOt.getIdSecuencialElementos();
                } else {
                    CenmanInvAgrupacion pAgrup =
                        CenmanInvAgrupacion.read(object.getConnection(),
                                                 pOt.getIdAgrupacion());
                    lIdElementoValidar = pAgrup.getIdSecuencialElementos();
               }
            } else {
                lIdElementoValidar = lIdElemento;
            }
        } else {
            lIdElementoValidar = lIdElemento;
        }
        Log.getInstance().info("Elemento Padre: " + lIdElementoValidar +
                               "Elemento hijo:" + lIdElemParada);

        booRetorno = esHijo(lIdElementoValidar, lIdElemParada, object);
        return booRetorno;
    }


    /**
     * Método que devuelve true si el elemento 2 pertenece al nodo 1
     * @param idSecElemPadre
     * @param idSecElemHijo
     * @param object
     * @return
     * @throws GcqsQuerySystemException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private static boolean esHijo(long idSecElemPadre, long idSecElemHijo,
                                  CenManBatchSessionObject object) throws GcqsQuerySystemException,
                                                                          SQLException,
                                                                          InvalidRequest,
                                                                          CenBusinessRuleException {

        // Asks query CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS whether the child element lies
        // under the parent. The query gets one argument row with both ids as text, parent first.
        // The answer is the IS_A_SON column of the last row read, and false when there is no row
        // or no result set.
        List vResultQs = null;
        List vArguments = new Vector(1);
        List vArgForQuery = new Vector(1);
        String sMethodName =
            "CENBDI_ARBOL_ES_NODO_HIJO_BY_ID_SEC_ELEMENTOS";
        GcqsQuerySystem querySystem = null;
        ResultSet rs =
null;
        boolean bHijo = false;
        try {
            vArgForQuery.add(String.valueOf(idSecElemPadre));
            vArgForQuery.add(String.valueOf(idSecElemHijo));
            vArguments.add(vArgForQuery);

            querySystem =
new GcqsQuerySystem(sMethodName, (Vector)vArguments, object.getSession().getUser().getId(),
                                    object.getSession().getUser().getName(),
                                    object.getSession().getProfile().getId(),
                                    object.getSession().getLanguage().getLanguageCode(),
                                    object.getSession().getCountry().getCountryCode());

            // The query runs on the batch connection, so it sees rows written earlier on that
            // connection in this call.
            querySystem.setConnection(object.getConnection());
            querySystem.execute();
            vResultQs = querySystem.getResults();

            if (!vResultQs.isEmpty()) {
                List lAux =
(Vector)vResultQs.get(0);
                if (lAux.get(1) != null) {
                    rs =
 (ResultSet)lAux.get(1);
                    // Every row is read and the flag of the last one decides the result.
                    while (rs.next()) {
                        bHijo = rs.getBoolean("IS_A_SON");
                    }
                    if (rs != null)
                        rs.close();
                }
            }

        } finally {
            // The finally block closes the result set and the statements even when reading fails.
            if (rs != null)
                rs.close();

            if (querySystem != null)
                querySystem.closeStatements();
        }
        return bHijo;
    }


    /**
     * Escapa las comillas simples de un valor que se incluye en una condición SQL
     * @param value valor a escapar
     * @return el valor escapado, o null si el valor es null
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside its quoted SQL literal: "a'b"
        // becomes "a''b". A null value is returned as null.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Passed to sendSeosXmlDataPlant as its file name argument; this class assigns it only in this
     * declaration.
     */
    private static String strFileName = "";
    /**
     * Static list of every OT written in the current manageOts call: manageOts resets it,
     * insertData fills it and sendSeosXmlDataPlant reads it. It is shared by every call on the
     * class.
     */
    private static List vListaOts= null;
    


}
