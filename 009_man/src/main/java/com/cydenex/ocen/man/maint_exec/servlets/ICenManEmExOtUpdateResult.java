package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result of the OT update. Its root structure holds a single Total written through setTotal.
 */
public interface ICenManEmExOtUpdateResult extends Result, IValidable {

	/**
	 * Escribe el valor de "Total".
	 */
	void setTotal(Total total)
		throws InvalidResult;


	public class __CenManEmExOtUpdate__ extends ExchangeStructure {

		/**
		 * El número de estructura compleja donde empiezan las definiciones
		 * pertenecientes a esta clase.
		 */
		private int nInitialComplexDefinition;


		/**
		 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
		 */
		protected __CenManEmExOtUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			// Flags are forwarded as mandatory then repeatable, the reverse of this constructor's
			// parameter order.
			super(strName, bMandatory, bRepeatable);

			// Comp: Total (Total?)
			ExchangeStructure asComplexDefinitions[] = new ExchangeStructure[1];
			asComplexDefinitions[0] = new Total();
			nInitialComplexDefinition = appendComplexDefinitions(asComplexDefinitions);
		}   //  __CenManEmExOtUpdate__()


		public __CenManEmExOtUpdate__() {
			this("CenManEmExOtUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}   //  __CenManEmExOtUpdate__()


		/**
		 * Escribe el "Total".
		 * Si existe previamente, la sobreescribe.
		 */
		public void setTotal(Total total)
			throws InvalidResult {
			complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(total);
			// Every write in these classes is followed by updateComplexStructure or
			// updateSimpleStructure on the same definition. Keep each pair together and in this
			// order.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}   //  setTotal()


	}   //  __CenManEmExOtUpdate__



	/**
	 * Total groups two lists, Ot_Data at complex offset 0 and no_generadas at offset 1.
	 */
	public class Total extends ExchangeStructure {

		/**
		 * El número de estructura compleja donde empiezan las definiciones
		 * pertenecientes a esta clase.
		 */
		private int nInitialComplexDefinition;


		/**
		 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
		 */
		protected Total(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Comp: Ot_Data (Ot_Data*)
			// Comp: no_generadas (no_generadas*)
			ExchangeStructure asComplexDefinitions[] = new ExchangeStructure[2];
			asComplexDefinitions[0] = new OtData();
			// addOtData uses offset 0 and addNoGeneradas uses offset 1. Swapping these entries
			// would send each add to the other list.
			asComplexDefinitions[1] = new NoGeneradas();
			nInitialComplexDefinition = appendComplexDefinitions(asComplexDefinitions);
		}   //  Total()


		public Total() {
			this("total", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}   //  Total()


		/**
		 * Añade un "Ot_Data".
		 */
		public void addOtData(OtData Ot_Data)
			throws InvalidResult {
			// Unlike setTotal's writeOnlyInstance, this uses addInstance, so repeated calls add
			// further entries.
			complexDefinitions[nInitialComplexDefinition + 0].addInstance(Ot_Data);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}   //  addOtData()


		/**
		 * Añade un "no_generadas".
		 */
		public void addNoGeneradas(NoGeneradas no_generadas)
			throws InvalidResult {
			complexDefinitions[nInitialComplexDefinition + 1].addInstance(no_generadas);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}   //  addNoGeneradas()



		/**
		 * Response-side Ot_Data carrying only the OT id, at simple offset 0.
		 */
		public static class OtData extends ExchangeStructure {

			/**
			 * El número de primera variable simple donde empiezan las definiciones
			 * pertenecientes a esta clase.
			 */
			private int nInitialSimpleDefinition;


			/**
			 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
			 */
			protected OtData(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Atrib: ID_Ot
				ExchangeVariable asSimpleDefinitions[] = new ExchangeVariable[1];
				asSimpleDefinitions[0] = new ExchangeVariable_Long("id_ot", "ID_Ot", true);
				nInitialSimpleDefinition = appendSimpleDefinitions(asSimpleDefinitions);
			}   //  OtData()


			public OtData() {
				this("Ot_Data", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}   //  OtData()


			/**
			 * Escribe el valor de "ID_Ot".
			 */
			public void setIdOt(Long idot)
				throws InvalidResult {
				// The write and the update target the same offset. Both must change together if
				// more fields are added.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idot);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}   //  setIdOt()

		}   //  OtData



		/**
		 * Same layout as Total.OtData: a single id_ot field under a different element name.
		 */
		public static class NoGeneradas extends ExchangeStructure {

			/**
			 * El número de primera variable simple donde empiezan las definiciones
			 * pertenecientes a esta clase.
			 */
			private int nInitialSimpleDefinition;


			/**
			 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
			 */
			protected NoGeneradas(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Atrib: ID_Ot
				ExchangeVariable asSimpleDefinitions[] = new ExchangeVariable[1];
				asSimpleDefinitions[0] = new ExchangeVariable_Long("id_ot", "ID_Ot", true);
				nInitialSimpleDefinition = appendSimpleDefinitions(asSimpleDefinitions);
			}   //  NoGeneradas()


			public NoGeneradas() {
				this("no_generadas", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}   //  NoGeneradas()


			/**
			 * Escribe el valor de "ID_Ot".
			 */
			public void setIdOt(Long idot)
				throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idot);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}   //  setIdOt()

		}   //  NoGeneradas

	}   //  Total

}   //  ICenManEmExOtUpdateResult
