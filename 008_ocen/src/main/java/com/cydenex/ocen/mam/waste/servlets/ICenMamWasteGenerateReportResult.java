package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Result of the CenMamWasteGenerateReport service.</p>
 * <p>This structure extends from Result basic structure and it also goes to
 * inherit methods which write or read values, structures (information) on it.</p>
 *
 */
public interface ICenMamWasteGenerateReportResult extends isf.servlets.Result, IValidable {

	/**
	 * Sets the report result structure.
	 * @param theSetWoTemporaryPath	the result structure.
	 * @throws InvalidResult if the result is not valid
	 */
	public void setResult(Result theSetWoTemporaryPath) throws InvalidResult;


	/**
	 * Root exchange structure of the CenMamWasteGenerateReport result.
	 *
	 */
	public class __CenMamWasteGenerateReport__ extends ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions. The single Result child sits at offset
		 * 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor with the structure name, whether it can be repeated and whether it is mandatory.
		 */
		protected __CenMamWasteGenerateReport__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			// The superclass receives mandatory before repeatable, the reverse of this
			// constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new Result()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Default constructor with the initial values and the nude arranger.
		 */
		public __CenMamWasteGenerateReport__() {
			this("CenMamWasteGenerateReport", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Sets the report result structure.
		 * @param theSetWoTemporaryPath	the result structure.
		 * @throws InvalidResult if the result is not valid
		 */
		public void setResult(Result theSetWoTemporaryPath) throws InvalidResult {
			// Write and update must use the same offset. Both refer to the one Result child
			// appended in the constructor.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(theSetWoTemporaryPath);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
	}

	/**
	 * This class is declared in an interface, so it is implicitly public and static. Its name
	 * hides isf.servlets.Result in this file, which is why the interface header names the
	 * framework type fully qualified.
	 */
	public class Result extends ExchangeStructure {

		/**
		 * Base index for the ResultList child that addResultList and removeResultList operate on.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor with the structure name, whether it can be repeated and whether it is mandatory.
		 */
		protected Result(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new ResultList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Default constructor with the initial values and the nude arranger.
		 */
		public Result() {
			this("Result", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Adds an entry to the result list.
		 * @param theSetWoTemporaryPath	the entry to add.
		 * @throws InvalidResult if the result is not valid
		 */
		public void addResultList(ResultList theSetWoTemporaryPath) throws InvalidResult {
			// Each call adds one ResultList row under the same child definition, then refreshes
			// that definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(theSetWoTemporaryPath);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * Removes an entry from the result list.
		 * @param theSetWoTemporaryPath	index of the entry to remove.
		 * @throws InvalidResult if the result is not valid
		 */
		public void removeResultList(int theSetWoTemporaryPath) throws InvalidResult {
			// The argument is an index into the rows added so far, not a row object.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(theSetWoTemporaryPath);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		
		/**
		 * One report row: eight simple fields and a nested list of GestList entries.
		 */
		public static class ResultList extends ExchangeStructure{
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			
			protected ResultList(final String strName, final boolean bRepeatable, final boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				
				// Setters 0 to 7 follow this order. Every field except id_w is a String, including
				// amout, n_month and total, so numbers are set as text.
				ExchangeVariable[] simpleDefinitions ={ 
					new ExchangeVariable_Long("id_w", "Codigo del residuo", true),
					new ExchangeVariable_String("des_w", "descripcion del residuo", true),
					new ExchangeVariable_String("nac", "Lista concatenada de codigos nacionales"),
					new ExchangeVariable_String("onu", "Lista concatenada de codigos nacionales"),
					new ExchangeVariable_String("ler", "Lista concatenada de codigos nacionales"),
					new ExchangeVariable_String("amout", "Cantidad de residuos almacenados"),
					new ExchangeVariable_String("n_month", "Numero de meses residuos almacenado"),
					new ExchangeVariable_String("total", "Total") 
				};
				// Simple and complex definitions each get their own base index. In the setters,
				// offset 0 therefore means a different entry depending on which array is indexed.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
				ExchangeStructure[] complexDefinitions ={
					new GestList()
				}; 
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
			/**
			 * Default constructor with the initial values and the nude arranger.
			 */
			public ResultList() {
				// The entry is passed as not repeatable and mandatory, which is the reverse of
				// what the root structures pass.
				this("Result_List", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * This appends one GestList entry to this row's nested list at complex offset 0.
			 */
			public void addGestList(GestList theSetWoTemporaryPath) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(theSetWoTemporaryPath);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			
			/**
			 * Removes an entry from the gest_list.
			 * @param theSetWoTemporaryPath	index of the entry to remove.
			 * @throws InvalidResult if the result is not valid
			 */
			public void removeGestList(int theSetWoTemporaryPath) throws InvalidResult {
				// The argument is an index into this row's GestList entries.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(theSetWoTemporaryPath);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
				
			/**
			 * Sets the waste code.
			 *
			 * @param theIdW			the waste code
			 * @throws InvalidResult if the value is not valid
			 */
			public void setIdW(Long theIdW) throws InvalidResult {	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], theIdW);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setDesW(String des_W) throws InvalidResult {	
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], des_W);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			public void setNac(String nac) throws InvalidResult{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], nac);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			public void setOnu(String onu) throws InvalidResult{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], onu);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			public void setLer(String ler) throws InvalidResult{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], ler);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			public void setAmout(String amout) throws InvalidResult{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], amout);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			public void setNMonth(String n_month) throws InvalidResult{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], n_month);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			public void setTotal(String total) throws InvalidResult{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], total);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			

			
			
			/**
			 * One entry of a row's nested list, holding five String fields.
			 */
			public static class GestList extends ExchangeStructure{
				private int nInitialSimpleDefinition;
				
				protected GestList(final String strName, final boolean bRepeatable, final boolean bMandatory){
					super(strName, bMandatory, bRepeatable);
					
					// Positions 0 to 4 match setRSoc, setNif, setNiri, setCant and setDcs, in that
					// order.
					ExchangeVariable[] simpleDefinitions ={
						new ExchangeVariable_String("r_soc", "Razon social", true),
						new ExchangeVariable_String("nif", "Nif"),
						new ExchangeVariable_String("niri", "Niri"),
						new ExchangeVariable_String("cant", "Cantidad"),
						new ExchangeVariable_String("dcs", "D.C.S", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
				/**
				 * Default constructor with the initial values and the nude arranger.
				 */
				public GestList() {
					// The exchange name is lowercase "gest_list", unlike "Result_List" above. It
					// is passed as not repeatable and mandatory.
					this("gest_list", false, true);

					writeArranger(new StructureArrangerNudeImpl(this));
				}
				
				public void setRSoc(String rSoc) throws InvalidResult {			
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], rSoc);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				
				public void setNif(String nif) throws InvalidResult {			
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nif);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				
				public void setNiri(String niri) throws InvalidResult {			
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], niri);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}
				
				public void setCant(String cant) throws InvalidResult {			
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], cant);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}
				
				public void setDcs(String dcs) throws InvalidResult {			
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], dcs);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}
			}
		}
	}
}
