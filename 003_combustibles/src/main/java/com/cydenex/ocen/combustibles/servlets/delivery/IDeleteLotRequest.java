/*
 * Describes the XML request for deleting delivery lots. It has the same three-level shape as the
 * delivery deletion request: __DeleteLot__ holds one lotList, which holds repeatable lots entries.
 * Each lots entry carries n_entregas_lotes, cod_version and optimist_lock, read by offset from a
 * stored base index and unboxed to primitive long.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteLotRequest extends Request, IValidable {
	public LotList getLotList() throws InvalidRequest;

	// Métodos para obtener informacion de las estructuras complejas del XML
	static public class LotList extends ExchangeStructure {
		/**
		 * Base index of the single Lots child, which both accessors read at offset 0.
		 */
		private int nInitialComplexDefinition;
		
		protected LotList(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
			super(p_cName, p_lIsOptional, p_lIsArray);
			ExchangeStructure[] _i_aDefinitions = {new Lots()};
			nInitialComplexDefinition = appendComplexDefinitions(_i_aDefinitions);
		}
		public LotList() {
			this("lotList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getLotsCount() throws InvalidRequest {
			// Number of lots entries read, used as the exclusive bound for getLots(i).
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public Lots getLots(int i) throws InvalidRequest {
			return (Lots) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
		}
		
		static public class Lots extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Lots(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
				super(p_cName, p_lIsOptional, p_lIsArray);
				ExchangeVariable[] _i_aDefinitions = {
              new ExchangeVariable_Long("n_entregas_lotes","Id of the table of Entregas_Lotes",true),
              new ExchangeVariable_Long("cod_version","Code of the table of Entregas_Lotes",true),
              new ExchangeVariable_Long("optimist_lock","Optimist Lock of the table of Entregas_Lotes",true),
            };
				// n_entregas_lotes is at 0, cod_version at 1 and optimist_lock at 2. The getters
				// below rely on this order.
				nInitialSimpleDefinition = appendSimpleDefinitions(_i_aDefinitions);
			}
			public Lots() {
				this("lots", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public long getNEntregasLotes() throws InvalidRequest {
        // Passes true as the second flag and unboxes the result, so a null from readFieldValue
        // would throw NullPointerException here.
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
      }
      
      public long getCodVersion() throws InvalidRequest {
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
      }
      
      public long getOptimistLock() throws InvalidRequest {
        // Reads the third definition, optimist_lock, at base+2.
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
      }
		}
	}
	
	
	// Métodos para obtener informacion del XML
	static public class __DeleteLot__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __DeleteLot__(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
			super(p_cName, p_lIsOptional, p_lIsArray);

			ExchangeStructure[] _i_aStructureDefinitions = {new LotList()};

			// lotList is the only registered child, so it sits at complex offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(_i_aStructureDefinitions);
		}
		
		public __DeleteLot__() {
			this("deleteLot", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public LotList getLotList() throws InvalidRequest {
			// Reads instance 0, the single lot list of the request.
			return (LotList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
	}
	
}
