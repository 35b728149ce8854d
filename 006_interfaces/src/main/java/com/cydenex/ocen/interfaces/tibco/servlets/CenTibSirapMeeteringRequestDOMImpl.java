package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM-backed request whose parsed values sit in mainObject, which is rebuilt on every document
 * change.
 */
public class CenTibSirapMeeteringRequestDOMImpl extends RequestDOMImp implements ICenTibSirapMeeteringRequest
{

   /**
    * Constructs a new instace based on the given <code>Document</code>
    * @param doc <code>Document</code> with input request.
    */
   public CenTibSirapMeeteringRequestDOMImpl( Document doc )
   {
      // initialize depends on getDocument(), so super(doc) must run first.
      super( doc );
      initialize();
   }

   /**
    * Sets a new <code>Document</code> as artifact storing of the request.
    * It is very important to use this method instead of its
    * <code>super()</code> equivalent because of it invokes
    * the {@link #initialize() initialize}.
    * @param doc <code>Document</code> with input.
    */
   public final void setDocument( Document doc )
   {
      super.setDocument( doc );
      initialize();
   }

   /**
    * Builds the compatibi structure between the concrete interface implemented by
    * this class and the generic one announced by the generic Servlet.
    */
   private void initialize()
   {
      // A new root is created on each call, so a replaced document leaves no stale fields.
      mainObject = new ICenTibSirapMeeteringRequest.__CenTibSirapMeetering__();
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
         // The arranger is stored on mainObject before filling, so validateMandatoryFields can
         // retrieve it.
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         Request.ActiveSession active = getActiveSession();
         // Session data is copied from the active session once parsing has succeeded.
         mainObject.writeSession( new Session( active.getUser(),active.getCountry(),active.getLanguage(),
                                               active.getProfile(),active.getMethod(),active.getSessionId(),
                                               active.getSessionAuthorityId(),active.getIPAddress() ) );
      }
      catch( InvalidValueFormatException ex )
      {
         // Format and request errors are wrapped unchecked, so neither the constructor nor
         // setDocument declares them.
         throw new RuntimeException(ex);
      }
      catch( InvalidRequest ex )
      {
         throw new RuntimeException(ex);
      }
   }

   private ICenTibSirapMeeteringRequest.__CenTibSirapMeetering__ mainObject;

   /**
    * Validates the top most structure with all its mandatory fields.
    *
    * @throws MissingMandatoryFieldException if found any mandatory field missed
    * @throws InvalidValueFormatException if found any invalid format field missed
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
   {
      StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
      arranger.validateTopMostStruct();
   }

   /**
    * Retrieves the outermost instance of request
    * @throws InvalidRequest if some problem trying to access to this field
    */
   public SirapMeetering getSirapMeetering() throws InvalidRequest
   {
      return mainObject.getSirapMeetering();
   }

   public boolean existsSirapMeetering()
   {
      // Returns false on InvalidRequest rather than propagating it.
      try
      {
         return getSirapMeetering() != null;
      }
      catch( InvalidRequest ex )
      {
         return false;
      }
   }
}
