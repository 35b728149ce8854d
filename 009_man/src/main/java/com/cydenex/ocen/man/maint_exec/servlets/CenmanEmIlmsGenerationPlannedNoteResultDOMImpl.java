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
public class CenmanEmIlmsGenerationPlannedNoteResultDOMImpl extends  
 ResultDOMImpl implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteResult{
   
   /**
    * setCodReturn writes through this object. It is replaced, not reused, each time the document
    * changes.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteResult.__CenmanEmIlmsGenerationPlannedNote__ mainObject;
   
   /**
    * Inner Document constructor, intended for new DOMImpl
    * @throws InvalidResult when one of the elements of SEQUENCE or ELEMENT classes cannot be created
    */
   public CenmanEmIlmsGenerationPlannedNoteResultDOMImpl() throws InvalidResult{
       // After super() a document must already exist, because initialize calls
       // getDocument().getDocumentElement() straight away.
       super();
       initialize();
   }
   
  
   /**
    * DOMImpl must know the Document subclass
    * @throws InvalidResult when one of the elements of SEQUENCE or ELEMENT classes cannot be created
    */
   public CenmanEmIlmsGenerationPlannedNoteResultDOMImpl(final Document pXML) throws InvalidResult {
      super(pXML); 
      // The structure is bound right after the superclass stores the given document. Reversing the
      // two calls would bind to whatever document was there before.
      initialize();
   }   
   
   /**
    * Sets a new XML document, initializing the object structure
    */
   public final void setDocument(final Document pDocument) {
       super.setDocument(pDocument);
       // A fresh MainObject is bound to the new document. A value set through setCodReturn before
       // this call is not carried over.
       initialize();
   }      
   

   /**
    * Regenerates the <code>MainObject</code> based on the ResultDOM
    */
   private void initialize() {
       mainObject = new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIlmsGenerationPlannedNoteResult.__CenmanEmIlmsGenerationPlannedNote__();
       // Result wrappers pass the flag pair false, true, the reverse of the request wrappers.
       // Nothing here is caught.
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true); //crea un structureArrangerDOMImpl a partir del MainObject
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       // Unlike the request wrappers, fillFromNode is not called. The structure is only bound to
       // the root element.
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
      * Sets field CodReturn
      *
      *
      * @throws InvalidResult when the set is not allowed by the way the element was defined
      */
      public void setCodReturn( Long pCodReturn) throws InvalidResult{ mainObject.setCodReturn(pCodReturn);  }
         
}
