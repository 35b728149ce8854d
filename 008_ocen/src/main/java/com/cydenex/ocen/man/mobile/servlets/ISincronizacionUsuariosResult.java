/*
 * Describes the result of a user synchronization as a tree of exchange structures: a root holding
 * a tablet code, a message and an error code, plus a user list, a list of new profile codes and a
 * list of removed profile codes. Each user carries thirteen simple fields, a profile-code list and
 * a role list. Every class declares its fields in its constructor as ordered arrays and keeps the
 * int returned by the append call as a base. Every setter, add and remove method reaches its field
 * as that base plus a fixed position, so array order and method positions must stay in step.
 * Public constructors pick the element name and install a StructureArrangerNudeImpl2 arranger once
 * all definitions are appended.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Its setters have the same signatures as those of the nested __SincronizacionUsuarios__ class,
 * which extends ExchangeStructure3 and does not declare that it implements this interface.
 */
public interface ISincronizacionUsuariosResult extends Result, IValidable {

	public void setListaUsuarios(ListaUsuarios listaUsuarios) throws InvalidResult;
	public void setPerfilesNuevos(PerfilesNuevos perfilesNuevos) throws InvalidResult;
	public void setPerfilesBorrados(PerfilesBorrados perfilesBorrados) throws InvalidResult;
	public void setCodTablet(String codTablet) throws InvalidResult;
	public void setMessage(String message) throws InvalidResult;
	public void setErrorCode(Long errorCode) throws InvalidResult;


/**
 * Root structure named SincronizacionUsuarios; as a member of an interface it is implicitly public
 * and static.
 */
class __SincronizacionUsuarios__ extends ExchangeStructure3 {
	/**
	 * Base index returned by appendSimpleDefinitions; the setters add 0 for codTablet, 1 for
	 * message and 2 for errorCode.
	 */
	private int nInitialSimpleDefinition;
	/**
	 * Base index returned by appendComplexDefinitions; the setters add 0 for ListaUsuarios, 1 for
	 * PerfilesNuevos and 2 for PerfilesBorrados.
	 */
	private int nInitialComplexDefinition;
	/**
	 * Static, so one Session value is shared by every instance of this class, and writeSession on
	 * any instance replaces it for all of them; the anonymous subclass overrides initialValue to
	 * return a fresh Session.
	 */
	static Session SESSION = new Session() {
		protected Session initialValue() {
			return new Session();
		}
	};

	protected __SincronizacionUsuarios__(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bRepeatable, bMandatory);
		// This local array shadows the inherited simpleDefinitions field that the setters read,
		// and its order fixes each setter's position; only errorCode gets the extra true argument.
		ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("codTablet", "Codigo de la Tablet"),
				new ExchangeVariable_String("message", "Mensaje de error"),
				new ExchangeVariable_Long("errorCode", "Codigo de Error", true)
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		// Children are appended in the order the setters index them, so inserting one here shifts
		// every later setter's target.
		ExchangeStructure[] complexDefinitions = {
				new ListaUsuarios(),
				new PerfilesNuevos(),
				new PerfilesBorrados()
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

	}

	/**
	 * Passes false for both the repeatable and the mandatory flags, and installs the arranger only
	 * after the delegated constructor has appended every definition.
	 */
	public __SincronizacionUsuarios__() {
		this("SincronizacionUsuarios", false, false);
		writeArranger(new StructureArrangerNudeImpl2(this));
	}

	void writeSession(Session session){
		SESSION = session;
	}

	Session readSession() {
		return SESSION;
	}

