/*
 * Builds an outgoing result document for the Assetto operation: setAssetto hands the struct to a
 * __CenBdiAdminUPAssetto__ object whose arranger is attached to the document's root element.
 * initialize creates that object with a StructureArrangerDOMImpl3 and runs again whenever
 * setDocument replaces the document, which discards the old object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiAdminUPAssettoResultDOMImpl
   extends ResultDOMImpl
   implements ICenBdiAdminUPAssettoResult
{
   private __CenBdiAdminUPAssetto__ mainObject;

   /**
    * Creates a new typed result object with an empty underlying structure
    */
   public CenBdiAdminUPAssettoResultDOMImpl() throws InvalidResult
   {
      super();
      initialize();
   }
   
   /**
    * Creates a new typed result object with an existing underlying structure (as W3C Document)
    */
   public CenBdiAdminUPAssettoResultDOMImpl( Document document ) throws InvalidResult
   {
      super( document );
      initialize();
   }
   
   public final void setDocument( Document document )
   {
      super.setDocument( document );
      initialize();
   }
   private void initialize()
   {
      mainObject = new __CenBdiAdminUPAssetto__();
   
      // Uses the opposite flags from the request side, and the root is attached with setSourceNode
      // instead of being read with fillFromNode.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3( mainObject , false , true );
      mainObject.writeArranger( arranger );
      arranger.setSourceNode( getDocument().getDocumentElement() );
   }
   
   /**
    * The cast holds because initialize stored a StructureArrangerDOMImpl3, which is a
    * StructureArrangerDOMImpl subtype.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException
   {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
   public void setAssetto( ICenBdiAdminUPAssettoResult.Assetto struct ) throws InvalidResult
   {
      mainObject.setAssetto( struct );
   }

}
