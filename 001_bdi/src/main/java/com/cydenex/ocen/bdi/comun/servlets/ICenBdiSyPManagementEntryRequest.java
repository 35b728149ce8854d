/*
 * Describes the layout of a request that manages configuration entries and gives typed read access
 * to it. The root CenBdiSyPManagementEntry structure holds one "entries" block. That block carries
 * an id_config number and three child blocks, delete_entries, modify_entries and new_entries, each
 * holding "entry" records read by count and index. Every constructor registers its child
 * definitions and keeps the base index the append call returns. Each getter adds a fixed offset to
 * that base, so offsets must follow array order. Callers go getEntries(), then
 * getDeleteEntries/getModifyEntries/getNewEntries, then getEntryCount() and getEntry(n).
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Contract for the request object; implementors expose the parsed "entries" block and, through
 * IValidable, take part in validation.
 */
public interface ICenBdiSyPManagementEntryRequest extends Request, IValidable {
	/**
	 * Entry point to the request data; every other value is reached by descending from the
	 * returned Entries.
	 */
	public Entries getEntries() throws InvalidRequest;

	/**
	 * Root structure whose single complex child is the "entries" block.
	 */
	public static class __CenBdiSyPManagementEntry__ extends ExchangeStructure{
		/**
		 * Base index returned when the child structures were appended; getters add their offset to
		 * it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Forwards the flags to the ExchangeStructure constructor as (name, mandatory,
		 * repeatable), the reverse of this constructor's own parameter order, so callers must pass
		 * repeatable before mandatory.
		 */
		protected __CenBdiSyPManagementEntry__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {new Entries()};
			// Entries is the first and only appended child, so it sits at offset 0 from the stored
			// base.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		public __CenBdiSyPManagementEntry__(){
			this("CenBdiSyPManagementEntry", false, false);
			// The arranger is installed only after the protected constructor has appended the
			// definitions it arranges.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Reads instance 0, the first Entries instance.
		 */
		public Entries getEntries() throws InvalidRequest{
			return (Entries) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
	}
	
	
	/**
	 * Middle level: one Long field plus the delete, modify and new child blocks.
	 */
	public static class Entries extends ExchangeStructure{
		
		/**
		 * Base index of the id_config field among the inherited simpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
		
		/**
		 * Base index of the three child blocks; the order delete, modify, new fixes offsets 0, 1
		 * and 2.
		 */
		private int nInitialComplexDefinition;

