/*
 * Describes the request tree for a multi-concept bill and reads its contents. The root holds three
 * groups: a single parent bill with 33 typed fields, a children group with one list of detailed
 * child entries and one list of id-and-lock child entries, and a bills group with the same
 * two-list pattern, where each detailed entry also carries a nested list of user entries. Each
 * class builds its shape in its constructor by appending an array of typed field definitions or
 * nested structure prototypes to its ExchangeStructure base, and keeps the start index the append
 * returns. Every getter adds a fixed offset to that start index, so the array order in a
 * constructor and the offsets in its getters must stay in step. Every public no-argument
 * constructor fixes the element name, delegates to the protected constructor that builds the
 * definitions, and only then installs a StructureArrangerNudeImpl over the finished instance.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Declares access to the three top-level groups; each getter can fail with InvalidRequest on its
 * own, so one group can be read even if another throws.
 */
public interface IAvcNewBillMultiCptRequest extends Request, IValidable {
    ParentBill getParentBill() throws InvalidRequest;
    ChildrenBills getChildrenBills() throws InvalidRequest;
    Bills getBills() throws InvalidRequest;

    /**
     * Root structure registered as avcNewBillMultiCpt; it owns no simple fields, only the three
     * group definitions, in the order parent, children, bills that its getters assume.
     */
    public static class __AvcNewBillMultiCpt__ extends ExchangeStructure {

