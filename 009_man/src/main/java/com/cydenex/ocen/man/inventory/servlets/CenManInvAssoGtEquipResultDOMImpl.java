/*
 * Builds a result around a DOM document through a generated __CenManInvAssoGtEquip__ structure
 * bound to the document's root element. Both constructors and setDocument run BuildUpStructures,
 * which creates a new structure and arranger each time. setCenManInvInventario passes its value to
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

 public class CenManInvAssoGtEquipResultDOMImpl  extends ResultDOMImpl
	implements ICenManInvAssoGtEquipResult{
	public CenManInvAssoGtEquipResultDOMImpl()
               throws InvalidResult{ 
              BuildUpStructures();
   }
	public CenManInvAssoGtEquipResultDOMImpl( Document _document  )
               throws InvalidResult {
           super( _document  );
             BuildUpStructures();
   }

	/**
	 * Replaced on each BuildUpStructures call; setCenManInvInventario and validateMandatoryFields
	 * always act on the current instance.
	 */
	private __CenManInvAssoGtEquip__ mainObject;
  	public final void setDocument( Document _document  ){
  		super.setDocument( _document ); 
  		BuildUpStructures();
  	}
  	
	// Rebuilds the main object and binds it to the document's root element.
	private void  BuildUpStructures(){
		  mainObject = new ICenManInvAssoGtEquipResult.__CenManInvAssoGtEquip__();	
	     	StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject  , false, true );
	      mainObject.writeArranger( sarranger );
	      sarranger.setSourceNode( getDocument().getDocumentElement() );
	      
	  }
	  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
             ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
   }
  	
   public void setCenManInvInventario( ICenManInvAssoGtEquipResult.CenManInvInventario _cenman_inv_inventario )
 	    throws InvalidResult { 
          mainObject.setCenManInvInventario(_cenman_inv_inventario);
   } 
   


}
