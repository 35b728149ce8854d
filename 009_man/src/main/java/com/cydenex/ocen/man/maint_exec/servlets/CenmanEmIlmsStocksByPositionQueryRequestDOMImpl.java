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
public class CenmanEmIlmsStocksByPositionQueryRequestDOMImpl extends  
 RequestDOMImp implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsStocksByPositionQueryRequest{
   
   /**
    * getSupplyId and getStoreCode read from this object. It is rebuilt from scratch whenever the
    * document is set.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsStocksByPositionQueryRequest.__CenmanEmIlmsStocksByPositionQuery__ mainObject;
   
   /**
    * DOMImpl must know the Document subclass
    */
   public CenmanEmIlmsStocksByPositionQueryRequestDOMImpl(final Document pXML) {
      // The document must be stored before initialize, which reads it through getDocument.
      super(pXML); 
      initialize();
   }

   /**
    * Sets a new XML document and initializes the MainObject from it
    */
   public final void setDocument(final Document pDocument) {
     super.setDocument(pDocument);
     // Without this call the getters would still answer from the previous document. That is why
     // setDocument is final.
     initialize();
   }
   
   /**
    * Initializes the MainObject based on the current document
    */
   private void initialize() {
     mainObject = new ICenmanEmIlmsStocksByPositionQueryRequest.__CenmanEmIlmsStocksByPositionQuery__();  //crea un MainObject de tipo ICenmanEmIlmsStocksByPositionQueryRequest.__CenmanEmIlmsStocksByPositionQuery__
     try{
       // Same flag pair, true, false, as the other request wrappers in this package.
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false); //crea un structureArrangerDOMImpl a partir del MainObject
       // validateMandatoryFields later retrieves this arranger through readArranger.
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       arranger.fillFromNode(getDocument().getDocumentElement()); //llena la estructura generada con los datos contenidos en el documento
     }
     catch(InvalidValueFormatException pExc){
       // A format error surfaces unchecked from the constructor or setDocument, carrying only the
       // original message.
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
      * Returns field SupplyId
      *
      * @returns field SupplyId
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public Long getSupplyId()  throws InvalidRequest{ return mainObject.getSupplyId();  }
         
      /**
      * Returns field StoreCode
      *
      * @returns field StoreCode
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getStoreCode()  throws InvalidRequest{ return mainObject.getStoreCode();  }
         
}
