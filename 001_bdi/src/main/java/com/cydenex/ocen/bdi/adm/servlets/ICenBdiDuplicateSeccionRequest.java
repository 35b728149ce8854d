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
 * Request counterpart of ICenBdiDuplicateSeccionResult. Its Duplicate carries id_seccion while the
 * result's Duplicate carries id_seccion_new, so the two nested classes are not interchangeable.
 */
public interface ICenBdiDuplicateSeccionRequest
	extends Request, IValidable
{
	/**
	 * Recupera el elemento 'Duplicate' en la raíz del exchange. Variable compleja de cardinalidad [0..1]. Ruta al nodo a recuperar, desde la raíz: <i>CenBdiDuplicateSeccion/Duplicate</i>
	 * @return Objeto que encierra el valor del elemento solicitado
	 * @throws InvalidRequest
	 */
	Duplicate getDuplicate () throws InvalidRequest;

	/**
	 * Devuelve true si es posible recuperar el elemento 'Duplicate' de la raíz del exchange. Es un elemento de cardinalidad [0..1]. Ruta al nodo a consultar: <i>CenBdiDuplicateSeccion/Duplicate</i>
	 * @return <code>true</code> si se tiene un elemento 'Duplicate' en la raíz del exchange.
	 */
	boolean existsDuplicate ();

	/**
	 * Estructura compleja de cardinalidad [0..1].
	 * <b>Full Path: CenBdiDuplicateSeccion</b>
	 */
	public static class __CenBdiDuplicateSeccion__
		extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected __CenBdiDuplicateSeccion__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeStructure[] complexDefinitions = {
					new Duplicate(),
				};
				this.nInitialComplexDefinition = super.appendComplexDefinitions (complexDefinitions);
			}
		}

		public __CenBdiDuplicateSeccion__ ()
		{
			this ("CenBdiDuplicateSeccion", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public Duplicate getDuplicate ()
			throws InvalidRequest
		{
			// Cardinality is [0..1], so only instance 0 is ever read.
			return (Duplicate)super.readFinalStructureForRead (this.nInitialComplexDefinition+0).readInstance (0);
		}

		public boolean existsDuplicate ()
		{
			// Any InvalidRequest is swallowed, so an absent element and an unreadable one both
			// report false.
			try
			{
				return this.getDuplicate () != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}

	public static class Duplicate
		extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected Duplicate (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long ("id_seccion", "", true),
				};
				// Fields are located by this offset plus their position in the array above.
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions (simpleDefinitions);
			}
		}

		public Duplicate ()
		{
			this ("Duplicate", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public Long getIdSeccion () throws InvalidRequest
		{
			// The boxed Long return is what lets existsIdSeccion treat null as absent.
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
	}
}
