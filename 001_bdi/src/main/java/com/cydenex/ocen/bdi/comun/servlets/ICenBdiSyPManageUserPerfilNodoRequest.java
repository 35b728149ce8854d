/*
 * Describes the input of the operation that manages a user's profile-node assignments. Its one
 * user_perfil_node child carries user_id, company_id and a profiles_list of profile ids. It also
 * carries a config_usu block, which splits into new_config_usu, with a new_list of node ids to
 * add, and del_config_usu, with a del_list of node ids and optimist_lock values. Each constructor
 * registers its children and fields and keeps the base offset, and every getter reads by that base
 * plus a fixed position. Repeated parts are read with a Count getter, then indexed getters from 0
 * to count minus 1.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPManageUserPerfilNodoRequest extends Request, IValidable {
	
	public static class UserPerfilNode extends ExchangeStructure
	{
		protected UserPerfilNode(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bMandatory, bRepeatable);				
			// Simple fields and child structures are registered separately.
			// nInitialSimpleDefinition and nInitialComplexDefinition therefore index two different
			// arrays, each with positions starting at 0.
			ExchangeVariable xvs[] = new ExchangeVariable[2];
			xvs[0] = new ExchangeVariable_Long("user_id", "USER_ID field of CENBDI_CONFIG_USU table", true);
			xvs[1] = new ExchangeVariable_Long("company_id", "COMPANY_ID field of CENBDT_SYP_CONFIG table", true);
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);				
			ExchangeStructure xsa[] = new ExchangeStructure[2];
			xsa[0] = new ConfigUsu();
			xsa[1] = new ProfilesList();
			// ConfigUsu is complex position 0 and ProfilesList is position 1; the getters below
			// rely on that order.
			nInitialComplexDefinition = this.appendComplexDefinitions(xsa);				
		}
		
		public UserPerfilNode()	{
			this("user_perfil_node", false, false);			
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}	
		private int nInitialSimpleDefinition;		
		private int nInitialComplexDefinition;		
		
		public ConfigUsu getConfigUsu() throws InvalidRequest
		{
			// Only instance 0 is read, so config_usu is handled as appearing once.
			return ((ConfigUsu)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
		}
		
		/**
		 * Pair with getProfilesList: a caller loops an index from 0 up to this count. For example,
		 * a count of 3 allows indexes 0, 1 and 2.
		 */
		public int getProfilesListCount() throws InvalidRequest
		{
			return(this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstanceCount());
		}
		
		public ProfilesList getProfilesList(int index) throws InvalidRequest
		{
			return ((ProfilesList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(index));
		}
		
		public Long getUserId() throws InvalidRequest
		{
			return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
		}
		
		public Long getCompanyId() throws InvalidRequest
		{
			return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false));
		}
		
		
		/**
		 * Groups the two halves of the change, the nodes to add and the nodes to remove, each read
		 * as a single instance.
		 */
		public static class ConfigUsu extends ExchangeStructure
			{
				protected ConfigUsu(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bMandatory, bRepeatable);				
					// Positions 0 and 1 here are NewConfigUsu and DelConfigUsu, which
					// getNewConfigUsu and getDelConfigUsu read in that order.
					ExchangeStructure xsa[] = new ExchangeStructure[2];
					xsa[0] = new NewConfigUsu();
					xsa[1] = new DelConfigUsu();
					nInitialComplexDefinition = this.appendComplexDefinitions(xsa);				
				}
				
				public ConfigUsu()	{
					this("config_usu", false, false);			
					this.writeArranger(new StructureArrangerNudeImpl(this));
				}	
				private int nInitialComplexDefinition;		
				
				public NewConfigUsu getNewConfigUsu() throws InvalidRequest
				{
					return ((NewConfigUsu)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
				}
				
				public DelConfigUsu getDelConfigUsu() throws InvalidRequest
				{
					return ((DelConfigUsu)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0));
				}
				
				
				/**
				 * Holds the list of profile-node ids to be added; unlike DelList, its entries
				 * carry no optimist_lock.
				 */
				public static class NewConfigUsu extends ExchangeStructure
					{
						protected NewConfigUsu(String strName, boolean bRepeatable, boolean bMandatory) 
						{
							super(strName, bMandatory, bRepeatable);				
							ExchangeStructure xsa[] = new ExchangeStructure[1];
							xsa[0] = new NewList();
							nInitialComplexDefinition = this.appendComplexDefinitions(xsa);				
						}
						
						public NewConfigUsu()	{
							this("new_config_usu", false, false);			
							this.writeArranger(new StructureArrangerNudeImpl(this));
						}	
						private int nInitialComplexDefinition;		
						
						public int getNewListCount() throws InvalidRequest
						{
							return(this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount());
						}
						
						public NewList getNewList(int index) throws InvalidRequest
						{
							return ((NewList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(index));
						}
						
						
						public static class NewList extends ExchangeStructure
							{
								protected NewList(String strName, boolean bRepeatable, boolean bMandatory) 
								{
									super(strName, bMandatory, bRepeatable);				
									ExchangeVariable xvs[] = new ExchangeVariable[1];
									xvs[0] = new ExchangeVariable_Long("id_perfil_node", "ID_PERFIL_NODE field of CENBDI_SYP_PERFIL_NODE_ENT table", true);
									this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);				
								}
								
								public NewList()	{
									// NewList, DelList and ProfilesList differ from the other
									// no-argument constructors in this file only by passing true
									// as the third argument. They are also the structures read
									// through Count and indexed getters.
									this("new_list", false, true);			
									this.writeArranger(new StructureArrangerNudeImpl(this));
								}	
								private int nInitialSimpleDefinition;		
								
								public Long getIdPerfilNode() throws InvalidRequest
								{
									return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
								}
								
								
							}
						
					}
				
				
				public static class DelConfigUsu extends ExchangeStructure
					{
						protected DelConfigUsu(String strName, boolean bRepeatable, boolean bMandatory) 
						{
							super(strName, bMandatory, bRepeatable);				
							ExchangeStructure xsa[] = new ExchangeStructure[1];
							xsa[0] = new DelList();
							nInitialComplexDefinition = this.appendComplexDefinitions(xsa);				
						}
						
						public DelConfigUsu()	{
							this("del_config_usu", false, false);			
							this.writeArranger(new StructureArrangerNudeImpl(this));
						}	
						private int nInitialComplexDefinition;		
						
						/**
						 * A count of 0 means no deletions were sent and leaves no valid index for
						 * getDelList.
						 */
						public int getDelListCount() throws InvalidRequest
						{
							return(this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount());
						}
						
						public DelList getDelList(int index) throws InvalidRequest
						{
							return ((DelList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(index));
						}
						
						
						public static class DelList extends ExchangeStructure
							{
								protected DelList(String strName, boolean bRepeatable, boolean bMandatory) 
								{
									super(strName, bMandatory, bRepeatable);				
									// Each entry to remove carries the node id at position 0 and
									// its optimist_lock at position 1, matching the two getters
									// below.
									ExchangeVariable xvs[] = new ExchangeVariable[2];
									xvs[0] = new ExchangeVariable_Long("id_perfil_node", "ID_PERFIL_NODE field of CENBDI_SYP_PERFIL_NODE_ENT table", true);
									xvs[1] = new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK field of CENBDI_SYP_PERFIL_NODE_ENT table", true);
									this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);				
								}
								
								public DelList()	{
									this("del_list", false, true);			
									this.writeArranger(new StructureArrangerNudeImpl(this));
								}	
								private int nInitialSimpleDefinition;		
								
								public Long getIdPerfilNode() throws InvalidRequest
								{
									return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
								}
								
								public Long getOptimistLock() throws InvalidRequest
								{
									return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false));
								}
								
								
							}
						
					}
				
				
			}
		
		/**
		 * One entry per profile id, read with getProfilesListCount and getProfilesList(index) on
		 * the enclosing UserPerfilNode.
		 */
		public static class ProfilesList extends ExchangeStructure
			{
				protected ProfilesList(String strName, boolean bRepeatable, boolean bMandatory) 
				{
					super(strName, bMandatory, bRepeatable);				
					ExchangeVariable xvs[] = new ExchangeVariable[1];
					xvs[0] = new ExchangeVariable_Long("id_perfil", "ID_PERFIL field of CENBDI_SYP_PERFIL table", true);
					this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);				
				}
				
				public ProfilesList()	{
					this("profiles_list", false, true);			
					this.writeArranger(new StructureArrangerNudeImpl(this));
				}	
				private int nInitialSimpleDefinition;		
				
				public Long getIdPerfil() throws InvalidRequest
				{
					return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
				}
				
			}
		
	}
	
	/**
	 * Root of the request tree. It is named after the operation and holds user_perfil_node as its
	 * only child.
	 */
	static class __CenBdiSyPManageUserPerfilNodo__ extends ExchangeStructure
	{
		protected __CenBdiSyPManageUserPerfilNodo__(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bMandatory, bRepeatable);				
			ExchangeStructure xsa[] = new ExchangeStructure[1];
			xsa[0] = new UserPerfilNode();
			nInitialComplexDefinition = this.appendComplexDefinitions(xsa);				
		}
		
		public __CenBdiSyPManageUserPerfilNodo__()	{
			this("CenBdiSyPManageUserPerfilNodo", false, false);			
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}	
		private int nInitialComplexDefinition;		
		
		public UserPerfilNode getUserPerfilNode() throws InvalidRequest
		{
			return ((UserPerfilNode)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
		}

	}
	/**
	 * Entry point a request object exposes to reach the user_perfil_node tree. The nested root
	 * class has a method of the same name and signature but does not itself implement this
	 * interface.
	 */
	public UserPerfilNode getUserPerfilNode() throws InvalidRequest;		
	}
