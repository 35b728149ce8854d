/*
 * Describes the request that manages registry entities. A root structure holds one Entidades
 * block, which carries the String fields procedencia and tipo_entidad and a repeatable list of
 * registro entries. Each registro holds an accion string, an id_entidad Long and a descripcion
 * string. Callers go getEntidades first, then iterate with getRegistroCount and getRegistro(n),
 * reading each entry's fields. Every class here extends ExchangeStructure2 and attaches
 * StructureArrangerNudeImpl2 from its no-argument constructor.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiRegDocEntitiesManageRequest
        extends Request, IValidable {
    public Entidades getEntidades () throws InvalidRequest;

public static class Entidades
        extends ExchangeStructure2 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected Entidades (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bRepeatable, bMandatory);

        ExchangeVariable[]  simpleDefinitions =
                                new ExchangeVariable[] {
                                    new ExchangeVariable_String ("procedencia","", true ),
                                    new ExchangeVariable_String ("tipo_entidad","Codigo del tipo de entidad AUT/EMI/DES/DIS/TDC", true )
                                };
        // Simple and complex definitions are appended separately, and each append returns its own
        // base. The field getters add to nInitialSimpleDefinition and the Registro accessors add
        // to nInitialComplexDefinition, so the two indices must not be mixed.
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

        ExchangeStructure[] complexDefinitions =
                                new ExchangeStructure[] {
                                    new Registro ()
                                };
        nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    public Entidades () {
        this ("Entidades", false , false );
        writeArranger (new StructureArrangerNudeImpl2 (this));
    }

    /**
     * Counts the registro entries received; the definition was built repeatable, so this count can
     * exceed one.
     */
    public int getRegistroCount () throws InvalidRequest {
        return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
    }
    /**
     * Returns entry n of the registro list; n is passed straight to readInstance, so any range
     * check happens there.
     */
    public Registro getRegistro (int n) throws InvalidRequest {
         return (Registro) ((ICenBdiRegDocEntitiesManageRequest.Entidades.Registro)(readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance(n)));
    }

    public String getProcedencia () throws InvalidRequest {
        return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +0], false);
    }
    public String getTipoEntidad () throws InvalidRequest {
        return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +1], false);
    }

public static class Registro
        extends ExchangeStructure2 {
    private int nInitialSimpleDefinition;

    protected Registro (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bRepeatable, bMandatory);

        ExchangeVariable[]  simpleDefinitions =
                                new ExchangeVariable[] {
                                    new ExchangeVariable_String ("accion","", true ),
                                    new ExchangeVariable_Long ("id_entidad","Id de la entidad a borrar."),
                                    new ExchangeVariable_String ("descripcion","Descripcion de la entidad a dar de alta.")
                                };
        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
    /**
     * Built with the name registro and the repeatable flag true, unlike the single Entidades and
     * root structures, which is why Entidades offers a count and an indexed getter.
     */
    public Registro () {
        this ("registro", true , false );
        writeArranger (new StructureArrangerNudeImpl2 (this));
    }

    public String getAccion () throws InvalidRequest {
        return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +0], false);
    }
    /**
     * Offsets follow the array order: accion 0, id_entidad 1, descripcion 2.
     */
    public Long getIdEntidad () throws InvalidRequest {
        return (Long)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +1], false);
    }
    public String getDescripcion () throws InvalidRequest {
        return (String)readFieldValue (simpleDefinitions[nInitialSimpleDefinition +2], false);
    }
}

}

/**
 * Root structure named CenBdiRegDocEntitiesManage with no simple fields; it answers getEntidades
 * by reading its single Entidades definition.
 */
public static class __CenBdiRegDocEntitiesManage__
        extends ExchangeStructure2 {
    private int nInitialComplexDefinition;

    protected __CenBdiRegDocEntitiesManage__ (String strName, boolean bRepeatable, boolean bMandatory) {
        super (strName, bRepeatable, bMandatory);

        ExchangeStructure[] complexDefinitions =
                                new ExchangeStructure[] {
                                    new Entidades ()
                                };
        nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    public __CenBdiRegDocEntitiesManage__ () {
        this ("CenBdiRegDocEntitiesManage", false , false );
        writeArranger (new StructureArrangerNudeImpl2 (this));
    }

    /**
     * Reads instance 0 of the only complex definition, the Entidades block.
     */
    public Entidades getEntidades () throws InvalidRequest {
         return (Entidades) ((ICenBdiRegDocEntitiesManageRequest.Entidades)(readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance(0)));
    }
}

}
