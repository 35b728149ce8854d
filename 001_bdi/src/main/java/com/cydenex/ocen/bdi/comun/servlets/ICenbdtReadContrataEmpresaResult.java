/*
 * Describes the result of reading one contractor company record and lets a handler fill it in. The
 * root structure registers four part templates in a fixed order: the company, then codes,
 * delegations and BDI elements. It keeps the index where they start, and its methods reach each
 * part by adding offsets 0 to 3 to that index. Each part class registers its typed variables the
 * same way, and each setter writes one variable by offset and then refreshes it. Array order and
 * setter offsets must stay aligned, or values land in the wrong part or field.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Callers fill the result through these operations: one setter for the company part and add/remove
 * pairs for the three list parts, each able to throw InvalidResult.
 */
public interface ICenbdtReadContrataEmpresaResult extends Result, IValidable {

  // ESTRUCTURA CENBDT_CONTRATA_EMPRESA

  void setCenbdtContrataEmpresa(CenbdtContrataEmpresa cenbdt_contrata_empresa) throws InvalidResult;

  // ESTRUCTURA CENBDT_CONTRATA_CODIGOS

  void addCenbdtContrataCodigos(CenbdtContrataCodigos cenbdt_contrata_codigos) throws InvalidResult;

  /**
   * numReg picks which previously added codes entry to drop; how it is counted is decided by
   * removeInstance.
   */
  void removeCenbdtContrataCodigos(int numReg) throws InvalidResult;

  // ESTRUCTURA CENBDT_CONTRATA_DELEGACION

  void addCenbdtContrataDelegacion(CenbdtContrataDelegacion cenbdt_contrata_delegacion) throws InvalidResult;

  /**
   * Same contract as the codes removal, applied to the delegation list.
   */
  void removeCenbdtContrataDelegacion(int numReg) throws InvalidResult;

  // ESTRUCTURA CENBDT_CONTRATA_ELEM_BDI

  void addCenbdtContrataElemBdi(CenbdtContrataElemBdi cenbdt_contrata_elem_bdi) throws InvalidResult;

  /**
   * Same contract again, applied to the BDI element list.
   */
  void removeCenbdtContrataElemBdi(int numReg) throws InvalidResult;

  // INTERFAZ PRINCIPAL

  static class __CenbdtReadContrataEmpresa__ extends ExchangeStructure {
    /**
     * Base index where this structure's four part templates begin among its complex definitions;
     * each method adds a fixed offset from 0 to 3 to it.
     */
    private int nInitialComplexDefinition;
    /**
     * Builds and registers the part templates; the public no-argument constructor supplies the
     * name and flags.
     */
    protected __CenbdtReadContrataEmpresa__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Example for an global exchange with multiple complex  definitions (with or without complex definition)

      ExchangeStructure[] complexDefinitions = {
        new CenbdtContrataEmpresa()
        , new CenbdtContrataCodigos()
        , new CenbdtContrataDelegacion()
        , new CenbdtContrataElemBdi()
      };
      // The templates are registered in array order, and the returned value becomes the base
      // index. For example, a return of 0 puts the company at slot 0 and BDI elements at slot 3.
      // Inserting a new entry before the delegation template would shift every later slot by one,
      // so each offset in the methods below would need the same shift.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }


    /**
     * Names the root structure and passes false for both flags, then attaches the arranger only
     * after this(...) has registered all four templates.
     */
    public __CenbdtReadContrataEmpresa__() {
      this("cenbdt_read_contrata_empresa", false, false);

      // Write arranger example for multiple complex definitions
      // without complex definitions the simplest is write arranger named StructureArrangerNudeImpl

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * The company part sits at offset 0.
     */
    public void setCenbdtContrataEmpresa(CenbdtContrataEmpresa cenbdt_contrata_empresa) throws InvalidResult {
      // The three list parts go through addInstance and removeInstance, but the company part is
      // written through writeOnlyInstance.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(cenbdt_contrata_empresa);
      // complexDefinitions here is the inherited field, since the constructor's local array of
      // that name is out of scope. The update uses the same offset as the write above so it
      // refreshes the part that was just changed.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Codes entries sit at offset 1, the second template in the constructor's array.
     */
    public void addCenbdtContrataCodigos(CenbdtContrataCodigos cenbdt_contrata_codigos) throws InvalidResult {
      // Each call appends one more codes instance; nothing here checks for duplicates.
      readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(cenbdt_contrata_codigos);
      // Refreshes the codes part after the append, mirroring the company setter's
      // write-then-update order.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
    }

    /**
     * Removes one codes instance at offset 1, the same slot addCenbdtContrataCodigos appends to.
     */
    public void removeCenbdtContrataCodigos(int numReg) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(numReg);
      // The refresh runs even after a removal so the part reflects its new instance count.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
    }

    /**
     * Delegation entries sit at offset 2, the third template in the constructor's array.
     */
    public void addCenbdtContrataDelegacion(CenbdtContrataDelegacion cenbdt_contrata_delegacion) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 2).addInstance(cenbdt_contrata_delegacion);
      // The update offset must match the write offset of 2 on the previous line.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
    }

