/*
 * Defines the request layout for creating or updating a production process as a tree of exchange
 * structures read through typed getters. The root holds one CenMamProcess, which holds one
 * ProcessData with five scalar fields and a list of CenMamProcessAccr entries. Each accrual entry
 * has its own scalars plus lists of CenMamProcessRawMaterial and CenMamProcessFinalProd entries.
 * Each protected constructor appends its definitions and keeps the returned base index. Every
 * getter reads at that base plus the item's position in the constructor's array. Callers walk down
 * with getCenMamProcess().getProcessData(), then use each count getter to bound the matching
 * indexed getter.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract whose own accessor returns the top-level CenMamProcess; the nested classes
 * below define the layout it is read from.
 */
public interface ICenMamWasteCreateUpdateProdProcessRequest extends Request, IValidable {
	public CenMamProcess getCenMamProcess()
			throws InvalidRequest;

	public static class __CenMamWasteCreateUpdateProdProcess__ extends ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions; the single CenMamProcess definition
		 * sits at this value + 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamWasteCreateUpdateProdProcess__(String strName, boolean bRepeatable, boolean bMandatory) {
			// Forwards the flags to the superclass with mandatory ahead of repeatable, the reverse
			// of this constructor's parameter order; the same swap appears in every structure
			// below.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] fsArray = { new CenMamProcess() };

			nInitialComplexDefinition = appendComplexDefinitions(fsArray);
		}

