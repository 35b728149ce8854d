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
public class AuthorizeAutomaticConsumeRequestDOMImpl extends RequestDOMImp implements IAuthorizeAutomaticConsumeRequest {
   
   /**
    * Rebuilt on every initialize, so only the latest document's values are held.
    */
   private __AuthorizeAutomaticConsume__ mainObject;
   
   
   /**
    * Constructor
    * @param d XML document
    */
   public AuthorizeAutomaticConsumeRequestDOMImpl(Document d) {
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
      mainObject = new __AuthorizeAutomaticConsume__();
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
    * Getter for property authorizeAutomaticConsumeList
    */
    public IAuthorizeAutomaticConsumeRequest.AuthorizeAutomaticConsumeList getAuthorizeAutomaticConsumeList() throws InvalidRequest{
      return mainObject.getAuthorizeAutomaticConsumeList();
   }
   
       /**
    * Getter for property supplyUnitList
    */
    public IAuthorizeAutomaticConsumeRequest.SupplyUnitList getSupplyUnitList() throws InvalidRequest{
      return mainObject.getSupplyUnitList();
   }
   
       /**
    * Getter for property codAlmacen
    */
    public long getCodAlmacen() throws InvalidRequest{
      // Returned as a primitive long, so there is no null for an absent value. The other request
      // classes return Long for their codes.
      return mainObject.getCodAlmacen();
   }
   
       /**
    * Getter for property codElemAlmac
    */
    public long getCodElemAlmac() throws InvalidRequest{
      return mainObject.getCodElemAlmac();
   }
   
       /**
    * Getter for property codEmpresa
    */
    public long getCodEmpresa() throws InvalidRequest{
      return mainObject.getCodEmpresa();
   }
   
       }
