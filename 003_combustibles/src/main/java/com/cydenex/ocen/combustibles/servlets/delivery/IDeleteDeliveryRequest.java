/*
 * Describes the XML request for deleting deliveries. __DeleteDelivery__ holds only a
 * deliveriesList child, which holds repeatable deliveries entries with n_entregas, cod_version and
 * optimist_lock. Each getter reads by offset from the base index its constructor stored. The entry
 * getters unbox the read value to a primitive long, so a caller gets a number or an exception,
 * never null.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteDeliveryRequest extends Request, IValidable {
	public DeliveriesList getDeliveriesList() throws InvalidRequest;

	// Métodos para obtener informacion de las estructuras complejas del XML
	static public class DeliveriesList extends ExchangeStructure {
		/**
		 * Base index of the single Deliveries child, which is read at offset 0.
		 */
		private int nInitialComplexDefinition;
		
		protected DeliveriesList(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
			super(p_cName, p_lIsOptional, p_lIsArray);
			ExchangeStructure[] _i_aDefinitions = {new Deliveries()};
			nInitialComplexDefinition = appendComplexDefinitions(_i_aDefinitions);
		}
		public DeliveriesList() {
			this("deliveriesList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int getDeliveriesCount() throws InvalidRequest {
			// Number of deliveries entries read, used as the exclusive bound for getDeliveries(i).
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public Deliveries getDeliveries(int i) throws InvalidRequest {
			return (Deliveries) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
		}
		
		static public class Deliveries extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Deliveries(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
				super(p_cName, p_lIsOptional, p_lIsArray);
				ExchangeVariable[] _i_aDefinitions = {
              new ExchangeVariable_Long("n_entregas","Id of the table of Entregas",true),
              new ExchangeVariable_Long("cod_version","Code of the table of Entregas",true),
              new ExchangeVariable_Long("optimist_lock","Optimist Lock of the table of Entregas",true),
            };
				// The offsets follow this array: n_entregas is at 0, cod_version at 1 and
				// optimist_lock at 2. Inserting a field ahead of these would shift every getter
				// below.
				nInitialSimpleDefinition = appendSimpleDefinitions(_i_aDefinitions);
			}
			public Deliveries() {
				this("deliveries", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public long getNEntregas() throws InvalidRequest {
        // Passes true as the second flag, then unboxes the result. If readFieldValue returned
        // null, longValue() would throw NullPointerException.
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
      }
      
      public long getCodVersion() throws InvalidRequest {
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
      }
      
      public long getOptimistLock() throws InvalidRequest {
        // optimist_lock is the third definition, so it is read at base+2 and unboxed like the
        // other two.
        return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
      }
		}
	}
	
	
	// Métodos para obtener informacion del XML
	static public class __DeleteDelivery__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __DeleteDelivery__(String p_cName, boolean p_lIsArray, boolean p_lIsOptional) {
			super(p_cName, p_lIsOptional, p_lIsArray);

			ExchangeStructure[] _i_aStructureDefinitions = {new DeliveriesList()};

			// No simple fields are registered, so the list is the only content, at complex offset
			// 0.
			nInitialComplexDefinition = appendComplexDefinitions(_i_aStructureDefinitions);
		}
		
		public __DeleteDelivery__() {
			this("deleteDelivery", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public DeliveriesList getDeliveriesList() throws InvalidRequest {
			// Reads instance 0 of the deliveriesList child.
			return (DeliveriesList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
	}
	
}
