/*
 * Static helpers for profile records and for the gcss profile and functional-group services. Each
 * counter method reads one CenbdtSypPerfil, moves one counter by one and writes the row back on
 * the same connection. Each gcss call follows the same path: ResultSetHelper.getResultDocument
 * builds a session-stamped envelope, an XML payload is spliced in just before its closing content
 * tag, and the text is parsed into a request DOM and executed. The result's mandatory fields are
 * then checked, and any failure is logged and rethrown as a CenBusinessRuleException. The
 * remaining helpers build composite profile names, read the new profile id from a result and mark
 * composite profiles as modified.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignPerfilNodoUserRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DateTime;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcss.GcssProfileDeleteService;
import isf.domain.gcss.GcssProfileInsertService;
import isf.domain.gcss.GcssUserFunctionalGroupDeleteService;
import isf.domain.gcss.GcssUserFunctionalGroupInsertService;
import isf.domain.gcss.GcssUserFunctionalGroupUpdateService;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.gcss.GcssProfileAuxiliaryDeleteRequestDOMImpl;
import isf.servlets.gcss.GcssProfileAuxiliaryDeleteResultDOMImpl;
import isf.servlets.gcss.GcssProfileAuxiliaryInsertRequestDOMImpl;
import isf.servlets.gcss.GcssProfileAuxiliaryInsertResultDOMImpl;
import isf.servlets.gcss.GcssUserFunctionalGroupDeleteExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssUserFunctionalGroupInsertExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssUserFunctionalGroupResultDOMImpl;
import isf.servlets.gcss.GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Holds only static members, so every method takes its connection, session and bundle from the
 * caller's ExecuteObject or from explicit arguments.
 */
public class CenBdiSyPPerfilHelper {
    
    /**
     * Starting capacity for every StringBuffer built here; buffers grow beyond it as needed.
     */
    private static final int _INITIAL_SIZE = 100;

    /**
     * Used both as the error key passed to Exception_helper and as the bundle key for the
     * localized message.
     */
    private static final String _CEN_ERR_EXECUTING_INTERFACE = "InterfaceFailedExecutionError";

    /**
     * Service names passed to getResultDocument when building the request envelope.
     */
    private static final String _DEL_PROFILE = "gcss.deleteProfile";
    private static final String _INS_PROFILE = "gcss.insertProfile";
    

    
    /**
     * Separator, zero-padding patterns and maximum length used by getNewProfileCompName.
     */
    private static final char _NAME_SEPARATOR = '_';
    private static final String _NAME_FORMAT = "0000000000";
    private static final String _NAME_SUBFORMAT = "000";
    private static final int _NAME_LENGTH = 60;
    
    /**
     * Node name read from a gcss result document to recover the generated profile id.
     */
    private static final String _STR_ID_PROFILE = "profile_id";
    
    
    /**
     * Private so the class cannot be instantiated from outside.
     */
    private CenBdiSyPPerfilHelper() {
    }
        
    
    public String toString() {
        // Delegates to ObjectAnalyzer; with no instance fields, the output carries only what
        // ObjectAnalyzer reports for the class itself.
        return ObjectAnalyzer.toString(this, false, true);
    }


    /**
     * Read-modify-write of the node counter: reads the profile by id, adds one and persists it on
     * the caller's connection. Nothing here locks the row, so concurrent callers can overlap
     * between the read and the update.
     */
    public static void incNumNodes(ExecuteObject object, long idPerfil)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

        CenbdtSypPerfil pPerfil = null;
        // The read result is cast without a null check, so a missing id surfaces as an exception
        // on the next line rather than as a skipped update.
        pPerfil = (CenbdtSypPerfil) CenbdtSypPerfil.read(object.getConnection(), idPerfil);
            pPerfil.setNPerfilNodo(pPerfil.getNPerfilNodo()+1);

