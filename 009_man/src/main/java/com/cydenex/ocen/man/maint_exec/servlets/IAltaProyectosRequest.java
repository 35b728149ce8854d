/*
 * Defines the AltaProyectos request contract together with the exchange structures that hold its
 * data. __AltaProyectos__ registers five string fields and one nested DatosProyecto structure, and
 * DatosProyecto registers ten fields of string, double and date type. Every getter reads by a
 * fixed offset added to the start index that appendSimpleDefinitions or appendComplexDefinitions
 * returned, so the offsets follow the order of the definition arrays. Every exists method turns a
 * null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public abstract interface IAltaProyectosRequest
  extends Request, IValidable
{
  /**
   * existsDatosProyecto returns false where this getter would throw or return null.
   */
  public abstract DatosProyecto getDatosProyecto()
    throws InvalidRequest;

  public abstract boolean existsDatosProyecto();

  /**
   * The exists methods treat a null String as an absent field.
   */
  public abstract String getEmpresa()
    throws InvalidRequest;

  public abstract boolean existsEmpresa();

  public abstract String getUsuario()
    throws InvalidRequest;

  public abstract boolean existsUsuario();

  public abstract String getIdioma()
    throws InvalidRequest;

  public abstract boolean existsIdioma();

  public abstract String getTipoRegistro()
    throws InvalidRequest;

  public abstract boolean existsTipoRegistro();

  public abstract String getAccion()
    throws InvalidRequest;

  public abstract boolean existsAccion();

  static class __AltaProyectos__ extends ExchangeStructure3
  {
    /**
     * This is the start index of this structure's simple fields inside the inherited
     * simpleDefinitions array; the getters add 0 to 4 to it.
     */
    private int nInitialSimpleDefinition;
    /**
     * This is the start index of the nested definitions; only offset 0, DatosProyecto, is read.
     */
    private int nInitialComplexDefinition;
    /**
     * Each instance holds its own Session; writeSession replaces it for this instance only.
     */
    Session SESSION = new Session()
    {
      protected Session initialValue() {
        return new Session();
      }
    };

    /**
     * Returns the Session belonging to this instance.
     */
    Session readSession() {
      return SESSION;
    }

    /**
     * Callers of this constructor choose the name and both flags; the public constructor fixes
     * them to AltaProyectos, false, false.
     */
    protected __AltaProyectos__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);

      // Array order sets the getter offsets: empresa 0, usuario 1, idioma 2, tipo_registro 3,
      // accion 4. If appendSimpleDefinitions returned 3, getIdioma would read
      // simpleDefinitions[5]. Only accion is built without the third argument.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("empresa", "", true), new ExchangeVariable_String("usuario", "", true), new ExchangeVariable_String("idioma", "", true), new ExchangeVariable_String("tipo_registro", "", true), new ExchangeVariable_String("accion", "") };

      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

      // A new DatosProyecto serves as the definition for the nested element, reached through
      // nInitialComplexDefinition + 0.
      ExchangeStructure[] complexDefinitions = { new IAltaProyectosRequest.DatosProyecto() };

      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __AltaProyectos__()
    {
      this("AltaProyectos", false, false);

      // The arranger is attached only after all definitions are registered, and it is bound to
      // this instance.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * The given object is stored as is, without a copy, and the method is visible only inside this
     * package.
     */
    void writeSession(Session session) {
      SESSION = session;
    }

    public IAltaProyectosRequest.DatosProyecto getDatosProyecto()
      throws InvalidRequest
    {
      // Only the first occurrence, instance 0, of the nested structure is returned.
      return (IAltaProyectosRequest.DatosProyecto)(IAltaProyectosRequest.DatosProyecto)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
    }

    public boolean existsDatosProyecto() {
      // The empty catch falls through to false, so a read error and a missing structure look the
      // same to callers.
      try { return (getDatosProyecto() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getEmpresa() throws InvalidRequest
    {
      // readFieldValue returns Object, and the cast must match the ExchangeVariable_String at
      // offset 0.
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
    }

    public boolean existsEmpresa() {
      try { return (getEmpresa() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getUsuario() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false);
    }

    public boolean existsUsuario() {
      try { return (getUsuario() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getIdioma() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false);
    }

    public boolean existsIdioma() {
      try { return (getIdioma() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getTipoRegistro() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false);
    }

    public boolean existsTipoRegistro() {
      try { return (getTipoRegistro() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getAccion() throws InvalidRequest
    {
      // Offset 4 is the last simple field of this structure.
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false);
    }

    public boolean existsAccion() {
      try { return (getAccion() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }
  }

  static class DatosProyecto extends ExchangeStructure3
  {
    /**
     * DatosProyecto has no nested structures, so it keeps only a simple-field start index.
     */
    private int nInitialSimpleDefinition;

    protected DatosProyecto(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);

      // Offsets follow array order: 0 to 5 are strings, 6 and 7 are doubles, and 8 and 9 are
      // dates. Index 4 and indexes 6 through 9 are built without the third argument.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_proyecto", "", true), new ExchangeVariable_String("des_corta", "", true), new ExchangeVariable_String("des_larga", "", true), new ExchangeVariable_String("tipo", "", true), new ExchangeVariable_String("responsable", ""), new ExchangeVariable_String("cod_funcional", "", true), new ExchangeVariable_Double("hrs_duracion", ""), new ExchangeVariable_Double("coste_previsto", ""), new ExchangeVariable_Date("fec_prev_inicio", ""), new ExchangeVariable_Date("fec_prev_final", "") };

      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    /**
     * Uses the element name DatosProyecto and false for both flags, and attaches its own
     * StructureArrangerNudeImpl2.
     */
    public DatosProyecto() {
      this("DatosProyecto", false, false);

      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public String getCodProyecto() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
    }

    public boolean existsCodProyecto() {
      try { return (getCodProyecto() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getDesCorta() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false);
    }

    public boolean existsDesCorta() {
      try { return (getDesCorta() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getDesLarga() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false);
    }

    public boolean existsDesLarga() {
      try { return (getDesLarga() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getTipo() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false);
    }

    public boolean existsTipo() {
      try { return (getTipo() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getResponsable() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false);
    }

    public boolean existsResponsable() {
      try { return (getResponsable() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public String getCodFuncional() throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false);
    }

    public boolean existsCodFuncional() {
      try { return (getCodFuncional() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public Double getHrsDuracion() throws InvalidRequest
    {
      // The cast must match the ExchangeVariable_Double at offset 6; changing a type in the
      // definition array without updating the cast here makes it fail at runtime.
      return (Double)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false);
    }

    public boolean existsHrsDuracion() {
      try { return (getHrsDuracion() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public Double getCostePrevisto() throws InvalidRequest
    {
      return (Double)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false);
    }

    public boolean existsCostePrevisto() {
      try { return (getCostePrevisto() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public Date getFecPrevInicio() throws InvalidRequest
    {
      // Offset 8 holds an ExchangeVariable_Date, so the value is returned as java.util.Date.
      return (Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false);
    }

    public boolean existsFecPrevInicio() {
      try { return (getFecPrevInicio() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }

    public Date getFecPrevFinal() throws InvalidRequest
    {
      return (Date)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 9)], false);
    }

    public boolean existsFecPrevFinal() {
      // As in every exists method here, a thrown InvalidRequest is swallowed and reported as
      // false.
      try { return (getFecPrevFinal() != null); } catch (InvalidRequest irx) {
      }
      return false;
    }
  }
}
