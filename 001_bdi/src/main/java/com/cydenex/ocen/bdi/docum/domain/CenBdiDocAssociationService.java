/*
 * Links a set of entities to one document, or removes those links, in a single transaction on the
 * request's connection. executeBusiness hands off to executeBusinessImpl, which builds a header
 * and an error bundle and then looks up the entity type and the document code. It asks
 * InterfaceDocHelper to approve the operation, writes or removes the link rows through
 * insertEntities or deleteEntities, and then calls the helper's notice method. Last, it stores a
 * result holding the document id and commits, and getResult later hands back that stored result.
 * SQL failures, request parse failures and business rule failures are all turned into
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiLanguagesHelper;
import com.cydenex.ocen.bdi.docum.helper.InterfaceDocHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiDocAssociationResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDocAssociationRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDocAssociationResult;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  <p>Specific service. This service associates entities with a document
 *  or removes those associations.
 *
 */
public class CenBdiDocAssociationService extends CenBdiStandardService {
    
    /*
     *        SERVICE ERRORS
     */
    
    private static final int _INPUT = 0;
    
    /**
     * Bundle key for failures while reading the request or result; its message is formatted with
     * _INPUT as the single argument.
     */
    private static final String _INVALID_XML_FORMAT =
    "InvalidXMLFormat";
    /**
     * Bundle key used on every SQLException path; its message is formatted with the bundle's
     * Modify text and _TABLE_NAME_LIST.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE =
    "CantMakeTheActionInTable";
    /**
     * Key raised by deleteEntities when the persistence layer reports a corrupted record.
     */
    private static final String _CORRUPTED_REGISTER =
    "CorruptedRegister";
    /**
     * Table name placed into the SQL error message; it names the link table that insertEntities
     * and deleteEntities write.
     */
    private static final String _TABLE_NAME_LIST =
    "CENBDT_DOC_ENTIDADES_DOCUM";
    private static final String _MODIFY =
    "Modify";
    /**
     * Key for the message raised when any requested entity is already linked to the document.
     */
    private static final String _DUPLICATED_ASSOCIATION = "ErrorDocDuplicatedAssoc";
    
    /**
     * Error code carried by every CenBusinessRuleException this class builds or converts, so
     * callers cannot tell the causes apart by code alone.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    /**
     * Initial capacity of the hashtable created in executeBusinessImpl.
     */
    private static final int _ARRAY_SIZE = 100;
    
    /*
     *        SERVICE CTRL CONSTANTS
     */
    
    
    private static final int _VALUE_1 = 1;
    private static final int _VALUE_0 = 0;
    
   /*     Constantes accion de la transaccion
     */
    
    private static final long _INSERT = 1;
    /**
     * Action codes compared with REQUEST.getAccion(): 1 inserts and 2 deletes. Any other value
     * skips both branches, yet the result is still built and committed.
     */
    private static final long _DELETE = 2;
    /**
     * Flags passed to both InterfaceDocHelper calls to say which operation is being checked or
     * announced. Insert uses 1 and delete uses 0, unlike the action codes above.
     */
    private static final int _FLAG_INSERT = 1;
    private static final int _FLAG_DELETE = 0;
    
    /*    Constantes relacionadas con los datos que se insertan en el repositorio de los documentos
     */
    
    private static final String _TABLE_NAME = "CENBDT_DOC_ENTIDADES_DOCUM";
    private static final String _FIELD_DOCUMENT = "DOC_BYTES";
    private static final String _FIELD_ID_DOCUMENTO = "ID_DOCUM = ";
    
    
    /*    Errores relacionados con las interfases de integración para la inserción o borrado de una asociación
     */
    private static final String _CEN_ERR_CHECK_INSERT = "ErrorCheckInsertAsocEntDoc";
    /**
     * Bundle keys for the messages raised when the check interface refuses an operation; each
     * message is formatted with the entity type description and the document code.
     */
    private static final String _CEN_ERR_CHECK_DELETE = "ErrorCheckDeleteAsocEntDoc";
    
