/*
 * Describes the payload of a personnel update request as a tree of exchange structures. A root
 * structure holds three child sections: one flat section of 24 typed fields, and two sections that
 * each hold one repeatable child element carrying Long ids. Every constructor appends its
 * definitions to the base class and keeps the start index that the append returns. Every getter
 * then reads the definition at that start plus a fixed offset equal to its position in the
 * definition array, so array order and offsets must change together. Every existsX wraps its
 * getter and reports false both for a null or empty result and for InvalidRequest. Only the public
 * no-argument constructors attach a StructureArrangerNudeImpl2; the protected ones only register
 * definitions.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Exposes the three top-level sections of the update request, each getter paired with an exists
 * method that returns a plain boolean instead of throwing InvalidRequest.
 */
public interface ICenmanPersonalUpdateRequest extends Request, IValidable{
	public CenmanPersonal getCenmanPersonal() throws InvalidRequest;
	public boolean existsCenmanPersonal();
	public CenmanPersonalNodos getCenmanPersonalNodos() throws InvalidRequest;
	public boolean existsCenmanPersonalNodos();
	public CenmanPersSustitutos getCenmanPersSustitutos() throws InvalidRequest;
	public boolean existsCenmanPersSustitutos();
	/**
	 * Root structure "cenman_personalUpdate", neither repeatable nor mandatory, whose three
	 * children are registered in the order personal, nodos, sustitutos; the getters below depend
	 * on that order through their offsets 0, 1 and 2.
	 */
	public static class __CenmanPersonalUpdate__ extends ExchangeStructure3 {
		/**
		 * Start index returned by appendComplexDefinitions; child k of the array below sits at
		 * this value plus k, so offsets are relative to it rather than to zero.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static, so a single Session reference is shared by every instance of this class; the
		 * anonymous subclass overrides initialValue to return a fresh Session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		protected __CenmanPersonalUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new CenmanPersonal(),
				new CenmanPersonalNodos(),
				new CenmanPersSustitutos()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenmanPersonalUpdate__() {
			this("cenman_personalUpdate", false, false);
			// Runs after this(...) has registered the child definitions, so the arranger is built
			// over a fully defined structure.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces the static SESSION, so the new session is seen by every instance of this class,
		 * not only by the one called.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		public CenmanPersonal getCenmanPersonal() throws InvalidRequest {
			// Reads instance 0 of the child at offset 0; the section is created non-repeatable, so
			// only that first instance is read.
			return (CenmanPersonal) (CenmanPersonal)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		/**
		 * Gives false both when the section is absent and when reading it raises InvalidRequest,
		 * so callers cannot tell the two cases apart from this result.
		 */
		public boolean existsCenmanPersonal() {
			try {
				return getCenmanPersonal()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public CenmanPersonalNodos getCenmanPersonalNodos() throws InvalidRequest {
			return (CenmanPersonalNodos) (CenmanPersonalNodos)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		}
		public boolean existsCenmanPersonalNodos() {
			try {
				return getCenmanPersonalNodos()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public CenmanPersSustitutos getCenmanPersSustitutos() throws InvalidRequest {
			return (CenmanPersSustitutos) (CenmanPersSustitutos)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
		}
		public boolean existsCenmanPersSustitutos() {
			try {
				return getCenmanPersSustitutos()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
	}
	/**
	 * Flat section "cenman_personal" with 24 simple fields. The getters index simpleDefinitions by
	 * field position; for example, getDni uses offset 9 because "dni" is the tenth entry.
	 */
	public static class CenmanPersonal extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		protected CenmanPersonal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offsets 0 to 23 used by the getters below map to these entries in this order, so
			// inserting or removing an entry shifts every later getter.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_personal", "ID_PERSONAL", true),
				new ExchangeVariable_String("cod_personal", "COD_PERSONAL", true),
				new ExchangeVariable_String("nombre", "NOMBRE", true),
				new ExchangeVariable_Long("cod_contratista", "COD_CONTRATISTA"),
				new ExchangeVariable_String("cod_equip_tbjo", "COD_EQUIP_TBJO"),
				new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true),
				new ExchangeVariable_String("cod_estado", "COD_ESTADO", true),
				new ExchangeVariable_String("cod_amb_pers", "COD_AMB_PERS", true),
				new ExchangeVariable_String("cod_servicio", "COD_SERVICIO", true),
				new ExchangeVariable_String("dni", "DNI"),
				new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
				new ExchangeVariable_Long("id_tipo_tbjo", "ID_TIPO_TBJO"),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
				new ExchangeVariable_String("zona", "ZONA"),
				new ExchangeVariable_Boolean("flg_soldador", "FLAG SOLDADOR"),
				new ExchangeVariable_Boolean("flg_administrador", "FLAG ADMINISTRADOR"),
				new ExchangeVariable_Boolean("flg_pda", "FLAG PDA"),
				new ExchangeVariable_Boolean("flg_gest_doc_25k", "Flag gestión 25k"),
				new ExchangeVariable_Boolean("flg_mod_ot", "Flag gestión modificar ot"),
				new ExchangeVariable_Boolean("flg_supervisor", "Flag supervisor"),
				new ExchangeVariable_Boolean("flg_jefe_taller", "Flag jefe de taller"),
				new ExchangeVariable_Boolean("flg_jefe_trab_resp", "Flag jefe trabajo responsable"),
				new ExchangeVariable_Boolean("flg_empresa_ext", "Flag empresa externa"),
				new ExchangeVariable_Boolean("flg_supervisor_pci", "Flag supervisor pci"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public CenmanPersonal() {
			this("cenman_personal", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getIdPersonal() throws InvalidRequest {
			// Offset 0 is "id_personal"; every getter in this class passes false as the second
			// argument of readFieldValue.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public boolean existsIdPersonal() {
			try {
				return getIdPersonal()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getCodPersonal() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		public boolean existsCodPersonal() {
			try {
				return getCodPersonal()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getNombre() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
		public boolean existsNombre() {
			try {
				return getNombre()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Long getCodContratista() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
		public boolean existsCodContratista() {
			try {
				return getCodContratista()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getCodEquipTbjo() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}
		public boolean existsCodEquipTbjo() {
			try {
				return getCodEquipTbjo()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getCodCategoria() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}
		public boolean existsCodCategoria() {
			try {
				return getCodCategoria()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getCodEstado() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
		}
		public boolean existsCodEstado() {
			try {
				return getCodEstado()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getCodAmbPers() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
		}
		public boolean existsCodAmbPers() {
			try {
				return getCodAmbPers()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getCodServicio() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
		}
		public boolean existsCodServicio() {
			try {
				return getCodServicio()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getDni() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
		}
		public boolean existsDni() {
			try {
				return getDni()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getObservaciones() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
		}
		public boolean existsObservaciones() {
			try {
				return getObservaciones()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Long getIdTipoTbjo() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
		}
		public boolean existsIdTipoTbjo() {
			try {
				return getIdTipoTbjo()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		/**
		 * Offset 12 is the thirteenth entry, "optimist_lock".
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
		}
		public boolean existsOptimistLock() {
			try {
				return getOptimistLock()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getZona() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
		}
		public boolean existsZona() {
			try {
				return getZona()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		/**
		 * The Boolean flags run from offset 14 ("flg_soldador") to 23 ("flg_supervisor_pci"). Each
		 * returns a Boolean object rather than a primitive, so a null result reaches existsX,
		 * which then reports false.
		 */
		public Boolean getFlgSoldador() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
		}
		public boolean existsFlgSoldador() {
			try {
				return getFlgSoldador()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgAdministrador() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
		}
		public boolean existsFlgAdministrador() {
			try {
				return getFlgAdministrador()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgPda() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
		}
		public boolean existsFlgPda() {
			try {
				return getFlgPda()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgGestDoc25k() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
		}
		public boolean existsFlgGestDoc25k() {
			try {
				return getFlgGestDoc25k()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgModOt() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18], false);
		}
		public boolean existsFlgModOt() {
			try {
				return getFlgModOt()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgSupervisor() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19], false);
		}
		public boolean existsFlgSupervisor() {
			try {
				return getFlgSupervisor()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgJefeTaller() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20], false);
		}
		public boolean existsFlgJefeTaller() {
			try {
				return getFlgJefeTaller()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgJefeTrabResp() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21], false);
		}
		public boolean existsFlgJefeTrabResp() {
			try {
				return getFlgJefeTrabResp()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgEmpresaExt() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22], false);
		}
		public boolean existsFlgEmpresaExt() {
			try {
				return getFlgEmpresaExt()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Boolean getFlgSupervisorPci() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23], false);
		}
		public boolean existsFlgSupervisorPci() {
			try {
				return getFlgSupervisorPci()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
	}
	/**
	 * Section "cenman_personal_nodos" whose only child definition is the repeatable Nodo; callers
	 * walk it with getNodoCount and getNodo.
	 */
	public static class CenmanPersonalNodos extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected CenmanPersonalNodos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new Nodo()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public CenmanPersonalNodos() {
			this("cenman_personal_nodos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Counts the Nodo instances held by the child definition at offset 0.
		 */
		public int getNodoCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		/**
		 * nIndex selects one of the repeated Nodo instances; callers pair it with getNodoCount,
		 * passing 0 up to the count minus one.
		 */
		public Nodo getNodo(int nIndex) throws InvalidRequest {
			return (Nodo) (Nodo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
		}
		/**
		 * Presence means at least one Nodo: a count of 0 gives false, and so does an
		 * InvalidRequest raised while counting.
		 */
		public boolean existsNodo() {
			try {
				return getNodoCount()>0;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		/**
		 * Repeated element "nodo" carrying a single Long field at offset 0.
		 */
		public static class Nodo extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Nodo() {
				// Created repeatable and mandatory (true, true), unlike the enclosing sections,
				// which pass false, false.
				this("nodo", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdSecuencialElementos() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
			public boolean existsIdSecuencialElementos() {
				try {
					return getIdSecuencialElementos()!=null;
				} catch (InvalidRequest invalidRequest) {
					return false;
				}
			}
		}
	}
	/**
	 * Same shape as CenmanPersonalNodos, with PersSustituto as its only repeatable child
	 * definition.
	 */
	public static class CenmanPersSustitutos extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected CenmanPersSustitutos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new PersSustituto()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public CenmanPersSustitutos() {
			this("cenman_pers_sustitutos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getPersSustitutoCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public PersSustituto getPersSustituto(int nIndex) throws InvalidRequest {
			return (PersSustituto) (PersSustituto)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
		}
		/**
		 * True only for a count above zero; an InvalidRequest while counting also yields false.
		 */
		public boolean existsPersSustituto() {
			try {
				return getPersSustitutoCount()>0;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		/**
		 * Repeated element pairing two Long ids, "id_personal" at offset 0 and "id_personal_sust"
		 * at offset 1.
		 */
		public static class PersSustituto extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected PersSustituto(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_personal", ""),
					new ExchangeVariable_Long("id_personal_sust", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public PersSustituto() {
				// Repeatable but not mandatory (true, false), unlike Nodo, which is both.
				this("pers_sustituto", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Reads offset 0 of this nested structure's own definitions, independent of
			 * CenmanPersonal.getIdPersonal.
			 */
			public Long getIdPersonal() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
			public boolean existsIdPersonal() {
				try {
					return getIdPersonal()!=null;
				} catch (InvalidRequest invalidRequest) {
					return false;
				}
			}
			public Long getIdPersonalSust() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}
			public boolean existsIdPersonalSust() {
				try {
					return getIdPersonalSust()!=null;
				} catch (InvalidRequest invalidRequest) {
					return false;
				}
			}
		}
	}
}
