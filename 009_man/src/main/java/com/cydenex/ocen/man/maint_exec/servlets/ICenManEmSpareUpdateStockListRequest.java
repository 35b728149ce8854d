/*
 * Describes the request for updating spare-part stock per warehouse, built on ExchangeStructure3
 * with the StructureArrangerNudeImpl2 arranger. The root __CenManEmSpareUpdateStockList__
 * registers two complex definitions: Global, which carries id_rpto, and Almacenes, a list of
 * Almacen entries. Each Almacen has a warehouse code, an edit mode, an optimist lock and five
 * stock or price figures. Every typed getter can throw InvalidRequest, and each has an exists
 * companion that turns that exception, or a null value, into false, so callers can probe optional
 * parts without handling errors.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmSpareUpdateStockListRequest extends Request, IValidable {

	/**
	 * 
	 * Datos globales
	 *
	 */

	 Global getGlobal() throws InvalidRequest ;
	 boolean existsGlobal();
	class /*INNER*/Global extends ExchangeStructure3 {
		
		 private int nInitialSimpleDefinition;
		
		 protected Global(String strName, boolean bRepeat, boolean bMandatory) {
			 // ExchangeStructure3 receives the flags as bRepeat then bMandatory, the same order as
			 // this constructor; the ExchangeStructure subclasses in the result interfaces pass
			 // them swapped.
			 super(strName, bRepeat, bMandatory);
			 ExchangeVariable[] aSimpleDefinition = new ExchangeVariable[] {
				 new ExchangeVariable_Long( "id_rpto", "Código del repuesto", true)
			 };
			 nInitialSimpleDefinition = appendSimpleDefinitions (aSimpleDefinition);
		 }
		
		 public Global() {
			 this("Global", false, false);
			 writeArranger(new StructureArrangerNudeImpl2(this));
		 }
		 
		 // Getters for ARGUMENTS
		 
		 
		 /**
		 * 
		 * @return Código del repuesto
		 *
		 */
		
		 public Long getIdRpto() throws InvalidRequest {
			 return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		 /**
		  * Returns false both when the field is null and when reading it throws, so a caller
		  * cannot tell the two cases apart.
		  */
		 public boolean existsIdRpto() {
			 try {
				 return getIdRpto() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		
	}
	

	/**
	 * 
	 * Almacenes del repuesto
	 *
	 */

	 Almacenes getAlmacenes() throws InvalidRequest ;
	 boolean existsAlmacenes();
	class /*INNER*/Almacenes extends ExchangeStructure3 {
		
		 /**
		  * Offset of the single Almacen definition among complexDefinitions; the count, the
		  * indexed reads and existsAlmacen all address offset + 0.
		  */
		 private int nInitialComplexDefinition;
		
		 protected Almacenes(String strName, boolean bRepeat, boolean bMandatory) {
			 super(strName, bRepeat, bMandatory);
			 ExchangeStructure[] aComplexDefinition = new ExchangeStructure[] {
				 new /*INNER*/Almacen()
			 };
			 nInitialComplexDefinition = appendComplexDefinitions (aComplexDefinition);
		}
		
		public Almacenes() {
			this("Almacenes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * existsAlmacen is true only when this count is above zero, and a failed read makes it
		 * false.
		 */
		public int getAlmacenCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * 
		 * Retorna la entrada de la posición indicada
		 *
		 */
		
		 public Almacen getAlmacen(int nIndex) throws InvalidRequest {
			 // nIndex goes straight to readInstance with no bounds check here, so callers should
			 // loop from 0 up to getAlmacenCount().
			 return (Almacen) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		public boolean existsAlmacen() {
			try {
				return getAlmacenCount() > 0;
			} catch (InvalidRequest oInvalidRequest) {
				return false;
			}
		}
		
		/**
		 * Built with bRepeat true, unlike every other structure in this request, which matches the
		 * indexed reads in Almacenes.
		 */
		static public class /*INNER*/Almacen extends ExchangeStructure3 {
		
		 /**
		  * Field offsets 0 to 7 follow the array order: almacen, modo, optimist_lock,
		  * stock_disponible, stock_seguridad, precio_unitario, stock_minimo, pto_pedido; for
		  * example, getPrecioUnitario reads offset + 5.
		  */
		 private int nInitialSimpleDefinition;
		
		 protected Almacen(String strName, boolean bRepeat, boolean bMandatory) {
			 super(strName, bRepeat, bMandatory);
			 // Only almacen and optimist_lock get the third true argument, and the five Double
			 // figures have empty descriptions.
			 ExchangeVariable[] aSimpleDefinition = new ExchangeVariable[] {
				 new ExchangeVariable_String( "almacen", "Cod del almacén", true),
				 new ExchangeVariable_String( "modo", "Modo de edición"),
				 new ExchangeVariable_Long( "optimist_lock", "Optimist lock", true),
				 new ExchangeVariable_Double( "stock_disponible", ""),
				 new ExchangeVariable_Double( "stock_seguridad", ""),
				 new ExchangeVariable_Double( "precio_unitario", ""),
				 new ExchangeVariable_Double( "stock_minimo", ""),
				 new ExchangeVariable_Double( "pto_pedido", "")
			 };
			 nInitialSimpleDefinition = appendSimpleDefinitions (aSimpleDefinition);
		 }
		
		 public Almacen() {
			 this("Almacen", true, false);
			 writeArranger(new StructureArrangerNudeImpl2(this));
		 }
		 
		 // Getters for ARGUMENTS
		 
		 
		 /**
		 * 
		 * @return Cod del almacén
		 *
		 */
		
		 public String getAlmacen() throws InvalidRequest {
			 return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		 /**
		  * Shares its name with Almacenes.existsAlmacen, but it tests this entry's warehouse code
		  * rather than the list count.
		  */
		 public boolean existsAlmacen() {
			 try {
				 return getAlmacen() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		

		/**
		 * 
		 * @return Modo de edición
		 *
		 */
		
		 public String getModo() throws InvalidRequest {
			 return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		 public boolean existsModo() {
			 try {
				 return getModo() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		

		/**
		 * 
		 * @return Optimist lock
		 *
		 */
		
		 public Long getOptimistLock() throws InvalidRequest {
			 return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		 public boolean existsOptimistLock() {
			 try {
				 return getOptimistLock() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		
		
		 /**
		  * The Double figures can come back null, so check existsStockDisponible or test for null
		  * before unboxing.
		  */
		 public Double getStockDisponible() throws InvalidRequest {
			 return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		 public boolean existsStockDisponible() {
			 try {
				 return getStockDisponible() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		
		
		 public Double getStockSeguridad() throws InvalidRequest {
			 return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		 public boolean existsStockSeguridad() {
			 try {
				 return getStockSeguridad() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		
		
		 public Double getPrecioUnitario() throws InvalidRequest {
			 return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		 public boolean existsPrecioUnitario() {
			 try {
				 return getPrecioUnitario() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		
		
		 public Double getStockMinimo() throws InvalidRequest {
			 return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		 public boolean existsStockMinimo() {
			 try {
				 return getStockMinimo() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		
		
		 public Double getPtoPedido() throws InvalidRequest {
			 return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		 public boolean existsPtoPedido() {
			 try {
				 return getPtoPedido() != null;
			 } catch (InvalidRequest oInvalidRequest) {
				 return false;
			 }
		 }
		
	}
		
	}
	
	/*INNER*/ class /*INNER*/__CenManEmSpareUpdateStockList__ extends ExchangeStructure3 {
		
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session reference is shared by every instance of this class, and
		 * writeSession replaces it for all of them.
		 */
		static Session SESSION;
		static {
			// Installs an anonymous Session subclass whose initialValue override yields a fresh
			// Session; readSession returns this object until writeSession swaps it.
			SESSION = new Session() {
				protected Session initialValue() { return new Session(); };
			};
		};
		protected __CenManEmSpareUpdateStockList__(String strName, boolean bRepeat, boolean bMandatory) {
			super(strName, bRepeat, bMandatory);
			// The array order fixes the offsets: Global is at offset + 0 and Almacenes at offset +
			// 1, as used by getGlobal and getAlmacenes.
			ExchangeStructure[] aComplexDefinition = new ExchangeStructure[] {
				new /*INNER*/Global(),
				new /*INNER*/Almacenes()
			};
			nInitialComplexDefinition = appendComplexDefinitions (aComplexDefinition);
		}
		
		public __CenManEmSpareUpdateStockList__() {
			this("CenManEmSpareUpdateStockList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session value) {
			SESSION = value;
		}
		Session readSession() {
			return SESSION;
		}

		 /**
		 * 
		 * Datos globales
		 *
		 */
		
		 public Global getGlobal() throws InvalidRequest {
			 return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsGlobal() {
			try {
				return getGlobal() != null;
			} catch (InvalidRequest oInvalidRequest) {
				return false;
			}
		}

		 /**
		 * 
		 * Almacenes del repuesto
		 *
		 */
		
		 public Almacenes getAlmacenes() throws InvalidRequest {
			 // Almacenes is a single wrapper read at instance 0; its Almacen entries are then
			 // reached through getAlmacenCount and getAlmacen.
			 return (Almacenes) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		public boolean existsAlmacenes() {
			try {
				return getAlmacenes() != null;
			} catch (InvalidRequest oInvalidRequest) {
				return false;
			}
		}
		
	}

}
