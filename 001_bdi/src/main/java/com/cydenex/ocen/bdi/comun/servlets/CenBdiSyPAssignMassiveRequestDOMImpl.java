/*
 * Reads an incoming massive-assignment request. initialize binds a generated holder to the
 * document root, fills the holder from that root, and copies the request's active session into it.
 * The constructor and setDocument both rerun initialize, so the holder matches the most recent
 * document. getAssingMassive reads the filled holder, and existsAssingMassive turns it into a
 * yes-or-no answer.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPAssignMassiveRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPAssignMassiveRequest {

   private __CenBdiSyPAssignMassive__ mainObject;

   public CenBdiSyPAssignMassiveRequestDOMImpl(Document document) {
      super(document);
      initialize();
   }

   public final void setDocument(Document document) {
      super.setDocument(document);
      initialize();
   }

   private void initialize() {
      mainObject = new __CenBdiSyPAssignMassive__();
      try {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         // The active session is copied field by field into a new Session owned by the holder, so
         // later reads go through the holder instead of the request.
         Request.ActiveSession session = getActiveSession();
         mainObject.writeSession(new Session(
            session.getUser(),
            session.getCountry(),
            session.getLanguage(),
            session.getProfile(),
            session.getMethod(),
            session.getSessionId(),
            session.getSessionAuthorityId(),
            session.getIPAddress()
         ));
      } catch (InvalidValueFormatException ex) {
         // Checked failures from filling or from copying the session are rethrown unchecked, with
         // the original kept as the cause. For this reason neither the constructor nor setDocument
         // declares them.
         throw new RuntimeException(ex);
      } catch (InvalidRequest ex) {
         throw new RuntimeException(ex);
      }
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

   public ICenBdiSyPAssignMassiveRequest.AssingMassive getAssingMassive() throws InvalidRequest {
      return mainObject.getAssingMassive();
   }

   /**
    * Returns false both when the value is null and when reading it raises InvalidRequest, so
    * callers cannot tell the two apart.
    */
   public boolean existsAssingMassive() {
      try {
         return getAssingMassive() != null;
      } catch (InvalidRequest ex) {
         return false;
      }
   }

}
