/*
 * Reads an incoming XML request for an existences-regularisation check into a
 * __RegulariceExistencesCheck__ holder and exposes a single String through get(). Construction and
 * setDocument both run initialize, which attaches a StructureArrangerDOMImpl to a new holder and
 * fills it from the root element. validateMandatoryFields and get then use only the filled holder.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of IRegulariceExistencesCheckRequest over a DOM document.
 *
 * @see IRegulariceExistencesCheckRequest
 */
public class RegulariceExistencesCheckRequestDOMImpl extends RequestDOMImp implements IRegulariceExistencesCheckRequest{

   private IRegulariceExistencesCheckRequest.__RegulariceExistencesCheck__ mainObject;
   public RegulariceExistencesCheckRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final, so every replacement document goes through initialize and gets a new holder; the
    * previous values are not merged in.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new IRegulariceExistencesCheckRequest.__RegulariceExistencesCheck__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Parsing is eager: the whole root element is read here, so later calls to get do not
         // touch the DOM.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // initialize has no throws clause, so the checked format error becomes a RuntimeException
         // that keeps only its message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns the String the holder read from the document during initialize; it is passed back
    * unchanged.
    */
   public String get() throws InvalidRequest {
      return mainObject.get();
   }

}
