/*
 * Declares a read-only request holding two groups of changes, ParcelaTit and ParcelaUte, and each
 * group holds a Delete list and an AltaModif list. Each structure class registers its children in
 * its constructor and stores the offset that the append call returns. Its getters then read each
 * child at that offset plus a fixed position. Reading runs top-down: the root gives instance 0 of
 * each group, and each group gives instance 0 of each list. Each list then gives a count and
 * indexed rows, whose Long or String fields are read by slot.
 */
package com.cydenex.ocen.bdi.ig.servlets;

/**
 * Only getters are declared, and each may throw InvalidRequest; the nested classes below supply
 * the structures they return.
 */
public interface ICenBdiIgParcelaTitUteRequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public ParcelaTit getParcelaTit() throws isf.servlets.InvalidRequest;
	public ParcelaUte getParcelaUte() throws isf.servlets.InvalidRequest;

/**
 * Root structure with the two groups as complex children; it defines the same two getters as the
 * interface, reading position 0 for ParcelaTit and position 1 for ParcelaUte.
 */
public class __CenBdiIgParcelaTitUte__ extends isf.servlets.ExchangeStructure
{
	/**
	 * Base offset returned by appendComplexDefinitions; every getter adds its fixed position to
	 * it, so the order of the array below decides which getter reads which child.
	 */
	private int nInitialComplexDefinition;
	/**
	 * Parameters arrive as name, bRepeatable, bMandatory but are passed to the ExchangeStructure
	 * constructor as name, bMandatory, bRepeatable; every ExchangeStructure subclass in this file
	 * forwards them in that swapped order.
	 */
	protected __CenBdiIgParcelaTitUte__(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bMandatory, bRepeatable);
		// ParcelaTit is position 0 and ParcelaUte is position 1; inserting or reordering entries
		// here shifts the child that each getter using nInitialComplexDefinition reaches.
		isf.servlets.ExchangeStructure[] complexDefinitions = {
			new ParcelaTit(),
			new ParcelaUte(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

	}
	public __CenBdiIgParcelaTitUte__() {
		// Fixed name with both flags false; the arranger is installed only after this(...) has
		// appended the child definitions.
		this("CenBdiIgParcelaTitUte", false, false)	;
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public ParcelaTit getParcelaTit() throws isf.servlets.InvalidRequest {
		// Takes the child definition at offset +0 and returns its instance 0, so only the first
		// ParcelaTit present is reachable through this getter.
		return (ParcelaTit) ((ParcelaTit)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	}
	public ParcelaUte getParcelaUte() throws isf.servlets.InvalidRequest {
		return (ParcelaUte) ((ParcelaUte)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
	}
} // End of __CenBdiIgParcelaTitUte__.


/**
 * Group with the Tit delete list at position 0 and the Tit AltaModif list at position 1; as in the
 * root, each getter returns instance 0 of its child.
 */
public static class ParcelaTit extends isf.servlets.ExchangeStructure
{
	private int nInitialComplexDefinition;
	protected ParcelaTit(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bMandatory, bRepeatable);
		isf.servlets.ExchangeStructure[] complexDefinitions = {
			new ListParcelaTitDelete(),
			new ListParcelaTitAltaModif(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

	}
	public ParcelaTit() {
		this("ParcelaTit", false, false)	;
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public ListParcelaTitDelete getListParcelaTitDelete() throws isf.servlets.InvalidRequest {
		return (ListParcelaTitDelete) ((ListParcelaTitDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	}
	public ListParcelaTitAltaModif getListParcelaTitAltaModif() throws isf.servlets.InvalidRequest {
		return (ListParcelaTitAltaModif) ((ListParcelaTitAltaModif)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
	}
	/**
	 * List wrapper for ParcelaTitDelete rows, which are its only child, at offset +0.
	 */
	public static class ListParcelaTitDelete extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected ListParcelaTitDelete(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = {
				new ParcelaTitDelete(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		public ListParcelaTitDelete() {
			this("ListParcelaTitDelete", false, false)	;
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/**
		 * Both the count and the indexed getter read the same child at offset +0; call this first
		 * and pass getParcelaTitDelete an n from 0 to count minus 1.
		 */
		public int getParcelaTitDeleteCount() throws isf.servlets.InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ParcelaTitDelete getParcelaTitDelete(int n) throws isf.servlets.InvalidRequest {
			return (ParcelaTitDelete) ((ParcelaTitDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
		}
		/**
		 * Row with two Long fields, id_ute_parcela_tit and optimist_lock, read by slot.
		 */
		public static class ParcelaTitDelete extends isf.servlets.ExchangeStructure
		{
			/**
			 * Offset returned by appendSimpleDefinitions; the getters index the inherited
			 * simpleDefinitions array with it, not the constructor's local array of the same name,
			 * which shadows that field only inside the constructor.
			 */
			private int nInitialSimpleDefinition;
			protected ParcelaTitDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeVariable[] simpleDefinitions = {
					new isf.servlets.ExchangeVariable_Long("id_ute_parcela_tit", "Id Parcela Tit a borrar", true),
					new isf.servlets.ExchangeVariable_Long("optimist_lock", "optimist_lock", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			public ParcelaTitDelete() {
				// Traced through the parameters: bRepeatable is false and bMandatory is true here,
				// and the super call then receives them as (true, false).
				this("ParcelaTitDelete", false, true)	;
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			public Long getIdUteParcelaTit() throws isf.servlets.InvalidRequest {
				// Slot 0 is id_ute_parcela_tit; the result is cast to Long, so that slot must stay
				// an ExchangeVariable_Long.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
			public Long getOptimistLock() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
		} // End of ParcelaTitDelete.

	} // End of ListParcelaTitDelete.

	/**
	 * Same count-and-index pattern as ListParcelaTitDelete, for ParcelaTitAltaModif rows.
	 */
	public static class ListParcelaTitAltaModif extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected ListParcelaTitAltaModif(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = {
				new ParcelaTitAltaModif(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		public ListParcelaTitAltaModif() {
			this("ListParcelaTitAltaModif", false, false)	;
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/**
		 * Gives the upper bound for getParcelaTitAltaModif: valid n runs from 0 to this value
		 * minus 1.
		 */
		public int getParcelaTitAltaModifCount() throws isf.servlets.InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ParcelaTitAltaModif getParcelaTitAltaModif(int n) throws isf.servlets.InvalidRequest {
			return (ParcelaTitAltaModif) ((ParcelaTitAltaModif)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
		}
		public static class ParcelaTitAltaModif extends isf.servlets.ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected ParcelaTitAltaModif(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Four Long fields in slots 0 to 3; the description text says id_ute_parcela_tit
				// is -1 for a new entry, and getIdUteParcelaTit returns the value unchanged.
				isf.servlets.ExchangeVariable[] simpleDefinitions = {
					new isf.servlets.ExchangeVariable_Long("id_ute_parcela_tit", "Id Parcela tit a modificar, -1 si es nuevo", true),
					new isf.servlets.ExchangeVariable_Long("id_ute_parcela", "Id ute Parcela", true),
					new isf.servlets.ExchangeVariable_Long("id_titulacion", "Id Titulacion", true),
					new isf.servlets.ExchangeVariable_Long("optimist_lock", "optimist_lock", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			public ParcelaTitAltaModif() {
				// As in ParcelaTitDelete, bRepeatable is false and bMandatory is true.
				this("ParcelaTitAltaModif", false, true)	;
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			public Long getIdUteParcelaTit() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
			public Long getIdUteParcela() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
			public Long getIdTitulacion() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
			}
			public Long getOptimistLock() throws isf.servlets.InvalidRequest {
				// optimist_lock is slot 3 here but slot 1 in ParcelaTitDelete; each class's slots
				// count only within its own array.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
			}
		} // End of ParcelaTitAltaModif.

	} // End of ListParcelaTitAltaModif.

} // End of ParcelaTit.


/**
 * Ute counterpart of ParcelaTit: the Delete list is at position 0 and the AltaModif list at
 * position 1, each read as instance 0.
 */
public static class ParcelaUte extends isf.servlets.ExchangeStructure
{
	private int nInitialComplexDefinition;
	protected ParcelaUte(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bMandatory, bRepeatable);
		isf.servlets.ExchangeStructure[] complexDefinitions = {
			new ListParcelaUteDelete(),
			new ListParcelaUteAltaModif(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

	}
	public ParcelaUte() {
		this("ParcelaUte", false, false)	;
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	/**
	 * Position 0 of this group's children; reordering the array in the constructor would hand this
	 * getter the AltaModif list and make the cast fail.
	 */
	public ListParcelaUteDelete getListParcelaUteDelete() throws isf.servlets.InvalidRequest {
		return (ListParcelaUteDelete) ((ListParcelaUteDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	}
	public ListParcelaUteAltaModif getListParcelaUteAltaModif() throws isf.servlets.InvalidRequest {
		return (ListParcelaUteAltaModif) ((ListParcelaUteAltaModif)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
	}
	public static class ListParcelaUteDelete extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected ListParcelaUteDelete(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = {
				new ParcelaUteDelete(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		public ListParcelaUteDelete() {
			this("ListParcelaUteDelete", false, false)	;
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		/**
		 * Count of ParcelaUteDelete instances under child +0; use it to bound n in
		 * getParcelaUteDelete.
		 */
		public int getParcelaUteDeleteCount() throws isf.servlets.InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ParcelaUteDelete getParcelaUteDelete(int n) throws isf.servlets.InvalidRequest {
			return (ParcelaUteDelete) ((ParcelaUteDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
		}
		public static class ParcelaUteDelete extends isf.servlets.ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected ParcelaUteDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The field here is named id_parcela_ute, while ParcelaUteAltaModif uses
				// id_ute_parcela; they are distinct strings, and each getter reads only its own.
				isf.servlets.ExchangeVariable[] simpleDefinitions = {
					new isf.servlets.ExchangeVariable_Long("id_parcela_ute", "Id Parcela Ute a borrar", true),
					new isf.servlets.ExchangeVariable_Long("optimist_lock", "optimist_lock", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			public ParcelaUteDelete() {
				this("ParcelaUteDelete", false, true)	;
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			public Long getIdParcelaUte() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
			public Long getOptimistLock() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
		} // End of ParcelaUteDelete.

	} // End of ListParcelaUteDelete.

	/**
	 * Same count-and-index pattern as the other lists, for ParcelaUteAltaModif rows.
	 */
	public static class ListParcelaUteAltaModif extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected ListParcelaUteAltaModif(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = {
				new ParcelaUteAltaModif(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		public ListParcelaUteAltaModif() {
			this("ListParcelaUteAltaModif", false, false)	;
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public int getParcelaUteAltaModifCount() throws isf.servlets.InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public ParcelaUteAltaModif getParcelaUteAltaModif(int n) throws isf.servlets.InvalidRequest {
			return (ParcelaUteAltaModif) ((ParcelaUteAltaModif)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
		}
		public static class ParcelaUteAltaModif extends isf.servlets.ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			protected ParcelaUteAltaModif(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Seven fields mixing Long and String: slots 2, 4 and 5 (mnemonico,
				// cod_submercado, sigla_submercado) are read as String and the rest as Long, so
				// changing a variable's type here needs the matching getter cast changed too.
				isf.servlets.ExchangeVariable[] simpleDefinitions = {
					new isf.servlets.ExchangeVariable_Long("id_ute_parcela", "Id ute parcela a modificar, -1 si es nuevo", true),
					new isf.servlets.ExchangeVariable_Long("id_parcela", "Id Parcela", true),
					new isf.servlets.ExchangeVariable_String("mnemonico", "Mnemonico", true),
					new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "id_secuencial_elementos", true),
					new isf.servlets.ExchangeVariable_String("cod_submercado", "Código de submercado", true),
					new isf.servlets.ExchangeVariable_String("sigla_submercado", "Siglas submercado", true),
					new isf.servlets.ExchangeVariable_Long("optimist_lock", "optimist_lock", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			public ParcelaUteAltaModif() {
				this("ParcelaUteAltaModif", false, true)	;
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			public Long getIdUteParcela() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
			public Long getIdParcela() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
			public String getMnemonico() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
			}
			public Long getIdSecuencialElementos() throws isf.servlets.InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
			}
			public String getCodSubmercado() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
			}
			public String getSiglaSubmercado() throws isf.servlets.InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
			}
			public Long getOptimistLock() throws isf.servlets.InvalidRequest {
				// optimist_lock is the last of the seven entries, slot 6.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
			}
		} // End of ParcelaUteAltaModif.

	} // End of ListParcelaUteAltaModif.

} // End of ParcelaUte.


} // End of ICenBdiIgParcelaTitUteRequest.
