/*
 * Parses an incoming request whose only exposed field is a Global block. initialize runs from both
 * the constructor and setDocument. It makes a fresh main object, fills it from the document root
 * through an arranger, and then writes a copy of the active session into it. getGlobal reads from
 * that object, and existsGlobal treats null or InvalidRequest as absent.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgUpdateManageSortCriteriaRequestDOMImpl extends RequestDOMImp implements ICenBdiIgUpdateManageSortCriteriaRequest {

  private ICenBdiIgUpdateManageSortCriteriaRequest.__CenBdiIgUpdateManageSortCriteria__ mainObject;

    public CenBdiIgUpdateManageSortCriteriaRequestDOMImpl( Document document ) {
      super( document );
      initialize();
  }

  public final void setDocument( Document document ) {
      super.setDocument( document );
      initialize();
  }

  private void initialize() {
        mainObject = new ICenBdiIgUpdateManageSortCriteriaRequest.__CenBdiIgUpdateManageSortCriteria__();
        try {
            // The arranger is kept on the main object so that validateMandatoryFields can retrieve
            // it later.
            StructureArrangerDOMImpl arranger = new  StructureArrangerDOMImpl( mainObject, true, false );
            mainObject.writeArranger( arranger );
            arranger.fillFromNode( getDocument().getDocumentElement() );
            Request.ActiveSession activeSession = getActiveSession();
            // The session is copied only after the fill has succeeded. If parsing fails, this line
            // is never reached.
            mainObject.writeSession( new Session( activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress() ) );
        } catch( InvalidValueFormatException e ) {
            // Checked errors are rethrown wrapped in RuntimeException, because neither caller of
            // initialize declares them.
            throw new RuntimeException( e );
        } catch( InvalidRequest e ) {
            throw new RuntimeException( e );
        }
  }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
         ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
     }

    public ICenBdiIgUpdateManageSortCriteriaRequest.Global getGlobal() throws InvalidRequest {

         return mainObject.getGlobal();

     }

    /**
     * Returns false when Global is null and also when getGlobal throws InvalidRequest.
     */
    public boolean existsGlobal() {
         try {
             return ( getGlobal() != null );
         } catch( InvalidRequest e ) {
            return false;
         }
     }

}
