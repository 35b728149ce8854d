/*
 * Defines the request layout for fetching the SQL text of formulas: a top structure whose only
 * child is GetsSqlFormula, which holds the Cod_Formula variable. Each constructor registers its
 * definitions and keeps the returned base index. The getters then read at that base plus a fixed
 * offset.
 */
package com.cydenex.ocen.bdi.comunef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request Structure definition.
 */
public interface ICenBdiGetsSQLFormulaRequest extends Request, IValidable
{
	static class __CenBdiGetsSQLFormula__ extends ExchangeStructure
	{

		protected  __CenBdiGetsSQLFormula__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable) ;

			ExchangeStructure[] ComplexDefinitions = new ExchangeStructure[]
			{
				new GetsSqlFormula()
			} ;

			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefinitions) ;
		}

		public __CenBdiGetsSQLFormula__()
		{
			this("CenBdiGetsSQLFormula", false, false) ;
			writeArranger(new StructureArrangerNudeImpl(this)) ;
		}

		/**
		 * Only the first instance is returned, so callers get one GetsSqlFormula even if that
		 * structure repeats.
		 */
		public GetsSqlFormula getGetsSqlFormula() throws InvalidRequest { return (GetsSqlFormula)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0) ; }

		private int nInitialComplexDefinition ;
	}

	static class GetsSqlFormula extends ExchangeStructure
	{
		protected  GetsSqlFormula(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Repeatable and mandatory arrive in that order and are passed to super the other way
			// round.
			super(strName, bMandatory, bRepeatable) ;

			ExchangeVariable[] SimpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("Cod_Formula", "Contiene el codigo de la formula de la que se necesita extraer su descripcion SQL.")
			} ;

			nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefinitions) ;

		}

		public GetsSqlFormula()
		{
			// true goes to bRepeatable and false to bMandatory, so super receives
			// ("Gets_Sql_Formula", false, true). The node name has underscores and differs from
			// the class name.
			this("Gets_Sql_Formula", true, false) ;
			writeArranger(new StructureArrangerNudeImpl(this)) ;
		}

		/**
		 * Cod_Formula can hold several values, so read positions from 0 up to this count.
		 */
		public int getCodFormulaCount() throws InvalidRequest { return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount() ; }
		/**
		 * longValue unboxes the stored Long, so a null at that position would throw
		 * NullPointerException.
		 */
		public long getCodFormula(int nPosition) throws InvalidRequest { return ((Long)simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nPosition)).longValue() ; }

		private int nInitialSimpleDefinition ;
	}

	GetsSqlFormula getGetsSqlFormula() throws InvalidRequest ;
}
