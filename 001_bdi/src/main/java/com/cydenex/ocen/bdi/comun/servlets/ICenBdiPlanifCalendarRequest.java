/*
 * Defines a request as nested structures with two optional branches. One branch holds repeated
 * groups of entity codes and shift ids, each with a set of date periods. The other holds a string
 * mode plus repeated groups of entity and shift fields, also with date periods. Each protected
 * constructor registers its field variables and child structures with the base class, keeps the
 * returned int as a base index, and its getters read at that base plus a fixed offset. Every
 * exists method calls its getter, swallows InvalidRequest, and reports only a non-null value or a
 * positive count.
 */
package com.cydenex.ocen.bdi.comun.servlets;

/*
 * Object 'CenBdiPlanifCalendar'
 */
public interface ICenBdiPlanifCalendarRequest extends isf.servlets.Request, isf.servlets.IValidable {

	/**
	 * Implemented by the root class below, which reads only the first instance of the borrar
	 * child.
	 */
	public Borrar getBorrar() throws isf.servlets.InvalidRequest;

	public boolean existsBorrar();

	public Insertar getInsertar() throws isf.servlets.InvalidRequest;

	public boolean existsInsertar();

	/**
	 * Root structure whose two children, Borrar and Insertar, are read by base index plus offsets
	 * 0 and 1.
	 */
	public static class __CenBdiPlanifCalendar__ extends isf.servlets.ExchangeStructure3 {
		/**
		 * Base index returned by appendComplexDefinitions; every child getter adds its offset to
		 * this value.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session is shared by every instance of this class; the anonymous subclass
		 * overrides initialValue to hand out a fresh Session, and writeSession replaces the field
		 * for all instances.
		 */
		static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return(new isf.servlets.Session()); } };
		protected __CenBdiPlanifCalendar__(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// Array order fixes the offsets used by the getters: Borrar is offset 0 and Insertar
			// is offset 1, so reordering here requires changing both getters.
			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
				new Borrar(),
				new Insertar()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Chains to the protected constructor with the root name and false for both flags, then
		 * installs the arranger; code calling the protected constructor directly gets no arranger
		 * from it.
		 */
		public __CenBdiPlanifCalendar__() {
			this("CenBdiPlanifCalendar",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		/**
		 * Package-private and assigns the static field, so a session written through one instance
		 * is seen by all others.
		 */
		void writeSession(isf.servlets.Session session) { SESSION = session; }
		isf.servlets.Session readSession() { return(SESSION); }
		public Borrar getBorrar() throws isf.servlets.InvalidRequest {
			// Reads instance 0 of the definition at offset 0; any InvalidRequest from the base
			// class propagates to the caller.
			return ((Borrar)((Borrar)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0)));
		}
		/**
		 * Returns false both when the getter yields null and when it throws InvalidRequest, so
		 * callers cannot tell those cases apart.
		 */
		public boolean existsBorrar() {
			Borrar structure_ = null;
			try {
				structure_ = getBorrar();
			} catch (isf.servlets.InvalidRequest ex) {}
			return(structure_!=null);
		}
		public Insertar getInsertar() throws isf.servlets.InvalidRequest {
			// Offset 1 must keep matching Insertar's position in the definitions array above.
			return ((Insertar)((Insertar)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0)));
		}
		public boolean existsInsertar() {
			Insertar structure_ = null;
			try {
				structure_ = getInsertar();
			} catch (isf.servlets.InvalidRequest ex) {}
			return(structure_!=null);
		}
	}

	/*
	 * Object 'CenBdiPlanifCalendar.borrar'
	 */
	public static class Borrar extends isf.servlets.ExchangeStructure3 {
		/**
		 * Base index for this structure's single child definition, Datosborrar.
		 */
		private int nInitialComplexDefinition;
		protected Borrar(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
				new Datosborrar()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public Borrar() {
			// Passes false for bRepeatable, whereas its child Datosborrar passes true.
			this("borrar",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		/**
		 * Number of Datosborrar instances; pair it with getDatosborrar(nPos) to walk them.
		 */
		public int getDatosborrarCount() throws isf.servlets.InvalidRequest {
			return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
		}
		/**
		 * nPos selects one of the instances counted by getDatosborrarCount.
		 */
		public Datosborrar getDatosborrar(int nPos) throws isf.servlets.InvalidRequest {
			return ((Datosborrar)((Datosborrar)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nPos)));
		}
		/**
		 * A count of zero or a thrown InvalidRequest both give false.
		 */
		public boolean existsDatosborrar() {
			int nCount_ = 0;
			try {
				nCount_ = getDatosborrarCount();
			} catch (isf.servlets.InvalidRequest ex) {}
			return(nCount_>0);
		}

		/*
		 * Object 'CenBdiPlanifCalendar.borrar.datosborrar'
		 */
		public static class Datosborrar extends isf.servlets.ExchangeStructure3 {
			/**
			 * Simple and complex definitions are kept in separate lists, so each needs its own
			 * base index.
			 */
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			protected Datosborrar(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// Getter offsets 0 to 3 follow this order: two String codes, then two Long ids;
				// the casts in the getters depend on these variable types.
				isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
					new isf.servlets.ExchangeVariable_String("cod_tipo_entidad","cÃ³digo del tipo de entidad"),
					new isf.servlets.ExchangeVariable_String("cod_entidad","cÃ³digo de la entidad"),
					new isf.servlets.ExchangeVariable_Long("id_rela_config_turno","id del turno"),
					new isf.servlets.ExchangeVariable_Long("id_tipo_turno","tipo del turno")
				};
				// Simple variables are appended before the complex child; each append returns its
				// own base index, stored separately.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
					new Periodos()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public Datosborrar() {
				// Passes true for bRepeatable, which is why Borrar exposes a count and an indexed
				// getter for this type.
				this("datosborrar",true,false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}
			/**
			 * Takes instance 0 only, so at most one Periodos is reachable per Datosborrar.
			 */
			public Periodos getPeriodos() throws isf.servlets.InvalidRequest {
				return ((Periodos)((Periodos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0)));
			}
			public boolean existsPeriodos() {
				Periodos structure_ = null;
				try {
					structure_ = getPeriodos();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(structure_!=null);
			}
			public java.lang.String getCodTipoEntidad() throws isf.servlets.InvalidRequest {
				// The result is cast to String; if the variable at this offset were changed to
				// another type, the cast would throw ClassCastException.
				return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
			}
			public boolean existsCodTipoEntidad() {
				java.lang.String value_ = null;
				try {
					value_ = getCodTipoEntidad();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.String getCodEntidad() throws isf.servlets.InvalidRequest {
				return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
			}
			public boolean existsCodEntidad() {
				java.lang.String value_ = null;
				try {
					value_ = getCodEntidad();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.Long getIdRelaConfigTurno() throws isf.servlets.InvalidRequest {
				// Offset 2 is the first ExchangeVariable_Long, matching the Long cast.
				return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
			}
			public boolean existsIdRelaConfigTurno() {
				java.lang.Long value_ = null;
				try {
					value_ = getIdRelaConfigTurno();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.Long getIdTipoTurno() throws isf.servlets.InvalidRequest {
				// Offset 3 is the last simple variable of this structure.
				return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
			}
			public boolean existsIdTipoTurno() {
				java.lang.Long value_ = null;
				try {
					value_ = getIdTipoTurno();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}

			/*
			 * Object 'CenBdiPlanifCalendar.borrar.datosborrar.periodos'
			 */
			public static class Periodos extends isf.servlets.ExchangeStructure3 {
				/**
				 * Base index for the single Periodo definition.
				 */
				private int nInitialComplexDefinition;
				protected Periodos(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName,bRepeatable,bMandatory);
					isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
						new Periodo()
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public Periodos() {
					// Passes false for bRepeatable, so one Periodos wraps many Periodo entries.
					this("periodos",false,false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				}
				/**
				 * Count of Periodo entries; pair it with getPeriodo(nPos) to iterate them.
				 */
				public int getPeriodoCount() throws isf.servlets.InvalidRequest {
					return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
				}
				public Periodo getPeriodo(int nPos) throws isf.servlets.InvalidRequest {
					return ((Periodo)((Periodo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nPos)));
				}
				public boolean existsPeriodo() {
					int nCount_ = 0;
					try {
						nCount_ = getPeriodoCount();
					} catch (isf.servlets.InvalidRequest ex) {}
					return(nCount_>0);
				}

				/*
				 * Object 'CenBdiPlanifCalendar.borrar.datosborrar.periodos.periodo'
				 */
				public static class Periodo extends isf.servlets.ExchangeStructure3 {
					private int nInitialSimpleDefinition;
					protected Periodo(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName,bRepeatable,bMandatory);
						// Two Date variables give offsets 0 (fecha_ini) and 1 (fecha_fin) for the
						// getters below.
						isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
							new isf.servlets.ExchangeVariable_Date("fecha_ini","fecha de inicio desde la cual borrar",true),
							new isf.servlets.ExchangeVariable_Date("fecha_fin","fecha de fin desde la cual borrar",true)
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}
					public Periodo() {
						// Passes true for bRepeatable, giving the count and indexed access in
						// Periodos.
						this("periodo",true,false);
						writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
					}
					public java.util.Date getFechaIni() throws isf.servlets.InvalidRequest {
						// Cast to java.util.Date matches the ExchangeVariable_Date at offset 0.
						return ((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
					}
					public boolean existsFechaIni() {
						java.util.Date value_ = null;
						try {
							value_ = getFechaIni();
						} catch (isf.servlets.InvalidRequest ex) {}
						return(value_!=null);
					}
					public java.util.Date getFechaFin() throws isf.servlets.InvalidRequest {
						// Reads fecha_fin at offset 1; no ordering between the two dates is
						// checked in this class.
						return ((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
					}
					public boolean existsFechaFin() {
						java.util.Date value_ = null;
						try {
							value_ = getFechaFin();
						} catch (isf.servlets.InvalidRequest ex) {}
						return(value_!=null);
					}
				}
			}
		}
	}

	/**
	 * Second root branch: one String field, modo, plus repeated Datos groups; it shares no nested
	 * classes with Borrar, so a shape change needed in both branches must be made twice.
	 */
	public static class Insertar extends isf.servlets.ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected Insertar(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// The only simple variable, so getModo reads offset 0.
			isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
				new isf.servlets.ExchangeVariable_String("modo","U actualizar, I insertar",true)
			};
			// Stored before the complex child is appended; the two base indices are independent.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
				new Datos()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public Insertar() {
			// Passes false for both flags, like Borrar.
			this("insertar",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		/**
		 * Number of Datos instances; pair it with getDatos(nPos) to iterate them.
		 */
		public int getDatosCount() throws isf.servlets.InvalidRequest {
			return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
		}
		public Datos getDatos(int nPos) throws isf.servlets.InvalidRequest {
			return ((Datos)((Datos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nPos)));
		}
		/**
		 * A count of zero or a thrown InvalidRequest both give false.
		 */
		public boolean existsDatos() {
			int nCount_ = 0;
			try {
				nCount_ = getDatosCount();
			} catch (isf.servlets.InvalidRequest ex) {}
			return(nCount_>0);
		}
		/**
		 * Returns the raw string; nothing in this class checks its value.
		 */
		public java.lang.String getModo() throws isf.servlets.InvalidRequest {
			return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
		}
		public boolean existsModo() {
			java.lang.String value_ = null;
			try {
				value_ = getModo();
			} catch (isf.servlets.InvalidRequest ex) {}
			return(value_!=null);
		}

		/*
		 * Object 'CenBdiPlanifCalendar.insertar.datos'
		 */
		public static class Datos extends isf.servlets.ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			protected Datos(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName,bRepeatable,bMandatory);
				// Eight variables fix getter offsets 0 to 7: Strings at 0, 1, 4, 5 and 7, and
				// Longs at 2, 3 and 6. The casts in the getters must stay aligned with this order.
				isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
					new isf.servlets.ExchangeVariable_String("cod_tipo_entidad","cÃ³digo del tipo de entidad",true),
					new isf.servlets.ExchangeVariable_String("cod_entidad","cÃ³digo de la entidad",true),
					new isf.servlets.ExchangeVariable_Long("id_rela_config_turno","id del turno",true),
					new isf.servlets.ExchangeVariable_Long("id_tipo_turno","tipo del turno",true),
					new isf.servlets.ExchangeVariable_String("turno","D, T o N. DÃ­a, Tarde o Noche",true),
					new isf.servlets.ExchangeVariable_String("hora","hora de comienzo del turno",true),
					new isf.servlets.ExchangeVariable_Long("usuario_turno","Usuario del turno"),
					new isf.servlets.ExchangeVariable_String("horas_generacion","D, T o N. DÃ­a, Tarde o Noche")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
					new Periodos()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public Datos() {
				// Passes true for bRepeatable, matching the count and indexed getters in Insertar.
				this("datos",true,false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
			}
			public Periodos getPeriodos() throws isf.servlets.InvalidRequest {
				// Takes instance 0 only, so at most one Periodos per Datos is reachable.
				return ((Periodos)((Periodos)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0)));
			}
			public boolean existsPeriodos() {
				Periodos structure_ = null;
				try {
					structure_ = getPeriodos();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(structure_!=null);
			}
			public java.lang.String getCodTipoEntidad() throws isf.servlets.InvalidRequest {
				return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
			}
			public boolean existsCodTipoEntidad() {
				java.lang.String value_ = null;
				try {
					value_ = getCodTipoEntidad();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.String getCodEntidad() throws isf.servlets.InvalidRequest {
				return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
			}
			public boolean existsCodEntidad() {
				java.lang.String value_ = null;
				try {
					value_ = getCodEntidad();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.Long getIdRelaConfigTurno() throws isf.servlets.InvalidRequest {
				return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
			}
			public boolean existsIdRelaConfigTurno() {
				java.lang.Long value_ = null;
				try {
					value_ = getIdRelaConfigTurno();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.Long getIdTipoTurno() throws isf.servlets.InvalidRequest {
				return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
			}
			public boolean existsIdTipoTurno() {
				java.lang.Long value_ = null;
				try {
					value_ = getIdTipoTurno();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.String getTurno() throws isf.servlets.InvalidRequest {
				// Offset 4 is the String variable turno.
				return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
			}
			public boolean existsTurno() {
				java.lang.String value_ = null;
				try {
					value_ = getTurno();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.String getHora() throws isf.servlets.InvalidRequest {
				return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
			}
			public boolean existsHora() {
				java.lang.String value_ = null;
				try {
					value_ = getHora();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.Long getUsuarioTurno() throws isf.servlets.InvalidRequest {
				// Offset 6 is a Long, unlike the Strings on either side of it.
				return ((java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false));
			}
			public boolean existsUsuarioTurno() {
				java.lang.Long value_ = null;
				try {
					value_ = getUsuarioTurno();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}
			public java.lang.String getHorasGeneracion() throws isf.servlets.InvalidRequest {
				// Offset 7 is the last variable in the array above.
				return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false));
			}
			public boolean existsHorasGeneracion() {
				java.lang.String value_ = null;
				try {
					value_ = getHorasGeneracion();
				} catch (isf.servlets.InvalidRequest ex) {}
				return(value_!=null);
			}

			/*
			 * Object 'CenBdiPlanifCalendar.insertar.datos.periodos'
			 */
			public static class Periodos extends isf.servlets.ExchangeStructure3 {
				private int nInitialComplexDefinition;
				/**
				 * Distinct nested type from Borrar's Periodos, though the two have the same shape.
				 */
				protected Periodos(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName,bRepeatable,bMandatory);
					isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
						new Periodo()
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				public Periodos() {
					this("periodos",false,false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
				}
				/**
				 * Count of Periodo entries under this Datos.
				 */
				public int getPeriodoCount() throws isf.servlets.InvalidRequest {
					return(readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());
				}
				public Periodo getPeriodo(int nPos) throws isf.servlets.InvalidRequest {
					return ((Periodo)((Periodo)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nPos)));
				}
				public boolean existsPeriodo() {
					int nCount_ = 0;
					try {
						nCount_ = getPeriodoCount();
					} catch (isf.servlets.InvalidRequest ex) {}
					return(nCount_>0);
				}

				/*
				 * Object 'CenBdiPlanifCalendar.insertar.datos.periodos.periodo'
				 */
				public static class Periodo extends isf.servlets.ExchangeStructure3 {
					private int nInitialSimpleDefinition;
					protected Periodo(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName,bRepeatable,bMandatory);
						// Two Date variables at offsets 0 and 1, as in the Borrar branch.
						isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
							new isf.servlets.ExchangeVariable_Date("fecha_ini","fecha de inicio desde la cual insertar",true),
							new isf.servlets.ExchangeVariable_Date("fecha_fin","fecha de fin desde la cual insertar",true)
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}
					public Periodo() {
						// Passes true for bRepeatable, giving indexed access through Periodos.
						this("periodo",true,false);
						writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
					}
					public java.util.Date getFechaIni() throws isf.servlets.InvalidRequest {
						return ((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
					}
					public boolean existsFechaIni() {
						java.util.Date value_ = null;
						try {
							value_ = getFechaIni();
						} catch (isf.servlets.InvalidRequest ex) {}
						return(value_!=null);
					}
					public java.util.Date getFechaFin() throws isf.servlets.InvalidRequest {
						// Reads fecha_fin at offset 1; the cast must stay Date to match the
						// variable.
						return ((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
					}
					public boolean existsFechaFin() {
						java.util.Date value_ = null;
						try {
							value_ = getFechaFin();
						} catch (isf.servlets.InvalidRequest ex) {}
						return(value_!=null);
					}
				}
			}
		}
	}
}
