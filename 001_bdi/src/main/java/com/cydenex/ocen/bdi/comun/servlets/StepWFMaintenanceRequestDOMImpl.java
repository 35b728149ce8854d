/*
 * Wraps an incoming XML request document as a typed step-maintenance request. On construction, and
 * again whenever a new document is set, it builds a fresh inner structure object, attaches a
 * reading arranger to it and fills it from the document's root element. It then stamps the inner
 * object with a Session copied field by field from the request's active session. The getters
 * delegate to that inner object, and each exists method reports false both for a null value and
 * for an InvalidRequest.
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

public class StepWFMaintenanceRequestDOMImpl extends RequestDOMImp implements IStepWFMaintenanceRequest
{
// instance variable declaration

   private IStepWFMaintenanceRequest.__StepWFMaintenance__ mainObject;

// constructors

   public StepWFMaintenanceRequestDOMImpl(Document theDocument) 
   {
      super(theDocument);
      initialize();
   }

// public setters
   public final void setDocument(Document theDocument)
   {
      // The base document must be swapped first, because initialize reads the root element of
      // whatever document the base class now holds.
      super.setDocument(theDocument);
      // Again on document setup
      initialize();
   }   
   
   /**
    * The arranger is attached to mainObject before fillFromNode reads the root element, and the
    * session is copied only after the XML has been read. Both checked exceptions are rethrown as
    * RuntimeException, which is why the constructor and setDocument declare none.
    */
   private void initialize()
   {
      this.mainObject = new IStepWFMaintenanceRequest.__StepWFMaintenance__();
      // Again is to fill the mainObject from the XML
      try{
         StructureArrangerDOMImpl arrangerForReading = new StructureArrangerDOMImpl(this.mainObject,true,false);
         this.mainObject.writeArranger(arrangerForReading); // Sets the arranger to internal object
         arrangerForReading.fillFromNode(this.getDocument().getDocumentElement()); // Allocates the object itself
         Request.ActiveSession myActiveSession = this.getActiveSession();
         this.mainObject.writeSession(new Session(myActiveSession.getUser(),myActiveSession.getCountry(),
            myActiveSession.getLanguage(),myActiveSession.getProfile(),
            myActiveSession.getMethod(),myActiveSession.getSessionId(),
            myActiveSession.getSessionAuthorityId(),myActiveSession.getIPAddress()));
      } catch (InvalidValueFormatException ivfe){
         throw new RuntimeException(ivfe);
      } catch (InvalidRequest ire){
         throw new RuntimeException(ire);
      }
   }
         

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
   {
      // The cast depends on initialize having stored a StructureArrangerDOMImpl on mainObject, so
      // this can only be called after a document has been set.
      StructureArrangerDOMImpl theMainStructure = (StructureArrangerDOMImpl)this.mainObject.readArranger();
      theMainStructure.validateTopMostStruct();
   }
   
   public IStepWFMaintenanceRequest.StepList getStepList() throws InvalidRequest
   {
      return this.mainObject.getStepList();
   }

   public boolean existsStepList()
   {
      try
      {
         // A thrown InvalidRequest is swallowed here, so a caller cannot tell an absent step list
         // from one that failed to read.
         return (getStepList() != null);
      }
      catch (InvalidRequest ex)
      {
         return false;
      }
   }
   public java.lang.Long getCodModule() throws InvalidRequest
   {
      return this.mainObject.getCodModule();
   }

   public boolean existsCodModule()
   {
      try
      {
         // Same pattern as existsStepList: null or an InvalidRequest both yield false.
         return (getCodModule() != null);
      }
      catch (InvalidRequest ex)
      {
         return false;
      }
   }
}
