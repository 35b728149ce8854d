/*
 * Parses an incoming XML request into a __NewRegulExisInAlmInt__ holder and exposes its Data part.
 * The constructor and setDocument both run initialize, which builds a new holder, attaches a
 * StructureArrangerDOMImpl to it and fills the holder from the document's root element. getData
 * and validateMandatoryFields then work only on that holder, not on the DOM.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of INewRegulExisInAlmIntRequest over a DOM document.
 *
 * @see INewRegulExisInAlmIntRequest
 */
public class NewRegulExisInAlmIntRequestDOMImpl extends RequestDOMImp implements INewRegulExisInAlmIntRequest{

   /**
    * Replaced on each call to initialize, so values read from an earlier document do not carry
    * over to a new one.
    */
   private INewRegulExisInAlmIntRequest.__NewRegulExisInAlmInt__ mainObject;
   public NewRegulExisInAlmIntRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Being final, this cannot be overridden, so setting a new document always re-parses it and
    * discards the previous holder.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new INewRegulExisInAlmIntRequest.__NewRegulExisInAlmInt__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // The root element is read here, at construction or setDocument time, so a badly
         // formatted value surfaces now rather than later in getData.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The constructor and setDocument declare no checked exceptions, so the format error is
         // rethrown unchecked and carries only the original message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Data getData() throws InvalidRequest {
      return mainObject.getData();
   }

}
