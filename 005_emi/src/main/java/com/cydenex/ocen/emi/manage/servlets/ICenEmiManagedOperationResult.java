/*
 * Describes the result message of a managed operation as a tree of exchange structures: a root
 * node named CenEmiManagedOperation holds one Global child, and Global holds six typed fields (an
 * int result, four Long values and a String message). Callers build a Global, fill it through its
 * setters and hand it to the root's setGlobal. Every accessor finds its slot by adding a fixed
 * position to an offset saved when the definitions were appended, so the order of each definition
 * array and the positions used in the setters must stay in step.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiManagedOperationResult extends Result, IValidable{

	public void setGlobal( ICenEmiManagedOperationResult.Global value) throws InvalidResult;

	public static class __CenEmiManagedOperation__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenEmiManagedOperation__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The protected constructor takes repeatable before mandatory but passes them to the
			// superclass as mandatory then repeatable, so callers of this constructor and of super
			// use different argument orders.
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[]{
				new Global()
			};
			// Offset of the Global slot among the complex definitions; setGlobal adds 0 to reach
			// it.
			this.nInitialComplexDefinition = appendComplexDefinitions( newComplexDefinitions );
		}

		public __CenEmiManagedOperation__(){
			this("CenEmiManagedOperation",false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setGlobal( ICenEmiManagedOperationResult.Global value) throws InvalidResult{
			// Fetches the child structure for the Global slot and stores value as its instance,
			// then passes the definition at the same index to updateComplexStructure.
			ExchangeStructure struct = readFinalStructureForWrite( this.nInitialComplexDefinition + 0 );
			struct.writeOnlyInstance(value);
			updateComplexStructure(this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
		}}//Fin de _CenEmiManagedOperation_

	public static class Global extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bMandatory, bRepeatable );
			ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Int("result","Identifica si hay error"),
				new ExchangeVariable_Long("id_trading_deal",""),
				new ExchangeVariable_Long("id_trading_daily_deal",""),
				new ExchangeVariable_Long("optimist_lock_deal","optimist lock"),
				new ExchangeVariable_Long("optimist_lock_daily","optimist lock"),
				new ExchangeVariable_String("message","Mensaje de error")
			};
			// Offset of the first of the six fields; the setters add 0 to 5 in array order, so
			// setMessage uses offset + 5, the sixth entry named message.
			this.nInitialSimpleDefinition = appendSimpleDefinitions( newSimpleDefinitions );
		}

		public Global(){
			this("Global",false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResult( int value)  throws InvalidResult {
			// The int is boxed because writeFieldValueObj takes an object; the write is followed
			// by updateSimpleStructure on the same definition, a pair that each setter repeats
			// with its own index.
			writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], new Integer(value) );
			updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ]);
		}

		public void setIdTradingDeal( Long value)  throws InvalidResult {
			writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], value );
			updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ]);
		}

		public void setIdTradingDailyDeal( Long value)  throws InvalidResult {
			writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], value );
			updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ]);
		}

		public void setOptimistLockDeal( Long value)  throws InvalidResult {
			writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], value );
			updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ]);
		}

		public void setOptimistLockDaily( Long value)  throws InvalidResult {
			writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ], value );
			updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ]);
		}

		public void setMessage( String value)  throws InvalidResult {
			writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 5 ], value );
			updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 5 ]);
		}}//Fin de _Global_


}//Fin de ICenEmiManagedOperationResult
