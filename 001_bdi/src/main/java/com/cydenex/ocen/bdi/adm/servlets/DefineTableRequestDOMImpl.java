/*
 * Parses a define-table XML request. Initialize fills a __DefineTable__ structure from the
 * document root. The getters expose its Code and its repeated Register entries.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DefineTableRequestDOMImpl extends RequestDOMImp implements IDefineTableRequest{
   private IDefineTableRequest.__DefineTable__ mainObject;
   public DefineTableRequestDOMImpl(Document document) {
      super(document);
      initialize();
   }

   public final void setDocument(Document document) {
      super.setDocument(document);
      initialize();
   }

   private void initialize() {
      mainObject = new IDefineTableRequest.__DefineTable__();
      try {
         // A new arranger is created on each call, so nothing parsed from an earlier document
         // carries over.
         StructureArrangerDOMImpl l_arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(l_arranger);
         l_arranger.fillFromNode(getDocument().getDocumentElement());
      } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
      }
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public Code getCode() throws InvalidRequest {
      return mainObject.getCode();
   }

   /**
    * Pair this with getRegister to step through the repeated Register entries by instance number.
    */
   public int getRegisterCount() throws InvalidRequest {
      return mainObject.getRegisterCount();
   }

   /**
    * instanceNumber is passed straight to the structure; this class does no range check of its
    * own.
    */
   public Register getRegister(int instanceNumber) throws InvalidRequest {
      return mainObject.getRegister(instanceNumber);
   }


}
