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
public class AuthorizeConsumeHourInputRequestDOMImpl extends RequestDOMImp implements IAuthorizeConsumeHourInputRequest {
   
   /**
    * Rebuilt on every initialize, so only the latest document's values are held.
    */
   private __AuthorizeConsumeHourInput__ mainObject;
   
   
   /**
    * Constructor
    * @param d XML document
    */
   public AuthorizeConsumeHourInputRequestDOMImpl(Document d) {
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
      mainObject = new __AuthorizeConsumeHourInput__();
      try {
         StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,true,false);
         mainObject.writeArranger(arr);
         // The whole root element is read now, so format errors surface in the constructor or
         // setDocument.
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
    * Getter for property consumesList
    */
    public IAuthorizeConsumeHourInputRequest.ConsumesList getConsumesList() throws InvalidRequest{
      return mainObject.getConsumesList();
   }
   
       /**
    * Getter for property codCentral
    */
    public Long getCodCentral() throws InvalidRequest{
      return mainObject.getCodCentral();
   }
   
       /**
    * Getter for property idCompany
    */
    public Long getIdCompany() throws InvalidRequest{
      return mainObject.getIdCompany();
   }
   
       }
