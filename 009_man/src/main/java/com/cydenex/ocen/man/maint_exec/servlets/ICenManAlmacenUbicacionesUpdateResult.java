package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Write side of the same exchange, with setters only. Global carries id_almacen and one or more
 * Ubicaciones, each holding one id_ubicacion and one optimist_lock.
 */
public interface ICenManAlmacenUbicacionesUpdateResult extends Result, IValidable
{
	public static class Global extends ExchangeStructure
	{
		public static class Ubicaciones extends ExchangeStructure
		{
			protected Ubicaciones(String strName, boolean bRepeatable, boolean bMandatory)
			{
				// The flags reach the base as (mandatory, repeatable), the reverse of this
				// constructor's parameters.
				super(strName, bMandatory, bRepeatable);
				
				int nIndex;

				// Setters use the array position as their offset: id_ubicacion is +0 and
				// optimist_lock is +1.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long("id_ubicacion", "Id de la ubicación"),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
				};
				nIndex = appendSimpleDefinitions(simpleDefinitions);
				nInitialSimpleDefinition = nIndex;
			}

			public Ubicaciones()
			{
				// Repeatable here, unlike the request, where Ubicaciones appears once and its
				// Ubicacion entries repeat. Each instance carries one location.
				this("Ubicaciones", true, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			private int nInitialSimpleDefinition;

			/**
			 * Asigna el contenido del campo que representa 'Id de la ubicación'
			 * @param id_ubicacion Instancia que contiene el contenido correspondiente
			 */
			public void setIdUbicacion(Long id_ubicacion) throws InvalidResult
			{
				// Each setter writes the value and then calls updateSimpleStructure for the same
				// definition. A new setter needs both calls in this order.
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], id_ubicacion);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Asigna el contenido del campo que representa 'Optimist lock'
			 * @param optimist_lock Instancia que contiene el contenido correspondiente
			 */
			public void setOptimistLock(Long optimist_lock) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			int nIndex;

			// Only id_almacen is returned at this level. The code and description fields from the
			// request are not echoed.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("id_almacen", "ID de almacén", true)
			};
			nIndex = appendSimpleDefinitions(simpleDefinitions);
			nInitialSimpleDefinition = nIndex;

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Ubicaciones()
			};
			nIndex = appendComplexDefinitions(complexDefinitions);
			nInitialComplexDefinition = nIndex;
		}
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		/**
		 * Asigna el contenido del campo que representa 'ID de almacén'
		 * @param id_almacen Instancia que contiene el contenido correspondiente
		 */
		public void setIdAlmacen(Long id_almacen) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], id_almacen);
			updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		/**
		 * Añade una instancia de {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateResult.Global.Ubicaciones}
		 * @param axml_Ubicaciones Objetos que deseamos incluir
		 */
		public void addUbicaciones(Ubicaciones axml_Ubicaciones) throws InvalidResult
		{
			// Appends one more Ubicaciones instance. updateComplexStructure follows, as in every
			// complex setter here.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(axml_Ubicaciones);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Elimina una instancia de {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateResult.Global.Ubicaciones}
		 * @param nOcc Número de instancia (base cero) a eliminar
		 */
		public void removeUbicaciones(int nOcc) throws InvalidResult
		{
			// nOcc is zero-based, so removing 0 drops the first instance added.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nOcc);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Asigna una instancia de {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateResult.Global.Ubicaciones}
		 * @param axml_Ubicaciones Objetos que deseamos incluir
		 */
		public void setUbicaciones(Ubicaciones axml_Ubicaciones) throws InvalidResult
		{
			// This goes through writeOnlyInstance rather than addInstance. Use addUbicaciones to
			// build a list of several locations.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(axml_Ubicaciones);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}


	}

	public static class __CenManAlmacenUbicacionesUpdate__ extends ExchangeStructure
	{
		public __CenManAlmacenUbicacionesUpdate__()
		{
			this("CenManAlmacenUbicacionesUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __CenManAlmacenUbicacionesUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			int nIndex;

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Global()
			};
			nIndex = appendComplexDefinitions(complexDefinitions);
			nInitialComplexDefinition = nIndex;
		}
		private int nInitialComplexDefinition;

		/**
		 * Asigna una instancia de {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateResult.Global}
		 * @param axml_Global Objetos que deseamos incluir
		 */
		public void setGlobal(Global axml_Global) throws InvalidResult
		{
			// Sets the single Global under the root, then refreshes the complex definition at
			// offset +0.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(axml_Global);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}


	}


	/**
	 * Permite la asignación del contenido del mensaje Result
	 * @param axml_CenManAlmacenUbicacionesUpdate Resultado de la operación  asociada
	 */
	public void setGlobal(Global axml_CenManAlmacenUbicacionesUpdate) throws InvalidResult;
}
