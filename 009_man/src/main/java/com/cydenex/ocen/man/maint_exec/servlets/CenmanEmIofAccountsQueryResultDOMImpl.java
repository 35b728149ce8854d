package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Basic implementation of the <code>Result</code> as a wrapper for Document that is using a <code>MainObject</code>
 */
public class CenmanEmIofAccountsQueryResultDOMImpl extends  
 ResultDOMImpl implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryResult{
   
   /**
    * setListAccounts writes through this object. It is rebuilt every time the document is set.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryResult.__CenmanEmIofAccountsQuery__ mainObject;
   
   /**
    * Inner Document constructor, intended for new DOMImpl
    * @throws InvalidResult when one of the elements of SEQUENCE or ELEMENT classes cannot be created
    */
   public CenmanEmIofAccountsQueryResultDOMImpl() throws InvalidResult{
       // initialize dereferences getDocument() at once, so super() must leave a document in place.
       super();
       initialize();
   }
   
  
   /**
    * DOMImpl must know the Document subclass
    * @throws InvalidResult when one of the elements of SEQUENCE or ELEMENT classes cannot be created
    */
   public CenmanEmIofAccountsQueryResultDOMImpl(final Document pXML) throws InvalidResult {
      super(pXML); 
      initialize();
   }   
   
   /**
    * Sets a new XML document, initializing the object structure
    */
   public final void setDocument(final Document pDocument) {
       super.setDocument(pDocument);
       // The previous MainObject is dropped. A list set earlier does not carry over to the new
       // document.
       initialize();
   }      
   

   /**
    * Regenerates the <code>MainObject</code> based on the ResultDOM
    */
   private void initialize() {
       mainObject = new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryResult.__CenmanEmIofAccountsQuery__();
       // As in the matching request wrapper, this uses the subclass StructureArrangerDOMImpl3, so
       // the cast in validateMandatoryFields still holds. The flag pair false, true is the
       // result-side one.
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject,false,true); //crea un structureArrangerDOMImpl3 a partir del MainObject
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       // The structure is only bound to the root element. No fillFromNode call is made.
       arranger.setSourceNode(getDocument().getDocumentElement()); //asocia la estructura generada al elemento raíz del documento
   }
   
   /**
    * Validates that all the mandatory fields specified in the WSDL are in the <code>Result</code>
    *
    * @throws MissingMandatoryFieldException when a field that is specified as minimun one time is not Present.
    * @throws InvalidValueFormatException    when a field value does not comply with the format define for that value.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
     ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct(); //Invoca al valida topMostStruct para que evalue el cumplimiento de los cardinality de los campos
   }
   
      /**
      * Sets field ListAccounts
      *
      *
      * @throws InvalidResult when the set is not allowed by the way the element was defined
      */
      public void setListAccounts( com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryResult.ListAccounts pListAccounts) throws InvalidResult{ mainObject.setListAccounts(pListAccounts);  }
         
}
