/*
 * Describes the request that defines a table. The root defineTable holds one code element with the
 * table's descriptive attributes and any number of register elements, one per column. Each
 * register can in turn hold mods elements describing the operations allowed on that column. All
 * values are read as strings, including lengths, orders, decimal counts and flags, so callers must
 * parse them. Navigation is top down: getCode returns the first code instance, getRegisterCount
 * and getRegister(i) walk the columns, and getModsCount and getMods(i) walk a column's mods, with
 * each structure reading fields by fixed offsets from the start index its definitions received.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDefineTableRequest extends Request, IValidable {
  public Code getCode() throws InvalidRequest;

  public int getRegisterCount() throws InvalidRequest;

  public Register getRegister(int i) throws InvalidRequest;

  public static class __DefineTable__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __DefineTable__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Code is registered before Register, so code sits at offset 0 and register at offset 1; the
      // three root getters depend on that order.
      nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] { new Code(), new Register() });
    }

    public __DefineTable__() {
      this("defineTable", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Code getCode() throws InvalidRequest {
      // Returns only instance 0 of the code slot.
      return (Code)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

    public int getRegisterCount() throws InvalidRequest {
      // Counts the register instances in the request; use it to bound i in getRegister.
      return readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount();
    }

    public Register getRegister(int i) throws InvalidRequest {
      return (Register)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(i);
    }
  }

  public static class Code extends ExchangeStructure {
    /**
     * Holds the start index returned by appendFields; every getter below adds a fixed offset from
     * 0 to 11 that follows the array order.
     */
    private int nInitialField;

    protected Code(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Order matters because the getters address entries by position: with a start of 0, idtab is
      // 0, name_table 6, check_flag 9 and multilanguage 11, so inserting an entry shifts every
      // later getter.
      ExchangeVariable[] fields = { 
          new ExchangeVariable_String("idtab", "id de la tabla"),
          new ExchangeVariable_String("description", "descripcion de la tabla"),
          new ExchangeVariable_String("type_objet", "tipo de objeto donde se guardan los datos"),
          new ExchangeVariable_String("name_objet", "nombre del objeto donde se guardan los datos"),
          new ExchangeVariable_String("sub_modul", ""),
          new ExchangeVariable_String("sub_id", ""),
          new ExchangeVariable_String("name_table", "nombre de la tabla asociada"),
          new ExchangeVariable_String("modulo_propietario", "modulo propietario de la tabla"),
          new ExchangeVariable_String("method_dddw", "metodo para el campo metodo_desc en tabla descriptor"),
          new ExchangeVariable_String("check_flag", "flag 1/0 para el campo f_validacion en tabla descriptor"),
          new ExchangeVariable_String("optimist_lock", "optimist de la tabla"),
          new ExchangeVariable_String("multilanguage", "flag S/N para el campo MULTILANGUAGE en tabla descriptor")
        };
      // Code registers its values with appendFields, and its getters read them from the fields
      // array rather than from simpleDefinitions.
      nInitialField = appendFields(fields);
    }

    public Code() {
      // super receives false for both flags on this element.
      this("code", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getIdtab() throws InvalidRequest  {
      // The cast holds because every entry in this array is an ExchangeVariable_String.
      return (String)readFieldValue(fields[nInitialField+0], false);
    }

    public String getDescription() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+1], false);
    }

    public String getTypeObjet() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+2], false);
    }

    public String getNameObjet() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+3], false);
    }

    public String getSubModul() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+4], false);
    }

    public String getSubId() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+5], false);
    }

    public String getNameTable() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+6], false);
    }

    public String getModuloPropietario() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+7], false);
    }

    public String getMethodDddw() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+8], false);
    }

    public String getCheckFlag() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+9], false);
    }

    /**
     * optimist_lock is read as a String here, while the result structures in this package set
     * optimist_lock as a Long.
     */
    public String getOptimistLock() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+10], false);
    }

    public String getMultilanguage() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+11], false);
    }

  }

  public static class Register extends ExchangeStructure {
    /**
     * Register keeps two start indexes, one for its plain fields and one for its nested mods slot,
     * because it registers both kinds.
     */
    private int nInitialField;

    private int nInitialComplexDefinition;

    protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] fields = { 
          new ExchangeVariable_String("id_camp", "identificador del campo de la tabla"),
          new ExchangeVariable_String("name_camp", "nombre que identifica al campo dentro de la tabla"),
          new ExchangeVariable_String("des_camp", "descripcion del campo de la tabla"),
          new ExchangeVariable_String("long", "longitud que tendra el campo dentro de la tabla"),
          new ExchangeVariable_String("order", "orden que ocupara el campo dentro de la tabla"),
          new ExchangeVariable_String("type_data", "tipo de dato que almacenara el campo"),
          new ExchangeVariable_String("num_decimal", "numero de decimales en caso de que sea de tipo numerico"),
          new ExchangeVariable_String("query", "query + argumento para el campo decodifica en tabla campos"),
          new ExchangeVariable_String("vista", "vista para el campo decodifica_v en tabla campos"),
          new ExchangeVariable_String("optimist_lock_campo", "optimist del campo de la tabla")
        };
      nInitialField = appendFields(fields);
      // Fields are appended before the Mods definition; each getter uses only its own stored
      // index, so the two lists are addressed independently.
      nInitialComplexDefinition = appendComplexDefinitions(new ExchangeStructure[] { new Mods() });
    }

    public Register() {
      // Through the swapped constructor, super receives true as its second argument and false as
      // its third.
      this("register", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getIdCamp() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+0], false);
    }

    public String getNameCamp() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+1], false);
    }

    public String getDesCamp() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+2], false);
    }

    /**
     * Length, order and num_decimal come back as raw strings, and converting them to numbers is
     * left to the caller.
     */
    public String getLong() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+3], false);
    }

    public String getOrder() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+4], false);
    }

    public String getTypeData() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+5], false);
    }

    public String getNumDecimal() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+6], false);
    }

    public String getQuery() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+7], false);
    }

    public String getVista() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+8], false);
    }

    public String getOptimistLockCampo() throws InvalidRequest  {
      return (String)readFieldValue(fields[nInitialField+9], false);
    }

    public int getModsCount() throws InvalidRequest {
      // Counts the mods entries under this register; use it to bound i in getMods.
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }

    public Mods getMods(int i) throws InvalidRequest {
      return (Mods)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
    }

    /**
     * Each mods entry holds, as strings, a lock value, an operation type, the modules allowed to
     * act on the column and a report flag, read at offsets 0 to 3.
     */
    public static class Mods extends ExchangeStructure {
      private int nInitialField;

      protected Mods(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] fields = { 
            new ExchangeVariable_String("optimist_mto", "optimist del mantenimiento de la tabla"),
            new ExchangeVariable_String("type_operation", "tipo de operacion permitido a realizar sobre ese campo"),
            new ExchangeVariable_String("moduls", "modulos que pueden actuar sobre el campo"),
            new ExchangeVariable_String("informe", "si es posible sacar informes sobre el campo")
          };
        nInitialField = appendFields(fields);
      }

      public Mods() {
        // Through the swapped constructor, super receives true as its second argument and false as
        // its third.
        this("mods", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public String getOptimistMto() throws InvalidRequest  {
        return (String)readFieldValue(fields[nInitialField+0], false);
      }

      public String getTypeOperation() throws InvalidRequest  {
        return (String)readFieldValue(fields[nInitialField+1], false);
      }

      public String getModuls() throws InvalidRequest  {
        return (String)readFieldValue(fields[nInitialField+2], false);
      }

      public String getInforme() throws InvalidRequest  {
        return (String)readFieldValue(fields[nInitialField+3], false);
      }

    }

  }

}
