/*
 * Describes the result of the stock-list update, the write-side counterpart of the request. The
 * root holds one Global slot with id_rpto and one Almacenes slot, whose list gathers Almacen
 * entries that carry id_rpto_almacen and optimist_lock. Callers fill each Almacen with its
 * setters, add it to an Almacenes, then hand Global and Almacenes to setGlobal and setAlmacenes.
 * Each write into the inherited definition arrays is followed by the update call for the same
 * definition, so the pair must stay together and in that order.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmSpareUpdateStockListResult extends Result, IValidable {

	/**
	 * 
	 * Datos globales
	 *
	 */

	 void setGlobal(Global value) throws InvalidResult;
	class /*INNER*/Global extends ExchangeStructure {
		
		 /**
		  * Offset where id_rpto was appended; setIdRpto writes offset + 0.
		  */
		 private int nInitialSimpleDefinition;
		
		 protected Global(String strName, boolean bRepeat, boolean bMandatory) {
			 super(strName, bMandatory, bRepeat);
			 ExchangeVariable[] aSimpleDefinition = new ExchangeVariable[] {
				 new ExchangeVariable_Long( "id_rpto", "Código del repuesto", true)
			 };
			 nInitialSimpleDefinition = appendSimpleDefinitions (aSimpleDefinition);
		 }
		
		 public Global() {
			 this("Global", false, false);
			 writeArranger(new StructureArrangerNudeImpl(this));
		 }
		 
		 // Setters for ARGUMENTS
		 
		 
		 /**
		 * 
		 * @param value Código del repuesto
		 *
		 */
		
		 public void setIdRpto(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions [nInitialSimpleDefinition + 0]);
		}
		
	}
	

	/**
	 * 
	 * Almacenes del repuesto
	 *
	 */

	 void setAlmacenes(Almacenes value) throws InvalidResult;
	class /*INNER*/Almacenes extends ExchangeStructure {
		
		 /**
		  * Offset of the Almacen list among complexDefinitions; addAlmacen and removeAlmacen both
		  * work on offset + 0.
		  */
		 private int nInitialComplexDefinition;
		
		 protected Almacenes(String strName, boolean bRepeat, boolean bMandatory) {
			 super(strName, bMandatory, bRepeat);
			 ExchangeStructure[] aComplexDefinition = new ExchangeStructure[] {
				 new /*INNER*/Almacen()
			 };
			 nInitialComplexDefinition = appendComplexDefinitions (aComplexDefinition);
		}
		
		public Almacenes() {
			this("Almacenes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * 
		 * Añade una entrada Almacen
		 *
		 */
		
		 public void addAlmacen(Almacen value) throws InvalidResult {
			// The update call below must name the same offset as the write, which is offset + 0
			// here.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		 /**
		  * nIndex is handed to removeInstance without a bounds check here, and the same update
		  * call follows as in addAlmacen.
		  */
		 public void removeAlmacen(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		static public  class /*INNER*/Almacen extends ExchangeStructure {
		
		 /**
		  * setIdRptoAlmacen writes offset + 0 and setOptimistLock writes offset + 1, matching the
		  * array order in the constructor.
		  */
		 private int nInitialSimpleDefinition;
		
		 protected Almacen(String strName, boolean bRepeat, boolean bMandatory) {
			 super(strName, bMandatory, bRepeat);
			 ExchangeVariable[] aSimpleDefinition = new ExchangeVariable[] {
				 new ExchangeVariable_Long( "id_rpto_almacen", "Id repuesto almacén", true),
				 new ExchangeVariable_Long( "optimist_lock", "Optimist lock", true)
			 };
			 nInitialSimpleDefinition = appendSimpleDefinitions (aSimpleDefinition);
		 }
		
		 public Almacen() {
			 // Passes bRepeat false and bMandatory true, which reach the superclass swapped as
			 // (true, false); the request-side Almacen is built repeatable instead.
			 this("Almacen", false, true);
			 writeArranger(new StructureArrangerNudeImpl(this));
		 }
		 
		 // Setters for ARGUMENTS
		 
		 
		 /**
		 * 
		 * @param value Id repuesto almacén
		 *
		 */
		
		 public void setIdRptoAlmacen(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions [nInitialSimpleDefinition + 0]);
		}
		

		/**
		 * 
		 * @param value Optimist lock
		 *
		 */
		
		 public void setOptimistLock(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
			updateSimpleStructure(simpleDefinitions [nInitialSimpleDefinition + 1]);
		}
		
	}
		
	}
	
	/*INNER*/ class /*INNER*/__CenManEmSpareUpdateStockList__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;

		protected __CenManEmSpareUpdateStockList__(String strName, boolean bRepeat, boolean bMandatory) {
			super(strName, bMandatory, bRepeat);
			// The array order fixes the offsets: setGlobal writes offset + 0 and setAlmacenes
			// writes offset + 1.
			ExchangeStructure[] aComplexDefinition = new ExchangeStructure[] {
				new /*INNER*/Global(),
				new /*INNER*/Almacenes()
			};
			nInitialComplexDefinition = appendComplexDefinitions (aComplexDefinition);
		}
		
		public __CenManEmSpareUpdateStockList__() {
			this("CenManEmSpareUpdateStockList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		 /**
		 * 
		 * Datos globales
		 *
		 */
		
		 public void setGlobal(Global value) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		

		 /**
		 * 
		 * Almacenes del repuesto
		 *
		 */
		
		 public void setAlmacenes(Almacenes value) throws InvalidResult {
			// Stores the Almacenes wrapper as the single instance of its slot; the individual
			// entries go in through Almacenes.addAlmacen, not here.
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
		
	}

}
