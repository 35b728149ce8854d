/*
 * Reads a request that sets parent-child relations between element types: one parent element type
 * and a repeatable list of child element types. These structures extend ExchangeStructure directly
 * and assign their definition arrays outright instead of appending them. Getters therefore use
 * absolute indexes 0, 1, 2 and 3, and no arranger is attached. Callers read the parent once, then
 * read the children by index up to getChildElmntTypeCount().
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdiSetElmntTypesRelationsRequest extends Request, IValidable {

	public abstract ParentElmntType getParentElmntType() throws InvalidRequest;

	public abstract int getChildElmntTypeCount() throws InvalidRequest;

	public abstract ChildElmntType getChildElmntType(int iIndex) throws InvalidRequest;

	public static class __CenBdiSetElmntTypesRelations__ extends ExchangeStructure {
	    
		public __CenBdiSetElmntTypesRelations__() {
			super("CenBdiSetElmntTypesRelations", false, false);

			ExchangeStructure[] arDefinitions = {
			    new ParentElmntType(),
			    new ChildElmntType()
			};

			// The array is assigned whole, so ParentElmntType is index 0 and ChildElmntType is
			// index 1 in the getters below.
			complexDefinitions = arDefinitions;
		}

		public ParentElmntType getParentElmntType() throws InvalidRequest {
			return ((ParentElmntType) readFinalStructureForRead(0).readInstance(0));
		}
	
		public int getChildElmntTypeCount() throws InvalidRequest {
			return readFinalStructureForRead(1).readInstanceCount();
		}
	
		public ChildElmntType getChildElmntType(int iIndex) throws InvalidRequest {
			// iIndex runs from 0 to getChildElmntTypeCount() minus one.
			return ((ChildElmntType) readFinalStructureForRead(1).readInstance(iIndex));
		}
	
	}

	public static class ParentElmntType extends ExchangeStructure {
	    
		public ParentElmntType() {
			super("ParentElmntType", false, false);

			ExchangeVariable[] arDefinitions = {
			    new ExchangeVariable_String("Cod_Parent_Elmnt", "Contiene el código del tipo de elemento padre", true),
			    new ExchangeVariable_String("Parent_Elmnt_Name", "Contiene el nombre del tipo de elemento padre", true)
			};

			 // Assigned whole, so Cod_Parent_Elmnt is index 0 and Parent_Elmnt_Name is index 1.
			 // Both pass a third argument true.
			 simpleDefinitions = arDefinitions;
		}
	
		public String getCodParentElmnt() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[0], false));
		}
	
		public String getParentElmntName() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[1], false));
		}
	
	}

	public static class ChildElmntType extends ExchangeStructure {
	    
		public ChildElmntType() {
			// Setting repeatable to true lets the request carry many children, and each entry has
			// its own Relations_Id and Optimist_Lock.
			super("ChildElmntType", true, false);

			// Absolute offsets are Relations_Id 0, Cod_Child_Elmnt 1, Child_Elmnt_Name 2 and
			// Optimist_Lock 3. Only the two name and code fields pass a third argument true.
			ExchangeVariable[] arDefinitions = {
			    new ExchangeVariable_Long("Relations_Id", "Contiene el código identificador del registro con la relación padre-hijo"),
			    new ExchangeVariable_String("Cod_Child_Elmnt", "Contiene el código del tipo de elemento hijo", true),
			    new ExchangeVariable_String("Child_Elmnt_Name", "Contiene el nombre del tipo de elemento hijo", true),
			    new ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de actualización")
			};

			 simpleDefinitions = arDefinitions;
		}
	
		public Long getRelationsId() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[0], false));
		}
	
		public String getCodChildElmnt() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[1], false));
		}
	
		public String getChildElmntName() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[2], false));
		}
	
		/**
		 * Unlike the other getters, this one passes true as the second argument to readFieldValue.
		 * It also returns a primitive long by unboxing the Long it reads.
		 */
		public long getOptimistLock() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[3],true));
		}
	}
}
