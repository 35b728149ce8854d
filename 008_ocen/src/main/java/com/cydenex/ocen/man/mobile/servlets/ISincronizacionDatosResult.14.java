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
 * Result type of the data synchronisation. Each nested class describes one named block of the
 * exchange structure and exposes setters that write into it by position.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {
	/**
	 * Groups the two workflow blocks, validaciones and bloqueo_campos. WorkFlow itself declares no
	 * fields of its own.
	 */
	public static class WorkFlow extends ExchangeStructure3 {
		/**
		 * Holds a repeatable list of Validacion entries under the name "validaciones".
		 */
		public static class Validaciones extends ExchangeStructure3 {
			/**
			 * Offset returned by appendComplexDefinitions. The add and remove methods add 0 to it
			 * to reach the Validacion definition.
			 */
			private int nInitialComplexDefinition;

			/**
			 * This constructor does not install an arranger. A subclass calling it directly must
			 * call writeArranger itself, as the public constructor does.
			 */
			protected Validaciones(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// This local array has the same name as the inherited complexDefinitions field.
				// The add and remove methods read the inherited field through the returned offset,
				// not this array.
				ExchangeStructure[] complexDefinitions = {
					// Creación de los campos complejos
					// Vector : definición de los Campos Complejos (Estructuras)
					new Validacion()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Validaciones() {
				// The container is neither repeatable nor mandatory. Only its Validacion children
				// are repeatable.
				this("validaciones", false, false);
				// The arranger is installed only after the full constructor has appended every
				// definition.
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Adds one more Validacion instance to the list. The complex structure is then
			 * refreshed from its definition.
			 */
			public void addValidacion(Validacion myValidacion) throws InvalidResult {
				// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myValidacion);
				// The refresh runs after addInstance. Keep that order so the update sees the added
				// instance.
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * n is a position among the instances already added. The shown code applies no range
			 * check before removeInstance.
			 */
			public void removeValidacion(int n) throws InvalidResult {
				// Quita el campo complejo en base a la posición
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * One workflow validation row with 13 fields. Each setter's index must match that
			 * field's position in simpleDefinitions.
			 */
			public static class Validacion extends ExchangeStructure3 {
				// Comienzo de la definición de campos simples
				// Vector : definición de los Campos Simples
				private int nInitialSimpleDefinition;

				protected Validacion(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Order matters. The setters use offsets +0 to +12 in exactly this sequence:
					// id_step_model at +0 through des_accion_consola at +12. Inserting a field
					// anywhere but the end shifts every later setter.
					ExchangeVariable[] simpleDefinitions = {
						// Campo simple
						new ExchangeVariable_Long("id_step_model", ""),
						// Campo simple
						new ExchangeVariable_String("campo", ""),
						// Campo simple
						new ExchangeVariable_String("valor", ""),
						// Campo simple
						new ExchangeVariable_String("valor2", ""),
						// Campo simple
						new ExchangeVariable_String("valor3", ""),
						// Campo simple
						new ExchangeVariable_String("cod_accion", ""),
						// Campo simple
						new ExchangeVariable_String("process", ""),
						// Campo simple
						new ExchangeVariable_String("cod_estado_origen", "Estado origen", true),
						// Campo simple
						new ExchangeVariable_String("cod_estado_destino", "Estado destino", true),
						// Campo simple
						new ExchangeVariable_String("cod_motivo_origen", "Motivo origen"),
						// Campo simple
						new ExchangeVariable_String("cod_motivo_destino", "Motivo destino"),
						// Campo simple
						new ExchangeVariable_String("cod_accion_consola", "Código acción consola"),
						// Campo simple
						new ExchangeVariable_String("des_accion_consola", "Descripción acción consola")
					};
					// Only the four motivo and accion_consola fields and the two estado fields
					// pass a label. Only cod_estado_origen and cod_estado_destino pass the extra
					// true argument.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Validacion() {
					// Repeatable, so several Validacion instances can be added to one
					// Validaciones.
					this("validacion", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Each setter writes the value, then refreshes that field's structure. Keep the
				 * refresh after the write.
				 */
				public void setIdStepModel(Long myIdStepModel) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdStepModel);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setCampo(String myCampo) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCampo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setValor(String myValor) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myValor);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setValor2(String myValor2) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myValor2);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setValor3(String myValor3) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myValor3);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				public void setCodAccion(String myCodAccion) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodAccion);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}

				public void setProcess(String myProcess) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myProcess);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
				}

				public void setCodEstadoOrigen(String myCodEstadoOrigen) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myCodEstadoOrigen);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
				}

				public void setCodEstadoDestino(String myCodEstadoDestino) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myCodEstadoDestino);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
				}

				/**
				 * Offset +9 is cod_motivo_origen, the tenth entry in the definition array.
				 */
				public void setCodMotivoOrigen(String myCodMotivoOrigen) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myCodMotivoOrigen);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
				}

				public void setCodMotivoDestino(String myCodMotivoDestino) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCodMotivoDestino);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
				}

				public void setCodAccionConsola(String myCodAccionConsola) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myCodAccionConsola);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
				}

				/**
				 * Offset +12 is the last entry, so this setter depends on the array having all 13
				 * fields.
				 */
				public void setDesAccionConsola(String myDesAccionConsola) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myDesAccionConsola);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
				}
			}
		}

		/**
		 * Holds a repeatable list of ListaCampos entries under the name "bloqueo_campos".
		 */
		public static class BloqueoCampos extends ExchangeStructure3 {
			private int nInitialComplexDefinition;

			protected BloqueoCampos(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					// Creación de los campos complejos
					// Vector : definición de los Campos Complejos (Estructuras)
					new ListaCampos()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public BloqueoCampos() {
				this("bloqueo_campos", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addListaCampos(ListaCampos myListaCampos) throws InvalidResult {
				// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myListaCampos);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeListaCampos(int n) throws InvalidResult {
				// Quita el campo complejo en base a la posición
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * One field-lock row. id_step_model and habilitar are Long; cod_tipo_docum and
			 * cod_campo are String.
			 */
			public static class ListaCampos extends ExchangeStructure3 {
				// Comienzo de la definición de campos simples
				// Vector : definición de los Campos Simples
				private int nInitialSimpleDefinition;

				protected ListaCampos(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// The setters use offsets +0 to +3 in this order. Reordering breaks
					// setHabilitar and the others silently, because the index and not the name
					// picks the field.
					ExchangeVariable[] simpleDefinitions = {
						// Campo simple
						new ExchangeVariable_Long("id_step_model", ""),
						// Campo simple
						new ExchangeVariable_String("cod_tipo_docum", ""),
						// Campo simple
						new ExchangeVariable_String("cod_campo", ""),
						// Campo simple
						new ExchangeVariable_Long("habilitar", "")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ListaCampos() {
					this("lista_campos", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public void setIdStepModel(Long myIdStepModel) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdStepModel);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setCodTipoDocum(String myCodTipoDocum) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoDocum);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setCodCampo(String myCodCampo) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodCampo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				/**
				 * habilitar is declared as ExchangeVariable_Long, so this setter takes a Long
				 * rather than a boolean.
				 */
				public void setHabilitar(Long myHabilitar) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myHabilitar);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}
			}
		}
	}

	/**
	 * Holds a repeatable list of Formulario entries. The structure name here is "Formularios" with
	 * a capital F, unlike its children.
	 */
	public static class Formularios extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected Formularios(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				// Creación de los campos complejos
				// Vector : definición de los Campos Complejos (Estructuras)
				new Formulario()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Formularios() {
			this("Formularios", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addFormulario(Formulario myFormulario) throws InvalidResult {
			// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myFormulario);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeFormulario(int n) throws InvalidResult {
			// Quita el campo complejo en base a la posición
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * A form carries both simple fields and a nested list of Campos. It keeps two separate
		 * offsets, one for each definition kind.
		 */
		public static class Formulario extends ExchangeStructure3 {
			// Comienzo de la definición de campos simples
			// Vector : definición de los Campos Simples
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			/**
			 * Simple definitions are appended before complex ones. Each append returns its own
			 * offset, so the two offsets are independent.
			 */
			protected Formulario(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Only id_ot and cod_tipo_form pass the extra true argument. seccion does not.
				ExchangeVariable[] simpleDefinitions = {
					// Campo simple
					new ExchangeVariable_Long("id_ot", "", true),
					// Campo simple
					new ExchangeVariable_String("cod_tipo_form", "", true),
					// Campo simple
					new ExchangeVariable_Long("seccion", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				// Again shadows the inherited complexDefinitions. addCampos and removeCampos reach
				// Campos through nInitialComplexDefinition + 0.
				ExchangeStructure[] complexDefinitions = {
					// Creación de los campos complejos
					// Vector : definición de los Campos Complejos (Estructuras)
					new Campos()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Formulario() {
				// Repeatable, so one Formularios may carry several Formulario instances.
				this("formulario", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Appends one Campos instance to this form's nested list.
			 */
			public void addCampos(Campos myCampos) throws InvalidResult {
				// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myCampos);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeCampos(int n) throws InvalidResult {
				// Quita el campo complejo en base a la posición
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Offset +0 is id_ot, the first simple definition appended in the constructor.
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setCodTipoForm(String myCodTipoForm) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoForm);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setSeccion(Long mySeccion) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], mySeccion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * One field entry of a form: campo1 at +0 and orden at +1.
			 */
			public static class Campos extends ExchangeStructure3 {
				// Comienzo de la definición de campos simples
				// Vector : definición de los Campos Simples
				private int nInitialSimpleDefinition;

				protected Campos(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// The setters depend on this order, with campo1 first and orden second.
					ExchangeVariable[] simpleDefinitions = {
						// Campo simple
						new ExchangeVariable_String("campo1", ""),
						// Campo simple
						new ExchangeVariable_Long("orden", "")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Campos() {
					this("campos", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public void setCampo1(String myCampo1) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCampo1);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setOrden(Long myOrden) throws InvalidResult {
					// Metodo de escritura del campo simple
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOrden);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			}
		}
	}

	/**
	 * Task state list under the name "ListaEstadosTareas". Its Estado is a distinct nested type
	 * from ListaEstadosOt.Estado.
	 */
	public static class ListaEstadosTareas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaEstadosTareas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				// Creación de los campos complejos
				// Vector : definición de los Campos Complejos (Estructuras)
				new Estado()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaEstadosTareas() {
			this("ListaEstadosTareas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Only ListaEstadosTareas.Estado is accepted here. The identically shaped
		 * ListaEstadosOt.Estado is a different class and does not compile in its place.
		 */
		public void addEstado(Estado myEstado) throws InvalidResult {
			// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myEstado);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeEstado(int n) throws InvalidResult {
			// Quita el campo complejo en base a la posición
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * A state row: cod_estado at +0, des_estado at +1 and cod_idioma at +2.
		 */
		public static class Estado extends ExchangeStructure3 {
			// Comienzo de la definición de campos simples
			// Vector : definición de los Campos Simples
			private int nInitialSimpleDefinition;

			protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The setters depend on this order. If fields change, keep it matching
				// ListaEstadosOt.Estado when both lists must stay alike.
				ExchangeVariable[] simpleDefinitions = {
					// Campo simple
					new ExchangeVariable_String("cod_estado", ""),
					// Campo simple
					new ExchangeVariable_String("des_estado", ""),
					// Campo simple
					new ExchangeVariable_String("cod_idioma", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Estado() {
				// The element name "Estado" is capitalised, unlike most other entries in this
				// file.
				this("Estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodEstado(String myCodEstado) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setDesEstado(String myDesEstado) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * OT state list under the name "ListaEstadosOt". Its layout matches ListaEstadosTareas but
	 * uses its own Estado class.
	 */
	public static class ListaEstadosOt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaEstadosOt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				// Creación de los campos complejos
				// Vector : definición de los Campos Complejos (Estructuras)
				new Estado()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaEstadosOt() {
			this("ListaEstadosOt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Only ListaEstadosOt.Estado is accepted here, not the task-list Estado.
		 */
		public void addEstado(Estado myEstado) throws InvalidResult {
			// Obtiene el campo complejo, añade el valor y lo actualiza en base al originario
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myEstado);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeEstado(int n) throws InvalidResult {
			// Quita el campo complejo en base a la posición
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Duplicate of ListaEstadosTareas.Estado. Changes to one are not reflected in the other.
		 */
		public static class Estado extends ExchangeStructure3 {
			// Comienzo de la definición de campos simples
			// Vector : definición de los Campos Simples
			private int nInitialSimpleDefinition;

			protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Same order as the task-list Estado: cod_estado at +0, des_estado at +1 and
				// cod_idioma at +2.
				ExchangeVariable[] simpleDefinitions = {
					// Campo simple
					new ExchangeVariable_String("cod_estado", ""),
					// Campo simple
					new ExchangeVariable_String("des_estado", ""),
					// Campo simple
					new ExchangeVariable_String("cod_idioma", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Estado() {
				this("Estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodEstado(String myCodEstado) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setDesEstado(String myDesEstado) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDesEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				// Metodo de escritura del campo simple
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
		}
	}
}
