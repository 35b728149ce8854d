package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManCfgProjectsResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgProjectsRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCfgProjectsResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Service that applies a project configuration request to the cenman_em_proyecto table: it deletes
 * the listed projects, then inserts or updates the rest, and commits everything once at the end.
 */
public class CenManCfgProjectsService extends CenManStandardService {

  /** Posici\u00F3n del node parent en la lista de posibles errors. */
  private final static int _INPUT = 0;
  /** Default error bussiness code. */
  private final static int _ERROR_BUSSINES_CODE = -100;
  /**Invalid xml format colscon constant */
  private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  /**Cann't make the action in table constant */
  private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  /**Corrupted register constant */
  private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
  /**Insert colscon constant */
  private final static String _INSERT = "insert";
  /**Delete colscon constant */
  private final static String _DELETE = "delete";
  /**Update colscon constant */
  private final static String _UPDATE = "update";
  /**Optim Null colscon constant */
  private final static String _OPT_LOCK_NULL = "optLockNull";
  /**Constant to indicate error when trying to delete proyect*/
  private final static String _CANT_DELETE_PROJECT = "CantDeleteProject";
  /** Constant name of the table to update */
  private final static String _TABLE_PROJECT = "cenman_em_proyecto";
  /** Constant identifier of proyect*/
  private final static String _ID_PROJECT = "ID_PROYECTO";
  /**Constant to make the verification*/
  private final static String _EQUAL = "=";
  
 /**
  * Override of Object toString
  */
  public String toString(){
    // The output is built by ObjectAnalyzer from this instance's fields.
    return ObjectAnalyzer.toString(this,false,true);  
  }

  
  /**
   * Processes every project in request order and returns one result entry per project, in the same
   * order.
   */
  static ICenManCfgProjectsResult.Projects insertModify(ICenManCfgProjectsRequest.Projects projects,
      ExecuteObject object,
      String strClassName) throws CenBusinessRuleException,InvalidRequest,InvalidResult{
    //Create all objects used in this method
    ICenManCfgProjectsRequest.Projects.Project project = new ICenManCfgProjectsRequest.Projects.Project();
    ICenManCfgProjectsResult.Projects rProjects = new ICenManCfgProjectsResult.Projects();
    CenmanEmProyecto pCenmanEmProyecto = new CenmanEmProyecto();
    //Set values of creating or modifying
    int elementCount = projects.getProjectCount();
    Long loIdProyecto = null;
    //Construct Call the insert or modify method
    for(int i=0;i<elementCount;i++){
      project = projects.getProject(i);
      loIdProyecto = project.getIdProyecto();
      // An id of 0 means a new project and any other value means an existing one. The id must not
      // be null, because longValue() is called on it directly.
      if(loIdProyecto.longValue()==0){
        pCenmanEmProyecto =insertProjects(project,object,strClassName);
        loIdProyecto = new Long(pCenmanEmProyecto.getIdProyecto());
      }else{
        pCenmanEmProyecto = modifyProjects(project,object,strClassName);       
      }
      // The same rProjects object collects each entry, so the result grows with every iteration.
      rProjects = constructResult(rProjects,pCenmanEmProyecto);
    }
    
    return rProjects;
  }
  
  
  /**
  * Insert the node in it's table in the database.
  * 
  * @param project - Objeto de tipo ICenManCfgProjectsRequest.Projects.Project que se va a agregar a DB.
  * @param object - Objeto de tipo ExecuteObject a partir del cual se obtiene la conexi\u00F3n con DB.
  * @param strClassName - String, nombre de la clase.
  * @return CenmanEmProyecto - Nodo nuevo. 
  * @throws CenBusinessRuleException - Si ocurre un error al insertar en DB. 
  */ 
   static CenmanEmProyecto insertProjects(ICenManCfgProjectsRequest.Projects.Project project,ExecuteObject object,String strClassName) throws CenBusinessRuleException,InvalidRequest {
    //Create the necessary variables
    Connection conn = object.getConnection();
    // Appending "" turns the user id into the String that setUpdateUser expects.
    String strUserId = object.getRequest().getUser().getId() + "";
    CenmanEmProyecto pCenmanEmProyecto = new CenmanEmProyecto();
    String strDesProyecto = project.getDesProyecto();
    Long loFlgIndicador = project.getFlgIndicador();
    try{
      //Create a new id for the new node
      pCenmanEmProyecto.newId(conn);
      //Set the other fields of the project
      pCenmanEmProyecto.setCreateDate(new Date(new java.util.Date().getTime()));
      pCenmanEmProyecto.setUpdateDate(new Date(new java.util.Date().getTime())); 
      pCenmanEmProyecto.setUpdateUser(strUserId);
      pCenmanEmProyecto.setUpdateProgram(strClassName);
      pCenmanEmProyecto.setCodProyecto(project.getCodProyecto());
      pCenmanEmProyecto.setIdNodoGestion(project.getIdNodoGestion());
      // A null description is stored through setNullDesProyecto instead of being passed to
      // setDesProyecto.
      if(strDesProyecto==null){
      pCenmanEmProyecto.setNullDesProyecto();
      }else pCenmanEmProyecto.setDesProyecto(strDesProyecto);
      // Only exactly 1 sets the flag. Every other value, such as 0 or 2, stores false. A null flag
      // is not accepted, because longValue() is called on it.
      if(loFlgIndicador.longValue()==1)pCenmanEmProyecto.setFlgIndicador(true);
      else pCenmanEmProyecto.setFlgIndicador(false); 
      //Insert the project in the cenman_em_proyecto table
      pCenmanEmProyecto.insert(conn);
    }catch(SQLException e){
    final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
    // The insert message is built from the CantMakeTheActionInTable bundle text, filled with
    // "insert" and the table name.
    final String MESSAGE = String_helper.format(object.getBundleValue(KEY),_INSERT,_TABLE_PROJECT);
    throw Exception_helper.convertToCenBusinessRuleException(e,
                                                              _ERROR_BUSSINES_CODE,
                                                              _CANT_MAKE_ACTION_IN_TABLE,
                                                              MESSAGE);
  }
   // The returned object carries the generated id, which the caller copies into the result.
   return pCenmanEmProyecto;
  }
  