		protected Entries(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			// The trailing true on the Long variable is repeated on other key fields below; its
			// meaning lies in ExchangeVariable_Long.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_config", "field id_config of cenbdt_syp_config table",true)
			};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			
			// Reordering this array would silently change which child each getter below returns,
			// because getters use positional offsets.
			ExchangeStructure[] complexDefinitions =	{ new DeleteEntries(), new ModifyEntries(),new NewEntries() };
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		
		public Entries(){
			this("entries", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Offset 0, matching DeleteEntries as the first element of the array appended in the
		 * constructor.
		 */
		public DeleteEntries getDeleteEntries() throws InvalidRequest
		{
			return (DeleteEntries) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Offset 1, the second element of the appended array.
		 */
		public ModifyEntries getModifyEntries() throws InvalidRequest
		{
			return (ModifyEntries) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		
		/**
		 * Offset 2, the third element of the appended array.
		 */
		public NewEntries getNewEntries() throws InvalidRequest
		{
			return (NewEntries) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}
		
		/**
		 * Reads through the inherited simpleDefinitions field, not the local array of the same
		 * name declared in the constructor, which shadows it only there.
		 */
		public Long getIdConfig() throws InvalidRequest{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		
		/**
		 * Block listing records to remove; each record carries only the lock value and the row id.
		 */
		public static class DeleteEntries extends ExchangeStructure{
		
			private int nInitialComplexDefinition;

			/**
			 * Same swapped flag order as the other protected constructors.
			 */
			protected DeleteEntries(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {
					new Entry()
				};
				this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
				
			}
			public DeleteEntries(){
				this("delete_entries", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Number of Entry instances present; use it as the upper bound when calling getEntry.
			 */
			public int getEntryCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Returns the n-th Entry; iterate n from 0 up to getEntryCount() minus 1.
			 */
			public Entry getEntry(int n) throws InvalidRequest {
				return (Entry) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}	
		
			/**
			 * Deletion record: index 0 is optimist_lock and index 1 is id_entrada.
			 */
			public static class Entry extends ExchangeStructure{
		
				private int nInitialSimpleDefinition;

				protected Entry(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("optimist_lock", "oprtimist lock",true)
						,new ExchangeVariable_Long("id_entrada", "id of entry into DDBB",true)
					};
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
					
				}
				/**
				 * Passes repeatable=false and mandatory=true through the reordered protected
				 * constructor.
				 */
				public Entry(){
					this("entry", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				/**
				 * Index 0 is optimist_lock, and getIdEntrada below uses index 1; the getters must
				 * follow the array in the constructor.
				 */
				public Long getOptimistLock() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public Long getIdEntrada() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}
		}
		
		/**
		 * Block listing records to update, with the same count and index access as DeleteEntries.
		 */
		public static class ModifyEntries extends ExchangeStructure{
		
			private int nInitialComplexDefinition;

			protected ModifyEntries(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {
					new Entry()
				};
				this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
				
			}
			public ModifyEntries(){
				this("modify_entries", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public int getEntryCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Entry getEntry(int n) throws InvalidRequest {
				return (Entry) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}	
		
			/**
			 * Update record with 21 fields, indexes 0 through 20, including optimist_lock.
			 */
			public static class Entry extends ExchangeStructure{
		
				private int nInitialSimpleDefinition;

				protected Entry(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);
					// Array positions are the getter offsets: 15 Strings at 0 to 14, then six
					// Longs at 15 to 20.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("pt_active", "field pt_active of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("pt_show_text", "field pt_show_text of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("pt_tip", "field pt_tip of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("image", "field image of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("objet", "field objet of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("des_entrada", "field des_entrada of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("u_servlet", "field u_servlet of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("u_port", "field u_port of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("u_host", "field u_host of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("u_method", "field u_method of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("mt_type_int_ext", "field mt_type_int_ext of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("mt_es_intern_extern", "field mt_es_intern_extern of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("mt_es_unic", "field mt_es_unic of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("type_entrada", "field mt_es_unic of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("section_entrada", "field section_entrada of cenbdt_syp_config_ent table")
						,new ExchangeVariable_Long("id_item", "field id_item of cenbdt_syp_config_ent table",true)
						,new ExchangeVariable_Long("id_entrada_parent", "field id_entrada_parent of cenbdt_syp_config_ent table")
						,new ExchangeVariable_Long("optimist_lock", "oprtimist lock",true)
						,new ExchangeVariable_Long("id_entrada", "id of entry into DDBB",true)
						,new ExchangeVariable_Long("id_entrada_order", "id_entrada_order of entry into DDBB")
						,new ExchangeVariable_Long("cod_entrada", "cod_entrada of entry into DDBB")
					};
					// Stores the base index returned for these 21 definitions; every getter below
					// adds its offset to it.
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
					
				}
				public Entry(){
					this("entry", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				public String getPtActive() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public String getPtShowText() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				
				public String getPtTip() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public String getImage() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
				public String getObjet() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				
				public String getDesEntrada() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				
				public String getUServlet() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				
				public String getUPort() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				
				public String getUHost() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				
				public String getUMethod() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}
				
				public String getMtTypeIntExt() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}
				
				public String getMtEsInternExtern() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}
				
				public String getMtEsUnic() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}
				
				/**
				 * type_entrada at 13 has no trailing true here, unlike the NewEntries record.
				 */
				public String getTypeEntrada() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}
				
				public String getSectionEntrada() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}
				
				/**
				 * id_item, offset 15, is the first Long, right after the fifteen String fields.
				 */
				public Long getIdItem() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}
				
				public Long getIdEntradaParent() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}
				
				/**
				 * optimist_lock sits at 17 in this record only; the NewEntries record has no such
				 * field.
				 */
				public Long getOptimistLock() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}
				
				/**
				 * Offset 18 here, one higher than the same getter in NewEntries.Entry, because
				 * optimist_lock precedes it.
				 */
				public Long getIdEntrada() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
				}
				
				public Long getIdEntradaOrder() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
				}
				
				/**
				 * Last field, offset 20; the array has 21 elements.
				 */
				public Long getCodEntrada() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
				}
			}
		}
		
