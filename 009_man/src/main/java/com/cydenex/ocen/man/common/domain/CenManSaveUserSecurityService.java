/*
 * Saves one user's service-security settings from a request. The settings are a header row in
 * CenmanCfgTipoNodoGestion, holding an optimistic-lock value and a closed-mode flag, and a list of
 * action rows in CenmanSeguridadServicios. executeBusinessImpl first updates the header row and
 * builds the result from it. It then inserts or updates each requested action, records the id each
 * one ends with, and deletes every stored action row of the same user whose id was not recorded,
 * so the request's list replaces the stored one. The commit runs only after all of this; every
 * SQL, request, result or corrupted-register failure is turned into a CenBusinessRuleException
 * with code -100 and a resource-bundle message key.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanCfgTipoNodoGestion;
import com.cydenex.ocen.man.common.persistence.CenmanSeguridadServicios;
import com.cydenex.ocen.man.common.servlets.CenManSaveUserSecurityServiceResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManSaveUserSecurityServiceRequest;
import com.cydenex.ocen.man.common.servlets.ICenManSaveUserSecurityServiceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Plugs into CenManStandardService through executeBusiness and getResult. It has no instance
 * fields besides constants, so all state of a call lives in locals and in the ExecuteObject passed
 * between the methods.
 */
public class CenManSaveUserSecurityService extends CenManStandardService
{
   
   // Constantes para parámetros de errores
   private static final int       _INPUT                      =  0;

   // Mensajes de error
   private static final String    _INVALID_XML_FORMAT         = "InvalidXMLFormat";
   /**
    * Bundle key whose message is formatted with _MODIFY and a table name; insert and delete
    * failures on the action table also pass _MODIFY as the action text.
    */
   private static final String    _CANT_MAKE_ACTION_IN_TABLE  = "CantMakeTheActionInTable";
   /**
    * Bundle key whose message is used as is, with no format arguments, when a persistence call
    * throws GcgcCorruptedRegisterException.
    */
   private static final String     _CORRUPTED_REGISTER         = "CorruptedRegister";
   
   /**
    * Table names placed in the CantMakeTheActionInTable message: action-row failures name this
    * one, header-row failures the next.
    */
   private static final String    _TABLE_NAME_LIST            = "CenmanSeguridadServicios";
   private static final String    _TABLE_NAME_HEADER          = "CenmanCfgTipoNodoGestion";
   
   private static final String    _MODIFY                     = "Modify";

   /**
    * Error code given to every CenBusinessRuleException this class throws.
    */
   private static final int       _ERROR_BUSSINES_CODE        = -100;   
   
   /**
    * Initial capacity of the kept-id table, the SQL filter buffer and a search list; it only sizes
    * them and does not limit how many actions a request may hold.
    */
   private static final int       _ARRAY_SIZE                 = 100;
   /**
    * Number written for a true closed-mode flag in the header filter, and the initial capacity of
    * one list.
    */
   private static final int       _VALUE_1                   = 1; 
   /**
    * Returns the object executeBusinessImpl stored with setBusinessObject; it carries only the
    * header's user, lock and flag, nothing about the actions.
    */
   protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
   
