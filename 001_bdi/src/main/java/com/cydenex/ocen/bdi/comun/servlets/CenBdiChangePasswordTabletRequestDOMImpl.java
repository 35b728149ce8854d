/*
 * Exposes an incoming request document through a typed UserData getter and an existence check.
 * initialize builds a fresh __CenBdiChangePasswordTablet__, links an arranger to it and fills it
 * from the document's root element. It then stores a Session copied from the request's active
 * session. setDocument repeats all of this for a new document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * This is a DOMImpl based typed request implementation.
 */
public class CenBdiChangePasswordTabletRequestDOMImpl
   extends RequestDOMImp
      implements ICenBdiChangePasswordTabletRequest
{
   private __CenBdiChangePasswordTablet__ mainObject;
   /**
    * Creates a new typed request that uses a W3C DOM Document as underlying implementation
    * @param document The DOM Document
    */
   public CenBdiChangePasswordTabletRequestDOMImpl(Document document)
   {
      super(document);
      // Runs after super so that getDocument returns the given document.
      initialize();
   }
   
   public final void setDocument( Document document )
   {
      super.setDocument( document );
      initialize();
   }
   
   private void initialize()
   {
      mainObject = new __CenBdiChangePasswordTablet__();
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject , true , false );
         mainObject.writeArranger( arranger );
         arranger.fillFromNode( getDocument().getDocumentElement() );
         // Read only after the document is parsed; if getActiveSession raises InvalidRequest,
         // construction is aborted.
         Request.ActiveSession activeSession = getActiveSession();
         mainObject.writeSession( new Session( activeSession.getUser(),
                                               activeSession.getCountry(),
                                               activeSession.getLanguage(),
                                               activeSession.getProfile(),
                                               activeSession.getMethod(),
                                               activeSession.getSessionId(),
                                               activeSession.getSessionAuthorityId(),
                                               activeSession.getIPAddress() ) );
      }
      catch( InvalidValueFormatException ex )
      {
         // Both failure types become unchecked exceptions that keep the original exception as the
         // cause.
         throw new RuntimeException( ex);
      }
      catch( InvalidRequest ex )
      {
         throw new RuntimeException( ex);
      }
   }
   
   
   /**
    * The cast matches the arranger that initialize wrote into the object before filling it.
    */
   public void validateMandatoryFields()
   throws MissingMandatoryFieldException , InvalidValueFormatException
   {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }
   
   
   public ICenBdiChangePasswordTabletRequest.UserData getUserData()
   throws InvalidRequest
   {
      return mainObject.getUserData();
   }

   /**
    * Returns false both when UserData is absent and when reading it raises InvalidRequest, so
    * callers can check before calling getUserData.
    */
   public boolean existsUserData()
   {
      try
      {
         return getUserData() != null;
      }
      catch( InvalidRequest ex )
      {
         return false;
      }
   }
   
}
