/*
 * Describes the output of the insert exchange; the tree is built by writing instead of reading. A
 * root structure holds one GrupoAlmacen, with id_grupo_almacen and optimist_lock, and one
 * AlmacenGlobal whose Almacen entries each carry id_grupo_almacen_lista and optimist_lock. Child
 * objects are filled through their own setters and attached with setGrupoAlmacen, setAlmacenGlobal
 * or addAlmacen, and removeAlmacen drops an entry by position. Each write uses the slot index kept
 * at construction plus a fixed offset. It is then followed by an update call on the definition at
 * that same index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** CenManEmStoreGroupInsert servlet. */
public interface ICenManEmStoreGroupInsertResult extends Result, IValidable {

	/** Set grupoAlmacen */
	public void setGrupoAlmacen(GrupoAlmacen grupoAlmacen) throws InvalidResult;

	/** Set almacenGlobal */
	public void setAlmacenGlobal(AlmacenGlobal almacenGlobal) throws InvalidResult;

	/** Final structure class. */
	class __CenManEmStoreGroupInsert__ extends ExchangeStructure
	{
		/**
		 * Start index of the two children; offset 0 is GrupoAlmacen and offset 1 is AlmacenGlobal,
		 * following the array order in the constructor.
		 */
		private int nInitialComplexDefinition;

		protected __CenManEmStoreGroupInsert__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// As in the request structures, the flags are handed on as mandatory then repeatable.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure [] complexDefinitions = {
				new GrupoAlmacen(),
				new AlmacenGlobal()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmStoreGroupInsert__()
		{
			this("CenManEmStoreGroupInsert", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Set grupoAlmacen */
		public void setGrupoAlmacen(GrupoAlmacen grupoAlmacen) throws InvalidResult
		{
			// writeOnlyInstance puts a single object in slot 0, whereas AlmacenGlobal adds its
			// Almacen entries one at a time through addInstance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance((ICenManEmStoreGroupInsertResult.GrupoAlmacen) grupoAlmacen);
			// The update is given the definition at the same offset just written. Both offsets
			// must change together if the child order changes.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/** Set almacenGlobal */
		public void setAlmacenGlobal(AlmacenGlobal almacenGlobal) throws InvalidResult
		{
			// Same write-then-update pattern as setGrupoAlmacen, at offset 1.
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance((ICenManEmStoreGroupInsertResult.AlmacenGlobal) almacenGlobal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

	}


	/** grupoAlmacen class. */
	class GrupoAlmacen extends ExchangeStructure
	{
		/**
		 * Base index for id_grupo_almacen (+0) and optimist_lock (+1) among the inherited
		 * simpleDefinitions.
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
			// Writes the value into slot 0 and then calls updateSimpleStructure with that same
			// definition; setOptimistLock repeats this at offset 1.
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




	/** almacenGlobal class. */
	class AlmacenGlobal extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected AlmacenGlobal(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure [] complexDefinitions = {
				new Almacen()
			};

			// The single Almacen child sits at offset 0, which both addAlmacen and removeAlmacen
			// use.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public AlmacenGlobal()
		{
			this("AlmacenGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/** Add instance */
		public void addAlmacen(Almacen Almacen) throws InvalidResult
		{
			// Each call adds one more Almacen to slot 0. The fully qualified cast names this
			// interface's own nested AlmacenGlobal.Almacen.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance((com.cydenex.ocen.man.maint_exec.servlets.ICenManEmStoreGroupInsertResult.AlmacenGlobal.Almacen) Almacen);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/** Remove almacen */
		public void removeAlmacen(int nInstance) throws InvalidResult
		{
			// Removes by position from the same slot addAlmacen fills, then makes the same update
			// call as addAlmacen.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/** almacen class. */
		public static class Almacen extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Almacen(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				// Same two-variable layout as GrupoAlmacen, but with id_grupo_almacen_lista at
				// offset 0.
				ExchangeVariable [] simpleDefinitions = {
					new ExchangeVariable_Long("id_grupo_almacen_lista", "Id del grupo almacen", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Almacen()
			{
				// The third argument true reaches bMandatory, as in the request-side Almacen.
				this("Almacen", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/** Set id grupo almacen lista */
			public void setIdGrupoAlmacenLista(java.lang.Long id_grupo_almacen_lista) throws InvalidResult
			{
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
