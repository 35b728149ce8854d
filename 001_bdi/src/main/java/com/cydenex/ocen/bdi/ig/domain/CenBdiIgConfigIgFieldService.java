package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementCol;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtPanelConfInfo;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtPanelConfiguration;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgConfigSearchFreeResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigSearchFreeRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigSearchFreeRequest.Global.ListFields.DataField;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigSearchFreeRequest.Global.ListIgsDelete.DataIg;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigSearchFreeRequest.Global.ListIgsNew.DataIgNew;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigSearchFreeResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Applies a free-search panel configuration request in one transaction: it removes IG panel links,
 * adds new ones, then updates the general visibility of fields.
 */
public class CenBdiIgConfigIgFieldService extends CenBdiStandardService {
    /**
     * Fully qualified class name, written as the update program on every row this service inserts
     * or updates.
     */
    private static final String _UPDATE_PROGRAM = CenBdiIgConfigIgFieldService.class.getName();
    protected static final String _STRING = "";

    /**
     * Constructor por omisión
     * 
     */
    public CenBdiIgConfigIgFieldService() {
        super();
    }

    /**
     * Retorna el representación en forma de String del objeto. 
     * 
     * @return String con la representación del objeto
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }    

    /**
     * Procesa la regla de negocio correspondiente a esta clase.  
     * 
     * @param object <code>ExecuteObject</code> objeto con la acción transaccional.
     * 
     * @throws CenBusinessRuleException Excepción de acceso a datos
     * 
     * 
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {        
        ICenBdiIgConfigSearchFreeRequest request = (ICenBdiIgConfigSearchFreeRequest)object.getRequest();
        Log.getInstance().trace("Entrada al servicio de Configuración Consulta Libre Configuración");
        try {
            ICenBdiIgConfigSearchFreeResult result = new CenBdiIgConfigSearchFreeResultDOMImpl();
            ICenBdiIgConfigSearchFreeResult.GlobalResult globalResult = new ICenBdiIgConfigSearchFreeResult.GlobalResult();
                      
          // Deletions run first, then insertions, then field updates. All use the same connection
          // and are committed together below, so this method commits nothing if any step throws.
          for (int i = 0; i < request.getGlobal().getListIgsDelete().getDataIgCount(); i++) {
              deleteRelIGbyParam(request.getGlobal().getListIgsDelete().getDataIg(i), object.getConnection());
          }
            
            DataIgNew objDataIgNew = null;
          for (int i = 0; i < request.getGlobal().getListIgsNew().getDataIgNewCount(); i++) {
              objDataIgNew = request.getGlobal().getListIgsNew().getDataIgNew(i);               
              // The session user id is turned into a String by concatenation and recorded as the
              // update user.
              createRelIGPanel(objDataIgNew,object.getConnection(),  "" + object.getSession().getUser().getId());
          }
          
          DataField objDataField = null;
          for (int i = 0; i < request.getGlobal().getListFields().getDataFieldCount(); i++) {
              objDataField = request.getGlobal().getListFields().getDataField(i);
              updateFieldIg(objDataField,object.getConnection(), "" + object.getSession().getUser().getId());
          }
          
            // A single commit covers all three loops. The result is built and stored only after
            // the commit call returns.
            object.commit();
          // Resultado exitoso
            globalResult.setResult(0L);
            // A global result of zero marks success.
            result.setGlobalResult(globalResult);
            object.setBusinessObject(result);
        } catch (InvalidResult e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }catch (InvalidRequest e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }catch (SQLException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }catch (GcgcCorruptedRegisterException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }

     /**
     * Elimina de la tabla relacional de los campos de IG el registro indicado.
     * 
     * @param dataIg <code>DataIg</code> dato con el cual se construye el objeto a eliminar.
     * @param conn <code>Connection</code> conexión con la base de datos.
     *              
     * @throws CenBusinessRuleException Excepción de acceso a datos       
     * @throws InvalidRequest Excepción de petición inválida      
     * @throws SQLException Excepción de acceso a la base de datos
     * @throws GcgcCorruptedRegisterException Excepción de corrupción de datos  
     * 
     */ 
    private void deleteRelIGbyParam(DataIg dataIg, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
      
      CenbdtPanelConfInfo objCenbdtPanelConfInfo = (CenbdtPanelConfInfo)CenbdtPanelConfInfo.read(conn, dataIg.getIdPanelConfInfo());
      // The optimistic lock value comes from the request, not from the row just read, so the
      // delete carries the version the client saw.
      objCenbdtPanelConfInfo.setOptimistLock(dataIg.getOptimistLock());
      objCenbdtPanelConfInfo.delete(conn);
    }
    
