/*
 * Builds a result around a DOM document through a generated __CenManInvAlarms__ structure whose
 * arranger is bound to the root element. BuildUpStructures runs from both constructors and from
 * setDocument, replacing mainObject each time. setAlarms hands its value to the current structure.
 * validateMandatoryFields checks the top-level struct through the arranger.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

 public class CenManInvAlarmsResultDOMImpl  extends ResultDOMImpl
	implements ICenManInvAlarmsResult{
	public CenManInvAlarmsResultDOMImpl()
               throws InvalidResult{ 
              BuildUpStructures();
   }
	public CenManInvAlarmsResultDOMImpl( Document _document  )
               throws InvalidResult {
           super( _document  );
             BuildUpStructures();
   }

	private __CenManInvAlarms__ mainObject;
  	public final void setDocument( Document _document  ){
  		super.setDocument( _document ); 
  		BuildUpStructures();
  	}
  	
	// Rebuilds the main object and binds it to the document's root element.
	private void  BuildUpStructures(){
		  // A new structure is created on every call, so an Alarms value set before a setDocument
		  // call is not carried over.
		  mainObject = new ICenManInvAlarmsResult.__CenManInvAlarms__();	
	     	StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl( mainObject  , false, true );
	      mainObject.writeArranger( sarranger );
	      sarranger.setSourceNode( getDocument().getDocumentElement() );
	      
	  }
	  public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException  {
             ( (StructureArrangerDOMImpl)mainObject.readArranger() ).validateTopMostStruct(); 
   }
  	
   public void setAlarms( ICenManInvAlarmsResult.Alarms _alarms )
 	    throws InvalidResult { 
           mainObject.setAlarms(_alarms);
   } 
   


}
