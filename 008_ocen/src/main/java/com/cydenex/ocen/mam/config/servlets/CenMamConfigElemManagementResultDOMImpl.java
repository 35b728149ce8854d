/*
 * Wraps an XML result document. Each constructor call and each setDocument build a fresh structure
 * whose arranger takes the document's root element as its source node, so values passed to set are
 * written under that element. validateMandatoryFields checks the top-level structure through the
 * same arranger.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenMamConfigElemManagementResultDOMImpl extends ResultDOMImpl implements ICenMamConfigElemManagementResult{

   private ICenMamConfigElemManagementResult.__CenMamConfigElemManagement__ mainObject;
   public CenMamConfigElemManagementResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamConfigElemManagementResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   /**
    * Unlike the request side, nothing is read from the document here. The arranger is only pointed
    * at the root element for later writes.
    */
   private void initialize(){
      mainObject = new ICenMamConfigElemManagementResult.__CenMamConfigElemManagement__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void set(String CenMamConfigElemManagement) throws InvalidResult{
      mainObject.set(CenMamConfigElemManagement);
   }

}