    /**
     *        To String method.
     *
     *        @return         object's string representation
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this,false,true);
    }
    
    /**
     *        Prepare the object that would be returned according to the
     *        parameters in the request.
     *        @param object ExecuteObject
     *        @return result Object
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the business object that executeBusinessImpl stores just before commit, so the
        // value only reflects this request after executeBusiness has completed.
        ICenBdiDocAssociationResult result = (ICenBdiDocAssociationResult)object.getBusinessObject();
        
        return result;
    }
    
    
    /**
     *        Complete business rules
     *
     *        @param        object        ExecuteObject reference.
     *        @exception  CenBusinessRuleException        associated exception.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        // All the work lives in the static method, which gets everything it needs from the
        // ExecuteObject.
        executeBusinessImpl(object);
    }
    
    /**
     *        Proccess de specific service.
     *        @param object
     *        @exception CenBusinessRuleException
     */
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        // Every request field used below is read through this cast, including the action, document
        // id, entity type id and entity list.
        ICenBdiDocAssociationRequest REQUEST = (ICenBdiDocAssociationRequest)object.getRequest();
        ICenBdiDocAssociationRequest.Entidades entidades = null;
        CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = new CenbdtDocEntidadesDocum();
        Hashtable htTabla = new Hashtable(_ARRAY_SIZE);
        String moduloDestino = "";
        try
        {
            ICenBdiDocAssociationResult result = new CenBdiDocAssociationResultDOMImpl();
            Connection conn = object.getConnection();
            // Turning auto-commit off keeps link inserts, deletes and any work the interface
            // helper does on this connection pending until object.commit() at the end. An
            // exception before that point leaves them uncommitted.
            conn.setAutoCommit(false);
            CenRqHeaderData header = null;
            // The header bundles the connection with the request's user, language and country,
            // because the interface helper receives only this header for that context.
            header = new CenRqHeaderData();
            header.setConn(conn);
            header.setUser(REQUEST.getUser());
            header.setLanguage(REQUEST.getLanguage());
            header.setCountry(REQUEST.getCountry());
            
            ICenBdiDocAssociationRequest.Entidades.Entidad entidad = null;
            //DOC: CARGAMOS EL IDDOCUM--------------------------------------------------------------------------------------------------------------------
            entidades = REQUEST.getEntidades();
            // Both id lists are built for the interface helper, which takes documents and entities
            // as lists even though this service handles one document.
            ArrayList arrIdDocum = new ArrayList();
            ArrayList arrIdEntidad = new ArrayList();
            
            // The single document id from the request becomes the only element of the document
            // list.
            arrIdDocum.add(REQUEST.getIdDocum());
            
            //DOC: CREACION DE luiLocale y error Bundle----------------------------------------------------------------------------------------------------
            Locale luiLocale = null;
            // The locale comes from the request's language and country codes. It selects the
            // resource bundle that is passed to the interface helper for its own messages.
            luiLocale = new Locale(header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode());
            String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
            ResourceBundle errorBundle = null;
            errorBundle = ResourceBundle.getBundle(_bundleClassName, luiLocale);
            
            // DOC: Logica para realizar la inserción de los registros dentro de la tabla docum_entidades docum_------------------------------------------------------------------------------------------------------
            entidades = REQUEST.getEntidades();
            // The entity count controls everything below. With zero entities no check, write or
            // notice happens, and only the result is built and committed.
            int N_ENTIDADES = entidades.getEntidadCount();
            String strSearch =
            " ID_TIPO_ENTIDAD="+REQUEST.getIdTipoEntidad();
            // The type id in the request must match a stored entity type, because elementAt(0) is
            // read without a size check. Only the first match supplies the type code, the module
            // and the description.
            Vector vTipoEntidad = CenbdtDocTipoEntidad.search(conn, strSearch,"");
            String strCodTipoEntidad = ((CenbdtDocTipoEntidad)vTipoEntidad.elementAt(0)).getCodTipoEntidad();
            // The type's module code is passed to the interface helper as the destination module
            // for both the check and the notice.
            moduloDestino = ((CenbdtDocTipoEntidad)vTipoEntidad.elementAt(0)).getCodModulo();
            
            // Obtenemos la descripción en el idioma correspondiente
            String strDescEntidad = CenBdiLanguagesHelper.translate(conn, ((CenbdtDocTipoEntidad)vTipoEntidad.elementAt(0)).getDescEntidad(),
            header.getLanguage().getLanguageCode());
            // The search string is reused for the document lookup. strCodDocum stays empty when no
            // document row matches, and it only appears in error messages.
            strSearch =
            " ID_DOCUM="+REQUEST.getIdDocum();
            String strCodDocum = "";
            Vector vDocumentos = CenbdtDocumentos.search(conn, strSearch,"");
            if((vDocumentos.size()!=0) && (vDocumentos!=null)){
                strCodDocum = ((CenbdtDocumentos)vDocumentos.elementAt(0)).getCodDocum();
            }
            
            if(N_ENTIDADES > 0){
                // Entity ids are gathered in request order into the list that the check and notice
                // calls receive.
                for(int i=0; i<N_ENTIDADES; i++){
                    entidad = entidades.getEntidad(i);
                    arrIdEntidad.add(entidad.getIdEntidad());
                }
                // Insert order: check, then write rows, then notice. The notice is only sent after
                // every row was inserted without an exception.
                if(REQUEST.getAccion().longValue() == _INSERT){
                    
                    // DOC: Realizo el Check para la inserción------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                    ArrayList resultInterface = InterfaceDocHelper.checkInsertDeleteAssociation(header, arrIdDocum, REQUEST.getIdTipoEntidad(), arrIdEntidad,_FLAG_INSERT, strCodTipoEntidad,moduloDestino,errorBundle);
                    
                    // Numeros devueltos son:   1.- 1      correcta
                    //                          2.-(-1)    incorrecta
                    int checkInsert  = ((Integer)resultInterface.get(0)).intValue();
                    // Only a first element equal to 1 counts as approval. Any other value, such as
                    // -1, aborts before any row is written, with a message built from the
                    // translated type description and the document code.
                    if(checkInsert != 1){
                        String KEY = _CEN_ERR_CHECK_INSERT;
                        String MESSAGE = "";
                        MESSAGE = String_helper.format(object.getBundleValue(_CEN_ERR_CHECK_INSERT), strDescEntidad, strCodDocum);
                        // Throwing here skips object.commit(), so nothing done earlier in this
                        // transaction is kept.
                        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,KEY,MESSAGE);
                    }
                    
                    // DOC: El resto de la inserción no tiene nada que ver--------------------------------------------------------------------------------------------------------------------------------------------------------------
                    insertEntities(conn,entidades,object);
                    
                    // DOC: Realizo el InterfasesAviso para la inserción------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                    InterfaceDocHelper.interfasesAvisoInsertDeleteAssociation(header, arrIdDocum, REQUEST.getIdTipoEntidad(), arrIdEntidad,_FLAG_INSERT, strCodTipoEntidad,moduloDestino,errorBundle);
                    
                }else if(REQUEST.getAccion().longValue() == _DELETE){
                    // The delete branch follows the same order as insert, passing _FLAG_DELETE so
                    // the helper checks removal instead.
                    ArrayList resultInterface = InterfaceDocHelper.checkInsertDeleteAssociation(header, arrIdDocum, REQUEST.getIdTipoEntidad(), arrIdEntidad,_FLAG_DELETE, strCodTipoEntidad,moduloDestino,errorBundle);
                    
                    // Numeros devueltos son:   1.- 1      correcta
                    //                          2.-(-1)    incorrecta
                    int checkDelete  = ((Integer)resultInterface.get(0)).intValue();
                    // A refusal stops the delete before any link row is touched, using the
                    // delete-specific bundle key.
                    if(checkDelete != 1){
                        String KEY = _CEN_ERR_CHECK_DELETE;
                        String MESSAGE = "";
                        MESSAGE = String_helper.format(object.getBundleValue(_CEN_ERR_CHECK_DELETE), strDescEntidad, strCodDocum);
                        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,KEY,MESSAGE);
                    }
                    // Rows are removed first, so the following notice only runs once every
                    // matching link has been deleted without an exception.
                    deleteEntities(conn,entidades,object);
                    
                    // The notice receives the same lists and type data as the check, with the
                    // delete flag.
                    InterfaceDocHelper.interfasesAvisoInsertDeleteAssociation(header, arrIdDocum, REQUEST.getIdTipoEntidad(), arrIdEntidad,_FLAG_DELETE, strCodTipoEntidad,moduloDestino,errorBundle);
                }
            }
            
            // FIN DEL CODIGO  ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
            
            //DOC: Nos devuelve el idDocum que se ha insertado o modificado------------------------------------------------------------------------------------------------
            result = new CenBdiDocAssociationResultDOMImpl();
            // A fresh result replaces the one created at the top and carries only the document id
            // taken from the request, whatever action ran.
            result.setIdDocum(REQUEST.getIdDocum());
            
            object.setBusinessObject(result);
            // This is the single commit point, so all inserts or deletes of this request persist
            // together or not at all.
            object.commit();
        }
        catch(InvalidRequest ex){
            // Failures reading the request are reported under the XML format key, with the message
            // formatted using position 0.
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
            new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
        }
        catch(InvalidResult ex){
            // Failures building the result are mapped the same way as request failures.
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
            new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
        }
        catch(SQLException e){
            // Any SQLException from lookups, auto-commit changes or commit is reported as a failed
            // modify on the link table.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
            object.getBundleValue(_MODIFY),
            _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
        }catch(isf.servlets.BusinessRuleException be){
            // A business rule exception from the helpers keeps its error code as the key string
            // and both of its descriptions, while the numeric code becomes -100.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, String.valueOf(be.getErrorCode()), be.getErrorDescription(), be.getExtendedErrorDescription());
        }
    }
    
    /**
     *        Método destinado al insertar las diferentes entidades que son asociadas al documento
     *
     *        @param        conn is SQL conecction.
     *        @param        entidades object.
     *        @param        object is common object.
     *
     *        @exception CenBusinessRuleException
     */
    
    private static void insertEntities
    (Connection conn, ICenBdiDocAssociationRequest.Entidades entidades,
    ExecuteObject object) throws CenBusinessRuleException {
        // The document id and entity type id come from the request rather than the parameters, so
        // every new row shares them.
        ICenBdiDocAssociationRequest REQUEST = (ICenBdiDocAssociationRequest)object.getRequest();
        
        CenbdtDocEntidadesDocum pCenbdtDocEntidad = null;
        ICenBdiDocAssociationRequest.Entidades.Entidad entidad = null;
        String strSearch = "";
        String strConjunto = "";
        try
        {
            // Nothing is searched or inserted when the list is empty.
            int N_ENTS = entidades.getEntidadCount();
            
            if(N_ENTS > 0)
            {
                /*
                 *        ID_TIPO_ENTIDAD =    XX    AND
                 *        ID_DOCUM        =    XX AND
                 *        ( ID_ENTIDAD   IN (XX))
                 */
                strConjunto = " (";
                
                // Ids are joined with commas inside parentheses; for example, ids 7, 9 and 12 give
                // " (7,9,12) ".
                for(int i=0; i<N_ENTS; i++){
                    entidad = entidades.getEntidad(i);
                    
                    if (i>0)
                        strConjunto=strConjunto+",";
                    strConjunto = strConjunto+entidad.getIdEntidad();
                }
                strConjunto = strConjunto+") ";
                
                // With type 3 and document 45 the criteria read " ID_TIPO_ENTIDAD = 3 AND ID_DOCUM
                // = 45 AND ID_ENTIDAD IN  (7,9,12) ", which matches only links that already exist.
                strSearch=" ID_TIPO_ENTIDAD = "+
                String.valueOf(REQUEST.getIdTipoEntidad().longValue())+
                " AND ID_DOCUM = "+
                String.valueOf(REQUEST.getIdDocum().longValue())+
                " AND ID_ENTIDAD IN "+strConjunto;
                
                // He de realizar la búsqueda de las entidades que TODAVIA no están relacionadas, es decir, todas las que
                // coincidan con esta búsqueda significarán valores duplicados
                
                if(CenbdtDocEntidadesDocum.search(conn, strSearch,"").size()>0) {
                    // If even one requested id is already linked, the whole batch is refused and
                    // no row is inserted.
                    String KEY = _DUPLICATED_ASSOCIATION;
                    String MESSAGE = object.getBundleValue(_DUPLICATED_ASSOCIATION);
                    // The rollback discards all uncommitted work on this connection in the current
                    // transaction, not just work from this method.
                    conn.rollback();
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,KEY,MESSAGE);
                    
                }
                
                
                
                // The duplicate check only looks at stored rows, so an id repeated within one
                // request passes it and each copy gets its own row.
                for(int i=0; i<N_ENTS; i++)
                {
                    // Each entity gets a new row object, and newId draws its key from the
                    // connection before the fields are filled.
                    entidad = entidades.getEntidad(i);
                    
                    /*
                     *        CONSTRUIR EL VALUE OBJECT
                     */
                    
                    // we always create a new object
                    pCenbdtDocEntidad = new CenbdtDocEntidadesDocum();
                    // get the new id
                    pCenbdtDocEntidad.newId(conn);
                    /*
                     *        MAP OBJETC FROM INPUT
                     */
                    pCenbdtDocEntidad.setIdDocum(REQUEST.getIdDocum());
                    // Type and document come from the request, and only the entity id varies per
                    // row.
                    pCenbdtDocEntidad.setIdTipoEntidad(REQUEST.getIdTipoEntidad());
                    pCenbdtDocEntidad.setIdEntidad(entidad.getIdEntidad());
                    // The audit user is the request user's numeric id, stored as text.
                    pCenbdtDocEntidad.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).
                    toString());
                    // The audit program is this class's fully qualified name, obtained from a
                    // throwaway instance.
                    pCenbdtDocEntidad.setProgramaAct(
                    new CenBdiDocAssociationService().getClass().getName());
                    // The creation and update stamps both take the current time, wrapped as
                    // java.sql.Date.
                    pCenbdtDocEntidad.setFecHorCreacionExtended(
                    new java.sql.Date(new java.util.Date().getTime()));
                    pCenbdtDocEntidad.setFecHorActExtended(
                    new java.sql.Date(new java.util.Date().getTime()));
                    /*
                     *        CALL BUSINESS METHOD FOR EXECUTE SQL ACTION
                     */
                    pCenbdtDocEntidad.insert(conn);
                }
            }
        }
        catch(SQLException e){
            // SQL failures during the check or the inserts use the same message as the caller's
            // SQL handler.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
            object.getBundleValue(_MODIFY),
            _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
        }
        catch(InvalidRequest ex){
            // Failures reading the request in here are mapped like the caller's, with argument
            // _INPUT.
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
            new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,MESSAGE);
        }
    }
    /**
     *        Método destinado al borrado de las diferentes entidades que son asociadas al documento
     *
     *        @param        conn is SQL conecction.
     *        @param        entidades object.
     *        @param        object is common object.
     *
     *        @exception CenBusinessRuleException
     */
    
    private static void deleteEntities
    (Connection conn, ICenBdiDocAssociationRequest.Entidades entidades,
    ExecuteObject object) throws CenBusinessRuleException {
        // The document and type ids for every criteria string come from the request.
        ICenBdiDocAssociationRequest REQUEST = (ICenBdiDocAssociationRequest)object.getRequest();
        
        CenbdtDocEntidadesDocum pCenbdtDocEntidad = null;
        ICenBdiDocAssociationRequest.Entidades.Entidad entidad = null;
        Vector vDocEntidad = new Vector();
        String strCriteria = "";
        try
        {
            // An empty entity list deletes nothing.
            int N_RPTO = entidades.getEntidadCount();
            
            if(N_RPTO > 0)
            {
                // Each entity is looked up and deleted on its own, so the number of searches
                // equals the number of entities.
                for(int i=0; i<N_RPTO; i++)
                {
                    entidad = entidades.getEntidad(i);
                    
                    /*
                     *        obtain the host entity by id
                     */
                    
                    strCriteria =
                    // ID_DOCUM = XX AND ID_TIPO_ENTIDAD = xx AND ID_ENTIDAD = XX
                    "ID_DOCUM = "+ String.valueOf(REQUEST.getIdDocum())+
                    " AND ID_TIPO_ENTIDAD = "+ String.valueOf(REQUEST.getIdTipoEntidad()) +
                    " AND ID_ENTIDAD = "+ entidad.getIdEntidad();
                    
                    // For document 45, type 3 and entity 7 the criteria read "ID_DOCUM = 45 AND
                    // ID_TIPO_ENTIDAD = 3 AND ID_ENTIDAD = 7", built from the string forms of the
                    // request values.
                    vDocEntidad = CenbdtDocEntidadesDocum.search(conn,strCriteria,"");
                    
                    // An entity with no stored link is skipped without error. When several rows
                    // match, only the first one returned is deleted.
                    if(vDocEntidad.size()>0) {
                        // I get the record
                        pCenbdtDocEntidad = (CenbdtDocEntidadesDocum)vDocEntidad.firstElement();
                        /*
                         *        Delete the host object
                         */
                        pCenbdtDocEntidad.delete(conn);
                    }
                }
            }
        }
        catch(SQLException e){
            // SQL failures during the search or delete are reported as a failed modify on the link
            // table.
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
            object.getBundleValue(_MODIFY),
            _TABLE_NAME_LIST);
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,MESSAGE);
        }
        catch(InvalidRequest ex){
            // Uses literal keys and argument 0, which equal _INVALID_XML_FORMAT and _INPUT.
            String KEY = "InvalidXMLFormat";
            String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"),
            new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(ex,_ERROR_BUSSINES_CODE,"InvalidXMLFormat",MESSAGE);
        }
        catch(GcgcCorruptedRegisterException e)
        {
            // A delete that hits a corrupted record is reported under the corrupted register key,
            // with the message taken directly from the bundle.
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue("CorruptedRegister");
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
            _CORRUPTED_REGISTER,MESSAGE);
        }
    }
    
    
}
