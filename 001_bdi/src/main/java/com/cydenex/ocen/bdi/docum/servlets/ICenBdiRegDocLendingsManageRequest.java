/*
 * Describes the request that manages document loans. A root structure holds one Registro, which
 * carries origen, id_registro and prestado and a repeatable list of prestamo entries. Each
 * prestamo carries an accion string, an id_prestamo, a solicitante, a fecha_desde and fecha_hasta
 * date range, and observaciones. Reading goes getRegistro on the root, then getPrestamoCount and
 * getPrestamo(n) on the Registro, then the per-field getters on each entry. Every structure here
 * extends ExchangeStructure2 and attaches StructureArrangerNudeImpl2 from its no-argument
 * constructor.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiRegDocLendingsManageRequest
        extends Request, IValidable {
    public Registro getRegistro () throws InvalidRequest;

/**
 * Holds both simple fields and a nested list, so it keeps one base index for each kind of
 * definition.
 */
public static class Registro
        extends ExchangeStructure2 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected Registro (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bRepeatable, bMandatory);

        ExchangeVariable[]  simpleDefinitions =
                                new ExchangeVariable[] {
                                    new ExchangeVariable_String ("origen","", true ),
                                    new ExchangeVariable_Long ("id_registro","Id del documento sobre el que se realiza el préstamo", true ),
                                    new ExchangeVariable_Long ("prestado","Id del documento sobre el que se realiza el préstamo", true )
                                };
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

        ExchangeStructure[] complexDefinitions =
                                new ExchangeStructure[] {
                                    new Prestamo ()
                                };
        // getPrestamoCount and getPrestamo add 0 to this complex base, while the three field
        // getters add 0 to 2 to the simple base set above.
        nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    public Registro () {
        this ("Registro", false , false );
        writeArranger (new StructureArrangerNudeImpl2 (this));
    }

    /**
     * Reports how many prestamo entries arrived; Prestamo is built repeatable, so callers loop
     * over this count with getPrestamo.
     */
    public int getPrestamoCount () throws InvalidRequest {
        return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
    }
    public Prestamo getPrestamo (int n) throws InvalidRequest {
         return (Prestamo) ((ICenBdiRegDocLendingsManageRequest.Registro.Prestamo)(readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance(n)));
    }

    public String getOrigen () throws InvalidRequest {
        return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +0], false);
    }
    public Long getIdRegistro () throws InvalidRequest {
        return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +1], false);
    }
    /**
     * id_registro and prestado are both Long definitions, at offsets 1 and 2, and their getters
     * cast to Long to match.
     */
    public Long getPrestado () throws InvalidRequest {
        return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +2], false);
    }

/**
 * One loan action within the Registro list, reached through Registro.getPrestamo(n).
 */
public static class Prestamo
        extends ExchangeStructure2 {
    private int nInitialSimpleDefinition;

    protected Prestamo (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bRepeatable, bMandatory);

        ExchangeVariable[]  simpleDefinitions =
                                new ExchangeVariable[] {
                                    new ExchangeVariable_String ("accion","", true ),
                                    new ExchangeVariable_Long ("id_prestamo","."),
                                    new ExchangeVariable_String ("solicitante","."),
                                    new ExchangeVariable_Date ("fecha_desde","."),
                                    new ExchangeVariable_Date ("fecha_hasta","."),
                                    new ExchangeVariable_String ("observaciones","Observaciones de la accion.")
                                };
        // Offsets follow the array: accion 0, id_prestamo 1, solicitante 2, fecha_desde 3,
        // fecha_hasta 4, observaciones 5. Here Desde comes before Hasta, the reverse of the query
        // filter's date order.
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
    /**
     * Named prestamo in lower case and marked repeatable; the arranger is attached only after
     * this(...) has appended all six definitions.
     */
    public Prestamo () {
        this ("prestamo", true , false );
        writeArranger (new StructureArrangerNudeImpl2 (this));
    }

    public String getAccion () throws InvalidRequest {
        return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +0], false);
    }
    public Long getIdPrestamo () throws InvalidRequest {
        return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +1], false);
    }
    public String getSolicitante () throws InvalidRequest {
        return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +2], false);
    }
    /**
     * fecha_desde and fecha_hasta come back as java.util.Date values, and nothing here checks one
     * against the other.
     */
    public java.util.Date getFechaDesde () throws InvalidRequest {
        return (java.util.Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +3], false);
    }
    public java.util.Date getFechaHasta () throws InvalidRequest {
        return (java.util.Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +4], false);
    }
    public String getObservaciones () throws InvalidRequest {
        return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +5], false);
    }
}

}

/**
 * Root structure named CenBdiRegDocLendingsManage whose only content is the Registro definition.
 */
public static class __CenBdiRegDocLendingsManage__
        extends ExchangeStructure2 {
    private int nInitialComplexDefinition;

    protected __CenBdiRegDocLendingsManage__ (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bRepeatable, bMandatory);

        ExchangeStructure[] complexDefinitions =
                                new ExchangeStructure[] {
                                    new Registro ()
                                };
        nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    public __CenBdiRegDocLendingsManage__ () {
        this ("CenBdiRegDocLendingsManage", false , false );
        writeArranger (new StructureArrangerNudeImpl2 (this));
    }

    /**
     * Always reads instance 0, since the root's Registro is built with the repeatable flag false.
     */
    public Registro getRegistro () throws InvalidRequest {
         return (Registro) ((ICenBdiRegDocLendingsManageRequest.Registro)(readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance(0)));
    }
}

}
