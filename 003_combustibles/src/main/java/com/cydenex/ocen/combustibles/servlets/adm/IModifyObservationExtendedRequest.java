/*
 * Describes a request that modifies an observation. The interface gives typed access to one nested
 * observation. __ModifyObservation__ stores that observation as a single complex entry built from
 * an Observation template, and Observation stores five simple values: two Long, one String and two
 * Double. Each structure appends its definitions in its constructor and keeps the base index that
 * the append call returns. Every getter, exists check and setter then addresses its entry as that
 * base plus a fixed offset, so the offsets must follow the order of the definition arrays.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Declares the same get, exists and set trio that __ModifyObservation__ defines, plus toResult,
 * which yields a Result or throws InvalidResult. __ModifyObservation__ does not itself declare
 * this interface.
 */
public interface IModifyObservationExtendedRequest extends Request, IValidable
{
//------------------------------------------------------------------------------------------------------
/**
* @serviceParameterObjectResultName modifyObservation.observation
*/
	public Observation getObservation( ) throws InvalidRequest; 
	
/**
* @serviceParameterObjectResultName modifyObservation.observation
*/
	public boolean existsObservation(); 
	
//------------------------------------------------------------------------------------------------------
/**
* @serviceParameterObjectResultName modifyObservation.observation
*/
	public void setObservation(Observation par_observation) throws InvalidResult;

	public Result toResult() throws InvalidResult;
	
//------------------------------------------------------------------------------------------------------
	public static class __ModifyObservation__ extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendComplexDefinitions. Offset 0 from it is the Observation
		 * template, the only entry in the array appended below.
		 */
		private int nInitialComplexDefinition;

		protected __ModifyObservation__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// This local array is only passed to the append call. setObservation indexes the
			// inherited complexDefinitions field instead, so it depends on the stored base to find
			// the entry.
			ExchangeStructure[] complexDefinitions =
			{ new IModifyObservationExtendedRequest.Observation(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __ModifyObservation__()
		{
			this("modifyObservation", false , false);
			// Only the public constructor installs an arranger, a StructureArrangerNudeImpl2 bound
			// to this instance. The protected constructor calls no writeArranger itself.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

//------------------------------------------------------------------------------------------------------
		public Observation getObservation() throws InvalidRequest
		{
			// Takes instance 0 of the final structure at base+0 and casts it to Observation. A
			// stored object of another type raises ClassCastException, which is not an
			// InvalidRequest.
			return (Observation) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
//------------------------------------------------------------------------------------------------------
		public boolean existsObservation() 
		{
			// Returns true only when the getter succeeds with a non-null value. An InvalidRequest
			// becomes false, while unchecked exceptions such as a failed cast still propagate.
			try
			{
				return getObservation() != null; 
			} catch (InvalidRequest ee) {}
			return false;
		}
//------------------------------------------------------------------------------------------------------
		public void setObservation(Observation par_observation) throws InvalidResult
		{
			// Stores the observation as the only instance at base+0, then hands the matching
			// complexDefinitions element to updateComplexStructure. Both calls must use the same
			// offset.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(par_observation);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	};
	
//------------------------------------------------------------------------------------------------------
	public static class Observation extends ExchangeStructure3
	{
		/**
		 * Offsets 0 to 4 map, in array order, to n_obs_informes, optimist_lock, observaciones,
		 * compensa_stock and compensa_ca. For example, with a base of 2, getCompensaCa reads slot
		 * 2+4=6.
		 */
		private int nInitialSimpleDefinition;

		protected Observation(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Only the first two variables get the extra true argument. Inserting or reordering
			// entries here shifts every offset used by the accessors below.
			ExchangeVariable[] simpleDefinitions =
			{ new ExchangeVariable_Long("n_obs_informes", "", true),
			new ExchangeVariable_Long("optimist_lock", "", true),
			new ExchangeVariable_String("observaciones", ""),
			new ExchangeVariable_Double("compensa_stock", ""),
			new ExchangeVariable_Double("compensa_ca", "")
			};
	
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public Observation()
		{
			// __ModifyObservation__ builds its complex template through this constructor.
			this("observation", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

//------------------------------------------------------------------------------------------------------
		public java.lang.Long getNObsInformes() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
//------------------------------------------------------------------------------------------------------
		public boolean existsNObsInformes()
		{
			// As in existsObservation, both an InvalidRequest and a null value give false, and
			// every exists method in this class follows the same pattern.
			try
			{
				return getNObsInformes() != null; 
			} catch (InvalidRequest ee) {}
			return false;
		}
//------------------------------------------------------------------------------------------------------
		public void setNObsInformes(java.lang.Long par_n_obs_informes) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], par_n_obs_informes);
			// Writes the value first and then calls updateSimpleStructure on the same definition.
			// The other four setters repeat this order, each with its own offset.
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Long getOptimistLock() throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
//------------------------------------------------------------------------------------------------------
		public boolean existsOptimistLock()
		{
			try
			{
				return getOptimistLock() != null; 
			} catch (InvalidRequest ee) {}
			return false;
		}
//------------------------------------------------------------------------------------------------------
		public void setOptimistLock(java.lang.Long par_optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], par_optimist_lock);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
//------------------------------------------------------------------------------------------------------
		public String getObservaciones() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
//------------------------------------------------------------------------------------------------------
		public boolean existsObservaciones()
		{
			try
			{
				return getObservaciones() != null; 
			} catch (InvalidRequest ee) {}
			return false;
		}
//------------------------------------------------------------------------------------------------------
		public void setObservaciones(String par_observaciones) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], par_observaciones);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Double getCompensaStock() throws InvalidRequest
		{
			return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
//------------------------------------------------------------------------------------------------------
		public boolean existsCompensaStock()
		{
			try
			{
				return getCompensaStock() != null; 
			} catch (InvalidRequest ee) {}
			return false;
		}
//------------------------------------------------------------------------------------------------------
		public void setCompensaStock(java.lang.Double par_compensa_stock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], par_compensa_stock);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}
//------------------------------------------------------------------------------------------------------
		public java.lang.Double getCompensaCa() throws InvalidRequest
		{
			return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}
//------------------------------------------------------------------------------------------------------
		public boolean existsCompensaCa()
		{
			try
			{
				return getCompensaCa() != null; 
			} catch (InvalidRequest ee) {}
			return false;
		}
//------------------------------------------------------------------------------------------------------
		public void setCompensaCa(java.lang.Double par_compensa_ca) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], par_compensa_ca);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}
//------------------------------------------------------------------------------------------------------
	};
}
