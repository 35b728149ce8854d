/*
 * Reads the request of the CenEmiDeliveryDateUpdate service, nested as root, then one Global, then
 * one Detail. Detail holds eight fields: four Long, three String and one Date. Callers reach the
 * values by calling getGlobal, then getDetail, then the field getters. Each getter finds its slot
 * or field as a stored base index plus a fixed offset, then casts the value read to the Java type
 * of that field's definition.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

//Request file
//------------------------------------------------------------------------------------------------------------------------------------------------
public interface ICenEmiDeliveryDateUpdateRequest extends Request, IValidable {

	/**
	 * Implemented by the root structure, which reads the first Global instance from the request.
	 */
	public Global getGlobal() throws InvalidRequest;

	static class __CenEmiDeliveryDateUpdate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenEmiDeliveryDateUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenEmiDeliveryDateUpdate__() {
			this("CenEmiDeliveryDateUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads instance 0 of the Global slot, the first entry, and casts it to Global, the type
		 * registered for that slot in the constructor.
		 */
		public Global getGlobal() throws InvalidRequest {
			// Locate structure on stream
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			// Read global
			Global global = (Global) exchangeStructure.readInstance(0);
			// Return it
			return global;
		}

	}

	/**
	 * Middle level; its only child slot is Detail, read the same way the root reads Global.
	 */
	public static class Global extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Detail() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Same steps as getGlobal one level down: instance 0 of the Detail slot, cast to Detail.
		 */
		public Detail getDetail() throws InvalidRequest {
			// Locate structure on stream
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			// Read detail
			Detail detail = (Detail) exchangeStructure.readInstance(0);
			// Return it
			return detail;
		}

		public static class Detail extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected Detail(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The order here sets the getter offsets: 0 id_delivery_date, 1 id_delivery, 2
				// des_producto, 3 description, 4 id_commodity, 5 date_from, 6 dec_marc_spot, 7
				// optimist_lock; date_from is the only definition built without the extra true
				// argument.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_delivery_date",
								"Valor identificador de la tabla, puede ser -1 si se est\u00e1 insertando", true),
						new ExchangeVariable_Long("id_delivery", "ID_Delivery", true),
						new ExchangeVariable_String("des_producto", "Descripcion del Producto", true),
						new ExchangeVariable_String("description", "Descripcion del registro", true),
						new ExchangeVariable_String("id_commodity", "Identificador Commodity", true),
						new ExchangeVariable_Date("date_from", "Fecha de entrega"),
						new ExchangeVariable_Long("dec_marc_spot", "Identificador Diciembre Marzo Spot", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist_lock", true) };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Detail() {
				this("Detail", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Offset 0 is id_delivery_date; its definition's label says it may be -1 when a row is
			 * being inserted.
			 */
			public Long getIdDeliveryDate() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getIdDelivery() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getDesProducto() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public String getDescription() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public String getIdCommodity() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			/**
			 * Offset 5 is the only Date definition, so this is the only getter here that casts to
			 * Date.
			 */
			public Date getDateFrom() throws InvalidRequest {
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public Long getDecMarcSpot() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			/**
			 * Offset 7 is optimist_lock, the last definition, read as a Long.
			 */
			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

		}

	}
}
