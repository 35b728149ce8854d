package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request for CenBdiInsertFilterAsoc: a filtro carrying id_filtro, and a seccion holding any
 * number of nodo entries.
 */
public interface ICenBdiInsertFilterAsocRequest
	extends Request, IValidable
{
	/**
	 * Recupera el elemento 'filtro' en la raíz del exchange. Variable compleja de cardinalidad [0..1]. Ruta al nodo a recuperar, desde la raíz: <i>CenBdiInsertFilterAsoc/filtro</i>
	 * @return Objeto que encierra el valor del elemento solicitado
	 * @throws InvalidRequest
	 */
	Filtro getFiltro () throws InvalidRequest;

	/**
	 * Devuelve true si es posible recuperar el elemento 'filtro' de la raíz del exchange. Es un elemento de cardinalidad [0..1]. Ruta al nodo a consultar: <i>CenBdiInsertFilterAsoc/filtro</i>
	 * @return <code>true</code> si se tiene un elemento 'filtro' en la raíz del exchange.
	 */
	boolean existsFiltro ();

	/**
	 * Recupera el elemento 'seccion' en la raíz del exchange. Variable compleja de cardinalidad [0..1]. Ruta al nodo a recuperar, desde la raíz: <i>CenBdiInsertFilterAsoc/seccion</i>
	 * @return Objeto que encierra el valor del elemento solicitado
	 * @throws InvalidRequest
	 */
	Seccion getSeccion () throws InvalidRequest;

	/**
	 * Devuelve true si es posible recuperar el elemento 'seccion' de la raíz del exchange. Es un elemento de cardinalidad [0..1]. Ruta al nodo a consultar: <i>CenBdiInsertFilterAsoc/seccion</i>
	 * @return <code>true</code> si se tiene un elemento 'seccion' en la raíz del exchange.
	 */
	boolean existsSeccion ();

	/**
	 * Estructura compleja de cardinalidad [0..1].
	 * <b>Full Path: CenBdiInsertFilterAsoc</b>
	 */
	public static class __CenBdiInsertFilterAsoc__
		extends ExchangeStructure3
	{
		/**
		 * Offset of this structure's children. filtro is at plus 0 and seccion at plus 1,
		 * following the array order below, so getFiltro and getSeccion depend on that order.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiInsertFilterAsoc__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeStructure[] complexDefinitions = {
					new Filtro(),
					new Seccion(),
				};
				this.nInitialComplexDefinition = super.appendComplexDefinitions (complexDefinitions);
			}
		}

		public __CenBdiInsertFilterAsoc__ ()
		{
			this ("CenBdiInsertFilterAsoc", false, false);
			// Installed after the protected constructor has registered both children.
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
				// Returns false on InvalidRequest as well as when filtro is absent, so callers
				// cannot tell the two apart.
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
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long ("id_filtro", "", true),
				};
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions (simpleDefinitions);
			}
		}

		public Filtro ()
		{
			// The element name is the lowercase "filtro" used in the exchange path, not the class
			// name.
			this ("filtro", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public Long getIdFiltro () throws InvalidRequest
		{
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
	}

	public static class Seccion
		extends ExchangeStructure3
	{
		/**
		 * Seccion has no simple fields of its own. Its only child is the repeatable nodo list.
		 */
		private int nInitialComplexDefinition;

		protected Seccion (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeStructure[] complexDefinitions = {
					new Nodo(),
				};
				this.nInitialComplexDefinition = super.appendComplexDefinitions (complexDefinitions);
			}
		}

		public Seccion ()
		{
			this ("seccion", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public int getNodoCount ()
			throws InvalidRequest
		{
			// Counts nodo instances. Zero means the list is empty, which existsNodo reports as
			// false.
			return super.readFinalStructureForRead (this.nInitialComplexDefinition+0).readInstanceCount ();
		}

		/**
		 * nIndex is meant to lie between 0 and getNodoCount() minus 1.
		 */
		public Nodo getNodo (final int nIndex)
			throws InvalidRequest
		{
			return (Nodo)super.readFinalStructureForRead (this.nInitialComplexDefinition+0).readInstance (nIndex);
		}

		public boolean existsNodo ()
		{
			try
			{
				return this.getNodoCount () > 0;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public static class Nodo
			extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Nodo (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super (strName, bRepeatable, bMandatory);
				{
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long ("id_seccion", "", true),
						new ExchangeVariable_Long ("cod_caracteristica", "", true),
					};
					this.nInitialSimpleDefinition = super.appendSimpleDefinitions (simpleDefinitions);
				}
			}

			public Nodo ()
			{
				// Repeatable is true here, unlike every other structure in this file, which is why
				// Seccion exposes a count and an indexed getter.
				this ("nodo", true, false);
				super.writeArranger (new StructureArrangerNudeImpl2 (this));
			}

			/**
			 * Each nodo pairs an id_seccion with a cod_caracteristica. Both are boxed and checked
			 * separately by their own exists methods.
			 */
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

			public Long getCodCaracteristica () throws InvalidRequest
			{
				return (Long)super.readFieldValue (this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
			}

			public boolean existsCodCaracteristica ()
			{
				try
				{
					return this.getCodCaracteristica () != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
		}
	}
}
