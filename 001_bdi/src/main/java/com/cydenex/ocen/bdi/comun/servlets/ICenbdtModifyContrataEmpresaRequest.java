/*
 * Declares the request shape for cenbdt_modify_contrata_empresa, a three-level tree. The outer
 * structure holds a company part, a list of external codes and a list of delegations, in that slot
 * order. Each delegation in turn holds a list of cenbdt_contrata_elem_bdi links. Every structure
 * saves the base offset returned when it appends its definitions, and each getter reads base + its
 * position. Lists are read by asking for the count first and then fetching each index; the company
 * part is read at index 0 only. Implementers of the interface expose the five top-level getters.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdtModifyContrataEmpresaRequest extends Request, IValidable {

	/**
	 * Callers walk codes and delegations by taking the count first and passing positions 0 to
	 * count - 1 to the indexed getter. The company part has no count because only its first
	 * instance is read.
	 */
	public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest;

	public int getCenbdtContrataCodigosCount() throws InvalidRequest;

	public CenbdtContrataCodigos getCenbdtContrataCodigos(int nPos) throws InvalidRequest;

	public int getCenbdtContrataDelegacionCount() throws InvalidRequest;

	public CenbdtContrataDelegacion getCenbdtContrataDelegacion(int nPos) throws InvalidRequest;

	// ___________________ Structure Accessors ______________________________
	public class __CenbdtModifyContrataEmpresa__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenbdtModifyContrataEmpresa__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Complex definitions
			ExchangeStructure[] complexDefinitions = { new CenbdtContrataEmpresa(), new CenbdtContrataCodigos(),
					new CenbdtContrataDelegacion() };

			// The array order fixes the slots: base + 0 is the company, base + 1 the external
			// codes, base + 2 the delegations. Reordering it would make each getter below read a
			// different child.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenbdtModifyContrataEmpresa__() {
			// The protected constructor only appends definitions; this one also installs a
			// StructureArrangerNudeImpl over the instance. Subclasses that call the protected
			// constructor directly skip the arranger.
			this("cenbdt_modify_contrata_empresa", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest {
			// First instance of slot base + 0 only.
			return ((CenbdtContrataEmpresa) (CenbdtContrataEmpresa) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}

		public int getCenbdtContrataCodigosCount() throws InvalidRequest {
			// Returns how many code instances arrived in slot base + 1; that count is the
			// exclusive upper bound for getCenbdtContrataCodigos.
			return (readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount());
		}

		public CenbdtContrataCodigos getCenbdtContrataCodigos(int nParamIndex) throws InvalidRequest {
			// With a count of 3, positions 0, 1 and 2 cover every code.
			return ((CenbdtContrataCodigos) (CenbdtContrataCodigos) readFinalStructureForRead(
					nInitialComplexDefinition + 1).readInstance(nParamIndex));
		}

		public int getCenbdtContrataDelegacionCount() throws InvalidRequest {
			// Count for slot base + 2, the bound for getCenbdtContrataDelegacion.
			return (readFinalStructureForRead(nInitialComplexDefinition + 2).readInstanceCount());
		}

		public CenbdtContrataDelegacion getCenbdtContrataDelegacion(int nParamIndex) throws InvalidRequest {
			return ((CenbdtContrataDelegacion) (CenbdtContrataDelegacion) readFinalStructureForRead(
					nInitialComplexDefinition + 2).readInstance(nParamIndex));
		}
	}

	/**
	 * Shares the structure name used by the delete request's company part but has a different
	 * shape: seven simple variables. The first three are built with an extra true argument that
	 * the rest lack.
	 */
	public class CenbdtContrataEmpresa extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected CenbdtContrataEmpresa(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Simple definitions
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("cod_contrata", "Identificador de la tabla CENBDT_CONTRATA_EMPRESA", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock CENBDT_CONTRATA_EMPRESA", true),
					new ExchangeVariable_String("emp_des_contrata", "Descripción del contratista", true),
					new ExchangeVariable_String("emp_razon_social", "Razón Social del contratista"),
					new ExchangeVariable_String("emp_cif", "CIF del contratista"),
					new ExchangeVariable_Boolean("flag_proveedor", "Flag proveedor de materiales"),
					new ExchangeVariable_String("divisa", "Divisa")

			};
			// Getters add each variable's position in the array above to this base. For example,
			// emp_cif is the fifth entry, so getEmpCif reads base + 4, and getDivisa reads base +
			// 6.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataEmpresa() {
			this("cenbdt_contrata_empresa", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// ________________________ Simple Accessors _______________________
		public Long getCodContrata() throws InvalidRequest {
			// simpleDefinitions here is the inherited field; the constructor's local array of the
			// same name is out of scope.
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public Long getOptimistLock() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}

		public String getEmpDesContrata() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
		}

		public String getEmpRazonSocial() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
		}

		public String getEmpCif() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
		}

		public boolean getFlagProveedor() throws InvalidRequest {
			// This getter passes true as the second argument where the others pass false. The
			// Boolean result is unboxed to boolean, so a null from readFieldValue would throw
			// NullPointerException.
			return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true));
		}

		public String getDivisa() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
		}

	}

	/**
	 * One external code entry, a pair of strings for its type and value, read by index through the
	 * outer structure.
	 */
	public class CenbdtContrataCodigos extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected CenbdtContrataCodigos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Simple definitions
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("tipo_externo", "Tipo de código externo del contratista"),
					new ExchangeVariable_String("cod_externo", "Código externo del contratista") };

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataCodigos() {
			// Passes true as the third argument, where the company part passes false.
			this("cenbdt_contrata_codigos", false, true);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// ________________________ Simple Accessors _______________________
		public String getTipoExterno() throws InvalidRequest {
			// tipo_externo is at base + 0 and cod_externo at base + 1.
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public String getCodExterno() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}

	}

	/**
	 * A delegation holds sixteen simple variables followed by a nested list of
	 * CenbdtContrataElemBdi entries. It therefore keeps two base offsets, one for each kind of
	 * definition.
	 */
	public class CenbdtContrataDelegacion extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected CenbdtContrataDelegacion(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Simple definitions
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("default", "Si es la delegación por defecto valdrá 1"),
					new ExchangeVariable_String("cod_tipo_contrata", "Tipo contratas de la delegación"),
					new ExchangeVariable_String("del_des_contrata", "Descripción de la delegación"),
					new ExchangeVariable_String("del_direccion", "Dirección de la delegación"),
					new ExchangeVariable_String("del_provincia", "Provincia de la delegación"),
					new ExchangeVariable_String("del_cp", "Código Postal de la delegación"),
					new ExchangeVariable_String("del_telefono", "Teléfono de la delegación"),
					new ExchangeVariable_String("del_fax", "FAX de la delegación"),
					new ExchangeVariable_String("del_email", "Email de la delegación"),
					new ExchangeVariable_String("del_contacto", "Contacto de la delegación"),
					new ExchangeVariable_String("del_estado", "Estado de la delegación"),
					new ExchangeVariable_String("del_estado_obs", "Observaciones del estado de la delegación"),
					new ExchangeVariable_String("del_observaciones", "Observaciones de la delegación"),
					new ExchangeVariable_String("actividad", "Actividad de la delegación"),
					new ExchangeVariable_String("del_localidad", "Localidad de la delegación"),
					new ExchangeVariable_String("del_pais", "País de la delegación") };

			// Simple definitions are appended before the complex one. The element list is read at
			// complex base + 0 regardless of how many simple variables precede it.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = { new CenbdtContrataElemBdi() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CenbdtContrataDelegacion() {
			this("cenbdt_contrata_delegacion", false, true);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Count of element links in this delegation; pair it with getCenbdtContrataElemBdi for
		 * positions 0 to count - 1.
		 */
		public int getCenbdtContrataElemBdiCount() throws InvalidRequest {
			return (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
		}

		public CenbdtContrataElemBdi getCenbdtContrataElemBdi(int nParamIndex) throws InvalidRequest {
			return ((CenbdtContrataElemBdi) (CenbdtContrataElemBdi) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(nParamIndex));
		}

		// ________________________ Simple Accessors _______________________
		public Long getDefault() throws InvalidRequest {
			// Read as Long. The getters follow the array order, from default at base + 0 to
			// del_pais at base + 15.
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public String getCodTipoContrata() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}

		public String getDelDesContrata() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
		}

		public String getDelDireccion() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
		}

		public String getDelProvincia() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
		}

		public String getDelCp() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
		}

		public String getDelTelefono() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
		}

		public String getDelFax() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
		}

		public String getDelEmail() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
		}

		public String getDelContacto() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
		}

		public String getDelEstado() throws InvalidRequest {
			// del_estado is the eleventh entry, hence base + 10; del_estado_obs follows at base +
			// 11.
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
		}

		public String getDelEstadoObs() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
		}

		public String getDelObservaciones() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
		}

		public String getActividad() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
		}

		public String getDelLocalidad() throws InvalidRequest {
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
		}

		public String getDelPais() throws InvalidRequest {
			// Last variable at base + 15; a variable appended after it would take base + 16.
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
		}

		/**
		 * One link from a delegation: cod_modulo and flag_empresa as strings, cod_elem_bdi as
		 * Long. It is declared inside CenbdtContrataDelegacion and registered there as its only
		 * complex definition.
		 */
		public static class CenbdtContrataElemBdi extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected CenbdtContrataElemBdi(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// ------ Simple definitions
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("cod_modulo", "Módulo sobre el que aplica la delegación"),
						new ExchangeVariable_Long("cod_elem_bdi", "Nódo sobre el que aplica la delegación"),
						new ExchangeVariable_String("flag_empresa", "Flag empresa") };

				// Offsets follow the array: cod_modulo at base + 0, cod_elem_bdi at base + 1,
				// flag_empresa at base + 2.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CenbdtContrataElemBdi() {
				this("cenbdt_contrata_elem_bdi", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			// ________________________ Simple Accessors _______________________
			public String getCodModulo() throws InvalidRequest {
				return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
			}

			public Long getCodElemBdi() throws InvalidRequest {
				// The only Long in this structure, sitting between the two string variables.
				return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
			}
			
			public String getFlagEmpresa() throws InvalidRequest {
				return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
			}

		}

	}

}
