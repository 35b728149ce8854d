package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAcMtoDocumentInternalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoDocumentInternalResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoDocumentInternalUpdateRequest;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta es la clase de Java que contiene la lógica para todas las operaciones de mantenimiento 
 *
 * El comportamiento común de todas las operaciones de esta clase es:
 *   
 *    - Obtiene una conexión en modo transaccional
 *   
 *    - Ejecuta la operación
 *    
 *    - Una vez acabado con éxito hace commit
 *    
 *    - Libera la conexión al pool
 *    
 *    - Devuelve el resultado
 *    
 *
 */
public class CenmanEmAcMtoDocumentInternalUpdateService extends CenManTraceService {
    
    /**
     * Used both to take and to free the connection, so the two calls must match.
     */
    private static final String DB_PROFILE = "dbcenman";
    
    /**
     * Ejecuta la operación de actualización de los documentos internos de una acción de mantenimiento
     * de una solicitud dada.
     * <br><br>
     *@param request Petición de mantenimiento. Esta petición tendrá, como mínimo, la
     * AM deseada.
     *@return result Resultado de la operación
     *@exception BusinessRuleException Excepción que se lanza si ocurre
     * algún error relacionado con la lógica de negocio
     *@exception GcgcCorruptedRegisterException Excepción que se lanza si ocurre
     * algún error relacionado con la persistencia
     *@exception SQLException Excepción que se lanza si ocurre
     * algún error relacionado con la base de datos
     *@exception InvalidRequest Excepción que se lanza si la solicitud no cumple con un valor de un comportamiento requerido
     *@exception InvalidResult Excepción que se lanza si el resultado no cumple con un valor de un comportamiento requerido
     *@exception MissingMandatoryFieldException Excepción que se lanza si falta un campo obligatorio
     *@exception InvalidValueFormatException Excepción que se lanza si un valor no tiene un formato válido
     */

