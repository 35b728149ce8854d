/*
 * Builds an outgoing result around a result document. initialize gives the main object a
 * result-side arranger with flags (false, true). It then points that arranger at the document's
 * root element instead of filling the object from it. Each session setter updates the superclass
 * first, then writes a new Session into the main object. That Session takes the new value and
 * copies the other seven fields from the current one, so both copies agree. setResult and
 * setErrormessage write only to the main object. validateMandatoryFields checks the top-most
 * structure through the stored arranger.
 */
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

public class CenBdiIgUpdateInfoManagementResultDOMImpl extends ResultDOMImpl implements ICenBdiIgUpdateInfoManagementResult {

  private ICenBdiIgUpdateInfoManagementResult.__CenBdiIgUpdateInfoManagement__ mainObject;

    /**
     * initialize dereferences getDocument().getDocumentElement(), so this constructor depends on
     * the superclass providing a document with a root element.
     */
    public CenBdiIgUpdateInfoManagementResultDOMImpl() throws InvalidResult {
      super();
      initialize();
    }

    public CenBdiIgUpdateInfoManagementResultDOMImpl( Document document ) throws InvalidResult {
      super( document );
      initialize();
  }

  /**
   * Replaces the main object with a fresh one bound to the new root. Anything set through
   * setResult or setErrormessage is held by the discarded object and not by the new one.
   */
  public final void setDocument( Document document ) {
      super.setDocument( document );
      initialize();
  }

  private void initialize() {
        mainObject = new ICenBdiIgUpdateInfoManagementResult.__CenBdiIgUpdateInfoManagement__();
        StructureArrangerDOMImpl arranger = new  StructureArrangerDOMImpl( mainObject, false, true );
        mainObject.writeArranger( arranger );
        // No fillFromNode call is made here, and nothing checked is thrown or caught, unlike the
        // request side.
        arranger.setSourceNode( getDocument().getDocumentElement() );
  }

     public void setLanguage( Language value ) throws InvalidResult {
        super.setLanguage( value );
        // Only the language slot takes the new value. For example, with a session of user U and
        // country C, setLanguage(L) writes a Session of (U, C, L) plus the old profile, method,
        // both ids and IP address.
        mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), value, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
     }

     public void setCountry( Country value ) throws InvalidResult {
        super.setCountry( value );
        // Country is the second constructor argument. The other seven fields are re-read from the
        // current session.
        mainObject.writeSession( new Session( mainObject.readSession().getUser(), value, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
     }

     public void setMethod( Method value ) throws InvalidResult {
        super.setMethod( value );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), value, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
     }

     /**
      * User is the first constructor argument, and it is replaced here while everything else is
      * kept.
      */
     public void setUser( User value ) throws InvalidResult {
        super.setUser( value );
        mainObject.writeSession( new Session( value, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
     }

     public void setProfile( Profile value ) throws InvalidResult {
        super.setProfile( value );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), value, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress() ) );
     }

     public void setSessionId( String value ) throws InvalidResult {
        super.setSessionId( value );
        // The session id goes into the sixth position. The IP address is always copied unchanged,
        // because no setter in this class replaces it.
        mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), value, mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress() ) );
     }

     public void setSessionAuthorityId( String value ) throws InvalidResult {
        super.setSessionAuthorityId( value );
        mainObject.writeSession( new Session( mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), value, mainObject.readSession().getIPAddress() ) );
     }

    /**
     * Throws MissingMandatoryFieldException or InvalidValueFormatException straight from the
     * arranger, without wrapping.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Unlike the session setters, this does not call super and only updates the main object.
     */
    public void setResult( java.lang.Long value ) throws InvalidResult {
        mainObject.setResult( value );
    }

    public void setErrormessage( java.lang.String value ) throws InvalidResult {
        mainObject.setErrormessage( value );
    }

}
