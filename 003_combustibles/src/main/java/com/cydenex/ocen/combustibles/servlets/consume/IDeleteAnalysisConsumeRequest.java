/*
 * Describes the request for deleting quality-sample analyses as a tree of exchange structures. The
 * root __DeleteAnalysisConsume__ holds one QualitySamplesList, which holds repeated QualitySample
 * entries, and each QualitySample carries two long fields. Each class registers its children in
 * its protected constructor and keeps the index where they start. Its public no-argument
 * constructor chains to that constructor and then installs a StructureArrangerNudeImpl. Getters
 * read values back at that start index plus a fixed position, so a caller goes from the root to
 * the list, reads the count, then reads each sample by index.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteAnalysisConsumeRequest extends Request, IValidable {
	
	public QualitySamplesList getQualitySamplesList() throws InvalidRequest;
	
	static class __DeleteAnalysisConsume__ extends ExchangeStructure {
		/**
		 * Start index returned by appendComplexDefinitions; each getter adds its position within
		 * arrComplexDefinitions to it.
		 */
		private int nInitialComplexDefinition;

		protected __DeleteAnalysisConsume__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			
			ExchangeStructure[] arrComplexDefinitions = {
				new QualitySamplesList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		public __DeleteAnalysisConsume__() {
			this("deleteAnalysisConsume", false, false);
			// Runs after the chained constructor has registered the definitions, because Java
			// requires this(...) to come first.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		
		public QualitySamplesList getQualitySamplesList() throws InvalidRequest {
			// Reads only the first instance of the list structure.
			return (QualitySamplesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	
	static class QualitySamplesList extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected QualitySamplesList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			
			ExchangeStructure[] arrComplexDefinitions = {
				new QualitySample()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		public QualitySamplesList() {
			this("QualitySamplesList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		
		/**
		 * Pair this with getQualitySample to loop over the samples, passing each n below this
		 * count.
		 */
		public int getQualitySampleCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public QualitySample getQualitySample(int n) throws InvalidRequest {
			return (QualitySample)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}
		
		
		public static class QualitySample extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected QualitySample(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				// Array order fixes the getter offsets: n_calidad_muestras is at offset 0 and
				// optimist_lock at offset 1.
				ExchangeVariable[] arrSimpleDefinitions = {
					new ExchangeVariable_Long("n_calidad_muestras", "Id del analisis", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock del analisis", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
			}
			public QualitySample() {
				this("QualitySample", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			
			
			public Long getNCalidadMuestras() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);				
			}						
		}
		
	}
	
}
