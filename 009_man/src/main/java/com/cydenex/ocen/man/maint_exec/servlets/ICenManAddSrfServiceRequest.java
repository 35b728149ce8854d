/*
 * Describes the input of the add SRF service as a tree of exchange structures: a root holding one
 * general-information block and one detail list, and the list holding repeated detail rows. Each
 * constructor registers its child definitions with the base class in a fixed order and keeps the
 * index returned for the first one. Every getter reads at that base index plus a fixed offset, so
 * each getter depends on the array order in its constructor. Getters throw InvalidRequest, while
 * each exists method turns both that exception and a null value into false. The interface declares
 * the same two get and exists pairs that the root class provides.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManAddSrfServiceRequest extends Request, IValidable {

	/**
	 * Callers reach the two top-level blocks through these pairs; the get form throws
	 * InvalidRequest, while the exists form answers false instead.
	 */
	public InfGeneral getInfGeneral() throws InvalidRequest;
	public boolean existsInfGeneral();

	public SrfDetailList getSrfDetailList() throws InvalidRequest;
	public boolean existsSrfDetailList();


/*
 *	Definition of structure 'CenManAddSrfService'
 */

	public static class __CenManAddSrfService__ extends ExchangeStructure3 {
		/**
		 * Base index of InfGeneral and SrfDetailList among the complex definitions; offsets 0 and
		 * 1 in the getters follow the order of the array built in the constructor.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session object is shared by every instance of this class; the anonymous
		 * subclass overrides initialValue to return a fresh Session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManAddSrfService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Order here fixes the offsets: InfGeneral is at base+0 and SrfDetailList at base+1,
			// so inserting or reordering entries shifts what each getter returns.
			ExchangeStructure[] complexDefinitions = {
				new InfGeneral(),
				new SrfDetailList(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManAddSrfService__() {
			// The public constructor names the structure and marks it neither repeatable nor
			// mandatory, then attaches an arranger built over this instance, a step the protected
			// constructor leaves out.
			this("CenManAddSrfService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session SESSION) {
			// Assigning through this still writes the static field, so the new Session is seen by
			// all instances, not just this one.
			this.SESSION = SESSION;
		}

		Session readSession() {
			return SESSION;
		}


		public InfGeneral getInfGeneral() throws InvalidRequest {
			// Reads instance 0 of the definition at base+0; the block is built as not repeatable,
			// so only that single instance is looked up.
			return (InfGeneral) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Returns false both when the block is null and when reading it throws InvalidRequest, so
		 * callers cannot tell those two cases apart.
		 */
		public boolean existsInfGeneral() {
			try {
				return getInfGeneral() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public SrfDetailList getSrfDetailList() throws InvalidRequest {
			return (SrfDetailList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public boolean existsSrfDetailList() {
			try {
				return getSrfDetailList() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}	
	}

/*
 *	Definition of structure 'inf_general'
 */

	public static class InfGeneral extends ExchangeStructure3 {
		/**
		 * Base index of this block's nine fields; getSrfNumber uses base+0 and getStatus uses
		 * base+8.
		 */
		private int nInitialSimpleDefinition;

		protected InfGeneral(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Field order matters: each getter's offset equals the field's position here, e.g.
			// request_type is fifth, so getRequestType reads base+4.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Int("srf_number", ""),
				new ExchangeVariable_Int("work_order", "", true),
				new ExchangeVariable_String("applicant", "", true),
				new ExchangeVariable_String("applicant_group", "", true),
				new ExchangeVariable_String("request_type", "", true),
				new ExchangeVariable_String("purpose", "", true),
				new ExchangeVariable_String("recommended_vendor", ""),
				new ExchangeVariable_String("issue_to", ""),
				new ExchangeVariable_String("status", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public InfGeneral() {
			this("inf_general", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Integer getSrfNumber() throws InvalidRequest {
			// The cast to Integer matches the ExchangeVariable_Int type declared for srf_number;
			// changing that type needs the cast changed too.
			return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Like every exists method in this block, reports false for a null value or an
		 * InvalidRequest, without letting the exception escape.
		 */
		public boolean existsSrfNumber() {
			try {
				return getSrfNumber() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Integer getWorkOrder() throws InvalidRequest {
			return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsWorkOrder() {
			try {
				return getWorkOrder() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getApplicant() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsApplicant() {
			try {
				return getApplicant() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getApplicantGroup() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsApplicantGroup() {
			try {
				return getApplicantGroup() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getRequestType() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsRequestType() {
			try {
				return getRequestType() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getPurpose() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsPurpose() {
			try {
				return getPurpose() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getRecommendedVendor() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsRecommendedVendor() {
			try {
				return getRecommendedVendor() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getIssueTo() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsIssueTo() {
			try {
				return getIssueTo() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getStatus() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public boolean existsStatus() {
			try {
				return getStatus() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}	
	}

/*
 *	Definition of structure 'srf_detail_list'
 */

	public static class SrfDetailList extends ExchangeStructure3 {
		/**
		 * Base index of the single SrfDetail definition; both the count lookup and the item lookup
		 * use base+0.
		 */
		private int nInitialComplexDefinition;

		protected SrfDetailList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new SrfDetail(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public SrfDetailList() {
			this("srf_detail_list", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}


		public int getSrfDetailCount() throws InvalidRequest {
			// Reads the instance count of the repeatable SrfDetail definition, which is the bound
			// to use when iterating getSrfDetail.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public SrfDetail getSrfDetail(int nIndex) throws InvalidRequest {
			return (SrfDetail) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		/**
		 * Unlike the other exists methods, this one checks for a positive row count rather than a
		 * non-null value; an empty list or a read error gives false.
		 */
		public boolean existsSrfDetail() {
			try {
				return getSrfDetailCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}	

	/*
	 *	Definition of structure 'srf_detail'
	 */

		public static class SrfDetail extends ExchangeStructure3 {
			/**
			 * Base index of the twelve detail fields; getSn reads base+0 and getOrden reads
			 * base+11.
			 */
			private int nInitialSimpleDefinition;

			protected SrfDetail(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Types set the getter casts: Int fields come back as Integer, Double fields as
				// Double and String fields as String, so changing a type here needs the matching
				// cast changed.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Int("sn", ""),
					new ExchangeVariable_Double("qty", "", true),
					new ExchangeVariable_String("unit", "", true),
					new ExchangeVariable_String("description", "", true),
					new ExchangeVariable_Double("estimated_unit_price", "", true),
					new ExchangeVariable_String("currency", "", true),
					new ExchangeVariable_Double("total", "", true),
					new ExchangeVariable_Double("received", ""),
					new ExchangeVariable_Double("balance", ""),
					new ExchangeVariable_String("remarks", ""),
					new ExchangeVariable_Int("id_detail", ""),
					new ExchangeVariable_Int("orden", "", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public SrfDetail() {
				// The second argument true makes srf_detail the repeatable structure, which is why
				// SrfDetailList reads it by count and by index.
				this("srf_detail", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Integer getSn() throws InvalidRequest {
				return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsSn() {
				try {
					return getSn() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Double getQty() throws InvalidRequest {
				// qty is declared as ExchangeVariable_Double, so the value is cast to Double; the
				// same holds for estimated_unit_price, total, received and balance.
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsQty() {
				try {
					return getQty() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getUnit() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsUnit() {
				try {
					return getUnit() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getDescription() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsDescription() {
				try {
					return getDescription() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Double getEstimatedUnitPrice() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public boolean existsEstimatedUnitPrice() {
				try {
					return getEstimatedUnitPrice() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getCurrency() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsCurrency() {
				try {
					return getCurrency() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Double getTotal() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsTotal() {
				try {
					return getTotal() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Double getReceived() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsReceived() {
				try {
					return getReceived() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Double getBalance() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsBalance() {
				try {
					return getBalance() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getRemarks() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public boolean existsRemarks() {
				try {
					return getRemarks() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Integer getIdDetail() throws InvalidRequest {
				// id_detail and orden sit at offsets 10 and 11, the last two entries of the
				// constructor's array.
				return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public boolean existsIdDetail() {
				try {
					return getIdDetail() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public Integer getOrden() throws InvalidRequest {
				return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public boolean existsOrden() {
				try {
					return getOrden() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}	
		}

	}
}
