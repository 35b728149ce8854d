package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interface for generic access to client request of servlet <code>CenManEmContractCertification</code>
 * based on class <code>isf.servlets.Request</code> and implementing <code>isf.servlets.IValidable</code>
 * 
 */
public interface ICenManEmContractCertificationRequest extends Request,
		IValidable {

	/**
	 * <ul>
	 * <li>access method for getting <code>CenManEmCertification</code>
	 * 
	 * @return
	 * @throws InvalidRequest
	 */
	CenManEmCertification getCenManEmCertification() throws InvalidRequest;

	/**
	 * Root structure of the request. Interface member types are implicitly public and static, so
	 * this class is visible outside the package without a modifier.
	 */
	static class __CenManEmContractCertification__ extends
			ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare complex definitions
		 */
		{
			// The position of each entry in this array is the offset the getters add to
			// nInitialComplexDefinition. CenManEmCertification is offset 0.
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new CenManEmCertification() };

			// Instance initializers run after the superclass constructor and before the rest of
			// the constructor body, so this definition exists before writeArranger is called. The
			// field is declared below without an initializer. Giving it one would reset this
			// value, because initializers run in textual order.
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefs);
		}

		/**
		 * <ul>
		 * <li>inner complex definition index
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
			// By this constructor's parameter names, the root is neither repeatable nor mandatory.
			this("CenMan_em_contract_certification", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <ul>
		 * <li>access method for getting <code>CenManEmCertification</code>
		 * 
		 * @return
		 * @throws InvalidRequest
		 */
		public CenManEmCertification getCenManEmCertification()
				throws InvalidRequest {
			// Returns only the first instance of the single nested structure.
			return ((CenManEmCertification) this.readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(0));
		}

	}

	/**
	 * The contractor code appears here once, above all certifications. In the result, each
	 * certification carries its own cod_contratista instead.
	 */
	public static class CenManEmCertification extends
			ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare simple and complex definitions
		 */
		{
			/**
			 * <ul>
			 * <li>simple definitions
			 */
			ExchangeVariable[] simpleDefs = new ExchangeVariable[] {
					new ExchangeVariable_Long("cod_contratista",
							"cod_contratista", true),

			};

			// Simple and complex definitions are indexed separately. cod_contratista and
			// Certifications therefore each sit at offset 0 of their own list.
			this.nInitialSimpleDefinition = this
					.appendSimpleDefinitions(simpleDefs);

			/**
			 * <ul>
			 * <li>complex definitions
			 */
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new Certifications() };

			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefs);

		}

		/**
		 * <ul>
		 * <li>inner simple definitions index
		 */
		private int nInitialSimpleDefinition;

		/**
		 * <ul>
		 * <li>inner complex definitions index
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
		 * <li>access method for getting <code>Certifications</code>
		 * 
		 * @return
		 * @throws InvalidRequest
		 */
		public Certifications getCertifications() throws InvalidRequest {
			return ((Certifications) this.readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(0));
		}

		/**
		 * <ul>
		 * <li>access method for getting <code>Long</code>
		 * 
		 * @return
		 * @throws InvalidRequest
		 */
		public Long getCodContratista() throws InvalidRequest {
			// Offset 0 is cod_contratista. The cast has to match the ExchangeVariable_Long
			// declared there.
			return ((Long) this.readFieldValue(
					this.simpleDefinitions[nInitialSimpleDefinition + 0],
					false));
		}

		/**
		 * Wrapper for the list of certification entries. Its default constructor passes true for
		 * bRepeatable.
		 */
		public static class Certifications extends ExchangeStructure {

			/**
			 * <ul>
			 * <li>declare simple and complex definitions
			 */
			{
				/**
				 * <ul>
				 * <li>complex definitions
				 */
				ExchangeStructure[] complexDefs = new ExchangeStructure[] { new Certification() };

				nInitialComplexDefinition = this
						.appendComplexDefinitions(complexDefs);
			}

			/**
			 * <ul>
			 * <li>inner complex definitions index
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
			 * <li>access method for getting <code>certification</code> instances
			 * number
			 * 
			 * @return
			 * @throws InvalidRequest
			 */
			public int getCertificationCount() throws InvalidRequest {
				// This count is the upper bound for the index passed to getCertification.
				return (this
						.readFinalStructureForRead(
								this.nInitialComplexDefinition + 0)
						.readInstanceCount());
			}

			/**
			 * <ul>
			 * <li>access method for getting <code>certification</code>
			 * objects
			 * 
			 * @return
			 * @throws InvalidRequest
			 */
			public Certification getCertification(int i) throws InvalidRequest {
				// i must lie between 0 and getCertificationCount() - 1.
				return ((Certification) this.readFinalStructureForRead(
						this.nInitialComplexDefinition + 0).readInstance(i));
			}

			/**
			 * This class has five fields, against six in the result's Certification, which adds
			 * cod_contratista at offset 1.
			 */
			public static class Certification extends ExchangeStructure {

				/**
				 * <ul>
				 * <li>declare simple and complex definitions
				 */
				{
					/**
					 * <ul>
					 * <li>simple definitions
					 */
					ExchangeVariable[] simpleDefs = new ExchangeVariable[] {
							new ExchangeVariable_Long("id_certific",
									"id_certific", true),
							new ExchangeVariable_String("cod_certific",
									"cod_certific", true),
							new ExchangeVariable_Date("fec_certific",
									"fec_certific", true),
							new ExchangeVariable_String("des_organismo",
									"des_organismo"),
							new ExchangeVariable_Long("optimist_lock",
									"optimist_lock", true) };

					// The getter offsets follow this array order: id_certific 0, cod_certific 1,
					// fec_certific 2, des_organismo 3, optimist_lock 4. Inserting or reordering an
					// entry shifts every later getter.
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
					// By parameter name, a certification is not repeatable but is mandatory. The
					// superclass therefore receives true, then false.
					this("certification", false, true);
					this.writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * <ul>
				 * <li>access method for getting <code>Long</code>
				 * 
				 * @return
				 * @throws InvalidRequest
				 */
				public Long getIdCertific() throws InvalidRequest {
					return ((Long) this
							.readFieldValue(
									this.simpleDefinitions[nInitialSimpleDefinition + 0],
									false));
				}

				/**
				 * <ul>
				 * <li>access method for getting <code>String</code>
				 * 
				 * @return
				 * @throws InvalidRequest
				 */
				public String getCodCertific() throws InvalidRequest {
					return ((String) this
							.readFieldValue(
									this.simpleDefinitions[nInitialSimpleDefinition + 1],
									false));
				}

				/**
				 * <ul>
				 * <li>access method for getting <code>Date</code>
				 * 
				 * @return
				 * @throws InvalidRequest
				 */
				public Date getFecCertific() throws InvalidRequest {
					return ((Date) this.readFieldValue(
							this.simpleDefinitions[nInitialSimpleDefinition + 2],
							false));
				}

				/**
				 * <ul>
				 * <li>access method for getting <code>String</code>
				 * 
				 * @return
				 * @throws InvalidRequest
				 */
				public String getDesOrganismo() throws InvalidRequest {
					return ((String) this
							.readFieldValue(
									this.simpleDefinitions[nInitialSimpleDefinition + 3],
									false));
				}

				/**
				 * <ul>
				 * <li>access method for getting <code>Long</code>
				 * 
				 * @return
				 * @throws InvalidRequest
				 */
				public Long getOptimistLock() throws InvalidRequest {
					return ((Long) this
							.readFieldValue(
									this.simpleDefinitions[nInitialSimpleDefinition + 4],
									false));
				}

			}

		}
	}

}
