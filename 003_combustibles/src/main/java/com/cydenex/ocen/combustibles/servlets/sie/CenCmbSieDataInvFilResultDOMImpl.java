package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Write side of the same data exchange as the request class. It uses the base arranger rather than
 * StructureArrangerDOMImpl3, with flags (false, true).
 */
public class CenCmbSieDataInvFilResultDOMImpl extends ResultDOMImpl implements ICenCmbSieDataInvFilResult {

	/**
	 * Contenedor de los datos de este objeto.
	 */
	private __CenCmbSieDataInvFil__ mainObject;

	/**
	 * Crea un nuevo CenCmbSieDataInvFilResult DOM implementation.
	 */
	public CenCmbSieDataInvFilResultDOMImpl() throws InvalidResult {
		// The implicit super() runs before initialize, which reads
		// getDocument().getDocumentElement(). The parent's no-arg constructor must therefore leave
		// a document in place.
		initialize();
	}

	/**
	 * Crea un nuevo CenCmbSieDataInvFilResult DOM implementation con el documento DOM dado.
	 */
	public CenCmbSieDataInvFilResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Redefine ResultDOMImpl.setDocument, asignando el nuevo documento en el padre y
	 * reinicializando la información dentro del esta implementación.
	 */
	@Override
	final public void setDocument(Document document) {
		super.setDocument(document);
		// Replacing the document also replaces the container, so any setter values given before
		// this call are dropped.
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbSieDataInvFil__();
		// The arranger type must stay a StructureArrangerDOMImpl, because validateMandatoryFields
		// casts readArranger() to that type.
		StructureArrangerDOMImpl psArr = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(psArr);
		// Only the root element is bound here. Unlike the request side there is no fillFromNode
		// call, so no format exception needs handling.
		psArr.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Valida que todos los campos indicados como obligatorios en la definición de la interfaz de resultado hayan sido proveídos.
	 * 
	 * @throws MissingMandatoryFieldException
	 *             si no se ha proveído algún campo obligatorio.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Fija el valor del campo u_pre.
	 */
	@Override
	public void setUPre(String u_pre) throws InvalidResult {
		// Every setter in this class takes a String, whatever the field, and passes it on
		// unchanged; no parsing or formatting happens here. Parameter names use the snake_case
		// field names, and the setter names are their CamelCase forms.
		mainObject.setUPre(u_pre);
	}

	/**
	 * Fija el valor del campo ped_fac.
	 */
	@Override
	public void setPedFac(String ped_fac) throws InvalidResult {
		mainObject.setPedFac(ped_fac);
	}

	/**
	 * Fija el valor del campo est.
	 */
	@Override
	public void setEst(String est) throws InvalidResult {
		mainObject.setEst(est);
	}

	/**
	 * Fija el valor del campo cod_ter.
	 */
	@Override
	public void setCodTer(String cod_ter) throws InvalidResult {
		mainObject.setCodTer(cod_ter);
	}

	/**
	 * Fija el valor del campo desc_ter.
	 */
	@Override
	public void setDescTer(String desc_ter) throws InvalidResult {
		mainObject.setDescTer(desc_ter);
	}

	/**
	 * Fija el valor del campo fac_ter.
	 */
	@Override
	public void setFacTer(String fac_ter) throws InvalidResult {
		mainObject.setFacTer(fac_ter);
	}

	/**
	 * Fija el valor del campo f_emi.
	 */
	@Override
	public void setFEmi(String f_emi) throws InvalidResult {
		mainObject.setFEmi(f_emi);
	}

	/**
	 * Fija el valor del campo f_ent.
	 */
	@Override
	public void setFEnt(String f_ent) throws InvalidResult {
		mainObject.setFEnt(f_ent);
	}

	/**
	 * Fija el valor del campo f_ven.
	 */
	@Override
	public void setFVen(String f_ven) throws InvalidResult {
		mainObject.setFVen(f_ven);
	}

	/**
	 * Fija el valor del campo f_con.
	 */
	@Override
	public void setFCon(String f_con) throws InvalidResult {
		mainObject.setFCon(f_con);
	}

	/**
	 * Fija el valor del campo f_pag.
	 */
	@Override
	public void setFPag(String f_pag) throws InvalidResult {
		mainObject.setFPag(f_pag);
	}

	/**
	 * Fija el valor del campo div.
	 */
	@Override
	public void setDiv(String div) throws InvalidResult {
		mainObject.setDiv(div);
	}

	/**
	 * Fija el valor del campo tip_cam.
	 */
	@Override
	public void setTipCam(String tip_cam) throws InvalidResult {
		mainObject.setTipCam(tip_cam);
	}

	/**
	 * Fija el valor del campo f_cam.
	 */
	@Override
	public void setFCam(String f_cam) throws InvalidResult {
		mainObject.setFCam(f_cam);
	}

	/**
	 * Fija el valor del campo base_imp_1.
	 */
	@Override
	public void setBaseImp1(String base_imp_1) throws InvalidResult {
		// The fields suffixed 1, 2 and 3 form three parallel groups. Each group is set by its own
		// setter, with no check across groups.
		mainObject.setBaseImp1(base_imp_1);
	}

	/**
	 * Fija el valor del campo porc_iva_1.
	 */
	@Override
	public void setPorcIva1(String porc_iva_1) throws InvalidResult {
		mainObject.setPorcIva1(porc_iva_1);
	}

	/**
	 * Fija el valor del campo imp_iva_1.
	 */
	@Override
	public void setImpIva1(String imp_iva_1) throws InvalidResult {
		mainObject.setImpIva1(imp_iva_1);
	}

	/**
	 * Fija el valor del campo base_imp_2.
	 */
	@Override
	public void setBaseImp2(String base_imp_2) throws InvalidResult {
		mainObject.setBaseImp2(base_imp_2);
	}

	/**
	 * Fija el valor del campo porc_iva_2.
	 */
	@Override
	public void setPorcIva2(String porc_iva_2) throws InvalidResult {
		mainObject.setPorcIva2(porc_iva_2);
	}

	/**
	 * Fija el valor del campo imp_iva_2.
	 */
	@Override
	public void setImpIva2(String imp_iva_2) throws InvalidResult {
		mainObject.setImpIva2(imp_iva_2);
	}

	/**
	 * Fija el valor del campo base_imp_3.
	 */
	@Override
	public void setBaseImp3(String base_imp_3) throws InvalidResult {
		mainObject.setBaseImp3(base_imp_3);
	}

	/**
	 * Fija el valor del campo porc_iva_3.
	 */
	@Override
	public void setPorcIva3(String porc_iva_3) throws InvalidResult {
		mainObject.setPorcIva3(porc_iva_3);
	}

	/**
	 * Fija el valor del campo imp_iva_3.
	 */
	@Override
	public void setImpIva3(String imp_iva_3) throws InvalidResult {
		mainObject.setImpIva3(imp_iva_3);
	}

	/**
	 * Fija el valor del campo imp_total.
	 */
	@Override
	public void setImpTotal(String imp_total) throws InvalidResult {
		mainObject.setImpTotal(imp_total);
	}

	/**
	 * Fija el valor del campo banco_pago.
	 */
	@Override
	public void setBancoPago(String banco_pago) throws InvalidResult {
		mainObject.setBancoPago(banco_pago);
	}

	/**
	 * Fija el valor del campo medio_pago.
	 */
	@Override
	public void setMedioPago(String medio_pago) throws InvalidResult {
		mainObject.setMedioPago(medio_pago);
	}

	/**
	 * Fija el valor del campo tipo_pago.
	 */
	@Override
	public void setTipoPago(String tipo_pago) throws InvalidResult {
		mainObject.setTipoPago(tipo_pago);
	}

	/**
	 * Fija el valor del campo ref_pago.
	 */
	@Override
	public void setRefPago(String ref_pago) throws InvalidResult {
		mainObject.setRefPago(ref_pago);
	}

	/**
	 * Fija el valor del campo base_imp.
	 */
	@Override
	public void setBaseImp(String base_imp) throws InvalidResult {
		mainObject.setBaseImp(base_imp);
	}

	/**
	 * Fija el valor del campo imp_iva.
	 */
	@Override
	public void setImpIva(String imp_iva) throws InvalidResult {
		mainObject.setImpIva(imp_iva);
	}

	/**
	 * Fija el valor del campo cod_div.
	 */
	@Override
	public void setCodDiv(String cod_div) throws InvalidResult {
		mainObject.setCodDiv(cod_div);
	}

	/**
	 * Fija el valor del campo id_ter.
	 */
	@Override
	public void setIdTer(String id_ter) throws InvalidResult {
		mainObject.setIdTer(id_ter);
	}

	/**
	 * Fija el valor del campo tipo_doc.
	 */
	@Override
	public void setTipoDoc(String tipo_doc) throws InvalidResult {
		mainObject.setTipoDoc(tipo_doc);
	}

	/**
	 * Fija el valor del campo Warning.
	 */
	@Override
	public void setWarning(String warning) throws InvalidResult {
		// Warning and Error go into the same container as the data fields. They are stored as
		// given, with no effect on the other setters.
		mainObject.setWarning(warning);
	}

	/**
	 * Fija el valor del campo Error.
	 */
	@Override
	public void setError(String error) throws InvalidResult {
		mainObject.setError(error);
	}

	/**
	 * Fija el valor del campo SecHechoSie.
	 */
	@Override
	public void setSecHechoSie(String sec_hecho_sie) throws InvalidResult {
		// The parameter is named sec_hecho_sie, but the field it fills is SecHechoSie, the same
		// one the request class reads.
		mainObject.setSecHechoSie(sec_hecho_sie);
	}

}
