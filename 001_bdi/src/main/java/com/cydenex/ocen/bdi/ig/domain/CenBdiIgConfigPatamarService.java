package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtConfigPatamar;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgConfigPatamarResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigPatamarRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigPatamarRequest.Global.Delete;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigPatamarRequest.Global.InsertUpdate;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigPatamarRequest.Global.InsertUpdate.Patamar;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigPatamarResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Applies patamar configuration changes in one transaction: logical deletions first, then inserts
 * and updates.
 */
public class CenBdiIgConfigPatamarService extends CenBdiStandardService {
  
    /**
     * Constructor por omisión
     * 
     */
    public CenBdiIgConfigPatamarService() {
        super();
    }

    /**
     * Retorna el representación en forma de String del objeto. 
     * 
     * @return String  con la representación del objeto
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }    

    /**
     * Procesa la regla de negocio correspondiente a esta clase.  
     * 
     * @param object objeto con la acción transaccional.
     * 
     * @throws CenBusinessRuleException  Excepción de acceso a datos
     * 
     * 
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {        
        ICenBdiIgConfigPatamarRequest request = (ICenBdiIgConfigPatamarRequest)object.getRequest();
        try {
            // The user id recorded on each row comes from the request, not from the session.
            deleteListPatamar(request.getGlobal().getDelete(),object.getConnection(),object.getBundle(),request.getUser().getId()+"");
            insertOrUpdateListPatamar(request.getGlobal().getInsertUpdate(),object.getConnection(),object.getBundle(),request.getUser().getId()+"");
            // One commit covers both lists. If either list throws, this method does not commit.
            object.commit();
            ICenBdiIgConfigPatamarResult result = new CenBdiIgConfigPatamarResultDOMImpl();
            // A return action of 1 is sent back once the commit call returns.
            result.setReturnAction(new Long(1L));
            object.setBusinessObject(result);
        } catch (InvalidRequest e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (InvalidResult e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (BusinessRuleException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }
  
    /**
     * Marca como eliminados los patamares de la lista.
     * 
     * @param deleteRequest Objeto con los patamares a eliminar.
     * @param conn Conexión con la base de datos.
     * @param bundle Archivo con los mensajes de  error.
     * @param strUserId Identificador del usuario que elimina el patamar.
     *    
     * @throws CenBusinessRuleException Excepción de acceso a datos       
     * 
     */
    private void deleteListPatamar(Delete deleteRequest,Connection conn,ResourceBundle bundle,String strUserId) throws CenBusinessRuleException{
        CenbdtConfigPatamar pPatamar = null;
        try{
            // Deletion is logical: the row stays and is flagged as deleted. Ids that read back no
            // row are skipped without error.
            for(int i=0;i<deleteRequest.getPatamarCount();i++){
                pPatamar = (CenbdtConfigPatamar)CenbdtConfigPatamar.read(conn,deleteRequest.getPatamar(i).getIdPatamar());
                if(pPatamar != null){
                    // The lock value is the one sent by the client, not the one just read.
                    pPatamar.setOptimistLock(deleteRequest.getPatamar(i).getOptimistLock());
                    pPatamar.setFlgEliminado(true);
                    // The calculation flag is set here as well as on insert or update, so every
                    // change leaves the row marked.
                    pPatamar.setFlgCalculo(true);
                    pPatamar.setCodUsuarioAct(strUserId);
                    pPatamar.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                    pPatamar.update(conn);
                }    
            }
        }catch (InvalidRequest e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }catch (SQLException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }catch (GcgcCorruptedRegisterException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }
   
    }
  
    /**
     * Crea o actualiza los patamares que se reciban en la lista.
     * 
     * @param dataRequest Objeto con los datos patamar que se deben insertar o actualizar.
     * @param conn Conexión con la base de datos.
     * @param bundle Archivo con los mensajes de  error.
     * @param strUserId Identificador del usuario que actualizo o inserto el patamar.
     *    
     * @throws CenBusinessRuleException Excepción de acceso a datos       
     * 
     */
    private void insertOrUpdateListPatamar(InsertUpdate dataRequest,Connection conn,ResourceBundle bundle,String strUserId) throws CenBusinessRuleException{
        CenbdtConfigPatamar pPatamar = null;
        Patamar rqPatamar;
        boolean booInsert = false;
        try{
             for(int i=0;i<dataRequest.getPatamarCount();i++){
                 rqPatamar = dataRequest.getPatamar(i);
                 booInsert = false;
                
                 // A positive id updates the existing row. Zero or a negative id creates a new row
                 // with a fresh id and lock version 1.
                 if(rqPatamar.getIdPatamar() >0){
                  pPatamar = (CenbdtConfigPatamar)CenbdtConfigPatamar.read(conn,rqPatamar.getIdPatamar());
                  if(pPatamar != null){
                      pPatamar.setOptimistLock(rqPatamar.getOptimistLock());
                  }     
                 }else{
                     pPatamar = new CenbdtConfigPatamar();
                      pPatamar.newId(conn);
                      pPatamar.setOptimistLock(1L);
                     booInsert = true;
                 }
                if(pPatamar != null){
                    pPatamar.setFechaDesde(new Date(rqPatamar.getIniDate().getTime()));
                    pPatamar.setFechaHasta(new Date(rqPatamar.getEndDate().getTime()));
                    // Only the first five characters are kept, so "08:30:00" becomes "08:30". A
                    // string shorter than five characters throws StringIndexOutOfBoundsException,
                    // which none of the catch clauses handle.
                    pPatamar.setHoraDesde(rqPatamar.getIniHour().substring(0,5));
                    pPatamar.setHoraHasta(rqPatamar.getEndHour().substring(0,5));
                    pPatamar.setIdTipoDia(rqPatamar.getTipoDia());
                    pPatamar.setIdValorPatamar(rqPatamar.getValorPatamar());
                    // Saving always clears the deleted flag, so resending the id of a logically
                    // deleted patamar restores it.
                    pPatamar.setFlgEliminado(false);
                    pPatamar.setFlgCalculo(true);
                    pPatamar.setCodUsuarioAct(strUserId);
                    pPatamar.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                    if(booInsert){
                        pPatamar.insert(conn);
                    }else{
                        pPatamar.update(conn);
                    }
                }    
             }
        }catch (InvalidRequest e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }catch (SQLException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }catch (GcgcCorruptedRegisterException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }
  

    /**
     * Retorna el { @ link Result } de la petición que todavía no se ha
     * formateado a XML. 
     * 
     * @param object Objeto que contiene la acción
     * @return <code>Result</code> resultado
     * @throws CenBusinessRuleException Excepción de acceso a datos 
     * 
     */
    @Override
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException {
      
        ICenBdiIgConfigPatamarResult result = (ICenBdiIgConfigPatamarResult)object.getBusinessObject();
        return result;
    }
}
