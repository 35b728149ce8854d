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
 * DOM-backed request. The parsed content is held in mainObject and rebuilt each time the document
 * is replaced.
 */
public class CenTibSirapMeeteringNERequestDOMImpl extends RequestDOMImp implements ICenTibSirapMeeteringNERequest
{

   /**
    * Constructs a new instace based on the given <code>Document</code>
    * @param doc <code>Document</code> with input request.
    */
   public CenTibSirapMeeteringNERequestDOMImpl( Document doc )
   {
      // The document has to be stored by the superclass before initialize reads it through
      // getDocument().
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
      // A fresh root each time keeps values from an earlier document from leaking into the new
      // one.
      mainObject = new ICenTibSirapMeeteringNERequest.__CenTibSirapMeeteringNE__();
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
         // mainObject must hold the arranger before filling, because validateMandatoryFields reads
         // it back from there.
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         Request.ActiveSession active = getActiveSession();
         // The session is attached after the fields are filled from the document root.
         mainObject.writeSession( new Session( active.getUser(),active.getCountry(),active.getLanguage(),
                                               active.getProfile(),active.getMethod(),active.getSessionId(),
                                               active.getSessionAuthorityId(),active.getIPAddress() ) );
      }
      catch( InvalidValueFormatException ex )
      {
         // Checked parse errors are wrapped, so callers of the constructor or setDocument see a
         // RuntimeException.
         throw new RuntimeException(ex);
      }
      catch( InvalidRequest ex )
      {
         throw new RuntimeException(ex);
      }
   }

   private ICenTibSirapMeeteringNERequest.__CenTibSirapMeeteringNE__ mainObject;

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
   public SirapMeeteringNE getSirapMeeteringNE() throws InvalidRequest
   {
      return mainObject.getSirapMeeteringNE();
   }

   public boolean existsSirapMeeteringNE()
   {
      // A failed read counts as absent, so this never throws.
      try
      {
         return getSirapMeeteringNE() != null;
      }
      catch( InvalidRequest ex )
      {
         return false;
      }
   }
}
