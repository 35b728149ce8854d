/*
 * Describes the incoming request for modifying an installation parameter, built the same way as
 * the general-parameter request: an outer wrapper holding one complex definition, and a record of
 * six simple fields that are read by position. The record adds id_secuencial_empresa as its second
 * field, so every field after it sits one slot further on than in the general-parameter record. A
 * handler gets the record through getCenManModifyParamInstalacion, which reads instance 0, and
 * then calls the record's getters; each getter reads the field at the stored start index plus a
 * fixed offset.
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

public interface ICenManModifyParamInstalacionRequest extends Request, IValidable {

	public CenManModifyParamInstalacion getCenManModifyParamInstalacion() throws InvalidRequest;

	public static class __CenManModifyParamInstalacion__ extends ExchangeStructure {

		protected __CenManModifyParamInstalacion__(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeStructure[] arrayCompDef = {new CenManModifyParamInstalacion()};
			// The start index returned by the append is kept because the getter addresses the
			// record as that index plus 0.
			nInitialComplexDefinition = appendComplexDefinitions(arrayCompDef);
		}

		private int nInitialComplexDefinition;

	public __CenManModifyParamInstalacion__() {

		this("CenManModifyParamInstalacion", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public CenManModifyParamInstalacion getCenManModifyParamInstalacion() throws InvalidRequest {
			// Casts instance 0 of the record definition; the cast matches because that definition
			// was built from new CenManModifyParamInstalacion().
			return (CenManModifyParamInstalacion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
	}
}

	public static class CenManModifyParamInstalacion extends ExchangeStructure {

		protected CenManModifyParamInstalacion(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeVariable[] arrayVarDef = {
			 new ExchangeVariable_Long("id_parametro", "Id_parametro", true)
			 ,new ExchangeVariable_Long("id_secuencial_empresa", "Id_secuencial_empresa")
			 ,new ExchangeVariable_String("cod_parametro", "Cod_parametro")
			 ,new ExchangeVariable_String("descripcion", "descripcion")
			 ,new ExchangeVariable_String("valor", "valor")
			 ,new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};
			// Getter offsets follow the order of this array: with a start of 0, getCodParametro
			// reads slot 2, getValor slot 4 and getOptimistLock slot 5, whereas the
			// general-parameter record reads cod_parametro and valor at 1 and 3.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrayVarDef);
		}

		private int nInitialSimpleDefinition;

	public CenManModifyParamInstalacion() {

		this("CenMan_Modify_Param_Instalacion", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	// Id_parametro
	public Long getIdParametro() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	}
	// Id_secuencial_empresa
	public Long getIdSecuencialEmpresa() throws InvalidRequest {
		// Reads the Long added as the second entry; every getter after it uses an offset one
		// higher than the matching getter in the general-parameter request.
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	}
	// Cod_parametro
	public String getCodParametro() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
	}
	// descripcion
	public String getDescripcion() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
	}
	// valor
	public String getValor() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
	}
	// Optimist Lock
	public Long getOptimistLock() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
	}
}
}
