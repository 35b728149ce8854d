package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * A wrapper that uses a DOM Document to hold the XML for manageing the servlet request.
 */
public class CenmanEmIofAccountsQueryRequestDOMImpl extends  
 RequestDOMImp implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryRequest{
   
   /**
    * The three getters read from this object. Each setDocument replaces it with one parsed from
    * the new document.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryRequest.__CenmanEmIofAccountsQuery__ mainObject;
   
   /**
    * DOMImpl must know the Document subclass
    */
   public CenmanEmIofAccountsQueryRequestDOMImpl(final Document pXML) {
      super(pXML); 
      // A badly formatted value makes this constructor throw a RuntimeException.
      initialize();
   }

   /**
    * Sets a new XML document and initializes the MainObject from it
    */
   public final void setDocument(final Document pDocument) {
     super.setDocument(pDocument);
     // Without re-running initialize, the getters would still return values parsed from the
     // previous document.
     initialize();
   }
   
   /**
    * Initializes the MainObject based on the current document
    */
   private void initialize() {
     mainObject = new ICenmanEmIofAccountsQueryRequest.__CenmanEmIofAccountsQuery__();  //crea un MainObject de tipo ICenmanEmIofAccountsQueryRequest.__CenmanEmIofAccountsQuery__
     try{
       // StructureArrangerDOMImpl3 is assigned to a StructureArrangerDOMImpl variable, so it is a
       // subclass. The cast in validateMandatoryFields still holds.
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject,true,false); //crea un structureArrangerDOMImpl3 a partir del MainObject
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       // Only the subtree under the root element is read.
       arranger.fillFromNode(getDocument().getDocumentElement()); //llena la estructura generada con los datos contenidos en el documento
     }
     catch(InvalidValueFormatException pExc){
       // Only the message survives. The InvalidValueFormatException is not kept as cause.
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
   
      /**
      * Returns true if field Company exists in the servlet
      *
      * @returns false if Company does not exists
      */
      public boolean existsCompany(){
        // Returns false both when Company is null and when its getter throws InvalidRequest.
        try{ return (getCompany() == null)?false:true;  }
      catch(InvalidRequest e){ return false;  }}
         
      /**
      * Returns field BusinessUnit
      *
      * @returns field BusinessUnit
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getBusinessUnit()  throws InvalidRequest{ return mainObject.getBusinessUnit();  }
   
      /**
      * Returns true if field BusinessUnit exists in the servlet
      *
      * @returns false if BusinessUnit does not exists
      */
      public boolean existsBusinessUnit(){
        // Returns false both for a null BusinessUnit and for an InvalidRequest from its getter.
        try{ return (getBusinessUnit() == null)?false:true;  }
      catch(InvalidRequest e){ return false;  }}
         
      /**
      * Returns field CostCenter
      *
      * @returns field CostCenter
      *
      * @throws InvalidRequest when the field has not been defined as an element
      */
      public String getCostCenter()  throws InvalidRequest{ return mainObject.getCostCenter();  }
   
      /**
      * Returns true if field CostCenter exists in the servlet
      *
      * @returns false if CostCenter does not exists
      */
      public boolean existsCostCenter(){
        // Returns false both for a null CostCenter and for an InvalidRequest from its getter.
        // Callers cannot tell which case occurred.
        try{ return (getCostCenter() == null)?false:true;  }
      catch(InvalidRequest e){ return false;  }}
         
}
