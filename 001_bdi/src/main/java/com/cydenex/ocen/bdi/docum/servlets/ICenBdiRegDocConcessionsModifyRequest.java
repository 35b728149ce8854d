/*
 * Defines the request read by a concession-modify operation: a root structure with 42 typed scalar
 * fields plus three repeatable child groups, each child holding its own few typed fields. Every
 * structure class builds an array of field definitions in its constructor, hands it to
 * appendSimpleDefinitions and keeps the returned offset; each getter then reads one field by
 * adding a fixed position to that offset. The root also registers one instance of each child class
 * as a complex definition and reaches the child groups by offset the same way. Field array order
 * and getter positions must therefore stay in step, and the interface's abstract methods repeat
 * the root getters' signatures.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Structure items for 'CenBdiRegDocConcessionsModify':
 * <ul>
 * <li>'instalacion'</li>
 * <li>'municipio'</li>
 * <li>'documento'</li>
 * </ul>
 * 
 */
public interface ICenBdiRegDocConcessionsModifyRequest extends Request, IValidable {
  /**
   * Root structure of the request, named "CenBdiRegDocConcessionsModify" by its public
   * constructor. It holds 42 scalar fields at positions 0 to 41 after nInitialSimpleDefinition and
   * three child groups at positions 0 to 2 after nInitialComplexDefinition. Being declared inside
   * an interface, it is implicitly public and static and needs no enclosing instance. Its
   * declaration does not list ICenBdiRegDocConcessionsModifyRequest among its supertypes, even
   * though its getters match that interface's methods.
   */
  public class __CenBdiRegDocConcessionsModify__ extends ExchangeStructure3 {
    /**
     * Registers the fields and child groups but installs no arranger; only the public no-argument
     * constructor below adds one, so code reaching this constructor some other way gets a
     * structure without one.
     */
    protected __CenBdiRegDocConcessionsModify__(final String strName, final boolean bRepeatable,
            final boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Position in this array is the field's identity for the getters: getIdConcesion reads
      // position 0, getConcesion 1, getOptLock 2 and so on up to getObservaciones at 41.
      // Inserting, removing or reordering an entry silently shifts every later getter onto the
      // wrong field, or onto a field of another type, which then fails at the cast. The local name
      // shadows the simpleDefinitions member that the getters use.
      final ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("id_concesion", "", true),
              new ExchangeVariable_String("concesion", "", true),
              new ExchangeVariable_Long("opt_lock", "", true),
              new ExchangeVariable_String("localizacion", ""),
              new ExchangeVariable_String("doc_oficial", ""),
              new ExchangeVariable_Long("id_elemento", ""),
              new ExchangeVariable_Date("fec_computo", ""),
              new ExchangeVariable_Long("periodo", ""),
              new ExchangeVariable_Date("fec_caducidad", ""),
              new ExchangeVariable_Date("fec_otorgamiento", ""),
              new ExchangeVariable_String("tit_legal", ""),
              new ExchangeVariable_String("tit_administrativo", ""),
              new ExchangeVariable_String("confederacion_hidro", "", true),
              new ExchangeVariable_String("cuenca", ""),
              new ExchangeVariable_String("rio_principal", ""),
              new ExchangeVariable_String("rio_secundario", ""),
              new ExchangeVariable_Double("toma_x1", ""),
              new ExchangeVariable_Double("toma_y1", ""),
              new ExchangeVariable_Double("toma_z1", ""),
              new ExchangeVariable_Long("toma_uso1", ""),
              new ExchangeVariable_Double("rest_x1", ""),
              new ExchangeVariable_Double("rest_y1", ""),
              new ExchangeVariable_Double("rest_z1", ""),
              new ExchangeVariable_Long("rest_uso1", ""),
              new ExchangeVariable_Double("toma_x2", ""),
              new ExchangeVariable_Double("toma_y2", ""),
              new ExchangeVariable_Double("toma_z2", ""),
              new ExchangeVariable_Long("toma_uso2", ""),
              new ExchangeVariable_Double("rest_x2", ""),
              new ExchangeVariable_Double("rest_y2", ""),
              new ExchangeVariable_Double("rest_z2", ""),
              new ExchangeVariable_Long("rest_uso2", ""),
              new ExchangeVariable_String("usos", "", true),
              new ExchangeVariable_String("est_administrativo", ""),
              new ExchangeVariable_String("est_legal", ""),
              new ExchangeVariable_Double("c_turbina", ""),
              new ExchangeVariable_Double("c_bomba", ""),
              new ExchangeVariable_Double("c_ecologico", ""),
              new ExchangeVariable_Double("salto_b_max", ""),
              new ExchangeVariable_Double("salto_b_min", ""),
              new ExchangeVariable_String("condicionado", ""),
              new ExchangeVariable_String("observaciones", ""), };
      // The returned value is stored as the base for every scalar getter, so getters compute the
      // slot as this base plus their fixed position rather than assuming the fields start at zero.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // Order fixes the child indexes used below: Instalacion at offset 0, Municipio at 1,
      // Documento at 2. Each entry is a fresh child instance built with its own no-argument
      // constructor, so it is repeatable and not mandatory.
      final ExchangeStructure[] complexDefinitions = {new Instalacion(), new Municipio(),
              new Documento()};
      // Stored separately from the scalar base because child structures are counted in their own
      // sequence; the child getters add 0, 1 or 2 to this value.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Builds the root as neither repeatable nor mandatory, then installs the arranger only after
     * this(...) has registered every definition.
     */
    public __CenBdiRegDocConcessionsModify__() {
      this("CenBdiRegDocConcessionsModify", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Reads the number of instalacion entries from the child structure registered first; the
     * getInstalacion index can be chosen with this count.
     */
    public int getInstalacionCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    /**
     * Fetches one instalacion entry by position and casts it to Instalacion; what an index outside
     * the present entries does is left to readInstance.
     */
    public Instalacion getInstalacion(final int nIndex) throws InvalidRequest {
      return (Instalacion)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(
              nIndex);
    }

    /**
     * Folds two cases into false: no entries, or an InvalidRequest thrown while counting; a caller
     * cannot tell them apart from this result.
     */
    public boolean existsInstalacion() {
      try {
        return getInstalacionCount() > 0;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Second complex definition, offset 1, so it depends on Municipio keeping its place in the
     * constructor's complex array.
     */
    public int getMunicipioCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
    }

    public Municipio getMunicipio(final int nIndex) throws InvalidRequest {
      return (Municipio)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(
              nIndex);
    }

    public boolean existsMunicipio() {
      try {
        return getMunicipioCount() > 0;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Third complex definition, offset 2; reordering the constructor's complex array would make
     * this return another group's count.
     */
    public int getDocumentoCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition + 2).readInstanceCount();
    }

    public Documento getDocumento(final int nIndex) throws InvalidRequest {
      return (Documento)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(
              nIndex);
    }

    public boolean existsDocumento() {
      try {
        return getDocumentoCount() > 0;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 0, the id_concesion Long entry. The second argument false is passed unchanged to
     * readFieldValue by every getter here.
     */
    public Long getIdConcesion() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * Returns false when the field is absent or when reading it throws InvalidRequest. A
     * ClassCastException from a type mismatch is not caught and propagates to the caller.
     */
    public boolean existsIdConcesion() {
      try {
        return getIdConcesion() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getConcesion() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public boolean existsConcesion() {
      try {
        return getConcesion() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 2, the root's own opt_lock; each child class has a separate opt_lock at its own
     * position.
     */
    public Long getOptLock() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public boolean existsOptLock() {
      try {
        return getOptLock() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getLocalizacion() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public boolean existsLocalizacion() {
      try {
        return getLocalizacion() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getDocOficial() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

    public boolean existsDocOficial() {
      try {
        return getDocOficial() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Long getIdElemento() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

    public boolean existsIdElemento() {
      try {
        return getIdElemento() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 6 holds an ExchangeVariable_Date, so the cast is to java.util.Date; the three date
     * fields sit at 6, 8 and 9.
     */
    public Date getFecComputo() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }

    public boolean existsFecComputo() {
      try {
        return getFecComputo() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 7 is periodo, a Long sitting between the two date fields fec_computo and
     * fec_caducidad.
     */
    public Long getPeriodo() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }

    public boolean existsPeriodo() {
      try {
        return getPeriodo() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Date getFecCaducidad() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }

    public boolean existsFecCaducidad() {
      try {
        return getFecCaducidad() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Date getFecOtorgamiento() throws InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
    }

    public boolean existsFecOtorgamiento() {
      try {
        return getFecOtorgamiento() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getTitLegal() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
    }

    public boolean existsTitLegal() {
      try {
        return getTitLegal() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getTitAdministrativo() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
    }

    public boolean existsTitAdministrativo() {
      try {
        return getTitAdministrativo() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getConfederacionHidro() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
    }

    public boolean existsConfederacionHidro() {
      try {
        return getConfederacionHidro() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getCuenca() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
    }

    public boolean existsCuenca() {
      try {
        return getCuenca() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getRioPrincipal() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
    }

    public boolean existsRioPrincipal() {
      try {
        return getRioPrincipal() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getRioSecundario() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
    }

    public boolean existsRioSecundario() {
      try {
        return getRioSecundario() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Positions 16 to 31 form four groups of four: toma set 1, rest set 1, toma set 2, rest set 2,
     * each with X, Y and Z as Double and a uso field as Long. Example: rest_y2 is group 4, second
     * item, so 3 times 4 plus 1 gives position 29.
     */
    public Double getTomaX1() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
    }

    public boolean existsTomaX1() {
      try {
        return getTomaX1() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getTomaY1() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
    }

    public boolean existsTomaY1() {
      try {
        return getTomaY1() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getTomaZ1() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
    }

    public boolean existsTomaZ1() {
      try {
        return getTomaZ1() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * The fourth item of each group of four is a Long, not a Double, so its cast differs from the
     * three getters before it.
     */
    public Long getTomaUso1() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
    }

    public boolean existsTomaUso1() {
      try {
        return getTomaUso1() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getRestX1() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
    }

    public boolean existsRestX1() {
      try {
        return getRestX1() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getRestY1() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
    }

    public boolean existsRestY1() {
      try {
        return getRestY1() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getRestZ1() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
    }

    public boolean existsRestZ1() {
      try {
        return getRestZ1() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Long getRestUso1() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
    }

    public boolean existsRestUso1() {
      try {
        return getRestUso1() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getTomaX2() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
    }

    public boolean existsTomaX2() {
      try {
        return getTomaX2() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getTomaY2() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
    }

    public boolean existsTomaY2() {
      try {
        return getTomaY2() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getTomaZ2() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
    }

    public boolean existsTomaZ2() {
      try {
        return getTomaZ2() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Long getTomaUso2() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
    }

    public boolean existsTomaUso2() {
      try {
        return getTomaUso2() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getRestX2() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
    }

    public boolean existsRestX2() {
      try {
        return getRestX2() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getRestY2() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
    }

    public boolean existsRestY2() {
      try {
        return getRestY2() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getRestZ2() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
    }

    public boolean existsRestZ2() {
      try {
        return getRestZ2() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Long getRestUso2() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
    }

    public boolean existsRestUso2() {
      try {
        return getRestUso2() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 32, the first field after the sixteen grouped coordinate fields that end at 31.
     */
    public String getUsos() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
    }

    public boolean existsUsos() {
      try {
        return getUsos() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getEstAdministrativo() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
    }

    public boolean existsEstAdministrativo() {
      try {
        return getEstAdministrativo() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getEstLegal() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
    }

    public boolean existsEstLegal() {
      try {
        return getEstLegal() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Positions 35 to 39 are the five Double fields c_turbina, c_bomba, c_ecologico, salto_b_max
     * and salto_b_min.
     */
    public Double getCTurbina() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
    }

    public boolean existsCTurbina() {
      try {
        return getCTurbina() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getCBomba() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false);
    }

    public boolean existsCBomba() {
      try {
        return getCBomba() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getCEcologico() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false);
    }

    public boolean existsCEcologico() {
      try {
        return getCEcologico() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getSaltoBMax() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 38], false);
    }

    public boolean existsSaltoBMax() {
      try {
        return getSaltoBMax() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Double getSaltoBMin() throws InvalidRequest {
      return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 39], false);
    }

    public boolean existsSaltoBMin() {
      try {
        return getSaltoBMin() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getCondicionado() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 40], false);
    }

    public boolean existsCondicionado() {
      try {
        return getCondicionado() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 41 is the last entry of the constructor array; adding a field means extending both
     * the array and the getters from 42.
     */
    public String getObservaciones() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 41], false);
    }

    public boolean existsObservaciones() {
      try {
        return getObservaciones() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Set once by the protected constructor from appendSimpleDefinitions and read by every scalar
     * getter.
     */
    private int nInitialSimpleDefinition;
    /**
     * Set once by the protected constructor from appendComplexDefinitions and read by the three
     * child-group getters.
     */
    private int nInitialComplexDefinition;
  }

  /**
   * One repeatable instalacion child entry with six Long fields at positions 0 to 5; the root
   * holds one instance as a complex definition and returns further instances through
   * getInstalacion.
   */
  public class Instalacion extends ExchangeStructure3 {
    protected Instalacion(final String strName, final boolean bRepeatable, final boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Getter positions follow this order: id_conc_instalacion 0, id_embalse 1, id_presa 2,
      // id_central 3, orden 4, opt_lock 5.
      final ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("id_conc_instalacion", ""),
              new ExchangeVariable_Long("id_embalse", ""),
              new ExchangeVariable_Long("id_presa", ""),
              new ExchangeVariable_Long("id_central", ""),
              new ExchangeVariable_Long("orden", "", true),
              new ExchangeVariable_Long("opt_lock", "", true), };
      // Keeps the base that the six getters below add their fixed positions to.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Named "instalacion", repeatable and not mandatory; the arranger is installed after the
     * definitions exist, as in the root.
     */
    public Instalacion() {
      this("instalacion", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public Long getIdConcInstalacion() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public boolean existsIdConcInstalacion() {
      try {
        return getIdConcInstalacion() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Long getIdEmbalse() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public boolean existsIdEmbalse() {
      try {
        return getIdEmbalse() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Long getIdPresa() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public boolean existsIdPresa() {
      try {
        return getIdPresa() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public Long getIdCentral() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public boolean existsIdCentral() {
      try {
        return getIdCentral() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 4, orden, created with a third argument of true like opt_lock at position 5.
     */
    public Long getOrden() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }

    public boolean existsOrden() {
      try {
        return getOrden() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 5; this opt_lock is distinct from the root's opt_lock at root position 2.
     */
    public Long getOptLock() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }

    public boolean existsOptLock() {
      try {
        return getOptLock() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Only a scalar base is kept because this structure registers no child groups.
     */
    private int nInitialSimpleDefinition;
  }

  /**
   * One repeatable municipio child entry with four fields; unlike Instalacion, two of them are
   * Strings.
   */
  public class Municipio extends ExchangeStructure3 {
    protected Municipio(final String strName, final boolean bRepeatable, final boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Getter positions follow this order: id_conc_municipio Long 0, id_municipio String 1,
      // id_provincia String 2, opt_lock Long 3.
      final ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("id_conc_municipio", ""),
              new ExchangeVariable_String("id_municipio", "", true),
              new ExchangeVariable_String("id_provincia", ""),
              new ExchangeVariable_Long("opt_lock", "", true), };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Named "municipio", repeatable and not mandatory.
     */
    public Municipio() {
      this("municipio", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public Long getIdConcMunicipio() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public boolean existsIdConcMunicipio() {
      try {
        return getIdConcMunicipio() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 1 is declared ExchangeVariable_String, so this id getter returns String while
     * id_conc_municipio returns Long.
     */
    public String getIdMunicipio() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public boolean existsIdMunicipio() {
      try {
        return getIdMunicipio() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    public String getIdProvincia() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public boolean existsIdProvincia() {
      try {
        return getIdProvincia() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 3, the last of this structure's four fields.
     */
    public Long getOptLock() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public boolean existsOptLock() {
      try {
        return getOptLock() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    private int nInitialSimpleDefinition;
  }

  /**
   * One repeatable documento child entry with four fields read by fixed positions after its base.
   */
  public class Documento extends ExchangeStructure3 {
    protected Documento(final String strName, final boolean bRepeatable, final boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Getter positions follow this order: id_conc_documento Long 0, id_docum Long 1, tipo_docum
      // String 2, opt_lock Long 3.
      final ExchangeVariable[] simpleDefinitions = {
              new ExchangeVariable_Long("id_conc_documento", ""),
              new ExchangeVariable_Long("id_docum", "", true),
              new ExchangeVariable_String("tipo_docum", ""),
              new ExchangeVariable_Long("opt_lock", "", true), };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Named "documento", repeatable and not mandatory.
     */
    public Documento() {
      this("documento", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public Long getIdConcDocumento() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public boolean existsIdConcDocumento() {
      try {
        return getIdConcDocumento() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 1, the id_docum entry created with a third argument of true.
     */
    public Long getIdDocum() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public boolean existsIdDocum() {
      try {
        return getIdDocum() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 2, the only String field in this structure, hence the String cast.
     */
    public String getTipoDocum() throws InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public boolean existsTipoDocum() {
      try {
        return getTipoDocum() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Position 3, the last of this structure's four fields.
     */
    public Long getOptLock() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public boolean existsOptLock() {
      try {
        return getOptLock() != null;
      } catch (final InvalidRequest e) {
        return false;
      }
    }

    /**
     * Set once from appendSimpleDefinitions in the protected constructor.
     */
    private int nInitialSimpleDefinition;
  }

  /**
   * Declared with the same signature as the root structure's method, which counts entries of the
   * first complex definition.
   */
  public int getInstalacionCount() throws InvalidRequest;

  /**
   * Returns the child type declared in this interface, so callers work with the same Instalacion
   * class the root registers.
   */
  public Instalacion getInstalacion(int nIndex) throws InvalidRequest;

  /**
   * The root's version returns false both for zero entries and for an InvalidRequest while
   * counting.
   */
  public boolean existsInstalacion();

  public int getMunicipioCount() throws InvalidRequest;

  public Municipio getMunicipio(int nIndex) throws InvalidRequest;

  public boolean existsMunicipio();

  public int getDocumentoCount() throws InvalidRequest;

  public Documento getDocumento(int nIndex) throws InvalidRequest;

  public boolean existsDocumento();

  /**
   * Getters throw InvalidRequest while exists methods return boolean; the root structure's
   * versions get that boolean by catching the exception.
   */
  public Long getIdConcesion() throws InvalidRequest;

  public boolean existsIdConcesion();

  public String getConcesion() throws InvalidRequest;

  public boolean existsConcesion();

  /**
   * Request-level opt_lock, separate from the opt_lock on each child entry.
   */
  public Long getOptLock() throws InvalidRequest;

  public boolean existsOptLock();

  public String getLocalizacion() throws InvalidRequest;

  public boolean existsLocalizacion();

  public String getDocOficial() throws InvalidRequest;

  public boolean existsDocOficial();

  public Long getIdElemento() throws InvalidRequest;

  public boolean existsIdElemento();

  /**
   * Date getters return java.util.Date, matching the imported type.
   */
  public Date getFecComputo() throws InvalidRequest;

  public boolean existsFecComputo();

  public Long getPeriodo() throws InvalidRequest;

  public boolean existsPeriodo();

  public Date getFecCaducidad() throws InvalidRequest;

  public boolean existsFecCaducidad();

  public Date getFecOtorgamiento() throws InvalidRequest;

  public boolean existsFecOtorgamiento();

  public String getTitLegal() throws InvalidRequest;

  public boolean existsTitLegal();

  public String getTitAdministrativo() throws InvalidRequest;

  public boolean existsTitAdministrativo();

  public String getConfederacionHidro() throws InvalidRequest;

  public boolean existsConfederacionHidro();

  public String getCuenca() throws InvalidRequest;

  public boolean existsCuenca();

  public String getRioPrincipal() throws InvalidRequest;

  public boolean existsRioPrincipal();

  public String getRioSecundario() throws InvalidRequest;

  public boolean existsRioSecundario();

  /**
   * The coordinate getters return Double, while the matching uso getters return Long.
   */
  public Double getTomaX1() throws InvalidRequest;

  public boolean existsTomaX1();

  public Double getTomaY1() throws InvalidRequest;

  public boolean existsTomaY1();

  public Double getTomaZ1() throws InvalidRequest;

  public boolean existsTomaZ1();

  public Long getTomaUso1() throws InvalidRequest;

  public boolean existsTomaUso1();

  public Double getRestX1() throws InvalidRequest;

  public boolean existsRestX1();

  public Double getRestY1() throws InvalidRequest;

  public boolean existsRestY1();

  public Double getRestZ1() throws InvalidRequest;

  public boolean existsRestZ1();

  public Long getRestUso1() throws InvalidRequest;

  public boolean existsRestUso1();

  public Double getTomaX2() throws InvalidRequest;

  public boolean existsTomaX2();

  public Double getTomaY2() throws InvalidRequest;

  public boolean existsTomaY2();

  public Double getTomaZ2() throws InvalidRequest;

  public boolean existsTomaZ2();

  public Long getTomaUso2() throws InvalidRequest;

  public boolean existsTomaUso2();

  public Double getRestX2() throws InvalidRequest;

  public boolean existsRestX2();

  public Double getRestY2() throws InvalidRequest;

  public boolean existsRestY2();

  public Double getRestZ2() throws InvalidRequest;

  public boolean existsRestZ2();

  public Long getRestUso2() throws InvalidRequest;

  public boolean existsRestUso2();

  public String getUsos() throws InvalidRequest;

  public boolean existsUsos();

  public String getEstAdministrativo() throws InvalidRequest;

  public boolean existsEstAdministrativo();

  public String getEstLegal() throws InvalidRequest;

  public boolean existsEstLegal();

  public Double getCTurbina() throws InvalidRequest;

  public boolean existsCTurbina();

  public Double getCBomba() throws InvalidRequest;

  public boolean existsCBomba();

  public Double getCEcologico() throws InvalidRequest;

  public boolean existsCEcologico();

  public Double getSaltoBMax() throws InvalidRequest;

  public boolean existsSaltoBMax();

  public Double getSaltoBMin() throws InvalidRequest;

  public boolean existsSaltoBMin();

  public String getCondicionado() throws InvalidRequest;

  public boolean existsCondicionado();

  /**
   * Last accessor pair, matching root position 41, the final scalar field.
   */
  public String getObservaciones() throws InvalidRequest;

  public boolean existsObservaciones();
}
