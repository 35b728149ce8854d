/*
 * Declares the CaractInsert request contract and its exchange structures, nested three levels
 * deep. The root CenMan_ml_caract_insert holds one caract, which has a des_caract string and a
 * caract_vals block. That block holds caract_val entries, each carrying a des_valor string. Every
 * structure registers its children in its constructor and keeps the base index returned by the
 * append call, and each getter adds a fixed offset to reach its child. This Caract is a different
 * type from the Caract of ICenManMlCaractDeleteRequest, although both use the element name caract.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlCaractInsertRequest extends Request, IValidable
{
	Caract getCaract() throws InvalidRequest;

	class __CenManMlCaractInsert__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManMlCaractInsert__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure [] complexDefinitions = {(new Caract())};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManMlCaractInsert__()
		{
			this("CenMan_ml_caract_insert", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Caract getCaract() throws InvalidRequest
		{
			// Reads instance 0 only, so a single caract block is taken from the request.
			return (Caract) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}	

	class Caract extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		/**
		 * Simple and complex children are registered in separate lists, so each kind keeps its own
		 * base index.
		 */
		private int nInitialComplexDefinition;

		protected Caract(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// des_caract is at base+0 among the simple fields, the slot getDesCaract reads. The
			// nested caract_vals block is at base+0 among the complex fields.
			ExchangeVariable [] simpleDefinitions = {(new ExchangeVariable_String("des_caract", "des_caract", true))};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure [] complexDefinitions = {(new CaractVals())};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Caract()
		{
			this("caract", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CaractVals getCaractVals() throws InvalidRequest
		{
			// Returns the first caract_vals occurrence. The individual values are reached through
			// its count and indexed getters.
			return (CaractVals) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public String getDesCaract() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public static class CaractVals extends ExchangeStructure
		{
			private int nInitialComplexDefinition;

			protected CaractVals(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure [] complexDefinitions = {(new CaractVal())};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public CaractVals()
			{
				this("caract_vals", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Pairs with getCaractVal. For a count of 3, the indexes to read are 0, 1 and 2, and a
			 * count of 0 leaves nothing to read.
			 */
			public int getCaractValCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public CaractVal getCaractVal(int n) throws InvalidRequest
			{
				return (CaractVal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}

			public static class CaractVal extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected CaractVal(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable [] simpleDefinitions = {(new ExchangeVariable_String("des_valor", "des_caract"))};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public CaractVal()
				{
					// By position these arguments are bRepeatable=false and bMandatory=true. The
					// protected constructor passes them to super in the order name, mandatory,
					// repeatable.
					this("caract_val", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * CaractVal registers one simple field, so offset 0 is its only slot.
				 */
				public String getDesValor() throws InvalidRequest
				{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

			}

		}

	}

}
