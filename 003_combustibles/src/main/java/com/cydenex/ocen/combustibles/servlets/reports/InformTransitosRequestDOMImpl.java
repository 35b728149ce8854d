/*
 * Reads a request from an XML DOM document into a __InformTransitos__ structure. initialize builds
 * the object, attaches a StructureArrangerDOMImpl to it and fills it from the root element, and
 * every getter reads from that filled object. Both the constructor and setDocument run initialize,
 * so a new document rebuilds the object and replaces all previously read values.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class InformTransitosRequestDOMImpl extends RequestDOMImp implements IInformTransitosRequest {
   public InformTransitosRequestDOMImpl(Document doc) {
      super(doc);
      initialize();
   }

   public final void setDocument(Document doc) {
      super.setDocument(doc);
      initialize();
   }

   /**
    * A format error during the fill is rethrown as an unchecked RuntimeException carrying only its
    * message. That is why neither the constructor nor setDocument declares it.
    */
   private void initialize() {
      mainObject= new __InformTransitos__();
      try {
         StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject,true,false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      } catch(InvalidValueFormatException ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * The cast holds because initialize installs a StructureArrangerDOMImpl as the arranger.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * Getters delegate to mainObject, which was filled from the root element during initialize.
    */
   public Date getDate() throws InvalidRequest {
      return mainObject.getDate();
   }

      public Long getTypeFuel() throws InvalidRequest {
         return mainObject.getTypeFuel();
      }

      public Long getSubtypeFuel() throws InvalidRequest {
         return mainObject.getSubtypeFuel();
      }

      public Long getFuel() throws InvalidRequest {
         return mainObject.getFuel();
      }

      public Long getNUnidadSumin() throws InvalidRequest {
         return mainObject.getNUnidadSumin();
      }

   private __InformTransitos__ mainObject;
}
