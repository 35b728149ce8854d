/*
 * Describes the input of the contractor creation request as a tree of exchange structures. The
 * root holds one company block, a list of external-code blocks and a list of delegation blocks,
 * and each delegation carries its own list of BDI element blocks. Each structure's protected
 * constructor registers its child variables or structures with the base class and keeps the
 * starting index that the append call returns. The public no-argument constructor then names the
 * structure and installs a StructureArrangerNudeImpl over it. Getters read values back by that
 * starting index plus a fixed offset, so every offset must match its entry's position in the
 * constructor's array.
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

/**
 * Estructura de entrada del alta de contratas.
 */
public interface ICenbdtNewContrataEmpresaRequest extends Request, IValidable {

	/**
	 * Implemented in __CenbdtNewContrataEmpresa__ by reading instance 0 of the first child
	 * structure, so only one company block is ever returned.
	 */
	public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest;

	/**
	 * Count and positional getter work as a pair: both address the same child structure, and the
	 * count bounds the positions that getCenbdtContrataCodigos reads.
	 */
	public int getCenbdtContrataCodigosCount() throws InvalidRequest;

	public CenbdtContrataCodigos getCenbdtContrataCodigos(int nPos) throws InvalidRequest;

	public int getCenbdtContrataDelegacionCount() throws InvalidRequest;

	public CenbdtContrataDelegacion getCenbdtContrataDelegacion(int nPos) throws InvalidRequest;

	/**
	 * Declaración de la estructura.
	 */
	public class __CenbdtNewContrataEmpresa__ extends ExchangeStructure {

		/**
		 * Starting index returned by appendComplexDefinitions; the getters add 0, 1 or 2 to it for
		 * the company, codes and delegation children, in declaration order.
		 */
		private int nInitialComplexDefinition;

		protected __CenbdtNewContrataEmpresa__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The base constructor receives bMandatory before bRepeatable, the reverse of this
			// constructor's parameter order, so flags passed here land in swapped positions in the
			// super call.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new CenbdtContrataEmpresa(),
				new CenbdtContrataCodigos(),
				new CenbdtContrataDelegacion()
			};

