package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Exchange structure interface for results of the query <code>CenManEmGetPtDataQuery</code>.
 */
public interface ICenManEmGetPtDataQueryResult extends Result, IValidable
{

  /**
   * Sets the entity <code>listaDatos</code> of the result.
   *
   * @param myListaDatos entity to be set
   * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
   */
  public void setListaDatos(ListaDatos myListaDatos) throws InvalidResult;

  /**
   * Result structure.
   */
  public static class __CenManEmGetPtDataQuery__ extends ExchangeStructure3
  {

    /** Session of the current thread.
     */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
    {

      // One Session object per thread, shared by every instance of this structure on that thread.
      // All four date setters in Datos read it. The anonymous subclass overrides initialValue to
      // return a new Session.
      @Override
      protected Session initialValue()
      {
        return new Session();
      }
    };

    /** Internal index of the inner structure <code>listaDatos</code>.
     */
    private int nInitialComplexDefinition;


    /**
     * Creator for internal use only.
     *
     * @param strName name of this structure node
     * @param bRepeatable <code>true</code> if the entity is repeatable,
     *   <code>false</code> otherwise
     * @param bMandatory <code>true</code> if the entity is mandatory,
     *   <code>false</code> otherwise
     */
    protected __CenManEmGetPtDataQuery__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      // Complex definitions are appended after the superclass constructor has run.
      // appendComplexDefinitions returns where this class's entries begin, so setListaDatos
      // reaches ListaDatos as that start plus 0.
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions =
      {
        new ListaDatos()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }


