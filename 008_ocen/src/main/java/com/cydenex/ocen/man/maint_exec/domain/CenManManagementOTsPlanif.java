/*
 * Takes an XML message of work orders sent by a planning system, wraps it in a request envelope,
 * parses it and validates every order before any database write. For each order with action 5, it
 * finds the stored work order by its external number or creates one. It then fills the order from
 * the message, resolving the technical location, plant, requester, work type, supervisor and
 * planning group through lookups, and inserts or updates it and links its permit codes. All reads
 * and writes of one message share a single connection with autocommit off, and the commit comes
 * only after every order succeeds. The caller gets a one-element list whose string is "0" plus a
 * success text or "1" plus the error text.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiDataWorkOrder;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManListManageOTsPlanifRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManListManageOTsPlanifRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Clase que actualiza las OTs provenientes de Planif
 */
public class CenManManagementOTsPlanif {

    /**
     * Class name, computed by creating an instance. It is the owner tag when the pooled connection
     * is taken and freed, and the update program written into the audit fields of created or
     * changed rows.
     */
    private static final String CLASS_NAME = new CenManManagementOTsPlanif().getClass().getName();
    /**
     * Pool profile used both to take and to return the connection, so both calls must keep passing
     * the same value.
     */
    private static final String _DB_PROFILE = "dbcenman";
    
    //Acciones posibles
    private static final long ACTION_NEW_OT = 5;
    
    //Definición mensajes
    private static final String ERROR_SIZE_FIELD = "ErrorSizeField";
    /**
     * These constants are keys of message patterns in the resource bundle. getMsgError and the
     * lookup methods fill the pattern's single placeholder with the field name.
     */
    private static final String ERROR_MANDATORY_FIELD = "ErrorMandatoryField";
    private static final String ERROR_FORMAT_FIELD = "ErrorFormatField";
    private static final String ERROR_NOT_EXISTS_FIELD = "ErrorNotExistsField";
    /**
     * Success message keys, chosen in the reply by the action code of the last order processed.
     */
    private static final String OK_CREATE_OT = "otCreateDone";
    private static final String OK_CREATE_DOCUMENTS = "documentsCreateDone";
    private static final String OK_UPDATE_OT = "otUpdateDone";
    /**
     * These date names serve both as field names passed to validateFields and as the names
     * reported by getDateXML when parsing fails.
     */
    private static final String FECHA_INICIO = "fecha_inicio";
    private static final String FECHA_FIN = "fecha_fin";
    
    /**
     * Equals what String.valueOf returns for a null reference. validateFields uses it to treat
     * converted absent values as missing for its length checks.
     */
    private static final String _NULL = "null";
    
    /**
     * Método principal de entrada
     * @param xml
     * @return
     */
    public static ArrayList<String> manageOts(String xml) throws CenBusinessRuleException {
        
        // Always ends up holding exactly one string, the reply, whichever path the method takes.
        ArrayList<String> out = new ArrayList<String>();
        
        String xmlAux = null;
        String xmlFinal = null;
        String msgError = null;
        
        CenManBatchSessionObject sessionObject = null;
        
        boolean booExistsOt = false;
        // Stays true for orders created in this call. For an existing order it becomes false only
        // when the order is in the planned state and its motive code is null, and then the main
        // fields of that order are left untouched.
        boolean booPuedeActualizar = true;
        
        // Holds the action of the last order read. The reply text at the end is chosen from this
        // value, so in a message with several orders only the last one decides it.
        Long action = null;
        
        // Ampersands are escaped before parsing, so the input is expected to carry them unescaped.
        // An already escaped "&amp;" becomes "&amp;amp;" and is read back as the literal text
        // "&amp;".
        xmlAux = xml.replaceAll("&", "&amp;");
        
        // The header element, with fixed session attributes, is put in front of the first exact
        // "<ot>" tag so the request parser finds the header it expects. An ot start tag carrying
        // attributes would not match this text.
        xmlAux = xmlAux.replaceFirst("<ot>", "<content method=\"manageOTs\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\"><ot>");
        
        // Everything from the last "</ot>" onward is cut off, for example a closing root tag or
        // trailing whitespace. The tag is then written back followed by the closing content tag,
        // so the envelope encloses all the orders.
        int lastIndex = xmlAux.lastIndexOf("</ot>");
        
        xmlAux = xmlAux.substring(0, lastIndex);
        
        xmlFinal = xmlAux + "</ot>" + "</content>";
        
        Log.getInstance().info("Procesando XML");
        
        // Messages and errors are produced in the language and country given by the interface
        // helper, not in the fixed language of the envelope.
        ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                  CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        
        // One connection serves the whole message. Every lookup and write below goes through it,
        // so all of them belong to the same transaction.
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, CLASS_NAME);
        
