/*
 * Builds XML requests for the gcss user services and runs them. Each public method asks
 * ResultSetHelper for a result-document template filled with the session's country, language,
 * service name, user, session id and authority id. It splices a gcss_user element in just before
 * the template's closing content tag, parses the text to a DOM, wraps it in the matching request
 * class and executes the matching service. The returned Result is cast to GcssUserResultDOMImpl
 * and checked for mandatory fields, and any exception from execution or checking is logged and
 * rethrown as a CenBusinessRuleException. Private builders assemble the gcss_user element through
 * addTag, which escapes a value, and wrapTag, which nests content unchanged; no state is kept
 * between calls.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeleteUsersRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManageUsersRequest;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DateTime;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcss.GcssUserDeleteService;
import isf.domain.gcss.GcssUserInsertService;
import isf.domain.gcss.GcssUserUpdateService;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.gcss.GcssUserDeleteRequestDOMImpl;
import isf.servlets.gcss.GcssUserInsertRequestDOMImpl;
import isf.servlets.gcss.GcssUserResultDOMImpl;
import isf.servlets.gcss.GcssUserUpdateExtendedRequestDOMImpl;
import isf.util.log.Log;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.sql.Date;
import java.util.Vector;

public class CenBdiSyPUserHelper {
    /**
     * Service names passed to ResultSetHelper.getResultDocument; they go into the template header,
     * while the service class that actually runs is chosen in each method.
     */
    private final static String _INSERT_USER     = "gcss.insertUser";
    private final static String _MODIFY_USER     = "gcss.updateUser";
    private final static String _DEL_USER        = "gcss.DeleteUser";
    /**
     * Passed as the second argument of Exception_helper.convertToCenBusinessRuleException, and
     * only by insertGcssUser; the delete and modify paths pass their own literal values there.
     */
    private final static int _MAX_VECTOR = 100;
    /**
     * Used both as the error code of the converted exception and, in the delete and modify paths,
     * as the CenBdiResourceBundle key for the message text.
     */
    private final static String _CEN_ERR_EXECUTING_INTERFACE = "InterfaceFailedExecutionError";


    /**
     * Inserts a user through the gcss.insertUser service.
     *
     * @param object The ExecuteObject of the session that started
     * this request.
     * @param rqUserData The data of the user to insert.
     * @return The result of the gcss user insertion
     * @exception InvalidResult The data in the given result
     * document isn't valid
     */
    public static Result insertGcssUser(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUserData) throws CenBusinessRuleException, InvalidResult, InvalidRequest {
        Result result = null;

        Log.getInstance().trace("BEGIN gcss.insertUser service call");

        Session session = object.getSession();

        String strXml;
        // The Vector is empty, so the template carries no result rows; only its content element
        // matters, because user data is inserted into it next.
        strXml = ResultSetHelper.getResultDocument(session.getCountry(), session.getLanguage(), _INSERT_USER, session.getUser(),
                                                   session.getSessionId(), session.getSessionAuthorityId(), new Vector(1));


        // indexOf finds the first </content>, and the user element goes directly before it so that
        // it ends up inside the content element. If the template had no such tag, indexOf would
        // give -1 and StringBuffer.insert would throw StringIndexOutOfBoundsException; that
        // happens outside the try, so it is not converted.
        int index = strXml.indexOf(("</content>"));
        StringBuffer stbXml = new StringBuffer(strXml);

        stbXml.insert(index, getInsertGcssUserXML(rqUserData));

        // The spliced text must be well-formed XML, which is why every value goes through addTag;
        // an unescaped & or < in a name or password would make stringToDOM fail.
        GcssUserInsertRequestDOMImpl requestdomimp = new GcssUserInsertRequestDOMImpl(XMLHelper.stringToDOM(stbXml.toString()));

        GcssUserInsertService service = new GcssUserInsertService();
        try {
            // The cast in the next step throws ClassCastException if the service returns another
            // Result type, and validateMandatoryFields can throw InvalidResult; both are caught
            // below together with execution errors.
            result = service.execute(requestdomimp);
            ((GcssUserResultDOMImpl)result).validateMandatoryFields();
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            // Here the message of the converted exception is the caught exception's own message;
            // the delete and modify paths build theirs from the resource bundle instead.
            throw Exception_helper.convertToCenBusinessRuleException(e, _MAX_VECTOR, _CEN_ERR_EXECUTING_INTERFACE, e.getMessage());
        }

        Log.getInstance().trace("END gcss.insertUser service call");

        return result;
    }


   /**
    * Method for delete a user from gcss DB.
    * @param object The execution object for this request
    * @param idUser the user_id of the deleted user
    * @return The result of the execution
    */
    public static Result deleteGcssUserById(final ExecuteObject object, final String idUser) throws CenBusinessRuleException, InvalidResult, InvalidRequest {
        Result result = null;

        Log.getInstance().trace("BEGIN gcss.deleteUser service call");

        Session session = object.getSession();

        String strXml;
        strXml = ResultSetHelper.getResultDocument(session.getCountry(), session.getLanguage(), _DEL_USER, session.getUser(),
                                                   session.getSessionId(), session.getSessionAuthorityId(), new Vector(1));

        int index = strXml.indexOf(("</content>"));
        StringBuffer stbXml = new StringBuffer(strXml);

        // Builds the same element that getDeleteGcssUserXML produces, but from a bare id: idUser
        // "42" gives <gcss_user><user_id>42</user_id></gcss_user>. A null idUser is written as the
        // text null.
        stbXml.insert(index, wrapTag("gcss_user", addTag("user_id", idUser)));

        GcssUserDeleteRequestDOMImpl requestdomimp = new GcssUserDeleteRequestDOMImpl(XMLHelper.stringToDOM(stbXml.toString()));
        GcssUserDeleteService service = new GcssUserDeleteService();

        try {
            result = service.execute(requestdomimp);
            ((GcssUserResultDOMImpl)result).validateMandatoryFields();
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            // Arguments for the bundle message: a count, the failing step and the service name;
            // this method and deleteGcssUser use identical values, so their messages cannot be
            // told apart.
            Object[] errores = new Object[] {new Long(1), "execute", "GcssUserDeleteService"};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_EXECUTING_INTERFACE, ((CenBdiResourceBundle)object.getBundle()).getString(_CEN_ERR_EXECUTING_INTERFACE, errores));
        }

        Log.getInstance().trace("END gcss.deleteUser service call");

        return result;
    }

    /**
     * Deletes a user through the gcss.DeleteUser service.
     *
     * @param object The ExecuteObject of the session that started
     * this request.
     * @param rqUserData The data of the user to delete.
     * @return If everything goes well, a Result document related to
     * the user deletion.
     * @exception InvalidResult The data in the given result
     * document isn't valid
     */
    public static Result deleteGcssUser(final ExecuteObject object, final ICenBdiSyPDeleteUsersRequest.UserData rqUserData) throws CenBusinessRuleException, InvalidResult, InvalidRequest {
        Result result = null;

        Log.getInstance().trace("BEGIN gcss.deleteUser service call");

        Session session = object.getSession();

        String strXml;
        strXml = ResultSetHelper.getResultDocument(session.getCountry(), session.getLanguage(), _DEL_USER, session.getUser(),
                                                   session.getSessionId(), session.getSessionAuthorityId(), new Vector(1));

        int index = strXml.indexOf(("</content>"));
        StringBuffer stbXml = new StringBuffer(strXml);

        // Only the user id is sent; other fields of the request data do not reach the delete
        // request.
        stbXml.insert(index, getDeleteGcssUserXML(rqUserData));

        GcssUserDeleteRequestDOMImpl requestdomimp = new GcssUserDeleteRequestDOMImpl(XMLHelper.stringToDOM(stbXml.toString()));
        GcssUserDeleteService service = new GcssUserDeleteService();

        try {
            result = service.execute(requestdomimp);
            ((GcssUserResultDOMImpl)result).validateMandatoryFields();
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            Object[] errores = new Object[] {new Long(1), "execute", "GcssUserDeleteService"};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_EXECUTING_INTERFACE, ((CenBdiResourceBundle)object.getBundle()).getString(_CEN_ERR_EXECUTING_INTERFACE, errores));
        }

        Log.getInstance().trace("END gcss.deleteUser service call");

        return result;
    }

    /**
     * Updates a user through the gcss.updateUser service.
     *
     * @param object The ExecuteObject of the session that started
     * this request.
     * @param rqUserData The data of the user to update.
     * @return The result of the gcss user update
     * @exception InvalidResult The data in the given result
     * document isn't valid
     */
    public static Result modifyGcssUser(final ExecuteObject object, final ICenBdiSyPManageUsersRequest.UserData rqUserData) throws CenBusinessRuleException, InvalidResult, InvalidRequest {
        Result result = null;

        Log.getInstance().trace("BEGIN gcss.modifyUser service call");

        Session session = object.getSession();

        String strXml;
        strXml = ResultSetHelper.getResultDocument(session.getCountry(), session.getLanguage(), _MODIFY_USER, session.getUser(),
                                                   session.getSessionId(), session.getSessionAuthorityId(), new Vector(1));


        int index = strXml.indexOf(("</content>"));
        StringBuffer stbXml = new StringBuffer(strXml);

        stbXml.insert(index, getModifyGcssUserXML(rqUserData));

        // The update goes through the extended request class, whose DOM carries the full user
        // field set built by getModifyGcssUserXML.
        GcssUserUpdateExtendedRequestDOMImpl requestdomimp = new GcssUserUpdateExtendedRequestDOMImpl(XMLHelper.stringToDOM(stbXml.toString()));
        GcssUserUpdateService service = new GcssUserUpdateService();
        try {
            result = service.execute(requestdomimp);
            ((GcssUserResultDOMImpl)result).validateMandatoryFields();
        } catch (Exception e) {
            Log.getInstance().error(e.getMessage());
            // The service name given to the message differs from the class actually run
            // (GcssUserUpdateService).
            Object[] errores = new Object[] {new Long(1), "execute", "GcssUserModifyService"};
            throw Exception_helper.convertToCenBusinessRuleException(e, 100, _CEN_ERR_EXECUTING_INTERFACE, ((CenBdiResourceBundle)object.getBundle()).getString(_CEN_ERR_EXECUTING_INTERFACE, errores));
        }

        Log.getInstance().trace("END gcss.modifyUser service call");

        return result;
    }


    /**
     * All members are static, and the private constructor keeps the class from being instantiated
     * outside itself.
     */
    private CenBdiSyPUserHelper() {
    }

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Element order is fixed: company_id, name, password, login_name, creation_date, then the four
     * optional fields, each only when non-null. getCompanyId() and getCreationDate() are
     * dereferenced without a check, so a null in either throws NullPointerException. A null name,
     * password or login name is not checked and ends up written as text.
     */
    private static String getInsertGcssUserXML(final ICenBdiSyPManageUsersRequest.UserData user) throws InvalidRequest {
        StringBuffer strbuf = null;
        StringBuffer retval = new StringBuffer(100);
        String dateAux = null;

        // User
        strbuf = new StringBuffer(100);
        strbuf.append(addTag("company_id", user.getCompanyId().toString()));
        strbuf.append(addTag("name", user.getName()));
        strbuf.append(addTag("password", user.getPassword()));
        strbuf.append(addTag("login_name", user.getLoginName()));
        // Dates pass through a java.sql.Date built from the epoch milliseconds before DateTime
        // formats them, so every date field uses the same conversion.
        dateAux = (DateTime.DateTimeToString(new Date(user.getCreationDate().getTime())));
        strbuf.append(addTag("creation_date", dateAux));
        if (user.getIdAccessConfiguration() != null) {
            strbuf.append(addTag("id_access_configuration", user.getIdAccessConfiguration().toString()));
        }
        if (user.getProgrammedDropDate() != null) {
            dateAux = (DateTime.DateTimeToString(new Date(user.getProgrammedDropDate().getTime())));
            strbuf.append(addTag("programmed_drop_date", dateAux));
        }
        if (user.getFailedAuthentifAttempts() != null) {
            strbuf.append(addTag("failed_authentif_attempts", user.getFailedAuthentifAttempts().toString()));
        }
        if (user.getNextAuthentificationDate() != null) {
            dateAux = (DateTime.DateTimeToString(new Date(user.getNextAuthentificationDate().getTime())));
            strbuf.append(addTag("next_authentification_date", dateAux));
        }
        retval.append(wrapTag("gcss_user", strbuf.toString()));
        return retval.toString();
    }

    /**
     * Same layout as getInsertGcssUserXML except that user_id comes first, identifying which user
     * to change; changes to the field list here and in the insert builder are kept separate.
     */
    private static String getModifyGcssUserXML(final ICenBdiSyPManageUsersRequest.UserData user) throws InvalidRequest {
        StringBuffer strbuf = null;
        StringBuffer retval = new StringBuffer(100);
        String dateAux = null;

        // User
        strbuf = new StringBuffer(100);
        // String.valueOf turns the id into text, so no null check is made before tagging.
        strbuf.append(addTag("user_id", String.valueOf(user.getUserId())));
        strbuf.append(addTag("company_id", user.getCompanyId().toString()));
        strbuf.append(addTag("name", user.getName()));
        strbuf.append(addTag("password", user.getPassword()));
        strbuf.append(addTag("login_name", user.getLoginName()));
        dateAux = (DateTime.DateTimeToString(new Date(user.getCreationDate().getTime())));
        strbuf.append(addTag("creation_date", dateAux));
        if (user.getIdAccessConfiguration() != null) {
            strbuf.append(addTag("id_access_configuration", user.getIdAccessConfiguration().toString()));
        }
        if (user.getProgrammedDropDate() != null) {
            dateAux = (DateTime.DateTimeToString(new Date(user.getProgrammedDropDate().getTime())));
            strbuf.append(addTag("programmed_drop_date", dateAux));
        }
        if (user.getFailedAuthentifAttempts() != null) {
            strbuf.append(addTag("failed_authentif_attempts", user.getFailedAuthentifAttempts().toString()));
        }
        if (user.getNextAuthentificationDate() != null) {
            dateAux = (DateTime.DateTimeToString(new Date(user.getNextAuthentificationDate().getTime())));
            strbuf.append(addTag("next_authentification_date", dateAux));
        }
        retval.append(wrapTag("gcss_user", strbuf.toString()));
        return retval.toString();
    }

    /**
     * Generates the XML for deleting a gcss user.
     *
     * @param user The user whose XML representation wants to be
     * generated.
     * @return The XML representation for the given user.
     * @exception InvalidRequest When we can't generate XML for the
     * user.
     */
    private static String getDeleteGcssUserXML(final ICenBdiSyPDeleteUsersRequest.UserData user) throws InvalidRequest {
        // Only user_id is emitted; the element has the same shape as the one deleteGcssUserById
        // builds inline.
        StringBuffer strbuf = null;
        StringBuffer retval = new StringBuffer(100);

        // User
        strbuf = new StringBuffer(100);
        strbuf.append(addTag("user_id", String.valueOf(user.getUserId())));
        retval.append(wrapTag("gcss_user", strbuf.toString()));
        return retval.toString();
    }

    /**
     * Escapes the value and then tags it. It is for leaf text only; already-built XML must go
     * through wrapTag, or its markup would be escaped into literal text.
     */
    private static String addTag(final String tag, final String value) {
        return wrapTag(tag, escapeXml(value));
    }

    /**
     * Content is appended unescaped so that nested elements stay markup. Example:
     * wrapTag("gcss_user", "<user_id>5</user_id>") gives
     * <gcss_user><user_id>5</user_id></gcss_user>.
     */
    private static String wrapTag(final String tag, final String content) {
        StringBuffer strbuf = new StringBuffer(100);
        strbuf.append("<");
        strbuf.append(tag);
        strbuf.append(">");
        strbuf.append(content);
        strbuf.append("</");
        strbuf.append(tag);
        strbuf.append(">");
        return strbuf.toString();
    }

    /**
     * Returns null for null, which wrapTag then writes as "null". Example: a&"b becomes
     * a&amp;&quot;b. The extra 16 characters of capacity leave room for a few entities without
     * growing the buffer.
     */
    private static String escapeXml(final String value) {
        if (value == null) {
            return null;
        }
        StringBuffer strbuf = new StringBuffer(value.length() + 16);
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
}
