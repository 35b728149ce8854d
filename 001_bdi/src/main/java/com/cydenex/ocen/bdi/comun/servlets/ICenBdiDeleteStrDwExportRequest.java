package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
* Esta interface le permite a la aplicacion cliente pasar los Requerimientos que el servlet 
* recibe.
*/
public interface ICenBdiDeleteStrDwExportRequest extends Request,IValidable
{
    /**
    * Le permite obtener del pedido del cliente el sub_elemento
    * <b>StructureDefinition</b>.<br><br>
    * 
    * @return T[ : Contiene la definicion del archivo de configuracion para la
    * exportacion de datos a DataWarehouse].
    * @throws InvalidRequest
    */
    public StructureDefinition getStructureDefinition() throws InvalidRequest;
    /**
     * Unlike its neighbours, this root assigns complexDefinitions directly instead of appending,
     * so child indexes are absolute and no arranger is attached.
     */
    static public class __CenBdiDeleteStrDwExport__ extends isf.servlets.ExchangeStructure
    {
        public __CenBdiDeleteStrDwExport__()
        {
            super("CenBdiDeleteStrDwExport",false,false);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteStrDwExportRequest.StructureDefinition()};
            this.complexDefinitions = complexDefinitions;
        }

        public StructureDefinition getStructureDefinition() throws InvalidRequest
        {
            // Index 0 is valid only because the array above replaced the field rather than being
            // appended.
            return (StructureDefinition)readFinalStructureForRead(0).readInstance(0);
        }

    }

    static public class StructureDefinition extends isf.servlets.ExchangeStructure
    {
        public StructureDefinition()
        {
            super("StructureDefinition",false,false);
            // User_Id is at index 0 and Cod_Dw_Export at 1; the getters below use these positions
            // directly.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {/*0*/new isf.servlets.ExchangeVariable_Long("User_Id","Contiene el ID del usuario de la configuracion.",true),/*1*/new isf.servlets.ExchangeVariable_Long("Cod_Dw_Export","Contiene el codigo de la estructura de exportaci\u00f3n.",true)};
            this.simpleDefinitions = simpleDefinitions;
        }

        public long getUserId() throws InvalidRequest
        {
            // Unboxed at once, so the field must be present.
            return ((Long)readFieldValue(simpleDefinitions[0],true)).longValue();
        }

        public long getCodDwExport() throws InvalidRequest
        {
            return ((Long)readFieldValue(simpleDefinitions[1],true)).longValue();
        }

    }

}
