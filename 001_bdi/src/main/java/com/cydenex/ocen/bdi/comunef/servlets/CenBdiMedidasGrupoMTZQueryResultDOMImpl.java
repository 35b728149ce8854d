/*
 * Builds a result document for the grouped-measures query. initialize creates a new structure,
 * attaches a DOM arranger built with the opposite flags to the request side, and points it at the
 * document's root element with setSourceNode instead of filling it. The setters write straight
 * into that structure, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class CenBdiMedidasGrupoMTZQueryResultDOMImpl extends ResultDOMImpl implements ICenBdiMedidasGrupoMTZQueryResult
{

	public CenBdiMedidasGrupoMTZQueryResultDOMImpl() throws InvalidResult
	{
		super() ;
		initialize() ;
	}

	public CenBdiMedidasGrupoMTZQueryResultDOMImpl(org.w3c.dom.Document p_Doc) throws InvalidResult
	{
		super(p_Doc) ;
		initialize() ;
	}
	
	/**
	 * Because initialize replaces mainObject, any value set through the setters before this call
	 * is no longer held by this object afterwards.
	 */
	public final void setDocument(org.w3c.dom.Document p_Doc)
	{
		super.setDocument(p_Doc) ;
		initialize() ;
	}

	private void initialize()
	{
		mainObject = new __CenBdiMedidasGrupoMTZQuery__() ;
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true) ;
		mainObject.writeArranger(arranger) ;
		
		arranger.setSourceNode(getDocument().getDocumentElement()) ;
	}

	/**
	 * The cast holds only because initialize installed a StructureArrangerDOMImpl. Call this after
	 * the setters, as it checks what the structure holds at that moment.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct() ;
	}

	private __CenBdiMedidasGrupoMTZQuery__ mainObject ;


	public void setMedidasConsultadas(ICenBdiMedidasGrupoMTZQueryResult.MedidasConsultadas MedidasConsultadas) throws InvalidResult { mainObject.setMedidasConsultadas(MedidasConsultadas) ; }
	public void setMedidasModificadas(ICenBdiMedidasGrupoMTZQueryResult.MedidasModificadas MedidasModificadas) throws InvalidResult { mainObject.setMedidasModificadas(MedidasModificadas) ; }
	public void setCodGrupo(String CodGrupo) throws InvalidResult { mainObject.setCodGrupo(CodGrupo) ; }
	public void setIdZonaHoraria(Long IdZonaHoraria) throws InvalidResult { mainObject.setIdZonaHoraria(IdZonaHoraria) ; }
}
