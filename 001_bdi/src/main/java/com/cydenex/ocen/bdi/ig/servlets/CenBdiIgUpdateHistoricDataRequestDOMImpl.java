/*
 * Turns an incoming XML request document into a typed update-historic-data request exposing an
 * optional Global part. Construction and each setDocument call create a new
 * __CenBdiIgUpdateHistoricData__ holder, attach a StructureArrangerDOMImpl and fill it from the
 * root element. getGlobal and existsGlobal read from that holder. No session is copied into the
 * holder here.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgUpdateHistoricDataRequestDOMImpl extends RequestDOMImp implements ICenBdiIgUpdateHistoricDataRequest
{
	private __CenBdiIgUpdateHistoricData__ mainObject;

	public CenBdiIgUpdateHistoricDataRequestDOMImpl( Document m_Doc) 
	{
		super( m_Doc);
		initialize();
	}

	public final void setDocument( Document document) 
	{
		super.setDocument( document);
		initialize();
	}

	private void initialize() 
	{
		mainObject = new __CenBdiIgUpdateHistoricData__();
		try
		{
			StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl( mainObject, true, false);
			mainObject.writeArranger( sa);
			sa.fillFromNode( getDocument().getDocumentElement());
		}
		catch( InvalidValueFormatException e)
		{
			// Format errors are rethrown unchecked, with only the message, because the constructor
			// and setDocument declare no checked exceptions.
			throw new RuntimeException( e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		( ( StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiIgUpdateHistoricDataRequest.Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}

  /**
   * Returns false for a null Global and for an InvalidRequest alike, so the caller cannot tell the
   * two cases apart.
   */
  public boolean existsGlobal()
  {
    try
    {
      return getGlobal() != null;
    }
    catch( InvalidRequest ir)
    {
      return false;
    }
  }

}
