/*
 * Turns an incoming request document into a typed main object. Construction and setDocument both
 * run initialize. It builds a fresh main object, has a request-side arranger fill it from the
 * document's root element, and copies the active session into it. The getters read from that
 * filled object. Each exists method turns both a null value and an InvalidRequest into false.
 * validateMandatoryFields works through the same stored arranger, so it always checks the document
 * set most recently.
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

public class CenBdiIgUpdateInfoManagementRequestDOMImpl extends RequestDOMImp implements ICenBdiIgUpdateInfoManagementRequest {

  private ICenBdiIgUpdateInfoManagementRequest.__CenBdiIgUpdateInfoManagement__ mainObject;

    public CenBdiIgUpdateInfoManagementRequestDOMImpl( Document document ) {
      super( document );
      initialize();
  }

  public final void setDocument( Document document ) {
      super.setDocument( document );
      initialize();
  }

  private void initialize() {
        // A new main object is made on every call, so fields from an earlier document cannot carry
        // over after setDocument.
        mainObject = new ICenBdiIgUpdateInfoManagementRequest.__CenBdiIgUpdateInfoManagement__();
        try {
            // The arranger is stored on the main object before filling. validateMandatoryFields
            // later reads it back through readArranger. The flags here are (true, false); the
            // result classes use (false, true).
            StructureArrangerDOMImpl arranger = new  StructureArrangerDOMImpl( mainObject, true, false );
            mainObject.writeArranger( arranger );
            arranger.fillFromNode( getDocument().getDocumentElement() );
            Request.ActiveSession activeSession = getActiveSession();
            // The session is copied field by field, eight values in all, after the document has
            // been read.
            mainObject.writeSession( new Session( activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress() ) );
        } catch( InvalidValueFormatException e ) {
            // The constructor and setDocument declare no checked exceptions, so parse failures
            // escape as unchecked RuntimeExceptions that wrap the cause.
            throw new RuntimeException( e );
        } catch( InvalidRequest e ) {
            throw new RuntimeException( e );
        }
  }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
         ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
     }

    public ICenBdiIgUpdateInfoManagementRequest.IgColumns getIgColumns() throws InvalidRequest {

         return mainObject.getIgColumns();

     }

    /**
     * False covers two cases: the columns element is absent, or reading it threw InvalidRequest.
     * Callers cannot tell these apart.
     */
    public boolean existsIgColumns() {
         try {
             return ( getIgColumns() != null );
         } catch( InvalidRequest e ) {
            return false;
         }
     }

    public ICenBdiIgUpdateInfoManagementRequest.IgRows getIgRows() throws InvalidRequest {

         return mainObject.getIgRows();

     }

    public boolean existsIgRows() {
         try {
             return ( getIgRows() != null );
         } catch( InvalidRequest e ) {
            return false;
         }
     }

    public Long getIdInfoManagement() throws InvalidRequest {

         return mainObject.getIdInfoManagement();

     }

    /**
     * The identifier is a boxed Long, so a missing value shows up as null here rather than as
     * zero.
     */
    public boolean existsIdInfoManagement() {
         try {
             return ( getIdInfoManagement() != null );
         } catch( InvalidRequest e ) {
            return false;
         }
     }

}
