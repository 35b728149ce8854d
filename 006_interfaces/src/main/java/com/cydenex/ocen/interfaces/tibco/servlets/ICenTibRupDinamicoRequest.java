/*
 * Defines the request interface and the nested record schema for a "RupDinamico" exchange message,
 * read through the isf.servlets structure framework. Each nested class extends ExchangeStructure3
 * and registers its fields as simple definitions and its child records as complex definitions,
 * then reads them by offset from the index each append call returned. The tree runs from the root
 * __CenTibRupDinamico__ through RupDinamico, ListaCentrales, ListaPlanFecha and
 * DatosFechaHoraVariacion down to DatosElemProduccion. Date getters convert raw values to server
 * time using the user id of a Session held per thread by the root class, so writeSession must run
 * on the reading thread before any date is read.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Requests of this type are both framework requests and validatable; callers reach the record tree
 * through getRupDinamico and existsRupDinamico declared further down.
 */
public interface ICenTibRupDinamicoRequest extends Request, IValidable {
  /**
   * Root structure: neither repeatable nor mandatory, with a single complex slot holding the
   * RupDinamico record.
   */
  public static class __CenTibRupDinamico__ extends ExchangeStructure3  {
    /**
     * Base index returned by appendComplexDefinitions; child slots are addressed as this value
     * plus their position in the appended array.
     */
    private int nInitialComplexDefinition;

    protected __CenTibRupDinamico__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = {
        new RupDinamico()
      };
      // Storing the returned base lets getRupDinamico use offset 0 regardless of how many complex
      // definitions the parent already holds.
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenTibRupDinamico__ ()
    {
      this("CenTibRupDinamico", false, false);
      // Only the public constructor installs the arranger. Children are built with their public
      // constructors inside each parent's definition array, so every level gets one.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    // Per-thread session, used to convert dates to the server time zone
    private final static ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
      @Override
      protected Session initialValue() {
        return new Session();
      }
    };

    /**
     * Sets the session of the calling thread only; date getters on other threads do not see it, so
     * call this on the same thread before reading any date field.
     */
    void writeSession(Session session) {
      SESSION.set(session);
    }

    /**
     * Returns the calling thread's session, or the fresh Session from initialValue if writeSession
     * never ran on this thread.
     */
    Session readSession() {
      return SESSION.get();
    }

    /**
     * RupDinamico is not repeatable, so instance 0 is the only one read.
     */
    public RupDinamico getRupDinamico() throws InvalidRequest {
      return (RupDinamico) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    /**
     * Returns false both when the record is absent (null) and when reading it throws
     * InvalidRequest.
     */
    public boolean existsRupDinamico() {
      try {
        return getRupDinamico() != null;
      } catch (InvalidRequest ex) {
        return false;
      }
    }

  }

