/*
 * Describes the request that carries one introduction or conclusion text: six named variables are
 * defined at construction and read back through typed getters. Each getter adds a fixed slot
 * number to the base index returned by appendSimpleDefinitions. Unlike the get result, the text
 * arrives in a single Intro_Concl field, and a Type_Field value comes alongside Type_Table.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRpIntroConclRequest extends Request, IValidable {

	public Long getId() throws InvalidRequest;

	public Long getIdIntroConcl() throws InvalidRequest;

	public Long getOptimistLock() throws InvalidRequest;

	public String getIntroConcl() throws InvalidRequest;

	public Long getTypeTable() throws InvalidRequest;

	public Long getTypeField() throws InvalidRequest;

	public class __CenManRpIntroConcl__ extends ExchangeStructure {

		/**
		 * Base index of the six simple definitions; getters add 0 to 5.
		 */
		private int nInitialSimpleDefinition;

		protected __CenManRpIntroConcl__(
					String strName,
					boolean bRepeatable, 
					boolean bMandatory) {

			// Passes mandatory before repeatable, the reverse of this constructor's parameter
			// order.
			super(	strName, bMandatory, bRepeatable);
			
			final int nSimpleStructureCount = 6;

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[nSimpleStructureCount];
			
			simpleDefinitions[0] = new ExchangeVariable_Long("Id", "Code of revision or element", true);
			simpleDefinitions[1] = new ExchangeVariable_Long("IdIntroConcl", "Code of register in table CENMAN_RP_REVISION_INTRO_CONCL or CENMAN_RP_ELEMENTO_INTRO_CONCL");
			// Here Optimist_Lock passes the third argument true, which the matching definition in
			// the get result does not.
			simpleDefinitions[2] = new ExchangeVariable_Long("Optimist_Lock", "optimist lock", true);
			simpleDefinitions[3] = new ExchangeVariable_String("Intro_Concl", "Text of Introdution or summary");
			simpleDefinitions[4] = new ExchangeVariable_Long("Type_Table", "Indicate if is Revsiion or Element", true);
			// Slot 5, Type_Field, is the last definition and has no counterpart in the get result.
			simpleDefinitions[5] = new ExchangeVariable_Long("Type_Field", "Indicate if Introduction or conclusions", true);

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public /* constructor */ __CenManRpIntroConcl__() {

			this(	"CenMan_Rp_Intro_Concl", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getId() throws InvalidRequest {

			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getIdIntroConcl() throws InvalidRequest {

			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public Long getOptimistLock() throws InvalidRequest {

			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public String getIntroConcl() throws InvalidRequest {

			// Slot 3 holds the only string field, so this is the only getter that casts to String.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public Long getTypeTable() throws InvalidRequest {
			
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public Long getTypeField() throws InvalidRequest {

			// Reads slot 5; this offset and the definition order in the constructor must change
			// together.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
	}
}
