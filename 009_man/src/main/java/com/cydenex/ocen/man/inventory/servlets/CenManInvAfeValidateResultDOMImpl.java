/*
 * Builds a result around a DOM document through a generated __CenManInvAfeValidate__ structure.
 * BuildUpStructures creates the structure, gives it a StructureArrangerDOMImpl and binds that
 * arranger to the root element. It runs from both constructors and from setDocument, so each new
 * document gets a new mainObject. setCenManInvAfes hands its value to the current structure, and
 * validateMandatoryFields checks the top-level struct.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 public class CenManInvAfeValidateResultDOMImpl  extends ResultDOMImpl
	implements ICenManInvAfeValidateResult{
	public CenManInvAfeValidateResultDOMImpl()
               throws InvalidResult{ 
              BuildUpStructures();
   }
	public CenManInvAfeValidateResultDOMImpl( Document _document  )
               throws InvalidResult {
           super( _document  );
             BuildUpStructures();
   }

	private __CenManInvAfeValidate__ mainObject;
  	public final void setDocument( Document _document  ){
  		super.setDocument( _document ); 
  		BuildUpStructures();
  	}
  	
	// Rebuilds the main object and binds it to the document's root element.
	private void  BuildUpStructures(){
		  mainObject = new ICenManInvAfeValidateResult.__CenManInvAfeValidate__();	
	     	StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject  , false, true );
	      mainObject.writeArranger( sarranger );
	      // setSourceNode only binds the root element; unlike the request classes, nothing is read
	      // from it with fillFromNode, so no format exception is caught here.
	      sarranger.setSourceNode( getDocument().getDocumentElement() );
	      
	  }
	  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
             ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
   }
  	
   public void setCenManInvAfes( ICenManInvAfeValidateResult.CenManInvAfes _cenman_inv_afes )
 	    throws InvalidResult { 
           mainObject.setCenManInvAfes(_cenman_inv_afes);
   } 
   


}
