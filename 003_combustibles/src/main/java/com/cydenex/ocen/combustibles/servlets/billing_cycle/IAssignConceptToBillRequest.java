/*
 * Declares the request contract for assigning a concept to a bill, plus the structure that backs
 * it. The nested structure declares six simple fields in a fixed order, and its getters read them
 * by offset 0 to 5 from nInitialSimpleDefinition. The order of the definition array and the getter
 * offsets must therefore match, or getters read the wrong field.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IAssignConceptToBillRequest extends Request, IValidable {


	public Long getNFacturas() throws InvalidRequest;


	public Long getNConceptosMarco() throws InvalidRequest;


	public String getSuministrador() throws InvalidRequest;


	public String getNUnidadSumin() throws InvalidRequest;


	public String getObservaciones() throws InvalidRequest;


	public Long getOptimistLock() throws InvalidRequest;


	static class __AssignConceptToBill__ extends ExchangeStructure {

		/**
		 * Start index of this structure's entries in the inherited simpleDefinitions field, as
		 * returned by appendSimpleDefinitions; with a start of 0, getSuministrador reads entry 2,
		 * the suministrador variable.
		 */
		private int nInitialSimpleDefinition;

		protected __AssignConceptToBill__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// super receives the mandatory flag before the repeatable one, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);

			// This local array shadows the inherited simpleDefinitions field; the getters read the
			// entries back from that field at the offset appendSimpleDefinitions returns. Position
			// k here is read by the getter that uses offset k.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("nFacturas",
							"code of the bill", true),
					new ExchangeVariable_Long("nConceptosMarco",
							"code of concepts frame", true),
					new ExchangeVariable_String("suministrador",
							"Provider"),
					new ExchangeVariable_String("n_unidad_sumin",
							"Code unidad sumini"),
					new ExchangeVariable_String("observaciones",
							"Observations"),
					new ExchangeVariable_Long("optimist_lock",
							"Optimist Lock", true), };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __AssignConceptToBill__() {
			// Both flags are false, so the swapped order in the other constructor has no effect on
			// this path.
			this("AssignConceptToBill", false, false);
			// Installs a StructureArrangerNudeImpl by default; the DOM wrappers replace it through
			// writeArranger.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public java.lang.Long getNFacturas() throws InvalidRequest {
			// The Long cast relies on offset 0 being the ExchangeVariable_Long nFacturas
			// definition.
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public java.lang.Long getNConceptosMarco() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * Offset 2 is the first String definition; the casts change type here and again at offset
		 * 5.
		 */
		public java.lang.String getSuministrador() throws InvalidRequest {
			return (java.lang.String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public java.lang.String getNUnidadSumin() throws InvalidRequest {
			return (java.lang.String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public java.lang.String getObservaciones() throws InvalidRequest {
			return (java.lang.String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public java.lang.Long getOptimistLock() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

	}

}
