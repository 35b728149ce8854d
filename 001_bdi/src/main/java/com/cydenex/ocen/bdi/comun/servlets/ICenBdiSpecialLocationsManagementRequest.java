/*
 * Exposes the data of a special-location management request: a root structure with one
 * SpecialLocation node carrying an operation code and the optional cod_ubicacion_especial,
 * nom_ubicacion_especial, mantenible, id_secuencial_elementos and optimist_lock values. Unlike the
 * scheduler and mail requests, these classes extend ExchangeStructure, use
 * StructureArrangerNudeImpl and offer no exists methods, so callers handle InvalidRequest from
 * each getter themselves.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSpecialLocationsManagementRequest extends Request, IValidable
{
	public SpecialLocation getSpecialLocation() throws InvalidRequest;

	static class __CenBdiSpecialLocationsManagement__ extends ExchangeStructure
	{
		/**
		 * Base index from appendComplexDefinitions; SpecialLocation is at offset 0.
		 */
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

		public SpecialLocation getSpecialLocation() throws InvalidRequest
		{
			// Reads instance 0 only; with no exists method, a failed read reaches the caller as
			// InvalidRequest.
			return (SpecialLocation) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	static class SpecialLocation extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected SpecialLocation(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6];
			// The field's own description gives the codes: 1 insert, 2 modify, 3 delete;
			// getOperation returns the int without checking that it is one of these.
			simpleDefinitions[0] = new ExchangeVariable_Int("operation", "Insert 1, Modify 2, Delete 3", true);
			simpleDefinitions[1] = new ExchangeVariable_String("cod_ubicacion_especial", "");
			simpleDefinitions[2] = new ExchangeVariable_String("nom_ubicacion_especial", "");
			simpleDefinitions[3] = new ExchangeVariable_Long("mantenible", "");
			simpleDefinitions[4] = new ExchangeVariable_Long("id_secuencial_elementos", "");
			simpleDefinitions[5] = new ExchangeVariable_Long("optimist_lock", "");
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public SpecialLocation()
		{
			this("SpecialLocation", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getOperation() throws InvalidRequest
		{
			// Cast and unboxed in one step, so a null read throws NullPointerException instead of
			// returning a default.
			return ((Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
		}

		public String getCodUbicacionEspecial() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getNomUbicacionEspecial() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public Long getMantenible() throws InvalidRequest
		{
			// The Long fields are returned boxed and not unboxed, so a null read reaches the
			// caller as null.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public Long getIdSecuencialElementos() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
	}
}
