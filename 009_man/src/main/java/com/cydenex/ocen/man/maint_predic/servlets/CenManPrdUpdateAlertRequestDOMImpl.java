/*
 * Maps an XML request for updating an alert onto a typed holder and exposes the data through
 * getUpdateAlert. On construction and on every setDocument, initialize makes a new holder, fills
 * it from the document's root element and then attaches a copy of the active session.
 * validateMandatoryFields checks the filled top-level structure. existsUpdateAlert reports whether
 * update data is present.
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

public class CenManPrdUpdateAlertRequestDOMImpl
          extends RequestDOMImp
         implements ICenManPrdUpdateAlertRequest {

        /**
         * Rebuilt with each document, so its values come from the latest document only.
         */
        private __CenManPrdUpdateAlert__ mainObject;

        public CenManPrdUpdateAlertRequestDOMImpl(Document document) {
               super(document);
               initialize();
        }

        public final void setDocument(Document document) {
               super.setDocument(document);
               initialize();
        }

        private void initialize() {
               mainObject=new __CenManPrdUpdateAlert__();
                try {
                   StructureArrangerDOMImpl __Arranger;
                    __Arranger=new StructureArrangerDOMImpl(mainObject,true,false);
                    mainObject.writeArranger(__Arranger);
                    // Document values are loaded before the session is attached.
                    __Arranger.fillFromNode(getDocument().getDocumentElement());
                   
                   Request.ActiveSession __Session=getActiveSession();
                   // A new Session is built from each detail of the active session and written
                   // into the holder.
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
                   // Both checked exceptions are rethrown unchecked with their cause, so a bad
                   // document makes the constructor or setDocument throw.
                   throw new RuntimeException(ex);
                } catch (InvalidRequest ex) {
                   throw new RuntimeException(ex);
               }
        }

        public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
               ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

        public ICenManPrdUpdateAlertRequest.UpdateAlert getUpdateAlert() throws InvalidRequest{
               return mainObject.getUpdateAlert();
        }

        /**
         * Gives false when the getter returns null or throws InvalidRequest.
         */
        public boolean existsUpdateAlert(){
        	try {
        		return (getUpdateAlert()!=null);
        	}catch (InvalidRequest ex) {
        		return false;
        	}
        }
}
