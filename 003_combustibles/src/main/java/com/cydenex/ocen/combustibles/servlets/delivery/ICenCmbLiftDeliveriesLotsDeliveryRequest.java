/*
 * Describes, as nested exchange structures, a request with fourteen scalar fields at top level
 * (Strings, Longs, a Date and Doubles) plus a list of deliveries and a list of lots, each entry
 * holding four fields. The top structure appends its simple variables first and its two list
 * definitions second, keeping a separate base index for each group. Every getter reads by that
 * base plus the element's position in the array, so array order and getter offsets must stay in
 * step. Each public constructor builds its definitions through the protected constructor, then
 * attaches a StructureArrangerNudeImpl to itself.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * The accessors declared here match, one for one in name and return type, the getters of the
 * nested top-level structure.
 */
public interface ICenCmbLiftDeliveriesLotsDeliveryRequest extends Request, IValidable {

	public DeliveriesList getDeliveriesList() throws InvalidRequest;

	public LotsList getLotsList() throws InvalidRequest;

	public String getTipoEntrega() throws InvalidRequest;

	public Long getNUnidadSumin() throws InvalidRequest;

	public Long getNMarcosEntrega() throws InvalidRequest;

	public Date getFecLevant() throws InvalidRequest;

	public String getObservaciones() throws InvalidRequest;

	public String getPrecEntrada() throws InvalidRequest;

	public Double getPorcentaje() throws InvalidRequest;

	public Double getPrecLevant() throws InvalidRequest;

	public Double getCantidadEntrega() throws InvalidRequest;

	public String getTipoAlmacen() throws InvalidRequest;

	public Long getCodUnidadExist() throws InvalidRequest;

	public String getCodTermEnCon() throws InvalidRequest;

	public String getGenerateNewLots() throws InvalidRequest;

	public String getOpenMonth() throws InvalidRequest;

	public static class __CenCmbLiftDeliveriesLotsDelivery__ extends ExchangeStructure  {

		/**
		 * Base for the fourteen scalar definitions; the scalar getters add positions 0 through 13
		 * to it.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base for the two list definitions: deliveries at offset 0, lots at offset 1.
		 */
		private int nInitialComplexDefinition;

		protected __CenCmbLiftDeliveriesLotsDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The mandatory flag goes to super before the repeatable flag, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable [] evSimpleDefinitions = {
				new ExchangeVariable_String("tipo_entrega", "code of type  delivery LOT for lots and PUN for punctual", true)/* 0 */,
				new ExchangeVariable_Long("n_unidad_sumin", "Unit selected", true)/* 1 */,
				new ExchangeVariable_Long("n_marcos_entrega", "Frame that contains the same store that the selected deliveries")/* 2 */,
				new ExchangeVariable_Date("fec_levant", "date by rejection of deliveries or the lots")/* 3 */,
				new ExchangeVariable_String("observaciones", "code of provision unit", true)/* 4 */,
				new ExchangeVariable_String("prec_entrada", "price of deliveries", true)/* 5 */,
				new ExchangeVariable_Double("porcentaje", "porcentage")/* 6 */,
				new ExchangeVariable_Double("prec_levant", "price of rise")/* 7 */,
				new ExchangeVariable_Double("cantidad_entrega", "Queantity of delivery", true)/* 8 */,
				new ExchangeVariable_String("tipo_almacen", "storage type", true)/* 9 */,
				new ExchangeVariable_Long("CodUnidadExist", "unidad de existencias", true)/* 10 */,
				new ExchangeVariable_String("CodTermEnCon", "campo Cod_term_en_con de la tabla entregas")/* 11 */,
				new ExchangeVariable_String("GenerateNewLots", "It indicates if there is to generate new lots")/* 12 */,
				new ExchangeVariable_String("OpenMonth", "It indicate if the deliveries belong a open month")/* 13 */
			};
			// The two groups get separate bases, so the scalar getters depend only on this array's
			// order and the list getters only on the next one.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
			// This order fixes the complex offsets: getDeliveriesList uses 0 and getLotsList uses
			// 1.
			ExchangeStructure[] edComplexDefinitions = { new DeliveriesList(), new LotsList() };
			nInitialComplexDefinition = this.appendComplexDefinitions(edComplexDefinitions);
		}

		public __CenCmbLiftDeliveriesLotsDelivery__() {
			this("CenCmbLiftDeliveriesLotsDelivery", false, false);
			// The arranger is attached only after this(...) returns, when both groups of
			// definitions are already appended.
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}


