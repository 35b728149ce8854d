package com.cydenex.ocen.mam.config.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.config.persistence.CenmamConfigMeasurePhoto;
import com.cydenex.ocen.mam.config.persistence.CenmamConfigNodePhoto;
import com.cydenex.ocen.mam.config.persistence.CenmamConfigPhoto;
import com.cydenex.ocen.mam.config.servlets.CenMamConfigElemManagementResultDOMImpl;
import com.cydenex.ocen.mam.config.servlets.ICenMamConfigElemManagementRequest;
import com.cydenex.ocen.mam.config.servlets.ICenMamConfigElemManagementResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Configuration of the photos of an entity node.<br>
 * <p>
 * <b>For <code>CenmamConfigPhoto</code> table:</b> <br>
 * &nbsp;&nbsp;The photos can be modified (active and default flags). When a photo is
 * deactivated, its <code>CenmamConfigMeasurePhoto</code> records are eliminated.<br>
 * <p>
 * <b>For <code>CenmamConfigNodePhoto</code> table:</b> <br>
 * &nbsp;&nbsp;The assignments between photos and zones can be either created, modified or eliminated.<br>
 * &nbsp;&nbsp;When an assignment is created, the existing assignments of the same photo
 * for the nodes of the same entity are eliminated first.<br>
 * <p>
 * <b>For <code>CenmamConfigMeasurePhoto</code> table:</b> <br>
 * &nbsp;&nbsp;The measures of the photos can be either created or eliminated.<br>
 * &nbsp;&nbsp;When measures are created, the existing measures of the same photo
 * for the nodes of the same entity are eliminated first.<br>
 */
public class CenMamConfigElemManagementService extends CenMamStandardService {

  /**
   * Clave de InvalidRequest en el bundle.
   */
  private static final String _ERROR_XML = "InvalidRequestXMLFormat";

  /**
   * Parámetro insertado en el mensaje de error XML.
   */
  private static final int _INPUT = 0;

  /**
   * Código de error de negocio.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  
  /**
   * Clave del mensaje para registro corrompido.
   */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /**
   * Clave para el mensaje de acción no realizada.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

  /**
   * Clave para la acción de Inserción.
   */
  private static final String _OPERATION_INS = "Insert";
  
  /**
   * Clave para la acción de Modificación.
   */
  private static final String _OPERATION_UPD = "Update";
  
  /**
   * Clave para la acción de Baja.
   */
  private static final String _OPERATION_DEL = "Delete";

  /**
   * Clave para la tabla <code>CenmamConfigNodePhoto</code>.
   */
  private static final String _TABLE_NAME1 = "CenmamConfigNodePhoto";
  
  /**
   * Clave para la tabla <code>CenmamConfigMeasurePhoto</code>.
   */
  private static final String _TABLE_NAME2 = "CenmamConfigMeasurePhoto";
  
  /** Flag activo. */
  private static final long _ACTIVE = 1;

  /** Flag no activo. */
  private static final long _INACTIVE = 0;
  
