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
public class AuthorizeAutomaticConsumeOutPutResultDOMImpl extends ResultDOMImpl implements IAuthorizeAutomaticConsumeOutPutResult {
   
   /**
    * A fresh, empty structure per initialize. setDocument drops any list set before it.
    */
   private __AuthorizeAutomaticConsumeOutPut__ mainObject;
   
   
   /**
    * Empty constructor
    * @throws InvalidResult if some value provided it's not allowed
    */
   public AuthorizeAutomaticConsumeOutPutResultDOMImpl() throws InvalidResult{
      // initialize dereferences getDocument(), so the superclass must already hold a document
      // here.
      initialize();
   }
   
   
   /**
    * Constructor
    * @param d XML result
    * @throws InvalidResult if some value provided it's not allowed
    */
   public AuthorizeAutomaticConsumeOutPutResultDOMImpl(Document d) throws InvalidResult{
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
      mainObject = new __AuthorizeAutomaticConsumeOutPut__();
      StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,false,true);
      mainObject.writeArranger(arr);
      // Binds the root as the output node only. Nothing is read from the existing document.
      arr.setSourceNode(getDocument().getDocumentElement());
   }
   
   
   /**Checks existence of all mandatory fields
    * @throws MissingMandatoryFieldException If some mandatory field is missing
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
       /**
    * Setter for property resultAddAnalysisList
    * @param resultAddAnalysisList new value
    * @throws InvalidResult if new value it's not allowed
    */
    public void setResultAddAnalysisList(IAuthorizeAutomaticConsumeOutPutResult.ResultAddAnalysisList resultAddAnalysisList) throws InvalidResult {
      
         // The list is handed to the structure as given, and no check is made here.
         mainObject.setResultAddAnalysisList(resultAddAnalysisList);
      
   }
   
   }
