/*
 * Declares the request shape for assigning profile nodes to a user. A root holds one
 * user_perfil_node, which carries user_id and company_id plus a config_usu block and a
 * profiles_list. config_usu splits into new_config_usu and del_config_usu, whose repeating
 * new_item and del_item records carry id_perfil_node, with del_item adding optimist_lock.
 * profiles_list repeats perfil_item records, each with an id_perfil. Each constructor appends its
 * child definitions and stores the returned base index, and getters read base plus a fixed offset,
 * so array order and offsets must stay in step.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This is an XML Interface that specifies the structure of the request for table "cenBdiSyPAssignPerfilNodoUser" operation
 */
public interface ICenBdiSyPAssignPerfilNodoUserRequest extends Request, IValidable {

	/** Gets the value of the complex type user_perfil_node */
	public UserPerfilNode getUserPerfilNode() throws InvalidRequest;

	// Structures
	static class __CenBdiSyPAssignPerfilNodoUser__ extends ExchangeStructure {

		/**
		 * Base index of the single user_perfil_node child, as returned by
		 * appendComplexDefinitions.
		 */
		private int nInitialComplexDefinition;
		protected __CenBdiSyPAssignPerfilNodoUser__(String strName, boolean bDummy, boolean bTypeDef) {
			super(strName, bTypeDef, bDummy);
			ExchangeStructure[] arrDef = new ExchangeStructure[]{
				new UserPerfilNode()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrDef);
		}

