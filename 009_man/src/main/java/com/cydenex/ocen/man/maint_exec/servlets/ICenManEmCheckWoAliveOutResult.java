/*
 * Builds the outbound result for CenManEmCheckWoAliveOut: one ListaOts block holding any number of
 * DatosOt entries. Each entry has seven values: item_f, id_ot, num_ot, desc_ot, cod_funcional,
 * nom_funcional and estado, of which id_ot and num_ot are Long and the rest String. A producer
 * creates a DatosOt per entry, fills it with the setters, appends it with addDatosOt and finally
 * passes the ListaOts to setListaOts on the outer structure. Each setter writes its value at the
 * registered offset plus a fixed position and then calls updateSimpleStructure with that
 * definition, and each list change is likewise followed by updateComplexStructure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmCheckWoAliveOutResult extends Result, IValidable {
	/**
	 * Puede llegar o no (ListaOts)
	 */
	public void setListaOts(ListaOts myListaOts) throws InvalidResult;

	/**
	 * Estructura <b>ListaOts</b> con tamaño de 1
	 * <p>
	 * En ListaOts puede llegar o no: <br>
	 * [N] DatosOt<br>
	 */
	public static class ListaOts extends ExchangeStructure3 {
		/**
		 * Offset of the DatosOt slot, the only complex definition registered here.
		 */
		private int nInitialComplexDefinition;

		protected ListaOts(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new DatosOt(),

			};
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefinitions);
		}

		public ListaOts() {
			this("ListaOts", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Puede llegar n o (DatosOt)
		 */
		public void addDatosOt(DatosOt myDatosOt) throws InvalidResult {
			// Each call adds one entry to the slot at offset + 0 and then updates that same
			// complex definition.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.addInstance(myDatosOt);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeDatosOt(int nIndex) throws InvalidResult {
			// Removes the entry at nIndex from that slot, then runs the same update as adding
			// does.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.removeInstance(nIndex);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class DatosOt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected DatosOt(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The array order fixes each setter's position: item_f 0, id_ot 1, num_ot 2,
				// desc_ot 3, cod_funcional 4, nom_funcional 5, estado 6. Inserting a variable in
				// the middle would shift every setter after it.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String(
						"item_f", "Item f de la ot", true),
						new ExchangeVariable_Long("id_ot", "Id Ot", true),
						new ExchangeVariable_Long("num_ot", "N\u00c3\u00bamero de ot",
								true),
						new ExchangeVariable_String("desc_ot",
								"Descripci\u00c3\u00b3n de la ot", true),
						new ExchangeVariable_String("cod_funcional",
								"C\u00c3\u00b3digo funcional", true),
						new ExchangeVariable_String("nom_funcional",
								"Nombre funcional", true),
						new ExchangeVariable_String("estado",
								"Descripci\u00c3\u00b3n estado de la ot", true),

				};
				nInitialSimpleDefinition = this
						.appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosOt() {
				// bRepeatable is true here, matching the [N] of the list, while ListaOts and the
				// outer structure pass false.
				this("DatosOt", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setItemF(String myItemF) throws InvalidResult {
				this.writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 0],
						myItemF);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Position 1; both Long setters take a boxed Long, so the value passes to
			 * writeFieldValueObj without conversion.
			 */
			public void setIdOt(Long myIdOt) throws InvalidResult {
				this.writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 1],
						myIdOt);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setNumOt(Long myNumOt) throws InvalidResult {
				this.writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 2],
						myNumOt);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setDescOt(String myDescOt) throws InvalidResult {
				this.writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 3],
						myDescOt);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setCodFuncional(String myCodFuncional)
					throws InvalidResult {
				this.writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 4],
						myCodFuncional);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setNomFuncional(String myNomFuncional)
					throws InvalidResult {
				this.writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 5],
						myNomFuncional);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			/**
			 * Last position, 6; a variable appended after estado would take offset + 7.
			 */
			public void setEstado(String myEstado) throws InvalidResult {
				this.writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 6],
						myEstado);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

		}

	}

	public static class __CenManEmCheckWoAliveOut__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected __CenManEmCheckWoAliveOut__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new ListaOts(),

			};
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmCheckWoAliveOut__() {
			this("CenManEmCheckWoAliveOut", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Puede llegar o no (ListaOts)
		 */
		public void setListaOts(ListaOts myListaOts) throws InvalidResult {
			// Stores the given ListaOts as the only instance of the slot at offset + 0, then
			// updates that complex definition.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(myListaOts);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * One static Session, shared by every instance of this class and replaced for all of them
		 * by writeSession.
		 */
		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		void writeSession(Session oSession) {
			__CenManEmCheckWoAliveOut__.SESSION = oSession;
		}

		Session readSession() {
			return __CenManEmCheckWoAliveOut__.SESSION;
		}

	}

}
