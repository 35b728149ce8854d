package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request created from XML with DOM capabilities
 *
 */
public class AutomaticAssignmentRequestDOMImpl extends RequestDOMImp implements IAutomaticAssignmentRequest {
   
   /**
    * Rebuilt on every initialize. Its single list reflects only the latest document.
    */
   private __AutomaticAssignment__ mainObject;
   
   
   /**
    * Constructor
    * @param d XML document
    */
   public AutomaticAssignmentRequestDOMImpl(Document d) {
      super(d);
      initialize();
   }
   
   
   /**
    * Sets XML document as object's current value, and processes  it
    * @param d New document
    */
   public final void setDocument(Document d) {
      super.setDocument(d);
      initialize();
   }
   
   
   //Main initialization route
   private void initialize() {
      mainObject = new __AutomaticAssignment__();
      try {
         StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,true,false);
         mainObject.writeArranger(arr);
         // The whole root element is read now, so a format error surfaces here, not in
         // getAssignmentsList.
         arr.fillFromNode(getDocument().getDocumentElement());

      }
      catch(InvalidValueFormatException e) {
         // Only the message survives. The original exception is not attached as cause.
         throw new RuntimeException(e.getMessage());
      }
   }
   
   
   /**Checks existence of all mandatory fields
    * @throws MissingMandatoryFieldException If some mandatory field is missing
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
   /**
    * Getter for property assignmentsList
    */
    public IAutomaticAssignmentRequest.AssignmentsList getAssignmentsList() throws InvalidRequest{
      return mainObject.getAssignmentsList();
   }
   
       }