  /**
  * Updates the proyect in the database.
  * 
  * @param project - Objeto de tipo ICenManCfgProjectsRequest.Projects.Project que se actualiza en DB.
  * @param object - Objeto de tipo ExecuteObject a partir del cual se obtiene la conexi\u00F3n con DB.
  * @param strClassName - String, nombre de la clase.
  * @return CenmanEmProyecto 
  * @throws CenBusinessRuleException - Si ocurre un error actualizando DB. 
  */ 
  static CenmanEmProyecto modifyProjects(ICenManCfgProjectsRequest.Projects.Project project,ExecuteObject object,String strClassName) throws CenBusinessRuleException,InvalidRequest {
    //Create the necessary variables
    Connection conn = object.getConnection();
    String strUserId = object.getRequest().getUser().getId() + "";
    CenmanEmProyecto pCenmanEmProyecto = new CenmanEmProyecto();
    String strDesProyecto = project.getDesProyecto();
    Long loFlgIndicador=project.getFlgIndicador();
    try{
      //Verifying optLock
      if(project.getOptimistLock()==null){
      final String KEY = _OPT_LOCK_NULL;
      final String MESSAGE = object.getBundleValue(KEY);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                         object.getBundleValue(_OPT_LOCK_NULL),
                                         MESSAGE);
      }
      //Read to update the row coresponding to the node
      pCenmanEmProyecto = CenmanEmProyecto.read(conn,project.getIdProyecto());
      // This runs right after the read and before any field is changed.
      CenManVerifications.verifyReadTable(pCenmanEmProyecto,object);
      //Update all elements given in the modification window
      pCenmanEmProyecto.setUpdateDate(new Date(new java.util.Date().getTime()));
      pCenmanEmProyecto.setUpdateUser(strUserId);
      pCenmanEmProyecto.setUpdateProgram(strClassName);
      // The client's lock value replaces the one just read, so update is called with the version
      // the request carries.
      pCenmanEmProyecto.setOptimistLock(project.getOptimistLock());
      pCenmanEmProyecto.setCodProyecto(project.getCodProyecto());
      pCenmanEmProyecto.setIdNodoGestion(project.getIdNodoGestion());
      // A null description clears the column explicitly.
      if(strDesProyecto==null){
        pCenmanEmProyecto.setNullDesProyecto();
      }else pCenmanEmProyecto.setDesProyecto(strDesProyecto);
      // Same mapping as on insert: only 1 gives true and every other value gives false.
      if(loFlgIndicador.longValue()==1)pCenmanEmProyecto.setFlgIndicador(true);
      else pCenmanEmProyecto.setFlgIndicador(false);
      //Update the modification in cenman_em_proyecto table
      pCenmanEmProyecto.update(conn);
    }catch(SQLException e){
      final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      // Same message as on insert, but filled with "update".
      final String MESSAGE = String_helper.format(object.getBundleValue(KEY),_UPDATE,_TABLE_PROJECT);
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                _ERROR_BUSSINES_CODE,
                                                                _CANT_MAKE_ACTION_IN_TABLE,
                                                                MESSAGE);
  }catch (GcgcCorruptedRegisterException e) {
      final String KEY = _CORRUPTED_REGISTER;
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                _ERROR_BUSSINES_CODE,
                                                                _CORRUPTED_REGISTER,
                                                                MESSAGE);
  }
    return pCenmanEmProyecto;
  }
  
  /**
  * Metodo para realizar el business.
  * @param object - Objeto de tipo ExecuteObject a partir del cual se obtiene el request y la conexi\u00F3n con DB.
  * @throws CenBusinessRuleException - Si ocurre un error al ejecutar el c\u00F3digo 
  */ 
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }
  
  /**
   * The order matters: all deletes run before any insert or update, and the single commit happens
   * only after both steps and the result have been built. Any exception raised on the way leaves
   * this method before the commit.
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    //Create the necessary variables used in this service.
    ICenManCfgProjectsRequest REQUEST = (ICenManCfgProjectsRequest) object.getRequest();
    ICenManCfgProjectsRequest.Projects projects = new ICenManCfgProjectsRequest.Projects();
    ICenManCfgProjectsRequest.DeleteList deleteList = new ICenManCfgProjectsRequest.DeleteList();
    ICenManCfgProjectsResult result = null;
    ICenManCfgProjectsResult.Projects rProjects=null;
    String strClassName = this.getClass().getName();
    try{
        //Initialize the result
        result = new CenManCfgProjectsResultDOMImpl();
        rProjects = new ICenManCfgProjectsResult.Projects();
        //Obtain the information of request
        projects = REQUEST.getProjects();
        deleteList= REQUEST.getDeleteList();
        //Execute the action of  deleting
        CenManCfgProjectsService.delete(deleteList,object);
        //Execute the modifying or inserting actions
        rProjects = insertModify(projects,object,strClassName);
        //Put the result of insert modify in class variable result
        result.setProjects(rProjects);
        //Assign de result to the businessObject in executeObject
        object.setBusinessObject(result);
        //Commit changes
        object.commit();
    }catch(InvalidRequest e){
      final String KEY     = _INVALID_XML_FORMAT;
      // _INPUT is 0, the index passed into the InvalidXMLFormat bundle message.
      final String MESSAGE = String_helper.format(object.getBundleValue(KEY),new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               _INVALID_XML_FORMAT,
                                                               MESSAGE);
    }catch(InvalidResult e){
      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               _INVALID_XML_FORMAT,
                                                               MESSAGE);
    }  
     
       
  }



  
   /**
  * Metodo para delete en DB.
  * 
  * @param deleteList - Objeto de tipo ICenManCfgProjectsRequest.DeleteList se obtienen los datos para eliminar un nodo.
  * @param object - Objeto de tipo ExecuteObject a partir del cual se obtiene la conexi\u00F3n con DB.
  * @throws CenBusinessRuleException - Si ocurre un error al eliminar registros en DB. 
  * @throws InvalidRequest - Si hay un error en el request del XML.
  */
  private static void delete(ICenManCfgProjectsRequest.DeleteList deleteList,ExecuteObject object)throws CenBusinessRuleException,InvalidRequest{
    //Create the necessary variables to do the method
    CenmanEmProyecto pCenmanEmProyecto = null;
    //Use try/catch to do delete operation 
    try{
        Connection conn = object.getConnection();
        ICenManCfgProjectsRequest.DeleteList.Delete delete = new ICenManCfgProjectsRequest.DeleteList.Delete();
        //Traverse list of delete and do delete
        int elementCount = deleteList.getDeleteCount();
        // Each id is checked and then deleted before the next one is read. A failing check stops
        // the loop with the earlier deletes done but not committed here.
        Long loIdProyecto = null;
        for(int i=0;i<elementCount;i++){
          //Get element of traverse
          delete=deleteList.getDelete(i);
          //Get data that will be used later
          loIdProyecto = delete.getIdProyecto();
          //Call the verify delete method
          verifyDelete(loIdProyecto,object);
          //Read in DB
          pCenmanEmProyecto = CenmanEmProyecto.read(conn,loIdProyecto);
          //Modify the value of optLock
          pCenmanEmProyecto.setOptimistLock(delete.getOptimistLock());
          //Delete the project with the given id
          pCenmanEmProyecto.delete(conn);
        }
    }catch(SQLException e){
      //Control SQLException
      final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      // Same message, but filled with "delete".
      final String MESSAGE = String_helper.format(object.getBundleValue(KEY),_DELETE,_TABLE_PROJECT);
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               _CANT_MAKE_ACTION_IN_TABLE,
                                                               MESSAGE);
    }catch (GcgcCorruptedRegisterException e) {
      final String KEY = _CORRUPTED_REGISTER;
      final String MESSAGE = object.getBundleValue(KEY);
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,
                                                               _CORRUPTED_REGISTER,
                                                               MESSAGE);
    }
  }
  
  /**
   * Metodo para realizar validaci\u00F3n de campos para realizar eliminaci\u00F3n.
   * 
   * @param loIdProyecto - Long  que designa el id a experimentar.
   * @param object - Objeto de tipo ExecuteObject que nos ayuda a obtener la conexi\u00F3n.
   * @throws CenBusinessRuleException - Si ocurre un error al hacer la validaci\u00F3n por medio de los campos solicitados.
   * @throws SQLException - Si ocurre un error al hacer la validaci\u00F3n por medio de consultas a DB.
   */
   private static void verifyDelete(Long loIdProyecto,ExecuteObject object)throws CenBusinessRuleException,SQLException{
    //Define necessary variables
    Connection conn = object.getConnection();
    
    long loNumberOfFields;
    //Check parameter value in cenman_em_orden_trabajo
    loNumberOfFields = CenmanEmOrdenTrabajo.countByCriteria(conn,_ID_PROJECT
                                                                   +_EQUAL+loIdProyecto.longValue());
    // Any referencing row in cenman_em_orden_trabajo, even one, blocks the delete.
    if(loNumberOfFields>0){
      final String KEY = _CANT_DELETE_PROJECT;
      final String MESSAGE = object.getBundleValue(KEY);
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                         object.getBundleValue(_CANT_DELETE_PROJECT),
                                         MESSAGE);
    }        
                                              
   }
   
   
     /**
  * Construye el resultado.
  * @param rProjects - Objeto de tipo ICenManCfgProjectsResult.Projects al que se agrega el proyecto.
  * @param pCenmanEmProyecto - Proyecto creado o actualizado.
  * @return rProjects - Objeto de tipo ICenManCfgProjectsResult.Projects en esta variable se modifican los datos de proyecto creado o actualizado.
  * @throws InvalidResult - Si hay un error en el result del XML.
  */
   private static ICenManCfgProjectsResult.Projects constructResult(ICenManCfgProjectsResult.Projects rProjects,CenmanEmProyecto pCenmanEmProyecto)throws CenBusinessRuleException,InvalidResult{
    //Create variables necessary to construct returned output
    ICenManCfgProjectsResult.Projects.Project rProject = new ICenManCfgProjectsResult.Projects.Project();
    //Add elements to returned output
      rProject.setIdProyecto(new Long(pCenmanEmProyecto.getIdProyecto()));
      rProject.setCodProyecto(pCenmanEmProyecto.getCodProyecto());
      rProject.setDesProyecto(pCenmanEmProyecto.getDesProyecto());
      rProject.setIdNodoGestion(new Long(pCenmanEmProyecto.getIdNodoGestion()));
      boolean flgIndicador = pCenmanEmProyecto.getFlgIndicador();
      // This is the reverse of the request mapping: true becomes 1 and false becomes 0.
      if(flgIndicador) rProject.setFlgIndicador(new Long(1));
      else rProject.setFlgIndicador(new Long(0));
      // The lock value returned is the row's current one, so the client can send it with its next
      // update or delete.
      rProject.setOptimistLock(new Long(pCenmanEmProyecto.getOptimistLock()));
      rProjects.addProject(rProject);
      return rProjects;
   }
  
  /**
  * Get result from executeObject
  * @param object - Objeto de tipo ExecuteObject de donde se obtiene el resultado.
  * @return Object - Objeto de tipo Result al agregar se pone el valor de result.
  * @throws CenBusinessRuleException - Si ocurre un error en el m\u00E9todo
  */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // This returns the object stored by executeBusinessImpl through setBusinessObject.
    ICenManCfgProjectsResult result = (ICenManCfgProjectsResult) object.getBusinessObject();
    return result;
  }
}
