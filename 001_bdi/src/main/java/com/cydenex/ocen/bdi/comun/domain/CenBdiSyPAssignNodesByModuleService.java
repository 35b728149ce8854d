package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPAssignNodesByModuleResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleRequest.NodesByModule;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleRequest.NodesByModule.DeleteList;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleRequest.NodesByModule.DeleteList.DelNode;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleRequest.NodesByModule.InsertList;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleRequest.NodesByModule.InsertList.AddNode;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleRequest.NodesByModule.UpdateList;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleRequest.NodesByModule.UpdateList.UpNode;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignNodesByModuleResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Implementación de los servicios de negocio para la operativa de asignación
 * de nodos a un usuario.
 *
 */
public class CenBdiSyPAssignNodesByModuleService extends CenBdiStandardService {

   // -- CONSTANTES --------------------------------------------------------

   /** Argumento de posición usado al formatear el mensaje de XML incorrecto. */
   private static final int _INPUT = 0;

   // -- KEYS DEL BUNDLE ---------------------------------------------------

   /** Clave del bundle para el mensaje de XML con formato incorrecto. */
   private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
   /** Key de la excepción producida al no poder ejecutarse una acción sobre la base de datos.*/
   private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
   /** Key de la excepción producida al registro corrupto en la BD.*/
   private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

   // -- ERRORES DE NEGOCIO ------------------------------------------------

   /** Código de error de negocio usado en todas las excepciones del servicio. */
   private static final int _ERROR_BUSSINES_CODE = -100;

// -- PUBLIC METHODS ----------------------------------------------------
   
   public String toString() {
       return ObjectAnalyzer.toString(this, false, true);
   } // toString

   /**
    * Devuelve el <code>Result</code> guardado en el objeto de ejecución.
    * @param object <code>ExecuteObject</code> con toda la información
    *     necesaria para generar el objeto <code>Result</code>.
    * @return El <code>Result</code>, con los valores necesarios para
    *     exportar a XML.
    */
   protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException {

       // The cast assumes the business object was set by executeBusinessImpl. Any other type
       // stored there gives a ClassCastException.
       ICenBdiSyPAssignNodesByModuleResult result = ( CenBdiSyPAssignNodesByModuleResultDOMImpl )object.getBusinessObject();
       
       return result;         
   } // getResult

   /**
    * Ejecuta el servicio de negocio.
    * @param object Objeto que contiene toda la información necesaria para
    *     ejecutar el servicio de negocio.
    * @throws CenBusinessRuleException Si hay algún error de negocio.
    */
   protected void executeBusiness( ExecuteObject object )
      throws CenBusinessRuleException {
      
      // All the work is delegated to the static implementation. This method itself adds no
      // handling.
      executeBusinessImpl( object );      
   } // executeBusiness
  
   /**
    * Genera el objeto <code>ICenBdiSyPAssignNodesByModuleResult</code>.
    * @return Objeto <code>ICenBdiSyPAssignNodesByModuleResult</code>.
    * @throws InvalidResult Si hay algún error de negocio al crear el objeto.
    */
   private static ICenBdiSyPAssignNodesByModuleResult obtainResult()
      throws InvalidResult {
      
      // The result carries no data from the processed nodes. Reaching this point means every node
      // was applied.
      ICenBdiSyPAssignNodesByModuleResult result = new CenBdiSyPAssignNodesByModuleResultDOMImpl();
      return result;
   } // obtainResult

