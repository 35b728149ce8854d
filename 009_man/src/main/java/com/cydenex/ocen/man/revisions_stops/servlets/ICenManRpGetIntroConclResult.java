/*
 * Defines the result returned when one introduction and conclusion record is read. The interface
 * lists six setters, and the nested structure creates six named variables at construction and
 * implements those setters by writing into them. Each setter adds a fixed slot number to
 * nInitialSimpleDefinition, and that number matches the variable's position in the constructor's
 * array, so the definition order and the setter offsets must change together. The public
 * no-argument constructor names the structure and attaches its arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRpGetIntroConclResult extends Result, IValidable {

	public void setId(Long Id) throws InvalidResult;

	public void setIdIntroConcl(Long IdIntroConcl) throws InvalidResult;

	public void setOptimistLock(Long OptimistLock) throws InvalidResult;

	public void setIntro(String Intro) throws InvalidResult;

	public void setConcl(String Concl) throws InvalidResult;

	public void setTypeTable(Long Type_Table) throws InvalidResult;

	public class __CenManRpGetIntroConcl__ extends ExchangeStructure {

		/**
		 * Base index returned by appendSimpleDefinitions; every setter adds its slot number, 0 to
		 * 5, to this value to find its definition in the inherited simpleDefinitions array.
		 */
		private int nInitialSimpleDefinition;

		protected __CenManRpGetIntroConcl__(
					String strName,
					boolean bRepeatable, 
					boolean bMandatory) {

			// The flags go to the superclass as mandatory then repeatable, the reverse of this
			// constructor's parameter order.
			super(	strName, bMandatory, bRepeatable);
			
			final int nSimpleStructureCount = 6;

			// This local array shadows the inherited simpleDefinitions field and only feeds
			// appendSimpleDefinitions; the setters index the inherited one.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[nSimpleStructureCount];
			
			// Only Id and Type_Table pass a third argument of true; the other four variables use
			// the two-argument form.
			simpleDefinitions[0] = new ExchangeVariable_Long("Id", "Code of revision or element", true);
			simpleDefinitions[1] = new ExchangeVariable_Long("IdIntroConcl", "Code of register in table CENMAN_RP_REVISION_INTRO_CONCL or CENMAN_RP_ELEMENTO_INTRO_CONCL");
			simpleDefinitions[2] = new ExchangeVariable_Long("Optimist_Lock", "optimist lock");
			simpleDefinitions[3] = new ExchangeVariable_String("Intro", "Text of Introdution or summary");
			simpleDefinitions[4] = new ExchangeVariable_String("Concl", "Text of Conclusion or summary");
			simpleDefinitions[5] = new ExchangeVariable_Long("Type_Table", "Indicate if is Revsiion or Element", true);

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public /* constructor */ __CenManRpGetIntroConcl__() {

			this(	"CenMan_Rp_Get_Intro_Concl", false, false);
			// The arranger is attached only after this(...) has appended all six definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setId(Long Id) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Id);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setIdIntroConcl(Long IdIntroConcl) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], IdIntroConcl);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setOptimistLock(Long OptimistLock) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], OptimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setIntro(String Intro) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], Intro);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		public void setConcl(String Concl) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], Concl);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}

		public void setTypeTable(Long Type_Table) throws InvalidResult {
			
			// Slot 5 holds the Type_Table definition, so with a base of 0 this writes definition 5
			// and then updates that same definition; both calls must use the same index.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], Type_Table);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
	}
}
