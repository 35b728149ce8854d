/*
 * Declares the request shape for assigning nodes by module. A root structure holds one
 * nodes_by_module element, which holds insert, update and delete lists of repeating node records.
 * Each structure class registers its children in its constructor and keeps the base index that the
 * append call returns. Its getters then read a child at that base plus a fixed offset, so the
 * order of the definition arrays and the offsets must stay in step. Callers go top-down:
 * getNodesByModule, then a list getter, then a count and an indexed getter for each node.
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
 * This is an XML Interface that specifies the structure of the request for table "cenBdiSyPAssignNodesByModule" operation
 */
public interface ICenBdiSyPAssignNodesByModuleRequest extends Request, IValidable {

	/** Gets the value of the complex type nodes_by_module */
	public NodesByModule getNodesByModule() throws InvalidRequest;

	// Structures
	static class __CenBdiSyPAssignNodesByModule__ extends ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions; each getter adds a fixed offset to it
		 * to find its child definition.
		 */
		private int nInitialComplexDefinition;
		protected __CenBdiSyPAssignNodesByModule__(String strName, boolean bDummy, boolean bTypeDef) {
			// Hands the flags to the superclass as (bTypeDef, bDummy), the reverse of this
			// constructor's own parameter order.
			super(strName, bTypeDef, bDummy);
			// Each child's position in this array is the offset its getter uses, so adding or
			// reordering entries means updating the getter offsets too.
			ExchangeStructure[] arrDef = new ExchangeStructure[]{
				new NodesByModule()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrDef);
		}

