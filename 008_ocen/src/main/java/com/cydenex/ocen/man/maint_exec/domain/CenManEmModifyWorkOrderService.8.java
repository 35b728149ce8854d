package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInfDigitalConfig;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Domain component in charge of modifying one or several work orders for maintenance execution.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {

    /**
     * @param cenmanEmOrdenTrabajo request DTO of the work order
     * @param otOg stored work order
     * @return true if the contractor changes from or to none, false if not.
     */
    private boolean checkCambios(final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo,
            final CenmanEmOrdenTrabajo otOg) throws SQLException, InvalidRequest {
        Long empresaOt = (cenmanEmOrdenTrabajo.getCodContratista() == null) ? 0L
                : cenmanEmOrdenTrabajo.getCodContratista().longValue();
        // A null requested contractor counts as 0, meaning none. The result is true only when one
        // side is 0 and the other is not. For example, stored 0 and requested 15 gives true,
        // stored 12 and requested null gives true, and stored 12 and requested 15 gives false.
        if (otOg.getCodContratista() == empresaOt.longValue()) {
            return false;
        } else if ((otOg.getCodContratista() != 0L) && (empresaOt.longValue() != 0L)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param ot orden de trabajo
     * @param rqModify request DTO dentro del request DTO con las OTs
     * @param conn connection
     * @param request Request de la peticion original
     * @throws InvalidRequest if one parameter is wrong.
     * @throws GcgcCorruptedRegisterException if one database structure is wrong.
     * @throws SQLException if a database error happen.
     */
    private void eliminarDocumento(CenmanEmOrdenTrabajo ot, ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal rqModify,
            final Connection conn, final Request request) throws InvalidRequest, GcgcCorruptedRegisterException,
            SQLException, CenBusinessRuleException {
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocExt rqListaDocExt = rqModify.getListaDocExt();
        Boolean hasDocVigor = false;
        Boolean hasOtic = false;

        int iRqListaDocInt = rqListaDocExt.getDocExtCount();

        String whereString = "COD_TIPO_DOCUM = 'OTIC'";
        List infDigConfigList = CenbdtInfDigitalConfig.search(conn, whereString, null);
        // Only the first configuration row for the type is used. At least one row must exist, or
        // get(0) throws.
        Long idPlantilla = ((CenbdtInfDigitalConfig) infDigConfigList.get(0)).getIdPlantilla();
        Vector<CenbdtDocTipoEntidad> entityOt = (CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null));
        // The order entity type must exist. Its id is what links documents to work orders here and
        // in createDoc.
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();

        for (int k = 0; k < iRqListaDocInt; k++) {
            // Once an OTIC linked to this order is seen, the remaining documents are not examined.
            // OTECs later in the list are left untouched.
            if (hasOtic) {
                break;
            }

            CenbdtDocumentos pDoc = CenbdtDocumentos.read(conn, rqListaDocExt.getDocExt(k).getIdDocumento());
            List docEntSearch = CenbdtDocEntidadesDocum.search(conn, "ID_DOCUM = '" + pDoc.getIdDocum()
                    + "' AND ID_TIPO_ENTIDAD = '" + idTipoEntidad + "' AND ID_ENTIDAD = '" + ot.getIdOt() + "'",
                    null);
            // Documents in the request that are not linked to this work order through the order
            // entity type are ignored.
            if (docEntSearch.isEmpty()) {
                continue;
            }
            if (pDoc.getCodEstadoDocum().equals("VIG") && pDoc.getCodTipoDocum().equals("OTEC")) {
                hasDocVigor = true;
                CenmanEmOtDocExt docExt = CenmanEmOtDocExt.read(conn, ot.getIdOt(), pDoc.getIdDocum());
                CenbdtDocEntidadesDocum docEnt = CenbdtDocEntidadesDocum.read(conn,
                        ((CenbdtDocEntidadesDocum) docEntSearch.get(0)).getIdEntidadesDocum());

                // The two link rows that carry this document's id are removed before the document
                // itself.
                docExt.delete(conn);
                docEnt.delete(conn);
                pDoc.delete(conn);
                // One new OTIC is created for every linked in-force OTEC removed, not one per
                // call.
                createDoc(String.valueOf(idPlantilla), ot, conn, request, idTipoEntidad, "OTIC", whereString);
            } else if (pDoc.getCodTipoDocum().equals("OTIC")) {
                hasOtic = true;
            }
        }
        // If no linked in-force OTEC was replaced and no linked OTIC exists, a single OTIC is
        // still created, so the order ends with one.
        if (!hasDocVigor && !hasOtic) {
            createDoc(String.valueOf(idPlantilla), ot, conn, request, idTipoEntidad, "OTIC", whereString);
        }
    }

    /**
     * @param ot orden de trabajo
     * @param rqModify request DTO dentro del request DTO con las OTs
     * @param conn connection
     * @param request Request de la peticion original
     * @throws InvalidRequest if one parameter is wrong.
     * @throws SQLException if a database error happen.
     * @throws GcgcCorruptedRegisterException if one database structure is wrong.
     */
    private void anularDocumento(CenmanEmOrdenTrabajo ot, ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal rqModify,
            final Connection conn, final Request request)
            throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaDocExt rqListaDocExt = rqModify.getListaDocExt();
        int iRqListaDocExt = rqListaDocExt.getDocExtCount();

        String whereString = "COD_TIPO_DOCUM = 'OTEC'";
        List<CenbdtInfDigitalConfig> infDigConfigList = CenbdtInfDigitalConfig.search(conn, whereString, null);
        Long idPlantilla = infDigConfigList.get(0).getIdPlantilla();

        Boolean hasDocVigor = false;
        Boolean hasOtec = false;

        Vector<CenbdtDocTipoEntidad> entityOt = (CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null));
        long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();

        for (int k = 0; k < iRqListaDocExt; k++) {
            // Once an OTEC linked to this order is seen, later OTICs in the list are not annulled.
            if (hasOtec == true) {
                break;
            }
            CenbdtDocumentos pDoc = CenbdtDocumentos.read(conn, rqListaDocExt.getDocExt(k).getIdDocumento());
            List docEntSearch = CenbdtDocEntidadesDocum.search(conn, "ID_DOCUM = '" + pDoc.getIdDocum()
                    + "' AND ID_TIPO_ENTIDAD = '" + idTipoEntidad + "' AND ID_ENTIDAD = '" + ot.getIdOt() + "'",
                    null);
            if (docEntSearch.isEmpty()) {
                continue;
            }
            if (pDoc.getCodEstadoDocum().equals("VIG") && pDoc.getCodTipoDocum().equals("OTIC") && !pDoc.getCodEstadoDocum().equals("NUL")) {
                hasDocVigor = true;
                // The OTIC is kept and marked "NUL" instead of deleted, and a new OTEC replaces
                // it.
                pDoc.setCodEstadoDocum("NUL");
                pDoc.setProgramaAct(CenManEmModifyWorkOrderService.class.getName());
                pDoc.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
                pDoc.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
                pDoc.update(conn);
                createDoc(String.valueOf(idPlantilla), ot, conn, request, idTipoEntidad, "OTEC", whereString);
            } else if (pDoc.getCodTipoDocum().equals("OTEC")) {
                hasOtec = true;
            }
        }
        // If nothing was annulled and no linked OTEC exists, one OTEC is still created.
        if (!hasDocVigor && !hasOtec) {
            createDoc(String.valueOf(idPlantilla), ot, conn, request, idTipoEntidad, "OTEC", whereString);
        }
    }

    /**
     * Creates a new document of the given type for the work order, with the next version number,
     * and links it to the work order.
     *
     * @param idPlantilla template id stored as external code
     * @param ot orden de trabajo
     * @param conn connection
     * @param request Request de la peticion original
     * @param idTipoEntidad entity type of the work order
     * @param tipDoc document type
     * @param whereString filter on the document type used to find the previous versions
     * @throws SQLException if a database error happen.
     * @throws InvalidRequest if one parameter is wrong.
     */
    private void createDoc(String idPlantilla, CenmanEmOrdenTrabajo ot, final Connection conn, Request request, Long idTipoEntidad, String tipDoc, String whereString) throws SQLException, InvalidRequest {
        CenbdtDocumentos newDoc = new CenbdtDocumentos();
        newDoc.newId();
        newDoc.setNodo(ot.getIdPlanta());
        newDoc.setCodEstadoDocum("VIG");
        // The template id is stored as the external code of the new document.
        newDoc.setCodExterno(idPlantilla);
        newDoc.setFechaElaboracion(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setFechaAprob(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setObservaciones("");
        newDoc.setDocFlag(true);
        newDoc.setUbicaDocum("");
        newDoc.setNombreFichero("pendiente_ocr.txt");
        newDoc.setFecHorCreacion(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setFechaAprob(new java.sql.Date(System.currentTimeMillis()));
        newDoc.setProgramaAct(CenManEmModifyWorkOrderService.class.getName());
        newDoc.setTipoAlmacenamiento("template");
        newDoc.setCodTipoDocum(tipDoc);
        newDoc.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
        // Parts are concatenated with no separator, so "OTEC", "A7", "EQ1" and 42 give
        // "OTECA7EQ142". A null part is appended as the text "null".
        String codDoc = newDoc.getCodTipoDocum() + ot.getNumOtExterno() + ot.getCodEquipTbjo() + String.valueOf(ot.getNumOt());
        // quotes are doubled so the code cannot break out of the SQL literal
        List docInt = (CenbdtDocumentos.search(conn, whereString + " AND COD_DOCUM = '" + codDoc.replace("'", "''") + "'", "VERSION_DOCUM DESC"));
        // The new version follows the highest stored one for the same code and type. With stored
        // versions 1 and 2, the new document gets 3. With none stored, it gets 1.
        long verDoc = docInt.isEmpty() ? 0L : ((CenbdtDocumentos) docInt.get(0)).getVersionDocum();
        newDoc.setCodDocum(codDoc);
        newDoc.setTituloDocum(codDoc);
        newDoc.setVersionDocum(verDoc + 1L);
        newDoc.insert(conn);

        CenmanEmOtDocExt docExt = new CenmanEmOtDocExt();
        docExt.setIdDocumento(newDoc.getIdDocum());
        docExt.setIdOt(ot.getIdOt());
        docExt.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        docExt.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
        docExt.setUpdateProgram(CenManEmModifyWorkOrderService.class.getName());
        // New link rows start their optimistic lock counter at 0.
        docExt.setOptimistLock(0L);
        docExt.setUpdateUser(String.valueOf(request.getUser().getId()));
        docExt.insert(conn);

        // This link uses the same entity type id and order id that the lookups in
        // eliminarDocumento and anularDocumento filter on, so later calls find this document.
        CenbdtDocEntidadesDocum docEnt = new CenbdtDocEntidadesDocum();
        docEnt.newId();
        docEnt.setIdDocum(newDoc.getIdDocum());
        docEnt.setIdTipoEntidad(idTipoEntidad);
        docEnt.setIdEntidad(ot.getIdOt());
        docEnt.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        docEnt.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
        docEnt.setOptimistLock(0L);
        docEnt.insert(conn);

    }

}
