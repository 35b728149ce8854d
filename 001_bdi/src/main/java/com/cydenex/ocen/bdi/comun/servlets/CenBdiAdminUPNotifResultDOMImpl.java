package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * This is a DOMImpl based typed result implementation.
 */
public class CenBdiAdminUPNotifResultDOMImpl
   extends ResultDOMImpl
   implements ICenBdiAdminUPNotifResult
{
   /**
    * Typed result whose Deleted structure is held in mainObject, bound to the document's root
    * element.
    */
   private __CenBdiAdminUPNotif__ mainObject;

   /**
    * Creates a new typed result object with an empty underlying structure
    */
   public CenBdiAdminUPNotifResultDOMImpl() throws InvalidResult
   {
      super();
      initialize();
   }
   
   /**
    * Creates a new typed result object with an existing underlying structure (as W3C Document)
    */
   public CenBdiAdminUPNotifResultDOMImpl( Document document ) throws InvalidResult
   {
      super( document );
      initialize();
   }
   
   /**
    * Rebuilds mainObject, so later setDeleted calls apply to the new document.
    */
   public final void setDocument( Document document )
   {
      super.setDocument( document );
      initialize();
   }
   private void initialize()
   {
      mainObject = new __CenBdiAdminUPNotif__();
   
      // Registered with writeArranger here. This is why validateMandatoryFields can cast
      // readArranger() to StructureArrangerDOMImpl.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject , false , true );
      mainObject.writeArranger( arranger );
      arranger.setSourceNode( getDocument().getDocumentElement() );
   }
   
   public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException
   {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   
   public void setDeleted( ICenBdiAdminUPNotifResult.Deleted Deleted ) throws InvalidResult
   {
      mainObject.setDeleted( Deleted );
   }

}
