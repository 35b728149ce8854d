/*
 * Reads the request for creating a unit. The top structure cenbdt_new_unit contains one
 * cenbdt_unit, which carries five scalar fields and a list of multiidioma entries with four text
 * fields each. Unlike the result structures, these classes extend ExchangeStructure3, install
 * StructureArrangerNudeImpl2 and expose only getters. Each getter looks up its definition by a
 * recorded offset plus a fixed position and casts the stored value to the type of that definition.
 * Each exists method turns both a null value and an InvalidRequest into false, so callers can test
 * for presence without catching exceptions.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public interface ICenbdtNewUnitRequest extends Request, IValidable
{
	CenbdtUnit getCenbdtUnit() throws InvalidRequest;
	boolean existsCenbdtUnit();


	class __CenbdtNewUnit__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Static, so every instance of this class shares one Session; the anonymous subclass
		 * overrides initialValue to return a new plain Session.
		 */
		static Session SESSION = new Session()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		protected __CenbdtNewUnit__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure complexDefinitions[] = {new CenbdtUnit()};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenbdtNewUnit__()
		{
			this("cenbdt_new_unit", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		/**
		 * Because SESSION is static, a call on any instance replaces the session seen by all
		 * instances.
		 */
		void writeSession(Session session)
		{
			SESSION = session;
		}


		Session readSession()
		{
			return SESSION;
		}


		public CenbdtUnit getCenbdtUnit() throws InvalidRequest
		{
			// Reads instance 0 of the only child slot, so only the first cenbdt_unit is returned;
			// the cast relies on that slot having been defined with CenbdtUnit.
			return (CenbdtUnit)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsCenbdtUnit()
		{
			try
			{
				return getCenbdtUnit() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

	}


	class CenbdtUnit extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected CenbdtUnit(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Positions 0 to 4 are cod_magnitud, sistema, cte_formula, cte_valor_sum and
			// cte_valor_mult, and only cod_magnitud carries the trailing true argument. The
			// getters cast to Long, Long, String, Double and Double to match, so changing a
			// field's type requires changing its cast.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("cod_magnitud", "Código de la magnitud de la unidad", true),
													new ExchangeVariable_Long("sistema", "Sistema de la unidad"),
													new ExchangeVariable_String("cte_formula", "Fórmula de la unidad"),
													new ExchangeVariable_Double("cte_valor_sum", "Valor por el que hay que sumar la unidad"),
													new ExchangeVariable_Double("cte_valor_mult", "Valor por el que hay que multiplicar la unidad")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Complex definitions are appended after the simple ones and keep their own offset,
			// separate from the simple-field offset.
			ExchangeStructure complexDefinitions[] = {new Multiidioma()};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CenbdtUnit()
		{
			this("cenbdt_unit", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		/**
		 * Number of multiidioma entries in the request; valid indexes for getMultiidioma run from
		 * 0 to this count minus 1.
		 */
		public int getMultiidiomaCount() throws InvalidRequest
		{
			return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
		}


		public Multiidioma getMultiidioma(int index) throws InvalidRequest
		{
			return (Multiidioma)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(index);
		}

		public boolean existsMultiidioma()
		{
			try
			{
				// An empty list and a failed read both give false.
				return getMultiidiomaCount() >0;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}


		public Long getCodMagnitud() throws InvalidRequest
		{
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		public boolean existsCodMagnitud()
		{
			try
			{
				return getCodMagnitud() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Long getSistema() throws InvalidRequest
		{
			return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}
		public boolean existsSistema()
		{
			try
			{
				return getSistema() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public String getCteFormula() throws InvalidRequest
		{
			return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}
		public boolean existsCteFormula()
		{
			try
			{
				return getCteFormula() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Double getCteValorSum() throws InvalidRequest
		{
			return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}
		public boolean existsCteValorSum()
		{
			try
			{
				return getCteValorSum() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}

		public Double getCteValorMult() throws InvalidRequest
		{
			return (Double)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}
		public boolean existsCteValorMult()
		{
			try
			{
				return getCteValorMult() != null;
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}


		public static class Multiidioma extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected Multiidioma(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Positions: des_unidad 0, descripcion 1, arv_unidad 2, cod_idioma 3. Only
				// des_unidad and cod_idioma carry the trailing true argument.
				ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("des_unidad", "Código de la unidad", true),
														new ExchangeVariable_String("descripcion", "Descripción de la unidad"),
														new ExchangeVariable_String("arv_unidad", "Abreviatura de la unidad"),
														new ExchangeVariable_String("cod_idioma", "Codigo del idioma", true)
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Multiidioma()
			{
				// Passes true for both flags, while every other structure in this file passes
				// false for both.
				this("multiidioma", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}



			public String getDesUnidad() throws InvalidRequest
			{
				return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}
			public boolean existsDesUnidad()
			{
				try
				{
					return getDesUnidad() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getDescripcion() throws InvalidRequest
			{
				return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}
			public boolean existsDescripcion()
			{
				try
				{
					return getDescripcion() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getArvUnidad() throws InvalidRequest
			{
				return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
			}
			public boolean existsArvUnidad()
			{
				try
				{
					return getArvUnidad() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

			public String getCodIdioma() throws InvalidRequest
			{
				return (String)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
			}
			public boolean existsCodIdioma()
			{
				try
				{
					return getCodIdioma() != null;
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

}