        pPerfil.update(object.getConnection());
    }


    /**
     * Same read-modify-write pattern as incNumNodes, applied to the combined-profile counter.
     */
    public static void incNumCombinados(ExecuteObject object, long idPerfil)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        
        CenbdtSypPerfil pPerfil = null;
        pPerfil = (CenbdtSypPerfil) CenbdtSypPerfil.read(object.getConnection(), idPerfil);
            pPerfil.setNCombinados(pPerfil.getNCombinados()+1);

        pPerfil.update(object.getConnection());
    }


    /**
     * Subtracts one from the node counter and writes the row back; the stored value is used as
     * read, with no comparison against zero.
     */
    public static void decNumNodes(ExecuteObject object, long idPerfil)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        
        CenbdtSypPerfil pPerfil = null;
        pPerfil = (CenbdtSypPerfil) CenbdtSypPerfil.read(object.getConnection(), idPerfil);
            pPerfil.setNPerfilNodo(pPerfil.getNPerfilNodo()-1);

        pPerfil.update(object.getConnection());
    }
    
    
    /**
     * Takes a raw Connection instead of an ExecuteObject, so code that holds only a connection can
     * adjust the counter.
     */
    public static void decNumCombinados(Connection conn, long idPerfil)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        
        CenbdtSypPerfil pPerfil = null;
        pPerfil = (CenbdtSypPerfil) CenbdtSypPerfil.read(conn, idPerfil);
            pPerfil.setNCombinados(pPerfil.getNCombinados()-1);

        pPerfil.update(conn);
    }
    
    
    /**
     * Creates a profile through GcssProfileInsertService and returns the raw result. Callers
     * typically pass it to getIdProfileFromResult to get the new id.
     */
    public static Result insertGcssPerfilComp(ExecuteObject object, 
                                               Long company_id, 
                                               String profile_name, 
                                               String profile_desc)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {

        Result result = null;
        Log.getInstance().trace("BEGIN gcss.insertProfile service call");

        Session session = object.getSession();
        // The envelope carries country, language, user and session identifiers. An empty Vector
        // means no rows are included, leaving only the shell into which the payload is inserted.
        String strXml = ResultSetHelper.getResultDocument(  session.getCountry(),
                                                                    session.getLanguage(),
                                                                    _INS_PROFILE,
                                                                    session.getUser(), 
                                                                    session.getSessionId(),
                                                                    session.getSessionAuthorityId(),
                                                                    new Vector(1));
        // If the envelope has no closing content tag, indexOf returns -1 and the insert below
        // throws StringIndexOutOfBoundsException before the try block, so that error is not
        // converted.
        int INDEX = strXml.indexOf("</content>");
        StringBuffer stbXml = new StringBuffer(strXml);

        // Example: company 7, name "P", description "D" gives a gcss_profileInsert element with
        // company_id, profile_name and profile_description children. The children appear in
        // HashMap order, not insertion order.
        HashMap hmDatos = new HashMap(3);
        hmDatos.put("company_id", String.valueOf(company_id));
        hmDatos.put("profile_name", profile_name);
        hmDatos.put("profile_description", profile_desc);

        stbXml.insert( INDEX, getGcssXMLFromHashMap(hmDatos, "gcss_profileInsert"));

        GcssProfileAuxiliaryInsertRequestDOMImpl requestdomimp = new GcssProfileAuxiliaryInsertRequestDOMImpl(
                XMLHelper.stringToDOM(stbXml.toString()));

        GcssProfileInsertService service = new GcssProfileInsertService();

        // The cast and validateMandatoryFields run inside the try, so a result of the wrong type
        // or with missing fields is converted like a service failure.
        try {
            result = (Result)service.execute(requestdomimp);
            ((GcssProfileAuxiliaryInsertResultDOMImpl)result).validateMandatoryFields();
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            // Message arguments for the bundle text: a count of 1, the operation name and the
            // service that failed.
            Object[] errores = {new Long(1), "execute", "GcssProfileInsertService"}; 

            // The converted exception carries code -100 and the localized interface-failure
            // message, and the original exception goes to Exception_helper for conversion.
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                                        -100, 
                                                                                        _CEN_ERR_EXECUTING_INTERFACE,
                                                                                        (String)((CenBdiResourceBundle)object.getBundle()).getString(_CEN_ERR_EXECUTING_INTERFACE,errores));
        }
        
        Log.getInstance().trace("END gcss.insertProfile service call");    

        return result;
        
    }   

    /**
     * Assigns a user to a functional group through GcssUserFunctionalGroupInsertService. The call
     * runs on the caller's connection, with the session user's id as the acting user.
     */
    public static Result insertGcssFunctionalGroup(ExecuteObject object, 
                                               Long user_id, 
                                               Long profile_id)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {

        Result result = null;
        String dateAux= null;
        // Both assignment_date and last_assignment_date take this single timestamp, so the two
        // fields always match on insert.
        dateAux = DateTime.DateTimeToString(new Date(System.currentTimeMillis()));
  
        Log.getInstance().trace("BEGIN gcss.insertUserFunctionalGroup service call");

        Session session = object.getSession();
        String strXml = ResultSetHelper.getResultDocument(  session.getCountry(),
                                                                    session.getLanguage(),
                                                                    _INS_PROFILE,
                                                                    session.getUser(), 
                                                                    session.getSessionId(),
                                                                    session.getSessionAuthorityId(),
                                                                    new Vector(1));
        int INDEX = strXml.indexOf("</content>");
        StringBuffer stbXml = new StringBuffer(strXml);

        HashMap hmDatos = new HashMap(3);
        // The profile id is sent as functional_group_id. A null Long becomes the text "null"
        // through String.valueOf.
        hmDatos.put("functional_group_id", String.valueOf(profile_id));
        hmDatos.put("user_id", String.valueOf(user_id));
        hmDatos.put("assignment_date", dateAux);
        hmDatos.put("last_assignment_date", dateAux);
        stbXml.insert(INDEX, getGcssXMLFromHashMap(hmDatos, "gcss_user_functional_group"));
        // Logs the complete request XML at trace level before the DOM is built.
        Log.getInstance().trace(stbXml.toString());
        GcssUserFunctionalGroupInsertExtendedRequestDOMImpl requestdomimp = new GcssUserFunctionalGroupInsertExtendedRequestDOMImpl(
                XMLHelper.stringToDOM(stbXml.toString()));

        GcssUserFunctionalGroupInsertService service = new GcssUserFunctionalGroupInsertService();

        try {
            // This overload also takes the connection and the acting user id. The service work
            // therefore joins the caller's transaction, which the caller commits or rolls back.
            result = (Result)service.execute(requestdomimp, object.getConnection(), Long.toString(session.getUser().getId()));
            ((GcssUserFunctionalGroupResultDOMImpl)result).validateMandatoryFields();
            
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            Object[] errores = {new Long(1), "execute", "GcssUserFunctionalGroupInsertService"}; 

            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                                        -100, 
                                                                                        _CEN_ERR_EXECUTING_INTERFACE,
                                                                                        (String)((CenBdiResourceBundle)object.getBundle()).getString(_CEN_ERR_EXECUTING_INTERFACE,errores));
        }
        
        Log.getInstance().trace("END gcss.insertUserFunctionalGroup service call");    

        return result;
        
    }   

    /**
     * Refreshes a user's functional-group assignment with the same payload as
     * insertGcssFunctionalGroup. The update service also receives the session's language and
     * country codes.
     */
    public static Result updateGcssFunctionalGroup(ExecuteObject object, 
                                               Long user_id, 
                                               Long profile_id)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {

        Result result = null;
        String dateAux= null;
        dateAux = DateTime.DateTimeToString(new Date(System.currentTimeMillis()));
  
        Log.getInstance().trace("BEGIN gcss.GcssUserFunctionalGroupUpdateService service call");

        Session session = object.getSession();
        String strXml = ResultSetHelper.getResultDocument(  session.getCountry(),
                                                                    session.getLanguage(),
                                                                    _INS_PROFILE,
                                                                    session.getUser(), 
                                                                    session.getSessionId(),
                                                                    session.getSessionAuthorityId(),
                                                                    new Vector(1));
        int INDEX = strXml.indexOf("</content>");
        StringBuffer stbXml = new StringBuffer(strXml);

        // Both date fields are reset to the current time on every update, so the original
        // assignment date is not kept by this payload.
        HashMap hmDatos = new HashMap(4);
        hmDatos.put("functional_group_id", String.valueOf(profile_id));
        hmDatos.put("user_id", String.valueOf(user_id));
        hmDatos.put("assignment_date", dateAux);
        hmDatos.put("last_assignment_date", dateAux);
        stbXml.insert(INDEX, getGcssXMLFromHashMap(hmDatos, "gcss_user_functional_group"));
        GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl requestdomimp = new GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl(
                XMLHelper.stringToDOM(stbXml.toString()));

        GcssUserFunctionalGroupUpdateService service = new GcssUserFunctionalGroupUpdateService();
        // Logs the request before execution and logs the result after it, which helps when
        // validateMandatoryFields rejects a response.
        Log.getInstance().trace(stbXml.toString());
        try {
            result = (Result)service.execute(requestdomimp, object.getConnection(),
                                                Long.toString(session.getUser().getId()), 
                                                session.getLanguage().getLanguageCode(),
                                                session.getCountry().getCountryCode());
            Log.getInstance().trace(result.toString());
            ((GcssUserFunctionalGroupResultDOMImpl)result).validateMandatoryFields();
            
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            Object[] errores = {new Long(1), "execute", "GcssUserFunctionalGroupUpdateService"}; 

            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                                        -100, 
                                                                                        _CEN_ERR_EXECUTING_INTERFACE,
                                                                                        (String)((CenBdiResourceBundle)object.getBundle()).getString(_CEN_ERR_EXECUTING_INTERFACE,errores));
        }
        
        Log.getInstance().trace("END gcss.GcssUserFunctionalGroupUpdateService service call");    

        return result;
        
    }   

    /**
     * Removes a user's functional-group assignment. The payload holds only the two identifying
     * keys, with no dates.
     */
    public static Result deleteGcssFunctionalGroup(ExecuteObject object, 
                                               Long user_id, 
                                               Long profile_id)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {

        Result result = null;

        Log.getInstance().trace("BEGIN gcss.GcssUserFunctionalGroupDeleteService service call");

        Session session = object.getSession();
        String strXml = ResultSetHelper.getResultDocument(  session.getCountry(),
                                                                    session.getLanguage(),
                                                                    _INS_PROFILE,
                                                                    session.getUser(), 
                                                                    session.getSessionId(),
                                                                    session.getSessionAuthorityId(),
                                                                    new Vector(1));
        int INDEX = strXml.indexOf("</content>");
        StringBuffer stbXml = new StringBuffer(strXml);

        HashMap hmDatos = new HashMap(2);
        hmDatos.put("functional_group_id", String.valueOf(profile_id));
        hmDatos.put("user_id", String.valueOf(user_id));
        stbXml.insert(INDEX, getGcssXMLFromHashMap(hmDatos, "gcss_user_functional_group"));
        GcssUserFunctionalGroupDeleteExtendedRequestDOMImpl requestdomimp = new GcssUserFunctionalGroupDeleteExtendedRequestDOMImpl(
                XMLHelper.stringToDOM(stbXml.toString()));

        GcssUserFunctionalGroupDeleteService service = new GcssUserFunctionalGroupDeleteService();

        try {
            // Same five-argument call shape as the update service, so the delete runs on the
            // caller's connection.
            result = (Result)service.execute(requestdomimp, object.getConnection(),
                                                Long.toString(session.getUser().getId()), 
                                                session.getLanguage().getLanguageCode(),
                                                session.getCountry().getCountryCode());
            ((GcssUserFunctionalGroupResultDOMImpl)result).validateMandatoryFields();
            
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            Object[] errores = {new Long(1), "execute", "GcssUserFunctionalGroupDeleteService"}; 

            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                                        -100, 
                                                                                        _CEN_ERR_EXECUTING_INTERFACE,
                                                                                        (String)((CenBdiResourceBundle)object.getBundle()).getString(_CEN_ERR_EXECUTING_INTERFACE,errores));
        }
        
        Log.getInstance().trace("END gcss.GcssUserFunctionalGroupDeleteService service call");    

        return result;
        
    } 

    /**
     * Unpacks connection, session and bundle from the ExecuteObject and delegates to the explicit
     * overload.
     */
    public static Result deleteGcssPerfilComp(ExecuteObject object, 
                                               long cod_perfil_comp)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {

        return deleteGcssPerfilComp((Connection)object.getConnection(),
                                    (Session)object.getSession(),
                                    (CenBdiResourceBundle)object.getBundle(),
                                    cod_perfil_comp);
    }
    
    /**
     * Deletes a gcss profile by composite-profile code. The bundle is passed in so callers without
     * an ExecuteObject can still get a localized error message.
     */
    public static Result deleteGcssPerfilComp(Connection conn, 
                                               Session session, 
                                               CenBdiResourceBundle bundle,
                                               long cod_perfil_comp)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {
        
        Result result = null;
        Log.getInstance().trace("BEGIN gcss.deleteProfile service call");
 
        String strXml = ResultSetHelper.getResultDocument(  session.getCountry(),
                                                                    session.getLanguage(),
                                                                    _DEL_PROFILE,
                                                                    session.getUser(), 
                                                                    session.getSessionId(),
                                                                    session.getSessionAuthorityId(),
                                                                    new Vector(1));
        int INDEX = strXml.indexOf("</content>");
        StringBuffer stbXml = new StringBuffer(strXml);

        // Unlike the other calls, this payload is built by getDeleteGcssProfileXML, whose single
        // value is numeric and needs no escaping.
        stbXml.insert( INDEX, getDeleteGcssProfileXML(cod_perfil_comp));

        GcssProfileAuxiliaryDeleteRequestDOMImpl requestdomimp = new GcssProfileAuxiliaryDeleteRequestDOMImpl(
                XMLHelper.stringToDOM(stbXml.toString()));
        
        GcssProfileDeleteService service = new GcssProfileDeleteService();

        try {
            // The single-argument execute is used, so the service is not given this method's
            // connection.
            result = (Result)service.execute(requestdomimp);
            
            ((GcssProfileAuxiliaryDeleteResultDOMImpl)result).validateMandatoryFields();
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            Object[] errores = {new Long(1), "execute", "GcssProfileDeleteService"}; 

            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                                        -100, 
                                                                                        _CEN_ERR_EXECUTING_INTERFACE,
                                                                                        (String)bundle.
                                                                                        getString(_CEN_ERR_EXECUTING_INTERFACE,errores));
        }

        Log.getInstance().trace("END gcss.deleteProfile service call");

        return result;
        
    }

    /**
     * Sends a user's current profile to the functional-group update service. Each caught exception
     * type is routed to one of two handlers, and both handlers always throw.
     */
    public static Result updatePerfilActualInGcssConfigUsu(ExecuteObject object, 
                                                            long user_id, 
                                                            long perfil_actual)
        throws CenBusinessRuleException, InvalidResult, InvalidRequest {
        Result result = null;

        Log.getInstance().trace("BEGIN gcss.updateUserFunctionalGroup service call");

        Session session = object.getSession();
        String strXml = ResultSetHelper.getResultDocument(  session.getCountry(),
                                                                    session.getLanguage(),
                                                                    _DEL_PROFILE,
                                                                    session.getUser(), 
                                                                    session.getSessionId(),
                                                                    session.getSessionAuthorityId(),
                                                                    new Vector(1));
        int INDEX = strXml.indexOf("</content>");
        StringBuffer stbXml = new StringBuffer(strXml);

        // Only user_id and perfil_actual are sent, so this payload lacks the functional_group_id
        // and date fields that updateGcssFunctionalGroup uses.
        HashMap hmDatos = new HashMap(2);
        hmDatos.put("user_id", String.valueOf(user_id));
        hmDatos.put("perfil_actual", String.valueOf(perfil_actual));

        stbXml.insert(INDEX, getGcssXMLFromHashMap(hmDatos, "gcss_user_functional_group"));

        GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl requestdomimp = new GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl(
                XMLHelper.stringToDOM(stbXml.toString()));
        
        GcssUserFunctionalGroupUpdateService service = new GcssUserFunctionalGroupUpdateService();
        
        try {
            result = (Result)service.execute(requestdomimp);
            
            ((GcssUserFunctionalGroupResultDOMImpl)result).validateMandatoryFields();
        } catch (BusinessRuleException e ) {
            treatException(e, object);
        } catch (SQLException e ) {
            treatSqlException(e, object);
        } catch (InvalidRequest e) {
            treatException(e, object);
        } catch (InvalidResult e) {
            treatException(e, object);
        } catch (GcgcCorruptedRegisterException e) {
            treatSqlException(e, object);
        } catch (MissingMandatoryFieldException e) {
            treatException(e, object);
        } catch (InvalidValueFormatException e) {
            treatException(e, object);
        }

        // Reached only when execution and validation succeed, because both handlers above throw.
        Log.getInstance().trace("END gcss.updateUserFunctionalGroup service call");

        return result;
    }
    
    /**
     * Logs the message and always throws a CenBusinessRuleException. Its message arguments always
     * name updateUserFunctionalGroup, whatever operation failed.
     */
    private static void treatException(Exception e, ExecuteObject object) 
        throws CenBusinessRuleException {
        
        Log.getInstance().error(e.getMessage() );
        Object[] errores = {new Long(1), "execute", "updateUserFunctionalGroup"}; 

        throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                                    -100, 
                                                                                    _CEN_ERR_EXECUTING_INTERFACE,
                                                                                    (String)((CenBdiResourceBundle)object.getBundle()).
                                                                                        getString(_CEN_ERR_EXECUTING_INTERFACE,errores));
    }   
    
    // Rolls back the current transaction before converting the error
    private static void treatSqlException(Exception e, ExecuteObject object)
        throws CenBusinessRuleException {
        Log.getInstance().error(e.getMessage() );
        // The rollback runs on the ExecuteObject, so any earlier work in the caller's transaction
        // is lost along with the failed call.
        object.rollback();

        Object[] errores = {new Long(1), "execute", "updateUserFunctionalGroup"}; 
            
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                                        -100, 
                                                                                        _CEN_ERR_EXECUTING_INTERFACE,
                                                                                        (String)((CenBdiResourceBundle)object.getBundle()).
                                                                                                getString(_CEN_ERR_EXECUTING_INTERFACE,errores));
    }
    

    // Builds "<id padded to 10>_<id padded to 3>_..." truncated to the maximum name length
    public static String getNewProfileCompName(String id_perfil_comp, List vIdPerfil) {
        
        StringBuffer sbRetval = null;
        DecimalFormat df_format_initial = null;
        DecimalFormat df_format = null;
        
        
        df_format_initial = new DecimalFormat(_NAME_FORMAT);
        df_format = new DecimalFormat(_NAME_SUBFORMAT);
        
        sbRetval = new StringBuffer(_INITIAL_SIZE);
        
        // The padding patterns set a minimum digit count only, so longer values are not shortened:
        // 1234 formats as "1234" under the three-digit pattern.
        sbRetval.append(df_format_initial.format(Long.valueOf(id_perfil_comp)));
        Iterator iter = vIdPerfil.iterator();
        while(iter.hasNext()) {
            sbRetval.append(_NAME_SEPARATOR);
            sbRetval.append(df_format.format(iter.next()));
        }
        
        // Truncation can cut inside a segment. With thirteen list entries the name is 10 + 13*4 =
        // 62 characters and loses its last two digits.
        return (sbRetval.length()>_NAME_LENGTH)? sbRetval.toString().substring(0,_NAME_LENGTH):sbRetval.toString();
    }


    
    /**
     * Reads the text of the profile_id node from the result document. A missing or non-numeric
     * value makes Long.valueOf throw NumberFormatException.
     */
    public static long getIdProfileFromResult(Result result) {
        String strIdUser = DOMHelper.getValueFromNode(  ((ResultDOMImpl)result).getDocument(), 
                                                        _STR_ID_PROFILE);
        return Long.valueOf(strIdUser).longValue();
    }
       

    /**
     * Converts each element with toString in list order; a null element throws
     * NullPointerException, and an empty list gives an empty array.
     */
    public static String[] list2StringArray(List lst) {
        String[] retval = new String[lst.size()];
        
      
        int LST_SIZE = lst.size();
      
        for(int i=0; i<LST_SIZE; i++) {
            retval[i] = lst.get(i).toString();
        }
      
        return retval;    
    }
    
    
    /**
     * Marks as modified every composite profile linked to any of the given profiles. A null or
     * empty list does nothing.
     */
    public static void setModifiedPerfilListByPers(ExecuteObject object, List vCenbdtSypPerfil)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

        if((vCenbdtSypPerfil != null) && (vCenbdtSypPerfil.size()>0)) {
            CenbdtSypPerfil pCenbdtSypPerfil = null;
            List vCenbdtSypPerfilComp = null;
            // Initial capacity is about sixty characters per profile. It is only a sizing hint,
            // and the buffer grows if ids are longer.
            StringBuffer stbSelect = new StringBuffer(vCenbdtSypPerfil.size()*60);
            
            Connection conn = object.getConnection();
            stbSelect.append("SELECT COMP_ENT.ID_PERFIL_COMP ");
            stbSelect.append("FROM CENBDT_SYP_PERFIL_COMP_ENT COMP_ENT ");
            // Example: profiles 3 and 8 give "...WHERE COMP_ENT.ID_PERFIL IN(3, 8)". The closing
            // parenthesis is added after the last id, which the hasNext check below detects.
            stbSelect.append("WHERE COMP_ENT.ID_PERFIL IN(");
            Iterator iter = vCenbdtSypPerfil.iterator();
            while(iter.hasNext()) {
                pCenbdtSypPerfil = (CenbdtSypPerfil)iter.next();
                
                stbSelect.append(pCenbdtSypPerfil.getIdPerfil());
                if(iter.hasNext()) {
                    stbSelect.append(", ");
                } else {
                    stbSelect.append(")");
                }
            }
            // The built SELECT becomes a subquery, so the search returns the composite rows whose
            // id appears in the link table for those profiles.
            vCenbdtSypPerfilComp = CenbdtSypPerfilComp.search(conn, "ID_PERFIL_COMP IN (" + stbSelect.toString() + ")", "");
            setModifiedPerfilCompListByPers(object, vCenbdtSypPerfilComp);
        }
    }
    
    /**
     * Sets each record's state to the shared modify state and updates it on its own, so the rows
     * are written one at a time within the caller's transaction.
     */
    public static void setModifiedPerfilCompListByPers(ExecuteObject object, List vCenbdtSypPerfilCompEnt)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        
        CenbdtSypPerfilComp pCenbdtSypPerfilComp = null;
        // The state value is fetched once and reused for every record in the loop.
        String MOD_STATE = CenBdiShared.getSyPModifyStatePerfil();
        
        Iterator iter = vCenbdtSypPerfilCompEnt.iterator();
        while (iter.hasNext()) {
            pCenbdtSypPerfilComp = (CenbdtSypPerfilComp) iter.next();
            pCenbdtSypPerfilComp.setEstado(MOD_STATE);
            pCenbdtSypPerfilComp.update(object.getConnection());
        }
    }

    /**
     * Single-record form of setModifiedPerfilCompListByPers, reading the composite profile by id
     * before changing its state.
     */
    public static void setModifiedPerfilCompById(ExecuteObject object, long id_perfil_comp)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        
        CenbdtSypPerfilComp pCenbdtSypPerfilComp = null;
        String MOD_STATE = CenBdiShared.getSyPModifyStatePerfil();
        
        pCenbdtSypPerfilComp = (CenbdtSypPerfilComp) CenbdtSypPerfilComp.read(object.getConnection(),
                                                                                id_perfil_comp);
        pCenbdtSypPerfilComp.setEstado(MOD_STATE);
        pCenbdtSypPerfilComp.update(object.getConnection());

    }
    
    /**
     * Copies each profile item's id into a new list in request order; a request with no items
     * gives an empty list.
     */
    public static List perfilList2list(ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode upn)
        throws InvalidRequest {
        List vIdPerfil = null;
        ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode.ProfilesList profilesList = upn.getProfilesList();
        int PERFIL_SIZE = profilesList.getPerfilItemCount();
        
        ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode.ProfilesList.PerfilItem plItem = null;

        vIdPerfil = new ArrayList(PERFIL_SIZE);
        for(int i=0; i<PERFIL_SIZE; i++) {
            plItem = profilesList.getPerfilItem(i);

            vIdPerfil.add(plItem.getIdPerfil());
        }

        return vIdPerfil;
    }

    
    /**
     * Example: code 42 gives
     * "<gcss_profileDelete><profile_id>42</profile_id></gcss_profileDelete>".
     */
    private static String getDeleteGcssProfileXML(long codPerfilComp) 
        throws InvalidRequest {
        StringBuffer strbuf = null;
        StringBuffer retval = new StringBuffer(_INITIAL_SIZE);

        strbuf = new StringBuffer(_INITIAL_SIZE);            
        strbuf.append(addTag("profile_id", String.valueOf(codPerfilComp)));
        retval.append(addTag("gcss_profileDelete", strbuf.toString()));

        return retval.toString();
    }

    
    /**
     * Wraps each map entry as a child element under rootTag. Values are escaped but keys are used
     * as tag names unchanged, and child order follows HashMap iteration.
     */
    private static String getGcssXMLFromHashMap(HashMap hmDatos, String rootTag) {
        Set keys = hmDatos.keySet();
        StringBuffer strbuf = new StringBuffer(_INITIAL_SIZE);

        Iterator iter = keys.iterator();
        String key = null;
        
        while(iter.hasNext()) {
            key = (String)iter.next();
            strbuf.append(addTag(key, escapeXmlText((String)hmDatos.get(key))));
        }
        return addTag(rootTag, strbuf.toString());
    }


    /**
     * Replaces the five XML special characters with entities, so "A&B" becomes "A&amp;B"; null
     * input is returned as null.
     */
    private static String escapeXmlText(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer strbuf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': strbuf.append("&amp;"); break;
                case '<': strbuf.append("&lt;"); break;
                case '>': strbuf.append("&gt;"); break;
                case '"': strbuf.append("&quot;"); break;
                case '\'': strbuf.append("&apos;"); break;
                default: strbuf.append(c);
            }
        }
        return strbuf.toString();
    }


    /**
     * Emits "<tag>value</tag>" with no escaping of its own, so callers must escape the value
     * first. A null value is appended as the text "null".
     */
    private static String addTag(String tag, String value) {
        StringBuffer strbuf = new StringBuffer(_INITIAL_SIZE);
        strbuf.append("<");
        strbuf.append(tag);
        strbuf.append(">");
        strbuf.append(value);
        strbuf.append("</");
        strbuf.append(tag);
        strbuf.append(">");

        return strbuf.toString();
    }
}
