/*
 * Describes, as nested exchange structures, a request whose payload is one list of quality
 * samples, each sample holding two Long fields, and gives typed getters over it. The top structure
 * registers a single list definition, the list registers a single sample definition, and the
 * sample registers its two simple variables. Every getter reads by the base index saved at
 * registration plus a fixed offset. Each public no-argument constructor first builds its
 * definitions through the protected constructor and then installs a StructureArrangerNudeImpl over
 * itself.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbAnalysisAuthDeliveryRequest extends Request, IValidable {

	public QualitySamplesList getQualitySamplesList() throws InvalidRequest;

	public static class __CenCmbAnalysisAuthDelivery__ extends ExchangeStructure  {

		private int nInitialComplexDefinition;

		protected __CenCmbAnalysisAuthDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The super call receives the mandatory flag before the repeatable flag, the reverse
			// of this constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] edComplexDefinitions = { new QualitySamplesList() };
			// The returned value is the base that getQualitySamplesList adds 0 to, so the list
			// definition must stay first in this array.
			nInitialComplexDefinition = this.appendComplexDefinitions(edComplexDefinitions);
		}

		public __CenCmbAnalysisAuthDelivery__() {
			this("CenCmbAnalysisAuthDelivery", false, false);
			// The arranger is attached only after this(...) returns, so every definition is
			// already appended when it is installed.
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}


		public QualitySamplesList getQualitySamplesList() throws InvalidRequest {
			// Instance 0 is read because this structure holds a single list; the cast depends on
			// the definition at this offset being a QualitySamplesList.
			return (QualitySamplesList)(this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

	}

	public static class QualitySamplesList extends ExchangeStructure  {

		private int nInitialComplexDefinition;

		protected QualitySamplesList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] edComplexDefinitions = { new QualitySample() };
			nInitialComplexDefinition = this.appendComplexDefinitions(edComplexDefinitions);
		}

		public QualitySamplesList() {
			// The second argument is the repeatable flag, true for the list, while its single
			// QualitySample is created with repeatable false and mandatory true.
			this("QualitySamplesList", true, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}


		public int getQualitySampleCount() throws InvalidRequest {
			// This count bounds the index passed to getQualitySample; for example, a count of 3
			// allows indexes 0, 1 and 2.
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public QualitySample getQualitySample(int index) throws InvalidRequest {
			return (QualitySample)(this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index));
		}

		public static class QualitySample extends ExchangeStructure  {

			private int nInitialSimpleDefinition;

			protected QualitySample(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable [] evSimpleDefinitions = {
					new ExchangeVariable_Long("n_calidad_muestras", "n_calidad_muestras que se van a eliminar", true)/* 0 */,
					new ExchangeVariable_Long("optimist_lock", "optimist_lock de las muestras que se van a eliminar", true)/* 1 */
				};
				// The getters below add 0 and 1 to this base, matching the array positions, so
				// inserting or reordering variables here means updating both offsets.
				nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
			}

			public QualitySample() {
				this("QualitySample", false, true);
				super.writeArranger(new StructureArrangerNudeImpl(this));
			}


			public Long getNCalidadMuestras() throws InvalidRequest {
				return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long)(this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
			}

		}

	}

}
