/*
 * Parses an incoming XML request into a __RegulExisInAlmInt__ holder and exposes its GeneralData
 * part. The constructor and setDocument call initialize, which creates the holder, attaches a
 * StructureArrangerDOMImpl and fills the holder from the root element. After that, getGeneralData
 * and validateMandatoryFields read only from the holder.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of IRegulExisInAlmIntRequest over a DOM document.
 *
 * @see IRegulExisInAlmIntRequest
 */
public class RegulExisInAlmIntRequestDOMImpl extends RequestDOMImp implements IRegulExisInAlmIntRequest{

   /**
    * Rebuilt whenever initialize runs, so it reflects the document given to the constructor or to
    * the latest setDocument.
    */
   private IRegulExisInAlmIntRequest.__RegulExisInAlmInt__ mainObject;
   public RegulExisInAlmIntRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new IRegulExisInAlmIntRequest.__RegulExisInAlmInt__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // All parsing happens here, so a format error appears when the object is built or its
         // document is replaced, not when getGeneralData is called.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The checked format error is rethrown unchecked, because neither caller of initialize
         // declares it, and only its message is passed on.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public GeneralData getGeneralData() throws InvalidRequest {
      return mainObject.getGeneralData();
   }

}
