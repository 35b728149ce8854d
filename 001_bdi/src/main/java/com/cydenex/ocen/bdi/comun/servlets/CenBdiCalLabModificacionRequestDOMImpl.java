/*
 * Exposes an incoming request document through typed getters for the Global and
 * OperationalCalendarWeek structures, each with an exists check. initialize creates a new
 * __CenBdiCalLabModificacion__, links an arranger to it and fills it from the document root. It
 * then writes into the object a Session built from the request's active session. setDocument
 * repeats the whole sequence, so both the data and the session follow the current document.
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

public class CenBdiCalLabModificacionRequestDOMImpl
   extends RequestDOMImp
   implements ICenBdiCalLabModificacionRequest
{
   private __CenBdiCalLabModificacion__ mainObject;

   /**
    * Creates a new typed request that uses a W3C DOM Document as underlying implementation
    * @param document The DOM Document
    */
   public CenBdiCalLabModificacionRequestDOMImpl(org.w3c.dom.Document document)
   {
      super( document );
      // Runs after super so that getDocument and getActiveSession see the given document.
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
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject , true , false );
         mainObject.writeArranger( arranger );
         arranger.fillFromNode( getDocument().getDocumentElement() );

         // Read only after the document is parsed. The user, country, language, profile, method,
         // both session ids and the IP address are copied into a Session that is stored on the
         // object.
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
         // Format errors and a failed getActiveSession both abort construction as unchecked
         // exceptions that keep the original exception as the cause.
         throw new RuntimeException( ex );
      }
      catch( InvalidRequest ex )
      {
         throw new RuntimeException( ex );
      }
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException
   {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   
   
   public ICenBdiCalLabModificacionRequest.Global getGlobal() throws InvalidRequest
   {
      return mainObject.getGlobal();
   }
   
   /**
    * Returns false both when the structure is absent and when reading it raises InvalidRequest, so
    * callers can test before calling getGlobal.
    */
   public boolean existsGlobal()
   {
   try
      {
         return getGlobal() != null;
      }
      catch( InvalidRequest ex )
      {
         return false;
      }
   }
   
   public ICenBdiCalLabModificacionRequest.OperationalCalendarWeek getOperationalCalendarWeek() throws InvalidRequest
   {
      return mainObject.getOperationalCalendarWeek();
   }
   
   /**
    * Follows the same rule as existsGlobal, applied to the week structure.
    */
   public boolean existsOperationalCalendarWeek()
   {
   try
      {
         return getOperationalCalendarWeek() != null;
      }
      catch( InvalidRequest ex )
      {
         return false;
      }
   }
   
   
}
