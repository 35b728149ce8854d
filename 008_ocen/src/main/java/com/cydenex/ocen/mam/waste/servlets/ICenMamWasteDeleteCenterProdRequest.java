/*
 * Defines the request layout for deleting a center as three nested single-instance structures. The
 * root reads instance 0 of CenMamCenter, which reads instance 0 of CenterDelete. CenterDelete
 * holds the id_center and optimist_lock values, read by position from its simple definitions.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamWasteDeleteCenterProdRequest extends Request, IValidable {
	public CenMamCenter getCenMamCenter()
			throws InvalidRequest;

	public static class __CenMamWasteDeleteCenterProd__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenMamWasteDeleteCenterProd__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] fsArray = { new CenMamCenter() };

			nInitialComplexDefinition = appendComplexDefinitions(fsArray);
		}

		public __CenMamWasteDeleteCenterProd__() {
			this("CenMamWasteDeleteCenterProd", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamCenter getCenMamCenter()
				throws InvalidRequest {
			// Returns only the first CenMamCenter instance through readInstance(0).
			return (CenMamCenter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	public static class CenMamCenter extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected CenMamCenter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] fsArray = { new CenterDelete() };

			nInitialComplexDefinition = appendComplexDefinitions(fsArray);
		}

		public CenMamCenter() {
			this("CenMam_Center", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenterDelete getCenterDelete()
				throws InvalidRequest {
			// Again reads instance 0, this time of the CenterDelete definition at complex offset
			// 0.
			return (CenterDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public static class CenterDelete extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected CenterDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Offsets: id_center 0 and optimist_lock 1; both are declared with true and empty
				// labels.
				ExchangeVariable[] fsArray = {
						new ExchangeVariable_Long("id_center", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);
			}

			public CenterDelete() {
				// Passes false for both repeatable and mandatory, unlike the list entries in the
				// process files, which pass mandatory true.
				this("Center_Delete", false, false);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public java.lang.Long getIdCenter()
					throws InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public java.lang.Long getOptimistLock()
					throws InvalidRequest {
				// Reads offset 1; if the array above is reordered, this offset and the one in
				// getIdCenter must be changed to match.
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		}

	}
}
