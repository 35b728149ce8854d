/*
 * Defines the payload of an update request as a tree of exchange structures: a root holding one
 * UpdateGlobal, which carries an identifier, two code strings and eight marker strings, plus nine
 * child sections made of scalar fields, repeated rows, or both. Each structure's constructor
 * appends its field and child definitions in a fixed order and keeps the base index the append
 * call returns. Every getter reads at that base plus a fixed offset, so the order of each
 * definition array is what ties a getter to its value. Single sections are read as instance 0 and
 * repeated ones through a count and an index. One getter, RepuestoNodo.getFechaNecesidad, also
 * needs a session stored per thread through the root's writeSession before it runs.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;


/**
 * Combines Request and IValidable with accessors for the single UpdateGlobal section. The nested
 * root class below has methods with the same signatures but extends ExchangeStructure3 without
 * declaring this interface.
 */
public interface ICenManEmOtPlanResUpdateRequest  extends Request, IValidable {

	/**
	 * Root structure, named CenManEmOtPlanResUpdate, whose only child definition is UpdateGlobal.
	 * It also owns the static per-thread session that RepuestoNodo reads when converting its date
	 * field.
	 */
	class __CenManEmOtPlanResUpdate__ extends ExchangeStructure3 {

		/** The session written on the current thread; Repuesto_nodo converts fecha_necesidad with its user. */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

		/**
		 * Base index returned by appendComplexDefinitions; UpdateGlobal sits at offset 0 from it,
		 * so getUpdateGlobal adds nothing.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Builds the child definitions but installs no arranger. Only the public no-argument
		 * constructor calls writeArranger, so a caller of this constructor gets no
		 * StructureArrangerNudeImpl2 unless it installs one itself.
		 */
		protected __CenManEmOtPlanResUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new UpdateGlobal()
			};
			// Runs once per instance, inside the constructor, because every getter adds its offset
			// to the base stored here and would read the wrong slot if definitions were appended
			// later or twice.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmOtPlanResUpdate__() {
			this("CenManEmOtPlanResUpdate", false, false);
			// Called after this(...) returns, so the arranger is handed a structure whose
			// definitions are already appended.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Records the session for the current thread. It must run on the same thread before any getFechaNecesidad call that should
		 * use this session's user.
		 */
		void writeSession(Session session){
			// The thread-local is static, so a session set through any root instance is what every
			// RepuestoNodo on this thread sees. It stays on the thread until writeSession runs
			// again there.
			THREAD_SESSION.set(session);
		}

		/**
		 * Returns what the last writeSession on the calling thread stored, or null if none ran on
		 * it, since the ThreadLocal has no initial value. Which instance wrote it makes no
		 * difference.
		 */
		Session readSession(){
			return THREAD_SESSION.get();
		}

