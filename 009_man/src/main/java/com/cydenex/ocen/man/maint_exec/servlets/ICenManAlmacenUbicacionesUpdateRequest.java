package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Read side of the CenManAlmacenUbicacionesUpdate exchange, with getters only. The tree is
 * __CenManAlmacenUbicacionesUpdate__, then one Global (id_almacen, cod_almacen), then one
 * Ubicaciones, then zero or more Ubicacion entries.
 */
public interface ICenManAlmacenUbicacionesUpdateRequest extends Request, IValidable
{
	public static class Global extends ExchangeStructure
	{
		public static class Ubicaciones extends ExchangeStructure
		{
			/**
			 * One location entry. Its five fields are read by fixed offsets from
			 * nInitialSimpleDefinition.
			 */
			public static class Ubicacion extends ExchangeStructure
			{
				protected Ubicacion(String strName, boolean bRepeatable, boolean bMandatory)
				{
					// The base receives the flags as (mandatory, repeatable), the reverse of this
					// constructor's parameter order.
					super(strName, bMandatory, bRepeatable);
					
					int nIndex;

					// The position in this array is the offset each getter adds, from id_ubicacion
					// at +0 to optimist_lock at +4. Reordering or inserting entries shifts every
					// later getter.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
					{
						new ExchangeVariable_Long("id_ubicacion", "Id de la ubicación"),
						new ExchangeVariable_String("cod_ubicacion", "Código de la ubicación", true),
						new ExchangeVariable_String("des_ubicacion", "Descripción de la ubicación", true),
						new ExchangeVariable_String("cod_zona", "Zona del almacén", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
					};
					nIndex = appendSimpleDefinitions(simpleDefinitions);
					// Keep the index returned by the append; the getters add their array position
					// to it to reach this class's own fields.
					nInitialSimpleDefinition = nIndex;
				}

				public Ubicacion()
				{
					// Named "Ubicacion", not repeatable and mandatory. The arranger is attached
					// only after every field has been appended.
					this("Ubicacion", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				private int nInitialSimpleDefinition;

				/**
				 * Obtiene el contenido del campo que representa 'Id de la ubicación'
				 * @return Instancia que contiene el contenido correspondiente
				 */
				public Long getIdUbicacion() throws InvalidRequest
				{
					return (Long)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
				}

				/**
				 * Obtiene el contenido del campo que representa 'Código de la ubicación'
				 * @return Instancia que contiene el contenido correspondiente
				 */
				public String getCodUbicacion() throws InvalidRequest
				{
					return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false));
				}

				/**
				 * Obtiene el contenido del campo que representa 'Descripción de la ubicación'
				 * @return Instancia que contiene el contenido correspondiente
				 */
				public String getDesUbicacion() throws InvalidRequest
				{
					return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false));
				}

				/**
				 * Obtiene el contenido del campo que representa 'Zona del almacén'
				 * @return Instancia que contiene el contenido correspondiente
				 */
				public String getCodZona() throws InvalidRequest
				{
					return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false));
				}

				/**
				 * Obtiene el contenido del campo que representa 'Optimist lock'
				 * @return Instancia que contiene el contenido correspondiente
				 */
				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false));
				}

			}

			protected Ubicaciones(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				int nIndex;

				// Ubicacion is the only nested definition, so its count and entries are read at
				// offset +0.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
				{
					new Ubicacion()
				};
				nIndex = appendComplexDefinitions(complexDefinitions);
				nInitialComplexDefinition = nIndex;
			}

			public Ubicaciones()
			{
				// The container itself is neither repeatable nor mandatory. The repetition lives
				// in the Ubicacion entries it holds.
				this("Ubicaciones", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			private int nInitialComplexDefinition;

			/**
			 * Obtiene el número de instancias del objeto que representa {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest.Global.Ubicaciones.Ubicacion}
			 * @return Numérico que representa el número de instancias
			 */
			public int getUbicacionCount() throws InvalidRequest
			{
				// Use this as the bound for getUbicacion. Valid indexes run from 0 to count - 1.
				return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Obtiene una instancia del objeto {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest.Global.Ubicaciones.Ubicacion}
			 * @param nOcc Número de instancia (base cero) a obtener
			 * @return Objetos que representa {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest.Global.Ubicaciones.Ubicacion} asociada
			 */
			public Ubicacion getUbicacion(int nOcc) throws InvalidRequest
			{
				// nOcc is zero-based. With three locations, the indexes are 0, 1 and 2.
				return (Ubicacion)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nOcc);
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

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("id_almacen", "ID de almacén", true),
				new ExchangeVariable_String("cod_almacen", "Código de almacén", true)
			};
			nIndex = appendSimpleDefinitions(simpleDefinitions);
			// The append starts at this index, so getIdAlmacen reads +0 and getCodAlmacen reads
			// +1.
			nInitialSimpleDefinition = nIndex;

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Ubicaciones()
			};
			nIndex = appendComplexDefinitions(complexDefinitions);
			// Ubicaciones is Global's only nested definition, at complex offset +0.
			nInitialComplexDefinition = nIndex;
		}
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		/**
		 * Obtiene el contenido del campo que representa 'ID de almacén'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Long getIdAlmacen() throws InvalidRequest
		{
			return (Long)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
		}

		/**
		 * Obtiene el contenido del campo que representa 'Código de almacén'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getCodAlmacen() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1], false));
		}

		/**
		 * Obtiene una instancia del objeto {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest.Global.Ubicaciones}
		 * @return Objetos que representa {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest.Global.Ubicaciones} asociada
		 */
		public Ubicaciones getUbicaciones() throws InvalidRequest
		{
			// Only the first instance is read, matching the single non-repeatable Ubicaciones
			// declared above.
			return (Ubicaciones)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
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
		 * Obtiene una instancia del objeto {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest.Global}
		 * @return Objetos que representa {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest.Global} asociada
		 */
		public Global getGlobal() throws InvalidRequest
		{
			// Returns the first Global instance under the root.
			return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}


	}


	/**
	 * Obtiene el mensaje Request
	 * @return Objetos que representa {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUbicacionesUpdateRequest.Global} asociada
	 */
	public Global getGlobal() throws InvalidRequest;
}
