/*
 * Declares the write side of the same exchange, using setters only. The root holds one ParcelaTit
 * child with a single String field, result, which setResult fills; setParcelaTit then places that
 * object as the root's only instance. This ParcelaTit is a different nested type from the
 * request's ParcelaTit of the same simple name.
 */
package com.cydenex.ocen.bdi.ig.servlets;

public interface ICenBdiIgParcelaTitUteResult extends isf.servlets.Result, isf.servlets.IValidable
{
	public void setParcelaTit(ParcelaTit ParcelaTit) throws isf.servlets.InvalidResult;

public class __CenBdiIgParcelaTitUte__ extends isf.servlets.ExchangeStructure
{
	private int nInitialComplexDefinition;
	protected __CenBdiIgParcelaTitUte__(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bMandatory, bRepeatable);
		isf.servlets.ExchangeStructure[] complexDefinitions = {
			new ParcelaTit(),
		};
		// Only one child is appended, so position +0 is the only valid offset here.
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

	}
	public __CenBdiIgParcelaTitUte__() {
		this("CenBdiIgParcelaTitUte", false, false)	;
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	/**
	 * Writes the given object as the only instance of child +0, then passes the same definition
	 * entry to updateComplexStructure.
	 */
	public void setParcelaTit(ParcelaTit ParcelaTit) throws isf.servlets.InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(ParcelaTit);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}
} // End of __CenBdiIgParcelaTitUte__.


public static class ParcelaTit extends isf.servlets.ExchangeStructure
{
	private int nInitialSimpleDefinition;
	protected ParcelaTit(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bMandatory, bRepeatable);
		isf.servlets.ExchangeVariable[] simpleDefinitions = {
			new isf.servlets.ExchangeVariable_String("result", ""),
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

	}
	public ParcelaTit() {
		this("ParcelaTit", false, false)	;
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	/**
	 * Same write-then-update pairing as setParcelaTit, applied to the single simple slot at
	 * position 0.
	 */
	public void setResult(String result) throws isf.servlets.InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],result);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}
} // End of ParcelaTit.


} // End of ICenBdiIgParcelaTitUteResult.
