/*
 * Describes the input of a request named CenCmbAuthorizeQuality: a central code, a date, a String
 * of remarks and a list of parameters, each with a Long code and a Double result. It is built from
 * ExchangeStructure with StructureArrangerNudeImpl arrangers. Each constructor keeps the base
 * index returned by the append call, and every getter reads the definition at that base plus a
 * fixed offset. Callers read the header fields and the parameter list from
 * __CenCmbAuthorizeQuality__, then loop over the list's entries by count and index.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbAuthorizeQualityRequest extends
		Request, IValidable {

	public ParametersList getParametersList() throws InvalidRequest;

	/**
	 * List wrapper whose single complex definition is the Parameter template, so both accessors
	 * read offset 0 from nInitialComplexDefinition.
	 */
	public static class ParametersList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected ParametersList (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeStructure simpleDefinitions[] = {
					new Parameter()
			};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(simpleDefinitions);

		}

		public ParametersList () {

			this ("parametersList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));

		}

		/**
		 * Valid indexes for getParameter run from 0 to this count minus one.
		 */
		public int getParameterCount () throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Parameter getParameter (int nIndex) throws InvalidRequest {
			// The cast holds because the only template at this offset is a Parameter.
			return (Parameter) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public static class Parameter extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Parameter (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bMandatory, bRepeatable);

				// cod_parametro is base+0 (Long) and resultado is base+1 (Double); the two getters
				// rely on this order and on these types for their casts.
				ExchangeVariable simpleDefinitions[] = {
						new ExchangeVariable_Long("cod_parametro", "Identificado del parámetro de calidad"),
						new ExchangeVariable_Double("resultado", "Valor del parametro")
				};

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			}

			public Parameter () {

				this ("parameter", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));

			}

			public java.lang.Long getCodParametro ()
					throws InvalidRequest {
				return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}

			public java.lang.Double getResultado ()
					throws InvalidRequest {
				return (java.lang.Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}

		}

	}

	public java.lang.Long getCodCentral() throws InvalidRequest;

	public java.util.Date getFecha() throws InvalidRequest;

	public java.lang.String getObservaciones() throws InvalidRequest;

	public static class __CenCmbAuthorizeQuality__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		protected __CenCmbAuthorizeQuality__ (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// Three header variables in offset order: cod_central (Long, base+0), fecha (Date,
			// base+1) and observaciones (String, base+2); each getter casts to that type.
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("cod_central", "Identificador de la central a la que se autoriza al calidad", true),
					new ExchangeVariable_Date("fecha", "Fecha para la que se autoriza la calidad", true),
					new ExchangeVariable_String("observaciones", "Fecha para la que se autoriza la calidad", true)
			};

			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

			// ParametersList is the only complex definition here, so getParametersList reads
			// offset 0.
			ExchangeStructure complexDefinitions[] = {
					new ParametersList()
			};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

		}

		public __CenCmbAuthorizeQuality__ () {

			this ("CenCmbAuthorizeQuality", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));

		}

		public ParametersList getParametersList() throws InvalidRequest {
			// Reads the first instance of the list; its Parameter entries are then reached with
			// getParameterCount and getParameter.
			return (ParametersList) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		public java.lang.Long getCodCentral() throws InvalidRequest {
			return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		public java.util.Date getFecha() throws InvalidRequest {
			return (java.util.Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public java.lang.String getObservaciones() throws InvalidRequest {
			// Offset 2 is observaciones, the only String variable, so the cast is to
			// java.lang.String.
			return (java.lang.String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}

	}

}
