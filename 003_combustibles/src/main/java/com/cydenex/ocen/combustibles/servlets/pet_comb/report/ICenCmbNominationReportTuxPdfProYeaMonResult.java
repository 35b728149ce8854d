/*
 * Describes a nomination report result as a tree of named string fields and repeatable child
 * blocks, and declares the mutators such a result must offer. The nested root structure appends
 * nine string fields and three child structure definitions. Each setter or add/remove method then
 * reaches its slot by adding a fixed offset to the base index returned when those definitions were
 * appended. Because the offsets mirror array positions, the order of entries in each definition
 * array and the constants in the matching methods must change together. The child classes follow
 * the same pattern on a smaller scale.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb.report;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Combines the Result and IValidable contracts with write-only operations; every mutator may throw
 * InvalidResult, and no getters are declared here.
 */
public interface ICenCmbNominationReportTuxPdfProYeaMonResult extends Result, IValidable {

    /**
     * Child blocks are handled as lists for contact persons, contact faxes and Datos rows alike:
     * add appends an instance and remove drops the one at the given position among those already
     * added.
     */
    void addPersonaContacto(PersonaContacto personaContacto) throws InvalidResult;

    void removePersonaContacto(int position) throws InvalidResult;

    void addFaxContacto(FaxContacto faxContacto) throws InvalidResult;

    void removeFaxContacto(int position) throws InvalidResult;

    void addDatos(Datos datos) throws InvalidResult;

    void removeDatos(int position) throws InvalidResult;

    /**
     * Plain values are set one at a time, each replacing the field of that name in the nested
     * structure's definitions; all are strings, including the year and the phone numbers.
     */
    void setSuministrador(String suministrador) throws InvalidResult;

    void setAdquiriente(String adquiriente) throws InvalidResult;

    void setAnno(String anno) throws InvalidResult;

    void setNumContrato(String numcontrato) throws InvalidResult;

    void setNumCaseta(String numcaseta) throws InvalidResult;

    void setClave(String clave) throws InvalidResult;

    void setResponsable(String responsable) throws InvalidResult;

    void setTelefono(String telefono) throws InvalidResult;

    void setFax(String fax) throws InvalidResult;

    /**
     * Holds the layout of the report's root node and writes into it; its methods have the same
     * signatures as the interface's, but the class does not itself declare that interface.
     */
    class __CenCmbNominationReportTuxPdfProYeaMon__ extends ExchangeStructure2 {

        /**
         * Index in simpleDefinitions where this class's nine string fields begin, as returned by
         * appendSimpleDefinitions; the setters add 0 to 8 to it.
         */
        private int nInitialSimpleDefinition;

        /**
         * Index in complexDefinitions where the three child structures begin: offset 0 is
         * PersonaContacto, 1 is FaxContacto and 2 is Datos, matching the acomplex array.
         */
        private int nInitialComplexDefinition;

        /**
         * Builds the field layout; the public constructor calls it with the fixed root name and
         * false for both isRepeatable and isLevelMandatory.
         */
        protected __CenCmbNominationReportTuxPdfProYeaMon__(String strName, boolean isRepeatable, boolean isLevelMandatory) {
            super(strName, isRepeatable, isLevelMandatory);
            // Order matters: position k in this array is the offset k used by that field's setter,
            // so suministrador is 0 and fax is 8.
            ExchangeVariable asimple[] = {
                new ExchangeVariable_String("suministrador", "Nombre del suministrador"),
                new ExchangeVariable_String("adquiriente", "Empresa adquiriente"),
                new ExchangeVariable_String("anno", "Año"),
                new ExchangeVariable_String("numContrato", "Número de contrato"),
                new ExchangeVariable_String("numCaseta", "Número de caseta"),
                new ExchangeVariable_String("clave", "Clave"),
                new ExchangeVariable_String("responsable", "Responsable"),
                new ExchangeVariable_String("telefono", "Teléfono"),
                new ExchangeVariable_String("fax", "Fax")
            };
            // Keeping the returned base instead of assuming zero lets the setters work wherever
            // the superclass placed these definitions; for example, a base of 3 makes setTelefono
            // write simpleDefinitions[10].
            nInitialSimpleDefinition = appendSimpleDefinitions(asimple);
            // Each child is a fresh instance of a nested class that was built with isRepeatable
            // true, so the root can hold several of each.
            ExchangeStructure acomplex[] = {
                new PersonaContacto(),
                new FaxContacto(),
                new Datos()
            };
            // Same base-plus-offset scheme as for the simple fields, applied to
            // complexDefinitions.
            nInitialComplexDefinition = appendComplexDefinitions(acomplex);
        }

