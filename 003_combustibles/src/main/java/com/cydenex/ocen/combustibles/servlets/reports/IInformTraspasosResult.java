/*
 * Defines the nested, typed result tree for a transfers report. The top-level "informTraspasos"
 * structure holds three lists: supply units, origin monthly figures and destination monthly
 * figures, and each list holds repeatable Row structures of named, typed variables. Every
 * constructor registers its child structures or variables with the isf.servlets base class and
 * keeps the base index the append returned. Every setter, add and remove then addresses its slot
 * as that base plus a fixed offset. A caller can fill a Row through its setters, add it to its
 * list with addRow, and hand the list to the top-level structure's setter.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

import java.util.Date;

/**
 * Declares the three list setters a report result must offer, on top of whatever Result and
 * IValidable require; each setter may reject its input with InvalidResult.
 */
public interface IInformTraspasosResult extends isf.servlets.Result, isf.servlets.IValidable {
	public void setListUS(ListUS listUS) throws isf.servlets.InvalidResult;

	public void setListDatasOri(ListDatasOri listDatasOri) throws isf.servlets.InvalidResult;

	public void setListDatasDes(ListDatasDes listDatasDes) throws isf.servlets.InvalidResult;

	/**
	 * Top-level structure of the report, named "informTraspasos", whose three complex children are
	 * the ListUS, ListDatasOri and ListDatasDes lists.
	 */
	static class __InformTraspasos__ extends isf.servlets.ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions; the setters add 0, 1 and 2 to it to
		 * reach the three children.
		 */
		private int nInitialComplexDefinition;

