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
public class CenmanEmInsertDescargoOrdenTrabajoResultDOMImpl extends  
 ResultDOMImpl implements  com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoResult{
   
   /**
    * setDescargo writes through this object. A new one is created whenever the document changes.
    */
   private com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoResult.__CenmanEmInsertDescargoOrdenTrabajo__ mainObject;
   
   /**
    * Inner Document constructor, intended for new DOMImpl
    * @throws InvalidResult when one of the elements of SEQUENCE or ELEMENT classes cannot be created
    */
   public CenmanEmInsertDescargoOrdenTrabajoResultDOMImpl() throws InvalidResult{
       // A document must exist once super() returns, because initialize calls
       // getDocument().getDocumentElement() immediately.
       super();
       initialize();
   }
   
  
   /**
    * DOMImpl must know the Document subclass
    * @throws InvalidResult when one of the elements of SEQUENCE or ELEMENT classes cannot be created
    */
   public CenmanEmInsertDescargoOrdenTrabajoResultDOMImpl(final Document pXML) throws InvalidResult {
      super(pXML); 
      // Binding happens only after the superclass has stored pXML.
      initialize();
   }   
   
   /**
    * Sets a new XML document, initializing the object structure
    */
   public final void setDocument(final Document pDocument) {
       super.setDocument(pDocument);
       // A Descargo set before this call stays with the discarded MainObject and is not copied to
       // the new document.
       initialize();
   }      
   

   /**
    * Regenerates the <code>MainObject</code> based on the ResultDOM
    */
   private void initialize() {
       mainObject = new com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoResult.__CenmanEmInsertDescargoOrdenTrabajo__();
       // Result wrappers pass false, true, the reverse of the request wrappers.
       StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true); //crea un structureArrangerDOMImpl a partir del MainObject
       mainObject.writeArranger(arranger); //escribe el MainObject con las rutinas que trae arranger
       // The structure is bound to the root element, not filled from it. fillFromNode is never
       // called here.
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
      * Sets field Descargo
      *
      *
      * @throws InvalidResult when the set is not allowed by the way the element was defined
      */
      public void setDescargo( com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmInsertDescargoOrdenTrabajoResult.Descargo pDescargo) throws InvalidResult{ mainObject.setDescargo(pDescargo);  }
         
}