		/**
		 * Block listing records to insert, with the same count and index access as the other two
		 * blocks.
		 */
		public static class NewEntries extends ExchangeStructure{
		
			private int nInitialComplexDefinition;

			protected NewEntries(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = {
					new Entry()
				};
				this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
				
			}
			public NewEntries(){
				this("new_entries", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
				
			public int getEntryCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public Entry getEntry(int n) throws InvalidRequest {
				return (Entry) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}	
			/**
			 * Insert record with 20 fields, indexes 0 through 19, and no optimist_lock.
			 */
			public static class Entry extends ExchangeStructure{
		
				private int nInitialSimpleDefinition;

				protected Entry(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bMandatory, bRepeatable);
					// type_entrada and id_entrada_order carry the trailing true here, unlike the
					// update record.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("pt_active", "field pt_active of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("pt_show_text", "field pt_show_text of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("pt_tip", "field pt_tip of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("image", "field image of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("objet", "field objet of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("des_entrada", "field des_entrada of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("u_servlet", "field u_servlet of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("u_port", "field u_port of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("u_host", "field u_host of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("u_method", "field u_method of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("mt_type_int_ext", "field mt_type_int_ext of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("mt_es_intern_extern", "field mt_es_intern_extern of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("mt_es_unic", "field mt_es_unic of cenbdt_syp_config_ent table")
						,new ExchangeVariable_String("type_entrada", "field mt_es_unic of cenbdt_syp_config_ent table",true)
						,new ExchangeVariable_String("section_entrada", "field section_entrada of cenbdt_syp_config_ent table")
						,new ExchangeVariable_Long("id_item", "field id_item of cenbdt_syp_config_ent table",true)
						,new ExchangeVariable_Long("id_entrada_parent", "field id_entrada_parent of cenbdt_syp_config_ent table")
						,new ExchangeVariable_Long("id_entrada", "id of entry into DDBB",true)
						,new ExchangeVariable_Long("id_entrada_order", "id_entrada_order of entry into DDBB",true)
						,new ExchangeVariable_Long("cod_entrada", "cod_entrada of entry into DDBB")
					};
					// Base index for these 20 definitions; offsets 0 to 19 below depend on this
					// array's order.
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
					
				}
				public Entry(){
					this("entry", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				public String getPtActive() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public String getPtShowText() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				
				public String getPtTip() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public String getImage() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
				public String getObjet() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				
				public String getDesEntrada() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				
				public String getUServlet() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				
				public String getUPort() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				
				public String getUHost() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				
				public String getUMethod() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}
				
				public String getMtTypeIntExt() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}
				
				public String getMtEsInternExtern() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}
				
				public String getMtEsUnic() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}
				
				/**
				 * Offset 13, the same position as in the update record, because the String fields
				 * keep the same order.
				 */
				public String getTypeEntrada() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}
				
				public String getSectionEntrada() throws InvalidRequest{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}
				
				public Long getIdItem() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}
				
				public Long getIdEntradaParent() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}
				
				/**
				 * Offset 17, where optimist_lock sits in the update record; getIdEntrada uses 18
				 * there and 17 here.
				 */
				public Long getIdEntrada() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}
				
				/**
				 * Offset 18, one lower than the same getter in the update record.
				 */
				public Long getIdEntradaOrder() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
				}
				
				/**
				 * Final field at offset 19; adding a definition before it would shift this index.
				 */
				public Long getCodEntrada() throws InvalidRequest{
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
				}
			}
		}
		
	}

}