		protected __InformTraspasos__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// The array order is a contract with the setters: ListUS is offset 0, ListDatasOri is
			// offset 1 and ListDatasDes is offset 2, so reordering or inserting entries here
			// requires changing every offset below.
			ExchangeStructure[] xcs = new ExchangeStructure[] { new ListUS(), new ListDatasOri(), new ListDatasDes()};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(xcs);
		}

		public __InformTraspasos__() {
			this("informTraspasos", false, false);

			// Only the public constructor installs an arranger, and it does so after the
			// definitions are appended; code that uses the protected constructor must supply its
			// own arranger.
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public void setListUS(ListUS listUS) throws isf.servlets.InvalidResult {
			// Uses writeOnlyInstance rather than the addInstance that the list classes use, and
			// then calls updateComplexStructure on the same definition; both calls must use the
			// same offset or the refresh hits the wrong child.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(listUS);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void setListDatasOri(ListDatasOri listDatasOri) throws isf.servlets.InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 1).writeOnlyInstance(listDatasOri);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 1]);
		}

		public void setListDatasDes(ListDatasDes listDatasDes) throws isf.servlets.InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 2).writeOnlyInstance(listDatasDes);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 2]);
		}
	}

	/**
	 * List of supply units whose single complex child is ListUS.Row.
	 */
	static class ListUS extends isf.servlets.ExchangeStructure {

		private int nInitialComplexDefinition;

		protected ListUS(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Inside ListUS, Java resolves Row to the nested member ListUS.Row, so each of the
			// three lists registers its own distinct Row type even though all three share the
			// simple name.
			ExchangeStructure[] xcs = new ExchangeStructure[] { new Row()};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(xcs);
		}

		public ListUS() {
			this("listUS", false, false);

			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends one row to the repeatable slot at base + 0 and then refreshes that same
		 * definition; the two calls must stay paired.
		 */
		public void addRow(Row row) throws isf.servlets.InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(row);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at position idx from the same slot and then refreshes it; what an
		 * out-of-range idx does is left to the base class.
		 */
		public void removeRow(int idx) throws isf.servlets.InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(idx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * One supply unit with its identifiers, current and closing dates, origin or destination
		 * type, display order, delivery-frame data, currency and physical unit.
		 */
		public static class Row extends isf.servlets.ExchangeStructure {

			/**
			 * Base index from appendSimpleDefinitions; each setter adds its variable's position in
			 * the constructor array.
			 */
			private int nInitialSimpleDefinition;

			protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// The position of each variable here is its setter's offset. For example, "orden"
				// is the eighth entry, so setOrden uses base + 7, which is simpleDefinitions[7] if
				// the base is 0. Inserting a variable mid-array shifts every later setter.
				ExchangeVariable[] xvs = new ExchangeVariable[] { new ExchangeVariable_Long("nUnidadSumin", "Supply Unit ID"), new ExchangeVariable_String("codUdSumin", "Supply Unit Code"), new ExchangeVariable_String("nomUdSumin", "Supply Unit Name"), new ExchangeVariable_Date("fecCurso", "Fecha En Curso"), new ExchangeVariable_Date("fecCierreCon", "Fecha En Cierre Contable"), new ExchangeVariable_Date("fecCierreFis", "Fecha En Cierre Fisico"), new ExchangeVariable_String("tipoUS", "Origen o Destino"), new ExchangeVariable_Long("orden", "Orden a mostrar la US"), new ExchangeVariable_String("tipoME", "Tipo marco de entrega"), new ExchangeVariable_String("nombreME", "Nombre marco de entrega"), new ExchangeVariable_String("moneda", "Moneda del sistema"), new ExchangeVariable_String("uniFisica", "Unidad Física")};

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);
			}

			public Row() {
				this("Row", false, true);

				this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

			/**
			 * Each setter writes the value into its definition and then calls
			 * updateSimpleStructure on that same definition; the Java parameter type (Long,
			 * String, Date) matches the ExchangeVariable subclass registered at that offset.
			 */
			public void setNUnidadSumin(Long value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setCodUdSumin(String value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setNomUdSumin(String value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Offset 3 is the first of the three Date variables; setFecCierreCon and
			 * setFecCierreFis follow at offsets 4 and 5.
			 */
			public void setFecCurso(Date value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			public void setFecCierreCon(Date value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

			public void setFecCierreFis(Date value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			public void setTipoUS(String value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}

			/**
			 * Offset 7 is "orden", the only Long besides nUnidadSumin.
			 */
			public void setOrden(Long value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
			}

			public void setTipoME(String value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
			}

			public void setNombreME(String value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
			}

			public void setMoneda(String value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
			}

			/**
			 * Offset 11 is the last entry, since the array holds twelve variables and indices run
			 * 0 to 11.
			 */
			public void setUniFisica(String value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
			}
		}

	}

	/**
	 * List of origin-side monthly rows; it follows the same single-child pattern as ListUS but
	 * with ListDatasOri.Row.
	 */
	static class ListDatasOri extends isf.servlets.ExchangeStructure {

		private int nInitialComplexDefinition;

		protected ListDatasOri(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Resolves to ListDatasOri.Row, the four-variable row below.
			ExchangeStructure[] xcs = new ExchangeStructure[] { new Row()};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(xcs);
		}

		public ListDatasOri() {
			this("listDatasOri", false, false);

			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Same add-then-refresh pairing as ListUS.addRow, on this list's only slot.
		 */
		public void addRow(Row row) throws isf.servlets.InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(row);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Same remove-then-refresh pairing, by position idx.
		 */
		public void removeRow(int idx) throws isf.servlets.InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(idx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * One month's average price and outgoing cost for a supply unit.
		 */
		public static class Row extends isf.servlets.ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Offsets are mesAplica 0 (Date), nUnidadSumin 1 (Long), precioMedio 2 and
				// costeSalida 3 (Double); note that nUnidadSumin is at offset 1 here but at offset
				// 0 in ListUS.Row.
				ExchangeVariable[] xvs = new ExchangeVariable[] { new ExchangeVariable_Date("mesAplica", "mes que aplica la informaicón"), new ExchangeVariable_Long("nUnidadSumin", "Supply Unit ID"), new ExchangeVariable_Double("precioMedio", "Precio Medio"), new ExchangeVariable_Double("costeSalida", "Coste de Salida")};

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);
			}

			public Row() {
				this("Row", false, true);

				this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

			/**
			 * Offset 0 is the month the row applies to.
			 */
			public void setMesAplica(Date value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setNUnidadSumin(Long value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 takes a Double, matching the ExchangeVariable_Double registered there.
			 */
			public void setPrecioMedio(Double value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Offset 3 is the last of the four variables.
			 */
			public void setCosteSalida(Double value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
		}

	}

	/**
	 * List of destination-side monthly rows; same structure and offsets as ListDatasOri but
	 * holding ListDatasDes.Row.
	 */
	static class ListDatasDes extends isf.servlets.ExchangeStructure {

		private int nInitialComplexDefinition;

		protected ListDatasDes(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Resolves to ListDatasDes.Row, the seven-variable row below.
			ExchangeStructure[] xcs = new ExchangeStructure[] { new Row()};

			this.nInitialComplexDefinition = this.appendComplexDefinitions(xcs);
		}

		public ListDatasDes() {
			this("listDatasDes", false, false);

			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Add-then-refresh on slot base + 0, like the other lists.
		 */
		public void addRow(Row row) throws isf.servlets.InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(row);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove-then-refresh by position idx, like the other lists.
		 */
		public void removeRow(int idx) throws isf.servlets.InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(idx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * One month's estimated cost, physical quantity, pre-invoice amount, prior-month
		 * adjustment and transit entries for a supply unit.
		 */
		public static class Row extends isf.servlets.ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Offsets are mesAplica 0, nUnidadSumin 1, costeEstimadoMes 2, cantidad 3,
				// prefacturas 4, ajuste 5 and apuntesTR 6; the first two match ListDatasOri.Row's
				// offsets, and offsets 2 through 6 are all Double.
				ExchangeVariable[] xvs = new ExchangeVariable[] { new ExchangeVariable_Date("mesAplica", "mes que aplica la informaicón"), new ExchangeVariable_Long("nUnidadSumin", "Supply Unit ID"), new ExchangeVariable_Double("costeEstimadoMes", "Costes estimado periodo"), new ExchangeVariable_Double("cantidad", "Cantidad física"), new ExchangeVariable_Double("prefacturas", "Importe de Prefacturas"), new ExchangeVariable_Double("ajuste", "Ajuste meses anteriores"), new ExchangeVariable_Double("apuntesTR", "Apuntes TR Transitos")};

				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);
			}

			public Row() {
				this("Row", false, true);

				this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

			public void setMesAplica(Date value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setNUnidadSumin(Long value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is the first of the five Double figures.
			 */
			public void setCosteEstimadoMes(Double value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			public void setCantidad(Double value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			/**
			 * Offset 4 is the pre-invoice amount.
			 */
			public void setPrefacturas(Double value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

			public void setAjuste(Double value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			/**
			 * Offset 6 is the last of the seven variables.
			 */
			public void setApuntesTR(Double value) throws isf.servlets.InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}
		}

	}

}
