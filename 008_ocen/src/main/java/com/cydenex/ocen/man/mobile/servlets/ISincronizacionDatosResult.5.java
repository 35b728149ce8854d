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
 * This interface declares no methods of its own here. It groups the nested structure types that
 * make up the synchronisation result.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {
	public static class ListaOtTareas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * This constructor appends the definitions but installs no arranger. Any caller other than
		 * the public constructor must call writeArranger itself.
		 */
		protected ListaOtTareas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new OtTarea() };
			// The list holds exactly one complex definition, so every add and remove uses offset 0
			// from this start index.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * The list wrapper is built non-repeatable and non-mandatory. Its repeatable OtTarea
		 * children carry the rows.
		 */
		public ListaOtTareas() {
			this("ListaOtTareas", false, false);
			// The arranger is installed only after this(...) has appended every definition.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add OtTarea (ListaOtTareas/OtTarea)
		 */
		public void addOtTarea(OtTarea myOtTarea) throws InvalidResult {
			// The add and remove methods read the inherited complexDefinitions field, not the
			// local array built in the constructor. The local array only supplies the definitions
			// appended at nInitialComplexDefinition.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtTarea);
			// After adding an instance, the same complex definition is refreshed. Keep this index
			// equal to the one used to pick the structure above.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove OtTarea (ListaOtTareas/OtTarea)<br>
		 */
		public void removeOtTarea(int nRow) throws InvalidResult {
			// nRow is passed unchanged to removeInstance, and this method does no range check of
			// its own.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * Each OtTarea is built repeatable, which is what lets the enclosing list add more than
		 * one of them.
		 */
		public static class OtTarea extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected OtTarea(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The positions in this array are the offsets the setters use: id_tarea is 0 and
				// estado_ejec_tarea is 7, eight fields in all. Add new fields at the end, or
				// renumber every setter after the insertion point.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_tarea", "", true),
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_Long("num_tarea", "", true),
						new ExchangeVariable_String("des_tarea", "", true),
						new ExchangeVariable_String("cod_estado_tarea", ""),
						new ExchangeVariable_Long("avance", ""), new ExchangeVariable_Long("estado_autor_tarea", ""),
						new ExchangeVariable_Long("estado_ejec_tarea", "") };
				// The returned start index is stored so the setters can add their offsets to it.
				// For example, a start of 0 sends setAvance (+5) to index 5.
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = { new Autorizaciones() };
				// Complex definitions are appended after the simple ones and keep their own start
				// index. setAutorizaciones relies on that index, not on the simple one.
				nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
			}

			public OtTarea() {
				this("OtTarea", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Autorizaciones
			 */
			public void setAutorizaciones(Autorizaciones myAutorizaciones) throws InvalidResult {
				// Autorizaciones is built as non-repeatable, so it is written as the only instance
				// rather than added like the list entries.
				this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myAutorizaciones);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Identificador de la tarea (Long)
			 */
			public void setIdTarea(Long myIdTarea) throws InvalidResult {
				// Each setter addresses its field by position, nInitialSimpleDefinition plus a
				// fixed offset, so the offsets must follow the order of the array built in the
				// constructor. Inserting a field anywhere but the end shifts every later setter
				// onto the wrong field.
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdTarea);
				// The update must name the same definition as the write just before it. Keep both
				// offsets equal whenever one changes.
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Identificador de la OT (Long)
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Número de tarea (Long)
			 */
			public void setNumTarea(Long myNumTarea) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myNumTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Descripción de la tarea (String)
			 */
			public void setDesTarea(String myDesTarea) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			/**
			 * Código del estado de la tarea (String)
			 */
			public void setCodEstadoTarea(String myCodEstadoTarea) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myCodEstadoTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

			/**
			 * Avance (Long)
			 */
			public void setAvance(Long myAvance) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], myAvance);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}

			/**
			 * Estado autorización tarea (Long)
			 */
			public void setEstadoAutorTarea(Long myEstadoAutorTarea) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], myEstadoAutorTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}

			/**
			 * Estado ejecución tarea (Long)
			 */
			public void setEstadoEjecTarea(Long myEstadoEjecTarea) throws InvalidResult {
				// Offset 7 is the last of the eight simple definitions, so a new field appended to
				// the array would take offset 8.
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], myEstadoEjecTarea);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
			}



			/**
			 * This structure is named "autorizaciones" in lower case, unlike the capitalised list
			 * names, and the Javadoc paths follow that spelling.
			 */
			public static class Autorizaciones extends ExchangeStructure3 {
				private int nInitialComplexDefinition;

				protected Autorizaciones(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeStructure[] complexDefinitions = { new Autorizacion() };
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public Autorizaciones() {
					this("autorizaciones", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Add Autorizacion (autorizaciones/autorizacion)
				 */
				public void addAutorizacion(Autorizacion myAutorizacion) throws InvalidResult {
					this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAutorizacion);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				/**
				 * Remove Autorizacion (autorizaciones/autorizacion)<br>
				 */
				public void removeAutorizacion(int nRow) throws InvalidResult {
					this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}


				/**
				 * A repeatable entry whose two fields are written by position: chk_autorizacion is
				 * 0 and des_autorizacion is 1.
				 */
				public static class Autorizacion extends ExchangeStructure3 {
					private int nInitialSimpleDefinition;

					protected Autorizacion(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);
						// Order here fixes the setter offsets, 0 and 1.
						ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("chk_autorizacion", ""),
								new ExchangeVariable_String("des_autorizacion", "") };
						nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
					}

					public Autorizacion() {
						this("autorizacion", true, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/**
					 * Autorizado (Long)
					 */
					public void setChkAutorizacion(Long myChkAutorizacion) throws InvalidResult {
						writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myChkAutorizacion);
						updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
					}

					/**
					 * Descripción de la autorización (String)
					 */
					public void setDesAutorizacion(String myDesAutorizacion) throws InvalidResult {
						writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesAutorizacion);
						updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
					}

				}
			}

		}

	}


	/**
	 * This list follows the same layout as ListaOtTareas: one repeatable child definition at
	 * offset 0.
	 */
	public static class ListaAgrupaciones extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaAgrupaciones(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Agrupacion() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaAgrupaciones() {
			this("ListaAgrupaciones", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add Agrupacion (ListaAgrupaciones/Agrupacion)
		 */
		public void addAgrupacion(Agrupacion myAgrupacion) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupacion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove Agrupacion (ListaAgrupaciones/Agrupacion)<br>
		 */
		public void removeAgrupacion(int nRow) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class Agrupacion extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets are 0 id_agrupacion, 1 cod_agrupacion, 2 des_agrupacion and 3
				// id_sec_elementos_padre. Append new fields after index 3.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_agrupacion", "", true),
						new ExchangeVariable_String("cod_agrupacion", "", true),
						new ExchangeVariable_String("des_agrupacion", "", true),
						new ExchangeVariable_Long("id_sec_elementos_padre", "", true) };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public Agrupacion() {
				this("Agrupacion", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Identificador de la agrupación (Long)
			 */
			public void setIdAgrupacion(Long myIdAgrupacion) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdAgrupacion);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Código de la agrupación (String)
			 */
			public void setCodAgrupacion(String myCodAgrupacion) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodAgrupacion);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Descripción de la agrupación (String)
			 */
			public void setDesAgrupacion(String myDesAgrupacion) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myDesAgrupacion);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Id del elemento padre (Long)
			 */
			public void setIdSecElementosPadre(Long myIdSecElementosPadre) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myIdSecElementosPadre);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

		}

	}


	/**
	 * This list follows the same pattern, with a single AgrupElemento definition at offset 0.
	 */
	public static class ListaAgrupElementos extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaAgrupElementos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new AgrupElemento() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaAgrupElementos() {
			this("ListaAgrupElementos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add AgrupElemento (ListaAgrupElementos/AgrupElemento)
		 */
		public void addAgrupElemento(AgrupElemento myAgrupElemento) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupElemento);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove AgrupElemento (ListaAgrupElementos/AgrupElemento)<br>
		 */
		public void removeAgrupElemento(int nRow) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class AgrupElemento extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected AgrupElemento(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets are 0 id_agrup_elementos, 1 id_agrupacion and 2 id_secuencial_elementos,
				// matching the three setters below.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_agrup_elementos", "", true),
						new ExchangeVariable_Long("id_agrupacion", "", true),
						new ExchangeVariable_Long("id_secuencial_elementos", "", true) };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public AgrupElemento() {
				this("AgrupElemento", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Identificador de la agrupación/elemento (Long)
			 */
			public void setIdAgrupElementos(Long myIdAgrupElementos) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdAgrupElementos);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Identificador de la agrupación (Long)
			 */
			public void setIdAgrupacion(Long myIdAgrupacion) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdAgrupacion);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Identificador secuencial de los elementos (Long)
			 */
			public void setIdSecuencialElementos(Long myIdSecuencialElementos) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myIdSecuencialElementos);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

		}

	}


	/**
	 * This list follows the same pattern, with a single OtDocInt definition at offset 0.
	 */
	public static class ListaOtDocInt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new OtDocInt() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtDocInt() {
			this("ListaOtDocInt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add OtDocInt (ListaOtDocInt/OtDocInt)
		 */
		public void addOtDocInt(OtDocInt myOtDocInt) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove OtDocInt (ListaOtDocInt/OtDocInt)<br>
		 */
		public void removeOtDocInt(int nRow) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class OtDocInt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets are 0 id_documento_int, 1 id_ot, 2 cod_documento and 3 des_documento.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true) };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public OtDocInt() {
				this("OtDocInt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Id documento interno (Long)
			 */
			public void setIdDocumentoInt(Long myIdDocumentoInt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdDocumentoInt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Id Orden de Trabajo (Long)
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Código del documento (String)
			 */
			public void setCodDocumento(String myCodDocumento) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Descripción del documento interno (String)
			 */
			public void setDesDocumento(String myDesDocumento) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

		}

	}


	/**
	 * This list follows the same pattern, with a single OtMovDocInt definition at offset 0.
	 */
	public static class ListaOtMovDocInt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtMovDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new OtMovDocInt() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtMovDocInt() {
			this("ListaOtMovDocInt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Add OtMovDocInt (ListaOtMovDocInt/OtMovDocInt)
		 */
		public void addOtMovDocInt(OtMovDocInt myOtMovDocInt) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtMovDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Remove OtMovDocInt (ListaOtMovDocInt/OtMovDocInt)<br>
		 */
		public void removeOtMovDocInt(int nRow) throws InvalidResult {
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		public static class OtMovDocInt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtMovDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The first four fields match OtDocInt at offsets 0 to 3. cod_tipo_documento is
				// added at offset 4, so keep the shared prefix in the same order if both change.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true),
						new ExchangeVariable_String("cod_tipo_documento", "", true) };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public OtMovDocInt() {
				this("OtMovDocInt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Id documento interno (Long)
			 */
			public void setIdDocumentoInt(Long myIdDocumentoInt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdDocumentoInt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Id Orden de Trabajo (Long)
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Código del documento (String)
			 */
			public void setCodDocumento(String myCodDocumento) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Descripción del documento interno (String)
			 */
			public void setDesDocumento(String myDesDocumento) throws InvalidResult {
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}

			/**
			 * Tipo de Documento (String)
			 */
			public void setCodTipoDocumento(String myCodTipoDocumento) throws InvalidResult {
				// Offset 4 is the field found only in OtMovDocInt.
				writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myCodTipoDocumento);
				updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}

		}

	}


}