    @Override
    public Result executeMaintenanceBusiness(Request request) 
                              throws BusinessRuleException, 
                                     SQLException,
                                     InvalidRequest, 
                                     InvalidResult,
                                     GcgcCorruptedRegisterException, 
                                     MissingMandatoryFieldException, 
                                     InvalidValueFormatException 
    {
        Connection          conn                                = null;
        ICenmanEmAcMtoDocumentInternalResult.CenmanEmAcMtoDocumentInternal rCenmanEmAcMtoDocumentInternal      = null;
        ICenmanEmAcMtoDocumentInternalUpdateRequest   updateRequest       = null;
        ICenmanEmAcMtoDocumentInternalResult          result              = new CenmanEmAcMtoDocumentInternalResultDOMImpl();
        
        updateRequest = (ICenmanEmAcMtoDocumentInternalUpdateRequest)request;
        // Validated before a connection is taken, so a missing field fails without touching the
        // pool.
        updateRequest.validateMandatoryFields();
        
        ResourceBundle      	resourceBundle                        = null;



        // Error messages follow the request's language and country.
        resourceBundle = 
                                        ResourceBundle.getBundle(
                                                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                                new Locale(
                                                        request.getLanguage().getLanguageCode(),
                                                        request.getCountry().getCountryCode()
                                                )
                                        );


        CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento=null;
        CenmanEmAcMtoDocInt pCenmanEmAcMtoDocInt = null;
        CenmanEmDocumentoInt pCenmanEmDocumentoInt = null;
        Long loIdAccionMto = null;
        Long loIdDocumento = null;
        Vector vec_CenmanEmAcMtoDocumentInternal = new Vector();
        
        ICenmanEmAcMtoDocumentInternalUpdateRequest.UpdateGlobal cenmanEmAcMtoDocumentInternalUpdateGlobal = null;
        ICenmanEmAcMtoDocumentInternalUpdateRequest.UpdateGlobal.Sec cenmanEmAcMtoDocumentInternalSec = null;
        ICenmanEmAcMtoDocumentInternalUpdateRequest.UpdateGlobal.Sec.Nodo cenmanEmAcMtoDocumentInternalNodo = null;

        //Obtiene una conexión en modo transaccional.
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
        
         try {
            // Turned off so that deleting the old links and inserting the new ones are committed
            // together or not at all.
            conn.setAutoCommit(false);
            cenmanEmAcMtoDocumentInternalUpdateGlobal = updateRequest.getUpdateGlobal();

            cenmanEmAcMtoDocumentInternalSec = cenmanEmAcMtoDocumentInternalUpdateGlobal.getSec();


            pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
            pCenmanEmDocumentoInt = new CenmanEmDocumentoInt();

            loIdAccionMto = cenmanEmAcMtoDocumentInternalUpdateGlobal.getIdAccionMto();
            // A missing action stops here with business code -100, before any link is deleted.
            pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn,loIdAccionMto);
            if ( pCenmanEmAccionMantenimiento == null){
                throw new BusinessRuleException(resourceBundle.getString("ErrorNotMaintenanceActionExits"), -100L);
            }
            
            vec_CenmanEmAcMtoDocumentInternal =  pCenmanEmAcMtoDocInt.search(conn,"id_accion_mto="+loIdAccionMto.longValue(),"");
            
            // All current links of the action are removed first. The request's node list replaces
            // the whole set rather than adding to it.
            if (vec_CenmanEmAcMtoDocumentInternal != null && vec_CenmanEmAcMtoDocumentInternal.size()>0 ){
                 for (int int_cont = 0;int_cont<vec_CenmanEmAcMtoDocumentInternal.size();int_cont++){
                     pCenmanEmAcMtoDocInt = (CenmanEmAcMtoDocInt)vec_CenmanEmAcMtoDocumentInternal.elementAt(int_cont);
                     pCenmanEmAcMtoDocInt.delete(conn);
                 }
            }
            
            // With no nodes, the action ends up with no internal documents and an empty result is
            // committed.
            int nElementSize = cenmanEmAcMtoDocumentInternalSec.getNodoCount();
            
            for( int nCount = 0 ; nCount < nElementSize ; nCount++ ) {    
                cenmanEmAcMtoDocumentInternalNodo = cenmanEmAcMtoDocumentInternalSec.getNodo(nCount);


                // Comprueba que la relación entre la acción de mantenimiento y el documento interno
                // no exista ya, y que el documento interno exista.

                loIdDocumento = cenmanEmAcMtoDocumentInternalNodo.getIdDocumento();
                String query="ID_ACCION_MTO='"+loIdAccionMto+"' AND ID_DOCUMENTO='"+loIdDocumento+"'";
                long loEncontrado=0;
                // The old links are already deleted in this transaction, so a hit can only come
                // from an earlier node of this same request. A document listed twice fails the
                // whole request.
                loEncontrado=pCenmanEmAcMtoDocInt.countByCriteria(conn,query); 
                 
                if (loEncontrado>0){
                    throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActDocIntExits"), -100L);
                }
                // An unknown document id fails the request. The transaction is rolled back, so
                // nothing inserted so far is kept.
                pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn,loIdDocumento);
                if ( pCenmanEmDocumentoInt == null){
                    throw new BusinessRuleException(resourceBundle.getString("ErrorNotDocumentExits"), -100L);
                }
                // Crear un nuevo registro en la clase.
                pCenmanEmAcMtoDocInt = new CenmanEmAcMtoDocInt();
                pCenmanEmAcMtoDocInt.newId(conn);
                pCenmanEmAcMtoDocInt.setIdDocumento(loIdDocumento);
                pCenmanEmAcMtoDocInt.setIdAccionMto(loIdAccionMto);
                
                // The mobile flag defaults to false when the node does not carry it.
                if (cenmanEmAcMtoDocumentInternalNodo.existsFlgEnviarMobile())
                    pCenmanEmAcMtoDocInt.setFlgEnviarMobile(cenmanEmAcMtoDocumentInternalNodo.getFlgEnviarMobile());
                else
                    pCenmanEmAcMtoDocInt.setFlgEnviarMobile(false);
                
                pCenmanEmAcMtoDocInt.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                pCenmanEmAcMtoDocInt.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                // Stores the numeric user id as text.
                pCenmanEmAcMtoDocInt.setUpdateUser(""+request.getUser().getId());
                pCenmanEmAcMtoDocInt.setUpdateProgram(this.getClass().getName());
                pCenmanEmAcMtoDocInt.insert(conn);
                        
                rCenmanEmAcMtoDocumentInternal = new ICenmanEmAcMtoDocumentInternalResult.CenmanEmAcMtoDocumentInternal();
                // The result lists the new link ids in the order of the request nodes.
                rCenmanEmAcMtoDocumentInternal.setIdAmDocInt(new Long(pCenmanEmAcMtoDocInt.getIdAmDocInt()));
                result.addCenmanEmAcMtoDocumentInternal(rCenmanEmAcMtoDocumentInternal);
            }
            // Committed only after every node has succeeded.
            conn.commit();
         }
         catch (SQLException sqle) {
              Log.getInstance().error(sqle.toString());
              // Logged and rolled back before the exception is rethrown to the caller.
              conn.rollback();
              throw sqle;                                                                                                     
         }
         finally {
             //Libera la conexión al pool.
              conn.rollback();
              Pool.getInstance().freeConnection(
                          DB_PROFILE,
                          this.getClass().getName(), 
                          conn
              );   
         }
        
        // Todo ha ido bien así que devuelve el resultado.
        return result;
    }
    
}
