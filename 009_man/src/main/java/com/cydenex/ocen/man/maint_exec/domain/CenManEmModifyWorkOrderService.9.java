package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtSoldadura;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Modifies a work order and its document links. The private helpers share state through the
 * fields, so their call order matters: loTypeEntityOtSold is set only by insertDocSoldByOt, and
 * loIdOtOriginal and loIdSecuencialElementos are read but not set in these methods.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {

    /**
     * Orden de Trabajo a modificar
     */
    private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;

    /**
     * Identificador de la Orden de trabajo original en BBDD
     */
    private Long loIdOtOriginal = null;

    /**
     * Identificador de los elementos del paquete de trabajo
     */
    private Long loIdSecuencialElementos = null;

    /**
     * ID de la Entidad (En la tabla de documentos) OT SOLDADURA
     */
    private long loTypeEntityOtSold = 0;

    /**
     * Boolean para saber si hay documentos en los elementos asociados
     */
    private boolean boDocEquipos = true;

    /**
     * Removes the original work order's links to welding documents under both the welding
     * work-order and the plain work-order entity types. Welding rows that point at a link are
     * deleted before the link itself.
     */
    private void borraDatosSoldadura(Connection conn)
    throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {
        Vector vecBusq = null;
        Vector vecBusqEnt = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = new CenbdtDocTipoEntidad();
        CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();

        long loTypeEntity = 0;

        // One search covers both entity type codes, so the loop runs once per type that exists. If
        // neither exists, nothing is deleted.
        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad =" + "'" +
                CenManShared.getOtSoldEntity() + "'" + " or cod_tipo_entidad = " +
                "'" + CenManShared.getOtEntity() + "'", "");
        for (int k = 0; k < vecBusq.size(); k++){
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(k);
            loTypeEntity = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            // The sub-select keeps only documents whose type code appears in
            // cenbdt_v_doc_soldadura. Links to other documents of the same work order stay.
            String strWhere = "id_tipo_entidad = " + loTypeEntity +
            " AND id_entidad = " + loIdOtOriginal + " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura " +
            "where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
            vecBusqEnt = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
            if (!vecBusqEnt.isEmpty()){
                for (int i = 0; i < vecBusqEnt.size(); i++) {
                    pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
                    long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();
                    Vector vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");
                    for (int j = 0; j < vTbjoSoldadura.size(); j++){
                        CenmanEmOtSoldadura pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
                        pCenmanEmOtSoldadura.delete(conn);
                    }
                    pCenbdtDocEntidadesDocum.delete(conn);
                }
            }
        }
    }

    /**
     * Links the welding documents of the equipment elements to the current work order under the
     * work-order entity type. It does nothing if that entity type is not found or the document
     * list is empty.
     */
    private void insertDocOTByEquip(Connection conn) throws SQLException, BusinessRuleException,
                                                    GcqsQuerySystemException{
        Vector vecBusq = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
        long loTypeEntityOt = 0;

        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad=" + "'" +
                CenManShared.getOtEntity() + "'", "");
        if (!vecBusq.isEmpty()) {
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            ArrayList lDocum = null;
            lDocum = obtainListDocum(conn);
            ArrayList lEntity = new ArrayList(1);
            // The association is made for this single work order only.
            lEntity.add(Long.valueOf(pCenmanEmOrdenTrabajo.getIdOt()));
            if (!lDocum.isEmpty()){
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");
            }
        }
    }

    /**
     * Returns the ids of welding documents linked to loIdSecuencialElementos. Returns null when
     * the elements entity type code has no row. An empty result clears boDocEquipos, which is
     * never set back to true here.
     */
    private ArrayList obtainListDocum(Connection conn) throws CenBusinessRuleException,
                                                        SQLException{
        ArrayList listDocum = null;
        Vector vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad=" + "'" +
                CenBdiShared.getCodTipoEntidadElementos() + "'", "");
        if (!vecBusq.isEmpty()) {
            CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            long loTypeEntityElem = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            String strWhere = "id_tipo_entidad=" +
            loTypeEntityElem + " and id_entidad=" + loIdSecuencialElementos +
            " and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura " +
            "where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
            Vector vecBusqDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
            // The list is created only after the entity type is found. That is why the return
            // value can be null rather than empty.
            listDocum = new ArrayList(vecBusqDocum.size());
            if (vecBusqDocum.isEmpty()){
                boDocEquipos = false;
            }

            for (int i = 0; i < vecBusqDocum.size(); i++) {
                CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum =
                        (CenbdtDocEntidadesDocum) vecBusqDocum.elementAt(i);
                long loIdDocum = pCenbdtDocEntidadesDocum.getIdDocum();
                listDocum.add(Long.valueOf(loIdDocum));
            }
        }

        return listDocum;
    }

    /**
     * Replaces the welding data of the work order with the entries of the request. Document ids
     * are collected in request order, so index k in the second loop refers to the same Soldadura
     * entry as index i in the first.
     */
    private void cargaDatosSoldadura(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
            Connection conn, Request request)
    throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

        CenmanEmOtSoldadura pCenmanEmOtSoldadura = new CenmanEmOtSoldadura();

        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTSoldadura cenmanEmOtSoldadura = null;
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTSoldadura.Soldadura soldadura = null;

        cenmanEmOtSoldadura = cenmanEmOrdenTrabajoModifyGlobal.getOTSoldadura();
        int intNumeroDeTareas = cenmanEmOtSoldadura.getSoldaduraCount();

        Long loIdDocum = null;
        Long loIdPersonal = null;
        String strResultado = null;
        String strComentario = null;
        ArrayList lDocum = null;
        lDocum = new ArrayList(intNumeroDeTareas);
        
        for (int i = 0; i < intNumeroDeTareas; i++){
            soldadura = cenmanEmOtSoldadura.getSoldadura(i);
            loIdDocum = soldadura.getIdDocum();
            lDocum.add(loIdDocum);
        }
        // Must run before the loop. It sets loTypeEntityOtSold and creates the associations that
        // the loop searches for. When loIdOtOriginal is null it does neither, and
        // loTypeEntityOtSold keeps its earlier value, 0 at first.
        insertDocSoldByOt(conn, lDocum);
        //ESCRIBO EN CENMAN_EM_OT_SOLDADURA
        for (int k = 0; k < lDocum.size(); k++) {
            soldadura = cenmanEmOtSoldadura.getSoldadura(k);
            loIdPersonal = soldadura.getIdPersonal();
            strResultado = soldadura.getResultado();
            strComentario = soldadura.getComentario();
            String strWhere = "id_docum = " + lDocum.get(k) +
                "AND id_tipo_entidad = " + loTypeEntityOtSold +
                "AND id_entidad = " + loIdOtOriginal;
            Vector vEntidadesDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");
            // One welding row is written per matching association row. No match means no row for
            // that entry.
            for (int j = 0; j < vEntidadesDocum.size(); j++){
                CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum =
                            (CenbdtDocEntidadesDocum) vEntidadesDocum.get(j);
                long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();
                // The same object is reused for every insert. newId gives it a fresh id each time,
                // so each insert makes a new record instead of repeating the previous one.
                pCenmanEmOtSoldadura.newId(conn);
                // Create and update dates both get the current day, as java.sql.Date.
                pCenmanEmOtSoldadura.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
                pCenmanEmOtSoldadura.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
                pCenmanEmOtSoldadura.setUpdateUser(String.valueOf(request.getUser().getId()));
                pCenmanEmOtSoldadura.setUpdateProgram(this.getClass().getName());
                if (loIdPersonal == null){
                    pCenmanEmOtSoldadura.setNullIdPersonal();
                } else {
                    pCenmanEmOtSoldadura.setIdPersonal(loIdPersonal);
                }
                if (strResultado == null){
                    pCenmanEmOtSoldadura.setNullResultadoSoldadura();
                } else {
                    pCenmanEmOtSoldadura.setResultadoSoldadura(strResultado);
                }
                // The null flag of the association id is copied as is, instead of storing the
                // primitive value.
                if (pCenbdtDocEntidadesDocum.isNullIdEntidadesDocum()){
                    pCenmanEmOtSoldadura.setNullIdEntidadesDocum();
                } else {
                    pCenmanEmOtSoldadura.setIdEntidadesDocum(loIdEntidadDocum);
                }
                if (strComentario == null){
                    pCenmanEmOtSoldadura.setNullComentarios();
                } else {
                    pCenmanEmOtSoldadura.setComentarios(strComentario);
                }
                pCenmanEmOtSoldadura.insert(conn);
            }
            
        }
    }

    /**
     * Replace semantics. All existing welding rows and welding-type links of loIdOtOriginal are
     * deleted first, then the given documents are linked. New links use the id of
     * pCenmanEmOrdenTrabajo, not loIdOtOriginal.
     */
    private void insertDocSoldByOt(Connection conn, ArrayList docum)
    throws SQLException,BusinessRuleException , GcgcCorruptedRegisterException {

        //Si existe una OT Original crea las asociaciones entre docum y OT
        if (loIdOtOriginal != null){
            Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");
            Vector vecBusq = null;
            Vector vecBusqEnt = null;
            CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = new CenbdtDocTipoEntidad();
            CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();

            vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad=" + "'" +
                    CenManShared.getOtSoldEntity() + "'", "");
            if (vecBusq != null && !(vecBusq.isEmpty())){
                pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
                // Kept in a field because cargaDatosSoldadura builds its search with this value
                // afterwards.
                loTypeEntityOtSold = pCenbdtDocTipoEntidad.getIdTipoEntidad();
                ArrayList lEntity = new ArrayList(1);
                lEntity.add(Long.valueOf(pCenmanEmOrdenTrabajo.getIdOt()));
                vecBusqEnt = CenbdtDocEntidadesDocum.search(conn,
                        "id_tipo_entidad = " + loTypeEntityOtSold + "AND id_entidad = " +
                        loIdOtOriginal, "");
                for (int i = 0; i < vecBusqEnt.size(); i++){
                    //Buscamos los datos de soldadura asociados
                    //y los borramos de cenman_em_ot_soldadura
                    pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqEnt.get(i);
                    long loIdEntidadDocum = pCenbdtDocEntidadesDocum.getIdEntidadesDocum();
                    Vector vTbjoSoldadura = CenmanEmOtSoldadura.search(conn, "id_entidades_docum = " + loIdEntidadDocum, "");
                    // Welding rows that reference the link go first, then the link row.
                    for (int j = 0; j < vTbjoSoldadura.size(); j++){
                        CenmanEmOtSoldadura pCenmanEmOtSoldadura = (CenmanEmOtSoldadura) vTbjoSoldadura.get(j);
                        pCenmanEmOtSoldadura.delete(conn);
                    }
                    //lo mismo con los documentos
                    pCenbdtDocEntidadesDocum.delete(conn);
                    
                }
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOtSold, lEntity, docum);
            }
        }
        Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");
    }

    /**
     * Builds the document code from modelo, atribuible and work type code, joined by "_". For
     * example "M1", "A2" and "INSP" give "M1_A2_INSP". Every document with that code that is not
     * yet linked to the work order gets linked. A null work order does nothing.
     */
    public static void asociarDocExt(CenmanEmOrdenTrabajo pOrdenT, Connection conn)
        throws SQLException, BusinessRuleException, GcqsQuerySystemException {

        String strTecnologia = "";
        String strCodDocum = "";
        String strCodTipoTbjo = null;
        // Stays -1 when the order has an agrupación id but no agrupación row is found. The
        // inventory read below still runs with -1.
        long lIdSecuencialInventario = -1;
        CenmanInvAgrupacion pAgrup = null;
        CenmanEmTipoTbjo pTipoTbjo = null;
        List vAgrup = null;
        List vTipoTbjo = null;


        if (pOrdenT != null){
            if (pOrdenT.isNullIdAgrupacion()) {
                lIdSecuencialInventario = pOrdenT.getIdSecuencialInventario();
            } else {
                //Buscamos agrupación en BBDD
                vAgrup = CenmanInvAgrupacion.search(conn, "ID_AGRUPACION = " + pOrdenT.getIdAgrupacion(), null);
                if (!vAgrup.isEmpty()) {
                    pAgrup = (CenmanInvAgrupacion) vAgrup.get(0);
                    lIdSecuencialInventario = pAgrup.getIdSecuencialInventario();
                }
            }
            //Cogemos el inventario y su atribuible
            CenbdeInventario inventario = CenbdeInventario.read(conn, lIdSecuencialInventario);
            //Cogemos el tipo de trabajo
            if (!pOrdenT.isNullIdTipoTbjo()){
                vTipoTbjo = CenmanEmTipoTbjo.search(conn, "ID_TIPO_TBJO = " +
                    pOrdenT.getIdTipoTbjo(), null);
                if (!vTipoTbjo.isEmpty()){
                    pTipoTbjo = (CenmanEmTipoTbjo) vTipoTbjo.get(0);
                    strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
                }
                
            }
            //Cogemos la tecnología
            if (inventario != null){
                strTecnologia = inventario.getModelo();
                // If the model or the work type code is missing, strCodDocum stays empty and the
                // search below still runs with it.
                if (strTecnologia != null && strCodTipoTbjo != null){
                    strCodDocum = strTecnologia.concat("_")
                        .concat(pOrdenT.getCodAtribuible()).concat("_").concat(strCodTipoTbjo);
                }
            }
    
            Log.getInstance().info("Buscando por documento para asociar:" + strCodDocum);
    
            //Realizamos la búsqueda de documentos
            Vector vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM = '" + strCodDocum.replace("'", "''") + "'", "");
            ArrayList lDocum = null;
            if (!vDocum.isEmpty()) {
                lDocum = new ArrayList(vDocum.size());
                for (int i = 0; i < vDocum.size(); i++) {
                    //Cogemos los ids de documentos
                    //Los insertamos en el array de ids de documentos
                    CenbdtDocumentos pDocum = (CenbdtDocumentos) vDocum.get(i);
                    //Antes de asociar a una OT el documento,
                    //buscar si ya está asociado
                    Vector vDocOt = CenbdtDocEntidadesDocum.search(conn,
                            "ID_DOCUM = " +
                            pDocum.getIdDocum() + " and id_entidad =" + pOrdenT.getIdOt(),
                            "");
                    if (vDocOt.isEmpty()){
                        lDocum.add(Long.valueOf(pDocum.getIdDocum()));
                    }
                }
                // lDocum can be empty when every document is already linked. asociaDocOT then
                // skips the insert.
                asociaDocOT(conn, lDocum, pOrdenT.getIdOt());
            }
        }

    }

    /**
     * Links the given documents to one work order under the work-order entity type. It does
     * nothing if that type is not found or the list is empty.
     */
    private static void asociaDocOT(Connection conn, ArrayList lDocum, long loIdOt)
    throws SQLException, BusinessRuleException, GcqsQuerySystemException {

        Vector vecBusq = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
        long loTypeEntityOt = 0;

        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad=" + "'" +
                CenManShared.getOtEntity() + "'", "");
        if (!vecBusq.isEmpty()) {
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            ArrayList lEntity = new ArrayList(1);
            lEntity.add(Long.valueOf(loIdOt));
            if (!lDocum.isEmpty()){
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
            }
        }
    }

    /**
     * Método para dar de alta, modificar o borrar en la tabla el registro que
     * contiene la incidencia asociada a la WO
     * @param cenmanEmOtIncidencia Datos de la IWO
     * @param conn Conexion
     * @param request Parametros invocacion
     * @param resourceBundle claves para reglas de negocio
     * @throws CenBusinessRuleException log de Fallo
     * @throws InvalidRequest log de Fallo
     * @throws InvalidResult log de Fallo
     * @throws SQLException log de Conexion
     * @throws GcgcCorruptedRegisterException log de Fallo
     */
    private void updateAssociatedIncidence(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTIncidence cenmanEmOtIncidencia,
            Connection conn, Request request, ResourceBundle resourceBundle) throws
            CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException,
            GcgcCorruptedRegisterException {

            List vIncidencias = null;
            
            boolean bNuevo = false;
            
            String strStatus = cenmanEmOtIncidencia.getStatus();
            
            String strWoNumber = String.valueOf(pCenmanEmOrdenTrabajo.getNumOt());
            
            String strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
                
            String strIncidenceDesc = cenmanEmOtIncidencia.getIncidenceDescription();
                
            String strIdOt = String.valueOf(pCenmanEmOrdenTrabajo.getIdOt());
                
            String strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();

            // A null incidence number becomes an empty string. For an existing row that leads to
            // deletion further down.
            if(strIncidenceNumber == null){
                strIncidenceNumber = "";
            }
            
            // The external incidence call runs before the local row is touched. If it throws, the
            // row stays as it was.
            CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType,
                    strStatus,
                    strWoNumber,
                    strIncidenceNumber,
                    request, conn, true, resourceBundle);

            CenmanEmIncidencesOt pIncidence = null;
        
            vIncidencias = CenmanEmIncidencesOt.search(conn, " ID_OT = " + strIdOt, "");
                
            // A null or empty search result both mean there is no row yet for this work order.
            bNuevo = vIncidencias == null ? true : (vIncidencias.isEmpty() ? true : false);
                        
            if (!bNuevo) {                
                pIncidence = (CenmanEmIncidencesOt) vIncidencias.get(0);
            } else {
                pIncidence = new CenmanEmIncidencesOt();
                pIncidence.newId(conn);
                pIncidence.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
            }

            pIncidence.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());            
            pIncidence.setNumIncidence(strIncidenceNumber);
            pIncidence.setDesIncidence(strIncidenceDesc);
            pIncidence.setIncidenceType(strIncidenceType);
            pIncidence.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
            pIncidence.setUpdateProgram(new CenManEmInsertWorkOrderService().getClass().getName());
            pIncidence.setUpdateUser(String.valueOf(request.getUser().getId()));

            if (!bNuevo) {
                // This reads the number that was just set from the request. A blank number, after
                // trim, deletes the existing row instead of updating it. A new row is inserted
                // even with a blank number.
                if (pIncidence.getNumIncidence().trim().equals("")) {
                    pIncidence.delete(conn);
                } else {
                    pIncidence.update(conn);
                }
            } else {
                pIncidence.insert(conn);
            }    
    }

    /**
     * Only updates existing routine task rows. Entries without an id, or whose row is not found,
     * are skipped without error.
     */
    private void cargarDatosTareasRutinas(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut rqTarTur,
            Request request, Connection conn)
            throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {

            ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut.TareasRut rqTarea = null;
            CenmanEmOtTareasRutinas pTarRut = null;

            int iNumElem = rqTarTur.getTareasRutCount();

            for (int i = 0; i < iNumElem; i++) {

                rqTarea = rqTarTur.getTareasRut(i);
                if (rqTarea.existsIdOtTareasRutinas()) {
                    pTarRut = CenmanEmOtTareasRutinas.read(conn, rqTarea.getIdOtTareasRutinas());
                    if (pTarRut != null) {
                        // The date is kept only when both date and value come in the request.
                        // Otherwise it is cleared, while valor is set either way.
                        if (rqTarea.existsFecha() && rqTarea.existsValor()) {
                            pTarRut.setFechaExtended(new java.sql.Date(rqTarea.getFecha().getTime()));
                        } else {
                            pTarRut.setNullFecha();
                        }
                        pTarRut.setValor(rqTarea.getValor());
                        pTarRut.setComentarios(rqTarea.getComentarios());
                        // The lock value is copied from the request onto the row before the
                        // update.
                        pTarRut.setOptimistLock(rqTarea.getOptimistLock());
                        pTarRut.update(conn);
                    }
                }
            }
    }

}