   /**
    * Ejecuta todas las operaciones de negocio.
    * @param object Objeto con la request, la sesión y la conexión.
    * @throws CenBusinessRuleException En caso de cualquier error.
    */
   private static void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException {

      try {
         manageNodesByModule( object );         
         ICenBdiSyPAssignNodesByModuleResult result = obtainResult();
         object.setBusinessObject( result );
         // The commit is reached only after all three lists are applied and the empty result is
         // created. A failure in any of them leaves the work uncommitted.
         object.commit();

      } // try - sentencias que pueden generar excepciones
      catch( InvalidRequest ex ) {
         Log.getInstance().error( ex.getMessage() );
         String KEY = _INVALID_XML_FORMAT;
         String MESSAGE = String_helper
            .format( object.getBundleValue( _INVALID_XML_FORMAT ),
                     new Integer( _INPUT ) );
         throw Exception_helper
            .convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
      } // catch - InvalidRequest
      catch( InvalidResult ex ) {
         Log.getInstance().error( ex.getMessage() );
         String KEY = _INVALID_XML_FORMAT;
         String MESSAGE = String_helper
            .format( object.getBundleValue( _INVALID_XML_FORMAT ),
                     new Integer( _INPUT ) );
         throw Exception_helper
            .convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
      } // catch - InvalidResult
      catch( SQLException e ) {
         Log.getInstance().error( e.getMessage());
         String KEY = _CANT_MAKE_ACTION_IN_TABLE;
         String MESSAGE = object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE );
         throw Exception_helper
            .convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );

      }catch( GcgcCorruptedRegisterException e ) {
         Log.getInstance().error( e.getMessage());
         String KEY = _CORRUPTED_REGISTER;
         String MESSAGE = object.getBundleValue( _CORRUPTED_REGISTER );
         throw Exception_helper
            .convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );

      }
      
   } // executeBusinessImpl

   /**
    * Hace backup de los datos del usuario y recorre las listas de nodos
    * a eliminar, insertar y actualizar, tratándolas.
    * @param object de ExecuteObject
    * @throws SQLException
    * @throws CenBusinessRuleException
    * @throws InvalidRequest
    * @throws InvalidResult
    * @throws GcgcCorruptedRegisterException
    */
   private static void manageNodesByModule( ExecuteObject object) throws SQLException, CenBusinessRuleException, 
                                                       InvalidRequest, InvalidResult, GcgcCorruptedRegisterException {

      ICenBdiSyPAssignNodesByModuleRequest.NodesByModule nbm = null;
      ICenBdiSyPAssignNodesByModuleRequest REQUEST = ( ICenBdiSyPAssignNodesByModuleRequest )object.getRequest();
      Connection conn = null;
      
      conn = object.getConnection();
      
      // Auto-commit is turned off so that every delete, insert and update in this request goes
      // into one transaction. Nothing is committed until object.commit() in executeBusinessImpl,
      // and that call is skipped if any step throws.
      conn.setAutoCommit( false );
      nbm = REQUEST.getNodesByModule();
      
      // hacemos backup de la tabla con los registros que se vana afectar
      String [] aTablesToBackup = {"CENBDT_CONFIG_USU_BDI"};
      
      //obtenemos el id de usuario de cualquier elemento que se vaya a modificar de cara a coger el id de usuario.
      Long userId = extractUserId( nbm );
      // The backup of CENBDT_CONFIG_USU_BDI runs before any row is touched, so it holds the user's
      // state as it was before this request. userId is -1 when every list is empty or the id could
      // not be read.
      CenBdiSyPDeleteUserService.backupUserData(object, "AssignNodeModuleUser", userId, aTablesToBackup );
      
      // The lists are always applied in the order delete, insert, update. A row that is removed
      // and added again in the same request is therefore deleted before its insert runs.
      deleteNodeByModuleList( object, nbm.getDeleteList());
      
      insertNodeByModuleList( object, nbm.getInsertList());
      
      updateNodeByModuleList( object, nbm.getUpdateList());
      
   } // manageNodesByModule
   
   /**
    * Extrae el id de usuario de cualquier elemento presente en el input.
    * @param nbm
    * @return el userId, o -1 si no se encuentra ninguno.
    */
   private static Long extractUserId(NodesByModule nbm) {
	   
	   // The value -1 is returned when no list has elements. For example, empty delete and insert
	   // lists with three update nodes give the userId of update node 0.
	   long userId = -1;
	   int size = 0;
	   try{
		   // Only the first element of the first non-empty list is read. The lists are assumed to
		   // belong to a single user.
		   size = nbm.getDeleteList().getDelNodeCount();
	       if (size > 0){
			   userId = nbm.getDeleteList().getDelNode(0).getUserId();
	       } else {
	    	   size = nbm.getInsertList().getAddNodeCount();
			   if (size > 0){
				   userId = nbm.getInsertList().getAddNode(0).getUserId();
			   } else {
				   size = nbm.getUpdateList().getUpNodeCount();
				   if (size > 0){
					userId = nbm.getUpdateList().getUpNode(0).getUserId();
				   }
			   }
	       }
	   } catch (Exception e){
		   // Any exception while reading the lists is only logged, so the method falls back to -1
		   // instead of stopping the request.
		   Log.getInstance().warning("" +
		   		"No se ha podido extraer el id de usuario " +
		   		"para realizar los backups de las tablas");
	   }
	   
	return userId;
}

