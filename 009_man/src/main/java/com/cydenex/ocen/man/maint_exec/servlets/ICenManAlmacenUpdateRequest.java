package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request for CenManAlmacenUpdate. Unlike the Ubicaciones request, it builds on ExchangeStructure3
 * with StructureArrangerNudeImpl2, and every field has an exists check.
 */
public interface ICenManAlmacenUpdateRequest extends Request, IValidable
{
	/**
	 * A flat record of 27 fields with no nested structures. Each getter reads the entry at its
	 * declaration position, from 0 to 26.
	 */
	public static class Global extends ExchangeStructure3
	{
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// ExchangeStructure3 receives the flags in this constructor's own order, (repeatable,
			// mandatory), unlike the ExchangeStructure classes, which swap them.
			super(strName, bRepeatable, bMandatory);
			
			int nIndex;

			// The order here fixes every getter offset. For example, optimist_lock is entry 9, so
			// getOptimistLock reads nInitialSimpleDefinition + 9. Inserting a field before it
			// would shift that getter and every later one.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("id_almacen", "id almacen generado"),
				new ExchangeVariable_String("cod_almacen", "Código de almacén", true),
				new ExchangeVariable_String("des_almacen", "Descripción de almacén", true),
				new ExchangeVariable_String("cod_area", "Código del área"),
				new ExchangeVariable_Long("id_nodo", "Id del nodo"),
				new ExchangeVariable_Long("flag_defecto", "Flag del almacén por defecto", true),
				new ExchangeVariable_String("cod_divisa", "Código de la divisa"),
				new ExchangeVariable_String("met_valoracion", "Método de cálculo de valoración"),
				new ExchangeVariable_String("met_cep", "Método de cálculo CEP"),
				new ExchangeVariable_Long("optimist_lock", "optimist_lock", true),
				new ExchangeVariable_String("cod_empresa", "Código de la empresa"),
				new ExchangeVariable_Double("recinventarioa", "Recuento Inventario A. Días siguiente recuento Inventario A"),
				new ExchangeVariable_Double("recinventariob", "Recuento Inventario B. Días siguiente recuento Inventario B"),
				new ExchangeVariable_Double("recinventarioc", "Recuento Inventario C. Días siguiente recuento Inventario C"),
				new ExchangeVariable_Double("recinventariod", "Recuento Inventario D. Días siguiente recuento Inventario D"),
				new ExchangeVariable_Double("rupturaa", "Cálculo ABC Inventario A. Ruptura % Calculo ABC Inventario A"),
				new ExchangeVariable_Double("rupturab", "Cálculo ABC Inventario B. Ruptura % Calculo ABC Inventario B"),
				new ExchangeVariable_Double("rupturac", "Cálculo ABC Inventario C. Ruptura % Calculo ABC Inventario C"),
				new ExchangeVariable_Double("rupturad", "Cálculo ABC Inventario D. Ruptura % Calculo ABC Inventario D"),
				new ExchangeVariable_String("costemant", "Coste Mantenimiento"),
				new ExchangeVariable_String("costecep", "Coste CEP"),
				new ExchangeVariable_String("maxperiodos", "Max. periodos"),
				new ExchangeVariable_String("margenmrp", "Margen MRP"),
				new ExchangeVariable_String("latitud", "Latitud"),
				new ExchangeVariable_String("longitud", "Longitud"),
				new ExchangeVariable_String("tipo_coordenadas", "Tipo Coordenadas"),
				new ExchangeVariable_String("tipo_almacen", "Tipo Almacen")
			};
			nIndex = appendSimpleDefinitions(simpleDefinitions);
			// Keep the start index the append returns. It is the base every getter adds its
			// position to.
			nInitialSimpleDefinition = nIndex;
		}

		public Global()
		{
			// Named "Global", not repeatable and not mandatory. The arranger is attached after the
			// delegated constructor has appended all 27 fields.
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		private int nInitialSimpleDefinition;

		/**
		 * Obtiene el contenido del campo que representa 'id almacen generado'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Long getIdAlmacen() throws InvalidRequest
		{
			// The Long cast matches the ExchangeVariable_Long declared at entry 0. Change the
			// variable type and the cast together.
			return (Long)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'id almacen generado'
		 * @return true si el campo se haya definido
		 */
		public boolean existsIdAlmacen()
		{
			// Returns false both when the value is null and when reading throws InvalidRequest. It
			// therefore never throws, but it cannot tell a missing field from one that failed to
			// read. Every exists method below works the same way.
			try
			{
				return getIdAlmacen() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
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
		 * Comprueba si existe el campo que representa 'Código de almacén'
		 * @return true si el campo se haya definido
		 */
		public boolean existsCodAlmacen()
		{
			try
			{
				return getCodAlmacen() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Descripción de almacén'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getDesAlmacen() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Descripción de almacén'
		 * @return true si el campo se haya definido
		 */
		public boolean existsDesAlmacen()
		{
			try
			{
				return getDesAlmacen() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Código del área'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getCodArea() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Código del área'
		 * @return true si el campo se haya definido
		 */
		public boolean existsCodArea()
		{
			try
			{
				return getCodArea() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Id del nodo'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Long getIdNodo() throws InvalidRequest
		{
			return (Long)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Id del nodo'
		 * @return true si el campo se haya definido
		 */
		public boolean existsIdNodo()
		{
			try
			{
				return getIdNodo() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Flag del almacén por defecto'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Long getFlagDefecto() throws InvalidRequest
		{
			// flag_defecto comes back as a Long, not a boolean. existsFlagDefecto only says a
			// value is present, whatever that value is.
			return (Long)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Flag del almacén por defecto'
		 * @return true si el campo se haya definido
		 */
		public boolean existsFlagDefecto()
		{
			try
			{
				return getFlagDefecto() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Código de la divisa'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getCodDivisa() throws InvalidRequest
		{
			// cod_divisa, met_valoracion and met_cep, at entries 6 to 8, are returned as raw
			// Strings.
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Código de la divisa'
		 * @return true si el campo se haya definido
		 */
		public boolean existsCodDivisa()
		{
			try
			{
				return getCodDivisa() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Método de cálculo de valoración'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getMetValoracion() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 7], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Método de cálculo de valoración'
		 * @return true si el campo se haya definido
		 */
		public boolean existsMetValoracion()
		{
			try
			{
				return getMetValoracion() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Método de cálculo CEP'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getMetCep() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 8], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Método de cálculo CEP'
		 * @return true si el campo se haya definido
		 */
		public boolean existsMetCep()
		{
			try
			{
				return getMetCep() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'optimist_lock'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 9], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'optimist_lock'
		 * @return true si el campo se haya definido
		 */
		public boolean existsOptimistLock()
		{
			try
			{
				return getOptimistLock() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Código de la empresa'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getCodEmpresa() throws InvalidRequest
		{
			// cod_empresa sits at entry 10, after optimist_lock, not next to the other code fields
			// at the start.
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 10], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Código de la empresa'
		 * @return true si el campo se haya definido
		 */
		public boolean existsCodEmpresa()
		{
			try
			{
				return getCodEmpresa() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Recuento Inventario A. Días siguiente recuento Inventario A'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Double getRecinventarioa() throws InvalidRequest
		{
			// The four inventory counts (entries 11 to 14) and the four ABC breaks (entries 15 to
			// 18) are the only Double fields. The letters A to D follow consecutive offsets.
			return (Double)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 11], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Recuento Inventario A. Días siguiente recuento Inventario A'
		 * @return true si el campo se haya definido
		 */
		public boolean existsRecinventarioa()
		{
			try
			{
				return getRecinventarioa() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Recuento Inventario B. Días siguiente recuento Inventario B'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Double getRecinventariob() throws InvalidRequest
		{
			return (Double)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 12], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Recuento Inventario B. Días siguiente recuento Inventario B'
		 * @return true si el campo se haya definido
		 */
		public boolean existsRecinventariob()
		{
			try
			{
				return getRecinventariob() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Recuento Inventario C. Días siguiente recuento Inventario C'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Double getRecinventarioc() throws InvalidRequest
		{
			return (Double)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 13], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Recuento Inventario C. Días siguiente recuento Inventario C'
		 * @return true si el campo se haya definido
		 */
		public boolean existsRecinventarioc()
		{
			try
			{
				return getRecinventarioc() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Recuento Inventario D. Días siguiente recuento Inventario D'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Double getRecinventariod() throws InvalidRequest
		{
			return (Double)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 14], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Recuento Inventario D. Días siguiente recuento Inventario D'
		 * @return true si el campo se haya definido
		 */
		public boolean existsRecinventariod()
		{
			try
			{
				return getRecinventariod() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Cálculo ABC Inventario A. Ruptura % Calculo ABC Inventario A'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Double getRupturaa() throws InvalidRequest
		{
			// The getter performs no range check. Any limit on this percentage is left to the
			// caller.
			return (Double)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 15], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Cálculo ABC Inventario A. Ruptura % Calculo ABC Inventario A'
		 * @return true si el campo se haya definido
		 */
		public boolean existsRupturaa()
		{
			try
			{
				return getRupturaa() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Cálculo ABC Inventario B. Ruptura % Calculo ABC Inventario B'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Double getRupturab() throws InvalidRequest
		{
			return (Double)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 16], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Cálculo ABC Inventario B. Ruptura % Calculo ABC Inventario B'
		 * @return true si el campo se haya definido
		 */
		public boolean existsRupturab()
		{
			try
			{
				return getRupturab() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Cálculo ABC Inventario C. Ruptura % Calculo ABC Inventario C'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Double getRupturac() throws InvalidRequest
		{
			return (Double)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 17], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Cálculo ABC Inventario C. Ruptura % Calculo ABC Inventario C'
		 * @return true si el campo se haya definido
		 */
		public boolean existsRupturac()
		{
			try
			{
				return getRupturac() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Cálculo ABC Inventario D. Ruptura % Calculo ABC Inventario D'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public Double getRupturad() throws InvalidRequest
		{
			return (Double)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 18], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Cálculo ABC Inventario D. Ruptura % Calculo ABC Inventario D'
		 * @return true si el campo se haya definido
		 */
		public boolean existsRupturad()
		{
			try
			{
				return getRupturad() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Coste Mantenimiento'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getCostemant() throws InvalidRequest
		{
			// costemant, costecep, maxperiodos and margenmrp (entries 19 to 22) are declared as
			// Strings. Any numeric parsing is up to the caller.
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 19], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Coste Mantenimiento'
		 * @return true si el campo se haya definido
		 */
		public boolean existsCostemant()
		{
			try
			{
				return getCostemant() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Coste CEP'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getCostecep() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 20], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Coste CEP'
		 * @return true si el campo se haya definido
		 */
		public boolean existsCostecep()
		{
			try
			{
				return getCostecep() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Max. periodos'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getMaxperiodos() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 21], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Max. periodos'
		 * @return true si el campo se haya definido
		 */
		public boolean existsMaxperiodos()
		{
			try
			{
				return getMaxperiodos() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Margen MRP'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getMargenmrp() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 22], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Margen MRP'
		 * @return true si el campo se haya definido
		 */
		public boolean existsMargenmrp()
		{
			try
			{
				return getMargenmrp() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Latitud'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getLatitud() throws InvalidRequest
		{
			// Latitude and longitude are Strings as well, with no format check here.
			// tipo_coordenadas at entry 25 travels with them.
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 23], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Latitud'
		 * @return true si el campo se haya definido
		 */
		public boolean existsLatitud()
		{
			try
			{
				return getLatitud() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Longitud'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getLongitud() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 24], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Longitud'
		 * @return true si el campo se haya definido
		 */
		public boolean existsLongitud()
		{
			try
			{
				return getLongitud() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Tipo Coordenadas'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getTipoCoordenadas() throws InvalidRequest
		{
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 25], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Tipo Coordenadas'
		 * @return true si el campo se haya definido
		 */
		public boolean existsTipoCoordenadas()
		{
			try
			{
				return getTipoCoordenadas() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * Obtiene el contenido del campo que representa 'Tipo Almacen'
		 * @return Instancia que contiene el contenido correspondiente
		 */
		public String getTipoAlmacen() throws InvalidRequest
		{
			// tipo_almacen is the last entry, at 26. A field appended after it would take offset
			// 27.
			return (String)(readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 26], false));
		}

		/**
		 * Comprueba si existe el campo que representa 'Tipo Almacen'
		 * @return true si el campo se haya definido
		 */
		public boolean existsTipoAlmacen()
		{
			try
			{
				return getTipoAlmacen() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

	}

	public static class __CenManAlmacenUpdate__ extends ExchangeStructure3
	{
		/**
		 * SESSION belongs to each instance, so one request's value is not seen by another.
		 */
		Session SESSION = new Session()
		{
			// Each call to initialValue returns a new Session, separate from the one held in
			// SESSION.
			protected Session initialValue()
			{
				return new Session();
			}
		};

		/**
		 * Replaces the value held by this instance only.
		 */
		void writeSession(Session axml_Session)
		{
			SESSION = axml_Session;
		}

		Session readSession()
		{
			// Returns the Session held by this instance.
			return SESSION;
		}

		public __CenManAlmacenUpdate__()
		{
			this("CenManAlmacenUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected __CenManAlmacenUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Flags are passed straight through as (repeatable, mandatory), as in Global above.
			super(strName, bRepeatable, bMandatory);
			
			int nIndex;

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Global()
			};
			nIndex = appendComplexDefinitions(complexDefinitions);
			// Global is the only nested definition, at complex offset +0.
			nInitialComplexDefinition = nIndex;
		}
		private int nInitialComplexDefinition;

		/**
		 * Obtiene una instancia del objeto {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUpdateRequest.Global}
		 * @return Objetos que representa {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUpdateRequest.Global} asociada
		 */
		public Global getGlobal() throws InvalidRequest
		{
			// Only the first Global instance is read.
			return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Comprueba si existe la instancia del objeto {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUpdateRequest.Global}
		 * @return true si se halla definida
		 */
		public boolean existsGlobal()
		{
			// False both when Global is absent and when reading it throws InvalidRequest. The
			// method never throws.
			try
			{
				return getGlobal() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

	}


	/**
	 * Obtiene el mensaje Request
	 * @return Objetos que representa {@link com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenUpdateRequest.Global} asociada
	 */
	public Global getGlobal() throws InvalidRequest;

	/**
	 * Comprueba si existe el mensaje Request
	 * @return true si se halla definida
	 */
	public boolean existsGlobal();
}
