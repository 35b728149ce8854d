package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Esta será la Request para la Clase servletCenManEmExOtUpdate.
 */
public interface ICenManEmExOtUpdateRequest extends Request, IValidable {

	/**
	 * Lee el valor de la propiedad "Ot_Global".
	 */
	OtGlobal getOtGlobal()
		throws InvalidRequest;


	/**
	 * Request root. Its only child, Ot_Global, sits at complex offset 0.
	 */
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
			// Flags are forwarded as mandatory then repeatable, reversing this constructor's
			// parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure asComplexDefinitions[] = new ExchangeStructure[1];
			asComplexDefinitions[0] = new OtGlobal();
			nInitialComplexDefinition = appendComplexDefinitions(asComplexDefinitions);
		}   //  __CenManEmExOtUpdate__()

		public __CenManEmExOtUpdate__() {
			this("CenManEmExOtUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}   //  __CenManEmExOtUpdate__()


		public OtGlobal getOtGlobal()
			throws InvalidRequest {
			// Only the first Ot_Global instance is returned.
			return(OtGlobal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}   //  getOtGlobal()

	}   //  __CenManEmExOtUpdate__


	public class OtGlobal extends ExchangeStructure {

		/**
		 * El número de estructura compleja donde empiezan las definiciones
		 * pertenecientes a esta clase.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor de esta Clase.  No la emplearán los usuarios directamente.
		 */
		protected OtGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Comp: Ot_Data (Ot_Data+)
			ExchangeStructure asComplexDefinitions[] = new ExchangeStructure[1];
			asComplexDefinitions[0] = new OtData();
			nInitialComplexDefinition = appendComplexDefinitions(asComplexDefinitions);
		}   //  OtGlobal()

		public OtGlobal() {
			this("Ot_Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}   //  OtGlobal()


		/**
		 * Devuelve el número de instancias del "Ot_Data".
		 * La lectura se realiza sobre la variable en cola (la más moderna, si hay varias).
		 */
		public int getOtDataCount()
			throws InvalidRequest {
			// Valid indexes for getOtData run from 0 to this count minus one.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}   //  getOtDataCount()


		/**
		 * Lee el "Ot_Data" de entre todos los '*' disponibles.
		 * La lectura se realiza sobre la variable en cola (la más moderna, si hay varias).
		 */
		public OtData getOtData(int nIndex)
			throws InvalidRequest {
			return(OtData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}   //  getOtData()



		/**
		 * This is a separate class from the Ot_Data in ICenManEmExOtUpdateResult.Total. Only this
		 * one carries optimist_lock.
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

				// Atrib: Id_Ot
				// Atrib: Optimist_lock
				ExchangeVariable asSimpleDefinitions[] = new ExchangeVariable[2];
				// Offset 0 feeds getIdOt and offset 1 feeds getOptimistLock, so the two entries
				// must keep this order.
				asSimpleDefinitions[0] = new ExchangeVariable_Long("id_ot", "Id_Ot", true);
				asSimpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock", "Optimist_lock", true);
				nInitialSimpleDefinition = appendSimpleDefinitions(asSimpleDefinitions);
			}   //  OtData()

			public OtData() {
				// Passes true as bMandatory, which reaches the superclass as its second argument
				// after the swap.
				this("Ot_Data", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}   //  OtData()


			public Long getIdOt()
				throws InvalidRequest {
				return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}   //  getIdOt()


			public Long getOptimistLock()
				throws InvalidRequest {
				return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}   //  getOptimistLock()

		}   //  OtData

	}   //  OtGlobal

}   //  ICenManEmExOtUpdateRequest
