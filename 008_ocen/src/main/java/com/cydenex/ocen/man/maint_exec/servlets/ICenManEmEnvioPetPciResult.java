/*
 * Declares the write side of a result message. The root structure is named "CenManEmEnvioPetPci"
 * and holds one Global, which holds one non-repeatable NodeOt carrying two string fields,
 * codigo_pci and desc_error_pci. Callers build from the bottom up: fill a NodeOt with its setters,
 * pass it to Global.setNodeOt, then hand the Global to setGlobal. Each structure's constructor
 * stores the offset at which its children were appended, and every setter indexes the definition
 * arrays from that offset. The order of each child array therefore fixes which slot each setter
 * writes.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmEnvioPetPciResult extends Result, IValidable {
	public class Global extends ExchangeStructure3{


		/**
		 * Offset returned by appendComplexDefinitions; NodeOt lives at this offset plus 0, its
		 * position in the array built in the constructor.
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
		// The arranger is installed only after the delegated constructor has appended the child
		// definitions.
		this("Global", false, false);
		writeArranger(new StructureArrangerNudeImpl2(this));

	}
	/**
	 * Stores the NodeOt as the single instance of its slot through writeOnlyInstance. It then
	 * calls updateComplexStructure on the same definition, after the write, so the update runs on
	 * the new instance.
	 */
	public void setNodeOt(NodeOt myNodeOt) throws isf.servlets.InvalidResult{
		readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(myNodeOt);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
	}


	public static class NodeOt extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		protected NodeOt(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			// Entries are indexed in array order: codigo_pci at offset 0 and desc_error_pci at
			// offset 1. Inserting or reordering entries shifts both setters onto the wrong field.
			ExchangeVariable[] exchangevariables = new ExchangeVariable[]{
					new ExchangeVariable_String("codigo_pci", ""),
					new ExchangeVariable_String("desc_error_pci", ""),
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariables);
	}
		public NodeOt(){
			this("NodeOt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}
		/**
		 * Writes the value first, then calls updateSimpleStructure on the same definition;
		 * setDescErrorPci follows the same order at offset 1.
		 */
		public void setCodigoPci(String myCodigoPci) throws isf.servlets.InvalidResult {
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], myCodigoPci);
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
		}
		public void setDescErrorPci(String myDescErrorPci) throws isf.servlets.InvalidResult {
			writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], myDescErrorPci);
			updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
		}
	}

	}

	void setGlobal(Global global) throws InvalidResult;


	class __CenManEmEnvioPetPci__ extends ExchangeStructure3{

		private int nInitialComplexDefinition;
		protected __CenManEmEnvioPetPci__(String strName, boolean isRepeatable, boolean isOptional) {
			super(strName, isRepeatable, isOptional);
			ExchangeStructure[] exchangestructures = new ExchangeStructure[]{
					new Global(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(exchangestructures);
	}
		public __CenManEmEnvioPetPci__(){
			this("CenManEmEnvioPetPci", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}
		/**
		 * Static, so every instance of this class shares it, and a call to writeSession replaces
		 * it for all of them. The anonymous subclass overrides initialValue to return a fresh
		 * plain Session.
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
		 * Same write-then-update sequence as Global.setNodeOt, applied to the root's only complex
		 * slot.
		 */
		public void setGlobal(Global myGlobal) throws isf.servlets.InvalidResult{
			readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(myGlobal);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}

	}


}
