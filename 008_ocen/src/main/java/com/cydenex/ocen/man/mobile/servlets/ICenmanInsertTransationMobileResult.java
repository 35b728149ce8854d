/*
 * Builds the result tree for a mobile transaction insert: a root holding one Transation block and
 * one RepuestosInexistentes block. Transation collects repeatable cabecera entries of five fields,
 * and RepuestosInexistentes collects repeatable repuesto entries of an id and a code. Each
 * constructor registers its children and keeps the offset that the append call returned. Every
 * setter, add and remove then reaches a child as that offset plus the child's position in the
 * registration array.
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
 * Lists the two top-level blocks of the result; __CenmanInsertTransationMobile__ below has setters
 * with the same signatures but extends ExchangeStructure3 only.
 */
public interface ICenmanInsertTransationMobileResult extends Result, IValidable {

	public void setTransation ( Transation myTransation ) throws InvalidResult;
	public void setRepuestosInexistentes ( RepuestosInexistentes myRepuestosInexistentes ) throws InvalidResult;

	public static class __CenmanInsertTransationMobile__ extends ExchangeStructure3 {

		/**
		 * Offset returned by appendComplexDefinitions: Transation sits at this value and
		 * RepuestosInexistentes at this value plus one.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session is shared by every instance of this class, and writeSession
		 * replaces it for all of them; the anonymous subclass overrides initialValue to return a
		 * fresh Session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenmanInsertTransationMobile__ ( String strName, boolean bRepeatable, boolean bMandatory ) {

			super(strName, bRepeatable, bMandatory);

			// This array's order fixes the +0 and +1 offsets the setters use, and reordering it
			// alone would swap the two blocks' slots. The local array shadows the
			// complexDefinitions field that the setters index.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {

				new Transation(),
				new RepuestosInexistentes()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Names the element CenmanInsertTransationMobile, neither repeatable nor mandatory, then
		 * installs the arranger; the protected constructor installs none, so callers of it must do
		 * so.
		 */
		public __CenmanInsertTransationMobile__ () {

			this("CenmanInsertTransationMobile", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Package-private, and it assigns a static field, so every instance sees the new session.
		 */
		void writeSession ( Session session ) { SESSION = session; }

		Session readSession ( ) { return SESSION; }

		/**
		 * Stores the block as the single instance of its slot, then passes that same slot's
		 * definition to updateComplexStructure. If appendComplexDefinitions had returned 2, this
		 * method would use slot 2 and setRepuestosInexistentes slot 3.
		 */
		public void setTransation ( Transation myTransation ) throws InvalidResult {

			this.<Transation>readFinalStructureForWrite(
				nInitialComplexDefinition+0
			).writeOnlyInstance(
				myTransation
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void setRepuestosInexistentes ( RepuestosInexistentes myRepuestosInexistentes ) throws InvalidResult {

			this.<RepuestosInexistentes>readFinalStructureForWrite(
				nInitialComplexDefinition+1
			).writeOnlyInstance(
				myRepuestosInexistentes
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
		}
	}

	/**
	 * Built as non-repeatable, while its child Cabecera is repeatable, so entries are added and
	 * removed one by one rather than set.
	 */
	public static class Transation extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected Transation ( String strName, boolean bRepeatable, boolean bMandatory ) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {

				new Cabecera()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Transation () {

			this("Transation", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addCabecera ( Cabecera myCabecera ) throws InvalidResult {

			this.<Cabecera>readFinalStructureForWrite(
				nInitialComplexDefinition+0
			).addInstance(
				myCabecera
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void removeCabecera ( int i ) throws InvalidResult {

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public static class Cabecera extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Cabecera ( String strName, boolean bRepeatable, boolean bMandatory ) {

				super(strName, bRepeatable, bMandatory);

				// Field order gives offsets 0 to 4 for the setters below; inserting a field
				// anywhere but the end moves every later setter onto the wrong field.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

					new ExchangeVariable_String("cod_transaccion_mobile", "C\u00c3\u00b3digo de transacci\u00c3\u00b3n desde la tablet", true),
					new ExchangeVariable_Long("id_trans", ""),
					new ExchangeVariable_String("cod_trans", "C\u00c3\u00b3digo de la transacci\u00c3\u00b3n en Ingen"),
					new ExchangeVariable_String("est_trans", "Si hay error se env\u00c3\u00ada KO, sino el estado al que ha pasado en Ingen"),
					new ExchangeVariable_String("observaciones", "Mensaje a mostrar al usuario si se recibe")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Cabecera () {

				this("cabecera", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Each setter writes through writeFieldValueObj and then calls updateSimpleStructure
			 * on the same definition; its offset must match the field's position, here 0.
			 */
			public void setCodTransaccionMobile ( String myCodTransaccionMobile ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myCodTransaccionMobile);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public void setIdTrans ( Long myIdTrans ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myIdTrans);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

			public void setCodTrans ( String myCodTrans ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myCodTrans);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}

			public void setEstTrans ( String myEstTrans ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], myEstTrans);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}

			public void setObservaciones ( String myObservaciones ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], myObservaciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}
		}
	}

	/**
	 * Same wrapper pattern as Transation: one repuestos_inexistentes block collecting repeatable
	 * repuesto entries.
	 */
	public static class RepuestosInexistentes extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected RepuestosInexistentes ( String strName, boolean bRepeatable, boolean bMandatory ) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {

				new Repuesto()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public RepuestosInexistentes () {

			this("repuestos_inexistentes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addRepuesto ( Repuesto myRepuesto ) throws InvalidResult {

			this.<Repuesto>readFinalStructureForWrite(
				nInitialComplexDefinition+0
			).addInstance(
				myRepuesto
			);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public void removeRepuesto ( int i ) throws InvalidResult {

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		public static class Repuesto extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Repuesto ( String strName, boolean bRepeatable, boolean bMandatory ) {

				super(strName, bRepeatable, bMandatory);

				// id_rpto is at offset 0 and cod_rpto at offset 1, as setIdRpto and setCodRpto
				// expect; both pass the trailing true argument.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

					new ExchangeVariable_Long("id_rpto", "Id del repuesto que ya no existe en OCEN", true),
					new ExchangeVariable_String("cod_rpto", "Id del repuesto que ya no existe en OCEN", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Repuesto () {

				this("repuesto", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdRpto ( Long myIdRpto ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myIdRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public void setCodRpto ( String myCodRpto ) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myCodRpto);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
		}
	}
}
