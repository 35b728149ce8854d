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
 * DOM-backed request whose parsed fields are kept in mainObject and rebuilt on each new document.
 */
public class CenTibSirapPVMCRequestDOMImpl extends RequestDOMImp implements ICenTibSirapPVMCRequest
{

   /**
    * Constructs a new instace based on the given <code>Document</code>
    * @param doc <code>Document</code> with input request.
    */
   public CenTibSirapPVMCRequestDOMImpl( Document doc )
   {
      // The superclass must hold the document before initialize reads it.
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
      // A fresh root is made per call, so a new document never mixes with the old one.
      mainObject = new ICenTibSirapPVMCRequest.__CenTibSirapPVMC__();
      try
      {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
         // The arranger must be on mainObject before filling, because validateMandatoryFields
         // reads it from there.
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         Request.ActiveSession active = getActiveSession();
         // The session is attached once the document root has been parsed.
         mainObject.writeSession( new Session( active.getUser(),active.getCountry(),active.getLanguage(),
                                               active.getProfile(),active.getMethod(),active.getSessionId(),
                                               active.getSessionAuthorityId(),active.getIPAddress() ) );
      }
      catch( InvalidValueFormatException ex )
      {
         // Checked parse errors are wrapped, so constructor and setDocument callers get a
         // RuntimeException.
         throw new RuntimeException(ex);
      }
      catch( InvalidRequest ex )
      {
         throw new RuntimeException(ex);
      }
   }

   private ICenTibSirapPVMCRequest.__CenTibSirapPVMC__ mainObject;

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
   public SirapPVMC getSirapPVMC() throws InvalidRequest
   {
      return mainObject.getSirapPVMC();
   }

   public boolean existsSirapPVMC()
   {
      // InvalidRequest yields false instead of an exception.
      try
      {
         return getSirapPVMC() != null;
      }
      catch( InvalidRequest ex )
      {
         return false;
      }
   }
}
