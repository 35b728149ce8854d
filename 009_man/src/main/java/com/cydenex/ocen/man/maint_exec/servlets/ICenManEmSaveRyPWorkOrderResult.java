/*
 * Describes the result of a work-order save as an interface whose nested ExchangeStructure classes
 * define the payload layout. Global holds three typed fields (id_ot, peso, optimist_lock) that
 * callers fill through setters. The __CenManEmSaveRyPWorkOrder__ root registers one Global
 * definition and appends filled Global entries to it. Every setter and adder first writes into the
 * inherited definition arrays and then calls the matching update method, so the two calls must
 * stay together and in that order.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmSaveRyPWorkOrderResult extends Result, IValidable {

	/**
	 * 
	 * Añade una entrada Global
	 *
	 */

	 void addGlobal(Global value) throws InvalidResult;
	class /*INNER*/Global extends ExchangeStructure {
		
		 /**
		  * Offset returned by appendSimpleDefinitions; each setter adds its field's position in
		  * the constructor's array to it, so setPeso uses offset + 1, the second entry, peso.
		  */
		 private int nInitialSimpleDefinition;
		
		 protected Global(String strName, boolean bRepeat, boolean bMandatory) {
			 // The flags reach the superclass as bMandatory then bRepeat, the reverse of this
			 // constructor's own parameter order.
			 super(strName, bMandatory, bRepeat);
			 ExchangeVariable[] aSimpleDefinition = new ExchangeVariable[] {
				 new ExchangeVariable_Long( "id_ot", "ID_OT", true),
				 new ExchangeVariable_Double( "peso", "PESO", true),
				 new ExchangeVariable_Long( "optimist_lock", "OPTIMIST_LOCK", true)
			 };
			 nInitialSimpleDefinition = appendSimpleDefinitions (aSimpleDefinition);
		 }
		
		 public Global() {
			 // Names the structure "Global" with bRepeat false and bMandatory true, and attaches
			 // the arranger only after the definitions have been appended.
			 this("Global", false, true);
			 writeArranger(new StructureArrangerNudeImpl(this));
		 }
		 
		 // Setters for ARGUMENTS
		 
		 
		 /**
		 * 
		 * @param value Identificador de la Work Order
		 *
		 */
		
		 public void setIdOt(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions [nInitialSimpleDefinition + 0]);
		}
		

		/**
		 * 
		 * @param value Peso de la Work Order
		 *
		 */
		
		 public void setPeso(Double value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
			updateSimpleStructure(simpleDefinitions [nInitialSimpleDefinition + 1]);
		}
		

		/**
		 * 
		 * @param value Número de modificación de la w.o.
		 *
		 */
		
		 public void setOptimistLock(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
			updateSimpleStructure(simpleDefinitions [nInitialSimpleDefinition + 2]);
		}
		
	}
	
	/*INNER*/ class /*INNER*/__CenManEmSaveRyPWorkOrder__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;

		protected __CenManEmSaveRyPWorkOrder__(String strName, boolean bRepeat, boolean bMandatory) {
			super(strName, bMandatory, bRepeat);
			ExchangeStructure[] aComplexDefinition = new ExchangeStructure[] {
				new /*INNER*/Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions (aComplexDefinition);
		}
		
		public __CenManEmSaveRyPWorkOrder__() {
			this("cenMan_em_saveRyP_WorkOrder", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		 /**
		 * 
		 * Añade una entrada Global
		 *
		 */
		
		 public void addGlobal(Global value) throws InvalidResult {
			// Reaches the definition through complexDefinitions directly, whereas the other result
			// interfaces here go through readFinalStructureForWrite first.
			complexDefinitions[nInitialComplexDefinition + 0].addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
	}

}
