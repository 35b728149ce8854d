/*
 * Writes a result into an XML DOM document through a __InformTraspasos__ structure. initialize
 * attaches a StructureArrangerDOMImpl bound to the root element as its source, and the setters
 * hand ListUS, ListDatasOri and ListDatasDes to that object.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class InformTraspasosResultDOMImpl extends ResultDOMImpl implements IInformTraspasosResult {
   public InformTraspasosResultDOMImpl() throws InvalidResult {
      initialize();
   }

   public InformTraspasosResultDOMImpl(Document doc) throws InvalidResult {
      super(doc);
      initialize();
   }

   public final void setDocument(Document doc) {
      super.setDocument(doc);
      initialize();
   }

   /**
    * The object is rebuilt on every setDocument, so anything set before is left on the old object.
    * getDocument() must already have a root element here.
    */
   private void initialize() {
      mainObject= new __InformTraspasos__();
      StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject,false,true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }

   /**
    * The cast relies on initialize having installed the DOM arranger.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

      /**
       * Setters only delegate, and mandatory fields are checked separately through
       * validateMandatoryFields.
       */
      public void setListUS(ListUS myListUS) throws InvalidResult {
      mainObject.setListUS(myListUS);
    }

      public void setListDatasOri(ListDatasOri myListDatasOri) throws InvalidResult {
      mainObject.setListDatasOri(myListDatasOri);
    }

      public void setListDatasDes(ListDatasDes myListDatasDes) throws InvalidResult {
      mainObject.setListDatasDes(myListDatasDes);
    }

   private __InformTraspasos__ mainObject;
}
