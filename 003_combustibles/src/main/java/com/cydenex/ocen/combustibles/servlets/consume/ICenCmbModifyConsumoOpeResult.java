package com.cydenex.ocen.combustibles.servlets.consume;

/**
 * This class represents the response or result of the service Esta operación permite actualizar un valor en los atributos: Valor y OptimistLock de los parámetros ingresados al consumo.
 */
public interface ICenCmbModifyConsumoOpeResult extends isf.servlets.Result, isf.servlets.IValidable {
	/**
	 * Sets the boolean flag, which is the only value this result carries.
	 */
	public void setModified (Boolean poValue) throws isf.servlets.InvalidResult;
	public static class __CenCmbModifyConsumoOpe__ extends isf.servlets.ExchangeStructure {
		protected __CenCmbModifyConsumoOpe__ (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeVariable vdefs[]={
			new isf.servlets.ExchangeVariable_Boolean("modified","")
		};
		nInitialSimpleDefinition=appendSimpleDefinitions(vdefs);
	}
	public __CenCmbModifyConsumoOpe__ (){
		this("CenCmbModifyConsumoOpe",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public void setModified (Boolean poValue) throws isf.servlets.InvalidResult {
		// The write and the following update both target position +0, the modified flag. Keep them
		// paired.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],poValue);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
	}
	private int nInitialSimpleDefinition;
	}
}