		public __CenMamWasteCreateUpdateProdProcess__() {
			this("CenMamWasteCreateUpdateProdProcess", false, false);

			// The arranger gets this structure only after the protected constructor has appended
			// all definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamProcess getCenMamProcess()
				throws InvalidRequest {
			// Reads instance 0 of the first complex definition, so only the first CenMamProcess
			// present is returned.
			return (CenMamProcess) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class CenMamProcess extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected CenMamProcess(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] fsArray = {
					new ProcessData() };

			nInitialComplexDefinition = appendComplexDefinitions(fsArray);
		}

		public CenMamProcess() {
			this("CenMam_Process", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ProcessData getProcessData()
				throws InvalidRequest {
			// Same single-instance read one level down: instance 0 of the ProcessData definition.
			return (ProcessData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public static class ProcessData extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected ProcessData(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Array order fixes each field's offset: id_process 0, id_center 1, description 2,
				// order 3, optimist_lock 4. The getters below hard-code these offsets, so
				// inserting or reordering an entry shifts every later getter.
				ExchangeVariable[] fsArray = { new ExchangeVariable_Long("id_process", "COMPANY ID", true),
						new ExchangeVariable_Long("id_center", "CENTER ID", true),
						new ExchangeVariable_String("description", "DESCRIPTION", true),
						new ExchangeVariable_Long("order", "ORDER"),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK") };

				nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);

				// The accrual list is appended after the simple fields and keeps its own base in
				// nInitialComplexDefinition, separate from the simple base.
				ExchangeStructure[] fsArray1 = { new CenMamProcessAccr() };

				nInitialComplexDefinition = appendComplexDefinitions(fsArray1);

			}

			public ProcessData() {
				this("Process_Data", false, false);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Pairs with getCenMamProcessAccr: looping idx from 0 while it is below this count
			 * visits each accrual entry.
			 */
			public int getCenMamProcessAccrCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public CenMamProcessAccr getCenMamProcessAccr(int idx)
					throws InvalidRequest {
				return (CenMamProcessAccr) readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(idx);
			}

			public Long getIdProcess() throws InvalidRequest {
				// With simple base n, this reads simpleDefinitions[n + 0]; getOrder, for example,
				// reads n + 3.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getIdCenter() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getDescription() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public Long getOrder() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public static class CenMamProcessAccr extends ExchangeStructure {
				private int nInitialSimpleDefinition;
				private int nInitialComplexDefinition;

				protected CenMamProcessAccr(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Offsets: id_process_accr 0, date_accr 1, power 2, energy 3, optimist_lock 4.
					// date_accr is the only DateTime field, which is why getDateAccr casts to
					// java.util.Date.
					ExchangeVariable[] fsArray = { new ExchangeVariable_Long("id_process_accr", "COMPANY ACCR ID", true),
							new ExchangeVariable_DateTime("date_accr", "DATE ACCR", true),
							new ExchangeVariable_Long("power", "POWER"),
							new ExchangeVariable_Long("energy", "ENERGY"),
							new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK") };

					nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);

					// Complex order matters: raw materials sit at base + 0 and final products at
					// base + 1, matching the count and indexed getters below.
					ExchangeStructure[] fsArray1 = { new CenMamProcessRawMaterial(), new CenMamProcessFinalProd() };

					nInitialComplexDefinition = appendComplexDefinitions(fsArray1);

				}

				public CenMamProcessAccr() {
					// Passes bRepeatable false and bMandatory true; after the swap, the superclass
					// receives (name, true, false).
					this("CenMam_Process_Accr", false, true);

					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public int getCenMamProcessRawMaterialCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public CenMamProcessRawMaterial getCenMamProcessRawMaterial(int idx)
						throws InvalidRequest {
					return (CenMamProcessRawMaterial) readFinalStructureForRead(nInitialComplexDefinition + 0)
							.readInstance(idx);
				}

				public int getCenMamProcessFinalProdCount() throws InvalidRequest {
					// Offset 1 selects CenMamProcessFinalProd, the second entry of fsArray1;
					// offset 0 would read raw materials instead.
					return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
				}

				public CenMamProcessFinalProd getCenMamProcessFinalProd(int idx)
						throws InvalidRequest {
					return (CenMamProcessFinalProd) readFinalStructureForRead(nInitialComplexDefinition + 1)
							.readInstance(idx);
				}

				public Long getIdProcessAccr() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Date getDateAccr() throws InvalidRequest {
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public Long getPower() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public Long getEnergy() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public Long getOptimistLock() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public static class CenMamProcessRawMaterial extends ExchangeStructure {
					private int nInitialSimpleDefinition;

					protected CenMamProcessRawMaterial(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bMandatory, bRepeatable);
						// Leaf structure with no complex children. Offsets:
						// id_process_raw_material 0, description 1, cnbs 2, quantity 3,
						// optimist_lock 4.
						ExchangeVariable[] fsArray = { new ExchangeVariable_Long("id_process_raw_material",
								"FINAL PRODUCT ID", true),
								new ExchangeVariable_String("description", "DESCRIPTION", true),
								new ExchangeVariable_String("cnbs", "CNBS", true),
								new ExchangeVariable_Long("quantity", "QUANTITY KGS"),
								new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK") };

						nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);

					}

					public CenMamProcessRawMaterial() {
						this("CenMam_Process_Raw_Material", false, true);

						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public Long getIdProcessRawMaterial() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public String getDescription() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public String getCnbs() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public Long getQuantity() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public Long getOptimistLock() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}
				}

				public static class CenMamProcessFinalProd extends ExchangeStructure {

					private int nInitialSimpleDefinition;

					protected CenMamProcessFinalProd(String strName, boolean bRepeatable, boolean bMandatory) {

						super(strName, bMandatory, bRepeatable);
						// Unlike the raw material layout, units takes offset 4, which pushes
						// optimist_lock to 5.
						ExchangeVariable[] fsArray = { new ExchangeVariable_Long("id_process_final", "FINAL PRODUCT ID",
								true),
								new ExchangeVariable_String("description", "DESCRIPTION", true),
								new ExchangeVariable_String("cnbs", "CNBS", true),
								new ExchangeVariable_Long("quantity", "QUANTITY"),
								new ExchangeVariable_String("units", "UNITS"),
								new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK") };

						nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);
					}

					public CenMamProcessFinalProd() {
						this("CenMam_Process_Final_Prod", false, true);

						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public Long getIdProcessFinal() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public String getDescription() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public String getCnbs() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public Long getQuantity() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public String getUnits() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public Long getOptimistLock() throws InvalidRequest {
						// Offset 5, not 4, because units occupies 4 in this structure.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}
				}
			}

		}

	}
}
