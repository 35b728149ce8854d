/*
 * Defines the result of an existences PCI report as nested exchange structures: a root structure
 * that holds a values list, and a list that holds repeatable Values rows of 37 named fields.
 * Callers fill each Values row through its typed setters, add the rows to a ValuesList with
 * addValues, and hand the list to the root with setValuesList. Every accessor finds its definition
 * by adding a fixed offset to the base index saved from the append call in its constructor, so the
 * order of each definition array is what the accessors rely on. The root also keeps a static
 * Session that all its instances share.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

@SuppressWarnings("unused")
public interface IReportExistencesPciResult extends Result, IValidable
{
	/**
	 * Receives the finished list of rows; the nested root class below has a method with this same
	 * signature that stores the list.
	 */
	public void setValuesList(ValuesList myValuesList) throws InvalidResult;

//
// protected Structure's definitions
//
	public static class __ReportExistencesPci__ extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendComplexDefinitions; the constructor appends only a
		 * ValuesList definition, so offset 0 from this base addresses it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The field is static, so writeSession called on any instance replaces the Session that
		 * every instance of this class then reads.
		 */
		static Session SESSION = new Session()
		{
			@Override
			protected Session initialValue() { return new Session(); }
		};

//
// protected Structure's constructors
//
		protected __ReportExistencesPci__(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// This local array shadows the inherited complexDefinitions field; the methods below
			// read the field, not this array, and index it with the saved base.
			ExchangeStructure[] complexDefinitions = { /*complexDefinitions*/
				new ValuesList(),
			};
			// The returned base must be stored before any accessor runs, because every accessor
			// adds its offset to it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

//
// public's constructors
//
		public __ReportExistencesPci__()
		{
			// The protected constructor only registers the definitions; this public one fixes the
			// name, passes false for both flags and then attaches the arranger.
			this("reportExistencesPci", false, false);
			// The ExchangeStructure3 classes in this file all get StructureArrangerNudeImpl2,
			// while the request structures use StructureArrangerNudeImpl.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

//
// public's methods
//
		void writeSession(Session session)
		{ SESSION = session; }
		/**
		 * Returns the shared static Session, which is either the initial anonymous instance or the
		 * last one given to writeSession.
		 */
		Session readSession()
		{ return SESSION; }

		public void setValuesList(ValuesList myValuesList) throws InvalidResult
		{
			// writeOnlyInstance stores the given list in the single complex slot at offset 0; the
			// next line then runs the update on the same definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myValuesList);
			// The write and the update must use the same offset, here 0; a second complex
			// definition would need offset 1 in both calls.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
//
// ExchangeStructure "Values List" definition...
//
	public static class ValuesList extends ExchangeStructure3
	{
		/**
		 * Base index for this list's single complex definition, the Values row type, which is
		 * always reached at offset 0.
		 */
		private int nInitialComplexDefinition;

//
// protected Structure's constructors
//
		protected ValuesList(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { /*complexDefinitions*/
				new Values(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

//
// public's constructors
//
		public ValuesList()
		{
			// The list itself is named "valuesList" with both flags false; the repeatable part is
			// the Values row inside it.
			this("valuesList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

//
// public's methods
//
		public void addValues(Values myValues) throws InvalidResult
		{
			// Appends one Values row through addInstance and then updates the same complex
			// definition, so rows are added one call at a time.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myValues);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * n is the position of the row to drop, passed unchanged to removeInstance, followed by
		 * the same update that addValues performs.
		 */
		public void removeValues(int n) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

//
// ExchangeStructure "Values" definition...
//
		public static class Values extends ExchangeStructure3
		{
			/**
			 * Base index for the 37 simple definitions; the setters use offsets 0 to 36 from it.
			 */
			private int nInitialSimpleDefinition;

//
// protected Structure's constructors
//
			protected Values(java.lang.String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// The order of this array is the index table for the setters: etiquetaPci is the
				// seventeenth entry, so setEtiquetaPci uses offset 16, and inserting or moving an
				// entry shifts every later offset. Only codCentral and codTipoCombustible pass a
				// third true argument, and both origin code entries have empty descriptions.
				ExchangeVariable[] simpleDefinitions = { /*simpleDefinitions*/
					new ExchangeVariable_Long("codCentral", "Identificador de la central", true),
					new ExchangeVariable_Long("codTipoCombustible", "Tipo combustible", true),
					new ExchangeVariable_Long("codSubtipoCombustible", "Subtipo combustible"),
					new ExchangeVariable_Long("nCombustible", "Combustible"),
					new ExchangeVariable_Long("codUnidadExist", "Unidad de existencias"),
					new ExchangeVariable_Double("participacion", "Participacion de UF en la central"),
					new ExchangeVariable_Long("numMes", "Número de mes"),
					new ExchangeVariable_Int("mesCerrado", "Mes cerrado o abierto"),
					new ExchangeVariable_Double("cantExistencias", "Cantidad en existencias"),
					new ExchangeVariable_Double("valExistencias", "Valoracion de existencias"),
					new ExchangeVariable_Double("cantCompras", "Cantidad compras"),
					new ExchangeVariable_Double("valCompras", "Valoración compras"),
					new ExchangeVariable_Double("cantConsumos", "Cantidad consumos"),
					new ExchangeVariable_Double("valConsumos", "Valoracion consumos"),
					new ExchangeVariable_Double("cantExpediciones", "Cantidad expedicines"),
					new ExchangeVariable_Double("valExpediciones", "Valoracion expediciones"),
					new ExchangeVariable_String("etiquetaPci", "Cabecera PCI"),
					new ExchangeVariable_String("etiquetaTermias", "Cabecera Termias"),
					new ExchangeVariable_Double("pciExistencias", "PCI en existencias"),
					new ExchangeVariable_Double("pciCompras", "Cantidad PCI compras"),
					new ExchangeVariable_Double("pciComprasFactorH", "Factor Humedad PCI compras"),
					new ExchangeVariable_Double("pciConsumos", "PCI consumos"),
					new ExchangeVariable_Double("pciConsumosFactorH", "Factor Humedad PCI consumos"),
					new ExchangeVariable_Double("pciExpediciones", "PCI expediciones"),
					new ExchangeVariable_Double("pciExpedicionesFactorH", "Factor Humedad PCI expediciones"),
					new ExchangeVariable_Double("regulCompras", "Regul Compras"),
					new ExchangeVariable_Long("CodOrigenParametro", ""),
					new ExchangeVariable_String("etiquetaPcs", "Cabecera PCS"),
					new ExchangeVariable_String("etiquetaTermiasPcs", "Cabecera Termias PCS"),
					new ExchangeVariable_Double("pcsExistencias", "PCS en existencias"),
					new ExchangeVariable_Double("pcsCompras", "Cantidad PCS compras"),
					new ExchangeVariable_Double("pcsComprasFactorH", "Factor Humedad PCS compras"),
					new ExchangeVariable_Double("pcsConsumos", "PCS consumos"),
					new ExchangeVariable_Double("pcsConsumosFactorH", "Factor Humedad PCS consumos"),
					new ExchangeVariable_Double("pcsExpediciones", "PCS expediciones"),
					new ExchangeVariable_Double("pcsExpedicionesFactorH", "Factor Humedad PCS expediciones"),
					new ExchangeVariable_Long("CodOrigenParametroPcs", ""),
				};
				// Storing this base is what lets each setter turn its fixed offset into a position
				// in the inherited simpleDefinitions field.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

//
// public's constructors
//
			public Values()
			{
				// Passes true for the repeatable flag, so a ValuesList can hold many of these
				// rows.
				this("values", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

//
// public's methods
//
			public void setCodCentral(java.lang.Long myCodCentral) throws InvalidResult
			{
				// Each setter writes the value into its definition and then calls
				// updateSimpleStructure on the same definition; a new setter should keep both
				// calls and the same offset.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodCentral);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setCodTipoCombustible(java.lang.Long myCodTipoCombustible) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodTipoCombustible);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodSubtipoCombustible(java.lang.Long myCodSubtipoCombustible) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodSubtipoCombustible);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setNCombustible(java.lang.Long myNCombustible) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myNCombustible);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setCodUnidadExist(java.lang.Long myCodUnidadExist) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myCodUnidadExist);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Participacion is the first Double field, at offset 5; the fields before it are all
			 * Long.
			 */
			public void setParticipacion(java.lang.Double myParticipacion) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myParticipacion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			public void setNumMes(java.lang.Long myNumMes) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myNumMes);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			/**
			 * The only setter that takes a primitive, boxed into an Integer before the write, so
			 * unlike the wrapper-typed setters it can never pass null.
			 */
			public void setMesCerrado(int myMesCerrado) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], new java.lang.Integer(myMesCerrado));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			public void setCantExistencias(java.lang.Double myCantExistencias) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myCantExistencias);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			public void setValExistencias(java.lang.Double myValExistencias) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myValExistencias);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			public void setCantCompras(java.lang.Double myCantCompras) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myCantCompras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			public void setValCompras(java.lang.Double myValCompras) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myValCompras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			public void setCantConsumos(java.lang.Double myCantConsumos) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myCantConsumos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

			public void setValConsumos(java.lang.Double myValConsumos) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myValConsumos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}

			public void setCantExpediciones(java.lang.Double myCantExpediciones) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myCantExpediciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}

			public void setValExpediciones(java.lang.Double myValExpediciones) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myValExpediciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}

			/**
			 * Offsets 16 and 17 hold String labels for the PCI block; the label setters pass
			 * Strings, not numbers.
			 */
			public void setEtiquetaPci(java.lang.String myEtiquetaPci) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myEtiquetaPci);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
			}

			public void setEtiquetaTermias(java.lang.String myEtiquetaTermias) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myEtiquetaTermias);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
			}

			/**
			 * The PCI quantities take offsets 18 to 24: existences, then purchases, consumption
			 * and dispatches, each followed by its humidity factor.
			 */
			public void setPciExistencias(java.lang.Double myPciExistencias) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], myPciExistencias);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
			}

			public void setPciCompras(java.lang.Double myPciCompras) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], myPciCompras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
			}

			public void setPciComprasFactorH(java.lang.Double myPciComprasFactorH) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], myPciComprasFactorH);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
			}

			public void setPciConsumos(java.lang.Double myPciConsumos) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], myPciConsumos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
			}

			public void setPciConsumosFactorH(java.lang.Double myPciConsumosFactorH) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], myPciConsumosFactorH);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
			}

			public void setPciExpediciones(java.lang.Double myPciExpediciones) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], myPciExpediciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
			}

			public void setPciExpedicionesFactorH(java.lang.Double myPciExpedicionesFactorH) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], myPciExpedicionesFactorH);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
			}

			/**
			 * regulCompras, at offset 25, has no PCS counterpart, which is why the PCS offsets
			 * below are not a single shift of the PCI ones.
			 */
			public void setRegulCompras(java.lang.Double myRegulCompras) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], myRegulCompras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
			}

			/**
			 * Offset 26 sits after regulCompras; its PCS twin, setCodOrigenParametroPcs, is at 36,
			 * ten places later.
			 */
			public void setCodOrigenParametro(java.lang.Long myCodOrigenParametro) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], myCodOrigenParametro);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
			}

			/**
			 * The PCS block repeats the PCI layout eleven places later: etiquetaPci at 16 becomes
			 * etiquetaPcs at 27, and pciExpedicionesFactorH at 24 becomes pcsExpedicionesFactorH
			 * at 35.
			 */
			public void setEtiquetaPcs(java.lang.String myEtiquetaPcs) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27], myEtiquetaPcs);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);
			}

			public void setEtiquetaTermiasPcs(java.lang.String myEtiquetaTermiasPcs) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28], myEtiquetaTermiasPcs);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);
			}

			/**
			 * pcsExistencias at 29 mirrors pciExistencias at 18, following the same plus-eleven
			 * rule.
			 */
			public void setPcsExistencias(java.lang.Double myPcsExistencias) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29], myPcsExistencias);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);
			}

			public void setPcsCompras(java.lang.Double myPcsCompras) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 30], myPcsCompras);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 30]);
			}

			/**
			 * Humidity factor for PCS purchases at offset 31, the twin of pciComprasFactorH at 20.
			 */
			public void setPcsComprasFactorH(java.lang.Double myPcsComprasFactorH) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 31], myPcsComprasFactorH);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 31]);
			}

			public void setPcsConsumos(java.lang.Double myPcsConsumos) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 32], myPcsConsumos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 32]);
			}

			public void setPcsConsumosFactorH(java.lang.Double myPcsConsumosFactorH) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 33], myPcsConsumosFactorH);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 33]);
			}

			public void setPcsExpediciones(java.lang.Double myPcsExpediciones) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 34], myPcsExpediciones);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 34]);
			}

			/**
			 * Offset 35 is the last PCS quantity; only the origin code follows it.
			 */
			public void setPcsExpedicionesFactorH(java.lang.Double myPcsExpedicionesFactorH) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 35], myPcsExpedicionesFactorH);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 35]);
			}

			/**
			 * Offset 36 is the final entry of the 37-entry array, so a new field appended to the
			 * array would take offset 37.
			 */
			public void setCodOrigenParametroPcs(java.lang.Long myCodOrigenParametroPcs) throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 36], myCodOrigenParametroPcs);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 36]);
			}
		}
	}
}
