/*
 * Assembles the answer about an offer's elements, all kept in a structure object bound to the root
 * element of a DOM document. It holds four repeated groups added and removed by index, plus offer
 * ids, a lock value, a state code, totals as Double, price-table fields and details of a last
 * offer. initialize, run by both constructors and by setDocument, creates that object, registers a
 * StructureArrangerDOMImpl with it and hands it the element through setSourceNode. Every setter,
 * add and remove passes straight to that object, and validateMandatoryFields checks it through the
 * same arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebObtainElementsResult over a DOM document.
 *
 * @see ICenManRPWebObtainElementsResult
 */
public class CenManRPWebObtainElementsResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPWebObtainElementsResult
{
	private ICenManRPWebObtainElementsResult.__CenManRPWebObtainElements__ mainObject;

	public CenManRPWebObtainElementsResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPWebObtainElementsResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// A new structure object replaces the old one, so groups and values added before the swap
		// are lost for the new document.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPWebObtainElementsResult.__CenManRPWebObtainElements__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void addElemento(Elemento value) throws InvalidResult
	{
		mainObject.addElemento(value);
	}

	/**
	 * The index goes to the structure object unchecked, so what happens for an index outside the
	 * current group size depends on that object.
	 */
	public void removeElemento(int indexValue) throws InvalidResult
	{
		mainObject.removeElemento(indexValue);
	}

	public void addCuadroPrecio(CuadroPrecio value) throws InvalidResult
	{
		mainObject.addCuadroPrecio(value);
	}

	public void removeCuadroPrecio(int indexValue) throws InvalidResult
	{
		mainObject.removeCuadroPrecio(indexValue);
	}

	public void addPrecioUO(PrecioUO value) throws InvalidResult
	{
		mainObject.addPrecioUO(value);
	}

	public void removePrecioUO(int indexValue) throws InvalidResult
	{
		mainObject.removePrecioUO(indexValue);
	}

	public void addListaCuadros(ListaCuadros value) throws InvalidResult
	{
		mainObject.addListaCuadros(value);
	}

	public void removeListaCuadros(int indexValue) throws InvalidResult
	{
		mainObject.removeListaCuadros(indexValue);
	}

	public void setIdOferta(Long Id_Oferta) throws InvalidResult
	{
		mainObject.setIdOferta(Id_Oferta);
	}

	public void setIdOferContrat(Long Id_Ofer_Contrat) throws InvalidResult
	{
		mainObject.setIdOferContrat(Id_Ofer_Contrat);
	}

	public void setOptimistLockContrat(Long optimist_lock_contrat) throws InvalidResult
	{
		mainObject.setOptimistLockContrat(optimist_lock_contrat);
	}

	public void setCodEstado(String cod_estado) throws InvalidResult
	{
		mainObject.setCodEstado(cod_estado);
	}

	/**
	 * Amounts and hours are set as Double here, while CenManRPWebDataOfferRequestDOMImpl reads
	 * values of the same names back as String.
	 */
	public void setImporteTotal(Double importe_total) throws InvalidResult
	{
		mainObject.setImporteTotal(importe_total);
	}

	public void setNumHorasTotal(Double num_Horas_Total) throws InvalidResult
	{
		mainObject.setNumHorasTotal(num_Horas_Total);
	}

	public void setCodigoCP(String codigoCP) throws InvalidResult
	{
		mainObject.setCodigoCP(codigoCP);
	}

	public void setDescripcionCP(String descripcionCP) throws InvalidResult
	{
		mainObject.setDescripcionCP(descripcionCP);
	}

	public void setFlagCP(String flagCP) throws InvalidResult
	{
		mainObject.setFlagCP(flagCP);
	}

	public void setFlagCPG(String flagCPG) throws InvalidResult
	{
		mainObject.setFlagCPG(flagCPG);
	}

	public void setIdOfertaUltima(Long id_oferta_ultima) throws InvalidResult
	{
		mainObject.setIdOfertaUltima(id_oferta_ultima);
	}

	public void setCodOfertaUltima(String cod_oferta_ultima) throws InvalidResult
	{
		mainObject.setCodOfertaUltima(cod_oferta_ultima);
	}

	public void setDesOfertaUltima(String des_oferta_ultima) throws InvalidResult
	{
		mainObject.setDesOfertaUltima(des_oferta_ultima);
	}

}
