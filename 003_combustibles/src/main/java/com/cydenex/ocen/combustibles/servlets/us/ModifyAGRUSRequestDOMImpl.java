/*
 * Wraps a parsed DOM document as a modify-grouping request by filling a fresh __ModifyAGRUS__
 * structure from the document's root element. Each getter then delegates to that structure, and
 * validateMandatoryFields asks its DOM arranger to check the top-level struct.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyAGRUSRequestDOMImpl extends RequestDOMImp implements IModifyAGRUSRequest
{
  private IModifyAGRUSRequest.__ModifyAGRUS__ mainObject;

  public ModifyAGRUSRequestDOMImpl(Document document)
  {	super(document);
     initialize();
  }
  
  final public void setDocument(Document document)
  { super.setDocument(document);
  	 // Re-running initialize discards the previous structure, so the getters read only from the
  	 // new document.
  	 initialize();
  }
  
  private void initialize()
  {
     mainObject =  new IModifyAGRUSRequest.__ModifyAGRUS__();
     try
     { StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
       mainObject.writeArranger(arranger);
       arranger.fillFromNode( getDocument().getDocumentElement() );
     } catch(InvalidValueFormatException e)
     { throw new RuntimeException(e.getMessage()); 
     }
  }
  
  /**
   * The cast holds because initialize always installs a StructureArrangerDOMImpl on mainObject.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException
  { ((StructureArrangerDOMImpl) mainObject.readArranger() ).validateTopMostStruct();    
  }
  
  public IModifyAGRUSRequest.UsList getUsList() throws InvalidRequest
  { return mainObject.getUsList(); }
 		      
  public IModifyAGRUSRequest.DestinatariosList getDestinatariosList() throws InvalidRequest
  { return mainObject.getDestinatariosList(); }
 		      
  /**
   * This and the later getters only forward to mainObject, which checks and converts each value.
   */
  public long getIdAGRUS() throws InvalidRequest
  { return mainObject.getIdAGRUS(); }
 
  public String getNombreAgrupacion() throws InvalidRequest
  {   	
  	return mainObject.getNombreAgrupacion(); }
  
  public long getCdgMinimo() throws InvalidRequest
  { return mainObject.getCdgMinimo(); }
 
  public long getCdgMaximo() throws InvalidRequest
  { return mainObject.getCdgMaximo(); }
  
}
