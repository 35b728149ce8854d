/*
 * Describes, as nested exchange structures, a request made of one list of quality samples, each
 * sample carrying two Long values, and exposes typed getters for reading them. Definitions are
 * registered top-down: the root structure appends the list, the list appends the sample, and the
 * sample appends its two variables. Each getter locates its definition by the base index stored
 * when the definitions were appended plus a fixed position. The public constructors build
 * everything through the protected constructor before attaching a StructureArrangerNudeImpl to
 * themselves.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbDeleteAnalysisDeliveryRequest extends Request, IValidable {

	public QualitySamplesList getQualitySamplesList() throws InvalidRequest;

	public static class __CenCmbDeleteAnalysisDelivery__ extends ExchangeStructure  {

		private int nInitialComplexDefinition;

		protected __CenCmbDeleteAnalysisDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {
			// Note the argument order: mandatory is passed to super before repeatable, opposite to
			// how this constructor lists them.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] edComplexDefinitions = { new QualitySamplesList() };
			// The stored base is combined with offset 0 in getQualitySamplesList, which requires
			// the list to remain the first array element.
			nInitialComplexDefinition = this.appendComplexDefinitions(edComplexDefinitions);
		}

		public __CenCmbDeleteAnalysisDelivery__() {
			this("CenCmbDeleteAnalysisDelivery", false, false);
			// Installing the arranger after this(...) means it sees the structure with its list
			// definition already registered.
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}


		public QualitySamplesList getQualitySamplesList() throws InvalidRequest {
			// Only one list instance exists here, so index 0 is always requested, and the cast
			// assumes the definition at this offset is a QualitySamplesList.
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
			// True is passed as the repeatable flag for the list; the contained QualitySample is
			// instead built with repeatable false and mandatory true.
			this("QualitySamplesList", true, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}


		public int getQualitySampleCount() throws InvalidRequest {
			// Gives the upper limit for getQualitySample indexes; a count of 2 admits indexes 0
			// and 1.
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
				// Offsets 0 and 1 in the getters that follow mirror the element positions in this
				// array, so any change in order needs both getters adjusted.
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
