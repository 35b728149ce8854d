/*
 * Builds the reply of the CenEmiDIVManualService service as a tree of exchange structures. The
 * root holds one Global, Global holds a list of Messages, and each Messages holds five string
 * fields plus a list of Componentes. Each Componentes holds two string fields plus a list of
 * Sistemas, and each Sistemas holds five string fields. Every level registers its field and child
 * definitions in its constructor and keeps the index each append call returns. Each set, add or
 * remove method then addresses its field or child list as that base index plus a fixed offset. The
 * types here only write values: none of them has a getter.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

//Result file
//------------------------------------------------------------------------------------------------------------------------------------------------
public interface ICenEmiDIVManualServiceResult extends Result, IValidable {

	/**
	 * Implemented by the nested root structure, which puts the caller's Global into the reply's
	 * single Global slot.
	 */
	public void setGlobal(Global global) throws InvalidResult;

	/**
	 * Root of the reply; its only child definition is Global, so that child always sits at
	 * nInitialComplexDefinition + 0.
	 */
	static class __CenEmiDIVManualService__ extends ExchangeStructure {
		/**
		 * Base index returned by appendComplexDefinitions; child slots are addressed relative to
		 * it, so the offsets stay right wherever the append places the definitions.
		 */
		private int nInitialComplexDefinition;

		protected __CenEmiDIVManualService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The Global built here serves as the slot's definition and is what
			// updateComplexStructure receives; the Global a caller passes to setGlobal is a
			// separate instance.
			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * The public constructor fixes the name and both flags, then installs a
		 * StructureArrangerNudeImpl bound to this object; the protected constructor installs no
		 * arranger, so a subclass calling it gets none from it.
		 */
		public __CenEmiDIVManualService__() {
			this("CenEmiDIVManualService", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Uses writeOnlyInstance where the lists below use addInstance, matching the one Global
		 * the root defines; the slot is then refreshed from its definition at the same index.
		 */
		public void setGlobal(Global global) throws InvalidResult {
			// Locate structure on stream
			ExchangeStructure exchangeStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// Write global on
			exchangeStructure.writeOnlyInstance(global);
			// Update stream
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	/**
	 * Middle level; its one child slot holds the list of Messages entries, changed only through
	 * addMessages and removeMessages.
	 */
	public static class Global extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Messages() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends one Messages entry to the list at complex offset 0; the same three steps,
		 * locate, change and update, run in this order in every add, remove and set method of this
		 * file.
		 */
		public void addMessages(Messages messages) throws InvalidResult {
			// Locate structure on stream
			ExchangeStructure exchangeStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// Add it
			exchangeStructure.addInstance(messages);
			// Update stream
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * The index is a position in the Messages list, so after three addMessages calls, index 1
		 * names the second entry added.
		 */
		public void removeMessages(int index) throws InvalidResult {
			// Locate structure on stream
			ExchangeStructure exchangeStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// Remove it
			exchangeStructure.removeInstance(index);
			// Update stream
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * One message entry: five string fields at simple offsets 0 to 4 and one Componentes list
		 * at complex offset 0.
		 */
		public static class Messages extends ExchangeStructure {
			/**
			 * Simple and complex definitions keep separate base indexes from separate append
			 * calls, so simple offset 0 and complex offset 0 name different things.
			 */
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected Messages(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The order of this array fixes each setter's offset: id_hec_div 0, state 1, code
				// 2, id_mensaje 3, detail 4; inserting a field in the middle shifts every later
				// setter.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("id_hec_div", "id_hecho_contable"),
						new ExchangeVariable_String("state", "estado"),
						new ExchangeVariable_String("code", "Codigo-OK/ERROR"),
						new ExchangeVariable_String("id_mensaje", "Id_Mensaje"),
						new ExchangeVariable_String("detail", "Detalle Mensaje") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = { new Componentes() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * The name is "messages", with bRepeatable false and bMandatory true, where Global
			 * passes false for both.
			 */
			public Messages() {
				this("messages", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Same list pattern as addMessages, one level down: the entry goes into the
			 * Componentes list at complex offset 0.
			 */
			public void addComponentes(Componentes componentes) throws InvalidResult {
				// Locate structure on stream
				ExchangeStructure exchangeStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);
				// Add it
				exchangeStructure.addInstance(componentes);
				// Update stream
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeComponentes(int index) throws InvalidResult {
				// Locate structure on stream
				ExchangeStructure exchangeStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);
				// Remove it
				exchangeStructure.removeInstance(index);
				// Update stream
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Offset 0 is id_hec_div; the setters after it follow the definition order, so
			 * setState uses 1 and setDetail uses 4.
			 */
			public void setIdHecDiv(String id_hec_div) throws InvalidResult {
				// Do not validate, just write it
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_hec_div);
				// Update temporary
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setState(String state) throws InvalidResult {
				// Do not validate, just write it
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], state);
				// Update temporary
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCode(String code) throws InvalidResult {
				// Do not validate, just write it
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], code);
				// Update temporary
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setIdMensaje(String id_mensaje) throws InvalidResult {
				// Do not validate, just write it
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], id_mensaje);
				// Update temporary
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setDetail(String detail) throws InvalidResult {
				// Do not validate, just write it
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], detail);
				// Update temporary
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * One component entry: id_comp_mensaje at simple offset 0, id_ref_origen at offset 1,
			 * and a Sistemas list at complex offset 0.
			 */
			public static class Componentes extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				private int nInitialComplexDefinition;

				protected Componentes(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_String("id_comp_mensaje", "id_componente_contable"),
							new ExchangeVariable_String("id_ref_origen", "id_ref_origen") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					ExchangeStructure[] complexDefinitions = { new Sistemas() };
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public Componentes() {
					this("componentes", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Adds one Sistemas entry to this component's list; removeSistemas takes a
				 * position in that same list.
				 */
				public void addSistemas(Sistemas sistemas) throws InvalidResult {
					// Locate structure on stream
					ExchangeStructure exchangeStructure = readFinalStructureForWrite(
							nInitialComplexDefinition + 0);
					// Add it
					exchangeStructure.addInstance(sistemas);
					// Update stream
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				public void removeSistemas(int index) throws InvalidResult {
					// Locate structure on stream
					ExchangeStructure exchangeStructure = readFinalStructureForWrite(
							nInitialComplexDefinition + 0);
					// Remove it
					exchangeStructure.removeInstance(index);
					// Update stream
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				public void setIdCompMensaje(String id_comp_mensaje) throws InvalidResult {
					// Do not validate, just write it
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_comp_mensaje);
					// Update temporary
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				/**
				 * Offset 1 is id_ref_origen, the second and last simple definition of Componentes.
				 */
				public void setIdRefOrigen(String id_ref_origen) throws InvalidResult {
					// Do not validate, just write it
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], id_ref_origen);
					// Update temporary
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				/**
				 * Innermost level: five string fields and no child structures, so it keeps only a
				 * simple base index.
				 */
				public static class Sistemas extends ExchangeStructure {
					private int nInitialSimpleDefinition;

					protected Sistemas(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);
						// Offsets follow this order: system 0, id_ref_sys 1, content 2, message 3,
						// orden_pago 4, matching setSystem through setOrdenPago.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("system", "Sistema destino"),
								new ExchangeVariable_String("id_ref_sys", "id hecho sistema destino"),
								new ExchangeVariable_String("content", "Contenido respuesta del sistema destino"),
								new ExchangeVariable_String("message", "mensaje"),
								new ExchangeVariable_String("orden_pago", "orden de pago") };
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Sistemas() {
						this("sistemas", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public void setSystem(String system) throws InvalidResult {
						// Do not validate, just write it
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], system);
						// Update temporary
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
					}

					public void setIdRefSys(String id_ref_sys) throws InvalidResult {
						// Do not validate, just write it
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], id_ref_sys);
						// Update temporary
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
					}

					public void setContent(String content) throws InvalidResult {
						// Do not validate, just write it
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], content);
						// Update temporary
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
					}

					public void setMessage(String message) throws InvalidResult {
						// Do not validate, just write it
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], message);
						// Update temporary
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
					}

					/**
					 * Offset 4 is orden_pago, the last definition, so a field appended to the
					 * array would take offset 5.
					 */
					public void setOrdenPago(String orden_pago) throws InvalidResult {
						// Do not validate, just write it
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], orden_pago);
						// Update temporary
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
					}

				}

			}

		}

	}
}
