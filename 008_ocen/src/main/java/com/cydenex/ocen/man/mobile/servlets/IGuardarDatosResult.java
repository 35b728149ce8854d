/*
 * Builds the result tree for a save of mobile data: a root GuardarDatos holding four list blocks,
 * ListaOts, ListaSolicitudes, ListaOtsMov and ListaPts. Each list is a non-repeatable block filled
 * through add calls with repeatable entries of ids and status fields. Every constructor registers
 * its children and keeps the offset returned by appendComplexDefinitions or
 * appendSimpleDefinitions. Each setter, add and remove then addresses a child as that offset plus
 * its position in the registration array. The root also keeps a static Session shared by all its
 * instances.
 */
package com.cydenex.ocen.man.mobile.servlets;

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

/**
 * One setter per list block; __GuardarDatos__ below offers methods with these signatures.
 */
public interface IGuardarDatosResult extends Result, IValidable {

	public void setListaOts ( ListaOts myListaOts ) throws InvalidResult;
	public void setListaSolicitudes ( ListaSolicitudes myListaSolicitudes ) throws InvalidResult;
	public void setListaOtsMov ( ListaOtsMov myListaOtsMov ) throws InvalidResult;
	public void setListaPts ( ListaPts myListaPts ) throws InvalidResult;

	public static class __GuardarDatos__ extends ExchangeStructure3 {

