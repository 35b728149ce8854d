/*
 * Exposes an incoming request document through a typed getter for its DateOperations structure.
 * initialize creates a __CenBdiChangeDateToSrvDateIN__, links an arranger to it and fills it from
 * the document's root element. setDocument reruns this, so getDateOperations reads the current
 * document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiChangeDateToSrvDateINRequestDOMImpl
   extends RequestDOMImp
   implements ICenBdiChangeDateToSrvDateINRequest
{
   private __CenBdiChangeDateToSrvDateIN__ mainObject;

   /**
    * Creates a new typed request that uses a W3C DOM Document as underlying implementation
    * @param document The DOM Document
    */
   public CenBdiChangeDateToSrvDateINRequestDOMImpl(org.w3c.dom.Document document)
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
      mainObject = new __CenBdiChangeDateToSrvDateIN__();
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject , true , false );
         mainObject.writeArranger( arranger );
         arranger.fillFromNode( getDocument().getDocumentElement() );
      }
      catch( InvalidValueFormatException ex )
      {
         // A malformed value aborts construction with an unchecked exception that carries only the
         // message.
         throw new RuntimeException( ex.getMessage() );
      }
   }

   /**
    * Checks the required top-level fields through the arranger that initialize stored; fields not
    * yet filled from the document surface here.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException
   {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   
   
   public ICenBdiChangeDateToSrvDateINRequest.DateOperations getDateOperations() throws InvalidRequest
   {
      return mainObject.getDateOperations();
   }
   
   
}
