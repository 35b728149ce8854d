/*
 * Describes the request of a concession query. The interface exposes one Filter, and the nested
 * __CenBdiRegDocConcessionsQuery__ structure holds a single Filter as its only complex definition.
 * Filter declares twenty-four fields, eighteen String and six Date, and no nested structures.
 * Reading runs top-down: getFilter fetches instance 0 of the Filter definition, and each Filter
 * getter reads one field by its position and casts it to String or Date. Both classes use
 * StructureArrangerNudeImpl, which only their no-argument constructors attach.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocConcessionsQueryRequest
        extends Request, IValidable {
    /**
     * Returns the single Filter carried by the request, reading through the root structure's
     * complex definition.
     */
    public Filter getFilter () throws InvalidRequest;

/**
 * Holds the query filter conditions as simple fields only, so it keeps just one base index and no
 * complex one.
 */
public static class Filter
        extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    /**
     * Registers the field definitions without installing an arranger, so a subclass that calls
     * this constructor directly does not get the arranger that the no-argument constructor adds.
     */
    protected Filter (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bMandatory , bRepeatable );

        ExchangeVariable[]  simpleDefinitions =
                                new ExchangeVariable[] {
                                    new ExchangeVariable_String ("est_legal","Condidionces de filtro para el campo Estado legal"),
                                    new ExchangeVariable_String ("est_administrativo","Condidionces de filtro para el campo Estado administrativo"),
                                    new ExchangeVariable_String ("usos","Condidionces de filtro para el campo Usos"),
                                    new ExchangeVariable_String ("rio_secundario","Condidionces de filtro para el campo Río Secundario"),
                                    new ExchangeVariable_String ("rio_principal","Condidionces de filtro para el campo Río Principal"),
                                    new ExchangeVariable_String ("cuenca","Condidionces de filtro para el campo Cuenca"),
                                    new ExchangeVariable_String ("confederacion_hidro","Condidionces de filtro para el campo Confederación Hidrográfica"),
                                    new ExchangeVariable_String ("tit_administrativo","Condidionces de filtro para el campo Titular Administrativo"),
                                    new ExchangeVariable_String ("tit_legal","Condidionces de filtro para el campo Titular Legal"),
                                    new ExchangeVariable_String ("observaciones",""),
                                    new ExchangeVariable_String ("condicionado",""),
                                    new ExchangeVariable_String ("municipio","Condidionces de filtro para el campo Municipio"),
                                    new ExchangeVariable_String ("central","Condidionces de filtro para el campo Central"),
                                    new ExchangeVariable_String ("presa","Condidionces de filtro para el campo Presa"),
                                    new ExchangeVariable_String ("embalse","Condidionces de filtro para el campo Embalse"),
                                    new ExchangeVariable_Date ("fec_otorgamiento_hasta","Condidionces de filtro para el campo Fecha Otorgamiento Hasta"),
                                    new ExchangeVariable_Date ("fec_otorgamiento_desde","Condidionces de filtro para el campo Fecha Otorgamiento Desde"),
                                    new ExchangeVariable_Date ("fec_caducidad_hasta","Condidionces de filtro para el campo Fecha Caducidad Hasta"),
                                    new ExchangeVariable_Date ("fec_caducidad_desde","Condidionces de filtro para el campo Fecha Caducidad Desde"),
                                    new ExchangeVariable_Date ("fec_computo_hasta","Condidionces de filtro para el campo Fecha Cómputo Hasta"),
                                    new ExchangeVariable_Date ("fec_computo_desde","Condidionces de filtro para el campo Fecha Cómputo Desde"),
                                    new ExchangeVariable_String ("doc_oficial",""),
                                    new ExchangeVariable_String ("localizacion",""),
                                    new ExchangeVariable_String ("concesion","")
                                };
        // Each getter picks its field by adding an offset to this returned base, and the offsets
        // follow the array's order. For example, getEmbalse adds 14 and embalse is the fifteenth
        // entry, while getFecOtorgamientoHasta adds 15 for the first Date entry.
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
    /**
     * Java requires this(...) to run first, so the arranger is attached only after every field
     * definition has been appended.
     */
    public Filter () {
        this ("Filter", false , false );
        writeArranger (new StructureArrangerNudeImpl (this));
    }

    /**
     * Offset 0 is est_legal. Each getter casts to the Java type of the ExchangeVariable class at
     * its offset, so a String getter has to stay paired with an ExchangeVariable_String entry.
     */
    public java.lang.String getEstLegal () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +0], false );
    }
    public java.lang.String getEstAdministrativo () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +1], false );
    }
    public java.lang.String getUsos () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +2], false );
    }
    public java.lang.String getRioSecundario () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +3], false );
    }
    public java.lang.String getRioPrincipal () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +4], false );
    }
    public java.lang.String getCuenca () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +5], false );
    }
    public java.lang.String getConfederacionHidro () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +6], false );
    }
    public java.lang.String getTitAdministrativo () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +7], false );
    }
    public java.lang.String getTitLegal () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +8], false );
    }
    public java.lang.String getObservaciones () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +9], false );
    }
    public java.lang.String getCondicionado () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +10], false );
    }
    public java.lang.String getMunicipio () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +11], false );
    }
    public java.lang.String getCentral () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +12], false );
    }
    public java.lang.String getPresa () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +13], false );
    }
    public java.lang.String getEmbalse () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +14], false );
    }
    /**
     * The dates sit at offsets 15 to 20, with each Hasta entry placed before its Desde entry. As a
     * result, hasta is read at the odd offsets 15, 17 and 19 and desde at the even offsets 16, 18
     * and 20.
     */
    public java.util.Date getFecOtorgamientoHasta () throws InvalidRequest {
        return (java.util.Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +15], false );
    }
    public java.util.Date getFecOtorgamientoDesde () throws InvalidRequest {
        return (java.util.Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +16], false );
    }
    public java.util.Date getFecCaducidadHasta () throws InvalidRequest {
        return (java.util.Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +17], false );
    }
    public java.util.Date getFecCaducidadDesde () throws InvalidRequest {
        return (java.util.Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +18], false );
    }
    public java.util.Date getFecComputoHasta () throws InvalidRequest {
        return (java.util.Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +19], false );
    }
    public java.util.Date getFecComputoDesde () throws InvalidRequest {
        return (java.util.Date)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +20], false );
    }
    /**
     * After the dates the array returns to String fields, from doc_oficial at 21 through concesion
     * at 23, the last offset.
     */
    public java.lang.String getDocOficial () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +21], false );
    }
    public java.lang.String getLocalizacion () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +22], false );
    }
    public java.lang.String getConcesion () throws InvalidRequest {
        return (java.lang.String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +23], false );
    }
}

/**
 * Root structure of the query request, named CenBdiRegDocConcessionsQuery; it has no simple
 * fields, only the Filter definition.
 */
public static class __CenBdiRegDocConcessionsQuery__
        extends ExchangeStructure {
    private int nInitialComplexDefinition;

    protected __CenBdiRegDocConcessionsQuery__ (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bMandatory , bRepeatable );

        ExchangeStructure[] complexDefinitions =
                                new ExchangeStructure[] {
                                    new Filter ()
                                };
        // The Filter created here serves as the definition, and the index returned by
        // appendComplexDefinitions is the base that getFilter adds 0 to.
        nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    public __CenBdiRegDocConcessionsQuery__ () {
        this ("CenBdiRegDocConcessionsQuery", false , false );
        writeArranger (new StructureArrangerNudeImpl (this));
    }

    /**
     * Reads instance 0 of the Filter definition. The inner cast to
     * ICenBdiRegDocConcessionsQueryRequest.Filter and the outer cast to Filter name the same
     * nested class.
     */
    public Filter getFilter () throws InvalidRequest {
         return (Filter) ((ICenBdiRegDocConcessionsQueryRequest.Filter)
                    (readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0)));
    }
}

}