    /**
     * Start index of this structure's nested definitions, as returned by appendComplexDefinitions;
     * the getters add 0, 1 or 2 to it, and an unassigned int field would read as 0.
     */
    private int nInitialComplexDefinition;
    /**
     * Parameters arrive as name, repeatable, mandatory but are forwarded to the base as name,
     * mandatory, repeatable; every protected constructor below keeps that same swap, so a new
     * subclass must follow it for the flags to land where the base expects them.
     */
    protected __AvcNewBillMultiCpt__(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Fresh prototype instances of each group; an entry's position in this array is its getter
        // offset, so inserting or reordering an entry shifts every later getter.
        ExchangeStructure[] complexDefinitions = {
            new ParentBill(),
            new ChildrenBills(),
            new Bills(),
        };

        // Runs inside the constructor so the start index is set before any getter or the arranger
        // can use it.
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Fixes the name and passes false for both flags, then attaches the arranger only after the
     * delegated constructor has appended every definition, so it is handed an already complete
     * instance.
     */
    public __AvcNewBillMultiCpt__() {
        this("avcNewBillMultiCpt", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    // Structure
        public ParentBill getParentBill() throws InvalidRequest {
        // Offset 0 is ParentBill, the first prototype above; readInstance(0) takes the single
        // first instance, and the cast assumes that position still holds ParentBill.
        return (ParentBill) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
    public ChildrenBills getChildrenBills() throws InvalidRequest {
        // Offset 1 is ChildrenBills, the second prototype in the constructor array.
        return (ChildrenBills) super.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
    }
    public Bills getBills() throws InvalidRequest {
        // Offset 2 is Bills, the third prototype; any InvalidRequest from the base read propagates
        // to the caller unchanged.
        return (Bills) super.readFinalStructureForRead(this.nInitialComplexDefinition+2).readInstance(0);
    }

}

//:~ End Request definition


//*************************************************************************************************
//<parentBill> Structure

public static class ParentBill extends ExchangeStructure {

    /**
     * Start of this structure's 33 entries in the inherited simpleDefinitions array; getter
     * offsets run from 0 (nBillMC) to 32 (fact_complementada).
     */
    private int nInitialSimpleDefinition;
    /**
     * Same swap as the root: the base receives mandatory before repeatable.
     */
    protected ParentBill(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

    // This local array shadows the inherited simpleDefinitions field and only feeds
    // appendSimpleDefinitions; the getters read the inherited array through this. Each entry's
    // variable type must match the cast in its getter, for example billAmount at position 11 is
    // ExchangeVariable_Double and getBillAmount casts to Double. Entries built with a trailing
    // true line up with the getters whose Javadoc says Mandatory, such as codEnterprise at 18.
    ExchangeVariable[] simpleDefinitions = {
            // Simple fields
            new ExchangeVariable_Long ("nBillMC", "Id of the bill"),
            new ExchangeVariable_Long ("optimistLock", "Optimist Lock"),
            new ExchangeVariable_String ("codBillMC", "Code of the bill", true),
            new ExchangeVariable_String ("typeBillMC", "Type of bill"),
            new ExchangeVariable_Long ("codVersion", "Code of the version of the bill", true),
            new ExchangeVariable_String ("codState", "Code of the state of the bill", true),
            new ExchangeVariable_Date ("dtBill", "Date of the bill", true),
            new ExchangeVariable_Date ("dtRegister", "Date of register of the bill", true),
            new ExchangeVariable_Long ("nSuminFather", "Code of the supplier of the bill multiconcept", true),
            new ExchangeVariable_String ("codCondPayment", "Type of condition of payment"),
            new ExchangeVariable_Date ("dtPayment", "Date of payment", true),
            new ExchangeVariable_Double ("billAmount", "Amount of the product", true),
            new ExchangeVariable_Long ("billCurrency", "Currency of the bill", true),
            new ExchangeVariable_Double ("billAmount2", "Amount of the product, converted to the currency of the user", true),
            new ExchangeVariable_Double ("codTypeChange", "Type of change", true),
            new ExchangeVariable_Date ("dtTypeChange", "Date of the type of change"),
            new ExchangeVariable_Double ("percentageIva", "Percentage of Iva applied to the bill"),
            new ExchangeVariable_Double ("valueIva", "Amount of IVA"),
            new ExchangeVariable_Long ("codEnterprise", "Code of the Enterprise", true),

            new ExchangeVariable_Date ("mes_contable_padre", "Countable date; only when doing a pre-association"),
            new ExchangeVariable_String ("cod_empresa_sie", "Code of company of SIE"),
            new ExchangeVariable_String ("observaciones", "Free text"),
            new ExchangeVariable_Long ("envio_conformidad", "Send agreement to SIE"),
            new ExchangeVariable_String ("pedido", "Code of order"),
            new ExchangeVariable_String ("doc_sum", "Code of supplier bill"),
            new ExchangeVariable_Long ("n_facturas_sie", "Code of original SIE bill"),
            new ExchangeVariable_Long ("optimistLock_sie", "Optimist Lock of SIE bill"),
            new ExchangeVariable_Date ("fec_contable_sie", "Fecha contable de factura SIE"),
            new ExchangeVariable_String ("sec_hecho_sie", "Secuencia de Hecho de factura SIE"),
            new ExchangeVariable_Long ("rectificativa", ")"),
            new ExchangeVariable_Long ("refacturacion", ")"),
            new ExchangeVariable_Date ("mes_aplica","Mes al que aplica la rectificaci\u00f3n o refacturaci\u00f3n"),
            new ExchangeVariable_String ("fact_complementada","Code of complemented bill")
        };

        // The returned value becomes the base index for every getter below, so position 18
        // resolves to codEnterprise as start plus 18.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

    }

    public ParentBill() {
            // Registers the element as parentBill with both flags false.
            this("parentBill", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

    // Simple fields
        public Long getNBillMC() throws InvalidRequest {
        // Position 0, nBillMC, is read and cast straight to Long with no conversion.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
    public Long getOptimistLock() throws InvalidRequest {
        // Position 1, optimistLock; this is distinct from optimistLock_sie at position 26.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
    public String getCodBillMC() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
    public String getTypeBillMC() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
        }
    /**
     * codVersion is defined as ExchangeVariable_Long, so the version comes back as a Long even
     * though codState beside it at 5 is a String.
     */
    public Long getCodVersion() throws InvalidRequest {
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false);
        }
    public String getCodState() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5], false);
        }
    public Date getDtBill() throws InvalidRequest {
        return (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6], false);
        }
    public Date getDtRegister() throws InvalidRequest {
        return (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7], false);
        }
    public Long getNSuminFather() throws InvalidRequest {
        // Position 8, nSuminFather, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8], false);
        }
    public String getCodCondPayment() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9], false);
        }
    public Date getDtPayment() throws InvalidRequest {
        return (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+10], false);
        }
    public Double getBillAmount() throws InvalidRequest {
        // Position 11, billAmount, Double.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+11], false);
        }
    public Long getBillCurrency() throws InvalidRequest {
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+12], false);
        }
    public Double getBillAmount2() throws InvalidRequest {
        // Position 13, billAmount2, is a separate Double from billAmount at 11; nothing in this
        // class derives one from the other.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+13], false);
        }
    public Double getCodTypeChange() throws InvalidRequest {
        // codTypeChange is defined as ExchangeVariable_Double, so despite the cod prefix it is
        // read and cast as a Double.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+14], false);
        }
    public Date getDtTypeChange() throws InvalidRequest {
        return (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+15], false);
        }
    public Double getPercentageIva() throws InvalidRequest {
        // Position 16 holds a percentage and position 17 an amount; both are plain Doubles with no
        // relation enforced here.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+16], false);
        }
    public Double getValueIva() throws InvalidRequest {
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+17], false);
        }
    /**
     * Code of the Enterprise
     * Mandatory
     */
    public Long getCodEnterprise() throws InvalidRequest {
        // Position 18 closes the first block of nineteen camelCase fields (0 to 18); the
        // snake_case block begins at 19.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+18], false);
        }
    /**
     * Countable date; only when doing a pre-association
     * Optional
     */
    public Date getMesContablePadre() throws InvalidRequest {
        // The field is defined as mes_contable_padre; getter names convert these snake_case field
        // names to camelCase, so search by field name when adding entries.
        return (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+19], false);
        }
    /**
     * Code of company of SIE
     * Optional
     */
    public String getCodEmpresaSie() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+20], false);
        }
    /**
     * Free text
     * Optional
     */
    public String getObservaciones() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+21], false);
        }
    /**
     * Send agreement to SIE
     * Optional
     */
    public Long getEnvioConformidad() throws InvalidRequest {
        // envio_conformidad is a Long, not a Boolean, so callers compare numeric values.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+22], false);
        }
    /**
     * Code of order
     * Optional
     */
    public String getPedido() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+23], false);
        }
    /**
     * Code of supplier bill
     * Optional
     */
    public String getDocSum() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+24], false);
        }
    /**
     * Code of original SIE bill
     * Optional
     */
    public Long getNFacturasSie() throws InvalidRequest {
        // Position 25, n_facturas_sie, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+25], false);
        }
    /**
     * Optimist Lock of SIE bill
     * Optional
     */
    public Long getOptimistLockSie() throws InvalidRequest {
        // Position 26, optimistLock_sie, a second lock value independent of optimistLock at 1.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+26], false);
        }
    /**
     * Fecha contable de factura SIE
     * Optional
     */
    public Date getFecContableSie() throws InvalidRequest {
        return (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+27], false);
        }
    /**
     * Secuencia de Hecho de factura SIE
     * Optional
     */
    public String getSecHechoSie() throws InvalidRequest {
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+28], false);
        }
    /**
     * Optional
     */
    public Long getRectificativa() throws InvalidRequest {
        // Position 29, rectificativa, is defined as a Long rather than a Boolean.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+29], false);
        }
    /**
     * Optional
     */
    public Long getRefacturacion() throws InvalidRequest {
        // Position 30, refacturacion, is likewise a Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+30], false);
        }
    /**
     * Mes al que aplica la rectificación o refacturación
     * Optional
     */
    public Date getMesAplica() throws InvalidRequest {
        // Position 31, mes_aplica, Date.
        return (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+31], false);
        }
    /**
     * Code of complemented bill
     * Optional
     */
    public String getFactComplementada() throws InvalidRequest {
        // Offset 32 is the last entry; a field added after fact_complementada would need offset 33
        // and a new getter.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+32], false);
        }

}
//:~ End <parentBill> definition
//*************************************************************************************************
//<childrenBills> Structure

