package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Same root children as ICenBdiInsertFilterAsocRequest, but here filtro and seccion carry full
 * records instead of ids and a nodo list. The nested classes share names yet differ in layout.
 */
public interface ICenBdiInsertFilterRequest
	extends Request, IValidable
{
	/**
	 * Recupera el elemento 'filtro' en la raíz del exchange. Variable compleja de cardinalidad [0..1]. Ruta al nodo a recuperar, desde la raíz: <i>CenBdiInsertFilter/filtro</i>
	 * @return Objeto que encierra el valor del elemento solicitado
	 * @throws InvalidRequest
	 */
	Filtro getFiltro () throws InvalidRequest;

	/**
	 * Devuelve true si es posible recuperar el elemento 'filtro' de la raíz del exchange. Es un elemento de cardinalidad [0..1]. Ruta al nodo a consultar: <i>CenBdiInsertFilter/filtro</i>
	 * @return <code>true</code> si se tiene un elemento 'filtro' en la raíz del exchange.
	 */
	boolean existsFiltro ();

	/**
	 * Recupera el elemento 'seccion' en la raíz del exchange. Variable compleja de cardinalidad [0..1]. Ruta al nodo a recuperar, desde la raíz: <i>CenBdiInsertFilter/seccion</i>
	 * @return Objeto que encierra el valor del elemento solicitado
	 * @throws InvalidRequest
	 */
	Seccion getSeccion () throws InvalidRequest;

	/**
	 * Devuelve true si es posible recuperar el elemento 'seccion' de la raíz del exchange. Es un elemento de cardinalidad [0..1]. Ruta al nodo a consultar: <i>CenBdiInsertFilter/seccion</i>
	 * @return <code>true</code> si se tiene un elemento 'seccion' en la raíz del exchange.
	 */
	boolean existsSeccion ();

	/**
	 * Estructura compleja de cardinalidad [0..1].
	 * <b>Full Path: CenBdiInsertFilter</b>
	 */
	public static class __CenBdiInsertFilter__
		extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected __CenBdiInsertFilter__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeStructure[] complexDefinitions = {
					new Filtro(),
					new Seccion(),
				};
				// Children are registered in the order filtro, seccion. getFiltro reads offset
				// plus 0 and getSeccion reads offset plus 1.
				this.nInitialComplexDefinition = super.appendComplexDefinitions (complexDefinitions);
			}
		}

		public __CenBdiInsertFilter__ ()
		{
			this ("CenBdiInsertFilter", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public Filtro getFiltro ()
			throws InvalidRequest
		{
			return (Filtro)super.readFinalStructureForRead (this.nInitialComplexDefinition+0).readInstance (0);
		}

		public boolean existsFiltro ()
		{
			try
			{
				// Swallows InvalidRequest, so false covers both a missing filtro and an unreadable
				// one.
				return this.getFiltro () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Seccion getSeccion ()
			throws InvalidRequest
		{
			return (Seccion)super.readFinalStructureForRead (this.nInitialComplexDefinition+1).readInstance (0);
		}

		public boolean existsSeccion ()
		{
			try
			{
				return this.getSeccion () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}

	public static class Filtro
		extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected Filtro (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				// id_filtro and optimist_lock are built with the two-argument
				// ExchangeVariable_Long constructor, unlike the other two fields. Keep that
				// distinction when editing this list.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long ("id_filtro", ""),
					new ExchangeVariable_String ("cod_tipo_elemento", "", true),
					new ExchangeVariable_String ("nombre", "", true),
					new ExchangeVariable_Long ("optimist_lock", ""),
				};
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions (simpleDefinitions);
			}
		}

		public Filtro ()
		{
			this ("filtro", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public Long getIdFiltro () throws InvalidRequest
		{
			// Getters read at offset plus position in the array above: id_filtro 0,
			// cod_tipo_elemento 1, nombre 2, optimist_lock 3. Inserting a field shifts every later
			// getter.
			return (Long)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
		}

		public boolean existsIdFiltro ()
		{
			try
			{
				return this.getIdFiltro () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getCodTipoElemento () throws InvalidRequest
		{
			return (String)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
		}

		public boolean existsCodTipoElemento ()
		{
			try
			{
				return this.getCodTipoElemento () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getNombre () throws InvalidRequest
		{
			return (String)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
		}

		public boolean existsNombre ()
		{
			try
			{
				return this.getNombre () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getOptimistLock () throws InvalidRequest
		{
			// Unlike TechCharData.getOptimistLock in ICenBdiDeleteTechChrtcsRequest, this returns
			// a boxed Long, so existsOptimistLock can test it against null.
			return (Long)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
		}

		public boolean existsOptimistLock ()
		{
			try
			{
				return this.getOptimistLock () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}

	public static class Seccion
		extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected Seccion (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				// Same layout rule as Filtro: id_seccion 0, descripcion 1, asignado 2,
				// optimist_lock 3. id_seccion and optimist_lock again use the two-argument
				// constructor.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long ("id_seccion", ""),
					new ExchangeVariable_String ("descripcion", "", true),
					new ExchangeVariable_Long ("asignado", "", true),
					new ExchangeVariable_Long ("optimist_lock", ""),
				};
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions (simpleDefinitions);
			}
		}

		public Seccion ()
		{
			// The element name "seccion" is shared with the Seccion of
			// ICenBdiInsertFilterAsocRequest, but the fields differ. The class, not the name,
			// decides the layout.
			this ("seccion", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public Long getIdSeccion () throws InvalidRequest
		{
			return (Long)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
		}

		public boolean existsIdSeccion ()
		{
			try
			{
				return this.getIdSeccion () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getDescripcion () throws InvalidRequest
		{
			return (String)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
		}

		public boolean existsDescripcion ()
		{
			try
			{
				return this.getDescripcion () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getAsignado () throws InvalidRequest
		{
			return (Long)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
		}

		public boolean existsAsignado ()
		{
			try
			{
				return this.getAsignado () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getOptimistLock () throws InvalidRequest
		{
			return (Long)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
		}

		public boolean existsOptimistLock ()
		{
			try
			{
				return this.getOptimistLock () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
}
