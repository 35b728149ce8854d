/*
 * Defines the layout of a result as a tree of ExchangeStructure nodes that hold named string
 * fields, with one root node that has two kinds of child node. Each constructor appends its field
 * definitions, and the root also appends its child definitions. The base index returned by each
 * append call is stored, and every setter or add/remove method adds a fixed offset to it, so each
 * method reaches its entry by array position rather than by name. A setter writes the value and
 * then calls updateSimpleStructure for that field. Add and remove change one child list and then
 * call updateComplexStructure. The interface declares the same operations alongside Result and
 * IValidable.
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
 * Combines Result and IValidable with the operations a caller uses to fill this result; every one
 * of them declares InvalidResult, so each write must handle it.
 */
public interface ICenCmbNominationReportTuxPdfNomResult extends Result, IValidable {

  /**
   * Child structure with a single string field, nombre, at offset 0 from its base; the root adds
   * instances of it through addPersonaContacto.
   */
  @SuppressWarnings("serial")
  public class PersonaContacto extends ExchangeStructure {
    /**
     * Index in the inherited simpleDefinitions array where this class's first field landed;
     * setters add their fixed offset to it.
     */
    private int nInitialSimpleDefinition;
    
    /**
     * The superclass receives bMandatory before bRepeatable, the reverse of this constructor's
     * parameter order, so this(name, false, true) passes true as the superclass's second argument
     * and false as its third.
     */
    protected PersonaContacto(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // The local array shadows the inherited field of the same name; only its order matters here,
      // because appendSimpleDefinitions adds its entries to the structure and returns the base
      // offset kept in nInitialSimpleDefinition.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("nombre", "Persona de contacto"), };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    /**
     * The arranger is created only after the delegated constructor has appended the field
     * definitions, so the structure passed to it already holds them.
     */
    public PersonaContacto() {
      this("personaContacto", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    /**
     * The value is written first and updateSimpleStructure is called afterwards for the same
     * definition; if the write throws InvalidResult, the update does not run.
     */
    public void setNombre(String nombre) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], nombre); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); }
  }
  /**
   * Same signatures as the root structure's methods, which work on the child list at complex
   * offset 0.
   */
  void addPersonaContacto(PersonaContacto personaContacto) throws InvalidResult;
  void removePersonaContacto(int nIndex) throws InvalidResult;
  /**
   * Same layout as PersonaContacto, with one string field, fax, at offset 0 and the element name
   * faxContacto.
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
   * Each setter targets one string field of the root structure; the root class maps them to
   * offsets 0 through 12 in the order declared here.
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
  void setFecha(String fecha) throws InvalidResult;
  void setConsumoProg(String consumoProg) throws InvalidResult;
  void setCantidadSad(String cantidadSad) throws InvalidResult;

  /**
   * Root structure with thirteen string fields and two child lists; it defines the interface's
   * operations as concrete methods without declaring that it implements the interface.
   */
  @SuppressWarnings("serial")
  public class __CenCmbNominationReportTuxPdfNom__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    /**
     * Base index of the two child definitions; add and remove use +0 for PersonaContacto and +1
     * for FaxContacto.
     */
    private int nInitialComplexDefinition;
    
    protected __CenCmbNominationReportTuxPdfNom__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // The array order fixes each setter's offset: suministrador is base+0 and cantidadSad is
      // base+12, so inserting or reordering an entry shifts every later setter onto the wrong
      // field.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_String("suministrador", "Nombre del suministrador"), new ExchangeVariable_String("adquiriente", "Empresa adquiriente"), new ExchangeVariable_String("mes", "Nombre del mes"), new ExchangeVariable_String("anno", "Año"), new ExchangeVariable_String("numContrato", "Número de contrato"), new ExchangeVariable_String("numCaseta", "Número de caseta"), new ExchangeVariable_String("clave", "Clave"), new ExchangeVariable_String("responsable", "Responsable"), new ExchangeVariable_String("telefono", "Teléfono"), new ExchangeVariable_String("fax", "Fax"), new ExchangeVariable_String("fecha", "String"), new ExchangeVariable_String("consumoProg", "Consumo"), new ExchangeVariable_String("cantidadSad", "(String Cantidad solicitada SAD"), };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // The child order likewise fixes the complex offsets; swapping these two would make
      // addPersonaContacto write into the fax list.
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new PersonaContacto(), new FaxContacto(), };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    /**
     * Both flags are false here, unlike the children's (false, true); the arranger is attached
     * after all definitions are appended.
     */
    public __CenCmbNominationReportTuxPdfNom__() {
      this("CenCmbNominationReportTuxPdfNom", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    /**
     * readFinalStructureForWrite selects the child list at base+0, addInstance appends the given
     * object to it, and updateComplexStructure is then called with that child's definition.
     */
    public void addPersonaContacto(PersonaContacto personaContacto) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(personaContacto); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]); }
    /**
     * nIndex is a position within the PersonaContacto list, not within the combined child
     * definitions.
     */
    public void removePersonaContacto(int nIndex) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]); }
    public void addFaxContacto(FaxContacto faxContacto) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+1).addInstance(faxContacto); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]); }
    public void removeFaxContacto(int nIndex) throws InvalidResult { readFinalStructureForWrite(nInitialComplexDefinition+1).removeInstance(nIndex); this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]); }
    public void setSuministrador(String suministrador) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], suministrador); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); }
    public void setAdquiriente(String adquiriente) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], adquiriente); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]); }
    public void setMes(String mes) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], mes); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]); }
    public void setAnno(String anno) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], anno); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]); }
    public void setNumContrato(String numContrato) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], numContrato); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]); }
    public void setNumCaseta(String numCaseta) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], numCaseta); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]); }
    public void setClave(String clave) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], clave); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]); }
    public void setResponsable(String responsable) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], responsable); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]); }
    public void setTelefono(String telefono) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], telefono); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]); }
    public void setFax(String fax) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], fax); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]); }
    /**
     * Worked offset: fecha is the eleventh entry in the constructor's array, so it sits at
     * base+10.
     */
    public void setFecha(String fecha) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], fecha); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]); }
    public void setConsumoProg(String consumoProg) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], consumoProg); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]); }
    public void setCantidadSad(String cantidadSad) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], cantidadSad); this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]); }
  }
  
}
