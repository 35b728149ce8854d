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
public class AuthorizeAnalysisConsumeRequestDOMImpl extends RequestDOMImp implements IAuthorizeAnalysisConsumeRequest {
   
   /**
    * Rebuilt on every initialize. The same structure type also backs
    * AuthorizeAnalysisConsumeResultDOMImpl.
    */
   private __AuthorizeAnalysisConsume__ mainObject;
   
   
   /**
    * Constructor
    * @param d XML document
    */
   public AuthorizeAnalysisConsumeRequestDOMImpl(Document d) {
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
      mainObject = new __AuthorizeAnalysisConsume__();
      try {
         StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject,true,false);
         mainObject.writeArranger(arr);
         // The whole root element is read now, so a format error surfaces in the constructor or
         // setDocument.
         arr.fillFromNode(getDocument().getDocumentElement());

      }
      catch(InvalidValueFormatException e) {
         // Only the message is carried into the RuntimeException. The original exception is not
         // attached as cause, unlike in AltaModificacionConsumoRequestDOMImpl.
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
    * Getter for property parameterList
    */
    public IAuthorizeAnalysisConsumeRequest.ParameterList getParameterList() throws InvalidRequest{
      return mainObject.getParameterList();
   }
   
       /**
    * Getter for property qualitySamplesList
    */
    public IAuthorizeAnalysisConsumeRequest.QualitySamplesList getQualitySamplesList() throws InvalidRequest{
      return mainObject.getQualitySamplesList();
   }
   
       /**
    * Getter for property codParametroHumedad
    */
    public Long getCodParametroHumedad() throws InvalidRequest{
      return mainObject.getCodParametroHumedad();
   }
   
       }
