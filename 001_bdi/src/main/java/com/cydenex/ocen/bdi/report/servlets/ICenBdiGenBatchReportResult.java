package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result of the batch request: codError, id and descError, written through the setters and held by
 * the nested structure.
 */
public interface ICenBdiGenBatchReportResult
   extends
      Result,
      IValidable
{

  /**
   *  Setter de elemento
   *
   *@param          value  Nuevo valor
   *@exception      InvalidResult  Excepcion lanzada desde este metodo
   */
  public void setCodError(Long value) throws InvalidResult;
  /**
   *  Setter de elemento
   *
   *@param          value  Nuevo valor
   *@exception      InvalidResult  Excepcion lanzada desde este metodo
   */
  public void setId(Long value) throws InvalidResult;
  /**
   *  Setter de elemento
   *
   *@param          value  Nuevo valor
   *@exception      InvalidResult  Excepcion lanzada desde este metodo
   */
  public void setDescError(String value) throws InvalidResult;

  /**
   *  Representa una estructura con estructuras simples propias y sin descendientes.
   *
   */
  public static class __CenBdiGenBatchReport__
    extends
      ExchangeStructure3
  {
    /**
     *  Indice de la estructura simple
     */
    private int nInitialSimpleDefinition;

    /**
     *  Session de la estructura
     */
    static Session SESSION = new Session()
      {
        protected Session initialValue()
        {
          return new Session();
        }
      };

    /**
     *  Constructor y protocolo operativo
     *
     *@param  strName       Nombre de la estructura
     *@param  bRepeatable   Es repetible la estructura
     *@param  bMandatory    Es mandatoria la estructura
     */
    protected __CenBdiGenBatchReport__(
      String strName,
      boolean bRepeatable,
      boolean bMandatory
    )
    {
      super(
        strName,
        bRepeatable,
        bMandatory
      );

      // This order fixes the setter offsets: codError 0, id 1, descError 2. The third constructor
      // argument, true, is passed only for codError and id. By its description, codError is 0 once
      // the thread is running and 1 when the mail configuration is wrong.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
        {
        new ExchangeVariable_Long
        (
          "codError",
          "0 si se ha puesto el hilo en ejecución. 1 si hay error en la configuración de correo",
          true
        ),
        new ExchangeVariable_Long
        (
          "id",
          "id del batch en la tabla CENBDT_INF_PLAN_BATCH.",
          true
        ),
        new ExchangeVariable_String
        (
          "descError",
          "mensaje de error"
        )
        };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


    }

    /**
     *  Constructor por defecto.
     *  Invoca al otro constructor ubicando el nombre y el estatus de repetitividad
     *    y fija como arranger un StructureArrangerNudeImpl2 sobre esta estructura.
     */
    public __CenBdiGenBatchReport__()
    {
      this(
        "CenBdiGenBatchReport",
        false,
        false
      );

      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     *  Implementacion del writer de session
     *
     *@param  session  Objeto session con la sesion
     */
    void writeSession(Session session)
    {
      // SESSION is static, so assigning it here replaces the session for every instance of this
      // class.
      SESSION = session;
    }

    /**
     *  Implementacion del reader de session
     */
    Session readSession()
    {
      return SESSION;
    }
    /**
     *  Setter de elemento
     *
     *@param          newValue  Nuevo valor
     *@exception      InvalidResult  Excepcion lanzada desde este metodo
     */
    public void setCodError(Long newValue) throws InvalidResult
    {
      // Each setter writes the value and then calls updateSimpleStructure with the same
      // definition. Both calls must use the same offset, or the update would act on a field other
      // than the one just written.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                        newValue);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    /**
     *  Setter de elemento
     *
     *@param          newValue  Nuevo valor
     *@exception      InvalidResult  Excepcion lanzada desde este metodo
     */
    public void setId(Long newValue) throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                        newValue);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

    /**
     *  Setter de elemento
     *
     *@param          newValue  Nuevo valor
     *@exception      InvalidResult  Excepcion lanzada desde este metodo
     */
    public void setDescError(String newValue) throws InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
                        newValue);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
    }
  }


}
