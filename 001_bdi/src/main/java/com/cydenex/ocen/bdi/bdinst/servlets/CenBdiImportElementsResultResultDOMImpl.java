/*
 * Binds a result DOM document to a generated main object through a structure arranger, so that
 * values set on the result are written under the document's root element. Both constructors and
 * setDocument call initialize. It builds a fresh main object, attaches an arranger created with
 * flags (false, true), and points that arranger at the document element. Each session setter
 * updates the superclass first and then rebuilds the main object's session with one field swapped,
 * which keeps the two copies in step. setResultLoad and validateMandatoryFields go straight to the
 * main object and its arranger.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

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

/**
 * CenBdiImportElementsResult Result.
 */
public class CenBdiImportElementsResultResultDOMImpl extends ResultDOMImpl
    implements ICenBdiImportElementsResultResult
{
    /**
     * Holds the result's structured content. Every initialize replaces it, so it always belongs to
     * the document the superclass holds at that moment.
     */
    private ICenBdiImportElementsResultResult.__CenBdiImportElementsResult__ mainObject;

    public CenBdiImportElementsResultResultDOMImpl()
        throws InvalidResult
    {
        // The implicit super() call runs first, so initialize relies on the superclass already
        // having a document whose root element the arranger can use.
        initialize();
    }

    public CenBdiImportElementsResultResultDOMImpl( final org.w3c.dom.Document document )
        throws InvalidResult
    {
        super( document );
        initialize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setDocument( org.w3c.dom.Document document )
    {
        super.setDocument( document );
        // Rebuilding after the document changes makes mainObject and its arranger follow the new
        // root element. Whatever was set on the previous main object, such as a result load, is no
        // longer reachable from this result.
        initialize();
    }

    /**
     * Initialize the main object.
     */
    private void initialize()
    {
        mainObject = new ICenBdiImportElementsResultResult.__CenBdiImportElementsResult__();
        // The arranger is created around mainObject and then registered back with it, so the main
        // object can return it from readArranger. validateMandatoryFields depends on that.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, false, true );
        mainObject.writeArranger( arranger );
        // A result only takes the root element as its source node. The request classes in this
        // package read the root element with fillFromNode instead, and unlike them, no session is
        // written into the main object here.
        arranger.setSourceNode( getDocument().getDocumentElement() );
    }

    /**
     * The superclass is updated first, and if it throws InvalidResult the main object's session is
     * left unchanged. A new Session is then built from the current one with only the language
     * replaced. For example, (user U, country C, language es, ...) becomes (U, C, en, ...) after
     * setLanguage(en). The current session is read again for each of the other seven arguments.
     */
    @Override
    public void setLanguage( final Language language )
        throws InvalidResult
    {
        super.setLanguage( language );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(),
                                              mainObject.readSession().getCountry(),
                                              language,
                                              mainObject.readSession().getProfile(),
                                              mainObject.readSession().getMethod(),
                                              mainObject.readSession().getSessionId(),
                                              mainObject.readSession().getSessionAuthorityId(),
                                              mainObject.readSession().getIPAddress() ) );
    }

    /**
     * Follows the setLanguage pattern: the superclass is updated first, then only the country is
     * replaced and the other seven fields are copied from the main object's current session.
     */
    @Override
    public void setCountry( final Country country )
        throws InvalidResult
    {
        super.setCountry( country );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(),
                                              country,
                                              mainObject.readSession().getLanguage(),
                                              mainObject.readSession().getProfile(),
                                              mainObject.readSession().getMethod(),
                                              mainObject.readSession().getSessionId(),
                                              mainObject.readSession().getSessionAuthorityId(),
                                              mainObject.readSession().getIPAddress() ) );
    }

    /**
     * Replaces only the method in the main object's session, and only after the superclass has
     * accepted it without throwing.
     */
    @Override
    public void setMethod( final Method method )
        throws InvalidResult
    {
        super.setMethod( method );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(),
                                              mainObject.readSession().getCountry(),
                                              mainObject.readSession().getLanguage(),
                                              mainObject.readSession().getProfile(),
                                              method,
                                              mainObject.readSession().getSessionId(),
                                              mainObject.readSession().getSessionAuthorityId(),
                                              mainObject.readSession().getIPAddress() ) );
    }

    /**
     * Replaces only the user. Country, language, profile, method, both ids and the IP address are
     * carried over from the current session.
     */
    @Override
    public void setUser( final User user )
        throws InvalidResult
    {
        super.setUser( user );
        mainObject.writeSession( new Session( user,
                                              mainObject.readSession().getCountry(),
                                              mainObject.readSession().getLanguage(),
                                              mainObject.readSession().getProfile(),
                                              mainObject.readSession().getMethod(),
                                              mainObject.readSession().getSessionId(),
                                              mainObject.readSession().getSessionAuthorityId(),
                                              mainObject.readSession().getIPAddress() ) );
    }

    /**
     * Replaces only the profile, in the same order as the other setters: superclass first, then
     * the main object's session.
     */
    @Override
    public void setProfile( final Profile profile )
        throws InvalidResult
    {
        super.setProfile( profile );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(),
                                              mainObject.readSession().getCountry(),
                                              mainObject.readSession().getLanguage(),
                                              profile,
                                              mainObject.readSession().getMethod(),
                                              mainObject.readSession().getSessionId(),
                                              mainObject.readSession().getSessionAuthorityId(),
                                              mainObject.readSession().getIPAddress() ) );
    }

    /**
     * Replaces only the session id. The session authority id, which sits next to it in the Session
     * arguments, keeps its current value.
     */
    @Override
    public void setSessionId( final String sessionId )
        throws InvalidResult
    {
        super.setSessionId( sessionId );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(),
                                              mainObject.readSession().getCountry(),
                                              mainObject.readSession().getLanguage(),
                                              mainObject.readSession().getProfile(),
                                              mainObject.readSession().getMethod(),
                                              sessionId,
                                              mainObject.readSession().getSessionAuthorityId(),
                                              mainObject.readSession().getIPAddress() ) );
    }

    /**
     * Replaces only the session authority id, leaving the session id and all other fields as they
     * are.
     */
    @Override
    public void setSessionAuthorityId( final String sessionAuthorityId )
        throws InvalidResult
    {
        super.setSessionAuthorityId( sessionAuthorityId );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(),
                                              mainObject.readSession().getCountry(),
                                              mainObject.readSession().getLanguage(),
                                              mainObject.readSession().getProfile(),
                                              mainObject.readSession().getMethod(),
                                              mainObject.readSession().getSessionId(),
                                              sessionAuthorityId,
                                              mainObject.readSession().getIPAddress() ) );
    }

    /**
     * Runs validation on the top-level structure held by the arranger. The cast holds because
     * initialize always registers a StructureArrangerDOMImpl.
     */
    @Override
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ( (StructureArrangerDOMImpl) mainObject.readArranger() ).validateTopMostStruct();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setResultLoad( final ResultLoad myResultLoad )
        throws InvalidResult
    {
        // The load goes to the main object only. Unlike the session setters, there is no
        // superclass call here.
        mainObject.setResultLoad( myResultLoad );
    }

}