    /**
     * Actualiza el flag de visibilidad general del campo.
     * 
     * @param dataField <code>DataField</code> campo a actualizar.
     * @param conn <code>Connection</code> conexión con la base de datos.
     * @param userId <code>String</code> identificador del usuario que realiza la actualización.
     *        
     * @throws InvalidRequest Excepción de petición inválida     
     * @throws SQLException Excepción de acceso a la base de datos    
     * @throws GcgcCorruptedRegisterException Excepción de corrupción de datos 
     * 
     */ 
    private void updateFieldIg(DataField dataField, Connection conn, String userId) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {
      
      CenbdtInfoManagementCol objCenbdtInfoManagementCol = null;
      objCenbdtInfoManagementCol = (CenbdtInfoManagementCol)CenbdtInfoManagementCol.read(conn, dataField.getIdInfoManagCol());  
        // The request value is compared with an Integer zero. A match clears the general
        // visibility flag; any other value sets it.
        if (dataField.getVisibleGeneral().equals(0)){
          objCenbdtInfoManagementCol.setVisibleGeneral(false);
        }else{
           objCenbdtInfoManagementCol.setVisibleGeneral(true);
        }
      // As with deletes, the lock value is the one sent by the client.
      objCenbdtInfoManagementCol.setOptimistLock(dataField.getOptimistLock());
        objCenbdtInfoManagementCol.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        objCenbdtInfoManagementCol.setUpdateProgram(_UPDATE_PROGRAM);
        objCenbdtInfoManagementCol.setUpdateUser(userId);
        objCenbdtInfoManagementCol.update(conn);
      
    } 
  
    /**
     * Crea la tabla relacional de los campos de IG para el panel de consulta libre.
     * 
     * @param dataIg <code>DataIgNew</code> datos para la IG.
     * @param conn <code>Connection</code> conexión con la base de datos.
     * @param userId <code>String</code> identificador del usuario que esta creando la IG.
     *              
     * @throws SQLException Excepción de acceso a la base de datos 
     * @throws InvalidRequest Excepción de petición inválida   
     * @throws GcgcCorruptedRegisterException Excepción de corrupción de datos 
     * 
     */
    private void createRelIGPanel(DataIgNew dataIg, Connection conn, String userId) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
        Vector<CenbdtPanelConfiguration> listPanel;
        Double lCalcOrder = 0.0;
        // The IG is read only to copy its info type onto the new link.
        CenbdtInfoManagement objCenbdtInfoManagement = CenbdtInfoManagement.read(conn, dataIg.getIdInfoManagement());
        // The free-search panel is found by its configured name, and only the first match is used.
        listPanel = CenbdtPanelConfiguration.search(conn,
                "name_panel='" + CenBdiShared.getBdiNameSearchFree() + "'", "");
        
        // If no panel carries that name, the IG is skipped without error and nothing is inserted.
        if(!listPanel.isEmpty()){
            CenbdtPanelConfiguration objCenbdtPanelConfiguration = listPanel.get(0);
                CenbdtPanelConfInfo objCenbdtPanelConfInfo = new CenbdtPanelConfInfo();
                // The new id is taken from the database before any field is set.
                objCenbdtPanelConfInfo.newId(conn);
                objCenbdtPanelConfInfo.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                objCenbdtPanelConfInfo.setIdTypeInfoManage(objCenbdtInfoManagement.getIdTypeInfoManage());
                objCenbdtPanelConfInfo.setIdPanelConfiguration(objCenbdtPanelConfiguration.getIdPanelConfiguration());
                // Reads the highest calculation order already used in this panel before the
                // insert, so the new row does not count itself.
                Double valueMax = (Double) CenbdtPanelConfInfo.maxByCriteria(conn, "ID_PANEL_CONFIGURATION=" + objCenbdtPanelConfiguration.getIdPanelConfiguration(), "CALC_ORDER");
                // Worked values: a panel with no rows gives order 0, a maximum of 0 or less gives
                // 1, and a maximum of 4 gives 5. The value is truncated to a long when stored.
                if (valueMax != null) {
                    if (valueMax > 0) {
                        lCalcOrder = valueMax + 1;
                    }else{
                        lCalcOrder = 1.0;
                    }
                }else{
                    lCalcOrder = 0.0;
                }
                objCenbdtPanelConfInfo.setCalcOrder(lCalcOrder.longValue());
                objCenbdtPanelConfInfo.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                objCenbdtPanelConfInfo.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                objCenbdtPanelConfInfo.setUpdateProgram(_UPDATE_PROGRAM);
                objCenbdtPanelConfInfo.setUpdateUser(userId);
                objCenbdtPanelConfInfo.insert(conn);
        }
    }

    /**
     * Retorna el { @ link Result } de la petición que todavía no se ha
     * formateado a XML. 
     * 
     * @param object  <code>ExecuteObject</code> Objeto que contiene la acción
     * @return <code>Result</code> resultado
     * @throws CenBusinessRuleException Excepción de acceso a datos 
     * 
     */
    @Override
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException {
      
      ICenBdiIgConfigSearchFreeResult result = (ICenBdiIgConfigSearchFreeResult)object.getBusinessObject();
      return result;
    }
}
