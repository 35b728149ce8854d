package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Request created from XML with DOM capabilities
 *
 */
public class CcConsumeInputRequestDOMImpl extends RequestDOMImp implements ICcConsumeInputRequest {
   
   /**
    * Rebuilt on every initialize, so the four lists and the header fields always come from the
    * same, latest document.
    */
   private __CcConsumeInput__ mainObject;
   
   
   /**
    * Constructor
    * @param d XML document
    */
   public CcConsumeInputRequestDOMImpl(Document d) {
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
      mainObject = new __CcConsumeInput__();
      try {
         StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,true,false);
         mainObject.writeArranger(arr);
         // The whole root element is read now. A badly formatted value, such as the date, fails
         // the constructor or setDocument instead of getFecha.
         arr.fillFromNode(getDocument().getDocumentElement());

      }
      catch(InvalidValueFormatException e) {
         // Only the message survives. The original exception is not attached as cause, so its type
         // and stack are not available to callers.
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
    * Getter for property consumesPrevistosList
    */
    public ICcConsumeInputRequest.ConsumesPrevistosList getConsumesPrevistosList() throws InvalidRequest{
      return mainObject.getConsumesPrevistosList();
   }
   
       /**
    * Getter for property consumesMixList
    */
    public ICcConsumeInputRequest.ConsumesMixList getConsumesMixList() throws InvalidRequest{
      return mainObject.getConsumesMixList();
   }
   
       /**
    * Getter for property consumesCCEEList
    */
    public ICcConsumeInputRequest.ConsumesCCEEList getConsumesCCEEList() throws InvalidRequest{
      return mainObject.getConsumesCCEEList();
   }
   
       /**
    * Getter for property consumesProduccionList
    */
    public ICcConsumeInputRequest.ConsumesProduccionList getConsumesProduccionList() throws InvalidRequest{
      return mainObject.getConsumesProduccionList();
   }
   
       /**
    * Getter for property codCentral
    */
    public Long getCodCentral() throws InvalidRequest{
      // Returned as Long, so the value can be null when the field is absent.
      return mainObject.getCodCentral();
   }
   
       /**
    * Getter for property fecha
    */
    public Date getFecha() throws InvalidRequest{
      return mainObject.getFecha();
   }
   
       /**
    * Getter for property codEmpresa
    */
    public Long getCodEmpresa() throws InvalidRequest{
      return mainObject.getCodEmpresa();
   }
   
       }
