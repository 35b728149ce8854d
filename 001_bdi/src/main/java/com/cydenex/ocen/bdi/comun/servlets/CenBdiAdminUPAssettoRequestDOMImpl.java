/*
 * Exposes an incoming request document through typed getters for the Assetto data and for the
 * destination mail entries to add and to delete. initialize builds a fresh
 * __CenBdiAdminUPAssetto__, links an arranger to it and fills it from the document's root element;
 * the getters read from that object. setDocument repeats this, so the getters follow the current
 * document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiAdminUPAssettoRequestDOMImpl
   extends RequestDOMImp
   implements ICenBdiAdminUPAssettoRequest
{
   private __CenBdiAdminUPAssetto__ mainObject;

   /**
    * Creates a new typed request that uses a W3C DOM Document as underlying implementation
    * @param document The DOM Document
    */
   public CenBdiAdminUPAssettoRequestDOMImpl(org.w3c.dom.Document document)
   {
      super( document );
      // Runs after super so that getDocument already returns the given document.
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
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject , true , false );
         // The arranger is stored in the object so that validateMandatoryFields can read it back
         // and cast it.
         mainObject.writeArranger( arranger );
         arranger.fillFromNode( getDocument().getDocumentElement() );
      }
      catch( InvalidValueFormatException ex )
      {
         // A malformed value aborts construction; only the message is kept, not the original
         // exception.
         throw new RuntimeException( ex.getMessage() );
      }
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException
   {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   
   
   public ICenBdiAdminUPAssettoRequest.DatosAssetto getDatosAssetto() throws InvalidRequest
   {
      return mainObject.getDatosAssetto();
   }
   
   public ICenBdiAdminUPAssettoRequest.DestinataryMail getDestinataryMail() throws InvalidRequest
   {
      return mainObject.getDestinataryMail();
   }
   
   public ICenBdiAdminUPAssettoRequest.DestinataryMailDeletes getDestinataryMailDeletes() throws InvalidRequest
   {
      return mainObject.getDestinataryMailDeletes();
   }
   
   
}
