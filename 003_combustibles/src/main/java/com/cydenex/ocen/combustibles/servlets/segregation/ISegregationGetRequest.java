/*
 * Declares the request accessors for reading a segregation and the ExchangeStructure
 * __SegregationGet__ that defines the seven request fields. The nested structure appends its field
 * definitions once in its constructor and keeps the base index it gets back. Each getter reads the
 * field at that base plus a fixed offset and casts the result to the type of that definition.
 * Array order, offsets and casts must therefore change together.
 */
package com.cydenex.ocen.combustibles.servlets.segregation;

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
 * Each getter may throw InvalidRequest; the return types match the ExchangeVariable kinds defined
 * in __SegregationGet__.
 */
public interface ISegregationGetRequest extends Request, IValidable {

	String getAction() throws InvalidRequest;
	Long getCodCentral() throws InvalidRequest;
	Long getNUnidadSumin() throws InvalidRequest;
	Long getNConceptosMarco() throws InvalidRequest;
	Date getFecha() throws InvalidRequest;
	Long getNSegregacion() throws InvalidRequest;
	Long getOptimistLock() throws InvalidRequest;

	class __SegregationGet__ extends ExchangeStructure {
		/**
		 * Start of this structure's entries in the inherited simpleDefinitions; getters add
		 * offsets 0 to 6.
		 */
		private final int nInitialSimpleDefinition;

		protected __SegregationGet__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Order fixes offsets: action 0 through optimist_lock 6. For example, getFecha reads
			// base+4, the ExchangeVariable_Date entry, and casts it to Date.
			ExchangeVariable simpleDefinitions[]= new ExchangeVariable[]{
				new ExchangeVariable_String("action", "N, C"),
				new ExchangeVariable_Long("cod_central", ""),
				new ExchangeVariable_Long("n_unidad_sumin", ""),
				new ExchangeVariable_Long("n_conceptos_marco", ""),
				new ExchangeVariable_Date("fecha", ""),
				new ExchangeVariable_Long("n_segregacion", ""),
				new ExchangeVariable_Long("optimist_lock", "")
			};
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
		}
		/**
		 * Names the element segregationGet with both flags false and attaches a
		 * StructureArrangerNudeImpl to it.
		 */
		public __SegregationGet__() {
			this("segregationGet", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getAction() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public Long getCodCentral() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
		public Long getNConceptosMarco() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
		public Date getFecha() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}
		public Long getNSegregacion() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		}
	}

}
