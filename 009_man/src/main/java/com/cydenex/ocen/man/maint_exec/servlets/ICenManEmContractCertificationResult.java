package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interface for generic access to server result of servlet <code>CenManEmContractCertification</code>
 * based on class <code>isf.servlets.Result</code> and implementing <code>isf.servlets.IValidable</code>
 * 
 */
public interface ICenManEmContractCertificationResult extends Result,
		IValidable {

	/**
	 * <ul>
	 * <li>access method for setting <code>CenManEmCertification</code>
	 * objects
	 * 
	 * @param value
	 * @throws InvalidResult
	 */
	void setCenManEmCertification(CenManEmCertification value)
			throws InvalidResult;

	/**
	 * Root structure of the result. It uses the same name as the request root but is a distinct
	 * type from the request's class of the same simple name.
	 */
	static class __CenManEmContractCertification__ extends
			ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare complex definitions
		 */
		{
			// CenManEmCertification here resolves to this interface's nested class, not the
			// request's, so the two types cannot be exchanged.
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new CenManEmCertification() };

			// This initializer runs before the constructor body, so the definition exists before
			// writeArranger. Adding an initializer to the field declared below would overwrite
			// this value.
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefs);
		}

		/**
		 * <ul>
		 * <li>inner complex instance index
		 */
		private int nInitialComplexDefinition;

		/**
		 * <ul>
		 * <li>constructor
		 * 
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected __CenManEmContractCertification__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			// The superclass receives mandatory before repeatable, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
		}

		/**
		 * <ul>
		 * <li>default attributes constructor
		 * 
		 */
		public __CenManEmContractCertification__() {
			this("CenMan_em_contract_certification", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <ul>
		 * <li>access method for setting <code>CenManEmCertification</code>
		 * objects
		 * 
		 * @param value
		 * @throws InvalidResult
		 */
		public void setCenManEmCertification(CenManEmCertification value)
				throws InvalidResult {
			// writeOnlyInstance stores a single instance, unlike the addInstance call used for the
			// certification list.
			this.complexDefinitions[this.nInitialComplexDefinition + 0]
					.writeOnlyInstance(value);
			// The update receives the same definition, at the same offset, that was just written.
			// Keep the two calls paired and in this order.
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

	}

	/**
	 * Unlike the request version, this carries no cod_contratista and holds only the
	 * Certifications structure.
	 */
	public static class CenManEmCertification extends
			ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare complex definitions
		 */
		{
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new Certifications() };

			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefs);
		}

		/**
		 * <ul>
		 * <li>inner complex instances index
		 */
		private int nInitialComplexDefinition;

		/**
		 * <ul>
		 * <li>constructor
		 * 
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected CenManEmCertification(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
		}

		/**
		 * <ul>
		 * <li>default attributes constructor
		 * 
		 */
		public CenManEmCertification() {
			this("CenMan_em_certification", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <ul>
		 * <li>access method for setting <code>Certifications</code> objects
		 * 
		 * @param value
		 * @throws InvalidResult
		 */
		public void setCertifications(Certifications value)
				throws InvalidResult {
			this.complexDefinitions[this.nInitialComplexDefinition + 0]
					.writeOnlyInstance(value);
			// The update uses the same offset as the write above.
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Entries are added one at a time through addCertification. The default constructor passes
		 * true for bRepeatable.
		 */
		public static class Certifications extends ExchangeStructure {

			/**
			 * <ul>
			 * <li>declare complex definitions
			 */
			{
				ExchangeStructure[] complexDefs = new ExchangeStructure[] { new Certification() };

				nInitialComplexDefinition = this
						.appendComplexDefinitions(complexDefs);
			}

			/**
			 * <ul>
			 * <li>inner complex instances index
			 */
			private int nInitialComplexDefinition;

			/**
			 * <ul>
			 * <li>constructor
			 * 
			 * @param strName
			 * @param bRepeatable
			 * @param bMandatory
			 */
			protected Certifications(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
			}

			/**
			 * <ul>
			 * <li>default attributes constructor
			 * 
			 */
			public Certifications() {
				this("certifications", true, false);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * <ul>
			 * <li>access method for adding <code>certification</code> objects
			 * 
			 * @param value
			 * @throws InvalidResult
			 */
			public void addCertification(Certification value)
					throws InvalidResult {
				// Called once per certification, unlike the single-instance setters that use
				// writeOnlyInstance.
				this.complexDefinitions[this.nInitialComplexDefinition + 0]
						.addInstance(value);
				this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
			}

			/**
			 * cod_contratista sits here at offset 1, so every later field is one offset higher
			 * than in the request. For example, des_organismo is 4 here and 3 there.
			 */
			public static class Certification extends ExchangeStructure {

				/**
				 * <ul>
				 * <li>declare simple definitions
				 */
				{
					/**
					 * <ul>
					 * <li>simple definitions
					 */
					ExchangeVariable[] simpleDefs = new ExchangeVariable[] {
							new ExchangeVariable_Long("id_certific",
									"id_certific", true),
							new ExchangeVariable_Long("cod_contratista",
									"cod_contratista", true),
							new ExchangeVariable_String("cod_certific",
									"cod_certific", true),
							new ExchangeVariable_Date("fec_certific",
									"fec_certific", true),
							new ExchangeVariable_String("des_organismo",
									"des_organismo"),
							new ExchangeVariable_Long("optimist_lock",
									"optimist_lock", true) };

					// The setter offsets follow this order: id_certific 0, cod_contratista 1,
					// cod_certific 2, fec_certific 3, des_organismo 4, optimist_lock 5.
					this.nInitialSimpleDefinition = this
							.appendSimpleDefinitions(simpleDefs);
				}

				/**
				 * <ul>
				 * <li>inner simple definitions index
				 */
				private int nInitialSimpleDefinition;

				/**
				 * <ul>
				 * <li>constructor
				 * 
				 * @param strName
				 * @param bRepeatable
				 * @param bMandatory
				 */
				protected Certification(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
				}

				/**
				 * <ul>
				 * <li>default attributes constructor
				 * 
				 */
				public Certification() {
					this("certification", false, true);
					this.writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * <ul>
				 * <li>access method for setting <code>Long</code> objects
				 * 
				 * @param value
				 * @throws InvalidResult
				 */
				public void setIdCertific(Long value) throws InvalidResult {
					// Every setter below writes and then updates the same definition at its own
					// offset. Both calls must name the same index.
					this.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
							value);
					this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
				}

				/**
				 * <ul>
				 * <li>access method for setting <code>Long</code> objects
				 * 
				 * @param value
				 * @throws InvalidResult
				 */
				public void setCodContratista(Long value) throws InvalidResult {
					this.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
							value);
					this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
				}

				/**
				 * <ul>
				 * <li>access method for setting <code>String</code> objects
				 * 
				 * @param value
				 * @throws InvalidResult
				 */
				public void setCodCertific(String value) throws InvalidResult {
					this.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
							value);
					this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
				}

				/**
				 * <ul>
				 * <li>access method for setting <code>Date</code> objects
				 * 
				 * @param value
				 * @throws InvalidResult
				 */
				public void setFecCertific(Date value) throws InvalidResult {
					this.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
							value);
					this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
				}

				/**
				 * <ul>
				 * <li>access method for setting <code>String</code> objects
				 * 
				 * @param value
				 * @throws InvalidResult
				 */
				public void setDesOrganismo(String value) throws InvalidResult {
					// Offset 4 here matches offset 3 in the request's getDesOrganismo.
					this.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
							value);
					this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
				}

				/**
				 * <ul>
				 * <li>access method for setting <code>Long</code> objects
				 * 
				 * @param value
				 * @throws InvalidResult
				 */
				public void setOptimistLock(Long value) throws InvalidResult {
					// This is the last offset. A field appended after optimist_lock would take 6.
					this.writeFieldValueObj(
							this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
							value);
					this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
				}

			}

		}
	}

}
