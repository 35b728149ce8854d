package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * A wrapper that uses a DOM Document to hold the XML for manageing the servlet request.
 */
public class CenmanEmIofBusinessUnitQueryRequestDOMImpl extends  
 RequestDOMImp implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofBusinessUnitQueryRequest{
   
   /**
    * getCompany reads from this object. It is replaced on every setDocument.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofBusinessUnitQueryRequest.__CenmanEmIofBusinessUnitQuery__ mainObject;
   
   /**
    * DOMImpl must know the Document subclass
    */
   public CenmanEmIofBusinessUnitQueryRequestDOMImpl(final Document pXML) {
      // The superclass must store pXML first, because initialize reads it back through
      // getDocument.
      super(pXML); 
      initialize();
   }

   /**
    * Sets a new XML document and initializes the MainObject from it
    */
   public final void setDocument(final Document pDocument) {
     super.setDocument(pDocument);
     // Rebuilds mainObject so getCompany reflects the new document and not the previous one.
     initialize();
   }
   
   /**
    * Initializes the MainObject based on the current document
    */
   private void initialize() {
     mainObject = new ICenmanEmIofBusinessUnitQueryRequest.__CenmanEmIofBusinessUnitQuery__();  //crea un MainObject de tipo ICenmanEmIofBusinessUnitQueryRequest.__CenmanEmIofBusinessUnitQuery__
     try{
       // Same flag pair, true, false, as the other request wrappers in this package.
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false); //crea un structureArrangerDOMImpl a partir del MainObject
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       arranger.fillFromNode(getDocument().getDocumentElement()); //llena la estructura generada con los datos contenidos en el documento
     }
     catch(InvalidValueFormatException pExc){
       // A format error leaves the constructor or setDocument as a RuntimeException holding only
       // the original message.
       throw new RuntimeException(pExc.getMessage());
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
      * Returns field Company
      *
      * @returns field Company
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getCompany()  throws InvalidRequest{ return mainObject.getCompany();  }
         
}