        try {
            
            // Without this, each insert or update would commit on its own, and the rollback in
            // finally could not undo a partly processed message.
            conn.setAutoCommit(false);
            
            sessionObject = CenManBatchRequestsHelper.obtainObjectWithoutConn();
            // The batch session object works on the same connection and transaction as the rest of
            // the method.
            sessionObject.setConnection(conn);
            
            Log.getInstance().info("XML Recibido:" + xmlFinal);
            
            // The parsed document backs the request object. All order fields below are read
            // through its getters.
            Document document = DOMHelper.stringToDOM(xmlFinal);
            CenManListManageOTsPlanifRequestDOMImpl request = new CenManListManageOTsPlanifRequestDOMImpl(document);
            
            ICenManListManageOTsPlanifRequest.Ot reqOT = null;
            
            // Se validan los valores obligatorios
            msgError = validateXML(request, bundle);
            
            // Validation covers every order before any row is read or written, so one bad field in
            // any order stops the whole message with no database work done.
            if(null == msgError){
                
                Long numOt = null;
                
                String descripcionTrabajo = "";
                String strDesTrabajoGf = "";
                
                CenmanEmOrdenTrabajo ordenTrabajo = null;
                
                // The user id from the request header is written as the update user on every row
                // this call creates or changes.
                String userId = String.valueOf(request.getUser().getId());
                
                int iTam = request.getOtCount();
                
                for(int i = 0; i < iTam; i++) {
                    
                    // Tomo los datos del xml recibido
                    reqOT = request.getOt(i);
                    
                    // validateXML has already checked accion for presence, format and length, so
                    // this conversion runs only on values that passed those checks.
                    action = new Long(reqOT.getAccion());
                    
                    // Se controla que si la descripcion del trabajo supera los 4000 caracteres, los ultimos se ignoran
                    if(null != reqOT.getDescripcionTrabajos() && reqOT.getDescripcionTrabajos().length() > 4000){
                        descripcionTrabajo = reqOT.getDescripcionTrabajos().substring(0, 4000);
                        // Acute and grave accents used as apostrophes become a plain apostrophe.
                        // Truncation runs first, so the result is at most 4000 characters; for
                        // example, a 4500-character text keeps its first 4000 characters, with the
                        // same replacements.
                        descripcionTrabajo = descripcionTrabajo.replace("´", "'");
                        descripcionTrabajo = descripcionTrabajo.replace("`", "'");
                    }else{
                        descripcionTrabajo = reqOT.getDescripcionTrabajos();
                        if(null != descripcionTrabajo){
                            descripcionTrabajo = descripcionTrabajo.replace("´", "'");
                            descripcionTrabajo = descripcionTrabajo.replace("`", "'");
                        }
                    }
                    
                    // Reset for each order so the text of the previous order is not carried over.
                    // When this order has no alternative description, an empty string is stored
                    // rather than null.
                    strDesTrabajoGf = "";
                    if( reqOT.existsDescripcionTrabajosGf() && null != reqOT.getDescripcionTrabajosGf()){
                        strDesTrabajoGf = reqOT.getDescripcionTrabajosGf();
                        if (strDesTrabajoGf.length() > 4000) {
                            strDesTrabajoGf = strDesTrabajoGf.substring(0, 4000);
                            strDesTrabajoGf = strDesTrabajoGf.replace("´", "'");
                            strDesTrabajoGf = strDesTrabajoGf.replace("`", "'");
                        }else {
                            strDesTrabajoGf = strDesTrabajoGf.replace("´", "'");
                            strDesTrabajoGf = strDesTrabajoGf.replace("`", "'");
                        }                                
                    }
                    
                    // validateXML limits numero_ot to 15 characters, so numOt * 100 stays inside
                    // the long range: 999,999,999,999,999 * 100 is below 2^63.
                    numOt = new Long(reqOT.getNumeroOt());
                    
                    // Busco la OT por su número de orden
                    ordenTrabajo = searchOT(conn, numOt);
                    
                    // Only action 5 creates or changes the order. For any other action the stored
                    // order is only looked up, left as it is, and used for the permit linking
                    // below.
                    if (ACTION_NEW_OT == action.longValue()) {

                        if (null == ordenTrabajo) {
                            // The stored order number is the external number times 100, which
                            // matches the "00" suffix searchOT appends. For example, external 1234
                            // is stored as 123400, and a later message with 1234 finds that row.
                            ordenTrabajo = createNewOT(conn, userId);
                            ordenTrabajo.setNumOt(numOt*100);
                            ordenTrabajo.setNumOtExterno(numOt.toString());
                            // A new order starts in the planned state with a motive code set. As
                            // long as the motive stays set, booPuedeActualizar is true for it in
                            // later messages.
                            ordenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());
                            ordenTrabajo.setCodMotivo(CenManShared.getCodMotivoGestGf());
                            booExistsOt=false;
                            booPuedeActualizar=true;
                        }else{
                            //La OT existe previamente con el numOtExt
                            booExistsOt=true;
                            // For example, an existing order in the planned state with a null
                            // motive gives false || false = false. Then only classification, com
                            // values, division, download code, permit flag and batch flag are
                            // refreshed.
                            booPuedeActualizar = !ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()) || !ordenTrabajo.isNullCodMotivo();
                        }
                        // Classification is copied from the message whatever booPuedeActualizar
                        // says.
                        ordenTrabajo.setClasificacion(reqOT.getClasificacion());
                        // com and com_sap are rewritten for new orders, and for existing orders
                        // whose com_sap is not null or reads as true. Otherwise the stored values
                        // are kept.
                        if(!booExistsOt || (booExistsOt && (!ordenTrabajo.isNullComSap() || (ordenTrabajo.getComSap())))){
                        
                        if(!ordenTrabajo.isNullCom() && !ordenTrabajo.isNullComSap()){
                        Log.getInstance().info("Va a actualizar com_sap, com = "+ordenTrabajo.getCom() + " com_sap = "+ordenTrabajo.getComSap());
                        }else{
                            Log.getInstance().info("Va a actualizar com_sap, com_sap o com nulo");
                        }                        
                        if (reqOT.existsComSap()) {
                            // A com_sap of 1 means true and any other number means false. An
                            // absent com_sap clears the column, while an absent com leaves the
                            // stored com unchanged.
                            ordenTrabajo.setComSap(reqOT.getComSap().longValue() == 1);
                        }
                        else{
                            ordenTrabajo.setNullComSap();
                        }
                        if (reqOT.existsCom()) {
                            ordenTrabajo.setCom(new Long(reqOT.getCom()));
                        }                   
                        }
                        // Division follows agrup_trabajos on every action 5 message. When the
                        // element is absent the column is cleared, even for orders that
                        // booPuedeActualizar protects.
                        if (reqOT.existsAgrupTrabajos()) {
                            ordenTrabajo.setDivision(reqOT.getAgrupTrabajos());
                        }
                        else{
                            ordenTrabajo.setNullDivision(); 
                        }
                        if (booPuedeActualizar) {
                            
                            // Ubicación Técnica o equipo
                            setEquipoOT(conn, ordenTrabajo, reqOT.getUbTecnica(), null, bundle);
                            // The order of these calls matters. setEquipoOT stores the element id
                            // that setIdTipoTrabajo and setGrupoMantenimiento search upward from,
                            // and setIdPlanta fills the plant id that is copied to both node
                            // fields below.
                            setIdPlanta(conn, ordenTrabajo, reqOT.getCentral(), bundle);
                            // Validation made descripcion_trabajos mandatory for action 5, so this
                            // is the non-null, trimmed and accent-normalised text from above.
                            ordenTrabajo.setDesTrabajo(descripcionTrabajo);
                            ordenTrabajo.setDesTrabajoX(strDesTrabajoGf);                            
                            // Solicitante
                            setCodSolicitante(conn, ordenTrabajo, reqOT.getSolicitante());                             
                            // Tipo trabajo                            
                            setIdTipoTrabajo(conn, ordenTrabajo, reqOT.getTipoTrabajo(), bundle);
                            // Supervisor y Responsable. Es el mismo
                            setSupervisor(conn, ordenTrabajo, reqOT.getSupervisor(), userId);
                            // Grupo planificador
                            setGrupoMantenimiento(conn, ordenTrabajo, reqOT.getGrupoPlanificador(), bundle);                                
                            // The priority is set to this fixed code on every action 5 save,
                            // replacing any value stored before.
                            ordenTrabajo.setCodPrioridad("M");// Le pongo media prioridad
                            // The generation timestamp is reset to the current time on each save,
                            // not only when the order is created.
                            ordenTrabajo.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));                            
                            // Fecha prevista de inicio
                            ordenTrabajo.setFecPrevInicioTs(getDateXML(reqOT.getFechaInicio(), bundle, FECHA_INICIO));                                                                
                            // Lista descargos
                            if(!ordenTrabajo.isNullAplicaListaDescargo()){
                               ordenTrabajo.setFlgDescargo(ordenTrabajo.getAplicaListaDescargo());
                            }
                            // Seteo la planta
                            ordenTrabajo.setIdNodoConexion(ordenTrabajo.getIdPlanta());
                            // Both node fields take the plant id resolved by setIdPlanta, so they
                            // follow the central of the latest message.
                            ordenTrabajo.setIdNodoGestion(ordenTrabajo.getIdPlanta());                            
                            //Vpr_trs. Se mete tal cual            
                            ordenTrabajo.setVprTrs(reqOT.getVprTrs());                            
                            // vpr_trs and estado_pt1 are stored as received. validateFields has no
                            // rule for either name, so no length is checked for them.
                            ordenTrabajo.setEstadoPt1(reqOT.getEstadoPt1());                                
                            // Cubiculo
                            if (reqOT.existsCubiculo()) {
                                // An absent cubiculo keeps the stored value. trabajo, duracion and
                                // horas_zc below are cleared instead when absent.
                                ordenTrabajo.setCubiculo(reqOT.getCubiculo());
                            }                            
                            if(reqOT.existsTrabajo()){
                                ordenTrabajo.setTrabajo(reqOT.getTrabajo());
                            }
                            else{
                                ordenTrabajo.setNullTrabajo();
                            }
                            if(reqOT.existsDuracion()){
                                ordenTrabajo.setDuracion(reqOT.getDuracion());
                            }
                            else{
                                ordenTrabajo.setNullDuracion();
                            }
                            if(reqOT.existsHorasZc()){
                                ordenTrabajo.setHorasZc(reqOT.getHorasZc());
                            }
                            else{
                                ordenTrabajo.setNullHorasZc();
                            }
                            ordenTrabajo.setRevision(reqOT.getRevision());
                            // The authorisation, execution and compliance sub-states and the
                            // mobile execution flag are reset to 0. A re-sent order therefore
                            // returns to its initial sub-states.
                            ordenTrabajo.setEstadoAutorOt(0L);                                
                            if (ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoSolic()) ||
                                    ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())) {
                                ordenTrabajo.setEstadoEjecOt(0L);
                            }
                            else{
                                ordenTrabajo.setEstadoEjecOt(0L);
                            }
                            ordenTrabajo.setEstadoCumplimOt(0L);
                            ordenTrabajo.setFlgEjecMobile(0);
                        }
                            
                        // Se actualiza la fecha de descarga
                        setCodDescarga(ordenTrabajo);
                        
                        // Lista PT"s                        
                        if (reqOT.getListadoDescargos().getCodPtCount() > 0) {
                            // The flag ends as true when the message lists at least one permit
                            // code, and false otherwise.
                            ordenTrabajo.setFlgDescargo(true);
                        }                        
                        else{
                            ordenTrabajo.setFlgDescargo(false);
                        }
                        // The batch modification flag is cleared on every save. actualizarPaquetes
                        // clears it on the child orders as well.
                        ordenTrabajo.setFlgOtModBatch(false);
                        // Insert only for an order created in this pass. An order found by its
                        // number is updated even though the action is 5.
                        if (ACTION_NEW_OT == action.longValue() && !booExistsOt) {
                            // Inserted before the state history and the element records are
                            // written, since both refer to this order's id assigned in
                            // createNewOT.
                            ordenTrabajo.insert(conn);
                            // registro el historico de estado
                            createHistoricalStateOT(conn, userId, ordenTrabajo);
                            // Se guardan los elementos de la OT
                            CenManManagementOTsHelper.guardarOtElementos(ordenTrabajo, userId, conn);                      
                        }
                        else{
                            // After the update, the shared fields are copied to the child orders.
                            // Newly created orders skip this step.
                            ordenTrabajo.update(conn);
                            // Se actualizan los paquetes de la OT con los nuevos datos
                            actualizarPaquetes(ordenTrabajo, userId, conn);
                        }
                    }             
                    // For actions other than 5, a number with no stored order is an error, and the
                    // message is rolled back in finally. For action 5, ordenTrabajo is always set
                    // by this point.
                    if (null == ordenTrabajo) {
                        throw new BusinessRuleException(getMsgError("numero_ot", bundle, ERROR_NOT_EXISTS_FIELD), -100L);
                    }
                    // Built per order from the parsed request and the same connection.
                    // checkOtTemporal forwards it to callOpeSendOts.
                    CenRqHeaderData rqHeaderData = new CenRqHeaderData(request, conn);
                    // numOt is the external number used to find pending permit rows. getNumOt is
                    // the stored number, which is the external number times 100 for orders created
                    // here.
                    checkOtTemporal(numOt, conn, ordenTrabajo, userId, ordenTrabajo.getNumOt(), rqHeaderData, reqOT.getListadoDescargos());                     
                }
            }
            
            // Reached only if every order was processed. Any exception skips the commit.
            conn.commit();
        }
        catch(InvalidRequest ex){
            // Each caught exception becomes the reply text. Exceptions of other types are not
            // caught, and leave the method after the finally block has run.
            Log.getInstance().error(ex.getMessage());
            msgError = ex.getMessage();
        }
        catch(SQLException ex){
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
            Log.getInstance().info(ex.getMessage());
            msgError = ex.getMessage();
        }
        catch(GcgcCorruptedRegisterException ex){
            ex.printStackTrace();
            Log.getInstance().error(ex.getMessage());
            msgError = ex.getMessage();
        }
        catch (BusinessRuleException ex) {
            Log.getInstance().error(ex.getMessage());
            msgError = ex.getMessage();
        }
        finally{
            if(conn != null){
                try {
                    // The rollback always runs. After a successful commit it has nothing left to
                    // undo. After an error it discards every order of the message processed so
                    // far, so a failure in one order also drops the orders before it.
                    conn.rollback();
                    // The connection goes back to the pool only while it is still open.
                    if (!conn.isClosed()) {
                        Pool.getInstance().freeConnection(_DB_PROFILE, CLASS_NAME, conn);
                    }
                }
                catch (SQLException ex) {
                    Log.getInstance().info(ex.getMessage());
                    // An error while rolling back or freeing the connection also sets msgError.
                    // The reply then becomes "1" with that text, even after a successful commit.
                    msgError = ex.getMessage();
                }
            }                        
        }
        
        StringBuffer strXmlVuelta = null;
        
        if(null == msgError){
            
            // "0" marks success, and the text follows the last action: 1 create, 2 and 4 documents
            // created, 3 update. Action 5 matches no case, so its reply is just "0".
            strXmlVuelta = new StringBuffer("0");
            
            switch(action.intValue()){                
                case 1:{strXmlVuelta.append(bundle.getString(OK_CREATE_OT));}break;                
                case 2:{strXmlVuelta.append(bundle.getString(OK_CREATE_DOCUMENTS));}break;                
                case 3:{strXmlVuelta.append(bundle.getString(OK_UPDATE_OT));}break;                
                case 4:{strXmlVuelta.append(bundle.getString(OK_CREATE_DOCUMENTS));}break;                
            }
        }
        
        else{            
            // "1" marks failure and is followed by the formatted validation message or the
            // exception message.
            strXmlVuelta = new StringBuffer("1");
            strXmlVuelta.append(msgError);
        }
        
        Log.getInstance().info("XML Vuelta:" + strXmlVuelta);
        
        // The list always carries the single reply string, never one entry per order.
        out.add(strXmlVuelta.toString());
        
        return out;
    }

    /**
     * Checks the orders in document order, and each order's fields in a fixed sequence. It returns
     * the first error message found, or null when all pass. Each break leaves the whole loop, so
     * orders after a failing one are never checked. Most mandatory checks apply only to action 5,
     * while size limits apply to every action.
     */
    private static String validateXML(CenManListManageOTsPlanifRequestDOMImpl request, ResourceBundle bundle) throws InvalidRequest {

        String msgError = null;

        ICenManListManageOTsPlanifRequest.Ot reqOT = null;

        String fieldName = "";

        String fieldValue = "";

        boolean ibTieneEquipo = false;
        boolean ibTieneUbic = false;

        int iTam = request.getOtCount();
        Long action = null;

        for (int i = 0; i < iTam; i++) {

            reqOT = request.getOt(i);

            fieldName = "accion";
            fieldValue = reqOT.getAccion();

            if (null == fieldValue) { 
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }
            else if (!CenManManagementOTsHelper.isNumeric(fieldValue)) {
                msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
            }
            else if (fieldValue.length() > 1) {
                // accion must pass isNumeric and be at most one character, so only
                // single-character codes get past this check.
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }
            if (null != msgError) break;

            // The comparisons with ACTION_NEW_OT below unbox this Long, so they compare numeric
            // values, not object references.
            action = new Long(fieldValue);

            fieldName = "numero_ot";
            fieldValue = reqOT.getNumeroOt();
            if (null == fieldValue) { 
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }
            else if (!CenManManagementOTsHelper.isNumeric(fieldValue)) {
                msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
            }
            else if (fieldValue.length() > 15) {
                // The 15-character limit also keeps the stored number, the external number times
                // 100, within the long range in manageOts.
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }
            if (null != msgError) break;

            fieldName = "central";
            fieldValue = reqOT.getCentral();
            //Identificador de la planta
            if (null == fieldValue) { 
                // central is mandatory for every action, not only for action 5, and may have at
                // most 50 characters.
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }
            else if (fieldValue.length() > 50) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }
            if (null != msgError) break;


            fieldName = "ub_tecnica";
            fieldValue = reqOT.getUbTecnica();
            //deberá existir o el equipo o la ubicación técnica
            ibTieneUbic = false;
            if(action == ACTION_NEW_OT && null !=  fieldValue){
                // ibTieneUbic is evaluated again for each OT of the message.
                ibTieneUbic = true;
            }
            // For action 5, a missing location gives the mandatory error. For other actions only
            // the 50-character limit applies to a present value.
            if (action == ACTION_NEW_OT && !ibTieneUbic && !ibTieneEquipo) { 
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }
            else if (null != fieldValue && fieldValue.length() > 50) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }
            if (null != msgError) break;

            fieldName = "descripcion_trabajos";
            fieldValue = reqOT.getDescripcionTrabajos();
            //Descripcion del trabajo
            if ((action == ACTION_NEW_OT) && (null == fieldValue) ){ 
                // Mandatory only for action 5. There is no length check, because manageOts cuts
                // the text to 4000 characters.
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }        
            if (null != msgError) break;

            fieldName = "solicitante";
            fieldValue = reqOT.getSolicitante();
            //Persona que solicita la ot
            if ((action == ACTION_NEW_OT) && (null == fieldValue) ){ 
                // The requester is mandatory for action 5 and may have at most 15 characters for
                // any action.
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }
            else if (null != fieldValue && fieldValue.length() > 15) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }        
            if (null != msgError) break;

            fieldName = "tipo_trabajo";
            fieldValue = reqOT.getTipoTrabajo();

            //Tipificación de la OT
            if ((action == ACTION_NEW_OT) && (null == fieldValue)) { 
                // The work type is mandatory for action 5 and may have at most 10 characters.
                // setIdTipoTrabajo checks later that it exists.
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }
            else if (null != fieldValue && fieldValue.length() > 10) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            } 
            if (null != msgError) break;            

            fieldName = "supervisor";
            fieldValue = reqOT.getSupervisor();
            //Persona supervisora
            if ((action == ACTION_NEW_OT) && (null == fieldValue)) { 
                // The supervisor is mandatory for action 5 and may have at most 15 characters.
                // setSupervisor creates a personal record if none matches.
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }
            else if (null != fieldValue && fieldValue.length() > 15) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }
            if (null != msgError) break;           

            fieldName = "grupo_planificador";
            fieldValue = reqOT.getGrupoPlanificador();
            //Grupo planificador
            if (null != fieldValue && fieldValue.length() > 10) {
                // The planning group is optional here. When present it may have at most 10
                // characters, and setGrupoMantenimiento checks later that it exists.
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }                 
            if (null != msgError) break;  

            fieldName = "estado_ot";
            fieldValue = reqOT.getEstadoOt();
            //Estado de la Ot
            if ((action == ACTION_NEW_OT) && (null == fieldValue) ){ 
                // Only the presence of estado_ot is checked, and only for action 5.
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }        
            if (null != msgError) break;

            //Fecha prevista ejecución Ot
            msgError = validateFields(FECHA_INICIO, reqOT.getFechaInicio(), action, bundle);

            // fecha_inicio goes through validateFields, which requires it for action 5 and checks
            // its format with isDate.
            if (null != msgError) break;
            //recupera si una OT contiene o no listadoDescargo
            fieldName = "aplica_lista_descargo";
            // Only the presence of aplica_lista_descargo is checked, and only for action 5.
            if((action == ACTION_NEW_OT) && !reqOT.existsAplicaListaDescargo()){
                msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            }

            if (null != msgError) break;

            // Values wrapped in String.valueOf arrive as "null" when the getter returns null, and
            // validateFields skips its length checks for that text. com may have at most one
            // character.
            msgError = validateFields("com", String.valueOf(reqOT.getCom()), action, bundle);
            if (null != msgError) break;

            // validateFields has no rule for com_sap. The same holds for vpr_trs, estado_pt1,
            // revision, clasificacion, trabajo, duracion, horas_zc and agrup_trabajos, so these
            // calls return null for any value.
            msgError = validateFields("com_sap", String.valueOf(reqOT.getComSap()), action, bundle);
            if (null != msgError) break;

            // cubiculo may have at most 20 characters.
            msgError = validateFields("cubiculo", reqOT.getCubiculo(), action, bundle);
            if (null != msgError) break;

            msgError = validateFields("vpr_trs", reqOT.getVprTrs(), action, bundle);
            if (null != msgError) break;

            msgError = validateFields("estado_pt1", reqOT.getEstadoPt1(), action, bundle);
            if (null != msgError) break;

            msgError = validateFields("revision", reqOT.getRevision(), action, bundle);
            if (null != msgError) break;

            msgError = validateFields("clasificacion", reqOT.getClasificacion(), action, bundle);
            if (null != msgError) break;

            msgError = validateFields("trabajo", String.valueOf(reqOT.getTrabajo()), action, bundle);
            if (null != msgError) break;

            msgError = validateFields("duracion", String.valueOf(reqOT.getDuracion()), action, bundle);
            if (null != msgError) break;

            msgError = validateFields("horas_zc", String.valueOf(reqOT.getHorasZc()), action, bundle);
            if (null != msgError) break;

            msgError = validateFields("agrup_trabajos", String.valueOf(reqOT.getAgrupTrabajos()), action, bundle);
            if (null != msgError) break;

            // Permit codes are checked last, after every single field of the order has passed.
            msgError = validatePermisos(action, reqOT.getListadoDescargos(), bundle);
            if (null != msgError) break;

        }        
        return msgError;
    }    
    
    /**
     * Applies only the rules tied to fieldName, since every check first compares the name, so an
     * unknown name always returns null. The text "null" counts as absent for the length checks.
     * The mandatory date checks, however, test for a real null reference.
     */
    private static String validateFields(String fieldName, String fieldValue, long action, ResourceBundle bundle) {
        
        String msgError = null;
        
        // Validaciones de la longitud de los campos
        if (null != fieldValue && !fieldValue.equals(_NULL)) {
            
            // Length limits by name: numero_ptr 15, usuario_pr 15, tipo_ptr 10, cubiculo 20 and
            // com 1 character.
            if ("numero_ptr".equals(fieldName) && fieldValue.length() > 15) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }
        }
        if (null != fieldValue && !fieldValue.equals(_NULL)) {
            
            if ("usuario_pr".equals(fieldName) && fieldValue.length() > 15) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }        
        }
        if (null != fieldValue && !fieldValue.equals(_NULL)) {
            
            if ("tipo_ptr".equals(fieldName) && fieldValue.length() > 10) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }        
        }
        if (null != fieldValue && !fieldValue.equals(_NULL)) {
            
            if ("cubiculo".equals(fieldName) && fieldValue.length() > 20) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }      
        }
        if (null != fieldValue && !fieldValue.equals(_NULL)) {
            
            if ("com".equals(fieldName) && fieldValue.length() > 1) {
                msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
            }      
        }
        // recurso_preventivo is mandatory for action 5 and may have at most one character for any
        // action.
        if ("recurso_preventivo".equals(fieldName) && action == ACTION_NEW_OT && null == fieldValue) msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            else if ("recurso_preventivo".equals(fieldName) && null != fieldValue && fieldValue.length() > 1) msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);        
        
        // Validaciones de las fechas
        if (FECHA_INICIO.equals(fieldName) && action == ACTION_NEW_OT && null == fieldValue) msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            else if (FECHA_INICIO.equals(fieldName) && !CenManManagementOTsHelper.isDate(fieldValue)) msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
        // For each date name, a null value under action 5 gives the mandatory error. Otherwise the
        // value must pass isDate. For fecha_generacion a null value is skipped instead of being
        // passed to isDate.
        if (FECHA_FIN.equals(fieldName) && action == ACTION_NEW_OT && null == fieldValue) msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            else if (FECHA_FIN.equals(fieldName) && !CenManManagementOTsHelper.isDate(fieldValue)) msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
        if ("fecha_generacion".equals(fieldName) && action == ACTION_NEW_OT && null == fieldValue) msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
            else if ("fecha_generacion".equals(fieldName) && null != fieldValue && !CenManManagementOTsHelper.isDate(fieldValue)) msgError = getMsgError(fieldName, bundle, ERROR_FORMAT_FIELD);
        return msgError;
    }
    
    /*
     * Valida los campos relacionados con el listado_permisos 
     */
    private static String validatePermisos(Long action, ICenManListManageOTsPlanifRequest.Ot.ListadoDescargos permisos, ResourceBundle bundle) throws InvalidRequest {
    
        // Codes are checked only for action 5 when the list is not empty. Each code must be
        // present and have at most 15 characters, and the first failing code ends the check.
        String msgError = null;
        
        if(action == ACTION_NEW_OT && permisos.getCodPtCount() > 0) {
            
            int permisosCount = permisos.getCodPtCount();
            
            for (int i = 0; i < permisosCount; i++) {
                
                String fieldName = "descargo - codigo";
                String fieldValue = permisos.getCodPt(i);
                
                if (null == fieldValue) {
                    msgError = getMsgError(fieldName, bundle, ERROR_MANDATORY_FIELD);
                }
                else if (fieldValue.length() > 15) {
                    msgError = getMsgError(fieldName, bundle, ERROR_SIZE_FIELD);
                }
                if(null != msgError) return msgError;
            }
        }
        return msgError;
    }    
    
    /*
     * Método para generar los mensajes de error
     */
    private static String getMsgError(String fieldName, ResourceBundle bundle, String errorCode){
        
        String msgError = null;
        
        Object[] obInputArgs = new Object[1];
        obInputArgs[0] = fieldName;
        
        // The field name replaces placeholder {0} in the bundle pattern; for example, key
        // ErrorMandatoryField with "central" names central in the message. Apostrophes in a
        // MessageFormat pattern act as quotes, so a literal one must be written doubled in the
        // bundle.
        msgError = MessageFormat.format(bundle.getString(errorCode), obInputArgs);
        
        return msgError;
    }
    
    /*
     * Duplica las comillas simples de un valor que se concatena en una condición SQL
     */
    private static String escapeSql(String value){
        // Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
        // it's becomes it''s. A null input returns null, which then concatenates as the text null.
        return null == value ? null : value.replace("'", "''");
    }
    
    /*
     * Método que añade en CENMAN_EM_OT_ESTADOS el historico de estado de la ot
     */
    private static void createHistoricalStateOT(Connection conn, String userId, CenmanEmOrdenTrabajo ordenTrabajo) throws SQLException {
        
        // One date feeds the create date, the update date and the state timestamp, so all three
        // match. The row copies the order's state, responsible, motive and label as they are at
        // call time, so the order must be complete before this is called.
        Date dateToday = new Date(new java.util.Date().getTime());
        
        CenmanEmOtEstados otEstados = new CenmanEmOtEstados();
        
        otEstados.newId(conn);
        otEstados.setCreateDate(dateToday);
        otEstados.setUpdateDateExtended(dateToday);
        otEstados.setUpdateUser(userId);
        otEstados.setUpdateProgram(CLASS_NAME);
        
        otEstados.setIdOt(ordenTrabajo.getIdOt());
        otEstados.setFecEstadoTs(new Timestamp(dateToday.getTime()));
        otEstados.setCodEstado(ordenTrabajo.getCodEstado());
        otEstados.setCodResponsable(String.valueOf(ordenTrabajo.getIdResponsable()));
        otEstados.setCodMotivo(ordenTrabajo.getCodMotivo());
        otEstados.setCodEtiqueta(ordenTrabajo.getCodEtiqueta());
        
        otEstados.insert(conn);        
    }
    
    /*
     * Método que devuelve el timestamp.
     * Acepta formato dd/mm/yyyy hh24:mi
     */
    private static java.sql.Timestamp getDateXML(String date, ResourceBundle bundle, String fieldName) throws BusinessRuleException {

        // Null or empty input returns null, so the planned start is cleared when the message sends
        // no date.
        java.sql.Timestamp timestamp = null;

        if(null != date && !"".equals(date)){            
            try {                
                // Day/month/year with a 24-hour clock. A new formatter is made on each call,
                // because SimpleDateFormat keeps state. Parsing is lenient by default, so
                // out-of-range fields roll over, and parse reads from the start of the text and
                // ignores trailing characters.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");                
                java.util.Date parsedDate = dateFormat.parse(date);                
                timestamp = new java.sql.Timestamp(parsedDate.getTime());
            }
            catch(ParseException e){                
                Object[] obInputArgs = new Object[1];
                obInputArgs[0] = fieldName;                
                // Only a parse failure reaches this point. The message names the field passed in,
                // and code -100 marks it as a business rule error.
                throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_FORMAT_FIELD), obInputArgs), -100L);
            }
        }
        return timestamp;
    }

    /*
     * Método que busca una OT a partir de su número de orden
     */
    private static CenmanEmOrdenTrabajo searchOT(Connection conn, Long numOt) throws SQLException, BusinessRuleException {
        
        CenmanEmOrdenTrabajo ordenTrabajo = null;
        
        // Stored numbers are the external number with two zeros appended, so "00" is added here.
        // Only the first match is returned, and null means no stored order has that number.
        String strWhere = "NUM_OT = '" + numOt + "00'";
        
        Vector<CenmanEmOrdenTrabajo> vecOTs = CenmanEmOrdenTrabajo.search(conn, strWhere, null);
        
        if(!vecOTs.isEmpty()) {
            ordenTrabajo = vecOTs.get(0);
        }
        
        return ordenTrabajo;        
    }
    
    /*
     * Método que crea una nueva ot con los datos de auditoría nuevos.
     */
    private static CenmanEmOrdenTrabajo createNewOT(Connection conn, String userId) throws SQLException{
        
        CenmanEmOrdenTrabajo ordenTrabajo = new CenmanEmOrdenTrabajo();

        // newId assigns the order id through the connection before any insert, which lets later
        // steps refer to the id. Create and update dates both take the current time.
        ordenTrabajo.newId(conn);
        ordenTrabajo.setCreateDate(new Date(new java.util.Date().getTime()));
        ordenTrabajo.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        ordenTrabajo.setUpdateUser(userId); 
        ordenTrabajo.setUpdateProgram(CLASS_NAME);
        
        return ordenTrabajo;        
    }
    
    // Asigna a la OT los ids de elemento e inventario a partir de la ubicación técnica o el equipo
    private static void setEquipoOT(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String strUbicacion, String equipo, ResourceBundle bundle) throws SQLException, BusinessRuleException {

        // The lists start empty so the checks below also work when only one of location or
        // equipment is given. manageOts passes null for equipo, so only the location branch runs
        // there.
        List<CenbdeElementos> elementos =  new ArrayList<CenbdeElementos>();
        List<CenbdeInventario> inventario =  new ArrayList<CenbdeInventario>();
        
        if((null != strUbicacion && !"".equals(strUbicacion)) || (null != equipo && !"".equals(equipo))){

            if(null != strUbicacion){       
                // The location is matched by its functional code. When no element matches, the
                // order is rejected as a missing technical location.
                String strSearch = "COD_FUNCIONAL = '" + escapeSql(strUbicacion) + "'";
                elementos = CenbdeElementos.search(conn, strSearch, null);
                if(elementos.isEmpty()){
                    //La ubicación tecnica no existe en la base de datos
                    Object[] obInputArgs = new Object[1];
                    obInputArgs[0] = "ubicación técnica";
                    throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_NOT_EXISTS_FIELD), obInputArgs), -100L);
                }
            }
            
            if(null != equipo){
                String strSearch = "COD_INVENTARIO = '" + escapeSql(equipo) + "'";
                inventario = CenbdeInventario.search(conn, strSearch, null);
                if(inventario.isEmpty()){
                    //El equipo no existe en la base de datos
                    Object[] obInputArgs = new Object[1];
                    obInputArgs[0] = "equipo";
                    throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_NOT_EXISTS_FIELD), obInputArgs), -100L);
                }
            }                   

            if (elementos.isEmpty() && inventario.isEmpty()) {
                Object[] obInputArgs = new Object[1];
                obInputArgs[0] = "equipo";
                throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_NOT_EXISTS_FIELD), obInputArgs), -100L);                
            }            
            
            // A found location wins: both the element id and the inventory id come from that
            // element row. Otherwise the equipment's inventory id is used, plus the first element
            // that points to it, if one exists.
            if(!elementos.isEmpty()){
                CenbdeElementos pElem = elementos.get(0);
                ordenTrabajo.setIdSecuencialElementos(pElem.getIdSecuencialElementos());
                ordenTrabajo.setIdSecuencialInventario(pElem.getIdSecuencialInventario());
            }
            else{
                CenbdeInventario pInv = inventario.get(0);
                ordenTrabajo.setIdSecuencialInventario(pInv.getIdSecuencialInventario());
                List vElem = CenbdeElementos.search(conn,"ID_SECUENCIAL_INVENTARIO =  " + pInv.getIdSecuencialInventario() ,null);
                if(!vElem.isEmpty()){
                    CenbdeElementos pElem = (CenbdeElementos)vElem.get(0);
                    ordenTrabajo.setIdSecuencialElementos(pElem.getIdSecuencialElementos());
                }
            }
        }
    }

    /*
     * Asigna el id de la planta
     */
    private static void setIdPlanta(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String central, ResourceBundle bundle) throws SQLException, BusinessRuleException {
        
        // The plant is the first element whose ITEM_F equals central, and its element id becomes
        // the plant id. An empty or null central leaves the previous plant id in place.
        if(null != central && !"".equals(central)){

            String strSearch = "ITEM_F = '" + escapeSql(central) + "'";
            
            Vector<CenbdeElementos> elementos = CenbdeElementos.search(conn, strSearch, null);

            if (elementos.isEmpty()) {
                Object[] obInputArgs = new Object[1];
                obInputArgs[0] = "central";
                throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_NOT_EXISTS_FIELD), obInputArgs), -100L);
            }

            CenbdeElementos elemento = elementos.get(0);
            ordenTrabajo.setIdPlanta(elemento.getIdSecuencialElementos());
        }
    }

     /*
     * Asigna el solicitante a partir del usuario (GcssUser) y su servicio desde CenmanPersonal;
     * si el usuario no existe se usa SOL_SAP
     */
    private static void setCodSolicitante(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String solicitante) throws SQLException, BusinessRuleException {
        
        Vector<GcssUser> users = null;
        Vector<CenmanPersonal> cenmanPersonal = null;
        GcssUser user = null;
        
        // A login name match stores that user's id as the requester, and the service of the
        // personal row with the same code. With no match the SOL_SAP user is used instead. If
        // SOL_SAP is missing too, nothing is set and no error is raised.
        if(null != solicitante && !"".equals(solicitante)){
            
            String strSearch = "LOGIN_NAME = '" + escapeSql(solicitante) + "'";
            
            users = GcssUser.search(conn, strSearch, null);
        
            if (users.isEmpty()) {
                strSearch = "LOGIN_NAME = 'SOL_SAP'";
                users = GcssUser.search(conn, strSearch, null);
                if(!users.isEmpty()){
                    user = users.get(0);
                    ordenTrabajo.setCodSolicitante(String.valueOf(user.getUserId()));
                    String strSearch2 = "COD_PERSONAL = 'SOL_SAP'";
                    cenmanPersonal = CenmanPersonal.search(conn, strSearch2, null);
                    if (!cenmanPersonal.isEmpty()) {
                        ordenTrabajo.setCodServSolic(cenmanPersonal.get(0).getCodServicio());
                    }
                }
            } else {
                user = users.get(0);
                ordenTrabajo.setCodSolicitante(String.valueOf(user.getUserId()));
                String strSearch2 = "COD_PERSONAL = '" + escapeSql(solicitante) + "'";
                cenmanPersonal = CenmanPersonal.search(conn, strSearch2, null);
                if (!cenmanPersonal.isEmpty()) {
                    ordenTrabajo.setCodServSolic(cenmanPersonal.get(0).getCodServicio());
                }
            }
        }
    }
    
     /*
     * Asigna el id del tipo de Trabajo de la tabla CENMAN_EM_TIPO_TBJO
     */
    private static void setIdTipoTrabajo(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String tipoTrabajo, ResourceBundle bundle) throws SQLException, BusinessRuleException {
        
        // The work type must have FLG_CONFIGURACION 0 and belong to the order's element or one of
        // its ancestors. The CONNECT BY walk starts at the element and moves to each row whose
        // cod_funcional equals the current parent code. This relies on setEquipoOT having stored
        // the element id, and the first match is used.
        if(null != tipoTrabajo && !"".equals(tipoTrabajo)){
            String strSearch = "FLG_CONFIGURACION = 0 AND COD_TIPO_TBJO = '" + escapeSql(tipoTrabajo) + "' AND ID_SECUENCIAL_ELEMENTOS IN (select id_secuencial_elementos from  cenbde_elementos connect by prior cod_funcional_padre = cod_funcional start with  id_secuencial_elementos = " + ordenTrabajo.getIdSecuencialElementos() + ")";            
            Log.getInstance().info("Search tipo trabajo:" + strSearch);
            Vector<CenmanEmTipoTbjo> vecTipoTbjo = CenmanEmTipoTbjo.search(conn, strSearch, null);

            if (vecTipoTbjo.isEmpty()) {
                Object[] obInputArgs = new Object[1];
                obInputArgs[0] = "tipo_trabajo";
                throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_NOT_EXISTS_FIELD), obInputArgs), -100L);
            }

            CenmanEmTipoTbjo tipoTbjo = vecTipoTbjo.get(0);
            ordenTrabajo.setIdTipoTbjo(tipoTbjo.getIdTipoTbjo());   
        }
    }

     /*
     * Busca el supervisor (por cod_personal u observaciones) en CenmanPersonal y lo asigna como responsable.
     * Si no existe, se crea.
     */
    private static void setSupervisor(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String supervisor, String strUserId) throws SQLException, BusinessRuleException{
        
        // The supervisor is matched by personal code or by the observations field, and the first
        // match becomes the responsible. With no match, a new personal row is inserted in the same
        // transaction, using the code as name and a blank service. An empty supervisor leaves the
        // responsible unchanged.
        CenmanPersonal pPers = null;
        
        Date dateToday = new Date(new java.util.Date().getTime());
            
        if(null != supervisor && !"".equals(supervisor)){

            String strSearch = "COD_PERSONAL = '" + escapeSql(supervisor) + "' OR OBSERVACIONES = '" + escapeSql(supervisor) + "'";
            
            Vector<CenmanPersonal> cenmanPersonal = CenmanPersonal.search(conn, strSearch, null);

            if (cenmanPersonal.isEmpty()) {
                pPers = new CenmanPersonal();
                pPers.newId(conn);
                pPers.setCodPersonal(supervisor);
                pPers.setNombre(supervisor);
                pPers.setCodEstado(CenManShared.getManUpPersonalState());
                pPers.setCodAmbPers(CenManShared.getManInternalScopeOthers());
                /* En el campo "servicio" va un espacio en blanco */
                pPers.setCodServicio(" ");
                pPers.setCreateDateExtended(dateToday);
                pPers.setUpdateDateExtended(dateToday);
                pPers.setUpdateProgram(CLASS_NAME);
                pPers.setUpdateUser(strUserId);
                pPers.insert(conn);
                ordenTrabajo.setIdResponsable(pPers.getIdPersonal());
            } else {
                ordenTrabajo.setIdResponsable(cenmanPersonal.get(0).getIdPersonal());
            } 
            
        }
        
    }
    
    /*
     * Calcula y actualiza el código de descarga (año-semana) de la OT a partir de su fecha prevista de inicio.
     */
    public static void setCodDescarga(CenmanEmOrdenTrabajo ordenTrabajo) {
        
        // Public, and needs the planned start timestamp to be set. With the French locale, weeks
        // start on Monday and week 1 is the first week with at least four days. The code is the
        // week year, a hyphen and the week number without zero padding, so week 3 gives a code
        // ending in "-3".
        String strCodDescarga = "";
        
        Timestamp dFecIniOt = ordenTrabajo.getFecPrevInicioTs();
        
        /* Calculo la semana del año */
        Calendar cal = Calendar.getInstance(Locale.FRANCE);
        cal.setTimeInMillis(dFecIniOt.getTime());
        Log.getInstance().info("Fecha código descarga: " + cal.getTime());
        // The year is the week-based year. So a late-December day that falls in week 1 gives the
        // following year followed by 1.
        strCodDescarga = String.valueOf(cal.getWeekYear()) + "-" + cal.get(Calendar.WEEK_OF_YEAR);
        Log.getInstance().info("Fecha código descarga: " + cal.getTime() + " Valor: " + cal.get(Calendar.WEEK_OF_YEAR));
        ordenTrabajo.setCodDescarga(strCodDescarga);
    }
    
    /*
     * Valida el grupo planificador y lo asigna como servicio ejecutor de la OT
     */
    private static void setGrupoMantenimiento(Connection conn, CenmanEmOrdenTrabajo ordenTrabajo, String grupoPlanificador, ResourceBundle bundle) throws SQLException, BusinessRuleException {
        
        // The planning group must be a row of table M04 whose NODO is the order's element or an
        // ancestor, found by the same upward walk as the work type. On a match, the code itself,
        // not a row id, becomes the executing service.
        if (null != grupoPlanificador && !"".equals(grupoPlanificador)) {
            
            List vTabla =  CenbdtTabla.search(conn, "IDTAB = 'M04' AND COD = '" + escapeSql(grupoPlanificador) + "' AND NODO IN (select id_secuencial_elementos from cenbde_elementos connect by prior  cod_funcional_padre = cod_funcional start with id_secuencial_elementos = " + ordenTrabajo.getIdSecuencialElementos() + ")", null);
            
            if (vTabla.isEmpty()) {
                //"El grupo de planificador introducido no existe en la base de datos."
                Object[] obInputArgs = new Object[1];
                obInputArgs[0] = "grupo_planificador";
                throw new BusinessRuleException(MessageFormat.format(bundle.getString(ERROR_NOT_EXISTS_FIELD), obInputArgs), -100L);
            }
            //Se actualiza el grupo de mantenimiento
            ordenTrabajo.setCodServEjec(grupoPlanificador);
        }
    }
    
    /**
     * Links the message's permit codes to the order. Each code is looked up as a pending row by
     * code, plant and temporary number equal to the external number. A pending row with no order
     * id is moved onto the order; one that already has an order id is left alone; a code with no
     * pending row gets a new row. Only the new codes are passed to callOpeSendOts, which is not
     * called when there are none.
     */
    public static void checkOtTemporal(Long numOtExt, Connection conn, CenmanEmOrdenTrabajo pOtPrinc, String userId, long lNumOt, CenRqHeaderData rqHeaderData, ICenManListManageOTsPlanifRequest.Ot.ListadoDescargos listaDescargos) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException {   

        CenmanEmOtPermTrabData pOtPtData = new CenmanEmOtPermTrabData();
        ArrayList lstOtData = new ArrayList();
        // The plant and id are read from the order after it was saved, so the permit rows use the
        // plant of the latest message.
        long lIdPlanta = pOtPrinc.getIdPlanta();
        long lIdOt = pOtPrinc.getIdOt();                    
        long lIdResponsable=0;
        long lIdJefeTrab=0;            
                    
        Map<String, CenmanEmOrdenTrabajo> mapOtAux = new HashMap<String, CenmanEmOrdenTrabajo>();
        CenBdiDataWorkOrder dataWo = new CenBdiDataWorkOrder();   
        ArrayList lstDescargos = new ArrayList();
        
        /*
         * Guardo los datos de la ot para llamar a la ope
         */
        dataWo = new CenBdiDataWorkOrder();
        dataWo.setIdOt(lIdOt);
        dataWo.setNumOt(lNumOt);
        dataWo.setNumOtExt(String.valueOf(numOtExt));
        lstOtData.add(dataWo);            
            
        
        if(lIdResponsable > 0){                                             
            CenmanPersonal pPers = CenmanPersonal.read(conn, lIdResponsable);
            if(pPers!=null){
                List lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + escapeSql(pPers.getCodPersonal()) + "'", null);
                if(!lstUser.isEmpty()){
                    lIdJefeTrab = ((GcssUser)lstUser.get(0)).getUserId();
                }
            }                
        }
        
        /*
         * Guardo registro tabla intermedia si procede
         */                    
        int iNumDesc = listaDescargos.getCodPtCount();
        
        for(int i=0; i < iNumDesc; i++){
            
            /**
             * Verifico que no esta asociado Se añaden los datos del pt   
             */
            List<CenmanEmOtPermTrabData> lstOtPtData = CenmanEmOtPermTrabData.search(conn, "COD_PERM_TRABAJO = '" + escapeSql(listaDescargos.getCodPt(i)) + "' AND ID_PLANTA = " + lIdPlanta + " AND NUM_OT_TEMP = " + numOtExt, "");
           
            if(!lstOtPtData.isEmpty()){                                                
                
                pOtPtData =  lstOtPtData.get(0);
                
                if(pOtPtData.isNullIdOt()){/*El pt existe y se debe colocar en la ot*/
                    
                    
                    // The copy is inserted before the original is deleted, both on the caller's
                    // connection. If either step fails, the rollback in manageOts restores the
                    // pending row.
                    CenmanEmOtPermTrabData pOtPtDataNew = pOtPtData.copy();                                                      
                    pOtPtDataNew.setIdOt(lIdOt);
                    pOtPtDataNew.setFlgOtTemp(false);
                    pOtPtDataNew.setIdJefeTrabajoOt(lIdJefeTrab);                    
                    pOtPtDataNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
                    pOtPtDataNew.setUpdateProgram(CenManManagementOTsPlanif.class.getName());
                    pOtPtDataNew.setUpdateUser(userId);
                    pOtPtDataNew.insert(conn);
                    pOtPtData.delete(conn);                                                                                                     
                    
                    Log.getInstance().info("Se crea la asociación pt/ot y se añade al registro para llamar a OPE:" +listaDescargos.getCodPt(i) );
                  
                }
            }
            else{                                 
                
                CenmanEmOtPermTrabData pOtPtDataNew = new CenmanEmOtPermTrabData();

                pOtPtDataNew.newId();
                pOtPtDataNew.setIdOt(lIdOt);
                // A new row has zero permit and template ids and all acceptance, return and rule
                // flags false. Its state comes from CenManShared.
                pOtPtDataNew.setIdPermTrabajo(0);
                pOtPtDataNew.setIdDocumPlantilla(0);
                pOtPtDataNew.setFlgOtTemp(false);
                // Taken from the order's stored external number, which manageOts sets from the
                // message number for orders it creates.
                pOtPtDataNew.setNumOtTemp(Long.valueOf(pOtPrinc.getNumOtExterno()));
                pOtPtDataNew.setCodPermTrabajo(listaDescargos.getCodPt(i));                                                       
                pOtPtDataNew.setCreateDateExtended(new Date(System.currentTimeMillis()));    
                pOtPtDataNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));        
                pOtPtDataNew.setUpdateProgram(CenManManagementOTsPlanif.class.getName());        
                pOtPtDataNew.setUpdateUser(userId);               
                pOtPtDataNew.setIdPlanta(lIdPlanta);                        
                pOtPtDataNew.setFlgAceptacion(false);                        
                pOtPtDataNew.setFlgAceptacionDevol(false);                       
                pOtPtDataNew.setFlgDevolucion(false);                        
                pOtPtDataNew.setFlgReglasOro(false);
                pOtPtDataNew.setIdEstado(CenManShared.getManIdEstadoColocado());                                                                                
                pOtPtDataNew.setIdJefeTrabajoOt(lIdJefeTrab);                            
                pOtPtDataNew.insert(conn);                                                                                
                // Only codes created here are collected, so pending rows that were moved do not
                // trigger the call below.
                lstDescargos.add(listaDescargos.getCodPt(i));
            }
        }
                            
        /*
         * Si se ha añadido se deberá llamar a OPE
         */                    
        if(!lstDescargos.isEmpty()){
        
            // Called at most once per order, with all of that order's new permit codes together.
            CenManManagementOTsHelper.callOpeSendOts(lIdPlanta, numOtExt, lIdOt, lNumOt, mapOtAux, rqHeaderData, lstDescargos);                        
        }
    }

    /*
     * Método que actualiza los paquetes de una OT con los datos que vienen informados en dicha OT.
     * Estos campos son: com, com_sap, clasificacion, division, cod_descarga
     */
    private static void actualizarPaquetes(CenmanEmOrdenTrabajo pOt, String strUserId, Connection conn) throws SQLException, GcgcCorruptedRegisterException {
        
        // Child orders whose ID_OT_PRINCIPAL is this order's id receive its classification,
        // division, download code, com and com_sap, with a null com_sap staying null. Their batch
        // flag is cleared, their audit fields are refreshed and they are updated on the same
        // connection. With no children, nothing happens.
        CenmanEmOrdenTrabajo pOtPaq = null;
        List lstPaquetes = CenmanEmOrdenTrabajo.search(conn, "ID_OT_PRINCIPAL = " + pOt.getIdOt(), null);
        int iNumPaquetes = lstPaquetes.size();
        
        for(int i=0; i < iNumPaquetes; i++){
            
            pOtPaq = (CenmanEmOrdenTrabajo)lstPaquetes.get(i);

            pOtPaq.setFlgOtModBatch(false);
            pOtPaq.setClasificacion(pOt.getClasificacion());
            pOtPaq.setDivision(pOt.getDivision());
            pOtPaq.setCodDescarga(pOt.getCodDescarga());
            pOtPaq.setCom(pOt.getCom());
            if(pOt.isNullComSap()){
                pOtPaq.setNullComSap();
            }
            else{
                pOtPaq.setComSap(pOt.getComSap());
            }            
            pOtPaq.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            pOtPaq.setUpdateUser(strUserId);
            pOtPaq.setUpdateProgram(CLASS_NAME);
            pOtPaq.update(conn);
        }        
    }
}
