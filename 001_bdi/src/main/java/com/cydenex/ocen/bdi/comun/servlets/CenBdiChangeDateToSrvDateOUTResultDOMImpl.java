/*
 * Builds an outgoing result document that carries DateOperations: setDateOperations hands the
 * struct to a __CenBdiChangeDateToSrvDateOUT__ object whose arranger is attached to the document's
 * root element. The object and its arranger are recreated on construction and on every
 * setDocument, so the object that held earlier values is discarded.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * This is a DOMImpl based typed result implementation.
 */
public class CenBdiChangeDateToSrvDateOUTResultDOMImpl
   extends ResultDOMImpl
   implements ICenBdiChangeDateToSrvDateOUTResult
{
   private __CenBdiChangeDateToSrvDateOUT__ mainObject;

   /**
    * Creates a new typed result object with an empty underlying structure
    */
   public CenBdiChangeDateToSrvDateOUTResultDOMImpl() throws InvalidResult
   {
      super();
      initialize();
   }
   
   /**
    * Creates a new typed result object with an existing underlying structure (as W3C Document)
    */
   public CenBdiChangeDateToSrvDateOUTResultDOMImpl( Document document ) throws InvalidResult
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
      mainObject = new __CenBdiChangeDateToSrvDateOUT__();
   
      // Output-side flags are used, and the root is attached with setSourceNode rather than read
      // with fillFromNode.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject , false , true );
      mainObject.writeArranger( arranger );
      arranger.setSourceNode( getDocument().getDocumentElement() );
   }
   
   /**
    * The cast matches the StructureArrangerDOMImpl that initialize wrote into the object.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException
   {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
   public void setDateOperations( ICenBdiChangeDateToSrvDateOUTResult.DateOperations DateOperations ) throws InvalidResult
   {
      mainObject.setDateOperations( DateOperations );
   }

}
