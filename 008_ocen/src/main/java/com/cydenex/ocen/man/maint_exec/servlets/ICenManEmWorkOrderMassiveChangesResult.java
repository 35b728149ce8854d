/*
 * Builds the result of a bulk work-order change as nested exchange structures: an outer wrapper
 * holding one CenManEmWorkOrderMassiveChanges, which in turn holds a repeatable list of
 * CenManWorkOrder rows. Each row carries an identifier, a number, a process result (by its own
 * description 0 means error and any other value success) and an error message. Callers fill rows
 * through the setters, append them with addCenManWorkOrder, then attach the container with
 * setCenManEmWorkOrderMassiveChanges. Every write is paired with an update call on the same
 * definition slot.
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

public interface ICenManEmWorkOrderMassiveChangesResult extends Result, IValidable {
	public void setCenManEmWorkOrderMassiveChanges (CenManEmWorkOrderMassiveChanges myCenManEmWorkOrderMassiveChanges)throws InvalidResult;
	
	//*****************************************************
	// class __CenManEmWorkOrderMassiveChanges__
	class __CenManEmWorkOrderMassiveChanges__ extends ExchangeStructure3 {
		/**
		 * Start index of this wrapper's complex definitions; slot 0 holds the single
		 * CenManEmWorkOrderMassiveChanges.
		 */
		private int nInitialComplexDefinition;
		//**************************************************************
		//** SESSION
		//**************************************************************
		static Session SESSION = new Session(){
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManEmWorkOrderMassiveChanges__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions =new ExchangeStructure[]{
				new CenManEmWorkOrderMassiveChanges()
		 	};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmWorkOrderMassiveChanges__() {
			this("CenManEmWorkOrderMassiveChanges", false, false);
			// writeArranger as last action in the constructor
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession (Session session){
			SESSION = session;
		}
		Session readSession (){
			return SESSION;
		}
		/**
		 * Stores exactly one container through writeOnlyInstance, then calls
		 * updateComplexStructure on the same slot, keeping the write-and-update pairing used
		 * across these classes.
		 */
		public void setCenManEmWorkOrderMassiveChanges(CenManEmWorkOrderMassiveChanges myCenManEmWorkOrderMassiveChanges) throws InvalidResult {
			// Struct - Individual
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myCenManEmWorkOrderMassiveChanges);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	};
		
	//*****************************************************
	// class CenManEmWorkOrderMassiveChanges
	class CenManEmWorkOrderMassiveChanges extends ExchangeStructure3 {
		/**
		 * Offset from appendComplexDefinitions; slot 0 at this offset is the list of
		 * CenManWorkOrder rows.
		 */
		private int nInitialComplexDefinition;
		
		protected CenManEmWorkOrderMassiveChanges(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions =new ExchangeStructure[]{
				new CenManWorkOrder()
		 	};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public CenManEmWorkOrderMassiveChanges() {
			this("CenManEmWorkOrderMassiveChanges", false, false);
			// writeArranger as last action in the constructor
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Appends to the end of the row list; calling it twice with one object passes the same
		 * instance to addInstance twice.
		 */
		public void addCenManWorkOrder (CenManWorkOrder myCenManWorkOrder) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myCenManWorkOrder);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * Removes by position within the row list, with no range check before removeInstance.
		 */
		public void removeCenManWorkOrder (int pos) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(pos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);		
		}
	
		//*****************************************************
		// class CenManWorkOrder
		public static class CenManWorkOrder extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			
			protected CenManWorkOrder(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bRepeatable, bMandatory);
				// Slot order is fixed: id_ot 0, num_ot 1, processResult 2, mensajeError 3; the
				// setters index by these numbers, so this array and the setters must change
				// together.
				ExchangeVariable[] simpleDefinitions =new ExchangeVariable[]{
					new ExchangeVariable_Long("id_ot", "ID_OT", true)
			 		, new ExchangeVariable_Long("num_ot", "NUM_OT", true)
			 		, new ExchangeVariable_Long("processResult", "PROCESS_RESULT. 0 Indica error, cualquier otro valor Exito", true)
			 		, new ExchangeVariable_String("mensajeError", "Mensaje error")
			 		
			 	};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public CenManWorkOrder() {
				// Passes true for bRepeatable, which lets the container hold many rows.
				this("CenManWorkOrder", true, false);
				// writeArranger as last action in the constructor
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			public void setIdOt (Long myIdOt) throws InvalidResult {
				// Variable field
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setNumOt (Long myNumOt) throws InvalidResult {
				// Variable field
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNumOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Takes a Long, so null can be written; per the field description, 0 records a failed
			 * row and, for example, 1 a successful one.
			 */
			public void setProcessResult (Long myProcessResult) throws InvalidResult {
				// Variable field
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myProcessResult);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Only text field in the row; unlike the three numeric fields, it is built without the
			 * extra true argument.
			 */
			public void setMensajeError (String myMensajeError) throws InvalidResult {
				// Variable field
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myMensajeError);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
		};
	};
}
