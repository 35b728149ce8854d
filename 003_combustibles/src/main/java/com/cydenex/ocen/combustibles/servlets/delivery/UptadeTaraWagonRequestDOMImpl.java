/*
 * Parses an incoming update tara wagon request into the nested __UptadeTaraWagon__ structure. A
 * plain StructureArrangerDOMImpl is attached and filled from the document root. getListWagon
 * returns the wagon list from that structure. setDocument reruns the parse for a new document.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of IUptadeTaraWagonRequest over a DOM document.
 *
 * @see IUptadeTaraWagonRequest
 */
public class UptadeTaraWagonRequestDOMImpl extends RequestDOMImp implements IUptadeTaraWagonRequest{

   private IUptadeTaraWagonRequest.__UptadeTaraWagon__ mainObject;
   public UptadeTaraWagonRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new IUptadeTaraWagonRequest.__UptadeTaraWagon__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The checked format error is rethrown as unchecked with only its message, so
         // construction and setDocument throw no checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast matches the StructureArrangerDOMImpl that initialize installed.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public ListWagon getListWagon() throws InvalidRequest {
      return mainObject.getListWagon();
   }

}