		public DeliveriesList getDeliveriesList() throws InvalidRequest {
			return (DeliveriesList)(this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public LotsList getLotsList() throws InvalidRequest {
			// Each list is held as a single instance, so index 0 is read; offset 1 resolves to the
			// LotsList appended second.
			return (LotsList)(this.readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
		}

		public String getTipoEntrega() throws InvalidRequest {
			return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}

		public Long getNMarcosEntrega() throws InvalidRequest {
			return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
		}

		public Date getFecLevant() throws InvalidRequest {
			// The Date cast matches the ExchangeVariable_Date at position 3; changing a variable's
			// type in the array without changing its cast makes the getter throw
			// ClassCastException.
			return (Date)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
		}

		public String getObservaciones() throws InvalidRequest {
			return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
		}

		public String getPrecEntrada() throws InvalidRequest {
			// Position 5 is declared as ExchangeVariable_String, so this price comes back as a
			// String, while positions 6 to 8 come back as Double.
			return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
		}

		public Double getPorcentaje() throws InvalidRequest {
			return (Double)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
		}

		public Double getPrecLevant() throws InvalidRequest {
			return (Double)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
		}

		public Double getCantidadEntrega() throws InvalidRequest {
			return (Double)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
		}

		public String getTipoAlmacen() throws InvalidRequest {
			return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
		}

		public Long getCodUnidadExist() throws InvalidRequest {
			return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
		}

		public String getCodTermEnCon() throws InvalidRequest {
			return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
		}

		public String getGenerateNewLots() throws InvalidRequest {
			return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
		}

		public String getOpenMonth() throws InvalidRequest {
			// Offset 13 is the last element of the fourteen-entry array; a variable appended after
			// it would take offset 14.
			return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
		}

	}

	public static class DeliveriesList extends ExchangeStructure  {

		private int nInitialComplexDefinition;

		protected DeliveriesList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] edComplexDefinitions = { new Delivery() };
			nInitialComplexDefinition = this.appendComplexDefinitions(edComplexDefinitions);
		}

		public DeliveriesList() {
			// The repeatable flag is true for this list, while its single Delivery definition is
			// created with repeatable false and mandatory true.
			this("deliveriesList", true, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}


		public int getDeliveryCount() throws InvalidRequest {
			// This count bounds the index given to getDelivery; for example, a count of 2 allows
			// indexes 0 and 1.
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Delivery getDelivery(int index) throws InvalidRequest {
			return (Delivery)(this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index));
		}

		public static class Delivery extends ExchangeStructure  {

			private int nInitialSimpleDefinition;

			protected Delivery(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The four getters below read positions 0 to 3 in this array order; motivo_cambio
				// gets a third constructor argument here but not in Lot.
				ExchangeVariable [] evSimpleDefinitions = {
					new ExchangeVariable_Long("n_entregas", "code of the delivery", true)/* 0 */,
					new ExchangeVariable_Long("cod_version", "version code od delivery", true)/* 1 */,
					new ExchangeVariable_String("motivo_cambio", "reason for changed to state rejected", true)/* 2 */,
					new ExchangeVariable_Long("optimistlock", "field optimist lock")/* 3 */
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
			}

			public Delivery() {
				this("delivery", false, true);
				super.writeArranger(new StructureArrangerNudeImpl(this));
			}


			public Long getNEntregas() throws InvalidRequest {
				return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
			}

			public Long getCodVersion() throws InvalidRequest {
				return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
			}

			public String getMotivoCambio() throws InvalidRequest {
				return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
			}

			public Long getOptimistlock() throws InvalidRequest {
				return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
			}

		}

	}

	public static class LotsList extends ExchangeStructure  {

		private int nInitialComplexDefinition;

		protected LotsList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] edComplexDefinitions = { new Lot() };
			nInitialComplexDefinition = this.appendComplexDefinitions(edComplexDefinitions);
		}

		public LotsList() {
			// Unlike deliveriesList, this list is built with both flags false, so its repeatable
			// flag is not set.
			this("lotsList", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}


		public int getLotCount() throws InvalidRequest {
			// This count works like getDeliveryCount and bounds the index passed to getLot.
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Lot getLot(int index) throws InvalidRequest {
			return (Lot)(this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index));
		}

		public static class Lot extends ExchangeStructure  {

			private int nInitialSimpleDefinition;

			protected Lot(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Lot uses the same four positions as Delivery, with n_entregas_lote first, so its
				// getters rely on offsets 0 to 3 in this order.
				ExchangeVariable [] evSimpleDefinitions = {
					new ExchangeVariable_Long("n_entregas_lote", "code of the delivery/lots", true)/* 0 */,
					new ExchangeVariable_Long("cod_version", "version code od lot", true)/* 1 */,
					new ExchangeVariable_String("motivo_cambio", "reason for changed to state rejected")/* 2 */,
					new ExchangeVariable_Long("optimistlock", "field optimist lock")/* 3 */
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
			}

			public Lot() {
				this("lot", false, true);
				super.writeArranger(new StructureArrangerNudeImpl(this));
			}


			public Long getNEntregasLote() throws InvalidRequest {
				return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
			}

			public Long getCodVersion() throws InvalidRequest {
				return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
			}

			public String getMotivoCambio() throws InvalidRequest {
				return (String)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
			}

			public Long getOptimistlock() throws InvalidRequest {
				return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
			}

		}

	}

}
