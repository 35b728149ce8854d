/*
 * Reads a request that carries two blocks, InsertUpdate and Delete, each holding any number of Ig
 * records, through typed getters. The outer structure registers one InsertUpdate and one Delete as
 * nested definitions, and each block registers its own Ig type. A reader therefore calls
 * getInsertUpdate or getDelete, then getIgCount and getIg(i), then the Ig field getters. Every
 * getter finds its data by adding a fixed offset to the base index returned when its definitions
 * were appended, so the getters depend on the order of the definition arrays. Each exists method
 * turns a null or an InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Callers see only these four methods. The nested __CenBdiIgInsertDeleteInfoManagement__ class
 * defines public methods with the same signatures.
 */
public interface ICenBdiIgInsertDeleteInfoManagementRequest extends Request,IValidable
{

	InsertUpdate getInsertUpdate () throws InvalidRequest;

	boolean existsInsertUpdate ();

	Delete getDelete () throws InvalidRequest;

	boolean existsDelete ();

	static class __CenBdiIgInsertDeleteInfoManagement__ extends ExchangeStructure3
	{
		/**
		 * Static, so one Session is shared by every instance of this class, and writeSession
		 * replaces it for all of them. The anonymous subclass overrides initialValue to return a
		 * new Session.
		 */
		static Session SESSION = new Session () { protected Session initialValue (){ return new Session ();}};
		
		protected __CenBdiIgInsertDeleteInfoManagement__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			
			// The order here fixes the getter offsets: InsertUpdate is at
			// nInitialComplexDefinition + 0 and Delete at + 1. Adding an entry ahead of them
			// shifts both.
			ExchangeStructure[] complexDefinitions = {
				new InsertUpdate(), 
				new Delete(), 
			};
			// appendComplexDefinitions returns the index where these entries start, and that index
			// is kept as the base for every complex offset in this class.
			this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

		}
		
		public __CenBdiIgInsertDeleteInfoManagement__ ()
		{
			this ("CenBdiIgInsertDeleteInfoManagement",false,false);
			// The arranger is installed only by the no-argument constructor, after this(...) has
			// registered the definitions. The protected constructor does not install one.
			writeArranger (new StructureArrangerNudeImpl2 (this));
			
		}
		
		private int nInitialComplexDefinition;
		
		void writeSession (Session session)
		{
			SESSION = session;
		}
		
		Session readSession ()
		{
			return SESSION;
		}
		
/*
 * ------------------------- InsertUpdate ----------------------------
 * 
 */

