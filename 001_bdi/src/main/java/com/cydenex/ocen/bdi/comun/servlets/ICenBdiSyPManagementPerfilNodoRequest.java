/*
 * Describes, as nested ExchangeStructure prototypes, a request that carries one perfil_node record
 * plus two lists of entries, one to add and one to delete, and gives typed read accessors over it.
 * Each structure's constructor registers its child variables and sub-structures and keeps the
 * offset returned by appendSimpleDefinitions or appendComplexDefinitions. Every getter then reads
 * that offset plus a fixed position. Data is reached by walking down the chain root, perfil_node,
 * entries, then new_entries or delete_entries, and finally entry, and any getter may throw
 * InvalidRequest.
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

public interface ICenBdiSyPManagementPerfilNodoRequest //
		extends Request, IValidable
{

	/**
	 * Typed access to the single perfil_node structure of the request, the same shape the root
	 * prototype's getter reads.
	 */
	public PerfilNode getPerfilNode()
			throws InvalidRequest;

	//
	// *************** PROTOTYPE STRUCTURE ***************
	//
	public static class __CenBdiSyPManagementPerfilNodo__ extends ExchangeStructure
	{

		/**
		 * Offset of this structure's first child among the complex definitions; getPerfilNode
		 * reads it plus 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * The public constructor uses this form to fix the name and flags; the flags reach super
		 * in the order bMandatory then bRepeatable, which is the reverse of this signature's
		 * order.
		 */
		protected __CenBdiSyPManagementPerfilNodo__(
				String strName,
				boolean bRepeatable,
				boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure aStruct[] =
			{
				new PerfilNode()
			};
			// Keeping the returned offset lets the getters address children by position relative
			// to it, so the order of aStruct decides each getter's index.
			nInitialComplexDefinition = appendComplexDefinitions(aStruct);
		}

		public __CenBdiSyPManagementPerfilNodo__()
		{
			this("CenBdiSyPManagementPerfilNodo", false, false);
			// The arranger is attached only after the protected constructor has appended all
			// definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public PerfilNode getPerfilNode()
				throws InvalidRequest
		{
			// Reads instance 0 of the first complex child, so this getter reaches exactly one
			// perfil_node.
			return (PerfilNode) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	//
	// *************** PROTOTYPE STRUCTURE ***************
	//
	public static class PerfilNode extends ExchangeStructure
	{

		/**
		 * Start of the five simple fields in simpleDefinitions; the getters add 0 to 4 in the
		 * order of aVariables.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected PerfilNode(
				String strName,
				boolean bRepeatable,
				boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Order here is binding: id_perfil_node is +0, id_perfil +1, des_perfil_node +2,
			// cod_perfil_node +3, optimist_lock +4. Inserting a variable shifts the index of every
			// later getter.
			ExchangeVariable aVariables[] =
			{
				new ExchangeVariable_Long("id_perfil_node", "id_perfil_node field of CENBDI_SYP_PERFIL_NODE table", true),
				new ExchangeVariable_Long("id_perfil", "id_perfil field of CENBDI_SYP_PERFIL_NODE table", true),
				new ExchangeVariable_String("des_perfil_node", "des_perfil_node field of CENBDI_SYP_PERFIL_NODE table", true),
				new ExchangeVariable_Long("cod_perfil_node", "cod_perfil_node field of CENBDI_SYP_PERFIL_NODE table"),
				new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL_NODE", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(aVariables);
			ExchangeStructure aStruct[] =
			{
				new Entries()
			};
			// Entries is the only complex child, so getEntries reads nInitialComplexDefinition +
			// 0.
			nInitialComplexDefinition = appendComplexDefinitions(aStruct);
		}

		public PerfilNode()
		{
			this("perfil_node", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Only instance 0 is read, so a single entries block is reachable per perfil_node.
		 */
		public Entries getEntries()
				throws InvalidRequest
		{
			return (Entries) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}

		public java.lang.Long getIdPerfilNode()
				throws InvalidRequest
		{
			// The cast to Long matches the ExchangeVariable_Long declared at position 0.
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public java.lang.Long getIdPerfil()
				throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public java.lang.String getDesPerfilNode()
				throws InvalidRequest
		{
			// Position 2 is the only field declared with ExchangeVariable_String, hence the String
			// cast.
			return (java.lang.String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public java.lang.Long getCodPerfilNode()
				throws InvalidRequest
		{
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public java.lang.Long getOptimistLock()
				throws InvalidRequest
		{
			// This request-level optimist_lock is separate from the per-entry optimist_lock in
			// delete_entries.
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		//
		// *************** PROTOTYPE STRUCTURE ***************
		//
		public static class Entries extends ExchangeStructure
		{

			private int nInitialComplexDefinition;

			protected Entries(
					String strName,
					boolean bRepeatable,
					boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure aStruct[] =
				{
					new NewEntries(),
					new DeleteEntries()
				};
				// NewEntries sits at +0 and DeleteEntries at +1, matching getNewEntries and
				// getDeleteEntries.
				nInitialComplexDefinition = appendComplexDefinitions(aStruct);
			}

			public Entries()
			{
				this("entries", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public NewEntries getNewEntries()
					throws InvalidRequest
			{
				return (NewEntries) readFinalStructureForRead(
						nInitialComplexDefinition + 0).readInstance(0);
			}

			public DeleteEntries getDeleteEntries()
					throws InvalidRequest
			{
				// Offset +1 picks the second element of aStruct, the delete_entries child.
				return (DeleteEntries) readFinalStructureForRead(
						nInitialComplexDefinition + 1).readInstance(0);
			}

			//
			// *************** PROTOTYPE STRUCTURE ***************
			//
			public static class NewEntries extends ExchangeStructure
			{

				private int nInitialComplexDefinition;

				protected NewEntries(
						String strName,
						boolean bRepeatable,
						boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure aStruct[] =
					{
						new Entry()
					};
					nInitialComplexDefinition = appendComplexDefinitions(aStruct);
				}

				public NewEntries()
				{
					this("new_entries", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Number of entry instances under new_entries; the valid indexes for getEntry run
				 * from 0 to this count minus one.
				 */
				public int getEntryCount()
						throws InvalidRequest
				{
					return readFinalStructureForRead(
							nInitialComplexDefinition + 0).readInstanceCount();
				}

				/**
				 * nIndex selects one instance of the entry child; for example, with a count of 3,
				 * indexes 0, 1 and 2 are read.
				 */
				public Entry getEntry(int nIndex)
						throws InvalidRequest
				{
					return (Entry) readFinalStructureForRead(
							nInitialComplexDefinition + 0).readInstance(nIndex);
				}

				//
				// *************** PROTOTYPE STRUCTURE ***************
				//
				public static class Entry extends ExchangeStructure
				{

					private int nInitialSimpleDefinition;

					protected Entry(
							String strName,
							boolean bRepeatable,
							boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// A new entry carries only id_entrada (+0) and id_nodo (+1), with no
						// optimist_lock, unlike the delete variant.
						ExchangeVariable aVariables[] =
						{
							new ExchangeVariable_Long("id_entrada", "id_entrada field of CENBDI_SYP_PERFIL_NODE_ENT table", true),
							new ExchangeVariable_Long("id_nodo", "id_nodo field of CENBDI_SYP_PERFIL_NODE_ENT table", true) };
						nInitialSimpleDefinition = appendSimpleDefinitions(aVariables);
					}

					public Entry()
					{
						// Unlike its parents, entry passes true as its last constructor flag, so
						// super receives true as its second argument and false as its third.
						this("entry", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public java.lang.Long getIdEntrada()
							throws InvalidRequest
					{
						return (java.lang.Long) readFieldValue(
								simpleDefinitions[nInitialSimpleDefinition + 0],
								false);
					}

					public java.lang.Long getIdNodo()
							throws InvalidRequest
					{
						return (java.lang.Long) readFieldValue(
								simpleDefinitions[nInitialSimpleDefinition + 1],
								false);
					}

				}

			}

			//
			// *************** PROTOTYPE STRUCTURE ***************
			//
			public static class DeleteEntries extends ExchangeStructure
			{

				private int nInitialComplexDefinition;

				protected DeleteEntries(
						String strName,
						boolean bRepeatable,
						boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure aStruct[] =
					{
						new Entry()
					};
					nInitialComplexDefinition = appendComplexDefinitions(aStruct);
				}

				public DeleteEntries()
				{
					this("delete_entries", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public int getEntryCount()
						throws InvalidRequest
				{
					// Same counting as in NewEntries, but over the delete_entries child's entry
					// instances.
					return readFinalStructureForRead(
							nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Entry getEntry(int nIndex)
						throws InvalidRequest
				{
					return (Entry) readFinalStructureForRead(
							nInitialComplexDefinition + 0).readInstance(nIndex);
				}

				//
				// *************** PROTOTYPE STRUCTURE ***************
				//
				public static class Entry extends ExchangeStructure
				{

					/**
					 * Start of this Entry's three fields; this type is distinct from
					 * NewEntries.Entry, and DeleteEntries.getEntry returns it.
					 */
					private int nInitialSimpleDefinition;

					protected Entry(
							String strName,
							boolean bRepeatable,
							boolean bMandatory)
					{
						super(strName, bMandatory, bRepeatable);
						// Delete entries add optimist_lock at +2, so each removed row carries its
						// own lock value next to its ids.
						ExchangeVariable aVariables[] =
						{
							new ExchangeVariable_Long("id_entrada", "id_entrada field of CENBDI_SYP_PERFIL_NODE_ENT table", true),
							new ExchangeVariable_Long("id_nodo", "id_nodo field of CENBDI_SYP_PERFIL_NODE_ENT table", true),
							new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL_NODE_ENT table", true) };
						nInitialSimpleDefinition = appendSimpleDefinitions(aVariables);
					}

					public Entry()
					{
						this("entry", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public java.lang.Long getIdEntrada()
							throws InvalidRequest
					{
						return (java.lang.Long) readFieldValue(
								simpleDefinitions[nInitialSimpleDefinition + 0],
								false);
					}

					public java.lang.Long getIdNodo()
							throws InvalidRequest
					{
						return (java.lang.Long) readFieldValue(
								simpleDefinitions[nInitialSimpleDefinition + 1],
								false);
					}

					public java.lang.Long getOptimistLock()
							throws InvalidRequest
					{
						return (java.lang.Long) readFieldValue(
								simpleDefinitions[nInitialSimpleDefinition + 2],
								false);
					}

				}

			}

		}

	}

}
