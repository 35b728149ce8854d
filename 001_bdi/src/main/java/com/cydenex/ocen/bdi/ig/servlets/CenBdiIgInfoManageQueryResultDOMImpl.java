package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

/**
 * Implements the output <code>Result</code> attributes for the
 * <code>CenBdiIgInfoManageQuery</code> service.
 */
public class CenBdiIgInfoManageQueryResultDOMImpl extends ResultDOMImpl implements ICenBdiIgInfoManageQueryResult {
    /**
     * Holds the result data plus its own stored session, which the session setters below keep in
     * step with the base class.
     */
    private ICenBdiIgInfoManageQueryResult.__CenBdiIgInfoManageQuery__ mainObject;

    /**
     * Creates a new <code>CenBdiIgInfoManageQueryResultDOMImpl</code> object
     * ready to be set with the service output information.
     */
    public CenBdiIgInfoManageQueryResultDOMImpl() throws InvalidResult {
        initialize();
    }

    /**
     * Creates a new <code>CenBdiIgInfoManageQueryResultDOMImpl</code> object
     * ready to be set with the service output information.
     * 
     * @param aDocument the <code>Document</code> where all service data is located
     *        organized in node.
     */
    public CenBdiIgInfoManageQueryResultDOMImpl(Document aDocument) throws InvalidResult {
        super(aDocument);
        initialize();
    }

    @Override
    public final void setDocument(Document aDocument) {
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * A new mainObject is built, so a session written by the setters into the earlier one is lost
     * together with the data sets.
     */
    private void initialize() {
        mainObject = new ICenBdiIgInfoManageQueryResult.__CenBdiIgInfoManageQuery__();
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        // The root element is only handed to the arranger. Nothing is parsed from the document.
        arr.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Sets the language and copies it into the stored session.
     * @param value The <code>Language</code>.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setLanguage(Language value) throws InvalidResult {
        // The base is updated first, so if it throws InvalidResult the stored session is left
        // untouched.
        super.setLanguage(value);
        // The session is rebuilt whole with the new language, and every other field is copied from
        // the current stored session. A stored session must already exist, because each field is
        // read from it.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            value,
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    /**
     * Sets the country and copies it into the stored session.
     * @param value The <code>Country</code>.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setCountry(Country value) throws InvalidResult {
        super.setCountry(value);
        // The constructor arguments are positional: user, country, language, profile, method,
        // session id, authority id, IP address. The country therefore goes second.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(), value,
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    /**
     * Sets the method and copies it into the stored session.
     * @param value The <code>Method</code>.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setMethod(Method value) throws InvalidResult {
        super.setMethod(value);
        // The method takes the fifth position, and all other fields are carried over unchanged.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            value,
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    /**
     * Sets the user and copies it into the stored session.
     * @param value The <code>User</code>.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setUser(User value) throws InvalidResult {
        super.setUser(value);
        // The user takes the first position. The base setter has already run, so both copies agree
        // once this write succeeds.
        mainObject.writeSession(new Session(value,
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    /**
     * Sets the profile and copies it into the stored session.
     * @param value The <code>Profile</code>.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setProfile(Profile value) throws InvalidResult {
        super.setProfile(value);
        // The profile takes the fourth position, between language and method.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            value,
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    /**
     * Sets the session id and copies it into the stored session.
     * @param value The session id.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setSessionId(String value) throws InvalidResult {
        super.setSessionId(value);
        // The session id and authority id are both String, so swapping the sixth and seventh
        // arguments would compile and silently store the value in the wrong field.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            value,
                                            mainObject.readSession().getSessionAuthorityId(),
                                            mainObject.readSession().getIPAddress()));
    }

    /**
     * Sets the session authority id and copies it into the stored session.
     * @param value The session authority id.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setSessionAuthorityId(String value) throws InvalidResult {
        super.setSessionAuthorityId( value);
        // The authority id takes the seventh position, directly before the IP address.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                            mainObject.readSession().getCountry(),
                                            mainObject.readSession().getLanguage(),
                                            mainObject.readSession().getProfile(),
                                            mainObject.readSession().getMethod(),
                                            mainObject.readSession().getSessionId(),
                                            value,
                                            mainObject.readSession().getIPAddress()));
    }

    /**
     * This method validate that all mandatory fields were set when the result was created.
     * @throws isf.servlets.MissingMandatoryFieldException if an unset mandatory field is found.
     * @throws isf.servlets.InvalidValueFormatException in case of invalid XML setting.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * 
     * @param value The dateSet.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setDateSet(ICenBdiIgInfoManageQueryResult.DateSet value) throws InvalidResult {
        // Delegates to mainObject, and any InvalidResult it raises propagates to the caller.
        mainObject.setDateSet(value);
    }

    /**
     * 
     * @param value The rowSet.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setRowSet(ICenBdiIgInfoManageQueryResult.RowSet value) throws InvalidResult {
        mainObject.setRowSet(value);
    }

    /**
     * 
     * @param value The measureSet.
     * @throws isf.servlets.InvalidResult;
     */
    @Override
    public void setMeasureSet(ICenBdiIgInfoManageQueryResult.MeasureSet value) throws InvalidResult {
        mainObject.setMeasureSet(value);
    }

    public void setErrorDescription(String value) throws InvalidResult {
        mainObject.setErrorDescription(value);
    }
}
