/*
 * Defines the request layout for an update of "TypeIG" records and gives typed read access to it.
 * The root structure holds one Global, and Global holds an InsertUpdate branch and a Delete
 * branch. Each branch holds a repeatable TypeIG list. Every constructor appends its child
 * definitions and keeps the base index it gets back, and every getter reads at a fixed offset from
 * that base. The getters therefore depend on the order of the definition arrays. Each exists
 * method turns a failed or empty read into false, so callers can probe a branch without catching
 * InvalidRequest.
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

public interface ICenBdiIgUpdateTypeIGRequest extends Request, IValidable 
{
	
	Global getGlobal() throws InvalidRequest;
	
	boolean existsGlobal();
	
	public static class __CenBdiIgUpdateTypeIG__ extends ExchangeStructure3 
	{
		/**
		 * Base index of this structure's complex definitions, as returned by
		 * appendComplexDefinitions; getGlobal reads at base+0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiIgUpdateTypeIG__(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bRepeatable, bMandatory);
			// Global is the only child, so offset 0 is the only valid one here.
			ExchangeStructure[] complexDefinitions = {new Global()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiIgUpdateTypeIG__() 
		{
			this("CenBdiIgUpdateTypeIG", false, false);
			// Only the public constructor installs an arranger; the protected constructor leaves
			// it unset.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}	
		/**
		 * Held per instance, so writeSession replaces it only for the instance it is called on.
		 */
		Session SESSION = new Session(){protected Session initialValue(){return new Session();}};
		/**
		 * Replaces the session for this instance only; until it is called, readSession returns the
		 * anonymous Session created with the field.
		 */
		void writeSession(Session session) { SESSION = session; }
		Session readSession() { return SESSION; }
		
		/**
		 * Reads instance 0 of the Global definition, because Global is not repeatable; a read
		 * failure propagates as InvalidRequest.
		 */
		public Global getGlobal() throws InvalidRequest {  return (Global)(Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); }
		/**
		 * Returns false both when the read throws and when it yields null, so it never throws for
		 * a missing Global.
		 */
		public boolean existsGlobal() { try { return getGlobal()!=null; }catch(InvalidRequest ex) { return false;}}
	}
	
	public static class Global extends ExchangeStructure3 
	{
		private int nInitialComplexDefinition;
		
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bRepeatable, bMandatory);
			// The array order fixes the offsets: InsertUpdate is base+0 and Delete is base+1. For
			// example, if the returned base were 0, getInsertUpdate would read 0 and getDelete
			// would read 1, so reordering this array without the getters swaps the branches.
			ExchangeStructure[] complexDefinitions = {new InsertUpdate(),new Delete()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public Global() 
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}	
		
		public InsertUpdate getInsertUpdate() throws InvalidRequest {  return (InsertUpdate)(InsertUpdate)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); }
		public boolean existsInsertUpdate() { try { return getInsertUpdate()!=null; }catch(InvalidRequest ex) { return false;}}
		/**
		 * Delete sits at base+1, the second entry of the array above.
		 */
		public Delete getDelete() throws InvalidRequest {  return (Delete)(Delete)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); }
		public boolean existsDelete() { try { return getDelete()!=null; }catch(InvalidRequest ex) { return false;}}
		
		public static class InsertUpdate extends ExchangeStructure3 
		{
			private int nInitialComplexDefinition;
			
			protected InsertUpdate(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {new TypeIG()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public InsertUpdate() 
			{
				this("InsertUpdate", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}	
			
			/**
			 * Number of TypeIG entries in this branch; valid indexes for getTypeIG are 0 to
			 * count-1.
			 */
			public int getTypeIGCount() throws InvalidRequest {  return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
			public TypeIG getTypeIG(int n) throws InvalidRequest {  return (TypeIG)(TypeIG)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
			/**
			 * True only when at least one TypeIG is present; a failed count read gives false.
			 */
			public boolean existsTypeIG() { try { return getTypeIGCount()>0; }catch(InvalidRequest ex) { return false;}}
			
			public static class TypeIG extends ExchangeStructure3 
			{
				private int nInitialSimpleDefinition;
				
				protected TypeIG(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bRepeatable, bMandatory);
					// This local array shadows the inherited simpleDefinitions that the getters
					// index. Its seven entries map to offsets 0 to 6 in the order written here.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_type_info_manage","Negativo para insertar o id del criterio a actualizar de CENBDT_TYPE_INFO_MANAGE",true),
						new ExchangeVariable_Long("id_sort_type","Tipo de Criterio de ordenación asociado"),
						new ExchangeVariable_String("description","Descripción del tipo de ig",true),
						new ExchangeVariable_Long("active",""),
						new ExchangeVariable_Long("show_node",""),
						new ExchangeVariable_String("cod_plantilla_excel",""),
						new ExchangeVariable_Long("optimist_lock","Control de registro corrupto",true),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				public TypeIG() 
				{
					// Unlike its parents, TypeIG is built as repeatable, which is why InsertUpdate
					// reads it through a count and an index.
					this("TypeIG", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}	
			
				/**
				 * Every getter in this class passes false as the second readFieldValue argument
				 * and casts to the type of the matching ExchangeVariable. A Long entry must be
				 * read as Long and a String entry as String, or the cast fails.
				 */
				public Long getIdTypeInfoManage() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); }
				/**
				 * Each exists method here is true only for a non-null value and swallows
				 * InvalidRequest as false.
				 */
				public boolean existsIdTypeInfoManage() { try { return getIdTypeInfoManage()!=null; } catch(InvalidRequest ex) {return false; } }
				public Long getIdSortType() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); }
				public boolean existsIdSortType() { try { return getIdSortType()!=null; } catch(InvalidRequest ex) {return false; } }
				public String getDescription() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); }
				public boolean existsDescription() { try { return getDescription()!=null; } catch(InvalidRequest ex) {return false; } }
				public Long getActive() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false); }
				public boolean existsActive() { try { return getActive()!=null; } catch(InvalidRequest ex) {return false; } }
				public Long getShowNode() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false); }
				public boolean existsShowNode() { try { return getShowNode()!=null; } catch(InvalidRequest ex) {return false; } }
				public String getCodPlantillaExcel() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false); }
				public boolean existsCodPlantillaExcel() { try { return getCodPlantillaExcel()!=null; } catch(InvalidRequest ex) {return false; } }
				/**
				 * optimist_lock is the seventh entry, so it is read at base+6.
				 */
				public Long getOptimistLock() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false); }
				public boolean existsOptimistLock() { try { return getOptimistLock()!=null; } catch(InvalidRequest ex) {return false; } }
			}
		}
		
		public static class Delete extends ExchangeStructure3 
		{
			private int nInitialComplexDefinition;
			
			protected Delete(String strName, boolean bRepeatable, boolean bMandatory) 
			{
				super(strName, bRepeatable, bMandatory);
				// This TypeIG is Delete's own nested class, separate from InsertUpdate.TypeIG. It
				// shares the element name but defines only two fields.
				ExchangeStructure[] complexDefinitions = {new TypeIG()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public Delete() 
			{
				this("Delete", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}	
			
			public int getTypeIGCount() throws InvalidRequest {  return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); }
			public TypeIG getTypeIG(int n) throws InvalidRequest {  return (TypeIG)(TypeIG)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n); }
			public boolean existsTypeIG() { try { return getTypeIGCount()>0; }catch(InvalidRequest ex) { return false;}}
			
			/**
			 * Two fields only: the record id at offset 0 and the lock value at offset 1.
			 */
			public static class TypeIG extends ExchangeStructure3 
			{
				private int nInitialSimpleDefinition;
				
				protected TypeIG(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_type_info_manage","id del criterio a eliminar de CENBDT_TYPE_INFO_MANAGE",true),
						new ExchangeVariable_Long("optimist_lock","Control de registro corrupto en CENBDT_TYPE_INFO_MANAGE",true),
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				public TypeIG() 
				{
					this("TypeIG", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}	
			
				public Long getIdTypeInfoManage() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); }
				public boolean existsIdTypeInfoManage() { try { return getIdTypeInfoManage()!=null; } catch(InvalidRequest ex) {return false; } }
				/**
				 * Read at base+1, the second and last entry of this class's array.
				 */
				public Long getOptimistLock() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); }
				public boolean existsOptimistLock() { try { return getOptimistLock()!=null; } catch(InvalidRequest ex) {return false; } }
			}
		}
	}
}
