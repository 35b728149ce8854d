/*
 * Turns an incoming XML request holding one or more values blocks into work-request rows, and
 * builds an XML reply listing the number, state and dates of each row created. createWr wraps the
 * raw text in a content envelope, parses it to DOM, and for each block calls validateRequest and
 * then crearSolicitud, all on one pooled connection with auto-commit off. crearSolicitud asks
 * generateNextValueSol for a number drawn from a pool sequence kept per enterprise. The first
 * block that fails validation replaces the whole reply with its message and stops the loop. Every
 * caught exception is rethrown by treatError as a CenBusinessRuleException.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.servlets.IWRDataRequest;
import com.cydenex.ocen.man.maint_exec.servlets.WRDataRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenManEmIntAwareSrGen {
    /**
     * Error code given to every CenBusinessRuleException built in treatError.
     */
    private static final int _ERR_BUSS_CODE = -100;
    /**
     * Passed as an Integer to String_helper.format together with the message arguments in
     * treatError.
     */
    private static final int _INPUT = 0;
    private static final String _DB_PROFILE = "dbcenman";
    //Errores.
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    //Constantes para el mensaje.
    private static final String _CP = "ConfirmPeticion";
    //Errores de formato.
    private static final String _INPUT_ERROR = "ErrBadFormatMessage";
    /**
     * Resource bundle keys read by validateRequest; each found problem becomes the text of one of
     * these keys, plus a field label or a second key.
     */
    private static final String _MAND_FIELD = "ErrorCamposObligatorios";
    private static final String _FIELD_COD_FUNC = "PlanReglCodFunExi";
    private static final String _FIELD_SERV_EJEC = "NoExisteServEjec";
    private static final String _ENTITY = "EntityNotExists";
    private static final String _FIELD_CONDIC_OPE = "CodOperacion";
    private static final String _FIELD_PRIORITY = "Prioridad";
    private static final String _FIELD_WORK_TYPE = "TipoTrabajo";

    /** Creates CenManEmIntAwareSrGen instance. */
    public CenManEmIntAwareSrGen() {

    }

    /** Devolvemos el servicio de datos en forma Batch para generar un n?mero de SR/WO por cada SR enviado. */
    public List createWr(String strTramaEntrada)
        throws CenBusinessRuleException {
        List out = new ArrayList();
        IWRDataRequest.Values reqWrData = null;
        CenmanEmSolicitudTrabajo pSol = null;
        CenManBatchSessionObject object = null;
        //Preparamos el string de salida.
        StringBuffer strXmlVuelta = new StringBuffer(200);
        boolean booError = false;
        strXmlVuelta.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content><WRData>");
        // The connection is taken before the try block, so the finally block can still roll it
        // back and release it after any caught failure.
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, new CenManEmIntAwarePmGen().getClass().getName());
        List listOT = new ArrayList();
        String xmlFinal = "";
        // Wraps the caller's text in a content element carrying method getWrData and fixed session
        // attributes, inserted just before the first values tag, so WRDataRequestDOMImpl can read
        // it like a normal request.
        xmlFinal = strTramaEntrada.replaceFirst("<values>", "<content method=\"getWrData\" sessionId=\"0\" authorityId=\"0\" " +
                "user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\"><values>");
        // DOTALL mode plus the negative lookahead match only the last closing values tag, so
        // "<values>A</values><values>B</values>" gains a single "</content>" after B.
        xmlFinal = xmlFinal.replaceFirst("(?s)</values>(?!.*</values>)", "</values></content>");
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        // One timestamp, taken before any block is processed, is reported as com_date for every
        // block.
        Date dFecAct = new Date(System.currentTimeMillis());
        String strValid = null;
        Log.getInstance().info("Procesando XML:" + strTramaEntrada);
        try {
            // With auto-commit off, the inserts for all blocks become permanent together at the
            // commit below.
            conn.setAutoCommit(false);
            object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
            // The batch session object supplies the resource bundle and the user session used for
            // validation messages and audit fields.
            object.setConnection(conn);
            //Creamos el objeto DOM.
            Document document = DOMHelper.stringToDOM(xmlFinal);
            //Pasamos el Document al obejto que va a gestionar la petici?n.
            IWRDataRequest request = new WRDataRequestDOMImpl(document);
            // With zero blocks the loop does nothing, listOT stays empty, and the finally block
            // returns "1" followed by the empty WRData envelope.
            long lTam = request.getValuesCount();
            //Para cada values hay que generar una Solicitud.
            for (int i = 0; i < lTam; i++) {
                reqWrData = request.getValues(i);
                //Validaciones del xml recibido.
                strValid = this.validateRequest(reqWrData, conn, object.getResourceBundle());
                // validateRequest returns the string "0" for a valid block and a message
                // otherwise.
                if ("0".equals(strValid)) {
                    pSol = this.crearSolicitud(reqWrData, conn, request, object.getResourceBundle(), object.getSession());
                    listOT.add(pSol);
                    if (pSol != null) {
                        strXmlVuelta.append("<values>");
                        strXmlVuelta.append("<wr_number>").append(pSol.getNumSolicitud()).append("</wr_number>");
                        strXmlVuelta.append("<wr_status>").append(pSol.getCodEstado()).append("</wr_status>");
                        // stat_date shows the date held by the inserted request, while com_date
                        // shows the time processing began.
                        strXmlVuelta.append("<stat_date>").append(formatter.format(pSol.getFecSolicitud())).append("</stat_date>");
                        strXmlVuelta.append("<com_date>").append(formatter.format(dFecAct)).append("</com_date>");
                        // awr echoes the block's own reference, which crearSolicitud also stores
                        // as the mobile request code, so the caller can match replies to blocks.
                        strXmlVuelta.append("<awr>").append(reqWrData.getAwr()).append("</awr>");
                        strXmlVuelta.append("</values>");
                    }
                } else {
                    // Clearing the buffer drops the XML header and any earlier values, so the
                    // reply becomes the bare validation message and not XML.
                    strXmlVuelta.delete(0, strXmlVuelta.length());
                    strXmlVuelta.append(strValid);
                    booError = true;
                    break;
                }
            }
            // The commit also runs after a validation failure, so requests inserted for earlier
            // valid blocks are kept.
            conn.commit();
            if (!booError) {
                // Closing tags are added only when the loop finished without a validation failure.
                strXmlVuelta.append("</WRData></content>");
            }
            Log.getInstance().info("XML Vuelta:" + strXmlVuelta);
        } catch (java.sql.SQLException sqle) {
            // treatError always throws, so the method leaves through the finally block carrying
            // the converted exception.
            treatError(sqle, _SAVING_ERROR);
        } catch (GcqsQuerySystemException gcqe) {
            treatError(gcqe, _SAVING_ERROR);
        } catch (BusinessRuleException bre) {
            treatError(bre, _SAVING_ERROR);
        } catch (InvalidRequest ire) {
            treatError(ire, _INPUT_ERROR);
        } finally {
            try {
                if (conn != null) {
                    // When an exception skipped the commit, this rollback discards the rows
                    // inserted so far in the loop.
                    conn.rollback();
                }
            } catch (java.sql.SQLException e2) {
                treatError(e2, _SAVING_ERROR);
            }
            try {
                if (conn != null) {
                    if (!conn.isClosed()) {
                        Pool.getInstance().freeConnection(_DB_PROFILE,
                                new CenManEmIMaximoSrWoCreation().getClass().getName(), conn);
                        conn.close();
                        // Example: if the first block fails, listOT is empty and the reply is "1"
                        // plus the message; if only the second of two fails, listOT holds one
                        // entry and the bare message is returned.
                        if ((listOT != null) && ((listOT == null) || (!listOT.isEmpty()))) {
                            out.add(strXmlVuelta.toString());
                        } else {
                            out.add("1" + strXmlVuelta);
                        }
                    }
                }
            } catch (java.sql.SQLException sqle) {
                treatError(sqle, _SAVING_ERROR);
            }
        }
        return out;
    }

    /** Crea la solicitud de la petici?n.
     *  @param reqWrData, petici?n recibida.
     *  @param conn, Connection con la Base de Datos.
     *  @param request, Request que contiene la sesi?n de usuario.
     *  @param bundle, ResourceBundle con la localizaci?n del usuario.
     *  @param session, sesi?n del usuario.
     *  @throws SQLException, Error producido en Oracle.
     *  @throws CenBusinessRuleException, Error de negocio espec?fico CEN.
     */
    private CenmanEmSolicitudTrabajo crearSolicitud(IWRDataRequest.Values reqWrData, Connection conn, Request request,
        ResourceBundle bundle, Session session)
        throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException {
        // The Values block has already passed validateRequest, so the lookups below are expected
        // to find rows.
        CenbdeElementos pElem = null;
        java.util.List vElem = null;
        CenmanEmSolicitudTrabajo pSol = new CenmanEmSolicitudTrabajo();
        CenmanEmTipoTbjo pTipoTrab = null;
        java.util.List vTrab = null;
        java.sql.Date dFecAct = new java.sql.Date(new Date().getTime());
        // Assigns the new row's id using the connection before any other field is filled.
        pSol.newId(conn);
        // Every request created here starts in the state given by
        // CenManShared.getManReqStateReq().
        pSol.setCodEstado(CenManShared.getManReqStateReq());
        // The one description is copied into the work text and both request description fields.
        if (reqWrData.existsDescriptionWr()) {
            pSol.setDesTrabajoX(reqWrData.getDescriptionWr());
            pSol.setDesSolicitud(reqWrData.getDescriptionWr());
            pSol.setDesSolicitudX(reqWrData.getDescriptionWr());
        }
        if (reqWrData.existsFunctionalCode()) {
            // Only the first element with this functional code is used; if none is found, the
            // element, plant and inventory fields stay unset.
            vElem = CenbdeElementos.search(conn, "COD_FUNCIONAL = '" + escapeSqlValue(reqWrData.getFunctionalCode()) + "'", null);
            if (!vElem.isEmpty()) {
                pElem = (CenbdeElementos) vElem.get(0);
                // The plant id is the central that CenManMethodShared links to the element.
                long loCenAssoc = CenManMethodShared.
                        getCentralIdAssociated(pElem.getIdSecuencialElementos(), request);
                pSol.setIdNodoConexion(pElem.getIdSecuencialElementos());
                pSol.setIdNodoGestion(pElem.getIdSecuencialElementos());
                pSol.setIdPlanta(loCenAssoc);
                pSol.setIdSecuencialElementos(pElem.getIdSecuencialElementos());
                // The inventory id set here feeds the numbering at the generateNextValueSol call,
                // so this block must run before it.
                pSol.setIdSecuencialInventario(pElem.getIdSecuencialInventario());
            }
        }
        if (reqWrData.existsMaintenanceGroupCode()) {
            pSol.setCodServEjec(reqWrData.getMaintenanceGroupCode());
        }
        if (reqWrData.existsOperationConditionCode()) {
            pSol.setCodCondicOp(reqWrData.getOperationConditionCode());
        }
        if (reqWrData.existsPriorityCode()) {
            pSol.setCodPrioridad(reqWrData.getPriorityCode());
        }
        if (reqWrData.existsWorkTypeCode()) {
            // Work type is optional; when it is absent or unknown, no type id is set.
            vTrab = CenmanEmTipoTbjo.search(conn, "cod_tipo_tbjo = '" + escapeSqlValue(reqWrData.getWorkTypeCode()) + "'", null);
            if (!vTrab.isEmpty()) {
                pTipoTrab = (CenmanEmTipoTbjo) vTrab.get(0);
                if (pTipoTrab != null) {
                    pSol.setIdTipoTbjo(pTipoTrab.getIdTipoTbjo());
                }
            }
        }
        pSol.setCodSolicitudMobile(reqWrData.getAwr());
        // The request number comes from the enterprise that owns the inventory item, passed along
        // as its string form.
        pSol.setNumSolicitud(this.generateNextValueSol(String.valueOf(pSol.getIdSecuencialInventario()), conn, request, bundle));
        // fecha de la solicitud: la actual
        pSol.setFecSolicitudExtended(dFecAct);
        // el solicitante es el usuario de Aware
        pSol.setCodSolicitante(String.valueOf(CenManShared.getMANIdUsuarioAware()));
        // The requesting service and the parent request are explicitly set to null, so the request
        // stands alone.
        pSol.setNullCodServSolic();
        pSol.setFecDeteccionExtended(dFecAct);
        pSol.setNullIdSolicitudPadre();
        pSol.setCreateDateExtended(dFecAct);
        pSol.setUpdateDateExtended(dFecAct);
        // The audit user comes from the batch session, while the requester is the fixed Aware user
        // id set above.
        pSol.setUpdateUser(String.valueOf(session.getUser().getId()));
        pSol.setUpdateProgram(request.getClass().getName());

        // Insertamos la solicitud.
        pSol.insert(conn);
        return pSol;
    }

    /** Valida los datos de la petici?n.
     *  @param reqWrData, petici?n recibida.
     *  @param conn, Connection con la Base de Datos.
     *  @param bundle, resourceBundle con la localizaci?n.
     *  @return "0" si la petici?n es v?lida, o el mensaje de error.
     *  @throws InvalidRequest, petici?n mal formada.
     *  @throws SQLException, error de la base de datos.
     */
    private String validateRequest(IWRDataRequest.Values reqWrData, Connection conn, ResourceBundle bundle)
        throws InvalidRequest, SQLException {
        // Each check below overwrites this value, so the last failing check decides the message; a
        // block missing both description and priority reports the priority message.
        String strRetorno = "0";
        java.util.List vElem = null;
        // Description, functional code, maintenance group, operation condition and priority are
        // mandatory; work type is checked only when present.
        if (!reqWrData.existsDescriptionWr()) {
            strRetorno = bundle.getString(_MAND_FIELD) + " Description";
        }
        if (!reqWrData.existsFunctionalCode()) {
            strRetorno = bundle.getString(_MAND_FIELD) + " Funcional Code";
        }
        if (!reqWrData.existsMaintenanceGroupCode()) {
            strRetorno = bundle.getString(_MAND_FIELD) + " Maintenance Group Code";
        }
        if (!reqWrData.existsOperationConditionCode()) {
            strRetorno = bundle.getString(_MAND_FIELD) + " Operation Condition Code";
        }
        if (!reqWrData.existsPriorityCode()) {
            strRetorno = bundle.getString(_MAND_FIELD) + " Priority Code";
        }

        //Comprobaciones de que existen los datos.
        if (reqWrData.existsFunctionalCode()) {
            // Existence checks run even after a mandatory field failed, so a later failed lookup
            // can replace an earlier message.
            vElem = CenbdeElementos.search(conn, "COD_FUNCIONAL = '" + escapeSqlValue(reqWrData.getFunctionalCode()) + "'", null);
            if (vElem.isEmpty()) {
                strRetorno = bundle.getString(_FIELD_COD_FUNC);
            }
        }
        if (reqWrData.existsMaintenanceGroupCode()) {
            // Maintenance group, operation condition and priority are looked up in the shared code
            // table under IDTAB values M04, M0C and M0D respectively.
            vElem = CenbdtTabla.search(conn,
                    "IDTAB = 'M04' and COD = '" + escapeSqlValue(reqWrData.getMaintenanceGroupCode()) + "'", null);
            if (vElem.isEmpty()) {
                strRetorno = bundle.getString(_ENTITY) + ":" + bundle.getString(_FIELD_SERV_EJEC);
            }
        }
        if (reqWrData.existsOperationConditionCode()) {
            vElem = CenbdtTabla.search(conn,
                    "IDTAB = 'M0C' and COD = '" + escapeSqlValue(reqWrData.getOperationConditionCode()) + "'", null);
            if (vElem.isEmpty()) {
                strRetorno = bundle.getString(_ENTITY) + ":" + bundle.getString(_FIELD_CONDIC_OPE);
            }
        }
        if (reqWrData.existsPriorityCode()) {
            vElem = CenbdtTabla.search(conn,
                    "IDTAB = 'M0D' and COD = '" + escapeSqlValue(reqWrData.getPriorityCode()) + "'", null);
            if (vElem.isEmpty()) {
                strRetorno = bundle.getString(_ENTITY) + ":" + bundle.getString(_FIELD_PRIORITY);
            }
        }
        if (reqWrData.existsWorkTypeCode()) {
            vElem = CenmanEmTipoTbjo.search(conn,
                    "COD_TIPO_TBJO = '" + escapeSqlValue(reqWrData.getWorkTypeCode()) + "'", null);
            if (vElem.isEmpty()) {
                strRetorno = bundle.getString(_ENTITY) + ":" + bundle.getString(_FIELD_WORK_TYPE);
            }
        }
        // The result is logged whether the block is valid or not.
        Log.getInstance().info("Validacion SR: " + strRetorno);
        return strRetorno;
    }

    /** Duplica las comillas simples de un valor que va dentro de un literal SQL. */
    private static String escapeSqlValue(String value) {
        // Null is returned unchanged; callers only pass values whose exists check succeeded.
        if (value == null) {
            return null;
        }
        // Doubling quotes keeps the value inside its SQL string literal, so "A'B" becomes "A''B".
        return value.replace("'", "''");
    }

    /** Obtiene el siguiente valor del id de SR/WO para genera un objeto.
     *  @param loField, campo por el que calcular la secuencia (Instalaci?n).
     *  @param conn, conexi?n con la base de datos.
     *  @param request, request con la sesi?n.
     *  @param resourceBundle, objeto ResourceBundle para la localizaci?n.
     *  @return long, secuencia para cada objeto.
     *  @throws java.sql.SQLException, error de la base de datos.
     *  @throws com.cydenex.ocen.util.CenBusinessRuleException, error generado en las reglas de negocio.
     */
    private static long generateNextValueSol(String loField, java.sql.Connection conn,
        isf.servlets.Request request, ResourceBundle resourceBundle)
        throws java.sql.SQLException, com.cydenex.ocen.util.CenBusinessRuleException {
        // loField holds a long turned into a string, and Long.valueOf turns it back into the
        // inventory id used to find the owning enterprise.
        long loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(Long.valueOf(loField), conn, request, resourceBundle);
        long loNextValue = 1;
        Pool myPool = isf.db.Pool.getInstance();
        // The sequence name ends in "Enterprise" plus the id, giving each enterprise its own
        // counter; enterprise 7 uses the name of CenManEmNewWorkRequirementsDetailService followed
        // by "Enterprise7".
        loNextValue = myPool.getSequence(new com.cydenex.ocen.man.maint_exec.
                domain.CenManEmNewWorkRequirementsDetailService().getClass().getName()
                + "Enterprise" + loIdEmpresa);
        return loNextValue;
    }

    /** Gestiona las excepciones producidas y lanza la
     *  CenBusinessRuleException con el error producido.
     *  @param exc, excepci?n a gestionar.
     *  @param msg, mensaje asociado al error producido.
     *  @throws CenBusinessRuleException con el error conveniente.
     */
    private static void treatError(java.lang.Exception exc, String msg)
        throws com.cydenex.ocen.util.CenBusinessRuleException {
        ResourceBundle bundle = null;
        // The bundle locale comes from the language and country held by
        // CenManEmInterfacesDataHelper, not from the request.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new java.util.Locale(com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                        com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        String strKEY = msg;
        // The message key name _CP itself is passed as the only format argument.
        Object[] objARGS = new Object[] {_CP};
        // The text for the given key is formatted together with _INPUT and the arguments to build
        // the message carried by the exception.
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), Integer.valueOf(_INPUT), objARGS);
        // Both branches throw, so this method never returns normally.
        if (exc == null) {
            throw new CenBusinessRuleException(_ERR_BUSS_CODE, strKEY, strMESSAGE);
        } else {
            // Converting keeps the caught exception attached to the business exception that is
            // thrown.
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, strKEY, strMESSAGE);
        }
    }
}
