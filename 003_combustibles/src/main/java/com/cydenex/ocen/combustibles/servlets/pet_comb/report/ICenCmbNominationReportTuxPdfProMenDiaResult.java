/*
 * Defines the layout of a result as a tree of ExchangeStructure nodes. The root holds ten string
 * fields and four child lists: two kinds of contact entry plus two row types with identical
 * fields. Every structure constructor appends its definitions and stores the returned base index.
 * Every setter and add/remove method adds a fixed offset to that base, so correctness depends on
 * the order of the constructor arrays. Setters write a value and then call updateSimpleStructure.
 * Add and remove change one child list and then call updateComplexStructure. The interface
 * declares the same operations next to Result and IValidable.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb.report;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Adds to Result and IValidable the set, add and remove operations used to fill this result; each
 * declares InvalidResult.
 */
public interface ICenCmbNominationReportTuxPdfProMenDiaResult extends Result, IValidable {

  /**
   * Child structure holding one string field, nombre, at offset 0; the root keeps a list of these
   * at complex offset 0.
   */
  @SuppressWarnings("serial")
  public class PersonaContacto extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    
    /**
     * Flags reach the superclass as bMandatory then bRepeatable, opposite to this constructor's
     * parameter order.
     */
    protected PersonaContacto(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("nombre", "Persona de contacto"), };
      // appendSimpleDefinitions returns the base stored here; setNombre then reaches its field at
      // base+0.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public PersonaContacto() {
      this("personaContacto", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setNombre(String nombre) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], nombre); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); }
  }
  void addPersonaContacto(PersonaContacto personaContacto) throws InvalidResult;
  void removePersonaContacto(int nIndex) throws InvalidResult;
  /**
   * Same shape as PersonaContacto, with one field, fax, and element name faxContacto; the root
   * keeps it at complex offset 1.
   */
  @SuppressWarnings("serial")
  public class FaxContacto extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    
    protected FaxContacto(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("fax", "Fax de la persona de contacto"), };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public FaxContacto() {
      this("faxContacto", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setFax(String fax) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], fax); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); }
  }
  void addFaxContacto(FaxContacto faxContacto) throws InvalidResult;
  void removeFaxContacto(int nIndex) throws InvalidResult;
  /**
   * Row structure with four string fields at offsets 0 to 3 (dia, consumoProg, cantidadSad,
   * confirmacionSad) under the element name valores01_16.
   */
  @SuppressWarnings("serial")
  public class Valores0116 extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    
    protected Valores0116(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Setter offsets follow this order, so setConfirmacionSad uses base+3 because
      // confirmacionSad is the fourth entry; reordering the array misroutes every setter.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("dia", "Día"), new ExchangeVariable_String("consumoProg", "Consumo"), new ExchangeVariable_String("cantidadSad", "Cantidad solicitdad SAD"), new ExchangeVariable_String("confirmacionSad", "Confirmación de RGPB SAD"), };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    /**
     * Passes repeatable false and mandatory true through the swapped-order constructor, then
     * attaches the arranger once the four definitions exist.
     */
    public Valores0116() {
      this("valores01_16", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    /**
     * Each setter writes first and then calls updateSimpleStructure; an InvalidResult from the
     * write skips the update.
     */
    public void setDia(String dia) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], dia); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); }
    public void setConsumoProg(String consumoProg) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], consumoProg); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]); }
    public void setCantidadSad(String cantidadSad) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], cantidadSad); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]); }
    public void setConfirmacionSad(String confirmacionSad) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], confirmacionSad); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]); }
  }
  /**
   * Rows are added to and removed from the list at complex offset 2; removeValores0116 takes the
   * position within that list.
   */
  void addValores0116(Valores0116 valores0116) throws InvalidResult;
  void removeValores0116(int nIndex) throws InvalidResult;
  /**
   * Same four fields at the same offsets as Valores0116; it differs only in the element name
   * valores17_31 and in being stored as a separate list at complex offset 3.
   */
  @SuppressWarnings("serial")
  public class Valores1731 extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    
    protected Valores1731(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("dia", "Día"), new ExchangeVariable_String("consumoProg", "Consumo"), new ExchangeVariable_String("cantidadSad", "Cantidad solicitdad SAD"), new ExchangeVariable_String("confirmacionSad", "Confirmación de RGPB SAD"), };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public Valores1731() {
      this("valores17_31", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    /**
     * These setters duplicate Valores0116's offset scheme, so a field added to one row type must
     * be added to the other at the same position to keep them alike.
     */
    public void setDia(String dia) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], dia); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); }
    public void setConsumoProg(String consumoProg) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], consumoProg); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]); }
    public void setCantidadSad(String cantidadSad) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], cantidadSad); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]); }
    public void setConfirmacionSad(String confirmacionSad) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], confirmacionSad); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]); }
  }
  /**
   * Works on the list at complex offset 3, separate from the Valores0116 list.
   */
  void addValores1731(Valores1731 valores1731) throws InvalidResult;
  void removeValores1731(int nIndex) throws InvalidResult;
  /**
   * Ten root-level string setters mapped to offsets 0 through 9 in this order; the per-row values
   * consumoProg and cantidadSad exist here only inside the Valores rows.
   */
  void setSuministrador(String suministrador) throws InvalidResult;
  void setAdquiriente(String adquiriente) throws InvalidResult;
  void setMes(String mes) throws InvalidResult;
  void setAnno(String anno) throws InvalidResult;
  void setNumContrato(String numContrato) throws InvalidResult;
  void setNumCaseta(String numCaseta) throws InvalidResult;
  void setClave(String clave) throws InvalidResult;
  void setResponsable(String responsable) throws InvalidResult;
  void setTelefono(String telefono) throws InvalidResult;
  void setFax(String fax) throws InvalidResult;

  /**
   * Root structure combining ten string fields with four child lists; it defines the interface's
   * operations concretely but does not declare that it implements the interface.
   */
  @SuppressWarnings("serial")
  public class __CenCmbNominationReportTuxPdfProMenDia__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    /**
     * Base index for the four child definitions; offsets +0 to +3 select PersonaContacto,
     * FaxContacto, Valores0116 and Valores1731.
     */
    private int nInitialComplexDefinition;
    
    protected __CenCmbNominationReportTuxPdfProMenDia__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // The array order sets the offsets: suministrador is base+0 and fax is base+9, the last
      // entry, which setFax relies on.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("suministrador", "Nombre del suministrador"), new ExchangeVariable_String("adquiriente", "Empresa adquiriente"), new ExchangeVariable_String("mes", "Nombre del mes"), new ExchangeVariable_String("anno", "Año"), new ExchangeVariable_String("numContrato", "Número de contrato"), new ExchangeVariable_String("numCaseta", "Número de caseta"), new ExchangeVariable_String("clave", "Clave"), new ExchangeVariable_String("responsable", "Responsable"), new ExchangeVariable_String("telefono", "Teléfono"), new ExchangeVariable_String("fax", "Fax"), };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // Child order fixes the complex offsets used below; inserting a child before Valores0116
      // would send addValores0116 into a different list.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new PersonaContacto(), new FaxContacto(), new Valores0116(), new Valores1731(), };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    /**
     * Both flags are false for the root; the arranger is attached only after fields and children
     * are appended.
     */
    public __CenCmbNominationReportTuxPdfProMenDia__() {
      this("CenCmbNominationReportTuxPdfProMenDia", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    /**
     * readFinalStructureForWrite selects the list at base+0, addInstance appends the object, and
     * updateComplexStructure then receives that child's definition.
     */
    public void addPersonaContacto(PersonaContacto personaContacto) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(personaContacto); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]); }
    public void removePersonaContacto(int nIndex) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]); }
    public void addFaxContacto(FaxContacto faxContacto) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+1).addInstance(faxContacto); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]); }
    public void removeFaxContacto(int nIndex) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+1).removeInstance(nIndex); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]); }
    /**
     * Offset 2 matches Valores0116's third place in the child array; for example, two calls leave
     * two rows in that list.
     */
    public void addValores0116(Valores0116 valores0116) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+2).addInstance(valores0116); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]); }
    public void removeValores0116(int nIndex) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+2).removeInstance(nIndex); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]); }
    /**
     * Offset 3 targets the Valores1731 list, the last child definition.
     */
    public void addValores1731(Valores1731 valores1731) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+3).addInstance(valores1731); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+3]); }
    /**
     * nIndex counts positions within the Valores1731 list only.
     */
    public void removeValores1731(int nIndex) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+3).removeInstance(nIndex); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+3]); }
    public void setSuministrador(String suministrador) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], suministrador); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); }
    public void setAdquiriente(String adquiriente) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], adquiriente); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]); }
    public void setMes(String mes) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], mes); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]); }
    public void setAnno(String anno) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], anno); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]); }
    public void setNumContrato(String numContrato) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], numContrato); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]); }
    public void setNumCaseta(String numCaseta) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], numCaseta); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]); }
    public void setClave(String clave) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], clave); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]); }
    public void setResponsable(String responsable) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], responsable); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]); }
    public void setTelefono(String telefono) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], telefono); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]); }
    /**
     * This root fax field at base+9 is separate from FaxContacto.setFax, which writes inside a
     * child entry.
     */
    public void setFax(String fax) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], fax); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]); }
  }
  
}
