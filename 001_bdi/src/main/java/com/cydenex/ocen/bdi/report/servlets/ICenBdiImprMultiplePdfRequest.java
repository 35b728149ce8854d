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
 * Request to print several PDFs: an opciones block with header text, and a documentos list. Each
 * repeatable documento entry carries ruta, id_docum, two 0/1 flags and an http child.
 */
public interface ICenBdiImprMultiplePdfRequest
   extends
      Request,
      IValidable
{

  /**
   *  Getter a un elemento estructura perteneciente a su complex element padre
   *
   *@return         ExchangeStructure dato de tipo Opciones
   *@exception      InvalidRequest: Excepcion lanzada desde esta clase
   */
  public Opciones getOpciones() throws InvalidRequest;

  /**
   *  Verificacion a un elemento estructura perteneciente a su complex element padre
   *
   *@return         TRUE si existe el elemento en el control. FALSE si no
   */
  public boolean existsOpciones();
  /**
   *  Getter a un elemento estructura perteneciente a su complex element padre
   *
   *@return         ExchangeStructure dato de tipo Documentos
   *@exception      InvalidRequest: Excepcion lanzada desde esta clase
   */
  public Documentos getDocumentos() throws InvalidRequest;

  /**
   *  Verificacion a un elemento estructura perteneciente a su complex element padre
   *
   *@return         TRUE si existe el elemento en el control. FALSE si no
   */
  public boolean existsDocumentos();

  /**
   *  Representa una estructura sin estructuras simples propias, pero con todos sus descendientes.
   *
   */
  public static class __CenBdiImprMultiplePdf__
    extends
    ExchangeStructure3
  {
    /**
     *  Indice de la estructura compleja
     */
    private int nInitialComplexDefinition;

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
    protected __CenBdiImprMultiplePdf__(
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

      // This order fixes the offsets: getOpciones reads offset 0 and getDocumentos offset 1.
      // Swapping these entries would make each getter's cast meet the other type and throw
      // ClassCastException.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
        {
          new Opciones(),
          new Documentos()
        };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    /**
     *  Constructor por defecto.
     *  Invoca al otro constructor ubicando el nombre y el estatus de repetitividad
     *    y fija como arranger un StructureArrangerNudeImpl2 sobre esta estructura.
     */
    public __CenBdiImprMultiplePdf__()
    {
      this
      (
        "CenBdiImprMultiplePdf",
        false,
        false
      );

      // The arranger is set only after the other constructor has appended both children. The
      // protected constructor sets none.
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
     *  Getter de elemento
     *
     *@return         ExchangeStructure dato del tipo Opciones
     *@exception      InvalidRequest: Excepcion lanzada desde este metodo
     */
    public Opciones getOpciones() throws InvalidRequest
    {
      // readInstance(0) takes the first instance, which is the only one because Opciones is built
      // non-repeatable.
      return (Opciones) ((Opciones) readFinalStructureForRead(nInitialComplexDefinition + 0)
        .readInstance(0));
    }
    /**
     *  Verificador de elemento
     *
     *@return         TRUE si existe el elemento. FALSE en caso contrario
     */
    public boolean existsOpciones()
    {
      // InvalidRequest is folded into false, so a missing opciones block and a failed read look
      // the same.
      boolean bExists;
      try
      {
        bExists = (getOpciones() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }

    /**
     *  Getter de elemento
     *
     *@return         ExchangeStructure dato del tipo Documentos
     *@exception      InvalidRequest: Excepcion lanzada desde este metodo
     */
    public Documentos getDocumentos() throws InvalidRequest
    {
      return (Documentos) ((Documentos) readFinalStructureForRead(nInitialComplexDefinition + 1)
        .readInstance(0));
    }
    /**
     *  Verificador de elemento
     *
     *@return         TRUE si existe el elemento. FALSE en caso contrario
     */
    public boolean existsDocumentos()
    {
      boolean bExists;
      try
      {
        bExists = (getDocumentos() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }

  }

  /**
   *  Representa una estructura con estructuras simples propias y sin descendientes.
   *
   */
  public static class Opciones
    extends
    ExchangeStructure3
  {

    /**
     *  Indice de la estructura sencillas
     */
    private int nInitialSimpleDefinition;
    /**
     *  Constructor y protocolo operativo
     *
     *@param  strName      Nombre de la estructura
     *@param  bRepeatable  Es repetible la estructura
     *@param  bMandatory   Es mandatoria la estructura
     */
    protected Opciones(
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

      // Here cabecera is the header text itself, a String. Documento declares its own cabecera as
      // a Long 0/1 flag, and the two must not be confused.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
        {
        new ExchangeVariable_String
        (
          "cabecera",
          "texto de la cabecera"
        )
        };

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

    }
    /**
     *  Constructor por defecto.
     *  Invoca al otro constructor ubicando el nombre y el estatus de repetitividad
     *    y fija como arranger un StructureArrangerNudeImpl2 sobre esta estructura.
     */
    public Opciones()
    {
      this
      (
        "opciones",
        false,
        false
      );

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    /**
     *  Getter de elemento
     *
     *@return         String dato del tipo Cabecera
     *@exception      InvalidRequest: Excepcion lanzada desde este metodo
     */
    public String getCabecera() throws InvalidRequest
    {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    /**
     *  Verificador de elemento
     *
     *@return         TRUE si existe el elemento. FALSE en caso contrario
     */
    public boolean existsCabecera()
    {
      boolean bExists;
      try
      {
        bExists = (getCabecera() != null);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }
  }

  /**
   *  Representa una estructura sin estructuras simples propias, pero con todos sus descendientes.
   *
   */
  public static class Documentos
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
     *@param  strName      Nombre de la estructura
     *@param  bRepeatable  Es repetible la estructura
     *@param  bMandatory   Es mandatoria la estructura
     */
    protected Documentos(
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

      // Documento is repeatable, so this single definition stands for the whole list. Entries are
      // read by index through getDocumento.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
        {
          new Documento()
        };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

    }
    /**
     *  Constructor por defecto.
     *  Invoca al otro constructor ubicando el nombre y el estatus de repetitividad
     *    y fija como arranger un StructureArrangerNudeImpl2 sobre esta estructura.
     */
    public Documentos()
    {
      this
      (
        "documentos",
        false,
        false
      );

      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    /**
     *  Numero de elementos del control-lista
     *
     *@return         numero de elementos del tipo Documento
     *@exception      InvalidRequest: Excepcion lanzada desde este metodo
     */
    public int getDocumentoCount() throws InvalidRequest
    {
      // Valid indexes for getDocumento run from 0 to this count minus one. An empty list gives 0.
      return readFinalStructureForRead(nInitialComplexDefinition + 0)
        .readInstanceCount();
    }
    /**
     *  Getter de elemento control-lista
     *
     *@return       dato del tipo Documento
     *@exception    InvalidRequest: Excepcion lanzada desde este metodo
     */
    public Documento getDocumento(int nIndex) throws InvalidRequest
    {
      return
        ((Documento) readFinalStructureForRead(nInitialComplexDefinition + 0)
        .readInstance(nIndex));
    }
    /**
     *  Verificador de elemento control-lista
     *
     *@return         TRUE si existe el control. FALSE en caso contrario
     */
    public boolean existsDocumento()
    {
      boolean bExists;
      try
      {
        // Checks the count because documento is a list. Zero entries and an InvalidRequest both
        // report false.
        bExists = (getDocumentoCount() > 0);
      }
      catch (InvalidRequest ex)
      {
        bExists = false;
      }

      return bExists;
    }

    /**
     * One document to print. It has its own simple and complex indexes, each counted separately
     * from zero offsets.
     */
    public static class Documento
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
      protected Documento(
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

        // This order fixes the offsets: ruta 0, id_docum 1, cabecera 2, numero_pagina 3. Http is
        // counted on the separate complex index at offset 0.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
          {
          new ExchangeVariable_String
          (
            "ruta",
            "con la ruta al documento"
          ),
          new ExchangeVariable_Long
          (
            "id_docum",
            "con el id_docum"
          ),
          new ExchangeVariable_Long
          (
            "cabecera",
            "1 o 0 para indicar si se pone la cabecera"
          ),
          new ExchangeVariable_Long
          (
            "numero_pagina",
            "1 o 0 para indicar si se pone el num de pag"
          )
          };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
        {
            new Http()
        };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

      }

      /**
       *  Constructor por defecto.
       *  Invoca al otro constructor ubicando el nombre y el estatus de repetitividad
       *    y fija como arranger un StructureArrangerNudeImpl2 sobre esta estructura.
       */
      public Documento()
      {

        // Passing true makes documento the only repeatable level in this request. Every other
        // structure here passes false.
        this
        (
          "documento",
          true,
          false
        );



        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       *  Getter de elemento
       *
       *@return         ExchangeStructure dato del tipo Http
       *@exception      InvalidRequest: Excepcion lanzada desde este metodo
       */
      public Http getHttp() throws InvalidRequest
      {
        // Http is non-repeatable, so readInstance(0) returns its only instance.
        return (Http) ((Http) readFinalStructureForRead(nInitialComplexDefinition + 0)
          .readInstance(0));
      }
      /**
       *  Verificador de elemento
       *
       *@return         TRUE si existe el elemento. FALSE en caso contrario
       */
      public boolean existsHttp()
      {
        boolean bExists;
        try
        {
          bExists = (getHttp() != null);
        }
        catch (InvalidRequest ex)
        {
          bExists = false;
        }

        return bExists;
      }

      /**
       *  Getter de elemento
       *
       *@return         String dato del tipo Ruta
       *@exception      InvalidRequest: Excepcion lanzada desde este metodo
       */
      public String getRuta() throws InvalidRequest
      {
        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }
      /**
       *  Verificador de elemento
       *
       *@return         TRUE si existe el elemento. FALSE en caso contrario
       */
      public boolean existsRuta()
      {
        boolean bExists;
        try
        {
          bExists = (getRuta() != null);
        }
        catch (InvalidRequest ex)
        {
          bExists = false;
        }

        return bExists;
      }
      /**
       *  Getter de elemento
       *
       *@return         Long dato del tipo IdDocum
       *@exception      InvalidRequest: Excepcion lanzada desde este metodo
       */
      public Long getIdDocum() throws InvalidRequest
      {
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      /**
       *  Verificador de elemento
       *
       *@return         TRUE si existe el elemento. FALSE en caso contrario
       */
      public boolean existsIdDocum()
      {
        boolean bExists;
        try
        {
          bExists = (getIdDocum() != null);
        }
        catch (InvalidRequest ex)
        {
          bExists = false;
        }

        return bExists;
      }

      /**
       *  Getter de elemento
       *
       *@return         Long dato del tipo Cabecera
       *@exception      InvalidRequest: Excepcion lanzada desde este metodo
       */
      public Long getCabecera() throws InvalidRequest
      {
        // Returns the flag as a Long. Its description allows 1 or 0, but nothing here restricts it
        // to those values.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }
      /**
       *  Verificador de elemento
       *
       *@return         TRUE si existe el elemento. FALSE en caso contrario
       */
      public boolean existsCabecera()
      {
        boolean bExists;
        try
        {
          bExists = (getCabecera() != null);
        }
        catch (InvalidRequest ex)
        {
          bExists = false;
        }

        return bExists;
      }
      /**
       *  Getter de elemento
       *
       *@return         Long dato del tipo NumeroPagina
       *@exception      InvalidRequest: Excepcion lanzada desde este metodo
       */
      public Long getNumeroPagina() throws InvalidRequest
      {
        // Same 0/1 convention as cabecera, with no restriction applied here.
        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }
      /**
       *  Verificador de elemento
       *
       *@return         TRUE si existe el elemento. FALSE en caso contrario
       */
      public boolean existsNumeroPagina()
      {
        boolean bExists;
        try
        {
          bExists = (getNumeroPagina() != null);
        }
        catch (InvalidRequest ex)
        {
          bExists = false;
        }

        return bExists;
      }


      /**
       * A child of one documento that gives a URL and the extension of the file that URL produces.
       */
      public static class Http
        extends
          ExchangeStructure3
      {
        /**
         *  Indice de la estructura sencillas
         */
        private int nInitialSimpleDefinition;
        /**
         *  Constructor y protocolo operativo
         *
         *@param  strName      Nombre de la estructura
         *@param  bRepeatable  Es repetible la estructura
         *@param  bMandatory   Es mandatoria la estructura
         */
        protected Http(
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

          // This order fixes the offsets: url 0, extension 1.
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
              {
              new ExchangeVariable_String
              (
                "url",
                "con la url"
              ),
              new ExchangeVariable_String
              (
                "extension",
                "con la extensión del fichero generado por la url"
              )
              };

          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        /**
         *  Constructor por defecto.
         *  Invoca al otro constructor ubicando el nombre y el estatus de repetitividad
         *    y fija como arranger un StructureArrangerNudeImpl2 sobre esta estructura.
         */
        public Http()
        {
          this
          (
            "http",
            false,
            false
          );

          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         *  Getter de elemento
         *
         *@return         String dato
         *@exception      InvalidRequest: Excepcion lanzada desde este metodo
         */
        public String getUrl() throws InvalidRequest
        {
          return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        /**
         *  Verificador de elemento
         *
         *@return         TRUE si existe el elemento. FALSE en caso contrario
         */
        public boolean existsUrl()
        {
          // InvalidRequest is folded into false, so a missing url and a failed read look the same.
          boolean bExists;
          try
          {
            bExists = (getUrl() != null);
          }
          catch (InvalidRequest ex)
          {
            bExists = false;
          }

          return bExists;
        }
        /**
         *  Getter de elemento
         *
         *@return         String dato
         *@exception      InvalidRequest: Excepcion lanzada desde este metodo
         */
        public String getExtension() throws InvalidRequest
        {
          return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        /**
         *  Verificador de elemento
         *
         *@return         TRUE si existe el elemento. FALSE en caso contrario
         */
        public boolean existsExtension()
        {
          boolean bExists;
          try
          {
            bExists = (getExtension() != null);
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
