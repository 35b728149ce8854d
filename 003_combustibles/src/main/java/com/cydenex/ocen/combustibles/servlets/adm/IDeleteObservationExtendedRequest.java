/*
 * Describes the delete-observation request: a root deleteObservation holding one observationList,
 * which holds observation entries that each carry the Long fields n_obs_informes and
 * optimist_lock. Besides the getters, it has write paths: setObservationList replaces the single
 * list, addObservation and removeObservation edit entries, and the Observation setters change
 * fields. Each write is followed by an updateComplexStructure or updateSimpleStructure call for
 * the same definition index. The DOM implementation builds the tree from the document root, and
 * its toResult wraps that same document.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteObservationExtendedRequest extends Request, IValidable {

	/**
	*  Gets the ObservationList child element.
	*/
	public ObservationList getObservationList() throws InvalidRequest;

	/**
	*  Sets the ObservationList child element.
	*/
	public void setObservationList(ObservationList ObservationList) throws InvalidResult;

	/**
	*  Returns this request as a result.
	*/
	public Result toResult() throws InvalidResult;

	public static class __DeleteObservation__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __DeleteObservation__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions;
			complexDefinitions = new ExchangeStructure[] {
				new ObservationList()
			};
			// The list is the only complex child, at offset +0 from the returned index.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __DeleteObservation__() {
			this("deleteObservation", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));		
		}

		public ObservationList getObservationList() throws InvalidRequest {
			return (ObservationList)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
		}

		public void setObservationList(ObservationList ObservationList) throws InvalidResult {
			// Writes the given list as the one instance of this definition, then passes the
			// matching entry of the class-level complexDefinitions to updateComplexStructure,
			// since the constructor's local array is out of scope here.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(ObservationList);
			this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition+0]);
		}
	}

	public static class ObservationList extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected ObservationList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions;
			complexDefinitions = new ExchangeStructure[] {
				new Observation()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ObservationList() {
			this("observationList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));		
		}

		public int getObservationCount() throws InvalidRequest {
			return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
		}

		public Observation getObservation(int nIndex) throws InvalidRequest {
			return (Observation)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex);
		}

		public void addObservation(Observation v) throws InvalidResult {
			// Appends v to the observation instances and then updates the same definition, the
			// same two-step pattern that setObservationList uses.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).addInstance(v);
			this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition+0]);
		}

		public void removeObservation(int nIndex) throws InvalidResult  {
			// nIndex uses the same positions as getObservation and getObservationCount.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition+0).removeInstance(nIndex);
			this.updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition+0]);
		}

		public static class Observation extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected Observation(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions;
				// n_obs_informes is offset +0 and optimist_lock +1, and both carry the trailing
				// true flag.
				simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("n_obs_informes", "Id of the table of CENCMB_OBS_INFORMES", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Observation() {
				// Passes true as bMandatory and false as bRepeatable, so super receives
				// ("observation", true, false).
				this("observation", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));			
			}

			public long getNObsInformes() throws InvalidRequest {
				// Reads with true and unboxes with longValue(), so a null read throws
				// NullPointerException; getOptimistLock behaves the same way at offset +1.
				return ((Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
			}

			public void setNObsInformes(long n_obs_informes) throws InvalidResult {
				// Wraps the primitive in a Long because writeFieldValueObj takes an object, and
				// the update call that follows must use the same offset +0.
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], new Long(n_obs_informes));
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			public long getOptimistLock() throws InvalidRequest {
				return ((Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true)).longValue();
			}

			public void setOptimistLock(long optimist_lock) throws InvalidResult {
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], new Long(optimist_lock));
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
		}
	}

}