      ICenManSaveUserSecurityServiceResult result =   (ICenManSaveUserSecurityServiceResult)object.getBusinessObject();
      return result;

   }


   /**
    * Delegates straight to executeBusinessImpl, which does all reads, writes and the commit.
    */
   protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException  {

      executeBusinessImpl(object);
     
   }


   private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException  {

   ICenManSaveUserSecurityServiceRequest              request                         = (ICenManSaveUserSecurityServiceRequest)(ICenManSaveUserSecurityServiceRequest)object.getRequest();
   ICenManSaveUserSecurityServiceRequest.Header       header                          = null;
   ICenManSaveUserSecurityServiceRequest.ActionList   actionList                      = null;
   ICenManSaveUserSecurityServiceRequest.ActionList.Action action                     = null;
   
   CenmanSeguridadServicios               pNewSecurityAction          = null;
   CenmanCfgTipoNodoGestion                pNewTipoNodo                = null;
    
   // Ids of action rows kept by this call, each stored as both key and value;
   // deleteActionsNotSended tests membership with Hashtable.contains, which compares values, so
   // the value must be the id.
   Hashtable                                  listOfActionsSended         = new Hashtable(_ARRAY_SIZE);

   CenmanSeguridadServicios               pCenmanSeguridadServicios     = new CenmanSeguridadServicios();
   CenmanCfgTipoNodoGestion                pCenmanCFGTipoNodoGestion      = new CenmanCfgTipoNodoGestion();
   
    try
      {
      ICenManSaveUserSecurityServiceResult result     =    new CenManSaveUserSecurityServiceResultDOMImpl();

      header   =  request.getHeader();
      actionList  =   request.getActionList();
      int        nACTIONS                            =  actionList.getActionCount();     

      // The header is handled first because the user code used for every action row and for the
      // delete pass is taken from the stored row that modifyHeader returns, not from the request
      // header.
      pNewTipoNodo               =  obtainTypesParameterHeader(header,object);
      pCenmanCFGTipoNodoGestion   =  modifyHeader(pNewTipoNodo,
                                                object);   
      
      // The result is built from the stored header row and registered before the actions run, so
      // it reports the header's user, lock and flag only.
      result = obtainResultFromParam(pCenmanCFGTipoNodoGestion,object);   

      object.setBusinessObject(result);

      if(nACTIONS > 0)    {
         // Actions are saved in request order; an action whose stored row already matches on id,
         // entity, action, user and service is not rewritten, but its id is still kept.
         for (int i = 0; i <nACTIONS ; i++) {
            action   =  actionList.getAction(i);
            pNewSecurityAction   =  obtainTypesParameterRequest(action,
                                                               pCenmanCFGTipoNodoGestion.getCodUsuario(),
                                                               object);
            pCenmanSeguridadServicios             =  modifyOrInsert(pNewSecurityAction,
                                                    object);
            // Records the id the row ends with; for a new row this is the id newId just generated,
            // so the row survives the delete pass that follows.
            listOfActionsSended.put(new Long(pCenmanSeguridadServicios.getIdSegServicio()),
                        new Long(pCenmanSeguridadServicios.getIdSegServicio()));
         }  
      }        

      // Runs after every action is saved, so all rows just inserted or updated are in the kept
      // set; with zero actions the set is empty and every action row of the user is deleted.
      deleteActionsNotSended(listOfActionsSended,
                        pCenmanCFGTipoNodoGestion.getCodUsuario(),
                        object);   
             
      // Reached only when every step above returned normally; any CenBusinessRuleException thrown
      // earlier leaves the method before this call.
      object.commit();
      }
      catch (InvalidRequest ex){
         // Parsing errors from getHeader, getActionList or getAction are reported under the
         // invalid-XML key with argument 0.
         String sKEY =  _INVALID_XML_FORMAT;
         String sMESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                                  new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _INVALID_XML_FORMAT,
                                                                     sMESSAGE);
      }   
      catch (InvalidResult ex){
         // Raised while building the result object, and reported under the same invalid-XML key as
         // request errors.
         String sKEY =  _INVALID_XML_FORMAT;
         String sMESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                                  new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _INVALID_XML_FORMAT,
                                                                     sMESSAGE);
      }                      
  }    
   
   /**
    * Copies user code, optimistic lock and closed-mode flag from the stored header row into a new
    * DOM result header; a setter failure arrives as InvalidResult and is mapped to the invalid-XML
    * message.
    */
   private static   ICenManSaveUserSecurityServiceResult  obtainResultFromParam(CenmanCfgTipoNodoGestion pCenmanCFGTipoNodoGestion,ExecuteObject object)  
      throws CenBusinessRuleException {
      ICenManSaveUserSecurityServiceResult                  result      =  null;

         try{
            result = new CenManSaveUserSecurityServiceResultDOMImpl();
            ICenManSaveUserSecurityServiceResult.Header  rHeader  =       new   ICenManSaveUserSecurityServiceResult.Header();
            rHeader.setIdUsuario(pCenmanCFGTipoNodoGestion.getCodUsuario());
            rHeader.setOptimistLock(new Long(pCenmanCFGTipoNodoGestion.getOptimistLock()));
            rHeader.setFlgModCerrada(new Boolean (pCenmanCFGTipoNodoGestion.getFlgModCerrada()));
            result.setHeader(rHeader);
            return result;
         }
         catch (InvalidResult ex){
         String KEY =  _INVALID_XML_FORMAT;
         String MESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                                  new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _INVALID_XML_FORMAT,
                                                                     MESSAGE);
         }           
   } 
   
   /**
    * Builds an unsaved action row from one request action, taking id, lock, entity, action and
    * service from the action and the user code from strUserId; a null service or user goes through
    * the explicit setNull methods instead of a null value.
    */
   private static CenmanSeguridadServicios obtainTypesParameterRequest(ICenManSaveUserSecurityServiceRequest.ActionList.Action action,String strUserId,
      ExecuteObject object) throws CenBusinessRuleException{

   CenmanSeguridadServicios               pCenmanSeguridadServicios  =  new CenmanSeguridadServicios();

   Long                                       loIdSegServicio            =  null;                                                             
   Long                                       loOptimistLock             =  null;                                                                                                          

   String                                     strCodEntidad              =  null;
   String                                     strCodAccion               =  null;
   String                                     strCodServicio             =  null;
   String                                     strIdUsuario               =  null;
   strIdUsuario=strUserId;
      try  {
         // getIdUsuarioSeg supplies the row id; for a row that does not exist yet this id is only
         // used for the lookup in modifyOrInsert, because insert generates a new one.
         loIdSegServicio                 =  action.getIdUsuarioSeg();
         loOptimistLock                  =  action.getOptimistLock();
         strCodEntidad                   =  action.getCodEntidad();
         strCodAccion                    =  action.getCodAccion();
         strCodServicio                  =  action.getCodServicio();
         

         pCenmanSeguridadServicios.setIdSegServicio(    loIdSegServicio);
         pCenmanSeguridadServicios.setOptimistLock(     loOptimistLock);
         pCenmanSeguridadServicios.setCodEntidad(       strCodEntidad);
         pCenmanSeguridadServicios.setCodAccion(        strCodAccion);
         if(strCodServicio==null)   {
            pCenmanSeguridadServicios.setNullCodServicio();
         } else {
            pCenmanSeguridadServicios.setCodServicio(      strCodServicio);
         }  
         if(strIdUsuario==null)  {
            pCenmanSeguridadServicios.setNullCodUsuario();
         }  else {
            pCenmanSeguridadServicios.setCodUsuario(       strIdUsuario);
         }  
               

         return pCenmanSeguridadServicios;   
      }
      catch (InvalidRequest ex){
         String KEY =  _INVALID_XML_FORMAT;
         String MESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                                  new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _INVALID_XML_FORMAT,
                                                                     MESSAGE);
      }                                                                                                                                

   }   

   /**
    * Builds an unsaved header row holding only user code, optimistic lock and closed-mode flag
    * from the request header; nothing is read from the database here.
    */
   private static   CenmanCfgTipoNodoGestion  obtainTypesParameterHeader(ICenManSaveUserSecurityServiceRequest.Header header,
      ExecuteObject object) throws CenBusinessRuleException{

   CenmanCfgTipoNodoGestion  pCenmanCfgTipoNodoGestion =  new CenmanCfgTipoNodoGestion();
   
   Long                                       loOptimistLock             =  null;                                                                                                       
   String                                     strIdUsuario               =  null;
   Boolean                                    booFlgModCerrada           =  null;
   
      try  {
         loOptimistLock                  =  header.getOptimistLock();
         strIdUsuario                    =  header.getIdUsuario();
         booFlgModCerrada                =  header.getFlgModCerrada();
         pCenmanCfgTipoNodoGestion.setCodUsuario(strIdUsuario);
         pCenmanCfgTipoNodoGestion.setOptimistLock(loOptimistLock);
         pCenmanCfgTipoNodoGestion.setFlgModCerrada(booFlgModCerrada);
      
         return pCenmanCfgTipoNodoGestion;   
      }
      catch (InvalidRequest ex){
         String KEY =  _INVALID_XML_FORMAT;
         String MESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                                  new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _INVALID_XML_FORMAT,
                                                                     MESSAGE);
      }                                                                                                                                

   }  


   /**
    * Chooses per action: no stored row with that id means insert. A stored row means a search for
    * a row matching id, entity, action, user and, when given, service. No match means the stored
    * row is overwritten with the new data, and a match means nothing is written and the request
    * data is returned as is.
    */
   private CenmanSeguridadServicios modifyOrInsert(CenmanSeguridadServicios pNewData,
      ExecuteObject object) throws CenBusinessRuleException {
      Connection                    conn                    =  object.getConnection();
      List                      vec_userData            =  new  Vector(1);
      StringBuffer                  str_search              =  new  StringBuffer(_ARRAY_SIZE);
      CenmanSeguridadServicios  pCenmanSeguridadServicios =  new  CenmanSeguridadServicios();  

        
        try   {
         
         // Lookup by the id from the request; a null result is the only path to insert.
         pCenmanSeguridadServicios = CenmanSeguridadServicios.read(conn,
                                                                 pNewData.getIdSegServicio());                                                     
         if (pCenmanSeguridadServicios == null)   {
            pCenmanSeguridadServicios   =  insert(pNewData,
                                                  object);
         }    else       {   
            // Example: id 42, entity E, action A and user U build " id_seg_servicio = 42 and
            // cod_entidad = 'E' and cod_accion = 'A' and cod_usuario = 'U' ", and a service S
            // appends " and cod_servicio = 'S' ".
            str_search.append(" id_seg_servicio = "   
                                 + pNewData.getIdSegServicio()
                               +     " and cod_entidad = '"
                                 +   escapeQuotes(pNewData.getCodEntidad())
                               +     "' and cod_accion = '"
                                 +   escapeQuotes(pNewData.getCodAccion())
                               +     "' and cod_usuario = '"
                                 +   escapeQuotes(pNewData.getCodUsuario())
                                 +   "' ");
                                 
            // A null or empty service adds no service condition, so a stored row differing from
            // the request only in service still counts as a match and is not rewritten.
            if  (pNewData.getCodServicio() !=null && 
               !"".equals(pNewData.getCodServicio()))  {
               
                  str_search.append(   " and cod_servicio = '"
                                 +   escapeQuotes(pNewData.getCodServicio())
                                 +   "' ");
            }

            vec_userData   =  CenmanSeguridadServicios.search(conn,
                                                         str_search.toString(),
                                                         null);

            // An empty result means at least one compared column changed, so the stored row is
            // updated; the returned row keeps the same id in both branches.
            if(vec_userData ==  null || vec_userData.size()  ==  0)      {
               pCenmanSeguridadServicios  =  modify(  pCenmanSeguridadServicios,
                                                pNewData,
                                                object);
            }  else    {
               // Nothing changed; the request data is returned only so that its id can go into the
               // kept set.
               pCenmanSeguridadServicios  =  pNewData;
            }
         }  
         return pCenmanSeguridadServicios; 
         }
         catch(SQLException e)   {
            // Lookup and search failures here are reported under the invalid-XML key, not the
            // table-action key that insert and modify use.
            String KEY     =  _INVALID_XML_FORMAT;
            String MESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _INVALID_XML_FORMAT,
                                                                     MESSAGE);
         }               
   }                  
   
   /**
    * Inserts a new action row with a fresh id from newId, copying user, entity and action plus the
    * service or an explicit null; the request's id and lock are not copied.
    */
   private CenmanSeguridadServicios insert(CenmanSeguridadServicios pNewData,
      ExecuteObject                          object   )
      throws CenBusinessRuleException  {

      CenmanSeguridadServicios          pCenmanSeguridadServicios  =  new CenmanSeguridadServicios();                                                                                                                                      

         try                                                       {  
                                                                    
            Connection                       conn        =  object.getConnection();
            // Audit user is the caller's numeric id as text, so 7 becomes "7"; getUser can throw
            // InvalidRequest, handled below.
            String                           strUserId   =  new Long(object.getRequest().getUser().getId()).toString();
            // Audit program is the runtime class name, so a subclass would record its own name.
            String                           strClassName=  this.getClass().getName();            
     
            // Must run before insert so that the stored row, and the id handed back to
            // executeBusinessImpl, carry the new key.
            pCenmanSeguridadServicios.newId(conn);
            pCenmanSeguridadServicios.setCodUsuario(pNewData.getCodUsuario());
            pCenmanSeguridadServicios.setCodEntidad(pNewData.getCodEntidad());
            pCenmanSeguridadServicios.setCodAccion(pNewData.getCodAccion());
            if(pNewData.getCodServicio()==null) {
                pCenmanSeguridadServicios.setNullCodServicio();
            } else {
                pCenmanSeguridadServicios.setCodServicio(pNewData.getCodServicio());
            }    
            // Create and update dates both come from the current time, converted to java.sql.Date.
            pCenmanSeguridadServicios.setCreateDate(new Date(new java.util.Date().getTime()));                     

            pCenmanSeguridadServicios.setUpdateDate(new Date(new java.util.Date().getTime()));                   
            pCenmanSeguridadServicios.setUpdateUser(strUserId);
            pCenmanSeguridadServicios.setUpdateProgram(strClassName);
            pCenmanSeguridadServicios.insert(conn);
         }
         catch(SQLException e)   {       
             // Insert failures reuse the Modify action text together with the action table name.
             String KEY     =  _CANT_MAKE_ACTION_IN_TABLE;
             String MESSAGE =  String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                       _MODIFY,
                                                                       _TABLE_NAME_LIST);
             throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                _ERROR_BUSSINES_CODE,
                                                                _CANT_MAKE_ACTION_IN_TABLE,
                                                                 MESSAGE);
         }               
         catch (InvalidRequest e){
         String KEY =  _INVALID_XML_FORMAT;
         String MESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                                  new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _INVALID_XML_FORMAT,
                                                                     MESSAGE);
         } 
   
   return pCenmanSeguridadServicios;
   
   }  

   /**
    * Loads every action row for the user and deletes each one whose id is not among the values of
    * listOfActionsSended; the filter is on cod_usuario alone, so rows of other users are not
    * touched.
    */
   private static void deleteActionsNotSended(Hashtable listOfActionsSended,String strIdUsuario,
      ExecuteObject object)
      throws CenBusinessRuleException  {

   CenmanSeguridadServicios          pCenmanSegServicios  =  null;
   List                              vec_listOfActions    =  new  Vector(_ARRAY_SIZE);
   long                                    lo_numberOfActions   =  0;
   long                                    lo_IdSegServicio     =  0;      
  
   Connection                              conn           =  object.getConnection();

   
      try{
         // Example filter for user U: "cod_usuario = 'U' ". A null user makes escapeQuotes return
         // null, and string concatenation then writes the text null inside the quotes.
         vec_listOfActions = CenmanSeguridadServicios.search(conn,
                                                            "cod_usuario = '"
                                                            + escapeQuotes(strIdUsuario)
                                                            +     "' ",
                                                            null);

         lo_numberOfActions   =  vec_listOfActions.size();   

          for(int int_i = 0;int_i < lo_numberOfActions;int_i++) {
            pCenmanSegServicios  =  (CenmanSeguridadServicios)vec_listOfActions.get(int_i); 
            lo_IdSegServicio     =  pCenmanSegServicios.getIdSegServicio();                                                  

            // A new Long is built for the check; Hashtable.contains compares with equals, so it
            // matches the Long values executeBusinessImpl stored for the same id.
            if (  !listOfActionsSended.contains(new Long(lo_IdSegServicio)) ){   
               pCenmanSegServicios.delete(conn);
            } 
          }   
      }
      catch(SQLException e)   {
         String KEY     =  _CANT_MAKE_ACTION_IN_TABLE;
         String MESSAGE =  String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                    _MODIFY,
                                                                    _TABLE_NAME_LIST);
         throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                  _ERROR_BUSSINES_CODE,
                                                                  _CANT_MAKE_ACTION_IN_TABLE,
                                                                  MESSAGE);
      }
      catch(GcgcCorruptedRegisterException e)   {
         // Raised when a delete reports a corrupted register; the bundle message is used without
         // format arguments.
         String KEY     =  _CORRUPTED_REGISTER;
         String MESSAGE =  object.getBundleValue(_CORRUPTED_REGISTER);
         throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                  _ERROR_BUSSINES_CODE,
                                                                  _CORRUPTED_REGISTER,
                                                                  MESSAGE);
      }    

    }

   /**
    * Overwrites the stored row's entity, action, lock, service and user with the request values,
    * sets the audit fields and writes it with update; update may report
    * GcgcCorruptedRegisterException, which is mapped to the CorruptedRegister key.
    */
   private CenmanSeguridadServicios modify(CenmanSeguridadServicios pCenmanSeguridadServicios,CenmanSeguridadServicios pNewData,
      ExecuteObject                                                    object   )
      throws CenBusinessRuleException  {
 
      try{
         Connection                       conn        =  object.getConnection();
         String                           strUserId   =  new Long(object.getRequest().getUser().getId()).toString();
         String                           strClassName=  this.getClass().getName();
     
         pCenmanSeguridadServicios.setCodEntidad(pNewData.getCodEntidad());
         pCenmanSeguridadServicios.setCodAccion(pNewData.getCodAccion());
         // The lock is taken from the request data, not kept from the row just read.
         pCenmanSeguridadServicios.setOptimistLock(pNewData.getOptimistLock());
         if(pNewData.getCodServicio()==null) {
            pCenmanSeguridadServicios.setNullCodServicio();
         } else {
            pCenmanSeguridadServicios.setCodServicio(pNewData.getCodServicio());
         }   
         pCenmanSeguridadServicios.setCodUsuario(pNewData.getCodUsuario());
         pCenmanSeguridadServicios.setUpdateDate(new Date(new java.util.Date().getTime()));                   
         pCenmanSeguridadServicios.setUpdateUser(strUserId);
         pCenmanSeguridadServicios.setUpdateProgram(strClassName);
         pCenmanSeguridadServicios.update(conn);
      }   
      catch(SQLException e){     
         String KEY     =  _CANT_MAKE_ACTION_IN_TABLE;
         String MESSAGE =  String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                     _MODIFY,
                                                                     _TABLE_NAME_LIST);
         throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                   _ERROR_BUSSINES_CODE,
                                                                   _CANT_MAKE_ACTION_IN_TABLE,
                                                                      MESSAGE);
      }   
      catch(GcgcCorruptedRegisterException e)   {
      String KEY     =  _CORRUPTED_REGISTER;
      String MESSAGE =  object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                _ERROR_BUSSINES_CODE,
                                                                _CORRUPTED_REGISTER,
                                                                MESSAGE);
      }      
      catch (InvalidRequest e){
      // Raised by getUser while filling the audit user, and reported as invalid XML.
      String KEY =  _INVALID_XML_FORMAT;
      String MESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                               new Integer(_INPUT));
         throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                  _ERROR_BUSSINES_CODE,
                                                                  _INVALID_XML_FORMAT,
                                                                  MESSAGE);
      }  
   return pCenmanSeguridadServicios;
   }  

   /**
    * Reads the user's header row. When one exists and its stored flag differs from the requested
    * one, it copies lock and flag onto the row, sets the audit fields and updates it. It returns
    * the row read, or null when the user has none, in which case nothing is written.
    */
   private CenmanCfgTipoNodoGestion  modifyHeader(CenmanCfgTipoNodoGestion pNewData,
      ExecuteObject                          object   )
      throws CenBusinessRuleException  {

   int                                     intFlg      =  0;
   CenmanCfgTipoNodoGestion        pCenmanCfgTipoNodoGestion  =  null;
   List                                    vec_userData      =  new  Vector(_VALUE_1);

   List                                   vecAux   =  null;
         
      try{
         Connection                           conn        =  object.getConnection();
         String                               strUserId   =  new Long(object.getRequest().getUser().getId()).toString();
         String                               strClassName=  this.getClass().getName();

         // Only the first row of the search is used if several exist for the user.
         vecAux=CenmanCfgTipoNodoGestion.search(conn,"COD_USUARIO = '" + escapeQuotes(pNewData.getCodUsuario()) + "'", "");
         if (vecAux != null && vecAux.size() > 0)  {
            pCenmanCfgTipoNodoGestion =  (CenmanCfgTipoNodoGestion)vecAux.get(0);
         }   
     
   
         // true becomes 1 and false 0, matching the numeric flg_mod_cerrada column in the filter
         // below.
         intFlg= (pNewData.getFlgModCerrada())  ?   _VALUE_1   :  0;  

         if( pCenmanCfgTipoNodoGestion  !=  null) {  
            
            // Example: user U with flag true gives "cod_usuario = 'U' and flg_mod_cerrada= 1". A
            // hit means the flag is already stored that way, so no update is done and the stored
            // lock is left as it was.
            vec_userData   =  CenmanCfgTipoNodoGestion.search(conn,
                                      "cod_usuario = '"
                                 +  escapeQuotes(pNewData.getCodUsuario())
                                 +  "' and "
                                 +  "flg_mod_cerrada= "
                                 +  intFlg, 
                                 null);

            // Only a changed flag triggers the write; SQL and corrupted-register failures from
            // this update are reported against the header table name.
            if(vec_userData ==  null || vec_userData.size() ==  0){
               pCenmanCfgTipoNodoGestion.setOptimistLock(      pNewData.getOptimistLock());
               pCenmanCfgTipoNodoGestion.setFlgModCerrada(     pNewData.getFlgModCerrada());
               pCenmanCfgTipoNodoGestion.setUpdateDate(new Date(new java.util.Date().getTime()));                  
               pCenmanCfgTipoNodoGestion.setUpdateUser(strUserId);
               pCenmanCfgTipoNodoGestion.setUpdateProgram(strClassName);
   
               pCenmanCfgTipoNodoGestion.update(conn);      
            }
         }   
      }    
      catch(SQLException e)   {
          String KEY     =  _CANT_MAKE_ACTION_IN_TABLE;
          String MESSAGE =  String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                         _MODIFY,
                                                                         _TABLE_NAME_HEADER);
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                   _ERROR_BUSSINES_CODE,
                                                                   _CANT_MAKE_ACTION_IN_TABLE,
                                                                    MESSAGE);
      }          
        catch(GcgcCorruptedRegisterException e)   {
            String KEY     =  _CORRUPTED_REGISTER;
            String MESSAGE =  object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                _ERROR_BUSSINES_CODE,
                                                                _CORRUPTED_REGISTER,
                                                                MESSAGE);
        }    
        catch (InvalidRequest e){
            String KEY =  _INVALID_XML_FORMAT;
            String MESSAGE =  String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                                    new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _INVALID_XML_FORMAT,
                                                                     MESSAGE);
        } 
  // The returned object is the one read from the database, changed in memory when a write
  // happened; obtainResultFromParam reads its values for the result.
  return pCenmanCfgTipoNodoGestion;
  }  

   // Duplica las comillas simples para usar el valor dentro de un literal SQL
   private static String escapeQuotes(String value) {
      // Example: a'b becomes a''b, so the quote cannot end the SQL literal early; null is returned
      // unchanged.
      return value == null ? null : value.replace("'", "''");
   }

}
