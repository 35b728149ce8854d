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
public class AuthorizeAnalysisConsumeResultDOMImpl extends ResultDOMImpl implements IAuthorizeAnalysisConsumeResult {
   
   /**
    * Same structure type as AuthorizeAnalysisConsumeRequestDOMImpl. A fresh instance per
    * initialize, so values set before setDocument are lost.
    */
   private __AuthorizeAnalysisConsume__ mainObject;
   
   
   /**
    * Empty constructor
    * @throws InvalidResult if some value provided it's not allowed
    */
   public AuthorizeAnalysisConsumeResultDOMImpl() throws InvalidResult{
      // initialize dereferences getDocument(), so the superclass must supply a document even when
      // none is passed.
      initialize();
   }
   
   
   /**
    * Constructor
    * @param d XML result
    * @throws InvalidResult if some value provided it's not allowed
    */
   public AuthorizeAnalysisConsumeResultDOMImpl(Document d) throws InvalidResult{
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
      mainObject = new __AuthorizeAnalysisConsume__();
      StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,false,true);
      mainObject.writeArranger(arr);
      // Binds the root as the output node without reading anything from it. Values arrive later
      // through the setter.
      arr.setSourceNode(getDocument().getDocumentElement());
   }
   
   
   /**Checks existence of all mandatory fields
    * @throws MissingMandatoryFieldException If some mandatory field is missing
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
       /**
    * Setter for property consumesContabilizedList
    * @param consumesContabilizedList new value
    * @throws InvalidResult if new value it's not allowed
    */
    public void setConsumesContabilizedList(IAuthorizeAnalysisConsumeResult.ConsumesContabilizedList consumesContabilizedList) throws InvalidResult {
      
         // The list is handed to the structure as given, and no check is made here.
         mainObject.setConsumesContabilizedList(consumesContabilizedList);
      
   }
   
   }
