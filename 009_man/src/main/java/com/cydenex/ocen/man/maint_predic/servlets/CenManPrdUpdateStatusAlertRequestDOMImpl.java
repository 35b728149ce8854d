/*
 * Builds a typed view of an XML request that changes an alert's status, exposed through
 * getUpdateStatusAlert. The constructor and setDocument both run initialize, which creates a new
 * holder, fills it from the root element of the document and then writes in a copy of the active
 * session's details. validateMandatoryFields checks the filled top-level structure.
 * existsUpdateStatusAlert tests for the data without throwing.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManPrdUpdateStatusAlertRequestDOMImpl
          extends RequestDOMImp
         implements ICenManPrdUpdateStatusAlertRequest {

        /**
         * Replaced with each document, so no state survives a call to setDocument.
         */
        private __CenManPrdUpdateStatusAlert__ mainObject;

        public CenManPrdUpdateStatusAlertRequestDOMImpl(Document document) {
               super(document);
               initialize();
        }

        public final void setDocument(Document document) {
               super.setDocument(document);
               initialize();
        }

        private void initialize() {
               mainObject=new __CenManPrdUpdateStatusAlert__();
                try {
                   StructureArrangerDOMImpl __Arranger;
                    __Arranger=new StructureArrangerDOMImpl(mainObject,true,false);
                    mainObject.writeArranger(__Arranger);
                    // Fills the holder from the root element; a format error here skips the
                    // session step and ends in the catch below.
                    __Arranger.fillFromNode(getDocument().getDocumentElement());
                   
                   Request.ActiveSession __Session=getActiveSession();
                   // The session copy carries user, country, language, profile, method, both
                   // session ids and the IP address.
                   mainObject.writeSession(
                         new Session(
                                __Session.getUser(),
                                __Session.getCountry(),
                                __Session.getLanguage(),
                                __Session.getProfile(),
                                __Session.getMethod(),
                                __Session.getSessionId(),
                                __Session.getSessionAuthorityId(),
                                __Session.getIPAddress()
                         )
                   );
                } catch (InvalidValueFormatException ex) {
                   // The cause is kept in the unchecked wrapper, so the original error can still
                   // be inspected.
                   throw new RuntimeException(ex);
                } catch (InvalidRequest ex) {
                   throw new RuntimeException(ex);
               }
        }

        public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
               ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

        public ICenManPrdUpdateStatusAlertRequest.UpdateStatusAlert getUpdateStatusAlert() throws InvalidRequest{
               return mainObject.getUpdateStatusAlert();
        }

        /**
         * Gives false if the status data is missing or the getter throws InvalidRequest.
         */
        public boolean existsUpdateStatusAlert(){
        	try {
        		return (getUpdateStatusAlert()!=null);
        	}catch (InvalidRequest ex) {
        		return false;
        	}
        }
}
