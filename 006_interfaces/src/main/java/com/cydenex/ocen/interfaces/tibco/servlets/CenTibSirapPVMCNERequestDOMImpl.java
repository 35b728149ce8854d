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
 * DOM-backed request. mainObject holds the parsed fields and is rebuilt whenever the document is
 * set.
 */
public class CenTibSirapPVMCNERequestDOMImpl extends RequestDOMImp implements ICenTibSirapPVMCNERequest
{

   /**
    * Constructs a new instace based on the given <code>Document</code>
    * @param doc <code>Document</code> with input request.
    */
   public CenTibSirapPVMCNERequestDOMImpl( Document doc )
   {
      // super(doc) stores the document that initialize then reads.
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
      // Recreated on every call so that earlier document content cannot survive.
      mainObject = new ICenTibSirapPVMCNERequest.__CenTibSirapPVMCNE__();
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
         // Registered before filling, so validateMandatoryFields can read the arranger back from
         // mainObject.
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         Request.ActiveSession active = getActiveSession();
         // The session is set after the fields are filled from the root element.
         mainObject.writeSession( new Session( active.getUser(),active.getCountry(),active.getLanguage(),
                                               active.getProfile(),active.getMethod(),active.getSessionId(),
                                               active.getSessionAuthorityId(),active.getIPAddress() ) );
      }
      catch( InvalidValueFormatException ex )
      {
         // Parse errors are turned into unchecked exceptions, so construction and setDocument
         // declare none.
         throw new RuntimeException(ex);
      }
      catch( InvalidRequest ex )
      {
         throw new RuntimeException(ex);
      }
   }

   private ICenTibSirapPVMCNERequest.__CenTibSirapPVMCNE__ mainObject;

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
   public SirapPVMCNE getSirapPVMCNE() throws InvalidRequest
   {
      return mainObject.getSirapPVMCNE();
   }

   public boolean existsSirapPVMCNE()
   {
      // A read failure is treated as absence.
      try
      {
         return getSirapPVMCNE() != null;
      }
      catch( InvalidRequest ex )
      {
         return false;
      }
   }
}
