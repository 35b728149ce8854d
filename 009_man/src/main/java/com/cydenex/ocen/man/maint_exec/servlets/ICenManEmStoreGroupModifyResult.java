/*
 * Describes the output of the modify exchange, built by writing. A root structure holds one
 * GrupoAlmacen, with id_grupo_almacen and optimist_lock, and one ListaAlmacenGlobal whose Nodo
 * entries each carry id_grupo_almacen_lista and optimist_lock. Child objects are filled through
 * their setters and attached with setGrupoAlmacen, setListaAlmacenGlobal or addNodo, and
 * removeNodo takes an entry out by position. Each write uses the slot index kept at construction
 * plus a fixed offset, followed by an update call on the definition at that same index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** CenManEmStoreGroupModify servlet. */
public interface ICenManEmStoreGroupModifyResult extends Result, IValidable {

	/** Set grupoAlmacen */
	public void setGrupoAlmacen(GrupoAlmacen grupoAlmacen) throws InvalidResult;

	/** Set listaAlmacenGlobal */
	public void setListaAlmacenGlobal(ListaAlmacenGlobal lista) throws InvalidResult;

	/** Final structure class. */
	class __CenManEmStoreGroupModify__ extends ExchangeStructure
	{
		/**
		 * Offset 0 is GrupoAlmacen and offset 1 is ListaAlmacenGlobal, following the array order
		 * in the constructor.
		 */
		private int nInitialComplexDefinition;

		protected __CenManEmStoreGroupModify__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags are handed on as mandatory then repeatable, as in the other structures
			// here.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure [] complexDefinitions = {
				new GrupoAlmacen(),
				new ListaAlmacenGlobal()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmStoreGroupModify__()
		{
			this("CenManEmStoreGroupModify", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Set grupoAlmacen */
		public void setGrupoAlmacen(GrupoAlmacen grupoAlmacen) throws InvalidResult
		{
			// writeOnlyInstance stores one object in slot 0; the update call that follows names
			// the same offset.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance((ICenManEmStoreGroupModifyResult.GrupoAlmacen) grupoAlmacen);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/** Set listaAlmacenGlobal */
		public void setListaAlmacenGlobal(ListaAlmacenGlobal listaAlmacenGlobal) throws InvalidResult
		{
			// Same write-then-update pattern at offset 1; the two offsets must stay equal if the
			// child order changes.
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance((ICenManEmStoreGroupModifyResult.ListaAlmacenGlobal) listaAlmacenGlobal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

	}


	/** grupoAlmacen class. */
	class GrupoAlmacen extends ExchangeStructure
	{
		/**
		 * Base index for id_grupo_almacen (+0) and optimist_lock (+1).
		 */
		private int nInitialSimpleDefinition;

		protected GrupoAlmacen(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable [] simpleDefinitions = {
				new ExchangeVariable_Long("id_grupo_almacen", "Id del grupo almacen", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public GrupoAlmacen()
		{
			this("GrupoAlmacen", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Set id grupo almacen */
		public void setIdGrupoAlmacen(java.lang.Long id_grupo_almacen) throws InvalidResult
		{
			// Writes slot 0 and then calls updateSimpleStructure with that same definition;
			// setOptimistLock repeats this at offset 1.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_grupo_almacen);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/** Set optimist lock */
		public void setOptimistLock(java.lang.Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}




	/** listaAlmacenGlobal class. */
	class ListaAlmacenGlobal extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected ListaAlmacenGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure [] complexDefinitions = {
				new Nodo()
			};

			// Only the Nodo child is appended, so addNodo and removeNodo both work on offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaAlmacenGlobal()
		{
			this("ListaAlmacenGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Add instance */
		public void addNodo(Nodo nodo) throws InvalidResult
		{
			// Each call adds one more Nodo to slot 0. The fully qualified cast names this
			// interface's own ListaAlmacenGlobal.Nodo.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance((com.cydenex.ocen.man.maint_exec.servlets.ICenManEmStoreGroupModifyResult.ListaAlmacenGlobal.Nodo) nodo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/** Remove nodo */
		public void removeNodo(int nInstance) throws InvalidResult
		{
			// Removes by position from the slot addNodo fills, then makes the same update call.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/** nodo class. */
		public static class Nodo extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Nodo(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Same two-variable layout as the insert result's Almacen entries:
				// id_grupo_almacen_lista at offset 0, optimist_lock at offset 1.
				ExchangeVariable [] simpleDefinitions = {
					new ExchangeVariable_Long("id_grupo_almacen_lista", "Id del grupo almacen", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Nodo()
			{
				// The third argument true lands in bMandatory of the protected constructor, as for
				// the Almacen entries in the other files.
				this("Nodo", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/** Set id grupo almacen lista */
			public void setIdGrupoAlmacenLista(java.lang.Long id_grupo_almacen_lista) throws InvalidResult
			{
				// Writes slot 0 and updates that same definition; the offset must match
				// id_grupo_almacen_lista's position in the array.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_grupo_almacen_lista);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/** Set optimist lock */
			public void setOptimistLock(java.lang.Long optimist_lock) throws InvalidResult
			{
				// Offset 1 must stay in step with optimist_lock's position in the array above.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
		}

	}



}
