/*
 * Defines the shape of a result tree and the setters that fill it. The root,
 * cenMan_ml_as_regu_to_equ, holds one Global block. Global carries the equipment inventory id and
 * four containers (reglamentos, actuaciones, caract, documentos), and each container holds rows of
 * one repeatable type. Every class follows the same two-step construction: the protected
 * constructor registers its child definitions and stores the start index that the append call
 * returns, and the public no-arg constructor then fixes name and flags and installs a
 * StructureArrangerNudeImpl2. Each setter reaches its slot as start index plus a fixed offset,
 * then calls the matching update method on that same definition.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result contract that also extends IValidable; its only own operation takes a Global block, the
 * type whose fields and containers are defined by the nested classes below.
 */
public interface ICenManMlAsReguToEquResult extends Result, IValidable {



	  /**
	   * Declared to throw InvalidResult, so an implementation may reject the Global it is given;
	   * the nested root class has a method with this same signature.
	   */
	  void setGlobal(Global myGlobal) throws InvalidResult;



	  /**
	   * Root structure with no simple fields of its own and a single complex child, Global, at
	   * offset 0.
	   */
	  public static class __CenManMlAsReguToEqu__ extends ExchangeStructure3 {



	    /**
	     * The superclass is initialised with name and flags before the children are appended, so
	     * nInitialComplexDefinition is set by the end of construction, before any setter can use
	     * it.
	     */
	    protected __CenManMlAsReguToEqu__(String strName, boolean bRepeatable, boolean bMandatory) {

	      super(strName, bRepeatable, bMandatory);



	      // This local array shadows the inherited complexDefinitions field; the setters below
	      // index the inherited field, not this local.
	      ExchangeStructure[] complexDefinitions = {

	          new Global(),

	        };

	      // The returned start index is the base for every offset in this class; Global is the
	      // first entry here, so setGlobal uses offset 0.
	      nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

	    }



	    /**
	     * Root is neither repeatable nor mandatory; the arranger is installed only after the
	     * delegated constructor has registered the Global definition.
	     */
	    public __CenManMlAsReguToEqu__() {

	      this("cenMan_ml_as_regu_to_equ", false, false);



	      this.writeArranger(new StructureArrangerNudeImpl2 (this));

	    }



	    /**
	     * Static, so one Session object is shared by every instance of this class; the anonymous
	     * subclass overrides initialValue to return a new plain Session each time it is called.
	     */
	    static Session SESSION = new Session() {

	      protected Session initialValue() {

	        return new Session();

	      }

	    };

	    /**
	     * Assigns the static field, so the new session replaces the shared one for all instances,
	     * not only for the instance this is called on.
	     */
	    void writeSession(Session session) {

	      SESSION = session;

	    }

	    /**
	     * Returns the Session last passed to writeSession, or the anonymous default created at
	     * class load if none was written.
	     */
	    Session readSession() {

	      return SESSION;

	    }



	    /**
	     * Base index of this class's complex definitions, set once in the protected constructor.
	     */
	    private int nInitialComplexDefinition;