		/**
		 * Offset of ListaOts; ListaSolicitudes, ListaOtsMov and ListaPts follow at +1, +2 and +3,
		 * in array order.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static, so every GuardarDatos instance shares one Session, and writeSession swaps it for
		 * all of them; initialValue is overridden to return a new Session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __GuardarDatos__ ( String strName, boolean bRepeatable, boolean bMandatory ) {

			super(strName, bRepeatable, bMandatory);

			// Array order decides each list's slot: if appendComplexDefinitions returned 0,
			// ListaOts is slot 0 and ListaPts slot 3. Reordering entries without changing the
			// setters' offsets sends each list into another list's slot.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {

				new ListaOts(),
				new ListaSolicitudes(),
				new ListaOtsMov(),
				new ListaPts()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Element name GuardarDatos, not repeatable, not mandatory; only this constructor installs
		 * the arranger, so the protected one leaves that to its caller.
		 */
		public __GuardarDatos__ () {

			this("GuardarDatos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Package-private; assigning the static field changes the session for every instance at
		 * once.
		 */
		void writeSession ( Session session ) { SESSION = session; }

		Session readSession ( ) { return SESSION; }

		/**
		 * Replaces the single instance of slot +0 through writeOnlyInstance, then refreshes the
		 * same slot's definition with updateComplexStructure; the index in both calls must match.
		 */
		public void setListaOts ( ListaOts myListaOts ) throws InvalidResult {

			this.<ListaOts>readFinalStructureForWrite(
				nInitialComplexDefinition+0
			).writeOnlyInstance(
				myListaOts
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void setListaSolicitudes ( ListaSolicitudes myListaSolicitudes ) throws InvalidResult {

			this.<ListaSolicitudes>readFinalStructureForWrite(
				nInitialComplexDefinition+1
			).writeOnlyInstance(
				myListaSolicitudes
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}

		public void setListaOtsMov ( ListaOtsMov myListaOtsMov ) throws InvalidResult {

			this.<ListaOtsMov>readFinalStructureForWrite(
				nInitialComplexDefinition+2
			).writeOnlyInstance(
				myListaOtsMov
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
		}

		/**
		 * Last slot, +3; a fifth list would go at the end of the array and take +4 in its setter.
		 */
		public void setListaPts ( ListaPts myListaPts ) throws InvalidResult {

			this.<ListaPts>readFinalStructureForWrite(
				nInitialComplexDefinition+3
			).writeOnlyInstance(
				myListaPts
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+3]);
		}
	}

	/**
	 * Non-repeatable holder for repeatable DatosOt entries, registered as its only child at offset
	 * +0.
	 */
	public static class ListaOts extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaOts ( String strName, boolean bRepeatable, boolean bMandatory ) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {

				new DatosOt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOts () {

			this("ListaOts", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Uses addInstance, so each call appends another DatosOt instead of replacing the previous
		 * one.
		 */
		public void addDatosOt ( DatosOt myDatosOt ) throws InvalidResult {

			this.<DatosOt>readFinalStructureForWrite(
				nInitialComplexDefinition+0
			).addInstance(
				myDatosOt
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Removes entry i from the DatosOt slot and then refreshes that slot's definition, as add
		 * does.
		 */
		public void removeDatosOt ( int i ) throws InvalidResult {

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public static class DatosOt extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected DatosOt ( String strName, boolean bRepeatable, boolean bMandatory ) {

				super(strName, bRepeatable, bMandatory);

				// id_ot is at offset 0 and ok at offset 1; ok is declared as a Long field, so
				// callers pass a number.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

					new ExchangeVariable_Long("id_ot", "", true),
					new ExchangeVariable_Long("ok", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosOt () {

				// Repeatable, which lets ListaOts hold several of these entries.
				this("DatosOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdOt ( Long myIdOt ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public void setOk ( Long myOk ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myOk);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
		}
	}

	/**
	 * Holder for repeatable DatosSol entries, built the same way as ListaOts.
	 */
	public static class ListaSolicitudes extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaSolicitudes ( String strName, boolean bRepeatable, boolean bMandatory ) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {

				new DatosSol()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaSolicitudes () {

			this("ListaSolicitudes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addDatosSol ( DatosSol myDatosSol ) throws InvalidResult {

			this.<DatosSol>readFinalStructureForWrite(
				nInitialComplexDefinition+0
			).addInstance(
				myDatosSol
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void removeDatosSol ( int i ) throws InvalidResult {

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public static class DatosSol extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected DatosSol ( String strName, boolean bRepeatable, boolean bMandatory ) {

				super(strName, bRepeatable, bMandatory);

				// Four fields at offsets 0 to 3 in this order; des_error is the only one created
				// without the trailing true argument.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

					new ExchangeVariable_Long("id_solicitud", "", true),
					new ExchangeVariable_String("cod_sol_mobile", "", true),
					new ExchangeVariable_Long("ok", "", true),
					new ExchangeVariable_String("des_error", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosSol () {

				this("DatosSol", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdSolicitud ( Long myIdSolicitud ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdSolicitud);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public void setCodSolMobile ( String myCodSolMobile ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myCodSolMobile);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

			/**
			 * ok is at offset 2 here, unlike DatosOt where it is 1, because cod_sol_mobile comes
			 * before it.
			 */
			public void setOk ( Long myOk ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myOk);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}

			public void setDesError ( String myDesError ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], myDesError);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}
		}
	}

	/**
	 * Same layout as ListaOts, but addDatosOtMov takes a DatosOtMov, a separate class, so DatosOt
	 * entries cannot be added here.
	 */
	public static class ListaOtsMov extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaOtsMov ( String strName, boolean bRepeatable, boolean bMandatory ) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {

				new DatosOtMov()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtsMov () {

			this("ListaOtsMov", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addDatosOtMov ( DatosOtMov myDatosOtMov ) throws InvalidResult {

			this.<DatosOtMov>readFinalStructureForWrite(
				nInitialComplexDefinition+0
			).addInstance(
				myDatosOtMov
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void removeDatosOtMov ( int i ) throws InvalidResult {

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public static class DatosOtMov extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected DatosOtMov ( String strName, boolean bRepeatable, boolean bMandatory ) {

				super(strName, bRepeatable, bMandatory);

				// Same two fields and offsets as DatosOt: id_ot at 0 and ok at 1.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

					new ExchangeVariable_Long("id_ot", "", true),
					new ExchangeVariable_Long("ok", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosOtMov () {

				this("DatosOtMov", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdOt ( Long myIdOt ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public void setOk ( Long myOk ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myOk);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
		}
	}

	/**
	 * Holder for repeatable DatosPts entries, registered at offset +0.
	 */
	public static class ListaPts extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaPts ( String strName, boolean bRepeatable, boolean bMandatory ) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {

				new DatosPts()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaPts () {

			this("ListaPts", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addDatosPts ( DatosPts myDatosPts ) throws InvalidResult {

			this.<DatosPts>readFinalStructureForWrite(
				nInitialComplexDefinition+0
			).addInstance(
				myDatosPts
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void removeDatosPts ( int i ) throws InvalidResult {

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public static class DatosPts extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected DatosPts ( String strName, boolean bRepeatable, boolean bMandatory ) {

				super(strName, bRepeatable, bMandatory);

				// id_parte, id_ot and num_parte take offsets 0, 1 and 2; all three are Long fields
				// with the trailing true argument.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

					new ExchangeVariable_Long("id_parte", "", true),
					new ExchangeVariable_Long("id_ot", "", true),
					new ExchangeVariable_Long("num_parte", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosPts () {

				this("DatosPts", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdParte ( Long myIdParte ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdParte);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			/**
			 * id_ot is at offset 1 here, not 0 as in DatosOt, because id_parte is registered
			 * first.
			 */
			public void setIdOt ( Long myIdOt ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myIdOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

			/**
			 * Offset +2 is num_parte, the last field registered above.
			 */
			public void setNumParte ( Long myNumParte ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myNumParte);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
		}
	}
}
