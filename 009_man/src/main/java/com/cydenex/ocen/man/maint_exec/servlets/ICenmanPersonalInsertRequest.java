/*
 * Declares the shape of an insert request: a root named cenman_personalInsert with two children, a
 * CenmanPersonal block of seventeen typed fields and a CenmanPersonalNodos block holding a
 * repeatable list of Nodo entries, each with one Long id. Each getter reads its value by position,
 * adding a fixed offset to the start index returned when the constructor appended its definitions,
 * and casts to the type declared at that position. The existsX methods call their getter and turn
 * a null result or an InvalidRequest into false, so callers can probe optional parts without
 * catching the exception; existsNodo instead tests the instance count. The root also carries a
 * Session that writeSession replaces and readSession returns.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface ICenmanPersonalInsertRequest extends isf.servlets.Request
  , isf.servlets.IValidable
{
  CenmanPersonal getCenmanPersonal() throws isf.servlets.InvalidRequest;
  boolean existsCenmanPersonal();

  CenmanPersonalNodos getCenmanPersonalNodos() throws isf.servlets.InvalidRequest;
  boolean existsCenmanPersonalNodos();

  static class CenmanPersonal extends isf.servlets.ExchangeStructure3
  {
    /**
     * Start index of this block's 17 field definitions in the inherited simpleDefinitions array;
     * getter offsets 0 to 16 are relative to it.
     */
    private int nInitialSimpleDefinition;

    protected CenmanPersonal(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      // Array position is the contract: the getters below read offsets 0 to 16 in exactly this
      // order, so inserting or reordering an entry shifts every later getter onto the wrong field
      // and its cast.
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{ new isf.servlets.ExchangeVariable_String("cod_personal", "COD_PERSONAL", true)
        , new isf.servlets.ExchangeVariable_String("nombre", "NOMBRE", true)
        , new isf.servlets.ExchangeVariable_Long("cod_contratista", "COD_CONTRATISTA")
        , new isf.servlets.ExchangeVariable_String("cod_equip_tbjo", "COD_EQUIP_TBJO")
        , new isf.servlets.ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true)
        , new isf.servlets.ExchangeVariable_String("cod_estado", "COD_ESTADO", true)
        , new isf.servlets.ExchangeVariable_String("cod_amb_pers", "COD_AMB_PERS", true)
        , new isf.servlets.ExchangeVariable_String("cod_servicio", "COD_SERV_EJEC", true)
        , new isf.servlets.ExchangeVariable_String("dni", "DNI")
        , new isf.servlets.ExchangeVariable_String("observaciones", "OBSERVACIONES")
        , new isf.servlets.ExchangeVariable_Long("id_tipo_tbjo", "ID_TIPO_TBJO")
        , new isf.servlets.ExchangeVariable_String("zona", "ZONA")
        , new isf.servlets.ExchangeVariable_Boolean("flg_soldador", "FLAG SOLDADOR")
        , new isf.servlets.ExchangeVariable_Boolean("flg_administrador", "FLAG ADMINISTRADOR")
        , new isf.servlets.ExchangeVariable_Boolean("flg_pda", "FLAG PDA")
        , new isf.servlets.ExchangeVariable_Boolean("flg_gest_doc_25k", "Flag gestión 25k")
        , new isf.servlets.ExchangeVariable_Boolean("flg_mod_ot", "Flag gestión modificar ot") };
      // appendSimpleDefinitions returns where this batch begins, and the getters index relative to
      // that stored value rather than from zero.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CenmanPersonal()
    {
      this("cenman_personal", false, false);
      // The no-argument constructor fixes the element name cenman_personal, non-repeatable and
      // non-mandatory, and attaches a StructureArrangerNudeImpl2; the root builds its child
      // through this constructor.
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    public String getCodPersonal() throws isf.servlets.InvalidRequest
    {
      // Offset 0 is cod_personal; the String cast matches its ExchangeVariable_String declaration.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * Returns false both when the value is null and when reading it throws InvalidRequest, so a
     * malformed field looks the same as an absent one.
     */
    public boolean existsCodPersonal()
    {
      try
      {
        return getCodPersonal() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getNombre() throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public boolean existsNombre()
    {
      try
      {
        return getNombre() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public Long getCodContratista() throws isf.servlets.InvalidRequest
    {
      // Offset 2 is declared as ExchangeVariable_Long, so this getter returns Long rather than
      // String.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public boolean existsCodContratista()
    {
      try
      {
        return getCodContratista() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getCodEquipTbjo() throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public boolean existsCodEquipTbjo()
    {
      try
      {
        return getCodEquipTbjo() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getCodCategoria() throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

    public boolean existsCodCategoria()
    {
      try
      {
        return getCodCategoria() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getCodEstado() throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

    public boolean existsCodEstado()
    {
      try
      {
        return getCodEstado() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getCodAmbPers() throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }

    public boolean existsCodAmbPers()
    {
      try
      {
        return getCodAmbPers() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getCodServicio() throws isf.servlets.InvalidRequest
    {
      // Offset 7 is the entry whose second argument is COD_SERV_EJEC; the getter name follows its
      // first argument, cod_servicio.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }

    public boolean existsCodServicio()
    {
      try
      {
        return getCodServicio() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getDni() throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }

    public boolean existsDni()
    {
      try
      {
        return getDni() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getObservaciones() throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
    }

    public boolean existsObservaciones()
    {
      try
      {
        return getObservaciones() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public Long getIdTipoTbjo() throws isf.servlets.InvalidRequest
    {
      // Offset 10 is the second Long entry, so the cast here is to Long.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
    }

    public boolean existsIdTipoTbjo()
    {
      try
      {
        return getIdTipoTbjo() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public String getZona() throws isf.servlets.InvalidRequest
    {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
    }

    public boolean existsZona()
    {
      try
      {
        return getZona() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public Boolean getFlgSoldador() throws isf.servlets.InvalidRequest
    {
      // Offsets 12 to 16 are ExchangeVariable_Boolean entries, returned as boxed Boolean so that
      // null stays distinguishable from false.
      return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
    }

    public boolean existsFlgSoldador()
    {
      try
      {
        return getFlgSoldador() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public Boolean getFlgAdministrador() throws isf.servlets.InvalidRequest
    {
      return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
    }

    public boolean existsFlgAdministrador()
    {
      try
      {
        return getFlgAdministrador() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public Boolean getFlgPda() throws isf.servlets.InvalidRequest
    {
      return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
    }

    public boolean existsFlgPda()
    {
      try
      {
        return getFlgPda() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public Boolean getFlgGestDoc25k() throws isf.servlets.InvalidRequest
    {
      return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
    }

    public boolean existsFlgGestDoc25k()
    {
      try
      {
        return getFlgGestDoc25k() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public Boolean getFlgModOt() throws isf.servlets.InvalidRequest
    {
      // Offset 16 is the last entry in the array; a field appended after it would need offset 17.
      return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
    }

    public boolean existsFlgModOt()
    {
      try
      {
        return getFlgModOt() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }
  }

  static class CenmanPersonalNodos extends isf.servlets.ExchangeStructure3
  {
    /**
     * Start index of the single Nodo definition in the inherited complexDefinitions array.
     */
    private int nInitialComplexDefinition;

    protected CenmanPersonalNodos(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      // Only Nodo is registered here; it is repeatable, so the count and indexed getters below
      // address its instances.
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{ new Nodo() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public CenmanPersonalNodos()
    {
      this("cenman_personal_nodos", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    public int getNodoCount() throws isf.servlets.InvalidRequest
    {
      // Pair with getNodo by looping n from 0 up to, but not including, this count.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public Nodo getNodo(int n) throws isf.servlets.InvalidRequest
    {
      return (Nodo)((Nodo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
    }

    /**
     * Unlike the other exists methods, this tests the count, so an empty list and a read failure
     * both give false.
     */
    public boolean existsNodo()
    {
      try
      {
        return getNodoCount() > 0;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public static class Nodo extends isf.servlets.ExchangeStructure3
    {
      /**
       * Start index of Nodo's single field, id_secuencial_elementos, used at offset 0.
       */
      private int nInitialSimpleDefinition;

      protected Nodo(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{ new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true) };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Nodo()
      {
        // Nodo passes repeatable and mandatory as true, true, unlike the other structures in this
        // file, which pass false, false.
        this("nodo", true, true);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      public Long getIdSecuencialElementos() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public boolean existsIdSecuencialElementos()
      {
        try
        {
          return getIdSecuencialElementos() != null;
        }
        catch (isf.servlets.InvalidRequest ex)
        {
          return false;
        }
      }
    }

  }

  static class __CenmanPersonalInsert__ extends isf.servlets.ExchangeStructure3
  {
    /**
     * Start index of the two child definitions: offset 0 is CenmanPersonal, offset 1 is
     * CenmanPersonalNodos.
     */
    private int nInitialComplexDefinition;
    /**
     * Held by each instance; writeSession replaces it for that instance only. The anonymous
     * subclass makes initialValue return a new plain Session.
     */
    isf.servlets.Session SESSION = new isf.servlets.Session()
    {
      protected isf.servlets.Session initialValue()
      {
        return new isf.servlets.Session();
      }
    };

    protected __CenmanPersonalInsert__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      // The order here fixes the offsets used by getCenmanPersonal (0) and getCenmanPersonalNodos
      // (1).
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{ new CenmanPersonal(), new CenmanPersonalNodos() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenmanPersonalInsert__()
    {
      this("cenman_personalInsert", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }

    void writeSession(isf.servlets.Session session)
    {
      // Package-private like readSession, so only code in this package can swap the session; a
      // null argument is stored as is and readSession then returns null.
      SESSION = session;
    }

    isf.servlets.Session readSession()
    {
      return SESSION;
    }

    public CenmanPersonal getCenmanPersonal() throws isf.servlets.InvalidRequest
    {
      // Reads only instance 0 of the first child, which is declared non-repeatable.
      return (CenmanPersonal)((CenmanPersonal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }

    public boolean existsCenmanPersonal()
    {
      try
      {
        return getCenmanPersonal() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }

    public CenmanPersonalNodos getCenmanPersonalNodos() throws isf.servlets.InvalidRequest
    {
      return (CenmanPersonalNodos)((CenmanPersonalNodos)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
    }

    /**
     * True when the nodes block itself is present, even if it holds no Nodo; call existsNodo on
     * the result to test for entries.
     */
    public boolean existsCenmanPersonalNodos()
    {
      try
      {
        return getCenmanPersonalNodos() != null;
      }
      catch (isf.servlets.InvalidRequest ex)
      {
        return false;
      }
    }
  }

}