  /* ************************************************************************** 
   * **************************************************************************  
   *  
   * METODOS PUBLICOS
   *  
   * **************************************************************************  
   * **************************************************************************  
   */
  /**
   * Imprime el estado de las variables de la clase.
   *
   * @return el estado de las variables de la clase.
   * @see java.lang.Object#toString()
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  } // toString

  /**
   * Ejecuta el negocio.
   *
   * @param object
   *          the execute object
   * @throws CenBusinessRuleException
   *           the cen business rule exception
   */
  protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  } // executeBusiness

  /**
   * Implementación Ejecuta el negocio.
   *
   * @param object No puede ser null
   * @throws CenBusinessRuleException Si ocurre una excepción no controlada.
   */
  private static void executeBusinessImpl(final ExecuteObject object) throws CenBusinessRuleException {
    // Applies the six change lists of the request on one connection and commits them together.
    // Every list must be non-null: a null list throws NullPointerException, which is not converted
    // here. An empty list has count 0 and its step does nothing.
    ICenMamConfigElemManagementRequest REQUEST;
    // Estructura global del request.
    ICenMamConfigElemManagementRequest.Global rqGlobal = null;
    ICenMamConfigElemManagementResult result = null;
    
    Connection conn = null;
    ResourceBundle resourceBundle = null;

    // Tomar la conexión.
    conn = object.getConnection();
    resourceBundle = object.getBundle();

    REQUEST = (ICenMamConfigElemManagementRequest) object.getRequest();
    try {
      // The result receives no data from the steps; it is stored as the business object so
      // getResult can return it.
      result = new CenMamConfigElemManagementResultDOMImpl();
      
      // Deletes run first, so rows named by id in the delete lists are read before the cleanup in
      // insertNodePhoto and insertMeasures can remove them. Photo modification runs before
      // insertMeasures, so a photo deactivated here loses its older measures but keeps those
      // inserted by this same request.
      rqGlobal = REQUEST.getGlobal();
      // Eliminación de medidas.
      deleteMeasures(conn, rqGlobal.getDeleteMeasures(), object);
      // Eliminación de posiciones de fotos.
      deleteNodePhoto(conn, rqGlobal.getDeletePhotosNode(), object);
      // Modificación de Fotos.
      modifyPhoto(conn, rqGlobal.getModifyPhotos(), object);
      // Modificación y asignación de posiciones de fotos.
      modifyNodePhoto(conn, rqGlobal.getModifyPhotosNode(), object);
      insertNodePhoto(conn, rqGlobal.getInsertPhotosNode(), object);
      // Alta de medidas.
      insertMeasures(conn, rqGlobal.getInsertMeasures(), object);
      
      // Reached only if every step returns without throwing; on any exception the earlier steps'
      // writes are not committed here.
      object.commit();
      object.setBusinessObject(result);
    } catch (InvalidRequest e) {
      String KEY = _ERROR_XML;
      // The InvalidRequest message is formatted with _INPUT, 0, as its parameter; the
      // InvalidResult message below is used unformatted.
      String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

    } catch (InvalidResult e) {
      String KEY = _ERROR_XML;
      String MESSAGE = object.getBundleValue(_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

    }
    
  } // executeBusinessImpl


  /**
   * Gets the result.
   *
   * @param object
   *          the execute object
   * @return the result
   * @throws CenBusinessRuleException
   *           the cen business rule exception
   */
  protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException {
    ICenMamConfigElemManagementResult result;
    // The cast relies on executeBusinessImpl having stored an ICenMamConfigElemManagementResult.
    result = (ICenMamConfigElemManagementResult) object.getBusinessObject();
    return result;
  } // getResult


  
  /**
   * Modifica una FOTOS en estado modificación.<br>
   * @param conn Conexión a la base de datos.
   * @param listPhotos Lista de las FOTOS a modificar.
   * @param executeObject Utilidades para ejecutar servlets.
   * @throws CenBusinessRuleException
   * @throws InvalidRequest 
   */
  protected static void modifyPhoto (
    final Connection conn,
    final ICenMamConfigElemManagementRequest.Global.ModifyPhotos listPhotos,
    final ExecuteObject executeObject
  ) throws CenBusinessRuleException, InvalidRequest {
    // Updates the active and default flags of existing photos; ids not found are skipped. When the
    // active flag is 0, every measure row of that photo is deleted, on all nodes.
    CenmamConfigPhoto pConfigPhoto = null;
    ICenMamConfigElemManagementRequest.Global.ModifyPhotos.Photo pPhoto = null;
    int photoCount = 0;

    try {
      photoCount = listPhotos.getPhotoCount();
      
      for (int i = 0; i < photoCount; i++) {
        pPhoto = listPhotos.getPhoto(i); 
        
        if (null != pPhoto) {
          pConfigPhoto = CenmamConfigPhoto.read(conn, pPhoto.getIdPhoto());
          
          if (null != pConfigPhoto) {
            
            // The lock value comes from the request, not from the row just read, so the update
            // carries the version the client saw.
            pConfigPhoto.setOptimistLock(pPhoto.getOptimistLock());
            // Any value other than 1 sets the flag false. Activo and Default must be non-null, or
            // unboxing them throws NullPointerException.
            pConfigPhoto.setActive((pPhoto.getActivo().longValue() == _ACTIVE? true : false));
            pConfigPhoto.setFlagDefault((pPhoto.getDefault().longValue() == _ACTIVE? true : false));
            pConfigPhoto.setUpdateProgram(executeObject.getRequest().getMethod().getMethodName());
            pConfigPhoto.setUpdateUser(Long.toString(executeObject.getRequest().getUser().getId()));
            pConfigPhoto.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));

            pConfigPhoto.update(conn);

            // Si se baja se deben eliminar sus relaciones con los nodos.
            if (pPhoto.getActivo().longValue() == _INACTIVE) {
              // Measures are deleted only for the exact value 0, so a value such as 2 sets the
              // photo inactive but keeps its measures. The StringBuffer argument is an initial
              // capacity, 0 here; the buffer grows on append.
              StringBuffer where = new StringBuffer(_INPUT);

              where.append("ID_ENTIDADES_DOCUM = ");
              where.append("" + pConfigPhoto.getIdEntidadesDocum());
      
              List list = CenmamConfigMeasurePhoto.search(conn, where.toString(), null);
              int LIST_SIZE = list.size();
              CenmamConfigMeasurePhoto pConfigMPhoto = null;

              for (int j = 0; j < LIST_SIZE; j++) {
                pConfigMPhoto = (CenmamConfigMeasurePhoto)list.get(j);
                // These rows are deleted with the lock value as read, not one from the request.
                pConfigMPhoto.delete(conn);
              } // for
            } // if
          } // if
        } // if
      } // for
    } catch (GcgcCorruptedRegisterException e) {
      String MESSAGE = executeObject.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
    } catch (SQLException e) {
      String MESSAGE = String_helper.format(
        executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
        executeObject.getBundleValue(_OPERATION_UPD),
        _TABLE_NAME1
      ); 
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
    return;
  } // modifyPhoto

  
  /**
   * Asigna una FOTOS en estado alta.<br>
   * @param conn conexión a la base de datos.
   * @param listPhotosNode Lista de las FOTOS a asignar.
   * @param executeObject Utilidades para ejecutar servlets.
   * @throws CenBusinessRuleException si ocurre algún error.
   * @throws InvalidRequest 
   */
  protected static void insertNodePhoto (
    final Connection conn,
    final ICenMamConfigElemManagementRequest.Global.InsertPhotosNode listPhotosNode,
    final ExecuteObject executeObject
  ) throws CenBusinessRuleException, InvalidRequest {
    // Creates photo-to-node assignments, each after deleting the same photo's assignments on any
    // node of the same entity. The photo and node ids are appended with toString, so both must be
    // non-null.
    CenmamConfigNodePhoto pConfigNodePhoto = null;
    ICenMamConfigElemManagementRequest.Global.InsertPhotosNode.PhotoNode pPhotoNode = null;
    int photoNodeCount = 0;

    try {
      photoNodeCount = listPhotosNode.getPhotoNodeCount();
      
      for (int i = 0; i < photoNodeCount; i++) {
        pPhotoNode = listPhotosNode.getPhotoNode(i); 
        
        if (null != pPhotoNode) {
          // Eliminar las asignaciones existentes de la foto para los nodos de la misma entidad.
          StringBuffer where = new StringBuffer(_INPUT);
          
          where.append(" ID_ENTIDADES_DOCUM = ");
          where.append(pPhotoNode.getIdEntidadesDocum().toString());
          where.append(" and ID_ENTIDADES_DOCUM_NODE IN");
          where.append(" (SELECT ID_ENTIDADES_DOCUM");
          where.append(" FROM CENBDT_V_DOC_ENTIDADES_DOCUM");
          where.append(" WHERE ID_ENTIDAD =");
          where.append(" (SELECT ID_ENTIDAD");
          where.append(" FROM CENBDT_V_DOC_ENTIDADES_DOCUM");
          where.append(" WHERE ID_ENTIDADES_DOCUM = ");
          where.append(pPhotoNode.getIdEntidadesDocumNode().toString());
          where.append(")) ");
          
          // The search matches rows of the same photo whose node has the same ID_ENTIDAD as the
          // requested node, so after the insert the photo keeps one position per entity. Example:
          // nodes 20 and 21 share entity 5 and photo 7 sits on node 20; inserting photo 7 on node
          // 21 first deletes the node-20 row. The inner SELECT is compared with "=", so the
          // requested node must map to at most one ID_ENTIDAD row in the view: more rows raise an
          // SQLException, and no row matches nothing, so nothing is deleted.
          List list = CenmamConfigNodePhoto.search(conn, where.toString(), null);
          int LIST_SIZE = list.size();

          for (int j = 0; j < LIST_SIZE; j++) {
            pConfigNodePhoto = (CenmamConfigNodePhoto)list.get(j);
            
            try { 
              pConfigNodePhoto.delete(conn);
            } catch (GcgcCorruptedRegisterException e) {
              String MESSAGE = executeObject.getBundleValue(_CORRUPTED_REGISTER);
              throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
            }
          } // for
          
          // Delete and insert run per entry, so two entries for the same photo and entity in one
          // request leave only the later entry's row.
          pConfigNodePhoto = new CenmamConfigNodePhoto();
                                
          if (null != pConfigNodePhoto) {
            pConfigNodePhoto.newId(conn);
            pConfigNodePhoto.setCoordX(pPhotoNode.getCoordX());
            pConfigNodePhoto.setCoordY(pPhotoNode.getCoordY());
            pConfigNodePhoto.setIdEntidadesDocumNode(pPhotoNode.getIdEntidadesDocumNode());
            pConfigNodePhoto.setIdEntidadesDocum(pPhotoNode.getIdEntidadesDocum());
            
            pConfigNodePhoto.setUpdateProgram(executeObject.getRequest().getMethod().getMethodName());
            pConfigNodePhoto.setUpdateUser(Long.toString(executeObject.getRequest().getUser().getId()));
            pConfigNodePhoto.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pConfigNodePhoto.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));

            pConfigNodePhoto.insert(conn);
          } // if
        } // if
      } // for
    } catch (SQLException e) {
      String MESSAGE = String_helper.format(
        executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
        executeObject.getBundleValue(_OPERATION_INS),
        _TABLE_NAME1
      ); 
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
    return;
  } // insertNodePhoto

  
  /**
   * Modifica una posición de FOTOS en estado modificación.<br>
   * @param conn Conexión a la base de datos.
   * @param listPhotosNode Lista de las posiciones de las FOTOS a modificar.
   * @param executeObject Utilidades para ejecutar servlets.
   * @throws CenBusinessRuleException
   * @throws InvalidRequest 
   */
  protected static void modifyNodePhoto (
    final Connection conn,
    final ICenMamConfigElemManagementRequest.Global.ModifyPhotosNode listPhotosNode,
    final ExecuteObject executeObject
  ) throws CenBusinessRuleException, InvalidRequest {
    // Moves existing assignments to new coordinates or another node; the photo is not changed.
    // Unlike insertNodePhoto, no other assignment of the photo is removed, so moving onto a node
    // of an entity where the photo already has a position leaves two positions there. Ids not
    // found are skipped.
    CenmamConfigNodePhoto pConfigNodePhoto = null;
    ICenMamConfigElemManagementRequest.Global.ModifyPhotosNode.PhotoNode pPhotoNode = null;
    int photoNodeCount = 0;

    try {
      photoNodeCount = listPhotosNode.getPhotoNodeCount();
      
      for (int i = 0; i < photoNodeCount; i++) {
        pPhotoNode = listPhotosNode.getPhotoNode(i); 
        
        if (null != pPhotoNode) {
          pConfigNodePhoto = CenmamConfigNodePhoto.read(conn, pPhotoNode.getIdNodePhoto());
          
          if (null != pConfigNodePhoto) {
            pConfigNodePhoto.setOptimistLock(pPhotoNode.getOptimistLock());
            pConfigNodePhoto.setCoordX(pPhotoNode.getCoordX());
            pConfigNodePhoto.setCoordY(pPhotoNode.getCoordY());
            pConfigNodePhoto.setIdEntidadesDocumNode(pPhotoNode.getIdEntidadesDocumNode());
            pConfigNodePhoto.setUpdateProgram(executeObject.getRequest().getMethod().getMethodName());
            pConfigNodePhoto.setUpdateUser(Long.toString(executeObject.getRequest().getUser().getId()));
            pConfigNodePhoto.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));

            pConfigNodePhoto.update(conn);
          } // if
        } // if
      } // for
    } catch (GcgcCorruptedRegisterException e) {
      String MESSAGE = executeObject.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
    } catch (SQLException e) {
      String MESSAGE = String_helper.format(
        executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
        executeObject.getBundleValue(_OPERATION_UPD),
        _TABLE_NAME1
      ); 
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
    return;
  } // modifyNodePhoto

  
  /**
   * Elimina una relación FOTOS en estado baja.<br>
   * @param conn Conexión a la base de datos.
   * @param deletePhotosNodeList Lista de las FOTOS a eliminar.
   * @param executeObject Utilidades para ejecutar servlets.
   * @throws CenBusinessRuleException
   * @throws InvalidRequest 
   */
  protected static void deleteNodePhoto (
    final Connection conn,
    final ICenMamConfigElemManagementRequest.Global.DeletePhotosNode deletePhotosNodeList,
    final ExecuteObject executeObject
  ) throws CenBusinessRuleException, InvalidRequest {
    // Deletes assignments by id with the client's lock value; ids not found are skipped.
    CenmamConfigNodePhoto pConfigNodePhoto = null;
    ICenMamConfigElemManagementRequest.Global.DeletePhotosNode.PhotoNode pPhotoNode = null;
    int photoNodeCount = 0;

    try {
      photoNodeCount = deletePhotosNodeList.getPhotoNodeCount();
      
      for (int i = 0; i < photoNodeCount; i++) {
        pPhotoNode = deletePhotosNodeList.getPhotoNode(i); 
        
        if (null != pPhotoNode) {
          pConfigNodePhoto = CenmamConfigNodePhoto.read(conn, pPhotoNode.getIdNodePhoto());
          
          if (null != pConfigNodePhoto) {
            pConfigNodePhoto.setOptimistLock(pPhotoNode.getOptimistLock());

            pConfigNodePhoto.delete(conn);
          } // if
        } // if
      } // for
    } catch (GcgcCorruptedRegisterException e) {
      String MESSAGE = executeObject.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
    } catch (SQLException e) {
      String MESSAGE = String_helper.format(
        executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
        executeObject.getBundleValue(_OPERATION_DEL),
        _TABLE_NAME1
      ); 
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }    
    return;
  } // deleteNodePhoto
  
  
  /**
   * Inserta las medidas en estado alta.<br>
   * @param conn conexión a la base de datos.
   * @param insertMeasureList Lista de las medidas a insertar.
   * @param executeObject Utilidades para ejecutar servlets.
   * @throws CenBusinessRuleException si ocurre algún error.
   * @throws InvalidRequest 
   */
  protected static void insertMeasures (
    final Connection conn,
    final ICenMamConfigElemManagementRequest.Global.InsertMeasures insertMeasureList,
    final ExecuteObject executeObject
  ) throws CenBusinessRuleException, InvalidRequest {
    // Replaces the measures of each photo within the node's entity: all old rows of that photo on
    // the entity's nodes are deleted, then every entry is inserted. Both ids must be non-null for
    // the toString calls.
    CenmamConfigMeasurePhoto pConfigMeasurePhoto = null;
    ICenMamConfigElemManagementRequest.Global.InsertMeasures.Measure pMeasure = null;
    int measureCount = 0;

    try {
      measureCount = insertMeasureList.getMeasureCount();
      
      for (int i = 0; i < measureCount; i++) {
        pMeasure = insertMeasureList.getMeasure(i); 
        
        if (null != pMeasure) {
          // Eliminar las medidas existentes de la foto para los nodos de la misma entidad.
          StringBuffer where = new StringBuffer(_INPUT);
          
          where.append("ID_ENTIDADES_DOCUM = ");
          where.append(pMeasure.getIdEntidadesDocum().toString());
          where.append(" and ID_ENTIDADES_DOCUM_NODE IN");
          where.append(" (SELECT ID_ENTIDADES_DOCUM");
          where.append(" FROM CENBDT_V_DOC_ENTIDADES_DOCUM");
          where.append(" WHERE ID_ENTIDAD =");
          where.append(" (SELECT ID_ENTIDAD");
          where.append(" FROM CENBDT_V_DOC_ENTIDADES_DOCUM");
          where.append(" WHERE ID_ENTIDADES_DOCUM = ");
          where.append(pMeasure.getIdEntidadesDocumNode().toString());
          where.append("))");
          
          // Same entity scope and subquery rule as the cleanup in insertNodePhoto.
          List list = CenmamConfigMeasurePhoto.search(conn, where.toString(), null);
          int LIST_SIZE = list.size();

          for (int j = 0; j < LIST_SIZE; j++) {
            pConfigMeasurePhoto = (CenmamConfigMeasurePhoto)list.get(j);
            
            try {
              pConfigMeasurePhoto.delete(conn);
            } catch (GcgcCorruptedRegisterException e) {
              String MESSAGE = executeObject.getBundleValue(_CORRUPTED_REGISTER);
              throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
            }
          } // for
        } // if
      } // for

      // Insertar las medidas.
      for (int i = 0; i < measureCount; i++) {
        pMeasure = insertMeasureList.getMeasure(i); 
        
        if (null != pMeasure) {         
          pConfigMeasurePhoto = new CenmamConfigMeasurePhoto();
          pConfigMeasurePhoto.newId(conn);
          pConfigMeasurePhoto.setIdMeasure(pMeasure.getIdMeasure());
          pConfigMeasurePhoto.setIdEntidadesDocum(pMeasure.getIdEntidadesDocum());
          pConfigMeasurePhoto.setIdEntidadesDocumNode(pMeasure.getIdEntidadesDocumNode());
          pConfigMeasurePhoto.setUpdateProgram(executeObject.getRequest().getMethod().getMethodName());
          pConfigMeasurePhoto.setUpdateUser(Long.toString(executeObject.getRequest().getUser().getId()));
          pConfigMeasurePhoto.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
          pConfigMeasurePhoto.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));

          pConfigMeasurePhoto.insert(conn);
        } // if
      } // for
    } catch (SQLException e) {
      String MESSAGE = String_helper.format(
        executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
        executeObject.getBundleValue(_OPERATION_INS),
        _TABLE_NAME2
      ); 
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
    return;
  } // insertMeasures
  
  /**
   * Elimina las medidas en estado baja.
   * @param conn Conexión a la base de datos.
   * @param deleteMeasureList Lista de las medidas a eliminar.
   * @param executeObject Utilidades para ejecutar servlets.
   * @throws CenBusinessRuleException
   * @throws InvalidRequest 
   */
  
  protected static void deleteMeasures (
    final Connection conn,
    final ICenMamConfigElemManagementRequest.Global.DeleteMeasures deleteMeasureList,
    final ExecuteObject executeObject
  ) throws CenBusinessRuleException, InvalidRequest {
    // Deletes measure rows by id with the client's lock value; ids not found are skipped.
    CenmamConfigMeasurePhoto pConfigMeasurePhoto = null;
    ICenMamConfigElemManagementRequest.Global.DeleteMeasures.Measure pMeasure = null;
    int measureCount = 0;

    try {
      measureCount = deleteMeasureList.getMeasureCount();
      
      for (int i = 0; i < measureCount; i++) {
        pMeasure = deleteMeasureList.getMeasure(i); 
        
        if (null != pMeasure) {
          pConfigMeasurePhoto = CenmamConfigMeasurePhoto.read(conn, pMeasure.getIdMeasurePhoto());
            
          if (null != pConfigMeasurePhoto) {
            pConfigMeasurePhoto.setOptimistLock(pMeasure.getOptimistLock());
              
            pConfigMeasurePhoto.delete(conn);
          } // if
        } // if
      } // for
    } catch (GcgcCorruptedRegisterException e) {
      String MESSAGE = executeObject.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
    } catch (SQLException e) {
      String MESSAGE = String_helper.format(
        executeObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
        executeObject.getBundleValue(_OPERATION_DEL),
        _TABLE_NAME2
      ); 
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
    return;
  } // deleteMeasures
  
} // end of CenMamConfigElemManagementService
