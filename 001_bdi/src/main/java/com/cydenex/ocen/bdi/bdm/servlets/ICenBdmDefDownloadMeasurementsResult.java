/*
 * Describes the result of a download-format definition call. A root named
 * CenBdmDefDownloadMeasurements holds a single Descarga, which carries the format id and its
 * optimistic-lock value. Descarga fields are filled through its setters before the Descarga is
 * placed in the root with setDescarga. Each setter writes its value and then calls the matching
 * update method on the same definition slot.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

public interface ICenBdmDefDownloadMeasurementsResult extends isf.servlets.Result, isf.servlets.IValidable{
	public void setDescarga(
		com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDefDownloadMeasurementsResult.Descarga Descarga) throws isf.servlets.InvalidResult;

public class __CenBdmDefDownloadMeasurements__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;

		
		protected __CenBdmDefDownloadMeasurements__ (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			// Arguments go to the superclass as name, mandatory, repeatable, the reverse of this
			// constructor's parameter order.
			super (strName,bMandatory,bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDefDownloadMeasurementsResult.Descarga() };
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public __CenBdmDefDownloadMeasurements__() {
			this ("CenBdmDefDownloadMeasurements",false,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl(this));
		}

		
		public void setDescarga(
			com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDefDownloadMeasurementsResult.Descarga Descarga) throws isf.servlets.InvalidResult {
			// Descarga is the root's only complex child, so it is written as the single instance
			// at offset +0 and that slot is then refreshed.
			readFinalStructureForWrite (nInitialComplexDefinition+0).writeOnlyInstance(Descarga);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

	}

	
public class Descarga extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;

		
		protected Descarga (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bMandatory,bRepeatable);
			isf.servlets.ExchangeVariable[] simpleDefinitions = { 
				new isf.servlets.ExchangeVariable_Long("Id_Descarga","Id del formato de descarga")
,
				new isf.servlets.ExchangeVariable_Long("Optimist_Lock","Optimist Lock del formato de descarga")
 };
			// Id_Descarga is position 0 and Optimist_Lock is position 1, matching the offsets used
			// by the two setters.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}


		
		public Descarga() {
			this ("Descarga",false,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl(this));
		}


		
		public void setIdDescarga(
			java.lang.Long Id_Descarga) throws isf.servlets.InvalidResult {
			// Writes the id into position 0 and then refreshes that same slot, the pairing that
			// setOptimistLock also follows.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],Id_Descarga);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}


		
		public void setOptimistLock(
			java.lang.Long Optimist_Lock) throws isf.servlets.InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],Optimist_Lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}


	}

	}