    /**
     * Creator.
     */
    public __CenManEmGetPtDataQuery__()
    {
      // The root node is neither repeatable nor mandatory. Only this public constructor installs
      // an arranger; the protected one leaves none set.
      this("CenManEmGetPtDataQuery", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }


    /**
     * Sets the session of the current thread.
     *
     * @param session session to be used
     */
    void writeSession(Session session)
    {
      // Setting it changes the session for every instance on the current thread, including Datos
      // rows already built. Set it before any date setter runs, since those read the user id from
      // it.
      THREAD_SESSION.set(session);
    }


    /**
     * Obtains the session of the current thread for internal use.
     *
     * @return the session in use
     */
    Session readSession()
    {
      return THREAD_SESSION.get();
    }


    /**
     * Sets the entity <code>listaDatos</code> of the structure
     * <code>__CenManEmGetPtDataQuery__</code>.
     *
     * @param myListaDatos entity to be set
     * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
     */
    public void setListaDatos(ListaDatos myListaDatos) throws InvalidResult
    {
      // writeOnlyInstance keeps listaDatos as a single entry, unlike Datos rows, which are
      // appended with addInstance. The update call below must use the same offset.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).
        writeOnlyInstance(myListaDatos);
      // Here complexDefinitions is a field, not the local array built in the constructor, so it is
      // indexed through nInitialComplexDefinition.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }

  /**
   * Structure interface <code>listaDatos</code> of the query
   * <code>__CenManEmGetPtDataQuery__</code>.
   */
  public static class ListaDatos extends ExchangeStructure3
  {

    /** Indicates the initial definition of the inner structure <code>datos</code>.
     */
    private int nInitialComplexDefinition;

    /**
     * Internal creator. For internal use of the class only.
     *
     * @param strName name of this entity
     * @param bRepeatable <code>true</code> if the entity is repeatable,
     *   <code>false</code> otherwise
     * @param bMandatory <code>true</code> if the entity is mandatory,
     *   <code>false</code> otherwise
     */
    protected ListaDatos(String strName, boolean bRepeatable, boolean bMandatory)
    {
      // Datos is the only nested definition, so addDatos and removeDatos both target offset 0 from
      // nInitialComplexDefinition.
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions =
      {
        new Datos()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Creator
     */
    public ListaDatos()
    {
      this("ListaDatos", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Adds <code>myDatos</code> to the structure <code>datos</code>.
     *
     * @param myDatos entity to be added
     * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
     */
    public void addDatos(Datos myDatos) throws InvalidResult
    {
      // Appends one Datos row. Datos is created as repeatable, so this may be called once per row.
      // The update below uses the same offset.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatos);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Removes the entity <i>nIndex</i> from the structure <code>datos</code>.
     *
     * @param nIndex entity to be removed
     * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
     */
    public void removeDatos(int nIndex) throws InvalidResult
    {
      // nIndex refers to rows already added through addDatos. The row is removed before
      // updateComplexStructure is told of the change.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Structure interface <code>datos</code> of the query
     * <code>__CenManEmGetPtDataQuery__</code>.
     */
    public static class Datos extends ExchangeStructure3
    {
      /** Indicates the first simple definition in the structure entities.
       */
      private int nInitialSimpleDefinition;

      /**
       * Creator.
       * @param strName       name of the entity
       * @param bRepeatable   indicates when entity can be repeated
       * @param bMandatory    indicates when entity is mandatory
       */
      protected Datos(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        // The order of this array fixes every setter's offset: id_perm_trabajo 0, cod_pt 1, item
        // 2, elemento 3, estado 4, servicio_solicitante 5, solicitante 6, fecha_solicitud 7,
        // supervisor 8, ejecutor 9, fecha_ejecucion 10, fecha_autorizacion 11, fecha_cierre 12.
        // Inserting a field shifts every later offset, and each setter must then be updated.
        ExchangeVariable[] simpleDefinitions =
        {
          new ExchangeVariable_Long("id_perm_trabajo", ""),
          new ExchangeVariable_String("cod_pt", ""),
          new ExchangeVariable_String("item", ""),
          new ExchangeVariable_String("elemento", ""),
          new ExchangeVariable_String("estado", ""),
          new ExchangeVariable_String("servicio_solicitante", ""),
          new ExchangeVariable_String("solicitante", ""),
          new ExchangeVariable_DateTime("fecha_solicitud", ""),
          new ExchangeVariable_String("supervisor", ""),
          new ExchangeVariable_String("ejecutor", ""),
          new ExchangeVariable_DateTime("fecha_ejecucion", ""),
          new ExchangeVariable_DateTime("fecha_autorizacion", ""),
          new ExchangeVariable_DateTime("fecha_cierre", "")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      /**
       * Creator.
       */
      public Datos()
      {
        // Datos is the one node here created as repeatable (true, false), which is what lets
        // ListaDatos hold many rows.
        this("Datos", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Sets the <code>id_perm_trabajo</code> attribute from the structure datos.
       * @param myIdPermTrabajo  the value to set.
       * @throws isf.servlets.InvalidResult  if an exception is thrown setting the values.
       */
      public void setIdPermTrabajo(Long myIdPermTrabajo) throws InvalidResult
      {
        // Offset 0 is id_perm_trabajo. The write and the update must always name the same offset.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdPermTrabajo);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }


      /**
       * Sets the entity <code>codPt</code> of the structure <code>datos</code>.
       *
       * @param myCodPt the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setCodPt(String myCodPt) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodPt);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      /**
       * Sets the entity <code>item</code> of the structure <code>datos</code>.
       *
       * @param myItem the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setItem(String myItem) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myItem);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      /**
       * Sets the entity <code>elemento</code> of the structure <code>datos</code>.
       *
       * @param myElemento the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setElemento(String myElemento) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myElemento);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }

      /**
       * Sets the entity <code>estado</code> of the structure <code>datos</code>.
       *
       * @param myEstado the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setEstado(String myEstado) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myEstado);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }


      /**
       * Sets the entity <code>servicioSolicitante</code> of the structure <code>datos</code>.
       *
       * @param myServicioSolicitante the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setServicioSolicitante(String myServicioSolicitante) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myServicioSolicitante);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }

      /**
       * Sets the entity <code>solicitante</code> of the structure <code>datos</code>.
       *
       * @param mySolicitante the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setSolicitante(String mySolicitante) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], mySolicitante);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
      }

      /**
       * Sets the entity <code>fechaSolicitud</code> of the structure <code>datos</code>,
       * converted to the client's time zone.
       *
       * @param myFechaSolicitud the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setFechaSolicitud(Date myFechaSolicitud) throws InvalidResult
      {

          // The date is converted to the client's time zone for the user held in the thread's
          // session before it is stored, so fecha_solicitud holds a client-zone value. If
          // getUser() returned null, this line would throw NullPointerException before
          // anything is written.
          myFechaSolicitud = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaSolicitud, __CenManEmGetPtDataQuery__.THREAD_SESSION.get().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myFechaSolicitud);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
      }

      /**
       * Sets the entity <code>supervisor</code> of the structure <code>datos</code>.
       *
       * @param mySupervisor the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setSupervisor(String mySupervisor) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], mySupervisor);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
      }

      /**
       * Sets the entity <code>ejecutor</code> of the structure <code>datos</code>.
       *
       * @param myEjecutor the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setEjecutor(String myEjecutor) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myEjecutor);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
      }

      /**
       * Sets the entity <code>fechaEjecucion</code> of the structure <code>datos</code>,
       * converted to the client's time zone.
       *
       * @param myFechaEjecucion the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setFechaEjecucion(Date myFechaEjecucion) throws InvalidResult
      {

          // Same conversion as fecha_solicitud, stored at offset 10, fecha_ejecucion.
          myFechaEjecucion = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaEjecucion, __CenManEmGetPtDataQuery__.THREAD_SESSION.get().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myFechaEjecucion);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
      }

      /**
       * Sets the entity <code>fechaAutorizacion</code> of the structure <code>datos</code>,
       * converted to the client's time zone.
       *
       * @param myFechaAutorizacion the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setFechaAutorizacion(Date myFechaAutorizacion) throws InvalidResult
      {

          // Same conversion, stored at offset 11, fecha_autorizacion.
          myFechaAutorizacion = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaAutorizacion, __CenManEmGetPtDataQuery__.THREAD_SESSION.get().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myFechaAutorizacion);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
      }

      /**
       * Sets the entity <code>fechaCierre</code> of the structure <code>datos</code>,
       * converted to the client's time zone.
       *
       * @param myFechaCierre the value to set
       * @throws isf.servlets.InvalidResult if an exception is thrown setting the values
       */
      public void setFechaCierre(Date myFechaCierre) throws InvalidResult
      {

          // Same conversion, stored at offset 12, fecha_cierre, which is the last of the 13
          // entries.
          myFechaCierre = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaCierre, __CenManEmGetPtDataQuery__.THREAD_SESSION.get().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], myFechaCierre);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
      }


    }
  }
}
