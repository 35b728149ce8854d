/*
 * Defines the input of a pre-load request as a tree of exchange structures. The root holds one
 * common-data block, one add/modify block and one delete block, and the last two each hold a
 * repeatable list of entries. Each structure registers its child structures or simple variables in
 * its protected constructor and keeps the start index returned by the append call. Each getter
 * reads at that index plus a fixed offset, so the order of every definition array must match the
 * offsets its getters use. The public no-argument constructors name each structure and install a
 * StructureArrangerNudeImpl2.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * The three getters have the same signatures as those of __PreLoadsImput__, which holds the
 * matching definitions.
 */
public interface IPreLoadsImputRequest extends Request, IValidable {
	//PreLoadsCommonData
	public PreLoadsCommonData getPreLoadsCommonData() throws InvalidRequest;
	//AddModPreLoads
	public AddModPreLoads getAddModPreLoads() throws InvalidRequest;
	//DeletePreLoads
	public DeletePreLoads getDeletePreLoads() throws InvalidRequest;
	
	//__PreLoadsImput__
	public static class __PreLoadsImput__ extends ExchangeStructure2 {
		//PreLoadsCommonData
		private int nInitialComplexDefinition;
		//AddModPreLoads
		//DeletePreLoads
		protected __PreLoadsImput__(String strName, boolean bRepeatable, boolean bMandatory) {			
			// Only this protected constructor registers the child definitions, so every instance,
			// however it is created, has the same three blocks.
			super(strName, bRepeatable, bMandatory);
			// The position in this array fixes the offsets 0, 1 and 2 used by the getters below;
			// reordering it without changing them would hand each getter a different block than
			// its cast expects.
			ExchangeStructure complexDefinitions[] = { new PreLoadsCommonData(), new AddModPreLoads(), new DeletePreLoads() };
			// The stored start index lets the getters address these definitions relative to
			// wherever they were appended, rather than from position zero.
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public __PreLoadsImput__() {
			// The arranger is installed only here, so a caller using the protected constructor
			// directly must supply one itself.
			this("PreLoadsImput", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//PreLoadsCommonData
		public PreLoadsCommonData getPreLoadsCommonData() throws InvalidRequest {
			// Each top-level block is built non-repeatable, so only instance 0 is read.
			return (PreLoadsCommonData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		//AddModPreLoads
		public AddModPreLoads getAddModPreLoads() throws InvalidRequest {
			return (AddModPreLoads) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		//DeletePreLoads
		public DeletePreLoads getDeletePreLoads() throws InvalidRequest {
			return (DeletePreLoads) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}
	}
	
	//PreLoadsCommonData
	public static class PreLoadsCommonData extends ExchangeStructure2 {
		//---nPrevisPago
		//---nUnidadSumin
		//---month
		//---codStatePreLoad
		//---systemCurrency
		private int nInitialSimpleDefinition;
		protected PreLoadsCommonData(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The getters read offsets 0 to 4 in this order; for example getMonth reads the start
			// index plus 2, which is the ExchangeVariable_Date, matching its Date cast.
			ExchangeVariable vars[] = {
				new ExchangeVariable_Long("nPrevisPago", "", true),
				new ExchangeVariable_Long("nUnidadSumin", "", true),
				new ExchangeVariable_Date("month", "", true),
				new ExchangeVariable_String("codStatePreLoad", "", true),
				new ExchangeVariable_Long("systemCurrency", "", true),
			};
			// The offsets used by every getter of this block are relative to this returned start
			// index.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(vars);
		}
		public PreLoadsCommonData() {
			this("PreLoadsCommonData", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}	
		//---nPrevisPago
		public Long getNPrevisPago() throws InvalidRequest {
			// The cast matches the ExchangeVariable_Long at offset 0; changing that variable's
			// class would break this getter.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		//---nUnidadSumin
		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		//---month
		public Date getMonth() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		//---codStatePreLoad
		public String getCodStatePreLoad() throws InvalidRequest { 
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}	
		//---systemCurrency
		public Long getSystemCurrency() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}		
	}	
	//AddModPreLoads
	public static class AddModPreLoads extends ExchangeStructure2 {
		//---ModPreLoad
		private int nInitialComplexDefinition;
		protected AddModPreLoads(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// ModPreLoad is the only child definition, so it sits at offset 0.
			ExchangeStructure strucs[] = {
				new ModPreLoad()
			};
			nInitialComplexDefinition = appendComplexDefinitions(strucs);
		}
		public AddModPreLoads() {
			this("AddModPreLoads", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//---ModPreLoad
		public int getModPreLoadCount() throws InvalidRequest {
			// Returns how many ModPreLoad entries were read; callers iterate indexes 0 to count
			// minus 1 with getModPreLoad.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ModPreLoad getModPreLoad(int nIdx) throws InvalidRequest {
			// nIdx is meant to lie between 0 and getModPreLoadCount() minus 1.
			return (ModPreLoad) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIdx);
		}		
		public static class ModPreLoad extends ExchangeStructure2 {
			//---nPreLoad
			//---optimistLock
			//---nPrevpagoConc
			//---nMarcosEntrega
			//---nConceptosMarco
			//---codTypePreLoad
			//---impPreLoad
			//---codCurrency
			//---exchangeRate
			//---impPreLoad2
			//---codUnit
			//---quantity
			private int nInitialSimpleDefinition;
			protected ModPreLoad(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// There are twelve variables at offsets 0 to 11, each of a class matching its
				// getter's cast; for example exchangeRate at offset 8 is ExchangeVariable_Double
				// and is read as Double by getExchangeRate.
				ExchangeVariable vars[] = {
					new ExchangeVariable_Long("nPreLoad", ""),
					new ExchangeVariable_Long("optimistLock", ""),
					new ExchangeVariable_Long("nPrevpagoConc", "", true),
					new ExchangeVariable_Long("nMarcosEntrega", "", true),
					new ExchangeVariable_Long("nConceptosMarco", "", true),
					new ExchangeVariable_String("codTypePreLoad", "", true),
					new ExchangeVariable_Double("impPreLoad", ""),
					new ExchangeVariable_Long("codCurrency", "", true),
					new ExchangeVariable_Double("exchangeRate", "", true),
					new ExchangeVariable_Double("impPreLoad2", ""),
					new ExchangeVariable_Long("codUnit", ""),
					new ExchangeVariable_Double("quantity", ""),
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(vars);					
			}
			public ModPreLoad() {
				// Unlike the block-level structures, this one is built repeatable, which is what
				// lets the parent hold several entries read by index.
				this("ModPreLoad", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));	             
			}			
			//---nPreLoad
			public Long getNPreLoad() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			//---optimistLock
			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			//---nPrevpagoConc
			public Long getNPrevpagoConc() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			//---nMarcosEntrega
			public Long getNMarcosEntrega() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			//---nConceptosMarco
			public Long getNConceptosMarco() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			//---codTypePreLoad
			public String getCodTypePreLoad() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			//---impPreLoad
			public Double getImpPreLoad() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			//---codCurrency
			public Long getCodCurrency() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			//---exchangeRate
			public Double getExchangeRate() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			//---impPreLoad2
			public Double getImpPreLoad2() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			//---codUnit
			public Long getCodUnit() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			//---quantity
			public Double getQuantity() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}						
		}
	}
	//DeletePreLoads
	public static class DeletePreLoads extends ExchangeStructure2 {
		//---DelPreloads	
		private int nInitialComplexDefinition;
		protected DeletePreLoads(String strName, boolean bRepeatable, boolean bMandatory) {			
			super(strName, bRepeatable, bMandatory);
			// DelPreload is the only child definition, so both accessors below use offset 0.
			ExchangeStructure complexDefinition[] = { new DelPreload() };
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinition);
		}
		public DeletePreLoads() {
			this("DeletePreLoads", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//---DelPreloads
		public int getDelPreloadCount() throws InvalidRequest {
			// Returns the number of DelPreload entries; valid indexes for getDelPreload are 0 to
			// this count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public DelPreload getDelPreload(final int nIdx) throws InvalidRequest {
			return (DelPreload) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIdx);
		}
		public static class DelPreload extends ExchangeStructure2 {
			//---nPreLoad
			//---optimistLock
			//---nPrevpagoConc
			private int nInitialSimpleDefinition;
			protected DelPreload(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The first three offsets carry the same names and types as offsets 0 to 2 of
				// ModPreLoad, but this array is independent and its own getters depend only on its
				// order.
				ExchangeVariable vars[] = {
					new ExchangeVariable_Long("nPreLoad", "", true),
					new ExchangeVariable_Long("optimistLock", "", true),
					new ExchangeVariable_Long("nPrevpagoConc", ""),
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(vars);
			}
			public DelPreload() {
				// This structure is built repeatable so that a DeletePreLoads block can list
				// several entries.
				this("DelPreload", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));				
			}
			//---nPreLoad
			public Long getNPreLoad() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			//---optimistLock
			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	
			}
			//---nPrevpagoConc
			public Long getNPrevpagoConc() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
		}
	}	
}