		public UpdateGlobal getUpdateGlobal() throws InvalidRequest {
			// Reads instance 0 of the first complex definition, matching UpdateGlobal being built
			// non-repeatable.
			return (UpdateGlobal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Returns false both when no UpdateGlobal is present and when reading it raises
		 * InvalidRequest, so this result cannot tell the two cases apart; call getUpdateGlobal to
		 * see the exception.
		 */
		public boolean existsUpdateGlobal() { try { return getUpdateGlobal() != null; } catch(InvalidRequest ireq) { return false; } }
	}

	/**
	 * The non-throwing counterpart is existsUpdateGlobal, which implementations are expected to
	 * pair with this getter as the root class does.
	 */
	public UpdateGlobal getUpdateGlobal() throws InvalidRequest;
	public boolean existsUpdateGlobal();

	/**
	 * Top section of the update, built as UpdateGlobal with bRepeatable and bMandatory both false:
	 * eleven scalar fields followed by nine child sections.
	 */
	class UpdateGlobal extends ExchangeStructure3 {

		/**
		 * Base indexes for the scalar and child definitions; getters add offsets 0 to 10 to the
		 * first and 0 to 8 to the second.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected UpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This order fixes each getter's offset: id_ot is 0, centro_coste 1, ot_sap 2, and the
			// eight Boo_ fields run from 3 to 10. Only id_ot is an ExchangeVariable_Long; every
			// Boo_ entry is declared as a string, so callers receive text rather than a Boolean.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("id_ot", "ID Ot", true),
				new ExchangeVariable_String("centro_coste", "Centro de coste"),
				new ExchangeVariable_String("ot_sap", "OTM Sap"),
				new ExchangeVariable_String("Boo_Propio", "-add by ABC-Indica si huvo cambios en la sección Propios"),
				new ExchangeVariable_String("Boo_Admon", "-add by ABC-Indica si huvo cambios en la sección Externo_admon"),
				new ExchangeVariable_String("Boo_Tantoalzado", "-add by ABC-Indica si huvo cambios en la sección Tanto_alzado"),
				new ExchangeVariable_String("Boo_MatPropio_Rep", "-add by ABC-Indica si huvo cambios en la sección Material Propio [Repuestos]"),
				new ExchangeVariable_String("Boo_MatPropio", "-add by ABC-Indica si huvo cambios en la sección Material Propio"),
				new ExchangeVariable_String("Boo_MatExterno", "-add by ABC-Indica si huvo cambios en la sección Material Propio"),
				new ExchangeVariable_String("Boo_OtrPropios", "-add by ABC-Indica si huvo cambios en la sección Otros_sec"),
				new ExchangeVariable_String("Boo_UniObras", "-add by ABC-Indica si huvo cambios en la sección Unidades_obra_sec")
			};
			// Worked example: if this call returned 4, getOtSap would read simpleDefinitions[6]
			// and getBooUniObras simpleDefinitions[14]. The array indexed by the getters is a
			// member inherited from the base class, not the local array declared above.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Child order maps to offsets 0 to 8: Propio, ExternoAdmon, TantoAlzado, RepuestoSec,
			// MaterialPropio, MaterialExternoSec, OtrosSec, UnidadesObraSec, UnidadesObraTotal.
			// Inserting a child anywhere but the end shifts every getter after it.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Propio(),
				new ExternoAdmon(),
				new TantoAlzado(),
				new RepuestoSec(),
				new MaterialPropio(),
				new MaterialExternoSec(),
				new OtrosSec(),
				new UnidadesObraSec(),
				new UnidadesObraTotal()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public UpdateGlobal() {
			this("UpdateGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Propio is read as a single instance at offset 0; its repeated rows live one level down
		 * as PropioSec.
		 */
		public Propio getPropio() throws InvalidRequest {
			return (Propio)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
		/**
		 * Checks only the Propio wrapper; whether it holds any rows is answered by
		 * Propio.existsPropioSec.
		 */
		public boolean existsPropio() { try { return getPropio() != null; } catch(InvalidRequest ireq) { return false; } }

		public ExternoAdmon getExternoAdmon() throws InvalidRequest {
			return (ExternoAdmon)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		
		public boolean existsExternoAdmon() { try { return getExternoAdmon() != null; } catch(InvalidRequest ireq) { return false; } }

		/**
		 * TantoAlzado, MaterialPropio and UnidadesObraTotal are the repeatable children here, so
		 * they are read through a count and an index instead of instance 0.
		 */
		public int getTantoAlzadoCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 2).readInstanceCount();
		}
		
		/**
		 * Pass indexes from 0 up to getTantoAlzadoCount() - 1; for a count of 3 that is 0, 1 and
		 * 2.
		 */
		public TantoAlzado getTantoAlzado(int nInstance) throws InvalidRequest {
			return (TantoAlzado)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(nInstance);
		}
		
		/**
		 * Tests the count rather than a null instance: a count of 0 gives false, any positive
		 * count gives true, and an InvalidRequest while counting also gives false.
		 */
		public boolean existsTantoAlzado() { try { return getTantoAlzadoCount() > 0; } catch(InvalidRequest ireq) { return false; } }

		/**
		 * Reads the single RepuestoSec wrapper at offset 3; its RepuestoNodo rows are the ones
		 * whose date getter needs the thread session.
		 */
		public RepuestoSec getRepuestoSec() throws InvalidRequest {
			return (RepuestoSec)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}
		
		public boolean existsRepuestoSec() { try { return getRepuestoSec() != null; } catch(InvalidRequest ireq) { return false; } }

		/**
		 * Offset 4 is MaterialPropio, a repeatable row read straight from UpdateGlobal with no
		 * wrapper section between them.
		 */
		public int getMaterialPropioCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 4).readInstanceCount();
		}
		
		public MaterialPropio getMaterialPropio(int nInstance) throws InvalidRequest {
			return (MaterialPropio)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(nInstance);
		}
		
		public boolean existsMaterialPropio() { try { return getMaterialPropioCount() > 0; } catch(InvalidRequest ireq) { return false; } }

		/**
		 * Offset 5 is the single MaterialExternoSec wrapper; its rows are reached through
		 * getMaterialExternoNodoCount and getMaterialExternoNodo.
		 */
		public MaterialExternoSec getMaterialExternoSec() throws InvalidRequest {
			return (MaterialExternoSec)readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
		}
		
		public boolean existsMaterialExternoSec() { try { return getMaterialExternoSec() != null; } catch(InvalidRequest ireq) { return false; } }

