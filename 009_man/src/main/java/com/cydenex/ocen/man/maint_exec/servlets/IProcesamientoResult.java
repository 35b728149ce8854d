/*
 * Builds the result tree for a "procesamiento" result as nested ExchangeStructure3 subclasses. A
 * root holds four list containers, and each list holds repeatable records of simple typed fields.
 * Every class registers its children in its protected constructor, keeps the base index returned
 * by appendComplexDefinitions or appendSimpleDefinitions, and reaches each child as that base plus
 * the child's fixed position in the registration array. The public no-arg constructors supply the
 * element name and flags, then install a StructureArrangerNudeImpl2 over the finished instance.
 * Callers fill records with setters, add them to a list, and pass each list to the root's set
 * method; every write is followed by an update call on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

//~--- interfaces ---------------------------------------------------------------------------------
//--- IProcesamientoResult ---
public interface IProcesamientoResult extends Result
  , IValidable {
  /**
   * The four setters declared here have the same signatures as those on __Procesamiento__, which
   * stores each list in its own slot: ListaEquipos at offset 0, ListaAgrupaciones at 1,
   * ListaEquiposAgrup at 2 and ListaGen at 3.
   */
  void setListaEquipos(ListaEquipos myListaEquipos) throws InvalidResult;

  void setListaAgrupaciones(ListaAgrupaciones myListaAgrupaciones) throws InvalidResult;

  void setListaEquiposAgrup(ListaEquiposAgrup myListaEquiposAgrup) throws InvalidResult;

  void setListaGen(ListaGen myListaGen) throws InvalidResult;

  //~--- classes ------------------------------------------------------------------------------------

  //--- __Procesamiento__ ---
  public static class __Procesamiento__ extends ExchangeStructure3 {
    /**
     * Static, so one Session is shared by every __Procesamiento__ instance, unlike the
     * per-instance SESSION in IWRDataRequest.__WRData__. The anonymous subclass overrides
     * initialValue to return a plain new Session.
     */
    static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };

    // SESSION
    void writeSession(Session session) {
      // Replaces the shared static Session, so the new value is seen through every instance,
      // including ones created earlier.
      __Procesamiento__.SESSION = session;
    }

    Session readSession() {
      return __Procesamiento__.SESSION;
    }

    /**
     * Base index returned by appendComplexDefinitions; child k is reached at this value plus k,
     * where k is the child's position in the constructor's array.
     */
    private int nInitialComplexDefinition;

    /**
     * Only registers the four child definitions and installs no arranger; the public constructor
     * adds the arranger after this returns.
     */
    protected __Procesamiento__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // - - - - - - - - - - - - - - - - - - - COMPLEX DEFINITIONS - -
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ListaEquipos(), new ListaAgrupaciones(), new ListaEquiposAgrup(), new ListaGen()};

      // The array order fixes the offsets used by the set methods below, so inserting or
      // reordering an entry means shifting every +0 to +3 offset to match.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Builds the root named "procesamiento" with bRepeatable and bMandatory both false.
     */
    public __Procesamiento__() {
      this("procesamiento", false, false);
      // Runs after the delegated constructor returns, so the arranger is handed an instance whose
      // four complex definitions are already appended.
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    //~--- methods ----------------------------------------------------------------------------------

    // METHODS
    public void setListaEquipos(ListaEquipos myListaEquipos) throws InvalidResult {
      // Opens slot base+0, the ListaEquipos definition, for writing and stores the argument with
      // writeOnlyInstance, where the list classes use addInstance for their repeatable children.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListaEquipos);
      // The constructor's local array is out of scope here, so complexDefinitions names the
      // inherited field; the update targets the same base+0 entry just written.
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void setListaAgrupaciones(ListaAgrupaciones myListaAgrupaciones) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myListaAgrupaciones);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 1]);
    }

    public void setListaEquiposAgrup(ListaEquiposAgrup myListaEquiposAgrup) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(myListaEquiposAgrup);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 2]);
    }

    /**
     * Offset 3 matches ListaGen being the fourth entry appended in the constructor.
     */
    public void setListaGen(ListaGen myListaGen) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 3).writeOnlyInstance(myListaGen);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 3]);
    }
  }

  //--- ListaEquipos ---
  public static class ListaEquipos extends ExchangeStructure3 {
    /**
     * Base index for the single Equipo definition, so every access in this class uses offset 0.
     */
    private int nInitialComplexDefinition;

    protected ListaEquipos(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // - - - - - - - - - - - - - - - - - - - COMPLEX DEFINITIONS - -
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new Equipo()};

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Passes false for bRepeatable: the list itself appears once, while its Equipo children are
     * built with true.
     */
    public ListaEquipos() {
      this("lista_equipos", false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    //~--- methods ----------------------------------------------------------------------------------

    // METHODS
    public void addEquipo(Equipo myEquipo) throws InvalidResult {
      // Appends one more Equipo to slot base+0 and then refreshes that definition; nothing here
      // checks for duplicates, so adding the same object twice calls addInstance twice.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myEquipo);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * key goes straight to removeInstance with no range or existence check in this class; the
     * update below runs only if removeInstance returns without throwing.
     */
    public void removeEquipo(int key) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(key);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    //~--- classes ----------------------------------------------------------------------------------

    //--- Equipo ---
    public static class Equipo extends ExchangeStructure3 {
      /**
       * Base index returned by appendSimpleDefinitions; variable k of the array below sits at this
       * value plus k.
       */
      private int nInitialSimpleDefinition;

      protected Equipo(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);

        // - - - - - - - - - - - - - - - - - - - SIMPLE DEFINITIONS - -
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
          new ExchangeVariable_Long("ID_SECUENCIAL_ELEMENTOS", ""), 
          new ExchangeVariable_String("COD_FUNC", ""), 
          new ExchangeVariable_String("NOM_FUNC", ""), 
          new ExchangeVariable_String("ITEM", ""), 
          new ExchangeVariable_String("COD_FUNC_PADRE", ""), 
          new ExchangeVariable_String("TIPO_ELEM", ""), 
          new ExchangeVariable_Date("FECHA_MODIFICACION", ""), 
          new ExchangeVariable_String("TIPO_CAMBIO", "")
        };

        // The order of the eight variables fixes the setter offsets: ID_SECUENCIAL_ELEMENTOS is 0,
        // FECHA_MODIFICACION is the seventh entry and so 6, and TIPO_CAMBIO is 7.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Equipo() {
        // Passes true for bRepeatable, unlike ListaEquipos, which fits its use through addEquipo
        // and removeEquipo.
        this("equipo", true, false);
        super.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      //~--- methods --------------------------------------------------------------------------------

      // METHODS
      public void setIDSECUENCIALELEMENTOS(Long myIDSECUENCIALELEMENTOS) throws InvalidResult {
        // Writes the value into variable base+0, then calls updateSimpleStructure on that same
        // variable; every setter in the record classes follows this write-then-update pair with
        // its own offset.
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0], (Object) myIDSECUENCIALELEMENTOS);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setCODFUNC(String myCODFUNC) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1], (Object) myCODFUNC);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setNOMFUNC(String myNOMFUNC) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2], (Object) myNOMFUNC);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      public void setITEM(String myITEM) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3], (Object) myITEM);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      public void setCODFUNCPADRE(String myCODFUNCPADRE) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4], (Object) myCODFUNCPADRE);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4]);
      }

      public void setTIPOELEM(String myTIPOELEM) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5], (Object) myTIPOELEM);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5]);
      }

      public void setFECHAMODIFICACION(Date myFECHAMODIFICACION) throws InvalidResult {
        // Offset 6: with a base of b, the value lands in variable b+6, the ExchangeVariable_Date
        // named FECHA_MODIFICACION.
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 6], (Object) myFECHAMODIFICACION);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 6]);
      }

      public void setTIPOCAMBIO(String myTIPOCAMBIO) throws InvalidResult {
        // Last of the eight fields at offset 7; a new field added after it in the array leaves the
        // earlier offsets valid.
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 7], (Object) myTIPOCAMBIO);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 7]);
      }
    }
  }

  //--- ListaAgrupaciones ---
  public static class ListaAgrupaciones extends ExchangeStructure3 {
    /**
     * Base index for the single Agrupacion definition; the add and remove methods both use offset
     * 0.
     */
    private int nInitialComplexDefinition;

    protected ListaAgrupaciones(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // - - - - - - - - - - - - - - - - - - - COMPLEX DEFINITIONS - -
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new Agrupacion()};

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListaAgrupaciones() {
      this("lista_agrupaciones", false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    //~--- methods ----------------------------------------------------------------------------------

    // METHODS
    public void addAgrupacion(Agrupacion myAgrupacion) throws InvalidResult {
      // Appends to slot base+0 and refreshes it, in the same way as ListaEquipos.addEquipo.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupacion);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * key is not checked here; it is handed to removeInstance, and the update runs only if that
     * call does not throw.
     */
    public void removeAgrupacion(int key) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(key);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    //~--- classes ----------------------------------------------------------------------------------

    //--- Agrupacion ---
    public static class Agrupacion extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);

        // - - - - - - - - - - - - - - - - - - - SIMPLE DEFINITIONS - -
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
          new ExchangeVariable_Long("ID_AGRUPACION", ""), 
          new ExchangeVariable_String("COD_AGRUPACION", ""), 
          new ExchangeVariable_String("DESC", ""), 
          new ExchangeVariable_Long("ID_SECUENCIAL_ELEMENTOS", ""), 
          new ExchangeVariable_Date("FECHA_MODIFICACION", ""), 
          new ExchangeVariable_String("TIPO_CAMBIO", "")
        };

        // Six variables: ID_AGRUPACION and ID_SECUENCIAL_ELEMENTOS are Long, FECHA_MODIFICACION is
        // a Date and the rest are Strings; offsets 0 to 5 follow this order.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Agrupacion() {
        this("agrupacion", true, false);
        super.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      //~--- methods --------------------------------------------------------------------------------

      // METHODS
      public void setIDAGRUPACION(Long myIDAGRUPACION) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0], (Object) myIDAGRUPACION);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setCODAGRUPACION(String myCODAGRUPACION) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1], (Object) myCODAGRUPACION);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setDESC(String myDESC) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2], (Object) myDESC);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      /**
       * ID_SECUENCIAL_ELEMENTOS is the fourth entry here, at offset 3, not offset 0 as in Equipo,
       * so setters with the same name use different offsets in each class.
       */
      public void setIDSECUENCIALELEMENTOS(Long myIDSECUENCIALELEMENTOS) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3], (Object) myIDSECUENCIALELEMENTOS);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      public void setFECHAMODIFICACION(Date myFECHAMODIFICACION) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4], (Object) myFECHAMODIFICACION);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4]);
      }

      public void setTIPOCAMBIO(String myTIPOCAMBIO) throws InvalidResult {
        // Offset 5, the last of the six variables registered in the constructor.
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5], (Object) myTIPOCAMBIO);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5]);
      }
    }
  }

  //--- ListaEquiposAgrup ---
  public static class ListaEquiposAgrup extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected ListaEquiposAgrup(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // - - - - - - - - - - - - - - - - - - - COMPLEX DEFINITIONS - -
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new EquipoAgrup()};

      // The single EquipoAgrup definition, so the add and remove methods below address base+0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListaEquiposAgrup() {
      this("lista_equipos_agrup", false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    //~--- methods ----------------------------------------------------------------------------------

    // METHODS
    public void addEquipoAgrup(EquipoAgrup myEquipoAgrup) throws InvalidResult {
      // Adds one EquipoAgrup instance to slot base+0, then updates that definition.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myEquipoAgrup);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void removeEquipoAgrup(int key) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(key);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    //~--- classes ----------------------------------------------------------------------------------

    //--- EquipoAgrup ---
    public static class EquipoAgrup extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected EquipoAgrup(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);

        // - - - - - - - - - - - - - - - - - - - SIMPLE DEFINITIONS - -
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
          new ExchangeVariable_Long("ID_AGRUPACION", ""), 
          new ExchangeVariable_Long("ID_SECUENCIAL_ELEMENTOS", ""), 
          new ExchangeVariable_Date("FECHA_MODIFICACION", ""), 
          new ExchangeVariable_String("TIPO_CAMBIO", "")
        };

        // Four variables, both IDs typed Long; ID_AGRUPACION is offset 0 and
        // ID_SECUENCIAL_ELEMENTOS is offset 1 here.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public EquipoAgrup() {
        this("equipo_agrup", true, false);
        super.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      //~--- methods --------------------------------------------------------------------------------

      // METHODS
      public void setIDAGRUPACION(Long myIDAGRUPACION) throws InvalidResult {
        // Writes variable base+0, then updates it; the offsets in this class run 0 to 3.
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0], (Object) myIDAGRUPACION);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setIDSECUENCIALELEMENTOS(Long myIDSECUENCIALELEMENTOS) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1], (Object) myIDSECUENCIALELEMENTOS);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setFECHAMODIFICACION(Date myFECHAMODIFICACION) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2], (Object) myFECHAMODIFICACION);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      public void setTIPOCAMBIO(String myTIPOCAMBIO) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3], (Object) myTIPOCAMBIO);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3]);
      }
    }
  }

  //--- ListaGen ---
  public static class ListaGen extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected ListaGen(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // - - - - - - - - - - - - - - - - - - - COMPLEX DEFINITIONS - -
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new Informacion()};

      // Registers the single Informacion definition, so the add and remove methods below use
      // base+0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListaGen() {
      // Builds the container named "lista_gen", neither repeatable nor mandatory; its Informacion
      // children are built with bRepeatable true.
      this("lista_gen", false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    //~--- methods ----------------------------------------------------------------------------------

    // METHODS
    public void addInformacion(Informacion myInformacion) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myInformacion);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Removes by key with no local check; the update runs only if removeInstance returns normally.
     */
    public void removeInformacion(int key) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(key);
      updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0]);
    }

    //~--- classes ----------------------------------------------------------------------------------

    //--- Informacion ---
    public static class Informacion extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;

      protected Informacion(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);

        // - - - - - - - - - - - - - - - - - - - SIMPLE DEFINITIONS - -
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
          new ExchangeVariable_String("COD", ""), new ExchangeVariable_String("DES", ""), 
          new ExchangeVariable_Date("FECHA_MODIFICACION", ""), new ExchangeVariable_String("TIPO_CAMBIO", "")
        };

        // Four variables, all String except FECHA_MODIFICACION, which is a Date; the setters use
        // offsets 0 to 3 in this order.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Informacion() {
        this("informacion", true, false);
        super.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      //~--- methods --------------------------------------------------------------------------------

      // METHODS
      public void setCOD(String myCOD) throws InvalidResult {
        // Writes COD into variable base+0, then refreshes that variable.
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0], (Object) myCOD);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setDES(String myDES) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1], (Object) myDES);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setFECHAMODIFICACION(Date myFECHAMODIFICACION) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2], (Object) myFECHAMODIFICACION);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      /**
       * TIPO_CAMBIO is offset 3 here, offset 5 in Agrupacion and offset 7 in Equipo, because each
       * class numbers its own array.
       */
      public void setTIPOCAMBIO(String myTIPOCAMBIO) throws InvalidResult {
        writeFieldValueObj((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3], (Object) myTIPOCAMBIO);
        updateSimpleStructure((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3]);
      }
    }
  }
}
