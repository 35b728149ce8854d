/*
 * Cancels every in-effect template document linked to one discharge (ID_PERM_TRABAJO) and re-links
 * each work-order row to a new document. It opens its own connection from the pool with
 * auto-commit off, then runs the search, the cancellations and the inserts on that connection, and
 * commits them together at the end. Errors are reported to the caller through the returned list
 * rather than thrown, except for business-rule or request exceptions, which propagate.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenManEmOtAnularDocDescargo {
    
    /**
     * Node and key from which the database profile name is read at run time.
     */
    private static final String PATH_ROOT_NODE = "ocen.mantenimiento.general";
    private static final String DBPROFILENAME_NODE = "dbProfileName";
    
    /**
     * These three fragments join into a subquery that limits matches to rows whose template
     * document is in the state stored under the 'DOC_state_in_effect' global constant, e.g.
     * "ID_PERM_TRABAJO = 42 and id_docum_plantilla in (select id_docum from cenbdt_documentos
     * where cod_estado_docum = (select valor ...)".
     */
    private static final String _AND_ID_DOCUM = " and id_docum_plantilla in (select id_docum from cenbdt_documentos ";
    private static final String _WHERE_COD_EST = " where cod_estado_docum = (select valor from cenbdt_global_cte where global_cte =";
    private static final String _EST_VIGOR = " 'DOC_state_in_effect'))";
    
/**
 * 
 * Méthode MAJ des OT lorsqu'un document est anulé : anule les documents dupliqués
 * et recrée les enregistrements avec le nouveau document.
 * @param idDescargo
 * @param lIdNewDoc
 * @return liste avec "0" si succès, ou "1" suivi du message d'erreur
*/    public static ArrayList anularDocDescargo(Long idDescargo, Long lIdNewDoc) throws CenBusinessRuleException, InvalidRequest {
        
        String sDB = null;
        ArrayList arrLstRetorno = new ArrayList();
        CenManBatchSessionObject object = null;
        StringBuffer strSQL = new StringBuffer(100);
        int iTam = 0;
        
        // One date taken up front, so every re-created row in this call carries the same update
        // date.
        java.sql.Date dFecAct = new java.sql.Date (System.currentTimeMillis());
        try {
            //--- create fake objects for request
            object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
            //--- read database profile name
            sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
            //--- obtain connection
            object.setConnection(Pool.getInstance().getConnection(sDB,new CenManOpSolicitudesService().getClass().getName()));
            // Auto-commit is off so the cancellations and the inserts succeed or fail as a single
            // transaction.
            object.getConnection().setAutoCommit(false);
            // idDescargo is concatenated straight into the where clause; a null value yields the
            // text "null" in the SQL.
            strSQL.append("ID_PERM_TRABAJO = " + idDescargo);
            strSQL.append(_AND_ID_DOCUM).append(_WHERE_COD_EST).append(_EST_VIGOR);
            Log.getInstance().info(new StringBuilder().append("SQL = ").append(strSQL.toString()).toString());
            List lstOtPt = CenmanEmOtPermTrabData.search(object.getConnection(),strSQL.toString(),null);

            // With no matching rows the loop is skipped, the result is "0" and nothing changes.
            iTam = lstOtPt.size();
            for (int i=0; i < iTam; i++) {
				
                CenmanEmOtPermTrabData pOtPt = (CenmanEmOtPermTrabData)lstOtPt.get(i);
                
                Log.getInstance().info("Se va a anular el documento:" + pOtPt.getIdDocumPlantilla());
                anularDocumento(pOtPt.getIdDocumPlantilla(),object);
                Log.getInstance().info("Se ha anulado el documento:" + pOtPt.getIdDocumPlantilla());
                //--- Opcional: si hay documento duplicado, lo anulamos
                if (!pOtPt.isNullIdDocumDuplicado() && (pOtPt.getIdDocumPlantilla() != pOtPt.getIdDocumDuplicado())) {
                    Log.getInstance().info("Se va a anular el documento duplicado:" + pOtPt.getIdDocumDuplicado());
                    anularDocumento(pOtPt.getIdDocumDuplicado(),object);
                    Log.getInstance().info("Se ha anulado el documento duplicado:" + pOtPt.getIdDocumDuplicado());
                }
                //--- re-crear el registro:
                Log.getInstance().info("Creando nuevo registro");
                // The new row keeps all data of the old one except the template, the duplicate
                // (cleared) and the audit fields; the old row itself is not deleted here.
                CenmanEmOtPermTrabData pOtPtNew = pOtPt.copy();
                pOtPtNew.setIdDocumPlantilla(lIdNewDoc);
                pOtPtNew.setNullIdDocumDuplicado();
                pOtPtNew.setUpdateDateExtended(dFecAct);
                pOtPtNew.setUpdateProgram(CenManEmOtAnularDocDescargo. class .getName());
                pOtPtNew.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
                pOtPtNew.insert(object.getConnection());
                Log.getInstance().info("Fin crear nuevo registro");
            }
            // "0" is added before the commit.
            arrLstRetorno.add("0");
            // The commit happens before the finally block, so the rollback there only undoes work
            // when the commit was not reached.
            object.getConnection().commit();
            Log.getInstance().info("Fin anular documento");
        } catch (SQLException ex)  {
            // The failure marker "1" is joined directly to the exception message, with no
            // separator.
            arrLstRetorno.add("1" + ex.getMessage());
            Log.getInstance().info("Error SQL: " + ex.getLocalizedMessage());
        } catch (GcgcCorruptedRegisterException ex) {
            arrLstRetorno.add("1" + ex.getMessage());
            Log.getInstance().info("Error SQL: " + ex.getLocalizedMessage());
        }   finally {
            try {
                // The rollback runs on every exit and discards uncommitted changes when an
                // exception skipped the commit; after a successful commit it has nothing to undo.
                if (object.getConnection() != null) {
                    object.getConnection().rollback(); 
                }
                if (object.getConnection() != null && object.getConnection().isClosed() == false) {
                    object.getConnection().close();
                }
            } catch(SQLException ex) {
                Log.getInstance().info("Error al cerrar conexi\u00ef\u00bf\u00bdn:" + ex.getMessage());
            }
        }
        return arrLstRetorno;
    }
    
    /**
     * 
     * Anula un documento sin realizar commit.
     * @param lIdDocum
     * @param object
     */
    private static void anularDocumento(long lIdDocum, CenManBatchSessionObject object) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        
        // A document id that reads back as null is skipped without any error.
        CenbdtDocumentos pDocum = CenbdtDocumentos.read(object.getConnection(), lIdDocum);
        if (pDocum != null) {
            // Only the state and the audit fields change; the update joins the caller's
            // transaction and is committed by anularDocDescargo.
            pDocum.setCodEstadoDocum(CenBdiShared.getDocStateAnnul());
            pDocum.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
            pDocum.setProgramaAct(CenManEmOtAnularDocDescargo. class .getName());
            pDocum.setCodUsuarioAct(String.valueOf(object.getSession().getUser().getId()));
            pDocum.update(object.getConnection());
        }
    }
    	
}
