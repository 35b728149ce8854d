package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request structure for saving data: an optional list of Pci entries and an optional package
 * change listing Ot entries, each read through getters that return null or throw InvalidRequest.
 */
public interface IGuardarDatosRequest extends Request, IValidable {

	public static class ListaPCIs extends ExchangeStructure3 {
		/**
		 * Registers the single repeatable Pci definition; the public constructor also installs the
		 * arranger, this one does not.
		 */
		protected ListaPCIs(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Pci() };
			// Keeps the start index of this batch of complex definitions; the Pci accessors read
			// from it, so it must be set before any of them run.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Top-level list named "ListaPCIs", neither repeatable nor mandatory, so a request may
		 * leave it out.
		 */
		public ListaPCIs() {
			this("ListaPCIs", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		private int nInitialComplexDefinition;

		/**
		 * Number of Pci instances received; zero or InvalidRequest when none were sent or the
		 * block could not be read.
		 */
		public int getPciCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
		}

		/**
		 * Index n counts within the instances that getPciCount reports.
		 */
		public Pci getPci(int n) throws InvalidRequest {
			return (Pci) (Pci) readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);
		}

		/**
		 * Any InvalidRequest is swallowed here, so a false result does not tell an empty list from
		 * an unreadable one.
		 */
		public boolean existsPci() {
			try {
				return getPciCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * One PCI entry, repeatable inside ListaPCIs, with nine simple fields and an optional
		 * Avanzada block.
		 */
		public static class Pci extends ExchangeStructure3 {
			protected Pci(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Array order is the index contract: each getter reads nInitialSimpleDefinition
				// plus its position here, so reordering, inserting or removing an entry moves
				// every later getter onto the wrong field.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("accion", ""),
						new ExchangeVariable_String("cod_pci", "", true),
						new ExchangeVariable_String("cod_pci_int", ""),
						new ExchangeVariable_String("descripcion", ""), new ExchangeVariable_DateTime("fecha_fin", ""),
						new ExchangeVariable_DateTime("fecha_inicio", ""),
						new ExchangeVariable_String("id_docum", ""), new ExchangeVariable_String("id_ot", ""),
						new ExchangeVariable_String("cod_estado", "") };
				// Base index returned for this batch; the getter offsets 0 to 8 are counted from
				// it, not from zero.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = { new Avanzada() };
				// Avanzada is the only complex definition, so its index is the value stored here.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Pci() {
				this("Pci", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			/**
			 * Avanzada is not repeatable, so only instance 0 is read.
			 */
			public Avanzada getAvanzada() throws InvalidRequest {
				return (Avanzada) (Avanzada) readFinalStructureForRead(nInitialComplexDefinition).readInstance(0);
			}

			/**
			 * False both when the block is absent and when reading it throws InvalidRequest.
			 */
			public boolean existsAvanzada() {
				try {
					return getAvanzada() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * The cast must match the ExchangeVariable class declared at the same position; a
			 * String field read as Long would fail at run time.
			 */
			public String getAccion() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false);
			}

			public boolean existsAccion() {
				try {
					return getAccion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getCodPci() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsCodPci() {
				try {
					return getCodPci() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getCodPciInt() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsCodPciInt() {
				try {
					return getCodPciInt() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getDescripcion() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsDescripcion() {
				try {
					return getDescripcion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * The raw value is converted to a server date using the current session user's id, so
			 * this needs a session with a user even to answer existsFechaFin.
			 */
			public Date getFechaFin() throws InvalidRequest {
				return CenBdiTimeZoneHelper.getInstance()
						.convertToServerDate(
								(java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false),
								__GuardarDatos__.SESSION.getUser().getId());
			}

			/**
			 * Runs the full time zone conversion, not just a presence check, and returns false
			 * only on InvalidRequest or a null result.
			 */
			public boolean existsFechaFin() {
				try {
					return getFechaFin() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Same conversion as getFechaFin, keyed on the same session user.
			 */
			public Date getFechaInicio() throws InvalidRequest {
				return CenBdiTimeZoneHelper.getInstance()
						.convertToServerDate(
								(java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false),
								__GuardarDatos__.SESSION.getUser().getId());
			}

			public boolean existsFechaInicio() {
				try {
					return getFechaInicio() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getIdDocum() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsIdDocum() {
				try {
					return getIdDocum() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Here id_ot is a String, while CambioPaquete.Ot declares id_ot as a Long, so the two
			 * getters return different types for the same field name.
			 */
			public String getIdOt() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsIdOt() {
				try {
					return getIdOt() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			public String getCodEstado() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsCodEstado() {
				try {
					return getCodEstado() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Optional, non-repeatable block of 28 simple fields nested in Pci; it is built with
			 * the lowercase name "avanzada".
			 */
			public static class Avanzada extends ExchangeStructure3 {
				protected Avanzada(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Getters read offsets 0 to 27 from this array in this order; the six flg_
					// entries at offsets 6 to 11 are Long, every other entry is a String.
					ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_tipo_barrera", ""),
							new ExchangeVariable_String("des_trabajo", ""),
							new ExchangeVariable_String("edificio", ""),
							new ExchangeVariable_String("elevacion", ""),
							new ExchangeVariable_String("firma_responsable", ""),
							new ExchangeVariable_String("firma_solicitante", ""),
							new ExchangeVariable_Long("flg_cortar", ""), new ExchangeVariable_Long("flg_gen_gases", ""),
							new ExchangeVariable_Long("flg_gen_llama", ""),
							new ExchangeVariable_Long("flg_gen_polvo", ""),
							new ExchangeVariable_Long("flg_gen_vapores", ""),
							new ExchangeVariable_Long("flg_soldar", ""),
							new ExchangeVariable_String("formacion_proteccion", ""),
							new ExchangeVariable_String("gas_empleado", ""),
							new ExchangeVariable_String("listado_materiales", ""),
							new ExchangeVariable_String("localizacion", ""),
							new ExchangeVariable_String("mpl_barrera", ""),
							new ExchangeVariable_String("mro_tarjeta", ""),
							new ExchangeVariable_String("num_demanda", ""),
							new ExchangeVariable_String("observaciones", ""),
							new ExchangeVariable_String("tarjeta", ""),
							new ExchangeVariable_String("tel_solicitante", ""),
							new ExchangeVariable_String("tel_supervisor", ""),
							new ExchangeVariable_String("cubiculo", ""),
							new ExchangeVariable_String("edificio2", ""),
							new ExchangeVariable_String("elevacion2", ""),
							new ExchangeVariable_String("cubiculo2", ""),
							new ExchangeVariable_String("supervision", "") };
					// Base index for the 28 offsets used by the getters below.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Element name "avanzada" is lowercase, unlike the other structures in this file;
				 * it is the name passed to super.
				 */
				public Avanzada() {
					this("avanzada", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				private int nInitialSimpleDefinition;

				public String getCodTipoBarrera() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false);
				}

				public boolean existsCodTipoBarrera() {
					try {
						return getCodTipoBarrera() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getDesTrabajo() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsDesTrabajo() {
					try {
						return getDesTrabajo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getEdificio() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsEdificio() {
					try {
						return getEdificio() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getElevacion() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public boolean existsElevacion() {
					try {
						return getElevacion() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getFirmaResponsable() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public boolean existsFirmaResponsable() {
					try {
						return getFirmaResponsable() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getFirmaSolicitante() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public boolean existsFirmaSolicitante() {
					try {
						return getFirmaSolicitante() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Flag fields come back as Long and are null when not sent; callers must check for
				 * null before unboxing.
				 */
				public Long getFlgCortar() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				public boolean existsFlgCortar() {
					try {
						return getFlgCortar() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getFlgGenGases() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				public boolean existsFlgGenGases() {
					try {
						return getFlgGenGases() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getFlgGenLlama() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				public boolean existsFlgGenLlama() {
					try {
						return getFlgGenLlama() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getFlgGenPolvo() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}

				public boolean existsFlgGenPolvo() {
					try {
						return getFlgGenPolvo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getFlgGenVapores() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}

				public boolean existsFlgGenVapores() {
					try {
						return getFlgGenVapores() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public Long getFlgSoldar() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}

				public boolean existsFlgSoldar() {
					try {
						return getFlgSoldar() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getFormacionProteccion() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}

				public boolean existsFormacionProteccion() {
					try {
						return getFormacionProteccion() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getGasEmpleado() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}

				public boolean existsGasEmpleado() {
					try {
						return getGasEmpleado() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getListadoMateriales() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}

				public boolean existsListadoMateriales() {
					try {
						return getListadoMateriales() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getLocalizacion() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}

				public boolean existsLocalizacion() {
					try {
						return getLocalizacion() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getMplBarrera() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}

				public boolean existsMplBarrera() {
					try {
						return getMplBarrera() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getMroTarjeta() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}

				public boolean existsMroTarjeta() {
					try {
						return getMroTarjeta() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getNumDemanda() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
				}

				public boolean existsNumDemanda() {
					try {
						return getNumDemanda() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getObservaciones() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
				}

				public boolean existsObservaciones() {
					try {
						return getObservaciones() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getTarjeta() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
				}

				public boolean existsTarjeta() {
					try {
						return getTarjeta() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getTelSolicitante() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
				}

				public boolean existsTelSolicitante() {
					try {
						return getTelSolicitante() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getTelSupervisor() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
				}

				public boolean existsTelSupervisor() {
					try {
						return getTelSupervisor() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getCubiculo() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
				}

				public boolean existsCubiculo() {
					try {
						return getCubiculo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getEdificio2() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
				}

				public boolean existsEdificio2() {
					try {
						return getEdificio2() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getElevacion2() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
				}

				public boolean existsElevacion2() {
					try {
						return getElevacion2() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getCubiculo2() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
				}

				public boolean existsCubiculo2() {
					try {
						return getCubiculo2() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				public String getSupervision() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
				}

				public boolean existsSupervision() {
					try {
						return getSupervision() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}
			}
		}
	}

	/**
	 * Optional top-level block named "CambioPaquete" that holds only a repeatable list of Ot
	 * entries.
	 */
	public static class CambioPaquete extends ExchangeStructure3 {
		protected CambioPaquete(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Ot() };
			// Start index of the Ot definition; getOtCount and getOt both read from it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CambioPaquete() {
			this("CambioPaquete", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		private int nInitialComplexDefinition;

		public int getOtCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
		}

		public Ot getOt(int n) throws InvalidRequest {
			return (Ot) (Ot) readFinalStructureForRead(nInitialComplexDefinition).readInstance(n);
		}

		/**
		 * InvalidRequest is swallowed, so false covers both an empty list and an unreadable one.
		 */
		public boolean existsOt() {
			try {
				return getOtCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * One OT entry, repeatable inside CambioPaquete, with a single Long id_ot field.
		 */
		public static class Ot extends ExchangeStructure3 {
			protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Single field, so the getter reads the base index with no offset.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_ot", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Ot() {
				this("Ot", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialSimpleDefinition;

			/**
			 * Returns a Long, unlike Pci.getIdOt, which returns a String.
			 */
			public Long getIdOt() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false);
			}

			/**
			 * Returns false when id_ot is missing or reading it throws InvalidRequest.
			 */
			public boolean existsIdOt() {
				try {
					return getIdOt() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}
		}
	}
}
