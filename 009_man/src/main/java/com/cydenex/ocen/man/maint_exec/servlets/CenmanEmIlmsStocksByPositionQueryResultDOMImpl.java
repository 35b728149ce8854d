package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Basic implementation of the <code>Result</code> as a wrapper for Document that is using a <code>MainObject</code>
 */
public class CenmanEmIlmsStocksByPositionQueryResultDOMImpl extends  
 ResultDOMImpl implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsStocksByPositionQueryResult{
   
   /**
    * setListPosition writes through this object. It is replaced whenever the document changes.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsStocksByPositionQueryResult.__CenmanEmIlmsStocksByPositionQuery__ mainObject;
   
   /**
    * Inner Document constructor, intended for new DOMImpl
    * @throws InvalidResult when one of the elements of SEQUENCE or ELEMENT classes cannot be created
    */
   public CenmanEmIlmsStocksByPositionQueryResultDOMImpl() throws InvalidResult{
       // initialize dereferences getDocument() at once, so the superclass constructor must already
       // have created a document.
       super();
       initialize();
   }
   
  
   /**
    * DOMImpl must know the Document subclass
    * @throws InvalidResult when one of the elements of SEQUENCE or ELEMENT classes cannot be created
    */
   public CenmanEmIlmsStocksByPositionQueryResultDOMImpl(final Document pXML) throws InvalidResult {
      super(pXML); 
      // This runs after super(pXML), so the structure binds to the supplied document and not to an
      // earlier one.
      initialize();
   }   
   
   /**
    * Sets a new XML document, initializing the object structure
    */
   public final void setDocument(final Document pDocument) {
       super.setDocument(pDocument);
       // The old MainObject is discarded. A list set before this call does not move to the new
       // document.
       initialize();
   }      
   

   /**
    * Regenerates the <code>MainObject</code> based on the ResultDOM
    */
   private void initialize() {
       mainObject = new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsStocksByPositionQueryResult.__CenmanEmIlmsStocksByPositionQuery__();
       // The flag pair false, true is the one every result wrapper in this package passes.
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true); //crea un structureArrangerDOMImpl a partir del MainObject
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       // The structure is bound to the root element only. Unlike the request side, nothing calls
       // fillFromNode.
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
      * Sets field ListPosition
      *
      *
      * @throws InvalidResult when the set is not allowed by the way the element was defined
      */
      public void setListPosition( com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsStocksByPositionQueryResult.ListPosition pListPosition) throws InvalidResult{ mainObject.setListPosition(pListPosition);  }
         
}
