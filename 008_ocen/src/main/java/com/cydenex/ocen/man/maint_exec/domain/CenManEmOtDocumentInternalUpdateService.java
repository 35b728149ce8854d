/*
 * Saves the set of internal documents attached to a work order (OT): it checks that the OT and
 * each requested document exist, inserts missing OT-document links, and deletes links for
 * documents absent from the request. Each saved document id is echoed back in the result. When the
 * general parameter for the OT change log holds the "any change" value, it also inserts an OT
 * state row copying the OT's current state and reason. All writes share one connection with
 * auto-commit off and are committed once at the end; any exception leaves them rolled back.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtDocumentInternalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDocumentInternalResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDocumentInternalUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Traitement de sauvegarde des documents internes utilisés dans une OT.
 */
public class CenManEmOtDocumentInternalUpdateService
    extends
        CenManTraceService {

    /**
     * Pool profile used both to get and to free the connection, so the two calls must use the same
     * value.
     */
    private static final String DB_PROFILE = "dbcenman";
    /**
     * Traiment de mise à jour.
     * 
     * @param request
     * @return ICenManEmOtDocumentInternalResult
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws GcgcCorruptedRegisterException
     */
    @Override
    public Result executeMaintenanceBusiness(Request request)
        throws BusinessRuleException,
            SQLException,
            InvalidRequest,
            InvalidResult,
            GcgcCorruptedRegisterException,
            MissingMandatoryFieldException,
            InvalidValueFormatException,
            GcqsQuerySystemException,
            DeviceException {

        Connection conn = null;
        
        // --- Preparer le résultat.
        ICenManEmOtDocumentInternalResult.DocumentInternal rCenmanEmOtDocumentInternal = null;
        // --- Preparer la requete.
        ICenManEmOtDocumentInternalUpdateRequest updateRequest = null;
        
        // --- Preparer le result.
        ICenManEmOtDocumentInternalResult result = new CenManEmOtDocumentInternalResultDOMImpl();
        
        // --- Cast de la requete.
        updateRequest = (ICenManEmOtDocumentInternalUpdateRequest) request;
        // --- Validation des parametres.
        updateRequest.validateMandatoryFields();
        
        // --- Préparer le resource bundle
        ResourceBundle resourceBundle = null;
        // Error messages thrown as BusinessRuleException come from this bundle in the request's
        // language and country.
        resourceBundle = ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(
                    request.getLanguage().getLanguageCode(),
                    request.getCountry().getCountryCode()));

        // --- Préparer les variables élémentaires
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        CenmanEmOtDocInt pCenmanEmOtDocInt = null;
        CenmanEmDocumentoInt pCenmanEmDocumentoInt = null;
        CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;
        CenmanEmOtEstados pCenmanEmOtEstados = null;
        
       // --- Préparer les vars de traitement.
        
        Long loIdOt = null;
        Long loIdDocumento = null;
        Vector vec_List = new Vector();
        Vector vec_CenmanParGeneral = new Vector();
        
        // Collects the ids of documents present in the request; keys and values are the same Long,
        // so eliminateDocumentsNotSended can test membership with contains, which checks values.
        Hashtable listOfDocumentsSended = new Hashtable();

        //--- Variables de la couche générale.
        ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal 
          cenmanEmOtDocumentInternalUpdateGlobal = null;
        ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal.DocumentInternalSec.DocumentInternalNodo 
          cenmanEmOtDocumentInternalNodo = null;
        ICenManEmOtDocumentInternalUpdateRequest.DocumentInternalUpdateGlobal.DocumentInternalSec 
          cenmanEmOtDocumentInternalSec = null;
        
        // Get the connection
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        
        try {
            // Auto-commit off makes link inserts, deletions and the state row one transaction.
            conn.setAutoCommit(false);
            // Niveau general
            cenmanEmOtDocumentInternalUpdateGlobal = updateRequest.getDocumentInternalUpdateGlobal();
            //Niveau second
            cenmanEmOtDocumentInternalSec = cenmanEmOtDocumentInternalUpdateGlobal.getDocumentInternalSec();
            
            // Creation des objets elementaires.
            pCenmanEmOtDocInt = new CenmanEmOtDocInt();
            pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
            pCenmanEmDocumentoInt = new CenmanEmDocumentoInt();
            
            // --- On recupere l'objet ot de BDD pour verification d'existence.
            loIdOt = cenmanEmOtDocumentInternalUpdateGlobal.getIdOt();
            // Existence check only; the same OT is re-read later before building the state row.
            pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
            
            // --- Verification de l'OT.
            if (pCenmanEmOrdenTrabajo == null) {
                // Thrown before any write, so nothing needs undoing when the OT is missing.
                throw new BusinessRuleException(
                    resourceBundle.getString("ErrorNotOtExits"),
                    -100L);
            }
            
            // --- Recuperer la liste des documents.
            //Parcour des idDocumentos
            int nElementSize = 0;
            int nCount = 0;
              
            nElementSize = cenmanEmOtDocumentInternalSec.getDocumentInternalNodoCount();
            
            // With zero documents the loop is skipped and every existing link of the OT is later
            // deleted.
            if (nElementSize > 0)
             {
               for(nCount = 0; nCount < nElementSize; nCount++){
                cenmanEmOtDocumentInternalNodo = cenmanEmOtDocumentInternalSec.getDocumentInternalNodo(nCount);
                loIdDocumento = cenmanEmOtDocumentInternalNodo.getIdDocumento();
                // A missing document stops the whole request; inserts already done for earlier
                // documents are rolled back in the finally block.
                pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn, loIdDocumento);
            
               // --- Verification du document interne.
               if (pCenmanEmDocumentoInt == null) {
                   throw new BusinessRuleException(
                       resourceBundle.getString("ErrorNotDocumentExits"),
                       -100L);
               }
               // --- la requete est syntaxiquement et semantiquement correcte.
               // --- On doit relier l'OT et le DocumentInterne.
               // --- Creation de la reponse vers le client.

               // --- On recupere l'objet de BDD pour verification d'existence de l'association.
               pCenmanEmOtDocInt = CenmanEmOtDocInt.read(conn, loIdOt, loIdDocumento);
            
               // --- On cree l'association si besoin.
               if (pCenmanEmOtDocInt == null) {
                   // Only new links are written; an existing link is left as is and is still
                   // reported back to the client.
                   pCenmanEmOtDocInt = new CenmanEmOtDocInt();
                   pCenmanEmOtDocInt.setIdOt(loIdOt);
                   pCenmanEmOtDocInt.setIdDocumento(loIdDocumento);
                   // Create and update dates both come from the current time, truncated to a SQL
                   // date.
                   pCenmanEmOtDocInt.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                   pCenmanEmOtDocInt.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                   pCenmanEmOtDocInt.setUpdateUser("" + request.getUser().getId());
                   pCenmanEmOtDocInt.setUpdateProgram(this.getClass().getName());
                   // Se marca para envío a mobile solo si la OT no está
                   // en ejecución ni en espera.
                   if (!pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEjec()) &&
                       !pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
                        pCenmanEmOtDocInt.setFlgEnviarMobile(true);
                   
                   // --- Play the SQL.
                   pCenmanEmOtDocInt.insert(conn);
                   
               }    
               
               // Recorded for both new and existing links so that neither is deleted by the
               // cleanup below.
               listOfDocumentsSended.put( new Long(pCenmanEmOtDocInt.getIdDocumento()),
                                          new Long(pCenmanEmOtDocInt.getIdDocumento()));
               
               // One result entry per requested document, in request order; a document id sent
               // twice produces two entries.
               rCenmanEmOtDocumentInternal = new ICenManEmOtDocumentInternalResult.DocumentInternal();
               rCenmanEmOtDocumentInternal.setIdDocumento(new Long(pCenmanEmOtDocInt.getIdDocumento()));  
               result.addDocumentInternal(rCenmanEmOtDocumentInternal);
              }
            }
            // --- Supprimer les associations des documents non envoyés.
            
            eliminateDocumentsNotSended(conn,listOfDocumentsSended,loIdOt,resourceBundle);
            
            // Valeur du parametro de modification
            pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
                    
            // Reads the OT change-log parameter; only the first match is used.
            vec_CenmanParGeneral = pCenmanParametrizacionGeneral.search(conn,
    																"COD_PARAMETRO='"+CenManShared.getManChangeLogInOt()+"'",
    																"");
            if (vec_CenmanParGeneral != null && vec_CenmanParGeneral.size() != 0) {
    		    pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral) vec_CenmanParGeneral.elementAt(0);
            }
    		
            // The state row is written only when the parameter exists and its value equals the
            // "any change" value; otherwise no history is recorded.
            if ((vec_CenmanParGeneral != null && vec_CenmanParGeneral.size() != 0) &&
    		pCenmanParametrizacionGeneral.getValor().equals(CenManShared.getResponsableAnyChangeValue()))
            {
               pCenmanEmOtEstados = new CenmanEmOtEstados();
               pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
               // The OT is re-read so the state row copies its current state and reason.
               pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
               pCenmanEmOtEstados.setIdOt(loIdOt);
               pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
               pCenmanEmOtEstados.setCodResponsable(""+request.getUser().getId());
               // Null state and reason stay null in the history row rather than getting a default.
               if (pCenmanEmOrdenTrabajo.isNullCodEstado())
                 pCenmanEmOtEstados.setNullCodEstado();
               else
                 pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
            
               if (pCenmanEmOrdenTrabajo.isNullCodMotivo())
                  pCenmanEmOtEstados.setNullCodMotivo();
               else
                  pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
            
               // Assigns the row's id from the database before insertion.
               pCenmanEmOtEstados.newId(conn);
               pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
               pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
               pCenmanEmOtEstados.setUpdateUser(""+request.getUser().getId());
               pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
               pCenmanEmOtEstados.insert(conn);
            } 
             
             

            // --- Final de la transaction (non log).
            // --- Commit
            conn.commit();
            // The return happens after the commit; the finally block still runs, and its rollback
            // then finds nothing uncommitted.
            return result;
        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            // Rolled back here and again in finally; the exception is logged and rethrown
            // unchanged.
            conn.rollback();
            throw sqle;
        } finally {
            // Runs on every exit, so business-rule errors and other exceptions also leave no
            // partial writes.
            conn.rollback();
            
            // The connection is returned to the pool under the same profile and class name used to
            // obtain it.
            Pool.getInstance().freeConnection(
                DB_PROFILE,
                this.getClass().getName(),
                conn);
        }
    }
    
    /**
     * Deletes every link of the OT whose document id is not in listOfDocumentsSended, for example
     * links to documents 5, 7 and 9 with 5 and 9 sent leave only 5 and 9. Deletions are not
     * committed here; they belong to the caller's transaction.
     */
    private void eliminateDocumentsNotSended(   Connection conn, 
                                                Hashtable listOfDocumentsSended,
                                                Long loIdOt,
                                                ResourceBundle resourceBundle)
                                                throws BusinessRuleException, 
                                                SQLException,
                                                GcgcCorruptedRegisterException
    {
        CenmanEmOtDocInt pCenmanEmOtDocInt = null;
        Vector vec_listOfDocuments = null;
        long lo_numberOfDocuments = 0;
        long lo_IdDocument =0;

        // --- Recuperer la liste des documents.
         vec_listOfDocuments = CenmanEmOtDocInt.search( conn,
                                                        "id_ot =" +loIdOt.longValue(),
                                                        null);
         
         // Links are taken from the database, including those inserted earlier in this same
         // transaction, which are in the sent set and so kept.
         lo_numberOfDocuments = vec_listOfDocuments.size();
         
         for(int int_i = 0 ; int_i < lo_numberOfDocuments; int_i++)
         {
             pCenmanEmOtDocInt = (CenmanEmOtDocInt) vec_listOfDocuments.elementAt(int_i);
             lo_IdDocument = pCenmanEmOtDocInt.getIdDocumento();
             
             // A new Long is compared by value through Hashtable.contains, so identity of the
             // boxed objects does not matter.
             if(!(listOfDocumentsSended.contains(new Long(lo_IdDocument))))
             {
                pCenmanEmOtDocInt.delete(conn);
             }
         }
    }
    
}
