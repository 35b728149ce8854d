/*
 * Describes the request layout for a multi-concept bill regularization. A root structure holds one
 * parent bill, a group of child bill lines and a group of bills to modify, and each group is built
 * from exchange definitions registered in its constructor. Every structure class appends its
 * variables or child structures once, keeps the index that the append call returns, and reads each
 * value at that index plus a fixed offset, cast to the type declared at that position. Repeatable
 * children are read through a count getter and an indexed getter; single children are read as
 * instance 0.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Combines Request and IValidable; callers reach the three sections through these getters, and
 * each getter may throw InvalidRequest.
 */
public interface IRegulBillMultiCptRequest extends Request, IValidable
{
	ParentBill getParentBill() throws InvalidRequest;
	ChildrenBills getChildrenBills() throws InvalidRequest;
	Bills getBills() throws InvalidRequest;

	/**
	 * Root structure named RegulBillMultiCpt; its children are registered in the order ParentBill,
	 * ChildrenBills, Bills, which fixes the offsets 0, 1 and 2 that its getters use.
	 */
	static class __RegulBillMultiCpt__ extends ExchangeStructure
	{
		/**
		 * Registers the child definitions but attaches no arranger; only the public constructor
		 * attaches one. The arguments go to the superclass in the order name, mandatory,
		 * repeatable.
		 */
		protected __RegulBillMultiCpt__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			final ExchangeStructure arrStructures[] =
					{
							new ParentBill(),
							new ChildrenBills(),
							new Bills(),
					};

			// The returned index is the base that every getter adds its offset to, so it must be
			// stored before any getter runs.
			nInitialComplexDefinition = appendComplexDefinitions(arrStructures);
		}

