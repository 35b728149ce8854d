/*
 * Builds a result around a DOM document through a generated __CenManInvAgrupacion__ structure
 * bound to the document's root element. Both constructors and setDocument run BuildUpStructures,
 * which creates a new structure and arranger. addCenManInvAgrupacion passes one entry per call to
 * the current structure. validateMandatoryFields checks the top-level struct through the arranger
 * read back from it.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 public class CenManInvAgrupacionResultDOMImpl  extends ResultDOMImpl
	implements ICenManInvAgrupacionResult{
	public CenManInvAgrupacionResultDOMImpl()
               throws InvalidResult{ 
              BuildUpStructures();
   }
	public CenManInvAgrupacionResultDOMImpl( Document _document  )
               throws InvalidResult {
           super( _document  );
             BuildUpStructures();
   }

	private __CenManInvAgrupacion__ mainObject;
  	public final void setDocument( Document _document  ){
  		super.setDocument( _document ); 
  		BuildUpStructures();
  	}
  	
	// Rebuilds the main object and binds it to the document's root element.
	private void  BuildUpStructures(){
		  mainObject = new ICenManInvAgrupacionResult.__CenManInvAgrupacion__();	
	     	StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject  , false, true );
	      mainObject.writeArranger( sarranger );
	      sarranger.setSourceNode( getDocument().getDocumentElement() );
	      
	  }
	  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
             ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
   }
  	
   /**
    * A later setDocument replaces mainObject, so entries added before it are not in the new
    * structure.
    */
   public void addCenManInvAgrupacion( ICenManInvAgrupacionResult.CenManInvAgrupacion _cenman_inv_agrupacion ) throws InvalidResult { 
   	mainObject.addCenManInvAgrupacion(_cenman_inv_agrupacion); 
   } 
   


}
