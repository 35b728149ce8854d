/*
 * Builds the result document for inserting a spare-part detail. It ties a holder object to the
 * root element of the wrapped DOM through a structure arranger. Each constructor and setDocument
 * rebuild that link, so the setters always write into the current document.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementacion DOM de ICenmanEmSpareInsertDetailResult.
 */
public class CenmanEmSpareInsertDetailResultDOMImpl extends ResultDOMImpl implements ICenmanEmSpareInsertDetailResult {
	
   /**
    * Replaced on every initialize, so a holder built for an earlier document is dropped.
    */
   private ICenmanEmSpareInsertDetailResult.__CenmanEmSpareInsertDetail__ mainObject;
	
   public CenmanEmSpareInsertDetailResultDOMImpl () throws InvalidResult{
      initialize();
   }
	
    public CenmanEmSpareInsertDetailResultDOMImpl ( Document document ) throws InvalidResult {
      super( document );
      initialize ();
    }
	
   public final void setDocument(Document document){
      super.setDocument(document);
      initialize();
   }
	
   private void initialize() {
      mainObject = new ICenmanEmSpareInsertDetailResult.__CenmanEmSpareInsertDetail__ ();
      // The flags false, true are the result-side setting, the reverse of the request-side true,
      // false pair.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true); // for Results
      mainObject.writeArranger(arranger);
      // Only binds the root element as the source node and reads no values, unlike fillFromNode on
      // the request side.
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
	
   /**
    * The cast relies on initialize having stored a StructureArrangerDOMImpl in the holder.
    */
   public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
     ( ( StructureArrangerDOMImpl ) mainObject.readArranger() ).validateTopMostStruct();
   }
	
    /**
     * Delegates to the holder; any InvalidResult from it reaches the caller unchanged.
     */
    public void setHeader (  ICenmanEmSpareInsertDetailResult.Header value  ) throws InvalidResult{
        mainObject.setHeader( value );
    }

    public void setMaintData (  ICenmanEmSpareInsertDetailResult.MaintData value  ) throws InvalidResult{
        mainObject.setMaintData( value );
    }

    	
}
