/*
 * Parses a simulation request document into a main object that exposes optional Header and
 * DataGlobal parts, and attaches the caller's active session to that object. initialize runs on
 * construction and on every setDocument call: it fills a fresh main object from the root element,
 * then builds a Session from the active session's values and writes it into the same object. The
 * exists methods let callers test for each part without handling InvalidRequest.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** DOM implementation of request for the
  * simulation structure
  */
public class CenManRpSimulacionRequestDOMImpl extends RequestDOMImp
                        implements ICenManRpSimulacionRequest{

        /** Main object */
        private ICenManRpSimulacionRequest.__CenManRpSimulacion__ mainObject;


        /** Constructor with initial DOM document */
        public CenManRpSimulacionRequestDOMImpl(Document document){
                super(document);
                // Runs after super(document) so that getDocument() and getActiveSession() work on
                // this document.
                initialize();
        }

        /** Set DOM document */
        public final void setDocument(Document document){
                super.setDocument(document);
                // Both the parsed fields and the session are rebuilt for the new document.
                initialize();
        }

        /** Initialize components and pass the active session to the main object */
        private void initialize(){
                mainObject=new ICenManRpSimulacionRequest.__CenManRpSimulacion__();
                try{
                        StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true, false);
                        mainObject.writeArranger(arranger);
                        arranger.fillFromNode(getDocument().getDocumentElement());
                        // The active session's eight values are passed to the Session constructor
                        // in its parameter order, so the main object carries user and session data
                        // alongside the parsed fields.
                        Request.ActiveSession activeSession=getActiveSession();
                        mainObject.writeSession(new Session(
                                activeSession.getUser(),
                                activeSession.getCountry(),
                                activeSession.getLanguage(),
                                activeSession.getProfile(),
                                activeSession.getMethod(),
                                activeSession.getSessionId(),
                                activeSession.getSessionAuthorityId(),
                                activeSession.getIPAddress()
                        ));
                }catch(InvalidValueFormatException ex){
                        // Unlike the sibling request classes, the whole exception is wrapped as
                        // the cause, keeping its type and stack trace.
                        throw new RuntimeException(ex);
                }catch(InvalidRequest ex){
                        // An InvalidRequest raised while reading the active session is wrapped the
                        // same way, so construction fails with an unchecked exception.
                        throw new RuntimeException(ex);
                }

        }

        // Mandatory fields

        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }


        // Getter methods

        public ICenManRpSimulacionRequest.Header getHeader() throws InvalidRequest{ return mainObject.getHeader(); }
        /**
         * Returns false both when the header is null and when reading it throws InvalidRequest.
         */
        public boolean existsHeader(){
                try{ return getHeader() != null; }catch(InvalidRequest ex){ return false; }
        }
        public ICenManRpSimulacionRequest.DataGlobal getDataGlobal() throws InvalidRequest{ return mainObject.getDataGlobal(); }
        /**
         * Same as existsHeader: both a null DataGlobal and an InvalidRequest give false.
         */
        public boolean existsDataGlobal(){
                try{ return getDataGlobal() != null; }catch(InvalidRequest ex){ return false; }
        }


}
