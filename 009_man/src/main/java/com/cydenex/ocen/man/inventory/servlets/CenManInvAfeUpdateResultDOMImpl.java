/*
 * Builds a result around a DOM document through a generated __CenManInvAfeUpdate__ structure whose
 * arranger is bound to the document's root element. Both constructors and setDocument run
 * BuildUpStructures, which replaces mainObject. A value passed to setAfeSecGlobal before a later
 * setDocument call is therefore not held by the new structure. validateMandatoryFields checks the
 * top-level struct through the same arranger.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 public class CenManInvAfeUpdateResultDOMImpl  extends ResultDOMImpl
	implements ICenManInvAfeUpdateResult{
	public CenManInvAfeUpdateResultDOMImpl()
               throws InvalidResult{ 
              BuildUpStructures();
   }
	public CenManInvAfeUpdateResultDOMImpl( Document _document  )
               throws InvalidResult {
           super( _document  );
             BuildUpStructures();
   }

	private __CenManInvAfeUpdate__ mainObject;
  	public final void setDocument( Document _document  ){
  		super.setDocument( _document ); 
  		BuildUpStructures();
  	}
  	
	// Rebuilds the main object and binds it to the document's root element.
	private void  BuildUpStructures(){
		  mainObject = new ICenManInvAfeUpdateResult.__CenManInvAfeUpdate__();	
	     	StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject  , false, true );
	      mainObject.writeArranger( sarranger );
	      sarranger.setSourceNode( getDocument().getDocumentElement() );
	      
	  }
	  /**
	   * The cast relies on readArranger returning a StructureArrangerDOMImpl, as the arranger
	   * given to writeArranger in BuildUpStructures is.
	   */
	  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
             ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
   }
  	
   public void setAfeSecGlobal( ICenManInvAfeUpdateResult.AfeSecGlobal _afe_sec_global )
 	    throws InvalidResult { 
           mainObject.setAfeSecGlobal(_afe_sec_global);
   } 
   


}
