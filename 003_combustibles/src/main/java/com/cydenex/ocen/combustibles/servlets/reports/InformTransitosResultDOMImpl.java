/*
 * Builds a result into an XML DOM document through a __InformTransitos__ structure. initialize
 * attaches a StructureArrangerDOMImpl that takes the document's root element as its source node,
 * and the three setters pass their lists to that object. setDocument reruns initialize, so lists
 * set before a document change stay on the discarded object.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class InformTransitosResultDOMImpl extends ResultDOMImpl implements IInformTransitosResult {
   public InformTransitosResultDOMImpl() throws InvalidResult {
      initialize();
   }

   public InformTransitosResultDOMImpl(Document doc) throws InvalidResult {
      super(doc);
      initialize();
   }

   public final void setDocument(Document doc) {
      super.setDocument(doc);
      initialize();
   }

   /**
    * Unlike the request side, the root element is only set as the source node and is not filled
    * from, and the arranger flags are reversed to (false, true). getDocument() must already return
    * a document with a root element, including after the no-argument constructor.
    */
   private void initialize() {
      mainObject= new __InformTransitos__();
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

      public void setListDatas(ListDatas myListDatas) throws InvalidResult {
      mainObject.setListDatas(myListDatas);
    }

      public void setListDatasConcepts(ListDatasConcepts myListDatasConcepts) throws InvalidResult {
      mainObject.setListDatasConcepts(myListDatasConcepts);
    }

   private __InformTransitos__ mainObject;
}
