package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result contract holding five independent document lists. Each list type wraps exactly one
 * repeatable item structure.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {

	/**
	 * The list is built non-repeatable and optional, while each OtMovDocInt item is repeatable, so
	 * many items hang under one list node.
	 */
	public static class ListaOtMovDocInt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * Only the public constructor attaches an arranger. A subclass going through this
		 * constructor gets none unless it calls writeArranger itself.
		 */
		protected ListaOtMovDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new OtMovDocInt()
			};
			// Keep the returned start index. The item definition is always addressed as this start
			// plus offset 0, not as a fixed position in complexDefinitions.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtMovDocInt() {
			this("ListaOtMovDocInt", false, false);
			// Runs only after this(...) has appended every definition, so the arranger receives
			// the fully defined structure.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the item and then refreshes the same definition at offset 0, the only one this list
		 * appends. Every add and remove in these lists keeps that pair in this order.
		 */
		public void addOtMovDocInt(OtMovDocInt myOtMovDocInt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtMovDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the item at index from the same definition, then refreshes it exactly as the add
		 * does.
		 */
		public void removeOtMovDocInt(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * One row with five slots, 0 to 4, in the order declared below.
		 */
		public static class OtMovDocInt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtMovDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Setters address these entries by position, so this order fixes which slot each
				// setter writes. Inserting a field at the front would shift every offset by one,
				// and setIdOt would then write into id_documento_int.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true),
						new ExchangeVariable_String("cod_tipo_documento", "", true)
				};
				// The local array only seeds the definitions. The setters index the inherited
				// simpleDefinitions, offset from the start index returned here. If it returns 2,
				// setCodTipoDocumento writes slot 2 + 4 = 6.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OtMovDocInt() {
				this("OtMovDocInt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdDocumentoInt(Long idDocumentoInt) throws InvalidResult {
				// Every setter pairs the write with updateSimpleStructure on the same definition,
				// using the same offset in both calls.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idDocumentoInt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setIdOt(Long idOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodDocumento(String codDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setDesDocumento(String desDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], desDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setCodTipoDocumento(String codTipoDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], codTipoDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

		}

	}

	/**
	 * Same list shape as ListaOtMovDocInt, holding OtDocInt items.
	 */
	public static class ListaOtDocInt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new OtDocInt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtDocInt() {
			this("ListaOtDocInt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addOtDocInt(OtDocInt myOtDocInt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeOtDocInt(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Same layout as OtMovDocInt without cod_tipo_documento, so its slots run from 0 to 3
		 * only.
		 */
		public static class OtDocInt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OtDocInt() {
				this("OtDocInt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdDocumentoInt(Long idDocumentoInt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idDocumentoInt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setIdOt(Long idOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodDocumento(String codDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setDesDocumento(String desDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], desDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

		}

	}

	/**
	 * Same list shape as the others, holding OtDocIntTarea items.
	 */
	public static class ListaOtDocIntTareas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtDocIntTareas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new OtDocIntTarea()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtDocIntTareas() {
			this("ListaOtDocIntTareas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addOtDocIntTarea(OtDocIntTarea myOtDocIntTarea) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocIntTarea);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeOtDocIntTarea(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Row with six slots, 0 to 5. Slot 0 is id_tarea and slot 1 is id_documento_int, the
		 * reverse of the order OtDocInt uses for its own ids.
		 */
		public static class OtDocIntTarea extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtDocIntTarea(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The last two entries, cod_medida and orden, are created without the third
				// argument the other four pass. Their setters at offsets 4 and 5 therefore write
				// to definitions built differently from slots 0 to 3.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_tarea", "", true),
						new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_String("cod_tarea", "", true),
						new ExchangeVariable_String("des_tarea", "", true),
						new ExchangeVariable_String("cod_medida", ""),
						new ExchangeVariable_Long("orden", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OtDocIntTarea() {
				this("OtDocIntTarea", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdTarea(Long idTarea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setIdDocumentoInt(Long idDocumentoInt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idDocumentoInt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodTarea(String codTarea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setDesTarea(String desTarea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], desTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setCodMedida(String codMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], codMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setOrden(Long orden) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], orden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}

	}

	/**
	 * Same list shape as the others, holding RondaDocExt items.
	 */
	public static class ListaRondaDocExt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaRondaDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new RondaDocExt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaRondaDocExt() {
			this("ListaRondaDocExt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addRondaDocExt(RondaDocExt myRondaDocExt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myRondaDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeRondaDocExt(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Same six-slot layout as OtDocExt, except that slot 2 holds id_ronda where OtDocExt holds
		 * id_ot. Setters copied between the two classes would write the wrong field at that
		 * offset.
		 */
		public static class RondaDocExt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected RondaDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_entidades_docum", "", true),
						new ExchangeVariable_Long("id_documento_ext", "", true),
						new ExchangeVariable_Long("id_ronda", "", true),
						new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true),
						new ExchangeVariable_String("nombre_fichero", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public RondaDocExt() {
				this("RondaDocExt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdEntidadesDocum(Long idEntidadesDocum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idEntidadesDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setIdDocumentoExt(Long idDocumentoExt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idDocumentoExt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setIdRonda(Long idRonda) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], idRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setCodDocumento(String codDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], codDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setDesDocumento(String desDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], desDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setNombreFichero(String nombreFichero) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], nombreFichero);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}

	}

	/**
	 * Same list shape as the others, holding OtDocExt items.
	 */
	public static class ListaOtDocExt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new OtDocExt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtDocExt() {
			this("ListaOtDocExt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addOtDocExt(OtDocExt myOtDocExt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeOtDocExt(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Mirrors RondaDocExt slot for slot, with id_ot at slot 2.
		 */
		public static class OtDocExt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_entidades_docum", "", true),
						new ExchangeVariable_Long("id_documento_ext", "", true),
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true),
						new ExchangeVariable_String("nombre_fichero", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OtDocExt() {
				this("OtDocExt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdEntidadesDocum(Long idEntidadesDocum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idEntidadesDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setIdDocumentoExt(Long idDocumentoExt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idDocumentoExt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setIdOt(Long idOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], idOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setCodDocumento(String codDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], codDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setDesDocumento(String desDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], desDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setNombreFichero(String nombreFichero) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], nombreFichero);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}

	}

}
