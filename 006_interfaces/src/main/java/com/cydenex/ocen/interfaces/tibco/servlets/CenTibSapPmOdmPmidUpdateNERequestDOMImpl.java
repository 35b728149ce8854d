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
 * Request backed by a DOM document. The parsed values live in mainObject, which is rebuilt
 * whenever the document changes.
 */
public class CenTibSapPmOdmPmidUpdateNERequestDOMImpl extends RequestDOMImp implements ICenTibSapPmOdmPmidUpdateNERequest
{

   /**
    * Constructs a new instace based on the given <code>Document</code>
    * @param doc <code>Document</code> with input request.
    */
   public CenTibSapPmOdmPmidUpdateNERequestDOMImpl( Document doc )
   {
      // initialize reads getDocument(), so the superclass must store the document first.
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
      // A new root is built on every call, so nothing from a previous document survives a
      // setDocument.
      mainObject = new ICenTibSapPmOdmPmidUpdateNERequest.__CenTibSapPmOdmPmidUpdateNE__();
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
         // The arranger is registered before filling so that validateMandatoryFields can later
         // read it back from mainObject.
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         Request.ActiveSession active = getActiveSession();
         // The session is copied from the active session only after the document has been parsed.
         mainObject.writeSession( new Session( active.getUser(),active.getCountry(),active.getLanguage(),
                                               active.getProfile(),active.getMethod(),active.getSessionId(),
                                               active.getSessionAuthorityId(),active.getIPAddress() ) );
      }
      catch( InvalidValueFormatException ex )
      {
         // Parse failures are rethrown unchecked, so the constructor and setDocument declare no
         // checked exceptions.
         throw new RuntimeException(ex);
      }
      catch( InvalidRequest ex )
      {
         throw new RuntimeException(ex);
      }
   }

   private ICenTibSapPmOdmPmidUpdateNERequest.__CenTibSapPmOdmPmidUpdateNE__ mainObject;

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
   public SapPmOdmPmidUpdateNE getSapPmOdmPmidUpdateNE() throws InvalidRequest
   {
      return mainObject.getSapPmOdmPmidUpdateNE();
   }

   public boolean existsSapPmOdmPmidUpdateNE()
   {
      try
      {
         return getSapPmOdmPmidUpdateNE() != null;
      }
      catch( InvalidRequest ex )
      {
         return false;
      }
   }
}