		/**
		 * The arranger is attached only here, after the protected constructor has appended the
		 * child definitions.
		 */
		public __CenBdiSyPAssignNodesByModule__() {
			this("CenBdiSyPAssignNodesByModule", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads only instance 0 of the nodes_by_module definition, so a request is treated as
		 * carrying a single nodes_by_module element.
		 */
		public NodesByModule getNodesByModule() throws InvalidRequest {
			return (NodesByModule)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	static class NodesByModule extends ExchangeStructure {

		private int nInitialComplexDefinition;
		protected NodesByModule(String strName, boolean bDummy, boolean bTypeDef) {
			super(strName, bTypeDef, bDummy);
			// Offsets 0, 1 and 2 map to insert_list, update_list and delete_list; with base b,
			// getDeleteList reads slot b+2.
			ExchangeStructure[] arrDef = new ExchangeStructure[]{
				new InsertList(),
				new UpdateList(),
				new DeleteList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrDef);
		}

		public NodesByModule() {
			this("nodes_by_module", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Like the other two list getters, returns the first and only instance of its container;
		 * the repeating nodes sit one level lower.
		 */
		public InsertList getInsertList() throws InvalidRequest {
			return (InsertList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public UpdateList getUpdateList() throws InvalidRequest {
			return (UpdateList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public DeleteList getDeleteList() throws InvalidRequest {
			return (DeleteList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}

		/**
		 * Container for new records; its single child definition, add_node, may hold many
		 * instances, read through getAddNodeCount and getAddNode.
		 */
		public static class InsertList extends ExchangeStructure {

			private int nInitialComplexDefinition;
			protected InsertList(String strName, boolean bDummy, boolean bTypeDef) {
				super(strName, bTypeDef, bDummy);
				ExchangeStructure[] arrDef = new ExchangeStructure[]{
					new AddNode()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrDef);
			}

			public InsertList() {
				this("insert_list", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Number of add_node instances present; valid indexes for getAddNode run from 0 to
			 * this count minus one.
			 */
			public int getAddNodeCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			/**
			 * Index n is passed straight to readInstance, with no range check in this method.
			 */
			public AddNode getAddNode(int n) throws InvalidRequest {
				return (AddNode)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}

			/**
			 * One record to insert, whose fields are registered as simple variables rather than
			 * child structures.
			 */
			public static class AddNode extends ExchangeStructure {

				private int nInitialSimpleDefinition;
				protected AddNode(String strName, boolean bDummy, boolean bTypeDef) {
					super(strName, bTypeDef, bDummy);
					// Array order fixes the getter offsets: user_id 0, modulo_bdi_ini 1,
					// elemento_bdi_ini 2, cod_elemento_bdi_ini 3, flag_empresa 4. Only user_id and
					// modulo_bdi_ini are built with the extra true argument.
					ExchangeVariable[] arrDef = new ExchangeVariable[]{
						new ExchangeVariable_Long("user_id", "USER_ID field of " + "CENBDI_CONFIG_USU_BDI" + " table", true),
						new ExchangeVariable_String("modulo_bdi_ini", "MODULO_BDI_INI field of " + "CENBDI_CONFIG_USU_BDI" + " table", true),
						new ExchangeVariable_String("elemento_bdi_ini", "ELEMENTO_BDI_INI field of " + "CENBDI_CONFIG_USU_BDI" + " table"),
						new ExchangeVariable_String("cod_elemento_bdi_ini", "COD_ELEMENTO_BDI_INI field of " + "CENBDI_CONFIG_USU_BDI" + " table"),
						new ExchangeVariable_String("flag_empresa", "FLAG_EMPRESA field of " + "CENBDI_CONFIG_USU_BDI" + " table")
					};
					// Keeps the base index into simpleDefinitions; each getter reads
					// simpleDefinitions[base + offset].
					nInitialSimpleDefinition = appendSimpleDefinitions(arrDef);
				}

				public AddNode() {
					// Unlike the container structures, node records pass true as the bTypeDef
					// argument.
					this("add_node", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * The cast to Long matches the ExchangeVariable_Long registered at offset 0;
				 * changing that variable's type means changing this cast.
				 */
				public Long getUserId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public String getModuloBdiIni() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public String getElementoBdiIni() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public String getCodElementoBdiIni() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public String getFlagEmpresa() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
			}
		}

		/**
		 * Container for records to modify; it mirrors insert_list, but its repeating child is
		 * up_node.
		 */
		public static class UpdateList extends ExchangeStructure {

			private int nInitialComplexDefinition;
			protected UpdateList(String strName, boolean bDummy, boolean bTypeDef) {
				super(strName, bTypeDef, bDummy);
				ExchangeStructure[] arrDef = new ExchangeStructure[]{
					new UpNode()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrDef);
			}

			public UpdateList() {
				this("update_list", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public int getUpNodeCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public UpNode getUpNode(int n) throws InvalidRequest {
				return (UpNode)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}

			public static class UpNode extends ExchangeStructure {

				private int nInitialSimpleDefinition;
				protected UpNode(String strName, boolean bDummy, boolean bTypeDef) {
					super(strName, bTypeDef, bDummy);
					// Same five fields and offsets as add_node, plus optimist_lock at offset 5,
					// which is also built with the extra true argument.
					ExchangeVariable[] arrDef = new ExchangeVariable[]{
						new ExchangeVariable_Long("user_id", "USER_ID field of " + "CENBDI_CONFIG_USU_BDI" + " table", true),
						new ExchangeVariable_String("modulo_bdi_ini", "MODULO_BDI_INI field of " + "CENBDI_CONFIG_USU_BDI" + " table", true),
						new ExchangeVariable_String("elemento_bdi_ini", "ELEMENTO_BDI_INI field of " + "CENBDI_CONFIG_USU_BDI" + " table"),
						new ExchangeVariable_String("cod_elemento_bdi_ini", "COD_ELEMENTO_BDI_INI field of " + "CENBDI_CONFIG_USU_BDI" + " table"),
						new ExchangeVariable_String("flag_empresa", "FLAG_EMPRESA field of " + "CENBDI_CONFIG_USU_BDI" + " table"),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK field of " + "CENBDI_CONFIG_USU_BDI" + " table", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrDef);
				}

				public UpNode() {
					this("up_node", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getUserId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public String getModuloBdiIni() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public String getElementoBdiIni() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public String getCodElementoBdiIni() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public String getFlagEmpresa() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				/**
				 * Returns the optimist_lock value sent with the update, read from offset 5.
				 */
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
			}
		}

		/**
		 * Container for records to remove; its repeating child del_node carries only user_id,
		 * modulo_bdi_ini and optimist_lock.
		 */
		public static class DeleteList extends ExchangeStructure {

			private int nInitialComplexDefinition;
			protected DeleteList(String strName, boolean bDummy, boolean bTypeDef) {
				super(strName, bTypeDef, bDummy);
				ExchangeStructure[] arrDef = new ExchangeStructure[]{
					new DelNode()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrDef);
			}

			public DeleteList() {
				this("delete_list", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public int getDelNodeCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public DelNode getDelNode(int n) throws InvalidRequest {
				return (DelNode)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}

			public static class DelNode extends ExchangeStructure {

				private int nInitialSimpleDefinition;
				protected DelNode(String strName, boolean bDummy, boolean bTypeDef) {
					super(strName, bTypeDef, bDummy);
					// Offsets here differ from the other node types: optimist_lock sits at 2, not
					// 5, since only three fields are registered.
					ExchangeVariable[] arrDef = new ExchangeVariable[]{
						new ExchangeVariable_Long("user_id", "USER_ID field of " + "CENBDI_CONFIG_USU_BDI" + " table", true),
						new ExchangeVariable_String("modulo_bdi_ini", "MODULO_BDI_INI field of " + "CENBDI_CONFIG_USU_BDI" + " table", true),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK field of " + "CENBDI_CONFIG_USU_BDI" + " table", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrDef);
				}

				public DelNode() {
					this("del_node", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getUserId() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public String getModuloBdiIni() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				/**
				 * Reads offset 2, matching optimist_lock's position in this record's definition
				 * array.
				 */
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
			}
		}
	}
}
