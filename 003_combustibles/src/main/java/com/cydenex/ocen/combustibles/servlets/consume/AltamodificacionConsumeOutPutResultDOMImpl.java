package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result built from scratch gradually with DOM capabilities
 *
 */
public class AltamodificacionConsumeOutPutResultDOMImpl extends ResultDOMImpl implements IAltamodificacionConsumeOutPutResult {
   
   /**
    * A new, empty structure on every initialize. The setters fill it afterwards, so setDocument
    * discards anything set before.
    */
   private __AltamodificacionConsumeOutPut__ mainObject;
   
   
   /**
    * Empty constructor
    * @throws InvalidResult if some value provided it's not allowed
    */
   public AltamodificacionConsumeOutPutResultDOMImpl() throws InvalidResult{
      // No document is passed, yet initialize dereferences getDocument(). The superclass must
      // already hold a document at this point.
      initialize();
   }
   
   
   /**
    * Constructor
    * @param d XML result
    * @throws InvalidResult if some value provided it's not allowed
    */
   public AltamodificacionConsumeOutPutResultDOMImpl(Document d) throws InvalidResult{
      super(d);
      initialize();
   }
   
   
   /**
    * Sets XML document as object's current value, and processes  it
    * @param d New document
    */
   public final void setDocument(Document d){
      super.setDocument(d);
      initialize();
   }
   
   
   //Main initialization route
   private void initialize(){
      mainObject = new __AltamodificacionConsumeOutPut__();
      StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,false,true);
      mainObject.writeArranger(arr);
      // Only binds the root as the node to write into. Nothing is read from the document, unlike
      // the fillFromNode of the request classes.
      arr.setSourceNode(getDocument().getDocumentElement());
   }
   
   
   /**Checks existence of all mandatory fields
    * @throws MissingMandatoryFieldException If some mandatory field is missing
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
       /**
    * Setter for property nConsumos
    * @param nConsumos new value
    * @throws InvalidResult if new value it's not allowed
    */
    public void setNConsumos(String nConsumos) throws InvalidResult {
      
         // The value is taken as a String.
         mainObject.setNConsumos(nConsumos);
      
   }
   
       /**
    * Setter for property desError
    * @param desError new value
    * @throws InvalidResult if new value it's not allowed
    */
    public void setDesError(String desError) throws InvalidResult {
      
         mainObject.setDesError(desError);
      
   }
   
   }