/**
    * Recorre la lista de nodos para insertar en la tabla y llama al método que realiza los inserts
    * @param object
    * @param nbmil
    * @throws InvalidRequest
    * @throws SQLException
    * @throws CenBusinessRuleException
    */
   private static void insertNodeByModuleList( ExecuteObject object, InsertList nbmil) throws InvalidRequest, SQLException, CenBusinessRuleException {
      
      int LIST_SIZE = nbmil.getAddNodeCount();
      
      // Nodes are processed in request order. The first one that throws stops the rest of this
      // list and all later lists.
      for ( int i = 0; i < LIST_SIZE; i++ ) {
         
         insertNodeByModule( object, nbmil.getAddNode( i ));
      } // for
   } // insertNodeByModuleList
   
   /**
    * Obtiene los campos del nodo seleccionado para insertar y los inserta en la tabla
    * @param object
    * @param nodeToInsert
    * @throws InvalidRequest
    * @throws SQLException
    * @throws CenBusinessRuleException
    */
   private static void insertNodeByModule( ExecuteObject object, AddNode nodeToInsert) throws InvalidRequest, SQLException, CenBusinessRuleException{
      
      CenbdtConfigUsuBdi cenbdtConfigUsuBdi =  null;
      
      cenbdtConfigUsuBdi = new CenbdtConfigUsuBdi();
 
      cenbdtConfigUsuBdi.setUserId( nodeToInsert.getUserId());
      cenbdtConfigUsuBdi.setModuloBdiIni( nodeToInsert.getModuloBdiIni() );
      // The audit fields take the session user's id, converted to a string, and the current time.
      // The client cannot supply them.
      cenbdtConfigUsuBdi.setCodUsuarioAct( String.valueOf( object.getSession().getUser().getId() ));
      cenbdtConfigUsuBdi.setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
      // New rows always start with optimistLock 0.
      cenbdtConfigUsuBdi.setOptimistLock( 0L );
      // A missing optional field is written through its setNull* method rather than by passing
      // null to the setter. The same applies to CodElementoBdiIni and FlagEmpresa below.
      if ( nodeToInsert.getElementoBdiIni() == null){
         cenbdtConfigUsuBdi.setNullElementoBdiIni();
      } else {
         cenbdtConfigUsuBdi.setElementoBdiIni( nodeToInsert.getElementoBdiIni() );
      }
      
      if ( nodeToInsert.getCodElementoBdiIni() == null){
         cenbdtConfigUsuBdi.setNullCodElementoBdiIni();    
      } else {
         cenbdtConfigUsuBdi.setCodElementoBdiIni( nodeToInsert.getCodElementoBdiIni() );
      }
      
      if ( nodeToInsert.getFlagEmpresa() == null){
         cenbdtConfigUsuBdi.setNullFlagEmpresa();            
      } else {
         cenbdtConfigUsuBdi.setFlagEmpresa( nodeToInsert.getFlagEmpresa() );   
      }
            
      cenbdtConfigUsuBdi.insert( object.getConnection() );
      
   } // insertNodeByModule
   
  /**
    * Recorre la lista de nodos para actualizar y realiza las modificaciones
    * @param object de ExecuteObject
    * @param updateList
    * @throws InvalidRequest
    * @throws SQLException
    * @throws CenBusinessRuleException
    * @throws GcgcCorruptedRegisterException
    */
   private static void updateNodeByModuleList( ExecuteObject object, UpdateList updateList ) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
      
      int LIST_SIZE = updateList.getUpNodeCount();
      
      // Updates run after all inserts, so they apply to the table as it stands once the inserts
      // are done.
      for ( int i = 0; i < LIST_SIZE; i++ ) {        
         
         updateNodeByModule( object, updateList.getUpNode( i ));
      } // for
   } // updateNodeByModuleList
   

   /**
    * Obtiene los campos del nodo a modificar y los actualiza
    * @param object de ExecuteObject
    * @param nodeToUpdate
    * @throws InvalidRequest
    * @throws SQLException
    * @throws CenBusinessRuleException
    * @throws GcgcCorruptedRegisterException
    */
   private static void updateNodeByModule( ExecuteObject object, UpNode nodeToUpdate ) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

      CenbdtConfigUsuBdi cenbdtConfigUsuBdi =  null;
            
      cenbdtConfigUsuBdi =  new CenbdtConfigUsuBdi();
      cenbdtConfigUsuBdi.setUserId( nodeToUpdate.getUserId());
      cenbdtConfigUsuBdi.setModuloBdiIni( nodeToUpdate.getModuloBdiIni() );
      // The optimistLock value is passed on exactly as the client sent it and is not changed here.
      // The update therefore works with the value the client last read.
      cenbdtConfigUsuBdi.setOptimistLock( nodeToUpdate.getOptimistLock());
      // The audit user and time are set again on every update, the same way as on insert.
      cenbdtConfigUsuBdi.setCodUsuarioAct( String.valueOf( object.getSession().getUser().getId() ));
      cenbdtConfigUsuBdi.setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
      // The null handling matches insertNodeByModule, so an update can clear an optional field by
      // leaving it out.
      if ( nodeToUpdate.getElementoBdiIni() == null){
         cenbdtConfigUsuBdi.setNullElementoBdiIni();
      } else {
         cenbdtConfigUsuBdi.setElementoBdiIni( nodeToUpdate.getElementoBdiIni() );
      }
      
      if ( nodeToUpdate.getCodElementoBdiIni() == null){
          cenbdtConfigUsuBdi.setNullCodElementoBdiIni();  
       } else {
          cenbdtConfigUsuBdi.setCodElementoBdiIni( nodeToUpdate.getCodElementoBdiIni() );
       }
      
      if ( nodeToUpdate.getFlagEmpresa() == null){
         cenbdtConfigUsuBdi.setNullFlagEmpresa();            
      } else {
         cenbdtConfigUsuBdi.setFlagEmpresa( nodeToUpdate.getFlagEmpresa() );   
      }

      cenbdtConfigUsuBdi.update( object.getConnection());
      
   } // updateNodeByModule
 
   /**
    * Recorre la lista de nodos a eliminar y realiza las eliminaciones
    * @param object de ExecuteObject
    * @param deleteList
    * @throws InvalidRequest
    * @throws SQLException
    * @throws CenBusinessRuleException
    * @throws GcgcCorruptedRegisterException
    */
   private static void deleteNodeByModuleList( ExecuteObject object, DeleteList deleteList ) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

      int LIST_SIZE = deleteList.getDelNodeCount();
      
      // Deletes run first in the request, against the table as it was before any insert or update.
      for ( int i = 0; i < LIST_SIZE; i++ ) {            
         
         deleteNodeByModule( object, deleteList.getDelNode( i ));
      } // for
   } // deleteNodeByModuleList

   /**
    * Obtiene los campos del nodo a eliminar y los elimina
    * @param object de ExecuteObject
    * @param delNode
    * @throws InvalidRequest
    * @throws SQLException
    * @throws CenBusinessRuleException
    * @throws GcgcCorruptedRegisterException
    */
   private static void deleteNodeByModule( ExecuteObject object, DelNode delNode ) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

      CenbdtConfigUsuBdi cenbdtConfigUsuBdi =  null;
      
      cenbdtConfigUsuBdi =  new CenbdtConfigUsuBdi();
      cenbdtConfigUsuBdi.setUserId( delNode.getUserId());
      cenbdtConfigUsuBdi.setModuloBdiIni( delNode.getModuloBdiIni() );
      // Deletion sets only userId, moduloBdiIni and optimistLock. No audit fields are set.
      cenbdtConfigUsuBdi.setOptimistLock( delNode.getOptimistLock());
      
      cenbdtConfigUsuBdi.delete( object.getConnection());      
   } // deleteNodeByModule
  
} // CenBdiSyPAssignNodesByModuleService
