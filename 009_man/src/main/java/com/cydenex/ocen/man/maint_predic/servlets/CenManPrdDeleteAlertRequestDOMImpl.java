/*
 * Turns an incoming XML request for deleting an alert into a typed object that callers read.
 * Whenever a document arrives, through the constructor or setDocument, initialize builds a new
 * holder, fills it from the document's root element and then attaches the current session details.
 * validateMandatoryFields checks the filled top-level structure. getDeleteAlert and
 * existsDeleteAlert read the parsed data back.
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

public class CenManPrdDeleteAlertRequestDOMImpl
          extends RequestDOMImp
         implements ICenManPrdDeleteAlertRequest {

        /**
         * Replaced on every document change, so data parsed from an earlier document does not
         * carry over.
         */
        private __CenManPrdDeleteAlert__ mainObject;

        public CenManPrdDeleteAlertRequestDOMImpl(Document document) {
               super(document);
               initialize();
        }

        /**
         * Rebuilds the holder right after the base class takes the new document, keeping the two
         * in step.
         */
        public final void setDocument(Document document) {
               super.setDocument(document);
               initialize();
        }

        private void initialize() {
               mainObject=new __CenManPrdDeleteAlert__();
                try {
                   StructureArrangerDOMImpl __Arranger;
                    __Arranger=new StructureArrangerDOMImpl(mainObject,true,false);
                    mainObject.writeArranger(__Arranger);
                    // Reads the document's values into the holder through the arranger just
                    // registered on it.
                    __Arranger.fillFromNode(getDocument().getDocumentElement());
                   
                   Request.ActiveSession __Session=getActiveSession();
                   // Copies each detail of this request's active session into a new Session stored
                   // on the holder.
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
                   // Both checked exceptions are wrapped with their cause, so the constructor and
                   // setDocument can throw without declaring them.
                   throw new RuntimeException(ex);
                } catch (InvalidRequest ex) {
                   throw new RuntimeException(ex);
               }
        }

        public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
               ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

        public ICenManPrdDeleteAlertRequest.DeleteAlert getDeleteAlert() throws InvalidRequest{
               return mainObject.getDeleteAlert();
        }

        /**
         * Gives false both when the getter returns null and when it throws InvalidRequest.
         */
        public boolean existsDeleteAlert(){
        	try {
        		return (getDeleteAlert()!=null);
        	}catch (InvalidRequest ex) {
        		return false;
        	}
        }
}
