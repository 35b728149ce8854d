/*
 * Declares the request tree for one exchange: a root structure named "cenMan_ml_as_regu_to_equ"
 * holding a single "Global" node, which carries one inventory id and five containers (reglamentos,
 * actuaciones, caract, documentos, documentos_delete), each wrapping one repeatable row type.
 * Every protected constructor registers its children through appendSimpleDefinitions or
 * appendComplexDefinitions and keeps the returned base index. Each getter later reads the slot at
 * that base plus a fixed offset, so offsets must follow the order of the definition arrays. Public
 * no-argument constructors supply the wire name and flags, then install a
 * StructureArrangerNudeImpl2. Each exists method runs its getter and turns InvalidRequest into
 * false.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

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
 * Joins Request and IValidable and adds accessors for the Global node; getGlobal may throw
 * InvalidRequest, while existsGlobal answers with a boolean. The nested root class below declares
 * methods with the same signatures but extends ExchangeStructure3 rather than this interface.
 */
public interface ICenManMlAsReguToEquRequest extends Request, IValidable
{
	public Global getGlobal() throws InvalidRequest;
	public boolean existsGlobal();
	/**
	 * Root node of the tree; it has no fields of its own, only one complex child, Global, reached
	 * through getGlobal.
	 */
	public class __CenManMlAsReguToEqu__ extends ExchangeStructure3
	{
    /**
     * Base index returned when the Global definition was appended; getGlobal reads at this index
     * with no offset, because Global is the only entry.
     */
    private int nInitialComplexDefinition;
    /**
     * Static, so one Session value is shared by every root instance and every thread, not held per
     * request object.
     */
    static Session SESSION;
    /**
     * Runs once when the class loads, before any constructor, so readSession never sees an
     * unassigned field unless writeSession later stores null.
     */
    static
	{
	  // The stored object is an anonymous Session subclass whose initialValue override builds a
	  // fresh plain Session each time it is called.
	  SESSION =  new Session()
	  {
	    @Override
	    protected Session initialValue()
	    {
	      return new Session();
	    }
	  };
	}
		/**
		 * Registers only the child definitions; it does not install an arranger, so callers that
		 * use it directly must call writeArranger themselves, as the public constructor does.
		 */
		protected __CenManMlAsReguToEqu__(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		{
			super(p_strName, p_bRepeatable, p_bMandatory);
		  // A one-element array, so Global occupies offset 0 from the returned base.
		  ExchangeStructure[] arrayExistentes = {new Global()};
      nInitialComplexDefinition = appendComplexDefinitions(arrayExistentes);
		}

		/**
		 * Root with the wire name "cenMan_ml_as_regu_to_equ", neither repeatable nor mandatory by
		 * its flags.
		 */
		public __CenManMlAsReguToEqu__()
		{
			this("cenMan_ml_as_regu_to_equ", false, false);
			// Runs after the delegated constructor has registered the Global definition, so the
			// arranger is attached to a structure whose children already exist.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

    /**
     * Replaces the shared static field, so the new Session is seen by every instance, including
     * ones built earlier.
     */
    void writeSession(Session p_session) {SESSION = p_session;}
    Session readSession() {return SESSION;}

    /**
     * Takes the Global definition and returns its first instance, index 0, cast to Global; any
     * InvalidRequest from the lookup goes to the caller.
     */
    public Global getGlobal() throws InvalidRequest
    {
      Global estructura;
      estructura = (Global)readFinalStructureForRead(nInitialComplexDefinition).readInstance(0);
      return estructura;
    }

    public boolean existsGlobal()
    {
      // Returns false both when the lookup throws InvalidRequest and when it yields null; it never
      // throws InvalidRequest itself.
      try {return getGlobal() != null;} catch (InvalidRequest ex) {return false;}
    }

	}

	/**
	 * Top-level content of the request: one simple field, id_secuencial_inventario, and five
	 * single containers, each holding a list of rows.
	 */
	public class Global extends ExchangeStructure3
	{
	  /**
	   * Base index for the simple definitions; the inventory id sits at offset 0.
	   */
	  private int     nInitialSimpleDefinition;
	  /**
	   * Base index for the five complex children; the getters add 0 to 4 in the order of the array
	   * built in the constructor.
	   */
	  private int     nInitialComplexDefinition;

		protected Global(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
    {
      super(p_strName, p_bRepeatable, p_bMandatory);
      // Only one simple field is defined here, so getIdSecuencialInventario reads base plus 0.
      ExchangeVariable[] arrayExistentes =
      {
		    new ExchangeVariable_Long  ("id_secuencial_inventario","Id del equipo al que se asocian los reglamentos",true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(arrayExistentes);
    
      // Array order fixes the offsets: reglamentos 0, actuaciones 1, caract 2, documentos 3,
      // documentos_delete 4. If the base were 7, getCaract would read definition 9; reordering
      // this array without changing the getters would make each getter cast a different structure
      // type.
      ExchangeStructure[] arrayExistentes2 =
      {
          new Reglamentos()
        , new Actuaciones()
        , new Caract()
        , new Documentos()
        , new DocumentosDelete()
      };
      nInitialComplexDefinition = appendComplexDefinitions(arrayExistentes2);

    }

    /**
     * Wire name "Global", not repeatable and not mandatory by its flags; the arranger is installed
     * after all six definitions are registered.
     */
    public Global()
    {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Offset 0 matches the first entry of the complex array; reads instance 0, since the container
     * is not repeatable.
     */
    public Reglamentos getReglamentos() throws InvalidRequest
    {
      Reglamentos estructura;
      estructura = (Reglamentos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
      return estructura;
    }

    public boolean existsReglamentos()
    {
      try {return getReglamentos() != null;} catch (InvalidRequest ex) {return false;}
    }

    /**
     * Offset 1, the second entry of the complex array.
     */
    public Actuaciones getActuaciones() throws InvalidRequest
    {
      Actuaciones estructura;
      estructura = (Actuaciones)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
      return estructura;
    }

    public boolean existsActuaciones()
    {
      try {return getActuaciones() != null;} catch (InvalidRequest ex) {return false;}
    }

    /**
     * Offset 2, the third entry of the complex array.
     */
    public Caract getCaract() throws InvalidRequest
    {
      Caract estructura;
      estructura = (Caract)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
      return estructura;
    }

    public boolean existsCaract()
    {
      try {return getCaract() != null;} catch (InvalidRequest ex) {return false;}
    }

    /**
     * Offset 3, the fourth entry of the complex array.
     */
    public Documentos getDocumentos() throws InvalidRequest
    {
      Documentos estructura;
      estructura = (Documentos)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
      return estructura;
    }

    public boolean existsDocumentos()
    {
      try {return getDocumentos() != null;} catch (InvalidRequest ex) {return false;}
    }

    /**
     * Offset 4, the last entry of the complex array; adding a child after it would take offset 5.
     */
    public DocumentosDelete getDocumentosDelete() throws InvalidRequest
    {
      DocumentosDelete estructura;
      estructura = (DocumentosDelete)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
      return estructura;
    }

    public boolean existsDocumentosDelete()
    {
      try {return getDocumentosDelete() != null;} catch (InvalidRequest ex) {return false;}
    }

    /**
     * Reads the single simple field with false as the second argument to readFieldValue, like the
     * other object-typed getters here, and returns the Long boxed, so callers must handle null.
     */
    public Long getIdSecuencialInventario() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * True only when the value read is non-null and no InvalidRequest was thrown.
     */
    public boolean existsIdSecuencialInventario()
    {
      try {return getIdSecuencialInventario() != null;} catch (InvalidRequest ex) {return false;}
    }

    /**
     * Non-repeatable wrapper whose only child is the repeatable ReglSec row; the rows are reached
     * by count and index, not by name.
     */
    public static class Reglamentos extends ExchangeStructure3
	  {
		 /**
		  * Base index of the ReglSec definition; there is one child, so no offset is added.
		  */
		 private int nInitialComplexDefinition;
		 protected Reglamentos(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		   {
		      super(p_strName, p_bRepeatable, p_bMandatory);
              ExchangeStructure[] arrayExistentes = 
              {
                   new ReglSec()
              };
              nInitialComplexDefinition = appendComplexDefinitions(arrayExistentes);
		   }
		   
		 /**
		  * Wire name "reglamentos"; installs the arranger after the ReglSec definition is
		  * registered.
		  */
		 public Reglamentos()
		   {
			 this("reglamentos", false, false);
		     writeArranger(new StructureArrangerNudeImpl2(this));
		   }
		   
        /**
         * Number of ReglSec instances present, as reported by readInstanceCount on the child
         * definition.
         */
        public int getReglSecCount() throws InvalidRequest
        {
         return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }
           
        /**
         * Passes the caller's index straight to readInstance and casts the result; the
         * single-instance getters elsewhere use 0 for the first instance.
         */
        public ReglSec getReglSec(int p_nNodeA) throws InvalidRequest
        {
         ReglSec estructura;
         estructura = (ReglSec)readFinalStructureForRead(nInitialComplexDefinition).readInstance(p_nNodeA);
         return estructura;
        }
				
        /**
         * Uses the count rather than a null test, so a container with zero rows reports false even
         * though the container itself may be present.
         */
        public boolean existsReglSec()
        {
          try {return getReglSecCount() > 0;} catch (InvalidRequest ex) {return false;}
        }
		   
		   /**
		    * One row of the reglamentos list with six simple fields; offsets 0 to 5 follow the
		    * order of the array built in the constructor.
		    */
		   public static class ReglSec extends ExchangeStructure3
		   {
		     /**
		      * Base index of this row's simple fields; each row class keeps its own, so the same
		      * field name can sit at different offsets in different rows.
		      */
		     private int nInitialSimpleDefinition;
		     protected ReglSec(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		       {
		         super(p_strName, p_bRepeatable, p_bMandatory);
                 // Order sets the offsets: id_ml_reg_equipos 0, id_regl_tipo_equipo 1,
                 // optimist_lock 2, des_subtipo_equipo 3, flg_seleccionado 4, num_identificacion
                 // 5. Only id_regl_tipo_equipo passes a third argument, true.
                 ExchangeVariable[] arrayExistentes = 
                 {
		              new ExchangeVariable_Long("id_ml_reg_equipos","Id de la tabla que asocia equipos a reglamentos")
		            , new ExchangeVariable_Long("id_regl_tipo_equipo","Id del reglamento que se esta asociando",true)
		            , new ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK para un determinado equipo dentro de un reglamento y un tipo equipo")
						, new ExchangeVariable_String("des_subtipo_equipo","descripcion del subtipo de equipo")
		            , new ExchangeVariable_Long("flg_seleccionado", "flag que indica si el reglamento esta seleccionado")
					, new ExchangeVariable_String("num_identificacion", "Número de identificación del equipo")
                 };
                 nInitialSimpleDefinition = appendSimpleDefinitions(arrayExistentes);
		       }
		       
		     public ReglSec()
		       {
		       // The true second flag marks this row as repeatable, which is why the parent
		       // exposes a count and an indexed getter instead of reading instance 0.
		       this("regl_sec", true, false);
		       writeArranger(new StructureArrangerNudeImpl2(this));
		       }
		       
              public Long getIdMlRegEquipos() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }
              
              public boolean existsIdMlRegEquipos()
              {
                try {return getIdMlRegEquipos() != null;} catch (InvalidRequest ex) {return false;}
              }

              /**
               * Offset 1 here, while the same field name is at offset 5 in ActuacionesSec and
               * Docum and at 7 in CaractSec.
               */
              public Long getIdReglTipoEquipo() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
              }
              
              public boolean existsIdReglTipoEquipo()
              {
                try {return getIdReglTipoEquipo() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public Long getOptimistLock() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
              }
              
              public boolean existsOptimistLock()
              {
                try {return getOptimistLock() != null;} catch (InvalidRequest ex) {return false;}
              }
              
				public String getDesSubtipoEquipo() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

              public boolean existsDesSubtipoEquipo()
              {
                try {return getDesSubtipoEquipo() != null;} catch (InvalidRequest ex) {return false;}
              }
  
  
              /**
               * Unlike the object getters, this passes true to readFieldValue and unboxes to a
               * primitive long, so it cannot report absence by returning null.
               */
              public long getFlgSeleccionado() throws InvalidRequest
              {
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
              }
              
              public boolean existsFlgSeleccionado()
              {
                // Calls the getter only for its side effect and returns true whenever no
                // InvalidRequest is thrown, rather than testing the value for null.
                try {getFlgSeleccionado(); return true; } catch (InvalidRequest ex) {return false;}
              }

				/**
				 * Offset 5, the last of the six ReglSec fields.
				 */
				public String getNumIdentificacion() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public boolean existsNumIdentificacion()
				{
					try {return getNumIdentificacion() != null;} catch (InvalidRequest ex) {return false;}
				}
		   }
	  }

    /**
     * Non-repeatable wrapper whose only child is the repeatable ActuacionesSec row; it mirrors
     * Reglamentos in structure and access pattern.
     */
    public static class Actuaciones extends ExchangeStructure3
	  {
		 private int nInitialComplexDefinition;
		 protected Actuaciones(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		   {
		      super(p_strName, p_bRepeatable, p_bMandatory);
              ExchangeStructure[] arrayExistentes = 
              {
                   new ActuacionesSec()
              };
              nInitialComplexDefinition = appendComplexDefinitions(arrayExistentes);
		   }
		   
		 /**
		  * Wire name "actuaciones"; the arranger is installed after the child definition is
		  * registered.
		  */
		 public Actuaciones()
		   {
			 this("actuaciones", false, false);
		     writeArranger(new StructureArrangerNudeImpl2(this));
		   }
		   
        /**
         * Number of ActuacionesSec rows present in the request.
         */
        public int getActuacionesSecCount() throws InvalidRequest
        {
         return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }
           
        /**
         * Index goes straight to readInstance; callers normally stay within the count returned by
         * getActuacionesSecCount.
         */
        public ActuacionesSec getActuacionesSec(int p_nNodeA) throws InvalidRequest
        {
         ActuacionesSec estructura;
         estructura = (ActuacionesSec)readFinalStructureForRead(nInitialComplexDefinition).readInstance(p_nNodeA);
         return estructura;
        }
				
        /**
         * False for an empty list as well as when the count lookup throws InvalidRequest.
         */
        public boolean existsActuacionesSec()
        {
          try {return getActuacionesSecCount() > 0;} catch (InvalidRequest ex) {return false;}
        }
		   
		   /**
		    * One row of the actuaciones list with nine simple fields, two of them date-time values
		    * returned as java.util.Date.
		    */
		   public static class ActuacionesSec extends ExchangeStructure3
		   {
		     private int nInitialSimpleDefinition;
		     protected ActuacionesSec(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		       {
		         super(p_strName, p_bRepeatable, p_bMandatory);
                 // Offsets follow this order: id_ml_val_equip_act 0, id_ml_reg_equipos 1,
                 // id_ml_tipo_actuacion 2, optimist_lock 3, fec_referencia 4, id_regl_tipo_equipo
                 // 5, des_subtipo_equipo 6, cod_tipo_actuacion 7, fec_prox_inspeccion 8. Entries
                 // 2, 4 and 5 pass a third argument, true.
                 ExchangeVariable[] arrayExistentes = 
                 {
			            new ExchangeVariable_Long("id_ml_val_equip_act","ID_ML_VAL_EQUIP")
			          , new ExchangeVariable_Long("id_ml_reg_equipos","Id de la tabla que asocia equipos a reglamentos")
			          , new ExchangeVariable_Long("id_ml_tipo_actuacion","ID_ML_TIPO_ACTUACION",true)
			          , new ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK")
			          , new ExchangeVariable_DateTime("fec_referencia","FEC_REFERENCIA",true)
			          , new ExchangeVariable_Long("id_regl_tipo_equipo","Id del reglamento que se esta asociando",true)
			          , new ExchangeVariable_String("des_subtipo_equipo","descripcion del subtipo de equipo")
			          , new ExchangeVariable_String("cod_tipo_actuacion","Tipo de fórmula")
			          , new ExchangeVariable_DateTime("fec_prox_inspeccion","FEC_PROX_INSPECCION")
                 };
                 nInitialSimpleDefinition = appendSimpleDefinitions(arrayExistentes);
		       }
		       
		     public ActuacionesSec()
		       {
		       // Wire name "actuaciones_sec", repeatable and not mandatory by its flags.
		       this("actuaciones_sec", true, false);
		       writeArranger(new StructureArrangerNudeImpl2(this));
		       }
		       
              public Long getIdMlValEquipAct() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }
              
              public boolean existsIdMlValEquipAct()
              {
                try {return getIdMlValEquipAct() != null;} catch (InvalidRequest ex) {return false;}
              }

              public Long getIdMlRegEquipos() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
              }
              
              public boolean existsIdMlRegEquipos()
              {
                try {return getIdMlRegEquipos() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public Long getIdMlTipoActuacion() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
              }
              
              public boolean existsIdMlTipoActuacion()
              {
                try {return getIdMlTipoActuacion() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public Long getOptimistLock() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
              }
              
              public boolean existsOptimistLock()
              {
                try {return getOptimistLock() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 4 is the ExchangeVariable_DateTime definition, so the read value is cast to
               * Date.
               */
              public Date getFecReferencia() throws InvalidRequest
              {
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
              }
              
              public boolean existsFecReferencia()
              {
                try {return getFecReferencia() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public Long getIdReglTipoEquipo() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
              }
              
              public boolean existsIdReglTipoEquipo()
              {
                try {return getIdReglTipoEquipo() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public String getDesSubtipoEquipo() throws InvalidRequest
              {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
              }
              
              public boolean existsDesSubtipoEquipo()
              {
                try {return getDesSubtipoEquipo() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public String getCodTipoActuacion() throws InvalidRequest
              {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
              }
              
              public boolean existsCodTipoActuacion()
              {
                try {return getCodTipoActuacion() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 8, the last field; a field inserted earlier in the array would shift this
               * read onto the wrong definition.
               */
              public Date getFecProxInspeccion() throws InvalidRequest
              {
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
              }
              
              public boolean existsFecProxInspeccion()
              {
                try {return getFecProxInspeccion() != null;} catch (InvalidRequest ex) {return false;}
              }

		   }
	  }

    /**
     * Non-repeatable wrapper whose only child is the repeatable CaractSec row, read by count and
     * index like the other containers.
     */
    public static class Caract extends ExchangeStructure3
	  {
		 private int nInitialComplexDefinition;
		 protected Caract(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		   {
		      super(p_strName, p_bRepeatable, p_bMandatory);
              ExchangeStructure[] arrayExistentes = 
              {
                   new CaractSec()
              };
              nInitialComplexDefinition = appendComplexDefinitions(arrayExistentes);
		   }
		   
		 /**
		  * Wire name "caract"; the arranger is installed after the CaractSec definition exists.
		  */
		 public Caract()
		   {
			 this("caract", false, false);
		     writeArranger(new StructureArrangerNudeImpl2(this));
		   }
		   
        /**
         * Number of CaractSec rows present in the request.
         */
        public int getCaractSecCount() throws InvalidRequest
        {
         return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }
           
        public CaractSec getCaractSec(int p_nNodeA) throws InvalidRequest
        {
         CaractSec estructura;
         estructura = (CaractSec)readFinalStructureForRead(nInitialComplexDefinition).readInstance(p_nNodeA);
         return estructura;
        }
				
        /**
         * Reports presence by a non-zero row count.
         */
        public boolean existsCaractSec()
        {
          try {return getCaractSecCount() > 0;} catch (InvalidRequest ex) {return false;}
        }
		   
		   /**
		    * One row of the caract list holding ten simple fields, among them a numeric, a date
		    * and an alphanumeric value, each read through its own typed getter.
		    */
		   public static class CaractSec extends ExchangeStructure3
		   {
		     private int nInitialSimpleDefinition;
		     protected CaractSec(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		       {
		         super(p_strName, p_bRepeatable, p_bMandatory);
                 // Offsets run 0 to 9 in this order. If a field were inserted at position 5,
                 // valor_numerico would move to 6 and getValorNumerico, still reading base plus 5,
                 // would get the inserted field instead. Only id_ml_ficha_caract and
                 // id_regl_tipo_equipo pass a third argument, true.
                 ExchangeVariable[] arrayExistentes = 
                 {
			            new ExchangeVariable_Long("id_ml_val_equip","ID_ML_VAL_EQUIP")
			          , new ExchangeVariable_Long("id_ml_reg_equipos","Id de la tabla que asocia equipos a reglamentos")
			          , new ExchangeVariable_Long("id_ml_caract_val","ID_ML_CARACT_VAL")
			          , new ExchangeVariable_Long("id_ml_ficha_caract","ID_ML_FICHA_CARACT",true)
			          , new ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK")
			          , new ExchangeVariable_Double("valor_numerico","VALOR_NO_TAB")
			          , new ExchangeVariable_DateTime("valor_fecha","VALOR_NO_TAB")
			          , new ExchangeVariable_Long("id_regl_tipo_equipo","Id del reglamento que se esta asociando",true)
			          , new ExchangeVariable_String("des_subtipo_equipo","descripcion del subtipo de equipo")
                      , new ExchangeVariable_String("valor_alfanumerico","Valor alfanumerico")
                 };
                 nInitialSimpleDefinition = appendSimpleDefinitions(arrayExistentes);
		       }
		       
		     public CaractSec()
		       {
		       // Wire name "caract_sec", repeatable and not mandatory by its flags.
		       this("caract_sec", true, false);
		       writeArranger(new StructureArrangerNudeImpl2(this));
		       }
		       
              public Long getIdMlValEquip() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }
              
              public boolean existsIdMlValEquip()
              {
                try {return getIdMlValEquip() != null;} catch (InvalidRequest ex) {return false;}
              }

              public Long getIdMlRegEquipos() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
              }
              
              public boolean existsIdMlRegEquipos()
              {
                try {return getIdMlRegEquipos() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public Long getIdMlCaractVal() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
              }
              
              public boolean existsIdMlCaractVal()
              {
                try {return getIdMlCaractVal() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 3, the id_ml_ficha_caract definition.
               */
              public Long getIdMlFichaCaract() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
              }
              
              public boolean existsIdMlFichaCaract()
              {
                try {return getIdMlFichaCaract() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public Long getOptimistLock() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
              }
              
              public boolean existsOptimistLock()
              {
                try {return getOptimistLock() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 5 is the ExchangeVariable_Double definition, so the value is cast to Double
               * and may be null.
               */
              public Double getValorNumerico() throws InvalidRequest
              {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
              }
              
              public boolean existsValorNumerico()
              {
                try {return getValorNumerico() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 6 is the ExchangeVariable_DateTime definition, read as Date.
               */
              public Date getValorFecha() throws InvalidRequest
              {
                return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
              }
              
              public boolean existsValorFecha()
              {
                try {return getValorFecha() != null;} catch (InvalidRequest ex) {return false;}
              }

              /**
               * Offset 7 in this row, unlike the other row types, because CaractSec has more
               * fields before it.
               */
              public Long getIdReglTipoEquipo() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
              }
              
              public boolean existsIdReglTipoEquipo()
              {
                try {return getIdReglTipoEquipo() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public String getDesSubtipoEquipo() throws InvalidRequest
              {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
              }
              
              public boolean existsDesSubtipoEquipo()
              {
                try {return getDesSubtipoEquipo() != null;} catch (InvalidRequest ex) {return false;}
              }

                /**
                 * Offset 9, the tenth and last entry of the CaractSec array.
                 */
                public String getValorAlfanumerico() throws InvalidRequest
                {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

                public boolean existsValorAlfanumerico()
                {
                    try {return getValorAlfanumerico() != null;} catch (InvalidRequest ex) {return false;}
                }
		   }
	  }

    /**
     * Non-repeatable wrapper whose only child is the repeatable Docum row.
     */
    public static class Documentos extends ExchangeStructure3
	  {
		 private int nInitialComplexDefinition;
		 protected Documentos(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		   {
		      super(p_strName, p_bRepeatable, p_bMandatory);
              ExchangeStructure[] arrayExistentes = 
              {
                   new Docum()
              };
              nInitialComplexDefinition = appendComplexDefinitions(arrayExistentes);
		   }
		   
		 public Documentos()
		   {
			 // Wire name "documentos"; the arranger is installed after the Docum definition is
			 // registered.
			 this("documentos", false, false);
		     writeArranger(new StructureArrangerNudeImpl2(this));
		   }
		   
        /**
         * Number of Docum rows present in the request.
         */
        public int getDocumCount() throws InvalidRequest
        {
         return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }
           
        /**
         * Passes the index unchanged to readInstance and casts the result to Docum.
         */
        public Docum getDocum(int p_nNodeA) throws InvalidRequest
        {
         Docum estructura;
         estructura = (Docum)readFinalStructureForRead(nInitialComplexDefinition).readInstance(p_nNodeA);
         return estructura;
        }
				
        /**
         * False when no rows exist or when counting throws InvalidRequest.
         */
        public boolean existsDocum()
        {
          try {return getDocumCount() > 0;} catch (InvalidRequest ex) {return false;}
        }
		   
		   /**
		    * One row of the documentos list with seven simple fields; two of them are flags read
		    * as primitive long values.
		    */
		   public static class Docum extends ExchangeStructure3
		   {
		     private int nInitialSimpleDefinition;
		     protected Docum(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		       {
		         super(p_strName, p_bRepeatable, p_bMandatory);
                 // Order sets offsets 0 to 6: id_ml_equip_doc_ext, id_ml_reg_equipos, id_docum,
                 // flg_asoc_todos, flg_seleccionados, id_regl_tipo_equipo, des_subtipo_equipo.
                 // Only id_regl_tipo_equipo passes a third argument, true.
                 ExchangeVariable[] arrayExistentes = 
                 {
			            new ExchangeVariable_Long("id_ml_equip_doc_ext","ID_ML_EQUIP_DOC_EXT")
			          , new ExchangeVariable_Long("id_ml_reg_equipos","Id de la tabla que asocia equipos a reglamentos")
			          , new ExchangeVariable_Long("id_docum","id del documento externo")
			          , new ExchangeVariable_Long("flg_asoc_todos","flag que indica si se asocia a todos")
			          , new ExchangeVariable_Long("flg_seleccionados","flag que indica si se asocia a seleccionados")
			          , new ExchangeVariable_Long("id_regl_tipo_equipo","Id del reglamento que se esta asociando",true)
			          , new ExchangeVariable_String("des_subtipo_equipo","descripcion del subtipo de equipo")
                 };
                 nInitialSimpleDefinition = appendSimpleDefinitions(arrayExistentes);
		       }
		       
		     public Docum()
		       {
		       // Wire name "docum", repeatable and not mandatory by its flags.
		       this("docum", true, false);
		       writeArranger(new StructureArrangerNudeImpl2(this));
		       }
		       
              public Long getIdMlEquipDocExt() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }
              
              public boolean existsIdMlEquipDocExt()
              {
                try {return getIdMlEquipDocExt() != null;} catch (InvalidRequest ex) {return false;}
              }

              public Long getIdMlRegEquipos() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
              }
              
              public boolean existsIdMlRegEquipos()
              {
                try {return getIdMlRegEquipos() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public Long getIdDocum() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
              }
              
              public boolean existsIdDocum()
              {
                try {return getIdDocum() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 3; passes true to readFieldValue and unboxes to long, like
               * getFlgSeleccionado in ReglSec.
               */
              public long getFlgAsocTodos() throws InvalidRequest
              {
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).longValue();
              }
              
              /**
               * Returns true whenever the read completes without InvalidRequest, so it does not
               * check the value itself.
               */
              public boolean existsFlgAsocTodos()
              {
                try {getFlgAsocTodos(); return true; } catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 4, the second flag; it is read the same way as getFlgAsocTodos.
               */
              public long getFlgSeleccionados() throws InvalidRequest
              {
                return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).longValue();
              }
              
              public boolean existsFlgSeleccionados()
              {
                try {getFlgSeleccionados(); return true; } catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 5, one of the two fields after the flags.
               */
              public Long getIdReglTipoEquipo() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
              }
              
              public boolean existsIdReglTipoEquipo()
              {
                try {return getIdReglTipoEquipo() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              public String getDesSubtipoEquipo() throws InvalidRequest
              {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
              }
              
              public boolean existsDesSubtipoEquipo()
              {
                try {return getDesSubtipoEquipo() != null;} catch (InvalidRequest ex) {return false;}
              }
  
		   }
	  }

    /**
     * Non-repeatable wrapper whose only child is the repeatable DocumDelete row, which carries
     * just the pair of ids.
     */
    public static class DocumentosDelete extends ExchangeStructure3
	  {
		 private int nInitialComplexDefinition;
		 protected DocumentosDelete(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		   {
		      super(p_strName, p_bRepeatable, p_bMandatory);
              ExchangeStructure[] arrayExistentes = 
              {
                   new DocumDelete()
              };
              nInitialComplexDefinition = appendComplexDefinitions(arrayExistentes);
		   }
		   
		 public DocumentosDelete()
		   {
			 // Wire name "documentos_delete"; the arranger is installed after the child definition
			 // exists.
			 this("documentos_delete", false, false);
		     writeArranger(new StructureArrangerNudeImpl2(this));
		   }
		   
        /**
         * Number of DocumDelete rows present in the request.
         */
        public int getDocumDeleteCount() throws InvalidRequest
        {
         return readFinalStructureForRead(nInitialComplexDefinition).readInstanceCount();
        }
           
        public DocumDelete getDocumDelete(int p_nNodeA) throws InvalidRequest
        {
         DocumDelete estructura;
         estructura = (DocumDelete)readFinalStructureForRead(nInitialComplexDefinition).readInstance(p_nNodeA);
         return estructura;
        }
				
        /**
         * Reports presence by a non-zero row count, so an empty delete list reads as absent.
         */
        public boolean existsDocumDelete()
        {
          try {return getDocumDeleteCount() > 0;} catch (InvalidRequest ex) {return false;}
        }
		   
		   /**
		    * Smallest row type, with two Long fields: id_ml_reg_equipos at offset 0 and id_docum
		    * at offset 1. No entry passes a third argument.
		    */
		   public static class DocumDelete extends ExchangeStructure3
		   {
		     private int nInitialSimpleDefinition;
		     protected DocumDelete(String p_strName, boolean p_bRepeatable, boolean p_bMandatory)
		       {
		         super(p_strName, p_bRepeatable, p_bMandatory);
                 ExchangeVariable[] arrayExistentes = 
                 {
			            new ExchangeVariable_Long("id_ml_reg_equipos","Id de la tabla que asocia equipos a reglamentos")
			          , new ExchangeVariable_Long("id_docum","id del documento externo")
                 };
                 nInitialSimpleDefinition = appendSimpleDefinitions(arrayExistentes);
		       }
		       
		     public DocumDelete()
		       {
		       // Wire name "docum_delete", repeatable and not mandatory by its flags.
		       this("docum_delete", true, false);
		       writeArranger(new StructureArrangerNudeImpl2(this));
		       }
		       
              /**
               * Offset 0 here, although id_ml_reg_equipos sits at offset 1 in every other row type
               * apart from ReglSec.
               */
              public Long getIdMlRegEquipos() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
              }
              
              public boolean existsIdMlRegEquipos()
              {
                try {return getIdMlRegEquipos() != null;} catch (InvalidRequest ex) {return false;}
              }
  
              /**
               * Offset 1, the last of the two fields; it returns a boxed Long that may be null.
               */
              public Long getIdDocum() throws InvalidRequest
              {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
              }
              
              public boolean existsIdDocum()
              {
                try {return getIdDocum() != null;} catch (InvalidRequest ex) {return false;}
              }
  
		   }
	  }

	}
}