public static class ChildrenBills extends ExchangeStructure {

    /**
     * Start index of the two list definitions; getChildrenInsModList adds 0 and
     * getChildrenDeleteList adds 1.
     */
    private int nInitialComplexDefinition;
    protected ChildrenBills(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // Order matters: ChildrenInsModList at offset 0, ChildrenDeleteList at offset 1.
        ExchangeStructure[] complexDefinitions = {
            new ChildrenInsModList(),
            new ChildrenDeleteList(),
        };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ChildrenBills() {
        // Registers the element as childrenBills with both flags false.
        this("childrenBills", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    // Structure
    public ChildrenInsModList getChildrenInsModList() throws InvalidRequest {
        // Each list is a single wrapper instance, so readInstance(0); the repeated entries live
        // one level further down.
        return (ChildrenInsModList) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
    public ChildrenDeleteList getChildrenDeleteList() throws InvalidRequest {
        // Offset 1 points at ChildrenDeleteList, the second prototype.
        return (ChildrenDeleteList) super.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
    }

    //*************************************************************************************************
//<childrenInsModList> Structure

public static class ChildrenInsModList extends ExchangeStructure {

    /**
     * Start index of this wrapper's only definition; both getters use offset 0.
     */
    private int nInitialComplexDefinition;
    protected ChildrenInsModList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // One prototype whose instances repeat; the count and indexed getters below both read it.
        ExchangeStructure[] complexDefinitions = {
            new ChildInsMod(),
        };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ChildrenInsModList() {
        this("childrenInsModList", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    // Structure
    public int getChildInsModCount() throws InvalidRequest {
        // Number of child entries held by the definition at offset 0; pair it with getChildInsMod
        // to iterate.
        return super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
    }
    public ChildInsMod getChildInsMod(int nu) throws InvalidRequest {
        // nu selects the instance; index 0 is the first, as the single-instance getters use, so
        // loop nu from 0 to the count minus 1.
        return (ChildInsMod) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nu);
    }

    //*************************************************************************************************
//<childInsMod> Structure

public static class ChildInsMod extends ExchangeStructure {

    /**
     * Start of seven entries, offsets 0 (nBillChild) to 6 (typeContract).
     */
    private int nInitialSimpleDefinition;
    protected ChildInsMod(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

    // Types and order must match the getters below; nBillChild, nContract and typeContract carry
    // the trailing true, the last two matching the Mandatory Javadoc on their getters.
    ExchangeVariable[] simpleDefinitions = {
            // Simple fields
            new ExchangeVariable_Long ("nBillChild", "Id of the bill", true),
            new ExchangeVariable_Long ("optimistLock", "Optimist lock"),
            new ExchangeVariable_Double ("conceptAmount", "Amount of the concept"),
            new ExchangeVariable_String ("codIva", "Code of Iva applied to the concept"),
            new ExchangeVariable_Double ("valIva", "Amount of IVA"),
            new ExchangeVariable_Long ("nContract", "Id of the contract", true),
            new ExchangeVariable_String ("typeContract", "Type of the contract", true)
        };

        // The returned start index is the base for offsets 0 through 6.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

    }

    public ChildInsMod() {
            // The literals false, true arrive here as bRepeatable false and bMandatory true, and
            // the protected constructor forwards them to the base as mandatory true, repeatable
            // false.
            this("childInsMod", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

    // Simple fields
        public Long getNBillChild() throws InvalidRequest {
        // Position 0, nBillChild, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
    public Long getOptimistLock() throws InvalidRequest {
        // Here the lock field is defined without the trailing true, unlike the lock in
        // ChildDelete.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
    public Double getConceptAmount() throws InvalidRequest {
        // The amount is named conceptAmount here, while BillInsMod names its amount billAmount.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
    public String getCodIva() throws InvalidRequest {
        // codIva at 3 is a String code while valIva at 4 is a Double amount.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
        }
    public Double getValIva() throws InvalidRequest {
        // Position 4, valIva, Double.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false);
        }
    /**
     * Id of the contract
     * Mandatory
     */
    public Long getNContract() throws InvalidRequest {
        // Position 5, nContract, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5], false);
        }
    /**
     * Type of the contract
     * Mandatory
     */
    public String getTypeContract() throws InvalidRequest {
        // Position 6 is the last entry of this structure.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6], false);
        }

}
//:~ End <childInsMod> definition
//*************************************************************************************************
}
//:~ End <childrenInsModList> definition
//*************************************************************************************************
//<childrenDeleteList> Structure

public static class ChildrenDeleteList extends ExchangeStructure {

    /**
     * Start index of the single repeated delete entry definition.
     */
    private int nInitialComplexDefinition;
    protected ChildrenDeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // One prototype whose instances repeat, read through offset 0 by both getters.
        ExchangeStructure[] complexDefinitions = {
            new ChildDelete(),
        };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ChildrenDeleteList() {
        // Registers the element as childrenDeleteList with both flags false.
        this("childrenDeleteList", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    // Structure
    public int getChildDeleteCount() throws InvalidRequest {
        // Number of delete entries; iterate with getChildDelete from 0 up to this count minus 1.
        return super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
    }
    public ChildDelete getChildDelete(int nu) throws InvalidRequest {
        // nu is passed straight to readInstance without checks here.
        return (ChildDelete) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nu);
    }

    //*************************************************************************************************
//<childDelete> Structure

public static class ChildDelete extends ExchangeStructure {

    /**
     * Start of the two entries, offsets 0 and 1.
     */
    private int nInitialSimpleDefinition;
    protected ChildDelete(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

    // Both fields carry the trailing true; the lock is defined under the snake_case name
    // optimist_lock, while its getter is getOptimistLock and ChildInsMod's field is optimistLock.
    ExchangeVariable[] simpleDefinitions = {
            // Simple fields
            new ExchangeVariable_Long ("nBillChild", "Id of the bill", true),
            new ExchangeVariable_Long ("optimist_lock", "Optimist lock", true)
        };

        // Base index for offsets 0 and 1.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

    }

    public ChildDelete() {
            // Same flag trace as ChildInsMod: bRepeatable false, bMandatory true, forwarded to the
            // base as true, false.
            this("childDelete", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

    // Simple fields
        public Long getNBillChild() throws InvalidRequest {
        // Position 0, nBillChild, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
    public Long getOptimistLock() throws InvalidRequest {
        // Position 1, read from the field named optimist_lock.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }

}
//:~ End <childDelete> definition
//*************************************************************************************************
}
//:~ End <childrenDeleteList> definition
//*************************************************************************************************
}
//:~ End <childrenBills> definition
//*************************************************************************************************
//<Bills> Structure

public static class Bills extends ExchangeStructure {

    /**
     * Start index of the two bill lists; offsets 0 and 1.
     */
    private int nInitialComplexDefinition;
    protected Bills(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // BillsInsModList at offset 0, BillsDelList at offset 1, mirroring the children group.
        ExchangeStructure[] complexDefinitions = {
            new BillsInsModList(),
            new BillsDelList(),
        };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public Bills() {
        // The element name is Bills with a capital B, unlike its lower-camel siblings; the string
        // is passed to the base exactly as written.
        this("Bills", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    // Structure
    public BillsInsModList getBillsInsModList() throws InvalidRequest {
        // Single wrapper instance, so readInstance(0).
        return (BillsInsModList) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
    public BillsDelList getBillsDelList() throws InvalidRequest {
        // Offset 1 is BillsDelList.
        return (BillsDelList) super.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
    }

    //*************************************************************************************************
//<billsInsModList> Structure

public static class BillsInsModList extends ExchangeStructure {

    /**
     * Start index of the repeated bill entry definition.
     */
    private int nInitialComplexDefinition;
    protected BillsInsModList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // One prototype, BillInsMod, whose instances repeat.
        ExchangeStructure[] complexDefinitions = {
            new BillInsMod(),
        };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public BillsInsModList() {
        // Registers the element as billsInsModList with both flags false.
        this("billsInsModList", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    // Structure
    public int getBillInsModCount() throws InvalidRequest {
        // Entry count for iterating with getBillInsMod.
        return super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
    }
    public BillInsMod getBillInsMod(int nu) throws InvalidRequest {
        // nu indexes the repeated entries, with 0 as the first.
        return (BillInsMod) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nu);
    }

    //*************************************************************************************************
//<billInsMod> Structure

public static class BillInsMod extends ExchangeStructure {

    /**
     * Start of the twelve simple entries, offsets 0 to 11.
     */
    private int nInitialSimpleDefinition;
    /**
     * Start of the nested user list definition; it is a separate series from the simple offsets.
     */
    private int nInitialComplexDefinition;
    protected BillInsMod(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

    // Twelve entries in getter order; nBillChild, nUnidadSuministro, nConceptosMarco, nSumin and
    // billAmount carry the trailing true.
    ExchangeVariable[] simpleDefinitions = {
            // Simple fields
            new ExchangeVariable_Long ("nBillChild", "", true),
            new ExchangeVariable_Long ("nBill", "Id of the bill in Cencmb_Facturas"),
            new ExchangeVariable_Long ("optimistLock2", "Optimist lock of the bill in Cencmb_Facturas"),
            new ExchangeVariable_Long ("nUnidadSuministro", "Supply unit", true),
            new ExchangeVariable_Long ("nConceptosMarco", "Frame concept", true),
            new ExchangeVariable_Long ("nSumin", "Code of the supplier of the bill", true),
            new ExchangeVariable_Double ("billAmount", "Amount of the concept", true),
            new ExchangeVariable_String ("codIva", "Code of Iva applied to the concept"),
            new ExchangeVariable_Double ("valIva", "Amount of IVA"),
            new ExchangeVariable_Double ("percentageIva", "Percentage of Iva applied to the bill"),
            new ExchangeVariable_Date ("dateCountable", "Date countable, used only when we preassociate the bill directly"),
            new ExchangeVariable_String ("codState", "Code of the state of the bill")
        };

        // Simple fields are appended before the complex ones, and each append returns its own
        // start index.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        // Only one nested prototype, so getListUsers uses complex offset 0 while getNBillChild
        // uses simple offset 0, each from its own base.
        ExchangeStructure[] complexDefinitions = {
            new ListUsers(),
        };

        // Stored separately from nInitialSimpleDefinition because the two offset series are
        // independent.
        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public BillInsMod() {
            // Same flag trace as the other repeated entries: bRepeatable false, bMandatory true,
            // forwarded as true, false.
            this("billInsMod", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

    // Structure
    public ListUsers getListUsers() throws InvalidRequest {
        // The user list is one wrapper instance per entry; individual users are read through
        // ListUsers.
        return (ListUsers) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }

    // Simple fields
        public Long getNBillChild() throws InvalidRequest {
        // Position 0, nBillChild, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
    public Long getNBill() throws InvalidRequest {
        // nBill at position 1 is defined without the trailing true here, whereas BillDelete's
        // nBill carries it.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
    public Long getOptimistLock2() throws InvalidRequest {
        // Position 2, optimistLock2, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
    public Long getNUnidadSuministro() throws InvalidRequest {
        // Position 3, nUnidadSuministro, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
        }
    public Long getNConceptosMarco() throws InvalidRequest {
        // Position 4, nConceptosMarco, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false);
        }
    public Long getNSumin() throws InvalidRequest {
        // nSumin at 5 is a separate field from ParentBill's nSuminFather.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5], false);
        }
    public Double getBillAmount() throws InvalidRequest {
        // Position 6, billAmount, Double.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6], false);
        }
    public String getCodIva() throws InvalidRequest {
        // Position 7, codIva, String.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7], false);
        }
    public Double getValIva() throws InvalidRequest {
        // Position 8, valIva, Double.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8], false);
        }
    public Double getPercentageIva() throws InvalidRequest {
        // Position 9, percentageIva, Double.
        return (Double) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9], false);
        }
    public Date getDateCountable() throws InvalidRequest {
        // Position 10, dateCountable, Date.
        return (Date) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+10], false);
        }
    public String getCodState() throws InvalidRequest {
        // Position 11, codState, is the last simple entry.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+11], false);
        }
//*************************************************************************************************
//<list_users> Structure

public static class ListUsers extends ExchangeStructure {

    /**
     * Start index of the repeated user definition.
     */
    private int nInitialComplexDefinition;
    protected ListUsers(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // One prototype, Users, whose instances repeat.
        ExchangeStructure[] complexDefinitions = {
            new Users(),
        };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public ListUsers() {
        // The element name is list_users in snake_case, unlike the class name.
        this("list_users", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    // Structure
    public int getUsersCount() throws InvalidRequest {
        // Number of user entries; iterate with getUsers from 0 up to this count minus 1.
        return super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
    }
    public Users getUsers(int nu) throws InvalidRequest {
        // nu indexes the repeated user entries, with 0 as the first.
        return (Users) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nu);
    }

    //*************************************************************************************************
//<users> Structure

public static class Users extends ExchangeStructure {

    /**
     * Start of the four user entries, offsets 0 to 3.
     */
    private int nInitialSimpleDefinition;
    protected Users(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

    // dir_correo, nombre_usuario and tipo_concepto carry the trailing true; enviar does not, and
    // it is the only Boolean definition in these structures.
    ExchangeVariable[] simpleDefinitions = {
            // Simple fields
            new ExchangeVariable_String ("dir_correo", "Mail Adress", true),
            new ExchangeVariable_String ("nombre_usuario", "Mail User Name", true),
            new ExchangeVariable_String ("tipo_concepto", "Type of the contract", true),
            new ExchangeVariable_Boolean ("enviar", "Send e-mail")
        };

        // Base index for offsets 0 to 3.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

    }

    public Users() {
            // Flags trace as bRepeatable false, bMandatory true, forwarded to the base as true,
            // false.
            this("users", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

    // Simple fields
        public String getDirCorreo() throws InvalidRequest {
        // Position 0, dir_correo, String.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
    public String getNombreUsuario() throws InvalidRequest {
        // Position 1, nombre_usuario, String.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }
    public String getTipoConcepto() throws InvalidRequest {
        // Position 2, tipo_concepto, String.
        return (String) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false);
        }
    public Boolean getEnviar() throws InvalidRequest {
        // getEnviar is the only getter that casts to Boolean.
        return (Boolean) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false);
        }

}
//:~ End <users> definition
//*************************************************************************************************
}
//:~ End <list_users> definition
//*************************************************************************************************
}
//:~ End <billInsMod> definition
//*************************************************************************************************
}
//:~ End <billsInsModList> definition
//*************************************************************************************************
//<billsDelList> Structure

public static class BillsDelList extends ExchangeStructure {

    /**
     * Start index of the repeated bill delete definition.
     */
    private int nInitialComplexDefinition;
    protected BillsDelList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        // One prototype, BillDelete, whose instances repeat.
        ExchangeStructure[] complexDefinitions = {
            new BillDelete(),
        };

        this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public BillsDelList() {
        // Registers the element as billsDelList with both flags false.
        this("billsDelList", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }

    // Structure
    public int getBillDeleteCount() throws InvalidRequest {
        // Entry count for iterating with getBillDelete.
        return super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
    }
    public BillDelete getBillDelete(int nu) throws InvalidRequest {
        // nu indexes the repeated entries, with 0 as the first.
        return (BillDelete) super.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nu);
    }

    //*************************************************************************************************
//<billDelete> Structure

public static class BillDelete extends ExchangeStructure {

    /**
     * Start of the two entries, offsets 0 and 1.
     */
    private int nInitialSimpleDefinition;
    protected BillDelete(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);

    // Both entries carry the trailing true and use the same names as BillInsMod's positions 1 and
    // 2.
    ExchangeVariable[] simpleDefinitions = {
            // Simple fields
            new ExchangeVariable_Long ("nBill", "Id of the bill in Cencmb_Facturas", true),
            new ExchangeVariable_Long ("optimistLock2", "Optimist lock of the bill in Cencmb_Facturas", true)
        };

        // Base index for offsets 0 and 1.
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

    }

    public BillDelete() {
            // Same flag trace: bRepeatable false, bMandatory true, forwarded as true, false.
            this("billDelete", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

    // Simple fields
        public Long getNBill() throws InvalidRequest {
        // Position 0, nBill, Long.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
        }
    public Long getOptimistLock2() throws InvalidRequest {
        // Position 1, optimistLock2, is the last entry.
        return (Long) readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
        }

}
//:~ End <billDelete> definition
//*************************************************************************************************
}
//:~ End <billsDelList> definition
//*************************************************************************************************
}
//:~ End <Bills> definition
//*************************************************************************************************
}