    /**
     * Removes one delegation instance; an invalid numReg surfaces however removeInstance reports
     * it, possibly as InvalidResult.
     */
    public void removeCenbdtContrataDelegacion(int numReg) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 2).removeInstance(numReg);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
    }

    /**
     * BDI element entries sit at offset 3, the last of the four templates.
     */
    public void addCenbdtContrataElemBdi(CenbdtContrataElemBdi cenbdt_contrata_elem_bdi) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 3).addInstance(cenbdt_contrata_elem_bdi);
      // Same write-then-update order as the other list parts.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
    }

    /**
     * Removes one BDI element instance at offset 3.
     */
    public void removeCenbdtContrataElemBdi(int numReg) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 3).removeInstance(numReg);
      // Refreshes the BDI element part after the removal.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
    }

  }

  // ESTRUCTURA CENBDT_CONTRATA_EMPRESA

  static class CenbdtContrataEmpresa extends ExchangeStructure {
    /**
     * Base index of the company's variables; the setters add offsets 0 to 7, in the order of the
     * array built in the constructor.
     */
    private int nInitialSimpleDefinition;
    /**
     * Registers the eight company variables; the public constructor supplies the name and flags.
     */
    protected CenbdtContrataEmpresa(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Example for an exchange with multiple simple definitios

      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long("cod_contrata", "Identificador de la tabla CENBDT_CONTRATA_EMPRESA", true)
        , new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_CONTRATA_EMPRESA", true)
        , new ExchangeVariable_String("emp_des_contrata", "Descripción del contratista")
        , new ExchangeVariable_String("emp_razon_social", "Razón Social del contratista")
        , new ExchangeVariable_String("emp_cif", "CIF del contratista")
        , new ExchangeVariable_Long("cod_del_inicial", "Código de la delegación por defecto")
        , new ExchangeVariable_Long("flag_proveedor", "Flag proveedor de materiales")
        , new ExchangeVariable_String("divisa", "Divisa")
      };
      // The returned base is combined with each setter's offset. For example, setDivisa uses base
      // + 7, which is the eighth entry, "divisa". Reordering the array without changing the
      // offsets would send values to the wrong variable.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Passes false for both flags, while the three list part classes pass true as their third
     * argument.
     */
    public CenbdtContrataEmpresa() {
      this("cenbdt_contrata_empresa", false, false);

      // Write arranger example for multiple simple definitions
      // without simple definitions the simplest is write arranger named StructureArrangerNudeImpl

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Each setter writes its value and then calls updateSimpleStructure with the same definition.
     * The Long is passed through unchanged, so a null reaches writeFieldValueObj as is.
     */
    public void setCodContrata(Long cod_contrata) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_contrata);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    /**
     * Offset 1 is the optimist_lock variable, the second array entry.
     */
    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

    /**
     * Offset 2 is the first String variable in this structure.
     */
    public void setEmpDesContrata(String emp_des_contrata) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], emp_des_contrata);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
    }

    public void setEmpRazonSocial(String emp_razon_social) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], emp_razon_social);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
    }

    /**
     * Offset 4 is emp_cif.
     */
    public void setEmpCif(String emp_cif) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], emp_cif);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
    }

    /**
     * Offset 5 is cod_del_inicial, a Long like the first two variables.
     */
    public void setCodDelInicial(Long cod_del_inicial) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], cod_del_inicial);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
    }

    /**
     * This setter alone takes a primitive long, so callers cannot pass null for this field.
     */
    public void setFlagProveedor(long flag_proveedor) throws InvalidResult {
      // The primitive is boxed into a Long before writing, matching the ExchangeVariable_Long
      // declared at offset 6.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], new Long(flag_proveedor));
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
    }

    /**
     * Offset 7 is the last of the eight company variables.
     */
    public void setDivisa(String divisa) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], divisa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
    }

  }

  // ESTRUCTURA CENBDT_CONTRATA_CODIGOS

  static class CenbdtContrataCodigos extends ExchangeStructure {
    /**
     * Base index of the codes variables, with offsets 0 to 3 following the constructor's array.
     */
    private int nInitialSimpleDefinition;
    protected CenbdtContrataCodigos(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Example for an exchange with multiple simple definitios

      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long("cod_contrata", "Identificador del contratista", true)
        , new ExchangeVariable_String("tipo_externo", "Tipo de código externo del contratista", true)
        , new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_CONTRATA_CODIGOS", true)
        , new ExchangeVariable_String("cod_externo", "Código externo del contratista")
      };
      // Four variables are registered, so base + 3 (cod_externo) is the highest offset used here.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CenbdtContrataCodigos() {
      // The flags are false and true here, the same pattern used by the delegation and BDI element
      // parts and different from the company part.
      this("cenbdt_contrata_codigos", false, true);

      // Write arranger example for multiple simple definitions
      // without simple definitions the simplest is write arranger named StructureArrangerNudeImpl

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * In this structure cod_contrata is at offset 0; in the delegation structure the same name is
     * at offset 2, so offsets cannot be copied between classes.
     */
    public void setCodContrata(Long cod_contrata) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_contrata);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    /**
     * Offset 1 is tipo_externo, a String.
     */
    public void setTipoExterno(String tipo_externo) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], tipo_externo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

    /**
     * Offset 2 is optimist_lock here, while in the company structure it is offset 1.
     */
    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
    }

    /**
     * Offset 3 is the last codes variable.
     */
    public void setCodExterno(String cod_externo) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], cod_externo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
    }

  }

  // ESTRUCTURA CENBDT_CONTRATA_DELEGACION

  static class CenbdtContrataDelegacion extends ExchangeStructure {
    /**
     * Base index of the delegation's nineteen variables; the setters use offsets 0 to 18.
     */
    private int nInitialSimpleDefinition;
    protected CenbdtContrataDelegacion(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Example for an exchange with multiple simple definitios

      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long("cod_delegacion", "Identificador de la tabla CENBDT_CONTRATA_DELEGACION", true)
        , new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_CONTRATA_DELEGACION", true)
        , new ExchangeVariable_Long("cod_contrata", "Identificador del contratista", true)
        , new ExchangeVariable_String("cod_tipo_contrata", "Tipo contratas de la delegación")
        , new ExchangeVariable_String("del_des_contrata", "Descripción de la delegación")
        , new ExchangeVariable_String("del_direccion", "Dirección de la delegación")
        , new ExchangeVariable_String("del_provincia", "Provincia de la delegación")
        , new ExchangeVariable_String("del_cp", "Código Postal de la delegación")
        , new ExchangeVariable_String("del_telefono", "Teléfono de la delegación")
        , new ExchangeVariable_String("del_fax", "FAX de la delegación")
        , new ExchangeVariable_String("del_email", "Email de la delegación")
        , new ExchangeVariable_String("del_contacto", "Contacto de la delegación")
        , new ExchangeVariable_String("del_estado", "Estado de la delegación")
        , new ExchangeVariable_String("del_estado_obs", "Observaciones del estado de la delegación")
        , new ExchangeVariable_String("del_observaciones", "Observaciones de la delegación")
        , new ExchangeVariable_String("actividad", "Actividad de la delegación")
        , new ExchangeVariable_String("del_localidad", "Localidad de la delegación")
        , new ExchangeVariable_String("del_pais", "País de la delegación")
        , new ExchangeVariable_Long("id", "Identifica la delegación con sus nodos")
      };
      // The return value is the base for every setter below. For example, setDelEmail uses base +
      // 10, which is the eleventh entry, "del_email".
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CenbdtContrataDelegacion() {
      // The flags match the other list parts: false, then true.
      this("cenbdt_contrata_delegacion", false, true);

      // Write arranger example for multiple simple definitions
      // without simple definitions the simplest is write arranger named StructureArrangerNudeImpl

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Offset 0 is cod_delegacion, the first entry in the array.
     */
    public void setCodDelegacion(Long cod_delegacion) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_delegacion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

    /**
     * cod_contrata sits at offset 2 here, after optimist_lock.
     */
    public void setCodContrata(Long cod_contrata) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cod_contrata);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
    }

    /**
     * Offsets 3 to 17 are all String variables, so these setters take String.
     */
    public void setCodTipoContrata(String cod_tipo_contrata) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], cod_tipo_contrata);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
    }

    public void setDelDesContrata(String del_des_contrata) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], del_des_contrata);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
    }

    public void setDelDireccion(String del_direccion) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], del_direccion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
    }

    public void setDelProvincia(String del_provincia) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], del_provincia);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
    }

    /**
     * Offset 7 is del_cp; it is held as a String, not a number.
     */
    public void setDelCp(String del_cp) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], del_cp);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
    }

    public void setDelTelefono(String del_telefono) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], del_telefono);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
    }

    public void setDelFax(String del_fax) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], del_fax);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
    }

    public void setDelEmail(String del_email) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], del_email);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
    }

    public void setDelContacto(String del_contacto) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], del_contacto);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
    }

    /**
     * Offset 12 is del_estado; its companion del_estado_obs follows at offset 13.
     */
    public void setDelEstado(String del_estado) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], del_estado);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
    }

    public void setDelEstadoObs(String del_estado_obs) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], del_estado_obs);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
    }

    public void setDelObservaciones(String del_observaciones) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], del_observaciones);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
    }

    /**
     * Offset 15 is actividad, the one variable in this run whose name does not start with del_.
     */
    public void setActividad(String actividad) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], actividad);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
    }

    public void setDelLocalidad(String del_localidad) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], del_localidad);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
    }

    /**
     * Offset 17 is del_pais, the last String variable.
     */
    public void setDelPais(String del_pais) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], del_pais);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
    }

    /**
     * Offset 18 is id, the last of the nineteen entries; appending a variable after it would need
     * offset 19.
     */
    public void setId(Long id) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], id);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
    }

  }

  // ESTRUCTURA CENBDT_CONTRATA_ELEM_BDI

  static class CenbdtContrataElemBdi extends ExchangeStructure {
    /**
     * Base index of the BDI element's seven variables; the setters use offsets 0 to 6.
     */
    private int nInitialSimpleDefinition;
    protected CenbdtContrataElemBdi(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Example for an exchange with multiple simple definitios

      ExchangeVariable[] simpleDefinitions = {
        new ExchangeVariable_Long("cod_delegacion", "Identificador de la delegación", true)
        , new ExchangeVariable_String("cod_modulo", "Módulo sobre el que aplica la delegación", true)
        , new ExchangeVariable_Long("cod_elem_bdi", "Nodo sobre el que aplica la delegación")
        , new ExchangeVariable_String("funcional_name", "Nombre funcional del nodo")
        , new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_CONTRATA_ELEM_BDI", true)
        , new ExchangeVariable_String("flag_empresa", "Flag empresa")
        , new ExchangeVariable_Long("id", "Identifica la delegación con sus nodos")
      };
      // Registers the seven variables in array order. For example, setFlagEmpresa at base + 5
      // reaches "flag_empresa", the sixth entry.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public CenbdtContrataElemBdi() {
      // The flags are false and true, matching the codes and delegation parts.
      this("cenbdt_contrata_elem_bdi", false, true);

      // Write arranger example for multiple simple definitions
      // without simple definitions the simplest is write arranger named StructureArrangerNudeImpl

      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Offset 0 is cod_delegacion, a Long.
     */
    public void setCodDelegacion(Long cod_delegacion) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_delegacion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    /**
     * Offset 1 is cod_modulo, a String.
     */
    public void setCodModulo(String cod_modulo) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_modulo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }

    /**
     * Offset 2 is cod_elem_bdi, a Long.
     */
    public void setCodElemBdi(Long cod_elem_bdi) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cod_elem_bdi);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
    }

    public void setFuncionalName(String funcional_name) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], funcional_name);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
    }

    /**
     * optimist_lock is at offset 4 here, after the two name fields, unlike its position in the
     * other three structures.
     */
    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], optimist_lock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
    }

    /**
     * flag_empresa is a String here, while the company's flag_proveedor is a Long.
     */
    public void setFlagEmpresa(String flag_empresa) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], flag_empresa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
    }

    /**
     * Offset 6 is id, the last BDI element variable; the delegation structure also has an id, but
     * at offset 18.
     */
    public void setId(Long id) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], id);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
    }

  }
}
