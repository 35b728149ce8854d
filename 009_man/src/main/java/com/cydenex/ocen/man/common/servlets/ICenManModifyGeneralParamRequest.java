/*
 * Describes the incoming request for modifying a general parameter as two levels of exchange
 * structures: an outer wrapper that holds one complex definition, and a record of five simple
 * fields that are read by position. The wrapper's protected constructor appends a fresh record
 * definition and keeps the start index that the append returns. Its public constructor then
 * attaches a StructureArrangerNudeImpl, but only after those definitions exist. Reading starts at
 * the wrapper: getCenManModifyGeneralParam fetches instance 0 of the record definition, and each
 * record getter reads one field at the stored start index plus a fixed offset.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManModifyGeneralParamRequest extends Request, IValidable {

	public CenManModifyGeneralParam getCenManModifyGeneralParam() throws InvalidRequest;

	public static class __CenManModifyGeneralParam__ extends ExchangeStructure {

		protected __CenManModifyGeneralParam__(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeStructure[] arrayCompDef = {new CenManModifyGeneralParam()};
			// appendComplexDefinitions returns the index where this array's entries begin, and
			// that index is kept so the getter can address the record as start plus 0 instead of a
			// fixed slot.
			nInitialComplexDefinition = appendComplexDefinitions(arrayCompDef);
		}

		private int nInitialComplexDefinition;

	public __CenManModifyGeneralParam__() {

		this("CenManModifyGeneralParam", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public CenManModifyGeneralParam getCenManModifyGeneralParam() throws InvalidRequest {
			// Reads instance 0 of the record definition and casts it; the cast matches because the
			// definition at this index was built from new CenManModifyGeneralParam().
			return (CenManModifyGeneralParam)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
	}
}

	public static class CenManModifyGeneralParam extends ExchangeStructure {

		protected CenManModifyGeneralParam(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeVariable[] arrayVarDef = {
			 new ExchangeVariable_Long("id_parametro", "Id_parametro", true)
			 ,new ExchangeVariable_String("cod_parametro", "Cod_parametro")
			 ,new ExchangeVariable_String("descripcion", "descripcion")
			 ,new ExchangeVariable_String("valor", "valor")
			 ,new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};
			// The getters below read slot start plus their position in this array, so reordering
			// or inserting an entry shifts every later getter: with a start of 0, getValor reads
			// slot 3 and getOptimistLock slot 4, and with a start of 7 they would read 10 and 11.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrayVarDef);
		}

		private int nInitialSimpleDefinition;

	public CenManModifyGeneralParam() {

		this("CenMan_Modify_General_Param", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	// Id_parametro
	public Long getIdParametro() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	}
	// Cod_parametro
	public String getCodParametro() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	}
	// descripcion
	public String getDescripcion() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	}
	// valor
	public String getValor() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
	}
	// Optimist Lock
	public Long getOptimistLock() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
	}
}
}
