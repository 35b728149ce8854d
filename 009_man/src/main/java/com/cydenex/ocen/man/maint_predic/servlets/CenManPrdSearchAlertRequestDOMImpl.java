/*
 * Parses an XML search request for alerts into a typed holder and exposes the search criteria
 * through getSearchAlert. The constructor and setDocument both run initialize, which creates a new
 * holder, fills it from the document's root element and then stores a copy of the active session's
 * details on it. validateMandatoryFields checks the filled top-level structure. existsSearchAlert
 * offers a non-throwing presence test.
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

public class CenManPrdSearchAlertRequestDOMImpl
          extends RequestDOMImp
         implements ICenManPrdSearchAlertRequest {

        /**
         * Recreated whenever the document changes, so it always reflects the most recent document.
         */
        private __CenManPrdSearchAlert__ mainObject;

        public CenManPrdSearchAlertRequestDOMImpl(Document document) {
               super(document);
               initialize();
        }

        public final void setDocument(Document document) {
               super.setDocument(document);
               initialize();
        }

        private void initialize() {
               mainObject=new __CenManPrdSearchAlert__();
                try {
                   StructureArrangerDOMImpl __Arranger;
                    __Arranger=new StructureArrangerDOMImpl(mainObject,true,false);
                    mainObject.writeArranger(__Arranger);
                    // Filling runs first; if the document holds a badly formatted value, the
                    // session step is never reached.
                    __Arranger.fillFromNode(getDocument().getDocumentElement());
                   
                   Request.ActiveSession __Session=getActiveSession();
                   // Stores on the holder the user, locale, profile, method, session ids and IP
                   // address read from the active session.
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
                   // Wrapped with the cause kept, so callers see the original exception inside the
                   // unchecked one.
                   throw new RuntimeException(ex);
                } catch (InvalidRequest ex) {
                   throw new RuntimeException(ex);
               }
        }

        public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
               ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

        public ICenManPrdSearchAlertRequest.SearchAlert getSearchAlert() throws InvalidRequest{
               return mainObject.getSearchAlert();
        }

        /**
         * Gives false when the search data is absent or the getter throws InvalidRequest, so it
         * never throws that exception.
         */
        public boolean existsSearchAlert(){
        	try {
        		return (getSearchAlert()!=null);
        	}catch (InvalidRequest ex) {
        		return false;
        	}
        }
}
