/*
 * Builds an outgoing result document: setGlobal passes the Global struct to a
 * __CenBdiCalLabModificacion__ object whose arranger is attached to the document's root element.
 * initialize recreates that object on construction and on each setDocument, so a replaced document
 * starts with a fresh object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiCalLabModificacionResultDOMImpl
   extends ResultDOMImpl
   implements ICenBdiCalLabModificacionResult
{
   private __CenBdiCalLabModificacion__ mainObject;

   /**
    * Creates a new typed result object with an empty underlying structure
    */
   public CenBdiCalLabModificacionResultDOMImpl() throws InvalidResult
   {
      super();
      initialize();
   }
   
   /**
    * Creates a new typed result object with an existing underlying structure (as W3C Document)
    */
   public CenBdiCalLabModificacionResultDOMImpl( Document document ) throws InvalidResult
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
      mainObject = new __CenBdiCalLabModificacion__();
   
      // Result-side flags and setSourceNode attach the structure to the root; the request side
      // instead fills it with fillFromNode.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject , false , true );
      mainObject.writeArranger( arranger );
      arranger.setSourceNode( getDocument().getDocumentElement() );
   }
   
   /**
    * Checks the required top-level fields through the arranger that initialize stored in the
    * object.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException
   {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
   public void setGlobal( ICenBdiCalLabModificacionResult.Global Global ) throws InvalidResult
   {
     
      mainObject.setGlobal( Global );
   }

}
