/*
 * Declares the result structure of the fuel-consumption listing. The root holds one MixConsumos
 * structure whose single Long variable, TotalMixConsumos, carries a count of registers. A handler
 * builds a MixConsumos, fills it with setTotalMixConsumos, and hands it to the root's
 * setMixConsumos. Each setter writes its value and then calls the matching update method on the
 * same definition.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

/**
 * This class represents the response or result of the service El Listado de Consumos de Combustible.
 */
public interface ICenCmbMixConsumosResult extends isf.servlets.Result, isf.servlets.IValidable {
	public void setMixConsumos (MixConsumos poValue) throws isf.servlets.InvalidResult;
	public static class __CenCmbMixConsumos__ extends isf.servlets.ExchangeStructure {
		protected __CenCmbMixConsumos__ (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeStructure cdefs[]={
			new MixConsumos()
		};
		nInitialComplexDefinition=appendComplexDefinitions(cdefs);
	}
	public __CenCmbMixConsumos__ (){
		this("CenCmb_Mix_Consumos",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public void setMixConsumos (MixConsumos poValue) throws isf.servlets.InvalidResult {
		// Writes poValue through writeOnlyInstance on the complex definition at +0, then updates
		// that definition; the two calls stay in this order.
		readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(poValue);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}
	private int nInitialComplexDefinition;
	}
	/**
	 * Unrelated to the request-side MixConsumos of the same name: this one holds only the total.
	 */
	public static class MixConsumos extends isf.servlets.ExchangeStructure {
		protected MixConsumos (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeVariable vdefs[]={
			new isf.servlets.ExchangeVariable_Long("TotalMixConsumos","Count of registers",true)
		};
		nInitialSimpleDefinition=appendSimpleDefinitions(vdefs);
	}
	public MixConsumos (){
		this("MixConsumos",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public void setTotalMixConsumos (Long poValue) throws isf.servlets.InvalidResult {
		// TotalMixConsumos is the only simple variable, so it sits at offset +0.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],poValue);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
	}
	private int nInitialSimpleDefinition;
	}
}
