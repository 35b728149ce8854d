/*
 * Describes the request for the CenMamWasteCreateUpdateProdCompany exchange as a tree that is only
 * read. __CenMamWasteCreateUpdateProdCompany__ holds a Global, Global holds one CenMamCompany, and
 * CenMamCompany holds twenty-two simple variables, two Long and twenty String. Each constructor
 * appends its definitions and keeps the returned base offset. Each getter reads the slot at base
 * plus a fixed position, taking instance 0 for nested structures and casting field values to the
 * declared Java type. The types here declare only getters, and none of them writes a value.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamWasteCreateUpdateProdCompanyRequest
		extends Request, IValidable {
	public Global getGlobal() throws InvalidRequest;

	public static class Global extends ExchangeStructure {
		/**
		 * Base offset of the single CenMamCompany slot; getCenMamCompany reads it at base+0.
		 */
		private int nInitialComplexDefinition;

		public Global() {
			this("Global", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected Global(String sName, boolean isArray, boolean isFinal) {
			super(sName, isFinal, isArray);
			// This instance is registered as the definition of the slot; getCenMamCompany later
			// returns instance 0 of that slot through readFinalStructureForRead.
			ExchangeStructure[] complexs = new ExchangeStructure[] { new CenMamCompany() };
			this.nInitialComplexDefinition = this
					.appendComplexDefinitions(complexs);
		}

		public CenMamCompany getCenMamCompany() throws InvalidRequest {
			// Reads instance 0 only; the class offers no accessor for any other index in the slot.
			return (CenMamCompany) this
					.readFinalStructureForRead(this.nInitialComplexDefinition
							+ 0).readInstance(0);
		}

		public static class CenMamCompany extends ExchangeStructure {
			/**
			 * Base offset for the twenty-two variables; the getters add 0 to 21 in the same order
			 * as the simples array.
			 */
			private int nInitialSimpleDefinition;

			public CenMamCompany() {
				// Passes false for both isArray and isFinal, unlike the children of the
				// result-side Result, which pass true for isFinal.
				this("CenMam_Company", false, false);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			protected CenMamCompany(String sName, boolean isArray,
					boolean isFinal) {
				super(sName, isFinal, isArray);
				// Array order fixes each getter's offset: nif is element 3, so getNif reads
				// base+3. id_company, id_node, description and nif pass true as a third
				// constructor argument, and the other eighteen use the two-argument form.
				ExchangeVariable[] simples = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_company", "COMPANY ID",
								true),
						new ExchangeVariable_String("id_node", "NODE ID",
								true),
						new ExchangeVariable_String("description",
								"DESCRIPTION", true),
						new ExchangeVariable_String("nif", "NIF", true),
						new ExchangeVariable_String("address", "VALUE"),
						new ExchangeVariable_String("postal_code",
								"POSTAL CODE OF COMPANY"),
						new ExchangeVariable_String("town",
								"TOWN OF THE COMPANY"),
						new ExchangeVariable_String("province",
								"PROVINCE OF THE COMPANY"),
						new ExchangeVariable_String("community",
								"COMMUNITY OF THE COMPANY"),
						new ExchangeVariable_String("phone", "PHONE"),
						new ExchangeVariable_String("fax", "FAX"),
						new ExchangeVariable_String("surname_legal",
								"SURFACE LEGAL"),
						new ExchangeVariable_String("name_legal",
								"NAME LEGAL"),
						new ExchangeVariable_String("dni_legal", "DNI LEGAL"),
						new ExchangeVariable_String("charge", "CHARGE"),
						new ExchangeVariable_String("address_legal",
								"ADDRESS LEGAL"),
						new ExchangeVariable_String("town_legal",
								"TOWN LEGAL"),
						new ExchangeVariable_String("province_legal",
								"PROVINCE LEGAL"),
						new ExchangeVariable_String("postal_code_legal",
								"POSTAL CODE LEGAL"),
						new ExchangeVariable_String("phone_legal",
								"PHONE LEGAL"),
						new ExchangeVariable_String("fax_legal", "FAX LEGAL"),

						new ExchangeVariable_Long("optimist_lock",
								"OPTIMIST LOCK") };

				this.nInitialSimpleDefinition = this
						.appendSimpleDefinitions(simples);
			}

			public Long getIdCompany() throws InvalidRequest {
				// Every getter here passes false to readFieldValue. The Long cast matches the
				// ExchangeVariable_Long at position 0; shifting the array without updating the
				// offsets would pair getters with the wrong variable and could make the cast fail.
				return (Long) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)],
								false);
			}

			public String getIdNode() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)],
								false);
			}

			public String getDescription() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)],
								false);
			}

			public String getNif() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)],
								false);
			}

			public String getAddress() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)],
								false);
			}

			public String getPostalCode() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)],
								false);
			}

			public String getTown() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)],
								false);
			}

			public String getProvince() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)],
								false);
			}

			public String getCommunity() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)],
								false);
			}

			public String getPhone() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 9)],
								false);
			}

			public String getFax() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 10)],
								false);
			}

			public String getSurnameLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 11)],
								false);
			}

			public String getNameLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 12)],
								false);
			}

			public String getDniLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 13)],
								false);
			}

			public String getCharge() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 14)],
								false);
			}

			public String getAddressLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 15)],
								false);
			}

			public String getTownLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 16)],
								false);
			}

			public String getProvinceLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 17)],
								false);
			}

			public String getPostalCodeLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 18)],
								false);
			}

			public String getPhoneLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 19)],
								false);
			}

			public String getFaxLegal() throws InvalidRequest {
				return (String) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 20)],
								false);
			}

			/**
			 * optimist_lock is the last entry, index 21, and the only Long besides id_company, so
			 * it is read with a Long cast.
			 */
			public Long getOptimistLock() throws InvalidRequest {
				return (Long) this
						.readFieldValue(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 21)],
								false);
			}
		}

	}

	/**
	 * Root structure of the request; it registers Global as its single complex definition.
	 */
	public static class __CenMamWasteCreateUpdateProdCompany__
			extends ExchangeStructure {
		private int nInitialComplexDefinition;

		public __CenMamWasteCreateUpdateProdCompany__() {
			this("CenMamWasteCreateUpdateProdCompany", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __CenMamWasteCreateUpdateProdCompany__(String sName,
				boolean isArray, boolean isFinal) {
			super(sName, isFinal, isArray);
			ExchangeStructure[] complexs = new ExchangeStructure[] { new Global() };
			this.nInitialComplexDefinition = this
					.appendComplexDefinitions(complexs);
		}

		/**
		 * Like getCenMamCompany, reads instance 0 of its only slot; the interface's getGlobal has
		 * the same signature, but this class does not declare the interface.
		 */
		public Global getGlobal() throws InvalidRequest {
			return (Global) this
					.readFinalStructureForRead(this.nInitialComplexDefinition
							+ 0).readInstance(0);
		}
	}
}
