/*
 * Builds the result of a special-location management call: a root structure holding one
 * SpecialLocation node with two fields, cod_ubicacion_especial and optimist_lock, filled through
 * setters and placed on the root with setSpecialLocation. Each setter writes its value and then
 * refreshes the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSpecialLocationsManagementResult extends Result, IValidable
{
	/**
	 * The parameter shares the nested class's name here; the implementing root method calls it
	 * spLoc.
	 */
	public void setSpecialLocation(SpecialLocation SpecialLocation) throws InvalidResult;

	static class __CenBdiSpecialLocationsManagement__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenBdiSpecialLocationsManagement__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = new SpecialLocation();
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiSpecialLocationsManagement__()
		{
			this("CenBdiSpecialLocationsManagement", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setSpecialLocation(SpecialLocation spLoc) throws InvalidResult
		{
			// The node is declared non-repeatable and is written with writeOnlyInstance, followed
			// by updateComplexStructure on the same definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(spLoc);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	static class SpecialLocation extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected SpecialLocation(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Two entries, at offset 0 the code and at offset 1 optimist_lock; the setters depend
			// on this order.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
			simpleDefinitions[0] = new ExchangeVariable_String("cod_ubicacion_especial", "");
			simpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "");
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public SpecialLocation()
		{
			this("SpecialLocation", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCodUbicacionEspecial(String cod_ubicacion_especial) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_ubicacion_especial);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimistLock) throws InvalidResult
		{
			// Takes a Long rather than a primitive, so null can be passed and is written as given.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