  /**
   * Accessors the request implementation exposes for the top-level record; the root class above
   * has methods with the same signatures.
   */
  RupDinamico getRupDinamico() throws InvalidRequest;
  boolean existsRupDinamico();
  /**
   * Single, optional record whose only content is the repeatable ListaCentrales list.
   */
  public static class RupDinamico extends ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected RupDinamico (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = {
        new ListaCentrales()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RupDinamico ()
    {
      this("RupDinamico", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Number of ListaCentrales instances read for this record; valid indexes for getListaCentrales
     * run from 0 to this count minus one.
     */
    public int getListaCentralesCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public ListaCentrales getListaCentrales(int index) throws InvalidRequest {
      return (ListaCentrales) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
    }

    /**
     * True only when at least one instance was read; an InvalidRequest while counting also yields
     * false.
     */
    public boolean existsListaCentrales() {
       boolean bMulti = false;
       try {
          bMulti = getListaCentralesCount() > 0;
       } catch (InvalidRequest ex) {
          bMulti = false;
       }
       return bMulti;
    }


  /**
   * Repeatable, mandatory entry carrying two string fields and a repeatable ListaPlanFecha list.
   */
  public static class ListaCentrales extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected ListaCentrales (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Array order fixes the getter offsets: CodigoCentral is 0 and IdUnidadProduccion is 1.
      // IdUnidadProduccion is the only one built with the two-argument constructor.
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_String("CodigoCentral", "", true),
        new ExchangeVariable_String("IdUnidadProduccion", "")
      };
      // Simple and complex definitions keep separate bases, so offset 0 here and offset 0 in the
      // complex array refer to different slots.
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = {
        new ListaPlanFecha()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListaCentrales ()
    {
      this("ListaCentrales", true, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public int getListaPlanFechaCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public ListaPlanFecha getListaPlanFecha(int index) throws InvalidRequest {
      return (ListaPlanFecha) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
    }

    public boolean existsListaPlanFecha() {
       boolean bMulti = false;
       try {
          bMulti = getListaPlanFechaCount() > 0;
       } catch (InvalidRequest ex) {
          bMulti = false;
       }
       return bMulti;
    }


    public String getCodigoCentral() throws InvalidRequest {
    // Reads the definition at base plus 0, which is CodigoCentral in the array above; reordering
    // that array silently changes what this returns.
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }

    public boolean existsCodigoCentral() {
        try {
            return getCodigoCentral() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }


    public String getIdUnidadProduccion() throws InvalidRequest {
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }

    public boolean existsIdUnidadProduccion() {
        try {
            return getIdUnidadProduccion() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



  /**
   * Repeatable, mandatory entry holding one date and a repeatable DatosFechaHoraVariacion list.
   */
  public static class ListaPlanFecha extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected ListaPlanFecha (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_DateTime("Fecha", "", true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = {
        new DatosFechaHoraVariacion()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListaPlanFecha ()
    {
      this("ListaPlanFecha", true, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public int getDatosFechaHoraVariacionCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public DatosFechaHoraVariacion getDatosFechaHoraVariacion(int index) throws InvalidRequest {
      return (DatosFechaHoraVariacion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
    }

    public boolean existsDatosFechaHoraVariacion() {
       boolean bMulti = false;
       try {
          bMulti = getDatosFechaHoraVariacionCount() > 0;
       } catch (InvalidRequest ex) {
          bMulti = false;
       }
       return bMulti;
    }


    public Date getFecha() throws InvalidRequest {
    // The raw value from the message is passed with the current thread's session user id to
    // CenBdiTimeZoneHelper, which produces the server-side date returned.
    Date dtmRaw = (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dtmRaw, __CenTibRupDinamico__.SESSION.get().getUser().getId());
    }

    /**
     * Runs the same time zone conversion as getFecha; only InvalidRequest is turned into false.
     */
    public boolean existsFecha() {
        try {
            return getFecha() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



  /**
   * Repeatable, mandatory entry of four fields with a repeatable DatosElemProduccion list beneath
   * it.
   */
  public static class DatosFechaHoraVariacion extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected DatosFechaHoraVariacion (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Offsets follow this order: FechaHoraVariacion 0, DisponibilidadUp 1, IdMotivacion 2,
      // DesMotivacion 3.
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_DateTime("FechaHoraVariacion", "", true),
        new ExchangeVariable_Int("DisponibilidadUp", "", true),
        new ExchangeVariable_String("IdMotivacion", "", true),
        new ExchangeVariable_String("DesMotivacion", "", true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = {
        new DatosElemProduccion()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public DatosFechaHoraVariacion ()
    {
      this("DatosFechaHoraVariacion", true, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public int getDatosElemProduccionCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public DatosElemProduccion getDatosElemProduccion(int index) throws InvalidRequest {
      return (DatosElemProduccion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
    }

    public boolean existsDatosElemProduccion() {
       boolean bMulti = false;
       try {
          bMulti = getDatosElemProduccionCount() > 0;
       } catch (InvalidRequest ex) {
          bMulti = false;
       }
       return bMulti;
    }


    public Date getFechaHoraVariacion() throws InvalidRequest {
    // Same server-time conversion as the other date getters, keyed on this thread's session user.
    Date dtmRaw = (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dtmRaw, __CenTibRupDinamico__.SESSION.get().getUser().getId());
    }

    public boolean existsFechaHoraVariacion() {
        try {
            return getFechaHoraVariacion() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    /**
     * Boxed Integer, so a missing value comes back as null rather than 0.
     */
    public Integer getDisponibilidadUp() throws InvalidRequest {
    return (Integer) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }

    public boolean existsDisponibilidadUp() {
        try {
            return getDisponibilidadUp() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    /**
     * Offset 2 in the array above, the third entry.
     */
    public String getIdMotivacion() throws InvalidRequest {
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }

    public boolean existsIdMotivacion() {
        try {
            return getIdMotivacion() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public String getDesMotivacion() throws InvalidRequest {
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
    }

    public boolean existsDesMotivacion() {
        try {
            return getDesMotivacion() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



  /**
   * Leaf record of the tree: it appends no complex definitions, which is why it keeps only a
   * simple base index.
   */
  public static class DatosElemProduccion extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected DatosElemProduccion (String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Fifteen fields, offsets 0 to 14 in this order. For example, PotMax is the fourth entry, so
      // getPotMax reads base plus 3, and Note is last at base plus 14. Inserting a field in the
      // middle shifts every later getter's offset.
      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_String("IdAsetoRup", ""),
        new ExchangeVariable_String("CodAseto", "", true),
        new ExchangeVariable_Int("DisponibilidadAseto", "", true),
        new ExchangeVariable_Double("PotMax", "", true),
        new ExchangeVariable_Double("PotMin", "", true),
        new ExchangeVariable_Double("PotBruta", "", true),
        new ExchangeVariable_Double("Semibanda", "", true),
        new ExchangeVariable_Double("GradienteDown", "", true),
        new ExchangeVariable_Double("GradienteUp", "", true),
        new ExchangeVariable_Double("TcaDown", "", true),
        new ExchangeVariable_Double("TcaUp", "", true),
        new ExchangeVariable_Double("TiempoArresto", "", true),
        new ExchangeVariable_Double("TiempoAviamiento", "", true),
        new ExchangeVariable_DateTime("FecHorAct", "", true),
        new ExchangeVariable_String("Note", "", true)
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public DatosElemProduccion ()
    {
      this("DatosElemProduccion", true, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * IdAsetoRup, at offset 0, is the only field here built without the trailing true argument.
     */
    public String getIdAsetoRup() throws InvalidRequest {
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }

    public boolean existsIdAsetoRup() {
        try {
            return getIdAsetoRup() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public String getCodAseto() throws InvalidRequest {
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }

    public boolean existsCodAseto() {
        try {
            return getCodAseto() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    /**
     * Boxed Integer at offset 2; null when the value is absent.
     */
    public Integer getDisponibilidadAseto() throws InvalidRequest {
    return (Integer) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
    }

    public boolean existsDisponibilidadAseto() {
        try {
            return getDisponibilidadAseto() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    /**
     * Doubles occupy offsets 3 through 12, from PotMax to TiempoAviamiento.
     */
    public Double getPotMax() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
    }

    public boolean existsPotMax() {
        try {
            return getPotMax() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    public Double getPotMin() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
    }

    public boolean existsPotMin() {
        try {
            return getPotMin() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    public Double getPotBruta() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
    }

    public boolean existsPotBruta() {
        try {
            return getPotBruta() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }

    public Double getSemibanda() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
    }

    public boolean existsSemibanda() {
        try {
            return getSemibanda() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public Double getGradienteDown() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
    }

    public boolean existsGradienteDown() {
        try {
            return getGradienteDown() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public Double getGradienteUp() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
    }

    public boolean existsGradienteUp() {
        try {
            return getGradienteUp() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public Double getTcaDown() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
    }

    public boolean existsTcaDown() {
        try {
            return getTcaDown() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public Double getTcaUp() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
    }

    public boolean existsTcaUp() {
        try {
            return getTcaUp() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public Double getTiempoArresto() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
    }

    public boolean existsTiempoArresto() {
        try {
            return getTiempoArresto() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public Double getTiempoAviamiento() throws InvalidRequest {
    return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
    }

    public boolean existsTiempoAviamiento() {
        try {
            return getTiempoAviamiento() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    public Date getFecHorAct() throws InvalidRequest {
    // FecHorAct is the only date in this leaf and is converted to server time like the dates
    // higher up.
    Date dtmRaw = (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
    return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dtmRaw, __CenTibRupDinamico__.SESSION.get().getUser().getId());
    }

    public boolean existsFecHorAct() {
        try {
            return getFecHorAct() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



    /**
     * Last definition, offset 14.
     */
    public String getNote() throws InvalidRequest {
    return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
    }

    public boolean existsNote() {
        try {
            return getNote() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }



  }
  }
  }
  }
  }
}
