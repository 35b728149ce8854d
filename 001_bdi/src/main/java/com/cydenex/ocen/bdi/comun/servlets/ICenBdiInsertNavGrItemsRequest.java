/*
 * Describes a request to insert navigation-graph items: a header structure holding a repeatable
 * Item definition, where each Item carries five long fields (image id, item type, item id, X and Y
 * position). Handlers ask the header for getItemCount, then fetch each Item by index and read its
 * fields through the typed getters. The header keeps one session shared by all its instances. Item
 * getters unbox to primitive long, and their exists methods report only whether the read raised
 * InvalidRequest.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiInsertNavGrItemsRequest extends Request, IValidable {
	public int getItemCount() throws InvalidRequest;
	public Item getItem(int nIndex) throws InvalidRequest;
	public boolean existsItem();
	
	public static class __CenBdiInsertNavGrItems__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		
		// session shared by all instances; replaced through writeSession
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		
		protected __CenBdiInsertNavGrItems__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fRepeat, fReplace);
			ExchangeStructure[] estruSubComplexDefinitions = {
				new Item()
			};
			// Stores the start index of the appended complex definitions; Item is the only entry,
			// so the count and instance reads use this index + 0.
			nInitialComplexDefinition = appendComplexDefinitions(estruSubComplexDefinitions);
		}

		public __CenBdiInsertNavGrItems__() {
			this("CenBdiInsertNavGrItems", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession(Session session) {
			__CenBdiInsertNavGrItems__.SESSION = session;
		}
		
		Session readSession() {
			return __CenBdiInsertNavGrItems__.SESSION;
		}
		
		public int getItemCount() throws InvalidRequest {
			// Count of Item instances in the request; zero makes existsItem return false.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public Item getItem(int nIndex) throws InvalidRequest {
			// The instance is cast to Item, the type of the prototype registered in the
			// constructor; read the count first to bound nIndex.
			return (Item)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		
		public boolean existsItem() {
			try {
				// An InvalidRequest while reading the count is treated as having no items.
				return getItemCount() > 0;
			} catch (InvalidRequest e) { return false; }
		}
		
	}
	
	public static class Item extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		
		
		protected Item(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fRepeat, fReplace);
			ExchangeVariable[] evarSimpleDefinitions = {
				new ExchangeVariable_Long("IdNavGrImg","Id. de la tabla de imagenes de planos.", true),
				new ExchangeVariable_Long("TipoItem","Tipo del item a insertar.", true),
				new ExchangeVariable_Long("IdItem","Id. del item a insertar", true),
				new ExchangeVariable_Long("PosX","Posicion X del Item", true),
				new ExchangeVariable_Long("PosY","Posicion X del Item", true)
			};
			
			// Offsets 0 to 4 in the getters follow this array's order; for example getPosY reads
			// start index + 4, the last entry.
			nInitialSimpleDefinition = appendSimpleDefinitions(evarSimpleDefinitions);
		}
		
		public Item() {
			this("Item", true, true);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public long getIdNavGrImg() throws InvalidRequest {
			// Passes true to readFieldValue where the header-level getters pass false, then
			// unboxes the Long to a primitive long.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}
		
		public boolean existsIdNavGrImg() {
			// Calls the getter only to see whether it throws; the value is discarded, and true
			// means the read raised no InvalidRequest.
			try {
				getIdNavGrImg();
				return true;
			}catch(InvalidRequest e) { return false; }
		}
		

		public long getTipoItem() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
		}
		
		public boolean existsTipoItem() {
			try {
				getTipoItem();
				return true;
			}catch(InvalidRequest e) { return false; }
		}
		
		public long getIdItem() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
		}
		
		public boolean existsIdItem() {
			try {
				getIdItem();
				return true;
			}catch(InvalidRequest e) { return false; }
		}
		
		public long getPosX() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).longValue();
		}
		
		public boolean existsPosX() {
			try {
				getPosX();
				return true;
			}catch(InvalidRequest e) { return false; }
		}
		
		public long getPosY() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
		}
		
		public boolean existsPosY() {
			try {
				getPosY();
				return true;
			}catch(InvalidRequest e) { return false; }
		}
	}
}