		/**
		 * OtrosSec and UnidadesObraSec, at offsets 6 and 7, are single wrappers around repeated
		 * nodes, the same shape as RepuestoSec and MaterialExternoSec.
		 */
		public OtrosSec getOtrosSec() throws InvalidRequest {
			return (OtrosSec)readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0);
		}
		
		public boolean existsOtrosSec() { try { return getOtrosSec() != null; } catch(InvalidRequest ireq) { return false; } }

		public UnidadesObraSec getUnidadesObraSec() throws InvalidRequest {
			return (UnidadesObraSec)readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0);
		}
		
		public boolean existsUnidadesObraSec() { try { return getUnidadesObraSec() != null; } catch(InvalidRequest ireq) { return false; } }

		/**
		 * UnidadesObraTotal is last in the child array at offset 8, so a new child appended after
		 * it leaves every existing offset unchanged.
		 */
		public int getUnidadesObraTotalCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 8).readInstanceCount();
		}
		
		public UnidadesObraTotal getUnidadesObraTotal(int nInstance) throws InvalidRequest {
			return (UnidadesObraTotal)readFinalStructureForRead(nInitialComplexDefinition + 8).readInstance(nInstance);
		}
		
		public boolean existsUnidadesObraTotal() { try { return getUnidadesObraTotalCount() > 0; } catch(InvalidRequest ireq) { return false; } }

		/**
		 * Casts to Long because offset 0 holds the one ExchangeVariable_Long among these fields;
		 * the other ten getters cast to String. Throughout the nested classes the casts pair _Long
		 * with Long, _Double with Double, _String with String and _DateTime with Date, and that
		 * pairing must hold at each offset.
		 */
		public Long getIdOt() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Like every scalar exists method in these classes, this is the getter tested against
		 * null, with InvalidRequest turned into false.
		 */
		public boolean existsIdOt() { try { return getIdOt() != null; } catch(InvalidRequest ireq) { return false; } }
		public String getCentroCoste() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public boolean existsCentroCoste() { try { return getCentroCoste() != null; } catch(InvalidRequest ireq) { return false; } }
		public String getOtSap() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		public boolean existsOtSap() { try { return getOtSap() != null; } catch(InvalidRequest ireq) { return false; } }
		/**
		 * The Boo_ getters return the raw string value rather than a Boolean, so any reading of it
		 * as a flag is up to the caller.
		 */
		public String getBooPropio() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		
		public boolean existsBooPropio() { try { return getBooPropio() != null; } catch(InvalidRequest ireq) { return false; } }
		public String getBooAdmon() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		
		public boolean existsBooAdmon() { try { return getBooAdmon() != null; } catch(InvalidRequest ireq) { return false; } }
		public String getBooTantoalzado() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		
		public boolean existsBooTantoalzado() { try { return getBooTantoalzado() != null; } catch(InvalidRequest ireq) { return false; } }
		public String getBooMatPropioRep() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		
		public boolean existsBooMatPropioRep() { try { return getBooMatPropioRep() != null; } catch(InvalidRequest ireq) { return false; } }
		public String getBooMatPropio() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		
		public boolean existsBooMatPropio() { try { return getBooMatPropio() != null; } catch(InvalidRequest ireq) { return false; } }
		public String getBooMatExterno() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		
		public boolean existsBooMatExterno() { try { return getBooMatExterno() != null; } catch(InvalidRequest ireq) { return false; } }
		public String getBooOtrPropios() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		
		public boolean existsBooOtrPropios() { try { return getBooOtrPropios() != null; } catch(InvalidRequest ireq) { return false; } }
		/**
		 * Offset 10 is the last scalar definition; a new field appended to the array above would
		 * take offset 11.
		 */
		public String getBooUniObras() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		
		public boolean existsBooUniObras() { try { return getBooUniObras() != null; } catch(InvalidRequest ireq) { return false; } }

		/**
		 * Non-repeatable section with no scalar fields of its own; its only content is the
		 * repeated PropioSec rows.
		 */
		public static class Propio extends ExchangeStructure3 {

			/**
			 * Base for the single child definition; PropioSec sits at offset 0 from it.
			 */
			private int nInitialComplexDefinition;

			protected Propio(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new PropioSec()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Propio() {
				this("Propio", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Counts PropioSec rows inside this Propio; existsPropioSec turns a count of 0 into
			 * false.
			 */
			public int getPropioSecCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public PropioSec getPropioSec(int nInstance) throws InvalidRequest {
				return (PropioSec)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			
			public boolean existsPropioSec() { try { return getPropioSecCount() > 0; } catch(InvalidRequest ireq) { return false; } }

			/**
			 * One repeatable row, built as Propio_sec with bRepeatable true and bMandatory false;
			 * its getters read offsets 0 to 7.
			 */
			public static class PropioSec extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected PropioSec(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Order sets the offsets: id_recurso 0, optimist_lock 1, cod_categoria 2,
					// tipo_hora 3, num_personas 4, num_horas 5, imp_horas 6, cuenta 7. The first
					// six carry the trailing true argument and the last two do not.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_recurso", "Id recurso", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
						new ExchangeVariable_String("cod_categoria", "Codigo Categoria", true),
						new ExchangeVariable_String("tipo_hora", "Tipo Hora", true),
						new ExchangeVariable_Long("num_personas", "Numero de Personas", true),
						new ExchangeVariable_Double("num_horas", "Numero de Horas", true),
						new ExchangeVariable_Double("imp_horas", "imp_horas"),
						new ExchangeVariable_String("cuenta", "Cuenta contable")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public PropioSec() {
					this("Propio_sec", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdRecurso() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public boolean existsIdRecurso() { try { return getIdRecurso() != null; } catch(InvalidRequest ireq) { return false; } }
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				
				public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCodCategoria() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public boolean existsCodCategoria() { try { return getCodCategoria() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getTipoHora() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
				public boolean existsTipoHora() { try { return getTipoHora() != null; } catch(InvalidRequest ireq) { return false; } }
				public Long getNumPersonas() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				
				public boolean existsNumPersonas() { try { return getNumPersonas() != null; } catch(InvalidRequest ireq) { return false; } }
				/**
				 * num_horas and imp_horas are Double while num_personas is Long, so the getters at
				 * offsets 5 and 6 return Double and the one at 4 returns Long.
				 */
				public Double getNumHoras() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				
				public boolean existsNumHoras() { try { return getNumHoras() != null; } catch(InvalidRequest ireq) { return false; } }
				public Double getImpHoras() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				
				public boolean existsImpHoras() { try { return getImpHoras() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCuenta() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				
				public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
			}

			
		}

		/**
		 * Single section that mixes three scalar fields with one child, ExternoAdmonSec; among
		 * UpdateGlobal's children it is the only one with both kinds of definition.
		 */
		public static class ExternoAdmon extends ExchangeStructure3 {

			/**
			 * Two separate bases: the scalar getters add offsets 0 to 2 to the first, and the
			 * ExternoAdmonSec getter adds 0 to the second.
			 */
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected ExternoAdmon(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets are imp_total 0, optimist_lock 1, cuenta 2; imp_total is a Double and
				// optimist_lock a Long.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Double("imp_total", "Importe Total", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
					new ExchangeVariable_String("cuenta", "Cuenta contable")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new ExternoAdmonSec()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ExternoAdmon() {
				this("Externo_admon", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Read as instance 0 because ExternoAdmonSec is built non-repeatable; it is also the
			 * one structure in this tree built with bMandatory true.
			 */
			public ExternoAdmonSec getExternoAdmonSec() throws InvalidRequest {
				return (ExternoAdmonSec)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}
			
			public boolean existsExternoAdmonSec() { try { return getExternoAdmonSec() != null; } catch(InvalidRequest ireq) { return false; } }
			/**
			 * Returns the section total at offset 0 as a Double, separate from the per-row amounts
			 * in ExternoAdmonNodo.
			 */
			public Double getImpTotal() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public boolean existsImpTotal() { try { return getImpTotal() != null; } catch(InvalidRequest ireq) { return false; } }
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
			public String getCuenta() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }

			/**
			 * Wrapper with no scalar fields whose child ExternoAdmonNodo repeats; constructed as
			 * Externo_admon_sec with bRepeatable false and bMandatory true.
			 */
			public static class ExternoAdmonSec extends ExchangeStructure3 {

				private int nInitialComplexDefinition;

				protected ExternoAdmonSec(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
						new ExternoAdmonNodo()
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public ExternoAdmonSec() {
					this("Externo_admon_sec", false, true);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Counts ExternoAdmonNodo rows; indexes for getExternoAdmonNodo run from 0 to this
				 * count minus 1.
				 */
				public int getExternoAdmonNodoCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				
				public ExternoAdmonNodo getExternoAdmonNodo(int nInstance) throws InvalidRequest {
					return (ExternoAdmonNodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
				}
				
				public boolean existsExternoAdmonNodo() { try { return getExternoAdmonNodoCount() > 0; } catch(InvalidRequest ireq) { return false; } }

				/**
				 * Repeated row with the same eight field names, types and order as PropioSec, so
				 * both getter sets use identical offsets; the structure name Externo_admon_nodo
				 * and some labels differ.
				 */
				public static class ExternoAdmonNodo extends ExchangeStructure3 {

					private int nInitialSimpleDefinition;

					protected ExternoAdmonNodo(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);
						// Offsets 0 to 7 run id_recurso, optimist_lock, cod_categoria, tipo_hora,
						// num_personas, num_horas, imp_horas, cuenta; keep this order in step with
						// the getters below.
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
							new ExchangeVariable_Long("id_recurso", "Id recurso", true),
							new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
							new ExchangeVariable_String("cod_categoria", "Código Categoria", true),
							new ExchangeVariable_String("tipo_hora", "Tipos de horas", true),
							new ExchangeVariable_Long("num_personas", "Num personas", true),
							new ExchangeVariable_Double("num_horas", "Numero horas", true),
							new ExchangeVariable_Double("imp_horas", "Importe horas"),
							new ExchangeVariable_String("cuenta", "Cuenta contable")
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public ExternoAdmonNodo() {
						this("Externo_admon_nodo", true, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					public Long getIdRecurso() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}
					
					public boolean existsIdRecurso() { try { return getIdRecurso() != null; } catch(InvalidRequest ireq) { return false; } }
					public Long getOptimistLock() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}
					
					public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
					public String getCodCategoria() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}
					
					public boolean existsCodCategoria() { try { return getCodCategoria() != null; } catch(InvalidRequest ireq) { return false; } }
					public String getTipoHora() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}
					
					public boolean existsTipoHora() { try { return getTipoHora() != null; } catch(InvalidRequest ireq) { return false; } }
					public Long getNumPersonas() throws InvalidRequest {
						return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}
					
					public boolean existsNumPersonas() { try { return getNumPersonas() != null; } catch(InvalidRequest ireq) { return false; } }
					public Double getNumHoras() throws InvalidRequest {
						return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}
					
					public boolean existsNumHoras() { try { return getNumHoras() != null; } catch(InvalidRequest ireq) { return false; } }
					public Double getImpHoras() throws InvalidRequest {
						return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}
					
					public boolean existsImpHoras() { try { return getImpHoras() != null; } catch(InvalidRequest ireq) { return false; } }
					public String getCuenta() throws InvalidRequest {
						return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
					}
					
					public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
				}

				
			}

			
		}

		/**
		 * Repeatable row read directly under UpdateGlobal, with six scalar fields and no children.
		 */
		public static class TantoAlzado extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected TantoAlzado(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets: optimist_lock 0, num_horas 1, num_hombres 2, num_uuoo 3, imp_total 4,
				// cuenta 5. num_uuoo is an ExchangeVariable_Long here, so getNumUuoo returns Long,
				// unlike UnidadesObraNodo where the same name is a Double.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
					new ExchangeVariable_Double("num_horas", "Numeros de horas", true),
					new ExchangeVariable_Long("num_hombres", "Numeros de hombres", true),
					new ExchangeVariable_Long("num_uuoo", "Numero unidades obras"),
					new ExchangeVariable_Double("imp_total", "Importe Total", true),
					new ExchangeVariable_String("cuenta", "Cuenta contable")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public TantoAlzado() {
				this("Tanto_alzado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * optimist_lock is at offset 0 here, not 1 as in the node rows, because this row has
			 * no id field ahead of it.
			 */
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
			public Double getNumHoras() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public boolean existsNumHoras() { try { return getNumHoras() != null; } catch(InvalidRequest ireq) { return false; } }
			public Long getNumHombres() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public boolean existsNumHombres() { try { return getNumHombres() != null; } catch(InvalidRequest ireq) { return false; } }
			/**
			 * Offset 3 is the only field in this row built without the trailing true argument
			 * apart from cuenta.
			 */
			public Long getNumUuoo() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public boolean existsNumUuoo() { try { return getNumUuoo() != null; } catch(InvalidRequest ireq) { return false; } }
			public Double getImpTotal() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			public boolean existsImpTotal() { try { return getImpTotal() != null; } catch(InvalidRequest ireq) { return false; } }
			public String getCuenta() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			
			public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
		}

		/**
		 * Single wrapper, named Repuesto_sec, holding only the repeated RepuestoNodo rows.
		 */
		public static class RepuestoSec extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected RepuestoSec(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new RepuestoNodo()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public RepuestoSec() {
				this("Repuesto_sec", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Counts RepuestoNodo rows; each one read through getRepuestoNodo may need the thread
			 * session if its date is requested.
			 */
			public int getRepuestoNodoCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public RepuestoNodo getRepuestoNodo(int nInstance) throws InvalidRequest {
				return (RepuestoNodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			
			public boolean existsRepuestoNodo() { try { return getRepuestoNodoCount() > 0; } catch(InvalidRequest ireq) { return false; } }

			/**
			 * Repeated row with eleven fields. Its getFechaNecesidad is the one getter in this
			 * tree that uses data outside the exchange structure, the session in the root's
			 * THREAD_SESSION.
			 */
			public static class RepuestoNodo extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected RepuestoNodo(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Offsets: id_repuesto 0, optimist_lock 1, id_rpto 2, can_prevista 3,
					// imp_unitario 4, cod_almacen 5, cuenta 6, centro 7, can_pedir 8,
					// fecha_necesidad 9, observaciones 10. Only fecha_necesidad is an
					// ExchangeVariable_DateTime, read back as Date.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_repuesto", "Id repuesto", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
						new ExchangeVariable_Long("id_rpto", "Id Repuesto", true),
						new ExchangeVariable_Double("can_prevista", "Cantidad prevista", true),
						new ExchangeVariable_Double("imp_unitario", "Importe unitario"),
						new ExchangeVariable_String("cod_almacen", "Código del almacen"),
						new ExchangeVariable_String("cuenta", "Cuenta contable"),
						new ExchangeVariable_String("centro", "Centro SAP"),
						new ExchangeVariable_Double("can_pedir", "Cantidad a pedir"),
						new ExchangeVariable_DateTime("fecha_necesidad", "Fecha de necesidad"),
						new ExchangeVariable_String("observaciones", "Observaciones")
					};
					// Worked example: if this returned 0, getFechaNecesidad reads
					// simpleDefinitions[9] and getObservaciones simpleDefinitions[10].
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public RepuestoNodo() {
					this("Repuesto_nodo", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * id_repuesto at offset 0 and id_rpto at offset 2 are distinct Long fields, each
				 * with its own getter.
				 */
				public Long getIdRepuesto() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public boolean existsIdRepuesto() { try { return getIdRepuesto() != null; } catch(InvalidRequest ireq) { return false; } }
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				
				public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
				public Long getIdRpto() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public boolean existsIdRpto() { try { return getIdRpto() != null; } catch(InvalidRequest ireq) { return false; } }
				public Double getCanPrevista() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
				public boolean existsCanPrevista() { try { return getCanPrevista() != null; } catch(InvalidRequest ireq) { return false; } }
				public Double getImpUnitario() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				
				public boolean existsImpUnitario() { try { return getImpUnitario() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCodAlmacen() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				
				public boolean existsCodAlmacen() { try { return getCodAlmacen() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCuenta() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				
				public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCentro() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				
				public boolean existsCentro() { try { return getCentro() != null; } catch(InvalidRequest ireq) { return false; } }
				/**
				 * can_pedir at offset 8 is a Double and carries no trailing true argument, unlike
				 * can_prevista at offset 3.
				 */
				public Double getCanPedir() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				
				public boolean existsCanPedir() { try { return getCanPedir() != null; } catch(InvalidRequest ireq) { return false; } }
				// The date is converted to the server time zone for the current session user
				public Date getFechaNecesidad() throws InvalidRequest {
					// The session last passed to writeSession on this thread supplies the user id
					// here. If getUser() returns null this throws
					// NullPointerException. That is not an InvalidRequest, so existsFechaNecesidad
					// does not catch it either.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false), __CenManEmOtPlanResUpdate__.THREAD_SESSION.get().getUser().getId());
				}
				
				/**
				 * Unlike the other exists methods, this one converts the date just to test it for
				 * null, so on a thread with no session written it fails instead of returning
				 * false.
				 */
				public boolean existsFechaNecesidad() { try { return getFechaNecesidad() != null; } catch(InvalidRequest ireq) { return false; } }
				/**
				 * Reads offset 10 under the lowercase name observaciones; OtrosNodo keeps its own
				 * Observaciones at a different offset.
				 */
				public String getObservaciones() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}
				
				public boolean existsObservaciones() { try { return getObservaciones() != null; } catch(InvalidRequest ireq) { return false; } }
			}

			
		}

		/**
		 * Repeatable row directly under UpdateGlobal with six fields and no children; unlike
		 * MaterialExternoNodo it has no quantity, unit price or serial numbers.
		 */
		public static class MaterialPropio extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected MaterialPropio(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets: id_material 0, optimist_lock 1, des_material 2, cod_ambito 3, imp_total
				// 4, cuenta 5. Here des_material and imp_total carry no trailing true argument.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("id_material", "Id material", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
					new ExchangeVariable_String("des_material", "Descipción del Material"),
					new ExchangeVariable_String("cod_ambito", "Código del ámbito", true),
					new ExchangeVariable_Double("imp_total", "Importe general"),
					new ExchangeVariable_String("cuenta", "Cuenta contable")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public MaterialPropio() {
				this("Material_propio", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdMaterial() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public boolean existsIdMaterial() { try { return getIdMaterial() != null; } catch(InvalidRequest ireq) { return false; } }
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
			public String getDesMaterial() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public boolean existsDesMaterial() { try { return getDesMaterial() != null; } catch(InvalidRequest ireq) { return false; } }
			public String getCodAmbito() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public boolean existsCodAmbito() { try { return getCodAmbito() != null; } catch(InvalidRequest ireq) { return false; } }
			/**
			 * Offset 4 holds the row amount as a Double; in MaterialExternoNodo the same slot is
			 * can_prevista.
			 */
			public Double getImpTotal() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			public boolean existsImpTotal() { try { return getImpTotal() != null; } catch(InvalidRequest ireq) { return false; } }
			public String getCuenta() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			
			public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
		}

		/**
		 * Single wrapper, named Material_externo_sec, holding only repeated MaterialExternoNodo
		 * rows.
		 */
		public static class MaterialExternoSec extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected MaterialExternoSec(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new MaterialExternoNodo()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public MaterialExternoSec() {
				this("Material_externo_sec", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Counts MaterialExternoNodo rows; existsMaterialExternoNodo gives false for a count
			 * of 0 or an InvalidRequest.
			 */
			public int getMaterialExternoNodoCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public MaterialExternoNodo getMaterialExternoNodo(int nInstance) throws InvalidRequest {
				return (MaterialExternoNodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			
			public boolean existsMaterialExternoNodo() { try { return getMaterialExternoNodoCount() > 0; } catch(InvalidRequest ireq) { return false; } }

			/**
			 * Repeated row with nine fields, built as Material_externo_nodo with bRepeatable true.
			 */
			public static class MaterialExternoNodo extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected MaterialExternoNodo(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Offsets: id_material 0, optimist_lock 1, des_material 2, cod_ambito 3,
					// can_prevista 4, imp_unitario 5, cuenta 6, num_serie_nuevo 7, num_serie_viejo
					// 8. The first six carry the trailing true argument, including des_material,
					// which in MaterialPropio does not.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_material", "Id recurso", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
						new ExchangeVariable_String("des_material", "Descipción del Material", true),
						new ExchangeVariable_String("cod_ambito", "Código del ámbito", true),
						new ExchangeVariable_Double("can_prevista", "Cantidad Previstas", true),
						new ExchangeVariable_Double("imp_unitario", "Importe unitario", true),
						new ExchangeVariable_String("cuenta", "Cuenta contable"),
						new ExchangeVariable_String("num_serie_nuevo", "Número de serie nuevo"),
						new ExchangeVariable_String("num_serie_viejo", "Número de serie viejo")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public MaterialExternoNodo() {
					this("Material_externo_nodo", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdMaterial() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public boolean existsIdMaterial() { try { return getIdMaterial() != null; } catch(InvalidRequest ireq) { return false; } }
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				
				public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getDesMaterial() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public boolean existsDesMaterial() { try { return getDesMaterial() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCodAmbito() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
				public boolean existsCodAmbito() { try { return getCodAmbito() != null; } catch(InvalidRequest ireq) { return false; } }
				public Double getCanPrevista() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				
				public boolean existsCanPrevista() { try { return getCanPrevista() != null; } catch(InvalidRequest ireq) { return false; } }
				public Double getImpUnitario() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				
				public boolean existsImpUnitario() { try { return getImpUnitario() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCuenta() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				
				public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
				/**
				 * The two serial-number fields are strings at offsets 7 and 8 and are the last in
				 * the row.
				 */
				public String getNumSerieNuevo() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				
				public boolean existsNumSerieNuevo() { try { return getNumSerieNuevo() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getNumSerieViejo() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				
				public boolean existsNumSerieViejo() { try { return getNumSerieViejo() != null; } catch(InvalidRequest ireq) { return false; } }
			}

			
		}

		/**
		 * Single wrapper, named Otros_sec, holding only repeated OtrosNodo rows.
		 */
		public static class OtrosSec extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected OtrosSec(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new OtrosNodo()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OtrosSec() {
				this("Otros_sec", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getOtrosNodoCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public OtrosNodo getOtrosNodo(int nInstance) throws InvalidRequest {
				return (OtrosNodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			
			public boolean existsOtrosNodo() { try { return getOtrosNodoCount() > 0; } catch(InvalidRequest ireq) { return false; } }

			/**
			 * Repeated row with nine fields, built as Otros_nodo with bRepeatable true.
			 */
			public static class OtrosNodo extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected OtrosNodo(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Offsets: id_recurso 0, optimist_lock 1, cod_ambito 2, tipo_otros 3,
					// can_prevista 4, imp_unitario 5, Observaciones 6, cod_concepto 7, cuenta 8.
					// The exchange name Observaciones is written with a capital here, while the
					// getter finds it by offset, not by name.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_recurso", "Id recurso", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
						new ExchangeVariable_String("cod_ambito", "Código de ámbito", true),
						new ExchangeVariable_String("tipo_otros", "Tipo de Coste", true),
						new ExchangeVariable_Double("can_prevista", "Cantidad previstas", true),
						new ExchangeVariable_Double("imp_unitario", "Importe Unitario", true),
						new ExchangeVariable_String("Observaciones", "Observaciones"),
						new ExchangeVariable_String("cod_concepto", "Código de concepto"),
						new ExchangeVariable_String("cuenta", "Cuenta contable")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public OtrosNodo() {
					this("Otros_nodo", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdRecurso() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public boolean existsIdRecurso() { try { return getIdRecurso() != null; } catch(InvalidRequest ireq) { return false; } }
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				
				public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCodAmbito() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public boolean existsCodAmbito() { try { return getCodAmbito() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getTipoOtros() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
				public boolean existsTipoOtros() { try { return getTipoOtros() != null; } catch(InvalidRequest ireq) { return false; } }
				public Double getCanPrevista() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				
				public boolean existsCanPrevista() { try { return getCanPrevista() != null; } catch(InvalidRequest ireq) { return false; } }
				public Double getImpUnitario() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				
				public boolean existsImpUnitario() { try { return getImpUnitario() != null; } catch(InvalidRequest ireq) { return false; } }
				/**
				 * Reads offset 6 here, whereas RepuestoNodo.getObservaciones reads offset 10.
				 */
				public String getObservaciones() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				
				public boolean existsObservaciones() { try { return getObservaciones() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCodConcepto() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				
				public boolean existsCodConcepto() { try { return getCodConcepto() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCuenta() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				
				public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
			}

			
		}

		/**
		 * Single wrapper, named Unidades_obra_sec, holding only repeated UnidadesObraNodo rows.
		 */
		public static class UnidadesObraSec extends ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected UnidadesObraSec(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new UnidadesObraNodo()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public UnidadesObraSec() {
				this("Unidades_obra_sec", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Counts UnidadesObraNodo rows; indexes for getUnidadesObraNodo run from 0 to this
			 * count minus 1.
			 */
			public int getUnidadesObraNodoCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public UnidadesObraNodo getUnidadesObraNodo(int nInstance) throws InvalidRequest {
				return (UnidadesObraNodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			
			public boolean existsUnidadesObraNodo() { try { return getUnidadesObraNodoCount() > 0; } catch(InvalidRequest ireq) { return false; } }

			/**
			 * Repeated row with six fields, built as Unidades_obra_nodo with bRepeatable true.
			 */
			public static class UnidadesObraNodo extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected UnidadesObraNodo(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Offsets: id_unidad_obra 0, optimist_lock 1, cod_unidad_obra 2, num_uuoo 3,
					// imp_unidad 4, cuenta 5. num_uuoo is a Double here.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_unidad_obra", "Id unidad de obra", true),
						new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
						new ExchangeVariable_String("cod_unidad_obra", "Código de unidad de obra", true),
						new ExchangeVariable_Double("num_uuoo", "cantidad de unidades", true),
						new ExchangeVariable_Double("imp_unidad", "importe unidad"),
						new ExchangeVariable_String("cuenta", "Cuenta contable")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public UnidadesObraNodo() {
					this("Unidades_obra_nodo", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public Long getIdUnidadObra() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public boolean existsIdUnidadObra() { try { return getIdUnidadObra() != null; } catch(InvalidRequest ireq) { return false; } }
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				
				public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCodUnidadObra() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public boolean existsCodUnidadObra() { try { return getCodUnidadObra() != null; } catch(InvalidRequest ireq) { return false; } }
				/**
				 * Returns Double because offset 3 is an ExchangeVariable_Double in this row;
				 * TantoAlzado.getNumUuoo returns Long for the same name.
				 */
				public Double getNumUuoo() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
				public boolean existsNumUuoo() { try { return getNumUuoo() != null; } catch(InvalidRequest ireq) { return false; } }
				public Double getImpUnidad() throws InvalidRequest {
					return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				
				public boolean existsImpUnidad() { try { return getImpUnidad() != null; } catch(InvalidRequest ireq) { return false; } }
				public String getCuenta() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				
				public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
			}

			
		}

		/**
		 * Repeatable row read directly under UpdateGlobal at its last child offset, with five
		 * fields and no children.
		 */
		public static class UnidadesObraTotal extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected UnidadesObraTotal(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets: optimist_lock 0, num_personas 1, num_horas 2, imp_total 3, cuenta 4.
				// Only optimist_lock and imp_total carry the trailing true argument here, whereas
				// PropioSec gives it to num_personas and num_horas as well.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
					new ExchangeVariable_Long("num_personas", "Numero de personas"),
					new ExchangeVariable_Double("num_horas", "Numero de horas"),
					new ExchangeVariable_Double("imp_total", "Importe Total", true),
					new ExchangeVariable_String("cuenta", "Cuenta contable")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public UnidadesObraTotal() {
				this("Unidades_obra_total", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * optimist_lock is at offset 0, as in TantoAlzado, because neither row has an id field
			 * ahead of it.
			 */
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public boolean existsOptimistLock() { try { return getOptimistLock() != null; } catch(InvalidRequest ireq) { return false; } }
			public Long getNumPersonas() throws InvalidRequest {
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public boolean existsNumPersonas() { try { return getNumPersonas() != null; } catch(InvalidRequest ireq) { return false; } }
			public Double getNumHoras() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public boolean existsNumHoras() { try { return getNumHoras() != null; } catch(InvalidRequest ireq) { return false; } }
			public Double getImpTotal() throws InvalidRequest {
				return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public boolean existsImpTotal() { try { return getImpTotal() != null; } catch(InvalidRequest ireq) { return false; } }
			/**
			 * Every structure here with scalar fields except UpdateGlobal has a cuenta field, but
			 * at different offsets (7 in PropioSec, 2 in ExternoAdmon, 5 in TantoAlzado, 6 in
			 * RepuestoNodo, 8 in OtrosNodo, 4 here), so a getter cannot be copied from one class
			 * to another unchanged.
			 */
			public String getCuenta() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			
			public boolean existsCuenta() { try { return getCuenta() != null; } catch(InvalidRequest ireq) { return false; } }
		}

		
	}

}
