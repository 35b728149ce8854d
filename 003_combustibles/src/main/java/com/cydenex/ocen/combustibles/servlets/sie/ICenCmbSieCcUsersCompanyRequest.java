/*
 * Describes the CenCmbSieCcUsersCompany request as a tree: a root holding one usersList, which
 * holds repeatable user entries, each with six named scalar fields, and gives typed read access to
 * it. Each structure's protected constructor appends its children to the base class and keeps the
 * index that call returns. The public constructor sets the node name and flags, then attaches an
 * arranger. Getters read at that index plus a fixed offset, and each exists method reports false
 * when the value is null or the read throws InvalidRequest.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Mapping for <em>CenCmbSieCcUsersCompanyRequest</em> incoming request.
 *
 */
public interface ICenCmbSieCcUsersCompanyRequest extends Request, IValidable {
	
	public abstract UsersList getUsersList() throws InvalidRequest;
	public abstract boolean existsUsersList();

	/**
	 * Root structure, named "CenCmbSieCcUsersCompany", neither repeatable nor mandatory, whose
	 * only child is usersList.
	 */
	public static class __CenCmbSieCcUsersCompany__ extends ExchangeStructure3 {
		
		/**
		 * Base index returned by appendComplexDefinitions; child k is read at this value plus k,
		 * so the array order in the constructor fixes each getter's offset.
		 */
		private int nInitialComplexDefinition;

		protected __CenCmbSieCcUsersCompany__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bRepeatable, bMandatory);
			
			ExchangeStructure structures[] = {
				new UsersList ()
			};
			
			nInitialComplexDefinition = appendComplexDefinitions (structures);
		}

		public __CenCmbSieCcUsersCompany__ () {
			this ("CenCmbSieCcUsersCompany", false, false);
			// The arranger is attached only after this(...) has run the protected constructor, so
			// it sees the child definitions already appended.
			writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public UsersList getUsersList() throws InvalidRequest {
			// usersList is not repeatable, so only instance 0 is read.
			return (UsersList) (UsersList) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0);
		}
		
		public boolean existsUsersList() {
			try {
				return getUsersList() != null;
			}
			catch (InvalidRequest ir) {
				// An absent list and an invalid one both give false, so callers cannot tell them
				// apart here.
				return false;
			}
		}
	}

	/**
	 * Single list node, "usersList", whose only child definition is the repeatable user entry.
	 */
	public static class UsersList extends ExchangeStructure3 {
		
		private int nInitialComplexDefinition;

		protected UsersList (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bRepeatable, bMandatory);
			
			ExchangeStructure structures[] = {
				new User ()
			};
			
			nInitialComplexDefinition = appendComplexDefinitions (structures);
		}

		public UsersList () {
			this ("usersList", false, false);
			writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		/**
		 * Number of user instances present; getUser accepts indexes from 0 to this count minus
		 * one.
		 */
		public int getUserCount() throws InvalidRequest {
			return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount();
		}
		
		public User getUser (int nIndex) throws InvalidRequest {
			return (User) (User) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (nIndex);
		}
		
		/**
		 * A count of zero and an InvalidRequest both give false.
		 */
		public boolean existsUser() {
			try {
				return getUserCount() > 0;
			}
			catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * One user record, "user", created repeatable and not mandatory, holding the six scalar
		 * fields below.
		 */
		public static class User extends ExchangeStructure3 {
			
			private int nInitialSimpleDefinition;

			protected User (String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, bRepeatable, bMandatory);
				
				// Getter offsets follow this order, from 0 for n_sie_cc_usuarios to 5 for action;
				// inserting or reordering entries shifts every getter after that point.
				ExchangeVariable variables[] = {
				    new ExchangeVariable_Long ("n_sie_cc_usuarios", "N_SIE_CC_USUARIOS"),
				    new ExchangeVariable_Long ("optimist_lock", "OPTIMIST_LOCK"),
				    new ExchangeVariable_String ("uf_usuario", "UF_USUARIO"),
				    new ExchangeVariable_Long ("centro_origen", "CENTRO_ORIGEN"),
				    new ExchangeVariable_String ("empresa_sie", "EMPRESA_SIE"),
				    new ExchangeVariable_String ("action", "A,B,M")
				};
				
				// If this returned 10, getEmpresaSie (offset 4) would read simpleDefinitions[14].
				nInitialSimpleDefinition = appendSimpleDefinitions (variables);
			}

			public User () {
				this ("user", true, false);
				writeArranger (new StructureArrangerNudeImpl2 (this));
			}

			public Long getNSieCcUsuarios() throws InvalidRequest {
				// The false argument is the same for every getter in this record.
				return (Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
			}
			
			public boolean existsNSieCcUsuarios() {
				try {
					return getNSieCcUsuarios() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
			}
			
			public boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}

			public String getUfUsuario() throws InvalidRequest {
				return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 2], false);
			}
			
			public boolean existsUfUsuario() {
				try {
					return getUfUsuario() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}

			public Long getCentroOrigen() throws InvalidRequest {
				return (Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 3], false);
			}
			
			public boolean existsCentroOrigen() {
				try {
					return getCentroOrigen() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}

			public String getEmpresaSie() throws InvalidRequest {
				return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 4], false);
			}
			
			public boolean existsEmpresaSie() {
				try {
					return getEmpresaSie() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}

			public String getAction() throws InvalidRequest {
				return (String) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 5], false);
			}
			
			/**
			 * As with the other exists methods, a missing value and an InvalidRequest both yield
			 * false.
			 */
			public boolean existsAction() {
				try {
					return getAction() != null;
				}
				catch (InvalidRequest ir) {
					return false;
				}
			}

		}

	}

}
