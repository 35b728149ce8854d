/*
 * Declares the write side of a result. Its root, named "CenManEmIntAgerIsOtPrinc", holds one
 * Global whose repeatable NodeOt list carries, per entry, a Long id_ot, a Long is_ot_princ and a
 * String desc_error_ager. Callers fill each NodeOt with its setters and append it with
 * Global.addNodeOt; removeNodeOt drops an entry by index. The finished Global then goes to
 * setGlobal. The NodeOt slot grows through addInstance instead of being replaced, so the number of
 * entries follows the addNodeOt calls, less any removals.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmIntAgerIsOtPrincResult extends Result, IValidable {
	public class Global extends ExchangeStructure3{


		/**
		 * Offset of this structure's first complex definition; NodeOt is at this offset plus 0.
		 */
		private int nInitialComplexDefinition;
		protected Global(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			ExchangeStructure[] exchangestructures = new ExchangeStructure[]{
					new NodeOt(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(exchangestructures);
	}
	public Global(){
		this("Global", false, false);
		writeArranger(new StructureArrangerNudeImpl2(this));

	}
	/**
	 * Appends rather than replaces: two calls with different NodeOt objects leave two entries.
	 * updateComplexStructure runs on the same definition after the add.
	 */
	public void addNodeOt(NodeOt myNodeOt) throws isf.servlets.InvalidResult{
		readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(myNodeOt);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
	}
	/**
	 * Removes by position in the slot, not by object, then calls updateComplexStructure on the
	 * same definition as addNodeOt does.
	 */
	public void removeNodeOt(int nIndex) throws isf.servlets.InvalidResult{
		readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
	}


	public static class NodeOt extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		protected NodeOt(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			// Setters write by array position: id_ot 0, is_ot_princ 1, desc_error_ager 2.
			// Reordering or inserting entries sends values to the wrong field.
			ExchangeVariable[] exchangevariables = new ExchangeVariable[]{
					new ExchangeVariable_Long("id_ot", ""),
					new ExchangeVariable_Long("is_ot_princ", ""),
					new ExchangeVariable_String("desc_error_ager", ""),
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariables);
	}
		public NodeOt(){
			// isRepeatable is true here, which is what allows addNodeOt to place several entries
			// under Global.
			this("NodeOt", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}
		/**
		 * Each setter writes the value, then calls updateSimpleStructure on the same definition.
		 */
		public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult {
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], myIdOt);
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
		}
		/**
		 * Takes a Long because offset 1 is declared as ExchangeVariable_Long.
		 */
		public void setIsOtPrinc(Long myIsOtPrinc) throws isf.servlets.InvalidResult {
			writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], myIsOtPrinc);
			updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
		}
		public void setDescErrorAger(String myDescErrorAger) throws isf.servlets.InvalidResult {
			writeFieldValueObj(simpleDefinitions[2 + nInitialSimpleDefinition], myDescErrorAger);
			updateSimpleStructure(simpleDefinitions[2 + nInitialSimpleDefinition]);
		}
	}

	}

	void setGlobal(Global global) throws InvalidResult;


	class __CenManEmIntAgerIsOtPrinc__ extends ExchangeStructure3{

		private int nInitialComplexDefinition;
		protected __CenManEmIntAgerIsOtPrinc__(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			ExchangeStructure[] exchangestructures = new ExchangeStructure[]{
					new Global(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(exchangestructures);
	}
		public __CenManEmIntAgerIsOtPrinc__(){
			this("CenManEmIntAgerIsOtPrinc", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}
		/**
		 * Static and shared across instances; writeSession replaces it for all of them. The
		 * anonymous subclass's initialValue returns a fresh plain Session.
		 */
		static Session SESSION = new Session(){

		protected Session initialValue(){
			return new Session();

		}

		};
		void writeSession(Session mySession) {
			SESSION = mySession;

		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Uses writeOnlyInstance because the root's Global slot holds a single instance, then
		 * updates that definition.
		 */
		public void setGlobal(Global myGlobal) throws isf.servlets.InvalidResult{
			readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(myGlobal);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}

	}


}
