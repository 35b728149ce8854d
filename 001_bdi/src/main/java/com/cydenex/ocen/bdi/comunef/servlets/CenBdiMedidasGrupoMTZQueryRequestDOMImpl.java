/*
 * Reads a request document into a __CenBdiMedidasGrupoMTZQuery__ structure and returns its group
 * code, time-zone id and start and end dates, both local and UTC. Construction and setDocument
 * both rebuild the structure and its DOM arranger and fill it from the root element. The getters
 * only delegate, and validateMandatoryFields checks through the same arranger, so both always
 * describe the latest document.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

public class CenBdiMedidasGrupoMTZQueryRequestDOMImpl extends RequestDOMImp implements ICenBdiMedidasGrupoMTZQueryRequest
{

	public CenBdiMedidasGrupoMTZQueryRequestDOMImpl(org.w3c.dom.Document p_Doc)
	{
		super(p_Doc) ;
		initialize() ;
	}
	
	public final void setDocument(org.w3c.dom.Document p_Doc)
	{
		super.setDocument(p_Doc) ;
		initialize() ;
	}

	private void initialize()
	{
		mainObject = new __CenBdiMedidasGrupoMTZQuery__() ;

		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false) ;
			mainObject.writeArranger(arranger) ;
		
			// The root element is the node that is read, so a document whose fields sit under
			// another element would leave this structure unfilled.
			arranger.fillFromNode(getDocument().getDocumentElement()) ;
		}
		catch (InvalidValueFormatException e)
		{
			throw new RuntimeException(e.getMessage()) ;
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
	}

	private __CenBdiMedidasGrupoMTZQuery__ mainObject ;


	public String getCodGrupo() throws InvalidRequest { return mainObject.getCodGrupo() ; }
	public Long getIdZonaHoraria() throws InvalidRequest { return mainObject.getIdZonaHoraria() ; }
	public String getFechaInicio() throws InvalidRequest { return mainObject.getFechaInicio() ; }
	public String getFechaFin() throws InvalidRequest { return mainObject.getFechaFin() ; }
	public String getFechaInicioUTC() throws InvalidRequest { return mainObject.getFechaInicioUTC() ; }
	public String getFechaFinUTC() throws InvalidRequest { return mainObject.getFechaFinUTC() ; }
}