			// Reordering this array would shift every offset used by the getters below, so the
			// array order and the offsets 0 to 2 must change together.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenbdtNewContrataEmpresa__() {
			this("cenbdt_new_contrata_empresa", false, false);
			// Runs after the delegating constructor has appended all child definitions, so the
			// arranger is built over the finished structure.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest {
			// Always reads instance 0, unlike the codes and delegations, which are read by
			// caller-supplied position.
			return (CenbdtContrataEmpresa) (CenbdtContrataEmpresa) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public int getCenbdtContrataCodigosCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
		}

		public CenbdtContrataCodigos getCenbdtContrataCodigos(int nPos) throws InvalidRequest {
			return (CenbdtContrataCodigos) (CenbdtContrataCodigos) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(nPos);
		}

		public int getCenbdtContrataDelegacionCount() throws InvalidRequest {
			// Offset 2 selects the delegation child, the third entry registered in the
			// constructor.
			return readFinalStructureForRead(nInitialComplexDefinition + 2).readInstanceCount();
		}

		public CenbdtContrataDelegacion getCenbdtContrataDelegacion(int nPos) throws InvalidRequest {
			return (CenbdtContrataDelegacion) (CenbdtContrataDelegacion) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(nPos);
		}

	}

	/**
	 * Datos de la empresa contratista.
	 */
	public class CenbdtContrataEmpresa extends ExchangeStructure {

		/**
		 * Base index of this block's five variables within the inherited simpleDefinitions table;
		 * the getters add 0 to 4.
		 */
		private int nInitialSimpleDefinition;

		protected CenbdtContrataEmpresa(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Only emp_des_contrata passes the extra true argument to its variable constructor;
			// the other four use the two-argument form.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String(
					"emp_des_contrata",
					"Descripción del contratista",
					true
				),
				new ExchangeVariable_String(
					"emp_razon_social",
					"Razón Social del contratista"
				),
				new ExchangeVariable_String(
					"emp_cif",
					"CIF del contratista"
				),
				new ExchangeVariable_Boolean(
					"flag_proveedor",
					"Flag proveedor de materiales"
				),
				new ExchangeVariable_String(
					"divisa",
					"Divisa"
				)
			};

			// If the append returns, say, 0, then getEmpDesContrata reads entry 0 and getDivisa
			// reads entry 4; with a base of 3 they read 3 and 7.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataEmpresa() {
			this("cenbdt_contrata_empresa", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getEmpDesContrata() throws InvalidRequest {
			// Indexes the inherited simpleDefinitions field, not the local array of the same name
			// in the constructor, which goes out of scope once construction ends.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public String getEmpRazonSocial() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getEmpCif() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean getFlagProveedor() throws InvalidRequest {
			// Passes true as the second argument where every other getter passes false, then
			// unboxes with booleanValue(), so a null from readFieldValue would raise
			// NullPointerException here.
			return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).booleanValue();
		}

		public String getDivisa() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

	}

	/**
	 * Datos de los códigos externos de la contrata.
	 */
	public class CenbdtContrataCodigos extends ExchangeStructure {

		/**
		 * Base index for the two code variables: offset 0 is the external type, offset 1 the
		 * external code.
		 */
		private int nInitialSimpleDefinition;

		protected CenbdtContrataCodigos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String(
					"tipo_externo",
					"Tipo de código externo del contratista"
				),
				new ExchangeVariable_String(
					"cod_externo",
					"Código externo del contratista"
				)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataCodigos() {
			// Passes false as bRepeatable and true as bMandatory, which the base constructor
			// receives in the opposite order.
			this("cenbdt_contrata_codigos", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getTipoExterno() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public String getCodExterno() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

	}

	/**
	 * Datos de las delegaciones de la contrata.
	 */
	public class CenbdtContrataDelegacion extends ExchangeStructure {

		/**
		 * Two separate bases are kept because this block registers both simple variables and one
		 * nested structure, each in its own table.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected CenbdtContrataDelegacion(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// The sixteen entries here map one-to-one to getter offsets 0 to 15, from default
			// through del_pais.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long(
							"default",
							"Si es la delegación por defecto valdrá 1"
					),
					new ExchangeVariable_String(
							"cod_tipo_contrata",
							"Tipo contratas de la delegación"
					),
					new ExchangeVariable_String(
							"del_des_contrata",
							"Descripción de la delegación"
					),
					new ExchangeVariable_String(
							"del_direccion",
							"Dirección de la delegación"
					),
					new ExchangeVariable_String(
							"del_provincia",
							"Provincia de la delegación"
					),
					new ExchangeVariable_String(
							"del_cp",
							"Código Postal de la delegación"
					),
					new ExchangeVariable_String(
							"del_telefono",
							"Teléfono de la delegación"
					),
					new ExchangeVariable_String(
							"del_fax",
							"FAX de la delegación"
					),
					new ExchangeVariable_String(
							"del_email",
							"Email de la delegación"
					),
					new ExchangeVariable_String(
							"del_contacto",
							"Contacto de la delegación"
					),
					new ExchangeVariable_String(
							"del_estado",
							"Estado de la delegación"
					),
					new ExchangeVariable_String(
							"del_estado_obs",
							"Observaciones del estado de la delegación"
					),
					new ExchangeVariable_String(
							"del_observaciones",
							"Observaciones de la delegación"
					),
					new ExchangeVariable_String(
							"actividad",
							"Actividad de la delegación"
					),
					new ExchangeVariable_String(
							"del_localidad",
							"Localidad de la delegación"
					),
					new ExchangeVariable_String(
							"del_pais",
							"País de la delegación"
					)
			};

			// Simple variables are appended before the nested structure, and each gets its own
			// starting index from its own append call.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = {
					new CenbdtContrataElemBdi()
			};

			// Base index for the single nested BDI element structure; both element accessors use
			// offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CenbdtContrataDelegacion() {
			this("cenbdt_contrata_delegacion", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getCenbdtContrataElemBdiCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public CenbdtContrataElemBdi getCenbdtContrataElemBdi(int nPos) throws InvalidRequest {
			// Reads the element block at nPos within the current delegation, so element lists are
			// per delegation rather than shared across the request.
			return (CenbdtContrataElemBdi) (CenbdtContrataElemBdi) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
		}

		public Long getDefault() throws InvalidRequest {
			// Returned as a Long, not unboxed, so a missing value can come back as null instead of
			// failing; the variable's description says 1 marks the default delegation.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public String getCodTipoContrata() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getDelDesContrata() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public String getDelDireccion() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public String getDelProvincia() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public String getDelCp() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public String getDelTelefono() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public String getDelFax() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public String getDelEmail() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public String getDelContacto() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public String getDelEstado() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public String getDelEstadoObs() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public String getDelObservaciones() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public String getActividad() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public String getDelLocalidad() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		public String getDelPais() throws InvalidRequest {
			// Offset 15 is the last entry; a new delegation field appended to the array would take
			// offset 16.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		/**
		 * Elementos BDI sobre los que aplica la delegación.
		 */
		public static class CenbdtContrataElemBdi extends ExchangeStructure {

			/**
			 * Base index for the three element variables: module code at offset 0, element code as
			 * a Long at offset 1, company flag as a String at offset 2.
			 */
			private int nInitialSimpleDefinition;

			protected CenbdtContrataElemBdi(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String(
								"cod_modulo",
								"Módulo sobre el que aplica la delegación"
						),
						new ExchangeVariable_Long(
								"cod_elem_bdi",
								"Nódo sobre el que aplica la delegación"
						),
						new ExchangeVariable_String(
								"flag_empresa",
								"Flag empresa"
						)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CenbdtContrataElemBdi() {
				// Uses the same false repeatable and true mandatory arguments as the codes and
				// delegation blocks.
				this("cenbdt_contrata_elem_bdi", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public String getCodModulo() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getCodElemBdi() throws InvalidRequest {
				// The element code is the one numeric field in this block, so it is cast to Long
				// while its neighbours are cast to String.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getFlagEmpresa() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

		}

	}

}
