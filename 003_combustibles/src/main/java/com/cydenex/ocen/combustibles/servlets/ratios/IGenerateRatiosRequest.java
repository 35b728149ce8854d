package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Flat request for ratio generation. Eight simple fields are read directly, with no nested
 * structure, unlike the closing request.
 */
public interface IGenerateRatiosRequest extends Request, IValidable
{
	Date getFecha() throws InvalidRequest;

	Long getCodMoneda() throws InvalidRequest;

	Long getCodEmpresa() throws InvalidRequest;

	String getTipoRatios() throws InvalidRequest;

	String getCodTipoValorCons() throws InvalidRequest;

	String getCodTipoValorExist() throws InvalidRequest;

	String getCriterioCalidadConsumos() throws InvalidRequest;

	String getCriterioCalidadExistencias() throws InvalidRequest;

/** Clase que implementa el nivel de componente de generateRatios */
	class __GenerateRatios__ extends ExchangeStructure
	{
/** Valor del atributo que indica la posición de la primera variable simple en la propia estructura */
		private int nInitialSimpleDefinition;

/** Función de construcción de instancias de la clase de nivel de componente */
		protected __GenerateRatios__(String name, boolean isRepeatable, boolean isMandatory)
		{
			// Arguments reach the superclass as mandatory then repeatable, the reverse of this
			// constructor's parameter order.
			super(name, isMandatory, isRepeatable);
			// Array order fixes the getter offsets: Fecha 0, Cod_Moneda 1, Cod_Empresa 2,
			// Tipo_Ratios 3, Cod_Tipo_Valor_Cons 4, Cod_Tipo_Valor_Exist 5,
			// Criterio_Calidad_Consumos 6, Criterio_Calidad_Existencias 7. Inserting an entry
			// shifts every later getter. Each getter's cast must match the variable type at its
			// offset, or the read fails with ClassCastException.
			ExchangeVariable[] arrVariables = new ExchangeVariable[]
			{
				new ExchangeVariable_Date("Fecha", "fecha del mes/año", true),
				new ExchangeVariable_Long("Cod_Moneda", "moneda"),
				new ExchangeVariable_Long("Cod_Empresa", "empresa"),
				new ExchangeVariable_String("Tipo_Ratios", "Tipo del Ratios", true),
				new ExchangeVariable_String("Cod_Tipo_Valor_Cons", "Valoración de los consumos", true),
				new ExchangeVariable_String("Cod_Tipo_Valor_Exist", "Valoración de las existencias", true),
				new ExchangeVariable_String("Criterio_Calidad_Consumos", "Criterio de calidad de consumos"),
				new ExchangeVariable_String("Criterio_Calidad_Existencias", "Criterio de calidad de existencias")
			};
			// Base position of Fecha within simpleDefinitions. The getters add 0 to 7 to it.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(arrVariables);
		}

/** Función de construcción integral  de instancias de la clase de nivel de componente */
		public __GenerateRatios__()
		{
			this("generateRatios", false, false);
			// The arranger is attached only after the eight definitions have been appended by
			// this(...).
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

/** @return El valor del atributo 'Date Fecha' de la estructura */
		public Date getFecha() throws InvalidRequest
			{ return (Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false); }

/** @return El valor del atributo 'Long Cod_Moneda' de la estructura */
		public Long getCodMoneda() throws InvalidRequest
			{ return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false); }

/** @return El valor del atributo 'Long Cod_Empresa' de la estructura */
		public Long getCodEmpresa() throws InvalidRequest
			{ return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false); }

/** @return El valor del atributo 'String Tipo_Ratios' de la estructura */
		public String getTipoRatios() throws InvalidRequest
			{ return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false); }

/** @return El valor del atributo 'String Cod_Tipo_Valor_Cons' de la estructura */
		public String getCodTipoValorCons() throws InvalidRequest
			{ return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false); }

/** @return El valor del atributo 'String Cod_Tipo_Valor_Exist' de la estructura */
		public String getCodTipoValorExist() throws InvalidRequest
			{ return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false); }

/** @return El valor del atributo 'String Criterio_Calidad_Consumos' de la estructura */
		public String getCriterioCalidadConsumos() throws InvalidRequest
			{ return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false); }

/** @return El valor del atributo 'String Criterio_Calidad_Existencias' de la estructura */
		public String getCriterioCalidadExistencias() throws InvalidRequest
			{ return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false); }

	}

}