	/**
	 * Writes the given list as the only instance of the complex definition at position 0, then
	 * calls updateComplexStructure on that same definition; keep both indexes equal if definitions
	 * are reordered.
	 */
	public void setListaUsuarios(ListaUsuarios myListaUsuarios) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListaUsuarios);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}

	public void setPerfilesNuevos(PerfilesNuevos myPerfilesNuevos) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myPerfilesNuevos);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
	}

	public void setPerfilesBorrados(PerfilesBorrados myPerfilesBorrados) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(myPerfilesBorrados);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
	}

	/**
	 * Position 0 of the simple definitions is codTablet; writeFieldValueObj stores the value and
	 * updateSimpleStructure is then called for the same definition, the pattern every simple
	 * setter here follows.
	 */
	public void setCodTablet(String myCodTablet) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodTablet);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}

	public void setMessage(String myMessage) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myMessage);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	}

	/**
	 * Example: position 2 maps to errorCode, the third entry in the constructor's array, so adding
	 * a field before it would make this setter write the wrong field.
	 */
	public void setErrorCode(Long myErrorCode) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myErrorCode);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
	}

}

/**
 * List wrapper named listaUsuarios whose single complex definition is the repeatable Usuario.
 */
class ListaUsuarios extends ExchangeStructure3 {

	private int nInitialComplexDefinition;

	protected ListaUsuarios(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bRepeatable, bMandatory);
		ExchangeStructure[] complexDefinitions = {
				new Usuario()
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

	}

	public ListaUsuarios() {
		this("listaUsuarios", false, false);
		writeArranger(new StructureArrangerNudeImpl2(this));
	}

	/**
	 * Adds an instance instead of overwriting the only one, which is how several Usuario elements
	 * accumulate; updateComplexStructure follows on the same definition.
	 */
	public void addUsuario(Usuario myUsuario) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myUsuario);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}

	/**
	 * n is the position of the instance to remove, passed unchanged to removeInstance, which
	 * decides the accepted range.
	 */
	public void removeUsuario(int n) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}

	/**
	 * One user entry, built with bRepeatable true so a ListaUsuarios can hold many; its 13 simple
	 * fields take positions 0 to 12 and its two child lists positions 0 and 1.
	 */
	public static class Usuario extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Usuario(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The order here fixes each setter's position; password and password_tablet share the
			// label Password, and nodo_usuario_ope and nodo_tablet share Nodo, so only name and
			// position tell them apart. Only id_usuario and nombre get the extra true argument.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_usuario", "Id Usuario", true),
					new ExchangeVariable_String("nombre", "Nombre", true),
					new ExchangeVariable_String("login_name", "Login"),
					new ExchangeVariable_String("password", "Password"),
					new ExchangeVariable_String("password_tablet", "Password"),
					new ExchangeVariable_Long("nodo_usuario_ope", "Nodo"),
					new ExchangeVariable_Long("nodo_tablet", "Nodo"),
					new ExchangeVariable_String("alias_adm", "Alias usuario"),
					new ExchangeVariable_Boolean("flg_supervisor", "Indica si es supervisor"),
					new ExchangeVariable_Boolean("flg_jefe_trab_resp", "Indica si es jefe de trabajo"),
					new ExchangeVariable_Boolean("flg_active_da", "Indica si es DA"),
					new ExchangeVariable_String("email", "Correo electrónico"),
					new ExchangeVariable_DateTime("pwd_expiration_date", "Fecha expiración passwd")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// ListaPerfiles is complex position 0 and ListaRolesUsuario is position 1.
			ExchangeStructure[] complexDefinitions = {
					new ListaPerfiles(),
					new ListaRolesUsuario()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		public Usuario() {
			this("usuario", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setListaPerfiles(ListaPerfiles myListaPerfiles) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListaPerfiles);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setListaRolesUsuario(ListaRolesUsuario myListaRolesUsuario) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myListaRolesUsuario);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

		public void setIdUsuario(Long myIdUsuario) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdUsuario);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setNombre(String myNombre) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNombre);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setLoginName(String myLoginName) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myLoginName);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setPassword(String myPassword) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myPassword);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		/**
		 * Position 4 is password_tablet, not password at position 3, although both carry the same
		 * label.
		 */
		public void setPasswordTablet(String myPasswordTablet) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myPasswordTablet);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		public void setNodoUsuarioOpe(Long myNodoUsuarioOpe) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myNodoUsuarioOpe);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		
		/**
		 * Position 6 is nodo_tablet; position 5 is nodo_usuario_ope.
		 */
		public void setNodoTablet(Long myNodoTablet) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myNodoTablet);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		public void setAliasAdm(String myAliasAdm) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myAliasAdm);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		public void setFlgSupervisor(Boolean myFlgSupervisor) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myFlgSupervisor);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
		}

		public void setFlgJefeTrabResp(Boolean myFlgJefeTrabResp) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myFlgJefeTrabResp);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
		
		public void setFlgActiveDa(Boolean myFlgActiveDa) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myFlgActiveDa);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
		}
		
		public void setEmail(String myEmail) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myEmail);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
		}
		
		/**
		 * Example: 12 is the last of the 13 entries, pwd_expiration_date, declared as a date-time
		 * variable and so set from a java.util.Date.
		 */
		public void setPwdExpirationDate (Date myPwdExpirationDate) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myPwdExpirationDate);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
		}

		/**
		 * Keeps repeated codPerfil strings in one simple definition rather than in child
		 * structures.
		 */
		public static class ListaPerfiles extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected ListaPerfiles(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("codPerfil", "Codigo del perfil")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}

			public ListaPerfiles() {
				this("listaPerfiles", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * appendFieldValueObj adds one more value to the field at position 0 instead of
			 * replacing it, so two calls leave two profile codes; duplicates are not checked here.
			 */
			public void addCodPerfil(String myCodPerfil) throws InvalidResult {
				appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodPerfil);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * n selects which appended value to drop; any range check happens in
			 * removeFieldValueObj.
			 */
			public void removeCodPerfil(int n) throws InvalidResult {
				removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

		}

		/**
		 * Wrapper named lista_roles_usuario whose single complex definition is the repeatable
		 * DatosRol.
		 */
		public static class ListaRolesUsuario extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected ListaRolesUsuario(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
						new DatosRol()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

			}

			public ListaRolesUsuario() {
				this("lista_roles_usuario", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addDatosRol(DatosRol myDatosRol) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosRol);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeDatosRol(int n) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Repeatable role entry with rol at position 0 and des at position 1.
			 */
			public static class DatosRol extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected DatosRol(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("rol", "Código del rol del usuario"),
							new ExchangeVariable_String("des", "Descripción del rol")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

				}

				public DatosRol() {
					this("datos_rol", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public void setRol(String myRol) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myRol);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setDes(String myDes) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDes);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

			}

		}

	}

}