        public __CenCmbNominationReportTuxPdfProYeaMon__() {
            this("CenCmbNominationReportTuxPdfProYeaMon", false, false);
            // Installs the default arranger only after the protected constructor has appended
            // every definition, so the arranger receives a structure whose layout is complete.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Gets the writable child list for slot 0, appends the block, then calls
         * updateComplexStructure on that same slot's definition; both calls must use the same
         * index.
         */
        public void addPersonaContacto(PersonaContacto personaContacto) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(personaContacto);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes by position from slot 0, then makes the same update call as the add method.
         */
        public void removePersonaContacto(int position) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(position);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void addFaxContacto(FaxContacto faxContacto) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(faxContacto);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        public void removeFaxContacto(int position) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(position);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        public void addDatos(Datos datos) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 2).addInstance(datos);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }

        public void removeDatos(int position) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 2).removeInstance(position);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }

        /**
         * Every setter writes its value into the definition at base plus its offset, then calls
         * updateSimpleStructure on that same definition; a wrong offset would write a different
         * field without any error.
         */
        public void setSuministrador(String suministrador) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], suministrador);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setAdquiriente(String adquiriente) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], adquiriente);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setAnno(String anno) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], anno);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setNumContrato(String numcontrato) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], numcontrato);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        public void setNumCaseta(String numcaseta) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], numcaseta);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }

        public void setClave(String clave) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], clave);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }

        public void setResponsable(String responsable) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], responsable);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
        }

        public void setTelefono(String telefono) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], telefono);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
        }

        /**
         * Offset 8 is the last of the nine simple definitions; a new field would be appended to
         * asimple and use offset 9.
         */
        public void setFax(String fax) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], fax);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
        }

    }

    /**
     * Repeatable contact-person block with a single string field, nombre.
     */
    class PersonaContacto extends ExchangeStructure2 {

        private int nInitialSimpleDefinition;

        /**
         * Appends the single field and keeps its base index so that setNombre can address it at
         * offset 0.
         */
        protected PersonaContacto(String strName, boolean isRepeatable, boolean isLevelMandatory) {
            super(strName, isRepeatable, isLevelMandatory);
            ExchangeVariable asimple[] = {
                new ExchangeVariable_String("nombre", "Persona de contacto")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(asimple);
        }

        public PersonaContacto() {
            // Passes true for isRepeatable, which is what lets the root hold several of these
            // blocks.
            this("personaContacto", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setNombre(String nombre) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nombre);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }
    
    /**
     * Repeatable block with one string field, also named fax; it is separate from the root's own
     * fax field at root offset 8.
     */
    class FaxContacto extends ExchangeStructure2 {

        private int nInitialSimpleDefinition;

        protected FaxContacto(String strName, boolean isRepeatable, boolean isLevelMandatory) {
            super(strName, isRepeatable, isLevelMandatory);
            ExchangeVariable asimple[] = {
                new ExchangeVariable_String("fax", "Fax de la persona de contacto")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(asimple);
        }

        public FaxContacto() {
            // Same setup as PersonaContacto: repeatable, not level-mandatory, with the default
            // arranger installed after the field is appended.
            this("faxContacto", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setFax(String fax) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], fax);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }

    /**
     * Repeatable data row with four string fields at offsets 0 to 3: mes, consumoProg, cantidadSad
     * and confirmacionSad.
     */
    class Datos extends ExchangeStructure2 {

        private int nInitialSimpleDefinition;

        protected Datos(String strName, boolean isRepeatable, boolean isLevelMandatory) {
            super(strName, isRepeatable, isLevelMandatory);
            // Each entry's position in this array is the offset its setter uses, so these entries
            // and the setters below must be reordered together.
            ExchangeVariable asimple[] = {
                new ExchangeVariable_String("mes", "Nombre mes"),
                new ExchangeVariable_String("consumoProg", "Programación consumo mensual"),
                new ExchangeVariable_String("cantidadSad", "Cantidad SAD"),
                new ExchangeVariable_String("confirmacionSad", "Conformidad SAD"),            };
            nInitialSimpleDefinition = appendSimpleDefinitions(asimple);
        }

        public Datos() {
            // Repeatable and not level-mandatory, like the other two child blocks.
            this("Datos", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setMes(String mes) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], mes);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setConsumoProg(String consumoProg) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], consumoProg);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setCantidadSad(String cantidadSad) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cantidadSad);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        /**
         * Offset 3 is the last of the four fields appended in the protected constructor.
         */
        public void setConfirmacionSad(String confirmacionSad) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], confirmacionSad);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }
        
    }
}