		public InsertUpdate getInsertUpdate () throws InvalidRequest
		{
			// Reads instance 0 because InsertUpdate is built with bRepeatable false. The cast
			// relies on offset 0 holding an InsertUpdate.
			return (InsertUpdate) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0);
		}
		
		public boolean existsInsertUpdate ()
		{
			// An InvalidRequest from the read is reported as absence rather than rethrown, so a
			// caller cannot tell an unreadable block from a missing one.
			try {
				return getInsertUpdate () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

/*
 * ------------------------- Delete ----------------------------
 * 
 */

		public Delete getDelete () throws InvalidRequest
		{
			// Offset 1 is the Delete entry, the second element of complexDefinitions in the
			// constructor.
			return (Delete) readFinalStructureForRead (nInitialComplexDefinition + 1).readInstance (0);
		}
		
		public boolean existsDelete ()
		{
			try {
				return getDelete () != null;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

	}

/*
 * ************************* InsertUpdate ***************************
 * 
 */

	static public class InsertUpdate extends ExchangeStructure3
	{
		
		protected InsertUpdate (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			
			// Only one nested definition, so Ig sits at offset 0 from the returned base.
			ExchangeStructure[] complexDefinitions = {
				new Ig(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

		}
		
		public InsertUpdate ()
		{
			this ("InsertUpdate",false,false);
			writeArranger (new StructureArrangerNudeImpl2 (this));
			
		}
		
		private int nInitialComplexDefinition;
		
/*
 * ------------------------- Ig ----------------------------
 * 
 */

		public int getIgCount () throws InvalidRequest
		{
			// Ig is built as repeatable, so the count can be zero, one or more.
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}

		public Ig getIg (int nIndex) throws InvalidRequest
		{
			// nIndex runs from 0 to getIgCount() - 1. For a count of 3, the valid indices are 0, 1
			// and 2, and any other index is left to readInstance.
			return (Ig) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (nIndex);
		}
		
		public boolean existsIg ()
		{
			try {
				// Here presence means at least one instance, not a non-null value as in the field
				// exists methods.
				return getIgCount () > 0;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

		static public class Ig extends ExchangeStructure3
		{
			
			protected Ig (String strName,boolean bRepeatable,boolean bMandatory) {
				super (strName,bRepeatable,bMandatory);
				
				// Getter offsets follow this order: id_info_management 0, description 1,
				// id_criteria_type_row 2, id_criteria_type_col 3, optimist_lock 4. Reordering this
				// array makes the getters below read the wrong field or fail their casts.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long ("id_info_management","id de la tabla CENBDT_INFO_MANAGEMENT",true), 
					new ExchangeVariable_String ("description","Descripción de la IG",true), 
					new ExchangeVariable_Long ("id_criteria_type_row","id_criteria_type de la fila",true), 
					new ExchangeVariable_Long ("id_criteria_type_col","id_criteria_type de la columna",true), 
					new ExchangeVariable_Long ("optimist_lock","controla la concurrencia",true), 
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

			}
			
			public Ig ()
			{
				// Passed as repeatable and not mandatory, which is why the enclosing block counts
				// and indexes Ig instances.
				this ("Ig",true,false);
				writeArranger (new StructureArrangerNudeImpl2 (this));
				
			}
			
			private int nInitialSimpleDefinition;
			
/*
 * ------------------------- IdInfoManagement ----------------------------
 * 
 */

			public Long getIdInfoManagement () throws InvalidRequest
			{
				// The cast to Long matches the ExchangeVariable_Long at offset 0. A type change in
				// the definitions must be mirrored here.
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
			
			public boolean existsIdInfoManagement ()
			{
				try {
					return getIdInfoManagement () != null;
				}
				catch (InvalidRequest e) {
					return false;
				}
			}

/*
 * ------------------------- Description ----------------------------
 * 
 */

			public String getDescription () throws InvalidRequest
			{
				// Offset 1 is the String description. It is the only non-Long field in this
				// record.
				return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
			
			public boolean existsDescription ()
			{
				try {
					return getDescription () != null;
				}
				catch (InvalidRequest e) {
					return false;
				}
			}

/*
 * ------------------------- IdCriteriaTypeRow ----------------------------
 * 
 */

			public Long getIdCriteriaTypeRow () throws InvalidRequest
			{
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2],false);
			}
			
			public boolean existsIdCriteriaTypeRow ()
			{
				try {
					return getIdCriteriaTypeRow () != null;
				}
				catch (InvalidRequest e) {
					return false;
				}
			}

/*
 * ------------------------- IdCriteriaTypeCol ----------------------------
 * 
 */

			public Long getIdCriteriaTypeCol () throws InvalidRequest
			{
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3],false);
			}
			
			public boolean existsIdCriteriaTypeCol ()
			{
				try {
					return getIdCriteriaTypeCol () != null;
				}
				catch (InvalidRequest e) {
					return false;
				}
			}

/*
 * ------------------------- OptimistLock ----------------------------
 * 
 */

			public Long getOptimistLock () throws InvalidRequest
			{
				// Offset 4 is the fifth definition, optimist_lock. If appendSimpleDefinitions had
				// returned 0, this would read simpleDefinitions[4].
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4],false);
			}
			
			public boolean existsOptimistLock ()
			{
				try {
					return getOptimistLock () != null;
				}
				catch (InvalidRequest e) {
					return false;
				}
			}

		}

	}

/*
 * ************************* Delete ***************************
 * 
 */

	static public class Delete extends ExchangeStructure3
	{
		
		protected Delete (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			
			// Mirrors InsertUpdate, but nests its own Ig class, whose record holds only the id and
			// the lock value.
			ExchangeStructure[] complexDefinitions = {
				new Ig(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

		}
		
		public Delete ()
		{
			this ("Delete",false,false);
			writeArranger (new StructureArrangerNudeImpl2 (this));
			
		}
		
		private int nInitialComplexDefinition;
		
/*
 * ------------------------- Ig ----------------------------
 * 
 */

		public int getIgCount () throws InvalidRequest
		{
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
		}

		public Ig getIg (int nIndex) throws InvalidRequest
		{
			// Returns Delete.Ig, not InsertUpdate.Ig. The two classes share a name but have
			// different fields and offsets.
			return (Ig) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (nIndex);
		}
		
		public boolean existsIg ()
		{
			try {
				return getIgCount () > 0;
			}
			catch (InvalidRequest e) {
				return false;
			}
		}

		static public class Ig extends ExchangeStructure3
		{
			
			protected Ig (String strName,boolean bRepeatable,boolean bMandatory) {
				super (strName,bRepeatable,bMandatory);
				
				// Only two fields here: id_info_management at offset 0 and optimist_lock at offset
				// 1. That is why this getOptimistLock adds 1 where the InsertUpdate Ig adds 4.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long ("id_info_management","id de la tabla CENBDT_INFO_MANAGEMENT",true), 
					new ExchangeVariable_Long ("optimist_lock","controla la concurrencia",true), 
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

			}
			
			public Ig ()
			{
				this ("Ig",true,false);
				writeArranger (new StructureArrangerNudeImpl2 (this));
				
			}
			
			private int nInitialSimpleDefinition;
			
/*
 * ------------------------- IdInfoManagement ----------------------------
 * 
 */

			public Long getIdInfoManagement () throws InvalidRequest
			{
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}
			
			public boolean existsIdInfoManagement ()
			{
				try {
					return getIdInfoManagement () != null;
				}
				catch (InvalidRequest e) {
					return false;
				}
			}

/*
 * ------------------------- OptimistLock ----------------------------
 * 
 */

			public Long getOptimistLock () throws InvalidRequest
			{
				return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1],false);
			}
			
			public boolean existsOptimistLock ()
			{
				try {
					return getOptimistLock () != null;
				}
				catch (InvalidRequest e) {
					return false;
				}
			}

		}

	}

}
