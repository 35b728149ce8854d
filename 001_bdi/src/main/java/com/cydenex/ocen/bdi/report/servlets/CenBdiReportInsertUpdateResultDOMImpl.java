/*
 * Wraps a DOM result document for the insert/update operation, holding a Global section on a
 * __CenBdiReportInsertUpdate__. Both constructors and setDocument rebuild that object and bind a
 * StructureArrangerDOMImpl to the current root element. setGlobal and validateMandatoryFields then
 * act through that arranger.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReportInsertUpdateResultDOMImpl extends ResultDOMImpl
                                                   implements ICenBdiReportInsertUpdateResult {
   private __CenBdiReportInsertUpdate__ mainObject;

   public CenBdiReportInsertUpdateResultDOMImpl () throws InvalidResult  {
      super();
      initialize();
   }

   public CenBdiReportInsertUpdateResultDOMImpl (Document pDocument) throws InvalidResult  {
      super(pDocument);
      initialize();
   }

   public final void setDocument(Document document) {
      super.setDocument(document);
      this.initialize();
   }

   /**
    * Because a new object is created on each call, a Global set before setDocument is not kept for
    * the new document. The arranger is only pointed at the root node, not filled from it.
    */
   private void initialize(){
      this.mainObject = new __CenBdiReportInsertUpdate__();
      
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
      
      this.mainObject.writeArranger(arranger);
      arranger.setSourceNode(this.getDocument().getDocumentElement());
   }


   public void validateMandatoryFields ( )  throws MissingMandatoryFieldException,
                                                   InvalidValueFormatException {
      ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
   }

   public void setGlobal ( Global Global ) throws InvalidResult {
      this.mainObject.setGlobal( Global );
   }

}
