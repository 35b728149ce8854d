package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request shape: the root holds one data block. That block holds five simple fields and a
 * ListCriterios list of repeatable c entries, each carrying one valor string.
 */
public interface ICenBdiGenBatchReportRequest
   extends
      Request,
      IValidable
{

  /**
   *  Getter a un elemento estructura perteneciente a su complex element padre
   *
   *@return    Data dato de tipo Data
   *@throws  InvalidRequest  Excepcion lanzada desde esta clase
   */
  public Data getData() throws InvalidRequest;

  /**
   *  Verificacion a un elemento estructura perteneciente a su complex element padre
   *
   *@return    boolean, TRUE existe elemento en el control. FALSE si no
   */
  public boolean existsData();

  /**
   *  Representa una estructura sin estructuras simples propias, pero con todos sus descendientes.
   *
   */
  public static class __CenBdiGenBatchReport__
    extends
    ExchangeStructure3
  {

    /**
     *  Indice de la estructura compleja
     */
    private int nInitialComplexDefinition;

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

      // Data is the only complex child. getData reads it at offset 0 from the index that
      // appendComplexDefinitions returns, so adding a child ahead of it would shift that offset.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
        {
          new Data()
        };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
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

      // The arranger is set only after the other constructor has appended all definitions. The
      // protected constructor sets none, so a subclass that calls it must set its own.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     *  Session de la estructura, una por hilo
     */
    private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
      {
        protected Session initialValue()
        {
          return new Session();
        }
      };

    /**
     *  Implementacion del writer de session
     *
     *@param  session  Objeto session con la sesion
     */
    void writeSession(Session session)
    {
      // The session is held per thread, so assigning it here replaces it only for the current
      // thread.
      THREAD_SESSION.set(session);
    }

    /**
     *  Implementacion del reader de session
     */
    Session readSession()
    {
      return THREAD_SESSION.get();
    }
    /**
     *  Getter de elemento
     *
     *@return         ExchangeStructure dato del tipo Data
     *@exception      InvalidRequest: Excepcion lanzada desde este metodo
     */
    public Data getData() throws InvalidRequest
    {
      // readInstance(0) takes the first instance, which is the only one because Data is built
      // non-repeatable.
      return (Data) ((Data) readFinalStructureForRead(nInitialComplexDefinition + 0)
        .readInstance(0));
    }

    /**
     * InvalidRequest is folded into false, so a caller cannot tell a missing data block from one
     * that failed to read.
     */
    public boolean existsData()
    {
      boolean bExists;
      try
      {
        bExists = (getData() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }

  }

  /**
   *  Representa una estructura con estructuras simples propias y con descendientes.
   *
   */
  public static class Data
    extends
      ExchangeStructure3
  {

    /**
     *  Indice de la estructura sencillas
     */
    private int nInitialSimpleDefinition;

    /**
     *  Indice de la estructura compleja
     */
    private int nInitialComplexDefinition;
    /**
     *  Constructor y protocolo operativo
     *
     *@param  strName      Nombre de la estructura
     *@param  bRepeatable  Es repetible la estructura
     *@param  bMandatory   Es mandatoria la estructura
     */
    protected Data(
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

      // This order fixes the getter offsets: id 0, cod 1, correo 2, correo_solicitante 3, nodo 4.
      // Inserting or reordering a field shifts every getter after it. For example, a new field at
      // position 2 would make getCorreo read correo_solicitante.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
        {
        new ExchangeVariable_String
        (
          "id",
          "Corresponde al identificador del informe en la tabla CENBDT_INFORME_PLANTILLA campo COD_INFORME_PLANTILLA."
        ),
        new ExchangeVariable_String
        (
          "cod",
          "Corresponde al cÃ³digo, que serÃ¡ Ãºnico, del informe en la tabla CENBDT_INFORME_PLANTILLA campo CODIGO."
        ),
        new ExchangeVariable_String
        (
          "correo",
          "Correos separados por ,. No obligatorio"
        ),
        new ExchangeVariable_String
        (
          "correo_solicitante",
          "Correo del solicitante"
        ),
        new ExchangeVariable_Long
        (
          "nodo",
          "Id secuencial elementos del nodo parametrizado en CENBDT_INF_PLAN_CORREOS con los correos. No obligatorio"
        )
        };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


      // ListCriterios is counted from the complex index, which is separate from the simple-field
      // index, so it sits at complex offset 0.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
        {
          new ListCriterios()
        };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

    }
    /**
     *  Constructor por defecto.
     *  Invoca al otro constructor ubicando el nombre y el estatus de repetitividad
     *    y fija como arranger un StructureArrangerNudeImpl2 sobre esta estructura.
     */
    public Data()
    {
      this
      (
        "data",
        false,
        false
      );

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    /**
     *  Getter de elemento control-lista
     *
     *@return         dato del tipo ListCriterios
     *@exception      InvalidRequest: Excepcion lanzada desde este metodo
     */
    public ListCriterios getListCriterios() throws InvalidRequest
    {
      return (ListCriterios) ((ListCriterios) readFinalStructureForRead(nInitialComplexDefinition + 0)
        .readInstance(0));
    }
    /**
     *  Verificador de elemento control-lista
     *
     *@return         TRUE si existe el control. FALSE en caso contrario
     */
    public boolean existsListCriterios()
    {
      boolean bExists;
      try
      {
        bExists = (getListCriterios() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }
    public String getId() throws InvalidRequest
    {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public boolean existsId()
    {
      boolean bExists;
      try
      {
        bExists = (getId() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }
    public String getCod() throws InvalidRequest
    {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
}
    public boolean existsCod()
    {
      boolean bExists;
      try
      {
        bExists = (getCod() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }

    /**
     * correo carries several addresses in one string, separated by commas. This getter returns it
     * as one unsplit string.
     */
    public String getCorreo() throws InvalidRequest
    {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    public boolean existsCorreo()
    {
      boolean bExists;
      try
      {
        bExists = (getCorreo() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }
    public String getCorreoSolicitante() throws InvalidRequest
    {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
    public boolean existsCorreoSolicitante()
    {
      boolean bExists;
      try
      {
        bExists = (getCorreoSolicitante() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }
    /**
     * nodo is declared as ExchangeVariable_Long, hence the cast to Long. existsNodo treats a null
     * result as absent.
     */
    public Long getNodo() throws InvalidRequest
    {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
    public boolean existsNodo()
    {
      boolean bExists;
      try
      {
        bExists = (getNodo() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }


    /**
     * A non-repeatable wrapper whose only child, C, is repeatable. Entries are reached by count
     * and index, not by a single getter.
     */
    public static class ListCriterios
      extends
        ExchangeStructure3
    {
      private int nInitialComplexDefinition;
      protected ListCriterios(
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


        ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
          {
            new C()
          };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

      }
      public ListCriterios()
      {
        this
        (
          "ListCriterios",
          false,
          false
        );

        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Gives how many c entries were read. Valid indexes for getC run from 0 to this count minus
       * one.
       */
      public int getCCount() throws InvalidRequest
      {
        return readFinalStructureForRead(nInitialComplexDefinition + 0)
          .readInstanceCount();
      }
      public C getC(int nIndex) throws InvalidRequest
      {
        return
          ((C) readFinalStructureForRead(nInitialComplexDefinition + 0)
          .readInstance(nIndex));
      }
      /**
       * Tests the count rather than a null instance because C is a list. An empty list reports
       * false, and so does an InvalidRequest.
       */
      public boolean existsC()
      {
        boolean bExists;
        try
        {
          bExists = (getCCount() > 0);
        }
        catch (InvalidRequest ex)
        {
          bExists = false;
        }

        return bExists;
      }


      /**
       * One criterion. It is built repeatable, so ListCriterios may hold zero or more of them.
       */
      public static class C
        extends
          ExchangeStructure3
      {

        /**
         *  Indice en el arreglo de campos para el campo valor
         */
        private int nInitialField;
        protected C(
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

          // C registers its value with appendFields instead of appendSimpleDefinitions. getValor
          // therefore reads from fields, not simpleDefinitions, and the two must stay paired.
          ExchangeVariable[] fields = new ExchangeVariable[1];
          fields[0] = new ExchangeVariable_String("valor", "Valor del criterio");
          nInitialField = appendFields(fields);
        }

        public C()
        {
          this
          (
            "c",
            true,
            false
          );

          writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public String getValor() throws InvalidRequest
        {
          return (String) readFieldValue(fields[nInitialField + 0], false);
        }

        public boolean existsValor()
        {
          boolean bExists;
          try
          {
            bExists = (getValor() != null);
          }
          catch (InvalidRequest ex)
          {
            bExists = false;
          }

          return bExists;
        }
      }

    }
  }


}