	    /**
	     * Stores myGlobal as the only instance of the Global slot, then calls
	     * updateComplexStructure on the inherited definition at the same index, so the write and
	     * the update both target one slot.
	     */
	    public void setGlobal(Global myGlobal) throws InvalidResult {

	      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);

	      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	    }



	  }

	  /**
	   * Single block of the result: one simple Long field followed by four container children, in
	   * the fixed order Reglamentos, Actuaciones, Caract, Documentos.
	   */
	  public static class Global extends ExchangeStructure3 {



	    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {

	      super(strName, bRepeatable, bMandatory);



	      // An entry's position in this literal is the offset its setter adds to
	      // nInitialSimpleDefinition; id_secuencial_inventario is the only entry, so its offset is
	      // 0.
	      ExchangeVariable[] simpleDefinitions = {

	          new ExchangeVariable_Long("id_secuencial_inventario", "Id del equipo al que se asocian los reglamentos", true),

	        };

	      nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);



	      // The order here fixes the setter offsets: Reglamentos 0, Actuaciones 1, Caract 2,
	      // Documentos 3. Inserting or reordering an entry means shifting those setter offsets to
	      // match, or a setter would write into another container's slot.
	      ExchangeStructure[] complexDefinitions = {

	          new Reglamentos(),

	          new Actuaciones(),

	          new Caract(),

	          new Documentos(),

	        };

	      // Kept apart from nInitialSimpleDefinition because the setters index two different
	      // inherited arrays, complexDefinitions and simpleDefinitions, each with its own start
	      // index.
	      nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

	    }



	    /**
	     * Builds the block under the name Global, not repeatable and not mandatory.
	     */
	    public Global() {

	      this("Global", false, false);



	      this.writeArranger(new StructureArrangerNudeImpl2 (this));

	    }



	    /**
	     * Base index for the simple field definitions of Global.
	     */
	    private int nInitialSimpleDefinition;



	    /**
	     * Base index for the four container definitions of Global.
	     */
	    private int nInitialComplexDefinition;



	    /**
	     * Offset 0, the Reglamentos position. Containers are set through writeOnlyInstance as a
	     * single instance, unlike the rows inside them, which go through addInstance and
	     * removeInstance.
	     */
	    public void setReglamentos(Reglamentos myReglamentos) throws InvalidResult {

	      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myReglamentos);

	      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	    }

	    /**
	     * Offset 1, matching Actuaciones, the second entry in the constructor's list.
	     */
	    public void setActuaciones(Actuaciones myActuaciones) throws InvalidResult {

	      readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myActuaciones);

	      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);

	    }

	    /**
	     * Offset 2, matching Caract.
	     */
	    public void setCaract(Caract myCaract) throws InvalidResult {

	      readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(myCaract);

	      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);

	    }

	    /**
	     * Offset 3, matching Documentos, the last complex entry.
	     */
	    public void setDocumentos(Documentos myDocumentos) throws InvalidResult {

	      readFinalStructureForWrite(nInitialComplexDefinition + 3).writeOnlyInstance(myDocumentos);

	      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);

	    }

	    /**
	     * Simple fields are written with writeFieldValueObj on the definition at base plus offset,
	     * followed by updateSimpleStructure on the same definition; the parameter is a boxed Long,
	     * so null reaches writeFieldValueObj unchanged.
	     */
	    public void setIdSecuencialInventario(Long myIdSecuencialInventario) throws InvalidResult {

	      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdSecuencialInventario);

	      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

	    }

	    /**
	     * Container for regulation rows: it has no fields of its own and holds ReglSec rows that
	     * are added and removed individually instead of being set once.
	     */
	    public static class Reglamentos extends ExchangeStructure3 {



	      protected Reglamentos(String strName, boolean bRepeatable, boolean bMandatory) {

	        super(strName, bRepeatable, bMandatory);



	        // One template ReglSec registered at offset 0; every add and remove below works on
	        // that single slot.
	        ExchangeStructure[] complexDefinitions = {

	            new ReglSec(),

	          };

	        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

	      }



	      public Reglamentos() {

	        this("reglamentos", false, false);



	        this.writeArranger(new StructureArrangerNudeImpl2 (this));

	      }



	      private int nInitialComplexDefinition;



	      /**
	       * Adds the row to the ReglSec slot with addInstance, then calls updateComplexStructure
	       * on the same definition; calling it twice with different rows adds both.
	       */
	      public void addReglSec(ReglSec myReglSec) throws InvalidResult {

	        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myReglSec);

	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	      }



	      /**
	       * Removes the row at position index within the ReglSec slot; how an index outside the
	       * current rows is handled is left to removeInstance.
	       */
	      public void removeReglSec(int index) throws InvalidResult {

	        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);

	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	      }



	      /**
	       * One regulation row: the equipment-regulation link id, the regulation id, an
	       * optimist_lock value and the subtype description.
	       */
	      public static class ReglSec extends ExchangeStructure3 {



	        protected ReglSec(String strName, boolean bRepeatable, boolean bMandatory) {

	          super(strName, bRepeatable, bMandatory);



	          // Offsets 0 to 3 follow this order: id_ml_reg_equipos, id_regl_tipo_equipo,
	          // optimist_lock, des_subtipo_equipo. The three Long entries pass an extra true
	          // argument that the String entry omits.
	          ExchangeVariable[] simpleDefinitions = {

	              new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos", true),

	              new ExchangeVariable_Long("id_regl_tipo_equipo", "Id del reglamento que se esta asociando", true),

	              new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK para un determinado equipo dentro de un reglamento y un tipo equipo", true),

	              new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo"),

	            };

	          nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

	        }



	        /**
	         * The second flag is true, making the row repeatable to match the add and remove
	         * methods on Reglamentos; it is not mandatory.
	         */
	        public ReglSec() {

	          this("regl_sec", true, false);



	          this.writeArranger(new StructureArrangerNudeImpl2 (this));

	        }



	        private int nInitialSimpleDefinition;



	        /**
	         * Offset 0, id_ml_reg_equipos; the same field name sits at offset 1 in ActuacionesSec
	         * and CaractSec, so the offsets can't be copied between row types.
	         */
	        public void setIdMlRegEquipos(Long myIdMlRegEquipos) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdMlRegEquipos);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

	        }

	        /**
	         * Offset 1 here, while id_regl_tipo_equipo is at offset 14 in ActuacionesSec and at 8
	         * in CaractSec.
	         */
	        public void setIdReglTipoEquipo(Long myIdReglTipoEquipo) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdReglTipoEquipo);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);

	        }

	        /**
	         * Offset 2; the lock value is stored like any other Long, and this setter does not
	         * compare or check it.
	         */
	        public void setOptimistLock(Long myOptimistLock) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myOptimistLock);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);

	        }

	        /**
	         * Offset 3, the last field of the row; a new field appended to the literal would take
	         * offset 4.
	         */
	        public void setDesSubtipoEquipo(String myDesSubtipoEquipo) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myDesSubtipoEquipo);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);

	        }

	      }

	    }

	    /**
	     * Container for action rows, with the same add and remove pattern as Reglamentos on its
	     * single ActuacionesSec slot at offset 0.
	     */
	    public static class Actuaciones extends ExchangeStructure3 {



	      protected Actuaciones(String strName, boolean bRepeatable, boolean bMandatory) {

	        super(strName, bRepeatable, bMandatory);



	        ExchangeStructure[] complexDefinitions = {

	            new ActuacionesSec(),

	          };

	        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

	      }



	      public Actuaciones() {

	        this("actuaciones", false, false);



	        this.writeArranger(new StructureArrangerNudeImpl2 (this));

	      }



	      private int nInitialComplexDefinition;



	      /**
	       * Appends one action row, then refreshes that slot through updateComplexStructure.
	       */
	      public void addActuacionesSec(ActuacionesSec myActuacionesSec) throws InvalidResult {

	        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myActuacionesSec);

	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	      }



	      /**
	       * Removes the action row at position index; the update call runs on the same slot
	       * afterwards.
	       */
	      public void removeActuacionesSec(int index) throws InvalidResult {

	        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);

	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	      }



	      /**
	       * Repeatable action row with 21 simple fields of Long, Date and String types; it repeats
	       * the linking ids id_ml_reg_equipos and id_regl_tipo_equipo, plus des_subtipo_equipo,
	       * from ReglSec.
	       */
	      public static class ActuacionesSec extends ExchangeStructure3 {



	        protected ActuacionesSec(String strName, boolean bRepeatable, boolean bMandatory) {

	          super(strName, bRepeatable, bMandatory);



	          // Offsets run 0 to 20 in this order. For example, fec_referencia is entry 4, so
	          // setFecReferencia writes simpleDefinitions[nInitialSimpleDefinition + 4]; des_ot,
	          // entry 20, is the last.
	          ExchangeVariable[] simpleDefinitions = {

	              new ExchangeVariable_Long("id_ml_val_equip_act", "ID_ML_VAL_EQUIP", true),

	              new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos", true),

	              new ExchangeVariable_Long("id_ml_tipo_actuacion", "ID_ML_TIPO_ACTUACION", true),

	              new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK", true),

	              new ExchangeVariable_Date("fec_referencia", "FEC_REFERENCIA", true),

	              new ExchangeVariable_String("cod_documento", "COD_DOCUMENTO_INT"),

	              new ExchangeVariable_String("id_documento", "ID_DOCUMENTO_INT"),

	              new ExchangeVariable_String("num_ot", "NUM OT"),

	              new ExchangeVariable_String("id_ot", "ID OT"),

	              new ExchangeVariable_String("competencia", "COMPETENCIA"),

	              new ExchangeVariable_String("periodicidad", "PERIODICIDAD"),

	              new ExchangeVariable_String("periodicidad_corr", "PRIODICIDAD_CORR"),

	              new ExchangeVariable_Date("fec_ult_inspeccion", "FEC_ULT_INSPECCION"),

	              new ExchangeVariable_Date("fec_prox_inspeccion", "FEC_PROX_INSPECCION"),

	              new ExchangeVariable_Long("id_regl_tipo_equipo", "Id del reglamento que se esta asociando", true),

	              new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo"),

	              new ExchangeVariable_String("dias_restantes", "DIAS_RESTANTES"),

	              new ExchangeVariable_String("categoria", "CATEGORIA"),

	              new ExchangeVariable_String("observaciones", "OBSERVACIONES"),

	              new ExchangeVariable_String("periodo_inhibicion", "PERIODO INHIBICION"),

	              new ExchangeVariable_String("des_ot", "Descripcion de la OT"),

	            };

	          nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

	        }



	        /**
	         * Named actuaciones_sec; repeatable and not mandatory, like the other row types.
	         */
	        public ActuacionesSec() {

	          this("actuaciones_sec", true, false);



	          this.writeArranger(new StructureArrangerNudeImpl2 (this));

	        }



	        private int nInitialSimpleDefinition;



	        /**
	         * Offset 0, id_ml_val_equip_act; every setter below keeps its offset equal to its
	         * field's position in the constructor's literal.
	         */
	        public void setIdMlValEquipAct(Long myIdMlValEquipAct) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdMlValEquipAct);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

	        }

	        public void setIdMlRegEquipos(Long myIdMlRegEquipos) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdMlRegEquipos);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);

	        }

	        public void setIdMlTipoActuacion(Long myIdMlTipoActuacion) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdMlTipoActuacion);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);

	        }

	        /**
	         * Offset 3 here, while optimist_lock is at 2 in ReglSec and at 4 in CaractSec.
	         */
	        public void setOptimistLock(Long myOptimistLock) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myOptimistLock);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);

	        }

	        /**
	         * Offset 4; a java.util.Date goes into an ExchangeVariable_Date definition.
	         */
	        public void setFecReferencia(Date myFecReferencia) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myFecReferencia);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);

	        }

	        /**
	         * Offset 5; cod_documento and id_documento are String definitions, unlike the Long id
	         * fields elsewhere in this row.
	         */
	        public void setCodDocumento(String myCodDocumento) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCodDocumento);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);

	        }

	        public void setIdDocumento(String myIdDocumento) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myIdDocumento);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);

	        }

	        /**
	         * Offsets 7 and 8, num_ot and id_ot, are both String fields.
	         */
	        public void setNumOt(String myNumOt) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myNumOt);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);

	        }

	        public void setIdOt(String myIdOt) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myIdOt);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);

	        }

	        public void setCompetencia(String myCompetencia) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myCompetencia);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);

	        }

	        /**
	         * Offsets 10 and 11 hold periodicidad and periodicidad_corr as separate String fields.
	         */
	        public void setPeriodicidad(String myPeriodicidad) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myPeriodicidad);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);

	        }

	        public void setPeriodicidadCorr(String myPeriodicidadCorr) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myPeriodicidadCorr);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);

	        }

	        /**
	         * Offsets 12 and 13 are the last and next inspection dates, both Date definitions.
	         */
	        public void setFecUltInspeccion(Date myFecUltInspeccion) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myFecUltInspeccion);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);

	        }

	        public void setFecProxInspeccion(Date myFecProxInspeccion) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], myFecProxInspeccion);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);

	        }

	        /**
	         * Offset 14; this regulation id comes after the date fields in this row, unlike in
	         * ReglSec.
	         */
	        public void setIdReglTipoEquipo(Long myIdReglTipoEquipo) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], myIdReglTipoEquipo);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);

	        }

	        public void setDesSubtipoEquipo(String myDesSubtipoEquipo) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], myDesSubtipoEquipo);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);

	        }

	        /**
	         * Offset 16; dias_restantes is a String definition, so this setter does no numeric
	         * conversion.
	         */
	        public void setDiasRestantes(String myDiasRestantes) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], myDiasRestantes);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);

	        }

	        public void setCategoria(String myCategoria) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], myCategoria);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);

	        }

	        public void setObservaciones(String myObservaciones) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], myObservaciones);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);

	        }

	        /**
	         * Offset 19, periodo_inhibicion, another String field.
	         */
	        public void setPeriodoInhibicion(String myPeriodoInhibicion) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], myPeriodoInhibicion);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);

	        }

	        /**
	         * Offset 20, the final entry; a field appended after des_ot would need offset 21.
	         */
	        public void setDesOt(String myDesOt) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], myDesOt);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);

	        }

	      }

	    }

	    /**
	     * Container for characteristic rows, with the same single-slot add and remove pattern,
	     * holding CaractSec at offset 0.
	     */
	    public static class Caract extends ExchangeStructure3 {



	      protected Caract(String strName, boolean bRepeatable, boolean bMandatory) {

	        super(strName, bRepeatable, bMandatory);



	        ExchangeStructure[] complexDefinitions = {

	            new CaractSec(),

	          };

	        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

	      }



	      public Caract() {

	        this("caract", false, false);



	        this.writeArranger(new StructureArrangerNudeImpl2 (this));

	      }



	      private int nInitialComplexDefinition;



	      /**
	       * Adds one characteristic row and refreshes that slot.
	       */
	      public void addCaractSec(CaractSec myCaractSec) throws InvalidResult {

	        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myCaractSec);

	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	      }



	      /**
	       * Removes the characteristic row at position index from the CaractSec slot.
	       */
	      public void removeCaractSec(int index) throws InvalidResult {

	        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);

	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	      }



	      /**
	       * Characteristic value row with three value fields, valor_numerico (Double),
	       * valor_alfanumerico (String) and valor_fecha (Date), at offsets 5, 6 and 7; each has
	       * its own setter, and none of them checks whether the others are set.
	       */
	      public static class CaractSec extends ExchangeStructure3 {



	        protected CaractSec(String strName, boolean bRepeatable, boolean bMandatory) {

	          super(strName, bRepeatable, bMandatory);



	          // id_ml_caract_val at offset 3 is built without the extra true argument that the
	          // neighbouring Long ids pass; the three valor entries share one description string.
	          ExchangeVariable[] simpleDefinitions = {

	              new ExchangeVariable_Long("id_ml_val_equip", "ID_ML_VAL_EQUIP", true),

	              new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos", true),

	              new ExchangeVariable_Long("id_ml_ficha_caract", "ID_ML_FICHA_CARACT", true),

	              new ExchangeVariable_Long("id_ml_caract_val", "ID_ML_CARACT_VAL"),

	              new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK", true),

	              new ExchangeVariable_Double("valor_numerico", "VALOR_NO_TAB"),

	              new ExchangeVariable_String("valor_alfanumerico", "VALOR_NO_TAB"),

	              new ExchangeVariable_Date("valor_fecha", "VALOR_NO_TAB"),

	              new ExchangeVariable_Long("id_regl_tipo_equipo", "Id del reglamento que se esta asociando", true),

	              new ExchangeVariable_String("des_subtipo_equipo", "descripcion del subtipo de equipo"),

	            };

	          nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

	        }



	        /**
	         * Named caract_sec, repeatable and not mandatory.
	         */
	        public CaractSec() {

	          this("caract_sec", true, false);



	          this.writeArranger(new StructureArrangerNudeImpl2 (this));

	        }



	        private int nInitialSimpleDefinition;



	        /**
	         * Offset 0 holds id_ml_val_equip, a different name from id_ml_val_equip_act at offset
	         * 0 of ActuacionesSec.
	         */
	        public void setIdMlValEquip(Long myIdMlValEquip) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdMlValEquip);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

	        }

	        public void setIdMlRegEquipos(Long myIdMlRegEquipos) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdMlRegEquipos);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);

	        }

	        public void setIdMlFichaCaract(Long myIdMlFichaCaract) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdMlFichaCaract);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);

	        }

	        public void setIdMlCaractVal(Long myIdMlCaractVal) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myIdMlCaractVal);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);

	        }

	        /**
	         * Offset 4; optimist_lock shifts one place here because of the extra id_ml_caract_val
	         * entry.
	         */
	        public void setOptimistLock(Long myOptimistLock) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myOptimistLock);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);

	        }

	        /**
	         * Offset 5; the value is a boxed Double, so a null can be passed through.
	         */
	        public void setValorNumerico(Double myValorNumerico) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myValorNumerico);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);

	        }

	        public void setValorAlfanumerico(String myValorAlfanumerico) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myValorAlfanumerico);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);

	        }

	        /**
	         * Offset 7, the Date variant of the characteristic value.
	         */
	        public void setValorFecha(Date myValorFecha) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myValorFecha);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);

	        }

	        public void setIdReglTipoEquipo(Long myIdReglTipoEquipo) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myIdReglTipoEquipo);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);

	        }

	        /**
	         * Offset 9, the last field of this row.
	         */
	        public void setDesSubtipoEquipo(String myDesSubtipoEquipo) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myDesSubtipoEquipo);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);

	        }

	      }

	    }

	    /**
	     * Container for external document rows, holding its single Docum slot at offset 0.
	     */
	    public static class Documentos extends ExchangeStructure3 {



	      protected Documentos(String strName, boolean bRepeatable, boolean bMandatory) {

	        super(strName, bRepeatable, bMandatory);



	        ExchangeStructure[] complexDefinitions = {

	            new Docum(),

	          };

	        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

	      }



	      public Documentos() {

	        this("documentos", false, false);



	        this.writeArranger(new StructureArrangerNudeImpl2 (this));

	      }



	      private int nInitialComplexDefinition;



	      /**
	       * Adds a document row through addInstance and then updates the Docum slot.
	       */
	      public void addDocum(Docum myDocum) throws InvalidResult {

	        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDocum);

	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	      }



	      /**
	       * Removes the document row at position index from the Docum slot.
	       */
	      public void removeDocum(int index) throws InvalidResult {

	        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);

	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

	      }



	      /**
	       * External document link row: three Long ids that tie a document to an
	       * equipment-regulation link.
	       */
	      public static class Docum extends ExchangeStructure3 {



	        protected Docum(String strName, boolean bRepeatable, boolean bMandatory) {

	          super(strName, bRepeatable, bMandatory);



	          // All three entries are built with only name and description, without the extra true
	          // argument that id fields in the other row types pass.
	          ExchangeVariable[] simpleDefinitions = {

	              new ExchangeVariable_Long("id_ml_equip_doc_ext", "ID_ML_EQUIP_DOC_EXT"),

	              new ExchangeVariable_Long("id_ml_reg_equipos", "Id de la tabla que asocia equipos a reglamentos"),

	              new ExchangeVariable_Long("id_docum", "id del documento externo"),

	            };

	          nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

	        }



	        public Docum() {

	          // Named docum, repeatable and not mandatory.
	          this("docum", true, false);



	          this.writeArranger(new StructureArrangerNudeImpl2 (this));

	        }



	        private int nInitialSimpleDefinition;



	        /**
	         * Offset 0, id_ml_equip_doc_ext.
	         */
	        public void setIdMlEquipDocExt(Long myIdMlEquipDocExt) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdMlEquipDocExt);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

	        }

	        /**
	         * Offset 1, the equipment-regulation link id, the same position it takes in
	         * ActuacionesSec and CaractSec.
	         */
	        public void setIdMlRegEquipos(Long myIdMlRegEquipos) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdMlRegEquipos);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);

	        }

	        /**
	         * Offset 2, id_docum, the last entry of the document row.
	         */
	        public void setIdDocum(Long myIdDocum) throws InvalidResult {

	          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myIdDocum);

	          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);

	        }

	      }

	    }

	  }



}