		public __RegulBillMultiCpt__()
		{
			// Uses the local parameter order, so this is neither repeatable nor mandatory; the
			// arranger is attached only after the three child definitions exist.
			this("RegulBillMultiCpt", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Always reads instance 0, so when several parentBill instances arrive, only the first one
		 * can be reached through this method.
		 */
		public ParentBill getParentBill() throws InvalidRequest
		{
			return (ParentBill)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Offset 1 matches ChildrenBills, the second entry of the array above.
		 */
		public ChildrenBills getChildrenBills() throws InvalidRequest
		{
			return (ChildrenBills)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		/**
		 * Offset 2 matches Bills, the third and last entry; a structure added after it would take
		 * offset 3.
		 */
		public Bills getBills() throws InvalidRequest
		{
			return (Bills)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}

		/**
		 * Set once in the constructor and never changed afterwards.
		 */
		private int nInitialComplexDefinition;
	}


	/**
	 * Flat record of the parent bill's fields. Its public constructor is the only one in this file
	 * that passes true for bRepeatable.
	 */
	static class  ParentBill extends ExchangeStructure
	{
		protected ParentBill(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The array order is the contract: getter k reads slot base + k. Inserting, removing
			// or reordering an entry shifts every later getter, so it fails its cast or reads the
			// wrong field.
			final ExchangeVariable arrVariables[] =
					{
							new ExchangeVariable_Long("nBillMC", "Id of the bill"),
							new ExchangeVariable_Long("optimistLock", "Optimist Lock"),
							new ExchangeVariable_String("codState", "Code of the state of the bill", true),
							new ExchangeVariable_String("codCondPayment", "Type of condition of payment"),
							new ExchangeVariable_Date("dtPayment", "Date of payment", true),
							new ExchangeVariable_Double("billAmount", "Amount of the product", true),
							new ExchangeVariable_Long("billCurrency", "Currency of the bill", true),
							new ExchangeVariable_Double("billAmount2", "Amount of the product, converted to the currency of the user", true),
							new ExchangeVariable_Double("codTypeChange", "Type of change", true),
							new ExchangeVariable_Date("dtTypeChange",  "Date of the type of change"),
							new ExchangeVariable_Double("percentageIva", "Percentage of Iva applied to the bill"),
							new ExchangeVariable_Double("valueIva", "Amount of IVA"),
							new ExchangeVariable_Boolean("sendToSap", "To send economic information to SAP"),
							new ExchangeVariable_Date("mes_contable_padre","Countable date",true)

					};

			// Worked example: if this call returned 0, getDtPayment reads simpleDefinitions[4] and
			// getMesContablePadre reads simpleDefinitions[13], the fourteenth and last entry.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrVariables);
		}

		public ParentBill()
		{
			this("parentBill",true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * The Long cast matches the ExchangeVariable_Long at offset 0. Every getter in this file
		 * passes the same false flag to readFieldValue.
		 */
		public Long getNBillMC() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getCodState() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public String getCodCondPayment() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public Date getDtPayment() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public Double getBillAmount() throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public Long getBillCurrency() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public Double getBillAmount2() throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		/**
		 * The slot at offset 8 is declared as an ExchangeVariable_Double, which is why this getter
		 * returns Double.
		 */
		public Double getCodTypeChange() throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public Date getDtTypeChange() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public Double getPercentageIva() throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public Double getValueIva() throws InvalidRequest
		{
			return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public Boolean getSendToSap() throws InvalidRequest
		{
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		/**
		 * Offset 13 is the last array entry; a field appended at the end would take offset 14.
		 */
		public Date getMesContablePadre() throws InvalidRequest
		{
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		/**
		 * Base index for the fourteen simple definitions, assigned in the protected constructor.
		 */
		private int nInitialSimpleDefinition;
	}

	/**
	 * Container with a single complex definition, ChildInsMod, whose occurrences are read by
	 * position.
	 */
	static class ChildrenBills extends ExchangeStructure
	{
		protected ChildrenBills(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			final ExchangeStructure arrStructures[] =
					{
							new ChildInsMod(),
					};

			// Only one structure is appended, so both accessors below use offset 0 from this base.
			nInitialComplexDefinition = appendComplexDefinitions(arrStructures);
		}

		public ChildrenBills()
		{
			this("childrenBills", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Valid indexes for getChildInsMod run from 0 to this count minus 1; a count of 0 means
		 * there is no line to read.
		 */
		public int getChildInsModCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * nInstance selects which occurrence to return, for example 2 for the third child line.
		 */
		public ChildInsMod getChildInsMod(int nInstance) throws InvalidRequest
		{
			return (ChildInsMod)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
		}

		/**
		 * One child bill line, read at offsets 0 to 4. Its public constructor passes true for
		 * bMandatory.
		 */
		public static class ChildInsMod extends ExchangeStructure
		{
			protected ChildInsMod(final String strName, final boolean bRepeatable, final boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				final ExchangeVariable arrVariables[] =
						{
								new ExchangeVariable_Long("nBillChild", "Id of the bill", true),
								new ExchangeVariable_Long("optimistLock", "Optimist lock"),
								new ExchangeVariable_Double("conceptAmount", "Amount of the concept"),
								new ExchangeVariable_String("codIva", "Code of Iva applied to the concept"),
								new ExchangeVariable_Double("valIva", "Amount of IVA"),
						};

				// With a base of 0, getCodIva reads slot 3 and getValIva reads slot 4, in the same
				// order as the array above.
				nInitialSimpleDefinition = appendSimpleDefinitions(arrVariables);
			}

			public ChildInsMod()
			{
				this("childInsMod", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getNBillChild() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public Double getConceptAmount() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public String getCodIva() throws InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public Double getValIva() throws InvalidRequest
			{
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			/**
			 * Base index for the five child line fields.
			 */
			private int nInitialSimpleDefinition;
		}

		/**
		 * Base index for the single ChildInsMod definition.
		 */
		private int nInitialComplexDefinition;
	}

	/**
	 * Group of ModifyBill entries, read through a count and an index in the same way as
	 * ChildrenBills.
	 */
	static class Bills extends ExchangeStructure
	{
		protected Bills(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			final ExchangeStructure arrStructures[] =
					{
							new ModifyBill(),
					};

			nInitialComplexDefinition = appendComplexDefinitions(arrStructures);
		}

		public Bills()
		{
			this("Bills", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns how many ModifyBill occurrences were read; valid indexes are 0 to this value
		 * minus 1.
		 */
		public int getModifyBillCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Offset 0 is used because ModifyBill is the only structure registered in this group.
		 */
		public ModifyBill getModifyBill(int nInstance) throws InvalidRequest
		{
			return (ModifyBill)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
		}

		/**
		 * Each ModifyBill nests three single structures, registered as BillEmpresa,
		 * BillUnidadSuministro and Bill, which match getter offsets 0, 1 and 2. Its public
		 * constructor passes true for bMandatory.
		 */
		public static class ModifyBill extends ExchangeStructure
		{
			protected ModifyBill(final String strName, final boolean bRepeatable, final boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				final ExchangeStructure arrStructures[] =
						{
								new BillEmpresa(),
								new BillUnidadSuministro(),
								new Bill(),
						};

				nInitialComplexDefinition = appendComplexDefinitions(arrStructures);
			}

			public ModifyBill()
			{
				this("ModifyBill", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Each of the three getters reads instance 0 only.
			 */
			public BillEmpresa getBillEmpresa() throws InvalidRequest
			{
				return (BillEmpresa)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public BillUnidadSuministro getBillUnidadSuministro() throws InvalidRequest
			{
				return (BillUnidadSuministro)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
			}

			public Bill getBill() throws InvalidRequest
			{
				return (Bill)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
			}



			/**
			 * Holds one Long variable, which is read at offset 0.
			 */
			public static class BillEmpresa extends ExchangeStructure
			{
				protected BillEmpresa(final String strName, final boolean bRepeatable, final boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					final ExchangeVariable arrVariables[] =
							{
									new ExchangeVariable_Long("codEmpresa", "code of the firm"),
							};

					nInitialSimpleDefinition = appendSimpleDefinitions(arrVariables);
				}

				public BillEmpresa()
				{
					this("billEmpresa", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getCodEmpresa() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				private int nInitialSimpleDefinition;
			}

			/**
			 * Two Long variables, at offsets 0 and 1.
			 */
			public static class BillUnidadSuministro extends ExchangeStructure
			{
				protected BillUnidadSuministro(final String strName, final boolean bRepeatable, final boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					final ExchangeVariable arrVariables[] =
							{
									new ExchangeVariable_Long("nUnidadSuministro", "Supply unit"),
									new ExchangeVariable_Long("nConceptosMarco", "Frame concept", true),
							};

					nInitialSimpleDefinition = appendSimpleDefinitions(arrVariables);
				}

				public BillUnidadSuministro()
				{
					this("billUnidadSuministro", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getNUnidadSuministro() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				/**
				 * Reads the second of the two entries, nConceptosMarco.
				 */
				public Long getNConceptosMarco() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				private int nInitialSimpleDefinition;
			}

			/**
			 * The largest record, with 21 fields at offsets 0 to 20. Many getters share a return
			 * type, so a misaligned offset can still cast without error and quietly return another
			 * field's value. For example, impIva at 10 and codTipoCambio at 11 are both Double.
			 */
			public static class Bill extends ExchangeStructure
			{
				protected Bill(final String strName, final boolean bRepeatable, final boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					final ExchangeVariable arrVariables[] =
							{
									new ExchangeVariable_Long("nFacturas", "Id of the bill"),
									new ExchangeVariable_String("codFactura", "Code of the bill"),
									new ExchangeVariable_Long("codVersion", "Code of the version of the bill", true),
									new ExchangeVariable_String("codEstado", "Code of the state of the bill", true),
									new ExchangeVariable_Date("fecAlta", "Date of register a new bill", true),
									new ExchangeVariable_Date("fecFactura", "Date of the bill", true),
									new ExchangeVariable_Double("impFact", "Amount of the product"),
									new ExchangeVariable_Double("impFactDos", "Amount currency system", true),
									new ExchangeVariable_Double("impFactSist", "Total bill"),
									new ExchangeVariable_Long("nMonedaFact", "Currency of the bill", true),
									new ExchangeVariable_Double("impIva", "Type of the change"),
									new ExchangeVariable_Double("codTipoCambio", "Type of the change"),
									new ExchangeVariable_Long("codDesvio", "Code of the deviation"),
									new ExchangeVariable_Double("ivaRepercutido","Repercutid iva in porcent"),
									new ExchangeVariable_Double("ivaRepercutidoMoneda","repercutid iva in value"),
									new ExchangeVariable_String("codCondicionPago","Type of pay condition"),
									new ExchangeVariable_String("codigoIva","IVA code"),
									new ExchangeVariable_Long("optimistLock", "Optimist Lock"),
									new ExchangeVariable_Date("fec_tip_cambio", "Date of change type"),
									new ExchangeVariable_String("tip_doc", "type of document"),
									new ExchangeVariable_Date("fec_contable", "Date countable. Only used with multiconcept bills")
							};

					// With a base of 0, getCodigoIva reads slot 16 and getFecContable reads slot
					// 20. getNFacturas and getOptimistLock both return Long, so swapping their
					// offsets 0 and 17 would raise no exception.
					nInitialSimpleDefinition = appendSimpleDefinitions(arrVariables);
				}

				public Bill()
				{
					this("bill", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getNFacturas() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public String getCodFactura() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Long getCodVersion() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public String getCodEstado() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public Date getFecAlta() throws InvalidRequest
				{
					return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public Date getFecFactura() throws InvalidRequest
				{
					return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public Double getImpFact() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				public Double getImpFactDos() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				public Double getImpFactSist() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				public Long getNMonedaFact() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}

				/**
				 * Offset 10 is impIva, declared as an ExchangeVariable_Double.
				 */
				public Double getImpIva() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}

				public Double getCodTipoCambio() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}

				public Long getCodDesvio() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}
				public Double getIvaRepercutido() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}
				public Double getIvaRepercutidoMoneda() throws InvalidRequest
				{
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}
				public String getCodCondicionPago() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}

				public String getCodigoIva() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}

				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}

				/**
				 * Offset 18 holds fec_tip_cambio, a Date; the Java name drops the underscores but
				 * the slot is found by position, not by name.
				 */
				public Date getFecTipCambio() throws InvalidRequest
				{
					return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
				}

				public String getTipDoc() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
				}

				/**
				 * Offset 20 is the last array entry.
				 */
				public Date getFecContable() throws InvalidRequest
				{
					return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
				}

				private int nInitialSimpleDefinition;
			}


			/**
			 * Base index for the three nested structures of one ModifyBill.
			 */
			private int nInitialComplexDefinition;
		}

		/**
		 * Base index for the single ModifyBill definition.
		 */
		private int nInitialComplexDefinition;
	}
}