		public __CenBdiSyPAssignPerfilNodoUser__() {
			this("CenBdiSyPAssignPerfilNodoUser", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads instance 0 only, so one user_perfil_node is expected per request.
		 */
		public UserPerfilNode getUserPerfilNode() throws InvalidRequest {
			return (UserPerfilNode)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	static class UserPerfilNode extends ExchangeStructure {

		/**
		 * Simple and complex children are tracked by separate base indexes, since they are
		 * appended to separate definition lists.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected UserPerfilNode(String strName, boolean bDummy, boolean bTypeDef) {
			super(strName, bTypeDef, bDummy);
			// user_id is at simple offset 0 and company_id at offset 1; both are built with the
			// extra true argument.
			ExchangeVariable[] arrDef = new ExchangeVariable[]{
				new ExchangeVariable_Long("user_id", "USER_ID field of " + "CENBDI_CONFIG_USU" + " table", true),
				new ExchangeVariable_Long("company_id", "COMPANY_ID field of " + "CENBDT_SYP_CONFIG" + " table", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrDef);
			// Complex offsets: config_usu at 0 and profiles_list at 1.
			ExchangeStructure[] arrDef1 = new ExchangeStructure[]{
				new ConfigUsu(),
				new ProfilesList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrDef1);
		}

		public UserPerfilNode() {
			this("user_perfil_node", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns the single config_usu block that holds the new_config_usu and del_config_usu
		 * groups.
		 */
		public ConfigUsu getConfigUsu() throws InvalidRequest {
			return (ConfigUsu)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public ProfilesList getProfilesList() throws InvalidRequest {
			return (ProfilesList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		/**
		 * Simple fields are read from simpleDefinitions by base plus offset, independent of the
		 * order of the complex children.
		 */
		public Long getUserId() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getCompanyId() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * Groups two lists, each read as instance 0 of its definition: new_config_usu at offset 0
		 * and del_config_usu at offset 1.
		 */
		public static class ConfigUsu extends ExchangeStructure {

			private int nInitialComplexDefinition;
			protected ConfigUsu(String strName, boolean bDummy, boolean bTypeDef) {
				super(strName, bTypeDef, bDummy);
				ExchangeStructure[] arrDef = new ExchangeStructure[]{
					new NewConfigUsu(),
					new DelConfigUsu()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrDef);
			}

			public ConfigUsu() {
				this("config_usu", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public NewConfigUsu getNewConfigUsu() throws InvalidRequest {
				return (NewConfigUsu)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public DelConfigUsu getDelConfigUsu() throws InvalidRequest {
				return (DelConfigUsu)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
			}

			/**
			 * Holds repeating new_item records; iterate with getNewItemCount and getNewItem.
			 */
			public static class NewConfigUsu extends ExchangeStructure {

				private int nInitialComplexDefinition;
				protected NewConfigUsu(String strName, boolean bDummy, boolean bTypeDef) {
					super(strName, bTypeDef, bDummy);
					ExchangeStructure[] arrDef = new ExchangeStructure[]{
						new NewItem()
					};
					nInitialComplexDefinition = appendComplexDefinitions(arrDef);
				}

				public NewConfigUsu() {
					this("new_config_usu", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Count of new_item instances; getNewItem accepts indexes from 0 to this count
				 * minus one.
				 */
				public int getNewItemCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public NewItem getNewItem(int n) throws InvalidRequest {
					return (NewItem)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
				}

				/**
				 * One entry with a single id_perfil_node field at offset 0.
				 */
				public static class NewItem extends ExchangeStructure {

					private int nInitialSimpleDefinition;
					protected NewItem(String strName, boolean bDummy, boolean bTypeDef) {
						super(strName, bTypeDef, bDummy);
						ExchangeVariable[] arrDef = new ExchangeVariable[]{
							new ExchangeVariable_Long("id_perfil_node", "ID_PERFIL_NODE field of " + "CENBDI_SYP_PERFIL_NODE_ENT" + " table", true)
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(arrDef);
					}

					public NewItem() {
						// Like the other repeating records, passes true as bTypeDef, while the
						// container structures pass false.
						this("new_item", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public Long getIdPerfilNode() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}
				}
			}

			/**
			 * Mirrors new_config_usu, but its repeating del_item records also carry optimist_lock.
			 */
			public static class DelConfigUsu extends ExchangeStructure {

				private int nInitialComplexDefinition;
				protected DelConfigUsu(String strName, boolean bDummy, boolean bTypeDef) {
					super(strName, bTypeDef, bDummy);
					ExchangeStructure[] arrDef = new ExchangeStructure[]{
						new DelItem()
					};
					nInitialComplexDefinition = appendComplexDefinitions(arrDef);
				}

				public DelConfigUsu() {
					this("del_config_usu", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public int getDelItemCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public DelItem getDelItem(int n) throws InvalidRequest {
					return (DelItem)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
				}

				public static class DelItem extends ExchangeStructure {

					private int nInitialSimpleDefinition;
					protected DelItem(String strName, boolean bDummy, boolean bTypeDef) {
						super(strName, bTypeDef, bDummy);
						// id_perfil_node is at offset 0 and optimist_lock at offset 1; both are
						// built with the extra true argument.
						ExchangeVariable[] arrDef = new ExchangeVariable[]{
							new ExchangeVariable_Long("id_perfil_node", "ID_PERFIL_NODE field of " + "CENBDI_SYP_PERFIL_NODE_ENT" + " table", true),
							new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK field of " + "CENBDI_SYP_PERFIL_NODE_ENT" + " table", true)
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(arrDef);
					}

					public DelItem() {
						this("del_item", false, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}

					public Long getIdPerfilNode() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					/**
					 * Reads offset 1; the lock value travels with id_perfil_node in the same
					 * record.
					 */
					public Long getOptimistLock() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}
				}
			}
		}

		/**
		 * Holds repeating perfil_item records, each naming one id_perfil.
		 */
		public static class ProfilesList extends ExchangeStructure {

			private int nInitialComplexDefinition;
			protected ProfilesList(String strName, boolean bDummy, boolean bTypeDef) {
				super(strName, bTypeDef, bDummy);
				ExchangeStructure[] arrDef = new ExchangeStructure[]{
					new PerfilItem()
				};
				nInitialComplexDefinition = appendComplexDefinitions(arrDef);
			}

			public ProfilesList() {
				this("profiles_list", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Bounds the index for getPerfilItem: valid n runs from 0 to this count minus one.
			 */
			public int getPerfilItemCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public PerfilItem getPerfilItem(int n) throws InvalidRequest {
				return (PerfilItem)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
			}

			/**
			 * A record with one field, id_perfil, described against a different table from the
			 * id_perfil_node entries.
			 */
			public static class PerfilItem extends ExchangeStructure {

				private int nInitialSimpleDefinition;
				protected PerfilItem(String strName, boolean bDummy, boolean bTypeDef) {
					super(strName, bTypeDef, bDummy);
					ExchangeVariable[] arrDef = new ExchangeVariable[]{
						new ExchangeVariable_Long("id_perfil", "ID_PERFIL field of " + "CENBDI_SYP_PERFIL" + " table", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(arrDef);
				}

				public PerfilItem() {
					this("perfil_item", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Casts to Long to match the ExchangeVariable_Long registered at offset 0.
				 */
				public Long getIdPerfil() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
			}
		}
	}
}