/**
 * Same shape as ListaPerfiles but at top level under the name perfilesNuevos, filled by append and
 * emptied by index.
 */
class PerfilesNuevos extends ExchangeStructure3 {

	private int nInitialSimpleDefinition;

	protected PerfilesNuevos(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bRepeatable, bMandatory);
		ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("codPerfil", "Codigo del perfil")
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

	}

	public PerfilesNuevos() {
		this("perfilesNuevos", false, false);
		writeArranger(new StructureArrangerNudeImpl2(this));
	}

	public void addCodPerfil(String myCodPerfil) throws InvalidResult {
		appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodPerfil);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}

	public void removeCodPerfil(int n) throws InvalidResult {
		removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}

}

/**
 * Identical to PerfilesNuevos apart from the element name perfilesBorrados.
 */
class PerfilesBorrados extends ExchangeStructure3 {

	private int nInitialSimpleDefinition;

	protected PerfilesBorrados(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bRepeatable, bMandatory);
		ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("codPerfil", "Codigo del perfil")
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

	}

	public PerfilesBorrados() {
		this("perfilesBorrados", false, false);
		writeArranger(new StructureArrangerNudeImpl2(this));
	}

	public void addCodPerfil(String myCodPerfil) throws InvalidResult {
		appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodPerfil);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}

	public void removeCodPerfil(int n) throws InvalidResult {
		removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}

}

}
