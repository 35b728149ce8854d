/*
 * Builds the XML result for a ship state. Each setter forwards one value into a __StateShip__
 * structure, whose arranger is bound to the root element of the result document. The arranger is a
 * StructureArrangerDOMImpl3 held under its StructureArrangerDOMImpl type, so
 * validateMandatoryFields can cast it back and check the top-level structure. setDocument rebuilds
 * the structure, so values set before a document swap are lost. Setters should therefore be called
 * once the final document is in place.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;
import java.util.Date;

import org.w3c.dom.Document;

public class StateShipResultDOMImpl extends ResultDOMImpl implements IStateShipResult {

	/**
	 * Holds every value written by the setters. It is replaced on each initialize, so it never
	 * carries values from one document to the next.
	 */
	private __StateShip__ mainObject;

	/**
	 * initialize dereferences getDocument(), so this depends on the superclass no-arg constructor
	 * leaving a document in place.
	 */
	public StateShipResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public StateShipResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * Unlike the request classes, fillFromNode is not called here; the root element is only
	 * attached through setSourceNode.
	 */
	private void initialize() {
		mainObject = new __StateShip__();
		// The flags are (false, true), the reverse of the (true, false) used by the request
		// classes that fill from a node.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Only meaningful after the setters have run, since it inspects what they stored in
	 * mainObject.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Every setter here forwards its argument unchanged. The numeric and date parameters are boxed
	 * types, so null is accepted at this level.
	 */
	public void setNEstadoBarco(Long myNEstadoBarco) throws InvalidResult {
		mainObject.setNEstadoBarco(myNEstadoBarco);
	}

	public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
		mainObject.setOptimistLock(myOptimistLock);
	}

	public void setNUnidadSumin(String myNUnidadSumin) throws InvalidResult {
		mainObject.setNUnidadSumin(myNUnidadSumin);
	}

	/**
	 * Dates are handed over as java.util.Date objects; no formatting to text happens in this
	 * class.
	 */
	public void setFechaAltaBarco(Date myFechaAltaBarco) throws InvalidResult {
		mainObject.setFechaAltaBarco(myFechaAltaBarco);
	}

	public void setNombreBarco(String myNombreBarco) throws InvalidResult {
		mainObject.setNombreBarco(myNombreBarco);
	}

	public void setTonelaje(Double myTonelaje) throws InvalidResult {
		mainObject.setTonelaje(myTonelaje);
	}

	public void setCodUnidad(Long myCodUnidad) throws InvalidResult {
		mainObject.setCodUnidad(myCodUnidad);
	}

	public void setDesUnidad(String myDesUnidad) throws InvalidResult {
		mainObject.setDesUnidad(myDesUnidad);
	}

	public void setNSumin(Long myNSumin) throws InvalidResult {
		mainObject.setNSumin(myNSumin);
	}

	public void setDesSumin(String myDesSumin) throws InvalidResult {
		mainObject.setDesSumin(myDesSumin);
	}

	public void setFechaLlegadaPuertoCarga(Date myFechaLlegadaPuertoCarga) throws InvalidResult {
		mainObject.setFechaLlegadaPuertoCarga(myFechaLlegadaPuertoCarga);
	}

	public void setFechaLlegadaPuerto(Date myFechaLlegadaPuerto) throws InvalidResult {
		mainObject.setFechaLlegadaPuerto(myFechaLlegadaPuerto);
	}

	/**
	 * Typed as Date, like the other date fields here.
	 */
	public void setBillOfLading(Date myBillOfLading) throws InvalidResult {
		mainObject.setBillOfLading(myBillOfLading);
	}

	public void setOrigenCarbon(String myOrigenCarbon) throws InvalidResult {
		mainObject.setOrigenCarbon(myOrigenCarbon);
	}

	public void setDesProPresent(Long myDesProPresent) throws InvalidResult {
		mainObject.setDesProPresent(myDesProPresent);
	}

	public void setDesProTotalLiquidado(Double myDesProTotalLiquidado) throws InvalidResult {
		mainObject.setDesProTotalLiquidado(myDesProTotalLiquidado);
	}

	public void setDesProFecha(Date myDesProFecha) throws InvalidResult {
		mainObject.setDesProFecha(myDesProFecha);
	}

	public void setDesDefPresent(Long myDesDefPresent) throws InvalidResult {
		mainObject.setDesDefPresent(myDesDefPresent);
	}

	public void setDesDefTotalLiquidado(Double myDesDefTotalLiquidado) throws InvalidResult {
		mainObject.setDesDefTotalLiquidado(myDesDefTotalLiquidado);
	}

	public void setDesDefFecha(Date myDesDefFecha) throws InvalidResult {
		mainObject.setDesDefFecha(myDesDefFecha);
	}

	public void setDesDefAplaza(Long myDesDefAplaza) throws InvalidResult {
		mainObject.setDesDefAplaza(myDesDefAplaza);
	}

	public void setNumeroDUA(String myNumeroDUA) throws InvalidResult {
		mainObject.setNumeroDUA(myNumeroDUA);
	}

	public void setComentarios(String myComentarios) throws InvalidResult {
		mainObject.setComentarios(myComentarios);
	}

	public void setAval(String myAval) throws InvalidResult {
		mainObject.setAval(myAval);
	}

	public void setCodMoneda(Long myCodMoneda) throws InvalidResult {
		mainObject.setCodMoneda(myCodMoneda);
	}

	public void setDesMoneda(String myDesMoneda) throws InvalidResult {
		mainObject.setDesMoneda(myDesMoneda);
	}

	public void setIdDocum(Long myIdDocum) throws InvalidResult {
		mainObject.setIdDocum(myIdDocum);
	}

	public void setNombreDocum(String myNombreDocum) throws InvalidResult {
		mainObject.setNombreDocum(myNombreDocum);
	}

	public void setNumlco(String myNumlco) throws InvalidResult {
		mainObject.setNumlco(myNumlco);
	}

	public void setNumlcb(String myNumlcb) throws InvalidResult {
		mainObject.setNumlcb(myNumlcb);
	}

	/**
	 * The lower-case group Despresent, Destotalliquidado, Despachomoneda and Desfecha is separate
	 * from the DesPro and DesDef fields above, and each of its values goes to its own setter on
	 * mainObject.
	 */
	public void setDespresent(Long myDespresent) throws InvalidResult {
		mainObject.setDespresent(myDespresent);
	}

	public void setDestotalliquidado(Double myDestotalliquidado) throws InvalidResult {
		mainObject.setDestotalliquidado(myDestotalliquidado);
	}

	public void setDespachomoneda(String myDespachomoneda) throws InvalidResult {
		mainObject.setDespachomoneda(myDespachomoneda);
	}

	public void setDesfecha(Date myDesfecha) throws InvalidResult {
		mainObject.setDesfecha(myDesfecha);
	}

	/**
	 * These three document ids (Pro, Def, Comp) are set separately from the single setIdDocum
	 * above.
	 */
	public void setIdDocumPro(Long myIdDocumPro) throws InvalidResult {
		mainObject.setIdDocumPro(myIdDocumPro);
	}

	public void setIdDocumDef(Long myIdDocumDef) throws InvalidResult {
		mainObject.setIdDocumDef(myIdDocumDef);
	}

	public void setIdDocumComp(Long myIdDocumComp) throws InvalidResult {
		mainObject.setIdDocumComp(myIdDocumComp);
	}

	/**
	 * These are the text counterparts of the document fields. Each goes to its own setter, and
	 * this class does not tie them to the id setters.
	 */
	public void setProdocumento(String myProdocumento) throws InvalidResult {
		mainObject.setProdocumento(myProdocumento);
	}

	public void setDefdocumento(String myDefdocumento) throws InvalidResult {
		mainObject.setDefdocumento(myDefdocumento);
	}

	public void setDesdocumento(String myDesdocumento) throws InvalidResult {
		mainObject.setDesdocumento(myDesdocumento);
	}

}
