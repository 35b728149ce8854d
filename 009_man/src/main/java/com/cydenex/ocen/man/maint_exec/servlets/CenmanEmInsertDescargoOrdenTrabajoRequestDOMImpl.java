package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * A wrapper that uses a DOM Document to hold the XML for manageing the servlet request.
 */
public class CenmanEmInsertDescargoOrdenTrabajoRequestDOMImpl extends  
 RequestDOMImp implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoRequest{
   
   /**
    * getDescargo reads from this object. It is rebuilt together with the session data each time
    * the document is set.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoRequest.__CenmanEmInsertDescargoOrdenTrabajo__ mainObject;
   
   /**
    * DOMImpl must know the Document subclass
    */
   public CenmanEmInsertDescargoOrdenTrabajoRequestDOMImpl(final Document pXML) {
      super(pXML); 
      // Besides parsing, this copies the active session into mainObject, so the session must
      // already be available when the constructor runs.
      initialize();
   }

   /**
    * Sets a new XML document and initializes the MainObject from it
    */
   public final void setDocument(final Document pDocument) {
     super.setDocument(pDocument);
     // Re-running initialize also rewrites the session snapshot taken from getActiveSession.
     initialize();
   }
   
   /**
    * Initializes the MainObject based on the current document and the active session
    */
   private void initialize() {
     mainObject = new ICenmanEmInsertDescargoOrdenTrabajoRequest.__CenmanEmInsertDescargoOrdenTrabajo__();  //crea un MainObject de tipo ICenmanEmInsertDescargoOrdenTrabajoRequest.__CenmanEmInsertDescargoOrdenTrabajo__
     try{
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false); //crea un structureArrangerDOMImpl a partir del MainObject
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       arranger.fillFromNode(getDocument().getDocumentElement()); //llena la estructura generada con los datos contenidos en el documento
       // The session is read only after fillFromNode succeeds, so a format error stops
       // initialization before the session is touched.
       Request.ActiveSession activeSession = this.getActiveSession();
       // Eight session values are passed by position. Their order must match the parameter order
       // of the Session constructor.
       mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
     }
     catch(InvalidValueFormatException pExc){
       // Unlike the sibling request wrappers, the original exception is kept as cause here.
       throw new RuntimeException(pExc);
     } catch (InvalidRequest pExc){
       // A failure while reading the active session is also turned into a RuntimeException.
       throw new RuntimeException(pExc);
     }
   }
   
   /**
    * Validates that all the mandatory fields specified in the WSDL are in the <code>Request</code>
    *
    * @throws MissingMandatoryFieldException when a field that is specified as minimun one time is not Present.
    * @throws InvalidValueFormatException when a field value does not comply with the format define for that value
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); //Invoca al valida topMostStruct para que evalue el cumplimiento de los cardinality de los campos
   }
   
      /**
      * Returns field Descargo
      *
      * @returns field Descargo
      *
      * @throws InvalidRequest when the field is not a sequence or is of a different class from those specified in the ISF
      */
      public com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoRequest.Descargo getDescargo()  throws InvalidRequest{ return mainObject.getDescargo();  }
   
      /**
      * Returns true if field Descargo exists in the servlet
      *
      * @returns false if Descargo does not exists
      */
      public boolean existsDescargo(){
        // Returns false both when Descargo is null and when its getter throws InvalidRequest. The
        // two cases are not told apart.
        try{ return (getDescargo() == null)?false:true;  }
      catch(InvalidRequest e){ return false;  }}
         
}
